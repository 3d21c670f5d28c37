/*
 * Creates and versions the local SQLite schema for a shopping cart table and a table of payment
 * keys per product. onCreate builds both tables on first open, and onUpgrade drops and rebuilds
 * them.
 */
package com.map.appgoogle.AccesoBaseDatos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

	String sqlCreate = "CREATE TABLE shopping( id INTEGER PRIMARY KEY AUTOINCREMENT, id_pyme INTEGER NOT NULL,  id_producto INTEGER NOT NULL,  nombre TEXT, precio double, signo TEXT, foto TEXT, codigo TEXT, namepyme TEXT, emailpaypal TEXT, cantidad INTEGER)";
	String sqlPaykey = "CREATE TABLE paykey( id INTEGER PRIMARY KEY AUTOINCREMENT, id_pyme INTEGER NOT NULL,  id_producto INTEGER NOT NULL,  description TEXT, amount double, signo TEXT, status TEXT, paykey TEXT)";
	
	public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) { 

		db.execSQL(sqlCreate);
		db.execSQL(sqlPaykey);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
		// Any version increase discards all stored cart and payment rows, since both tables are
		// recreated empty.
		db.execSQL("DROP TABLE IF EXISTS shopping");
		db.execSQL("DROP TABLE IF EXISTS paykey");
		db.execSQL(sqlCreate);
		db.execSQL(sqlPaykey);
	}
	
	
}
