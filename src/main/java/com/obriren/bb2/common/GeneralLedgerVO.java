/*
 * Full record of one general ledger transaction: number, date, type, category and sequence,
 * customer, currency and rate, linked document numbers, check and reconciliation states, approval
 * and posting data, change tracking, and amounts, plus raw sets of credit and debit accounts.
 * Strings start empty, BigDecimals at BigDecimal.ZERO, Integers at 0 and the booleans posted and
 * overCarryPL at false. transactionDate is stamped at construction, while approvedDate, adate,
 * lastChangeDate and transactionTypeDescription start null. Because equals and hashCode rest on
 * transactionNumber only, two objects with the same number count as one entry however their other
 * fields differ.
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
 * Value object of general ledger; identity is transactionNumber alone.
 */
public class GeneralLedgerVO extends VO implements Serializable {

	/**
	 * Because it starts empty, two fresh entries not yet numbered are equal and hash alike, so a
	 * HashSet keeps only one of them. Setting the number while the entry sits in a hash set or map
	 * leaves it under its old hash.
	 */
	private String transactionNumber = "";
	// a new entry is dated today, as the GL add wizard's date of record starts
	private Date transactionDate = new Date();
	/**
	 * Like every BigDecimal amount here (received, paid, exchange, commission, discount, salesTax,
	 * freight), it starts at the shared BigDecimal.ZERO. BigDecimal is immutable, so that sharing
	 * cannot carry a change from one entry to another.
	 */
	private BigDecimal received = BigDecimal.ZERO;
	private String transactionType = "";
	/**
	 * Raw Sets of credit-side and debit-side account lines, both starting empty, with no element
	 * type fixed here. The getters return the stored sets, so adding to them changes this entry.
	 * This class holds the two sides as given and computes no totals from them.
	 */
	private Set accountCredit = new HashSet();
	private Set accountDebit = new HashSet();
	private String customerId = "";
	private String description = "";
	/**
	 * Boxed Integer(0) made with new, which is a distinct object, so compare attachmentNum,
	 * categorySequence and lastChangeTimes with equals or intValue, not ==.
	 */
	private Integer attachmentNum = new Integer(0);
	private String glCategory = "";
	private Integer categorySequence = new Integer(0);
	private String batch = "";
	private String currency = "";
	/**
	 * The check number is checkNumber here but check in GeneralLedgerResult, and bankReconsiled
	 * below is bankReconciled there, so copying between the two classes must map these names by
	 * hand.
	 */
	private String checkNumber = "";
	private String checkPrinted = "";
	private String bankReconsiled = "";
	private String vendorInvoice = "";
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * customerPo here, customerPO in GeneralLedgerResult: the bean names differ by case.
	 */
	private String customerPo = "";
	private String checkRunNumber = "";
	private String accountsPayableNumber = "";
	private String purchaseOrderNumber = "";
	private String receiverNumber = "";
	private String invoiceNumber = "";
	private String salesOrderNumber = "";
	private String shipperNumber = "";
	/**
	 * Approval status, last changer, approver and approval date are set independently of one
	 * another. approvedDate starts null, so an entry that was never approved has no date to read.
	 */
	private String approvalStatus = "";
	private String lastChangeUser = "";
	private String approvedBy = "";
	private Date approvedDate;
	/**
	 * An AccountingTransactionTypeVO object, rather than the String that GeneralLedgerListResult
	 * uses for the same property name. It starts null, so read it only after a null check.
	 */
	private AccountingTransactionTypeVO transactionTypeDescription;
	private String origin = "";
	/**
	 * adate starts null, and this class does not link it to transactionDate, which is set at
	 * construction.
	 */
	private Date adate;
	private String postedBy = "";
	private String arpNumber = "";
	private String appNumber = "";
	private String salesman = "";
	private String reldoc = "";
	private String notes = "";
	private String memo = "";
	private String comments = "";
	/**
	 * posted starts false and is set apart from postedBy; this class links neither field to the
	 * other.
	 */
	private boolean posted;
	private String name = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * A plain holder: no setter here raises this count or stamps lastChangeDate, so both change
	 * only when set explicitly.
	 */
	private Integer lastChangeTimes = new Integer(0);
	private BigDecimal commission = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal salesTax = BigDecimal.ZERO;
	private Date lastChangeDate;
	/**
	 * A primitive boolean, false until set.
	 */
	private boolean overCarryPL;
	private String appItemNumber = "";
	private String arpItemNumber = "";
	private BigDecimal freight = BigDecimal.ZERO;

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing the returned object changes this
	 * entry. The same holds for approvedDate, adate and lastChangeDate.
	 */
	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public Set getAccountCredit() {
		return accountCredit;
	}

	/**
	 * Stores the caller's set reference as given, null included, so later changes to that set show
	 * in this entry.
	 */
	public void setAccountCredit(Set accountCredit) {
		this.accountCredit = accountCredit;
	}

	public Set getAccountDebit() {
		return accountDebit;
	}

	public void setAccountDebit(Set accountDebit) {
		this.accountDebit = accountDebit;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getAttachmentNum() {
		return attachmentNum;
	}

	public void setAttachmentNum(Integer attachmentNum) {
		this.attachmentNum = attachmentNum;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCheckPrinted() {
		return checkPrinted;
	}

	public void setCheckPrinted(String checkPrinted) {
		this.checkPrinted = checkPrinted;
	}

	public String getBankReconsiled() {
		return bankReconsiled;
	}

	public void setBankReconsiled(String bankReconsiled) {
		this.bankReconsiled = bankReconsiled;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getAccountsPayableNumber() {
		return accountsPayableNumber;
	}

	public void setAccountsPayableNumber(String accountsPayableNumber) {
		this.accountsPayableNumber = accountsPayableNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public AccountingTransactionTypeVO getTransactionTypeDescription() {
		return transactionTypeDescription;
	}

	public void setTransactionTypeDescription(AccountingTransactionTypeVO transactionTypeDescription) {
		this.transactionTypeDescription = transactionTypeDescription;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getPostedBy() {
		return postedBy;
	}

	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}

	public String getArpNumber() {
		return arpNumber;
	}

	public void setArpNumber(String arpNumber) {
		this.arpNumber = arpNumber;
	}

	public String getAppNumber() {
		return appNumber;
	}

	public void setAppNumber(String appNumber) {
		this.appNumber = appNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isPosted() {
		return posted;
	}

	public void setPosted(boolean posted) {
		this.posted = posted;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(BigDecimal salesTax) {
		this.salesTax = salesTax;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public boolean isOverCarryPL() {
		return overCarryPL;
	}

	public void setOverCarryPL(boolean overCarryPL) {
		this.overCarryPL = overCarryPL;
	}

	public String getAppItemNumber() {
		return appItemNumber;
	}

	public void setAppItemNumber(String appItemNumber) {
		this.appItemNumber = appItemNumber;
	}

	public String getArpItemNumber() {
		return arpItemNumber;
	}

	public void setArpItemNumber(String arpItemNumber) {
		this.arpItemNumber = arpItemNumber;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public boolean equals(Object other) {
		// The same-object shortcut runs before transactionNumber is compared.
		if (this == other)
			return true;
		if (!(other instanceof GeneralLedgerVO))
			return false;
		GeneralLedgerVO castOther = (GeneralLedgerVO) other;
		return new EqualsBuilder()
			.append(getTransactionNumber(), castOther.getTransactionNumber())
			.isEquals();
	}

	/**
	 * Hashes transactionNumber alone, so it agrees with equals. For example, two entries with the
	 * same number string hash alike whatever their amounts.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getTransactionNumber())
			.toHashCode();
	}
}
