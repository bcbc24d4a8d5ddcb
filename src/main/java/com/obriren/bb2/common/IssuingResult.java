/*
 * Gathers what issuing needs for one work order item: the order and item numbers, part key,
 * quantities, dates and the candidate issuing lines. It also holds the item's cost control agent.
 * checkIfOverControl reads that agent to tell whether a further cost would take the item past its
 * control cost; it is the only method here that does more than get or set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class IssuingResult implements Serializable
{

	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * A raw list that starts empty; the getter returns it live.
	 */
	private Collection issuingItems = new ArrayList();
	private String orderNumber = "";
	private String itemNumber = "";
	/**
	 * Left null unless set, and then checkIfOverControl returns false for any cost.
	 */
	private WOItemCostControlAgent costControlAgent;
	private String vendorId = "";
	private Date requireDate;
	private String description = "";
	private String drawing = "";
	private PartPK partPk;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private String revision = "";
	private String unit = "";
	private Date orderDate;

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Collection getIssuingItems() {
		return issuingItems;
	}

	public void setIssuingItems(Collection issuingItems) {
		this.issuingItems = issuingItems;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public WOItemCostControlAgent getCostControlAgent() {
		return costControlAgent;
	}

	public void setCostControlAgent(WOItemCostControlAgent costControlAgent) {
		this.costControlAgent = costControlAgent;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * True when the work order item has cost alarm on and the cost already issued plus
	 * newIssuedCost would go over its control cost. Without a cost control agent nothing is over.
	 */
	public boolean checkIfOverControl(BigDecimal newIssuedCost) {
		// The totals are read only when the alarm is on, so a missing agent or an agent with the
		// alarm off never reports over.
		if (costControlAgent == null || !costControlAgent.isCostAlarm())
			return false;
		// Each null figure counts as zero, so a null control cost with a positive total reports
		// over.
		BigDecimal sumCost = costControlAgent.getSumCost() == null ? BigDecimal.ZERO : costControlAgent.getSumCost();
		BigDecimal controlCost = costControlAgent.getTotControlCost() == null ? BigDecimal.ZERO : costControlAgent.getTotControlCost();
		BigDecimal added = newIssuedCost == null ? BigDecimal.ZERO : newIssuedCost;
		// The test is strictly greater. With sumCost 900 and control 1000, a cost of 150 gives
		// 1050 and true, while 100 lands on 1000 and gives false. compareTo ignores scale, so
		// 1000.00 matches 1000.
		return sumCost.add(added).compareTo(controlCost) > 0;
	}
}
