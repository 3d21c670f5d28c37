/*
 * Exercises the business configuration screen Config_Pyme. Each test seeds a business, logs it in
 * through the Menu login dialog and opens the screen, then works its state button, category and
 * product dialogs, and account form. Results are checked on screen, in Menu's static login fields,
 * in Config_Pyme's static views and fields, and in StubServer's lists. The product test reads the
 * same found map again after later calls. Helpers seed categories and products straight into
 * StubServer, so plan limits can be reached without going through the dialogs.
 */
package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class ConfigPymeTest extends AppTest {
    /**
     * Id of the business under test, read from StubServer after seeding. productCategory and the
     * product seeds file their records under it.
     */
    private String idPyme;

    /** A business logged in through the login dialog, its configuration screen open. */
    private Config_Pyme openConfig(String email) {
        business(email, "secret", "0");
        idPyme = StubServer.find(StubServer.pymes, "email", email).get("id");
        Menu menu = startMenu();
        loginDialog(menu, email, "secret", false);
        settle();
        click(menu.getWindow().getDecorView(), R.id.btnConfiguration);
        // The configuration button must start Config_Pyme; next checks this and builds the
        // activity from the same intent.
        return next(menu, Config_Pyme.class);
    }

    private View dialogView(AlertDialog dialog, int anyId) {
        // Any view id inside the dialog leads to its root, and the dialog's other views are found
        // from there.
        return dialog.findViewById(anyId).getRootView();
    }

    private void productCategory(String name) {
        // Adds a category for the current business directly in StubServer. A dialog sees it only
        // when it loads its categories.
        StubServer.service("Pymes/reg_producto_categoria", form("id_pyme", idPyme, "name", name));
    }

    @Test
    public void theBusinessClosesAndOpens() {
        Config_Pyme config = openConfig("state@shop.example");
        // The state button starts on the decrypted drawable. After the business is closed it
        // should show encrypted, with state 0 stored.
        assertEquals(R.drawable.decrypted, shadowOf(Config_Pyme.btnState.getBackground()).getCreatedFromResId());
        click(config.getWindow().getDecorView(), R.id.btnState);
        assertEquals("Estado de Tienda state@shop.example", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(ShadowToast.showedToast("Estado: 0"));
        assertEquals(R.drawable.encrypted, shadowOf(Config_Pyme.btnState.getBackground()).getCreatedFromResId());
        assertEquals("0", StubServer.find(StubServer.pymes, "id", idPyme).get("state"));

        click(config.getWindow().getDecorView(), R.id.btnState);
        // A second toggle should reopen the business and set the logged-in record's state to 1.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("1", Menu.OSTREGISTER_PYME.getState());

        // The home button finishes the configuration screen.
        click(config.getWindow().getDecorView(), R.id.btnHome);
        assertTrue(config.isFinishing());
    }

    @Test
    public void productCategoriesAreAddedWithinThePlanAndDeletedWithTheirProducts() {
        Config_Pyme config = openConfig("cats@shop.example");
        productCategory("Pan");
        // Opening the category dialog loads the business's categories, so the seeded Pan appears
        // in the first row.
        click(config.getWindow().getDecorView(), R.id.btnGestionCategoria);
        settle();
        View dialog = dialogView(alert(), R.id.txtAddCategoria);
        ListView list = (ListView) dialog.findViewById(R.id.LCategoriaProducto);
        assertEquals("Pan", list.getItemAtPosition(0));

        // Adding with an empty name is refused with the required-field toast.
        click(dialog, R.id.btnAddCategoria);
        assertTrue(ShadowToast.showedToast("Campo Requerido"));
        type(dialog, R.id.txtAddCategoria, "Tortas");
        click(dialog, R.id.btnAddCategoria);
        settle();
        assertEquals(2, list.getCount());
        assertEquals("Tortas", list.getItemAtPosition(1));

        String tortas = StubServer.find(StubServer.productoCategorias, "name", "Tortas").get("id");
        // A product is filed under Tortas, so that deleting the category can be seen to delete its
        // products as well.
        StubServer.service("Pymes/reg_producto", form("cod_producto", "T1", "name", "Torta", "id_prod_categoria", tortas, "id_pyme", idPyme));
        // Clicking a row asks Delete Category. Confirming removes the row, and no product with
        // that category id is left in StubServer.
        shadowOf(list).performItemClick(1);
        assertEquals("Delete Category", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(1, list.getCount());
        assertNull(StubServer.find(StubServer.productos, "id_prod_categoria", tortas));

        // Pan plus nine seeded categories gives the business ten. Adding an eleventh, Once, must
        // be refused with the maximum-reached toast and never stored.
        for (int i = 0; i < 9; i++) productCategory("C" + i);
        click(config.getWindow().getDecorView(), R.id.btnGestionCategoria);
        settle();
        dialog = dialogView(alert(), R.id.txtAddCategoria);
        type(dialog, R.id.txtAddCategoria, "Once");
        click(dialog, R.id.btnAddCategoria);
        assertTrue(ShadowToast.showedToast("Le informamos que ha alcanzado el maximo registro de categoria de esta cuenta"));
        assertNull(StubServer.find(StubServer.productoCategorias, "name", "Once"));
    }

    @Test
    public void productsAreRegisteredEditedAndDeleted() {
        Config_Pyme config = openConfig("prod@shop.example");
        // Clearing the selected-category field matches a first start where the button is pressed
        // before the categories load. The business has no categories yet, so the same toast is
        // expected again after the load finishes.
        Config_Pyme.codCategoria = null; // as in a newly started app, and pressed before the categories come
        config.findViewById(R.id.btnGestionProducto).performClick();
        AlertDialog register = alert();
        View form = dialogView(register, R.id.txtCodProducto);
        click(form, R.id.btnAddProducto);
        assertTrue(ShadowToast.showedToast("Registre una categoria antes \n de registrar un producto"));
        settle();
        // Toasts are reset, so the next assertion sees only the toast from the second press.
        ShadowToast.reset();
        click(form, R.id.btnAddProducto);
        assertTrue(ShadowToast.showedToast("Registre una categoria antes \n de registrar un producto"));
        register.dismiss();

        productCategory("Pan");
        productCategory("Bebidas");
        click(config.getWindow().getDecorView(), R.id.btnGestionProducto);
        settle();
        register = alert();
        form = dialogView(register, R.id.txtCodProducto);
        select(form, R.id.spcategoriaProducto, "Bebidas");
        select(form, R.id.spTypeMoneyProducto, "EUR");
        select(form, R.id.spStateProducto, "Out of Stock");
        // With activeProduct cleared, the Active box counts as unticked, and the product is
        // expected to be stored with active 0.
        Config_Pyme.activeProduct = null; // as in a newly started app: "Active" is left unticked
        type(form, R.id.txtCodProducto, "B1");
        type(form, R.id.txtNameProducto, "Cafe");
        // Quantity, description, price and photo are still empty, so the form is refused with the
        // required-fields toast.
        click(form, R.id.btnAddProducto);
        assertTrue(ShadowToast.showedToast("Campos Requeridos"));
        type(form, R.id.txtQuantityProducto, "3");
        type(form, R.id.txtdescriptionProducto, "Cafe negro");
        type(form, R.id.txtPrecioProducto, "2.5");
        // A photo value that is not a URL is refused with the URL-format toast.
        type(form, R.id.txtFotoProducto, "no url");
        click(form, R.id.btnAddProducto);
        assertTrue(ShadowToast.showedToast("Formato URL Incorrecto"));
        type(form, R.id.txtFotoProducto, "http://images.example/cafe.png");
        click(form, R.id.btnAddProducto);
        settle();
        assertTrue(ShadowToast.showedToast("Proceso Exitoso"));
        Map<String, String> cafe = StubServer.find(StubServer.productos, "cod_producto", "B1");
        // The stored product must point at the Bebidas category picked in the spinner. The EUR and
        // Out of Stock spinner picks are each expected to be stored as 1.
        assertEquals(StubServer.find(StubServer.productoCategorias, "name", "Bebidas").get("id"), cafe.get("id_prod_categoria"));
        assertEquals("1", cafe.get("type_money"));
        assertEquals("1", cafe.get("state"));
        assertEquals("0", cafe.get("active"));

        // manage it by its code: the form comes back filled, its category selected
        press(register, DialogInterface.BUTTON_NEUTRAL);
        AlertDialog manage = alert();
        assertEquals("Gestiónar Productos", title(manage));
        View get = dialogView(manage, R.id.txtCodProductoGet);
        type(get, R.id.txtCodProductoGet, "B1");
        click(get, R.id.btnEditProduct);
        settle();
        AlertDialog edit = alert();
        View filled = dialogView(edit, R.id.txtNameProducto);
        assertEquals("Cafe", ((TextView) filled.findViewById(R.id.txtNameProducto)).getText().toString());
        // Edit loads the product by its code and refills the form, selecting its stored category
        // and currency in the spinners.
        assertEquals("Bebidas", ((Spinner) filled.findViewById(R.id.spcategoriaProducto)).getSelectedItem());
        assertEquals("EUR", ((Spinner) filled.findViewById(R.id.spTypeMoneyProducto)).getSelectedItem());
        assertFalse(((CheckBox) filled.findViewById(R.id.cbActiveProducto)).isChecked());
        click(filled, R.id.cbActiveProducto);
        type(filled, R.id.txtNameProducto, "Cafe con leche");
        type(filled, R.id.txtPrecioProducto, "3");
        press(edit, DialogInterface.BUTTON_POSITIVE);
        settle();
        // The cafe map found before the edit is read again, so the update must show in that same
        // record.
        assertEquals("Cafe con leche", cafe.get("name"));
        assertEquals("3", cafe.get("price"));
        assertEquals("1", cafe.get("active"));

        // With activeProduct cleared again, an update that leaves the box alone must keep the
        // stored active value at 1.
        Config_Pyme.activeProduct = null; // a newly started app updates the active product as it is
        click(get, R.id.btnEditProduct);
        settle();
        edit = alert();
        assertTrue(((CheckBox) dialogView(edit, R.id.cbActiveProducto).findViewById(R.id.cbActiveProducto)).isChecked());
        press(edit, DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("1", cafe.get("active"));

        // Deleting by code shows the combined deleted-or-not-found toast, and a later edit of the
        // same code shows it too.
        click(get, R.id.btnDeleteProduct);
        settle();
        assertTrue(ShadowToast.showedToast("Se ha eliminado o No encontrado"));
        assertNull(StubServer.find(StubServer.productos, "cod_producto", "B1"));
        ShadowToast.reset();
        click(get, R.id.btnEditProduct);
        settle();
        assertTrue(ShadowToast.showedToast("Se ha eliminado o No encontrado"));
    }

    @Test
    public void theFreePlanStopsAtTwentyProducts() {
        Config_Pyme config = openConfig("full@shop.example");
        productCategory("Pan");
        String pan = StubServer.find(StubServer.productoCategorias, "id_pyme", idPyme).get("id");
        // Twenty seeded products, F0 to F19, fill the free plan. Registering the twenty-first,
        // F20, must bring up the account-type alert and leave the count at 20.
        for (int i = 0; i < 20; i++) {
            StubServer.service("Pymes/reg_producto", form("cod_producto", "F" + i, "name", "Pan " + i, "id_prod_categoria", pan, "id_pyme", idPyme));
        }
        click(config.getWindow().getDecorView(), R.id.btnGestionProducto);
        settle();
        View form = dialogView(alert(), R.id.txtCodProducto);
        type(form, R.id.txtCodProducto, "F20");
        type(form, R.id.txtNameProducto, "Pan 20");
        type(form, R.id.txtQuantityProducto, "1");
        type(form, R.id.txtdescriptionProducto, "Pan");
        type(form, R.id.txtPrecioProducto, "1");
        type(form, R.id.txtFotoProducto, "http://images.example/pan.png");
        click(form, R.id.btnAddProducto);
        settle();
        assertEquals("Alert type Account", title(alert()));
        // where returns every product filed under this business. A count of 21 would mean the
        // limit let one product through.
        assertEquals(20, StubServer.where(StubServer.productos, "id_pyme", idPyme).size());
    }

    @Test
    public void theAccountIsFilledResetAndUpdated() {
        Config_Pyme config = openConfig("acct@shop.example");
        click(config.getWindow().getDecorView(), R.id.btnGestionPyme);
        settle();
        AlertDialog account = alert();
        assertEquals("Gestion Cuenta", title(account));
        View form = dialogView(account, R.id.txtName);
        TextView name = (TextView) form.findViewById(R.id.txtName);
        assertEquals("Tienda acct@shop.example", name.getText().toString());
        // Cancel puts back the stored name over the typed one.
        type(form, R.id.txtName, "Otra");
        click(form, R.id.btnCancelPyme);
        assertEquals("Tienda acct@shop.example", name.getText().toString());

        // The PayPal button is expected to fill the PayPal field with an address other than the
        // seeded one, and the later update must store that address.
        click(form, R.id.btnPayapl);
        assertEquals("pagos@tienda.example", ((TextView) form.findViewById(R.id.txtEmailPaypal)).getText().toString());
        click(form, R.id.btnGetLogo);
        // The logo loads asynchronously, so the test polls until the image view has a drawable.
        waitFor(() -> ((ImageView) form.findViewById(R.id.ivImagenLogo)).getDrawable() != null);
        // No GPS fix has been given in this test, and the position button is expected to show
        // Alert GetPosicion.
        click(form, R.id.btnObtenerPosicion);
        assertEquals("Alert GetPosicion", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);

        // Picking Premium Account and saving is expected to stop at an Alert Account Plan dialog.
        select(form, R.id.spTipoCuenta, "Premium Account");
        click(form, R.id.btnRegisterPyme);
        assertEquals("Alert Account Plan", title(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);

        select(form, R.id.spTipoCuenta, "Free Account");
        // Back on Free Account, a new country and name are saved. The logged-in record's public
        // country field must then hold the code for the chosen country.
        select(form, R.id.cbPaises, "Mexico");
        type(form, R.id.txtName, "Tienda Nueva");
        click(form, R.id.btnRegisterPyme);
        settle();
        assertEquals("Tienda Nueva", Menu.OSTREGISTER_PYME.Getname());
        assertEquals("52", Menu.OSTREGISTER_PYME.country);
        Map<String, String> stored = StubServer.find(StubServer.pymes, "id", idPyme);
        assertEquals("Tienda Nueva", stored.get("name"));
        assertEquals("pagos@tienda.example", stored.get("email_paypal"));
    }

    @Test
    public void businessCategoriesAreAddedAndRemoved() {
        Config_Pyme config = openConfig("clase@shop.example");
        click(config.getWindow().getDecorView(), R.id.btnGestionPyme);
        settle();
        // The account dialog's neutral button opens the business categories dialog, which starts
        // empty for a new business.
        press(alert(), DialogInterface.BUTTON_NEUTRAL);
        settle();
        AlertDialog categories = alert();
        assertEquals("Gestion Categorias ", title(categories));
        View dialog = dialogView(categories, R.id.spClasePyme);
        ListView list = (ListView) dialog.findViewById(R.id.LCategoriaPyme);
        assertEquals(0, list.getCount());
        // Two classes are added from the spinner, each after its web call settles, and the list
        // keeps them in the order they were added.
        select(dialog, R.id.spClasePyme, "cafe");
        click(dialog, R.id.btnAddClase);
        settle();
        select(dialog, R.id.spClasePyme, "bakery");
        click(dialog, R.id.btnAddClase);
        settle();
        assertEquals(2, list.getCount());
        assertEquals("bakery", list.getItemAtPosition(1));

        // Clicking the second row and confirming deletes bakery, leaving cafe as the only row.
        shadowOf(list).performItemClick(1);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(1, list.getCount());
        assertEquals("cafe", list.getItemAtPosition(0));
    }
}
