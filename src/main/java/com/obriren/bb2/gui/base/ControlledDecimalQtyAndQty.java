/*
 * Holds two quantities for a two-line cell. The first is shown above the second, and each is
 * formatted either to the company decimal length or by the plain formatter. The second can be
 * shown in red. setValue writes both back onto a bean by reflection.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.math.BigDecimal;

public class ControlledDecimalQtyAndQty implements SetUserObjectValue {
	private BigDecimal qty;
	private BigDecimal qty2;
	private String text = "";

	public ControlledDecimalQtyAndQty(BigDecimal qty,BigDecimal qty2){
		// The defaults apply the company decimal length to both quantities and show the second in
		// red.
		this(qty,qty2,"true","true","true");
	}	

	public ControlledDecimalQtyAndQty(BigDecimal qty,BigDecimal qty2,String firstControl,String secondControl,String setQty2Red) {
		super();
		this.qty = qty;
		this.qty2 = qty2;
		
		if ("true".equalsIgnoreCase(firstControl)){
			text += ClientUtil.getNumberString(qty, CompanySettingsUtil.getDecimalLength());
		}else{
			text += ClientUtil.getNumberString(qty);
		}
		
		// The line break is always added, and the red font tag only when setQty2Red is "true",
		// case ignored.
		String red = "<br>";
		if ("true".equalsIgnoreCase(setQty2Red)){
			red +="<font color=red>";
		}
		text +=red;
		if ("true".equalsIgnoreCase(secondControl)){
			text += ClientUtil.getNumberString(qty2, CompanySettingsUtil.getDecimalLength());
		}else{
			text += ClientUtil.getNumberString(qty2);
		}
	}
	
	/**
	 * The single-quantity form leaves qty2 null and sets text to the plain controlled-decimal
	 * string, with no line break or font tag.
	 */
	public ControlledDecimalQtyAndQty(BigDecimal qty) {
		super();
		this.qty = qty;
		this.text = ClientUtil.getStringControlledDecimal(qty.toString());
	}
	
	/**
	 * Unlike ControlledDecimalPriceAndTotal, this returns the text without an "<html>" prefix.
	 */
	public String toString(){
		return text;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getQty2() {
		return qty2;
	}

	public void setQty2(BigDecimal qty2) {
		this.qty2 = qty2;
	}
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!(other instanceof ControlledDecimalQtyAndQty)) {
			return false;
		}
		ControlledDecimalQtyAndQty castOther = (ControlledDecimalQtyAndQty) other;
		if (getQty().compareTo(castOther.getQty()) == 0 && getQty2().compareTo(castOther.getQty2()) == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * parameters[0] receives qty and parameters[1] receives qty2. Errors are printed and
	 * swallowed, and a failure on the first write skips the second.
	 */
	public void setValue(Object vo, String[] parameters) {
		try {
			ReflectUtil.setBeanValue(vo, parameters[0], this.qty);
			ReflectUtil.setBeanValue(vo, parameters[1], this.qty2);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
