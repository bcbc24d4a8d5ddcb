/*
 * Carries one picture's bytes and metadata between client and server as a plain serializable
 * holder; nothing checks that width, height or extension match the bytes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A picture file with its size, extension and whether it is the main picture.
 */
public class BB2Picture implements Serializable
{
	/**
	 * The getter and setter hand over the same array object, so changing its contents afterward
	 * changes this picture too.
	 */
	private byte[] context;
	private String ext = "";
	private String filename = "";
	/**
	 * Boxed, so height and width stay null until set, unlike the text fields that start empty.
	 */
	private Short height;
	private Long id;
	private boolean mainPicture;
	private Short width;

	public byte[] getContext()
	{
		return context;
	}

	public void setContext(byte[] context)
	{
		this.context = context;
	}

	public String getExt()
	{
		return ext;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public String getFilename()
	{
		return filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public Short getHeight()
	{
		return height;
	}

	public void setHeight(Short height)
	{
		this.height = height;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public boolean isMainPicture()
	{
		return mainPicture;
	}

	public void setMainPicture(boolean mainPicture)
	{
		this.mainPicture = mainPicture;
	}

	public Short getWidth()
	{
		return width;
	}

	public void setWidth(Short width)
	{
		this.width = width;
	}
}
