package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Scheduled task registered under the name "POReceiveNotify": lists the purchase order items
 * received since the task last ran. The list is the result context, which run() mails and posts
 * to the task's receivers.
 */
public class POReceiveNotifyTask extends BB2BaseSchedulerTask {

	public POReceiveNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * The receivers are searched by whole days, from the day of the last run up to today.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// The search window starts at the last run date and ends now.
					Date from = BB2TaskSupport.getLastRunDate(POReceiveNotifyTask.this);
					// Only the received-date range is set; the null arguments leave every other
					// filter open, and 0 to Integer.MAX_VALUE takes all rows.
					List list = new WareHouseReceiverDao(getAccount()).findPOReceiverItems(null, null, null, null,
							null, null, from, new Date(), null, null, null, null, null, 0, Integer.MAX_VALUE);
					StringBuffer log = new StringBuffer();
					// The count leads the log, so a run with nothing received still reports 0.
					log.append("PO items received since " + BB2TaskSupport.date(from) + ": " + list.size() + "\n");
					for (Iterator it = list.iterator(); it.hasNext();) {
						POReceiverItemListResult r = (POReceiverItemListResult) it.next();
						log.append("PO# " + r.getPoNumber() + ", Receiver# " + r.getReceiverNumber() + "-"
								+ r.getItemNumber() + ", Vendor: " + r.getVendorId() + ", Part: " + r.getPartNumber()
								+ " " + r.getPartType() + ", Qty: " + r.getQtyReceived() + ", Location: "
								+ r.getLocation() + ", Date: " + BB2TaskSupport.date(r.getReceivedDate()) + "\n");
					}
					// Success whenever the search ran, even with no items; only an exception gives
					// a failed result.
					return new BB2TaskResult(true, log.toString());
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
