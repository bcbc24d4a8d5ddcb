/*
 * Describes one part line of a work order item pick list as a serializable bean: the part and its
 * warehouse and location, its quantities, and the work order item issue it belongs to. It has no
 * logic, and each field is read and written only through its own getter and setter. BigDecimal
 * quantities start at zero, strings start empty and the list starts empty. partPk, woItemIssuePk
 * and lastDate start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WoItemPickListItemResult implements Serializable
{

	private String warehousePrefix = "";
	/**
	 * Null until set, as are woItemIssuePk and lastDate; equality of lines is not defined here, so
	 * two lines for the same part are still distinct objects.
	 */
	private PartPK partPk;
	private String description = "";
	/**
	 * Quantities start at BigDecimal.ZERO rather than null, but the setters accept null, so the
	 * zero default holds only until a setter is called.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private String location = "";
	private BigDecimal qtyPicked = BigDecimal.ZERO;
	/**
	 * A raw, untyped list that starts as a new empty ArrayList. The setter replaces the list
	 * itself rather than copying into it, so after setPartOnhands the caller's list is shared and
	 * may be null.
	 */
	private List partOnhands = new ArrayList();
	private String partFrom = "";
	private BigDecimal qtyRequired = BigDecimal.ZERO;
	private WorkOrderItemIssuePK woItemIssuePk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String revision = "";
	private BigDecimal qtyIssued = BigDecimal.ZERO;
	private String partUnit = "";
	private Date lastDate;
	private String comments = "";

	public String getWarehousePrefix() {
		return warehousePrefix;
	}

	public void setWarehousePrefix(String warehousePrefix) {
		this.warehousePrefix = warehousePrefix;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getQtyPicked() {
		return qtyPicked;
	}

	public void setQtyPicked(BigDecimal qtyPicked) {
		this.qtyPicked = qtyPicked;
	}

	public List getPartOnhands() {
		return partOnhands;
	}

	public void setPartOnhands(List partOnhands) {
		this.partOnhands = partOnhands;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQtyRequired() {
		return qtyRequired;
	}

	public void setQtyRequired(BigDecimal qtyRequired) {
		this.qtyRequired = qtyRequired;
	}

	public WorkOrderItemIssuePK getWoItemIssuePk() {
		return woItemIssuePk;
	}

	public void setWoItemIssuePk(WorkOrderItemIssuePK woItemIssuePk) {
		this.woItemIssuePk = woItemIssuePk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public BigDecimal getQtyIssued() {
		return qtyIssued;
	}

	public void setQtyIssued(BigDecimal qtyIssued) {
		this.qtyIssued = qtyIssued;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
