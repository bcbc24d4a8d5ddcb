/*
 * Holds login credentials and client details. The user name and system are normalized to trimmed
 * lower case, and null becomes "" both in the constructor and in their setters. The password is
 * stored exactly as given. The language defaults to "en", and the client address fields default to
 * "".
 */
package com.obriren.bb2.common;

public final class BB2Login implements java.io.Serializable
{

	public BB2Login(String userName, String password, String system)
	{	
		// The null checks come before trim(), which would otherwise throw. For example, "  Admin "
		// is stored as "admin".
		if(userName==null)
		    userName = "";
		if(system==null)
		    system = "";
		this.userName = userName.trim().toLowerCase();
		// The password gets no null check or trimming, unlike the user name and system.
		this.password = password;
		this.system = system.trim().toLowerCase();
	}

	public void setUserName(String userName)
	{
		if(userName==null)
		    userName = "";
		this.userName = userName.trim().toLowerCase();
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setSystem(String system)
	{
		if(system==null)
		    system = "";
		this.system = system.trim().toLowerCase();
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}

	public String getSystem()
	{
		return system;
	}

	public String getLanguage()
	{
		return this.language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}


    public String getClientIP()
    {
        return clientIP;
    }

    /**
     * The client IP and MAC setters store the given value as it is, null included.
     */
    public void setClientIP(String string)
    {
        clientIP = string;
    }

    public String getClientMAC()
    {
        return clientMAC;
    }

    public void setClientMAC(String string)
    {
        clientMAC = string;
    }

	private String userName;
	private String password;
	private String system;
	private String language = "en";
	private String clientIP = "";
	private String clientWanIp = "";
	private String clientMAC = "";
    /**
     * @return the clientWanIp
     */
    public String getClientWanIp()
    {
        return clientWanIp;
    }
    /**
     * @param clientWanIp the clientWanIp to set
     */
    public void setClientWanIp(String clientWanIp)
    {
        this.clientWanIp = clientWanIp;
    }	
	
	
}
