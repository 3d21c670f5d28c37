/*
 * Binds products to rows of the activity_productlist layout. Each row shows the name, a price line
 * built from a currency label, the price and a stock label, and a photo loaded over the network.
 * One ImageDownloader is shared by all rows, and every getView call starts a new download for that
 * row's photo.
 */
package com.map.appgoogle.Estructuras;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.map.appgoogle.CapaLogica.ConfigurePyme;
import com.map.appgoogle.R;
import com.map.appgoogle.download.ImageDownloader;

import java.util.List;

public class ST_Product_Serv_BaseAdapter extends BaseAdapter
{
	protected Activity activity;
	protected List<STProducto_Servicio> items;
	private ImageDownloader DescargarImagen;

	public ST_Product_Serv_BaseAdapter(Activity activity, List<STProducto_Servicio> items)
	{
		super();
		this.activity = activity;
		this.items = items;
		DescargarImagen = new ImageDownloader();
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
		// The row id is the product's numeric id, widened to long.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		View vi = convertView;
		// Inflates a row only when no recycled one is given; all three child views are set again
		// on every call.
		if (convertView == null)
		{
			LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inf.inflate(R.layout.activity_productlist, null);
		}
		STProducto_Servicio item = items.get(position);
		((TextView) vi.findViewById(R.id.txtProducto)).setText(item.getName());
		((TextView) vi.findViewById(R.id.txtPrecio)).setText(
				ConfigurePyme.getTypeMoneyProducto(Integer.valueOf(item.getType_money())) + " " + item.getPrice()
				+ "  " + ConfigurePyme.getStateProducto(Integer.valueOf(item.getState())));
		// The download runs asynchronously. The image view keeps its current picture until the
		// bitmap arrives, and a failed download leaves it unchanged.
		DescargarImagen.download(item.getFoto(), (ImageView) vi.findViewById(R.id.imgProducto));
		return vi;
	}
}
