package com.obriren.bb2.access.dao;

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
		return (RMAReceiver) findPoByPk(RMAReceiver.class, receiverNumber);
	}

	public void updateRMAReceiver(RMAReceiver po) throws DBAccessException {
		update(po);
	}

	/**
	 * The list rows of the receivers with the given numbers, in receiver number order.
	 */
	public List getRMAReceiverListResults(Object[] receiverNumbers) throws DBAccessException {
		if (receiverNumbers == null || receiverNumbers.length == 0)
			return new java.util.ArrayList();
		String hql = "select rr.receiverNumber as receiverNumber, "
			+ " rr.rmaNumber as rmaNumber, "
			+ " rr.custID as custID, "
			+ " rr.dateReceived as dateReceived, "
			+ " rr.receivedBy as receivedBy, "
			+ " rr.status as status "
			+ " from RMAReceiver rr where rr.receiverNumber in (:NUMBERS) order by rr.receiverNumber ";
		HashMap map = new HashMap();
		map.put("NUMBERS", receiverNumbers);
		return findByHqlTransformer(hql, map, RMAReceiverListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * The received items of the part between the two dates (whole days, either may be null).
	 */
	public List findRMAReceiverItemsByDate(String partNumber, String partType, Date fromDate, Date toDate) throws DBAccessException {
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
		if (fromDate != null) {
			hql += " and rr.dateReceived >= :FDATE ";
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
		map.put("LIKE", prefix + "%");
		int length = 0;
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			String number = (String) it.next();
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
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		String hql = "select max(rr.receiverNumber) from RMAReceiver rr where rr.receiverNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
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
				if (item == null || item.getPk() == null)
					continue;
				BigDecimal itemSub = zero(item.getQuantityRcv()).multiply(zero(item.getPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemDiscount = itemSub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemNet = itemSub.subtract(itemDiscount);
				BigDecimal itemTax = itemNet.multiply(zero(item.getTaxr()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				item.setCmDisc(itemDiscount);
				item.setCmNet(itemNet);
				item.setCmTax(itemTax);
				item.setCmTotal(itemNet.add(itemTax));
				sub = sub.add(itemNet);
				discount = discount.add(itemDiscount);
				tax = tax.add(itemTax);
			}
		}
		po.setCmSub(sub);
		po.setCmDisc(discount);
		po.setCmTax(tax);
		po.setCmTotal(sub.add(tax).add(zero(po.getCmFreight())));
		return po;
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
