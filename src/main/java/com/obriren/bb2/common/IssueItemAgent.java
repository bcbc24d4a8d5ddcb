/*
 * Gathers the issue of one work-order item: the part, where it came from, lot, serial, picker and
 * a set of detail entries. refresh normalises those details in place and derives totalIssuedQty
 * and avgCost from them. getTotalIssuedCost only sums quantity times cost and changes nothing. The
 * totals are only as current as the last refresh, because neither the detail setter nor the total
 * setters recompute anything.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class IssueItemAgent implements Serializable
{

	private String lot = "";
	private String serial = "";
	/**
	 * A raw set whose elements are cast to IssueItemDetailAgent when iterated. Null elements are
	 * skipped, and any other type throws ClassCastException.
	 */
	private Set issueItemDetails = new HashSet();
	private String picker = "";
	private String vendorPassword = "";
	private WorkOrderItemPK workOrderItemPk;
	private boolean isGroup;
	private Short itemNumber;
	private PartPK partPk;
	private String partFrom = "";
	private BigDecimal totalIssuedQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Set getIssueItemDetails() {
		return issueItemDetails;
	}

	/**
	 * Keeps the given set itself, not a copy. A null set makes refresh report a total quantity of
	 * zero.
	 */
	public void setIssueItemDetails(Set issueItemDetails) {
		this.issueItemDetails = issueItemDetails;
	}

	public String getPicker() {
		return picker;
	}

	public void setPicker(String picker) {
		this.picker = picker;
	}

	public String getVendorPassword() {
		return vendorPassword;
	}

	public void setVendorPassword(String vendorPassword) {
		this.vendorPassword = vendorPassword;
	}

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	public boolean getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getTotalIssuedQty() {
		return totalIssuedQty;
	}

	public void setTotalIssuedQty(BigDecimal totalIssuedQty) {
		this.totalIssuedQty = totalIssuedQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	/**
	 * Rounds each detail's quantity and cost to decimalLength places (HALF_UP), skipping null
	 * details and giving a blank issued-from the default WAREHOUSE, and recomputes the total issued
	 * quantity and its average cost.
	 */
	public void refresh(int decimalLength) {
		BigDecimal totalQty = BigDecimal.ZERO;
		BigDecimal totalCost = BigDecimal.ZERO;
		if (issueItemDetails != null) {
			for (Iterator it = issueItemDetails.iterator(); it.hasNext();) {
				IssueItemDetailAgent detail = (IssueItemDetailAgent) it.next();
				if (detail == null)
					continue;
				if (detail.getIssuedFrom() == null || detail.getIssuedFrom().trim().equals(""))
					detail.setIssuedFrom("WAREHOUSE");
				// A null quantity or cost counts as zero, and the rounded value is written back to
				// the detail. With decimalLength 2, quantity 2.345 becomes 2.35 and cost 1.005
				// becomes 1.01.
				BigDecimal qty = detail.getIssuedQty() == null ? BigDecimal.ZERO : detail.getIssuedQty().setScale(decimalLength, BigDecimal.ROUND_HALF_UP);
				BigDecimal cost = detail.getCost() == null ? BigDecimal.ZERO : detail.getCost().setScale(decimalLength, BigDecimal.ROUND_HALF_UP);
				detail.setIssuedQty(qty);
				detail.setCost(cost);
				totalQty = totalQty.add(qty);
				// The cost total stays unrounded; rounding happens only in the final divide.
				totalCost = totalCost.add(qty.multiply(cost));
			}
		}
		this.totalIssuedQty = totalQty;
		// When the total quantity is zero (0.00 counts too), avgCost keeps its previous value and
		// no division by zero occurs. Example: details (2, 10.00) and (3, 20.00) give total 5 and
		// cost 80, so avgCost is 16.00.
		if (totalQty.compareTo(BigDecimal.ZERO) != 0)
			this.avgCost = totalCost.divide(totalQty, decimalLength, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * The cost of everything in the details, each quantity times its cost, rounded to
	 * decimalLength places (HALF_UP).
	 */
	public BigDecimal getTotalIssuedCost(int decimalLength) {
		BigDecimal total = BigDecimal.ZERO;
		if (issueItemDetails != null) {
			for (Iterator it = issueItemDetails.iterator(); it.hasNext();) {
				IssueItemDetailAgent detail = (IssueItemDetailAgent) it.next();
				// Uses the stored values unrounded, so the result can differ before and after
				// refresh. For (2.345, 1.005) with decimalLength 2, it gives 2.36 before refresh
				// and 2.37 after.
				if (detail == null || detail.getIssuedQty() == null || detail.getCost() == null)
					continue;
				total = total.add(detail.getIssuedQty().multiply(detail.getCost()));
			}
		}
		// An empty or null set yields zero at the requested scale, e.g. 0.00.
		return total.setScale(decimalLength, BigDecimal.ROUND_HALF_UP);
	}
}
