/*
 * Holds one row of a listing of parts with quantity in QA. It carries the key, a description, the
 * QA quantity, on-hand, unit average and standard costs, list price, a partFrom text and a set of
 * reference document details. The class stores these as given and computes nothing.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;

public class PartWithQAQtyListResult implements Serializable
{

	private PartPK partPk;
	private String description = "";
	/**
	 * inQAQty and onHand are separate values; the class does not relate one to the other.
	 */
	private BigDecimal inQAQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal onHand = BigDecimal.ZERO;
	private String partFrom = "";
	/**
	 * Declared as the concrete HashSet rather than Set, so setRefDocDetails accepts only a HashSet
	 * and a caller holding another Set must copy it into one first. The set starts empty, is raw,
	 * and the getter returns the live set.
	 */
	private HashSet refDocDetails = new HashSet();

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

	public BigDecimal getInQAQty() {
		return inQAQty;
	}

	public void setInQAQty(BigDecimal inQAQty) {
		this.inQAQty = inQAQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public HashSet getRefDocDetails() {
		return refDocDetails;
	}

	public void setRefDocDetails(HashSet refDocDetails) {
		this.refDocDetails = refDocDetails;
	}
}
