package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.common2.BB2Account;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * When you talk about AR, now with introduction of Invoice. You potentialy
 * have 3 groups. AR Credit Memos Invoices
 */

public class AccountARDao extends BaseDao {

	public AccountARDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * The invoice number of the new record is passed to add along with it; the stored object is
	 * converted back to a VO for the caller.
	 */
	public AccountsReceivableVO addAR(AccountsReceivableVO arVo)
			throws DBAccessException {
		AccountsReceivable arPo = (AccountsReceivable) PVFactory.getInstance()
				.getPO(arVo);
		AccountsReceivable newPo = (AccountsReceivable) add(arPo, arPo
				.getInvoiceNumber());
		return (AccountsReceivableVO) PVFactory.getInstance().getVO(newPo);
	}

	public void addAR(AccountsReceivable newPo) throws DBAccessException {
		add(newPo, newPo.getInvoiceNumber());
	}

	public void deleteAR(AccountsReceivableVO arVo) throws DBAccessException {
		AccountsReceivable arPo = (AccountsReceivable) PVFactory.getInstance()
				.getPO(arVo);
		delete(arPo);
	}

	public void updateAR(AccountsReceivableVO arVo) throws DBAccessException {
		AccountsReceivable arPo = (AccountsReceivable) PVFactory.getInstance()
				.getPO(arVo);
		update(arPo);
	}

	public void updateARPo(AccountsReceivable arPo)
			throws DBAccessException {
		update(arPo);
	}

	public int getAllAccountsReceivablesCount() throws DBAccessException {
		return getObjectCount("AccountsReceivable");
	}

	public String getArStatus(String arNumber) throws DBAccessException {

		String select = "select ar.status from AccountsReceivable as ar  where ar.invoiceNumber = :AR_NUM ";

		HashMap map = new HashMap();
		map.put("AR_NUM", arNumber);

		return (String) queryObject(select, map);
	}

	/**
	 * Find a Credit menu by its Primary Key No CM order.
	 * 
	 */
	public AccountsReceivableVO findCMByPk(String pk) throws DBAccessException {
		// Null, empty or blank keys return null without querying; any other key is upper-cased
		// first, so "cm100" and "CM100" find the same row.
		if (pk == null || pk.trim().equalsIgnoreCase("")) {
			return null;
		} else {
			pk = pk.toUpperCase();
			if (!pk.startsWith("CM")) {
				// The exception is constructed but not thrown, so a key without the CM prefix
				// still goes on to the lookup below.
				new DBAccessException(BIZReason.ILEGAL_CREDIT_MEMO);
			}
			return (AccountsReceivableVO) findByPk(AccountsReceivable.class, pk);
		}
	}

	/**
	 * Find a list of Credit Menus order by Credit Menus No
	 * 
	 */
	public List findCMsByCMNumber(String theCM, int firstRes, int maxRes)
			throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap map = new HashMap();
		// theCM is used as a prefix; the fixed CM% condition keeps results to credit memos even
		// when theCM is empty, and a null theCM becomes the pattern "null%".
		map.put("INVOICE", theCM + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstRes, maxRes));
	}

	public int getCMsCountByCMNumber(String theCM) throws DBAccessException {
		// The count must use the same where clause as findCMsByCMNumber so page totals match the
		// listed rows.
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap map = new HashMap();
		map.put("INVOICE", theCM + "%");
		return getCount(hql, map);
	}

	public List findCMsByCustomerId(String customerId, int firstRes, int maxRes)
			throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		// customerId is a prefix match, so "AB" also matches "ABC"; a null id becomes the pattern
		// "null%".
		map.put("ID", customerId + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstRes, maxRes));
	}

	public int getCMsByCustomerIdCount(String customerId)
			throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return getCount(hql, map);
	}

	public int getCMByDateCount(String cmNumber, String customerId,
			String status, String creditAccountnumber, String companyUnit,
			boolean invoiceOrPay, Date from, Date to) throws DBAccessException {
		// invoiceOrPay picks the date the range applies to: true filters on the invoiced date,
		// false on the pay date.
		String dateName = (invoiceOrPay) ? "ar.invoicedDate" : "ar.paydate";
		String hql = "select count(*)  from AccountsReceivable ar   where ar.invoiceNumber like 'CM%'";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(cmNumber)) {
			hql = hql + " and ar.invoiceNumber like :INVOICEID ";
			map.put("INVOICEID", cmNumber + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql = hql + " and ar.customerId like :CUSTID ";
			map.put("CUSTID", customerId + "%");
		}
		// isNotAllString decides whether a status filter is added, so a status meaning all skips
		// the condition.
		if (BB2Util.isNotAllString(status)) {
			hql = hql + " and ar.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(creditAccountnumber)) {
			hql = hql + " and ar.creditAccount like :ACC ";
			map.put("ACC", creditAccountnumber.trim() + "%");
		}
		// A company unit of "0" is treated like no unit and adds no filter.
		if (BB2Util.isNotEmptyString(companyUnit)
				&& !companyUnit.trim().equalsIgnoreCase("0")) {
			hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnit.trim() + "%");
		}

		// Both bounds widen to whole days through getDateWithMinTime and getDateWithMaxTime, so
		// from and to on the same day match every record of that day; with one bound only, the
		// range is open on the other side.
		if (from != null && to != null) {
			hql = hql + " and " + dateName + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
			hql = hql + " and " + dateName + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));

		} else if (from == null && to != null) {
			hql = hql + " and " + dateName + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}
		return getCount(hql, map);
	}

	public Collection<AccountsReceivableInfoVO> findCMByDate(String cmNumber,
			String customerId, String status, String creditAccountnumber,
			String companyUnit, boolean invoiceOrPay, Date from, Date to,
			int firstRes, int maxRes) throws DBAccessException {
		String dateName = (invoiceOrPay) ? "ar.invoicedDate" : "ar.paydate";
		String hql = "select ar.invoiceNumber as invoiceNumber,  ar.customerId as customerId, ar.grandTotal as grandTotal, ar.margin as margin, ar.status as status , ar.paydate as paydate, ar.invoicedDate as invoicedDate, ar.reldoc as reldoc,  ar.creditAccount as creditAccount,  ar.companyUnitId as companyUnitId  from AccountsReceivableInfo ar  where ar.invoiceNumber like 'CM%'";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(cmNumber)) {
			hql = hql + " and ar.invoiceNumber like :INVOICEID ";
			map.put("INVOICEID", cmNumber + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql = hql + " and ar.customerId like :CUSTID ";
			map.put("CUSTID", customerId + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql = hql + " and ar.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(creditAccountnumber)) {
			hql = hql + " and ar.creditAccount like :ACC ";
			map.put("ACC", creditAccountnumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnit)
				&& !companyUnit.trim().equalsIgnoreCase("0")) {
			hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnit.trim() + "%");
		}

		if (from != null && to != null) {
			hql = hql + " and " + dateName + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
			hql = hql + " and " + dateName + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));

		} else if (from == null && to != null) {
			hql = hql + " and " + dateName + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}

		// Rows are mapped by column alias onto AccountsReceivableInfoVO, so each alias in the
		// select must match a property of that class.
		return super.findByHqlTransformer(hql, map, AccountsReceivableInfoVO.class, firstRes,
				maxRes);
	}

	public int getCMItemByDateCount(String partNumberLike, String partFrom,
			Boolean isTool, String customerId, String[] includeCustomerIds,
			String[] excludedCustomerIds, String invoicedBy, String status,
			String creditAccountnumber, String companyUnit,
			boolean invoiceOrPay, Date from, Date to) throws DBAccessException {
		String dateName = (invoiceOrPay) ? "ar.invoicedDate" : "ar.paydate";
		String hql = "select count(*)  from AccountsReceivable ar , AccountsReceivableItem ari   where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = ari.pk.invoiceNumber ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql = hql + " and ari.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		// A null or false isTool still adds a partFrom filter, restricting to INVENTORY rows;
		// there is no way through this parameter to get both kinds of part.
		if (isTool != null && isTool) {
			hql = hql + " and ari.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		} else {
			hql = hql + " and ari.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}

		if (BB2Util.isNotAllString(partFrom)) {
			hql = hql + " and ari.partType = :PTYPE ";
			map.put("PTYPE", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql = hql + " and ar.customerId like :CUSTID ";
			map.put("CUSTID", customerId + "%");
		}
		// An empty or null array adds no IN clause, because an empty list in IN is not valid for
		// the query.
		if (includeCustomerIds != null && includeCustomerIds.length > 0) {
			hql = hql + " AND ar.customerId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerIds);
		}

		// As with the include list, only a non-empty exclude array adds NOT IN.
		if (excludedCustomerIds != null && excludedCustomerIds.length > 0) {
			hql = hql + " AND ar.customerId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludedCustomerIds);

		}

		if (BB2Util.isNotEmptyString(invoicedBy)) {
			hql = hql + " and ar.invoicedBy like :INVOICEDBY ";
			map.put("INVOICEDBY", invoicedBy.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql = hql + " and ari.status like :STATUS ";
			map.put("STATUS", status.trim());
		}

		if (BB2Util.isNotEmptyString(creditAccountnumber)) {
			hql = hql + " and ar.creditAccount like :ACC ";
			map.put("ACC", creditAccountnumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnit)
				&& !companyUnit.trim().equalsIgnoreCase("0")) {
			hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnit.trim() + "%");
		}
		if (from != null && to != null) {
			hql = hql + " and " + dateName + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
			hql = hql + " and " + dateName + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));

		} else if (from == null && to != null) {
			hql = hql + " and " + dateName + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}
		return getCount(hql, map);
	}

	public Collection<InvoiceItemListResult> findCMItemByDate(
			String partNumberLike, String partFrom, Boolean isTool,
			String customerId, String[] includeCustomerIds,
			String[] excludedCustomerIds, String invoicedBy, String status,
			String order, String creditAccountnumber, String companyUnit,
			boolean invoiceOrPay, Date from, Date to, int firstRes, int maxRes)
			throws DBAccessException {
		// This method filters and selects on ar.dateInvoiced, while getCMItemByDateCount uses
		// ar.invoicedDate; a change to the date field in one must be matched in the other or
		// counts and pages can disagree.
		String dateName = (invoiceOrPay) ? "ar.dateInvoiced" : "ar.paydate";
		String hql = "select ar.dateInvoiced as dateInvoiced,  ar.paydate as payDate,  ar.invoiceNumber as invoiceNumber,  ari.pk.invoiceItemNumber as invoiceItemNumber,  ari.partNumber as partNumber,  ari.partType as partType,  ari.partFrom as partFrom,  ari.description as description,  ari.qtyOrdered as qtyOrdered,  ari.qtyShipped as qtyShipped,  ari.listPrice as unitPrice,  ari.taxRate as taxRate,  ari.discount as dicount,  ari.arNet as extPrice,  ar.customerId as customerId,  ar.customerPoNumber as customerPo,  ar.creditAccount as creditAccount,  ari.status as status,  ari.salesOrderNumber as salesOrderNumber,  ari.due as due,  ar.shipTo as shipToId,  ar.shipToAddressInfo.country as shipToCountry,  ar.shipToAddressInfo.state as shipToState,  ar.companyUnitId as companyUnitId, ari.listPrice as unitPrice,  ari.taxRate as taxRate,  ari.discount as dicount,  ari.arNet as extPrice  from AccountsReceivableItem ari,AccountsReceivable ar left join ar.shipToAddressInfo    where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = ari.pk.invoiceNumber ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql = hql + " and ari.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		// Same rule as the count query: null isTool means INVENTORY, so the page and its count
		// stay aligned only while both keep this branch.
		if (isTool != null && isTool) {
			hql = hql + " and ari.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		} else {
			hql = hql + " and ari.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}

		if (BB2Util.isNotAllString(partFrom)) {
			hql = hql + " and ari.partType = :PTYPE ";
			map.put("PTYPE", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql = hql + " and ar.customerId like :CUSTID ";
			map.put("CUSTID", customerId + "%");
		}
		if (includeCustomerIds != null && includeCustomerIds.length > 0) {
			hql = hql + " AND ar.customerId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerIds);
		}

		if (excludedCustomerIds != null && excludedCustomerIds.length > 0) {
			hql = hql + " AND ar.customerId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludedCustomerIds);

		}

		if (BB2Util.isNotEmptyString(invoicedBy)) {
			hql = hql + " and ar.invoicedBy like :INVOICEDBY ";
			map.put("INVOICEDBY", invoicedBy.trim() + "%");
		}
		if (BB2Util.isNotAllString(status)) {
			hql = hql + " and ari.status like :STATUS ";
			map.put("STATUS", status.trim());
		}

		if (BB2Util.isNotEmptyString(creditAccountnumber)) {
			hql = hql + " and ar.creditAccount like :ACC ";
			map.put("ACC", creditAccountnumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnit)
				&& !companyUnit.trim().equalsIgnoreCase("0")) {
			hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnit.trim() + "%");
		}
		if (from != null && to != null) {
			hql = hql + " and " + dateName + " between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
			hql = hql + " and " + dateName + " >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(from));

		} else if (from == null && to != null) {
			hql = hql + " and " + dateName + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(to));
		}

		// The order values are matched case-insensitively and each adds its own order by; an
		// unrecognised value adds none, leaving database order, which can make paging with
		// firstRes and maxRes unstable.
		if (order != null && !order.trim().equals("")) {
			if (order.equalsIgnoreCase("PAY DATE")) {
				hql = hql + " order by ar.paydate, ar.customerId, ar.invoiceNumber asc ";
			}
			if (order.equalsIgnoreCase("INVOICE")) {
				hql = hql + " order by ar.invoiceNumber asc ";
			}
			if (order.equalsIgnoreCase("PART")) {
				hql = hql + " order by ari.partNumber, ar.customerId asc ";
			}
			if (order.equalsIgnoreCase("CUSTOMER")) {
				hql = hql + " order by ar.customerId, ar.paydate asc ";
			}
		}
		// Column aliases are mapped onto InvoiceItemListResult; the aliases unitPrice, taxRate,
		// dicount and extPrice are selected twice and must keep matching property names there.
		return findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstRes, maxRes);
	}

	/**
	 * Find a AR by its Primary Key No AR order.
	 * 
	 */
	public AccountsReceivableVO findARByPk(String pk) throws DBAccessException {
		// A missing record returns null without the feedback lookup; otherwise the customer
		// feedback number for the invoice is attached before returning.
		AccountsReceivableVO vo = (AccountsReceivableVO) findByPk(AccountsReceivable.class, pk);
		if (vo == null){
			return null;
		} else {
			// now try to get the customer feedback number
			String bb2FbNum = new CustomerFeedbackDao(getBB2Account()).getCustoemrFeedBackNumberFor(vo.getInvoiceNumber());
			vo.setBb2FeedBackNumber(bb2FbNum);
			return vo;
		}
	}
	

	public AccountsReceivable getARPoByPk(String arNumber)
			throws DBAccessException {
		return (AccountsReceivable) findPoByPk(AccountsReceivable.class, arNumber);
	}

	public List findAllARInvoices(int firstRes, int maxRes)
			throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar where ar.invoiceNumber like 'I%' order by ar.invoiceNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, firstRes, maxRes));
	}

	public int getAllARInvoicesCount() throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%'";
		return getCount(hql, null);
	}

	/**
	 * Status is a prefix match, so any status starting with OPEN counts as open.
	 */
	public List findOpenARs(int firstRes, int maxRes) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' ";
		return PVFactory.getInstance().getVOList(query(hql, firstRes, maxRes));
	}

	public int getOpenARsCount() throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar where ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' order by ar.customerId, ar.paydate asc";
		return getCount(hql, null);
	}

	public List findARsByDate(String customerId, boolean customerLike,
			boolean includeCM, Date from, Date to, String status, int firstRes,
			int maxRes) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where 1 = 1 ";
		HashMap map = new HashMap();
		// customerLike selects a prefix match, otherwise an exact match; both forms trim and
		// upper-case the id, e.g. " ab1 " becomes "AB1%" or "AB1".
		if (BB2Util.isNotEmptyString(customerId)) {
			if (customerLike) {
				hql = hql + " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%");
			} else {
				hql = hql + " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase());
			}
		}
		// Unlike the credit memo searches, these bounds are passed as java.sql.Date without
		// widening to the start or end of day, so the time of day in from and to is dropped by the
		// conversion rather than set to a minimum or maximum.
		if (from != null || to != null) {
			if (from != null && to == null) {
				hql = hql + " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(from.getTime()));
			} else if (from == null && to != null) {
				hql = hql + " and ar.dateInvoiced <= :TO ";
				map.put("TO", new java.sql.Date(to.getTime()));
			} else {
				hql = hql + " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(from.getTime()));
				map.put("TO", new java.sql.Date(to.getTime()));
			}
		}

		if (!includeCM) {
			hql = hql + " and ar.invoiceNumber like 'I%' ";
		}

		// Status is compared exactly and untrimmed here, while the other searches trim it; "ALL"
		// in any case disables the filter.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql = hql + " and ar.status = :STATUS ";
			map.put("STATUS", status);
		}
		hql = hql + "order by ar.invoiceNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstRes, maxRes));
	}



}
