/*
 * Each row pairs a sales order item key with its status, customer, part identity, quantities and
 * units, and the date and shipper of its last shipping. The class only stores values through its
 * accessors. It has no equals or hashCode, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A sales order item with its ship dates, its order's customer and the last shipper that shipped it.
 */
public class SalesOrderShipDateListResult implements Serializable
{
	/**
	 * Starts as a new empty key rather than null, so getPk() on a fresh row returns an object.
	 * setPk can still replace it with null.
	 */
	private SalesOrderItemPK pk = new SalesOrderItemPK();
	private String status = "";
	private String custID = "";
	/**
	 * deliveryDate, original and shippedDate start null, unlike the text fields, which start
	 * empty.
	 */
	private Date deliveryDate;
	/**
	 * A second date kept beside deliveryDate. The class stores both as given and compares neither.
	 */
	private Date original;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	/**
	 * Both quantities start at zero. Nothing stops quantityShipped from exceeding quantityOrdered,
	 * and no remaining quantity is derived.
	 */
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	private String unit = "";
	private String salesItemDescription = "";
	/**
	 * shippedDate and shipperNumber are set independently, so a row can carry one without the
	 * other, for example a shipper number with a null date.
	 */
	private Date shippedDate;
	private String shipperNumber = "";

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSalesItemDescription() {
		return salesItemDescription;
	}

	public void setSalesItemDescription(String salesItemDescription) {
		this.salesItemDescription = salesItemDescription;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}
}
