/*
 * Keeps the last request's status code in a single static field, so every instance's getter and
 * setter act on the same value. It maps known codes to Spanish messages and wraps the platform's
 * URL and email patterns.
 */
package com.map.appgoogle.Estructuras;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class STConfirmacion 
{
   public static String Confirmacion;
   
   public String GetConfirmacion()
   {
	  
	   return STConfirmacion.Confirmacion;
   }
   
   public void setConfirmacion(String PConfirmacion)
   {
	   STConfirmacion.Confirmacion = PConfirmacion;
   }
   
   public String codeInformativo(String pCode)
	{
		String msj="";
		// Unlisted codes leave the message empty, and a null code throws because a String switch
		// first calls hashCode.
		switch (pCode)
		{
			case "200": msj="Conexion exitosa";
			break;
			case "1000":msj="Wifi o Red Desconectada";
			break;
			case "2000":msj="Error de conexion";
			break;
			case "3000":msj="Error de Servidor";
			break;
			case "0":msj="Code sin comprobar";
			break;
		}
		return msj;
	}

   /**
    * matches() needs the whole string to fit the pattern, not just a part of it.
    */
   public static boolean isValidUrl(String url) 
   {
	    Pattern p = Patterns.WEB_URL;
	    Matcher m = p.matcher(url);
	    return m.matches();
	}

   public static boolean isValidEmail(String email) 
   {
	    return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
