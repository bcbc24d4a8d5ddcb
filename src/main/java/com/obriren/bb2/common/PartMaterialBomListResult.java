package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartMaterialBomListResult implements Serializable
{
	private Set items;
	private PartPK partPk;

	/** default constructor */
	public PartMaterialBomListResult() {}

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

	public String toString() {
		return new ToStringBuilder(this)
			.append("items", items)
			.append("partPk", partPk)
			.toString();
	}
}
