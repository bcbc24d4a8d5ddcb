/*
 * Holds a bill key with its descriptive text, list price, an mfgID and mpn pair, and a raw item
 * set, as a plain bean for a manufacturer-oriented view of the bill.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BomWithOEMResult implements Serializable
{
	/**
	 * Null until set, like items; the text fields default to "" and listPrice to BigDecimal.ZERO.
	 */
	private BillPK billPk;
	private String description = "";
	private String dwg = "";
	/**
	 * Unlike in BomPickListResult, this set starts as null, so callers must set it or check it
	 * before adding items.
	 */
	private Set items;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String mfgID = "";
	private String mpn = "";
	private String rev = "";
	private String unit = "";

	/** default constructor */
	public BomWithOEMResult() {}

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getMfgID() {
		return mfgID;
	}

	public void setMfgID(String mfgID) {
		this.mfgID = mfgID;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Prints billPk, description, dwg and items; printing items renders every element through the
	 * set's toString, so a large set gives a long line.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("billPk", billPk)
			.append("description", description)
			.append("dwg", dwg)
			.append("items", items)
			.toString();
	}
}
