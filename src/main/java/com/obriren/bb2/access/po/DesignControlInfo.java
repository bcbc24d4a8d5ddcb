/*
 * Mutable bean carrying eight of DesignControl's fields under the same property names and
 * defaults: number, part number and type, project description, open and due dates, engineer and
 * status. Equality, hash and string form use designControlNumber alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Read-only view of DesignControl with the fields its lists and counts query.
 */
public class DesignControlInfo extends PO implements Serializable {

	/**
	 * Starts as "", so two unfilled instances are equal and hash alike.
	 */
	private String designControlNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String projectDescription = "";
	/**
	 * Dates are null until set and kept by reference.
	 */
	private Date openDate;
	private Date dueDate;
	private String projectEngineer = "";
	private String status = "";

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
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

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getProjectEngineer() {
		return projectEngineer;
	}

	public void setProjectEngineer(String projectEngineer) {
		this.projectEngineer = projectEngineer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("designControlNumber", getDesignControlNumber())
			.toString();
	}

	public boolean equals(Object other) {
		// Because of the instanceof test, a DesignControlInfo is never equal to a DesignControl
		// even when both carry the same number. The two types therefore never collapse into one
		// entry in a set.
		if (!(other instanceof DesignControlInfo)) return false;
		DesignControlInfo castOther = (DesignControlInfo) other;
		// Infos numbered "DC-1" with statuses "Open" and "Closed" are equal, so a HashSet keeps
		// only the first one added.
		return new EqualsBuilder()
			.append(this.getDesignControlNumber(), castOther.getDesignControlNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getDesignControlNumber())
			.toHashCode();
	}
}
