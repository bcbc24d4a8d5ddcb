package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Carries one part key with a quantity, a delivery date, a month count and a per-month quantity.
 * It has no equals or hashCode, so instances compare by identity.
 */
public class WorkSheetPartAgent implements Serializable {

	private PartPK partPk;
	private BigDecimal qty = BigDecimal.ZERO;
	private Date delivery;
	/**
	 * Unlike the two BigDecimal fields, which start at zero, months starts null.
	 */
	private Integer months;
	private BigDecimal qtyMonths = BigDecimal.ZERO;

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public Integer getMonths() {
		return months;
	}

	public void setMonths(Integer months) {
		this.months = months;
	}

	public BigDecimal getQtyMonths() {
		return qtyMonths;
	}

	public void setQtyMonths(BigDecimal qtyMonths) {
		this.qtyMonths = qtyMonths;
	}
}
