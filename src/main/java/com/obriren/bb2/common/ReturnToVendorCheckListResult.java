package com.obriren.bb2.common;

import java.io.Serializable;

public class ReturnToVendorCheckListResult implements Serializable {

	private String rtvNumber = "";

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}
}
