package com.obriren.bb2.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The server calls that the client makes by itself on a timer (not on a user's action). The
 * facade does not count them as user activity of the session.
 */
public class ClientAutoInvokeMethodsManager {

	/**
	 * Filled only from the static block, since add is private; after class initialization the map
	 * is only read.
	 */
	private static final Map<String, Set<String>> methods = new HashMap<String, Set<String>>();

	static {
		// the notice check task polls the count of unread notices
		add(Configure.Module.COMPANY_SETTINGS, "getUnreadReceivedMessagesCount");
	}

	/**
	 * The first method of a module creates its set; adding a method twice leaves one entry.
	 */
	private static void add(String module, String method) {
		Set<String> set = methods.get(module);
		if (set == null) {
			set = new HashSet<String>();
			methods.put(module, set);
		}
		set.add(method);
	}

	/**
	 * An unknown module gives false, not an error.
	 */
	public static boolean containMethod(String module, String method) {
		Set<String> set = methods.get(module);
		return set != null && set.contains(method);
	}
}
