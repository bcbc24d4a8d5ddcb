package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * The single row that holds the next part number of the sequence. Equality is identity: the key is
 * generated on insert.
 */
public class PartNumberGenerateRule extends PO implements Serializable {

	private Long ii;
	/**
	 * Stored as text, so no numeric range or format is enforced here.
	 */
	private String startNumber = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getStartNumber() {
		return startNumber;
	}

	public void setStartNumber(String startNumber) {
		this.startNumber = startNumber;
	}
}
