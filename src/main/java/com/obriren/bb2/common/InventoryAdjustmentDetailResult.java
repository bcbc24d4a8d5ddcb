/*
 * Bundles what is gathered about one part or tool for an inventory adjustment: its basic info, its
 * inventory record, the latest InventoryAdjustmentVO, a total on-hand and a list of average-cost
 * results. It is a plain holder with no equals or hashCode, so two instances are equal only when
 * they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InventoryAdjustmentDetailResult implements Serializable
{

	private PartBasicInfo partInfo;
	private PartInventoryVO partInventoryInfo;
	/**
	 * The part fields and the tool fields sit side by side and all start null. Nothing here
	 * requires one pair or the other to be filled, so readers have to check which one is set.
	 */
	private ToolBasicInfo toolInfo;
	private ToolInventoryVO toolInventoryInfo;
	/**
	 * Null until set. Its own partFrom is not copied into the partFrom field of this class.
	 */
	private InventoryAdjustmentVO lastAdjustment;
	/**
	 * Starts at zero and is stored as given, not summed from any inventory record held here.
	 */
	private BigDecimal totalOnhand = BigDecimal.ZERO;
	/**
	 * Raw List starting empty, so element types are not checked at compile time. Java
	 * serialization of this object succeeds only if every element is itself serializable.
	 */
	private List averageCostResultList = new ArrayList();
	private String partFrom = "";

	public PartBasicInfo getPartInfo() {
		return partInfo;
	}

	public void setPartInfo(PartBasicInfo partInfo) {
		this.partInfo = partInfo;
	}

	public PartInventoryVO getPartInventoryInfo() {
		return partInventoryInfo;
	}

	public void setPartInventoryInfo(PartInventoryVO partInventoryInfo) {
		this.partInventoryInfo = partInventoryInfo;
	}

	public ToolBasicInfo getToolInfo() {
		return toolInfo;
	}

	public void setToolInfo(ToolBasicInfo toolInfo) {
		this.toolInfo = toolInfo;
	}

	public ToolInventoryVO getToolInventoryInfo() {
		return toolInventoryInfo;
	}

	public void setToolInventoryInfo(ToolInventoryVO toolInventoryInfo) {
		this.toolInventoryInfo = toolInventoryInfo;
	}

	public InventoryAdjustmentVO getLastAdjustment() {
		return lastAdjustment;
	}

	public void setLastAdjustment(InventoryAdjustmentVO lastAdjustment) {
		this.lastAdjustment = lastAdjustment;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}

	public List getAverageCostResultList() {
		return averageCostResultList;
	}

	public void setAverageCostResultList(List averageCostResultList) {
		this.averageCostResultList = averageCostResultList;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
}
