/*
 * Bundles one worksheet line with the part, inventory, vendor and manufacturer data kept alongside
 * it. The two lists start empty, so callers can iterate without a null check. They are raw lists
 * with no element type, and the getters hand out the live lists, so adding to a returned list
 * changes this result.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseWorkSheetItemWithRelatedInfoResult implements Serializable {

	private PurchaseWorkSheetItemVO workSheetItem;
	private PartBasicInfo partBasicInfo;
	private PartInventoryVO partInventoryVO;
	private List partVendors = new ArrayList();
	private List partManufacturers = new ArrayList();

	public PurchaseWorkSheetItemVO getWorkSheetItem() {
		return workSheetItem;
	}

	public void setWorkSheetItem(PurchaseWorkSheetItemVO workSheetItem) {
		this.workSheetItem = workSheetItem;
	}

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

	public List getPartVendors() {
		return partVendors;
	}

	public void setPartVendors(List partVendors) {
		this.partVendors = partVendors;
	}

	public List getPartManufacturers() {
		return partManufacturers;
	}

	public void setPartManufacturers(List partManufacturers) {
		this.partManufacturers = partManufacturers;
	}
}
