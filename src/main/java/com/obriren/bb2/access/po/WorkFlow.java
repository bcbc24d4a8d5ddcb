/*
 * Stores a named workflow as a byte payload together with its creator, last editor, change date
 * and description. The workFlowName field is the only basis for equality, hashing and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkFlow extends PO implements Serializable {

	private String createBy = "";
	private String workFlowName = "";
	/**
	 * Starts null, unlike the string fields. The getter and setter pass the same array reference
	 * through, so a caller that edits the returned array changes this object's data.
	 */
	private byte[] workFlowData;
	private String lastBy = "";
	private Date lastChangeDate;
	private String description = "";

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}

	public byte[] getWorkFlowData() {
		return workFlowData;
	}

	public void setWorkFlowData(byte[] workFlowData) {
		this.workFlowData = workFlowData;
	}

	public String getLastBy() {
		return lastBy;
	}

	public void setLastBy(String lastBy) {
		this.lastBy = lastBy;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("workFlowName", getWorkFlowName())
			.toString();
	}

	/**
	 * Two workflows with the same name are equal even when their data differs, so a HashSet keeps
	 * only the first one added.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkFlow)) return false;
		WorkFlow castOther = (WorkFlow) other;
		return new EqualsBuilder()
			.append(this.getWorkFlowName(), castOther.getWorkFlowName())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWorkFlowName())
			.toHashCode();
	}
}
