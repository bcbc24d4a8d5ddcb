package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A notice sent between users; identity is the id.
 */
public class MessageVO extends VO implements Serializable
{
	private Long id;
	private String subject = "";
	private String context = "";
	private String sendFrom = "";
	private String sendUsername = "";
	private String receiver = "";
	private Date sendDate;
	private String status = "";

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getContext()
	{
		return context;
	}

	public void setContext(String context)
	{
		this.context = context;
	}

	public String getSendFrom()
	{
		return sendFrom;
	}

	public void setSendFrom(String sendFrom)
	{
		this.sendFrom = sendFrom;
	}

	public String getSendUsername()
	{
		return sendUsername;
	}

	public void setSendUsername(String sendUsername)
	{
		this.sendUsername = sendUsername;
	}

	public String getReceiver()
	{
		return receiver;
	}

	public void setReceiver(String receiver)
	{
		this.receiver = receiver;
	}

	public Date getSendDate()
	{
		return sendDate;
	}

	public void setSendDate(Date sendDate)
	{
		this.sendDate = sendDate;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * The status holds one "<user>=n" entry per receiver: 0 unread, 1 read, 2 removed. A user with no
	 * unread entry (a sender, or a receiver who has read it) counts as having read the message.
	 */
	public boolean isRead(String userName)
	{
		// With status "<amy>=0<bob>=1", isRead("amy") is false and isRead("bob") is true. A null
		// status reads as read for everyone.
		return status == null || status.indexOf("<" + userName + ">=0") < 0;
	}

	/**
	 * Marks the local copy read for the user, as the server does when the message is read.
	 */
	public void read(String userName)
	{
		if (status != null) {
			// Only an exact "<user>=0" entry changes, so a removed "=2" entry stays removed.
			status = status.replace("<" + userName + ">=0", "<" + userName + ">=1");
		}
	}

	public String uniqueStr()
	{
		// With id 42 this gives "com.obriren.bb2.common.MessageVO#42". An unsaved message gives
		// "...#null".
		return getClass().getName() + "#" + getId();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Two unsaved messages (both ids null) are equal, because EqualsBuilder treats two nulls as
	 * equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof MessageVO) ) return false;
		MessageVO castOther = (MessageVO) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * This uses the id alone, as equals does. Setting the id after the message is put in a hash
	 * set or map loses it there.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
