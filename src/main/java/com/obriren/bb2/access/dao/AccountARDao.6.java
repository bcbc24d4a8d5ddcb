package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

public class AccountARDao  extends BaseDao {

	public int getARItemsCount(boolean isDateInvoice,Date fromDate,Date toDate
			,String customerId,String status,String pn )throws DBAccessException
	{

		// The count and the matching row query have to build their filters from the same
		// getHqlString, or paging totals will not match the rows.
		String hql = "select count(*) "+getHqlString( isDateInvoice, fromDate, toDate,
			 customerId, status, pn);
		return getCount(hql, getHqlParameters(customerId, status, pn));

	}

	private HashMap getHqlParameters(String customerId,String status,String pn)
	{
		HashMap map = new HashMap();
		// Blank or null filters are dropped. Customer id and part number match as substrings (for
		// example "ABC" becomes "%ABC%"), while status must match exactly.
		if(customerId!= null && !customerId.trim().equals(""))
			map.put("CUSTOMERID", "%"+customerId+"%");
		if(pn!=null && !pn.trim().equals(""))
			map.put("PN", "%"+pn+"%");
		if(status!=null && !status.trim().equals(""))
			map.put("STATUS", status);
		return map;
	}

	private String getHqlString( boolean isDateInvoice,Date fromDate,Date toDate
			,String customerId,String status,String pn )
	{
		// Only invoice numbers starting with "I" are counted; credit memos ("CM…") are left out.
		String hql = "from AccountsReceivableItem as item, "+
					 " AccountsReceivableInfo as ar "+
					 " where item.pk.invoiceNumber like 'I%'"+
					 " and item.pk.invoiceNumber=ar.invoiceNumber";
		HashMap map = new HashMap();
		if(customerId!= null && !customerId.trim().equals(""))
			hql +=" and ar.customerId like :CUSTOMERID";

		if(pn!=null && !pn.trim().equals(""))
			hql +=" and item.partNumber like :PN";

		if(status!=null && !status.trim().equals(""))
			hql +=" and item.status = :STATUS";
		// isDateInvoice picks the date filtered on: the item's invoice date, or the header pay
		// date. Both bounds are inclusive.
		if(isDateInvoice)
			hql +=" and item.dateInvoiced >='"+fromDate+"' and item.dateInvoiced <='"+toDate+"'";
		else
			hql +=" and ar.paydate >='"+fromDate+"' and ar.paydate <='"+toDate+"'";
		return hql;
	}
	public boolean isInvoiceExist(String invoiceNumber)  throws DBAccessException
    {
        // Restricting to numbers starting with "I" makes a credit-memo number return false here
        // even if it exists.
        String hql = "select count(*)" +
        			 " from AccountsReceivable ar " +
        			 " where ar.invoiceNumber like 'I%'" +
                     " and ar.invoiceNumber = :INVOICE";
        HashMap map = new HashMap();
        map.put("INVOICE", invoiceNumber);
        return  isExist(hql,map);
    }
	public boolean isCreditMemoExist(String invoiceNumber)  throws DBAccessException
    {
        String hql = "select count(*)" +
        			 " from AccountsReceivable ar " +
        			 " where ar.invoiceNumber like 'CM%'" +
                     " and ar.invoiceNumber = :INVOICE";
        HashMap map = new HashMap();
        map.put("INVOICE", invoiceNumber);
        
        return  isExist(hql,map);
    }
	
	public BigDecimal getARAccount(Date from, Date to) throws DBAccessException
	{
		BigDecimal total = BigDecimal.ZERO;
		String hql = "select ari.qtyShipped, ari.listPrice, ari.discount, ar.exchange from AccountsReceivable ar, AccountsReceivableItem ari " +
				"where ar.invoiceNumber = ari.pk.invoiceNumber " +
				"and ar.dateInvoiced between :FDATE and :TDATE";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		List list = query(hql, map);
		if (list != null && !list.isEmpty())
		{
			Iterator it = list.iterator();
			while(it.hasNext())
			{
				Object[] items = (Object[])it.next();
				BigDecimal ship = (BigDecimal) items[0];
				BigDecimal cost = (BigDecimal) items[1];
				BigDecimal discount = (BigDecimal) items[2];
				BigDecimal exchange = (BigDecimal) items[3];
				// Line value in base currency = qty * price * (1 - discount/100) / exchange. For
				// example, 2 * 50 * (1 - 10/100) / 1.25 = 72.0000. A null column or a zero
				// exchange throws.
				total = total.add(ship.multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100), 4))).divide(exchange, 4));
			}
		}
		// Line values are summed at 4 decimals and rounded half-up to 2 only at the end.
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws DBAccessException
	{
		FiscalYearSettings thisFiscalYear = (new AccountFiscalYearSettingsDao(this.getBB2Account())).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		// LinkedHashMap keeps months in the order getYearMonths returns them, for month-by-month
		// display.
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		// Each month runs its own query, so a twelve-month year makes twelve database calls.
		for(String month:months)
		{
			Date from = glDao.getMonthFirstDate(month);
			Date to = glDao.getMonthEndDate(month);
			
			result.put(month, getARAccount(from,to));
		}
		return result;
	}

	
	public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws DBAccessException
	{
		FiscalYearSettings thisFiscalYear = (new AccountFiscalYearSettingsDao(this.getBB2Account())).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		for(String month:months)
		{
			Date from = glDao.getMonthFirstDate(month);
			Date to = glDao.getMonthEndDate(month);
			// The monthly bounds are passed through to getARGrossMarginAccount, whose BETWEEN
			// makes both the first and last date inclusive.
			result.put(month, getARGrossMarginAccount(from,to));
		}
		return result;
	}

	public BigDecimal getARGrossMarginAccount( Date from, Date to ) throws DBAccessException
	{
		BigDecimal total = BigDecimal.ZERO;
		String hql = "select ari.qtyShipped, ari.listPrice, ari.discount, ari.avgCost, ar.exchange from AccountsReceivable ar, AccountsReceivableItem ari " +
				"where ar.invoiceNumber = ari.pk.invoiceNumber " +
				"and ar.dateInvoiced between :FDATE and :TDATE ";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		List list = queryWithOutOrderBy(hql, map);
		if (list != null && !list.isEmpty())
		{
			Iterator it = list.iterator();
			while(it.hasNext())
			{
				Object[] items = (Object[])it.next();
				BigDecimal ship = (BigDecimal) items[0];
				BigDecimal cost = (BigDecimal) items[1];
				BigDecimal discount = (BigDecimal) items[2];
				BigDecimal avgCost = (BigDecimal)items[3];
				BigDecimal exchange = (BigDecimal) items[4];
				//Gross margin per line = qtyShipped * (listPrice * (1 - discount/100) / exchange - avgCost)
				total = total.add(ship.multiply((cost.multiply((BigDecimal.ONE.subtract(discount.divide(new BigDecimal(100), 4)))).divide(exchange,4)).subtract(avgCost)));
			}
		}
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	
	public BigDecimal getTotalPaid(String arNumber)  throws DBAccessException
	{
		String hql = "select sum(gl.received) as tot from GeneralLedger gl " +
					 " where gl.invoiceNumber = :INVOICE" +
					 " group by gl.invoiceNumber ";
		HashMap map = new HashMap();
		map.put("INVOICE", arNumber);
		// There is no group row when the invoice has no ledger entries, so the result can be null
		// and not zero.
		return (BigDecimal)queryObject(hql, map);
	}

	
	public Date getLastPaidDate(String arNumber)  throws DBAccessException
	{
		String hql = "select max(transactionDate) as tot from GeneralLedger gl " +
					 " where gl.invoiceNumber = :INVOICE" +
					 " group by gl.invoiceNumber ";
		HashMap map = new HashMap();
		map.put("INVOICE", arNumber);
		// Returns null when the invoice has no ledger entries.
		return (Date)queryObject(hql, map);
	}
	


	public List findARToBatchReceivebyAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws DBAccessException
	{
		String sql = "select ar.id as customerId, "+
					 " ab.name as customerName, "+
					 " ar.ar as invoiceNumber, "+
					 " ar.so as salesOrderNumber, "+
					 " ar.ar_total as grandTotal, "+
					 " ar.due as amountDue, "+
					 " ar.paydate as payDate, "+
					 " ar.co_unit_id as companyUnitId, "+
					 " ar_prepay.arp as arpNumber, "+
					 " ar_prepay.ar_prepay_total as arPrepay, "+
					 " ar_prepay.ar_prepay_gl as arPrepayGl, "+
					 " ar_prepay.ar_prepay_due as arPrepayDue, "+
					 " ar_prepay.ar_prepay_apply as arPrepayApply "+
					 " from ab, ar "+
					 " left join ar_prepay on ar.so = ar_prepay.so "+
					 " where ab.id = ar.id "+
					 " and ar.status = :STATUS "+
					 " and ar.bill_and_hold = '' ";
		// Only OPEN invoices are selected, and only those whose bill_and_hold is an empty string.
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		// Either date bound can be left out. With both null, there is no date filter at all.
		if (fromDate != null && toDate != null)
		{
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate between :FROMDATE "
					+" and :TODATE ";
		}
		else if (fromDate != null && toDate == null)
		{
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			sql += " and ar.paydate >= :FROMDATE ";
		}
		else if (fromDate == null && toDate != null)
		{
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate <= :TODATE ";
		}
		// A company unit of "0" works like a blank value and means all units.
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
		{
			map.put("ID", companyUnitId.trim());
			sql += " and ar.co_unit_id =:ID ";
		}
		if(BB2Util.isNotEmptyString(currency))
		{
			map.put("CURRENCY", currency.trim());
			sql += " and ar.currency = :CURRENCY ";
		}
		
		// An empty or null include array adds no IN clause, so every customer is allowed rather
		// than none.
		if(includeCustomerId!=null && includeCustomerId.length>0)
		{
			map.put("INCLUDE", includeCustomerId);
			sql += " AND ar.id IN (:INCLUDE) " ;
		}
		if(excludeCustomerId!=null && excludeCustomerId.length>0)
		{
			map.put("EXCLUDE", excludeCustomerId);
			sql += " AND ar.id NOT IN (:EXCLUDE)" ;
		}
		
		
		// AccountReceivableInfoWithPrepayResult must have properties named after each column alias
		// above.
		return findBySqlTransformer(sql, map, AccountReceivableInfoWithPrepayResult.class, firstIndex, maxLength);
	}
	
	
	

	/**
	 * Any change to the filters in findARToBatchReceivebyAddressIdSet must be made here as well so
	 * paging totals agree. This count leaves out the bill_and_hold condition.
	 */
	public int getARCountByAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate) throws DBAccessException
	{
		String sql = "select count(*) "+
					 " from ab, ar "+
					 " left join ar_prepay on ar.so = ar_prepay.so "+
					 " where ab.id = ar.id "+
					 " and ar.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (fromDate != null && toDate != null)
		{
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate between :FROMDATE "
					+" and :TODATE ";
		}
		else if (fromDate != null && toDate == null)
		{
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			sql += " and ar.paydate >= :FROMDATE ";
		}
		else if (fromDate == null && toDate != null)
		{
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate <= :TODATE ";
		}
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
		{
			map.put("ID", companyUnitId.trim());
			sql += " and ar.co_unit_id =:ID ";
		}
		if(BB2Util.isNotEmptyString(currency))
		{
			map.put("CURRENCY", currency.trim());
			sql += " and ar.currency = :CURRENCY ";
		}
		
		if(includeCustomerId!=null && includeCustomerId.length>0)
		{
			map.put("INCLUDE", includeCustomerId);
			sql += " AND ar.id IN (:INCLUDE) " ;
		}
		if(excludeCustomerId!=null && excludeCustomerId.length>0)
		{
			map.put("EXCLUDE", excludeCustomerId);
			sql += " AND ar.id NOT IN (:EXCLUDE)" ;
		}
		
		return getSqlCount(sql, map);
	}
	
	
	
	
	/**
	 * Get customer statements total value
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param idType "CUSTOMER" groups by customer id, anything else by bill-to id
	 * @param asOf
	 * @param currency
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
    public List findCustomerStatementsTotal(String[] includeCustomerId,
			String[] excludeCustomerId, String idType, Date asOf,  String currency,
			int firstIndex, int maxLength)   throws DBAccessException
	{
		final String[] includeCustomerIdFinal = includeCustomerId;
		final String[] excludeCustomerIdFinal = excludeCustomerId;
		// Only "CUSTOMER" (in any case) groups by customer id; null or any other value groups by
		// bill-to id.
		boolean customer = (idType!=null && idType.equalsIgnoreCase("CUSTOMER"))?true:false;
		String sql = "";
		if(customer)
		{
			if(asOf==null)
			{
				// Aging buckets use whole days since paydate. A row with paydate 45 days ago goes
				// to due31To60Total, and one paid in the future counts as current.
				sql += "SELECT ar.id as customerId,ar.billto as billTo, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, "+
				" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "+
				" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, "+
				" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, "+
				" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, "+
				" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total "+
				" FROM ar LEFT JOIN ab ON ar.id=ab.id "+
				" WHERE status LIKE 'OPEN%' ";
				if(includeCustomerIdFinal!=null && includeCustomerIdFinal.length>0)
					sql += " AND ar.id IN (:INCLUDE) " ;
				if(excludeCustomerIdFinal!=null && excludeCustomerIdFinal.length>0)
					sql += " AND ar.id NOT IN (:EXCLUDE)" ;
				if(BB2Util.isNotEmptyString(currency))
				   sql += " AND ar.currency = :CURRENCY ";
				sql += " GROUP BY ar.id, ar.currency ORDER BY ar.id ";
			}
			else
			{
				TempArApDao dao = new TempArApDao(getBB2Account());
				List obj = dao.findAgingARs(includeCustomerId, excludeCustomerId, true, asOf,  this.getBB2Account().getUserName(),
						firstIndex, maxLength); 
				List result = new ArrayList();
				// With an as-of date, aging comes from TempArApDao and this method returns here,
				// so the native aging SQL below is only used when asOf is null.
				if(obj==null || obj.size() == 0)
				{
					List list = new AddressDao(this.getBB2Account()).findCustomerVendorInfoPoById(
									includeCustomerId, excludeCustomerId);
					if(list!=null && list.size()>0)
					{
						Iterator it = list.iterator();
						while(it.hasNext())
						{
							CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)it.next();
							CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
							resultItem.setCurrency(addrInfo.getCurrency());
							resultItem.setCurrent(BigDecimal.ZERO);
							resultItem.setCustomerId(addrInfo.getId());
							resultItem.setCustomerName(addrInfo.getName());
							result.add(resultItem);
						}
					}
				}
				else
				{
					result = new ArrayList(obj);
				}
				return result;
			}
		}
		else
		{
			sql +=" SELECT ar.billto as billTo, ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, "+
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "+
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, "+
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, "+
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, "+
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total "+
			" FROM ar LEFT JOIN ab ON ar.billto=ab.id "+
			" WHERE status LIKE 'OPEN%' ";
			if(includeCustomerIdFinal!=null && includeCustomerIdFinal.length>0)
				sql += " AND ar.billto IN (:INCLUDE) " ;
			if(excludeCustomerIdFinal!=null && excludeCustomerIdFinal.length>0)
				sql += " AND ar.billto NOT IN (:EXCLUDE)" ;
			if(BB2Util.isNotEmptyString(currency))
			   sql += " AND ar.currency = :CURRENCY ";
			sql += " GROUP BY ar.billto, ar.currency ORDER BY ar.billto ";
		}

		final String sqlFinal = sql;
		Object obj = execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException
			{
				// Each addScalar name must match a column alias in both SQL variants and a
				// property of CustomerStatementTotalResult, or the alias-to-bean transform fails.
				SQLQuery q = session.createSQLQuery(sqlFinal)
						.addScalar("customerId", Hibernate.STRING)
						.addScalar("billTo",Hibernate.STRING)
						.addScalar("currency",Hibernate.STRING)
						.addScalar("customerName",Hibernate.STRING)
					    .addScalar("totalBalance",Hibernate.BIG_DECIMAL)
					    .addScalar("current",Hibernate.BIG_DECIMAL)
					    .addScalar("due1To30Total",Hibernate.BIG_DECIMAL)
					    .addScalar("due31To60Total",Hibernate.BIG_DECIMAL)
					    .addScalar("due61To90Total",Hibernate.BIG_DECIMAL)
					    .addScalar("due91Total",Hibernate.BIG_DECIMAL);
				
				// Only the parameters that actually appear in the built SQL get bound, so an
				// omitted include, exclude or currency filter never gets a value.
				String[] names = q.getNamedParameters();
				if(names!=null && names.length >0) 
				{
					for(int i=0; i<names.length; i++)
					{
						if(names[i].equalsIgnoreCase("INCLUDE"))
						{
							q.setParameterList(names[i], includeCustomerIdFinal);
						}
						if(names[i].equalsIgnoreCase("EXCLUDE"))
						{	
							q.setParameterList(names[i], excludeCustomerIdFinal);
					  	}
						if(names[i].equalsIgnoreCase("CURRENCY"))
						{
							q.setParameter(names[i], currency);
						}
					}
				}
				q.setFirstResult(firstIndex).setMaxResults(maxLength).setResultTransformer(
						Transformers.aliasToBean(CustomerStatementTotalResult.class));

				return  q.list();
			}
		});
		List result = new ArrayList();
		// When no open invoices match, every selected customer is still listed, with current set
		// to zero and the other totals left unset.
		if(obj==null || ((List)obj).size() == 0)
		{
			List list = new AddressDao(this.getBB2Account()).findCustomerVendorInfoPoById(
							includeCustomerId, excludeCustomerId);
			if(list!=null && list.size()>0)
			{
				Iterator it = list.iterator();
				while(it.hasNext())
				{
					CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)it.next();
					CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
					resultItem.setCurrency(addrInfo.getCurrency());
					resultItem.setCurrent(BigDecimal.ZERO);
					resultItem.setCustomerId(addrInfo.getId());
					resultItem.setCustomerName(addrInfo.getName());
					result.add(resultItem);
				}
			}
		}
		else
		{
			// The result is a new list copied from the query output, so callers can change it
			// without touching the session's list.
			result = new ArrayList((List)obj);
		}
		return result;
	}
    
    
    
	/**
	 * Get customer's statements total value
	 * @param includeCustomerId
	 * @param excludeCustomerId
	 * @param asOf
	 * @param currency
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
    public List findCustomerStatementsTotal(String[] includeCustomerId,
			String[] excludeCustomerId, Date asOf, String currency, 
			int firstIndex, int maxLength)   throws DBAccessException
	{
    	// This overload always groups by customer id.
    	return findCustomerStatementsTotal(includeCustomerId,excludeCustomerId,"CUSTOMER",asOf,currency,
    			firstIndex,maxLength);
	}

	public int getCustomerStatementsTotalCount(final String[] includeCustomerId,
			final String[] excludeCustomerId)  throws DBAccessException
	{
		String sql = "SELECT count(*)  FROM ar LEFT JOIN ab ON ar.id=ab.id "+
					 " WHERE status LIKE 'OPEN%' ";
		if(includeCustomerId!=null && includeCustomerId.length>0)
			sql += " AND ar.id IN (:INCLUDE) " ;
		if(excludeCustomerId!=null && excludeCustomerId.length>0)
			sql += " AND ar.id NOT IN (:EXCLUDE)" ;
		// The query returns one row per customer and currency, so a customer with open invoices in
		// two currencies counts as 2.
		sql += " GROUP BY ar.id, ar.currency ORDER BY ar.id ";
		
		final String sqlFinal = sql;
		
		Object obj = execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException
			{
				SQLQuery q = session.createSQLQuery(sqlFinal);
				
				String[] names = q.getNamedParameters();
				if(names!=null && names.length >0) 
				{
					for(int i=0; i<names.length; i++)
					{
						if(names[i].equalsIgnoreCase("INCLUDE"))
						{
							q.setParameterList(names[i], includeCustomerId);
						}
						if(names[i].equalsIgnoreCase("EXCLUDE"))
						{	
							q.setParameterList(names[i], excludeCustomerId);
					  	}
					}
				}
				// The grouped rows are all loaded just to count them; the count is the row list
				// size, not a count(*) value.
				return  q.list();
			}
		});
		// one row per customer/currency group
		List list = (List)obj;
		int count = 0;
		if(list!=null && list.size()>0)
		   count=list.size();
		return count;
	}
}
