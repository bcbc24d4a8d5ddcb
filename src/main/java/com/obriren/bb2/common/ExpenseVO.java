/*
 * Holds an expense header: the statement identifier, status, two dates, the people involved,
 * payment details, a total, the last change stamp, and the set of items. equals and hashCode read
 * only expenseStatement, so two objects with different totals but the same statement are equal.
 * total is a stored value: nothing in this class adds it up from expensesItems, so it must be set
 * separately and kept in step by the caller.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of expense; identity is expenseStatement alone.
 */
public class ExpenseVO extends VO implements Serializable {

	/**
	 * A raw Set that starts empty, so items can be added without a null check. The getter returns
	 * this live set, so additions made through it change this object.
	 */
	private Set expensesItems = new HashSet();
	private String expenseStatement = "";
	private String status = "";
	/**
	 * Both dates stay null until set, and nothing here checks their order.
	 */
	private Date date1;
	private Date date2;
	private String userName = "";
	private String employeeId = "";
	private String department = "";
	private String manager = "";
	private String apNumber = "";
	private String approvedBy = "";
	/**
	 * These payment fields are strings rather than booleans or dates, and nothing here checks
	 * their values.
	 */
	private String cashCheckReceived = "";
	private String checkPaid = "";
	private Date datePaid;
	private String paymentNeeded = "";
	/**
	 * Defaults to ZERO. It does not change when items are added or removed, so an object built
	 * with three items still reports ZERO until setTotal is called.
	 */
	private BigDecimal total = BigDecimal.ZERO;
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public Set getExpensesItems() {
		return expensesItems;
	}

	/**
	 * Replaces the set reference with the caller's. Passing null makes getExpensesItems return
	 * null, and later adds would then fail.
	 */
	public void setExpensesItems(Set expensesItems) {
		this.expensesItems = expensesItems;
	}

	public String getExpenseStatement() {
		return expenseStatement;
	}

	/**
	 * The statement drives both equality and hash. Changing it while the object is in a HashSet or
	 * is a HashMap key makes the entry unreachable.
	 */
	public void setExpenseStatement(String expenseStatement) {
		this.expenseStatement = expenseStatement;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate2() {
		return date2;
	}

	public void setDate2(Date date2) {
		this.date2 = date2;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getCashCheckReceived() {
		return cashCheckReceived;
	}

	public void setCashCheckReceived(String cashCheckReceived) {
		this.cashCheckReceived = cashCheckReceived;
	}

	public String getCheckPaid() {
		return checkPaid;
	}

	public void setCheckPaid(String checkPaid) {
		this.checkPaid = checkPaid;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getPaymentNeeded() {
		return paymentNeeded;
	}

	public void setPaymentNeeded(String paymentNeeded) {
		this.paymentNeeded = paymentNeeded;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public boolean equals(Object other) {
		// A same-reference shortcut. After it, two new objects with the default empty statement
		// compare equal, so they collapse into one entry in a set.
		if (this == other)
			return true;
		if (!(other instanceof ExpenseVO))
			return false;
		ExpenseVO castOther = (ExpenseVO) other;
		return new EqualsBuilder()
			.append(getExpenseStatement(), castOther.getExpenseStatement())
			.isEquals();
	}

	/**
	 * Built from the same single field as equals, so equal expenses always share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getExpenseStatement())
			.toHashCode();
	}
}
