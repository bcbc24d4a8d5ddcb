/*
 * Adds a bill item key and a part quantity to the fields inherited from ToolBasicInfo. The
 * quantity starts at zero and the key starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tool list item with the basic information of its tool.
 */
public class ToolListItemWithToolInfoResult extends ToolBasicInfo implements Serializable {

	private BillItemPK billItemPk;
	private BigDecimal partQuantity = BigDecimal.ZERO;

	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}
}
