/*
 * Records one handout of goods to an employee on a date. It links the employee and the goods by
 * plain id strings rather than object references, and the Long field ii is its sole identity for
 * equals, hashCode and toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Goods handed out to an employee on a date.
 */
public class CustomGoodsRecordVO extends VO implements Serializable {

	/**
	 * Null until assigned; records without it all compare equal and share one hash.
	 */
	private Long ii;
	/**
	 * Plain ids, not linked objects, so this class does no lookup or check on them.
	 */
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof CustomGoodsRecordVO) ) return false;
		CustomGoodsRecordVO castOther = (CustomGoodsRecordVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
