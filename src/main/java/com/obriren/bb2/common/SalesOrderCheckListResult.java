package com.obriren.bb2.common;

import java.io.Serializable;

public class SalesOrderCheckListResult implements Serializable
{
	private String customerId = "";
	private String soNumber = "";
	private String status = "";

	public SalesOrderCheckListResult() {}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
