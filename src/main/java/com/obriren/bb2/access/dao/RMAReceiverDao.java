/*
 * Reads and updates receivers of returned goods and their item lines through the BaseDao helpers,
 * and builds paged list rows from HQL projections mapped onto RMAReceiverListResult or
 * RMAReceiverItemListResult. Most list queries start from "where 1=1" so that each optional prefix
 * filter can append its own "and" clause, and each find has a count twin carrying the same filters
 * so page totals agree. Two methods help number new receivers: one measures the length of existing
 * numbers after a prefix, the other finds the highest number of a given shape. countAccount fills
 * the credit amounts on a receiver and its items in memory and does not save them.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RMAReceiver;
import com.obriren.bb2.access.po.RMAReceiverItem;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receivers of goods returned by customers against an RMA (RMAReceiver with its RMAReceiverItem
 * lines).
 */
public class RMAReceiverDao extends BaseDao {

	public RMAReceiverDao(BB2Account account) {
		super(account);
	}

	public RMAReceiver getRMAReceiverPO(String receiverNumber) throws DBAccessException {
		// Returns the persistent object itself rather than a VO, so it can be changed and passed
		// to updateRMAReceiver or countAccount.
		return (RMAReceiver) findPoByPk(RMAReceiver.class, receiverNumber);
	}

	public void updateRMAReceiver(RMAReceiver po) throws DBAccessException {
		update(po);
	}

	/**
	 * The list rows of the receivers with the given numbers, in receiver number order.
	 */
	public List getRMAReceiverListResults(Object[] receiverNumbers) throws DBAccessException {
		// A null or empty array returns an empty list before any query runs, so the in-list is
		// never bound empty.
		if (receiverNumbers == null || receiverNumbers.length == 0)
			return new java.util.ArrayList();
		// The aliases must match the property names of RMAReceiverListResult, because
		// findByHqlTransformer maps each column to the result class by its alias.
		String hql = "select rr.receiverNumber as receiverNumber, "
			+ " rr.rmaNumber as rmaNumber, "
			+ " rr.custID as custID, "
			+ " rr.dateReceived as dateReceived, "
			+ " rr.receivedBy as receivedBy, "
			+ " rr.status as status "
			+ " from RMAReceiver rr where rr.receiverNumber in (:NUMBERS) order by rr.receiverNumber ";
		HashMap map = new HashMap();
		map.put("NUMBERS", receiverNumbers);
		// The range 0 to Integer.MAX_VALUE returns every matching row.
		return findByHqlTransformer(hql, map, RMAReceiverListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * The received items of the part between the two dates (whole days, either may be null).
	 */
	public List findRMAReceiverItemsByDate(String partNumber, String partType, Date fromDate, Date toDate) throws DBAccessException {
		// The join goes through the receiver's items collection, so each item row carries its
		// receiver's dateReceived.
		String hql = "select rri.pk.receiverNumber as receiverNumber, "
			+ " rri.pk.itemNumber as itemNumber, "
			+ " rri.rmaNumber as rmaNumber, "
			+ " rri.partNumber as partNumber, "
			+ " rri.partType as partType, "
			+ " rri.partFrom as partFrom, "
			+ " rri.description as description, "
			+ " rri.quantityRcv as quantityRcv, "
			+ " rri.salesCost as salesCost, "
			+ " rr.dateReceived as dateReceived, "
			+ " rri.status as status "
			+ " from RMAReceiver rr join rr.items rri "
			+ " where rri.partNumber = :PN and rri.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("PA", partType);
		// Each date bound is optional and added only when given; with both null, every receipt of
		// the part comes back.
		if (fromDate != null) {
			hql += " and rr.dateReceived >= :FDATE ";
			// BB2Util widens the from date to its earliest time and the to date to its latest, and
			// both are bound as Timestamps, so an item received late on the to date still matches.
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
		}
		if (toDate != null) {
			hql += " and rr.dateReceived <= :TDATE ";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		hql += " order by rr.dateReceived ";
		return findByHqlTransformer(hql, map, RMAReceiverItemListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * The length of the longest receiver number that is the prefix followed by digits only, or 0
	 * when there is none.
	 */
	public int getCurrentRMAReceiverNumberLength(String prefix) throws DBAccessException {
		String hql = "select rr.receiverNumber from RMAReceiver rr where rr.receiverNumber like :LIKE ";
		HashMap map = new HashMap();
		// prefix must not be null, because its length is read below. The like clause only narrows
		// the rows; the digit check decides which ones count.
		map.put("LIKE", prefix + "%");
		int length = 0;
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			String number = (String) it.next();
			// With prefix "R", "R0012" counts with length 5, "R12A" fails the digit test, and "R"
			// alone fails the length test. With no match the result stays 0.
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
	public String getMaxRMAReceiverNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		// Adds one underscore for each place left after the year code, so prefix "RR", year code
		// "7" and digits 5 give "RR7____". When digits is not greater than the year code length,
		// no underscore is added and only the exact prefix plus year code matches.
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		// Each underscore matches any single character, and max compares strings; this orders
		// numeric sequences correctly because every match has the same length.
		String hql = "select max(rr.receiverNumber) from RMAReceiver rr where rr.receiverNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		// Null when no receiver matches.
		return (String) queryObject(hql, map);
	}

	/**
	 * Credits each item at quantity received times price, less its discount percent, with its
	 * tax percent on the net (each step rounded to 2 places HALF_UP), and sums the items into the
	 * receiver; freight is added to the total only.
	 */
	public RMAReceiver countAccount(RMAReceiver po) {
		if (po == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getItems() != null) {
			Iterator it = po.getItems().iterator();
			while (it.hasNext()) {
				RMAReceiverItem item = (RMAReceiverItem) it.next();
				// Items that are null or have no key are skipped and keep whatever credit amounts
				// they already had.
				if (item == null || item.getPk() == null)
					continue;
				// A null quantity, price, discount or tax rate counts as zero through zero().
				// Example: 3 at 10.005 gives 30.015, rounded to 30.02; a discount of 10
				// (movePointLeft makes it 0.10) gives 3.002, rounded to 3.00; net 27.02; tax at
				// 8.25 gives 2.22915, rounded to 2.23; item total 29.25.
				BigDecimal itemSub = zero(item.getQuantityRcv()).multiply(zero(item.getPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemDiscount = itemSub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				// The net is not rounded again because both operands already have scale 2.
				BigDecimal itemNet = itemSub.subtract(itemDiscount);
				BigDecimal itemTax = itemNet.multiply(zero(item.getTaxr()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				item.setCmDisc(itemDiscount);
				item.setCmNet(itemNet);
				item.setCmTax(itemTax);
				item.setCmTotal(itemNet.add(itemTax));
				// The receiver subtotal sums the item nets after discount, not the amounts before
				// discount.
				sub = sub.add(itemNet);
				discount = discount.add(itemDiscount);
				tax = tax.add(itemTax);
			}
		}
		po.setCmSub(sub);
		po.setCmDisc(discount);
		po.setCmTax(tax);
		// Freight goes into the total only and counts as zero when null.
		po.setCmTotal(sub.add(tax).add(zero(po.getCmFreight())));
		return po;
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findRMAReceiverListResultsByRMAReceiverNumber(String receiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.receiverNumber as receiverNumber, r.rmaNumber as rmaNumber, r.custID as custID, r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status "
			+ " from RMAReceiver r where 1=1 ";
		HashMap map = new HashMap();
		// A null or blank receiver number adds no filter, so every receiver is listed in
		// descending number order; otherwise the trimmed value matches as a prefix.
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and r.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		hql += " order by r.receiverNumber desc ";
		return findByHqlTransformer(hql, map, RMAReceiverListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverListResultsCountByRMAReceiverNumber(String receiverNumber) throws DBAccessException {
		// Carries the same optional filter as the find above, so the total matches its pages.
		String hql = "select count(*) from RMAReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and r.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRMAReceiverListResultsByCustID(String custID, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.receiverNumber as receiverNumber, r.rmaNumber as rmaNumber, r.custID as custID, r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status "
			+ " from RMAReceiver r where 1=1 ";
		HashMap map = new HashMap();
		// custID is trimmed and matched as a prefix; blank lists every receiver.
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		hql += " order by r.receiverNumber desc ";
		return findByHqlTransformer(hql, map, RMAReceiverListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverListResultsCountByCustID(String custID) throws DBAccessException {
		String hql = "select count(*) from RMAReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRMAReceiverWithoutCMListResults(String custID, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.receiverNumber as receiverNumber, r.rmaNumber as rmaNumber, r.custID as custID, r.dateReceived as dateReceived, r.receivedBy as receivedBy, r.status as status "
			+ " from RMAReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		// A receiver counts as lacking a credit memo when its memo number is null or empty. This
		// clause is added whether or not the customer filter applied.
		hql += " and (r.creditMemoNumber is null or r.creditMemoNumber = '') ";
		hql += " order by r.receiverNumber desc ";
		return findByHqlTransformer(hql, map, RMAReceiverListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverWithoutCMListResultsCount(String custID) throws DBAccessException {
		String hql = "select count(*) from RMAReceiver r where 1=1 ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		// Must keep the find's clauses so the totals agree with its pages.
		hql += " and (r.creditMemoNumber is null or r.creditMemoNumber = '') ";
		return getCount(hql, map);
	}

	public List findRMAReceiverItemListResultsByRMAReceiverNumber(String receiverNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.quantityRcv as quantityRcv, ri.salesCost as salesCost, ri.pk.receiverNumber as receiverNumber, ri.pk.itemNumber as itemNumber, ri.rmaNumber as rmaNumber, ri.partNumber as partNumber, ri.partType as partType, ri.partFrom as partFrom, ri.description as description, r.dateReceived as dateReceived, ri.status as status "
			+ " from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			// Filters on the item's receiver number, which equals the receiver's through the join.
			hql += " and ri.pk.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		// The newest receiver number comes first, and items within each receiver follow in
		// ascending item number.
		hql += " order by ri.pk.receiverNumber desc, ri.pk.itemNumber ";
		return findByHqlTransformer(hql, map, RMAReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String receiverNumber) throws DBAccessException {
		String hql = "select count(*) from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (receiverNumber != null && !receiverNumber.trim().equals("")) {
			hql += " and ri.pk.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER", receiverNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRMAReceiverItemListResultsByCustID(String custID, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.quantityRcv as quantityRcv, ri.salesCost as salesCost, ri.pk.receiverNumber as receiverNumber, ri.pk.itemNumber as itemNumber, ri.rmaNumber as rmaNumber, ri.partNumber as partNumber, ri.partType as partType, ri.partFrom as partFrom, ri.description as description, r.dateReceived as dateReceived, ri.status as status "
			+ " from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		hql += " order by ri.pk.receiverNumber desc, ri.pk.itemNumber ";
		return findByHqlTransformer(hql, map, RMAReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountByCustID(String custID) throws DBAccessException {
		// Joins the same way as the find, so the customer filter on the receiver narrows the item
		// count.
		String hql = "select count(*) from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (custID != null && !custID.trim().equals("")) {
			hql += " and r.custID like :CUSTID ";
			map.put("CUSTID", custID.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRMAReceiverItemListResultsBySONumber(String soNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.quantityRcv as quantityRcv, ri.salesCost as salesCost, ri.pk.receiverNumber as receiverNumber, ri.pk.itemNumber as itemNumber, ri.rmaNumber as rmaNumber, ri.partNumber as partNumber, ri.partType as partType, ri.partFrom as partFrom, ri.description as description, r.dateReceived as dateReceived, ri.status as status "
			+ " from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (soNumber != null && !soNumber.trim().equals("")) {
			// The sales order prefix reaches items through a subquery on
			// ReturnMaterialAuthorization, keeping items whose RMA number belongs to a matching
			// sales order.
			hql += " and ri.rmaNumber in (select rma.rmaNumber from ReturnMaterialAuthorization rma where rma.salesOrderNumber like :SONUMBER) ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		hql += " order by ri.pk.receiverNumber desc, ri.pk.itemNumber ";
		return findByHqlTransformer(hql, map, RMAReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountBySONumber(String soNumber) throws DBAccessException {
		String hql = "select count(*) from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and ri.rmaNumber in (select rma.rmaNumber from ReturnMaterialAuthorization rma where rma.salesOrderNumber like :SONUMBER) ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRMAReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.quantityRcv as quantityRcv, ri.salesCost as salesCost, ri.pk.receiverNumber as receiverNumber, ri.pk.itemNumber as itemNumber, ri.rmaNumber as rmaNumber, ri.partNumber as partNumber, ri.partType as partType, ri.partFrom as partFrom, ri.description as description, r.dateReceived as dateReceived, ri.status as status "
			+ " from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ri.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// The part type filter is an exact match, not a prefix, and is applied only when
		// BB2Util.isNotAllString accepts the value.
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ri.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by ri.pk.receiverNumber desc, ri.pk.itemNumber ";
		return findByHqlTransformer(hql, map, RMAReceiverItemListResult.class, firstIndex, maxLength);
	}

	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		String hql = "select count(*) from RMAReceiver r, RMAReceiverItem ri where r.receiverNumber = ri.pk.receiverNumber ";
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

	public RMAReceiverVO getRMAReceiver(String receiverNumber) throws DBAccessException {
		// Unlike getRMAReceiverPO, this returns the VO that findByPk gives.
		return (RMAReceiverVO) findByPk(RMAReceiver.class, receiverNumber);
	}

	/**
	 * The received items of the RMA, as value objects.
	 */
	public List getRMAReceiverItemsforRMANumber(String rmaNumber) throws DBAccessException {
		// Returns the items from every receiver of the RMA, ordered by receiver and then by item
		// number.
		String hql = "from RMAReceiverItem ri where ri.rmaNumber = :RMA order by ri.pk.receiverNumber, ri.pk.itemNumber ";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}
}
