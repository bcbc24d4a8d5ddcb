/*
 * Carries one part certificate record: certificate number, date and description, the part and
 * order references it belongs to, and the name, extension and byte length of an attached document.
 * Every String field starts as an empty string, while the two Date fields and ii start as null, so
 * only those three need null checks before use. The class defines no equals, hashCode or toString
 * of its own, so those come from its superclass.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class PartCertificate extends PO implements Serializable {

	/**
	 * Null until set; no default date is filled in, unlike the string fields, which default to
	 * empty.
	 */
	private Date certificateDate;
	private String certificateDescription = "";
	private String certificateNumber = "";
	private String comments = "";
	private String companyName = "";
	/**
	 * Byte length of the document named by docName; as a primitive long it reads 0, never null,
	 * when not set.
	 */
	private long docLength;
	private String docName = "";
	private String extension = "";
	/**
	 * Wrapper Long, so it stays null until set, unlike the primitive docLength.
	 */
	private Long ii;
	private String lastChangeUser = "";
	/**
	 * Same partFrom, partNumber and partType trio that PartInQA and PartIssued hold, kept as three
	 * loose strings rather than one key object.
	 */
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String purchaseOrderNumber = "";
	private String receiverNumber = "";
	private String referenceNumber = "";
	private String revision = "";
	private String salesOrderNumber = "";
	private String workerOrderNumber = "";
	/**
	 * Pairs with lastChangeUser, yet starts null while the user starts as "", so an untouched
	 * record shows an empty user and a null date.
	 */
	private Date lastChangeDate;

	public Date getCertificateDate() {
		return certificateDate;
	}

	public void setCertificateDate(Date certificateDate) {
		this.certificateDate = certificateDate;
	}

	public String getCertificateDescription() {
		return certificateDescription;
	}

	/**
	 * Stores the argument as given, and passing null replaces the empty-string default; this holds
	 * for each String setter here.
	 */
	public void setCertificateDescription(String certificateDescription) {
		this.certificateDescription = certificateDescription;
	}

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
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

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getWorkerOrderNumber() {
		return workerOrderNumber;
	}

	public void setWorkerOrderNumber(String workerOrderNumber) {
		this.workerOrderNumber = workerOrderNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
