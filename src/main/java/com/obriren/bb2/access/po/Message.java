/*
 * Holds one message: a Long id, a reference string, a removed flag, status, subject, body text,
 * sender fields, receiver and send date. toString shows only the id. With no equals or hashCode
 * declared here, two objects loaded for the same row are distinct in sets and maps.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class Message extends PO implements Serializable {

	/**
	 * Stays null until set, so toString prints id=<null> for a message that has none yet.
	 */
	private Long id;
	private String refId = "";
	/**
	 * Defaults to false. setRemoved only stores the flag, and nothing here hides removed messages.
	 */
	private boolean removed;
	private String status = "";
	private String subject = "";
	private String context = "";
	private String sendFrom = "";
	private String sendUsername = "";
	private String receiver = "";
	/**
	 * Null until set. Unlike the strings, which start as "", the date can be read back as null.
	 */
	private Date sendDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getSendUsername() {
		return sendUsername;
	}

	public void setSendUsername(String sendUsername) {
		this.sendUsername = sendUsername;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}
}
