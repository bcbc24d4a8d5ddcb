/*
 * Serializable holder for a single PO message number, which starts as an empty string rather than
 * null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PoMessageListResult implements Serializable {

	private String poMessageNumber = "";

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}
}
