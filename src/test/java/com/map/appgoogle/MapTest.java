/*
 * Opens GoogleMapV2 from Menu's manual-GPS button and checks two things. First, a tapped point
 * becomes Menu's position. Second, the map type spinner and the navigator checkbox act on the
 * static googleMap. Picking takes two clicks on btnGetGps around a tap: the first shows the
 * "Select a point" alert, and the second finishes the map and leaves the point in Menu's static
 * fields.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppTest {
    private GoogleMapV2 openMapFromMenu() {
        Menu menu = startMenu();
        click(menu.getWindow().getDecorView(), R.id.btnGPSmanual);
        return next(menu, GoogleMapV2.class);
    }

    private LatLng tap(GoogleMapV2 map, int dx, int dy) {
        View surface = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // Pixel offsets are taken from the centre of the fragment's view, and the LatLng under
        // them is read first, so the expected values share the activity's projection.
        float x = surface.getWidth() / 2f + dx, y = surface.getHeight() / 2f + dy;
        LatLng under = GoogleMapV2.googleMap.getProjection().fromScreenLocation(new android.graphics.Point((int) x, (int) y));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return under;
    }

    @Test
    public void aPointPickedOnTheMapGoesBackToMenu() {
        GoogleMapV2 map = openMapFromMenu();
        click(map.getWindow().getDecorView(), R.id.btnGetGps);
        assertEquals("Select a point", title(alert()));

        LatLng picked = tap(map, 40, -30);
        // Both values are truncated to int E6, so 9.9345639 degrees would become "9934563".
        String lat = String.valueOf((int) (picked.latitude * 1E6)), lng = String.valueOf((int) (picked.longitude * 1E6));
        android.graphics.Point at = GoogleMapV2.googleMap.getProjection().toScreenLocation(picked);
        assertTrue(ShadowToast.showedToast("Click\nLat: " + lat + "\nLng: " + lng + "\nX: " + at.x + " - Y: " + at.y));
        // the pick is already Menu's position for the Places query, as when the user goes back
        assertEquals(String.valueOf(picked.latitude), Menu.lat);
        assertEquals(String.valueOf(picked.longitude), Menu.lng);
        // The tapped point becomes the first marker, red and within 1e-9 degrees of the pick.
        MarkerOptions marker = GoogleMapV2.googleMap.getMarkers().get(0);
        assertEquals(BitmapDescriptorFactory.HUE_RED, marker.getIcon().hue, 0);
        assertEquals(picked.latitude, marker.getPosition().latitude, 1e-9);

        click(map.getWindow().getDecorView(), R.id.btnGetGps);
        assertTrue(map.isFinishing());
        // Menu ends up with both forms: txtLatitud and txtLongitud hold the E6 strings, and lat
        // and lng hold the full double text.
        assertEquals(lat, Menu.txtLatitud);
        assertEquals(lng, Menu.txtLongitud);
        assertEquals(String.valueOf(picked.latitude), Menu.lat);
        assertEquals(String.valueOf(picked.longitude), Menu.lng);
    }

    @Test
    public void mapTypeAndNavigator() {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GoogleMapV2 map = openMapFromMenu();
        View screen = map.getWindow().getDecorView();
        select(screen, R.id.spTypemap, "SATELLITE");
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, GoogleMapV2.googleMap.getMapType());
        select(screen, R.id.spTypemap, "TERRAIN");
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, GoogleMapV2.googleMap.getMapType());

        CheckBox navigator = (CheckBox) screen.findViewById(R.id.cbNavigator);
        navigator.performClick();
        idle();
        // With GPS disabled, checking the navigator asks for the settings, and declining leaves
        // the box unchecked.
        assertEquals("GPS Settings", title(alert()));
        press(alert(), android.content.DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!navigator.isChecked());

        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        navigator.performClick();
        idle();
        // The fix comes after the box is checked, so the update reaches the navigator, which must
        // move the camera to exactly that point.
        fix(9.933217, -84.076873);
        assertEquals(9.933217, GoogleMapV2.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-84.076873, GoogleMapV2.googleMap.getCameraPosition().target.longitude, 1e-9);
    }
}
