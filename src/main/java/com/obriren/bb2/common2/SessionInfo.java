package com.obriren.bb2.common2;

import java.io.Serializable;

/**
 * What the facade keeps in the HTTP session of a logged in user: who the user is, where the client
 * runs, and when the client last called (a ping) and when the user last acted (an invoke that
 * the client did not make by itself).
 */
public class SessionInfo implements Serializable {

	/**
	 * Kept fixed so a session stored by the container still reads back after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 1L;

	private String system;
	private String userName;
	private String trueName;
	private String employeeID;
	private String language;
	private String clientIpAddress;
	private String clientMacAddress;
	private String clientWanIpAddress;
	/**
	 * Both times start when the session info is made, so a new login counts as just pinged and
	 * just used.
	 */
	private long lastPingTime = System.currentTimeMillis();
	private long lastInvokeTime = System.currentTimeMillis();

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	public String getClientMacAddress() {
		return clientMacAddress;
	}

	public void setClientMacAddress(String clientMacAddress) {
		this.clientMacAddress = clientMacAddress;
	}

	public String getClientWanIpAddress() {
		return clientWanIpAddress;
	}

	public void setClientWanIpAddress(String clientWanIpAddress) {
		this.clientWanIpAddress = clientWanIpAddress;
	}

	public long getLastPingTime() {
		return lastPingTime;
	}

	/**
	 * Wall-clock milliseconds. Subtracting this from System.currentTimeMillis() gives the idle
	 * time: a difference of 90000 is 90 seconds without a call.
	 */
	public void updateLastPingTime() {
		this.lastPingTime = System.currentTimeMillis();
	}

	public long getLastInvokeTime() {
		return lastInvokeTime;
	}

	/**
	 * Kept apart from the ping time, so a client that still pings but whose user does nothing
	 * shows up as an old invoke time.
	 */
	public void updateLastInvokeTime() {
		this.lastInvokeTime = System.currentTimeMillis();
	}
}
