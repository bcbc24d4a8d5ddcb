package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * Equality is identity: the key is generated on insert.
 */
public class EmployeeJobDescription extends PO implements Serializable {

	private Long ii;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
