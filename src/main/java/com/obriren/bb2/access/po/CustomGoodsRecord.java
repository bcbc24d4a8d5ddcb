/*
 * Records that an employee received a goods item on a given date, holding both ids as strings
 * beside a numeric key.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class CustomGoodsRecord extends PO implements Serializable {

	/**
	 * Numeric key, null until assigned; the class declares no equals or hashCode of its own, so
	 * those come from PO or Object.
	 */
	private Long ii;
	private String employeeId = "";
	private String goodsId = "";
	private Date putDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public Date getPutDate() {
		return putDate;
	}

	public void setPutDate(Date putDate) {
		this.putDate = putDate;
	}
}
