/*
 * Holds a report's header text, approval dates and dispositions, stock and disposition quantities,
 * and two child sets. Only ncrNumber decides equality, hash and string form. A new instance starts
 * with empty strings, zero quantities, null dates, empty sets and version 1, and every setter
 * stores its argument as given without checks. Nothing ties the quantities together: the pulled,
 * put-back, regrade, rework, scrap and waiver figures are each set and read on their own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A non-conformance report (NCR) with its rejected quantities and pictures; identity is the report number.
 */
public class NonConformanceReportVO extends VO implements Serializable
{
	/**
	 * The close-out approval, date and notes are set independently. No method here checks that a
	 * closed report has a date or that the status agrees.
	 */
	private String closedOutApproval = "";
	private Date closedOutDate;
	private String closedOutPrivateNotes = "";
	/**
	 * The three approval dates start null and pair by suffix with the three disposition strings
	 * below. Each pair is set independently.
	 */
	private Date dateApprovedEng;
	private Date dateApprovedMfg;
	private Date dateApprovedQa;
	/**
	 * These start empty, and nothing links a disposition to its date, so a disposition can be set
	 * while its date stays null.
	 */
	private String dispositionApprovedEng = "";
	private String dispositionApprovedMfg = "";
	private String dispositionApprovedQa = "";
	private String drawing = "";
	/**
	 * Null until set. No default is computed from ncrDate.
	 */
	private Date dueDate;
	private String enteredBy = "";
	/**
	 * Starts at zero and is never compared with the reject quantities in nonConformanceQuantity or
	 * with the qty fields below.
	 */
	private BigDecimal inspectedQty = BigDecimal.ZERO;
	/**
	 * lastChangeUser and lastChangeDate are not touched by any other setter, so an edit records no
	 * user or time unless the caller sets them.
	 */
	private String lastChangeUser = "";
	/**
	 * Null until set, because nothing here defaults it to the current time.
	 */
	private Date ncrDate;
	/**
	 * The sole identity field, read alone by equals, hashCode and toString. Changing it while the
	 * report is in a HashSet strands the entry there.
	 */
	private String ncrNumber = "";
	/**
	 * Both child sets start as empty HashSets so callers can add without a null check. The getters
	 * return these live sets, and the setters replace them, null included.
	 */
	private Set ncrPictures = new HashSet();
	/**
	 * Raw Set type, so nothing here limits what element type is added.
	 */
	private Set nonConformanceQuantity = new HashSet();
	private String partDescription = "";
	private String partFrom = "";
	private String partNumber = "";
	/**
	 * The quantity and the date of the put-back are separate fields, and setting one leaves the
	 * other unchanged.
	 */
	private BigDecimal partPutBackToStock = BigDecimal.ZERO;
	private Date partPutBackToStockDate;
	private String partRevision = "";
	private String partSerialNumber = "";
	private String partType = "";
	/**
	 * As with the put-back pair, this quantity and partsPulledFromStockDate are set separately,
	 * and the date stays null until set.
	 */
	private BigDecimal partsPulledFromStock = BigDecimal.ZERO;
	private Date partsPulledFromStockDate;
	private String problemDescription = "";
	private String problemDisposition = "";
	private String purchaseOrderNumber = "";
	/**
	 * The four qty fields start at BigDecimal.ZERO, not null, so sums over them work on a new
	 * report. Their setters take null, after which arithmetic on the getter's result throws
	 * NullPointerException.
	 */
	private BigDecimal qtyRegrade = BigDecimal.ZERO;
	private BigDecimal qtyRework = BigDecimal.ZERO;
	private BigDecimal qtyScrap = BigDecimal.ZERO;
	private BigDecimal qtyWaiver = BigDecimal.ZERO;
	private String receiverNumber = "";
	/**
	 * The reference strings are stored as given, and no format is checked.
	 */
	private String refAcct = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String responsibility = "";
	private String rmaNumber = "";
	private String rtvNumber = "";
	private String salesOrderNumber = "";
	/**
	 * A new report starts with status OPEN.
	 */
	private String status = "OPEN";
	private String vendorId = "";
	/**
	 * Starts at 1 for a new report. Nothing in this class increments it, so any change count
	 * depends on callers of setVersion.
	 */
	private Integer version = new Integer(1);
	private String workOrderNumber = "";
	private Date lastChangeDate;

	public String getClosedOutApproval() {
		return closedOutApproval;
	}

	public void setClosedOutApproval(String closedOutApproval) {
		this.closedOutApproval = closedOutApproval;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public Date getDateApprovedEng() {
		return dateApprovedEng;
	}

	public void setDateApprovedEng(Date dateApprovedEng) {
		this.dateApprovedEng = dateApprovedEng;
	}

	public Date getDateApprovedMfg() {
		return dateApprovedMfg;
	}

	public void setDateApprovedMfg(Date dateApprovedMfg) {
		this.dateApprovedMfg = dateApprovedMfg;
	}

	public Date getDateApprovedQa() {
		return dateApprovedQa;
	}

	public void setDateApprovedQa(Date dateApprovedQa) {
		this.dateApprovedQa = dateApprovedQa;
	}

	public String getDispositionApprovedEng() {
		return dispositionApprovedEng;
	}

	public void setDispositionApprovedEng(String dispositionApprovedEng) {
		this.dispositionApprovedEng = dispositionApprovedEng;
	}

	public String getDispositionApprovedMfg() {
		return dispositionApprovedMfg;
	}

	public void setDispositionApprovedMfg(String dispositionApprovedMfg) {
		this.dispositionApprovedMfg = dispositionApprovedMfg;
	}

	public String getDispositionApprovedQa() {
		return dispositionApprovedQa;
	}

	public void setDispositionApprovedQa(String dispositionApprovedQa) {
		this.dispositionApprovedQa = dispositionApprovedQa;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getEnteredBy() {
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy) {
		this.enteredBy = enteredBy;
	}

	public BigDecimal getInspectedQty() {
		return inspectedQty;
	}

	public void setInspectedQty(BigDecimal inspectedQty) {
		this.inspectedQty = inspectedQty;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getNcrDate() {
		return ncrDate;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that Date show here. The same
	 * holds for every Date setter in this class.
	 */
	public void setNcrDate(Date ncrDate) {
		this.ncrDate = ncrDate;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public Set getNcrPictures() {
		return ncrPictures;
	}

	/**
	 * Replaces the whole picture set, and elements of the old set are not carried over.
	 */
	public void setNcrPictures(Set ncrPictures) {
		this.ncrPictures = ncrPictures;
	}

	public Set getNonConformanceQuantity() {
		return nonConformanceQuantity;
	}

	public void setNonConformanceQuantity(Set nonConformanceQuantity) {
		this.nonConformanceQuantity = nonConformanceQuantity;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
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

	public BigDecimal getPartPutBackToStock() {
		return partPutBackToStock;
	}

	public void setPartPutBackToStock(BigDecimal partPutBackToStock) {
		this.partPutBackToStock = partPutBackToStock;
	}

	public Date getPartPutBackToStockDate() {
		return partPutBackToStockDate;
	}

	public void setPartPutBackToStockDate(Date partPutBackToStockDate) {
		this.partPutBackToStockDate = partPutBackToStockDate;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartSerialNumber() {
		return partSerialNumber;
	}

	public void setPartSerialNumber(String partSerialNumber) {
		this.partSerialNumber = partSerialNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getPartsPulledFromStock() {
		return partsPulledFromStock;
	}

	public void setPartsPulledFromStock(BigDecimal partsPulledFromStock) {
		this.partsPulledFromStock = partsPulledFromStock;
	}

	public Date getPartsPulledFromStockDate() {
		return partsPulledFromStockDate;
	}

	public void setPartsPulledFromStockDate(Date partsPulledFromStockDate) {
		this.partsPulledFromStockDate = partsPulledFromStockDate;
	}

	public String getProblemDescription() {
		return problemDescription;
	}

	public void setProblemDescription(String problemDescription) {
		this.problemDescription = problemDescription;
	}

	public String getProblemDisposition() {
		return problemDisposition;
	}

	public void setProblemDisposition(String problemDisposition) {
		this.problemDisposition = problemDisposition;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQtyRegrade() {
		return qtyRegrade;
	}

	public void setQtyRegrade(BigDecimal qtyRegrade) {
		this.qtyRegrade = qtyRegrade;
	}

	public BigDecimal getQtyRework() {
		return qtyRework;
	}

	public void setQtyRework(BigDecimal qtyRework) {
		this.qtyRework = qtyRework;
	}

	public BigDecimal getQtyScrap() {
		return qtyScrap;
	}

	public void setQtyScrap(BigDecimal qtyScrap) {
		this.qtyScrap = qtyScrap;
	}

	public BigDecimal getQtyWaiver() {
		return qtyWaiver;
	}

	public void setQtyWaiver(BigDecimal qtyWaiver) {
		this.qtyWaiver = qtyWaiver;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRefAcct() {
		return refAcct;
	}

	public void setRefAcct(String refAcct) {
		this.refAcct = refAcct;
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

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Takes any string. No transition from OPEN is checked, and the value is not compared with
	 * closedOutDate.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Prints only ncrNumber, so log output omits status and quantities.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ncrNumber", ncrNumber)
			.toString();
	}

	/**
	 * A null or other-typed argument gives false. Subclass instances pass the instanceof test and
	 * are compared by ncrNumber alone.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceReportVO) ) return false;
		NonConformanceReportVO castOther = (NonConformanceReportVO) other;
		return new EqualsBuilder()
			.append(this.ncrNumber, castOther.ncrNumber)
			.isEquals();
	}

	/**
	 * HashCodeBuilder seeds 17 and 37, so ncrNumber "A" hashes to 17*37 + 65 = 694. This stays
	 * consistent with equals because both read only ncrNumber.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ncrNumber)
			.toHashCode();
	}
}
