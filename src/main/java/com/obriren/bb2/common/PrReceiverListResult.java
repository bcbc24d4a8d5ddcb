package com.obriren.bb2.common;

import java.io.Serializable;

public class PrReceiverListResult implements Serializable {

	private String prNumber = "";

	public String getPrNumber() {
		return prNumber;
	}

	public void setPrNumber(String prNumber) {
		this.prNumber = prNumber;
	}
}
