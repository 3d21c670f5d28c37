/*
 * Plain holder for a country's id and name, both strings with public fields.
 */
package com.map.appgoogle.Estructuras;

public class STPaises 
{
	public String id;
	public String name;
	
	public String Getid()
	{
		return id;
	}
	public String Getname()
	{
		return name;
	}
	public void setId(String Pid)
	{		
		this.id = Pid;		
	}
	public void setName(String Pname)
	{		
		this.name = Pname;		
	}
}
