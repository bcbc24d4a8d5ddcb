/*
 * Value holder that pairs a delivery date and a delay in days with an original date, and renders
 * them as two centered HTML lines for display in a cell.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.util.Date;

public class DeliveryAndOriginalDate {

	private Date deliveryDate;

	private Integer delayDays;

	private Date original;

	public DeliveryAndOriginalDate(Date deliveryDate,Integer delayDays,Date original) {
		super();
		this.deliveryDate = deliveryDate;
		this.delayDays = delayDays;
		this.original = original;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}
	
	@Override
	public String toString() {
		// The text is empty only when both delayDays and original are null, so a delivery date
		// alone does not make the cell non-empty.
		if(delayDays == null && original == null) {
			return "";
		}
		// For a delay of 3, the text holds the localized delivery date, then " + 3 ", then the
		// translated days word, a line break, the translated original label and the localized
		// original date.
		return new StringBuilder("<html><center>").append(ClientUtil.getDateLocalString(this
				.getDeliveryDate())).append(" + ").append(this.getDelayDays()).append(
				" ").append(
				BB2Translator.getString("DeliveryAndOriginalDate.Days"))
				.append("<br>").append(
				BB2Translator.getString("DeliveryAndOriginalDate.Original"))
				.append(" ").append(
				ClientUtil.getDateLocalString(this.getOriginal())).toString();

	}
	
}
