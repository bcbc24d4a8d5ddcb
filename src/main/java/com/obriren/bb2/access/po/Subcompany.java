/*
 * A persistent record of one subcompany: its name, ownership share, connection details (system, IP
 * address, port, server location, login), group, contact and description, plus creation,
 * last-change and last-sync dates. Equality and hashing both rest on addressID alone, so every
 * other field can change without affecting identity.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent subcompany, identified by addressID; PVFactory copies it to and from
 * common.SubcompanyVO by property name.
 */
public class Subcompany extends PO implements Serializable {

	/**
	 * Starts as the empty string, so two newly built instances are equal and hash alike until
	 * addressID is set.
	 */
	private String addressID = "";
	private String companyName = "";
	/**
	 * A float that defaults to 0; no range check is made here.
	 */
	private float ownershipPercent;
	private String accessPassword = "";
	private String accessUserName = "";
	private String system = "";
	private String ipAddress = "";
	private String group = "";
	private String description = "";
	private String contactPerson = "";
	/**
	 * Kept as text, unlike the int port in SmtpServer, so any string is stored unchanged.
	 */
	private String port = "";
	private String serverLocation = "";
	private String lastChangeBy = "";
	/**
	 * The three dates have no default and stay null until set; nothing in this class fills them in
	 * on change or sync.
	 */
	private Date lastChangeDate;
	private Date lastSyncDate;
	private Date createDate;

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public float getOwnershipPercent() {
		return ownershipPercent;
	}

	public void setOwnershipPercent(float ownershipPercent) {
		this.ownershipPercent = ownershipPercent;
	}

	public String getAccessPassword() {
		return accessPassword;
	}

	public void setAccessPassword(String accessPassword) {
		this.accessPassword = accessPassword;
	}

	public String getAccessUserName() {
		return accessUserName;
	}

	public void setAccessUserName(String accessUserName) {
		this.accessUserName = accessUserName;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getServerLocation() {
		return serverLocation;
	}

	public void setServerLocation(String serverLocation) {
		this.serverLocation = serverLocation;
	}

	public String getLastChangeBy() {
		return lastChangeBy;
	}

	public void setLastChangeBy(String lastChangeBy) {
		this.lastChangeBy = lastChangeBy;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Date getLastSyncDate() {
		return lastSyncDate;
	}

	public void setLastSyncDate(Date lastSyncDate) {
		this.lastSyncDate = lastSyncDate;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * Returns early on the same reference; otherwise it compares the addressID strings with String
	 * equals, so case and trailing spaces matter.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Subcompany))
			return false;
		Subcompany castOther = (Subcompany) other;
		return new EqualsBuilder()
			.append(getAddressID(), castOther.getAddressID())
			.isEquals();
	}

	/**
	 * Uses the same single field as equals, so changing addressID while the object sits in a hash
	 * set or map leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAddressID())
			.toHashCode();
	}
}
