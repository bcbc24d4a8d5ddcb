// Stand-in for org.smslib.Message of the SMSLib library (not served by any registry):
// the text, recipient side data and encoding of one SMS.
package org.smslib;

import java.util.Date;

public abstract class Message {

	public enum MessageEncodings {
		ENC7BIT, ENC8BIT, ENCUCS2
	}

	private String text;

	private Date date;

	private MessageEncodings encoding = MessageEncodings.ENC7BIT;

	private String gatewayId;

	protected Message(String text) {
		this.text = text;
		this.date = new Date();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public MessageEncodings getEncoding() {
		return encoding;
	}

	public void setEncoding(MessageEncodings encoding) {
		this.encoding = encoding;
	}

	public String getGatewayId() {
		return gatewayId;
	}

	void setGatewayId(String gatewayId) {
		this.gatewayId = gatewayId;
	}
}
