/*
 * Records one cart line: an int identifer, the user's email, a part number and type, a quantity
 * and a last-change date. It does not override equals or hashCode, so two carts are equal only
 * when they are the same object.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SGQuoteCart extends PO implements Serializable
{
	/**
	 * A primitive int, so it reads 0 until setIdentifer is called.
	 */
	private int identifer;
	private Date lastChangeDate;
	private String userEmail = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Starts at BigDecimal.ZERO, but setQty stores any value, including null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	/** default constructor */
	public SGQuoteCart() {}

	public int getIdentifer() {
		return identifer;
	}

	public void setIdentifer(int identifer) {
		this.identifer = identifer;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	/**
	 * Leaves partType and qty out of the output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("identifer", identifer)
			.append("lastChangeDate", lastChangeDate)
			.append("userEmail", userEmail)
			.append("partNumber", partNumber)
			.toString();
	}
}
