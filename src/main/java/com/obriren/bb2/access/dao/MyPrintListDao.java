package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * DAO for the users' print lists (order numbers a user has put aside for printing).
 */
public class MyPrintListDao extends BaseDao {

	public MyPrintListDao(BB2Account account) {
		super(account);
	}

	public boolean isOrderInMyPrintList(String orderNumber, String userName) throws DBAccessException {
		String hql = "select count(*) from MyPrintList mypl "
			+ " where mypl.pk.orderNumber = :ORDERNUMBER "
			+ " and mypl.pk.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("USERNAME", userName);
		return isExist(hql, map);
	}
}
