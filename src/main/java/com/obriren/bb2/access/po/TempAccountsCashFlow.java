package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * Scratch rows of the cash flow report, per user.
 * Equality is identity: the key is generated on insert.
 */
public class TempAccountsCashFlow extends PO implements Serializable {

	/**
	 * Null until set. Only ii and user are held. equals and hashCode are not overridden.
	 */
	private Long ii;
	private String user = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
