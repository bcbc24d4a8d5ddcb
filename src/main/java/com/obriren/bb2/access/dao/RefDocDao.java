package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RefdocElement;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the reference documents that link an item of one order (the "from" side) to an item of
 * another order (the "to" side). For an order item, its "ref doc ones" are the links that point to
 * it, its "ref doc twos" the links that start from it.
 */
public class RefDocDao extends BaseDao {

	public RefDocDao(BB2Account account) {
		super(account);
	}

	public Refdoc addRefdoc(Refdoc po) throws DBAccessException {
		return (Refdoc) add(po, null);
	}

	public RefdocVO addRefdoc(RefdocVO vo) throws DBAccessException {
		Refdoc po = (Refdoc) PVFactory.getInstance().getPO(vo);
		po = (Refdoc) add(po, null);
		return (RefdocVO) PVFactory.getInstance().getVO(po);
	}

	public RefdocVO updateRefdoc(Refdoc po) throws DBAccessException {
		update(po);
		return (RefdocVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteRefdocPo(Refdoc po) throws DBAccessException {
		delete(po);
	}

	/**
	 * Deletes the links that point to the order item.
	 */
	public void deleteAllRefdocOne(String orderNumber, String itemNumber) throws DBAccessException {
		// Keyed on the "to" columns, so this removes exactly the rows getRefDocOnes returns.
		String hql = "delete from Refdoc where torderNumber = :ORDERNUMBER and titemNumber = :ITEMNUMBER ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		delete(hql, map);
	}

	/**
	 * Deletes the links that start from the order item.
	 */
	public void deleteAllRefdocTwo(String orderNumber, String itemNumber) throws DBAccessException {
		// Keyed on the "from" columns, so this removes exactly the rows getRefDocTwos returns.
		String hql = "delete from Refdoc where forderNumber = :ORDERNUMBER and fitemNumber = :ITEMNUMBER ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		delete(hql, map);
	}

	/**
	 * The row order comes from the order by in the HQL itself: by the "from" order number, then
	 * its item.
	 */
	public List<Refdoc> getRefDocOnes(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "from Refdoc rd where rd.torderNumber = :ORDERNUMBER and rd.titemNumber = :ITEMNUMBER "
			+ " order by rd.forderNumber, rd.fitemNumber ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		return queryWithOutOrderBy(hql, map);
	}

	public List<Refdoc> getRefDocTwos(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "from Refdoc rd where rd.forderNumber = :ORDERNUMBER and rd.fitemNumber = :ITEMNUMBER "
			+ " order by rd.torderNumber, rd.titemNumber ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The "from" sides of the links that point to the order item.
	 */
	public List getRefdocElementsforRefDocOne(String orderNumber, String itemNumber) throws DBAccessException {
		// The select order (order, item, qty) is what toRefdocElements reads by index, so the two
		// must change together.
		String hql = "select rd.forderNumber, rd.fitemNumber, rd.qty from Refdoc rd "
			+ " where rd.torderNumber = :ORDERNUMBER and rd.titemNumber = :ITEMNUMBER "
			+ " order by rd.forderNumber, rd.fitemNumber ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		return toRefdocElements(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The "to" sides of the links that start from the order item.
	 */
	public List getRefdocElementsforRefDocTwo(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "select rd.torderNumber, rd.titemNumber, rd.qty from Refdoc rd "
			+ " where rd.forderNumber = :ORDERNUMBER and rd.fitemNumber = :ITEMNUMBER "
			+ " order by rd.torderNumber, rd.titemNumber ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		return toRefdocElements(queryWithOutOrderBy(hql, map));
	}

	// Rows of (order number, item number, qty); the text is "order.item", or the order alone
	// when the link has no item.
	private List toRefdocElements(List list) {
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			// Each row is an Object[] in the select's column order; a select with other columns or
			// types fails these casts.
			Object[] item = (Object[]) it.next();
			RefdocElement element = new RefdocElement();
			// Null numbers become empty and both are trimmed, so order "SO1  " with item " 2"
			// gives "SO1.2", and a null item gives just "SO1".
			String order = item[0] == null ? "" : ((String) item[0]).trim();
			String itemNumber = item[1] == null ? "" : ((String) item[1]).trim();
			element.setOrderNumber(order);
			element.setItemNumber(itemNumber);
			// A null qty becomes zero, so callers can sum the quantities without null checks.
			element.setQty(item[2] == null ? BigDecimal.ZERO : (BigDecimal) item[2]);
			element.setRefDocString(itemNumber.length() > 0 ? order + "." + itemNumber : order);
			result.add(element);
		}
		return result;
	}

	public Refdoc getRefdocPoByPk(Long ii) throws DBAccessException {
		return (Refdoc) findPoByPk(Refdoc.class, ii);
	}

	public Refdoc getRefdocPoByPk(BB2RefdocPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Refdoc rd where " + getRefdocPkCondition(pk, map);
		return (Refdoc) getPo(hql, map);
	}

	public boolean isRefdocExist(BB2RefdocPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from Refdoc rd where " + getRefdocPkCondition(pk, map);
		return isExist(hql, map);
	}

	/**
	 * Puts the four key parameters into the caller's map, so the returned clause only works with
	 * that same map; a row must match all four key parts.
	 */
	private String getRefdocPkCondition(BB2RefdocPK pk, HashMap map) {
		map.put("FORDERNUMBER", pk.getForderNumber());
		map.put("FITEMNUMBER", pk.getFitemNumber());
		map.put("TORDERNUMBER", pk.getTorderNumber());
		map.put("TITEMNUMBER", pk.getTitemNumber());
		return " rd.forderNumber = :FORDERNUMBER and rd.fitemNumber = :FITEMNUMBER "
			+ " and rd.torderNumber = :TORDERNUMBER and rd.titemNumber = :TITEMNUMBER ";
	}

	/**
	 * Total quantity linked from the order item, null when it has no links.
	 */
	public BigDecimal getTotalQtyFrom(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "select sum(rd.qty) from Refdoc rd "
			+ " where rd.forderNumber = :ORDERNUMBER and rd.fitemNumber = :ITEMNUMBER ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Total quantity linked to the order item, null when it has no links.
	 */
	public BigDecimal getTotalQtyTo(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "select sum(rd.qty) from Refdoc rd "
			+ " where rd.torderNumber = :ORDERNUMBER and rd.titemNumber = :ITEMNUMBER ";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		map.put("ITEMNUMBER", itemNumber);
		return (BigDecimal) queryObject(hql, map);
	}
}
