package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A part's basic information with its list price and the list price it is to be given.
 */
public class PartBasicInfoWithNewListPrice extends PartBasicInfo implements Serializable
{
	/**
	 * Both prices start at zero. Like the rest of this class's fields, they play no part in equals
	 * or hashCode, which stay keyed on partPk.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal newListPrice = BigDecimal.ZERO;

	/** default constructor */
	public PartBasicInfoWithNewListPrice() {}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getNewListPrice() {
		return newListPrice;
	}

	public void setNewListPrice(BigDecimal newListPrice) {
		this.newListPrice = newListPrice;
	}

	/**
	 * Prints only the two prices, not the part key.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("listPrice", listPrice)
			.append("newListPrice", newListPrice)
			.toString();
	}
}
