/*
 * Holds one part of a work order item, together with its assembly part, quantities, stock figures,
 * costs and dates, and two lists. The numbers start at zero, the strings empty, and the parts,
 * dates and lists null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WOItemPartDetailNotIssue implements Serializable {

	/**
	 * The assembly part and part are separate references. Setting one does not change the other.
	 */
	private BB2Part asmPart;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private Date deliveryDate;
	private String description = "";
	/**
	 * Issue, order and stock quantities start at zero. Nothing here compares issueQuantity with
	 * quantity or checks onhand against demand.
	 */
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private BB2Part part;
	/**
	 * A raw List that is null until setPmList is called. Its element type is not fixed here, so
	 * readers must cast and check for null.
	 */
	private List pmList;
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private Date startDate;
	private BigDecimal stdCost = BigDecimal.ZERO;
	/**
	 * Also a raw List and null until set. It is stored by reference, so changes made by the caller
	 * after setWoItems show through getWoItems.
	 */
	private List woItems;
	/**
	 * The field name is used as it stands; its getter and setter carry the same name.
	 */
	private BigDecimal woiQquantity = BigDecimal.ZERO;
	/**
	 * The work order and item numbers start empty rather than null.
	 */
	private String workOrderItemNumber = "";
	private String workOrderNumber = "";

	public WOItemPartDetailNotIssue() {}

	public BB2Part getAsmPart() {
		return asmPart;
	}

	public void setAsmPart(BB2Part asmPart) {
		this.asmPart = asmPart;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public List getPmList() {
		return pmList;
	}

	public void setPmList(List pmList) {
		this.pmList = pmList;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public List getWoItems() {
		return woItems;
	}

	public void setWoItems(List woItems) {
		this.woItems = woItems;
	}

	public BigDecimal getWoiQquantity() {
		return woiQquantity;
	}

	public void setWoiQquantity(BigDecimal woiQquantity) {
		this.woiQquantity = woiQquantity;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Prints only asmPart, avgCost and deliveryDate; the quantities and lists do not appear.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("asmPart", asmPart)
			.append("avgCost", avgCost)
			.append("deliveryDate", deliveryDate)
			.toString();
	}
}
