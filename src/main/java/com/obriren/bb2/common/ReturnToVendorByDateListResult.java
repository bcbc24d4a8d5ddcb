/*
 * Wraps a single ReturnToVendorItemPK as a serializable result; it defines no equals, so instances
 * compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class ReturnToVendorByDateListResult implements Serializable {

	private ReturnToVendorItemPK rtvItemPk;

	public ReturnToVendorItemPK getRtvItemPk() {
		return rtvItemPk;
	}

	public void setRtvItemPk(ReturnToVendorItemPK rtvItemPk) {
		this.rtvItemPk = rtvItemPk;
	}
}
