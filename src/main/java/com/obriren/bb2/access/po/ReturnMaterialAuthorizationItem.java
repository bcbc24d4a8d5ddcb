/*
 * Holds one line of a return material authorization as a serializable bean that extends PO. It
 * carries part details, ordered and received quantities, unit cost, discount and tax rate, sales
 * and current costs, a set of manufacturer entries and a version number. Text fields start empty
 * and amounts at zero, while delivery, the manufacturer set and version start null. No method
 * derives one field from another, and equality, hashing and the printed form use the composite key
 * pk alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnMaterialAuthorizationItem extends PO implements Serializable {

	/**
	 * Null until set. equals and hashCode read it through getPk, so a subclass overriding getPk
	 * changes identity as well.
	 */
	private ReturnMaterialAuthorizationItemPK pk;
	/**
	 * Text fields default to empty rather than null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String dwg = "";
	private String description = "";
	private String modelNumber = "";
	/**
	 * Quantities start at zero and the setters apply no checks, so any rule linking the ordered
	 * and received amounts is left to callers.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal receivedQuantity = BigDecimal.ZERO;
	/**
	 * Held as a BigDecimal here, while the quote item keeps a field of the same name as a String,
	 * so copying between the two needs a conversion.
	 */
	private BigDecimal hqa = BigDecimal.ZERO;
	private String unit = "";
	private String mfg = "";
	private String mpn = "";
	private String qr = "";
	private String rmaItemComments = "";
	private String rmaItemPrivateNotes = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String status = "";
	/**
	 * Null until set.
	 */
	private Date delivery;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	/**
	 * These four cost fields are stored independently of costPerUnit; none is derived from it or
	 * from each other.
	 */
	private BigDecimal salesCost = BigDecimal.ZERO;
	private BigDecimal salesStdCost = BigDecimal.ZERO;
	private BigDecimal currentCost = BigDecimal.ZERO;
	private BigDecimal currentStdCost = BigDecimal.ZERO;
	private String ncrNumber = "";
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	/**
	 * Its accessors are getApReceivd and setApReceivd, so bean-property tools see the name
	 * apReceivd here, not the apReceived used by the header and the quote item.
	 */
	private BigDecimal apReceivd = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * Stored as given; this class does not compute it from quantity, costPerUnit, discount or
	 * taxRate.
	 */
	private BigDecimal extendPrice = BigDecimal.ZERO;
	/**
	 * A primitive that reads 0 when never set.
	 */
	private int delay;
	/**
	 * A raw Set that starts null, unlike the empty set the quote item starts with, so check it
	 * before iterating.
	 */
	private Set returnMaterialAuthorizationItemManufacturer;
	/**
	 * Null until assigned; this class never changes it itself.
	 */
	private Integer version;

	public ReturnMaterialAuthorizationItemPK getPk() {
		return pk;
	}

	public void setPk(ReturnMaterialAuthorizationItemPK pk) {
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public BigDecimal getHqa() {
		return hqa;
	}

	public void setHqa(BigDecimal hqa) {
		this.hqa = hqa;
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

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getRmaItemComments() {
		return rmaItemComments;
	}

	public void setRmaItemComments(String rmaItemComments) {
		this.rmaItemComments = rmaItemComments;
	}

	public String getRmaItemPrivateNotes() {
		return rmaItemPrivateNotes;
	}

	public void setRmaItemPrivateNotes(String rmaItemPrivateNotes) {
		this.rmaItemPrivateNotes = rmaItemPrivateNotes;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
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

	public BigDecimal getSalesCost() {
		return salesCost;
	}

	public void setSalesCost(BigDecimal salesCost) {
		this.salesCost = salesCost;
	}

	public BigDecimal getSalesStdCost() {
		return salesStdCost;
	}

	public void setSalesStdCost(BigDecimal salesStdCost) {
		this.salesStdCost = salesStdCost;
	}

	public BigDecimal getCurrentCost() {
		return currentCost;
	}

	public void setCurrentCost(BigDecimal currentCost) {
		this.currentCost = currentCost;
	}

	public BigDecimal getCurrentStdCost() {
		return currentStdCost;
	}

	public void setCurrentStdCost(BigDecimal currentStdCost) {
		this.currentStdCost = currentStdCost;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceivd() {
		return apReceivd;
	}

	public void setApReceivd(BigDecimal apReceivd) {
		this.apReceivd = apReceivd;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * Returns the held set itself, so caller changes alter this line's entries.
	 */
	public Set getReturnMaterialAuthorizationItemManufacturer() {
		return returnMaterialAuthorizationItemManufacturer;
	}

	public void setReturnMaterialAuthorizationItemManufacturer(Set returnMaterialAuthorizationItemManufacturer) {
		this.returnMaterialAuthorizationItemManufacturer = returnMaterialAuthorizationItemManufacturer;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Output holds only the class name, identity hash and pk, keeping field values out of the
	 * printed form.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Lines are equal when their keys are equal by the key class's equals. Null and other types
	 * fail the instanceof test, and a subclass with the same key also matches.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnMaterialAuthorizationItem)) return false;
		ReturnMaterialAuthorizationItem castOther = (ReturnMaterialAuthorizationItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone to match equals, so equal lines produce equal hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
