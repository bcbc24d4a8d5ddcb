/*
 * Serializable record of a part number and a language with four boolean flags, named like the four
 * text fields of SGDocPartVO. It declares no equals or hashCode, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Which documents a catalog part has in one language.
 */
public class SGPartDocFlagResult implements Serializable
{
	private String partNumber = "";
	private String language = "";
	/**
	 * The flags are primitives and start false, so a new object reports no documents until each
	 * flag is set. A caller cannot tell an unset flag from an explicit false.
	 */
	private boolean techSheet;
	private boolean overview;
	private boolean troubleshooting;
	private boolean manual;

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public boolean getTechSheet()
	{
		return techSheet;
	}

	public void setTechSheet(boolean techSheet)
	{
		this.techSheet = techSheet;
	}

	public boolean getOverview()
	{
		return overview;
	}

	public void setOverview(boolean overview)
	{
		this.overview = overview;
	}

	public boolean getTroubleshooting()
	{
		return troubleshooting;
	}

	public void setTroubleshooting(boolean troubleshooting)
	{
		this.troubleshooting = troubleshooting;
	}

	public boolean getManual()
	{
		return manual;
	}

	public void setManual(boolean manual)
	{
		this.manual = manual;
	}
}
