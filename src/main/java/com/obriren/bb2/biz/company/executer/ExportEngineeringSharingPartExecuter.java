/*
 * Starts the registered scheduler tasks of the account's system whose id equals the given ii and
 * whose date window covers the present moment, each on a new thread. execute walks the
 * BB2TaskRegister iterator and passes each task's start and end dates through
 * BB2Util.getDateWithMinTime and getDateWithMaxTime. It then starts each matching task of the
 * fourteen listed classes and skips tasks of any other class. The threads are not joined, so
 * execute returns through the base execute while the tasks may still be running.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.scheduler.BB2BaseSchedulerTask;
import com.obriren.bb2.scheduler.BB2TaskRegister;
import com.obriren.bb2.scheduler.BackupInventoryTask;
import com.obriren.bb2.scheduler.EngineeringSharingDWFReceiverTask;
import com.obriren.bb2.scheduler.EngineeringSharingDWFTransferTask;
import com.obriren.bb2.scheduler.EngineeringSharingPartReceiverTask;
import com.obriren.bb2.scheduler.EngineeringSharingPartTransferTask;
import com.obriren.bb2.scheduler.ExportDWFToJDETask;
import com.obriren.bb2.scheduler.ExportDataToJDETask;
import com.obriren.bb2.scheduler.ExportSalesBOMMfgAndPicTransferTask;
import com.obriren.bb2.scheduler.ExportSalesBOMTransferTask;
import com.obriren.bb2.scheduler.POReceiveNotifyTask;
import com.obriren.bb2.scheduler.SOShipNotifyTask;
import com.obriren.bb2.scheduler.ServerUnReadMessageNotifyTask;
import com.obriren.bb2.scheduler.WOIssueNotifyTask;
import com.obriren.bb2.scheduler.WOReceiveNotifyTask;

import java.util.Date;
import java.util.Iterator;

public class ExportEngineeringSharingPartExecuter extends Executer {

	/**
	 * Field initializers run after super(account) returns, so getSystem() is read once per
	 * instance, after the superclass constructor has run.
	 */
	private String system = this.getSystem();
	/**
	 * Each task's getIi() is compared with this value, and only tasks with an equal value are
	 * started.
	 */
	private Long ii;

	public ExportEngineeringSharingPartExecuter(Long ii, BB2Account account) {
		super(account);
		this.ii = ii;
	}

	public Object execute() throws BizException {
		Iterator<BB2BaseSchedulerTask> itt = BB2TaskRegister.getTasks(system);
		while (itt.hasNext()) {
			BB2BaseSchedulerTask t = itt.next();
			Date now = new Date();
			Date startDate = t.getStartDate();
			Date endDate = t.getEndDate();

			// A missing start or end date falls back to now. Example: a task with neither date
			// gets now as both bounds, and after the min-time and max-time adjustment it is
			// checked against now like any other task.
			startDate = (startDate == null) ? now : startDate;
			endDate = (endDate == null) ? now : endDate;

			startDate = BB2Util.getDateWithMinTime(startDate);
			endDate = BB2Util.getDateWithMaxTime(endDate);

			// The checks use <= and >=, so a task is still started when now falls exactly on
			// either bound.
			if (startDate.compareTo(now) <= 0 && endDate.compareTo(now) >= 0) {
				// Each branch needs both the class and an equal ii. compareTo compares the numeric
				// values, so distinct Long objects holding the same number still match. A task
				// that matches one branch is started once, on its own thread, and the chain stops
				// there.
				if (t instanceof EngineeringSharingPartTransferTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingPartTransferTask tt = (EngineeringSharingPartTransferTask) t;
					new Thread(tt).start();
				} else if (t instanceof EngineeringSharingPartReceiverTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingPartReceiverTask tt = (EngineeringSharingPartReceiverTask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportDataToJDETask && t.getIi().compareTo(ii) == 0) {
					ExportDataToJDETask tt = (ExportDataToJDETask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportDWFToJDETask && t.getIi().compareTo(ii) == 0) {
					ExportDWFToJDETask tt = (ExportDWFToJDETask) t;
					new Thread(tt).start();
				} else if (t instanceof EngineeringSharingDWFTransferTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingDWFTransferTask tt = (EngineeringSharingDWFTransferTask) t;
					new Thread(tt).start();
				} else if (t instanceof EngineeringSharingDWFReceiverTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingDWFReceiverTask tt = (EngineeringSharingDWFReceiverTask) t;
					new Thread(tt).start();
				} else if (t instanceof BackupInventoryTask && t.getIi().compareTo(ii) == 0) {
					BackupInventoryTask tt = (BackupInventoryTask) t;
					new Thread(tt).start();
				} else if (t instanceof ServerUnReadMessageNotifyTask && t.getIi().compareTo(ii) == 0) {
					ServerUnReadMessageNotifyTask tt = (ServerUnReadMessageNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof SOShipNotifyTask && t.getIi().compareTo(ii) == 0) {
					SOShipNotifyTask tt = (SOShipNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof WOReceiveNotifyTask && t.getIi().compareTo(ii) == 0) {
					WOReceiveNotifyTask tt = (WOReceiveNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof WOIssueNotifyTask && t.getIi().compareTo(ii) == 0) {
					WOIssueNotifyTask tt = (WOIssueNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof POReceiveNotifyTask && t.getIi().compareTo(ii) == 0) {
					POReceiveNotifyTask tt = (POReceiveNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportSalesBOMTransferTask && t.getIi().compareTo(ii) == 0) {
					ExportSalesBOMTransferTask tt = (ExportSalesBOMTransferTask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportSalesBOMMfgAndPicTransferTask && t.getIi().compareTo(ii) == 0) {
					ExportSalesBOMMfgAndPicTransferTask tt = (ExportSalesBOMMfgAndPicTransferTask) t;
					new Thread(tt).start();
				}
			}
		}

		// This runs only after every matching task has been started; the result is whatever the
		// base Executer returns.
		return super.execute();
	}
}
