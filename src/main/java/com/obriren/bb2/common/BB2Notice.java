/*
 * Gathers the fields of an outgoing notice: a sender, recipient and copy address arrays, a subject
 * and text, host, order and message numbers, a validation code, a reply flag and an optional list
 * of attachments. The class only stores values and does no checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;

public class BB2Notice implements Serializable
{
    /**
     * The strings start as "", but messageNumber starts as null.
     */
    private String sendFrom="";
    
    /**
     * Both address arrays stay null until set, so readers must allow for null before iterating.
     */
    private String[] sentTo;
	private String[] copyTo;
	
	private String noticeText="";
	private String hostName="";
	private String orderNumber="";
	private String messageNumber;
	private String validateCode="";
	private String subject="";
	
	private boolean needReply=false;
	/**
	 * Null, not an empty list, until setAttach is called.
	 */
	private ArrayList<BB2AttachFile> attach = null;
	
	
	public void setSentTo(String[] sentTo)
	{
		// The caller's array reference is stored directly, so later changes to that array show
		// through this notice.
		this.sentTo=sentTo;
	}
	
	public void setCopyTo(String[] copyTo)
	{
		this.copyTo=copyTo;
	}
	
	public void setNoticeText(String noticeText)
	{
		this.noticeText=noticeText;
	}
	
	public String[] getSentTo()
	{
		return this.sentTo;
	}
	
	public String[] getCopyTo()
	{
		return this.copyTo;
	}
	
	public String getNoticeText()
	{
	    return this.noticeText;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	
	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public boolean isNeedReply() {
		return needReply;
	}

	public void setNeedReply(boolean needReply) {
		this.needReply = needReply;
	}
	
	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getMessageNumber() {
		return messageNumber;
	}

	public void setMessageNumber(String messageNumber) {
		this.messageNumber = messageNumber;
	}
	
    public String getSubject() {
        return subject;
    }
    
    public void setSubject(String subject) {
        this.subject = subject;
    }
    
    public ArrayList<BB2AttachFile> getAttach() {
        return attach;
    }
    
    /**
     * The list is kept by reference, not copied.
     */
    public void setAttach(ArrayList<BB2AttachFile> attach) {
        this.attach = attach;
    }
    

    /**
     * @return the sendFrom
     */
    public String getSendFrom()
    {
        return sendFrom;
    }

    /**
     * @param sendFrom the sendFrom to set
     */
    public void setSendFrom(String sendFrom)
    {
        this.sendFrom = sendFrom;
    }
	
	
}
