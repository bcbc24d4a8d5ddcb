/*
 * Holds one line of a proforma receiver: the purchase order item key it refers to, its packing box
 * number, quantity and invoice number.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class AddProformaReceiverItemAgent implements Serializable {

	private PurchaseOrderItemPK pk;
	private Integer packingBoxNumber;
	/**
	 * Starts at zero and invoiceNumber starts empty, while pk and packingBoxNumber stay null until
	 * set.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String invoiceNumber = "";

	public PurchaseOrderItemPK getPk() {
		return pk;
	}

	public void setPk(PurchaseOrderItemPK pk) {
		this.pk = pk;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
}
