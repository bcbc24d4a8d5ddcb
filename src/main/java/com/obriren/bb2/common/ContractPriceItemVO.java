/*
 * Holds one contract price line: a key object, contract name, list price, discount and comments,
 * plus bb2 list, average and standard costs, a description and a manufacturer part number.
 * Identity rests on the key alone, because equals, hashCode, toString and uniqueStr read only pk.
 * Two items with the same key but different prices are therefore equal and fall in the same hash
 * bucket. Every non-key field starts as an empty string or BigDecimal.ZERO, so a fresh instance
 * reads as blank or zero rather than null, while pk stays null until setPk is called.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPriceItemVO extends VO implements java.io.Serializable {
	/**
	 * Sort keys naming the properties to order by; the key sort reaches through pk to its nested
	 * contractNumber.
	 */
	public final static String ORDER_BY_PK = "pk.contractNumber";
	public final static String ORDER_BY_CONTRACTNAME = "contractName";
	public final static String ORDER_BY_LISTPRICE = "listPrice";
	public final static String ORDER_BY_DISCOUNT = "discount";
	public final static String ORDER_BY_COMMENTS = "comments";
	
	/**
	 * The only field used for equality, hashing and uniqueStr; two items that both have a null key
	 * compare equal, because EqualsBuilder treats two nulls as equal.
	 */
	private ContractPriceItemPK pk;
	private String contractName= "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private String comments= "";
	private BigDecimal bb2ListPrice = BigDecimal.ZERO;
	private BigDecimal bb2AvgCost = BigDecimal.ZERO;
	private BigDecimal bb2StdCost = BigDecimal.ZERO;
	private String description = "";
	private String mfgPartNumber = "";
		
	public ContractPriceItemPK getPk() {
		return this.pk;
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

	/**
	 * @return the bb2ListPrice
	 */
	public BigDecimal getBb2ListPrice() {
		return bb2ListPrice;
	}

	/**
	 * @return the bb2AvgCost
	 */
	public BigDecimal getBb2AvgCost() {
		return bb2AvgCost;
	}

	/**
	 * @return the bb2StdCost
	 */
	public BigDecimal getBb2StdCost() {
		return bb2StdCost;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @param bb2ListPrice the bb2ListPrice to set
	 */
	public void setBb2ListPrice(BigDecimal bb2ListPrice) {
		this.bb2ListPrice = bb2ListPrice;
	}

	/**
	 * @param bb2AvgCost the bb2AvgCost to set
	 */
	public void setBb2AvgCost(BigDecimal bb2AvgCost) {
		this.bb2AvgCost = bb2AvgCost;
	}

	/**
	 * @param bb2StdCost the bb2StdCost to set
	 */
	public void setBb2StdCost(BigDecimal bb2StdCost) {
		this.bb2StdCost = bb2StdCost;
	}

	
	public String toString() {
			return new ToStringBuilder(this)
					.append("pk", getPk())
					.toString();
					
   }

	
	
	/**
	 * Same instance returns true at once. Null or any other type fails the instanceof test and
	 * returns false. Otherwise the two pk values are compared with their own equals.
	 */
	public boolean equals(Object other) {
	    if (this == other) return true;
	    if (!(other instanceof ContractPriceItemVO)) return false;
	    ContractPriceItemVO castOther = (ContractPriceItemVO) other;
	    
	    
	    return new EqualsBuilder()
	           .append(this.getPk(), castOther.getPk())
	           .isEquals();
	}

	/**
	 * Built from pk alone so it stays consistent with equals; if pk changes while the item is held
	 * in a hash set or map, the item can no longer be found under its new hash.
	 */
	public int hashCode() {
        return new HashCodeBuilder()
               .append(getPk())
               .toHashCode()
               ;
	}
	
	/**
	 * Class name, then '#', then the key's string form; with a null key the text ends in "#null".
	 */
	public String uniqueStr() {
	       return this.getClass().getName() + "#" + getPk();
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

	
}
