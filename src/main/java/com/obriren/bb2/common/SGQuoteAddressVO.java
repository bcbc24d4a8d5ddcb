/*
 * Serializable value object of a user's contact and postal details, keyed by e-mail. Every field
 * starts as an empty string. Equality, hash code, toString and uniqueStr read only userEmail, so
 * two objects with the same e-mail are the same record even if their address fields differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The address of a quote cart user; identity is the e-mail.
 */
public class SGQuoteAddressVO extends VO implements Serializable
{
	/**
	 * Comparison on this string is exact, so e-mails differing only in letter case or surrounding
	 * spaces count as different records.
	 */
	private String userEmail = "";
	private String password = "";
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

	public String getUserEmail()
	{
		return userEmail;
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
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

	public String uniqueStr()
	{
		return getClass().getName() + "#" + getUserEmail();
	}

	/**
	 * Prints only the e-mail, so the contact, address, phone and password fields never appear in
	 * this output.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("userEmail", getUserEmail())
			.toString();
	}

	/**
	 * Any object not of this class, null included, is unequal. Two objects whose e-mails are both
	 * null compare equal through EqualsBuilder.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof SGQuoteAddressVO) ) return false;
		SGQuoteAddressVO castOther = (SGQuoteAddressVO) other;
		return new EqualsBuilder()
			.append(this.getUserEmail(), castOther.getUserEmail())
			.isEquals();
	}

	/**
	 * Hashes only the e-mail, matching equals. Changing the e-mail of an object already held in a
	 * hash-based set or map leaves it filed under its old hash.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getUserEmail())
			.toHashCode();
	}
}
