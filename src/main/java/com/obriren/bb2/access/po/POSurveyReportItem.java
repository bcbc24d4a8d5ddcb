/*
 * Holds one survey report item as a bean whose identity is its composite key alone. PVFactory
 * reads each getter/setter pair by bean property name and copies the matching ones to and from the
 * value object. Because equals and hashCode look only at pk, PVFactory's key-only probe can match
 * an incoming item against one a target already holds.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.POSurveyReportItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.POSurveyReportItemVO by property name.
 */
public class POSurveyReportItem extends PO implements Serializable
{
	/**
	 * This is the only field identity uses, since equals, hashCode and toString read it and
	 * nothing else. Two items with null keys compare equal. If pk changes while the item sits in a
	 * hash set, the item stays filed under its old hash.
	 */
	private POSurveyReportItemPK pk;
	private String description = "";
	private String dwg = "";
	private String packCondition = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * The quantities start at zero, not null, but a copy from a source whose property is null
	 * writes null over them. A source number of another class is rebuilt from its text, so a
	 * Double 2.5 becomes the BigDecimal 2.5.
	 */
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityQualified = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String specification = "";
	private String srResult = "";
	private String testReport = "";
	private String unit = "";

	public POSurveyReportItemPK getPk() {
		return pk;
	}

	public void setPk(POSurveyReportItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getPackCondition() {
		return packCondition;
	}

	public void setPackCondition(String packCondition) {
		this.packCondition = packCondition;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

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

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityQualified() {
		return quantityQualified;
	}

	public void setQuantityQualified(BigDecimal quantityQualified) {
		this.quantityQualified = quantityQualified;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getSrResult() {
		return srResult;
	}

	public void setSrResult(String srResult) {
		this.srResult = srResult;
	}

	public String getTestReport() {
		return testReport;
	}

	public void setTestReport(String testReport) {
		this.testReport = testReport;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test rejects null and lets subclasses through, so equals(null) is false.
		if ( !(other instanceof POSurveyReportItem) ) return false;
		POSurveyReportItem castOther = (POSurveyReportItem) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
