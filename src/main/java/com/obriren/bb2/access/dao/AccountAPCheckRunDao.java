/*
 * Manages check runs, which are batches of payables paid together, and their items, each naming a
 * payable, its vendor and the check that pays it. Besides adding and updating runs, it deletes a
 * run's items in bulk, finds the highest run number for a prefix and the lowest and highest check
 * numbers within a run. It also builds a check from the items that share a check number, summing
 * what they pay. Date-range reports come from one private HQL builder that fills the parameter
 * map. Both the list and the count methods call it, so a count matches its pages for the same
 * filters.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.ApCheckRunListResult;
import com.obriren.bb2.common.CheckRunItemTotalResult;
import com.obriren.bb2.access.po.AccountPayableCheck;
import com.obriren.bb2.access.po.AccountPayableCheckRun;
import com.obriren.bb2.access.po.AccountPayableCheckRunItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for the check runs: batches of payables paid together, each item naming a payable
 * and the check that pays it.
 */
public class AccountAPCheckRunDao extends BaseDao {

	public AccountAPCheckRunDao(BB2Account account) {
		super(account);
	}

	public void addAccountPayableCheckRun(AccountPayableCheckRun po) throws DBAccessException {
		// The run is added with its own check run number as the second argument of add.
		add(po, po.getCheckRunNumber());
	}

	public void updateAccountPayableCheckRunPo(AccountPayableCheckRun po) throws DBAccessException {
		update(po);
	}

	/**
	 * Writes the check run with the items of the value object.
	 */
	public void updateAccountPayableCheckRun(AccountPayableCheckRunVO vo) throws DBAccessException {
		// Builds a fresh PO from the value object and writes it, without loading the stored run
		// first as the check update does.
		update(PVFactory.getInstance().getPO(vo));
	}

	public AccountPayableCheckRun getAccountPayableCheckRunPoByPk(String checkRunNumber) throws DBAccessException {
		return (AccountPayableCheckRun) findPoByPk(AccountPayableCheckRun.class, checkRunNumber);
	}

	public boolean isCheckRunExist(String checkRunNumber) throws DBAccessException {
		return isExist(AccountPayableCheckRun.class, checkRunNumber);
	}

	public void deleteAccountpayableCheckRunItemByCheckRunNum(String checkRunNumber) throws DBAccessException {
		// Bulk HQL delete of every item whose composite key carries the run number. The run record
		// itself is left in place.
		String hql = "delete from AccountPayableCheckRunItem where pk.checkRunNumber = :CHECKRUNNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		delete(hql, map);
	}

	/** The highest check run number starting with the prefix; null when there is none. */
	public String getMaxApCheckRunNumber(String prefix) throws DBAccessException {
		String hql = "select max(cr.checkRunNumber) from AccountPayableCheckRun cr where cr.checkRunNumber like :PREFIX ";
		HashMap map = new HashMap();
		// max compares text, so it gives the highest run only when the runs of a prefix have
		// equally long numbers: with prefix "CR24", "CR249" beats "CR2410".
		map.put("PREFIX", prefix + "%");
		return (String) queryObject(hql, map);
	}

	/** The highest check number of the check run's items; null when it has none. */
	public String getMaxCheckNumber(String checkRunNumber) throws DBAccessException {
		// Also a text max, so "9" ranks above "10" unless the check numbers are the same length.
		String hql = "select max(item.checkNumber) from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		return (String) queryObject(hql, map);
	}

	/** The lowest check number of the check run's items; null when it has none. */
	public String getMinCheckNumber(String checkRunNumber) throws DBAccessException {
		String hql = "select min(item.checkNumber) from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * A new check for the items of the check run that share the check number: the payee, currency,
	 * language and memo of the items, the sum they pay and the number of payables. Null when no
	 * item has the check number.
	 */
	public AccountPayableCheck getCheckInfoFromCheckRunItem(String checkRunNumber, String checkNumber)
			throws DBAccessException {
		// Ordering by apNumber makes the item with the highest payable number the last one read in
		// the loop below.
		String hql = "from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER and item.checkNumber = :CHECKNUMBER order by item.pk.apNumber ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		map.put("CHECKNUMBER", checkNumber);
		List items = queryWithOutOrderBy(hql, map);
		if (items.isEmpty()) {
			return null;
		}
		AccountPayableCheck check = new AccountPayableCheck();
		// Starts at zero and skips items whose toBePaid is null: items paying 100, null and 50
		// give 150.
		BigDecimal paid = BigDecimal.ZERO;
		for (Iterator it = items.iterator(); it.hasNext();) {
			AccountPayableCheckRunItem item = (AccountPayableCheckRunItem) it.next();
			if (item.getToBePaid() != null) {
				paid = paid.add(item.getToBePaid());
			}
			// Vendor, currency and language are overwritten on each pass, so the last item's
			// values stand; the items of one check are expected to share them.
			check.setVendorId(item.getVendorId());
			check.setCurrency(item.getCurrency());
			check.setLanguage(item.getLanguage());
			// Only a non-empty memo is copied, so the last non-empty memo wins and an empty one
			// does not clear an earlier one.
			if (item.getMemo() != null && item.getMemo().length() > 0) {
				check.setMemo(item.getMemo());
			}
			// The vendor invoice is copied only when the check pays exactly one payable; for two
			// or more it stays unset.
			if (items.size() == 1) {
				check.setVendorInvoice(item.getVendorInvoice());
			}
		}
		check.setCheckNumber(checkNumber);
		check.setCheckRunNumber(checkRunNumber);
		check.setPaid(paid);
		// Counts every item with the check number, including those whose toBePaid was null.
		check.setNumberOfAPs(new Long(items.size()));
		return check;
	}

	public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String checkRunNumber) throws DBAccessException {
		return (AccountPayableCheckRunVO) findByPk(AccountPayableCheckRun.class, checkRunNumber);
	}

	public int getAllAccountPayableCheckRunsCount() throws DBAccessException {
		return getObjectCount("AccountPayableCheckRun");
	}

	public List findAllAccountPayableCheckRuns(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountPayableCheckRun cr order by cr.checkRunNumber desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	/** Check runs whose number starts with the given text. */
	public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumberLike) throws DBAccessException {
		String hql = "select count(*) from AccountPayableCheckRun cr where cr.checkRunNumber like :CHECKRUNNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumberLike + "%");
		return getCount(hql, map);
	}

	public List findAPCheckRunsByCheckRunNumberLike(String checkRunNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountPayableCheckRun cr where cr.checkRunNumber like :CHECKRUNNUMBER order by cr.checkRunNumber desc ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumberLike + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public List findAPCheckRunItemByCheckRunNumber(String checkRunNumber) throws DBAccessException {
		String hql = "from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER "
			+ " order by item.vendorId, item.pk.apNumber ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		// First index 0 and Integer.MAX_VALUE as the length ask for every item of the run rather
		// than one page.
		return PVFactory.getInstance().getVOList(this.query(hql, map, 0, Integer.MAX_VALUE));
	}

	/** The items of the check run paid with the check to the vendor. */
	public List findCheckRunItemByCheckNo(String checkRunNumber, String checkNumber, String vendorId) throws DBAccessException {
		String hql = "from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER "
			+ " and item.checkNumber = :CHECKNUMBER and item.vendorId = :VENDORID "
			+ " order by item.pk.apNumber ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		map.put("CHECKNUMBER", checkNumber);
		map.put("VENDORID", vendorId);
		return PVFactory.getInstance().getVOList(this.query(hql, map, 0, Integer.MAX_VALUE));
	}

	/** Sums of the amount columns over the items of the check run. */
	public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws DBAccessException {
		// The aliases name the properties of CheckRunItemTotalResult that the transformer fills.
		// For a run with no items, SQL sums over no rows give null, not zero.
		String hql = "select sum(item.vendorTotal) as vendorTotal, sum(item.apTotal) as apTotal, "
			+ " sum(item.paid) as totalPaid, sum(item.due) as totalDue, sum(item.toBePaid) as totalToBePaid "
			+ " from AccountPayableCheckRunItem item where item.pk.checkRunNumber = :CHECKRUNNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		return (CheckRunItemTotalResult) getObjectByHqlTransformer(hql, map, CheckRunItemTotalResult.class);
	}

	/**
	 * The check run items by check run date ("CHECKRUNDATE", the default) or by the items' due
	 * date ("DUEDATE"), check number, vendor, debited AP account and credited cash account; blank
	 * filters are left out, text filters match the start.
	 */
	private String getApCheckRunByDateHql(String select, java.util.Date startDate, java.util.Date endDate,
			String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike,
			String dateType, HashMap map) {
		// Any dateType other than "DUEDATE" in any letter case, null included, filters on the
		// run's transaction date.
		String dateColumn = "cr.transactionDate";
		if ("DUEDATE".equalsIgnoreCase(dateType)) {
			dateColumn = "cri.payDate";
		}
		// Joins each item to its run, so the result has one row per item rather than per run.
		String hql = select + " from AccountPayableCheckRun cr, AccountPayableCheckRunItem cri "
			+ " where cri.pk.checkRunNumber = cr.checkRunNumber ";
		if (startDate != null) {
			// Both date bounds are inclusive, and either one may be null to leave that side open.
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (endDate != null) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		// A null or whitespace-only filter is skipped; others are trimmed before the prefix match,
		// so " 12 " becomes "12%".
		if (checkNumberLike != null && !checkNumberLike.trim().equals("")) {
			hql += " and cri.checkNumber like :CHECKNUMBER ";
			map.put("CHECKNUMBER", checkNumberLike.trim() + "%");
		}
		if (vendorNumberLike != null && !vendorNumberLike.trim().equals("")) {
			hql += " and cri.vendorId like :VENDORID ";
			map.put("VENDORID", vendorNumberLike.trim() + "%");
		}
		if (debitAccountLike != null && !debitAccountLike.trim().equals("")) {
			// The debit filter is matched against the run's gaAp account and the credit filter
			// against its gaChecking account.
			hql += " and cr.gaAp like :DEBITACCOUNT ";
			map.put("DEBITACCOUNT", debitAccountLike.trim() + "%");
		}
		if (creditAccountLike != null && !creditAccountLike.trim().equals("")) {
			hql += " and cr.gaChecking like :CREDITACCOUNT ";
			map.put("CREDITACCOUNT", creditAccountLike.trim() + "%");
		}
		// The parameters go into the caller's map as a side effect, so the same map must be passed
		// to the query that runs this HQL.
		return hql;
	}

	public List findApCheckRunByDate(java.util.Date startDate, java.util.Date endDate, String checkNumberLike,
			String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The aliases match the properties of ApCheckRunListResult. Rows are sorted newest run
		// first, then by payable number within a run.
		String hql = getApCheckRunByDateHql("select cri.transactionNo as transactionNumber, cri.vendorId as vendorId, "
			+ " cri.pk.apNumber as apNumber, cri.poNumber as poNumber, cr.checkRunNumber as checkRunNumber ",
			startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType, map)
			+ " order by cr.checkRunNumber desc, cri.pk.apNumber ";
		return findByHqlTransformer(hql, map, ApCheckRunListResult.class, firstIndex, maxLength);
	}

	public int getApCheckRunCountByDate(java.util.Date startDate, java.util.Date endDate, String checkNumberLike,
			String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same builder with "select count(*)" and no order by, so the count covers
		// exactly the rows the list method pages through.
		return getCount(getApCheckRunByDateHql("select count(*) ", startDate, endDate, checkNumberLike, vendorNumberLike,
			debitAccountLike, creditAccountLike, dateType, map), map);
	}
}
