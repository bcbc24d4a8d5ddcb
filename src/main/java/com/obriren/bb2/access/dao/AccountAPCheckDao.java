package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountPayableCheck;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Data access for the checks (and wire transfers) written to pay vendors.
 */
public class AccountAPCheckDao extends BaseDao {

	public AccountAPCheckDao(BB2Account account) {
		super(account);
	}

	public void addAccountPayableCheck(AccountPayableCheck po) throws DBAccessException {
		add(po, null);
	}

	public AccountPayableCheckVO getAccountPayableCheckByPk(Long ii) throws DBAccessException {
		return (AccountPayableCheckVO) findByPk(AccountPayableCheck.class, ii);
	}

	/** Whether a check with the check number has been written. */
	public boolean isAccountPayableCheckExist(String checkNumber) throws DBAccessException {
		String hql = "select count(*) from AccountPayableCheck ck where ck.checkNumber = :CHECKNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKNUMBER", checkNumber);
		return isExist(hql, map);
	}
}
