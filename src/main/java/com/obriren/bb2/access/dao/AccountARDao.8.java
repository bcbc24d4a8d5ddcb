package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesMarginListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * Sums and lists over accounts receivable and ledger postings. Keys built from ids are
 * upper-cased, and totals divided by exchange turn each amount into the base currency.
 */
@SuppressWarnings({"serial","unchecked","rawtypes"})
public class AccountARDao extends BaseDao {

	/*
	 * @param customerId
	 * Customer
	 * @return
	 * BigDecimal[0]= received total
	 * BigDecimal[1]= weighted average days to pay
	 */
	public BigDecimal[] getARPaymentDue(String customerId)throws DBAccessException{
		// Weighted average days to pay: sigma sums each payment times the days between its posting
		// date and the invoice pay date, covering only postings from the last 365 days up to
		// today. Example: 100 paid 10 days late plus 300 paid 2 days late gives sigma 1600,
		// received 400, 4 days.
		final String sql="SELECT SUM(gl.received) AS received, SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate))) AS sigma FROM ar,gl WHERE ar.id=:CUSTOMERID AND gl.ar=ar.ar AND gl.received!=0 AND TO_DAYS(gl.td) - TO_DAYS(NOW()) BETWEEN -365 AND 0 group by ar.id";
		Object obj=this.execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException, DBAccessException {
				SQLQuery query=session.createSQLQuery(sql)
					.addScalar("received", Hibernate.BIG_DECIMAL)
					.addScalar("sigma", Hibernate.BIG_DECIMAL);
				query.setString("CUSTOMERID", customerId);
				Object[] items=(Object[])query.uniqueResult();
				// No rows for this customer in the window gives null rather than an array, so
				// callers must check for null before indexing.
				if(items==null||items.length<2) return null;
				BigDecimal[] result=new BigDecimal[2];
				if(items[0]!=null){
					result[0]=new BigDecimal(items[0].toString());
				}
				// The days slot is filled only when both sums are present; otherwise result[1]
				// stays null.
				if(items[1]!=null && items[0]!=null){
					BigDecimal rec=(BigDecimal)items[0];
					// A zero received total would make the division throw, so the result keeps
					// only the total and leaves the days slot null.
					if(rec==null || rec.compareTo(BigDecimal.valueOf(0))==0) return result;
					BigDecimal right=(BigDecimal)items[1];
					// The quotient is rounded half-up to the company's decimal length and then cut
					// to whole days by intValue, so 4.6 days becomes 4, and -2.5 stays -2 after
					// rounding to -2.5.
					int days= right.divide(rec,CompanySettingsDao.getDecimalLength(getBB2Account()), BigDecimal.ROUND_HALF_UP).intValue();
					result[1]= new BigDecimal(days);
				}
				return result;
			}
		});
		return (BigDecimal[])obj;
		
	}

	// Maps each upper-cased customer id to the sum received over the last twelve calendar months
	// up to today. Returns an empty map, never null, when nothing matches.
	public Map findAddress12ARMonthMoney()throws DBAccessException{
		Calendar rightNow = Calendar.getInstance();
		// java.sql.Date prints as yyyy-mm-dd, so the literal compares whole days and drops the
		// time of day.
		Date dateTo=new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom=new java.sql.Date(rightNow.getTimeInMillis());
		String hql="select gl.customerId , sum(gl.received) as total "+
			" from AccountsReceivable ar, GeneralLedger gl "+ 
			" where gl.invoiceNumber = ar.invoiceNumber "+
			" and gl.received != 0 "+
			" and gl.transactionDate between '"+dateFrom+"' and '"+dateTo+"' "+
			" group by gl.customerId ";
		List poList=this.query(hql);
		Map result=new HashMap();
		if(poList!=null&&poList.size()>0){
			Iterator iter=poList.iterator();
			while(iter.hasNext()){
				Object[] item=(Object[])iter.next();
				// Upper-casing merges ids that differ only in case, so a later row with the same
				// key replaces the earlier total instead of adding to it.
				String addressId=((String)item[0]).toUpperCase();
				BigDecimal total=(BigDecimal)item[1];
				result.put(addressId, total);
			}
		}
		return result;
	}
	
	// Maps each upper-cased ledger id to the payment-weighted day sum over the last twelve months.
	// Dividing it by the total from findAddress12ARMonthMoney gives average days to pay, though
	// the two use different date columns and joins.
	public Map findAddress12ARMonthNDays()throws DBAccessException{
		Calendar rightNow = Calendar.getInstance();
		Date dateTo=new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom=new java.sql.Date(rightNow.getTimeInMillis());
		String sql="SELECT gl.id as vendorId,  SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate))) as sigma "+
			" FROM ar,gl WHERE gl.ar=ar.ar AND gl.received!=0 "+
			" AND gl.td BETWEEN '"+dateFrom+"' and '"+dateTo+"' "+
			" GROUP BY gl.id ";
		final String sqlFinal=sql;
		Object obj=execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException{
				SQLQuery q=session.createSQLQuery(sqlFinal)
					.addScalar("vendorId", Hibernate.STRING)
					.addScalar("sigma", Hibernate.BIG_DECIMAL);
				return q.list();
			}
		});
		List poList=(List)obj;
		Map result=new HashMap();
		if(poList!=null&&poList.size()>0){
			Iterator iter=poList.iterator();
			while(iter.hasNext()){
				Object[] item=(Object[])iter.next();
				String addressId=((String)item[0]).toUpperCase();
				BigDecimal total=(BigDecimal)item[1];
				result.put(addressId, total);
			}
		}
		return result;
	}
	
	
	/*
	 * AR of Open
	 */
	public java.math.BigDecimal findArTotalDueByDate(String companyUnitId, Date fromDate, Date toDate)throws DBAccessException{
		// Only OPEN invoices are summed, each due amount divided by its exchange rate. A null sum,
		// from no matching rows, comes back as zero.
		String hql="select sum(ar.amountDue/ar.exchange) as totalDue "+
			" from AccountsReceivable ar "+
			" where ar.status = 'OPEN' ";
		HashMap map=new HashMap();
		if(BB2Util.isNotEmptyString(companyUnitId)){
			// Matches the unit itself and every unit below it: for unit A1 the prefix A1.% takes
			// A1.2 but not A10.
			hql +=" and (ar.companyUnitId like :UNITPREFIX or ar.companyUnitId = :UNITID)";
			map.put("UNITPREFIX", companyUnitId.trim()+".%");
			map.put("UNITID", companyUnitId.trim());
		}
		// Either bound may be null, which leaves that side open; with both null there is no date
		// filter.
		if(fromDate!=null&&toDate!=null){
			hql+=" and ar.paydate between '"+(new java.sql.Date(fromDate.getTime()))+"' "+
				" and '"+(new java.sql.Date(toDate.getTime()))+"' ";
		}else if(fromDate!=null&&toDate==null){
			hql+=" and ar.paydate >= '"+(new java.sql.Date(fromDate.getTime()))+"' ";
		}else if(fromDate==null&&toDate!=null){
			hql+=" and ar.paydate <= '"+(new java.sql.Date(toDate.getTime()))+"' ";
		}
		List poList=this.query(hql,map);
		BigDecimal result=BigDecimal.ZERO;
		if(poList!=null&&poList.size()>0){
			result=(BigDecimal)poList.get(0);
		}
		if(result==null) result=BigDecimal.ZERO;
		return result;
	}
	// One row per customer within the invoice date range, paged by firstIndex and maxLength.
	// Currency and exchange are taken from whichever invoice the database picks in each group.
	public List findGrossMarginByID(Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql="select ar.customerId as customerId, "+
		" ar.customerAddressInfo.name as customerName, "+
		" ar.currency as currency, "+
		" ar.exchange as exchange, "+
		" sum(ari.arNet) as totalNet, "+
		" sum(ari.arNet/ar.exchange) as totalSales, "+
		" sum(ari.avgCost*ari.qtyShipped) as totalCost, "+
		" sum(ari.margin) as totalMargin "+
		" from AccountsReceivable ar, AccountsReceivableItem ari "+
		" left join ar.customerAddressInfo "+
		" where ar.invoiceNumber =  ari.pk.invoiceNumber ";
		HashMap map=new HashMap();
		if(fromDate!=null && toDate!=null){
			hql+=" and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate==null && toDate!=null){
			hql+=" and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate!=null && toDate==null){
			hql+=" and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		hql+=" group by ar.customerId " +
			 "order by ar.customerId asc";
		return this.findByHqlTransformer(hql, map, SalesMarginListResult.class,firstIndex,maxLength);
	}
	// Counts with the same joins, filters and grouping as findGrossMarginByID, so the two must be
	// changed together for paging to line up.
	public int getGrossMarginCountByID(Date fromDate, Date toDate)
			throws DBAccessException {
		String hql="select count(*) "+
			" from AccountsReceivable ar, AccountsReceivableItem ari "+
			" left join ar.customerAddressInfo "+
			" where ar.invoiceNumber =  ari.pk.invoiceNumber ";
		HashMap map=new HashMap();
		if(fromDate!=null && toDate!=null){
			hql+=" and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate==null && toDate!=null){
			hql+=" and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate!=null && toDate==null){
			hql+=" and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		hql+=" group by ar.customerId ";
		return this.getCount(hql, map);
	}
	// Same sums as findGrossMarginByID but grouped by currency, giving one total row per currency
	// with no paging.
	public List findGrossMarginTotalByID(Date fromDate, Date toDate)
			throws DBAccessException {
		String hql="select ar.customerId as customerId, "+
			" ar.customerAddressInfo.name as customerName, "+
			" ar.currency as currency, "+
			" ar.exchange as exchange, "+
			" sum(ari.arNet) as totalNet, "+
			" sum(ari.arNet/ar.exchange) as totalSales, "+
			" sum(ari.avgCost*ari.qtyShipped) as totalCost, "+
			" sum(ari.margin) as totalMargin "+
			" from AccountsReceivable ar, AccountsReceivableItem ari "+
			" left join ar.customerAddressInfo "+
			" where ar.invoiceNumber =  ari.pk.invoiceNumber ";
	HashMap map=new HashMap();
		if(fromDate!=null && toDate!=null){
			hql+=" and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate==null && toDate!=null){
			hql+=" and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate!=null && toDate==null){
			hql+=" and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		hql+=" group by ar.currency ";
		return this.findByHqlTransformer(hql, map, SalesMarginListResult.class);
	}
	// Updates the single item named by invoice number and item number directly in the database,
	// bypassing any loaded entity.
	public void setRefDoc2(AccountsReceivableItemPK itemPk,String refdoc2)throws DBAccessException{
		String hql="update AccountsReceivableItem set refDoc2=:REFDOC where ar=:AR and si=:SI";
		HashMap map=new HashMap();
		map.put("AR", itemPk.getInvoiceNumber());
		map.put("SI", itemPk.getInvoiceItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql,map);
	}
	
	// Fetches audit rows for the given invoice numbers, with money fields rounded half-up to 2
	// places and the exchange rate kept at full scale. An empty or null list returns an empty list
	// without querying.
	public List<ARAuditListResult> findARAuditListResults(List<String> arNumbers)throws DBAccessException {
		List<ARAuditListResult> res=new ArrayList();
		if(arNumbers==null||arNumbers.isEmpty()){
			return res;
		}
		String hql="select invoiceNumber,customerId,status,currency,subNetTotal,grandTotal,freightTotal,paid,amountDue,taxTotal,exchange from AccountsReceivable where invoiceNumber in (:ARLIST)";
		HashMap<String,Object[]> map=new HashMap();
		map.put("ARLIST", arNumbers.toArray());
		hql +=" order by invoiceNumber,customerId,dateInvoiced";
		List list=query(hql,map);
		if(list!=null&&!list.isEmpty()){
			Iterator<Object[]> it=list.iterator();
			while(it.hasNext()){
				Object[] is = (Object[]) it.next();
				String ar=(String)is[0];
				String cID=(String)is[1];
				String status=(String)is[2];
				String curr=(String)is[3];
				// Every numeric column must be non-null here; a null value throws on toString.
				BigDecimal arNet=new BigDecimal(is[4].toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
				BigDecimal arTotal=new BigDecimal(is[5].toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
				BigDecimal arFreight=new BigDecimal(is[6].toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
				BigDecimal arPaid=new BigDecimal(is[7].toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
				BigDecimal arDue=new BigDecimal(is[8].toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
				BigDecimal arTax=new BigDecimal(is[9].toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
				BigDecimal exchange=new BigDecimal(is[10].toString());
				ARAuditListResult item=new ARAuditListResult();
				item.setArDue(arDue);
				item.setArFreight(arFreight);
				item.setArNet(arNet);
				item.setArNumber(ar);
				item.setArPaid(arPaid);
				item.setArTax(arTax);
				item.setArTotal(arTotal);
				item.setCurrency(curr);
				item.setExchange(exchange);
				item.setStatus(status);
				item.setCustID(cID);
				res.add(item);
			}
		}
		return res;
	}

	// Invoice numbers and customer ids are matched as upper-cased prefixes, currency exactly, and
	// the start date inclusively. Blank arguments add no filter.
	public List<String> getARNums(String arNumber, String custID,
			String currency, Date startDate)throws DBAccessException {
		String hql="select invoiceNumber from AccountsReceivable where 1=1";
		HashMap<String,Object> map=new HashMap();
		if(BB2Util.isNotEmptyString(arNumber)){
			hql+=" and invoiceNumber like :AR";
			map.put("AR", arNumber.trim().toUpperCase()+"%");
		}
		if(BB2Util.isNotEmptyString(custID)){
			hql+=" and customerId like :CID";
			map.put("CID", custID.trim().toUpperCase()+"%");
		}
		if(BB2Util.isNotEmptyString(currency)){
			hql+=" and currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if(startDate!=null){
			hql+=" and dateInvoiced >= :START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		hql+=" order by invoiceNumber,customerId,dateInvoiced";
		return query(hql,map);
	}
	// Maps each invoice number to the sum of its item nets, rounded half-up to 2 places. Invoices
	// with no items are absent from the map.
	public HashMap<String, BigDecimal> getCalcNet(Object[] arNumberList)throws DBAccessException {
		HashMap<String,BigDecimal> res=new HashMap();
		if(arNumberList==null||arNumberList.length==0){
			return res;
		}
		String hql="select pk.invoiceNumber, sum(arNet) from AccountsReceivableItem where pk.invoiceNumber in (:ARLIST) group by pk.invoiceNumber";
		HashMap<String,Object[]> map=new HashMap();
		map.put("ARLIST", arNumberList);
		List list=query(hql,map);
		if(list!=null&&!list.isEmpty()){
			Iterator<Object[]> it=list.iterator();
			while(it.hasNext()){
				Object[] is = (Object[]) it.next();
				res.put((String)is[0],new BigDecimal(is[1].toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
			}
		}
		return res;
	}
	
	public List findMyARPrintList(String userName)throws DBAccessException {
		String hql="select ar.invoiceNumber as invoiceNumber, " +
					" ar.changeOrder as changeOrder, " +
					" ar.invoicedDate as invoicedDate, " +
					" ar.customerId as customerId, " +
					" ar.customerPoNumber as customerPoNumber, " +
					" ar.salesOrderNumber as salesOrderNumber, " +
					" ar.status as status, " +
					" ar.shipperNumber as shipperNumber, " +
					" ar.invoiceComments as invoiceComments, " +
					" ar.salesman as salesman " +
					" from AccountsReceivable ar, MyPrintList mypl "+
					" where ar.invoiceNumber = mypl.pk.orderNumber "+
					" and mypl.pk.userName = :USERNAME";
		HashMap map=new HashMap();
		map.put("USERNAME", userName);
		return findByHqlTransformer(hql, map, AccountsReceivableInfoVO.class,0,Integer.MAX_VALUE);
	}
	
	// First finds the addresses whose zip has a sales tax rate, then runs one grouped query per
	// address. The query count grows with the number of addresses, and an address matching several
	// tax rows is queried once for each.
	public List<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber,String customer,String zipcode,String status,Date from,Date to)throws DBAccessException{
		List result=new ArrayList();
		//#1 get address ids whose zip has a sales tax rate
		String hql="select ab.id from ZipCodeTax ztax,CustomerVendorAddress ab where ztax.taxType = :TAXTYPE and ztax.zipTo =ab.zip ";
		HashMap map=new HashMap();
		// The literal is already upper case, so the call leaves it unchanged.
		map.put("TAXTYPE", "SALES_TAXRATE".toUpperCase());
		if(customer!=null&&!customer.trim().equals("")){
			hql+=" and ab.id like :CUSTOMER ";
			map.put("CUSTOMER",customer+"%");
		}
		if(zipcode!=null&&!zipcode.trim().equals("")){
			hql+=" and ztax.zipTo like :ZIPTO ";
			map.put("ZIPTO",zipcode+"%");
		}
		List list=this.queryWithOutOrderBy(hql, map);
		if(list==null||list.isEmpty()) return result;
		//get list per address: zipcode,count,totaltax,currency,customerId,customerName
		Iterator it=list.iterator();
		while(it.hasNext()){
			String id=(String)it.next();
			String arhql="select ab.zip as zipcode,count(*) as acount ,sum(ar.taxTotal/ar.exchange) as totaltax,ab.currency as currency,ab.id as customerId,ab.name as customerName from AccountsReceivableInfo ar ,CustomerVendorAddress ab where ab.id = ar.customerId and ab.id = :ID ";
			HashMap hashmap=new HashMap();
			hashmap.put("ID", id);
			if(arNumber!=null&&!arNumber.trim().equals("")){
				arhql+=" and ar.invoiceNumber like :ARNUMBER ";
				hashmap.put("ARNUMBER",arNumber+"%");
			}
			// A status of ALL, in any case, means no status filter.
			if(status!=null&&!status.trim().equals("")&&!status.trim().equalsIgnoreCase("ALL")){
				arhql+=" and ar.status = :STATUS ";
				hashmap.put("STATUS",status);
			}
			if(from!=null&&to!=null){
				arhql+=" and ar.invoicedDate between :FDATE and :TDATE ";
				hashmap.put("FDATE", new java.sql.Date(from.getTime()));
				hashmap.put("TDATE", new java.sql.Date(to.getTime()));
			}else if(from!=null&&to==null){
				arhql+=" and ar.invoicedDate >= :FDATE ";
				hashmap.put("FDATE", new java.sql.Date(from.getTime()));
			}else if(from==null&&to!=null){
				arhql+=" and ar.invoicedDate <= :TDATE ";
				hashmap.put("TDATE", new java.sql.Date(to.getTime()));
			}
			arhql+=" group by ab.zip order by ab.zip asc";
			List polist=query(arhql,hashmap);
			if(polist==null||polist.isEmpty()) continue;
			Iterator itrator=polist.iterator();
			while(itrator.hasNext()){
				Object[] element=(Object[])itrator.next();
				String zip=(String)element[0];
				// The count arrives as Long or Integer depending on the dialect, so it is parsed
				// from its text.
				Integer acount= Integer.valueOf(element[1].toString());
				BigDecimal totaltax=(BigDecimal)element[2];
				String currency=(String)element[3];
				String customerId=(String)element[4];
				String customerName=(String)element[5];
				ARTaxForZipcodeListResult arlist=new ARTaxForZipcodeListResult();
				arlist.setZipcode(zip);
				arlist.setAcount(acount);
				arlist.setTotaltax(totaltax);
				arlist.setCurrency(currency);
				arlist.setCustomerId(customerId);
				arlist.setCustomerName(customerName);
				result.add(arlist);
			}
		}
		return result;
	}
	// True when the address is the customer, bill-to or ship-to on any invoice whose status does
	// not start with CLOSED or CANCELLED. A null addressId throws on trim.
	public boolean isAddressIdUsedInAR(String addressId) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivable ar where (ar.customerId = :CUSTOMERID  or ar.billTo = :BILLTO or ar.shipTo = :SHIPTO)   and ar.status not like 'CLOSED%' and ar.status not like 'CANCELLED%'" ;				
		HashMap map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTO", addressId.trim());
		map.put("SHIPTO", addressId.trim());
		return this.isExist(hql, map);		
	}
}
