/*
 * Gathers order, vendor and project text with a set of report items, as a bean whose accessors
 * only store and return values; it has no report number and no equals, so instances compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Data for making a survey report from a purchase order: the order, vendor and the items.
 */
public class POSurveyReportAgent implements Serializable
{
	private String contractNumber = "";
	private String poNumber = "";
	/**
	 * Raw Set, so its element type is not checked; the getter returns this same set, so items
	 * added through it change the agent, and the setter may replace it with any set or null.
	 */
	private Set poSurveyReportItem = new HashSet();
	private String projectName = "";
	private String vendorId = "";
	private String vendorName = "";
	private String vendorSalesOrder = "";

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public Set getPoSurveyReportItem() {
		return poSurveyReportItem;
	}

	public void setPoSurveyReportItem(Set poSurveyReportItem) {
		this.poSurveyReportItem = poSurveyReportItem;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorSalesOrder() {
		return vendorSalesOrder;
	}

	public void setVendorSalesOrder(String vendorSalesOrder) {
		this.vendorSalesOrder = vendorSalesOrder;
	}

}
