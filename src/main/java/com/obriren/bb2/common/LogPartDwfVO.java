/*
 * Stores the fields of one DWF drawing log entry in a mutable bean, with a getter and setter for
 * each field and no logic of its own. Identity rests on ii alone: equals, hashCode and toString
 * ignore the part, revision, language, operation and address fields, so two entries that differ
 * only in those fields are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One logged operation on a part's DWF drawing: who did what to which drawing revision and language, when and from where.
 */
public class LogPartDwfVO extends VO implements Serializable
{
	/**
	 * Stays null after the no-argument constructor until setIi is called, and entries that all
	 * still lack it compare equal.
	 */
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String drawingRevision = "";
	private String language = "";
	private String operation = "";
	private String lastChangeUser = "";
	/**
	 * Apart from ii, the only field the constructor leaves null; the String fields start as "".
	 */
	private Date lastChangeDate;
	private String lanIp = "";
	private String wanIp = "";
	/**
	 * Named macAdd here, so the bean property is macAdd, unlike macAddress in the document log
	 * beans.
	 */
	private String macAdd = "";

	/** default constructor */
	public LogPartDwfVO() {}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDrawingRevision() {
		return drawingRevision;
	}

	public void setDrawingRevision(String drawingRevision) {
		this.drawingRevision = drawingRevision;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}

	public String getMacAdd() {
		return macAdd;
	}

	public void setMacAdd(String macAdd) {
		this.macAdd = macAdd;
	}

	/**
	 * Shows only ii, so the output ends in something like [ii=3].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	/**
	 * Compares the ii fields directly. instanceof makes null give false and lets a subclass
	 * instance with the same ii match.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof LogPartDwfVO) ) return false;
		LogPartDwfVO castOther = (LogPartDwfVO) other;
		return new EqualsBuilder()
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * ii 3 hashes to 17*37+3 = 632, and a null ii hashes to 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
