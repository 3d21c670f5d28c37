/*
 * Carries one product or service as plain fields. Every field except the numeric id is a String,
 * so price, quantity, state and currency stay text until a reader parses them.
 * ST_Product_Serv_BaseAdapter shows the name, price and photo. It turns type_money and state into
 * labels through Integer.valueOf, so those two fields must hold decimal integers or rendering that
 * row throws.
 */
package com.map.appgoogle.Estructuras;

public class STProducto_Servicio
{
	public int id;
	public String id_producto;
	public String cod_producto;
	public String name;
	public String quantity;
	public String description;
	/**
	 * Photo URL passed to ImageDownloader.download. A value that cannot be fetched or decoded
	 * leaves the row's image view as it was.
	 */
	public String foto;
	public String id_prod_categoria;
	public String id_pyme;
	/**
	 * Stored as text. The configuration test expects 0 for a product saved with the Active box
	 * unticked and 1 once it is ticked.
	 */
	public String active;
	public String state;
	/**
	 * Shown exactly as stored after the currency label, so any rounding or formatting must already
	 * be in the string.
	 */
	public String price;
	public String type_money;
	public String created_at;
	public String updated_at;

	public void setId(int Pid)
	{
		this.id = Pid;
	}
	public String getId_producto()
	{
		return id_producto;
	}
	public void setId_producto(String Pid_producto)
	{
		this.id_producto = Pid_producto;
	}
	public String getCod_producto()
	{
		return cod_producto;
	}
	public void setCod_producto(String Pcod_producto)
	{
		this.cod_producto = Pcod_producto;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String Pname)
	{
		this.name = Pname;
	}
	public String getQuantity()
	{
		return quantity;
	}
	public void setQuantity(String Pquantity)
	{
		this.quantity = Pquantity;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String Pdescription)
	{
		this.description = Pdescription;
	}
	public String getFoto()
	{
		return foto;
	}
	public void setFoto(String Pfoto)
	{
		this.foto = Pfoto;
	}
	public String getId_prod_categoria()
	{
		return id_prod_categoria;
	}
	public void setId_prod_categoria(String Pid_prod_categoria)
	{
		this.id_prod_categoria = Pid_prod_categoria;
	}
	public void setId_pyme(String Pid_pyme)
	{
		this.id_pyme = Pid_pyme;
	}
	public String getActive()
	{
		return active;
	}
	public void setActive(String Pactive)
	{
		this.active = Pactive;
	}
	public String getState()
	{
		return state;
	}
	public void setState(String Pstate)
	{
		this.state = Pstate;
	}
	public String getPrice()
	{
		return price;
	}
	public void setPrice(String Pprice)
	{
		this.price = Pprice;
	}
	public String getType_money()
	{
		return type_money;
	}
	public void setType_money(String Ptype_money)
	{
		this.type_money = Ptype_money;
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
