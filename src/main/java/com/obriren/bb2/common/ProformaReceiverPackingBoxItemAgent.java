/*
 * Bundles one packing-box item row with the purchase order item keys it relates to and two
 * existence flags, as a serializable bean with no logic of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.LinkedHashSet;

public class ProformaReceiverPackingBoxItemAgent implements Serializable
{

	private PrPackingBoxItemVO prPBItem;
	/**
	 * Starts null, so callers must set it before adding keys. Being a LinkedHashSet, it drops
	 * duplicate keys and keeps insertion order. partExist and vendPartExist default to false.
	 */
	private LinkedHashSet<PurchaseOrderItemPK> POItems;
	private boolean partExist;
	private boolean vendPartExist;
	private PackingBoxItemVO PBItem;

	public PrPackingBoxItemVO getPrPBItem() {
		return prPBItem;
	}

	public void setPrPBItem(PrPackingBoxItemVO prPBItem) {
		this.prPBItem = prPBItem;
	}

	public LinkedHashSet<PurchaseOrderItemPK> getPOItems() {
		return POItems;
	}

	public void setPOItems(LinkedHashSet<PurchaseOrderItemPK> POItems) {
		this.POItems = POItems;
	}

	public boolean isPartExist() {
		return partExist;
	}

	public void setPartExist(boolean partExist) {
		this.partExist = partExist;
	}

	public boolean isVendPartExist() {
		return vendPartExist;
	}

	public void setVendPartExist(boolean vendPartExist) {
		this.vendPartExist = vendPartExist;
	}

	public PackingBoxItemVO getPBItem() {
		return PBItem;
	}

	public void setPBItem(PackingBoxItemVO PBItem) {
		this.PBItem = PBItem;
	}
}
