package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Data access for the accounting transaction types (the codes of general ledger entries).
 */
public class AccountTransactionTypeDao extends BaseDao {

	public AccountTransactionTypeDao(BB2Account account) {
		super(account);
	}

	public boolean isTransactionTypeExist(String transactionType) throws DBAccessException {
		String hql = "select count(*) from AccountingTransactionType tt where tt.transactionType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", transactionType);
		return isExist(hql, map);
	}
}
