/*
 * Carries one refresh result from the panel's refresh handler into setVO: the customer ID, the
 * catalog ID and the collection of part catalog rows, which may be null when the server call
 * failed.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGPartCatalogResult;

import java.util.Collection;

public class SGCustomerCatalogResult
{
	private String custID;
	private String catalogID;
	private Collection<SGPartCatalogResult> result;
	
	public SGCustomerCatalogResult()
	{
		super();
	}
	
	/**
	 * The collection reference is stored as given, so later changes made by the caller through
	 * that reference are seen here.
	 */
	public SGCustomerCatalogResult(String custID, String catalogID,
			Collection<SGPartCatalogResult> result)
	{
		super();
		this.custID = custID;
		this.catalogID = catalogID;
		this.result = result;
	}

	public String getCustID()
	{
		return custID;
	}

	public String getCatalogID()
	{
		return catalogID;
	}

	public Collection<SGPartCatalogResult> getSGPartCatalogResult()
	{
		return result;
	}

	public void setCustID(String custID)
	{
		this.custID = custID;
	}

	public void setCatalogID(String catalogID)
	{
		this.catalogID = catalogID;
	}

	public void setSGPartCatalogResult(Collection<SGPartCatalogResult> result)
	{
		this.result = result;
	}
	
	
}
