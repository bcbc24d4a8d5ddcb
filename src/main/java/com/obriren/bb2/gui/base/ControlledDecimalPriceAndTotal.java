/*
 * Pairs a price and a total for one table cell. The constructor builds an HTML fragment once, with
 * the price on top and the total in red below, and toString wraps it. setValue copies both numbers
 * onto a bean through reflection.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

public class ControlledDecimalPriceAndTotal implements SetUserObjectValue {
	private BigDecimal price;
	private BigDecimal total ;
	private String text = "";

	public ControlledDecimalPriceAndTotal(BigDecimal price,BigDecimal total){
		// The two-argument form always formats the total with two digits.
		this(price,total,"true");
	}
	
	public ControlledDecimalPriceAndTotal(BigDecimal price,BigDecimal total,String isTwoDigits) {
		super();
		this.price = price;
		this.total = total;
		// The text is built only here, so setPrice and setTotal change the stored numbers but not
		// what toString shows.
		text += ClientUtil.getNumberStringControlledDecimal(price);
		text += "<br><font color=red>";
		// Any value other than "true" (case ignored), including null, falls back to
		// controlled-decimal formatting of the total.
		if ("true".equalsIgnoreCase(isTwoDigits)){
			text += ClientUtil.getNumberStringWithTwoDigits(total);
		}else{
			text += ClientUtil.getNumberStringControlledDecimal(total);
		}
	}
	
	public String toString(){
		return "<html><p align=right>"+text;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!(other instanceof ControlledDecimalPriceAndTotal)) {
			return false;
		}
		ControlledDecimalPriceAndTotal castOther = (ControlledDecimalPriceAndTotal) other;
		// compareTo ignores scale, so 1.0 and 1.00 count as equal; a null price or total on either
		// side throws NullPointerException.
		if (getPrice().compareTo(castOther.getPrice()) == 0 && getTotal().compareTo(castOther.getTotal()) == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * parameters[0] names the bean property for the price and parameters[1] the one for the total.
	 * An exception is printed and swallowed, so if the first write fails, the second is never
	 * attempted.
	 */
	public void setValue(Object vo, String[] parameters) {
		try {
			ReflectUtil.setBeanValue(vo, parameters[0], this.price);
			ReflectUtil.setBeanValue(vo, parameters[1], this.total);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
