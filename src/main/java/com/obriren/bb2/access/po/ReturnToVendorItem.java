/*
 * A mutable bean for one return-to-vendor line: money and quantity amounts, part and reference
 * strings, a delivery date and a set of manufacturer entries, keyed by a ReturnToVendorItemPK.
 * Strings start empty, BigDecimals start at zero, and pk and delivery start null. equals, hashCode
 * and toString read only pk, so lines with the same key count as one line in sets and maps
 * regardless of quantity or cost. Nothing here derives apNet, itemTotalTax or apTotal from
 * quantity, cost, discount or tax rate.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.ReturnToVendorItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnToVendorItem extends PO implements Serializable
{

	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal itemTotalTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private String status = "";
	/**
	 * pk starts null, so until setPk runs every new line is equal to every other line without a
	 * key, and each of them hashes to 629.
	 */
	private ReturnToVendorItemPK pk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * discount and taxRate carry no scale or range rule here; both are stored as given.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String description = "";
	private String unit = "";
	private String mfg = "";
	private String mpn = "";
	private BigDecimal ship = BigDecimal.ZERO;
	private String modelNumber = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String dwg = "";
	private String poUnit = "";
	/**
	 * poUnitQty, ship and quantity are BigDecimals, so compare them with compareTo where the scale
	 * may differ: 1.0 and 1.00 are not equal under equals.
	 */
	private BigDecimal poUnitQty = BigDecimal.ZERO;
	/**
	 * delivery is the only Date on the line, and it starts null.
	 */
	private Date delivery;
	private String locate = "";
	private String pi = "";
	private String priority = "";
	private String shipVia = "";
	private String ncrNumber = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	/**
	 * A raw Set with no declared element type. The getter returns this live instance and the
	 * setter replaces it without copying.
	 */
	private Set returnToVendorItemManufacturer = new HashSet();

	public ReturnToVendorItem() {
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getItemTotalTax() {
		return itemTotalTax;
	}

	public void setItemTotalTax(BigDecimal itemTotalTax) {
		this.itemTotalTax = itemTotalTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ReturnToVendorItemPK getPk() {
		return pk;
	}

	/**
	 * The key must not change while the line is in a hash-based collection, because hashCode
	 * follows it.
	 */
	public void setPk(ReturnToVendorItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public BigDecimal getShip() {
		return ship;
	}

	public void setShip(BigDecimal ship) {
		this.ship = ship;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public BigDecimal getPoUnitQty() {
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty) {
		this.poUnitQty = poUnitQty;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getPi() {
		return pi;
	}

	public void setPi(String pi) {
		this.pi = pi;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public Set getReturnToVendorItemManufacturer() {
		return returnToVendorItemManufacturer;
	}

	public void setReturnToVendorItemManufacturer(Set returnToVendorItemManufacturer) {
		this.returnToVendorItemManufacturer = returnToVendorItemManufacturer;
	}

	/**
	 * The default style shows the class name, an identity hash and only pk, which prints through
	 * its own toString.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * The instanceof test rejects null and other types. EqualsBuilder then compares the keys
	 * null-safely with their own equals, so the result depends on ReturnToVendorItemPK's equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendorItem)) return false;
		ReturnToVendorItem castOther = (ReturnToVendorItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * The result is 17*37 plus pk's hashCode, or 629 when pk is null; it must stay consistent with
	 * equals, which also reads only pk.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
