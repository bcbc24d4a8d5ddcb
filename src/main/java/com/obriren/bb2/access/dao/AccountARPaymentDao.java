package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountReceivablePayment;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Data access for the payments received from customers.
 */
public class AccountARPaymentDao extends BaseDao {

	public AccountARPaymentDao(BB2Account account) {
		super(account);
	}

	public void addAccountReceivablePayment(AccountReceivablePayment po) throws DBAccessException {
		add(po, po.getPaymentNumber());
	}
}
