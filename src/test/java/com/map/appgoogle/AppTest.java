/*
 * Base class for the Robolectric UI tests. It clears Menu's static login state before each test
 * and offers helpers that act as a user would: clicking views, typing, choosing spinner items and
 * pressing dialog buttons, most of them followed by running the main looper. The app's web calls
 * finish asynchronously, so tests call settle, which polls until no ProgressDialog is showing.
 * business and user seed StubServer in the same form the app sends, so logins against those
 * records can succeed.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Helpers for running the app's jobs the way a user does. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * Menu keeps the login in static fields that outlive any activity. Clearing them here stops
     * one test's login from leaking into the next.
     */
    @Before
    public void loggedOut() {
        Menu.OSTREGISTER_PYME = null;
        Menu.OSTREGISTER_USUARIO = null;
        Menu.LOGIN_TYPE = "";
        Menu.STATE_LIST = "";
        Menu.OSTREGISTER_LISTA = null;
    }

    /** The device's location service. */
    protected ShadowLocationManager gps() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** A GPS fix given to the device. */
    protected void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time before the location service receives it, and
        // the looper is run so that listeners get it.
        location.setTime(System.currentTimeMillis());
        gps().simulateLocation(location);
        idle();
    }

    protected Menu startMenu() {
        // setup takes the activity through create, start and resume, so its views are ready for
        // clicks.
        return Robolectric.buildActivity(Menu.class).setup().get();
    }

    /** The activity that {@code from} started, created and shown. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails when the started activity is of another class. The same intent is reused, so its
        // extras reach the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(BooleanSupplier done) {
        // Polls every 10 ms for up to 20000 ms, running the looper before each check; on timeout
        // the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is wrapped in an unchecked exception, so the helper needs no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the app's web tasks have answered: no "Processing Information..." dialog is showing. */
    protected void settle() {
        waitFor(() -> {
            // Done only when no ProgressDialog among the dialogs shown so far is still showing.
            // The final idle runs any work posted when it closed.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
        idle();
    }

    /** The newest alert dialog still showing (the progress dialogs left aside). */
    protected AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest. ProgressDialog is an AlertDialog
        // subclass, so it is excluded explicitly. Returns null when no alert is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    protected String title(AlertDialog dialog) {
        // String.valueOf turns a missing title into the text null instead of throwing.
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    protected void press(AlertDialog dialog, int which) {
        // getButton returns null for a button the dialog lacks, so pressing an absent button
        // throws NullPointerException.
        dialog.getButton(which).performClick();
        idle();
    }

    protected void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected void select(View root, int id, String item) {
        Spinner spinner = (Spinner) root.findViewById(id);
        // Selects the first item whose toString equals the given text, then runs the looper so
        // selection listeners fire. Fails when no item matches.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        fail(item + " not in the spinner");
    }

    /** Logs in through the login dialog. */
    protected AlertDialog loginDialog(Menu menu, String email, String password, boolean asUser) {
        // Expects the Login dialog to open. asUser true picks the user radio button; false picks
        // the business one.
        click(menu.getWindow().getDecorView(), R.id.btnLogin);
        AlertDialog dialog = alert();
        assertEquals("Login", title(dialog));
        View form = dialog.findViewById(R.id.txtLoginCorreo).getRootView();
        type(form, R.id.txtLoginCorreo, email);
        type(form, R.id.txtLoginPass, password);
        ((RadioButton) form.findViewById(asUser ? R.id.rbUsuario : R.id.rbInterprise)).performClick();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    /** A business in the stand-in's store, registered the way the app sends it. */
    protected static void business(String email, String password, String type) {
        // Registers through the same Pymes/register_pyme service path the app uses, with fixed
        // contact data. The name is Tienda followed by the e-mail, which the tests compare against
        // toasts and form fields.
        StubServer.service("Pymes/register_pyme", form("cod_pyme", "C1", "passWord", password, "name", "Tienda " + email,
                "telefono", "2222", "email", email, "email_paypal", "pay@mail.example", "page_web", "http://tienda.example",
                "adress", "Calle 1", "lactitud", "9934563", "longitud", "-84083451", "id_pais", "506", "description", "Tienda",
                "contract", "1", "imagen", "http://images.example/logo.png", "active", "1", "type", type));
    }

    protected static void user(String email, String password) {
        // The username is ana followed by the e-mail's length. Two 16-character addresses
        // therefore both get ana16.
        StubServer.service("usuario/register_usuario", form("first_name", "Ana", "passWord", password, "last_name", "Mora",
                "telefono", "8888", "email", email, "username", "ana" + email.length(), "lactitud", "9934563",
                "longitud", "-84083451", "id_pais", "506", "active", "1"));
    }

    protected static java.util.Map<String, String> form(String... keyValues) {
        java.util.Map<String, String> form = new java.util.LinkedHashMap<>();
        // Reads the arguments two at a time in the order given, which the LinkedHashMap keeps. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) form.put(keyValues[i], keyValues[i + 1]);
        return form;
    }
}
