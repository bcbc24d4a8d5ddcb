/*
 * Eight text fields and one Date, set and read through plain accessors with no checks or
 * conversion; every text field starts as "". No equals or hashCode is defined, so two rows holding
 * the same values are still distinct objects, and a HashSet keeps both.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the sales order list.
 */
public class SalesOrderListResult implements Serializable
{
	private String customerId = "";
	private String soNumber = "";
	private String status = "";
	/**
	 * The one field without an initializer: it stays null until setSoDate runs, so code reading
	 * rows must allow for a missing date.
	 */
	private Date soDate;
	private String customerName = "";
	private String salesman = "";
	private String currency = "";
	private String relatedDocument = "";
	private String comments = "";

	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public String getSoNumber()
	{
		return soNumber;
	}

	public void setSoNumber(String soNumber)
	{
		this.soNumber = soNumber;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public Date getSoDate()
	{
		return soDate;
	}

	public void setSoDate(Date soDate)
	{
		this.soDate = soDate;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public String getSalesman()
	{
		return salesman;
	}

	public void setSalesman(String salesman)
	{
		this.salesman = salesman;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getRelatedDocument()
	{
		return relatedDocument;
	}

	public void setRelatedDocument(String relatedDocument)
	{
		this.relatedDocument = relatedDocument;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}
}
