/*
 * Mutable holder of one outgoing mail, read field by field by BB2MailSendor.sendMail. Fields start
 * with usable defaults, and the sender also copes with a null text, send date, copy list or
 * attachment list set later.
 */
package com.obriren.bb2.mail;

import com.obriren.bb2.common.BB2AttachFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One mail to send with BB2MailSendor: the SMTP server settings, the addresses, the content and
 * its type, and the attachments.
 */
public class BB2Mail {

	private String host = "";
	/**
	 * 25 is the standard SMTP port; it goes both into the session properties and, when
	 * authenticating, into the connect call.
	 */
	private int port = 25;
	/**
	 * When false, BB2MailSendor connects without passing the user name and password.
	 */
	private boolean requireAuth = false;
	private String userName = "";
	private String password = "";

	private String sendFrom = "";
	/**
	 * The getters hand out these live lists, so callers may add receivers directly instead of
	 * setting a new list.
	 */
	private List<String> sendTo = new ArrayList<String>();
	private List<String> copyTo = new ArrayList<String>();
	/**
	 * Null makes BB2MailSendor stamp the message with the time it is built.
	 */
	private Date sendDate = null;
	private String subject = "";
	private String text = "";
	/**
	 * Passed as the body part's content type; the default sends the text as UTF-8 HTML.
	 */
	private String contextType = "text/html;charset=UTF-8";
	/**
	 * Entries that are null or carry no file bytes are skipped when sending.
	 */
	private ArrayList<BB2AttachFile> attach = new ArrayList<BB2AttachFile>();

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isRequireAuth() {
		return requireAuth;
	}

	public void setRequireAuth(boolean requireAuth) {
		this.requireAuth = requireAuth;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public List<String> getSendTo() {
		return sendTo;
	}

	public void setSendTo(List<String> sendTo) {
		this.sendTo = sendTo;
	}

	public List<String> getCopyTo() {
		return copyTo;
	}

	public void setCopyTo(List<String> copyTo) {
		this.copyTo = copyTo;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getContextType() {
		return contextType;
	}

	public void setContextType(String contextType) {
		this.contextType = contextType;
	}

	public ArrayList<BB2AttachFile> getAttach() {
		return attach;
	}

	public void setAttach(ArrayList<BB2AttachFile> attach) {
		this.attach = attach;
	}
}
