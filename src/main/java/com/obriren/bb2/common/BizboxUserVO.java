/*
 * Holds a user's login, network, password and account-state data as a plain bean. userName drives
 * equals, hashCode, toString and uniqueStr, and the other fields affect none of them. Text fields
 * start as "", dates stay null, and the numeric and flag fields start at 0 or false.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A user account of the system; identity is the user name.
 */
public class BizboxUserVO extends VO implements Serializable
{
	/**
	 * The key for equals, hashCode and uniqueStr; changing it while the VO is in a HashSet or
	 * HashMap strands it under its old hash.
	 */
	private String userName = "";
	/**
	 * A short with no initializer, so it reads as 0 until set.
	 */
	private short canUpdateAnything;
	private String comment = "";
	private String companyUnitId = "";
	/**
	 * The date fields have no default and stay null until set.
	 */
	private Date createTime;
	private Date expireDate;
	private String ip = "";
	private String lanIp = "";
	private Date lastChangePassword;
	private Date lastLogin;
	private Date lastLogout;
	/**
	 * Defaults to false, so a new VO reads as unlocked.
	 */
	private boolean locked;
	private String macAddress = "";
	private String multiCompanyUnit = "";
	/**
	 * Stored and returned as given; nothing here transforms it, and toString does not print it.
	 */
	private String password = "";
	private String refId = "";
	private int status;
	private int type;

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public short getCanUpdateAnything()
	{
		return canUpdateAnything;
	}

	public void setCanUpdateAnything(short canUpdateAnything)
	{
		this.canUpdateAnything = canUpdateAnything;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getCompanyUnitId()
	{
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId)
	{
		this.companyUnitId = companyUnitId;
	}

	public Date getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Date createTime)
	{
		this.createTime = createTime;
	}

	public Date getExpireDate()
	{
		return expireDate;
	}

	public void setExpireDate(Date expireDate)
	{
		this.expireDate = expireDate;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getLanIp()
	{
		return lanIp;
	}

	public void setLanIp(String lanIp)
	{
		this.lanIp = lanIp;
	}

	public Date getLastChangePassword()
	{
		return lastChangePassword;
	}

	public void setLastChangePassword(Date lastChangePassword)
	{
		this.lastChangePassword = lastChangePassword;
	}

	public Date getLastLogin()
	{
		return lastLogin;
	}

	public void setLastLogin(Date lastLogin)
	{
		this.lastLogin = lastLogin;
	}

	public Date getLastLogout()
	{
		return lastLogout;
	}

	public void setLastLogout(Date lastLogout)
	{
		this.lastLogout = lastLogout;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	public void setMacAddress(String macAddress)
	{
		this.macAddress = macAddress;
	}

	public String getMultiCompanyUnit()
	{
		return multiCompanyUnit;
	}

	public void setMultiCompanyUnit(String multiCompanyUnit)
	{
		this.multiCompanyUnit = multiCompanyUnit;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getRefId()
	{
		return refId;
	}

	public void setRefId(String refId)
	{
		this.refId = refId;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * Joins the runtime class name and the user name with "#", so user name u1 gives
	 * "com.obriren.bb2.common.BizboxUserVO#u1". A subclass yields its own class name here even
	 * though equals, which uses instanceof, can still match it to a base instance with the same
	 * name.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getUserName();
	}

	/**
	 * Prints only the user name, so no other account data appears in log output.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("userName", getUserName())
			.toString();
	}

	/**
	 * EqualsBuilder treats two null user names as equal; a null argument fails the instanceof test
	 * and gives false.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof BizboxUserVO) ) return false;
		BizboxUserVO castOther = (BizboxUserVO) other;
		return new EqualsBuilder()
			.append(this.getUserName(), castOther.getUserName())
			.isEquals();
	}

	/**
	 * Hashes only the user name, the same field equals compares.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getUserName())
			.toHashCode();
	}
}
