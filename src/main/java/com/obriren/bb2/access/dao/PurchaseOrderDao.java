/*
 * Stores and loads purchase orders, their items, documents, boilerplates, approvers and PO
 * messages through the base DAO, and builds the purchasing lists, counts, totals and reports. Most
 * searches come from private helpers that return an HQL fragment and put its named parameters into
 * the caller's HashMap. Each public list method has a count twin that passes the same fragment, so
 * paging totals match the rows. Item money is worked out in countAccount, first per item and then
 * summed into the order; the info-center figures convert item value to the base currency through
 * baseAmount. Number generators scan the numbers in use for the highest counter and pad one more
 * than it.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.POStatisticsResult;
import com.obriren.bb2.common.PartDueAddressListResult;
import com.obriren.bb2.common.TotalAmountInPOByRefDoc;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.access.po.PoMessage;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderApproval;
import com.obriren.bb2.access.po.PurchaseOrderBoilerplate;
import com.obriren.bb2.access.po.PurchaseOrderDocument;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PurchaseOrderContractResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderDemandForReceiverResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.POItemByRefDoc1ListResult;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderOnTimeItemResult;
import com.obriren.bb2.common.PurchaseOrderOnTimeResult;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.VendorTotalAmountInPO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO for purchase orders ("P..." for parts, "MP..." for tool room purchases), their items,
 * documents and the purchase order approvers (PurchaseOrderApproval). Order and item status is
 * NOT APPROVED, APPROVED, OPEN, CLOSED or CANCELLED. Money in the base currency is the order's
 * amount divided by its exchange rate.
 */
public class PurchaseOrderDao extends BaseDao {

	/**
	 * Divisor that turns a discount percent into a fraction in baseAmount.
	 */
	private static final BigDecimal HUNDRED = new BigDecimal(100);

	public PurchaseOrderDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ purchase orders

	public PurchaseOrderVO addPurchaseOrder(PurchaseOrderVO vo) throws DBAccessException {
		// Saves through addPurchaseOrderPo, which may fill in today's date, then converts back, so
		// the returned value carries the date that was stored.
		PurchaseOrder po = (PurchaseOrder) PVFactory.getInstance().getPO(vo);
		addPurchaseOrderPo(po);
		return (PurchaseOrderVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * A new order without a date is dated today.
	 */
	public void addPurchaseOrderPo(PurchaseOrder po) throws DBAccessException {
		if (po.getPoDate() == null)
			po.setPoDate(new Date());
		// The order number is the key handed to the base add.
		add(po, po.getPurchaseOrderNumber());
	}

	public void updatePurchaseOrder(PurchaseOrderVO vo) throws DBAccessException {
		// the order the executer loaded (with its items) takes the new values
		PurchaseOrder po = (PurchaseOrder) findPoByPk(PurchaseOrder.class, vo.getPurchaseOrderNumber());
		// When no stored order exists, a new persistent object built from the value object is
		// updated instead.
		if (po == null) {
			po = (PurchaseOrder) PVFactory.getInstance().getPO(vo);
		} else {
			// Writes the value object's fields onto the instance already loaded, so the update
			// goes through the object the session holds.
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void updatePurchaseOrder(PurchaseOrder po) throws DBAccessException {
		update(po);
	}

	public void updatePurchaseOrderItem(PurchaseOrderItem po) throws DBAccessException {
		update(po);
	}

	/**
	 * The order, whose items the update's checks have loaded, leaves the session first with its
	 * items (the cascade takes them along), so that the same items can be saved again in the same call.
	 */
	public void deletePurchaseOrderItems(String poNumber) throws DBAccessException {
		evict(PurchaseOrder.class, poNumber);
		// The bulk HQL delete removes every item of the order in one statement, without loading
		// the items.
		String hql = "delete from PurchaseOrderItem where pk.purchaseOrderNumber = :PO ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		delete(hql, map);
	}

	public void deletePurchaseOrderItemManufacturers(String poNumber) throws DBAccessException {
		// Removes every item manufacturer row of the order in one bulk statement. Unlike
		// deletePurchaseOrderItems, it evicts nothing first.
		String hql = "delete from PurchaseOrderItemManufacturer where pk.purchaseOrderNumber = :PO ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		delete(hql, map);
	}

	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws DBAccessException {
		return (PurchaseOrderVO) findByPk(PurchaseOrder.class, poNumber);
	}

	public PurchaseOrder getPurchaseOrderPoByPoNumber(String poNumber) throws DBAccessException {
		return (PurchaseOrder) findPoByPk(PurchaseOrder.class, poNumber);
	}

	public PurchaseOrderItem getPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
		return (PurchaseOrderItem) findPoByPk(PurchaseOrderItem.class, pk);
	}

	public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK pk) throws DBAccessException {
		return (PurchaseOrderItemVO) findByPk(PurchaseOrderItem.class, pk);
	}

	public boolean isPurchaseOrderExistent(String poNumber) throws DBAccessException {
		// Counts the orders with this number; isExist turns the count into the answer.
		String hql = "select count(*) from PurchaseOrder po where po.purchaseOrderNumber = :PO ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return isExist(hql, map);
	}

	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK pk) throws DBAccessException {
		String hql = "select count(*) from PurchaseOrderItem poi "
			+ " where poi.pk.purchaseOrderNumber = :PO and poi.pk.purchaseOrderItemNumber = :PI ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		return isExist(hql, map);
	}

	public String getPurchaseOrderStatus(String poNumber) throws DBAccessException {
		// Each single-field getter below reads one column through getPurchaseOrderField and
		// returns null when the order does not exist.
		return (String) getPurchaseOrderField("status", poNumber);
	}

	public String getPurchaseOrderCurrency(String poNumber) throws DBAccessException {
		return (String) getPurchaseOrderField("currency", poNumber);
	}

	public String getPurchaseOrderVendorId(String poNumber) throws DBAccessException {
		return (String) getPurchaseOrderField("vendorId", poNumber);
	}

	public String getPurchaseOrderChangeOrder(String poNumber) throws DBAccessException {
		return (String) getPurchaseOrderField("changeOrder", poNumber);
	}

	/**
	 * How many times the order was changed, -1 when it does not exist.
	 */
	public int getPurchaseOrderLastChangeTimes(String poNumber) throws DBAccessException {
		Object times = getPurchaseOrderField("lastChangeTimes", poNumber);
		// A stored null count also gives -1, the same as a missing order.
		return times == null ? -1 : ((Number) times).intValue();
	}

	public BigDecimal getPoGrandTotal(String poNumber) throws DBAccessException {
		// Reads the grantTotal property, the grand total that countAccount writes as net + tax +
		// freight.
		return (BigDecimal) getPurchaseOrderField("grantTotal", poNumber);
	}

	/**
	 * The prepayment already booked to the general ledger for the order, zero when none.
	 */
	public BigDecimal getPurchaseOrderApPrepayGl(String poNumber) throws DBAccessException {
		BigDecimal value = (BigDecimal) getPurchaseOrderField("apPrepayGl", poNumber);
		// A stored null also reads as zero, so the result can be added to directly.
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The prepayment already applied to payables of the order, zero when none.
	 */
	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws DBAccessException {
		BigDecimal value = (BigDecimal) getPurchaseOrderField("apPrepayApply", poNumber);
		return value == null ? BigDecimal.ZERO : value;
	}

	// property is one of the fixed names above, never caller input
	private Object getPurchaseOrderField(String property, String poNumber) throws DBAccessException {
		// A one-column projection; the type of the value returned depends on the mapped property.
		String hql = "select po." + property + " from PurchaseOrder po where po.purchaseOrderNumber = :PO ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return queryObject(hql, map);
	}

	public String getPurchaseOrderItemStatus(PurchaseOrderItemPK pk) throws DBAccessException {
		String hql = "select poi.status from PurchaseOrderItem poi "
			+ " where poi.pk.purchaseOrderNumber = :PO and poi.pk.purchaseOrderItemNumber = :PI ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		return (String) queryObject(hql, map);
	}

	/**
	 * The part of the item, null when the item does not exist.
	 */
	public BB2Part getPoItemPart(PurchaseOrderItemPK pk) throws DBAccessException {
		String hql = "select poi.partNumber, poi.partType, poi.partFrom from PurchaseOrderItem poi "
			+ " where poi.pk.purchaseOrderNumber = :PO and poi.pk.purchaseOrderItemNumber = :PI ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		// A three-column select comes back as one Object[] holding number, type and source, in the
		// select's order.
		Object[] row = (Object[]) queryObject(hql, map);
		if (row == null)
			return null;
		return new BB2Part((String) row[0], (String) row[1], (String) row[2]);
	}

	/**
	 * The quantity received on the item, zero when the item does not exist.
	 */
	public BigDecimal getPoRecQty(PurchaseOrderItemPK pk) throws DBAccessException {
		String hql = "select poi.quantityReceived from PurchaseOrderItem poi "
			+ " where poi.pk.purchaseOrderNumber = :PO and poi.pk.purchaseOrderItemNumber = :PI ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		BigDecimal qty = (BigDecimal) queryObject(hql, map);
		// A stored null quantity also reads as zero.
		return qty == null ? BigDecimal.ZERO : qty;
	}

	/**
	 * The stored items of the order as value objects, by item number.
	 */
	public List getPurchaseOrderItemPartOnDemand(String poNumber) throws DBAccessException {
		String hql = "from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PO "
			+ " order by poi.pk.purchaseOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		// The persistent items are converted to value objects in item-number order.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The items of the order (for choosing what to return to the vendor), by item number.
	 */
	public List findPurchaseOrderItem(String poNumber) throws DBAccessException {
		// Both names return the same list.
		return getPurchaseOrderItemPartOnDemand(poNumber);
	}

	public List getPurchaseOrderItemManufacturers(PurchaseOrderItemPK pk) throws DBAccessException {
		String hql = "from PurchaseOrderItemManufacturer m "
			+ " where m.pk.purchaseOrderNumber = :PO and m.pk.purchaseOrderItemNumber = :PI "
			+ " order by m.pk.itemNumber ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		// Returns the persistent manufacturer rows as loaded, ordered by manufacturer item number,
		// with no conversion to value objects.
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The most recent purchase (by order date) of the part that is not cancelled or waiting for
	 * approval, from the vendor when vendorId is given; null when there is none.
	 */
	public PurchaseOrderItem getLastPurchaseOrderByPart(BB2Part part, String vendorId) throws DBAccessException {
		// The status tests are LIKE prefixes, so any status that begins with CANCELLED or NOT
		// APPROVED is also left out.
		String hql = "select poi from PurchaseOrder po, PurchaseOrderItem poi "
			+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
			+ " and poi.partNumber = :PN and poi.partType = :PA and poi.partFrom = :PF "
			+ " and poi.status not like 'CANCELLED%' and poi.status not like 'NOT APPROVED%' ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		// A blank vendor id adds no vendor filter; a given id is bound as it is, untrimmed.
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and po.vendorId = :VENDORID ";
			map.put("VENDORID", vendorId);
		}
		// Newest order date first, with the higher order number winning ties, so the first row is
		// the latest purchase.
		hql += " order by po.poDate desc, po.purchaseOrderNumber desc ";
		return (PurchaseOrderItem) getPo(hql, map);
	}

	/**
	 * For each item of the order, the sales order items and work order items it was bought for
	 * (its reference documents two): order, item, part and the quantity still wanted. A sales
	 * order item wants what is linked, at most what it still has to ship.
	 */
	public Map getOrderDemandForReceiverResult(String poNumber) throws DBAccessException {
		// Each row pairs one reference document of this order's item (the target order, the target
		// item and the linked quantity) with that purchase order item's part and unit. rd.ii keeps
		// the links of one item in the order they were stored.
		String hql = "select rd.fitemNumber, rd.torderNumber, rd.titemNumber, rd.qty, "
			+ " poi.partNumber, poi.partType, poi.partFrom, poi.unit "
			+ " from Refdoc rd, PurchaseOrderItem poi "
			+ " where rd.forderNumber = poi.pk.purchaseOrderNumber "
			+ " and rd.fitemNumber = poi.pk.purchaseOrderItemNumber "
			+ " and rd.forderNumber = :PO "
			+ " order by rd.fitemNumber, rd.ii ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		List list = queryWithOutOrderBy(hql, map);
		Map result = new HashMap();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			// Target order numbers are trimmed and upper-cased before the prefix tests, and the
			// result rows carry them in that form.
			String toOrder = row[1] == null ? "" : ((String) row[1]).trim().toUpperCase();
			String toItem = row[2] == null ? "" : ((String) row[2]).trim();
			BigDecimal demand = row[3] == null ? BigDecimal.ZERO : (BigDecimal) row[3];
			// A target that starts with S but not SH is read as a sales order item. For example,
			// "SO1001" is capped below, while "SH20" falls to the next test and, not starting with
			// W, is skipped.
			if (toOrder.startsWith("S") && !toOrder.startsWith("SH")) {
				String soHql = "select soi.quantityOrdered - soi.quantityShipped from SalesOrderItem soi "
					+ " where soi.pk.salesOrderNumber = :SO and soi.pk.salesOrderItemNumber = :SI "
					+ " and soi.status = :STATUS ";
				HashMap soMap = new HashMap();
				soMap.put("SO", toOrder);
				soMap.put("SI", toItem);
				soMap.put("STATUS", "OPEN");
				// The open quantity of the sales order item is read only while that item's status
				// is OPEN; with no such row the link is skipped. Example: link 10, ordered 8,
				// shipped 5 gives open 3, so the demand is 3.
				BigDecimal open = (BigDecimal) queryObject(soHql, soMap);
				if (open == null)
					continue;
				if (open.compareTo(demand) < 0)
					demand = open;
			} else if (!toOrder.startsWith("W")) {
				continue;
			}
			// A zero or negative demand adds no row. This includes a null link quantity, which was
			// read as zero.
			if (demand.signum() <= 0)
				continue;
			OrderDemandForReceiverResult item = new OrderDemandForReceiverResult();
			item.setOrderNumber(toOrder);
			item.setItemNumber(toItem);
			item.setPartNumber((String) row[4]);
			item.setPartType((String) row[5]);
			item.setPartFrom((String) row[6]);
			item.setUnit((String) row[7]);
			item.setDemand(demand);
			// Rows are grouped in one list per purchase order item, in the query's order. Items
			// without a link that qualifies get no entry in the map.
			PurchaseOrderItemPK key = new PurchaseOrderItemPK(poNumber, (String) row[0]);
			List demands = (List) result.get(key);
			if (demands == null) {
				demands = new ArrayList();
				result.put(key, demands);
			}
			demands.add(item);
		}
		return result;
	}

	/**
	 * Every item whose second reference document equals the value is set to the empty string.
	 */
	public void clearPurchaseOrderItemReferenceDocTwo(String referenceDoc) throws DBAccessException {
		// A bulk update across every order's items: it matches by the stored value, not by a given
		// order.
		String hql = "update PurchaseOrderItem set referenceDoc2 = '' where referenceDoc2 = :REFDOC ";
		HashMap map = new HashMap();
		map.put("REFDOC", referenceDoc);
		updateByHql(hql, map);
	}

	/**
	 * Closes the order when every item is closed or cancelled (and not all are cancelled).
	 */
	public void closePurchaseOrderStatusIfAllowed(String poNumber) throws DBAccessException {
		// First check: any item that is neither closed nor cancelled leaves the order unchanged.
		String hql = "select count(*) from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PO "
			+ " and poi.status not like 'CLOSED%' and poi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		if (isExist(hql, map))
			return;
		// Second check: at least one item must be closed. An order whose items are all cancelled,
		// or that has no items at all, is therefore not closed.
		String closedHql = "select count(*) from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PO "
			+ " and poi.status like 'CLOSED%' ";
		if (!isExist(closedHql, map))
			return;
		// Sets only the status column, by bulk HQL update.
		String updateHql = "update PurchaseOrder set status = :STATUS where purchaseOrderNumber = :PO ";
		HashMap updateMap = new HashMap();
		updateMap.put("STATUS", "CLOSED");
		updateMap.put("PO", poNumber);
		updateByHql(updateHql, updateMap);
	}

	/**
	 * True when a purchase order that is neither closed nor cancelled names the address as vendor,
	 * bill-to or ship-to.
	 */
	public boolean isAddressIdUsedInPO(String addressId) throws DBAccessException {
		// The same trimmed id is bound three times, once per column, so addressId must not be
		// null. Orders whose status starts with CLOSED or CANCELLED do not count.
		String hql = "select count(*) from PurchaseOrder po where (po.vendorId = :VENDORID "
			+ " or po.billToId = :BILLTOID "
			+ " or po.shipToId = :SHIPTOID) "
			+ " and po.status not like 'CLOSED%' and po.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("VENDORID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		return isExist(hql, map);
	}

	/**
	 * True when a purchase order item that is neither closed nor cancelled buys the part.
	 */
	public boolean isPOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// Matches part number, type and source exactly; items whose status starts with CLOSED or
		// CANCELLED do not count.
		String hql = "select count(*) from PurchaseOrderItem poi where poi.partNumber = :PN and poi.partType = :PA "
			+ " and poi.partFrom = :PARTFROM "
			+ " and poi.status not like 'CLOSED%' and poi.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ numbers

	/**
	 * Builds a LIKE pattern with one '_' per remaining digit, so only numbers of exactly that
	 * length match; the highest such number comes first.
	 */
	public String getMaxPoNumber(String poPrefix, String yearCode, int digits) throws DBAccessException {
		// Example: prefix "P", yearCode "X" and 5 digits give "PX____", which matches "PX0042" but
		// not "PX00420". When digits is no greater than the year code's length, no '_' is added
		// and only prefix plus year code itself matches.
		String queryMaxNumber = poPrefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			queryMaxNumber += "_";
		}
		String hql = "select purchaseOrderNumber from PurchaseOrder where purchaseOrderNumber like :PO_PREFIX "
			+ " order by purchaseOrderNumber desc ";
		HashMap map = new HashMap();
		map.put("PO_PREFIX", queryMaxNumber);
		// With the descending order, the value read is the highest match.
		return (String) queryObject(hql, map);
	}

	/**
	 * The next free order number: "MP" and the two-digit year for tool room orders (MP260001, as
	 * the MPO search panes start from), "P" otherwise, followed by one more than the highest
	 * counter in use, at least four digits wide after the year (six after "P").
	 */
	public String getNextPurchaseOrderNumber(boolean isToolOrder) throws DBAccessException {
		// Tool orders use "MP" plus the last two digits of the current year, so their counter
		// starts again under each new year's prefix. Part orders share a single "P" counter.
		String prefix = isToolOrder ? "MP" + Integer.toString(Calendar.getInstance().get(Calendar.YEAR)).substring(2) : "P";
		String hql = "select po.purchaseOrderNumber from PurchaseOrder po where po.purchaseOrderNumber like :PREFIX ";
		HashMap map = new HashMap();
		// The LIKE pattern picks up every number with the prefix, including ones whose remainder
		// is not a counter; the digit test below drops those.
		map.put("PREFIX", prefix + "%");
		List list = queryWithOutOrderBy(hql, map);
		BigInteger max = BigInteger.ZERO;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String number = (String) it.next();
			if (number == null)
				continue;
			// The counter is the text after the prefix, taken after trimming and upper-casing.
			// Numbers whose remainder is empty or not all digits, such as "PO12", are skipped.
			String digits = number.trim().toUpperCase().substring(prefix.length());
			if (digits.length() == 0 || !digits.matches("[0-9]+"))
				continue;
			// BigInteger holds counters of any length. Example: P000123 and P000130 give a maximum
			// of 130, so the next counter is 131.
			BigInteger value = new BigInteger(digits);
			if (value.compareTo(max) > 0)
				max = value;
		}
		String next = max.add(BigInteger.ONE).toString();
		// Pads to 4 digits for tool orders and 6 otherwise; longer counters keep their length, so
		// 1000000 stays seven digits. 131 becomes "P000131".
		while (next.length() < (isToolOrder ? 4 : 6)) {
			next = "0" + next;
		}
		return prefix + next;
	}

	/**
	 * One more than the highest numeric item number of the order, three digits wide.
	 */
	public String getNextPurchaseOrderItemNumber(PurchaseOrderVO vo) throws DBAccessException {
		// Only the items held in the value object count, not the stored ones. A new item must be
		// added to vo before the next call, or the same number comes back.
		int max = 0;
		if (vo.getPurchaseOrderItem() != null) {
			Iterator it = vo.getPurchaseOrderItem().iterator();
			while (it.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
				if (item == null || item.getPk() == null || item.getPk().getPurchaseOrderItemNumber() == null)
					continue;
				String number = item.getPk().getPurchaseOrderItemNumber().trim();
				// Up to nine digits fits in an int, so parseInt cannot overflow; numbers such as
				// "A5" are ignored. Example: 001, 002 and 010 give a maximum of 10, so the next
				// number is "011".
				if (number.matches("[0-9]{1,9}") && Integer.parseInt(number) > max)
					max = Integer.parseInt(number);
			}
		}
		// With no numeric item number the first one is "001".
		String next = String.valueOf(max + 1);
		while (next.length() < 3) {
			next = "0" + next;
		}
		return next;
	}

	// ------------------------------------------------------------ building orders and items

	/**
	 * Sets the vendor and fills only the blank currency, language, ship-via, terms, carrier and
	 * incoterm from the vendor's address; a vendor without currency gives the company's local
	 * currency. Nothing changes when the vendor is not found.
	 */
	public PurchaseOrderVO setVendorInfo(PurchaseOrderVO vo, String vendorId) throws DBAccessException {
		// Looks the vendor up through AddressDao. When no vendor is found, vo comes back
		// untouched, vendor id included.
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			vo.setVendorId(vendorId);
			if (isBlank(vo.getCurrency())) {
				// A blank vendor currency falls back to the company's local currency from
				// CompanySettingsDao; this applies only while the order's own currency is blank.
				vo.setCurrency(isBlank(vendor.getCurrency()) ? new CompanySettingsDao(getBB2Account()).getLocalCurrency() : vendor.getCurrency());
			}
			// Each field is copied only when the order's value is blank, so values already entered
			// stay.
			if (isBlank(vo.getLanguage())) vo.setLanguage(vendor.getLanguage());
			if (isBlank(vo.getShipVia())) vo.setShipVia(vendor.getVendorShipVia());
			if (isBlank(vo.getTerms())) vo.setTerms(vendor.getVendorTerms());
			if (isBlank(vo.getCarrier())) vo.setCarrier(vendor.getVendorCarrier());
			if (isBlank(vo.getCarrierAccount())) vo.setCarrierAccount(vendor.getVendorCarrierAccount());
			if (isBlank(vo.getIncoterm())) vo.setIncoterm(vendor.getVendorIncoterm());
			if (isBlank(vo.getIncotermPlacePort())) vo.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());
		}
		return vo;
	}

	/**
	 * Persistent-object twin of the value-object version.
	 */
	public PurchaseOrder setVendorInfo(PurchaseOrder po, String vendorId) throws DBAccessException {
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			po.setVendorId(vendorId);
			if (isBlank(po.getCurrency())) {
				po.setCurrency(isBlank(vendor.getCurrency()) ? new CompanySettingsDao(getBB2Account()).getLocalCurrency() : vendor.getCurrency());
			}
			if (isBlank(po.getLanguage())) po.setLanguage(vendor.getLanguage());
			if (isBlank(po.getShipVia())) po.setShipVia(vendor.getVendorShipVia());
			if (isBlank(po.getTerms())) po.setTerms(vendor.getVendorTerms());
			if (isBlank(po.getCarrier())) po.setCarrier(vendor.getVendorCarrier());
			if (isBlank(po.getCarrierAccount())) po.setCarrierAccount(vendor.getVendorCarrierAccount());
			if (isBlank(po.getIncoterm())) po.setIncoterm(vendor.getVendorIncoterm());
			if (isBlank(po.getIncotermPlacePort())) po.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());
		}
		return po;
	}

	private boolean isBlank(String value) {
		// Null or whitespace-only counts as blank.
		return value == null || value.trim().equals("");
	}

	/**
	 * Part number, type and source are always overwritten; the description (in the order's
	 * language) only when blank.
	 */
	public PurchaseOrderItemVO setBB2PartInfo(PurchaseOrderItemVO vo, BB2Part part, String language) throws DBAccessException {
		// A null language is passed as the empty string. The description is looked up even when
		// the item already has one.
		String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(part, language == null ? "" : language);
		vo.setPartNumber(part.getPartPk().getPartNumber());
		vo.setPartType(part.getPartPk().getPartType());
		vo.setPartFrom(part.getPartFrom());
		if (isBlank(vo.getDescription())) vo.setDescription(desc);
		return vo;
	}

	/**
	 * A new NOT APPROVED item of the order for an inventory part, priced at the part's last
	 * purchase cost (its average cost when it was never bought), with its description, units and
	 * drawing; an empty item number takes the order's next one.
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(PurchaseOrderVO vo, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		// A blank item number takes the next one from the items already in vo.
		String number = isBlank(itemNumber) ? getNextPurchaseOrderItemNumber(vo) : itemNumber;
		PurchaseOrderItemVO item = initPurchaseOrderItem(vo.getPurchaseOrderNumber(), number, partPk, qty, vo.getLanguage());
		// The order's required date replaces the today's date set by initPurchaseOrderItem, in
		// both the required and the arrive date.
		if (vo.getDateRequired() != null) {
			item.setDateRequired(vo.getDateRequired());
			item.setArriveDate(vo.getDateRequired());
		}
		return item;
	}

	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		// Reads the stored order's language. The item number is used as given, even when blank.
		return initPurchaseOrderItem(poNumber, itemNumber, partPk, qty, (String) getPurchaseOrderField("language", poNumber));
	}

	private PurchaseOrderItemVO initPurchaseOrderItem(String poNumber, String itemNumber, PartPK partPk, BigDecimal qty, String language) throws DBAccessException {
		PurchaseOrderItemVO item = new PurchaseOrderItemVO();
		item.setPk(new PurchaseOrderItemPK(poNumber, itemNumber));
		// Items built here always take their part from INVENTORY.
		setBB2PartInfo(item, new BB2Part(partPk, "INVENTORY"), language);
		// A null quantity becomes zero, so the purchase-unit division and countAccount have a
		// value to work with.
		item.setQuantityOrdered(qty == null ? BigDecimal.ZERO : qty);
		item.setStatus("NOT APPROVED");
		item.setDateRequired(new Date());
		// no delay days yet: it arrives when it is required (the item editor keeps the two apart by the delay)
		item.setArriveDate(item.getDateRequired());

		// Part master columns, in order: revision, drawing, stock unit, purchase unit, purchase
		// unit rate, model number. A missing part leaves these fields unset.
		String hql = "select ps.revision, ps.drawing, ps.partUnit, ps.partPoUnit, ps.partPoUnitRate, ps.modelNumber "
			+ " from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		Object[] part = (Object[]) queryObject(hql, map);
		if (part != null) {
			item.setRevision((String) part[0]);
			item.setDwg((String) part[1]);
			item.setUnit((String) part[2]);
			// A blank purchase unit falls back to the stock unit.
			item.setPoUnit(isBlank((String) part[3]) ? (String) part[2] : (String) part[3]);
			// A null or non-positive rate becomes 1, which keeps the division defined. Example: 24
			// ordered at rate 12 gives 2.0000 purchase units.
			BigDecimal rate = part[4] == null || ((BigDecimal) part[4]).signum() <= 0 ? BigDecimal.ONE : (BigDecimal) part[4];
			item.setPoUnitRate(rate);
			item.setPoUnitQty(item.getQuantityOrdered().divide(rate, 4, BigDecimal.ROUND_HALF_UP));
			item.setModelNumber((String) part[5]);
		}
		// The cost comes from the inventory record; with no record, the cost per unit is not set
		// here.
		PartInventory inventory = (PartInventory) findPoByPk(PartInventory.class, partPk);
		if (inventory != null) {
			BigDecimal cost = inventory.getLastPurchaseCost();
			// A zero or null last purchase cost falls back to the average cost, and a null average
			// becomes zero.
			if (cost == null || cost.signum() == 0)
				cost = inventory.getAverageCost();
			item.setCostPerUnit(cost == null ? BigDecimal.ZERO : cost);
		}
		// countAccount fills in the item's money fields before the item is returned.
		return countAccount(item);
	}

	// ------------------------------------------------------------ totals

	/**
	 * Recomputes the money of one item from quantity, unit cost, discount percent and tax percent,
	 * each step rounded to 2 places HALF_UP: net = qty * cost - discount, tax on the net, total =
	 * net + tax, open = net - what was received.
	 */
	public PurchaseOrderItemVO countAccount(PurchaseOrderItemVO itemVo) throws DBAccessException {
		// A null item or key gives null, and the order-level versions skip such items.
		if (itemVo == null || itemVo.getPk() == null)
			return null;
		// Tax rate, discount, quantity and cost are read without null checks, so all four must be
		// set. movePointLeft(2) turns a percent into a fraction, so 5 becomes 0.05.
		BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
		// Example: qty 3, cost 12.50, discount 10, tax 5. Sub total 37.50, discount 3.75, net
		// 33.75, tax 1.6875 rounded to 1.69, total 35.44, and open 33.75 when nothing has been
		// received.
		BigDecimal itemSubTotal = itemVo.getQuantityOrdered().multiply(itemVo.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(itemVo.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apReceived = itemVo.getApReceived() == null ? BigDecimal.ZERO : itemVo.getApReceived();

		itemVo.setItemSubTotal(itemSubTotal);
		itemVo.setItemTotalDiscount(itemTotalDiscount);
		itemVo.setApNet(apNet);
		itemVo.setItemTotalTax(itemTotalTax);
		itemVo.setApTotal(apNet.add(itemTotalTax));
		itemVo.setApOpen(apNet.subtract(apReceived));
		// Unit cost with tax, kept to four places: 12.50 × 1.05 = 13.1250.
		itemVo.setCostPerUnitWithTax(itemVo.getCostPerUnit().multiply(BigDecimal.ONE.add(taxRate)).setScale(4, BigDecimal.ROUND_HALF_UP));
		return itemVo;
	}

	/**
	 * Same arithmetic as the value-object version.
	 */
	public PurchaseOrderItem countAccount(PurchaseOrderItem itemPo) throws DBAccessException {
		if (itemPo == null || itemPo.getPk() == null)
			return null;
		// Matches the value-object arithmetic step for step; a change to one version needs the
		// same change in the other.
		BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
		BigDecimal itemSubTotal = itemPo.getQuantityOrdered().multiply(itemPo.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(itemPo.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal apReceived = itemPo.getApReceived() == null ? BigDecimal.ZERO : itemPo.getApReceived();

		itemPo.setItemSubTotal(itemSubTotal);
		itemPo.setItemTotalDiscount(itemTotalDiscount);
		itemPo.setApNet(apNet);
		itemPo.setItemTotalTax(itemTotalTax);
		itemPo.setApTotal(apNet.add(itemTotalTax));
		itemPo.setApOpen(apNet.subtract(apReceived));
		itemPo.setCostPerUnitWithTax(itemPo.getCostPerUnit().multiply(BigDecimal.ONE.add(taxRate)).setScale(4, BigDecimal.ROUND_HALF_UP));
		return itemPo;
	}

	/**
	 * Persistent-object twin of the order total calculation.
	 */
	public PurchaseOrder countAccount(PurchaseOrder po) throws DBAccessException {
		if (po == null) return null;
		// An order whose item collection is null keeps its totals as they are.
		if (po.getPurchaseOrderItem() == null) return po;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal received = BigDecimal.ZERO;
		BigDecimal open = BigDecimal.ZERO;
		Iterator it = po.getPurchaseOrderItem().iterator();
		while (it.hasNext()) {
			// Each item is worked out again and updated in place before it is added to the sums.
			PurchaseOrderItem item = countAccount((PurchaseOrderItem) it.next());
			if (item == null) continue;
			apNet = apNet.add(item.getApNet());
			discount = discount.add(item.getItemTotalDiscount());
			tax = tax.add(item.getItemTotalTax());
			received = received.add(item.getApReceived() == null ? BigDecimal.ZERO : item.getApReceived());
			open = open.add(item.getApOpen());
		}
		BigDecimal freight = po.getTotalFreight() == null ? BigDecimal.ZERO : po.getTotalFreight();
		po.setApNet(apNet);
		// The sub total is set to the net after discounts, the same value as apNet.
		po.setSubTotal(apNet);
		po.setTotalDiscount(discount);
		po.setTotalTax(tax);
		po.setApReceived(received);
		po.setApOpen(open);
		// Grand total = net + tax + freight; net 33.75, tax 1.69 and freight 10 give 45.44.
		// Freight never enters apOpen.
		po.setGrantTotal(apNet.add(tax).add(freight));
		return po;
	}

	/**
	 * Recomputes every item, then sums them into the order; freight is added to the grand total
	 * only.
	 */
	public PurchaseOrderVO countAccount(PurchaseOrderVO vo) throws DBAccessException {
		if (vo == null) return null;
		if (vo.getPurchaseOrderItem() == null) return vo;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal received = BigDecimal.ZERO;
		BigDecimal open = BigDecimal.ZERO;
		Iterator it = vo.getPurchaseOrderItem().iterator();
		while (it.hasNext()) {
			// Items that are null or have no key are skipped; each of the others has its own money
			// fields rewritten before it is summed.
			PurchaseOrderItemVO item = countAccount((PurchaseOrderItemVO) it.next());
			if (item == null) continue;
			apNet = apNet.add(item.getApNet());
			discount = discount.add(item.getItemTotalDiscount());
			tax = tax.add(item.getItemTotalTax());
			received = received.add(item.getApReceived() == null ? BigDecimal.ZERO : item.getApReceived());
			open = open.add(item.getApOpen());
		}
		BigDecimal freight = vo.getTotalFreight() == null ? BigDecimal.ZERO : vo.getTotalFreight();
		vo.setApNet(apNet);
		vo.setSubTotal(apNet);
		vo.setTotalDiscount(discount);
		vo.setTotalTax(tax);
		vo.setApReceived(received);
		vo.setApOpen(open);
		// The grand total follows the same rule as the persistent version: net plus tax plus
		// freight.
		vo.setGrantTotal(apNet.add(tax).add(freight));
		return vo;
	}

	// ------------------------------------------------------------ lists

	private static final String LIST_RESULT_SELECT = "select po.purchaseOrderNumber as poNumber, "
		+ " po.status as poStatus, "
		+ " po.poDate as poDate, "
		+ " po.vendorId as vendorId, "
		+ " po.buyer as buyerName, "
		+ " po.changeOrder as changeOrder, "
		+ " po.projectName as project, "
		+ " po.requester as requester, "
		+ " po.relatedDoc as relatedDoc, "
		+ " po.purchaseOrderComments as comments "
		+ " from PurchaseOrder po ";

	/**
	 * Orders whose number starts with poNumber, with the vendor's name.
	 */
	public List findPurchaseOrderByPoNumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		// The select's aliases are the property names that the transformer fills on
		// PurchaseOrderListResult.
		String hql = LIST_RESULT_SELECT + " where po.purchaseOrderNumber like :PO order by po.purchaseOrderNumber ";
		HashMap map = new HashMap();
		map.put("PO", poNumber + "%");
		return setVendorNames(findByHqlTransformer(hql, map, PurchaseOrderListResult.class, firstIndex, maxLength));
	}

	/**
	 * The orders with the given numbers, with the vendor's name.
	 */
	public List getPurchaseOrderListResults(ArrayList<String> poNumbers) throws DBAccessException {
		// Returns early, so the query never runs with an empty IN list.
		if (poNumbers == null || poNumbers.isEmpty())
			return new ArrayList();
		String hql = LIST_RESULT_SELECT + " where po.purchaseOrderNumber in (:POS) order by po.purchaseOrderNumber ";
		HashMap map = new HashMap();
		// The numbers are bound as an array for the IN list.
		map.put("POS", poNumbers.toArray());
		return setVendorNames(findByHqlTransformer(hql, map, PurchaseOrderListResult.class));
	}

	/**
	 * Runs one name query per row. A missing address or a null vendor id gives an empty name, not
	 * null.
	 */
	private List setVendorNames(List list) throws DBAccessException {
		Iterator it = list.iterator();
		while (it.hasNext()) {
			PurchaseOrderListResult result = (PurchaseOrderListResult) it.next();
			String hql = "select ab.name from CustomerVendorAddress ab where ab.id = :ID ";
			HashMap map = new HashMap();
			map.put("ID", result.getVendorId() == null ? "" : result.getVendorId());
			String name = (String) queryObject(hql, map);
			result.setVendorName(name == null ? "" : name);
		}
		return list;
	}

	/**
	 * Items of the orders whose number starts with poPrefix, filtered by the given values (blank
	 * ones do not filter; text filters are prefixes), with the date of dateType ("PO DATE",
	 * "REQUIRED DATE", "ARRIVE DATE", "ORIGINAL DATE") in the range.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItems(String poPrefix, String status, String partNumberLike,
			String partType, String vendorId, String dateType, Date fromDate, Date toDate, String partClass, String shipTo,
			String project, String requester, String buyer, String currency, String relatedDoc, int firstIndex, int maxLength)
			throws DBAccessException {
		// The short form passes false for isHold, withoutCancelled and onlyOpen.
		return findPurchaseOrderItems(poPrefix, status, partNumberLike, partType, vendorId, dateType, fromDate, toDate,
			partClass, false, shipTo, project, requester, buyer, false, currency, relatedDoc, false, firstIndex, maxLength);
	}

	/**
	 * As above; isHold keeps only orders on hold, onlyOpen only open items with quantity still to
	 * receive, withoutCancelled leaves out cancelled items.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItems(String poPrefix, String status, String partNumberLike,
			String partType, String vendorId, String dateType, Date fromDate, Date toDate, String partClass, boolean isHold,
			String shipTo, String project, String requester, String buyer, boolean withoutCancelled, String currency,
			String relatedDoc, boolean onlyOpen, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.status, "
			+ " poi.partNumber, poi.partType, poi.description, poi.quantityOrdered, poi.quantityReceived "
			+ " from PurchaseOrder po, PurchaseOrderItem poi ";
		HashMap map = new HashMap();
		// A part class adds a join to PartInventory on part number and type, so items without an
		// inventory record drop out whenever a class is given.
		if (!isBlank(partClass)) {
			hql += ", PartInventory pt ";
		}
		hql += " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
		if (!isBlank(partClass)) {
			hql += " and pt.pk.partNumber = poi.partNumber and pt.pk.partType = poi.partType and pt.partClass = :PARTCLASS ";
			map.put("PARTCLASS", partClass);
		}
		if (!isBlank(poPrefix)) {
			hql += " and po.purchaseOrderNumber like :POPREFIX ";
			map.put("POPREFIX", poPrefix + "%");
		}
		// Status is trimmed and upper-cased for an exact match; "ALL" in any case gives no filter.
		if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		if (!isBlank(partNumberLike)) {
			hql += " and poi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		// The ALL test trims the part type, but the bound value is the type as given.
		if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poi.partType = :PA ";
			map.put("PA", partType);
		}
		if (!isBlank(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (!isBlank(shipTo)) {
			hql += " and po.shipToId like :SHIPTO ";
			map.put("SHIPTO", shipTo + "%");
		}
		if (!isBlank(project)) {
			hql += " and po.projectName like :PROJECT ";
			map.put("PROJECT", project + "%");
		}
		if (!isBlank(requester)) {
			hql += " and po.requester like :REQUESTER ";
			map.put("REQUESTER", requester + "%");
		}
		if (!isBlank(buyer)) {
			hql += " and po.buyer like :BUYER ";
			map.put("BUYER", buyer + "%");
		}
		if (!isBlank(currency)) {
			hql += " and po.currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}
		if (!isBlank(relatedDoc)) {
			hql += " and po.relatedDoc like :RELATEDDOC ";
			map.put("RELATEDDOC", relatedDoc + "%");
		}
		if (isHold) {
			hql += " and po.hold = :HOLD ";
			map.put("HOLD", Boolean.TRUE);
		}
		if (withoutCancelled) {
			hql += " and poi.status not like 'CANCELLED%' ";
		}
		if (onlyOpen) {
			// Open means status OPEN with the ordered quantity above the received one.
			hql += " and poi.status = :OPENSTATUS and poi.quantityOrdered > poi.quantityReceived ";
			map.put("OPENSTATUS", "OPEN");
		}
		// getItemDateProperty picks the date column. The from date is moved to the start of its
		// day and the to date to the end of its day, so both end days are included.
		String dateProperty = getItemDateProperty(dateType);
		if (fromDate != null) {
			hql += " and " + dateProperty + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateProperty + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql += " order by poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ";
		// Paged by firstIndex and maxLength, in order and item number order.
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PurchaseOrderItemListResult item = new PurchaseOrderItemListResult();
			item.setPoNumber((String) row[0]);
			item.setPoItemNumber((String) row[1]);
			item.setPoItemStatus((String) row[2]);
			item.setPartPk(new PartPK((String) row[3], (String) row[4]));
			item.setItemDescription((String) row[5]);
			item.setOrderQty((BigDecimal) row[6]);
			item.setReceivedQty((BigDecimal) row[7]);
			result.add(item);
		}
		return result;
	}

	// the date column a list is searched by; the order date unless another one is named
	private String getItemDateProperty(String dateType) {
		// Matching ignores case after trimming. "PO DATE", blank and any unknown name all give the
		// order date, and "DATE REQUIRED" is taken the same as "REQUIRED DATE".
		String type = dateType == null ? "" : dateType.trim().toUpperCase();
		if (type.equals("REQUIRED DATE") || type.equals("DATE REQUIRED"))
			return "poi.dateRequired";
		if (type.equals("ARRIVE DATE"))
			return "poi.arriveDate";
		if (type.equals("ORIGINAL DATE"))
			return "poi.original";
		if (type.equals("ACTUAL DATE"))
			return "poi.actual";
		return "po.poDate";
	}

	/**
	 * The purchase order total of each vendor over the last twelve months, keyed by the
	 * upper-cased vendor id.
	 */
	public Map findAddress12MonthPOMoney() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		Date dateTo = rightNow.getTime();
		// The window runs from this moment twelve months back up to now.
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom = rightNow.getTime();
		String hql = "select po.vendorId, sum(po.subTotal) from PurchaseOrder po "
			+ " where po.poDate between :FDATE and :TDATE "
			+ " and po.status not like 'CANCELLED%' "
			+ " group by po.vendorId ";
		HashMap map = new HashMap();
		map.put("FDATE", dateFrom);
		map.put("TDATE", dateTo);
		List list = queryWithOutOrderBy(hql, map);
		Map result = new HashMap();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			if (item[0] == null)
				continue;
			// Vendor ids are upper-cased as keys. Rows with a null id are skipped, and a null sum
			// becomes zero.
			result.put(((String) item[0]).toUpperCase(), item[1] == null ? BigDecimal.ZERO : (BigDecimal) item[1]);
		}
		return result;
	}

	// ------------------------------------------------------------ figures for the info center

	private BigDecimal sumItems(String hql, HashMap map) throws DBAccessException {
		// Each row holds quantity, unit cost, discount percent and exchange rate, in the order
		// baseAmount takes them.
		BigDecimal total = BigDecimal.ZERO;
		List list = queryWithOutOrderBy(hql, map);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			total = total.add(baseAmount((BigDecimal) items[0], (BigDecimal) items[1], (BigDecimal) items[2], (BigDecimal) items[3]));
		}
		return total;
	}

	// qty * cost * (1 - discount/100) / exchange
	private BigDecimal baseAmount(BigDecimal qty, BigDecimal cost, BigDecimal discount, BigDecimal exchange) {
		// A missing quantity or cost adds zero. A null discount is 0, and a null or non-positive
		// exchange rate is 1. Example: 10 × 5 with 20% off at exchange 1.25 gives 40 / 1.25 =
		// 32.0000.
		if (qty == null || cost == null)
			return BigDecimal.ZERO;
		BigDecimal disc = discount == null ? BigDecimal.ZERO : discount;
		BigDecimal rate = exchange == null || exchange.signum() <= 0 ? BigDecimal.ONE : exchange;
		// The discount fraction is kept to four places, so 12.5 becomes 0.1250.
		return qty.multiply(cost).multiply(BigDecimal.ONE.subtract(disc.divide(HUNDRED, 4, BigDecimal.ROUND_HALF_UP)))
			.divide(rate, 4, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Value of the items of the orders dated in the range, in the base currency.
	 */
	public BigDecimal getPurchaserAccount(Date from, Date to) throws DBAccessException {
		// Only cancelled items are left out; the order's own status is not checked.
		String hql = "select poi.quantityOrdered, poi.costPerUnit, poi.discount, po.exchange "
			+ " from PurchaseOrder po, PurchaseOrderItem poi "
			+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
			+ " and po.poDate between :FDATE and :TDATE "
			+ " and poi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return sumItems(hql, map);
	}

	/**
	 * Counts the orders dated in the range whose status does not start with CANCELLED.
	 */
	public int getPurchaserCount(Date from, Date to) throws DBAccessException {
		String hql = "select count(*) from PurchaseOrder po where po.poDate between :FDATE and :TDATE "
			+ " and po.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return getCount(hql, map);
	}

	/**
	 * Counts the items of orders dated in the range, excluding cancelled items.
	 */
	public int getPurchaserItemCount(Date from, Date to) throws DBAccessException {
		String hql = "select count(*) from PurchaseOrder po, PurchaseOrderItem poi "
			+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
			+ " and po.poDate between :FDATE and :TDATE "
			+ " and poi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return getCount(hql, map);
	}

	/**
	 * The quantity passed to baseAmount is ordered minus received, so only what remains to come is
	 * valued; STATUS must be bound.
	 */
	private static final String OPEN_ITEM_VALUE = "select poi.quantityOrdered - poi.quantityReceived, poi.costPerUnit, poi.discount, po.exchange "
		+ " from PurchaseOrder po, PurchaseOrderItem poi "
		+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
		+ " and poi.status = :STATUS and poi.quantityOrdered > poi.quantityReceived ";

	/**
	 * Value of what is still to receive on the open items, in the base currency.
	 */
	public BigDecimal getOpenPurchaseOrderAccount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return sumItems(OPEN_ITEM_VALUE, map);
	}

	/**
	 * Value still to receive on open items whose required date has passed.
	 */
	public BigDecimal getDuePurchaseOrderAccount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		// Today at the start of the day, so an item required today is not yet due.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return sumItems(OPEN_ITEM_VALUE + " and poi.dateRequired < :TODAY ", map);
	}

	/**
	 * Value still to receive on open items whose originally promised date has passed.
	 */
	public BigDecimal getOriginalDuePurchaseOrderAccount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		// poi.original holds the date first promised, which stays unchanged when the required date
		// moves.
		return sumItems(OPEN_ITEM_VALUE + " and poi.original < :TODAY ", map);
	}

	/**
	 * Number of open items whose required date has passed.
	 */
	public int getDuePurchaseOrderCount() throws DBAccessException {
		String hql = "select count(*) from PurchaseOrderItem poi "
			+ " where poi.status = :STATUS and poi.quantityOrdered > poi.quantityReceived "
			+ " and poi.dateRequired < :TODAY ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return getCount(hql, map);
	}

	/**
	 * Number of open items whose part is on hold.
	 */
	public int getPurchaseOrderWithPartOnHoldCount() throws DBAccessException {
		// A part counts as on hold when its hold field is not the empty string.
		String hql = "select count(*) from PurchaseOrderItem poi, Part ps "
			+ " where poi.partNumber = ps.pk.partNumber and poi.partType = ps.pk.partType "
			+ " and poi.status = :STATUS and poi.quantityOrdered > poi.quantityReceived "
			+ " and ps.hold != '' ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return getCount(hql, map);
	}

	// ------------------------------------------------------------ on-time receiving

	/**
	 * Items promised (original date) and items received on time (actual date no more than the
	 * company's overdue days from the original date, either way) for this month, last month, the
	 * fiscal year, the calendar year to date and the monthly average of the last twelve months.
	 */
	public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult() throws DBAccessException {
		int days = 0;
		// Overdue days come from company settings; a null setting means zero days of tolerance.
		Byte overdue = new CompanySettingsDao(getBB2Account()).getCompanySettings().getDaysOverdue();
		if (overdue != null)
			days = overdue.intValue();
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		PurchaseOrderOnTimeResult result = new PurchaseOrderOnTimeResult();

		// f holds, in order, due total, due item count, on-time total and on-time item count.
		BigDecimal[] f = getOnTimeFigures(BB2Util.getMonthStartDate(year, month), BB2Util.getMonthEndDate(year, month), days);
		result.setDuePOTotalofThisMonth(f[0]);
		result.setDuePOItemOfThisMonth(f[1]);
		result.setOntimeReceiverTotalOfThisMonth(f[2]);
		result.setOntimeReceiverItemsofThisMonth(f[3]);

		// January rolls back to December of the year before.
		int lastYear = month == Calendar.JANUARY ? year - 1 : year;
		int lastMonth = month == Calendar.JANUARY ? Calendar.DECEMBER : month - 1;
		f = getOnTimeFigures(BB2Util.getMonthStartDate(lastYear, lastMonth), BB2Util.getMonthEndDate(lastYear, lastMonth), days);
		result.setDuePOTotalofLastMonth(f[0]);
		result.setDuePOItemOfLastMonth(f[1]);
		result.setOntimeReceiverTotalOfLastMonth(f[2]);
		result.setOntimeReceiverItemsofLastMonth(f[3]);

		Date fyStart = BB2Util.getMonthStartDate(year, Calendar.JANUARY);
		Date fyEnd = BB2Util.getMonthEndDate(year, Calendar.DECEMBER);
		// When current fiscal year settings exist, their start and end dates replace the calendar
		// year.
		com.obriren.bb2.access.po.FiscalYearSettings fy = new AccountFiscalYearSettingsDao(getBB2Account()).getCurrentFiscalYearSettingsPo();
		if (fy != null) {
			fyStart = fy.getStartDate();
			fyEnd = fy.getEndDate();
		}
		f = getOnTimeFigures(fyStart, fyEnd, days);
		result.setDuePOTotalofFiscalYear(f[0]);
		result.setDuePOItemOfFiscalYear(f[1]);
		result.setOntimeReceiverTotalOfFiscalYear(f[2]);
		result.setOntimeReceiverItemsofFiscalYear(f[3]);

		// From the first of January up to the end of today.
		f = getOnTimeFigures(BB2Util.getMonthStartDate(year, Calendar.JANUARY), BB2Util.getDateWithMaxTime(new Date()), days);
		result.setDuePOTotalofYtd(f[0]);
		result.setDuePOItemOfYtd(f[1]);
		result.setOntimeReceiverTotalOfYtd(f[2]);
		result.setOntimeReceiverItemsofYtd(f[3]);

		BigDecimal twelve = new BigDecimal(12);
		// Covers the last 365 days up to the end of today, and every figure is divided by 12 to
		// two places; 1200 due gives 100.00 a month.
		f = getOnTimeFigures(BB2Util.getDateAfter(-365), BB2Util.getDateWithMaxTime(new Date()), days);
		result.setDuePOTotalof12MonthAvg(f[0].divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setDuePOItemOf12MonthAvg(f[1].divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setOntimeReceiverTotalOf12MonthAvg(f[2].divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		result.setOntimeReceiverItemsof12MonthAvg(f[3].divide(twelve, 2, BigDecimal.ROUND_HALF_UP));
		return result;
	}

	// {due total, due items, on-time total, on-time items} in the base currency
	private BigDecimal[] getOnTimeFigures(Date from, Date to, int days) throws DBAccessException {
		// Every item whose original date falls in the range counts as due, except cancelled ones,
		// whether or not anything has been received.
		String hql = "select poi.quantityOrdered, poi.costPerUnit, poi.discount, po.exchange, "
			+ " poi.original, poi.actual, poi.quantityReceived "
			+ " from PurchaseOrder po, PurchaseOrderItem poi "
			+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
			+ " and poi.original between :FDATE and :TDATE "
			+ " and poi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		List list = queryWithOutOrderBy(hql, map);
		BigDecimal dueTotal = BigDecimal.ZERO;
		BigDecimal onTimeTotal = BigDecimal.ZERO;
		int dueItems = 0;
		int onTimeItems = 0;
		// Milliseconds in a day; the long literal keeps days × dayMillis in long arithmetic.
		long dayMillis = 24L * 60 * 60 * 1000;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			BigDecimal qty = (BigDecimal) row[0];
			BigDecimal amount = baseAmount(qty, (BigDecimal) row[1], (BigDecimal) row[2], (BigDecimal) row[3]);
			Date original = (Date) row[4];
			Date actual = (Date) row[5];
			BigDecimal received = row[6] == null ? BigDecimal.ZERO : (BigDecimal) row[6];
			dueTotal = dueTotal.add(amount);
			dueItems++;
			// Only fully received items can be on time. Example: days 2, original at midnight of
			// day D: on time from D−2 00:00 up to D+3 00:00, so the whole of day D+2 counts.
			if (qty != null && received.compareTo(qty) >= 0 && actual != null && original != null
					&& actual.getTime() >= original.getTime() - days * dayMillis
					&& actual.getTime() <= original.getTime() + (days + 1) * dayMillis) {
				onTimeTotal = onTimeTotal.add(amount);
				onTimeItems++;
			}
		}
		return new BigDecimal[] { dueTotal, new BigDecimal(dueItems), onTimeTotal, new BigDecimal(onTimeItems) };
	}

	/**
	 * The on-time row of a period: an item counts as received on time when it is fully received
	 * between day1 days (zero or negative) and day2 days (zero or positive) around its original
	 * date.
	 */
	public PurchaseOrderOnTimeItemResult getPurchaseOrderOnTimeItemResult(Date from, Date to, int day1, int day2) throws DBAccessException {
		String hql = "select poi.quantityOrdered, poi.costPerUnit, poi.discount, po.exchange, "
			+ " poi.original, poi.actual, poi.quantityReceived "
			+ " from PurchaseOrder po, PurchaseOrderItem poi "
			+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
			+ " and poi.original between :FDATE and :TDATE "
			+ " and poi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("FDATE", from);
		map.put("TDATE", to);
		List list = queryWithOutOrderBy(hql, map);
		BigDecimal dueTotal = BigDecimal.ZERO;
		BigDecimal onTimeTotal = BigDecimal.ZERO;
		int dueItems = 0;
		int onTimeItems = 0;
		long lateDays = 0;
		long dayMillis = 24L * 60 * 60 * 1000;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			BigDecimal qty = (BigDecimal) row[0];
			BigDecimal amount = baseAmount(qty, (BigDecimal) row[1], (BigDecimal) row[2], (BigDecimal) row[3]);
			Date original = (Date) row[4];
			Date actual = (Date) row[5];
			BigDecimal received = row[6] == null ? BigDecimal.ZERO : (BigDecimal) row[6];
			dueTotal = dueTotal.add(amount);
			dueItems++;
			// day1 moves the start of the window and day2 + 1 days past the original ends it. With
			// day1 −1 and day2 0, the day before and the whole original day count.
			if (qty != null && received.compareTo(qty) >= 0 && actual != null && original != null
					&& actual.getTime() >= original.getTime() + day1 * dayMillis
					&& actual.getTime() <= original.getTime() + (day2 + 1) * dayMillis) {
				onTimeTotal = onTimeTotal.add(amount);
				onTimeItems++;
			} else if (original != null) {
				// days late of the items not received on time, counted to the receipt or to now
				long end = actual != null ? actual.getTime() : System.currentTimeMillis();
				// Whole days, rounded down. A receipt that comes early or on the same day adds
				// nothing.
				long late = (end - original.getTime()) / dayMillis;
				if (late > 0)
					lateDays += late;
			}
		}
		PurchaseOrderOnTimeItemResult result = new PurchaseOrderOnTimeItemResult();
		result.setPurTotal(dueTotal);
		result.setPurItemCount(dueItems);
		result.setRecTotalOnTime(onTimeTotal);
		result.setRecItemsOnTimeCount(onTimeItems);
		// The figures for items not on time are the due figures less the on-time ones. The same
		// count fills both the not-received and the not-shipped quantity.
		result.setNotRecTotalOnTime(dueTotal.subtract(onTimeTotal));
		result.setNotRecItemsOnTimeQty(new BigDecimal(dueItems - onTimeItems));
		result.setNotShippedOnTimeQty(new BigDecimal(dueItems - onTimeItems));
		result.setDays(new BigDecimal(lateDays));
		return result;
	}

	// ------------------------------------------------------------ documents

	public void addPurchaseOrderDocument(PurchaseOrderDocument po) throws DBAccessException {
		// The document is added with a null key argument.
		add(po, null);
	}

	public void updatePurchaseOrderDocument(PurchaseOrderDocument po) throws DBAccessException {
		update(po);
	}

	public void deletePurchaseOrderDocument(Long ii) throws DBAccessException {
		deletePO(PurchaseOrderDocument.class, ii);
	}

	public PurchaseOrderDocument getPurchaseOrderDocumentPOByID(Long ii) throws DBAccessException {
		return (PurchaseOrderDocument) findPoByPk(PurchaseOrderDocument.class, ii);
	}

	public List findPurchaseOrderDocumentByPONumber(String poNumber) throws DBAccessException {
		// Documents come back in ii order as value objects.
		String hql = "from PurchaseOrderDocument pod where pod.poNumber = :PO order by pod.ii ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	// ------------------------------------------------------------ purchase order approvers

	public PurchaseOrderApprovalVO addPurchaseOrderApproval(PurchaseOrderApprovalVO vo) throws DBAccessException {
		PurchaseOrderApproval po = (PurchaseOrderApproval) PVFactory.getInstance().getPO(vo);
		// The approver is stored under its employee id.
		po = (PurchaseOrderApproval) add(po, po.getEmployeeId());
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
	}

	public void updatePurchaseOrderApproval(PurchaseOrderApprovalVO vo) throws DBAccessException {
		PurchaseOrderApproval po = (PurchaseOrderApproval) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (PurchaseOrderApprovalVO) findByPk(PurchaseOrderApproval.class, employeeId);
	}

	/**
	 * The approver with the login user name.
	 */
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByBizBoxUserNumber(String userName) throws DBAccessException {
		// Matches on the approver's userName column.
		String hql = "from PurchaseOrderApproval poa where poa.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return (PurchaseOrderApprovalVO) getVo(hql, map);
	}

	/**
	 * True when an approver with the employee id or the login user name exists.
	 */
	public boolean isPurchaseOrderApprovalExistent(String employeeIdOrUserName) throws DBAccessException {
		String hql = "select count(*) from PurchaseOrderApproval poa "
			+ " where poa.employeeId = :ID or poa.userName = :ID ";
		HashMap map = new HashMap();
		map.put("ID", employeeIdOrUserName);
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ purchasing facade

	public void deletePurchaseOrder(PurchaseOrderVO vo) throws DBAccessException {
		// Deletes by order number only; nothing here removes the items separately.
		deletePO(PurchaseOrder.class, vo.getPurchaseOrderNumber());
	}

	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO vo) throws DBAccessException {
		PurchaseOrderItem po = (PurchaseOrderItem) PVFactory.getInstance().getPO(vo);
		po = (PurchaseOrderItem) add(po, po.getPk());
		return (PurchaseOrderItemVO) PVFactory.getInstance().getVO(po);
	}

	public void updatePurchaseOrderItem(PurchaseOrderItemVO vo) throws DBAccessException {
		PurchaseOrderItem po = (PurchaseOrderItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deletePurchaseOrderItem(PurchaseOrderItemVO vo) throws DBAccessException {
		deletePO(PurchaseOrderItem.class, vo.getPk());
	}

	/**
	 * The items of the order, in item number order.
	 */
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber) throws DBAccessException {
		String hql = "from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PO "
			+ " order by poi.pk.purchaseOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		return getCount("select count(*) from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PO ", map);
	}

	/**
	 * Both setters write one item's reference document through setPurchaseOrderItemReferenceDoc.
	 */
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK pk, String refdocNumber) throws DBAccessException {
		setPurchaseOrderItemReferenceDoc(pk, "referenceDoc1", refdocNumber);
	}

	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK pk, String refdocNumber) throws DBAccessException {
		setPurchaseOrderItemReferenceDoc(pk, "referenceDoc2", refdocNumber);
	}

	/**
	 * Every item whose first reference document equals the value is set to the empty string.
	 */
	public void clearPurchaseOrderItemReferenceDocOne(String referenceDoc) throws DBAccessException {
		// A bulk clear across every order's items, matching by the stored value.
		String hql = "update PurchaseOrderItem set referenceDoc1 = '' where referenceDoc1 = :REFDOC ";
		HashMap map = new HashMap();
		map.put("REFDOC", referenceDoc);
		updateByHql(hql, map);
	}

	/**
	 * Clears the single item's reference doc one to the empty string.
	 */
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
		setPurchaseOrderItemReferenceDoc(pk, "referenceDoc1", "");
	}

	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
		setPurchaseOrderItemReferenceDoc(pk, "referenceDoc2", "");
	}

	// property is referenceDoc1 or referenceDoc2
	private void setPurchaseOrderItemReferenceDoc(PurchaseOrderItemPK pk, String property, String value) throws DBAccessException {
		// The property name is joined into the HQL, so only the fixed names passed by the callers
		// above belong here; a null value is stored as the empty string.
		String hql = "update PurchaseOrderItem set " + property + " = :REFDOC "
			+ " where pk.purchaseOrderNumber = :PO and pk.purchaseOrderItemNumber = :PI ";
		HashMap map = new HashMap();
		map.put("REFDOC", value == null ? "" : value);
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("PI", pk.getPurchaseOrderItemNumber());
		updateByHql(hql, map);
	}

	public List findAllPurchaseOrders(int firstIndex, int maxLength) throws DBAccessException {
		// An empty where lists every order.
		return findListResults("", new HashMap(), firstIndex, maxLength);
	}

	public int getAllPurchaseOrdersCount() throws DBAccessException {
		return getListCount("", new HashMap());
	}

	public int getPurchaseOrderCountByPoNumber(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PO", poNumber + "%");
		// This prefix is used untrimmed, unlike the open searches, which trim through nullToEmpty.
		return getListCount(" where po.purchaseOrderNumber like :PO ", map);
	}

	/**
	 * Open orders whose number starts with poNumber.
	 */
	public List findOpenPurchaseOrder(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// getOpenCondition fixes status OPEN plus a prefix match on the column named.
		return findListResults(getOpenCondition("po.purchaseOrderNumber", poNumber, map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCount(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getOpenCondition("po.purchaseOrderNumber", poNumber, map), map);
	}

	/**
	 * Open orders whose number starts with poNumber and that have a prepayment.
	 */
	public List findOpenPurchaseOrderwithPrepay(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The prepayment test is added after the open condition, so the two combine with and.
		return findListResults(getOpenCondition("po.purchaseOrderNumber", poNumber, map) + " and po.apPrepay > 0 ", map,
			firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderwithPrepayCount(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getOpenCondition("po.purchaseOrderNumber", poNumber, map) + " and po.apPrepay > 0 ", map);
	}

	public List findOpenPurchaseOrderByProjectLike(String projectLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findListResults(getOpenCondition("po.projectName", projectLike, map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCountsByProjectLike(String projectLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getOpenCondition("po.projectName", projectLike, map), map);
	}

	public List findOpenPurchaseOrderByRequesterLike(String requesterLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findListResults(getOpenCondition("po.requester", requesterLike, map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCountsByRequesterLike(String requesterLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getOpenCondition("po.requester", requesterLike, map), map);
	}

	public List findAllPurchaseOrderByAddressId(String addressIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// A null id gives "%", which matches every vendor id.
		map.put("LIKE", nullToEmpty(addressIdLike) + "%");
		return findListResults(" where po.vendorId like :LIKE ", map, firstIndex, maxLength);
	}

	public int getAllPurchaseOrderCountByAddressId(String addressIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("LIKE", nullToEmpty(addressIdLike) + "%");
		return getListCount(" where po.vendorId like :LIKE ", map);
	}

	public List findOpenPurchaseOrderByAddressId(String addressIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findListResults(getOpenCondition("po.vendorId", addressIdLike, map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCountByAddressId(String addressIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getOpenCondition("po.vendorId", addressIdLike, map), map);
	}

	/**
	 * Orders with the number in the range (a blank bound does not limit), of the vendors starting
	 * with vendorIdLike, of the status (blank or ALL: any).
	 */
	public List findPurchaseOrderByRange(String poStart, String poEnd, String vendorIdLike, String status,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The list and the count build the same range condition.
		return findListResults(getRangeCondition(poStart, poEnd, vendorIdLike, status, map), map, firstIndex, maxLength);
	}

	public int getPurchaseOrderCountByRange(String poStart, String poEnd, String vendorIdLike, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getRangeCondition(poStart, poEnd, vendorIdLike, status, map), map);
	}

	/**
	 * Open orders whose number starts with startWith and whose related document starts with refDoc.
	 */
	public List findOpenPurchaseOrdertRelatedDoc(String startWith, String refDoc, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("REFDOC", nullToEmpty(refDoc) + "%");
		// REFDOC is put in before getOpenCondition adds OPENSTATUS and LIKE; the names differ, so
		// nothing is overwritten.
		return findListResults(getOpenCondition("po.purchaseOrderNumber", startWith, map) + " and po.relatedDoc like :REFDOC ", map,
			firstIndex, maxLength);
	}

	public int getOpenPurchaseOrdertRelatedDocCount(String startWith, String refDoc) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("REFDOC", nullToEmpty(refDoc) + "%");
		return getListCount(getOpenCondition("po.purchaseOrderNumber", startWith, map) + " and po.relatedDoc like :REFDOC ", map);
	}

	/**
	 * The orders on the user's print list.
	 */
	public List findMyPoPrintList(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// The subquery takes the orders on the user's print list. Integer.MAX_VALUE as the length
		// returns them all in one page.
		return findListResults(" where po.purchaseOrderNumber in (select mypl.pk.orderNumber from MyPrintList mypl "
			+ " where mypl.pk.userName = :USERNAME) ", map, 0, Integer.MAX_VALUE);
	}

	private String getRangeCondition(String poStart, String poEnd, String vendorIdLike, String status, HashMap map) {
		// The vendor prefix is always present, and a blank vendor gives "%". Number bounds compare
		// as strings, so "P00015" lies between "P000100" and "P000200".
		String where = " where po.vendorId like :VENDORID ";
		map.put("VENDORID", nullToEmpty(vendorIdLike) + "%");
		if (!isBlank(poStart)) {
			where += " and po.purchaseOrderNumber >= :FROMPO ";
			map.put("FROMPO", poStart.trim());
		}
		if (!isBlank(poEnd)) {
			where += " and po.purchaseOrderNumber <= :TOPO ";
			map.put("TOPO", poEnd.trim());
		}
		if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
			where += " and po.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		return where;
	}

	// open orders whose property starts with the value
	private String getOpenCondition(String property, String like, HashMap map) {
		// Puts OPENSTATUS and LIKE into the map, so callers must not use those names for other
		// values in the same query.
		map.put("OPENSTATUS", "OPEN");
		map.put("LIKE", nullToEmpty(like) + "%");
		return " where po.status = :OPENSTATUS and " + property + " like :LIKE ";
	}

	private List findListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// LIST_RESULT_SELECT ends with the from clause, so where must be empty or begin with "
		// where".
		String hql = LIST_RESULT_SELECT + where + " order by po.purchaseOrderNumber ";
		return setVendorNames(findByHqlTransformer(hql, map, PurchaseOrderListResult.class, firstIndex, maxLength));
	}

	private int getListCount(String where, HashMap map) throws DBAccessException {
		// Uses the same where as findListResults, so counts match the lists.
		return getCount("select count(*) from PurchaseOrder po " + where, map);
	}

	private static String nullToEmpty(String value) {
		// Trims as well as replacing null.
		return value == null ? "" : value.trim();
	}

	// ------------------------------------------------------------ purchase order boilerplates

	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws DBAccessException {
		PurchaseOrderBoilerplate po = (PurchaseOrderBoilerplate) PVFactory.getInstance().getPO(vo);
		// The boilerplate id is the key.
		po = (PurchaseOrderBoilerplate) add(po, po.getBoilerplateId());
		return (PurchaseOrderBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws DBAccessException {
		PurchaseOrderBoilerplate po = (PurchaseOrderBoilerplate) PVFactory.getInstance().getPO(vo);
		// Returns the value converted from the object that was saved.
		update(po);
		return (PurchaseOrderBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	public void deletePurchaseOrderBP(String boilerplateId) throws DBAccessException {
		deletePO(PurchaseOrderBoilerplate.class, boilerplateId);
	}

	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String boilerplateId) throws DBAccessException {
		return (PurchaseOrderBoilerplateVO) findByPk(PurchaseOrderBoilerplate.class, boilerplateId);
	}

	public boolean isPurchaseOrderBoilerplateExist(String boilerplateId) throws DBAccessException {
		String hql = "select count(*) from PurchaseOrderBoilerplate bp where bp.boilerplateId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", boilerplateId);
		return isExist(hql, map);
	}

	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength) throws DBAccessException {
		// An empty prefix lists every boilerplate.
		return findPurchaseOrderBPBybpID("", firstIndex, maxLength);
	}

	public int getAllPurchaseOrderBPCount() throws DBAccessException {
		return getPurchaseOrderBPCountBybpID("");
	}

	/**
	 * Boilerplates whose id starts with bpId.
	 */
	public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String bpId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseOrderBoilerplate bp where bp.boilerplateId like :ID order by bp.boilerplateId ";
		HashMap map = new HashMap();
		map.put("ID", nullToEmpty(bpId) + "%");
		// Pages the boilerplates in id order and converts them to value objects.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getPurchaseOrderBPCountBybpID(String bpId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", nullToEmpty(bpId) + "%");
		return getCount("select count(*) from PurchaseOrderBoilerplate bp where bp.boilerplateId like :ID ", map);
	}

	// ------------------------------------------------------------ documents and approvers

	public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long id) throws DBAccessException {
		return (PurchaseOrderDocumentVO) findByPk(PurchaseOrderDocument.class, id);
	}

	/**
	 * A new approver with the employee id and the employee's user name, no limit set.
	 */
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String employeeId) throws DBAccessException {
		PurchaseOrderApprovalVO vo = new PurchaseOrderApprovalVO();
		vo.setEmployeeId(employeeId);
		// The user name is set to what HumanResourceDao.getTrueNameByEmployeeId returns for the
		// employee.
		vo.setUserName(new HumanResourceDao(getBB2Account()).getTrueNameByEmployeeId(employeeId));
		return addPurchaseOrderApproval(vo);
	}

	public void deletePurchaseOrderApproval(String employeeId) throws DBAccessException {
		deletePO(PurchaseOrderApproval.class, employeeId);
	}

	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseOrderApproval poa order by poa.employeeId ";
		// Pages all approvers in employee id order.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllPurchaseOrderApprovalsCount() throws DBAccessException {
		return getCount("select count(*) from PurchaseOrderApproval poa ", new HashMap());
	}

	// ------------------------------------------------------------ item lists

	private static final String ITEM_LIST_FROM = " from PurchaseOrder po, PurchaseOrderItem poi "
		+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";

	/**
	 * Needs OPENSTATUS bound; getOpenItemCondition does this.
	 */
	private static final String OPEN_ITEM_CONDITION = " and poi.status = :OPENSTATUS and poi.quantityOrdered > poi.quantityReceived ";

	public List findAllPurchaseOrderItems(int firstIndex, int maxLength) throws DBAccessException {
		// With no extra condition, every item of every order is listed.
		return findItemListResults("", new HashMap(), firstIndex, maxLength);
	}

	public int getAllPurchaseOrderItemsCount() throws DBAccessException {
		return getItemListCount("", new HashMap());
	}

	public List findPurchaseOrderItemsByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// getPartCondition matches the part number exactly, and the type only when one is given.
		return findItemListResults(getPartCondition(partPk, map), map, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getPartCondition(partPk, map), map);
	}

	public List findOpenPurchaseOrderItemsByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The open item condition is added to the part condition, and both share the map.
		return findItemListResults(getPartCondition(partPk, map) + getOpenItemCondition(map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getPartCondition(partPk, map) + getOpenItemCondition(map), map);
	}

	/**
	 * Items whose part number starts with partNumberLike, of the part type (blank or ALL: any).
	 */
	public List findPurchaseOrderItemsByPartNumberLike(String partNumberLike, String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findItemListResults(getPartLikeCondition(partNumberLike, partType, map), map, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberLike, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getPartLikeCondition(partNumberLike, partType, map), map);
	}

	public List findCancelledPurchaseOrderItems(int firstIndex, int maxLength) throws DBAccessException {
		// Items whose status starts with CANCELLED.
		return findItemListResults(" and poi.status like 'CANCELLED%' ", new HashMap(), firstIndex, maxLength);
	}

	public int getCancelledPurchaseOrderItemsCount() throws DBAccessException {
		return getItemListCount(" and poi.status like 'CANCELLED%' ", new HashMap());
	}

	/**
	 * Items of the vendor's orders whose number starts with startWith.
	 */
	public List findAllPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The order number is a prefix match and the vendor id an exact one.
		return findItemListResults(getVendorPoCondition(startWith, addressId, map), map, firstIndex, maxLength);
	}

	public int getAllPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getVendorPoCondition(startWith, addressId, map), map);
	}

	public List findOpenPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findItemListResults(getVendorPoCondition(startWith, addressId, map) + getOpenItemCondition(map), map,
			firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getVendorPoCondition(startWith, addressId, map) + getOpenItemCondition(map), map);
	}

	public List findPastDuePurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Past due adds the open condition plus a required date before today.
		return findItemListResults(getVendorPoCondition(startWith, addressId, map) + getPastDueItemCondition(map), map,
			firstIndex, maxLength);
	}

	public int getPastDuePurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getVendorPoCondition(startWith, addressId, map) + getPastDueItemCondition(map), map);
	}

	/**
	 * Items of the vendor with the date of dateType ("PO DATE", "REQUIRED DATE", "ARRIVE DATE",
	 * ...) in the range.
	 */
	public List findVendorPurchaseOrderItems(String vendorId, Date from, Date to, String dateType, int firstIndex,
			int maxLength) throws DBAccessException {
		// An empty status adds no status filter.
		return findVendorPurchaseOrderItemsByDate(vendorId, from, to, dateType, "", firstIndex, maxLength);
	}

	public int getVendorPurchaseOrderItemCount(String vendorId, Date from, Date to, String dateType) throws DBAccessException {
		return getVendorPurchaseOrderItemCountByDate(vendorId, from, to, dateType, "");
	}

	/**
	 * As above, of the item status (blank or ALL: any).
	 */
	public List findVendorPurchaseOrderItemsByDate(String vendorId, Date from, Date to, String dateType, String status,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findItemListResults(getVendorDateCondition(vendorId, from, to, dateType, status, map), map, firstIndex,
			maxLength);
	}

	public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date from, Date to, String dateType, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getVendorDateCondition(vendorId, from, to, dateType, status, map), map);
	}

	private String getVendorDateCondition(String vendorId, Date from, Date to, String dateType, String status, HashMap map) {
		// The vendor id is an exact match here.
		String where = " and po.vendorId = :VENDORID ";
		map.put("VENDORID", vendorId);
		if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
			where += " and poi.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		// The same date rules as findPurchaseOrderItems: the column chosen by dateType, with both
		// end days included.
		String dateProperty = getItemDateProperty(dateType);
		if (from != null) {
			where += " and " + dateProperty + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			where += " and " + dateProperty + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(to));
		}
		return where;
	}

	private String getVendorPoCondition(String startWith, String addressId, HashMap map) {
		// The address id is bound exactly as given.
		map.put("PO", nullToEmpty(startWith) + "%");
		map.put("VENDORID", addressId);
		return " and po.purchaseOrderNumber like :PO and po.vendorId = :VENDORID ";
	}

	private String getPartLikeCondition(String partNumberLike, String partType, HashMap map) {
		// The part number is a prefix; the type is trimmed here for an exact match.
		String where = " and poi.partNumber like :PN ";
		map.put("PN", nullToEmpty(partNumberLike) + "%");
		if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and poi.partType = :PA ";
			map.put("PA", partType.trim());
		}
		return where;
	}

	// an empty type (the type box's "All") is any type
	private String getPartCondition(PartPK partPk, HashMap map) {
		// partPk must not be null; its number is always matched exactly.
		map.put("PN", partPk.getPartNumber());
		if (!BB2Util.isNotEmptyString(partPk.getPartType())) {
			return " and poi.partNumber = :PN ";
		}
		map.put("PA", partPk.getPartType());
		return " and poi.partNumber = :PN and poi.partType = :PA ";
	}

	private String getOpenItemCondition(HashMap map) {
		// Binds OPENSTATUS to "OPEN" for OPEN_ITEM_CONDITION.
		map.put("OPENSTATUS", "OPEN");
		return OPEN_ITEM_CONDITION;
	}

	private String getPastDueItemCondition(HashMap map) {
		// Both TODAY and OPENSTATUS end up in the map; TODAY is today at the start of the day.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return getOpenItemCondition(map) + " and poi.dateRequired < :TODAY ";
	}

	private List findItemListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Columns are read by position into the list row: number, item, status, part number and
		// type, description, ordered and received quantity.
		String hql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.status, "
			+ " poi.partNumber, poi.partType, poi.description, poi.quantityOrdered, poi.quantityReceived "
			+ ITEM_LIST_FROM + where + " order by poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PurchaseOrderItemListResult item = new PurchaseOrderItemListResult();
			item.setPoNumber((String) row[0]);
			item.setPoItemNumber((String) row[1]);
			item.setPoItemStatus((String) row[2]);
			item.setPartPk(new PartPK((String) row[3], (String) row[4]));
			item.setItemDescription((String) row[5]);
			item.setOrderQty((BigDecimal) row[6]);
			item.setReceivedQty((BigDecimal) row[7]);
			result.add(item);
		}
		return result;
	}

	private int getItemListCount(String where, HashMap map) throws DBAccessException {
		// Counts with the same join and where as the list.
		return getCount("select count(*) " + ITEM_LIST_FROM + where, map);
	}

	// ------------------------------------------------------------ open and past due items

	public List findOpenPurchaseOrderItems(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Open items go through the open/due row form, sorted by required date.
		return findOpenDueListResults(getOpenItemCondition(map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemCount() throws DBAccessException {
		HashMap map = new HashMap();
		// The count uses the plain item join with the same condition, so it matches the list.
		return getItemListCount(getOpenItemCondition(map), map);
	}

	public List findPastDuePurchaseOrderItems(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findOpenDueListResults(getPastDueItemCondition(map), map, firstIndex, maxLength);
	}

	public int getPastDuePurchaseOrderItemCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getPastDueItemCondition(map), map);
	}

	/**
	 * Open items of the orders whose buyer starts with buyerCode.
	 */
	public List findOpenPurchaseOrderItemByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The buyer is a prefix match.
		return findOpenDueListResults(getBuyerCondition(buyerCode, map) + getOpenItemCondition(map), map, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getBuyerCondition(buyerCode, map) + getOpenItemCondition(map), map);
	}

	/**
	 * Past due items of the orders whose buyer starts with buyerCode.
	 */
	public List findDuePurchaseOrderItemByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findOpenDueListResults(getBuyerCondition(buyerCode, map) + getPastDueItemCondition(map), map, firstIndex, maxLength);
	}

	public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getBuyerCondition(buyerCode, map) + getPastDueItemCondition(map), map);
	}

	/**
	 * Open items of the orders whose vendor id and item ship via start with the given values.
	 */
	public List findOpenPurchaseOrderItemByShipVia(String vendorIdLike, String shipViaLike, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// getShipViaCondition takes ship via first and vendor second, the reverse of this method's
		// parameters.
		return findOpenDueListResults(getShipViaCondition(shipViaLike, vendorIdLike, map) + getOpenItemCondition(map), map,
			firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemByShipVia(String vendorIdLike, String shipViaLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getShipViaCondition(shipViaLike, vendorIdLike, map) + getOpenItemCondition(map), map);
	}

	public List findPastDuePurchaseOrderItemByShipVia(String vendorIdLike, String shipViaLike, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findOpenDueListResults(getShipViaCondition(shipViaLike, vendorIdLike, map) + getPastDueItemCondition(map), map,
			firstIndex, maxLength);
	}

	public int getPastDuePurchaseOrderItemByShipVia(String vendorIdLike, String shipViaLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getItemListCount(getShipViaCondition(shipViaLike, vendorIdLike, map) + getPastDueItemCondition(map), map);
	}

	private String getBuyerCondition(String buyerCode, HashMap map) {
		// A null buyer code gives "%", which matches every buyer.
		map.put("BUYER", nullToEmpty(buyerCode) + "%");
		return " and po.buyer like :BUYER ";
	}

	private String getShipViaCondition(String shipViaLike, String vendorIdLike, HashMap map) {
		map.put("SHIPVIA", nullToEmpty(shipViaLike) + "%");
		map.put("VENDORID", nullToEmpty(vendorIdLike) + "%");
		return " and poi.shipVia like :SHIPVIA and po.vendorId like :VENDORID ";
	}

	private List findOpenDueListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Only the order number and the two quantities are selected, sorted by required date first
		// so the earliest due come first.
		String hql = "select poi.pk.purchaseOrderNumber, poi.quantityOrdered, poi.quantityReceived " + ITEM_LIST_FROM + where
			+ " order by poi.dateRequired, poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PurchaseOrderOpenDueListResult item = new PurchaseOrderOpenDueListResult();
			item.setPoNumber((String) row[0]);
			item.setPoQty((BigDecimal) row[1]);
			item.setQuantityReceived((BigDecimal) row[2]);
			result.add(item);
		}
		return result;
	}

	/**
	 * Open orders the vendor has not acknowledged yet.
	 */
	public List findOpenPurchaseOrderNotAcknowledged(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// An empty prefix matches every open order; a null acknowledgeDate marks an order not yet
		// acknowledged.
		return findListResults(getOpenCondition("po.purchaseOrderNumber", "", map) + " and po.acknowledgeDate is null ", map,
			firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderNotAcknowledged() throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getOpenCondition("po.purchaseOrderNumber", "", map) + " and po.acknowledgeDate is null ", map);
	}

	// ------------------------------------------------------------ check list (waiting for approval)

	public List findPurchaseOrderCheckListResults(String numberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The check list reuses the list select; the transformer fills
		// PurchaseOrderCheckListResult instead.
		String hql = LIST_RESULT_SELECT + getPurchaseOrderCheckListCondition(numberLike, map) + " order by po.purchaseOrderNumber ";
		return setVendorNames(findByHqlTransformer(hql, map, PurchaseOrderCheckListResult.class, firstIndex, maxLength));
	}

	public int getPurchaseOrderCheckListResultsCount(String numberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from PurchaseOrder po " + getPurchaseOrderCheckListCondition(numberLike, map), map);
	}

	// Orders still NOT APPROVED whose number starts with numberLike (null: any).
	private String getPurchaseOrderCheckListCondition(String numberLike, HashMap map) {
		// Only orders whose status is exactly NOT APPROVED.
		map.put("STATUS", "NOT APPROVED");
		map.put("NUMBER", (numberLike == null ? "" : numberLike.trim()) + "%");
		return " where po.status = :STATUS and po.purchaseOrderNumber like :NUMBER ";
	}

	// ------------------------------------------------------------ PO messages

	public PoMessageVO addPoMessage(PoMessageVO vo) throws DBAccessException {
		PoMessage po = (PoMessage) PVFactory.getInstance().getPO(vo);
		// The message number is the key.
		po = (PoMessage) add(po, po.getPoMessageNumber());
		return (PoMessageVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * "VP" followed by one more than the highest counter in use, at least six digits wide.
	 */
	public String getNextPoMessageNumber() throws DBAccessException {
		// Example: VP000041 as the highest gives VP000042; numbers after "VP" that are not all
		// digits are skipped.
		String prefix = "VP";
		String hql = "select pm.poMessageNumber from PoMessage pm where pm.poMessageNumber like :PREFIX ";
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		List list = queryWithOutOrderBy(hql, map);
		BigInteger max = BigInteger.ZERO;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String number = (String) it.next();
			if (number == null)
				continue;
			String digits = number.trim().toUpperCase().substring(prefix.length());
			if (digits.length() == 0 || !digits.matches("[0-9]+"))
				continue;
			BigInteger value = new BigInteger(digits);
			if (value.compareTo(max) > 0)
				max = value;
		}
		String next = max.add(BigInteger.ONE).toString();
		while (next.length() < 6) {
			next = "0" + next;
		}
		return prefix + next;
	}

	// ------------------------------------------------------------ drawings and traceable parts of an order

	/**
	 * The DWF drawings (one per language) of the parts on the order's items, without their
	 * content.
	 */
	public List getPurchaseOrderItemDwf(String poNumber) throws DBAccessException {
		// distinct runs over the key columns, revision and extension; the drawing content is not
		// selected.
		String hql = "select distinct dwf.pk.partNumber, dwf.pk.partType, dwf.pk.partFrom, dwf.pk.language, dwf.revision, dwf.dwfExtension "
			+ " from PartDwf dwf, PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :ORDER "
			+ " and dwf.pk.partNumber = poi.partNumber and dwf.pk.partType = poi.partType and dwf.pk.partFrom = poi.partFrom ";
		HashMap map = new HashMap();
		map.put("ORDER", poNumber);
		return getPartDwfAgents(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The DWF drawings (one per language) of the parts on the RFQ's items, without their content.
	 */
	public List getRfqOrderItemDwf(String rfqNumber) throws DBAccessException {
		// The same drawing query, joined to RFQ items instead of order items.
		String hql = "select distinct dwf.pk.partNumber, dwf.pk.partType, dwf.pk.partFrom, dwf.pk.language, dwf.revision, dwf.dwfExtension "
			+ " from PartDwf dwf, RequestForQuoteItem rfqi where rfqi.pk.requestForQuoteNumber = :ORDER "
			+ " and dwf.pk.partNumber = rfqi.partNumber and dwf.pk.partType = rfqi.partType and dwf.pk.partFrom = rfqi.partFrom ";
		HashMap map = new HashMap();
		map.put("ORDER", rfqNumber);
		return getPartDwfAgents(queryWithOutOrderBy(hql, map));
	}

	/**
	 * Column positions must match the selects of both callers.
	 */
	private List getPartDwfAgents(List rows) {
		List result = new ArrayList();
		Iterator it = rows.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PartDwfAgent agent = new PartDwfAgent();
			agent.setPartNumber((String) row[0]);
			agent.setPartType((String) row[1]);
			agent.setPartFrom((String) row[2]);
			agent.setLanguage((String) row[3]);
			agent.setDrawingRevision((String) row[4]);
			agent.setExtension((String) row[5]);
			result.add(agent);
		}
		return result;
	}

	/**
	 * The traceable detail of each inventory part on the order's items.
	 */
	public List findAllPartTraceableByPN(String poNumber) throws DBAccessException {
		// Only INVENTORY items, one row per distinct part; TraceableDao supplies each part's
		// traceable detail.
		String hql = "select distinct poi.partNumber, poi.partType from PurchaseOrderItem poi "
			+ " where poi.pk.purchaseOrderNumber = :ORDER and poi.partFrom = :FROM ";
		HashMap map = new HashMap();
		map.put("ORDER", poNumber);
		map.put("FROM", "INVENTORY");
		List result = new ArrayList();
		TraceableDao traceableDao = new TraceableDao(getBB2Account());
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PartTraceableInfoResult info = traceableDao.findPartTraceableByPk(new PartPK((String) row[0], (String) row[1]));
			// Parts whose detail has no basic info are left out.
			if (info.getPartBasicInfo() != null)
				result.add(info);
		}
		return result;
	}

	// ------------------------------------------------------------ item reports and totals

	/**
	 * The items of the orders filtered by the given values (blank ones do not filter; text filters
	 * are prefixes; "ALL" status or part type does not filter), with the date of dateType in the
	 * range; accountNumber is the order's debit account.
	 */
	public List findPurchaseOrderItemByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType,
			String shipTo, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc,
			String accountNumber, String companyUnitId, boolean isHold, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// A null prefix adds no order number filter.
		String from = getItemReportCondition(null, dateType, fromDate, toDate, status, partNumberLike, partType, shipTo, vendorId,
			project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold, map);
		return findItemReportResults(from, map, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType,
			String shipTo, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc,
			String accountNumber, String companyUnitId, boolean isHold) throws DBAccessException {
		HashMap map = new HashMap();
		String from = getItemReportCondition(null, dateType, fromDate, toDate, status, partNumberLike, partType, shipTo, vendorId,
			project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold, map);
		// The fragment already holds the from clause, so only the select is put in front.
		return getCount("select count(*) " + from, map);
	}

	/**
	 * The totals of the same items, one row per currency.
	 */
	public List findPoTotalByDateResults(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType,
			String shipTo, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc,
			String accountNumber, String companyUnitId, boolean isHold) throws DBAccessException {
		HashMap map = new HashMap();
		String from = getItemReportCondition(null, dateType, fromDate, toDate, status, partNumberLike, partType, shipTo, vendorId,
			project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold, map);
		// The same fragment gives per-currency totals.
		return findItemTotals(from, map);
	}

	/**
	 * Items of the orders whose number starts with startWith and whose related doc starts with
	 * relatedDoc.
	 */
	public List findPurchaseOrderItemsByRelatedDoc(String startWith, String status, String dateType, Date fromDate, Date toDate, String relatedDoc,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Only prefix, status, dates and related doc filter; the rest are passed as null or false.
		String from = getItemReportCondition(startWith, dateType, fromDate, toDate, status, null, null, null, null, null, null, null,
			null, relatedDoc, null, null, false, map);
		return findItemReportResults(from, map, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByRelatedDoc(String startWith, String status, String dateType, Date fromDate, Date toDate, String relatedDoc)
			throws DBAccessException {
		HashMap map = new HashMap();
		String from = getItemReportCondition(startWith, dateType, fromDate, toDate, status, null, null, null, null, null, null, null,
			null, relatedDoc, null, null, false, map);
		return getCount("select count(*) " + from, map);
	}

	public List getPurchaseOrderTotalResultByRelatedDoc(String startWith, String status, String dateType, Date fromDate, Date toDate, String relatedDoc)
			throws DBAccessException {
		HashMap map = new HashMap();
		String from = getItemReportCondition(startWith, dateType, fromDate, toDate, status, null, null, null, null, null, null, null,
			null, relatedDoc, null, null, false, map);
		return findItemTotals(from, map);
	}

	/**
	 * Items of the orders whose number starts with startWith and whose project starts with
	 * project.
	 */
	public List findPurchaseOrderItemsByProject(String startWith, String status, String dateType, Date fromDate, Date toDate, String project,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String from = getItemReportCondition(startWith, dateType, fromDate, toDate, status, null, null, null, null, project, null, null,
			null, null, null, null, false, map);
		return findItemReportResults(from, map, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByProject(String startWith, String status, String dateType, Date fromDate, Date toDate, String project)
			throws DBAccessException {
		HashMap map = new HashMap();
		String from = getItemReportCondition(startWith, dateType, fromDate, toDate, status, null, null, null, null, project, null, null,
			null, null, null, null, false, map);
		return getCount("select count(*) " + from, map);
	}

	// the from and where part shared by the item reports
	private String getItemReportCondition(String poPrefix, String dateType, Date fromDate, Date toDate, String status, String partNumberLike,
			String partType, String shipTo, String vendorId, String project, String requester, String buyer, String currency,
			String relatedDoc, String accountNumber, String companyUnitId, boolean isHold, HashMap map) {
		// The fragment opens with the from clause and the join. getRefDoc1Condition rewrites this
		// exact opening, so the two texts must stay identical.
		String hql = " from PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
		hql += likeCondition("po.purchaseOrderNumber", "POPREFIX", poPrefix, map);
		if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		hql += likeCondition("poi.partNumber", "PN", partNumberLike, map);
		if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poi.partType = :PA ";
			// The part type is bound as given, untrimmed.
			map.put("PA", partType);
		}
		hql += likeCondition("po.shipToId", "SHIPTO", shipTo, map);
		hql += likeCondition("po.vendorId", "VENDORID", vendorId, map);
		hql += likeCondition("po.projectName", "PROJECT", project, map);
		hql += likeCondition("po.requester", "REQUESTER", requester, map);
		hql += likeCondition("po.buyer", "BUYER", buyer, map);
		if (!isBlank(currency)) {
			hql += " and po.currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}
		hql += likeCondition("po.relatedDoc", "RELATEDDOC", relatedDoc, map);
		// accountNumber is a prefix of the order's debit account.
		hql += likeCondition("po.debitAccount", "ACCOUNT", accountNumber, map);
		if (!isBlank(companyUnitId)) {
			hql += " and po.companyUnitId = :COMPANYUNIT ";
			map.put("COMPANYUNIT", companyUnitId);
		}
		if (isHold) {
			hql += " and po.hold = :HOLD ";
			map.put("HOLD", Boolean.TRUE);
		}
		// Both end days are included, as in the other date filters.
		String dateProperty = getItemDateProperty(dateType);
		if (fromDate != null) {
			hql += " and " + dateProperty + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateProperty + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	private String likeCondition(String property, String name, String value, HashMap map) {
		// A blank value adds no condition and no parameter; " AB " binds "AB%".
		if (isBlank(value))
			return "";
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	private List findItemReportResults(String from, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// Paged in order and item number order.
		String hql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.status, "
			+ " poi.partNumber, poi.partType, poi.description, poi.quantityOrdered, poi.quantityReceived " + from
			+ " order by poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ";
		List result = new ArrayList();
		Iterator it = query(hql, map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PurchaseOrderItemListResult item = new PurchaseOrderItemListResult();
			item.setPoNumber((String) row[0]);
			item.setPoItemNumber((String) row[1]);
			item.setPoItemStatus((String) row[2]);
			item.setPartPk(new PartPK((String) row[3], (String) row[4]));
			item.setItemDescription((String) row[5]);
			item.setOrderQty((BigDecimal) row[6]);
			item.setReceivedQty((BigDecimal) row[7]);
			result.add(item);
		}
		return result;
	}

	// one row per currency: item sub totals, discounts, taxes, totals, open and received amounts
	private List findItemTotals(String from, HashMap map) throws DBAccessException {
		// Sums are grouped by currency so that amounts in different currencies are never added
		// together; null sums become zero.
		String hql = "select po.currency, sum(poi.itemSubTotal), sum(poi.itemTotalDiscount), sum(poi.itemTotalTax), "
			+ " sum(poi.apTotal), sum(poi.apOpen), sum(poi.apReceived) " + from + " group by po.currency ";
		List result = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			TotalByDateResult total = new TotalByDateResult();
			total.setCurrency((String) row[0]);
			total.setSubTotal(zero((BigDecimal) row[1]));
			total.setTotalDiscount(zero((BigDecimal) row[2]));
			total.setTotalTax(zero((BigDecimal) row[3]));
			total.setGrandTotal(zero((BigDecimal) row[4]));
			total.setTotalOpen(zero((BigDecimal) row[5]));
			total.setTotalRecOrShip(zero((BigDecimal) row[6]));
			result.add(total);
		}
		return result;
	}

	/**
	 * Turns a null sum into zero.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	// ------------------------------------------------------------ order totals

	/**
	 * The order totals per related doc, of the orders whose number starts with startWith and
	 * whose related doc starts with relatedDoc, dated in the range by dateType.
	 */
	public List findTotalPOByRelatedDoc(String startWith, String relatedDoc, Date fromDate, Date toDate, String dateType, String status,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The grouping column is also the column the value filters as a prefix.
		String where = getOrderTotalCondition(startWith, "po.relatedDoc", relatedDoc, fromDate, toDate, dateType, status, map);
		List result = new ArrayList();
		// '#' in ORDER_TOTAL_SELECT is replaced by the grouping column, so row[0] holds that
		// column's value.
		Iterator it = query(ORDER_TOTAL_SELECT.replace("#", "po.relatedDoc") + where + " group by po.relatedDoc order by po.relatedDoc ",
			map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			TotalAmountInPOByRefDoc total = toOrderTotal(row);
			total.setRelatedDoc((String) row[0]);
			result.add(total);
		}
		return result;
	}

	public int getTotalPOByRelatedDocCount(String startWith, String relatedDoc, Date fromDate, Date toDate, String dateType, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = getOrderTotalCondition(startWith, "po.relatedDoc", relatedDoc, fromDate, toDate, dateType, status, map);
		// The count is of distinct related docs, one per result row.
		return getCount("select count(distinct po.relatedDoc) from PurchaseOrder po " + where, map);
	}

	/**
	 * The order totals per project, as findTotalPOByRelatedDoc.
	 */
	public List findTotalPOByProject(String startWith, String project, Date fromDate, Date toDate, String dateType, String status,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = getOrderTotalCondition(startWith, "po.projectName", project, fromDate, toDate, dateType, status, map);
		List result = new ArrayList();
		Iterator it = query(ORDER_TOTAL_SELECT.replace("#", "po.projectName") + where + " group by po.projectName order by po.projectName ",
			map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			TotalAmountInPOByRefDoc total = toOrderTotal(row);
			total.setProject((String) row[0]);
			result.add(total);
		}
		return result;
	}

	public int getTotalPOByProjectCount(String startWith, String project, Date fromDate, Date toDate, String dateType, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = getOrderTotalCondition(startWith, "po.projectName", project, fromDate, toDate, dateType, status, map);
		return getCount("select count(distinct po.projectName) from PurchaseOrder po " + where, map);
	}

	/**
	 * Column order: group value, sub total, discount, tax, freight, grand total, received, open;
	 * toOrderTotal reads them by these positions.
	 */
	private static final String ORDER_TOTAL_SELECT = "select #, sum(po.subTotal), sum(po.totalDiscount), sum(po.totalTax), "
		+ " sum(po.totalFreight), sum(po.grantTotal), sum(po.apReceived), sum(po.apOpen) from PurchaseOrder po ";

	/**
	 * Null sums become zero; the group value is set by the caller.
	 */
	private TotalAmountInPOByRefDoc toOrderTotal(Object[] row) {
		TotalAmountInPOByRefDoc total = new TotalAmountInPOByRefDoc();
		total.setSubTotal(zero((BigDecimal) row[1]));
		total.setTotalDiscount(zero((BigDecimal) row[2]));
		total.setTotalTax(zero((BigDecimal) row[3]));
		total.setTotalFreight(zero((BigDecimal) row[4]));
		total.setGrandTotal(zero((BigDecimal) row[5]));
		total.setTotalReceived(zero((BigDecimal) row[6]));
		total.setTotalOpen(zero((BigDecimal) row[7]));
		return total;
	}

	private String getOrderTotalCondition(String startWith, String property, String value, Date fromDate, Date toDate, String dateType,
			String status, HashMap map) {
		// "1 = 1" lets every fragment start with " and".
		String hql = " where 1 = 1 " + likeCondition("po.purchaseOrderNumber", "POPREFIX", startWith, map)
			+ likeCondition(property, "VALUE", value, map);
		if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and po.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		// Orders have no arrive date, so "ARRIVE DATE" falls back to the order date here.
		String dateProperty = getOrderDateProperty(dateType);
		if (fromDate != null) {
			hql += " and " + dateProperty + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateProperty + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	// the order date a total is searched by; the order date unless another one is named
	private String getOrderDateProperty(String dateType) {
		String type = dateType == null ? "" : dateType.trim().toUpperCase();
		if (type.equals("REQUIRED DATE") || type.equals("DATE REQUIRED"))
			return "po.dateRequired";
		if (type.equals("ORIGINAL DATE"))
			return "po.original";
		if (type.equals("ACTUAL DATE"))
			return "po.actual";
		return "po.poDate";
	}

	/**
	 * The order totals per vendor, of the vendors whose id starts with vendorId.
	 */
	public List findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String dateType, String status, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The vendor id is a prefix; there is no order number prefix.
		String where = getOrderTotalCondition(null, "po.vendorId", vendorId, fromDate, toDate, dateType, status, map);
		List result = new ArrayList();
		Iterator it = query(ORDER_TOTAL_SELECT.replace("#", "po.vendorId") + where + " group by po.vendorId order by po.vendorId ",
			map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			VendorTotalAmountInPO total = new VendorTotalAmountInPO();
			total.setVendorId((String) row[0]);
			total.setSubTotal(zero((BigDecimal) row[1]));
			total.setTotalDiscount(zero((BigDecimal) row[2]));
			total.setTotalTax(zero((BigDecimal) row[3]));
			total.setGrandTotal(zero((BigDecimal) row[5]));
			total.setTotalReceived(zero((BigDecimal) row[6]));
			total.setTotalOpen(zero((BigDecimal) row[7]));
			// One name query per vendor row; a missing address gives "".
			total.setName(getVendorName((String) row[0]));
			result.add(total);
		}
		return result;
	}

	public int getVendorPurchaseOrderByDateCount(String vendorId, Date fromDate, Date toDate, String dateType, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		String where = getOrderTotalCondition(null, "po.vendorId", vendorId, fromDate, toDate, dateType, status, map);
		// Counts distinct vendors, one per result row.
		return getCount("select count(distinct po.vendorId) from PurchaseOrder po " + where, map);
	}

	private String getVendorName(String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", vendorId == null ? "" : vendorId);
		String name = (String) queryObject("select ab.name from CustomerVendorAddress ab where ab.id = :ID ", map);
		return name == null ? "" : name;
	}

	// ------------------------------------------------------------ statistics

	/**
	 * The orders whose project, related doc, requester and contact start with the given values and
	 * whose vendor's name starts with vendorName, with their totals and the vendor's name.
	 */
	public List findAllPurchaseOrderStatistics(String project, String relatedDoc, String vendorName, String requester, String contact,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The vendor's name comes from the joined address row and needs no further query.
		String hql = "select po.purchaseOrderNumber as poNumber, po.requester as requester, po.vendorSalesOrder as vendorSalesOrder, "
			+ " po.projectName as project, po.poDate as poDate, po.relatedDoc as relatedDoc, po.currency as currency, "
			+ " po.grantTotal as grantTotal, po.totalTax as totalTax, po.totalFreight as totalFreight, po.vendorId as vendorId, "
			+ " ab.name as vendorName, po.status as status, po.delayDays as delayDays, po.contact as contact, "
			+ " po.purchaseOrderComments as comments "
			+ getStatisticsCondition(project, relatedDoc, vendorName, requester, contact, map) + " order by po.purchaseOrderNumber ";
		return findByHqlTransformer(hql, map, POStatisticsResult.class, firstIndex, maxLength);
	}

	public int getAllPurchaseOrderStatisticsCount(String project, String relatedDoc, String vendorName, String requester, String contact)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Counts with the same join and filters as the list.
		return getCount("select count(*) " + getStatisticsCondition(project, relatedDoc, vendorName, requester, contact, map), map);
	}

	/**
	 * The totals of the same orders, one row per currency.
	 */
	public List getAllPurchaseOrderStatisticsTotal(String project, String relatedDoc, String vendorName, String requester, String contact)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Totals of the same orders, grouped by currency.
		String hql = "select po.currency, sum(po.subTotal), sum(po.totalDiscount), sum(po.totalTax), sum(po.totalFreight), "
			+ " sum(po.grantTotal), sum(po.apOpen), sum(po.apReceived) "
			+ getStatisticsCondition(project, relatedDoc, vendorName, requester, contact, map) + " group by po.currency ";
		List result = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			TotalByDateResult total = new TotalByDateResult();
			total.setCurrency((String) row[0]);
			total.setSubTotal(zero((BigDecimal) row[1]));
			total.setTotalDiscount(zero((BigDecimal) row[2]));
			total.setTotalTax(zero((BigDecimal) row[3]));
			total.setTotalFreight(zero((BigDecimal) row[4]));
			total.setGrandTotal(zero((BigDecimal) row[5]));
			total.setTotalOpen(zero((BigDecimal) row[6]));
			total.setTotalRecOrShip(zero((BigDecimal) row[7]));
			result.add(total);
		}
		return result;
	}

	private String getStatisticsCondition(String project, String relatedDoc, String vendorName, String requester, String contact, HashMap map) {
		// An inner join on the vendor address: an order without a matching CustomerVendorAddress
		// drops out of the list, the count and the totals alike.
		return " from PurchaseOrder po, CustomerVendorAddress ab where ab.id = po.vendorId "
			+ likeCondition("po.projectName", "PROJECT", project, map)
			+ likeCondition("po.relatedDoc", "RELATEDDOC", relatedDoc, map)
			+ likeCondition("ab.name", "VENDORNAME", vendorName, map)
			+ likeCondition("po.requester", "REQUESTER", requester, map)
			+ likeCondition("po.contact", "CONTACT", contact, map);
	}

	// ------------------------------------------------------------ open and past due amounts

	/**
	 * What is still open on the open items, per currency.
	 */
	public List findOpenPurchaseOrderTotal() throws DBAccessException {
		HashMap map = new HashMap();
		// Open items of every order, summed per currency.
		return findOpenMoney(ITEM_LIST_FROM + getOpenItemCondition(map), map);
	}

	/**
	 * What is still open on the open items whose required date has passed, per currency.
	 */
	public List findPastDuePurchaseOrderTotal() throws DBAccessException {
		HashMap map = new HashMap();
		return findOpenMoney(ITEM_LIST_FROM + getPastDueItemCondition(map), map);
	}

	private List findOpenMoney(String from, HashMap map) throws DBAccessException {
		List result = new ArrayList();
		// Sums apOpen, each item's net still open, grouped by currency.
		Iterator it = queryWithOutOrderBy("select po.currency, sum(poi.apOpen) " + from + " group by po.currency ", map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			Money money = new Money();
			money.setCurrency((String) row[0]);
			money.setValue(zero((BigDecimal) row[1]));
			result.add(money);
		}
		return result;
	}

	/**
	 * The totals of the open items of the vendors whose id starts with vendorIdLike shipped by a
	 * ship via starting with shipViaLike, per currency.
	 */
	public List getOpenPurchaseOrderItemByShipViaTotal(String vendorIdLike, String shipViaLike) throws DBAccessException {
		HashMap map = new HashMap();
		// Item totals per currency under the ship via and vendor filters.
		return findItemTotals(ITEM_LIST_FROM + getShipViaCondition(shipViaLike, vendorIdLike, map) + getOpenItemCondition(map), map);
	}

	/**
	 * As getOpenPurchaseOrderItemByShipViaTotal, for the items whose required date has passed.
	 */
	public List getPastDuePurchaseOrderItemByShipViaTotal(String vendorIdLike, String shipViaLike) throws DBAccessException {
		HashMap map = new HashMap();
		return findItemTotals(ITEM_LIST_FROM + getShipViaCondition(shipViaLike, vendorIdLike, map) + getPastDueItemCondition(map), map);
	}

	/**
	 * The vendors with open items whose required date has passed, with the number of such items.
	 */
	public List findPoDueVendors() throws DBAccessException {
		HashMap map = new HashMap();
		// One row per vendor with the number of its past due items.
		String hql = "select po.vendorId, count(*) " + ITEM_LIST_FROM + getPastDueItemCondition(map)
			+ " group by po.vendorId order by po.vendorId ";
		List result = new ArrayList();
		Iterator it = queryWithOutOrderBy(hql, map).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PartDueAddressListResult vendor = new PartDueAddressListResult();
			vendor.setAddressId((String) row[0]);
			vendor.setAddressName(getVendorName((String) row[0]));
			// count(*) is read through Number, so the row works whether the count comes back as
			// Long or Integer.
			vendor.setTotalItems(Long.valueOf(((Number) row[1]).longValue()));
			result.add(vendor);
		}
		return result;
	}

	// ------------------------------------------------------------ orders to receive

	/**
	 * Open orders with an open item of the part (prefix; "ALL" type: any), whose related doc and
	 * vendor's name start with the given values (blank ones do not filter), with the vendor's
	 * name.
	 */
	public List findPurchaseOrdersForReceiving(String refDoc, String vendorNameLike, String partNumberLike, String partType, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The list and the count share the receiving condition.
		return findListResults(getReceivingCondition(refDoc, vendorNameLike, partNumberLike, partType, map), map, firstIndex, maxLength);
	}

	public int getPurchaseOrdersForReceivingCount(String refDoc, String vendorNameLike, String partNumberLike, String partType)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getListCount(getReceivingCondition(refDoc, vendorNameLike, partNumberLike, partType, map), map);
	}

	private String getReceivingCondition(String refDoc, String vendorNameLike, String partNumberLike, String partType, HashMap map) {
		// One OPENSTATUS parameter serves both the order's status and the item's.
		map.put("OPENSTATUS", "OPEN");
		map.put("PN", nullToEmpty(partNumberLike) + "%");
		String hql = " where po.status = :OPENSTATUS " + likeCondition("po.relatedDoc", "REFDOC", refDoc, map);
		if (!isBlank(vendorNameLike)) {
			// The vendor name is matched through a subquery on addresses, as a prefix.
			hql += " and po.vendorId in (select ab.id from CustomerVendorAddress ab where ab.name like :VENDORNAME) ";
			map.put("VENDORNAME", vendorNameLike.trim() + "%");
		}
		// exists keeps each order once however many items match. The part prefix always applies,
		// and a blank one gives "%".
		hql += " and exists (select poi.pk.purchaseOrderItemNumber from PurchaseOrderItem poi "
			+ " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber and poi.status = :OPENSTATUS and poi.partNumber like :PN ";
		if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poi.partType = :PA ";
			map.put("PA", partType);
		}
		// Closes the exists subquery opened above.
		return hql + ") ";
	}

	// ------------------------------------------------------------ totals by reference doc one

	/**
	 * The item totals per reference doc one (the order an item refers to), of the orders whose
	 * number starts with startWith and whose items refer to an order starting with refDoc.
	 */
	public List findTotalPOItemByRefDoc1(String startWith, String refDoc, Date fromDate, Date toDate, String dateType, String status,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// One row per referring order (rd.forderNumber), with item sums.
		String hql = "select rd.forderNumber, sum(poi.itemSubTotal), sum(poi.itemTotalDiscount), sum(poi.itemTotalTax), sum(poi.apTotal), "
			+ " sum(poi.apReceived), sum(poi.apOpen) " + getRefDoc1Condition(startWith, status, dateType, fromDate, toDate, refDoc, map)
			+ " group by rd.forderNumber order by rd.forderNumber ";
		List result = new ArrayList();
		Iterator it = query(hql, map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			TotalAmountInPOByRefDoc total = new TotalAmountInPOByRefDoc();
			total.setRefdoc((String) row[0]);
			total.setSubTotal(zero((BigDecimal) row[1]));
			total.setTotalDiscount(zero((BigDecimal) row[2]));
			total.setTotalTax(zero((BigDecimal) row[3]));
			total.setGrandTotal(zero((BigDecimal) row[4]));
			total.setTotalReceived(zero((BigDecimal) row[5]));
			total.setTotalOpen(zero((BigDecimal) row[6]));
			result.add(total);
		}
		return result;
	}

	public int getTotalPOItemByRefDoc1Count(String startWith, String refDoc, Date fromDate, Date toDate, String dateType, String status)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Counts distinct referring orders, one per result row.
		return getCount("select count(distinct rd.forderNumber) " + getRefDoc1Condition(startWith, status, dateType, fromDate, toDate, refDoc, map),
			map);
	}

	public int getPurchaseOrderItemCountByRefDoc1(String startWith, String status, String dateType, Date fromDate, Date toDate, String refDoc)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Counts the items, not the groups.
		return getCount("select count(*) " + getRefDoc1Condition(startWith, status, dateType, fromDate, toDate, refDoc, map), map);
	}

	/**
	 * The items counted by getPurchaseOrderItemCountByRefDoc1.
	 */
	public List findPurchaseOrderItemsByRefDoc1(String startWith, String status, String dateType, Date fromDate, Date toDate, String refDoc,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Columns are read by position as in the other item lists.
		String hql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.status, "
			+ " poi.partNumber, poi.partType, poi.description, poi.quantityOrdered, poi.quantityReceived "
			+ getRefDoc1Condition(startWith, status, dateType, fromDate, toDate, refDoc, map)
			+ " order by poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber ";
		List result = new ArrayList();
		Iterator it = query(hql, map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			POItemByRefDoc1ListResult item = new POItemByRefDoc1ListResult();
			item.setPoNumber((String) row[0]);
			item.setPoItemNumber((String) row[1]);
			item.setPoItemStatus((String) row[2]);
			item.setPartPk(new PartPK((String) row[3], (String) row[4]));
			item.setItemDescription((String) row[5]);
			item.setOrderQty((BigDecimal) row[6]);
			item.setReceivedQty((BigDecimal) row[7]);
			result.add(item);
		}
		return result;
	}

	private String getRefDoc1Condition(String startWith, String status, String dateType, Date fromDate, Date toDate, String refDoc, HashMap map) {
		// Starts from the shared item report condition with only prefix, status and dates.
		String item = getItemReportCondition(startWith, dateType, fromDate, toDate, status, null, null, null, null, null, null, null, null,
			null, null, null, false, map);
		// Adds Refdoc rd, joined where this purchase order item is the target of the reference,
		// then filters the referring order number as a prefix.
		return item.replace(" from PurchaseOrder po, PurchaseOrderItem poi where ", " from PurchaseOrder po, PurchaseOrderItem poi, Refdoc rd where "
			+ " rd.torderNumber = poi.pk.purchaseOrderNumber and rd.titemNumber = poi.pk.purchaseOrderItemNumber and ")
			+ likeCondition("rd.forderNumber", "REFDOC", refDoc, map);
	}

	// ------------------------------------------------------------ contract report

	/**
	 * The contract report of the purchase orders whose contract date lies in the range (of the
	 * currency and order type when given; cancelled orders left out), in contract date order:
	 * each order's contract figures, whether its goods are in stock ("In Stock", "In
	 * Stock/Partial" or "Not In Stock"), the date of its last receipt, the amount received in each
	 * month (map keys "1" to "12") of the range's last year and in all, and the amount still to
	 * come; last a "Total" row that adds up the amounts.
	 */
	public Collection<PurchaseOrderContractResult> findPurchaseContract(Date fromDate, Date toDate, String currency, String type) throws DBAccessException {
		HashMap map = new HashMap();
		// Orders whose status starts with CANCELLED are left out before any other filter.
		String hql = "from PurchaseOrder po where po.status not like 'CANCELLED%' ";
		if (fromDate != null) {
			hql += " and po.contractDate >= :FROM ";
			map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and po.contractDate <= :TO ";
			map.put("TO", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += " and po.currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}
		if (BB2Util.isNotEmptyString(type)) {
			hql += " and po.poType = :TYPE ";
			map.put("TYPE", type);
		}
		// Whole orders are loaded, in contract date order with the number breaking ties.
		List orders = queryWithOutOrderBy(hql + " order by po.contractDate, po.purchaseOrderNumber ", map);
		Calendar year = Calendar.getInstance();
		// Monthly figures cover the year of toDate, or the current year when no to date is given.
		year.setTime(toDate == null ? new Date() : toDate);
		int reportYear = year.get(Calendar.YEAR);

		List<PurchaseOrderContractResult> result = new ArrayList<PurchaseOrderContractResult>();
		PurchaseOrderContractResult total = new PurchaseOrderContractResult();
		// The total row's label; its amounts build up as the loop runs.
		total.setContract("Total");
		for (Iterator it = orders.iterator(); it.hasNext();) {
			PurchaseOrder po = (PurchaseOrder) it.next();
			PurchaseOrderContractResult row = new PurchaseOrderContractResult();
			row.setContract(po.getRelatedDoc());
			row.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
			row.setRequester(po.getRequester());
			row.setPurchaseRequestNumber(po.getPoRequestionNumber());
			row.setVendorSO(po.getVendorSalesOrder());
			row.setProjectNumber(po.getProjectName());
			row.setPurchaseContent(po.getPurchaseOrderComments());
			row.setType(po.getPoType());
			// amount turns a null into zero, so the total row can add every row.
			row.setBudgetAmount(amount(po.getBudgetAmount()));
			row.setContractAmount(amount(po.getGrantTotal()));
			row.setVendor(po.getVendorId());
			row.setPurchaseMethod(po.getPurchaseMethod());
			row.setSubmitDate(po.getSubmitDate());
			row.setBuyer(po.getBuyer());
			row.setContractDate(po.getContractDate());
			row.setArrivalDate(po.getDateRequired());

			HashMap qmap = new HashMap();
			qmap.put("PO", po.getPurchaseOrderNumber());
			// Sums the ordered and received quantities of the non-cancelled items.
			Object[] qty = (Object[]) queryObject("select sum(poi.quantityOrdered), sum(poi.quantityReceived) from PurchaseOrderItem poi "
				+ " where poi.pk.purchaseOrderNumber = :PO and poi.status not like 'CANCELLED%' ", qmap);
			BigDecimal ordered = qty == null ? BigDecimal.ZERO : amount(qty[0]);
			BigDecimal received = qty == null ? BigDecimal.ZERO : amount(qty[1]);
			// Any receipt with received below ordered gives "In Stock/Partial", as with ordered 10
			// and received 4. Received at or above ordered gives "In Stock", and nothing received
			// gives "Not In Stock".
			if (received.signum() > 0)
				row.setArrivalStatus(received.compareTo(ordered) >= 0 ? "In Stock" : "In Stock/Partial");
			else
				row.setArrivalStatus("Not In Stock");

			BigDecimal stored = BigDecimal.ZERO;
			// Receipts are matched through the receiver item's order number, oldest first.
			List receipts = query("select r.dateReceived, ri.extendPrice from Receiver r, ReceiverItem ri "
				+ " where ri.pk.receiverNumber = r.receiverNumber and ri.purchaseOrderNumber = :PO order by r.dateReceived ", qmap);
			for (Iterator ri = receipts.iterator(); ri.hasNext();) {
				Object[] receipt = (Object[]) ri.next();
				Date date = (Date) receipt[0];
				BigDecimal amount = amount(receipt[1]);
				// Every receipt adds to stored whatever its year or date. The monthly map takes
				// only dated receipts in the report year.
				stored = stored.add(amount);
				if (date == null)
					continue;
				// Receipts come oldest first, so the last dated receipt becomes the storage date.
				row.setStorageDate(date);
				Calendar day = Calendar.getInstance();
				day.setTime(date);
				if (day.get(Calendar.YEAR) == reportYear) {
					// Calendar months start at 0, so the keys run "1" to "12".
					String month = String.valueOf(day.get(Calendar.MONTH) + 1);
					row.getMap().put(month, amount(row.getMap().get(month)).add(amount));
					total.getMap().put(month, amount(total.getMap().get(month)).add(amount));
				}
			}
			row.setYearStorageAmount(stored);
			// Never below zero: a contract of 1000 with 1200 received gives 0.
			row.setNoStorageAmount(row.getContractAmount().subtract(stored).max(BigDecimal.ZERO));
			total.setBudgetAmount(total.getBudgetAmount().add(row.getBudgetAmount()));
			total.setContractAmount(total.getContractAmount().add(row.getContractAmount()));
			total.setYearStorageAmount(total.getYearStorageAmount().add(row.getYearStorageAmount()));
			total.setNoStorageAmount(total.getNoStorageAmount().add(row.getNoStorageAmount()));
			result.add(row);
		}
		// The total row is added only when at least one order is listed.
		if (!result.isEmpty())
			result.add(total);
		return result;
	}

	/**
	 * A Number that is not a BigDecimal goes through its string form: Long 5 gives 5, and Double
	 * 0.1 gives 0.1.
	 */
	private static BigDecimal amount(Object value) {
		if (value == null)
			return BigDecimal.ZERO;
		if (value instanceof BigDecimal)
			return (BigDecimal) value;
		return new BigDecimal(value.toString());
	}
}
