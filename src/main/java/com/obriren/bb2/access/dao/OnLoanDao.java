/*
 * Builds HQL statements with named parameters for loans, their item lines, employee loan review
 * limits and loan documents, and runs them through the query, update and lookup helpers inherited
 * from BaseDao. Value objects are turned into persistent objects through PVFactory before a write,
 * and read results are turned back into value objects or alias-mapped list rows. Most paged lists
 * come as a find method and a count method that build the same where clause, so a change to one
 * needs the same change to the other. Item and loan status are linked:
 * closeOnLoanItemStatusIfAllowed sets an item's status from its quantities, and
 * closeOnLoanStatusIfAllowed then derives the loan's status from its items, so for a changed item
 * they are called in that order.
 */
package com.obriren.bb2.access.dao;

import java.sql.Timestamp;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.access.po.OnLoan;
import com.obriren.bb2.access.po.OnLoanItem;
import com.obriren.bb2.access.po.OnloanDocument;
import com.obriren.bb2.access.po.OnloanReview;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Loans to customers (OnLoan with its OnLoanItem lines), the employees' loan review limits
 * (OnloanReview) and the documents filed against a loan (OnloanDocument).
 */
public class OnLoanDao extends BaseDao {

	/**
	 * Selects the loan header columns only, with no items. It ends with a space after the entity
	 * alias, so callers can append a where clause directly, as getOnLoanInfo does. The aliases
	 * should stay in step with the properties of OnLoanListResult that getOnLoanInfo passes along.
	 */
	private static final String LOAN_LIST_SELECT = "select ln.loanNumber as loanNumber, "
		+ " ln.status as status, "
		+ " ln.customerId as customerId, "
		+ " ln.loanDate as loanDate, "
		+ " ln.salesman as salesman, "
		+ " ln.project as project, "
		+ " ln.customerPo as customerPo, "
		+ " ln.lastChangeUser as lastChangeUser, "
		+ " ln.lastChangeDate as lastChangeDate "
		+ " from OnLoan ln ";

	/**
	 * The item's key fields are reached through lni.pk, and each is aliased to a flat name for
	 * OnLoanItemListResult. The trailing space lets findOnLoanItemByLoanNumber and
	 * getOnLoanItemInfo append their where clauses.
	 */
	private static final String LOAN_ITEM_LIST_SELECT = "select lni.pk.loanNumber as loanNumber, "
		+ " lni.pk.loanItemNumber as loanItemNumber, "
		+ " lni.status as status, "
		+ " lni.partNumber as partNumber, "
		+ " lni.partType as partType, "
		+ " lni.partFrom as partFrom, "
		+ " lni.description as description, "
		+ " lni.loanQuantity as loanQuantity, "
		+ " lni.shippedQuantity as shippedQuantity, "
		+ " lni.receivedQuantity as receivedQuantity, "
		+ " lni.version as version "
		+ " from OnLoanItem lni ";

	public OnLoanDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ loans

	public OnLoanVO addOnLoan(OnLoanVO vo) throws DBAccessException {
		// The loan number serves as the key handed to add. The object that add returns, not the
		// argument, is converted back, so the caller gets the state that add produced.
		OnLoan po = (OnLoan) PVFactory.getInstance().getPO(vo);
		po = (OnLoan) add(po, po.getLoanNumber());
		return (OnLoanVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Writes the loan header only; its items are written through updateOnLoanItem.
	 */
	public void updateOnLoan(OnLoanVO vo) throws DBAccessException {
		// The stored loan is loaded first so the copy lands on that object. If none is stored, a
		// PO is built from the VO and its item set is cleared, so this branch also writes the
		// header only.
		OnLoan po = getOnLoanPO(vo.getLoanNumber());
		if (po == null) {
			po = (OnLoan) PVFactory.getInstance().getPO(vo);
			po.setOnLoanItems(null);
			update(po);
			return;
		}
		// without its items the copy leaves the loan's mapped item set alone
		java.util.Set items = vo.getOnLoanItems();
		vo.setOnLoanItems(null);
		PVFactory.getInstance().copyVOToPO(vo, po);
		// The caller's item set is put back before update runs, so an exception from update still
		// leaves the VO as it was passed in.
		vo.setOnLoanItems(items);
		update(po);
	}

	public OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws DBAccessException {
		// findByPk yields a value object, while getOnLoanPO below uses findPoByPk for the
		// persistent object that the update methods modify.
		return (OnLoanVO) findByPk(OnLoan.class, loanNumber);
	}

	public OnLoan getOnLoanPO(String loanNumber) throws DBAccessException {
		return (OnLoan) findPoByPk(OnLoan.class, loanNumber);
	}

	public boolean isOnLoanExist(String loanNumber) throws DBAccessException {
		return isExist(OnLoan.class, loanNumber);
	}

	/**
	 * The highest loan number that starts with the prefix, or null when there is none.
	 */
	public String getMaxLoanNumber(String loanPrefix) throws DBAccessException {
		// The prefix gets a trailing %, and max compares loan numbers as strings. The result is
		// the numerically highest only when the digits after the prefix have the same width. For
		// example, "L24010" beats "L24009", but "L249" would beat "L24010".
		String hql = "select max(ln.loanNumber) from OnLoan ln where ln.loanNumber like :PREFIX ";
		HashMap map = new HashMap();
		map.put("PREFIX", loanPrefix + "%");
		return (String) queryObject(hql, map);
	}

	public OnLoanListResult getOnLoanInfo(String loanNumber) throws DBAccessException {
		// Reuses the list select with an exact loan number match, so the one row comes back in the
		// same shape as the list screens use.
		String hql = LOAN_LIST_SELECT + " where ln.loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return (OnLoanListResult) getObjectByHqlTransformer(hql, map, OnLoanListResult.class);
	}

	public void setOnLoanStatus(String loanNumber, String status) throws DBAccessException {
		// This is a bulk HQL update, so version, lastChangeUser and lastChangeDate are left as
		// they are. Use setOnLoanVersion or setOnLoanLastChangeUser to record a change.
		String hql = "update OnLoan set status = :STATUS where loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("STATUS", status);
		map.put("LN", loanNumber);
		updateByHql(hql, map);
	}

	public void setOnLoanLastChangeUser(String loanNumber, String user) throws DBAccessException {
		String hql = "update OnLoan set lastChangeUser = :USER, lastChangeDate = :DATE where loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("USER", user);
		// The change date comes from this JVM's clock, not from the database.
		map.put("DATE", new Date());
		map.put("LN", loanNumber);
		updateByHql(hql, map);
	}

	/**
	 * The loan's version; a loan that has none counts as version 0.
	 */
	public Integer getOnLoanVersion(String loanNumber) throws DBAccessException {
		String hql = "select ln.version from OnLoan ln where ln.loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		Object version = queryObject(hql, map);
		// The value is read through Number so the result holds whatever numeric type the column
		// maps to. For example, a stored Long 3 gives 3, and a null result gives 0.
		return version == null ? new Integer(0) : new Integer(((Number) version).intValue());
	}

	/**
	 * Moves the loan to its next version and records who changed it.
	 */
	public void setOnLoanVersion(String loanNumber, String user) throws DBAccessException {
		OnLoan po = getOnLoanPO(loanNumber);
		if (po == null)
			return;
		// A null version counts as 0, so the first call stores 1. A loan at version 4 moves to 5.
		// A loan that does not exist is skipped without an error.
		int version = po.getVersion() == null ? 0 : po.getVersion().intValue();
		po.setVersion(new Integer(version + 1));
		po.setLastChangeUser(user);
		po.setLastChangeDate(new Date());
		update(po);
	}

	/**
	 * Closes the loan when none of its items is still open.
	 */
	public void closeOnLoanStatusIfAllowed(String loanNumber) throws DBAccessException {
		// Items with a null status are not counted, because <> never matches null. A loan with no
		// items gives a count of 0 and is closed.
		String hql = "select count(*) from OnLoanItem lni where lni.pk.loanNumber = :LN and lni.status <> 'CLOSED' ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		if (getCount(hql, map) == 0) {
			setOnLoanStatus(loanNumber, "CLOSED");
		} else {
			// The else branch reopens a loan that was closed, so calling this after an item
			// reopens keeps the header in line.
			setOnLoanStatus(loanNumber, "OPEN");
		}
	}

	// ------------------------------------------------------------ loan items

	public OnLoanItemVO getOnLoanItemByPk(OnLoanItemPK pk) throws DBAccessException {
		return (OnLoanItemVO) findByPk(OnLoanItem.class, pk);
	}

	public OnLoanItem getOnLoanItemPO(OnLoanItemPK pk) throws DBAccessException {
		return (OnLoanItem) findPoByPk(OnLoanItem.class, pk);
	}

	public boolean isOnLoanItemExist(OnLoanItemPK pk) throws DBAccessException {
		return isExist(OnLoanItem.class, pk);
	}

	public void updateOnLoanItem(OnLoanItemVO vo) throws DBAccessException {
		// Either the loaded item gets the VO's fields copied onto it, or a new PO is built from
		// the VO. Both paths end in the same update call.
		OnLoanItem po = getOnLoanItemPO(vo.getPk());
		if (po == null) {
			po = (OnLoanItem) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void deleteOnLoanItem(OnLoanItemPK pk) throws DBAccessException {
		deletePO(OnLoanItem.class, pk);
	}

	public List findOnLoanItemByLoanNumber(String loanNumber) throws DBAccessException {
		// Passing 0 and Integer.MAX_VALUE returns every item of the loan, in item number order.
		String hql = LOAN_ITEM_LIST_SELECT + " where lni.pk.loanNumber = :LN order by lni.pk.loanItemNumber ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, 0, Integer.MAX_VALUE, false);
	}

	public OnLoanItemListResult getOnLoanItemInfo(OnLoanItemPK pk) throws DBAccessException {
		// Both parts of the composite key are bound, so at most one item row matches.
		String hql = LOAN_ITEM_LIST_SELECT + " where lni.pk.loanNumber = :LN and lni.pk.loanItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("LN", pk.getLoanNumber());
		map.put("ITEM", pk.getLoanItemNumber());
		return (OnLoanItemListResult) getObjectByHqlTransformer(hql, map, OnLoanItemListResult.class);
	}

	/**
	 * The item of the loan with the highest item number, or null when the loan has none.
	 */
	public OnLoanItemVO getLastLoanItem(String loanNumber) throws DBAccessException {
		String hql = "from OnLoanItem lni where lni.pk.loanNumber = :LN order by lni.pk.loanItemNumber desc ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		// The query is ordered by item number descending, and only the first row (offset 0, length
		// 1) is fetched, which gives the highest item number. A null or empty result returns null
		// rather than throwing.
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		if (list == null || list.isEmpty())
			return null;
		return (OnLoanItemVO) PVFactory.getInstance().getVO((OnLoanItem) list.get(0));
	}

	public String getOnLoanItemStatus(OnLoanItemPK pk) throws DBAccessException {
		// Reads only the status column of the one item named by both key parts.
		String hql = "select lni.status from OnLoanItem lni where lni.pk.loanNumber = :LN and lni.pk.loanItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("LN", pk.getLoanNumber());
		map.put("ITEM", pk.getLoanItemNumber());
		return (String) queryObject(hql, map);
	}

	public void setOnLoanItemStatus(OnLoanItemPK pk, String status) throws DBAccessException {
		// A bulk update keyed by both key parts. It does not go through the loaded PO, so an item
		// already loaded in memory keeps its old status value.
		String hql = "update OnLoanItem set status = :STATUS where pk.loanNumber = :LN and pk.loanItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("STATUS", status);
		map.put("LN", pk.getLoanNumber());
		map.put("ITEM", pk.getLoanItemNumber());
		updateByHql(hql, map);
	}

	public void setOnLoanItemCost(OnLoanItemPK pk, BigDecimal cost) throws DBAccessException {
		// The cost is written only here. None of the item list selects in this class return it.
		String hql = "update OnLoanItem set cost = :COST where pk.loanNumber = :LN and pk.loanItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("COST", cost);
		map.put("LN", pk.getLoanNumber());
		map.put("ITEM", pk.getLoanItemNumber());
		updateByHql(hql, map);
	}

	/**
	 * Adds qty (which may be negative) to the quantity shipped of the item.
	 */
	public void addOnLoanItemQuantityShipped(OnLoanItemPK pk, BigDecimal qty) throws DBAccessException {
		OnLoanItem po = getOnLoanItemPO(pk);
		if (po == null || qty == null)
			return;
		// A null stored quantity counts as zero. For example, null plus 5 gives 5, and 5 plus -2
		// gives 3. A missing item or a null qty changes nothing.
		BigDecimal shipped = po.getShippedQuantity() == null ? BigDecimal.ZERO : po.getShippedQuantity();
		po.setShippedQuantity(shipped.add(qty));
		update(po);
	}

	/**
	 * Closes the item once everything loaned has been shipped, and reopens it otherwise.
	 */
	public void closeOnLoanItemStatusIfAllowed(OnLoanItemPK pk) throws DBAccessException {
		OnLoanItem po = getOnLoanItemPO(pk);
		if (po == null)
			return;
		BigDecimal shipped = po.getShippedQuantity() == null ? BigDecimal.ZERO : po.getShippedQuantity();
		BigDecimal loaned = po.getLoanQuantity() == null ? BigDecimal.ZERO : po.getLoanQuantity();
		// compareTo ignores scale, so a shipped 5.00 against a loaned 5 closes the item. Null
		// quantities count as zero, so an item with both null is closed. Shipped 4 of 10 leaves it
		// OPEN. The received quantity plays no part. After this, call closeOnLoanStatusIfAllowed
		// for the loan so the header reflects the new item status.
		po.setStatus(shipped.compareTo(loaned) >= 0 ? "CLOSED" : "OPEN");
		update(po);
	}

	// ------------------------------------------------------------ loan review limits

	public OnloanReviewVO addOnloanControl(OnloanReviewVO vo) throws DBAccessException {
		OnloanReview po = (OnloanReview) PVFactory.getInstance().getPO(vo);
		// The review limit record is keyed by employee id.
		po = (OnloanReview) add(po, po.getEmployeeId());
		return (OnloanReviewVO) PVFactory.getInstance().getVO(po);
	}

	public void updateOnloanControl(OnloanReviewVO vo) throws DBAccessException {
		// Unlike updateOnLoan and updateOnLoanItem, no stored record is loaded first. The PO comes
		// entirely from the VO, so fields the VO leaves unset go to update unset.
		OnloanReview po = (OnloanReview) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public OnloanReviewVO getOnloanControlByEmployeeId(String employeeId) throws DBAccessException {
		return (OnloanReviewVO) findByPk(OnloanReview.class, employeeId);
	}

	public boolean isOnloanControlRecorded(String employeeId) throws DBAccessException {
		return isExist(OnloanReview.class, employeeId);
	}

	// ------------------------------------------------------------ documents

	public void addOnloanDocument(OnloanDocument po) throws DBAccessException {
		// Documents are handled as persistent objects with no PVFactory conversion. Unlike the
		// other add calls, no key is passed here.
		add(po, null);
	}

	public void updateOnloanDocument(OnloanDocument po) throws DBAccessException {
		update(po);
	}

	public void deleteOnloanDocument(Long ii) throws DBAccessException {
		deletePO(OnloanDocument.class, ii);
	}

	public OnloanDocument getOnloanDocumentPOByID(Long ii) throws DBAccessException {
		return (OnloanDocument) findPoByPk(OnloanDocument.class, ii);
	}

	public List findOnloanDocumentByPONumber(String onloanNumber) throws DBAccessException {
		// Matches lnd.onloanNumber exactly and returns the documents in ii order, converted to
		// value objects.
		String hql = "from OnloanDocument lnd where lnd.onloanNumber = :LN order by lnd.ii ";
		HashMap map = new HashMap();
		map.put("LN", onloanNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	public void deleteOnloanControl(String employeeId) throws DBAccessException {
		deletePO(OnloanReview.class, employeeId);
	}

	public int getAllOnloanControlCount() throws DBAccessException {
		// The paging total that goes with findAllOnloanControl. Both cover every review record
		// with no filter.
		String hql = "select count(*) from OnloanReview ";
		return getCount(hql, new HashMap());
	}

	public List findAllOnloanControl(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from OnloanReview ";
		// No order by is given here, unlike findOnloanControlByUserTrueNameLike, so the order of
		// rows across pages is up to the database.
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	// ------------------------------------------------------------ lists for the warehouse bean

	public List findAllOnLoans(int firstIndex, int maxLength) throws DBAccessException {
		// The "where 1=1" lets every added condition start with "and". Loans are listed newest
		// loan number first, with the same columns as LOAN_LIST_SELECT.
		String hql = "select l.status as status, l.loanNumber as loanNumber, l.customerId as customerId, l.loanDate as loanDate, l.salesman as salesman, l.project as project, l.customerPo as customerPo, l.lastChangeUser as lastChangeUser, l.lastChangeDate as lastChangeDate "
			+ " from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		hql += " order by l.loanNumber desc ";
		return findByHqlTransformer(hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getAllOnLoanCount() throws DBAccessException {
		// Counts the same rows that findAllOnLoans pages through.
		String hql = "select count(*) from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		return getCount(hql, map);
	}

	public List findOnLoanCheckList(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select l.status as status, l.loanNumber as loanNumber, l.customerId as customerId, l.loanDate as loanDate, l.salesman as salesman, l.project as project, l.customerPo as customerPo, l.lastChangeUser as lastChangeUser, l.lastChangeDate as lastChangeDate "
			+ " from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		// The check list holds loans not yet reviewed that are still OPEN. getOnLoanCheckListCount
		// repeats both conditions.
		hql += " and l.reviewed is null ";
		hql += " and l.status = 'OPEN' ";
		hql += " order by l.loanNumber desc ";
		return findByHqlTransformer(hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOnLoanCheckListCount() throws DBAccessException {
		String hql = "select count(*) from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		hql += " and l.reviewed is null ";
		hql += " and l.status = 'OPEN' ";
		return getCount(hql, map);
	}

	public List findOnLoansByLoanNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select l.status as status, l.loanNumber as loanNumber, l.customerId as customerId, l.loanDate as loanDate, l.salesman as salesman, l.project as project, l.customerPo as customerPo, l.lastChangeUser as lastChangeUser, l.lastChangeDate as lastChangeDate "
			+ " from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		// A null or blank loan number adds no filter and lists every loan. Otherwise the trimmed
		// value is used as a prefix, so " L24 " binds "L24%".
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and l.loanNumber like :LOANNUMBER ";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by l.loanNumber desc ";
		return findByHqlTransformer(hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOnLoansByLoanNumberCount(String loanNumber) throws DBAccessException {
		String hql = "select count(*) from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		// This must mirror the condition in findOnLoansByLoanNumber for page counts to match.
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and l.loanNumber like :LOANNUMBER ";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findOpenOnLoansForShipper(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select l.status as status, l.loanNumber as loanNumber, l.customerId as customerId, l.loanDate as loanDate, l.salesman as salesman, l.project as project, l.customerPo as customerPo, l.lastChangeUser as lastChangeUser, l.lastChangeDate as lastChangeDate "
			+ " from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			// The customer id must match exactly after trimming, unlike the prefix match in
			// onLoanItemsByDateWhere. The OPEN condition is added whether or not a customer is
			// given.
			hql += " and l.customerId = :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim());
		}
		hql += " and l.status = 'OPEN' ";
		hql += " order by l.loanNumber desc ";
		return findByHqlTransformer(hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOpenOnLoansForShipperCount(String customerId) throws DBAccessException {
		String hql = "select count(*) from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			// Keeps the same two conditions as findOpenOnLoansForShipper.
			hql += " and l.customerId = :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim());
		}
		hql += " and l.status = 'OPEN' ";
		return getCount(hql, map);
	}

	public List findOnLoansByPoNumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select l.status as status, l.loanNumber as loanNumber, l.customerId as customerId, l.loanDate as loanDate, l.salesman as salesman, l.project as project, l.customerPo as customerPo, l.lastChangeUser as lastChangeUser, l.lastChangeDate as lastChangeDate "
			+ " from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		if (poNumber != null && !poNumber.trim().equals("")) {
			// The PO number is matched as a prefix of the loan's customerPo.
			hql += " and l.customerPo like :PONUMBER ";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		hql += " order by l.loanNumber desc ";
		return findByHqlTransformer(hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOnLoansByPoNumberCount(String poNumber) throws DBAccessException {
		String hql = "select count(*) from OnLoan l where 1=1 ";
		HashMap map = new HashMap();
		if (poNumber != null && !poNumber.trim().equals("")) {
			hql += " and l.customerPo like :PONUMBER ";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		return getCount(hql, map);
	}

	public List findLoanItemByPartPk(PartPK part, String partFrom, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += loanItemByPartCondition(part, partFrom, map);
		hql += " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getLoanItemByPartPkCount(PartPK part, String partFrom) throws DBAccessException {
		// Shares loanItemByPartCondition with findLoanItemByPartPk, so both apply the same
		// filters.
		String hql = "select count(*) from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += loanItemByPartCondition(part, partFrom, map);
		return getCount(hql, map);
	}

	/**
	 * OnLoanHomePageByPNSearchPane: items whose part number starts with the given one, of the
	 * part type and part source chosen ("ALL" takes any).
	 */
	private String loanItemByPartCondition(PartPK part, String partFrom, HashMap map) {
		String hql = "";
		if (part != null) {
			hql += " and li.partNumber like :PARTPN ";
			// A null part number binds just "%", which matches any non-null part number. A part
			// number of " AB1 " binds "AB1%".
			map.put("PARTPN", (part.getPartNumber() == null ? "" : part.getPartNumber().trim()) + "%");
			// The part type clause is added only when BB2Util.isNotAllString accepts the value.
			if (BB2Util.isNotAllString(part.getPartType())) {
				hql += " and li.partType = :PARTPA ";
				map.put("PARTPA", part.getPartType().trim());
			}
		}
		// The part source filter is independent of part, so it still applies when part is null.
		if (BB2Util.isNotAllString(partFrom)) {
			hql += " and li.partFrom = :PARTFROM ";
			map.put("PARTFROM", partFrom.trim());
		}
		return hql;
	}

	public List findAllOnLoanByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		// The address id is bound untrimmed and without a blank check. A null value matches no
		// rows, because = null is never true in SQL.
		hql += " and l.customerId = :ADDRESSID ";
		map.put("ADDRESSID", addressId);
		hql += " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts item rows, not loans. A customer with one loan of three items gives 3.
	 */
	public int getAllOnLoanCountByAddressId(String addressId) throws DBAccessException {
		String hql = "select count(*) from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and l.customerId = :ADDRESSID ";
		map.put("ADDRESSID", addressId);
		return getCount(hql, map);
	}

	public List findAllOpenOnLoanByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and l.customerId = :ADDRESSID ";
		map.put("ADDRESSID", addressId);
		// Open here means any status other than CLOSED. Items with a null status are excluded by
		// <>.
		hql += " and li.status <> 'CLOSED' ";
		hql += " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllOpenOnLoanCountByAddressId(String addressId) throws DBAccessException {
		String hql = "select count(*) from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and l.customerId = :ADDRESSID ";
		map.put("ADDRESSID", addressId);
		hql += " and li.status <> 'CLOSED' ";
		return getCount(hql, map);
	}

	public List findAllPastDueLoanByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and l.customerId = :ADDRESSID ";
		map.put("ADDRESSID", addressId);
		hql += " and li.status <> 'CLOSED' ";
		// current_date() is evaluated by the database. Only items whose delivery date is strictly
		// before today count, and a null delivery date never matches.
		hql += " and li.delivery < current_date() ";
		hql += " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllPastDueLoanCountByAddressId(String addressId) throws DBAccessException {
		String hql = "select count(*) from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and l.customerId = :ADDRESSID ";
		map.put("ADDRESSID", addressId);
		hql += " and li.status <> 'CLOSED' ";
		hql += " and li.delivery < current_date() ";
		return getCount(hql, map);
	}

	public List findAllOpenLoan(int firstIndex, int maxLength) throws DBAccessException {
		// The same open-item list as findAllOpenOnLoanByAddressId, across all customers.
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and li.status <> 'CLOSED' ";
		hql += " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllOpenLoanCount() throws DBAccessException {
		String hql = "select count(*) from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and li.status <> 'CLOSED' ";
		return getCount(hql, map);
	}

	public List findAllDueLoan(int firstIndex, int maxLength) throws DBAccessException {
		// The same past-due condition as findAllPastDueLoanByAddressId, across all customers.
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and li.status <> 'CLOSED' ";
		hql += " and li.delivery < current_date() ";
		hql += " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllDueLoanCount() throws DBAccessException {
		// Must keep both conditions of findAllDueLoan.
		String hql = "select count(*) from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		HashMap map = new HashMap();
		hql += " and li.status <> 'CLOSED' ";
		hql += " and li.delivery < current_date() ";
		return getCount(hql, map);
	}

	public List findOnloanControlByUserTrueNameLike(String trueName, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select r "
			+ " from OnloanReview r where 1=1 ";
		HashMap map = new HashMap();
		if (trueName != null && !trueName.trim().equals("")) {
			// A null or blank name lists every record. Otherwise the trimmed name is a prefix of
			// userName, and results are sorted by userName.
			hql += " and r.userName like :TRUENAME ";
			map.put("TRUENAME", trueName.trim() + "%");
		}
		hql += " order by r.userName ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getOnloanControlCountByUserTrueNameLike(String trueName) throws DBAccessException {
		String hql = "select count(*) from OnloanReview r where 1=1 ";
		HashMap map = new HashMap();
		if (trueName != null && !trueName.trim().equals("")) {
			hql += " and r.userName like :TRUENAME ";
			map.put("TRUENAME", trueName.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Puts the reference document into the first (or second) reference slot of the loan item.
	 */
	public void setOnLoanItemReferenceDoc(OnLoanItemPK pk, String referenceDoc, boolean first) throws DBAccessException {
		// The column name is chosen by the boolean, so only refDoc1 or refDoc2 can enter the HQL
		// text. The reference itself is bound as a parameter.
		String hql = "update OnLoanItem li set li." + (first ? "refDoc1" : "refDoc2") + " = :REF "
			+ " where li.pk.loanNumber = :LN and li.pk.loanItemNumber = :LI ";
		HashMap map = new HashMap();
		map.put("REF", referenceDoc);
		map.put("LN", pk.getLoanNumber());
		map.put("LI", pk.getLoanItemNumber());
		updateByHql(hql, map);
	}

	/**
	 * Empties the first (or second) reference slot of every loan item that holds the document.
	 */
	public void clearOnLoanItemReferenceDoc(String referenceDoc, boolean first) throws DBAccessException {
		String field = first ? "refDoc1" : "refDoc2";
		// The slot is set to an empty string, not null, in every item across all loans that holds
		// the reference in that slot. Clearing both slots takes one call per slot.
		String hql = "update OnLoanItem li set li." + field + " = '' where li." + field + " = :REF ";
		HashMap map = new HashMap();
		map.put("REF", referenceDoc);
		updateByHql(hql, map);
	}

	/**
	 * The loan review limits of the user with the given name; null when there is none.
	 */
	public OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String name) throws DBAccessException {
		String hql = "from OnloanReview r where r.userName = :NAME ";
		HashMap map = new HashMap();
		map.put("NAME", name);
		// Only the first row is kept if several records share the name. With no order by, which
		// one is returned is not fixed.
		List list = PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, 0, 1));
		return list.isEmpty() ? null : (OnloanReviewVO) list.get(0);
	}

	/**
	 * The loan items that pass the filters (a status of ALL takes any), dated by the item's delivery
	 * date when byDelivery is set, else by the loan date.
	 */
	public List findOnLoanItemsByDate(PartPK partPk, String loanNumber, String customerId, String status, boolean byDelivery, Date startDate, Date endDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The where clause is built, and the map filled, while this string is assembled. That is
		// why the map is created first.
		String hql = "select li.status as status, li.pk.loanNumber as loanNumber, li.pk.loanItemNumber as loanItemNumber, li.partNumber as partNumber, "
			+ " li.partType as partType, li.partFrom as partFrom, li.description as description, li.loanQuantity as loanQuantity, "
			+ " li.shippedQuantity as shippedQuantity, li.receivedQuantity as receivedQuantity, li.version as version "
			+ onLoanItemsByDateWhere(partPk, loanNumber, customerId, status, byDelivery, startDate, endDate, map)
			+ " order by li.pk.loanNumber desc, li.pk.loanItemNumber ";
		return findByHqlTransformer(hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getOnLoanItemsCountByDate(PartPK partPk, String loanNumber, String customerId, String status, boolean byDelivery, Date startDate, Date endDate) throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same where builder as findOnLoanItemsByDate, so the count and the page apply
		// identical filters.
		String hql = "select count(*) " + onLoanItemsByDateWhere(partPk, loanNumber, customerId, status, byDelivery, startDate, endDate, map);
		return getCount(hql, map);
	}

	private String onLoanItemsByDateWhere(PartPK partPk, String loanNumber, String customerId, String status, boolean byDelivery, Date startDate, Date endDate, HashMap map) {
		String hql = " from OnLoan l, OnLoanItem li where l.loanNumber = li.pk.loanNumber ";
		// A null or blank part number, part type, loan number or customer id adds no clause. The
		// part number, loan number and customer id match as trimmed prefixes.
		if (partPk != null && partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
			hql += " and li.partNumber like :PN ";
			map.put("PN", partPk.getPartNumber().trim() + "%");
		}
		if (partPk != null && partPk.getPartType() != null && !partPk.getPartType().trim().equals("")) {
			hql += " and li.partType = :PA ";
			map.put("PA", partPk.getPartType());
		}
		if (loanNumber != null && !loanNumber.trim().equals("")) {
			hql += " and li.pk.loanNumber like :LN ";
			map.put("LN", loanNumber.trim() + "%");
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and l.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql += " and li.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		// Both bounds are inclusive and either may be null, leaving that side open. Start and end
		// pass through BB2Util.getDateWithMinTime and getDateWithMaxTime and are bound as
		// Timestamps. A row whose chosen date column is null fails any bound given.
		String date = byDelivery ? "li.delivery" : "l.loanDate";
		if (startDate != null) {
			hql += " and " + date + " >= :STARTDATE ";
			map.put("STARTDATE", new Timestamp(BB2Util.getDateWithMinTime(startDate).getTime()));
		}
		if (endDate != null) {
			hql += " and " + date + " <= :ENDDATE ";
			map.put("ENDDATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
		}
		return hql;
	}
}
