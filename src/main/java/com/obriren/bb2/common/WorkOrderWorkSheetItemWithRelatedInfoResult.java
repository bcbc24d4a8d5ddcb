/*
 * Bundles one WorkOrderWorkSheetItemVO with related part data: basic part info, inventory, sets of
 * manufacturers and vendors, and tool info. It is a serializable holder with plain getters and
 * setters and defines no equals or hashCode, so two instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkSheetItemWithRelatedInfoResult implements Serializable {

	private PartBasicInfo partBasicInfo;
	private PartInventoryVO partInventoryVO;
	/**
	 * These are raw Sets whose element type the code leaves open, so a reader must cast each
	 * element; partVendors is typed the same way.
	 */
	private Set partManufacturers;
	private Set partVendors;
	private ToolBasicInfo toolBasicInfo;
	private WorkOrderWorkSheetItemVO workSheetItem;

	public WorkOrderWorkSheetItemWithRelatedInfoResult() {}

	public PartBasicInfo getPartBasicInfo() {
		return partBasicInfo;
	}

	public void setPartBasicInfo(PartBasicInfo partBasicInfo) {
		this.partBasicInfo = partBasicInfo;
	}

	public PartInventoryVO getPartInventoryVO() {
		return partInventoryVO;
	}

	public void setPartInventoryVO(PartInventoryVO partInventoryVO) {
		this.partInventoryVO = partInventoryVO;
	}

	public Set getPartManufacturers() {
		return partManufacturers;
	}

	public void setPartManufacturers(Set partManufacturers) {
		this.partManufacturers = partManufacturers;
	}

	public Set getPartVendors() {
		return partVendors;
	}

	public void setPartVendors(Set partVendors) {
		this.partVendors = partVendors;
	}

	public ToolBasicInfo getToolBasicInfo() {
		return toolBasicInfo;
	}

	public void setToolBasicInfo(ToolBasicInfo toolBasicInfo) {
		this.toolBasicInfo = toolBasicInfo;
	}

	public WorkOrderWorkSheetItemVO getWorkSheetItem() {
		return workSheetItem;
	}

	public void setWorkSheetItem(WorkOrderWorkSheetItemVO workSheetItem) {
		this.workSheetItem = workSheetItem;
	}

	/**
	 * Prints only the part info, the inventory and the manufacturers; vendors, tool info and the
	 * work sheet item are left out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partBasicInfo", partBasicInfo)
			.append("partInventoryVO", partInventoryVO)
			.append("partManufacturers", partManufacturers)
			.toString();
	}
}
