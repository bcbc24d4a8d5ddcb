/*
 * Holds one open due purchase order line by number, with its ordered and received quantities, both
 * starting at BigDecimal.ZERO. Any remaining amount must be worked out by the caller, for example
 * 10 ordered less 4 received gives 6.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseOrderOpenDueListResult implements Serializable {

	private String poNumber = "";
	private BigDecimal poQty = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public BigDecimal getPoQty() {
		return poQty;
	}

	public void setPoQty(BigDecimal poQty) {
		this.poQty = poQty;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}
}
