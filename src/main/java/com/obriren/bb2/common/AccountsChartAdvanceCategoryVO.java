package com.obriren.bb2.common;

import java.io.Serializable;

public class AccountsChartAdvanceCategoryVO extends VO implements Serializable {

	private String type = "";
	private String monthYear = "";
	private String data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
