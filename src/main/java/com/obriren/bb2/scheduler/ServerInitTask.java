package com.obriren.bb2.scheduler;

import com.obriren.bb2.common2.CompanyContext;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

/**
 * Runs once at the first scheduler tick: opens the systems (and loads their tasks) when the
 * servlet has not done it yet, then clears its time so it does not run again.
 */
public class ServerInitTask extends BB2BaseSchedulerTask {

	/**
	 * The only instance; the private constructor keeps others from being made.
	 */
	private static ServerInitTask instance = new ServerInitTask();

	private ServerInitTask() {
		// An empty TaskTime matches every minute, so the task is due at the first tick.
		super(new TaskTime(), "", "ServerInit", "Server initialization");
		setNeedLog(false);
	}

	public static ServerInitTask getInstance() {
		return instance;
	}

	/**
	 * Synchronized, with the null time check, so overlapping ticks initialize at most once.
	 */
	public synchronized BB2TaskResult doTask() {
		if (getTime() == null)
			return new BB2TaskResult(true);
		try {
			if (!CompanyContext.isReady()) {
				LoginUtil.invokeInTransaction(new TransactionInvoker() {
					public Object invoke() throws Exception {
						CompanyContext.initServer();
						return null;
					}
				});
			}
			// Cleared only on success. A failure leaves the time set, so the next tick tries
			// again.
			setTime(null);
			return new BB2TaskResult(true);
		} catch (Exception e) {
			logger.error("Server initialization failed: " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
