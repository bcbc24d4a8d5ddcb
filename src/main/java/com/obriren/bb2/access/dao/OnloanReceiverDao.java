/*
 * Reads and writes on-loan receivers and their item lines through the BaseDao helpers, building
 * HQL as strings with named parameters. Most finders come in pairs: a paged list mapped onto
 * OnloanReceiverListResult or OnloanReceiverItemListResult, and a count over the same filter so a
 * caller can work out pages. Two helpers read existing receiver numbers that share a prefix, which
 * gives what is needed to number a new receiver. countAccount recomputes the money fields of a
 * receiver in memory; the caller can then store it with updateOnloanReceiver.
 */
package com.obriren.bb2.access.dao;

import java.util.ArrayList;
import java.sql.Timestamp;
import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.access.po.OnloanReceiver;
import com.obriren.bb2.access.po.OnloanReceiverItem;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receivers of loaned goods coming back from customers (OnloanReceiver with its
 * OnloanReceiverItem lines).
 */
public class OnloanReceiverDao extends BaseDao {

	/** The columns of an OnloanReceiverItemListResult, the loan read from the receiver's shipper. */
	private static final String ITEM_LIST_SELECT = "select ri.pk.receiverNumber as receiverNumber, ri.pk.receiverItemNumber as receiverItemNumber, "
		+ " r.lnShipperNumber as lnShipperNumber, (select s.loanNumber from OnloanShipper s where s.lnShipperNumber = r.lnShipperNumber) as lnNumber, "
		+ " ri.partNumber as partNumber, ri.partType as partType, ri.partFrom as partFrom, r.custID as custID, ri.receivedBy as receivedBy, "
		+ " r.dateReceived as dateReceived, ri.quantity as quantity, ri.quantityReceived as quantityReceived, ri.unit as unit, "
		+ " ri.description as description, ri.comments as comments, ri.privateNotes as notes ";

	public OnloanReceiverDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns the persistent object via findPoByPk, unlike getOnloanReceiver, which goes through
	 * findByPk and is cast to OnloanReceiverVO.
	 */
	public OnloanReceiver getOnloanReceiverPO(String receiverNumber) throws DBAccessException {
		return (OnloanReceiver) findPoByPk(OnloanReceiver.class, receiverNumber);
	}

	public void updateOnloanReceiver(OnloanReceiver po) throws DBAccessException {
		update(po);
	}

	/**
	 * The list rows of the receivers with the given numbers, in receiver number order.
	 */
	public List getLNReceiverListResults(Object[] receiverNumbers) throws DBAccessException {
		// A null or empty array returns a new empty list at once, so the query never runs with an
		// empty in-list.
		if (receiverNumbers == null || receiverNumbers.length == 0)
			return new java.util.ArrayList();
		String hql = "select lr.receiverNumber as receiverNumber, "
			+ " lr.lnShipperNumber as lnShipperNumber, "
			+ " lr.custID as custID, "
			+ " lr.dateReceived as dateReceived, "
			+ " lr.receivedBy as receivedBy, "
			+ " lr.status as status, "
			+ " lr.companyUnitId as companyUnitId "
			+ " from OnloanReceiver lr where lr.receiverNumber in (:NUMBERS) order by lr.receiverNumber ";
		HashMap map = new HashMap();
		// The whole array is bound to one named parameter that fills the in-list.
		map.put("NUMBERS", receiverNumbers);
		// Rows are mapped onto OnloanReceiverListResult by the select aliases, so each alias must
		// match a property of that class; 0 and Integer.MAX_VALUE ask for every row.
		return findByHqlTransformer(hql, map, OnloanReceiverListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * The length of the longest receiver number that is the prefix followed by digits only, or 0
	 * when there is none.
	 */
	public int getCurrentLNReceiverNumberLength(String prefix) throws DBAccessException {
		String hql = "select lr.receiverNumber from OnloanReceiver lr where lr.receiverNumber like :LIKE ";
		HashMap map = new HashMap();
		// Every receiver starting with the prefix is fetched; the loop below keeps only those
		// whose remainder is all digits.
		map.put("LIKE", prefix + "%");
		int length = 0;
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			String number = (String) it.next();
			// With prefix "R", "R0042" counts as length 5, while "R" alone, "R12A" and a null
			// number are ignored, so the result reflects only purely numeric sequences.
			if (number != null && number.length() > prefix.length()
					&& number.substring(prefix.length()).matches("[0-9]+"))
				length = Math.max(length, number.length());
		}
		return length;
	}

	/**
	 * The highest receiver number made of the prefix, the year code and a sequence that fills
	 * the number to digits places after the prefix; null when there is none.
	 */
	public String getMaxLNReceiverNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		// Adds one underscore per remaining place, each matching exactly one character, so only
		// numbers of the full length match. Example: prefix "R", yearCode "K", digits 4 gives
		// "RK___". When digits is not above the yearCode length, no underscore is added and only
		// prefix plus yearCode itself matches.
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		// max compares strings, which orders the sequence numerically only because the pattern
		// fixes every match to the same length.
		String hql = "select max(lr.receiverNumber) from OnloanReceiver lr where lr.receiverNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	/**
	 * Recomputes each item from quantity received, unit cost, discount percent and tax percent
	 * (each step rounded to 2 places HALF_UP) and sums them into the receiver; freight is added
	 * to the grand total only.
	 */
	public OnloanReceiver countAccount(OnloanReceiver po) {
		// A null receiver gives null back with nothing computed.
		if (po == null)
			return null;
		BigDecimal subTotal = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getReceiverItem() != null) {
			Iterator it = po.getReceiverItem().iterator();
			while (it.hasNext()) {
				OnloanReceiverItem item = (OnloanReceiverItem) it.next();
				// Null items and items without a key are skipped: their stored amounts stay as
				// they were and are left out of the totals.
				if (item == null || item.getPk() == null)
					continue;
				// Worked example: quantity 3 at 10.005 gives 30.015, rounded to 30.02; a discount
				// of 10 becomes 0.10 through movePointLeft(2), and 3.002 rounds to 3.00; the net
				// is 27.02; a tax rate of 8.25 becomes 0.0825, and 2.22915 rounds to 2.23; the
				// item total is 29.25.
				BigDecimal itemSub = zero(item.getQuantityReceived()).multiply(zero(item.getCostPerUnit())).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemDiscount = itemSub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemNet = itemSub.subtract(itemDiscount);
				// Tax is charged on the discounted net, not on the gross amount.
				BigDecimal itemTax = itemNet.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				item.setApSub(itemSub);
				item.setApDiscount(itemDiscount);
				item.setExtendPrice(itemNet);
				item.setApTax(itemTax);
				item.setApTotal(itemNet.add(itemTax));
				// The totals add the already rounded item amounts, so the receiver's subtotal and
				// tax equal the sums of the values stored on its items.
				subTotal = subTotal.add(itemNet);
				tax = tax.add(itemTax);
			}
		}
		po.setSubTotal(subTotal);
		po.setTotalTax(tax);
		po.setGrantTotal(subTotal.add(tax).add(zero(po.getTotalFreight())));
		// Only the object passed in is changed and returned; nothing here writes it to the
		// database.
		return po;
	}

	/**
	 * Treats a missing amount as zero so an empty field on an item or receiver never stops the
	 * arithmetic.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public OnloanReceiverVO getOnloanReceiver(String receiverNumber) throws DBAccessException {
		return (OnloanReceiverVO) findByPk(OnloanReceiver.class, receiverNumber);
	}

	public boolean isOnloanReceiverExist(String receiverNumber) throws DBAccessException {
		return isExist(OnloanReceiver.class, receiverNumber);
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findOnloanReceiverListResultsByOnloanReceiverNumber(String receiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		// The 1=1 lets each optional filter be appended with "and", whether or not another
		// condition came before it.
		String hql = "select r.receiverNumber as receiverNumber, r.lnShipperNumber as lnShipperNumber, r.custID as custID, r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status, r.companyUnitId as companyUnitId "
			+ " from OnloanReceiver r where 1=1 ";
		HashMap map = new HashMap();
		// A null or blank number drops the filter, so the list covers all receivers; otherwise the
		// trimmed text plus a trailing % matches by prefix, and any % or _ typed in also act as
		// wildcards.
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and r.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		hql += " order by r.receiverNumber desc ";
		// firstIndex and maxLength select the page; rows come in descending receiver number.
		return findByHqlTransformer(hql, map, OnloanReceiverListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same where clause as findOnloanReceiverListResultsByOnloanReceiverNumber, or a
	 * page count computed from it will not match the list.
	 */
	public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String receiverNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and r.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Same shape as the receiver-number list, filtered by a customer ID prefix instead.
	 */
	public List findOnloanReceiverListResultsByCustID(String custID, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.receiverNumber as receiverNumber, r.lnShipperNumber as lnShipperNumber, r.custID as custID, r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status, r.companyUnitId as companyUnitId "
			+ " from OnloanReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		hql += " order by r.receiverNumber desc ";
		return findByHqlTransformer(hql, map, OnloanReceiverListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts with the same customer filter as findOnloanReceiverListResultsByCustID.
	 */
	public int getOnloanReceiverListResultsCountByCustID(String custID) throws DBAccessException {
		String hql = "select count(*) from OnloanReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Same shape again, filtered by a prefix of the receiver's shipper number.
	 */
	public List findOnloanReceiverListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.receiverNumber as receiverNumber, r.lnShipperNumber as lnShipperNumber, r.custID as custID, r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status, r.companyUnitId as companyUnitId "
			+ " from OnloanReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and r.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		hql += " order by r.receiverNumber desc ";
		return findByHqlTransformer(hql, map, OnloanReceiverListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts with the same shipper filter as findOnloanReceiverListResultsByLnShipperNumber.
	 */
	public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and r.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findOnloanReceiverItemListResultsByOnloanReceiverNumber(String receiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		// The inner join keeps only receivers that have items, one row per item; lnNumber in
		// ITEM_LIST_SELECT comes from a subquery on OnloanShipper per row and is null when no
		// shipper row has that number.
		String hql = ITEM_LIST_SELECT
			+ " from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and ri.pk.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		// Receivers run in descending number, and items of one receiver in ascending item number,
		// so a receiver's lines stay together.
		hql += " order by ri.pk.receiverNumber desc, ri.pk.receiverItemNumber ";
		return findByHqlTransformer(hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String receiverNumber) throws DBAccessException {
		// Counts item rows, not receivers, to match the item list built above.
		String hql = "select count(*) from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and ri.pk.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Same item list filtered by a prefix of the receiver's customer ID.
	 */
	public List findOnloanReceiverItemListResultsByCustID(String custID, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		hql += " order by ri.pk.receiverNumber desc, ri.pk.receiverItemNumber ";
		return findByHqlTransformer(hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts with the same customer filter as findOnloanReceiverItemListResultsByCustID.
	 */
	public int getOnloanReceiverItemListResultsCountByCustID(String custID) throws DBAccessException {
		String hql = "select count(*) from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findOnloanReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		// The part number matches by prefix; the part type must match exactly after trimming and
		// is applied only when BB2Util.isNotAllString accepts it.
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ri.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ri.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by ri.pk.receiverNumber desc, ri.pk.receiverItemNumber ";
		return findByHqlTransformer(hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep both part filters identical to findOnloanReceiverItemListResultsByPartNumber so
	 * counts agree with the list.
	 */
	public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		String hql = "select count(*) from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ri.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ri.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount(hql, map);
	}

	/**
	 * Same item list filtered by a prefix of the shipper number.
	 */
	public List findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and ri.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		hql += " order by ri.pk.receiverNumber desc, ri.pk.receiverItemNumber ";
		return findByHqlTransformer(hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts with the same filter as findOnloanReceiverItemListResultsByLnShipperNumber.
	 */
	public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and ri.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findOnloanReceiverItemListResultsByLnNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanReceiver r, OnloanReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		// Receivers tie to a loan only through their shipper, so this picks every shipper of the
		// loan first. The loan number is bound as given, with no trim or blank check; a null never
		// satisfies the equality, so nothing is returned.
		hql += " and r.lnShipperNumber in (select s.lnShipperNumber from OnloanShipper s where s.loanNumber = :LOANNUMBER) ";
		map.put("LOANNUMBER", loanNumber);
		hql += " order by ri.pk.receiverNumber desc, ri.pk.receiverItemNumber ";
		return findByHqlTransformer(hql, map, OnloanReceiverItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * The receivers made against the shippers of the loan.
	 */
	public List getOnloanReceiversByLn(String loanNumber) throws DBAccessException {
		// Lists every receiver of the loan at once, in ascending receiver number, through the same
		// shipper subquery as findOnloanReceiverItemListResultsByLnNumber.
		String hql = "select r.receiverNumber as receiverNumber, r.lnShipperNumber as lnShipperNumber, r.custID as custID, "
			+ " r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status, r.companyUnitId as companyUnitId "
			+ " from OnloanReceiver r "
			+ " where r.lnShipperNumber in (select s.lnShipperNumber from OnloanShipper s where s.loanNumber = :LN) "
			+ " order by r.receiverNumber ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return findByHqlTransformer(hql, map, OnloanReceiverListResult.class, 0, Integer.MAX_VALUE, false);
	}
}
