/*
 * Reads and writes sales orders, their items, reviewer records and attached documents through the
 * BaseDao HQL helpers. Most list methods come in pairs with a count. Both members of a pair build
 * the same where clause from private condition helpers, which append HQL text and put their named
 * parameters into one shared map. joinWhere then adds the order-to-item join. countSalesOrder and
 * refreshStatus recompute money and status on a PO in memory only and write nothing to the
 * database. The info-center and on-time figures value items through baseAmount, which divides by
 * the order's exchange rate.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderDocument;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.SalesOrderReview;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipOfSoItemResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SOShipperItemListResult;
import com.obriren.bb2.common.SalesOrderCheckListResult;
import com.obriren.bb2.common.SalesOrderDocumentVO;
import com.obriren.bb2.common.SalesOrderItemCostResult;
import com.obriren.bb2.common.SalesOrderItemCustomerTotalResult;
import com.obriren.bb2.common.SalesOrderItemGroupByPartListResult;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.SalesOrderOnTimeItemResult;
import com.obriren.bb2.common.SalesOrderOnTimeResult;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DAO for sales orders, their items and the sales order reviewers (SalesOrderReview). Order and
 * item status is NOT REVIEWED, OPEN, CLOSED or CANCELLED. Money in the base currency is the
 * order's amount divided by its exchange rate.
 */
public class SalesOrderDao extends BaseDao {

	/**
	 * Used by percent and baseAmount, because discounts, tax rates and margins are whole percents
	 * such as 10 for 10%.
	 */
	private static final BigDecimal HUNDRED = new BigDecimal(100);

	public SalesOrderDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ sales orders

	public SalesOrderVO addSalesOrder(SalesOrderVO vo) throws DBAccessException {
		SalesOrder po = (SalesOrder) PVFactory.getInstance().getPO(vo);
		// add returns the stored PO, which is turned back into a VO so the caller sees what was
		// written.
		po = (SalesOrder) add(po, po.getSalesOrderNumber());
		return (SalesOrderVO) PVFactory.getInstance().getVO(po);
	}

	public void updateSalesOrder(SalesOrder po) throws DBAccessException {
		update(po);
	}

	public void updateSalesOrderItem(SalesOrderItem po) throws DBAccessException {
		update(po);
	}

	public SalesOrderVO getSalesOrderById(String soNumber) throws DBAccessException {
		return (SalesOrderVO) findByPk(SalesOrder.class, soNumber);
	}

	public SalesOrder getSalesOrderPoById(String soNumber) throws DBAccessException {
		return (SalesOrder) findPoByPk(SalesOrder.class, soNumber);
	}

	public SalesOrderItem getSalesOrderItemPoByPk(SalesOrderItemPK pk) throws DBAccessException {
		return (SalesOrderItem) findPoByPk(SalesOrderItem.class, pk);
	}

	public boolean isSalesOrderExist(String soNumber) throws DBAccessException {
		String hql = "select count(*) from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		return isExist(hql, map);
	}

	public boolean isSalesOrderItemExist(SalesOrderItemPK pk) throws DBAccessException {
		String hql = "select count(*) from SalesOrderItem soi "
			+ " where soi.pk.salesOrderNumber = :SO and soi.pk.salesOrderItemNumber = :SI ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SI", pk.getSalesOrderItemNumber());
		return isExist(hql, map);
	}

	public String getSalesOrderStatus(String soNumber) throws DBAccessException {
		String hql = "select so.status from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		return (String) queryObject(hql, map);
	}

	public String getSalesOrderItemStatus(SalesOrderItemPK pk) throws DBAccessException {
		String hql = "select soi.status from SalesOrderItem soi "
			+ " where soi.pk.salesOrderNumber = :SO and soi.pk.salesOrderItemNumber = :SI ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SI", pk.getSalesOrderItemNumber());
		return (String) queryObject(hql, map);
	}

	public String getSalesOrderCurrency(String soNumber) throws DBAccessException {
		String hql = "select so.currency from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * The sales code (salesman) of the order.
	 */
	public String getSoSalesCodeIdBySoNumber(String soNumber) throws DBAccessException {
		String hql = "select so.salesman from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * The prepayment already booked to the general ledger for the order, zero when none.
	 */
	public BigDecimal getSalesOrderArPrepayGl(String soNumber) throws DBAccessException {
		String hql = "select so.arPrepayGl from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		BigDecimal value = (BigDecimal) queryObject(hql, map);
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The prepayment already applied to invoices of the order, zero when none.
	 */
	public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws DBAccessException {
		String hql = "select so.arPrepayApply from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		BigDecimal value = (BigDecimal) queryObject(hql, map);
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Number, customer and status of the order, with the customer's name.
	 */
	public SalesOrderListResult getSalesOrderInfo(String soNumber) throws DBAccessException {
		String hql = "select so.salesOrderNumber as soNumber, "
			+ " so.customerId as customerId, "
			+ " so.status as status, "
			+ " so.salesOrderDate as soDate, "
			+ " so.salesman as salesman, "
			+ " so.currency as currency, "
			+ " so.relatedDocument as relatedDocument, "
			+ " so.salesOrderComments as comments "
			+ " from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		// The name comes from a second query on the customer's address. A missing address gives an
		// empty name rather than null.
		SalesOrderListResult result = (SalesOrderListResult) getObjectByHqlTransformer(hql, map, SalesOrderListResult.class);
		if (result != null) {
			String nameHql = "select ab.name from CustomerVendorAddress ab where ab.id = :ID ";
			HashMap nameMap = new HashMap();
			nameMap.put("ID", result.getCustomerId());
			String name = (String) queryObject(nameHql, nameMap);
			result.setCustomerName(name == null ? "" : name);
		}
		return result;
	}

	/**
	 * Order, customer, part and status of the item; null when it does not exist.
	 */
	public SalesOrderItemListResult getSalesOrderItemInfo(SalesOrderItemPK pk) throws DBAccessException {
		String hql = "select so.customerId, soi.partNumber, soi.partType, soi.partFrom, soi.status "
			+ " from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.pk.salesOrderNumber = :SO and soi.pk.salesOrderItemNumber = :SI ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SI", pk.getSalesOrderItemNumber());
		// The row columns are [customerId, partNumber, partType, partFrom, status]. The order
		// number is taken from the key, not from the row.
		Object[] row = (Object[]) queryObject(hql, map);
		if (row == null)
			return null;
		SalesOrderItemListResult result = new SalesOrderItemListResult();
		result.setSoNumber(pk.getSalesOrderNumber());
		result.setCustomerId((String) row[0]);
		result.setPartPk(new PartPK((String) row[1], (String) row[2]));
		result.setPartFrom((String) row[3]);
		result.setStatus((String) row[4]);
		return result;
	}

	/**
	 * The item of the order with the highest item number, or null.
	 */
	public SalesOrderItemVO getLastSalesOrderItem(String soNumber) throws DBAccessException {
		String hql = "from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO "
			+ " order by soi.pk.salesOrderItemNumber desc ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		// Reads every item of the order, from 0 to Integer.MAX_VALUE. The descending text sort
		// puts "9" above "10", so the loop below has to pick the real highest.
		List list = queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
		SalesOrderItem last = null;
		// item numbers are text, so "10" must beat "9": the numeric ones are compared as numbers
		Iterator it = list.iterator();
		while (it.hasNext()) {
			SalesOrderItem item = (SalesOrderItem) it.next();
			if (last == null || compareItemNumber(item.getPk().getSalesOrderItemNumber(), last.getPk().getSalesOrderItemNumber()) > 0)
				last = item;
		}
		return (SalesOrderItemVO) PVFactory.getInstance().getVO(last);
	}

	/**
	 * Both values are trimmed, with null read as "". Only when both are all digits are they
	 * compared as BigInteger, so "10" beats "9" and long numbers cannot overflow. Otherwise plain
	 * String order applies, where "A2" beats "10" because 'A' sorts after '1'.
	 */
	private int compareItemNumber(String a, String b) {
		String x = a == null ? "" : a.trim();
		String y = b == null ? "" : b.trim();
		if (x.matches("[0-9]+") && y.matches("[0-9]+"))
			return new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
		return x.compareTo(y);
	}

	public List getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws DBAccessException {
		String hql = "from SalesOrderItemManufacturer m "
			+ " where m.pk.salesOrderNumber = :SO and m.pk.salesOrderItemNumber = :SI "
			+ " order by m.pk.ii ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SI", pk.getSalesOrderItemNumber());
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * Builds a LIKE pattern with one '_' per remaining digit, so only numbers of exactly that
	 * length match; the highest such number comes first.
	 */
	public String getMaxSoNumber(String soPrefix, String yearCode, int digits) throws DBAccessException {
		// One '_' is added for each digit left after the year code. Example: prefix "S", yearCode
		// "AB", digits 5 gives "SAB___", which matches "SAB042" but not "SAB0421". Because every
		// match has the same length, the descending text sort puts the numerically highest first.
		String queryMaxNumber = soPrefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			queryMaxNumber += "_";
		}
		String hql = "select salesOrderNumber from SalesOrder where salesOrderNumber like :SO_PREFIX "
			+ " order by salesOrderNumber desc ";
		HashMap map = new HashMap();
		map.put("SO_PREFIX", queryMaxNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * True when a sales order that is neither closed nor cancelled names the address as customer,
	 * bill-to or ship-to.
	 */
	public boolean isAddressIdUsedInSO(String addressId) throws DBAccessException {
		// The same trimmed id is bound under three names, one for each address role. The LIKE
		// prefixes exclude any status that starts with CLOSED or CANCELLED.
		String hql = "select count(*) from SalesOrder so where (so.customerId = :CUSTOMERID "
			+ " or so.billToId = :BILLTOID "
			+ " or so.shipToId = :SHIPTOID) "
			+ " and so.status not like 'CLOSED%' and so.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		return isExist(hql, map);
	}

	/**
	 * True when a sales order item that is neither closed nor cancelled sells the part.
	 */
	public boolean isSOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// All three of number, type and source must match exactly. Closed and cancelled items are
		// excluded by prefix, the same way as in isAddressIdUsedInSO.
		String hql = "select count(*) from SalesOrderItem soi where soi.partNumber = :PN and soi.partType = :PA "
			+ " and soi.partFrom = :PARTFROM "
			+ " and soi.status not like 'CLOSED%' and soi.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}

	/**
	 * Every item whose first reference document equals the value is set to the empty string.
	 */
	public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws DBAccessException {
		String hql = "update SalesOrderItem set referenceDoc1 = '' where referenceDoc1 = :REFDOC ";
		HashMap map = new HashMap();
		map.put("REFDOC", referenceDoc);
		updateByHql(hql, map);
	}

	/**
	 * The keys of the open items (quantity still to ship) whose delivery date is in the range,
	 * restricted to the given orders, customers (or ship-to addresses when byShipToId), vendors of
	 * the part and work centers the part is routed through; an empty list does not restrict.
	 */
	public List findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(Date startDate, Date endDate,
			List salesOrderSet, List customerSet, boolean byShipToId, List vendorSet, List workCenterSet)
			throws DBAccessException {
		// Only items still OPEN with quantity left to ship qualify. The order and item are joined
		// on the order number, and the remaining filters are appended only when given.
		String hql = "select soi.pk from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.status = :STATUS and soi.quantityOrdered > soi.quantityShipped ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		// The start moves to the start of its day and the end to the end of its day, so a range of
		// one date covers that whole day. A null end leaves that side open.
		if (startDate != null) {
			hql += " and soi.deliveryDate >= :STARTDATE ";
			map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (endDate != null) {
			hql += " and soi.deliveryDate <= :ENDDATE ";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		if (salesOrderSet != null && !salesOrderSet.isEmpty()) {
			hql += " and so.salesOrderNumber in (:SOS) ";
			map.put("SOS", salesOrderSet.toArray());
		}
		if (customerSet != null && !customerSet.isEmpty()) {
			hql += byShipToId ? " and so.shipToId in (:CUSTOMERS) " : " and so.customerId in (:CUSTOMERS) ";
			map.put("CUSTOMERS", customerSet.toArray());
		}
		// Keeps items whose part has any PartVendor row for one of the vendors. The work-center
		// test below keeps items whose part has a work instruction with a sequence at one of the
		// work centers. Each list is bound as an array.
		if (vendorSet != null && !vendorSet.isEmpty()) {
			hql += " and exists (select pv.pk from PartVendor pv where pv.pk.partNumber = soi.partNumber "
				+ " and pv.pk.partType = soi.partType and pv.vendorId in (:VENDORS)) ";
			map.put("VENDORS", vendorSet.toArray());
		}
		if (workCenterSet != null && !workCenterSet.isEmpty()) {
			hql += " and exists (select wowi.pk from WorkOrderWorkInstruction wowi join wowi.sequences woseq "
				+ " where wowi.partNumber = soi.partNumber and wowi.partType = soi.partType "
				+ " and woseq.workCenterId in (:WORKCENTERS)) ";
			map.put("WORKCENTERS", workCenterSet.toArray());
		}
		hql += " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber ";
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The sales order total of each customer over the last twelve months, keyed by the
	 * upper-cased customer id.
	 */
	public Map findAddress12SOMonthMoney() throws DBAccessException {
		// The window runs from twelve calendar months ago up to now, and between includes both
		// ends. Cancelled orders are excluded.
		Calendar rightNow = Calendar.getInstance();
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom = rightNow.getTime();
		String hql = "select so.customerId, sum(so.subTotal) from SalesOrder so "
			+ " where so.salesOrderDate between :FDATE and :TDATE "
			+ " and so.status not like 'CANCELLED%' "
			+ " group by so.customerId ";
		HashMap map = new HashMap();
		map.put("FDATE", dateFrom);
		map.put("TDATE", dateTo);
		List list = queryWithOutOrderBy(hql, map);
		Map result = new HashMap();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			// Rows without a customer id are skipped, and a null sum becomes zero.
			if (item[0] == null)
				continue;
			result.put(((String) item[0]).toUpperCase(), item[1] == null ? BigDecimal.ZERO : (BigDecimal) item[1]);
		}
		return result;
	}

	// ------------------------------------------------------------ totals and status

	/**
	 * Recomputes the money of every item and the order's totals: net = qty * price - discount,
	 * tax on the net, shipped and open parts of the net, and the margins against the item's cost
	 * and standard cost (costs are in the base currency, so they are taken to the order's currency
	 * by its exchange rate). Each step is rounded to 2 places HALF_UP.
	 */
	public SalesOrder countSalesOrder(SalesOrder po) {
		// A null PO returns null. A PO with a null item collection is returned unchanged, with its
		// totals untouched.
		if (po == null) return null;
		if (po.getSalesOrderItems() == null) return po;
		// A missing or non-positive exchange rate is treated as 1, so costs are not zeroed or
		// sign-flipped by it.
		BigDecimal exchange = po.getExchange() == null || po.getExchange().signum() <= 0 ? BigDecimal.ONE : po.getExchange();
		BigDecimal subTotal = BigDecimal.ZERO;
		BigDecimal grantTotal = BigDecimal.ZERO;
		Iterator it = po.getSalesOrderItems().iterator();
		while (it.hasNext()) {
			SalesOrderItem item = (SalesOrderItem) it.next();
			// Items that are null or have no key are skipped and add nothing to the order totals.
			if (item == null || item.getPk() == null)
				continue;
			// movePointLeft(2) turns the whole percents into rates, so 10 becomes 0.10 and 5
			// becomes 0.05.
			BigDecimal discount = item.getDiscount().movePointLeft(2);
			BigDecimal taxRate = item.getTaxRate().movePointLeft(2);
			// Example: qty 3 at 10.005 gives 30.015, rounded to 30.02. A 10% discount is 3.002,
			// rounded to 3.00, so net is 27.02. 5% tax on the net is 1.351, rounded to 1.35, so
			// arTotal is 28.37.
			BigDecimal sub = item.getQuantityOrdered().multiply(item.getPricePerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal disc = sub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal net = sub.subtract(disc);
			BigDecimal tax = net.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
			// The shipped value is rounded the same way. With 1 of the 3 shipped, 10.005 rounds to
			// 10.01, less a 1.00 discount gives 9.01 shipped, which leaves 27.02 − 9.01 = 18.01
			// open.
			BigDecimal shippedSub = item.getQuantityShipped().multiply(item.getPricePerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal shipped = shippedSub.subtract(shippedSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP));

			item.setAccountReceivableSub(sub);
			item.setAccountReceivableDiscount(disc);
			item.setExtendPrice(net);
			item.setAccountReceivableTax(tax);
			item.setArTotal(net.add(tax));
			item.setAccountReceivableShip(shipped);
			item.setAccountReceivableOpen(net.subtract(shipped));

			// Example: qty 3, cost 4 and exchange 1.5 give 18.00. The margin is then 27.02 − 18.00
			// = 9.02, and its percent is 9.02 × 100 / 27.02 = 33.38.
			BigDecimal cost = item.getQuantityOrdered().multiply(item.getCost()).multiply(exchange).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal stdCost = item.getQuantityOrdered().multiply(item.getStdCost()).multiply(exchange).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal margin = net.subtract(cost);
			BigDecimal marginByStdCost = net.subtract(stdCost);
			item.setMargin(margin);
			item.setMarginByStdCost(marginByStdCost);
			item.setMarginPercent(percent(margin, net));
			item.setMarginPercentByStdCost(percent(marginByStdCost, net));

			// subTotal adds the nets and grantTotal adds net plus tax. Every addend already has
			// scale 2, so the totals are not rounded again.
			subTotal = subTotal.add(net);
			grantTotal = grantTotal.add(net).add(tax);
		}
		po.setSubTotal(subTotal);
		po.setGrantTotal(grantTotal);
		return po;
	}

	/**
	 * A zero or null whole returns zero, so an item with a zero net reports a 0% margin instead of
	 * dividing by zero. Any other result is rounded to 2 places HALF_UP.
	 */
	private BigDecimal percent(BigDecimal part, BigDecimal whole) {
		if (whole == null || whole.signum() == 0)
			return BigDecimal.ZERO;
		return part.multiply(HUNDRED).divide(whole, 2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Sets the order's status from its items: all cancelled gives CANCELLED, all closed or
	 * cancelled gives CLOSED, any open item gives OPEN, otherwise NOT REVIEWED. An order without
	 * items keeps its status.
	 */
	public void refreshStatus(SalesOrder po) throws DBAccessException {
		if (po == null || po.getSalesOrderItems() == null || po.getSalesOrderItems().isEmpty())
			return;
		boolean allCancelled = true;
		boolean allDone = true;
		boolean anyOpen = false;
		Iterator it = po.getSalesOrderItems().iterator();
		while (it.hasNext()) {
			SalesOrderItem item = (SalesOrderItem) it.next();
			// Statuses are trimmed and upper-cased, then CANCELLED and CLOSED are matched by
			// prefix and OPEN only exactly. Examples: OPEN with CLOSED gives OPEN. CLOSED with
			// CANCELLED gives CLOSED. NOT REVIEWED with CLOSED gives NOT REVIEWED, since nothing
			// is open and not all items are done.
			String status = item.getStatus() == null ? "" : item.getStatus().trim().toUpperCase();
			if (!status.startsWith("CANCELLED"))
				allCancelled = false;
			if (!status.startsWith("CANCELLED") && !status.startsWith("CLOSED"))
				allDone = false;
			if (status.equals("OPEN"))
				anyOpen = true;
		}
		if (allCancelled) {
			po.setStatus("CANCELLED");
		} else if (allDone) {
			po.setStatus("CLOSED");
		} else if (anyOpen) {
			po.setStatus("OPEN");
		} else {
			po.setStatus("NOT REVIEWED");
		}
	}

	/**
	 * Closes the order when every item is closed or cancelled (and not all are cancelled).
	 */
	public void closeSalesOrderStatusIfAllowed(String soNumber) throws DBAccessException {
		// The first check leaves the order alone while any item is still neither closed nor
		// cancelled.
		String hql = "select count(*) from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO "
			+ " and soi.status not like 'CLOSED%' and soi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		if (isExist(hql, map))
			return;
		String closedHql = "select count(*) from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO "
			+ " and soi.status like 'CLOSED%' ";
		// The second check needs at least one closed item. An order whose items are all cancelled,
		// or that has no items at all, therefore keeps its status. The change is made by a bulk
		// update, not through a PO.
		if (!isExist(closedHql, map))
			return;
		String updateHql = "update SalesOrder set status = :STATUS where salesOrderNumber = :SO ";
		HashMap updateMap = new HashMap();
		updateMap.put("STATUS", "CLOSED");
		updateMap.put("SO", soNumber);
		updateByHql(updateHql, updateMap);
	}

	// ------------------------------------------------------------ figures for the info center

	// Items in base currency: qty * price * (1 - discount/100) / exchange.
	private BigDecimal sumItems(String hql, HashMap map) throws DBAccessException {
		// Each row must be [quantity, price, discount, exchange] in that order. baseAmount adds
		// zero for rows with a null quantity or price.
		BigDecimal total = BigDecimal.ZERO;
		List list = queryWithOutOrderBy(hql, map);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			total = total.add(baseAmount((BigDecimal) items[0], (BigDecimal) items[1], (BigDecimal) items[2], (BigDecimal) items[3]));
		}
		return total;
	}

	/**
	 * The discount percent is divided by 100 at 4 places, and a null or non-positive rate counts
	 * as 1. Example: qty 4, price 25, discount 10 and exchange 2 give 100 × 0.9000 / 2 = 45.0000.
	 */
	private BigDecimal baseAmount(BigDecimal qty, BigDecimal price, BigDecimal discount, BigDecimal exchange) {
		if (qty == null || price == null)
			return BigDecimal.ZERO;
		BigDecimal disc = discount == null ? BigDecimal.ZERO : discount;
		BigDecimal rate = exchange == null || exchange.signum() <= 0 ? BigDecimal.ONE : exchange;
		return qty.multiply(price).multiply(BigDecimal.ONE.subtract(disc.divide(HUNDRED, 4, BigDecimal.ROUND_HALF_UP)))
			.divide(rate, 4, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Value of the items of the orders dated in the range, in the base currency.
	 */
	public BigDecimal getSalesOrderAddedAccount(Date from, Date to) throws DBAccessException {
		// The range is used as given, with no widening to the start or end of a day, and between
		// includes both ends. Only items that are not cancelled are valued.
		String hql = "select soi.quantityOrdered, soi.pricePerUnit, soi.discount, so.exchange "
			+ " from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and so.salesOrderDate between :FDATE and :TDATE "
			+ " and soi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return sumItems(hql, map);
	}

	/**
	 * Counts orders, not items, over the same inclusive date range with cancelled orders excluded.
	 */
	public int getSalesOrderAddedCount(Date from, Date to) throws DBAccessException {
		String hql = "select count(*) from SalesOrder so where so.salesOrderDate between :FDATE and :TDATE "
			+ " and so.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return getCount(hql, map);
	}

	/**
	 * Counts one row for each non-cancelled item of the orders dated in the range, so an order
	 * with three items counts three times.
	 */
	public int getSalesOrderItemsAddedCount(Date from, Date to) throws DBAccessException {
		String hql = "select count(*) from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and so.salesOrderDate between :FDATE and :TDATE "
			+ " and soi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return getCount(hql, map);
	}

	/**
	 * Value of what is still to ship on the open items, in the base currency.
	 */
	public BigDecimal getOpenSalesOrderAccount() throws DBAccessException {
		// The first column is ordered minus shipped, so only the unshipped part of each item is
		// valued.
		String hql = "select soi.quantityOrdered - soi.quantityShipped, soi.pricePerUnit, soi.discount, so.exchange "
			+ " from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.status = :STATUS and soi.quantityOrdered > soi.quantityShipped ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return sumItems(hql, map);
	}

	/**
	 * Value still to ship on open items whose delivery date has passed.
	 */
	public BigDecimal getDueSalesOrderAccount() throws DBAccessException {
		String hql = "select soi.quantityOrdered - soi.quantityShipped, soi.pricePerUnit, soi.discount, so.exchange "
			+ " from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.status = :STATUS and soi.quantityOrdered > soi.quantityShipped "
			+ " and soi.deliveryDate < :TODAY ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		// TODAY is the start of today, so an item whose delivery date is today is not yet past
		// due.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return sumItems(hql, map);
	}

	/**
	 * Value still to ship on open items whose originally promised date has passed.
	 */
	public BigDecimal getOriginalDueSalesOrderAccount() throws DBAccessException {
		// The same sum as getDueSalesOrderAccount, but compared against the original promised date
		// instead of the current delivery date.
		String hql = "select soi.quantityOrdered - soi.quantityShipped, soi.pricePerUnit, soi.discount, so.exchange "
			+ " from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.status = :STATUS and soi.quantityOrdered > soi.quantityShipped "
			+ " and soi.original < :TODAY ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return sumItems(hql, map);
	}

	/**
	 * Number of open items whose delivery date has passed.
	 */
	public int getDueSalesOrderCount() throws DBAccessException {
		String hql = "select count(*) from SalesOrderItem soi "
			+ " where soi.status = :STATUS and soi.quantityOrdered > soi.quantityShipped "
			+ " and soi.deliveryDate < :TODAY ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return getCount(hql, map);
	}

	/**
	 * Number of open items whose part is on hold.
	 */
	public int getSalesOrderItemCountWithPartOnHold() throws DBAccessException {
		// A null hold fails the comparison with '' in SQL, so items whose part has no hold value
		// are not counted.
		String hql = "select count(*) from SalesOrderItem soi, Part ps "
			+ " where soi.partNumber = ps.pk.partNumber and soi.partType = ps.pk.partType "
			+ " and soi.status = :STATUS and soi.quantityOrdered > soi.quantityShipped "
			+ " and ps.hold != '' ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return getCount(hql, map);
	}

	// ------------------------------------------------------------ on-time delivery

	/**
	 * On-time figures of the items promised (original date) in the range. An item shipped on
	 * time was shipped no more than day1 days before and no more than day2 days after its
	 * original date; the others still count as not shipped on time, with the days they are (or
	 * were) late.
	 */
	public SalesOrderOnTimeItemResult getSalesOrderOnTimeItemResult(Date from, Date to, int day1, int day2) throws DBAccessException {
		// All figures come from one getOnTimeFigures pass, using day1 as the tolerance before the
		// promised date and day2 as the tolerance after it.
		OnTimeFigures f = getOnTimeFigures(from, to, day1, day2);
		SalesOrderOnTimeItemResult result = new SalesOrderOnTimeItemResult();
		result.setSalesTotal(f.dueTotal);
		result.setSalesItemCount(f.dueItems);
		result.setSalesMarginPct(percent(f.dueMargin, f.dueTotal));
		result.setShippedTotalOnTime(f.onTimeTotal);
		result.setShippedItemCount(f.onTimeItems);
		result.setShippedMarginPct(percent(f.onTimeMargin, f.onTimeTotal));
		// This is a count of items, dueItems minus onTimeItems, not a sum of quantities. The days
		// figure set next is the late days added up over all items.
		result.setNotShippedOnTimeQty(new BigDecimal(f.dueItems - f.onTimeItems));
		result.setDays(new BigDecimal(f.lateDays));
		result.setNotShippedOnTimeTotal(f.dueTotal.subtract(f.onTimeTotal));
		return result;
	}

	/**
	 * On-time figures of this month, last month, the fiscal year, the calendar year to date and
	 * the monthly average of the last twelve months, with the company's overdue days as the
	 * tolerance on both sides.
	 */
	public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws DBAccessException {
		int days = 0;
		// A null daysOverdue setting means zero days of tolerance on both sides.
		Byte overdue = new CompanySettingsDao(getBB2Account()).getCompanySettings().getDaysOverdue();
		if (overdue != null)
			days = overdue.intValue();
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		SalesOrderOnTimeResult result = new SalesOrderOnTimeResult();

		OnTimeFigures f = getOnTimeFigures(BB2Util.getMonthStartDate(year, month), BB2Util.getMonthEndDate(year, month), days, days);
		result.setSoDueTotalThisMonth(f.dueTotal);
		result.setSoDueItemsThisMonth(new BigDecimal(f.dueItems));
		result.setGrossMarginPctThisMonth(percent(f.dueMargin, f.dueTotal));
		result.setSoShippedTotalOntimeThisMonth(f.onTimeTotal);
		result.setSoShippedItemOntimeThisMonth(new BigDecimal(f.onTimeItems));
		result.setGrossMarginShippedOnTimeThisMonth(percent(f.onTimeMargin, f.onTimeTotal));

		// Calendar months count from 0, so January steps back to December of the previous year.
		int lastYear = month == Calendar.JANUARY ? year - 1 : year;
		int lastMonth = month == Calendar.JANUARY ? Calendar.DECEMBER : month - 1;
		f = getOnTimeFigures(BB2Util.getMonthStartDate(lastYear, lastMonth), BB2Util.getMonthEndDate(lastYear, lastMonth), days, days);
		result.setSoDueTotalLastMonth(f.dueTotal);
		result.setSoDueItemsLastMonth(new BigDecimal(f.dueItems));
		result.setGrossMarginPctLastMonth(percent(f.dueMargin, f.dueTotal));
		result.setSoShippedTotalOntimeLastMonth(f.onTimeTotal);
		result.setSoShippedItemOntimeLastMonth(new BigDecimal(f.onTimeItems));
		result.setGrossMarginShippedOnTimeLastMonth(percent(f.onTimeMargin, f.onTimeTotal));

		// Without current fiscal year settings, the fiscal window falls back to the calendar year,
		// January through December.
		Date fyStart = BB2Util.getMonthStartDate(year, Calendar.JANUARY);
		Date fyEnd = BB2Util.getMonthEndDate(year, Calendar.DECEMBER);
		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		com.obriren.bb2.access.po.FiscalYearSettings fy = fyDao.getCurrentFiscalYearSettingsPo();
		if (fy != null) {
			fyStart = fy.getStartDate();
			fyEnd = fy.getEndDate();
		}
		f = getOnTimeFigures(fyStart, fyEnd, days, days);
		result.setSoDueTotalFysical(f.dueTotal);
		result.setSoDueItemsFysical(new BigDecimal(f.dueItems));
		result.setGrossMarginPctFysical(percent(f.dueMargin, f.dueTotal));
		result.setSoShippedTotalOntimeFysical(f.onTimeTotal);
		result.setSoShippedItemOntimeFysical(new BigDecimal(f.onTimeItems));
		result.setGrossMarginShippedOnTimeFysical(percent(f.onTimeMargin, f.onTimeTotal));

		// Year to date runs from the start of January of this year to the end of today.
		f = getOnTimeFigures(BB2Util.getMonthStartDate(year, Calendar.JANUARY), BB2Util.getDateWithMaxTime(new Date()), days, days);
		result.setSoDueTotalYtd(f.dueTotal);
		result.setSoDueItemsYtd(new BigDecimal(f.dueItems));
		result.setGrossMarginPctYtd(percent(f.dueMargin, f.dueTotal));
		result.setSoShippedTotalOntimeYtd(f.onTimeTotal);
		result.setSoShippedItemOntimeYtd(new BigDecimal(f.onTimeItems));
		result.setGrossMarginShippedOnTimeYtd(percent(f.onTimeMargin, f.onTimeTotal));

		BigDecimal twelve = new BigDecimal(12);
		// Covers the last 365 days rather than twelve calendar months. Totals and item counts are
		// divided by 12 at 2 places. The margin percents are ratios, so they are left as they are.
		f = getOnTimeFigures(BB2Util.getDateAfter(-365), BB2Util.getDateWithMaxTime(new Date()), days, days);
		result.setSoDueTotal12MonthAvg(f.dueTotal.divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setSoDueItems12MonthAvg(new BigDecimal(f.dueItems).divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setGrossMarginPct12MonthAvg(percent(f.dueMargin, f.dueTotal));
		result.setSoShippedTotalOntime12MonthAvg(f.onTimeTotal.divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setSoShippedItemOntime12MonthAvg(new BigDecimal(f.onTimeItems).divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setGrossMarginShippedOnTime12MonthAvg(percent(f.onTimeMargin, f.onTimeTotal));
		return result;
	}

	// Sums over the items, in the base currency, that are not cancelled and were promised in the
	// range.
	private OnTimeFigures getOnTimeFigures(Date from, Date to, int daysBefore, int daysAfter) throws DBAccessException {
		// Items are chosen by original promised date, not delivery date. The loop reads the
		// columns by index, so this column order must not change.
		String hql = "select soi.quantityOrdered, soi.pricePerUnit, soi.discount, so.exchange, "
			+ " soi.stdCost, soi.original, soi.actual, soi.quantityShipped "
			+ " from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.original between :FDATE and :TDATE "
			+ " and soi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		List list = queryWithOutOrderBy(hql, map);
		OnTimeFigures f = new OnTimeFigures();
		// dayMillis is a long, so the products with day counts are computed in long and do not
		// overflow int.
		long dayMillis = 24L * 60 * 60 * 1000;
		Date today = new Date();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			BigDecimal qty = (BigDecimal) row[0];
			BigDecimal amount = baseAmount(qty, (BigDecimal) row[1], (BigDecimal) row[2], (BigDecimal) row[3]);
			// The standard cost is qty × stdCost with no exchange rate applied, and it is
			// subtracted from the base-currency amount.
			BigDecimal stdCost = row[4] == null || qty == null ? BigDecimal.ZERO : qty.multiply((BigDecimal) row[4]);
			BigDecimal margin = amount.subtract(stdCost);
			Date original = (Date) row[5];
			Date actual = (Date) row[6];
			BigDecimal shipped = row[7] == null ? BigDecimal.ZERO : (BigDecimal) row[7];
			f.dueTotal = f.dueTotal.add(amount);
			f.dueItems++;
			f.dueMargin = f.dueMargin.add(margin);
			// On time needs the item fully shipped and the actual date inside [original −
			// daysBefore days, original + (daysAfter + 1) days]. Example: with daysBefore 2,
			// daysAfter 3 and the original at midnight of day D, any actual from midnight of D−2
			// up to midnight of D+4 counts.
			boolean fullyShipped = qty != null && shipped.compareTo(qty) >= 0;
			if (fullyShipped && actual != null && original != null
					&& actual.getTime() >= original.getTime() - daysBefore * dayMillis
					&& actual.getTime() <= original.getTime() + (daysAfter + 1) * dayMillis) {
				f.onTimeTotal = f.onTimeTotal.add(amount);
				f.onTimeItems++;
				f.onTimeMargin = f.onTimeMargin.add(margin);
			} else if (original != null) {
				// Late time runs to the actual date when fully shipped and to now otherwise. Whole
				// days are truncated and only positive values are added, so an early shipment
				// outside the window adds no late days.
				Date end = fullyShipped && actual != null ? actual : today;
				long late = (end.getTime() - original.getTime()) / dayMillis;
				if (late > 0)
					f.lateDays += late;
			}
		}
		return f;
	}

	/**
	 * Running sums of one getOnTimeFigures call. The due fields cover every item read, and the
	 * on-time fields cover the subset shipped inside the window.
	 */
	private static class OnTimeFigures {
		BigDecimal dueTotal = BigDecimal.ZERO;
		int dueItems = 0;
		BigDecimal dueMargin = BigDecimal.ZERO;
		BigDecimal onTimeTotal = BigDecimal.ZERO;
		int onTimeItems = 0;
		BigDecimal onTimeMargin = BigDecimal.ZERO;
		long lateDays = 0;
	}

	// ------------------------------------------------------------ sales order reviewers

	public SalesOrderReviewVO addSalesOrderControl(SalesOrderReviewVO vo) throws DBAccessException {
		SalesOrderReview po = (SalesOrderReview) PVFactory.getInstance().getPO(vo);
		// Reviewer records are keyed by employeeId.
		po = (SalesOrderReview) add(po, po.getEmployeeId());
		return (SalesOrderReviewVO) PVFactory.getInstance().getVO(po);
	}

	public void updateSalesOrderControl(SalesOrderReviewVO vo) throws DBAccessException {
		SalesOrderReview po = (SalesOrderReview) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws DBAccessException {
		return (SalesOrderReviewVO) findByPk(SalesOrderReview.class, employeeId);
	}

	/**
	 * The reviewer of a login user name, or of the (legal) name stored with the reviewer.
	 */
	public SalesOrderReviewVO getSalesOrderControlByUserName(String userName) throws DBAccessException {
		// USERNAME is bound once and used twice. It matches a reviewer whose own userName equals
		// it, or one whose employeeId is the refId of a BizboxUser with that user name.
		String hql = "from SalesOrderReview sor where sor.userName = :USERNAME "
			+ " or sor.employeeId in (select u.refId from BizboxUser u where u.userName = :USERNAME) ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return (SalesOrderReviewVO) getVo(hql, map);
	}

	public boolean isSalesOrderControlRecorded(String employeeId) throws DBAccessException {
		String hql = "select count(*) from SalesOrderReview sor where sor.employeeId = :EMPLOYEEID ";
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return isExist(hql, map);
	}

	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk) throws DBAccessException {
		return (SalesOrderItemVO) findByPk(SalesOrderItem.class, pk);
	}

	public List findAllSalesOrderControl(int firstIndex, int maxLength) throws DBAccessException {
		return findSalesOrderControlByUserTrueNameLike(null, firstIndex, maxLength);
	}

	public int getAllSalesOrderControlCount() throws DBAccessException {
		return getSalesOrderControlCountByUserTrueNameLike(null);
	}

	/**
	 * Reviewers whose (true) name starts with the given text; all of them for a blank text.
	 */
	public List findSalesOrderControlByUserTrueNameLike(String trueNameLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The match is a prefix on userName. Null or blank text becomes "%", which matches every
		// non-null userName.
		map.put("NAME", (trueNameLike == null ? "" : trueNameLike.trim()) + "%");
		String hql = "from SalesOrderReview sor where sor.userName like :NAME order by sor.userName ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSalesOrderControlCountByUserTrueNameLike(String trueNameLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NAME", (trueNameLike == null ? "" : trueNameLike.trim()) + "%");
		return getCount("select count(*) from SalesOrderReview sor where sor.userName like :NAME ", map);
	}

	public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String trueName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NAME", trueName);
		// An exact match on userName, with no trimming.
		return (SalesOrderReviewVO) getVo("from SalesOrderReview sor where sor.userName = :NAME ", map);
	}

	public void deleteSalesOrderControl(String employeeId) throws DBAccessException {
		deletePO(SalesOrderReview.class, employeeId);
	}

	public List findAllSalesOrders(int firstIndex, int maxLength) throws DBAccessException {
		// "where 1=1" adds no filter but still starts with " where ", which the shared list and
		// count builders expect.
		return findSalesOrderList(" where 1=1 ", new HashMap(), firstIndex, maxLength);
	}

	public int getAllSalesOrderCount() throws DBAccessException {
		return getSalesOrderListCount(" where 1=1 ", new HashMap());
	}

	public List findSalesOrdersBySoNumber(String soNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(likeCondition("so.salesOrderNumber", soNumberLike, map), map, firstIndex, maxLength);
	}

	public int getSalesOrdersBySoNumberCount(String soNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(likeCondition("so.salesOrderNumber", soNumberLike, map), map);
	}

	public List findSalesOrdersByPoNumber(String poNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(likeCondition("so.customerPo", poNumberLike, map), map, firstIndex, maxLength);
	}

	public int getSalesOrdersByPoNumberCount(String poNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(likeCondition("so.customerPo", poNumberLike, map), map);
	}

	public List findSalesOrdersBySalesman(String salesmanLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(likeCondition("so.salesman", salesmanLike, map), map, firstIndex, maxLength);
	}

	public int getSalesOrdersCountBySalesman(String salesmanLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(likeCondition("so.salesman", salesmanLike, map), map);
	}

	public List findAllSalesOrdersByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(customerCondition(addressId, null, map), map, firstIndex, maxLength);
	}

	public int getAllSalesOrdersCountByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(customerCondition(addressId, null, map), map);
	}

	public List findOpenSalesOrdersByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(customerCondition(addressId, "OPEN", map), map, firstIndex, maxLength);
	}

	public int getOpenSalesOrdersCountByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(customerCondition(addressId, "OPEN", map), map);
	}

	/**
	 * Open orders of the customer with an open item not fully shipped whose delivery date is past.
	 */
	public List findDueSalesOrdersByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(dueCondition(addressId, map), map, firstIndex, maxLength);
	}

	public int getDueSalesOrdersCountByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(dueCondition(addressId, map), map);
	}

	/**
	 * Orders still waiting for review ("NOT REVIEWED") whose number starts with soNumberLike.
	 */
	public List findOpenNotReviewedSalesOrders(String soNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// STATUS is added after likeCondition has put LIKE into the same map. Both are bound when
		// the query runs.
		String where = likeCondition("so.salesOrderNumber", soNumberLike, map) + " and so.status = :STATUS ";
		map.put("STATUS", "NOT REVIEWED");
		return findSalesOrderList(where, map, firstIndex, maxLength);
	}

	public int getOpenNotReviewedSalesOrdersCount(String soNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		String where = likeCondition("so.salesOrderNumber", soNumberLike, map) + " and so.status = :STATUS ";
		map.put("STATUS", "NOT REVIEWED");
		return getSalesOrderListCount(where, map);
	}

	/**
	 * Open orders, whose number starts with startWith, that carry a prepayment.
	 */
	public List findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = likeCondition("so.salesOrderNumber", startWith, map) + " and so.status = :STATUS and so.arPrepay > 0 ";
		map.put("STATUS", "OPEN");
		return findSalesOrderList(where, map, firstIndex, maxLength);
	}

	public int getOpenSalesOrderWithPrepayCount(String startWith) throws DBAccessException {
		HashMap map = new HashMap();
		String where = likeCondition("so.salesOrderNumber", startWith, map) + " and so.status = :STATUS and so.arPrepay > 0 ";
		map.put("STATUS", "OPEN");
		return getSalesOrderListCount(where, map);
	}

	/**
	 * Open orders not on hold, whose number starts with soNumberLike, that still have items to ship.
	 */
	public List findOpenSalesOrdersForShippingBySoNumber(String soNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderList(shippingCondition(soNumberLike, map), map, firstIndex, maxLength);
	}

	public int getOpenSalesOrdersForShippingCountBySoNumber(String soNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderListCount(shippingCondition(soNumberLike, map), map);
	}

	/**
	 * The orders the user has put on his print list.
	 */
	public List findMySoPrintList(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// The subquery takes the order numbers on the user's MyPrintList. Every match is read,
		// from 0 to Integer.MAX_VALUE.
		return findSalesOrderList(" where so.salesOrderNumber in (select mypl.pk.orderNumber from MyPrintList mypl "
			+ " where mypl.pk.userName = :USERNAME) ", map, 0, Integer.MAX_VALUE);
	}

	/**
	 * Every like-based order list uses the parameter name LIKE, so only one such condition fits in
	 * a single where clause.
	 */
	private String likeCondition(String property, String like, HashMap map) {
		map.put("LIKE", (like == null ? "" : like.trim()) + "%");
		return " where " + property + " like :LIKE ";
	}

	/**
	 * A null status leaves the status unfiltered, so every order of the customer matches.
	 */
	private String customerCondition(String addressId, String status, HashMap map) {
		String where = " where so.customerId = :CUSTOMERID ";
		map.put("CUSTOMERID", addressId);
		if (status != null) {
			where += " and so.status = :STATUS ";
			map.put("STATUS", status);
		}
		return where;
	}

	private String dueCondition(String addressId, HashMap map) {
		// An order is due when it is OPEN and has an OPEN item with quantity left whose delivery
		// date falls before the start of today.
		map.put("ITEMSTATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return customerCondition(addressId, "OPEN", map)
			+ " and exists (select soi.pk.salesOrderItemNumber from SalesOrderItem soi "
			+ " where soi.pk.salesOrderNumber = so.salesOrderNumber and soi.status = :ITEMSTATUS "
			+ " and soi.quantityOrdered > soi.quantityShipped and soi.deliveryDate < :TODAY) ";
	}

	private String shippingCondition(String soNumberLike, HashMap map) {
		// Both status parameters are put in before likeCondition adds LIKE. An order qualifies
		// when it is OPEN, not on hold, and has at least one OPEN item with quantity left.
		map.put("STATUS", "OPEN");
		map.put("ITEMSTATUS", "OPEN");
		return likeCondition("so.salesOrderNumber", soNumberLike, map) + " and so.status = :STATUS and so.hold = false "
			+ " and exists (select soi.pk.salesOrderItemNumber from SalesOrderItem soi "
			+ " where soi.pk.salesOrderNumber = so.salesOrderNumber and soi.status = :ITEMSTATUS "
			+ " and soi.quantityOrdered > soi.quantityShipped) ";
	}

	/**
	 * The orders matching the where clause (over SalesOrder so), newest number first, with the
	 * customer names filled in.
	 */
	private List findSalesOrderList(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		return findSalesOrderList(where, map, SalesOrderListResult.class, firstIndex, maxLength);
	}

	/**
	 * resultClass must be SalesOrderListResult or a subclass of it, because each row is cast to it
	 * to fill the customer name. Names are cached by customer id within this one call, so each
	 * customer is looked up once, and a missing name becomes "".
	 */
	private List findSalesOrderList(String where, HashMap map, Class resultClass, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select so.salesOrderNumber as soNumber, "
			+ " so.customerId as customerId, "
			+ " so.status as status, "
			+ " so.salesOrderDate as soDate, "
			+ " so.salesman as salesman, "
			+ " so.currency as currency, "
			+ " so.relatedDocument as relatedDocument, "
			+ " so.salesOrderComments as comments "
			+ " from SalesOrder so " + where + " order by so.salesOrderNumber desc ";
		List list = findByHqlTransformer(hql, map, resultClass, firstIndex, maxLength);
		HashMap names = new HashMap();
		String nameHql = "select ab.name from CustomerVendorAddress ab where ab.id = :ID ";
		Iterator it = list.iterator();
		while (it.hasNext()) {
			SalesOrderListResult result = (SalesOrderListResult) it.next();
			String name = (String) names.get(result.getCustomerId());
			if (name == null) {
				HashMap nameMap = new HashMap();
				nameMap.put("ID", result.getCustomerId());
				name = (String) queryObject(nameHql, nameMap);
				if (name == null)
					name = "";
				names.put(result.getCustomerId(), name);
			}
			result.setCustomerName(name);
		}
		return list;
	}

	private int getSalesOrderListCount(String where, HashMap map) throws DBAccessException {
		// Uses the same where clause and map as the list, so the total matches the pages.
		return getCount("select count(*) from SalesOrder so " + where, map);
	}

	/**
	 * Every item whose second reference document equals the value is set to the empty string.
	 */
	public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws DBAccessException {
		String hql = "update SalesOrderItem set referenceDoc2 = '' where referenceDoc2 = :REFDOC ";
		HashMap map = new HashMap();
		map.put("REFDOC", referenceDoc);
		updateByHql(hql, map);
	}

	public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK pk, String referenceDoc) throws DBAccessException {
		setSalesOrderItemReferenceDoc(pk, "referenceDoc1", referenceDoc);
	}

	public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK pk, String referenceDoc) throws DBAccessException {
		setSalesOrderItemReferenceDoc(pk, "referenceDoc2", referenceDoc);
	}

	private void setSalesOrderItemReferenceDoc(SalesOrderItemPK pk, String property, String referenceDoc) throws DBAccessException {
		// The property name is joined into the HQL text. The callers here pass only referenceDoc1
		// or referenceDoc2. A null document is written as "".
		String hql = "update SalesOrderItem set " + property + " = :REFDOC "
			+ " where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SI ";
		HashMap map = new HashMap();
		map.put("REFDOC", referenceDoc == null ? "" : referenceDoc);
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SI", pk.getSalesOrderItemNumber());
		updateByHql(hql, map);
	}

	/**
	 * True when both the order and the item have the status OPEN.
	 */
	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws DBAccessException {
		// STATUS is bound once and applied to both the order and the item.
		String hql = "select count(*) from SalesOrder so, SalesOrderItem soi "
			+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.pk.salesOrderNumber = :SO and soi.pk.salesOrderItemNumber = :SI "
			+ " and so.status = :STATUS and soi.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SI", pk.getSalesOrderItemNumber());
		map.put("STATUS", "OPEN");
		return isExist(hql, map);
	}

	public SalesOrderDocumentVO getSaleOrderDocumentByID(Long ii) throws DBAccessException {
		return (SalesOrderDocumentVO) findByPk(SalesOrderDocument.class, ii);
	}

	// ------------------------------------------------------------ sales order item lists

	public List findSalesOrderItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(partCondition(pk, map), map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemByPartPkCount(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(partCondition(pk, map), map);
	}

	public List findOpenSaleOrderItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// partCondition goes first because it opens with " where ". openItemCondition then appends
		// with " and ".
		return findSalesOrderItemList(partCondition(pk, map) + openItemCondition(map), map, false, firstIndex, maxLength);
	}

	public int getOpenSaleOrderItemByPartPkCount(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(partCondition(pk, map) + openItemCondition(map), map);
	}

	public List findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(itemLikeCondition("so.salesman", salesmanLike, map), map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(itemLikeCondition("so.salesman", salesmanLike, map), map);
	}

	public List findAllSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(itemCustomerCondition(addressId, map), map, false, firstIndex, maxLength);
	}

	public int getAllSoItemsCountByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(itemCustomerCondition(addressId, map), map);
	}

	public List findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(itemCustomerCondition(addressId, map) + openItemCondition(map), map, true, firstIndex, maxLength);
	}

	public int getAllOpenSoItemsCountByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(itemCustomerCondition(addressId, map) + openItemCondition(map), map);
	}

	public List findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(itemCustomerCondition(addressId, map) + dueItemCondition(map), map, true, firstIndex, maxLength);
	}

	public int getAllPastDueSoItemsCountByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(itemCustomerCondition(addressId, map) + dueItemCondition(map), map);
	}

	/**
	 * Open items of the customer, not fully shipped, that go by the ship via.
	 */
	public List findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(itemCustomerCondition(addressId, map) + openItemCondition(map) + shipViaCondition(shipVia, map),
			map, true, firstIndex, maxLength);
	}

	public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(itemCustomerCondition(addressId, map) + openItemCondition(map) + shipViaCondition(shipVia, map), map);
	}

	/**
	 * Every open item not fully shipped, by delivery date (ascending or descending).
	 */
	public List findAllOpenSoItems(boolean orderByDeliveryDateAsc, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = " where 1=1 " + openItemCondition(map);
		// Builds its own order by so the delivery-date direction can be chosen. Ties are broken by
		// order and item number.
		String hql = salesOrderItemSelect() + joinWhere(where) + " order by soi.deliveryDate " + (orderByDeliveryDateAsc ? "asc" : "desc")
			+ ", soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber ";
		return toSalesOrderItemListResults(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getAllOpenSoItemsCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(" where 1=1 " + openItemCondition(map), map);
	}

	public List findAllDueSoItems(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(" where 1=1 " + dueItemCondition(map), map, true, firstIndex, maxLength);
	}

	public int getAllDueSoItemsCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(" where 1=1 " + dueItemCondition(map), map);
	}

	/**
	 * Open items not fully shipped, of orders not on hold, with the delivery date in the range and
	 * the part on hand for what is left to ship. partFrom blank or "ALL" takes every source.
	 */
	public List findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(canShipCondition(partFrom, fromDate, toDate, map), map, true, firstIndex, maxLength);
	}

	public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(canShipCondition(partFrom, fromDate, toDate, map), map);
	}

	/**
	 * Open items whose part has less on hand than the item still has to ship.
	 */
	public List findOpenShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumberLike, partType, salesOrderNumber, customerID, map) + openItemCondition(map) + shortageCondition();
		return findSalesOrderItemList(where, map, true, firstIndex, maxLength);
	}

	public int getOpenShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumberLike, partType, salesOrderNumber, customerID, map) + openItemCondition(map) + shortageCondition();
		return getSalesOrderItemListCount(where, map);
	}

	public List findDueShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumberLike, partType, salesOrderNumber, customerID, map) + dueItemCondition(map) + shortageCondition();
		return findSalesOrderItemList(where, map, true, firstIndex, maxLength);
	}

	public int getDueShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumberLike, partType, salesOrderNumber, customerID, map) + dueItemCondition(map) + shortageCondition();
		return getSalesOrderItemListCount(where, map);
	}

	public List findOpenShipViaSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID,
			String shipVia, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumberLike, partType, salesOrderNumber, customerID, map) + openItemCondition(map)
			+ shipViaCondition(shipVia, map);
		return findSalesOrderItemList(where, map, true, firstIndex, maxLength);
	}

	public int getOpenShipViaSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID,
			String shipVia) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumberLike, partType, salesOrderNumber, customerID, map) + openItemCondition(map)
			+ shipViaCondition(shipVia, map);
		return getSalesOrderItemListCount(where, map);
	}

	/**
	 * Items of the customer with the chosen date ("SHIP DATE", "SO DATE" or "ARRIVAL DATE") in the range.
	 */
	public List findSalesOrderItemsByCustomerId(String customerId, Date from, Date to, String dateType, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemCustomerCondition(customerId, map) + dateCondition(dateType, from, to, map);
		return findSalesOrderItemList(where, map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from, Date to, String dateType) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(itemCustomerCondition(customerId, map) + dateCondition(dateType, from, to, map), map);
	}

	/**
	 * Items with the status (blank or "ALL" for every status) with their cost.
	 */
	public List findSalesOrderItemsCost(String status, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findSalesOrderItemList(" where 1=1 " + statusCondition(status, map), map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemsCost(String status) throws DBAccessException {
		HashMap map = new HashMap();
		return getSalesOrderItemListCount(" where 1=1 " + statusCondition(status, map), map);
	}

	/**
	 * Value still to ship on the customer's open items, in the currency of the customer's orders.
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemsMoney(itemCustomerCondition(customerId, map) + openItemCondition(map), map);
	}

	public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemsMoney(itemCustomerCondition(customerId, map) + dueItemCondition(map), map);
	}

	/**
	 * Value still to ship on every open item, in the base currency.
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue() throws DBAccessException {
		// Carries an empty currency with the base-currency sum.
		return new Money("", getOpenSalesOrderAccount());
	}

	public Money getAllDueSalesOrdersTotalMoneyValue() throws DBAccessException {
		return new Money("", getDueSalesOrderAccount());
	}

	private Money getItemsMoney(String where, HashMap map) throws DBAccessException {
		// The exchange rate is passed as ONE, so values stay in each order's own currency. The
		// Money's currency ends as that of the last row that has one. The where clause must start
		// with " where ".
		String hql = "select soi.quantityOrdered - soi.quantityShipped, soi.pricePerUnit, soi.discount, so.currency "
			+ " from SalesOrder so, SalesOrderItem soi " + where.replaceFirst(" where ", " where so.salesOrderNumber = soi.pk.salesOrderNumber and ");
		Money money = new Money();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			money.setValue(money.getValue().add(baseAmount((BigDecimal) items[0], (BigDecimal) items[1], (BigDecimal) items[2], BigDecimal.ONE)));
			if (items[3] != null)
				money.setCurrency((String) items[3]);
		}
		return money;
	}

	private String partCondition(PartPK pk, HashMap map) {
		// An exact match on both part number and part type.
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		return " where soi.partNumber = :PARTNUMBER and soi.partType = :PARTTYPE ";
	}

	private String itemLikeCondition(String property, String like, HashMap map) {
		map.put("LIKE", (like == null ? "" : like.trim()) + "%");
		return " where " + property + " like :LIKE ";
	}

	private String itemCustomerCondition(String addressId, HashMap map) {
		map.put("CUSTOMERID", addressId);
		return " where so.customerId = :CUSTOMERID ";
	}

	private String openItemCondition(HashMap map) {
		// An item counts as open only when its status is OPEN and it still has quantity to ship.
		map.put("ITEMSTATUS", "OPEN");
		return " and soi.status = :ITEMSTATUS and soi.quantityOrdered > soi.quantityShipped ";
	}

	private String dueItemCondition(HashMap map) {
		// Builds on the open-item test. The cut-off is the start of today, so items due today are
		// not included.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return openItemCondition(map) + " and soi.deliveryDate < :TODAY ";
	}

	private String shipViaCondition(String shipVia, HashMap map) {
		// A blank or null ship via adds no filter and no parameter.
		if (shipVia == null || shipVia.trim().equals(""))
			return "";
		map.put("SHIPVIA", shipVia.trim());
		return " and soi.shipVia = :SHIPVIA ";
	}

	private String statusCondition(String status, HashMap map) {
		// Blank, null or "ALL" in any case returns no filter, so every status is included.
		if (status == null || status.trim().equals("") || status.trim().equalsIgnoreCase("ALL"))
			return "";
		map.put("STATUS", status.trim());
		return " and soi.status = :STATUS ";
	}

	private String shortageCondition() {
		// Example: ordered 10 and shipped 4 leave 6. On-hand rows of 2 and 3 sum to 5, which is
		// less than 6, so the item is short. A part with no inventory rows sums to 0 through
		// coalesce, so any quantity left makes it short.
		return " and (soi.quantityOrdered - soi.quantityShipped) > (select coalesce(sum(pi.onhand), 0) from PartInventory pi "
			+ " where pi.pk.partNumber = soi.partNumber and pi.pk.partType = soi.partType) ";
	}

	private String canShipCondition(String partFrom, Date fromDate, Date toDate, HashMap map) {
		// The reverse of shortageCondition. With 6 left and on-hand rows of 3 and 5, the sum of 8
		// covers it. "SHIP DATE" makes dateCondition filter on the delivery date.
		String where = " where so.hold = false " + openItemCondition(map)
			+ " and (soi.quantityOrdered - soi.quantityShipped) <= (select coalesce(sum(pi.onhand), 0) from PartInventory pi "
			+ " where pi.pk.partNumber = soi.partNumber and pi.pk.partType = soi.partType) ";
		if (partFrom != null && !partFrom.trim().equals("") && !partFrom.trim().equalsIgnoreCase("ALL")) {
			where += " and soi.partFrom = :PARTFROM ";
			map.put("PARTFROM", partFrom.trim());
		}
		return where + dateCondition("SHIP DATE", fromDate, toDate, map);
	}

	/**
	 * Part number (like), part type (blank or "ALL" for all), order number (like) and customer (like).
	 */
	private String itemFilterCondition(String partNumberLike, String partType, String salesOrderNumber, String customerID, HashMap map) {
		// Part number, order number and customer are prefix matches. Part type is an exact match
		// unless it is blank or "ALL".
		String where = " where 1=1 ";
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			where += " and soi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumberLike.trim() + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and soi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			where += " and soi.pk.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", salesOrderNumber.trim() + "%");
		}
		if (customerID != null && !customerID.trim().equals("")) {
			where += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerID.trim() + "%");
		}
		return where;
	}

	/**
	 * "SO DATE" is the order date, "ARRIVAL DATE" the item's arrive date, anything else the item's
	 * delivery (ship) date. A missing end leaves that side open.
	 */
	private String dateCondition(String dateType, Date from, Date to, HashMap map) {
		// Matched without regard to case. Any other value, null included, falls back to the
		// delivery date.
		String column = "soi.deliveryDate";
		if ("SO DATE".equalsIgnoreCase(dateType))
			column = "so.salesOrderDate";
		else if ("ARRIVAL DATE".equalsIgnoreCase(dateType))
			column = "soi.arriveDate";
		String where = "";
		// The start moves to the start of its day and the end to the end of its day, so a one-day
		// range covers that whole day.
		if (from != null) {
			where += " and " + column + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			where += " and " + column + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(to));
		}
		return where;
	}

	private String salesOrderItemSelect() {
		// Selects 21 columns. toSalesOrderItemListResults reads them by index 0 to 20, so the two
		// lists must change together.
		return "select soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, so.customerId, soi.partNumber, soi.partType, "
			+ " soi.partFrom, soi.status, soi.salesItemDescription, soi.quantityOrdered, soi.quantityShipped, soi.unit, "
			+ " soi.pricePerUnit, soi.extendPrice, so.currency, so.salesOrderDate, soi.deliveryDate, so.salesman, "
			+ " so.customerPo, soi.shipVia, soi.cost, soi.salesOrderItemComments "
			+ " from SalesOrder so, SalesOrderItem soi ";
	}

	/**
	 * The items matching the where clause (over SalesOrder so and SalesOrderItem soi), by delivery
	 * date or newest order first, items in number order.
	 */
	private List findSalesOrderItemList(String where, HashMap map, boolean byDeliveryDate, int firstIndex, int maxLength)
			throws DBAccessException {
		// By delivery date first, or else newest order first. Within an order, items are in
		// ascending number order.
		String hql = salesOrderItemSelect() + joinWhere(where)
			+ (byDeliveryDate ? " order by soi.deliveryDate asc, soi.pk.salesOrderNumber asc, soi.pk.salesOrderItemNumber asc "
				: " order by soi.pk.salesOrderNumber desc, soi.pk.salesOrderItemNumber asc ");
		return toSalesOrderItemListResults(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	private int getSalesOrderItemListCount(String where, HashMap map) throws DBAccessException {
		return getCount("select count(*) from SalesOrder so, SalesOrderItem soi " + joinWhere(where), map);
	}

	private String joinWhere(String where) {
		// Every where clause passed here must start with exactly " where ". Otherwise no join is
		// added and orders are paired with every item.
		return where.replaceFirst(" where ", " where so.salesOrderNumber = soi.pk.salesOrderNumber and ");
	}

	private List toSalesOrderItemListResults(List rows) {
		List list = new ArrayList();
		Iterator it = rows.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			SalesOrderItemListResult result = new SalesOrderItemListResult();
			result.setSoNumber((String) row[0]);
			result.setSoItemNumber((String) row[1]);
			result.setCustomerId((String) row[2]);
			result.setPartPk(new PartPK((String) row[3], (String) row[4]));
			result.setPartFrom((String) row[5]);
			result.setStatus((String) row[6]);
			result.setDescription((String) row[7]);
			result.setOrderedQty((BigDecimal) row[8]);
			result.setShippedQty((BigDecimal) row[9]);
			result.setUnit((String) row[10]);
			result.setPricePerUnit((BigDecimal) row[11]);
			result.setExtendPrice((BigDecimal) row[12]);
			result.setCurrency((String) row[13]);
			result.setSoDate((Date) row[14]);
			result.setDeliveryDate((Date) row[15]);
			result.setSalesman((String) row[16]);
			result.setCustomerPo((String) row[17]);
			result.setShipVia((String) row[18]);
			result.setCost((BigDecimal) row[19]);
			result.setComment((String) row[20]);
			list.add(result);
		}
		return list;
	}

	// ------------------------------------------------------------ sales order items by date

	public List findSalesOrderItemsByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, boolean isHold, String state, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// This pair filters on commodity code and always on the hold flag. The byDates pairs
		// filter on the related document instead.
		String where = byDateCondition(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, commodityCode, projectName, null, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber,
			companyUnitId, Boolean.valueOf(isHold), state, map);
		return findSalesOrderItemList(where, map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, boolean isHold, String state) throws DBAccessException {
		HashMap map = new HashMap();
		String where = byDateCondition(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, commodityCode, projectName, null, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber,
			companyUnitId, Boolean.valueOf(isHold), state, map);
		return getSalesOrderItemListCount(where, map);
	}

	public List findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, boolean isHold, String state, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = byDateCondition(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, null, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber,
			companyUnitId, Boolean.valueOf(isHold), state, map);
		return findSalesOrderItemList(where, map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, boolean isHold, String state) throws DBAccessException {
		HashMap map = new HashMap();
		String where = byDateCondition(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, null, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber,
			companyUnitId, Boolean.valueOf(isHold), state, map);
		return getSalesOrderItemListCount(where, map);
	}

	/**
	 * As the other findSalesOrderItemsByDates, held orders or not.
	 */
	public List findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, String state, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// isHold is null here, so held and non-held orders both qualify.
		String where = byDateCondition(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, null, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber,
			companyUnitId, null, state, map);
		return findSalesOrderItemList(where, map, false, firstIndex, maxLength);
	}

	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, String state) throws DBAccessException {
		HashMap map = new HashMap();
		String where = byDateCondition(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, null, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber,
			companyUnitId, null, state, map);
		return getSalesOrderItemListCount(where, map);
	}

	/**
	 * Totals per currency of the items that findSalesOrderItemsByDate lists.
	 */
	public List findSoTotalByDateResults(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName,
			String dateColumn, Date fromDate, Date toDate, String currency, String salesCode, String accountNumber,
			String companyUnitId, boolean isHold, String state) throws DBAccessException {
		HashMap map = new HashMap();
		String where = byDateCondition(partNumberLike, partType, customerIdLike, includeCustomerIds, excludeCustomerIds, salesMan, status,
			productCode, commodityCode, projectName, null, dateColumn, fromDate, toDate, currency, salesCode, accountNumber,
			companyUnitId, Boolean.valueOf(isHold), state, map);
		// Sums the stored per-item money columns that countSalesOrder fills, one row per currency,
		// with null sums read as zero. The standard cost is stdCost × quantityOrdered with no
		// exchange rate applied.
		String hql = "select so.currency, sum(soi.accountReceivableSub), sum(soi.accountReceivableTax), "
			+ " sum(soi.accountReceivableDiscount), sum(soi.arTotal), sum(soi.accountReceivableOpen), "
			+ " sum(soi.accountReceivableShip), sum(soi.stdCost * soi.quantityOrdered) "
			+ " from SalesOrder so, SalesOrderItem soi " + joinWhere(where) + " group by so.currency order by so.currency ";
		List result = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			TotalByDateResult total = new TotalByDateResult();
			total.setCurrency((String) row[0]);
			total.setSubTotal(row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
			total.setTotalTax(row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2]);
			total.setTotalDiscount(row[3] == null ? BigDecimal.ZERO : (BigDecimal) row[3]);
			total.setGrandTotal(row[4] == null ? BigDecimal.ZERO : (BigDecimal) row[4]);
			total.setTotalOpen(row[5] == null ? BigDecimal.ZERO : (BigDecimal) row[5]);
			total.setTotalRecOrShip(row[6] == null ? BigDecimal.ZERO : (BigDecimal) row[6]);
			total.setTotalStandardCost(row[7] == null ? BigDecimal.ZERO : (BigDecimal) row[7]);
			result.add(total);
		}
		return result;
	}

	/**
	 * Blank filters are skipped; part type and status "ALL" turn theirs off. The include and
	 * exclude ids are comma separated exact ids. isHold null takes held orders or not.
	 */
	private String byDateCondition(String partNumberLike, String partType, String customerId, String includeCustomerIds,
			String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName,
			String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber,
			String companyUnitId, Boolean isHold, String state, HashMap map) {
		// Customer is a prefix match. No order-number filter is passed.
		String where = itemFilterCondition(partNumberLike, partType, null, customerId, map) + statusCondition(status, map);
		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			where += " and so.customerId in (:INCIDS) ";
			// The ids are split on commas as they stand, so "A, B" yields "A" and " B".
			map.put("INCIDS", includeCustomerIds.trim().split(","));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			where += " and so.customerId not in (:EXCIDS) ";
			map.put("EXCIDS", excludeCustomerIds.trim().split(","));
		}
		where += likeFilter("so.salesman", "SALESMAN", salesMan, map);
		where += likeFilter("soi.productCode", "PRODUCTCODE", productCode, map);
		where += likeFilter("soi.commodityCode", "COMMODITYCODE", commodityCode, map);
		where += likeFilter("so.relatedDocument", "RELATEDDOC", relatedDoc, map);
		where += equalFilter("so.projectName", "PROJECT", projectName, map);
		where += equalFilter("so.currency", "CURRENCY", currency, map);
		where += equalFilter("so.salesCodeId", "SALESCODE", salesCodeID, map);
		where += equalFilter("so.creditAccount", "ACCOUNT", accountNumber, map);
		where += equalFilter("so.companyUnitId", "COMPANYUNIT", companyUnitId, map);
		// Matches orders whose ship-to address has the given state.
		if (state != null && !state.trim().equals("")) {
			where += " and so.shipToId in (select ab.id from CustomerVendorAddressInfo ab where ab.state = :STATE) ";
			map.put("STATE", state.trim());
		}
		if (isHold != null) {
			where += " and so.hold = :HOLD ";
			map.put("HOLD", isHold);
		}
		return where + dateCondition(dateColumn, fromDate, toDate, map);
	}

	private String likeFilter(String property, String name, String value, HashMap map) {
		// Each filter has its own parameter name, so several can sit in one where clause.
		if (value == null || value.trim().equals(""))
			return "";
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	private String equalFilter(String property, String name, String value, HashMap map) {
		// Blank, null or "ALL" in any case turns the filter off.
		if (value == null || value.trim().equals("") || value.trim().equalsIgnoreCase("ALL"))
			return "";
		map.put(name, value.trim());
		return " and " + property + " = :" + name + " ";
	}

	// ------------------------------------------------------------ sales order item totals

	/**
	 * The customers (id starting with customerIdLike) that have open items still to ship.
	 */
	public List findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findItemCustomers(itemLikeCondition("so.customerId", customerIdLike, map) + openItemCondition(map), map, firstIndex, maxLength);
	}

	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemCustomersCount(itemLikeCondition("so.customerId", customerIdLike, map) + openItemCondition(map), map);
	}

	public List findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findItemCustomers(itemLikeCondition("so.customerId", customerIdLike, map) + dueItemCondition(map), map, firstIndex, maxLength);
	}

	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemCustomersCount(itemLikeCondition("so.customerId", customerIdLike, map) + dueItemCondition(map), map);
	}

	private List findItemCustomers(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Distinct customer ids in id order. Each result carries only the customer id.
		String hql = "select distinct so.customerId from SalesOrder so, SalesOrderItem soi " + joinWhere(where) + " order by so.customerId ";
		List list = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			SalesOrderItemCustomerTotalResult result = new SalesOrderItemCustomerTotalResult();
			result.setCustomerId((String) it.next());
			list.add(result);
		}
		return list;
	}

	private int getItemCustomersCount(String where, HashMap map) throws DBAccessException {
		// Counts distinct customers over the same where clause, so the total matches the pages.
		return getCount("select count(distinct so.customerId) from SalesOrder so, SalesOrderItem soi " + joinWhere(where), map);
	}

	/**
	 * The parts ordered on items whose delivery date is in the range, one row a part.
	 */
	public List findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findItemParts(" where 1=1 " + dateCondition("SHIP DATE", fromDate, toDate, map), map, firstIndex, maxLength);
	}

	public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemPartsCount(" where 1=1 " + dateCondition("SHIP DATE", fromDate, toDate, map), map);
	}

	public List findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateType, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumber, partType, null, null, map) + statusCondition(status, map)
			+ dateCondition(dateType, fromDate, toDate, map);
		return findItemParts(where, map, firstIndex, maxLength);
	}

	public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType, Date fromDate,
			Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String where = itemFilterCondition(partNumber, partType, null, null, map) + statusCondition(status, map)
			+ dateCondition(dateType, fromDate, toDate, map);
		return getItemPartsCount(where, map);
	}

	/**
	 * One row a part of the items: what they have left to ship and have shipped, the part's
	 * description, commodity code and inventory (on hand, on order, on demand, in SIP), and the
	 * demand and SIP of the part's open sales order items.
	 */
	private List findItemParts(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Groups by part. max picks a single source and commodity code for each group.
		String hql = "select soi.partNumber, soi.partType, max(soi.partFrom), max(soi.commodityCode), "
			+ " sum(soi.quantityOrdered - soi.quantityShipped), sum(soi.quantityShipped) from SalesOrder so, SalesOrderItem soi "
			+ joinWhere(where) + " group by soi.partNumber, soi.partType order by soi.partNumber, soi.partType ";
		String inventoryHql = "select pi.onhand, pi.onOrderQty, pi.onDemandQty, pi.shipInProcessQty from PartInventory pi "
			+ " where pi.pk.partNumber = :PARTNUMBER and pi.pk.partType = :PARTTYPE ";
		HashMap openMap = new HashMap();
		// openItemCondition fills openMap with ITEMSTATUS, which is later merged into each part's
		// map. This sum covers every open item of the part, not only those inside the where
		// clause.
		String openHql = "select sum(soi.quantityOrdered - soi.quantityShipped), sum(soi.sipQty) from SalesOrderItem soi "
			+ " where soi.partNumber = :PARTNUMBER and soi.partType = :PARTTYPE " + openItemCondition(openMap);
		List list = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			SalesOrderItemGroupByPartListResult result = new SalesOrderItemGroupByPartListResult();
			result.setPartNumber((String) row[0]);
			result.setPartType((String) row[1]);
			result.setPartFrom((String) row[2]);
			result.setCommodityCode((String) row[3]);
			result.setNotShippedQty(row[4] == null ? BigDecimal.ZERO : (BigDecimal) row[4]);
			result.setShippedQty(row[5] == null ? BigDecimal.ZERO : (BigDecimal) row[5]);
			result.setDescription(CommonUtil.getPartDescription(new PartPK(result.getPartNumber(), result.getPartType()), getLanguage(), getSystem()));
			HashMap partMap = new HashMap();
			partMap.put("PARTNUMBER", row[0]);
			partMap.put("PARTTYPE", row[1]);
			// Only the first inventory row is used. A part with no row leaves the inventory fields
			// unset.
			List inventory = queryWithOutOrderBy(inventoryHql, partMap);
			if (!inventory.isEmpty()) {
				Object[] qty = (Object[]) inventory.get(0);
				result.setOnhand(qty[0] == null ? BigDecimal.ZERO : (BigDecimal) qty[0]);
				result.setOnOrder(qty[1] == null ? BigDecimal.ZERO : (BigDecimal) qty[1]);
				result.setOnDemand(qty[2] == null ? BigDecimal.ZERO : (BigDecimal) qty[2]);
				result.setInSIP(qty[3] == null ? BigDecimal.ZERO : (BigDecimal) qty[3]);
			}
			partMap.putAll(openMap);
			Object[] open = (Object[]) queryObject(openHql, partMap);
			result.setOnDemandInSO(open == null || open[0] == null ? BigDecimal.ZERO : (BigDecimal) open[0]);
			result.setInSIPInSO(open == null || open[1] == null ? BigDecimal.ZERO : (BigDecimal) open[1]);
			list.add(result);
		}
		return list;
	}

	private int getItemPartsCount(String where, HashMap map) throws DBAccessException {
		String hql = "select distinct soi.partNumber, soi.partType from SalesOrder so, SalesOrderItem soi " + joinWhere(where);
		// Loads every distinct part pair and counts them in memory.
		return queryWithOutOrderBy(hql, map).size();
	}

	/**
	 * What is left to ship on the items with the status (blank or "ALL" for every status), valued
	 * at the part's list price, standard cost and average cost, at the lower and higher of those
	 * two costs and at the item's own cost. Items whose part has no inventory record are counted
	 * as missing.
	 */
	public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws DBAccessException {
		HashMap map = new HashMap();
		// Each row is [quantity left, item cost, part number, part type].
		String hql = "select soi.quantityOrdered - soi.quantityShipped, soi.cost, soi.partNumber, soi.partType "
			+ " from SalesOrder so, SalesOrderItem soi " + joinWhere(" where 1=1 " + statusCondition(status, map));
		String costHql = "select pi.listPrice, pi.standardCost, pi.averageCost from PartInventory pi "
			+ " where pi.pk.partNumber = :PARTNUMBER and pi.pk.partType = :PARTTYPE ";
		SalesOrderItemCostResult result = new SalesOrderItemCostResult();
		int missing = 0;
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			BigDecimal qty = row[0] == null ? BigDecimal.ZERO : (BigDecimal) row[0];
			// The item's own cost is added before the inventory lookup, so items later counted as
			// missing still add to it.
			if (row[1] != null)
				result.setAverageCost(result.getAverageCost().add(qty.multiply((BigDecimal) row[1])));
			HashMap costMap = new HashMap();
			costMap.put("PARTNUMBER", row[2]);
			costMap.put("PARTTYPE", row[3]);
			List costs = queryWithOutOrderBy(costHql, costMap);
			if (costs.isEmpty()) {
				missing++;
				continue;
			}
			Object[] cost = (Object[]) costs.get(0);
			BigDecimal list = cost[0] == null ? BigDecimal.ZERO : (BigDecimal) cost[0];
			BigDecimal std = cost[1] == null ? BigDecimal.ZERO : (BigDecimal) cost[1];
			BigDecimal avg = cost[2] == null ? BigDecimal.ZERO : (BigDecimal) cost[2];
			result.setListPrice(result.getListPrice().add(qty.multiply(list)));
			result.setStdCost(result.getStdCost().add(qty.multiply(std)));
			result.setAvgCost(result.getAvgCost().add(qty.multiply(avg)));
			// Example: standard 5, average 7 and qty 2 add 10 to the lowest cost and 14 to the
			// highest.
			result.setLowestCost(result.getLowestCost().add(qty.multiply(std.min(avg))));
			result.setHighestCost(result.getHighestCost().add(qty.multiply(std.max(avg))));
		}
		result.setNumOfMissingItems(missing);
		return result;
	}

	/**
	 * The part of the order's prepayment already paid (prepayment less what is still due), zero
	 * when none.
	 */
	public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws DBAccessException {
		String hql = "select so.arPrepay, so.arPrepayDue from SalesOrder so where so.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		Object[] row = (Object[]) queryObject(hql, map);
		if (row == null || row[0] == null)
			return BigDecimal.ZERO;
		// Example: a prepayment of 500 with 120 still due gives 380 paid. A null due amount counts
		// as zero.
		return ((BigDecimal) row[0]).subtract(row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
	}

	// ------------------------------------------------------------ sales order documents

	public void addSalesOrderDocument(SalesOrderDocument po) throws DBAccessException {
		add(po, po.getIi());
	}

	public void updateSalesOrderDocument(SalesOrderDocument po) throws DBAccessException {
		update(po);
	}

	public void deleteSalesOrderDocument(Long ii) throws DBAccessException {
		deletePO(SalesOrderDocument.class, ii);
	}

	public SalesOrderDocument getSalesOrderDocumentPOByID(Long ii) throws DBAccessException {
		return (SalesOrderDocument) findPoByPk(SalesOrderDocument.class, ii);
	}

	/**
	 * The documents of the order, in the order they were added.
	 */
	public List findSalesOrderDocumentBySONumber(String soNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SO", soNumber);
		// Ordered by ii.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from SalesOrderDocument sod where sod.soNumber = :SO order by sod.ii ", map));
	}

	/**
	 * The orders waiting for review ("NOT REVIEWED"), newest first.
	 */
	public List findCheckList(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "NOT REVIEWED");
		// SalesOrderCheckListResult must be a SalesOrderListResult so that findSalesOrderList can
		// fill in the names.
		return findSalesOrderList(" where so.status = :STATUS ", map, SalesOrderCheckListResult.class, firstIndex, maxLength);
	}

	public int getCheckListCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "NOT REVIEWED");
		return getCount("select count(*) from SalesOrder so where so.status = :STATUS ", map);
	}

	/**
	 * The shipper items that ship items of the sales order, newest shipper first.
	 */
	public List getSOShipperItemListResultsOfSalesOrder(String salesOrderNumber) throws DBAccessException {
		// Shippers are in descending number order, and items in ascending order within each
		// shipper.
		String hql = "select shi.pk.shipperNumber, shi.pk.shipperItemNumber, shi.partNumber, shi.partType, shi.description, "
			+ " shi.soQuantity, shi.quantityShip, shi.dateShipped, shi.invoiceNumber, shi.dateInvoiced, shi.status from ShipperItem shi "
			+ " where shi.salesOrder = :SO order by shi.pk.shipperNumber desc, shi.pk.shipperItemNumber ";
		HashMap map = new HashMap();
		map.put("SO", salesOrderNumber);
		List list = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			SOShipperItemListResult result = new SOShipperItemListResult();
			result.getShipperItemPk().setShipperNumber((String) row[0]);
			result.getShipperItemPk().setShipperItemNumber((String) row[1]);
			result.setPartNumber((String) row[2]);
			result.setPartType((String) row[3]);
			result.setPartDescription((String) row[4]);
			result.setSoQuantity((BigDecimal) row[5]);
			result.setQuantityShipped((BigDecimal) row[6]);
			result.setDateShipped((Date) row[7]);
			result.setInvoiceNumber((String) row[8]);
			result.setDateInvoiced((Date) row[9]);
			result.setStatus((String) row[10]);
			list.add(result);
		}
		return list;
	}

	/**
	 * Number of orders dated in each month of the year, January first; cancelled orders are left out.
	 */
	public int[] getSoCountPerMonth(int year) throws DBAccessException {
		int[] counts = new int[12];
		String hql = "select count(*) from SalesOrder so where so.salesOrderDate >= :FDATE and so.salesOrderDate < :TDATE "
			+ " and so.status not like 'CANCELLED%' ";
		Calendar calendar = Calendar.getInstance();
		// clear() starts the first month at midnight. Each month is the half-open range [first
		// day, first day of the next month). Month 0 runs from January 1 up to, but not including,
		// February 1, and December's end rolls into the next year.
		calendar.clear();
		calendar.set(year, Calendar.JANUARY, 1);
		for (int month = 0; month < 12; month++) {
			HashMap map = new HashMap();
			map.put("FDATE", calendar.getTime());
			calendar.add(Calendar.MONTH, 1);
			map.put("TDATE", calendar.getTime());
			counts[month] = getCount(hql, map);
		}
		return counts;
	}

	/**
	 * The sales order items of the part that have quantity packed on open proforma invoices
	 * (in SIP), one row an item.
	 */
	public List getTotalSOInSipDetail(BB2Part part) throws DBAccessException {
		// Only boxes with a positive quantity on OPEN proforma invoices count. Their quantities
		// are summed per item, and partFrom must match exactly.
		String hql = "select soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, soi.quantityOrdered, soi.quantityShipped, "
			+ " soi.deliveryDate, so.customerId, sum(pfbox.quantity) "
			+ " from PackingBoxItem pfbox, ProformaInvoice pfar, SalesOrderItem soi, SalesOrder so "
			+ " where pfbox.pk.pfInvoiceNumber = pfar.pfInvoiceNumber and pfar.status = :STATUS and pfbox.quantity > 0 "
			+ " and pfbox.pk.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and pfbox.pk.salesOrderItemNumber = soi.pk.salesOrderItemNumber "
			+ " and so.salesOrderNumber = soi.pk.salesOrderNumber "
			+ " and soi.partNumber = :PARTNUMBER and soi.partType = :PARTTYPE and soi.partFrom = :PARTFROM "
			+ " group by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, soi.quantityOrdered, soi.quantityShipped, "
			+ " soi.deliveryDate, so.customerId "
			+ " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		map.put("PARTFROM", part.getPartFrom());
		List list = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			BB2PartInSipOfSoItemResult result = new BB2PartInSipOfSoItemResult();
			result.setPk(new SalesOrderItemPK((String) row[0], (String) row[1]));
			result.setQtyOrdered((BigDecimal) row[2]);
			result.setQtyShipped((BigDecimal) row[3]);
			result.setDeliveryDate((Date) row[4]);
			result.setCustomerId((String) row[5]);
			result.setQtyInSip(row[6] == null ? BigDecimal.ZERO : (BigDecimal) row[6]);
			list.add(result);
		}
		return list;
	}

	/**
	 * Open or closed orders of the customer in the currency, dated in the range, that have an item
	 * not yet invoiced.
	 */
	public List findSalesOrderItemsWithoutInvoice(String customerId, String currency, Date from, Date to, int firstIndex, int maxLength)
			throws DBAccessException {
		// The order must be OPEN or CLOSED, bound as an array. The item test is an exact <>
		// CANCELLED, plus an invoice number that is null or empty. The result is order VOs, not
		// items.
		String hql = "from SalesOrder so where so.customerId = :CUSTOMERID and so.currency = :CURRENCY "
			+ " and so.status in (:STATUS) "
			+ " and exists (select soi.pk.salesOrderItemNumber from SalesOrderItem soi "
			+ " where soi.pk.salesOrderNumber = so.salesOrderNumber and soi.status <> :CANCELLED "
			+ " and (soi.arInvoiceNumber is null or soi.arInvoiceNumber = '')) ";
		HashMap map = new HashMap();
		map.put("CUSTOMERID", customerId);
		map.put("CURRENCY", currency);
		map.put("STATUS", new String[] { "OPEN", "CLOSED" });
		map.put("CANCELLED", "CANCELLED");
		if (from != null) {
			hql += " and so.salesOrderDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and so.salesOrderDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}
		hql += " order by so.salesOrderNumber ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}
}
