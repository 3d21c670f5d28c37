/*
 * Reads every row of the local shopping table once in onCreate. It lists each row as name,
 * quantity, currency sign and unit price, and shows the total of quantity times price.
 */
package com.map.appgoogle;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.map.appgoogle.AccesoBaseDatos.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart screen: the rows of the shopping table and their total.
 */
public class paypal extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paypal);
		ListView listShopping = (ListView) findViewById(R.id.listShopping);
		TextView txtTotal = (TextView) findViewById(R.id.txtTotal);

		SQLiteHelper oDBShopping = new SQLiteHelper(this, "DBShopping", null, 6);
		SQLiteDatabase db = oDBShopping.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT nombre, cantidad, precio, signo FROM shopping", null);
		List<String> rows = new ArrayList<String>();
		double total = 0;
		// Keeps the sign of the last row read; the total line is labelled with that sign.
		String signo = "";
		while (c.moveToNext()) {
			signo = c.getString(3);
			rows.add(c.getString(0) + "  x" + c.getInt(1) + "  " + signo + " " + c.getDouble(2));
			// For 2 units at 2.5 and 1 unit at 3.0 the total is 2*2.5 + 1*3.0 = 8.0, shown as
			// 8.00.
			total += c.getInt(1) * c.getDouble(2);
		}
		// The cursor and database are closed before the adapter is set, because the rows have
		// already been copied into the list.
		c.close();
		db.close();

		listShopping.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		// An empty table shows the empty-cart message instead of a total of 0.00.
		if (rows.isEmpty()) {
			txtTotal.setText("El carrito esta vacio");
		} else {
			txtTotal.setText("Total: " + signo + " " + String.format("%.2f", total));
		}
	}
}
