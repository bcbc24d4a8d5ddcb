package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The AP prepay info, as the server works it out for the client.
 */
public class APPrepayInfoResult implements Serializable {

	private BigDecimal appiPrepayDue = BigDecimal.ZERO;
	/**
	 * pk has no default and is null until setPk, while appiPrepayDue starts at zero.
	 */
	private ApPrepayItemPK pk;

	public BigDecimal getAppiPrepayDue() {
		return appiPrepayDue;
	}

	public void setAppiPrepayDue(BigDecimal appiPrepayDue) {
		this.appiPrepayDue = appiPrepayDue;
	}

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}
}
