/*
 * Carries one document's bytes and description together with the keys of the record it is attached
 * to, in a serializable bean with a plain getter and setter for each field. Every field starts
 * null, false or zero, so callers fill only the fields their document kind uses. The byte array
 * and the picture are stored and returned as the same references, with no copying.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * A document (or picture) sent to or from the document store together with what it belongs to: an
 * order or order item, a part, an accounting period, and so on. Each document kind uses the fields
 * it needs.
 */
public class MiscDocAgent implements Serializable {

	/**
	 * Pinned to 1 so the serialized form does not depend on a computed id; changes to the fields
	 * must keep the classes at both ends in step.
	 */
	private static final long serialVersionUID = 1L;

	private String comments;
	private String companyUnitId;
	/** the document row's id; null for a new document */
	private Long controlNumber;
	/**
	 * The current and prior period bounds are four separate Date fields; nothing here checks that
	 * a from date comes before its to date.
	 */
	private Date currentPeriodFrom;
	private Date currentPeriodTo;
	private Date priorPeriodFrom;
	private Date priorPeriodTo;
	private String docDescription;
	/** length of the document in bytes */
	private long docLength;
	private String docName;
	private String docType;
	/** the file content */
	private byte[] document;
	/**
	 * Null until set, like every other reference field here.
	 */
	private Date documentDate;
	/** file extension, such as "pdf" */
	private String extension;
	/**
	 * Short rather than short, so an unset height or width stays null instead of zero.
	 */
	private Short height;
	private Short width;
	/**
	 * ImageIcon is a Swing type and is serializable, so the picture travels with the agent.
	 */
	private ImageIcon picture;
	/**
	 * False by default; a picture counts as the main one only when a caller sets it.
	 */
	private boolean mainPicture;
	/**
	 * These owner keys are plain strings with no format check; a document kind fills those that
	 * name its owner and leaves the rest null.
	 */
	private String orderNumber;
	private String orderItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String poNumber;
	private String soNumber;
	private String woNumber;
	private String recNumber;
	private String refNumber;
	private String revision;
	private String sequence;
	private String setId;
	private String status;
	private String yearCode;
	private String recordType;
	/** address and network card of the client, for the document log */
	private String lanIp;
	private String macAdd;

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Long getControlNumber() {
		return controlNumber;
	}

	public void setControlNumber(Long controlNumber) {
		this.controlNumber = controlNumber;
	}

	public Date getCurrentPeriodFrom() {
		return currentPeriodFrom;
	}

	public void setCurrentPeriodFrom(Date currentPeriodFrom) {
		this.currentPeriodFrom = currentPeriodFrom;
	}

	public Date getCurrentPeriodTo() {
		return currentPeriodTo;
	}

	public void setCurrentPeriodTo(Date currentPeriodTo) {
		this.currentPeriodTo = currentPeriodTo;
	}

	public Date getPriorPeriodFrom() {
		return priorPeriodFrom;
	}

	public void setPriorPeriodFrom(Date priorPeriodFrom) {
		this.priorPeriodFrom = priorPeriodFrom;
	}

	public Date getPriorPeriodTo() {
		return priorPeriodTo;
	}

	public void setPriorPeriodTo(Date priorPeriodTo) {
		this.priorPeriodTo = priorPeriodTo;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	/**
	 * Returns the stored count, not document.length; setDocument does not update it, so callers
	 * set both.
	 */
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

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	/**
	 * Returns the held array itself, so changes to it alter this agent's content.
	 */
	public byte[] getDocument() {
		return document;
	}

	/**
	 * Keeps the caller's array by reference; later changes the caller makes show up here.
	 */
	public void setDocument(byte[] document) {
		this.document = document;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Short getHeight() {
		return height;
	}

	public void setHeight(Short height) {
		this.height = height;
	}

	public Short getWidth() {
		return width;
	}

	public void setWidth(Short width) {
		this.width = width;
	}

	public ImageIcon getPicture() {
		return picture;
	}

	public void setPicture(ImageIcon picture) {
		this.picture = picture;
	}

	public boolean isMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(boolean mainPicture) {
		this.mainPicture = mainPicture;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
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

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getRecNumber() {
		return recNumber;
	}

	public void setRecNumber(String recNumber) {
		this.recNumber = recNumber;
	}

	public String getRefNumber() {
		return refNumber;
	}

	public void setRefNumber(String refNumber) {
		this.refNumber = refNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getYearCode() {
		return yearCode;
	}

	public void setYearCode(String yearCode) {
		this.yearCode = yearCode;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getMacAdd() {
		return macAdd;
	}

	public void setMacAdd(String macAdd) {
		this.macAdd = macAdd;
	}
}
