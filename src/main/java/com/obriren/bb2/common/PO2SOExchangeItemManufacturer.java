/*
 * Names one manufacturer and its part number for an exchange item, repeating the item number. All
 * three fields start as "", and the class defines no equality of its own, so a LinkedHashSet
 * holding such entries keeps value duplicates.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PO2SOExchangeItemManufacturer implements Serializable {

	private String itemNumber = "";
	private String manufacturerName = "";
	private String manufacturerPN = "";

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPN() {
		return manufacturerPN;
	}

	public void setManufacturerPN(String manufacturerPN) {
		this.manufacturerPN = manufacturerPN;
	}
}
