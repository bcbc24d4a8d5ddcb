/*
 * Holds one company's sharing settings: name, contact, a rule string, comments, a validity window,
 * and the last change stamp. It is a plain mutable bean and declares no equals or hashCode. The
 * strings start empty and the dates start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringSharingVO extends VO implements Serializable
{
	private String comments = "";
	private String companyId = "";
	private String companyName = "";
	private String contact = "";
	private String engineeringSharingRule = "";
	/**
	 * validFrom and validTo are stored independently. Nothing here checks that validFrom comes
	 * before validTo, or fills either one in when it is missing.
	 */
	private Date validFrom;
	private Date validTo;
	private Date lastChangeDate;
	private String lastChangeUser = "";

	/** default constructor */
	public EngineeringSharingVO() {}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getEngineeringSharingRule() {
		return engineeringSharingRule;
	}

	public void setEngineeringSharingRule(String engineeringSharingRule) {
		this.engineeringSharingRule = engineeringSharingRule;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTo() {
		return validTo;
	}

	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * Prints only comments, companyId, companyName and contact, so the rule, the validity dates
	 * and the change stamp do not appear in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("comments", comments)
			.append("companyId", companyId)
			.append("companyName", companyName)
			.append("contact", contact)
			.toString();
	}
}
