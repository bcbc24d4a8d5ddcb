/*
 * Wraps a single PartPK as a result row, which PartMaterialBomListResult extends. With no equals
 * or hashCode, rows compare by identity; toString prints the key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartMaterialListResult implements Serializable
{
	private PartPK partPk;

	/** default constructor */
	public PartMaterialListResult() {}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partPk", partPk)
			.toString();
	}
}
