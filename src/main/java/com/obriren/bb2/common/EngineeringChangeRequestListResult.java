/*
 * Minimal serializable row holding an engineering change request number and its status, both
 * starting as empty strings.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the engineering change request list.
 */
public class EngineeringChangeRequestListResult implements Serializable
{
	private String ecrNumber = "";
	private String status = "";

	public String getEcrNumber()
	{
		return ecrNumber;
	}

	public void setEcrNumber(String ecrNumber)
	{
		this.ecrNumber = ecrNumber;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
