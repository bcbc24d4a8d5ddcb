/*
 * Holds one priced line of a contract: list price, discount, comments, the bb2ListPrice,
 * bb2AvgCost and bb2StdCost values, description, manufacturer part number and the contract name.
 * Identity comes only from pk, which equals, hashCode and toString read; none of the price or cost
 * values take part.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.ContractPriceItemPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPriceItem extends PO implements Serializable
{
	private ContractPriceItemPK pk;
	private String contractName = "";
	/**
	 * Every BigDecimal field starts at BigDecimal.ZERO rather than null, so arithmetic on a new
	 * item works until a setter stores null.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	/**
	 * No range or unit is enforced here; the value is stored exactly as given.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private String comments = "";
	private BigDecimal bb2ListPrice = BigDecimal.ZERO;
	private BigDecimal bb2AvgCost = BigDecimal.ZERO;
	private BigDecimal bb2StdCost = BigDecimal.ZERO;
	private String description = "";
	private String mfgPartNumber = "";

	public ContractPriceItem() {}

	public ContractPriceItemPK getPk() {
		return pk;
	}

	public void setPk(ContractPriceItemPK pk) {
		this.pk = pk;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	/**
	 * The caller's BigDecimal is kept with no rounding or scale change; two items with the same pk
	 * but list prices 10 and 12 still compare equal, because equals reads only pk.
	 */
	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getBb2ListPrice() {
		return bb2ListPrice;
	}

	public void setBb2ListPrice(BigDecimal bb2ListPrice) {
		this.bb2ListPrice = bb2ListPrice;
	}

	public BigDecimal getBb2AvgCost() {
		return bb2AvgCost;
	}

	public void setBb2AvgCost(BigDecimal bb2AvgCost) {
		this.bb2AvgCost = bb2AvgCost;
	}

	public BigDecimal getBb2StdCost() {
		return bb2StdCost;
	}

	public void setBb2StdCost(BigDecimal bb2StdCost) {
		this.bb2StdCost = bb2StdCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMfgPartNumber() {
		return mfgPartNumber;
	}

	public void setMfgPartNumber(String mfgPartNumber) {
		this.mfgPartNumber = mfgPartNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		// null fails the instanceof test and returns false, while a null pk on both sides counts
		// as equal.
		if ( !(other instanceof ContractPriceItem) ) return false;
		ContractPriceItem castOther = (ContractPriceItem) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
