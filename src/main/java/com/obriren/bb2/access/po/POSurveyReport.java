/*
 * Holds a purchase order survey report: vendor and order references, project and contract, four
 * accept-employee names, change-tracking fields and a set of item entries. Equality, hashing and
 * toString rest on srNumber alone, read straight from the field, so every other property, the item
 * set included, is ignored when reports are compared or placed in sets.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.POSurveyReportVO by property name.
 */
public class POSurveyReport extends PO implements Serializable
{
	private Date adate;
	private String comments = "";
	private String contractNumber = "";
	private String engAcceptEmployee = "";
	/**
	 * lastChangeDate, lastChangeTimes and lastChangeUser are plain values: no setter here updates
	 * the others when one changes, and lastChangeTimes starts null, not 0.
	 */
	private Date lastChangeDate;
	private Integer lastChangeTimes;
	private String lastChangeUser = "";
	private String origin = "";
	private String poAcceptEmployee = "";
	/**
	 * Starts as an empty raw HashSet, so getPoSurveyReportItem returns an empty set, not null,
	 * until setPoSurveyReportItem stores something else; the code does not fix the element type.
	 */
	private Set poSurveyReportItem = new HashSet();
	private String projectName = "";
	private String purchaseOrderNumber = "";
	private String qaAcceptEmployee = "";
	/**
	 * The sole identity key, starting with the same default in every new report, so two reports
	 * whose srNumber was never set compare equal.
	 */
	private String srNumber = "";
	private String vendorId = "";
	private String vendorName = "";
	private String vendorSalesOrder = "";
	private String wareAcceptEmployee = "";

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getEngAcceptEmployee() {
		return engAcceptEmployee;
	}

	public void setEngAcceptEmployee(String engAcceptEmployee) {
		this.engAcceptEmployee = engAcceptEmployee;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPoAcceptEmployee() {
		return poAcceptEmployee;
	}

	public void setPoAcceptEmployee(String poAcceptEmployee) {
		this.poAcceptEmployee = poAcceptEmployee;
	}

	public Set getPoSurveyReportItem() {
		return poSurveyReportItem;
	}

	public void setPoSurveyReportItem(Set poSurveyReportItem) {
		// Replaces the set reference outright without copying it; a null argument brings back the
		// null that the field's initialiser otherwise avoids.
		this.poSurveyReportItem = poSurveyReportItem;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getQaAcceptEmployee() {
		return qaAcceptEmployee;
	}

	public void setQaAcceptEmployee(String qaAcceptEmployee) {
		this.qaAcceptEmployee = qaAcceptEmployee;
	}

	public String getSrNumber() {
		return srNumber;
	}

	public void setSrNumber(String srNumber) {
		// Changing srNumber changes equals and hashCode, so a report held in a hash-based set or
		// map must be removed before this call and re-added after it.
		this.srNumber = srNumber;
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

	public String getWareAcceptEmployee() {
		return wareAcceptEmployee;
	}

	public void setWareAcceptEmployee(String wareAcceptEmployee) {
		this.wareAcceptEmployee = wareAcceptEmployee;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("srNumber", srNumber)
			.toString();
	}

	public boolean equals(Object other) {
		// Null fails instanceof and returns false; otherwise only the two srNumber strings are
		// compared, case-sensitively, through String.equals.
		if ( !(other instanceof POSurveyReport) ) return false;
		POSurveyReport castOther = (POSurveyReport) other;
		return new EqualsBuilder()
			.append(this.srNumber, castOther.srNumber)
			.isEquals();
	}

	public int hashCode() {
		// With HashCodeBuilder's default constants, a null srNumber hashes to 17 * 37 = 629, and
		// any other value adds its String hash to 629.
		return new HashCodeBuilder()
			.append(srNumber)
			.toHashCode();
	}
}
