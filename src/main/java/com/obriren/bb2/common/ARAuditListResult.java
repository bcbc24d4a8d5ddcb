/*
 * Holds one row of the AR audit list as a serializable bean: AR amounts, an exchange value,
 * status, customer id, a calculated net, two totals with their dates, and an alarm flag. Amount
 * fields start at BigDecimal.ZERO and strings empty, while the two dates start null and alarmValue
 * false. The class only stores and returns values and compares none of them, neither arNet with
 * calcNet nor the totals with each other.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AR audit list.
 */
public class ARAuditListResult implements Serializable {

	/**
	 * arDue is stored as set; it is not worked out from arTotal and arPaid.
	 */
	private BigDecimal arDue = BigDecimal.ZERO;
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private String arNumber = "";
	private BigDecimal arPaid = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private String currency = "";
	/**
	 * exchange defaults to zero, not one, so a caller that multiplies by it on a row where it was
	 * never set gets zero, for example 250 times 0 gives 0.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String status = "";
	private String custID = "";
	private BigDecimal calcNet = BigDecimal.ZERO;
	/**
	 * totalR goes with transactionRDate and totalO with transactionODate only by name; nothing
	 * here keeps them in step.
	 */
	private BigDecimal totalR = BigDecimal.ZERO;
	private BigDecimal totalO = BigDecimal.ZERO;
	private Date transactionRDate;
	private Date transactionODate;
	/**
	 * Unlike the AP audit row, only isAlarmValue reads this flag; there is no getAlarmValue here.
	 */
	private boolean alarmValue;

	public BigDecimal getArDue() {
		return arDue;
	}

	public void setArDue(BigDecimal arDue) {
		this.arDue = arDue;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public String getArNumber() {
		return arNumber;
	}

	public void setArNumber(String arNumber) {
		this.arNumber = arNumber;
	}

	public BigDecimal getArPaid() {
		return arPaid;
	}

	public void setArPaid(BigDecimal arPaid) {
		this.arPaid = arPaid;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public BigDecimal getCalcNet() {
		return calcNet;
	}

	public void setCalcNet(BigDecimal calcNet) {
		this.calcNet = calcNet;
	}

	public BigDecimal getTotalR() {
		return totalR;
	}

	public void setTotalR(BigDecimal totalR) {
		this.totalR = totalR;
	}

	public BigDecimal getTotalO() {
		return totalO;
	}

	public void setTotalO(BigDecimal totalO) {
		this.totalO = totalO;
	}

	public Date getTransactionRDate() {
		return transactionRDate;
	}

	public void setTransactionRDate(Date transactionRDate) {
		this.transactionRDate = transactionRDate;
	}

	public Date getTransactionODate() {
		return transactionODate;
	}

	public void setTransactionODate(Date transactionODate) {
		this.transactionODate = transactionODate;
	}

	public boolean isAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(boolean alarmValue) {
		this.alarmValue = alarmValue;
	}
}
