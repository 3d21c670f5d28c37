/*
 * Runs the end-user registration screen, built the same way as the business form. It loads
 * countries through the shared web task, keeps CodPais in step with the country spinner using the
 * list stored in PanelEmpresa.paises, and checks the email on focus loss. It then validates and
 * posts the user form. ObtenerPosicionUser opens the map tagged "PanelUser" to supply coordinates.
 */
package com.map.appgoogle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.Estructuras.STConfirmacion;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class RegisterNext extends Activity{
	
	private EditText txtFirst_name;
	private EditText txtPassWord;
	private EditText txtPassWordAgain;
	public EditText txtLast_name;
	private EditText txtTelefono;
	/**
	 * Static like the PanelEmpresa fields, so this email and the coordinate fields can be reached
	 * without an instance reference.
	 */
	public static EditText txtEmail;
	private EditText txtUserName;
	public static EditText txtlatitud;
	public static EditText txtlongitud;
	private Spinner listaPaise;
	/**
	 * Null until the country spinner reports a selection. Registration needs it non-null and not
	 * "0".
	 */
	private String CodPais = null;
	public static Activity pActivity;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerpyme);    
		listaPaise=(Spinner)findViewById(R.id.cbPaisesUser);
		txtFirst_name=(EditText) findViewById(R.id.txtfirstnameUser);
		txtPassWord=(EditText) findViewById(R.id.txtPassworduser);
		txtPassWordAgain=(EditText) findViewById(R.id.txtPasswordAgainuser);
		txtLast_name=(EditText) findViewById(R.id.txtLastNameuser);
		txtlatitud=(EditText)findViewById(R.id.txtLatitudUser);
		txtlongitud= (EditText)findViewById(R.id.txtLongitudUser);
		txtTelefono=(EditText) findViewById(R.id.txtTelefonoUser);
		txtEmail=(EditText) findViewById(R.id.txtEmailUser);
		txtUserName=(EditText) findViewById(R.id.txtUserNameUser);
		// Must be set before the getpais call below, because that call hands pActivity to the web
		// task.
		pActivity=this;
		
		
		 try {
		    	  //Añade la lista de paises
		    	  this.getpais();
				} catch (JSONException e) {
					e.printStackTrace();
				}
		 listaPaise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			 public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		          
		          // Reads the list through PanelEmpresa, so it depends on PanelEmpresa.paises
		          // holding data. When the list is null, CodPais becomes "0" and registration
		          // shows "Campos Requeridos".
		          if(PanelEmpresa.paises!=null){
		        	  for (int i = 0; i < PanelEmpresa.paises.size(); i++) {

		      			if (parentView.getItemAtPosition(position).toString().equals(PanelEmpresa.paises.get(i).Getname().toString()))
		      			{
		      				
		      				// Same search as in PanelEmpresa. Once a match is found, setting i to
		      				// the list size ends the loop after the first matching name.
		      				CodPais = PanelEmpresa.paises.get(i).Getid().toString();
		      				// stop searching once the country is found
		      				i = PanelEmpresa.paises.size();
		      			}
		      		}
		          }else{
		        	  // add si no hay paises
		      		CodPais = "0";
		      	}	
		          }

		          public void onNothingSelected(AdapterView<?> parentView) {
		          }

		      });   
		 
		 
		 txtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {        
	            @Override
	            public void onFocusChange(View v, boolean hasFocus) {
	            // Runs only on focus loss. A valid, non-empty address is sent with the
	            // "ValidarUsuario" tag, and anything else shows "invalid email".
	            if (!hasFocus) {
	            	if(STConfirmacion.isValidEmail(txtEmail.getText().toString()) && !txtEmail.getText().toString().equals("")){
	          		   List<NameValuePair> params = new ArrayList<NameValuePair>();
	                  params.add(new BasicNameValuePair("email", txtEmail.getText().toString()));
	                  PymeWebServicePHP oPymeWebServicePHP = new PymeWebServicePHP(pActivity,"ValidarUsuario");
	                  oPymeWebServicePHP.setParametros(params);
	                  oPymeWebServicePHP.execute("http://webservice.example/GPlaceS/index.php/usuario/validar_usuario");
	          		}
	          		else{
	          			 Toast toast = Toast.makeText(pActivity,"invalid email",Toast.LENGTH_SHORT);
	          		     toast.show();
	          		}
			            }
	            }
	        });      
	}
	
    public void btnCancelUser(View btnCancelUser)
    {
           
    	finish();
    	 
    }
    	 
   /**
    * Same country request as in PanelEmpresa, but it fills this screen's spinner.
    */
   public void getpais() throws JSONException {
	   List<NameValuePair> params = new ArrayList<NameValuePair>();
	   PymeWebServicePHP oPymeWebServicePHP = new PymeWebServicePHP(pActivity,listaPaise,"getPais");
	   oPymeWebServicePHP.setParametros(params);
	   oPymeWebServicePHP.execute("http://webservice.example/GPlaceS/index.php/Categoria_Pyme/GetPais");
}
	/**
	 * Checks passwords first, then email, then the required fields, and shows one toast for the
	 * first failure. Phone and latitude are not required, but longitude is.
	 */
	public void btnRegisterUser(View btnRegisterUser) throws Exception
	{
    	if(!txtPassWord.getText().toString().equals("") && !txtPassWordAgain.getText().toString().equals("") && txtPassWord.getText().toString().equals(txtPassWordAgain.getText().toString())){
        	if(STConfirmacion.isValidEmail(txtEmail.getText().toString()) && txtEmail.length()>0){
        		// A country must be chosen: CodPais must be neither null nor "0".
        		if(!txtFirst_name.getText().toString().equals("") && !txtEmail.getText().toString().equals("") && !txtLast_name.getText().toString().equals("")  && !txtPassWordAgain.getText().toString().equals("") && !txtPassWord.getText().toString().equals("") && !txtUserName.getText().toString().equals("") && CodPais != null && !CodPais.equals("0") && !txtlongitud.getText().toString().equals("") ){
        		
        				   // Ten parameters are posted, with "active" fixed at "1". An empty phone
        				   // or latitude is sent as an empty string.
        				   List<NameValuePair> params = new ArrayList<NameValuePair>();
        		          params.add(new BasicNameValuePair("first_name", txtFirst_name.getText().toString()));
        		          params.add(new BasicNameValuePair("passWord", txtPassWord.getText().toString()));
        		          params.add(new BasicNameValuePair("last_name", txtLast_name.getText().toString()));
        		          params.add(new BasicNameValuePair("telefono", txtTelefono.getText().toString()));
        		          params.add(new BasicNameValuePair("email", txtEmail.getText().toString()));
        		          params.add(new BasicNameValuePair("username", txtUserName.getText().toString()));
        		          params.add(new BasicNameValuePair("lactitud", txtlatitud.getText().toString()));
        		          params.add(new BasicNameValuePair("longitud", txtlongitud.getText().toString()));
        		          params.add(new BasicNameValuePair("id_pais", CodPais));
        		          params.add(new BasicNameValuePair("active", "1"));
        			    
        		          // The "Register_Usuario" tag selects the reply handling for user
        		          // registration. This request also uses https.
        		          PymeWebServicePHP oPyme = new PymeWebServicePHP(pActivity,"Register_Usuario");
        			          oPyme.setParametros(params);
        		          oPyme.execute("https://webservice.example/GPlaceS/index.php/usuario/register_usuario");
        			   }
        			else {
        				Toast toast = Toast.makeText(this,"Campos Requeridos",Toast.LENGTH_SHORT);
        				toast.show();
        				
        			}   
        		}else{
        			 Toast toast = Toast.makeText(pActivity,"invalid email",Toast.LENGTH_SHORT);
        		     toast.show();
        		}
        		}else{
        			 Toast toast = Toast.makeText(pActivity,"invalid Password",Toast.LENGTH_SHORT);
            		     toast.show();
            		     
        		}
        		
        }
    
    	
    	
    	/**
    	 * Same map launch as in PanelEmpresa, but slot 0 carries "PanelUser" so the map screen can
    	 * tell this form apart.
    	 */
    	public void ObtenerPosicionUser (View btnObternetPosicion){
    		
    		String [] registro = new String[10];
    		registro[0] = "PanelUser";
    		Intent i = new Intent(getApplicationContext(), GoogleMapV2.class);
    		i.putExtra("register",registro);
    		startActivity(i);
    	}
    
}
