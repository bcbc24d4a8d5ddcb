/*
 * Bundles what a chart tab is given: the date-keyed rate map, the customer or vendor address
 * details, and the date type of the query, which is null for work orders. The constructor stores
 * the references it receives, and the setters replace them.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.OntimeDeliveryRateResult;

import java.util.Date;
import java.util.LinkedHashMap;

public class OnTimeRateChartData {
	
	/**
	 * A LinkedHashMap keeps its keys in insertion order, so the dates stay in the order in which
	 * the server result was filled.
	 */
	private LinkedHashMap<Date, OntimeDeliveryRateResult> vo = null;
	private CustomerVendorAddressInfoVO vendorAddressInfo = null;
	private String dateType = null;
	
	public OnTimeRateChartData(LinkedHashMap<Date, OntimeDeliveryRateResult> vo, CustomerVendorAddressInfoVO vendorAddressInfo,String dateType) {
		this.vo = vo;
		this.vendorAddressInfo = vendorAddressInfo;
		this.dateType = dateType;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorActyInfo) {
		this.vendorAddressInfo = vendorActyInfo;
	}

	public LinkedHashMap<Date, OntimeDeliveryRateResult> getVo() {
		return vo;
	}

	public void setVo(LinkedHashMap<Date, OntimeDeliveryRateResult> vo) {
		this.vo = vo;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
}
