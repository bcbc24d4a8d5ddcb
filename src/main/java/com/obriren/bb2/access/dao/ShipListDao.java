/*
 * Manages ship lists, their items, and ship list owners with the customers, vendors and work
 * centers each owner is linked to. Ship list items are shown as ShipListItemVOResult rows, which
 * shipListItemResult builds from the matching sales order item and its sales order. That builder
 * fills the items of an existing list and also proposes candidate items for a list. An owner's
 * stored attribute rows act as default filters in initSOItemsToshiplist when the caller gives
 * none. Deleting a list or an owner removes its child rows first, and most paged finders have a
 * count method with the same where clause.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.ShipList;
import com.obriren.bb2.access.po.ShipListItem;
import com.obriren.bb2.access.po.ShipListOwner;
import com.obriren.bb2.access.po.ShipListOwnerAttribute;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.ShipListInfoVO;
import com.obriren.bb2.common.ShipListItemPK;
import com.obriren.bb2.common.ShipListItemRelatedDocResult;
import com.obriren.bb2.common.ShipListItemVO;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListOwnerAttributePK;
import com.obriren.bb2.common.ShipListOwnerAttributeVO;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * DAO for the ship lists, their items, and the ship list owners with the customers, vendors and
 * work centers each owner covers.
 */
public class ShipListDao extends BaseDao {

	public ShipListDao(BB2Account account) {
		super(account);
	}

	// ---- ship lists

	public ShipListVO addShipList(ShipListVO vo) throws DBAccessException {
		ShipList po = (ShipList) PVFactory.getInstance().getPO(vo);
		// add returns the saved object; converting it back gives the caller the stored state,
		// keyed by the ship list number.
		po = (ShipList) add(po, po.getShipList());
		return (ShipListVO) PVFactory.getInstance().getVO(po);
	}

	public void updateShipList(ShipListVO vo) throws DBAccessException {
		replace(ShipList.class, vo.getShipList(), PVFactory.getInstance().getPO(vo));
	}

	public void deleteShipList(ShipListVO vo) throws DBAccessException {
		// Items are removed before the list itself so that none stays keyed to a deleted ship list
		// number.
		deleteShipListItems(vo.getShipList());
		deletePO(ShipList.class, vo.getShipList());
	}

	public boolean isShipListExistent(String shipList) throws DBAccessException {
		return isExist(ShipList.class, shipList);
	}

	/**
	 * The ship list with its items as rows of their sales order items, as the screens show and
	 * send them back (ShipListItems.xml, UpdateShipListExecuter).
	 */
	public ShipListVO getShipListByShipListNumber(String shipList) throws DBAccessException {
		ShipListVO vo = (ShipListVO) findByPk(ShipList.class, shipList);
		if (vo == null)
			return null;
		Set rows = new HashSet();
		// Each item's key is split into its sales order number and item number to look up the
		// sales order item behind it.
		for (Iterator it = vo.getShipListItems().iterator(); it.hasNext();) {
			ShipListItemPK pk = ((ShipListItemVO) it.next()).getPk();
			ShipListItemVOResult row = shipListItemResult(shipList, new SalesOrderItemPK(pk.getSalesOrderNumber(), pk.getSalesOrderItemNumber()));
			// shipListItemResult gives null when the sales order item is gone; a key-only row
			// keeps the item listed anyway.
			if (row == null) {
				row = new ShipListItemVOResult();
				row.setPk(pk);
			}
			rows.add(row);
		}
		// The VO's item set now holds ShipListItemVOResult rows instead of the stored
		// ShipListItemVO objects.
		vo.setShipListItems(rows);
		return vo;
	}

	/**
	 * "SHIP_LIST" and six digits, one above the highest number used so far (the form that
	 * LegalShipListNumberChecker accepts); "SHIP_LIST000001" for the first list.
	 */
	public String getNextShipListNumber() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PREFIX", "SHIP_LIST%");
		// All numbers with the prefix are fetched and their numeric parts compared here, so lists
		// with a non-numeric suffix can be skipped instead of breaking the max.
		List list = queryWithOutOrderBy("select sl.shipList from ShipList sl where sl.shipList like :PREFIX ", map);
		long max = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			String number = (String) it.next();
			try {
				// Example: "SHIP_LIST000042" gives "000042", parsed as 42; "SHIP_LISTX1" throws
				// and is skipped.
				long n = Long.parseLong(number.trim().substring("SHIP_LIST".length()));
				if (n > max)
					max = n;
			} catch (NumberFormatException e) {
				// not a numbered list
			}
		}
		// With 42 as the highest, the result is "SHIP_LIST000043"; the pattern pads to at least
		// six digits, so past 999999 the number grows to seven.
		return "SHIP_LIST" + new DecimalFormat("000000").format(max + 1);
	}

	public Collection<ShipListInfoVO> findAllShipLists(int firstIndex, int maxLength) throws DBAccessException {
		// Sorted descending on the number text, which with the six-digit padding puts the highest
		// numbers first.
		return PVFactory.getInstance().getVOList(query("from ShipListInfo sli order by sli.shipList desc", firstIndex, maxLength));
	}

	public int getAllShipListsCount() throws DBAccessException {
		return getCount("select count(*) from ShipListInfo sli", null);
	}

	public ShipListInfoVO findShipListByShipList(String shipList) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SHIP_LIST", shipList);
		return (ShipListInfoVO) getVo("from ShipListInfo sli where sli.shipList = :SHIP_LIST ", map);
	}

	public Collection<ShipListInfoVO> findShipListsById(String shipList, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// shipList must not be null because it is trimmed; the trimmed text plus "%" gives a
		// prefix match, the same one the count below uses.
		map.put("SHIP_LIST", shipList.trim() + "%");
		return PVFactory.getInstance().getVOList(query("from ShipListInfo sli where sli.shipList like :SHIP_LIST order by sli.shipList desc", map, firstIndex, maxLength));
	}

	public int getShipListsCountById(String shipList) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SHIP_LIST", shipList.trim() + "%");
		return getCount("select count(*) from ShipListInfo sli where sli.shipList like :SHIP_LIST ", map);
	}

	/**
	 * The query text comes from the client as is.
	 */
	public Collection<ShipListInfoVO> findShipListInfos(String hql, int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public Collection<ShipListInfoVO> findShipListsByOwner(String ownerName, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Prefix match on the owner name; ownerName must not be null.
		map.put("OWNER", ownerName.trim() + "%");
		return PVFactory.getInstance().getVOList(query("from ShipListInfo sli where sli.ownerName like :OWNER order by sli.shipList desc", map, firstIndex, maxLength));
	}

	public int getShipListsCountByOwer(String ownerName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", ownerName.trim() + "%");
		return getCount("select count(*) from ShipListInfo sli where sli.ownerName like :OWNER ", map);
	}

	// ---- ship list items

	public void addShipListItem(ShipListItemVO vo) throws DBAccessException {
		ShipListItem po = (ShipListItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void updateShipListItem(ShipListItemVO vo) throws DBAccessException {
		// Unlike updateShipList, the item is written with update on the object PVFactory builds
		// from the vo, keyed by its composite pk.
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteShipListItem(ShipListItemVO vo) throws DBAccessException {
		deletePO(ShipListItem.class, vo.getPk());
	}

	public void deleteShipListItems(String shipList) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SHIP_LIST", shipList);
		// Bulk delete by ship list number only, used by deleteShipList before the list row is
		// removed.
		delete("delete from ShipListItem sli where sli.pk.shipListNumber = :SHIP_LIST ", map);
	}

	public Collection<ShipListItemVO> findShipListItems(String shipList, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SHIP_LIST", shipList);
		// Ordered by sales order and item number for stable paging; getShipListItems counts the
		// same rows.
		return PVFactory.getInstance().getVOList(query("from ShipListItem sli where sli.pk.shipListNumber = :SHIP_LIST "
				+ " order by sli.pk.salesOrderNumber, sli.pk.salesOrderItemNumber", map, firstIndex, maxLength));
	}

	/**
	 * Returns the number of items on the list, which is the total for paging findShipListItems.
	 */
	public int getShipListItems(String shipList) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SHIP_LIST", shipList);
		return getCount("select count(*) from ShipListItem sli where sli.pk.shipListNumber = :SHIP_LIST ", map);
	}

	/**
	 * A row per open sales order item that matches the owner's or the given filters, keyed to the
	 * ship list.
	 */
	public Collection<ShipListItemVOResult> initSOItemsToshiplist(String shipList, String ownerName, Date fromRequestedDate,
			Date toRequestedDate, List salesOrders, List customers, boolean custIsShipTOID, List vendors, List workCenters)
			throws DBAccessException {
		// Each missing or empty filter falls back, on its own, to the owner's stored ids of that
		// kind; for example, two customers and no vendors uses those two customers with the
		// owner's vendors.
		if (customers == null || customers.isEmpty())
			customers = getCustomerSetOfShipListOwner(ownerName);
		if (vendors == null || vendors.isEmpty())
			vendors = getVendorSetOfShipListOwner(ownerName);
		if (workCenters == null || workCenters.isEmpty())
			workCenters = getWorkCenterSetOfShipListOwner(ownerName);
		// The lookup of open sales order items runs through a SalesOrderDao on the same account.
		List pks = new SalesOrderDao(getBB2Account()).findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(fromRequestedDate,
				toRequestedDate, salesOrders, customers, custIsShipTOID, vendors, workCenters);
		List results = new ArrayList();
		// A null result gives an empty list, so this method never returns null.
		if (pks == null)
			return results;
		for (Iterator it = pks.iterator(); it.hasNext();) {
			ShipListItemVOResult vo = shipListItemResult(shipList, (SalesOrderItemPK) it.next());
			// Keys whose sales order item cannot be loaded are dropped here rather than shown as
			// key-only rows, unlike in getShipListByShipListNumber.
			if (vo != null)
				results.add(vo);
		}
		return results;
	}

	/**
	 * Builds one display row keyed to the ship list from the sales order item and, when present,
	 * its sales order; it returns null only when the item itself is missing.
	 */
	private ShipListItemVOResult shipListItemResult(String shipList, SalesOrderItemPK soPk) throws DBAccessException {
		SalesOrderItem po = (SalesOrderItem) findPoByPk(SalesOrderItem.class, soPk);
		if (po == null)
			return null;
		ShipListItemVOResult vo = new ShipListItemVOResult();
		vo.setPk(new ShipListItemPK(shipList, soPk.getSalesOrderNumber(), soPk.getSalesOrderItemNumber()));
		SalesOrder so = (SalesOrder) findPoByPk(SalesOrder.class, soPk.getSalesOrderNumber());
		// Without the sales order, the customer and ship-to fields stay unset while the item
		// fields are still filled.
		if (so != null) {
			vo.setCustId(so.getCustomerId());
			vo.setShipTo(so.getShipToId());
		}
		vo.setDateRequited(po.getDeliveryDate());
		vo.setDescription(po.getSalesItemDescription());
		vo.setPartNumber(po.getPartNumber());
		vo.setPartType(po.getPartType());
		vo.setPartFrom(po.getPartFrom());
		// Quantity still to ship: 10 ordered with 4 shipped gives 6.
		vo.setRequiredQty(po.getQuantityOrdered().subtract(po.getQuantityShipped()));
		vo.setShipVia(po.getShipVia());
		vo.setComments(po.getSalesOrderItemComments());
		vo.setStatus(po.getStatus());
		return vo;
	}

	/**
	 * The sales order item with its part, quantity still to ship and delivery date; the items are
	 * the open purchase order items of the same part.
	 */
	public ShipListItemRelatedDocResult getShipListItemRelatedDocResult(SalesOrderItemPK pk, boolean withClosed)
			throws DBAccessException {
		SalesOrderItem po = (SalesOrderItem) findPoByPk(SalesOrderItem.class, pk);
		if (po == null)
			return null;
		ShipListItemRelatedDocResult result = new ShipListItemRelatedDocResult();
		result.setPk(pk);
		result.setPart(new BB2Part(po.getPartNumber(), po.getPartType(), po.getPartFrom()));
		result.setDescription(po.getSalesItemDescription());
		result.setQty(po.getQuantityOrdered().subtract(po.getQuantityShipped()));
		result.setDeliveryDate(po.getDeliveryDate());
		// Purchase order items are matched on part number and part type only, not on the part's
		// from value.
		String hql = "from PurchaseOrderItem poi where poi.partNumber = :PART_NUMBER and poi.partType = :PART_TYPE ";
		// With withClosed false, only purchase order items in status OPEN are returned.
		if (!withClosed)
			hql += " and poi.status = 'OPEN' ";
		HashMap map = new HashMap();
		map.put("PART_NUMBER", po.getPartNumber());
		map.put("PART_TYPE", po.getPartType());
		result.setItems(PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map)));
		return result;
	}

	public Collection<SalesOrderListResult> findSalesOrderListResultsforShipList(String salesOrderNumberLike, String[] customerIds,
			Date requestedDateFrom, Date requestedDateTo, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// distinct removes the repeats that the join with items produces, so a sales order with
		// several matching open items appears once.
		String hql = "select distinct so.salesOrderNumber as soNumber, so.customerId as customerId, so.status as status, "
				+ " so.salesOrderDate as soDate, so.salesman as salesman, so.currency as currency "
				+ salesOrderCondition(salesOrderNumberLike, customerIds, requestedDateFrom, requestedDateTo, map)
				+ " order by so.salesOrderNumber ";
		return findByHqlTransformer(hql, map, SalesOrderListResult.class, firstIndex, maxLength);
	}

	public int getSalesOrderListResultsforShipListCount(String salesOrderNumberLike, String[] customerIds,
			Date requestedDateFrom, Date requestedDateTo) throws DBAccessException {
		HashMap map = new HashMap();
		// Counts distinct order numbers so the total matches the distinct rows of the finder
		// above.
		String hql = "select count(distinct so.salesOrderNumber) "
				+ salesOrderCondition(salesOrderNumberLike, customerIds, requestedDateFrom, requestedDateTo, map);
		return getCount(hql, map);
	}

	/**
	 * Open sales orders with an open item requested in the date range.
	 */
	private String salesOrderCondition(String salesOrderNumberLike, String[] customerIds, Date from, Date to, HashMap map) {
		// The clause starts at "from", so callers prepend their own select. Parameters go into map
		// only for filters that apply, so the string and map from one call must be used together.
		String hql = " from SalesOrder so, SalesOrderItem soi where soi.pk.salesOrderNumber = so.salesOrderNumber "
				+ " and so.status = 'OPEN' and soi.status = 'OPEN' ";
		// A null or blank filter is left out and matches every open order.
		if (salesOrderNumberLike != null && !salesOrderNumberLike.trim().equals("")) {
			hql += " and so.salesOrderNumber like :SO_NUMBER ";
			map.put("SO_NUMBER", salesOrderNumberLike.trim() + "%");
		}
		if (customerIds != null && customerIds.length > 0) {
			// The array is bound as a parameter list to the in clause.
			hql += " and so.customerId in (:CUSTOMER_IDS) ";
			map.put("CUSTOMER_IDS", customerIds);
		}
		if (from != null) {
			// Both date bounds are inclusive and test each item's delivery date.
			hql += " and soi.deliveryDate >= :DATE_FROM ";
			map.put("DATE_FROM", from);
		}
		if (to != null) {
			hql += " and soi.deliveryDate <= :DATE_TO ";
			map.put("DATE_TO", to);
		}
		return hql;
	}

	// ---- ship list owners

	public ShipListOwnerVO addShipListOwner(ShipListOwnerVO vo) throws DBAccessException {
		ShipListOwner po = (ShipListOwner) PVFactory.getInstance().getPO(vo);
		po = (ShipListOwner) add(po, po.getOwnerName());
		return (ShipListOwnerVO) PVFactory.getInstance().getVO(po);
	}

	public void updateShipListOwner(ShipListOwnerVO vo) throws DBAccessException {
		replace(ShipListOwner.class, vo.getOwnerName(), PVFactory.getInstance().getPO(vo));
	}

	public void deleteShipListOwner(ShipListOwnerVO vo) throws DBAccessException {
		// Attributes go first so that none remains keyed to a removed owner name.
		deleteShipListOwnerAttributes(vo.getOwnerName());
		deletePO(ShipListOwner.class, vo.getOwnerName());
	}

	public boolean isShipListOwnerExistent(String ownerName) throws DBAccessException {
		return isExist(ShipListOwner.class, ownerName);
	}

	public ShipListOwnerVO getShipListOwnerByName(String ownerName) throws DBAccessException {
		return (ShipListOwnerVO) findByPk(ShipListOwner.class, ownerName);
	}

	public Collection<ShipListOwnerVO> findAllShipListOwners(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query("from ShipListOwner slo order by slo.ownerName", firstIndex, maxLength));
	}

	public int getAllShipListOwnersCount() throws DBAccessException {
		return getCount("select count(*) from ShipListOwner slo", null);
	}

	public Collection<ShipListOwnerVO> findShipListOwnersByName(String ownerName, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", ownerName.trim() + "%");
		return PVFactory.getInstance().getVOList(query("from ShipListOwner slo where slo.ownerName like :OWNER order by slo.ownerName", map, firstIndex, maxLength));
	}

	public int getShipListOwnersCountByName(String ownerName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", ownerName.trim() + "%");
		return getCount("select count(*) from ShipListOwner slo where slo.ownerName like :OWNER ", map);
	}

	public void addShipListOwnerAttribute(ShipListOwnerAttributeVO vo) throws DBAccessException {
		ShipListOwnerAttribute po = (ShipListOwnerAttribute) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void deleteShipListOwnerAttribute(ShipListOwnerAttributeVO vo) throws DBAccessException {
		deletePO(ShipListOwnerAttribute.class, vo.getPk());
	}

	public void deleteShipListOwnerAttributes(String ownerName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OWNER", ownerName);
		delete("delete from ShipListOwnerAttribute sloa where sloa.pk.ownerName = :OWNER ", map);
	}

	/**
	 * One attribute row per customer, vendor and work center, numbered from 1 in that order.
	 */
	public Collection<ShipListOwnerAttributeVO> constructShipListOwnerAttributes(String ownerName, List customers, List vendors,
			List workCenters) throws DBAccessException {
		List result = new ArrayList();
		// Numbering continues across the three lists: two customers, one vendor and one work
		// center get 1, 2, 3 and 4.
		byte ii = 1;
		// The position in this array decides which id field is set below, so the order customers,
		// vendors, workCenters must match the branches.
		List[] lists = new List[] { customers, vendors, workCenters };
		for (int i = 0; i < lists.length; i++) {
			// A null list is skipped without using up a number.
			if (lists[i] == null)
				continue;
			for (Iterator it = lists[i].iterator(); it.hasNext();) {
				String id = (String) it.next();
				ShipListOwnerAttributeVO vo = new ShipListOwnerAttributeVO();
				vo.setPk(new ShipListOwnerAttributePK(ownerName, new Byte(ii++)));
				if (i == 0)
					vo.setCustomerId(id);
				else if (i == 1)
					vo.setVendorId(id);
				else
					vo.setWorkCenterId(id);
				// Only the VOs are built; nothing is stored here.
				result.add(vo);
			}
		}
		return result;
	}

	public List getCustomerSetOfShipListOwner(String ownerName) throws DBAccessException {
		return getOwnerAttributes("customerId", ownerName);
	}

	public List getVendorSetOfShipListOwner(String ownerName) throws DBAccessException {
		return getOwnerAttributes("vendorId", ownerName);
	}

	public List getWorkCenterSetOfShipListOwner(String ownerName) throws DBAccessException {
		return getOwnerAttributes("workCenterId", ownerName);
	}

	private List getOwnerAttributes(String property, String ownerName) throws DBAccessException {
		// The property name is concatenated into the query text, so it must name a property of
		// ShipListOwnerAttribute. Rows built by constructShipListOwnerAttributes set only one of
		// the three ids, so null and empty values of the other kinds are filtered out.
		String hql = "select distinct sloa." + property + " from ShipListOwnerAttribute sloa where sloa.pk.ownerName = :OWNER "
				+ " and sloa." + property + " is not null and sloa." + property + " <> '' ";
		HashMap map = new HashMap();
		map.put("OWNER", ownerName);
		// distinct returns each id once even when the owner has it on several rows.
		return queryWithOutOrderBy(hql, map);
	}

}
