/*
 * Describes one method entry as a serializable bean: a numeric methodId, an ejbName, a methodName
 * and free comments.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class EjbMethod extends PO implements Serializable {

	/**
	 * Boxed so it can be null before a value is assigned, and setMethodId also accepts null.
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

	/**
	 * Shows only methodId, which prints as <null> while it is unset.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("methodId", getMethodId())
			.toString();
	}
}
