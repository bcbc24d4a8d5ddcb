package com.obriren.bb2.common;

import java.io.Serializable;

public class SalesOrderItemGroupByPartListResult implements Serializable
{
	private String partNumber = "";
	private String partType = "";

	public SalesOrderItemGroupByPartListResult() {}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}
}
