/*
 * Holds one row of auto-approval settings: a Long key ii, type, approver, category and description
 * strings and an auto-approve flag, with bean accessors. Identity rests on ii alone: equals,
 * hashCode and toString all read only that field, so two objects that differ in every other field
 * still compare equal and hash alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GLAutoApproveVO extends VO implements Serializable {

	/**
	 * Each ORDER_BY value is the name of one field of this class; the autoApprove flag is the only
	 * field with no such constant.
	 */
	public static final String ORDER_BY_II = "ii";
	public static final String ORDER_BY_GLTYPE = "glType";
	public static final String ORDER_BY_APPROVEDBY = "approvedBy";
	public static final String ORDER_BY_GLCAT = "glCat";
	public static final String ORDER_BY_DESCRIPTION = "description";
	private Long ii;
	private String glType = "";
	private String approvedBy = "";
	/**
	 * The flag starts true, so a newly built instance reports isAutoApprove() as true until
	 * setAutoApprove(false) is called.
	 */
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

	/**
	 * @return the glCat
	 */
	public String getGlCat() {
		return glCat;
	}

	/**
	 * @param glCat
	 *            the glCat to set
	 */
	public void setGlCat(String glCat) {
		this.glCat = glCat;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the autoApprove
	 */
	public boolean isAutoApprove() {
		return autoApprove;
	}

	/**
	 * @param autoApprove the autoApprove to set
	 */
	public void setAutoApprove(boolean autoApprove) {
		this.autoApprove = autoApprove;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Compares only ii through EqualsBuilder; when both ii values are null the objects count as
	 * equal, so two rows with no key yet match each other. An instance of any subclass with the
	 * same ii also passes the instanceof test.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GLAutoApproveVO)) {
			return false;
		}
		GLAutoApproveVO castOther = (GLAutoApproveVO) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
