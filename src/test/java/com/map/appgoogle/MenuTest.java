/*
 * Starts Menu and checks its place-type spinner, the About dialog, the interstitial ad's failure
 * toast, and the cart screen reached through btnAdapter. The cart reads rows of the "shopping"
 * table. The test therefore writes two rows through the app's SQLiteHelper between two visits and
 * expects the list and the total to follow.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.map.appgoogle.AccesoBaseDatos.SQLiteHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {
    @Test
    public void menuStartsWithThePlaceTypes() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        Spinner types = (Spinner) menu.findViewById(R.id.cbCategoriaStore);
        // There are 97 types, from "establishment" at position 0 to "zoo" at 96, the same count as
        // Menu.STCategoriaStore.
        assertEquals(97, types.getCount());
        assertEquals("establishment", types.getItemAtPosition(0));
        assertEquals("zoo", types.getItemAtPosition(96));
        assertTrue(Menu.STCategoriaStore.size() == 97);

        // the interstitial's request runs and its listener answers: no ad server here, so it failed
        for (int i = 0; i < 100 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("onAd"); i++) {
            // Each pass advances the main looper by one second, for at most 100 passes, stopping
            // once a toast starting with "onAd" appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("onAdFailedToLoad("));
    }

    @Test
    public void aboutShowsTheAboutDialog() {
        Menu menu = startMenu();
        click(menu.getWindow().getDecorView(), R.id.btnAbout);
        assertEquals("About My Service", title(alert()));
    }

    @Test
    public void theCartListsTheShoppingRowsAndTheirTotal() {
        Menu menu = startMenu();
        click(menu.getWindow().getDecorView(), R.id.btnAdapter);
        paypal cart = next(menu, paypal.class);
        assertEquals(0, ((ListView) cart.findViewById(R.id.listShopping)).getCount());
        assertEquals("El carrito esta vacio", ((TextView) cart.findViewById(R.id.txtTotal)).getText().toString());

        // The database name and version 6 match what the cart reads, so these rows appear on the
        // next visit.
        SQLiteDatabase db = new SQLiteHelper(menu, "DBShopping", null, 6).getWritableDatabase();
        db.insert("shopping", null, row("Cafe", 2, 2.5));
        db.insert("shopping", null, row("Pan", 3, 1.0));
        db.close();
        click(menu.getWindow().getDecorView(), R.id.btnAdapter);
        cart = next(menu, paypal.class);
        ListView rows = (ListView) cart.findViewById(R.id.listShopping);
        assertEquals(2, rows.getCount());
        assertEquals("Cafe  x2  $ 2.5", rows.getItemAtPosition(0));
        // Cafe is 2 x 2.5 = 5.0 and Pan is 3 x 1.0 = 3.0, so the total shows 8.00 with two
        // decimals, while a row shows the unit price as "$ 2.5".
        assertEquals("Total: $ 8.00", ((TextView) cart.findViewById(R.id.txtTotal)).getText().toString());
    }

    /**
     * Builds one shopping row in which only name, quantity and price vary; product and business
     * ids are fixed at 1 and the sign at "$".
     */
    private static ContentValues row(String nombre, int cantidad, double precio) {
        ContentValues row = new ContentValues();
        row.put("id_pyme", 1);
        row.put("id_producto", 1);
        row.put("nombre", nombre);
        row.put("cantidad", cantidad);
        row.put("precio", precio);
        row.put("signo", "$");
        return row;
    }
}
