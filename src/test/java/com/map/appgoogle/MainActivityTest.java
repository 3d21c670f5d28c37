/*
 * Drives MainActivity, the MapView screen, through its launch modes. Without extras it centres on
 * the fix or on a default point. A "register" string array either draws a route to a destination
 * or returns a tapped point to the registration that opened the map. The helpers start the
 * activity, read the position text after btnPosicion, and tap the map while recording the GeoPoint
 * under the finger, so the expected values come from the same projection the activity uses.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    private MainActivity start(String... register) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Extras are added only when arguments are given, which is how the default mode is
        // reached; index 0 names the caller.
        if (register.length > 0) intent.putExtra("register", register);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String shown(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.btnPosicion);
        return ((TextView) main.findViewById(R.id.txtLatitud)).getText() + "," + ((TextView) main.findViewById(R.id.txtLongitud)).getText();
    }

    private GeoPoint tap(MapView map, int dx, int dy) {
        // Offsets are measured from the map centre, so dx 30 and dy 40 land 30 pixels right of and
        // 40 pixels below the middle.
        int x = map.getWidth() / 2 + dx, y = map.getHeight() / 2 + dy;
        GeoPoint under = map.getProjection().fromPixels(x, y);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return under;
    }

    @Test
    public void theMapCentresOnTheFixAndTheMarkerFollowsATap() {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(9.934563, -84.083451);
        MainActivity main = start();
        MapView map = (MapView) main.findViewById(R.id.MapView);
        assertEquals(9934563, map.getMapCenter().getLatitudeE6());
        assertEquals("9934563,-84083451", shown(main));

        GeoPoint tapped = tap(map, 30, 40);
        assertTrue(ShadowToast.showedToast("Lat: " + tapped.getLatitudeE6() + " - Lon: " + tapped.getLongitudeE6()));
        assertEquals(tapped.getLatitudeE6() + "," + tapped.getLongitudeE6(), shown(main));

        click(main.getWindow().getDecorView(), R.id.btnSatellite);
        assertTrue(map.isSatellite());
        click(main.getWindow().getDecorView(), R.id.btnNormal);
        assertFalse(map.isSatellite());

        // btnSevilla centres on 10451820, -84272999, the same point the second test expects as the
        // default when there is no fix; btnMyPosicion goes back to the fix.
        click(main.getWindow().getDecorView(), R.id.btnSevilla);
        assertEquals(10451820, map.getMapCenter().getLatitudeE6());
        assertEquals(-84272999, map.getMapCenter().getLongitudeE6());
        click(main.getWindow().getDecorView(), R.id.btnMyPosicion);
        assertEquals(-84083451, map.getMapCenter().getLongitudeE6());
    }

    @Test
    public void withoutAFixItCentresOnTheDefaultPointAndLeavingStopsTheGps() {
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertEquals(10451820, ((MapView) main.findViewById(R.id.MapView)).getMapCenter().getLatitudeE6());
        assertEquals("10451820,-84272999", shown(main));
        // The activity itself is the GPS listener, and the pause, stop and destroy sequence must
        // remove it.
        assertTrue(gps().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(main));
        screen.pause().stop().destroy();
        assertFalse(gps().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(main));
    }

    @Test
    public void inRouteModeTheDestinationOverlayDrawsTheRoute() {
        // googleMap is a static field, so a value left by an earlier test would otherwise still be
        // set here.
        GoogleMapV2.googleMap = null;
        // Indices 1 and 2 are the destination in E6 and indices 3 and 4 the origin: the map
        // centres on the destination, while the route runs from the origin at point 0 to the
        // destination at point 8.
        MainActivity main = start("MenuListaGeneral", "9933391", "-84074257", "9934563", "-84083451", null, null, null, null, null);
        idle();
        assertFalse(main.findViewById(R.id.btnGetPosicion).isEnabled());
        MapView map = (MapView) main.findViewById(R.id.MapView);
        assertEquals(9933391, map.getMapCenter().getLatitudeE6());
        assertEquals(2, map.getOverlays().size());
        OverlayMapa destination = (OverlayMapa) map.getOverlays().get(1);
        // The route arrives asynchronously, so the overlay is polled until it holds points; each
        // E6 value may then differ by up to 10.
        waitFor(() -> destination.getPuntosRutas().size() > 0);
        List<GeoPoint> route = destination.getPuntosRutas();
        assertEquals(9, route.size());
        assertEquals(9934563, route.get(0).getLatitudeE6(), 10);
        assertEquals(-84083451, route.get(0).getLongitudeE6(), 10);
        assertEquals(9933391, route.get(8).getLatitudeE6(), 10);
        assertEquals(-84074257, route.get(8).getLongitudeE6(), 10);
    }

    @Test
    public void thePositionGoesBackToTheOpenRegistration() {
        PanelEmpresa panel = Robolectric.buildActivity(PanelEmpresa.class).setup().get();
        settle();
        // The open PanelEmpresa is the instance expected to finish, so it is created and settled
        // before MainActivity starts.
        MainActivity main = start("PanelEmpresa", null, null, null, null, null, null, null, null, null);
        GeoPoint tapped = tap((MapView) main.findViewById(R.id.MapView), -20, 15);
        click(main.getWindow().getDecorView(), R.id.btnGetPosicion);
        assertTrue(panel.isFinishing());
        assertTrue(main.isFinishing());
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(PanelEmpresa.class.getName(), back.getComponent().getClassName());
        // Slots 6 and 7 of the returned array carry the tapped latitude and longitude as E6
        // strings.
        String[] direccion = back.getStringArrayExtra("direccion");
        assertEquals(String.valueOf(tapped.getLatitudeE6()), direccion[6]);
        assertEquals(String.valueOf(tapped.getLongitudeE6()), direccion[7]);
    }
}
