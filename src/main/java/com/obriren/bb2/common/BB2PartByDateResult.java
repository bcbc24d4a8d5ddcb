/*
 * Holds a part's stock figures before and after a period: old and new on-hand quantity and total
 * cost, plus issued and received quantities and costs, with currency and unit labels. The class
 * computes and checks nothing itself. Each figure is set separately by callers.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

public class BB2PartByDateResult implements java.io.Serializable
{
	public BB2Part getPart() 
	{
		return part;
	}

	public void setPart(BB2Part part) 
	{
		this.part = part;
	}
	
	
	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public BigDecimal getOldOnhand() {
		return oldOnhand;
	}

	public void setOldOnhand(BigDecimal oldOnhand) {
		this.oldOnhand = oldOnhand;
	}

	public BigDecimal getTotalIssuedQty() {
		return totalIssuedQty;
	}

	public void setTotalIssuedQty(BigDecimal totalIssuedQty) {
		this.totalIssuedQty = totalIssuedQty;
	}

	public BigDecimal getTotalReceiveQty() {
		return totalReceiveQty;
	}

	public void setTotalReceiveQty(BigDecimal totalReceiveQty) {
		this.totalReceiveQty = totalReceiveQty;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

    public BigDecimal getNewTotalCost()
    {
        return newTotalCost;
    }

    public void setNewTotalCost(BigDecimal newTotalCost)
    {
        this.newTotalCost = newTotalCost;
    }

    public BigDecimal getOldTotalCost()
    {
        return oldTotalCost;
    }

    public void setOldTotalCost(BigDecimal oldTotalCost)
    {
        this.oldTotalCost = oldTotalCost;
    }

    public BigDecimal getTotalIssuedCost()
    {
        return totalIssuedCost;
    }

    public void setTotalIssuedCost(BigDecimal totalIssuedCost)
    {
        this.totalIssuedCost = totalIssuedCost;
    }

    public BigDecimal getTotalReceivedCost()
    {
        return totalReceivedCost;
    }

    public void setTotalReceivedCost(BigDecimal totalReceivedCost)
    {
        this.totalReceivedCost = totalReceivedCost;
    }

    /**
     * Stays null until setPart is called, because the class has no constructor that takes a part.
     */
    private BB2Part part = null;
	
	/**
	 * The new figures start at zero rather than null, so a caller can add to them without a null
	 * check.
	 */
	private BigDecimal newOnhand = BigDecimal.ZERO;
	private BigDecimal newTotalCost = BigDecimal.ZERO;
	private BigDecimal totalIssuedQty = BigDecimal.ZERO;
	private BigDecimal totalReceiveQty = BigDecimal.ZERO;
	
	/**
	 * The old figures also start at zero. The class does not tie them to the new figures, so
	 * something like newOnhand = oldOnhand + received − issued holds only if the caller keeps it.
	 */
	private BigDecimal oldOnhand = BigDecimal.ZERO;
	private BigDecimal oldTotalCost = BigDecimal.ZERO;
	private BigDecimal totalIssuedCost = BigDecimal.ZERO;
	private BigDecimal totalReceivedCost = BigDecimal.ZERO;
	
	/**
	 * Both labels start empty and are not checked against any list of values.
	 */
	private String currency = "";
	private String unit = "";
	
}
