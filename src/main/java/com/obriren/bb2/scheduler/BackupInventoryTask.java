package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Date;

/**
 * Scheduled task registered under the name "BackupInventory": keeps today's inventory of every
 * part in the historical inventory records, which the historical inventory reports read by date.
 */
public class BackupInventoryTask extends BB2BaseSchedulerTask {

	public BackupInventoryTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * One snapshot a day, dated at the start of the day; a later run on a day that already has
	 * one leaves it as it is.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// Any run during a day uses the same date, midnight of that day, so a later
					// run finds the first snapshot.
					Date today = BB2Util.getDateWithMinTime(new Date());
					WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
					// The check and the backup run in one transaction, so a rerun on the same day
					// never adds a second snapshot.
					if (!dao.getPartsByHistoricalInventorys(null, null, today, today).isEmpty())
						return new BB2TaskResult(true, "The inventory of " + BB2TaskSupport.date(today)
								+ " is already kept.");
					int count = dao.backupInventory(today);
					return new BB2TaskResult(true, "Inventory of " + count + " parts kept for "
							+ BB2TaskSupport.date(today) + ".");
				}
			});
		} catch (Exception e) {
			// The exception becomes a failed result instead of escaping to the scheduler.
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
