package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AccountsPayableItemManufacturerPK implements Serializable {

	private String apNumber = "";
	private Byte itemNumber;
	private String purchaseOrderItemNumber = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("apNumber", apNumber)
			.append("itemNumber", itemNumber)
			.append("purchaseOrderItemNumber", purchaseOrderItemNumber)
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableItemManufacturerPK))
			return false;
		AccountsPayableItemManufacturerPK castOther = (AccountsPayableItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(apNumber, castOther.apNumber)
			.append(itemNumber, castOther.itemNumber)
			.append(purchaseOrderItemNumber, castOther.purchaseOrderItemNumber)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(apNumber)
			.append(itemNumber)
			.append(purchaseOrderItemNumber)
			.toHashCode();
	}
}
