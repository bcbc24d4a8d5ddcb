/*
 * Carries one stored document for an order type: its raw bytes, file extension, recorded length,
 * summary and last change date, all through plain accessors with no logic.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class TermsCondition extends PO implements Serializable {

	private Integer ii;
	private Date lastChangeDate;
	private String orderType;
	/**
	 * The getter and setter hand over this same array, so a caller that edits the returned bytes
	 * changes this object too.
	 */
	private byte[] document;
	private String extension;
	/**
	 * Stored apart from document; setDocument leaves it untouched, so nothing here keeps it equal
	 * to document.length.
	 */
	private Integer length;
	private String summary;

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
