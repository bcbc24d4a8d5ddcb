/*
 * Groups a BB2Part, its description, a total on-hand and a raw set of items. totOnhand is stored
 * as given and not summed from the items.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class InventoryCycleResult implements Serializable
{

	private String description = "";
	private BB2Part part;
	private BigDecimal totOnhand = BigDecimal.ZERO;
	/**
	 * Raw HashSet starting empty, so the element type is unchecked and duplicates are decided by
	 * each element's own equals. getItems returns this live set, so callers' additions land here
	 * directly.
	 */
	private Set items = new HashSet();

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getTotOnhand() {
		return totOnhand;
	}

	public void setTotOnhand(BigDecimal totOnhand) {
		this.totOnhand = totOnhand;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}
}
