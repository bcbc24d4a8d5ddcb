package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * The e-mail and password a quote cart user logs in with.
 */
public class SGCartLogin implements Serializable
{
	/**
	 * Both fields start as "". equals and toString are not overridden, so comparison and printing
	 * fall back to Object's behaviour.
	 */
	private String password = "";
	private String userEmail = "";

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getUserEmail()
	{
		return userEmail;
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
	}
}
