/*
 * Runs a caller's unit of work in a JTA UserTransaction found through JNDI, joining an active
 * transaction or else starting its own and committing or rolling it back.
 */
package com.obriren.bb2.login;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

public class LoginUtil {

    public static Object invokeInTransaction(TransactionInvoker invoker) throws Exception {
        Object result = null;
        UserTransaction tx = null;
        boolean newTransaction = false;
        try {
            final InitialContext ic = new InitialContext();
            tx = (UserTransaction)ic.lookup("java:comp/UserTransaction");
            //begin a transaction if there's no active transaction yet.
            if (tx.getStatus() != Status.STATUS_ACTIVE) {
                tx.begin();
                // Marks ownership, so a call nested in an active transaction leaves commit and
                // rollback to its outer caller.
                newTransaction = true;
            }
            result = invoker.invoke();
            if (newTransaction) {
                tx.commit();
            }
            return result;
        } catch (Exception e) {
            if (newTransaction) {
                // A failed rollback is only printed, so the original exception is still rethrown.
                try {
                    tx.rollback();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            throw e;
        }
    }
}
