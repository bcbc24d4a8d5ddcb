/*
 * Serializable cart line that holds a part number, type, source, rev, quantity, description and
 * required date. Every field gets a default when the item is built, and each is read and written
 * through a plain getter and setter. No setter checks its input, and no field is derived from
 * another.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class ShoppingCartItem implements Serializable{

    private String partNumber = null;

    /**
     * The defaults "P/A" and "INVENTORY" hold only for the no-argument constructor; the
     * five-argument one overwrites both, null included.
     */
    private String partType = "P/A";
    
    private String partFrom  = "INVENTORY";

    public String getPartFrom() {
		return partFrom;
    }

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	private String rev = "";

    private BigDecimal quantity = BigDecimal.ZERO;

    /**
     * Set from BB2Util.getDateAfter(30, Calendar.DAY_OF_MONTH) each time an item is built; the
     * getter hands out this same mutable Date.
     */
    private Date dateRequired = BB2Util.getDateAfter(30,  Calendar.DAY_OF_MONTH);

    private String description = null;

    public ShoppingCartItem() {
    }

    /**
     * Leaves rev at "", since rev has no parameter here.
     */
    public ShoppingCartItem(String partNumber,String partType, String partFrom, BigDecimal quantity, String description) {
        this.partNumber = partNumber;
        this.partType   = partType;
        this.partFrom   = partFrom;
        this.quantity = quantity;
        this.description = description;
        this.dateRequired = BB2Util.getDateAfter(30, Calendar.DAY_OF_MONTH);
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getPartType() {
        return partType;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }


    public void setPartType(String partType) {
        this.partType = partType;
    }


    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public Date getDateRequired() {
        return dateRequired;
    }

    public void setDateRequired(Date dateRequired) {
        this.dateRequired = dateRequired;
    }
}
