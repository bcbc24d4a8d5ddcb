/*
 * Carries one line of a purchase order exchange: item number, part key, part source and
 * description, ordered quantity, unit cost, discount and tax, ship date, delay days, shipping
 * method, comments, and a set of manufacturer entries. It has no identity methods, so items
 * compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class PO2SOExchangeItem implements Serializable {

	private String itemNumber = "";
	/**
	 * Null until set; no default key is created.
	 */
	private PartPK partPK;
	private String partFrom = "";
	private String partDescription = "";
	/**
	 * Amounts start at BigDecimal.ZERO, so arithmetic on an unset amount works without a null
	 * check.
	 */
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal costUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal tax = BigDecimal.ZERO;
	private Date shipDate;
	/**
	 * Primitive int, so it reads 0 when never set and cannot be null.
	 */
	private int delayDays;
	private String shipVia = "";
	private String itemComments = "";
	/**
	 * Raw LinkedHashSet kept in insertion order; getItemManf returns this live set, so callers add
	 * entries to it in place.
	 */
	private Set itemManf = new LinkedHashSet();

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public PartPK getPartPK() {
		return partPK;
	}

	public void setPartPK(PartPK partPK) {
		this.partPK = partPK;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getCostUnit() {
		return costUnit;
	}

	public void setCostUnit(BigDecimal costUnit) {
		this.costUnit = costUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public Set getItemManf() {
		return itemManf;
	}

	public void setItemManf(Set itemManf) {
		this.itemManf = itemManf;
	}
}
