/*
 * Holds the subject, text and receiver list of a notice to be sent, in a serializable bean whose
 * strings start empty rather than null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A notice to send: subject, text and the receivers written as "Name&lt;user&gt;;Name&lt;user&gt;".
 */
public class MessageAgent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String subject = "";
	private String context = "";
	/**
	 * Kept as one string and not parsed here; setReceivers stores whatever text it is given.
	 */
	private String receivers = "";
	private String refId = null;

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

	public String getReceivers() {
		return receivers;
	}

	public void setReceivers(String receivers) {
		this.receivers = receivers;
	}

	public String getRefId() {
		return refId;
	}
}
