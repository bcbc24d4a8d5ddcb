/*
 * Carries one row of a work-order work-instruction listing: work order and item numbers, the part
 * number, type and description, status, the required, ship and actual ship dates, reference
 * documents, and the instruction sequences. Every method except toString reads or writes a single
 * field with no checks. Strings start empty, and dates and sets start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstructionListResult implements Serializable {

	private Date actualShipDate;
	private String description = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Raw Set with no element type, unlike sequences, which is typed to
	 * WorkOrderWorkInstructionSequenceVO; both start null.
	 */
	private Set refDoc;
	private Date requiredDate;
	/**
	 * Each sequence appears once by the equals of WorkOrderWorkInstructionSequenceVO, which
	 * compares only pk, so two sequences with the same pk collapse into one entry when added to a
	 * HashSet.
	 */
	private Set<WorkOrderWorkInstructionSequenceVO> sequences;
	private Date shipDate;
	private String status = "";
	private String workOrderItemNumber = "";
	private String workOrderNumber = "";

	public WorkOrderWorkInstructionListResult() {}

	public Date getActualShipDate() {
		return actualShipDate;
	}

	public void setActualShipDate(Date actualShipDate) {
		this.actualShipDate = actualShipDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public Set getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(Set refDoc) {
		this.refDoc = refDoc;
	}

	public Date getRequiredDate() {
		return requiredDate;
	}

	public void setRequiredDate(Date requiredDate) {
		this.requiredDate = requiredDate;
	}

	public Set<WorkOrderWorkInstructionSequenceVO> getSequences() {
		return sequences;
	}

	public void setSequences(Set<WorkOrderWorkInstructionSequenceVO> sequences) {
		this.sequences = sequences;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Prints only actualShipDate, description and partNumber.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("actualShipDate", actualShipDate)
			.append("description", description)
			.append("partNumber", partNumber)
			.toString();
	}
}
