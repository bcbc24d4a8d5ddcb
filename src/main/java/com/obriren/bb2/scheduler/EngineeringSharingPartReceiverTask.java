package com.obriren.bb2.scheduler;

/**
 * Scheduled import of the engineering parts that another company shares through a folder.
 */
public class EngineeringSharingPartReceiverTask extends BB2BaseSchedulerTask {

	public EngineeringSharingPartReceiverTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Imports the oldest shared part files of the folder named by the parameters (ftpServer,
	 * ftpPort, ftpUsername, ftpPassword, ftpPath, saveToFtp, localPath).
	 */
	public BB2TaskResult doTask() {
		try {
			String saveToFtp = getParameter("saveToFtp");
			return new EngineeringSharingPartReceiver().receiver(getAccount().getSystem(), getParameter("ftpServer"),
					getParameter("ftpPort"), getParameter("ftpUsername"), getParameter("ftpPassword"),
					getParameter("ftpPath"), saveToFtp == null ? "" : saveToFtp, getParameter("localPath"));
		} catch (Exception e) {
			// The exception becomes a failed result instead of escaping to the scheduler.
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
