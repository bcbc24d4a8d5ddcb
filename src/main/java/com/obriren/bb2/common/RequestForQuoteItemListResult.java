/*
 * Serializable list row that carries only the composite key of one request-for-quote item, which
 * stays null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class RequestForQuoteItemListResult implements Serializable {

	private RequestForQuoteItemPK rfqItemPk;

	public RequestForQuoteItemPK getRfqItemPk() {
		return rfqItemPk;
	}

	public void setRfqItemPk(RequestForQuoteItemPK rfqItemPk) {
		this.rfqItemPk = rfqItemPk;
	}
}
