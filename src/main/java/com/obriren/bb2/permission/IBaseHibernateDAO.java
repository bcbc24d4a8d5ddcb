/*
 * Contract for data access objects that expose the Hibernate Session they work through.
 */
package com.obriren.bb2.permission;

import org.hibernate.Session;

public interface IBaseHibernateDAO
{
    public Session getSession();
}
