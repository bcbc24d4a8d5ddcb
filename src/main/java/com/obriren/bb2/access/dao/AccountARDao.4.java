package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperInfo;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvoiceItemListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountARDao extends BaseDao {

	public int get61To90PrepayStatementCountByCustomerId(String customerId,
			String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// The window is counted back from the current clock, not from asOf, which this method
		// never reads. Running today, dateTo is 61 days ago; the second step moves back 29 more,
		// so dateFrom is 90 days ago.
		rightNow.add(Calendar.DATE, -61);
		Date dateTo = rightNow.getTime();
		// The 29 is relative to the already shifted calendar, so the total offset is 61 + 29 = 90
		// days.
		rightNow.add(Calendar.DATE, -29);
		Date dateFrom = rightNow.getTime();
		return 	getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(
			String customerId, String idType, String currency, Date asOf,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// The 90-plus bucket starts 91 days back so it does not overlap the 61-to-90 bucket. A
		// null dateFrom leaves the range open at the old end. asOf is ignored here as well.
		rightNow.add(Calendar.DATE, -91);
		Date dateTo = rightNow.getTime();
		Date dateFrom = null;
		return 	findCustomerPrepayStatements(customerId, idType, currency,
				dateFrom, dateTo, firstIndex, maxLength);
	}

	public int get90PlusPrepayStatementCountByCustomerId(String customerId,
			String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// Must use the same 91-day cutoff and null lower bound as
		// find90PlusPrepayStatementByCustomerId so the count matches the listed rows.
		rightNow.add(Calendar.DATE, -91);
		Date dateTo = rightNow.getTime();
		Date dateFrom = null;
		return 	getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	public List findShipperWithItemsWithOutInvoice(String customerId,
			String shippedBy,String salesMan, String currency, Date fromDate, Date toDate,
			int firstIndex, int maxLength)throws DBAccessException{
		// Lists shippers that are OPEN or SHIPPED. Unlike findShipperWithOutInvoice, this query
		// has no invoice-number condition, and it pages through firstIndex and maxLength.
		String hql ="from Shipper sos  where sos.status in ('OPEN','SHIPPED') ";		
		HashMap map = new HashMap();
		// Blank means not filtering. Customer id and currency are trimmed and matched exactly
		// here, while shippedBy and salesman are prefix matches. shippedBy is not trimmed before
		// the % is added, so trailing spaces become part of the pattern.
		if(customerId!=null&&!customerId.trim().equalsIgnoreCase("")){
			hql += " and sos.customerId = :ID ";
			map.put("ID", customerId.trim());
		}
		if(shippedBy!=null&&!shippedBy.trim().equalsIgnoreCase("")){
			hql += " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy+"%");
		}
		if(salesMan!=null&&!salesMan.trim().equalsIgnoreCase("")){
			hql += " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim()+"%");
		}
		if(currency!=null&&!currency.trim().equalsIgnoreCase("")){
			hql += " and sos.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}
		if(fromDate!=null&&toDate!=null){
			hql +=" and sos.dateShipped between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}
		hql +=" order by sos.shipperNumber asc ";
		
		 List poList = this.query(hql,map,firstIndex,maxLength);
		 
		 List result = new ArrayList();
		 
		 // Returns an empty list, never null, when the query gives nothing back.
		 if(poList!=null&&poList.size()>0){
			 Iterator iter = poList.iterator();
			 while(iter.hasNext()){
				 Shipper item = (Shipper)iter.next();
				 // Transfer to vo
				 result.add(PVFactory.getInstance().getVO(item));
			 }
		 }
		 
		return result;
	}
	
	public List findShipperWithOutInvoice(String customerId,
			String shippedBy, String salesMan,String currency, Date fromDate, Date toDate,
			int firstIndex, int maxLength)throws DBAccessException{
		// A shipper with no invoice is one whose arInvoiceNumber is the empty string. Here
		// customer id and currency are prefix matches (LIKE), not exact matches as in
		// findShipperWithItemsWithOutInvoice.
		String hql ="from ShipperInfo sos  where sos.status in ('OPEN','SHIPPED')  and sos.arInvoiceNumber = '' ";		
		HashMap map = new HashMap();
		if(customerId!=null&&!customerId.trim().equalsIgnoreCase("")){
			hql += " and sos.customerId like :ID ";
			map.put("ID", customerId+"%");
		}
		if(shippedBy!=null&&!shippedBy.trim().equalsIgnoreCase("")){
			hql += " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy+"%");
		}
		if(salesMan!=null&&!salesMan.trim().equalsIgnoreCase("")){
			hql += " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim()+"%");
		}
		if(currency!=null&&!currency.trim().equalsIgnoreCase("")){
			hql += " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency.trim()+"%");
		}
		if(fromDate!=null&&toDate!=null){
			hql +=" and sos.dateShipped between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}
		hql +=" order by sos.shipperNumber asc ";
		
		 List poList = this.query(hql,map,firstIndex,maxLength);
		 
		 List result = new ArrayList();
		 
		 if(poList!=null&&poList.size()>0){
			 Iterator iter = poList.iterator();
			 while(iter.hasNext()){
				 ShipperInfo item = (ShipperInfo)iter.next();
				 // Transfer to vo
				 result.add(PVFactory.getInstance().getVO(item));
			 }
		 }
		return result;
	}
	
	public int getShipperWithOutInvoiceCount(String customerId,
			String shippedBy,String salesMan, String currency, Date fromDate, Date toDate) throws DBAccessException{
		// The filters must match findShipperWithOutInvoice clause for clause so the total lines up
		// with the paged list. There is no order by, since a count does not need one.
		String hql ="select count(*) from ShipperInfo sos  where sos.status in ('OPEN','SHIPPED')  and sos.arInvoiceNumber = '' ";		
		HashMap map = new HashMap();
		if(customerId!=null&&!customerId.trim().equalsIgnoreCase("")){
			hql += " and sos.customerId like :ID ";
			map.put("ID", customerId+"%");
		}
		if(shippedBy!=null&&!shippedBy.trim().equalsIgnoreCase("")){
			hql += " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy+"%");
		}
		if(salesMan!=null&&!salesMan.trim().equalsIgnoreCase("")){
			hql += " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim()+"%");
		}
		if(currency!=null&&!currency.trim().equalsIgnoreCase("")){
			hql += " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency.trim()+"%");
		}
		if(fromDate!=null&&toDate!=null){
			hql +=" and sos.dateShipped between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}
		
		 return this.getCount(hql,map);
	}
	
// AR REPORT BY ITEMS
	
	public int getInvoiceByDateCount(String partNumberLike, String partType,
			String partFrom, String customerId, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin) throws DBAccessException {
		// Convenience overload: part number and customer id are matched as prefixes (LIKE) and
		// bill-and-hold filtering is off.
		return getInvoiceByDateCount(partNumberLike,true,partType,
				partFrom, customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,
				companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin);
	}
	
	public int getInvoiceByDateCount(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin) throws DBAccessException {
		// Defaults billAndHold to false, so invoices are not narrowed by the bill-and-hold column.
		return getInvoiceByDateCount(partNumberLike,pnlike,partType,
				 partFrom, customerId,customerLike,includeCustomerId,excludeCustomerId,invoiceBy, status,
				 dateType,accountNumber, companyUnitId, isCludeCmNumber, fromDate,toDate, lessThanMargin, highThanMargin
				,false); 
	}
	
	public int getInvoiceByDateCount(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin, boolean billAndHold) throws DBAccessException {
		// Picks which date the from/to range filters on: "DUEDATE" maps to ar.paydate and
		// "DATEPAID" to ar.datePaid, matched case-insensitively after trim. Any other value,
		// including null or empty, falls back to the invoice date.
		String dateColumn = "ar.dateInvoiced";
		if(BB2Util.isNotEmptyString(dateType)&&dateType.trim().equalsIgnoreCase("DUEDATE")){
			dateColumn = "ar.paydate";
		}else if(BB2Util.isNotEmptyString(dateType)&&dateType.trim().equalsIgnoreCase("DATEPAID")){
			dateColumn = "ar.datePaid";
		}
		
		String hql ="select count(*) "; 
		hql +=" from AccountsReceivable ar , AccountsReceivableItem ari   where ar.invoiceNumber = ari.pk.invoiceNumber ";		
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(partNumberLike)){
			if(pnlike){
				hql += " and ari.partNumber like :PN ";
				map.put("PN", partNumberLike+"%");
			}else{ 
				hql += " and ari.partNumber = :PN ";
				map.put("PN", partNumberLike);
			}
		}
		
		// partFrom only chooses between the two sources. Any value other than "TOOL ROOM"
		// (compared case-insensitively), including null, restricts the query to INVENTORY, so
		// there is no way to get both at once.
		if(partFrom!=null&&partFrom.equalsIgnoreCase("TOOL ROOM")){
			hql +=" and ari.partFrom = 'TOOL ROOM' ";
		}else{
			hql +=" and ari.partFrom = 'INVENTORY' ";
		}
		
		if(BB2Util.isNotAllString(partType)){
			hql += " and ari.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		// need to exclude cm numbers, will take advantage of the AR prefix of alpha numeric invoice
    	// numbers to exclude cm numbers.
    	CompanySettingsDao cos = new CompanySettingsDao(getBB2Account());
    	CompanyVO co = cos.getCompanySettings();
    	String arPrefix = co.getArPrefix();
		// When cm numbers are not wanted, only invoice numbers that begin with the company's AR
		// prefix are kept, for example prefix "AR" matches "AR1001". The settings are read on
		// every call, even when the flag makes them unused.
		if(!isCludeCmNumber){
			hql +=" and ar.invoiceNumber like :ARPREFIX ";
			map.put("ARPREFIX", arPrefix+"%");
		}// for isCludeCmNumber == true, it needs to be included
		
		if(BB2Util.isNotEmptyString(customerId)){
			if(customerLike){
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId+"%");
			}else{
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId);
			}
		}
		// An empty array is skipped rather than bound, because an empty IN list is not valid in
		// the query. A null or empty include list therefore means no restriction, not "match
		// nothing".
		if(includeCustomerId!=null&&includeCustomerId.length>0){
			hql +=" and ar.customerId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerId);
		}
		if(excludeCustomerId!=null&&excludeCustomerId.length>0){
			hql +=" and ar.customerId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId);
		}
		
		if(BB2Util.isNotEmptyString(invoiceBy)){
			hql += " and ar.invoicedBy like :INVOICEBY ";
			map.put("INVOICEBY", invoiceBy.trim()+"%");
		}
		
		if(BB2Util.isNotAllString(status)){
			hql += " and ari.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if(BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ar.creditAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		// A company unit id of "0" is treated the same as blank, so no unit filter is applied. Any
		// other value is used as a LIKE prefix, so "1" also matches "10" and "12".
		if(BB2Util.isNotEmptyString(companyUnitId)&&!companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");
		}
		
		// The dates are bound as java.sql.Date, so only the day is kept. When both are given the
		// range includes both end days through BETWEEN, and a single bound gives an open-ended
		// range.
		if(fromDate!=null&&toDate!=null){
			hql +=" and "+dateColumn+" between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and "+dateColumn+" >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and "+dateColumn+" <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}
		// With both margin bounds given, rows outside the band are kept (at or below the low
		// bound, or at or above the high bound), not rows within it. For example, 10 and 40 return
		// a margin of 5 or 50 but not 20.
		if(lessThanMargin!=null&&highThanMargin!=null){
			hql += " and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
			map.put("LESSTHANMARGIN", lessThanMargin);
			map.put("HIGHTHANMARGIN", highThanMargin);
		}else if(lessThanMargin!=null&&highThanMargin==null){
			 hql += " and ari.marginPercent <= :LESSTHANMARGIN ";
			 map.put("LESSTHANMARGIN", lessThanMargin);
		}else if(highThanMargin!=null&&lessThanMargin==null){
			 hql += " and ari.marginPercent >= :HIGHTHANMARGIN";
			 map.put("HIGHTHANMARGIN", highThanMargin);
		}
		// Keeps only invoices whose billAndHold column is a non-empty string.
		if(billAndHold){
			hql += " and ar.billAndHold != '' ";
		}
		return this.getCount(hql,map);
		
	}
	
	public List findInvoiceByDate(String partNumberLike, String partType,
			String partFrom, String customerId, String[] includeCustomerId,String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin ,int firstIndex, int maxLength) throws DBAccessException {
		
		// Convenience overload: part number and customer id are prefix matches, and the call then
		// goes through the overload that turns bill-and-hold filtering off.
		return findInvoiceByDate(
			partNumberLike,true, partType,
			 partFrom, customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status, dateType,
			accountNumber, companyUnitId, isCludeCmNumber, fromDate,toDate, 
			lessThanMargin, highThanMargin,
			firstIndex, maxLength);
	}
	
	public List findInvoiceByDate(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customrLike,String[] includeCustomerId,String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin ,int firstIndex, int maxLength) throws DBAccessException {
		
		return findInvoiceByDate(
				partNumberLike,pnlike, partType,
				 partFrom, customerId,customrLike,includeCustomerId,excludeCustomerId,
				 invoiceBy,status, dateType,
				accountNumber, companyUnitId, isCludeCmNumber, fromDate,toDate, 
				lessThanMargin, highThanMargin,
				false,
				firstIndex, maxLength);
	}
	
	public List findInvoiceByDate(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customrLike,String[] includeCustomerId,String[] excludeCustomerId, 
			String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin , boolean billAndHold, int firstIndex, int maxLength) throws DBAccessException {
		// Same date-column choice as the count query. Both must stay in step, or the page count
		// and the rows returned will disagree.
		String dateColumn = "ar.dateInvoiced";
		if(BB2Util.isNotEmptyString(dateType)&&dateType.trim().equalsIgnoreCase("DUEDATE")){
			dateColumn = "ar.paydate";
		}else if(BB2Util.isNotEmptyString(dateType)&&dateType.trim().equalsIgnoreCase("DATEPAID")){
			dateColumn = "ar.datePaid";
		}
		
		// The aliases must match property names on InvoiceItemListResult, because the result
		// transformer fills the rows by alias. Renaming an alias breaks that mapping.
		String hql ="select ar.dateInvoiced as dateInvoiced, " 
				+" ar.paydate as payDate, " 
				+" ar.invoiceNumber as invoiceNumber, " 
				+" ari.pk.invoiceItemNumber as invoiceItemNumber, " 
				+" ari.partNumber as partNumber, " 
				+" ari.partType as partType, " 
				+" ari.partFrom as partFrom, " 
				+" ari.description as description, " 
				+" ari.qtyOrdered as qtyOrdered, " 
				+" ari.qtyShipped as qtyShipped, " 
				+" ari.listPrice as unitPrice, " 
				+" ari.taxRate as taxRate, " 
				+" ari.discount as dicount, " 
				+" ari.arNet as extPrice, " 
				+" ar.customerId as customerId, " 
				+" ar.customerPoNumber as customerPo, " 
				+" ar.creditAccount as creditAccount, " 
				+" ari.status as status, " 
				+" ari.salesOrderNumber as salesOrderNumber, " 
				+" ari.due as due, " 
				+" ari.margin as margin, " 
				+" ari.marginPercent as marginPercent, " 
				+" ar.datePaid as paidDate, " 
				+" ar.shipTo as shipToId, " 
				+" ar.shipToAddressInfo.country as shipToCountry, " 
				+" ar.shipToAddressInfo.state as shipToState, " 
				+" ar.companyUnitId as companyUnitId, " 
				+" ar.shipperNumber as shipperNumber" 
				+" from AccountsReceivableItem ari ,AccountsReceivable ar left join ar.shipToAddressInfo   where ar.invoiceNumber = ari.pk.invoiceNumber ";		
		
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(partNumberLike)){
			if(pnlike){
				hql += " and ari.partNumber like :PN ";
				map.put("PN", partNumberLike+"%");
			}else{
				hql += " and ari.partNumber = :PN ";
				map.put("PN", partNumberLike);
			}
		}
		// Same two-way partFrom rule as the count query: anything but "TOOL ROOM" means INVENTORY.
		if(partFrom!=null&&partFrom.equalsIgnoreCase("TOOL ROOM")){
			hql +=" and ari.partFrom = 'TOOL ROOM' ";
		}else{
			hql +=" and ari.partFrom = 'INVENTORY' ";
		}
		
		if(BB2Util.isNotAllString(partType)){
			hql += " and ari.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		// need to exclude cm numbers, will take advantage of the AR prefix of alpha numeric invoice
    	// numbers to exclude cm numbers.
    	CompanySettingsDao cos = new CompanySettingsDao(getBB2Account());
    	CompanyVO co = cos.getCompanySettings();
    	String arPrefix = co.getArPrefix();
    	// for isCludeCmNumber = true, cm numbers stay included.
		if(!isCludeCmNumber){
			hql +=" and ar.invoiceNumber like :ARPREFIX ";
			map.put("ARPREFIX", arPrefix+"%");
		}
		
		if(BB2Util.isNotEmptyString(customerId)){
			if(customrLike){
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId+"%");
			}else{
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId);
			}
		}
		// An empty include array means no customer restriction, the same as null.
		if(includeCustomerId!=null&&includeCustomerId.length>0){
			hql +=" and ar.customerId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerId);
		}
		if(excludeCustomerId!=null&&excludeCustomerId.length>0){
			hql +=" and ar.customerId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId);
		}
		if(BB2Util.isNotEmptyString(invoiceBy)){
			hql += " and ar.invoicedBy like :INVOICEBY ";
			map.put("INVOICEBY", invoiceBy.trim()+"%");
		}
		if(BB2Util.isNotAllString(status)){
			hql += " and ari.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if(BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ar.creditAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		if(BB2Util.isNotEmptyString(companyUnitId)&&!companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");
		}
		
		if(fromDate!=null&&toDate!=null){
			hql +=" and "+dateColumn+" between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and "+dateColumn+" >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime())); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and "+dateColumn+" <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime())); 
		}
		// Same outside-the-band margin rule as the count query: both bounds keep rows at or below
		// lessThanMargin, or at or above highThanMargin.
		if(lessThanMargin!=null&&highThanMargin!=null){
			hql += " and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
			map.put("LESSTHANMARGIN", lessThanMargin);
			map.put("HIGHTHANMARGIN", highThanMargin);
		}else if(lessThanMargin!=null&&highThanMargin==null){
			 hql += " and ari.marginPercent <= :LESSTHANMARGIN ";
			 map.put("LESSTHANMARGIN", lessThanMargin);
		}else if(highThanMargin!=null&&lessThanMargin==null){
			 hql += " and ari.marginPercent >= :HIGHTHANMARGIN";
			 map.put("HIGHTHANMARGIN", highThanMargin);
		}
		
		if(billAndHold){
			hql += " and ar.billAndHold != '' ";
		}
		
		// Applies every filter the count query uses, in the same way, so paging by firstIndex and
		// maxLength lines up with getInvoiceByDateCount.
		return this.findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstIndex, maxLength);
	}
	
	
	
}
