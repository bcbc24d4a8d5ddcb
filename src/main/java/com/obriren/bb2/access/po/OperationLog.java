/*
 * Records one logged action: user name, true name and employee ID, the action and its target, LAN
 * and WAN IP and MAC address, a Byte type, a comment and the action time. Only toString is
 * overridden, and it prints just the id.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class OperationLog extends PO implements Serializable {

	/**
	 * Long key, null until set; toString prints only this value, so a new instance shows
	 * id=<null>.
	 */
	private Long id;
	/**
	 * Every String field here starts as the empty string, so its getter returns "" rather than
	 * null until set; id, type and actionTime start null.
	 */
	private String userName = "";
	private String trueName = "";
	private String employeeID = "";
	private String action = "";
	private String target = "";
	private String lanIp = "";
	private String macAddress = "";
	private String wanIp = "";
	/**
	 * Boxed Byte, so it can hold null, and unboxing a null value into a byte throws
	 * NullPointerException.
	 */
	private Byte type;
	private String comment = "";
	private Date actionTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}
}
