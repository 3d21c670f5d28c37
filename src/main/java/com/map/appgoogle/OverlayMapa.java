/*
 * Draws a pin labelled "My Position" at a stored microdegree point, plus a red line through a list
 * of route points. A tap moves the stored point to where the user touched and shows its
 * coordinates in a toast. The activity sets the point and the route through the setters. A zero in
 * either coordinate suppresses all drawing.
 */
package com.map.appgoogle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.ArrayList;

public class OverlayMapa extends Overlay {
	/**
	 * Both values are microdegrees, as GeoPoint(int, int) expects; 0 means no position.
	 */
	private int latitud = 0; 
	private int longitud = 0;
	/**
	 * Starts empty, and setPuntosRutas replaces the reference wholesale.
	 */
	private ArrayList<GeoPoint> PuntosRuta = new  ArrayList<GeoPoint>();
	

	 @Override 
	 public void draw(Canvas canvas, MapView mapView, boolean shadow) {

		 // A coordinate of exactly 0 counts as unset, so a point on the equator or the prime
		 // meridian is not drawn.
		 if (latitud!=0 && longitud != 0){
			
		  //Recuperamo el punto geografico pulsado
		  Projection projection = mapView.getProjection(); 
		  GeoPoint geoPoint=new GeoPoint(latitud,longitud);
		 
		  // Drawing happens only in the non-shadow pass of the two passes Overlay makes per frame.
		  if (shadow==false) { 
			  Point centro = new Point();
			  projection.toPixels(geoPoint, centro); //obtien centro puntop tocado
			  Paint p = new Paint();
			  p.setColor(Color.BLUE);
			 
			  Bitmap bm =  BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon);
		      
			  
			  canvas.drawText("My Position", centro.x +10, centro.y +5, p ); //reescribo texto
		      // Offsets by half the bitmap's size so the icon is centred on the point.
		      canvas.drawBitmap(bm, //imagen pin marca
		      centro.x- bm.getWidth() /2,
		      centro.y-bm.getHeight() /2, p);

			
		      if (PuntosRuta !=null)
		      {
		    	  //Para Marcar la ruta en el mapa por donde tenemos que pasar para llegar de A a B.
		    	  for(int i=0;i<(PuntosRuta.size()-1);i++)
		    	  {
		    		  Point centropunto = new Point();
		    		  Point centropunto2 = new Point();
		    		  
		    		  GeoPoint punto1 = new GeoPoint(PuntosRuta.get(i).getLatitudeE6(),PuntosRuta.get(i).getLongitudeE6());
		    		  GeoPoint punto2 = new GeoPoint(PuntosRuta.get(i+1).getLatitudeE6(),PuntosRuta.get(i+1).getLongitudeE6());
		    		  
		    		  
		    		  projection.toPixels(punto1, centropunto);
		    		  projection.toPixels(punto2, centropunto2);
		    		  
		    		  Paint pincel = new Paint();
		    		  pincel.setColor(Color.RED);
		    		  pincel.setStrokeWidth(5.0f);
		    		  // Set after setColor because setColor also sets alpha; in the other order
		    		  // the line would be fully opaque.
		    		  pincel.setAlpha(120);
		    		  canvas.drawLine(centropunto.x, centropunto.y, centropunto2.x, centropunto2.y, pincel);
		    		  
		    	  }
		    	 
		      }
			  
			  
		  } 
		 }
	 }
	
	 /**
	  * Returning true marks the tap as handled.
	  */
	 @Override 
	 public boolean onTap(GeoPoint point, MapView mapView) {    
		 latitud = point.getLatitudeE6();    
		 longitud = point.getLongitudeE6();   

		 Context contexto = mapView.getContext();  // hago un toast para que se vea que funcionara  
		 String msg = "Lat: " +latitud+   " - Lon: " +longitud;

		 Toast toast =   Toast.makeText(contexto, msg, Toast.LENGTH_SHORT);
		 toast.show();

		 return true;
	 }
	 
	 /**
	  * Autoboxes the int, so it never returns null.
	  */
	 public Integer getLatitud(){
		 return latitud;
	 }
	 
	 public Integer getLongitud(){
		 return longitud;
	 }
	
	 /**
	  * Unboxes the argument, so null throws NullPointerException.
	  */
	 public void setLatitud(Integer latitud){
		  this.latitud=latitud;
     }

	 public void setLongitud(Integer longitud){
		 this.longitud=longitud;
	 }
	 
	 /**
	  * Null is accepted, since draw checks for it.
	  */
	 public void setPuntosRutas(ArrayList<GeoPoint> pPuntosRutas){
		 
		 this.PuntosRuta=pPuntosRutas;
		 
	 }	

	 public ArrayList<GeoPoint> getPuntosRutas(){
		 
		 return this.PuntosRuta;
		 
	 }
}
