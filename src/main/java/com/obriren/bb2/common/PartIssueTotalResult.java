/*
 * Carries four summary figures about issued parts: an item count, an issued total and two cost
 * totals. The no-argument constructor sets all four to zero, so a result whose setters are never
 * called still reports 0 rather than null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartIssueTotalResult implements Serializable
{
    private Integer numOfItems;
    
    private BigDecimal totIssued;
    
    private BigDecimal totIssuedAvgCost;

    private BigDecimal totIssuedStdCost;

    /**
     * Zeroes the fields so callers can add to or read them without a null check; a setter called
     * later with null still stores null.
     */
    public PartIssueTotalResult()
    {
        numOfItems = 0;
        totIssued = BigDecimal.ZERO;
        totIssuedAvgCost = BigDecimal.ZERO;
        totIssuedStdCost = BigDecimal.ZERO;
    }
    
    public void setNumOfItems(
            Integer numOfItems)
    {
        this.numOfItems = numOfItems;
    }

    public void setTotIssued(
            BigDecimal totIssued)
    {
        this.totIssued = totIssued;
    }

    public void setTotIssuedAvgCost(
            BigDecimal totIssuedAvgCost)
    {
        this.totIssuedAvgCost = totIssuedAvgCost;
    }

    public Integer getNumOfItems()
    {
        return numOfItems;
    }

    public BigDecimal getTotIssued()
    {
        return totIssued;
    }

    public BigDecimal getTotIssuedAvgCost()
    {
        return totIssuedAvgCost;
    }

    public BigDecimal getTotIssuedStdCost()
    {
        return totIssuedStdCost;
    }

    public void setTotIssuedStdCost(
            BigDecimal totIssuedStdCost)
    {
        this.totIssuedStdCost = totIssuedStdCost;
    }
    
}
