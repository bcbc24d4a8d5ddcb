/*
 * Records one logged operation: who acted (user name, real name, employee ID), from where (LAN and
 * WAN IP, MAC address), what action on which target, when, a byte type and a free comment. The
 * Long id alone decides equality, hash code, printed form and the uniqueStr key, so the other
 * fields can change without altering identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One entry of the operation log; identity is the id.
 */
public class OperationLogVO extends VO implements Serializable
{
	/**
	 * Null until assigned; until then the entry compares equal to every other entry without an id.
	 */
	private Long id;
	/**
	 * Text fields start as "" so getters on a fresh entry return empty text rather than null;
	 * actionTime and type start null.
	 */
	private String action = "";
	private Date actionTime;
	private String comment = "";
	private String employeeID = "";
	private String lanIp = "";
	private String macAddress = "";
	private String target = "";
	private String trueName = "";
	private Byte type;
	private String userName = "";
	private String wanIp = "";

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public Date getActionTime()
	{
		return actionTime;
	}

	public void setActionTime(Date actionTime)
	{
		this.actionTime = actionTime;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getEmployeeID()
	{
		return employeeID;
	}

	public void setEmployeeID(String employeeID)
	{
		this.employeeID = employeeID;
	}

	public String getLanIp()
	{
		return lanIp;
	}

	public void setLanIp(String lanIp)
	{
		this.lanIp = lanIp;
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	public void setMacAddress(String macAddress)
	{
		this.macAddress = macAddress;
	}

	public String getTarget()
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public String getTrueName()
	{
		return trueName;
	}

	public void setTrueName(String trueName)
	{
		this.trueName = trueName;
	}

	public Byte getType()
	{
		return type;
	}

	public void setType(Byte type)
	{
		this.type = type;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getWanIp()
	{
		return wanIp;
	}

	public void setWanIp(String wanIp)
	{
		this.wanIp = wanIp;
	}

	/**
	 * Runtime class name, "#", then the id: an entry of this class with id 42 yields
	 * "com.obriren.bb2.common.OperationLogVO#42", and one without an id ends in "#null".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getId();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof OperationLogVO) ) return false;
		OperationLogVO castOther = (OperationLogVO) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
