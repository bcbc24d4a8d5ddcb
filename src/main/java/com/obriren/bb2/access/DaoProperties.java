/*
 * Builds Hibernate session factories for a named system from per-system XML config resources
 * beside this class, adding mapping resources and forcing a MySQL dialect; the two factory methods
 * differ only in resource suffix and mapping set.
 */
package com.obriren.bb2.access;

import com.obriren.bb2.common2.BB2MySQLDialect;
import com.obriren.bb2.common2.MappingResources;

import java.net.URL;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/****************************************************************************
* Purpose :
*
****************************************************************************
* Get Hibernate session factory.
*
****************************************************************************/
public class DaoProperties {
	public static SessionFactory getMainSessionFactory(String system) {
		// The name is trimmed and lower-cased, so " Shop " resolves to "shopMainDB.cfg.xml"
		// relative to this package.
		String rsName = system.toLowerCase().trim() + "MainDB.cfg.xml";
		URL url = DaoProperties.class.getResource(rsName);
		// A missing resource gives null rather than an exception, so callers must check.
		if(null == url) {
			return null;
		}
		Configuration cfg = new Configuration().configure(url);
		MappingResources.loadMainResources(cfg);
        // Set after configure, so this dialect overrides any dialect in the XML.
        cfg.setProperty("hibernate.dialect", BB2MySQLDialect.class.getName());
		return cfg.buildSessionFactory();
	}

	/**
	 * Same steps, using the SgDB resource and SG mappings.
	 */
	public static SessionFactory getSgSessionFactory(String system) {
		String rsName = system.toLowerCase().trim() + "SgDB.cfg.xml";
		URL url = DaoProperties.class.getResource(rsName);
		if(null == url) {
			return null;
		}
		Configuration cfg = new Configuration().configure(url);
		MappingResources.loadSGResources(cfg);
        cfg.setProperty("hibernate.dialect", BB2MySQLDialect.class.getName());
		return cfg.buildSessionFactory();
	}

	public Logger getLogger(Class klass) {
		return Logger.getLogger("com.obriren.bb2.access.po." + klass.getName());
	}
}
