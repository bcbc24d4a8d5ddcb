/*
 * Reads and writes quotes, quote items and quote documents through the query, update, count and
 * primary-key helpers inherited from BaseDao. Value objects and persistent objects are converted
 * in both directions by the PVFactory singleton. Most list searches have a matching count method
 * that builds the same optional filters, so a page and its total agree. A blank or null filter is
 * skipped, and most text filters become prefix matches by appending "%". Quote-item searches join
 * Quote to QuoteItem on the quote number and add one warehouse inventory lookup per returned row.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Quote;
import com.obriren.bb2.access.po.QuoteDocument;
import com.obriren.bb2.access.po.QuoteItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteDocumentVO;
import com.obriren.bb2.common.QuoteItemListResult;
import com.obriren.bb2.common.QuoteItemPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteListResult;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The account given to the constructor is passed to BaseDao, and getBB2Account() hands the same
 * account to the WareHouseInventoryDao that the item searches create.
 */
public class QuoteDao extends BaseDao {
	/**
	 * Written into filters either as the prefix "OPEN%" (list searches) or as an exact status
	 * value (current quote price lookup).
	 */
	private final static String OPEN = "OPEN";
	/**
	 * Both the value written by closePastedQuotes and the status excluded by every past-quote
	 * filter, so a quote that has been closed no longer counts as past.
	 */
	private final static String CLOSED = "CLOSED";

	public QuoteDao(BB2Account currUser){
		super(currUser);
	}

	/**
	 * Converts the value object to a Quote, stores it with its quote number as the key, and
	 * converts the object that add returns back to a QuoteVO; add must return a Quote or the cast
	 * fails.
	 */
	public QuoteVO addQuote(QuoteVO vo) throws DBAccessException {
		Quote po = (Quote)PVFactory.getInstance().getPO(vo);
		
		return (QuoteVO) PVFactory.getInstance().getVO((Quote) add(po, po.getQuoteNumber()));
	}
	
	/**
	 * Same path as the value-object overload, for callers that already hold the persistent Quote.
	 */
	public QuoteVO addQuote(Quote po) throws DBAccessException{
		return (QuoteVO) PVFactory.getInstance().getVO((Quote) add(po, po.getQuoteNumber()));
	}

	/**
	 * Converts to a Quote and delegates, so both overloads end in the same BaseDao update call.
	 */
	public void updateQuote(QuoteVO vo) throws DBAccessException {
		Quote po = (Quote)PVFactory.getInstance().getPO(vo);
		updateQuote(po);
	}

	public void updateQuote(Quote po) throws DBAccessException {
		update(po);
	}

	/**
	 * Deletes the Quote whose primary key is the given quote number.
	 */
	public void deleteQuote(String qtNumber) throws DBAccessException {
		deletePO(Quote.class, qtNumber);
	}

	public void updateQuoteItem(QuoteItemVO qtiVo) throws DBAccessException {
		QuoteItem po = (QuoteItem)PVFactory.getInstance().getPO(qtiVo);
		updateQuoteItem(po);
	}

	public void updateQuoteItem(QuoteItem qti) throws DBAccessException {
		update(qti);
	}
	
	/**
	 * Loads the persistent Quote by its quote-number key; getQuotePoById makes the identical call.
	 */
	public Quote getQuotePOByQuoteNumber(String quoteNumber) throws DBAccessException {
		return (Quote) findPoByPk(Quote.class, quoteNumber);
	}

	/**
	 * Exact match on the quote number, not a prefix; the bind name PART is reused here for a quote
	 * number.
	 */
	public boolean isQuoteExist(String qtNumber) throws DBAccessException {
		String hql = "select count(*) from Quote qt "
			+ " where qt.quoteNumber = :PART";
		Map map = new HashMap();
		map.put("PART", qtNumber);
		return isExist(hql,map);
	}

	/**
	 * Returns the first quote number from a descending LIKE search on qtPrefix + hqlLike, e.g. "Q"
	 * + "%" searches every number starting with "Q". The order is by string, so "Q9" sorts above
	 * "Q10"; the greatest value is numeric only when all matching numbers have the same width.
	 */
	public String getMaxQuoteNumber(String qtPrefix, String hqlLike) throws DBAccessException {
		String hql = "select qt.quoteNumber from Quote qt " + 
			" where qt.quoteNumber like :QT" +
			" order by qt.quoteNumber desc";


		Map map = new HashMap();
		map.put("QT", qtPrefix + hqlLike);

		return (String) queryObject(hql, map);
	}
	
	/**
	 * Passing null removes the quote-number restriction, so every quote past its validThru date
	 * and not yet CLOSED gets closed.
	 */
	public void closeAllPastedQuotes() throws DBAccessException{
		closePastedQuotes(null);
	}

	/**
	 * Closes quotes in two steps: first select the numbers that are past (validThru on or before
	 * today) and not already CLOSED, then run bulk updates on exactly those numbers. A null or
	 * empty array means all quotes.
	 */
	public void closePastedQuotes(String[] qtNumbers) throws DBAccessException {

		// get the numbers of the quotes which need to be closed
		String hql = "select quoteNumber from Quote where "+
				 "status!=:STATUS and validThru<=current_date()";
		Map map = new HashMap();
		map.put("STATUS", CLOSED);
		// The caller's numbers only narrow the candidates; a listed quote that is still valid or
		// already CLOSED is not selected.
		if (qtNumbers != null && qtNumbers.length > 0) {
			hql += " and quoteNumber in (:QTS)";
			map.put("QTS", qtNumbers);
		}
		List list = query(hql, map);
		
		// close the quotes and their items
		if (!list.isEmpty()) {
			// A fresh map binds QTS to the selected numbers instead of the caller's array.
			// Example: the caller passes Q1 and Q2, Q2 is still valid, so the list holds only Q1
			// and only Q1 and its items are closed.
			map = new HashMap();
			map.put("STATUS", CLOSED);
			map.put("QTS", list.toArray(new String[0]));
			
			hql = "update Quote set status=:STATUS where quoteNumber in (:QTS)";
			// Quote headers are updated first, then their items, both with the same STATUS=CLOSED
			// and QTS bindings.
			update(hql, map);
	
			// Items are matched through the quote-number part of their composite key, so every
			// item of a closed quote is closed too, whatever its own status was.
			hql = "update QuoteItem set status=:STATUS where pk.quoteNumber in (:QTS)";
			update(hql, map);
		}

	}

	
	/**
	 * The input is trimmed and upper-cased before the exact match, so " q1 " looks up "Q1". A null
	 * quoteNumber throws NullPointerException at trim().
	 */
	public String getQuoteCurrency(String quoteNumber) throws DBAccessException { //just currency column.
		String hql = "select currency" +
			" from Quote " +
			" where quoteNumber = :QUOTENUMBER";
			
		Map map = new HashMap();
		map.put("QUOTENUMBER", quoteNumber.trim().toUpperCase());
			
		return (String) queryObject(hql, map);
	}

	/**
	 * Builds the quote list query from optional filters. "where 1=1" lets every filter be appended
	 * as " and …". Text filters become prefixes, e.g. qtNumberLike "Q24" binds "Q24%". Only
	 * customerId is trimmed and upper-cased; the other values are used as given, including any
	 * trailing spaces. Rows come back newest quote number first and paged by firstIndex and
	 * maxLength.
	 */
	private List<QuoteListResult> findQuote(String qtNumberLike, String status,String customerRefNumberLike,String customerId, 
			boolean isPast, int firstIndex, int maxLength) throws DBAccessException {

		String hql = "select qt.quoteNumber, " +
			" qt.changeOrder, " + //1
			" qt.quoteDate, " + //2
			" qt.customerId, " + //3

			" qt.customerRefNumber, " + //4
			" qt.projectName, " + //5
			" qt.status, " +//6
			" qt.quotePrivateNotes, " +//7

			" qt.quoteComments, " + //8
			" qt.validThru, " + //9
			" qt.salesman, " + //10
			" qt.salesGroutQuoteNumber " + //11
			
			" from Quote qt " +
			" where 1=1 ";
		
		Map map = new HashMap();
		if (qtNumberLike != null && !qtNumberLike.trim().equals("")) {
			hql += " and qt.quoteNumber like :QT ";
			map.put("QT", qtNumberLike + "%");
		}

		// Status is a prefix too, so "OPEN" also matches any status that begins with OPEN.
		if (status != null && !status.trim().equals("")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		}

		// Search by Customer Ref Number
		if (customerRefNumberLike != null && !customerRefNumberLike.trim().equals("")) {
			hql += " and qt.customerRefNumber like :CR ";
			map.put("CR", customerRefNumberLike + "%");
		}
		
		// Search by Customer ID
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId.trim().toUpperCase() + "%");
		}
		

		// Past means validThru is on or before today and the status is not CLOSED. This is the
		// same set closePastedQuotes would close.
		if (isPast) {
			hql += " and qt.validThru<=current_date() and qt.status!=:STATUS1";
			map.put("STATUS1", CLOSED);
		}

		// Descending string order on the quote number keeps paging stable between calls.
		hql += " order by qt.quoteNumber desc ";

		List poList = query(hql,map, firstIndex, maxLength);

		List result = new ArrayList();

		// An empty or null result gives an empty list, never null.
		if (poList == null || poList.size() == 0) {
			return result;
		}

		Iterator ite = poList.iterator();
		while (ite.hasNext()) {
			// Each row is an Object[] in the order of the select list. Adding or moving a selected
			// column means shifting every index below it.
			Object[] item = (Object[]) ite.next();
			String qtNumber = (String) item[0];
			String changeOrder = (String) item[1];
			Date quoteDate = (Date) item[2];
			String custId = (String) item[3];

			String customerRefNumber = (String) item[4];
			String projectName = (String) item[5];
			String qtStatus = (String) item[6];
			String notes = (String) item[7];

			String comments = (String) item[8];
			Date validThru = (Date) item[9];

			String salesman = (String) item[10];

			// The selected salesGroutQuoteNumber column is exposed to callers as ourRefQuote.
			String ourRefQuote = (String) item[11];

			// Result
			QuoteListResult resultItem = new QuoteListResult();
			resultItem.setQtNumber(qtNumber);
			resultItem.setChangeOrder(changeOrder);
			resultItem.setQtDate(quoteDate);
			resultItem.setCustomerId(custId);

			resultItem.setProject(projectName);
			resultItem.setCustomerRefNumber(customerRefNumber);


			resultItem.setStatus(qtStatus);
			resultItem.setPrivateNote(notes);

			resultItem.setComments(comments);
			resultItem.setValidThru(validThru);
			resultItem.setSalesman(salesman);
			resultItem.setOurRefQuote(ourRefQuote);

			result.add(resultItem);
		}

		return result;
	}

	/**
	 * Counts the rows findQuote would return before paging. Its filters must stay identical to
	 * findQuote's, or page totals will disagree with page contents.
	 */
	private int getQuotesCount(String qtNumberLike, String status,String customerRefNumberLike,String customerId, boolean isPast) throws DBAccessException {

		String hql = "select count(*) from Quote qt" +
			" where 1=1 ";
		
		Map map = new HashMap();
		if (qtNumberLike != null && !qtNumberLike.trim().equals("")) {
			hql += " and qt.quoteNumber like :QT ";
			map.put("QT", qtNumberLike + "%");
		}

		if (status != null && !status.trim().equals("")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		}

		// Search by Customer Ref Number
		if (customerRefNumberLike != null && !customerRefNumberLike.trim().equals("")) {
			hql += " and qt.customerRefNumber like :CR ";
			map.put("CR", customerRefNumberLike + "%");
		}
		
		// Search by Customer ID
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId.trim().toUpperCase() + "%");
		}
		

		if (isPast) {
			hql += " and qt.validThru<=current_date() and qt.status!=:STATUS1";
			map.put("STATUS1", CLOSED);
		}


		return getCount(hql, map);
	}

	/**
	 * No filters: every quote, newest number first.
	 */
	public List<QuoteListResult> findAllQuotes(int firstIndex, int maxLength) throws DBAccessException {
		return findQuote(null, null,null,null, false, firstIndex, maxLength);
	}

	public int getAllQuotesCount() throws DBAccessException {
		return getQuotesCount(null, null, null, null,false);
	}

	public QuoteVO getQuoteById(String qtNumber) throws DBAccessException {
		return (QuoteVO) findByPk(Quote.class, qtNumber);
	}
	
	public Quote getQuotePoById(String qtNumber) throws DBAccessException {
		return (Quote) findPoByPk(Quote.class, qtNumber);
	}

	/**
	 * Status prefix "OPEN%", so statuses that only begin with OPEN are included.
	 */
	public List<QuoteListResult> findAllOpenQuote(int firstIndex, int maxLength) throws DBAccessException {
		return findQuote(null, OPEN,null, null,false, firstIndex, maxLength);
	}

	public int getAllOpenQuotesCount() throws DBAccessException {

		return getQuotesCount(null, OPEN, null,null,false);
	}
	
	/**
	 * Prefix search on the quote number: "Q24" finds Q24, Q240, Q2401 and so on.
	 */
	public List<QuoteListResult> findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		return findQuote(qtNumberLike, null,null,null, false, firstIndex, maxLength);
	}

	public int getQuoteCountByQuoteNumberLike(String qtNumberLike) throws DBAccessException{
		return getQuotesCount(qtNumberLike, null,null,null, false);
	}

	/**
	 * The address id is used as the customer-id filter, upper-cased as a prefix. "ab" binds "AB%",
	 * so it also matches AB1 and ABC.
	 */
	public List<QuoteListResult> findQuoteByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		return findQuote(null, null,null, addressId,false, firstIndex, maxLength);
	}

	public int getQuotesCountByAddressId(String addressId) throws DBAccessException {
		return getQuotesCount(null, null, null,addressId, false);
	}

	public List<QuoteListResult> findOpenQuoteByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		return findQuote(null, OPEN,null, addressId,false, firstIndex, maxLength);
	}

	public int getOpenQuotesCountByAddressId(String addressId) throws DBAccessException {
		return getQuotesCount(null, OPEN,null, addressId, false);
	}

	/**
	 * Searches quotes that are not past yet (validThru >= today) by customer ids.
	 *  
	 * @param status status prefix to match
	 * @param customerId customer ids separated by ","
	 */
	public List<QuoteListResult> findNOPastedQuoteByAddressId(String status, String customerId, int firstIndex, int maxLength) throws DBAccessException {

		// Not past here means validThru is today or later, and the status is not checked against
		// CLOSED. A quote valid through today therefore satisfies both this filter and the past
		// filter in findQuote.
		String hql = "select qt.quoteNumber, " +
			" qt.changeOrder, " + //1
			" qt.quoteDate, " + //2
			" qt.customerId, " + //3

			" qt.customerRefNumber, " + //4
			" qt.projectName, " + //5
			" qt.status, " +//6
			" qt.quotePrivateNotes, " +//7

			" qt.quoteComments, " + //8
			" qt.validThru, " + //9
			" qt.salesman, " + //10
			" qt.salesGroutQuoteNumber " + //11
			
			" from Quote qt " +
			" where qt.validThru>=current_date() ";
		
		Map map = new HashMap();
		// A blank status or "ALL" in any case disables the status filter; any other value becomes
		// a prefix.
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		// Ids are upper-cased and split on commas only, so spaces inside the list remain. "a, b"
		// binds "A" and " B", and " B" will not equal "B".
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId IN (:ID) ";
			map.put("ID", customerId.trim().toUpperCase().split(","));
		}

		hql += " order by qt.quoteNumber desc ";

		List poList = query(hql,map, firstIndex, maxLength);

		List result = new ArrayList();

		if (poList == null || poList.size() == 0) {
			return result;
		}

		// Row mapping repeats findQuote's, with the same column positions.
		Iterator ite = poList.iterator();
		while (ite.hasNext()) {
			Object[] item = (Object[]) ite.next();
			String qtNumber = (String) item[0];
			String changeOrder = (String) item[1];
			Date quoteDate = (Date) item[2];
			String custId = (String) item[3];

			String customerRefNumber = (String) item[4];
			String projectName = (String) item[5];
			String qtStatus = (String) item[6];
			String notes = (String) item[7];

			String comments = (String) item[8];
			Date validThru = (Date) item[9];

			String salesman = (String) item[10];

			String ourRefQuote = (String) item[11];

			// Result
			QuoteListResult resultItem = new QuoteListResult();
			resultItem.setQtNumber(qtNumber);
			resultItem.setChangeOrder(changeOrder);
			resultItem.setQtDate(quoteDate);
			resultItem.setCustomerId(custId);

			resultItem.setProject(projectName);
			resultItem.setCustomerRefNumber(customerRefNumber);


			resultItem.setStatus(qtStatus);
			resultItem.setPrivateNote(notes);

			resultItem.setComments(comments);
			resultItem.setValidThru(validThru);
			resultItem.setSalesman(salesman);
			resultItem.setOurRefQuote(ourRefQuote);

			result.add(resultItem);
		}

		return result;
		
		
	}
	
	/**
	 * Counts quotes that are not past yet (validThru >= today) by customer ids.
	 * @param status "ALL", "OPEN" ,"CLOSE ..."
	 * @param customerId customer ids separated by ","
	 */

	public int getNOPastedQuotesCountByAddressId(String status, String customerId) throws DBAccessException {

		// Counts the rows findNOPastedQuoteByAddressId would return, using the same status and
		// id-list rules, without paging.
		String hql = "select count(*) from Quote qt" +
			" where qt.validThru>=current_date() ";
		
		Map map = new HashMap();
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qt.status like :STATUS ";
			map.put("STATUS", status + "%");
		}


		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and qt.customerId IN (:ID) ";
			map.put("ID", customerId.trim().toUpperCase().split(","));
		}

		return getCount(hql, map);
	}


	/**
	 * Searches open quotes that are not past yet by customer ids.
	 * @param customerId customer ids separated by ","
	 */
	public List<QuoteListResult> findNOPastedOpenQuoteByAddressId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		
		// Fixes the status prefix to OPEN; the customer-id list rules are unchanged.
		return findNOPastedQuoteByAddressId(OPEN, customerId, firstIndex, maxLength);
	}


	/**
	 * Counts open quotes that are not past yet by customer ids.
	 * @param customerId customer ids separated by ","
	 */
	public int getNOPastedOpenQuotesCountByAddressId(String customerId) throws DBAccessException {
		return getNOPastedQuotesCountByAddressId(OPEN, customerId);
	}

	
	/**
	 * Quotes whose validity ended today or earlier and whose status is not CLOSED, paged.
	 */
	public List findAllPastedQuotes(int firstIndex, int maxLength) throws DBAccessException {
		return findQuote(null, null,null,null, true, firstIndex, maxLength);
	}

	public int getAllPastedQuotesCount() throws DBAccessException {


		return getQuotesCount(null, null,null, null,true);
	}

	/**
	 * Uses a prefix search with a page size of 1, so the result is the highest-sorting quote whose
	 * number starts with qtNumber. With Q1 and Q10 both stored, "Q1" returns Q10. Returns null
	 * when nothing matches.
	 */
	public QuoteListResult getQuoteInfo(String qtNumber) throws DBAccessException {
		QuoteListResult result = null;
		List poList = findQuote(qtNumber, null, null, null, false, 0, 1);

		if (poList != null && poList.size() > 0) {
			result = (QuoteListResult) poList.get(0);
		}
		return result;
	}
	
	/**
	 * Joins each QuoteItem to its Quote by quote number and applies the optional filters. Part
	 * number, quote number, RFQ number, customer, salesman, currency and status are prefixes; part
	 * type and item number are exact. Each row is then enriched with warehouse inventory figures.
	 * Results are ordered by quote number descending and item number ascending, and paged.
	 */
	private List findQuoteItems(PartPK partPk, String quoteNumber,
			String customerRFQNumber, String quoteItemNumber, String customerId,
			String addressIdsInclude, String addressIdsExclude,String salesMan, Date startDate,
			Date endDate,
			
			String status, boolean incluedInventory, String currency, int firstIndex, int maxLength
			) throws DBAccessException {

		String hql = "select qti.pk.quoteNumber, " +
			" qti.pk.quoteItemNumber, " + //1
			" qti.partNumber, " + //2
			" qti.partType, " + //3

			" qti.partFrom, " + //4
			" qti.description, " + //5
			" qti.delivery, " +//6
			" qti.quoteQuantity, " +//7

			" qti.pricePerUnit, " + //8
			" qti.discount, " + //9
			" qti.extendPrice, " + //10
			" qt.customerId, " + //11

			" qt.customerRefNumber, " + //12
			" qt.quoteDate, " + //13
			" qti.status, " + //14

			" qti.unit, " + //15
			" qt.currency, " + //16
			" qt.customerRefNumber " + //17
			" from Quote qt , QuoteItem qti " +
			" where qt.quoteNumber = qti.pk.quoteNumber ";

		

		Map map = new HashMap();

		if (partPk != null) {
			if (partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
				hql += " and qti.partNumber like :PART";
				map.put("PART", partPk.getPartNumber() + "%");
			}

			// Part type is compared exactly, and a blank value or "ALL" in any case means any
			// type.
			if (partPk.getPartType() != null && !partPk.getPartType().trim().equals("") && !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
				hql += " and qti.partType = :PARTTYPE ";
				map.put("PARTTYPE", partPk.getPartType());
			}
		}

		if (quoteNumber != null && !quoteNumber.trim().equals("")) {
			hql += " and qti.pk.quoteNumber like :QUOTE ";
			map.put("QUOTE",  quoteNumber + "%");
		}

		if (customerRFQNumber != null &&  !customerRFQNumber.trim().equals("")) {
			hql += " and qt.customerRefNumber like :RFQ";
			map.put("RFQ", customerRFQNumber + "%"); 
		}

		if (quoteItemNumber != null &&  !quoteItemNumber.trim().equals("")) {
			hql += " and qti.pk.quoteItemNumber = :QI ";
			map.put("QI", quoteItemNumber);
		}

		// Unlike findQuote, the customer id here is neither trimmed nor upper-cased before the
		// prefix is appended.
		if (customerId != null &&  !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId + "%");
		}

		// Include and exclude lists are comma-separated and trimmed only at their outer ends. When
		// both are given, a quote's customer must be in the first list and absent from the second.
		if (addressIdsInclude != null && !addressIdsInclude.trim().equals("")) {
			hql += " and qt.customerId in (:INCIDS) ";
			map.put("INCIDS", addressIdsInclude.trim().split(","));
		}

		if (addressIdsExclude != null && !addressIdsExclude.trim().equals("")) {
			hql += " and qt.customerId not in (:EXCIDS) ";
			map.put("EXCIDS", addressIdsExclude.trim().split(","));
		}

		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and qt.salesman like :MAN ";
			map.put("MAN", salesMan.trim() + "%");
		}

		// Item status is tested, not quote status, so one quote can contribute some items and not
		// others.
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qti.status like :STATUS ";
			map.put("STATUS", status + "%");
		}


		// With both dates the range includes both ends. With only one date the comparison is
		// strict, so a quote dated exactly on startDate or endDate is left out. The dates are
		// widened to whole days: startDate from its first moment, endDate to its last.
		if (startDate != null && endDate != null){
			hql += " and qt.quoteDate between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}else if(startDate != null && endDate == null){
			hql += " and qt.quoteDate  >  :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}else if(startDate == null && endDate != null){
			hql += " and  qt.quoteDate  <  :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		

		if (currency != null && !currency.trim().equals("")) {
			hql += " and qt.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		
		// Secondary sort on the item number keeps each quote's items together and in string order.
		hql += " order by qti.pk.quoteNumber desc, qti.pk.quoteItemNumber asc ";

		List poList = query(hql, map, firstIndex, maxLength);

		List result = new ArrayList();

		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			// Positions follow the select list. Columns 12 and 17 both read customerRefNumber and
			// feed two different result fields.
			Object[] item = (Object[]) iter.next();
			String qtNumber = (String) item[0];
			String qtItemNumber = (String) item[1];
			String partNumber = (String) item[2];
			String partType = (String) item[3];

			String partFrom = (String) item[4];
			String qtItemDesc = (String) item[5];
			String qtiDelivery = (String) item[6];
			BigDecimal orderQty = (BigDecimal) item[7];

			BigDecimal pricePerUnit = (BigDecimal) item[8];
			BigDecimal discount = (BigDecimal) item[9];
			BigDecimal extendsPrice = (BigDecimal) item[10];
			String custId = (String) item[11];

			String custRefNumber = (String) item[12];
			Date quoteDate = (Date) item[13];
			String qtiStatus = (String) item[14];
			String unit = (String) item[15];

			String itemCurrency = (String) item[16];

			String customerRfqNumber = (String) item[17];

			// Result
			QuoteItemListResult resultItem = new QuoteItemListResult();
			
			// Inventory information
			WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getBB2Account());
			// A new inventory lookup runs for every row, keyed by part number, type and source, so
			// a page of n items makes n extra inventory queries, all with the same account.
			BB2PartInventoryResult inventoryResult = inventoryDao.findBB2PartInventoryResult(new BB2Part(partNumber, partType, partFrom));
			
			resultItem.setQtNumber(qtNumber);
			resultItem.setQtItemNumber(qtItemNumber);
			resultItem.setPartPk(new PartPK(partNumber, partType));
			resultItem.setPartFrom(partFrom);
			resultItem.setItemDescription(qtItemDesc);

			resultItem.setDelivery(qtiDelivery);
			resultItem.setOrderedQty(orderQty);
			resultItem.setDiscount(discount);
			resultItem.setPricePerUnit(pricePerUnit);
			resultItem.setExtendsPrice(extendsPrice);

			resultItem.setCustomerId(custId);
			resultItem.setCustomerRefNumber(custRefNumber);
			resultItem.setQtDate(quoteDate);
			resultItem.setStatus(qtiStatus);

			resultItem.setUnit(unit);
			// On-hand, on-demand, on-order, ship-in-process and work-in-process quantities come
			// from the inventory result, not from the quote item.
			resultItem.setOnhandQty(inventoryResult.getOnhand());
			resultItem.setOnDemandQty(inventoryResult.getOnDemandQty());
			resultItem.setOnorderQty(inventoryResult.getOnOrderQty());

			resultItem.setSipQty(inventoryResult.getShipInProcessQty());
			resultItem.setWipQty(inventoryResult.getWorkInProcessQty());

			resultItem.setCurrency(itemCurrency);
			resultItem.setCustomerRfqNumber(customerRfqNumber);
			
			result.add(resultItem);
		}

		return result;
	}

	/**
	 * Sums the receivable subtotal, tax, discount and total of the matching items. It takes the
	 * same filters as findQuoteItems except the item number, with the same date rules, and is not
	 * paged. Grouping by currency returns one result per currency, so items in two currencies give
	 * two results rather than one mixed total.
	 */
	public List findTotalByDateResults(PartPK partPk, String qtNumber, String customerRFQNumber, String customerId,
			String addressIdsInclude, String addressIdsExclude,String salesMan, Date startDate, Date endDate,
			String status, String currency) throws DBAccessException {
		String hql = "select sum(qti.accountReceivableSub) as subTotal, " +
			" sum(qti.accountReceivableTax) as totalTax, " + //1
			" sum(qti.accountReceivableDiscount) as totalDiscount, " + //2
			" sum(qti.accountReceivableTotal) as grandTotal, " + //3
			" qt.currency " +
			" from Quote qt , QuoteItem qti " +
			" where qt.quoteNumber = qti.pk.quoteNumber ";

		Map map = new HashMap();

		if (partPk != null) {
			if (partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
				hql += " and qti.partNumber like :PART";
				map.put("PART", partPk.getPartNumber() + "%");
			}

			if (partPk.getPartType() != null && !partPk.getPartType().trim().equals("") && !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
				hql += " and qti.partType = :PARTTYPE ";
				map.put("PARTTYPE", partPk.getPartType());
			}
		}

		if (qtNumber != null && !qtNumber.trim().equals("")) {
			hql += " and qti.pk.quoteNumber like :QUOTENUM ";
			map.put("QUOTENUM", qtNumber + "%");
		}

		if (customerRFQNumber != null &&  !customerRFQNumber.trim().equals("")) {
			hql += " and qt.customerRefNumber like :RFQ";
			map.put("RFQ", customerRFQNumber + "%"); 
		}

		if (customerId != null &&  !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId + "%");
		}

		if (addressIdsInclude != null && !addressIdsInclude.trim().equals("")) {
			hql += " and qt.customerId in (:INCIDS) ";
			map.put("INCIDS", addressIdsInclude.trim().split(","));
		}

		if (addressIdsExclude != null && !addressIdsExclude.trim().equals("")) {
			hql += " and qt.customerId not in (:EXCIDS) ";
			map.put("EXCIDS", addressIdsExclude.trim().split(","));
		}

		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and qt.salesman like :MAN ";
			map.put("MAN", salesMan.trim() + "%");
		}

		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qti.status like :STATUS ";
			map.put("STATUS", status + "%");
		}

		if (startDate != null && endDate != null){
			hql += " and qt.quoteDate between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}else if(startDate != null && endDate == null){
			hql += " and qt.quoteDate  > :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}else if(startDate == null && endDate != null){
			hql += " and  qt.quoteDate  < :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		
		
		if (currency != null && !currency.trim().equals("")) {
			hql += " and qt.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}

		// The currency is the grouped column, which lets it appear in the select list next to the
		// sums.
		hql += " group by qt.currency ";

		List list = query(hql,map);

		// Null is returned only when the query itself returns null; no matching items gives an
		// empty list.
		if (list == null) {
			return null;
		}

		Iterator it = list.iterator();
		List result = new ArrayList();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();

			// Positions follow the select list: subtotal, tax, discount, grand total, then
			// currency.
			BigDecimal subTotal = (BigDecimal) items[0];
			BigDecimal totalTax = (BigDecimal) items[1];
			BigDecimal totalDiscount = (BigDecimal) items[2];
			BigDecimal grantTotal = (BigDecimal) items[3];

			String itemCurrency = (String) items[4];

			TotalByDateResult itemResult = new TotalByDateResult();
			itemResult.setSubTotal(subTotal);
			itemResult.setTotalTax(totalTax);
			itemResult.setTotalDiscount(totalDiscount);
			itemResult.setGrandTotal(grantTotal);

			itemResult.setCurrency(itemCurrency);

			result.add(itemResult);
		}

		return result;
	}

	/**
	 * Counts the joined item rows findQuoteItems would return, before paging. Filter changes must
	 * be made in both methods.
	 */
	private int getQuoteItemsCount(PartPK partPk, String qtNumber,
			String customerRFQNumber, String qtItemNumber, String customerId,
			String addressIdsInclude, String addressIdsExclude,String salesMan, Date startDate,Date endDate,
			String status, String currency) throws DBAccessException {


		String hql = "select count(*) from Quote qt , QuoteItem qti " +
			" where qt.quoteNumber = qti.pk.quoteNumber ";
		Map map = new HashMap();

		if (partPk != null) {
			if (partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
				hql += " and qti.partNumber like :PART";
				map.put("PART", partPk.getPartNumber() + "%");
			}

			if (partPk.getPartType() != null && !partPk.getPartType().trim().equals("") && !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
				hql += " and qti.partType = :PARTTYPE ";
				map.put("PARTTYPE", partPk.getPartType());
			}
		}

		if (qtNumber != null && !qtNumber.trim().equals("")) {
			hql += " and qti.pk.quoteNumber like :QUOTENUM ";
			map.put("QUOTENUM", qtNumber + "%");
		}

		if (customerRFQNumber != null &&  !customerRFQNumber.trim().equals("")) {
			hql += " and qt.customerRefNumber like :RFQ";
			map.put("RFQ", customerRFQNumber + "%"); 
		}

		if (qtItemNumber != null &&  !qtItemNumber.trim().equals("")) {
			hql += " and qti.pk.quoteItemNumber = :QI ";
			map.put("QI", qtItemNumber);
		}

		if (customerId != null &&  !customerId.trim().equals("")) {
			hql += " and qt.customerId like :ID ";
			map.put("ID", customerId + "%");
		}

		if (addressIdsInclude != null && !addressIdsInclude.trim().equals("")) {
			hql += " and qt.customerId in (:INCIDS) ";
			map.put("INCIDS", addressIdsInclude.trim().split(","));
		}

		if (addressIdsExclude != null && !addressIdsExclude.trim().equals("")) {
			hql += " and qt.customerId not in (:EXCIDS) ";
			map.put("EXCIDS", addressIdsExclude.trim().split(","));
		}

		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and qt.salesman like :MAN ";
			map.put("MAN", salesMan.trim() + "%");
		}


		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and qti.status like :STATUS ";
			map.put("STATUS", status + "%");
		}

		if (startDate != null && endDate != null){
			hql += " and qt.quoteDate between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}else if(startDate != null && endDate == null){
			hql += " and qt.quoteDate  > :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}else if(startDate == null && endDate != null){
			hql += " and  qt.quoteDate  < :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(endDate));
		}

		if (currency != null && !currency.trim().equals("")) {
			hql += " and qt.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		return getCount(hql,map);
	}

	/**
	 * Customer-id prefix search over quote items of any status.
	 */
	public List findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {

		return findQuoteItems(null, null, null, null, addressId, null,null,null, null,null,null, true,null, firstIndex, maxLength);
	}

	public int getQuoteItemCountByAddressId(String addressId) throws DBAccessException {
		return getQuoteItemsCount(null, null, null, null, addressId, null,null, null, null,null,null, null);
	}

	/**
	 * As above, but only items whose own status starts with OPEN.
	 */
	public List findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		return findQuoteItems(null, null, null, null, addressId, null,null, null, null,null, OPEN, true,null, firstIndex, maxLength);
	}

	public int getOpenQuoteItemCountByAddressId(String addressId) throws DBAccessException {
		return getQuoteItemsCount(null, null, null, null, addressId, null,null, null,null, null,OPEN,null);
	}

	/**
	 * The PartPK's number is a prefix and its type is exact unless blank or "ALL".
	 */
	public List findQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		return findQuoteItems(partPk, null, null, null, null, null,null, null, null,null,null, false,null, firstIndex, maxLength);
	}

	public int getQuoteItemCountByPartPk(PartPK partPk) throws DBAccessException {
		return getQuoteItemsCount(partPk, null, null, null, null,null, null, null,null, null,null,null);
	}

	public List findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		return findQuoteItems(partPk, null, null, null, null, null,null, null, null,null,OPEN, false,null, firstIndex, maxLength);
	}

	public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws DBAccessException {
		return getQuoteItemsCount(partPk, null, null, null, null,null, null, null,null, null,OPEN,null);
	}

	/**
	 * Builds a PartPK from a part-number prefix and a type, so findQuoteItemByPartPk's matching
	 * rules apply.
	 */
	public List findQuoteItemByPartLike(String partNumberLike,String partType, int firstIndex, int maxLength) throws DBAccessException {
		return findQuoteItems(new PartPK(partNumberLike, partType), null, null, null, null, null,null, null, null,null,null, false,null, firstIndex, maxLength);
	}

	public int getQuoteItemCountByPartLike(String partNumberLike, String partType) throws DBAccessException {
		return getQuoteItemsCount(new PartPK(partNumberLike,partType), null, null, null, null, null,null, null, null,null,null,null);
	}

	/**
	 * Exposes every item filter except the item number. With both dates the range includes both
	 * ends; with one date the comparison is strict.
	 */
	public List findQuoteItemByDate(PartPK partPk, String qtNumber,
			String customerRFQNumber, String customerId,
			String addressIdsInclude, String addressIdsExclude,String salesMan, Date startDate,
			Date endDate,
			
			String status, String currency,
			int firstIndex, int maxLength
			) throws DBAccessException {

		return findQuoteItems(partPk, qtNumber, customerRFQNumber, null, customerId,
				addressIdsInclude, addressIdsExclude,salesMan, startDate, endDate,
				
				status, false,currency, firstIndex, maxLength);
	}

	/**
	 * Count counterpart of findQuoteItemByDate with the same filters.
	 */
	public int getQuoteItemCountByDate(PartPK partPk, String qtNumber,
			String customerRFQNumber, String customerId,
			String addressIdsInclude, String addressIdsExclude,String salesMan, Date startDate,Date endDate,
			String status, String currency) throws DBAccessException {
		return getQuoteItemsCount(partPk, qtNumber, customerRFQNumber, null, customerId,
				addressIdsInclude, addressIdsExclude,salesMan, startDate,endDate,
				
				status, currency);
	}

	/**
	 * The quote number is applied as a prefix and the item number exactly, with one row requested.
	 * When quote Q1 and quote Q10 both have item 1, the descending order returns Q10's item. pk
	 * must not be null.
	 */
	public QuoteItemListResult getQuoteItemInfo(QuoteItemPK pk) throws DBAccessException {
		QuoteItemListResult result = null;
		List poList = findQuoteItems(null, pk.getQuoteNumber(), null, pk.getQuoteItemNumber(), null,  null, null,null,null, null,null, false,null, 0, 1);
		if (poList != null && poList.size() > 0) {
			result = (QuoteItemListResult) poList.get(0);
		}
		return result;
	}

	/**
	 * Loads the item by its composite key of quote number and item number, converted to a value
	 * object.
	 */
	public QuoteItemVO getQuoteItemVo(QuoteItemPK pk) throws DBAccessException {
		return (QuoteItemVO) findByPk(QuoteItem.class, pk);
	}

	/**
	 * Integer.MAX_VALUE as the page length returns every matching item. The quote number is still
	 * a prefix, and each row gets its own inventory lookup.
	 */
	public List findQuoteItemByQuoteNumber(String qtNumber) throws DBAccessException {
		return findQuoteItems(null, qtNumber, null, null, null,  null, null,null,null, null, null, false,null, 0, Integer.MAX_VALUE);
	}
	
	
	/**
	 * Looks for an item on a quote for exactly this customer that is valid today or later,
	 * matching part number, type and source exactly; item status is not checked. The single result
	 * from queryObject goes straight to the factory for conversion.
	 */
	public QuoteItemVO getOpenQuoteItemVO(String custId, BB2Part part) throws DBAccessException{
		java.sql.Date now = new java.sql.Date(System.currentTimeMillis());
		
		String hql =  "select qti from Quote as qt, " +
			" QuoteItem as qti " +
			" where qt.quoteNumber = qti.pk.quoteNumber " +
			" and qt.customerId = :ID and qt.validThru >= :DATE " +
			" and qti.partNumber = :PN " +
			" and qti.partType = :PT " +
			" and qti.partFrom = :PARTFROM ";
		Map map = new HashMap();
		map.put("ID", custId);
		map.put("DATE", now);
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PT", part.getPartPk().getPartType());
		map.put("PARTFROM", part.getPartFrom());
		Object obj =  queryObject(hql, map);
		return (QuoteItemVO) PVFactory.getInstance().getVO((PO) obj);
	}
	
	
	
	/**
	 * Takes the first item of the quote ordered by item number descending. Because the order is by
	 * string, "9" sorts above "10". Returns null when the quote has no items.
	 */
	public QuoteItemVO getLastQuoteItem(String quoteNumber) throws DBAccessException {
		QuoteItemVO vo = null;
		String hql = "from QuoteItem qti " +
			" where qti.pk.quoteNumber = :QN " +
			" order by qti.pk.quoteItemNumber DESC";
			
		Map map = new HashMap();
		map.put("QN", quoteNumber);
		List poList = query(hql,map, 0, 1);
		
		if (poList != null && poList.size() > 0) {
			QuoteItem itemPo = (QuoteItem) poList.get(0);
			vo = (QuoteItemVO) PVFactory.getInstance().getVO(itemPo);
		}
		
		return vo;
	}

	/**
	 * Returns -1 when no quote has this number, otherwise the stored version. The value is also
	 * printed to standard output.
	 */
	public Integer getQuoteVersion(String quoteNumber) throws DBAccessException {
		Integer version = new Integer(-1);
		String hql = "select qt.version from Quote qt " +
			" where qt.quoteNumber = :QN";
		Map map = new HashMap();
		map.put("QN", quoteNumber);
		List poList = query(hql,map);

		if (poList != null && poList.size() != 0) {
			version = (Integer) poList.get(0);
		}
		System.out.println("$$$$$ get Quote Version :" + version);
		return version;
	}

	/**
	 * Increments the version in the database and records the user name in one bulk update, then
	 * reads the version back. The returned value is therefore whatever the database holds after
	 * the increment.
	 */
	public Integer setQuoteVersion(String quoteNumber, String userTrueName) throws DBAccessException {
		String hql = "update Quote set version = version+1, lastUser = :USER where " +
			" quoteNumber = :QN";
		Map map = new HashMap();
		map.put("USER", userTrueName);
		map.put("QN", quoteNumber);
		update(hql, map);
		
		return getQuoteVersion(quoteNumber);
	}
	

	/**
	 * One bulk delete removes every QuoteItem whose qt property equals the quote number.
	 */
	public void deleteAllQuoteItems(String quoteNumber) throws DBAccessException {
		String hql = "delete from QuoteItem " +
			" where qt = :QN";
		Map map = new HashMap();
		map.put("QN", quoteNumber);
		delete(hql,map);
	}

	/**
	 * Same bulk delete pattern, applied to QuoteItemManufacturer rows.
	 */
	public void deleteAllQuoteItemMfg(String quoteNumber) throws DBAccessException {
		String hql = "delete from QuoteItemManufacturer " +
			" where qt = :QN";
		Map map = new HashMap();
		map.put("QN", quoteNumber);
		delete(hql,map);
	}

	/**
	 * Deletes the single QuoteItem whose qt and qti properties match the two parts of the key.
	 */
	public void deleteQuoteItem(QuoteItemPK itemPk) throws DBAccessException {
		String hql = "delete from QuoteItem " +
			" where qt = :QN " +
			" and qti =  :QI ";
		Map map = new HashMap();
		map.put("QN", itemPk.getQuoteNumber());
		map.put("QI", itemPk.getQuoteItemNumber());
		delete(hql,map);
	}


	/**
	 * Searches the current open quote item for the given customer id and part, if one exists.
	 */
	public QuoteItemVO getCurrentQuotePriceForCertainId(PartPK partPk, String customerId, boolean isTool) throws DBAccessException {
		// Requires an exact OPEN status, a customer match, a quote valid today or later, and a
		// part number other than 'NA'. Only one row is requested and no order is given, so when
		// several items match, the database chooses which one is returned.
		String hql = "select qti from Quote qt, " +
			" QuoteItem qti " +
			" where qt.quoteNumber = qti.pk.quoteNumber " +
			" and qt.customerId = :ID " +
			" and qt.validThru >= :DATE " +

		    " and qti.partNumber = :PN " +
			" and qti.partType = :PT " +
			" and qti.partFrom = :ISTOOL " +
			" and qti.partNumber != 'NA' "+
			" and qti.status = :STATUS ";
			
		Map map = new HashMap();
		map.put("ID", customerId);
		map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("PN", partPk.getPartNumber());
		map.put("PT", partPk.getPartType());
		// The isTool flag selects which partFrom value is matched: "TOOL ROOM" when true,
		// "INVENTORY" otherwise.
		map.put("ISTOOL",  isTool ? "TOOL ROOM" : "INVENTORY");
			
		map.put("STATUS", OPEN);
		List poList = query(hql,map, 0, 1);
		
		QuoteItemVO itemVo = null;
		if (poList != null && poList.size() > 0) {
			itemVo = (QuoteItemVO) PVFactory.getInstance().getVO((QuoteItem) poList.get(0));
		}
		return itemVo;
	}


	public QuoteDocument getQuoteDocumentPOByID(Long controlNumber) throws DBAccessException {
		return (QuoteDocument) findPoByPk(QuoteDocument.class, controlNumber);
	}

	public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws DBAccessException {
		return (QuoteDocumentVO) findByPk(QuoteDocument.class, controlNumber);
	}
	
	/**
	 * The document is stored under the key from getIi(), the same property the document list is
	 * ordered by.
	 */
	public void addQuoteDocument(QuoteDocument po) throws DBAccessException {
		add(po, po.getIi());
	}

	public void deleteQuoteDocument(Long pk) throws DBAccessException {
		deletePO(QuoteDocument.class, pk);
	}

	/**
	 * Lists a quote's documents by exact quote number in ascending ii order, paged, and converted
	 * to value objects in one factory call.
	 */
	public List<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from QuoteDocument qt_doc " +
			" where qt_doc.quoteNumber = :QUOTE_NUMBER " +
			" order by ii asc "; 
		Map map = new HashMap();
		map.put("QUOTE_NUMBER", quoteNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Count overload of the list method with the same exact quote-number filter, used to total the
	 * paged list.
	 */
	public int findQuoteDocumentInfo(String quoteNumber) throws DBAccessException {
		String hql = "select count(*) from QuoteDocument qt_doc " +
			" where qt_doc.quoteNumber = :QUOTE_NUMBER " +
			" order by ii asc "; 
		Map map = new HashMap();
		map.put("QUOTE_NUMBER", quoteNumber);
		return getCount(hql,map);
	}

	public void updateQuoteDocument(QuoteDocument po) throws DBAccessException {
		update(po);
	}

	/**
	 * Existence check on exact part number, type and source. Statuses starting with CLOSED or
	 * CANCELLED are excluded, and under SQL rules a null status also fails NOT LIKE and is not
	 * counted.
	 */
	public boolean isQTIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// status not CLOSED or CANCELLED
		String hql = "select count(*) from QuoteItem qti where qti.partNumber = :PN and qti.partType = :PA " +
			" and qti.partFrom = :PARTFROM "+
			" and qti.status not like 'CLOSED%' and qti.status not like 'CANCELLED%'";

		Map map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);

		return isExist(hql,map);
	}

	/**
	 * Same existence test as for quote items, applied to RequestForQuoteItem rows.
	 */
	public boolean isRFQIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		String hql = "select count(*) from RequestForQuoteItem rfqi where rfqi.partNumber = :PN and rfqi.partType = :PA " +
			" and rfqi.partFrom = :PARTFROM "+
			" and rfqi.status not like 'CLOSED%' and rfqi.status not like 'CANCELLED%'";
		Map map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);

		return isExist(hql,map);
	}

	/**
	 * True when the trimmed id is the customer, bill-to or ship-to of any quote whose status
	 * starts with neither CLOSED nor CANCELLED. A null addressId throws at trim().
	 */
	public boolean isAddressIdUsedInQT(String addressId) throws DBAccessException {
		String hql = 
			"select count(*) from Quote qt where (qt.customerId = :CUSTOMERID " + 
			" or qt.billToId = :BILLTOID " +
			" or qt.shipToId = :SHIPTOID) "  +
			"  and qt.status not like 'CLOSED%' and qt.status not like 'CANCELLED%'";
		
		
		Map map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		
		return isExist(hql,map);
		
	}
	/**
	 * Same check against requests for quote, where the vendor id takes the customer's place.
	 */
	public boolean isAddressIdUsedInRFQ(String addressId) throws DBAccessException {
		String hql =
			"select count(*) from RequestForQuote rfq where (rfq.vendorId = :VENDORID " + 
			" or rfq.billToId = :BILLTOID " +
			" or rfq.shipToId = :SHIPTOID) " +
			"  and rfq.status not like 'CLOSED%' and rfq.status not like 'CANCELLED%'";
			
		Map map = new HashMap();
		map.put("VENDORID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		
		return isExist(hql,map);
		
	}

}
