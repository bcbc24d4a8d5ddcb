package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2FiscalYearDate;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for the fiscal year settings: each fiscal year has a number (fy), a start and an end
 * date, a status ("OPEN", "CLOSED", "PERMANENT CLOSED") and its accounting periods (GL months).
 * The "current" fiscal year is the one whose dates hold today's date.
 */
@SuppressWarnings("unchecked")
public class AccountFiscalYearSettingsDao extends BaseDao {

	/**
	 * Statuses are stored and matched in HQL as these exact strings. PERMANENT_CLOSED holds a
	 * space.
	 */
	public static final String OPEN = "OPEN";
	public static final String CLOSED = "CLOSED";
	public static final String PERMANENT_CLOSED = "PERMANENT CLOSED";

	public AccountFiscalYearSettingsDao(BB2Account account) {
		super(account);
	}

	/**
	 * Saves the fiscal year with its accounting periods and returns it as saved.
	 */
	public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO vo) throws DBAccessException {
		FiscalYearSettings po = (FiscalYearSettings) PVFactory.getInstance().getPO(vo);
		// The fiscal year number is the key of the row.
		add(po, po.getFy());
		return (FiscalYearSettingsVO) PVFactory.getInstance().getVO(po);
	}

	public void updateFiscalYearSettings(FiscalYearSettingsVO vo) throws DBAccessException {
		FiscalYearSettings po = findFiscalYearSettingsPoByPk(vo.getFy());
		if (po == null) {
			po = (FiscalYearSettings) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void deleteFiscalYearSetting(FiscalYearSettingsVO vo) throws DBAccessException {
		FiscalYearSettings po = findFiscalYearSettingsPoByPk(vo.getFy());
		if (po != null) {
			delete(po);
		}
	}

	public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fy) throws DBAccessException {
		return (FiscalYearSettingsVO) findByPk(FiscalYearSettings.class, fy);
	}

	public FiscalYearSettings findFiscalYearSettingsPoByPk(String fy) throws DBAccessException {
		return (FiscalYearSettings) findPoByPk(FiscalYearSettings.class, fy);
	}

	public boolean isFYSettingsExist(String fy) throws DBAccessException {
		String hql = "select count(*) from FiscalYearSettings fy where fy.fy = :FY ";
		HashMap map = new HashMap();
		map.put("FY", fy);
		return isExist(hql, map);
	}

	/**
	 * The fiscal year whose start and end dates hold the date; null when there is none.
	 */
	public FiscalYearSettings getFiscalYearSettingsPo(Date date) throws DBAccessException {
		// A null date returns null before any query runs.
		if (date == null) {
			return null;
		}
		// When fiscal years overlap on the date, the one starting first wins, because only the
		// first row is read.
		String hql = "from FiscalYearSettings fy where :DATE between fy.startDate and fy.endDate order by fy.startDate ";
		HashMap map = new HashMap();
		// The time is dropped so that a date late on the last day still matches "between" when end
		// dates are held at midnight. For example, 18:00 on the end day becomes 00:00 of that day.
		map.put("DATE", dayOf(date));
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		return list.isEmpty() ? null : (FiscalYearSettings) list.get(0);
	}

	public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date) throws DBAccessException {
		return (FiscalYearSettingsVO) PVFactory.getInstance().getVO(getFiscalYearSettingsPo(date));
	}

	public FiscalYearSettings getCurrentFiscalYearSettingsPo() throws DBAccessException {
		return getFiscalYearSettingsPo(BB2TimeFactory.getBB2Time());
	}

	public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws DBAccessException {
		return (FiscalYearSettingsVO) PVFactory.getInstance().getVO(getCurrentFiscalYearSettingsPo());
	}

	/**
	 * The fiscal year before the one holding the date (the last one ending before the fiscal
	 * year's start); with a null date, the one before the current fiscal year. Null when there is
	 * none.
	 */
	public FiscalYearSettings getLastFiscalYearSettingsPo(Date date) throws DBAccessException {
		// The bound is the start of the fiscal year holding the date, so that year itself is never
		// returned. A date in no fiscal year is used as the bound itself. A null date with no
		// current year falls back to today.
		Date from = date;
		if (from == null) {
			FiscalYearSettings current = getCurrentFiscalYearSettingsPo();
			from = current == null ? BB2TimeFactory.getBB2Time() : current.getStartDate();
		} else {
			FiscalYearSettings holding = getFiscalYearSettingsPo(from);
			if (holding != null) {
				from = holding.getStartDate();
			}
		}
		String hql = "from FiscalYearSettings fy where fy.endDate < :DATE order by fy.endDate desc ";
		HashMap map = new HashMap();
		map.put("DATE", dayOf(from));
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		return list.isEmpty() ? null : (FiscalYearSettings) list.get(0);
	}

	/**
	 * The end date of the last fiscal year starting before the date; null when there is none.
	 */
	public Date getPriorFYSettingsEndDate(Date date) throws DBAccessException {
		// The date goes into the query with its time, unlike the lookups that use dayOf.
		String hql = "select max(fy.endDate) from FiscalYearSettings fy where fy.startDate < :DATE ";
		HashMap map = new HashMap();
		map.put("DATE", date);
		return (Date) queryObject(hql, map);
	}

	/**
	 * The start date of the first fiscal year starting after the date; null when there is none.
	 */
	public Date getFYSettingsFollowStartDate(Date date) throws DBAccessException {
		String hql = "select min(fy.startDate) from FiscalYearSettings fy where fy.startDate > :DATE ";
		HashMap map = new HashMap();
		map.put("DATE", date);
		return (Date) queryObject(hql, map);
	}

	/**
	 * The status of the fiscal year; null when there is no such year.
	 */
	public String getFiscalYearSettingsStatus(String fy) throws DBAccessException {
		String hql = "select fy.status from FiscalYearSettings fy where fy.fy = :FY ";
		HashMap map = new HashMap();
		map.put("FY", fy);
		return (String) queryObject(hql, map);
	}

	/**
	 * The status of the fiscal year holding the date; "" when no fiscal year holds it.
	 */
	public String getFiscalYearSettingsStatusByDate(Date date) throws DBAccessException {
		FiscalYearSettings po = getFiscalYearSettingsPo(date);
		// No fiscal year and a fiscal year without a status both give "", so a caller cannot tell
		// the two apart.
		if (po == null || po.getStatus() == null) {
			return "";
		}
		return po.getStatus();
	}

	/**
	 * Whether the fiscal year uses accounting periods of its own; false when there is no such
	 * year.
	 */
	public boolean getFiscalYearSettingsAcctPeriod(String fy) throws DBAccessException {
		FiscalYearSettings po = findFiscalYearSettingsPoByPk(fy);
		return po != null && po.isUseAccountPeriod();
	}

	public Collection<FiscalYearSettings> getOpenFiscalYearSettingsPo() throws DBAccessException {
		String hql = "from FiscalYearSettings fy where fy.status = :STATUS order by fy.startDate ";
		HashMap map = new HashMap();
		map.put("STATUS", OPEN);
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The first and last day of the current fiscal year and the number of months it spans; the
	 * calendar year of today when no fiscal year holds today.
	 */
	public BB2FiscalYearDate getFiscalYearEndDateAndMonth() throws DBAccessException {
		BB2FiscalYearDate result = new BB2FiscalYearDate();
		FiscalYearSettings po = getCurrentFiscalYearSettingsPo();
		if (po != null && po.getStartDate() != null && po.getEndDate() != null) {
			result.setStartDate(po.getStartDate());
			result.setEndDate(po.getEndDate());
		} else {
			// The fallback covers January 1 to December 31 of the year on the system clock, not of
			// BB2TimeFactory's time.
			int year = Calendar.getInstance().get(Calendar.YEAR);
			result.setStartDate(BB2Util.getMonthStartDate(year, Calendar.JANUARY));
			result.setEndDate(BB2Util.getMonthEndDate(year, Calendar.DECEMBER));
		}
		Calendar start = Calendar.getInstance();
		start.setTime(result.getStartDate());
		Calendar end = Calendar.getInstance();
		end.setTime(result.getEndDate());
		// This counts calendar months with both ends included and ignores the days. Calendar.MONTH
		// counts from 0, so July of one year to June of the next gives 1 × 12 + 5 − 6 + 1 = 12.
		int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH)
				- start.get(Calendar.MONTH) + 1;
		result.setMonthCount(months);
		return result;
	}

	/**
	 * Whether a fiscal year starting after the date is no longer open.
	 */
	public boolean isFollowFYSettingsClosedExists(Date endDate) throws DBAccessException {
		// CLOSED and PERMANENT CLOSED both count. A row with a null status fails "<>" in SQL and
		// is not counted.
		String hql = "select count(*) from FiscalYearSettings fy where fy.startDate > :DATE and fy.status <> :STATUS ";
		HashMap map = new HashMap();
		map.put("DATE", endDate);
		map.put("STATUS", OPEN);
		return isExist(hql, map);
	}

	/**
	 * Whether a fiscal year ending before the date is less closed than the status asked for: an
	 * open year before a year to close, or a year not permanently closed before a year to close
	 * permanently.
	 */
	public boolean isPriorFYSettingsClosedExists(Date startDate, String status) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("DATE", startDate);
		String hql = "select count(*) from FiscalYearSettings fy where fy.endDate < :DATE ";
		// The status argument is compared ignoring case. Any other value, including null and
		// "CLOSED", checks for open years before the date. Rows with a null status match neither
		// test.
		if (PERMANENT_CLOSED.equalsIgnoreCase(status)) {
			hql += " and fy.status <> :STATUS ";
			map.put("STATUS", PERMANENT_CLOSED);
		} else {
			hql += " and fy.status = :STATUS ";
			map.put("STATUS", OPEN);
		}
		return isExist(hql, map);
	}

	/**
	 * Whether a general ledger entry is dated within the fiscal year.
	 */
	public boolean isFiscalYearUsed(String fy) throws DBAccessException {
		FiscalYearSettings po = findFiscalYearSettingsPoByPk(fy);
		if (po == null) {
			return false;
		}
		// Both ends of between are inclusive.
		String hql = "select count(*) from GeneralLedger gl where gl.transactionDate between :FROMDATE and :TODATE ";
		HashMap map = new HashMap();
		map.put("FROMDATE", po.getStartDate());
		map.put("TODATE", po.getEndDate());
		return isExist(hql, map);
	}

	/**
	 * Whether an exchange rate is set for one of the fiscal year's months.
	 */
	/** The day of the date, without its time. */
	private static Date dayOf(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public boolean isFiscalYearUsedInCurrency(String fy) throws DBAccessException {
		// Exchange rates reach the fiscal year only through GL months that share their monthYear.
		String hql = "select count(*) from CurrencyExchange ce, GlMonth gm where ce.pk.monthYear = gm.monthYear and gm.fy = :FY ";
		HashMap map = new HashMap();
		map.put("FY", fy);
		return isExist(hql, map);
	}

	public int getAllFiscalYearSettingsCount() throws DBAccessException {
		return getObjectCount("FiscalYearSettings");
	}

	public List findAllFiscalYearSettings(int firstIndex, int maxLength) throws DBAccessException {
		// The newest fiscal year comes first.
		String hql = "from FiscalYearSettings fys order by fys.startDate desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * Whether the fiscal year of today works with accounting periods; false when today lies in no
	 * fiscal year.
	 */
	public boolean isCurrentFYUseAccountingPeriod() throws DBAccessException {
		FiscalYearSettings po = getCurrentFiscalYearSettingsPo();
		if (po == null) {
			return false;
		}
		return getFiscalYearSettingsAcctPeriod(po.getFy());
	}
}
