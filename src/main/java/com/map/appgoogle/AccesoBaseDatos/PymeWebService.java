/*
 * Synchronously fetches a JSON array by sending an HTTP GET to a fixed service base with the
 * caller's parameter string appended as the path tail. The body is read line by line into one
 * string and then parsed. The shared static STConfirmacion.Confirmacion records Success or Error
 * for callers to inspect afterwards.
 */
package com.map.appgoogle.AccesoBaseDatos;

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

public class PymeWebService implements IPymeWebSevice{
	private DefaultHttpClient httpClient = null;
	private HttpGet request = null;
	private HttpResponse response = null;
	private HttpEntity responseEntity = null; 
	
	public PymeWebService() {
		
	}

	public JSONArray getLocalizacion(String Parametros) throws JSONException {
		InputStream in = null;
		StringBuilder sb = null;
		BufferedReader br = null;
		try {	
			httpClient = new DefaultHttpClient();
			request = new HttpGet("http://pymes-api.example/Pymes.svc/"+Parametros);			
			response = httpClient.execute(request);
			responseEntity = response.getEntity();			
			in = responseEntity.getContent();
			br = new BufferedReader(new InputStreamReader(in));
			sb = new StringBuilder();
			String line = br.readLine();
			
			// The status is checked only after the first body line has been read, so on a 404 that
			// line is replaced by a one-element error array.
			if (response.getStatusLine().getStatusCode()==404){
				line="[{\"Confirmacion\":\"error\"}]";
				STConfirmacion.Confirmacion="Error";
			}else{
				STConfirmacion.Confirmacion="Success";
			}
			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
			br.close();
		} catch (Exception e) {
			e.getMessage();
			// Any failure, from connecting to reading, yields the same error array, so the parse
			// below still succeeds and callers get an object whose Confirmacion is error instead
			// of an exception.
			sb = new StringBuilder("[{\"Confirmacion\":\"error\"}]");
			STConfirmacion.Confirmacion = "Error";
		}
		return new JSONArray(sb.toString());
	}
}
