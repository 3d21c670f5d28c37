/*
 * Turns a JSON array answered for a user request into session state, driven by the shared
 * STConfirmacion code rather than by a parameter. When that code is "200", the user-record methods
 * copy each row's fields into one STRegistroUsuario, publish it through Menu's static fields,
 * switch the login button to the logout drawable and greet the user. For any other code they toast
 * the message that codeInformativo gives. ValidarUsuario instead writes its result into
 * RegisterNext's email field and then resets the shared code to "0". Callers must set
 * STConfirmacion.Confirmacion to a non-null value before calling any of the three.
 */
package com.map.appgoogle.CapaLogica;

import android.content.Context;
import android.widget.Toast;

import com.map.appgoogle.Estructuras.STConfirmacion;
import com.map.appgoogle.Estructuras.STRegistroUsuario;
import com.map.appgoogle.Menu;
import com.map.appgoogle.RegisterNext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//LOGICA RELACIONADA CON EL USUARIO
public class ConfigureUsuario
{

	/**
	 * Finishes a registration: with a "200" code and a non-empty array it closes RegisterNext and
	 * logs the user in. With "200" and an empty array it does nothing, unlike login_Usuario, which
	 * reports that the user does not exist.
	 */
	public void Register_Usuario(Context pContex,JSONArray pJSONArray)
	{
		STRegistroUsuario oSTRegistroUsuario = new STRegistroUsuario();
		// The null check comes first, so a null array with any code falls to the error branch,
		// whose message depends on the code alone.
		if (pJSONArray !=null && STConfirmacion.Confirmacion.equals("200") )
		{    			
			 if (pJSONArray.length()>0)//Si el usuario existe!!!!
			 {
				 // pActivity is static and is null when RegisterNext was never opened, so the
				 // finish is guarded.
				 if(RegisterNext.pActivity!=null) RegisterNext.pActivity.finish();//Cierro el activity de RegisterNext
				final int maxSize = pJSONArray.length();
					for (int i = 0; i < maxSize; i++)
					{
						JSONObject json_data;
						try {
							json_data = pJSONArray.getJSONObject(i);
							// Every row writes into the same object, so with several rows the last
							// row's values win and setId keeps the last index; e.g. two rows leave
							// id 1.
							oSTRegistroUsuario.setId(i);
							oSTRegistroUsuario.setCountry(json_data.getString("id_pais"));
							oSTRegistroUsuario.setActive(json_data.getString("active"));
							oSTRegistroUsuario.setCreated_at(json_data.getString("created_at"));
							oSTRegistroUsuario.setUpdated_at(json_data.getString("updated_at"));
							oSTRegistroUsuario.setEmail(json_data.getString("email"));
							oSTRegistroUsuario.setId_Usuario(json_data.getString("id"));
							oSTRegistroUsuario.setUsername(json_data.getString("username"));
							oSTRegistroUsuario.setLatitud(json_data.getString("lactitud"));
							oSTRegistroUsuario.setLongitud(json_data.getString("longitud"));
							oSTRegistroUsuario.setFirst_name(json_data.getString("first_name"));
							oSTRegistroUsuario.setLast_name(json_data.getString("last_name"));
							oSTRegistroUsuario.setPass(json_data.getString("password"));
							oSTRegistroUsuario.setTelefono(json_data.getString("telefono"));											
							
						} catch (JSONException e) {
							e.printStackTrace();
						}		
					}
					// Clearing the pyme record leaves the user record as the only active login,
					// and LOGIN_TYPE tells other screens which record to read.
					Menu.OSTREGISTER_PYME = null;
					Menu.OSTREGISTER_USUARIO = oSTRegistroUsuario;
					Menu.LOGIN_TYPE = "Usuario";
					// The logout drawable is looked up by name at runtime rather than through R.
					Menu.btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogout", null, pContex.getPackageName())));
					Toast toast = Toast.makeText(pContex.getApplicationContext(),	"Bienvenido " + oSTRegistroUsuario.getUsername(), Toast.LENGTH_SHORT);
					toast.show();			
			 }
		}
		else
		{
			// codeInformativo returns an empty string for codes it does not list, so the toast
			// then reads just "error: ".
			String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
			Toast toast = Toast.makeText(pContex.getApplicationContext(),	"error: " + msjError, Toast.LENGTH_SHORT);
			toast.show();		
		}
	}
	/**
	 * Does the same parsing and session update as Register_Usuario but leaves RegisterNext open,
	 * and answers an empty array with a "Usuario No existe" toast.
	 */
	public void login_Usuario(Context pContex,JSONArray pJSONArray)
	{
		STRegistroUsuario oSTRegistroUsuario = new STRegistroUsuario();
		if (pJSONArray !=null && STConfirmacion.Confirmacion.equals("200") )
		{    			
			 if (pJSONArray.length()>0)//Si el usuario existe!!!!
			 {
				final int maxSize = pJSONArray.length();
				for (int i = 0; i < maxSize; i++)
				{
					JSONObject json_data;
					try {
						json_data = pJSONArray.getJSONObject(i);
						oSTRegistroUsuario.setId(i);
						oSTRegistroUsuario.setCountry(json_data.getString("id_pais"));
						oSTRegistroUsuario.setActive(json_data.getString("active"));
						oSTRegistroUsuario.setCreated_at(json_data.getString("created_at"));
						oSTRegistroUsuario.setUpdated_at(json_data.getString("updated_at"));
						oSTRegistroUsuario.setEmail(json_data.getString("email"));
						oSTRegistroUsuario.setId_Usuario(json_data.getString("id"));
						oSTRegistroUsuario.setUsername(json_data.getString("username"));
						oSTRegistroUsuario.setLatitud(json_data.getString("lactitud"));
						oSTRegistroUsuario.setLongitud(json_data.getString("longitud"));
						oSTRegistroUsuario.setFirst_name(json_data.getString("first_name"));
						oSTRegistroUsuario.setLast_name(json_data.getString("last_name"));
						oSTRegistroUsuario.setPass(json_data.getString("password"));
						oSTRegistroUsuario.setTelefono(json_data.getString("telefono"));											
						
					} catch (JSONException e) {
						e.printStackTrace();
					}		
				}
				Menu.OSTREGISTER_PYME = null;
				Menu.OSTREGISTER_USUARIO = oSTRegistroUsuario;
				Menu.LOGIN_TYPE = "Usuario";
				Menu.btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogout", null, pContex.getPackageName())));
				Toast toast = Toast.makeText(pContex.getApplicationContext(),	"Bienvenido " + oSTRegistroUsuario.getUsername(), Toast.LENGTH_SHORT);
				toast.show();
			 }
			 else
			 {
				Toast toast = Toast.makeText(pContex.getApplicationContext(),	"Usuario No existe", Toast.LENGTH_SHORT);
				toast.show();
			 }
		}
		else
		{
			String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
			Toast toast = Toast.makeText(pContex.getApplicationContext(),	"error: " + msjError, Toast.LENGTH_SHORT);
			toast.show();		
		}
	}
	/**
	 * Reports whether an email is already taken: any row in the array means it exists. The loop
	 * writes the same text once per row, so one row and many rows look alike. The array is read
	 * without a null check, so a "200" code needs a non-null array.
	 */
	public void ValidarUsuario(Context pContex,JSONArray pJSONArray)
	{
		if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0")
		{   
			final int maxSize = pJSONArray.length();
			for (int i = 0; i < maxSize; i++)
			{	
				RegisterNext.txtEmail.setText("Correo ya existe");
			}
		}
		else
		{
			String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
			RegisterNext.txtEmail.setText(msjError);
		}
		// Resetting to "0" after every call means a later caller that skips setting the code sees
		// "Code sin comprobar" rather than a stale "200".
		STConfirmacion.Confirmacion = "0";
	}
}
