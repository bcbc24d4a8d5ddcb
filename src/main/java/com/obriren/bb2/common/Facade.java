package com.obriren.bb2.common;

import java.util.TimeZone;

/**
 * The calls a client makes on a server: log in and out, server facts, and running a server
 * action on a module.
 */
public interface Facade {

	boolean login(BB2Login login) throws Exception;

	void logout() throws Exception;

	String getVersionInfo() throws Exception;

	long getServerTime() throws Exception;

	TimeZone getServerTimeZone() throws Exception;

	/**
	 * Returns a plain Object whose type depends on the action, so callers must cast the result.
	 */
	Object invoke(ServerAction action) throws Exception;
}
