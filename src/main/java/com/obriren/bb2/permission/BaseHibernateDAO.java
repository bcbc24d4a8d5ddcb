/*
 * Gives every DAO subclass the current Hibernate session from PermissionSessionFactory.
 */
package com.obriren.bb2.permission;

import org.hibernate.Session;

public class BaseHibernateDAO implements IBaseHibernateDAO
{
    public Session getSession()
    {
        return PermissionSessionFactory.getCurrentSession();
    }
}
