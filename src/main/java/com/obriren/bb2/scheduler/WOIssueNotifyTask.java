package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Scheduled task registered under the name "WOIssueNotify": lists the parts issued to work
 * orders since the task last ran. The list is the result context, which run() mails and posts to
 * the task's receivers.
 */
public class WOIssueNotifyTask extends BB2BaseSchedulerTask {

	public WOIssueNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * The issues are searched by whole days, from the day of the last run up to today.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// The window runs from the last run date to now.
					Date from = BB2TaskSupport.getLastRunDate(WOIssueNotifyTask.this);
					// The date range is the first two arguments. The other filters are null, and 0
					// to Integer.MAX_VALUE takes all rows.
					List list = new WareHouseShippingDao(getAccount()).findPartIssuedByDate(from, new Date(), null,
							null, null, null, null, null, null, null, null, null, 0, Integer.MAX_VALUE);
					StringBuffer log = new StringBuffer();
					// The count leads the log, so a run with nothing issued still reports 0.
					log.append("Parts issued to work orders since " + BB2TaskSupport.date(from) + ": " + list.size()
							+ "\n");
					for (Iterator it = list.iterator(); it.hasNext();) {
						PartIssuedListResult r = (PartIssuedListResult) it.next();
						// One line per issue, such as "WO# 1001-2, Part: P100 A, Qty: 5 EA,
						// Operator: ..., Date: ...".
						log.append("WO# " + r.getWorkOrderNumber() + "-" + r.getWorkOrderItemNumber() + ", Part: "
								+ r.getPartNumber() + " " + r.getPartType() + ", Qty: " + r.getQtyIssued() + " "
								+ r.getUnit() + ", Operator: " + r.getOperator() + ", Date: "
								+ BB2TaskSupport.date(r.getDateIssued()) + "\n");
					}
					return new BB2TaskResult(true, log.toString());
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
