/*
 * Builds the figures and chart data for the engineering, quality, sales, accounting, warehousing,
 * purchasing and work order info centers. It does this either by calling the area DAOs created for
 * the same account, or by running HQL and native SQL through query helpers inherited from BaseDao.
 * Most methods first work out date windows: current month, previous month, fiscal year (the
 * calendar year when no fiscal settings exist), or the trailing 365 days. They then run one query
 * per window and copy the answers into a result object. The chart methods walk a Calendar back one
 * month at a time from an end date, calling private helpers that turn an order type name into an
 * entity and a date column and return totals per currency. The on-time delivery methods share
 * initParameters, which turns an order type and a date type into table and column names for native
 * SQL.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.common.AccountInfoCenterItemResult;
import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2FiscalYearDate;
import com.obriren.bb2.common.BB2QtyAndMoneyMap;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringInfoCenterResult;
import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.common.InfoByFiscalChartResult;
import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.InfoByMonthResult;
import com.obriren.bb2.common.InventoryAmountByMonth;
import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.common.OutputValueByMonthResult;
import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.common.QualityInfoCenterResult;
import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.common.WareHousingInfoCenterResult;
import com.obriren.bb2.common.WorkOrderInfoCenterResult;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Declares no fields besides the logger. Each public method builds fresh helper DAOs from
 * getBB2Account(), so every figure is read for the same account the instance was created with.
 */
@SuppressWarnings({ "unused", "unchecked" })
public class InfoCenterDao extends BaseDao {
	private static Logger logger = Logger.getLogger(InfoCenterDao.class);

	// Hands the account to BaseDao, where getBB2Account() reads it back for every helper DAO
	// created below.
	public InfoCenterDao(BB2Account account) {
		super(account);
	}

	// Gathers engineering counts by delegating to the change, part, drawing, document-control and
	// non-conformance DAOs. The false passed to both change counts is forwarded unchanged.
	public EngineeringInfoCenterResult getEngineeringInfoCenterResult() throws DBAccessException {

		EngineeringChangeDao ecnDao = new EngineeringChangeDao(getBB2Account());
		int pastDueEcnCount = ecnDao.getDueEngineeringChangesCount(false);
		int openEcnCount = ecnDao.getOpenEngineeringChangesCount(false);

		PartDao pDao = new PartDao(getBB2Account());
		int partOnHodCount = pDao.getPartsCountByOnHold();

		EngineeringDrawingDao dwfDao = new EngineeringDrawingDao(getBB2Account());
		int dwfCount = dwfDao.getAllDwfDrawingsCount();
		// Passing the current date asks for uploads in the current month. The call below passes
		// the first day of the previous month.
		int dwfAddedCurrentMonthCount = dwfDao.getDwfDrawingsUploadedCountInMonth(new Date());

		Calendar now = Calendar.getInstance();
		// Setting the day to 1 before stepping back one month turns any day of month M into day 1
		// of month M-1, which is the date handed to the previous-month upload count.
		now.set(Calendar.DATE, 1);
		now.add(Calendar.MONTH, -1);
		int dwfAddedLastMonthCount = dwfDao.getDwfDrawingsUploadedCountInMonth(now.getTime());

		int openEdcCount = new EngineeringDCDao(getBB2Account()).getOpenDCCount();
		int openNcrCount = new NonConformanceDao(getBB2Account()).getOpenNCRsCount();

		EngineeringInfoCenterResult vo = new EngineeringInfoCenterResult();
		vo.setPastDueEcnCount(new Integer(pastDueEcnCount));
		vo.setOpenEcnCount(new Integer(openEcnCount));
		vo.setPartOnholdCount(new Integer(partOnHodCount));
		vo.setDwfCount(new Integer(dwfCount));
		vo.setDwfAddedCurrentMonthCount(new Integer(dwfAddedCurrentMonthCount));
		vo.setDwfAddedLastMonthCount(new Integer(dwfAddedLastMonthCount));
		vo.setOpenEdcCount(openEdcCount);
		vo.setOpenNcrCount(openNcrCount);
		return vo;
	}

	// Compares rejected quantity for this month and last month, and adds the open and past-due NCR
	// counts and the value of inventory held in QA at average cost.
	public QualityInfoCenterResult getQualityInfoCenterResult() throws DBAccessException {
		NonConformanceDao dao = new NonConformanceDao(getBB2Account());

		// Calendar.MONTH is zero-based (JANUARY is 0). The same zero-based value goes to the
		// BB2Util month helpers, which the file also calls with the Calendar.JANUARY and
		// Calendar.DECEMBER constants.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		Date cmStartDate = BB2Util.getMonthStartDate(year, month);
		Date cmEndDate = BB2Util.getMonthEndDate(year, month);

		// Steps back one month by hand, wrapping across the year. For example, year Y with month 0
		// becomes year Y-1 with month 11, and year Y with month 5 becomes year Y with month 4.
		if (month == Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year = year - 1;
		} else {
			month = month - 1;
		}

		Date lmStartDate = BB2Util.getMonthStartDate(year, month);
		Date lmEndDate = BB2Util.getMonthEndDate(year, month);

		BigDecimal cRejectTotalQty = dao.getRejectQtyTotal(cmStartDate, cmEndDate, "");
		BigDecimal lRejectTotalQty = dao.getRejectQtyTotal(lmStartDate, lmEndDate, "");

		int openNcrCount = dao.getOpenNCRsCount();
		int pastDueNcrCount = dao.getDueNCRsCount();

		WareHouseInventoryDao whiDao = new WareHouseInventoryDao(getBB2Account());
		BigDecimal totalInQaByCost = whiDao.getInventoryTotalResult().getTotalInQaByAvgCost();

		QualityInfoCenterResult vo = new QualityInfoCenterResult();
		vo.setOpenNcrCount(new Integer(openNcrCount));
		vo.setPastDueNcrCount(new Integer(pastDueNcrCount));
		vo.setTotalInQaByCost(totalInQaByCost);
		// A null total from the DAO is stored as zero, so the result never carries a null reject
		// quantity for either month.
		vo.setCurrentMonthRejectQty(cRejectTotalQty == null ? BigDecimal.ZERO : cRejectTotalQty);
		vo.setLastMonthRejectQty(lRejectTotalQty == null ? BigDecimal.ZERO : lRejectTotalQty);
		return vo;
	}

	// Assembles sales order and invoice figures for five windows. They are the current month, last
	// month, the current fiscal year, the trailing 365 days averaged over twelve, and the previous
	// fiscal year. Open, past-due and part-on-hold order figures and the trailing twelve-month
	// shipped margin are added as well.
	public SalesInfoCenterResult getSalesInfoCenterResult() throws DBAccessException {
		SalesInfoCenterResult vo = new SalesInfoCenterResult();
		SalesOrderDao soDao = new SalesOrderDao(getBB2Account());
		AccountARDao arDao = new AccountARDao(getBB2Account());

		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		WareHouseShippingDao shipDao = new WareHouseShippingDao(getBB2Account());

		Date fyStart = null;
		Date fyEnd = null;
		Date lfyStart = null;
		Date lfyEnd = null;
		// With no current fiscal settings row, the calendar year from the start of January to the
		// end of December stands as the fiscal year.
		FiscalYearSettings fyPO = fyDao.getCurrentFiscalYearSettingsPo();
		if (fyPO != null) {
			fyStart = fyPO.getStartDate();
			fyEnd = fyPO.getEndDate();
		} else {// if not fiscal year model, use the whole year.
			int year = Calendar.getInstance().get(Calendar.YEAR);
			fyStart = BB2Util.getMonthStartDate(year, Calendar.JANUARY);
			fyEnd = BB2Util.getMonthEndDate(year, Calendar.DECEMBER);
		}

		// The previous fiscal year falls back to the whole previous calendar year when no settings
		// row comes back. The null argument is passed through as given.
		FiscalYearSettings lfyPO = fyDao.getLastFiscalYearSettingsPo(null);
		if (lfyPO != null) {
			lfyStart = lfyPO.getStartDate();
			lfyEnd = lfyPO.getEndDate();
		} else {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			lfyStart = BB2Util.getMonthStartDate(year - 1, Calendar.JANUARY);
			lfyEnd = BB2Util.getMonthEndDate(year - 1, Calendar.DECEMBER);
		}

		CompanySettingsDao csDao = new CompanySettingsDao(getBB2Account());
		String currency = csDao.getCompanySettings().getCurrency();

		// Year and month are read here for the windows below. The year variables in the fallback
		// branches above are local to those blocks.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);

		// current month
		Date from = BB2Util.getMonthStartDate(year, month);
		Date to = BB2Util.getMonthEndDate(year, month);
		// The same three calls (amount, order count, item count) are repeated for each window, so
		// every window reports comparable figures.
		BigDecimal cmSoAccount = soDao.getSalesOrderAddedAccount(from, to);
		int cmSoCount = soDao.getSalesOrderAddedCount(from, to);
		int cmSoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

		if (month == Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year = year - 1;
		} else {
			month = month - 1;
		}

		// last month
		from = BB2Util.getMonthStartDate(year, month);
		to = BB2Util.getMonthEndDate(year, month);
		BigDecimal lmSoAccount = soDao.getSalesOrderAddedAccount(from, to);
		int lmSoCount = soDao.getSalesOrderAddedCount(from, to);
		int lmSoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

		// fiscal year
		from = fyStart;
		to = fyEnd;

		BigDecimal fySoAccount = soDao.getSalesOrderAddedAccount(from, to);
		int fySoCount = soDao.getSalesOrderAddedCount(from, to);
		int fySoiCount = soDao.getSalesOrderItemsAddedCount(from, to);

		// last 365 days / 12 avg
		from = BB2Util.getDateAfter(-365);
		to = BB2Util.getDateAfter(0);
		BigDecimal mAvgSoAccount = soDao.getSalesOrderAddedAccount(from, to);
		int mAvgSoCount = soDao.getSalesOrderAddedCount(from, to);
		int mAvgCount = soDao.getSalesOrderItemsAddedCount(from, to);

		// Turns the 365-day totals into a monthly figure. The BigDecimal keeps its own scale and
		// rounds half up, so 1000.00 becomes 83.33. The counts use integer division, so 25 orders
		// give 2 and the remainder is dropped.
		BigDecimal avgFySoAccount = mAvgSoAccount.divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
		int avgFySoCount = mAvgSoCount / 12;
		int avgFySoiCount = mAvgCount / 12;

		BigDecimal openSoAccount = soDao.getOpenSalesOrderAccount();
		BigDecimal dueSoAccount = soDao.getDueSalesOrderAccount();
		BigDecimal duePromiseSoAccount = soDao.getOriginalDueSalesOrderAccount();
		int dueSoCount = soDao.getDueSalesOrderCount();
		int soWishPartOnholdCount = soDao.getSalesOrderItemCountWithPartOnHold();

		// --------------ar items ----------------------------------------
		// current month
		year = Calendar.getInstance().get(Calendar.YEAR);
		month = Calendar.getInstance().get(Calendar.MONTH);
		from = BB2Util.getMonthStartDate(year, month);
		to = BB2Util.getMonthEndDate(year, month);
		BigDecimal cmArAccount = arDao.getARAccount(from, to);
		BigDecimal cmArGrossMarginAccount = arDao.getARGrossMarginAccount(from, to);

		if (month == Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year = year - 1;
		} else {
			month = month - 1;
		}

		// last month ar
		from = BB2Util.getMonthStartDate(year, month);
		to = BB2Util.getMonthEndDate(year, month);
		BigDecimal lmArAccount = arDao.getARAccount(from, to);
		BigDecimal lmArGrossMarginAccount = arDao.getARGrossMarginAccount(from, to);

		// fy ar.
		from = fyStart;
		to = fyEnd;
		BigDecimal fyArAccount = arDao.getARAccount(from, to);
		BigDecimal fyArGrossMarginAccount = arDao.getARGrossMarginAccount(from, to);

		// last 12 months ar avg.
		from = BB2Util.getDateAfter(-365);
		to = BB2Util.getDateAfter(0);
		BigDecimal mAvgArAccount = arDao.getARAccount(from, to);
		BigDecimal mAvgArGrossMarginAccount = arDao.getARGrossMarginAccount(from, to);

		BigDecimal avgFyArAccount = mAvgArAccount.divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
		BigDecimal avgFyArGrossMarginAccount = mAvgArGrossMarginAccount.divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);

		// last fy ar.
		from = lfyStart;
		to = lfyEnd;
		// from and to still hold the previous fiscal year here, and the sales order amount on the
		// following line reuses them.
		BigDecimal lyFyArAccount = arDao.getARAccount(from, to);

		// last fy Sales.
		BigDecimal lyFySoAccount = soDao.getSalesOrderAddedAccount(from, to);

		// last twelve month sales gross margin
		BigDecimal totalSalesMargin = shipDao.getSalesOrder12MonthTotalMargin();

		vo.setCurrentMonthSalesOrderAccount(cmSoAccount);
		vo.setCurrency(currency);
		vo.setCurrentMonthInvoicedAccount(cmArAccount);
		// Gross margin percent is margin × 100 ÷ invoiced amount. The result keeps the scale of
		// the dividend and rounds half up; for example, 250.00 on 1000.00 gives 25.00. A null or
		// zero invoiced amount stores zero instead of dividing.
		if (cmArAccount != null && cmArAccount.floatValue() != 0) {
			vo.setCurrentMonthInvoiceGrossMargin(cmArGrossMarginAccount.multiply(BigDecimal.valueOf(100)).divide(cmArAccount, BigDecimal.ROUND_HALF_UP));
		} else {
			vo.setCurrentMonthInvoiceGrossMargin(BigDecimal.ZERO);
		}

		vo.setCurrentMonthSalesItemCount(new Integer(cmSoiCount));
		vo.setCurrentMonthSalesOrderCount(new Integer(cmSoCount));
		vo.setEachMonthInvoiceAvgAccount(avgFyArAccount);
		// The same percentage rule is applied to the monthly averages computed from the trailing
		// 365 days.
		if (avgFyArAccount != null && avgFyArAccount.floatValue() != 0) {
			vo.setEachMonthInvoiceAvgGrossMargin(avgFyArGrossMarginAccount.multiply(BigDecimal.valueOf(100)).divide(avgFyArAccount, BigDecimal.ROUND_HALF_UP));
		} else {
			vo.setEachMonthInvoiceAvgGrossMargin(BigDecimal.ZERO);
		}

		vo.setEachMonthSalesItemAvgCount(new Integer(avgFySoiCount));
		vo.setEachMonthSalesOrderAvgAccount(avgFySoAccount);
		vo.setEachMonthSalesOrderAvgCount(new Integer(avgFySoCount));
		vo.setFiscalYearInvoiceAccount(fyArAccount);
		if (fyArAccount != null && fyArAccount.floatValue() != 0) {
			vo.setFiscalYearInvoiceGrossMargin(fyArGrossMarginAccount.multiply(BigDecimal.valueOf(100)).divide(fyArAccount, BigDecimal.ROUND_HALF_UP));
		} else {
			vo.setFiscalYearInvoiceGrossMargin(BigDecimal.ZERO);
		}
		vo.setFiscalYearSalesItemCount(new Integer(fySoiCount));
		vo.setFiscalYearSalesOrderAccount(fySoAccount);
		vo.setFiscalYearSalesOrderCount(new Integer(fySoCount));
		vo.setLastFiscalYearInvoiceAccount(lyFyArAccount);
		vo.setLastFiscalYearSalesAccount(lyFySoAccount);
		vo.setLastMonthInvoiceAccount(lmArAccount);
		// For last month, both margin and invoiced amount must be non-zero, so a zero margin also
		// reports zero. The explicit scale argument fixes the percentage at two decimals, so 250
		// on 1000 gives 25.00.
		if (lmArGrossMarginAccount != null && lmArGrossMarginAccount.floatValue() != 0 && lmArAccount.floatValue() != 0) {
			vo.setLastMonthInvoiceGrossMargin(lmArGrossMarginAccount.multiply(BigDecimal.valueOf(100)).divide(lmArAccount, 2, BigDecimal.ROUND_HALF_UP));
		} else {
			vo.setLastMonthInvoiceGrossMargin(BigDecimal.ZERO);
		}

		vo.setLastMonthSalesItemCount(new Integer(lmSoiCount));
		vo.setLastMonthSalesOrderAccount(lmSoAccount);
		vo.setLastMonthSalesOrderCount(new Integer(lmSoCount));
		vo.setOpenSalesAccount(openSoAccount);
		vo.setPastDueSalesAccount(dueSoAccount);
		vo.setPastDueSalesCount(new Integer(dueSoCount));
		vo.setSalesCountWithPartOnHold(new Integer(soWishPartOnholdCount));
		vo.setDueOriginalPromiseSalesAccount(duePromiseSoAccount);

		vo.setLastTwevMonthsTotalSalesGrossMargin(totalSalesMargin);
		return vo;
	}

	// Returns the sales order amount added in each calendar month from the month containing from
	// up to to, keyed by each month's first day. Times are stripped first, so a to date on the
	// first of a month still takes in that month. For example, from in month 3 and to in month 5
	// of one year gives three entries.
	public Map<Date, BigDecimal> getSalesChartResult(Date from, Date to) throws DBAccessException {
		from = BB2Util.getDateWithoutTime(from);
		to = BB2Util.getDateWithoutTime(to);
		// LinkedHashMap keeps insertion order, and the loop only moves forward, so entries come
		// out in ascending month order.
		Map<Date, BigDecimal> result = new LinkedHashMap<Date, BigDecimal>();
		SalesOrderDao soDao = new SalesOrderDao(getBB2Account());

		Calendar cal = Calendar.getInstance();
		cal.setTime(from);
		// Starting at day 1 means each key is a month's first day and each query covers that month
		// from day 1 to its last day.
		cal.set(Calendar.DATE, 1);

		while (cal.getTime().compareTo(to) <= 0) {
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			Date monthLastDay = BB2Util.getMonthEndDate(year, month);
			BigDecimal cmSoAccount = soDao.getSalesOrderAddedAccount(cal.getTime(), monthLastDay);
			System.out.println(cal.getTime());
			System.out.println(monthLastDay);
			System.out.println(cmSoAccount);

			result.put(cal.getTime(), cmSoAccount);
			cal.add(Calendar.MONTH, 1);
		}
		return result;
	}

	// Groups receivables and payables by currency twice: once for every open row, and once for
	// open rows whose pay date is before now. The 'OPEN%' pattern matches any status that begins
	// with OPEN.
	public AccountInfoCenterResult getAccountInfoCenterResult() throws DBAccessException {
		AccountInfoCenterResult vo = new AccountInfoCenterResult();
		String hql = "select count(*) as count,  ar.currency as currency,  sum(ar.amountDue) as total  "
				+ "from AccountsReceivable as ar  where ar.status like 'OPEN%' group by ar.currency ";
		// Offset 0 with Integer.MAX_VALUE as the limit asks for every currency group, one row per
		// currency.
		List itemList = findByHqlTransformer(hql, AccountInfoCenterItemResult.class, 0, Integer.MAX_VALUE);
		// Copied into a HashSet, so the order seen by callers follows the set rather than the
		// query.
		vo.setArOpenItems(new HashSet(itemList));

		// One java.sql.Date taken now is shared by the receivable and payable due queries, so both
		// compare against the same instant.
		java.sql.Date dueDate = new java.sql.Date(System.currentTimeMillis());
		hql = "select count(*) as count,  ar.currency as currency,  sum(ar.amountDue) as total  "
				+ "from AccountsReceivable as ar  where ar.status like 'OPEN%' and ar.paydate < :DUE_DATE group by ar.currency ";
		Map map1 = new HashMap();
		map1.put("DUE_DATE", dueDate);
		List dueItemList = findByHqlTransformer(hql, map1, AccountInfoCenterItemResult.class, 0, Integer.MAX_VALUE);
		vo.setArDueItems(new HashSet(dueItemList));

		// Payables use the due and payDate properties where receivables use amountDue and paydate,
		// so the two pairs of queries cannot simply swap entity names.
		hql = "select count(*) as count,  ap.currency as currency,  sum(ap.due) as total  " + "from AccountsPayable as ap  where ap.status like 'OPEN%' group by ap.currency ";
		List apOpenItemList = findByHqlTransformer(hql, AccountInfoCenterItemResult.class, 0, Integer.MAX_VALUE);
		vo.setApOpenItems(new HashSet(apOpenItemList));

		hql = "select count(*) as count,  ap.currency as currency,  sum(ap.due) as total  "
				+ "from AccountsPayable as ap  where ap.status like 'OPEN%' and ap.payDate < :DUE_DATE group by ap.currency ";
		Map map = new HashMap();
		map.put("DUE_DATE", dueDate);
		List apDueItemList = findByHqlTransformer(hql, map, AccountInfoCenterItemResult.class, 0, Integer.MAX_VALUE);
		vo.setApDueItems(new HashSet(apDueItemList));

		return vo;
	}

	// Collects shipping and receiving counts for the current month, the fiscal year and the
	// calendar year. It adds the due sales order count, the count of order items with parts on
	// hold, and quantity and value for the INSIP and INSIT inventory summaries.
	public WareHousingInfoCenterResult getWareHousingInfoCenterResult() throws DBAccessException {
		WareHousingInfoCenterResult vo = new WareHousingInfoCenterResult();
		SalesOrderDao soDao = new SalesOrderDao(getBB2Account());
		WareHouseReceiverDao recDao = new WareHouseReceiverDao(getBB2Account());
		WareHouseShippingDao shDao = new WareHouseShippingDao(getBB2Account());
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getBB2Account());

		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		Date fyStart = null;
		Date fyEnd = null;

		// As in the other info centers, no current fiscal settings means the calendar year is used
		// as the fiscal window.
		FiscalYearSettings fyPO = fyDao.getCurrentFiscalYearSettingsPo();
		if (fyPO != null) {
			fyStart = fyPO.getStartDate();
			fyEnd = fyPO.getEndDate();
		} else {// if not fiscal year model, use the years from Jan to Dec
			int year = Calendar.getInstance().get(Calendar.YEAR);
			fyStart = BB2Util.getMonthStartDate(year, Calendar.JANUARY);
			fyEnd = BB2Util.getMonthEndDate(year, Calendar.DECEMBER);
		}

		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);

		int dueSoCount = soDao.getDueSalesOrderCount();
		int soWithPartOnholdCount = soDao.getSalesOrderItemCountWithPartOnHold();

		logger.info("### test month=" + month);

		Date cmStartDate = BB2Util.getMonthStartDate(year, month);
		Date cmEndDate = BB2Util.getMonthEndDate(year, month);

		// The fiscal window comes from settings, while the ytd window is the full calendar year
		// from January to December. The two match when no fiscal settings exist.
		Date cyStartDate = fyStart;
		Date cyEndDate = fyEnd;

		Date ytdStartDate = BB2Util.getMonthStartDate(year, Calendar.JANUARY);
		Date ytdEndDate = BB2Util.getMonthEndDate(year, Calendar.DECEMBER);

		// Shipper counts are reported both as shipments and as shipment item lines for the current
		// month; receivers are handled the same way below.
		int cmShCount = shDao.getShipperCount(cmStartDate, cmEndDate);
		int cmShItemCount = shDao.getShipperItemCount(cmStartDate, cmEndDate);

		int cmRecCount = recDao.getReceiverCount(cmStartDate, cmEndDate);
		int cmRecItemCount = recDao.getReceiverItemCount(cmStartDate, cmEndDate);

		int fyShCount = shDao.getShipperCount(cyStartDate, cyEndDate);
		int fyRecCount = recDao.getReceiverCount(cyStartDate, cyEndDate);

		int ytdShCount = shDao.getShipperCount(ytdStartDate, ytdEndDate);
		int ytdRecCount = recDao.getReceiverCount(ytdStartDate, ytdEndDate);

		// Both the INSIP and INSIT entries must be present, because their quantity and money are
		// read without a null check. Quantities are cut to int by intValue, so 12.7 is reported as
		// 12.
		BB2QtyAndMoneyMap map = inventoryDao.getPartInventoryInSipAndInSitSummary();

		vo.setCurrentMonthReceiverCount(new Integer(cmRecCount));
		vo.setCurrentMonthReceiverItemCount(new Integer(cmRecItemCount));
		vo.setCurrentMonthShipperCount(new Integer(cmShCount));
		vo.setCurrentMonthShipperItemCount(new Integer(cmShItemCount));
		vo.setDueSOCount(new Integer(dueSoCount));
		vo.setFyReceiverCount(new Integer(fyRecCount));
		vo.setFyShippperCount(new Integer(fyShCount));
		vo.setSoWithPartOnHoldCount(new Integer(soWithPartOnholdCount));
		vo.setYtdReceiverCount(new Integer(ytdRecCount));
		vo.setYtdShipperCount(new Integer(ytdShCount));
		vo.setInSipCount(new Integer(map.get(BB2QtyAndMoneyMap.INSIP).getQty().intValue()));
		vo.setInSipTotal(map.get(BB2QtyAndMoneyMap.INSIP).getMoney());
		vo.setInSitCount(new Integer(map.get(BB2QtyAndMoneyMap.INSIT).getQty().intValue()));
		vo.setInSitTotal(map.get(BB2QtyAndMoneyMap.INSIT).getMoney());

		return vo;
	}

	// Collects purchase order and receiver figures for the current month, last month, the fiscal
	// year and a monthly average over the last 365 days, plus open and past-due purchase totals.
	public PurchasingInfoCenterResult getPurchasingInfoCenterResult() throws DBAccessException {
		PurchasingInfoCenterResult vo = new PurchasingInfoCenterResult();
		PurchaseOrderDao pDao = new PurchaseOrderDao(getBB2Account());
		WareHouseReceiverDao recDao = new WareHouseReceiverDao(getBB2Account());

		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		FiscalYearSettings fyPO = null;
		Date fyStart = null;
		Date fyEnd = null;
		fyPO = fyDao.getCurrentFiscalYearSettingsPo();
		if (fyPO != null) {
			fyStart = fyPO.getStartDate();
			fyEnd = fyPO.getEndDate();
		} else {// if not fiscal year model, use the whole year.
			int year = Calendar.getInstance().get(Calendar.YEAR);
			fyStart = BB2Util.getMonthStartDate(year, Calendar.JANUARY);
			fyEnd = BB2Util.getMonthEndDate(year, Calendar.DECEMBER);
		}

		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);

		Date cmStartDate = BB2Util.getMonthStartDate(year, month);
		Date cmEndDate = BB2Util.getMonthEndDate(year, month);

		Date fyStartDate = fyStart;
		Date fyEndDate = fyEnd;

		// The trailing window is the last 365 days ending today. It is used for monthly averages
		// rather than as a calendar year.
		Date lyStartDate = BB2Util.getDateAfter(-365);
		Date lyEndDate = BB2Util.getDateAfter(0);

		// Month rollback mirrors the other methods: month 0 of year Y becomes month 11 of year
		// Y-1. It runs after the current-month dates were built, so those are unaffected.
		if (month == Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year = year - 1;
		} else {
			month = month - 1;
		}

		Date lmStartDate = BB2Util.getMonthStartDate(year, month);
		Date lmEndDate = BB2Util.getMonthEndDate(year, month);

		// current month po
		BigDecimal cmPAccount = pDao.getPurchaserAccount(cmStartDate, cmEndDate);
		logger.info("### PurchasingInfoCenterResult .current PO account=" + cmPAccount);
		int cmPCount = pDao.getPurchaserCount(cmStartDate, cmEndDate);
		int cmPoiCount = pDao.getPurchaserItemCount(cmStartDate, cmEndDate);

		// last month po
		BigDecimal lmPAccount = pDao.getPurchaserAccount(lmStartDate, lmEndDate);
		logger.info("### PurchasingInfoCenterResult .last PO account=" + lmPAccount);
		int lmPCount = pDao.getPurchaserCount(lmStartDate, lmEndDate);
		int lmPoiCount = pDao.getPurchaserItemCount(lmStartDate, lmEndDate);

		// fy po
		BigDecimal fyPAccount = pDao.getPurchaserAccount(fyStartDate, fyEndDate);
		logger.info("### PurchasingInfoCenterResult .fy PO account=" + fyPAccount);
		int fyPCount = pDao.getPurchaserCount(fyStartDate, fyEndDate);
		int fyPoiCount = pDao.getPurchaserItemCount(fyStartDate, fyEndDate);

		// last 12 months po avg
		BigDecimal cyPAccount = pDao.getPurchaserAccount(lyStartDate, lyEndDate).divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
		double cyPCount = pDao.getPurchaserCount(lyStartDate, lyEndDate) / 12.0;
		double cyPoiCount = pDao.getPurchaserItemCount(lyStartDate, lyEndDate) / 12.0;

		// po open
		BigDecimal openPAccount = pDao.getOpenPurchaseOrderAccount();
		BigDecimal duePAccount = pDao.getDuePurchaseOrderAccount();
		int duePCount = pDao.getDuePurchaseOrderCount();
		BigDecimal dueOrigialPaccount = pDao.getOriginalDuePurchaseOrderAccount();
		int pPartholdCount = pDao.getPurchaseOrderWithPartOnHoldCount();

		// current month Rec.
		BigDecimal cmRAccount = recDao.getReceiverAccount(cmStartDate, cmEndDate);
		logger.info("### PurchasingInfoCenterResult .current Rec account=" + cmRAccount);
		int cmRCount = recDao.getReceiverCount(cmStartDate, cmEndDate);
		int cmRItemCount = recDao.getReceiverItemCount(cmStartDate, cmEndDate);

		// last month Rec
		BigDecimal lmRAccount = recDao.getReceiverAccount(lmStartDate, lmEndDate);
		int lmRCount = recDao.getReceiverCount(lmStartDate, lmEndDate);
		int lmRItemCount = recDao.getReceiverItemCount(lmStartDate, lmEndDate);

		// fy rec.
		BigDecimal fyRAccount = recDao.getReceiverAccount(fyStartDate, fyEndDate);
		int fyRCount = recDao.getReceiverCount(fyStartDate, fyEndDate);
		int fyRItemCount = recDao.getReceiverItemCount(fyStartDate, fyEndDate);

		// last 12 months rec avg
		BigDecimal cyRAccount = recDao.getReceiverAccount(lyStartDate, lyEndDate).divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP);
		double cyRCount = recDao.getReceiverCount(lyStartDate, lyEndDate) / 12.0;
		double cyRItemCount = recDao.getReceiverItemCount(lyStartDate, lyEndDate) / 12.0;

		// new BigDecimal(double) keeps the double's exact binary value. 2.5 stays 2.5, but a count
		// of 10 gives the long exact expansion of the double nearest 0.8333.
		vo.setAvgFyPoAddedCount(new BigDecimal(cyPCount));
		vo.setAvgFyPoiAddedCount(new BigDecimal(cyPoiCount));
		vo.setAvgFyPurchaserAccount(cyPAccount);
		vo.setAvgFyReceiverAccount(cyRAccount);
		vo.setAvgFyReceiverCount(new BigDecimal(cyRCount));
		vo.setAvgFyReceiverItemCount(new BigDecimal(cyRItemCount));
		vo.setCurrentMonthPoAddedCount(new Integer(cmPCount));
		vo.setCurrentMonthPoiAddedCount(new Integer(cmPoiCount));
		vo.setCurrentMonthPurchaseAccount(cmPAccount);
		vo.setCurrentMonthReceiverAccount(cmRAccount);
		vo.setCurrentMonthReceiverCount(new Integer(cmRCount));
		vo.setCurrentMonthReceiverItemCount(new Integer(cmRItemCount));
		vo.setFyPoAddedCount(new Integer(fyPCount));
		vo.setFyPoiAddedCount(new Integer(fyPoiCount));
		vo.setFyPurchaserAccount(fyPAccount);
		vo.setFyReceiverAccount(fyRAccount);
		vo.setFyReceiverCount(new Integer(fyRCount));
		vo.setFyReceiverItemCount(new Integer(fyRItemCount));
		vo.setLastMonthPoAddedCount(new Integer(lmPCount));
		vo.setLastMonthPoiAddedCount(new Integer(lmPoiCount));
		vo.setLastMonthPurchaseAccount(lmPAccount);
		vo.setLastMonthReceiverAccount(lmRAccount);
		vo.setLastMonthReceiverCount(new Integer(lmRCount));
		vo.setLastMonthReceiverItemCount(new Integer(lmRItemCount));
		vo.setOpenPurchaseAccount(openPAccount);
		vo.setDuePurchaseAccount(duePAccount);
		vo.setDuePurchaseCount(new Integer(duePCount));
		vo.setDueOriginalPromisePurchaseAccount(dueOrigialPaccount);
		vo.setPurchaseWithPartOnHoldCount(new Integer(pPartholdCount));
		return vo;
	}

	// Runs two aggregates over open work order items: those whose dateRequired is before the
	// database's now(), and all open items. Each returns the item count and the remaining value,
	// (quantity − quantityAsm) × costPerUnit.
	public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult() throws DBAccessException {
		WorkOrderInfoCenterResult result = new WorkOrderInfoCenterResult();
		String hql = "SELECT count(pk.workOrderItemNumber), sum((quantity - quantityAsm)*costPerUnit) FROM WorkOrderItem WHERE status LIKE 'OPEN%' AND dateRequired < now()";
		Object[] due = (Object[]) queryObject(hql);
		// Setters run only when both aggregates are non-null. A SQL sum over no rows is null, so
		// with no open items the count and amount stay as the result object was constructed.
		if (due != null && due.length == 2 && due[0] != null && due[1] != null) {
			result.setPastDueWOAccount(new BigDecimal(due[1].toString()));
			result.setPastDueWOCount(new Integer(due[0].toString()));
		}

		hql = "SELECT count(pk.workOrderItemNumber), sum((quantity - quantityAsm)*costPerUnit) FROM WorkOrderItem WHERE status LIKE 'OPEN%'";
		Object[] open = (Object[]) queryObject(hql);
		if (open != null && open.length == 2 && open[0] != null && open[1] != null) {
			result.setOpenWOAccount(new BigDecimal(open[1].toString()));
			result.setOpenWOCount(new Integer(open[0].toString()));
		}

		// The part-hold count comes from WorkOrderDao rather than from a query here.
		result.setWithPartHoldWOCount((new WorkOrderDao(getBB2Account())).getWorkOrderItemListResultsWithPartHoldCount());
		return result;
	}

	/**
	 * Get the order money total by month
	 */
	@SuppressWarnings({ "unchecked" })
	private Map<String, BigDecimal> getOrderTotalMoneyByMonth(Date date, String orderType) throws DBAccessException {
		// Matches the order type after trimming and ignoring case. PurchaseOrder, WorkOrder and
		// SalesOrder sum the header grantTotal by currency. Receiver and AccountsReceivable
		// instead sum their item lines as quantity × price × (1 − discount/100).
		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		Map map = new HashMap();
		String hql = "";
		String dateColumn = "";
		String qty = "";
		String price = "";
		String orderNumber = "";
		Boolean isOrder = false;
		if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
			dateColumn = "poDate";
			isOrder = true;
		}

		if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
			dateColumn = "entered";
			isOrder = true;
		}

		if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
			dateColumn = "salesOrderDate";
			isOrder = true;
		}

		if (orderType.trim().equalsIgnoreCase("Receiver")) {
			dateColumn = "dateReceived";
			qty = "quantityReceived";
			price = "costPerUnit";
			orderNumber = "receiverNumber";
			isOrder = false;
		}

		if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
			dateColumn = "dateInvoiced";
			qty = "qtyShipped";
			price = "listPrice";
			orderNumber = "invoiceNumber";
			isOrder = false;
		}

		// isOrder picks the header sum; otherwise the query joins the header to its Item entity.
		if (isOrder) {
			hql = "select sum(grantTotal), currency  from " + orderType + " " + " where " + dateColumn + " between :FROMDATE and :TODATE " + " group by currency ";
		} else {
			// The item entity name is orderType with Item appended, and items join on pk plus the
			// order number property. For example, Receiver joins ReceiverItem on receiverNumber,
			// and a line of 10 at 5.00 with discount 20 adds 10 × 5.00 × 0.8 = 40.00.
			hql = "select sum(ari." + qty + "*ari." + price + "*(1-ari.discount/100)) as total ,ar.currency " + " from " + orderType + " ar, " + orderType + "Item ari " + " where ar."
					+ orderNumber + " = ari.pk." + orderNumber + " " + " and ar." + dateColumn + " between :FROMDATE and :TODATE" + " group by currency";
		}
		map.put("FROMDATE", from);
		map.put("TODATE", to);

		Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();

		List list = this.query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				BigDecimal tot = (BigDecimal) items[0];
				String currency = (String) items[1];
				// A null sum counts as zero. Totals are set to two decimals, rounding half up.
				tot = tot == null ? BigDecimal.ZERO : tot;
				// Blank currencies are dropped. The rest are trimmed and upper-cased so that keys
				// match the currency list built by getAllCurrencyByMonthes.
				if (!currency.trim().equalsIgnoreCase("")) {
					result.put(currency.trim().toUpperCase(), tot.setScale(2, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		return result;
	}

	/**
	 * Get the order total count in the specific month
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Integer> getOrderTotalCountByMonth(Date date, String orderType) throws DBAccessException {
		// Uses the same type mapping as the money helper. For Receiver and AccountsReceivable the
		// join with item rows means count(*) counts item lines rather than headers; the three
		// order types count headers.
		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		Map map = new HashMap();
		String dateColumn = "";
		String hql = "";
		String qty = "";
		String price = "";
		String orderNumber = "";
		Boolean isOrder = false;
		if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
			dateColumn = "poDate";
			isOrder = true;
		}

		if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
			dateColumn = "entered";
			isOrder = true;
		}

		if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
			dateColumn = "salesOrderDate";
			isOrder = true;
		}

		if (orderType.trim().equalsIgnoreCase("Receiver")) {
			dateColumn = "dateReceived";
			qty = "quantityReceived";
			price = "costPerUnit";
			orderNumber = "receiverNumber";
			isOrder = false;
		}

		if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
			dateColumn = "dateInvoiced";
			qty = "qtyShipped";
			price = "listPrice";
			orderNumber = "invoiceNumber";
			isOrder = false;
		}

		if (isOrder) {
			hql = "select currency, count(*) from " + orderType + "" + " where " + dateColumn + " between :FROMDATE and :TODATE " + " group by currency";
		} else {
			hql = "select ar.currency, count(*)   from " + orderType + " ar, " + orderType + "Item ari " + " where ar." + orderNumber + " = ari.pk." + orderNumber + " " + " and ar." + dateColumn
					+ " between :FROMDATE and :TODATE" + " group by currency";
		}

		map.put("FROMDATE", from);
		map.put("TODATE", to);

		Map result = new HashMap();
		List list = this.query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Object[] element = (Object[]) iter.next();
				String currency = (String) element[0];
				// The count is parsed from its string form, so any numeric type the query returns
				// becomes an Integer.
				Integer count = Integer.valueOf(element[1].toString());
				result.put(currency.trim().toUpperCase(), count);
			}
		}

		return result;
	}

	// Counts item rows per currency by joining each header to its Item entity on the mapped order
	// number. Every supported type, including the three order types, goes through this join, so
	// this is always a line count.
	@SuppressWarnings("unchecked")
	private Map<String, Integer> getOrderItemTotalCountByMonth(Date date, String orderType) throws DBAccessException {
		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		String dateColumn = "";
		String orderNumber = "";
		if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
			dateColumn = "poDate";
			orderNumber = "purchaseOrderNumber";
		}

		if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
			dateColumn = "entered";
			orderNumber = "workOrderNumber";
		}

		if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
			dateColumn = "salesOrderDate";
			orderNumber = "salesOrderNumber";
		}

		if (orderType.trim().equalsIgnoreCase("Receiver")) {
			dateColumn = "dateReceived";
			orderNumber = "receiverNumber";
		}

		if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
			dateColumn = "dateInvoiced";
			orderNumber = "invoiceNumber";
		}

		String hql = "select wo.currency, count(*)  from " + orderType + " as wo, " + orderType + "Item as woi  " + " where wo." + dateColumn + " between :FROMDATE and :TODATE " + " and wo."
				+ orderNumber + " = woi.pk." + orderNumber + " " + " group by wo.currency ";

		Map map = new HashMap();
		map.put("FROMDATE", from);
		map.put("TODATE", to);

		Map result = new HashMap();
		List list = this.query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Object[] element = (Object[]) iter.next();
				String currency = (String) element[0];
				Integer count = Integer.valueOf(element[1].toString());
				result.put(currency.trim().toUpperCase(), count);
			}
		}
		return result;
	}

	// Lists the distinct, non-blank, upper-cased currencies on the header entity for the window
	// that ends with the current month. This list decides which currencies appear in the monthly
	// charts.
	@SuppressWarnings({ "unchecked" })
	private List<String> getAllCurrencyByMonthes(int monthCount, String orderType) throws DBAccessException {
		String dateColumn = "";
		if (orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
			dateColumn = "poDate";
		}

		if (orderType.trim().equalsIgnoreCase("WorkOrder")) {
			dateColumn = "entered";
		}

		if (orderType.trim().equalsIgnoreCase("SalesOrder")) {
			dateColumn = "salesOrderDate";
		}

		if (orderType.trim().equalsIgnoreCase("Receiver")) {
			dateColumn = "dateReceived";
		}

		if (orderType.trim().equalsIgnoreCase("AccountsReceivable")) {
			dateColumn = "dateInvoiced";
		}

		Calendar cal = Calendar.getInstance();
		Date to = BB2Util.getMonthLastDate(cal.getTime());
		// Stepping back 1 − monthCount months and taking that month's first day makes the window
		// span exactly monthCount months including the current one. For example, 12 covers this
		// month and the 11 before it.
		cal.add(Calendar.MONTH, 1 - monthCount);
		Date from = BB2Util.getMonthFirstDate(cal.getTime());

		String hql = "select distinct currency  from " + orderType + "" + " where " + dateColumn + " between :FROMDATE and :TODATE ";
		Map map = new HashMap();
		map.put("FROMDATE", from);
		map.put("TODATE", to);

		List result = new ArrayList();
		List list = this.query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				String items = (String) it.next();
				if (items != null && !items.trim().equalsIgnoreCase("")) {
					result.add(items.trim().toUpperCase());
				}
			}
		}
		return result;
	}

	/**
	 * Get the order info by month for the fiscal year.
	 */
	public InfoByMonthChartResult getOrderInfoByFiscalYear(String orderType) throws DBAccessException {
		// Charts the fiscal year by using the month count and end date from the fiscal settings
		// helper.
		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();

		return getOrderInfoByMonth(fiscalYearDate.getMonthCount(), fiscalYearDate.getEndDate(), orderType);
	}

	/**
	 * Get the order info for the last monthCount months up to today.
	 */
	public InfoByMonthChartResult getOrderInfoByMonth(int monthCount, String orderType) throws DBAccessException {
		// A null end date makes the private overload count back from today.
		return getOrderInfoByMonth(monthCount, null, orderType);
	}

	/**
	 * Get the order info month by month, going back from endDate (or today) for monthCount months.
	 */
	private InfoByMonthChartResult getOrderInfoByMonth(int monthCount, Date endDate, String orderType) throws DBAccessException {
		// The currencies found decide the map keys. When none are found the method returns null
		// rather than an empty chart, so callers must handle null.
		List currencys = getAllCurrencyByMonthes(monthCount, orderType);
		if (currencys != null && currencys.size() > 0) {

			Map<String, HashMap<Date, InfoByMonthResult>> result = new HashMap<String, HashMap<Date, InfoByMonthResult>>();
			Map<String, BigDecimal> infoTotalMap = new HashMap<String, BigDecimal>();
			Iterator iter = currencys.iterator();
			while (iter.hasNext()) {
				String currency = (String) iter.next();
				result.put(currency, new HashMap<Date, InfoByMonthResult>());
				infoTotalMap.put(currency, new BigDecimal(0));
			}

			Calendar cal = Calendar.getInstance();
			if (endDate == null) {
				endDate = new Date();
			}
			cal.setTime(endDate);
			// Each pass queries one month, then steps the calendar back. So monthCount 3 ending in
			// month M yields months M, M−1 and M−2. Each month costs three queries: money, order
			// count and item count.
			for (int i = 0; i < monthCount; i++) {
				Date date = cal.getTime();

				Map<String, BigDecimal> moneyResult = getOrderTotalMoneyByMonth(date, orderType);
				Map<String, Integer> countResult = getOrderTotalCountByMonth(date, orderType);
				Map<String, Integer> itemCountResult = getOrderItemTotalCountByMonth(date, orderType);

				Iterator iter1 = result.keySet().iterator();
				while (iter1.hasNext()) {
					String currency = (String) iter1.next();
					HashMap<Date, InfoByMonthResult> resultItem = result.get(currency);
					BigDecimal totalMoney = infoTotalMap.get(currency);

					InfoByMonthResult monthItem = new InfoByMonthResult();
					// Currencies missing from a month's queries get zero money and zero counts, so
					// every listed currency has an entry for every month.
					BigDecimal money = moneyResult.get(currency);
					money = money == null ? BigDecimal.ZERO : money;
					Integer orderCount = countResult.get(currency);
					orderCount = orderCount == null ? Integer.valueOf(0) : orderCount;
					Integer itemCount = itemCountResult.get(currency);
					itemCount = itemCount == null ? Integer.valueOf(0) : itemCount;

					monthItem.setItemTotalCount(itemCount);
					monthItem.setTotalCount(orderCount);
					monthItem.setTotalMoney(money);

					// infoTotalMap holds a running money total per currency across all the months
					// visited.
					totalMoney = totalMoney.add(money);

					// Keys are normalized to the month's first day. The map is a HashMap, so its
					// order does not follow the months.
					resultItem.put(BB2Util.getMonthFirstDate(date), monthItem);
					infoTotalMap.put(currency, totalMoney);

				}
				cal.add(Calendar.MONTH, -1);
			}

			InfoByMonthChartResult chartResult = new InfoByMonthChartResult();
			chartResult.setInfoByMonthMap(result);
			chartResult.setInfoTotalMap(infoTotalMap);
			return chartResult;
		}
		return null;
	}

	// Reports fiscal-year output value by passing the fiscal month count and end date to the
	// monthly method.
	public OutputValueByMonthResult getFiscalYearOutputValue() throws DBAccessException {
		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();

		return getWorkOrderOutputByMonth(fiscalYearDate.getMonthCount(), fiscalYearDate.getEndDate());
	}

	/**
	 * Get the work order output value of each month, going back from endDate (or today) for monthCount months.
	 */
	public OutputValueByMonthResult getWorkOrderOutputByMonth(int monthCount, Date endDate) throws DBAccessException {
		// Walks back monthCount months from endDate, or from today when it is null, summing the
		// output value of each month.
		OutputValueByMonthResult result = new OutputValueByMonthResult();

		Map<Date, BigDecimal> outputValueByMonth = new HashMap<Date, BigDecimal>();
		BigDecimal totalMoney = BigDecimal.ZERO;

		Calendar cal = Calendar.getInstance();
		if (endDate == null) {
			endDate = new Date();
		}

		cal.setTime(endDate);
		for (int i = 0; i < monthCount; i++) {
			Date date = cal.getTime();

			BigDecimal everyMonthMoney = getOutputValueByDate(date);
			// A month with no output comes back null and is stored as zero, so the total stays a
			// plain sum. For example, months of 100, null and 50 total 150.
			everyMonthMoney = everyMonthMoney == null ? BigDecimal.ZERO : everyMonthMoney;
			totalMoney = totalMoney.add(everyMonthMoney);
			outputValueByMonth.put(BB2Util.getMonthFirstDate(date), everyMonthMoney);

			cal.add(Calendar.MONTH, -1);
		}

		result.setTotalOutputValue(totalMoney);
		result.setMonthOutputValues(outputValueByMonth);

		return result;
	}

	private BigDecimal getOutputValueByDate(Date date) throws DBAccessException {
		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		Map map = new HashMap();

		// Output value is cost × qtyAssy summed over work order receipts made between the first
		// and last day of the month.
		String hql = "select sum(cost*qtyAssy)  from WorkOrderReceiver  where dateMade between :FROMDATE and :TODATE ";

		map.put("FROMDATE", from);
		map.put("TODATE", to);

		BigDecimal result = (BigDecimal) queryObject(hql, map);
		return result;
	}

	public int getVendorOnTimeDeleveryRateCountByVendorId(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays, String orderType) throws DBAccessException {
		// A missing or future end date is replaced with now, so the window never reaches past
		// today.
		to = to == null || to.after(new Date()) ? new Date() : to;

		// Negative day offsets are turned positive, matching the other on-time methods.
		delayDays = delayDays < 0 ? -delayDays : delayDays;
		beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
		// An inverted range, with from after the adjusted to, returns zero.
		if (from != null && from.after(to)) {
			return 0;
		}

		// initParameters returns six names in a fixed order: header table, item table, date
		// column, excluded status prefix, ordered quantity column and shipped quantity column.
		Object[] obj = initParameters(orderType, dateType);
		String orderNumber = (String) obj[0];
		String orderItemType = (String) obj[1];
		String dateColumn = (String) obj[2];
		String status = (String) obj[3];
		String quality = (String) obj[4];
		String shipQty = (String) obj[5];

		// ---------- the total item ----------------------------
		String totalItemsql = "select sum(1) as total, po.id   from " + orderNumber + " as po, " + orderItemType + " as poi " + " where po." + orderNumber + " = poi." + orderNumber + " "
				+ " and poi." + quality + " != 0 " + " and poi.status not like '" + status + "%' " + " and poi.status not like 'CANCELLED%' ";

		// Items with zero ordered quantity, with a status starting with the type's excluded
		// status, or with a cancelled status are left out. The id filter is a prefix match, so an
		// id of AB matches every id that starts with AB.
		Map map = new HashMap();
		if (vendorId != null && !vendorId.trim().equals("")) {
			map.put("ADD_ID", vendorId.trim() + "%");
			totalItemsql = totalItemsql + " and po.id like :ADD_ID ";
		}
		// Both bounds widen to the whole day through the min and max times, so items dated on the
		// last day are included. With only to set, everything up to that day counts. to is never
		// null here because it was defaulted above.
		if (from != null && to != null) {
			map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));

			totalItemsql = totalItemsql + " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";

		} else if (from == null && to != null) {
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			totalItemsql = totalItemsql + " and " + dateColumn + " <= :TO_DATE ";
		}

		totalItemsql = totalItemsql + "group by po.id ";

		// getSqlCount sees the GROUP BY and counts result rows, so this is the number of distinct
		// ids with items in range, which pages the list method below.
		return this.getSqlCount(totalItemsql, map);
	}

	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeleveryRateByVendorId(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays, String orderType,
			int firstIndex, int maxLength) throws DBAccessException {
		// Same clamping and inversion rule as the count method, but an inverted range returns null
		// instead of an empty list.
		to = to == null || to.after(new Date()) ? new Date() : to;

		delayDays = delayDays < 0 ? -delayDays : delayDays;
		beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;
		if (from != null && from.after(to)) {
			return null;
		}

		// Builds two result sets. The first is a map of on-time item counts per id over all
		// matching ids. The second is one page of total item counts per id, joined to ab for the
		// name. They are combined into a percentage per id.
		Object[] obj = this.initParameters(orderType, dateType);
		String orderNumber = (String) obj[0];
		String orderItemType = (String) obj[1];
		String dateColumn = (String) obj[2];
		String status = (String) obj[3];
		String quality = (String) obj[4];
		String shipQty = (String) obj[5];

		// ----------------on time items-------------------------------------
		String ontimeItemSql = "select sum(1) as total,po.id " + " from " + orderNumber + " as po, " + orderItemType + " as poi " + " where po." + orderNumber + " = poi." + orderNumber + " "
				+ " and poi." + quality + " != 0 and poi." + shipQty + " !=0 " + " and poi.status not like '" + status + "%' " + " and poi.status not like 'CANCELLED%' " + " and poi." + quality
				+ "<=poi." + shipQty + " ";

		// An item is on time when it has a nonzero shipped quantity at least equal to its ordered
		// quantity, and its date column falls within the allowed day offsets of its actual date.
		// now() is used when actual is null.
		Map map = new HashMap();

		if (from != null && to != null) {
			map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			ontimeItemSql = ontimeItemSql + " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";
		} else if (from == null && to != null) {
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			ontimeItemSql = ontimeItemSql + " and " + dateColumn + " <= :TO_DATE ";
		}

		if (vendorId != null && !vendorId.trim().equals("")) {
			map.put("ADD_ID", vendorId.trim() + "%");
			ontimeItemSql = ontimeItemSql + " and po.id like :ADD_ID ";
		}
		// MySQL datediff(a, b) is a − b in days, so it is negative when the actual date comes
		// after the date column. With beforeDays set, the difference must lie between −delayDays
		// and beforeDays; for example, 3 and 5 accept items up to 3 days late or 5 days early.
		// With beforeDays 0 there is no early limit.
		if (beforeDays != 0) {
			ontimeItemSql = ontimeItemSql + " and datediff(" + dateColumn + ",if(poi.actual is null, now(), poi.actual)) between :DELAY and :BEFORE ";
			map.put("DELAY", 0 - delayDays);
			map.put("BEFORE", beforeDays);
		} else {
			ontimeItemSql = ontimeItemSql + " and datediff(" + dateColumn + ",if(poi.actual is null, now(), poi.actual)) >= :DELAY ";
			map.put("DELAY", 0 - delayDays);
		}

		ontimeItemSql = ontimeItemSql + " group by po.id ";

		List ontimeList = this.queryWithSqlWithOutOrderBy(ontimeItemSql, map);
		// The TreeMap is keyed by id, so lookups match ids from the paged query below. Ids missing
		// from it had no on-time items.
		Map ontimeMap = new TreeMap();
		if (ontimeList != null && ontimeList.size() > 0) {
			Iterator iter = ontimeList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				BigDecimal total = BigDecimal.ZERO;
				if (item[0] != null) {
					total = new BigDecimal(item[0].toString());
				}
				String customerId = (String) item[1];
				ontimeMap.put(customerId, total);
			}
		}

		// map is reused for the total query, so it is cleared to drop DELAY and BEFORE, which that
		// query does not bind.
		map.clear();
		// ---------- the total item ----------------------------
		String totalItemsql = "select sum(1) as total, po.id ,ab.name " + " from " + orderNumber + " as po, " + orderItemType + " as poi,ab as ab " + " where po." + orderNumber + " = poi."
				+ orderNumber + " and po.id = ab.id " + " and poi." + quality + " != 0 " + " and poi.status not like '" + status + "%' " + " and poi.status not like '"
				+ "CANCELLED" + "%' ";

		if (vendorId != null && !vendorId.trim().equals("")) {
			map.put("ADD_ID", vendorId.trim() + "%");
			totalItemsql = totalItemsql + " and po.id like :ADD_ID ";
		}

		if (from != null && to != null) {
			map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));

			totalItemsql = totalItemsql + " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";

		} else if (from == null && to != null) {
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			totalItemsql = totalItemsql + " and " + dateColumn + " <= :TO_DATE ";
		}

		totalItemsql = totalItemsql + "group by po.id order by po.id ";

		// Only this query is paged by firstIndex and maxLength and ordered by id. The on-time
		// query above covers every id, so any page finds its counts.
		List poList = this.queryWithSqlWithOrderBy(totalItemsql, map, null, firstIndex, maxLength);

		List<OntimeDeliveryRateListResult> result = new ArrayList<OntimeDeliveryRateListResult>();
		if (poList != null && poList.size() > 0) {
			Iterator poit = poList.iterator();
			while (poit.hasNext()) {
				OntimeDeliveryRateListResult listResult = new OntimeDeliveryRateListResult();
				Object[] item = (Object[]) poit.next();

				BigDecimal total = BigDecimal.ZERO;
				if (item[0] != null) {
					total = new BigDecimal(item[0].toString());
				}

				String customerId = (String) item[1];
				String name = (String) item[2];
				listResult.setId(customerId);
				listResult.setName(name);
				// Counts are sums of 1, scaled to whole numbers so the percentage below divides
				// integers.
				listResult.setTotalItemCount(total.setScale(0, BigDecimal.ROUND_HALF_UP));
				BigDecimal onTimeDelivedItemCount = BigDecimal.ZERO;
				if (ontimeMap.get(customerId) != null) {
					onTimeDelivedItemCount = (BigDecimal) ontimeMap.get(customerId);
				}

				listResult.setOnTimeDelivedItemCount(onTimeDelivedItemCount.setScale(0, BigDecimal.ROUND_HALF_UP));
				// The rate is on-time over total to four decimals, then moved two places to a
				// percentage; for example, 7 of 9 gives 0.7778 and then 77.78. Every grouped row
				// sums at least one item, so the divisor is never zero.
				listResult.setOnTimeDeliveryRate(listResult.getOnTimeDelivedItemCount().divide(listResult.getTotalItemCount(), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));

				result.add(listResult);
			}

		}
		return result;
	}

	// Applies the same on-time rule as the list method to a single exact id. It returns null when
	// the id has no address record, the range is inverted, or no items qualify.
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays, String orderType) throws DBAccessException {
		OntimeDeliveryRateResult result = new OntimeDeliveryRateResult();
		delayDays = delayDays < 0 ? -delayDays : delayDays;
		beforeDays = beforeDays < 0 ? -beforeDays : beforeDays;

		// A missing or future end date is clamped to now before the range check below.
		to = to == null || to.after(new Date()) ? new Date() : to;

		// With an id given, the address record must exist or null is returned. It is looked up
		// upper-cased, while the queries below bind the id exactly as passed.
		if (vendorId != null && !vendorId.trim().equalsIgnoreCase("")) {
			AddressDao aDao = new AddressDao(getBB2Account());
			CustomerVendorAddressInfoVO addressVo = aDao.getCustomerVendorInfoVOById(vendorId.toUpperCase());
			if (addressVo == null) {
				return null;
			}
			result.setAddressInfo(addressVo);
		}
		if (from != null && from.after(to)) {
			return null;
		}

		Map map = new HashMap();
		// ADD_ID is bound for an equality match here, not the prefix match of the list methods.
		map.put("ADD_ID", vendorId);

		Object[] obj = initParameters(orderType, dateType);
		String orderNumber = (String) obj[0];
		String orderItemType = (String) obj[1];
		String dateColumn = (String) obj[2];
		String status = (String) obj[3];
		String quality = (String) obj[4];
		String shipQty = (String) obj[5];

		// ---------- the total item ----------------------------
		String totalItemSql = "select sum(1) as total " + " from " + orderNumber + " as po, " + orderItemType + " as poi " + " where po." + orderNumber + " = poi." + orderNumber + " " + " and poi."
				+ quality + " != 0 " + " and poi.status not like '" + status + "%' " + " and poi.status not like '" + "CANCELLED" + "%' "
				+ " and po.id = :ADD_ID ";

		if (from != null && to != null) {
			map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));

			totalItemSql = totalItemSql + " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";

		} else if (from == null && to != null) {
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			totalItemSql = totalItemSql + " and " + dateColumn + " <= :TO_DATE ";
		}
		totalItemSql = totalItemSql + " group by po.id ";
		Object totalItemObj = this.queryObjectWithSql(totalItemSql, map);
		// A null total or one at or below zero ends the method with null. This also keeps the rate
		// division below from dividing by zero.
		if (totalItemObj == null) {
			return null;
		}
		result.setTotalItemCount(new BigDecimal(totalItemObj.toString()));
		if (result.getTotalItemCount().compareTo(BigDecimal.ZERO) <= 0) {
			return null;
		}
		// The map is cleared and ADD_ID rebound so the on-time query starts with only its own
		// parameters.
		map.clear();
		map.put("ADD_ID", vendorId);
		String ontimeItemSql = "select sum(1) as total " + " from " + orderNumber + " as po, " + orderItemType + " as poi " + " where po." + orderNumber + " = poi." + orderNumber + " "
				+ " and poi." + quality + " != 0 and poi." + shipQty + " !=0 " + " and poi.status not like '" + status + "%' " + " and poi.status not like '"
				+ "CANCELLED" + "%' " + " and po.id = :ADD_ID and poi." + quality + "<=poi." + shipQty + " ";

		if (from != null && to != null) {
			map.put("FROM_DATE", BB2Util.getDateWithMinTime(from));
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			ontimeItemSql = ontimeItemSql + " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";
		} else if (from == null && to != null) {
			map.put("TO_DATE", BB2Util.getDateWithMaxTime(to));
			ontimeItemSql = ontimeItemSql + " and " + dateColumn + " <= :TO_DATE ";
		}
		// Same window rule as the list method: between −delayDays and beforeDays, or at least
		// −delayDays when beforeDays is 0.
		if (beforeDays != 0) {
			ontimeItemSql = ontimeItemSql + " and datediff(" + dateColumn + ",if(poi.actual is null, now(), poi.actual)) between :DELAY and :BEFORE ";
			map.put("DELAY", 0 - delayDays);
			map.put("BEFORE", beforeDays);
		} else {
			ontimeItemSql = ontimeItemSql + " and datediff(" + dateColumn + ",if(poi.actual is null, now(), poi.actual)) >= :DELAY ";
			map.put("DELAY", 0 - delayDays);
		}
		ontimeItemSql = ontimeItemSql + " group by po.id ";
		Object onTimeItemObj = this.queryObjectWithSql(ontimeItemSql, map);
		// No on-time row means zero on-time items. The rate then comes out as 0.00, since 0 at
		// four decimals moved two places is 0.00.
		if (onTimeItemObj == null) {
			onTimeItemObj = BigDecimal.ZERO;
		}
		result.setOnTimeDelivedItemCount(new BigDecimal(onTimeItemObj.toString()));

		result.setOnTimeDeliveryRate(result.getOnTimeDelivedItemCount().divide(result.getTotalItemCount(), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));

		return result;
	}

	// If either bound is null, both come from the fiscal year. from moves to its month's first day
	// and to moves to the first day of the following month. The loop therefore visits every month
	// from start to end inclusive; a start in month 2 and an end in month 4 give three keys.
	public InventoryAmountByMonth getInventoryAmountByDate(Date startDate, Date endDate) throws DBAccessException {
		Date fromDate = startDate;
		Date toDate = endDate;
		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();

		if (startDate == null || endDate == null) {
			fromDate = fiscalYearDate.getStartDate();
			toDate = fiscalYearDate.getEndDate();
		}
		fromDate = BB2Util.getMonthFirstDate(fromDate);
		toDate = BB2Util.getDateAfter(BB2Util.getMonthFirstDate(toDate), 1, Calendar.MONTH);
		InventoryAmountByMonth amountByMonth = new InventoryAmountByMonth();
		Map<String, BigDecimal> avgCost = new LinkedHashMap<String, BigDecimal>();
		Map<String, BigDecimal> stdCost = new LinkedHashMap<String, BigDecimal>();
		while (fromDate.before(toDate)) {

			// Keys are YearMonthManager year-month strings, in ascending order because the
			// LinkedHashMap keeps insertion order.
			String monthYear = YearMonthManager.getYearMonth(fromDate);
			BB2DoubleCost cost = getInventoryAmountByYearMonth(monthYear);

			avgCost.put(monthYear, cost.getAvgAmount());
			stdCost.put(monthYear, cost.getStdAmount());
			fromDate = BB2Util.getDateAfter(fromDate, 1, Calendar.MONTH);

		}
		amountByMonth.setAvgCost(avgCost);
		amountByMonth.setStdCost(stdCost);

		return amountByMonth;
	}

	/**
	 * Get total inventory amount by avg and std cost of each month.
	 */
	private BB2DoubleCost getInventoryAmountByYearMonth(String monthYear) throws DBAccessException {
		// The month's first and last days are rebuilt from the year-month string, so the query
		// covers exactly that month.
		Date startDate = YearMonthManager.getMonthFirstDate(monthYear);
		Date endDate = YearMonthManager.getMonthEndDate(monthYear);

		// Sums onhand × average cost and onhand × standard cost for each snapshot date in the
		// month, newest date first. The result is read as one row holding the average-cost and
		// standard-cost totals.
		String hql = "select sum(bpt.onhand*bpt.averageCost),sum(bpt.onhand*bpt.standardCost)  from HistoricalInventory bpt where bpt.date between :FROMDATE and :TODATE " + "group by bpt.date order by bpt.date desc";
		Map map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		Object[] objs = (Object[]) queryObject(hql, map);
		BB2DoubleCost cost = new BB2DoubleCost();

		// With no row the BB2DoubleCost is returned as constructed. A null sum within a row
		// becomes zero.
		if (objs != null) {
			BigDecimal avgCost = BigDecimal.ZERO;
			BigDecimal stdCost = BigDecimal.ZERO;
			if (objs[0] != null) {
				avgCost = new BigDecimal(objs[0].toString());
			}
			if (objs[1] != null) {
				stdCost = new BigDecimal(objs[1].toString());
			}
			cost.setAvgAmount(avgCost);
			cost.setStdAmount(stdCost);
		}

		return cost;
	}

	// Builds monthly on-time delivery for one id over the twelve months before the current one.
	// Results are keyed by the first day of each month, newest first, and null is returned when
	// there are no items.
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String dateType, String orderType) throws DBAccessException {

		// ---------- the days overdue from companysettings ----------------------------
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		// A negative overdue setting counts as zero. The value is placed into the SQL as the
		// number of days an item may be late and still count as on time.
		int overDueDays = dao.getCompanySettings().getDaysOverdue().intValue();
		int days = overDueDays < 0 ? 0 : overDueDays;

		Calendar rightNow = Calendar.getInstance();
		// Day 1 minus a day is the last day of the previous month (the end date). Going back
		// twelve months and forward a day normally lands on the first day of the month a year
		// earlier; for example, run in month 6, the window is month 6 of last year through the end
		// of month 5.
		rightNow.set(Calendar.DATE, 1);
		rightNow.add(Calendar.DATE, -1);
		Date endDate = rightNow.getTime();
		rightNow.add(Calendar.MONTH, -12);
		rightNow.add(Calendar.DATE, 1);
		Date fromDate = rightNow.getTime();

		Map map = new HashMap();
		// vendorId must be non-null. It is trimmed and upper-cased and then matched with equality.
		map.put("VENDOR", vendorId.trim().toUpperCase());
		map.put("FROM", new java.sql.Date(fromDate.getTime()));
		map.put("TO", new java.sql.Date(endDate.getTime()));

		Object[] obj = initParameters(orderType, dateType);
		String orderNumber = (String) obj[0];
		String orderItemType = (String) obj[1];
		String dateColumn = (String) obj[2];
		String status = (String) obj[3];
		String quality = (String) obj[4];
		String shipQty = (String) obj[5];

		// An item counts as on time when datediff is at least −days and shipped quantity covers
		// ordered quantity; with days 2, an item 2 days late counts and 3 days late does not. rate
		// is on-time ÷ total per month, and month is the date column formatted to its month's
		// first day.
		String sql = "select sum(if (datediff(" + dateColumn + ",if(poi.actual is null, now(), poi.actual))>=(-1)*" + days + " and poi." + shipQty + ">=poi." + quality + ", 1, 0)) as otd, "
				+ " sum(1) as total, " + " sum(if (datediff(" + dateColumn + ",if(poi.actual is null, now(), poi.actual))>=(-1)*" + days + " and poi." + shipQty + ">=poi." + quality
				+ ", 1, 0))/sum(1) as rate, " + " date_format(" + dateColumn + ", '%Y-%m-01') as month " + " from " + orderNumber + " as po, " + orderItemType + " as poi " + " where po."
				+ orderNumber + " = poi." + orderNumber + " and " + quality + " != 0 " + " and poi.status not like '" + status + "%' " + " and poi.status not like 'CANCELLED%' " + " and "
				+ dateColumn + " between :FROM and :TO " + " and po.id = :VENDOR " + " group by po.id , month order by po.id, month desc";

		List list = this.queryWithSqlWithOutOrderBy(sql, map);
		if (list != null && list.size() > 0) {

			LinkedHashMap<Date, OntimeDeliveryRateResult> result = new LinkedHashMap<Date, OntimeDeliveryRateResult>();
			// The parse pattern matches the '%Y-%m-01' format in the SQL. A parse failure is
			// printed and leaves that month's key null.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] element = (Object[]) iter.next();

				// OTD, total, rate, month
				BigDecimal ontimeItem = new BigDecimal(element[0].toString());
				BigDecimal totalItem = new BigDecimal(element[1].toString());
				BigDecimal ontimeRate = new BigDecimal(element[2].toString());

				Date month = null;
				try {
					month = df.parse(element[3].toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				OntimeDeliveryRateResult resultItem = new OntimeDeliveryRateResult();
				resultItem.setAddressInfo(null);
				resultItem.setOnTimeDelivedItemCount(ontimeItem);
				resultItem.setTotalItemCount(totalItem);
				// The rate arrives as a fraction. 0.8333 becomes 83.33 after moving two places and
				// rounding to two decimals.
				resultItem.setOnTimeDeliveryRate(ontimeRate.movePointRight(2).setScale(2, BigDecimal.ROUND_HALF_UP));
				result.put(month, resultItem);
			}
			return result;
		}
		return null;
	}

	// Fiscal-year variant that feeds the fiscal month count and end date to getInfoCenterByMonth.
	public InfoByFiscalChartResult getFiscalYearInfoCenter(String orderType) throws DBAccessException {
		AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(getBB2Account());
		BB2FiscalYearDate fiscalYearDate = fyDao.getFiscalYearEndDateAndMonth();

		return getInfoCenterByMonth(fiscalYearDate.getMonthCount(), fiscalYearDate.getEndDate(), orderType);
	}

	public InfoByFiscalChartResult getInfoCenterByMonth(int monthCount, Date endDate, String orderType) throws DBAccessException {
		// Like getOrderInfoByMonth but with money only. The currency list still comes from a
		// window ending in the current month, whatever endDate is.
		List currencys = getAllCurrencyByMonthes(monthCount, orderType);
		if (currencys != null && currencys.size() > 0) {

			Map<String, HashMap<Date, BigDecimal>> result = new HashMap<String, HashMap<Date, BigDecimal>>();
			Map<String, BigDecimal> infoTotalMap = new HashMap<String, BigDecimal>();
			Iterator iter = currencys.iterator();
			while (iter.hasNext()) {
				String currency = (String) iter.next();
				result.put(currency, new HashMap<Date, BigDecimal>());
				infoTotalMap.put(currency, new BigDecimal(0));
			}

			Calendar cal = Calendar.getInstance();
			if (endDate == null) {
				endDate = new Date();
			}
			cal.setTime(endDate);
			// Each month costs one money query. Currencies absent from a month get zero, and
			// infoTotalMap keeps the running total per currency.
			for (int i = 0; i < monthCount; i++) {
				Date date = cal.getTime();

				Map<String, BigDecimal> moneyResult = getOrderTotalMoneyByMonth(date, orderType);

				Iterator iter1 = result.keySet().iterator();
				while (iter1.hasNext()) {
					String currency = (String) iter1.next();
					HashMap<Date, BigDecimal> resultItem = result.get(currency);
					BigDecimal totalMoney = infoTotalMap.get(currency);

					BigDecimal money = moneyResult.get(currency);
					money = money == null ? BigDecimal.ZERO : money;
					totalMoney = totalMoney.add(money);

					resultItem.put(BB2Util.getMonthFirstDate(date), money);
					infoTotalMap.put(currency, totalMoney);

				}
				cal.add(Calendar.MONTH, -1);
			}

			InfoByFiscalChartResult chartResult = new InfoByFiscalChartResult();
			chartResult.setInfoByMonthMap(result);
			chartResult.setInfoTotalMap(infoTotalMap);
			return chartResult;
		}
		return null;

	}

	// Turns the order type and date type, trimmed and ignoring case, into native table and column
	// names. Unknown order types leave every entry empty. Each date column uses the poi alias,
	// which every caller gives to the item table whatever the type.
	private Object[] initParameters(String orderType, String dateType) {
		String orderNumber = "";
		String orderItemType = "";
		String dateColumn = "";
		String status = "";
		String quality = "";
		String shipQty = "";
		if (orderType != null && orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
			orderNumber = "po";
			orderItemType = "poi";
			dateColumn = "poi.arrive_date";
			status = "NOT APPROVED";
			quality = "qty";
			shipQty = "rcv";
			// For PurchaseOrder with date type ORIGINAL ARRIVAL DATE, the date is the original
			// date moved by poi.delay days through MySQL ADDDATE.
			if (dateType != null && dateType.trim().equalsIgnoreCase("ORIGINAL ARRIVAL DATE")) {
				dateColumn = "ADDDATE(poi.original,poi.delay)";
			}
		}
		if (orderType != null && orderType.trim().equalsIgnoreCase("SalesOrder")) {
			orderNumber = "so";
			orderItemType = "soi";
			dateColumn = "poi.delivery";
			status = "NOT REVIEWED";
			quality = "qty";
			shipQty = "ship";
			if (dateType != null && dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE")) {
				dateColumn = "poi.original";
			}
		}
		if (orderType != null && orderType.trim().equalsIgnoreCase("WorkOrder")) {
			orderNumber = "wo";
			orderItemType = "woi";
			dateColumn = "poi.delivery";
			status = "NOT APPROVED";
			quality = "qty";
			shipQty = "asm";
		}
		Object[] result = { orderNumber, orderItemType, dateColumn, status, quality, shipQty };
		return result;
	}

	// Returns open order value still to ship or receive for the current month and the eleven after
	// it. Everything dated before the current month is reported as a separate past-due amount.
	public IncomeByMonthChartResult getNext12MonthOrderAmount(String orderType) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.DATE, 1);
		Date startDate = rightNow.getTime();

		// TreeMap keeps the twelve month keys in ascending order.
		Map<Date, BigDecimal> infoByMonthMap = new TreeMap<Date, BigDecimal>();
		// startDate is the first of the current month, so past due means dated before that day.
		BigDecimal pastDueAmount = getOrderAmountByDate(startDate, orderType, true);
		BigDecimal totalAmount = BigDecimal.ZERO;
		int monthCount = 12;

		for (int i = 0; i < monthCount; i++) {
			Date date = rightNow.getTime();
			BigDecimal money = getOrderAmountByDate(date, orderType, false);
			totalAmount = totalAmount.add(money);
			infoByMonthMap.put(BB2Util.getMonthFirstDate(date), money);
			rightNow.add(Calendar.MONTH, 1);
		}

		IncomeByMonthChartResult chartResult = new IncomeByMonthChartResult();
		chartResult.setPastDueAmount(pastDueAmount);
		chartResult.setInfoByMonthMap(infoByMonthMap);
		chartResult.setTotalAmount(totalAmount);
		return chartResult;
	}

	@SuppressWarnings("unchecked")
	public BigDecimal getOrderAmountByDate(Date date, String orderType, boolean isPastDue) throws DBAccessException {

		String orderQty = "";
		String shipQty = "";
		String orderItemType = "";
		String orderNumber = "";
		String shipDate = "";
		String unit = "";

		if (orderType != null && orderType.trim().equalsIgnoreCase("SalesOrder")) {
			orderQty = "quantityOrdered";
			shipQty = "quantityShipped";
			orderItemType = "SalesOrderItem";
			orderNumber = "salesOrderNumber";
			shipDate = "deliveryDate";
			unit = "pricePerUnit";
		}

		if (orderType != null && orderType.trim().equalsIgnoreCase("PurchaseOrder")) {
			orderQty = "quantityOrdered";
			shipQty = "quantityReceived";
			orderItemType = "PurchaseOrderItem";
			orderNumber = "purchaseOrderNumber";
			shipDate = "dateRequired";
			unit = "costPerUnit";
		}

		Date from = BB2Util.getMonthFirstDate(date);
		Date to = BB2Util.getMonthLastDate(date);
		String hql = "select po.exchange,sum((poi." + orderQty + "-poi." + shipQty + ")*poi." + unit + "*(1-poi.discount/100)*(1+poi.taxRate/100)) " + " from " + orderType + " po," + orderItemType
				+ " poi " + " where po." + orderNumber + " = poi.pk." + orderNumber + " " + " and poi.status like '" + "OPEN" + "%' ";

		Map map = new HashMap();

		// Past due takes every open line dated before the first of the month. Otherwise only lines
		// dated within that month are counted.
		if (isPastDue) {
			hql = hql + " and poi." + shipDate + " < :FROMDATE  ";
			map.put("FROMDATE", from);
		} else {
			hql = hql + " and poi." + shipDate + " between :FROMDATE and :TODATE ";
			map.put("FROMDATE", from);
			map.put("TODATE", to);
		}
		// Grouping by order number gives one row per order, so each order's sum can be divided by
		// its own exchange value.
		hql = hql + " group by po." + orderNumber + " ";

		BigDecimal result = BigDecimal.ZERO;

		List list = this.query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();

				BigDecimal exchange = (BigDecimal) items[0];
				BigDecimal tot = (BigDecimal) items[1];
				tot = tot == null ? BigDecimal.ZERO : tot;
				exchange = exchange == null || exchange.signum() == 0 ? BigDecimal.ONE : exchange;
				// Converted by dividing by the order's rate, with the rate taken as one when it is
				// missing (null, or zero as on an order whose rate was never entered); the quotient
				// keeps the dividend's scale, rounded half up.
				BigDecimal total = tot.divide(exchange, BigDecimal.ROUND_HALF_UP);

				result = result.add(total);
			}
		}

		return result;
	}

	/**
	 * Get the monthSO or AR customerCount with condition.
	 */
	public int getMonthSoOrArByCustomerCount(Date fromMonth, Date toMonth, String arStatus, String customerId, String monthReportType) throws DBAccessException {
		String tableName = "SalesOrder";
		String hqlWhere = "";
		String dateColumn = "dateInvoiced";
		if (monthReportType.equals("SalesOrder")) {
			tableName = "SalesOrder";
			dateColumn = "salesOrderDate";

		} else if (monthReportType.equals("AccountsReceivable")) {
			tableName = "AccountsReceivable";
			dateColumn = "dateInvoiced";
			hqlWhere += " and so.invoiceNumber like 'I%'";
		}
		String hql = "select  count(distinct so.customerId) from " + tableName + " so" + " where 1=1 ";

		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += "and so.customerId = :ID ";
			map.put("ID", customerId);
		}

		if (BB2Util.isNotAllString(arStatus)) {
			hql += "and so.status = :ARSTATUS ";
			map.put("ARSTATUS", arStatus);
		}

		// The range runs from the first moment of fromMonth's month to the last moment of
		// toMonth's month, and applies only when both are given.
		if (toMonth != null && fromMonth != null) {
			Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
			Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
			hql += " and so." + dateColumn + " between  :FROMDATE AND :TODATE";

			map.put("FROMDATE", formDate2);
			map.put("TODATE", toDate2);

		}

		return this.getCount(hql, map);
	}

	/**
	 * Get the result of SalesOrder/AR grouped by customer, then get the result of money grouped by month from fromMonth to toMonth.
	 */
	@SuppressWarnings("unchecked")
	public Collection<MonthSoOrArByCustomerResult> findMonthSoOrArByCustomer(Date fromMonth, Date toMonth, String arStatus, String customerId, String monthReportType, int firstIndex, int maxLength)
			throws DBAccessException {

		// Pages distinct customers with their names, then runs one money query per customer on the
		// page. So a page of 20 costs 21 queries.
		String tableName = "SalesOrder";
		String hqlWhere = "";
		String dateColumn = "dateInvoiced";
		if (monthReportType.equals("SalesOrder")) {
			tableName = "SalesOrder";
			dateColumn = "salesOrderDate";

		} else if (monthReportType.equals("AccountsReceivable")) {
			tableName = "AccountsReceivable";
			dateColumn = "dateInvoiced";
			hqlWhere += " and so.invoiceNumber like 'I%'";
		}

		// The left join keeps rows whose customer address is missing, with a null name.
		String hql = "select  distinct so.customerId,customer.name  from  " + tableName + " so left join so.customerAddressInfo customer " + " where 1 = 1 ";

		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += "and so.customerId = :ID ";
			map.put("ID", customerId);
		}
		if (BB2Util.isNotAllString(arStatus)) {
			hql += "and so.status = :ARSTATUS ";
			map.put("ARSTATUS", arStatus);
		}

		if (toMonth != null && fromMonth != null) {
			Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
			Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
			hql += " and so." + dateColumn + " between  :FROMDATE AND :TODATE";

			map.put("FROMDATE", formDate2);
			map.put("TODATE", toDate2);

		}

		List list = this.query(hql, map, firstIndex, maxLength);
		List<MonthSoOrArByCustomerResult> result = new ArrayList<MonthSoOrArByCustomerResult>();
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext();) {

				Object[] item = (Object[]) iter.next();
				String customerId2 = (String) item[0];
				String customerName2 = (String) item[1];
				MonthSoOrArByCustomerResult ar = new MonthSoOrArByCustomerResult();
				ar.setCustomerId(customerId2);
				ar.setCustomerName(customerName2);
				// The per-customer lookup gets the original fromMonth, toMonth and status, so its
				// months follow the same filters as the customer list.
				ar.setMonthAmountMap(this.findSoOrArMonthMoneyByCustomerId(fromMonth, toMonth, arStatus, customerId2, monthReportType));
				result.add(ar);
			}
		}
		return result;
	}

	/**
	 * Get the SalesOrder/AR money of a customer grouped by month from fromMonth to toMonth.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, BigDecimal> findSoOrArMonthMoneyByCustomerId(Date fromMonth, Date toMonth, String arStatus, String customerId, String monthReportType) throws DBAccessException {

		String tableName = "SalesOrder";
		String hqlWhere = "";
		String dateColumn = "dateInvoiced";
		// SalesOrder sums grantTotal and AccountsReceivable sums grandTotal. Each row is divided
		// by its exchange value before summing.
		String columnTotal = "grandTotal";
		if (monthReportType.equals("SalesOrder")) {
			tableName = "SalesOrder";
			columnTotal = "grantTotal";
			dateColumn = "salesOrderDate";

		} else if (monthReportType.equals("AccountsReceivable")) {
			tableName = "AccountsReceivable";
			dateColumn = "dateInvoiced";
			columnTotal = "grandTotal";
			hqlWhere += " and so.invoiceNumber like 'I%'";
		}
		// Months are keyed by DATE_FORMAT '%b%y', an abbreviated month name followed by a
		// two-digit year. The keys are upper-cased when stored, and the map is a HashMap, so
		// callers must look months up by key rather than rely on order.
		String hql = "select  sum(so." + columnTotal + " / so.exchange ), " + " DATE_FORMAT(so." + dateColumn + ",'%b%y')" + " from " + tableName + " so" + " where 1=1";

		Map map = new HashMap();

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and so.customerId = :ID ";
			map.put("ID", customerId);
		}
		if (BB2Util.isNotAllString(arStatus)) {
			hql += "and so.status = :ARSTATUS ";
			map.put("ARSTATUS", arStatus);
		}

		if (toMonth != null && fromMonth != null) {
			Date formDate2 = BB2Util.getMonthFirstDateMinTime(fromMonth);
			Date toDate2 = BB2Util.getMonthLastDateMaxTime(toMonth);
			hql += " and so." + dateColumn + " between  :FROMDATE AND :TODATE";

			map.put("FROMDATE", formDate2);
			map.put("TODATE", toDate2);

		}
		// Grouping uses the same formatted expression as the select, so each key appears once with
		// its summed amount.
		hql += " group by DATE_FORMAT(so." + dateColumn + ",'%b%y') ";

		List list = this.queryWithOutOrderBy(hql, map);
		Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		if (list != null && !list.isEmpty()) {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Object[] item = (Object[]) iter.next();
				BigDecimal grandTotal = (BigDecimal) item[0];
				String yearMonth = (String) item[1];
				result.put(yearMonth.toUpperCase(), grandTotal);
			}

		}
		return result;

	}

}
