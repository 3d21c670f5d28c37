/*
 * Runs the business-owner settings screen, where each button opens an AlertDialog for one task:
 * switching the business open or closed, managing product categories, registering, looking up or
 * deleting products, linking the business to store categories, and editing the account. Current
 * business data is read from Menu.OSTREGISTER_PYME. Each dialog gathers fields into name/value
 * pairs and passes them to a PymeWebServicePHP task with a mode string. Some tasks also receive a
 * ListView or Spinner to refill from the reply. Dialog listeners communicate through fields that
 * hold the current choice (codCategoria, idcategoria, CodPais, typeMoney, stateProducto,
 * activeProduct), through CategoriaProducto, and through STConfirmacion.Confirmacion, which is
 * reset to "0" before category loads and must equal "200" before selection listeners resolve ids.
 * Dialog buttons open one another, so a closed dialog is usually followed by a freshly built one.
 */
package com.map.appgoogle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.CapaLogica.ConfigurePyme;
import com.map.appgoogle.CapaLogica.RegistroPyme;
import com.map.appgoogle.Estructuras.STCategoriaProducto;
import com.map.appgoogle.Estructuras.STConfirmacion;
import com.map.appgoogle.Estructuras.STProducto_Servicio;
import com.map.appgoogle.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Activity whose public methods taking a View serve as button handlers for its layout, and whose
 * other methods build the management dialogs; the fields below keep the choices those dialogs'
 * listeners make.
 */
public class Config_Pyme extends Activity

{

	/**
	 * The activity itself, set in onCreate before any handler can run; every dialog, toast,
	 * drawable lookup and most web tasks use it as their Context.
	 */
	private Context pContex;
	/**
	 * Currency code sent as type_money; it is the selected position of the currency spinner as a
	 * string, so it stays null until that spinner first reports a selection.
	 */
	public static String typeMoney;
	/**
	 * Product state code sent as state; it is the position of the state spinner as a string, for
	 * example "1" for the second entry.
	 */
	public static String stateProducto;
	/**
	 * Id of the product category chosen in the product form; "0" means none, and the add-product
	 * button refuses to send while it is "0".
	 */
	public static String codCategoria;
	/**
	 * Product categories of this business; listeners match a tapped or selected name against
	 * Getname and take Getid_cat_prod, and gestionCategoria compares its size with the plan limit.
	 */
	public static List<STCategoriaProducto> CategoriaProducto;
	public static STProducto_Servicio oProduct_Servicio;
	/**
	 * "1" or "0" from the active checkbox; as a static field it keeps its last value across
	 * dialogs and is null until the checkbox is first toggled.
	 */
	public static String activeProduct;
	/**
	 * Button whose background icon shows the current open/closed state, set once in onCreate.
	 */
	public static Button btnState;
	/**
	 * Target state chosen when the state dialog is built ("0" to close, "1" to open); the Aceptar
	 * listener reads it later, so it must not change in between.
	 */
	String state;
	/**
	 * Country id chosen in the account form; "0" counts as missing and blocks the account update.
	 */
	String CodPais="0";
	/**
	 * Plan code sent as type when the account is updated; it starts at "0" and is changed by the
	 * account-type spinner listener.
	 */
	String tipoCuenta="0";
	/**
	 * Category id picked in a list or spinner; product-category delete and store-category
	 * add/delete all read this one field, so whichever listener ran last decides the id sent.
	 */
	String idcategoria="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be inflated before findViewById, otherwise btnState would be null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config_pyme);
		 pContex =this;
		    btnState=(Button)findViewById(R.id.btnState);
			// Integer.valueOf throws NumberFormatException if the stored state is not numeric;
			// state 1 shows the decrypted (open) icon and any other number, such as 0, shows the
			// encrypted icon.
			if(Integer.valueOf(Menu.OSTREGISTER_PYME.getState())==1)
			{
				// getIdentifier resolves the drawable by name at run time; if it returns 0,
				// getDrawable throws Resources.NotFoundException.
				btnState.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/decrypted", null, pContex.getPackageName())));	
			}
			else
			{
				btnState.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/encrypted", null, pContex.getPackageName())));	
			}
	}

	/**
	 * Asks for confirmation and then requests the opposite of the current open/closed state; the
	 * layout's onClick attribute calls it with the tapped view.
	 */
	public void btnState(View btnState)
	{
		
		AlertDialog.Builder oState=new AlertDialog.Builder(this);
    	oState.setTitle("Estado de " + Menu.OSTREGISTER_PYME.Getname());
    	String msj;
		// Current state 1 leads to a closing request (state "0"); any other value leads to an
		// opening request (state "1").
		if(Integer.valueOf(Menu.OSTREGISTER_PYME.getState())==1)
		{
			oState.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/decrypted", null, pContex.getPackageName())));
			msj="Usted esta apundo de cerrar su negocio, la responsabilidad de mantener el estado de su negocio open/closed es del administrador ";
			state="0";
		}
		else
		{
			oState.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/encrypted", null, pContex.getPackageName())));
			msj="Usted esta apundo de abrir su negocio, la responsabilidad de mantener el estado de su negocio open/closed es del administrador ";
			state="1";
		}
		
		
    	oState.setMessage(msj);
    	// Aceptar sends id, the target state, email and password of the stored business; no view
    	// is passed, so the task's "state_pyme" mode alone decides how the reply is handled.
    	oState.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
    			{

						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
				    		List<NameValuePair> params=new ArrayList<NameValuePair>();
				    		params.add(new BasicNameValuePair("id",Menu.OSTREGISTER_PYME.Getid_pyme()));
				    		params.add(new BasicNameValuePair("state",state));
				            params.add(new BasicNameValuePair("email",Menu.OSTREGISTER_PYME.GetEmail()));
				            params.add(new BasicNameValuePair("passWord",Menu.OSTREGISTER_PYME.GetPass()));
				            PymeWebServicePHP oPymeWebServiceTaskPHP=new PymeWebServicePHP(pContex,"state_pyme");
				    		oPymeWebServiceTaskPHP.setParametros(params);
				        	
				    		// The request goes to the Pymes/state_pyme route over HTTPS.
				    		oPymeWebServiceTaskPHP.execute("https://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/state_pyme");	
		}
						
		});
    	// Cancel only closes the dialog, and nothing is sent.
    	oState.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog,int whichButton)
    		{
    			dialog.cancel();
    		}
    	});
    	oState.show();
		
		
		
		
		
	}
	/**
	 * Layout click handler that opens the product-category dialog; the declared JSONException is
	 * never thrown by gestionCategoria.
	 */
	public void btnGestionCategoria(View btnGestionCategoria) throws JSONException
    {
		gestionCategoria();
		
    }	
	
	
	/**
	 * Builds the product-category dialog (name box, add button, list), wires add and
	 * tap-to-delete, shows it, then starts loading the business's categories into the list.
	 */
	public void gestionCategoria()
    {
    	
    	
		
    	// The view is inflated without a parent because AlertDialog.setView attaches it.
    	LayoutInflater inflater=(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
           	
    	//se obtiene los campos asociados al layout
    	final View 				config_categoria_view 	=inflater.inflate(R.layout.activity_config_pyme_categoria,null);
    	final EditText			txtcategoria				=(EditText)		config_categoria_view.findViewById(R.id.txtAddCategoria);
    	Button				btnAddCategoria				=(Button)			config_categoria_view.findViewById(R.id.btnAddCategoria);
    	final ListView 			LCategoriaProducto	=(ListView)		config_categoria_view.findViewById(R.id.LCategoriaProducto);
    	
        //se obtine el controlador del administrador de alerta principal
       	AlertDialog.Builder	oConfig_Categoria=new AlertDialog.Builder(this);
       	
       
       	oConfig_Categoria.setTitle			("Gestión Categoria");
       	oConfig_Categoria.setIcon			(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));  		
       	oConfig_Categoria.setView			(config_categoria_view);	
       	
       	
       	
       	//se valida el resultado si presiono el boton aceptar     	
       	oConfig_Categoria.setPositiveButton("hecho", new DialogInterface.OnClickListener()
    		   {
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						//cerrando el panel de alerta
						dialog.cancel();
					}
					
    		   });
       	
       	//button para agreagar una categoria
       	btnAddCategoria.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// An empty name only shows a toast, and no request is made.
				if(txtcategoria.getText().toString().equals(""))
				{
					Toast toast = Toast.makeText(pContex,"Campo Requerido", Toast.LENGTH_SHORT);
					toast.show();
				}
				else
				{
					//validando el tipo de plan registrado por el cliente
					if((Menu.OSTREGISTER_PYME.GetType().equals("0")&&CategoriaProducto.size()<10)||(Menu.OSTREGISTER_PYME.GetType().equals("1")&&CategoriaProducto.size()<30)||(Menu.OSTREGISTER_PYME.GetType().equals("2")&&CategoriaProducto.size()<50)||(Menu.OSTREGISTER_PYME.GetType().equals("3")&&CategoriaProducto.size()<100))
					{
						// Reached only under the plan limit: type "0" allows fewer than 10
						// categories, "1" fewer than 30, "2" fewer than 50, "3" fewer than 100;
						// for example, type "1" with 30 categories gets the maximum-reached toast,
						// and any other type value always does.
						List<NameValuePair> params=new ArrayList<NameValuePair>();
						// The task is given the ListView and mode "getCategoriaProducto", so the
						// reply to this add request is used to refresh the same list.
						PymeWebServicePHP oPymeWebServiceTaskphp=new PymeWebServicePHP(pContex,LCategoriaProducto,"getCategoriaProducto");
						oPymeWebServiceTaskphp.setParametros(params);
						
		            	params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
		            	params.add(new BasicNameValuePair("name",txtcategoria.getText().toString()));
		            	
		            	// Sends id_pyme and the typed name to the reg_producto_categoria route.
		            	oPymeWebServiceTaskphp.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/reg_producto_categoria");
					}
					else
					{
						Toast toast = Toast.makeText(pContex,"Le informamos que ha alcanzado el maximo registro de categoria de esta cuenta",Toast.LENGTH_SHORT);
		            	toast.show();
					}
					
				}
			}
		});
       	
       	
       	
       	// Tapping a category resolves its id by name and then asks whether to delete it.
       	LCategoriaProducto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(
    				AdapterView<?> parent, View view,
    				int position, long id) {
    			
    			// If CategoriaProducto is null the id becomes "0"; if it is non-null but no name
    			// matches, idcategoria keeps whatever value it had before.
    			if(CategoriaProducto!=null)
    			{
    				for(int i=0; i<CategoriaProducto.size();i++)
	    			{
	    				// Matching is by displayed text, so the first of two categories with the
	    				// same name wins; for example, tapping "Bebidas" takes the id of the first
	    				// entry named "Bebidas".
	    				if(parent.getItemAtPosition(position).toString().equals(CategoriaProducto.get(i).Getname().toString()))
	    				{
	    					idcategoria=CategoriaProducto.get(i).Getid_cat_prod().toString();
	    					// Setting i to the size ends the for loop right after the first match.
	    					i=CategoriaProducto.size();
	    				}
	    			}
    			}
    			else
    			{
    				idcategoria="0";
    			}
    			
    			
    			// A new confirmation dialog is built on every tap, using the idcategoria just
    			// resolved.
    			AlertDialog.Builder oDelete = new AlertDialog.Builder(pContex);
                oDelete.setTitle("Delete Category");
                oDelete.setMessage("Usted esta apunto de eliminar una categoria, Tenga en cuenta que todos los productos que pertenecen a esta categoria seran eliminados junto con la categoria");
                oDelete.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));
                oDelete.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                    	// Delete sends id_pyme and the category id; the reply again refreshes the
                    	// same ListView through mode "getCategoriaProducto".
                    	List<NameValuePair> params=new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
                        params.add(new BasicNameValuePair("id",idcategoria));
                        // The inflated view's context is used, which here is the activity the view
                        // was inflated from.
                        PymeWebServicePHP oPymeWebServiceTaskGET=new PymeWebServicePHP(config_categoria_view.getContext(),LCategoriaProducto,"getCategoriaProducto");
                        oPymeWebServiceTaskGET.setParametros(params);
                        oPymeWebServiceTaskGET.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/delete_producto_categoria");
                       
                    }
                });
                oDelete.setNegativeButton("Cancelar",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        	// Cancel just dismisses, and idcategoria keeps the tapped id.
                        	dialog.dismiss();
                        }
                    });

               AlertDialog alertDialog = oDelete.create();
               alertDialog.show();
                
    			
    			
    		}
    	}); 	
       	
       	
       	
       	
       	
       
        //Se despliega el panel de alerta      
       	oConfig_Categoria.show();
       	//se establece el estado del web service
       	
       	
       	//Se cargan las categorias en la lista
			STConfirmacion.Confirmacion			="0";
		   	// Confirmacion was reset to "0" just above, so listeners that test for "200" ignore
		   	// data until this load answers; the params are empty because the business id travels
		   	// in the URL path.
		   	List<NameValuePair> params=new ArrayList<NameValuePair>();
			PymeWebServicePHP oPymeWebServiceTaskphp=new PymeWebServicePHP(config_categoria_view.getContext(),LCategoriaProducto,"getCategoriaProducto");
			oPymeWebServiceTaskphp.setParametros(params);
        	// The business id is appended as the last path segment of get_producto_categoria.
        	oPymeWebServiceTaskphp.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/get_producto_categoria/"+Menu.OSTREGISTER_PYME.Getid_pyme());
        
    }
    

	
	
	/**
	 * Starts an asynchronous load of the business's product categories into the given Spinner;
	 * RegistrarProducto calls it when the form opens and again from its refresh button.
	 */
	public void getCategoriaProducto(Context pContext,Spinner SPCategoriaProducto) throws JSONException
    {
		
    	// Reset so the Spinner's selection listener does nothing until the reply has been handled.
    	STConfirmacion.Confirmacion			="0";
    	
    	
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// Mode "getCategoriaProducto" is the same one used for the ListView, here paired with a
		// Spinner.
		PymeWebServicePHP oPymeWebServiceTaskphp=new PymeWebServicePHP(pContext,SPCategoriaProducto,"getCategoriaProducto");
		oPymeWebServiceTaskphp.setParametros(params);
        	
        	
        	
        oPymeWebServiceTaskphp.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/get_producto_categoria/"+Menu.OSTREGISTER_PYME.Getid_pyme());
    	
    }
	
	
	
	/**
	 * Layout click handler that opens the product registration form.
	 */
	public void btnGestionProducto(View btnGestionProducto) throws JSONException
    {
		RegistrarProducto();  
    }
	
    /**
     * Builds and shows the product registration form, wires its spinners, checkbox and buttons,
     * then fills the spinners; a product is sent only from the inner add button.
     */
    public void RegistrarProducto()
    {
    	// Reset so a category chosen in an earlier form cannot carry over; the add button stays
    	// blocked until the category spinner resolves a real id.
    	codCategoria="0";
    	LayoutInflater inflater=(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
           	
    	//se obtiene los campos asociados al layout
    	final 		View 			config_product_view 	=inflater.inflate(R.layout.activity_config_pyme_productoadd,null);
    	
    	final  EditText			txtcodigo					=(EditText)		config_product_view.findViewById(R.id.txtCodProducto);
    	final  Spinner			SPCategoriaProducto			=(Spinner)		config_product_view.findViewById(R.id.spcategoriaProducto);
    	final  EditText			txtName						=(EditText)		config_product_view.findViewById(R.id.txtNameProducto);
    	final  EditText			txtQuantity					=(EditText)		config_product_view.findViewById(R.id.txtQuantityProducto);
    	final  EditText			txtDescription				=(EditText)		config_product_view.findViewById(R.id.txtdescriptionProducto);
    	final  EditText			txtFoto						=(EditText)		config_product_view.findViewById(R.id.txtFotoProducto);
    	final  EditText			txtprice					=(EditText)		config_product_view.findViewById(R.id.txtPrecioProducto);
    	final  Spinner			SPStateProducto				=(Spinner)		config_product_view.findViewById(R.id.spStateProducto);
    	final  Spinner			SPTypeMoneyProducto			=(Spinner)		config_product_view.findViewById(R.id.spTypeMoneyProducto);
    	final  CheckBox			CBActiveProducto			=(CheckBox)		config_product_view.findViewById(R.id.cbActiveProducto);
    	Button				btnAddproduct					=(Button)	config_product_view.findViewById(R.id.btnAddProducto);
    	Button				btnAddCategoria					=(Button)	config_product_view.findViewById(R.id.btnAddCategoria2);
    	Button				btnGetCategoria					=(Button)	config_product_view.findViewById(R.id.btnGetCategoria);
    	
        
        //se obtine el controlador del administrador de alerta principal
       	AlertDialog.Builder	oConfig_Product=new AlertDialog.Builder(this);

       	oConfig_Product.setTitle			("Registrar Producto");
       	oConfig_Product.setIcon				(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));  		
       	oConfig_Product.setView				(config_product_view);	 
       	
       	
       	// "Registrar" closes the form and opens a fresh one with empty fields, rather than sending
       	// anything.
       	oConfig_Product.setPositiveButton("Registrar", new DialogInterface.OnClickListener()
   		{
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						//cerrando el panel de alerta
						dialog.cancel();
						RegistrarProducto();
					}
				});
       	
       	// "Gestionar" switches to the lookup dialog for editing or deleting by product code.
       	oConfig_Product.setNeutralButton("Gestionar", new DialogInterface.OnClickListener()
   		{
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						//cerrando el panel de alerta
						dialog.cancel();
						GestionarProductGet();
					}
				});
       	
       	// "Hecho" only closes the form.
       	oConfig_Product.setNegativeButton("Hecho", new DialogInterface.OnClickListener()
  		{
				@Override
				public	void onClick(DialogInterface dialog,int whichButton)
				{
					//cerrando el panel de alerta
					dialog.cancel();
				}
			});
       	
       	//Button para registrar categoria
       	btnAddCategoria.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{	
				// Opens the category dialog on top of the form; new categories show in the spinner
				// only after the refresh button reloads it.
				gestionCategoria();
			}
		});
       	
       	//button para obtener las categoria
		btnGetCategoria.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) 
			{	
				try {
					// Reloads the category spinner; a JSONException is only printed, and the form
					// stays open.
					getCategoriaProducto(config_product_view.getContext(),SPCategoriaProducto);
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		
		//Spinner que carga las categoria de productos
		SPCategoriaProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected 	(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				
				// Ignores selections until the category load has set Confirmacion to "200", so
				// automatic selections made while the list is still empty leave codCategoria at
				// "0".
				if(STConfirmacion.Confirmacion.equals("200"))
				{
					
					// Every non-matching entry met before the match sets "0", the match overwrites
					// it and stops the loop, and no match leaves "0"; for example, with [A id 5, B
					// id 7], choosing B sets "0" at i=0, then "7" at i=1, then stops.
					for(int i=0; i<CategoriaProducto.size();i++)
	    			{
	    				if(parentView.getItemAtPosition(position).toString().equals(CategoriaProducto.get(i).Getname().toString()))
	    				{
	    					codCategoria=CategoriaProducto.get(i).Getid_cat_prod().toString();
	    					i=CategoriaProducto.size();
	    				}
	    				else
	    				{
	    					codCategoria="0";
	    				}
	    			}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) 
			{
				
			}
		});	
		
		//Spinner que carga la lista de monedas
		SPTypeMoneyProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected 	(AdapterView<?> parentView,
					View selectedItemView, int position, long id) 
			{
				// The currency code is the spinner position, so the entry order set by
				// ConfigurePyme.setTypeMoneyProducto defines the codes; for example, the third
				// entry gives "2".
				typeMoney=String.valueOf(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});	
		
		//Spiner que carga el estado de un producto
		SPStateProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected 	(AdapterView<?> parentView,
					View selectedItemView, int position, long id) 
					{
						// Same position-as-code rule for the product state list filled by
						// ConfigurePyme.setStateProducto.
						stateProducto=String.valueOf(position);
					}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});		
		//CheckBox para definir si es producto activo
		CBActiveProducto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
			{
				
				// Checked maps to "1" and unchecked to "0"; nothing is stored until the box
				// actually changes.
				if(isChecked==true)
				{
					activeProduct="1";
				}
				else
				{
					activeProduct="0";
				}
				
			}
		});	
		
		
			// Validates the form and sends the new product; every failure shows a toast and leaves
			// the form open.
			btnAddproduct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Checked first so the user is told to create a category before the field checks
				// run.
				if(codCategoria.equals("0"))
				{
					Toast toast = Toast.makeText(pContex,"Registre una categoria antes \n de registrar un producto", Toast.LENGTH_SHORT);
					toast.show();
				}
				else
				{
					//validando campos
					if(!txtcodigo.getText().toString().equals("")&&
					  !txtName.getText().toString().equals("")&&
					  !txtQuantity.getText().toString().equals("")&&
					  !txtDescription.getText().toString().equals("")&&
					  !txtprice.getText().toString().equals("")&&
					  !txtFoto.getText().toString().equals("")&&
					  !codCategoria.equals("0"))
					{
						
						// Reached only when code, name, quantity, description, price and photo are
						// all non-empty; the photo text must also pass STConfirmacion.isValidUrl.
						if(STConfirmacion.isValidUrl(txtFoto.getText().toString()))
						{
						
							List<NameValuePair> params=new ArrayList<NameValuePair>();
							// Mode "registrar_product" with no view to refresh; the task decides
							// what the reply does.
							PymeWebServicePHP oPymeWebServiceTaskphp=new PymeWebServicePHP(pContex,"registrar_product");
							oPymeWebServiceTaskphp.setParametros(params);
							params.add(new BasicNameValuePair("cod_producto",txtcodigo.getText().toString()));
							params.add(new BasicNameValuePair("name",txtName.getText().toString()));
							params.add(new BasicNameValuePair("quantity",txtQuantity.getText().toString()));
							params.add(new BasicNameValuePair("description",txtDescription.getText().toString()));
							params.add(new BasicNameValuePair("foto",txtFoto.getText().toString()));
							params.add(new BasicNameValuePair("id_prod_categoria",codCategoria));
							params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
							// type is the business's account plan from the stored record, not a
							// field of this form.
							params.add(new BasicNameValuePair("type",Menu.OSTREGISTER_PYME.GetType()));
							// active, state and type_money come from the static fields; active
							// keeps its previous value, or null, when the checkbox was not touched
							// in this form.
							params.add(new BasicNameValuePair("active",activeProduct));
							params.add(new BasicNameValuePair("state",stateProducto));
							
							//se almacena el precio del producto
							params.add(new BasicNameValuePair("price",txtprice.getText().toString()));
							params.add(new BasicNameValuePair("type_money",typeMoney));
							// Sends the pairs to the reg_producto route.
							oPymeWebServiceTaskphp.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/reg_producto");
						}
						else
						{
							Toast toast = Toast.makeText(pContex,"Formato URL Incorrecto", Toast.LENGTH_SHORT);
			            	toast.show();
						}

					}
					else
					{
						Toast toast = Toast.makeText(pContex,"Campos Requeridos", Toast.LENGTH_SHORT);
		            	toast.show();
					}
					
				}
				
			}
		});
       	
       	
    	
       	
        //Se despliega el panel de alerta      
       	oConfig_Product.show();
       	// The spinners are filled only after show(); state and currency lists come from
       	// ConfigurePyme, categories from the server.
       	ConfigurePyme.setStateProducto(config_product_view.getContext(), SPStateProducto);
       	ConfigurePyme.setTypeMoneyProducto(config_product_view.getContext(), SPTypeMoneyProducto);
       	
       	try {
			// The initial category load; a JSONException is only printed.
			getCategoriaProducto(config_product_view.getContext(), SPCategoriaProducto);
		} catch (JSONException e) {
			e.printStackTrace();
		}
       	
       
       	
       	
    }
    /**
     * Builds and shows a dialog that looks up a product by code for editing, or deletes it by
     * code.
     */
    public void GestionarProductGet()
    {
    	LayoutInflater inflater=(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        
    	//se obtiene los campos asociados al layout
    	final View 				config_product_view 	=inflater.inflate(R.layout.activity_config_productoget,null);
    	final EditText			txtcodigo					=(EditText)		config_product_view.findViewById(R.id.txtCodProductoGet);
    	Button				btnEditProduct					=(Button)	config_product_view.findViewById(R.id.btnEditProduct);
    	Button				btnDeleteProduct					=(Button)	config_product_view.findViewById(R.id.btnDeleteProduct);
    	
        //se obtine el controlador del administrador de alerta principal
       	AlertDialog.Builder	oConfig_Product=new AlertDialog.Builder(this);

       	oConfig_Product.setTitle			("Gestiónar Productos");
       	oConfig_Product.setIcon				(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));  		
       	oConfig_Product.setView				(config_product_view);	 
       	
       	// "Registrar" closes this dialog and opens an empty product registration form.
       	oConfig_Product.setPositiveButton("Registrar", new DialogInterface.OnClickListener()
  		{
				@Override
				public	void onClick(DialogInterface dialog,int whichButton)
				{
					//cerrando el panel de alerta
					dialog.cancel();
					RegistrarProducto();
				}
			});
       	// "Gestionar" closes and reopens this dialog, which clears the code field.
       	oConfig_Product.setNeutralButton("Gestionar", new DialogInterface.OnClickListener()
  		{
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						//cerrando el panel de alerta
						dialog.cancel();
						GestionarProductGet();
					}
				});
       	
       	oConfig_Product.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
   		{
				@Override
				public	void onClick(DialogInterface dialog,int whichButton)
				{
					//cerrando el panel de alerta
					dialog.cancel();
				}
				
		});
       	
       	
		btnEditProduct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// An empty code only shows a toast.
				if(txtcodigo.getText().toString().equals(""))
				{
					Toast toast = Toast.makeText(pContex,"Campo Requerido", Toast.LENGTH_SHORT);
					toast.show();
				}
				else
				{
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					// Mode "getProductoEdit" with no view attached; the task decides from the mode
					// what to do with the product returned.
					PymeWebServicePHP oPymeWebServiceTaskphp=new PymeWebServicePHP(pContex,"getProductoEdit");
					oPymeWebServiceTaskphp.setParametros(params);
					
					params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
					params.add(new BasicNameValuePair("cod_producto",txtcodigo.getText().toString()));
					
					
					// Sends id_pyme and cod_producto to get_producto_edit.
					oPymeWebServiceTaskphp.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/get_producto_edit");
					
					
														
				}
				
			}
		});	
		
		
		//Button que setea la llamada de un producto para luego ser eliminado
		btnDeleteProduct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(txtcodigo.getText().toString().equals(""))
				{
					Toast toast = Toast.makeText(pContex,"Campo Requerido", Toast.LENGTH_SHORT);
					toast.show();
				}
				else
				{
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					// Delete uses the same mode as edit; only the route below differs.
					PymeWebServicePHP oPymeWebServiceTaskphp=new PymeWebServicePHP(pContex,"getProductoEdit");
					oPymeWebServiceTaskphp.setParametros(params);
					
					params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
					params.add(new BasicNameValuePair("cod_producto",txtcodigo.getText().toString()));
					
					
					// Sends id_pyme and cod_producto to the delete_producto route, with no extra
					// confirmation step.
					oPymeWebServiceTaskphp.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/delete_producto");
					
				}
				
			}
		});	
		
		
		
        //Se despliega el panel de alerta      
       	oConfig_Product.show();

    }
    
    
    
    
    
    
    
    /**
     * Closes this activity and returns to the one below it on the back stack.
     */
    public void home_menu(View btnhome_menu)
	{
    		this.finish();
	}
    
    
    
    /**
     * Layout click handler that opens the account form first; the category-link dialog is reached
     * from its "Categoria" button.
     */
    public void btnGestionPyme(View btnGestionPyme)
    {
    	GestionarCuentaPyme();
    }
    /**
     * Builds the dialog that links the business to store categories: a spinner of all store
     * categories, an add button, and a list of linked ones whose items can be tapped for removal.
     */
    public void GestionarCategoriaPyme()
	{
		// Uses pContex, which is this activity, so it behaves the same as calling getSystemService
		// directly.
		LayoutInflater inflater=(LayoutInflater)pContex.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
           	
    	//se obtiene los campos asociados al layout
    	final View 				config_categoria_view 		=inflater.inflate(R.layout.activity_config_pyme_clases,null);
    	final ListView 			lCategoriaPyme				=(ListView)	config_categoria_view.findViewById(R.id.LCategoriaPyme);
    	final Spinner			SPCategoriaPyme				=(Spinner)	config_categoria_view.findViewById(R.id.spClasePyme);
    	final Button			btnAddcategoria				=(Button)	config_categoria_view.findViewById(R.id.btnAddClase);
    	
        //se obtine el controlador del administrador de alerta principal
       	AlertDialog.Builder	oConfig_Categoria=new AlertDialog.Builder(pContex);
       	
       	oConfig_Categoria.setTitle			("Gestion Categorias ");
       	oConfig_Categoria.setMessage		("Seleccione las categoria que \n se relacionan a su empresa");
       	oConfig_Categoria.setIcon			(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));  		
       	oConfig_Categoria.setView			(config_categoria_view);	 	
       	
       	
       	// "Cuenta" switches to the account form, while "Categoria" rebuilds this dialog, which
       	// reloads both lists.
       	oConfig_Categoria.setPositiveButton("Cuenta", new DialogInterface.OnClickListener()
      	{
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						//cerrando el panel de alerta
						dialog.cancel();
						GestionarCuentaPyme();
					}
			});
    	oConfig_Categoria.setNeutralButton("Categoria", new DialogInterface.OnClickListener()
      	{
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						dialog.cancel();
						GestionarCategoriaPyme();
					}
			});
    	oConfig_Categoria.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
		{
				@Override
				public	void onClick(DialogInterface dialog,int whichButton)
				{
					//cerrando el panel de alerta
					dialog.cancel();
				}
		});
       	
       	
       	
       	//al seleccionar una categoria se pide confirmar su eliminacion
       	lCategoriaPyme.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view,
					int position, long id) 
			{

    			// Looks up the tapped name in Menu.STCategoriaStore and takes Getid; null store
    			// data gives "0", and no match keeps the previous idcategoria.
    			if(Menu.STCategoriaStore!=null)
    			{
    				for(int i=0; i<Menu.STCategoriaStore.size();i++)
	    			{
	    				if(parent.getItemAtPosition(position).toString().equals(Menu.STCategoriaStore.get(i).Getname().toString()))
	    				{
	    					idcategoria=Menu.STCategoriaStore.get(i).Getid().toString();
	    					// Ends the loop at the first matching name.
	    					i=Menu.STCategoriaStore.size();
	    				}
	    			}
    			}
    			else
    			{
    				idcategoria="0";
    			}
    			
    			
    			AlertDialog.Builder oDelete = new AlertDialog.Builder(pContex);
                oDelete.setTitle("Delete Categoria");
                oDelete.setMessage("Usted esta apunto de eliminar una categoria, Tenga en cuenta que no podra ser visible por los usuarios cuando busquen por esta categoría");
                oDelete.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));
                oDelete.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                    	// Removal sends id_pyme and id_categoria to delete_pyme_categoria; mode
                    	// "getClasePyme" makes the reply refresh the linked list.
                    	List<NameValuePair> params=new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
                        params.add(new BasicNameValuePair("id_categoria",idcategoria));
                        PymeWebServicePHP oPymeWebServiceTaskGET=new PymeWebServicePHP(config_categoria_view.getContext(),lCategoriaPyme,"getClasePyme");
                        oPymeWebServiceTaskGET.setParametros(params);
                        oPymeWebServiceTaskGET.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/delete_pyme_categoria");	
                    }
                });
                oDelete.setNegativeButton("Cancelar",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        	// Cancel keeps the tapped id in idcategoria, so a following add would
                        	// use it.
                        	dialog.dismiss();
                        }
                    });

               AlertDialog alertDialog = oDelete.create();
               alertDialog.show();
                
    			
    			
    		}
    	});	 
       	

       	// Add sends whatever idcategoria holds, normally set by the spinner below but overwritten
       	// by any list tap since then.
       	btnAddcategoria.setOnClickListener(new View.OnClickListener() {
       		
			
			@Override
			public void onClick(View v) 
			{
				List<NameValuePair> params=new ArrayList<NameValuePair>();
               params.add(new BasicNameValuePair("id_pyme",Menu.OSTREGISTER_PYME.Getid_pyme()));
               params.add(new BasicNameValuePair("id_categoria",idcategoria));
               PymeWebServicePHP oPymeWebServiceTaskGET=new PymeWebServicePHP(config_categoria_view.getContext(),lCategoriaPyme,"getClasePyme");
               oPymeWebServiceTaskGET.setParametros(params);
               // Sends the pairs to reg_pyme_categoria; the reply refreshes the linked list.
               oPymeWebServiceTaskGET.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/reg_pyme_categoria");
				
			}
		});
       	
       	
       	
       	// Resolves the selected store category to its id with the same first-match search; null
       	// store data gives "0".
       	SPCategoriaPyme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			

			@Override
			public void onItemSelected 	(AdapterView<?> parentView,
					View selectedItemView, int position, long id) 
			{
				if(Menu.STCategoriaStore!=null)
				{
					
					for(int i=0; i<Menu.STCategoriaStore.size();i++)
	    			{
	    				if(parentView.getItemAtPosition(position).toString().equals(Menu.STCategoriaStore.get(i).Getname().toString()))
	    				{
	    					idcategoria=Menu.STCategoriaStore.get(i).Getid().toString();
	    					i=Menu.STCategoriaStore.size();
	    				}
	    			}
				}
				else
				{
					idcategoria="0";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) 
			{
			}
		});
       	
       	
       	
       	//Se despliega el panel de alerta      
       	oConfig_Categoria.show();
       	
       	// Store categories are downloaded only while Menu.STCategoriaStore is null; otherwise
       	// RegistroPyme.getCategoria fills the spinner, with null as its third argument.
       	if(Menu.STCategoriaStore==null)
		{
		   List<NameValuePair> params=new ArrayList<NameValuePair>();
           PymeWebServicePHP oPymeWebServiceTaskGET=new PymeWebServicePHP(config_categoria_view.getContext(),SPCategoriaPyme,"getCategoriaStore");
           oPymeWebServiceTaskGET.setParametros(params);
           oPymeWebServiceTaskGET.execute("http://gplaces.example/GPlaceS/index.php"+"/Categoria_Pyme"+"/GetCategoria");
		}
		else
		{
			RegistroPyme oRegistroPyme=new RegistroPyme();
			oRegistroPyme.getCategoria(config_categoria_view.getContext(),SPCategoriaPyme,null);
		}
       	
       	
       	
       	
       	
		//se procede a obtener la lista de categoria asociadas
		   List<NameValuePair> params=new ArrayList<NameValuePair>();
           // Always loads the business's linked categories into the list, using the business id as
           // the last path segment.
           PymeWebServicePHP oPymeWebServiceTaskGET=new PymeWebServicePHP(config_categoria_view.getContext(),lCategoriaPyme,"getClasePyme");
           oPymeWebServiceTaskGET.setParametros(params);
           oPymeWebServiceTaskGET.execute("http://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/get_pyme_categoria/"+Menu.OSTREGISTER_PYME.Getid_pyme());
	}
	 /**
	  * Builds the account form filled from the stored business record, wires its buttons and
	  * spinners, and sends an update only when every check passes and the plan code is "0".
	  */
	 public void GestionarCuentaPyme()
	 {
		 LayoutInflater inflater=(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	           	
	    	//se obtiene los campos asociados al layout
	    	final 		View 			config_Cuenta_view 		=inflater.inflate(R.layout.activity_panel_empresa,null);
	    	final Spinner		typeCuenta				=(Spinner) 		config_Cuenta_view.	findViewById(R.id.spTipoCuenta);
	    	final EditText 	IdPyme				=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtIDPymes);
	    	final EditText 	txtPassWord					=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtPassword);
	    	final EditText 	txtPassWordAgain			=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtPasswordAgain);
	    	final EditText 	Name				=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtName);
	    	final EditText 	Descripcion				=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtDescripcion);
	    	final EditText 	Contrato				=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtContrato);
	    	final EditText 	latitud				=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtLatitud);
	    	final EditText 	longitud				=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtLongitud);
	    	final Spinner 	listaPaise				=(Spinner) 	config_Cuenta_view.	findViewById(R.id.cbPaises);
	    	final EditText 	Telefono					=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtTelefono);
	    	final EditText  Email					=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtEmail);
	    	final EditText  EmailPaypal					=(EditText) 	config_Cuenta_view.	findViewById(R.id.txtEmailPaypal);
	    	final EditText 	pageWeb				       =(EditText) 	config_Cuenta_view.	findViewById(R.id.txtPageWeb);
	    	final EditText 	GetLogo				       =(EditText) 	config_Cuenta_view.	findViewById(R.id.txtGetLogo);
	    	final EditText 	adress				       =(EditText) 	config_Cuenta_view.	findViewById(R.id.txtDireccion);
	    	final ImageView  imageLogo							=(ImageView)    config_Cuenta_view.	findViewById(R.id.ivImagenLogo);
	    	final Button    btnGetLogo							=(Button) 		config_Cuenta_view.	findViewById(R.id.btnGetLogo);
	    	final Button    btnGetPosition						=(Button) 		config_Cuenta_view.	findViewById(R.id.btnObtenerPosicion);
	    	final Button 	btnActualizar						=(Button) 		config_Cuenta_view.	findViewById(R.id.btnRegisterPyme);
	    	final Button 	btnRestablecer						=(Button) 		config_Cuenta_view.	findViewById(R.id.btnCancelPyme);
	    	final Button    btnPaypal							=(Button)		config_Cuenta_view.	findViewById(R.id.btnPayapl);
	    	
	    	// Button ids named for registration are relabelled so the same layout serves as an
	    	// edit form.
	    	btnActualizar.	setText("Actualizar");
	    	btnRestablecer.	setText("Restablecer");
	    	
	        //se obtine el controlador del administrador de alerta principal
	       	AlertDialog.Builder	oConfig_Cuenta=new AlertDialog.Builder(this);
	       	
	       	oConfig_Cuenta.setTitle			("Gestion Cuenta");
	       	oConfig_Cuenta.setIcon			(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));  		
	       	oConfig_Cuenta.setView			(config_Cuenta_view);	 	
	       	
	       	
	       	//valores actuales de la configuración del cliente
	   		ConfigurePyme.setTipoCuenta(pContex, typeCuenta);
	   		// The selection index equals the plan code, for example type "2" selects the third
	   		// entry; this relies on setTipoCuenta listing the plans in that order, and
	   		// Integer.valueOf throws if type is not numeric.
	   		typeCuenta.setSelection(Integer.valueOf(Menu.OSTREGISTER_PYME.GetType()));
			IdPyme.setText(Menu.OSTREGISTER_PYME.getCode_pyme());
			// The password is prefilled into both fields, so the match check passes unless the
			// user edits only one of them.
			txtPassWord.setText(Menu.OSTREGISTER_PYME.GetPass());
			txtPassWordAgain.setText(Menu.OSTREGISTER_PYME.GetPass());
			Name.setText(Menu.OSTREGISTER_PYME.Getname());
			Descripcion.setText(Menu.OSTREGISTER_PYME.GetDescription());
			Contrato.setText(Menu.OSTREGISTER_PYME.Getcontrato());
			latitud.setText(Menu.OSTREGISTER_PYME.GetLatitud());
			longitud.setText(Menu.OSTREGISTER_PYME.GetLongitud());
			Telefono.setText(Menu.OSTREGISTER_PYME.GetTel1());
			Email.setText(Menu.OSTREGISTER_PYME.GetEmail());
			EmailPaypal.setText(Menu.OSTREGISTER_PYME.GetEmail_Paypal());
			pageWeb.setText(Menu.OSTREGISTER_PYME.GetPageWeb());
			GetLogo.setText(Menu.OSTREGISTER_PYME.GetLogoPyme());
			adress.setText(Menu.OSTREGISTER_PYME.GetAdress());
	   		//se procede a cargar la lista de paises
	   		List<NameValuePair> params=new ArrayList<NameValuePair>();
	   		// Countries load asynchronously into listaPaise through mode "getPais"; until that
	   		// load sets "200", CodPais stays "0" and the update is refused.
	   		PymeWebServicePHP oPymeWebServicePHP=new PymeWebServicePHP(pContex,listaPaise,"getPais");
	        oPymeWebServicePHP.setParametros(params);
			oPymeWebServicePHP.execute("http://gplaces.example/GPlaceS/index.php"+"/Categoria_Pyme"+"/GetPais");
				
			ImageDownloader  DescargarImagen=new   ImageDownloader();
			// Shows a preview of the logo from the stored URL as soon as the form is built.
			DescargarImagen.download(GetLogo.getText().toString(), imageLogo);
	       
	       	// "Cuenta" closes and rebuilds this form, discarding unsaved edits.
	       	oConfig_Cuenta.setPositiveButton("Cuenta", new DialogInterface.OnClickListener()
	      	{
						@Override
						public	void onClick(DialogInterface dialog,int whichButton)
						{
							//cerrando el panel de alerta
							dialog.cancel();
							GestionarCuentaPyme();
						}
				});
	    	// "Categoria" switches to the store-category link dialog.
	    	oConfig_Cuenta.setNeutralButton("Categoria", new DialogInterface.OnClickListener()
	      	{
						@Override
						public	void onClick(DialogInterface dialog,int whichButton)
						{
							dialog.cancel();
							GestionarCategoriaPyme();
						}
				});
	    	oConfig_Cuenta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
			{
					@Override
					public	void onClick(DialogInterface dialog,int whichButton)
					{
						//cerrando el panel de alerta
						dialog.cancel();
					}
			});


			// Reloads the preview from the URL currently typed, so a new logo URL can be checked
			// before saving.
			btnGetLogo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ImageDownloader  DescargarImagen=new   ImageDownloader();
					DescargarImagen.download(GetLogo.getText().toString(), imageLogo);
				}
			});
			
			
			// Only explains how to copy coordinates from the map screen; nothing in the form is
			// filled.
			btnGetPosition.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder oAlert=new AlertDialog.Builder(pContex);
					oAlert.setTitle("Alert GetPosicion");
					oAlert.setMessage("Atencion: Por el momento en la gestion de la cuenta no dispondremos del mapa para cambiar su posicion, para cambiarla de forma manual siga los siguientes pasos: \n\n1.Vaya al menu inicio y haga click en el icono del mapa \n2.haga click en su nueva posicion y se dibujara un icono \n3.Haga click en el icono dibujado y Copie su nueva coordenadas \n4.Vuelva al panel de configuracion y digite sus coordenadas manualmente.");
					oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));
					oAlert.setPositiveButton("Aceptar",
					new DialogInterface.OnClickListener() 
					{
						public void onClick	(DialogInterface dialog, int which) 
						{
							
							// Closing the notice also shows a short thank-you toast.
							dialog.dismiss();
							
							//mostrando advertencia
							 Toast toast = Toast.makeText(pContex, "Gracias De GPlaceS",Toast.LENGTH_SHORT);
							         toast.show();
							}
					});
					AlertDialog alertDialog = oAlert.create();
                    alertDialog.show();
					
				}
			});
			
			typeCuenta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    			@Override
    			public void onItemSelected 	(AdapterView<?> parent, View view,
    					int position, long id) {

    				if(parent.getItemAtPosition(position).toString()=="Free Account")
    				{
    					tipoCuenta="0";
    				}
    				else if(parent.getItemAtPosition(position).toString()=="Basic Account")
    				{
    					tipoCuenta="1";
    				}
    				else if(parent.getItemAtPosition(position).toString()=="Advance Account")
    				{
    					tipoCuenta="2";
    				}
    				else if(parent.getItemAtPosition(position).toString()=="Premium Account")
    				{
    					tipoCuenta="3";
    				}
    				else 
    				{
    					tipoCuenta="-1";
    				}
    			}
    			@Override
    			public void onNothingSelected(AdapterView<?> parentView) {

    			}
    		});

			
			
			listaPaise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				

				@Override
				public void onItemSelected 	(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {

					// Before the country load answers, any selection sets CodPais to "0";
					// afterwards the selected name is looked up in PanelEmpresa.paises.
					if(STConfirmacion.Confirmacion.equals("200"))
					{
						for(int i=0; i<PanelEmpresa.paises.size();i++)
		    			{
		    				
							if(parentView.getItemAtPosition(position).toString().equals(PanelEmpresa.paises.get(i).Getname().toString()))
		    				{
		    					// Takes the id of the first country with the same name, and
		    					// setting i to the size ends the loop.
		    					CodPais=PanelEmpresa.paises.get(i).Getid().toString();
		    					i=PanelEmpresa.paises.size();
		    				}
		    			}
					}
					else
					{
						CodPais="0";
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
				}
			});
			
			
			//button para reintar campos de cuenta
			btnRestablecer.setOnClickListener(new View.OnClickListener() {
				// Restores every text field and the plan spinner from the stored record; CodPais
				// and the logo preview are left as they are.
				@Override
				public void onClick(View v) 
				{
					//valores actuales de la configuración del cliente
					ConfigurePyme.setTipoCuenta(pContex, typeCuenta);
			   		typeCuenta.setSelection(Integer.valueOf(Menu.OSTREGISTER_PYME.GetType()));
					IdPyme.setText(Menu.OSTREGISTER_PYME.getCode_pyme());
					txtPassWord.setText(Menu.OSTREGISTER_PYME.GetPass());
					txtPassWordAgain.setText(Menu.OSTREGISTER_PYME.GetPass());
					Name.setText(Menu.OSTREGISTER_PYME.Getname());
					Descripcion.setText(Menu.OSTREGISTER_PYME.GetDescription());
					Contrato.setText(Menu.OSTREGISTER_PYME.Getcontrato());
					latitud.setText(Menu.OSTREGISTER_PYME.GetLatitud());
					longitud.setText(Menu.OSTREGISTER_PYME.GetLongitud());
					Telefono.setText(Menu.OSTREGISTER_PYME.GetTel1());
					Email.setText(Menu.OSTREGISTER_PYME.GetEmail());
					EmailPaypal.setText(Menu.OSTREGISTER_PYME.GetEmail_Paypal());
					pageWeb.setText(Menu.OSTREGISTER_PYME.GetPageWeb());
					GetLogo.setText(Menu.OSTREGISTER_PYME.GetLogoPyme());
					adress.setText(Menu.OSTREGISTER_PYME.GetAdress());
					
				}
			});	
			
			
			//METODO SET PARA ACTUALIZAR LA CUENTA 
			btnActualizar.setOnClickListener(new View.OnClickListener() {
			

				@Override
				public void onClick(View v) 
				{
					//validando el rango de la cuenta a actualizar
					if(tipoCuenta=="0")
					{
						
						// Both password fields must be non-empty and equal; for example, "abc" and
						// "abd" fail with "invalid Password".
						if(!txtPassWord.getText().toString().equals("")&&
						   !txtPassWordAgain.getText().toString().equals("")&&
						   txtPassWord.getText().toString().equals(txtPassWordAgain.getText().toString()))
						{
							// The main email must pass STConfirmacion.isValidEmail and be
							// non-empty.
							if(STConfirmacion.isValidEmail(Email.getText().toString())&&Email.length()>0)
							{
								// pageWeb is the only text field not required; an unresolved
								// country ("0") also fails this check.
								if(!IdPyme.getText().toString().equals("")&&
								   !Name.getText().toString().equals("")&&
								   !Descripcion.getText().toString().equals("")&&
								   !Contrato.getText().toString().equals("")&&
								   !adress.getText().toString().equals("")&&
								   !Telefono.getText().toString().equals("")&&
								   !GetLogo.getText().toString().equals("")&&
								   !CodPais.equals("0")&&
								   !longitud.getText().toString().equals("")&&
								   !latitud.getText().toString().equals(""))
								{
									// The payment email field (EmailPaypal) is required and must
									// also pass the email check.
									if(STConfirmacion.isValidEmail(EmailPaypal.getText().toString())&&EmailPaypal.length()>0)
									{
										
										// The logo text must pass isValidUrl before anything is
										// sent.
										if(STConfirmacion.isValidUrl(GetLogo.getText().toString()))
										{
											List<NameValuePair> params=new ArrayList<NameValuePair>();
											// Keys are sent exactly as written, including
											// "lactitud"; renaming one changes the field the
											// server receives.
											params.add(new BasicNameValuePair("id",Menu.OSTREGISTER_PYME.Getid_pyme().toString()));
								            params.add(new BasicNameValuePair("cod_pyme",IdPyme.getText().toString()));
								            params.add(new BasicNameValuePair("passWord",txtPassWord.getText().toString()));
								            params.add(new BasicNameValuePair("name",Name.getText().toString()));
								            params.add(new BasicNameValuePair("telefono",Telefono.getText().toString()));
								            params.add(new BasicNameValuePair("email",Email.getText().toString()));
								            params.add(new BasicNameValuePair("email_paypal",EmailPaypal.getText().toString()));
								            params.add(new BasicNameValuePair("page_web",pageWeb.getText().toString()));
								            params.add(new BasicNameValuePair("adress",adress.getText().toString()));
								            params.add(new BasicNameValuePair("lactitud",latitud.getText().toString()));
								            params.add(new BasicNameValuePair("longitud",longitud.getText().toString()));
								            params.add(new BasicNameValuePair("id_pais",CodPais));
								            params.add(new BasicNameValuePair("description",Descripcion.getText().toString()));
								            params.add(new BasicNameValuePair("contract",Contrato.getText().toString()));
								            params.add(new BasicNameValuePair("imagen",GetLogo.getText().toString()));
											params.add(new BasicNameValuePair("type",tipoCuenta));
								            // The update uses task mode "login", so the reply is
								            // handled as that mode defines.
								            PymeWebServicePHP oPyme=new PymeWebServicePHP(pContex,"login");
								    		
								            oPyme.setParametros(params);
								    		// Sends the update to the Pymes/updated_pyme route
								    		// over HTTPS.
								    		oPyme.execute("https://gplaces.example/GPlaceS/index.php"+"/Pymes"+"/updated_pyme");
								    		
										}
										else
										{
											Toast toast = Toast.makeText(pContex,"Formato URL Incorrecto", Toast.LENGTH_SHORT);
							            	toast.show();
										}
										
									
									}
									else
									{
										Toast toast = Toast.makeText(pContex,"Email Paypal incorrecto, Nota: sin espacios", Toast.LENGTH_SHORT);
						            	toast.show();
									}
									
								}
								else
								{
									Toast toast = Toast.makeText(pContex,"Campos Requeridos", Toast.LENGTH_SHORT);
					            	toast.show();
								}
							}
							else
							{
								Toast toast = Toast.makeText(pContex,"invalid email", Toast.LENGTH_SHORT);
				            	toast.show();
							}
						}
						else
						{
							Toast toast = Toast.makeText(pContex,"invalid Password", Toast.LENGTH_SHORT);
			            	toast.show();
						}
						
						
					}
					else
					{
						
						// Any other plan code only shows a notice that just the free plan is
						// offered, and nothing is sent.
						AlertDialog.Builder oAlert=new AlertDialog.Builder(pContex);
						oAlert.setTitle("Alert Account Plan");
						oAlert.setMessage("Le informamos que por el momento \n solo disponemos de la Free Account \n por lo que muy pronto dispondremos \n de los de mas planes.");
						oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/preferences_system", null, pContex.getPackageName())));
						oAlert.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() 
						{
							public void onClick	(DialogInterface dialog, int which) 
							{
								
								dialog.dismiss();
								
								//mostrando advertencia
								 Toast toast = Toast.makeText(pContex, "Gracias De GPlaceS",Toast.LENGTH_SHORT);
								         toast.show();
								}
						});
						AlertDialog alertDialog = oAlert.create();
	                    alertDialog.show();
					}
					
				}
			});	
			
			// Fills the payment email field with a fixed address; the user still has to press
			// Actualizar to send it.
			btnPaypal.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//se carga un correo predeterminado
					EmailPaypal.setText("pagos@tienda.example");
				}
			});	
	       
	       	//Se despliega el panel de alerta      
	       	oConfig_Cuenta.show();
	}
	
}
