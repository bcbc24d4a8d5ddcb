/*
 * Holds two dates and renders them as centered HTML, with the second date in red. It shows the
 * date-only form, or the time form from ClientUtil when isShowTime is "true" in any case. Only the
 * three-argument constructor sets that flag; the other constructors keep "false". Equality
 * compares both dates, and a null matches only a null.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

/**
 * Holds two dates and shows them on two lines, the second one in red.
 * 
 *
 */

public class DoubleDate {
	Date date1;
	Date date2;
	/**
	 * This is a text flag, not a boolean; any value other than "true" (ignoring case), null
	 * included, selects the date-only form.
	 */
	String isShowTime = "false";
	public DoubleDate(Date  date1,Date date2){
		this.date1 = date1;
		this.date2 = date2;
	}
	
	public DoubleDate(java.sql.Date  date1,Date date2){
		this.date1 = date1;
		this.date2 = date2;
	}

	public DoubleDate(Date  date1,java.sql.Date date2){
		this.date1 = date1;
		this.date2 = date2;
	}
	
	public DoubleDate(java.sql.Date  date1,java.sql.Date date2){
		this.date1 = date1;
		this.date2 = date2;
	}
	
	public DoubleDate(Date date1,Date date2, String isShowTime) {
		this.date1 = date1;
		this.date2= date2;
		this.isShowTime = isShowTime;
	}
	
	public Date getDate2() {
		return date2;
	}
	public void setDate2(Date date2) {
		this.date2 = date2;
	}
	public Date getDate1() {
		return date1;
	}
	public void setDate1(Date date1) {
		this.date1 = date1;
	}
	
	@Override
	public String toString() {
		if("true".equalsIgnoreCase(isShowTime)) {
			 return new StringBuilder("<html><center>").append(ClientUtil.getTimeLocalString(this.date1, false)).append("<br><font color=red>").append(
		                ClientUtil.getTimeLocalString(this.date2, false)).append("</font></center></html>").toString();
		} else {
		        return new StringBuilder("<html><center>").append(ClientUtil.getDateLocalString(this.date1)).append("<br><font color=red>").append(
		                ClientUtil.getDateLocalString(this.date2)).append("</font></center></html>").toString();
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!(other instanceof DoubleDate)) {
			return false;
		}
		boolean b = true;
		DoubleDate castOther = (DoubleDate) other;
		// Each date is compared from whichever side is non-null. When this date2 is null and the
		// other's is set, the other's equals(null) gives false; when both are null, b stays true.
		if(this.getDate2() != null) {
			b = b && this.getDate2().equals(castOther.getDate2());
		} else if(castOther.getDate2() != null) {
			b = b && castOther.getDate2().equals(this.getDate2());
		}
		if(this.getDate1() != null) {
	    	 b = b && this.getDate1().equals(castOther.getDate1());
		} else if(castOther.getDate1() != null) {
	    	 b = b && castOther.getDate1().equals(this.getDate1());
		}
	     // The result is true only when both date pairs matched.
	     return b;
	}
}
