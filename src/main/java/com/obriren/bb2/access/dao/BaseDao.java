/*
 * Runs every database operation for one account's system through a single wrapper, execute(),
 * which picks the main or sg Hibernate session factory cached for that system, runs a
 * HibernateInvoker callback on the factory's current session and turns any failure into a
 * DBAccessException. The static init() must run first: it fills both factory caches once per JVM
 * and, for each system with a main factory, runs the per-system start-up steps in initializeDB().
 * The many query helpers share three steps: an optional ORDER BY rewrite in sortWithOrderBy(),
 * named-parameter binding with a guessed Hibernate type, and paging. A per-instance ORDER_BY
 * property overrides the request's ordering for exactly one execute() call, because execute()
 * removes it when it finishes. Counting goes through the inner CounterInvoker, and native queries
 * that Hibernate cannot map fall back to reading by column position through JDBC.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.DaoProperties;
import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Configure;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DBReason;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.CompanyContext;
import com.obriren.bb2.login.FacadeServlet;
import com.obriren.bb2.scheduler.BB2RegisterTasksLoader;
import com.obriren.bb2.biz.acc.executer.InitGLMonthBudgetExecuter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.StaleObjectStateException;
import org.hibernate.transform.Transformers;
import org.hibernate.type.Type;
import org.hibernate.type.TypeResolver;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.loader.custom.NonUniqueDiscoveredSqlAliasException;

public class BaseDao {
    /**
     * Shared by all DAO instances. initializeDB also uses it to log the encryption setting of each
     * system.
     */
    protected static Logger logger = Logger.getLogger(BaseDao.class);
    /**
     * Used by type() to guess a Hibernate type from a parameter value's class name, so that
     * callers do not have to pass types when they bind parameters.
     */
    private static final TypeResolver TYPE_RESOLVER = new TypeResolver();
    // main and sg session factories are cached separately, keyed by system name
    private static Hashtable<String, SessionFactory> mainSfCache = new Hashtable<String, SessionFactory>();
    private static Hashtable<String, SessionFactory> sgSfCache = new Hashtable<String, SessionFactory>();
    /**
     * When true, execute() looks up the sg factory for the account's system instead of the main
     * one. Only setDefaultSG changes it, and the choice lasts for every later call on this
     * instance.
     */
    private boolean isSg = false;
    private BB2Account account;
    /**
     * Per-instance settings set by the callers. The ORDER_BY entry is one-shot: execute() deletes
     * it in its finally block.
     */
    private HashMap<String, Object> prop = new HashMap<String, Object>();

    /**
     * Guard for init(). It is set before the loop runs, so a second call returns at once even if
     * the first call failed partway through. The method is synchronized, so concurrent callers
     * cannot run the setup twice.
     */
    private static boolean inited = false;
    public static synchronized void init() {
    	if (inited)
    		return ;
    	inited = true;
    	// Each organization name is trimmed and lowercased before it becomes a cache key. The
    	// getters look up account.getSystem() exactly as given, so an account finds its factory
    	// only if its system name already has that form.
    	Iterator it = Configure.Organization.organizations.iterator();
    	while(it.hasNext()) {
    		String item = (String)it.next();
    		if (item == null)
    			continue;
    		item = item.trim().toLowerCase();
    		// Only systems that have a main factory get a CompanyContext and the initializeDB()
    		// steps. A system that has only an sg factory is cached below but not initialized.
    		if (!mainSfCache.containsKey(item)) {
    			SessionFactory sf =  DaoProperties.getMainSessionFactory(item);
    			if (sf != null) {
    				mainSfCache.put(item, sf);
    				CompanyContext.getInstance(item);
    				initializeDB(BB2Account.getInstance(item));
    			}
    		}
    		if (!sgSfCache.containsKey(item)) {
    			SessionFactory sf =  DaoProperties.getSgSessionFactory(item);
    			if (sf != null) {
    				sgSfCache.put(item, sf);
    			}
    		}
    		
    	}
    	// The ready flag is set after every listed organization has been tried, including those
    	// for which no factory was found.
    	CompanyContext.setReady(true);
    }  
    public BaseDao(BB2Account account) {
    	// Calling getSystem() first makes a null account fail here with a NullPointerException
    	// rather than later inside execute().
    	account.getSystem();
    	this.account = account;
    }
    
    
    /**
     * 所有的关于hibernate session的操作都要放入这个函数，只有这个函数封装了hibernate的异常。
     * @param invoker
     * @return Object（在此不确定指定返回类型，所以返回Object由调用者自己造型来获取)
     */
    protected Object execute(HibernateInvoker invoker)
            throws DBAccessException {
        logger.debug("Enter into a new method: ");
        Object result = null;
        try {
        	// isSg picks the cache. The key is the account's system, so one class serves every
        	// company database.
        	SessionFactory sf = null;
        	if (!isSg) {
        		sf = getMainSessionFactory(account.getSystem());
        	} else {
        		sf = getSgSessionFactory(account.getSystem());
        	}
            if (sf == null) {
            	throw new DBAccessException(new Reason("System isn't exist"));
            }
                    	
            // The current session is bound by Hibernate's configured session context, so
            // successive DAO calls in the same context share one session, its first-level cache
            // and its transaction.
            org.hibernate.Session currentSession = sf.getCurrentSession();
            if (currentSession == null){
                logger.error("Can't open a session, the session is null.");
                return null;
            }

            // The callback does the actual work. Its return value is passed back unchanged, and
            // callers cast it to what they expect.
            result = invoker.invoke(currentSession);
            if (logger.isInfoEnabled()) {
                logger.debug("The return value is: " + result);
            }
        } catch (HibernateException he) {
            logger.error("HibernateException occurs " + he);
            he.printStackTrace();
            // Hibernate raises StaleObjectStateException when a versioned row was changed by
            // another transaction after this session loaded it. That case gets its own reason so
            // the caller can tell the user someone else changed the record.
            if (he instanceof StaleObjectStateException) {
                throw new DBAccessException(DBReason.SOME_BODY_ELSE_WORK_ON_IT);
            }
            throw new DBAccessException(DBReason.HIBERNATE_EXCEPTION);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DBAccessException(DBReason.DBA_SYS_EXCEPTION);
        } finally {
            // Clearing ORDER_BY here means an order set with addOrderByProperty affects only the
            // next call that reaches execute(), whether that call succeeds or fails. Query methods
            // read it in sortWithOrderBy before they call execute().
            removeOneTimeProperties();
        }

        return result;
    }

    /**
     * 
     * 将对象obj保存到数据库中，并把存入的对象返回，若对象是null，那么返回的对象也是null
     * 通过save获取返回的主键序列号，不推荐使用。
     * @param obj
     * @param key
     * @return Object
     * @throws DBAccessException
     */
    protected Object add(final Object obj, final Serializable key)
            throws DBAccessException {
        Object object = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException,
                    DBAccessException {
                // With an assigned key, the row is re-read under that key. Otherwise the
                // identifier that save() generates is used. In both cases get() is answered from
                // the session's first-level cache, so the result is the saved instance itself.
                if (key != null) {
                    session.save(obj);
                    return session.get(obj.getClass(), key);
                }
                Serializable newKey = session.save(obj);
                return session.get(obj.getClass(), newKey);
            }
        });

        return object;
    }


    /**
     * Delete the object from the persistent layer.
     * @param obj
     * @throws DBAccessException
     */
    protected void delete(final Object obj) throws DBAccessException {
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException{
                // Deletes through the session, so Hibernate cascades and version checks apply to
                // this one object.
                session.delete(obj);
                return null;
            }
        });
    }

    public void flushCurrentSession() throws DBAccessException{
    	execute(new HibernateInvoker() {
			@Override
			public Object invoke(org.hibernate.Session session)
					throws HibernateException {
				session.flush();
				return null;
			}
    	});
    }
    /**
     * Delete the object with the given primary key from the persistent layer.
     * @param poClass
     * @param pk
     * @throws DBAccessException
     */
    protected void deletePO(final Class poClass, final Serializable pk) throws DBAccessException {
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException{
                // The entity is loaded first because session.delete takes an instance, not a key.
                PO po = (PO)session.get(poClass, pk);
                session.delete(po);
                return null;
            }
        });
    }

    /**
     * Delete all objects according to the hql's condition
     * @param hql
     * @throws DBAccessException
     */
    protected void delete(String hql) throws DBAccessException{
        delete(hql, null);
    }

    protected void delete(final String hql, final Map map)
            throws DBAccessException {
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
            	// Bulk HQL runs directly against the database. Entities already loaded in the
            	// session are not updated by it, so later get() calls in the same session can
            	// still see the old state.
            	Query q = session.createQuery(hql);
            	q = setParameters(q, map);
                q.executeUpdate();
                return null;
            }
        });
    }

    /**
     * Update all objects according to the hql's condition using simply hql
     * without associating with persistent objects
     * @param hql
     * @throws DBAccessException
     */
    protected void update(String hql) throws DBAccessException{
        update(hql, null);
    }
    protected void update(final String hql, final Map map)
            throws DBAccessException {
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
            	// Same bulk path as delete(hql, map). The HQL decides whether rows are updated or
            	// deleted.
            	Query q = session.createQuery(hql);
            	q = setParameters(q, map);
                q.executeUpdate();
                return null;
            }
        });
    }
    /**
     * Update the object in persistent layer by associating with persistent
     * objects
     * @param obj
     * @throws DBAccessException 
     */
    protected void update(final Object obj) throws DBAccessException{
    	// A null object is ignored and no session is touched.
    	if (obj == null)
    		return ;
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
				// saveOrUpdate inserts a transient object or reattaches a detached one and
				// schedules its update.
				session.saveOrUpdate(obj);
				return null;
            }
        });
    }

    /**
     * The record of the key, where the checkers or executers have loaded it, leaves the session
     * (with what its cascade takes along).
     */
    protected void evict(final Class poClass, final Serializable pk) throws DBAccessException {
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                // get() may first load the row from the database just so it can be evicted. A key
                // with no row leaves the session unchanged.
                Object old = session.get(poClass, pk);
                if (old != null)
                    session.evict(old);
                return null;
            }
        });
    }

    /**
     * Saves the new state of a record whose stored state the checkers or executers may have
     * loaded into the session: the loaded copy leaves the session first.
     */
    protected void replace(final Class poClass, final Serializable pk, final Object po) throws DBAccessException {
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                Object old = session.get(poClass, pk);
                // The session may hold only one instance per identifier. Removing the different
                // copy loaded earlier lets saveOrUpdate attach po without a
                // NonUniqueObjectException. When po is that same loaded instance, it stays in the
                // session.
                if (old != null && old != po)
                    session.evict(old);
                session.saveOrUpdate(po);
                return null;
            }
        });
    }
    
    
    /**
     * find Po by pk and return corresponding value object.
     * @param poClass
     * @param pk
     * @return
     */
    protected VO findByPk(Class poClass, Serializable pk)
            throws DBAccessException {
        // The PO is converted to a value object by PVFactory. A missing row reaches the factory as
        // null.
        return PVFactory.getInstance().getVO(findPoByPk(poClass, pk));
    }

    /**
     * find po by hql and return corresponding value object.
     * @param hql
     * @return
     */
    protected VO getVo(String hql)
            throws DBAccessException {
        return PVFactory.getInstance().getVO(getPo(hql));
    }

    /**
     * find po by hql with parameters and return corresponding value object.
     * @param hql
     * @param map
     * @return
     */
    protected VO getVo(String hql, Map map)
            throws DBAccessException {
        return PVFactory.getInstance().getVO(getPo(hql, map));
    }

    /**
     * 根据hibernate的特性，在Session中如果获取的PO里面的属性在后台已经被改变，那么再一次get PO
     * 的时候是得不到和以前不一样的值时候，因为第二次的get动作不完全从数据库读数据，而是与第一次同步，
     * 获取的是内存中的变化，所以有可能得到已经删除的部分结果。
     * @param poClass
     * @param pk
     * @return
     * @throws DBAccessException
     */
    protected PO findPoByPk(final Class poClass, Serializable pk)
            throws DBAccessException {
    	// String keys are trimmed, so " A01 " looks up "A01". Keys of other types are used as
    	// given.
    	if (pk != null && pk instanceof String)
    		pk = ((String)pk).trim();
    	// A separate local is needed because pk is reassigned above, and the anonymous class can
    	// only capture a variable that is never reassigned.
    	Serializable pkFinal = pk;
        PO po = (PO) execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                return (PO) session.get(poClass, pkFinal);
            }
        });
        return po;
    }

    protected PO getPo(final String hql)
            throws DBAccessException {
    	return getPo(hql, null);
    }

    protected PO getPo(final String hql, final Map map)
            throws DBAccessException {
        PO po = (PO) execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
            	Query q = session.createQuery(hql);
            	q = setParameters(q, map);
                // Limiting the query to one row means uniqueResult() returns the first match
                // instead of throwing when several rows match. It returns null when nothing
                // matches.
                return (PO)q.setFirstResult(0).setMaxResults(1).uniqueResult();
            }
        });
        return po;
    }

    /**
     * Runs the hql and maps each row onto a bean of the given class by alias.
     * @param hql
     */
    protected List findByHqlTransformer(String hql, final Map map,
            final Class clazz, final int firstIndex, final int maxLength,final boolean withOrderBy)
            throws DBAccessException {
    	// The ORDER BY rewrite happens before execute(), so a one-shot ORDER_BY property is read
    	// before execute() clears it.
    	if (withOrderBy)
    		hql = sortWithOrderBy(hql);
    	String hqlFinal = hql;
        List res = new ArrayList();
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {

                // aliasToBean fills each result bean by matching the select-list aliases to the
                // bean's property names. For example, "select u.name as name ..." sets property
                // name.
                Query q = session.createQuery(hqlFinal).setFirstResult(firstIndex).setMaxResults(maxLength).setResultTransformer(
                                Transformers.aliasToBean(clazz));
                q = setParameters(q, map);
                return q.list();
            }
        });
        // The result is copied into a new list. When execute() returns null because no session was
        // available, the caller gets an empty list instead.
        if (obj != null) res.addAll((List)obj);
        return res;
    }

    protected List findByHqlTransformer(final String hql, final Map map,
            final Class clazz, final int firstIndex, final int maxLength)
            throws DBAccessException {
    	return findByHqlTransformer(hql, map, clazz, firstIndex, maxLength, true);
    }

    protected List findByHqlTransformer(final String hql, final Map map,
            final Class clazz)
            throws DBAccessException {
        // Integer.MAX_VALUE as the page size leaves the result effectively unlimited.
        return findByHqlTransformer(hql, map, clazz, 0, Integer.MAX_VALUE);
    }

    protected List findByHqlTransformer(final String hql, final Class clazz,
    		final int firstIndex,final int maxLength)
            throws DBAccessException {
    	return findByHqlTransformer(hql, null, clazz, firstIndex, maxLength);
    }

    
    protected List findBySqlTransformer(String sql, final Map map, final Map types, 
    		final Class clazz, final int firstIndex, final int maxLength,final boolean withOrderBy)
            throws DBAccessException {
    	if (withOrderBy)
    		sql = sortWithOrderBy(sql);
    	String sqlFinal = sql;
        List res = new ArrayList();
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {

                SQLQuery q = (SQLQuery)session.createSQLQuery(sqlFinal).setFirstResult(firstIndex).setMaxResults(maxLength).setResultTransformer(
                                Transformers.aliasToBean(clazz));
                // When types are given, each key is declared as a scalar column with that
                // Hibernate type. Once scalars are declared, Hibernate returns only those columns.
                q = setFieldTypes(q, types);
                // This is the SQLQuery overload of setParameters, so string values are bound
                // without trimming, unlike the HQL helpers.
                q = setParameters(q, map);
                return q.list();
            }
        });
        if (obj != null) res.addAll((List)obj);
        return res;
    }

    protected List findBySqlTransformer(final String sql, final Map map, Map types,
            final Class clazz, final int firstIndex, final int maxLength)
            throws DBAccessException {
    	return findBySqlTransformer(sql, map, types, clazz, firstIndex, maxLength, true);
    }

    protected List findBySqlTransformer(final String sql, final Map map, Map types,
            final Class clazz)
            throws DBAccessException {
        return findBySqlTransformer(sql, map, types, clazz, 0, Integer.MAX_VALUE, true);
    }

    protected List findBySqlTransformer(final String sql, final Map map,
    		final Class clazz,  final int firstIndex,final int maxLength)
            throws DBAccessException {
    	return findBySqlTransformer(sql, map, null, clazz, firstIndex, maxLength);
    }

    protected List findBySqlTransformer(final String sql, final Map map, final Class clazz)
            throws DBAccessException {
    	return findBySqlTransformer(sql, map, clazz, 0, Integer.MAX_VALUE);
    }

    protected Object getObjectByHqlTransformer(final String hql, final Map map,final Class clazz)
	    throws DBAccessException {
		Object obj = execute(new HibernateInvoker() {
		    public Object invoke(Session session) throws HibernateException {
		
		        // Fetches at most one row and maps it onto a new clazz instance. It returns null
		        // when no row matches.
		        Query q = session.createQuery(hql).setFirstResult(0).setMaxResults(1).setResultTransformer(
		                        Transformers.aliasToBean(clazz));
		        q = setParameters(q, map);
		            
		        return q.uniqueResult();
		    }
		});
		return obj;
	}

    protected Object getObjectBySqlTransformer(final String sql, final Map map, final Map types, final Class clazz)
	    throws DBAccessException {
		Object obj = execute(new HibernateInvoker() {
		    public Object invoke(Session session) throws HibernateException {
		
		        // Same as the HQL form, with optional scalar types for the native columns.
		        SQLQuery q = (SQLQuery)session.createSQLQuery(sql).setFirstResult(0).setMaxResults(1).setResultTransformer(
		                        Transformers.aliasToBean(clazz));
		        q = setFieldTypes(q, types);
		        q = setParameters(q, map);
		            
		        return q.uniqueResult();
		    }
		});
		return obj;
	}

    protected Object getObjectByHqlTransformer(final String hql,final Class clazz)
	    throws DBAccessException {
    	return getObjectByHqlTransformer(hql, null, clazz);
	}
    
    protected Object queryObject(final String hql)
    throws DBAccessException {
    	return queryObject(hql, null);
    }

    protected Object queryObject(final String hql, final Map map)
    throws DBAccessException {
    	Object obj = execute(new HibernateInvoker() {
    		public Object invoke(Session session) throws HibernateException {
    
    			// Returns the first result of the HQL, which is either an entity or a scalar/array
    			// row depending on the select list. It returns null for no rows.
    			Query q = session.createQuery(hql).setFirstResult(0).setMaxResults(1);
    			q = setParameters(q, map);

    			return q.uniqueResult();
    		}
    	});
    	return obj;
    }

    protected Object queryObjectWithSql(final String sql)
    throws DBAccessException {
    	return queryObjectWithSql(sql, null);
    }
    

    protected Object queryObjectWithSql(final String sql, final Map map, final Map types)
    throws DBAccessException {
    	Object obj = execute(new HibernateInvoker() {
    		public Object invoke(Session session) throws HibernateException {

    			// Returns one native row. A single-column select gives that column's value
    			// directly; this is how getDBDate reads now().
    			SQLQuery q = (SQLQuery)session.createSQLQuery(sql).setFirstResult(0).setMaxResults(1);
    			q = setFieldTypes(q, types);
    			q = setParameters(q, map);
    			
    			return q.uniqueResult();
    		}
    	});
    	return obj;
    }

    protected Object queryObjectWithSql(final String sql, final Map map)
    throws DBAccessException {
    	return queryObjectWithSql(sql, map, null);
    }
    
    public boolean isExist(final Class poClass, final Serializable pk)
            throws DBAccessException {
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                // LockMode.NONE adds no database lock. get() returns null for a missing key, which
                // becomes FALSE.
                Object po = session.get(poClass, pk, LockMode.NONE);
                if (po == null)
                    return Boolean.FALSE;
                return Boolean.TRUE;
            }
        });
        return ((Boolean)obj).booleanValue();
    }
    /**
     * @param hql
     * @param map
     * @return boolean
     * @throws DBAccessException
     */
    public boolean isExist(final String hql, final Map map) throws DBAccessException{
    	// The hql goes through CounterInvoker, so it must be a count query or a GROUP BY query.
    	// Any positive result means the record exists.
    	int count = getCount(hql, map);
    	return count > 0; 
    }
    
    
    protected int getVersion(final String hql, final Map map) 
    	throws DBAccessException{
    	// Returns the same value as getCount for the given query. The hql must follow the same
    	// rules as for getCount.
    	int count = getCount(hql, map);
    	return count;
    }
    
    protected int getVersion(final String hql) 
	throws DBAccessException{
		return getVersion(hql, null);
	}

    protected List query(final String hql)
            throws DBAccessException {
        return query(hql, null, 0, Integer.MAX_VALUE);
    }
    
    protected List query(final String hql, final Map map)
            throws DBAccessException {
        return query(hql, map, 0, Integer.MAX_VALUE);
    }

    protected List query(final String hql, final int firstIndex, final int maxLength)
            throws DBAccessException {
    	return query(hql, null, firstIndex, maxLength);
    }

    protected List query(final String hql, final Map map, final int firstIndex, final int maxLength)
            throws DBAccessException {
        return query(hql, map, firstIndex, maxLength, true);
    }

    protected List queryWithOutOrderBy(final String hql)
    throws DBAccessException {
    	return queryWithOutOrderBy(hql, null, 0, Integer.MAX_VALUE);
    }
    
    protected List queryWithOutOrderBy(final String hql, final Map map)
    throws DBAccessException {
    	return queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
    }
    
    protected List queryWithOutOrderBy(final String hql, final int firstIndex, final int maxLength)
    throws DBAccessException {
    	return queryWithOutOrderBy(hql, null, firstIndex, maxLength);
    }
    
    protected List queryWithOutOrderBy(final String hql, final Map map, final int firstIndex, final int maxLength)
    throws DBAccessException {
    	// Same as query() but keeps the caller's ORDER BY; the request's sort settings are not
    	// applied.
    	return query(hql, map, firstIndex, maxLength, false);
    }
    
    private List query(String hql, final Map map, final int firstIndex, final int maxLength, boolean withOrderBy)
            throws DBAccessException {
    	if (withOrderBy)
    		hql = sortWithOrderBy(hql);
    	String hqlFinal = hql;
        List res = new ArrayList();
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                // firstIndex is zero-based. For example, a page of 20 starting at row 41 uses
                // firstIndex 40 and maxLength 20.
                Query q = session.createQuery(hqlFinal).setFirstResult(firstIndex).setMaxResults(maxLength);
                q = setParameters(q, map);
                return q.list();
            }
        });
        if (obj != null) res.addAll((List)obj);
        return res;
    }

    protected List queryWithSqlWithOutOrderBy(final String sql, final Map map) throws DBAccessException {
    	return queryWithSql(sql, map, null, 0, Integer.MAX_VALUE, false);
    }

    protected List queryWithSqlWithOutOrderBy(final String sql, final Map map, final Map types, final int firstIndex, final int maxLength) throws DBAccessException {
    	return queryWithSql(sql, map, types, firstIndex, maxLength, false);
    }

    protected List queryWithSqlWithOrderBy(final String sql, final Map map) throws DBAccessException {
    	return queryWithSql(sql, map, null, 0, Integer.MAX_VALUE, true);
    }

    protected List queryWithSqlWithOrderBy(final String sql, final Map map, final Map types, final int firstIndex, final int maxLength) throws DBAccessException {
        return queryWithSql(sql, map, types, firstIndex, maxLength, true);
    }

    private List queryWithSql(String sql, final Map map, final Map types, final int firstIndex, final int maxLength, boolean withOrderBy)
            throws DBAccessException {
    	if (withOrderBy)
    		sql = sortWithOrderBy(sql);
    	String hqlFinal = sql;
        List res = new ArrayList();
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                // Column types from types are declared before parameters are bound. Rows come back
                // as Object[] unless a single column is selected.
                SQLQuery q = (SQLQuery)session.createSQLQuery(hqlFinal).setFirstResult(firstIndex).setMaxResults(maxLength);
                q = setFieldTypes(q, types);
                q = setParameters(q, map);
                // Goes through list(), so a select list with duplicate column names still returns
                // rows, read by position.
                return list(q, session, hqlFinal, map, firstIndex, maxLength);
            }
        });
        if (obj != null) res.addAll((List)obj);
        return res;
    }       
    
    protected void updateByHql(final String hql) throws DBAccessException{
    	updateByHql(hql, null);
    }

    protected int updateByHql(final String hql, final Map map) throws DBAccessException{
        Integer obj = (Integer)execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                Query q = session.createQuery(hql);
                q = setParameters(q, map);
                // executeUpdate returns the number of rows the bulk statement affected, whatever
                // kind of statement it is.
                int numberDeleted =  q.executeUpdate();
                return new Integer(numberDeleted);
            }
        });
        return obj.intValue();
    }   
    
    protected void updateBySql(final String sql) throws DBAccessException{
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
            	try {
					// Runs the SQL as a plain JDBC statement on the session's connection, so it
					// cannot take parameters and must be complete. A SQLException is wrapped in a
					// HibernateException, which execute() reports as HIBERNATE_EXCEPTION.
					Connection connect = ((SessionImplementor) session).connection();
	            	Statement sqlstate = connect.createStatement();
	            	sqlstate.execute(sql);
	            	sqlstate.close();
	            	connect.close();
	            	return null;
				} catch (SQLException ex) {
					throw new HibernateException(ex);
				}
            }
        });
    }  

    
    protected void updateBySql(final String sql, final Map map) throws DBAccessException{
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                // Parameters are bound by name with the SQLQuery overload, so strings are not
                // trimmed.
                SQLQuery q = session.createSQLQuery(sql);
				q = setParameters(q, map);
				q.executeUpdate();
				return null;
            }
        });
    } 
    protected int getObjectCount(String objectName)
    	throws DBAccessException {
    	// objectName is treated as an HQL entity name. For example, "User" becomes "select
    	// count(*) from User".
    	return getCount("select count(*) from " + objectName, null);
    }
    
    private int getCount(final String hql, boolean isSql)
        	throws DBAccessException {
        // The two-argument constructor passes an empty parameter map and finds GROUP BY from the
        // query text.
        Object obj = execute(new CounterInvoker(hql, isSql));
        if (obj != null) return ((Integer)obj).intValue();
        return 0;
    }
    protected int getSqlCount(String sql)
    	throws DBAccessException {
    	return getCount(sql, true);
    }
    
    protected int getCount(final String hql, final Map map)
	    throws DBAccessException {
		Object obj = execute(new CounterInvoker(hql, map));
		if (obj != null) return ((Integer)obj).intValue();
		return 0;
	}
    
    protected int getSqlCount(final String sql, final Map map)
	throws DBAccessException {
    	Object obj = execute(new CounterInvoker(sql, true, map));
    	if (obj != null) return ((Integer)obj).intValue();
    	return 0;
    }
    
    protected int getSqlCount(final String sql, final Map map, boolean isGroup)
	throws DBAccessException {
    	// The caller states whether the query groups rows instead of having it found from the
    	// text. With isGroup true, the result is the number of returned rows.
    	Object obj = execute(new CounterInvoker(sql, true, map, isGroup));
    	if (obj != null) return ((Integer)obj).intValue();
    	return 0;
    }
        
    /**
     * Binds each map entry to the named parameter with the same key. Keys must be strings and
     * values non-null. Array values are bound as parameter lists for IN (:name) clauses and must
     * be object arrays, such as Integer[] rather than int[], because of the Object[] cast.
     */
    private Query setParameters(Query q, Map map){
        if (map != null && map.keySet().size() > 0) {
            Iterator iter = map.keySet().iterator();
            Type type = null;
            while (iter.hasNext()) {
                String item = (String)iter.next();
                Object value = map.get(item);
                if (value instanceof String){
                	// String values are trimmed before binding, so "abc " matches "abc".
                	value = ((String)value).trim();
                }
                Class clazz = value.getClass();               
                if (clazz.isArray()){
                	Object[] values = (Object[])value;
                	// For arrays, the type is guessed from the first element. For example, {1, 2}
                	// as Integer[] gets Hibernate's integer type. An empty array yields no type
                	// and is bound without one.
                	type = type(value);
                	if (type != null)
                		q.setParameterList(item, values, type);
                	else 
                		q.setParameterList(item, values);
                	// -------debug test --------
                	String valuesItem = "";
                	for (int i = 0 ; i < values.length ; i++ ){
                		valuesItem = valuesItem + "(" +values[i] + ")";
                	}
                } else {
                	type = type(value);
                	if (type != null)
                		q.setParameter(item, value, type);
                	else 
                		q.setParameter(item, value);
                }
            }
        }
        return q;
    }
    
    /**
     * Declares each key as a result column with the mapped Hibernate type. Declaration follows the
     * map's iteration order, and that order decides the position of each column in Object[] rows.
     */
    private SQLQuery setFieldTypes(SQLQuery q, Map types){
        if (types != null && types.keySet().size() > 0) {
            Iterator iter = types.keySet().iterator();
            while (iter.hasNext()) {
                String item = (String)iter.next();
                Type type = (Type)types.get(item);
                q.addScalar(item, type);
            }
        }
        return q;
    }
    
    private SQLQuery setParameters(SQLQuery q, Map map){
        if (map != null && map.keySet().size() > 0) {
            Iterator iter = map.keySet().iterator();
            Type type = null;
            while (iter.hasNext()) {
                String item = (String)iter.next();
                Object value = map.get(item);
                // Same binding as the HQL overload but without trimming strings. Because Java
                // picks overloads by static type, a query held in a Query variable uses the
                // trimming version even when it is native SQL.
                if (value.getClass().isArray()){
                	Object[] values = (Object[])value;
                	type = type(value);
                	if (type != null)
                		q.setParameterList(item, values, type);
                	else 
                		q.setParameterList(item, values);
                } else {
                	type = type(value);
                	if (type != null)
                		q.setParameter(item, value, type);
                	else 
                		q.setParameter(item, value);
                }
                
            }
        }
        return q;
    }
    
    /**
     * Returns null for a null value or an empty array. Otherwise it asks TYPE_RESOLVER to guess a
     * type from the class name of the value or its first element, and that guess may also be null.
     * A null result makes the callers bind without an explicit type.
     */
    private Type type(Object value){
    	Type type = null;
    	if (value == null)
    		return type;
    	Class clazz = value.getClass();
        if (clazz.isArray()){
            Object[] values = (Object[])value;
        	if ( values.length > 0)
        		type = TYPE_RESOLVER.heuristicType(values[0].getClass().getName());
        } else {
        	type = TYPE_RESOLVER.heuristicType(clazz.getName());
        }
        return type;
    }
    
    protected SessionFactory getMainSessionFactory(String system){
    	// Exact-key lookup in the cache that init() filled. It returns null for an unknown system,
    	// and execute() then fails.
    	return mainSfCache.get(system);
    }

    protected SessionFactory getSgSessionFactory(String system){
    	return sgSfCache.get(system);
    }
    public String getSystem(){
    	return account.getSystem();
    }

    public BB2Account getBB2Account(){
    	return account;
    }
    
    public String getLanguage(){
    	return account.getLanguage();
    }
    
    protected void setDefaultSG(boolean useSg){
    	// Applies to every later execute() on this instance until it is called again.
    	this.isSg = useSg;
    }

    /**
     * An inner, non-static class so that invoke() can use the enclosing DAO's setParameters
     * overloads.
     */
    class CounterInvoker implements HibernateInvoker{
    	private String query = "";
    	private boolean isSql = false;
        private boolean isGroup = false;
        private Map argMap = null;
        public CounterInvoker(final String query){
            // The constructors without a map pass an empty HashMap, so setParameters binds
            // nothing.
            this(query, false, new HashMap());
        }
        public CounterInvoker(final String query, final boolean isSql){
            this(query, isSql, new HashMap());
        }
        public CounterInvoker(final String query, Map argMap){
        	this(query, false, argMap);
        }
        public CounterInvoker(final String query, boolean isSql, Map argMap){
        	this.query = query;
        	this.isSql = isSql;
        	this.argMap = argMap;
        	// to determine the group by clause.
			String tq = query.toUpperCase();
			int fIndex = tq.lastIndexOf(" FROM ");
			int gIndex = tq.indexOf("GROUP", fIndex);
			int bIndex = -1;
			if (gIndex > 0){
				bIndex = tq.indexOf("BY", gIndex);
			}
			if (gIndex > 0 && bIndex > 0){
				String blank = tq.substring(gIndex, bIndex).trim();
				if (blank.equals("GROUP"))
					isGroup = true;
				else 
					isGroup = false;
			} else
				isGroup = false;
        }
        public CounterInvoker(final String query, boolean isSql, Map argMap, boolean isGroup){
        	this.query = query;
        	this.isSql = isSql;
        	this.argMap = argMap;
        	this.isGroup = isGroup;
        }
        

    	public Object invoke(Session session) throws HibernateException {
    		Query q = null;
    		// q is typed as Query, so the Query overload of setParameters is used, and string
    		// values are trimmed even for native SQL.
    		if (isSql)
    			q = session.createSQLQuery(query);
    		else
    			q = session.createQuery(query);
    		    		
    		if (q == null)
    			return new Integer(0);
    		q = setParameters(q, argMap);
	    	List list = q.list();
	    	// Zero rows count as 0.
	    	if (list == null || list.size() == 0){
	    		return 0;
	    	}
	    	if (isGroup)
	    		return new Integer(list.size());
	    	else {
	    		Object ojb = list.get(0);
	    		if (ojb == null)
	    			return 0;
                // The single count value may be Integer, Long or BigInteger depending on the
                // query. Its text is parsed as an int. A non-numeric value or one beyond int range
                // throws NumberFormatException, which execute() reports as DBA_SYS_EXCEPTION.
                return new Integer(ojb.toString());
	    	}
	    }
    }

    protected List nativeSqlQuery(final String sql, final Map arg, final int firstIndex, final int maxLength) throws DBAccessException{
    	// The request's ORDER BY is always applied here; no flag turns it off.
    	String sqlFinal = sortWithOrderBy(sql);
    	List res = new ArrayList();
        Object obj = execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                SQLQuery q = session.createSQLQuery(sqlFinal);
                q = setParameters(q, arg);
                // Paging is set after parameter binding. The same paging values are passed to
                // list() so that the JDBC fallback applies them as well.
                q.setFirstResult(firstIndex).setMaxResults(maxLength);
                return list(q, session, sqlFinal, arg, firstIndex, maxLength);
            }
        });
        if (obj != null) res.addAll((List)obj);
        return res;    	
    }

    /**
     * The rows of the native query; Hibernate 4 refuses a select list that names one column twice
     * (woi.comments, wo.comments), so such rows are read by position through JDBC instead.
     */
    private static List list(SQLQuery q, Session session, String sql, Map arg, int firstIndex, int maxLength) {
        try {
            return q.list();
        } catch (NonUniqueDiscoveredSqlAliasException e) {
            // The fallback runs the same SQL again on the session's JDBC connection. Type hints
            // from addScalar are not used, and each row is returned as Object[] in column order.
            return listByPosition(((SessionImplementor) session).connection(), sql, arg, firstIndex, maxLength);
        }
    }

    private static List listByPosition(Connection connection, String sql, Map arg, int firstIndex, int maxLength) {
        List values = new ArrayList();
        // Each :name placeholder is replaced by ? in order of appearance, and its value is
        // collected. A name used twice gets its value twice. For example, "a=:x or b=:y or c=:x"
        // binds [x, y, x]. When the SQL has named placeholders, arg must not be null.
        Matcher name = Pattern.compile(":(\\w+)").matcher(sql);
        StringBuffer positional = new StringBuffer();
        while (name.find()) {
            values.add(arg.get(name.group(1)));
            name.appendReplacement(positional, "?");
        }
        name.appendTail(positional);
        List rows = new ArrayList();
        // Paging is appended in MySQL form, so the SQL must not already end in a LIMIT. For
        // example, firstIndex 20 and maxLength 10 give "limit 20,10", which is rows 21 to 30. The
        // default 0 and Integer.MAX_VALUE give "limit 0,2147483647". Try-with-resources closes the
        // statement, and with it the result set.
        try (PreparedStatement statement = connection.prepareStatement(positional + " limit " + firstIndex + "," + maxLength)) {
            for (int i = 0; i < values.size(); i++)
                statement.setObject(i + 1, values.get(i));
            ResultSet rs = statement.executeQuery();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++)
                    row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
        } catch (SQLException e) {
            // Wrapped so that execute() reports it as HIBERNATE_EXCEPTION, like other query
            // failures.
            throw new HibernateException(e);
        }
        return rows;
    }
    
    protected List nativeSqlQuery(final String sql) throws DBAccessException{
    	return nativeSqlQuery(sql, null, 0, Integer.MAX_VALUE) ;   	
    }
    
    private static void initializeDB(BB2Account account){
    	try {
    		// The steps run in this order for each system: reset user status, add the
    		// administrator, add the default company unit, set up GL month budgets, set up temp
    		// tables, cache the password-encryption setting, set the time zone, then load
    		// scheduled tasks. Only DBAccessException and BizException are caught and printed. Any
    		// other exception leaves initializeDB() and init() at once.
    		UserDao uDao = new UserDao(account);
    		uDao.initAllUserStatus();
    		TempTableDao dao = new TempTableDao(account);

    		uDao.addBB2Administer();
    		new CompanyUnitDao(account).addDefaultCompanyUnit();
    		new InitGLMonthBudgetExecuter(account).execute();
    		dao.initAllTempTables();
    		CompanyContext.getInstance(account.getSystem()).setEncryptPW(new CompanySettingsDao(account).isEncryptPW());
    		logger.debug("###Encrypt " + account.getSystem() + " value: " + CompanyContext.getInstance(account.getSystem()).isEncryptPW());
    		
    		// pick the time zone whose raw offset best matches the database clock (within one hour)
    		Date dbDate = new BaseDao(account).getDBDate();
    		Date now = new Date();
    		// offset estimates the database's raw UTC offset. For example, with the JVM at UTC
    		// (raw offset 0) and the database clock eight hours ahead, offset is 28,800,000 ms,
    		// and a zone with raw offset +8h is chosen. Raw offsets ignore daylight saving.
    		long offset = dbDate.getTime() - now.getTime() + TimeZone.getDefault().getRawOffset();
    		TimeZone mintz = null;
    		long tempoffset = 60*60*1000;
    		for(String id : TimeZone.getAvailableIDs()){
    			TimeZone timezone = TimeZone.getTimeZone(id);
    			long temp = Math.abs(offset - timezone.getRawOffset());
    			// The strict comparison keeps the first zone ID with the smallest difference below
    			// one hour. If no zone comes within an hour, mintz stays null.
    			if (temp < tempoffset){
    				mintz = timezone;
    				tempoffset = temp;
    			}
    		}
    		// This changes the JVM-wide default zone, so the last system that init() handles
    		// decides it. A null argument makes TimeZone reset to the zone that was the default
    		// when the JVM started.
    		TimeZone.setDefault(mintz);
    		BB2RegisterTasksLoader.loadTasks(account.getSystem());
		} catch (DBAccessException ex) {
			ex.printStackTrace();
		} catch (BizException ex) {
			ex.printStackTrace();
		}
    }
    
    protected String sortWithOrderBy(String sql_hql){
    	String hqlRodoOrderBy = null;  
    	// The order comes from the current request through FacadeServlet. An ORDER_BY property set
    	// on this instance replaces it.
    	OrderBy orderby = FacadeServlet.getOrderBy();
    	if (isSetOrderByProperty()){
    		orderby = getOrderByProperty();
    	}
		// The rewrite applies only when a user name is set and not blank, the query is not blank
		// and the order has at least one entry. Otherwise the query is returned unchanged.
		if ((account.getUserName() != null) && (sql_hql != null) && (!sql_hql.trim().equalsIgnoreCase("")) && 
				(!account.getUserName().trim().equalsIgnoreCase("")) && (orderby!= null) && (orderby.getOrderBy().size() > 0)){    			
			String tempHqlUpper = sql_hql.toUpperCase();
			int fIndex = tempHqlUpper.lastIndexOf(" FROM ");
			// Only an ORDER BY after the last " FROM " is cut off, so ordering inside earlier
			// subqueries is kept. For example, "select u from User u order by u.id" with {u.name:
			// asc} becomes "select u from User u  order by  u.name asc ".
			int gIndex = tempHqlUpper.indexOf("ORDER BY", fIndex);
			if (gIndex > 0){
				hqlRodoOrderBy = sql_hql.substring(0, gIndex);
			} else {
				hqlRodoOrderBy = sql_hql;
			}
			String terms = "";
			Iterator iter = orderby.getOrderBy().keySet().iterator();
			while (iter.hasNext()) {
			    String item = (String)iter.next();				    
			    String orderBy = (String)orderby.getOrderBy().get(item);
			    // Entries that fail the checks below are skipped. If none remain, the original
			    // query is returned, including its own ORDER BY.
			    if (!isOrderByItem(item) || !isOrderByDirection(orderBy))
			    	continue;
				if (terms.length() == 0){
					terms = terms + " ";
				} else {
					terms = terms + " ,";
				}
			    int index = item.indexOf(",");
			    if (index > 0 ){
			    	// For a multi-column key, the direction goes after the first column only.
			    	// Trace: "a.name, a.id" with "desc" gives " a.name desc , a.id".
			    	terms = terms + item.substring(0, index) + " " + orderBy + " " + item.substring(index, item.length());
			    } else {
			    	terms = terms + item + " " + orderBy + " ";
			    }
			}
			if (terms.length() == 0)
				return sql_hql;
			return hqlRodoOrderBy + " order by " + terms;
		} 
		return sql_hql;		
    }

    private static boolean isOrderByItem(String item){
    	// Allows only word characters, dots, commas and whitespace, so a sort key cannot contain
    	// quotes, parentheses or operators.
    	return item != null && item.matches("[\\w.,\\s]+");
    }

    private static boolean isOrderByDirection(String direction){
    	// Allows asc or desc in any case, or an empty or blank direction, in which case the
    	// database default applies.
    	return direction != null && direction.matches("(?i)\\s*(asc|desc)?\\s*");
    }
    
    // Just for mysql
    public void lockTables(HashMap<String, String> map) throws DBAccessException{
    	// Builds a MySQL statement such as "lock table t1 read  , t2 write". Table names and lock
    	// types are inserted as given, in the map's iteration order.
    	String sql = "lock table ";
    	if (map == null)
    		return;
    	int i = 0;
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {					
		    String tableName = (String)iter.next();		  
		    String lockType = map.get(tableName);		    
		    // i marks only whether the first table has been written. It stays 0 for an empty map,
		    // and the method then returns without running anything.
		    if (i == 0){
		    	sql = sql + tableName + " " + lockType + " ";
		    	i++;
		    } else {
		    	sql = sql + " , " + tableName + " " + lockType + " ";
		    }
		}
		if (i == 0)
			return;
		System.out.println("Lock Tables :" + sql);
		final String sqlFinal = sql;
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                SQLQuery q = session.createSQLQuery(sqlFinal);
                // Runs on the current session, so the lock belongs to that session's connection.
                return  q.executeUpdate();
            }
        });    	
    }
    
    public void unLockLockTables() throws DBAccessException{
    	final String sql = "unlock tables"; 
        execute(new HibernateInvoker() {
            public Object invoke(Session session) throws HibernateException {
                // Releases the table locks held by the current session's connection.
                SQLQuery q = session.createSQLQuery("unlock tables");
                return  q.executeUpdate();
            }
        });        	    	
    }
    
    private Date getDBDate() throws DBAccessException{
    	// Reads the database server's clock. initializeDB uses it to work out the database's time
    	// zone.
    	return (Date)queryObjectWithSql("select now()");
    }
    
    /**
     * Returns this so that calls can be chained, for example dao.addOrderByProperty(o).
     */
    public BaseDao addProperty(String key, Object value){
    	this.prop.put(key, value);
    	return this;
    }
    
    public Object getProperty(String key){
    	return prop.get(key);
    }
    public void removeProperty(String key){
    	prop.remove(key);
    }
    public void clearProperties(){
    	prop.clear();
    }
    public boolean isSetProperty(String key){
    	return prop.containsKey(key);
    }
    public BaseDao addOrderByProperty(OrderBy value){
    	// A null or empty order is ignored, so the request's order stays in effect.
    	if (value != null && value.getOrderBy() != null && !value.getOrderBy().isEmpty())
    		return addProperty("ORDER_BY", value);
    	return this;
    }
    private void removeOneTimeProperties(){
    	// Called from execute()'s finally block, which makes ORDER_BY a one-shot setting.
    	this.removeProperty("ORDER_BY");
    }
    private boolean isSetOrderByProperty(){
    	return isSetProperty("ORDER_BY");
    }
    private OrderBy getOrderByProperty(){
    	return (OrderBy)getProperty("ORDER_BY");
    }
    
	public static Set<String> getAvailableSystems(){
		// Returns the key set of the shared main-factory cache: the systems that got a main
		// factory in init(). It is a live view, not a copy.
		return mainSfCache.keySet();
	}

}
