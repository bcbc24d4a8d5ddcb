package com.obriren.bb2.login;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The MariaDB driver, except that the result set metadata names each column by its label (the
 * "as" alias of the select list), as the MySQL drivers the DAOs were written for did. Hibernate
 * reads the rows of a native SQL query by the names getColumnName gives, so a query such as
 * "select woi.wo as workOrderNumber ..." needs the alias there. The database settings
 * (access/*DB.cfg.xml) name this class as the driver.
 */
public class MariaDbAliasDriver implements java.sql.Driver {

	private final java.sql.Driver driver = new org.mariadb.jdbc.Driver();

	public Connection connect(String url, Properties info) throws SQLException {
		Connection connection = driver.connect(url, info);
		// connect gives null for a URL this driver does not take, as JDBC requires, and that null
		// is passed on.
		return connection == null ? null : (Connection) wrap(connection, Connection.class);
	}

	/**
	 * A proxy of the object that wraps the statements, result sets and metadata it gives.
	 */
	private static Object wrap(final Object target, Class type) {
		return Proxy.newProxyInstance(MariaDbAliasDriver.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				// Only metadata calls are redirected. A column without an alias has its name as
				// its label, so it still reads the same.
				if (target instanceof ResultSetMetaData && method.getName().equals("getColumnName"))
					method = ResultSetMetaData.class.getMethod("getColumnLabel", int.class);
				Object result;
				try {
					result = method.invoke(target, args);
				} catch (InvocationTargetException e) {
					// The driver's own exception, usually an SQLException, is rethrown instead of
					// the reflection wrapper.
					throw e.getCause();
				}
				Class returned = method.getReturnType();
				// Prepared and callable statements are wrapped as their declared interface, so
				// metadata reached through any statement and result set is covered. Other objects,
				// such as DatabaseMetaData and what it returns, pass through unwrapped.
				if (result != null && (returned == Statement.class || returned == ResultSet.class
						|| returned == ResultSetMetaData.class || Statement.class.isAssignableFrom(returned)))
					return wrap(result, returned);
				return result;
			}
		});
	}

	public boolean acceptsURL(String url) throws SQLException {
		return driver.acceptsURL(url);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return driver.getPropertyInfo(url, info);
	}

	public int getMajorVersion() {
		return driver.getMajorVersion();
	}

	public int getMinorVersion() {
		return driver.getMinorVersion();
	}

	public boolean jdbcCompliant() {
		return driver.jdbcCompliant();
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return driver.getParentLogger();
	}
}
