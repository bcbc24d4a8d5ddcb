/*
 * Holds upload settings for one drawing type, with the same fields as the dwf settings: server
 * address and port, login, an FTP path, a local path, a saveToFtp flag and remarks. Only
 * drawingType takes part in equals, hashCode and toString, so instances that share a type count as
 * one in sets and maps.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DwgUploadSettingsVO extends VO implements Serializable {

	/**
	 * Because drawingType is the identity, set it before adding the object to a HashSet or HashMap
	 * and leave it unchanged while it is there.
	 */
	private String drawingType = "";
	private String serverIp = "";
	private String serverPort = "";
	private String userName = "";
	private String userPassword = "";
	private String ftpPath = "";
	private String localPath = "";
	/**
	 * saveToFtp starts false; nothing in this class reads it.
	 */
	private boolean saveToFtp;
	private String remarks = "";

	public String getDrawingType() {
		return drawingType;
	}

	public void setDrawingType(String drawingType) {
		this.drawingType = drawingType;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getFtpPath() {
		return ftpPath;
	}

	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public boolean isSaveToFtp() {
		return saveToFtp;
	}

	public void setSaveToFtp(boolean saveToFtp) {
		this.saveToFtp = saveToFtp;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("drawingType", drawingType)
			.toString();
	}

	/**
	 * Returns false for null or any other class; EqualsBuilder compares the two drawing types with
	 * equals and treats two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DwgUploadSettingsVO)) return false;
		DwgUploadSettingsVO castOther = (DwgUploadSettingsVO) other;
		return new EqualsBuilder()
			.append(drawingType, castOther.drawingType)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(drawingType)
			.toHashCode();
	}
}
