package com.obriren.bb2.login;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.PermissionDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.LogMethod;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.SessionInfo;
import com.obriren.bb2.common.BB2Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Server side permission cache. A server method (module name and method name, as stored in
 * ejb_method) that some permission names in permission_method may only be called by a user holding
 * one of those permissions through a role; a method that no permission names is free, and the
 * administrator may call every method. The methods in log_method are logged even when they only
 * read. Must be called inside a transaction (LoginUtil.invokeInTransaction).
 */
public class SecurityCenter {

	private static final Logger logger = Logger.getLogger(SecurityCenter.class);

	/** system -> "module.method" -> ids of the permissions that guard that method */
	private static Hashtable<String, Map<String, Set<String>>> guards = new Hashtable<String, Map<String, Set<String>>>();

	/** "user@system" pair -> ids of the permissions the user holds */
	private static Hashtable<String, Set<String>> users = new Hashtable<String, Set<String>>();

	/** system -> "module.method" of the methods always logged */
	private static Hashtable<String, Set<String>> logMethods = new Hashtable<String, Set<String>>();

	private static String key(String module, String method) {
		return module + "." + method;
	}

	private static String key(ServerAction action) {
		return key(action.getModuleName(), action.getMethod());
	}

	/**
	 * Loads the permissions of the user, and the methods the permissions guard in that system.
	 */
	public static void loadUser(String userName, String system) throws DBAccessException {
		PermissionDao dao = new PermissionDao(BB2Account.getInstance(userName, system));
		// Each login replaces the user's whole permission set.
		users.put(BB2Util.getBizBoxUserPairString(userName, system), new HashSet<String>(dao.findPermissionIdsByUser(userName)));
		// The system's guards are reloaded at every user load, so a change to permission_method
		// applies from the next login on.
		loadGuards(system, dao);
	}

	/**
	 * Loads are synchronized with one another. The map is built fully before it is published, so
	 * readers see either the old map or the new one.
	 */
	private static synchronized Map<String, Set<String>> loadGuards(String system, PermissionDao dao) throws DBAccessException {
		Map<String, Set<String>> map = new HashMap<String, Set<String>>();
		List list = dao.findPermissionsOfMethods();
		for (int i = 0; i < list.size(); i++) {
			Object[] row = (Object[]) list.get(i);
			// Each row is module, method and permission id.
			String method = key((String) row[0], (String) row[1]);
			Set<String> ids = map.get(method);
			if (ids == null) {
				ids = new HashSet<String>();
				map.put(method, ids);
			}
			ids.add((String) row[2]);
		}
		guards.put(system, map);
		return map;
	}

	/**
	 * Forgets the user's permissions; they are loaded again at the next login.
	 */
	public static void clear(String system, String userName) {
		users.remove(BB2Util.getBizBoxUserPairString(userName, system));
	}

	public static boolean havePermission(String userName, String system, ServerAction action) throws DBAccessException {
		// The administrator is let through before anything is loaded.
		if (UserDao.ADMINISTRATOR.equals(userName)) {
			return true;
		}
		Map<String, Set<String>> map = guards.get(system);
		if (map == null) {
			map = loadGuards(system, new PermissionDao(BB2Account.getInstance(userName, system)));
		}
		Set<String> required = map.get(key(action));
		// A method with no guarding permission is free to everyone.
		if (required == null || required.isEmpty()) {
			return true;
		}
		Set<String> held = users.get(BB2Util.getBizBoxUserPairString(userName, system));
		if (held == null) {
			// This also reloads the system's guards, but the check goes on with the map already
			// fetched.
			loadUser(userName, system);
			held = users.get(BB2Util.getBizBoxUserPairString(userName, system));
		}
		Iterator<String> it = required.iterator();
		while (it.hasNext()) {
			if (held.contains(it.next())) {
				return true;
			}
		}
		logger.info(userName + "@" + system + " lacks the permission for " + key(action));
		return false;
	}

	/**
	 * The permissions that guard the method, comma separated; "" when none does.
	 */
	public static String getRequiredPermission(ServerAction action) {
		// Permissions are collected over every system loaded so far; a system not yet loaded adds
		// nothing. The order of the ids is not fixed.
		Set<String> required = new HashSet<String>();
		Iterator<Map<String, Set<String>>> it = guards.values().iterator();
		while (it.hasNext()) {
			Set<String> ids = it.next().get(key(action));
			if (ids != null) {
				required.addAll(ids);
			}
		}
		StringBuffer result = new StringBuffer();
		Iterator<String> ids = required.iterator();
		while (ids.hasNext()) {
			if (result.length() > 0) {
				result.append(",");
			}
			result.append(ids.next());
		}
		return result.toString();
	}

	/**
	 * True when the method is one of the system's log methods.
	 */
	public static boolean needLog(SessionInfo info, ServerAction action) throws DBAccessException {
		// Each system's log methods are loaded on first use; loadLogMethod() reloads them all.
		Set<String> methods = logMethods.get(info.getSystem());
		if (methods == null) {
			methods = loadLogMethod(info.getSystem());
		}
		return methods.contains(key(action));
	}

	/**
	 * Reloads the log methods of every system served.
	 */
	public static void loadLogMethod() throws DBAccessException {
		// The loop runs over a copy of the system list.
		Iterator<String> it = new ArrayList<String>(BaseDao.getAvailableSystems()).iterator();
		while (it.hasNext()) {
			loadLogMethod(it.next());
		}
	}

	private static Set<String> loadLogMethod(String system) throws DBAccessException {
		Set<String> methods = new HashSet<String>();
		// All log methods are read in one page, from 0 up to Integer.MAX_VALUE rows.
		List<LogMethod> list = new PermissionDao(BB2Account.getInstance(system)).findAllLogMethod(0, Integer.MAX_VALUE);
		for (int i = 0; i < list.size(); i++) {
			LogMethod method = list.get(i);
			methods.add(key(method.getEjbName(), method.getMethodName()));
		}
		logMethods.put(system, methods);
		return methods;
	}
}
