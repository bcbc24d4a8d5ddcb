/*
 * Serializable result bean with a staff string, a working flag and a working-info string, all
 * behind plain accessors.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * 
 * @Description: 可查看员工当前具体工作信息
 */
public class StaffWorkingInformationResult implements Serializable{

	private String staff = "";
    public String getStaff() {
		return staff;
	}

	public void setStaff(String staff) {
		this.staff = staff;
	}

	public boolean isWorking() {
		return working;
	}

	public void setWorking(boolean working) {
		this.working = working;
	}

	public String getWorkingInfo() {
		return workingInfo;
	}

	public void setWorkingInfo(String workingInfo) {
		this.workingInfo = workingInfo;
	}

	/**
	 * Defaults are false and "", so a new result reads as not working with no info.
	 */
	private boolean working = false;
    private String workingInfo = "";
}
