/*
 * Value object for a custom asset, holding its identity, status, maker and model details, the
 * dates in its life, who and what use it, its cost and a set of hand-over records. Identity rests
 * on the asset number alone: equals, hashCode and toString read only getAssetNumber. String fields
 * start as the empty string, dates start as null, the cost starts at zero and the records start as
 * an empty set, so a fresh object is usable without null checks on anything but the dates.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A custom asset with its hand-over records.
 */
public class CustomAssetVO extends VO implements Serializable {

	/**
	 * The only field that decides equality; it starts empty, so two assets whose numbers are still
	 * unset compare equal.
	 */
	private String assetNumber = "";
	private String assetName = "";
	private String assetOrder = "";
	private String assetStatus = "";
	private String certificateStatus = "";
	private String modelNumber = "";
	private String serialNumber = "";
	private String manufacture = "";
	private String manufactureId = "";
	/**
	 * The five dates start as null and are never filled in or checked against each other here.
	 */
	private Date mfgDate;
	private Date buyDate;
	private Date assetDate;
	private Date tnDate;
	private Date usingDate;
	private String usingUnit = "";
	private String department = "";
	private String receiveSign = "";
	private String principal = "";
	private String project = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, so a sum over assets needs no null check unless
	 * a caller sets null.
	 */
	private BigDecimal originalCost = BigDecimal.ZERO;
	private String comments = "";
	/**
	 * A raw Set with no element type; if its entries are CustomAssetRecordVO objects, records with
	 * equal keys count as one entry, since that type compares by key only.
	 */
	private Set assetRecords = new HashSet();

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public String getAssetOrder() {
		return assetOrder;
	}

	public void setAssetOrder(String assetOrder) {
		this.assetOrder = assetOrder;
	}

	public String getAssetStatus() {
		return assetStatus;
	}

	public void setAssetStatus(String assetStatus) {
		this.assetStatus = assetStatus;
	}

	public String getCertificateStatus() {
		return certificateStatus;
	}

	public void setCertificateStatus(String certificateStatus) {
		this.certificateStatus = certificateStatus;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getManufacture() {
		return manufacture;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getManufactureId() {
		return manufactureId;
	}

	public void setManufactureId(String manufactureId) {
		this.manufactureId = manufactureId;
	}

	public Date getMfgDate() {
		return mfgDate;
	}

	public void setMfgDate(Date mfgDate) {
		this.mfgDate = mfgDate;
	}

	public Date getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(Date buyDate) {
		this.buyDate = buyDate;
	}

	public Date getAssetDate() {
		return assetDate;
	}

	public void setAssetDate(Date assetDate) {
		this.assetDate = assetDate;
	}

	public Date getTnDate() {
		return tnDate;
	}

	public void setTnDate(Date tnDate) {
		this.tnDate = tnDate;
	}

	public Date getUsingDate() {
		return usingDate;
	}

	public void setUsingDate(Date usingDate) {
		this.usingDate = usingDate;
	}

	public String getUsingUnit() {
		return usingUnit;
	}

	public void setUsingUnit(String usingUnit) {
		this.usingUnit = usingUnit;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getReceiveSign() {
		return receiveSign;
	}

	public void setReceiveSign(String receiveSign) {
		this.receiveSign = receiveSign;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns the set held by this object, not a copy, so adding to the result changes this
	 * asset's records.
	 */
	public Set getAssetRecords() {
		return assetRecords;
	}

	/**
	 * Replaces the whole set; passing null makes getAssetRecords return null afterwards.
	 */
	public void setAssetRecords(Set assetRecords) {
		this.assetRecords = assetRecords;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("assetNumber", getAssetNumber())
			.toString();
	}

	/**
	 * Two assets with the same number match even when their other fields or records differ.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomAssetVO) ) return false;
		CustomAssetVO castOther = (CustomAssetVO) other;
		return new EqualsBuilder()
			.append(this.getAssetNumber(), castOther.getAssetNumber())
			.isEquals();
	}

	/**
	 * Hashes only the asset number, matching equals, so the number must not change while the asset
	 * sits in a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAssetNumber())
			.toHashCode();
	}
}
