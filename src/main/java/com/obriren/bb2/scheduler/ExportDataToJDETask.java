package com.obriren.bb2.scheduler;

/**
 * Scheduled task registered under the name "ExportDataToJDE".
 */
public class ExportDataToJDETask extends BB2BaseSchedulerTask {

	public ExportDataToJDETask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * The job of this task is not part of this build; each run reports a failure so that it is
	 * logged and mailed as one.
	 */
	public BB2TaskResult doTask() {
		return new BB2TaskResult(false, getFullName() + ": this job is not available on this server.");
	}
}
