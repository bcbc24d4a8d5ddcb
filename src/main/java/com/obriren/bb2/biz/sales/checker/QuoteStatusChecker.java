/*
 * Validates a quote status change. After the inherited check on the new status, a quote leaving
 * NOT REVIEWED or OPEN may only move to CLOSED; any other transition passes.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class QuoteStatusChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(QuoteStatusChecker.class);
	
	private String oldStatus;
	private String newStatus;

	public QuoteStatusChecker(String name, String newStatus, String oldStatus) {
		super(name, newStatus);
		this.newStatus = newStatus;
		this.oldStatus = oldStatus;
	}
	
	public void execute() throws BizException {
		super.execute();
		// The rule is skipped when the old status is something else or is unchanged. For example,
		// OPEN to OPEN returns, OPEN to CLOSED passes, and NOT REVIEWED to OPEN throws.
		if (!((oldStatus.equals("NOT REVIEWED") || oldStatus.equals("OPEN")) && !newStatus.equals(oldStatus))) {
			return;
		}
		
		if (!newStatus.equals("CLOSED")) {
			throw new BizException(getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE);
		}
	}
}
