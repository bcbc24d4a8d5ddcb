package com.obriren.bb2.permission;

import com.obriren.bb2.common2.BB2MySQLDialect;
import com.obriren.bb2.common2.MappingResources;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Hibernate sessions of the permission tool, on the database named in permission.cfg.xml beside
 * this class, with the main mappings. Each thread keeps one open session; its connection commits
 * each statement, so the DAOs' flush writes the changes.
 */
public class PermissionSessionFactory {
	private static final Logger logger = Logger.getLogger(PermissionSessionFactory.class);

	/**
	 * Sessions are never closed here; one stays open as long as its thread unless a caller closes
	 * it.
	 */
	private static final ThreadLocal<Session> threadLocal = new ThreadLocal<Session>();

	private static SessionFactory sessionFactory = null;

	/**
	 * The open session of the calling thread, opened on the first call (and again after it was
	 * closed).
	 */
	public static Session getCurrentSession() throws HibernateException {
		Session session = threadLocal.get();
		// A session the caller closed is replaced with a new one.
		if (session == null || !session.isOpen()) {
			session = getSessionFactory().openSession();
			threadLocal.set(session);
		}
		return session;
	}

	/**
	 * Synchronized so concurrent first calls build the factory only once.
	 */
	private static synchronized SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration().configure(PermissionSessionFactory.class.getResource("permission.cfg.xml"));
			MappingResources.loadMainResources(cfg);
			// Set after configure, so it overrides any dialect in permission.cfg.xml.
			cfg.setProperty("hibernate.dialect", BB2MySQLDialect.class.getName());
			sessionFactory = cfg.buildSessionFactory();
			logger.info("Permission session factory built");
		}
		return sessionFactory;
	}
}
