package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A quantity together with its money value. A new one holds zero of both.
 */
public class QtyAndMoney implements Serializable {

	/**
	 * The fixed id keeps serialized instances readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private BigDecimal qty = BigDecimal.ZERO;
	private Money money = new Money();

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Money getMoney() {
		return money;
	}

	public void setMoney(Money money) {
		this.money = money;
	}
}
