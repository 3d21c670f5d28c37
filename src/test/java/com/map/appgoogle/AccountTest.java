/*
 * Drives the main Menu screen through its login, logout, e-mail and user-account dialogs, and
 * checks the results in toasts, in Menu's static login fields and in the records held by
 * StubServer. Tests seed StubServer with a business or user through AppTest helpers before logging
 * in through the dialog. They call settle until the progress dialog closes before asserting on
 * results of web calls. AppTest's @Before clears the static login state, so every test starts
 * logged out.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class AccountTest extends AppTest {
    /** Sends an e-mail through the "Send Email" dialog and waits for the answer. */
    private void sendEmail(Menu menu, String subject, String text) {
        click(menu.getWindow().getDecorView(), R.id.btnSendEmail);
        AlertDialog email = alert();
        // getRootView gives the dialog's whole view tree, so the body field can also be found from
        // it.
        View form = email.findViewById(R.id.txtAsuntoEmail).getRootView();
        type(form, R.id.txtAsuntoEmail, subject);
        type(form, R.id.txtDescripcionEmail, text);
        press(email, DialogInterface.BUTTON_POSITIVE);
        settle();
    }

    @Test
    public void businessLogsInAndOut() {
        // Seeds a business record, then logs in with the business radio button chosen (asUser
        // false).
        business("login@shop.example", "secret", "0");
        Menu menu = startMenu();
        loginDialog(menu, "login@shop.example", "secret", false);
        settle();
        assertTrue(ShadowToast.showedToast("Bienvenido Tienda login@shop.example"));
        assertEquals("login@shop.example", Menu.OSTREGISTER_PYME.GetEmail());
        assertEquals("enterprise", Menu.LOGIN_TYPE);

        // Pressing login again while logged in opens a Logout confirmation. Confirming it must
        // clear OSTREGISTER_PYME.
        click(menu.getWindow().getDecorView(), R.id.btnLogin);
        assertEquals("Logout", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("See you later: Tienda login@shop.example"));
        assertNull(Menu.OSTREGISTER_PYME);
    }

    @Test
    public void userLogsInAndAWrongPasswordIsRefused() {
        user("Eva@correo.mail-2.example", "eva1");
        Menu menu = startMenu();
        // A wrong password is expected to bring up the not-exists toast and to leave no user
        // logged in.
        loginDialog(menu, "Eva@correo.mail-2.example", "wrong", true);
        settle();
        assertTrue(ShadowToast.showedToast("Usuario No existe"));
        assertNull(Menu.OSTREGISTER_USUARIO);

        // No settle is called here: the invalid-email toast is expected right after the press, for
        // an address without an at sign.
        loginDialog(menu, "eva.mail.example", "eva1", true);
        assertTrue(ShadowToast.showedToast("invalid email"));

        loginDialog(menu, "Eva@correo.mail-2.example", "eva1", true);
        settle();
        assertEquals("Eva@correo.mail-2.example", Menu.OSTREGISTER_USUARIO.getEmail());
        assertEquals("Usuario", Menu.LOGIN_TYPE);
    }

    @Test
    public void emailIsSentOnlyWhenLoggedIn() {
        Menu menu = startMenu();
        // While logged out, the e-mail button shows an alert titled Alert Email instead of the
        // form.
        click(menu.getWindow().getDecorView(), R.id.btnSendEmail);
        assertEquals("Alert Email", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);

        business("mail@shop.example", "secret", "0");
        loginDialog(menu, "mail@shop.example", "secret", false);
        settle();
        click(menu.getWindow().getDecorView(), R.id.btnSendEmail);
        AlertDialog email = alert();
        assertEquals("Send Email", title(email));
        // Sending with both fields empty must show the required-fields toast.
        press(email, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Campos Requeridos"));

        sendEmail(menu, "Pedido", "Quiero dos panes");
        assertTrue(ShadowToast.showedToast("Proceso Exitoso"));
        // The message is found in StubServer.outbox by its subject, and its email field must be
        // the logged-in business's address.
        java.util.Map<String, String> sent = StubServer.find(StubServer.outbox, "asunto", "Pedido");
        assertEquals("mail@shop.example", sent.get("email"));
        assertEquals("Quiero dos panes", sent.get("descripcion"));
    }

    @Test
    public void aUserWhoCancelsTheLogoutStillSendsEmail() {
        user("ines@mail.example", "i1");
        Menu menu = startMenu();
        loginDialog(menu, "ines@mail.example", "i1", true);
        settle();
        click(menu.getWindow().getDecorView(), R.id.btnLogin);
        assertEquals("Logout", title(alert()));
        // The negative button cancels the logout, so the user stays logged in and the e-mail goes
        // out under their address.
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        sendEmail(menu, "Hola", "Sigo aqui");
        assertEquals("ines@mail.example", StubServer.find(StubServer.outbox, "asunto", "Hola").get("email"));
    }

    @Test
    public void userUpdatesTheAccount() {
        Menu menu = startMenu();
        // While logged out, the configuration button shows Alert Configuration instead of the
        // account form.
        click(menu.getWindow().getDecorView(), R.id.btnConfiguration);
        assertEquals("Alert Configuration", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);

        user("cuenta@mail.correo-1.example", "c1");
        loginDialog(menu, "cuenta@mail.correo-1.example", "c1", true);
        settle();
        click(menu.getWindow().getDecorView(), R.id.btnConfiguration);
        settle();
        AlertDialog account = alert();
        assertEquals("User Configuration", title(account));
        View form = account.findViewById(R.id.txtfirstnameUser).getRootView();
        // The form opens filled from the stored user, whose first name was seeded by AppTest.user.
        android.widget.TextView first = (android.widget.TextView) form.findViewById(R.id.txtfirstnameUser);
        assertEquals("Ana", first.getText().toString());
        type(form, R.id.txtfirstnameUser, "Ana Maria");
        // Cancel is expected to put back the stored value over the typed edit.
        click(form, R.id.btnCancelarUser);
        assertEquals("Ana", first.getText().toString());

        // A repeated password that differs from the one used to log in is refused with invalid
        // Password.
        type(form, R.id.txtPasswordAgainuser, "c2");
        click(form, R.id.btnRegisterUser);
        assertTrue(ShadowToast.showedToast("invalid Password"));
        type(form, R.id.txtPasswordAgainuser, "c1");
        // Choosing a country in the spinner is expected to change the stored id_pais.
        select(form, R.id.cbPaisesUser, "Nicaragua");
        type(form, R.id.txtfirstnameUser, "Ana Maria");
        click(form, R.id.btnRegisterUser);
        settle();
        assertEquals("Ana Maria", Menu.OSTREGISTER_USUARIO.getFirst_name());
        // Both the logged-in user object and the StubServer record must carry the new first name.
        java.util.Map<String, String> stored = StubServer.find(StubServer.usuarios, "email", "cuenta@mail.correo-1.example");
        assertEquals("Ana Maria", stored.get("first_name"));
        assertEquals("505", stored.get("id_pais"));
    }
}
