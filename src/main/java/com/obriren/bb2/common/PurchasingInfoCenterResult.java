/*
 * Holds the figures for a purchasing summary as plain values filled in through setters; nothing is
 * computed here. Money totals and averages are BigDecimal and begin at zero, while whole counts
 * are Integer and begin null. A reader can therefore tell an unset count from a real zero, but not
 * an unset amount from a real zero. No equals or hashCode is defined, so two instances compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchasingInfoCenterResult implements Serializable {

	/**
	 * Averages are BigDecimal so they can hold fractions. Test them against zero with compareTo,
	 * not equals: BigDecimal.equals also compares scale, so new
	 * BigDecimal("0.00").equals(BigDecimal.ZERO) is false while compareTo returns 0.
	 */
	private BigDecimal avgFyPoAddedCount = BigDecimal.ZERO;
	private BigDecimal avgFyPoiAddedCount = BigDecimal.ZERO;
	private BigDecimal avgFyPurchaserAccount = BigDecimal.ZERO;
	private BigDecimal avgFyReceiverAccount = BigDecimal.ZERO;
	private BigDecimal avgFyReceiverCount = BigDecimal.ZERO;
	private BigDecimal avgFyReceiverItemCount = BigDecimal.ZERO;
	/**
	 * Counts stay null until set. Unboxing one, as in int n = getCurrentMonthPoAddedCount(),
	 * throws NullPointerException if it was never set.
	 */
	private Integer currentMonthPoAddedCount;
	private Integer currentMonthPoiAddedCount;
	/**
	 * Current-month amounts start at zero. BigDecimal is immutable, so handing out the same
	 * instance through the getter cannot let a caller change its value.
	 */
	private BigDecimal currentMonthPurchaseAccount = BigDecimal.ZERO;
	private BigDecimal currentMonthReceiverAccount = BigDecimal.ZERO;
	/**
	 * Receiver counts are Integer while avgFyReceiverCount is BigDecimal. Moving a value between
	 * them needs a null check and then an explicit conversion such as
	 * BigDecimal.valueOf(count.longValue()).
	 */
	private Integer currentMonthReceiverCount;
	private Integer currentMonthReceiverItemCount;
	/**
	 * The due amounts default to zero and the due count to null. An untouched result therefore
	 * reports zero money due alongside an unknown number of due purchases.
	 */
	private BigDecimal dueOriginalPromisePurchaseAccount = BigDecimal.ZERO;
	private BigDecimal duePurchaseAccount = BigDecimal.ZERO;
	private Integer duePurchaseCount;
	/**
	 * The fy counts and amounts are stored independently of the avgFy fields. Setting
	 * fyPoAddedCount leaves avgFyPoAddedCount unchanged, so each must be set on its own.
	 */
	private Integer fyPoAddedCount;
	private Integer fyPoiAddedCount;
	private BigDecimal fyPurchaserAccount = BigDecimal.ZERO;
	private BigDecimal fyReceiverAccount = BigDecimal.ZERO;
	private Integer fyReceiverCount;
	private Integer fyReceiverItemCount;
	/**
	 * The last-month values mirror the current-month group field for field, with the same
	 * defaults: counts null and amounts zero.
	 */
	private Integer lastMonthPoAddedCount;
	private Integer lastMonthPoiAddedCount;
	private BigDecimal lastMonthPurchaseAccount = BigDecimal.ZERO;
	private BigDecimal lastMonthReceiverAccount = BigDecimal.ZERO;
	private Integer lastMonthReceiverCount;
	private Integer lastMonthReceiverItemCount;
	/**
	 * openPurchaseAccount defaults to zero, while purchaseWithPartOnHoldCount below defaults to
	 * null like the other counts.
	 */
	private BigDecimal openPurchaseAccount = BigDecimal.ZERO;
	private Integer purchaseWithPartOnHoldCount;

	/**
	 * Leaves every field at its declared default, so a new result shows zero for each BigDecimal
	 * and null for each Integer.
	 */
	public PurchasingInfoCenterResult() {}

	public BigDecimal getAvgFyPoAddedCount() {
		return avgFyPoAddedCount;
	}

	/**
	 * Setters store what they are given without checks. Passing null replaces the zero default,
	 * and later arithmetic on the getter's value would then throw.
	 */
	public void setAvgFyPoAddedCount(BigDecimal avgFyPoAddedCount) {
		this.avgFyPoAddedCount = avgFyPoAddedCount;
	}

	public BigDecimal getAvgFyPoiAddedCount() {
		return avgFyPoiAddedCount;
	}

	public void setAvgFyPoiAddedCount(BigDecimal avgFyPoiAddedCount) {
		this.avgFyPoiAddedCount = avgFyPoiAddedCount;
	}

	public BigDecimal getAvgFyPurchaserAccount() {
		return avgFyPurchaserAccount;
	}

	public void setAvgFyPurchaserAccount(BigDecimal avgFyPurchaserAccount) {
		this.avgFyPurchaserAccount = avgFyPurchaserAccount;
	}

	public BigDecimal getAvgFyReceiverAccount() {
		return avgFyReceiverAccount;
	}

	public void setAvgFyReceiverAccount(BigDecimal avgFyReceiverAccount) {
		this.avgFyReceiverAccount = avgFyReceiverAccount;
	}

	public BigDecimal getAvgFyReceiverCount() {
		return avgFyReceiverCount;
	}

	public void setAvgFyReceiverCount(BigDecimal avgFyReceiverCount) {
		this.avgFyReceiverCount = avgFyReceiverCount;
	}

	public BigDecimal getAvgFyReceiverItemCount() {
		return avgFyReceiverItemCount;
	}

	public void setAvgFyReceiverItemCount(BigDecimal avgFyReceiverItemCount) {
		this.avgFyReceiverItemCount = avgFyReceiverItemCount;
	}

	public Integer getCurrentMonthPoAddedCount() {
		return currentMonthPoAddedCount;
	}

	public void setCurrentMonthPoAddedCount(Integer currentMonthPoAddedCount) {
		this.currentMonthPoAddedCount = currentMonthPoAddedCount;
	}

	public Integer getCurrentMonthPoiAddedCount() {
		return currentMonthPoiAddedCount;
	}

	public void setCurrentMonthPoiAddedCount(Integer currentMonthPoiAddedCount) {
		this.currentMonthPoiAddedCount = currentMonthPoiAddedCount;
	}

	public BigDecimal getCurrentMonthPurchaseAccount() {
		return currentMonthPurchaseAccount;
	}

	public void setCurrentMonthPurchaseAccount(BigDecimal currentMonthPurchaseAccount) {
		this.currentMonthPurchaseAccount = currentMonthPurchaseAccount;
	}

	public BigDecimal getCurrentMonthReceiverAccount() {
		return currentMonthReceiverAccount;
	}

	public void setCurrentMonthReceiverAccount(BigDecimal currentMonthReceiverAccount) {
		this.currentMonthReceiverAccount = currentMonthReceiverAccount;
	}

	public Integer getCurrentMonthReceiverCount() {
		return currentMonthReceiverCount;
	}

	public void setCurrentMonthReceiverCount(Integer currentMonthReceiverCount) {
		this.currentMonthReceiverCount = currentMonthReceiverCount;
	}

	public Integer getCurrentMonthReceiverItemCount() {
		return currentMonthReceiverItemCount;
	}

	public void setCurrentMonthReceiverItemCount(Integer currentMonthReceiverItemCount) {
		this.currentMonthReceiverItemCount = currentMonthReceiverItemCount;
	}

	public BigDecimal getDueOriginalPromisePurchaseAccount() {
		return dueOriginalPromisePurchaseAccount;
	}

	public void setDueOriginalPromisePurchaseAccount(BigDecimal dueOriginalPromisePurchaseAccount) {
		this.dueOriginalPromisePurchaseAccount = dueOriginalPromisePurchaseAccount;
	}

	public BigDecimal getDuePurchaseAccount() {
		return duePurchaseAccount;
	}

	public void setDuePurchaseAccount(BigDecimal duePurchaseAccount) {
		this.duePurchaseAccount = duePurchaseAccount;
	}

	public Integer getDuePurchaseCount() {
		return duePurchaseCount;
	}

	public void setDuePurchaseCount(Integer duePurchaseCount) {
		this.duePurchaseCount = duePurchaseCount;
	}

	public Integer getFyPoAddedCount() {
		return fyPoAddedCount;
	}

	public void setFyPoAddedCount(Integer fyPoAddedCount) {
		this.fyPoAddedCount = fyPoAddedCount;
	}

	public Integer getFyPoiAddedCount() {
		return fyPoiAddedCount;
	}

	public void setFyPoiAddedCount(Integer fyPoiAddedCount) {
		this.fyPoiAddedCount = fyPoiAddedCount;
	}

	public BigDecimal getFyPurchaserAccount() {
		return fyPurchaserAccount;
	}

	public void setFyPurchaserAccount(BigDecimal fyPurchaserAccount) {
		this.fyPurchaserAccount = fyPurchaserAccount;
	}

	public BigDecimal getFyReceiverAccount() {
		return fyReceiverAccount;
	}

	public void setFyReceiverAccount(BigDecimal fyReceiverAccount) {
		this.fyReceiverAccount = fyReceiverAccount;
	}

	public Integer getFyReceiverCount() {
		return fyReceiverCount;
	}

	public void setFyReceiverCount(Integer fyReceiverCount) {
		this.fyReceiverCount = fyReceiverCount;
	}

	public Integer getFyReceiverItemCount() {
		return fyReceiverItemCount;
	}

	public void setFyReceiverItemCount(Integer fyReceiverItemCount) {
		this.fyReceiverItemCount = fyReceiverItemCount;
	}

	public Integer getLastMonthPoAddedCount() {
		return lastMonthPoAddedCount;
	}

	public void setLastMonthPoAddedCount(Integer lastMonthPoAddedCount) {
		this.lastMonthPoAddedCount = lastMonthPoAddedCount;
	}

	public Integer getLastMonthPoiAddedCount() {
		return lastMonthPoiAddedCount;
	}

	public void setLastMonthPoiAddedCount(Integer lastMonthPoiAddedCount) {
		this.lastMonthPoiAddedCount = lastMonthPoiAddedCount;
	}

	public BigDecimal getLastMonthPurchaseAccount() {
		return lastMonthPurchaseAccount;
	}

	public void setLastMonthPurchaseAccount(BigDecimal lastMonthPurchaseAccount) {
		this.lastMonthPurchaseAccount = lastMonthPurchaseAccount;
	}

	public BigDecimal getLastMonthReceiverAccount() {
		return lastMonthReceiverAccount;
	}

	public void setLastMonthReceiverAccount(BigDecimal lastMonthReceiverAccount) {
		this.lastMonthReceiverAccount = lastMonthReceiverAccount;
	}

	public Integer getLastMonthReceiverCount() {
		return lastMonthReceiverCount;
	}

	public void setLastMonthReceiverCount(Integer lastMonthReceiverCount) {
		this.lastMonthReceiverCount = lastMonthReceiverCount;
	}

	public Integer getLastMonthReceiverItemCount() {
		return lastMonthReceiverItemCount;
	}

	public void setLastMonthReceiverItemCount(Integer lastMonthReceiverItemCount) {
		this.lastMonthReceiverItemCount = lastMonthReceiverItemCount;
	}

	public BigDecimal getOpenPurchaseAccount() {
		return openPurchaseAccount;
	}

	public void setOpenPurchaseAccount(BigDecimal openPurchaseAccount) {
		this.openPurchaseAccount = openPurchaseAccount;
	}

	public Integer getPurchaseWithPartOnHoldCount() {
		return purchaseWithPartOnHoldCount;
	}

	public void setPurchaseWithPartOnHoldCount(Integer purchaseWithPartOnHoldCount) {
		this.purchaseWithPartOnHoldCount = purchaseWithPartOnHoldCount;
	}

	/**
	 * Prints only the first three average fields, so logs show none of the counts or monthly
	 * amounts. With default values and the standard style, the output is the class name, an @ and
	 * hash, then [avgFyPoAddedCount=0,avgFyPoiAddedCount=0,avgFyPurchaserAccount=0].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("avgFyPoAddedCount", avgFyPoAddedCount)
			.append("avgFyPoiAddedCount", avgFyPoiAddedCount)
			.append("avgFyPurchaserAccount", avgFyPurchaserAccount)
			.toString();
	}
}
