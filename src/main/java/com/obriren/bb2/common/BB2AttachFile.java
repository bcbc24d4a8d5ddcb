package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A file attached to a mail: its name and its bytes.
 */
public class BB2AttachFile implements Serializable
{
	/**
	 * file stays null until set. getFile returns this array itself, so writes to it change the
	 * attachment.
	 */
	private byte[] file;
	private String filename = "";

	public byte[] getFile()
	{
		return file;
	}

	public void setFile(byte[] file)
	{
		this.file = file;
	}

	public String getFilename()
	{
		return filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}
}
