/*
 * Binds a list of product categories to a ListView, one built-in single-line row per item showing
 * the category name. The adapter stores the caller's list reference, so changes made to that list
 * show on screen only after the adapter is told that its data changed.
 */
package com.map.appgoogle.Estructuras;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ST_Cat_Prod_BaseAdapter extends BaseAdapter
{
	protected Activity activity;
	protected List<STCategoriaProducto> items;

	public ST_Cat_Prod_BaseAdapter(Activity activity, ListView v, List<STCategoriaProducto> items)
	{
		super();
		this.activity = activity;
		this.items = items;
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
		// Uses the category's numeric id as the row id, widened from int to long.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		// Reuses the recycled row when the ListView supplies one and inflates simple_list_item_1
		// only when it does not. In both cases text1 is set again, so a reused row never keeps the
		// previous category's name.
		View vi = convertView;
		if (convertView == null)
		{
			LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inf.inflate(android.R.layout.simple_list_item_1, null);
		}
		((TextView) vi.findViewById(android.R.id.text1)).setText(items.get(position).Getname());
		return vi;
	}
}
