/*
 * Hibernate calls configure with its settings, and configure builds and opens the pool.
 * getConnection then hands out connections from it, and stop closes it. getConnection, stop and
 * unwrap all go through the dataSource field, so configure must run before them.
 */
package com.obriren.bb2.login;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;
import org.hibernate.service.spi.Configurable;
import org.hibernate.service.spi.Stoppable;

import com.atomikos.jdbc.nonxa.AtomikosNonXADataSourceBean;

/**
 * The connections of an organization's database (access/*DB.cfg.xml) for Hibernate 4: an Atomikos
 * non-XA pool, whose connections take part in the JTA transaction of the call, set up from the
 * "hibernate.connection.atomikos." settings (uniqueResourceName, driverClassName, url, user,
 * password, maxPoolSize) that Atomikos' Hibernate 3 connection provider read.
 */
public class AtomikosConnectionProvider implements ConnectionProvider, Configurable, Stoppable {

	/**
	 * A key is PREFIX plus the name, for example "hibernate.connection.atomikos.url".
	 */
	private static final String PREFIX = "hibernate.connection.atomikos.";

	private AtomikosNonXADataSourceBean dataSource;

	public void configure(Map settings) {
		dataSource = new AtomikosNonXADataSourceBean();
		dataSource.setUniqueResourceName(setting(settings, "uniqueResourceName"));
		dataSource.setDriverClassName(setting(settings, "driverClassName"));
		dataSource.setUrl(setting(settings, "url"));
		dataSource.setUser(setting(settings, "user"));
		dataSource.setPassword(setting(settings, "password"));
		String maxPoolSize = setting(settings, "maxPoolSize");
		// A blank or missing maxPoolSize leaves the pool's own default; text that is not a number
		// makes parseInt throw NumberFormatException, which is not wrapped.
		if (maxPoolSize.length() > 0)
			dataSource.setMaxPoolSize(Integer.parseInt(maxPoolSize));
		try {
			// The pool is opened here, so bad settings fail at configuration time; the failure
			// carries the resource name.
			dataSource.init();
		} catch (Exception e) {
			throw new HibernateException("Can't open the Atomikos pool " + dataSource.getUniqueResourceName(), e);
		}
	}

	private static String setting(Map settings, String name) {
		Object value = settings.get(PREFIX + name);
		// A missing setting becomes "", and values are trimmed; for example, " 20 " becomes "20".
		return value == null ? "" : value.toString().trim();
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	public void closeConnection(Connection connection) throws SQLException {
		connection.close();
	}

	public boolean supportsAggressiveRelease() {
		// Returning true tells Hibernate that it may give connections back here early instead of
		// holding them.
		return true;
	}

	public void stop() {
		dataSource.close();
	}

	/**
	 * Unwrapping works only to types that the Atomikos bean is an instance of; for any other type,
	 * unwrap's cast throws ClassCastException.
	 */
	public boolean isUnwrappableAs(Class unwrapType) {
		return unwrapType.isInstance(dataSource);
	}

	public <T> T unwrap(Class<T> unwrapType) {
		return unwrapType.cast(dataSource);
	}
}
