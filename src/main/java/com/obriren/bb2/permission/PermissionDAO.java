package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.Permission;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * Hibernate access to Permission rows for the permission tool. A row is either a permission or a
 * path (a folder of the permission tree); parentId links a row to its path.
 */
public class PermissionDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(PermissionDAO.class);

	/**
	 * Each method here logs a RuntimeException and rethrows it unchanged.
	 */
	public void save(Permission transientInstance) {
		log.debug("saving Permission instance");
		try {
			// Save only stages the row; it is written when the session is flushed.
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(Permission persistentInstance) {
		log.debug("deleting Permission instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public Permission findById(String id) {
		log.debug("getting Permission instance with id: " + id);
		try {
			// Session.get returns null when no row has this id.
			return (Permission) getSession().get("com.obriren.bb2.access.po.Permission", id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	/**
	 * Every row, paths and permissions, by level and id, so a parent comes before its children.
	 */
	@SuppressWarnings("unchecked")
	public List<Permission> findAllPermissionWithPath() {
		log.debug("finding all Permission with path");
		try {
			String queryString = "from Permission as model order by model.level asc, model.permissionId asc";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("finding all Permission with path failed", re);
			throw re;
		}
	}

	/**
	 * The permissions only, without the paths, by id.
	 */
	@SuppressWarnings("unchecked")
	public List<Permission> findAllPermissionWithoutPath() {
		log.debug("finding all Permission without path");
		try {
			// Path rows carry permission false, so binding TRUE leaves only the permissions.
			String queryString = "from Permission as model where model.permission = :PERMISSION order by model.permissionId asc";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter("PERMISSION", Boolean.TRUE);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("finding all Permission without path failed", re);
			throw re;
		}
	}

	/**
	 * True when some row has the path as its parent.
	 */
	public boolean isPathHasChildren(String permissionId) {
		log.debug("is Path Has Children");
		try {
			String queryString = "select count(*) from Permission as model where model.parentId = :PARENT_ID";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter("PARENT_ID", permissionId);
			List list = queryObject.list();
			// An empty or null count result counts as no children.
			if (list == null || list.isEmpty() || list.get(0) == null) {
				return false;
			}
			// count(*) is read by text, because its numeric type depends on the dialect.
			return new Integer(list.get(0).toString()).intValue() > 0;
		} catch (RuntimeException re) {
			log.error("is Path Has Children failed", re);
			throw re;
		}
	}
}
