package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Rate of each currency for one month (mothedParm), rebuilt on demand.
 * Equality is identity: the key is generated on insert.
 */
public class TempCurrencyExchange extends PO implements Serializable {

	/**
	 * Null until insert. This class overrides neither equals nor hashCode.
	 */
	private Long ii;
	private String currency = "";
	/**
	 * Starts at zero, so dividing by a rate that was never set throws ArithmeticException.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String mothedParm = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getMothedParm() {
		return mothedParm;
	}

	public void setMothedParm(String mothedParm) {
		this.mothedParm = mothedParm;
	}
}
