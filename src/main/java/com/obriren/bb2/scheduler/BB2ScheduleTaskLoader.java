/*
 * Class loader tied to one trimmed, lower-cased system name, whose account it resolves; subclasses
 * map a key object to a Class.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.common2.BB2Account;

public abstract class BB2ScheduleTaskLoader extends java.lang.ClassLoader {

	private String system = "";

	public BB2ScheduleTaskLoader(String system) {
		this.system = system.trim().toLowerCase();
	}

	public BB2Account getBB2Account() {
		return BB2Account.getInstance(system);
	}

	public abstract Class getClass(Object key);

}
