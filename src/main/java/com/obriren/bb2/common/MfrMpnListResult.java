/*
 * Pairs a manufacturer name with an mpn value as a serializable result row.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class MfrMpnListResult implements Serializable
{

	private String mpn = "";
	private String mfrName = "";

	public MfrMpnListResult() {
	}

	/**
	 * Takes the name first, though mpn is declared first.
	 */
	public MfrMpnListResult(String mfrName, String mpn) {
		this.mfrName = mfrName;
		this.mpn = mpn;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getMfrName() {
		return mfrName;
	}

	public void setMfrName(String mfrName) {
		this.mfrName = mfrName;
	}
}
