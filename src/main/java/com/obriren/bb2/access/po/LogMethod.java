package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class LogMethod extends PO implements Serializable {

	/**
	 * The only field toString prints; it is null until set.
	 */
	private Long ii;
	/**
	 * ejbName and methodName start empty and stay non-null unless a setter passes null.
	 */
	private String ejbName = "";
	private String methodName = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
