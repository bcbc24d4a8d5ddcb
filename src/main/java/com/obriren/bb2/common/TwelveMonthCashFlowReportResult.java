package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TwelveMonthCashFlowReportResult implements Serializable {

	private Set columns;
	private TreeMap EAccounts;
	private TreeMap RAccounts;

	public TwelveMonthCashFlowReportResult() {}

	public Set getColumns() {
		return columns;
	}

	public void setColumns(Set columns) {
		this.columns = columns;
	}

	public TreeMap getEAccounts() {
		return EAccounts;
	}

	public void setEAccounts(TreeMap EAccounts) {
		this.EAccounts = EAccounts;
	}

	public TreeMap getRAccounts() {
		return RAccounts;
	}

	public void setRAccounts(TreeMap RAccounts) {
		this.RAccounts = RAccounts;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("columns", columns)
			.append("EAccounts", EAccounts)
			.append("RAccounts", RAccounts)
			.toString();
	}
}
