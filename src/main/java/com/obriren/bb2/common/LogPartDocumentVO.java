/*
 * Holds one part-document log entry as plain fields with getters and setters: part number,
 * document type, version, language, action, description, extension, byte length, a public flag,
 * the lanIp, wanIp and macAddress strings, and who changed it and when. The object does no work of
 * its own. Its equals and hashCode both compare ii only, which keeps the two consistent when
 * entries go into hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One logged action on a part document.
 */
public class LogPartDocumentVO extends VO implements Serializable {

	private Long ii;
	private String partNumber = "";
	private String documentType = "";
	private String docVersion = "";
	private String language = "";
	private String action = "";
	private String description = "";
	private String extension = "";
	/**
	 * Null until it is set, so an entry built without a length reads as null, not 0.
	 */
	private Long documentLengthByte;
	/**
	 * A primitive, so it is false unless setPublicDoc(true) is called; there is no unset state.
	 */
	private boolean publicDoc;
	private String lanIp = "";
	private String wanIp = "";
	private String macAddress = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;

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

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getDocumentLengthByte() {
		return documentLengthByte;
	}

	public void setDocumentLengthByte(Long documentLengthByte) {
		this.documentLengthByte = documentLengthByte;
	}

	public boolean isPublicDoc() {
		return publicDoc;
	}

	public void setPublicDoc(boolean publicDoc) {
		this.publicDoc = publicDoc;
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

	/**
	 * Only ii goes into the text, after the class name and identity hash.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Goes through getIi on both sides. A null argument or an object of another type gives false,
	 * and two entries whose ii is null are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof LogPartDocumentVO) ) return false;
		LogPartDocumentVO castOther = (LogPartDocumentVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * With ii 10 this is 17*37+10 = 639; entries with a null ii all hash to 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
