/*
 * Performs a GET against a fixed service base in the background and routes the parsed JSON array
 * to a handler picked by method name. onPreExecute shows a progress dialog, doInBackground checks
 * connectivity and fetches params[0] appended to the base, and onPostExecute dispatches and then
 * closes the dialog. STConfirmacion.Confirmacion receives the raw HTTP status, or 2000 for a
 * request failure, 3000 for an unparsable body, and 1000 from the connectivity check.
 */
package com.map.appgoogle.AccesoBaseDatos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.map.appgoogle.CapaLogica.ConfigurePyme;
import com.map.appgoogle.CapaLogica.RegistroPyme;
import com.map.appgoogle.Estructuras.STConfirmacion;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class PymeWebServiceTaskGET extends AsyncTask<String, Void, JSONArray> {
	private DefaultHttpClient httpClient = null;
	private HttpGet request = null;
	private HttpResponse response = null;
	private HttpEntity responseEntity = null;
	private String Parametros = null;
	private Context pContext;
	private String nomreMetodo;
	private ListView ListPyme;
	private Spinner SpinnerPyme;
	private JSONArray ResultJSONArray;
	private String myLactitud;
	private String myLongitud;
	private ProgressDialog pd;
	private Button anyButton;

	/**
	 * Each constructor sets at most one view; the other is passed to handlers as null.
	 */
	public PymeWebServiceTaskGET(Context pContex, ListView pListView,
			String pNombreMetodo) {
		this.pContext = pContex;
		this.ListPyme = pListView;
		this.nomreMetodo = pNombreMetodo;
		this.ResultJSONArray = null;
	}

	public PymeWebServiceTaskGET(Context pContex, Spinner pSpnner,
			String pNombreMetodo) {
		this.pContext = pContex;
		this.SpinnerPyme = pSpnner;
		this.nomreMetodo = pNombreMetodo;
		this.ResultJSONArray = null;
	}

	public PymeWebServiceTaskGET(Context pContex, String pNombreMetodo) {
		this.pContext = pContex;
		this.nomreMetodo = pNombreMetodo;
	}

	protected void onPreExecute() {
		pd=new ProgressDialog(pContext);
		pd.setTitle("Processing Information...");
		pd.setMessage("Please wait.");
		// Cancel only closes the dialog; the download continues and onPostExecute still runs.
		pd.setButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		       pd.dismiss();

		    }
		 });
		pd.setCancelable(false);
		pd.setIndeterminate(true);

		pd.show();
		
	}

	@Override
	protected JSONArray doInBackground(String... params) {
		// With no connected network the task returns null at once; Confirmacion then holds 1000
		// only if some listed network was not connected.
		if (verificaConexion(pContext)) {
			Parametros = params[0];
			InputStream in = null;
			StringBuilder sb = null;
			BufferedReader br = null;
			
			try {

				httpClient = new DefaultHttpClient();
				request = new HttpGet(
						"http://pymes-api.example/Pymes.svc/"
								+ Parametros);
				response = httpClient.execute(request);
				responseEntity = response.getEntity();
				in = responseEntity.getContent();
				br = new BufferedReader(new InputStreamReader(in));
				sb = new StringBuilder();
				String line = br.readLine();

				// The numeric status is stored as text, so 404 becomes "404", and the body is
				// still read and parsed whatever the status.
				STConfirmacion.Confirmacion = String.valueOf(response
						.getStatusLine().getStatusCode());

				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				br.close();
			} catch (Exception e) {
				e.getMessage();
				// Transport or read failures end the task with null before parsing is attempted.
				STConfirmacion.Confirmacion = "2000";// "Error";
				return null;
			}

			// Only a top-level array is accepted. A body such as {} or an HTML error page yields
			// 3000 and null, replacing the status stored above.
			try {

				ResultJSONArray = new JSONArray(sb.toString());

			} catch (JSONException e) {
				e.printStackTrace();
				STConfirmacion.Confirmacion = "3000";// "Error";
				return null;
			}

		} else{
			return null;
		}
		return ResultJSONArray;
	}

	@Override
	protected void onPostExecute(JSONArray pJSONArray) {
		// Matching uses ==, so only the same String instance as each literal selects a branch; a
		// null result is still passed to the handler.
		if (nomreMetodo == "getCategoriaProducto") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoriaProducto(pContext, SpinnerPyme, ListPyme,
					pJSONArray);
		} else if (nomreMetodo == "getCategoriaProductoLista") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoriaProductoLista(pContext, ListPyme,
					pJSONArray);
		} else if (nomreMetodo == "getCategoriaStore") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoria(pContext, SpinnerPyme, pJSONArray);
		} else if (nomreMetodo == "getPymesConsulta") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			// This branch passes the array result together with the position from setMyposition.
			ORegistroPyme.getPymesConsulta(pContext, ListPyme, pJSONArray,
					myLactitud, myLongitud);
		} else if (nomreMetodo == "getPais") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getPais(pContext, SpinnerPyme, pJSONArray);
		} else if (nomreMetodo == "login") {
			ConfigurePyme oConfigurePyme=new ConfigurePyme();
			oConfigurePyme.login(pContext,pJSONArray);
		}
		
		pd.dismiss();

	}

	/**
	 * True if any network is connected, with 1000 written for every one that is not, so a true
	 * result can coexist with 1000 until the request overwrites it.
	 */
	public static boolean verificaConexion(Context ctx) {
		boolean bConectado = false;
		ConnectivityManager connec = (ConnectivityManager) ctx
				.getSystemService(ctx.CONNECTIVITY_SERVICE);
		// No sólo wifi, también GPRS
		NetworkInfo[] redes = connec.getAllNetworkInfo();
		for (int i = 0; i < redes.length; i++) {
			// ¿Tenemos conexión? ponemos a true
			if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
				bConectado = true;
			} else {
				STConfirmacion.Confirmacion = "1000";// "Error";
			}
		}
		
		return bConectado;
	}

	/**
	 * Set before execute so the getPymesConsulta handler receives a position.
	 */
	public void setMyposition(String pLactitud, String pLongitud) {
		this.myLactitud = pLactitud;
		this.myLongitud = pLongitud;
	}
	public void setAny(Button AnyButton) {
		this.anyButton=AnyButton;
		
	}

}
