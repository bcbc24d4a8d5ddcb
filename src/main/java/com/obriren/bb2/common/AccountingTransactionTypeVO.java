/*
 * Pairs a transaction type code with its description and makes the type the whole of its identity
 * for equals, hashCode, toString and uniqueStr.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A GL transaction type and its description; identity is the type.
 */
public class AccountingTransactionTypeVO extends VO implements Serializable
{
	private String transactionType = "";
	private String description = "";

	public String getTransactionType()
	{
		return transactionType;
	}

	public void setTransactionType(String transactionType)
	{
		this.transactionType = transactionType;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String uniqueStr()
	{
		// For a type of JE this gives the full class name, a hash sign and JE, so equal key values
		// in different classes still yield different strings.
		return getClass().getName() + "#" + getTransactionType();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("transactionType", getTransactionType())
			.toString();
	}

	public boolean equals(Object other)
	{
		// The instanceof test also returns false for null. Description is ignored, so two types
		// with the same code and different descriptions are equal.
		if ( !(other instanceof AccountingTransactionTypeVO) ) return false;
		AccountingTransactionTypeVO castOther = (AccountingTransactionTypeVO) other;
		return new EqualsBuilder()
			.append(this.getTransactionType(), castOther.getTransactionType())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getTransactionType())
			.toHashCode();
	}
}
