/*
 * Serializable bean for an RTV request: a value string, a byVendor flag and the purchase order
 * item keys it covers.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddRTVAgent implements Serializable {

	private String value = "";
	private boolean byVendor;
	/**
	 * Begins empty and is returned by reference, so callers may add keys directly without calling
	 * the setter.
	 */
	private List<PurchaseOrderItemPK> poItemPk = new ArrayList<PurchaseOrderItemPK>();

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isByVendor() {
		return byVendor;
	}

	public void setByVendor(boolean byVendor) {
		this.byVendor = byVendor;
	}

	public List<PurchaseOrderItemPK> getPoItemPk() {
		return poItemPk;
	}

	public void setPoItemPk(List<PurchaseOrderItemPK> poItemPk) {
		this.poItemPk = poItemPk;
	}
}
