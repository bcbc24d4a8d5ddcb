/*
 * Models one line of a conformance report: part details, inspector and check date, three
 * BigDecimal quantities, and three sets of related objects. Strings default to empty strings,
 * quantities to BigDecimal.ZERO and sets to empty HashSets, so only pk and dateCheck are null on a
 * fresh instance. Equality, hashing and the string form all depend on pk alone, and the key type's
 * own equals and hashCode decide the outcome.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.InspectionConformanceReportItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.InspectionConformanceReportItemVO by property name.
 */
public class InspectionConformanceReportItem extends PO implements Serializable
{
	/**
	 * Starts null, so every unkeyed item equals every other unkeyed item and they share one hash;
	 * a HashSet of new items keeps just one until each pk is set.
	 */
	private InspectionConformanceReportItemPK pk;
	private Date dateCheck;
	private String inspector = "";
	private String partDescription = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partRevision = "";
	private String partType = "";
	/**
	 * The three quantities are independent fields and nothing here ties qtyCheck to qtyQualified
	 * plus qtyReject, so if 10 checked should equal 8 qualified plus 2 rejected, the caller keeps
	 * them in step.
	 */
	private BigDecimal qtyCheck = BigDecimal.ZERO;
	private BigDecimal qtyQualified = BigDecimal.ZERO;
	/**
	 * Each Set getter returns the stored instance itself, so callers mutate this item's collection
	 * in place; a setter given null makes that getter return null afterwards.
	 */
	private Set refDocOnes = new HashSet();
	private String status = "";
	private Set icrItemChecks = new HashSet();
	private Set refDocTwoes = new HashSet();
	private String comments = "";
	private BigDecimal qtyReject = BigDecimal.ZERO;

	public InspectionConformanceReportItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionConformanceReportItemPK pk) {
		this.pk = pk;
	}

	public Date getDateCheck() {
		return dateCheck;
	}

	public void setDateCheck(Date dateCheck) {
		this.dateCheck = dateCheck;
	}

	public String getInspector() {
		return inspector;
	}

	public void setInspector(String inspector) {
		this.inspector = inspector;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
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

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQtyCheck() {
		return qtyCheck;
	}

	public void setQtyCheck(BigDecimal qtyCheck) {
		this.qtyCheck = qtyCheck;
	}

	public BigDecimal getQtyQualified() {
		return qtyQualified;
	}

	public void setQtyQualified(BigDecimal qtyQualified) {
		this.qtyQualified = qtyQualified;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set getIcrItemChecks() {
		return icrItemChecks;
	}

	public void setIcrItemChecks(Set icrItemChecks) {
		this.icrItemChecks = icrItemChecks;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getQtyReject() {
		return qtyReject;
	}

	public void setQtyReject(BigDecimal qtyReject) {
		this.qtyReject = qtyReject;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReportItem) ) return false;
		InspectionConformanceReportItem castOther = (InspectionConformanceReportItem) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * A null pk hashes to 17*37 = 629 under the builder's default seeds, the same value for every
	 * item without a key.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
