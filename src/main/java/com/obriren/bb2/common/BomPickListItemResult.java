/*
 * Holds one requested line of a pick list: the part key, the requested quantity and two text
 * fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class BomPickListItemResult implements Serializable
{

	/**
	 * Defaults to BigDecimal.ZERO, so an unset request reads as zero, not null.
	 */
	private BigDecimal qtyRequested = BigDecimal.ZERO;
	private String bom = "";
	/**
	 * Null until set; getPartPk can return null.
	 */
	private PartPK partPk;
	private String partFrom = "";

	public BigDecimal getQtyRequested() {
		return qtyRequested;
	}

	public void setQtyRequested(BigDecimal qtyRequested) {
		this.qtyRequested = qtyRequested;
	}

	public String getBom() {
		return bom;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
}
