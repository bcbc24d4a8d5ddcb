package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * The part and its description, shared by the part total results.
 */
public class BB2PartBasicInfo implements Serializable
{
	/**
	 * part stays null until set, and the description starts empty. The part total results extend
	 * this class.
	 */
	private BB2Part part;
	private String description = "";

	public BB2Part getPart()
	{
		return part;
	}

	public void setPart(BB2Part part)
	{
		this.part = part;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
