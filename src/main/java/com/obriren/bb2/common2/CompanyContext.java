package com.obriren.bb2.common2;

import com.obriren.bb2.access.dao.BaseDao;

import java.util.Hashtable;

/**
 * Server state of one system (company): whether passwords are stored encrypted and whether logins
 * are locked while they are rewritten. One instance per system name.
 */
public class CompanyContext {

	private static Hashtable<String, CompanyContext> contexts = new Hashtable<String, CompanyContext>();

	/**
	 * Static, so there is one flag for the whole server rather than one per system. Only setReady
	 * changes it.
	 */
	private static boolean ready = false;

	private String system;

	/**
	 * Both flags start false on a new context and change only through their setters.
	 */
	private boolean encryptPW = false;

	private boolean loginLocked = false;

	private CompanyContext(String system) {
		this.system = system;
	}

	/**
	 * The context of the given system, created on first use.
	 */
	public static synchronized CompanyContext getInstance(String system) {
		// The get and the put run under the class lock, so concurrent first calls for a system get
		// the same context.
		CompanyContext context = contexts.get(system);
		if (context == null) {
			context = new CompanyContext(system);
			contexts.put(system, context);
		}
		return context;
	}

	/**
	 * Opens the session factories of every organization and builds their contexts (once per JVM).
	 */
	public static void initServer() {
		BaseDao.init();
	}

	public static boolean isReady() {
		return ready;
	}

	public static void setReady(boolean ready) {
		CompanyContext.ready = ready;
	}

	public String getSystem() {
		return system;
	}

	public boolean isEncryptPW() {
		return encryptPW;
	}

	public void setEncryptPW(boolean encryptPW) {
		this.encryptPW = encryptPW;
	}

	public boolean isLoginLocked() {
		return loginLocked;
	}

	public void setLoginLocked(boolean loginLocked) {
		this.loginLocked = loginLocked;
	}
}
