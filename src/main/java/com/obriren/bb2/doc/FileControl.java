/*
 * Holds where a file executer keeps files: FTP server, port, user, password and folder, or a local
 * path, with saveFTP choosing between them. Every string field starts as "", so its getter returns
 * "" until a setter stores another value.
 */
package com.obriren.bb2.doc;

/**
 * Where a file executer keeps its files: on an FTP server (saveFTP) or under a local path.
 */
public class FileControl {

	private String ftpIP = "";
	/**
	 * The port is kept as text, as its setter takes it.
	 */
	private String ftpPort = "";
	private String userName = "";
	private String password = "";
	private String ftpPath = "";
	private String localPath = "";
	/**
	 * Defaults to false until setSaveFTP is called.
	 */
	private boolean saveFTP;

	public String getFtpIP() {
		return ftpIP;
	}

	public void setFtpIP(String ftpIP) {
		this.ftpIP = ftpIP;
	}

	public String getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(String ftpPort) {
		this.ftpPort = ftpPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public boolean isSaveFTP() {
		return saveFTP;
	}

	public void setSaveFTP(boolean saveFTP) {
		this.saveFTP = saveFTP;
	}
}
