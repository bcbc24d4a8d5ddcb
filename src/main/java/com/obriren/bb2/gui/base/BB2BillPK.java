package com.obriren.bb2.gui.base;

/**
 * A bill of material's number and type as one table cell, shown as "number[type]".
 */
public class BB2BillPK {
	private String billNumber;
	private String billType;

	public BB2BillPK(String billNumber, String billType) {
		this.billNumber = billNumber;
		this.billType = billType;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public String getBillType() {
		return billType;
	}

	public String toString() {
		// Bill "B1" of type "A" shows as "B1[A]"; a null or empty type adds nothing, and a null
		// number shows as empty.
		return (billNumber == null ? "" : billNumber) + (billType == null || billType.equals("") ? "" : "[" + billType + "]");
	}
}
