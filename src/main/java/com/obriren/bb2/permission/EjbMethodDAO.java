/*
 * Reads and writes EjbMethod records through the current Hibernate session taken from
 * BaseHibernateDAO. Each method logs at debug level, and any RuntimeException is logged as an
 * error and then rethrown unchanged to the caller.
 */
package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.EjbMethod;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

public class EjbMethodDAO extends BaseHibernateDAO {
    private static final Log log = LogFactory.getLog(EjbMethodDAO.class);
    /**
     * Property names of EjbMethod; EJB_NAME and METHOD_NAME name the fields that findAllEjbMethods
     * sorts by.
     */
    public static final String EJB_NAME = "ejbName";
    public static final String METHOD_NAME = "methodName";
    public static final String COMMENTS = "comments";


    /**
     * insert a new EjbMethod
     */
    public void save(EjbMethod transientInstance) {
        log.debug("saving EjbMethod instance");
        try {
            this.getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     *   delete a selected EjbMethod
     */
    public void delete(EjbMethod persistentInstance) {
        log.debug("deleting EjbMethod instance");
        try {
            this.getSession().delete(persistentInstance);
            // Runs after the session delete call and writes the removed record's methodId to
            // standard output.
            System.out.println("==================delete from ejb_method where ii ="+persistentInstance.getMethodId());
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    /**
     *         to get all EjbMethod
     */
    @SuppressWarnings("unchecked")
    public List<EjbMethod> findAllEjbMethods() {
        log.debug("finding All EjbMethod ");
        try {
            // Sorted by EJB name, then by method name within each EJB, both ascending.
            String queryString = "from EjbMethod order by ejbName asc, methodName asc";
            Query queryObject = this.getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    /**
     * get count of all EjbMethods
     */
    public int getAllEjbMethodCount() {
        log.debug("finding All EjbMethod Count");
        try {
            String queryString = "select count(*) from EjbMethod";
            Query queryObject = this.getSession().createQuery(queryString);
            // The query yields a single row holding the count; parsing its text turns, say, 42
            // into the int 42 whatever numeric type the count is returned as.
            return new Integer(queryObject.list().get(0).toString());
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }



}
