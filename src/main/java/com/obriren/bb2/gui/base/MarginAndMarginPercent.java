/*
 * Holds a margin and a margin percent for one table cell. toString draws them as centred two-line
 * HTML, and ordering uses the margin alone.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.CompareToBuilder;

public class MarginAndMarginPercent implements Comparable<MarginAndMarginPercent> {

	private BigDecimal margin;
	private BigDecimal marginPercent;
	
	public MarginAndMarginPercent(BigDecimal margin, BigDecimal marginPercent){
		this.margin = margin;
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}
	
	public String toString() {
		if(margin == null && marginPercent == null){
			return "";
		}
		// A negative margin is drawn in the highlight colour, while a null margin never is. When
		// both values are null the cell is empty.
		boolean highlight = margin!=null && margin.compareTo(BigDecimal.ZERO)<0;
		return "<html><center>" 
		+ (highlight?"<font color=#FF9999>":"")
		+ ClientUtil.getNumberStringWithTwoDigitsWithNullStr(margin)
		+ (highlight?"</font>":"")
		+"<br>"
		+ ClientUtil.getNumberStringWithTwoDigitsWithNullStr(marginPercent)
		+"%</center></html>";
	}

	public int compareTo(MarginAndMarginPercent other) {

		if (this == other)
			return 0;
		if (other == null)
			return 1;

		// CompareToBuilder puts a null margin before any non-null one. The percent never affects
		// order, so 5 at 10% and 5 at 20% compare equal.
		return new CompareToBuilder().append(this.getMargin(), other.getMargin()).toComparison();
	}

}
