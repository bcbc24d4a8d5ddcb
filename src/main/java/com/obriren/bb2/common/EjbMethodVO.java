/*
 * Describes one EJB method by ejbName and methodName, with comments, under a numeric methodId.
 * equals, hashCode and toString all use methodId alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EjbMethodVO extends VO implements Serializable {

	/**
	 * methodId starts null, and EqualsBuilder treats null as equal to null, so two instances not
	 * yet given an id are equal and share a hash code even when their names differ, and a HashSet
	 * keeps only one of them.
	 */
	private Long methodId;
	private String ejbName = "";
	private String methodName = "";
	private String comments = "";

	public Long getMethodId() {
		return methodId;
	}

	public void setMethodId(Long methodId) {
		this.methodId = methodId;
	}

	public String getEjbName() {
		return ejbName;
	}

	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("methodId", getMethodId())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof EjbMethodVO) ) return false;
		EjbMethodVO castOther = (EjbMethodVO) other;
		return new EqualsBuilder()
			.append(this.getMethodId(), castOther.getMethodId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getMethodId())
			.toHashCode();
	}
}
