/*
 * Holds one item under a customer service incident: a question with its analysis and results, a
 * status, an attached document's name, extension, length and description, and who changed it last
 * and when. It declares no equals, hashCode or toString, so those come from PO or Object.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class CustomerServiceIncidentItem extends PO implements Serializable {

	/**
	 * Numeric key, null until assigned.
	 */
	private Long ii;
	/**
	 * Plain copy of the parent incident's number; nothing here checks that such an incident
	 * exists.
	 */
	private String incidentNumber = "";
	private String question = "";
	private String analysis = "";
	private String results = "";
	private String status = "";
	/**
	 * Only metadata is kept here: the document's name, extension and length, not its content.
	 */
	private String docName = "";
	private String extension = "";
	/**
	 * Primitive, so it reads 0 rather than null before any length is set.
	 */
	private long docLength;
	private String description = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getIncidentNumber() {
		return incidentNumber;
	}

	public void setIncidentNumber(String incidentNumber) {
		this.incidentNumber = incidentNumber;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
}
