/*
 * Header record for a physical inventory worksheet: its number, page count, status, description,
 * and creator and last changer with their dates. Only workSheetNumber takes part in equals,
 * hashCode and toString, so two records for the same worksheet are equal even when their status or
 * dates differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PhysicalInventoryStatusVO extends VO implements Serializable
{

	/**
	 * Same type as the workSheetNumber part of PhysicalInventoryPK; null until set, and two
	 * records with null numbers compare equal.
	 */
	private Integer workSheetNumber;
	/**
	 * Primitive int, so it reads 0 when never set and an unset count looks the same as zero pages.
	 */
	private int totalPages;
	private String status = "";
	private Date createDate;
	private String creator = "";
	private String description = "";
	/**
	 * Null until set; nothing here updates it or lastChangeUser when other setters run.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public PhysicalInventoryStatusVO() {
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("workSheetNumber", getWorkSheetNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PhysicalInventoryStatusVO)) return false;
		PhysicalInventoryStatusVO castOther = (PhysicalInventoryStatusVO) other;
		return new EqualsBuilder()
			.append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber())
			.isEquals();
	}

	/**
	 * Hashes only the worksheet number, matching equals; changing the number after adding the
	 * record to a hash set leaves it unreachable there.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWorkSheetNumber())
			.toHashCode();
	}
}
