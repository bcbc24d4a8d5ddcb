/*
 * Carries one purchase worksheet line: its composite key plus part, quantity, delivery, vendor and
 * audit values, along with the rfq and make values. Equality, hash code and text form look at the
 * key alone. Two lines with equal keys therefore count as the same line, whatever their other
 * values.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseWorkSheetItemVO extends VO implements Serializable {

	/**
	 * The key is null until setPk is called. Two lines whose keys are both null compare equal and
	 * share one hash code.
	 */
	private PurchaseWorkSheetItemPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * quantity and monthQty start at BigDecimal.ZERO, while delivery, months and vendId start
	 * null. Callers must check those three for null before unboxing or formatting them.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date delivery;
	private BigDecimal monthQty = BigDecimal.ZERO;
	private Integer months;
	/**
	 * A Byte holds only -128 to 127, so vendor ids outside that range cannot be stored in this
	 * field.
	 */
	private Byte vendId;
	private String vendIdWritein = "";
	private String mfgIds = "";
	private String rfqIds = "";
	private String rfqIdWritein = "";
	private String makePo = "";
	private String makeRfq = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public PurchaseWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(PurchaseWorkSheetItemPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public BigDecimal getMonthQty() {
		return monthQty;
	}

	public void setMonthQty(BigDecimal monthQty) {
		this.monthQty = monthQty;
	}

	public Integer getMonths() {
		return months;
	}

	public void setMonths(Integer months) {
		this.months = months;
	}

	public Byte getVendId() {
		return vendId;
	}

	public void setVendId(Byte vendId) {
		this.vendId = vendId;
	}

	public String getVendIdWritein() {
		return vendIdWritein;
	}

	public void setVendIdWritein(String vendIdWritein) {
		this.vendIdWritein = vendIdWritein;
	}

	public String getMfgIds() {
		return mfgIds;
	}

	public void setMfgIds(String mfgIds) {
		this.mfgIds = mfgIds;
	}

	public String getRfqIds() {
		return rfqIds;
	}

	public void setRfqIds(String rfqIds) {
		this.rfqIds = rfqIds;
	}

	public String getRfqIdWritein() {
		return rfqIdWritein;
	}

	public void setRfqIdWritein(String rfqIdWritein) {
		this.rfqIdWritein = rfqIdWritein;
	}

	public String getMakePo() {
		return makePo;
	}

	public void setMakePo(String makePo) {
		this.makePo = makePo;
	}

	public String getMakeRfq() {
		return makeRfq;
	}

	public void setMakeRfq(String makeRfq) {
		this.makeRfq = makeRfq;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only the key is compared. A line whose quantity was changed still equals its earlier copy,
	 * and a null or non-line argument gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetItemVO)) return false;
		PurchaseWorkSheetItemVO castOther = (PurchaseWorkSheetItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the key alone, matching equals. Altering the key while the line is in a hash set
	 * strands the entry under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
