/*
 * Holds the short form of a customer or vendor address record: id, postal fields, phone, fax,
 * name, currency, flags, critical level, quality status, vendor category and sales code. The
 * incident VO keeps this form as its customer address. equals, hashCode, toString and uniqueStr
 * all read the id alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The short address record of a customer or vendor; identity is the address id.
 */
public class CustomerVendorAddressInfoVO extends VO implements Serializable
{
	/**
	 * The key. It starts as an empty string, so new records with no id yet equal one another. Keep
	 * it unchanged while the record is in a hash-based collection.
	 */
	private String id = "";
	private String address = "";
	private String address2 = "";
	private String city = "";
	private String comments = "";
	private String country = "";
	private String criticalLevel = "";
	private String currency = "";
	private String customerFlag = "";
	private String fax = "";
	private String name = "";
	private String phone = "";
	private String qualityStatus = "";
	private String state = "";
	private String vendorCategory = "";
	private String vendorFlag = "";
	private String zip = "";
	private String salesCodeId = "";

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getAddress2()
	{
		return address2;
	}

	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getCriticalLevel()
	{
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel)
	{
		this.criticalLevel = criticalLevel;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getCustomerFlag()
	{
		return customerFlag;
	}

	public void setCustomerFlag(String customerFlag)
	{
		this.customerFlag = customerFlag;
	}

	public String getFax()
	{
		return fax;
	}

	public void setFax(String fax)
	{
		this.fax = fax;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getQualityStatus()
	{
		return qualityStatus;
	}

	public void setQualityStatus(String qualityStatus)
	{
		this.qualityStatus = qualityStatus;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getVendorCategory()
	{
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory)
	{
		this.vendorCategory = vendorCategory;
	}

	public String getVendorFlag()
	{
		return vendorFlag;
	}

	public void setVendorFlag(String vendorFlag)
	{
		this.vendorFlag = vendorFlag;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getSalesCodeId()
	{
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId)
	{
		this.salesCodeId = salesCodeId;
	}

	/**
	 * Builds a key from the runtime class name and the id. An id of C100 gives
	 * com.obriren.bb2.common.CustomerVendorAddressInfoVO#C100, and a subclass would show its own
	 * class name in front.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getId();
	}

	/**
	 * Prints the id only, none of the other fields.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Only an instance of this class, or of a subclass, can match. A CustomerVendorAddressVO with
	 * the same id is therefore never equal to this record, because neither class extends the
	 * other.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof CustomerVendorAddressInfoVO) ) return false;
		CustomerVendorAddressInfoVO castOther = (CustomerVendorAddressInfoVO) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * With the default 17 and 37, the result is 629 plus the id's String hash, and exactly 629 for
	 * an empty or null id.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
