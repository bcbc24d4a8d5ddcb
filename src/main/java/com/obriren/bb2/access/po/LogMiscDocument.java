/*
 * Holds one log entry for an action on a miscellaneous document. It records the document's type,
 * file name, extension and length, and the order, order item, control number and part it belongs
 * to. It also records the action, who performed it from which LAN and WAN IP and MAC address, and
 * two descriptions. It is a plain set of accessors with no toString, equals or hashCode declared
 * here, so those come from PO or Object.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class LogMiscDocument extends PO implements Serializable {

	private Long ii;
	/**
	 * docType, docFileName and extension are free strings, and nothing here checks them against
	 * each other.
	 */
	private String docType = "";
	private String docFileName = "";
	private String extension = "";
	/**
	 * docLength is a Long and stays null until set, unlike the string fields, which start empty.
	 */
	private Long docLength;
	private String orderNumber = "";
	private String orderItemNumber = "";
	private String controlNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String rv = "";
	private String action = "";
	private String lastChangeUser = "";
	/**
	 * The property is spelled lastchangeDate with a lower-case c, and its accessors follow that
	 * spelling, so mappings and callers must use it too.
	 */
	private Date lastchangeDate;
	/**
	 * The network fields are kept as plain strings; nothing here checks their format.
	 */
	private String lanIp = "";
	private String wanIp = "";
	private String macAddress = "";
	private String description = "";
	private String systemDescription = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getDocLength() {
		return docLength;
	}

	public void setDocLength(Long docLength) {
		this.docLength = docLength;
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

	public String getControlNumber() {
		return controlNumber;
	}

	public void setControlNumber(String controlNumber) {
		this.controlNumber = controlNumber;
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

	public String getRv() {
		return rv;
	}

	public void setRv(String rv) {
		this.rv = rv;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastchangeDate() {
		return lastchangeDate;
	}

	public void setLastchangeDate(Date lastchangeDate) {
		this.lastchangeDate = lastchangeDate;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSystemDescription() {
		return systemDescription;
	}

	public void setSystemDescription(String systemDescription) {
		this.systemDescription = systemDescription;
	}

	/**
	 * yearCode and companyUnitId are declared after the other accessors and have no default. They
	 * start as null, not empty like the other strings.
	 */
	private String yearCode;

	public String getYearCode() {
		return yearCode;
	}

	public void setYearCode(String yearCode) {
		this.yearCode = yearCode;
	}

	private String companyUnitId;

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
