/*
 * Serializable settings for taking a cycle count: worksheet number, part class, ordering,
 * description and a zerolocation flag, all reached through plain accessors.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class TakeCycleCountAgent implements Serializable{

	/**
	 * The fields are package-private. Their defaults are 0, "", "LOCATION", "" and false, so an
	 * unset agent reports orderBy as "LOCATION".
	 */
	int workSheetNumber = 0;
	String partClass = "";
	String orderBy = "LOCATION";
	String description = "";
	boolean zerolocation = false;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getPartClass() {
		return partClass;
	}
	public void setPartClass(String partClass) {
		this.partClass = partClass;
	}
	public int getWorkSheetNumber() {
		return workSheetNumber;
	}
	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}
	public boolean isZerolocation() {
		return zerolocation;
	}
	public void setZerolocation(boolean zerolocation) {
		this.zerolocation = zerolocation;
	}
	
	
}
