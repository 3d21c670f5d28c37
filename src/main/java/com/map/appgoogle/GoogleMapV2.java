/*
 * Lets the user pick a point on a Google map, or shows a route to a business, depending on the
 * "register" string array passed in the launching intent. Tapping the map turns the point into
 * whole-number E6 strings and decimal strings, writes them into static fields of the screen named
 * by the array's first element, and drops a red marker there. For the "MenuListaGeneral" caller,
 * SerchPosition centres the camera, starts an STPuntosRuta task with two GeoPoints and marks the
 * businesses in Menu.OSTREGISTER_LISTA. The static mostrarLineas draws any list of GeoPoints as a
 * red polyline on the shared static map. A spinner switches the map type, and a checkbox makes the
 * camera follow location updates, prompting for GPS settings when GPS is off.
 */
package com.map.appgoogle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.maps.GeoPoint;
import com.map.appgoogle.Estructuras.STPuntosRuta;

import java.util.ArrayList;
import java.util.List;

/**
 * Principal escula de google maps para seleccionar la ubicacion de una univa lo ubicion de un negocio
 */
public class GoogleMapV2 extends FragmentActivity implements GoogleMap.OnMapLoadedCallback {
    /**
     * Static so the static mostrarLineas can draw on it; onCreate resets it to null so
     * initilizeMap fetches this activity's own map fragment.
     */
    public static GoogleMap googleMap;
    /**
     * Latitude times 1E6, truncated to int and kept as a string; null until the first tap, and the
     * button handlers test for that.
     */
    private String myLactitud = null;
    private String myLongitud = null;
    /**
     * Decimal-degree forms of the tapped point, also null until the first tap.
     */
    private String myLat = null;
    private String myLng = null;
    /**
     * Extras array: index 0 names the caller; for "MenuListaGeneral", indexes 1 and 2 and indexes
     * 3 and 4 hold two E6 coordinate pairs; btnGetPosition1 writes indexes 6 and 7, so that path
     * needs at least eight elements.
     */
    private String[] dataActivityBudle;
    /**
     * Background route task kept so onDestroy can cancel it.
     */
    private STPuntosRuta oSTPuntosRuta;
    private Spinner spTypeMap;
    private CheckBox cbNavigator;
    private Button getPositon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googlemap);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clearing the static map reference forces initilizeMap to look up the fragment of this
        // new activity instead of reusing a map from an earlier instance.
        this.googleMap = null;
        this.myLactitud = null;
        this.myLongitud = null;
        this.myLat = null;
        this.myLng = null;
        spTypeMap = (Spinner) findViewById(R.id.spTypemap);
        cbNavigator = (CheckBox) findViewById(R.id.cbNavigator);
        getPositon = (Button) findViewById(R.id.btnGetGps);
        // The map must exist before any listener is set; if it stays null, onCreate returns at the
        // next check and no listeners or extras are handled.
        initilizeMap();
        typeMap();
        if (googleMap == null) return;
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng miPunto) {
                // The projection is used only to show the tap's screen pixel position in the
                // toast.
                Projection proj = googleMap.getProjection();
                Point coord = proj.toScreenLocation(miPunto);
                // The cast truncates toward zero: latitude 19.4326089 gives 19432608, and
                // longitude -99.1332 gives -99133200.
                Toast.makeText(GoogleMapV2.this, "Click\nLat: " + (int) (miPunto.latitude * 1E6) + "\nLng: " + (int) (miPunto.longitude * 1E6)
                                + "\nX: " + coord.x + " - Y: " + coord.y, Toast.LENGTH_SHORT).show();
                myLactitud = String.valueOf((int) (miPunto.latitude * 1E6));
                myLongitud = String.valueOf((int) (miPunto.longitude * 1E6));
                // These keep full decimal precision; Menu's Places query reads them.
                myLat = String.valueOf(miPunto.latitude);
                myLng = String.valueOf(miPunto.longitude);
                if (myLactitud != null && myLongitud != null) {
                    // The caller name picks the destination: "Menu" receives both E6 and decimal
                    // values, while "PanelEmpresa" and "PanelUser" receive only the E6 strings,
                    // written into text fields of PanelEmpresa and RegisterNext.
                    if (dataActivityBudle[0].equals("Menu")) {
                        Menu.txtLatitud = myLactitud;
                        Menu.txtLongitud = myLongitud;
                        Menu.lat = myLat;
                        Menu.lng = myLng;
                    }
                    if (dataActivityBudle[0].equals("PanelEmpresa")) {
                        PanelEmpresa.latitud.setText(myLactitud);
                        PanelEmpresa.longitud.setText(myLongitud);
                    }
                    if (dataActivityBudle[0].equals("PanelUser")) {
                        RegisterNext.txtlatitud.setText(myLactitud);
                        RegisterNext.txtlongitud.setText(myLongitud);
                    }
                }
                // Each tap adds another marker; earlier markers stay on the map.
                mostrarMarcador(miPunto.latitude, miPunto.longitude, "My Position \n Lac: " + myLactitud + " Long: " + myLongitud);
            }
        });

        spTypeMap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The selected item text is matched by name in setTypeMap, so it must stay the
                // same as the strings added in typeMap.
                setTypeMap(parentView.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

            @Override
            public void onMyLocationChange(Location location) {
                // Follows the user only while the checkbox is checked; tilt and zoom stay as they
                // are, the bearing comes from the fix, and the move animates over 3000 ms.
                if (cbNavigator.isChecked()) {
                    CameraUpdate myLoc = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude()))
                            .bearing(location.getBearing())
                            .tilt(googleMap.getCameraPosition().tilt)
                            .zoom(googleMap.getCameraPosition().zoom)
                            .build());
                    googleMap.animateCamera(myLoc, 3000, null);
                }

            }
        });

        cbNavigator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The GPS provider is checked again on every toggle, so the result reflects any
                // change made in the settings screen.
                LocationManager service = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // The dialog opens only when turning navigation on with GPS off; choosing "Active"
                // opens the system location settings and leaves the box checked.
                if (isChecked && !enabled) {
                    AlertDialog.Builder oAlert = new AlertDialog.Builder(GoogleMapV2.this);
                    oAlert.setTitle("GPS Settings");
                    oAlert.setMessage("GPS Location  = Disable");
                    oAlert.setIcon(getResources().getDrawable(getResources().getIdentifier("drawable/maps", null, GoogleMapV2.this.getPackageName())));
                    oAlert.setPositiveButton("Active", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);

                        }

                    });
                    oAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast toast = Toast.makeText(GoogleMapV2.this, "Thanks by GPlaceS", Toast.LENGTH_SHORT);
                            toast.show();
                            // Unchecking re-enters this listener with isChecked false, so the dialog
                            // does not reopen.
                            cbNavigator.setChecked(false);

                        }
                    });
                    AlertDialog alertDialog = oAlert.create();
                    alertDialog.show();
                }
                // Shown on every toggle, including when the box is unchecked.
                Toast.makeText(GoogleMapV2.this, "GPS Active: " + enabled, Toast.LENGTH_SHORT).show();
            }
        });

        // Extras are read after the listeners are set; without extras, dataActivityBudle stays
        // null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.dataActivityBudle = bundle.getStringArray("register");
            // In route mode there is no point to pick, so the select button is hidden and the
            // route is requested at once.
            if (dataActivityBudle[0].equals("MenuListaGeneral")) {
                this.getPositon.setVisibility(View.INVISIBLE);
                this.SerchPosition();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the case where the map was not ready in onCreate; when googleMap is already set
        // this does nothing.
        initilizeMap();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.oSTPuntosRuta != null) {
            // Passes isDestroyed(), available only from API 17, which is why NewApi is suppressed.
            this.oSTPuntosRuta.cancel(this.isDestroyed());
        }

    }

    /**
     * Funcion para inicalizar el mapa de google maps
     */

    private void initilizeMap() {
        // SupportMapFragment.getMap can return null, for example when Google Play services is
        // unavailable, hence the check that follows.
        if (this.googleMap == null) {
            this.googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                    R.id.map)).getMap();


            // check if map is created successfully or not
            if (this.googleMap == null) {
                // When the map cannot be created, this toast is shown and onCreate stops there.
                Toast.makeText(getApplicationContext(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
            } else {
                LocationManager service = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);
                // Both providers are only reported in a toast; neither value changes what the map
                // does.
                boolean network_enabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Toast.makeText(this, "GPS Active: " + enabled + "\nNetwork Active: " + network_enabled, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Funcion para mostrar un marcador en el latitud y longitud especificados
     */
    private void mostrarMarcador(double latitud, double longitud, String postitionName) {
        // Red markers mark the user's tapped or own position.
        this.googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitud, longitud))
                .title(postitionName)
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
    }

    /**
     * Blue markers mark businesses from the list shown in SerchPosition.
     */
    private void mostrarMarcadorpyme(double latitud, double longitud, String postitionName) {
        this.googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitud, longitud))
                .title(postitionName)
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
    }

    /**
     * Funcion para crear un spinner con todos los tipos de google maps
     */
    private void typeMap() {
        // Insertion order is the spinner order, so "NORMAL" is the first entry offered.
        List<String> ListTypemap = new ArrayList<String>();
        ListTypemap.add("NORMAL");
        ListTypemap.add("HYBRID");
        ListTypemap.add("SATELLITE");
        ListTypemap.add("TERRAIN");
        ListTypemap.add("NONE");
        spTypeMap.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ListTypemap));

    }

    /**
     * Funcion para cambiar tipos de mapa
     */
    private void setTypeMap(String pType) {
        // A string that matches none of the five names leaves the map type unchanged.
        if (pType.equals("NORMAL")) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (pType.equals("SATELLITE")) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (pType.equals("HYBRID")) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (pType.equals("TERRAIN")) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else if (pType.equals("NONE")) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

        }

    }

    /**
     * Funcion para ubiacr la hubicacion donde se encuantra la pyme
     * para eso tambien se pinta una ruta en el mapa desde la posicion del usuario
     * hasta la pyme
     */

    public void SerchPosition() {
        // Indexes 1 and 2 are parsed as E6 integers and divided by 1E6: "19432608" becomes
        // 19.432608 degrees; a non-numeric string throws NumberFormatException here.
        CameraUpdate myLoc = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng((Integer.valueOf(dataActivityBudle[1]) / 1E6), (Integer.valueOf(dataActivityBudle[2]) / 1E6)))
                .zoom(15.0f)
                .build());
        this.googleMap.moveCamera(myLoc);
        // The task is built with the point from indexes 3 and 4 plus this activity, then executed
        // with the point from indexes 1 and 2.
        this.oSTPuntosRuta = new STPuntosRuta(new GeoPoint(Integer.valueOf(dataActivityBudle[3]), Integer.valueOf(dataActivityBudle[4])), this);
        this.oSTPuntosRuta.execute(new GeoPoint(Integer.valueOf(dataActivityBudle[1]), Integer.valueOf(dataActivityBudle[2])));
        mostrarMarcador(Integer.valueOf(dataActivityBudle[3]) / 1E6, Integer.valueOf(dataActivityBudle[4]) / 1E6, "My Position");
        // One blue marker per entry in Menu.OSTREGISTER_LISTA, whose latitude and longitude are E6
        // strings converted the same way.
        for (int i = 0; i < Menu.OSTREGISTER_LISTA.size(); i++) {
            mostrarMarcadorpyme(Integer.valueOf(Menu.OSTREGISTER_LISTA.get(i).GetLatitud()) / 1E6, Integer.valueOf(Menu.OSTREGISTER_LISTA.get(i).GetLongitud()) / 1E6, Menu.OSTREGISTER_LISTA.get(i).Getname());
        }
        // Both ends of the route get a red marker titled "My Position".
        mostrarMarcador(Integer.valueOf(dataActivityBudle[1]) / 1E6, Integer.valueOf(dataActivityBudle[2]) / 1E6, "My Position");

    }

    /**
     * Funcion para pintar la ruta desde la lactitud y longitud actual con la lactitud y longitud de la pyme
     */
    public static void mostrarLineas(ArrayList<GeoPoint> puntosRuta) {

        // The polyline is 8 pixels wide and red; points are added in list order, so that order
        // fixes the drawn path.
        PolylineOptions lineas = new PolylineOptions();
        if (puntosRuta != null) {
            for (int i = 0; i < puntosRuta.size(); i++) {
                // E6 values become degrees: 19432608 gives 19.432608. A null list still adds an empty
                // polyline.
                lineas.add(new LatLng(puntosRuta.get(i).getLatitudeE6() / 1E6, puntosRuta.get(i).getLongitudeE6() / 1E6));
            }
        }
        lineas.width(8);
        lineas.color(Color.RED);
        // Depends on the static googleMap set by the current activity's initilizeMap; a null
        // reference here would throw.
        googleMap.addPolyline(lineas);

    }

    /**
     * Este boton se usa en caso de estar llenando un formulario y no de querer geoposicionarse en el mapa.
     * este metodo me permite continual con la actividad donde cai antes de entrar a Google Maps.
     */


    public void btnGetPosition1(View btnGetPosition) {
        // A point must have been tapped first; otherwise an alert asks the user to pick one.
        if (this.myLactitud != null && this.myLongitud != null) {
            // The picked E6 strings travel back in the same array at indexes 6 and 7.
            this.dataActivityBudle[6] = this.myLactitud;
            this.dataActivityBudle[7] = this.myLongitud;
            Intent i = null;
            if (dataActivityBudle[0].equals("Menu")) {
                // The caller's previous instance, held in a static field, is finished and cleared
                // before a fresh one is started with the array under "direccion".
                Menu.MenuActivity.finish();
                Menu.MenuActivity = null;
                i = new Intent(getApplicationContext(), Menu.class);
            }
            if (dataActivityBudle[0].equals("PanelEmpresa")) {
                PanelEmpresa.pActivity.finish();
                PanelEmpresa.pActivity = null;
                i = new Intent(getApplicationContext(), PanelEmpresa.class);
            }

            i.putExtra("direccion", this.dataActivityBudle);
            startActivity(i);
            finish();
        } else {
            AlertDialog.Builder oAlert = new AlertDialog.Builder(this);
            oAlert.setTitle("Alert My Position");
            oAlert.setMessage("Antes de Continuar debe , \n seleccinar un punto de ubicacion en \n el mapa o haga clic en retroceso");
            oAlert.setIcon(getResources().getDrawable(getResources().getIdentifier("drawable/position", null, getPackageName())));
            oAlert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            AlertDialog alertDialog = oAlert.create();
            alertDialog.show();
        }

    }

    /**
     * Unlike btnGetPosition1, this writes straight into the caller's static fields and just
     * finishes, so the existing caller screen comes back already filled in.
     */
    public void btnGetPosition(View btnGetPosition) {
        if (this.myLactitud != null && this.myLongitud != null) {
            if (dataActivityBudle[0].equals("Menu")) {
                Menu.txtLatitud = this.myLactitud;
                Menu.txtLongitud = this.myLongitud;
                Menu.lat = this.myLat;
                Menu.lng = this.myLng;
            }
            if (dataActivityBudle[0].equals("PanelEmpresa")) {
                PanelEmpresa.latitud.setText(this.myLactitud);
                PanelEmpresa.longitud.setText(this.myLongitud);
            }
            if (dataActivityBudle[0].equals("PanelUser")) {
                RegisterNext.txtlatitud.setText(this.myLactitud);
                RegisterNext.txtlongitud.setText(this.myLongitud);
            }
            // The confirmation shows the decimal values, not the E6 strings that were stored.
            Toast toast = Toast.makeText(this, "Lactitud: " + this.myLat + "\n Longitud: " + this.myLng, Toast.LENGTH_SHORT);
            toast.show();
            finish();
        } else {
            AlertDialog.Builder oAlert = new AlertDialog.Builder(this);
            oAlert.setTitle("Select a point");
            oAlert.setMessage("Continue to select a point location on the map or click setback");
            oAlert.setIcon(getResources().getDrawable(getResources().getIdentifier("drawable/position", null, getPackageName())));
            oAlert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            AlertDialog alertDialog = oAlert.create();
            alertDialog.show();
        }
    }


    /**
     * Required by OnMapLoadedCallback; it does no work.
     */
    @Override
    public void onMapLoaded() {

    }
}
