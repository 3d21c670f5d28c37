/*
 * Runs the app's home screen, where the user picks a place category and a search radius, gets a
 * position, and starts a nearby-places search whose results fill the shared list view. It also
 * hosts the login and logout, registration, account settings and email dialogs, plus two local
 * SQLite test actions. Public static fields hold the session (the logged-in business or user
 * record, the login type, the last lists shown) and the current coordinates, so other screens can
 * read them as Menu fields. Coordinates are kept twice: as microdegree integer strings in
 * txtLatitud/txtLongitud and as degree strings in lat/lng, filled by getCoordenadas or by the
 * "direccion" extras. The click handlers are public methods that take one View, and each network
 * call is a PymeWebServicePHP task given a mode string, a parameter list and a URL.
 */
package com.map.appgoogle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.AccesoBaseDatos.SQLiteHelper;
import com.map.appgoogle.Estructuras.ItemCompraAdapter;
import com.map.appgoogle.Estructuras.STCategoria;
import com.map.appgoogle.Estructuras.STCategoriaProducto;
import com.map.appgoogle.Estructuras.STConfirmacion;
import com.map.appgoogle.Estructuras.STRegistroPyme;
import com.map.appgoogle.Estructuras.STRegistroUsuario;
import com.map.appgoogle.Estructuras.ST_Cat_Prod_BaseAdapter;
import com.tappx.TAPPXAdBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Menu extends Activity {
/**
 * LOGIN_TYPE is "enterprise", "Usuario" or null after logout, and it picks the endpoint used by
 * login and email. STATE_LIST is "pymes" or "categoria", and btnBack decides which list to
 * redisplay from it.
 */
public static String LOGIN_TYPE="",STATE_LIST="";
/**
 * Session records: inicializar, Configuration, Metho_Login and btnSendEmail treat a non-null value
 * in either field as logged in, and logout clears whichever one is set.
 */
public static STRegistroPyme OSTREGISTER_PYME=null;
public static STRegistroUsuario OSTREGISTER_USUARIO=null;
/**
 * Lists that btnBack shows again; this class only reads them, it never fills them.
 */
public static List<STRegistroPyme> OSTREGISTER_LISTA=null;
public static List<STCategoriaProducto> OCATEGORIA_LISTA=null;
/**
 * Rebuilt by getCategoriaStore, with each entry's id equal to its position in the category list.
 */
public static List<STCategoria> STCategoriaStore=null;
public static String PassWord;
public static String Username;
//Coordenadas
public static String txtLatitud,txtLongitud,lat="0",lng="0";
//==============ADS VIEW TAPPX AND ADMOB================//
private InterstitialAd mInterstitial;
private AdView mAdView;
//------------------------------------------------------------------------
private PublisherAdView abanner;
//========================================================//
public String CodPais="0";
//Contexto
private Context pContex;
//-----------Distancia entre el punto seleccionado en campo---------------//
private String txtDistance;
//----------------------------------------------------------------------//
private SeekBar mSeek;
private TextView txtradius;
//----------------------------------------------------------------------//
private Spinner SPCategoriaSore;
private String selectedCategoria,selectedCount;
//------------------------------------------------------------------------
private Timer timer;
private LinearLayout menu;
private Button gpsAuto;
private Button gpsManual;
/**
 * Static reference to the live activity, set in onCreate, so the profile update task can be built
 * with an activity context.
 */
public static android.app.Activity MenuActivity;
/**
 * Static so the login button's icon and label can be switched between login and logout states.
 */
public static Button btnLogin;
private final String TAPPX_KEY="YOUR_TAPPX_KEY";
private PublisherInterstitialAd adInterstitial=null;
private ListView ListaAdatadaGeneral;
//=======================================================================
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_menu);
// Both references must be set before inicializar, getCategoriaStore or any dialog runs, because
// those all resolve drawables and dialogs through pContex.
pContex=this;
MenuActivity=this;
//==============ADS VIEW TAPPX AND ADMOB================//
mInterstitial= new InterstitialAd(this);
// The interstitial ad unit id comes from a string resource, not from code.
mInterstitial.setAdUnitId(this.getResources().getString(R.string.ad_closed_gplaces));
// Set an AdListener.
mInterstitial.setAdListener(new ToastAdListener(Menu.this){
@Override
public void onAdLoaded() {
super.onAdLoaded();
}
@Override
public void onAdFailedToLoad(int errorCode) {
super.onAdFailedToLoad(errorCode);
}
});
// Loading starts here so the ad may be ready by the time onDestroy tries to show it.
mInterstitial.loadAd( new AdRequest.Builder().build());
//=======================================================================
//-----------Display Banner Built with Tappx------------------------------//
abanner=TAPPXAdBanner.ConfigureAndShowAtBottom(this, abanner, TAPPX_KEY);
//------------------------------------------------------------------------
//Inicializamos el Spinner
SPCategoriaSore = (Spinner)findViewById(R.id.cbCategoriaStore);
//Botonera
btnLogin=(Button)findViewById(R.id.btnLogin);
gpsAuto=(Button)findViewById(R.id.btnGPSauto);
gpsManual=(Button)findViewById(R.id.btnGPSmanual);
txtradius=(TextView)findViewById(R.id.textView2);
mSeek=(SeekBar)findViewById(R.id.SKDistance);
menu=(LinearLayout)findViewById(R.id.lsettings);
ListaAdatadaGeneral=(ListView)findViewById(R.id.ListaAdaptada);
// Resets the flag that the country spinner listener in Configuration checks; while it is not
// "200", no country id is chosen.
STConfirmacion.Confirmacion="0";
//Incializamos el Timer
timer=new Timer();
// Progress 5 is set before setMax(50) and falls within the default maximum of 100, so it is kept.
// The change listener is not attached yet, so txtDistance is set to "5" explicitly below.
mSeek.setProgress(5);
//Setamos valores iniciales para las coordenadas//
txtLatitud="0";
txtLongitud="0";
txtDistance="5";
// The bar counts kilometres, so the range 0..50 gives a search radius of up to 50000 metres.
mSeek.setMax(50);
selectedCategoria="0";
selectedCount="0";
//Inicializamentos
inicializar();
//Cargamos los datos en los Spinner de Categoria
getCategoriaStore();
mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    // A release at 0 is bumped to 1, which fires onProgressChanged again. So dragging to 0 leaves
    // txtDistance at "1" and the toast reads "1000 Metros".
    if(mSeek.getProgress()==0){mSeek.setProgress(1);}
    Toast toast=Toast.makeText(getApplicationContext(), String.valueOf(mSeek.getProgress()*1000)+" Metros", Toast.LENGTH_SHORT);
    toast.show();
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
// Kept as a kilometre string; serch multiplies it by 1000 to build the radius.
txtDistance=String.valueOf(progress);
}
});


SPCategoriaSore.setOnItemSelectedListener(new OnItemSelectedListener() {
@Override
public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
// The item's text is stored and later sent verbatim as the Places "type" value.
selectedCategoria=parentView.getItemAtPosition(position).toString();
                                      }
@Override
public void onNothingSelected(AdapterView<?> parentView) {
                                       }
                                      });

// Extras are present when this screen is reopened from the map. The "direccion" array carries the
// category at index 3, the seek progress at 5, and latitude and longitude in microdegrees at 6 and
// 7.
Bundle bundle=getIntent().getExtras();
if(bundle!=null){
String[] Posicion=bundle.getStringArray("direccion");
 
txtLatitud=Posicion[6].toString();
txtLongitud=Posicion[7].toString();
// Microdegrees become degrees, so "40416775" gives 40416775 / 1E6 = 40.416775. Text that is not a
// whole number makes Integer.valueOf throw NumberFormatException.
lat=String.valueOf(Integer.valueOf(txtLatitud)/1E6);
lng=String.valueOf(Integer.valueOf(txtLongitud)/1E6);
 
// This fires onProgressChanged, so txtDistance follows the restored radius.
mSeek.setProgress(Integer.valueOf(Posicion[5]));
selectedCategoria=String.valueOf(Posicion[3]);
// getPosition returns the index of the first equal item, so a name listed twice, such as "store",
// selects its first occurrence.
SPCategoriaSore.setSelection(((ArrayAdapter) SPCategoriaSore.getAdapter()).getPosition(selectedCategoria));
 
}    }
@Override
protected void onDestroy() {
super.onDestroy();// Show the ad (if available) when the user leaves the app.
 
// The interstitial loaded in onCreate is shown only when this activity is destroyed, and only if
// loading has finished.
if(mInterstitial.isLoaded()){
mInterstitial.show();}
}
/**
 * When a session exists, the login button gets the logout drawable (looked up by name via
 * getIdentifier) and the label "Logout". Coordinates are refreshed in either case.
 */
public void inicializar(){
if(OSTREGISTER_PYME!=null||OSTREGISTER_USUARIO!=null)
{
btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogout", null, pContex.getPackageName())));
btnLogin.setText("Logout"); }
getCoordenadas();
}  
  public void GPSmanual(View GPSmanual){
  // A 10-slot array with only slot 0 set, naming this screen as the origin for GoogleMapV2; the
  // other slots stay null.
  String[] registro = new String[10];
  registro[0] = "Menu";
  
  
  Intent i = new Intent(pContex.getApplicationContext(), GoogleMapV2.class);
  //Enviamos el Array con la pantalla de origen al siguiente menu
  i.putExtra("register",registro);
  startActivity(i);
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

  }
  public void RegistrarSA(View btnRegistrarSA){
  // Three-way choice: Cancel closes, "Register Empresa" opens PanelEmpresa, and "Register User"
  // opens RegisterNext.
  AlertDialog.Builder oRegister=new AlertDialog.Builder(pContex);
  oRegister.setTitle("Register Options");
  oRegister.setMessage(
  "Register Empresa: Si tienes una empresa que desea registrar en nuestra base de datos, para que pueda  ser visibles por todos.\n \n" +
  "Register User: Si eres una persona normal y corriente que deseas usar esta app para consultar y Buscar lugares de Interes."
  );
  oRegister.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hregister", null, pContex.getPackageName())));
  oRegister.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int which) {
  dialog.dismiss();

}
});

oRegister.setPositiveButton("Register Empresa", new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int which) {
Intent i = new Intent(getApplicationContext(), PanelEmpresa.class);
startActivity(i);
dialog.dismiss();
}

});
 
oRegister.setNeutralButton("Register User", new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int which) {
Intent i = new Intent(getApplicationContext(), RegisterNext.class);
startActivity(i);
                              dialog.dismiss();
}

});
 
AlertDialog alertDialog = oRegister.create();
alertDialog.show();

                      }
 //=========================CARGAMOS LAS CATEGORIAS DE LUGARES EN EL SPINNER========================================//
 
 public void getCategoriaStore(){
 // Place type strings shown in the category spinner; the selected string becomes the search's type
 // parameter.
 List<String> mSupportedPlaces = new ArrayList<String>();
 //mSupportedPlaces
 mSupportedPlaces.add("establishment");
 mSupportedPlaces.add("store");
 mSupportedPlaces.add("accounting");
 mSupportedPlaces.add("airport");
 mSupportedPlaces.add("amusement_park");
 mSupportedPlaces.add("aquarium");
 mSupportedPlaces.add("art_gallery");
 mSupportedPlaces.add("atm");
 mSupportedPlaces.add("bakery");
 mSupportedPlaces.add("bank");
 mSupportedPlaces.add("bar");
 mSupportedPlaces.add("beauty_salon");
 mSupportedPlaces.add("bicycle_store");
 mSupportedPlaces.add("book_store");
 mSupportedPlaces.add("bowling_alley");
 mSupportedPlaces.add("bus_station");
 mSupportedPlaces.add("cafe");
 mSupportedPlaces.add("campground");
 mSupportedPlaces.add("car_dealer");
 mSupportedPlaces.add("car_rental");
 mSupportedPlaces.add("car_repair");
 mSupportedPlaces.add("car_wash");
 mSupportedPlaces.add("casino");
 mSupportedPlaces.add("cemetery");
 mSupportedPlaces.add("church");
 mSupportedPlaces.add("city_hall");
 mSupportedPlaces.add("clothing_store");
 mSupportedPlaces.add("convenience_store");
 mSupportedPlaces.add("courthouse");
 mSupportedPlaces.add("dentist");
 mSupportedPlaces.add("department_store");
 mSupportedPlaces.add("doctor");
 mSupportedPlaces.add("electrician");
 mSupportedPlaces.add("electronics_store");
 mSupportedPlaces.add("embassy");
 mSupportedPlaces.add("finance");
 mSupportedPlaces.add("fire_station");
 mSupportedPlaces.add("florist");
 mSupportedPlaces.add("food");
 mSupportedPlaces.add("funeral_home");
 mSupportedPlaces.add("furniture_store");
 mSupportedPlaces.add("gas_station");
 mSupportedPlaces.add("general_contractor");
 mSupportedPlaces.add("grocery_or_supermarket");
 mSupportedPlaces.add("gym");
 mSupportedPlaces.add("hair_care");
 mSupportedPlaces.add("hardware_store");
 mSupportedPlaces.add("health");
 mSupportedPlaces.add("hindu_temple");
 mSupportedPlaces.add("home_goods_store");
 mSupportedPlaces.add("hospital");
 mSupportedPlaces.add("insurance_agency");
 mSupportedPlaces.add("jewelry_store");
 mSupportedPlaces.add("laundry");
 mSupportedPlaces.add("lawyer");
 mSupportedPlaces.add("library");
 mSupportedPlaces.add("liquor_store");
 mSupportedPlaces.add("local_government_office");
 mSupportedPlaces.add("locksmith");
 mSupportedPlaces.add("lodging");
 mSupportedPlaces.add("meal_delivery");
 mSupportedPlaces.add("meal_takeaway");
 mSupportedPlaces.add("mosque");
 mSupportedPlaces.add("movie_rental");
 mSupportedPlaces.add("movie_theater");
 mSupportedPlaces.add("moving_company");
 mSupportedPlaces.add("museum");
 mSupportedPlaces.add("night_club");
 mSupportedPlaces.add("painter");
 mSupportedPlaces.add("park");
 mSupportedPlaces.add("parking");
 mSupportedPlaces.add("pet_store");
 mSupportedPlaces.add("pharmacy");
 mSupportedPlaces.add("physiotherapist");
 mSupportedPlaces.add("place_of_worship");
 mSupportedPlaces.add("plumber");
 mSupportedPlaces.add("police");
 mSupportedPlaces.add("post_office");
 mSupportedPlaces.add("real_estate_agency");
 mSupportedPlaces.add("restaurant");
 mSupportedPlaces.add("roofing_contractor");
 mSupportedPlaces.add("rv_park");
 mSupportedPlaces.add("school");
 mSupportedPlaces.add("shoe_store");
 mSupportedPlaces.add("shopping_mall");
 mSupportedPlaces.add("spa");
 mSupportedPlaces.add("stadium");
 mSupportedPlaces.add("storage");
 mSupportedPlaces.add("store");
 mSupportedPlaces.add("subway_station");
 mSupportedPlaces.add("synagogue");
 mSupportedPlaces.add("taxi_stand");
 mSupportedPlaces.add("train_station");
 mSupportedPlaces.add("travel_agency");
 mSupportedPlaces.add("university");
 mSupportedPlaces.add("veterinary_care");
 mSupportedPlaces.add("zoo");
 //=============================================================================
 STCategoriaStore = new ArrayList<STCategoria>();
  // Builds one STCategoria per string, with its position as id, so "establishment" gets "0", the
  // first "store" gets "1", and so on.
  for (int i=0; i < mSupportedPlaces.size(); i++) {
  STCategoria oCategoria =new STCategoria();
  oCategoria.setId(String.valueOf(i));
  oCategoria.setName(mSupportedPlaces.get(i).toString());
  STCategoriaStore.add(oCategoria);      }
  //SPCategoriaSore
  SPCategoriaSore.setAdapter(new ArrayAdapter(pContex, android.R.layout.simple_dropdown_item_1line,  mSupportedPlaces));
  }
  public void GPSauto(View GPSauto){
  // Only re-reads the last known location; no new fix is requested.
  getCoordenadas();}
  public void btnconfig(View btnconfig){
    // The spinner's enabled state doubles as the panel's open flag, so hiding the panel also
    // disables the spinner and showing it enables it again.
    if(SPCategoriaSore.isEnabled()){
    menu.setVisibility(View.INVISIBLE);
    SPCategoriaSore.setEnabled(false);
              }
    else{
    menu.setVisibility(View.VISIBLE);
    SPCategoriaSore.setEnabled(true);
              }
  }
  public void serch(View btnSerch)throws Exception{
  //Validamos Si existe conexion de Internet
  menu.setVisibility(View.INVISIBLE);
  SPCategoriaSore.setEnabled(false);
  // The settings panel is already hidden at this point. Each error dialog's OK button reopens it
  // so the user can adjust the inputs.
  if(PymeWebServicePHP.verificaConexion(this)==true){
      // "0" is the initial coordinate value and means no fix, so a real microdegree value of
      // exactly 0 also stops the search. The radius test is "0" only when txtDistance is "0",
      // because 0 * 1000 = 0.
      if(txtLatitud.equals("0")||txtLongitud.equals("0")||String.valueOf(Integer.valueOf(txtDistance)*1000).equals("0")){
      AlertDialog.Builder oAlert=new AlertDialog.Builder(this);
      oAlert.setTitle("GPS ERROR");
      oAlert.setMessage("NO SIGNAL GPS, TRY AGAIN OR MANUAL");
      oAlert.setIcon(getResources().getDrawable(getResources().getIdentifier("drawable/position", null, getPackageName())));
      oAlert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      menu.setVisibility(View.VISIBLE);
      SPCategoriaSore.setEnabled(true);
      dialog.dismiss();
              }

        });
      AlertDialog alertDialog = oAlert.create();
      alertDialog.show();
      }
      else{
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      // The task gets the list view to fill and the mode "getPymesConsulta". setMyposition passes
      // the microdegree strings, not the degree ones.
      PymeWebServicePHP oPymeWebServiceTaskphp =new PymeWebServicePHP(pContex, ListaAdatadaGeneral,"getPymesConsulta");
      oPymeWebServiceTaskphp.setMyposition(txtLatitud, txtLongitud);
      // An empty parameter list is passed, because every query value is carried in the URL.
      oPymeWebServiceTaskphp.setParametros(params);
   // The URL holds degrees, a radius in metres and the category. For example, lat 40.4, lng -3.7,
   // txtDistance "5" and "cafe" give location=40.4,-3.7&radius=5000&type=cafe.
   oPymeWebServiceTaskphp.execute("https://maps.googleapis.com/maps/api/place/nearbysearch/json?sensor=true&"+"location="+lat+","+lng+"&radius="+String.valueOf(Integer.valueOf(txtDistance)*1000)+"&type="+selectedCategoria+"&key=YOUR_PLACES_API_KEY");       
      }
  }
  else{
  // No connection: the search is not started and only an alert is shown.
  AlertDialog.Builder oAlert=new AlertDialog.Builder(this);
  oAlert.setTitle("Connection error");
  oAlert.setMessage("\n Probably no internet access.\n 1. Check connection points \n 2.Contacte with your Internet provider. \n 3.Intente again.");
  oAlert.setIcon(getResources().getDrawable(getResources().getIdentifier("drawable/hconfig", null, getPackageName())));
  oAlert.setPositiveButton("Acept", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int which) {
  menu.setVisibility(View.VISIBLE);
  SPCategoriaSore.setEnabled(true);
  dialog.dismiss();
            }

        });
  AlertDialog alertDialog = oAlert.create();
  alertDialog.show();
  }
  }
  public void adapter(View btnbtnImagen){
  Intent i = new Intent(getApplicationContext(),paypal.class);
  startActivity(i);
  }

  /**
   * A business session opens Config_Pyme. A user session gets an inline edit dialog. With no
   * session, an alert asks the user to log in first.
   */
  public void Configuration(View btproducto){
  if(OSTREGISTER_PYME!=null){
    Intent i = new Intent(getApplicationContext(),Config_Pyme.class);
    startActivity(i);
  }
  else if(OSTREGISTER_USUARIO!=null){
    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    // Reuses the user registration layout for editing; its register and cancel buttons are
    // relabelled as update and reset.
    final View config_Cuenta_view = inflater.inflate(R.layout.activity_registerpyme, null);
    final Spinner listaPaise =(Spinner)config_Cuenta_view.findViewById(R.id.cbPaisesUser);
    final EditText txtFirst_name=(EditText)config_Cuenta_view.findViewById(R.id.txtfirstnameUser);
    final EditText txtPassWord=(EditText)config_Cuenta_view.findViewById(R.id.txtPassworduser);
    final EditText txtPassWordAgain=(EditText)config_Cuenta_view.findViewById(R.id.txtPasswordAgainuser);
    final EditText txtLast_name=(EditText)config_Cuenta_view.findViewById(R.id.txtLastNameuser);
    final EditText txtlatitud=(EditText)config_Cuenta_view.findViewById(R.id.txtLatitudUser);
    final EditText txtlongitud=(EditText)config_Cuenta_view.findViewById(R.id.txtLongitudUser);
    final EditText txtTelefono =(EditText)config_Cuenta_view.findViewById(R.id.txtTelefonoUser);
    final EditText txtEmail=(EditText)config_Cuenta_view.findViewById(R.id.txtEmailUser);
    final EditText txtUserName=(EditText)config_Cuenta_view.findViewById(R.id.txtUserNameUser);
    Button btnGetPosition=(Button)config_Cuenta_view.findViewById(R.id.btnObtenerPosicionUser);   
    Button btnActualizar=(Button)config_Cuenta_view.findViewById(R.id.btnRegisterUser);
    Button btnRestablecer=(Button)config_Cuenta_view.findViewById(R.id.btnCancelarUser);
    btnActualizar.setText("Actualizar");
    btnRestablecer.setText("Restablecer");
    //===========================DATOS DEL PERFIL DE USUARIO=======================================================================//
    txtPassWord.setText(OSTREGISTER_USUARIO.getPass());
    txtPassWordAgain.setText(OSTREGISTER_USUARIO.getPass());
    txtFirst_name.setText(OSTREGISTER_USUARIO.getFirst_name());
    txtLast_name.setText(OSTREGISTER_USUARIO.getLast_name());
    txtlatitud.setText(OSTREGISTER_USUARIO.getLatitud());
    txtlongitud.setText( OSTREGISTER_USUARIO.getLongitud());
    txtTelefono.setText(OSTREGISTER_USUARIO.getTelefono());
    txtEmail.setText(OSTREGISTER_USUARIO.getEmail());
    txtUserName.setText(OSTREGISTER_USUARIO.getUsername());
    //=============================================================================================================================//
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    // Fills the country spinner in the background with mode "getPais". Country ids are resolved
    // later, when a country is selected.
    PymeWebServicePHP oPymeWebServicePHP =new PymeWebServicePHP(config_Cuenta_view.getContext(), listaPaise,"getPais");
    oPymeWebServicePHP.setParametros(params);
    oPymeWebServicePHP.execute("http://api-server.example/GPlaceS/index.php/Categoria_Pyme/GetPais");
    //================================================================================
    AlertDialog.Builder oConfig_Cuenta=new AlertDialog.Builder(this);
    oConfig_Cuenta.setTitle("User Configuration");
    oConfig_Cuenta.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hconfig", null, pContex.getPackageName())));
    oConfig_Cuenta.setView(config_Cuenta_view);
    // Accept only closes the dialog; saving happens through the update button inside the layout.
    oConfig_Cuenta.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int whichButton) {
    dialog.cancel(); }});
    //===========================================================================================================
    btnGetPosition.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    AlertDialog.Builder oAlert=new AlertDialog.Builder(pContex);
    oAlert.setTitle("Alert GetPosicion");
    oAlert.setMessage("Atencion: Por el momento en la gestion de la cuenta no dispondremos del mapa para cambiar su posicion, para cambiarla de forma manual siga los siguientes pasos: \n\n1.Vaya al menu inicio y haga click en el icono del mapa \n2.haga click en su nueva posicion y se dibujara un icono \n3.Haga click en el icono dibujado y Copie su nueva coordenadas \n4.Vuelva al panel de configuracion y digite sus coordenadas manualmente.");
    oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hconfig", null, pContex.getPackageName())));
    oAlert.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Toast toast=Toast.makeText(pContex, "Gracias De GPlaceS", Toast.LENGTH_SHORT);
    toast.show();}});
    AlertDialog alertDialog = oAlert.create();
    alertDialog.show();
    }});
    //===========================================================================================================
                 
     listaPaise.setOnItemSelectedListener(new OnItemSelectedListener() {
     @Override
     public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
     // With the flag at "200", this scans PanelEmpresa.paises for the first name equal to the
     // selected text and stores its id. Setting i to size ends the loop after that match.
     // Otherwise CodPais is "0", which the update check rejects.
     if(STConfirmacion.Confirmacion.equals("200")){
     for (int i = 0; i < PanelEmpresa.paises.size(); i++) {
     if (parentView.getItemAtPosition(position).toString().equals(PanelEmpresa.paises.get(i).Getname().toString())) {
     CodPais=PanelEmpresa.paises.get(i).Getid().toString();
     i=PanelEmpresa.paises.size();}
     }} else{
     CodPais="0";
    }}
   @Override
   public void onNothingSelected(AdapterView<?> parentView) {
   }});
 
    //========================================================================================
      btnRestablecer.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      // Discards any edits by copying the session record's values back into the fields.
      txtPassWord.setText(OSTREGISTER_USUARIO.getPass());
      txtPassWordAgain.setText(OSTREGISTER_USUARIO.getPass());
      txtFirst_name.setText(OSTREGISTER_USUARIO.getFirst_name());
      txtLast_name.setText(OSTREGISTER_USUARIO.getLast_name());
      txtlatitud.setText(OSTREGISTER_USUARIO.getLatitud());
      txtlongitud.setText( OSTREGISTER_USUARIO.getLongitud());
      txtTelefono.setText(OSTREGISTER_USUARIO.getTelefono());
      txtEmail.setText(OSTREGISTER_USUARIO.getEmail());
      txtUserName.setText(OSTREGISTER_USUARIO.getUsername());
                                }});
      //===========================================================================================================
      btnActualizar.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      // Checks run in order: the passwords are non-empty and equal; then the email is valid and
      // non-empty; then every required field is non-empty and a country is chosen. The phone
      // number is not required. Each failure shows its own toast and sends nothing.
      if(txtPassWord.getText().toString().equals("")== false
      &&txtPassWordAgain.getText().toString().equals("")== false
      &&txtPassWord.getText().toString().equals(txtPassWordAgain.getText().toString())){
              if(STConfirmacion.isValidEmail(txtEmail.getText().toString())==true&& txtEmail.length()>0)
              {
              if(txtFirst_name.getText().toString().equals("")==false
              &&  txtEmail.getText().toString().equals("")==false
              &&  txtLast_name.getText().toString().equals("")==false
              &&  txtPassWordAgain.getText().toString().equals("")==false
              &&  txtPassWord.getText().toString().equals("")==false
              &&  txtUserName.getText().toString().equals("")==false
              &&  CodPais.equals("0")==false
              &&  txtlatitud.getText().toString().equals("")==false
              &&  txtlongitud.getText().toString().equals("")==false){
              //=====================================================================================
              List<NameValuePair> params = new ArrayList<NameValuePair>();
              // The record id comes from the session, so the update targets the logged-in user;
              // the other values come from the form.
              params.add(new BasicNameValuePair("id", OSTREGISTER_USUARIO.getId_Usuario()));
              params.add(new BasicNameValuePair("first_name",txtFirst_name.getText().toString()));
              params.add(new BasicNameValuePair("passWord", txtPassWord.getText().toString()));
              params.add(new BasicNameValuePair("last_name", txtLast_name.getText().toString()));
              params.add(new BasicNameValuePair("telefono", txtTelefono.getText().toString()));
              params.add(new BasicNameValuePair("email", txtEmail.getText().toString()));
              params.add(new BasicNameValuePair("username", txtUserName.getText().toString()));
              params.add(new BasicNameValuePair("lactitud", txtlatitud.getText().toString()));
              params.add(new BasicNameValuePair("longitud", txtlongitud.getText().toString()));
              params.add(new BasicNameValuePair("id_pais", CodPais));
              // Built with the static activity reference and the same mode, "login_Usuario", that
              // user login uses.
              PymeWebServicePHP oPyme=new PymeWebServicePHP(Menu.MenuActivity, "login_Usuario");
              oPyme.setParametros(params);
              oPyme.execute("https://api-server.example/GPlaceS/index.php/usuario/updated_usuario");
              }
              else{
              Toast toast=Toast.makeText(pContex, "Campos Requeridos", Toast.LENGTH_SHORT); toast.show();
                 }
              }
              else{
              Toast toast=Toast.makeText(pContex, "invalid email", Toast.LENGTH_SHORT); toast.show();     }
         }
         else{
         Toast toast=Toast.makeText(pContex, "invalid Password", Toast.LENGTH_SHORT); toast.show();
       }    }});
      
      // Builder.show creates and shows the dialog in one step.
      oConfig_Cuenta.show();
  }
  else{
  AlertDialog.Builder oAlert=new AlertDialog.Builder(pContex);
  oAlert.setTitle("Alert Configuration");
  oAlert.setMessage("Antes de Entrar a Configuraciones, \n por favor debe Loguearse \n o Registrar una cuenta nueva");
  oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hconfig", null, pContex.getPackageName())));
  oAlert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int which) {
  dialog.dismiss();
  Toast toast=Toast.makeText(pContex, "Gracias De GPlaceS", Toast.LENGTH_SHORT);
  toast.show();}});
  AlertDialog alertDialog = oAlert.create();
  alertDialog.show();
      }
  }
  public void AboutME(View btnAboutMe){
  // A static text dialog with one button that closes it.
  AlertDialog.Builder oAboutme=new AlertDialog.Builder(pContex);
  oAboutme.setTitle("About My Service");
  oAboutme.setMessage(
  "GPlaces naci\u00F3 con el fin de ayudar aquellas personas  a  localizar lugares de inter\u00E9s, como: restaurantes, hoteles, supermercados, peque\u00F1os negocios, gasolineras y m\u00E1s de 50 tipo de servicios que existen. GPlaces te ofrece muchas opciones  a las empresas, como poder ofrecer sus servicios a los usuarios y poder publicarse como empresa en nuestra aplicaci\u00F3n. \n\n" +
  "Por el momentos nuestra aplicaci\u00F3n se encuentra en desarrollo, en fase beta, es por ello que por el momento ofrecemos cuentas de  tipo free, entre las limitaciones de la cuenta free, est\u00E1 la capacidad de registrar productos o servicios ya que se limita a 20 productos por cuenta. \n\n" +
  "Muy pronto dispondremos de cuentas de pago con capacidad mayores e ilimitadas de registro, tanto de categor\u00EDas como productos.");
  oAboutme.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/habout", null, pContex.getPackageName())));
  oAboutme.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int which) {
  dialog.dismiss();}});
  AlertDialog alertDialog = oAboutme.create();
  alertDialog.show();
  }

  public void login(View Login){
  // Defaults to business login when no one is logged in, so logging in without touching the radio
  // buttons uses the business endpoint.
  if(OSTREGISTER_PYME==null && OSTREGISTER_USUARIO==null) LOGIN_TYPE="enterprise";
  Metho_Login();
  }
  /**
   * With no session, this shows the login form; otherwise it shows a logout confirmation.
   */
  public void Metho_Login(){
  //====================Menu Login====================================================================//
  LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
  View Login_View = inflater.inflate(R.layout.activity_login,null);
  //=================================================================================================//
  if(OSTREGISTER_PYME==null && OSTREGISTER_USUARIO==null){
  final EditText txtCorreo=(EditText)Login_View.findViewById(R.id.txtLoginCorreo);
  final EditText txtPass=(EditText)Login_View.findViewById(R.id.txtLoginPass);
  // These radio buttons are never read for their checked state; only their click listeners below
  // change LOGIN_TYPE.
  final RadioButton rbInterprise=(RadioButton)Login_View.findViewById(R.id.rbInterprise);
  final RadioButton rbUsuario=(RadioButton)Login_View.findViewById(R.id.rbUsuario);
  //=====================================================================================================//
  AlertDialog.Builder oLogin=new AlertDialog.Builder(this);
  oLogin.setTitle("Login");
  oLogin.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogin", null, pContex.getPackageName())));
  oLogin.setView(Login_View);
  oLogin.setPositiveButton("Login", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int whichButton) {
  //analizamos el email
  if(STConfirmacion.isValidEmail(txtCorreo.getText().toString())==true&& txtCorreo.length()>0)
  {
  if(txtCorreo.getText().toString().equals("")==false&&txtPass.getText().toString().equals("")==false)
  {
  // "enterprise" sends email and password to the business login with mode "login"; "Usuario" sends
  // them to the user login with mode "login_Usuario". Any other value sends nothing.
  if(LOGIN_TYPE=="enterprise"){
  List<NameValuePair> params = new ArrayList<NameValuePair>();
  //========================== Get && Set the values============================================================
  params.add(new BasicNameValuePair("email", txtCorreo.getText().toString()));
  params.add(new BasicNameValuePair("passWord", txtPass.getText().toString()));

      PymeWebServicePHP oPymeWebServiceTaskPHP =new PymeWebServicePHP(pContex,"login");
      oPymeWebServiceTaskPHP.setParametros(params);
      oPymeWebServiceTaskPHP.execute("https://api-server.example/GPlaceS/index.php/Pymes/Login_Pyme");}
  if(LOGIN_TYPE=="Usuario"){
  List<NameValuePair> params = new ArrayList<NameValuePair>();
  //========================== Get && Set the values============================================================
  params.add(new BasicNameValuePair("email", txtCorreo.getText().toString()));
  params.add(new BasicNameValuePair("passWord", txtPass.getText().toString()));
  PymeWebServicePHP oPymeWebServiceTaskPHP =new PymeWebServicePHP(pContex,"login_Usuario");
  oPymeWebServiceTaskPHP.setParametros(params);
  oPymeWebServiceTaskPHP.execute("https://api-server.example/GPlaceS/index.php/usuario/Login_usuario");}                               }
  else{Toast toast=Toast.makeText(pContex, "Campos Requeridos", Toast.LENGTH_SHORT); toast.show();}}
  else{Toast toast=Toast.makeText(pContex, "invalid email", Toast.LENGTH_SHORT); toast.show();}
  }});
  oLogin.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int whichButton) {
  dialog.cancel();}});
  // Each click overwrites LOGIN_TYPE, so the last radio button tapped decides the endpoint.
  rbInterprise.setOnClickListener(new RadioButton.OnClickListener(){
  public void onClick(View v) {
  LOGIN_TYPE="enterprise";
            }});
  
   rbUsuario.setOnClickListener(new RadioButton.OnClickListener(){
   public void onClick(View v) {
   LOGIN_TYPE="Usuario";
                }});
  
   oLogin.show();} 
  else{
      //=====================================================================================================//
      AlertDialog.Builder oLogin=new AlertDialog.Builder(this);
      oLogin.setTitle("Logout");
      oLogin.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogout", null, pContex.getPackageName())));
      oLogin.setMessage("Usted esta apundo de cerrar seccion, Tenga encuenta que no podra recibir pedidos ni configurar su cuenta");
      oLogin.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
      // The business record is checked first and cleared; otherwise the user record is. In both
      // cases the login icon returns and LOGIN_TYPE becomes null.
      if(OSTREGISTER_PYME!=null){
        Toast.makeText(getApplicationContext(),"See you later: "+OSTREGISTER_PYME.Getname(), Toast.LENGTH_SHORT).show();
        btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogin", null, pContex.getPackageName())));
        OSTREGISTER_PYME=null;
        LOGIN_TYPE=null;
      }
      else{
              Toast.makeText(getApplicationContext(),"See you later: "+OSTREGISTER_USUARIO.getUsername(), Toast.LENGTH_SHORT).show();
          btnLogin.setBackgroundDrawable(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hlogin", null, pContex.getPackageName())));
          OSTREGISTER_USUARIO=null;
          LOGIN_TYPE=null;
                }
      }});
      oLogin.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
      dialog.cancel();}});
      oLogin.show();
    }
  }
  public void btnBack(View btnBack){
  // "pymes" rebuilds the business list with the current microdegree position. "categoria" moves
  // the state to "pymes" before showing the category list, so the next back press shows the
  // businesses. Any other state, or a null list, changes nothing.
  if(STATE_LIST=="pymes" && OSTREGISTER_LISTA!=null){
  ItemCompraAdapter adapter=new ItemCompraAdapter((Activity)pContex, (ArrayList) OSTREGISTER_LISTA, ListaAdatadaGeneral,txtLatitud,txtLongitud);
  ListaAdatadaGeneral.setAdapter(adapter);
  }
  else{
  if(STATE_LIST=="categoria" && OCATEGORIA_LISTA!=null){
  STATE_LIST="pymes";
  ST_Cat_Prod_BaseAdapter adapter=new ST_Cat_Prod_BaseAdapter((Activity)pContex, ListaAdatadaGeneral,OCATEGORIA_LISTA);
  ListaAdatadaGeneral.setAdapter(adapter);                              }
   }
  }
  public void btnSendEmail(View btbSendEmail){
  LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
  View Email_View =inflater.inflate(R.layout.activity_email, null);
  // Sending mail needs a session; without one, only an alert is shown.
  if(OSTREGISTER_PYME==null && OSTREGISTER_USUARIO==null){
  AlertDialog.Builder oAlert=new AlertDialog.Builder(pContex);
  oAlert.setTitle("Alert Email");
  oAlert.setMessage("Para poder enviar un correo , \n por favor debe Loguearse \n o Registrar una cuenta nueva");
  oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hemail", null, pContex.getPackageName())));
  oAlert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int which) {
  dialog.dismiss();
  Toast toast=Toast.makeText(pContex, "Gracias De GPlaceS", Toast.LENGTH_SHORT);
  toast.show();

        }});
      AlertDialog alertDialog = oAlert.create();
      alertDialog.show();
  }
  else{
  final EditText txtAsuntoEmail=(EditText)Email_View.findViewById(R.id.txtAsuntoEmail);
  final EditText txtDescripcionEmail=(EditText)Email_View.findViewById(R.id.txtDescripcionEmail);
  AlertDialog.Builder oEmail=new AlertDialog.Builder(this);
  oEmail.setTitle("Send Email");
  oEmail.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/hemail", null, pContex.getPackageName())));
  oEmail.setView(Email_View);
  oEmail.setPositiveButton("Send", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int whichButton) {
  // Subject and body must both be non-empty. LOGIN_TYPE then decides whether the business or the
  // user record supplies the sender email and name; any other value sends nothing.
  if(txtAsuntoEmail.getText().toString().equals("")==false&&txtDescripcionEmail.getText().toString().equals("")==false){
  if(LOGIN_TYPE=="enterprise"){
  List<NameValuePair> params = new ArrayList<NameValuePair>();
  params.add(new BasicNameValuePair("email",OSTREGISTER_PYME.GetEmail()));
  params.add(new BasicNameValuePair("username",OSTREGISTER_PYME.Getname()));
  params.add(new BasicNameValuePair("asunto",txtAsuntoEmail.getText().toString()));
  params.add(new BasicNameValuePair("descripcion",txtDescripcionEmail.getText().toString()));
  // The mode passed is the four-letter string "null", not a null reference.
  PymeWebServicePHP  oPymeWebServiceTaskPHP =new PymeWebServicePHP(pContex,"null");
  oPymeWebServiceTaskPHP.setParametros(params);
  oPymeWebServiceTaskPHP.execute("http://api-server.example/GPlaceS/index.php/usuario/EnviarCorreo");}
  if(LOGIN_TYPE=="Usuario"){
  List<NameValuePair> params = new ArrayList<NameValuePair>();
  params.add(new BasicNameValuePair("email",OSTREGISTER_USUARIO.getEmail()));
  params.add(new BasicNameValuePair("username",OSTREGISTER_USUARIO .getUsername()));
  params.add(new BasicNameValuePair("asunto",txtAsuntoEmail.getText().toString()));
  params.add(new BasicNameValuePair("descripcion",txtDescripcionEmail.getText().toString()));
  PymeWebServicePHP  oPymeWebServiceTaskPHP =new PymeWebServicePHP(pContex,"null");
  oPymeWebServiceTaskPHP.setParametros(params);
  oPymeWebServiceTaskPHP.execute("http://api-server.example/GPlaceS/index.php/usuario/EnviarCorreo");}
  }
  else{Toast toast=Toast.makeText(pContex, "Campos Requeridos", Toast.LENGTH_SHORT); toast.show(); }
          }});
  oEmail.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
  public void onClick(DialogInterface dialog, int whichButton) {
  dialog.cancel();}});

  oEmail.show();
      }
  }
  //Data Base Try
  public void prueba1(View b)//Insertar datos de prueba//////////////////////////
  {
  //Abrir Base de datos
  SQLiteHelper  usdbh=new SQLiteHelper(this, "DBShopping", null, 5);
  // Opens "DBShopping" at schema version 5 and inserts two rows, codigo 1 and 2 with nombre
  // "Usuario1" and "Usuario2", into the shopping table.
  SQLiteDatabase  db = usdbh.getWritableDatabase();
  //Si hemos abierto correctamente la base de datos
  if(db != null)
  {
  int codigo;
  String nombre;

        // The values are joined straight into the SQL text; each loop pass runs one INSERT.
        for(int i=1; i<=2; i++)
        {
        codigo = i;
        nombre = "Usuario" + i;
        //Insertar Datos
        db.execSQL("INSERT INTO shopping (codigo, nombre) " +
        "VALUES (" + codigo + ", '" + nombre + "')");
        }
    //Cerramos la base de datos
    db.close();
    }
  }
  public void prueba(View bu){
  SQLiteHelper oDBShopping =
  new SQLiteHelper(this, "DBShopping", null, 6);
  // Opens the same database file, but with version 6.
  SQLiteDatabase db = oDBShopping.getWritableDatabase();
  //Seleccionaremos todos los usuarios para mostrarlos
  Cursor c = db.rawQuery(" SELECT * FROM shopping", null);
  //Nos aseguramos de que existe al menos un registro
  if (c.moveToFirst())
  {
  //Recorremos el cursor hasta que no haya más registros
  do
  {
  // Columns are read by position (0, 3 and 4), so the table's column order decides what each toast
  // shows.
  String id = c.getString(0);
  String nombre = c.getString(3);
  String precio = c.getString(4);
  Toast.makeText(this, "id: "+id+" N: "+nombre+" P: "+precio, Toast.LENGTH_SHORT).show();
 } while(c.moveToNext());
    }
  c.close();
  db.close();
  }
  public void getCoordenadas(){
   // Only the last known location is read. GPS is used when it is enabled, and the network
   // provider is used only when GPS is off. The result may be null even with a provider on.
   LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

 // getting network status
 	 boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
 // getting GPS status
 	 boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

 	 Location location = null;

 	// With both providers off, location stays null, which leads to the settings alert below.
 	if(!gps_enabled && network_enabled) {
        // only the network provider is enabled
 		location= locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
 	} else if(gps_enabled && !network_enabled) {
 		location= locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
 	} else if (gps_enabled && network_enabled){
 		// GPS is preferred when both providers are enabled
 		location= locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

     //=====================================================================================//
     if(!gps_enabled && !network_enabled && location==null){
     // "Active" opens the system location settings; Cancel only shows a toast.
     AlertDialog.Builder oAlert=new AlertDialog.Builder(pContex);
     oAlert.setTitle("GPS Settings ");
     oAlert.setMessage("Location Network = Disable\nGPS Location = Disable");
     oAlert.setIcon(pContex.getResources().getDrawable(pContex.getResources().getIdentifier("drawable/maps", null, pContex.getPackageName())));
     oAlert.setPositiveButton("Active", new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int which) {
     Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
     startActivity(intent);
                                          }});
      //=====================================================================================================
      oAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      Toast toast=Toast.makeText(pContex, "Gracias De GPlaceS", Toast.LENGTH_SHORT);
      toast.show();}});
      //======================================================================================================================
      AlertDialog alertDialog = oAlert.create();
      alertDialog.show();
     }
                       // check if we have got a last known location
       if (location != null){
       // Latitude of the current location in microdegrees
       txtLatitud= String.valueOf((int) (location.getLatitude() * 1E6));
       // Longitude of the current location in microdegrees
       txtLongitud=String.valueOf((int) (location.getLongitude() * 1E6));
       // Coordinates in degrees for the Places query
       lat=String.valueOf(location.getLatitude());
       // The same fix is stored in two forms. For example, 40.416775 becomes txtLatitud "40416775"
       // (the int cast drops any further digits) and lat "40.416775".
       lng=String.valueOf(location.getLongitude());
       Toast toast=Toast.makeText(pContex, "Lactitud: "+lat+"\n Longitud: "+lng, Toast.LENGTH_SHORT); toast.show(); }
       else
       {
       // With no last location, the coordinates keep their earlier values; on a fresh start these
       // are "0", which serch rejects.
       Toast toast=Toast.makeText(pContex, "NO SIGNAL GPS, TRY AGAIN OR MANUAL", Toast.LENGTH_SHORT); toast.show(); }
 }
}
