package com.obriren.bb2.common;

import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A BOM row of the materials by BOM list (MaterialBomListUI): the BOM's own part, whose material the
 * list's view, edit and delete actions take as they do a material row's, with the material rows of
 * its items.
 */
public class PartMaterialBomListResult extends PartMaterialListResult
{
	/**
	 * Raw set, null until set. toString prints the whole set, so every item row appears in it.
	 */
	private Set items;

	/** default constructor */
	public PartMaterialBomListResult() {}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("items", items)
			.append("partPk", getPartPk())
			.toString();
	}
}
