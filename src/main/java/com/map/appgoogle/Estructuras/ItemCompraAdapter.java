/*
 * Backs a ListView of STRegistroPyme rows, each showing a logo fetched by ImageDownloader, the
 * name, and stars set from the record's ranking count. Tapping the logo opens a dialog with the
 * coordinates and address. Tapping the route icon starts GoogleMapV2 with the pyme's coordinates
 * and the device's. Moving the stars asks for confirmation and, when Menu holds a logged-in user,
 * posts the vote through PymeWebServicePHP. The device coordinates are fixed at construction and
 * shared by every row.
 */
package com.map.appgoogle.Estructuras;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.map.appgoogle.AccesoBaseDatos.PymeWebServicePHP;
import com.map.appgoogle.GoogleMapV2;
import com.map.appgoogle.Menu;
import com.map.appgoogle.R;
import com.map.appgoogle.download.ImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ItemCompraAdapter extends BaseAdapter
{
	protected Activity activity;
	protected ArrayList<STRegistroPyme> items;
	/**
	 * These hold the device's own coordinates as strings and are passed unchanged to GoogleMapV2
	 * from every row.
	 */
	protected String myLactitud,myLongirud;
	private ImageDownloader DescargarImagen;
	public static String NAME_PYME,EMAIL_PYME;
	protected ListView listView;
	
	public ItemCompraAdapter(Activity activity, ArrayList<STRegistroPyme> items,ListView v,String pMyLactitud,String pMyLongitud) 
	{
		super();
		this.activity = activity;
		this.items = items;
		DescargarImagen = new ImageDownloader();
		listView = v;
		myLactitud = pMyLactitud;
		myLongirud = pMyLongitud;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id comes from the record, not the position, so the ListView sees whatever ids the
		// records carry.
		return items.get(position).getId();
	}

	/**
	 * Groups one row's views. getView builds a new holder on every call and does not attach it to
	 * the view, so the findViewById lookups run on each bind.
	 */
	static class ViewHolder 
	{
        public ImageView image;
        public TextView nombre;
        public ImageView LYRuta;
        public LinearLayout LYPyme;
        public RatingBar rbRankingPyme;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) 
	{
		View vi = convertView;
		final ViewHolder holder = new ViewHolder();
		// A recycled convertView is reused as it is, so every value and listener below is set
		// again on each bind to replace those of the row shown before.
		if (convertView == null) 
		{
			LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			vi = inf.inflate(R.layout.activity_adapterlist, null);
		}
			
		final STRegistroPyme item = items.get(position);
		//Cargo la imagen 
		holder.image = (ImageView) vi.findViewById(R.id.imagen);	
		// The downloader fills the ImageView itself from the logo address.
		DescargarImagen.download(item.GetLogoPyme(),holder.image); 
		
		holder.image.setOnClickListener(new View.OnClickListener() //LLAMO A DIALOGO Y LE ENVIO LOS DATOS DE LA IMAGEN PARA QUE SE MUESTRE
		{

			@Override
			public void onClick(View v) 
			{
				AlertDialog.Builder oMostrarImagen = new AlertDialog.Builder(activity);
				oMostrarImagen.setTitle(item.Getname());
				// The dialog icon is whatever drawable the row's ImageView holds at the moment of
				// the tap, so a logo still downloading shows no icon or an earlier one.
				oMostrarImagen.setMessage("INFORMACION:\n \n\nLactitud: "+ item.GetLatitud().toString()+ "\nLongitud: "+ item.GetLongitud().toString()+"\nDireccion : "+item.GetAdress());
				oMostrarImagen.setIcon(holder.image.getDrawable());
				oMostrarImagen.setPositiveButton("Aceptar",new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});						
				AlertDialog alertDialog = oMostrarImagen.create();
				alertDialog.show();    
			}
		});
		holder.nombre = (TextView) vi.findViewById(R.id.nombre);
		holder.nombre.setText(item.Getname());
		//MOSTRAR RUTA DE USUARIO 
		holder.LYRuta = (ImageView) vi.findViewById(R.id.LYRuta);
		holder.LYRuta.setOnClickListener(new View.OnClickListener() 
		{					
			@Override
			public void onClick(View v)
			{
				// Only slots 0 to 5 are filled and the other four stay null. Slot 0 names the
				// calling screen, 1 and 2 hold the pyme's coordinates, 3 and 4 the device's, and 5
				// the pyme name.
				String[] oDatosEnviados = new String[10];
				oDatosEnviados[0] = "MenuListaGeneral";
				oDatosEnviados[1] = item.GetLatitud().toString();
				oDatosEnviados[2] = item.GetLongitud().toString();
				oDatosEnviados[3] = myLactitud;
				oDatosEnviados[4] = myLongirud;
				oDatosEnviados[5] = item.Getname();

				Intent i = new Intent(activity.getApplicationContext(),GoogleMapV2.class);
				i.putExtra("register", oDatosEnviados);	
				activity.startActivity(i);
			}
		});
		//RANKING PYME
		holder.rbRankingPyme = (RatingBar) vi.findViewById(R.id.rbRankingPyme);
		// The stars are set straight from the stored ranking count.
		holder.rbRankingPyme.setRating(Float.valueOf(item.getCountRanking()));

		holder.rbRankingPyme.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() 
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, final float rating , boolean fromUser) 
			{
				if (item.Getname()==holder.nombre.getText())
				{
					AlertDialog.Builder o = new AlertDialog.Builder(activity);
					o.setTitle("Sistema de Votacion");
					o.setMessage("Su voto para " +item.Getname()+ " Es de: " +rating);
					o.setPositiveButton("Aceptar",new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Without a user record in Menu the vote is not sent and only a toast
							// is shown.
							if(Menu.OSTREGISTER_USUARIO!=null)
							{
								List<NameValuePair> params = new ArrayList<NameValuePair>();
								params.add(new BasicNameValuePair("id_pyme",item.Getid_pyme()));
								params.add(new BasicNameValuePair("id_usuario", Menu.OSTREGISTER_USUARIO.getId_Usuario()));
								// The like value is the bar's rating at confirm time and unlike is
								// its complement to 5; e.g. 3.5 stars sends like "3.5" and unlike
								// "1.5".
								params.add(new BasicNameValuePair("like", String.valueOf(holder.rbRankingPyme.getRating())));
								params.add(new BasicNameValuePair("unlike", String.valueOf(5-holder.rbRankingPyme.getRating())));
								 //ASI ES COMO SE HACE UN REQUESET, PRIMERO EL NOMBRE QUE QUEREMOS QUE SEA IGUAL A LA VARIABLE DEL SERVICIO
								
	
								PymeWebServicePHP oPymeWebServiceTaskphp = new PymeWebServicePHP(activity,"null");
								oPymeWebServiceTaskphp.setParametros(params);
								oPymeWebServiceTaskphp.execute("http://api.gplaces.example/GPlaceS/index.php/usuario/vote");					
							}
							else
							{
								Toast toast = Toast.makeText(activity.getApplicationContext(),	"Loguese antes de votar", Toast.LENGTH_SHORT);
								toast.show();
							}
						}
					});
					// Cancel only shows a toast; the bar keeps the rating the user moved it to.
					o.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
					{                         
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Toast toast = Toast.makeText(activity.getApplicationContext(),	"Cancelado", Toast.LENGTH_SHORT);
							toast.show();
						}
					});
					
					AlertDialog alertDialog = o.create();
					alertDialog.show();      
				}
			}  	     
		});	
		
		return vi;
	}

	/**
	 * Fetches a bitmap over HTTP on the calling thread and shrinks it to 60 by 60. Any failure
	 * leaves the bitmap null, which skips the resize, so the caller gets null.
	 */
	private Bitmap descargarImagen (String imageHttpAddress) 
	{
			URL imageUrl = null;
	        Bitmap imagen = null;
	        try
	        {
	            imageUrl = new URL(imageHttpAddress);
	            HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
	            conn.connect();
	            imagen= BitmapFactory.decodeStream(conn.getInputStream());
	        }catch(IOException ex){
	        	ex.printStackTrace();
	        }catch (Exception e) {
			}
	        
	        if (imagen != null)
	        {
				imagen = redimensionarImagenMaximo(imagen, 60, 60);
			}
	        return imagen;
	}
	 
	
	/**
	 * Scales each axis on its own to the requested size, so aspect ratio is not kept; e.g. a
	 * 120x60 bitmap with 60,60 gets factors 0.5 and 1.0. A zero width or height gives an infinite
	 * factor.
	 */
	public Bitmap redimensionarImagenMaximo(Bitmap mBitmap, float newWidth, float newHeigth)
	{
			//Redimensionamos
			int width = mBitmap.getWidth();
			int height = mBitmap.getHeight();
			float scaleWidth = newWidth / width;
			float scaleHeight = newHeigth / height;
			// create a matrix for the manipulation
			Matrix matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);
			// recreate the new Bitmap
			Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0,width, height, matrix, false);
			return resizedBitmap;
	     }
}
