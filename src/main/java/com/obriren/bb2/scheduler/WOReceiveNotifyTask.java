package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.common.WOReceiverDetail;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Collection;
import java.util.Date;

/**
 * Scheduled task registered under the name "WOReceiveNotify": lists the work order items
 * received into stock since the task last ran. The list is the result context, which run() mails
 * and posts to the task's receivers.
 */
public class WOReceiveNotifyTask extends BB2BaseSchedulerTask {

	public WOReceiveNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * The receivers are searched by whole days, from the day of the last run up to today.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// The window runs from the last run date to now.
					Date from = BB2TaskSupport.getLastRunDate(WOReceiveNotifyTask.this);
					// The date range is the fifth and sixth arguments. The other filters are null,
					// and 0 to Integer.MAX_VALUE takes all rows.
					Collection<WOReceiverDetail> list = new WareHouseReceiverDao(getAccount()).findWOReceiverItems(null,
							null, null, null, from, new Date(), null, null, null, 0, Integer.MAX_VALUE);
					StringBuffer log = new StringBuffer();
					log.append("Work order items received since " + BB2TaskSupport.date(from) + ": " + list.size()
							+ "\n");
					for (WOReceiverDetail r : list) {
						// Lists the part number without the part type.
						log.append("WO# " + r.getWorkOrderNumber() + "-" + r.getWorkOrderItemNumber() + ", Part: "
								+ r.getPartNumber() + ", Qty: " + r.getQuantity() + ", Location: " + r.getLocation()
								+ ", Date: " + BB2TaskSupport.date(r.getDateMade()) + "\n");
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
