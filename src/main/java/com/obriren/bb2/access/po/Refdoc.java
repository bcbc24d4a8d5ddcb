/*
 * Holds one record pairing fitemNumber and forderNumber with titemNumber and torderNumber,
 * together with a short linkOrRef, a quantity and last-change fields. It is a mutable bean with
 * plain getters and setters and no validation. Nothing here relates the two pairs to each other;
 * callers set each field on its own.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class Refdoc extends PO implements Serializable {

	/**
	 * A boxed Long, so it stays null until set, and toString prints that null for such instances.
	 */
	private Long ii;
	private String fitemNumber = "";
	private String forderNumber = "";
	private String titemNumber = "";
	private String torderNumber = "";
	private Date lastChangeDate;
	/**
	 * A boxed Integer, unlike Receiver's int lastChangeTimes, so it reads null rather than 0
	 * before any set.
	 */
	private Integer lastChangeTime;
	private String lastChangeUser = "";
	/**
	 * A primitive short with no initializer, so it reads 0 until set; no range is enforced on it
	 * here.
	 */
	private short linkOrRef;
	private BigDecimal qty = BigDecimal.ZERO;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getFitemNumber() {
		return fitemNumber;
	}

	public void setFitemNumber(String fitemNumber) {
		this.fitemNumber = fitemNumber;
	}

	public String getForderNumber() {
		return forderNumber;
	}

	public void setForderNumber(String forderNumber) {
		this.forderNumber = forderNumber;
	}

	public String getTitemNumber() {
		return titemNumber;
	}

	public void setTitemNumber(String titemNumber) {
		this.titemNumber = titemNumber;
	}

	public String getTorderNumber() {
		return torderNumber;
	}

	public void setTorderNumber(String torderNumber) {
		this.torderNumber = torderNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getLastChangeTime() {
		return lastChangeTime;
	}

	public void setLastChangeTime(Integer lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public short getLinkOrRef() {
		return linkOrRef;
	}

	public void setLinkOrRef(short linkOrRef) {
		this.linkOrRef = linkOrRef;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
