package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * Read-only view of BizboxBugChanges; equality is identity.
 */
public class BizboxBugChangesInfo extends PO implements Serializable {

	/**
	 * A Long, not a long, so a missing key reads as null rather than 0.
	 */
	private Long ii;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
