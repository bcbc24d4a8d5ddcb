package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A tool list with the basic information of the tool that owns it.
 */
public class ToolListWithToolInfoResult extends ToolBasicInfo implements Serializable {

	/**
	 * Null until set; nothing here fills it from the inherited tool fields.
	 */
	private BillPK billPk;

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}
}
