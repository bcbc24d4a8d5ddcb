package com.obriren.bb2.access.dao;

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

public class AccountGLDao extends BaseDao {

	private Hashtable<String, Object> generalLedgerSettings = new Hashtable<>();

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

		// Dates are converted to java.sql.Date, which drops the time of day, so the comparison is
		// made on dates only.
		if (fromDate != null && toDate != null) {
			hql += " and gl.transactionDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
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
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and gl.transactionDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and gl.transactionDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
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
	 * monthYear is expanded to the first and last dates of that month, inclusive.
	 */
	public Collection<GeneralLedger> findGeneralLedgerByTransactionType(String monthYear, String transactionType)
			throws DBAccessException {
		Date startDate = getMonthFirstDate(monthYear);
		Date endDate = getMonthEndDate(monthYear);

		String hql = "from GeneralLedger tt where tt.transactionType = :TRANSACTIONTYPE and tt.transactionDate between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		map.put("TRANSACTIONTYPE", transactionType);
		map.put("FROMDATE", new java.sql.Date(startDate.getTime()));
		map.put("TODATE", new java.sql.Date(endDate.getTime()));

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

}
