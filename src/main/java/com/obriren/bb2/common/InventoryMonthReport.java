/*
 * Per-part figures for one period: quantity, cost and amount at the start, for goods in, for goods
 * out and at the end, plus start and end quantity and amount for QA and WIP. The class only stores
 * values. It enforces no relation such as end quantity from start, in and out, or amount from
 * quantity and cost.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class InventoryMonthReport implements Serializable
{

	/**
	 * The amount fields are held apart from the quantity and cost pairs below. Setting startQty or
	 * startCost leaves startAmount unchanged, since nothing here multiplies them.
	 */
	private BigDecimal startAmount = BigDecimal.ZERO;
	private BigDecimal inAmount = BigDecimal.ZERO;
	private BigDecimal outAmount = BigDecimal.ZERO;
	private BigDecimal endAmount = BigDecimal.ZERO;
	/**
	 * QA and WIP carry only start and end values, with no in or out figures of their own.
	 */
	private BigDecimal startQaAmount = BigDecimal.ZERO;
	private BigDecimal endQaAmount = BigDecimal.ZERO;
	private BigDecimal startWipAmount = BigDecimal.ZERO;
	private BigDecimal endWipAmount = BigDecimal.ZERO;
	/**
	 * The part is identified by number and type strings alone, with no BB2Part reference as in
	 * InventoryListResult.
	 */
	private String partNumber = "";
	private String partType = "";
	private String description = "";
	/**
	 * Each quantity is paired with a cost of the same stage: start, in, out, end. All start at
	 * zero, so an unset stage reads as zero rather than null.
	 */
	private BigDecimal startQty = BigDecimal.ZERO;
	private BigDecimal startCost = BigDecimal.ZERO;
	private BigDecimal inQty = BigDecimal.ZERO;
	private BigDecimal inCost = BigDecimal.ZERO;
	private BigDecimal outQty = BigDecimal.ZERO;
	private BigDecimal outCost = BigDecimal.ZERO;
	/**
	 * endQty and endCost are set independently of the start, in and out values.
	 */
	private BigDecimal endQty = BigDecimal.ZERO;
	private BigDecimal endCost = BigDecimal.ZERO;
	/**
	 * QA and WIP quantities mirror the QA and WIP amounts above. Each pair is set separately and
	 * nothing keeps them in step.
	 */
	private BigDecimal startQaQty = BigDecimal.ZERO;
	private BigDecimal endQaQty = BigDecimal.ZERO;
	private BigDecimal startWipQty = BigDecimal.ZERO;
	private BigDecimal endWipQty = BigDecimal.ZERO;

	public BigDecimal getStartAmount() {
		return startAmount;
	}

	public void setStartAmount(BigDecimal startAmount) {
		this.startAmount = startAmount;
	}

	public BigDecimal getInAmount() {
		return inAmount;
	}

	public void setInAmount(BigDecimal inAmount) {
		this.inAmount = inAmount;
	}

	public BigDecimal getOutAmount() {
		return outAmount;
	}

	public void setOutAmount(BigDecimal outAmount) {
		this.outAmount = outAmount;
	}

	public BigDecimal getEndAmount() {
		return endAmount;
	}

	public void setEndAmount(BigDecimal endAmount) {
		this.endAmount = endAmount;
	}

	public BigDecimal getStartQaAmount() {
		return startQaAmount;
	}

	public void setStartQaAmount(BigDecimal startQaAmount) {
		this.startQaAmount = startQaAmount;
	}

	public BigDecimal getEndQaAmount() {
		return endQaAmount;
	}

	public void setEndQaAmount(BigDecimal endQaAmount) {
		this.endQaAmount = endQaAmount;
	}

	public BigDecimal getStartWipAmount() {
		return startWipAmount;
	}

	public void setStartWipAmount(BigDecimal startWipAmount) {
		this.startWipAmount = startWipAmount;
	}

	public BigDecimal getEndWipAmount() {
		return endWipAmount;
	}

	public void setEndWipAmount(BigDecimal endWipAmount) {
		this.endWipAmount = endWipAmount;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getStartQty() {
		return startQty;
	}

	public void setStartQty(BigDecimal startQty) {
		this.startQty = startQty;
	}

	public BigDecimal getStartCost() {
		return startCost;
	}

	public void setStartCost(BigDecimal startCost) {
		this.startCost = startCost;
	}

	public BigDecimal getInQty() {
		return inQty;
	}

	public void setInQty(BigDecimal inQty) {
		this.inQty = inQty;
	}

	public BigDecimal getInCost() {
		return inCost;
	}

	public void setInCost(BigDecimal inCost) {
		this.inCost = inCost;
	}

	public BigDecimal getOutQty() {
		return outQty;
	}

	public void setOutQty(BigDecimal outQty) {
		this.outQty = outQty;
	}

	public BigDecimal getOutCost() {
		return outCost;
	}

	public void setOutCost(BigDecimal outCost) {
		this.outCost = outCost;
	}

	public BigDecimal getEndQty() {
		return endQty;
	}

	public void setEndQty(BigDecimal endQty) {
		this.endQty = endQty;
	}

	public BigDecimal getEndCost() {
		return endCost;
	}

	public void setEndCost(BigDecimal endCost) {
		this.endCost = endCost;
	}

	public BigDecimal getStartQaQty() {
		return startQaQty;
	}

	public void setStartQaQty(BigDecimal startQaQty) {
		this.startQaQty = startQaQty;
	}

	public BigDecimal getEndQaQty() {
		return endQaQty;
	}

	public void setEndQaQty(BigDecimal endQaQty) {
		this.endQaQty = endQaQty;
	}

	public BigDecimal getStartWipQty() {
		return startWipQty;
	}

	public void setStartWipQty(BigDecimal startWipQty) {
		this.startWipQty = startWipQty;
	}

	public BigDecimal getEndWipQty() {
		return endWipQty;
	}

	public void setEndWipQty(BigDecimal endWipQty) {
		this.endWipQty = endWipQty;
	}
}
