/*
 * Serializable value object for one outgoing SMS: recipient, text, sender name, sender telephone
 * and timestamp, read by the service classes when they build smslib messages.
 */
package com.obriren.bb2.sms;

import java.io.Serializable;
import java.util.Date;

public class SMSMessage implements Serializable {

	private String recipient = "";

	private String text = "";

	private String sendor = "";

	private String sendorTelephone = "";

	private Date messageDate = new Date();

	/**
	 * Values are stored as given, so nulls pass through, and the Date is kept by reference.
	 */
	public SMSMessage(String recipient, String text, String sendor,
			String sendorTelephone, Date messageDate) {
		super();
		this.recipient = recipient;
		this.text = text;
		this.sendor = sendor;
		this.sendorTelephone = sendorTelephone;
		this.messageDate = messageDate;
	}

	/**
	 * Short form for a message stamped with the current time, with empty sender name and
	 * telephone.
	 */
	public SMSMessage(String recipient, String text) {
		this(recipient, text, "", "", new Date());
	}

	public Date getMessageDate() {
		return messageDate;
	}

	public void setMessageDate(Date messageDate) {
		this.messageDate = messageDate;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getSendor() {
		return sendor;
	}

	public void setSendor(String sendor) {
		this.sendor = sendor;
	}

	public String getSendorTelephone() {
		return sendorTelephone;
	}

	public void setSendorTelephone(String sendorTelephone) {
		this.sendorTelephone = sendorTelephone;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
