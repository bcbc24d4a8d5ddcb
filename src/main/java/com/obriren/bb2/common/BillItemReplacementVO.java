/*
 * Carries one replacement entry for a bill item. It holds the bill's number and type, the
 * replacing part's number and type, an assembly sequence number and a ratio. Text fields start
 * empty and the ratio starts at zero. It declares no equals or hashCode of its own, so how it
 * behaves in the replacement sets of other classes depends on VO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A part that may replace a bill of material item, with its ratio.
 */
public class BillItemReplacementVO extends VO implements Serializable
{
	private String billNumber = "";
	private String billType = "";
	/**
	 * The ratio defaults to BigDecimal.ZERO, so an entry built without calling setRatio reports a
	 * zero ratio rather than null.
	 */
	private BigDecimal ratio = BigDecimal.ZERO;
	private String replacePartNumber = "";
	private String replacePartType = "";
	private String asmSequenceNo = "";

	public String getBillNumber()
	{
		return billNumber;
	}

	public void setBillNumber(String billNumber)
	{
		this.billNumber = billNumber;
	}

	public String getBillType()
	{
		return billType;
	}

	public void setBillType(String billType)
	{
		this.billType = billType;
	}

	public BigDecimal getRatio()
	{
		return ratio;
	}

	public void setRatio(BigDecimal ratio)
	{
		this.ratio = ratio;
	}

	public String getReplacePartNumber()
	{
		return replacePartNumber;
	}

	public void setReplacePartNumber(String replacePartNumber)
	{
		this.replacePartNumber = replacePartNumber;
	}

	public String getReplacePartType()
	{
		return replacePartType;
	}

	public void setReplacePartType(String replacePartType)
	{
		this.replacePartType = replacePartType;
	}

	public String getAsmSequenceNo()
	{
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo)
	{
		this.asmSequenceNo = asmSequenceNo;
	}
}
