package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * What the client tells the server of a part document file to store, fetch or delete: its key
 * (part number, document type, language, revision), extension, whether it is public, and the
 * client's addresses for the document log.
 */
public class DocumentInfoAgent implements Serializable {

	private String partNumber = "";
	private String documentType = "";
	private String language = "";
	private String partRevision = "";
	private String extention = "";
	private String comments = "";
	/**
	 * This is false until set.
	 */
	private boolean isPublic;
	private String lanIp = "";
	private String wanIp = "";
	private String macAdd = "";

	/**
	 * This builds a new key on each call from the same four fields the file name uses, so the key
	 * and the name stay in step.
	 */
	public AllPartDocumentsPK getDocumentPk() {
		return new AllPartDocumentsPK(partNumber, documentType, language, partRevision);
	}

	/**
	 * The name of the file on the document server: part number, document type, language and
	 * revision joined by "_", with the extension ("zip" when none is given).
	 */
	public String getFileName() {
		// A null or blank extension falls back to "zip". Others are trimmed and lower-cased, so "
		// PDF" gives "pdf". The key fields go in untouched: "A1", "DWG", "EN", "B" give
		// "A1_DWG_EN_B.pdf", and a null field appears as "null".
		String ext = extention == null || extention.trim().length() == 0 ? "zip" : extention.trim().toLowerCase();
		return partNumber + "_" + documentType + "_" + language + "_" + partRevision + "." + ext;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getExtention() {
		return extention;
	}

	public void setExtention(String extention) {
		this.extention = extention;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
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

	public String getMacAdd() {
		return macAdd;
	}

	public void setMacAdd(String macAdd) {
		this.macAdd = macAdd;
	}
}
