/*
 * Row of a design control list: the control number, the part key, status, open and due dates, part
 * and project descriptions, and the project engineer. It only carries values and has no equals or
 * hashCode, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class DesignControlListResult implements Serializable
{
	private String dcNumber = "";
	/**
	 * Null until set; toString prints it through PartPK's own toString.
	 */
	private PartPK partPk;
	private String status = "";
	/**
	 * Both dates stay null until set, while the text fields start as "".
	 */
	private Date dueDate;
	private Date openDate;
	private String partDescription = "";
	private String projectDescription = "";
	private String projectEngineer = "";

	/** default constructor */
	public DesignControlListResult() {}

	public String getDcNumber() {
		return dcNumber;
	}

	public void setDcNumber(String dcNumber) {
		this.dcNumber = dcNumber;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getProjectEngineer() {
		return projectEngineer;
	}

	public void setProjectEngineer(String projectEngineer) {
		this.projectEngineer = projectEngineer;
	}

	/**
	 * Prints four of the eight fields: number, part key, status and due date. The open date, both
	 * descriptions and the engineer are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("dcNumber", dcNumber)
			.append("partPk", partPk)
			.append("status", status)
			.append("dueDate", dueDate)
			.toString();
	}
}
