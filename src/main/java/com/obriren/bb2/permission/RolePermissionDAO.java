/*
 * Hibernate data access for role-permission links, using the session supplied by BaseHibernateDAO.
 * Each method logs at debug level, and on a RuntimeException logs an error and rethrows it, so
 * callers still see the failure. No method flushes or commits; the caller does that. Lookups go by
 * the composite key or by one of its two parts.
 */
package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.RolePermission;
import com.obriren.bb2.common.RolePermissionPK;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

public class RolePermissionDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(RolePermissionDAO.class);

	public void save(RolePermission transientInstance) {
		log.debug("saving RolePermission instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(RolePermission persistentInstance) {
		log.debug("deleting RolePermission instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Session.get returns null when no row has this composite key, so callers must check for null.
	 */
	public RolePermission findById(RolePermissionPK id) {
		log.debug("getting RolePermission instance with id: " + id);
		try {
			RolePermission instance = (RolePermission) getSession().get("com.obriren.bb2.access.po.RolePermission", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<RolePermission> findRolePermissionByPermissionId(String permissionId){
		log.debug("finding RolePermission with Permission ID : " + permissionId);
		try {
			// The positional parameter is bound at index 0 and matches the permission-id part of
			// the composite key; the result may be empty.
			String queryString = "from RolePermission as model where model.pk.permissionId = ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, permissionId);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("finding RolePermission with Permission ID failed", re);
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<RolePermission> findRolePermissionByRoleId(String roleId){
		log.debug("finding RolePermission with Role ID : " + roleId);
		try {
			// Same query as above, but matching the role-id part of the key.
			String queryString = "from RolePermission as model where model.pk.roleId = ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, roleId);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("finding RolePermission with Role ID failed", re);
			throw re;
		}
	}
}
