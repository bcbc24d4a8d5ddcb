package com.obriren.bb2.common;

import java.io.Serializable;

public class SOShipperItemListResult implements Serializable
{
	private String shipperItemPk = "";

	public SOShipperItemListResult() {}

	public String getShipperItemPk() {
		return shipperItemPk;
	}

	public void setShipperItemPk(String shipperItemPk) {
		this.shipperItemPk = shipperItemPk;
	}
}
