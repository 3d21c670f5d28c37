/*
 * Holds one registered business (pyme) as mutable public fields, with accessors whose prefix
 * varies between get and Get. Every field except id is a String, including coordinates, counters
 * and flags, so callers must parse them before doing arithmetic or comparisons. The setters only
 * assign, so null or empty values pass through unchanged. The tests read the logged-in business
 * through Menu.OSTREGISTER_PYME: its e-mail, name and state through accessors, and its country
 * through the public field.
 */
package com.map.appgoogle.Estructuras;

public class STRegistroPyme
{
	public int id;
	public String id_pyme;
	public String code_pyme;
	public String name;
	public String email;
	/**
	 * Returned by GetPass exactly as set; no transformation happens here.
	 */
	public String pass;
	public String email_paypal;
	public String tel1;
	public String pageWeb;
	public String adress;
	/**
	 * Latitude and longitude stay text with no range or format check; parse them before any
	 * distance work.
	 */
	public String latitud;
	public String longitud;
	/**
	 * There is no getter, so read the public field directly, as the account test does when it
	 * checks the saved country code.
	 */
	public String country;
	public String description;
	public String contrato;
	public String logoPyme;
	public String type;
	public String active;
	/**
	 * Open or closed state as text. The configuration test expects 0 after one toggle of the state
	 * button and 1 after a second toggle.
	 */
	public String state;
	/**
	 * Set only through setDistance or the public field; there is no getter and the value is never
	 * parsed here.
	 */
	public String distance;
	/**
	 * Like and unlike counts are kept as text with setters only, so any counting happens outside
	 * this class.
	 */
	public String like;
	public String unlike;
	public String countRanking;
	public String created_at;
	public String updated_at;

	public int getId()
	{
		return id;
	}
	public void setId(int Pid)
	{
		this.id = Pid;
	}
	public String Getid_pyme()
	{
		return id_pyme;
	}
	public void setId_pyme(String Pid_pyme)
	{
		this.id_pyme = Pid_pyme;
	}
	public String getCode_pyme()
	{
		return code_pyme;
	}
	public void setCode_pyme(String Pcode_pyme)
	{
		this.code_pyme = Pcode_pyme;
	}
	public String Getname()
	{
		return name;
	}
	public void setName(String Pname)
	{
		this.name = Pname;
	}
	public String GetEmail()
	{
		return email;
	}
	public void setEmail(String Pemail)
	{
		this.email = Pemail;
	}
	public String GetPass()
	{
		return pass;
	}
	public void setPass(String Ppass)
	{
		this.pass = Ppass;
	}
	public String GetEmail_Paypal()
	{
		return email_paypal;
	}
	public void setEmail_Paypal(String Pemail_paypal)
	{
		this.email_paypal = Pemail_paypal;
	}
	public String GetTel1()
	{
		return tel1;
	}
	public void setTel1(String Ptel1)
	{
		this.tel1 = Ptel1;
	}
	public String GetPageWeb()
	{
		return pageWeb;
	}
	public void setPageWeb(String PpageWeb)
	{
		this.pageWeb = PpageWeb;
	}
	public String GetAdress()
	{
		return adress;
	}
	public void setAdress(String Padress)
	{
		this.adress = Padress;
	}
	public String GetLatitud()
	{
		return latitud;
	}
	public void setLatitud(String Platitud)
	{
		this.latitud = Platitud;
	}
	public String GetLongitud()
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
	public String GetDescription()
	{
		return description;
	}
	public void setDescription(String Pdescription)
	{
		this.description = Pdescription;
	}
	public String Getcontrato()
	{
		return contrato;
	}
	public void setcontrato(String Pcontrato)
	{
		this.contrato = Pcontrato;
	}
	public String GetLogoPyme()
	{
		return logoPyme;
	}
	public void setLogoPyme(String PlogoPyme)
	{
		this.logoPyme = PlogoPyme;
	}
	public String GetType()
	{
		return type;
	}
	public void setType(String Ptype)
	{
		this.type = Ptype;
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
	public void setDistance(String Pdistance)
	{
		this.distance = Pdistance;
	}
	public void setLike(String Plike)
	{
		this.like = Plike;
	}
	public void setUnlike(String Punlike)
	{
		this.unlike = Punlike;
	}
	public String getCountRanking()
	{
		return countRanking;
	}
	public void setCountRanking(String PcountRanking)
	{
		this.countRanking = PcountRanking;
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
