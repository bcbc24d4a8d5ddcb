/*
 * Holder of one GL print: category code, name and sequence, attachment count, date, origin,
 * approver and poster, plus the list of GeneralLedgerEntry lines. It defines no equals or
 * hashCode, so instances compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The general ledger print, as the server works it out for the client, filled by alias from the
 * query.
 */
public class GeneralLedgerPrintResult implements Serializable {

	private String glCategory = "";
	private String categoryName = "";
	private Integer categorySequence = new Integer(0);
	/**
	 * Boxed Integer(0) by default. Compare it with equals or intValue, because == tests identity.
	 */
	private Integer attachmentNum = new Integer(0);
	/**
	 * Starts null, unlike every other field in this class.
	 */
	private Date transactionDate;
	private String origin = "";
	private String approvedBy = "";
	private String postedBy = "";
	/**
	 * Starts as an empty list. getEntryList hands back this same list, so adding entries to it
	 * fills the print, and setEntryList stores the caller's list as given, null included.
	 */
	private List<GeneralLedgerEntry> entryList = new ArrayList();

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public Integer getAttachmentNum() {
		return attachmentNum;
	}

	public void setAttachmentNum(Integer attachmentNum) {
		this.attachmentNum = attachmentNum;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getPostedBy() {
		return postedBy;
	}

	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}

	public List<GeneralLedgerEntry> getEntryList() {
		return entryList;
	}

	public void setEntryList(List<GeneralLedgerEntry> entryList) {
		this.entryList = entryList;
	}
}
