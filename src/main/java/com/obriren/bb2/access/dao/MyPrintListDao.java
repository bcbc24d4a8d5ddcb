/*
 * Keeps per-user lists of order numbers set aside for printing, one row per pair of order number
 * and user name. A count query tests whether an order is on a list, and a new entry is saved under
 * its composite key. Entries are removed either by an exact list of order numbers or by an order
 * number prefix. Each method builds a named-parameter map and passes it to the BaseDao helpers.
 */
package com.obriren.bb2.access.dao;

import java.util.Collection;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.MyPrintList;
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

	/**
	 * Both values are bound exactly as given, with no trimming or case folding, so the order
	 * number must match the stored form.
	 */
	public boolean isOrderInMyPrintList(String orderNumber, String userName) throws DBAccessException {
		String hql = "select count(*) from MyPrintList mypl "
			+ " where mypl.pk.orderNumber = :ORDERNUMBER "
			+ " and mypl.pk.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("USERNAME", userName);
		return isExist(hql, map);
	}

	public MyPrintListVO addMyPrintList(String orderNumber, String userName) throws DBAccessException {
		MyPrintList po = new MyPrintList();
		po.setOrderNumber(orderNumber);
		po.setUserName(userName);
		// The entity's own key object is handed to add as its id, and the returned VO is built
		// from that same entity.
		add(po, po.getPk());
		return (MyPrintListVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Takes the given order numbers off the user's print list.
	 */
	public void deleteMyPrintList(Collection orderNumbers, String userName) throws DBAccessException {
		// A null or empty collection returns before any query is built, so the statement never
		// gets an empty in-list.
		if (orderNumbers == null || orderNumbers.isEmpty()) {
			return;
		}
		String hql = "delete from MyPrintList mypl "
			+ " where mypl.pk.userName = :USERNAME "
			+ " and mypl.pk.orderNumber in (:ORDERNUMBERS) ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// The order numbers go in as an Object[] for the :ORDERNUMBERS list parameter of the in
		// clause.
		map.put("ORDERNUMBERS", orderNumbers.toArray());
		delete(hql, map);
	}

	/**
	 * Removes the user's entries whose order number starts with orderNumberLike; true when any
	 * were removed.
	 */
	public boolean clearMyPrintList(String orderNumberLike, String userName) throws DBAccessException {
		String hql = "delete from MyPrintList mypl where mypl.pk.userName = :USERNAME and mypl.pk.orderNumber like :ORDER ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// A null prefix counts as empty, so the pattern is just "%" and every entry of the user
		// matches. For example, " SO12 " becomes "SO12%".
		map.put("ORDER", (orderNumberLike == null ? "" : orderNumberLike.trim()) + "%");
		// updateByHql gives the number of rows the delete touched, so any count above zero reads
		// as true.
		return updateByHql(hql, map) > 0;
	}
}
