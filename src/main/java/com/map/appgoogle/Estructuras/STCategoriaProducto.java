/*
 * Holds one product category as public fields with a numeric id; ST_Cat_Prod_BaseAdapter reads its
 * name for the row text and its id as the row id.
 */
package com.map.appgoogle.Estructuras;

public class STCategoriaProducto
{
	/**
	 * ST_Cat_Prod_BaseAdapter.getItemId returns this value, widened from int to long.
	 */
	public int id;
	public String id_cat_prod;
	public String id_pyme;
	public String name;
	public String created_at;
	public String updated_at;

	public void setId(int Pid)
	{
		this.id = Pid;
	}
	public String Getid_cat_prod()
	{
		return id_cat_prod;
	}
	public void setid_cat_prod(String Pid_cat_prod)
	{
		this.id_cat_prod = Pid_cat_prod;
	}
	public void setid_pyme(String Pid_pyme)
	{
		this.id_pyme = Pid_pyme;
	}
	public String Getname()
	{
		return name;
	}
	public void setName(String Pname)
	{
		this.name = Pname;
	}
	public void setCreated_at(String Pcreated_at)
	{
		this.created_at = Pcreated_at;
	}
	public void setUpdated_at(String Pupdated_at)
	{
		this.updated_at = Pupdated_at;
	}
}
