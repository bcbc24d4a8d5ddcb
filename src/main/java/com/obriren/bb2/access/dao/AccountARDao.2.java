package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableItemResult;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountARDao extends BaseDao {

	/**
	 * The filters here must stay the same as in findARsTotalMoneyByDate, so that counts and totals
	 * describe the same rows.
	 */
	public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo, String status) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where 1 = 1 ";
		HashMap map = new HashMap();
		
		if (BB2Util.isNotEmptyString(customerId)) {
			// Like-search turns "ab " into the prefix pattern "AB%"; the exact search matches "AB"
			// only.
			if (customerLike) {
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%");
			} else {
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase());
			}
		}
		
		// One-sided ranges use >= or <=; when both bounds are given, "between" is inclusive at
		// both ends. Dates are converted to java.sql.Date.
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo == null) {
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and ar.dateInvoiced <= :TO";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			} else {
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM",new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		
		if (!includeCM) {
			hql += " and ar.invoiceNumber like 'I%' ";
		}
		
		// A status of "ALL" (any case), or an empty status, means no status filter.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		
		return getCount(hql, map);
	}

	public List findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo, String status) 
		throws DBAccessException {
		String hql = "select sum(ar.subUnitTotal),  sum(ar.arShip),  sum(ar.arOpen),  sum(ar.subDiscountTotal),  sum(ar.subNetTotal),  sum(ar.taxTotal),  sum(ar.freightTotal),  sum(ar.grandTotal),  sum(ar.paid),  "
			+ "sum(ar.amountDue),  ar.currency  from AccountsReceivableInfo ar  where 1 =1 ";

		HashMap map = new HashMap();
		
		if (BB2Util.isNotEmptyString(customerId)) {
			if (customerLike) {
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%");
			} else {
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase());
			}
		}
		
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo == null) {
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and ar.dateInvoiced <= :TO ";
				map.put("TO",new java.sql.Date(dateTo.getTime())); 
			} else {
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM",new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}

		if (!includeCM) {
			hql += " and ar.invoiceNumber like 'I%' ";
		}
		
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			// No leading space: the appended clause relies on the previous fragment ending in a
			// space. Every earlier fragment that can precede it does end in one.
			hql += "and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		
		// One row per currency: amounts in different currencies are never summed together.
		hql += " group by ar.currency ";

		List list = this.query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				// The column order must match the select list: indices 0-9 are the sums, and 10 is
				// the currency.
				Object[] item = (Object[])(Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6];
				BigDecimal totalGrand = (BigDecimal)item[7];
				BigDecimal totalPaid = (BigDecimal)item[8];
				BigDecimal totalDue = (BigDecimal)item[9];
				String currency = (String)item[10];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				
				result.add(resultItem);
			}
		}
		
		return result;
	}

	public List findARsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		// Only invoices are listed: the invoice number must start with I, which excludes credit
		// memos. customerId is required here; null throws NullPointerException at trim.
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.customerId like :ID order by ar.invoiceNumber asc";
		
		HashMap map = new HashMap();
		map.put("ID", customerId.trim().toUpperCase() + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getARsByCustomerIdCount(String customerId) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and  ar.customerId like :ID";
		HashMap map = new HashMap();
        // Unlike findARsByCustomerId, the id is neither trimmed nor upper-cased, so the count and
        // the page can match different rows for mixed-case or padded input.
        map.put("ID", customerId + "%");
        
        return getCount(hql ,map);
	}

	public List findARsTotalMoneyByCustomerId(String customerId) throws DBAccessException {
		String hql = "select sum(ar.subUnitTotal),  sum(ar.arShip),  sum(ar.arOpen),  sum(ar.subDiscountTotal),  sum(ar.subNetTotal),  sum(ar.taxTotal),  sum(ar.freightTotal),  sum(ar.grandTotal),  sum(ar.paid),  "
			+ "sum(ar.amountDue),  ar.currency  from AccountsReceivableInfo ar  where ar.invoiceNumber like 'I%' and ar.customerId like :ID  group by ar.currency ";

		HashMap map = new HashMap();
		map.put("ID", customerId + "%");

		List list = this.query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object[] item = (Object[])(Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6];
				BigDecimal totalGrand = (BigDecimal)item[7];
				BigDecimal totalPaid = (BigDecimal)item[8];
				BigDecimal totalDue = (BigDecimal)item[9];
				String currency = (String)item[10];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				
				result.add(resultItem);
			}
		}
		
		return result;
	}

	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date fromDate, Date toDate, BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		// Money columns are converted with ar.exchange: grandTotal =
		// sum(listPrice*qty*(1-discount/100)/exchange). For example, listPrice 10, qty 3, discount
		// 20, exchange 2 gives 10*3*0.8/2 = 12. Cost sums are multiplied by qtyShipped but not
		// divided by exchange.
		String hql = "select ari.partNumber as partNumber, ari.partType as partType, ari.partFrom as partFrom, ari.description as description, sum(ari.qtyShipped) as qtyShipped, sum(ari.avgCost*ari.qtyShipped) as avgCost, " + 
			"sum(ari.stdCost*ari.qtyShipped) as stdCost, sum(ari.listPrice*ari.qtyShipped*(1-ari.discount/100)/ar.exchange) as grandTotal, sum(ari.listPrice*ari.qtyShipped/ar.exchange) as subTotal  " +
			"from AccountsReceivable as ar left join ar.accountsReceivableItems as ari  where 1=1 ";
        
        HashMap map = new HashMap();
        if(part != null) {
        	if(BB2Util.isNotEmptyString(part.getPartNumber())) {
        		hql += " and ari.partNumber like :PN ";
        		map.put("PN", part.getPartNumber() + "%");
        	}
        	if(part.getPartType() != null && !"".equals(part.getPartType().trim())) {
        		hql += " and ari.partType = :PT";
        		map.put("PT", part.getPartType());
        	}
        	if(part.getPartFrom() != null && !"".equals(part.getPartFrom().trim())) {
        		hql += " and ari.partFrom = :PF";
        		map.put("PF", part.getPartFrom());
        	}
        }

		// Both bounds are inclusive. When both dates are null, no date condition is added.
		if(fromDate != null && toDate != null) {
        	hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
        	// Unlike the header queries, these dates are bound as java.util.Date values rather
        	// than converted to java.sql.Date, so any time part is kept in the comparison.
        	map.put("FD", fromDate);
        	map.put("TD", toDate);
        } else if(fromDate == null && toDate != null) {
        	hql += " and ari.dateInvoiced <= :TD";
        	map.put("TD", toDate);
        } else if(fromDate != null && toDate == null) {
        	hql += " and ari.dateInvoiced >= :FD";
        	map.put("FD", fromDate);
        }
        
        hql += " group by ari.partNumber, ari.partType, ari.partFrom";
        
        return this.findByHqlTransformer(hql, map, AccountsReceivableItemResult.class, firstIndex, maxLength);
	}

	/**
	 * Queries AccountsReceivableItem alone, while findARItemByPartAndDate joins from
	 * AccountsReceivable, so the two filters are not built over the same source.
	 */
	public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws DBAccessException {
        String hql = "select count(*)  from AccountsReceivableItem as ari  where 1=1 ";
        
        HashMap map = new HashMap();
        if(part != null) {
        	if(part.getPartNumber() != null && !"".equals(part.getPartNumber().trim())) {
        		hql += " and ari.partNumber like :PN ";
        		map.put("PN", part.getPartNumber() + "%");
        	}
        	if(part.getPartType() != null && !"".equals(part.getPartType().trim())) {
        		hql += " and ari.partType = :PT";
        		map.put("PT", part.getPartType());
        	}
        	if(part.getPartFrom() != null && !"".equals(part.getPartFrom().trim())) {
        		hql += " and ari.partFrom = :PF";
        		map.put("PF", part.getPartFrom());
        	}
        }
        
		if(fromDate != null && toDate != null) {
        	hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
        	map.put("FD", fromDate);
        	map.put("TD", toDate);
        } else if(fromDate == null && toDate != null) {
        	hql += " and ari.dateInvoiced <= :TD";
        	map.put("TD", toDate);
        } else if(fromDate != null && toDate == null) {
        	hql += " and ari.dateInvoiced >= :FD";
        	map.put("FD", fromDate);
        }
        
        // Count runs over a grouped query, so what getCount returns depends on how it treats
        // multiple result rows. Each group (part number, type, source) yields one count row rather
        // than a single total.
        hql += " group by ari.partNumber, ari.partType, ari.partFrom";
        
        return getCount(hql, map);
	}

	/**
	 * All three part fields are bound as given with equality; a null part causes a
	 * NullPointerException, and null fields match nothing.
	 */
	public Collection<AccountsReceivableItemVO> findARItemByPartAndDetil(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ari.partNumber as partNumber, ari.partType as partType, ari.partFrom as partFrom, ari.description as description, ari.qtyOrdered as qtyOrdered, ari.qtyShipped as qtyShipped, " + 
			"ari.avgCost as avgCost, ari.stdCost as stdCost, ari.margin as margin, ari.marginPercent as marginPercent, ari.marginByStdCost as marginByStdCost, ari.marginPercentByStdCost as marginPercentByStdCost " +
			"from AccountsReceivableItem as ari  where ari.partNumber = :PN and ari.partType = :PT and ari.partFrom = :PF ";
        
        HashMap map = new HashMap();
       	map.put("PN", part.getPartNumber());
       	map.put("PT", part.getPartType());
       	map.put("PF", part.getPartFrom());
       	
        return this.findByHqlTransformer(hql, map, AccountsReceivableItemVO.class, firstIndex, maxLength);
	}

	public int getARItemCountByPartAndDetil(BB2Part part) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableItem as ari  where ari.partNumber = :PN and ari.partType = :PT and ari.partFrom = :PF ";
        
        HashMap map = new HashMap();
       	map.put("PN", part.getPartNumber());
       	map.put("PT", part.getPartType());
       	map.put("PF", part.getPartFrom());
       	
        return getCount(hql, map);
	}

	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws DBAccessException {
		String hql = "select ar.currency as currency,sum(ar.paid) as totalPaid,sum(ar.amountDue) as amountDue,sum(ar.grandTotal) as grandTotal "
			+ "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS group by ar.currency order by ar.currency asc";
			
        HashMap map = new HashMap();
        // "Past due" means pay date strictly before today and status OPEN. The same cutoff is
        // recomputed on each call, so the count and list methods can differ across a day boundary.
        map.put("PDATE", new java.sql.Date(System.currentTimeMillis() ));
        map.put("STATUS", "OPEN");
        
        return this.findByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
	}

	public List findPastDueARs(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS order by ar.id, ar.paydate asc";

        HashMap map = new HashMap();
        map.put("PDATE", new java.sql.Date(System.currentTimeMillis() ));
        map.put("STATUS", "OPEN");
        return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getPastDueARsCount() throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS ";
        
        HashMap map = new HashMap();
        map.put("PDATE", new java.sql.Date(System.currentTimeMillis() ));
        map.put("STATUS", "OPEN");
        // An order by clause is appended to a count(*) query; the count itself does not depend on
        // row order.
        hql += " order by ar.invoiceNumber";
        return getCount(hql ,map);
	}

	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int firstIndex, int maxLength) throws DBAccessException {
		// Null invoice number and null status mean no extra filters, giving all invoices without
		// tracking.
		return findARsByInvoiceNumbers(null, null, true, firstIndex, maxLength);
	}

	public int getAllARWithoutTrackingCount() throws DBAccessException {
		return getARsCountByInvoiceNumbers(null, null, true);
	}

	public List findARsByInvoiceNumber(String invoiceNumber, String status, int firstIndex, int maxLength) throws DBAccessException {
		return findARsByInvoiceNumbers(invoiceNumber, status, false, firstIndex, maxLength);
	}

	public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws DBAccessException {
		return getARsCountByInvoiceNumbers(invoiceNumber, status, false);
	}

	/**
	 * Returns a map with keys "AR" and "AP" (lists of value objects), "ARTotal" (per-currency
	 * receivable sums) and possibly "APTotal". An empty vendorInvoice drops the tracking filter,
	 * so every row is matched.
	 */
	public Map findAPAR(String vendorInvoice) throws DBAccessException {
		HashMap returnMap = new HashMap();
		HashMap map = new HashMap();
		
		String hql = "from AccountsReceivableInfo ar where 1 = 1 ";
        if (BB2Util.isNotEmptyString(vendorInvoice)) {
        	hql += " and  ar.tracking like :VENDORINVOICE";
        	// Prefix match: "V12" becomes "V12%". The value is not trimmed or upper-cased, unlike
        	// the customer filters.
        	map.put("VENDORINVOICE", vendorInvoice + "%");
        }
        List list = PVFactory.getInstance().getVOList(this.query(hql, map));
        returnMap.put("AR", list);
        
        hql = "from AccountsPayableInfo ap where 1 = 1 ";
        if (BB2Util.isNotEmptyString(vendorInvoice)) {
        	hql += "and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE)";
        }
        // The same parameter map is reused across all four queries; every query either binds
        // VENDORINVOICE or has an empty map, so the key set matches each query's named parameters.
        list = PVFactory.getInstance().getVOList(this.query(hql, map));
        returnMap.put("AP", list);
        
        hql = "select sum(ar.subUnitTotal),  sum(ar.arShip),  sum(ar.arOpen),  sum(ar.subDiscountTotal),  sum(ar.subNetTotal),  sum(ar.taxTotal),  sum(ar.freightTotal),  sum(ar.grandTotal),  sum(ar.paid),  "
			+ "sum(ar.amountDue),  ar.currency  from AccountsReceivableInfo ar  where ar.invoiceNumber like 'I%' ";
		if (BB2Util.isNotEmptyString(vendorInvoice)) {
		    hql += " and  ar.tracking like :VENDORINVOICE";
        }
        hql += " group by ar.currency ";

		list = this.query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object[] item = (Object[])(Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6];
				BigDecimal totalGrand = (BigDecimal)item[7];
				BigDecimal totalPaid = (BigDecimal)item[8];
				BigDecimal totalDue = (BigDecimal)item[9];
				String currency = (String)item[10];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				
				result.add(resultItem);
			}

		}

		returnMap.put("ARTotal", result);

        // Columns 0 and 4 both sum ap.apNet, so unit total and net total are the same value; the
        // indices below are shifted one left of the AR query because there is no freight column
        // here.
        hql = "select sum(ap.apNet),  sum(ap.apRecieved),  sum(ap.apOpen),  sum(ap.apDiscount),  sum(ap.apNet),  sum(ap.apTax),  sum(ap.apTotal),  sum(ap.paid),  "
			+ "sum(ap.due),  ap.currency  from AccountsPayableInfo ap  where 1 = 1 ";
		if (BB2Util.isNotEmptyString(vendorInvoice)) {
		    hql += " and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE) ";
        }
        hql += " group by ap.currency ";

		list = this.query(hql, map);
		// "APTotal" is only put into the map when the AP sum query returns rows; with no matching
		// payables the key is absent, whereas "ARTotal" is always present, possibly as an empty
		// list.
		if (list != null && !list.isEmpty()) {
			List<AccountingTotalMoneyResult> apTotals = new ArrayList<>();
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object[] item = (Object[])(Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				// AP rows have ten columns: index 6 is apTotal, used as the grand total, and
				// currency sits at 9. No freight total is set on AP results.
				BigDecimal totalGrand = (BigDecimal)item[6];
				BigDecimal totalPaid = (BigDecimal)item[7];
				BigDecimal totalDue = (BigDecimal)item[8];
				String currency = (String)item[9];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				
				apTotals.add(resultItem);
			}

			returnMap.put("APTotal", apTotals);
		}
		
		return returnMap;
	}

	/**
	 * Always restricted to invoices (numbers starting with I); invoiceNumber adds a further
	 * trimmed prefix match. Status is trimmed and ignored when empty or "ALL". The result is paged
	 * by firstIndex and maxLength.
	 */
	public List findARsByInvoiceNumbers(String invoiceNumber, String status, boolean withoutTracking, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%'";
		
		HashMap map = new HashMap();
		if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
			map.put("INVOICE", invoiceNumber.trim() + "%");
            hql += " and ar.invoiceNumber like :INVOICE ";
           }
           if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
               map.put("STATUS", status.trim());
               hql += " and ar.status = :STATUS ";
           }
      if (withoutTracking) {
          // "Without tracking" covers both a null tracking value and an empty-string tracking
          // value.
          hql += " and (ar.tracking is null or ar.tracking = '') ";
          }
          hql +=" order by ar.invoiceNumber";

		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}
}
