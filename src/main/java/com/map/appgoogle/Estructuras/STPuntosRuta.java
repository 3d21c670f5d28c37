/*
 * Fetches a driving route from the device position to a destination in a background task and hands
 * the decoded points to GoogleMapV2. The constructor fixes the origin, and onPreExecute shows a
 * progress dialog. doInBackground requests the directions JSON and decodes each step's polyline
 * into one list. onPostExecute then draws the list or shows the connection error text. The
 * destination is the first GeoPoint passed to execute.
 */
package com.map.appgoogle.Estructuras;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.map.appgoogle.GoogleMapV2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STPuntosRuta  extends AsyncTask<GeoPoint, Void, ArrayList<GeoPoint>>
{ 
	private String myLatitud;
	private String myLongitud;
	private Context pContext;
	private GeoPoint pDestino = null;	
	private ProgressDialog pd;
	
	public STPuntosRuta(GeoPoint myPosition, Context pContex)
	{
		// GeoPoint stores microdegrees, so dividing by 1E6 gives decimal degrees; e.g. 40416775
		// becomes "40.416775".
		myLatitud = String.valueOf(myPosition.getLatitudeE6() / 1E6);
		myLongitud = String.valueOf(myPosition.getLongitudeE6() / 1E6);
		pContext = pContex;
	}
	
	@Override
	protected void onPreExecute() 
	{		
			pd = new ProgressDialog(pContext);
			pd.setTitle("creating Route...");
			pd.setMessage("Please wait.");
			// Cancel dismisses the dialog and cancels the task, and a cancelled AsyncTask skips
			// onPostExecute, so no route is drawn.
			pd.setButton("Cancel", new DialogInterface.OnClickListener() 
			   {
					@Override
						public void onClick(DialogInterface dialog, int which)
						{
							pd.dismiss();							
							cancel(true);
						}
					});
			// Back does not close the dialog, so the Cancel button is the only way out before the
			// task ends.
			pd.setCancelable(false);
			pd.setIndeterminate(true);
			pd.show();
	} 
	
	@Override
	protected ArrayList<GeoPoint> doInBackground(GeoPoint... params) 
	{ 
		pDestino = params[0];
		// A failed request yields an empty JSONObject, so getJSONArray("routes") throws and the
		// task returns null.
		JSONObject json = rutaEntreDosPuntos(pDestino);
		ArrayList<GeoPoint> puntosRuta = new ArrayList<GeoPoint>(); 
		try
		{ 
			JSONArray ruta = json.getJSONArray("routes");
			JSONArray tramos = ruta.getJSONObject(0).getJSONArray("legs");
			JSONArray pasoPaso = tramos.getJSONObject(0).getJSONArray("steps");
			// If the duration or distance text is missing, these reads throw, and the whole result
			// becomes null even when steps exist.
			json.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
			json.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");
				
			int numTramos = pasoPaso.length();
		 
			// Only the first route and its first leg are used, and steps are appended in order so
			// their points form one continuous path.
			for (int i = 0; i < numTramos; i++)
			{ 
				String puntosCodificados = pasoPaso.getJSONObject(i).getJSONObject("polyline").getString("points");
				ArrayList<GeoPoint> puntosTramo = obtenPuntosTramo(puntosCodificados);
				puntosRuta.addAll(puntosTramo);
			}
			return puntosRuta;
		}
		catch (JSONException e) 
		{
			e.printStackTrace();			
		}
		return null;
	}
	@Override
	protected void onPostExecute(ArrayList<GeoPoint> pArray)
	{ 
		// A null list means the request or parsing failed and shows the "2000" message. A list
		// that arrives while GoogleMapV2.googleMap is null is dropped without notice.
		if(pArray !=null && GoogleMapV2.googleMap != null) GoogleMapV2.mostrarLineas(pArray);
		if(pArray == null) Toast.makeText(pContext, new STConfirmacion().codeInformativo("2000"), Toast.LENGTH_SHORT).show();
		pd.dismiss();
	}

	private JSONObject rutaEntreDosPuntos(GeoPoint destino)
	{ 
		//El formato en el que pedimos la ruta es json:
		String url = "http://maps.google.com/maps/api/directions/json?";
		url = url.concat("origin="); 
		url = url.concat(myLatitud).concat(",");
		url = url.concat(myLongitud).concat("&destination=");
		url = url.concat(String.valueOf(destino.getLatitudeE6() / 1E6)).concat(",");
		url = url.concat(String.valueOf(destino.getLongitudeE6() / 1E6));
		url = url.concat("&travelmode=driving&unitsystem=metric&region=es&sensor=false");
		HttpGet httpGet = new HttpGet(url);		
		HttpClient cliente = new DefaultHttpClient();
		HttpResponse respuesta;
		StringBuilder cons = new StringBuilder();		
		try
		{
			respuesta = cliente.execute(httpGet);
			HttpEntity entidad = respuesta.getEntity();
			InputStream stream = entidad.getContent();
			int b;			
			// Each byte is cast straight to a char, so only single-byte text arrives intact.
			while ((b = stream.read()) != -1)
			{ 
				cons.append((char) b);
			}
			stream.close();
		}
		catch (ClientProtocolException e) 
		{ 
		}
		catch (IOException e) 
		{
		}
		// Network errors are caught without any action, leaving cons empty or partial, so the
		// parse below fails and the empty object is returned.
		cliente.getConnectionManager().shutdown();

		JSONObject json = new JSONObject();		
		try
		{ 
			json = new JSONObject(cons.toString());
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Decodes one polyline string. Each number is a run of characters offset by 63, each carrying
	 * 5 bits, with 32 set on every character but the last of the run. The low bit of the assembled
	 * value marks a negative number. Numbers alternate latitude and longitude and are deltas added
	 * to running totals in units of 1e-5 degrees.
	 */
	private ArrayList<GeoPoint> obtenPuntosTramo(String puntosCodificados)
	{
		ArrayList<GeoPoint> puntosDecodificados = new ArrayList<GeoPoint>();
		int indice = 0;//el índice hará el papel de cursor y nos movemos por él.
		int lat = 0, lng = 0;
		puntosCodificados = puntosCodificados.replace("\\\\", "\\");

		while(indice+1 < puntosCodificados.length()) //necesitamos leer 2 caracteres consecutivos
		{ 
			int caracter_actual;
			int nroBits = 0;
			int valor = 0;
		
			do
			{ 
				caracter_actual = puntosCodificados.charAt(indice++) - 63;//63 es el ASCII '?'.	
				valor |= (caracter_actual & 0x1f) << nroBits;
				nroBits += 5;	
			} while (caracter_actual >= 32);
			int auxLat;
			// For example, "A" gives 65-63=2 with no continuation, so valor 2 is even and the
			// delta is 1, while "@" gives 1, which is odd, so the delta is ~0, that is -1.
			if ((valor & 1) != 0) 
			{
				auxLat = ~(valor >> 1);
			}
			else
			{
				auxLat = valor >> 1;	
			}
		
			lat += auxLat;
			nroBits = 0;
			valor = 0;
	
			do
			{ 
				caracter_actual = puntosCodificados.charAt(indice++) - 63;
				valor |= (caracter_actual & 0x1f) << nroBits;	
				nroBits += 5;
			} while (caracter_actual >= 32);	
			int auxLong;
			if ((valor & 1) != 0)
			{
				auxLong = ~(valor >> 1);
			}
			else 
			{
				auxLong = valor >> 1;
			}		
			lng += auxLong;
			// Totals count 1e-5 degrees, so dividing by 100000 and multiplying by 1E6 turns them
			// into microdegrees; e.g. lat 1 becomes 10.
			GeoPoint p = new GeoPoint((int) ((lat / 100000.0) * 1E6),(int) ((lng / 100000.0) * 1E6));
			puntosDecodificados.add(p);
		}
		return puntosDecodificados;
	}
}
