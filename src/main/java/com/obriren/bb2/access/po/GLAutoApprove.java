/*
 * Holds one auto-approve rule as a mutable bean: a GL type and category, an approver name, a
 * description and an autoApprove flag, keyed by a Long that stays null until it is assigned. Every
 * String starts empty rather than null, and autoApprove starts true, so a freshly built instance
 * already reads as an enabled rule.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class GLAutoApprove extends PO implements Serializable {

	private Long ii;
	private String glType = "";
	private String approvedBy = "";
	private boolean autoApprove = true;
	private String glCat = "";
	private String description = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getGlType() {
		return glType;
	}

	public void setGlType(String glType) {
		this.glType = glType;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public boolean isAutoApprove() {
		return autoApprove;
	}

	public void setAutoApprove(boolean autoApprove) {
		this.autoApprove = autoApprove;
	}

	public String getGlCat() {
		return glCat;
	}

	public void setGlCat(String glCat) {
		this.glCat = glCat;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prints only ii, so an instance that has not been given a key shows it as null.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
