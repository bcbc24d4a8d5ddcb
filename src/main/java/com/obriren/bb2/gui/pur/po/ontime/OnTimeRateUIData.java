/*
 * Carries what the item-mode info pane displays: one overall rate result, the vendor address ID
 * and the date type behind it. PurchaseOrderHomePageDeliveryRatePane fills it through the setters
 * in getInfoPaneData.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.OntimeDeliveryRateResult;

public class OnTimeRateUIData {

	private OntimeDeliveryRateResult vo = null;
	private String addressID = null;
	
	private String dateType = null;
	
	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}
	
	public OntimeDeliveryRateResult getVo() {
		return vo;
	}

	public void setVo(OntimeDeliveryRateResult vo) {
		this.vo = vo;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
}
