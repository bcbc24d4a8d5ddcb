/*
 * Holds a part's planning flags, keyed by pk: the make-or-buy value and four string flags about
 * floor stock, exclusion from planning, issuing to work orders and keeping stock. Unlike the other
 * value objects beside it, every field here starts null, including the flags. Identity, hashing
 * and printing depend on pk alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartMRPVO extends VO implements Serializable
{

    /**
     * The only field read by equals, hashCode and toString; the flag fields never affect identity.
     */
    private PartPK pk;

    // MAKE/BUY, value Make,Purchase...
    private String makeBuy;

    /**part used in the floor stock.*/
    private String floorStock;

    /** do not include in MRP calculations*/
    private String doNotUseInMrp;

    /** do not issue this item to work orders*/
    private String doNotIssueToWo;

    /** do not keep this item in inventory*/
    private String doNotKeepInInventory;

    public PartPK getPk()
    {
        return pk;
    }

    public void setPk(
            final PartPK pk)
    {
        this.pk = pk;
    }

    public String getMakeBuy()
    {
        return makeBuy;
    }

    public void setMakeBuy(
            final String makeBuy)
    {
        this.makeBuy = makeBuy;
    }

    public String getFloorStock()
    {
        return floorStock;
    }

    public void setFloorStock(
            final String floorStock)
    {
        this.floorStock = floorStock;
    }

    public String getDoNotUseInMrp()
    {
        return doNotUseInMrp;
    }

    public void setDoNotUseInMrp(
            final String doNotUseInMrp)
    {
        this.doNotUseInMrp = doNotUseInMrp;
    }

    public String getDoNotIssueToWo()
    {
        return doNotIssueToWo;
    }

    public void setDoNotIssueToWo(
            final String doNotIssueToWo)
    {
        this.doNotIssueToWo = doNotIssueToWo;
    }

    public String getDoNotKeepInInventory()
    {
        return doNotKeepInInventory;
    }

    public void setDoNotKeepInInventory(
            final String doNotKeepInInventory)
    {
        this.doNotKeepInInventory = doNotKeepInInventory;
    }

    public String toString()
    {
        return new ToStringBuilder(this).
                append("pk", getPk()).
                toString();
    }

    public boolean equals(
            final Object other)
    {
        // Returns true at once for the same reference, which also makes an object with a null pk
        // equal to itself before any field comparison.
        if ( (this == other))
        {
            return true;
        }
        if ( !(other instanceof PartMRPVO))
        {
            return false;
        }
        final PartMRPVO castOther = (PartMRPVO) other;
        // Falls through to a pk comparison in which two null pk count as equal, so distinct
        // objects with no pk set are equal to each other.
        return new EqualsBuilder().
                append(getPk(), castOther.getPk()).
                isEquals();
    }

    public int hashCode()
    {
        // Hashes pk alone, matching equals, so objects with equal pk, including both null, always
        // share a hash code.
        return new HashCodeBuilder().
                append(getPk()).
                toHashCode();
    }
}
