package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * The client, login name and password a client program user logs in with.
 */
public class SGClientLogin implements Serializable
{
	/**
	 * All three fields start as "". equals is not overridden, so two logins with the same values
	 * are still different objects to equals.
	 */
	private String client = "";
	private String loginName = "";
	private String password = "";

	public String getClient()
	{
		return client;
	}

	public void setClient(String client)
	{
		this.client = client;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}
}
