/*
 * Holds one engineering change record as a mutable bean. String fields start as empty strings, the
 * Date fields and the document set start null, and hold starts false. Each getter returns its
 * field as stored, and each setter replaces it without any check, so a setter can still put null
 * into a string field. No equals or hashCode is declared here, so comparison is inherited from VO
 * or above. toString reports only four of the fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringChangeVO extends VO implements Serializable
{
	/**
	 * The empty-string defaults mean a freshly built object returns "" rather than null from its
	 * string getters, until a caller sets null explicitly.
	 */
	private String approved = "";
	/**
	 * None of the Date fields has a default, so they read null until set, and any code that
	 * formats or compares them must handle null.
	 */
	private Date approvedDate;
	private String description = "";
	private Date drawingRevisedDate;
	private Date dueDate;
	private Date effectiveDate;
	private Date engineeringChangeDate;
	/**
	 * This is a raw Set, so the compiler does not check what elements it holds. Unlike the
	 * strings, it starts null, so callers must set it before adding to it.
	 */
	private Set engineeringChangeDocuments;
	private String engineeringChangeNumber = "";
	/**
	 * This flag is kept as a String, unlike hold, which is a primitive boolean.
	 */
	private String haveDrawingRevised = "";
	private String importComment = "";
	private String importCompany = "";
	private String importEc = "";
	/**
	 * The three inventory strings, the three onorder strings, and the separate inventoryAction and
	 * onorderAction fields each have their own setter. Nothing here keeps them consistent with one
	 * another.
	 */
	private String inventoryModify = "";
	private String inventoryScrap = "";
	private String inventoryUseAsIs = "";
	private Date lastChangeDate;
	private String lastUser = "";
	private String newRev = "";
	private String oldRev = "";
	private String onorderModify = "";
	private String onorderScrap = "";
	private String onorderUseAsIs = "";
	private String originator = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String status = "";
	/**
	 * Because hold is a primitive, it is false by default and can never be null. Its getter is
	 * isHold, following the boolean bean naming rule.
	 */
	private boolean hold;
	private String inventoryAction = "";
	private String onorderAction = "";
	private String modelNumber = "";

	/** default constructor */
	public EngineeringChangeVO() {}

	public String getApproved() {
		return approved;
	}

	public void setApproved(String approved) {
		this.approved = approved;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDrawingRevisedDate() {
		return drawingRevisedDate;
	}

	public void setDrawingRevisedDate(Date drawingRevisedDate) {
		this.drawingRevisedDate = drawingRevisedDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getEngineeringChangeDate() {
		return engineeringChangeDate;
	}

	public void setEngineeringChangeDate(Date engineeringChangeDate) {
		this.engineeringChangeDate = engineeringChangeDate;
	}

	/**
	 * Returns the stored set itself, not a copy, so changes made through the returned set change
	 * this object.
	 */
	public Set getEngineeringChangeDocuments() {
		return engineeringChangeDocuments;
	}

	/**
	 * Stores the caller's reference as given. A later change to that set by the caller shows up
	 * here, and passing null puts the field back to null.
	 */
	public void setEngineeringChangeDocuments(Set engineeringChangeDocuments) {
		this.engineeringChangeDocuments = engineeringChangeDocuments;
	}

	public String getEngineeringChangeNumber() {
		return engineeringChangeNumber;
	}

	public void setEngineeringChangeNumber(String engineeringChangeNumber) {
		this.engineeringChangeNumber = engineeringChangeNumber;
	}

	public String getHaveDrawingRevised() {
		return haveDrawingRevised;
	}

	public void setHaveDrawingRevised(String haveDrawingRevised) {
		this.haveDrawingRevised = haveDrawingRevised;
	}

	public String getImportComment() {
		return importComment;
	}

	public void setImportComment(String importComment) {
		this.importComment = importComment;
	}

	public String getImportCompany() {
		return importCompany;
	}

	public void setImportCompany(String importCompany) {
		this.importCompany = importCompany;
	}

	public String getImportEc() {
		return importEc;
	}

	public void setImportEc(String importEc) {
		this.importEc = importEc;
	}

	public String getInventoryModify() {
		return inventoryModify;
	}

	public void setInventoryModify(String inventoryModify) {
		this.inventoryModify = inventoryModify;
	}

	public String getInventoryScrap() {
		return inventoryScrap;
	}

	public void setInventoryScrap(String inventoryScrap) {
		this.inventoryScrap = inventoryScrap;
	}

	public String getInventoryUseAsIs() {
		return inventoryUseAsIs;
	}

	public void setInventoryUseAsIs(String inventoryUseAsIs) {
		this.inventoryUseAsIs = inventoryUseAsIs;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getNewRev() {
		return newRev;
	}

	public void setNewRev(String newRev) {
		this.newRev = newRev;
	}

	public String getOldRev() {
		return oldRev;
	}

	public void setOldRev(String oldRev) {
		this.oldRev = oldRev;
	}

	public String getOnorderModify() {
		return onorderModify;
	}

	public void setOnorderModify(String onorderModify) {
		this.onorderModify = onorderModify;
	}

	public String getOnorderScrap() {
		return onorderScrap;
	}

	public void setOnorderScrap(String onorderScrap) {
		this.onorderScrap = onorderScrap;
	}

	public String getOnorderUseAsIs() {
		return onorderUseAsIs;
	}

	public void setOnorderUseAsIs(String onorderUseAsIs) {
		this.onorderUseAsIs = onorderUseAsIs;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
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

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public String getInventoryAction() {
		return inventoryAction;
	}

	public void setInventoryAction(String inventoryAction) {
		this.inventoryAction = inventoryAction;
	}

	public String getOnorderAction() {
		return onorderAction;
	}

	public void setOnorderAction(String onorderAction) {
		this.onorderAction = onorderAction;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	/**
	 * Only approved, approvedDate, description and drawingRevisedDate are printed.
	 * ToStringBuilder's default style shows a date that was never set as <null>, and every other
	 * field is left out of log output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("approved", approved)
			.append("approvedDate", approvedDate)
			.append("description", description)
			.append("drawingRevisedDate", drawingRevisedDate)
			.toString();
	}
}
