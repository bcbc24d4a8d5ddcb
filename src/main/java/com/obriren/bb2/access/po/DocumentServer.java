/*
 * Holds the storage settings kept for one document type: a server address and port, a login name
 * and password, a remote FTP path, a local path, a saveToFtp flag, remarks and a lock value. It is
 * a plain serializable bean, and its paired getters and setters pass values through with no
 * checks. Each text field starts as an empty string, so reads return non-null until a caller
 * stores null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

public class DocumentServer extends PO implements Serializable {

	private String documentType = "";
	private String serverIp = "";
	/**
	 * Kept as text, so code that opens a connection must parse it to a number itself; no range or
	 * format is checked here.
	 */
	private String serverPort = "";
	private String userName = "";
	private String userPassword = "";
	private String ftpPath = "";
	private String localPath = "";
	/**
	 * Has no initializer, so a new instance reads false until it is set.
	 */
	private boolean saveToFtp;
	private String remarks = "";
	/**
	 * Only stored and returned; nothing in this class reads or enforces it.
	 */
	private String lock = "";

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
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

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}
}
