/*
 * Data access for PermissionMethod rows, which link a permission id to an EJB method id through
 * the composite key pk. The finders query by either half of the key, list everything, test whether
 * a permission has any method, and search by EJB and method name through the ejbMethod
 * association. Every method uses the current session from BaseHibernateDAO. On a RuntimeException,
 * each one logs it as an error and rethrows it.
 */
package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.PermissionMethod;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

public class PermissionMethodDAO extends BaseHibernateDAO {
    private static final Log log = LogFactory.getLog(PermissionMethodDAO.class);



    public void save(PermissionMethod transientInstance) {
        log.debug("saving PermissionMethod instance");
        try {
            this.getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(PermissionMethod persistentInstance) {
        log.debug("deleting PermissionMethod instance");
        try {
            this.getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public List<PermissionMethod> findMethodByPermissionId(String permissionId) {
        log.debug("finding PermissionMethod instance with Permission ID: "
                + permissionId);
        try {
            // Positional parameter 0 binds the permission id; results come back in ascending
            // method id order.
            String queryString = "from PermissionMethod as model where model.pk.permissionId = ? order by pk.methodId asc";
            Query queryObject = this.getSession().createQuery(queryString);
            queryObject.setParameter(0, permissionId);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     *         get method using methodId
     */
    @SuppressWarnings("unchecked")
    public List<PermissionMethod> findMethodByMethodId(Long methodId) {
        log.debug("finding PermissionMethod instance with Method ID: "
                + methodId);
        try {
            // The Long binds pk.methodId, so the result holds every permission linked to this
            // method, with no ORDER BY applied.
            String queryString = "from PermissionMethod as model where model.pk.methodId = ?";
            Query queryObject = this.getSession().createQuery(queryString);
            queryObject.setParameter(0, methodId);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("finding PermissionMethod instance with Method ID failed", re);
            throw re;
        }
    }

    /**
     * get all PermissionMethod instances
     */
    @SuppressWarnings("unchecked")
    public List<PermissionMethod> findAllPermissionMethod() {
        log.debug("finding ALl PermissionMethod");
        try {
            // Grouped by permission id, then by method id, both ascending.
            String queryString = "from PermissionMethod order by pk.permissionId asc, pk.methodId asc";
            Query queryObject = this.getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("finding ALl PermissionMethod failed", re);
            throw re;
        }
    }

    /**
     *         get true if a permission has some ejb methods, otherwise,return false
     */
    @SuppressWarnings("unchecked")
    public boolean isPermissionHasMethod(String permissionId) {
        log.debug("is Permission Has Method");
        try {
            // count(*) gives one row; the method returns true only for a count of one or more, and
            // false for zero or an empty result.
            String queryString = "select count(*) from PermissionMethod where pk.permissionId = ?";
            Query queryObject = this.getSession().createQuery(queryString);
            if (queryObject == null) {
                return false;
            }
            queryObject.setParameter(0, permissionId);
            if (queryObject == null) {
                return false;
            }
            List list = queryObject.list();
            if (list == null || list.isEmpty()) {
                return false;
            }
            // The count's text is parsed, e.g. "3" gives 3 and so true.
            int count = new Integer(queryObject.list().get(0).toString());
            if (count <= 0) {
                return false;
            }
            return true;
        } catch (RuntimeException re) {
            log.error("finding Permission Has Method failed", re);
            throw re;
        }
    }

    /**
     *         getall permission match the module or / and method name
     */
    @SuppressWarnings("unchecked")
    public List<PermissionMethod> findPermissionByModuleAndMethod(String module, String methodName, boolean fullMatch)
    {
        log.debug("find Permission By Module And Method");
        try {
            // 1=1 adds no filter. The EJB name is always a prefix match; the method name is
            // compared exactly when fullMatch is set, and as a prefix otherwise.
            String queryString = "from PermissionMethod instance where 1=1 and instance.ejbMethod.ejbName like ? and instance.ejbMethod.methodName " + (fullMatch?"=":"like") + " ?";
            Query queryObject = this.getSession().createQuery(queryString);
            // For module "Acc" and method "get" the patterns are "Acc%" and, without fullMatch,
            // "get%"; with fullMatch the method must equal "get". Any % or _ inside a LIKE
            // argument also acts as a wildcard.
            queryObject.setParameter(0, module+"%");
            queryObject.setParameter(1, methodName + (fullMatch?"":"%"));
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find Permission By Module And Method failed", re);
            throw re;
        }
    }
}
