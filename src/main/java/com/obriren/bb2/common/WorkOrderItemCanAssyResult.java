package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemCanAssyResult implements Serializable {

	private BigDecimal avialQty = BigDecimal.ZERO;
	private BigDecimal maxAssyQty = BigDecimal.ZERO;
	private BigDecimal asm = BigDecimal.ZERO;
	private String mfgStatus = "";
	private String partNumber = "";
	private String partType = "";
	private WorkOrderItemPK pk;
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal shortQty = BigDecimal.ZERO;

	public WorkOrderItemCanAssyResult() {}

	public BigDecimal getAvialQty() {
		return avialQty;
	}

	public void setAvialQty(BigDecimal avialQty) {
		this.avialQty = avialQty;
	}

	public BigDecimal getMaxAssyQty() {
		return maxAssyQty;
	}

	public void setMaxAssyQty(BigDecimal maxAssyQty) {
		this.maxAssyQty = maxAssyQty;
	}

	public BigDecimal getAsm() {
		return asm;
	}

	public void setAsm(BigDecimal asm) {
		this.asm = asm;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getShortQty() {
		return shortQty;
	}

	public void setShortQty(BigDecimal shortQty) {
		this.shortQty = shortQty;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("avialQty", avialQty)
			.append("maxAssyQty", maxAssyQty)
			.append("asm", asm)
			.toString();
	}
}
