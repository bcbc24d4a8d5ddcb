/*
 * Accumulates, per arapNumber, running IO and ER totals, the earliest IO date and the latest ER
 * date. Each add method records the number in keys, so keyIterator can walk every number that
 * received at least one amount or non-null date. Getters return zero for missing totals and null
 * for missing dates.
 */
package com.obriren.bb2.common2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 按 arapNumber 汇总交易金额和日期
 * 
 */
public class BB2TransactionMap implements Serializable {

	/**
	 * 已记录的 arapNumber
	 * 
	 */
	private HashSet<String> keys = new HashSet<String>();

	/**
	 * 保存 IO 总额
	 * 
	 */
	private HashMap<String, BigDecimal> totalIO = new HashMap<String, BigDecimal>();

	/**
	 * 保存 ER 总额
	 * 
	 */
	private HashMap<String, BigDecimal> totalER = new HashMap<String, BigDecimal>();

	/**
	 * 保存最早 IO 日期
	 * 
	 */
	private HashMap<String, Date> transIODate = new HashMap<String, Date>();

	/**
	 * 保存最晚 ER 日期
	 * 
	 */
	private HashMap<String, Date> transERDate = new HashMap<String, Date>();

	public BigDecimal getTotalIO(String arapNumber) {
		if (totalIO.containsKey(arapNumber)) {
			return totalIO.get(arapNumber);
		} else {
			return BigDecimal.ZERO;
		}
	}

	public BigDecimal getTotalER(String arapNumber) {
		if (totalER.containsKey(arapNumber)) {
			return totalER.get(arapNumber);
		} else {
			return BigDecimal.ZERO;
		}
	}

	public Date getTransIODate(String arapNumber) {
		if (transIODate.containsKey(arapNumber)) {
			return transIODate.get(arapNumber);
		} else {
			return null;
		}
	}

	public Date getTransERDate(String arapNumber) {
		if (transERDate.containsKey(arapNumber)) {
			return transERDate.get(arapNumber);
		} else {
			return null;
		}
	}

	public void addTotalIO(String arapNumber, BigDecimal total) {
		// A null amount counts as zero but still registers the key; adding 10, then null, then 5
		// for the same number leaves 15.
		BigDecimal temp = total == null ? BigDecimal.ZERO : total;
		if (totalIO.containsKey(arapNumber)) {
			temp = temp.add(totalIO.get(arapNumber));
		}
		totalIO.put(arapNumber, temp);
		keys.add(arapNumber);
	}

	public void addTotalER(String arapNumber, BigDecimal total) {
		BigDecimal temp = total == null ? BigDecimal.ZERO : total;
		if (totalER.containsKey(arapNumber)) {
			temp = temp.add(totalER.get(arapNumber));
		}
		totalER.put(arapNumber, temp);
		keys.add(arapNumber);
	}

	public void addTransIODate(String arapNumber, Date transDate) {
		// Null dates are ignored entirely and do not register the key.
		if (transDate == null) {
			return;
		}
		// Keeps the earlier date: a stored day 1 beats a new day 5, while a new date equal to the
		// stored one replaces it.
		if (transIODate.containsKey(arapNumber) && transIODate.get(arapNumber).before(transDate)) {
			transDate = transIODate.get(arapNumber);
		}
		transIODate.put(arapNumber, transDate);
		keys.add(arapNumber);
	}

	public void addTransERDate(String arapNumber, Date transDate) {
		if (transDate == null) {
			return;
		}
		// Mirror of the IO rule, keeping the later date.
		if (transERDate.containsKey(arapNumber) && transERDate.get(arapNumber).after(transDate)) {
			transDate = transERDate.get(arapNumber);
		}
		transERDate.put(arapNumber, transDate);
		keys.add(arapNumber);
	}

	public Iterator<String> keyIterator() {
		// Iterates the live key set in no defined order; adding amounts while iterating makes the
		// iterator fail with ConcurrentModificationException.
		return keys.iterator();
	}

}
