package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.common.ShipperItemListResult;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Scheduled task registered under the name "SOShipNotify": lists the sales order shipper items
 * shipped since the task last ran. The list is the result context, which run() mails and posts to
 * the task's receivers.
 */
public class SOShipNotifyTask extends BB2BaseSchedulerTask {

	public SOShipNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * The shippers are searched by whole days, from the day of the last run up to today.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// The window runs from the last run date to now.
					Date from = BB2TaskSupport.getLastRunDate(SOShipNotifyTask.this);
					// Here the date range is the first two arguments. The other filters are null,
					// and 0 to Integer.MAX_VALUE takes all rows.
					List list = new ShipperDao(getAccount()).findShipperItemListResults(from, new Date(), null, null,
							null, null, null, null, null, null, null, null, 0, Integer.MAX_VALUE);
					StringBuffer log = new StringBuffer();
					log.append("Shipper items shipped since " + BB2TaskSupport.date(from) + ": " + list.size() + "\n");
					for (Iterator it = list.iterator(); it.hasNext();) {
						ShipperItemListResult r = (ShipperItemListResult) it.next();
						// Each item lists only the shipper number, customer and status.
						log.append("Shipper# " + r.getShipperNumber() + ", Customer: " + r.getCustomerId()
								+ ", Status: " + r.getStatus() + "\n");
					}
					// Success whenever the search ran, even with no items.
					return new BB2TaskResult(true, log.toString());
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
