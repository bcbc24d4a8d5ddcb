/*
 * Mutable bean for a tracking log row: the description, operationType, part number and type, the
 * two reference documents, trackingNumber, in and out quantities, location, and who changed it and
 * when. It derives and validates nothing. Its equals, hashCode and toString all key on ii.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A tracking log row of a part; the properties match the aliases of LogTrackingDao. Identity is the row id.
 */
public class LogTrackingVO extends VO implements Serializable
{
	private String description = "";
	private Long ii;
	private Date lastChangeDate;
	/**
	 * An int with no initializer, so it is 0 until setOperationType is called; this class does not
	 * define what each value means.
	 */
	private int operationType;
	private String partNumber = "";
	private String partType = "";
	private String refDoc1 = "";
	private String trackingNumber = "";
	/**
	 * Quantities start at BigDecimal.ZERO, so an entry that only sets inQty still reads outQty as
	 * zero, not null.
	 */
	private BigDecimal inQty = BigDecimal.ZERO;
	private BigDecimal outQty = BigDecimal.ZERO;
	private String refDoc2 = "";
	private String location = "";
	private String lastChangeUser = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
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

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public BigDecimal getInQty() {
		return inQty;
	}

	public void setInQty(BigDecimal inQty) {
		this.inQty = inQty;
	}

	public BigDecimal getOutQty() {
		return outQty;
	}

	public void setOutQty(BigDecimal outQty) {
		this.outQty = outQty;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * Prints only the class name, the identity hash and [ii=...].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	/**
	 * Reads the ii fields directly. Null or another type gives false, and two null ii values are
	 * equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof LogTrackingVO) ) return false;
		LogTrackingVO castOther = (LogTrackingVO) other;
		return new EqualsBuilder()
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * Consistent with equals: ii 100 gives 17*37+100 = 729, and a null ii gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
