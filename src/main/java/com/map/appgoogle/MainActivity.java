/*
 * Shows a map centred on the device's last GPS fix, or on a fixed fallback point, and keeps marker
 * overlays whose coordinates hold the selected position. onCreate builds the first overlay and
 * reads a string array from the launching intent. When the array's first entry is
 * "MenuListaGeneral", SerchPyme centres on an origin, adds a destination overlay and starts
 * STPuntosRuta to fill that overlay's route. rutaEntreDosPuntos queries a directions service,
 * marcaDireccion walks the JSON steps, and obtenPuntosTramo decodes each step's encoded polyline
 * into points. ReturnRegistration writes the current overlay's coordinates back into the array and
 * passes it to the calling screen.
 */
package com.map.appgoogle;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.map.appgoogle.Estructuras.STPuntosRuta;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MapActivity implements LocationListener {

	private MapView mapa;
	private MapController controlMapa=null;
	/**
	 * Overlay list owned by the MapView; anything added here is drawn over the map.
	 */
	private List<Overlay> capas; 
	/**
	 * Overlay whose coordinates count as the selected position; SerchPyme replaces it with the
	 * destination overlay, so later reads see that one.
	 */
	OverlayMapa Lista;
	/**
	 * Array from the "register" extra: entry 0 names the caller, 1 and 2 hold the origin and 3 and
	 * 4 the destination as microdegree integers, and 6 and 7 receive the result.
	 */
	public String[] RegistroBudle;
	private Button btnGetPosicion;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		
		btnGetPosicion =(Button) findViewById(R.id.btnGetPosicion);
		
		mapa = (MapView) findViewById(R.id.MapView);
		
		
		 controlMapa = mapa.getController();
		 mapa.setBuiltInZoomControls(true);
		 mapa.setSatellite(false);

		 // Lista must be created before updateLocation runs below, because that method writes the
		 // position into it.
		 capas = mapa.getOverlays(); 
		 Lista = new OverlayMapa(); 
		 capas.add(Lista); 
		 mapa.postInvalidate(); 
		 
		 // getExtras returns null when the activity starts without extras, which leaves
		 // RegistroBudle null.
		 Bundle bundleDireccion = getIntent().getExtras();
			 
		 if(bundleDireccion != null)
		 {
			 
			 RegistroBudle = bundleDireccion.getStringArray("register");			 
			 
		 }
		 
		 // Handle the GPS Provider
	    		
		LocationManager locationServices=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// This is null when GPS has no stored fix; updateLocation then uses its fallback point.
		Location location=locationServices.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		this.updateLocation(location);
		
		// Actualizar si cambiamos 50 metros
		locationServices.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 50, this);
		
		// The null check comes first so a launch without extras never reaches RegistroBudle[0].
		if (RegistroBudle != null && RegistroBudle[0].equals("MenuListaGeneral"))
		{
			btnGetPosicion.setEnabled(false);
			SerchPyme();
		}
		
	}

	
	
	public void SerchPyme(){
		
		Integer lactitud, longitud;
		
		// Both entries must parse as integers, or Integer.valueOf throws NumberFormatException.
		lactitud = Integer.valueOf(RegistroBudle[1]);
		longitud = Integer.valueOf(RegistroBudle[2]);
		
		GeoPoint loc = new GeoPoint(lactitud,longitud);
		controlMapa.setCenter(loc);
		controlMapa.setZoom(50);
		
		// The overlay created in onCreate now marks the origin, and Lista is then replaced by a
		// new overlay for the destination, so both markers appear once that one is added below.
		Lista.setLatitud(lactitud);
		Lista.setLongitud(longitud);
		
		Lista = new OverlayMapa();
		Lista.setLatitud(Integer.valueOf(RegistroBudle[3]));
		Lista.setLongitud(Integer.valueOf(RegistroBudle[4]));
		
		// The anonymous subclass captures this final reference, so the route reaches the
		// destination overlay whatever Lista points to later.
		final OverlayMapa destino = Lista;
		STPuntosRuta oSTPuntosRuta =new STPuntosRuta(new GeoPoint(Integer.valueOf(RegistroBudle[3]), Integer.valueOf(RegistroBudle[4])),this){
			@Override
			protected void onPostExecute(ArrayList<GeoPoint> pArray) {
				super.onPostExecute(pArray);
				// Hands the decoded route to the destination overlay and asks for a redraw,
				// because changing overlay data does not repaint the map by itself.
				destino.setPuntosRutas(pArray);
				mapa.postInvalidate();
			}
		};
		
		try {
			
			// The overlay is added at once; the route reaches it when the task finishes, and a
			// failed task leaves it without one.
			oSTPuntosRuta.execute(new GeoPoint(Integer.valueOf(RegistroBudle[1]), Integer.valueOf(RegistroBudle[2])));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		capas.add(Lista);
		
		
	}
	
	/**
	 * Reads routes[0].legs[0].steps from the directions response and appends each step's decoded
	 * points in step order, giving one continuous path. If the response has no "routes" key, for
	 * example the empty object returned after a failed request, the JSONException is caught and
	 * the list comes back empty. A failure at a later step returns the points gathered so far.
	 */
	private ArrayList<GeoPoint> marcaDireccion(GeoPoint pDestino)
	{
		
		//Leemos la ruta real por donde tenemos que pasar para llegar a destino...
		JSONObject Respuesta =rutaEntreDosPuntos(pDestino);
		
		//Para Marcar la ruta en el mapa por donde tenemos que pasar para llegar de A a B.
		
		ArrayList<GeoPoint> puntosRuta = new ArrayList<GeoPoint>();
		
		try {
			JSONArray ArrayRuta= Respuesta.getJSONArray("routes").getJSONObject(0)//ruta número 0.
					.getJSONArray("legs").getJSONObject(0).getJSONArray("steps"); 
		
			
			//Tiempo empleado en realizar todo el recorrido.
			String duracion =Respuesta.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
			
			//Distancia total del recorrido
			String distancia=Respuesta.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");
			
			//Pasos del recorrido.
			int numPasos=ArrayRuta.length();
			
			for(int i=0;i<numPasos;i++)
			{
				//obtenemos  cada uno de los puntos que forman cada uno de los pasos que debemos de ir dado para llegar al destino marcado.
				String PuntosCodificados =ArrayRuta.getJSONObject(i).getJSONObject("polyline").getString("points");
				
				ArrayList<GeoPoint> tramo = obtenPuntosTramo(PuntosCodificados);
				
				//Añadimos cada uno de los puntos que forman le recorrido.
				puntosRuta.addAll(tramo);
			}	
			return puntosRuta;
			
		} catch (JSONException e) { e.printStackTrace();}
		
		return puntosRuta;
	}
	
	/**
	 * Builds origin and destination from microdegree integers divided by 1E6; for example 10451820
	 * becomes "10.45182". The body is read one byte at a time, and each byte is cast to a char.
	 */
	private JSONObject rutaEntreDosPuntos(GeoPoint destino) {
		
		String url ="http://maps.google.com/maps/api/directions/json?origin=";
				
		url = url.concat(String.valueOf(Lista.getLatitud()/1E6)).concat(",");
	    url = url.concat(String.valueOf(Lista.getLongitud()/1E6));
		
		url = url.concat("&destination=");
		
		url = url.concat(String.valueOf(destino.getLatitudeE6()/1E6)).concat(",");
		url= url.concat(String.valueOf(destino.getLongitudeE6()/1E6));
		
		url= url.concat("&travelmode=driving&unitsystem=metric&region=es&sensor=false");
		
		//crear y lanzar consulta HTTP
		
		HttpGet get = new HttpGet(url);
		HttpClient cliente = new DefaultHttpClient();
		HttpResponse respuesta;
		
		StringBuilder cons = new StringBuilder();
		
		HttpEntity entidad;
	
		
		try {
		
			respuesta = cliente.execute(get);
			entidad = respuesta.getEntity();
			InputStream contenido = entidad.getContent();
			int i;
			
			while((i = contenido.read())!=-1)
			{
				cons.append((char)i);
			}
			contenido.close();
			
		} catch (ClientProtocolException e) {
			
		} catch (IOException e) {
		
		}
		// Runs after either caught exception as well, so the client's connections are released
		// even when the request fails.
		cliente.getConnectionManager().shutdown();
		
		//convertir resultado a JSON
		JSONObject respuestajson= new JSONObject();
		
		// An empty body makes this constructor throw, and the empty JSONObject created above is
		// returned instead.
		try {
			respuestajson = new JSONObject(cons.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return respuestajson;
	}
	
	
	/**
	 * Decodes one encoded polyline string into GeoPoints. Each coordinate is a signed delta added
	 * to the running lat or lng, so every point depends on all the points before it.
	 */
	private ArrayList<GeoPoint> obtenPuntosTramo(String puntosCodificados)
	{
		//Array para decodificar cada uno de los puntos geográficos de cada uno de los tramo
		//que miden igual cada uno de los puntos codificados en el JSON.
		
		ArrayList<GeoPoint> puntosDecodificados= new ArrayList<GeoPoint>();
		
		//variable de iteracion
		int i=0;
		
		//Corregimos para que entre los caracteres de escape se conviertan en válidos            
		puntosCodificados= puntosCodificados.replace("\\\\", "\\");
		
		//Algoritmo para decodificar
		
		int lat=0, lng =0;
		
		// Latitude and longitude are read as a pair; the loop stops once fewer than two
		// characters remain.
		while(i+1 < puntosCodificados.length())
		{
			// mov is the bit shift for the next 5-bit chunk, and tipo accumulates the chunks of
			// one value.
			int mov = 0;
			int tipo = 0;
			int caracter;
			
			do{
				
				// Subtracting 63 leaves 6 bits: the low 5 are data, and bit 0x20 set means another
				// chunk follows.
				caracter = puntosCodificados.charAt(i++)-63;
				tipo |= (caracter & 0x1f)<<mov;
				mov +=5;
				
			}while(caracter>=0x20);
			
			// The lowest bit is the sign. "A" gives 2, which is even, so the delta is +1; "@"
			// gives 1, which is odd, so the delta is ~0 = -1.
			lat += ((tipo&1)!=0?~(tipo>>1):(tipo>>1));
			
			mov= tipo=0;
			
			do{
				
				caracter = puntosCodificados.charAt(i++)-63;
				tipo |= (caracter & 0x1f)<<mov;
				mov +=5;
				
			}while(caracter>=0x20);
			
			lng += ((tipo&1)!=0?~(tipo>>1):(tipo>>1));
			
			// Deltas are in units of 1e-5 degree, so lat 123456 becomes 1.23456 degrees and then
			// 1234560 microdegrees.
			GeoPoint punto = new GeoPoint((int)((lat/100000.00)*1e6), (int)((lng/100000.00)*1e6));
			
			puntosDecodificados.add(punto);
		}
		
		return puntosDecodificados;
	}

	
	/**
	 * Shows the stored microdegree integers from the last tap, GPS fix or destination, whichever
	 * was written last.
	 */
	public void posicion(View v){
		
		TextView Latitud= (TextView) findViewById(R.id.txtLatitud);
		TextView Longitud= (TextView) findViewById(R.id.txtLongitud);
	
		Latitud.setText("" + Lista.getLatitud());
		Longitud.setText("" + Lista.getLongitud());
		
		
	}
	
	public void buscarSevilla(View v)
	{
		// Same point and zoom as the fallback in updateLocation.
		GeoPoint loc = new GeoPoint(10451820,-84272999);
		controlMapa.setCenter( loc);
		controlMapa.setZoom(20);
		
   }

	
	/**
	 * Expects RegistroBudle to hold at least eight entries, with entry 0 set to "Menu" or
	 * "PanelEmpresa". It finishes PanelEmpresa.pActivity, stores Lista's coordinates as strings in
	 * entries 6 and 7, passes the whole array under "direccion", and then finishes itself.
	 */
	public void ReturnRegistration(View btnReturnRegistration){
		
		PanelEmpresa.pActivity.finish();

		
		Intent i = null; 
		
		
		RegistroBudle[6]=Lista.getLatitud().toString(); 
		RegistroBudle[7]=Lista.getLongitud().toString(); 
	
		
		if (RegistroBudle[0].equals("Menu")){
			
			 i= new Intent(getApplicationContext(),Menu.class);
		}
		
		
		if (RegistroBudle[0].equals("PanelEmpresa")){
			
			 i= new Intent(getApplicationContext(),PanelEmpresa.class);
		}
		 
		i.putExtra("direccion", RegistroBudle);
		startActivity(i);
		finish();
	}

	
	/**
	 * MapActivity requires this; false tells the maps library that no route information is shown.
	 */
	@Override
	protected boolean isRouteDisplayed() {
	
		return false;
	}

	
	//TypeNormal
	public void Normal(View VNormal) {
		
		 mapa.setSatellite(false);
		
	 }
	
	//TypeSatelite
	public void Satellite(View VNormal) {
		
		mapa.setSatellite(true);
		
	 }
	
	
	
	/**
	 * Degrees times 1E6 are truncated to int microdegrees, so 40.4168 becomes 40416800. The map
	 * centre and the overlay are set together, so the marker sits at the centre.
	 */
	protected void updateLocation(Location location)
	{
		if (location!=null)
		{
			//Convertir coordenadas en GeoPoints
			GeoPoint point = new GeoPoint(
					(int)(location.getLatitude()*1E6),
					(int)(location.getLongitude()*1E6));
			
			controlMapa.setCenter(point);
			controlMapa.setZoom(20);
			
			Lista.setLatitud((int)(location.getLatitude()*1E6));
			Lista.setLongitud((int)(location.getLongitude()*1E6));
		}
		else {
			//Posición por defecto
			GeoPoint point = new GeoPoint(10451820,-84272999);
			
			controlMapa.setCenter(point);
			controlMapa.setZoom(20);
			
			Lista.setLatitud(10451820);
			Lista.setLongitud(-84272999);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// Cancels the GPS registration made in onCreate and btnMyPosicion.
		super.onDestroy();
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}
	
	@Override
	public void onLocationChanged(Location argLocation) {
		
	}

	/**
	 * Opens the system location settings when GPS is switched off, so the user can turn it back
	 * on.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	    startActivity(myIntent);

	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}


	/**
	 * Repeats the start-up lookup; registering the same listener again replaces its earlier
	 * request instead of adding another.
	 */
	public void btnMyPosicion(View btnMyPosicion){
	
		
		LocationManager locationServices=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location=locationServices.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		this.updateLocation(location);
		
		// Actualizar si cambiamos 50 metros
		locationServices.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 50, this);
	
}
	
}
