/*
 * A plain result row holding a bill item key, the description, bill, drawing and hold strings, and
 * the quantity used. It defines no equals or hashCode, so instances compare by identity, and two
 * rows with the same key stay distinct in a set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One tool list item that uses a tool: the item key names the tool list (bill) and the item.
 */
public class ToolWhereUsedItemResult implements Serializable {

	private BillItemPK pk;
	private String description = "";
	private String bill = "";
	private String drawing = "";
	private String hold = "";
	/**
	 * Starts at BigDecimal.ZERO, so a row with no quantity set reads as zero rather than null.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}
}
