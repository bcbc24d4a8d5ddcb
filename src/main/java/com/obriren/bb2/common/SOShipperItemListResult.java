/*
 * Holds one shipped line as plain bean properties with no logic: every value goes in through a
 * setter and comes out unchanged through its getter. Strings start empty, quantities start at
 * BigDecimal.ZERO and the key object starts as a fresh instance, while both dates start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SOShipperItemListResult implements Serializable
{
	/**
	 * Created eagerly so getShipperItemPk never returns null on a new object; a setter call with
	 * null replaces it, and from then on the getter returns null.
	 */
	private ShipperItemPK shipperItemPk = new ShipperItemPK();
	private String partNumber = "";
	private String partType = "";
	private String partDescription = "";
	/**
	 * soQuantity and quantityShipped are independent; nothing here checks that the shipped
	 * quantity stays at or below the order quantity.
	 */
	private BigDecimal soQuantity = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	/**
	 * Null until set, as is dateInvoiced, so callers that format either date must handle null.
	 */
	private Date dateShipped;
	private String invoiceNumber = "";
	private Date dateInvoiced;
	private String status = "";

	public SOShipperItemListResult() {}

	public ShipperItemPK getShipperItemPk() {
		return shipperItemPk;
	}

	public void setShipperItemPk(ShipperItemPK shipperItemPk) {
		this.shipperItemPk = shipperItemPk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public BigDecimal getSoQuantity() {
		return soQuantity;
	}

	public void setSoQuantity(BigDecimal soQuantity) {
		this.soQuantity = soQuantity;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
