package com.obriren.bb2.common;

import java.io.Serializable;

public class PurchaseOrderCheckListResult implements Serializable {

	private String poNumber = "";

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}
}
