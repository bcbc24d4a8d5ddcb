/*
 * Serializable result row for a work-order item. It holds the part issued into the item and the
 * part held in WIP, the issued and in-WIP quantities, average and standard cost, and the vendor
 * id. The ORDER_BY constants hold sort expressions, mostly alias-qualified property paths such as
 * "wo.vendorId".
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings("serial")
public class PartInWipForIDListResult implements Serializable {

	/**
	 * Most values are single alias.property paths. ORDER_BY_PARTINWIP and ORDER_BY_PART each list
	 * two comma-separated paths, part number then part type. ORDER_BY_PARTINWIPDESCRIPTION is a
	 * bare name with no alias.
	 */
	public static final String ORDER_BY_WORKORDERNUMBER = "wois.pk.workOrderNumber";
	public static final String ORDER_BY_VENDORID = "wo.vendorId";
	public static final String ORDER_BY_DESCRIPTION = "woi.description";
	public static final String ORDER_BY_PARTINWIPDESCRIPTION = "part_in_wip_description";
	public static final String ORDER_BY_PARTINWIP = "wois.partNumber,wois.partType";
	public static final String ORDER_BY_PART = "woi.partNumber,woi.partType";

	/**
	 * Text fields start as empty strings and amounts as BigDecimal.ZERO, so an unset row reads as
	 * zero quantities and costs. The two BB2Part fields stay null until set.
	 */
	private String workOrderNumber = "";
	private String workorderItemNumber = "";
	private BB2Part partInWip = null;
	private BB2Part part = null;
	private String description = "";
	private String partInWipDescription = "";
	private BigDecimal issuedQty = BigDecimal.ZERO;
	private BigDecimal inWipQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String vendorId = "";

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public void setWorkorderItemNumber(String workorderItemNumber) {
		this.workorderItemNumber = workorderItemNumber;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
	}

	public void setInWipQty(BigDecimal inWipQty) {
		this.inWipQty = inWipQty;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkOrderNumber() {
		return this.workOrderNumber;
	}

	public String getWorkorderItemNumber() {
		return this.workorderItemNumber;
	}

	public BB2Part getPart() {
		return this.part;
	}

	public String getDescription() {
		return this.description;
	}

	public BigDecimal getIssuedQty() {
		return this.issuedQty;
	}

	public BigDecimal getInWipQty() {
		return this.inWipQty;
	}

	public BigDecimal getAvgCost() {
		return this.avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return this.stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getVendorId() {
		return this.vendorId;
	}

	public BB2Part getPartInWip() {
		return this.partInWip;
	}

	public void setPartInWip(BB2Part partInWip) {
		this.partInWip = partInWip;
	}

	public String getPartInWipDescription() {
		return this.partInWipDescription;
	}

	public void setPartInWipDescription(String partInWipDescription) {
		this.partInWipDescription = partInWipDescription;
	}
}
