/*
 * Describes an event by its source, action name and message, plus a flag for showing it as a
 * pop-up. The constants give fixed action names. The shorter constructors chain down to the full
 * one, filling in blanks.
 */
package com.obriren.bb2.common;

public class BB2Event implements java.io.Serializable
{
	public static final String OPEN_DOCUMENT = "open document";
	public static final String CLOSE_DOCUMENT = "close document";
	public static final String SUBMIT_DOCUMENT = "submit document";
	public static final String UPLOAD = "upload";
	public static final String DOWNLOAD = "download";

	public BB2Event(String source, String action, String message,
			boolean isPopUp)
	{
		this.source = source;
		this.action = action;
		this.message = message;
		this.popup = isPopUp;
	}

	/**
	 * This constructor and the two below fill missing values step by step, so new BB2Event("x")
	 * ends with action "", message "" and popup false.
	 */
	public BB2Event(String source, String action, String message)
	{
		this(source, action, message, false);
	}

	public BB2Event(String source, String action)
	{
		this(source, action, "");
	}

	public BB2Event(String source)
	{
		this(source, "");
	}

	public String getSource()
	{
		return source;
	}

	public String getAction()
	{
		return action;
	}

	public String getMessage()
	{
		return message;
	}

	public boolean isPopup()
	{
		return popup;
	}

	/**
	 * popup is the only field that can change after construction.
	 */
	public void setPopup(boolean popup)
	{
		this.popup = popup;
	}

	/**
	 * The pop-up flag is left out of this text.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("source=").append(this.source);
		sb.append("; action=").append(this.action);
		sb.append("; message=").append(this.message);
		return sb.toString();
	}

	private String source;
	private String action;
	private String message;
	private boolean popup;
}
