package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Row for a work center group list; all fields are null until set.
 */
public class WorkCenterGroupResult implements Serializable {

	/**
	 * Group identifier, shown as the Wcg column.
	 */
	private String wcg; // Wcg
	private String description; /// Description
	private String department; //Department  
	private BigDecimal rate; // Rate 
	/**
	 * Count of work centers in the group.
	 */
	private Integer num; // # Wc  
	private Integer hoursPerDay; // Hrs per day 
	/**
	 * BigDecimal rather than an integer, so part days can be held, unlike hoursPerDay.
	 */
	private BigDecimal daysPerWeek; // Days per week 


	/**
	 * Default deserialization.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// Uses default deserialization; the BigDecimal and Integer fields restore as written.
		ois.defaultReadObject();
	}

	/**
	 * Default serialization.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}


	/**
	 * @param wcg the wcg to set
	 */
	public void setWcg(String wcg) {
		this.wcg = wcg;
	}


	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}


	/**
	 * @param rate the rate to set
	 */
	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}


	/**
	 * @param num the num to set
	 */
	public void setNum(Integer num) {
		this.num = num;
	}


	/**
	 * @param hoursPerDay the hoursPerDay to set
	 */
	public void setHoursPerDay(Integer hoursPerDay) {
		this.hoursPerDay = hoursPerDay;
	}


	/**
	 * @param daysPerWeek the daysPerWeek to set
	 */
	public void setDaysPerWeek(BigDecimal daysPerWeek) {
		this.daysPerWeek = daysPerWeek;
	}


	public String getWcg() {
		return wcg;
	}


	public String getDescription() {
		return description;
	}


	public String getDepartment() {
		return department;
	}


	public BigDecimal getRate() {
		return rate;
	}


	public Integer getNum() {
		return num;
	}


	public Integer getHoursPerDay() {
		return hoursPerDay;
	}


	public BigDecimal getDaysPerWeek() {
		return daysPerWeek;
	}
}
