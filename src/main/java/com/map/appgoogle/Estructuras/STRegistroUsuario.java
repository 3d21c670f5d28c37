/*
 * Holds one registered end user as public fields with matching accessors. Every field except id is
 * a String, and the setters only assign. The tests read the logged-in user through
 * Menu.OSTREGISTER_USUARIO, checking getEmail after login and getFirst_name after an account
 * update.
 */
package com.map.appgoogle.Estructuras;

public class STRegistroUsuario
{
	public int id;
	public String id_Usuario;
	public String username;
	public String email;
	public String pass;
	public String first_name;
	public String last_name;
	public String telefono;
	/**
	 * Coordinates stay text and are not checked, as in the business record.
	 */
	public String latitud;
	public String longitud;
	/**
	 * There is no getter; read the public field directly.
	 */
	public String country;
	/**
	 * Activation flag as text with no getter. The user registration data in the tests sends 1.
	 */
	public String active;
	public String created_at;
	public String updated_at;

	public void setId(int Pid)
	{
		this.id = Pid;
	}
	public String getId_Usuario()
	{
		return id_Usuario;
	}
	public void setId_Usuario(String Pid_Usuario)
	{
		this.id_Usuario = Pid_Usuario;
	}
	public String getUsername()
	{
		return username;
	}
	public void setUsername(String Pusername)
	{
		this.username = Pusername;
	}
	public String getEmail()
	{
		return email;
	}
	public void setEmail(String Pemail)
	{
		this.email = Pemail;
	}
	public String getPass()
	{
		return pass;
	}
	public void setPass(String Ppass)
	{
		this.pass = Ppass;
	}
	public String getFirst_name()
	{
		return first_name;
	}
	public void setFirst_name(String Pfirst_name)
	{
		this.first_name = Pfirst_name;
	}
	public String getLast_name()
	{
		return last_name;
	}
	public void setLast_name(String Plast_name)
	{
		this.last_name = Plast_name;
	}
	public String getTelefono()
	{
		return telefono;
	}
	public void setTelefono(String Ptelefono)
	{
		this.telefono = Ptelefono;
	}
	public String getLatitud()
	{
		return latitud;
	}
	public void setLatitud(String Platitud)
	{
		this.latitud = Platitud;
	}
	public String getLongitud()
	{
		return longitud;
	}
	public void setLongitud(String Plongitud)
	{
		this.longitud = Plongitud;
	}
	public void setCountry(String Pcountry)
	{
		this.country = Pcountry;
	}
	public void setActive(String Pactive)
	{
		this.active = Pactive;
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
