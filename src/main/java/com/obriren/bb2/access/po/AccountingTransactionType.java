/*
 * Holds one accounting transaction type as a code and a description, both defaulting to empty
 * strings, with identity taken from the code alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * An accounting transaction type: the code of a kind of general ledger entry and its description.
 */
public class AccountingTransactionType extends PO implements Serializable {

	private String transactionType = "";
	private String description = "";

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Compares transactionType only, case-sensitively via String.equals, so two types with the
	 * same code but different descriptions are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountingTransactionType))
			return false;
		AccountingTransactionType castOther = (AccountingTransactionType) other;
		return new EqualsBuilder()
			.append(getTransactionType(), castOther.getTransactionType())
			.isEquals();
	}

	/**
	 * Hashes transactionType only to stay consistent with equals; the default "" hashes to 17*37 +
	 * 0 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getTransactionType())
			.toHashCode();
	}
}
