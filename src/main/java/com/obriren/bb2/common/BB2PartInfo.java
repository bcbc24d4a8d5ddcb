/*
 * Adds to BB2PartBasicInfo the drawing, BOM, hold and revision strings, the stock quantities (on
 * hand, on order, on demand, plus inWip, inSip and inSit), the min and max levels, yearly and
 * quarterly usage, and lead time. Every field is set through its own setter, and the class derives
 * nothing from them. Serialization goes through the private readObject and writeObject hooks, both
 * of which use the default mechanism.
 */
package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Part information with stock quantities and usage.
 * 
 */
public class BB2PartInfo extends BB2PartBasicInfo implements Serializable
{
	public String getDwg() 
	{
		return dwg;
	}
	public String getBom() 
	{
		return bom;
	}
	public String getHold() 
	{
		return hold;
	}
	public String getRev() 
	{
		return rev;
	}
	public BigDecimal getOnhand() {
		return onhand;
	}
	public BigDecimal getOnorder() {
		return onorder;
	}
	public BigDecimal getOndemand() {
		return ondemand;
	}
	
	
	public BigDecimal getInWip()
    {
        return inWip;
    }

    public BigDecimal getInSip()
    {
        return inSip;
    }

    public BigDecimal getInSit()
    {
        return inSit;
    }

    public BigDecimal getMinQty() 
	{
		return minQty;
	}
	
	public BigDecimal getMaxQty() 
	{
		return maxQty;
	}

	public BigDecimal getYrUsage() 
	{
		return yrUsage;
	}
	public BigDecimal getQtrUsage() 
	{
		return qtrUsage;
	}
	public BigDecimal getLeadtime() 
	{
		return leadtime;
	}
	
	public void setDwg(String dwg) 
	{
		this.dwg = dwg;
	}
	public void setBom(String bom)
	{
		this.bom = bom;
	}
	public void setHold(String hold) 
	{
		this.hold = hold;
	}
	public void setRev(String rev) 
	{
		this.rev = rev;
	}
	public void setOnhand(BigDecimal onhand) 
	{
		this.onhand = onhand;
	}
	public void setOnorder(BigDecimal onorder) 
	{
		this.onorder = onorder;
	}
	public void setOndemand(BigDecimal ondemand) 
	{
		this.ondemand = ondemand;
	}
	
	public void setInWip(BigDecimal inWip)
    {
        this.inWip = inWip;
    }

    public void setInSip(BigDecimal inSip)
    {
        this.inSip = inSip;
    }

    public void setInSit(BigDecimal inSit)
    {
        this.inSit = inSit;
    }

    /**
     * No check ties minQty to maxQty, so a minimum above the maximum is stored as it is.
     */
    public void setMinQty(BigDecimal minQty)
	{
		this.minQty = minQty;
	}
	public void setMaxQty(BigDecimal maxQty) 
	{
		this.maxQty = maxQty;
	}

	public void setYrUsage(BigDecimal yrUsage) 
	{
		this.yrUsage = yrUsage;
	}
	public void setQtrUsage(BigDecimal qtrUsage) 
	{
		this.qtrUsage = qtrUsage;
	}
	public void setLeadtime(BigDecimal leadtime) 
	{
		this.leadtime = leadtime;
	}

	/**
	 * Unlike the result classes, every field here starts as null. A part whose quantities were
	 * never set returns null from each getter, so callers must check before arithmetic or
	 * comparison.
	 */
	private String dwg; 
	private String bom; 
	private String hold;	
	private String rev;	
	/**
	 * Each quantity is stored separately. For example, nothing here computes onhand + onorder −
	 * ondemand, so any such figure is the caller's to work out.
	 */
	private BigDecimal onhand;	
	private BigDecimal onorder; 	
	private BigDecimal ondemand;
	private BigDecimal inWip;
	private BigDecimal inSip;
	private BigDecimal inSit;
	private BigDecimal minQty;
	private BigDecimal maxQty;
	private BigDecimal yrUsage; 
	private BigDecimal qtrUsage;
	private BigDecimal leadtime;
	
	/**
	 * Reads the fields with the standard mechanism only. Null values come back as null, with no
	 * defaults filled in.
	 */
	private void readObject(ObjectInputStream ois) throws IOException,ClassNotFoundException
	{
	    ois.defaultReadObject();
	}
	   
    /**
     * Writes the fields with the standard mechanism only. The stream form matches what default
     * serialization would produce for these fields.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        oos.defaultWriteObject();
    }
}
