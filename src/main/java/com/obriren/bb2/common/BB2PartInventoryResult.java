/*
 * Reports a part's inventory position: the on-hand quantity, the on-order, on-demand,
 * work-in-process, ship-in-process and ship-in-transaction quantities, and an average cost. The
 * part can be given at construction or set later. The class only holds values and computes
 * nothing.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

public class BB2PartInventoryResult implements java.io.Serializable
{

	/**
	 * Leaves part null. Code that reads getPart() must allow for that until setPart is called.
	 */
	public BB2PartInventoryResult() 
	{
		
	}

	/**
	 * Keeps the given part by reference.
	 */
	public BB2PartInventoryResult(BB2Part part) 
	{
		this.part = part;
	}
	
	public BigDecimal getOnDemandQty() 
	{
		return onDemandQty;
	}
	public void setOnDemandQty(BigDecimal onDemandQty) 
	{
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnhand() 
	{
		return onhand;
	}
	public void setOnhand(BigDecimal onhand) 
	{
		this.onhand = onhand;
	}

	public BigDecimal getOnOrderQty() 
	{
		return onOrderQty;
	}
	public void setOnOrderQty(BigDecimal onOrderQty) 
	{
		this.onOrderQty = onOrderQty;
	}

	
	public BB2Part getPart() 
	{
		return part;
	}
	public void setPart(BB2Part part) 
	{
		this.part = part;
	}

    public BigDecimal getShipInProcessQty()
    {
        return shipInProcessQty;
    }

    public void setShipInProcessQty(BigDecimal shipInProcessQty)
    {
        this.shipInProcessQty = shipInProcessQty;
    }

    public BigDecimal getShipInTransactionQty()
    {
        return shipInTransactionQty;
    }

    public void setShipInTransactionQty(BigDecimal shipInTransactionQty)
    {
        this.shipInTransactionQty = shipInTransactionQty;
    }

    public BigDecimal getWorkInProcessQty()
    {
        return workInProcessQty;
    }

    public void setWorkInProcessQty(BigDecimal workInProcessQty)
    {
        this.workInProcessQty = workInProcessQty;
    }

    public BigDecimal getAvgcost()
    {
        return avgcost;
    }

    public void setAvgcost(BigDecimal avgcost)
    {
        this.avgcost = avgcost;
    }

    /**
     * Every field starts as null, unlike BB2PartByDateResult, whose figures start at zero. An
     * unset quantity therefore reads as null, not 0.
     */
    private BB2Part part;
	private BigDecimal onhand;
	private BigDecimal onOrderQty;
	private BigDecimal onDemandQty;
	private BigDecimal workInProcessQty;
	private BigDecimal shipInProcessQty;
	private BigDecimal shipInTransactionQty;
	/**
	 * This is a single BigDecimal. It is not paired with a standard cost as in BB2DoubleCost, and
	 * it carries no currency of its own.
	 */
	private BigDecimal avgcost;
}
