/*
 * Holds one row of the purchase order list as plain text fields plus the order date, each read and
 * written through a getter and setter pair with no checks and no derived values. Every string
 * field starts as an empty string, so a row filled only in part still returns non-null text.
 * poDate alone starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the purchase order list.
 */
public class PurchaseOrderListResult implements Serializable
{
	/**
	 * The empty-string defaults hold only until a setter runs. Each setter stores its argument as
	 * given, null included, so code reading a field cannot count on a non-null value once any
	 * caller has set it.
	 */
	private String buyerName = "";
	private String changeOrder = "";
	private String comments = "";
	/**
	 * poDate has no default and stays null until setPoDate is called. Date is mutable and the
	 * setter and getter pass the same instance through, so a change a caller makes to that Date
	 * shows up in this row.
	 */
	private Date poDate;
	private String poNumber = "";
	private String poStatus = "";
	private String project = "";
	private String relatedDoc = "";
	private String requester = "";
	private String vendorId = "";
	private String vendorName = "";

	public String getBuyerName()
	{
		return buyerName;
	}

	public void setBuyerName(String buyerName)
	{
		this.buyerName = buyerName;
	}

	public String getChangeOrder()
	{
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder)
	{
		this.changeOrder = changeOrder;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public Date getPoDate()
	{
		return poDate;
	}

	public void setPoDate(Date poDate)
	{
		this.poDate = poDate;
	}

	public String getPoNumber()
	{
		return poNumber;
	}

	public void setPoNumber(String poNumber)
	{
		this.poNumber = poNumber;
	}

	public String getPoStatus()
	{
		return poStatus;
	}

	public void setPoStatus(String poStatus)
	{
		this.poStatus = poStatus;
	}

	public String getProject()
	{
		return project;
	}

	public void setProject(String project)
	{
		this.project = project;
	}

	public String getRelatedDoc()
	{
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc)
	{
		this.relatedDoc = relatedDoc;
	}

	public String getRequester()
	{
		return requester;
	}

	public void setRequester(String requester)
	{
		this.requester = requester;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}

	public String getVendorName()
	{
		return vendorName;
	}

	public void setVendorName(String vendorName)
	{
		this.vendorName = vendorName;
	}
}
