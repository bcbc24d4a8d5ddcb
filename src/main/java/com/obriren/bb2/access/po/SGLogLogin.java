package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class SGLogLogin extends PO implements Serializable {

	/**
	 * An int, so it reads 0 until the generated key is assigned.
	 */
	private int identifier;

	public int getIdentifier() {
		return identifier;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("identifier", getIdentifier())
			.toString();
	}
}
