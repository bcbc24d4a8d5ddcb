/*
 * Carries one part's key, text attributes and a raw set of items as a plain bean for a sales view
 * of a bill. The text fields start as "", while the key and the item set stay null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillSalesResult implements Serializable
{
	private String description = "";
	/**
	 * Raw Set with no element type; it is null until setItems is called, so callers must check
	 * before iterating.
	 */
	private Set items;
	private PartPK partPk;
	private String rev = "";
	private String unit = "";

	/** default constructor */
	public BillSalesResult() {}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Prints description, items, partPk and rev but not unit; printing items renders each element
	 * through the set's own toString.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("description", description)
			.append("items", items)
			.append("partPk", partPk)
			.append("rev", rev)
			.toString();
	}
}
