package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GLByDateTotalResult;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class AccountGLDao extends BaseDao {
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
	    // Dates are written into the text as yyyy-mm-dd literals, taken from
	    // java.sql.Date.toString. Any time of day on the argument is dropped.
	    hql_con = hql_con+" and gc.transactionDate between '"+new java.sql.Date(fromDate.getTime())+"' "
	    +" and '"+new java.sql.Date(toDate.getTime())+"' ";
	}else if(fromDate != null && toDate ==null){
	    hql_con = hql_con+" and gc.transactionDate >= '"+new java.sql.Date(fromDate.getTime())+"' ";
	}else if(fromDate == null && toDate !=null){
	    hql_con = hql_con+" and gc.transactionDate <= '"+new java.sql.Date(toDate.getTime())+"' ";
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
	    // Here the dates are bound as java.sql.Date parameters, which drops the time of day. The
	    // range is inclusive at both ends.
	    hql_con = hql_con+" and gc.transactionDate between :FDATE and :TDATE ";
	    map.put("FDATE",new java.sql.Date(fromDate.getTime()));
	    map.put("TDATE", new java.sql.Date(toDate.getTime()));
	}else if(fromDate != null && toDate ==null){
	    hql_con = hql_con+" and gc.transactionDate >= :FDATE";
	    map.put("FDATE", new java.sql.Date(fromDate.getTime()));
	}else if(fromDate == null && toDate !=null){
	    hql_con = hql_con+" and gc.transactionDate <= :TDATE ";
	    map.put("TDATE", new java.sql.Date(toDate.getTime()));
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
		
		// starting and ending balances for Debit / Credit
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


}
