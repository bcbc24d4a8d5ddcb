/*
 * Holds one line of a purchase-order message: a composite key, a link to a PurchaseOrderItem,
 * pricing inputs, shipping and date fields, and stored money totals. All state is plain fields
 * read and written through bean accessors. No method computes one amount from another, so a caller
 * that changes costPerUnit, discount or taxRate must also set the item and ap totals itself.
 * Identity rests on pk alone: equals, hashCode and toString read only getPk() and ignore every
 * other field.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PoMessageItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PoMessageItem extends PO implements Serializable {

	/**
	 * Key object that alone decides equality and hash. It must stay unchanged while the instance
	 * is in a HashSet or is a HashMap key, because hashCode moves with it and the entry could no
	 * longer be found.
	 */
	private PoMessageItemPK pk;
	private PurchaseOrderItem poItem;
	private String status = "";
	private String comments = "";
	/**
	 * Money fields start at BigDecimal.ZERO, and sharing that constant is harmless because
	 * BigDecimal is immutable. The setters do not guard against null, so passing null replaces the
	 * zero default.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String shipVia = "";
	/**
	 * Starts null, unlike the String and BigDecimal fields, which start non-null, so readers must
	 * allow for a missing date.
	 */
	private Date dateRequired;
	/**
	 * Primitive int, so an unset delay reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int delay;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal itemSubTotal = BigDecimal.ZERO;
	private BigDecimal itemTotalDiscount = BigDecimal.ZERO;
	private BigDecimal itemTotalTax = BigDecimal.ZERO;

	public PoMessageItemPK getPk() {
		return pk;
	}

	public void setPk(PoMessageItemPK pk) {
		this.pk = pk;
	}

	public PurchaseOrderItem getPoItem() {
		return poItem;
	}

	public void setPoItem(PurchaseOrderItem poItem) {
		this.poItem = poItem;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getItemSubTotal() {
		return itemSubTotal;
	}

	public void setItemSubTotal(BigDecimal itemSubTotal) {
		this.itemSubTotal = itemSubTotal;
	}

	public BigDecimal getItemTotalDiscount() {
		return itemTotalDiscount;
	}

	public void setItemTotalDiscount(BigDecimal itemTotalDiscount) {
		this.itemTotalDiscount = itemTotalDiscount;
	}

	public BigDecimal getItemTotalTax() {
		return itemTotalTax;
	}

	public void setItemTotalTax(BigDecimal itemTotalTax) {
		this.itemTotalTax = itemTotalTax;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test also returns false for null and accepts subclasses. For example, two
		// items with equal pk but different status compare equal, and two items whose pk was never
		// set also compare equal, because EqualsBuilder treats two null references as equal.
		if (!(other instanceof PoMessageItem)) return false;
		PoMessageItem castOther = (PoMessageItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * The hash uses only pk, which keeps it consistent with equals. A null pk still yields a fixed
	 * hash value.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
