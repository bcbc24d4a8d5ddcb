/*
 * Stores one work order item with a list of per-sequence load rows, plus part, quantity, start and
 * delivery dates, description and a flag. It declares no constructor, toString, equals or
 * hashCode. Instances therefore compare by identity and print in Object's default form.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An open work order item with its sequences, as the scheduler places them on the work centers.
 */
public class WorkOrderItemWCLoadResult implements Serializable {

	/**
	 * pk, part and both dates start null; qty starts at ZERO and description starts empty.
	 */
	private WorkOrderItemPK pk;
	private BB2Part part;
	private BigDecimal qty = BigDecimal.ZERO;
	private Date startDate;
	private Date delivery;
	private String description = "";
	/**
	 * Starts true, so an item counts as finishable until a caller sets it to false.
	 */
	private boolean finishable = true;
	/**
	 * Initialised to an empty ArrayList so callers can add rows without a null check. getItems
	 * hands out this same list, and setItems replaces it with the caller's reference.
	 */
	private List<WorkOrderItemSeqWCLoadResult> items = new ArrayList<WorkOrderItemSeqWCLoadResult>();

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isFinishable() {
		return finishable;
	}

	public void setFinishable(boolean finishable) {
		this.finishable = finishable;
	}

	public List<WorkOrderItemSeqWCLoadResult> getItems() {
		return items;
	}

	public void setItems(List<WorkOrderItemSeqWCLoadResult> items) {
		this.items = items;
	}
}
