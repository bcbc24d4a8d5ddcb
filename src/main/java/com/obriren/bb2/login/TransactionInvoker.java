package com.obriren.bb2.login;

/**
 * Work that LoginUtil.invokeInTransaction runs inside a transaction.
 */
public interface TransactionInvoker {

	/**
	 * What the work returns is its own; ServerMain's seeding returns null.
	 */
	Object invoke() throws Exception;
}
