package com.obriren.bb2.gui.base;

/**
 * Cell value showing one manufacturer's name and part number as "name,number", as a line of
 * MfgAndMpnCollection; without either nothing.
 */
public class MfgAndMpn {

	private String text = "";

	public MfgAndMpn(String mfg, String mpn) {
		// Both parts missing leaves the text "" instead of ",". A single missing part shows empty,
		// e.g. ("M1", null) gives "M1,".
		if ((mfg == null || mfg.length() == 0) && (mpn == null || mpn.length() == 0))
			return;
		text = (mfg == null ? "" : mfg) + "," + (mpn == null ? "" : mpn);
	}

	@Override
	public String toString() {
		return text;
	}
}
