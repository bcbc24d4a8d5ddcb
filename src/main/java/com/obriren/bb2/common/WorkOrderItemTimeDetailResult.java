/*
 * Groups a list of time detail rows with summary values for one work order item: keys, dates,
 * status, quantity and three totals. The class only stores what callers set. It computes no totals
 * from the rows, so keeping total, totalCost and totalLabor in line with items rests with the
 * caller.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemTimeDetailResult implements Serializable {

	/**
	 * Dates default to null, while strings default to empty and amounts to zero.
	 */
	private Date deliveryDate;
	private String description = "";
	/**
	 * Starts null rather than as an empty list, so a result that was never given rows returns null
	 * from getItems; the setter keeps the caller's list reference.
	 */
	private List<WorkOrderItemTimeDetailVO> items;
	private String partFrom = "";
	private PartPK partPk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date startDate;
	private String status = "";
	/**
	 * The three totals are independent stored values; nothing here sums them or checks one against
	 * another.
	 */
	private BigDecimal total = BigDecimal.ZERO;
	private BigDecimal totalCost = BigDecimal.ZERO;
	private BigDecimal totalLabor = BigDecimal.ZERO;
	private String wiSetId = "";
	private WorkOrderItemPK woItemPk;

	public WorkOrderItemTimeDetailResult() {}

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

	public List<WorkOrderItemTimeDetailVO> getItems() {
		return items;
	}

	public void setItems(List<WorkOrderItemTimeDetailVO> items) {
		this.items = items;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public BigDecimal getTotalLabor() {
		return totalLabor;
	}

	public void setTotalLabor(BigDecimal totalLabor) {
		this.totalLabor = totalLabor;
	}

	public String getWiSetId() {
		return wiSetId;
	}

	public void setWiSetId(String wiSetId) {
		this.wiSetId = wiSetId;
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	/**
	 * Prints deliveryDate, description and items; each row in items prints through
	 * WorkOrderItemTimeDetailVO.toString, which shows only its ii value.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("deliveryDate", deliveryDate)
			.append("description", description)
			.append("items", items)
			.toString();
	}
}
