/*
 * Reads and writes accounts-receivable data through Hibernate: invoices numbered from I, credit
 * memos numbered from CM, their line items, prepayments, shippers not yet invoiced, AR
 * boilerplates, and the aging, statement, tax, margin and commission reports built on them. Most
 * searches come as a pair: a paged list and a count built from the same filters. Callers pass both
 * the same arguments, and the two must change together. Each query is built as HQL or MySQL text,
 * and every filter that is set appends a clause and puts its named parameter in a map; the base
 * DAO helpers then run it. Other DAOs supply company settings, exchange rates, address fallbacks
 * and fiscal months.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.access.po.ARBoilerplate;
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
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsReceivableItemResult;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.BB2Part;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import java.util.Calendar;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperInfo;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.access.po.AccountsReceivableInfo;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesTaxListResult;
import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import java.util.LinkedHashMap;
import java.util.Set;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.ARAllStatementsListResult;
import com.obriren.bb2.common.ARPrepayAllStatementsListResult;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.Money;
import java.util.TreeMap;
import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;

/**
 * When you talk about AR, now with introduction of Invoice. You potentialy
 * have 3 groups. AR Credit Memos Invoices
 */

public class AccountARDao extends BaseDao {

	/**
	 * The account goes to the base DAO and is read back through getBB2Account whenever a method
	 * below creates another DAO, such as CustomerFeedbackDao, AddressDao or CompanySettingsDao.
	 * Every helper DAO that a call creates therefore works with this same account.
	 */
	public AccountARDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Converts the value object to a persistent AccountsReceivable through PVFactory and saves it
	 * keyed by its invoice number. The returned value object is built from the object that add
	 * hands back, not from arVo.
	 */
	public AccountsReceivableVO addAR(AccountsReceivableVO arVo)
			throws DBAccessException {
		AccountsReceivable arPo = (AccountsReceivable) PVFactory.getInstance()
				.getPO(arVo);
		AccountsReceivable newPo = (AccountsReceivable) add(arPo, arPo
				.getInvoiceNumber());
		return (AccountsReceivableVO) PVFactory.getInstance().getVO(newPo);
	}

	/**
	 * Saves a persistent object the caller already holds, keyed by its invoice number, with no
	 * conversion and no return value. getARPoByPk hands out objects of this form.
	 */
	public void addAR(AccountsReceivable newPo) throws DBAccessException {
		add(newPo, newPo.getInvoiceNumber());
	}

	/**
	 * The delete goes through a persistent object built from the value object by PVFactory, so the
	 * value object must carry the invoice number the stored record is kept under.
	 */
	public void deleteAR(AccountsReceivableVO arVo) throws DBAccessException {
		AccountsReceivable arPo = (AccountsReceivable) PVFactory.getInstance()
				.getPO(arVo);
		delete(arPo);
	}

	/**
	 * Converts and updates in one step. When the caller already holds the persistent object,
	 * updateARPo skips the conversion.
	 */
	public void updateAR(AccountsReceivableVO arVo) throws DBAccessException {
		AccountsReceivable arPo = (AccountsReceivable) PVFactory.getInstance()
				.getPO(arVo);
		update(arPo);
	}

	public void updateARPo(AccountsReceivable arPo)
			throws DBAccessException {
		update(arPo);
	}

	/**
	 * Counts every AccountsReceivable object by entity name, with no number-prefix filter, so
	 * invoices and credit memos both count, unlike getAllARInvoicesCount.
	 */
	public int getAllAccountsReceivablesCount() throws DBAccessException {
		return getObjectCount("AccountsReceivable");
	}

	public String getArStatus(String arNumber) throws DBAccessException {

		// The number is matched exactly, not as a prefix, so the result is the status of at most
		// one AR. When no AR has that number, the result is whatever queryObject returns for an
		// empty result.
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
		// A null, empty or all-blank key returns null before any upper-casing or query runs.
		if (pk == null || pk.trim().equalsIgnoreCase("")) {
			return null;
		} else {
			// Upper-casing lets cm12 and CM12 find the same stored record, and the prefix check
			// that follows expects capital letters.
			pk = pk.toUpperCase();
			if (!pk.startsWith("CM")) {
				new DBAccessException(BIZReason.ILEGAL_CREDIT_MEMO);
			}
			// The upper-cased key is looked up in AccountsReceivable by primary key, and the
			// result is cast to the value-object type.
			return (AccountsReceivableVO) findByPk(AccountsReceivable.class, pk);
		}
	}

	/**
	 * Find a list of Credit Menus order by Credit Menus No
	 * 
	 */
	public List findCMsByCMNumber(String theCM, int firstRes, int maxRes)
			throws DBAccessException {
		// Both like clauses must hold: the fixed CM% keeps only credit memos, and the bound
		// pattern narrows them. For theCM CM10 the pattern is CM10%, which matches CM100 and CM10A
		// but not CM20; an empty theCM gives just %, which lists every memo. Rows are sorted by
		// memo number, then converted to value objects for the page.
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap map = new HashMap();
		map.put("INVOICE", theCM + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstRes, maxRes));
	}

	public int getCMsCountByCMNumber(String theCM) throws DBAccessException {
		// Uses the same two like clauses as findCMsByCMNumber, so the count equals the number of
		// rows that method pages through.
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap map = new HashMap();
		map.put("INVOICE", theCM + "%");
		return getCount(hql, map);
	}

	public List findCMsByCustomerId(String customerId, int firstRes, int maxRes)
			throws DBAccessException {
		// The customer id matches as a prefix, so customer AB also lists the memos of ABC and AB1.
		// Results are sorted by memo number ascending so that paging is stable.
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstRes, maxRes));
	}

	public int getCMsByCustomerIdCount(String customerId)
			throws DBAccessException {
		// Same filter as findCMsByCustomerId, which keeps the page count in line with that list.
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return getCount(hql, map);
	}

	public int getCMByDateCount(String cmNumber, String customerId,
			String status, String creditAccountnumber, String companyUnit,
			boolean invoiceOrPay, Date from, Date to) throws DBAccessException {
		// invoiceOrPay true filters on the invoiced date, false on the pay date. The column name
		// is joined into the HQL text because a column cannot be a bound parameter, and it is
		// always one of these two fixed literals.
		String dateName = (invoiceOrPay) ? "ar.invoicedDate" : "ar.paydate";
		String hql = "select count(*)  from AccountsReceivable ar   where ar.invoiceNumber like 'CM%'";
		HashMap map = new HashMap();
		// Each optional filter appends its clause and puts its parameter in the same step, so the
		// HQL and the map always name the same parameters. A filter left empty adds neither. Memo
		// number, customer and credit account all match as prefixes.
		if (BB2Util.isNotEmptyString(cmNumber)) {
			hql = hql + " and ar.invoiceNumber like :INVOICEID ";
			map.put("INVOICEID", cmNumber + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql = hql + " and ar.customerId like :CUSTID ";
			map.put("CUSTID", customerId + "%");
		}
		// Status is tested with isNotAllString rather than isNotEmptyString. When it passes, the
		// status is trimmed and compared exactly.
		if (BB2Util.isNotAllString(status)) {
			hql = hql + " and ar.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(creditAccountnumber)) {
			hql = hql + " and ar.creditAccount like :ACC ";
			map.put("ACC", creditAccountnumber.trim() + "%");
		}
		// A unit of 0 counts as no unit and adds no filter. Any other unit matches as a prefix of
		// companyUnitId, so unit 1 also matches units 10 and 1.2; findArTotalDueByDate uses a
		// tighter pattern.
		if (BB2Util.isNotEmptyString(companyUnit)
				&& !companyUnit.trim().equalsIgnoreCase("0")) {
			hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnit.trim() + "%");
		}

		// Three date cases: both bounds give an inclusive between, only From gives >=, only To
		// gives <=, and with neither no date clause is added. From goes through getDateWithMinTime
		// and To through getDateWithMaxTime before binding.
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
		// The list selects named columns from AccountsReceivableInfo with aliases, so
		// findByHqlTransformer can fill AccountsReceivableInfoVO property by property. The count
		// above runs the same filters against AccountsReceivable.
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

		// Paging with firstRes and maxRes is applied by the base transformer helper, so one call
		// returns one page; getCMByDateCount with the same filters gives the total.
		return super.findByHqlTransformer(hql, map, AccountsReceivableInfoVO.class, firstRes,
				maxRes);
	}

	public int getCMItemByDateCount(String partNumberLike, String partFrom,
			Boolean isTool, String customerId, String[] includeCustomerIds,
			String[] excludedCustomerIds, String invoicedBy, String status,
			String creditAccountnumber, String companyUnit,
			boolean invoiceOrPay, Date from, Date to) throws DBAccessException {
		String dateName = (invoiceOrPay) ? "ar.invoicedDate" : "ar.paydate";
		// Joins each memo to its items by invoice number, so the count is of item rows, not memos:
		// a memo with three matching items counts three times. This matches findCMItemByDate,
		// which returns one row per item.
		String hql = "select count(*)  from AccountsReceivable ar , AccountsReceivableItem ari   where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = ari.pk.invoiceNumber ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql = hql + " and ari.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		// Only Boolean.TRUE selects TOOLROOM items; false and null both select INVENTORY. One of
		// the two part sources is always filtered, so no call counts both sources together.
		if (isTool != null && isTool) {
			hql = hql + " and ari.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		} else {
			hql = hql + " and ari.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}

		// The partFrom argument is compared against the item's partType column, while the
		// part-source column is governed by isTool above.
		if (BB2Util.isNotAllString(partFrom)) {
			hql = hql + " and ari.partType = :PTYPE ";
			map.put("PTYPE", partFrom.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql = hql + " and ar.customerId like :CUSTID ";
			map.put("CUSTID", customerId + "%");
		}
		// Include and exclude lists are bound as arrays for IN and NOT IN. A null or empty array
		// adds no clause, which keeps an empty IN () out of the query. When both lists are given,
		// an id must be in the first and not in the second.
		if (includeCustomerIds != null && includeCustomerIds.length > 0) {
			hql = hql + " AND ar.customerId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerIds);
		}

		if (excludedCustomerIds != null && excludedCustomerIds.length > 0) {
			hql = hql + " AND ar.customerId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludedCustomerIds);

		}

		// The invoicer is trimmed before the wildcard is added, so a trailing space in the input
		// does not stop a match.
		if (BB2Util.isNotEmptyString(invoicedBy)) {
			hql = hql + " and ar.invoicedBy like :INVOICEDBY ";
			map.put("INVOICEDBY", invoicedBy.trim() + "%");
		}
		// Item status uses like with the trimmed value and no added wildcard, so it matches as an
		// exact value unless the caller includes % or _ itself.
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
		String dateName = (invoiceOrPay) ? "ar.dateInvoiced" : "ar.paydate";
		// The aliases name the InvoiceItemListResult properties the transformer fills. The ship-to
		// address is reached through a left join to get its country and state.
		String hql = "select ar.dateInvoiced as dateInvoiced,  ar.paydate as payDate,  ar.invoiceNumber as invoiceNumber,  ari.pk.invoiceItemNumber as invoiceItemNumber,  ari.partNumber as partNumber,  ari.partType as partType,  ari.partFrom as partFrom,  ari.description as description,  ari.qtyOrdered as qtyOrdered,  ari.qtyShipped as qtyShipped,  ari.listPrice as unitPrice,  ari.taxRate as taxRate,  ari.discount as dicount,  ari.arNet as extPrice,  ar.customerId as customerId,  ar.customerPoNumber as customerPo,  ar.creditAccount as creditAccount,  ari.status as status,  ari.salesOrderNumber as salesOrderNumber,  ari.due as due,  ar.shipTo as shipToId,  ar.shipToAddressInfo.country as shipToCountry,  ar.shipToAddressInfo.state as shipToState,  ar.companyUnitId as companyUnitId, ari.listPrice as unitPrice,  ari.taxRate as taxRate,  ari.discount as dicount,  ari.arNet as extPrice  from AccountsReceivableItem ari,AccountsReceivable ar left join ar.shipToAddressInfo    where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = ari.pk.invoiceNumber ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql = hql + " and ari.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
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

		// Four order names are recognised, ignoring case: PAY DATE, INVOICE, PART and CUSTOMER.
		// Each adds its own order by; any other value, or none, adds no ordering, so the database
		// then decides the row order. The checks are separate ifs, but the names differ, so at
		// most one fires.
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
		return findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstRes, maxRes);
	}

	/**
	 * Find a AR by its Primary Key No AR order.
	 * 
	 */
	public AccountsReceivableVO findARByPk(String pk) throws DBAccessException {
		// A found AR also gets its customer feedback number, which CustomerFeedbackDao looks up by
		// invoice number and which is set on the value object before it is returned. A missing AR
		// returns null without that second lookup.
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
	

	/**
	 * Returns the persistent object rather than a value object: the form that updateARPo and
	 * addAR(AccountsReceivable) take.
	 */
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

	public List findOpenARs(int firstRes, int maxRes) throws DBAccessException {
		// Status matches as a prefix, so OPEN and any status starting with OPEN are included.
		// Unlike most lists here, no order by is appended.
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
		// The where 1 = 1 lets every optional filter begin with and, whichever of them are set.
		String hql = "from AccountsReceivableInfo as ar  where 1 = 1 ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(customerId)) {
			// customerLike chooses a prefix match or an exact match. Both trim and upper-case the
			// id first, so an input of abc is searched as ABC.
			if (customerLike) {
				hql = hql + " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%");
			} else {
				hql = hql + " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase());
			}
		}
		// As in the credit memo searches, the bounds widen to the start and end of their days, so
		// an invoice made on the To day is found whatever its time of day.
		if (from != null || to != null) {
			if (from != null && to == null) {
				hql = hql + " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", BB2Util.getDateWithMinTime(from));
			} else if (from == null && to != null) {
				hql = hql + " and ar.dateInvoiced <= :TO ";
				map.put("TO", BB2Util.getDateWithMaxTime(to));
			} else {
				hql = hql + " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", BB2Util.getDateWithMinTime(from));
				map.put("TO", BB2Util.getDateWithMaxTime(to));
			}
		}

		if (!includeCM) {
			hql = hql + " and ar.invoiceNumber like 'I%' ";
		}

		// An empty status, or ALL in any case, adds no filter. Any other value is compared exactly
		// and untrimmed.
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql = hql + " and ar.status = :STATUS ";
			map.put("STATUS", status);
		}
		// No space comes before order here. Every clause above ends in a space, which keeps the
		// joined HQL valid, so any new clause must also end in one.
		hql = hql + "order by ar.invoiceNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstRes, maxRes));
	}

	/**
	 * Applies the same customer, date, memo and status filters as findARsByDate; the two must stay
	 * in step for paging to add up.
	 */
	public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo, String status) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where 1 = 1 ";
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
		
		// One-sided ranges use >= or <=; when both bounds are given, "between" is inclusive at
		// both ends. The bounds widen to whole days, as in findARsByDate.
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo == null) {
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and ar.dateInvoiced <= :TO";
				map.put("TO", BB2Util.getDateWithMaxTime(dateTo));
			} else {
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM",BB2Util.getDateWithMinTime(dateFrom));
				map.put("TO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		
		if (!includeCM) {
			hql += " and ar.invoiceNumber like 'I%' ";
		}
		
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		
		return getCount(hql, map);
	}

	public List findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo, String status) 
		throws DBAccessException {
		// Sums ten money columns over the matching ARs and groups them by currency. The list holds
		// one AccountingTotalMoneyResult per currency, and amounts in different currencies are
		// never added together.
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
				map.put("FROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and ar.dateInvoiced <= :TO ";
				map.put("TO",BB2Util.getDateWithMaxTime(dateTo)); 
			} else {
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM",BB2Util.getDateWithMinTime(dateFrom));
				map.put("TO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}

		if (!includeCM) {
			hql += " and ar.invoiceNumber like 'I%' ";
		}
		
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			// This clause has no leading space. It still joins cleanly because every clause before
			// it ends in one.
			hql += "and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		
		// Grouping by currency turns the sums into per-currency totals. With no matching AR the
		// query returns no rows, and the result list stays empty.
		hql += " group by ar.currency ";

		List list = this.query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				// Positions follow the select list: 0 to 9 are the ten sums in order, and 10 is
				// the currency. A column whose values are all null within a group sums to null and
				// is copied through as null.
				Object[] item = (Object[])iter.next();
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
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.customerId like :ID order by ar.invoiceNumber asc";
		
		HashMap map = new HashMap();
		map.put("ID", customerId.trim().toUpperCase() + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getARsByCustomerIdCount(String customerId) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and  ar.customerId like :ID";
		HashMap map = new HashMap();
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
				Object[] item = (Object[])iter.next();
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
		// Aggregates per part: total quantity shipped, cost as avgCost or stdCost times quantity,
		// and two sales figures divided by the AR exchange rate. For 10 shipped at list 5.00 with
		// discount 20 and exchange 2, grandTotal is 10 × 5 × (1 − 20/100) / 2 = 20 and subTotal is
		// 10 × 5 / 2 = 25.
		String hql = "select ari.partNumber as partNumber, ari.partType as partType, ari.partFrom as partFrom, ari.description as description, sum(ari.qtyShipped) as qtyShipped, sum(ari.avgCost*ari.qtyShipped) as avgCost, " + 
			"sum(ari.stdCost*ari.qtyShipped) as stdCost, sum(ari.listPrice*ari.qtyShipped*(1-ari.discount/100)/ar.exchange) as grandTotal, sum(ari.listPrice*ari.qtyShipped/ar.exchange) as subTotal  " +
			"from AccountsReceivable as ar left join ar.accountsReceivableItems as ari  where 1=1 ";
        
        HashMap map = new HashMap();
        // A null part adds no part filter. Within a part, the number matches as a prefix while
        // type and source match exactly, and each is skipped when blank.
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

		if(fromDate != null && toDate != null) {
        	hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
        	// The bounds widen to whole days, so a To picked on the calendar covers its day.
        	map.put("FD", BB2Util.getDateWithMinTime(fromDate));
        	map.put("TD", BB2Util.getDateWithMaxTime(toDate));
        } else if(fromDate == null && toDate != null) {
        	hql += " and ari.dateInvoiced <= :TD";
        	map.put("TD", BB2Util.getDateWithMaxTime(toDate));
        } else if(fromDate != null && toDate == null) {
        	hql += " and ari.dateInvoiced >= :FD";
        	map.put("FD", BB2Util.getDateWithMinTime(fromDate));
        }
        
        // Grouping by number, type and source gives one result row per distinct part; paging then
        // applies to those part rows.
        hql += " group by ari.partNumber, ari.partType, ari.partFrom";
        
        return this.findByHqlTransformer(hql, map, AccountsReceivableItemResult.class, firstIndex, maxLength);
	}

	public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws DBAccessException {
        // Counts from the items alone, with no AR join, using the same part filters, date filters
        // and grouping as findARItemByPartAndDate.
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
        	map.put("FD", BB2Util.getDateWithMinTime(fromDate));
        	map.put("TD", BB2Util.getDateWithMaxTime(toDate));
        } else if(fromDate == null && toDate != null) {
        	hql += " and ari.dateInvoiced <= :TD";
        	map.put("TD", BB2Util.getDateWithMaxTime(toDate));
        } else if(fromDate != null && toDate == null) {
        	hql += " and ari.dateInvoiced >= :FD";
        	map.put("FD", BB2Util.getDateWithMinTime(fromDate));
        }
        
        hql += " group by ari.partNumber, ari.partType, ari.partFrom";
        
        return getCount(hql, map);
	}

	/**
	 * Lists every item row of exactly one part, with no date limits and no grouping. Number, type
	 * and source must all match exactly, so part must not be null, and a blank field matches only
	 * blank values.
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
		// Counts the exact-match rows that findARItemByPartAndDetil pages through.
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
        // Now is taken from the system clock on each call and bound as a java.sql.Date.
        map.put("PDATE", new java.sql.Date(System.currentTimeMillis() ));
        map.put("STATUS", "OPEN");
        
        return this.findByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
	}

	public List findPastDueARs(int firstIndex, int maxLength) throws DBAccessException {
		// Uses the same past-due rule as getPastDueARsTotalMoney and lists the invoices ordered by
		// customer id, then pay date.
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
        hql += " order by ar.invoiceNumber";
        return getCount(hql ,map);
	}

	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int firstIndex, int maxLength) throws DBAccessException {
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
	 * Searches receivables and payables by one tracking text and returns a map with up to four
	 * keys. AR and AP hold value-object lists and ARTotal holds per-currency AR sums. APTotal is
	 * put only when the AP sum query returns rows, so callers must expect APTotal to be missing.
	 */
	public Map findAPAR(String vendorInvoice) throws DBAccessException {
		HashMap returnMap = new HashMap();
		HashMap map = new HashMap();
		
		String hql = "from AccountsReceivableInfo ar where 1 = 1 ";
        if (BB2Util.isNotEmptyString(vendorInvoice)) {
        	hql += " and  ar.tracking like :VENDORINVOICE";
        	map.put("VENDORINVOICE", vendorInvoice + "%");
        }
        List list = PVFactory.getInstance().getVOList(this.query(hql, map));
        returnMap.put("AR", list);
        
        // On the payable side, the text matches as a prefix of either the tracking value or the
        // vendor's invoice number.
        hql = "from AccountsPayableInfo ap where 1 = 1 ";
        if (BB2Util.isNotEmptyString(vendorInvoice)) {
        	hql += "and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE)";
        }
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
				Object[] item = (Object[])iter.next();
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

        // The AP select has ten columns and no freight sum. The indexes below therefore stop at 9,
        // and each AP total is left without a freight figure.
        hql = "select sum(ap.apNet),  sum(ap.apRecieved),  sum(ap.apOpen),  sum(ap.apDiscount),  sum(ap.apNet),  sum(ap.apTax),  sum(ap.apTotal),  sum(ap.paid),  "
			+ "sum(ap.due),  ap.currency  from AccountsPayableInfo ap  where 1 = 1 ";
		if (BB2Util.isNotEmptyString(vendorInvoice)) {
		    hql += " and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE) ";
        }
        hql += " group by ap.currency ";

		list = this.query(hql, map);
		if (list != null && !list.isEmpty()) {
			List<AccountingTotalMoneyResult> apTotals = new ArrayList<>();
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				Object[] item = (Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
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
      // withoutTracking keeps only invoices whose tracking is null or the empty string.
      if (withoutTracking) {
          hql += " and (ar.tracking is null or ar.tracking = '') ";
          }
          hql +=" order by ar.invoiceNumber";

		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same clauses as findARsByInvoiceNumbers, without the ordering, so its count
	 * matches that list.
	 */
	public int getARsCountByInvoiceNumbers(String invoiceNumber, String status, boolean withoutTracking) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar " +
					" where ar.invoiceNumber like 'I%'";
		
		HashMap map = new HashMap();
		
		if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
			map.put("INVOICE", invoiceNumber.trim()+"%");
			hql = hql + " and ar.invoiceNumber like :INVOICE ";
		}

		if (status != null && 
				!status.trim().equals("") &&
				!status.trim().equalsIgnoreCase("ALL")) {
			map.put("STATUS", status.trim());
			hql = hql + " and ar.status = :STATUS ";
		}
		
		if (withoutTracking) {
			hql = hql + " and (ar.tracking is null or ar.tracking = '') ";
		}
		
		int result = getCount(hql, map);

		return result;
	}

	//=========================  CUSTOMER STATEMENT =======================
	

	//customer statement
 	
	public List findStatementById(String customerId, String currency, int firstIndex, int maxLength) throws DBAccessException {
		// Open statement lines for a customer with no date bound. The overloads differ only in
		// whether a To date caps the pay date and whether an id type is passed.
		return findCustomerStatements(customerId, currency, null, null, firstIndex, maxLength);
	}

	public List findStatementById(String customerId, String currency, Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, currency, null, toDate, firstIndex, maxLength);
	}

	/**
	 * Passes idType on, so any value other than CUSTOMER matches the id against the bill-to
	 * column.
	 */
	public List findStatementById(String customerId, String idType, String currency, Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, idType, currency, null, toDate, firstIndex, maxLength);
	}

	//customer prepayment statement
	
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, 
			String currency, int firstIndex, int maxLength) throws DBAccessException {
		// Prepay statement lines for a customer matched by customerId, with no date bound. The
		// three overloads differ only in whether a To date and an id type are passed.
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
		// Counts the customer's open prepay items over all dates, in one currency when a currency
		// is given.
		return getCustomerPrepayStatementCountById(customerId, currency, null, null);
	}

	/**
	 * Fixes the id type to CUSTOMER, so the id is matched against customerId.
	 */
	private List findCustomerStatements(String customerId, String currency, 
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findCustomerStatements(customerId, "CUSTOMER", currency, fromDate, toDate, firstIndex, maxLength);
	}

	private List findCustomerStatements(String id, String idType, String currency, 
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		// Any id type other than CUSTOMER (ignoring case), null included, matches the id against
		// billTo and orders by billTo.
		boolean customer = (idType != null && idType.equalsIgnoreCase("CUSTOMER"));
		// Lists the open ARs of one id, those whose status starts with OPEN. No number prefix is
		// filtered, so open credit memos appear next to invoices.
		String hql =  "select invoiceNumber,  dateInvoiced,  paydate,  customerPoNumber, "
					+ " grandTotal,  paid,  amountDue,  salesOrderNumber "
					+ " from AccountsReceivableInfo where "
					+ (customer ? " customerId = :ID " : " billTo = :ID") + " and status like :STATUS ";
		HashMap map = new HashMap();
		map.put("ID", id);
		map.put("STATUS", "OPEN%");
		
		// The aging buckets arrive through these bounds and are compared against the pay date.
		// Each date is rewrapped as a java.sql.Date, without the day-widening helpers that the
		// search methods use.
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

		// Currency is an exact match and is skipped when empty.
		if (BB2Util.isNotEmptyString(currency)) {
			hql = hql + " and currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}

		hql = hql + (customer ? " order by customerId" : " order by billTo ");
		
		// Paging is applied in the query, so each call returns one page of rows in id order.
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				// Positions follow the select: 0 number, 1 invoiced date, 2 pay date, 3 customer
				// PO, 4 grand total, 5 paid, 6 amount due, 7 sales order. Each money value is
				// rebuilt from its text and rounded half up to two places, so 12.345 becomes
				// 12.35; a null in any of the three throws on toString.
				Object[] item = (Object[])iter.next();
				CustomerStatementListResult resultItem = new CustomerStatementListResult();
				resultItem.setInvoiceNumber((String)item[0]);
				resultItem.setDateInvoiced((Date)item[1]);
				resultItem.setDate((Date)item[2]);
				resultItem.setCustomerPo((String)item[3]);
				resultItem.setTotalDue((new BigDecimal(item[4].toString())).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setAmountPaid((new BigDecimal(item[5].toString())).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setBalanceDue((new BigDecimal(item[6].toString())).setScale(2, BigDecimal.ROUND_HALF_UP));
				resultItem.setSalesOrder((String)item[7]);
				result.add(resultItem);
			}
		}
		
		return result;
	}

	/**
	 * Fixes the id type to CUSTOMER. The aging count methods call this overload with an empty
	 * currency string.
	 */
	private int getCustomerStatementsCount(String customerId, String currency, Date fromDate, Date toDate) throws DBAccessException {
		return getCustomerStatementsCount(customerId, "CUSTOMER", currency, fromDate, toDate);
	}

	/**
	 * Counts with the same id, status, pay-date and currency clauses as findCustomerStatements,
	 * without the ordering, so each aging bucket's count matches its list.
	 */
	private int getCustomerStatementsCount(String id, String idType, String currency, Date fromDate, Date toDate) throws DBAccessException {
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
		//fromDate and toDate are both passed on
		return findCustomerPrepayStatements(customerId, "CUSTOMER", currency, fromDate, toDate, firstIndex, maxLength);
	}

	/**
	 * Lists the open prepayment items of one customer or bill-to. The left join from ArPrepay to
	 * its items is narrowed by the where on item status, so prepays without items drop out. The
	 * bucket bounds apply to the item's required date, and the aliases fill
	 * CustomerPrepayStatementListResult.
	 */
	private Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId, String idType,
			String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		// idType must not be null here because it is dereferenced without a check. CUSTOMER,
		// ignoring case, selects customerId; anything else selects billToId.
		boolean customer = idType.equalsIgnoreCase("CUSTOMER");
		
		String hql = "select item.pk as pk,  item.dateRequired as dateRequired,  prepay.salesOrderNumber as salesOrder,  prepay.customerPO as customerPO, "
					+ " item.arpiPrepay as totalDue,  item.arpiPrepayGl as amountPaid,  item.arpiPrepayDue as balanceDue "+
					" from ArPrepay prepay " +
					" left join prepay.arPrepayItem item " +
					(customer ? " where prepay.customerId = :ID " : " where prepay.billToId = :ID ") +
					" and item.status = :STATUS ";
		
		HashMap map = new HashMap();
		
		map.put("ID", customerId);
		map.put("STATUS", "OPEN");
		
		// The three date cases mirror those of findCustomerStatements, applied to
		// item.dateRequired and rewrapped as java.sql.Date.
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

		hql = hql + (customer ? " order by prepay.customerId " : " order by prepay.billToId ");
		
		return findByHqlTransformer(hql, map, CustomerPrepayStatementListResult.class);
	}

	/**
	 * Always counts by prepay.customerId; there is no bill-to variant. Item status and dates are
	 * used as in findCustomerPrepayStatements.
	 */
	private int getCustomerPrepayStatementCountById(String customerId, String currency, Date fromDate, Date toDate) throws DBAccessException {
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
		// MySQL ages one customer's open balances by days past the pay date, TO_DAYS(CURRENT_DATE)
		// − TO_DAYS(paydate): below 1 is current, then 1–30, 31–60, 61–90, and 91 or more. A pay
		// date 15 days ago counts in due1To30Total; one due tomorrow gives −1 and counts as
		// current. Each bucket sums ar.due, and totalBalance sums all of them.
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
			    // Only one row is read. With aggregates and no group by, the query yields a single
			    // row even when no AR matches.
			    query.setFirstResult(0).setMaxResults(1);
			    Object[] items = (Object[])query.uniqueResult();
			    // When nothing matched, that single row carries a null customer id. This is
			    // treated as no result and leads to the address fallback below.
			    if (items == null || items[0] == null) {
			    	return null;
			    }
			    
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
			
			// The fallback row takes currency, id and name from the address record, sets current
			// to zero and leaves the other buckets unset. The id is trimmed and upper-cased for
			// this lookup only. If there is no address either, null is returned.
			CustomerStatementTotalResult result = new CustomerStatementTotalResult();
			
		    CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)new AddressDao(getBB2Account()).
				getCustomerVendorInfoPoById(customerId.trim().toUpperCase());		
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
		// The current bucket starts at the moment of the call and has no upper bound, so it holds
		// the open ARs whose pay date is now or later.
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();		
		//no upper bound
		Date dateTo = null;		
		
		// The short overload fixes the id type to CUSTOMER.
		return findCustomerStatements(customerId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int getCurrentStatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();
		//no upper bound
		Date dateTo = null;	
		
		// Counts by customer id with an empty currency and the same window as the list.
		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}

////////////////////////////////
// 1 TO 30 DAYS //
////////////////////////////////
	
	//customer statement
	
	public List find1To30StatementByCustomerId(String customerId, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// Supplies the id type Customer. The check in findCustomerStatements ignores case, so this
		// matches on customerId.
		return find1To30StatementByCustomerId(customerId, "Customer", currency, asOf, firstIndex, maxLength);
	}

	public List find1To30StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// Steps back from now: one day back gives To, and twenty-nine more give From, thirty days
		// before now. Run on the 31st of a month, To is the 30th and From is the 1st, both at the
		// current time of day, which the Calendar keeps.
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();
	
		// The id type chooses customer or bill-to matching, and paging applies to the statement
		// query.
		return findCustomerStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int get1To30StatementCountByCustomerId(String customerId, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		// The count always matches on customerId with an empty currency, whatever id type the list
		// used.
		return getCustomerStatementsCount(customerId, "", dateFrom, dateTo);
	}

////////////////////////////////
// 31 TO 60 DAYS //
////////////////////////////////
	
	//customer statement
	
	public List find31To60StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// The 31–60 window: To is 31 days before now and From is 29 days further back, 60 days
		// before now, both at the current time of day.
		Calendar rightNow = Calendar.getInstance();
		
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
		// The 61–90 window: To is 61 days before now and From is 90 days before now, each keeping
		// the current time of day.
		Calendar rightNow = Calendar.getInstance();
		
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
		// Over 90: only an upper bound, 91 days before now, so every older open AR is included.
		Calendar rightNow = Calendar.getInstance();
		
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
		// This bucket filters on dateRequired from now onward, with no upper bound.
		Calendar rightNow = Calendar.getInstance();
		
		// Uses the same bounds as the AR current bucket, applied to the prepay item's required
		// date.
		Date dateFrom = rightNow.getTime();
		//no upper bound
		Date dateTo = null;
		
		// The short overload fixes the id type to CUSTOMER.
		return findCustomerPrepayStatements(customerId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int getCurrentPrepayStatementCountByCustomerId(String customerId, String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		Date dateFrom = rightNow.getTime();
		//no upper bound
		Date dateTo = null;
		
		// Counts items with the same bounds, limited to the given currency when one is passed.
		return getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	//1 To 30 days
	public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String idType,
			String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		// Same 1–30 window as find1To30StatementByCustomerId, applied to the prepay item's
		// required date.
		Calendar rightNow = Calendar.getInstance();
		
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

		return getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	//31 To 60 days
	public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(String customerId, String idType,
			String currency, Date asOf, int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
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
		
		rightNow.add(Calendar.DAY_OF_MONTH, -61);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DAY_OF_MONTH, -29);
		Date dateFrom = rightNow.getTime();

		return findCustomerPrepayStatements(customerId, idType, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int get61To90PrepayStatementCountByCustomerId(String customerId,
			String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// Calendar.DATE and Calendar.DAY_OF_MONTH are the same field, so this steps by days
		// exactly as the DAY_OF_MONTH windows above do: To is 61 days back and From is 90.
		rightNow.add(Calendar.DATE, -61);
		Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		Date dateFrom = rightNow.getTime();
		return 	getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(
			String customerId, String idType, String currency, Date asOf,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// Over 90 for prepayments: items required 91 or more days before now, with no lower bound.
		rightNow.add(Calendar.DATE, -91);
		Date dateTo = rightNow.getTime();
		Date dateFrom = null;
		return 	findCustomerPrepayStatements(customerId, idType, currency,
				dateFrom, dateTo, firstIndex, maxLength);
	}

	public int get90PlusPrepayStatementCountByCustomerId(String customerId,
			String currency, Date asOf) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DATE, -91);
		Date dateTo = rightNow.getTime();
		Date dateFrom = null;
		return 	getCustomerPrepayStatementCountById(customerId, currency, dateFrom, dateTo);
	}

	public List findShipperWithItemsWithOutInvoice(String customerId,
			String shippedBy,String salesMan, String currency, Date fromDate, Date toDate,
			int firstIndex, int maxLength)throws DBAccessException{
		// Lists whole Shipper objects in status OPEN or SHIPPED and converts each to a value
		// object. Customer id and currency match exactly after trimming, shipper and salesman
		// match as prefixes, and ship dates follow the usual three-case range. Rows are sorted by
		// shipper number.
		String hql ="from Shipper sos  where sos.status in ('OPEN','SHIPPED') ";		
		HashMap map = new HashMap();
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
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}
		hql +=" order by sos.shipperNumber asc ";
		
		 // Paging applies to the Shipper rows in shipper-number order.
		 List poList = this.query(hql,map,firstIndex,maxLength);
		 
		 List result = new ArrayList();
		 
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
		// A ShipperInfo counts as not yet invoiced when its arInvoiceNumber is the empty string.
		// Here customer and currency match as prefixes, unlike the exact matches in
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
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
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
		// Counts with the same clauses as findShipperWithOutInvoice, so it gives that list's
		// total.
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
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}
		
		 return this.getCount(hql,map);
	}

// AR REPORT BY ITEMS
	
	public int getInvoiceByDateCount(String partNumberLike, String partType,
			String partFrom, String customerId, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin) throws DBAccessException {
		// Defaults both the part number and the customer id to prefix matching.
		return getInvoiceByDateCount(partNumberLike,true,partType,
				partFrom, customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,
				companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin);
	}

	public int getInvoiceByDateCount(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin) throws DBAccessException {
		// Defaults billAndHold to false, so no bill-and-hold filter is added.
		return getInvoiceByDateCount(partNumberLike,pnlike,partType,
				 partFrom, customerId,customerLike,includeCustomerId,excludeCustomerId,invoiceBy, status,
				 dateType,accountNumber, companyUnitId, isCludeCmNumber, fromDate,toDate, lessThanMargin, highThanMargin
				,false); 
	}

	public int getInvoiceByDateCount(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin, boolean billAndHold) throws DBAccessException {
		// The date column follows dateType, trimmed and compared ignoring case: DUEDATE picks the
		// pay date, DATEPAID the paid date, and anything else, null included, the invoiced date.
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
		
		// The part source is one of two exact values: TOOL ROOM when partFrom says so in any case,
		// otherwise INVENTORY, null included. A single count therefore never spans both sources.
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
		// To leave credit memos out, only numbers starting with the company's AR prefix are kept:
		// with prefix INV, INV1001 stays and CM12 drops. With isCludeCmNumber true, no number
		// filter is added.
		if(!isCludeCmNumber){
			hql +=" and ar.invoiceNumber like :ARPREFIX ";
			map.put("ARPREFIX", arPrefix+"%");
		}// for isCludeCmNumber == true, it needs to be included
		
		// customerLike picks a prefix or an exact match. The id is used as given, not trimmed or
		// upper-cased.
		if(BB2Util.isNotEmptyString(customerId)){
			if(customerLike){
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId+"%");
			}else{
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId);
			}
		}
		// A null or empty include or exclude array adds no clause, so no empty IN () is ever
		// produced.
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
		
		// Both bounds widen to whole days through getDateWithMinTime and getDateWithMaxTime, so
		// the range includes both end days, whatever time of day they were stamped with. When both
		// are given the range is a BETWEEN, and a single bound gives an open-ended range.
		if(fromDate!=null&&toDate!=null){
			hql +=" and "+dateColumn+" between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and "+dateColumn+" >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and "+dateColumn+" <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}
		// With both limits, the item's margin percent must fall outside the band: at most the
		// lower value or at least the higher. With 10 and 40, items at 5 and 45 match and 25 does
		// not. One limit alone gives a one-sided test, and no limit adds nothing.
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
		// billAndHold keeps only ARs whose billAndHold field is not the empty string.
		if(billAndHold){
			hql += " and ar.billAndHold != '' ";
		}
		return this.getCount(hql,map);
		
	}

	public List findInvoiceByDate(String partNumberLike, String partType,
			String partFrom, String customerId, String[] includeCustomerId,String[] excludeCustomerId, String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin ,int firstIndex, int maxLength) throws DBAccessException {
		
		// Defaults both the part number and the customer id to prefix matching.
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
		
		// Defaults billAndHold to false.
		return findInvoiceByDate(
				partNumberLike,pnlike, partType,
				 partFrom, customerId,customrLike,includeCustomerId,excludeCustomerId,
				 invoiceBy,status, dateType,
				accountNumber, companyUnitId, isCludeCmNumber, fromDate,toDate, 
				lessThanMargin, highThanMargin,
				false,
				firstIndex, maxLength);
	}

	/**
	 * Returns one InvoiceItemListResult per matching item, using the same filters as the
	 * getInvoiceByDateCount overload with the same arguments, so the list and the count page
	 * consistently.
	 */
	public List findInvoiceByDate(String partNumberLike,boolean pnlike, String partType,
			String partFrom, String customerId,boolean customrLike,String[] includeCustomerId,String[] excludeCustomerId, 
			String invoiceBy, String status,
			String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, 
			BigDecimal highThanMargin , boolean billAndHold, int firstIndex, int maxLength) throws DBAccessException {
		String dateColumn = "ar.dateInvoiced";
		if(BB2Util.isNotEmptyString(dateType)&&dateType.trim().equalsIgnoreCase("DUEDATE")){
			dateColumn = "ar.paydate";
		}else if(BB2Util.isNotEmptyString(dateType)&&dateType.trim().equalsIgnoreCase("DATEPAID")){
			dateColumn = "ar.datePaid";
		}
		
		// The aliases must match InvoiceItemListResult property names for the transformer to fill
		// them. The ship-to address is left joined to get its country and state.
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
		// Same fixed part-source rule as the count: TOOL ROOM when asked for, otherwise INVENTORY.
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
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}else if(fromDate!=null&&toDate==null){
			hql +=" and "+dateColumn+" >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate)); 
		}else if(fromDate==null&&toDate!=null){
			hql +=" and "+dateColumn+" <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate)); 
		}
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
		
		// Paging applies to item rows; getInvoiceByDateCount with the same arguments gives the
		// total.
		return this.findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstIndex, maxLength);
	}

    /**
     * Defaults the part number and customer id to prefix matching. The next overload then defaults
     * billAndHold to false.
     */
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, String partType, Boolean isTool, String customerId, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, java.util.Date fromDate, java.util.Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin)
            throws DBAccessException {
        return getInvoiceByDateTotal(arNumber, partNumberLike, true, partType, isTool, customerId, true, includeCustomerId, excludeCustomerId, invoiceBy, status, dateType, accountNumber, companyUnitId,
                isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin);
    }

    /**
     * Totals the AccountsReceivableItem amounts of the matching invoices, grouped by currency.
     *
     * @param partNumberLike
     *            if pnLike is true, the part number has to start with this value.
     * @param pnLike
     *            if pnLike is true, method will search AccountsReceivableItem part number starting with "partNumberLike" param value, if false, have to equals the param value.
     * @return a list of AccountingTotalMoneyResult, one per currency.
     */
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, boolean pnLike, String partType, Boolean isTool, String customerId, boolean customerLike, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber, java.util.Date fromDate, java.util.Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws DBAccessException {
        return getInvoiceByDateTotal(arNumber, partNumberLike, pnLike, partType, isTool, customerId, customerLike, includeCustomerId, excludeCustomerId, invoiceBy, status, dateType, accountNumber,
                companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false);
    }

    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, boolean pnLike, String partType, Boolean isTool, String customerId, boolean customerLike, String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber, java.util.Date fromDate, java.util.Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold) throws DBAccessException {

        String dateColumn = "ar.dateInvoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.datePaid";
        }
        // Sums item amounts per currency. The last column adds up arSub − arDisc item by item:
        // items with sub 100 and discount 15 and with sub 50 and discount 0 give 135. An optional
        // AR-number prefix can narrow the invoices here.
        String hql = "select sum(ari.arSub),  sum(ari.arShip),  sum(ari.arOpen),  sum(ari.arDisc),  sum(ari.arNet),  " + "sum(ari.arTax),  sum(ari.arTotal),  sum(ari.paid),  sum(ari.due),  ar.currency,  sum(ari.arSub-ari.arDisc)  "
                + "from AccountsReceivable ar , AccountsReceivableItem ari  " + "where ar.invoiceNumber = ari.pk.invoiceNumber ";

        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(arNumber)) {
            hql += "and ar.invoiceNumber like :AR ";
            map.put("AR", arNumber.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            if (pnLike) {
                hql += " and ari.partNumber like :PN ";
                map.put("PN", partNumberLike + "%");
            } else {
                hql += " and ari.partNumber = :PN ";
                map.put("PN", partNumberLike);
            }
        }
        // Here the part source uses like with TOOLROOM% or INVENTORY%, chosen by isTool as in the
        // credit memo item searches, rather than the exact values used by findInvoiceByDate.
        if (isTool != null && isTool) {
            hql += " and ari.partFrom like 'TOOLROOM%' ";
        } else {
            hql += " and ari.partFrom like 'INVENTORY%' ";
        }
        if (BB2Util.isNotAllString(partType)) {
            hql += " and ari.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        // Company settings are read on each call to get the AR prefix.
        CompanySettingsDao cos = new CompanySettingsDao(this.getBB2Account());
        CompanyVO co = cos.getCompanySettings();
        String arPrefix = co.getArPrefix();
        if (!isCludeCmNumber) {

            hql += " and ar.invoiceNumber like :ARPREFIX ";
            map.put("ARPREFIX", arPrefix + "%");// only invoice numbers with the AR prefix, leaving out credit memos
        }
        if (BB2Util.isNotEmptyString(customerId)) {
            if (customerLike) {
                hql += " and ar.customerId like :ID ";
                map.put("ID", customerId + "%");
            } else {
                hql += " and ar.customerId = :ID ";
                map.put("ID", customerId);
            }
        }
        if (includeCustomerId != null && includeCustomerId.length > 0) {
            hql += " and ar.customerId IN (:INCLUDE) ";
            map.put("INCLUDE", includeCustomerId);
        }
        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            hql += " and ar.customerId NOT IN (:EXCLUDE)";
            map.put("EXCLUDE", excludeCustomerId);
        }

        if (BB2Util.isNotEmptyString(invoiceBy)) {
            hql += " and ar.invoicedBy like :INVOICEBY ";
            map.put("INVOICEBY", invoiceBy.trim() + "%");
        }
        if (BB2Util.isNotAllString(status)) {
            hql += " and ari.status = :STATUS ";
            map.put("STATUS", status.trim());
        }
        if (BB2Util.isNotEmptyString(accountNumber)) {
            hql += " and ar.creditAccount like :ACC ";
            map.put("ACC", accountNumber.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and ar.companyUnitId like :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim() + "%");
        }

        if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        } else if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }

        if (lessThanMargin != null && highThanMargin != null) {
            hql += " and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
            map.put("LESSTHANMARGIN", lessThanMargin);
            map.put("HIGHTHANMARGIN", highThanMargin);
        } else if (lessThanMargin != null && highThanMargin == null) {
            hql += " and ari.marginPercent <= :LESSTHANMARGIN ";
            map.put("LESSTHANMARGIN", lessThanMargin);
        } else if (highThanMargin != null && lessThanMargin == null) {
            hql += " and ari.marginPercent >= :HIGHTHANMARGIN";
            map.put("HIGHTHANMARGIN", highThanMargin);
        }
        if (billAndHold) {
            hql += " and ar.billAndHold != '' ";
        }

        hql += " group by ar.currency ";

        // Each total below is rounded half up to two places before it is stored, so 10.005 becomes
        // 10.01. A group with a null sum would throw on setScale.
        List list = this.query(hql, map);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Object[] item;
            BigDecimal unitTotal;
            BigDecimal totalShip;
            BigDecimal totalOpen;
            BigDecimal totalDisc;
            BigDecimal totalNet;
            BigDecimal totalTax;
            BigDecimal totalGrand;
            BigDecimal totalPaid;
            BigDecimal totalDue;
            String currency;
            BigDecimal subNetTotal;
            AccountingTotalMoneyResult resultItem;
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                item = (Object[]) iter.next();
                unitTotal = (BigDecimal) item[0];
                totalShip = (BigDecimal) item[1];
                totalOpen = (BigDecimal) item[2];
                totalDisc = (BigDecimal) item[3];
                totalNet = (BigDecimal) item[4];
                totalTax = (BigDecimal) item[5];
                totalGrand = (BigDecimal) item[6];
                totalPaid = (BigDecimal) item[7];
                totalDue = (BigDecimal) item[8];
                currency = (String) item[9];
                subNetTotal = (BigDecimal) item[10];
                resultItem = new AccountingTotalMoneyResult();
                resultItem.setAmountDue(totalDue.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setCurrency(currency);
                resultItem.setDiscountTotal(totalDisc.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setGrandTotal(totalGrand.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setOpenTotal(totalOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setShipTotal(totalShip.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalNet(totalNet.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalPaid(totalPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalTax(totalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setUnitTotal(unitTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setSubNetTotal(subNetTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                result.add(resultItem);
            }
        }
        return result;
    }

    /**
     * Open items of one part: number as a prefix, type exact, source INVENTORY because partFrom is
     * null, status OPEN, credit memos left out, and no date or margin limits.
     */
    public List findOpenInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
        return this.findInvoiceByDate(partPk.getPartNumber(), partPk.getPartType(), null, null, null, null, null, "OPEN", null, null, null, false, null, null, null, null, firstIndex, maxLength);
    }

    public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws DBAccessException {
        // Passes INVENTORY explicitly. The count selects the same INVENTORY items that the list
        // gets by passing null.
        return this.getInvoiceByDateCount(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY", null, null, null, null, "OPEN", null, null, null, false, null, null, null, null);
    }

    public List findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
        // Like findOpenInvoiceItemsByPartPK but with no status filter, so closed items are listed
        // too.
        return this.findInvoiceByDate(partPk.getPartNumber(), partPk.getPartType(), null, null, null, null, null, null, null, null, null, false, null, null, null, null, firstIndex, maxLength);
    }

    public int getInvoiceItemsByPartPKCount(PartPK partPk) throws DBAccessException {
        return this.getInvoiceByDateCount(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY", null, null, null, null, null, null, null, null, false, null, null, null, null);
    }

    public int getSalesTaxByDateCount(java.util.Date fromDate, java.util.Date toDate, String reportType, boolean isCM) throws DBAccessException {
        // Counts item rows, one per item of a matching AR, which is the unit that
        // findSalesTaxByDate pages through.
        String hql = "select count(*) " + " from AccountsReceivable ar , AccountsReceivableItem ari  " + " where ar.invoiceNumber = ari.pk.invoiceNumber ";
        if (fromDate != null && toDate != null) {
            // Dates go into the text as literals in java.sql.Date's yyyy-mm-dd form. From starts
            // at midnight, and To gets 23:59:59 appended so the whole To day is included.
            hql += " and ari.dateShipped between '" + (new java.sql.Date(fromDate.getTime())) + "' " + " and '" + (new java.sql.Date(toDate.getTime())) + " 23:59:59' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ari.dateShipped >= '" + (new java.sql.Date(fromDate.getTime())) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ari.dateShipped <= '" + (new java.sql.Date(toDate.getTime())) + " 23:59:59' ";
        }
        if (!isCM) {
            hql += " and ar.invoiceNumber like 'I%'";
        }
        if (BB2Util.isNotEmptyString(reportType)) {
            // The taxable-sales report type keeps only ARs whose taxTotal is not the empty string.
            // Any other report type, or none, adds no filter.
            if (Constant.SalesTaxReportType.TAXABLE_SALES.equalsIgnoreCase(reportType)) {
                hql += " and ar.taxTotal !='' ";
            }
        }
        return this.getCount(hql, null);
    }

    public List findSalesTaxByDate(java.util.Date fromDate, java.util.Date toDate, String orderBy, String reportType, boolean isCM, int firstIndex, int maxLength) throws DBAccessException {

        // One row per item with its AR's number, sales order and customer. subNetTotal is computed
        // per row as arSub − arDisc, and the aliases fill SalesTaxListResult.
        String hql = "select ar.invoiceNumber as invoiceNumber,  ar.salesOrderNumber as salesOrderNumber,  ari.pk.invoiceItemNumber as invoiceItemNumber,  ari.dateShipped as dateShiped,  ari.partNumber as partNumber,  "
                + "ari.partType as partType,  ari.partFrom as partFrom,  ari.description as description,  ar.customerId as customerId,  ari.qtyShipped as qtyShiped,  ari.arSub as subTotal,  "
                + "ari.arDisc as discountTotal,  ari.arTax as tax,  ari.arTotal as grandTotal,  ari.paid as amountPaid,  (ari.arSub-ari.arDisc) as subNetTotal  "
                + "from AccountsReceivable ar , AccountsReceivableItem ari   "
                + "where  ar.invoiceNumber = ari.pk.invoiceNumber ";
        if (fromDate != null && toDate != null) {
            hql += " and ari.dateShipped between '" + (new java.sql.Date(fromDate.getTime())) + "' " + " and '" + (new java.sql.Date(toDate.getTime())) + " 23:59:59' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ari.dateShipped >= '" + (new java.sql.Date(fromDate.getTime())) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ari.dateShipped <= '" + (new java.sql.Date(toDate.getTime())) + " 23:59:59' ";
        }
        if (!isCM) {
            hql += " and ar.invoiceNumber like 'I%'";
        }
        if (BB2Util.isNotEmptyString(reportType)) {
            if (Constant.SalesTaxReportType.TAXABLE_SALES.equalsIgnoreCase(reportType)) {
                hql += " and ar.taxTotal !='' ";
            }
        }
        // The recognised order names, ignoring case, are DATE SHPPED, INVOICE, SO, PART and
        // CUSTOMER. Each appends its own order by; any other value leaves the order unset.
        if (orderBy != null && !orderBy.trim().equals("")) {
            if (orderBy.equalsIgnoreCase("DATE SHPPED")) {
                hql += " order by ari.dateShipped asc ";
            }
            if (orderBy.equalsIgnoreCase("INVOICE")) {
                hql += " order by ar.invoiceNumber, ari.pk.invoiceItemNumber asc ";
            }
            if (orderBy.equalsIgnoreCase("SO")) {
                hql += " order by ar.salesOrderNumber asc ";
            }
            if (orderBy.equalsIgnoreCase("PART")) {
                hql += " order by ari.partNumber, ar.customerId asc ";
            }
            if (orderBy.equalsIgnoreCase("CUSTOMER")) {
                hql += " order by ar.customerId, ar.paydate asc ";
            }
        }
        // No parameter map is passed because every value is already a literal in the text.
        return this.findByHqlTransformer(hql, SalesTaxListResult.class, firstIndex, maxLength);
    }

    public List findSalesTaxTotalMoneyByDate(java.util.Date fromDate, java.util.Date toDate, String reportType, boolean isCM) throws DBAccessException {

        // Per-currency sums of the same item amounts, with aliases matching
        // AccountingTotalMoneyResult, including subNetTotal as arSub − arDisc.
        String hql = "select sum(ari.arSub) as unitTotal,  sum(ari.arShip) as shipTotal,  sum(ari.arOpen) as openTotal,  sum(ari.arDisc) as discountTotal,  "
                + "sum(ari.arNet) as totalNet,  sum(ari.arTax) as totalTax,  sum(ari.arTotal) as grandTotal,  "
                + "sum(ari.paid) as totalPaid,  sum(ari.due) as amountDue,  ar.currency  as currency,  sum(ari.arSub-ari.arDisc) as subNetTotal  "
                + "from AccountsReceivable ar , AccountsReceivableItem ari   "
                + "where ar.invoiceNumber = ari.pk.invoiceNumber ";
        if (BB2Util.isNotEmptyString(reportType)) {
            if (Constant.SalesTaxReportType.TAXABLE_SALES.equalsIgnoreCase(reportType)) {
                hql += " and ar.taxTotal !='' ";
            }
        }
        if (fromDate != null && toDate != null) {
            hql += " and ari.dateShipped between '" + (new java.sql.Date(fromDate.getTime())) + "' " + " and '" + (new java.sql.Date(toDate.getTime())) + " 23:59:59' ";
        } else if (fromDate != null && toDate == null) {
            hql += " and ari.dateShipped >= '" + (new java.sql.Date(fromDate.getTime())) + "' ";
        } else if (fromDate == null && toDate != null) {
            hql += " and ari.dateShipped <= '" + (new java.sql.Date(toDate.getTime())) + " 23:59:59' ";
        }
        if (!isCM) {
            hql += " and ar.invoiceNumber like 'I%'";
        }
        hql += " group by ar.currency ";

        // Passes a null map because all values are literals. Grouping by currency gives one total
        // row per currency.
        return this.findByHqlTransformer(hql, null, AccountingTotalMoneyResult.class);

    }

    public int getTotalDue() throws DBAccessException {
        String hql = "select sum(ar.amountDue) from AccountsReceivable as ar";
        return getCount(hql, null);
    }

    public int getDate30Due() throws DBAccessException {
        return getDateDueCount(30, 0);
    }

    public int getDate60Due() throws DBAccessException {
        return getDateDueCount(60, 30);
    }

    public int getDate90Due() throws DBAccessException {
        return getDateDueCount(90, 60);
    }

    public List findARsByAddressIdAndStatus(String addressId, String status, int firstIndex, int maxLength) throws DBAccessException {
        // Status matches as a prefix, so OPEN takes in any status starting with OPEN; the customer
        // id is exact.
        String hql = "from AccountsReceivableInfo as ar " + " where ar.invoiceNumber like 'I%' and ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
        HashMap map = new HashMap();
        map.put("ID", addressId);
        map.put("STATUS", status + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getARsByAddressIdAndStatus(String addressId, String status) throws DBAccessException {
        String hql = "select count(*) " + "from AccountsReceivableInfo as ar " + " where ar.invoiceNumber like 'I%' and ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
        HashMap map = new HashMap();
        map.put("ID", addressId);
        map.put("STATUS", status + "%");
        return getCount(hql, map);
    }

    public int getDate90_Due() throws DBAccessException {
        return getDateDueCount(-1, 90);
    }

    private int getDateDueCount(int fromDay, int toDay) throws DBAccessException {
        java.sql.Date toDate;
        if (toDay < 1) {// Now
            toDate = new java.sql.Date(System.currentTimeMillis());
        } else {
            toDate = getAheadDate(toDay);
        }

        // The dates are joined into the HQL as literals through java.sql.Date's text, which holds
        // the day only.
        String hql = "select sum(ar.amountDue) from AccountsReceivable as ar " + " where ar.invoiceNumber like 'I%' and  ar.dateInvoiced<='" + toDate + "'";

        if (fromDay > 0) {
            hql += " and ar.dateInvoiced>='" + getAheadDate(fromDay) + "'";
        }
        return getCount(hql, null);
    }

    /**
     * Subtracts whole days from now; the time of day stays in the millis.
     */
    private java.sql.Date getAheadDate(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -day);
        return new java.sql.Date(c.getTimeInMillis());
    }

    public List findARItemsByInvoiceNumber(String invoiceNumber) throws DBAccessException {
        // The like I% and the exact number together mean that a CM number returns no items.
        String hql = "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and item.pk.invoiceNumber=:INVOICE";
        HashMap map = new HashMap();
        map.put("INVOICE", invoiceNumber);
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws DBAccessException {
        String hql = "select count(*) " + "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and item.pk.invoiceNumber=:INVOICE";
        HashMap map = new HashMap();
        map.put("INVOICE", invoiceNumber);
        return getCount(hql, map);
    }

    public boolean isARIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
        // True while any item of this part from the given source has a status not starting with
        // CLOSED or CANCELLED. The source is compared exactly.
        String hql = "select count(*) from AccountsReceivableItem item where item.partNumber = :PN and item.partType = :PA and item.partFrom = :PARTFROM and item.status not like 'CLOSED%' and item.status not like 'CANCELLED%' ";

        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PARTFROM", partFrom);
        return isExist(hql, map);
    }

    public List findARItemsByPartNumber(String partNumber) throws DBAccessException {
        String hql = "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and  item.partNumber=:PN";
        HashMap map = new HashMap();
        map.put("PN", partNumber);
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public int getARItemsCountByPartNumber(String partNumber) throws DBAccessException {
        String hql = "select count(*) " + "from AccountsReceivableItem as item " + " where item.pk.invoiceNumber like 'I%' and  item.partNumber=:PN";
        HashMap map = new HashMap();
        map.put("PN", partNumber);
        return getCount(hql, map);
    }

    public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk) throws DBAccessException {
        return (AccountsReceivableItemVO) this.findByPk(AccountsReceivableItem.class, pk);
    }

    public List findARItemsBy(boolean isDateInvoice, java.util.Date fromDate, java.util.Date toDate, String customerId, String status, String pn, final int firstIndex, final int maxLength) throws DBAccessException {
        // Each element returned is an Object[] of the item and its AccountsReceivableInfo header,
        // in that order. The text and the parameters come from getHqlString and getHqlParameters,
        // which must add matching clauses and keys under the same conditions.
        final String hql = "select item,ar " + this.getHqlString(isDateInvoice, fromDate, toDate, customerId, status, pn);
        final HashMap params = this.getHqlParameters(customerId, status, pn);
        System.out.println("--------hql=" + hql);
        Object obj = this.execute(new HibernateInvoker() {

            @Override
            public Object invoke(Session session) throws HibernateException {
                Query query = session.createQuery(hql);
                // Every key in the map is bound by name, so the map must hold no key that the HQL
                // lacks.
                for (Iterator pit = params.keySet().iterator(); pit.hasNext();) {
                    String key = (String) pit.next();
                    query.setParameter(key, params.get(key));
                }
                // Paging is applied here on the joined rows, one per item.
                List list = query.setFirstResult(firstIndex).setMaxResults(maxLength).list();
                AccountsReceivableItem item;
                AccountsReceivableInfo ar;
                List result = new ArrayList();
                if (list != null && list.size() != 0) {
                    for (Iterator it = list.iterator(); it.hasNext();) {
                        // Each row arrives as an Object[] of item and header and is rebuilt into a
                        // new two-element array in the same order.
                        Object[] objs = (Object[]) it.next();
                        item = (AccountsReceivableItem) objs[0];
                        ar = (AccountsReceivableInfo) objs[1];
                        result.add(new Object[] { item, ar });
                    }
                }
                return result;
            }
        });
        return (List) obj;
    }

	public int getARItemsCount(boolean isDateInvoice,Date fromDate,Date toDate
			,String customerId,String status,String pn )throws DBAccessException
	{

		// Counts the same item-and-header pairs that findARItemsBy returns.
		String hql = "select count(*) "+getHqlString( isDateInvoice, fromDate, toDate,
			 customerId, status, pn);
		return getCount(hql, getHqlParameters(customerId, status, pn));

	}

	private HashMap getHqlParameters(String customerId,String status,String pn)
	{
		// Customer id and part number match anywhere, wrapped in % on both sides: pn 12 matches
		// A123 and 912. Status is exact and untrimmed. Keys are put under the same blank checks
		// that getHqlString uses.
		HashMap map = new HashMap();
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
		// Only I-numbered items, joined to their headers by invoice number.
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
		// Both dates are always joined into the text through Date.toString, so both must be given.
		// isDateInvoice true filters on the item's invoiced date; false filters on the header's
		// pay date.
		if(isDateInvoice)
			hql +=" and item.dateInvoiced >='"+fromDate+"' and item.dateInvoiced <='"+toDate+"'";
		else
			hql +=" and ar.paydate >='"+fromDate+"' and ar.paydate <='"+toDate+"'";
		return hql;
	}

	public boolean isInvoiceExist(String invoiceNumber)  throws DBAccessException
    {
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
		// Each line's base-currency net is qtyShipped × listPrice × (1 − discount/100) ÷ exchange,
		// added up in Java. BigDecimal.divide with only a rounding mode keeps the dividend's
		// scale, so a discount stored as 10.00 gives 0.10. Example: 4 at 25.00 with discount 10.00
		// and exchange 1.25 gives 4 × 25.00 × 0.90 ÷ 1.25 = 72.00. A null in any column throws.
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
				total = total.add(ship.multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP))).divide(exchange, BigDecimal.ROUND_HALF_UP));
			}
		}
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws DBAccessException
	{
		// One entry per month of the current fiscal year, in the order getYearMonths yields them,
		// which the LinkedHashMap keeps. Each value is getARAccount over that month's first and
		// last dates.
		FiscalYearSettings thisFiscalYear = (new AccountFiscalYearSettingsDao(this.getBB2Account())).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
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
			result.put(month, getARGrossMarginAccount(from,to));
		}
		return result;
	}

	public BigDecimal getARGrossMarginAccount( Date from, Date to ) throws DBAccessException
	{
		BigDecimal total = BigDecimal.ZERO;
		// Per line the margin is qtyShipped × (listPrice × (1 − discount/100) ÷ exchange −
		// avgCost); avgCost is subtracted as stored, without the exchange division. Example: 4
		// shipped at 25.00 with discount 10.00, exchange 1.25 and avgCost 15.00 gives 4 × (18.00 −
		// 15.00) = 12.00. Rows are read without an ordering.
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
				total = total.add(ship.multiply((cost.multiply((BigDecimal.ONE.subtract(discount.divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP)))).divide(exchange,BigDecimal.ROUND_HALF_UP)).subtract(avgCost)));
			}
		}
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public BigDecimal getTotalPaid(String arNumber)  throws DBAccessException
	{
		// Sums the received amounts of ledger rows carrying this invoice number. Grouping by
		// number gives one row; with no rows, the result is whatever queryObject returns for an
		// empty result.
		String hql = "select sum(gl.received) as tot from GeneralLedger gl " +
					 " where gl.invoiceNumber = :INVOICE" +
					 " group by gl.invoiceNumber ";
		HashMap map = new HashMap();
		map.put("INVOICE", arNumber);
		return (BigDecimal)queryObject(hql, map);
	}

	public Date getLastPaidDate(String arNumber)  throws DBAccessException
	{
		// The latest ledger transaction date for the invoice, of any transaction kind.
		String hql = "select max(transactionDate) as tot from GeneralLedger gl " +
					 " where gl.invoiceNumber = :INVOICE" +
					 " group by gl.invoiceNumber ";
		HashMap map = new HashMap();
		map.put("INVOICE", arNumber);
		return (Date)queryObject(hql, map);
	}

	public List findARToBatchReceivebyAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws DBAccessException
	{
		// MySQL over ab, ar and ar_prepay: open ARs not on bill-and-hold, each left-joined to any
		// prepayment on the same sales order. An AR with no prepay appears once with null prepay
		// columns; one with two prepays on its sales order appears twice. The aliases fill
		// AccountReceivableInfoWithPrepayResult.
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
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (fromDate != null && toDate != null)
		{
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
			sql += " and ar.paydate between :FROMDATE "
					+" and :TODATE ";
		}
		else if (fromDate != null && toDate == null)
		{
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			sql += " and ar.paydate >= :FROMDATE ";
		}
		else if (fromDate == null && toDate != null)
		{
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
			sql += " and ar.paydate <= :TODATE ";
		}
		// The company unit matches exactly here after trimming, and 0 means any unit.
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
		
		
		// Paging goes to findBySqlTransformer along with the class whose properties the aliases
		// name.
		return findBySqlTransformer(sql, map, AccountReceivableInfoWithPrepayResult.class, firstIndex, maxLength);
	}

	public int getARCountByAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate) throws DBAccessException
	{
		// Counts the same join of open ARs, so each AR counts once per matching prepay.
		String sql = "select count(*) "+
					 " from ab, ar "+
					 " left join ar_prepay on ar.so = ar_prepay.so "+
					 " where ab.id = ar.id "+
					 " and ar.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (fromDate != null && toDate != null)
		{
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
			sql += " and ar.paydate between :FROMDATE "
					+" and :TODATE ";
		}
		else if (fromDate != null && toDate == null)
		{
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
			sql += " and ar.paydate >= :FROMDATE ";
		}
		else if (fromDate == null && toDate != null)
		{
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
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
		// CUSTOMER, ignoring case, groups by customer id and names the customer. Anything else,
		// null included, groups by bill-to and names the bill-to.
		boolean customer = (idType!=null && idType.equalsIgnoreCase("CUSTOMER"))?true:false;
		String sql = "";
		if(customer)
		{
			// With no asOf, the aging is computed live against today's date in SQL. With an asOf,
			// the customer branch instead reads pre-aged rows from TempArApDao for the current
			// user and returns at once, using the same address fallback when none come back.
			if(asOf==null)
			{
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
				// Grouping by id and currency gives one row per customer per currency, so a
				// customer with USD and CAD balances gets two rows.
				sql += " GROUP BY ar.id, ar.currency ORDER BY ar.id ";
			}
			else
			{
				// The include and exclude lists, the asOf date, the user name and the paging all
				// go to findAgingARs.
				TempArApDao dao = new TempArApDao(getBB2Account());
				List obj = dao.findAgingARs(includeCustomerId, excludeCustomerId, true, asOf,  this.getBB2Account().getUserName(),
						firstIndex, maxLength); 
				List result = new ArrayList();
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
					// Rows that were found are copied into a new ArrayList before they are
					// returned.
					result = new ArrayList(obj);
				}
				return result;
			}
		}
		else
		{
			// The bill-to branch joins ab on billto, so the name is the bill-to's, and its include
			// and exclude lists filter on billto.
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

		// The final copy lets the anonymous invoker below read the text.
		final String sqlFinal = sql;
		Object obj = execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException
			{
				// addScalar fixes each alias's type as String or BigDecimal, so aliasToBean
				// receives values it can set on CustomerStatementTotalResult. The scalars must
				// name every alias of both selects.
				SQLQuery q = session.createSQLQuery(sqlFinal)
						.addScalar("customerId", StandardBasicTypes.STRING)
						.addScalar("billTo",StandardBasicTypes.STRING)
						.addScalar("currency",StandardBasicTypes.STRING)
						.addScalar("customerName",StandardBasicTypes.STRING)
					    .addScalar("totalBalance",StandardBasicTypes.BIG_DECIMAL)
					    .addScalar("current",StandardBasicTypes.BIG_DECIMAL)
					    .addScalar("due1To30Total",StandardBasicTypes.BIG_DECIMAL)
					    .addScalar("due31To60Total",StandardBasicTypes.BIG_DECIMAL)
					    .addScalar("due61To90Total",StandardBasicTypes.BIG_DECIMAL)
					    .addScalar("due91Total",StandardBasicTypes.BIG_DECIMAL);
				
				// Only parameters that appear in the SQL are bound, so a list that added no clause
				// is never bound. INCLUDE and EXCLUDE are bound as lists for IN.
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
				// Paging and the alias transformer are set on the query before list runs it.
				q.setFirstResult(firstIndex).setMaxResults(maxLength).setResultTransformer(
						Transformers.aliasToBean(CustomerStatementTotalResult.class));

				return  q.list();
			}
		});
		List result = new ArrayList();
		// With no rows, each address record matched by the include and exclude lists becomes a row
		// with its currency, id and name and a zero current amount.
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
    	return findCustomerStatementsTotal(includeCustomerId,excludeCustomerId,"CUSTOMER",asOf,currency,
    			firstIndex,maxLength);
	}

	public int getCustomerStatementsTotalCount(final String[] includeCustomerId,
			final String[] excludeCustomerId)  throws DBAccessException
	{
		// Counts groups, not ARs: the grouped query returns one row per customer and currency, and
		// the number of rows is the result. Two customers, one of them holding USD and CAD
		// balances, give 3.
		String sql = "SELECT count(*)  FROM ar LEFT JOIN ab ON ar.id=ab.id "+
					 " WHERE status LIKE 'OPEN%' ";
		if(includeCustomerId!=null && includeCustomerId.length>0)
			sql += " AND ar.id IN (:INCLUDE) " ;
		if(excludeCustomerId!=null && excludeCustomerId.length>0)
			sql += " AND ar.id NOT IN (:EXCLUDE)" ;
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

    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String[] includeCustomerId, String[] excludeCustomerId,
                                                                                      String idType, Date asOf, String currency, int firstIndex, int maxLength) throws DBAccessException {
        boolean customer = ((idType != null) && idType.equalsIgnoreCase("CUSTOMER"));
        HashMap map = new HashMap();
        String sql = "";
        if (customer) {
            // Prepay aging by days past each item's required date, with the same bucket edges as
            // AR aging. totalBalance sums the full arpi_prepay while the buckets sum
            // arpi_prepay_due, so the buckets need not add up to the total.
            sql = sql + "SELECT arp.customer_id as customerId,"
                    + "arp.billto as  billTo, "
                    + "arp.currency as currency, "
                    + "ab.name as customerName, "
                    + "SUM(arpi.arpi_prepay) as totalBalance, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) < 1 , arpi.arpi_prepay_due , 0 ) ) as current, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 1 AND 30 , arpi.arpi_prepay_due , 0 ) ) as due1To30Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 31 AND 60 , arpi.arpi_prepay_due , 0 ) ) as due31To60Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 61 AND 90 , arpi.arpi_prepay_due , 0 ) ) as due61To90Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  91  , 0 , arpi.arpi_prepay_due ) ) as due91Total "
                    + " FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp"
                    + " WHERE arp.customer_id = ab.id and arpi.status = :STATUS ";
            map.put("STATUS", "OPEN");
            if (includeCustomerId != null && includeCustomerId.length > 0) {
                map.put("INCLUDE", includeCustomerId);
                sql = sql + " AND arp.customer_id IN (:INCLUDE) ";
            }
            if (excludeCustomerId != null && excludeCustomerId.length > 0) {
                map.put("EXCLUDE", excludeCustomerId);
                sql = sql + " AND arp.customer_id NOT IN (:EXCLUDE)";
            }
            if (BB2Util.isNotEmptyString(currency)) {
                map.put("CURRENCY", currency);
                sql = sql + " AND arp.currency = :CURRENCY";
            }
            sql = sql + " GROUP BY arp.customer_id, arp.currency ORDER BY arp.customer_id ";
        } else {

            sql = sql + "SELECT arp.customer_id as customerId,"
                    + "arp.billto as  billTo,"
                    + "arp.currency as currency, "
                    + "ab.name as customerName, "
                    + "SUM(arpi.arpi_prepay) as totalBalance, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) < 1 , arpi.arpi_prepay_due , 0 ) ) as current, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 1 AND 30 , arpi.arpi_prepay_due , 0 ) ) as due1To30Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 31 AND 60 , arpi.arpi_prepay_due , 0 ) ) as due31To60Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 61 AND 90 , arpi.arpi_prepay_due , 0 ) ) as due61To90Total, "
                    + " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  91  , 0 , arpi.arpi_prepay_due ) ) as due91Total "
                    + " FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp"
                    + " WHERE arp.billto = ab.id and arpi.status = :STATUS ";
            map.put("STATUS", "OPEN");
            if (includeCustomerId != null && includeCustomerId.length > 0) {
                map.put("INCLUDE", includeCustomerId);
                sql = sql + " AND arp.billto IN (:INCLUDE) ";
            }
            if (excludeCustomerId != null && excludeCustomerId.length > 0) {
                map.put("EXCLUDE", excludeCustomerId);
                sql = sql + " AND arp.billto NOT IN (:EXCLUDE)";
            }
            if (BB2Util.isNotEmptyString(currency)) {
                map.put("CURRENCY", currency);
                sql = sql + " AND arp.currency = :CURRENCY";
            }

            sql = sql + " GROUP BY arp.billto, arp.currency ORDER BY arp.billto ";
        }
        // Alias types for findBySqlTransformer, so each column reaches
        // CustomerStatementTotalResult as a String or a BigDecimal.
        HashMap<String, Object> types = new HashMap<String, Object>();
        types.put("customerId", StandardBasicTypes.STRING);
        types.put("billTo", StandardBasicTypes.STRING);
        types.put("customerName", StandardBasicTypes.STRING);
        types.put("currency", StandardBasicTypes.STRING);
        types.put("totalBalance", StandardBasicTypes.BIG_DECIMAL);
        types.put("current", StandardBasicTypes.BIG_DECIMAL);
        types.put("due1To30Total", StandardBasicTypes.BIG_DECIMAL);
        types.put("due31To60Total", StandardBasicTypes.BIG_DECIMAL);
        types.put("due61To90Total", StandardBasicTypes.BIG_DECIMAL);
        types.put("due91Total", StandardBasicTypes.BIG_DECIMAL);
        List result = this.findBySqlTransformer(sql, map, types, CustomerStatementTotalResult.class);
        // With no rows, each address record from the lists becomes a row with every amount set to
        // zero. The fallback rows are added to the list that the query returned.
        if (result == null || result.size() == 0) {
            AddressDao adao = (new AddressDao(getBB2Account()));
            List list = adao.findCustomerVendorInfoPoById(includeCustomerId, excludeCustomerId);
            if (list != null && list.size() > 0) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo) it.next();
                    CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
                    resultItem.setCurrency(addrInfo.getCurrency());
                    resultItem.setTotalBalance(BigDecimal.ZERO);
                    resultItem.setCurrent(BigDecimal.ZERO);
                    resultItem.setDue1To30Total(BigDecimal.ZERO);
                    resultItem.setDue31To60Total(BigDecimal.ZERO);
                    resultItem.setDue61To90Total(BigDecimal.ZERO);
                    resultItem.setDue91Total(BigDecimal.ZERO);
                    resultItem.setCustomerId(addrInfo.getId());
                    resultItem.setCustomerName(addrInfo.getName());
                    result.add(resultItem);
                }
            }
        }
        return result;
    }

    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String[] includeCustomerId, String[] excludeCustomerId, Date asOf, String currency, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerPrepayStatementsTotal(includeCustomerId, excludeCustomerId, "CUSTOMER", asOf, currency, firstIndex, maxLength);
    }

    public int getCustomerPrepayStatementsTotalCount(String[] includeCustomerId, String[] excludeCustomerId, String currency) throws DBAccessException {
        // Counts groups of customer and currency, like getCustomerStatementsTotalCount, always by
        // customer id.
        String sql = "SELECT count(*) "
                + " FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp"
                + " WHERE arp.customer_id = ab.id and arpi.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        if (includeCustomerId != null && includeCustomerId.length > 0) {
            map.put("INCLUDE", includeCustomerId);
            sql = sql + " AND arp.customer_id IN (:INCLUDE) ";
        }
        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            map.put("EXCLUDE", excludeCustomerId);
            sql = sql + " AND arp.customer_id NOT IN (:EXCLUDE)";
        }
        if (BB2Util.isNotEmptyString(currency)) {
            map.put("CURRENCY", currency);
            sql = sql + " AND arp.currency = :CURRENCY";
        }
        sql = sql + " GROUP BY arp.customer_id, arp.currency ORDER BY arp.customer_id ";
        return this.getSqlCount(sql, map);
    }

    public int getCurrentARNumberLength(String arNumberLike) throws DBAccessException {
        // A MySQL regexp anchored at both ends matches the prefix followed by one or more digits
        // and nothing else. With prefix I, I0042 and I7 match and IX1 does not, giving 5. No match
        // gives 0; the length arrives as a number, is read through its text and is rounded.
        String sql = "select max(length(ar)) as maxlength from ar where ar regexp :AR_LIKE ";
        HashMap map = new HashMap();
        map.put("AR_LIKE", "^" + arNumberLike + "[0-9]{1,}$");
        Object length = queryObjectWithSql(sql, map);
        if (length == null) {
            return 0;
        } else {
            return Math.round(Double.valueOf(length.toString()).floatValue());
        }
    }

    public String getMaxARNumber(String arNumber, String yearCode, int digits) throws DBAccessException {
        String queryMaxNumber = arNumber + yearCode;
        // One _ for each digit not used by the year code makes the like pattern match numbers of
        // exactly one length: prefix I, year code A1 and 6 digits give IA1____, which matches
        // IA10017 but not IA100170. Descending text order then puts the highest number first,
        // because at equal length text order follows numeric order.
        for (int ii = 1; ii <= (digits - yearCode.length()); ii++) {
            queryMaxNumber = queryMaxNumber + "_";
        }
        String hql = "select invoiceNumber from AccountsReceivable " + "where invoiceNumber like :AR_PREFIX order by invoiceNumber desc ";
        HashMap map = new HashMap();
        map.put("AR_PREFIX", queryMaxNumber);
        return (String) queryObject(hql, map);
    }

    /**
     * 取与credit memo前缀及like模式匹配的最大编号
     */
    public String getMaxCMNumber(String cmPrefix, String hqlLike) throws DBAccessException {

        // The caller supplies the like pattern that follows the prefix; the highest match in text
        // order comes first.
        final String hql = "select ar.invoiceNumber from AccountsReceivable ar  where ar.invoiceNumber like :CM_LIKE"
                + " order by ar.invoiceNumber desc";
        HashMap map = new HashMap();
        map.put("CM_LIKE", cmPrefix + hqlLike);

        return (String) queryObject(hql, map);
    }

    public TreeMap<String, ARAllStatementsListResult> findAllARStatements() throws DBAccessException {
        // Open AR totals per customer and currency, with the customer's name and email taken
        // through the left-joined address.
        String hql = "SELECT ar.customerId as customerId, "
                + " sum(ar.grandTotal) as totalDue, "
                + " ab.name as customerName, "
                + " ab.email as email, "
                + " sum(ar.arPaidInvoice) as amountPaid, "
                + " sum(ar.amountDue ) as balenceDue, "
                + " ar.currency as currency "
                + " FROM AccountsReceivable ar "
                + " LEFT JOIN ar.customerAddressInfo ab "
                + " WHERE ar.status like 'OPEN%' "
                + " group by ar.customerId ,ar.currency order by ar.customerId asc ";
        // The aliases fill ARAllStatementsListResult; no parameters are needed.
        List list = this.findByHqlTransformer(hql, null, ARAllStatementsListResult.class);
        TreeMap map = new TreeMap();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ARAllStatementsListResult resultItem = (ARAllStatementsListResult) it.next();
                // Keys are customerId:currency, so a customer with two currencies gets two
                // entries, and the TreeMap keeps them sorted by key. findAllStatements matches AR
                // and prepay rows through these keys.
                String key = resultItem.getCustomerId() + ":" + resultItem.getCurrency();
                map.put(key, resultItem);
            }
        }
        return map;
    }

    public TreeMap<String, ARPrepayAllStatementsListResult> findAllARPrepayStatements() throws DBAccessException {
        String hql = "SELECT prepay.customerId as customerId, "
                + " sum(prepay.arPrepay) as totalDue, "
                + " ab.name as customerName, "
                + " ab.email as email, "
                + " sum(prepay.arPrepayGl) as amountPaid, "
                + " sum(prepay.arPrepayDue ) as balanceDue, "
                + " prepay.currency as currency, "
                + " sum(prepay.arPrepayApply) as totalApply "
                + " FROM ArPrepay prepay "
                + " LEFT JOIN prepay.customerAddressInfo ab "
                + " WHERE prepay.status like 'OPEN%' "
                + " group by prepay.customerId,prepay.currency "
                + " order by prepay.customerId asc ";
        // Same shape for prepayments, with the applied total added. The keys use the same
        // customerId:currency form so that the two maps can be matched.
        List list = this.findByHqlTransformer(hql, null, ARPrepayAllStatementsListResult.class);
        TreeMap map = new TreeMap();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ARPrepayAllStatementsListResult resultItem = (ARPrepayAllStatementsListResult) it.next();
                String key = resultItem.getCustomerId() + ":" + resultItem.getCurrency();
                map.put(key, resultItem);
            }
        }
        return map;
    }

    public Collection<AllStatementsListResult> findAllStatements() throws DBAccessException {
        List<AllStatementsListResult> list = new ArrayList<AllStatementsListResult>();
        // Merges AR and prepay totals by customerId:currency key. Prepay keys come first in key
        // order, each paired with its AR entry or with zero AR amounts; AR-only keys follow in key
        // order with zero prepay amounts. The list is therefore two sorted runs, not one.
        TreeMap arMap = findAllARStatements();
        TreeMap prepayMap = findAllARPrepayStatements();
        Iterator it = prepayMap.keySet().iterator();
        while (it.hasNext()) {
            String prepayKey = (String) it.next();
            Object value = arMap.get(prepayKey);
            ARPrepayAllStatementsListResult prepay;
            ARAllStatementsListResult ar;
            AllStatementsListResult all = new AllStatementsListResult();
            // No AR entry for this key: the AR amounts are zero and the AR currency is empty,
            // while the identity fields come from the prepay.
            if (value == null) {
                prepay = (ARPrepayAllStatementsListResult) prepayMap.get(prepayKey);
                all.setArAmountPaid(BigDecimal.ZERO);
                all.setArBalenceDue(BigDecimal.ZERO);
                all.setArTotalDue(BigDecimal.ZERO);
                all.setArCurrency("");
                all.setCustomerId(prepay.getCustomerId());
                all.setCustomerName(prepay.getCustomerName());
                all.setEmail(prepay.getEmail());
                all.setPrepayAmountPaid(prepay.getAmountPaid());
                all.setPrepayBalenceDue(prepay.getBalanceDue());
                all.setPrepayTotalDue(prepay.getTotalDue());
                all.setPrepayApply(prepay.getTotalApply());
                all.setPrepayCurrency(prepay.getCurrency());
            } else {
                prepay = (ARPrepayAllStatementsListResult) prepayMap.get(prepayKey);
                ar = (ARAllStatementsListResult) arMap.get(prepayKey);
                all.setArAmountPaid(ar.getAmountPaid());
                all.setArBalenceDue(ar.getBalenceDue());
                all.setArTotalDue(ar.getTotalDue());
                all.setArCurrency(ar.getCurrency());
                all.setCustomerId(prepay.getCustomerId());
                all.setCustomerName(prepay.getCustomerName());
                all.setEmail(prepay.getEmail());
                all.setPrepayAmountPaid(prepay.getAmountPaid());
                all.setPrepayBalenceDue(prepay.getBalanceDue());
                all.setPrepayTotalDue(prepay.getTotalDue());
                all.setPrepayApply(prepay.getTotalApply());
                all.setPrepayCurrency(prepay.getCurrency());
            }
            list.add(all);
        }
        // Keys already merged above are skipped here because their prepay entry exists.
        Iterator it1 = arMap.keySet().iterator();
        while (it1.hasNext()) {
            String arKey = (String) it1.next();
            Object value = prepayMap.get(arKey);
            if (value == null) {
                ARAllStatementsListResult ar = (ARAllStatementsListResult) arMap.get(arKey);
                AllStatementsListResult all = new AllStatementsListResult();
                all.setArAmountPaid(ar.getAmountPaid());
                all.setArBalenceDue(ar.getBalenceDue());
                all.setArTotalDue(ar.getTotalDue());
                all.setArCurrency(ar.getCurrency());
                all.setCustomerId(ar.getCustomerId());
                all.setCustomerName(ar.getCustomerName());
                all.setEmail(ar.getEmail());
                all.setPrepayAmountPaid(BigDecimal.ZERO);
                all.setPrepayBalenceDue(BigDecimal.ZERO);
                all.setPrepayTotalDue(BigDecimal.ZERO);
                all.setPrepayApply(BigDecimal.ZERO);
                all.setPrepayCurrency("");
                list.add(all);
            }
        }
        return list;
    }

    public Money getARCurrentBalance(String customerId) throws DBAccessException {
        String yearMonth = (new AccountGLDao(getBB2Account())).getYearMonth(new Date());
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        // This month's temporary exchange rows are reloaded first when
        // isNeedReloadTempCurrencyExchangeDB says so, because the query joins on them for this
        // month.
        if (dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }

        // Converts each open AR's amount due into the customer's address currency: amountDue ×
        // address-currency rate ÷ AR-currency rate, both taken from this month's rows. 100 due in
        // a currency at rate 2, for a customer whose currency is at rate 1, adds 50. The sum is
        // grouped per customer.
        String hql
                = "select sum(ar.amountDue*"
                + " ad_currency.exchange/ar_currency.exchange) as current, ad.currency from "
                + "AccountsReceivable as ar, "
                + "CustomerVendorAddress as ad, "
                + "TempCurrencyExchange as ad_currency, "
                + "TempCurrencyExchange as ar_currency "
                + " where ar.customerId=ad.id"
                + " and ar.currency = ar_currency.currency"
                + " and ad.currency = ad_currency.currency"
                + " and ar.status='OPEN'"
                + " and ar.customerId=:ID"
                + " and ar_currency.mothedParm = ad_currency.mothedParm"
                + " and ad_currency.mothedParm =:MONTHYEAR "
                + "group by ar.customerId";
        HashMap map = new HashMap();
        map.put("ID", customerId);
        map.put("MONTHYEAR", yearMonth);
        // With two selected columns, the single row comes back as an Object[].
        Object obj = queryObject(hql, map);
        // Null means no open AR matched. Otherwise the row's two columns are the sum and the
        // address currency, which default to zero and empty when null.
        if (obj == null) {
            return null;
        }
        Object[] items = (Object[]) obj;
        BigDecimal value = BigDecimal.ZERO;
        String currency = "";
        if (items[0] != null) {
            value = (BigDecimal) items[0];
        }

        if (items[1] != null) {
            currency = (String) items[1];
        }

        return new Money(currency, value);
    }

    public Money getARPaseDueBalance(String customerId) throws DBAccessException {
        String yearMonth = (new AccountGLDao(getBB2Account())).getYearMonth(new Date());
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        if (dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }
        // Same conversion as getARCurrentBalance, limited to open ARs whose pay date is before
        // today, which is joined in as a date literal.
        String hql
                = "select sum(ar.amountDue*"
                + " ad_currency.exchange/ar_currency.exchange) as current, ad.currency from "
                + "AccountsReceivable as ar, "
                + "CustomerVendorAddress as ad, "
                + "TempCurrencyExchange as ad_currency, "
                + "TempCurrencyExchange as ar_currency "
                + " where ar.customerId=ad.id"
                + " and ar.currency = ar_currency.currency"
                + " and ad.currency = ad_currency.currency"
                + " and ar.status='OPEN'"
                + " and ar.customerId=:ID"
                + " and ar.paydate<'" + new java.sql.Date(System.currentTimeMillis()) + "' "
                + " and ar_currency.mothedParm = ad_currency.mothedParm"
                + " and ad_currency.mothedParm =:MONTHYEAR "
                + "group by ar.customerId";
        HashMap map = new HashMap();
        map.put("ID", customerId);
        map.put("MONTHYEAR", yearMonth);
        Object obj = queryObject(hql, map);
        if (obj == null) {
            return null;
        }
        Object[] items = (Object[]) obj;
        BigDecimal value = BigDecimal.ZERO;
        String currency = "";
        if (items[0] != null) {
            value = (BigDecimal) items[0];
        }

        if (items[1] != null) {
            currency = (String) items[1];
        }

        return new Money(currency, value);
    }

    /**
     * 直接找到last 12 month 的sales order 的之和，直接转换成客户的币别之后传回去
     */
    public Money getARSalesOrder12Months(String customerId) throws DBAccessException {
        String currency = (new AddressDao(getBB2Account())).getCustomerVendorOfCurrencyById(customerId);

        // The rate of the customer's currency for today, falling back to 1 when none is found.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
        if (exchange == null) { //如果当前没有币别汇率，查询失败返回1（本位币的汇率）
            exchange = BigDecimal.ONE;
        }

        Money res = new Money();
        res.setCurrency(currency);

        // The window runs from 365 days before now, through getDateAfter, up to now, on the sales
        // order date.
        java.sql.Date fDate
                = new java.sql.Date(BB2Util.getDateAfter(-365).getTime());

        java.sql.Date tDate
                = new java.sql.Date(System.currentTimeMillis());

        String hql
                = "select sum(so.subTotal),so.currency from SalesOrder so where so.customerId=:CUSTID and "
                + "so.salesOrderDate between :FDATE and :TDATE group by so.currency";
        HashMap map = new HashMap();
        map.put("CUSTID", customerId);
        map.put("FDATE", fDate);
        map.put("TDATE", tDate);
        List list = query(hql, map);
        BigDecimal val = BigDecimal.ZERO;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] i = (Object[]) it.next();
                BigDecimal v = (BigDecimal) i[0];
                String c = (String) i[1];
                BigDecimal exchange2 = CommonUtil.getCurrencyExchangeRate(new Date(), c, getBB2Account());
                if (exchange2 == null || exchange2.compareTo(BigDecimal.ZERO) == 0) { //如果当前没有币别汇率或汇率为0，使用1（本位币的汇率）
                    exchange2 = BigDecimal.ONE;
                }
                // Each currency's subtotal is converted as v × customer rate ÷ order-currency
                // rate: 1000 in a currency at rate 4, for a customer at rate 2, adds 500. The
                // division keeps the product's scale, and the total is rounded half up to two
                // places at the end.
                val = val.add(v.multiply(exchange).divide(exchange2, BigDecimal.ROUND_HALF_UP));
            }
        }
        val = val.setScale(2, BigDecimal.ROUND_HALF_UP);
        res.setValue(val);
        return res;
    }

	/*
	 * @param customerId
	 * Customer
	 * @return
	 * BigDecimal[0]= received total
	 * BigDecimal[1]= weighted average days to pay
	 */
	public BigDecimal[] getARPaymentDue(String customerId)throws DBAccessException{
		// MySQL over ar and gl for one customer's receipts in the last 365 days. received sums
		// them, and sigma weights each one by the days between the ledger date and the AR pay
		// date. 100 received 10 days after its pay date and 300 received 2 days before give sigma
		// 1000 − 600 = 400 over 400 received, an average of 1 day.
		final String sql="SELECT SUM(gl.received) AS received, SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate))) AS sigma FROM ar,gl WHERE ar.id=:CUSTOMERID AND gl.ar=ar.ar AND gl.received!=0 AND TO_DAYS(gl.td) - TO_DAYS(NOW()) BETWEEN -365 AND 0 group by ar.id";
		Object obj=this.execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException, DBAccessException {
				SQLQuery query=session.createSQLQuery(sql)
					.addScalar("received", StandardBasicTypes.BIG_DECIMAL)
					.addScalar("sigma", StandardBasicTypes.BIG_DECIMAL);
				query.setString("CUSTOMERID", customerId);
				Object[] items=(Object[])query.uniqueResult();
				// No row means no receipt in the window, and null is returned.
				if(items==null||items.length<2) return null;
				BigDecimal[] result=new BigDecimal[2];
				if(items[0]!=null){
					result[0]=new BigDecimal(items[0].toString());
				}
				// The average is set only when received is non-zero. It is divided at the
				// company's decimal length and then cut to an int, so 2.9 days becomes 2.
				if(items[1]!=null && items[0]!=null){
					BigDecimal rec=(BigDecimal)items[0];
					if(rec==null || rec.compareTo(BigDecimal.valueOf(0))==0) return result;
					BigDecimal right=(BigDecimal)items[1];
					int days= right.divide(rec,CompanySettingsDao.getDecimalLength(getBB2Account()), BigDecimal.ROUND_HALF_UP).intValue();
					result[1]= new BigDecimal(days);
				}
				return result;
			}
		});
		return (BigDecimal[])obj;
		
	}

	public Map findAddress12ARMonthMoney()throws DBAccessException{
		Calendar rightNow = Calendar.getInstance();
		Date dateTo=new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom=new java.sql.Date(rightNow.getTimeInMillis());
		// Received totals per ledger customer over the last twelve calendar months, with the
		// bounds joined in as date literals. Only ledger rows tied to an AR and carrying a
		// non-zero receipt count.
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
				// Keys are upper-cased, so ids that differ only in case fall on one key, and the
				// later row's total replaces the earlier one.
				String addressId=((String)item[0]).toUpperCase();
				BigDecimal total=(BigDecimal)item[1];
				result.put(addressId, total);
			}
		}
		return result;
	}

	public Map findAddress12ARMonthNDays()throws DBAccessException{
		Calendar rightNow = Calendar.getInstance();
		Date dateTo=new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom=new java.sql.Date(rightNow.getTimeInMillis());
		// Per ledger id, the same day-weighted sum sigma that getARPaymentDue computes for one
		// customer, over the last twelve months. The alias vendorId holds that id.
		String sql="SELECT gl.id as vendorId,  SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate))) as sigma "+
			" FROM ar,gl WHERE gl.ar=ar.ar AND gl.received!=0 "+
			" AND gl.td BETWEEN '"+dateFrom+"' and '"+dateTo+"' "+
			" GROUP BY gl.id ";
		final String sqlFinal=sql;
		Object obj=execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException{
				SQLQuery q=session.createSQLQuery(sqlFinal)
					.addScalar("vendorId", StandardBasicTypes.STRING)
					.addScalar("sigma", StandardBasicTypes.BIG_DECIMAL);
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
		// Sums the amount due of open ARs divided by the exchange rate. The pay-date bounds are
		// date literals here.
		String hql="select sum(ar.amountDue/ar.exchange) as totalDue "+
			" from AccountsReceivable ar "+
			" where ar.status = 'OPEN' ";
		HashMap map=new HashMap();
		// A unit matches itself or any unit below it after a dot: unit 1 matches 1 and 1.2 but not
		// 10.
		if(BB2Util.isNotEmptyString(companyUnitId)){
			hql +=" and (ar.companyUnitId like :UNITPREFIX or ar.companyUnitId = :UNITID)";
			map.put("UNITPREFIX", companyUnitId.trim()+".%");
			map.put("UNITID", companyUnitId.trim());
		}
		if(fromDate!=null&&toDate!=null){
			hql+=" and ar.paydate between '"+(new java.sql.Date(fromDate.getTime()))+"' "+
				" and '"+(new java.sql.Date(toDate.getTime()))+"' ";
		}else if(fromDate!=null&&toDate==null){
			hql+=" and ar.paydate >= '"+(new java.sql.Date(fromDate.getTime()))+"' ";
		}else if(fromDate==null&&toDate!=null){
			hql+=" and ar.paydate <= '"+(new java.sql.Date(toDate.getTime()))+"' ";
		}
		// Only the sum is selected, so the first element is that BigDecimal.
		List poList=this.query(hql,map);
		BigDecimal result=BigDecimal.ZERO;
		if(poList!=null&&poList.size()>0){
			result=(BigDecimal)poList.get(0);
		}
		// An empty result and a null sum both come back as zero.
		if(result==null) result=BigDecimal.ZERO;
		return result;
	}

	public List findGrossMarginByID(Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		// Per customer, summed over items: net, net divided by exchange as sales, avgCost ×
		// qtyShipped as cost, and the stored item margin. Rows are sorted by customer and paged
		// through the transformer.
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
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}else if(fromDate==null && toDate!=null){
			hql+=" and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}else if(fromDate!=null && toDate==null){
			hql+=" and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		hql+=" group by ar.customerId " +
			 "order by ar.customerId asc";
		// The aliases fill SalesMarginListResult.
		return this.findByHqlTransformer(hql, map, SalesMarginListResult.class,firstIndex,maxLength);
	}

	public int getGrossMarginCountByID(Date fromDate, Date toDate)
			throws DBAccessException {
		// Grouped like findGrossMarginByID, so the query yields one row per customer.
		String hql="select count(*) "+
			" from AccountsReceivable ar, AccountsReceivableItem ari "+
			" left join ar.customerAddressInfo "+
			" where ar.invoiceNumber =  ari.pk.invoiceNumber ";
		HashMap map=new HashMap();
		if(fromDate!=null && toDate!=null){
			hql+=" and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}else if(fromDate==null && toDate!=null){
			hql+=" and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}else if(fromDate!=null && toDate==null){
			hql+=" and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		hql+=" group by ar.customerId ";
		return this.getCount(hql, map);
	}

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
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}else if(fromDate==null && toDate!=null){
			hql+=" and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}else if(fromDate!=null && toDate==null){
			hql+=" and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		// The same sums grouped by currency, giving one total row per currency.
		hql+=" group by ar.currency ";
		return this.findByHqlTransformer(hql, map, SalesMarginListResult.class);
	}

	public void setRefDoc2(AccountsReceivableItemPK itemPk,String refdoc2)throws DBAccessException{
		// Updates refDoc2 on the single item named by invoice number and item number through a
		// bulk update, without loading the item.
		String hql="update AccountsReceivableItem set refDoc2=:REFDOC where ar=:AR and si=:SI";
		HashMap map=new HashMap();
		map.put("AR", itemPk.getInvoiceNumber());
		map.put("SI", itemPk.getInvoiceItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql,map);
	}

	public List<ARAuditListResult> findARAuditListResults(List<String> arNumbers)throws DBAccessException {
		List<ARAuditListResult> res=new ArrayList();
		// A null or empty list returns an empty result at once, which also keeps an empty IN list
		// out of the HQL.
		if(arNumbers==null||arNumbers.isEmpty()){
			return res;
		}
		String hql="select invoiceNumber,customerId,status,currency,subNetTotal,grandTotal,freightTotal,paid,amountDue,taxTotal,exchange from AccountsReceivable where invoiceNumber in (:ARLIST)";
		HashMap<String,Object[]> map=new HashMap();
		// The numbers are bound as an array for IN.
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
				// Amounts are rebuilt from their text and rounded half up to two places; the
				// exchange rate is kept unrounded. A null amount throws on toString.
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

	public List<String> getARNums(String arNumber, String custID,
			String currency, Date startDate)throws DBAccessException {
		// Invoice number and customer are upper-cased prefixes, currency is trimmed and exact, and
		// startDate is an inclusive lower bound on the invoiced date.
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
		// Returns the raw list of numbers in that order.
		return query(hql,map);
	}

	public HashMap<String, BigDecimal> getCalcNet(Object[] arNumberList)throws DBAccessException {
		HashMap<String,BigDecimal> res=new HashMap();
		if(arNumberList==null||arNumberList.length==0){
			return res;
		}
		// Maps each invoice number to the sum of its items' arNet, rounded to two places. Numbers
		// with no items are absent from the map.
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
		// Lists the ARs on this user's print list, matched through MyPrintList's order number, all
		// at once from index 0 with no size limit.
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

	/**
	 * Works in two steps. First it collects the ids of addresses whose zip appears as a sales-tax
	 * zip. Then it runs one query per id that sums that customer's AR tax divided by exchange,
	 * grouped by zip. Each row becomes one ARTaxForZipcodeListResult, and the number of queries
	 * grows with the number of matching addresses.
	 */
	public List<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber,String customer,String zipcode,String status,Date from,Date to)throws DBAccessException{
		List result=new ArrayList();
		//#1 get address ids whose zip has a sales tax rate
		String hql="select ab.id from ZipCodeTax ztax,CustomerVendorAddress ab where ztax.taxType = :TAXTYPE and ztax.zipTo =ab.zip ";
		HashMap map=new HashMap();
		map.put("TAXTYPE", "SALES_TAXRATE".toUpperCase());
		if(customer!=null&&!customer.trim().equals("")){
			hql+=" and ab.id like :CUSTOMER ";
			map.put("CUSTOMER",customer+"%");
		}
		if(zipcode!=null&&!zipcode.trim().equals("")){
			hql+=" and ztax.zipTo like :ZIPTO ";
			map.put("ZIPTO",zipcode+"%");
		}
		// No matching address means no tax rows, and the empty list is returned before any AR
		// query runs.
		List list=this.queryWithOutOrderBy(hql, map);
		if(list==null||list.isEmpty()) return result;
		//get list per address: zipcode,count,totaltax,currency,customerId,customerName
		Iterator it=list.iterator();
		while(it.hasNext()){
			String id=(String)it.next();
			// The invoice-number prefix, the status unless ALL and the invoiced-date filters go on
			// this second query, not on the address query.
			String arhql="select ab.zip as zipcode,count(*) as acount ,sum(ar.taxTotal/ar.exchange) as totaltax,ab.currency as currency,ab.id as customerId,ab.name as customerName from AccountsReceivableInfo ar ,CustomerVendorAddress ab where ab.id = ar.customerId and ab.id = :ID ";
			HashMap hashmap=new HashMap();
			hashmap.put("ID", id);
			if(arNumber!=null&&!arNumber.trim().equals("")){
				arhql+=" and ar.invoiceNumber like :ARNUMBER ";
				hashmap.put("ARNUMBER",arNumber+"%");
			}
			if(status!=null&&!status.trim().equals("")&&!status.trim().equalsIgnoreCase("ALL")){
				arhql+=" and ar.status = :STATUS ";
				hashmap.put("STATUS",status);
			}
			if(from!=null&&to!=null){
				arhql+=" and ar.invoicedDate between :FDATE and :TDATE ";
				hashmap.put("FDATE", BB2Util.getDateWithMinTime(from));
				hashmap.put("TDATE", BB2Util.getDateWithMaxTime(to));
			}else if(from!=null&&to==null){
				arhql+=" and ar.invoicedDate >= :FDATE ";
				hashmap.put("FDATE", BB2Util.getDateWithMinTime(from));
			}else if(from==null&&to!=null){
				arhql+=" and ar.invoicedDate <= :TDATE ";
				hashmap.put("TDATE", BB2Util.getDateWithMaxTime(to));
			}
			arhql+=" group by ab.zip order by ab.zip asc";
			// An id with no matching AR adds no row.
			List polist=query(arhql,hashmap);
			if(polist==null||polist.isEmpty()) continue;
			Iterator itrator=polist.iterator();
			while(itrator.hasNext()){
				Object[] element=(Object[])itrator.next();
				String zip=(String)element[0];
				// The count arrives as a number type and is read through its text into an Integer.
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

	public boolean isAddressIdUsedInAR(String addressId) throws DBAccessException{
		// True while any AR that is not closed or cancelled names the address as customer, bill-to
		// or ship-to.
		String hql = "select count(*) from AccountsReceivable ar where (ar.customerId = :CUSTOMERID  or ar.billTo = :BILLTO or ar.shipTo = :SHIPTO)   and ar.status not like 'CLOSED%' and ar.status not like 'CANCELLED%'" ;				
		HashMap map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTO", addressId.trim());
		map.put("SHIPTO", addressId.trim());
		return this.isExist(hql, map);		
	}

    /********************* AR Commission*****************/
    public Collection<ArCommissionListResult> findArCommissionByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        // Native column names are used because this is MySQL; dateType picks the column as in the
        // invoice reports.
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        // Commission per AR is on the grand total when the sales code's con_tax is 1, otherwise on
        // the net. At rate 5 with net 200.00 and total 216.00, con_tax 1 gives 10.80 and anything
        // else gives 10.00. Only ARs whose sales code joins to sales_code are listed.
        String sql = "select ar.ar as invoiceNumber, "
                + "ar.status as status, "
                + " ar.so as salesOrderNumber, "
                + " ar.date_invoiced as dateInvoiced, "
                + " ar.paydate as payDate, "
                + " ar.date_paid as paidDate, "
                + " code.id as salesCodeId, "
                + " code.name as salesCodeName, "
                + " code.address_id as addressId, "
                + " code.address_name as addressName, "
                + " code.emp_id as employeeId, "
                + " code.commission_rate as commissionRate, "
                + " ar.ar_sub as subUnitTotal, "
                + " ar.ar_disc as subDiscountTotal, "
                + " ar.ar_net as subNetTotal, "
                + " ar.ar_tax as taxTotal, "
                + " ar.ar_freight as freightTotal, "
                + " ar.ar_total as grandTotal, "
                + " ar.currency as currency, "
                + " ar.id as customerId, "
                + " ar.po as customerPO, "
                + " if(code.con_tax=1,ar.ar_total*code.commission_rate/100,ar.ar_net*code.commission_rate/100) as totalCommission "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId);
        }
        // Status matches as a trimmed prefix, and ALL in any case means any status.
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        // Either date bound may be null. Both bounds give an inclusive BETWEEN, and one bound
        // gives an open range. The bounds widen to whole days, so the To day is covered whole.
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }
        // The positions below follow the select order, 0 to 21. Money columns are rebuilt from
        // their text, so a null there throws.
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        // convert hibernate list to array list.
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                String invoiceNumber = (String) element[0];
                String arStatus = (String) element[1];
                String salesOrderNumber = (String) element[2];
                Date dateInvoiced = (Date) element[3];
                Date payDate = (Date) element[4];
                Date paidDate = (Date) element[5];
                String arSalesCodeId = (String) element[6];
                String salesCodeName = (String) element[7];
                String addressId = (String) element[8];
                String addressName = (String) element[9];
                String employeeId = (String) element[10];
                BigDecimal commissionRate = new BigDecimal(element[11].toString());
                BigDecimal subUnitTotal = new BigDecimal(element[12].toString());
                BigDecimal subDiscountTotal = new BigDecimal(element[13].toString());
                BigDecimal subNetTotal = new BigDecimal(element[14].toString());
                BigDecimal taxTotal = new BigDecimal(element[15].toString());
                BigDecimal freightTotal = new BigDecimal(element[16].toString());
                BigDecimal grandTotal = new BigDecimal(element[17].toString());
                String currency = (String) element[18];
                String customerId = (String) element[19];
                String customerPO = (String) element[20];
                BigDecimal totalCommission = new BigDecimal(element[21].toString());
                ArCommissionListResult arlist = new ArCommissionListResult();
                arlist.setInvoiceNumber(invoiceNumber);
                arlist.setStatus(arStatus);
                arlist.setSalesOrderNumber(salesOrderNumber);
                arlist.setPaidDate(paidDate);
                arlist.setDateInvoiced(dateInvoiced);
                arlist.setPayDate(payDate);
                arlist.setSalesCodeId(arSalesCodeId);
                arlist.setSalesCodeName(salesCodeName);
                arlist.setAddressId(addressId);
                arlist.setAddressName(addressName);
                arlist.setEmployeeId(employeeId);
                arlist.setCommissionRate(commissionRate);
                arlist.setSubUnitTotal(subUnitTotal);
                arlist.setSubDiscountTotal(subDiscountTotal);
                arlist.setSubNetTotal(subNetTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCurrency(currency);
                arlist.setCustomerId(customerId);
                arlist.setCustomerPO(customerPO);
                arlist.setTotalCommission(totalCommission);
                result.add(arlist);
            }

        }
        return result;
    }

    public int getArCommissionCountByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        String sql = "select count(*) "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId);
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }

        return this.getSqlCount(sql, map);

    }

    public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }

        // Per-currency sums of the AR amounts and of the commission, with the con_tax flag
        // choosing grand total or net as in the list.
        String sql = "select sum(ar.ar_sub) as subTotal, "
                + " sum(ar.ar_disc) as discountTotal, "
                + " sum(ar.ar_net) as netTotal, "
                + " sum(ar.ar_tax) as taxTotal, "
                + " sum(ar.ar_freight) as freightTotal, "
                + " sum(ar.ar_total) as grandTotal, "
                + " ar.currency as currency, "
                + " if(code.con_tax=1,sum(ar.ar_total*code.commission_rate/100),sum(ar.ar_net*code.commission_rate/100)) as commissionTotal "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim());
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }

        sql += "group by ar.currency ";
        List list = queryWithSqlWithOrderBy(sql, map);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                BigDecimal subTotal = new BigDecimal(element[0].toString());
                BigDecimal discountTotal = new BigDecimal(element[1].toString());
                BigDecimal netTotal = new BigDecimal(element[2].toString());
                BigDecimal taxTotal = new BigDecimal(element[3].toString());
                BigDecimal freightTotal = new BigDecimal(element[4].toString());
                BigDecimal grandTotal = new BigDecimal(element[5].toString());
                String currency = (String) element[6];
                BigDecimal commissionTotal = new BigDecimal(element[7].toString());

                ArCommissionTotalResult arlist = new ArCommissionTotalResult();
                arlist.setSubTotal(subTotal);
                arlist.setDiscountTotal(discountTotal);
                arlist.setNetTotal(netTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCurrency(currency);
                arlist.setCommissionTotal(commissionTotal);

                result.add(arlist);
            }

        }
        return result;
    }

    /*************AR Sales Code Total******************************/
    public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        // Per sales code, amounts are divided by exchange, and commission is computed per AR
        // before summing: net 200 at rate 5 and exchange 2 gives 200 × 5 ÷ 2 ÷ 100 = 5.00. Here
        // the sales code matches as a prefix, while the commission list uses an exact match.
        String sql = " select code.id as salesCodeId, "
                + " code.name as salesCodeName, "
                + " code.address_id as addressId, "
                + " code.address_name as addressName, "
                + " code.emp_id as employeeId, "
                + " code.commission_rate as commissionRate, "
                + " sum(ar.ar_sub/ar.exchange) as subUnitTotal, "
                + " sum(ar.ar_disc/ar.exchange) as subDiscountTotal, "
                + " sum(ar.ar_net/ar.exchange) as subNetTotal, "
                + " sum(ar.ar_tax/ar.exchange) as taxTotal, "
                + " sum(ar.ar_freight/ar.exchange) as freightTotal, "
                + " sum(ar.ar_total/ar.exchange) as grandTotal, "
                + " sum(if(code.con_tax=1,ar.ar_total*code.commission_rate/ar.exchange/100,ar.ar_net*code.commission_rate/ar.exchange/100)) as totalCommission "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim() + "%");
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));

        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }

        // Grouping by code id gives one row per sales code.
        sql += " group by code.id ";
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        // convert hibernate list to array list.
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                String arSalesCodeId = (String) element[0];
                String salesCodeName = (String) element[1];
                String addressId = (String) element[2];
                String addressName = (String) element[3];
                String employeeId = (String) element[4];
                BigDecimal commissionRate = new BigDecimal(element[5].toString());
                BigDecimal subUnitTotal = new BigDecimal(element[6].toString());
                BigDecimal subDiscountTotal = new BigDecimal(element[7].toString());
                BigDecimal subNetTotal = new BigDecimal(element[8].toString());
                BigDecimal taxTotal = new BigDecimal(element[9].toString());
                BigDecimal freightTotal = new BigDecimal(element[10].toString());
                BigDecimal grandTotal = new BigDecimal(element[11].toString());
                BigDecimal totalCommission = new BigDecimal(element[12].toString());
                ArSalesCodeTotalListResult arlist = new ArSalesCodeTotalListResult();
                arlist.setSalesCodeId(arSalesCodeId);
                arlist.setSalesCodeName(salesCodeName);
                arlist.setAddressId(addressId);
                arlist.setAddressName(addressName);
                arlist.setEmployeeId(employeeId);
                arlist.setCommissionRate(commissionRate);
                arlist.setSubTotal(subUnitTotal);
                arlist.setDiscountTotal(subDiscountTotal);
                arlist.setNetTotal(subNetTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCommissionTotal(totalCommission);
                result.add(arlist);
            }

        }
        return result;
    }

    public int getArSalesCodeTotalCountByDate(String dateType,
            String status, String salesCodeId, Date fromDate, Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
            dateColumn = "ar.paydate";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")) {
            dateColumn = "ar.date_paid";
        }
        // Counts the grouped rows, one per sales code, through getSqlCount.
        String sql = "select count(*) "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            sql += " and ar.sales_code_id like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim() + "%");
        }
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            sql += " and ar.status like :STATUS ";
            map.put("STATUS", status.trim() + "%");
        }
        if (fromDate != null && toDate != null) {
            sql += " and " + dateColumn + " between :FDATE and :TDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        } else if (fromDate != null && toDate == null) {
            sql += " and " + dateColumn + " >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
        } else if (fromDate == null && toDate != null) {
            sql += " and " + dateColumn + " <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }

        sql += " group by code.id ";


        return this.getSqlCount(sql, map);

    }

    public String getARCurrency(String arNumber) throws DBAccessException {
        // The number is trimmed and matched exactly, so a null number throws before the query.
        String hql = "select currency from AccountsReceivable where invoiceNumber = :AR";
        HashMap map = new HashMap();
        map.put("AR", arNumber.trim());
        return (String) queryObject(hql, map);
    }

    public List findAllLockedCustomers(int firstIndex, int maxLength) throws DBAccessException {
        // This month's temporary exchange rows are reloaded first when needed, because the having
        // clause converts balances through them.
        String yearMonth = new AccountGLDao(this.getBB2Account()).getYearMonth(new Date());

        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        //temp currency exchange,it controll db to update exchange for every month
        if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
            dao.deleteTempCurrencyExchange(); 
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }

        // A customer counts as locked when its open, past-due balance, converted to the address
        // currency as in getARCurrentBalance, exceeds its credit limit. The having clause makes
        // that comparison per customer after grouping.
        String hql = "select addr.id as id,addr.customerFlag as customerFlag,addr.vendorFlag as vendorFlag,addr.vendorCategory as vendorCategory,addr.criticalLevel as criticalLevel,addr.qualityStatus as qualityStatus,addr.name as name,addr.city as city,addr.state as state,addr.zip as zip,addr.country as country,addr.comments as comments,addr.CustomerCreditLimit as CustomerCreditLimit from AccountsReceivable as ar, CustomerVendorAddress as addr, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ar_currency where ar.customerId=addr.id and ar.currency = ar_currency.currency and addr.currency = ad_currency.currency and ar.status='OPEN' and ar.paydate<'" +
                new java.sql.Date(System.currentTimeMillis()) + " '  " +
                "and ar_currency.mothedParm = ad_currency.mothedParm and ad_currency.mothedParm =:MONTHYEAR " +
                "group by ar.customerId " +
                "having addr.CustomerCreditLimit <  sum(ar.amountDue* ad_currency.exchange/ar_currency.exchange) ";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", yearMonth);

        // Paging applies to the grouped customers.
        List list = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        CustomerVendorAddressInfoVO info;
        Iterator iter = list.iterator();
        Object[] element;
        String id, customerFlag, vendorFlag, vendorCategory, criticalLevel, qualityStatus, name, city,
                state, zip, country, comments;
        while (iter.hasNext()) {
            element = (Object[]) iter.next();
            id = (String) element[0];
            customerFlag = (String) element[1];
            vendorFlag = (String) element[2];
            vendorCategory = (String) element[3];
            criticalLevel = (String) element[4];
            qualityStatus = (String) element[5];
            // These columns are read through toString, and a null name, city, state, zip, country
            // or comment stays null. The credit limit, column 12, is selected but never read.
            name = element[6] == null ? null : element[6].toString();
            city = element[7] == null ? null : element[7].toString();
            state = element[8] == null ? null : element[8].toString();
            zip = element[9] == null ? null : element[9].toString();
            country = element[10] == null ? null : element[10].toString();
            comments = element[11] == null ? null : element[11].toString();

            info = new CustomerVendorAddressInfoVO();
            info.setId(id);
            info.setCustomerFlag(customerFlag);
            info.setVendorFlag(vendorFlag);
            info.setVendorCategory(vendorCategory);
            info.setCriticalLevel(criticalLevel);
            info.setQualityStatus(qualityStatus);
            info.setName(name);
            info.setCity(city);
            info.setState(state);
            info.setZip(zip);
            info.setCountry(country);
            info.setComments(comments);

            result.add(info);
        }

        return result;
    }

    public int getAllLockedCustomerCount() throws DBAccessException {
        String yearMonth = new AccountGLDao(this.getBB2Account()).getYearMonth(new Date());
        //temp currency exchange,it controll db to update exchange for every month
        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);            
        }

        // The same locked rule in MySQL: the inner query sums each customer's converted past-due
        // balance, and the outer query counts addresses whose credit_limit is below that sum.
        String sql = "select count(*) from ab as ad, ( " +
                "select sum(ar.due*ad_currency.exchange/ar_currency.exchange) as current, ad.id as customerId from ar as ar, ab as ad, temp_currency_rate as ad_currency, temp_currency_rate as ar_currency where ar.id=ad.id and ar.currency = ar_currency.currency and ad.currency = ad_currency.currency  and ar_currency.mothed_parm = ad_currency.mothed_parm and ar.status='OPEN' and ar.paydate<'" +
                new java.sql.Date(System.currentTimeMillis()) + "' " +
                "and ad_currency.mothed_parm =:MONTHYEAR " +
                " group by ar.id ) " +
                "as t " +
                "where ad.id = t.customerId and ad.credit_limit <  t.current ";

        HashMap map = new HashMap();
        map.put("MONTHYEAR", yearMonth);
        // The count is read through its text into an int.
        return Integer.valueOf(this.queryObjectWithSql(sql, map).toString()).intValue();
    }

	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws DBAccessException {
		// Saves the boilerplate keyed by its id and returns a value object built from the same
		// persistent object.
		ARBoilerplate po = (ARBoilerplate) PVFactory.getInstance().getPO(vo);
		add(po, po.getBoilerplateId());
		return (ARBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws DBAccessException {
		// An existing boilerplate has the value object copied onto it; an unknown id gets a new
		// persistent object built from the value object. Either one then goes to update.
		ARBoilerplate po = (ARBoilerplate) findPoByPk(ARBoilerplate.class, vo.getBoilerplateId());
		if (po == null) {
			po = (ARBoilerplate) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		// The returned value object is built from the persistent object after the update.
		update(po);
		return (ARBoilerplateVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteArBP(String boilerplateId) throws DBAccessException {
		// Deletes by class and id, without loading a value object first.
		deletePO(ARBoilerplate.class, boilerplateId);
	}

	public ARBoilerplateVO getArBPByPk(String boilerplateId) throws DBAccessException {
		// Looks the boilerplate up by id and casts the result to the value-object type.
		return (ARBoilerplateVO) findByPk(ARBoilerplate.class, boilerplateId);
	}

	public boolean isArBoilerplateExist(String boilerplateId) throws DBAccessException {
		// Checks existence by class and id.
		return isExist(ARBoilerplate.class, boilerplateId);
	}

	public int getAllArBPCount() throws DBAccessException {
		return getObjectCount("ARBoilerplate");
	}

	public List findAllArBP(int firstIndex, int maxLength) throws DBAccessException {
		// All boilerplates sorted by id, one page at a time.
		String hql = "from ARBoilerplate bp order by bp.boilerplateId ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * Boilerplates whose id starts with the given text.
	 */
	public int getArBPCountByBPId(String boilerplateId) throws DBAccessException {
		String hql = "select count(*) from ARBoilerplate bp where bp.boilerplateId like :BPID ";
		HashMap map = new HashMap();
		// The id matches as a prefix, so an empty id counts every boilerplate.
		map.put("BPID", boilerplateId + "%");
		return getCount(hql, map);
	}

	public List findArBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ARBoilerplate bp where bp.boilerplateId like :BPID order by bp.boilerplateId ";
		HashMap map = new HashMap();
		map.put("BPID", boilerplateId + "%");
		// Prefix-matched boilerplates, sorted by id and paged.
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	/**
	 * A new item of the invoice for the part and quantity, not saved and without an item number:
	 * the part's description in the invoice's language, and its sales unit, model number, list
	 * price, costs and account from the part's inventory record; the amounts are the quantity at
	 * the list price, with no discount and no tax; it is shipped today.
	 */
	public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO vo, BB2Part part, BigDecimal qty)
			throws DBAccessException {
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
		AccountsReceivableItemPK pk = new AccountsReceivableItemPK();
		// A null invoice gives an empty invoice number and no language for the description.
		pk.setInvoiceNumber(vo == null ? "" : vo.getInvoiceNumber());
		pk.setInvoiceItemNumber("");
		item.setPk(pk);
		item.setPartNumber(part.getPartNumber());
		item.setPartType(part.getPartType());
		item.setPartFrom(part.getPartFrom());
		// The description comes from CommonUtil for the part, in the invoice's language and the
		// account's system.
		item.setDescription(CommonUtil.getPartDescription(part, vo == null ? null : vo.getLanguage(), getBB2Account().getSystem()));
		item.setStatus("OPEN");
		item.setDateShipped(new Date());
		// A null quantity is taken as zero for both the ordered and the shipped quantity.
		BigDecimal quantity = qty == null ? BigDecimal.ZERO : qty;
		item.setQtyOrdered(quantity);
		item.setQtyShipped(quantity);
		BigDecimal price = BigDecimal.ZERO;
		// Without an inventory record, the price stays zero, and unit, model number, account and
		// costs stay unset.
		PartInventory pt = new PartDao(getBB2Account()).getPartInventoryPoByPk(part.getPartPk());
		if (pt != null) {
			item.setUnit(pt.getSalesOrderUnit());
			item.setModelNumber(pt.getModelNumber());
			item.setAccountNumber(pt.getGa());
			// A null average or standard cost becomes zero, as does a null list price.
			item.setAvgCost(pt.getAverageCost() == null ? BigDecimal.ZERO : pt.getAverageCost());
			item.setStdCost(pt.getStandardCost() == null ? BigDecimal.ZERO : pt.getStandardCost());
			price = pt.getListPrice() == null ? BigDecimal.ZERO : pt.getListPrice();
		}
		item.setListPrice(price);
		// Sub, net, total and due are all quantity × list price, because no discount or tax is
		// applied: 3 at 12.50 gives 37.50 for each.
		BigDecimal amount = price.multiply(quantity);
		item.setArSub(amount);
		item.setArNet(amount);
		item.setArTotal(amount);
		item.setDue(amount);
		return item;
	}
}
