/*
 * Wraps a single packing-box item key in a serializable bean; the key is null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PackingBoxItemListResult implements Serializable
{

	private PackingBoxItemPK packingBoxItemPk;

	public PackingBoxItemPK getPackingBoxItemPk() {
		return packingBoxItemPk;
	}

	public void setPackingBoxItemPk(PackingBoxItemPK packingBoxItemPk) {
		this.packingBoxItemPk = packingBoxItemPk;
	}
}
