/*
 * Flat serializable row that joins an employee, the employee's job and a goods item with a put
 * date, filled and read only through setters and getters. It defines no equality, so duplicate
 * rows stay distinct objects.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * An employee and goods that the employee's job category should receive, with the date they were last handed out.
 */
public class EmployeePutGoodListResult implements Serializable {

	/**
	 * Ids and names are kept in separate fields, and nothing here ties a name to its id.
	 */
	private String employeeId = "";
	private String employeeName = "";
	private String jobId = "";
	private String jobName = "";
	private String goodsId = "";
	private String goodsName = "";
	/**
	 * This is the only non-string field. It starts null, so readers must handle a row whose put
	 * date was never set.
	 */
	private Date putDate;

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Date getPutDate() {
		return putDate;
	}

	public void setPutDate(Date putDate) {
		this.putDate = putDate;
	}
}
