/*
 * Callback interface whose invoke receives a Hibernate Session, as in findDCDocsByDC, which passes
 * one to execute.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public interface HibernateInvoker {
    Object invoke(Session session) throws HibernateException, DBAccessException;
}
