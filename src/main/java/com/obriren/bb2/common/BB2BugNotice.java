/*
 * Bundles the sender, recipient, subject and body text of a report with a list of BB2AttachFile
 * attachments, as plain accessors with no logic.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bug report mailed from the client, with its attachments.
 */
public class BB2BugNotice implements Serializable
{
	/**
	 * Unlike the strings, starts null; the setter keeps the caller's list itself, so readers must
	 * allow for null and share later changes.
	 */
	private ArrayList<BB2AttachFile> attach;
	private String content = "";
	private String sendFrom = "";
	private String sendTo = "";
	private String subject = "";

	public ArrayList<BB2AttachFile> getAttach()
	{
		return attach;
	}

	public void setAttach(ArrayList<BB2AttachFile> attach)
	{
		this.attach = attach;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getSendFrom()
	{
		return sendFrom;
	}

	public void setSendFrom(String sendFrom)
	{
		this.sendFrom = sendFrom;
	}

	public String getSendTo()
	{
		return sendTo;
	}

	public void setSendTo(String sendTo)
	{
		this.sendTo = sendTo;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}
}
