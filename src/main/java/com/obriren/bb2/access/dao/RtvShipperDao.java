/*
 * Persists RTV shippers and their item lines, values them, and serves paged searches over shippers
 * and shipper items. Single-shipper reads and writes go through the inherited BaseDao calls, keyed
 * by the shipper number. The two countAccount methods fill the money fields; the shipper version
 * first recomputes each item, then sums the items. Each search is a pair: a find method builds HQL
 * with named parameters and pages the rows, and a count method builds the same where clause so
 * page totals agree with the rows returned. getMaxRtvShipperNumber looks up the highest existing
 * number for a prefix and year code.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.RtvShipperListResult;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RtvShipper;
import com.obriren.bb2.access.po.RtvShipperItem;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Shippers of goods returned to vendors (RtvShipper with its RtvShipperItem lines).
 */
public class RtvShipperDao extends BaseDao {

	/**
	 * The account is only passed on to BaseDao.
	 */
	public RtvShipperDao(BB2Account account) {
		super(account);
	}

	public void addRtvShipperPo(RtvShipper po) throws DBAccessException {
		// The shipper number is read from the object itself and passed to add together with it.
		add(po, po.getRtvShipperNumber());
	}

	public void updateRtvShipper(RtvShipper po) throws DBAccessException {
		// Takes the persistent object, not the value object; setRtvShipperVendorPicked loads one
		// with getRtvShipperPoById and passes it here.
		update(po);
	}

	public RtvShipper getRtvShipperPoById(String rtvShipperNumber) throws DBAccessException {
		// Returns the persistent object, cast from findPoByPk, for code that changes it and saves
		// it through updateRtvShipper; getRtvShipperById gives the value-object form.
		return (RtvShipper) findPoByPk(RtvShipper.class, rtvShipperNumber);
	}

	/**
	 * The shipped items of the part between the two dates (whole days, either may be null), as
	 * value objects.
	 */
	public List findRtvShipperItemByDate(Date fromDate, Date toDate, String partNumber, String partType) throws DBAccessException {
		// The join walks the shipper's item collection, so each returned row is an item. The date
		// filter below tests the shipper's dateShipped, not the item's own date.
		String hql = "select rsi from RtvShipper rs join rs.rtvShipperItems rsi "
			+ " where rsi.partNumber = :PN and rsi.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("PA", partType);
		// Both bounds are inclusive, and a null date leaves that side open; with both null, every
		// shipped item of the part comes back. Each Date is wrapped in a Timestamp before binding.
		if (fromDate != null) {
			hql += " and rs.dateShipped >= :FDATE ";
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
		}
		if (toDate != null) {
			hql += " and rs.dateShipped <= :TDATE ";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		// The order by is part of the query text, so rows come back oldest shipment first;
		// PVFactory then turns them into value objects.
		hql += " order by rs.dateShipped ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The highest shipper number made of the prefix, the year code and a sequence that fills the
	 * number to digits places after the prefix; null when there is none.
	 */
	public String getMaxRtvShipperNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		// Example: prefix "AB", year code "07" and digits 6 run the loop 4 times, giving
		// "AB07____". Each '_' matches exactly one character in LIKE, so only numbers with four
		// characters after the year code qualify. When digits is not larger than the year code's
		// length, the loop does not run and the pattern is just prefix plus year code, which
		// matches only that exact string.
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		// max compares strings, and that orders the numbers correctly here only because the
		// pattern fixes their length: "AB070010" sorts above "AB070009". An aggregate over no rows
		// yields null.
		String hql = "select max(rs.rtvShipperNumber) from RtvShipper rs where rs.rtvShipperNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	/**
	 * Values the item at quantity shipped times list price, less its discount percent, with its
	 * tax percent on the net; each step rounded to 2 places HALF_UP.
	 */
	public RtvShipperItem countAccount(RtvShipperItem item) {
		// Items without a primary key are neither valued nor changed, and the shipper version
		// leaves them out of its sums.
		if (item == null || item.getPk() == null)
			return null;
		// Worked example: quantity 3 times list price 10.005 is 30.015, rounded to a sub of 30.02.
		// A null quantity or price counts as zero, which gives a sub of 0.00.
		BigDecimal sub = zero(item.getQtyShip()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		// The discount percent becomes a fraction by moving the decimal point two places: 10
		// becomes 0.10, so 30.02 gives 3.002, rounded to 3.00.
		BigDecimal discount = sub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		// Both operands already have two places, so net needs no rounding: 30.02 - 3.00 = 27.02.
		BigDecimal net = sub.subtract(discount);
		// Tax is charged on the net after discount: a rate of 8.25 becomes 0.0825, and 27.02 times
		// that is 2.22915, rounded to 2.23.
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		// The results are written into the item itself, so the caller's object is changed as well
		// as returned.
		item.setApSub(sub);
		item.setApDisc(discount);
		item.setApNet(net);
		item.setApTax(tax);
		// Total is net plus tax, 27.02 + 2.23 = 29.25 in the example.
		item.setApTotal(net.add(tax));
		// The open amount is net less paid, with tax left out. A null paid counts as zero, so an
		// unpaid item in the example stays open for 27.02.
		item.setApOpen(net.subtract(zero(item.getPaid())));
		return item;
	}

	/**
	 * Recomputes every item and sums them into the shipper; freight is added to the total only.
	 */
	public RtvShipper countAccount(RtvShipper po) {
		// A null shipper yields null. A shipper with a null item collection ends with every sum
		// zero and a total equal to its freight.
		if (po == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal open = BigDecimal.ZERO;
		if (po.getRtvShipperItems() != null) {
			Iterator it = po.getRtvShipperItems().iterator();
			while (it.hasNext()) {
				// Each item is recomputed before it is added, so the sums never use stale item
				// values; the item objects in the collection are updated in place.
				RtvShipperItem item = countAccount((RtvShipperItem) it.next());
				// The item countAccount returns null for an item with no primary key, and that
				// item is left out of every sum.
				if (item == null)
					continue;
				// The sums add the already-rounded item values, so the shipper sub is exactly the
				// total of the item subs and no further rounding is applied.
				sub = sub.add(item.getApSub());
				discount = discount.add(item.getApDisc());
				net = net.add(item.getApNet());
				tax = tax.add(item.getApTax());
				open = open.add(item.getApOpen());
			}
		}
		po.setApSub(sub);
		po.setApDiscount(discount);
		po.setApNet(net);
		po.setApTax(tax);
		po.setApOpen(open);
		// Freight enters only the total; apOpen stays the sum of the item open amounts. Example:
		// net 27.02, tax 2.23 and freight 5.00 give a total of 34.25.
		po.setApTotal(net.add(tax).add(zero(po.getApFreight())));
		return po;
	}

	/**
	 * Treats a missing amount as zero, because BigDecimal arithmetic with a null argument throws a
	 * NullPointerException.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public RtvShipperVO getRtvShipperById(String rtvShipperNumber) throws DBAccessException {
		// Value-object form of the shipper, from findByPk cast to RtvShipperVO; use
		// getRtvShipperPoById when the object is to be updated.
		return (RtvShipperVO) findByPk(RtvShipper.class, rtvShipperNumber);
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findRtvShipperListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		// The single selected column carries the alias rtvShipperNumber and is handed to
		// findByHqlTransformer together with RtvShipperListResult.class. The clause "where 1=1"
		// lets each optional filter be appended starting with "and".
		String hql = "select r.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		// A null or blank filter adds no condition, so every shipper is listed. Otherwise the
		// trimmed value is used as a prefix match: " RS07 " becomes "RS07%".
		if (rtvShipperNumber != null && !rtvShipperNumber.trim().equals("")) {
			hql += " and r.rtvShipperNumber like :RTVSHIPPERNUMBER ";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		// Highest shipper numbers come first; firstIndex and maxLength select the page.
		hql += " order by r.rtvShipperNumber desc ";
		return findByHqlTransformer(hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws DBAccessException {
		// Must keep the same filter as findRtvShipperListResultsByRTVShipperNumber so the count
		// matches the rows that can be paged; a count needs no order by.
		String hql = "select count(*) from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (rtvShipperNumber != null && !rtvShipperNumber.trim().equals("")) {
			hql += " and r.rtvShipperNumber like :RTVSHIPPERNUMBER ";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			// On the shipper list, the RTV number is matched on the shipper header (r.rtvNumber);
			// the item lists match the item's ri.rtvNumber instead.
			hql += " and r.rtvNumber like :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		hql += " order by r.rtvShipperNumber desc ";
		return findByHqlTransformer(hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByRTVNumber(String rtvNumber) throws DBAccessException {
		// Count counterpart of findRtvShipperListResultsByRTVNumber; the where clause has to stay
		// identical to it.
		String hql = "select count(*) from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			hql += " and r.rtvNumber like :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (poNumber != null && !poNumber.trim().equals("")) {
			// Prefix match on the PO number held on the shipper header.
			hql += " and r.poNumber like :PONUMBER ";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		hql += " order by r.rtvShipperNumber desc ";
		return findByHqlTransformer(hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByPONumber(String poNumber) throws DBAccessException {
		// Mirrors the PO-number find above so paging totals match.
		String hql = "select count(*) from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (poNumber != null && !poNumber.trim().equals("")) {
			hql += " and r.poNumber like :PONUMBER ";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperListResultsByVendorID(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equals("")) {
			// Prefix match on the vendor id; a blank id lists every shipper.
			hql += " and r.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		hql += " order by r.rtvShipperNumber desc ";
		return findByHqlTransformer(hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByVendorID(String vendorId) throws DBAccessException {
		// Same vendor filter as the find, so the count matches its rows.
		String hql = "select count(*) from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and r.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperListResultsByShippedBy(String shippedBy, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (shippedBy != null && !shippedBy.trim().equals("")) {
			// Prefix match on who shipped; the trimmed value gets a trailing %.
			hql += " and r.shippedBy like :SHIPPEDBY ";
			map.put("SHIPPEDBY", shippedBy.trim() + "%");
		}
		hql += " order by r.rtvShipperNumber desc ";
		return findByHqlTransformer(hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperListResultsCountByShippedBy(String shippedBy) throws DBAccessException {
		// Same shippedBy filter as the find above.
		String hql = "select count(*) from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		if (shippedBy != null && !shippedBy.trim().equals("")) {
			hql += " and r.shippedBy like :SHIPPEDBY ";
			map.put("SHIPPEDBY", shippedBy.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findVendorNotPickRtvShippers(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		// The flag is written into the query as a literal, so the parameter map stays empty. Only
		// shippers not yet marked by setRtvShipperVendorPicked are listed.
		hql += " and r.vendorPicked = false ";
		hql += " order by r.rtvShipperNumber desc ";
		return findByHqlTransformer(hql, map, RtvShipperListResult.class, firstIndex, maxLength);
	}

	public int getVendorNotPickRtvShippersCount() throws DBAccessException {
		String hql = "select count(*) from RtvShipper r where 1=1 ";
		HashMap map = new HashMap();
		// Same literal condition as findVendorNotPickRtvShippers, so the two agree.
		hql += " and r.vendorPicked = false ";
		return getCount(hql, map);
	}

	public List findRtvShipperItemListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Header and item are joined through the key condition in the where clause, giving one row
		// per item; header fields such as poNumber and vendorId can therefore also be filtered.
		// The alias is handed to findByHqlTransformer with RtvShipperItemListResult.class.
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvShipperNumber != null && !rtvShipperNumber.trim().equals("")) {
			hql += " and ri.pk.rtvShipperNumber like :RTVSHIPPERNUMBER ";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		// Shipper numbers run descending, but the items within one shipper run in ascending
		// item-number order.
		hql += " order by ri.pk.rtvShipperNumber desc, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws DBAccessException {
		// Carries the same join condition as the find, so it counts items, not shippers.
		String hql = "select count(*) from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvShipperNumber != null && !rtvShipperNumber.trim().equals("")) {
			hql += " and ri.pk.rtvShipperNumber like :RTVSHIPPERNUMBER ";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperItemListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			// Here the RTV number is matched on the item line (ri.rtvNumber), not on the header.
			hql += " and ri.rtvNumber like :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		hql += " order by ri.pk.rtvShipperNumber desc, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperItemListResultsCountByRTVNumber(String rtvNumber) throws DBAccessException {
		// Item-level RTV filter, identical to the find above.
		String hql = "select count(*) from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			hql += " and ri.rtvNumber like :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperItemListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (poNumber != null && !poNumber.trim().equals("")) {
			// The PO number comes from the shipper header, so every item of a matching shipper is
			// returned.
			hql += " and r.poNumber like :PONUMBER ";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		hql += " order by ri.pk.rtvShipperNumber desc, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperItemListResultsCountByPONumber(String poNumber) throws DBAccessException {
		// Header PO filter kept identical to the find above.
		String hql = "select count(*) from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (poNumber != null && !poNumber.trim().equals("")) {
			hql += " and r.poNumber like :PONUMBER ";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperItemListResultsByVendorID(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equals("")) {
			// The vendor id also comes from the header, so every item of that vendor's shippers
			// matches.
			hql += " and r.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		hql += " order by ri.pk.rtvShipperNumber desc, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperItemListResultsCountByVendorID(String vendorId) throws DBAccessException {
		String hql = "select count(*) from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and r.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findRtvShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ri.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// The part type is matched exactly, not as a prefix, and only when BB2Util.isNotAllString
		// accepts it; otherwise no part-type condition is added.
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ri.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by ri.pk.rtvShipperNumber desc, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getRtvShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		// Part number and part type filters must match findRtvShipperItemListResultsByPartNumber
		// exactly.
		String hql = "select count(*) from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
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
	 * Combines the filters of the other item lists. Each argument that is null or blank is
	 * skipped; part type and status are also skipped when BB2Util.isNotAllString does not accept
	 * them. With all arguments null, every item is listed.
	 */
	public List findRtvShipperItemListResultsByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType, String status, Date startDate, Date endDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvShipperNumber != null && !rtvShipperNumber.trim().equals("")) {
			hql += " and ri.pk.rtvShipperNumber like :RTVSHIPPERNUMBER ";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			hql += " and ri.rtvNumber like :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and r.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ri.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ri.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and ri.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		// Dates are tested on the item's own dateShipped, unlike findRtvShipperItemByDate, which
		// uses the shipper's date. Both bounds are inclusive and are wrapped in Timestamp.
		if (startDate != null) {
			hql += " and ri.dateShipped >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and ri.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		hql += " order by ri.pk.rtvShipperNumber desc, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must append the same filters in the same way as findRtvShipperItemListResultsByDate, or
	 * paging totals will not match the rows.
	 */
	public int getRtvShipperItemListResultsCountByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType, String status, Date startDate, Date endDate) throws DBAccessException {
		String hql = "select count(*) from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvShipperNumber != null && !rtvShipperNumber.trim().equals("")) {
			hql += " and ri.pk.rtvShipperNumber like :RTVSHIPPERNUMBER ";
			map.put("RTVSHIPPERNUMBER", rtvShipperNumber.trim() + "%");
		}
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			hql += " and ri.rtvNumber like :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim() + "%");
		}
		if (vendorId != null && !vendorId.trim().equals("")) {
			hql += " and r.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ri.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ri.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and ri.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if (startDate != null) {
			hql += " and ri.dateShipped >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and ri.dateShipped <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		return getCount(hql, map);
	}

	/**
	 * Exact match on the item's RTV number rather than a prefix, with ascending order throughout;
	 * a null or blank number lists every item. No count method is paired with this one.
	 */
	public List findRtvShipperItemListResultsByRtv(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ri.pk.rtvShipperNumber as rtvShipperNumber "
			+ " from RtvShipper r, RtvShipperItem ri where r.rtvShipperNumber = ri.pk.rtvShipperNumber ";
		HashMap map = new HashMap();
		if (rtvNumber != null && !rtvNumber.trim().equals("")) {
			// The value is trimmed but gets no trailing %, so " R1 " matches only "R1".
			hql += " and ri.rtvNumber = :RTVNUMBER ";
			map.put("RTVNUMBER", rtvNumber.trim());
		}
		hql += " order by ri.pk.rtvShipperNumber, ri.pk.rtvShipperItemNumber ";
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Marks the RTV shipper as picked up by the vendor.
	 */
	public void setRtvShipperVendorPicked(RtvShipperVO vo) throws DBAccessException {
		// Looks the shipper up by the number in the value object and updates the persistent copy;
		// fields of the value object other than the number are not saved.
		RtvShipper po = getRtvShipperPoById(vo.getRtvShipperNumber());
		// An unknown shipper number is ignored without an error.
		if (po == null)
			return;
		// Once saved with this flag, the shipper drops out of findVendorNotPickRtvShippers and its
		// count.
		po.setVendorPicked(true);
		updateRtvShipper(po);
	}
}
