/*
 * Turns JSON rows returned by the PHP web service into app state and on-screen feedback for a
 * registered pyme. The handlers login, state_pyme and Register_login act only when the array is
 * non-null and the shared status STConfirmacion.Confirmacion equals "200": they copy the row
 * fields into one STRegistroPyme, publish it through the static fields of Menu and mark the
 * session as "enterprise"; any other outcome shows a toast built by codeInformativo.
 * Register_login also opens a category dialog whose spinner, add button and list start further
 * PymeWebServicePHP requests, and those results come back through getClasePyme. The static helpers
 * fill spinners with fixed labels and map stored integer codes back to the same labels.
 */
package com.map.appgoogle.CapaLogica;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.Config_Pyme;
import com.map.appgoogle.Estructuras.STConfirmacion;
import com.map.appgoogle.Estructuras.STRegistroPyme;
import com.map.appgoogle.Menu;
import com.map.appgoogle.PanelEmpresa;
import com.map.appgoogle.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from idcategoria it keeps no state of its own; every other value it reads or writes lives
 * in static fields of Menu, PanelEmpresa, Config_Pyme and STConfirmacion. Because it changes
 * views, each method must run on the Android main thread.
 */
public class ConfigurePyme {

    /**
     * With status "200" and at least one row, it fills the record, makes the pyme the current
     * session in place of any user account, swaps the login button to the logout drawable and
     * greets by name. An empty array means no matching account. A null array or any other status
     * goes to the error toast.
     */
    public void login( Context pContex ,JSONArray pJSONArray)
    {

        STRegistroPyme oSTRegistroPyme = new STRegistroPyme();

        // Confirmacion is a static status shared with the web service task, so it must be set
        // before this callback runs. A null array takes the error branch even when the status is
        // "200".
        if( pJSONArray != null && STConfirmacion.Confirmacion.equals("200") )
        {
            if( pJSONArray.length() > 0 )
            {
                // Every row writes into the same object, so with several rows the last row's
                // values remain. A missing key makes getString throw JSONException at that key:
                // the fields set earlier stay, the rest of that row is skipped, and the loop goes
                // on to the next row.
                for (int i = 0; i < pJSONArray.length(); i++) {
                    JSONObject json_data = null;
                    try {
                        json_data = pJSONArray.getJSONObject(i);
                        oSTRegistroPyme.setCountry(json_data.getString("id_pais"));
                        oSTRegistroPyme.setEmail_Paypal(json_data.getString("email_paypal"));

                        oSTRegistroPyme.setType(json_data.getString("type"));
                        oSTRegistroPyme.setActive(json_data.getString("active"));
                        oSTRegistroPyme.setCreated_at(json_data.getString("created_at"));
                        oSTRegistroPyme.setUpdated_at(json_data.getString("updated_at"));
                        oSTRegistroPyme.setAdress( json_data.getString("adress"));
                        oSTRegistroPyme.setcontrato(json_data.getString("contract"));
                        oSTRegistroPyme.setDescription(json_data.getString("description"));
                        oSTRegistroPyme.setEmail(json_data.getString("email"));

                        oSTRegistroPyme.setId_pyme(json_data.getString("id"));
                        oSTRegistroPyme.setCode_pyme(json_data.getString("cod_pyme"));
                        oSTRegistroPyme.setLogoPyme(json_data.getString("imagen"));

                        // The key is "lactitud", unlike the setter name. If the response lacks
                        // this exact key, getString throws and the fields after it in the row stay
                        // unset.
                        oSTRegistroPyme.setLatitud(json_data.getString("lactitud"));
                        oSTRegistroPyme.setLongitud(json_data.getString("longitud"));
                        oSTRegistroPyme.setName(json_data.getString("name"));
                        oSTRegistroPyme.setPageWeb(json_data.getString("page_web"));
                        oSTRegistroPyme.setPass(json_data.getString("passWord"));
                        oSTRegistroPyme.setTel1(json_data.getString("telefono"));
                        oSTRegistroPyme.setState(json_data.getString("state"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Clearing the user record keeps only one kind of account logged in at a time, and
                // LOGIN_TYPE records which kind it is.
                Menu.OSTREGISTER_USUARIO = null;
                Menu.OSTREGISTER_PYME = oSTRegistroPyme;
                Menu.LOGIN_TYPE = "enterprise";
                // The drawable is found by name at runtime through getIdentifier. If no "hlogout"
                // resource exists, the id is 0 and getDrawable throws Resources.NotFoundException.
                Menu.btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogout", null, pContex.getPackageName())));

                // Getname is read after the loop, so the greeting uses the name from the last row
                // parsed.
                Toast toast =
                        Toast.makeText(pContex.getApplicationContext(),
                                "Bienvenido " + oSTRegistroPyme.Getname(), Toast.LENGTH_SHORT);
                toast.show();


            }
            else {
                Toast toast =
                        Toast.makeText(pContex.getApplicationContext(),
                                "Usuario No existe", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        else
        {
            // codeInformativo turns the status code into a message. When the array was null but
            // the status was "200", the message is the one for "200".
            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);

            Toast toast =
                    Toast.makeText(pContex.getApplicationContext(),
                            "error: "+ msjError, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Does the same parsing and session update as login, then shows the pyme's state on
     * Config_Pyme.btnState. Unlike login, it leaves the login button alone and shows nothing at
     * all when the array is empty.
     */
    public void state_pyme( Context pContex ,JSONArray pJSONArray)
    {

        STRegistroPyme oSTRegistroPyme = new STRegistroPyme();

        if( pJSONArray != null && STConfirmacion.Confirmacion.equals("200") )
        {
            if( pJSONArray.length() > 0 )
            {
                for (int i = 0; i < pJSONArray.length(); i++) {
                    JSONObject json_data = null;
                    try {
                        json_data = pJSONArray.getJSONObject(i);
                        oSTRegistroPyme.setCountry(json_data.getString("id_pais"));
                        oSTRegistroPyme.setEmail_Paypal(json_data.getString("email_paypal"));

                        oSTRegistroPyme.setType(json_data.getString("type"));
                        oSTRegistroPyme.setActive(json_data.getString("active"));
                        oSTRegistroPyme.setCreated_at(json_data.getString("created_at"));
                        oSTRegistroPyme.setUpdated_at(json_data.getString("updated_at"));
                        oSTRegistroPyme.setAdress( json_data.getString("adress"));
                        oSTRegistroPyme.setcontrato(json_data.getString("contract"));
                        oSTRegistroPyme.setDescription(json_data.getString("description"));
                        oSTRegistroPyme.setEmail(json_data.getString("email"));

                        oSTRegistroPyme.setId_pyme(json_data.getString("id"));
                        oSTRegistroPyme.setCode_pyme(json_data.getString("cod_pyme"));
                        oSTRegistroPyme.setLogoPyme(json_data.getString("imagen"));

                        oSTRegistroPyme.setLatitud(json_data.getString("lactitud"));
                        oSTRegistroPyme.setLongitud(json_data.getString("longitud"));
                        oSTRegistroPyme.setName(json_data.getString("name"));
                        oSTRegistroPyme.setPageWeb(json_data.getString("page_web"));
                        oSTRegistroPyme.setPass(json_data.getString("passWord"));
                        oSTRegistroPyme.setTel1(json_data.getString("telefono"));
                        oSTRegistroPyme.setState(json_data.getString("state"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Menu.OSTREGISTER_USUARIO = null;
                Menu.OSTREGISTER_PYME = oSTRegistroPyme;
                Menu.LOGIN_TYPE = "enterprise";

                // Integer.valueOf parses the state string: "1" gives the "decrypted" drawable, and
                // "0" or any other number gives "encrypted". A non-numeric state throws
                // NumberFormatException here.
                if( Integer.valueOf( Menu.OSTREGISTER_PYME.getState()) == 1 )
                {
                    Config_Pyme.btnState.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/decrypted", null, pContex.getPackageName())));
                }
                else {

                    Config_Pyme.btnState.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/encrypted", null, pContex.getPackageName())));
                }

                // The toast shows the raw state string, for example "Estado: 1".
                Toast toast =
                        Toast.makeText(pContex.getApplicationContext(),
                                "Estado: " + oSTRegistroPyme.getState(), Toast.LENGTH_SHORT);
                toast.show();


            }
        }
        else
        {
            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);

            Toast toast =
                    Toast.makeText(pContex.getApplicationContext(),
                            "error: "+ msjError, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Category id picked in the dialog that Register_login builds. Both selection listeners write
     * it, and the add and delete requests send it. It starts empty, so pressing add before any
     * selection sends an empty id_categoria. It becomes "0" when Menu.STCategoriaStore is null.
     */
    public String idcategoria = "";
    /**
     * Runs the same session update as login, closes the activity held in PanelEmpresa.pActivity,
     * then opens a dialog where the pyme picks its categories. The view is inflated before the
     * status check, so the listeners at the end are attached even when the dialog is never shown.
     */
    public void Register_login( Context pContex ,JSONArray pJSONArray)
    {
        // The inflater and the dialog use Menu.MenuActivity, not pContex, so the Menu activity
        // must be alive when this runs.
        LayoutInflater inflater = (LayoutInflater) Menu.MenuActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View config_categoria_view = inflater.inflate(R.layout.activity_config_pyme_clases, null);
        final Spinner SPCategoriaPyme = (Spinner) config_categoria_view.findViewById(R.id.spClasePyme);

        final Button btnAddCategoriaPyme = (Button) config_categoria_view.findViewById(R.id.btnAddClase);
        final ListView LcategoriaPyme= (ListView) config_categoria_view.findViewById(R.id.LCategoriaPyme) ;

        STRegistroPyme oSTRegistroPyme = new STRegistroPyme();

        if( pJSONArray != null && STConfirmacion.Confirmacion.equals("200") )
        {
            if( pJSONArray.length() > 0 )
            {
                // The activity is finished only when a matching account came back; a null
                // reference is skipped.
                if( PanelEmpresa.pActivity != null ) PanelEmpresa.pActivity.finish();

                for (int i = 0; i < pJSONArray.length(); i++) {
                    JSONObject json_data = null;
                    try {
                        json_data = pJSONArray.getJSONObject(i);
                        oSTRegistroPyme.setCountry(json_data.getString("id_pais"));
                        oSTRegistroPyme.setEmail_Paypal(json_data.getString("email_paypal"));

                        oSTRegistroPyme.setType(json_data.getString("type"));
                        oSTRegistroPyme.setActive(json_data.getString("active"));
                        oSTRegistroPyme.setCreated_at(json_data.getString("created_at"));
                        oSTRegistroPyme.setUpdated_at(json_data.getString("updated_at"));
                        oSTRegistroPyme.setAdress( json_data.getString("adress"));
                        oSTRegistroPyme.setcontrato(json_data.getString("contract"));
                        oSTRegistroPyme.setDescription(json_data.getString("description"));
                        oSTRegistroPyme.setEmail(json_data.getString("email"));

                        oSTRegistroPyme.setId_pyme(json_data.getString("id"));
                        oSTRegistroPyme.setCode_pyme(json_data.getString("cod_pyme"));
                        oSTRegistroPyme.setLogoPyme(json_data.getString("imagen"));

                        oSTRegistroPyme.setLatitud(json_data.getString("lactitud"));
                        oSTRegistroPyme.setLongitud(json_data.getString("longitud"));
                        oSTRegistroPyme.setName(json_data.getString("name"));
                        oSTRegistroPyme.setPageWeb(json_data.getString("page_web"));
                        oSTRegistroPyme.setPass(json_data.getString("passWord"));
                        oSTRegistroPyme.setTel1(json_data.getString("telefono"));
                        oSTRegistroPyme.setState(json_data.getString("state"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Menu.OSTREGISTER_USUARIO = null;
                Menu.OSTREGISTER_PYME = oSTRegistroPyme;
                Menu.LOGIN_TYPE = "enterprise";
                Menu.btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogout", null, pContex.getPackageName())));

                Toast toast =
                        Toast.makeText(pContex.getApplicationContext(),
                                "Bienvenido " + oSTRegistroPyme.Getname(), Toast.LENGTH_SHORT);
                toast.show();


                // Both dialog buttons only cancel the dialog. Category changes are sent right away
                // by the add button and by the list's delete confirmation, not when "hecho" is
                // pressed.
                AlertDialog.Builder oConfig_Categoria = new AlertDialog.Builder(Menu.MenuActivity);
                oConfig_Categoria.setTitle("Bienvenido " + Menu.OSTREGISTER_PYME.Getname());
                oConfig_Categoria.setMessage("Seleccione las categoria que se relacionan a su empresa");
                oConfig_Categoria.setIcon(Menu.MenuActivity.getResources().getDrawable(Menu.MenuActivity.getResources().getIdentifier("drawable/preferences_system", null, Menu.MenuActivity.getPackageName())));

                oConfig_Categoria.setView(config_categoria_view);

                oConfig_Categoria.setPositiveButton("hecho", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                oConfig_Categoria.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                        dialog.cancel();
                    }
                });

                // show() does not block, so the category request below starts with the dialog
                // already open.
                oConfig_Categoria.show();


                    /* Set All Categoria */
                    if( Menu.STCategoriaStore == null ) {

                        // With no cached category list, the spinner is filled by a
                        // getCategoriaStore request. Otherwise RegistroPyme.getCategoria is called
                        // with a null array to fill it.
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        PymeWebServicePHP oPymeWebServiceTaskGET = new PymeWebServicePHP(config_categoria_view.getContext(), SPCategoriaPyme , "getCategoriaStore");

                        oPymeWebServiceTaskGET.setParametros( params );
                        oPymeWebServiceTaskGET.execute( "http://gplaces-host.example/GPlaceS/index.php/Categoria_Pyme/GetCategoria" );
                    }
                    else
                    {
                        RegistroPyme oRegistroPyme = new RegistroPyme();
                        oRegistroPyme.getCategoria( config_categoria_view.getContext() ,SPCategoriaPyme , null );
                    }

            }
            else {
                Toast toast =
                        Toast.makeText(pContex.getApplicationContext(),
                                "Usuario No existe", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        else
        {
            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);

            Toast toast =
                    Toast.makeText(pContex.getApplicationContext(),
                            "error: "+ msjError, Toast.LENGTH_SHORT);
            toast.show();
        }


        // Reads Menu.OSTREGISTER_PYME and idcategoria at click time and sends them to
        // reg_pyme_categoria. The response goes to LcategoriaPyme with the "getClasePyme" tag,
        // which is the same list view and tag pair that getClasePyme takes.
        btnAddCategoriaPyme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("id_pyme", Menu.OSTREGISTER_PYME.Getid_pyme()));
                params.add(new BasicNameValuePair("id_categoria", idcategoria));
                PymeWebServicePHP oPymeWebServiceTaskGET = new PymeWebServicePHP(config_categoria_view.getContext(), LcategoriaPyme , "getClasePyme");

                oPymeWebServiceTaskGET.setParametros( params );
                oPymeWebServiceTaskGET.execute( "http://gplaces-host.example/GPlaceS/index.php/Pymes/reg_pyme_categoria" );

            }
        });

        // Maps the chosen label back to its id by comparing names with Menu.STCategoriaStore, and
        // setting i to size stops the loop at the first match. For example, an entry with id "4"
        // and name "Food" sets idcategoria to "4" when "Food" is selected. If no name matches,
        // idcategoria keeps its previous value.
        SPCategoriaPyme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if ( Menu.STCategoriaStore != null) {

                    for (int i = 0; i < Menu.STCategoriaStore.size(); i++)
                        if (parentView.getItemAtPosition(position).toString().equals( Menu.STCategoriaStore.get(i).Getname().toString()) == true) {
                            idcategoria= Menu.STCategoriaStore.get(i).Getid().toString();
                            i = Menu.STCategoriaStore.size() ;
                        }
                }
                else
                    idcategoria="0";
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parentView) {

            }
        });

        // Resolves the clicked category the same way, then asks for confirmation before sending
        // the pyme id and category id to delete_pyme_categoria. The id is kept in the shared
        // field, not in the dialog, so the confirm button sends whatever idcategoria holds at the
        // moment it is pressed.
        LcategoriaPyme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if ( Menu.STCategoriaStore != null) {

                    for (int i = 0; i < Menu.STCategoriaStore.size(); i++)
                        if (parent.getItemAtPosition(position).toString().equals( Menu.STCategoriaStore.get(i).Getname().toString()) == true) {
                            idcategoria= Menu.STCategoriaStore.get(i).Getid().toString();
                            i = Menu.STCategoriaStore.size() ;
                        }
                }
                else
                    idcategoria="0";


                AlertDialog.Builder oDelete = new AlertDialog.Builder(config_categoria_view.getContext());
                oDelete.setTitle("Delete Categoria");
                oDelete.setMessage("Usted esta apunto de eliminar una categoria, Tenga en cuenta que no podra ser visible por los usuarios cuando busquen por esta categoría");
                oDelete.setIcon(config_categoria_view.getContext().getResources().getDrawable(config_categoria_view.getContext().getResources().getIdentifier("drawable/preferences_system", null, config_categoria_view.getContext().getPackageName())));

                // Setting Positive "Yes" Btn
                oDelete.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("id_pyme", Menu.OSTREGISTER_PYME.Getid_pyme()));
                        params.add(new BasicNameValuePair("id_categoria", idcategoria));
                        PymeWebServicePHP oPymeWebServiceTaskGET = new PymeWebServicePHP(config_categoria_view.getContext(), LcategoriaPyme , "getClasePyme");

                        oPymeWebServiceTaskGET.setParametros( params );
                        oPymeWebServiceTaskGET.execute( "http://gplaces-host.example/GPlaceS/index.php/Pymes/delete_pyme_categoria" );

                    }
                });
                // Setting Negative "NO" Btn
                oDelete.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Showing Alert Dialog
                AlertDialog alertDialog = oDelete.create();
                alertDialog.show();

            }
        });

    }

    /**
     * Fills pList with the "ca_nombre" of each row. With any status other than "200", the list
     * instead shows the single message from codeInformativo, which is also shown as a toast. When
     * the status is "200", pJSONArray must be non-null.
     */
    public void getClasePyme( Context pContex , ListView pList  ,JSONArray pJSONArray)
    {
        List<String> ListCategoriaPyme = new ArrayList<String>();

        if( STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion != "0" )
        {
            for (int i = 0; i < pJSONArray.length(); i++) {
                JSONObject json_data = null;
                try {
                    json_data = pJSONArray.getJSONObject(i);
                    ListCategoriaPyme.add(json_data.getString("ca_nombre"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        else
        {
            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            ListCategoriaPyme.add(msjError);

            Toast toast =
                    Toast.makeText(pContex,
                            msjError, Toast.LENGTH_SHORT);
            toast.show();

        }


        // A new adapter replaces the old one on each call, so the list shows only the rows from
        // this response.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaPyme);
        pList.setAdapter(stateAdapter);

    }

    /**
     * Checks a response about an email: any row means the address is already registered, so
     * PanelEmpresa.Email shows "Correo ya existe". An empty array leaves the field unchanged, and
     * a status other than "200" shows the coded message instead.
     */
    public void ValidarPyme(Context pContex , JSONArray pJSONArray)
    {

        if( STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion != "0" )
        {
            for (int i = 0; i < pJSONArray.length(); i++) {
                PanelEmpresa.Email.setText("Correo ya existe");
            }
        }
        else
        {
            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);

            PanelEmpresa.Email.setText(msjError);
        }

        // Resets the shared status to "0" after use, so a later handler does not see this
        // response's "200".
        STConfirmacion.Confirmacion ="0";
    }


    /**
     * Reports the result of saving a product. A non-empty array is success. An empty array is
     * treated as reaching the account's product limit and opens a dialog listing the limits per
     * account type. A null array shows a plain error. Unlike the other handlers, it never reads
     * STConfirmacion.
     */
    public void registrar_product(Context pContex, JSONArray pJSONArray)
    {
        if( pJSONArray != null)
        {
            if( pJSONArray.length() > 0) {
                Toast toast =
                        Toast.makeText(pContex.getApplicationContext(),
                                "Proceso Exitoso", Toast.LENGTH_SHORT);
                toast.show();
            }
            else {
                AlertDialog.Builder oAboutme = new AlertDialog.Builder(pContex );
                oAboutme.setTitle("Alert type Account");
                oAboutme.setMessage("Le informamos que ha alcanzado el maximo registro de producto para esta cuenta\n\nInformacion de Cuentas: \n\nFree Account => 20 Registros \nBasic Account => 100 Registros \nAdvance Account => 1000 Registros \nPremium Account =>50000 Registros " );
                oAboutme.setIcon( pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hconfig", null, pContex.getPackageName())));

                // Setting Positive "Yes" Btn
                oAboutme.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Showing Alert Dialog
                AlertDialog alertDialog = oAboutme.create();
                alertDialog.show();
            }
        }
        else
        {
            Toast toast =
                    Toast.makeText(pContex.getApplicationContext(),
                            "Error", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * The list order sets the codes, from 0 "Stock" to 3 "Pending Review", and getStateProducto
     * reverses the same mapping, so the two must change together.
     */
    public static void setStateProducto(  Context pContex , Spinner pSPStateproduct )
    {

        List<String> ListStateProducto = new ArrayList<String>();
        ListStateProducto.add("Stock");
        ListStateProducto.add("Out of Stock");
        ListStateProducto.add("Disabled");
        ListStateProducto.add("Pending Review");

        ArrayAdapter<String> stateAdapter =
                new ArrayAdapter<String>(pContex,
                        android.R.layout.simple_spinner_dropdown_item, ListStateProducto);
        pSPStateproduct.setAdapter(stateAdapter);
    }

    /**
     * Account types in index order 0 to 3. The names match those listed in registrar_product's
     * limit dialog.
     */
    public static void setTipoCuenta(  Context pContex , Spinner pSPStateproduct )
    {

        List<String> ListTipoCuenta = new ArrayList<String>();
        ListTipoCuenta.add("Free Account");
        ListTipoCuenta.add("Basic Account");
        ListTipoCuenta.add("Advance Account");
        ListTipoCuenta.add("Premium Account");

        ArrayAdapter<String> stateAdapter =
                new ArrayAdapter<String>(pContex,
                        android.R.layout.simple_spinner_dropdown_item, ListTipoCuenta);
        pSPStateproduct.setAdapter(stateAdapter);
    }

    /**
     * Index 0 is USD and 1 is EUR, which matches getTypeMoneyProducto mapping 0 to "$" and 1 to
     * "€".
     */
    public static void setTypeMoneyProducto(  Context pContex , Spinner pSPTypeMoneyproduct )
    {
        List<String> ListMoneyProducto = new ArrayList<String>();
        ListMoneyProducto.add("USD");
        ListMoneyProducto.add("EUR");

        ArrayAdapter<String> MoneyAdapter =
                new ArrayAdapter<String>(pContex,
                        android.R.layout.simple_spinner_dropdown_item, ListMoneyProducto);
        pSPTypeMoneyproduct.setAdapter(MoneyAdapter);

    }



    /**
     * Any code other than 0 or 1 returns an empty string.
     */
    public static String getTypeMoneyProducto( Integer pValor )
    {
        return (pValor == 0 ? "$" :
                pValor == 1 ? "€" : "");
    }
    /**
     * Reverses setStateProducto's order, so 2 returns "Disabled". Any code outside 0 to 3 returns
     * an empty string.
     */
    public static String getStateProducto( Integer pValor )
    {
        return (pValor == 0 ? "Stock" :
                pValor == 1 ? "Out of Stock" :
                pValor == 2 ? "Disabled" :
                pValor == 3 ? "Pending Review" : "");
    }
}
