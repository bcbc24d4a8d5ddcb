/*
 * A plain row bean with no equals or hashCode of its own, so two rows with the same numbers are
 * still unequal. It joins the line's numbers, loan number, part, serial number, quantities, ship
 * date and list price with the customer id and name and a status.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A line of an on-loan shipper with its shipper's customer.
 */
public class LnShipperItemListResult implements Serializable
{

	private String lnShipperNumber = "";
	/**
	 * The shipper and item numbers are both text, so they compare as strings: "10" sorts before
	 * "9".
	 */
	private String lnShipperItemNumber = "";
	private String loanNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String serialNumber = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * quantity and quantityShip are separate fields, both zero by default, and nothing here keeps
	 * quantityShip at or below quantity.
	 */
	private BigDecimal quantityShip = BigDecimal.ZERO;
	/**
	 * The only field with no default, so it reads null until set.
	 */
	private Date dateShipped;
	/**
	 * Starts at zero, and no line total is worked out here from price and quantity.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String customerId = "";
	private String customerName = "";
	/**
	 * Free text starting empty, with no allowed values enforced here.
	 */
	private String status = "";

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLnShipperItemNumber() {
		return lnShipperItemNumber;
	}

	public void setLnShipperItemNumber(String lnShipperItemNumber) {
		this.lnShipperItemNumber = lnShipperItemNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
