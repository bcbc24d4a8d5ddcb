package com.obriren.bb2.common;

import java.io.Serializable;

public class RequestForQuoteCheckListResult implements Serializable {

	private String rfqNumber = "";

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}
}
