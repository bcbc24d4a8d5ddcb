/*
 * Reads and writes shippers and their ShipperItem lines through BaseDao, with PVFactory turning
 * persistent objects into value objects and back at the edges. Single shippers are added, updated,
 * loaded by shipper number and deleted; getShipperById then fills each item's sales-order
 * quantities with one query per item. The countAccount overloads price each item and roll the
 * items up into the shipper, for both the persistent and the value form. The searches come in list
 * and count pairs that build HQL text plus a map of named parameters, and the date search shares
 * its filters through shipperItemListWhere and branchWarehousesWhere so a page and its total
 * agree.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.ShipperListResult;
import com.obriren.bb2.common.ShipperItemListResult;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperItem;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Sales order shippers (Shipper with its ShipperItem lines).
 */
public class ShipperDao extends BaseDao {

	public ShipperDao(BB2Account account) {
		super(account);
	}

	public void addShipper(Shipper po) throws DBAccessException {
		add(po, po.getShipperNumber());
	}

	public ShipperVO addShipper(ShipperVO vo) throws DBAccessException {
		// The value object is converted to a Shipper before saving, and the object add returns is
		// converted back, so the caller gets a value object built from add's result rather than
		// from its own input.
		Shipper po = (Shipper) PVFactory.getInstance().getPO(vo);
		po = (Shipper) add(po, po.getShipperNumber());
		return (ShipperVO) PVFactory.getInstance().getVO(po);
	}

	public void updateShipper(Shipper po) throws DBAccessException {
		update(po);
	}

	/**
	 * The persistent form, for callers that update or delete it; getShipperById below gives the
	 * value form.
	 */
	public Shipper getShipperPoById(String shipperNumber) throws DBAccessException {
		return (Shipper) findPoByPk(Shipper.class, shipperNumber);
	}

	public ShipperVO getShipperById(String shipperNumber) throws DBAccessException {
		// findByPk with the entity class yields the value form directly; a missing shipper passes
		// through setSoShippedQty as null and comes back null.
		ShipperVO vo = (ShipperVO) findByPk(Shipper.class, shipperNumber);
		setSoShippedQty(vo);
		return vo;
	}

	/**
	 * Fills each item's SO shipped (what its sales order item has shipped) and back ordered (what
	 * the sales order item still lacks) quantities from the sales order item, and its SO quantity
	 * with the item's quantity ordered, as getReceiverById does for the PO items.
	 */
	public void setSoShippedQty(ShipperVO vo) throws DBAccessException {
		if (vo == null || vo.getShipperItems() == null) return;
		// Two columns are selected, so each row comes back as an Object[] with quantityOrdered at
		// index 0 and quantityShipped at index 1.
		String hql = "select quantityOrdered, quantityShipped from SalesOrderItem where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :ITEM";
		Iterator iter = vo.getShipperItems().iterator();
		while (iter.hasNext()) {
			ShipperItemVO item = (ShipperItemVO) iter.next();
			HashMap values = new HashMap();
			values.put("SO", item.getSalesOrder());
			// The shipper item's own item number is used as the sales-order item number, so the
			// lookup relies on the two numbers matching.
			values.put("ITEM", item.getPk().getShipperItemNumber());
			List list = query(hql, values);
			// Only the first row is read; when no sales-order item matches, the item's three
			// quantities are left as they were.
			if (list != null && list.size() > 0) {
				Object[] qty = (Object[]) list.get(0);
				item.setSoQuantity((BigDecimal) qty[0]);
				item.setBb2SoShippedQty((BigDecimal) qty[1]);
				// Back order is ordered minus shipped, e.g. 10 ordered and 4 already shipped gives
				// 6.
				item.setBb2BackOrderQty(((BigDecimal) qty[0]).subtract((BigDecimal) qty[1]));
			}
		}
	}

	public boolean isShipperExist(String shipperNumber) throws DBAccessException {
		return isExist(Shipper.class, shipperNumber);
	}

	/**
	 * Whether any shipper was made for the sales order.
	 */
	public boolean isSOShipperExist(String salesOrderNumber) throws DBAccessException {
		// A count query, so isExist is handed the number of matching shippers rather than rows.
		String hql = "select count(*) from Shipper sh where sh.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", salesOrderNumber);
		return isExist(hql, map);
	}

	/**
	 * The shipped items of the part between the two dates (whole days, either may be null), as
	 * value objects.
	 */
	public List findShipperItemByDate(Date fromDate, Date toDate, String partNumber, String partType) throws DBAccessException {
		String hql = "from ShipperItem shi where shi.partNumber = :PN and shi.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("PA", partType);
		// Each bound is optional: with only fromDate the range is open-ended forward, and with
		// neither every shipped item of the part is returned.
		if (fromDate != null) {
			hql += " and shi.dateShipped >= :FDATE ";
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
		}
		if (toDate != null) {
			hql += " and shi.dateShipped <= :TDATE ";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		hql += " order by shi.dateShipped ";
		// The text already carries its own ascending ship-date order; the persistent items that
		// come back are turned into value objects.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The highest shipper number made of the prefix, the year code and a sequence that fills the
	 * number to digits places after the prefix; null when there is none.
	 */
	public String getMaxSoShipperNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		// The pattern is the prefix and year code followed by one '_' per remaining place, and '_'
		// matches exactly one character in LIKE, so only numbers of exactly that length count.
		// With prefix "SH", year code "A" and digits 5 the loop runs 4 times, giving "SHA____".
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		String hql = "select max(sh.shipperNumber) from Shipper sh where sh.shipperNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		// max compares the text, which for same-length digit sequences orders the same as the
		// numbers.
		return (String) queryObject(hql, map);
	}

	/**
	 * Values the item at quantity shipped times list price, less its discount percent, with its
	 * tax percent on the net; each step rounded to 2 places HALF_UP.
	 */
	public ShipperItemVO countAccount(ShipperItemVO item) {
		if (item == null || item.getPk() == null)
			return null;
		// Subtotal is quantity shipped times list price, with null fields counted as zero so a
		// blank line prices to 0.00 instead of failing. Example: 3 at 10.005 is 30.015, rounded
		// HALF_UP to 30.02.
		BigDecimal sub = zero(item.getQuantityShip()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		// Discount and tax are whole percents shifted two places to a fraction: 10 becomes 0.10,
		// so the discount on 30.02 is 3.002, rounded to 3.00, leaving a net of 27.02.
		BigDecimal discount = sub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(discount);
		// Tax is taken on the net after discount: 8 percent of 27.02 is 2.1616, rounded to 2.16.
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setArSub(sub);
		item.setArDiscount(discount);
		item.setArNet(net);
		item.setArTax(tax);
		// Total and open both become net plus tax, 29.18 in this example; recomputing resets the
		// open amount to the full total.
		item.setArTotal(net.add(tax));
		item.setArOpen(net.add(tax));
		return item;
	}

	/**
	 * Same arithmetic as the value-object overload, applied to the persistent item; the two must
	 * change together so stored and displayed amounts agree.
	 */
	public ShipperItem countAccount(ShipperItem item) {
		if (item == null || item.getPk() == null)
			return null;
		BigDecimal sub = zero(item.getQuantityShip()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discount = sub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setArSub(sub);
		item.setArDiscount(discount);
		item.setArNet(net);
		item.setArTax(tax);
		item.setArTotal(net.add(tax));
		item.setArOpen(net.add(tax));
		return item;
	}

	/**
	 * Recomputes every item and sums them into the shipper; freight is added to the total only.
	 */
	public ShipperVO countAccount(ShipperVO vo) {
		if (vo == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (vo.getShipperItems() != null) {
			Iterator it = vo.getShipperItems().iterator();
			while (it.hasNext()) {
				// Each item is recomputed here, so the shipper totals never use stale item
				// amounts; null items and items without a key come back null and add nothing.
				ShipperItemVO item = countAccount((ShipperItemVO) it.next());
				if (item == null)
					continue;
				// The sums are built from the already-rounded item amounts, so the shipper
				// subtotal equals the sum of the item lines rather than a fresh rounding.
				sub = sub.add(item.getArSub());
				discount = discount.add(item.getArDiscount());
				net = net.add(item.getArNet());
				tax = tax.add(item.getArTax());
			}
		}
		// Freight goes into total and open only; net and tax stay item sums. Example: item nets
		// 27.02 and 10.00, taxes 2.16 and 0.80, freight 5.00 give net 37.02, tax 2.96 and total
		// 44.98.
		BigDecimal total = net.add(tax).add(zero(vo.getArFreight()));
		vo.setArSub(sub);
		vo.setArDiscount(discount);
		vo.setArNet(net);
		vo.setArTax(tax);
		vo.setArTotal(total);
		vo.setArOpen(total);
		return vo;
	}

	public Shipper countAccount(Shipper po) {
		if (po == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getShipperItems() != null) {
			Iterator it = po.getShipperItems().iterator();
			while (it.hasNext()) {
				// Same roll-up as the value-object overload, over the persistent items; keep both
				// in step.
				ShipperItem item = countAccount((ShipperItem) it.next());
				if (item == null)
					continue;
				sub = sub.add(item.getArSub());
				discount = discount.add(item.getArDiscount());
				net = net.add(item.getArNet());
				tax = tax.add(item.getArTax());
			}
		}
		BigDecimal total = net.add(tax).add(zero(po.getArFreight()));
		po.setArSub(sub);
		po.setArDiscount(discount);
		po.setArNet(net);
		po.setArTax(tax);
		po.setArTotal(total);
		po.setArOpen(total);
		return po;
	}

	private static BigDecimal zero(BigDecimal value) {
		// Lets missing amounts count as zero, so the BigDecimal arithmetic above never calls a
		// method on a null field.
		return value == null ? BigDecimal.ZERO : value;
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findShipperListResultsByShipperNumber(String searchText, int firstIndex, int maxLength) throws DBAccessException {
		// Each list method here pairs with a count method carrying the same filter: the count
		// gives the pager's total, the list one page from firstIndex of at most maxLength rows.
		// "where 1=1" lets each optional filter be appended with a leading " and " whether or not
		// another came first.
		String hql = "select sh.shipperNumber as shipperNumber "
			+ " from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			hql += " and sh.shipperNumber like :SEARCHTEXT ";
			// The trimmed text plus '%' makes a starts-with match; null or blank text adds no
			// filter and every shipper is listed.
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		hql += " order by sh.shipperNumber desc ";
		// Only shipperNumber is selected, aliased so findByHqlTransformer can map it onto
		// ShipperListResult.
		return findByHqlTransformer(hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	public int getShipperListResultsCountByShipperNumber(String searchText) throws DBAccessException {
		// Must apply the same condition as the list method above so the total and the pages agree.
		String hql = "select count(*) from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			hql += " and sh.shipperNumber like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperListResultsBySalesOrderNumber(String searchText, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.shipperNumber as shipperNumber "
			+ " from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			// Same paging and prefix match, but on the shipper's sales order number; the rows are
			// still shipper numbers.
			hql += " and sh.salesOrderNumber like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		hql += " order by sh.shipperNumber desc ";
		return findByHqlTransformer(hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	public int getShipperListResultsCountBySalesOrderNumber(String searchText) throws DBAccessException {
		String hql = "select count(*) from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperListResultsBySalesman(String searchText, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.shipperNumber as shipperNumber "
			+ " from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			// Prefix match on the salesman field, paired with
			// getShipperListResultsCountBySalesman.
			hql += " and sh.salesman like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		hql += " order by sh.shipperNumber desc ";
		return findByHqlTransformer(hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	public int getShipperListResultsCountBySalesman(String searchText) throws DBAccessException {
		String hql = "select count(*) from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			hql += " and sh.salesman like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperListResultsByCustomerId(String searchText, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.shipperNumber as shipperNumber "
			+ " from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			// Prefix match on customer id, paired with getShipperListResultsCountByCustomerId.
			hql += " and sh.customerId like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		hql += " order by sh.shipperNumber desc ";
		return findByHqlTransformer(hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	public int getShipperListResultsCountByCustomerId(String searchText) throws DBAccessException {
		String hql = "select count(*) from Shipper sh where 1=1 ";
		HashMap map = new HashMap();
		if (searchText != null && !searchText.trim().equals("")) {
			hql += " and sh.customerId like :SEARCHTEXT ";
			map.put("SEARCHTEXT", searchText.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShippersBySo(String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Reads from ShipperInfo rather than Shipper and selects whole objects, which PVFactory
		// converts to value objects instead of going through a result transformer.
		String hql = "select sh "
			+ " from ShipperInfo sh where 1=1 ";
		HashMap map = new HashMap();
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SALESORDERNUMBER ";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		hql += " order by sh.shipperNumber desc ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getShippersCountBySo(String salesOrderNumber) throws DBAccessException {
		// Counts ShipperInfo rows with the same sales-order prefix, matching findShippersBySo.
		String hql = "select count(*) from ShipperInfo sh where 1=1 ";
		HashMap map = new HashMap();
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SALESORDERNUMBER ";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findAllShippers(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh "
			+ " from ShipperInfo sh where 1=1 ";
		HashMap map = new HashMap();
		hql += " order by sh.shipperNumber desc ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllShippersCount() throws DBAccessException {
		String hql = "select count(*) from ShipperInfo sh where 1=1 ";
		HashMap map = new HashMap();
		return getCount(hql, map);
	}

	public List findShippersByShipperNumber(String shipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh "
			+ " from ShipperInfo sh where 1=1 ";
		HashMap map = new HashMap();
		// Prefix match on shipper number against ShipperInfo; pairs with
		// getShippersCountByShipperNumber.
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and sh.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		hql += " order by sh.shipperNumber desc ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getShippersCountByShipperNumber(String shipperNumber) throws DBAccessException {
		String hql = "select count(*) from ShipperInfo sh where 1=1 ";
		HashMap map = new HashMap();
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and sh.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperItemListResultsByShipperNumber(String shipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Joins each item to its shipper in the where clause, so one row per shipper item carries
		// the shipper's customer id and the item's status.
		String hql = "select sh.customerId as customerId, shi.pk.shipperNumber as shipperNumber, shi.status as status "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and shi.pk.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		// Shippers descending, and within one shipper its items ascending by item number.
		hql += " order by shi.pk.shipperNumber desc, shi.pk.shipperItemNumber ";
		return findByHqlTransformer(hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCountByShipperNumber(String shipperNumber) throws DBAccessException {
		// Counts joined item rows, not shippers, matching what the list returns per page.
		String hql = "select count(*) from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and shi.pk.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperItemListResultsBySalesOrderNumber(String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.customerId as customerId, shi.pk.shipperNumber as shipperNumber, shi.status as status "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			// Filters on the shipper's sales order number, so every item of a matching shipper is
			// returned.
			hql += " and sh.salesOrderNumber like :SALESORDERNUMBER ";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		hql += " order by shi.pk.shipperNumber desc, shi.pk.shipperItemNumber ";
		return findByHqlTransformer(hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCountBySalesOrderNumber(String salesOrderNumber) throws DBAccessException {
		String hql = "select count(*) from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SALESORDERNUMBER ";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.customerId as customerId, shi.pk.shipperNumber as shipperNumber, shi.status as status "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and shi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// isNotAllString decides whether partType restricts at all; when it does, the match is
		// exact on the trimmed value, not a prefix.
		if (BB2Util.isNotAllString(partType)) {
			hql += " and shi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by shi.pk.shipperNumber desc, shi.pk.shipperItemNumber ";
		return findByHqlTransformer(hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		String hql = "select count(*) from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and shi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and shi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount(hql, map);
	}

	public List findShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.customerId as customerId, shi.pk.shipperNumber as shipperNumber, shi.status as status "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			// Customer id is a prefix match on the shipper, so all of a matching shipper's items
			// are listed.
			hql += " and sh.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by shi.pk.shipperNumber desc, shi.pk.shipperItemNumber ";
		return findByHqlTransformer(hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCountByCustomerId(String customerId) throws DBAccessException {
		String hql = "select count(*) from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and sh.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findShipperItemListResults(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.customerId as customerId, shi.pk.shipperNumber as shipperNumber, shi.status as status "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		// The where text and its parameters both come from shipperItemListWhere, which writes into
		// this same map; the query must be given that map.
		hql += shipperItemListWhere(startDate, endDate, shipperNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses, map);
		// Latest ship date first, ties broken by shipper number descending.
		hql += " order by shi.dateShipped desc, shi.pk.shipperNumber desc ";
		return findByHqlTransformer(hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCount(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException {
		String hql = "select count(*) from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		// Uses the same builder as the list, so the count always matches the list's filters.
		hql += shipperItemListWhere(startDate, endDate, shipperNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses, map);
		return getCount(hql, map);
	}

	/**
	 * The filters of Shipping > Searchby Date: the status is the shipper's (ALL for any), the part
	 * type blank or ALL for any, the company unit "0" for none, and the branch warehouses location
	 * prefixes of which any one matches (none given for no warehouse filter).
	 */
	private String shipperItemListWhere(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses, HashMap map) {
		// Builds only " and ..." fragments to append after the join condition, and puts each bound
		// value into the caller's map under its own name.
		String hql = "";
		if (startDate != null) {
			hql += " and shi.dateShipped >= :STARTDATE ";
			// As in findShipperItemByDate, each date bounds shi.dateShipped inclusively and either
			// may be missing.
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and shi.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and shi.pk.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and sh.project like :PROJECT ";
			map.put("PROJECT", project.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and shi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and shi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and sh.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			// Status filters on the shipper (sh.status), while the status column the list queries
			// select is the item's (shi.status).
			hql += " and sh.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			// Account number is an exact match on the shipper's debit account, not a prefix.
			hql += " and sh.debitAccount = :ACCOUNTNUMBER ";
			map.put("ACCOUNTNUMBER", accountNumber.trim());
		}
		// The test trims first and ignores case, so " 0 " also means no company-unit filter.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and sh.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// The warehouse condition comes last and shares the map, using its own LOCATIONLIKE
		// parameter names.
		hql += branchWarehousesWhere(branchWarehouses, map);
		return hql;
	}

	/**
	 * The item's location starting with any one of the branch warehouses; none given, no condition.
	 */
	private String branchWarehousesWhere(String[] branchWarehouses, HashMap map) {
		String hql = "";
		if (branchWarehouses != null && branchWarehouses.length > 0) {
			// The OR terms are wrapped in parentheses so they stay one condition and don't mix
			// with the ANDs around them.
			hql += " and (";
			for (int i = 0; i < branchWarehouses.length; i++) {
				if (i != 0) hql += " or ";
				// Each entry gets its own numbered parameter; e.g. {"W1","W2"} yields " and (
				// shi.location like :LOCATIONLIKE0 or shi.location like :LOCATIONLIKE1 ) " bound
				// to "W1%" and "W2%".
				hql += " shi.location like :LOCATIONLIKE" + i + " ";
				// Entries are used as given, not trimmed like the other text filters.
				map.put("LOCATIONLIKE" + i, branchWarehouses[i] + "%");
			}
			hql += " ) ";
		}
		return hql;
	}

	/**
	 * No date filter here; the conditions are built inline, so the count method below must be kept
	 * in step by hand.
	 */
	public List findShipperItemListResultsBySerialNumber(String shipperNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select sh.customerId as customerId, shi.pk.shipperNumber as shipperNumber, shi.status as status "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and shi.pk.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and shi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and shi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and sh.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (serialNumber != null && !serialNumber.trim().equals("")) {
			// Serial number is a prefix match on the item.
			hql += " and shi.serialNumber like :SERIALNUMBER ";
			map.put("SERIALNUMBER", serialNumber.trim() + "%");
		}
		if (arNumber != null && !arNumber.trim().equals("")) {
			// The AR number matches the shipper's AR invoice number by prefix.
			hql += " and sh.arInvoiceNumber like :ARNUMBER ";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		hql += branchWarehousesWhere(branchWarehouses, map);
		hql += " order by shi.pk.shipperNumber desc, shi.pk.shipperItemNumber ";
		return findByHqlTransformer(hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Repeats the list method's conditions one for one; any change to one needs the same change
	 * here.
	 */
	public int getShipperItemListResultsCountBySerialNumber(String shipperNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses) throws DBAccessException {
		String hql = "select count(*) from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		if (shipperNumber != null && !shipperNumber.trim().equals("")) {
			hql += " and shi.pk.shipperNumber like :SHIPPERNUMBER ";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and shi.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and shi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (soNumber != null && !soNumber.trim().equals("")) {
			hql += " and sh.salesOrderNumber like :SONUMBER ";
			map.put("SONUMBER", soNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and sh.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (serialNumber != null && !serialNumber.trim().equals("")) {
			hql += " and shi.serialNumber like :SERIALNUMBER ";
			map.put("SERIALNUMBER", serialNumber.trim() + "%");
		}
		if (arNumber != null && !arNumber.trim().equals("")) {
			hql += " and sh.arInvoiceNumber like :ARNUMBER ";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		hql += branchWarehousesWhere(branchWarehouses, map);
		return getCount(hql, map);
	}

	/**
	 * The shippers on the user's print list, by shipper number.
	 */
	public List getMyShipperPrintList(String userName) throws DBAccessException {
		// Joins the user's MyPrintList rows to shippers on orderNumber, so print-list entries that
		// aren't shipper numbers drop out.
		String hql = "select sh.shipperNumber as shipperNumber "
			+ " from MyPrintList mypl, Shipper sh "
			+ " where mypl.pk.orderNumber = sh.shipperNumber "
			+ " and mypl.pk.userName = :USERNAME "
			+ " order by sh.shipperNumber ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// Starts at 0 with Integer.MAX_VALUE as the length, so the whole print list comes back in
		// one call.
		return findByHqlTransformer(hql, map, ShipperListResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * Deletes the shipper with its items.
	 */
	public void deleteShipper(ShipperVO vo) throws DBAccessException {
		// Loads the persistent shipper by number and deletes that object; when none exists nothing
		// happens.
		Shipper po = getShipperPoById(vo.getShipperNumber());
		if (po != null)
			delete(po);
	}

	/**
	 * Sums the shipped items that pass the filters, one row per currency.
	 */
	public List findShipperItemListResultsTotal(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException {
		// Totals are grouped by the shipper's currency so amounts in different currencies are
		// never added together; standard cost is computed in the query as standard cost times
		// quantity shipped per item, and totalRecOrShip is the sum of the item nets.
		String hql = "select sh.currency as currency, "
			+ " sum(shi.arSub) as subTotal, "
			+ " sum(shi.arTax) as totalTax, "
			+ " sum(shi.arTotal) as grandTotal, "
			+ " sum(shi.arOpen) as totalOpen, "
			+ " sum(shi.arNet) as totalRecOrShip, "
			+ " sum(shi.stdCost * shi.quantityShip) as totalStandardCost, "
			+ " sum(shi.arDiscount) as totalDiscount "
			+ " from Shipper sh, ShipperItem shi where sh.shipperNumber = shi.pk.shipperNumber ";
		HashMap map = new HashMap();
		hql += shipperItemListWhere(startDate, endDate, shipperNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses, map);
		// One row per currency, in currency order; the sums read the ar* amounts stored on the
		// items, such as those countAccount sets.
		hql += " group by sh.currency order by sh.currency ";
		// All currency groups come back in one call, filtered the same way as the paged date
		// search.
		return findByHqlTransformer(hql, map, TotalByDateResult.class, 0, Integer.MAX_VALUE, false);
	}
}
