package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.GeneralLedgerResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common2.BB2Account;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import com.obriren.bb2.common.GLDebitCreditListResult;
import java.math.BigDecimal;
import java.util.Map;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.GLByDateTotalResult;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import java.util.Calendar;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import com.obriren.bb2.access.po.MonthName;
import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.BB2FiscalYearDate;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;
import org.hibernate.Hibernate;
import org.hibernate.type.StandardBasicTypes;
import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.YearMonthManager;
import java.util.LinkedHashSet;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.ShareHoldersEquityResult;
import java.util.HashSet;
import com.obriren.bb2.access.po.TempAccountsBalance;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.access.po.TempAccountsProfitLoss;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ProfitLossStatementItemResult;
import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common2.BB2TransactionMap;
import java.sql.Timestamp;
import com.obriren.bb2.access.po.AccountingInfoDocument;
import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.common.MonthBalanceResult;
import com.obriren.bb2.access.po.GeneralLedgerApproval;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.GeneralLedgerPrintResult;
import com.obriren.bb2.access.po.GLAutoApprove;
import com.obriren.bb2.access.po.GeneralLedgerCategory;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.ExchangeAuditItemResult;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerEntry;

public class AccountGLDao extends BaseDao {

    // general ledger settings cached per system
    private Hashtable<String, Object> generalLedgerSettings = new Hashtable<String, Object>();

	public AccountGLDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Converts the value object to a persistent object and stores it under its own transaction
	 * number. The stored result is then converted back to a value object.
	 */
	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO vo) throws DBAccessException {
		GeneralLedger po = (GeneralLedger) PVFactory.getInstance().getPO(vo);
		GeneralLedger po1 = (GeneralLedger) add(po, po.getTransactionNumber());

		return (GeneralLedgerVO) PVFactory.getInstance().getVO(po1);
	}

	public GeneralLedger addGeneralLedgerPo(GeneralLedger po) throws DBAccessException {
		GeneralLedger po1 = (GeneralLedger) add(po, po.getTransactionNumber());
		return po1;
	}

	/**
	 * Copies the summary into the description of every credit and debit line, and returns the same
	 * object. A null or empty summary, a null ledger, or missing or empty line collections leave
	 * everything unchanged.
	 */
	public static GeneralLedger setGeneralLedgerSummary(GeneralLedger gl, String summary) {
		if (summary == null || "".equalsIgnoreCase(summary)) return gl;
		if (gl == null) return gl;
		if (gl.getAccountCredit() != null && !gl.getAccountCredit().isEmpty()) {
			Iterator<AccountCredit> it = gl.getAccountCredit().iterator();
			while (it.hasNext()) {
				AccountCredit gc = (AccountCredit) it.next();
				gc.setDescription(summary);
			}
		}
		if (gl.getAccountDebit() != null && !gl.getAccountDebit().isEmpty()) {
			Iterator<AccountDebit> it = gl.getAccountDebit().iterator();
			while (it.hasNext()) {
				AccountDebit gd = (AccountDebit) it.next();
				gd.setDescription(summary);
			}
		}
		return gl;
	}

	/**
	 * Clears every ledger header, credit line and debit line, reopens all closed periods, and then
	 * resets the transaction number filter. The filter is cleared last so that it only forgets
	 * numbers after the rows are gone. Nothing here rolls the earlier statements back if a later
	 * one fails.
	 */
	public void deleteAllGeneralLedger() throws DBAccessException {

		String sql = "delete from gl";
		this.updateBySql(sql);

		sql = "delete from gc";
		this.updateBySql(sql);

		sql = "delete from gd";
		this.updateBySql(sql);

		sql = "update gl_closed set closed = 0";
		this.updateBySql(sql);

		// Without this the filter would still hold numbers from the deleted entries.
		NewTransactionNumberFilter.clear();
	}

	public void deleteGeneralLedger(GeneralLedgerVO vo) throws DBAccessException {
		GeneralLedger po = (GeneralLedger) PVFactory.getInstance().getPO(vo);
		this.delete(po);
	}

	public void deleteGeneralLedgerByPK(String glNumber) throws DBAccessException {
		this.deletePO(GeneralLedger.class, glNumber);
	}

	public void updateGeneralLedger(GeneralLedgerVO vo) throws DBAccessException {
		GeneralLedger po = (GeneralLedger) PVFactory.getInstance().getPO(vo);
		this.update(po);
	}

	public void updateGeneralLedgerPO(GeneralLedger po) throws DBAccessException {
		this.update(po);
	}

	/**
	 * Deletes only the credit and debit lines of the transaction. The header row in gl stays in
	 * place. The same parameter map is used for both deletes.
	 */
	public void deleteGeneralLedgerCreditDebit(String transactionNumber) throws DBAccessException {
		String hql = "delete from AccountCredit where  tn = :TN ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TN", transactionNumber);
		this.delete(hql, map);

		String hql1 = "delete from AccountDebit where tn = :TN ";
		this.delete(hql1, map);
	}

	/**
	 * Returns one row of native columns in this order: category, category sequence, transaction
	 * date.
	 */
	public Object[] getCategoryAndDate(String transactionNumber) throws DBAccessException {

		String sql = "select gl_cat,cat_seq, td from gl where tn = :TN";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TN", transactionNumber);

		return (Object[]) this.queryObjectWithSql(sql, map);
	}

	public GeneralLedger getGeneralLedger(String transactionNumber) throws DBAccessException {
		return (GeneralLedger) this.findPoByPk(GeneralLedger.class, transactionNumber);
	}

	public GeneralLedger getGeneralLedgerPO(String arNumber, String transactionType) throws DBAccessException {
		// Newest first, so when several ledgers share an invoice number and type, the one with the
		// highest transaction number is returned.
		String hql = "from GeneralLedger gl where gl.invoiceNumber=:INVOICE and gl.transactionType=:TRANSACTIONTYPE order by transactionNumber desc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		map.put("TRANSACTIONTYPE", transactionType);
		return (GeneralLedger) this.getPo(hql, map);
	}

	public GeneralLedger getGeneralLedgerPOWithOutGdGc(String arNumber, String transactionType) throws DBAccessException {
		// Lists header columns only, so the credit and debit collections are not loaded. The
		// aliases must match the GeneralLedger property names for the result transformer to fill
		// them in. When there are several matches, the highest transaction number comes first.
		String hql = "select gl.transactionNumber as transactionNumber, gl.lastChangeDate as lastChangeDate, "
				+ "gl.transactionDate as transactionDate, gl.transactionType as transactionType, "
				+ "gl.customerId as customerId, gl.batch as batch, gl.currency as currency, gl.exchange as exchange, "
				+ "gl.checkNumber as checkNumber, gl.memo as memo, gl.checkPrinted as checkPrinted, "
				+ "gl.bankReconsiled as bankReconsiled, gl.lastChangeUser as lastChangeUser, gl.lastChangeTimes as lastChangeTimes, "
				+ "gl.adate as adate, gl.reldoc as reldoc, gl.purchaseOrderNumber as purchaseOrderNumber, "
				+ "gl.receiverNumber as receiverNumber, gl.accountsPayableNumber as accountsPayableNumber, gl.vendorInvoice as vendorInvoice, "
				+ "gl.paid as paid, gl.salesOrderNumber as salesOrderNumber, gl.shipperNumber as shipperNumber, "
				+ "gl.invoiceNumber as invoiceNumber, gl.customerPo as customerPo, gl.discount as discount, "
				+ "gl.salesTax as salesTax, gl.received as received, gl.description as description, gl.freight as freight, "
				+ "gl.salesman as salesman, gl.commission as commission, gl.comments as comments, gl.notes as notes, gl.categorySequence as categorySequence,"
				+ "gl.glCategory as glCategory, gl.approvalStatus as approvalStatus, gl.posted as posted, gl.postedBy as postedBy, gl.origin as origin, gl.approvedDate as approvedDate,"
				+ "gl.approvedBy as approvedBy "
				+ " from GeneralLedger gl where gl.invoiceNumber=:INVOICE and gl.transactionType=:TRANSACTIONTYPE order by transactionNumber desc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		map.put("TRANSACTIONTYPE", transactionType);
		return (GeneralLedger) this.getObjectByHqlTransformer(hql, map, GeneralLedger.class);
	}

	public GeneralLedger getGeneralLedgerPOByAPWithOutGdGc(String apNumber, String transactionType)
			throws DBAccessException {
		// Same projection as getGeneralLedgerPOWithOutGdGc, but the lookup is by payable number
		// instead of invoice number.
		String hql = "select gl.transactionNumber as transactionNumber, gl.lastChangeDate as lastChangeDate, "
				+ "gl.transactionDate as transactionDate, gl.transactionType as transactionType, "
				+ "gl.customerId as customerId, gl.batch as batch, gl.currency as currency, gl.exchange as exchange, "
				+ "gl.checkNumber as checkNumber, gl.memo as memo, gl.checkPrinted as checkPrinted, "
				+ "gl.bankReconsiled as bankReconsiled, gl.lastChangeUser as lastChangeUser, gl.lastChangeTimes as lastChangeTimes, "
				+ "gl.adate as adate, gl.reldoc as reldoc, gl.purchaseOrderNumber as purchaseOrderNumber, "
				+ "gl.receiverNumber as receiverNumber, gl.accountsPayableNumber as accountsPayableNumber, gl.vendorInvoice as vendorInvoice, "
				+ "gl.paid as paid, gl.salesOrderNumber as salesOrderNumber, gl.shipperNumber as shipperNumber, "
				+ "gl.invoiceNumber as invoiceNumber, gl.customerPo as customerPo, gl.discount as discount, "
				+ "gl.salesTax as salesTax, gl.received as received, gl.description as description, gl.freight as freight, "
				+ "gl.salesman as salesman, gl.commission as commission, gl.comments as comments, gl.notes as notes, gl.categorySequence as categorySequence,"
				+ "gl.glCategory as glCategory, gl.approvalStatus as approvalStatus, gl.posted as posted, gl.postedBy as postedBy, gl.origin as origin, gl.approvedDate as approvedDate,"
				+ "gl.approvedBy as approvedBy "
				+ " from GeneralLedger gl where gl.accountsPayableNumber=:APNUMBER and gl.transactionType=:TRANSACTIONTYPE order by transactionNumber desc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		map.put("TRANSACTIONTYPE", transactionType);

		return (GeneralLedger) this.getObjectByHqlTransformer(hql, map, GeneralLedger.class);
	}

	public GeneralLedgerVO getGeneralLedger(String arNumber, String transactionType) throws DBAccessException {
		return (GeneralLedgerVO) PVFactory.getInstance().getVO(this.getGeneralLedgerPO(arNumber, transactionType));
	}

	/**
	 * Returns null when the transaction does not exist. The name is looked up from the customer id
	 * after the other fields have been copied.
	 */
	public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws DBAccessException {
		GeneralLedger po = getGeneralLedger(transactionNumber);
		if (po == null) return null;
		GeneralLedgerResult result = new GeneralLedgerResult();
		result.setBankReconciled(po.getBankReconsiled());
		result.setBatch(po.getBatch());
		result.setCheck(po.getCheckNumber());
		result.setCheckPrinted(po.getCheckPrinted());
		result.setCommission(po.getCommission());
		result.setCustomerPO(po.getCustomerPo());
		result.setDiscount(po.getDiscount());
		result.setId(po.getCustomerId());
		result.setInvoiceNumber(po.getInvoiceNumber());
		result.setOurPO(po.getPurchaseOrderNumber());
		result.setReceiverNumber(po.getReceiverNumber());
		result.setSalesOrderNumber(po.getSalesOrderNumber());
		result.setSalesTax(po.getSalesTax());
		result.setShipperNumber(po.getShipperNumber());
		result.setTransactionDate(po.getTransactionDate());
		result.setTransactionNumber(po.getTransactionNumber());
		result.setTransactionType(po.getTransactionType());
		result.setVendorInvoice(po.getVendorInvoice());
		result.setName(getCustVendorEmployeeName(result.getId()));
		return result;
	}

	public int getAllGeneralLedgersCount(String glCategory, String sequenceFrom, String sequenceTo, String id,
			String accounts, Date fromDate, Date toDate) throws DBAccessException {
		// Must keep the same joins and filters as findAllGeneralLedgers, so the count matches the
		// pages returned. count(distinct gl) stops a ledger with several credit or debit lines
		// from being counted more than once.
		String hql = "select count(distinct gl) from GeneralLedger as gl left join gl.accountCredit as credit left join gl.accountDebit as debit "
				+ " where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Blank or whitespace-only filters are skipped. id and accounts match as prefixes because
		// a % is appended.
		if (id != null && !id.trim().equalsIgnoreCase("")) {
			hql += " and gl.customerId like :ID ";
			map.put("ID", id + "%");
		}
		// A category of ALL, in any letter case, means no category filter.
		if (glCategory != null && !glCategory.trim().equalsIgnoreCase("") && !glCategory.equalsIgnoreCase("ALL")) {
			hql += " and gl.glCategory = :GLCategory ";
			map.put("GLCategory", glCategory);
		}
		// Supplying both bounds gives an inclusive range. Supplying only one bound gives an
		// open-ended range. Supplying neither adds no filter. The comparison is on strings.
		if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("") && sequenceTo != null
				&& !sequenceTo.trim().equalsIgnoreCase("")) {
			hql += " and gl.categorySequence between :FS and :TS ";
			map.put("FS", sequenceFrom);
			map.put("TS", sequenceTo);
		} else if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("")
				&& (sequenceTo == null || sequenceTo.trim().equalsIgnoreCase(""))) {
			hql += " and gl.categorySequence >= :FS ";
			map.put("FS", sequenceFrom);
		} else if ((sequenceFrom == null || sequenceFrom.trim().equalsIgnoreCase("")) && sequenceTo != null
				&& !sequenceTo.trim().equalsIgnoreCase("")) {
			hql += " and gl.categorySequence <= :TS ";
			map.put("TS", sequenceTo);
		}

		if (accounts != null && !accounts.trim().equalsIgnoreCase("")) {
			// Left joins keep ledgers that have no lines on one side. A ledger matches if any of
			// its debit or credit lines has an account with the given prefix.
			hql += " and (debit.accountNumber like :ACCOUNTS or credit.accountNumber like :ACCOUNTS) ";
			map.put("ACCOUNTS", accounts + "%");
		}

		// From is converted to java.sql.Date, the day's first moment, and to is taken to the day's
		// end, so the range holds whole days.
		if (fromDate != null && toDate != null) {
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}

		return getCount(hql, map);
	}

	public List findAllGeneralLedgers(String glCategory, String sequenceFrom, String sequenceTo, String id,
			String accounts, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		// distinct removes the duplicate rows that come from joining the credit and debit lines.
		String hql = "select distinct gl from GeneralLedger as gl left join gl.accountCredit as credit left join gl.accountDebit as debit "
				+ " where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (id != null && !id.trim().equalsIgnoreCase("")) {
			hql += " and gl.customerId like :ID ";
			map.put("ID", id + "%");
		}
		if (glCategory != null && !glCategory.trim().equalsIgnoreCase("") && !glCategory.equalsIgnoreCase("ALL")) {
			hql += " and gl.glCategory = :GLCategory ";
			map.put("GLCategory", glCategory);
		}
		if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("") && sequenceTo != null
				&& !sequenceTo.trim().equalsIgnoreCase("")) {
			hql += " and gl.categorySequence between :FS and :TS ";
			map.put("FS", sequenceFrom);
			map.put("TS", sequenceTo);
		} else if (sequenceFrom != null && !sequenceFrom.trim().equalsIgnoreCase("")
				&& (sequenceTo == null || sequenceTo.trim().equalsIgnoreCase(""))) {
			hql += " and gl.categorySequence >= :FS ";
			map.put("FS", sequenceFrom);
		} else if ((sequenceFrom == null || sequenceFrom.trim().equalsIgnoreCase("")) && sequenceTo != null
				&& !sequenceTo.trim().equalsIgnoreCase("")) {
			hql += " and gl.categorySequence <= :TS ";
			map.put("TS", sequenceTo);
		}

		if (accounts != null && !accounts.trim().equalsIgnoreCase("")) {
			hql += " and (debit.accountNumber like :ACCOUNTS or credit.accountNumber like :ACCOUNTS) ";
			map.put("ACCOUNTS", accounts + "%");
		}

		if (fromDate != null && toDate != null) {
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}

		// A fixed order keeps the pages from firstIndex and maxLength stable from one call to the
		// next.
		hql += " order by gl.transactionNumber asc ";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		// Never returns null. An empty result gives an empty list.
		if (list == null || list.size() == 0) return result;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			result.add(PVFactory.getInstance().getVO((GeneralLedger) it.next()));
		}
		return result;
	}

	public List findGeneralLedgersByDate(Date fromDate, Date toDate, int firstIndex, int maxLength)
			throws DBAccessException {
		// Both bounds are required. With a null bound the between condition matches no rows.
		String hql = "from GeneralLedger gl where gl.transactionDate between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		return query(hql, map, firstIndex, maxLength);
	}

	public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber) throws DBAccessException {
		return (GeneralLedgerVO) this.findByPk(GeneralLedger.class, transactionNumber);
	}

	public GeneralLedger getGeneralLedgerPoByPk(String transactionNumber) throws DBAccessException {
		return (GeneralLedger) this.findPoByPk(GeneralLedger.class, transactionNumber);
	}

	public boolean isTransactionExist(String transactionNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger as tt where tt.transactionNumber = :TRANSACTIONNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRANSACTIONNUMBER", transactionNumber);
		return this.isExist(hql, map);
	}

	/**
	 * monthYear is expanded to the first and last dates of that month, inclusive: from the first
	 * day's start to the last day's end.
	 */
	public Collection<GeneralLedger> findGeneralLedgerByTransactionType(String monthYear, String transactionType)
			throws DBAccessException {
		Date startDate = getMonthFirstDate(monthYear);
		Date endDate = getMonthEndDate(monthYear);

		String hql = "from GeneralLedger tt where tt.transactionType = :TRANSACTIONTYPE and tt.transactionDate between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		map.put("TRANSACTIONTYPE", transactionType);
		map.put("FROMDATE", BB2Util.getDateWithMinTime(startDate));
		map.put("TODATE", BB2Util.getDateWithMaxTime(endDate));

		return this.query(hql, map);
	}

	/**
	 * Returns the largest transaction number that starts with GL, compared as a string, or an
	 * empty string when there is none. String order only matches numeric order while all numbers
	 * have the same width.
	 */
	public String getMaxGLNumber() throws DBAccessException {
		String hql = "select tt.transactionNumber " + " from GeneralLedger as tt " + " where tt.transactionNumber like 'GL%' "
				+ " order by tt.transactionNumber desc ";

		// Fetches one row starting at offset 0, which is the top of the descending order.
		List poList = query(hql, 0, 1);
		String glNumber = "";
		if (poList != null && poList.size() > 0) glNumber = (String) poList.get(0);
		return glNumber;
	}

	/**
	 * Builds a pattern that matches the whole number: the prefix, then the year code, then exactly
	 * (digits - yearCode.length()) decimal digits. For example, prefix "GL", year code "24" and
	 * digits 6 give ^GL24[0-9]{4}$. If digits is smaller than the year code length, the repeat
	 * count is negative and the pattern is invalid.
	 */
	public String getMaxGLNumber(String glNumber, String yearCode, int digits) throws DBAccessException {
		String queryRegexp = "^" + glNumber + yearCode + "[0-9]{"
				+ String.valueOf(digits - yearCode.length()) + "}$";
		// Uses native SQL because regexp is a database operator. The order is descending, so the
		// first row returned is the largest matching number. Because the numbers have a fixed
		// width, string order agrees with numeric order.
		String sql = "select tn as tn_no from gl where tn regexp :GL_REGEXP order by tn desc ";
		HashMap map = new HashMap();
		map.put("GL_REGEXP", queryRegexp);

		return (String) this.queryObjectWithSql(sql, map);
	}

	/**
	 * A blank addressId lists every ledger. Otherwise the customer id must match exactly, unlike
	 * the prefix match in findAllGeneralLedgers. The left join keeps entries that have no type
	 * description.
	 */
	public List findGLById(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gl.transactionNumber as transactionNumber, "
				+ " gl.transactionDate as transactionDate, "
				+ " gl.transactionType as transactionType, "
				+ " gl.customerId as customerId, "
				+ " gl.name as name, "

				+ " gl.currency as currency, "
				+ " gl.exchange as exchange, "
				+ " gl.checkNumber as checkNumber, "
				+ " gl.memo as memo, "
				+ " gl.checkPrinted as checkPrinted, "
				+ " gl.bankReconsiled as bankReconsiled, "
				+ " gl.purchaseOrderNumber as purchaseOrderNumber, "
				+ " gl.receiverNumber as receiverNumber, "
				+ " gl.accountsPayableNumber as accountsPayableNumber, "
				+ " gl.vendorInvoice as vendorInvoice, "
				+ " gl.salesOrderNumber as salesOrderNumber, "
				+ " gl.shipperNumber as shipperNumber, "
				+ " gl.invoiceNumber as invoiceNumber, "
				+ " gl.customerPo as customerPo, "
				+ " gl.discount as discount, "
				+ " gl.salesTax as salesTax, "
				+ " gl.received as received, "
				+ " gl.description as description, "
				+ " gl.freight as freight, "
				+ " gl.salesman as salesman, "
				+ " gl.commission as commission, "
				+ " gl.comments as comments, "
				+ " gl.notes as notes, "
				+ " gl.batch as batch, "
				+ " gl.glCategory as glCategory, "
				+ " gl.categorySequence as categorySequence, "
				+ " tt.description as transactionTypeDescription "
				+ " from GeneralLedger gl left join gl.transactionTypeDescription tt where 1=1 ";
		HashMap<String, String> map = new HashMap<String, String>();
		if ((addressId != null) && (!"".equals(addressId.trim()))) {
			hql += " and gl.customerId = :ID";
			map.put("ID", addressId);
		}
		hql += " order by gl.transactionNumber ";

		return findByHqlTransformer(hql, map, GeneralLedgerListResult.class, firstIndex, maxLength);
	}

	/**
	 * Uses the same filter as findGLById, so the count matches its pages.
	 */
	public int getGLCountById(String addressId) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger gl where 1=1 ";
		HashMap<String, String> map = new HashMap<String, String>();
		if ((addressId != null) && (!"".equals(addressId.trim()))) {
			hql += " and gl.customerId = :ID";
			map.put("ID", addressId);
		}
		return getCount(hql, map);
	}

	/**
	 * Returns one page of ledger rows mapped to GeneralLedgerListResult, starting at firstIndex
	 * with at most maxLength rows. Every filter is optional, and its parameter name is added only
	 * when the matching condition is appended.
	 */
	public List findGLByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  BigDecimal amount,
			  int firstIndex,
			  int maxLength)throws DBAccessException{
		String hql = "select gl.transactionNumber as transactionNumber,  gl.transactionDate as transactionDate,"+
		  "  gl.transactionType as transactionType,  gl.customerId as customerId,"+
		  "  gl.name as name,  gl.currency as currency,"+
		  "  gl.exchange as exchange,  gl.checkNumber as checkNumber,  gl.memo as memo,"+
		  "  gl.checkPrinted as checkPrinted,  gl.bankReconsiled as bankReconsiled,"+
		  "  gl.purchaseOrderNumber as purchaseOrderNumber,  gl.receiverNumber as receiverNumber,"+
		  "  gl.accountsPayableNumber as accountsPayableNumber,  gl.vendorInvoice as vendorInvoice,"+
		  "  gl.salesOrderNumber as salesOrderNumber,  gl.shipperNumber as shipperNumber,"+
		  "  gl.invoiceNumber as invoiceNumber,  gl.customerPo as customerPo,"+
		  "  gl.discount as discount,  gl.salesTax as salesTax,  gl.received as received,"+
		  "  gl.description as description,  gl.freight as freight,  gl.salesman as salesman,"+
		  "  gl.commission as commission,  gl.comments as comments,  gl.notes as notes,"+
		  "  tt.description as transactionTypeDescription,  gl.batch as batch,"+
		  "  gl.glCategory as glCategory,  gl.categorySequence as categorySequence  from"+
		  " GeneralLedger gl left join gl.transactionTypeDescription tt left join gl.accountDebit ad  where 1 = 1 ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		// Blank or whitespace-only filters are skipped, but a non-blank value is used untrimmed.
		// Each filter is a prefix match, so "AP1" also matches "AP10".
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		// With both dates the range is inclusive at both ends. With one date it is open on the
		// other side. From is converted to java.sql.Date, the day's first moment, and to is taken
		// to the day's end, so the range holds whole days.
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		// A null amount leaves the query ungrouped. Zero and non-zero amounts both filter on the
		// summed debit of the joined debit rows.
		if(amount != null){
			// A transaction with no debit rows sums to null rather than 0, so a zero amount also
			// has to accept the null sum to find it.
			if(amount.compareTo(BigDecimal.ZERO) == 0){
				// The amount filter adds a group by, so it must stay the last clause appended. Any
				// condition added after it would land inside the having clause.
				hql = hql +" group by gl.transactionNumber having " +
			      "(sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )";
				map.put("AMOUNT", amount);	
			}
			else{
				hql = hql +" group by gl.transactionNumber having " +
			      "sum(ad.debit) = :AMOUNT ";
				map.put("AMOUNT", amount);
			}
		}
		return findByHqlTransformer(hql, map, GeneralLedgerListResult.class, firstIndex, maxLength);
	}

	/**
	 * Applies the same filters as findGLByConditions. Keep the two in step so page counts match
	 * the listed rows.
	 */
	public int getGLCountByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  BigDecimal amount)  throws DBAccessException{
		String hql = "select count(gl.transactionNumber) from"+
		  " GeneralLedger gl left join gl.accountDebit ad where 1 = 1 ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		if(amount != null){
			if(amount.compareTo(BigDecimal.ZERO) == 0){
				// Here the group by makes the query yield one count per transaction instead of a
				// single total. getCount then sees whatever that shape gives it.
				hql = hql +" group by gl.transactionNumber having " +
			      "(sum(ad.debit) = :AMOUNT or sum(ad.debit) is null )";
				map.put("AMOUNT", amount);
			}
			else{
				hql = hql +" group by gl.transactionNumber having " +
			      "sum(ad.debit) = :AMOUNT ";
				map.put("AMOUNT", amount);
			}
		}
		return getCount(hql, map);	
	}

	/**
	 * Lists ledger rows joined to this user's temporary debit/credit rows, ordered by transaction
	 * number so the paging stays stable. One ledger transaction can appear once per temporary row.
	 */
	public List<GLDebitCreditListResult> findGLCreditDebitByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  String userName,
			  int firstIndex,
			  int maxLength)throws DBAccessException{
		
		// The key must be computed with the same arguments as in the count method, or no temporary
		// rows will match.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
		String hql = "select gl.transactionNumber as transactionNumber,  gl.transactionDate as transactionDate,"+
		  "  gl.transactionType as transactionType,  gl.customerId as customerId,"+
		  "  gl.name as name,  gl.currency as currency,"+
		  "  gl.exchange as exchange,  gl.checkNumber as checkNumber,  gl.memo as memo,"+
		  "  gl.checkPrinted as checkPrinted,  gl.bankReconsiled as bankReconsiled,"+
		  "  gl.purchaseOrderNumber as purchaseOrderNumber,  gl.receiverNumber as receiverNumber,"+
		  "  gl.accountsPayableNumber as accountsPayableNumber,  gl.vendorInvoice as vendorInvoice,"+
		  "  gl.salesOrderNumber as salesOrderNumber,  gl.shipperNumber as shipperNumber,"+
		  "  gl.invoiceNumber as invoiceNumber,  gl.customerPo as customerPo,"+
		  "  gl.discount as discount,  gl.salesTax as salesTax,  gl.received as received,"+
		  "  gl.description as description,  gl.freight as freight,  gl.salesman as salesman,"+
		  "  gl.commission as commission,  gl.comments as comments,  gl.notes as notes,"+
		  "  gl.batch as batch,  gl.reldoc as reldoc," +
		  "  gl.glCategory as glCategory,  gl.categorySequence as categorySequence,"+
		  "  tt.description as transactionTypeDescription," +
		  "  temp_gdc.accountNumber as accountNumber,"+
		  "  temp_gdc.debit as debit,  temp_gdc.credit as credit  from"+
		  " GeneralLedger gl, TempAccountDebitCredit temp_gdc left join gl.transactionTypeDescription tt where" +
		  " temp_gdc.transactionNumber = gl.transactionNumber " +
		  " and temp_gdc.user = :USERNAME " +
		  " and temp_gdc.mothedParm = :MOTHEDPARM ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		hql += " order by gl.transactionNumber asc";
		
		return this.findByHqlTransformer(hql, map, GLDebitCreditListResult.class, firstIndex, maxLength);
	}

	/**
	 * Sums debit and credit over the same join as the list. Missing or null sums come back as
	 * zero, so both keys are always present.
	 */
	public Map getGLCreditDebitByConditionsTotal(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  String userName
			  )throws DBAccessException{
	
		// The key must match the one the count method used to build the rows, or both sums come
		// back null and are reported as zero.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
		String hql = "select sum(temp_gdc.debit) as debit," +
		  "  sum(temp_gdc.credit) as credit " +
				  " from GeneralLedger gl, TempAccountDebitCredit temp_gdc " +
				  " where temp_gdc.transactionNumber = gl.transactionNumber " +
				  " and temp_gdc.user = :USERNAME " +
				  " and temp_gdc.mothedParm = :MOTHEDPARM ";

		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// The query has two aggregate columns, so the single result is an array with debit at
		// index 0 and credit at index 1.
		Object[] temp = (Object[]) queryObject(hql, map);
		Map<String,BigDecimal> result = new HashMap<String,BigDecimal>();
		if(temp != null){
			if(temp[0] != null){
				result.put("DEBIT", (BigDecimal)temp[0]);
			} else {
				result.put("DEBIT", BigDecimal.ZERO);
			}
			if(temp[1] != null){
				result.put("CREDIT", (BigDecimal)temp[1]);
			}else{
				result.put("CREDIT", BigDecimal.ZERO);
			}
		}
		else{
			result.put("DEBIT", BigDecimal.ZERO);
			result.put("CREDIT", BigDecimal.ZERO);
		}
		return result;
	}

	/**
	 * Counts the rows the debit/credit list would return for the same filters, after making sure
	 * the temporary rows exist for this date range.
	 */
	public int  getGLCreditDebitCountByConditions(String addressId,
			  String apNumber,
			  String arNumber,
			  String soOrWONumber,
			  String shipperNumber,
			  String receiverNumber,
			  String ourPOorWONumber,
			  Date fromDate,
			  Date toDate,
			  String userName
			  )throws DBAccessException{
		
		// The key is built from the date range alone, so rows cached under it serve any
		// combination of the text filters. Changing which arguments reach this call changes which
		// cached rows match.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null, fromDate, toDate, null, null, null, null);
		// Rebuild the user's temporary debit/credit rows when they were built for other parameters
		if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
			// Deleting first keeps old rows for this user from being read under the new key
			// alongside the rebuilt ones. Credit rows are inserted before debit rows.
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null,null,fromDate,toDate,null,null,null,null,userName);
			initTempAccountDebitCreditByDebit(null,null,fromDate,toDate,null,null,null,null,userName);
		}
		
		String hql = "select count(*)  from"+
		  " GeneralLedger gl, TempAccountDebitCredit temp_gdc left join gl.transactionTypeDescription tt where" +
		  " temp_gdc.transactionNumber = gl.transactionNumber " +
		  " and temp_gdc.user = :USERNAME " +
		  " and temp_gdc.mothedParm = :MOTHEDPARM ";
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		if(addressId != null && !addressId.trim().equalsIgnoreCase("")){
			hql += " and gl.customerId like :ID ";
			map.put("ID", addressId + "%");
		}
		if(apNumber != null && !apNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.accountsPayableNumber like :AP_NUM ";
			map.put("AP_NUM", apNumber + "%");
		}
		if(arNumber != null && !arNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.invoiceNumber like :AR_NUM ";
			map.put("AR_NUM", arNumber + "%");
		}
		if(soOrWONumber != null && !soOrWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.salesOrderNumber like :SO_NUM ";
			map.put("SO_NUM", soOrWONumber + "%");
		}
		if(shipperNumber != null && !shipperNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.shipperNumber like :SN_NUM ";
			map.put("SN_NUM", shipperNumber + "%");
		}
		if(receiverNumber != null && !receiverNumber.trim().equalsIgnoreCase("")){
			hql += " and gl.receiverNumber like :RN_NUM ";
			map.put("RN_NUM", receiverNumber + "%");
		}
		if(ourPOorWONumber != null && !ourPOorWONumber.trim().equalsIgnoreCase("")){
			hql += " and gl.purchaseOrderNumber like :PO_NUM ";
			map.put("PO_NUM", ourPOorWONumber + "%");
		}
		if(fromDate != null && toDate != null){
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if(fromDate != null && toDate == null){
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		
		return getCount(hql, map);
	}

	/**
	 * Tells whether another transaction of type "E" already uses this AP number. The current
	 * transaction is excluded so it doesn't count itself. Both arguments must be non-null because
	 * they are trimmed.
	 */
	public boolean isTransactionByAPNumberExistent(String apNumber, String transactionNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt where tt.accountsPayableNumber = :APNUMBER " +
				"and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber.trim());
		map.put("TYPE", "E");
		map.put("NUMBER", transactionNumber.trim());
		
		return this.isExist(hql, map);
	}

	/**
	 * Same check as for AP numbers, but for type "R" transactions sharing the invoice number.
	 */
	public boolean isTransactionByARNumberExistent(String arNumber, String transactionNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt where tt.invoiceNumber = :ARNUMBER " +
				"and tt.transactionType = :TYPE and tt.transactionNumber != :NUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ARNUMBER", arNumber.trim());
		map.put("TYPE", "R");
		map.put("NUMBER", transactionNumber.trim());
		
		return this.isExist(hql, map);
	}

	/**
	 * These lookups match the number exactly and untrimmed, unlike the prefix search. Results are
	 * ordered by transaction number so paging is stable.
	 */
	public List findTransactionByAPNumber(String apNumber, int firstIndex,int maxLength)throws DBAccessException {

		String hql = "from GeneralLedger tt  where tt.accountsPayableNumber = :APNUMBER " +
				" order by tt.transactionNumber asc";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		
		// The raw entities are turned into value objects before being returned.
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));

	}

	public int getTransactionCountByAPNumber(String apNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt  where tt.accountsPayableNumber = :APNUMBER ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("APNUMBER", apNumber);
		
		return getCount(hql, map);

	}

	public List findTransactionByARNumber(String arNumber, int firstIndex,int maxLength)throws DBAccessException {

		String hql = "from GeneralLedger tt  where tt.invoiceNumber = :INVOICE " +
				" order by tt.transactionNumber asc";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));

	}

	public int getTransactionCountByARNumber(String arNumber)throws DBAccessException {

		String hql = "select count(*) from GeneralLedger tt  where tt.invoiceNumber = :INVOICE ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("INVOICE", arNumber);
		
		return getCount(hql, map);
	}

	public List findTransactionByPONumber(String poNumber, int firstIndex,int maxLength)throws DBAccessException {

		String hql = "from GeneralLedger tt  where tt.purchaseOrderNumber = :PONUMBER " +
				" order by tt.transactionNumber asc";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PONUMBER", poNumber);
		
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));

	}

	public int getTransactionCountByPONumber(String poNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.purchaseOrderNumber = :PONUMBER ";
		// All named parameters are bound as strings, so the bound value must be of the same type
		// as the mapped property it is compared with.
		HashMap<String, String> map = new HashMap<>();
		map.put("PONUMBER", poNumber);
		return getCount(hql, map);
	}

	public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber)
			throws DBAccessException {
		// Rows are ordered by transaction number so that repeated calls return the same sequence.
		String hql = "from GeneralLedger tt "
				+ " where tt.purchaseOrderNumber = :PONUMBER "
				+ " order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("PONUMBER", ncrNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * firstIndex and maxLength are passed straight through to the paged query, so each page uses
	 * the same ordering by transaction number.
	 */
	public List findTransactionBySONumber(String soNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt "
				+ " where tt.salesOrderNumber = :SONUMBER "
				+ " order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("SONUMBER", soNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getTransactionCountBySONumber(String soNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.salesOrderNumber = :SONUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("SONUMBER", soNumber);
		return getCount(hql, map);
	}

	public Collection<GeneralLedgerVO> findTransactionByAPPNumber(String appNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt where tt.appNumber = :APPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public Collection<String> findCheckNumberByPOWithApp(String poNumber)
			throws DBAccessException {

		// This joins ledger rows to the purchase order through the shared app number. Rows with a
		// null or empty app number or app item number are dropped, and the results are ordered by
		// app item number rather than by transaction number.
		String hql = "select tt.checkNumber from GeneralLedger tt, PurchaseOrder po "
				+ " where tt.appNumber = po.appNumber"
				+ " and po.purchaseOrderNumber = :PONUMBER"
				+ " and tt.appNumber !=NULL and tt.appNumber != ''"
				+ " and tt.appItemNumber !=NULL and tt.appItemNumber != ''"
				+ " order by tt.appItemNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("PONUMBER", poNumber);
		return query(hql, map);

	}

	public Collection<String> findCheckNumberBySOWithArp(String soNumber)
			throws DBAccessException {
		// This mirrors the purchase order lookup on the sales side, joining through the ARP number
		// and ordering by ARP item number.
		String hql = "select tt.checkNumber from GeneralLedger tt, SalesOrder so "
				+ " where tt.arpNumber = so.arpNumber"
				+ " and so.salesOrderNumber = :SONUMBER"
				+ " and tt.arpNumber !=NULL and tt.arpNumber != ''"
				+ " and tt.arpItemNumber !=NULL and tt.arpItemNumber != '' "
				+ " order by tt.arpItemNumber asc";

		HashMap<String, String> map = new HashMap<>();
		map.put("SONUMBER", soNumber);
		return query(hql, map);
	}

	public int getTransactionCountByAPPNumber(String appNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public List findTransactionByARPNumber(String arpNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt where tt.arpNumber = :ARPNUMBER order by tt.transactionNumber asc";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getTransactionCountByARPNumber(String arpNumber)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt where tt.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public List getRelatedGL(String glNumber, String apNumber, String poNumber,
			String receiverNumber, String arNumber, String soNumber,
			String shipperNumber) throws DBAccessException {

		// This returns null, not an empty list, when every related number is null or blank, so
		// callers must check for null. glNumber is left out of this test because on its own it
		// would only exclude one row and match the whole ledger.
		if ((apNumber == null || apNumber.trim().equalsIgnoreCase(""))
				&& (poNumber == null || poNumber.trim().equalsIgnoreCase(""))
				&& (receiverNumber == null || receiverNumber.trim()
						.equalsIgnoreCase(""))
				&& (arNumber == null || arNumber.trim().equalsIgnoreCase(""))
				&& (soNumber == null || soNumber.trim().equalsIgnoreCase(""))
				&& (shipperNumber == null || shipperNumber.trim()
						.equalsIgnoreCase(""))) {
			// no relation
			return null;
		}
		// The aliases must match property names on GeneralLedgerListResult, because the
		// transformer maps columns by alias. Renaming one alias without the property leaves that
		// field unset.
		String hql = "select gl.transactionNumber as transactionNumber, "
				+ " gl.transactionDate as transactionDate, "
				+ " gl.transactionType as transactionType, "
				+ " gl.customerId as customerId, "
				+ " gl.currency as currency, "
				+ " gl.exchange as exchange, "
				+ " gl.checkNumber as checkNumber, "
				+ " gl.memo as memo, "
				+ " gl.checkPrinted as checkPrinted, "
				+ " gl.bankReconsiled as bankReconsiled, "
				+ " gl.purchaseOrderNumber as purchaseOrderNumber, "
				+ " gl.receiverNumber as receiverNumber, "
				+ " gl.accountsPayableNumber as accountsPayableNumber, "
				+ " gl.vendorInvoice as vendorInvoice, "
				+ " gl.paid as paid, "
				+ " gl.salesOrderNumber as salesOrderNumber, "
				+ " gl.shipperNumber as shipperNumber, "
				+ " gl.invoiceNumber as invoiceNumber, "
				+ " gl.customerPo as customerPo, "
				+ " gl.discount as discount, "
				+ " gl.salesTax as salesTax, "
				+ " gl.received as received, "
				+ " gl.description as description, "
				+ " gl.freight as freight, "
				+ " gl.salesman as salesman, "
				+ " gl.commission as commission, "
				+ " gl.comments as comments, "
				+ " gl.notes as notes, "
				+ " gl.glCategory as glCategory, "
				+ " gl.categorySequence as categorySequence "
				+ " from GeneralLedger gl "
				+ " where 1=1 ";
		HashMap<String, String> map = new HashMap<>();
		// This excludes the ledger row the lookup starts from, so only other related rows come
		// back.
		if (glNumber != null) {
			hql += " and gl.transactionNumber != :GL_NUM ";
			map.put("GL_NUM", glNumber.trim());
		}
		// A filter is added whenever the value is non-null, even if it is blank. For example,
		// apNumber "  " with poNumber "P1" passes the guard above and still adds
		// accountsPayableNumber = "", which narrows the match to rows with an empty AP number.
		if (apNumber != null) {
			hql += " and gl.accountsPayableNumber = :AP_NUM ";
			map.put("AP_NUM", apNumber.trim());
		}
		if (arNumber != null) {
			hql += " and gl.invoiceNumber = :AR_NUM ";
			map.put("AR_NUM", arNumber.trim());
		}
		if (soNumber != null) {
			hql += " and gl.salesOrderNumber = :SO_NUM ";
			map.put("SO_NUM", soNumber.trim());
		}
		if (shipperNumber != null) {
			hql += " and gl.shipperNumber = :SN_NUM ";
			map.put("SN_NUM", shipperNumber.trim());
		}
		if (receiverNumber != null) {
			hql += " and gl.receiverNumber = :RN_NUM ";
			map.put("RN_NUM", receiverNumber.trim());
		}
		if (poNumber != null) {
			hql += " and gl.purchaseOrderNumber = :PO_NUM ";
			map.put("PO_NUM", poNumber.trim());
		}
		// The order clause has to stay last, after every optional filter has been appended.
		hql += " order by gl.transactionNumber ";
		return findByHqlTransformer(hql, map, GeneralLedgerListResult.class);
	}

	public List findARAccountInfo(String arNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from GeneralLedger tt "
				+ " where tt.invoiceNumber = :INVOICE "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "
				+ " order by tt.transactionNumber asc";

		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);

		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getARAccountInfoCount(String arNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.invoiceNumber = :INVOICE "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);
		return getCount(hql, map);
	}

	public List findAPAccountInfo(String apNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from GeneralLedger tt "
				+ " where tt.accountsPayableNumber = :APNUMBER "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) "
				+ " order by tt.transactionNumber asc";

		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	public int getAPAccountInfoCount(String apNumber) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger tt "
				+ " where tt.accountsPayableNumber = :APNUMBER "
				+ " and ( tt.paid != 0 or tt.checkNumber != '' or received!=0 ) ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return getCount(hql, map);
	}

	// FOR AR
	public List findDebitListByArNumber(String arNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )"
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("INVOICE", arNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getDebitListCountByArNumber(String arNumber)
			throws DBAccessException {
		// The left join adds no filter, so the count matches the number of debit lines joined to
		// the invoice, the same rows the paged list returns.
		String hql = "select count(*) "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);
		return getCount(hql, map);
	}

	public List findCreditListByArNumber(String arNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )"
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";

		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("INVOICE", arNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByArNumber(String arNumber)
			throws DBAccessException {
		String hql = "select count(*) "
				+ " from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.invoiceNumber = :INVOICE ";
		HashMap<String, String> map = new HashMap<>();
		map.put("INVOICE", arNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language)
			throws DBAccessException {
		// The order number here is the AR number that was passed in. Only the AR variant looks up
		// and sets a currency; the AP, APP and ARP results leave it unset.
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arNumber);
        // The helper DAO is built on this DAO's account, so the currency comes from the same
        // account's data.
        AccountARDao dao = new AccountARDao(getBB2Account());
		String currency = dao.getARCurrency(arNumber);
		res.setCurrency(currency);
		// Offset 0 with Integer.MAX_VALUE as the page size fetches every line in one unpaged list.
		// Credits are loaded before debits, but the two lists do not depend on each other.
		res.setCredits(findCreditListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArNumber(arNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	public List findDebitListByApNumber(String apNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga"
				+ " left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("APNUMBER", apNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);

	}

	public int getDebitListCountByApNumber(String apNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber  and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return getCount(hql, map);
	}

	public List findCreditListByApNumber(String apNumber, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " (case when ml.description is null then ga.description else ml.description end) as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null )"
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("LANGUAGE", language);
		map.put("APNUMBER", apNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByApNumber(String apNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart  where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.accountsPayableNumber = :APNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APNUMBER", apNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language)
			throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(apNumber);
		res.setCredits(findCreditListByApNumber(apNumber, language, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByApNumber(apNumber, language, 0, Integer.MAX_VALUE));
		return res;
	}

	/**
	 * There is no language parameter here, so the description is always the chart's own text and
	 * never a translated one.
	 */
	public List findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);

	}

	public int getDebitListCountByAppNumber(String appNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber  and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public List findCreditListByAppNumber(String appNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByAppNumber(String appNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart  where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.appNumber = :APPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("APPNUMBER", appNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForAPP(String appNumber) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(appNumber);
		res.setCredits(findCreditListByAppNumber(appNumber, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByAppNumber(appNumber, 0, Integer.MAX_VALUE));		
		return res;
	}

	// FOR ARP
	public List findDebitListByArpNumber(String arpNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.debit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountDebit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);

	}

	public int getDebitListCountByArpNumber(String arpNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccountDebit gd, GeneralLedger gl  left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber  and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public List findCreditListByArpNumber(String arpNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "select gd.pk.transactionNumber as transactionNo, "
				+ " gd.transactionDate as transactionDate, "
				+ " gd.transactionType as transactionType, "
				+ " gd.accountNumber as accountNumber, "
				+ " gd.credit as creditDebit, "
				+ " gd.accountsChart.description as description "
				+ " from AccountCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart "
				+ " where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return findByHqlTransformer(hql, map,
				AccountsCreditDebitListResult.class, firstIndex, maxLength);
	}

	public int getCreditListCountByArpNumber(String arpNumber)
			throws DBAccessException {
		String hql = "select count(*)  from AccounCredit gd, GeneralLedger gl "
				+ " left join gd.accountsChart  where gl.transactionNumber = gd.pk.transactionNumber "
				+ " and gl.arpNumber = :ARPNUMBER ";
		HashMap<String, String> map = new HashMap<>();
		map.put("ARPNUMBER", arpNumber);
		return getCount(hql, map);
	}

	public DebitsCreditsResult getDebitsCreditsResultForARP(String arpNumber) throws DBAccessException {
		DebitsCreditsResult res = new DebitsCreditsResult();
		res.setOrderNumber(arpNumber);
		res.setCredits(findCreditListByArpNumber(arpNumber, 0, Integer.MAX_VALUE));
		res.setDebits(findDebitListByArpNumber(arpNumber, 0, Integer.MAX_VALUE));
		return res;
	}

	public String getMaxTransactionNumberByCheckNumber(
			String checkNumber) throws DBAccessException {
		// The max is taken over the string values, so "9" sorts after "10" unless transaction
		// numbers have a fixed width. If no row has this check number, the aggregate yields null.
		String hql = "select max(tt.transactionNumber) as maxTn "
				+ " from GeneralLedger tt "
				+ " where tt.checkNumber = :CHECKNUMBER";
		HashMap<String, String> map = new HashMap<>();
		map.put("CHECKNUMBER", checkNumber);
		String transactionNumber = (String) queryObject(hql,
				map);
		return transactionNumber;
	}

	public String getMinTransactionNumberByCheckNumber(
			String checkNumber) throws DBAccessException {
		// The alias has no effect on the result, since only the single value is read. Like the max
		// lookup, this returns null when no row matches.
		String hql = "select min(tt.transactionNumber) as maxTn "
				+ " from GeneralLedger tt "
				+ " where tt.checkNumber = :CHECKNUMBER";
		HashMap<String, String> map = new HashMap<>();
		map.put("CHECKNUMBER", checkNumber);
		String transactionNumber = (String) queryObject(hql,
				map);
		return transactionNumber;
	}

	/**
     * get a TransactionDate of General ledger
     *
     * @param transactionNumber
     * @return
     * @throws DBAccessException
     */
    public Date getTransactionDateOfGeneralLedger(String transactionNumber)
            throws DBAccessException {
        String hql = "select transactionDate from GeneralLedger where transactionNumber=:TRANSACTIONNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TRANSACTIONNUMBER", transactionNumber);
        return (Date) queryObject(hql, map);
    }

    public String getCurrentTransactionNumber(String arNumber) throws DBAccessException {
    	String hql = "select tt.transactionNumber as maxTn " +
			" from GeneralLedger tt " +
			" where tt.invoiceNumber = :INVOICE " +
			" order by tt.lastChangeDate desc";
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("INVOICE", arNumber);
    	// The rows are ordered by lastChangeDate descending, so the first row is the transaction
    	// of the invoice that changed most recently.
    	return (String) queryObject(hql, map);
    }

    public String getCurrentTransactionNumber(String arpNumber, String itemNumber) throws DBAccessException {
    	String hql = "select tt.transactionNumber as maxTn " +
			" from GeneralLedger tt " +
			" where tt.arpNumber = :ARPNUMBER and tt.arpItemNumber = :ITEM " +
			" order by tt.lastChangeDate desc";
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("ARPNUMBER", arpNumber);
    	map.put("ITEM", itemNumber);
    	return (String) queryObject(hql, map);
    }

    public int initTempAccountDebitCreditByCredit(String companyUnitId,
			String accountNumber, Date fromDate, Date toDate,
			String accountType, String[] include,
			String[] exclude, String addressLike,String userName)throws DBAccessException {
	
	String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
			accountNumber, fromDate, toDate, accountType, include, exclude,
			addressLike);

	//where 
	String hql_con = "";
	HashMap<String, Object> map = new HashMap<String, Object>();
	
	// A blank unit or "0" adds no unit filter, so rows of every company unit are copied.
	if(companyUnitId!=null&&!companyUnitId.trim().equals("")&&!companyUnitId.equalsIgnoreCase("0")){
	    hql_con = hql_con+" and gc.companyUnitId = :COMPANYUNITID ";
	    map.put("COMPANYUNITID", companyUnitId.trim());
	}
	if(accountNumber!=null&&!accountNumber.trim().equalsIgnoreCase("")){
	    hql_con = hql_con+" and gc.accountNumber like :ACCOUNT ";
	    // The account number is a prefix match, so "12" also matches "1200" and "1210".
	    map.put("ACCOUNT", accountNumber.trim()+"%");
	}
	if(fromDate != null && toDate != null){
	    // Dates are written into the text as literals: from as the yyyy-mm-dd of
	    // java.sql.Date.toString (the day's first moment), to as the day's end time, so the
	    // range holds whole days whatever the time of day on the arguments.
	    hql_con = hql_con+" and gc.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
	    +" and '"+new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime())+"' ";
	}else if(fromDate != null && toDate ==null){
	    hql_con = hql_con+" and gc.transactionDate >= '"+new java.sql.Date(fromDate.getTime())+"' ";
	}else if(fromDate == null && toDate !=null){
	    hql_con = hql_con+" and gc.transactionDate <= '"+new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime())+"' ";
	}
	if(accountType!=null&&!accountType.trim().equalsIgnoreCase("")){
	    hql_con = hql_con+" and gc.transactionType = :TTYPE ";
	    map.put("TTYPE", accountType.trim());
	} 
	if(include != null && include.length > 0){
	    // Only the clause is added here. The list itself is bound inside the invoker below, from
	    // the include array.
	    hql_con = hql_con + " AND gc.addressId IN (:INCLUDE) ";
	}
	if(exclude != null && exclude.length > 0){
	    hql_con = hql_con + " AND gc.addressId NOT IN (:EXCLUDE)";
	}
	if(addressLike != null && !addressLike.trim().equalsIgnoreCase("")){
	    hql_con = hql_con + " and gc.addressId like :ID ";
	    map.put("ID", addressLike+"%");
	}
	// insert-select hql
	String hql = "insert into TempAccountDebitCredit (" +
				"user, mothedParm, " +
				"transactionNumber, addressId, accountNumber," +
				"description, credit,originalCredit,exchange,currency, companyUnitId) " +
				" select :USERNAME, :MOTHEDPARM, " +
				"gc.pk.transactionNumber, " +
				"gc.addressId, gc.accountNumber, gc.description, " +
				"gc.credit,gc.originalCredit,gc.exchange, gc.currency,gc.companyUnitId "+
	            " from AccountCredit gc where 1=1 ";
	map.put("USERNAME", userName);
	map.put("MOTHEDPARM", mothedParm);
	String hqlFinal = hql + hql_con;
	Object obj = execute(new HibernateInvoker() {

	    @Override
	    public Object invoke(Session session) throws HibernateException {
		Query q = session.createQuery(hqlFinal);
		// Set the parameter
		String[] names = q.getNamedParameters();
		// Parameters are bound by the names the parsed query actually contains. A name with no
		// clause is never set, and a clause with no value would fail at execution.
		if(names!=null&&names.length>0){
		    for(int i=0; i<names.length; i++){
			// The INCLUDE and EXCLUDE lists are set with setParameterList because IN needs a
			// collection. They are never put in the map in this method.
			if(names[i].equalsIgnoreCase("INCLUDE")){
			    q.setParameterList(names[i], include);
			}
			if(names[i].equalsIgnoreCase("EXCLUDE")){
			    q.setParameterList(names[i], exclude);
			}
			// The map keys must be spelled exactly like the placeholders, because containsKey is
			// case-sensitive, unlike the equalsIgnoreCase checks above.
			if(map.containsKey(names[i])){
			    q.setParameter(names[i], map.get(names[i]));
			}
		    }
		}
		// The insert-select runs on the database. The return value is the number of rows copied.
		int numberInserted = q.executeUpdate();
		return new Integer(numberInserted);
		
	    }
	});
	return ((Integer) obj).intValue();

    }

    public int initTempAccountDebitCreditByDebit(String companyUnitId,
	    String accountNumber, Date fromDate, Date toDate,
	    String accountType, String[] include,
	    String[] exclude, String addressLike,String userName)throws DBAccessException {
	
	String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
		accountNumber, fromDate, toDate, accountType, include, exclude,
		addressLike);

	//where 
	String hql_con = "";
	HashMap<String, Object> map = new HashMap<String, Object>();
	if(companyUnitId!=null&&!companyUnitId.trim().equals("")&&!companyUnitId.equalsIgnoreCase("0")){
	    hql_con = hql_con+" and gc.companyUnitId = :COMPANYUNITID ";
	    map.put("COMPANYUNITID", companyUnitId.trim());
	}
	if(accountNumber!=null&&!accountNumber.trim().equalsIgnoreCase("")){
	    hql_con = hql_con+" and gc.accountNumber like :ACCOUNT ";
	    map.put("ACCOUNT", accountNumber.trim()+"%");
	}
	if(fromDate != null && toDate != null){
	    // Here from is bound as a java.sql.Date (the day's first moment) and to as the day's end
	    // time, so the range holds whole days. The range is inclusive at both ends.
	    hql_con = hql_con+" and gc.transactionDate between :FDATE and :TDATE ";
	    map.put("FDATE",new java.sql.Date(fromDate.getTime()));
	    map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
	}else if(fromDate != null && toDate ==null){
	    hql_con = hql_con+" and gc.transactionDate >= :FDATE";
	    map.put("FDATE", new java.sql.Date(fromDate.getTime()));
	}else if(fromDate == null && toDate !=null){
	    hql_con = hql_con+" and gc.transactionDate <= :TDATE ";
	    map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
	}
	if(accountType!=null&&!accountType.trim().equalsIgnoreCase("")){
	    hql_con = hql_con+" and gc.transactionType = :TTYPE ";
	    map.put("TTYPE", accountType.trim());
	} 
	
	if(include != null && include.length > 0){
	    hql_con = hql_con + " AND gc.addressId IN (:INCLUDE) ";
	    // In this method the arrays go into the map and updateByHql binds them. A change to the
	    // clause names must match these keys.
	    map.put("INCLUDE", include);
	}
	if(exclude != null && exclude.length > 0){
	    hql_con = hql_con + " AND gc.addressId NOT IN (:EXCLUDE)";
	    map.put("EXCLUDE", exclude);
	}
	if(addressLike != null && !addressLike.trim().equalsIgnoreCase("")){
	    hql_con = hql_con + " and gc.addressId like :ID";
	    map.put("ID", addressLike.trim()+"%");
	}
	// insert-select hql
	String hql = "insert into TempAccountDebitCredit (" +
		"user, mothedParm, " +
				"transactionNumber, addressId, accountNumber," +
				"description, debit,originalDebit,exchange,currency, companyUnitId ) " +
				" select :USERNAME, :MOTHEDPARM, " +
				"gc.pk.transactionNumber, " +
				"gc.addressId, gc.accountNumber, gc.description, " +
				"gc.debit,gc.originalDebit, gc.exchange,gc.currency, gc.companyUnitId "+
	    	" from AccountDebit gc where 1=1 ";
	map.put("USERNAME", userName);
	map.put("MOTHEDPARM", mothedParm);
	
	// The filters come after "where 1=1", so each of them can start with "and".
	hql = hql + hql_con;
	
	
	// This gives the number of debit rows inserted.
	return updateByHql(hql, map);
	

    }

    private String getTempAccountDebitCreditMothedParm(String companyUnitId,
	    String accountNumber, Date fromDate, Date toDate,
	    String accountType, String[] include,
	    String[] exclude, String addressLike){
    	StringBuffer mothedParm = new StringBuffer();
    	if (companyUnitId != null && !companyUnitId.trim().equals("")
    				&& !companyUnitId.equalsIgnoreCase("0")) {
    			// A unit of "0" is left out of the key, just as the query builders treat it as
    			// "all units".
    			mothedParm.append(companyUnitId.trim().toUpperCase());
    		}
    		if (accountNumber != null && !accountNumber.trim().equalsIgnoreCase("")) {
    			mothedParm.append(accountNumber.trim().toUpperCase());
    		}
    		if (fromDate != null && toDate != null) {
    			mothedParm.append(" "	+ new java.sql.Date(fromDate.getTime()).toString()
    						+ " " + new java.sql.Date(toDate.getTime()).toString());
    		} else if (fromDate != null && toDate == null) {
    			mothedParm.append(" "+ new java.sql.Date(fromDate.getTime()).toString());
    		} else if (fromDate == null && toDate != null) {
    			mothedParm.append(" "+ new java.sql.Date(toDate.getTime()).toString());
    		}
    		if (accountType != null && !accountType.trim().equalsIgnoreCase("")) {
    			mothedParm.append(" "+ accountType.trim().toUpperCase());
    		}
    		if (include != null && include.length > 0) {
    			for (int i = 0; i < include.length; i++) {
    				mothedParm.append(" "+ include[i].trim().toUpperCase());
    			}
    		}
    		if (exclude != null && exclude.length > 0) {
    			for (int i = 0; i < exclude.length; i++) {
    				mothedParm.append(" "+ exclude[i].trim().toUpperCase());
    			}
    		}
    		if (addressLike != null && !addressLike.trim().equalsIgnoreCase("")) {
    			mothedParm.append(" "+ addressLike.trim().toUpperCase());
    		}
	// This builds the key stored in every temp row, and the reads filter on it, so it must be
	// built the same way for the same filters. Each part is trimmed and upper-cased. Only the unit
	// and the account are joined with no space between them; for example unit " 01" and account
	// "12a" give "0112A". Dates appear as yyyy-mm-dd, and include and exclude values are appended
	// in array order.
	return mothedParm.toString().trim();
    }

  /**
 * delete the user's rows from TempAccountDebitCredit
 * @param userName
 * @throws DBAccessException
 */
public void deleteTempAccountDebitCredit(String userName)
			throws DBAccessException {

		String hql = " delete from TempAccountDebitCredit " +
				" where user = :USERNAME ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		delete(hql, map);

	}

	public void deleteGLAccountDebitCredit(String transactionNumber) throws DBAccessException {
		String hql = " delete from AccountDebit " +
				" where tn = :TRANSNUMBER";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TRANSNUMBER", transactionNumber);
		delete(hql, map);
		
		// The same map, holding only TRANSNUMBER, serves both deletes. Debit rows are removed
		// before credit rows.
		hql = " delete from AccountCredit where tn = :TRANSNUMBER ";
		delete(hql, map);
	}

	/**
     * true when the user's temp rows for these parameters are missing
     * or were last changed more than 6000 ms ago
     * @param userName
     * @param mothedParm
     * @return
     * @throws DBAccessException
     */
    private boolean isNeedReloadTempAccountDebitCrecitDB(String userName,
			String mothedParm) throws DBAccessException {

		String hql = " select max(temp_gdc.lastChangeDate) as date " +
				" from TempAccountDebitCredit temp_gdc " +
				" where temp_gdc.user = :USERNAME " +
				" and temp_gdc.mothedParm = :MOTHEDPARM ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);

		List poList = queryWithOutOrderBy(hql, map);
		// A value of 0 means "no rows found", and that always leads to a reload.
		long lastTime = 0L;// default value is 0L, mean always refresh

		if (poList != null && poList.size() > 0) {
			Date maxDate = (Date) poList.get(0);
			if (maxDate != null) {
				lastTime = maxDate.getTime();
			}
		}
		long now = new Date().getTime();
		// The window is 60 * 100 = 6000 ms, so temp rows last written more than six seconds ago
		// are rebuilt. With no rows, lastTime stays 0 and the difference is always large, which
		// forces a reload.
		if ((now - lastTime) > (60 * 100)) {
			return true;
		} else {
			return false;
		}

	}

    /**
     * list the general ledger rows of the temp table for these parameters,
     * reloading the temp table first when needed
     */
    @SuppressWarnings("unchecked")
	public List findGeneralLedgerByDate(String companyUnitId,
	    String accountNumber, String language, Date fromDate, Date toDate,
	    String accountType, String[] include,
	    String[] exclude,int orderBy, String userName, int firstIndex, int maxLength) throws DBAccessException{
	
	System.out.println("### DAO fromDate: " + fromDate);
	System.out.println("### DAO toDate: " + toDate);
	// The addressLike argument is null here and in both init calls below. This keeps the stored
	// key equal to the key used in the read.
	String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
	    accountNumber, fromDate, toDate, accountType, include, exclude,null);

	// Reloading drops every temp row of this user, not only the rows under this key. It then
	// inserts credit rows and then debit rows under the same key. A later select by user and key
	// therefore sees both sides together.
	if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
	    deleteTempAccountDebitCredit(userName);

	    initTempAccountDebitCreditByCredit(companyUnitId,
		    accountNumber, fromDate, toDate, accountType, include,
		    exclude, null,userName);
	    
	    initTempAccountDebitCreditByDebit(companyUnitId,
		    accountNumber, fromDate, toDate, accountType, include,
		    exclude, null,userName);
	}
	
	String hql = "select temp_gdc.transactionNumber as glNumber, "
			+ " temp_gdc.companyUnitId as companyUnitId, "
			+ " temp_gdc.accountNumber as accountNumber, "
			+ " (case when ml.description is null then ga.description else ml.description end) as accountDesctiption, "
			+ " gl.transactionType as accountType, "
			+ " temp_gdc.debit as debit, "
			+ " temp_gdc.credit as credit, "
			+ " gl.transactionDate as transactionDate, "
			+ " gl.customerId as addressId, "
			+ " gl.name as addressName, "
			+ " gl.purchaseOrderNumber as poNumber, "
			+ " gl.accountsPayableNumber as apNumber, "
			+ " gl.vendorInvoice as vendorInvoice, "
			+ " gl.salesOrderNumber as soNumber, "
			+ " gl.invoiceNumber as arNumber, "
			+ " gl.checkNumber as checkNumber, "
			+ " gl.paid as paid, "
			+ " gl.received as received, "
			+ " gl.lastChangeUser as cashier, "
			+ " gl.description as description, "
			+ " gl.glCategory as glCategory, "
			+ " gl.categorySequence as categorySequence, "
			+ " temp_gdc.description as summary "
			+ " from GeneralLedger gl, TempAccountDebitCredit temp_gdc,AccountsChart ga"
				+" left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE "
			+ " or ml.pk.language is null )  "
			+" where gl.transactionNumber = temp_gdc.transactionNumber"
			+ " and ga.accountNumber =temp_gdc.accountNumber "
			+ " and temp_gdc.user = :USERNAME "
			+ " and temp_gdc.mothedParm = :MOTHEDPARM ";
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("LANGUAGE", language);
	map.put("USERNAME", userName);
	map.put("MOTHEDPARM", mothedParm);

	
	// Paging by firstIndex and maxLength relies on this fixed order by transaction number.
	hql = hql + " order by temp_gdc.transactionNumber asc";
	return findByHqlTransformer(hql, map,
			GeneralLedgerByDateListResult.class, firstIndex, maxLength);
	
    }

	  /**
	     * count the general ledger rows of the temp table for these parameters,
	     * reloading the temp table first when needed
	     */
	    public int getGeneralLedgerCountByDate(String companyUnitId,
		    String accountNumber, Date fromDate, Date toDate,
		    String accountType, String[] include,
		    String[] exclude,String userName) throws DBAccessException{
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
			    accountNumber, fromDate, toDate, accountType, include, exclude,null);

			if(isNeedReloadTempAccountDebitCrecitDB(userName,mothedParm)){
			    deleteTempAccountDebitCredit(userName);

			    initTempAccountDebitCreditByCredit(companyUnitId,
				    accountNumber, fromDate, toDate, accountType, include,
				    exclude,null,userName);
			    
			    initTempAccountDebitCreditByDebit(companyUnitId,
				    accountNumber, fromDate, toDate, accountType, include,
				    exclude,null,userName);
			}
			
			// Only temp rows with a matching GeneralLedger row are counted, the same join that the
			// list and the totals use.
			String hql = "select count(*) " +
					" from GeneralLedger gl, TempAccountDebitCredit temp_gdc " +
					" where gl.transactionNumber = temp_gdc.transactionNumber " +
					" and temp_gdc.user = :USERNAME " +
					" and temp_gdc.mothedParm = :MOTHEDPARM ";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USERNAME", userName);
			map.put("MOTHEDPARM", mothedParm);
			return getCount(hql, map);
	    }

	    /**
	     * total credit and debit of the temp table for these parameters, plus the
	     * starting and ending balances for asset, liability and QN accounts
	     * @throws DBAccessException 
	     */
	    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId,
		    String accountNumber, Date fromDate, Date toDate,
		    String accountType, String[] include,
		    String[] exclude,String userName) throws DBAccessException{
		
		String methodParm = getTempAccountDebitCreditMothedParm(companyUnitId,
			    accountNumber, fromDate, toDate, accountType, include, exclude,null);
		GLByDateTotalResult result = new GLByDateTotalResult();

		if(isNeedReloadTempAccountDebitCrecitDB(userName,methodParm)){
		    deleteTempAccountDebitCredit(userName);

		    initTempAccountDebitCreditByCredit(companyUnitId,
			    accountNumber, fromDate, toDate, accountType, include,
			    exclude,null,userName);
		    
		    initTempAccountDebitCreditByDebit(companyUnitId,
			    accountNumber, fromDate, toDate, accountType, include,
			    exclude,null,userName);
		}
		

		String hql = "select sum(temp_gdc.credit) as credit, "
				+ " sum(temp_gdc.debit) as debit "
				+ " from GeneralLedger gl, TempAccountDebitCredit temp_gdc "
				+ " where gl.transactionNumber = temp_gdc.transactionNumber "
				+ " and temp_gdc.user = :USERNAME "
				+ " and temp_gdc.mothedParm = :METHODPARM ";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("METHODPARM", methodParm);

		List poList = query(hql, map);

		if (poList != null && poList.size() > 0) {

			Object[] tempResult = (Object[]) poList.get(0);
			// A sum over no rows is null, so the total is left at whatever GLByDateTotalResult
			// holds by default.
			if (tempResult[0] != null) {
				result.setTotalCredit((java.math.BigDecimal) tempResult[0]);
			}
			if (tempResult[1] != null) {
				result.setTotalDebit((java.math.BigDecimal) tempResult[1]);
			}
		}
		
		// starting and ending balances for Debit / Credit; an account typed in, not picked
		// (CompanyUnitAccountPickPane), comes with no company unit, which is taken as unit "0"
		if(companyUnitId == null || companyUnitId.trim().equals("")){
			companyUnitId = "0";
		}
		AccountsChart chartPo = new AccountChartDao(getBB2Account()).getAccountsChartPoByCompanyUnit(accountNumber, companyUnitId);
		// Balances are computed only for account types that start with A or L, or that equal QN.
		// Every other type returns only the totals.
		if(chartPo != null && (chartPo.getAccountType().toUpperCase().startsWith("A") || chartPo.getAccountType().toUpperCase().startsWith("L") || (chartPo.getAccountType().equalsIgnoreCase("QN")))){
			Calendar rightNow = Calendar.getInstance();
			if(fromDate != null){
				rightNow.setTime(fromDate);
				// The day before fromDate is taken as the end of the previous month. The closed
				// amount of the GlMonth ending on that day is used as the starting balance. If no
				// GlMonth ends on that day, no balance is set.
				rightNow.add(Calendar.DAY_OF_MONTH, -1);
				Date lastMonthEndDate = rightNow.getTime();
				System.out.println("### DAO1 fromDate: " + fromDate);
				System.out.println("### DAO1 toDate: " + toDate);
				GlMonth gmPo = getGlMonthPoByEndDate(lastMonthEndDate);
				if(gmPo != null){
					String monthYear = gmPo.getMonthYear();
					GlClosed closedPo = this.getGlClosedPoByPk(new AccountMonthPK(accountNumber, companyUnitId, monthYear));
					// For a debit-side account the balance rises with debits and falls with
					// credits. For example, closed 100, debit 30, credit 10 gives an ending
					// balance of 120.
					if("D".equalsIgnoreCase(chartPo.getDebitOrCredit().trim())){
						//starting balance
						BigDecimal endDebit = BigDecimal.ZERO;
						BigDecimal startDebit = BigDecimal.ZERO;
						if(closedPo != null && closedPo.getAmount() != null){
							startDebit = closedPo.getAmount();
							endDebit = closedPo.getAmount().add(result.getTotalDebit()).subtract(result.getTotalCredit());
						}else{
							// Without a closed amount the starting balance is 0, and the ending
							// balance is just the net debit of the period.
							endDebit = result.getTotalDebit().subtract(result.getTotalCredit());
						}
						result.setStartingBalanceDebit(startDebit);
						result.setEndingBalanceDebit(endDebit);
						
					}
					// This check is separate from the debit check above. A debitOrCredit value
					// other than D or C sets no balance.
					if("C".equalsIgnoreCase(chartPo.getDebitOrCredit().trim())){
						BigDecimal endCredit = BigDecimal.ZERO;
						BigDecimal startCredit = BigDecimal.ZERO;
						if(closedPo != null && closedPo.getAmount() != null){
							startCredit = closedPo.getAmount();
							// For a credit-side account the signs are reversed. For example,
							// closed 100, credit 30, debit 10 gives 120.
							endCredit = closedPo.getAmount().add(result.getTotalCredit()).subtract(result.getTotalDebit());
						}else{
							endCredit = result.getTotalCredit().subtract(result.getTotalDebit());
						}
						result.setStartingBalanceCredit(startCredit);
						result.setEndingBalanceCredit(endCredit);
					}
				}
			}
		}
		
		return result;
		
	    }

    /**
     * Paged list of per-address, per-account debit and credit totals for the period, built from
     * the user's temporary debit/credit rows. The temporary table is rebuilt first only when its
     * stored parameters differ from this request.
     */
    public List findAccountBalanceById(String companyUnitId,
                                       String accountNumber,
                                       String language, 
                                       Date fromDate, 
                                       Date toDate,
                                       String addressIdLike, 
                                       String userName, 
                                       int firstIndex, 
                                       int maxLength) throws DBAccessException {
        // This key must be built from the same arguments that the init calls below receive. The
        // query filters on it, so a mismatch would return no rows or rows from another period.
        String mothedParm = 
            getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, 
                                                fromDate, toDate, "", null,
                                                null, addressIdLike);
        // The table holds only one parameter set per user. Any call with different arguments wipes
        // the previous rows, and results loaded for one screen disappear when another query runs
        // for the same user.
        if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
            // The delete must come before both init calls. Otherwise old rows stay alongside the
            // new ones under the same user, and the sums count them twice.
            deleteTempAccountDebitCredit(userName);
            // Credit rows and debit rows are inserted by separate calls. Both must run, or one
            // side of every balance reads as null, which the query treats as 0.
            initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                               fromDate, toDate, "", null, null,
                                               addressIdLike, userName);
            initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                              fromDate, toDate, "", null, null,
                                              addressIdLike, userName);
        }
        // For an account whose dc is 'D', balance is debit minus credit, otherwise credit minus
        // debit. Null sums count as 0, so debit 150 with credit 40 gives 110 on a 'D' account and
        // -110 on any other.
        String sql = sql = "select temp_gdc.id as addressId, " + 
                    " gl.name as addressName, " + 
                    " temp_gdc.ga as accountNumber, " + 
                    " temp_gdc.co_unit_id as companyUnitId, " + 
                    " sum(temp_gdc.credit) as credit, " + 
                    " sum(temp_gdc.debit) as debit, " + 
                    " (case when ml.description is null then ga.description else ml.description end) as accountDescription, " + 
                    " if(dc='D',(if(sum(temp_gdc.debit) is null,0,sum(temp_gdc.debit))- if(sum(temp_gdc.credit) is null,0,sum(temp_gdc.credit))),(if(sum(temp_gdc.credit) is null,0,sum(temp_gdc.credit)))-if(sum(temp_gdc.debit) is null,0,sum(temp_gdc.debit))) as balance " + 
                    " from temp_gdc, gl, ga left join multi_language_ga as ml on ( ga.ga = ml.ga and (ml.language = :LANGUAGE  or ml.language is null)) " + 
                    " where ga.ga = temp_gdc.ga " + 
                    " and temp_gdc.tn = gl.tn " + 
                    " and temp_gdc.user = :USERNAME " + 
                    " and temp_gdc.mothed_parm = :MOTHEDPARM ";
        // The named parameters here must match the placeholders in the SQL, including the optional
        // ID and COMPANYUNITID added below.
        HashMap<String, String> map = new HashMap<>();
        map.put("LANGUAGE", language);
        map.put("USERNAME", userName);
        map.put("MOTHEDPARM", mothedParm);
        // A blank or whitespace-only address prefix adds no filter. Otherwise the prefix matches
        // by LIKE with a trailing %, so "10" matches "10", "105" and "10A".
        if (addressIdLike != null && 
            !addressIdLike.trim().equalsIgnoreCase("")) {
            sql += " and temp_gdc.id like :ID ";
            map.put("ID", addressIdLike + "%");
        }
        // A company unit of "0" or empty means all units, so no unit filter is added.
        if (BB2Util.isNotEmptyString(companyUnitId) && 
            !companyUnitId.equalsIgnoreCase("0")) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            sql += " and temp_gdc.co_unit_id = :COMPANYUNITID ";
        }
        // One row per address and account pair. The count query must group by the same columns, or
        // the page total will not match this list.
        sql += " group by temp_gdc.id, temp_gdc.ga ";
        // Each scalar alias in the SELECT needs a type entry for the transformer to fill
        // AccountBalanceListResult. A new column needs both an alias and an entry here.
        HashMap mapType = new HashMap();
        mapType.put("addressId", StandardBasicTypes.STRING);
        mapType.put("addressName", StandardBasicTypes.STRING);
        mapType.put("accountNumber", StandardBasicTypes.STRING);
        mapType.put("companyUnitId", StandardBasicTypes.STRING);
        mapType.put("credit", StandardBasicTypes.BIG_DECIMAL);
        mapType.put("debit", StandardBasicTypes.BIG_DECIMAL);
        mapType.put("accountDescription", StandardBasicTypes.STRING);
        mapType.put("balance", StandardBasicTypes.BIG_DECIMAL);
        return findBySqlTransformer(sql, map, mapType, 
                                    AccountBalanceListResult.class, firstIndex, 
                                    maxLength);
    }

    /**
     * Row count for findAccountBalanceById, used for paging. It reloads the temporary table the
     * same way, so calling it first with the same arguments lets the list call skip the reload.
     */
    public int getAccountBalanceCountById(String companyUnitId,
                                          String accountNumber,
                                          Date fromDate, 
                                          Date toDate, String addressIdLike, 
                                          String userName) throws DBAccessException {
        // The same key construction as the list method. Any difference would make the two calls
        // reload each other's data and disagree on totals.
        String mothedParm = 
            getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber, 
                                                fromDate, toDate, "", null,
                                                null, addressIdLike);
        if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
            deleteTempAccountDebitCredit(userName);
            initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                               fromDate, toDate, "", null, null,
                                               addressIdLike, userName);
            initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                              fromDate, toDate, "", null, null,
                                              addressIdLike, userName);
        }
        // count(*) under a GROUP BY returns one value per group. The result relies on getCount
        // turning that into the number of groups.
        String hql = "select count(*) " + 
            " from TempAccountDebitCredit temp_gdc, AccountsChart ga " + 
            " where ga.accountNumber = temp_gdc.accountNumber " + 
            " and temp_gdc.user = :USERNAME and temp_gdc.mothedParm =:MOTHEDPARM ";
        HashMap<String, String> map = new HashMap<>();
        map.put("USERNAME", userName);
        map.put("MOTHEDPARM", mothedParm);

        if (addressIdLike != null && 
            !addressIdLike.trim().equalsIgnoreCase("")) {
            hql += " and temp_gdc.addressId like :ID ";
            map.put("ID", addressIdLike + "%");
        }

        if (BB2Util.isNotEmptyString(companyUnitId) && 
            !companyUnitId.equalsIgnoreCase("0")) {
            map.put("COMPANYUNITID", companyUnitId.trim());
            hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
        }

        hql += " group by temp_gdc.addressId, temp_gdc.accountNumber ";
        return getCount(hql, map);
    }

    /**
     * Closed amount of every first-level account for the given month (company unit "0"),
     * with the description in the current language when one is available; zero when
     * no closed record exists.
     */
    public List<AmountsStatementResult> getAllFirstLevelAccountBanlanceResult(String monthYear, String userName) throws DBAccessException{
        // Only the closed amount is taken. Neither the temporary table nor the user name is
        // touched here.
        AccountChartDao access=new AccountChartDao(getBB2Account());
        List<AccountsChartVO> accountCharts = 
            access.getAllFirstLevelAccountCharts();
        // This holds one account's amount per pass and is reassigned each time, not summed across
        // accounts.
        BigDecimal total = BigDecimal.ZERO;
        List<AmountsStatementResult> result = 
            new ArrayList<>();
        for (AccountsChartVO accountChart : accountCharts) {
            AmountsStatementResult balanceSheetResult = 
                new AmountsStatementResult();
            balanceSheetResult.setAccountNumber(accountChart.getAccountNumber());
            balanceSheetResult.setAccountType(accountChart.getAccountType());
            balanceSheetResult.setDebitOrCredit(accountChart.getDebitOrCredit());
            
            // The base description is replaced by a language entry matching getLanguage(). If
            // several entries match, the last one iterated wins.
            String description = accountChart.getDescription();
            Set des = accountChart.getMultiLanuageDescription();
            Iterator iter=des.iterator();
            while(iter.hasNext()){
              MultiLanguageAccountsChartVO element = (MultiLanguageAccountsChartVO)iter.next();
              if(element.getPk().getLanguage().equalsIgnoreCase(getLanguage())){
                description=element.getDescription();
              }
            }
            
            balanceSheetResult.setDescription(description);
            // Unit "0" selects the closed row stored for the whole company, not any single unit.
            AccountMonthPK closedPk = 
                new AccountMonthPK(accountChart.getAccountNumber(), "0", 
                                   monthYear);
            GlClosed po = getGlClosedPoByPk(closedPk);
            // A missing closed record becomes a zero amount in memory. It is never saved.
            if(po == null){
                po = new GlClosed(closedPk, accountChart.getAccountType(), 
                                  accountChart.getDebitOrCredit(), 
                                  BigDecimal.ZERO);
            }
            total = po.getAmount();
            balanceSheetResult.setTotalAmount(total);
            result.add(balanceSheetResult);
        }
        return result;
    }

    /**
     * Closed amount of every first-level account (company unit "0") for the month of the
     * fiscal year end; falls back to the current month, and to zero when neither exists.
     */
    public List<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance(String userName) throws DBAccessException{
        AccountChartDao access=new AccountChartDao(getBB2Account());
        List<AccountsChartVO> accountCharts = 
            access.getAllFirstLevelAccountCharts();
        // The target month comes from the fiscal year end date. Its key uses the month name plus a
        // two-digit year, e.g. a year of 2023 gives the suffix "23".
        AccountFiscalYearSettingsDao faDao = new AccountFiscalYearSettingsDao(getBB2Account());
        BB2FiscalYearDate fiscalYearDate= faDao.getFiscalYearEndDateAndMonth();
        Date endDate = fiscalYearDate.getEndDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        int fY = calendar.get(Calendar.YEAR);
        int fm = calendar.get(Calendar.MONTH);
        // substring(2,4) assumes a four-digit year. It takes the last two digits.
        String monthYear=MonthName.getInstance().getMonthName(fm)+Integer.toString(fY).substring(2,4);
        calendar.setTime(new Date());
        fY = calendar.get(Calendar.YEAR);
        fm = calendar.get(Calendar.MONTH);
        // The current month key, used only when the fiscal year end month has no closed record.
        String currentMonthYear=MonthName.getInstance().getMonthName(fm)+Integer.toString(fY).substring(2,4);
        List<AmountsStatementResult> result = new ArrayList<>();
        AmountsStatementResult balanceSheetResult = null;
        AccountMonthPK closedPk = null;
        GlClosed po = null;
        BigDecimal total = BigDecimal.ZERO;
        
        
        for (AccountsChartVO accountChart : accountCharts) {
            balanceSheetResult = new AmountsStatementResult();
            
            //AccountNumber
            balanceSheetResult.setAccountNumber(accountChart.getAccountNumber());
            
            //AccountType
            balanceSheetResult.setAccountType(accountChart.getAccountType());
            //DebitOrCredit
            balanceSheetResult.setDebitOrCredit(accountChart.getDebitOrCredit());
            //Description
            balanceSheetResult.setDescription(accountChart.getDescription());
            
            //TotalAmount
            closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", monthYear);
            po = getGlClosedPoByPk(closedPk);
            // The fallback applies per account, so one result list can mix fiscal-year-end amounts
            // and current-month amounts.
            if(po == null){
              //not found the record, check for current month year
              closedPk = new AccountMonthPK(accountChart.getAccountNumber(), "0", currentMonthYear);
              po = getGlClosedPoByPk(closedPk);
              //not found for current monthyear, then set the value to ZERO.
              if(po == null){
                po = new GlClosed(closedPk, accountChart.getAccountType(), 
                                  accountChart.getDebitOrCredit(), 
                                  BigDecimal.ZERO);
              }
            }
            total = po.getAmount();
            balanceSheetResult.setTotalAmount(total);
            result.add(balanceSheetResult);
        }
        
        return result;
    }

    /**
     * Starting balance (closed amount of the previous month), ending balance (closed amount
     * of the given month) and the month's debit and credit totals of one account.
     *
     * @return the balances, or null when the month is empty or invalid or the account is unknown
     * @throws DBAccessException
     */
    public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId,
                                                        String accountNumber,
                                                        String monthName, 
                                                        String userName) throws DBAccessException  {
        // Null is returned for an empty month name, an unknown account, or a month prefix outside
        // 0-11. Callers must handle all three cases.
        CurrentBalanceResult result = new CurrentBalanceResult();
        if(monthName != null && !monthName.trim().equalsIgnoreCase("")){
          AccountsChartVO chartVo = new AccountChartDao(getBB2Account()).getAccountsChartByCompanyUnit(accountNumber, companyUnitId);
          if(chartVo == null){
              return null;
          }else{
            result.setAccountVo(chartVo);
          }
          Date startOfMonth = null, endOfMonth = null;
          String monthYear = "";
          // A stored month row supplies the date range, and getLastMonthYearMonth supplies the
          // previous month key. Otherwise both are derived from the name.
          GlMonth glMonth = getGlMonthPo(monthName);
          if(glMonth != null){
              startOfMonth = glMonth.getStartMonth();
              endOfMonth = glMonth.getEndMonth();
              monthYear = getLastMonthYearMonth(monthName);
          }else{
              // The name is read as a three-letter month followed by a two-digit year after "20".
              // For example, a name ending in "24" becomes year 2024. A non-numeric tail throws
              // NumberFormatException before the range check.
              int month = MonthName.getInstance().getMonth(monthName.substring(0, 3));
              int year = Integer.valueOf("20"+monthName.substring(3));
              if(month < 0 || month>11){
                  return null;
              }
              Calendar rightNow = Calendar.getInstance();
              rightNow.set(Calendar.YEAR, year);
              rightNow.set(Calendar.MONTH, month);
              // Set to the 1st and then stepped back one day, this lands on the previous month's
              // last day. For a January month that means December of the year before, which gives
              // the starting-balance key. Only the date fields are reset, so the time of day stays
              // as the current time.
              rightNow.set(Calendar.DAY_OF_MONTH, 1);
              startOfMonth = rightNow.getTime();
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              int lastMonth = rightNow.get(Calendar.MONTH);
              String lastYear = String.valueOf(rightNow.get(Calendar.YEAR));
              monthYear = MonthName.getInstance().getMonthName(lastMonth) + lastYear.substring(2, 4);
              // The end date is first of the month plus one month minus one day. For example,
              // February 2024 ends on 29 February.
              rightNow.setTime(startOfMonth);
              rightNow.add(Calendar.MONTH, 1);
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              endOfMonth = rightNow.getTime();
          }
          // The starting balance is the closed amount of the previous month. Which side it goes to
          // depends on the account's D/C flag: "D" fills the debit side, anything else the credit
          // side.
          AccountMonthPK closedPk = new AccountMonthPK(accountNumber, companyUnitId, monthYear);
          GlClosed po = this.getGlClosedPoByPk(closedPk);
          if(po == null){
              po = new GlClosed(closedPk, chartVo.getAccountType(), chartVo.getDebitOrCredit(), BigDecimal.ZERO);
          }
          if(chartVo != null && chartVo.getDebitOrCredit().trim().equalsIgnoreCase("D")){
              result.setDebitStartingBalance(po.getAmount());
          }else{
              result.setCreditStartingBalance(po.getAmount());
          }
          
          // The ending balance is the closed amount stored under the requested month itself.
          closedPk = new AccountMonthPK(accountNumber, companyUnitId, monthName);
          po = this.getGlClosedPoByPk(closedPk);
          if(po == null){
              po = new GlClosed(closedPk, chartVo.getAccountType(), chartVo.getDebitOrCredit(), BigDecimal.ZERO);
          }
          if(chartVo != null && chartVo.getDebitOrCredit().trim().equalsIgnoreCase("D")){
              result.setDebitEndingBalance(po.getAmount());
          }else{
              result.setCreditEndingBalance(po.getAmount());
          }
          // The month totals use the same per-user temporary table. Running this replaces any rows
          // loaded by an earlier balance-list query with different parameters.
          String mothedParm = 
              getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber,
                                                  startOfMonth, endOfMonth, "",
                                                  null, null, null);
          if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
              deleteTempAccountDebitCredit(userName);
              initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                                 startOfMonth, endOfMonth, "",
                                                 null, null, null, userName);
              initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                                startOfMonth, endOfMonth, "",
                                                null, null, null, userName);
          }
          
          String hql = "select count(*) as totalItems, " + 
            " sum(temp_gdc.credit) as credit, " + 
            " sum(temp_gdc.debit) as debit " + 
            " from TempAccountDebitCredit temp_gdc " + 
            " where temp_gdc.user =:USERNAME " + 
            " and temp_gdc.mothedParm = :MOTHEDPARM ";
          HashMap<String, String> map = new HashMap<>();
          map.put("USERNAME", userName);
          map.put("MOTHEDPARM", mothedParm);
          if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
              map.put("COMPANYUNITID", companyUnitId.trim());
              hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
          }
          // The aggregate query always returns one row. The sums are null when no rows match, and
          // that null is stored in the result.
          Object[] item = (Object[])queryObject(hql, map);
          int totalItems = ((Long)item[0]).intValue();
          BigDecimal credit = (BigDecimal)item[1];
          BigDecimal debit = (BigDecimal)item[2];
          
          result.setCreditMonthTotal(credit);
          result.setDebitMonthTotal(debit);
          result.setTotalItems(totalItems);
          return result;
        }
        return null;
    }

    /**
     * Paged list of one month's ledger lines for the account, ordered by transaction number. Null
     * is returned for an empty or invalid month name.
     */
    public List findCurrentBalanceResult(String companyUnitId,
                                         String accountNumber,
                                         String language, String monthName,
                                         int firstIndex, int maxLength, 
                                         String userName) throws DBAccessException {
        if(monthName != null && !monthName.trim().equalsIgnoreCase("")){
          Date startOfMonth = null, endOfMonth = null;
          GlMonth glMonth = getGlMonthPo(monthName);
          if(glMonth != null){
              startOfMonth = glMonth.getStartMonth();
              endOfMonth = glMonth.getEndMonth();
          }else{
              int month = MonthName.getInstance().getMonth(monthName.substring(0, 3));
              int year = Integer.valueOf("20"+monthName.substring(3));
              if(month < 0 || month>11){
                  return null;
              }
              Calendar rightNow = Calendar.getInstance();
              rightNow.set(Calendar.YEAR, year);
              rightNow.set(Calendar.MONTH, month);
              rightNow.set(Calendar.DAY_OF_MONTH, 1);
              startOfMonth = rightNow.getTime();
              // This step back does not affect the result, because setTime resets the calendar on
              // the next line.
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              rightNow.setTime(startOfMonth);
              rightNow.add(Calendar.MONTH, 1);
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              endOfMonth = rightNow.getTime();
          }
          
          // The key must match the one built in getCurrentBalanceCount for the same month. If they
          // differ, the list and its count reload each other's rows.
          String mothedParm = 
              getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber,
                                                  startOfMonth, endOfMonth, "",
                                                  null, null, null);
          if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
              deleteTempAccountDebitCredit(userName);
              initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                                 startOfMonth, endOfMonth, "",
                                                 null, null, null, userName);
              initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                                startOfMonth, endOfMonth, "",
                                                null, null, null, userName);
          }
          String hql = "select temp_gdc.transactionNumber as glNumber, " + 
            " temp_gdc.accountNumber as accountNumber, " + 
            " (case when ml.description is null then ga.description else ml.description end) as accountDesctiption, " + 
            " gl.transactionType as accountType, " + 
            " temp_gdc.debit as debit, " + 
            " temp_gdc.credit as credit, " + 
            " gl.transactionDate as transactionDate, " + 
            " gl.customerId as addressId, " + 
            " gl.name as addressName, " + 
            " gl.purchaseOrderNumber as poNumber, " + 
            " gl.accountsPayableNumber as apNumber, " + 
            " gl.vendorInvoice as vendorInvoice, " + 
            " gl.salesOrderNumber as soNumber, " + 
            " gl.invoiceNumber as arNumber, " + 
            " gl.checkNumber as checkNumber, " + 
            " gl.paid as paid, " + 
            " gl.received as received, " + 
            " gl.lastChangeUser as cashier, " + 
            " gl.description as description " + 
            " from GeneralLedger gl, TempAccountDebitCredit temp_gdc, AccountsChart ga left join ga.multiLanuageDescription ml with (ml.pk.language = :LANGUAGE  or ml.pk.language is null ) " + 
            " where gl.transactionNumber = temp_gdc.transactionNumber and temp_gdc.accountNumber = ga.accountNumber " + 
            " and temp_gdc.user = :USERNAME " + 
            " and temp_gdc.mothedParm = :MOTHEDPARM ";
          HashMap<String, String> map = new HashMap<>();
          map.put("LANGUAGE", language);
          map.put("USERNAME", userName);
          map.put("MOTHEDPARM", mothedParm);
          if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
              map.put("COMPANYUNITID", companyUnitId.trim());
              hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
          }
          hql += " order by temp_gdc.transactionNumber asc ";
          return findByHqlTransformer(hql, map, GeneralLedgerByDateListResult.class, firstIndex, maxLength);
        }
        return null;
    }

    /**
     * Row count for findCurrentBalanceResult. It returns 0 where the list method returns null.
     */
    public int getCurrentBalanceCount(String companyUnitId,
                                      String accountNumber,
                                      String monthName, String userName) throws DBAccessException {
        Date startOfMonth = null, endOfMonth = null;
        if(monthName != null && !monthName.trim().equalsIgnoreCase("")){
          GlMonth glMonth = getGlMonthPo(monthName);
          if(glMonth != null){
              startOfMonth = glMonth.getStartMonth();
              endOfMonth = glMonth.getEndMonth();
          }else{
              int month = MonthName.getInstance().getMonth(monthName.substring(0, 3));
              int year = Integer.valueOf("20"+monthName.substring(3));
              if(month < 0 || month>11){
                  return 0;
              }
              Calendar rightNow = Calendar.getInstance();
              rightNow.set(Calendar.YEAR, year);
              rightNow.set(Calendar.MONTH, month);
              rightNow.set(Calendar.DAY_OF_MONTH, 1);
              startOfMonth = rightNow.getTime();
              // The end date is derived here without the previous-month step, so it gives the same
              // range as the other month methods.
              rightNow.setTime(startOfMonth);
              rightNow.add(Calendar.MONTH, 1);
              rightNow.add(Calendar.DAY_OF_MONTH, -1);
              endOfMonth = rightNow.getTime();
          }
          
          String methodParm = 
              getTempAccountDebitCreditMothedParm(companyUnitId, accountNumber,
                                                  startOfMonth, endOfMonth, "", null,
                                                  null, null);
          if (isNeedReloadTempAccountDebitCrecitDB(userName, methodParm)) {
              deleteTempAccountDebitCredit(userName);
              initTempAccountDebitCreditByCredit(companyUnitId, accountNumber, 
                                                 startOfMonth, endOfMonth, "",
                                                 null, null, null, userName);
              initTempAccountDebitCreditByDebit(companyUnitId, accountNumber, 
                                                startOfMonth, endOfMonth, "",
                                                null, null, null, userName);
          }         
          String hql = "select count(*) " + 
            " from GeneralLedger gl, TempAccountDebitCredit temp_gdc,AccountsChart ga " + 
            " where gl.transactionNumber = temp_gdc.transactionNumber " + 
            " and temp_gdc.accountNumber = ga.accountNumber " + 
            " and temp_gdc.user = :USERNAME " + 
            " and temp_gdc.mothedParm = :MOTHEDPARM ";
          
          HashMap<String, String> map = new HashMap<>();
          map.put("USERNAME", userName);
          map.put("MOTHEDPARM", methodParm);
          if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
              map.put("COMPANYUNITID", companyUnitId.trim());
              hql += " and temp_gdc.companyUnitId = :COMPANYUNITID ";
          }
          return getCount(hql, map);
        }
        return 0;
    }

    //****************************************************************************************************************
    //
    //GlClosed part
    //
    //****************************************************************************************************************

    public GlClosed getGlClosedPoByPk(AccountMonthPK pk) throws DBAccessException {
        // Returns null when no row has this key. Callers above substitute a zero amount.
        return (GlClosed)findPoByPk(GlClosed.class, pk);
    }

    public void addGlClosedPo(GlClosed po) throws DBAccessException {
        // The composite key is passed separately, so the object's pk must be set before adding.
        add(po, po.getPk());
    }

    public void updateClosedPo(GlClosed po) throws DBAccessException {
        update(po);
    }

    /**
     * Closed amounts of the given month, keyed by upper-case account number,
     * restricted to the company unit when one is given.
     *
     * @param monthYear
     * @param companyUnitId
     * @return Map
     * @throws DBAccessException
     */
    public Map findGlClosedAccountMoney(String monthYear, String companyUnitId) throws DBAccessException {
        // With no company unit given, rows from every unit are returned. Entries sharing an
        // account number then overwrite each other in the map, and the last one read wins.
        String hql = "select glc.pk.accountNumber, glc.amount " + 
            " from GlClosed glc " + " where glc.pk.month = :MONTHYEAR ";
        HashMap<String, String> map = new HashMap<>();
        map.put("MONTHYEAR", monthYear.trim());
        if(BB2Util.isNotEmptyString(companyUnitId)){
          hql += " and glc.pk.companyUnitId = :COMPANYUNITID";
          map.put("COMPANYUNITID", companyUnitId.trim());
        }
        List poList = queryWithOutOrderBy(hql, map);
        // A TreeMap keeps the account numbers in sorted order. An empty result gives an empty map,
        // never null.
        Map result =
            Collections.synchronizedMap(new TreeMap<>());
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[])iter.next();
                // Keys are upper-cased, so lookups must also use upper case. Two numbers that
                // differ only in case collapse into one entry.
                String accountNumber = ((String)item[0]).toUpperCase();
                BigDecimal total = (BigDecimal)item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

	/***************************Closed Amount***********************************/
	
    /**
     * 得到所有的组织结构科目总帐数据
     * 
     * @param monthYear
     * @param companyUnitId
     * @return
     */
    public Map findGlOrgClosedAccountMoney(String monthYear,
                                         String companyUnitId) throws
        DBAccessException {

        StringBuffer hql = new StringBuffer();
        hql.append(
            "select glc.pk.accountNumber, glc.originalAmount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear.trim());

        // Without a unit id the query spans all units for the month. The map is keyed by account
        // only, so a later row for the same account replaces an earlier one.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql.append(" and glc.pk.companyUnitId = :COMPANYUNITID");
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        List poList = queryWithOutOrderBy(hql.toString(), map);
        //Code统一为大写形式
        Map result = Collections.synchronizedMap(new TreeMap());
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                // Keys are upper-cased so lookups by account code do not depend on stored case.
                String accountNumber = ( (String) item[0]).toUpperCase();
                BigDecimal total = (item[1] == null) ? null :
                    (BigDecimal) item[1];

                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * 得到所有的组织结构科目总帐数据
     * 
     * @param monthYear
     * @param companyUnitId
     * @return
     * @throws DBAccessException
     */
    public Map findGLClosedAccountAmount(String monthYear,
                                         String companyUnitId) throws
        DBAccessException {
        StringBuffer hql = new StringBuffer();
        hql.append(
            " select glc.pk.accountNumber, glc.amount, ");
        hql.append(" glc.debitPeriodBalance, glc.creditPeriodBalance, ");
        hql.append(" glc.debitAmount, glc.creditAmount, ");
        hql.append(" glc.beginPeriodBalance, ");
        hql.append(" glc.debitBeginPeriodBalance, ");
        hql.append(" glc.creditBeginPeriodBalance, ");
        hql.append(" glc.debitAllAmount, ");
        hql.append(" glc.creditAllAmount, ");
        hql.append(" glc.plActualAmount, ");
        hql.append(" glc.plActualAllAmount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);

        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql.append(" and glc.pk.companyUnitId =:COMPANYUNITID");
            map.put("COMPANYUNITID", companyUnitId);
        }

        List poList = query(hql.toString(), map);
        Map result = Collections.synchronizedMap(new TreeMap());
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ( (String) item[0]).toUpperCase();

                BigDecimal total = (item[1] == null) ? null :
                    (BigDecimal) item[1];
                BigDecimal debitBalance = (item[2] == null) ? null :
                    (BigDecimal) item[2];
                BigDecimal creditBalance = (item[3] == null) ? null :
                    (BigDecimal) item[3];
                BigDecimal debit = (item[4] == null) ? null :
                    (BigDecimal) item[4];
                BigDecimal credit = (item[5] == null) ? null :
                    (BigDecimal) item[5];
                BigDecimal beginBalance = (item[6] == null) ? null :
                    (BigDecimal) item[6];
                BigDecimal beginDebitBalance = (item[7] == null) ? null :
                    (BigDecimal) item[7];
                BigDecimal beginCreditBalance = (item[8] == null) ? null :
                    (BigDecimal) item[8];
                BigDecimal debitAllAmount = (item[9] == null) ? null :
                    (BigDecimal) item[9];
                BigDecimal creditAllAmount = (item[10] == null) ? null :
                    (BigDecimal) item[10];
                BigDecimal plAmount = (item[11] == null) ? null :
                    (BigDecimal) item[11];
                BigDecimal plAllAmount = (item[12] == null) ? null :
                    (BigDecimal) item[12];
                // Callers read values by position: 0 amount, 1 debit period balance, 2 credit
                // period balance, 3 debit, 4 credit, 5 begin balance, 6 begin debit, 7 begin
                // credit, 8 debit all, 9 credit all, 10 P&L actual, 11 P&L actual all. Keep this
                // order in step with the select list.
                Object[] obj = {
                    total, debitBalance, creditBalance, debit,
                    credit, beginBalance, beginDebitBalance,
                    beginCreditBalance, debitAllAmount, creditAllAmount,
                    plAmount, plAllAmount};
                // One array per account. A repeated account from another unit replaces the earlier
                // array.
                result.put(accountNumber, obj);
            }
        }
        return result;
    }

    /**
     * 得到所有的（指定公司为本级单位）组织结构科目总帐数据
     * 
     * @param monthYear
     * @return
     * @throws DBAccessException
     */
    public Map findCurrentGlClosedAccountMoney(String monthYear) throws
        DBAccessException {

        StringBuffer hql = new StringBuffer();
        hql.append(
            "select glc.pk.accountNumber,glc.pk.companyUnitId, glc.amount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear.trim());

        List poList = query(hql.toString(), map);
        //Code统一为大写形式
        Map result = new HashMap();
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                // Account and unit codes are upper-cased so that keys match whatever case the rows
                // were stored in.
                String accountNumber = ( (String) item[0]).toUpperCase();
                String companyUnitId = ( (String) item[1]).toUpperCase();
                BigDecimal total = (item[2] == null) ? null :
                    (BigDecimal) item[2];

                // The key combines unit and account, so the same account in different units stays
                // as separate entries.
                CompanyUnitAccountPK pk = new CompanyUnitAccountPK(
                    companyUnitId, accountNumber);
                //减去直接下属单位期初值
                StringBuffer subhql = new StringBuffer();
                subhql.append(
                    "select sum(gl.amount) from GlClosed gl,CompanyUnit unit ");
                subhql.append(
                    " where gl.pk.accountNumber =:ACCOUNTNUMBER and gl.pk.month=:MONTH ");
                subhql.append(
                	"and gl.pk.companyUnitId = unit.id and unit.upLevelUnitId =:ID ");

                HashMap submap = new HashMap();
                submap.put("ACCOUNTNUMBER", pk.getAccountNumber());
                submap.put("MONTH", monthYear);
                submap.put("ID", pk.getCompanyUnitId());

                // Runs the sum over the direct subordinate units. A null sum means no subordinate
                // unit has a row for this account and month, so zero is subtracted.
                BigDecimal sub = queryObject(subhql.toString(), submap) == null ?
                    BigDecimal.ZERO :
                    (BigDecimal) queryObject(subhql.toString(), submap);
                // The stored amount is reduced to the unit's own level: its closed amount minus
                // the sum over units whose upLevelUnitId is this unit. Only direct children are
                // subtracted, not deeper levels. Example: unit 1000, children 300 and 200, gives
                // 500.
                total = total.subtract(sub);
                result.put(pk, total);
            }
        }
        return result;
    }

    /**
     * 得到所有的（指定公司为本级单位）组织结构科目总帐数据
     * 
     * @param monthYear
     * @return
     * @throws DBAccessException
     */
    public Map findCurrentGlOrgClosedAccountMoney(String monthYear) throws
        DBAccessException {

        StringBuffer hql = new StringBuffer();
        hql.append(
            "select glc.pk.accountNumber,glc.pk.companyUnitId, glc.originalAmount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear.trim());

        List poList = query(hql.toString(), map);
        //Code统一为大写形式
        Map result = new HashMap();
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ( (String) item[0]).toUpperCase();
                String companyUnitId = ( (String) item[1]).toUpperCase();
                BigDecimal total = (item[2] == null) ? null :
                    (BigDecimal) item[2];

                CompanyUnitAccountPK pk = new CompanyUnitAccountPK(
                    companyUnitId, accountNumber);
                //减去直接下属单位期初值
                StringBuffer subhql = new StringBuffer();
                subhql.append(
                    "select sum(gl.originalAmount) from GlClosed gl,CompanyUnit unit ");
                subhql.append(
                    " where gl.pk.accountNumber =:ACCOUNTNUMBER and gl.pk.month=:MONTH ");
                subhql.append(
                	"and gl.pk.companyUnitId = unit.id and unit.upLevelUnitId =:ID ");

                HashMap submap = new HashMap();
                submap.put("ACCOUNTNUMBER", pk.getAccountNumber());
                submap.put("MONTH", monthYear);
                submap.put("ID", pk.getCompanyUnitId());

                BigDecimal sub = queryObject(subhql.toString(), submap) == null ?
                    BigDecimal.ZERO :
                    (BigDecimal) queryObject(subhql.toString(), submap);
                // Same own-level reduction as findCurrentGlClosedAccountMoney, but on
                // originalAmount. Example: 800 minus child amounts 100 and 50 gives 650.
                total = total.subtract(sub);
                result.put(pk, total);
            }
        }
        return result;
    }

    /**
     * 得到明细科目期初值
     * @param pk
     * @return
     * @throws DBAccessException
     *
     */
    public BigDecimal getClosedGLAmount(AccountMonthPK pk) throws
        DBAccessException {
        StringBuffer hql = new StringBuffer();
        hql.append("select amount from GlClosed where pk.accountNumber =:ACCOUNTNUMBER ");
        hql.append("and pk.month=:MONTH and pk.companyUnitId =:ID");

        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", pk.getAccountNumber());
        map.put("MONTH", pk.getMonth());
        map.put("ID", pk.getCompanyUnitId());

        // Returns null when no closed row exists for this account, month and unit.
        return (BigDecimal) queryObject(hql.toString(), map);
    }

    /**
     * 得到科目期初值
     * @param accounts
     * @param companyUnitId
     * @param month
     * @return
     * @throws DBAccessException
     *
     */
    public BigDecimal getClosedGLAmountByAccounts(String[] accounts,
                                                  String companyUnitId,
                                                  String month) throws
        DBAccessException {
        StringBuffer hql = new StringBuffer();
        // Sums across all the given accounts for one unit and month. SQL sum over no rows yields
        // null, so callers must handle a null result.
        hql.append("select sum(amount) from GlClosed where pk.accountNumber in (:ACCOUNTNUMBER) ");
        hql.append("and pk.month=:MONTH and pk.companyUnitId= :COMPANYUNITID");

        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", accounts);
        map.put("MONTH", month);
        map.put("COMPANYUNITID", companyUnitId);
        return (BigDecimal) queryObject(hql.toString(), map);
    }

    /********************Open/Closed GL Month***************************/
    /**
     * 查找所有的GL月 period（分页）
     * @throws DBAccessException
     *
     */
    private List findGlMonths(String hql, final int firstIndex,
                              final int maxLength) throws DBAccessException {
        final List result = new ArrayList();
        // The query runs inside a Hibernate session supplied by execute. Each GlMonth row is
        // turned into a VO before the list is returned.
        Object obj = execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws
                HibernateException {
                Query query = session.createQuery(hql);
                // firstIndex and maxLength page the result set; firstIndex is zero-based in
                // Hibernate.
                query.setFirstResult(firstIndex);
                query.setMaxResults(maxLength);
                List list = query.list();
                if (list != null && list.size() != 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        result.add(
                            PVFactory.getInstance().getVO(
                        	(GlMonth) it.
                        	next()));
                    }
                }
                return result;
            }
        });
        return (List) obj;
    }

    /**
     * 查找所有的GL月 period（分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     *
     */
    public List findAllGlMonth(int firstIndex, int maxLength) throws
        DBAccessException {
        // Newest period first. The status and fiscal-year lookups below sort oldest first instead.
        String hql = "from GlMonth gm order by gm.startMonth desc ";

        return findGlMonths(hql, firstIndex, maxLength);
    }

    /**
     * get all GL month count
     *
     * @return
     * @throws DBAccessException
     */
    public int getAllGlMonthCount() throws DBAccessException {
        String hql = "select count(*) from GlMonth gm";
        return getCount(hql, null);
    }

    /**
     * 所有开放GL月 period（分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength)
        throws DBAccessException {
        return findGlMonthByStatus("OPEN", firstIndex, maxLength);
    }

    /**
     * 得到开放GL月 period 总数 （分页）
     *
     */
    public int getOpenGlMonthCount() throws DBAccessException {
        return getGlMonthByStatusCount("OPEN");
    }

    /**
     * 所有关闭GL月 period（分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex,
                                      int maxLength) throws DBAccessException {
        return findGlMonthByStatus("CLOSED", firstIndex, maxLength);
    }

    /**
     * 得到关闭GL月  总数
     * @return
     * @throws DBAccessException
     */
    public int getClosedGlMonthCount() throws DBAccessException {
        return getGlMonthByStatusCount("CLOSED");
    }

    /**
     * 根据状态查找GL月  period
     * @param status
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findGlMonthByStatus(String status, int firstIndex,
                                        int maxLength) throws
        DBAccessException {
        String hql =
            "from GlMonth gm where gm.status = :STATUS order by gm.startMonth ";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex,
            maxLength));
    }

    /**
     * 得到根据状态查找的GL月  period 总数
     * @param status
     * @return
     * @throws DBAccessException
     */
    public int getGlMonthByStatusCount(String status) throws DBAccessException {
        String hql = "from GlMonth gm where gm.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        return getCount(hql, map);
    }

    /**
     * 根据当前年查询所有GL月 period  （分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public List findCurrentAllGlMonth(int firstIndex, int maxLength) throws
        DBAccessException {
        // Periods are selected by start date between the fiscal year's start and end dates.
        // BETWEEN includes both ends.
        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .getCurrentFiscalYearSettings();
        HashMap map = new HashMap();
        String hql =
            "from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth ";

        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex,
            maxLength));
    }

    /**
     * 根据当前年得到所有GL月 period总数
     * @return
     * @throws DBAccessException
     */
    public int getCurrentAllGlMonthCount() throws DBAccessException {
        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .getCurrentFiscalYearSettings();
        HashMap map = new HashMap();
        String hql =
            "select count(*) from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE";
        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());
        return getCount(hql, map);
    }

    /**
     * 得到最早一条状态OPEN的GL月 period
     * @return GLMonth
     * @throws DBAccessException
     */
    public GlMonthVO getFirstOpenMonth() throws DBAccessException {
        // Ascending order relies on queryObject taking the first row, which is the earliest OPEN
        // period. Null comes back when nothing is open.
        String hql =
            "from GlMonth gm where gm.status = :STATUS order by gm.startMonth ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        return (GlMonthVO) PVFactory.getInstance().getVO( (GlMonth) queryObject(hql,
            map));
    }

    /**
     * 根据月期间得到GL月 period
     * @param monthYear
     * @return
     * @throws DBAccessException
     *
     */
    public GlMonth getGlMonthPo(String monthYear) throws DBAccessException {
        return (GlMonth) findPoByPk(GlMonth.class, monthYear);
    }

    /**
     * 根据月期间得到状态
     * @param monthYear
     * @return
     * @throws DBAccessException
     *
     */
    public String getGlMonthStatus(String monthYear) throws DBAccessException {
        String hql =
            "select status from GlMonth gm where gm.monthYear = :MONTHYEAR ";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);
        return (String) queryObject(hql, map);
    }

    /**
     * 根据结束日期得到GL月 period
     * @param endDate
     * @return
     * @throws DBAccessException
     */
    public GlMonth getGlMonthPoByEndDate(Date endDate) throws
        DBAccessException {
        // the period ending on the day of endDate, whatever its time of day
        String hql = "from GlMonth gm where gm.endMonth between :FROM_DATE and :TO_DATE ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("FROM_DATE", new Timestamp(BB2Util.getDateWithMinTime(endDate).getTime()));
        map.put("TO_DATE", new Timestamp(BB2Util.getDateWithMaxTime(endDate).getTime()));
        return (GlMonth) queryObject(hql, map);
    }

    /**
     * 更新GL月 period
     * @param po
     * @throws DBAccessException
     *
     */
    public void updateGLMonthPo(GlMonth po) throws DBAccessException {
        update(po);
    }

    /**
     * 保存新的GL月 period
     * @param vo
     * @return
     * @throws DBAccessException
     *
     */
    public GlMonthVO addGlMonth(GlMonthVO vo) throws DBAccessException {
        // The period code monthYear is used as the identifier when the new row is added.
        GlMonth po = (GlMonth) PVFactory.getInstance().getPO(vo);
        return (GlMonthVO) PVFactory.getInstance().getVO(
            (GlMonth) add(po, po.getMonthYear()));
    }

    /**
     * 保存新的GL月 period
     * @param po
     * @return
     * @throws DBAccessException
     *
     */
    public GlMonth addGlMonthPo(GlMonth po) throws DBAccessException {
        // monthYear is passed as the identifier, so it must be set before adding.
        return (GlMonth) add(po, po.getMonthYear());
    }

    /**
     * 删除GL月 period
     * @param fromDate
     * @param toDate
     * @throws DBAccessException
     *
     */
    public void deleteGLMonthByDate(Date fromDate, Date toDate) throws
        DBAccessException {
        String hql =
            "delete from GlMonth where startMonth between :FROMDATE and :TODATE ";

        HashMap map = new HashMap();
        // Dates are bound as java.sql.Date for the HQL parameters. Every period whose start date
        // falls in the inclusive range is deleted.
        map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        map.put("TODATE", new java.sql.Date(toDate.getTime()));
        delete(hql, map);
    }

    /**
     * 判断 GL月 period 是否存在
     * @param monthYear
     * @return
     * @throws DBAccessException
     */
    public boolean isGlMonthExist(String monthYear) throws DBAccessException {
        String hql =
            "select count(*) from GlMonth gm where gm.monthYear = :MONTHYEAR ";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);
        return isExist(hql, map);
    }

    /**
     * 判断当前期间是否为当前会计年的最后一个期间
     *
     * @return
     * @throws DBAccessException
     */
    public boolean isLastMonthYear() throws DBAccessException {
        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .getCurrentFiscalYearSettings();
        HashMap map = new HashMap();
        // Descending order makes the first row the last period that starts within the current
        // fiscal year.
        String hql1 =
            "select gm.monthYear from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth desc ";

        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());
        String lastMonthYear = (String) queryObject(hql1, map);
        // True only if some accounting setting's current period equals that last period.
        String hql =
            "select count(*) from AccountingSettings co_acc where co_acc.currentYearMonth = :LASTMONTHYEAR ";
        map = new HashMap();
        map.put("LASTMONTHYEAR", lastMonthYear);

        // If the fiscal year has no periods, lastMonthYear is null and the count looks for a null
        // current period.
        return isExist(hql, map);
    }

    /**
     * 得到GL月 period 根据会计年
     * @param fyNumber
     * @return
     * @throws DBAccessException
     *
     */
    public String getFirstMonthYearByFiscalYear(String fyNumber) throws
        DBAccessException {

        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .findFiscalYearSettingsByPk(fyNumber);
        HashMap map = new HashMap();
        // Ascending order makes the returned value the first period of the given fiscal year.
        String hql =
            "select gm.monthYear from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth ";

        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());

        return (String) queryObject(hql, map);
    }

    public String findMonthYearByDate(Date fDate, Date toDate, boolean isLast) throws
        DBAccessException {
        HashMap map = new HashMap();

        // 1=1 lets each optional date condition be appended with a leading "and".
        String hql = "select gm.monthYear from GlMonth gm where 1=1 ";
        // When both dates are null, no date filter is applied and the whole table is considered.
        if (fDate != null && toDate != null) {
            hql +=
                " and gm.startMonth between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }
        else if (fDate != null && toDate == null) {
            hql += " and gm.startMonth >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
        }
        else if (fDate == null && toDate != null) {
            hql += " and gm.startMonth <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }
        // isLast picks the latest period in range; otherwise the earliest is picked. Either way
        // the first row is returned.
        if (isLast) {
            hql += "order by gm.startMonth desc ";
        }
        else {
            hql += "order by gm.startMonth asc ";
        }
        return (String) queryObject(hql, map);

    }

    /**
     * 得到最早的GL月 period 根据日期
     * @param fDate
     * @param toDate
     * @return
     * @throws DBAccessException
     *
     */
    public String getFirstMonthYearByDate(Date fDate, Date toDate) throws
        DBAccessException {
        return findMonthYearByDate(fDate, toDate, false);
    }

    /**
     * 得到最晚的GL月 period 根据日期
     * @param fDate
     * @param toDate
     * @return
     * @throws DBAccessException
     */
    public String getLastMonthYearByDate(Date fDate, Date toDate) throws
        DBAccessException {
        return findMonthYearByDate(fDate, toDate, true);
    }

    /**
     * 根据期间得到最后的一条GL月 YearMonth
     * @param monthYear
     * @return
     * @throws DBAccessException
     *
     */
    public String getLastMonthYearByMonthYear(String monthYear) throws
        DBAccessException {
        GlMonth po = getGlMonthPo(monthYear);
        HashMap map = new HashMap();
        String hql =
            "select gm.monthYear from GlMonth gm where gm.fy = :FY order by gm.startMonth desc ";
        // monthYear must name an existing period, since its fy value selects the periods of that
        // fiscal year. The newest one is returned.
        map.put("FY", po.getFy());
        return (String) queryObject(hql, map);
    }

    /**
     * 得到当前GL月 period MonthYearEndDate
     * @return
     * @throws DBAccessException
     */
    public Date getCurrentMonthYearEndDate() throws DBAccessException {
        // The join picks the end date of the period that the accounting settings mark as current.
        String hql =
            "select gm.endMonth from GlMonth gm,AccountingSettings co_acc where gm.monthYear = co_acc.currentYearMonth";

        return (Date) queryObject(hql);
    }

    /**
     * 得到当前GL月 period 根据当前日期
     * @return
     * @throws DBAccessException
     */
    public String getCurrentMonthYear() throws DBAccessException {
        String hql =
            "select gm.monthYear from GlMonth gm where :TODAY between gm.startMonth and gm.endMonth";
        HashMap map = new HashMap();
        // Today's date is matched against each period's inclusive start and end.
        map.put("TODAY", new java.sql.Date(new Date().getTime()));
        Object obj = queryObject(hql, map);
        // When today falls in no GL period, the current year code from MonthName is returned
        // instead.
        if (obj == null) {

            return MonthName.getInstance().getCurrentYearCode();
        }

        return (String) queryObject(hql, map);
    }

    /**
     * 根据日期范围得到GL月 period
     * @param fDate
     * @param toDate
     * @return
     * @throws DBAccessException
     *
     */
    public Set<String> getYearMonths(Date fDate, Date toDate) throws
        DBAccessException {
        Set<String> res = new LinkedHashSet<String>();

        HashMap map = new HashMap();

        String hql = "select gm.monthYear from GlMonth gm where 1=1 ";
        if (fDate != null && toDate != null) {
            hql +=
                " and gm.startMonth between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }
        else if (fDate != null && toDate == null) {
            hql += " and gm.startMonth >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
        }
        else if (fDate == null && toDate != null) {
            hql += " and gm.startMonth <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }

        // The LinkedHashSet below keeps this start-date order and drops any repeated period code.
        hql += " order by gm.startMonth ";

        res.addAll(query(hql, map));
        return res;
    }

    /**
     * 得到GL月 period
     * @param date
     * @return
     * @throws DBAccessException
     */
    public String getYearMonth(Date date) throws DBAccessException {
        String monthYear = "";

        HashMap map = new HashMap();

        // Finds the period whose inclusive start and end contain the date.
        String hql =
            "select gm.monthYear from GlMonth gm where :DATE  between gm.startMonth and gm.endMonth ";
        map.put("DATE", new java.sql.Date(date.getTime()));

        monthYear = (String) queryObject(hql, map);

        // With no matching period, or an empty code, the period is derived from the calendar date
        // by YearMonthManager.
        if (monthYear == null || monthYear.equalsIgnoreCase("")) {
            monthYear = YearMonthManager.getYearMonth(date, false);
        }
        return monthYear;
    }

    /**
     * 根据期间得到月第一天日期
     * @param yearMonth 期间
     * @return  Date    开始日期
     * @throws DBAccessException
     */
    public Date getMonthFirstDate(String yearMonth) throws DBAccessException {
        return getMonthDate(yearMonth, false);
    }

    /**
     * 根据期间得到月结束日期
     * @param yearMonth 期间
     * @return  Date    结束日期
     * @throws DBAccessException
     */
    public Date getMonthEndDate(String yearMonth) throws DBAccessException {
        return getMonthDate(yearMonth, true);
    }

    public Date getMonthDate(String yearMonth, boolean isEndDate) throws
        DBAccessException {
        Date monthYearDate = new Date();
        HashMap map = new HashMap();
        map.put("MONTHYEAR", yearMonth);

        String hql =
            "select gm.startMonth from GlMonth gm where gm.monthYear = :MONTHYEAR ";

        if (isEndDate) {
            hql =
                "select gm.endMonth from GlMonth gm where gm.monthYear = :MONTHYEAR ";
        }

        // Reads the start or the end date of the period, depending on isEndDate.
        monthYearDate = (Date) queryObject(hql, map);

        // For a period not in GlMonth, the date falls back to a calendar calculation from the
        // period code.
        if (monthYearDate == null && !isEndDate) {
            monthYearDate = YearMonthManager.getMonthFirstDate(yearMonth);
        }
        else if (monthYearDate == null && isEndDate) {
            monthYearDate = YearMonthManager.getMonthEndDate(yearMonth);
        }
        return monthYearDate;
    }

    public String getLastMonthYearMonth(String yearMonth) throws
        DBAccessException {
        Date t = getMonthDate(yearMonth, false);
        Calendar cal = Calendar.getInstance();
        cal.setTime(t);
        // One day before the period's first day lies in the previous period. Example: a period
        // starting 1 March gives 28 or 29 February, which is then looked up.
        Date lastMonth = BB2Util.getDateAfter(t, -1,
                                                Calendar.DAY_OF_YEAR);
        return getYearMonth(lastMonth);
    }

    public String getNextMonthYearMonth(String yearMonth) throws
        DBAccessException {
        Date t = getMonthDate(yearMonth, true);
        Calendar cal = Calendar.getInstance();
        cal.setTime(t);
        // One day after the period's last day lies in the next period. Example: a period ending 31
        // March gives 1 April.
        Date nextMonth = BB2Util.getDateAfter(t, 1,
                                                 Calendar.DAY_OF_YEAR);
        return getYearMonth(nextMonth);
    }

    public List<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws
        DBAccessException {
        String hql = "from GlMonth where fy = :FY order by startMonth";
        HashMap map = new HashMap();
        map.put("FY", fyNumber);
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
    }

    /**
     * 根据会计年得到会计期间
     * 
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws
        DBAccessException {
        // Uses the fiscal year's own start and end dates to bound the periods.
        FiscalYearSettings po = new AccountFiscalYearSettingsDao(getBB2Account()).
                                   findFiscalYearSettingsPoByPk(fyNumber);
        Date fdate = po.getStartDate();
        Date tdate = po.getEndDate();
        return (List) getAllGlMonthByDate(fdate,tdate);
    }

    /**
     * Method getAllGlMonthByDate
     * 
     * @param fromDate
     * @param toDate
     * @return
     */
    public Collection<GlMonthVO> getAllGlMonthByDate (Date fromDate, Date toDate) 
            throws DBAccessException {
        // Months are chosen by their start date only, inclusive at both ends, and sorted by start
        // date.
        String hql = "from GlMonth gm where gm.startMonth between :STARTDATE " 
            + "and :TODATE order by gm.startMonth";

        HashMap map = new HashMap();
        map.put("STARTDATE", fromDate);
        map.put("TODATE", toDate);
        
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Method getGlMonthByFyNumberCount
     * 
     * @param fyNumber
     * @return
     */    
    public int getGlMonthByFyNumberCount(String fyNumber) throws DBAccessException {
        // The count depends only on the fiscal year filter.
        String hql = "select count(*) from GlMonth where fy = :FY order by startMonth ";
        HashMap map = new HashMap();
        map.put("FY", fyNumber);

        return getCount(hql, map);
            
    }

    public List<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) 
        throws DBAccessException {
        // The join picks fiscal years that use account periods and have at least one OPEN month.
        // The results are ordered by month start, so the earliest open month comes first.
        String hql = "select fy.fy from FiscalYearSettings fy " +
                     "left join fy.acctPeriod gm " +
                     "where fy.useAccountPeriod=1 and gm.status =:STATUS " +
            		 "order by gm.startMonth ";
                     
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        String fyNumber = (String) queryObject(hql, map);
        
        // Paging is passed straight through to the lookup by fiscal year number.
        return findGlMonthByFyNumber(fyNumber,firstIndex, maxLength);
    }

    /**
     * Method getGS
     * 
     * @return
     * @throws DBAccessException
     */
    public GeneralLedgerSettingsVO getGS() throws DBAccessException {
    	// Settings are cached per system, keyed by the account's system value. Only the first call
    	// for a given system hits the database; later calls return the cached object until
    	// updateGS or updateGSByPo removes it.
    	if (generalLedgerSettings.get(getBB2Account().getSystem()) == null){
	        Object obj = execute(new HibernateInvoker() {
	            @Override
	            public Object invoke(Session session) throws HibernateException {
	                Query query = session.createQuery("from GeneralLedgerSettings gs");
	                List list = query.list();
	                if ((list != null) && (list.size() != 0)) {
	                    // Only the first row returned is used, and any further
	                    // GeneralLedgerSettings rows are ignored.
	                    return (GeneralLedgerSettingsVO) PVFactory.getInstance().getVO(
	                        (GeneralLedgerSettings) list.iterator().next());
	                }
	                else {
	                    return null;
	                }
	            }
	        });
	        // a Hashtable takes no null: with no settings row nothing is cached
	        if (obj != null)
	        	generalLedgerSettings.put(getBB2Account().getSystem(), obj);
    	}
        return (GeneralLedgerSettingsVO) generalLedgerSettings.get(getBB2Account().getSystem());
    }

    /**
     * Method updateGS
     * 
     * @param vo
     * @return GeneralLedgerSettingsVO
     * @throws DBAccessException
     */
    public GeneralLedgerSettingsVO updateGS(GeneralLedgerSettingsVO vo) throws DBAccessException {
        if (vo != null) {
            update(PVFactory.getInstance().getPO(vo));
            // The cached copy is dropped only after the update call returns. The getGS call below
            // then reads the new row instead of the stale cached value.
            generalLedgerSettings.remove(getBB2Account().getSystem());
        }
        return getGS();
    }

    public void updateGSByPo(GeneralLedgerSettings po) throws DBAccessException {
        if (po != null) {
            update(po);
            // The cache entry is dropped only when a row was actually updated. Passing null leaves
            // both the database and the cache as they were.
            generalLedgerSettings.remove(getBB2Account().getSystem());
        }
    }

    /**
     * The settings entity is loaded fresh rather than taken from the cache, so the lock date is
     * set on the current row. updateGSByPo then drops the cached copy, and the getGS call that
     * follows reloads it. The first lock date made adds the settings row.
     */
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws DBAccessException {
        GeneralLedgerSettings po = getGSPo();
        if (po == null)
            po = new GeneralLedgerSettings();
        po.setLockedTransactionDate(date);
        updateGSByPo(po);
        
        return getGS();
    }

    public GeneralLedgerSettings getGSPo() throws DBAccessException {
        Object obj = execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws HibernateException {
                Query query = session.createQuery("from GeneralLedgerSettings gs");
                List list = query.list();
                if ((list != null) && (list.size() != 0)) {
                    return (GeneralLedgerSettings) list.iterator().next();
                }
                else {
                    return null;
                }
            }
        });
        
        return (GeneralLedgerSettings) obj;
    }

    /**
     * Method addAccountCredit.
     * @param vo
     * @throws DBAccessException
     */
    public AccountCreditVO addAccountCredit(AccountCreditVO vo) throws DBAccessException {
        AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
        // The primary key is passed alongside the entity to add. The returned value object is
        // built from the entity that add returns.
        AccountCredit po1 = (AccountCredit) add(po, po.getPk());
        return (AccountCreditVO)PVFactory.getInstance().getVO(po1);
    }

    /**
     * Method deleteAccountCredit.
     * @param vo
     * @throws DBAccessException
     */
    public void deleteAccountCredit(AccountCreditVO vo) throws DBAccessException {
        AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    /**
     * Method updateAccountCredit.
     * @param vo
     * @throws DBAccessException
     */
    public void updateAccountCredit(AccountCreditVO vo) throws DBAccessException {
        AccountCredit po = (AccountCredit) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    /**
     * Method getAccountCreditByPk.
     * @param accountCreditDebitPk
     * @return AccountCreditVO
     * @throws DBAccessException
     */
    public AccountCreditVO getAccountCreditByPk(AccountCreditDebitPK accountCreditDebitPk) 
		throws DBAccessException {
        return (AccountCreditVO)findByPk(AccountCredit.class, accountCreditDebitPk);
    }

    /**
     * Method findAccountCreditByGL.
     * @param transactionNumber
     * @return List
     * @throws DBAccessException
     */
    public List findAccountCreditByGL(String transactionNumber) throws DBAccessException {
        // Lines come back in item number order, so the list reflects the entry's line sequence.
        String hql =
            "from AccountCredit gc " +
            " where gc.pk.transactionNumber = :TRANSNUMBER " +
            " order by gc.pk.itemNumber asc ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TRANSNUMBER", transactionNumber);

        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Method isAccountCreditInOpenFiscalYear.
     * @param accountNumber
     * @return boolean
     * @throws DBAccessException
     */
    public boolean isAccountCreditInOpenFiscalYear(String accountNumber)
        throws DBAccessException {

        String hql =
            "select count(*) from AccountCredit gc " +
            "where gc.accountNumber = :ACCOUNTNUMBER ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);

        // Every open fiscal year with at least one date adds its own "and" condition, so a row
        // must meet all of them together. Years with neither a start nor an end date add nothing.
        // If the list is null or empty, the method returns false without running a query.
        Collection<FiscalYearSettings> list = new AccountFiscalYearSettingsDao(getBB2Account()).getOpenFiscalYearSettingsPo();
        if (list != null && !list.isEmpty()) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                FiscalYearSettings element = (FiscalYearSettings) iter.next();
                Date startDate = element.getStartDate();
                Date endDate = element.getEndDate();
                if (startDate == null && endDate == null) {
                    continue;
                }
                else if (startDate != null && endDate == null) {
                    // With only a start date the bound is inclusive, and with only an end date it
                    // is exclusive. With both dates, "between" includes both ends.
                    hql += " and gc.transactionDate >= '" + new java.sql.Date(startDate.getTime()) + "' ";
                }
                else if (startDate == null && endDate != null) {
                    hql += " and gc.transactionDate < '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
                else {
                    hql += " and gc.transactionDate between '" + new java.sql.Date(startDate.getTime()) + "' and '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
            }
            return isExist(hql,map);
        }
        else return false;
    }

    public BigDecimal getAccountCreditTotalByAccountNumber(String accountNumber, String glNumber) throws DBAccessException {
    	// The transaction named by glNumber is left out of the sum, so callers can total an
    	// account without counting the entry they are editing. If no rows match, the SQL sum has
    	// nothing to add up.
    	String hql = "select sum(credit) from AccountCredit where accountNumber = :ACCOUNTNUMBER and pk.transactionNumber != :GLNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("GLNUMBER", glNumber);
        return (BigDecimal)queryObject(hql, map);
    }

    /**
     * Method addAccountDebit.
     * @param vo
     * @throws DBAccessException
     */
    public AccountDebitVO addAccountDebit(AccountDebitVO vo) throws DBAccessException {
        AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
        // The key is supplied the same way as for credits.
        AccountDebit po1 = (AccountDebit) add(po, po.getPk());
        return (AccountDebitVO)PVFactory.getInstance().getVO(po1);
    }

    /**
     * Method deleteAccountDebit.
     * @param vo
     * @throws DBAccessException
     */
    public void deleteAccountDebit(AccountDebitVO vo) throws DBAccessException {
        AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    /**
     * Method updateAccountDebit.
     * @param vo
     * @throws DBAccessException
     */
    public void updateAccountDebit(AccountDebitVO vo) throws DBAccessException {
        AccountDebit po = (AccountDebit) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    /**
     * Method getAccountDebitByPk.
     * @param accountCreditDebitPk
     * @return AccountDebitVO
     * @throws DBAccessException
     */
    public AccountDebitVO getAccountDebitByPk(AccountCreditDebitPK accountCreditDebitPk) 
		throws DBAccessException {
        return (AccountDebitVO)findByPk(AccountDebit.class, accountCreditDebitPk);
    }

    /**
     * Method findAccountDebitByGL.
     * @param transactionNumber
     * @return List
     * @throws DBAccessException
     */
    public List findAccountDebitByGL(String transactionNumber) throws DBAccessException {
        // Debit lines are ordered by item number, as on the credit side.
        String hql =
            "from AccountDebit gc " +
            " where gc.pk.transactionNumber = :TRANSNUMBER " +
            " order by gc.pk.itemNumber asc ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TRANSNUMBER", transactionNumber);

        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Method isAccountDebitInOpenFiscalYear.
     * @param accountNumber
     * @return boolean
     * @throws DBAccessException
     */
    public boolean isAccountDebitInOpenFiscalYear(String accountNumber)
        throws DBAccessException {

        String hql =
            "select count(*) from AccountDebit gd " +
            "where gd.accountNumber = :ACCOUNTNUMBER ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);

        // This follows the same rules as the credit check: each open year adds an "and" condition,
        // years with no dates are skipped, and an empty list gives false.
        Collection<FiscalYearSettings> list = new AccountFiscalYearSettingsDao(getBB2Account()).getOpenFiscalYearSettingsPo();
        if (list != null && !list.isEmpty()) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                FiscalYearSettings element = (FiscalYearSettings) iter.next();
                Date startDate = element.getStartDate();
                Date endDate = element.getEndDate();
                if (startDate == null && endDate == null) {
                    continue;
                }
                else if (startDate != null && endDate == null) {
                    hql += " and gd.transactionDate >= '" + new java.sql.Date(startDate.getTime()) + "' ";
                }
                else if (startDate == null && endDate != null) {
                    hql += " and gd.transactionDate < '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
                else {
                    hql += " and gd.transactionDate between '" + new java.sql.Date(startDate.getTime()) + "' and '" + new java.sql.Date(endDate.getTime()) + "' ";
                }
            }
            return isExist(hql,map);
        }
        else return false;
    }

    public BigDecimal getAccountDebitTotalByAccountNumber(String accountNumber, String glNumber) throws DBAccessException {
    	// The transaction named by glNumber is excluded, which mirrors the credit total.
    	String hql = "select sum(debit) from AccountDebit where accountNumber = :ACCOUNTNUMBER and pk.transactionNumber != :GLNUMBER";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ACCOUNTNUMBER", accountNumber);
        map.put("GLNUMBER", glNumber);
        return (BigDecimal)queryObject(hql, map);
    }

    /**
     * Method findCnAccountTotalCrecitByDate
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findCnAccountTotalCrecitByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {             
    	String hql = 
    		"select gc.accountNumber,ga.accountType, sum(gc.credit) as total " +
    		" from AccountCredit gc,AccountsChart ga " +
    		" where gc.accountNumber = ga.accountNumber ";
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (BB2Util.isNotEmptyString(companyUnitId)) {
    			// The unit matches itself or any unit whose id starts with it followed by a dot.
    			// For example, "A1" matches "A1" and "A1.2", but not "A10".
    			hql = hql + " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX)";
    			params.put("COMPANYUNITID", companyUnitId.trim());
    			params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
    		}
        // Both dates are required here. If either one is null, the method throws "DATE ARGUMENT
        // WRONG" instead of running an unbounded query.
        if (fromDate != null && toDate != null) {            
            hql += " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
            
        hql += " group by gc.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {
                Object[] item = (Object[]) iter.next();
                // Account numbers are upper-cased before going into the TreeMap, so keys come back
                // in sorted order. If two numbers differ only in case, they share one key, and the
                // later put replaces the earlier total.
                String accountNumber = ((String)item[0]).toUpperCase();
                String accountType = ((String)item[1]).toUpperCase();
                BigDecimal total = (BigDecimal)item[2];
                // expense and revenue accounts exclude transactions of type F
                if(accountType.startsWith("E")||accountType.startsWith("R")){
                	// For these account types, the grouped sum is replaced by a separate query.
                	// When that query finds no rows, the total becomes zero rather than null.
                	BigDecimal actualAmount = getCreditActualAmount(accountNumber,fromDate,toDate);
                	total = actualAmount == null?BigDecimal.ZERO:actualAmount;
                }
                result.put(accountNumber, total);
                }
            }
        return result;
        }
        else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
    } 

    /**
     * Method findCnAccountTotalDebitByDate
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findCnAccountTotalDebitByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {
        String hql = 
    		"select gd.accountNumber ,ga.accountType, sum(gd.debit) as total " +
    		" from AccountDebit gd,AccountsChart ga " +
    		" where gd.accountNumber = ga.accountNumber ";
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (BB2Util.isNotEmptyString(companyUnitId)) {
    			hql = hql + " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX)";
    			params.put("COMPANYUNITID", companyUnitId.trim());
    			params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
    		}
        // Both dates are required, as on the credit side. A missing date throws before any query
        // runs.
        if (fromDate != null && toDate != null) {
            
            hql += " and gd.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
                
        hql += " group by gd.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {
                
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String)item[0]).toUpperCase();
                String accountType = ((String)item[1]).toUpperCase();
                BigDecimal total = (BigDecimal)item[2];
                // expense and revenue accounts exclude transactions of type F
                if(accountType.startsWith("E")||accountType.startsWith("R")){
                	// A null sum, meaning no matching non-F rows, is stored as zero.
                	BigDecimal actulAmout = getDebitActualAmount(accountNumber,fromDate,toDate);
                	total = actulAmout == null?BigDecimal.ZERO:actulAmout;
                }
                result.put(accountNumber, total);
                
            }
        }
        return result;
    }
        else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
    }           

    /**
     * Method getCreditActualAmount.
     * <br>given an account number,find its total crecit amount  </br>
     * @param accountNumber
     * @return BigDecimal
     * @throws DBAccessException
     */
    private BigDecimal getCreditActualAmount(String accountNumber, Date fromDate, Date toDate) throws DBAccessException {
		// The join with GeneralLedger is what lets the transaction type be checked. Rows whose
		// ledger entry has type 'F' are left out of the sum.
		String hql = 
			"select sum(gc.credit) as total " +                                     
			" from AccountCredit gc, GeneralLedger gl " +
            " where gc.pk.transactionNumber = gl.transactionNumber " +
            " and gc.accountNumber = :ACCOUNTNUMBER " +
            " and gl.transactionType != 'F'";

        // Both dates are required. Otherwise this throws rather than summing over all dates.
        if (fromDate != null && toDate != null) {            
            hql += " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ACCOUNTNUMBER", accountNumber);
                return (BigDecimal)queryObject(hql, map);                
            }
            else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }

    /**
	 * Method getDebitActualAmount.
	 * <br>given an account number,find its total debit amount  </br>
	 * @param accountNumber
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	private BigDecimal getDebitActualAmount(String accountNumber, Date fromDate, Date toDate) throws DBAccessException {
		// This has the same shape as the credit version: only ledger entries whose type is not 'F'
		// are counted.
		String hql = 
            "select sum(gd.debit) as total " +                                  
            " from AccountDebit gd, GeneralLedger gl " +
            " where gd.pk.transactionNumber = gl.transactionNumber " +
            " and gd.accountNumber = :ACCOUNTNUMBER " +
            "and gl.transactionType != 'F'";
	
	    if (fromDate != null && toDate != null) {            
	        hql += " and gd.transactionDate between '" + new java.sql.Date(fromDate.getTime()) 
	                    + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
	            HashMap<String, String> map = new HashMap<String, String>();
	            map.put("ACCOUNTNUMBER", accountNumber);
	            return (BigDecimal)queryObject(hql, map);                
	        }
	        else throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
	}

    /**
     * Method findAccountTotalCrecitByDate.
     * 
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId,
        Date fromDate,
        Date toDate)
        throws DBAccessException {
        String hql =
            "select gc.accountNumber , sum(gc.credit) as total " +
            " from AccountCredit gc " +
            " where 1=1 ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // Date rules: with both dates the range is inclusive, from fromDate's first moment to the
        // end of toDate's day; with only toDate, everything up to the end of that day is counted;
        // a lone fromDate, or no dates at all, throws. For example, (null, 31 Mar) totals every
        // credit on or before 31 Mar.
        if (fromDate != null && toDate != null) {
            hql += " and gc.transactionDate between '" + new java.sql.Date (fromDate.getTime())
                + "' " + " and '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()) + "' ";
        }
        else 
            if (fromDate != null || toDate == null) {    
                throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
            }
            else {
                hql += " and gc.transactionDate <= '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()) + "' ";
            }

        hql += " group by gc.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {

            for (Iterator iter = poList.iterator(); iter.hasNext();) {

                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        } 
        return result;
    } 

    /**
     * Method findAccountTotalCrecitByDate
     *         
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @param usePost
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalCrecitByDate(String companyUnitId, 
                    Date fromDate, Date toDate, boolean usePost) throws DBAccessException {
        
        String hql = 
            "select gc.accountNumber , sum(gc.credit) as total " +
            " from AccountCredit gc, GeneralLedger gl " +
            " where gc.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // The date rules are the same as in the three-argument overload: both dates give an
        // inclusive range, toDate alone gives everything up to it, and anything else throws.
        if (fromDate != null && toDate != null) {            
            hql += " and gc.transactionDate between '" + new java.sql.Date (fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()) + "' ";
        }
        else if (fromDate != null || toDate == null) {   
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        else {
            hql += " and gc.transactionDate <= '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()) +"' ";
        }
        
        // When usePost is set, only ledger entries already marked posted are counted.
        if (usePost) {
            hql += " and gl.posted = true ";
        }
        
        hql += " group by gc.accountNumber ";
        // The company unit parameters are handed to query here, while the other methods in this
        // class that take a company unit use queryWithParameters.
        List poList = query(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String)item[0]).toUpperCase();
                BigDecimal total = (BigDecimal)item[1];
                result.put(accountNumber,total);
            }
        }
        return result;
    }

    /**
     * Method findAccountTotalDebitByDate.
     * 
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalDebitByDate(
            String companyUnitId, Date fromDate, Date toDate)
            throws DBAccessException {

        String hql =
            "select gd.accountNumber , sum(gd.debit) as total " +
            " from AccountDebit gd " +
            " where 1=1 ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // Unlike the credit overload, this method requires both dates. A lone toDate also throws
        // here.
        if (fromDate != null && toDate != null) {            
            hql += " and gd.transactionDate between '" + new java.sql.Date (fromDate.getTime()) 
                        + "' " + " and '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()) + "' ";
        }
        else {
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        
        hql += " group by gd.accountNumber ";
        List poList = queryWithParameters(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter = poList.iterator(); iter.hasNext();) {
                
                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        } 
        return result;
    }  

    /**
     * Method findAccountTotalDebitByDate
     *         
     * @param companyUnitId
     * @param fromDate
     * @param toDate
     * @param usePost
     * @return Map
     * @throws DBAccessException
     */
    public Map findAccountTotalDebitByDate (String companyUnitId, 
        Date fromDate, Date toDate, boolean usePost) 
            throws DBAccessException {
        String hql = 
            "select gd.accountNumber , sum(gd.debit) as total " +
            " from AccountDebit gd, GeneralLedger gl " +
            " where gd.pk.transactionNumber = gl.transactionNumber ";
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql += " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX)";
            params.put("COMPANYUNITID", companyUnitId.trim());
            params.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
        }
        // Both dates give an inclusive range (to the end of toDate's day), toDate alone gives
        // everything up to the end of its day, and a lone fromDate or no dates throws.
        if (fromDate != null && toDate != null) {            
            hql += " and gd.transactionDate between '" + new java.sql.Date (fromDate.getTime())
                        + "' " + " and '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()) + "' ";
        }
        else if (fromDate != null || toDate == null) {    
            throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
        }
        else {
            hql += " and gd.transactionDate <= '" + new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime())+"' ";
        }
        
        // When usePost is set, only posted ledger entries contribute to the debit totals.
        if (usePost) {
            hql += " and gl.posted = true ";
        }
        
        hql += " group by gd.accountNumber ";
        List poList = query(hql, params);
        Map result = new TreeMap();
        if (poList != null && poList.size() > 0) {
            
            for (Iterator iter =poList.iterator(); iter.hasNext();) {

                Object[] item = (Object[]) iter.next();
                String accountNumber = ((String) item[0]).toUpperCase();
                BigDecimal total = (BigDecimal) item[1];
                result.put(accountNumber, total);
            }
        }
        return result;
    }

    /**
     * Runs the HQL inside execute and binds each map entry by name. An empty map runs the query
     * with no parameters.
     */
    private List queryWithParameters(final String hql, final Map<String, Object> params)
            throws DBAccessException {
        return (List) execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws HibernateException {
                Query query = session.createQuery(hql);
                // Every entry in the map is bound as a named parameter. The keys must therefore
                // match placeholders in the HQL, which is why the company unit keys are put into
                // the map only when that clause is appended.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    query.setParameter(entry.getKey(), entry.getValue());
                }
                return query.list();
            }
        });
    }

	/**
	 * Escapes the LIKE wildcards so a unit id is matched literally under "escape '!'". The escape
	 * character is doubled first; otherwise the '!' added for '%' and '_' would be doubled again.
	 * For example, "A_1" becomes "A!_1" and "B!%" becomes "B!!!%".
	 */
	private static String escapeLikePattern(String value) {
		return value.replace("!", "!!").replace("%", "!%").replace("_", "!_");
	}

	/**
	 * 查询一段时间内，指定集团、子公司名下所有会计科目的贷方发生额
	 * @param companyUnitId 子公司ID
	 * @param fromDate  日期开始
	 * @param toDate 日期截至
	 * @return Map key为科目编码， value为发生额
	 * @throws DBAccessException
	 */
	public Map findAccountTotalOriginalCrecitByDate(String companyUnitId,Date fromDate,Date toDate) throws DBAccessException{
		// Sums credits per account code over an inclusive date range. The result is a TreeMap, so
		// it iterates in ascending code order. With no rows it is an empty map, never null.
		String hql ="select gc.accountNumber , sum(gc.originalCredit) as total "
				+ " from AccountCredit gc "
				+ " where 1=1 ";
		
		HashMap map = new HashMap();
		// When the unit id is null or empty, no unit filter is added and every unit's credits are
		// summed together.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			// 匹配子公司本身及其下级单位
			String unitId = companyUnitId.trim();
			map.put("COMPANYUNITID", unitId);
			// The prefix pattern is the escaped id followed by ".%", so only units nested under
			// this one with a dot separator match. For "U1" it matches "U1.2" and "U1.2.3" but not
			// "U10"; the equality test on the line above adds "U1" itself.
			map.put("COMPANYUNITPREFIX", escapeLikePattern(unitId) + ".%");
			hql = hql + " and (gc.companyUnitId = :COMPANYUNITID or gc.companyUnitId like :COMPANYUNITPREFIX escape '!')";
		}
		// Both dates are required. The check runs before any query, so a missing bound fails fast
		// with DBAccessException instead of returning an unbounded total.
		if(fromDate==null || toDate==null){
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		}else{
			// java.sql.Date renders as yyyy-mm-dd, so any time of day in the arguments is dropped.
			// BETWEEN includes both end dates.
			hql = hql +" and gc.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
					  +" and '"+new java.sql.Date(toDate.getTime())+"' ";
		}
		
		hql = hql + " group by gc.accountNumber ";
		List poList = query(hql, map);
		Map result = new TreeMap();
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				// Codes are upper-cased for the keys. If two codes differ only in case, the later
				// row's total replaces the earlier one in the map.
				String accountNumber = ((String)item[0]).toUpperCase();
				BigDecimal total = (BigDecimal)item[1];
				
				result.put(accountNumber, total);
			}			
		}
		
		return result;
	}

	/**
	 * 查询一段时间内，指定集团、子公司名下所有会计科目的借方发生额
	 * @param companyUnitId 子公司ID
	 * @param fromDate  日期开始
	 * @param toDate 日期截至
	 * @return Map key为科目编码， value为发生额
	 * @throws DBAccessException
	 */
	public Map findAccountTotalOriginalDebitByDate(String companyUnitId,Date fromDate,Date toDate) throws DBAccessException{
		// Debit counterpart of the credit query above. It uses the same unit-prefix matching, date
		// rules and result shape.
		String hql ="select gd.accountNumber , sum(gd.originalDebit) as total "
				  + " from AccountDebit gd "
				  + " where 1=1 ";
		
		HashMap map = new HashMap();
		// When the unit id is null or empty, no unit filter is added and every unit's debits are
		// summed together.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			// 匹配子公司本身及其下级单位
			String unitId = companyUnitId.trim();
			map.put("COMPANYUNITID", unitId);
			map.put("COMPANYUNITPREFIX", escapeLikePattern(unitId) + ".%");
			hql = hql + " and (gd.companyUnitId = :COMPANYUNITID or gd.companyUnitId like :COMPANYUNITPREFIX escape '!')";
		}
		
		if(fromDate==null || toDate==null){
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		}else{
			hql = hql +" and gd.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
					  +" and '"+new java.sql.Date(toDate.getTime())+"' ";
		}
		
		hql = hql + " group by gd.accountNumber ";
		List poList = query(hql, map);
		Map result = new TreeMap();
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				// As on the credit side, codes that differ only in case collapse into one key, and
				// the last total wins.
				String accountNumber = ((String)item[0]).toUpperCase();
				BigDecimal total = (BigDecimal)item[1];
				
				result.put(accountNumber, total);
			}			
		}
		
		return result;
	}

	/**
	 * 取现金合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	public BigDecimal getCashTotal(String monthYear, String companyUnitId) throws DBAccessException {
		// Cash is taken from level 1 'AC' accounts whose type starts with 'C'. The query returns
		// one row per debit/credit side, and the loop nets them.
		String hql = "select ga.debitOrCredit, sum(gl_closed.amount) "
			+ " from GlClosed gl_closed, AccountsChart ga "
			+ " where gl_closed.pk.accountNumber = ga.accountNumber "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = 1 "
			+ " and ga.accountType = 'AC' "
			+ " and ga.type like 'C%'";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		// Without a unit id, balances of all units for the month are netted together.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			map.put("COMPANYUNITID", companyUnitId.trim());
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID";
		}
		hql +=" group by ga.debitOrCredit";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// Asset-style netting: debit-side sums count positive and every other side counts
				// negative. With D 500 and C 200 the result is 300. No rows gives zero.
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 取Acount Receivable
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */	
	private BigDecimal getAccountsReceivable(String monthYear) throws DBAccessException {
		// Receivables are the closed balances of the account named by the accounting settings'
		// gaAr field, restricted to unit "0".
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and co_acc.gaAr = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType = 'AC' "				
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID"
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 取存货合计
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */	
	private BigDecimal getInventoryAmount(String monthYear) throws DBAccessException {
		// Inventory covers any account configured as the wo or po debit account, or as the so
		// credit account. Rows are netted debit-positive.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and (co_acc.woDebitAccount = ga.accountNumber "
				+ " or co_acc.poDebitAccount = ga.accountNumber "
				+ " or co_acc.soCreditAccount = ga.accountNumber ) "
				+ "and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType = 'AC' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 取其它流动资产合计
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getOtherCurrentAssetsAmount(String monthYear) throws DBAccessException {
		// Other current assets are the level 1 'AC' accounts that are neither cash (type starting
		// with 'C') nor one of the three inventory accounts. This keeps them disjoint from the
		// cash and inventory figures.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and co_acc.woDebitAccount != ga.accountNumber "
				+ " and co_acc.poDebitAccount != ga.accountNumber "
				+ " and co_acc.soCreditAccount != ga.accountNumber "
				+ " and ga.type not like 'C%' "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType = 'AC' "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";

		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 流动资产合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalCurrentAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Current assets here filter on and group by the debit/credit and account type stored on
		// the closed-balance row itself, not on the chart entry.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'AC' ";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit";

		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 长期资产合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getLongTermsAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Same netting as current assets, applied to account type 'AL'.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'AL' ";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 资产
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getPropertiesEquipmentAmount(String monthYear) throws DBAccessException {
		// Fixed assets combine types 'AF' and 'AD' for unit "0". Since both are netted
		// debit-positive, credit-side rows in either type reduce the total.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month =:MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ga.accountType in ('AF', 'AD') "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 资产总金额
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalAssetsAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// The 'A%' match covers every asset type, including 'AC', 'AL', 'AF' and 'AD'.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType like 'A%'";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * Accounts Payable
	 * @param monthYear
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getAccountsPayableAmount(String monthYear) throws DBAccessException {
		// Liability-style netting is used here: credit-side sums count positive and others
		// negative. With C 800 and D 300 the result is 500.
		String hql = "select ga.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga, AccountingSettings co_acc " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and co_acc.gaAp = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
				+ " group by ga.debitOrCredit";
			
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// The sign rule is the reverse of the asset queries, so a normal payable balance
				// comes out positive.
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 流动负债合计
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalCurrentLiabilityAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Current liabilities are type 'LC', netted credit-positive.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'LC'";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}

	/**
	 * 负债总金额
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalLiabilityAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// The 'L%' match covers every liability type, netted credit-positive.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType like 'L%'";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		return result;
	}	

	/**
	 * Returns one entry per equity ('QN') account for unit "0", with amounts in credit-positive
	 * form.
	 */
	private Set findShareHoldersEquity(String monthYear) throws DBAccessException {
		String hql = "select ga.accountNumber as accountNumber, " 
			+ " ga.description as accountDescription, " 
			+ " ga.debitOrCredit as debitOrCredit, " 
			+ " gl_closed.amount as amount " 
			+ " from GlClosed gl_closed, AccountsChart ga " 
			+ " where gl_closed.pk.accountNumber = ga.accountNumber "
			+ " and gl_closed.pk.month = :MONTHYEAR " 
			+ " and ga.level = 1 " 
			+ " and ga.accountType like 'QN'"		
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";

		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");		
		// Rows are mapped onto ShareHoldersEquityResult through its properties, which is why the
		// select uses aliases. The limits request every row.
		List list = findByHqlTransformer(hql, map, ShareHoldersEquityResult.class, 0,Integer.MAX_VALUE);

		// When there are no rows, an empty set is returned rather than null.
		Set result = new HashSet();
		if(list!=null && list.size()>0){
			for(Iterator iter = list.iterator();iter.hasNext(); ){
				ShareHoldersEquityResult item = (ShareHoldersEquityResult)iter.next();
				// The sign is flipped on the returned objects themselves, before they are copied
				// into the set. Any account not on the credit side therefore reports a negated
				// amount.
				if(!item.getDebitOrCredit().equalsIgnoreCase("C")){
					item.setAmount(item.getAmount().negate());					
				}
			}
			result = new HashSet(list);
		}
		
		return result;		
	}

	/**
	 * 保留盈余(股东权益)合计， Retained Earnings
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getRetainedEarningAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Nets every asset, liability and 'QN' balance into one figure, with debit-side sums
		// counted positive.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and ((gl_closed.accountType like 'L%' ) " 
				+ "or (gl_closed.accountType like 'A%') "
				+ " or (gl_closed.accountType = 'QN') ) ";
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql +=" group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// For example, with D 1000 and C 700 across these types the result is 300.
				if(!dc.equalsIgnoreCase("D")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		
		return result;
	}

	/**
	 * 股东权益
	 * @param monthYear
	 * @param companyUnitId 子公司ID
	 * @return
	 * @throws DBAccessException
	 */
	private BigDecimal getTotalShareholderAmount(String monthYear, String companyUnitId) throws DBAccessException {
		// Equity is the credit-positive net of the 'QN' accounts.
		String hql = "select gl_closed.debitOrCredit " 
				+ ", sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga " 
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTHYEAR " 
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType = 'QN' ";				
		
		HashMap map = new HashMap();
		map.put("MONTHYEAR", monthYear);
		
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_closed.debitOrCredit ";

		List poList = query(hql, map);
		
		BigDecimal result = BigDecimal.ZERO;
		if(poList!=null && poList.size()>0){
			for(Iterator iter = poList.iterator(); iter.hasNext(); ){
				Object[] item = (Object[])iter.next();
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				if(!dc.equalsIgnoreCase("C")) amount = amount.negate();
				
				result = result.add(amount);
			}						
		}
		
		// The retained-earnings figure is added to the equity total, and both use the same month
		// and unit filter.
		return result.add(getRetainedEarningAmount(monthYear, companyUnitId));
	}	

	/**
	 * Builds the balance sheet for one month from separate totals, one query per line item; every
	 * value is read for the given monthYear.
	 */
	public AccountingBalanceSheetResult findBalanceSheet(String monthYear) throws DBAccessException {
		AccountingBalanceSheetResult result = new AccountingBalanceSheetResult();
		// The "0" passed to several getters is handed through as given; this method always passes
		// the same value for every call that takes it.
		result.setCash(this.getCashTotal(monthYear, "0")); 
        result.setTradeAccount(this.getAccountsReceivable(monthYear));
        result.setInventory(this.getInventoryAmount(monthYear));
        result.setOtherCurrentAssets(this.getOtherCurrentAssetsAmount(monthYear));
        result.setTotalCurrentAssets(this.getTotalCurrentAssetsAmount(monthYear, "0"));
        result.setTotalAssets(this.getTotalAssetsAmount(monthYear, "0"));
        result.setLongTermAssets(this.getLongTermsAssetsAmount(monthYear, "0"));
        result.setPropertyEquipments(this.getPropertiesEquipmentAmount(monthYear));
        
        result.setAccountsPayable(this.getAccountsPayableAmount(monthYear));
        result.setTotalCurrentLiabilities(this.getTotalCurrentLiabilityAmount(monthYear, "0"));
        result.setTotalLiabilities(this.getTotalLiabilityAmount(monthYear, "0"));
      
        result.setRetainedEarnings(this.getRetainedEarningAmount(monthYear, "0"));
        result.setTotalShareholdersEquity(this.getTotalShareholderAmount(monthYear, "0"));
        result.setShareholders(this.findShareHoldersEquity(monthYear));
        // Total liabilities plus equity is computed here from the two values already set above, so
        // both setters must run before this line; a null from either getter would throw here.
        result.setTotalLiabilityesEquity(result.getTotalLiabilities().add(result.getTotalShareholdersEquity()));
        return result;
	}

	public void addTempAccountsBalancePo(TempAccountsBalance po)	throws DBAccessException {
		// The second argument is passed as null and handed as is to the inherited add.
		this.add(po, null);
	}

	public void deleteTempAccountsBalance(String userName, String monthYear, String companyUnitId)	throws DBAccessException {
		// Deletes only the rows of one user, month and company unit; rows of other users for the
		// same month are kept.
		String hsql = " delete from TempAccountsBalance "
				+ " where user = :USERNAME "
				+ " and monthYear = :MONTTHYEAR "
				+ " and companyUnitId = :COMPANYUNITID ";
		
		HashMap<String, String> param = new HashMap<String, String>();
		// The parameter key must match the placeholder name in the query string exactly, including
		// its spelling.
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		param.put("COMPANYUNITID", companyUnitId);
		this.delete(hsql, param);
	}

	/**
	 * Always returns true, whatever the arguments.
	 */
	public boolean isNeedReloadTempAccountTempAccountsBalance(String userName, String monthYear)	throws DBAccessException {
		return true;
	}

	/**
	 * Writes the user's balances of the month from the closed ledger (GlClosed) of the company unit
	 * ("0", which holds every unit, when none is given): each account's debits and credits of the
	 * month and of the fiscal year up to it, each also added to the accounts above it.
	 */
	private void initTempAccountsBalance(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		Map<String, AccountsChart> charts = new HashMap<String, AccountsChart>();
		for (Object ga : this.queryWithOutOrderBy("from AccountsChart")) {
			charts.put(((AccountsChart) ga).getAccountNumber(), (AccountsChart) ga);
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("MONTTHYEAR", monthYear);
		param.put("COMPANYUNITID", BB2Util.isNotEmptyString(companyUnitId) ? companyUnitId.trim() : "0");
		Map<String, TempAccountsBalance> rows = new TreeMap<String, TempAccountsBalance>();
		for (Object item : this.queryWithOutOrderBy("from GlClosed gl_closed where gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID ", param)) {
			GlClosed closed = (GlClosed) item;
			for (AccountsChart ga = charts.get(closed.getPk().getAccountNumber()); ga != null; ga = charts.get(ga.getUpLevelAccount())) {
				TempAccountsBalance po = rows.get(ga.getAccountNumber());
				if (po == null) {
					po = new TempAccountsBalance();
					po.setUser(userName);
					po.setMonthYear(monthYear);
					po.setCompanyUnitId(companyUnitId);
					po.setAccountNumber(ga.getAccountNumber());
					po.setDescription(ga.getDescription());
					po.setLevel(ga.getLevel());
					po.setItems(Byte.valueOf(ga.getItems()));
					po.setUpLevelAccountNumber(ga.getUpLevelAccount());
					po.setAccountType(ga.getAccountType());
					po.setDebitOrCredit(ga.getDebitOrCredit());
					rows.put(ga.getAccountNumber(), po);
				}
				po.setDebit(po.getDebit().add(closed.getDebitAmount()));
				po.setCredit(po.getCredit().add(closed.getCreditAmount()));
				po.setYearDebit(po.getYearDebit().add(closed.getDebitAllAmount()));
				po.setYearCredit(po.getYearCredit().add(closed.getCreditAllAmount()));
			}
		}
		for (TempAccountsBalance po : rows.values()) {
			this.addTempAccountsBalancePo(po);
		}
	}

	// ====================================================================
	// find Gross Revenue
	// sums level 1 temp balances of accountType RN as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findGrossRevenue(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Revenue is taken as credit minus debit so that a normal credit balance shows as a
		// positive amount.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
				    + " sum(temp.yearCredit - temp.yearDebit) as ytd "
				    + " from TempAccountsBalance temp "
				    + " where temp.level = 1 "
				    + " and temp.accountType in ('RN') "
				    + " and temp.user = :USERNAME "
				    + " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
			
		// The company unit filter is appended only when an id is given; with no id the sum covers
		// every company unit for the user and month. The id is trimmed before binding.
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		// Only rows of level 1 are summed, so deeper level rows in the temp table are not counted
		// twice into the total.
		Object tempResult = this.queryObject(hsql, param);
		// The previous month key is derived from the same monthYear string, so monthYear must be
		// in the format getLastMonthYearMonth expects.
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			// A two-column select returns one Object[] row; either element is null when no rows
			// match, since SQL SUM over no rows yields null.
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
			
		// The previous-month query must apply the same company unit filter as the current-month
		// query, or the change percent would compare different scopes.
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			// The previous-month query selects a single sum, so the result is one BigDecimal
			// rather than the Object[] returned by the two-column query above.
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}		
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find Cost of Goods Sold 
	// sums level 1 temp balances of accountType EG as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findCostOfGoodsSold(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Cost of goods sold is taken as debit minus credit so that a normal debit balance shows
		// as a positive amount; this is the opposite sign to the revenue queries.
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EG') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
			
		Object tempResult = this.queryObject(hsql, param);
		
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EG') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
				
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// defaults missing totals to zero and sets the percent change of the month against the previous month
	private ClosingStatementTotalResult calculatChangePercent(ClosingStatementTotalResult result){
		// Totals are defaulted to zero before the comparison below, so a month with no matching
		// rows reports zero instead of null.
		if(result.getMonthToDate() == null){
			result.setMonthToDate(BigDecimal.ZERO);
		}
		if(result.getYearToDate() == null){
			result.setYearToDate(BigDecimal.ZERO);
		}
		if(result.getPreviousMonthTotal() == null){
			result.setPreviousMonthTotal(BigDecimal.ZERO);
		}
		// A zero or missing previous month yields a null change percent rather than a
		// divide-by-zero; callers must handle null.
		if(result.getPreviousMonthTotal().compareTo(BigDecimal.ZERO) == 0){
			result.setChangePercent(null);
		}else{
			// Percent change is (month - previous) / previous, rounded half up to 4 places, then
			// scaled by 100. Example: month 150, previous 120 gives 30 / 120 = 0.2500, shown as
			// 25.00. A negative previous total flips the sign of the result.
			BigDecimal pct = result.getMonthToDate().subtract(result.getPreviousMonthTotal())
					.divide(result.getPreviousMonthTotal(), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			result.setChangePercent(pct);
		}
		
		return result;
	}

	// ====================================================================
	// find Gross Net Profit
	// sums level 1 temp balances of accountType in (EG, RN) as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findGorssNetProfit(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Credit minus debit over both EG and RN nets cost of goods sold against revenue in one
		// sum, so expenses reduce the result.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EG','RN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
		 String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
					    + " from TempAccountsBalance temp "
					    + " where temp.level = 1 "
					    + " and temp.accountType in ('EG','RN') "
					    + " and temp.user = :USERNAME "
					    + " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find cost of labour
	// sums level 1 temp balances of accountType EL as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findCostOfLabor(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Here the previous month key is computed before the queries; the order does not affect
		// the result since it only reads monthYear.
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EL') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
			
		Object tempResult = this.queryObject(hsql, param);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EL') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
				
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find operation expense
	// sums level 1 temp balances of accountType EN as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findOprationExpense(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
				
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find Net Profit Before Write Off
	// sums level 1 temp balances of accountType in (RN,EG,EL,EN) as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================	
	private ClosingStatementTotalResult findNetProfitBeforeWriteOff(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Summing RN, EG, EL and EN together with credit minus debit gives revenue less those
		// expenses in a single query.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
				
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find Write Off Expense
	// sums level 1 temp balances of accountType EW as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findWriteOffExpense(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Write off expense uses debit minus credit like the other expense lines, so it shows as
		// positive for a normal debit balance.
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find Net Profit Before Other
	// sums level 1 temp balances of accountType in (RN,EG,EL,EN,EW) as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findNetProfitBeforeOther(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Adding EW to the set of the previous method means this total equals that one less the
		// write off expense, using the same credit minus debit sign.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN','EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
				
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN','EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	// ====================================================================
	// find Other Income
	// sums level 1 temp balances of accountType RO as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findOtherIncome(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Other income uses credit minus debit like revenue, and is kept apart from the profit
		// sums above, which do not include RO.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RO') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);				
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
				
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RO') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

	/**
	 * Returns month-to-date and year-to-date totals of level-1 EO balances for one user and month,
	 * plus the previous month's total and the change percent. Expense sums use debit minus credit
	 * so a net expense is positive.
	 */
	private ClosingStatementTotalResult findOtherExpense(String userName,
			String monthYear, String companyUnitId)
			throws DBAccessException {
		// find EO (sum)
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		// An empty or blank companyUnitId leaves the filter off, so all company units are summed
		// together; when present it is trimmed before binding.
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// With an aggregate select the query yields one row of two sums; each sum is null when no
		// rows match, and such a field is left unset on the result.
		Object tempResult = this.queryObject(hql, map);
		// The previous month is derived from the same monthYear string, so it follows whatever
		// format getLastMonthYearMonth expects.
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}
		// set pre month total.
		hql = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// A single-column aggregate comes back as a bare value, not an Object[], so it is cast
		// straight to BigDecimal.
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		// The change percent is computed last, after both the current and previous-month totals
		// are set.
		return calculatChangePercent(result);
	}

	/**
	 * Net profit before tax over revenue and expense types except ET. Uses credit minus debit so a
	 * profit is positive: credits of 1000 and debits of 700 give 300.
	 */
	private ClosingStatementTotalResult findNetProfitBeforTax(
			String userName, String monthYear, String companyUnitId)
			throws DBAccessException {
		// find RN, EG, EL, EN, EW, RO, EO (sum)
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = this.queryObject(hql, map);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}
		// set pre month total.
		hql = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		return calculatChangePercent(result);

	}

	/**
	 * Income tax totals over level-1 ET accounts only, signed like the expense finder as debit
	 * minus credit.
	 */
	private ClosingStatementTotalResult findInComeTax(String userName,
			String monthYear, String companyUnitId)
			throws DBAccessException {
		// find ET (sum)
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = this.queryObject(hql, map);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();

		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}
		// set pre month total.
		hql = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		return calculatChangePercent(result);
	}

	/**
	 * Net profit after tax: same as findNetProfitBeforTax with ET added to the type list, summed
	 * as credit minus debit.
	 */
	private ClosingStatementTotalResult findNetProfit(String userName,
			String monthYear, String companyUnitId)
			throws DBAccessException {
		// find RN, EG, EL, EN, EW, RO, EO, ET (sum)
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = this.queryObject(hql, map);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();

		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}

		// set pre month total.
		hql = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		return calculatChangePercent(result);
	}

	/**
	 * Lists every closed GL row for current-asset accounts in the month, ordered by account
	 * number, as statement items. Returns an empty list, never null, when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	private List findCurrentAssetsItems(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and ga.accountType = 'AC' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// The order clause must be appended after the optional company filter so it stays the last
		// clause of the query.
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				// A "D" (any case) balance is marked ADD and anything else, including lowercase
				// "c" or other codes, SUBTRACT; a null debitOrCredit throws NullPointerException
				// here.
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				// The items column is read as a Byte; the mapped type of ga.items must match or
				// the cast fails.
				resultItem.setItems((Byte) item[7]);
				// Falls back to the chart's own description when the localized one is null or
				// empty; the HQL case expression already covers null, so this check only adds the
				// empty-string case.
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;

	}

	/**
	 * Same item mapping as findCurrentAssetsItems for AL rows; an empty result yields an empty
	 * list.
	 */
	@SuppressWarnings("unchecked")
	private List findOtherAssets(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'AL' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8] : (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Same item mapping for fixed-asset AF rows.
	 */
	@SuppressWarnings("unchecked")
	private List findFixedAssets(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'AF' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;

	}

	/**
	 * Net level-1 fixed-asset balance for the month: sums are grouped by debit/credit flag and
	 * combined as debits minus credits, ZERO when no rows match.
	 */
	@SuppressWarnings("unchecked")
	private BigDecimal getFixedAssetsAmount(String monthYear,
			String companyUnitId) throws DBAccessException {
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga "
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and ga.level = 1 "
				+ " and gl_closed.accountType in ('AF') ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// Grouping by the flag yields at most one sum per flag value, so each row's sign can be
		// applied separately.
		hql += " group by gl_closed.debitOrCredit";
		List<Object> poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String dc = (String) item[0];
				BigDecimal amount = (BigDecimal) item[1];
				// A null debitOrCredit group would throw here; every group not exactly "D" (any
				// case) is treated as credit and negated. Example: D 500 and C 120 give 380.
				if (!dc.equalsIgnoreCase("D")) {
					amount = amount.negate();
				}
				result = result.add(amount);
			}
		}
		return result;
	}

	/**
	 * Net level-1 accumulated depreciation (AD) for the month, combined the same way as
	 * getFixedAssetsAmount; a credit-balanced depreciation total comes back negative.
	 */
	@SuppressWarnings("unchecked")
	private BigDecimal getTotalDepreciation(String monthYear, String companyUnitId) throws DBAccessException {
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga "
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType in ('AD') ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_closed.debitOrCredit";
		List<Object> poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String dc = (String) item[0];
				BigDecimal amount = (BigDecimal) item[1];
				if (!dc.equalsIgnoreCase("D")) {
					amount = amount.negate();
				}
				result = result.add(amount);
			}
		}
		return result;
	}

	/**
	 * Lists AD depreciation rows as statement items, using the asset sign rule where "D" means
	 * ADD.
	 */
	@SuppressWarnings("unchecked")
	private List findLessDepreciation(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'AD' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Lists current-liability LC rows as statement items; an empty result yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	private List findCurrentLiabilityes(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'LC' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				// Liabilities invert the asset rule: a "C" balance adds and anything else
				// subtracts, the opposite of the asset finders above.
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("C") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Lists long-term liability ("LL") closed balances for the month, ordered by account number.
	 * The result is empty, never null, when nothing matches.
	 */
	private List findLongTermLiabilityes(String monthYear, String companyUnitId, 
			String languageCode) throws DBAccessException{
		String hql = "select ga.accountNumber, " +
							 " ga.description, " +
							 " ga.level, " +
							 " ga.upLevelAccount, " +
							 " gl_closed.accountType, " +
							 " gl_closed.debitOrCredit, " +
							 " gl_closed.amount, " +
							 " ga.items, " +
							 " (case when des.description is null then ga.description else des.description end) " +
							 " from GlClosed gl_closed," +
							 " AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
							 " or des.pk.language is null )" +
							 " where ga.accountNumber = gl_closed.pk.accountNumber " +
							 " and gl_closed.pk.month = :MONTTHYEAR " +
							 " and gl_closed.accountType = 'LL' ";
		Map map = new HashMap();
		// The map keys must match the named parameters exactly, including the spelling MONTTHYEAR
		// used in the HQL.
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		
		// A null or empty unit id leaves out the unit filter, so all company units are combined.
		// The id is trimmed before binding.
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by ga.accountNumber ";	
		
		List poList = this.query(hql, map);
		List result = new ArrayList();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				
				resultItem.setAccountNumber((String)item[0]);
				resultItem.setLevel((String)item[2]);
				resultItem.setUpLevelAccountNumber((String)item[3]);
				resultItem.setAccountType((String)item[4]);
				resultItem.setCreditOrDebit((String)item[5]);
				// A "C" balance is marked ADD and any other flag SUBTRACT. This is what tells
				// consumers how the line enters the total.
				String addOrSubtract = ((String)item[5]).equalsIgnoreCase("C") ? 
									   "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal)item[6]);
				resultItem.setItems((Byte)item[7]);
				
				// The localized description is used unless it is null or empty, in which case the
				// chart's own description is used. Columns 1 and 8 must stay in this select order
				// for the indexes to hold.
				String des = item[8] == null || ((String)item[8]).equals("") ? 
							 (String)item[1] : (String)item[8];  
				resultItem.setAccountDescription(des);
				
				result.add(resultItem);
			}
		}
		
		return result;
		
	}

	private BigDecimal getTotalLongtermLiabilityes(String monthYear, String companyUnitId) 
		throws DBAccessException{
		// Only level 1 accounts are summed, and rows are grouped by the debit/credit flag, so at
		// most one row comes back per flag value.
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
					 " from GlClosed gl_closed, AccountsChart ga " +
					 " where gl_closed.pk.accountNumber = ga.accountNumber " +
					 " and gl_closed.pk.month = :MONTTHYEAR " +
					 " and ga.level = 1 " +
					 " and gl_closed.accountType in ('LL') ";
		
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);
		
		// A blank unit id sums across all company units.
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " group by gl_closed.debitOrCredit";	
		
		List poList = this.query(hql, map);
		
		// With no matching rows the method returns zero, not null.
		BigDecimal result = BigDecimal.ZERO;
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
			
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// Credit sums count as positive and every other flag is negated. For example,
				// credit 500 and debit 120 give 500 - 120 = 380.
				if (!dc.equalsIgnoreCase("C")){
					amount = amount.negate();
				}
				
				result = result.add(amount);
			}
		}
		
		return result;
	}

	/**
	 * Lists equity ("QN") closed balances for the month, ordered by account number. The result is
	 * empty, never null, when nothing matches.
	 */
	private List findEquity(String monthYear, String companyUnitId, 
			String languageCode) throws DBAccessException{
		String hql = "select ga.accountNumber, " +
		 " ga.description, " +
		 " ga.level, " +
		 " ga.upLevelAccount, " +
		 " gl_closed.accountType, " +
		 " gl_closed.debitOrCredit, " +
		 " gl_closed.amount, " +
		 " ga.items, " +
		 " (case when des.description is null then ga.description else des.description end) " +
		 " from GlClosed gl_closed," +
		 " AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
		 " or des.pk.language is null )" +
		 " where ga.accountNumber = gl_closed.pk.accountNumber " +
		 " and gl_closed.pk.month = :MONTTHYEAR " +
		 " and gl_closed.accountType = 'QN' ";
		
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by ga.accountNumber ";	
		
		List poList = this.query(hql, map);
		
		List result = new ArrayList();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				
				resultItem.setAccountNumber((String)item[0]);
				resultItem.setLevel((String)item[2]);
				resultItem.setUpLevelAccountNumber((String)item[3]);
				resultItem.setAccountType((String)item[4]);
				resultItem.setCreditOrDebit((String)item[5]);
				// A "C" balance is marked ADD and any other flag SUBTRACT. This is what tells
				// consumers how the line enters the total.
				String addOrSubtract = ((String)item[5]).equalsIgnoreCase("C") ? 
						   "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal)item[6]);
				resultItem.setItems((Byte)item[7]);
				
				String des = item[8] == null || ((String)item[8]).equals("") ? 
						 (String)item[1] : (String)item[8];  
				resultItem.setAccountDescription(des);
				
				result.add(resultItem);
			}
		}
		
		return result;
	}

	/**
	 * Lists revenue items of types "RN" and "RO" from the user's temporary balances, with
	 * month-to-date and year-to-date net amounts.
	 */
	private List findRevenueItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.credit - temp_gl.debit) as monthToDate, " +
							 " (temp_gl.yearCredit - temp_gl.yearDebit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('RN','RO')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		// Start 0 and limit Integer.MAX_VALUE return every matching row in one page.
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	/**
	 * Returns level 1 revenue totals for the month and the year. Fields stay unset when no rows
	 * match.
	 */
	private ClosingStatementTotalResult findTotalRevenue(String userName, String monthYear, 
									   String companyUnitId) throws DBAccessException{
		// Revenue is signed credit minus debit, so a normal credit balance is positive. For
		// example, credit 1000 and debit 200 give 800.
		String hql = "select sum(temp.credit - temp.debit) as mtd, " +
					 " sum(temp.yearCredit - temp.yearDebit) as ytd " +
					 " from TempAccountsBalance temp " +
					 " where temp.level = 1 " +
					 " and temp.accountType in ('RN','RO') " +
					 " and temp.user = :USERNAME " +
					 " and temp.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
	
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		Object tempResult = this.queryObject(hql, map);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		
		if (tempResult != null){
			Object item[] = (Object[])tempResult;
			
			// A sum over no rows comes back as null, so that field is left at the result object's
			// default instead of being set.
			if (item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if (item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}
		}
		
		return result;
	}

	private List findCostOfGoodsSoldItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EG')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	private List findCostOfLaborItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EL')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	private List findWriteOffExpenseItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EW')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	private List findOperatingExpenseItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EN')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	private List findOtherExpenseItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EO')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
	
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	private List findIncomeTaxItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('ET')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	/**
	 * Returns level 1 net earnings over all revenue and expense types for the month and the year.
	 */
	private ClosingStatementTotalResult findTotalRetainedEarnings(String userName, String monthYear, 
		   String companyUnitId) throws DBAccessException{
		
		// Net is credit minus debit across all revenue and expense types at level 1. For example,
		// revenue credits of 1000 with debits of 200, plus expense debits of 300, give 1000 - 200
		// - 300 = 500.
		String hql = "select sum(temp.credit - temp.debit) as mtd, " +
					 " sum(temp.yearCredit - temp.yearDebit) as ytd " +
					 " from TempAccountsBalance temp " +
					 " where temp.level = 1 " +
					 " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
					 " and temp.user = :USERNAME " +
					 " and temp.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		Object tempResult = this.queryObject(hql, map);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		
		if (tempResult != null){
			Object item[] = (Object[])tempResult;
			// A sum over no rows comes back as null, so that field is left unset on the result.
			if (item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if (item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}
		}
		
		return result;
	}

	/**
	 * Lists every closed account balance for the month for the trial balance, ordered by account
	 * number.
	 */
	private List findGeneralLedgerTrialBalance(String monthYear, String companyUnitId, 
											   String languageCode) throws DBAccessException{
		String hql = "select ga.accountNumber, " +
							 " ga.description, " +
							 " ga.level, " +
							 " ga.upLevelAccount, " +
							 " gl_closed.accountType, " +
							 " gl_closed.debitOrCredit, " +
							 " gl_closed.amount, " +
							 " ga.items, " +
							 " (case when des.description is null then ga.description else des.description end) " +
							 " from GlClosed gl_closed," +
							 " AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
							 " or des.pk.language is null )" +
							 " where ga.accountNumber = gl_closed.pk.accountNumber " +
							 " and gl_closed.pk.month = :MONTTHYEAR ";
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by ga.accountNumber ";	
		
		List poList = this.query(hql, map);
		List result = new ArrayList();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				
				resultItem.setAccountNumber((String)item[0]);
				resultItem.setLevel((String)item[2]);
				resultItem.setUpLevelAccountNumber((String)item[3]);
				resultItem.setAccountType((String)item[4]);
				resultItem.setCreditOrDebit((String)item[5]);
				resultItem.setBalance((BigDecimal)item[6]);
				resultItem.setItems((Byte)item[7]);
				
				String des = item[8] == null || ((String)item[8]).equals("") ? 
							 (String)item[1] : (String)item[8];  
				resultItem.setAccountDescription(des);
				
				// Only "C" puts the balance in the credit column. Any other flag puts it in the
				// debit column. The unused column is set to null so each row shows its amount on
				// one side only.
				if (resultItem.getCreditOrDebit().equalsIgnoreCase("C")){
					resultItem.setCredit(resultItem.getBalance());
					resultItem.setDebit(null);
				}else{
					resultItem.setDebit(resultItem.getBalance());
					resultItem.setCredit(null);
				}
				
				result.add(resultItem);
			}
		}
		
		return result;
	}

	/**
	 * Returns the level 1 debit and credit totals for the month, keyed "1" for debit and "2" for
	 * credit.
	 */
	private TreeMap getGeneralLedgerTotal(String monthYear, String companyUnitId) 
		throws DBAccessException{
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
				 	 " from GlClosed gl_closed, AccountsChart ga " +
				 	 " where gl_closed.pk.accountNumber = ga.accountNumber " +
				 	 " and gl_closed.pk.month = :MONTTHYEAR " +
				 	 " and ga.level = 1 ";
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);

		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		// Grouping by the flag yields one summed row per flag value among level 1 accounts.
		hql += " group by gl_closed.debitOrCredit order by ga.accountNumber ";
		List poList = this.query(hql, map);
		
		// "1" holds the debit total, "2" the credit total
		TreeMap result = new TreeMap();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				String dc = (String)item[0];
				
				BigDecimal amount = (BigDecimal)item[1];
				// A null sum is stored as zero, so a key that is present never maps to null.
				amount = amount == null ? BigDecimal.ZERO : amount;
				
				// The flag is trimmed before the check. Any value other than "D" is stored under
				// "2", and a later row with the same key replaces the earlier one.
				if (dc.trim().equalsIgnoreCase("D")){
					result.put("1", amount);
					
				}else{
					result.put("2", amount);
				}
			}
		}
		
		return result;
	}

	public ClosingStatementResult findClosingStatements(String monthYear, String userName, String companyUnitId, String languageCode) throws DBAccessException {		
		// A blank or missing language code falls back to English, so the item lookups below always
		// get a usable code.
		if(languageCode == null || languageCode.trim().equals("")) {
			languageCode = "en";
		}
		
		ClosingStatementResult result = new ClosingStatementResult();
		
		result.setMonthYear(monthYear);
		result.setPreviousMonthYear(this.getLastMonthYearMonth(monthYear));
		result.setCompanyUnitId(companyUnitId);
		// the user's balances of the month and of the month before, which the figures below read
		for (String month : new String[] { monthYear, result.getPreviousMonthYear() }) {
			if (this.isNeedReloadTempAccountTempAccountsBalance(userName, month)) {
				this.deleteTempAccountsBalance(userName, month, companyUnitId);
				this.initTempAccountsBalance(userName, month, companyUnitId);
			}
		}
		
		result.setCostOfGoodsSold(this.findCostOfGoodsSold(userName, monthYear, companyUnitId));
		result.setCostOfLabor(this.findCostOfLabor(userName, monthYear, companyUnitId));
		result.setGrossNetProfit(this.findGorssNetProfit(userName, monthYear, companyUnitId));
		result.setGrossRevenue(this.findGrossRevenue(userName, monthYear, companyUnitId));
		result.setIncomeTax(this.findInComeTax(userName, monthYear, companyUnitId));
		result.setNetProfit(this.findNetProfit(userName, monthYear, companyUnitId));
		result.setNetProfitBeforeOtherIncome(this.findNetProfitBeforeOther(userName, monthYear, companyUnitId));
		result.setNetProfitBeforeWriteOffs(this.findNetProfitBeforeWriteOff(userName, monthYear, companyUnitId));
		result.setNetProfiteBeforeIncomeTax(this.findNetProfitBeforTax(userName, monthYear, companyUnitId));
		result.setOperatingExpenses(this.findOprationExpense(userName, monthYear, companyUnitId));
		result.setOtherExpenses(this.findOtherExpense(userName, monthYear, companyUnitId));
		result.setOtherIncome(this.findOtherIncome(userName, monthYear, companyUnitId));
		result.setWriteOffExpenses(this.findWriteOffExpense(userName, monthYear, companyUnitId));
		
		result.setCurrentAssets(this.findCurrentAssetsItems(monthYear, companyUnitId, languageCode));
		result.setTotalCurrentAssets(this.getTotalCurrentAssetsAmount(monthYear, companyUnitId));
		result.setOtherAssets(this.findOtherAssets(monthYear, companyUnitId, languageCode));
		result.setTotalOtherAssets(this.getLongTermsAssetsAmount(monthYear, companyUnitId));
		result.setFixedAssets(this.findFixedAssets(monthYear, companyUnitId, languageCode));
		result.setTotalFixedAssets(this.getFixedAssetsAmount(monthYear, companyUnitId));
		result.setLessDepreciation(this.findLessDepreciation(monthYear, companyUnitId, languageCode));
		result.setTotalDepreciation(this.getTotalDepreciation(monthYear, companyUnitId));
		result.setTotalAssets(this.getTotalAssetsAmount(monthYear, companyUnitId));
		
		result.setCurrentLiabilities(this.findCurrentLiabilityes(monthYear, companyUnitId, languageCode));
		result.setTotalCurrentLiabilities(this.getTotalCurrentLiabilityAmount(monthYear, companyUnitId));
		result.setLongTermLiabilities(this.findLongTermLiabilityes(monthYear, companyUnitId, languageCode));
		result.setTotalLongTermLiabilities(this.getTotalLongtermLiabilityes(monthYear, companyUnitId));
		
		result.setEquity(this.findEquity(monthYear, companyUnitId, languageCode));
		BigDecimal retainedEqrning = this.getRetainedEarningAmount(monthYear, companyUnitId);		
		result.setRetainedEqrning(retainedEqrning);
		result.setTotalEquity(this.getTotalShareholderAmount(monthYear, companyUnitId));		
		// Total liabilities plus equity is built from the equity total already stored on the
		// result. The equity total must therefore be set before this line.
		result.setTotalLiabilityesEquity(this.getTotalLiabilityAmount(monthYear, companyUnitId).add(result.getTotalEquity()));
				
		result.setRevenueItems(this.findRevenueItems(userName,monthYear,companyUnitId));
		result.setRevenueTotal(this.findTotalRevenue(userName,monthYear,companyUnitId));
		result.setCostOfGoodsSoldItems(this.findCostOfGoodsSoldItems(userName,monthYear,companyUnitId));
		result.setCostOfLaborItems(this.findCostOfLaborItems(userName,monthYear,companyUnitId));
		result.setOperatingExpenseItems(this.findOperatingExpenseItems(userName,monthYear,companyUnitId));
		result.setWriteOffExpenseItems(this.findWriteOffExpenseItems(userName,monthYear,companyUnitId));
		result.setOtherExpenseItemsItems(this.findOtherExpenseItems(userName,monthYear,companyUnitId));
		result.setIncomeTaxItems(this.findIncomeTaxItems(userName, monthYear, companyUnitId));
		
		ClosingStatementTotalResult retained = this.findTotalRetainedEarnings( userName, monthYear, companyUnitId);
		result.setRetainedEarningTotal(retained);
		
		List glTrialBalance = this.findGeneralLedgerTrialBalance(monthYear, companyUnitId, languageCode);
		boolean retainedRow = false;
		if (glTrialBalance != null && glTrialBalance.size() > 0) {
			Iterator iter = glTrialBalance.iterator();
			while(iter.hasNext()) {
				ClosingStatementItemResult tempItem = (ClosingStatementItemResult)iter.next();
				// Retained-earnings rows (type QR) are matched after trimming and ignoring case.
				// Their debit is replaced with the retained month-to-date amount instead of the
				// stored ledger value.
				if (tempItem.getAccountType().toUpperCase().trim().equalsIgnoreCase("QR")) {
					// With no retained-earnings total, QR rows keep the debit the trial balance
					// query returned.
					if (retained != null) {
						tempItem.setDebit(retained.getMonthToDate());
						retainedRow = true;
					}
				}
			}
		}
		result.setGeneralLedgerBalance(glTrialBalance);
		
		TreeMap totalCreditDebit = this.getGeneralLedgerTotal(monthYear, companyUnitId);
		// The grand total under key "1" gets the same retained month-to-date amount added. This
		// keeps the total in step with the QR debits overwritten above. If key "1" is absent, or
		// no QR row took the retained total, the map is passed through unchanged.
		if (retainedRow && totalCreditDebit != null && totalCreditDebit.size() > 0 &&
			totalCreditDebit.get("1") != null) {
			BigDecimal debit = ((BigDecimal)totalCreditDebit.get("1")).add(retained.getMonthToDate());
			totalCreditDebit.put("1", debit);
		}
		result.setTotalGeneralLedgerBalance(totalCreditDebit);
		return result;
	}

	public void addTempAccountsProfitLossPo(TempAccountsProfitLoss po) throws DBAccessException {
		add(po,null);
	}

	public void deleteTempAccountsProfitLoss(String userName) throws DBAccessException {
		String hql = " delete from TempAccountsProfitLoss "
			+ " where user = :USERNAME ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		delete(hql, map);
	}

	/**
	 * Tells the caller whether the per-user temporary profit and loss rows are stale and should be
	 * rebuilt.
	 */
	public boolean isNeedReloadTempAccountProfitLossData(String companyUnitId, String userName) throws DBAccessException {
		String hql = " select max(temp_pl.lastChangeDate) as date "
			+ " from TempAccountsProfitLoss temp_pl "
			+ " where temp_pl.user = :USERNAME "
			+ " and temp_pl.companyUnitId = :COMPANYUNITID ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		// companyUnitId is trimmed here, so a null value throws before the query runs.
		map.put("COMPANYUNITID", companyUnitId.trim());
		List poList = query(hql, map);
		long lastTime = 0;
		
		// If the user has no temporary rows, or the max date is null, lastTime stays 0. The age
		// check then always reports a reload.
		if (poList != null && poList.size() > 0) {
			Date maxDate = (Date)poList.get(0);
			if(maxDate != null) {
				lastTime = maxDate.getTime();
			}
		}
		long now = new Date().getTime();
		// reload when the temporary data is older than three seconds
		if (now - lastTime > 3000) {
			return true;
		}
		return false;
	}

	// returns {gross margin, return on sales in percent, sales total}, or null when there are no sales
	private BigDecimal[] findProfitLossSales(String companyUnitId, String userName) throws DBAccessException  {
		String hql = "select sum(temp_pl.credit - temp_pl.debit) as sales, "
			+ " sum(temp_pl.priorCredit - temp_pl.priorDebit) as pSales "
			+ " from TempAccountsProfitLoss temp_pl "
			+ " where temp_pl.level = '1' "
			+ " and temp_pl.user = :USERNAME "
			+ " and temp_pl.accountType = 'RN' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		
		// An empty company unit id, or "0", means no unit filter, so rows from every unit are
		// summed. The other profit and loss queries below use the same rule.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and temp_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId.trim());
		}
		// Grouping by the single account type gives at most one row, so the loop keeps that row's
		// current-period sum. The prior-period column is read but not used.
		hql += " group by temp_pl.accountType ";
		List poList = query(hql,map);
		BigDecimal salesTotal = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] sales = (Object[])iter.next();
				salesTotal = (BigDecimal)sales[0];
			}
		}
		
		// A zero or null sales total returns null. The return-on-sales division below never runs
		// with a zero divisor.
		if (salesTotal != null && salesTotal.compareTo(BigDecimal.ZERO) != 0) {
			String cogsHql = "select sum(temp_pl.debit - temp_pl.credit) as cogs, "
				+ " sum(temp_pl.priorDebit - temp_pl.priorCredit) as pcogs "
				+ " from TempAccountsProfitLoss temp_pl "
				+ " where temp_pl.level = '1' "
				+ " and temp_pl.user = :USERNAME "
				+ " and temp_pl.accountType = 'EG' "
				+ " group by temp_pl.accountType ";
			map = new HashMap<String,String>();
			map.put("USERNAME", userName);
			List cosgsList = query(cogsHql, map);
			// Cost of goods sold defaults to zero when there are no EG rows, so the gross margin
			// then equals sales.
			BigDecimal cogsTotal= BigDecimal.ZERO;
			if (cosgsList != null && cosgsList.size() > 0) {
				Iterator iter = cosgsList.iterator();
				while(iter.hasNext()) {
					Object[] cogsItem = (Object[])iter.next();
					cogsTotal = (BigDecimal)cogsItem[0];
				}
			}
			//Gross Margin = sales revenue - cost of goods sold
			BigDecimal grossMargin = salesTotal.subtract(cogsTotal);
			//Return on sales = gross profit / sales revenue	
			BigDecimal returnOnSalesRate = grossMargin.divide(salesTotal, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			BigDecimal[] result = new BigDecimal[3];
			result[0] = grossMargin;
			result[1] = returnOnSalesRate;
			result[2] = salesTotal;
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Lists each revenue account with prior and current amounts and percentages. totalSales is
	 * written into the query text as a literal, and every percentage column divides by it.
	 */
	private List findSalesRevenue(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, "
			+ " gl_pl.items as items, "
			+ " gl_pl.level as level, "
			+ " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
			+ " gl_pl.accountType as accountType, "
			+ " gl_pl.type as type, "
			+ " gl_pl.description as description, "
			+ " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (gl_pl.credit - gl_pl.debit) as currentPeriod, "
			+ " (100*(gl_pl.credit - gl_pl.debit))/" + totalSales + " as salesPercent, "
			+ " gl_pl.budget as budget, "
			+ " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/" + totalSales + " as changePercent, "
			+ " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'RN' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		List result = findByHqlTransformer(hql,map, ProfitLossStatementItemResult.class);
		if(result !=null && result.size() > 0) {
			Iterator iter = result.iterator();
			while(iter.hasNext()) {
				ProfitLossStatementItemResult element = (ProfitLossStatementItemResult) iter.next();
				// Missing percentages become 0. Present ones are rounded half up to 4 places, so
				// 12.34567 becomes 12.3457. They are routed through a string so the double's text
				// form is rounded, not its binary expansion.
				BigDecimal salesPercent = element.getSalesPercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				
				BigDecimal changePercent = element.getChangePercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());

				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if(changePercentOfBudget != null) {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));				
				}
			}
		}
		
    	return result;
	}

	/**
	 * Returns one summary row for all revenue accounts, or null when the query finds no rows.
	 */
	private ProfitLossStatementItemResult findTotalRevenueOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.credit - gl_pl.debit))/" + totalSales + ")) as salesPercent, "
			+ " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" + totalSales + ")) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'RN' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
				
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[])queryObject(hql, map);
		
		if (item == null)  {
			return null;
		} else {
			BigDecimal priorPeriod = (BigDecimal)item[0];
			BigDecimal currentPeriod = (BigDecimal)item[1];
			// The two percentage columns come back as Double from the float arithmetic in the
			// query and are converted for rounding.
			BigDecimal salesPercent = new BigDecimal(((Double)item[2]).doubleValue());
			BigDecimal changePercent = new BigDecimal(((Double)item[3]).doubleValue());
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
			result.setChangePercent(changePercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
			return result;
		}
	}

	/**
	 * Works like the revenue listing but for cost accounts (EG). Amounts are debit minus credit,
	 * so a cost shows as a positive number and as a positive share of sales.
	 */
	private List findCostOfSales(String companyUnitId, String userName, float totalSales) throws DBAccessException  {
		String hql = "select gl_pl.accountNumber as accountNumber, "
			+ " gl_pl.items as items, "
			+ " gl_pl.level as level, "
			+ " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
			+ " gl_pl.accountType as accountType, "
			+ " gl_pl.type as type, "
			+ " gl_pl.description as description, "
			+ " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
			+ " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
			+ " gl_pl.budget as budget, "
			+ " (100*(gl_pl.debit - gl_pl.credit))/" + totalSales + " as salesPercent, "
			+ " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/" + totalSales + " as changePercent, "
			+ " (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'EG' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		// Rows start at 0 with Integer.MAX_VALUE as the limit, so every matching row is returned.
		List result = findByHqlTransformer(hql,map, ProfitLossStatementItemResult.class,0,Integer.MAX_VALUE);
		
		if (result != null && result.size() > 0) {
			Iterator iter = result.iterator();
			while(iter.hasNext()) {
				ProfitLossStatementItemResult element = (ProfitLossStatementItemResult)iter.next();
				BigDecimal salesPercent = element.getSalesPercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				
				BigDecimal changePercent = element.getChangePercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());

				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				// A missing budget percentage stays null on the element. The local zero is not
				// written back.
				if (changePercentOfBudget == null) {
					changePercentOfBudget = BigDecimal.ZERO;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
    	return result;
	}

	/**
	 * Returns the summary row for all cost accounts, or null when no rows match. Null percentages
	 * become 0 here instead of failing.
	 */
	private ProfitLossStatementItemResult findTotalCostOfSalesOfProfitLoss(String companyUnitId, String userName , float totalSales) throws DBAccessException  {
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
			+ " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.debit - gl_pl.credit))/" + totalSales + ")) as salesPercent, "
			+ " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/" + totalSales + ")) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'EG' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
				
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[])queryObject(hql, map);
		
		if (item == null) {
			return null;
		} else {
			BigDecimal priorPeriod = (BigDecimal)item[0];
			BigDecimal currentPeriod = (BigDecimal)item[1];
			BigDecimal salesPercent = item[2]==null ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			BigDecimal changePercent = item[3]==null ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
	}

	/**
	 * RN and EG rows are summed together with the revenue sign (credit minus debit). Costs are
	 * normally debits, so they subtract from revenue and the sum is gross profit. For example,
	 * revenue credits of 500 and cost debits of 300 give 500 - 300 = 200.
	 */
	private ProfitLossStatementItemResult findGrossProfitOfProfitLoss(String companyUnitId, String userName , float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.credit - gl_pl.debit))/" + totalSales + ")) as salesPercent, "
			+ " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" + totalSales + ")) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType in ('RN','EG') ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
				
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// This query is not grouped by account type, because both types must fall into one
		// aggregate row.
		Object[] item = (Object[])queryObject(hql, map);
		
		if(item == null)  {
			return null;
		} else {
			BigDecimal priorPeriod = (BigDecimal)item[0];
			BigDecimal currentPeriod = (BigDecimal)item[1];
			BigDecimal salesPercent = item[2]==null?BigDecimal.ZERO :new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			BigDecimal changePercent = item[3]==null?BigDecimal.ZERO :new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
	}

    /**
     * Get all sales and marketing details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findSalesAndMarketing(final String companyUnitId, final String userName, final float totalSales)
		throws DBAccessException {
    	// Rows come back one per account at every level, not only level 1. The float totalSales is
    	// written into the HQL as a literal. With debit 500, credit 100 and totalSales 2000,
    	// salesPercent is 100*400/2000 = 20.
    	String hql = new StringBuilder()
			.append("select gl_pl.accountNumber as accountNumber, ")
			.append(" gl_pl.items as items, ")
    		.append(" gl_pl.level as level, ")
    		.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
    		.append(" gl_pl.accountType as accountType, ")
    		.append(" gl_pl.type as type, ")
    		.append(" gl_pl.description as description, ")
    		.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
    		.append(" gl_pl.budget as budget, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
            		 .append(totalSales).append(" as changePercent, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
			.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.accountType = 'EN' ")
    		.append(" and gl_pl.gtt = 'SM' ")
    		.toString();

		// The keys must match the named parameters in the HQL, here :USERNAME and, when added,
		// :COMPANYUNITID.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        // A blank id or "0" (after trimming) means the report covers all company units, so no unit
        // filter is added. Any other id is trimmed before binding so it matches the stored value.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	// The filter is appended after the fixed where clause, so it must stay an "and"
        	// condition. It must be added before the query runs.
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        // A null or empty result is returned unchanged. Only rows that exist are rounded.
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		// The percentage goes through toString() before it becomes a BigDecimal. This
        		// rounds the decimal form shown for the value, not its full binary expansion.
        		// Half-up to 4 places turns 12.34565 into 12.3457. A null percentage becomes 0.
        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// Sales and change percentages are already set when this check runs. A null budget
            	// percentage only skips its own rounding and stays null.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	// This value is already a BigDecimal, so it is rounded directly to 4 places and
            	// kept as a BigDecimal.
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }

	/**
     * Get total item value for sales and marketing;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return ProfitLossStatementItemResult result for total sales and marketing of profitloss statement
     *
     * @throws DBAccessException the DAOException
     */
    private ProfitLossStatementItemResult findTotalSalesAndMarketingOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// Only level 1 rows are summed here, while the detail query returns every level. Each
    	// percent column is summed per row over the same totalSales, so it equals the percent of
    	// the summed amount. Rows 100 and 300 with totalSales 2000 give 5 + 15 = 20, which is the
    	// same as 100*400/2000.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
			.append(" and gl_pl.accountType = 'EN' ")
			.append(" and gl_pl.gtt = 'SM' ")
    		.toString();

   		// The keys are bound by name to the placeholders in the HQL above.
   		HashMap<String, String> map = new HashMap<String, String>();
   		map.put("USERNAME", userName);
        // A blank or "0" company unit leaves the totals across all units.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // The where clause fixes accountType to a single value, so grouping by it yields at most
        // one row. queryObject then gets a single Object[] or null.
        hql = hql + " group by gl_pl.accountType ";
		// The columns are read by position in select order: priorPeriod, currentPeriod,
		// salesPercent, changePercent.
		Object[] item = (Object[]) queryObject(hql, map);
		// A null item means no level 1 row matched for this user and filter. The caller receives
		// null rather than a zero-filled result.
		if (null == item) {
			return null;
		}
		else {
			// The period sums are passed through unrounded, while the two percentages are rounded
			// to 4 places. No budget figure is produced for totals.
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			// A null percentage sum becomes 0 before rounding. The rounding goes through
			// toString() as in the detail queries.
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

    /**
     * Get all R&D details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findRAndD(final String companyUnitId, final String userName, final float totalSales)
    	throws DBAccessException
    {
    	// This query is the same as the sales and marketing detail query except for the gtt value
    	// 'RD'. The formulas and the rounding must stay in step with it.
    	String hql = new StringBuilder()
    		.append("select gl_pl.accountNumber as accountNumber, ")
			.append(" gl_pl.items as items, ")
			.append(" gl_pl.level as level, ")
			.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
			.append(" gl_pl.accountType as accountType, ")
			.append(" gl_pl.type as type, ")
			.append(" gl_pl.description as description, ")
			.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
			.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
			.append(" gl_pl.budget as budget, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
					 .append(totalSales).append(" as changePercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
			.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
			.append(" and gl_pl.accountType = 'EN' ")
			.append(" and gl_pl.gtt = 'RD' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        // A blank or "0" company unit means no unit filter is added.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		// This call passes an explicit first row of 0 and a maximum of Integer.MAX_VALUE, so every
		// matching row is fetched.
		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class, 0, Integer.MAX_VALUE);
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// A null budget percentage keeps its null value. Only the two sales-based
            	// percentages are always replaced.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }

	/**
     * Get total item value for R and D;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total R and D of profitloss statement
     */
    private ProfitLossStatementItemResult findTotalRAndDOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {

    	// Only level 1 'RD' rows are totalled. The percent columns use the same totalSales literal
    	// as the detail query.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
    		.append(" and gl_pl.accountType = 'EN' ")
    		.append(" and gl_pl.gtt = 'RD' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // With accountType and gtt both fixed, grouping gives at most one row.
        hql = hql + " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		// Null is returned when no level 1 'RD' row exists.
		if (null == item) {
			return null;
		}
		else {
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

    /**
     * Get all wage and labor details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findWageAndLabor(final String companyUnitId, final String userName, final float totalSales)
    	throws DBAccessException
    {

        // Wage and labor rows are selected by accountType 'EL' alone, with no gtt filter. Every
        // 'EL' row at every level is returned. Here salesPercent comes before budget in the select
        // list. The transformer maps columns by alias, so the order has no effect on the result.
        String hql = new StringBuilder()
    		.append("select gl_pl.accountNumber as accountNumber, ")
    		.append(" gl_pl.items as items, ")
    		.append(" gl_pl.level as level, ")
    		.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
    		.append(" gl_pl.accountType as accountType, ")
    		.append(" gl_pl.type as type, ")
    		.append(" gl_pl.description as description, ")
    		.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
    		.append(" gl_pl.budget as budget, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
    				 .append(totalSales).append(" as changePercent, ")
    		.append(" (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.accountType = 'EL' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        // A blank or "0" company unit means all units are included.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// Only the budget percentage may stay null. Sales and change percentages are set
            	// to 0 when null.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }

	/**
     * Get total item value for wage and labor;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total wage and labor of profitloss statement
     */
    private ProfitLossStatementItemResult findTotalWageLaborOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// This sums every level 1 'EL' row, with no gtt condition.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
    		.append(" and gl_pl.accountType = 'EL' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // A single accountType value means the group by yields at most one row.
        hql = hql + " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		// Null is returned when no level 1 'EL' row matches.
		if (null == item) {
			return null;
		}
		else {
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

    /**
     * Get all general and admin expenses details from profit loss statement
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     * @param totalSales the total amount for total sales
     *
     * @return A query result(List) as ProfitLossStatementItemResult instance
     *
     * @throws DBAccessException the DAOException
     */
    private List findGeneralAdminExpenses(final String companyUnitId, final String userName, final float totalSales)
    	throws DBAccessException
    {
    	// General and admin detail rows are those with accountType 'EN' and gtt 'GA'. Apart from
    	// that filter, this query matches the other 'EN' detail queries.
    	String hql = new StringBuilder()
			.append("select gl_pl.accountNumber as accountNumber, ")
			.append(" gl_pl.items as items, ")
			.append(" gl_pl.level as level, ")
			.append(" gl_pl.upLevelAccountNumber as upLevelAccountNumber, ")
			.append(" gl_pl.accountType as accountType, ")
			.append(" gl_pl.type as type, ")
			.append(" gl_pl.description as description, ")
			.append(" (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
			.append(" (gl_pl.debit - gl_pl.credit) as currentPeriod, ")
			.append(" gl_pl.budget as budget, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit))/").append(totalSales).append(" as salesPercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/")
					 .append(totalSales).append(" as changePercent, ")
			.append(" (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget ")
			.append(" from TempAccountsProfitLoss gl_pl ")
			.append(" where gl_pl.user = :USERNAME ")
			.append(" and gl_pl.accountType = 'EN' ")
			.append(" and gl_pl.gtt = 'GA' ")
			.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
        // A blank or "0" company unit leaves out the unit filter.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		List result = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        if ((result != null) && (result.size() > 0)) {
        	ProfitLossStatementItemResult element = null;
        	BigDecimal  salesPercentNew = null;
        	BigDecimal changePercentNew = null;
        	BigDecimal changePercentOfBudgetOld = null;
        	BigDecimal changePercentOfBudgetNew = null;
            for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            	element = (ProfitLossStatementItemResult) iter.next();

        		salesPercentNew = (element.getSalesPercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setSalesPercent(salesPercentNew.doubleValue());

        		changePercentNew = (element.getChangePercent() == null ? BigDecimal.ZERO
        				: new BigDecimal(element.getChangePercent().toString())
		        			.setScale(4, BigDecimal.ROUND_HALF_UP));
            	element.setChangePercent(changePercentNew.doubleValue());

            	// The null check comes after the other two setters, so those values are always
            	// rounded first.
            	changePercentOfBudgetOld = element.getChangePercentOfBudget();
            	if (changePercentOfBudgetOld == null) {
            		continue;
            	}
            	changePercentOfBudgetNew = changePercentOfBudgetOld.setScale(4, BigDecimal.ROUND_HALF_UP);
            	element.setChangePercentOfBudget(changePercentOfBudgetNew);
            }
        }

		return result;
    }

	/**
     * Get total item value for general and admin expenses;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total general and admin expenses of profitloss statement
     */
    private ProfitLossStatementItemResult findTotalGeneralAdminOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// Only level 1 'EN'/'GA' rows are totalled.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
			.append(" and gl_pl.accountType = 'EN' ")
    		.append(" and gl_pl.gtt = 'GA' ")
    		.toString();

    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // A single fixed accountType gives at most one grouped row.
        hql = hql + " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (null == item) {
			return null;
		}
		else {
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

	/**
     * Get total operation expense for profit loss statement;
     *
     * @param companyUnitId the company unit ID
     * @param userName the user name(Hibernate user)
     *
     * @return ProfitLossStatementItemResult result for total expense of profitloss statement
     *
     * @throws DBAccessException the DAOException
     */
    private ProfitLossStatementItemResult findTotalOperatingExpenseOfProfitLoss(
            final String companyUnitId, final String userName, final float totalSales) throws DBAccessException
    {
    	// The operating expense total covers all level 1 'EL' rows plus level 1 'EN' rows whose
    	// gtt is 'SM', 'RD' or 'GA'. This is the union of the four section totals above. The outer
    	// parentheses keep the "or" inside the level and user conditions. Without them, rows from
    	// other users or levels would be counted.
    	String hql = new StringBuilder()
    		.append("select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, ")
    		.append(" (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, ")
    		.append(" (sum((100*(gl_pl.debit - gl_pl.credit))/")
    		.append(totalSales).append(")) as salesPercent, ")
    		.append(" (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/")
    		.append(totalSales).append(")) as changePercent  ")
    		.append(" from TempAccountsProfitLoss gl_pl ")
    		.append(" where gl_pl.user = :USERNAME ")
    		.append(" and gl_pl.level = 1 ")
			.append(" and (gl_pl.accountType = 'EL' ")
    		.append(" or ((gl_pl.accountType = 'EN') and (gl_pl.gtt in ('SM','RD','GA')))) ")
    		.toString();

    	// The same placeholder keys are used as in the section queries.
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("USERNAME", userName);
        // An appended unit filter binds by "and" to the whole parenthesised condition.
        if (BB2Util.isNotEmptyString(companyUnitId)
        		&& !companyUnitId.trim().equalsIgnoreCase("0"))
        {
        	hql = hql + " and gl_pl.companyUnitId = :COMPANYUNITID ";
        	map.put("COMPANYUNITID", companyUnitId.trim());
        }

		// No group by is added because two account types are mixed. An ungrouped aggregate returns
		// one row even when nothing matches. In that case the sums may be null, so the percentages
		// fall back to 0 and the period values stay null.
		Object[] item = (Object[]) queryObject(hql, map);
		if (null == item) {
			return null;
		}
		else {
			// Column positions follow the select order: prior, current, salesPercent,
			// changePercent.
			BigDecimal priorPeriod = (BigDecimal) item[0];
			BigDecimal currentPeriod = (BigDecimal) item[1];
			BigDecimal salesPercent = (item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			BigDecimal changePercent = (item[3] == null ? BigDecimal.ZERO
				: new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
    }

	@SuppressWarnings("unused")
	private List findIncomeFromOperating(String companyUnitId, 
            						     String userName,
            						     float totalSales) throws DBAccessException {
		// The sales total is pasted into the query as a float literal, not bound as a parameter,
		// so its string form decides the divisor. With credit 500, debit 100 and totalSales 2000,
		// salesPercent is 100*400/2000 = 20.
		String hql = "select gl_pl.accountNumber as accountNumber, " +
		             " gl_pl.items as items, " +
		             " gl_pl.level as level, " +
		             " gl_pl.upLevelAccountNumber as upLevelAccountNumber, " +
		             " gl_pl.accountType as accountType, " +
		             " gl_pl.type as type, " +
		             " gl_pl.description as description, " +
		             " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
		             " (gl_pl.credit - gl_pl.debit) as currentPeriod, " +
		             " (100*(gl_pl.credit - gl_pl.debit))/" + totalSales + " as salesPercent, " +
		             " gl_pl.budget as budget, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/" + totalSales + " as changePercent, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget " +
		             " from TempAccountsProfitLoss gl_pl " +
		             " where gl_pl.user = :USERNAME " +
		             " and gl_pl.accountType = 'RN' ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		// A blank unit id or "0" means all company units, so the unit filter and its parameter are
		// added only for a real unit id.
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (poList != null && poList.size() > 0) { 
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ProfitLossStatementItemResult element = 
									(ProfitLossStatementItemResult) iter.next();
				// setScale(4, BigDecimal.ROUND_HALF_UP) rounds half up to 4 places, so 12.34565
				// becomes 12.3457. Going through toString builds the BigDecimal from the printed
				// value rather than the binary double.
				BigDecimal salesPercent = 
				   (element.getSalesPercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				BigDecimal changePercent = 
					 (element.getChangePercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());
				// The continue skips only the budget scaling; both percentages above have already
				// been set for this row.
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if (changePercentOfBudget == null) {
					continue;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		return poList;
	}

	private ProfitLossStatementItemResult findTotalIncomeOfProfitLoss(String companyUnitId, 
            														  String userName,
            														  float totalSales) throws DBAccessException {
		// Only level 1 rows are summed, so child accounts are not counted twice on top of their
		// parents.
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
		             " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, " +
				     " (sum((100*(gl_pl.credit - gl_pl.debit))/" +totalSales+")) as salesPercent, " +
				     " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
				     " from TempAccountsProfitLoss gl_pl " +
				     " where gl_pl.user = :USERNAME " +
				     " and gl_pl.level = 1 " +
				     " and gl_pl.accountType = 'RN' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		// queryObject is cast to Object[], so the query must yield exactly one row of several
		// columns; the group by on accountType (fixed to one value by the where clause) keeps it
		// to a single row, and no matching rows gives null.
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		// The sums are stored without scaling; a sum over no non-null values stays null here.
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}

	@SuppressWarnings("unused")
	private List findOtherIncome(String companyUnitId, 
							     String userName,
							     float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, " +
		             " gl_pl.items as items, " +
		             " gl_pl.level as level, " +
		             " gl_pl.upLevelAccountNumber as upLevelAccountNumber, " +
		             " gl_pl.accountType as accountType, " +
		             " gl_pl.type as type, " +
		             " gl_pl.description as description, " +
		             " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
		             " (gl_pl.credit - gl_pl.debit) as currentPeriod, " +
		             " (100*(gl_pl.credit - gl_pl.debit))/" + totalSales + " as salesPercent, " +
		             " gl_pl.budget as budget, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/" + totalSales + " as changePercent, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget " +
		             " from TempAccountsProfitLoss gl_pl " +
		             " where gl_pl.user = :USERNAME " +
		             " and gl_pl.accountType = 'RO' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (poList != null && poList.size() > 0) { 
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ProfitLossStatementItemResult element = 
									(ProfitLossStatementItemResult) iter.next();
				BigDecimal salesPercent = 
				   (element.getSalesPercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				BigDecimal changePercent = 
					 (element.getChangePercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if (changePercentOfBudget == null) {
					continue;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		return poList;
	}

	private ProfitLossStatementItemResult findTotalOtherIncomeOfProfitLoss(String companyUnitId, 
															               String userName,
															               float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
				     " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, " +
				 	 " (sum((100*(gl_pl.credit - gl_pl.debit))/" +totalSales+")) as salesPercent, " +
				 	 " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
				     " from TempAccountsProfitLoss gl_pl " +
				     " where gl_pl.user = :USERNAME " +
				     " and gl_pl.level = 1 " +
				     " and gl_pl.accountType = 'RO' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}

	@SuppressWarnings("unused")
	private List findTaxOfProfitLoss(String companyUnitId, 
									 String userName,
									 float totalSales) throws DBAccessException {
	    String hql = "select gl_pl.accountNumber as accountNumber, " +
	                 " gl_pl.items as items, " +
	                 " gl_pl.level as level, " +
	                 " gl_pl.upLevelAccountNumber as upLevelAccountNumber, " +
	                 " gl_pl.accountType as accountType, " +
	                 " gl_pl.type as type, " +
	                 " gl_pl.description as description, " +
	                 " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, " +
	                 " (gl_pl.debit - gl_pl.credit) as currentPeriod, " +
	                 " gl_pl.budget as budget, " +
	                 " (100*(gl_pl.debit - gl_pl.credit))/" + totalSales + " as salesPercent, " +
	                 " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/" + totalSales + " as changePercent, " +
	                 " (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget " +
	                 " from TempAccountsProfitLoss gl_pl " +
	                 " where gl_pl.user = :USERNAME " +
	                 " and gl_pl.accountType = 'ET' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (poList != null && poList.size() > 0) { 
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ProfitLossStatementItemResult element = 
									(ProfitLossStatementItemResult) iter.next();
				BigDecimal salesPercent = 
				   (element.getSalesPercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				BigDecimal changePercent = 
					 (element.getChangePercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if (changePercentOfBudget == null) {
					continue;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		return poList;
	}

	private ProfitLossStatementItemResult findTotalTaxOfProfitLoss(String companyUnitId, 
														 	        String userName,
														 	        float totalSales) throws DBAccessException {
		// Signs follow the tax detail query, debit minus credit, so this total matches the sum of
		// its level 1 rows.
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, " +
				     " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, " +
				     " (sum((100*(gl_pl.debit - gl_pl.credit))/" +totalSales+")) as salesPercent, " +
				     " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
				     " from TempAccountsProfitLoss gl_pl " +
				     " where gl_pl.user = :USERNAME " +
				     " and gl_pl.level = 1 " +
				     " and gl_pl.accountType = 'ET' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}

	@SuppressWarnings("unused")
	private ProfitLossStatementItemResult findNetProfitOfProfitLoss(String companyUnitId, 
										    						String userName,
										    						float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
					 " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, " +
					 " (sum((100*(gl_pl.credit - gl_pl.debit))/" +totalSales+")) as salesPercent, " +
					 " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
					 " from TempAccountsProfitLoss gl_pl " +
					 " where gl_pl.user = :USERNAME " +
					 " and gl_pl.level = 1 " +
					 " and ((gl_pl.accountType like 'R%') " +
					 " or (gl_pl.accountType like 'E%')) ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// Unlike the other totals there is no group by here, so revenue (R...) and expense (E...)
		// rows fold into one row; with credit minus debit, revenue counts positive and expenses
		// negative, giving a net figure.
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}

	// Builds the full statement. Every section shares the same company filter, user name and sales
	// divisor, and a section with no rows is set to null or an empty list, as the finder returns.
	public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, 
                                                             String userName) 
                                                             throws DBAccessException {
		ProfitLossStatementResult result = 
							new ProfitLossStatementResult();
		// The first three entries are used in order as gross margin, return on sales and total
		// sales; the array must hold at least three.
		BigDecimal[] temp =
			findProfitLossSales(companyUnitId, userName);
		// With no sales figures the result comes back empty, without a company unit id or any
		// sections, rather than null.
		if (temp == null) return result;
		
		result.setCompanyUnitId(companyUnitId);
		result.setGrossMargin(temp[0]);
		result.setReturnOnSales(temp[1]);
		// All percentage columns below divide by this value, which is concatenated into the query
		// text; a total of zero makes every salesPercent and changePercent a division by zero in
		// the database.
		float totalSales = temp[2].floatValue();
		
		result.setSalesRevenue(
			findSalesRevenue(companyUnitId, userName, totalSales));
		result.setTotalSalesRevenue(
			findTotalRevenueOfProfitLoss(companyUnitId, userName, totalSales));
		result.setCostOfSales(
			findCostOfSales(companyUnitId, userName, totalSales));
		result.setTotalCostOfSales(
			findTotalCostOfSalesOfProfitLoss(companyUnitId, userName, totalSales));
		result.setGrossProfit(
			findGrossProfitOfProfitLoss(companyUnitId, userName, totalSales));
		result.setSalesMarketing(
			findSalesAndMarketing(companyUnitId, userName, totalSales));
		result.setTotalSalesMarketing(
			findTotalSalesAndMarketingOfProfitLoss(companyUnitId, userName, totalSales));
		result.setResearchDevelopment(
			findRAndD(companyUnitId, userName, totalSales));
		result.setTotalResearchDevelopment(
			findTotalRAndDOfProfitLoss(companyUnitId, userName, totalSales));
		result.setWageLabor(
			findWageAndLabor(companyUnitId, userName, totalSales));
		result.setTotalWageLabor(
			findTotalWageLaborOfProfitLoss(companyUnitId, userName, totalSales));
		result.setGeneralAdmin(
			findGeneralAdminExpenses(companyUnitId, userName, totalSales));
		result.setTotalGeneralAdmin(
			findTotalGeneralAdminOfProfitLoss(companyUnitId, userName, totalSales));
		result.setTotalOperatingExpense(
			findTotalOperatingExpenseOfProfitLoss(companyUnitId, userName, totalSales));
		result.setIncomeFromOperating(
			findIncomeFromOperating(companyUnitId, userName, totalSales));
		result.setTotalIncomeFromOperating(
			findTotalIncomeOfProfitLoss(companyUnitId, userName, totalSales));
		result.setOtherIncome(
			findOtherIncome(companyUnitId, userName, totalSales));
		result.setTotalOtherIncome(
			findTotalOtherIncomeOfProfitLoss(companyUnitId, userName, totalSales));
		result.setTax(
			findTaxOfProfitLoss(companyUnitId, userName, totalSales));
		result.setTotalTax(
			findTotalTaxOfProfitLoss(companyUnitId, userName, totalSales));
		result.setNetProfit(
			findNetProfitOfProfitLoss(companyUnitId, userName, totalSales));			
		return result;
	}

	// Maps each account number to its gtt value, sorted by account number. A repeated account
	// number keeps the last row read.
	public TreeMap findAccountOtherTypeInfo() throws DBAccessException {
		// return <accountNumber, gtt>
		String hql = "select gaxx.accountNumber, " +
		             " gaxx.gtt " +
				     " from AccountsChartOtherInfo gaxx ";
		List poList = query(hql);
		TreeMap result = new TreeMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = (String) item[0];
				String accountType 	 = (String) item[1];
				result.put(accountNumber, accountType);
			}
		}
		return result;
	}

	// Current assets ('AC') of the closed ledger for one month, with each balance shown as a
	// percentage of total assets and the description in the requested language when one exists.
	private List findCurrentAssetsSBS(String monthYear, 
									  BigDecimal totalAssets, 
									  String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber as accountNumber, " +
		             " ga.level as level, " +
		             " ga.items as items, " +
		             " ga.upLevelAccount as upLevelAccountNumber, " +
		             " gl_closed.accountType as accountType, " +
		             " gl_closed.debitOrCredit as creditOrDebit, " +
		             " gl_closed.amount as balance, " +
		             " ((gl_closed.amount/" + totalAssets + ")* 100) as percentage, " +
		             " (case when des.description is null then ga.description else des.description end) as accountDescription " +
				     " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des" +
				     " with (des.pk.language = :LANGUAGECODE  or des.pk.language is null )" +
				     " where ga.accountNumber = gl_closed.pk.accountNumber " +
				     " and gl_closed.accountType = 'AC' " +
				     " and gl_closed.pk.month = :MONTHYEAR " +
				     " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		// The company unit is always "0" here, so only rows stored under unit "0" are read.
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, 
							BalanceSheetSideBySideItemResult.class, 
							0, 
							Integer.MAX_VALUE);
		if (list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				BalanceSheetSideBySideItemResult item = 
						(BalanceSheetSideBySideItemResult) iter.next(); 
				// Balances that are not debit ('D') have their percentage negated, so a credit of
				// 25 percent becomes -25.0000; a null side keeps its sign.
				if ((item.getCreditOrDebit() != null) && 
					!(item.getCreditOrDebit().equalsIgnoreCase("D"))) {
					item.setPercentage(
							new BigDecimal(
									item.getPercentage().doubleValue() * -1.0).
									setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				// Balance is rounded half up to two places; a null balance would throw here.
				item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		return list;
	}

    /**
     * Totals current assets (type 'AC') over level '1' chart accounts only, one query row per
     * debit/credit side. The side sign is applied in Java after the grouped sums come back.
     */
    private BalanceSheetSideBySideItemResult findTotalCurrentAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets) throws DBAccessException {

        // totalAssets is concatenated into the HQL text, so its toString() form becomes part of
        // the query. A zero totalAssets makes the database divide by zero. Example: amount 2500
        // with totalAssets 10000 gives (2500/10000)*100 = 25.
        final String TOTALCA_BY_MONTHYEAR_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/" + totalAssets + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'AC' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";

        // Every parameter is passed as a String, including the company unit, so the mapped column
        // types must accept string binding.
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");

        // Passing 0 and Integer.MAX_VALUE asks findByHqlTransformer for all rows with no paging.
        final List list = findByHqlTransformer(TOTALCA_BY_MONTHYEAR_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        // This stays 0 when the query returns nothing, so an empty month yields a result with
        // balance 0.00 and percentage 0.0 rather than null.
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                // Asset totals count debit rows as positive and any other non-null side as
                // negative. A row with a null side falls to the else branch and is added as
                // positive.
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }

        // The sum is built in double and then converted to BigDecimal, so the rounding to 2 places
        // (balance) and 4 places (percentage) happens after any binary floating error. Example: a
        // debit group of 700.00 and a credit group of 200.00 net to 500.00.
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Lists every current liability row (type 'LC') at all chart levels, with the description in
     * the requested language. The returned items are changed in place.
     */
    private List findCurrentLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {

        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " gl_closed.amount as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100.0) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'LC' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";

        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                // Only the percentage is negated for non-credit rows; the balance keeps the stored
                // sign and is only rounded. This is unlike the total methods, which negate both.
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                // The balance must be non-null here or this call throws, since nothing guards it.
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Current liability total uses the credit side as positive, mirroring the asset totals, which
     * use debit.
     */
    private BalanceSheetSideBySideItemResult findTotalCurrentLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalCL_GL_HQL = "select "
                + "gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/" + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'LC' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalCL_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Lists fixed asset rows (type 'AF') at all levels. Non-debit rows get a negated percentage.
     */
    private List findFixedAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {
        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " gl_closed.amount as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'AF' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Fixed asset total over level '1' accounts, with the debit side positive.
     */
    private BalanceSheetSideBySideItemResult findTotalFixedAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalFA_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType = 'AF' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalFA_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Other liabilities are every type starting with 'L' except 'LC'. This keeps them disjoint
     * from the current liability list.
     */
    private List findOtherLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {

        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " gl_closed.amount as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'LC' "
                + " and gl_closed.accountType like 'L%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";

        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Other liability total over level '1', with the credit side positive. Added to the current
     * liability total, it should equal findTotalLiabilitySBS for the same month.
     */
    private BalanceSheetSideBySideItemResult findTotalOtherLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalCL_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'LC' "
                + " and gl_closed.accountType like 'L%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalCL_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * The total of all 'L%' types combines current and other liabilities. Because both sides are
     * summed before signing, the grand total equals the two sub-totals only up to the separate
     * rounding of each.
     */
    private BalanceSheetSideBySideItemResult findTotalLiabilitySBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {

        final String totalAssetsSQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType like 'L%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");

        final List list = findByHqlTransformer(totalAssetsSQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")) {
                    //if not shown in credit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    /**
     * Other assets are 'A%' types excluding 'AF' and 'AC'. Together with the fixed and current
     * asset queries, this covers every 'A' type exactly once.
     */
    private List findOtherAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets,
            String languageCode) throws DBAccessException {
        final String totalLiabilitySQL = "select "
                + "ga.accountNumber as accountNumber, "
                + " ga.level as level, "
                + " ga.items as items, "
                + " ga.upLevelAccount as upLevelAccountNumber, "
                + " gl_closed.accountType as accountType, "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " (gl_closed.amount) as balance, "
                + " ((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage, "
                + " (case when des.description is null then ga.description else des.description end) as accountDescription "
                + " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
                + " with (des.pk.language = :LANGUAGECODE "
                + " or des.pk.language is null )"
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'AF' "
                + " and gl_closed.accountType != 'AC' "
                + " and gl_closed.accountType like 'A%' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " and gl_closed.pk.month = :MONTHYEAR ";
        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("LANGUAGECODE", languageCode);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalLiabilitySQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);

        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    item.setPercentage(new BigDecimal(Double.valueOf(-1 * item.getPercentage())
                            .doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                }
                item.setBalance(item.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }

    /**
     * Other asset total over level '1', with the debit side positive. Level '1' keeps child
     * accounts from being counted again with their parents, while the list methods return every
     * level for display.
     */
    private BalanceSheetSideBySideItemResult findTotalOtherAssetsSBS(String MONTHYEAR, final BigDecimal totalAssets)
            throws DBAccessException {
        final String totalOA_GL_HQL = "select "
                + " gl_closed.debitOrCredit as creditOrDebit, "
                + " sum(gl_closed.amount) as balance, "
                + " sum((gl_closed.amount/"
                + totalAssets
                + ")* 100) as percentage "
                + " from AccountsChart ga, GlClosed gl_closed "
                + " where ga.accountNumber = gl_closed.pk.accountNumber "
                + " and gl_closed.accountType != 'AF' "
                + " and gl_closed.accountType != 'AC' "
                + " and gl_closed.accountType like 'A%' "
                + " and gl_closed.pk.month = :MONTHYEAR "
                + " and ga.level = '1' "
                + " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
                + " group by gl_closed.debitOrCredit ";

        final HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("MONTHYEAR", MONTHYEAR);
        paraMap.put("COMPANYUNITID", "0");
        final List list = findByHqlTransformer(totalOA_GL_HQL, paraMap,
                BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
        BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
        double totalBalance = 0;
        double totalPercent = 0;
        if (list != null && list.size() > 0) {
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) iter.next();
                if (item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")) {
                    //if not shown in debit column, change this value as negative
                    totalBalance += -1 * item.getBalance().doubleValue();
                    totalPercent += -1 * item.getPercentage();
                }
                else {
                    totalBalance += item.getBalance().doubleValue();
                    totalPercent += item.getPercentage();
                }
            }
        }
        result.setBalance(new BigDecimal(Double.valueOf(totalBalance).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        result.setPercentage(new BigDecimal(Double.valueOf(totalPercent).doubleValue()).setScale(4,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

	/**
	 * Returns one row per equity ("QN") account for the month, with the percentage signed by side.
	 * The list may be null or empty.
	 */
	private List findOwnersEquitySBS(final String monthYear, BigDecimal totalAssets ,String languageCode) throws DBAccessException  {
		String hql = "select ga.accountNumber as accountNumber, "
			+ " ga.level as level, "
			+ " ga.items as items, "
			+ " ga.upLevelAccount as upLevelAccountNumber, "
			+ " gl_closed.accountType as accountType, "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " (gl_closed.amount) as balance, "
			+ " ((gl_closed.amount/"+totalAssets+")* 100) as percentage, "
			+ " (case when des.description is null then ga.description else des.description end) as accountDescription "
			+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
			+ " with (des.pk.language = :LANGUAGECODE "
			+ " or des.pk.language is null )" 
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'QN' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " and gl_closed.pk.month = :MONTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		if(list != null && list.size() > 0){
			//Make the percentage negative for non-credit items
			Iterator iter = list.iterator();
			BalanceSheetSideBySideItemResult item;
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Only rows whose side is present and is not "C" are flipped. A null side keeps
				// its sign, so 12.5 for a debit row becomes -12.5000.
				if(item.getCreditOrDebit()!=null && !item.getCreditOrDebit().equalsIgnoreCase("C")){
					item.setPercentage(new BigDecimal(-1.0*item.getPercentage().doubleValue()).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				// Balances are rounded half-up to 2 places on every row, whatever the side.
				item.setBalance(item.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
			}
		}
		return list;
	}

	/**
	 * Builds the synthetic "RETAINED EARNINGS" line at level 1, netted across debit and credit
	 * groups.
	 */
	private BalanceSheetSideBySideItemResult findRetainedEarningSBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			//Equity, asset and liability - Retained Earnings
			+ " and (gl_closed.accountType = 'QN' "
			+ " or gl_closed.accountType like 'A%' "
			+ " or gl_closed.accountType like 'L%') "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-debit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Rows whose side is not "D" are subtracted, and a null side falls into the add
				// branch. For example, D rows of 1500.00 and C rows of 400.00 net to 1100.00.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		// Both totals are accumulated as doubles and rounded only at the end, half-up, to 2 places
		// for balance and 4 for percentage. With no rows, both stay 0.00.
		result.setBalance(new BigDecimal(totalBalance).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		result.setAccountDescription("RETAINED EARNINGS");
		result.setLevel("1");
		result.setItems((byte) 0);
		return result;
	}

	private BalanceSheetSideBySideItemResult findTotalOwnerEquitySBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'QN' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-credit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// On this equity total the sign rule is reversed from retained earnings: anything
				// not "C" is subtracted, and a null side is added. For example, C 900.00 and D
				// 100.00 give 800.00.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		result.setBalance(new BigDecimal(totalBalance).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		result.setLevel("1");
		result.setItems((byte) 0);
		return result;
	}

	private BalanceSheetSideBySideItemResult findTotalAssetsSBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType like 'A%' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-debit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Assets use debit as the positive side: non-"D" rows are subtracted, and a null
				// side is added.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		result.setBalance(new BigDecimal(totalBalance).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		return result;
	}

	private BalanceSheetSideBySideItemResult findTotalLiabilityEquitySBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and ((gl_closed.accountType like 'L%') or (gl_closed.accountType like 'Q%')) "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-credit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Liabilities and all "Q" types are netted with credit as the positive side,
				// matching findTotalOwnerEquitySBS.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		result.setBalance(new BigDecimal(totalBalance).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue());
		return result;
	}

	public BalanceSheetSideBySideResult findBalanceSheetSBS(final String monthYear ,String languageCode) throws DBAccessException  {
		BalanceSheetSideBySideResult result = new BalanceSheetSideBySideResult();
		// Company unit "0" is the same unit every query below uses, so the percentages share one
		// denominator.
		BigDecimal totalAssets = getTotalAssetsAmount(monthYear, "0");
		// Every percentage divides by totalAssets, so a null or zero total returns null for the
		// whole sheet rather than a division by zero in the queries.
		if(totalAssets == null || totalAssets.compareTo(BigDecimal.ZERO)==0){
			return null;
		}
		result.setMonthYear(monthYear);
		result.setCurrentAssets(findCurrentAssetsSBS(monthYear,totalAssets,languageCode));
		result.setTotalCurrentAssets(findTotalCurrentAssetsSBS(monthYear,totalAssets));
		result.setCurrentLiability(findCurrentLiabilitySBS(monthYear,totalAssets,languageCode));
		result.setTotalCurrentLiability(findTotalCurrentLiabilitySBS(monthYear,totalAssets));
		result.setFixedAssets(findFixedAssetsSBS(monthYear,totalAssets,languageCode));
		result.setTotalFixedAssets(findTotalFixedAssetsSBS(monthYear,totalAssets));
		result.setOtherLiability(findOtherLiabilitySBS(monthYear,totalAssets,languageCode));
		result.setTotalOtherLiability(findTotalOtherLiabilitySBS(monthYear,totalAssets));
		BalanceSheetSideBySideItemResult totalLiability = findTotalLiabilitySBS(monthYear,totalAssets);
		result.setTotalLiability(totalLiability);
		result.setOtherAssets(findOtherAssetsSBS(monthYear,totalAssets,languageCode));
		result.setTotalOtherAssets(findTotalOtherAssetsSBS(monthYear,totalAssets));
		result.setOwnersEquity(findOwnersEquitySBS(monthYear, totalAssets,languageCode));
		//Account for the net result...
		BalanceSheetSideBySideItemResult returainedEarnings = findRetainedEarningSBS(monthYear, totalAssets);
		result.setTotalReturainedEarnings(returainedEarnings);
		BalanceSheetSideBySideItemResult totalOwnerEquity = findTotalOwnerEquitySBS(monthYear,totalAssets);
		// Retained earnings are added onto the equity total after both are computed, so this call
		// must come after findRetainedEarningSBS and before the liability-and-equity total reads
		// totalOwnerEquity.
		totalOwnerEquity.setBalance(totalOwnerEquity.getBalance().add(returainedEarnings.getBalance()));
		totalOwnerEquity.setPercentage(new Double(totalOwnerEquity.getPercentage()+returainedEarnings.getPercentage()));
		result.setTotalOwnersEquity(totalOwnerEquity);
		result.setTotalAssets(findTotalAssetsSBS(monthYear,totalAssets));
		BalanceSheetSideBySideItemResult totalLiabilityEquity = findTotalLiabilityEquitySBS(monthYear,totalAssets);
		// The balance and percentage from the liability-and-equity query are replaced here by
		// total owners' equity, which already includes retained earnings, plus total liability, so
		// the two sides of the sheet are built from the same figures.
		totalLiabilityEquity.setBalance(totalOwnerEquity.getBalance().add(totalLiability.getBalance()));
		totalLiabilityEquity.setPercentage(new Double(totalOwnerEquity.getPercentage()+totalLiability.getPercentage()));
		result.setTotalLiabilityEquity(totalLiabilityEquity);
		return result;
	}

	private String getCustVendorEmployeeName(String id) throws DBAccessException{
		// A null id gives an empty name without any query.
		if(id == null){
			return "";
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ID", id.trim().toUpperCase());
		String hql = "select name from CustomerVendorAddress where id=:ID";
		String name = (String)this.queryObject(hql, map);
		// The employee lookup is used only when the customer, vendor or address name is missing or
		// blank. It reuses the same upper-cased id.
		if(name == null || name.trim().equals("")){
			hql = "select userName from EmployeeCard where id=:ID";
			name = (String)this.queryObject(hql, map);
			// A blank employee name is returned as it is. Only null is turned into "".
			if(name == null){
				name = "";
			}
		}
		return name;
	}

	@SuppressWarnings("unchecked")
	public BigDecimal getDebitOrCreditTotalByDate(Date fromDate,
			Date toDate, String accountNumber, String companyUnitId, boolean isDebit,
			String customerId) throws DBAccessException {
		String table = "AccountCredit";
		String amount = "sum(credit)";
		if(isDebit){
			table = "AccountDebit";
			amount = "sum(debit)";
		}
		// Both the account and the unit are prefix matches, so "10" also matches "1001", and a
		// null argument becomes the literal prefix "null".
		String hql = "select "+amount+" as total from "+table+" as gc where accountNumber like :ACCOUNTNUMBER and companyUnitId like :COMPANYUNITID";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber+"%");
		map.put("COMPANYUNITID",companyUnitId+"%");
		// Each bound is applied only when it is given. With neither date set, all dates are
		// included.
		if (fromDate != null && toDate != null) {
			hql += " and gc.transactionDate between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate != null && toDate == null){
			hql += " and gc.transactionDate >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gc.transactionDate <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		// An empty customer id is treated the same as null, with no filter applied.
		if(customerId != null && !customerId.isEmpty()){
			hql += " and gc.addressId = :CUSTOMERID ";
			map.put("CUSTOMERID", customerId);
		}
		// A sum over no rows comes back null, not zero.
		return (BigDecimal) this.queryObject(hql, map);
	}

	/**
	 * It calculates the accounts balance for a specified date. For balance sheet it 
	 * calculates as overall, for income statement it calculates as monthly. 
	 * It's performed by following steps:
	 * 1) if it's for income statement, get the month's first date, otherwise, first date is null
	 * 2) get the last date of the month for the specified date 
	 * 3) if set as credit debit or debit credit it simply calculated by 
	 * 	sum(debit) - sum(credit) or sum(credit) - sum(debit) between startDate and endDate
	 * @param date which month's data will be include?
	 * @param accountNumber for which account to be retrieved?
	 * @return calculated balance
	 * @throws DBAccessException
	 */
	public BigDecimal getDebitCreditTotal(Date date, String accountNumber) throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		// A null date, a null account or a blank account gives zero instead of querying.
		if(date == null || accountNumber == null || "".equals(accountNumber.trim())){
			return res;
		}
		AccountChartDao dao = new AccountChartDao(getBB2Account());
		AccountsChart acc = dao.getAccountsChartPoByPk(accountNumber);
		if(acc == null){
			return res;
		}
		//Get the first day of the month and the last day of the month
		Date fDate = null; //only be used if it's income statement
		Date tDate = BB2Util.getMonthLastDateMaxTime(date);
		// Only account types starting with R or E, such as revenue and expense, are limited to the
		// month's first day. All others total everything up to the month end.
		if(acc.getAccountType().matches("^[RE]{1}[A-Z]*")){
			//Revenue and Expense "^(R|E)[A-Z]*"
			fDate = BB2Util.getMonthFirstDateMinTime(date);
		}
		String hql;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The account number is trimmed and upper-cased here but not before the chart lookup
		// above, so both must resolve to the same key.
		map.put("ACC", accountNumber.trim().toUpperCase());
		map.put("TDATE", new Timestamp(tDate.getTime()));
		
		hql = "select sum(credit) as total from AccountCredit where accountNumber=:ACC and transactionDate<=:TDATE";
		if(fDate != null){
			// FDATE was put into the map with the credit query, so the debit query reuses it
			// without adding it again.
			hql += " and transactionDate>=:FDATE ";
			map.put("FDATE", new Timestamp(fDate.getTime()));
		}
		BigDecimal total = (BigDecimal)queryObject(hql, map);
		if(total != null){
			res = res.subtract(total);
		}
		//Debit Amount
		hql = "select sum(debit) as total from AccountDebit where accountNumber=:ACC and transactionDate<=:TDATE";
		if(fDate != null){
			hql += " and transactionDate>=:FDATE ";
		}
		total = (BigDecimal)queryObject(hql, map);
		if(total != null){
			res = res.add(total);
		}
		
		// The balance is computed as debit minus credit and is negated for credit-normal accounts.
		// For example, debits of 100 and credits of 300 give -200, which becomes 200 for a "C"
		// account.
		if("C".equals(acc.getDebitOrCredit().trim().toUpperCase())){
			res = res.negate();
		}
		return res;
		
	}

	/**
	 * Returns the closed amount for the account in the month of the given date, or zero when there
	 * is none. queryObject is expected to yield one value.
	 */
	public BigDecimal getClosedTotal(Date date, String accountNumber)
			throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		if(date == null || accountNumber == null || "".equals(accountNumber.trim())){
			return res;
		}
		String yearMonth = getYearMonth(date);
		String hql = "select gl_closed.amount from GlClosed gl_closed, AccountsChart ga where gl_closed.pk.accountNumber = ga.accountNumber "
				+" and gl_closed.pk.month = :MONTHYEAR "
				+" and ga.accountNumber = :ACC "
				;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", yearMonth);
		map.put("ACC", accountNumber.trim().toUpperCase());
		BigDecimal result = (BigDecimal)this.queryObject(hql, map);
		if(result != null){
			res = res.add(result);
		}
		return res;
	}

	/**
	 * Collects, per AP number, the total and earliest date of "I" credits, then the total and
	 * latest date of "E" debits, on one account.
	 */
	public BB2TransactionMap getTransMapForAP(Date startDate, String accountNumber, Object[] apNumberList) throws DBAccessException {
		BB2TransactionMap transMap = new BB2TransactionMap();
		HashMap<String, Object> map = new HashMap<String, Object>();
		//get all AP which has value in I-O
		String hql = "select gl.accountsPayableNumber as apNumber, "
				+ "sum(gc.credit) as totalI, "
				+ "min(gc.transactionDate) as transactionIDate "
				+ "from GeneralLedger gl, AccountCredit gc "
				+ "where gl.transactionNumber=gc.pk.transactionNumber "
				+ "and gc.accountNumber=:AC "
				+ "and gc.transactionType=:TT";
		map.put("AC", accountNumber);
		map.put("TT", "I");
		if(startDate != null){
			hql +=" and gc.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		// A null or empty AP list means no AP filter at all, not "match none".
		if(apNumberList != null && apNumberList.length !=0){
			hql += " and gl.accountsPayableNumber in (:APLIST)";
			map.put("APLIST", apNumberList);
		}
		hql += " group by gl.accountsPayableNumber order by gl.accountsPayableNumber";
		List list = query(hql, map);
		if(list != null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] items = it.next();
				// The column order of the select fixes the indexes: 0 is the AP number, 1 is the
				// sum, and 2 is the date.
				String apNumber = new String(items[0].toString());
				BigDecimal totalI = new BigDecimal(items[1].toString());
				Date transIDate = (Date) items[2];
				transMap.addTotalIO(apNumber, totalI);
				transMap.addTransIODate(apNumber, transIDate);
			}
		}
		hql = "select gl.accountsPayableNumber as apNumber, "
				+ "sum(gd.debit) as totalE, "
				+ "max(gd.transactionDate) as transactionEDate "
				+ "from GeneralLedger gl, AccountDebit gd "
				+ "where gl.transactionNumber=gd.pk.transactionNumber "
				+ "and gd.accountNumber=:AC "
				+ "and gd.transactionType=:TT";
		// A new map is made because the first one holds TT "I" and possibly other bindings the
		// second query must not inherit.
		map = new HashMap<String, Object>();
		map.put("AC", accountNumber);
		map.put("TT", "E");
		if(startDate != null){
			hql +=" and gd.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		if(apNumberList != null && apNumberList.length !=0){
			hql += " and gl.accountsPayableNumber in (:APLIST)";
			map.put("APLIST", apNumberList);
		}
		hql += " group by gl.accountsPayableNumber order by gl.accountsPayableNumber";
		list = query(hql, map);
		if(list != null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] items = it.next();
				String apNumber = new String(items[0].toString());
				BigDecimal totalE = new BigDecimal(items[1].toString());
				Date transEDate = (Date) items[2];
				transMap.addTotalER(apNumber, totalE);
				transMap.addTransERDate(apNumber, transEDate);
			}
		}
		return transMap;
	}

	/**
	 * Builds per-invoice totals for one account. Type "O" debits give the summed amount and the
	 * earliest date. Type "R" credits give the summed amount and the latest date. The two queries
	 * run separately, so an invoice can appear in only one of the two maps.
	 */
	public BB2TransactionMap getTransMapForAR(Date startDate, String accountNumber, Object[] arNumberList) throws DBAccessException {
		BB2TransactionMap transMap = new BB2TransactionMap();
		HashMap<String, Object> map = new HashMap<String, Object>();
        String hql = "select gl.invoiceNumber as arNumber, sum(gd.debit) as totalO, min(gd.transactionDate) as transactionODate " +
                        "from GeneralLedger gl, AccountDebit gd " +
                        "where gl.transactionNumber=gd.pk.transactionNumber and gd.accountNumber=:AC and gd.transactionType=:TT ";
        map.put("AC", accountNumber);
        map.put("TT", "O");
        // A null startDate drops the lower date bound, so all history is included.
        if (startDate!=null) {
        	hql +=	"and gd.transactionDate>=:START ";
        	map.put("START", new java.sql.Date(startDate.getTime()));
        }
        // A null or empty list means no invoice filter, not "match none". An empty IN list would
        // not be valid here.
        if (arNumberList!=null && arNumberList.length!=0) {
        	hql += "and gl.invoiceNumber in (:ARLIST) ";
        	map.put("ARLIST", arNumberList);
        }
        hql += "group by gl.invoiceNumber order by gl.invoiceNumber";
        List list = query (hql, map);
    	if (list!=null && !list.isEmpty()) {
	        for (Iterator<Object[]> it=list.iterator(); it.hasNext(); ) {
	        	Object[] items = it.next();
	        	// Sums come back as whatever numeric type the driver uses. Going through toString
	        	// keeps the exact digits in the BigDecimal. A null invoice number or a null sum
	        	// would fail here.
	        	String arNumber = new String(items[0].toString());
	        	BigDecimal totalO = new BigDecimal(items[1].toString());
	        	Date transODate = (Date)items[2];
	        	transMap.addTotalIO(arNumber, totalO);
	        	transMap.addTransIODate(arNumber, transODate);
	        }
    	}
    	
        hql = "select gl.invoiceNumber as arNumber, sum(gc.credit) as totalR, max(gc.transactionDate) as transactionRDate " +
	        	"from GeneralLedger gl, AccountCredit gc " +
	        	"where gl.transactionNumber=gc.pk.transactionNumber and gc.accountNumber=:AC and gc.transactionType=:TT ";	
        // A fresh map is used for the second query, so no parameter from the first one is carried
        // over.
        map = new HashMap<String, Object>();
        map.put("AC", accountNumber);
        map.put("TT", "R");
        if (startDate!=null) {
        	hql +=	"and gc.transactionDate>=:START ";
        	map.put("START", new java.sql.Date(startDate.getTime()));
        }
        if (arNumberList!=null && arNumberList.length!=0) {
        	hql += "and gl.invoiceNumber in (:ARLIST) ";
        	map.put("ARLIST", arNumberList);
        }
        hql += "group by gl.invoiceNumber order by gl.invoiceNumber";
        list = query (hql, map);
    	if (list!=null && !list.isEmpty()) {
	        for (Iterator<Object[]> it=list.iterator(); it.hasNext(); ) {
	        	Object[] items = it.next();
	        	String arNumber = new String(items[0].toString());
	        	BigDecimal totalR = new BigDecimal(items[1].toString());
	        	Date transRDate = (Date)items[2];
	        	transMap.addTotalER(arNumber, totalR);
	        	transMap.addTransERDate(arNumber, transRDate);
	        }
    	}

		return transMap;
	}

	/**
	 * Returns one row per account in the chart that has a closed balance for the month. Accounts
	 * without a GlClosed row are skipped. It returns null, not an empty list, when the chart
	 * itself is empty.
	 */
	public List<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear)
			throws DBAccessException {
		List result = new ArrayList();

		List<AccountsChartVO> accountsCharts = new AccountChartDao(getBB2Account()).findAllAccountsCharts(true, 0,
				Integer.MAX_VALUE);
		if (accountsCharts == null || accountsCharts.isEmpty())
			return null;

		for (AccountsChartVO vo : accountsCharts) {
			MonthBalanceResult monthBalanceResult = new MonthBalanceResult();
			monthBalanceResult.setAccountsChartVO(vo);

			BB2DoubleCost balance = getBalanceByAccountChart(vo.getAccountNumber(),
					monthYear);

			if (balance == null)
				continue;

			// Missing amounts count as zero, so an existing but blank closing row still yields a
			// result row.
			BigDecimal amount = balance.getAvgAmount() == null ? BigDecimal.ZERO
					: balance.getAvgAmount();
			BigDecimal orgamount = balance.getStdAmount() == null? BigDecimal.ZERO: balance.getStdAmount();
			// The balance goes on the side named by the account's debit/credit flag. Any flag
			// other than "D" is treated as credit. A null flag would throw here.
			if (vo != null && vo.getDebitOrCredit().trim().equalsIgnoreCase("D")) {
				monthBalanceResult.setDebitBalance(amount);
				monthBalanceResult.setOrgDebitBalance(orgamount);
			} else {
				monthBalanceResult.setCreditBalance(amount);
				monthBalanceResult.setOrgCreditBalance(orgamount);
			}
			
			result.add(monthBalanceResult);
		}
		return result;
	}

	/**
	 * The month balance is always read for company unit "0". The result is null when no closed row
	 * exists.
	 */
	private BB2DoubleCost getBalanceByAccountChart(String accountNumber, String monthYear) throws DBAccessException {
		String hql = "select amount as avgAmount,originalAmount as stdAmount from GlClosed " +
				"where pk.accountNumber = :ACCOUNTNUMBER and pk.month = :MONTH and pk.companyUnitId =:ID";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("MONTH", monthYear);
		map.put("ID", "0");
		return (BB2DoubleCost) getObjectByHqlTransformer(hql,map,BB2DoubleCost.class);
		
	}

	/**
	 * Sums closed amounts for the month over accounts whose type starts with accountType and whose
	 * side equals debitOrCredit. When companyUnitId is empty or "0", the filter is left out, so
	 * all units are summed. It returns zero when nothing matches, never null. monthYear and
	 * debitOrCredit must not be null.
	 */
	public BigDecimal getCashFlowGLAmountByMonth(String companyUnitId,String monthYear, String accountType, String debitOrCredit) throws DBAccessException {
		String hql = " select sum(amount) from GlClosed  where pk.month = :MONTH " +
						 " and  pk.accountNumber in (select ga.accountNumber from  AccountsChart ga  where ga.accountType like :ACCOUNTTYPE and ga.debitOrCredit = :DC) ";
		HashMap map = new HashMap();
		map.put("MONTH", monthYear.trim());
		map.put("DC", debitOrCredit.trim());
		map.put("ACCOUNTTYPE", accountType + "%");
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0"))
		{
			hql+= " and pk.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		BigDecimal result= BigDecimal.ZERO;
		Object amount = queryObject(hql,map);
		if(amount!=null)
			result = new BigDecimal(amount.toString());
		return result;
	
	}

	/**
	 * Net revenue for the month is credits minus debits. For example, 500 credit and 120 debit
	 * give 380.
	 */
	public BigDecimal getCashFlowGLRAmountByMonth(String companyUnitId,String monthYear) throws DBAccessException {
		BigDecimal creditTotal = getCashFlowGLAmountByMonth(companyUnitId,monthYear,"R","C");
		BigDecimal debitTotal = getCashFlowGLAmountByMonth(companyUnitId,monthYear,"R","D");
		creditTotal = creditTotal ==null ? BigDecimal.ZERO:creditTotal;
		debitTotal = debitTotal ==null ? BigDecimal.ZERO:debitTotal;
		return creditTotal.subtract(debitTotal);
	}

	/**
	 * Net expense for the month is debits minus credits, the reverse of revenue. For example, 300
	 * debit and 50 credit give 250.
	 */
	public BigDecimal getCashFlowGLEAmountByMonth(String companyUnitId,String monthYear) throws DBAccessException {
		BigDecimal creditTotal = getCashFlowGLAmountByMonth(companyUnitId,monthYear,"E","C");
		BigDecimal debitTotal = getCashFlowGLAmountByMonth(companyUnitId,monthYear,"E","D");
		creditTotal = creditTotal ==null ? BigDecimal.ZERO:creditTotal;
		debitTotal = debitTotal ==null ? BigDecimal.ZERO:debitTotal;


		return debitTotal.subtract(creditTotal);
	}

	public AccountingInfoDocument getAccountingInfoDocumentPOByID(Long controlNumber) throws DBAccessException {
		return (AccountingInfoDocument)this.findPoByPk(AccountingInfoDocument.class, controlNumber);
	}

	/**
	 * Several rows can match, and the newest by lastChangeDate comes first. This relies on
	 * queryObject returning a single row from an ordered result.
	 */
	public AccountingInfoDocument getAccountingInfoDocumentPO(String yearCode, String userName,
			String companyUnitId, String accountingReportType, boolean isExist) throws DBAccessException {
		String hql = " from AccountingInfoDocument doc " +
					 " where doc.yearCode = :YEARCODE " +
					 " and doc.userName = :USERNAME " +
					 " and doc.companyUnitId = :COMPANYUNITID" +
					 " and doc.accountingReportType = :TYPE " +
					 " and doc.reSend = :EXIST " +
					 " order by lastChangeDate desc ";
		HashMap map = new HashMap();
		map.put("YEARCODE", yearCode);
		map.put("USERNAME", userName);
		map.put("COMPANYUNITID", companyUnitId);
		map.put("TYPE", accountingReportType);
		map.put("EXIST", isExist);
		
		return (AccountingInfoDocument)queryObject(hql, map);
	}

	/**
	 * Looks up the profit and loss document by exact period bounds. All four dates must be
	 * non-null. They are bound as SQL dates, so only the day part takes part in the match.
	 */
	public AccountingInfoDocument getPLAccInfoDocumentPO(String userName, String companyUnitId,
			Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo, boolean isExist) throws DBAccessException {
		String hql = " from AccountingInfoDocument doc " +
					 " where doc.userName = :USERNAME " +
					 " and doc.companyUnitId = :COMPANYUNITID" +
					 " and doc.accountingReportType = :TYPE " +
					 " and doc.currentPeriodFrom = :CURRENTPERIODFROM " +
					 " and doc.currentPeriodTo =:CURRENTPERIODTO " +
					 " and doc.priorPeriodFrom =:PRIORPERIODFROM " +
					 " and doc.priorPeriodTo =:PRIORPERIODTO" +
					 " and doc.reSend = :EXIST ";
		HashMap map = new HashMap();
		map.put("TYPE", "PROFIT_LOSS");
		map.put("CURRENTPERIODFROM", new java.sql.Date(currentPeriodFrom.getTime()));
		map.put("CURRENTPERIODTO", new java.sql.Date(currentPeriodTo.getTime()));
		map.put("PRIORPERIODFROM", new java.sql.Date(priorPeriodFrom.getTime()));
		map.put("PRIORPERIODTO", new java.sql.Date(priorPeriodTo.getTime()));
		map.put("USERNAME", userName);
		map.put("COMPANYUNITID", companyUnitId);
		map.put("EXIST", isExist);
		
		return (AccountingInfoDocument)queryObject(hql, map);
	}

	public AccountingInfoDocumentVO getAccountingInfoDocumentByID(String yearCode, String userName,
			String companyUnitId, String accountingReportType) throws DBAccessException {
		// Only documents with reSend false are looked up for the VO.
		AccountingInfoDocument po = this.getAccountingInfoDocumentPO(yearCode, userName, companyUnitId, accountingReportType, false);
		return (AccountingInfoDocumentVO)PVFactory.getInstance().getVO(po);
	}

	public void addAccountingInfoDocument(AccountingInfoDocument po) throws DBAccessException {
		add(po,po.getIi());
	}

	public void deleteAccountingInfoDocument(Long pk) throws DBAccessException {
		deletePO(AccountingInfoDocument.class, pk);
	}

	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String yearCode, String userName, String companyUnitId, String accountingReportType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountingInfoDocument doc " +
					 " where doc.userName = :USERNAME " +
					 " and doc.companyUnitId = :COMPANYUNITID" +
					 " and doc.accountingReportType = :TYPE " +
					 " and doc.reSend = 0 ";
		HashMap map = new HashMap();
		// The ordering clause is added only together with the year filter. Without a yearCode,
		// pages come back in no defined order.
		if(BB2Util.isNotEmptyString(yearCode)) {
			hql += " and doc.yearCode = :YEARCODE order by lastChangeDate desc ";
			map.put("YEARCODE", yearCode);
		}
		map.put("USERNAME", userName);
		map.put("COMPANYUNITID", companyUnitId);
		map.put("TYPE", accountingReportType);
		
		return (List<AccountingInfoDocumentVO>)PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAccountingInfoDocument(String yearCode, String userName, String companyUnitId, String accountingReportType) throws DBAccessException {
		String hql = "select count(*) from AccountingInfoDocument doc " +
					 " where doc.userName = :USERNAME " +
					 " and doc.companyUnitId = :COMPANYUNITID" +
					 " and doc.accountingReportType = :TYPE " +
					 " and doc.reSend = 0 " ;
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(yearCode)) {
			hql += " and doc.yearCode = :YEARCODE ";
			map.put("YEARCODE", yearCode);
		}
		map.put("USERNAME", userName);
		map.put("COMPANYUNITID", companyUnitId);
		map.put("TYPE", accountingReportType);
		
		return getCount(hql,map);
	}

	public void updateAccountingInfoDocument(AccountingInfoDocument po) throws DBAccessException {
		update(po);
	}

	/**
	 * This default checks only documents with reSend = 0. Passing false counts every matching
	 * document whatever its reSend value.
	 */
	public boolean isAccInfoDocumentExist(String yearCode, String userName,
			String companyUnitId, String accountingReportType)	throws DBAccessException {
		return isAccInfoDocumentExist(yearCode, userName, companyUnitId, accountingReportType, true);
	}

	public boolean isAccInfoDocumentExist(String yearCode, String userName,
			String companyUnitId, String accountingReportType, boolean isUsed)	throws DBAccessException {
		String hql = "select count(*) from AccountingInfoDocument doc " +
					 " where doc.companyUnitId = :COMPANYUNITID" +
					 " and doc.accountingReportType = :TYPE " +
					 " and doc.yearCode = :YEARCODE " +
					 " and doc.userName = :USERNAME ";
		HashMap map = new HashMap();
		if(isUsed) {
			hql += " and doc.reSend = 0 ";
		}
		map.put("YEARCODE", yearCode);
		map.put("USERNAME", userName);
		map.put("COMPANYUNITID", companyUnitId);
		map.put("TYPE", accountingReportType);
		 
		return isExist(hql, map);
	}

	public boolean isPLAccInfoDocumentExist(String userName, String companyUnitId,
			Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo)	throws DBAccessException {
		return isPLAccInfoDocumentExist(userName, companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo, true);
	}

	public boolean isPLAccInfoDocumentExist(String userName, String companyUnitId,
			Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo, boolean isUsed)	throws DBAccessException {
		String hql = "select count(*) from AccountingInfoDocument doc " +
					 " where doc.userName = :USERNAME " +
					 " and doc.companyUnitId = :COMPANYUNITID" +
					 " and doc.accountingReportType = :TYPE " +
					 " and doc.currentPeriodFrom = :CURRENTPERIODFROM " +
					 " and doc.currentPeriodTo =:CURRENTPERIODTO " +
					 " and doc.priorPeriodFrom =:PRIORPERIODFROM " +
					 " and doc.priorPeriodTo =:PRIORPERIODTO" ;
		HashMap map = new HashMap();
		if(isUsed) {
			hql += " and doc.reSend = 0 ";
		}
		map.put("TYPE", "PROFIT_LOSS");
		map.put("CURRENTPERIODFROM", new java.sql.Date(currentPeriodFrom.getTime()));
		map.put("CURRENTPERIODTO", new java.sql.Date(currentPeriodTo.getTime()));
		map.put("PRIORPERIODFROM", new java.sql.Date(priorPeriodFrom.getTime()));
		map.put("PRIORPERIODTO", new java.sql.Date(priorPeriodTo.getTime()));
		map.put("USERNAME", userName);
		map.put("COMPANYUNITID", companyUnitId);
		 
		return isExist(hql, map);
	}

	public Collection<JounalEntryListResult> findAllBankOrCashGLByDate(String accountNumber, 
			String companyUnitId, Date fromDate, Date toDate, String userName, int firstIndex, int maxLength) throws DBAccessException {
		return findAllcnStyleGLList(accountNumber, companyUnitId, fromDate, toDate, null, userName, null,firstIndex,maxLength);
	}

	public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId,  
			String fMonthYear, String tMonthYear, String userName) throws DBAccessException {
		return getAllcnStyleGLListCount(accountNumber, companyUnitId, fMonthYear, tMonthYear, userName, null);
	}

	public Collection<JounalEntryListResult> findAllBankOrCashGLByDate(String accountNumber, 
			String companyUnitId, Date fromDate, Date toDate, String userName, Boolean includeUnpostGL, int firstIndex, int maxLength) throws DBAccessException {
		return findAllcnStyleGLList(accountNumber, companyUnitId, fromDate, toDate, includeUnpostGL, userName, null,firstIndex,maxLength);
	}

	public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId,  
			String fMonthYear, String tMonthYear, String userName, Boolean includeUnpostGL) throws DBAccessException {
		return getAllcnStyleGLListCount(accountNumber, companyUnitId, fMonthYear, tMonthYear, userName, includeUnpostGL);
	}

	/**
	 * Lists one user's ledger lines for an account prefix, read from that user's temporary
	 * debit/credit rows. The rows are rebuilt only when the parameter key differs from the stored
	 * one, so repeated page requests with the same filters reuse them. The key is built from the
	 * unit, account and dates only. includeUnpostGL and customerId are applied in the query and do
	 * not force a rebuild.
	 */
	public Collection<JounalEntryListResult> findAllcnStyleGLList(String accountNumber, 
			String companyUnitId,Date fromDate, Date toDate, Boolean includeUnpostGL, String userName, String customerId, int firstIndex, int maxLength) throws DBAccessException {
		// Rebuild the user's temporary debit/credit rows when the query parameters changed
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
				accountNumber, fromDate, toDate, "", null,
				null, null);
		// The delete must run before both inits. Otherwise rows from the previous key stay next to
		// the new ones. Credit rows are loaded before debit rows, and both are matched below by
		// the same key.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(companyUnitId, accountNumber,
					fromDate, toDate, "", null, null, null,
					userName);
			initTempAccountDebitCreditByDebit(companyUnitId, accountNumber,
					fromDate, toDate, "", null, null, null,
					userName);
		}
		String hql = "select gl.transactionNumber as transactionNumber, gl.glCategory as categoryId, " +
		 "gl.categorySequence as categorySequence, gl.transactionDate as transactionDate, gl.posted as posted, "+
	     " temp_gdc.description as description,  temp_gdc.credit as creditAmount, temp_gdc.debit as debitAmount "+
	     " from GeneralLedger gl, TempAccountDebitCredit temp_gdc "+
	     " where gl.transactionNumber = temp_gdc.transactionNumber "+
	     " and temp_gdc.user = :USERNAME "+
	     " and temp_gdc.mothedParm = :MOTHEDPARM "+
	     " and temp_gdc.accountNumber like :ACCOUNTNUMBER "+
	     " and temp_gdc.companyUnitId = :COMPANYUNITID ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		// The trailing % makes this a prefix match, so a parent account number also picks up its
		// sub-accounts. A null accountNumber becomes the literal pattern "null%".
		map.put("ACCOUNTNUMBER", accountNumber+"%");
		map.put("COMPANYUNITID", companyUnitId);
		if(fromDate != null && toDate != null)
		{
			hql += " and gl.transactionDate between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		else if(fromDate != null && toDate == null)
		{
			hql += " and gl.transactionDate >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}
		else if(fromDate == null && toDate != null)
		{
			hql += " and gl.transactionDate <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
			
		// A null includeUnpostGL leaves posted and unposted entries both in the result. Only an
		// explicit false limits it to posted entries.
		if(includeUnpostGL != null && !includeUnpostGL)
		{
			hql += " and gl.posted = :POSTED ";
			map.put("POSTED", true);
		}
		if(customerId != null && !customerId.isEmpty())
		{
			hql += " and gl.customerId = :CUSTOMERID ";
			map.put("CUSTOMERID", customerId);
		}
		// Ordering by date, then transaction number, keeps paging stable when several entries
		// share a date.
		hql += "order by gl.transactionDate, gl.transactionNumber ";


		return findByHqlTransformer(hql, map, JounalEntryListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts ledger entries for the same filters from the live credit and debit tables, without
	 * the temporary rows. It takes month strings, while the list method takes dates. A transaction
	 * that touches the account on both sides can produce more than one joined row, so the count
	 * can differ from the listed rows.
	 */
	public int getAllcnStyleGLListCount(String accountNumber, 
			String companyUnitId, String fMonthYear, String tMonthYear, String userName, Boolean includeUnpostGL) throws DBAccessException {
		String hql = "select count(*) from GeneralLedger gl left join gl.accountCredit gc left join gl.accountDebit gd " +
				 " where (gc.accountNumber like :ACCOUNTNUMBER and gc.companyUnitId = :COMPANYUNITID  or (gd.accountNumber like :ACCOUNTNUMBER and gd.companyUnitId = :COMPANYUNITID))";
		// The from month resolves to a start date and the to month to an end date, given the false
		// and true flags. A null result drops that bound from the query.
		Date fromDate = getMonthDate(fMonthYear, false);
		Date toDate = getMonthDate(tMonthYear, true);
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber+"%");
		map.put("COMPANYUNITID", companyUnitId);
		if(fromDate != null && toDate != null)
		{
			hql += " and gl.transactionDate between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		else if(fromDate != null && toDate == null)
		{
			hql += " and gl.transactionDate >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}
		else if(fromDate == null && toDate != null)
		{
			hql += " and gl.transactionDate <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
			
		if(includeUnpostGL != null && !includeUnpostGL)
		{
			hql += " and gl.posted = :POSTED ";
			map.put("POSTED", true);
		}
		
		return getCount(hql, map);
	}

	/**
	 * Returns the top-level account and description for each line of one transaction, on the
	 * credit or debit side. Any dc other than the debit constant reads credits. Lines with no top
	 * account are left out, and dc must not be null.
	 */
	public Collection<Object[]> getRelevantAccountNumber(String transactionNumber, String dc, boolean after) throws DBAccessException{
		String table = " AccountCredit ";
		String field = "credit";
		if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
			table = "AccountDebit ";
			field = "debit";
		}
		String hql = "select accountNumber,"+field+" from "+table+" where pk.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER",transactionNumber);
		
		List list = query(hql, map);
		Iterator it = list.iterator();
		ArrayList result = new ArrayList();
		while (it.hasNext()) {
			Object[] obj = (Object[]) it.next();
			String accountNumber = (String)obj[0];
			BigDecimal amount = (BigDecimal)obj[1];
			
			Object[] topObj = getTopAccountNumberAndDescription(accountNumber, amount);
			if(topObj !=null)
			{
				result.add(topObj);
			}
		}
		
		return result;
	}

	// ******************Relevant Account Number********************/
	public String getRelevantAccountNumber(String transactionNumber,
			String dc) throws DBAccessException {
		String table = " AccountCredit ";
		// Any dc other than DEBIT reads from AccountCredit. A null dc throws.
		if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT))
			table = "AccountDebit ";
		String hql = "select accountNumber" + " from " + table
				+ " where pk.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", transactionNumber);
		List list = query(hql, map);
		Iterator it = list.iterator();

		String result = "";
		// Joins the account numbers with commas, for example "A1,A2". It returns "" when there are
		// none.
		while (it.hasNext()) {
			if (result.isEmpty())
				result = (String) it.next();
			else
				result = result + "," + it.next();
		}
		return result;
	}

	public Object[] getTopAccountNumberAndDescription(String accountNumber,
			BigDecimal amount) throws DBAccessException {
		AccountChartDao dao = new AccountChartDao(getBB2Account());
		AccountsChartVO vo = dao.getAccountsChartByPk(accountNumber);
		// Walks up the chart until an account has no up-level account, which gives the top-level
		// account. A missing parent gives null.
		while (vo != null && vo.getUpLevelAccount() != null
				&& !("").equals(vo.getUpLevelAccount())) {
			vo = dao.getAccountsChartByPk(vo.getUpLevelAccount());
		}
		if (vo != null) {
			// The result is [top account number, description, amount], and the amount is passed
			// through unchanged.
			Object[] result = new Object[3];
			result[0] = vo.getAccountNumber();
			result[1] = vo.getDescription();
			result[2] = amount;
			return result;
		} else
			return null;
	}

	public String getRelevantAccountNumber(String transactionNumber,
			String dc, String summary) throws DBAccessException {
		String result = "";
		String table = " AccountCredit ";
		if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT))
			table = "AccountDebit ";
		String hql = "select accountNumber" + " from " + table
				+ " where pk.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", transactionNumber);
		List list = query(hql, map);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String accountNumber = (String) it.next();

			// Each number is followed by a comma, and the last comma is removed on return. The
			// summary argument is not used.
			result = result + accountNumber + ",";
		}
		return BB2Util.removeLastComma(result);
	}

	/**
	 * Add a new general ledger approval for finance cycle
	 * 
	 * @param vo
	 * @return
	 * @throws DBAccessException
	 */
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(
			GeneralLedgerApprovalVO vo) throws DBAccessException {
		GeneralLedgerApproval po = (GeneralLedgerApproval) PVFactory
				.getInstance().getPO(vo);
		GeneralLedgerApproval po1 = (GeneralLedgerApproval) add(po,
				po.getEmployeeId());
		return (GeneralLedgerApprovalVO) PVFactory.getInstance()
				.getVO(po1);
	}

	/**
	 * Update the general ledger approval for finance cycle
	 * 
	 * @param vo
	 * @throws DBAccessException
	 */
	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo)
			throws DBAccessException {
		GeneralLedgerApproval po = (GeneralLedgerApproval) PVFactory
				.getInstance().getPO(vo);
		// The stored user name is set to the employee's true name, and a value in the VO is
		// replaced.
		String trueName = new HumanResourceDao(this.getBB2Account())
				.getTrueNameByEmployeeId(vo.getEmployeeId());
		po.setUserName(trueName);
		update(po);
	}

	/**
	 * Delete the general ledger approval for finance
	 * 
	 * @param employeeId
	 * @throws DBAccessException
	 */
	public void deleteGeneralLedgerApproval(String employeeId)
			throws DBAccessException {
		deletePO(GeneralLedgerApproval.class, employeeId);
	}

	/**
	 * get the general ledger approval by id
	 * 
	 * @param employeeId
	 * @throws DBAccessException
	 */
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalById(String employeeId)
			throws DBAccessException {
		GeneralLedgerApproval po = (GeneralLedgerApproval) findPoByPk(
				GeneralLedgerApproval.class, employeeId);
		return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO(
				po);
	}

	/**
	 * get the general ledger approval by name
	 * 
	 * @param userName
	 * @throws DBAccessException
	 */
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByUserName(
			String userName) throws DBAccessException {
		String hql = " from GeneralLedgerApproval where userName = :USERNAME";
		java.util.HashMap param = new java.util.HashMap();
		param.put("USERNAME", userName);
		GeneralLedgerApproval po = (GeneralLedgerApproval) queryObject(
				hql, param);
		return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO(
				po);
	}

	/**
	 * judge is the general ledger approval in table
	 * 
	 * @param employeeId
	 */
	public boolean isGLApprovalExist(String employeeId)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedgerApproval  where employeeId = :EMPLOYEEID";
		java.util.HashMap param = new java.util.HashMap();
		param.put("EMPLOYEEID", employeeId);
		return isExist(hql, param);
	}

	/**
	 * judge is the general ledger approval in table
	 * 
	 * @param userName
	 */
	public boolean isGLApprovalExistByUserName(String userName)
			throws DBAccessException {
		UserDao userDao = new UserDao(this.getBB2Account());
		// Approvals store the true name, so the login name is mapped to it before the lookup.
		String trueName = userDao.findTrueName(userName);

		String hql = "select count(*) from GeneralLedgerApproval  where userName = :USERNAME";
		java.util.HashMap param = new java.util.HashMap();
		param.put("USERNAME", trueName);
		return isExist(hql, param);
	}

	/**
	 * Find all general ledger approval for finance
	 * 
	 * @param firstIndex
	 * @param maxLength
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(
			int firstIndex, int maxLength) throws DBAccessException {
		return findGeneralLedgerApprovalList(null, null, firstIndex,
				maxLength);
	}

	/**
	 * get count of all general ledger approval
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllGeneralLedgerApprovalCount() throws DBAccessException {
		return getGenelalLedgerApprovalListCount(null, null);
	}

	/**
	 * find general ledger approval by id
	 * 
	 * @param employeeId
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(
			String employeeId, int firstIndex, int maxLength)
			throws DBAccessException {
		return findGeneralLedgerApprovalList(employeeId, null, firstIndex,
				maxLength);
	}

	/**
	 * get the count of general ledger approval by employee id
	 * 
	 * @param employeeId
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerApprovalByIdCount(String employeeId)
			throws DBAccessException {
		return getGenelalLedgerApprovalListCount(employeeId, null);
	}

	/**
	 * find general ledger approval by user name
	 * 
	 * @param userName
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(
			String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		return findGeneralLedgerApprovalList(null, userName, firstIndex,
				maxLength);
	}

	/**
	 * get the count of general ledger approval by name
	 * 
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerApprovalByNameCount(String userName)
			throws DBAccessException {
		return getGenelalLedgerApprovalListCount(null, userName);
	}

	/**
	 * find the general ledger approval list by employeeId or user name
	 * 
	 * @param employeeId
	 * @param userName
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalList(
			String employeeId, String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		// The "1=1" lets each filter be added with " and ...". Both filters are prefix matches,
		// and when neither is set all rows are returned.
		String hql = "from GeneralLedgerApproval where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql = hql + " and employeeId like :EMPLOYEEID";
			map.put("EMPLOYEEID", employeeId + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql = hql + " and userName like :USERNAME";
			map.put("USERNAME", userName + "%");
		}
		return PVFactory.getInstance()
				.getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * get count of general ledger approval list by employeeId or user name
	 * 
	 * @param employeeId
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getGenelalLedgerApprovalListCount(String employeeId,
			String userName) throws DBAccessException {
		// The filters must match findGeneralLedgerApprovalList so the counts agree with the pages.
		String hql = "select count(*) from GeneralLedgerApproval where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql = hql + " and employeeId like :EMPLOYEEID";
			map.put("EMPLOYEEID", employeeId + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql = hql + " and userName like :USERNAME";
			map.put("USERNAME", userName + "%");
		}
		return getCount(hql, map);

	}

	/**
	 * finance cycle---get all GL waiting for approve
	 */
	public Collection<GLApprovalListResult> getAllGLNeedtoApproval(
			String monthYear, String original, String userName)
			throws DBAccessException {
		UserDao userDao = new UserDao(this.getBB2Account());
		String trueName = userDao.findTrueName(userName);
		// Lists unapproved GLs for one month, leaving out those whose origin equals the caller's
		// true name.
		return findAllGLList(monthYear, monthYear, original, null, userName,
				"NOT APPROVED", false, trueName, 0, Integer.MAX_VALUE);
	}

	/**
	 * finance cycle---get all GL waiting for cancel approved
	 */
	public Collection<GLApprovalListResult> getAllGLNeedtoCancelApproved(
			String monthYear, String original, String userName)
			throws DBAccessException {
		UserDao userDao = new UserDao(this.getBB2Account());
		String trueName = userDao.findTrueName(userName);
		// Lists approved GLs for one month that were approved by the caller, matched by the
		// caller's true name.
		return findAllGLList(monthYear, monthYear, original, trueName,
				userName, "APPROVED", false, null, 0, Integer.MAX_VALUE);
	}

	/**
	 * finance cycle---get all gl list according the search condition
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GLApprovalListResult> findAllGLList(String fromMonthYear,
			String toMonthYear, String original, String approvalBy,
			String userName, String status, Boolean isPost, String notOriginal,
			int firstIndex, int maxLength) throws DBAccessException {

		// The month strings become a whole-month range, from the first day of fromMonthYear to the
		// last day of toMonthYear.
		Date fromDate = getMonthFirstDate(fromMonthYear);
		Date toDate = getMonthEndDate(toMonthYear);

		// rebuild the user's temporary debit/credit rows when they were built for other parameters
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, "", null, null, null);
		// The temp debit/credit rows are kept per user and tagged with the parameters they were
		// built from. They are rebuilt only when the tag differs, so repeated calls with the same
		// month range reuse the rows. Credit rows are inserted before debit rows after the old
		// rows for this user are deleted.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					"", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, "",
					null, null, null, userName);
		}

		// Native SQL, not HQL: it uses table and column names and MySQL's if(). The left join
		// keeps a GL with no temp rows, and then its sums come out null. if(...) turns those null
		// sums into 0. The "gdc.user is null" branch keeps those unmatched GLs in the result.
		String hql = "select gl.td as transactionDate,"
				+ " gl.tn as glNumber,"
				+ " gl.gl_cat as glCategory,"
				+ " gl.cat_seq as categorySequence, "
				+ " gl.description as description, "
				+ " if(sum(gdc.debit) is null, 0,"
				+ "sum(gdc.debit)) as totalDebit, "
				+ " if(sum(gdc.credit) is null,"
				+ "0,sum(gdc.credit)) as totalCredit, "
				+ " gl.origin as origin, "
				+ " gl.approval_status as approvalStatus,"
				+ " gl.approved_by as approvedBy "
				+ " from gl left join temp_gdc gdc on gl.tn = gdc.tn "
				+ " where gl.td between :FROMDATE and :TODATE "
				+ " and (gdc.user = :USER or gdc.user is null)";
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		map.put("USER", userName);
		if (BB2Util.isNotEmptyString(original)) {
			hql = hql + " and gl.origin like :ORIGIN ";
			map.put("ORIGIN", original + "%");
		}
		if (BB2Util.isNotEmptyString(approvalBy)) {
			hql = hql + " and gl.approved_by = :APPROVEDBY ";
			map.put("APPROVEDBY", approvalBy.trim());
		}
		if (BB2Util.isNotEmptyString(notOriginal)) {
			hql = hql + " and gl.origin != :NOTORIGIN ";
			map.put("NOTORIGIN", notOriginal);
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql = hql + " and gl.approval_status = :APPROVALSTATUS ";
			map.put("APPROVALSTATUS", status);
		}
		if (isPost != null) {
			hql = hql + " and gl.posted = :POSTED";
			map.put("POSTED", isPost);
		}
		// Grouping by gl.tn gives one row per GL, with debit and credit summed over that user's
		// temp rows.
		hql = hql + " group by gl.tn order by gl.td,gl.tn ";

		// Scalar types for each alias so the transformer can fill GLApprovalListResult. Every
		// alias in the select list needs an entry here.
		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("transactionDate", StandardBasicTypes.DATE);
		types.put("glNumber", StandardBasicTypes.STRING);
		types.put("description", StandardBasicTypes.STRING);
		types.put("totalDebit", StandardBasicTypes.BIG_DECIMAL);
		types.put("totalCredit", StandardBasicTypes.BIG_DECIMAL);
		types.put("origin", StandardBasicTypes.STRING);
		types.put("approvalStatus", StandardBasicTypes.STRING);
		types.put("approvedBy", StandardBasicTypes.STRING);
		types.put("glCategory", StandardBasicTypes.STRING);
		types.put("categorySequence", StandardBasicTypes.INTEGER);

		return findBySqlTransformer(hql,
				map, types, GLApprovalListResult.class);
	}

	/**
	 * finance cycle---get count by gl list according the search
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllGLListCount(String fromMonthYear, String toMonthYear,
			String original, String approvalBy, String userName, String status,
			Boolean isPost, String notApprovedBy) throws DBAccessException {
		Date fromDate = getMonthFirstDate(fromMonthYear);
		Date toDate = getMonthEndDate(toMonthYear);

		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, "", null, null, null);
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					"", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, "",
					null, null, null, userName);
		}

		// Same temp-row reload as findAllGLList, so the count is taken over the same data the list
		// shows. The grouping by transaction number makes getCount see one row per GL.
		String hql = "select gl.transactionDate as transactionDate,"
				+ " gl.transactionNumber as glNumber,"
				+ " gl.description as description, " + " sum(gdc.debit) as totalDebit, "
				+ " sum(gdc.credit) as totalCredit, "
				+ " gl.origin as origin, "
				+ " gl.approvalStatus as approvalStatus,"
				+ " gl.approvedBy as approvedBy "
				+ " from TempAccountDebitCredit gdc, "
				+ "GeneralLedger gl where gdc.transactionNumber = gl.transactionNumber "
				+ " and gl.transactionDate between :FROMDATE and :TODATE "
				+ "and (gdc.user = :USER or gdc.user is null)";
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		map.put("USER", userName);
		if (BB2Util.isNotEmptyString(original)) {
			hql = hql + " and gl.origin like :ORIGIN ";
			map.put("ORIGIN", original + "%");
		}
		if (BB2Util.isNotEmptyString(approvalBy)) {
			hql = hql + " and gl.approvedBy like :APPROVEDBY ";
			map.put("APPROVEDBY", approvalBy + "%");
		}
		if (BB2Util.isNotEmptyString(notApprovedBy)) {
			hql = hql + " and gl.approved_by != :APPROVEDBY ";
			map.put("APPROVEDBY", notApprovedBy);
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql = hql + " and gl.approvalStatus = :APPROVALSTATUS ";
			map.put("APPROVALSTATUS", status);
		}
		if (isPost != null) {
			hql = hql + " and gl.posted = :POSTED";
			map.put("POSTED", isPost);
		}
		hql = hql
				+ " group by gl.transactionNumber order by gl.transactionDate,gl.transactionNumber ";
		return getCount(hql, map);
	}

	/**
	 * finance ---find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GLApprovalListResult> findAllNeedtoPostGL(
			String fromMonth, String toMonth, String original,
			String approvedBy, String userName, int firstIndex, int maxLength)
			throws DBAccessException {

		return findAllGLList(fromMonth, toMonth, original, approvedBy, userName,
				"APPROVED", false, null, firstIndex, maxLength);
	}

	/**
	 * finance---get count of find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllNeedtoPostGLCount(String fromMonth, String toMonth,
			String original, String approvedBy, String userName)
			throws DBAccessException {

		return getAllGLListCount(fromMonth, toMonth, original, approvedBy,
				userName, "APPROVED", false, null);
	}

	/**
	 * finance---find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GLApprovalListResult> findAllNeedtoCancelPostGL(
			String fromMonth, String toMonth, String original,
			String approvedBy, String userName, int firstIndex, int maxLength)
			throws DBAccessException {

		return findAllGLList(fromMonth, toMonth, original, approvedBy, userName,
				null, true, null, firstIndex, maxLength);
	}

	/**
	 * finance---get count of find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllNeedtoCancelPostGLCount(String fromMonth, String toMonth,
			String original, String approvedBy, String userName)
			throws DBAccessException {

		return getAllGLListCount(fromMonth, toMonth, original, approvedBy,
				userName, null, true, null);

	}

	public Collection<String> findAllNeedtoOverCarryGL(String monthYear,
			String userName, boolean isOverCarry) throws DBAccessException {
		Date fromDate = getMonthFirstDate(monthYear);
		Date toDate = getMonthEndDate(monthYear);

		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, "", null, null, null);
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					"", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, "",
					null, null, null, userName);
		}

		// Returns the transaction numbers of posted GLs in the month that touch revenue or expense
		// accounts, keeping the over-carry flag given. A GL with several such rows can appear more
		// than once.
		String hql = "select gl.transactionNumber from GeneralLedger gl,"
				+ "TempAccountDebitCredit gdc,AccountsChart ga "
				+ " where gl.transactionNumber = gdc.transactionNumber "
				+ " and ga.accountNumber = gdc.accountNumber "
				+ " and gl.overCarryPL = :OVERCARRYPL "
				+ " and gl.transactionDate between :FROMDATE and :TODATE "
				+ " and (ga.accountType like 'R%' or ga.accountType like 'E%') "
				+ "and gdc.user = :USER "
				+ " and gl.transactionType != 'F' and ga.accountType != 'EL' and gl.posted = true ";
		HashMap map = new HashMap();
		map.put("OVERCARRYPL", isOverCarry);
		// The dates are passed as java.sql.Date, so the between-compare is on the date only.
		map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		map.put("TODATE", new java.sql.Date(toDate.getTime()));
		map.put("USER", userName);
		return query(hql, map);
	}

	/**
	 * finance---find all account for over carry financial statement according
	 * to condition
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public Map findAccountNeedtoOverCarry(String monthYear,
			String companyUnitId, String userName) throws DBAccessException {
		return findAccountNeedtoOverCarry(monthYear, companyUnitId, userName,
				true);
	}

	public Map findAccountNeedtoOverCarry(String monthYear,
			String companyUnitId, String userName, boolean considerOverCarryPL)
			throws DBAccessException {
		Date fromDate = getMonthFirstDate(monthYear);
		Date toDate = getMonthEndDate(monthYear);

		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
				null, fromDate, toDate, "", null, null, null);
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(companyUnitId, null, fromDate,
					toDate, "", null, null, null, userName);
			initTempAccountDebitCreditByDebit(companyUnitId, null, fromDate,
					toDate, "", null, null, null, userName);
		}

		// Sums posted revenue (R*) and expense (E*) accounts for the month per account, leaving
		// out EL accounts and transactions of type 'F'. The temp rows are filtered to this user.
		String hql = "select ga.accountNumber, ga.debitOrCredit, "
				+ "sum(gdc.credit), sum(gdc.debit) "
				+ " from GeneralLedger gl,"
				+ "TempAccountDebitCredit gdc,AccountsChart ga "
				+ " where gl.transactionNumber = gdc.transactionNumber "
				+ " and ga.accountNumber = gdc.accountNumber ";
		// If over-carry is considered, only GLs not yet carried over (overCarryPL false) are
		// counted.
		if (considerOverCarryPL)
			hql += " and gl.overCarryPL = :OVERCARRYPL ";
		hql += " and gl.transactionDate between :FROMDATE and :TODATE "
				+ " and (ga.accountType like 'R%' or ga.accountType like 'E%') "
				+ "and gdc.user = :USER"
				+ " and gl.transactionType != 'F' and ga.accountType != 'EL' "
				+ "and gl.posted = true ";
		HashMap map = new HashMap();
		if (considerOverCarryPL)
			map.put("OVERCARRYPL", false);
		map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		map.put("TODATE", new java.sql.Date(toDate.getTime()));
		map.put("USER", userName);

		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql = hql + " and gdc.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}

		hql += " group by ga.accountNumber";
		List poList = queryWithOutOrderBy(hql, map);
		// The TreeMap keeps accounts in number order. Keys are upper-cased, so numbers that differ
		// only in case land on one entry, and the last one wins.
		Map result = Collections.synchronizedMap(new TreeMap());
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				BigDecimal total = BigDecimal.ZERO;

				String accountNumber = ((String) item[0]).toUpperCase();
				String debitOrCredit = (String) item[1];
				// A sum over no rows comes back null, so it is taken as zero.
				BigDecimal credit = item[2] == null ? BigDecimal.ZERO
						: (BigDecimal) item[2];
				BigDecimal debit = item[3] == null ? BigDecimal.ZERO
						: (BigDecimal) item[3];

				// Balance follows the account's normal side. A debit account gives debit minus
				// credit, and a credit account gives credit minus debit, for example debit 500 and
				// credit 200 give 300 on a debit account. If the side matches neither constant,
				// the account is stored with zero.
				if (debitOrCredit.trim().equals(Constant.DebitOrCredit.DEBIT)) {
					total = debit.subtract(credit);
				}
				if (debitOrCredit.trim().equals(Constant.DebitOrCredit.CREDIT)) {
					total = credit.subtract(debit);
				}
				result.put(accountNumber, total);
			}
		}
		return result;
	}

	public GeneralLedgerVO getGLByGLCategory(String glCategory,
			int categorySequence) throws DBAccessException {
		String hql = "from GeneralLedger gl where gl.glCategory = :GLCATEGORY and gl.categorySequence = :CATEGORYSEQUENCE";
		HashMap map = new HashMap();
		map.put("GLCATEGORY", glCategory);
		map.put("CATEGORYSEQUENCE", categorySequence);
		return (GeneralLedgerVO) PVFactory.getInstance().getVO(
				(GeneralLedger) queryObject(hql, map));
	}

	public GeneralLedgerPrintResult getGLPrintByGlCategory(
			String glCategory, int categorySequence) throws DBAccessException {
		GeneralLedgerVO vo = this.getGLByGLCategory(glCategory, categorySequence);
		if (vo == null)
			return null;

		GeneralLedgerPrintResult result = new GeneralLedgerPrintResult();
		String hql = "select gl.glCategory as glCategory, "
				+ " gl_cat.name as categoryName, "
				+ " gl.categorySequence as categorySequence, "
				+ " gl.attachmentNum as attachmentNum, "
				+ " gl.transactionDate as transactionDate, "
				+ " gl.origin as origin, "
				+ " gl.approvedBy as approvedBy, "
				+ " gl.postedBy as postedBy "
				+ "from GeneralLedger gl, GeneralLedgerCategory gl_cat "
				+ " where gl.glCategory = gl_cat.id "
				+ " and gl.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", vo.getTransactionNumber());
		result = (GeneralLedgerPrintResult) getObjectByHqlTransformer(hql,
				map, GeneralLedgerPrintResult.class);
		// The entries are looked up by the GL's number and date.
		result.setEntryList(getAllEntryByGLNumber(vo.getTransactionNumber(),
				vo.getTransactionDate()));
		return result;
	}

	/**
	 * get the entries of a gl from the temporary debit/credit table, with
	 * their account and first level account descriptions
	 * 
	 * @param glNumber the gl transaction number
	 * @param transactionDate the gl transaction date
	 */
	private List<GeneralLedgerEntry> getAllEntryByGLNumber(String glNumber, Date transactionDate) throws DBAccessException {
		// The parameter string must be built from the same arguments as the init calls below,
		// otherwise the reload check would never match the rows they write.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
			transactionDate, transactionDate, "", null, null, null);
		String userName = getBB2Account().getUserName();

		// The temp debit/credit rows are rebuilt only when the stored method parameter for this
		// user differs, so repeated reads for the same date reuse the rows already loaded; credit
		// and debit rows are both inserted after the delete so neither side is doubled.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, transactionDate,
				transactionDate, "", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, transactionDate,
				transactionDate, "", null, null, null, userName);
		}

		List<GeneralLedgerEntry> listResult = new ArrayList<GeneralLedgerEntry>();

		String hql = "select gdc.description as description, " + " gdc.accountNumber as accountNumber, " + " gdc.debit as debit, " + " gdc.credit as credit, " + " gdc.originalCredit as originalCredit, " + " gdc.originalDebit as originalDebit, " + " gdc.exchange as originalDebit " + " from TempAccountDebitCredit gdc where transactionNumber = :GLNUMBER ";
		HashMap map = new HashMap();
		map.put("GLNUMBER", glNumber);
		listResult = findByHqlTransformer(hql, map, GeneralLedgerEntry.class);
		for (GeneralLedgerEntry entry : listResult) {
			setEntrySubAccountNumber(entry);
		}
		return listResult;
	}

	private void setEntrySubAccountNumber(GeneralLedgerEntry entry) throws DBAccessException {
		String accountNumber = entry.getAccountNumber();
		String accountNumberDescription = "";
		String firstLevelAccountNumber = "";

		AccountChartDao chartDao = new AccountChartDao(getBB2Account());

		AccountsChart chart = chartDao.getAccountsChartPoByPk(accountNumber);

		// A level 1 account has no sub account, so the sub account number is blanked and only the
		// first level fields below are filled from this same chart row.
		if (chart.getLevel().equalsIgnoreCase("1")) {
			entry.setAccountNumber("");
		} else {
			entry.setAccountNumber(chart.getAccountNumber());
			entry.setAccountNumberDescription(chart.getDescription());
		}

		// walk up the chart until the first level account is reached
		while (true) {
			// Level "1" ends the walk; each step loads the chart row named by getUpLevelAccount,
			// so the loop stops only once a level 1 account is reached up the chain.
			if (chart.getLevel().equalsIgnoreCase("1")) {
				entry.setFirstLevelAccountNumber(chart.getAccountNumber());
				entry.setFirstLevelAccountNumberDescription(chart.getDescription());
				break;
			} else {
				chart = chartDao.getAccountsChartPoByPk(chart.getUpLevelAccount());
			}
		}
	}

	/**
	 * gc.accountNumber , sum(gc.credit) , sum(gc.originalCredit)
	 * 
	 * Find account credit for accounts Map key=accountNumber value = BB2DoubleCost
	 * 
	 * @throws DBAccessException if fromDate or toDate is null
	 */
	public Map findAccountCrecitForAccounts(String companyUnitId,
			Date fromDate, Date toDate) throws DBAccessException {
		String hql = "select gc.accountNumber " + ", sum(gc.credit) as total " + ", sum(gc.originalCredit) as orgtotal " + "from AccountCredit gc left join gc.accountsChart ga " + " where ga.auditForeignCurrency = '1'";

		// A unit id also matches its child units, e.g. "A1" selects "A1" and "A1.02" but not
		// "A10"; quotes are doubled so the id stays inside the string literal.
		if (com.obriren.bb2.common.BB2Util.isNotEmptyString(companyUnitId)) {
			String unitId = companyUnitId.trim().replace("'", "''");
			hql += " and (gc.companyUnitId = '" + unitId + "' or gc.companyUnitId like '" + unitId + ".%')";
		}

		// Both dates are required; a null date fails with "DATE ARGUMENT WRONG" before any query
		// runs.
		if (fromDate == null || toDate == null) {
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		} else {
			// java.sql.Date prints as yyyy-mm-dd, so the range compares whole days and includes
			// both end dates.
			hql += " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		}

		hql += " group by gc.accountNumber ";
		List poList = queryWithOutOrderBy(hql);
		Map result = new TreeMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Account numbers are upper-cased as map keys, so numbers differing only in case
				// land on one key and the later row replaces the earlier one.
				String accountNumber = ((String) item[0]).toUpperCase();
				BB2DoubleCost cost = new BB2DoubleCost();
				// The credit total goes to the avg amount and the original currency total to the
				// std amount; a null sum is stored as zero.
				cost.setAvgAmount(item[1] == null ? BigDecimal.ZERO
						: (BigDecimal) item[1]);
				cost.setStdAmount(item[2] == null ? BigDecimal.ZERO
						: (BigDecimal) item[2]);
				result.put(accountNumber, cost);
			}
		}
		return result;
	}

	/**
	 * gd.accountNumber , sum(gd.debit) , sum(gd.originalDebit)
	 * 
	 * Find account debit for accounts Map key=accountNumber value = BB2DoubleCost
	 * 
	 * @throws DBAccessException if fromDate or toDate is null
	 */
	public Map findAccountDebitForAccounts(String companyUnitId,
			Date fromDate, Date toDate) throws DBAccessException {
		String hql = "select gd.accountNumber " + ", sum(gd.debit) as total " + ", sum(gd.originalDebit) as orgtotal " + "from AccountDebit gd left join gd.accountsChart ga " + " where ga.auditForeignCurrency = '1'";

		if (com.obriren.bb2.common.BB2Util.isNotEmptyString(companyUnitId)) {
			String unitId = companyUnitId.trim().replace("'", "''");
			hql += " and (gd.companyUnitId = '" + unitId + "' or gd.companyUnitId like '" + unitId + ".%')";
		}

		if (fromDate == null || toDate == null) {
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		} else {
			hql += " and gd.transactionDate between '" + new java.sql.Date(fromDate.getTime()) + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		}

		hql += " group by gd.accountNumber ";
		List poList = queryWithOutOrderBy(hql);
		Map result = new TreeMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Keys are upper-cased as in the credit lookup so the two maps can be matched by
				// account number.
				String accountNumber = ((String) item[0]).toUpperCase();
				BB2DoubleCost cost = new BB2DoubleCost();
				// The debit total goes to the avg amount and the original currency total to the
				// std amount; a null sum is stored as zero.
				cost.setAvgAmount(item[1] == null ? BigDecimal.ZERO
						: (BigDecimal) item[1]);
				cost.setStdAmount(item[2] == null ? BigDecimal.ZERO
						: (BigDecimal) item[2]);
				result.put(accountNumber, cost);
			}
		}
		return result;
	}

	/**
	 * ar.customerId as customerId, ab.currency, sum(ar.amountDue)
	 * 
	 * key is customerId and currency
	 * 
	 * @param currency
	 *            the currency that is left out
	 */
	public TreeMap findARForeignCurrency(String currency) throws DBAccessException {
		String hql = "SELECT ar.customerId as customerId, "
				+ " ab.currency as currency, "
				+ " sum(ar.amountDue ) as balenceDue "
				+ " FROM AccountsReceivable ar "
				+ " LEFT JOIN ar.customerAddressInfo ab "
				+ " WHERE ar.status like 'OPEN%' and "
				+ " ab.currency != '"
				+ String.valueOf(currency).replace("'", "''")
				+ "' "
				+ " group by ar.customerId "
				+ " order by ar.customerId asc ";
		List list = query(hql);
		TreeMap map = new TreeMap();
		if (list == null || list.isEmpty()) {
			return map;
		} else {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] resultItem = (Object[]) it.next();
				BB2DoubleString item = new BB2DoubleString(
						(String) resultItem[0], (String) resultItem[1]);
				// The key pairs customer id with currency, so a TreeMap orders entries by
				// BB2DoubleString's own ordering.
				map.put(item, resultItem[2]);
			}
			return map;
		}
	}

	/**
	 * ap.customerId as customerId, ab.currency, sum(ap.due)
	 * 
	 * key is customerId and currency
	 * 
	 * @param currency
	 *            the currency that is left out
	 */
	public TreeMap findAPForeignCurrency(String currency) throws DBAccessException {
		String hql = "SELECT ap.customerId as customerId, "
				+ " ab.currency as currency, "
				+ " sum(ap.due ) as balenceDue "
				+ " FROM AccountsPayable ap "
				+ " LEFT JOIN ap.customerAddressInfo ab "
				+ " WHERE ap.status like 'OPEN%' and "
				+ " ab.currency != '"
				+ String.valueOf(currency).replace("'", "''")
				+ "' "
				+ " group by ap.customerId "
				+ " order by ap.customerId asc ";
		List list = query(hql);
		TreeMap map = new TreeMap();
		if (list == null || list.isEmpty()) {
			return map;
		} else {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] resultItem = (Object[]) it.next();
				BB2DoubleString item = new BB2DoubleString(
						(String) resultItem[0], (String) resultItem[1]);
				// The key pairs customer id with currency, same as the receivable lookup.
				map.put(item, resultItem[2]);
			}
			return map;
		}
	}

	/**
	 * customerId, gl.amount
	 * 
	 * key is customerId
	 */
	public TreeMap findOtherForeignCurrency(String apNumber, String arNumber) throws DBAccessException {
		String hql = "SELECT ap.customerId as customerId, "
				+ " gl.amount as balenceDue "
				+ " FROM GlClosed gl "
				+ " WHERE ap.status like 'OPEN%' "
				+ " group by ap.customerId "
				+ " order by ap.customerId asc ";
		List list = query(hql);
		TreeMap map = new TreeMap();
		if (list == null || list.isEmpty()) {
			return map;
		} else {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] resultItem = (Object[]) it.next();
				map.put(resultItem[0], resultItem[1]);
			}
			return map;
		}

	}

	/**
	 *  ga.ga , ga.upLevelAccount , ga.dc , sum(temp_gdc.credit) , sum(temp_gdc.debit), temp_gdc.currency, sum(temp_gdc.org_credit), sum(temp_gdc.org_debit), ga.type , ga.description
	 * grouped by account and foreign currency
	 * 
	 * @return the ExchangeAuditItemResult items, or null when there are none
	 * @throws DBAccessException
	 */
	public Collection<ExchangeAuditItemResult> getCurrentBalanceByForeign(
			String companyUnitId, Date startOfMonth, Date endOfMonth,
			String userName, String language) throws DBAccessException {
		List list = new ArrayList();
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
			null, startOfMonth, endOfMonth, "", null, null, null);

		// Same reload rule as for a single gl: the temp rows for this user are replaced only when
		// company unit or month differ from what was loaded last.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(companyUnitId, null,
				startOfMonth, endOfMonth, "", null, null, null,
				userName);
			initTempAccountDebitCreditByDebit(companyUnitId, null,
				startOfMonth, endOfMonth, "", null, null, null,
				userName);
		}
		
		String localcurrency = new CompanySettingsDao(getBB2Account()).getLocalCurrency();

		// Only accounts flagged for currency audit and only rows whose currency differs from the
		// company's local currency are summed, one row per account and foreign currency.
		String hql = "select ga.ga, " + "ga.upLevelAccount, " + "ga.dc, " + "sum(temp_gdc.credit) as credit, " + " sum(temp_gdc.debit), " + "temp_gdc.currency, " + "sum(temp_gdc.org_credit), " + "sum(temp_gdc.org_debit), " + "ga.type, " + "ga.description, " + "descrip.description " + " from temp_gdc temp_gdc ,ga ga left join multi_language_ga descrip on ga.ga = descrip.ga and language =:LA where temp_gdc.user =:USERNAME and temp_gdc.mothed_parm = :MOTHEDPARM and ga.ga= temp_gdc.ga and ga.audit_currency = '1' and temp_gdc.currency != '"
			+ localcurrency
			+ "' group by ga.ga,temp_gdc.currency";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		map.put("LA", language);

		List relist = queryWithSqlWithOrderBy(hql, map);

		if (relist != null && !relist.isEmpty()) {
			Iterator iter = relist.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ExchangeAuditItemResult result = new ExchangeAuditItemResult();
				String acc = (String) item[0];
				String upLevelAccountNumber = (String) item[1];
				String creditOrDebit = (item[2]).toString();
				// Sums come back as whatever numeric type the driver uses, so they go through
				// toString into BigDecimal, and a null sum counts as zero.
				BigDecimal credit = item[3] == null ? BigDecimal.ZERO
						: new BigDecimal(item[3].toString());
				BigDecimal debit = item[4] == null ? BigDecimal.ZERO
						: new BigDecimal(item[4].toString());
				String currency = (String) item[5];
				BigDecimal orgCredit = item[6] == null ? BigDecimal.ZERO
						: new BigDecimal(item[6].toString());
				BigDecimal orgDebit = item[7] == null ? BigDecimal.ZERO
						: new BigDecimal(item[7].toString());
				String accountType = (String) item[8];
				// The description in the requested language wins; an empty or missing translation
				// falls back to the account's own description.
				String desc = (String) item[10];
				String description = (com.obriren.bb2.common.BB2Util
					.isNotEmptyString(desc)) ? desc
						: (String) item[9];
				result.setAccountNumber(acc);
				result.setUpLevelAccountNumber(upLevelAccountNumber);
				result.setCreditOrDebit(creditOrDebit);
				result.setCredit(credit);
				result.setDebit(debit);
				result.setCurrency(currency);
				result.setOrgCredit(orgCredit);
				result.setOrgDebit(orgDebit);
				result.setAccountType(accountType);
				result.setAccountDescription(description);
				list.add(result);
			}
			return list;
		}
		// With no rows this returns null, not an empty collection, so callers must check for null.
		return null;
	}

	/**
	 * get max category sequence in current month (max(gl.categorySequence)) plus one
	 * 
	 * @throws DBAccessException
	 */
	public int getMaxSeqByCategoryId(String categoryId, Date transactionDate) throws DBAccessException {
		String yearMonth = getYearMonth(transactionDate);

		// The month bounds come from the gl month record for the year-month of the date, not from
		// the calendar month.
		GlMonth month = getGlMonthPo(yearMonth);

		String hql = "select max(gl.categorySequence) " + "from GeneralLedger gl where gl.glCategory = :glCategory and gl.transactionDate between :FROMDATE and :TODATE";

		String sql = "select max(cat_seq) " + "from gl where gl_cat = :glCategory and td between :FROMDATE and :TODATE";

		HashMap map = new HashMap();
		map.put("glCategory", categoryId);
		map.put("FROMDATE", month.getStartMonth());
		map.put("TODATE", month.getEndMonth());

		Object obj = queryObjectWithSql(sql, map);

		// No gl yet in this category and month gives a null max, so numbering starts at 1.
		if (obj == null) {
			return 1;
		} else {
			return ((Integer) queryObjectWithSql(sql, map)) + 1;
		}
	}

	/**
	 * check the gl category and sequence using or not.
	 * 
	 * @param glNumber
	 *            default none(EG: new gl), existing glnumber (EG:Update gl)
	 * @throws DBAccessException
	 */
	public boolean isCurrentMonthGLCategorySequenceExist(String categoryId,
			int sequence, Date transactionDate, String glNumber) throws DBAccessException {
		String monthYear = getYearMonth(transactionDate);
		// These are calendar month bounds from the year-month, unlike the gl month record used
		// when picking the next sequence.
		Date fromDate = getMonthFirstDate(monthYear);
		Date endDate = getMonthEndDate(monthYear);

		// The gl being edited is left out of the count, so saving a gl with its own unchanged
		// sequence is not reported as a clash.
		String hql = "select count(*) from GeneralLedger " + "where glCategory = :GLCATEGORY " + " and categorySequence = :CATEGORYSEQUENCE " + " and transactionDate between :FROMDATE and :TODATE and transactionNumber != :TRANSACTIONNUMBER";

		HashMap map = new HashMap();
		map.put("GLCATEGORY", categoryId);
		map.put("CATEGORYSEQUENCE", sequence);
		map.put("FROMDATE", fromDate);
		map.put("TODATE", endDate);
		map.put("TRANSACTIONNUMBER", glNumber);

		return isExist(hql, map);
	}

	public Collection<GeneralLedgerCategoryVO> findAllGlCategories(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GeneralLedgerCategory ";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllGlCategories() throws DBAccessException {
		String hql = "select count(*) from GeneralLedgerCategory";
		return getCount(hql, null);
	}

	public GeneralLedgerCategoryVO addGeneralLedgerCategory(GeneralLedgerCategoryVO vo) throws DBAccessException {
		GeneralLedgerCategory po = (GeneralLedgerCategory) PVFactory
			.getInstance().getPO(vo);
		// The stored po is turned back into a vo so the caller gets the values as saved.
		po = (GeneralLedgerCategory) super.add(po, null);
		return (GeneralLedgerCategoryVO) PVFactory.getInstance().getVO(po);
	}

	public GeneralLedgerCategoryVO updateGeneralLedgerCategory(GeneralLedgerCategoryVO vo) throws DBAccessException {
		GeneralLedgerCategory po = (GeneralLedgerCategory) PVFactory
			.getInstance().getPO(vo);
		super.update(po);
		// The category is read again after the update so the returned vo reflects the stored row.
		return getGeneralLedgerCategoryByPk(vo.getId());
	}

	public void deleteGeneralLedgerCategory(String id) throws DBAccessException {
		super.deletePO(GeneralLedgerCategory.class, id);
	}

	public GeneralLedgerCategoryVO getGeneralLedgerCategoryByPk(String id) throws DBAccessException {
		return (GeneralLedgerCategoryVO) super.findByPk(
			GeneralLedgerCategory.class, id);
	}

	public boolean isGeneralLedgerCategoryExist(String id) throws DBAccessException {
		String hql = "select count(*) from GeneralLedgerCategory where id = :ID";
		HashMap map = new HashMap();
		map.put("ID", id);
		return super.isExist(hql, map);
	}

	public boolean isGLCategoryUsed(String id) throws DBAccessException {
		// A category counts as used if any gl or any auto approve rule refers to it; either check
		// alone is enough.
		boolean result = false;
		String hql = "select count(*) from GeneralLedger gl where gl.glCategory = :GLCATEGORY";
		HashMap map = new HashMap();
		map.put("GLCATEGORY", id);
		if (super.isExist(hql, map)) {
			result = true;
		}

		String hql2 = "select count(*) from GLAutoApprove gl where gl.glCat = :GLCAT";
		HashMap map2 = new HashMap();
		map2.put("GLCAT", id);
		if (super.isExist(hql2, map2)) {
			result = true;
		}

		return result;
	}

	// gl auto approve
	public Collection<GLAutoApproveVO> findAllGLAutoApproves(
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GLAutoApprove ";
		return PVFactory.getInstance().getVOList(
			query(hql, firstIndex, maxLength));
	}

	public int getAllGLAutoApproves() throws DBAccessException {
		String hql = "select count(*) from GLAutoApprove";
		return getCount(hql, null);
	}

	public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws DBAccessException {
		GLAutoApprove po = (GLAutoApprove) PVFactory.getInstance().getPO(vo);
		po = (GLAutoApprove) super.add(po, null);
		return (GLAutoApproveVO) PVFactory.getInstance().getVO(po);
	}

	public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws DBAccessException {
		GLAutoApprove po = (GLAutoApprove) PVFactory.getInstance().getPO(vo);
		super.update(po);
		// The rule is read again after the update so the returned vo reflects the stored row.
		return getGLAutoApproveByPk(vo.getIi());
	}

	public void deleteGLAutoApprove(Long id) throws DBAccessException {
		super.deletePO(GLAutoApprove.class, id);
	}

	public GLAutoApproveVO getGLAutoApproveByPk(Long id) throws DBAccessException {
		return (GLAutoApproveVO) super.findByPk(GLAutoApprove.class, id);
	}

	/**
	 * Existence is checked by gl type, not by key, so there is at most one rule per type when
	 * callers check before adding.
	 */
	public boolean isGLAutoApproveExist(String glType) throws DBAccessException {
		String hql = "select count(*) from GLAutoApprove where glType = :GLTYPE";
		HashMap map = new HashMap();
		map.put("GLTYPE", glType);
		return super.isExist(hql, map);
	}

	public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws DBAccessException {
		String hql = "from GLAutoApprove where glType = :GLTYPE";
		HashMap map = new HashMap();
		map.put("GLTYPE", glType);
		return (GLAutoApproveVO) PVFactory.getInstance().getVO(
			(GLAutoApprove) queryObject(hql, map));
	}

	/**
	 * Minus one unit on the sequence of the gls of the category in the month of date whose sequence is higher than categorySequence.
	 * @param category the gl category
	 * @param categorySequence the gl sequence
	 * @param date a date in the month to update
	 * @throws DBAccessException
	 */
	public void updateGLCategorySequence(String category, int categorySequence, Date date) throws DBAccessException {
		// The bounds run from the first instant to the last instant of the month of date, so gls
		// dated late on the last day are still shifted.
		Date monthFirstDate = BB2Util.getMonthFirstDateMinTime(date);
		Date monthLastDate = BB2Util.getMonthLastDateMaxTime(date);
		// Every gl of the category in the same month whose cat_seq is above the given one moves
		// down by one, so removing sequence 3 from 1..5 leaves 1..4 with no gap; gls in other
		// months or categories keep their numbers.
		String sql = "update gl set cat_seq = cat_seq - 1 where gl_cat = :CATEGORY and cat_seq > :SEQ and td <= :LASTDATE and td >= :FIRSTDATE ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("CATEGORY", category);
		map.put("SEQ", categorySequence);
		map.put("FIRSTDATE", monthFirstDate);
		map.put("LASTDATE", monthLastDate);
		updateBySql(sql, map);
	}


	/**
	 * The debit and credit totals posted in the period, by account and company unit: rows of
	 * account number, company unit id, debit, credit, original debit and original credit.
	 */
	public Collection<Object[]> findDebitCreditTotalsByPeriod(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		Map<String, Object[]> rows = new TreeMap<String, Object[]>();
		List debits = queryWithOutOrderBy("select gd.accountNumber, gd.companyUnitId, sum(gd.debit), sum(gd.originalDebit) from AccountDebit gd "
				+ " where gd.transactionDate between :FROMDATE and :TODATE group by gd.accountNumber, gd.companyUnitId ", map);
		List credits = queryWithOutOrderBy("select gc.accountNumber, gc.companyUnitId, sum(gc.credit), sum(gc.originalCredit) from AccountCredit gc "
				+ " where gc.transactionDate between :FROMDATE and :TODATE group by gc.accountNumber, gc.companyUnitId ", map);
		for (int side = 0; side < 2; side++) {
			for (Iterator it = (side == 0 ? debits : credits).iterator(); it.hasNext();) {
				Object[] item = (Object[]) it.next();
				String key = item[1] + "#" + item[0];
				Object[] row = rows.get(key);
				if (row == null) {
					row = new Object[] { item[0], item[1], BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
					rows.put(key, row);
				}
				if (item[2] != null)
					row[2 + side] = item[2];
				if (item[3] != null)
					row[4 + side] = item[3];
			}
		}
		return rows.values();
	}

	/**
	 * The closed balances of the month.
	 */
	public List<GlClosed> findGlClosedPoByMonth(String monthYear) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("MONTH", monthYear);
		return queryWithOutOrderBy("from GlClosed glc where glc.pk.month = :MONTH ", map);
	}

	/**
	 * The GL months ending on or after the date and starting on or before the other date, oldest
	 * first.
	 */
	public List<GlMonth> findGlMonthPoBetween(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		return queryWithOutOrderBy("from GlMonth gm where gm.endMonth >= :FROMDATE and gm.startMonth <= :TODATE order by gm.startMonth ", map);
	}

	/**
	 * The GL month just before the month starting on the date; null when there is none.
	 */
	public GlMonth getGlMonthPoBefore(Date startMonth) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("DATE", startMonth);
		List list = queryWithOutOrderBy("from GlMonth gm where gm.startMonth < :DATE order by gm.startMonth desc ", map, 0, 1);
		return list.isEmpty() ? null : (GlMonth) list.get(0);
	}

	/**
	 * The trial balance of the company unit (with its sub-units) over the GL months, one
	 * AccountBalanceResult per account of the chart, by account number: the balance at the start of
	 * the first month and at the end of the last one (on the debit or on the credit side), the
	 * debits and credits of the months, and the end balance on the account's own side. An account's
	 * figures include those of its sub accounts. With usePost only posted entries count.
	 */
	public List<AccountBalanceResult> getAccountBalance(String fMonthYear, String tMonthYear, String companyUnitId,
			boolean usePost) throws DBAccessException {
		Date fromDate = getMonthDate(fMonthYear, false);
		Date toDate = getMonthDate(tMonthYear, true);
		Calendar beforeFrom = Calendar.getInstance();
		beforeFrom.setTime(fromDate);
		beforeFrom.add(Calendar.DATE, -1);
		Map beginDebit = findAccountTotalDebitByDate(companyUnitId, null, beforeFrom.getTime(), usePost);
		Map beginCredit = findAccountTotalCrecitByDate(companyUnitId, null, beforeFrom.getTime(), usePost);
		Map periodDebit = findAccountTotalDebitByDate(companyUnitId, fromDate, toDate, usePost);
		Map periodCredit = findAccountTotalCrecitByDate(companyUnitId, fromDate, toDate, usePost);

		List<AccountsChart> charts = queryWithOutOrderBy("from AccountsChart ga order by ga.accountNumber ");
		Map<String, AccountsChart> byNumber = new HashMap<String, AccountsChart>();
		for (AccountsChart ga : charts) {
			byNumber.put(ga.getAccountNumber().toUpperCase(), ga);
		}
		// [begin debit, begin credit, period debit, period credit] of each account, sub accounts
		// added to every account above them
		Map<String, BigDecimal[]> totals = new HashMap<String, BigDecimal[]>();
		Map[] sources = new Map[] { beginDebit, beginCredit, periodDebit, periodCredit };
		for (int i = 0; i < sources.length; i++) {
			for (Iterator it = sources[i].entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				BigDecimal value = entry.getValue() == null ? BigDecimal.ZERO : (BigDecimal) entry.getValue();
				String number = (String) entry.getKey();
				Set<String> seen = new HashSet<String>();
				while (number != null && !number.trim().equals("") && seen.add(number)) {
					BigDecimal[] row = totals.get(number);
					if (row == null) {
						row = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
						totals.put(number, row);
					}
					row[i] = row[i].add(value);
					AccountsChart ga = byNumber.get(number);
					number = ga == null || ga.getUpLevelAccount() == null ? null : ga.getUpLevelAccount().toUpperCase();
				}
			}
		}

		List<AccountBalanceResult> result = new ArrayList<AccountBalanceResult>();
		for (AccountsChart ga : charts) {
			BigDecimal[] row = totals.get(ga.getAccountNumber().toUpperCase());
			if (row == null) {
				row = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			}
			AccountBalanceResult item = new AccountBalanceResult();
			item.setAccountNumber(ga.getAccountNumber());
			item.setUpLevelAccount(ga.getUpLevelAccount());
			item.setDescription(ga.getDescription());
			item.setLevel(ga.getLevel());
			item.setAccountType(ga.getAccountType());
			item.setDebitOrCredit(ga.getDebitOrCredit());
			BigDecimal begin = row[0].subtract(row[1]);
			item.setDebitBeginPeriodBalance(begin.signum() > 0 ? begin : BigDecimal.ZERO);
			item.setCreditBeginPeriodBalance(begin.signum() < 0 ? begin.negate() : BigDecimal.ZERO);
			item.setDebitAmount(row[2]);
			item.setCreditAmount(row[3]);
			BigDecimal end = begin.add(row[2]).subtract(row[3]);
			item.setDebitEndPeriodBalance(end.signum() > 0 ? end : BigDecimal.ZERO);
			item.setCreditEndPeriodBalance(end.signum() < 0 ? end.negate() : BigDecimal.ZERO);
			item.setBalance(Constant.DebitOrCredit.CREDIT.equalsIgnoreCase(ga.getDebitOrCredit()) ? end.negate() : end);
			result.add(item);
		}
		return result;
	}
}
