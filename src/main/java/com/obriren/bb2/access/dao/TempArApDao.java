/*
 * Builds per-user snapshots of open receivables or payables in the TempArApAging table and answers
 * aging queries from them. Most public readers first compute a key (mothedParm) from the AR/AP
 * flag, the customer filters and the optional as-of date. They then call a loader, which rebuilds
 * the rows only when the newest row for that key is stale, and finally query rows matching both
 * user and key. A loader deletes all of the user's rows before inserting, so after a reload a user
 * holds rows for one key only, and a reader must compute exactly the key its loader used. With an
 * as-of date, totals and payments are rebuilt from GeneralLedger rows dated on or before that
 * date; without one, stored paid and due amounts are copied from the receivable or payable
 * records. Summary queries use native MySQL to spread the due amount over day buckets, and the
 * count methods mirror the grouping of the finders they page.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.APAgingItemListResult;
import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvoiceAgingItemListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;

/**
 * For ar/ap aging.
 *
 */

public class TempArApDao extends BaseDao {

	/**
	 * 
	 * @param bb2Account
	 */
	public TempArApDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Removes all temporary aging rows of the given user.
	 * @param user
	 * @throws DBAccessException
	 */
	private void deleteTempData(String user) throws DBAccessException {
		// The delete ignores mothedParm, so rows cached under every key of this user are removed.
		// A later read under an older key then finds nothing until its own loader rebuilds that
		// key.
		String hql = "delete from TempArApAging where user = :USER_NAME ";
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USER_NAME", user);
		delete(hql, paramMap);
	}

	/**
	 * Returns the quoted name of the temporary ap aging table of the given user.
	 * @param user
	 */
	private String getTempApAgingTable(String user) {
		// Doubling each backtick keeps the whole name inside one MySQL quoted identifier, so user
		// ab`c gives `temp_apaging_ab``c`. A null user becomes `temp_apaging_null` through
		// String.valueOf.
		return "`temp_apaging_" + String.valueOf(user).replace("`", "``") + "`";
	}

	
	
	/**
	 * Reload is needed when the cached rows are older than 8 seconds.
	 * @param user
	 * @param mothedParm
	 */
	private boolean isNeedReload(String user, String mothedParm) throws DBAccessException {
		// Takes the newest lastChangeDate among the rows of this user and key. When there are no
		// rows, the query yields an empty list or a single null value, and both cases leave
		// lastTime at 0 below.
		String hql = " select max(ta.lastChangeDate) as date "
						+" from TempArApAging ta "
					 +" where ta.user = :USERNAME "
					 +" and ta.mothedParm = :MOTHEDPARM ";
		
				HashMap<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("USERNAME", user);
				paramMap.put("MOTHEDPARM", mothedParm);
				List poList = this.queryWithOutOrderBy(hql, paramMap);
				long lastTime = 0;
				if (poList != null && poList.size() > 0) {
					Date maxDate = (Date)poList.get(0);
					if (maxDate != null) {
						lastTime = maxDate.getTime();
					}
				}
				
				
				long now = new Date().getTime();
				// Worked example: if the newest row changed 5000 ms ago, 5000 is not above 8000
				// and the cached rows are reused. At 8001 ms, or with lastTime 0 because no rows
				// exist, the method returns true and the caller rebuilds.
				if (now - lastTime > 8000) {
					return true;
				} else {
					return false;
				}
	}
	
	/**
	 * 
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param useAsOf
	 * @param asOf
	 * @param user
	 * @throws DBAccessException
	 */
	private void loadARAgingData(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, 
			String user) throws DBAccessException {
		
		// The key is computed before the staleness check, so the check only looks at rows written
		// for exactly these filters, this date and the AR flag.
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		
		if (this.isNeedReload(user, mothedParm) == false) {
			//Don't need to reload the aging data.
			return;
		}
				
		// Both conditions must hold. useAsOf with a null date falls to the current-state branch,
		// which agrees with getMothedParm, since that method also leaves the date out of the key
		// in this case.
		if (useAsOf && asOf != null) {
			
			// The user's rows are cleared before the settings check, so a missing AR account below
			// still leaves the user with no cached rows.
			this.deleteTempData(user);

			CompanySettingsDao as = new CompanySettingsDao(this.getBB2Account());
			AccountingSettings po = as.getAccountingSettingsPo();
			String glAR = po.getGaAr();

			// The as-of rebuild stops with CAN_NOT_FIND_GA_AR when the AR account in the
			// accounting settings is null or blank.
			if (glAR == null || glAR.trim().equalsIgnoreCase("")) {
				throw new DBAccessException("CAN_NOT_FIND_GA_AR");
			}

			// Inserts one row per invoice and matching GeneralLedger row of transaction type 'O'
			// dated on or before the as-of date, so an invoice with two such ledger rows is
			// inserted twice. Invoices whose status is no longer OPEN are still taken when they
			// changed after the as-of date. Only arApTotal (the grand total) and the descriptive
			// columns are set here; paid and due are filled in by the steps below.
			String hql = "insert into TempArApAging (user,  mothedParm,  arApNumber,  poNumber,  arApDate,  payDate,  customerId,  customerName,  currency,  exchange,  arApTotal,  status ) "
					+ " select :USERNAME, :MOTHEDPARM, "
					+ " ar.invoiceNumber as arApNumber, "
					+ " ar.customerPoNumber as poNumber, "
					+ " ar.dateInvoiced as arApDate, "
					+ " ar.paydate as payDate, "
					+ " ar.customerId as customerId, "
					+ " ar.customerAddressInfo.name as customerName, "
					+ " ar.currency as currency, "
					+ " ar.exchange as exchange, "
					+ " ar.grandTotal as arApTotal, 'OPEN' as status "
					+ " from AccountsReceivable ar, GeneralLedger gl "
					+ " left join ar.customerAddressInfo "
					+ " where (ar.status = 'OPEN' or ar.lastChangeDate > :LAST_CHANGE_DATE ) "
					+ " and gl.transactionDate <= :TRANSACTION_DATE "
					+ " and gl.invoiceNumber = ar.invoiceNumber "
					+ " and gl.transactionType = 'O' ";

			// The same as-of date binds both the change-date test and the ledger-date test.
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);
			paramMap.put("LAST_CHANGE_DATE", asOf);
			paramMap.put("TRANSACTION_DATE", asOf);

			// A filter is appended only for a non-empty array. An empty or null include list
			// therefore means no customer restriction, not an empty result.
			if (includeCustomerId != null && includeCustomerId.length > 0) {
				hql += " AND ar.customerId IN (:INCLUDE) ";
				paramMap.put("INCLUDE", includeCustomerId);
			}

			if (excludeCustomerId != null && excludeCustomerId.length > 0) {
				hql += " AND ar.customerId NOT IN (:EXCLUDE)";
				paramMap.put("EXCLUDE", excludeCustomerId);
			}
			
			// Runs the insert-select as an HQL bulk statement, so no entities are loaded into
			// memory.
			this.updateByHql(hql, paramMap);
			
			// Produces one [invoice number, sum of received] pair for each temp invoice of this
			// key that has GeneralLedger rows of type 'R' dated on or before the as-of date.
			hql = "select ta.arApNumber, sum(gl.received) "
					+" from TempArApAging ta, GeneralLedger gl "
					+" where ta.arApNumber = gl.invoiceNumber "
					+" and gl.transactionDate <= :TRANSACTION_DATE "
					+" and gl.transactionType = 'R' "
					+" and ta.user = :USERNAME "
					+" and ta.mothedParm = :MOTHEDPARM "
					+" group by ta.arApNumber ";
				
			paramMap = new HashMap<String, Object>();
			paramMap.put("TRANSACTION_DATE", asOf);
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);

			List list = this.queryWithOutOrderBy(hql, paramMap);
			if (list != null && list.size() > 0) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Object[] item = (Object[])iter.next();
					// Null and zero sums are skipped. Those rows keep the paid value the insert
					// left, and their due comes from the bulk update that follows the loop.
					if (item[1] == null) {
						continue;
					}
					
					if (((BigDecimal)item[1]).compareTo(BigDecimal.ZERO) == 0) {
						continue;
					}
					
					// The sum enters the HQL as BigDecimal.toString text, so a payment of 250.00
					// yields paid = '250.00'. The invoice number, user and key stay bound
					// parameters.
					hql = "update TempArApAging set paid = '" + ((BigDecimal)item[1]).toString() + "', due = arApTotal - paid "
							+" where arApNumber = :ARAPNUMBER "
							+" and user = :USERNAME "
							+" and mothedParm = :MOTHEDPARM ";
					
					HashMap<String, String> paramMap1 = new HashMap<String, String>();
					paramMap1.put("ARAPNUMBER", (String)item[0]);
					paramMap1.put("USERNAME", user);
					paramMap1.put("MOTHEDPARM", mothedParm);

					this.update(hql, paramMap1);
				}
			}
			
			// Recomputes due for every row of this key, including rows skipped in the loop, so due
			// = arApTotal - paid holds everywhere. For example, a total of 300 with 120 paid gives
			// a due of 180.
			hql = "update TempArApAging set due = arApTotal - paid "
				+" where user = :USERNAME "
				+" and mothedParm = :MOTHEDPARM ";
			
			HashMap<String, String> paramMap2 = new HashMap<String, String>();
			paramMap2.put("USERNAME", user);
			paramMap2.put("MOTHEDPARM", mothedParm);

			this.update(hql, paramMap2);
			
			// Removes fully settled rows. A total of 100 with 100 paid is deleted, while a
			// negative total such as -40 with -40 paid is kept by the arApTotal >= 0 test.
			hql = "delete from TempArApAging where arApTotal >= 0 and paid = arApTotal "
					+" and user = :USERNAME "
					+" and mothedParm = :MOTHEDPARM ";
			
			HashMap<String, String> paramMap3 = new HashMap<String, String>();
			paramMap3.put("USERNAME", user);
			paramMap3.put("MOTHEDPARM", mothedParm);

			this.update(hql, paramMap3);
			
		} else {
			
			// Without a usable as-of date, only invoices that are OPEN now are copied, with their
			// stored paid, amountDue and status. No GeneralLedger lookup is done.
			this.deleteTempData(user);

			String hql = "insert into TempArApAging (user,  mothedParm,  arApNumber,  poNumber,  arApDate,  payDate,  customerId,  customerName,  currency,  exchange,  arApTotal,  paid, due,  status ) "
					+ " select :USERNAME, :MOTHEDPARM, "
					+ " ar.invoiceNumber as arApNumber, "
					+ " ar.customerPoNumber as poNumber, "
					+ " ar.dateInvoiced as arApDate, "
					+ " ar.paydate as payDate, "
					+ " ar.customerId as customerId, "
					+ " ar.customerAddressInfo.name as customerName, "
					+ " ar.currency as currency, "
					+ " ar.exchange as exchange, "
					+ " ar.grandTotal as arApTotal, "
					+ " ar.paid as paid, "
					+ " ar.amountDue as due, "
					+ " ar.status as status "
					+ " from  AccountsReceivable ar "
					+ " left join ar.customerAddressInfo "
					+ " where ar.status = 'OPEN' ";

				HashMap<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("USERNAME", user);
				paramMap.put("MOTHEDPARM", mothedParm);

			// Same customer filters as the as-of path, applied to the current invoices.
			if (includeCustomerId != null && includeCustomerId.length > 0) {
				hql += " AND ar.customerId IN (:INCLUDE) ";
				paramMap.put("INCLUDE", includeCustomerId);
			}

			if (excludeCustomerId != null && excludeCustomerId.length > 0) {
				hql += " AND ar.customerId NOT IN (:EXCLUDE)";
				paramMap.put("EXCLUDE", excludeCustomerId);
			}
			
			this.updateByHql(hql, paramMap);
		}
	}
	
	/**
	 * Builds the key that identifies one set of aging parameters.
	 * @param isArAging
	 * @param include
	 * @param exclude
	 * @param useAsOf
	 * @param asOf
	 */
	private String getMothedParm(boolean isArAging, String[] include, String[] exclude, boolean useAsOf, Date asOf) {
		// The key is built as "I:" followed by each include id, then "E:" followed by each exclude
		// id, then the as-of time in milliseconds, then AR or AP. For example, include {"
		// c1","C2"}, no exclude, asOf at 1000 ms and AR give "I: C1 C2 1000 AR". With no filters
		// and no date the key is just "AR".
		StringBuffer mothedParm = new StringBuffer();
		if (include != null && include.length > 0) {
			mothedParm.append("I:");
			for (int i = 0; i < include.length; i++) {
				// Ids are trimmed and upper-cased, so case and surrounding spaces don't change the
				// key. Order does: {"A","B"} and {"B","A"} give different keys and force a reload.
				// A null element throws NullPointerException here.
				mothedParm.append(" " + include[i].trim().toUpperCase());			
			}
		}
		if (exclude != null && exclude.length > 0) {
			// "E:" has no leading space, so include {"A"} with exclude {"B"} gives "I: AE: B AR".
			mothedParm.append("E:");
			for (int i = 0; i < exclude.length; i++) {
				mothedParm.append(" " + exclude[i].trim().toUpperCase());			
			}
		}
		
		if (useAsOf && asOf != null) {
			// The date enters as epoch milliseconds, so two as-of values one millisecond apart are
			// separate keys and are cached separately.
			mothedParm.append(" " + asOf.getTime());
		}
		
		if (isArAging) {
			mothedParm.append(" " + "AR");
		} else {
			mothedParm.append(" " + "AP");
		}
		
		return mothedParm.toString().trim();
	}
	
	/**
	 * 
	 * @return list of AccountAgingTotalResult
	 * @throws DBAccessException
	 */
	public List findAccountAgingTotalResult(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf, String user) throws DBAccessException {
		
		// This key must equal the one loadARAgingData derives from the same arguments; otherwise
		// the query below sees none of the loaded rows.
		String mothedParm = this.getMothedParm(true, includeIds, excludeIds, useAsOf, asOf);
				
		// The report date is now unless an as-of date applies. java.sql.Date prints as yyyy-mm-dd,
		// which is the literal form the SQL below embeds.
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if (useAsOf && asOf != null) {
			today = new java.sql.Date(asOf.getTime());
		}
		
		// Rebuilds the snapshot only if it is stale; an unchanged request within the reload window
		// reuses the existing rows.
		this.loadARAgingData(includeIds, excludeIds, useAsOf, asOf, user);
		
			// Native SQL over temp_arap_aging, with days = TO_DAYS(report date) -
			// TO_DAYS(paydate). Under 1 (pay date today or later) is current, then 1-30, 31-60 and
			// 61-90, and 91 or more goes to d90_plus. For example, a pay date 45 days back adds
			// its due to d31_60. A null paydate makes each test NULL, so MySQL IF takes the else
			// branch and the amount counts only in d90_plus.
			String sql = "SELECT ar.currency as currency, "
							+" SUM(ar.due) as totalDue, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as d01_30, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as d31_60, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as d61_90, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as d90_plus  "
							+" FROM temp_arap_aging ar where ar.status LIKE 'OPEN%' "
							+" and ar.user = :USERNAME " 
							+" and ar.mothed_parm = :MOTHEDPARM "; 

		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);


		
		// These filters repeat the customer restriction the loader applied when it inserted the
		// rows.
		if (includeIds != null && includeIds.length > 0) {
			sql += " and ar.cust_id in (:INCLUDE) ";
			paramMap.put("INCLUDE", includeIds);
		}

		if (excludeIds != null && excludeIds.length > 0) {
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			paramMap.put("EXCLUDE", excludeIds);
		}
			
		// Produces one result row per currency; mixed currencies are never summed together.
		sql += " GROUP BY ar.currency";
		
		// Each key names a select alias above and gives the Hibernate type used to read that
		// column for AccountAgingTotalResult.
		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("currency", StandardBasicTypes.STRING);
		types.put("totalDue", StandardBasicTypes.BIG_DECIMAL);
		types.put("current", StandardBasicTypes.BIG_DECIMAL);
		types.put("d01_30", StandardBasicTypes.BIG_DECIMAL);
		types.put("d31_60", StandardBasicTypes.BIG_DECIMAL);
		types.put("d61_90", StandardBasicTypes.BIG_DECIMAL);
		types.put("d90_plus", StandardBasicTypes.BIG_DECIMAL);
		
		return this.findBySqlTransformer(sql, paramMap, types, AccountAgingTotalResult.class);
		
	}
	

	
	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf, String user) throws DBAccessException {
		
		// Loading before computing the key is fine here, because both derive from the same
		// arguments.
		this.loadARAgingData(includeIds, excludeIds, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(true, includeIds, excludeIds, useAsOf, asOf);
		
		// The count(*) values themselves are discarded. The method returns how many currency
		// groups came back, which equals the row count of findAccountAgingTotalResult.
		String sql = "SELECT count(*) "
							+" FROM temp_arap_aging ar where ar.status LIKE 'OPEN%' and ar.user = :USERNAME "
							+" and ar.mothed_parm = :MOTHEDPARM "; 
		
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		if (includeIds != null && includeIds.length > 0) {
			sql += " and ar.cust_id in (:INCLUDE) ";
			paramMap.put("INCLUDE", includeIds);
		}

		if (excludeIds != null && excludeIds.length > 0) {
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			paramMap.put("EXCLUDE", excludeIds);
		}
			
		sql += " GROUP BY ar.currency";
		
		List list = this.queryWithSqlWithOutOrderBy(sql, paramMap);
		int count = 0;
		// No open rows gives 0.
		if (list != null && list.size() > 0) {
			count =  list.size();
		}
		return count;
		
	}
	/**
	 * 
	 * @return list of CustomerStatementTotalResult
	 * @throws DBAccessException
	 */
	public List findAgingARs(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user, int firstIndex, int maxLength) throws DBAccessException {
		
		// The snapshot is loaded first, so the key computed next addresses the rows just written
		// or reused.
		this.loadARAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		
		// The report date is today unless an as-of date applies; it drives both the asOf column
		// and the day buckets.
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if (useAsOf && asOf != null) {
			today = new java.sql.Date(asOf.getTime());
		}
		
		// Every row carries the report date as a string literal in asOf. terms comes from a left
		// join on ab by customer id, so customers without a match still appear, with null terms.
		// Buckets follow the same day ranges and null-paydate behaviour as the currency totals.
		String sql = "SELECT '" + today + "' as asOf,"
							+"ar.cust_id as customerId, "
							+"ar.currency as currency, "
							+"ar.cust_name as customerName, "
							+"SUM(ar.due) as totalBalance, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total ,ab.terms as terms"
							+" FROM temp_arap_aging ar left join ab on ar.cust_id = ab.id WHERE ar.status LIKE 'OPEN%' "
							+" and ar.user = :USERNAME " 
							+" and ar.mothed_parm = :MOTHEDPARM ";
							
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);
		
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			sql += " AND ar.cust_id IN (:INCLUDE) ";
			paramMap.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			paramMap.put("EXCLUDE", excludeCustomerId);
		}
			
		// One row per customer and currency, ordered by customer id so paging with firstIndex and
		// maxLength stays stable.
		sql += " GROUP BY ar.cust_id, ar.currency ORDER BY ar.cust_id ";

		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("customerId", StandardBasicTypes.STRING);
		types.put("currency", StandardBasicTypes.STRING);
		types.put("customerName", StandardBasicTypes.STRING);
		types.put("totalBalance", StandardBasicTypes.BIG_DECIMAL);
		types.put("current", StandardBasicTypes.BIG_DECIMAL);
		types.put("due1To30Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due31To60Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due61To90Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due91Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("terms", StandardBasicTypes.STRING);
		// Types asOf as a date so the string literal maps onto the result's date property.
		types.put("asOf", StandardBasicTypes.DATE);
		
		// Unlike the currency totals, this finder is paged.
		List list = this.findBySqlTransformer(sql, paramMap, types, CustomerStatementTotalResult.class, firstIndex, maxLength);
		
		if(!list.isEmpty()){
			Iterator iter = list.iterator();
			while (iter.hasNext())
		     {
		      CustomerStatementTotalResult result = (CustomerStatementTotalResult)iter.next();
		      // Without a usable as-of date the literal holds today's date, and it is cleared here
		      // so callers receive null.
		      if(!useAsOf || asOf == null){
		    	  result.setAsOf(null);
		      }
		      // Creates a new AccountARDao and makes one getARPaymentDue call per result row. When
		      // element 1 of the returned array is present, it becomes avgDaysToPay, with any
		      // fraction dropped by intValue, so 12.7 becomes 12.
		      AccountARDao adao = new AccountARDao(this.getBB2Account());
		      BigDecimal[] paymentDue = adao.getARPaymentDue(result.getCustomerId());
		      if(paymentDue != null && paymentDue[1] != null){
		    	  result.setAvgDaysToPay(paymentDue[1].intValue());
		      }
		     }
			
		     
		}
		return list;
	}
	
	
	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAgingARsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user) throws DBAccessException {
		
		this.loadARAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		
		// Counts groups rather than rows: the list size below is the number of customer/currency
		// pairs, matching findAgingARs for paging.
		String sql = "SELECT count(*) "
		+" FROM temp_arap_aging ar WHERE status LIKE 'OPEN%' " 
		+" and ar.user = :USERNAME " 
		+" and ar.mothed_parm = :MOTHEDPARM ";




		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		if (includeCustomerId != null && includeCustomerId.length > 0) {
			sql += " AND ar.cust_id IN (:INCLUDE) ";
			paramMap.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			paramMap.put("EXCLUDE", excludeCustomerId);
		}
			
		// Must keep the same grouping as findAgingARs, or page counts and page contents disagree.
		sql += " GROUP BY ar.cust_id, ar.currency";
		
		List list = this.queryWithSqlWithOutOrderBy(sql, paramMap);
		int count = 0;
		if (list != null && list.size() > 0) {
			count =  list.size();
		}
		return count;
	}
	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user) throws DBAccessException {

		this.loadARAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);

		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);

		// Counts invoice item lines joined to the temp rows of this key, one per
		// AccountsReceivableItem. Unlike the summary queries it has no status test, which matches
		// findAgingARItems.
		String hql = "select count(*) "
				+" from TempArApAging ar , AccountsReceivableItem ari "
				+" where ar.arApNumber = ari.pk.invoiceNumber "
				+" and ar.user = :USERNAME "
				+" and ar.mothedParm = :MOTHEDPARM ";
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);
		
		return this.getCount(hql, paramMap);
	}
	/**
	 * 
	 * @return List
	 * @throws DBAccessException
	 */
	public List findAgingARItems(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user, int firstIndex, int maxLength) throws DBAccessException {
		
		this.loadARAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);

		// Values are read by position below, so adding or reordering a selected property shifts
		// every later index. Rows come ordered by customer and then pay date, one per invoice
		// item.
		String hql = "select ar.arApDate, "
				+" ar.payDate, "
				+" ar.arApNumber, "
				+" ari.pk.invoiceItemNumber, "
				+" ari.partNumber, "
				+" ari.partType, "
				+" ari.partFrom, "
				+" ari.description, "
				+" ari.qtyOrdered, "
				+" ari.qtyShipped, "
				+" ari.listPrice, "
				+" ari.taxRate, "
				+" ari.discount, "
				+" ari.arNet, "
				+" ar.customerId, "
				+" ar.poNumber, "
				+" ari.status, "
				+" ari.salesOrderNumber, "
				+" ari.due, "
				+" ari.margin, "
				+" ari.marginPercent "
				+" from TempArApAging ar , AccountsReceivableItem ari "
				+" where ar.arApNumber = ari.pk.invoiceNumber "
				+" and ar.user = :USERNAME "
				+" and ar.mothedParm = :MOTHEDPARM "
				+" order by ar.customerId, ar.payDate asc ";
				
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		// The page window is applied to item lines, not invoices, so one invoice's items may span
		// two pages.
		List poList = this.query(hql, paramMap, firstIndex, maxLength);
		List<InvoiceAgingItemListResult> result = new ArrayList<InvoiceAgingItemListResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				// Each cast assumes the mapped Java type of the selected property; a type change
				// in the entity shows up here as a ClassCastException.
				Object[] item = (Object[])iter.next();
				Date dateInvoiced = (Date)item[0];
				Date payDate = (Date)item[1];
				String invNumber = (String)item[2];
				String invItemNumber = (String)item[3];
				String pn = (String)item[4];
				String pa = (String)item[5];
				String pnFrom = (String)item[6];
				String desc = (String)item[7];
				BigDecimal qtyOrder = (BigDecimal)item[8];
				BigDecimal qtyShipped = (BigDecimal)item[9];
				BigDecimal priceUnit = (BigDecimal)item[10];
				BigDecimal taxRate = (BigDecimal)item[11];
				BigDecimal discount = (BigDecimal)item[12];
				BigDecimal extPrice = (BigDecimal)item[13];
				String customer = (String)item[14];
				String custPo = (String)item[15];
				String ariStatus = (String)item[16];
				String so = (String)item[17];
				BigDecimal due = (BigDecimal)item[18];
				BigDecimal margin = (BigDecimal)item[19];
				BigDecimal marginPercent = (BigDecimal)item[20];
				InvoiceAgingItemListResult resultItem = new InvoiceAgingItemListResult();
				resultItem.setCustomerId(customer);
				resultItem.setCustomerPo(custPo);
				resultItem.setDateInvoiced(dateInvoiced);
				resultItem.setDescription(desc);
				resultItem.setDicount(discount);
				resultItem.setExtPrice(extPrice);
				resultItem.setInvoiceItemNumber(invItemNumber);
				resultItem.setInvoiceNumber(invNumber);
				resultItem.setPartFrom(pnFrom);
				resultItem.setPartNumber(pn);
				resultItem.setPartType(pa);
				resultItem.setPayDate(payDate);
				resultItem.setQtyOrdered(qtyOrder);
				resultItem.setQtyShipped(qtyShipped);
				resultItem.setStatus(ariStatus);
				resultItem.setTaxRate(taxRate);
				resultItem.setUnitPrice(priceUnit);
				resultItem.setCustomerId(customer);
				resultItem.setSalesOrderNumber(so);
				resultItem.setDue(due);
				resultItem.setMargin(margin);
				resultItem.setMarginPercent(marginPercent);
				result.add(resultItem);
			}
			
		}
		
		return result;
	}
        
           /**
	 * 
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param useAsOf
	 * @param asOf
	 * @param companyUnitId
	 * @param user
	 * @throws DBAccessException
	 */
	private void loadARAgingData(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String companyUnitId,
			String user) throws DBAccessException {
		
		// Same flow as the other AR loader, but the key also carries the company unit, so
		// unit-filtered and unfiltered requests cache separately.
		String mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, companyUnitId,useAsOf, asOf);
		
		if (this.isNeedReload(user, mothedParm) == false) {
			//Don't need to reload the aging data.
			return;
		}
				
		// As before, a null asOf sends even a useAsOf request to the current-state branch.
		if (useAsOf && asOf != null) {
			
			// Clearing happens before the AR account check, so a failure still leaves the user
			// with no rows.
			this.deleteTempData(user);

			CompanySettingsDao as = new CompanySettingsDao(this.getBB2Account());
			AccountingSettings po = as.getAccountingSettingsPo();
			String glAR = po.getGaAr();

			if (glAR == null || glAR.trim().equalsIgnoreCase("")) {
				throw new DBAccessException("CAN_NOT_FIND_GA_AR");
			}

			// Here arApTotal is the debit on the AR ledger account, taken from AccountDebit rows
			// tied to each invoice's GeneralLedger transaction, with no transaction-type test. The
			// company unit value is stored on every inserted row.
			String hql = "insert into TempArApAging (user,  mothedParm,  arApNumber,  poNumber,  arApDate,  payDate,  customerId,  customerName,  currency,  exchange,  arApTotal,  status, companyUnitId ) "
					+ "select :USERNAME, :MOTHEDPARM, "
					+ " ar.invoiceNumber as arApNumber, "
					+ " ar.customerPoNumber as poNumber, "
					+ " ar.dateInvoiced as arApDate, "
					+ " ar.paydate as payDate, "
					+ " ar.customerId as customerId, "
					+ " ar.customerAddressInfo.name as customerName, "
					+ " ar.currency as currency, "
					+ " ar.exchange as exchange, "
					+ " gd.debit as arApTotal, 'OPEN' as status, "
					+" :UNITID"
					+ " from  AccountsReceivable ar, GeneralLedger gl, AccountDebit gd "
					+ " left join ar.customerAddressInfo "
					+ " where (ar.status = 'OPEN' or ar.lastChangeDate > :LAST_CHANGE_DATE ) "
					+" and gd.pk.transactionNumber = gl.transactionNumber "
					+" and gd.accountNumber = :GLAR "
					+ " and gl.transactionDate <= :TRANSACTION_DATE "
					+ " and gl.invoiceNumber = ar.invoiceNumber ";

			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);
			// String.valueOf turns a null unit into the text "null" in the stored column.
			paramMap.put("UNITID", String.valueOf(companyUnitId));
			paramMap.put("GLAR", glAR);
			paramMap.put("LAST_CHANGE_DATE", asOf);
			// The as-of date again bounds both the change-date test and the ledger-date test.
			paramMap.put("TRANSACTION_DATE", asOf);

			if (includeCustomerId != null && includeCustomerId.length > 0) {
				hql += " AND ar.customerId IN (:INCLUDE) ";
				paramMap.put("INCLUDE", includeCustomerId);
			}

			if (excludeCustomerId != null && excludeCustomerId.length > 0) {
				hql += " AND ar.customerId NOT IN (:EXCLUDE)";
				paramMap.put("EXCLUDE", excludeCustomerId);
			}
                        
                        // The unit filter applies only to a non-blank unit other than "0", the
                        // same test getMothedParm uses for the key. It also requires the debit
                        // row's unit to match the invoice's unit.
                        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
				paramMap.put("COMPANYUNITID", companyUnitId.trim());
				hql += " and ar.companyUnitId = :COMPANYUNITID and ar.companyUnitId = gd.companyUnitId ";
			}
			
			this.updateByHql(hql, paramMap);
			
			// Payment sums come from GeneralLedger rows of type 'R', exactly as in the other AR
			// loader.
			hql = "select ta.arApNumber, sum(gl.received) "
					+" from TempArApAging ta, GeneralLedger gl "
					+" where ta.arApNumber = gl.invoiceNumber "
					+" and gl.transactionDate <= :TRANSACTION_DATE "
					+" and gl.transactionType = 'R' "
					+" and ta.user = :USERNAME "
					+" and ta.mothedParm = :MOTHEDPARM "
					+" group by ta.arApNumber ";
				
			paramMap = new HashMap<String, Object>();
			paramMap.put("TRANSACTION_DATE", asOf);
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);

			List list = this.query(hql, paramMap);
			if (list != null && list.size() > 0) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Object[] item = (Object[])iter.next();
					if (item[1] == null) {
						continue;
					}
					
					// A zero or null sum leaves the row for the bulk due update below.
					if (((BigDecimal)item[1]).compareTo(BigDecimal.ZERO) == 0) {
						continue;
					}
					
					hql = "update TempArApAging set paid = '" + ((BigDecimal)item[1]).toString() + "', due = arApTotal - paid "
							+" where arApNumber = :ARAPNUMBER "
							+" and user = :USERNAME "
							+" and mothedParm = :MOTHEDPARM ";
					
					HashMap<String, String> paramMap1 = new HashMap<String, String>();
					paramMap1.put("ARAPNUMBER", (String)item[0]);
					paramMap1.put("USERNAME", user);
					paramMap1.put("MOTHEDPARM", mothedParm);

					this.update(hql, paramMap1);
				}
			}
			
			// Due is recomputed over all rows of the key after the per-invoice paid updates.
			hql = "update TempArApAging set due = arApTotal - paid "
				+" where user = :USERNAME "
				+" and mothedParm = :MOTHEDPARM ";
			
			HashMap<String, String> paramMap2 = new HashMap<String, String>();
			paramMap2.put("USERNAME", user);
			paramMap2.put("MOTHEDPARM", mothedParm);

			this.update(hql, paramMap2);
			
			// Fully paid rows with a non-negative debit total are removed.
			hql = "delete from TempArApAging where arApTotal >= 0 and paid = arApTotal "
					+" and user = :USERNAME "
					+" and mothedParm = :MOTHEDPARM ";
			
			HashMap<String, String> paramMap3 = new HashMap<String, String>();
			paramMap3.put("USERNAME", user);
			paramMap3.put("MOTHEDPARM", mothedParm);

			this.update(hql, paramMap3);
			
		} else {
			
			this.deleteTempData(user);

			// The current-state copy takes stored paid, amountDue and status, plus the unit value.
			String hql = "insert into TempArApAging (user,  mothedParm,  arApNumber,  poNumber,  arApDate,  payDate,  customerId,  customerName,  currency,  exchange,  arApTotal,  paid, due,  status, companyUnitId ) "
					+ " select :USERNAME, :MOTHEDPARM, "
					+ " ar.invoiceNumber as arApNumber, "
					+ " ar.customerPoNumber as poNumber, "
					+ " ar.dateInvoiced as arApDate, "
					+ " ar.paydate as payDate, "
					+ " ar.customerId as customerId, "
					+ " ar.customerAddressInfo.name as customerName, "
					+ " ar.currency as currency, "
					+ " ar.exchange as exchange, "
					+ " ar.grandTotal as arApTotal, "
					+ " ar.paid as paid, "
					+ " ar.amountDue as due, "
					+ " ar.status as status,"
                                        +" :UNITID"
					+ " from  AccountsReceivable ar "
					+ " left join ar.customerAddressInfo "
					+ " where ar.status = 'OPEN' ";

				HashMap<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("USERNAME", user);
				paramMap.put("MOTHEDPARM", mothedParm);
				paramMap.put("UNITID", String.valueOf(companyUnitId));

			if (includeCustomerId != null && includeCustomerId.length > 0) {
				hql += " AND ar.customerId IN (:INCLUDE) ";
				paramMap.put("INCLUDE", includeCustomerId);
			}

			if (excludeCustomerId != null && excludeCustomerId.length > 0) {
				hql += " AND ar.customerId NOT IN (:EXCLUDE)";
				paramMap.put("EXCLUDE", excludeCustomerId);
			}
			
			// Unlike the as-of path, only the invoice's own unit is tested, since no debit rows
			// are joined here.
			if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
				paramMap.put("COMPANYUNITID", companyUnitId.trim());
				hql += " and ar.companyUnitId = :COMPANYUNITID ";
			}
			this.updateByHql(hql, paramMap);
		}
	}
	/**
	 * Builds the key that identifies one set of aging parameters, including the company unit.
	 * @param isArAging
	 * @param include
	 * @param exclude
	 * @param companyUnitId
	 * @param useAsOf
	 * @param asOf
	 */
	private String getMothedParm(boolean isArAging, String[] include, String[] exclude, String companyUnitId, boolean useAsOf, Date asOf) {
		StringBuffer mothedParm = new StringBuffer();
		if (include != null && include.length > 0) {
			mothedParm.append("I:");
			for (int i = 0; i < include.length; i++) {
				mothedParm.append(" " + include[i].trim().toUpperCase());			
			}
		}
		if (exclude != null && exclude.length > 0) {
			mothedParm.append("E:");
			for (int i = 0; i < exclude.length; i++) {
				mothedParm.append(" " + exclude[i].trim().toUpperCase());			
			}
		}
		
		if (useAsOf && asOf != null) {
			mothedParm.append(" " + asOf.getTime());
		}
		
		if (isArAging) {
			mothedParm.append(" " + "AR");
		} else {
			mothedParm.append(" " + "AP");
		}
		
		// The unit text follows AR/AP with no space, so unit 5 gives "... ARCompanyUnitId: 5". A
		// blank unit or "0" adds nothing, and the key then equals the one the other getMothedParm
		// overload builds from the same arguments.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")) {
			mothedParm.append("CompanyUnitId: " + companyUnitId.trim());			
		}
		
		return mothedParm.toString().trim();
	}


	
	/**
	 * 
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param useAsOf
	 * @param asOf
	 * @param user
	 * @throws DBAccessException
	 */
	private void loadAPAgingData(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf,
			String user) throws DBAccessException {
		
		// The AP flag makes AP keys differ from AR keys for the same filters and date, for example
		// "AP" versus "AR".
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		
		if (this.isNeedReload(user, mothedParm) == false) {
			//Don't need to reload the aging data.
			return;
		}
		//delete the data for this user
		this.deleteTempData(user);
		
		// The user's rows were deleted above this branch, so both paths, and the failed-settings
		// case, start with no rows for the user.
		if (useAsOf && asOf != null) {

			CompanySettingsDao as = new CompanySettingsDao(this.getBB2Account());
			AccountingSettings po = as.getAccountingSettingsPo();
			String glAP = po.getGaAp();

			// The as-of rebuild stops with CAN_NOT_FIND_GA_AP when the AP account in the
			// accounting settings is null or blank.
			if (glAP == null || glAP.trim().equalsIgnoreCase("")) {
				throw new DBAccessException("CAN_NOT_FIND_GA_AP");
			}

			
			// Inserts one row per payable and GeneralLedger row of type 'I' dated on or before the
			// as-of date. The vendor id goes into customerId and the address name into
			// customerName. poNumber is not copied in this path.
			String hql = "insert into TempArApAging (user,  mothedParm,  arApNumber,  arApDate,  payDate,  customerId,  customerName,  currency,  exchange,  arApTotal,  status ) "
					+ " select :USERNAME, :MOTHEDPARM, "
					+ " ap.apNumber as arApNumber, "
					+ " ap.vendorInvoiceDate as arApDate, "
					+ " ap.payDate as payDate, "
					+ " ap.vendorId as customerId, "
					+ " ab.name as customerName, "
					+ " ap.currency as currency, "
					+ " ap.exchange as exchange, "
					+ " ap.apTotal as arApTotal, 'OPEN' as status "
					+ " from  AccountsPayable ap, GeneralLedger gl "
					+ " left join ap.customerAddressInfo ab "
					+ " where (ap.status = 'OPEN' or ap.lastChangeDate > :LAST_CHANGE_DATE ) "
					+ " and gl.transactionType = 'I' "
					+ " and gl.transactionDate <= :TRANSACTION_DATE "
					+ " and gl.accountsPayableNumber = ap.apNumber ";

			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);
			paramMap.put("LAST_CHANGE_DATE", asOf);
			paramMap.put("TRANSACTION_DATE", asOf);

	
			// The customer filters act on vendorId for payables.
			if (includeCustomerId != null && includeCustomerId.length > 0) {
				hql += " AND ap.vendorId IN (:INCLUDE) ";
				paramMap.put("INCLUDE", includeCustomerId);
			}
	
			if (excludeCustomerId != null && excludeCustomerId.length > 0) {
				hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
				paramMap.put("EXCLUDE", excludeCustomerId);
			}
			
			this.updateByHql(hql, paramMap);
			
	
			// Drops any earlier copy first, because MySQL CREATE TEMPORARY TABLE fails when a
			// table of that name already exists in the session.
			String sql = "drop table if exists " + this.getTempApAgingTable(user);
			this.updateBySql(sql);				

			// Native SQL: creates a MySQL temporary table with one row per temp payable number,
			// holding the sum of paid from gl rows with tt 'E' and td on or before the as-of date.
			// The primary key on id keeps one sum per payable for the join that follows.
			hql = " create temporary table " + this.getTempApAgingTable(user) + "(primary key(id)) "
					+"select ta.ar_ap as id, sum(gl.paid) as paid from temp_arap_aging ta, gl "
					+"where ta.ar_ap = gl.ap and gl.td <= :TRANSACTION_DATE "
					+" and gl.tt = 'E' "
					+" and ta.user = :USERNAME "
					+" and ta.mothed_parm = :MOTHEDPARM "
					+" group by ta.ar_ap ";
				
			paramMap = new HashMap<String, Object>();
			paramMap.put("TRANSACTION_DATE", asOf);
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);
			
			this.updateBySql(hql, paramMap);
			
			// This multi-table MySQL update copies each sum into paid. Payables with no entry in
			// the temporary table keep the paid value the insert left.
			hql = "update temp_arap_aging ," + this.getTempApAgingTable(user) + " tep set temp_arap_aging.paid = tep.paid "
					+" where temp_arap_aging.ar_ap = tep.id "
					+" and user = :USERNAME "
					+" and mothed_parm = :MOTHEDPARM ";
					
			HashMap<String, String> paramMap1 = new HashMap<String, String>();
			paramMap1.put("USERNAME", user);
			paramMap1.put("MOTHEDPARM", mothedParm);
			
			this.updateBySql(hql, paramMap1);
					
			// Due is recomputed over all rows of the key; for example, a total of 500 with 200
			// paid gives 300.
			hql = "update TempArApAging set due = arApTotal - paid "
				+" where user = :USERNAME "
				+" and mothedParm = :MOTHEDPARM ";
			
			HashMap<String, String> paramMap2 = new HashMap<String, String>();
			paramMap2.put("USERNAME", user);
			paramMap2.put("MOTHEDPARM", mothedParm);
			
			this.update(hql, paramMap2);
			
			// Settled rows are removed under the same rule as for AR: a non-negative total equal
			// to paid.
			hql = "delete from TempArApAging where arApTotal >= 0 and paid = arApTotal "
					+" and user = :USERNAME " 
					+" and mothedParm = :MOTHEDPARM ";
			
			HashMap<String, String> paramMap3 = new HashMap<String, String>();
			paramMap3.put("USERNAME", user);
			paramMap3.put("MOTHEDPARM", mothedParm);
			
			this.update(hql, paramMap3);
			
	
			
		} else {
			// Without a usable as-of date, currently OPEN payables are copied with their stored
			// poNumber, paid, due and status.
			String hql = "insert into TempArApAging (user,  mothedParm,  arApNumber,  poNumber,  arApDate,  payDate,  customerId,  customerName,  currency,  exchange,  arApTotal,  paid, due,  status ) "
					+ " select :USERNAME, :MOTHEDPARM, "
					+ " ap.apNumber as arApNumber, "
					+ " ap.poNumber as poNumber, "
					+ " ap.vendorInvoiceDate as arApDate, "
					+ " ap.payDate as payDate, "
					+ " ap.vendorId as customerId, "
					+ " ab.name as customerName, "
					+ " ap.currency as currency, "
					+ " ap.exchange as exchange, "
					+ " ap.apTotal as arApTotal, "
					+ " ap.paid as paid, "
					+ " ap.due as due, "
					+ " ap.status as status "
					+ " from  AccountsPayable ap "
					+ " left join ap.customerAddressInfo ab "
					+ " where ap.status = 'OPEN' ";
	
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("USERNAME", user);
			paramMap.put("MOTHEDPARM", mothedParm);

			if (includeCustomerId != null && includeCustomerId.length > 0) {
				hql += " AND ap.vendorId IN (:INCLUDE) ";
				paramMap.put("INCLUDE", includeCustomerId);
			}
	
			if (excludeCustomerId != null && excludeCustomerId.length > 0) {
				hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
				paramMap.put("EXCLUDE", excludeCustomerId);
			}
			
			this.updateByHql(hql, paramMap);
		}
	}
	
	/**
	 * 
	 * @return list of AccountAgingTotalResult
	 * @throws DBAccessException
	 */
	public List findAPAccountAgingTotalResult(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf, String user) throws DBAccessException {
		
		// This loads the AP rows for this key when they are stale, then reads them.
		this.loadAPAgingData(includeIds, excludeIds, useAsOf, asOf, user);
		
		// This key matches the one loadAPAgingData used, because both come from the same arguments
		// with the AP flag.
		String mothedParm = this.getMothedParm(false, includeIds, excludeIds, useAsOf, asOf);
		
		// The report date is today unless an as-of date applies.
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if (useAsOf && asOf != null) {
			today = new java.sql.Date(asOf.getTime());
		}
		
			// Uses the same five day buckets and the same null-paydate behaviour as the AR
			// currency totals, applied to payable rows.
			String sql = "SELECT ar.currency as currency, "
							+" SUM(ar.due) as totalDue, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as d01_30, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as d31_60, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as d61_90, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as d90_plus  "
							+" FROM temp_arap_aging ar where ar.status LIKE 'OPEN%' "
							+" and ar.user = :USERNAME " 
							+" and ar.mothed_parm = :MOTHEDPARM "; 

		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);


		
		if (includeIds != null && includeIds.length > 0) {
			sql += " and ar.cust_id in (:INCLUDE) ";
			paramMap.put("INCLUDE", includeIds);
		}

		if (excludeIds != null && excludeIds.length > 0) {
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			paramMap.put("EXCLUDE", excludeIds);
		}
			
		sql += " GROUP BY ar.currency";
		
		// Each key names a select alias and gives the type used to read it.
		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("currency", StandardBasicTypes.STRING);
		types.put("totalDue", StandardBasicTypes.BIG_DECIMAL);
		types.put("current", StandardBasicTypes.BIG_DECIMAL);
		types.put("d01_30", StandardBasicTypes.BIG_DECIMAL);
		types.put("d31_60", StandardBasicTypes.BIG_DECIMAL);
		types.put("d61_90", StandardBasicTypes.BIG_DECIMAL);
		types.put("d90_plus", StandardBasicTypes.BIG_DECIMAL);
		
		return this.findBySqlTransformer(sql, paramMap, types, AccountAgingTotalResult.class);
		
	}
	
	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAPAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf, String user) throws DBAccessException {
		
		// This counts currency groups, loading the AP rows for this key first when they are stale.
		this.loadAPAgingData(includeIds, excludeIds, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(false, includeIds, excludeIds, useAsOf, asOf);
		
		String sql = "SELECT count(*) "
						+" FROM temp_arap_aging ar where ar.status LIKE 'OPEN%' and ar.user = :USERNAME "
						+" and ar.mothed_parm = :MOTHEDPARM "; 
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		
		if (includeIds != null && includeIds.length > 0) {
			sql += " and ar.cust_id in (:INCLUDE) ";
			paramMap.put("INCLUDE", includeIds);
		}

		if (excludeIds != null && excludeIds.length > 0) {
			sql += " and ar.cust_id not in(:EXCLUDE) ";
			paramMap.put("EXCLUDE", excludeIds);
		}
			
		sql += " GROUP BY ar.currency";
		
		// An empty list gives 0; otherwise each entry stands for one currency, matching the rows
		// of findAPAccountAgingTotalResult.
		List list = this.queryWithSqlWithOutOrderBy(sql, paramMap);
		int count = 0;
		if (list != null && list.size() > 0) {
			count =  list.size();
		}
		return count;
		
	}
	/**
	 * 
	 * @return list of CustomerStatementTotalResult
	 * @throws DBAccessException
	 */
	public List findAgingAPs(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user, int firstIndex, int maxLength) throws DBAccessException {
		
		// No loader runs here. The query reads only rows already stored for this user and key, so
		// it returns nothing unless an earlier call, such as getAgingAPsCount with the same
		// arguments, loaded that key and no other load has since cleared the user's rows.
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		
		java.sql.Date today = new java.sql.Date(new Date().getTime());
		if (useAsOf && asOf != null) {
			today = new java.sql.Date(asOf.getTime());
		}
		
		// Unlike findAgingARs, there is no asOf column, no terms join and no per-row payment
		// lookup.
		String sql = "SELECT "
							+"ar.cust_id as customerId, "
							+"ar.currency as currency, "
							+"ar.cust_name as customerName, "
							+"SUM(ar.due) as totalBalance, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, "
							+" sum( IF (TO_DAYS( '" + today + "' ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total "
							+" FROM temp_arap_aging ar WHERE ar.status LIKE 'OPEN%' " 
							+" and ar.user = :USERNAME " 
							+" and ar.mothed_parm = :MOTHEDPARM ";
							

		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);
		
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			sql += " AND ar.cust_id IN (:INCLUDE) ";
			paramMap.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			paramMap.put("EXCLUDE", excludeCustomerId);
		}
			
		// One row per vendor and currency, ordered for stable paging.
		sql += " GROUP BY ar.cust_id, ar.currency ORDER BY ar.cust_id ";
		

		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("customerId", StandardBasicTypes.STRING);
		types.put("currency", StandardBasicTypes.STRING);
		types.put("customerName", StandardBasicTypes.STRING);
		types.put("totalBalance", StandardBasicTypes.BIG_DECIMAL);
		types.put("current", StandardBasicTypes.BIG_DECIMAL);
		types.put("due1To30Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due31To60Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due61To90Total", StandardBasicTypes.BIG_DECIMAL);
		types.put("due91Total", StandardBasicTypes.BIG_DECIMAL);
		
		List list = this.findBySqlTransformer(sql, paramMap, types, CustomerStatementTotalResult.class, firstIndex, maxLength);
		
		return list;
	}
	
	
	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAgingAPsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user) throws DBAccessException {
		
		// This loads the rows that findAgingAPs with the same arguments will read.
		this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		
		// Counts vendor/currency groups, the same grouping as findAgingAPs.
		String sql = "SELECT count(*) "
		+" FROM temp_arap_aging ar WHERE status LIKE 'OPEN%' " 
		+" and ar.user = :USERNAME " 
		+" and ar.mothed_parm = :MOTHEDPARM ";




		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		if (includeCustomerId != null && includeCustomerId.length > 0) {
			sql += " AND ar.cust_id IN (:INCLUDE) ";
			paramMap.put("INCLUDE", includeCustomerId);
		}

		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			sql += " AND ar.cust_id NOT IN (:EXCLUDE)";
			paramMap.put("EXCLUDE", excludeCustomerId);
		}
			
		sql += " GROUP BY ar.cust_id, ar.currency";
		
		List list = this.queryWithSqlWithOutOrderBy(sql, paramMap);
		int count = 0;
		if (list != null && list.size() > 0) {
			count =  list.size();
		}
		return count;
	}
	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAgingApItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user) throws DBAccessException {

		this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);

		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);

		// Counts payable item lines joined to the temp rows of this key, with no status test.
		String hql = "select count(*) "
				+" from TempArApAging ap , AccountsPayableItem api "
				+" where ap.arApNumber = api.pk.apNumber "
				+" and ap.user = :USERNAME "
				+" and ap.mothedParm = :MOTHEDPARM ";
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);
		
		return this.getCount(hql, paramMap);
	}
	/**
	 * 
	 * @return List
	 * @throws DBAccessException
	 */
	public List findAgingApItems(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, String user, int firstIndex, int maxLength) throws DBAccessException {
		
		this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
		
		String mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);

		// There is no order by, so page contents follow database order. The indexes read below
		// follow the select order shown here.
		String hql = "select ap.arApDate, "
				+" ap.payDate, "
				+" ap.arApNumber, "
				+" api.pk.apItemNumber, "
				+" api.partNumber, "
				+" api.partType, "
				+" api.partFrom, "
				+" api.description, "
				+" api.quantity, "
				+" api.qtyReceived, "
				+" api.cost, "
				+" api.taxRate, "
				+" api.discount, "
				+" api.apNet, "
				+" ap.customerId, "
				+" ap.poNumber, "
				+" api.status, "
				+" api.due "
				+" from TempArApAging ap , AccountsPayableItem api "
				+" where ap.arApNumber = api.pk.apNumber "
				+" and ap.user = :USERNAME "
				+" and ap.mothedParm = :MOTHEDPARM ";
				
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		List poList = this.query(hql, paramMap, firstIndex, maxLength);
		List<APAgingItemListResult> result = new ArrayList<APAgingItemListResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[])iter.next();
				// item[0] is the temp row's arApDate, which for payables holds the vendor invoice
				// date.
				Date vendorInvoiceDate = (Date)item[0];
				Date payDate = (Date)item[1];
				String apNumber = (String)item[2];
				String apItemNumber = (String)item[3];
				String pn = (String)item[4];
				String pa = (String)item[5];
				String pnFrom = (String)item[6];
				String desc = (String)item[7];
				BigDecimal qtyOrder = (BigDecimal)item[8];
				BigDecimal qtyReceived = (BigDecimal)item[9];
				BigDecimal cost = (BigDecimal)item[10];
				BigDecimal taxRate = (BigDecimal)item[11];
				BigDecimal discount = (BigDecimal)item[12];
				BigDecimal extPrice = (BigDecimal)item[13];
				String customer = (String)item[14];
				String ourPo = (String)item[15];
				String apiStatus = (String)item[16];
				// The due amount here comes from the item line, not from the payable's header due.
				BigDecimal totalDue = (BigDecimal)item[17];
				
				APAgingItemListResult resultItem = new APAgingItemListResult();
				resultItem.setVendorId(customer);
				resultItem.setOurPoNumber(ourPo);
				resultItem.setVendorInvoiceDate(vendorInvoiceDate);
				resultItem.setDescription(desc);
				resultItem.setDiscount(discount);
				resultItem.setExtPrice(extPrice);
				resultItem.setApItemNumber(apItemNumber);
				resultItem.setApNumber(apNumber);
				resultItem.setPartFrom(pnFrom);
				resultItem.setPartNumber(pn);
				resultItem.setPartType(pa);
				resultItem.setPayDate(payDate);
				resultItem.setQtyOrdered(qtyOrder);
				resultItem.setQtyReceived(qtyReceived);
				resultItem.setStatus(apiStatus);
				resultItem.setTaxRate(taxRate);
				resultItem.setCost(cost);
				resultItem.setVendorId(customer);
				resultItem.setDue(totalDue);
				result.add(resultItem);
			}
			
		}
		
		return result;
	}
	
	/**
	 * 
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param useAsOf
	 * @param asOf
	 * @param forAR
	 * @param user
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findAPARbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, boolean forAR,
			String user, int firstIndex, int maxLength) throws DBAccessException {
		
		// forAR chooses both the loader and the AR/AP flag in the key, so the key always matches
		// the rows that loader wrote.
		String mothedParm = "";
		if (forAR) {
			this.loadARAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
			mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		} else {
			this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
			mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}

		// Returns whole TempArApAging entities of any status, paged, and converts them with
		// PVFactory.
		String hql = "from TempArApAging ap "
			+" where ap.user = :USERNAME "
			+" and ap.mothedParm = :MOTHEDPARM ";
				
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		List poList = this.query(hql, paramMap, firstIndex, maxLength);
		return  PVFactory.getInstance().getVOList(poList);
	}
	
	/**
	 * 
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param useAsOf
	 * @param asOf
	 * @param forAR
	 * @param user
	 * @return
	 * @throws DBAccessException
	 */
	public int getAPARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, boolean forAR,
			String user) throws DBAccessException {
		
		// Uses the same loader and key choice as findAPARbyAddressIdSet, so the count matches its
		// unpaged result.
		String mothedParm = "";
		if (forAR) {
			this.loadARAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
			mothedParm = this.getMothedParm(true, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		} else {
			this.loadAPAgingData(includeCustomerId, excludeCustomerId, useAsOf, asOf, user);
			mothedParm = this.getMothedParm(false, includeCustomerId, excludeCustomerId, useAsOf, asOf);
		}

		// Counts every temp row of the key, with no status or customer filter beyond what the load
		// applied.
		String hql = "select count(*) from TempArApAging ap "
			+" where ap.user = :USERNAME "
			+" and ap.mothedParm = :MOTHEDPARM ";
				
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("USERNAME", user);
		paramMap.put("MOTHEDPARM", mothedParm);

		return this.getCount(hql, paramMap);
	}


}
