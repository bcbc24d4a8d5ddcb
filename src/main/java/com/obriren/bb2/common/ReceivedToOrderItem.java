/*
 * Serializable, mutable holder of a toOrderNumber and toItemNumber pair, a separate Short
 * itemNumber, shipperNumber, receivedTo text, two flags and several quantities. Each accessor
 * reads or writes one field with no checks. No equals is declared, so instances compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReceivedToOrderItem implements Serializable
{

	private String toOrderNumber = "";
	private String toItemNumber = "";
	private BigDecimal shortQuantity = BigDecimal.ZERO;
	/**
	 * isGroup is a Boolean wrapper that stays null until set, so unboxing getIsGroup() in a
	 * boolean test throws NullPointerException on an unset item. itemReceivable is a primitive and
	 * defaults to false.
	 */
	private Boolean isGroup;
	/**
	 * itemNumber is a Short, null by default, unlike the String toItemNumber; the two are not
	 * linked in this class.
	 */
	private Short itemNumber;
	private String receivedTo = "";
	private String shipperNumber = "";
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private boolean itemReceivable;
	/**
	 * maxReceived and minReceived both start at BigDecimal.ZERO. Nothing here keeps minReceived at
	 * or below maxReceived or checks other quantities against them.
	 */
	private BigDecimal maxReceived = BigDecimal.ZERO;
	private BigDecimal minReceived = BigDecimal.ZERO;
	private BigDecimal qtyQualified = BigDecimal.ZERO;
	private BigDecimal irTotalRefQty = BigDecimal.ZERO;

	public String getToOrderNumber() {
		return toOrderNumber;
	}

	public void setToOrderNumber(String toOrderNumber) {
		this.toOrderNumber = toOrderNumber;
	}

	public String getToItemNumber() {
		return toItemNumber;
	}

	public void setToItemNumber(String toItemNumber) {
		this.toItemNumber = toItemNumber;
	}

	public BigDecimal getShortQuantity() {
		return shortQuantity;
	}

	public void setShortQuantity(BigDecimal shortQuantity) {
		this.shortQuantity = shortQuantity;
	}

	/**
	 * Under JavaBeans naming this getter exposes a property called isGroup, while isItemReceivable
	 * exposes itemReceivable, because the is prefix applies only to a primitive boolean.
	 */
	public Boolean getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(Boolean isGroup) {
		this.isGroup = isGroup;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getReceivedTo() {
		return receivedTo;
	}

	public void setReceivedTo(String receivedTo) {
		this.receivedTo = receivedTo;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public boolean isItemReceivable() {
		return itemReceivable;
	}

	public void setItemReceivable(boolean itemReceivable) {
		this.itemReceivable = itemReceivable;
	}

	public BigDecimal getMaxReceived() {
		return maxReceived;
	}

	public void setMaxReceived(BigDecimal maxReceived) {
		this.maxReceived = maxReceived;
	}

	public BigDecimal getMinReceived() {
		return minReceived;
	}

	public void setMinReceived(BigDecimal minReceived) {
		this.minReceived = minReceived;
	}

	public BigDecimal getQtyQualified() {
		return qtyQualified;
	}

	public void setQtyQualified(BigDecimal qtyQualified) {
		this.qtyQualified = qtyQualified;
	}

	public BigDecimal getIrTotalRefQty() {
		return irTotalRefQty;
	}

	public void setIrTotalRefQty(BigDecimal irTotalRefQty) {
		this.irTotalRefQty = irTotalRefQty;
	}
}
