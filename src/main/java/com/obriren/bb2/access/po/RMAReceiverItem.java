/*
 * Holds one item record as strings, BigDecimal amounts and a paid date, with identity resting on a
 * pk object alone. toString, equals and hashCode read pk through getPk(), so quantities, costs and
 * the cm-prefixed amounts never affect whether two items are equal. No method derives one amount
 * from another, so cmNet, cmTax and cmTotal are stored exactly as set.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.RMAReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RMAReceiverItem extends PO implements Serializable
{

	/**
	 * Null until setPk runs. While it is null, each such item equals every other null-pk item and
	 * hashes to 629, so several unkeyed items placed in a HashSet collapse into one entry.
	 */
	private RMAReceiverItemPK pk;
	private String comments = "";
	private String condition = "";
	private String serial = "";
	private String locate = "";
	private String status = "";
	/**
	 * Amount fields start at BigDecimal.ZERO, so a fresh item reports zero instead of null;
	 * setters still accept null and store it.
	 */
	private BigDecimal currentCost = BigDecimal.ZERO;
	private BigDecimal currentStdCost = BigDecimal.ZERO;
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String mfg = "";
	private String model = "";
	private String mpn = "";
	private String notes = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal price = BigDecimal.ZERO;
	/**
	 * quantity and quantityRcv are separate fields, and nothing here caps quantityRcv at quantity
	 * or keeps either one non-negative.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String receivedBy = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String revision = "";
	private BigDecimal salesCost = BigDecimal.ZERO;
	private BigDecimal salesStdCost = BigDecimal.ZERO;
	/**
	 * Stored as given, and nothing in this class applies it to price or to the cm amounts.
	 */
	private BigDecimal taxr = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal quantityRcv = BigDecimal.ZERO;
	/**
	 * equals never reads this field, so two items with equal pks compare equal even when their
	 * rmaNumber values differ.
	 */
	private String rmaNumber = "";
	private BigDecimal cmDisc = BigDecimal.ZERO;
	private BigDecimal cmNet = BigDecimal.ZERO;
	private BigDecimal cmTax = BigDecimal.ZERO;
	private BigDecimal cmTotal = BigDecimal.ZERO;
	/**
	 * The only Date field. It is null until set, and the getter returns the stored mutable object.
	 */
	private Date datePaid;

	/**
	 * Leaves fields at their declared defaults; pk in particular stays null until set.
	 */
	public RMAReceiverItem() {
	}

	public RMAReceiverItemPK getPk() {
		return pk;
	}

	/**
	 * Changing pk while the item sits in a HashSet or serves as a map key leaves it stranded in
	 * the bucket chosen by its old hash.
	 */
	public void setPk(RMAReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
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

	public BigDecimal getTaxr() {
		return taxr;
	}

	public void setTaxr(BigDecimal taxr) {
		this.taxr = taxr;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getQuantityRcv() {
		return quantityRcv;
	}

	public void setQuantityRcv(BigDecimal quantityRcv) {
		this.quantityRcv = quantityRcv;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public BigDecimal getCmDisc() {
		return cmDisc;
	}

	public void setCmDisc(BigDecimal cmDisc) {
		this.cmDisc = cmDisc;
	}

	public BigDecimal getCmNet() {
		return cmNet;
	}

	public void setCmNet(BigDecimal cmNet) {
		this.cmNet = cmNet;
	}

	public BigDecimal getCmTax() {
		return cmTax;
	}

	public void setCmTax(BigDecimal cmTax) {
		this.cmTax = cmTax;
	}

	public BigDecimal getCmTotal() {
		return cmTotal;
	}

	public void setCmTotal(BigDecimal cmTotal) {
		this.cmTotal = cmTotal;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	/**
	 * Lists only pk, using pk's own toString inside ToStringBuilder's default layout, so two items
	 * with different quantities print the same if their pks print alike.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Returns false for null or for anything that is not an RMAReceiverItem. Otherwise it defers
	 * to pk's equals through EqualsBuilder, which treats two null pks as equal and a null pk
	 * against a non-null one as unequal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItem)) return false;
		RMAReceiverItem castOther = (RMAReceiverItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Seeded with 17 and multiplied by 37 before pk's hash is added, so equal pks give equal
	 * results, which matches equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
