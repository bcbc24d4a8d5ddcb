package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.common.AuditLogVO;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MrpByMonthResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderOnOrderResult;
import com.obriren.bb2.common.SalesOrderOnDemandResult;
import com.obriren.bb2.common.SalesOrderOrphanedResult;
import com.obriren.bb2.common.WorkOrderNotSetupResult;
import com.obriren.bb2.common.WorkOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderOnOrderResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * MRP audit of the inventory parts: the work in process, on order, on demand, yearly and
 * quarterly usage quantities stored on each part ("system") against the quantities counted
 * again from the open orders and the usage history ("audit"). The usage windows are the last
 * year and the last quarter (three months).
 */
public class MrpDao extends BaseDao {

	public MrpDao(BB2Account account) {
		super(account);
	}

	/**
	 * One AuditOnDemandResult for every inventory part whose stored quantities differ from the
	 * counted ones, in part number and type order.
	 */
	public ArrayList getAuditResults() throws DBAccessException {
		WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
		Map<PartPK, BigDecimal> wip = dao.getAllInWipMap();
		Map<PartPK, BigDecimal> onorder = dao.getAllOnOrderMap();
		Map<PartPK, BigDecimal> ondemand = dao.getAllOnDemandMap();
		Map<PartPK, BigDecimal> yrUsage = dao.getAllUsageMap(getYearStart());
		Map<PartPK, BigDecimal> qtrUsage = dao.getAllUsageMap(getQuarterStart());

		// Parts numbered exactly NA are left out.
		String hql = "select pi.pk.partNumber, pi.pk.partType, pi.workInProcessQty, pi.onOrderQty, pi.onDemandQty, "
			+ " pi.yearUsage, pi.quarterUsage, pi.onhand from PartInventory pi "
			+ " where pi.pk.partNumber <> :NA order by pi.pk.partNumber, pi.pk.partType ";
		HashMap map = new HashMap();
		map.put("NA", "NA");
		List list = queryWithOutOrderBy(hql, map);
		BB2CommonDao commonDao = new BB2CommonDao(getBB2Account());
		ArrayList results = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			PartPK pk = new PartPK((String) row[0], (String) row[1]);
			AuditOnDemandResult result = new AuditOnDemandResult();
			result.setPartPk(pk);
			result.setSystemWip(zero(row[2]));
			result.setSystemOnorder(zero(row[3]));
			result.setSystemOndemand(zero(row[4]));
			result.setSystemYrUsage(zero(row[5]));
			result.setSystemQtrUsage(zero(row[6]));
			result.setOnhandQty(zero(row[7]));
			// The on hand quantity is not counted again, so its audit value is the stored one.
			result.setAuditOnhandQty(zero(row[7]));
			result.setAuditWip(zero(wip.get(pk)));
			result.setAuditOnorder(zero(onorder.get(pk)));
			result.setAuditOndemand(zero(ondemand.get(pk)));
			result.setAuditYrUsage(zero(yrUsage.get(pk)));
			result.setAuditQtrUsage(zero(qtrUsage.get(pk)));
			// Descriptions are only looked up for the parts that are reported.
			if (!isDifferent(result))
				continue;
			result.setDescription(commonDao.getBB2PartDescription(new BB2Part(pk, "INVENTORY"), ""));
			results.add(result);
		}
		return results;
	}

	/**
	 * Counts the quantities of the result's part again, stores them on the part and returns the
	 * result with the new quantities as both system and audit values. A part without inventory
	 * record is returned counted but unchanged in the database.
	 */
	public AuditOnDemandResult auditingOnDemand(AuditOnDemandResult result) throws DBAccessException {
		// A missing result or key is handed back untouched, with nothing counted or stored.
		if (result == null || result.getPartPk() == null)
			return result;
		WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
		BB2Part part = new BB2Part(result.getPartPk(), "INVENTORY");
		BigDecimal wip = zero(dao.getPartInWipQty(part));
		BigDecimal onorder = zero(dao.getSumOfOnOrder(part));
		BigDecimal ondemand = zero(dao.getSumOfOnDemand(part));
		BigDecimal yrUsage = zero(dao.getSumOfUsage(part, getYearStart()));
		BigDecimal qtrUsage = zero(dao.getSumOfUsage(part, getQuarterStart()));

		PartDao partDao = new PartDao(getBB2Account());
		PartInventory inventory = partDao.getPartInventory(result.getPartPk());
		if (inventory != null) {
			inventory.setWorkInProcessQty(wip);
			inventory.setOnOrderQty(onorder);
			inventory.setOnDemandQty(ondemand);
			inventory.setYearUsage(yrUsage);
			inventory.setQuarterUsage(qtrUsage);
			update(inventory);
			// The on hand quantity is only refreshed when the part has an inventory record.
			result.setOnhandQty(inventory.getOnhand());
		}
		result.setAuditWip(wip);
		result.setAuditOnorder(onorder);
		result.setAuditOndemand(ondemand);
		result.setAuditYrUsage(yrUsage);
		result.setAuditQtrUsage(qtrUsage);
		// Both sides get the counted values, so isDifferent is false for the returned result.
		result.setSystemWip(wip);
		result.setSystemOnorder(onorder);
		result.setSystemOndemand(ondemand);
		result.setSystemYrUsage(yrUsage);
		result.setSystemQtrUsage(qtrUsage);
		return result;
	}

	private static boolean isDifferent(AuditOnDemandResult result) {
		// compareTo ignores scale, so 5 and 5.00 count as equal here, where equals would call them
		// different.
		return result.getSystemWip().compareTo(result.getAuditWip()) != 0
			|| result.getSystemOnorder().compareTo(result.getAuditOnorder()) != 0
			|| result.getSystemOndemand().compareTo(result.getAuditOndemand()) != 0
			|| result.getSystemYrUsage().compareTo(result.getAuditYrUsage()) != 0
			|| result.getSystemQtrUsage().compareTo(result.getAuditQtrUsage()) != 0;
	}

	/**
	 * The window is one year back from now.
	 */
	private static Date getYearStart() {
		return BB2Util.getDateAfter(-1, Calendar.YEAR);
	}

	/**
	 * The window is three months back from now.
	 */
	private static Date getQuarterStart() {
		return BB2Util.getDateAfter(-3, Calendar.MONTH);
	}

	/**
	 * Null counts as zero. Other numbers go through their text, so a Long 7 becomes 7 and a Double
	 * 1.5 becomes 1.5.
	 */
	private static BigDecimal zero(Object value) {
		if (value == null)
			return BigDecimal.ZERO;
		if (value instanceof BigDecimal)
			return (BigDecimal) value;
		return new BigDecimal(value.toString());
	}

	/**
	 * The latest MRP audit run, or null when none was recorded.
	 */
	public AuditLogVO getAuditLog() throws DBAccessException {
		// The subquery picks the latest audit time.
		return (AuditLogVO) getVo("from AuditLog al where al.auditTime = (select max(a.auditTime) from AuditLog a) ");
	}

	// ------------------------------------------------------------------ MRP report

	/**
	 * The parts an MRP report covers, in part number order: the parts the agent names, or else
	 * every inventory part in the agent's range (part numbers, part type, buyer and commodity
	 * code, make or buy) that has open demand or supply, or stock under its minimum when the
	 * minimum counts (all of them with listAllPart), together with the parts that open work
	 * orders order or demand.
	 */
	public Collection<PartPK> getPartPKList(MrpReportAgent agent) throws DBAccessException {
		// The key sorts by part number and then type, and it merges duplicates from the query and
		// the work order lists. The tab sorts below every printable character, so A1 comes before
		// A10.
		Map<String, PartPK> parts = new TreeMap<String, PartPK>();
		HashMap map = new HashMap();
		String hql = "select ps.pk.partNumber, ps.pk.partType from Part ps where ps.pk.partNumber not like 'NA%' ";
		// Named parts skip the activity filter and the parts taken from work orders.
		boolean named = agent.getPartNumbers() != null && agent.getPartNumbers().length > 0;
		if (named) {
			hql += " and ps.pk.partNumber in (:PNS) ";
			map.put("PNS", agent.getPartNumbers());
		}
		if (BB2Util.isNotEmptyString(agent.getPartType())) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", agent.getPartType());
		}
		if (BB2Util.isNotEmptyString(agent.getPartNumberFrom())) {
			hql += " and ps.pk.partNumber >= :PARTFROM ";
			map.put("PARTFROM", agent.getPartNumberFrom());
		}
		if (BB2Util.isNotEmptyString(agent.getPartNumberTo())) {
			hql += " and ps.pk.partNumber <= :PARTTO ";
			map.put("PARTTO", agent.getPartNumberTo());
		}
		if (BB2Util.isNotEmptyString(agent.getBuyerCode())) {
			hql += " and ps.buyerCode like :CODE ";
			// The buyer code matches as a prefix.
			map.put("CODE", agent.getBuyerCode() + "%");
		}
		if (BB2Util.isNotEmptyString(agent.getCommodityCode())) {
			hql += " and ps.commodityCode = :CCODE ";
			map.put("CCODE", agent.getCommodityCode());
		}
		if ("MAKE".equalsIgnoreCase(agent.getMakeBuy()) || "BUY".equalsIgnoreCase(agent.getMakeBuy())) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			// Only MAKE or BUY, in any case, filters, and the value is compared in upper case;
			// anything else lists both.
			map.put("MAKEBUY", agent.getMakeBuy().toUpperCase());
		}
		if (!named && !agent.isListAllPart())
			hql += " and exists (select pt.version from PartInventory pt where pt.pk.partNumber = ps.pk.partNumber "
				+ " and pt.pk.partType = ps.pk.partType and (pt.onDemandQty > 0 or pt.onOrderQty > 0"
				+ (agent.isMinQty() ? " or pt.onhand < pt.minQty" : "") + ")) ";
		List rows = query(hql, map);
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			PartPK pk = new PartPK((String) row[0], (String) row[1]);
			parts.put(pk.getPartNumber() + "\t" + pk.getPartType(), pk);
		}
		if (!named) {
			WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
			List[] more = { woDao.findOrderedPartNumber(agent, false), woDao.findDemandPartNumber(agent, false),
				woDao.findOrphanedWorkOrderItemPart(agent, false) };
			for (List list : more) {
				if (list == null)
					continue;
				for (Object o : list) {
					PartPK pk = (PartPK) o;
					// Of the agent's filters, only the part type is checked again here,
					// case-insensitively.
					if (!BB2Util.isNotEmptyString(agent.getPartType()) || agent.getPartType().equalsIgnoreCase(pk.getPartType()))
						parts.put(pk.getPartNumber() + "\t" + pk.getPartType(), pk);
				}
			}
		}
		return new ArrayList<PartPK>(parts.values());
	}

	/**
	 * One dated change of a part's stock: an open order line that brings (supply) or takes
	 * (demand) a quantity.
	 */
	private static class MrpEvent {
		Date date;
		BigDecimal qty;
		OrderPK pk;
		boolean demand;

		MrpEvent(Date date, BigDecimal qty, OrderPK pk, boolean demand) {
			this.date = date;
			// A line without a quantity counts as zero, so the stock arithmetic never meets null.
			this.qty = qty == null ? BigDecimal.ZERO : qty;
			this.pk = pk;
			this.demand = demand;
		}
	}

	/**
	 * The MRP of one inventory part: its open supply (purchase and work orders) and demand (sales
	 * orders, work order material, and with computeOrpSOWO the orphaned sales and work orders),
	 * the orders not yet approved or reviewed when showNotReviewOrder is set, and the stock run
	 * forward in date order from the on hand quantity. The first demand that takes the stock under
	 * the floor (the minimum quantity when minQty is set, else zero) is the short item, and the
	 * date it is due (less the lead time when leadTime is set) the date to order before; the first
	 * supply due after that is the late item. mustOrder is what the whole run is short,
	 * mustOrderBefore what it is short by the agent's date. The months give what is short at the
	 * end of, ordered for and used in the time before this month and each of the twelve months
	 * from this one. Null when there is no such part.
	 */
	public MrpItemResult getMrpItemResult(PartPK pk, MrpReportAgent agent) throws DBAccessException {
		PartDao partDao = new PartDao(getBB2Account());
		PartBasicInfo info = partDao.getPartBasicInfo(pk);
		if (info == null)
			return null;
		PartInventoryVO inventory = partDao.getPartInventoryByPk(pk);
		if (inventory == null) {
			// a part that never had stock moving has no inventory record yet: nothing on hand
			inventory = new PartInventoryVO();
			inventory.setPk(pk);
		}
		MrpItemResult result = new MrpItemResult();
		result.setPart(pk);
		result.setPartBasicInfo(info);
		result.setPartInventory(inventory);

		WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
		BB2Part part = new BB2Part(pk, "INVENTORY");
		String customerId = agent.getCustomerId() == null ? "" : agent.getCustomerId();
		result.setPoOnOrderList(list(dao.findPurchaseOrderOnOrderResult(part, null, "OPEN")));
		result.setWoOnOrderList(list(dao.findWorkOrderOnOrderResult(part, null, "OPEN")));
		result.setSoOnDemandList(list(dao.findSalesOrderOnDemandResult(part, customerId, null, "OPEN")));
		result.setStockOnDemandList(list(dao.findWorkOrderOnDemandResult(part, customerId, null)));
		if (agent.isComputeOrpSOWO()) {
			result.setOrphanedSoOnDemandList(list(dao.findSalesOrderOrphanedResult(part, customerId, null)));
			result.setOrphanedWoOnDemandList(list(dao.findWorkOrderNotSetupOnDemandResult(part, customerId, null)));
		}
		if (agent.isShowNotReviewOrder()) {
			result.setPoNotApprovedOnOrderList(list(dao.findPurchaseOrderOnOrderResult(part, null, "NOT APPROVED")));
			result.setWoNotApprovedOnOrderList(list(dao.findWorkOrderOnOrderResult(part, null, "NOT APPROVED")));
			result.setSoNotReviewedOnDemandList(list(dao.findSalesOrderOnDemandResult(part, customerId, null, "NOT REVIEWED")));
		}

		List<MrpEvent> events = new ArrayList<MrpEvent>();
		BigDecimal notReviewedOnOrder = BigDecimal.ZERO;
		BigDecimal notReviewedOnDemand = BigDecimal.ZERO;
		for (Object o : result.getPoOnOrderList()) {
			PurchaseOrderOnOrderResult r = (PurchaseOrderOnOrderResult) o;
			events.add(new MrpEvent(r.getDeliveryDate(), r.getQuantityOnOrder(), new OrderPK(r.getPurchaseOrderItemPk().getPurchaseOrderNumber(), r.getPurchaseOrderItemPk().getPurchaseOrderItemNumber()), false));
		}
		for (Object o : result.getWoOnOrderList()) {
			WorkOrderOnOrderResult r = (WorkOrderOnOrderResult) o;
			events.add(new MrpEvent(r.getDeliveryDate(), r.getQuantityOnOrder(), new OrderPK(r.getWorkOrderItemPk().getWorkOrderNumber(), r.getWorkOrderItemPk().getWorkOrderItemNumber()), false));
		}
		for (Object o : result.getSoOnDemandList()) {
			SalesOrderOnDemandResult r = (SalesOrderOnDemandResult) o;
			events.add(new MrpEvent(r.getDeliveryDate(), r.getQuantityOnDemand(), new OrderPK(r.getSalesOrderItemPk().getSalesOrderNumber(), r.getSalesOrderItemPk().getSalesOrderItemNumber()), true));
		}
		for (Object o : result.getStockOnDemandList()) {
			WorkOrderOnDemandResult r = (WorkOrderOnDemandResult) o;
			events.add(new MrpEvent(r.getDeliveryDate(), r.getQuantityOnDemand(), new OrderPK(r.getWorkOrderItemPk().getWorkOrderNumber(), r.getWorkOrderItemPk().getWorkOrderItemNumber()), true));
		}
		for (Object o : result.getOrphanedSoOnDemandList()) {
			SalesOrderOrphanedResult r = (SalesOrderOrphanedResult) o;
			events.add(new MrpEvent(r.getDeliveryDate(), r.getQuantityOnDemand(), new OrderPK(r.getSalesOrderItemPk().getSalesOrderNumber(), r.getSalesOrderItemPk().getSalesOrderItemNumber()), true));
		}
		for (Object o : result.getOrphanedWoOnDemandList()) {
			WorkOrderNotSetupResult r = (WorkOrderNotSetupResult) o;
			events.add(new MrpEvent(r.getDeliveryDate(), r.getQuantityOnDemand(), new OrderPK(r.getWorkOrderItemPk().getWorkOrderNumber(), r.getWorkOrderItemPk().getWorkOrderItemNumber()), true));
		}
		// Orders not yet approved or reviewed are only summed; they never enter the stock run.
		for (Object o : result.getPoNotApprovedOnOrderList())
			notReviewedOnOrder = notReviewedOnOrder.add(zero(((PurchaseOrderOnOrderResult) o).getQuantityOnOrder()));
		for (Object o : result.getWoNotApprovedOnOrderList())
			notReviewedOnOrder = notReviewedOnOrder.add(zero(((WorkOrderOnOrderResult) o).getQuantityOnOrder()));
		for (Object o : result.getSoNotReviewedOnDemandList())
			notReviewedOnDemand = notReviewedOnDemand.add(zero(((SalesOrderOnDemandResult) o).getQuantityOnDemand()));
		result.setNotReviewedOnOrderQty(notReviewedOnOrder);
		result.setNotReviewedOnDemandQty(notReviewedOnDemand);

		// undated lines are due now; on one day supply comes before demand
		Collections.sort(events, new Comparator<MrpEvent>() {
			public int compare(MrpEvent a, MrpEvent b) {
				long ta = a.date == null ? Long.MIN_VALUE : a.date.getTime();
				long tb = b.date == null ? Long.MIN_VALUE : b.date.getTime();
				if (ta != tb)
					return ta < tb ? -1 : 1;
				// Collections.sort is stable, so events tied in date and kind keep the order they
				// were added: purchase orders, work orders, sales orders, work order material,
				// then the orphaned lines.
				return a.demand == b.demand ? 0 : (a.demand ? 1 : -1);
			}
		});
		BigDecimal floor = agent.isMinQty() ? zero(inventory.getMinQty()) : BigDecimal.ZERO;
		Date beforeBound = agent.getTDate() == null ? null : BB2Util.getDateWithMaxTime(agent.getTDate());
		Calendar month = Calendar.getInstance();
		month.setTime(BB2Util.getDateWithMinTime(new Date()));
		month.set(Calendar.DAY_OF_MONTH, 1);
		List<MrpByMonthResult> months = new ArrayList<MrpByMonthResult>();
		// Bucket 0 holds everything before this month, and bucket i the i-th month counting this
		// one; monthEnds[i] is the first instant after bucket i. Run on 15 March, monthEnds[0] is
		// 1 March, monthEnds[1] is 1 April for the bucket named March, and monthEnds[12] is 1
		// March next year for the bucket named February.
		Date[] monthEnds = new Date[13];
		for (int i = 0; i < 13; i++) {
			MrpByMonthResult m = new MrpByMonthResult();
			if (i > 0) {
				// The name is read before the calendar moves on, so it names the month that ends
				// at monthEnds[i].
				m.setMonthName(new DateFormatSymbols(Locale.ENGLISH).getMonths()[month.get(Calendar.MONTH)]);
				month.add(Calendar.MONTH, 1);
			}
			monthEnds[i] = month.getTime();
			months.add(m);
		}

		BigDecimal stock = zero(inventory.getOnhand());
		// Starting both shortages at the on hand gap keeps them at zero or above. With a floor of
		// 10 and 4 on hand, both start at 6.
		BigDecimal shortBefore = floor.subtract(stock).max(BigDecimal.ZERO);
		BigDecimal shortAll = shortBefore;
		Date shortDate = null;
		int m = 0;
		for (MrpEvent e : events) {
			// Closing a month records the shortage of the stock before this event, that is, at the
			// month's end. It stops at 12, so the last bucket is only closed after the run, and
			// undated events never close a month.
			while (m < 12 && e.date != null && !e.date.before(monthEnds[m]))
				setMonthShort(months.get(m++), floor, stock);
			// Events dated on or after monthEnds[12] still move the stock and both shortages, but
			// they are counted in no month.
			if (m < 13 && (e.date == null || e.date.before(monthEnds[m]))) {
				MrpByMonthResult current = months.get(m);
				if (e.demand)
					current.setOrderUsageQty(current.getOrderUsageQty().add(e.qty));
				else
					current.setOrderQty(current.getOrderQty().add(e.qty));
			}
			if (e.demand) {
				stock = stock.subtract(e.qty);
				// Only the first demand under the floor sets the short item; later demands leave
				// the item and its dates alone.
				if (stock.compareTo(floor) < 0 && result.getShortItemPk() == null) {
					result.setShortItemPk(e.pk);
					shortDate = e.date == null ? new Date() : e.date;
					// intValue drops any fraction of the lead time.
					int lead = agent.isLeadTime() ? zero(inventory.getLeadTime()).intValue() : 0;
					result.setBeforeDate(BB2Util.getDateAfter(shortDate, -lead));
				}
			} else {
				stock = stock.add(e.qty);
				// Only a dated supply strictly after the short date is late. A supply due at the
				// same instant was sorted ahead of the demand and has already been added.
				if (shortDate != null && result.getLateItemPk() == null && e.date != null && e.date.after(shortDate))
					result.setLateItemPk(e.pk);
			}
			// This is the largest gap over the run, not the final one. With 5 on hand, a demand of
			// 8 and then a supply of 10 give stock -3 and then 7, so mustOrder is 3.
			shortAll = shortAll.max(floor.subtract(stock));
			// beforeBound is the last instant of the agent's date, so events on that day still
			// count. Undated events always count, as they are due now.
			if (beforeBound == null || e.date == null || !e.date.after(beforeBound))
				shortBefore = shortBefore.max(floor.subtract(stock));
		}
		// Months that no event closed take the shortage of the stock left after all events,
		// including those past the last month.
		while (m < 13)
			setMonthShort(months.get(m++), floor, stock);
		result.setMonthsInfo(months);
		result.setMustOrder(shortAll);
		result.setMustOrderBefore(shortBefore);
		return result;
	}

	private static void setMonthShort(MrpByMonthResult month, BigDecimal floor, BigDecimal stock) {
		month.setShortQty(floor.subtract(stock).max(BigDecimal.ZERO));
	}

	private static List list(List list) {
		return list == null ? new ArrayList() : list;
	}
}
