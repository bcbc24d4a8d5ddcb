package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * All operations related to account ar table
 */
public class AccountARDao extends BaseDao {
	
	
	public int getARsCountByInvoiceNumbers(String invoiceNumber, String status, boolean withoutTracking) throws DBAccessException {
		// Only invoice numbers starting with "I" are counted; the optional filters below narrow
		// that set further.
		String hql = "select count(*) from AccountsReceivableInfo as ar " +
					" where ar.invoiceNumber like 'I%'";
		
		// Each key must match a named parameter appended to the HQL, and a key is added only
		// together with its clause.
		HashMap map = new HashMap();
		
		if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
			// Prefix match, so "I100" also counts "I1001" and "I1002".
			map.put("INVOICE", invoiceNumber.trim()+"%");
			hql = hql + " and ar.invoiceNumber like :INVOICE ";
		}

		// A blank status or "ALL" in any case adds no status filter.
		if (status != null && 
				!status.trim().equals("") &&
				!status.trim().equalsIgnoreCase("ALL")) {
			map.put("STATUS", status.trim());
			hql = hql + " and ar.status = :STATUS ";
		}
		
		if (withoutTracking) {
			// Treats a null tracking and an empty tracking value alike.
			hql = hql + " and (ar.tracking is null or ar.tracking = '') ";
		}
		
		int result = getCount(hql, map);

		return result;
	}

	
	//=========================  CUSTOMER STATEMENT =======================
	

	//customer statement
 	
	public List findStatementById(String customerId, String currency, int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, currency, null, null, firstIndex, maxLength);
	}

	public List findStatementById(String customerId, String currency, Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, currency, null, toDate, firstIndex, maxLength);
	}

	public List findStatementById(String customerId, String idType, String currency, Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, idType, currency, null, toDate, firstIndex, maxLength);
	}
	
	
	
	//customer prepayment statement
	
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, 
			String currency, int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerPrepayStatements(customerId, currency, null, null, firstIndex, maxLength);
	}
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, 
			String currency, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerPrepayStatements(customerId, currency, null, toDate, firstIndex, maxLength);
	}

	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String idType,
			String currency, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerPrepayStatements(customerId, idType, currency, null, toDate, firstIndex, maxLength);
	}

	public int getCustomerPrepayStatementCountById(String customerId, String currency) throws DBAccessException {
		return getCustomerPrepayStatementCountById(customerId, currency, null, null);
	}
	
	private List findCustomerStatements(String customerId, String currency, 
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, "CUSTOMER", currency, fromDate, toDate, firstIndex, maxLength);
	}
	
	private List findCustomerStatements(String id, String idType, String currency, 
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		// Only "CUSTOMER", in any case, filters on customerId; any other idType, null included,
		// filters on billTo.
		boolean customer = (idType != null && idType.equalsIgnoreCase("CUSTOMER"));
		// Column order here fixes the item[] indexes read below: 0 invoiceNumber through 7
		// salesOrderNumber.
		String hql =  "select invoiceNumber,  dateInvoiced,  paydate,  customerPoNumber, "
					+ " grandTotal,  paid,  amountDue,  salesOrderNumber "
					+ " from AccountsReceivableInfo where "
					+ (customer ? " customerId = :ID " : " billTo = :ID") + " and status like :STATUS ";
		HashMap map = new HashMap();
		map.put("ID", id);
		// Prefix match, so any status starting with "OPEN" is included. The prepay queries use an
		// exact "OPEN" instead.
		map.put("STATUS", "OPEN%");
		
		// With both dates the range is inclusive at both ends. With one date the range is open on
		// the other side. With neither, paydate is not filtered.
		if (fromDate != null && toDate != null) {
			hql = hql + " and paydate between :FDATE and :TDATE ";
			// Bound as SQL dates so paydate is compared by calendar date.
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and paydate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));			
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and paydate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));			
		}

		// A currency that BB2Util treats as empty means all currencies.
		if (BB2Util.isNotEmptyString(currency)) {
			hql = hql + " and currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}

		hql = hql + (customer ? " order by customerId" : " order by billTo ");
		
		// firstIndex and maxLength page the rows here, before they are mapped.
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		// A null or empty result gives an empty list, never null.
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[])iter.next();
				CustomerStatementListResult resultItem = new CustomerStatementListResult();
				resultItem.setInvoiceNumber((String)item[0]);
				resultItem.setDateInvoiced((Date)item[1]);
				resultItem.setDate((Date)item[2]);
				resultItem.setCustomerPo((String)item[3]);
				// Each amount is parsed from its string form and rounded to two places, half up,
				// so 10.005 becomes 10.01.
				resultItem.setTotalDue((new BigDecimal(item[4].toString())).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setAmountPaid((new BigDecimal(item[5].toString())).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setBalanceDue((new BigDecimal(item[6].toString())).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setSalesOrder((String)item[7]);
				result.add(resultItem);
			}
		}
		
		return result;
	}
	private int getCustomerStatementsCount(String customerId, String currency, Date fromDate, Date toDate) throws DBAccessException {
		return getCustomerStatementsCount(customerId, "CUSTOMER", currency, fromDate, toDate);
	}

	private int getCustomerStatementsCount(String id, String idType, String currency, Date fromDate, Date toDate) throws DBAccessException {
		// Same filters as findCustomerStatements, so a count matches the number of rows that
		// method would page through.
		String hql =  "select count(*) from AccountsReceivableInfo where "
				+ (idType.equalsIgnoreCase("CUSTOMER") ? " customerId = :ID " : " billTo = :ID") + " and status like :STATUS ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ID", id);
		map.put("STATUS", "OPEN%");
		
		if (fromDate != null && toDate != null) {
			hql = hql + " and paydate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and paydate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and paydate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		if (BB2Util.isNotEmptyString(currency)) {
			hql = hql + " and currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}

		int result = getCount(hql, map);
		return result;
	}

	private Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId, 
			String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		//only toDate is passed on; fromDate is not applied
		return findCustomerPrepayStatementById(customerId, "CUSTOMER", currency, toDate, firstIndex, maxLength);
	}

	private Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId, String idType,
			String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		boolean customer = idType.equalsIgnoreCase("CUSTOMER");
		
		// The aliases must match property names of CustomerPrepayStatementListResult, because the
		// transformer maps columns by alias.
		String hql = "select item.pk as pk,  item.dateRequired as dateRequired,  prepay.salesOrderNumber as salesOrder,  prepay.customerPO as customerPO, "
					+ " item.arpiPrepay as totalDue,  item.arpiPrepayGl as amountPaid,  item.arpiPrepayDue as balanceDue "+
					" from ArPrepay prepay " +
					" left join prepay.arPrepayItem item " +
					(customer ? " where prepay.customerId = :ID " : " where prepay.billToId = :ID ") +
					" and item.status = :STATUS ";
		
		HashMap map = new HashMap();
		
		map.put("ID", customerId);
		map.put("STATUS", "OPEN");
		
		if (fromDate != null && toDate != null) {
			hql = hql + " and item.dateRequired between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and item.dateRequired >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));			
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and item.dateRequired <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));			
		}

		if (BB2Util.isNotEmptyString(currency)) {
			hql = hql + " and prepay.currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}

		// The sort key follows the same customer or billTo choice as the where clause.
		hql = hql + (customer ? " order by prepay.customerId " : " order by prepay.billToId ");
		
		return findByHqlTransformer(hql, map, CustomerPrepayStatementListResult.class);
	}
	
	private int getCustomerPrepayStatementCountById(String customerId, String currency, Date fromDate, Date toDate) throws DBAccessException {
		// This count always filters on customerId and has no billTo variant.
		String hql = "select count(*) from ArPrepay prepay left join prepay.arPrepayItem item "+
					"where prepay.customerId = :ID " +
					"and item.status = :STATUS ";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("ID", customerId);
		map.put("STATUS", "OPEN");
		
		if (fromDate != null && toDate != null) {
			hql = hql + " and item.dateRequired between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and item.dateRequired >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));			
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and item.dateRequired <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));			
		}

		if (BB2Util.isNotEmptyString(currency)) {
			hql = hql + " and prepay.currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}

		int result = getCount(hql, map);

		return result;
	}


	@SuppressWarnings("unchecked")
	public 	CustomerStatementTotalResult getCustomerStatementTotalResult(final String customerId) throws DBAccessException {
		// A native MySQL query. Each bucket is the whole-day gap from paydate to today: under 1 is
		// current, which includes future paydates. The other buckets are 1-30, 31-60 and 61-90. 91
		// and over goes to due91Total. A row whose paydate is null fails every IF test, so its
		// amount lands only in due91Total and totalBalance.
		final String sql = "SELECT ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance,  "+
							"sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current,  "+
							"sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total,  "+
							"sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total,  "+
							"sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total,  "+
							"sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total  "+
							"FROM ar LEFT JOIN ab ON ar.id=ab.id   where status LIKE 'OPEN%' and ar.id =:ID ";
		
		Object obj = execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws HibernateException, DBAccessException {
                Query query = session.createSQLQuery(sql);
			    query.setParameter("ID", customerId);
			    // The aggregate is capped at a single row so that uniqueResult can be used.
			    query.setFirstResult(0).setMaxResults(1);
			    Object[] items = (Object[])query.uniqueResult();
			    
				// These indexes follow the select list order: customerId, currency, name, total,
				// then the five buckets.
				String custId = (String)items[0];
				String currency = (String)items[1];
				String custName = (String)items[2];
				BigDecimal total = (BigDecimal)items[3];
				BigDecimal current = (BigDecimal)items[4];
				BigDecimal d01_30 = (BigDecimal)items[5];
				BigDecimal d31_60 = (BigDecimal)items[6];
				BigDecimal d61_90 = (BigDecimal)items[7];
				BigDecimal d90plus = (BigDecimal)items[8];

				CustomerStatementTotalResult result = new CustomerStatementTotalResult();
				result.setCurrency(currency);
				result.setCurrent(current);
				result.setCustomerId(custId);
				result.setCustomerName(custName);
				result.setDue1To30Total(d01_30);
				result.setDue31To60Total(d31_60);
				result.setDue61To90Total(d61_90);
				result.setDue91Total(d90plus);
				result.setTotalBalance(total);
				
				return result;	
		    }
		});
		
		//no aging row: fall back to the customer's address record
		if (obj == null)  {
			
			CustomerStatementTotalResult result = new CustomerStatementTotalResult();
			
		    // The id is trimmed and upper-cased for this lookup only, and the fallback leaves all
		    // amounts except current unset.
		    CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)new AddressDao(getBB2Account()).
				getCustomerVendorInfoPoById(customerId.trim().toUpperCase());		
		    // With no address record either, the method returns null.
		    if (addrInfo != null) {
				result.setCurrency(addrInfo.getCurrency());
				result.setCurrent(BigDecimal.ZERO);
				result.setCustomerId(addrInfo.getId());
				result.setCustomerName(addrInfo.getName());
				return result;	
		    }
		} 

		return (CustomerStatementTotalResult) obj;
	}
	
	//customer aging
////////////////////////////////
// CURRENT //
////////////////////////////////
	
	//customer statement
	
	public List findCurrentStatementByCustomerId(String customerId, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// The current bucket starts at this moment and has no end, so it matches paydates from
		// today onward.
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();		
		//no upper bound
		Date dateTo = null;		
		
		return findCustomerStatements(customerId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	public int getCurrentStatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();
		//no upper bound
		Date dateTo = null;	
		
		// The "" is the currency argument, so the count covers every currency.
		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}

////////////////////////////////
// 1 TO 30 DAYS //
////////////////////////////////
	
	//customer statement
	
	public List find1To30StatementByCustomerId(String customerId, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// "Customer" is compared case-insensitively and selects the customerId filter.
		return find1To30StatementByCustomerId(customerId, "Customer", currency, asOf, firstIndex, maxLength);
	}
	
	public List find1To30StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// Working back from now, dateTo is 1 day ago and dateFrom is 30 days ago (1 + 29). With
		// both bounds inclusive, this matches the 1-30 bucket of the SQL total.
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		Date dateTo = rightNow.getTime();
		// The second add is relative to dateTo, not to today.
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();
	
		return findCustomerStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	public int get1To30StatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		// Count is by customerId, across all currencies.
		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}
////////////////////////////////
// 31 TO 60 DAYS //
////////////////////////////////
	
	//customer statement
	
	public List find31To60StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		// dateTo is 31 days ago and dateFrom is 60 days ago (31 + 29). This lines up with the
		// 31-60 SQL bucket.
		rightNow.add(Calendar.DAY_OF_MONTH, -31);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return findCustomerStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	public int get31To60StatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -31);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}
////////////////////////////////
// 61 TO 90 DAYS //
////////////////////////////////
	
	//customer statement
	
	public List find61To90StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		// dateTo is 61 days ago and dateFrom is 90 days ago (61 + 29).
		rightNow.add(Calendar.DAY_OF_MONTH, -61);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return findCustomerStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	public int get61To90StatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -61);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}

///////////////////////////////////////
// OVER 90 DAYS ////
///////////////////////////////////////

	//customer statement
	
	public List find90PlusStatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		// Only an upper bound of 91 days ago is used, so anything older, however old, is included.
		rightNow.add(Calendar.DAY_OF_MONTH, -91);
		Date dateTo = rightNow.getTime();
		//no lower bound
		Date dateFrom = null;
		return findCustomerStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	public int get90PlusStatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -91);
		Date dateTo = rightNow.getTime();
		//no lower bound
		Date dateFrom = null;
		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}
	
	//customer Prepay statement
	//Current
	public Collection<CustomerPrepayStatementListResult> findCurrentPrepayStatementByCustomerId(String customerId, 
			String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// Prepay lists are reached through the overload that drops fromDate. This bucket therefore
		// applies no date filter at all.
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();
		//no upper bound
		Date dateTo = null;
		
		return findCustomerPrepayStatements(customerId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int getCurrentPrepayStatementCountByCustomerId(String customerId, String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();
		//no upper bound
		Date dateTo = null;
		
		// The count keeps fromDate, so here it filters on dateRequired from now onward.
		return getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	//1 To 30 days
	public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String idType,
			String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		// Same windows as the invoice buckets, applied to item.dateRequired. dateTo is 1 day ago
		// and dateFrom is 30 days ago.
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();
	
		return findCustomerPrepayStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int get1To30PrepayStatementCountByCustomerId(String customerId, String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		// Count filtered on customerId and on the given currency.
		return getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	//31 To 60 days
	public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(String customerId, String idType,
			String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		// dateTo is 31 days ago and dateFrom is 60 days ago.
		rightNow.add(Calendar.DAY_OF_MONTH, -31);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return findCustomerPrepayStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int get31To60PrepayStatementCountByCustomerId(String customerId, String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -31);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	//61 To 90 days
	public Collection<CustomerPrepayStatementListResult> find61To90PrepayStatementByCustomerId(String customerId, String idType,
			String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		// dateTo is 61 days ago and dateFrom is 90 days ago.
		rightNow.add(Calendar.DAY_OF_MONTH, -61);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return findCustomerPrepayStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

}
