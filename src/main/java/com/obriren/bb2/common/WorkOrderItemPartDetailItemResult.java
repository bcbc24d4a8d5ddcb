/*
 * Pairs one issue record with stock figures for its part: on-hand, on-order and on-demand
 * quantities and average and standard cost, plus its own copies of the issue key, lot, serial,
 * quantities and cost. Each value is set separately, so nothing keeps itemIssuePk or quantity in
 * step with the values inside issueVo. Number fields start at zero, text at "", and issueVo,
 * itemIssuePk and partPk at null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemPartDetailItemResult implements Serializable {

	private BigDecimal avgCost = BigDecimal.ZERO;
	/**
	 * Held by reference; toString includes this object's own toString, which shows only its key,
	 * and a null here prints as <null>.
	 */
	private WorkOrderItemIssueVO issueVo;
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private String description = "";
	private WorkOrderItemIssuePK itemIssuePk;
	private String lot = "";
	private String partFrom = "";
	private PartPK partPk;
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * quantity and quantityIssued are separate values; no check keeps quantityIssued at or below
	 * quantity.
	 */
	private BigDecimal quantityIssued = BigDecimal.ZERO;
	private String serial = "";

	public WorkOrderItemPartDetailItemResult() {}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public WorkOrderItemIssueVO getIssueVo() {
		return issueVo;
	}

	public void setIssueVo(WorkOrderItemIssueVO issueVo) {
		this.issueVo = issueVo;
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

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public WorkOrderItemIssuePK getItemIssuePk() {
		return itemIssuePk;
	}

	public void setItemIssuePk(WorkOrderItemIssuePK itemIssuePk) {
		this.itemIssuePk = itemIssuePk;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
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

	public BigDecimal getQuantityIssued() {
		return quantityIssued;
	}

	public void setQuantityIssued(BigDecimal quantityIssued) {
		this.quantityIssued = quantityIssued;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * Shows avgCost, issueVo and ondemand only, so keys, lot and serial stay out of log output;
	 * the class has no equals, so instances compare by identity.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("avgCost", avgCost)
			.append("issueVo", issueVo)
			.append("ondemand", ondemand)
			.toString();
	}
}
