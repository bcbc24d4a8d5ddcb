package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.AccountingInfoDocument;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.common.MonthBalanceResult;
import com.obriren.bb2.common2.BB2TransactionMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds and runs general ledger queries for accounts, balances, profit and loss documents and
 * accounting information documents.
 */
public class AccountGLDao extends BaseDao {
	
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

}
