/*
 * Carries a single proforma invoice number, defaulting to the empty string, as a serializable
 * holder with no equality of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class ProformaInvoiceItemListResult implements Serializable
{

	private String pfInvoiceNumber = "";

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}
}
