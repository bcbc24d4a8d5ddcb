/*
 * Holds the part number, part type, part from and set id of one entry in a list of work
 * instruction sequences, all starting as empty strings. It has no equals or hashCode of its own,
 * so two entries with the same values stay distinct in collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * One work instruction sequence in a list of sequences.
 */
public class WorkInstructionSequenceListResult implements Serializable {

	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";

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

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}
}
