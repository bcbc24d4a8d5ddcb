package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Whether a customer is on hold and whether it is over its credit limit.
 */
public class CustomerCLimitResult implements Serializable
{
	/**
	 * Both flags start false. Without equals, two results compare by identity.
	 */
	private boolean cHold;
	private boolean cclimit;

	public boolean isCHold()
	{
		return cHold;
	}

	public void setCHold(boolean cHold)
	{
		this.cHold = cHold;
	}

	public boolean isCclimit()
	{
		return cclimit;
	}

	public void setCclimit(boolean cclimit)
	{
		this.cclimit = cclimit;
	}
}
