package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One client call sent to the server: the module (the server bean is access.bean.&lt;module&gt;Bean;
 * null means a method of the facade itself), the method name, its arguments and their declared
 * types, and the list order the client wants.
 */
public class ServerAction implements Serializable {

	/**
	 * The serial version is fixed, so adding a field does not make older serialized calls
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String moduleName;
	private String method;
	private Object[] params;
	private Class[] paramTypes;
	private OrderBy orderBy = null;

	/**
	 * A call without arguments.
	 */
	public ServerAction(String moduleName, String method) {
		// A call with no arguments gets empty arrays, not null, so params and paramTypes both have
		// length zero.
		this(moduleName, method, new Object[0], new Class[0]);
	}

	/**
	 * The arrays are kept, not copied. paramTypes[i] must describe params[i], and nothing here
	 * checks that the lengths match.
	 */
	public ServerAction(String moduleName, String method, Object[] params, Class[] paramTypes) {
		this.moduleName = moduleName;
		this.method = method;
		this.params = params;
		this.paramTypes = paramTypes;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getMethod() {
		return method;
	}

	public Object[] getParams() {
		return params;
	}

	public Class[] getParamTypes() {
		return paramTypes;
	}

	public OrderBy getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(OrderBy orderBy) {
		this.orderBy = orderBy;
	}

	public String toString() {
		// For moduleName "X", method "find" and params {"A1"}, this gives "X.find[A1]". An empty
		// array prints "[]", and only null params print "()".
		return moduleName + "." + method + (params == null ? "()" : Arrays.asList(params).toString());
	}
}
