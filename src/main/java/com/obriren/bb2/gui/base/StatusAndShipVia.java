/*
 * Holds an order status and a shipping method, and renders both as a centred HTML label: first the
 * translated status, then the ship-via caption, then the raw ship-via value.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;

public class StatusAndShipVia {
	private String status;
	private String shipVia;
	
	public StatusAndShipVia(String status, String shipVia) {
		this.status = status;
		this.shipVia = shipVia;
	}
	
	public String getShipVia() {
		return shipVia;
	}
	
	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String toString() {
    	// Spaces and slashes are stripped to form the key, so a status "On Hold/Back" looks up
    	// "GeneralStatusComboBox.OnHoldBack". The status must not be null.
    	String t = new StringBuilder("GeneralStatusComboBox.").append(
    			status.replaceAll(" ", "").replaceAll("/", "")).toString();
    	return new StringBuilder("<html>")
    	    .append("<center>")
    	    .append(BB2Translator.getString(t)).append("<br>")
    	    .append(StringUtil.removeLastColon(SalesUtil
    	    		.getString("UWQuoteGeneralPane.ShipVia"))).append("<br>")
    	    .append(shipVia).toString();
	}
}
