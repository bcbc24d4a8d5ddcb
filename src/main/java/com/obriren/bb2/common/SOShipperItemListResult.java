package com.obriren.bb2.common;

import java.io.Serializable;

public class SOShipperItemListResult implements Serializable
{
	private ShipperItemPK shipperItemPk = new ShipperItemPK();

	public SOShipperItemListResult() {}

	public ShipperItemPK getShipperItemPk() {
		return shipperItemPk;
	}

	public void setShipperItemPk(ShipperItemPK shipperItemPk) {
		this.shipperItemPk = shipperItemPk;
	}
}
