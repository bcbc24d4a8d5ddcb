/*
 * Holds one line of an order approval as plain stored properties: part and descriptive strings,
 * quantities and money amounts as BigDecimal, and dates, many of them paired with an original*
 * counterpart. Nothing here computes, checks or links the values; setters store what they are
 * given and getters return it, and toString prints only ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One line of an order approval. Lines are added to the approval's item set before they are saved,
 * so identity (not ii) decides equality.
 */
public class OrderApprovalItems extends PO implements Serializable {

	/**
	 * Long key, null until set. Because equals is not overridden, setting it does not change how
	 * the line behaves in a set.
	 */
	private Long ii;
	/**
	 * Owning approval, null until set; toString leaves it out, so printing a line never walks into
	 * the approval.
	 */
	private OrderApproval orderApproval;
	/**
	 * Every String field here starts as the empty string, so its getter returns "" rather than
	 * null until a setter stores something else.
	 */
	private String action = "";
	private String originalOrderItem = "";
	private String partNumber = "";
	private String partType = "";
	private String revision = "";
	private String dwg = "";
	private String description = "";
	private String unit = "";
	/**
	 * poUnit and poQty are stored apart from unit and qty, and nothing here converts between them.
	 */
	private String poUnit = "";
	private String shipVia = "";
	/**
	 * shipVia, mfg and mpn are free strings with no length or format check here.
	 */
	private String mfg = "";
	private String mpn = "";
	/**
	 * Every amount starts at BigDecimal.ZERO. BigDecimal is immutable and setters replace the
	 * reference, so all instances can share that one constant without a change to one line
	 * reaching another.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	/**
	 * Compare amounts with compareTo rather than equals, because BigDecimal.equals also compares
	 * scale: 0 and 0.00 are not equal although compareTo returns 0.
	 */
	private BigDecimal poQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	/**
	 * Dates start null with no default, and startDate and endDate are not checked against each
	 * other.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * A lone Date named original, separate from originalStartDate and originalEndDate.
	 */
	private Date original;
	private String itemComments = "";
	private String itemPrivateNotes = "";
	/**
	 * originalPartNumber, originalPartType, originalPartDesc, the original amounts and
	 * originalStartDate/originalEndDate sit beside their current counterparts; no setter copies
	 * values between the two groups.
	 */
	private String originalPartNumber = "";
	private String originalPartType = "";
	private String originalPartDesc = "";
	/**
	 * The original amounts also start at ZERO, so a line whose originals were never set reads the
	 * same as one whose originals were zero.
	 */
	private BigDecimal originalQty = BigDecimal.ZERO;
	private BigDecimal originalPoQty = BigDecimal.ZERO;
	private BigDecimal originalAvgCost = BigDecimal.ZERO;
	private BigDecimal originalStdCost = BigDecimal.ZERO;
	private BigDecimal originalDiscount = BigDecimal.ZERO;
	private BigDecimal originalTaxRate = BigDecimal.ZERO;
	private BigDecimal originalExtendPrice = BigDecimal.ZERO;
	private BigDecimal originalAPNet = BigDecimal.ZERO;
	private BigDecimal originalAPOpen = BigDecimal.ZERO;
	private Date originalStartDate;
	private Date originalEndDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public OrderApproval getOrderApproval() {
		return orderApproval;
	}

	/**
	 * Only stores the reference: it neither adds this line to the approval's items nor removes it
	 * from a former owner.
	 */
	public void setOrderApproval(OrderApproval orderApproval) {
		this.orderApproval = orderApproval;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getOriginalOrderItem() {
		return originalOrderItem;
	}

	public void setOriginalOrderItem(String originalOrderItem) {
		this.originalOrderItem = originalOrderItem;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public BigDecimal getQty() {
		return qty;
	}

	/**
	 * Stores the given reference as is, null included; a null replaces the ZERO default, and any
	 * later method call on it throws NullPointerException.
	 */
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getPoQty() {
		return poQty;
	}

	public void setPoQty(BigDecimal poQty) {
		this.poQty = poQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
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

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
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

	public String getOriginalPartNumber() {
		return originalPartNumber;
	}

	public void setOriginalPartNumber(String originalPartNumber) {
		this.originalPartNumber = originalPartNumber;
	}

	public String getOriginalPartType() {
		return originalPartType;
	}

	public void setOriginalPartType(String originalPartType) {
		this.originalPartType = originalPartType;
	}

	public String getOriginalPartDesc() {
		return originalPartDesc;
	}

	public void setOriginalPartDesc(String originalPartDesc) {
		this.originalPartDesc = originalPartDesc;
	}

	public BigDecimal getOriginalQty() {
		return originalQty;
	}

	public void setOriginalQty(BigDecimal originalQty) {
		this.originalQty = originalQty;
	}

	public BigDecimal getOriginalPoQty() {
		return originalPoQty;
	}

	public void setOriginalPoQty(BigDecimal originalPoQty) {
		this.originalPoQty = originalPoQty;
	}

	public BigDecimal getOriginalAvgCost() {
		return originalAvgCost;
	}

	public void setOriginalAvgCost(BigDecimal originalAvgCost) {
		this.originalAvgCost = originalAvgCost;
	}

	public BigDecimal getOriginalStdCost() {
		return originalStdCost;
	}

	public void setOriginalStdCost(BigDecimal originalStdCost) {
		this.originalStdCost = originalStdCost;
	}

	public BigDecimal getOriginalDiscount() {
		return originalDiscount;
	}

	public void setOriginalDiscount(BigDecimal originalDiscount) {
		this.originalDiscount = originalDiscount;
	}

	public BigDecimal getOriginalTaxRate() {
		return originalTaxRate;
	}

	public void setOriginalTaxRate(BigDecimal originalTaxRate) {
		this.originalTaxRate = originalTaxRate;
	}

	public BigDecimal getOriginalExtendPrice() {
		return originalExtendPrice;
	}

	public void setOriginalExtendPrice(BigDecimal originalExtendPrice) {
		this.originalExtendPrice = originalExtendPrice;
	}

	public BigDecimal getOriginalAPNet() {
		return originalAPNet;
	}

	public void setOriginalAPNet(BigDecimal originalAPNet) {
		this.originalAPNet = originalAPNet;
	}

	public BigDecimal getOriginalAPOpen() {
		return originalAPOpen;
	}

	public void setOriginalAPOpen(BigDecimal originalAPOpen) {
		this.originalAPOpen = originalAPOpen;
	}

	public Date getOriginalStartDate() {
		return originalStartDate;
	}

	public void setOriginalStartDate(Date originalStartDate) {
		this.originalStartDate = originalStartDate;
	}

	public Date getOriginalEndDate() {
		return originalEndDate;
	}

	public void setOriginalEndDate(Date originalEndDate) {
		this.originalEndDate = originalEndDate;
	}

	/**
	 * Prints only ii, so a line with no key shows ii=<null>, and such lines differ in the output
	 * only by the identity hash that ToStringBuilder includes.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
