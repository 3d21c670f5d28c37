/*
 * Converts JSON from the pyme web service, and a places response whose array sits under "results",
 * into model objects. It binds them to Spinners and ListViews through ArrayAdapter or the custom
 * adapters, and keeps them in static fields of PanelEmpresa, Menu and Config_Pyme for other
 * screens and listeners. Most display methods first check the shared status
 * STConfirmacion.Confirmacion: "200" means parse and show; any other value shows a toast built by
 * codeInformativo. Several methods reset that status to "0" once they have used it. The overloads
 * taking a String block on a web-service task through get(). Product editing runs getProductoEdit,
 * then GestionarProducto, then CategoriaProducto.
 */
package com.map.appgoogle.CapaLogica;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.AccesoBaseDatos.PymeWebServiceTaskGET;
import com.map.appgoogle.AccesoBaseDatos.PymeWebserviceTasPost;
import com.map.appgoogle.Config_Pyme;
import com.map.appgoogle.Estructuras.ItemCompraAdapter;
import com.map.appgoogle.Estructuras.STCategoria;
import com.map.appgoogle.Estructuras.STCategoriaProducto;
import com.map.appgoogle.Estructuras.STConfirmacion;
import com.map.appgoogle.Estructuras.STPaises;
import com.map.appgoogle.Estructuras.STProducto_Servicio;
import com.map.appgoogle.Estructuras.STRegistroPyme;
import com.map.appgoogle.Estructuras.ST_Cat_Prod_BaseAdapter;
import com.map.appgoogle.Estructuras.ST_Product_Serv_BaseAdapter;
import com.map.appgoogle.Menu;
import com.map.appgoogle.PanelEmpresa;
import com.map.appgoogle.R;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields. All state it reads or writes lives in static fields of STConfirmacion,
 * PanelEmpresa, Menu and Config_Pyme, so results written by one instance are visible to every
 * other.
 */
public class RegistroPyme {

    /**
     * Fills the country spinner from an already fetched array when the shared status is "200".
     * PanelEmpresa.paises is rebuilt from scratch on every success, so the spinner item at
     * position i is always the name of PanelEmpresa.paises.get(i). On any other status the spinner
     * holds one item, the error text, and the status is reset.
     */
    public void getPais(final Context pContex, final Spinner pSPPais,final JSONArray pJSONArray)
    {
        // Built on both branches so the spinner always gets an adapter, even when no country was
        // parsed.
        List<String> nombrePaises = new ArrayList<String>();


        // Only "200" counts as success; the reset value "0" and any error code fall through to the
        // else branch.
        if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" )
        {
            // Replaces the shared list rather than appending, so countries from an earlier call
            // are dropped.
            PanelEmpresa.paises = new ArrayList<STPaises>();
            for(int i=0; i < pJSONArray.length();i++)
            {
                STPaises oPaises = new STPaises();
                JSONObject json_data;
                // An element missing "code_pais" or "nombre" is skipped with a stack trace and is
                // added to neither list, so positions in the spinner and the shared list stay
                // aligned.
                try {

                    json_data = pJSONArray.getJSONObject(i);

                    oPaises.setId(json_data.getString("code_pais"));
                    oPaises.setName(json_data.getString("nombre"));
                    PanelEmpresa.paises.add(oPaises);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Names are read back from the shared list, not from the JSON, which keeps both in the
            // same order.
            for(int i=0; i < PanelEmpresa.paises.size();i++)
            {
                nombrePaises.add(PanelEmpresa.paises.get(i).Getname());
            }

        }else{
            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            Toast toast;
            toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
            toast.show();
            // The error message becomes the single spinner entry, so the user sees it after the
            // toast disappears.
            nombrePaises.add(msjError);
            // Resetting the status stops a later call from acting on this failed response.
            STConfirmacion.Confirmacion="0";
        }// end else

        pSPPais.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, nombrePaises));

    }

    /**
     * Fetches countries synchronously and returns them without touching any UI or shared field.
     * This response uses the keys "id" and "name", not the "code_pais" and "nombre" read by the
     * other overload. A missing key throws JSONException to the caller instead of skipping the
     * element.
     */
    public List<STPaises> getPais(String parameter, Context pContex) throws JSONException
    {
        List<STPaises> Paises =  new ArrayList<STPaises>();

        final PymeWebServiceTaskGET oPymeWebServiceTaskGET;
        // Starts as an empty array, so if the task is interrupted or fails, the loop runs zero
        // times and an empty list is returned.
        JSONArray getJSON = new JSONArray();
        oPymeWebServiceTaskGET = new PymeWebServiceTaskGET(pContex, null);
        try {
            // get() waits on the calling thread until the task's background work returns its
            // array.
            getJSON = oPymeWebServiceTaskGET.execute(parameter).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        for(int i=0; i < getJSON.length();i++)
        {
            STPaises OPaises = new STPaises();
            JSONObject json_data = getJSON.getJSONObject(i);

            OPaises.setId(json_data.getString("id"));
            OPaises.setName(json_data.getString("name"));
            Paises.add(OPaises);
        }

        return Paises;
    }// end pais

    /**
     * Fills the category spinner, caching categories in Menu.STCategoriaStore. Once the cache is
     * non-null, later calls ignore both pJSONArray and the status and replay the cached names. For
     * example, a first successful call with three categories fills the cache, and a second call
     * with a different array still shows those three. A failed call leaves the cache null, so the
     * next call parses again.
     */
    public void getCategoria(Context pContex,Spinner pSPCategoriaProducto, JSONArray pJSONArray) {

        List<String> ListCategoria = new ArrayList<String>();


        // Cache hit: the shared status is neither read nor reset on this path.
        if (Menu.STCategoriaStore!=null)
        {
            for(int i=0; i < Menu.STCategoriaStore.size();i++){
                ListCategoria.add(Menu.STCategoriaStore.get(i).Getname());
            }
        }
        else
        {
            if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" ){


                // The cache becomes non-null before parsing. If every element then fails, an empty
                // list is cached and later calls show an empty spinner.
                Menu.STCategoriaStore = new ArrayList<STCategoria>();
                for(int i=0; i < pJSONArray.length();i++)
                {
                    STCategoria oCategoria = new STCategoria();
                    JSONObject json_data;
                    try {

                        json_data = pJSONArray.getJSONObject(i);

                        // Elements missing "id_categoria" or "ca_nombre" are skipped; the rest
                        // still enter the cache.
                        oCategoria.setId(json_data.getString("id_categoria"));
                        oCategoria.setName(json_data.getString("ca_nombre"));
                        Menu.STCategoriaStore.add(oCategoria);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                for(int i=0; i < Menu.STCategoriaStore.size();i++){
                    ListCategoria.add(Menu.STCategoriaStore.get(i).Getname());
                }
            }else{

                String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
                // The error text is both the only spinner item and the toast message; the cache
                // stays null.
                ListCategoria.add(msjError);
                Toast toast;
                toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
                toast.show();
                STConfirmacion.Confirmacion="0";
            }
        }
        pSPCategoriaProducto.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoria));
    }// end getCategoria

    /**
     * Fetches categories synchronously for callers that want the model objects. The shared status
     * is read after the task returns; when it equals "Error", the result is one entry with id "0"
     * named "Error Conexion" and the JSON is not parsed. Otherwise each element's "id" and "name"
     * become a category, and a missing key throws JSONException to the caller.
     */
    public List<STCategoria> getCategoria(String parameter, Context pContex) throws JSONException
    {
        List<STCategoria> Categoria =  new ArrayList<STCategoria>();

        final PymeWebServiceTaskGET oPymeWebServiceTaskGET;
        JSONArray getJSON = new JSONArray();
        oPymeWebServiceTaskGET = new PymeWebServiceTaskGET(pContex, null);
        try {
            getJSON = oPymeWebServiceTaskGET.execute(parameter).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Any status other than "Error", including "0" or "200", reaches the parsing branch, which
        // yields an empty list if the task failed.
        if (STConfirmacion.Confirmacion.equals("Error"))
        {
            STCategoria oCategoria = new STCategoria();
            oCategoria.setId("0");
            oCategoria.setName("Error Conexion");
            Categoria.add(oCategoria);
        }else
            {
            for(int i=0; i < getJSON.length();i++)
            {
                STCategoria oCategoria = new STCategoria();
                JSONObject json_data = getJSON.getJSONObject(i);

                oCategoria.setId(json_data.getString("id"));
                oCategoria.setName(json_data.getString("name"));
                Categoria.add(oCategoria);
            }
        }

        return Categoria;
    }// end getCategoria



    /**
     * Shows nearby places from a places-style response in the general list. Each element of
     * "results" supplies id, place_id, name, icon, geometry.location and vicinity, with rating
     * optional. Every other STRegistroPyme field gets a fixed literal. On success the list and its
     * state are also published on Menu for other screens.
     */
    public void getQueryPlaces(final Context pContex, ListView pListaAdatadaGeneral, JSONObject jsonObject, String pMyLactitud, String pMyLongitud)
    {
        // Built as an ArrayList, which is why the cast to ArrayList when creating the adapter
        // holds.
        List<STRegistroPyme> oPymesConsulta =  new ArrayList<STRegistroPyme>();
        JSONArray jsonArray = new JSONArray();

        // A null object or a non-"200" status only shows a toast. The list view keeps its previous
        // adapter, and the status is not reset here.
        if (jsonObject != null && STConfirmacion.Confirmacion.equals("200") ){
                try {
                    // If "results" is missing, the exception is printed and jsonArray stays empty,
                    // which leads to the no-results dialog below.
                    jsonArray = jsonObject.getJSONArray("results");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // Extract values from the JSON file.
                if(jsonArray.length()>0)
                {
                for(int i=0; i < jsonArray.length();i++)
                {
                    STRegistroPyme oPymesConsultaRegistro = new STRegistroPyme();
                    JSONObject json_data;
                    try {
                        json_data = jsonArray.getJSONObject(i);
                        // The id is the position in the response, so an element skipped by a parse
                        // error leaves a gap in the ids.
                        oPymesConsultaRegistro.setId(i);
                        oPymesConsultaRegistro.setId_pyme(json_data.getString("id"));
                        oPymesConsultaRegistro.setCode_pyme(json_data.getString("place_id"));
                        oPymesConsultaRegistro.setName(json_data.getString("name"));
                        oPymesConsultaRegistro.setLogoPyme(json_data.getString("icon"));
                        oPymesConsultaRegistro.setTel1("4545454");
                        JSONObject geometry = json_data.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        // Coordinates are kept as integer microdegrees (E6)
                        oPymesConsultaRegistro.setLongitud(String.valueOf(Math.round(location.getDouble("lng") * 1E6)));
                        // Example: a latitude of 9.9281 becomes Math.round(9928100.0) = 9928100,
                        // stored as "9928100". Math.round of a double returns a long, so the text
                        // has no decimal point.
                        oPymesConsultaRegistro.setLatitud(String.valueOf(Math.round(location.getDouble("lat") * 1E6)));

                        oPymesConsultaRegistro.setDistance("1000");
                        oPymesConsultaRegistro.setCountry("506");
                        oPymesConsultaRegistro.setEmail_Paypal("email_paypal");
                        oPymesConsultaRegistro.setType("types");
                        oPymesConsultaRegistro.setActive("active");
                        oPymesConsultaRegistro.setCreated_at("created_at");
                        oPymesConsultaRegistro.setUpdated_at("updated_at");
                        // "vicinity" is required; if it is absent, the whole element is skipped by
                        // the catch below.
                        oPymesConsultaRegistro.setAdress(json_data.getString("vicinity"));
                        oPymesConsultaRegistro.setcontrato("contract");
                        oPymesConsultaRegistro.setDescription("Descripcion");
                        oPymesConsultaRegistro.setEmail("email");
                        oPymesConsultaRegistro.setPageWeb("page_web");
                        oPymesConsultaRegistro.setPass("passWord");
                        oPymesConsultaRegistro.setLike("2");
                        oPymesConsultaRegistro.setUnlike("1");
                        try{
                            // "rating" is optional. getString throws when it is absent, and the
                            // inner catch stores "4" instead of dropping the element.
                            oPymesConsultaRegistro.setCountRanking(json_data.getString("rating"));
                        }catch(Exception e)
                        {
                            oPymesConsultaRegistro.setCountRanking("4");
                        }

                        oPymesConsultaRegistro.setState("1");
                        oPymesConsulta.add(oPymesConsultaRegistro);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }// end for

                    ItemCompraAdapter adapter;
                    // STATE_LIST and OSTREGISTER_LISTA are set before the adapter, so code reading
                    // them sees the same list the user is shown.
                    Menu.STATE_LIST = "pymes";
                    Menu.OSTREGISTER_LISTA=oPymesConsulta;
                    // The context must be an Activity, since the adapter receives it through a
                    // cast; any other Context throws ClassCastException here.
                    adapter = new ItemCompraAdapter((Activity) pContex, (ArrayList<STRegistroPyme>) oPymesConsulta, pListaAdatadaGeneral, pMyLactitud, pMyLongitud);
                    pListaAdatadaGeneral.setAdapter(adapter);
                }else{
                    // Empty results open an informational dialog instead; the list view keeps
                    // whatever it showed before.
                    AlertDialog.Builder oAlert = new AlertDialog.Builder(pContex);
                    oAlert.setTitle("Your search returns no results.");
                    oAlert.setMessage("\n 1. Try a larger radius.\n 2.Change the filter search. \n 3.Intente again.");
                    // The icon is looked up by name at runtime. If no drawable of that name
                    // exists, getIdentifier returns 0 and getDrawable throws
                    // Resources.NotFoundException.
                    oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hconfig", null, pContex.getPackageName())));
                    oAlert.setPositiveButton("Acept", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    oAlert.create().show();
                }
           }else{

                String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
                // The application context is enough for a toast, so this path does not need the
                // Activity cast.
                Toast.makeText(pContex.getApplicationContext(), msjError, Toast.LENGTH_SHORT).show();

            }// end else

    }//end Query Place

    /**
     * Shows pymes returned by the service in the general list, with every field taken from the
     * JSON. Every key is required, so an element missing any one of them, for instance
     * "CountRanking", is skipped whole. On success the list is published on Menu exactly as in
     * getQueryPlaces. An empty array shows a four-line message list instead.
     */
    public void getPymesConsulta(Context pContex, ListView pListaAdatadaGeneral, JSONArray pJSONArray, String pMyLactitud, String pMyLongitud)
    {
        List<STRegistroPyme> oPymesConsulta =  new ArrayList<STRegistroPyme>();

        // A null array or a non-"200" status only shows a toast; neither the list view nor the
        // status changes.
        if (pJSONArray != null && STConfirmacion.Confirmacion.equals("200") ){

            if(pJSONArray.length()>0)
            {
                for(int i=0; i < pJSONArray.length();i++)
                {
                    STRegistroPyme oPymesConsultaRegistro = new STRegistroPyme();
                    JSONObject json_data;
                    try {
                        json_data = pJSONArray.getJSONObject(i);

                        // The position in the response becomes the id, matching how getQueryPlaces
                        // numbers its rows.
                        oPymesConsultaRegistro.setId(i);
                        oPymesConsultaRegistro.setId_pyme(json_data.getString("id"));
                        oPymesConsultaRegistro.setCode_pyme(json_data.getString("cod_pyme"));
                        oPymesConsultaRegistro.setName(json_data.getString("name"));
                        oPymesConsultaRegistro.setLogoPyme(json_data.getString("imagen"));
                        oPymesConsultaRegistro.setTel1(json_data.getString("telefono"));
                        oPymesConsultaRegistro.setLongitud(json_data.getString("longitud"));
                        // The key is read as spelled, "lactitud"; renaming it requires the same
                        // change on the service side.
                        oPymesConsultaRegistro.setLatitud(json_data.getString("lactitud"));
                        oPymesConsultaRegistro.setDistance(json_data.getString("distancia"));
                        oPymesConsultaRegistro.setCountry(json_data.getString("id_pais"));
                        oPymesConsultaRegistro.setEmail_Paypal(json_data.getString("email_paypal"));
                        oPymesConsultaRegistro.setType(json_data.getString("type"));
                        oPymesConsultaRegistro.setActive(json_data.getString("active"));
                        oPymesConsultaRegistro.setCreated_at(json_data.getString("created_at"));
                        oPymesConsultaRegistro.setUpdated_at(json_data.getString("updated_at"));
                        oPymesConsultaRegistro.setAdress(json_data.getString("adress"));
                        oPymesConsultaRegistro.setcontrato(json_data.getString("contract"));
                        oPymesConsultaRegistro.setDescription(json_data.getString("description"));
                        oPymesConsultaRegistro.setEmail(json_data.getString("email"));
                        oPymesConsultaRegistro.setPageWeb(json_data.getString("page_web"));
                        oPymesConsultaRegistro.setPass(json_data.getString("passWord"));
                        oPymesConsultaRegistro.setLike(json_data.getString("like"));
                        oPymesConsultaRegistro.setUnlike(json_data.getString("unlike"));
                        oPymesConsultaRegistro.setCountRanking(json_data.getString("CountRanking"));
                        oPymesConsultaRegistro.setState(json_data.getString("state"));
                        oPymesConsulta.add(oPymesConsultaRegistro);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ItemCompraAdapter adapter;
                Menu.STATE_LIST = "pymes";
                Menu.OSTREGISTER_LISTA=oPymesConsulta;
                adapter = new ItemCompraAdapter((Activity) pContex, (ArrayList<STRegistroPyme>) oPymesConsulta, pListaAdatadaGeneral, pMyLactitud, pMyLongitud);
                pListaAdatadaGeneral.setAdapter(adapter);



            }else
            {
                // Example: with pMyLactitud "9.93" and pMyLongitud "-84.08", the last row reads
                // "Lactitud: 9.93  && Longitud: -84.08".
                List<String> ListPyme = new ArrayList<String>();
                ListPyme.add("Busqueda Sin Resultados");
                ListPyme.add("Sea el primero en");
                ListPyme.add("registrar su negocio");
                ListPyme.add("Lactitud: "+ pMyLactitud +"  && Longitud: "+pMyLongitud);
                pListaAdatadaGeneral.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListPyme));
            }

        }else{

            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            Toast toast;
            toast = Toast.makeText(pContex.getApplicationContext(), msjError, Toast.LENGTH_SHORT);
            toast.show();

        }
    }

    /**
     * Posts a pyme registration to the given URL and blocks until the task returns. It wraps the
     * first element's "Confirmacion" value in a one-entry list. If the task fails and the array
     * stays empty, getJSONObject(0) throws JSONException to the caller.
     */
    public List<STConfirmacion> RegisterPyme(String parameters, String Url) throws JSONException, ClientProtocolException, URISyntaxException, IOException
    {
        List<STConfirmacion> Confirmacion =  new ArrayList<STConfirmacion>();

        final PymeWebserviceTasPost oPymeWebServiceTasPost;
        JSONArray getJSON = new JSONArray();

        oPymeWebServiceTasPost = new PymeWebserviceTasPost(Url);
        try {
            // get() waits on the calling thread; an interruption or execution failure leaves
            // getJSON as the empty array created above.
            getJSON = oPymeWebServiceTasPost.execute(parameters).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        STConfirmacion oConfirmacion = new STConfirmacion();

        // Only the first element is read; any further elements in the response are ignored.
        oConfirmacion.setConfirmacion(getJSON.getJSONObject(0).getString("Confirmacion"));
        Confirmacion.add(oConfirmacion);

        return Confirmacion;
    }

    /**
     * Same post-and-confirm flow as RegisterPyme for product registration: it blocks on get() and
     * returns one confirmation from element 0. An empty response makes getJSONObject(0) throw
     * JSONException.
     */
    public List<STConfirmacion> RegisterProducto(String parameters, String Url) throws JSONException, ClientProtocolException, URISyntaxException, IOException
    {
        List<STConfirmacion> Confirmacion =  new ArrayList<STConfirmacion>();

        final PymeWebserviceTasPost oPymeWebServiceTasPost;
        JSONArray getJSON = new JSONArray();

        oPymeWebServiceTasPost = new PymeWebserviceTasPost(Url);
        try {
            getJSON = oPymeWebServiceTasPost.execute(parameters).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        STConfirmacion oConfirmacion = new STConfirmacion();

        oConfirmacion.setConfirmacion(getJSON.getJSONObject(0).getString("Confirmacion"));
        Confirmacion.add(oConfirmacion);

        return Confirmacion;
    }

    /**
     * Posts to the given URL and parses the returned product categories. Each element supplies
     * id_cat_prod, id_pyme_cat_prod and cat_prod_nombre. As in getCategoria, a shared status of
     * "Error" after the call yields a single entry with id "0" named "Error Conexion".
     */
    public List<STCategoriaProducto> RegisterCategoriaProducto(String parameters, String Url) throws JSONException, ClientProtocolException, URISyntaxException, IOException
    {
        List<STCategoriaProducto> CategoriaProducto =  new ArrayList<STCategoriaProducto>();
        final PymeWebserviceTasPost oPymeWebServiceTasPost;
        JSONArray getJSON = new JSONArray();
        oPymeWebServiceTasPost = new PymeWebserviceTasPost(Url);
        try {
            getJSON = oPymeWebServiceTasPost.execute(parameters).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        if (STConfirmacion.Confirmacion.equals("Error"))
        {
            STCategoriaProducto oCategoriaProducto = new STCategoriaProducto();
            oCategoriaProducto.setid_cat_prod("0");
            oCategoriaProducto.setName("Error Conexion");
            CategoriaProducto.add(oCategoriaProducto);
        }else{
            // Parsing is not guarded per element, so one missing key aborts the loop and throws
            // JSONException to the caller.
            for(int i=0; i < getJSON.length();i++)
            {
                STCategoriaProducto oCategoriaProducto = new STCategoriaProducto();
                JSONObject json_data = getJSON.getJSONObject(i);
                oCategoriaProducto.setid_cat_prod(json_data.getString("id_cat_prod"));
                oCategoriaProducto.setid_pyme(json_data.getString("id_pyme_cat_prod"));
                oCategoriaProducto.setName(json_data.getString("cat_prod_nombre"));
                CategoriaProducto.add(oCategoriaProducto);
            }
        }
        return CategoriaProducto;
    }

    /**
     * Fills either a spinner or, when the spinner is null, a list view with the pyme's product
     * categories. On success it stores them in Config_Pyme.CategoriaProducto, which the category
     * spinner listener scans to turn a shown name back into an id. The shared status is left as it
     * is.
     */
    public void getCategoriaProducto(Context pContex, Spinner pSPCategoriaProducto,ListView pListaCategoriaConfig, JSONArray pJSONArray)
    {

        List<String> ListCategoriaProducto = new ArrayList<String>();

        if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" )
        {
            List<STCategoriaProducto> CategoriaProducto = new ArrayList<STCategoriaProducto>();
            for(int i=0; i < pJSONArray.length();i++)
            {
                STCategoriaProducto oCategoriaProducto = new STCategoriaProducto();
                JSONObject json_data;
                try {

                    json_data = pJSONArray.getJSONObject(i);
                    // The id is the response position; the service id goes into id_cat_prod, which
                    // is the value submitted as the category.
                    oCategoriaProducto.setId(i);
                    oCategoriaProducto.setid_cat_prod(json_data.getString("id"));
                    oCategoriaProducto.setid_pyme(json_data.getString("id_pyme"));
                    oCategoriaProducto.setName(json_data.getString("name"));
                    oCategoriaProducto.setCreated_at(json_data.getString("created_at"));
                    oCategoriaProducto.setUpdated_at(json_data.getString("updated_at"));
                    CategoriaProducto.add(oCategoriaProducto);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Replaced only on success; after a failed call the list from the previous successful
            // call stays in place.
            Config_Pyme.CategoriaProducto=CategoriaProducto;
            for(int i=0; i < CategoriaProducto.size();i++){
                ListCategoriaProducto.add(CategoriaProducto.get(i).Getname());
            }

        }else{

            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            ListCategoriaProducto.add(msjError);
            Toast toast;
            toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
            toast.show();
        }// end else

        // A null spinner selects the list-view target, so pListaCategoriaConfig must be non-null
        // in that case.
        if (pSPCategoriaProducto==null)
        {
            // Both branches reset codCategoria to "0", so no category counts as chosen until a
            // selection event maps one.
            Config_Pyme.codCategoria = "0";
            pListaCategoriaConfig.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaProducto));
        }else
        {
            Config_Pyme.codCategoria = "0";
            pSPCategoriaProducto.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaProducto));
        }
    }

    /**
     * Works like getCategoriaProducto but also selects the edited product's current category in
     * the spinner. It requires Config_Pyme.oProduct_Servicio to be loaded, as getProductoEdit
     * does, with a numeric category id. Unlike getCategoriaProducto, it leaves codCategoria as it
     * is.
     */
    public void getCategoriaProductoEdit(Context pContex, Spinner pSPCategoriaProducto,ListView pListaCategoriaConfig, JSONArray pJSONArray)
    {

        // Stays 0 when no element matches, so the first category is selected by default.
        Integer count = 0;
        List<String> ListCategoriaProducto = new ArrayList<String>();

        if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" )
        {
            List<STCategoriaProducto> CategoriaProducto = new ArrayList<STCategoriaProducto>();
            for(int i=0; i < pJSONArray.length();i++)
            {
                STCategoriaProducto oCategoriaProducto = new STCategoriaProducto();
                JSONObject json_data;
                try {

                    json_data = pJSONArray.getJSONObject(i);

                    // Remember the position of the product's current category
                    if (Integer.valueOf(Config_Pyme.oProduct_Servicio.getId_prod_categoria()).equals(Integer.valueOf(json_data.getString("id"))))
                    {
                        count=i;
                    }
                    oCategoriaProducto.setId(i);
                    oCategoriaProducto.setid_cat_prod(json_data.getString("id"));
                    oCategoriaProducto.setid_pyme(json_data.getString("id_pyme"));
                    oCategoriaProducto.setName(json_data.getString("name"));
                    oCategoriaProducto.setCreated_at(json_data.getString("created_at"));
                    oCategoriaProducto.setUpdated_at(json_data.getString("updated_at"));
                    CategoriaProducto.add(oCategoriaProducto);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Config_Pyme.CategoriaProducto=CategoriaProducto;
            for(int i=0; i < CategoriaProducto.size();i++){
                ListCategoriaProducto.add(CategoriaProducto.get(i).Getname());
            }

        }else{

            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            ListCategoriaProducto.add(msjError);
            Toast toast;
            toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
            toast.show();
        }// end else

        if (pSPCategoriaProducto==null)
        {
            // The list-view target shows the names without any preselection.
            pListaCategoriaConfig.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaProducto));
        }else
            {
            pSPCategoriaProducto.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaProducto));
                // Applied after the adapter is set so the position refers to these items. A
                // selection listener on the spinner, such as the one in GestionarProducto, maps
                // this position back to a category id.
                pSPCategoriaProducto.setSelection(count);
        }

    }


    /**
     * Shows the pyme's product categories in the general list with ST_Cat_Prod_BaseAdapter and
     * publishes them as Menu.OCATEGORIA_LISTA. Empty data shows a one-line message. Whatever the
     * outcome, it finishes by setting the list state and resetting the shared status.
     */
    public void getCategoriaProductoLista(Context pContex,ListView pListaAdatadaGeneral, JSONArray pJSONArray)
    {
        List<String> ListCategoriaProducto = new ArrayList<String>();

        if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" )
        {
            List<STCategoriaProducto> CategoriaProducto = new ArrayList<STCategoriaProducto>();
            if(pJSONArray.length()>0)
            {
                for(int i=0; i < pJSONArray.length();i++)
                {
                    STCategoriaProducto oCategoriaProducto = new STCategoriaProducto();
                    JSONObject json_data;
                    try {
                        json_data = pJSONArray.getJSONObject(i);
                        oCategoriaProducto.setId(i);
                        oCategoriaProducto.setid_cat_prod(json_data.getString("id"));
                        oCategoriaProducto.setid_pyme(json_data.getString("id_pyme"));
                        oCategoriaProducto.setName(json_data.getString("name"));
                        oCategoriaProducto.setCreated_at(json_data.getString("created_at"));
                        oCategoriaProducto.setUpdated_at(json_data.getString("updated_at"));
                        CategoriaProducto.add(oCategoriaProducto);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Published only when at least one element was read; the empty and error paths
                // leave the previous value.
                Menu.OCATEGORIA_LISTA=CategoriaProducto;
                ST_Cat_Prod_BaseAdapter adapter;
                // The Activity cast requires pContex to be an Activity, as with the other custom
                // adapters.
                adapter = new ST_Cat_Prod_BaseAdapter((Activity) pContex, pListaAdatadaGeneral, CategoriaProducto);

                pListaAdatadaGeneral.setAdapter(adapter);
            }else
            {
                ListCategoriaProducto.add("No Tiene categorias");
                pListaAdatadaGeneral.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaProducto));
            }

        }else{

            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            ListCategoriaProducto.add(msjError);
            Toast toast;
            toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
            toast.show();

            // On error the list also shows the message as its only row, not just the toast.
            pListaAdatadaGeneral.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListCategoriaProducto));
        }// end else

        // Runs on every path, including the error and empty ones.
        Menu.STATE_LIST="pymes";
        // Resetting here means the next response must store a new status before any method treats
        // it as success.
        STConfirmacion.Confirmacion="0";
    }

    /**
     * Shows a category's products in the general list with ST_Cat_Prod_BaseAdapter's product
     * counterpart. Unlike categories, the parsed products are not stored in any shared field. It
     * ends by setting the list state to "categoria" and resetting the status on every path.
     */
    public void getProductoLista(Context pContex,ListView pListaAdatadaGeneral, JSONArray pJSONArray)
    {
        List<String> ListProducto = new ArrayList<String>();

        if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" )
        {
            List<STProducto_Servicio> ProductoServicio = new ArrayList<STProducto_Servicio>();
            if(pJSONArray.length()>0)
            {
                for(int i=0; i < pJSONArray.length();i++)
                {
                    STProducto_Servicio oProducto = new STProducto_Servicio();
                    JSONObject json_data;
                    try {
                        json_data = pJSONArray.getJSONObject(i);
                        // Position in the response; the service's own id is kept separately
                        // through setId_producto.
                        oProducto.setId(i);
                        oProducto.setCod_producto(json_data.getString("cod_producto"));
                        oProducto.setId_producto(json_data.getString("id"));
                        oProducto.setName(json_data.getString("name"));
                        oProducto.setQuantity(json_data.getString("quantity"));
                        oProducto.setDescription(json_data.getString("description"));
                        oProducto.setFoto(json_data.getString("foto"));
                        oProducto.setId_prod_categoria(json_data.getString("id_prod_categoria"));
                        oProducto.setId_pyme(json_data.getString("id_pyme"));
                        oProducto.setActive(json_data.getString("active"));
                        oProducto.setState(json_data.getString("state"));
                        oProducto.setPrice(json_data.getString("price"));
                        oProducto.setType_money(json_data.getString("type_money"));
                        oProducto.setCreated_at(json_data.getString("created_at"));
                        oProducto.setUpdated_at(json_data.getString("updated_at"));
                        ProductoServicio.add(oProducto);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ST_Product_Serv_BaseAdapter adapter;

                // This adapter receives only the Activity and the list, not the list view.
                adapter = new ST_Product_Serv_BaseAdapter((Activity) pContex, ProductoServicio);
                pListaAdatadaGeneral.setAdapter(adapter);
            }else
            {
                ListProducto.add("No Tiene Productos");
                pListaAdatadaGeneral.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListProducto));
            }

        }else{

            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            ListProducto.add(msjError);
            Toast toast;
            toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
            toast.show();


            // The error text replaces any earlier rows, so stale products are not left on screen.
            pListaAdatadaGeneral.setAdapter(new ArrayAdapter<String>(pContex, android.R.layout.simple_spinner_dropdown_item, ListProducto));
        }// end else

        Menu.STATE_LIST="categoria";
        STConfirmacion.Confirmacion="0";
    }

    /**
     * Loads one product for editing into Config_Pyme.oProduct_Servicio and then opens the edit
     * dialog. A new object is assigned before each element is parsed, so with several elements the
     * one from the final iteration remains. An empty array shows a not-found toast and opens no
     * dialog.
     */
    public void getProductoEdit(Context pContex, JSONArray pJSONArray)
    {
        if (STConfirmacion.Confirmacion.equals("200") && STConfirmacion.Confirmacion!="0" )
        {
            if(pJSONArray.length()>0)
            {
                for(int i=0; i < pJSONArray.length();i++)
                {
                    // Assigned before parsing, so a failure partway through leaves a partly filled
                    // object in the shared field.
                    Config_Pyme.oProduct_Servicio = new STProducto_Servicio();
                    JSONObject json_data;
                    try {
                        json_data = pJSONArray.getJSONObject(i);
                        Config_Pyme.oProduct_Servicio.setId(i);
                        Config_Pyme.oProduct_Servicio.setCod_producto(json_data.getString("cod_producto"));
                        Config_Pyme.oProduct_Servicio.setId_producto(json_data.getString("id"));
                        Config_Pyme.oProduct_Servicio.setName(json_data.getString("name"));
                        Config_Pyme.oProduct_Servicio.setQuantity(json_data.getString("quantity"));
                        Config_Pyme.oProduct_Servicio.setDescription(json_data.getString("description"));
                        Config_Pyme.oProduct_Servicio.setFoto(json_data.getString("foto"));
                        Config_Pyme.oProduct_Servicio.setId_prod_categoria(json_data.getString("id_prod_categoria"));
                        Config_Pyme.oProduct_Servicio.setId_pyme(json_data.getString("id_pyme"));
                        Config_Pyme.oProduct_Servicio.setActive(json_data.getString("active"));
                        Config_Pyme.oProduct_Servicio.setState(json_data.getString("state"));
                        Config_Pyme.oProduct_Servicio.setPrice(json_data.getString("price"));
                        Config_Pyme.oProduct_Servicio.setType_money(json_data.getString("type_money"));
                        Config_Pyme.oProduct_Servicio.setCreated_at(json_data.getString("created_at"));
                        Config_Pyme.oProduct_Servicio.setUpdated_at(json_data.getString("updated_at"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Toast toast;
                toast = Toast.makeText(pContex.getApplicationContext(), Config_Pyme.oProduct_Servicio.getName(), Toast.LENGTH_SHORT);
                toast.show();
                // Must follow the loop: GestionarProducto fills its form from
                // Config_Pyme.oProduct_Servicio.
                GestionarProducto(pContex);
            }else
                {
                    Toast toast;
                    toast = Toast.makeText(pContex.getApplicationContext(), "Se ha eliminado o No encontrado", Toast.LENGTH_SHORT);
                    toast.show();
                }

        }else{

            String msjError = new STConfirmacion().codeInformativo(STConfirmacion.Confirmacion);
            Toast toast;
            toast = Toast.makeText(pContex , msjError, Toast.LENGTH_SHORT);
            toast.show();
        }// end else
        // Reset on every path, after the dialog has been built.
        STConfirmacion.Confirmacion="0";
    }

    /**
     * Builds and shows the product edit dialog from Config_Pyme.oProduct_Servicio. It resets
     * codCategoria, fills the fields, sets the spinners and the active checkbox, attaches
     * listeners that keep the shared fields current, then shows the dialog and requests the
     * categories. Update submits only when a category is mapped, all text fields are filled and
     * the photo is a valid URL.
     */
    public void GestionarProducto(final Context pContex)
    {
        // Reset first so Update is refused until the category spinner's listener maps a real
        // category id.
        Config_Pyme.codCategoria = "0";

        LayoutInflater inflater = (LayoutInflater) pContex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; the dialog supplies the container through setView.
        final View config_product_view = inflater.inflate(R.layout.activity_config_pyme_productoadd, null);

        final EditText txtcodigo = (EditText)config_product_view.findViewById(R.id.txtCodProducto);
        final Spinner SPCategoriaProducto = (Spinner)config_product_view.findViewById(R.id.spcategoriaProducto);

        final EditText txtName = (EditText)config_product_view.findViewById(R.id.txtNameProducto);
        final EditText txtQuantity = (EditText)config_product_view.findViewById(R.id.txtQuantityProducto);
        final EditText txtDescription = (EditText)config_product_view.findViewById(R.id.txtdescriptionProducto);
        final EditText txtFoto = (EditText)config_product_view.findViewById(R.id.txtFotoProducto);
        final EditText txtprice = (EditText)config_product_view.findViewById(R.id.txtPrecioProducto);
        final Spinner SPStateProducto = (Spinner)config_product_view.findViewById(R.id.spStateProducto);
        final Spinner SPTypeMoneyProducto = (Spinner)config_product_view.findViewById(R.id.spTypeMoneyProducto);
        final CheckBox CBActiveProducto = (CheckBox)config_product_view.findViewById(R.id.cbActiveProducto);

        final Button actualizar = (Button) config_product_view.findViewById(R.id.btnAddProducto);
        final Button btnAddCategoria = (Button)config_product_view.findViewById(R.id.btnAddCategoria2);
        final Button btnGetCategoria = (Button)config_product_view.findViewById(R.id.btnGetCategoria);




        txtcodigo.setText(Config_Pyme.oProduct_Servicio.getCod_producto());
        txtName.setText(Config_Pyme.oProduct_Servicio.getName());
        txtQuantity.setText(Config_Pyme.oProduct_Servicio.getQuantity());
        txtDescription.setText(Config_Pyme.oProduct_Servicio.getDescription());
        txtFoto.setText(Config_Pyme.oProduct_Servicio.getFoto());
        txtprice.setText(Config_Pyme.oProduct_Servicio.getPrice());
        // This layout also carries add buttons; here they are hidden and the dialog's Update
        // button submits instead.
        actualizar.setVisibility(View.INVISIBLE);
        btnAddCategoria.setVisibility(View.INVISIBLE);

        // These fill the state and currency spinners, and they run before the setSelection calls
        // below, which pick positions among the items they supply.
        ConfigurePyme.setStateProducto(config_product_view.getContext(),SPStateProducto);
        ConfigurePyme.setTypeMoneyProducto(config_product_view.getContext(),SPTypeMoneyProducto);

        // Defaults to inactive. Only an active value that parses to 1 switches it, and the
        // checkbox, on. Non-numeric text throws NumberFormatException.
        Config_Pyme.activeProduct = "0";
        if (Integer.valueOf(Config_Pyme.oProduct_Servicio.getActive())==1)
        {
            CBActiveProducto.setChecked(true);
            Config_Pyme.activeProduct = "1";
        }


        // Stored values are used directly as positions; for example, a state of "2" selects the
        // third item. The listeners below write the position back as text, so the round trip keeps
        // the same number.
        SPTypeMoneyProducto.setSelection(Integer.valueOf(Config_Pyme.oProduct_Servicio.getType_money()));
        SPStateProducto.setSelection(Integer.valueOf(Config_Pyme.oProduct_Servicio.getState()));

        AlertDialog.Builder oConfig_Product = new AlertDialog.Builder(config_product_view.getContext());
        oConfig_Product.setTitle("Gestiónar Productos");
        oConfig_Product.setIcon(config_product_view.getContext().getResources().getDrawable(config_product_view.getContext().getResources().getIdentifier("drawable/preferences_system", null,  config_product_view.getContext().getPackageName())));
        oConfig_Product.setView(config_product_view);

        // Update checks run inside the click handler, and the standard dialog button closes the
        // dialog on any click, even when validation fails.
        oConfig_Product.setPositiveButton("Update", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // "0" means the category listener has not matched a name yet, whether because no
                // category was picked or the category request has not succeeded.
                if (Config_Pyme.codCategoria.equals("0") ){
                    Toast toast;
                    toast = Toast.makeText(pContex, "Registre una categoria antes \n de registrar un producto", Toast.LENGTH_SHORT);
                    toast.show();

                }else
                {

                    // Only checks for empty text; quantity and price are sent as typed, without
                    // numeric checks.
                    if (txtcodigo.getText().toString().equals("") ||
                            txtName.getText().toString().equals("")||
                            txtQuantity.getText().toString().equals("")||
                            txtDescription.getText().toString().equals("")||
                            txtprice.getText().toString().equals("")||
                            txtFoto.getText().toString().equals("")||
                            Config_Pyme.codCategoria.equals("0"))
                    {
                        Toast toast;
                        toast = Toast.makeText(pContex, "Campos Requeridos", Toast.LENGTH_SHORT);
                        toast.show();

                    }else
                    {
                        // The photo field must pass STConfirmacion.isValidUrl before anything is
                        // sent.
                        if (STConfirmacion.isValidUrl(txtFoto.getText().toString()))
                        {
                            List<NameValuePair> params = new ArrayList<NameValuePair>();
                            // The spinner and tag given here are the same ones CategoriaProducto
                            // passes for the category request.
                            final PymeWebServicePHP oPymeWebServiceTaskphp= new PymeWebServicePHP(pContex, SPCategoriaProducto,"getCategoriaProductoEdit");
                            oPymeWebServiceTaskphp.setParametros(params);

                            // The product id comes from the loaded product, not from the form, so
                            // editing the code field does not change which record is updated.
                            params.add(new BasicNameValuePair("id", Config_Pyme.oProduct_Servicio.getId_producto()));
                            params.add(new BasicNameValuePair("cod_producto",txtcodigo.getText().toString()));
                            params.add(new BasicNameValuePair("name",txtName.getText().toString()));
                            params.add(new BasicNameValuePair("quantity",txtQuantity.getText().toString()));
                            params.add(new BasicNameValuePair("description",txtDescription.getText().toString()));
                            params.add(new BasicNameValuePair("foto",txtFoto.getText().toString()));
                            params.add(new BasicNameValuePair("id_prod_categoria",Config_Pyme.codCategoria));
                            // Menu.OSTREGISTER_PYME must be set before Update is pressed, since
                            // its id is read here.
                            params.add(new BasicNameValuePair("id_pyme", Menu.OSTREGISTER_PYME.Getid_pyme()));
                            params.add(new BasicNameValuePair("active", Config_Pyme.activeProduct));
                            // State and currency come from the shared fields kept current by the
                            // spinner listeners below.
                            params.add(new BasicNameValuePair("state",Config_Pyme.stateProducto));
                            params.add(new BasicNameValuePair("price", txtprice.getText().toString()));
                            params.add(new BasicNameValuePair("type_money",Config_Pyme.typeMoney));
                            oPymeWebServiceTaskphp.execute("http://pymes-service.example/GPlaceS/index.php/Pymes/update_producto");

                        }
                        else{
                            Toast toast;
                            toast = Toast.makeText(pContex, "Formato URL Incorrecto", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                }

            }
        });


        // Does nothing beyond the dialog's default dismissal; the shared fields keep their current
        // values.
        oConfig_Product.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Maps the shown category name back to its id by scanning Config_Pyme.CategoriaProducto.
        // Each mismatch writes "0" and a match writes the id and ends the loop, so only the final
        // outcome counts. Example: with names A, B, C and B picked, i=0 writes "0", then i=1
        // writes B's id and stops. With duplicate names the first one wins. Selections are ignored
        // unless the shared status is "200".
        SPCategoriaProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (STConfirmacion.Confirmacion.equals("200"))
                {
                    for(int i=0; i < Config_Pyme.CategoriaProducto.size();i++){
                        if (parentView.getItemAtPosition(position).toString().equals(Config_Pyme.CategoriaProducto.get(i).Getname().toString()) )
                        {
                            Config_Pyme.codCategoria = Config_Pyme.CategoriaProducto.get(i).Getid_cat_prod().toString();
                            // Setting i to the list size ends the loop after its increment.
                            i=Config_Pyme.CategoriaProducto.size();
                        }else{
                            Config_Pyme.codCategoria = "0";
                        }//end else

                    }// end for
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        SPStateProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position, not the item text, is what the update request sends as state.
                Config_Pyme.stateProducto = String.valueOf(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        SPTypeMoneyProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                Config_Pyme.typeMoney = String.valueOf(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Lets the user reload the categories into the same spinner, for example after adding one
        // elsewhere.
        btnGetCategoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CategoriaProducto(config_product_view.getContext(),SPCategoriaProducto);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Keeps the shared active flag equal to the checkbox; the update request sends that flag.
        CBActiveProducto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Config_Pyme.activeProduct = "1";
                }else
                {
                    Config_Pyme.activeProduct = "0";
                }
            }
        });

        // Shown before the category request, so the spinner fills only when the asynchronous
        // request completes.
        oConfig_Product.show();
        try {
            CategoriaProducto(config_product_view.getContext(),SPCategoriaProducto);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a background request for the current pyme's product categories and passes it this
     * spinner and the tag "getCategoriaProductoEdit", the name of the method above that preselects
     * the product's category. Menu.OSTREGISTER_PYME must be non-null, because its id is appended
     * to the request path.
     */
    public void CategoriaProducto(Context pContext, Spinner SPCategoriaProducto) throws JSONException
    {
        // Resetting first means that, until a new status is stored, the category listener ignores
        // selections and codCategoria keeps its current value.
        STConfirmacion.Confirmacion="0";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        final PymeWebServicePHP oPymeWebServiceTaskphp= new PymeWebServicePHP(pContext, SPCategoriaProducto, "getCategoriaProductoEdit");
        oPymeWebServiceTaskphp.setParametros(params);
        oPymeWebServiceTaskphp.execute("http://pymes-service.example/GPlaceS/index.php/Pymes/get_producto_categoria/"+ Menu.OSTREGISTER_PYME.Getid_pyme());

    }

}
