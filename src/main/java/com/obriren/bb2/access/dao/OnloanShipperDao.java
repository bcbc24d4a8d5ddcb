/*
 * Stores loan shippers with their item lines and reads them back, either as persistent objects or
 * as the value objects that PVFactory converts them to. On add, the value object becomes a
 * persistent object, countAccount fills its receivable totals from the items, and the stored
 * result is converted back for the caller. Most list queries come in find/count pairs that build
 * the same optional filters onto a "where 1=1" base, so a page and its total count always describe
 * the same rows. getOnloanReceivingResult reads an open shipper and its open items into a
 * ReceivingResult and adds stock figures for the account's system.
 */
package com.obriren.bb2.access.dao;

import java.util.Set;
import java.util.LinkedHashSet;
import java.util.HashSet;
import java.util.Date;
import java.util.ArrayList;
import java.sql.Timestamp;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.LnShipperListResult;
import com.obriren.bb2.common.LnShipperItemListResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.biz.CommonUtil;
import java.util.List;
import com.obriren.bb2.access.po.OnloanShipper;
import com.obriren.bb2.access.po.OnloanShipperItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shippers of loaned goods (OnloanShipper with its OnloanShipperItem lines).
 */
public class OnloanShipperDao extends BaseDao {

	/** The columns of a LnShipperItemListResult; the quantity is the quantity loaned. */
	private static final String ITEM_LIST_SELECT = "select si.pk.lnShipperNumber as lnShipperNumber, si.pk.lnShipperItemNumber as lnShipperItemNumber, "
		+ " s.loanNumber as loanNumber, si.partNumber as partNumber, si.partType as partType, si.partFrom as partFrom, si.description as description, "
		+ " si.serialNumber as serialNumber, si.loanQuantity as quantity, si.quantityShip as quantityShip, si.dateShipped as dateShipped, "
		+ " si.listPrice as listPrice, s.customerId as customerId, "
		+ " (select a.name from CustomerVendorAddressInfo a where a.id = s.customerId) as customerName, si.status as status ";

	/**
	 * BaseDao receives the account; getOnloanReceivingResult later asks getBB2Account() for its
	 * system when it looks up stock figures.
	 */
	public OnloanShipperDao(BB2Account account) {
		super(account);
	}

	/**
	 * Totals the shipper and stores it with its items.
	 */
	public OnloanShipperVO addShipper(OnloanShipperVO vo) throws DBAccessException {
		// The conversion comes first because countAccount works on the persistent object's items.
		OnloanShipper po = (OnloanShipper) PVFactory.getInstance().getPO(vo);
		// Totalling must come before add so the stored arSub, arDiscount, arTax and arTotal match
		// the items; any totals already on the value object are replaced.
		po = countAccount(po);
		// The shipper number is passed as the key, and the object that add returns is the one
		// converted back.
		po = (OnloanShipper) add(po, po.getLnShipperNumber());
		// The caller gets the stored state, including the totals that countAccount computed.
		return (OnloanShipperVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * The shipper is stored as it stands; countAccount is not called here, so totals reflect items
	 * only if the caller has already run it.
	 */
	public void updateOnloanShipperPo(OnloanShipper po) throws DBAccessException {
		update(po);
	}

	/**
	 * Returns the persistent object itself, the form updateOnloanShipperPo takes;
	 * getOnloanShipperById returns the value-object form.
	 */
	public OnloanShipper getOnloanShipperPoById(String lnShipperNumber) throws DBAccessException {
		return (OnloanShipper) findPoByPk(OnloanShipper.class, lnShipperNumber);
	}

	public OnloanShipperVO getOnloanShipperById(String lnShipperNumber) throws DBAccessException {
		return (OnloanShipperVO) findByPk(OnloanShipper.class, lnShipperNumber);
	}

	public boolean isOnloanShipperExist(String lnShipperNumber) throws DBAccessException {
		return isExist(OnloanShipper.class, lnShipperNumber);
	}

	/**
	 * The quantity the stored shipper item ships, or null when the item is not stored yet.
	 */
	public BigDecimal getQuantityOnloanShipped(OnloanShipperItemPK pk) throws DBAccessException {
		// Both parts of the composite key are bound, so at most one item matches and queryObject
		// returns its single column.
		String hql = "select lsi.quantityShip from OnloanShipperItem lsi "
			+ " where lsi.pk.lnShipperNumber = :LS and lsi.pk.lnShipperItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("LS", pk.getLnShipperNumber());
		map.put("ITEM", pk.getLnShipperItemNumber());
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * The highest shipper number made of the prefix, the year code and digits-long sequence, or
	 * null when there is none. For example "LS", "24" and 6 look for "LS24____".
	 */
	public String getMaxLnShipperNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		// The pattern starts with the prefix and year code.
		String like = prefix + yearCode;
		// One "_" is added for each sequence digit beyond the year code's length. For "LS", "24"
		// and 6 that is 6 - 2 = 4, giving "LS24____". When digits is no larger than the year
		// code's length, the loop does not run and the pattern is just prefix plus year code.
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		// Since each "_" in LIKE matches exactly one character, all matched numbers have the same
		// length, so the string max is also the numeric max when the tail is digits.
		String hql = "select max(ls.lnShipperNumber) from OnloanShipper ls where ls.lnShipperNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	/**
	 * Values each item at quantity shipped times average cost, less its discount percent, with its
	 * tax percent on the net; the shipper sums the items and adds its freight to the total. Each
	 * step is rounded to 2 places HALF_UP.
	 */
	public OnloanShipper countAccount(OnloanShipper po) throws DBAccessException {
		// A null shipper is returned as null without touching anything.
		if (po == null)
			return null;
		// With no items, or only null items, all three totals stay zero and arTotal ends up equal
		// to the freight.
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getOnloanShipperItems() != null) {
			Iterator it = po.getOnloanShipperItems().iterator();
			while (it.hasNext()) {
				OnloanShipperItem item = (OnloanShipperItem) it.next();
				// Null entries in the item collection are skipped rather than counted.
				if (item == null)
					continue;
				// Example: quantity 3 at average cost 10.005 gives 30.015, rounded to 30.02; a
				// discount of 10 becomes 0.10 and gives 3.002, rounded to 3.00; the net is 27.02;
				// a tax rate of 8 becomes 0.08 and gives 2.1616, rounded to 2.16.
				BigDecimal itemSub = zero(item.getQuantityShip()).multiply(zero(item.getAverageCost())).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemDiscount = itemSub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				// No rounding is needed here because both operands already have scale 2.
				BigDecimal itemNet = itemSub.subtract(itemDiscount);
				BigDecimal itemTax = itemNet.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				// The subtotal accumulates net amounts, so arSub already excludes discounts;
				// arDiscount only reports them, and the total does not subtract them again.
				sub = sub.add(itemNet);
				discount = discount.add(itemDiscount);
				tax = tax.add(itemTax);
			}
		}
		po.setArSub(sub);
		po.setArDiscount(discount);
		po.setArTax(tax);
		// Freight is added as stored, without rounding and without tax.
		po.setArTotal(sub.add(tax).add(zero(po.getArFreight())));
		return po;
	}

	/**
	 * Missing quantities, costs, discounts, tax rates or freight count as zero, so incomplete
	 * items add nothing instead of throwing.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public int getAllOnloanShippersCount() throws DBAccessException {
		String hql = "select count(*) from OnloanShipper ";
		return getCount(hql, new HashMap());
	}

	/**
	 * firstIndex and maxLength select the page, and each row is converted to its value object.
	 */
	public List findAllOnloanShippers(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from OnloanShipper ";
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * The loan number is matched exactly, unlike the prefix filters below; a null loan number
	 * matches no rows under SQL's null rules.
	 */
	public int getOnloanShippersCountByLn(String loanNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper ls where ls.loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return getCount(hql, map);
	}

	/**
	 * Uses the same exact loan-number match as the count above, so the two agree.
	 */
	public List findOnloanShippersByLn(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from OnloanShipper ls where ls.loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findOnloanShipperListResultsByOnloanShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Only the shipper number is selected; its alias names the LnShipperListResult property it
		// fills. The "1=1" lets each optional filter begin with "and".
		String hql = "select s.lnShipperNumber as lnShipperNumber "
			+ " from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		// A null or blank filter adds no clause, so every shipper is listed. Otherwise the trimmed
		// text becomes a prefix: "LS24" matches "LS240001".
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and s.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		// Descending order puts the highest shipper numbers first.
		hql += " order by s.lnShipperNumber desc ";
		return findByHqlTransformer(hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Keep the filter identical to findOnloanShipperListResultsByOnloanShipperNumber so the count
	 * matches its pages.
	 */
	public int getOnloanShipperListResultsCountByOnloanShipperNumber(String lnShipperNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and s.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Same pattern, but the prefix is matched against the loan number.
	 */
	public List findOnloanShipperListResultsByLoanNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select s.lnShipperNumber as lnShipperNumber "
			+ " from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and s.loanNumber like :LOANNUMBER ";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by s.lnShipperNumber desc ";
		return findByHqlTransformer(hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountByLoanNumber(String loanNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and s.loanNumber like :LOANNUMBER ";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Same pattern, with the prefix matched against the salesman.
	 */
	public List findOnloanShipperListResultsBySalesman(String salesman, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select s.lnShipperNumber as lnShipperNumber "
			+ " from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (salesman != null && !salesman.trim().equals("")) {
			hql += " and s.salesman like :SALESMAN ";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		hql += " order by s.lnShipperNumber desc ";
		return findByHqlTransformer(hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountBySalesman(String salesman) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (salesman != null && !salesman.trim().equals("")) {
			hql += " and s.salesman like :SALESMAN ";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Same pattern; the customer id is also matched as a prefix, not exactly.
	 */
	public List findOnloanShipperListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select s.lnShipperNumber as lnShipperNumber "
			+ " from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and s.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by s.lnShipperNumber desc ";
		return findByHqlTransformer(hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	public int getOnloanShipperListResultsCountByCustomerId(String customerId) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and s.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Only shippers with status SHIPPED are offered for receiving; the number prefix is optional.
	 */
	public List findOpenOnloanShipperForReceiver(String startWith, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select s.lnShipperNumber as lnShipperNumber "
			+ " from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (startWith != null && !startWith.trim().equals("")) {
			hql += " and s.lnShipperNumber like :NUMBER ";
			map.put("NUMBER", startWith.trim() + "%");
		}
		// The status filter is always added, whether or not a prefix was given.
		hql += " and s.status = 'SHIPPED' ";
		hql += " order by s.lnShipperNumber desc ";
		return findByHqlTransformer(hql, map, LnShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Mirrors the find method's clauses, including the SHIPPED status, so the totals agree.
	 */
	public int getOpenOnloanShipperForReceiverCount(String startWith) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s where 1=1 ";
		HashMap map = new HashMap();
		if (startWith != null && !startWith.trim().equals("")) {
			hql += " and s.lnShipperNumber like :NUMBER ";
			map.put("NUMBER", startWith.trim() + "%");
		}
		hql += " and s.status = 'SHIPPED' ";
		return getCount(hql, map);
	}

	/**
	 * Header and items are joined on the shipper number so each item row can carry the header's
	 * loan number and customer. The loan number is required and compared exactly.
	 */
	public List findLnShipperItemListResultsByLnNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		hql += " and s.loanNumber = :LOANNUMBER ";
		map.put("LOANNUMBER", loanNumber);
		// Shippers run from highest number down, and items within each shipper run in item order.
		hql += " order by si.pk.lnShipperNumber desc, si.pk.lnShipperItemNumber ";
		return findByHqlTransformer(hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Every filter is optional; each one present adds an "and" clause on the join.
	 */
	public List findLnShipperItemListResults(Date startDate, Date endDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		if (startDate != null) {
			hql += " and si.dateShipped >= :STARTDATE ";
			// The start date passes through BB2Util.getDateWithMinTime and the end date through
			// getDateWithMaxTime, then both are bound as Timestamps for comparison with the item's
			// ship date.
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and si.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and si.pk.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and s.loanNumber like :LOANNUMBER ";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and si.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// Part type and status are matched exactly, and only when BB2Util.isNotAllString accepts
		// the value; the text filters use prefix LIKE instead.
		if (BB2Util.isNotAllString(partType)) {
			hql += " and si.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and s.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and si.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		hql += " order by si.pk.lnShipperNumber desc, si.pk.lnShipperItemNumber ";
		return findByHqlTransformer(hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same clauses and parameter names as findLnShipperItemListResults, or page
	 * counts drift from the list.
	 */
	public int getLnShipperItemListResultsCount(Date startDate, Date endDate, String lnShipperNumber, String loanNumber, String partNumber, String partType, String customerId, String status) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		if (startDate != null) {
			hql += " and si.dateShipped >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and si.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		if (lnShipperNumber != null && !lnShipperNumber.trim().equals("")) {
			hql += " and si.pk.lnShipperNumber like :LNSHIPPERNUMBER ";
			map.put("LNSHIPPERNUMBER", lnShipperNumber.trim() + "%");
		}
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and s.loanNumber like :LOANNUMBER ";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and si.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and si.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and s.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and si.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		return getCount(hql, map);
	}

	/**
	 * Part number is a prefix filter and part type an exact one; both are optional.
	 */
	public List findLnShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and si.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and si.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by si.pk.lnShipperNumber desc, si.pk.lnShipperItemNumber ";
		return findByHqlTransformer(hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count partner of findLnShipperItemListResultsByPartNumber, with the same two filters.
	 */
	public int getLnShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and si.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and si.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount(hql, map);
	}

	/**
	 * Lists items for customers whose id starts with the trimmed text; a blank value lists all
	 * items.
	 */
	public List findLnShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = ITEM_LIST_SELECT
			+ " from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and s.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by si.pk.lnShipperNumber desc, si.pk.lnShipperItemNumber ";
		return findByHqlTransformer(hql, map, LnShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count partner of findLnShipperItemListResultsByCustomerId.
	 */
	public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper s, OnloanShipperItem si where s.lnShipperNumber = si.pk.lnShipperNumber ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and s.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * What can still be received back from the loan shipper: its header and the items not yet
	 * closed, each with the quantity shipped and received so far; null when the shipper is not
	 * found or is closed.
	 */
	public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws DBAccessException {
		// The left join keeps a shipper whose customer has no address record; its name comes back
		// null. Closed shippers are excluded, which makes the method return null for them.
		String hql = "select s.lnShipperNumber, s.changeOrder, s.customerId, ab.name, s.debitAccount, s.arFreight, s.companyUnitId, s.relatedDoc "
			+ " from OnloanShipper as s left join s.customerAddressInfo ab "
			+ " where s.lnShipperNumber = :LN and s.status <> :CLOSED ";
		HashMap map = new HashMap();
		map.put("LN", lnShipperNumber);
		map.put("CLOSED", "CLOSED");
		// Only the first row is read, since the key selects one shipper.
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		if (list == null || list.isEmpty())
			return null;
		Object[] row = (Object[]) list.get(0);
		ReceivingResult result = new ReceivingResult();
		// The shipper number fills the order-number field and the customer fills the vendor fields
		// of ReceivingResult.
		result.setOrderNumber((String) row[0]);
		result.setChangeOrder((String) row[1]);
		result.setVendorId((String) row[2]);
		result.setVendorName((String) row[3]);
		result.setDebitAccount((String) row[4]);
		result.setFreight((BigDecimal) row[5]);
		result.setCompanyUnitId((String) row[6]);
		result.setRelatedDoc((String) row[7]);
		// The item query reuses the same map, so LN and CLOSED bind the same values; closed items
		// are left out.
		String hql2 = "from OnloanShipperItem si where si.pk.lnShipperNumber = :LN and si.status <> :CLOSED order by si.pk.lnShipperItemNumber ";
		List items = queryWithOutOrderBy(hql2, map);
		// A LinkedHashSet keeps the items in the item-number order of the query.
		Set set = new LinkedHashSet();
		for (Iterator it = items.iterator(); it.hasNext();) {
			OnloanShipperItem item = (OnloanShipperItem) it.next();
			PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
			// Null shipped or received quantities count as zero, so the bounds below are always
			// computable.
			BigDecimal shipped = item.getQuantityShip() == null ? BigDecimal.ZERO : item.getQuantityShip();
			BigDecimal received = item.getQuantityRec() == null ? BigDecimal.ZERO : item.getQuantityRec();
			ReceivingItemResult itemResult = new ReceivingItemResult();
			itemResult.setOrderNumber(item.getPk().getLnShipperNumber());
			itemResult.setItemNumber(item.getPk().getLnShipperItemNumber());
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(item.getPartFrom());
			itemResult.setRevision(item.getRevision());
			itemResult.setDescription(item.getDescription());
			itemResult.setQuantity(shipped);
			itemResult.setQuantityReceived(received);
			itemResult.setUnit(item.getUnit());
			itemResult.setMfg(item.getMfg());
			itemResult.setMpn(item.getMpn());
			// The bounds let a receipt undo at most what was received or take at most what
			// remains. Example: shipped 5, received 2 gives a minimum of -2 and a maximum of 3.
			itemResult.setMinReceived(received.negate());
			itemResult.setMaxReceived(shipped.subtract(received));
			itemResult.setComments(item.getShipperItemComments());
			itemResult.setPrivateNotes(item.getShipperItemPrivateNotes());
			itemResult.setRefDoc1(item.getReferenceDoc1());
			itemResult.setRefDoc2(item.getReferenceDoc2());
			itemResult.setStatus(item.getStatus());
			itemResult.setPoItemShipDate(item.getDateShipped());
			// Part number "NA", in any case, skips the stock lookups, leaving those totals and
			// locations unset on the item.
			if (!partPk.getPartNumber().equalsIgnoreCase("NA")) {
				BB2Part bb2Part = new BB2Part(partPk, item.getPartFrom());
				// Each remaining item costs three CommonUtil lookups against the account's system.
				itemResult.setTotalOnhand(CommonUtil.getTotalOnhand(bb2Part, getBB2Account().getSystem()));
				itemResult.setTotalOnDemand(CommonUtil.getTotalOnDemand(bb2Part, getBB2Account().getSystem()));
				// The locations are copied into a HashSet before they are attached to the item.
				itemResult.setPartLocations(new HashSet(CommonUtil.getAllLocationsOfPart(bb2Part, getBB2Account().getSystem())));
			}
			set.add(itemResult);
		}
		result.setReceivingItems(set);
		return result;
	}
}
