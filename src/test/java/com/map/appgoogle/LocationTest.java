/*
 * Checks how Menu turns a location fix into its stored position. With GPS on and a fix, it toasts
 * the degrees and keeps E6 strings. With GPS on and no fix, it only toasts a retry message. With
 * both providers off, it opens the settings alert.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LocationTest extends AppTest {
    @Test
    public void menuTakesTheLastGpsFix() {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(9.934563, -84.083451);
        Menu menu = startMenu();
        assertTrue(ShadowToast.showedToast("Lactitud: 9.934563\n Longitud: -84.083451"));
        // 9.934563 degrees times one million is 9934563, so the txt fields hold E6 integers as
        // strings, while Menu.lat keeps the plain degree text.
        assertEquals("9934563", Menu.txtLatitud);
        assertEquals("-84083451", Menu.txtLongitud);

        fix(10.45182, -84.272999);
        click(menu.getWindow().getDecorView(), R.id.btnGPSauto);
        assertTrue(ShadowToast.showedToast("Lactitud: 10.45182\n Longitud: -84.272999"));
        assertEquals("10.45182", Menu.lat);
    }

    @Test
    public void withoutAFixItSaysSo() {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        startMenu();
        assertTrue(ShadowToast.showedToast("NO SIGNAL GPS, TRY AGAIN OR MANUAL"));
        assertNull(alert());
    }

    @Test
    public void bothProvidersOffAsksForTheSettings() {
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        startMenu();
        assertEquals("GPS Settings ", title(alert()));
    }
}
