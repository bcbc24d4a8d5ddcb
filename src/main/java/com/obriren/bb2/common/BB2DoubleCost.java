/*
 * Carries a pair of BigDecimal amounts, an average and a standard one. Both start at zero.
 * Equality and hash code look only at the average amount, so two instances that differ only in
 * their standard amount count as equal.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class BB2DoubleCost implements java.io.Serializable
{
	public BB2DoubleCost()
	{
		
	}
	
	public BB2DoubleCost(BigDecimal avgAmount, BigDecimal stdAmount)
	{
		this.avgAmount=avgAmount;
		this.stdAmount=stdAmount;
	}

	public BigDecimal getAvgAmount() 
	{
		return avgAmount;
	}
	
	public void setAvgAmount(BigDecimal avgAmount)
	{
		this.avgAmount = avgAmount;
	}
	
	public BigDecimal getStdAmount() {
		return stdAmount;
	}
	
	public void setStdAmount(BigDecimal stdAmount) 
	{
		this.stdAmount = stdAmount;
	}

	private BigDecimal avgAmount = BigDecimal.ZERO;
	private BigDecimal stdAmount = BigDecimal.ZERO;

	public boolean equals(Object other)
	{
		if (!(other instanceof BB2DoubleCost))
		{
			return false;
		}
		BB2DoubleCost castOther = (BB2DoubleCost) other;
		// BigDecimal.equals also compares scale, so an average of 1.0 does not equal one of 1.00.
		// hashCode below uses the same single field, which keeps equal objects hashing alike.
		return new EqualsBuilder().append(this.getAvgAmount(),castOther.getAvgAmount()).isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder().append(this.getAvgAmount()).toHashCode();
	}

}
