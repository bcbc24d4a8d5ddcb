/*
 * Reads and writes return material authorizations, their items and reviewer records through the
 * BaseDao helpers, and converts between persistent objects and value objects with PVFactory. RMAs
 * are keyed by rmaNumber, items by ReturnMaterialAuthorizationItemPK and reviewers by employeeID.
 * Most list queries come as a find and count pair that build the same where clause into a fresh
 * parameter map, so a count covers exactly the rows its pages show. Clause builders append HQL
 * text and put their named parameters into that shared map. Item queries then splice the
 * RMA-to-item join in after the first " where ".
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RMAReview;
import com.obriren.bb2.access.po.ReturnMaterialAuthorization;
import com.obriren.bb2.access.po.ReturnMaterialAuthorizationItem;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


/**
 * Return material authorizations (RMAs), their items and the RMA reviewers.
 */
public class RmaDao extends BaseDao {

	/**
	 * The account is handed to BaseDao; the class has no fields of its own, so every method works
	 * only through the inherited helpers.
	 */
	public RmaDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ RMAs

	public ReturnMaterialAuthorizationVO addReturnMaterialAuthorization(ReturnMaterialAuthorizationVO vo) throws DBAccessException {
		// The value object is turned into its persistent form and stored under its RMA number. The
		// object that add returns is the one converted back, so the caller gets a VO built from
		// add's result, not the one it passed in.
		ReturnMaterialAuthorization po = (ReturnMaterialAuthorization) PVFactory.getInstance().getPO(vo);
		po = (ReturnMaterialAuthorization) add(po, po.getRmaNumber());
		return (ReturnMaterialAuthorizationVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Saves the new state of the RMA; the stored one, which the executers may have loaded into the
	 * session, leaves the session first.
	 */
	public void updateReturnMaterialAuthorization(final ReturnMaterialAuthorization po) throws DBAccessException {
		// The RMA number of po picks the stored row that is replaced.
		replace(ReturnMaterialAuthorization.class, po.getRmaNumber(), po);
	}

	/**
	 * With flush set, pending changes of the current session are written first, so the RMA is
	 * read in its persisted state.
	 */
	public ReturnMaterialAuthorizationVO getReturnMaterialAuthorizationById(String rmaNumber, boolean flush) throws DBAccessException {
		if (flush)
			flushCurrentSession();
		// rmaNumber is the key of ReturnMaterialAuthorization, the same key that
		// getReturnMaterialAuthorizationPOById and isRmaExist use.
		return (ReturnMaterialAuthorizationVO) findByPk(ReturnMaterialAuthorization.class, rmaNumber);
	}

	/**
	 * Unlike getReturnMaterialAuthorizationById, this returns the persistent class rather than a
	 * value object, and it never flushes first.
	 */
	public ReturnMaterialAuthorization getReturnMaterialAuthorizationPOById(String rmaNumber) throws DBAccessException {
		return (ReturnMaterialAuthorization) findPoByPk(ReturnMaterialAuthorization.class, rmaNumber);
	}

	public boolean isRmaExist(String rmaNumber) throws DBAccessException {
		// The count query goes to isExist, which decides from it whether any row carries this RMA
		// number.
		String hql = "select count(*) from ReturnMaterialAuthorization rma where rma.rmaNumber = :RMA ";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		return isExist(hql, map);
	}

	/**
	 * The number, customer and status of one RMA, or null when it does not exist.
	 */
	public RMAListResult getRMAInfo(String rmaNumber) throws DBAccessException {
		// The aliases match those in findRmaList, which fills the same RMAListResult class;
		// currency, requester and comments are not selected here.
		String hql = "select rma.rmaNumber as rmaNumber, rma.customerId as customerId, rma.rmaDate as rmaDate, "
			+ " rma.salesOrderNumber as salesOrderNumber, rma.invoiceNumber as invoiceNumber, "
			+ " rma.salesman as salesman, rma.grantTotal as grantTotal, rma.status as status "
			+ " from ReturnMaterialAuthorization rma where rma.rmaNumber = :RMA ";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		return (RMAListResult) getObjectByHqlTransformer(hql, map, RMAListResult.class);
	}

	/**
	 * The pattern is rmaPrefix followed by hqlLike; the highest matching number comes first.
	 */
	public String getMaxRmaNumber(String rmaPrefix, String hqlLike) throws DBAccessException {
		// Ordering is by text, so the first row is the highest number only when the numbers share
		// a length. For example, with rmaPrefix "R" and hqlLike "%" the pattern is "R%", and "R9"
		// sorts above "R10". hqlLike is used as given, so its wildcards decide what matches.
		String hql = "select rma.rmaNumber from ReturnMaterialAuthorization rma "
			+ " where rma.rmaNumber like :RMA order by rma.rmaNumber desc";
		Map map = new HashMap();
		map.put("RMA", rmaPrefix + hqlLike);
		return (String) queryObject(hql, map);
	}

	/**
	 * Returns -1 when the RMA does not exist.
	 */
	public Integer getRmaVersion(String rmaNumber) throws DBAccessException {
		// -1 is the default that is kept when the query finds no row. Since rmaNumber is the key,
		// at most one row comes back, and only the first is read.
		Integer version = new Integer(-1);
		String hql = "select rma.version from ReturnMaterialAuthorization rma where rma.rmaNumber = :RMA";
		Map map = new HashMap();
		map.put("RMA", rmaNumber);
		List poList = query(hql, map);
		if (poList != null && poList.size() != 0) {
			version = (Integer) poList.get(0);
		}
		return version;
	}

	/**
	 * The version is incremented inside the UPDATE statement; the value returned is read back
	 * afterwards.
	 */
	public Integer setRmaVersion(String rmaNumber, String userTrueName) throws DBAccessException {
		// lastChangeUser is written in the same statement as the increment. When no RMA has this
		// number, nothing is updated and the read-back yields -1.
		String hql = "update ReturnMaterialAuthorization set version = version+1, lastChangeUser = :USER "
			+ " where rmaNumber = :RMA";
		Map map = new HashMap();
		map.put("USER", userTrueName);
		map.put("RMA", rmaNumber);
		update(hql, map);
		return getRmaVersion(rmaNumber);
	}

	/**
	 * True when an RMA that is not closed names the address as customer, bill-to or ship-to.
	 */
	public boolean isAddressIdUsedInRMA(String addressId) throws DBAccessException {
		// Statuses are matched by prefix. Any status that begins with CLOSED or CANCELLED counts
		// as finished, and every other status counts as still using the address.
		String hql = "select count(*) from ReturnMaterialAuthorization rma where (rma.customerId = :CUSTOMERID "
			+ " or rma.billToId = :BILLTOID "
			+ " or rma.shipToId = :SHIPTOID) "
			+ " and rma.status not like 'CLOSED%' and rma.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		// addressId must not be null because it is trimmed; the same trimmed value is bound to all
		// three parameters.
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ RMA items

	public void updateReturnMaterialAuthorizationItem(ReturnMaterialAuthorizationItem po) throws DBAccessException {
		update(po);
	}

	public void updateReturnMaterialAuthorizationItem(ReturnMaterialAuthorizationItemVO vo) throws DBAccessException {
		// Converts the value object with PVFactory first; otherwise this is the same update as the
		// overload above.
		ReturnMaterialAuthorizationItem po = (ReturnMaterialAuthorizationItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public ReturnMaterialAuthorizationItem getReturnMaterialAuthorizationItemPOByPk(ReturnMaterialAuthorizationItemPK pk) throws DBAccessException {
		return (ReturnMaterialAuthorizationItem) findPoByPk(ReturnMaterialAuthorizationItem.class, pk);
	}

	/**
	 * The key holds both the RMA number and the item number, so only that one item is deleted.
	 */
	public void deleteRmaItem(ReturnMaterialAuthorizationItemPK pk) throws DBAccessException {
		deletePO(ReturnMaterialAuthorizationItem.class, pk);
	}

	/**
	 * The items of one RMA as value objects, in item number order.
	 */
	public List findRmaItemByRmaNumber(String rmaNumber) throws DBAccessException {
		// Item numbers are text, so this order puts "10" before "9"; getLastRmaItem compares the
		// numbers itself for that reason.
		String hql = "from ReturnMaterialAuthorizationItem rmai where rmai.pk.rmaNumber = :RMA "
			+ " order by rmai.pk.rmaItemNumber ";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The item of the RMA with the highest item number, or null.
	 */
	public ReturnMaterialAuthorizationItemVO getLastRmaItem(String rmaNumber) throws DBAccessException {
		// No ordering is requested because the loop below picks the highest item number itself.
		String hql = "from ReturnMaterialAuthorizationItem rmai where rmai.pk.rmaNumber = :RMA ";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		List list = queryWithOutOrderBy(hql, map);
		ReturnMaterialAuthorizationItem last = null;
		// item numbers are text, so "10" must beat "9": the numeric ones are compared as numbers
		Iterator it = list.iterator();
		while (it.hasNext()) {
			ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) it.next();
			// Replacement needs a strictly greater number, so among items that compare equal, such
			// as "010" and "10", the first one read is kept.
			if (last == null || compareItemNumber(item.getPk().getRmaItemNumber(), last.getPk().getRmaItemNumber()) > 0)
				last = item;
		}
		// With no items, last stays null and null is passed to getVO.
		return (ReturnMaterialAuthorizationItemVO) PVFactory.getInstance().getVO(last);
	}

	/**
	 * Null counts as the empty string, and both sides are trimmed. When both are all digits they
	 * are compared as BigInteger, so any length works: "10" against "9" gives 10 > 9, which is
	 * positive. Otherwise plain String order applies: "A1" against "9" is positive because 'A'
	 * comes after '9'.
	 */
	private int compareItemNumber(String a, String b) {
		String x = a == null ? "" : a.trim();
		String y = b == null ? "" : b.trim();
		if (x.matches("[0-9]+") && y.matches("[0-9]+"))
			return new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
		return x.compareTo(y);
	}

	/**
	 * The number, part and status of one RMA item, or null when it does not exist.
	 */
	public RMAItemListResult getRmaItemInfo(ReturnMaterialAuthorizationItemPK pk) throws DBAccessException {
		// The columns are the same as in findRmaItemList, but the join condition is written in
		// directly. An item whose RMA row is missing gives no result.
		String hql = "select rmai.pk.rmaNumber as rmaNumber, rmai.pk.rmaItemNumber as rmaItemNumber, "
			+ " rma.customerId as customerId, rmai.partNumber as partNumber, rmai.partType as partType, "
			+ " rmai.partFrom as partFrom, rmai.description as description, rmai.quantity as quantity, "
			+ " rmai.receivedQuantity as receivedQuantity, rmai.delivery as delivery, rmai.status as status "
			+ " from ReturnMaterialAuthorizationItem rmai, ReturnMaterialAuthorization rma "
			+ " where rma.rmaNumber = rmai.pk.rmaNumber "
			+ " and rmai.pk.rmaNumber = :RMA and rmai.pk.rmaItemNumber = :RMAI ";
		HashMap map = new HashMap();
		map.put("RMA", pk.getRmaNumber());
		map.put("RMAI", pk.getRmaItemNumber());
		return (RMAItemListResult) getObjectByHqlTransformer(hql, map, RMAItemListResult.class);
	}

	/**
	 * True when an RMA item that is not closed returns the part.
	 */
	public boolean isRMAIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// partFrom must match exactly, along with part number and type; statuses are matched by
		// prefix, as in isAddressIdUsedInRMA.
		String hql = "select count(*) from ReturnMaterialAuthorizationItem rmai where rmai.partNumber = :PN "
			+ " and rmai.partType = :PA and rmai.partFrom = :PARTFROM "
			+ " and rmai.status not like 'CLOSED%' and rmai.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ RMA reviewers

	public void addRMAReview(RMAReview po) throws DBAccessException {
		// The reviewer is stored under its employee ID, the key that getRMAReviewVO,
		// isRMAReviewExist and deleteRMAReview use.
		add(po, po.getEmployeeID());
	}

	public void updateRMAReview(RMAReviewVO vo) throws DBAccessException {
		RMAReview po = (RMAReview) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public RMAReviewVO getRMAReviewVO(String employeeID) throws DBAccessException {
		return (RMAReviewVO) findByPk(RMAReview.class, employeeID);
	}

	public boolean isRMAReviewExist(String employeeID) throws DBAccessException {
		String hql = "select count(*) from RMAReview rr where rr.employeeID = :EMPLOYEEID ";
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", employeeID);
		return isExist(hql, map);
	}

	public List findAllRMAReviews(int firstIndex, int maxLength) throws DBAccessException {
		// Results are sorted by user name, and firstIndex and maxLength select one page.
		return PVFactory.getInstance().getVOList(query("from RMAReview rr order by rr.userName ", firstIndex, maxLength));
	}

	public int getAllRMAReviewsCount() throws DBAccessException {
		// The count is taken by entity name with no filter, so it matches the rows
		// findAllRMAReviews pages through.
		return getObjectCount("RMAReview");
	}

	public void deleteRMAReview(String employeeID) throws DBAccessException {
		deletePO(RMAReview.class, employeeID);
	}

	/**
	 * All RMAs.
	 */
	public List findAllRmas(int firstIndex, int maxLength) throws DBAccessException {
		// With no property and no status, the clause is just " where 1=1 " and the map stays
		// empty, so every RMA is listed.
		HashMap map = new HashMap();
		return findRmaList(rmaCondition(null, null, null, map), map, firstIndex, maxLength);
	}

	public int getAllRmasCount() throws DBAccessException {
		HashMap map = new HashMap();
		// Builds its own map and the same condition as findAllRmas, so the count matches the list.
		return getCount("select count(*) from ReturnMaterialAuthorization rma " + rmaCondition(null, null, null, map), map);
	}

	public List findRMAsByRmaNumber(String rmaNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findRmaList(rmaCondition("rma.rmaNumber", rmaNumberLike, null, map), map, firstIndex, maxLength);
	}

	public int getRMAsCountByRmaNumber(String rmaNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnMaterialAuthorization rma " + rmaCondition("rma.rmaNumber", rmaNumberLike, null, map), map);
	}

	public List findRMAsBySoNumber(String soNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findRmaList(rmaCondition("rma.salesOrderNumber", soNumberLike, null, map), map, firstIndex, maxLength);
	}

	public int getRMAsCountBySoNumber(String soNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnMaterialAuthorization rma " + rmaCondition("rma.salesOrderNumber", soNumberLike, null, map), map);
	}

	public List findRMAsByIvoiceNumber(String invoiceNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findRmaList(rmaCondition("rma.invoiceNumber", invoiceNumberLike, null, map), map, firstIndex, maxLength);
	}

	public int getRMAsCountByInvoiceNumber(String invoiceNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnMaterialAuthorization rma " + rmaCondition("rma.invoiceNumber", invoiceNumberLike, null, map), map);
	}

	public List findOpenRMAs(String rmaNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The status must equal "OPEN" exactly, unlike the prefix tests in isAddressIdUsedInRMA.
		return findRmaList(rmaCondition("rma.rmaNumber", rmaNumberLike, "OPEN", map), map, firstIndex, maxLength);
	}

	public int getOpenRMAsCount(String rmaNumberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnMaterialAuthorization rma " + rmaCondition("rma.rmaNumber", rmaNumberLike, "OPEN", map), map);
	}

	/**
	 * RMAs still waiting for review.
	 */
	public List findRmaCheckList(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Only RMAs whose status is exactly "NOT REVIEWED" are listed.
		return findRmaList(rmaCondition(null, null, "NOT REVIEWED", map), map, firstIndex, maxLength);
	}

	public int getRmaCheckListCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnMaterialAuthorization rma " + rmaCondition(null, null, "NOT REVIEWED", map), map);
	}

	/**
	 * Where clause over ReturnMaterialAuthorization rma: property starts with like (when a property
	 * is given) and the status equals status (when given).
	 */
	private String rmaCondition(String property, String like, String status, HashMap map) {
		// "1=1" lets each later filter start with " and ", whether or not a filter was added
		// before it.
		String where = " where 1=1 ";
		if (property != null) {
			where += " and " + property + " like :LIKE ";
			// The value is trimmed and given a trailing %, which makes it a prefix match: "RMA1"
			// becomes "RMA1%". A null like gives "%", which matches any non-null value.
			map.put("LIKE", (like == null ? "" : like.trim()) + "%");
		}
		if (status != null) {
			where += " and rma.status = :STATUS ";
			map.put("STATUS", status);
		}
		return where;
	}

	private List findRmaList(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// The clause is appended unchanged after the from part, so it must begin with " where ";
		// rows come newest RMA number first by text order.
		String hql = "select rma.rmaNumber as rmaNumber, rma.customerId as customerId, rma.rmaDate as rmaDate, "
			+ " rma.salesOrderNumber as salesOrderNumber, rma.invoiceNumber as invoiceNumber, "
			+ " rma.salesman as salesman, rma.grantTotal as grantTotal, rma.status as status, "
			+ " rma.currency as currency, rma.requester as requester, rma.rmaComments as comments "
			+ " from ReturnMaterialAuthorization rma " + where + " order by rma.rmaNumber desc ";
		return findByHqlTransformer(hql, map, RMAListResult.class, firstIndex, maxLength);
	}

	// ------------------------------------------------------------ RMA item lists

	public List findRmaItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The part condition opens the where clause. Find and count each build their own map, so
		// parameters never carry over between queries.
		return findRmaItemList(rmaPartCondition(partPk, map), map, firstIndex, maxLength);
	}

	public int getRmaItemByPartPkCount(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		return getRmaItemListCount(rmaPartCondition(partPk, map), map);
	}

	public List findRMAsByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		// Returns item rows (RMAItemListResult), the same rows as findRmaItemByPartPk.
		return findRmaItemByPartPk(partPk, firstIndex, maxLength);
	}

	public int getRMAsCountByPartPk(PartPK partPk) throws DBAccessException {
		return getRmaItemByPartPkCount(partPk);
	}

	public List findOpenRMAsByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// rmaPartCondition opens with " where " and openRmaItemCondition continues with " and ",
		// so they must be joined in this order. The ITEMSTATUS name differs from PARTNUMBER and
		// PARTTYPE, so all three fit in one map.
		return findRmaItemList(rmaPartCondition(partPk, map) + openRmaItemCondition(map), map, firstIndex, maxLength);
	}

	public int getOpenRMAsCountByPartPk(PartPK partPk) throws DBAccessException {
		HashMap map = new HashMap();
		return getRmaItemListCount(rmaPartCondition(partPk, map) + openRmaItemCondition(map), map);
	}

	public List findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// customerId comes from the RMA, not the item, so this filter depends on the join that
		// findRmaItemList adds.
		return findRmaItemList(rmaItemLikeCondition("rma.customerId", customerIdLike, map), map, firstIndex, maxLength);
	}

	public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getRmaItemListCount(rmaItemLikeCondition("rma.customerId", customerIdLike, map), map);
	}

	/**
	 * Open items not fully received.
	 */
	public List findAllOpenRma(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// " where 1=1 " is needed because openRmaItemCondition begins with " and " and
		// findRmaItemList looks for " where " to insert the join.
		return findRmaItemList(" where 1=1 " + openRmaItemCondition(map), map, firstIndex, maxLength);
	}

	public int getAllOpenRmaCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getRmaItemListCount(" where 1=1 " + openRmaItemCondition(map), map);
	}

	/**
	 * Open items not fully received whose delivery date has passed.
	 */
	public List findAllDueRma(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findRmaItemList(" where 1=1 " + dueRmaItemCondition(map), map, firstIndex, maxLength);
	}

	public int getAllDueRmaCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getRmaItemListCount(" where 1=1 " + dueRmaItemCondition(map), map);
	}

	/**
	 * Blank filters are skipped; part type and status "ALL" turn theirs off. isRequireDate takes
	 * the item's delivery date for the range, else the RMA date.
	 */
	public List findRmaItemsByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan,
			String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = rmaByDateCondition(partPk, rmaNumber, rmaItemNumber, customerId, salesMan, ncrNumber, status, accountNumber,
			companyUnitId, isRequireDate, fromDate, toDate, map);
		return findRmaItemList(where, map, firstIndex, maxLength);
	}

	public int getRmaItemsCountByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan,
			String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate,
			Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String where = rmaByDateCondition(partPk, rmaNumber, rmaItemNumber, customerId, salesMan, ncrNumber, status, accountNumber,
			companyUnitId, isRequireDate, fromDate, toDate, map);
		return getRmaItemListCount(where, map);
	}

	private String rmaByDateCondition(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan,
			String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate,
			Date toDate, HashMap map) {
		String where = " where 1=1 ";
		// Part number is a prefix match, but part type must match exactly; both are applied only
		// when a PartPK is given.
		if (partPk != null) {
			where += rmaLikeFilter("rmai.partNumber", "PARTNUMBER", partPk.getPartNumber(), map);
			where += rmaEqualFilter("rmai.partType", "PARTTYPE", partPk.getPartType(), map);
		}
		where += rmaLikeFilter("rmai.pk.rmaNumber", "RMANUMBER", rmaNumber, map);
		where += rmaEqualFilter("rmai.pk.rmaItemNumber", "RMAITEMNUMBER", rmaItemNumber, map);
		where += rmaLikeFilter("rma.customerId", "CUSTOMERID", customerId, map);
		where += rmaLikeFilter("rma.salesman", "SALESMAN", salesMan, map);
		where += rmaLikeFilter("rmai.ncrNumber", "NCRNUMBER", ncrNumber, map);
		where += rmaEqualFilter("rmai.status", "STATUS", status, map);
		where += rmaEqualFilter("rma.debitAccount", "ACCOUNT", accountNumber, map);
		where += rmaEqualFilter("rma.companyUnitId", "COMPANYUNIT", companyUnitId, map);
		// The same column feeds both bounds, so the range covers either delivery dates or RMA
		// dates, never a mix of the two.
		String column = isRequireDate ? "rmai.delivery" : "rma.rmaDate";
		if (fromDate != null) {
			where += " and " + column + " >= :FROMDATE ";
			// Both bounds are inclusive. fromDate is bound through BB2Util.getDateWithMinTime and
			// toDate through getDateWithMaxTime, not as given.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			where += " and " + column + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return where;
	}

	private String rmaLikeFilter(String property, String name, String value, HashMap map) {
		// Null, empty or blank values add no condition and no parameter; " AB " binds "AB%".
		if (value == null || value.trim().equals(""))
			return "";
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	private String rmaEqualFilter(String property, String name, String value, HashMap map) {
		// "ALL" is matched ignoring case, so "all" also turns the filter off.
		if (value == null || value.trim().equals("") || value.trim().equalsIgnoreCase("ALL"))
			return "";
		map.put(name, value.trim());
		return " and " + property + " = :" + name + " ";
	}

	private String rmaPartCondition(PartPK pk, HashMap map) {
		// Part number and type must match exactly here, unlike the prefix match for part number in
		// rmaByDateCondition.
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		return " where rmai.partNumber = :PARTNUMBER and rmai.partType = :PARTTYPE ";
	}

	private String rmaItemLikeCondition(String property, String like, HashMap map) {
		// Prefix match as in rmaCondition; a null like matches every non-null value.
		map.put("LIKE", (like == null ? "" : like.trim()) + "%");
		return " where " + property + " like :LIKE ";
	}

	private String openRmaItemCondition(HashMap map) {
		// An item is open when its status is exactly OPEN and fewer units were received than
		// ordered. For example, quantity 5 with 5 received is excluded.
		map.put("ITEMSTATUS", "OPEN");
		return " and rmai.status = :ITEMSTATUS and rmai.quantity > rmai.receivedQuantity ";
	}

	private String dueRmaItemCondition(HashMap map) {
		// TODAY is computed on each call from the current date through getDateWithMinTime, and
		// delivery must be strictly earlier. This call also puts ITEMSTATUS into the map.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return openRmaItemCondition(map) + " and rmai.delivery < :TODAY ";
	}

	/**
	 * The items matching the where clause (over ReturnMaterialAuthorization rma and
	 * ReturnMaterialAuthorizationItem rmai), newest RMA first.
	 */
	private List findRmaItemList(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// replaceFirst treats " where " as a regex, which here has no special characters. Only the
		// first occurrence gets the join, so builders must emit " where " once, at the start;
		// without it the two entities would be combined with no join condition. Items sort by text
		// item number, so "10" precedes "9".
		String hql = "select rmai.pk.rmaNumber as rmaNumber, rmai.pk.rmaItemNumber as rmaItemNumber, "
			+ " rma.customerId as customerId, rmai.partNumber as partNumber, rmai.partType as partType, "
			+ " rmai.partFrom as partFrom, rmai.description as description, rmai.quantity as quantity, "
			+ " rmai.receivedQuantity as receivedQuantity, rmai.delivery as delivery, rmai.status as status "
			+ " from ReturnMaterialAuthorizationItem rmai, ReturnMaterialAuthorization rma "
			+ where.replaceFirst(" where ", " where rma.rmaNumber = rmai.pk.rmaNumber and ")
			+ " order by rmai.pk.rmaNumber desc, rmai.pk.rmaItemNumber asc ";
		return findByHqlTransformer(hql, map, RMAItemListResult.class, firstIndex, maxLength);
	}

	private int getRmaItemListCount(String where, HashMap map) throws DBAccessException {
		// Uses the same join splice as findRmaItemList, so counts and pages cover the same rows.
		return getCount("select count(*) from ReturnMaterialAuthorizationItem rmai, ReturnMaterialAuthorization rma "
			+ where.replaceFirst(" where ", " where rma.rmaNumber = rmai.pk.rmaNumber and "), map);
	}
}
