/*
 * Runs the business registration screen: it binds the form fields, asks a web task for the country
 * list, and tracks the chosen country id and account-type code through two spinner listeners. When
 * the email field loses focus, a valid address is sent to a remote check. btnRegisterPyme checks
 * the form in a fixed order and posts it only for the free plan. Other plans get an alert instead.
 * pActivity, the shared paises list and the static coordinate and email fields are the state other
 * code reaches, so onCreate must run before any handler.
 */
package com.map.appgoogle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.CapaLogica.ConfigurePyme;
import com.map.appgoogle.Estructuras.STConfirmacion;
import com.map.appgoogle.Estructuras.STPaises;
import com.map.appgoogle.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class PanelEmpresa extends Activity {
	
	/**
	 * Assigned in onCreate and used as the context for every web task, toast and dialog here, so
	 * the handlers depend on onCreate having run first.
	 */
	public static Activity pActivity;
	/**
	 * Static and disabled in onCreate, so the user cannot type coordinates. Registration still
	 * refuses to proceed while either one is empty.
	 */
	public static EditText latitud;
	public static EditText longitud;
	/**
	 * "0" means no country is chosen. The country listener resets it to "0" when paises is null,
	 * and btnRegisterPyme rejects "0".
	 */
	public String CodPais = "0";
	public EditText IdPyme;
	public EditText Name;
	public static EditText Email;
	public EditText Contrato;
	public EditText Descripcion;
	private Spinner listaPaise;
	private Spinner spTipoCuenta;
	private EditText txtPassWord;
	private EditText txtPassWordAgain;
	private EditText Telefono;
	private EditText pageWeb;
	private EditText EmailPaypal;
	private EditText GetLogo;
	private EditText adress;
	/**
	 * Null until the account spinner reports a selection. A null value fails the "0" test in
	 * btnRegisterPyme, so the plan alert is shown instead of a registration.
	 */
	private String tipoCuenta;
	List<String> Registro;
	/**
	 * Shared with RegisterNext, whose country listener reads PanelEmpresa.paises. It is null until
	 * something assigns it.
	 */
	public static List<STPaises> paises = null;
	private ImageView imageLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_panel_empresa);
		pActivity =this;	
		IdPyme=(EditText) findViewById(R.id.txtIDPymes);
		txtPassWord=(EditText) findViewById(R.id.txtPassword);
		txtPassWordAgain=(EditText) findViewById(R.id.txtPasswordAgain);
		Name=(EditText) findViewById(R.id.txtName);
		Descripcion=(EditText) findViewById(R.id.txtDescripcion);
		Contrato=(EditText) findViewById(R.id.txtContrato);
		latitud=(EditText)findViewById(R.id.txtLatitud);
		longitud= (EditText)findViewById(R.id.txtLongitud);
		listaPaise=(Spinner)findViewById(R.id.cbPaises);
		spTipoCuenta=(Spinner)findViewById(R.id.spTipoCuenta);
		Telefono=(EditText) findViewById(R.id.txtTelefono);
		Email=(EditText) findViewById(R.id.txtEmail);
		EmailPaypal=(EditText)findViewById(R.id.txtEmailPaypal);
		pageWeb=(EditText)findViewById(R.id.txtPageWeb);
		GetLogo = (EditText)findViewById(R.id.txtGetLogo);
		adress = (EditText)findViewById(R.id.txtDireccion);
		imageLogo = (ImageView)findViewById(R.id.ivImagenLogo);
		// The coordinates are read-only here. ObtenerPosicion opens the map screen, the only input
		// path this activity offers for them.
		latitud.setEnabled(false);
		longitud.setEnabled(false);
        
		
      // A JSONException from the country request is only printed, so the screen still opens,
      // possibly with an empty country spinner.
      try {
    	  //Añade la lista de paises
    	  this.getpais();
		} catch (JSONException e) {
			e.printStackTrace();
		}
      listaPaise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
          
          // Finds the selected label's id by name. For example, with three countries and a match
          // at i = 1, CodPais takes that entry's id, i is set to 3, and the loop ends on the next
          // test.
          if(paises!=null){
        	  for (int i = 0; i < paises.size(); i++) {

      			if (parentView.getItemAtPosition(position).toString().equals(paises.get(i).Getname().toString()))
      			{
      				
      				CodPais = paises.get(i).Getid().toString();
      				// stop searching once the country is found
      				i = paises.size();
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
     
      ConfigurePyme.setTipoCuenta(pActivity, spTipoCuenta);
      
      spTipoCuenta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
         
          // Each plan label gets a code: Free "0", Basic "1", Advance "2", Premium "3". Any label
          // not matched by these tests gets "-1", which btnRegisterPyme treats like any non-free
          // plan.
          if(parentView.getItemAtPosition(position).toString()=="Free Account"){
        	  
        	  tipoCuenta="0";
    	  }
          else if(parentView.getItemAtPosition(position).toString()=="Basic Account"){
        	  
        	  tipoCuenta="1";
    	  }
          else if(parentView.getItemAtPosition(position).toString()=="Advance Account"){
        	  
        	  tipoCuenta="2";
    	  }
          else if(parentView.getItemAtPosition(position).toString()=="Premium Account"){
        	  
        	  tipoCuenta="3";
    	  }
          else{
        	  
        	  tipoCuenta="-1";
    	  }
          }

          public void onNothingSelected(AdapterView<?> parentView) {
          }

      }); 
      
      
      
      Email.setOnFocusChangeListener(new View.OnFocusChangeListener() {        
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            // Checks only when focus leaves the field. An empty or malformed address shows
            // "invalid email", while a valid one goes to the server.
            if (!hasFocus) {
            	if(STConfirmacion.isValidEmail(Email.getText().toString()) && !Email.getText().toString().equals("")){
          		   List<NameValuePair> params = new ArrayList<NameValuePair>();
                  params.add(new BasicNameValuePair("email", Email.getText().toString()));
                  // The "ValidarPyme" tag tells the shared web task which reply to handle. The
                  // email is the only parameter.
                  PymeWebServicePHP oPymeWebServicePHP = new PymeWebServicePHP(pActivity,"ValidarPyme");
                  oPymeWebServicePHP.setParametros(params);
                  oPymeWebServicePHP.execute("http://webservice.example/GPlaceS/index.php/Pymes/validar_Pyme");
          		}
          		else{
          			 Toast toast = Toast.makeText(pActivity,"invalid email",Toast.LENGTH_SHORT);
          		     toast.show();
          		}
		            }
            }
        });      
      
                
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_panel_empresa, menu);
		return true;
	}
	public void btnCancelPyme(View btnCancelPyme)
	{
		
		finish();
	}
	/**
	 * Passes a ten-slot array with only slot 0 set, tagging the caller as "PanelEmpresa" under the
	 * "register" extra, so GoogleMapV2 can tell which form opened it.
	 */
	public void ObtenerPosicion (View btnObternetPosicion){
		
		String [] registro = new String[10];
		registro[0] = "PanelEmpresa";
		Intent i = new Intent(getApplicationContext(), GoogleMapV2.class);
		i.putExtra("register",registro);
		startActivity(i);
	}

	/**
	 * Downloads whatever text is in the logo field into imageLogo as a preview. The URL format is
	 * checked only later, at registration.
	 */
	public void GetLogo(View btnGetLogo)         
	{
		ImageDownloader DescargarImagen = new ImageDownloader();
		DescargarImagen.download(GetLogo.getText().toString(),imageLogo);
		
	}
	/**
	 * Sends an empty parameter list together with the country spinner and the "getPais" tag to the
	 * web task that requests the country list.
	 */
	public void getpais() throws JSONException {
		   List<NameValuePair> params = new ArrayList<NameValuePair>();
		   PymeWebServicePHP oPymeWebServicePHP = new PymeWebServicePHP(pActivity,listaPaise,"getPais");
		   oPymeWebServicePHP.setParametros(params);
		   oPymeWebServicePHP.execute("http://webservice.example/GPlaceS/index.php/Categoria_Pyme/GetPais");
	 
}
	/**
	 * Checks run in this order: plan, passwords, email, required fields, PayPal email, logo URL.
	 * Only the first failure is reported as a toast, and a request is sent only when all checks
	 * pass.
	 */
	public void btnRegisterPyme(View btnRegisterPyme) throws Exception
	{
		if(tipoCuenta=="0"){
		// Both password fields must be non-empty and identical. For example, "abc" and "abc " fail
		// because the comparison is exact.
		if(!txtPassWord.getText().toString().equals("") && !txtPassWordAgain.getText().toString().equals("") && txtPassWord.getText().toString().equals(txtPassWordAgain.getText().toString())){
		if(STConfirmacion.isValidEmail(Email.getText().toString()) && Email.length()>0){
			// Every field except the web page must be filled, a country other than "0" must be
			// chosen, and both coordinates must be set.
			if(!IdPyme.getText().toString().equals("") && !Name.getText().toString().equals("") && !Descripcion.getText().toString().equals("")&& !Contrato.getText().toString().equals("") && !adress.getText().toString().equals("") && !Telefono.getText().toString().equals("") && !GetLogo.getText().toString().equals("") && !CodPais.equals("0") && !longitud.getText().toString().equals("") && !latitud.getText().toString().equals("") ){
			   // The PayPal address must pass the same email check as the main address.
			   if(STConfirmacion.isValidEmail(EmailPaypal.getText().toString()) && EmailPaypal.length()>0){
			   if(STConfirmacion.isValidUrl(GetLogo.getText().toString())){
				   // Sixteen parameters are posted, with keys sent exactly as spelled here.
				   // "active" is fixed at "1" and "type" carries tipoCuenta, which is always "0"
				   // on this path.
				   List<NameValuePair> params = new ArrayList<NameValuePair>();
		          params.add(new BasicNameValuePair("cod_pyme", IdPyme.getText().toString()));
		          params.add(new BasicNameValuePair("passWord", txtPassWord.getText().toString()));
		          params.add(new BasicNameValuePair("name", Name.getText().toString()));
		          params.add(new BasicNameValuePair("telefono", Telefono.getText().toString()));
		          params.add(new BasicNameValuePair("email", Email.getText().toString()));
		          params.add(new BasicNameValuePair("email_paypal", EmailPaypal.getText().toString()));
		          params.add(new BasicNameValuePair("page_web", pageWeb.getText().toString()));
		          params.add(new BasicNameValuePair("adress", adress.getText().toString()));
		          params.add(new BasicNameValuePair("lactitud", latitud.getText().toString()));
		          params.add(new BasicNameValuePair("longitud", longitud.getText().toString()));
		          params.add(new BasicNameValuePair("id_pais", CodPais));
		          params.add(new BasicNameValuePair("description", Descripcion.getText().toString()));
		          params.add(new BasicNameValuePair("contract", Contrato.getText().toString()));
		          params.add(new BasicNameValuePair("imagen", GetLogo.getText().toString()));
		          params.add(new BasicNameValuePair("active", "1"));
		          params.add(new BasicNameValuePair("type", tipoCuenta));
			    
		          // The "Register_login" tag selects how the web task handles the registration
		          // reply. This request goes over https, unlike the validation and country calls.
		          PymeWebServicePHP oPyme = new PymeWebServicePHP(pActivity,"Register_login");
			          oPyme.setParametros(params);
		          oPyme.execute("https://webservice.example/GPlaceS/index.php/Pymes/register_pyme");
				   }
				   else{
					   Toast toast = Toast.makeText(pActivity,"Formato URL Incorrecto",Toast.LENGTH_SHORT);
				      toast.show();
				  }
				   }else{
					   Toast toast = Toast.makeText(pActivity,"Email Paypal incorrecto, Nota: sin espacios",Toast.LENGTH_SHORT);
				      toast.show();
				   }
			   }
			else {
				Toast toast = Toast.makeText(this,"Campos Requeridos",Toast.LENGTH_SHORT);
				toast.show();
				
			}   
		}else{
			 Toast toast = Toast.makeText(pActivity,"invalid email",Toast.LENGTH_SHORT);
		     toast.show();
		}}else{
			 Toast toast = Toast.makeText(pActivity,"invalid Password",Toast.LENGTH_SHORT);
 		     toast.show();
 		     
		}}else{
		    //Send Message: if not free account
		    AlertDialog.Builder oAlert = new AlertDialog.Builder(pActivity);
		    // Shown for every non-free code, including "-1" and the null value before any
		    // selection. Nothing is sent to the server.
		    oAlert.setTitle("Alert Account Plan");
		    oAlert.setMessage("Le informamos que por el momento \n solo disponemos de la Free Account \n por lo que muy pronto dispondremos \n de los de mas planes.");
		    // Looks up the icon by resource name at run time, so renaming the "preferences_system"
		    // drawable would break this lookup.
		    oAlert.setIcon(pActivity.getResources().getDrawable(pActivity.getResources().getIdentifier("drawable/preferences_system", null, pActivity.getPackageName())));
		    oAlert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		      dialog.dismiss();
		      Toast toast = Toast.makeText(pActivity,"Gracias De GPlaceS",Toast.LENGTH_SHORT);
		      toast.show();
		    }
		  });
		  AlertDialog alertDialog = oAlert.create();
		  alertDialog.show(); 
		}
	}
	/**
	 * Fills the PayPal field with a fixed address so the PayPal email check can pass.
	 */
	public void btnPayapl(View btnPayapl){
		EmailPaypal.setText("email_paypal@mail.example");
	}

}
