/*
 * Composite key built from a receiver number, a purchase order item number and a Byte ii. equals,
 * hashCode and toString all use these three fields in the same order, so two keys match only when
 * all three match, and nulls match each other through EqualsBuilder. The setters make the key
 * mutable.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReceiverItemManufacturerPK implements Serializable {
	private String receiverNumber;
	private String purchaseOrderItemNumber;
	/**
	 * A Byte, so it can be null and holds only -128 to 127.
	 */
	private Byte ii;

	/** default constructor
     */
    public ReceiverItemManufacturerPK() {
    }
    
    /** full constructor
     */
    public ReceiverItemManufacturerPK(String receiverNumber, String purchaseOrderItemNumber, Byte ii) {
        // Stores the arguments as given, with no null checks.
        this.receiverNumber = receiverNumber;
        this.purchaseOrderItemNumber = purchaseOrderItemNumber;        
        this.ii = ii;        
    }

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}
	
	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}
	
	/**
	 * Overridden method to displays a normalized view of this object.
	 */
	public String toString() {
		// Prints all three key fields for logs.
		return new ToStringBuilder(this).append("receiverNumber",
				this.getReceiverNumber()).append("purchaseOrderItemNumber",
				this.getPurchaseOrderItemNumber()).append("ii",
				this.getIi())
				.toString();
	}

	/**
	 * Overridden method to allow for comparisons of this object to others of
	 * it's kind.
	 */
	public boolean equals(Object other) {
		
		// instanceof rejects null and other types but accepts subclasses.
		if (!(other instanceof ReceiverItemManufacturerPK))
			return false;

		ReceiverItemManufacturerPK castOther = (ReceiverItemManufacturerPK) other;

		return new EqualsBuilder().append(this.getReceiverNumber(),
				castOther.getReceiverNumber()).append(
						this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber()).append(
								this.getIi(), castOther.getIi()) 
				.isEquals();
	}

	/**
	 * Overridden method to provide a hash code for this object.
	 */
	public int hashCode() {
		// Must list the same fields as equals. Changing any field while the key sits in a hash
		// collection makes it unfindable there.
		return new HashCodeBuilder().append(this.getReceiverNumber()).append(this.getPurchaseOrderItemNumber()).append(
				this.getIi()).toHashCode();
	}
}
