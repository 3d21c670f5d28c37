/*
 * Contract for a call that turns a parameter string into a JSON array.
 */
package com.map.appgoogle.AccesoBaseDatos;

import org.json.JSONArray;
import org.json.JSONException;

public interface IPymeWebSevice {	
	public JSONArray getLocalizacion(String pParametros) throws JSONException;

}
