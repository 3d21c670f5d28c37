/*
 * Searches Menu for nearby places of one type within a radius after a GPS fix. It then checks the
 * result rows, the place alert, the route drawn on GoogleMapV2 and the vote flow. search() sets
 * the SeekBar and the type spinner, presses btnSerch and lays the ListView out at 480 by 800 so
 * that row views exist for getChildAt. name() reads a row's title, and the last test reads votes
 * back from StubServer.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class SearchTest extends AppTest {
    private Menu menuAt(double latitude, double longitude) {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(latitude, longitude);
        return startMenu();
    }

    /** Searches with the given radius (km) and place type, then lays the list out. */
    private ListView search(Menu menu, int km, String type) {
        View screen = menu.getWindow().getDecorView();
        ((SeekBar) screen.findViewById(R.id.SKDistance)).setProgress(km);
        select(screen, R.id.cbCategoriaStore, type);
        click(screen, R.id.btnSerch);
        settle();
        ListView list = (ListView) screen.findViewById(R.id.ListaAdaptada);
        // A ListView only creates child views when laid out, and getChildAt returns null for rows
        // that are not on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.nombre)).getText().toString();
    }

    @Test
    public void nearbyPlacesOfATypeAreListedNearestFirst() {
        Menu menu = menuAt(9.934563, -84.083451);
        ListView list = search(menu, 2, "restaurant");
        assertEquals(2, list.getCount());
        // Rows are ordered by distance from the fix, so the nearer Soda La Esquina is row 0.
        assertEquals("Soda La Esquina", name(list, 0));
        assertEquals("Restaurante Tin Jo", name(list, 1));
        assertEquals(4.6f, ((RatingBar) list.getChildAt(1).findViewById(R.id.rbRankingPyme)).getRating(), 0.01);
        ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.imagen);
        // The row icon loads asynchronously, so the test waits for it before clicking.
        waitFor(() -> icon.getDrawable() != null);

        icon.performClick();
        idle();
        assertEquals("Soda La Esquina", title(alert()));
        // The alert shows the place's coordinates as E6 integers, with 9.934563 becoming 9934563,
        // followed by its address.
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(alert()).getMessage())
                .contains("Lactitud: 9934563\nLongitud: -84083451\nDireccion : Avenida Central 12, San Jose"));
        press(alert(), DialogInterface.BUTTON_POSITIVE);

        // The adapter is dropped so that btnBack can be seen putting the two results back.
        list.setAdapter(null);
        click(menu.getWindow().getDecorView(), R.id.btnBack);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aPlaceKeepsItsCoordinatesWhateverTheirDecimals() {
        ListView list = search(menuAt(10.4709, -84.6451), 1, "park");
        list.getChildAt(0).findViewById(R.id.imagen).performClick();
        idle();
        // A latitude with four decimals must still give a full E6 value, 10470900, next to a
        // longitude with six.
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(alert()).getMessage())
                .contains("Lactitud: 10470900\nLongitud: -84645123\n"));
    }

    @Test
    public void aTypeOrRadiusWithoutPlacesSaysNoResults() {
        Menu menu = menuAt(9.934563, -84.083451);
        search(menu, 1, "zoo");
        // An empty result shows an alert instead of a list.
        assertEquals("Your search returns no results.", title(alert()));
    }

    @Test
    public void withoutAPositionTheSearchIsRefused() {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Menu menu = startMenu();
        View panel = menu.findViewById(R.id.lsettings);
        click(menu.getWindow().getDecorView(), R.id.btnconfig);
        // btnconfig toggles the settings panel: the first click hides it and the second shows it
        // again.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        click(menu.getWindow().getDecorView(), R.id.btnconfig);
        assertEquals(View.VISIBLE, panel.getVisibility());

        click(menu.getWindow().getDecorView(), R.id.btnSerch);
        // GPS is on but no fix was given, so there is no position, and the search is refused with
        // an alert.
        assertEquals("GPS ERROR", title(alert()));
    }

    @Test
    public void theRouteToAPlaceIsDrawn() {
        Menu menu = menuAt(9.934563, -84.083451);
        ListView list = search(menu, 2, "museum");
        // The route area of a row opens GoogleMapV2 in a mode where btnGetGps is hidden.
        list.getChildAt(0).findViewById(R.id.LYRuta).performClick();
        GoogleMapV2 map = next(menu, GoogleMapV2.class);
        assertEquals(View.INVISIBLE, map.findViewById(R.id.btnGetGps).getVisibility());
        waitFor(() -> !GoogleMapV2.googleMap.getPolylines().isEmpty());

        // Three markers are expected; the one at index 1 is the blue place marker with the place
        // name as title.
        assertEquals(3, GoogleMapV2.googleMap.getMarkers().size());
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, GoogleMapV2.googleMap.getMarkers().get(1).getIcon().hue, 0);
        assertEquals("Museo del Jade", GoogleMapV2.googleMap.getMarkers().get(1).getTitle());
        PolylineOptions route = GoogleMapV2.googleMap.getPolylines().get(0);
        assertEquals(android.graphics.Color.RED, route.getColor());
        // The red polyline has 9 points, from the fix at index 0 to the place at index 8, each
        // within 1e-5 degrees.
        assertEquals(9, route.getPoints().size());
        LatLng first = route.getPoints().get(0), last = route.getPoints().get(8);
        assertEquals(9.934563, first.latitude, 1e-5);
        assertEquals(-84.083451, first.longitude, 1e-5);
        assertEquals(9.933391, last.latitude, 1e-5);
        assertEquals(-84.074257, last.longitude, 1e-5);
    }

    @Test
    public void aRouteToAPlaceNextToYouKeepsItsLastPoints() {
        Menu menu = menuAt(10.45182, -84.272999);
        search(menu, 1, "restaurant").getChildAt(0).findViewById(R.id.LYRuta).performClick();
        next(menu, GoogleMapV2.class);
        waitFor(() -> !GoogleMapV2.googleMap.getPolylines().isEmpty());
        // Even when the fix is next to the place, the route keeps all 9 points rather than losing
        // its last ones.
        assertEquals(9, GoogleMapV2.googleMap.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void onlyALoggedInUserVotes() {
        Menu menu = menuAt(9.934563, -84.083451);
        ListView list = search(menu, 2, "cafe");
        RatingBar stars = (RatingBar) list.getChildAt(0).findViewById(R.id.rbRankingPyme);
        // Setting a rating asks for a vote; confirming without a logged-in user only gives a
        // toast.
        stars.setRating(2);
        idle();
        assertEquals("Sistema de Votacion", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Loguese antes de votar"));

        user("voter@mail.example", "v1");
        loginDialog(menu, "voter@mail.example", "v1", true);
        settle();
        stars.setRating(5);
        idle();
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        settle();
        // The vote is stored under the logged-in user's id for business p2, with like 5.0 and
        // unlike 0.0, matching the five stars given.
        java.util.Map<String, String> vote = StubServer.find(StubServer.votes, "id_usuario", Menu.OSTREGISTER_USUARIO.getId_Usuario());
        assertNotNull(vote);
        assertEquals("p2", vote.get("id_pyme"));
        assertEquals("5.0", vote.get("like"));
        assertEquals("0.0", vote.get("unlike"));
    }
}
