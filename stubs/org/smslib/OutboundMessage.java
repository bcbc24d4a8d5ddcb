// Stand-in for org.smslib.OutboundMessage of the SMSLib library (not served by any registry):
// a message to one recipient, with the state the gateway gives it once handled.
package org.smslib;

import java.util.Date;

public class OutboundMessage extends Message {

	public enum MessageStatuses {
		UNSENT, SENT, FAILED
	}

	private String recipient;

	private String from;

	private MessageStatuses messageStatus = MessageStatuses.UNSENT;

	private Date dispatchDate;

	public OutboundMessage(String recipient, String text) {
		super(text);
		this.recipient = recipient;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public MessageStatuses getMessageStatus() {
		return messageStatus;
	}

	void setMessageStatus(MessageStatuses messageStatus) {
		this.messageStatus = messageStatus;
	}

	public Date getDispatchDate() {
		return dispatchDate;
	}

	void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	public String toString() {
		return "To " + recipient + " from " + from + " [" + getEncoding() + "]: " + getText();
	}
}
