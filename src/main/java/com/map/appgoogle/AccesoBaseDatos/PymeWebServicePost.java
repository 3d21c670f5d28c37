/*
 * Synchronously posts a JSON string to a named operation under a fixed service base and parses the
 * reply as a JSON array. Success or Error is recorded in the shared static
 * STConfirmacion.Confirmacion.
 */
package com.map.appgoogle.AccesoBaseDatos;

import com.map.appgoogle.Estructuras.STConfirmacion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class PymeWebServicePost {
	private HttpEntity responseEntity = null;

	public PymeWebServicePost() {
		
	}

	/**
	 * Other checked exceptions are declared, but the catch-all below absorbs every failure inside
	 * the try, so only parsing the final string can throw.
	 */
	public JSONArray DataBasePOST(String Parametros,String Url) throws JSONException,
	URISyntaxException, ClientProtocolException, IOException {
		InputStream in = null;
		StringBuilder sb = null;
		BufferedReader br = null;

		try {

			HttpClient client = new DefaultHttpClient();

			URI website = new URI(
					"http://pymes-api.example/Pymes.svc/"+Url);
			HttpPost request = new HttpPost();
						 
			StringEntity entidad = new StringEntity(Parametros);
			
			request.setEntity(entidad);
			// Parametros is sent unchanged as the body under a JSON content type.
			request.addHeader("content-type", "application/json");
			request.setURI(website);
			

			// Envía la petición
			HttpResponse response = client.execute(request);
			responseEntity = response.getEntity();
			in = responseEntity.getContent();
			br = new BufferedReader(new InputStreamReader(in));
			sb = new StringBuilder();
			String line = br.readLine();

			// The status is checked after the first line is read, so a 404 replaces that line with
			// a one-element error array.
			if (response.getStatusLine().getStatusCode() == 404) {
				line = "[{\"Confirmacion\":\"error\"}]";
				STConfirmacion.Confirmacion = "Error";
			} else {
				STConfirmacion.Confirmacion = "Success";
			}
			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
			br.close();
		} catch (Exception e) {

			e.getMessage();
			// Failures become the same error array, letting callers check Confirmacion rather than
			// catch.
			sb = new StringBuilder("[{\"Confirmacion\":\"error\"}]");
			STConfirmacion.Confirmacion = "Error";
		}

		return new JSONArray(sb.toString());

	}

}
