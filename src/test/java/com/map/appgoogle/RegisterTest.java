/*
 * Walks both registrations offered by Menu's "Register Options" dialog: the positive button opens
 * the business form PanelEmpresa, and the neutral one opens the user form RegisterNext. Each form
 * is filled field by field, and its e-mail check is fired by a focus loss. A position is then
 * picked on GoogleMapV2. The submit is checked first for a refusal, then for the welcome, the
 * records in StubServer and Menu's logged-in state. Several fields are read back through static
 * members of the activity classes.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class RegisterTest extends AppTest {
    /** Opens the register dialog and picks one of its two choices. */
    private <T extends android.app.Activity> T register(Menu menu, int button, Class<T> screen) {
        click(menu.getWindow().getDecorView(), R.id.btnRegistrar);
        assertEquals("Register Options", title(alert()));
        // BUTTON_POSITIVE leads to PanelEmpresa and BUTTON_NEUTRAL to RegisterNext, as the tests
        // below use it.
        press(alert(), button);
        T form = next(menu, screen);
        settle();
        return form;
    }

    /** Picks a point on the map screen that {@code form} opens, then returns with it. */
    private void pickOnMap(android.app.Activity form, int positionButton) {
        click(form.getWindow().getDecorView(), positionButton);
        GoogleMapV2 map = next(form, GoogleMapV2.class);
        View surface = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The tap comes before btnGetGps, so a single click is enough to send the point back and
        // finish the map.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, surface.getWidth() / 2 + 10, surface.getHeight() / 2 - 10, 0));
        click(map.getWindow().getDecorView(), R.id.btnGetGps);
        assertTrue(map.isFinishing());
    }

    private void leave(EditText field) {
        // The listener is called directly with hasFocus false, which runs the e-mail check; settle
        // then lets its answer come back.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        settle();
    }

    @Test
    public void businessRegistersAndPicksItsCategories() {
        Menu menu = startMenu();
        PanelEmpresa panel = register(menu, DialogInterface.BUTTON_POSITIVE, PanelEmpresa.class);
        View form = panel.getWindow().getDecorView();
        select(form, R.id.cbPaises, "Costa Rica");
        type(form, R.id.txtIDPymes, "P-100");
        type(form, R.id.txtName, "Panaderia Sol");
        type(form, R.id.txtEmail, "sol@pan.example");
        // A new address passes the check and stays in the field, unlike the repeat at the end of
        // the test.
        leave(PanelEmpresa.Email);
        assertEquals("sol@pan.example", PanelEmpresa.Email.getText().toString());
        type(form, R.id.txtPassword, "pan123");
        type(form, R.id.txtPasswordAgain, "pan123");
        type(form, R.id.txtTelefono, "22223333");
        type(form, R.id.txtDireccion, "Avenida 1");
        type(form, R.id.txtDescripcion, "Pan fresco");
        type(form, R.id.txtContrato, "1");
        // btnPayapl fills the PayPal e-mail field with a fixed address.
        click(form, R.id.btnPayapl);
        assertEquals("email_paypal@mail.example", ((TextView) form.findViewById(R.id.txtEmailPaypal)).getText().toString());
        type(form, R.id.txtGetLogo, "http://images.example/sol.png");
        click(form, R.id.btnGetLogo);
        // The logo loads in the background, so the test polls until the image view has a drawable.
        waitFor(() -> ((ImageView) form.findViewById(R.id.ivImagenLogo)).getDrawable() != null);

        click(form, R.id.btnRegisterPyme);
        // Every text field is filled, yet the form is refused until a map position is set.
        assertTrue(ShadowToast.showedToast("Campos Requeridos"));
        pickOnMap(panel, R.id.btnObtenerPosicion);
        assertTrue(PanelEmpresa.latitud.getText().length() > 0);
        assertTrue(PanelEmpresa.longitud.getText().length() > 0);

        click(form, R.id.btnRegisterPyme);
        settle();
        assertTrue(ShadowToast.showedToast("Bienvenido Panaderia Sol"));
        assertTrue(panel.isFinishing());
        // After the welcome, Menu's login button shows the logout image, and the business is
        // stored in StubServer under its e-mail.
        assertEquals(R.drawable.hlogout, shadowOf(Menu.btnLogin.getBackground()).getCreatedFromResId());
        Object stored = StubServer.find(StubServer.pymes, "email", "sol@pan.example");
        assertNotNull(stored);

        // The welcome alert also edits categories: adding "bakery" lists it, clicking the row asks
        // to delete it, and confirming empties the list.
        AlertDialog categories = alert();
        assertEquals("Bienvenido Panaderia Sol", title(categories));
        View dialog = categories.findViewById(R.id.spClasePyme).getRootView();
        select(dialog, R.id.spClasePyme, "bakery");
        click(dialog, R.id.btnAddClase);
        settle();
        ListView list = (ListView) dialog.findViewById(R.id.LCategoriaPyme);
        assertEquals(1, list.getCount());
        assertEquals("bakery", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertEquals("Delete Categoria", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(0, list.getCount());

        // the same e-mail again is taken
        PanelEmpresa again = register(menu, DialogInterface.BUTTON_POSITIVE, PanelEmpresa.class);
        type(again.getWindow().getDecorView(), R.id.txtEmail, "sol@pan.example");
        leave(PanelEmpresa.Email);
        // A taken e-mail replaces the field's text with the message instead of showing a toast.
        assertEquals("Correo ya existe", PanelEmpresa.Email.getText().toString());
    }

    @Test
    public void onlyTheFreeAccountIsAccepted() {
        PanelEmpresa panel = register(startMenu(), DialogInterface.BUTTON_POSITIVE, PanelEmpresa.class);
        // Choosing "Basic Account" stops the submit at the plan alert even though every field is
        // still empty.
        select(panel.getWindow().getDecorView(), R.id.spTipoCuenta, "Basic Account");
        click(panel.getWindow().getDecorView(), R.id.btnRegisterPyme);
        assertEquals("Alert Account Plan", title(alert()));
    }

    @Test
    public void userRegisters() {
        Menu menu = startMenu();
        RegisterNext next = register(menu, DialogInterface.BUTTON_NEUTRAL, RegisterNext.class);
        View form = next.getWindow().getDecorView();
        select(form, R.id.cbPaisesUser, "Panama");
        type(form, R.id.txtUserNameUser, "luis");
        type(form, R.id.txtfirstnameUser, "Luis");
        type(form, R.id.txtLastNameuser, "Rojas");
        type(form, R.id.txtEmailUser, "Luis@Correo.mail-1.example");
        leave(RegisterNext.txtEmail);
        assertEquals("Luis@Correo.mail-1.example", RegisterNext.txtEmail.getText().toString());
        type(form, R.id.txtTelefonoUser, "88887777");
        type(form, R.id.txtPassworduser, "luis1");
        // Typing luis1 against luis2 must be refused as an invalid password.
        type(form, R.id.txtPasswordAgainuser, "luis2");
        click(form, R.id.btnRegisterUser);
        assertTrue(ShadowToast.showedToast("invalid Password"));
        type(form, R.id.txtPasswordAgainuser, "luis1");
        pickOnMap(next, R.id.btnObtenerPosicionUser);
        assertTrue(RegisterNext.txtlongitud.getText().length() > 0);

        click(form, R.id.btnRegisterUser);
        settle();
        assertTrue(ShadowToast.showedToast("Bienvenido luis"));
        assertTrue(next.isFinishing());
        // The e-mail keeps its upper-case letters both in Menu's user and in StubServer, and
        // choosing Panama stores the country code 507.
        assertEquals("Luis@Correo.mail-1.example", Menu.OSTREGISTER_USUARIO.getEmail());
        assertEquals("507", StubServer.find(StubServer.usuarios, "email", "Luis@Correo.mail-1.example").get("id_pais"));
    }
}
