/*
 * Shows a delivery date plus a day offset as one text value, and orders such values by date. The
 * constructors take either java.util or java.sql dates and may take a multiRow flag; the text
 * "true" in any case puts a line break between the date and the offset. The break is worked out
 * once in the constructor, so setMultiRow changes only the stored flag and not the text toString
 * builds.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.util.Date;

/**
 * Class used to show something like this: 2003/02/26 + 6 days    
 * 
 */
public class DeliveryDate implements Comparable {
	/** the delivery date */
	private Date deliveryDate;
	
	/** the days added to the delivery date */
	private int deliveryDays = 0;
	
	/**
	 * This is flag text, compared case-insensitively against "true"; any other value, null
	 * included, keeps the output on one line.
	 */
	private String multiRow = "false";
	
	/**
	 * Holds either an empty string or a newline, which toString inserts right after the date.
	 */
	private String multiRowText = "";
	
	public boolean equals(Object obj) {
		if(obj instanceof DeliveryDate) {
			DeliveryDate rhs = (DeliveryDate) obj;
			// Equality needs both the date and the day count to match, and the multiRow flag plays
			// no part in it.
			if(rhs.deliveryDate.equals(this.deliveryDate) && rhs.deliveryDays == this.deliveryDays ) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public DeliveryDate(Date deliveryDate, Integer deliveryDays) {
		this.deliveryDate = deliveryDate;
		// The Integer is unboxed into the int field, so the day count must not be null.
		this.deliveryDays = deliveryDays;
		this.multiRow = "false";
		if("true".equalsIgnoreCase(this.multiRow)) {
			this.multiRowText = "\n";
		}
	}

	public DeliveryDate(java.sql.Date deliveryDate, Integer deliveryDays) {
		this.deliveryDate = deliveryDate;
		this.deliveryDays = deliveryDays;
		this.multiRow = "false";
		if("true".equalsIgnoreCase(this.multiRow)) {
			this.multiRowText = "\n";
		}
	}

	public DeliveryDate(java.sql.Date deliveryDate, Integer deliveryDays, String multiRow) {
		this.deliveryDate = deliveryDate;
		this.deliveryDays = deliveryDays;
		this.multiRow = multiRow;
		if("true".equalsIgnoreCase(this.multiRow)) {
			this.multiRowText = "\n";
		}
	}
	
	public DeliveryDate(Date deliveryDate, Integer deliveryDays, String multiRow) {
		this.deliveryDate = deliveryDate;
		this.deliveryDays = deliveryDays;
		this.multiRow = multiRow;
		if("true".equalsIgnoreCase(this.multiRow)) {
			this.multiRowText = "\n";
		}
	}
	
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}
	
	public int getDeliveryDays() {
		return this.deliveryDays;
	}
	
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	
	public void setDeliveryDays(int days) {
		this.deliveryDays = days;
	}
	
	/**
     * Compares this object with the specified object for order. Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     * 
     */
    public int compareTo(DeliveryDate anotherDeliveryDate) {
        Date thisVal = this.getDeliveryDate();
        Date anotherVal = anotherDeliveryDate.getDeliveryDate();

        // Orders by date alone, so two values with the same date and different day counts compare
        // as 0.
        return thisVal.compareTo(anotherVal);
    }
    
    public int compareTo(Object o) {
		return compareTo((DeliveryDate) o);
	}
    
    public String toString() {
    	// With multiRow "true" and 6 days, the text is the localized date, a newline, " + 6 ",
    	// then the translated days word.
    	return new StringBuilder(String.valueOf(ClientUtil.getDateLocalString(this.getDeliveryDate()))).append(multiRowText).
    	append(" + ").append(this.getDeliveryDays()).
    	append(" ").append(BB2Translator.getString("DeliveryDate.days")).toString();
    }

	public String getMultiRow() {
		return multiRow;
	}

	public void setMultiRow(String multiRow) {
		this.multiRow = multiRow;
	}

}
