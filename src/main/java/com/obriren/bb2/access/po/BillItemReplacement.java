/*
 * Carries one replacement entry: a replacement part number and type, a BigDecimal ratio starting
 * at zero, and the bill number, bill type and asmSequenceNo it belongs to, all as plain properties
 * with no checks. The class declares no equals or hashCode, so both are inherited from PO. Its
 * toString shows asmSequenceNo, ratio and the two replacement part fields, but not billNumber or
 * billType.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemReplacement extends PO implements Serializable
{
	private String asmSequenceNo = "";
	/**
	 * Defaults to zero rather than null, so a new entry can take part in BigDecimal arithmetic
	 * before setRatio is called.
	 */
	private BigDecimal ratio = BigDecimal.ZERO;
	private String replacePartNumber = "";
	private String replacePartType = "";
	private String billNumber = "";
	private String billType = "";

	/** default constructor */
	public BillItemReplacement() {}

	public String getAsmSequenceNo() {
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo) {
		this.asmSequenceNo = asmSequenceNo;
	}

	public BigDecimal getRatio() {
		return ratio;
	}

	public void setRatio(BigDecimal ratio) {
		this.ratio = ratio;
	}

	public String getReplacePartNumber() {
		return replacePartNumber;
	}

	public void setReplacePartNumber(String replacePartNumber) {
		this.replacePartNumber = replacePartNumber;
	}

	public String getReplacePartType() {
		return replacePartType;
	}

	public void setReplacePartType(String replacePartType) {
		this.replacePartType = replacePartType;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("asmSequenceNo", asmSequenceNo)
			.append("ratio", ratio)
			.append("replacePartNumber", replacePartNumber)
			.append("replacePartType", replacePartType)
			.toString();
	}
}
