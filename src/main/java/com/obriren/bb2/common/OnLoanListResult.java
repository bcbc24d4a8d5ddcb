/*
 * Holds one row of a loan listing: status, loan number, customer, loan date, salesman, project,
 * customer PO, and who changed the loan last and when. It has no equals or hashCode, so two rows
 * compare by identity only, even when they carry the same loan number.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class OnLoanListResult implements Serializable
{

	/**
	 * Text fields start empty, so a row filled only in part still returns non-null strings; the
	 * two Date fields start null instead.
	 */
	private String status = "";
	private String loanNumber = "";
	private String customerId = "";
	private Date loanDate;
	private String salesman = "";
	private String project = "";
	private String customerPo = "";
	private String lastChangeUser = "";
	/**
	 * Like loanDate, it starts null and must be checked before it is formatted or compared.
	 */
	private Date lastChangeDate;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(Date loanDate) {
		this.loanDate = loanDate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
