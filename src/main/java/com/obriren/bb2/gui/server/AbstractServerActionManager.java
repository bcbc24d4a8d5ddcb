/*
 * Gives server action managers protected helpers that forward each call to ServerActionUtil,
 * tagged with the subclass's module name and an action name. The action name is not passed in:
 * each helper reads it from the call stack, using the name of the method that called the helper.
 * So a subclass's public findAllIncidents that calls findAllObjects issues the action
 * findAllIncidents. Subclasses supply only getModuleName and must call these helpers straight from
 * their public methods. The generic helpers return an unchecked T, so a wrong result type surfaces
 * at the caller's cast.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;

public abstract class AbstractServerActionManager {
	protected abstract String getModuleName();

	/**
	 * The cast to T is unchecked, so a result of the wrong type fails with ClassCastException only
	 * where the caller casts it to a concrete type.
	 */
	protected <T> T addObject(Object value) throws ServerActionException {
		return (T) ServerActionUtil.addObject(getModuleName(), getInvokerMethodName(), value);
	}

	protected boolean isObjectExistent(Object pk) throws ServerActionException {
		// The server must answer with a Boolean; the cast and unboxing throw if it returns null or
		// any other type.
		return (Boolean) ServerActionUtil.invoke(getModuleName(), getInvokerMethodName(), new Object[] { pk });
	}

	protected Object updateObject(Object value) throws ServerActionException {
		Object[] params = { value };
		return ServerActionUtil.invoke(getModuleName(), getInvokerMethodName(), params);
	}

	protected void deleteObject(Object value) throws ServerActionException {
		ServerActionUtil.invoke(getModuleName(), getInvokerMethodName(), new Object[] { value });
	}

	protected Collection findAllObjects(int firstIndex, int maxLength) throws ServerActionException {
		return ServerActionUtil.findAllObjects(getModuleName(), getInvokerMethodName(), firstIndex, maxLength);
	}

	protected <T> T getObject(Object key) throws ServerActionException {
		return (T) ServerActionUtil.getObject(getModuleName(), getInvokerMethodName(), key);
	}

	/**
	 * Both this and findObjectByRestrictions forward in the same way, and neither name is sent:
	 * the action name comes from the subclass method that called them.
	 */
	protected Object getObjectByRestrictions(Object key1, Object key2) throws ServerActionException {
		return ServerActionUtil.findObjectByRestrictions(getModuleName(), getInvokerMethodName(), key1, key2);
	}

	protected Object findObjectByRestrictions(Object key1, Object key2) throws ServerActionException {
		return ServerActionUtil.findObjectByRestrictions(getModuleName(), getInvokerMethodName(), key1, key2);
	}

	protected int getAllCount() throws ServerActionException {
		return ServerActionUtil.getObjectsCount(getModuleName(), getInvokerMethodName());
	}

	protected int getObjectsCountByRestriction(Object restriction) throws ServerActionException {
		return ServerActionUtil.getObjectsCountByRestriction(getModuleName(), getInvokerMethodName(), restriction);
	}

	protected int getObjectsCountByRestriction(Object restriction1, Object restriction2) throws ServerActionException {
		return ServerActionUtil.getObjectsCountByRestriction(getModuleName(), getInvokerMethodName(), restriction1, restriction2);
	}

	protected Collection findObjectsWithRestriction(Object restriction, int firstIndex, int maxLength) throws ServerActionException {
		return ServerActionUtil.findObjectsWithRestriction(getModuleName(), getInvokerMethodName(), restriction, firstIndex, maxLength);
	}

	protected Collection findObjectsWithRestriction(Object restriction) throws ServerActionException {
		return ServerActionUtil.findObjectsWithRestriction(getModuleName(), getInvokerMethodName(), restriction);
	}

	protected Collection findObjectsWithRestriction(Object restriction1, Object restriction2, int firstIndex, int maxLength) throws ServerActionException {
		return ServerActionUtil.findObjectsWithRestriction(getModuleName(), getInvokerMethodName(), restriction1, restriction2, firstIndex, maxLength);
	}

	protected Collection findObjectsWithRestriction(Object restriction1, Object restriction2, Object restriction3, int firstIndex, int maxLength) throws ServerActionException {
		return ServerActionUtil.findObjectsWithRestriction(getModuleName(), getInvokerMethodName(), restriction1, restriction2, restriction3, firstIndex, maxLength);
	}

	/**
	 * An array argument such as new Object[] { agent } becomes the varargs array itself, so the
	 * server receives agent as its single parameter.
	 */
	protected <T> T invoke(Object... params) throws ServerActionException {
		return (T) ServerActionUtil.invoke(getModuleName(), getInvokerMethodName(), params);
	}

	protected <T> T invoke(Object[] params, Class[] types) throws ServerActionException {
		return (T) ServerActionUtil.invoke(getModuleName(), getInvokerMethodName(), params, types);
	}

	protected <T> T invoke() throws ServerActionException {
		return (T) ServerActionUtil.invoke(getModuleName(), getInvokerMethodName(), new Object[] {}, new Class[] {});
	}

	// The public method that called one of the helpers above names the server action.
	private String getInvokerMethodName() {
		Throwable t = new Throwable();
		StackTraceElement[] elements = t.getStackTrace();
		// Index 0 is this method, 1 the helper that called it (such as addObject), 2 the subclass
		// method that called that helper (such as addIncident); any extra method placed between
		// them would become the action name instead.
		StackTraceElement element = elements[2];
		// Only the simple method name is returned, with no parameter types, so overloaded methods
		// send the same action name.
		return element.getMethodName();
	}

}
