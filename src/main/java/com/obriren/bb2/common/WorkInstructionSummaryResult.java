/*
 * A mutable bean for one summary result: a part, three text fields that start as empty strings,
 * and an untyped item list. Neither equals nor hashCode is overridden, so results compare by
 * Object identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sequences of one work instruction, summed up for its part.
 */
public class WorkInstructionSummaryResult implements Serializable {

	private BB2Part part;
	private String setId = "";
	private String rev = "";
	private String description = "";
	private List items = new ArrayList();

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List getItems() {
		return items;
	}

	/**
	 * Stores the given list reference as is and replaces the default list. Null is stored too, and
	 * getItems would then return null.
	 */
	public void setItems(List items) {
		this.items = items;
	}
}
