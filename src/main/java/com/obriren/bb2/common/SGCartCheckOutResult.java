/*
 * Carries what a quote cart check-out hands back: the buyer's e-mail, the contact and postal
 * details as text, and the list of cart lines. Every text field starts as an empty string, so a
 * getter returns "" rather than null until a setter stores something else. The item list has no
 * default and stays null until setItems is called. Setters store values as given, with no checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.List;

/**
 * The address and the cart items of a quote cart at check out.
 */
public class SGCartCheckOutResult implements Serializable
{
	private String userEmail = "";
	private String contactName = "";
	private String name = "";
	private String addr1 = "";
	private String addr2 = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	private String phone = "";
	private String fax = "";
	/**
	 * Null until setItems is called, and the stored reference is the caller's own list, so later
	 * changes to that list show through getItems.
	 */
	private List<SGQuoteCartListResult> items;

	public String getUserEmail()
	{
		return userEmail;
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
	}

	public String getContactName()
	{
		return contactName;
	}

	public void setContactName(String contactName)
	{
		this.contactName = contactName;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getAddr1()
	{
		return addr1;
	}

	public void setAddr1(String addr1)
	{
		this.addr1 = addr1;
	}

	public String getAddr2()
	{
		return addr2;
	}

	public void setAddr2(String addr2)
	{
		this.addr2 = addr2;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getFax()
	{
		return fax;
	}

	public void setFax(String fax)
	{
		this.fax = fax;
	}

	/**
	 * Returns the stored list itself, which may be null, so test it before iterating.
	 */
	public List<SGQuoteCartListResult> getItems()
	{
		return items;
	}

	public void setItems(List<SGQuoteCartListResult> items)
	{
		this.items = items;
	}
}
