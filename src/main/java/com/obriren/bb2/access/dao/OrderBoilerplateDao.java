package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * DAO for the boilerplate lines attached to an order (OrderBoilerplate, keyed by order number
 * and line).
 */
public class OrderBoilerplateDao extends BaseDao {

	public OrderBoilerplateDao(BB2Account account) {
		super(account);
	}

	/**
	 * Removes every boilerplate line of the order.
	 */
	public void deleteOrderBPByOrderNumber(String orderNumber) throws DBAccessException {
		String hql = "delete from OrderBoilerplate where pk.orderNumber = :ORDER ";
		HashMap map = new HashMap();
		map.put("ORDER", orderNumber);
		delete(hql, map);
	}
}
