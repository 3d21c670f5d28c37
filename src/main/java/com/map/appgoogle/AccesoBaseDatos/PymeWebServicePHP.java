/*
 * Runs one POST request to a caller-given URL off the main thread and hands the parsed reply to a
 * screen-specific handler chosen by a method name. onPreExecute shows a progress dialog,
 * doInBackground sends the form fields given to setParametros, and onPostExecute dispatches and
 * then closes the dialog. A reply that is a JSON object is kept in JSONPLACES rather than
 * returned. Outcome codes go to the shared STConfirmacion.Confirmacion: 200 for success, 2000 for
 * a request failure, 3000 for an unparsable reply, and 1000 from verificaConexion.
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
import android.widget.TextView;
import android.widget.Toast;

import com.map.appgoogle.CapaLogica.ConfigurePyme;
import com.map.appgoogle.CapaLogica.ConfigureUsuario;
import com.map.appgoogle.CapaLogica.RegistroPyme;
import com.map.appgoogle.Estructuras.STConfirmacion;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PymeWebServicePHP extends AsyncTask<String, Void, JSONArray> {
	/**
	 * Form fields sent as the URL-encoded POST body; set them through setParametros before
	 * execute.
	 */
	private List<NameValuePair> parametros = null;
	private Context pContext;
	/**
	 * Key that onPostExecute matches against fixed literals to pick the handler.
	 */
	private String nomreMetodo;
	private ListView ListPyme;
	private Spinner SpinnerPyme;
	private JSONArray ResultJSONArray;
	private JSONObject JSONPLACES;
	private String myLactitud;
	private String myLongitud;
	private ProgressDialog pd;
	private Button anyButton;
	private TextView anyTexView;

	/**
	 * Each constructor sets at most one of the list and spinner; the other stays null and is
	 * passed to handlers as null.
	 */
	public PymeWebServicePHP(Context pContex, ListView pListView,
			String pNombreMetodo) {
		this.pContext = pContex;
		this.ListPyme = pListView;
		this.nomreMetodo = pNombreMetodo;
		this.ResultJSONArray = null;
	}

	public PymeWebServicePHP(Context pContex, Spinner pSpnner,
			String pNombreMetodo) {
		this.pContext = pContex;
		this.SpinnerPyme = pSpnner;
		this.nomreMetodo = pNombreMetodo;
		this.ResultJSONArray = null;
	}

	/**
	 * Sets no view, for names such as login whose handlers take only the context and result.
	 */
	public PymeWebServicePHP(Context pContex, String pNombreMetodo) {
		this.pContext = pContex;
		this.nomreMetodo = pNombreMetodo;
	}

	protected void onPreExecute() {
		pd = new ProgressDialog(pContext);
		pd.setTitle("Processing Information...");
		pd.setMessage("Please wait.");
		// Cancel only closes the dialog; the request keeps running and onPostExecute still
		// dispatches. Because setCancelable(false) is set, the back key does not close the dialog.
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
		// params[0] is the full URL: no base address is prepended and no connectivity check is
		// made here.
		String posturl = params[0];
		HttpClient httpclient;
		HttpPost httpPost;
		HttpResponse resp;
		HttpEntity ent;

		try {
			httpclient = new DefaultHttpClient();
			httpPost = new HttpPost(posturl);
			httpPost.setEntity(new UrlEncodedFormEntity(this.parametros));

			resp = httpclient.execute(httpPost);
			ent = resp.getEntity();
			InputStream in = ent.getContent();

			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			StringBuilder sb = new StringBuilder();

			String line = br.readLine();

			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
			br.close();

			try {
				// A reply starting with [ becomes the returned array. Anything else is parsed as
				// an object and kept in JSONPLACES, so a body beginning with { returns null even
				// though Confirmacion becomes 200.
				if (sb.toString().trim().startsWith("[")) {
					ResultJSONArray = new JSONArray(sb.toString());
				} else {
					this.setJSONPLACES(new JSONObject(sb.toString()));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				STConfirmacion.Confirmacion = "3000";// "Error";
				return null;
			}

		} catch (Exception err) {
			err.getMessage();
			STConfirmacion.Confirmacion = "2000";// "Error";
			return null;
		}

		STConfirmacion.Confirmacion = "200";// "Success";
		return ResultJSONArray;

	}

	@Override
	protected void onPostExecute(JSONArray pJSONArray) {
		// Names are compared with ==, so a name matches only if it is the same String instance as
		// the literal. Literals and compile-time constants share one instance, but a string built
		// at run time does not.
		if (nomreMetodo == "getCategoriaProducto") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoriaProducto(pContext, SpinnerPyme, ListPyme,
					pJSONArray);
		} else if (nomreMetodo == "getCategoriaProductoEdit") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoriaProductoEdit(pContext, SpinnerPyme,
					ListPyme, pJSONArray);
		} else if (nomreMetodo == "getCategoriaProductoLista") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoriaProductoLista(pContext, ListPyme,
					pJSONArray);
		} else if (nomreMetodo == "getCategoriaStore") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getCategoria(pContext, SpinnerPyme, pJSONArray);
		} else if (nomreMetodo == "getPymesConsulta") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			// The only branch that uses the object reply and the position from setMyposition; the
			// array argument is not passed.
			ORegistroPyme.getQueryPlaces(pContext, ListPyme, this
					.getJSONPLACES(), myLactitud, myLongitud);
		} else if (nomreMetodo == "getPais") {
			RegistroPyme ORegistroPyme = new RegistroPyme();
			ORegistroPyme.getPais(pContext, SpinnerPyme, pJSONArray);
		} else if (nomreMetodo == "login") {
			
				ConfigurePyme oConfigurePyme = new ConfigurePyme();
				oConfigurePyme.login(pContext, pJSONArray);
			
		} else if (nomreMetodo == "login_Usuario") {
			
			ConfigureUsuario oConfigureUsuario = new ConfigureUsuario();
			oConfigureUsuario.login_Usuario(pContext, pJSONArray);
		
	} else if (nomreMetodo == "state_pyme") {
		
		ConfigurePyme oStatePyme = new ConfigurePyme();
		oStatePyme.state_pyme(pContext, pJSONArray);
	
}else if (nomreMetodo == "Register_login") {
			
	ConfigurePyme oConfigurePyme = new ConfigurePyme();
	oConfigurePyme.Register_login(pContext, pJSONArray);

}else if (nomreMetodo == "Register_Usuario") {
	
	ConfigureUsuario oConfigureUsuario = new ConfigureUsuario();
	oConfigureUsuario.Register_Usuario(pContext, pJSONArray);

}else if (nomreMetodo == "getClasePyme") {
	
	ConfigurePyme oConfigurePyme = new ConfigurePyme();
	oConfigurePyme.getClasePyme(pContext, ListPyme, pJSONArray);

}else if (nomreMetodo == "getProductoLista") {
	
	RegistroPyme ORegistroPyme = new RegistroPyme();
	ORegistroPyme.getProductoLista(pContext, ListPyme, pJSONArray);

}else if (nomreMetodo == "registrar_product") {
	
	ConfigurePyme oConfigurePyme = new ConfigurePyme();
	oConfigurePyme.registrar_product(pContext, pJSONArray);
	
} else if (nomreMetodo == "null") {
			// The literal name "null" selects no handler and only shows a confirmation toast.
			Toast toast = Toast.makeText(pContext.getApplicationContext(),
					"Proceso Exitoso", Toast.LENGTH_SHORT);
			toast.show();
	}else if (nomreMetodo == "getProductoEdit") {
		
		RegistroPyme ORegistroPyme = new RegistroPyme();
		ORegistroPyme.getProductoEdit(pContext, pJSONArray);

}else if (nomreMetodo == "ValidarPyme") {
	
	ConfigurePyme OConfigurePyme = new ConfigurePyme();
	OConfigurePyme.ValidarPyme(pContext, pJSONArray);

}else if (nomreMetodo == "ValidarUsuario") {
	
	ConfigureUsuario OConfigureUsuario = new ConfigureUsuario();
	OConfigureUsuario.ValidarUsuario(pContext, pJSONArray);

}

		// Runs after whichever branch ran, or none, so the dialog from onPreExecute is closed.
		pd.dismiss();

	}

	/**
	 * Returns true if any listed network is connected, and writes 1000 for each one that is not.
	 * With wifi connected and mobile disconnected it returns true yet leaves 1000; with no
	 * networks listed it returns false and leaves Confirmacion unchanged.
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

	public void setMyposition(String pLactitud, String pLongitud) {
		this.myLactitud = pLactitud;
		this.myLongitud = pLongitud;
	}

	public void setParametros(List<NameValuePair> pParametros) {
		this.parametros = pParametros;
	}

	public void setAny(Button AnyButton, TextView pAnyTextView) {
		this.anyButton = AnyButton;
		this.anyTexView = pAnyTextView;

	}

	public JSONObject getJSONPLACES() {
		return JSONPLACES;
	}

	/**
	 * Written on the background thread for object replies and read in onPostExecute.
	 */
	public void setJSONPLACES(JSONObject jSONPLACES) {
		JSONPLACES = jSONPLACES;
	}

}
