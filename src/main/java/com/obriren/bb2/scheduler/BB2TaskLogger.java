package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Writes the task runs of one system to its task log table. One instance per system name.
 */
public class BB2TaskLogger {

	private static Logger logger = Logger.getLogger(BB2TaskLogger.class);

	/**
	 * Keyed by the system name exactly as given, with no trimming or case folding.
	 */
	private static Hashtable<String, BB2TaskLogger> loggers = new Hashtable<String, BB2TaskLogger>();

	private String system;

	private BB2TaskLogger(String system) {
		this.system = system;
	}

	/**
	 * Synchronized so two threads asking for a new system cannot both create and store a logger
	 * for it.
	 */
	public static synchronized BB2TaskLogger getLogger(String system) {
		BB2TaskLogger taskLogger = loggers.get(system);
		if (taskLogger == null) {
			taskLogger = new BB2TaskLogger(system);
			loggers.put(system, taskLogger);
		}
		return taskLogger;
	}

	/**
	 * Saves the log in its own transaction; a failure is logged and does not stop the task.
	 */
	public void log(final LogTaskVO vo) {
		try {
			LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// Each write makes a new DAO for this system's account inside the invoked
					// transaction.
					return new TaskDao(BB2Account.getInstance(system)).addLogTask(vo);
				}
			});
		} catch (Exception e) {
			logger.error("Can't write the log of task " + vo.getName(), e);
		}
	}
}
