package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.po.Message;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Posts the notices of task runs as internal messages of one system. One noticer per system.
 */
public class BB2TaskNoticer {

	private static Logger logger = Logger.getLogger(BB2TaskNoticer.class);

	/**
	 * A plain HashMap, so every access must go through the synchronized getMailer.
	 */
	private static HashMap<String, BB2TaskNoticer> noticers = new HashMap<String, BB2TaskNoticer>();

	private String system = "";

	private BB2TaskNoticer(String system) {
		// The map key is the name as given, but the account is looked up by the trimmed lower-case
		// name, so " Sys" and "sys" get two noticers for one account.
		this.system = system.trim().toLowerCase();
	}

	public static synchronized BB2TaskNoticer getMailer(String system) {
		// A null system passes this check and then throws NullPointerException in the constructor
		// at trim().
		if (!noticers.containsKey(system)) {
			noticers.put(system, new BB2TaskNoticer(system));
		}
		return noticers.get(system);
	}

	/**
	 * Saves the message in its own transaction; a failure is logged only.
	 */
	public void send(final Message message) {
		try {
			LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					new BB2CommonDao(BB2Account.getInstance(system)).addMessage(message);
					return null;
				}
			});
		} catch (Exception e) {
			logger.error("Can't post the task notice " + message.getSubject(), e);
		}
	}
}
