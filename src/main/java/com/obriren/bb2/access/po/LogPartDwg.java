/*
 * Holds one log entry for an action on a part's DWG drawing. It records partNumber, partType and
 * partFrom, the revision, the file's extension and length, a description, and who acted from which
 * LAN and WAN IP and MAC address. Two extra accessor pairs, getOperation/setOperation and
 * getMacAdd/setMacAdd, read and write the action and macAddress fields under other names. No
 * toString, equals or hashCode is declared here.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class LogPartDwg extends PO implements Serializable {

	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * The revision is stored under that name directly, so unlike LogPartDwf this class has no
	 * revision alias.
	 */
	private String revision = "";
	private String action = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private String lanIp = "";
	private String wanIp = "";
	private String macAddress = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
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

	private String description = "";
	private String dwgExtension = "";
	/**
	 * dwgLength is a primitive long and defaults to 0, so an unset length can't be told apart from
	 * an empty file.
	 */
	private long dwgLength;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwgExtension() {
		return dwgExtension;
	}

	public void setDwgExtension(String dwgExtension) {
		this.dwgExtension = dwgExtension;
	}

	public long getDwgLength() {
		return dwgLength;
	}

	public void setDwgLength(long dwgLength) {
		this.dwgLength = dwgLength;
	}

	/** The log's action under the name the value object gives it. */
	public String getOperation() {
		return action;
	}

	public void setOperation(String operation) {
		// This writes the same field as setAction; the later of the two calls decides the value.
		this.action = operation;
	}

	/** The MAC address under the name the value object gives it. */
	public String getMacAdd() {
		return macAddress;
	}

	public void setMacAdd(String macAdd) {
		// This writes macAddress, the same field that setMacAddress writes.
		this.macAddress = macAdd;
	}
}
