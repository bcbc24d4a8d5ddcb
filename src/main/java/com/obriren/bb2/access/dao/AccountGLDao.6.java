package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.access.po.MonthName;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.YearMonthManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class AccountGLDao extends BaseDao {

	
	/***************************Closed Amount***********************************/
	
    /**
     * 得到所有的组织结构科目总帐数据
     * 
     * @param monthYear
     * @param companyUnitId
     * @return
     */
    public Map findGlOrgClosedAccountMoney(String monthYear,
                                         String companyUnitId) throws
        DBAccessException {

        StringBuffer hql = new StringBuffer();
        hql.append(
            "select glc.pk.accountNumber, glc.originalAmount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear.trim());

        // Without a unit id the query spans all units for the month. The map is keyed by account
        // only, so a later row for the same account replaces an earlier one.
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql.append(" and glc.pk.companyUnitId = :COMPANYUNITID");
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        List poList = queryWithOutOrderBy(hql.toString(), map);
        //Code统一为大写形式
        Map result = Collections.synchronizedMap(new TreeMap());
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                // Keys are upper-cased so lookups by account code do not depend on stored case.
                String accountNumber = ( (String) item[0]).toUpperCase();
                BigDecimal total = (item[1] == null) ? null :
                    (BigDecimal) item[1];

                result.put(accountNumber, total);
            }
        }
        return result;
    }
    
    /**
     * 得到所有的组织结构科目总帐数据
     * 
     * @param monthYear
     * @param companyUnitId
     * @return
     * @throws DBAccessException
     */
    public Map findGLClosedAccountAmount(String monthYear,
                                         String companyUnitId) throws
        DBAccessException {
        StringBuffer hql = new StringBuffer();
        hql.append(
            " select glc.pk.accountNumber, glc.amount, ");
        hql.append(" glc.debitPeriodBalance, glc.creditPeriodBalance, ");
        hql.append(" glc.debitAmount, glc.creditAmount, ");
        hql.append(" glc.beginPeriodBalance, ");
        hql.append(" glc.debitBeginPeriodBalance, ");
        hql.append(" glc.creditBeginPeriodBalance, ");
        hql.append(" glc.debitAllAmount, ");
        hql.append(" glc.creditAllAmount, ");
        hql.append(" glc.plActualAmount, ");
        hql.append(" glc.plActualAllAmount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);

        if (BB2Util.isNotEmptyString(companyUnitId)) {
            hql.append(" and glc.pk.companyUnitId =:COMPANYUNITID");
            map.put("COMPANYUNITID", companyUnitId);
        }

        List poList = query(hql.toString(), map);
        Map result = Collections.synchronizedMap(new TreeMap());
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ( (String) item[0]).toUpperCase();

                BigDecimal total = (item[1] == null) ? null :
                    (BigDecimal) item[1];
                BigDecimal debitBalance = (item[2] == null) ? null :
                    (BigDecimal) item[2];
                BigDecimal creditBalance = (item[3] == null) ? null :
                    (BigDecimal) item[3];
                BigDecimal debit = (item[4] == null) ? null :
                    (BigDecimal) item[4];
                BigDecimal credit = (item[5] == null) ? null :
                    (BigDecimal) item[5];
                BigDecimal beginBalance = (item[6] == null) ? null :
                    (BigDecimal) item[6];
                BigDecimal beginDebitBalance = (item[7] == null) ? null :
                    (BigDecimal) item[7];
                BigDecimal beginCreditBalance = (item[8] == null) ? null :
                    (BigDecimal) item[8];
                BigDecimal debitAllAmount = (item[9] == null) ? null :
                    (BigDecimal) item[9];
                BigDecimal creditAllAmount = (item[10] == null) ? null :
                    (BigDecimal) item[10];
                BigDecimal plAmount = (item[11] == null) ? null :
                    (BigDecimal) item[11];
                BigDecimal plAllAmount = (item[12] == null) ? null :
                    (BigDecimal) item[12];
                // Callers read values by position: 0 amount, 1 debit period balance, 2 credit
                // period balance, 3 debit, 4 credit, 5 begin balance, 6 begin debit, 7 begin
                // credit, 8 debit all, 9 credit all, 10 P&L actual, 11 P&L actual all. Keep this
                // order in step with the select list.
                Object[] obj = {
                    total, debitBalance, creditBalance, debit,
                    credit, beginBalance, beginDebitBalance,
                    beginCreditBalance, debitAllAmount, creditAllAmount,
                    plAmount, plAllAmount};
                // One array per account. A repeated account from another unit replaces the earlier
                // array.
                result.put(accountNumber, obj);
            }
        }
        return result;
    }
    
    /**
     * 得到所有的（指定公司为本级单位）组织结构科目总帐数据
     * 
     * @param monthYear
     * @return
     * @throws DBAccessException
     */
    public Map findCurrentGlClosedAccountMoney(String monthYear) throws
        DBAccessException {

        StringBuffer hql = new StringBuffer();
        hql.append(
            "select glc.pk.accountNumber,glc.pk.companyUnitId, glc.amount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear.trim());

        List poList = query(hql.toString(), map);
        //Code统一为大写形式
        Map result = new HashMap();
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                // Account and unit codes are upper-cased so that keys match whatever case the rows
                // were stored in.
                String accountNumber = ( (String) item[0]).toUpperCase();
                String companyUnitId = ( (String) item[1]).toUpperCase();
                BigDecimal total = (item[2] == null) ? null :
                    (BigDecimal) item[2];

                // The key combines unit and account, so the same account in different units stays
                // as separate entries.
                CompanyUnitAccountPK pk = new CompanyUnitAccountPK(
                    companyUnitId, accountNumber);
                //减去直接下属单位期初值
                StringBuffer subhql = new StringBuffer();
                subhql.append(
                    "select sum(gl.amount) from GlClosed gl,CompanyUnit unit ");
                subhql.append(
                    " where gl.pk.accountNumber =:ACCOUNTNUMBER and gl.pk.month=:MONTH ");
                subhql.append(
                	"and gl.pk.companyUnitId = unit.id and unit.upLevelUnitId =:ID ");

                HashMap submap = new HashMap();
                submap.put("ACCOUNTNUMBER", pk.getAccountNumber());
                submap.put("MONTH", monthYear);
                submap.put("ID", pk.getCompanyUnitId());

                // Runs the sum over the direct subordinate units. A null sum means no subordinate
                // unit has a row for this account and month, so zero is subtracted.
                BigDecimal sub = queryObject(subhql.toString(), submap) == null ?
                    BigDecimal.ZERO :
                    (BigDecimal) queryObject(subhql.toString(), submap);
                // The stored amount is reduced to the unit's own level: its closed amount minus
                // the sum over units whose upLevelUnitId is this unit. Only direct children are
                // subtracted, not deeper levels. Example: unit 1000, children 300 and 200, gives
                // 500.
                total = total.subtract(sub);
                result.put(pk, total);
            }
        }
        return result;
    }
    
    /**
     * 得到所有的（指定公司为本级单位）组织结构科目总帐数据
     * 
     * @param monthYear
     * @return
     * @throws DBAccessException
     */
    public Map findCurrentGlOrgClosedAccountMoney(String monthYear) throws
        DBAccessException {

        StringBuffer hql = new StringBuffer();
        hql.append(
            "select glc.pk.accountNumber,glc.pk.companyUnitId, glc.originalAmount ");
        hql.append(" from GlClosed glc ");
        hql.append(" where glc.pk.month = :MONTHYEAR ");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("MONTHYEAR", monthYear.trim());

        List poList = query(hql.toString(), map);
        //Code统一为大写形式
        Map result = new HashMap();
        if (poList != null && poList.size() > 0) {
            for (Iterator iter = poList.iterator(); iter.hasNext(); ) {
                Object[] item = (Object[]) iter.next();
                String accountNumber = ( (String) item[0]).toUpperCase();
                String companyUnitId = ( (String) item[1]).toUpperCase();
                BigDecimal total = (item[2] == null) ? null :
                    (BigDecimal) item[2];

                CompanyUnitAccountPK pk = new CompanyUnitAccountPK(
                    companyUnitId, accountNumber);
                //减去直接下属单位期初值
                StringBuffer subhql = new StringBuffer();
                subhql.append(
                    "select sum(gl.originalAmount) from GlClosed gl,CompanyUnit unit ");
                subhql.append(
                    " where gl.pk.accountNumber =:ACCOUNTNUMBER and gl.pk.month=:MONTH ");
                subhql.append(
                	"and gl.pk.companyUnitId = unit.id and unit.upLevelUnitId =:ID ");

                HashMap submap = new HashMap();
                submap.put("ACCOUNTNUMBER", pk.getAccountNumber());
                submap.put("MONTH", monthYear);
                submap.put("ID", pk.getCompanyUnitId());

                BigDecimal sub = queryObject(subhql.toString(), submap) == null ?
                    BigDecimal.ZERO :
                    (BigDecimal) queryObject(subhql.toString(), submap);
                // Same own-level reduction as findCurrentGlClosedAccountMoney, but on
                // originalAmount. Example: 800 minus child amounts 100 and 50 gives 650.
                total = total.subtract(sub);
                result.put(pk, total);
            }
        }
        return result;
    }

    /**
     * 得到明细科目期初值
     * @param pk
     * @return
     * @throws DBAccessException
     *
     */
    public BigDecimal getClosedGLAmount(AccountMonthPK pk) throws
        DBAccessException {
        StringBuffer hql = new StringBuffer();
        hql.append("select amount from GlClosed where pk.accountNumber =:ACCOUNTNUMBER ");
        hql.append("and pk.month=:MONTH and pk.companyUnitId =:ID");

        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", pk.getAccountNumber());
        map.put("MONTH", pk.getMonth());
        map.put("ID", pk.getCompanyUnitId());

        // Returns null when no closed row exists for this account, month and unit.
        return (BigDecimal) queryObject(hql.toString(), map);
    }
    
    /**
     * 得到科目期初值
     * @param accounts
     * @param companyUnitId
     * @param month
     * @return
     * @throws DBAccessException
     *
     */
    public BigDecimal getClosedGLAmountByAccounts(String[] accounts,
                                                  String companyUnitId,
                                                  String month) throws
        DBAccessException {
        StringBuffer hql = new StringBuffer();
        // Sums across all the given accounts for one unit and month. SQL sum over no rows yields
        // null, so callers must handle a null result.
        hql.append("select sum(amount) from GlClosed where pk.accountNumber in (:ACCOUNTNUMBER) ");
        hql.append("and pk.month=:MONTH and pk.companyUnitId= :COMPANYUNITID");

        HashMap map = new HashMap();
        map.put("ACCOUNTNUMBER", accounts);
        map.put("MONTH", month);
        map.put("COMPANYUNITID", companyUnitId);
        return (BigDecimal) queryObject(hql.toString(), map);
    }

    /********************Open/Closed GL Month***************************/
    /**
     * 查找所有的GL月 period（分页）
     * @throws DBAccessException
     *
     */
    private List findGlMonths(String hql, final int firstIndex,
                              final int maxLength) throws DBAccessException {
        final List result = new ArrayList();
        // The query runs inside a Hibernate session supplied by execute. Each GlMonth row is
        // turned into a VO before the list is returned.
        Object obj = execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws
                HibernateException {
                Query query = session.createQuery(hql);
                // firstIndex and maxLength page the result set; firstIndex is zero-based in
                // Hibernate.
                query.setFirstResult(firstIndex);
                query.setMaxResults(maxLength);
                List list = query.list();
                if (list != null && list.size() != 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        result.add(
                            PVFactory.getInstance().getVO(
                        	(GlMonth) it.
                        	next()));
                    }
                }
                return result;
            }
        });
        return (List) obj;
    }

    /**
     * 查找所有的GL月 period（分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     *
     */
    public List findAllGlMonth(int firstIndex, int maxLength) throws
        DBAccessException {
        // Newest period first. The status and fiscal-year lookups below sort oldest first instead.
        String hql = "from GlMonth gm order by gm.startMonth desc ";

        return findGlMonths(hql, firstIndex, maxLength);
    }

    /**
     * get all GL month count
     *
     * @return
     * @throws DBAccessException
     */
    public int getAllGlMonthCount() throws DBAccessException {
        String hql = "select count(*) from GlMonth gm";
        return getCount(hql, null);
    }

    /**
     * 所有开放GL月 period（分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength)
        throws DBAccessException {
        return findGlMonthByStatus("OPEN", firstIndex, maxLength);
    }

    /**
     * 得到开放GL月 period 总数 （分页）
     *
     */
    public int getOpenGlMonthCount() throws DBAccessException {
        return getGlMonthByStatusCount("OPEN");
    }

    /**
     * 所有关闭GL月 period（分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex,
                                      int maxLength) throws DBAccessException {
        return findGlMonthByStatus("CLOSED", firstIndex, maxLength);
    }

    /**
     * 得到关闭GL月  总数
     * @return
     * @throws DBAccessException
     */
    public int getClosedGlMonthCount() throws DBAccessException {
        return getGlMonthByStatusCount("CLOSED");
    }

    /**
     * 根据状态查找GL月  period
     * @param status
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findGlMonthByStatus(String status, int firstIndex,
                                        int maxLength) throws
        DBAccessException {
        String hql =
            "from GlMonth gm where gm.status = :STATUS order by gm.startMonth ";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex,
            maxLength));
    }

    /**
     * 得到根据状态查找的GL月  period 总数
     * @param status
     * @return
     * @throws DBAccessException
     */
    public int getGlMonthByStatusCount(String status) throws DBAccessException {
        String hql = "from GlMonth gm where gm.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        return getCount(hql, map);
    }

    /**
     * 根据当前年查询所有GL月 period  （分页）
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     */
    public List findCurrentAllGlMonth(int firstIndex, int maxLength) throws
        DBAccessException {
        // Periods are selected by start date between the fiscal year's start and end dates.
        // BETWEEN includes both ends.
        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .getCurrentFiscalYearSettings();
        HashMap map = new HashMap();
        String hql =
            "from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth ";

        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex,
            maxLength));
    }

    /**
     * 根据当前年得到所有GL月 period总数
     * @return
     * @throws DBAccessException
     */
    public int getCurrentAllGlMonthCount() throws DBAccessException {
        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .getCurrentFiscalYearSettings();
        HashMap map = new HashMap();
        String hql =
            "select count(*) from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE";
        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());
        return getCount(hql, map);
    }

    /**
     * 得到最早一条状态OPEN的GL月 period
     * @return GLMonth
     * @throws DBAccessException
     */
    public GlMonthVO getFirstOpenMonth() throws DBAccessException {
        // Ascending order relies on queryObject taking the first row, which is the earliest OPEN
        // period. Null comes back when nothing is open.
        String hql =
            "from GlMonth gm where gm.status = :STATUS order by gm.startMonth ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        return (GlMonthVO) PVFactory.getInstance().getVO( (GlMonth) queryObject(hql,
            map));
    }

    /**
     * 根据月期间得到GL月 period
     * @param monthYear
     * @return
     * @throws DBAccessException
     *
     */
    public GlMonth getGlMonthPo(String monthYear) throws DBAccessException {
        return (GlMonth) findPoByPk(GlMonth.class, monthYear);
    }

    /**
     * 根据月期间得到状态
     * @param monthYear
     * @return
     * @throws DBAccessException
     *
     */
    public String getGlMonthStatus(String monthYear) throws DBAccessException {
        String hql =
            "select status from GlMonth gm where gm.monthYear = :MONTHYEAR ";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);
        return (String) queryObject(hql, map);
    }

    /**
     * 根据结束日期得到GL月 period
     * @param endDate
     * @return
     * @throws DBAccessException
     */
    public GlMonth getGlMonthPoByEndDate(Date endDate) throws
        DBAccessException {
        String hql = "from GlMonth gm where gm.endMonth = :END_DATE ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("END_DATE", endDate);
        return (GlMonth) queryObject(hql, map);
    }

    /**
     * 更新GL月 period
     * @param po
     * @throws DBAccessException
     *
     */
    public void updateGLMonthPo(GlMonth po) throws DBAccessException {
        update(po);
    }

    /**
     * 保存新的GL月 period
     * @param vo
     * @return
     * @throws DBAccessException
     *
     */
    public GlMonthVO addGlMonth(GlMonthVO vo) throws DBAccessException {
        // The period code monthYear is used as the identifier when the new row is added.
        GlMonth po = (GlMonth) PVFactory.getInstance().getPO(vo);
        return (GlMonthVO) PVFactory.getInstance().getVO(
            (GlMonth) add(po, po.getMonthYear()));
    }

    /**
     * 保存新的GL月 period
     * @param po
     * @return
     * @throws DBAccessException
     *
     */
    public GlMonth addGlMonthPo(GlMonth po) throws DBAccessException {
        // monthYear is passed as the identifier, so it must be set before adding.
        return (GlMonth) add(po, po.getMonthYear());
    }

    /**
     * 删除GL月 period
     * @param fromDate
     * @param toDate
     * @throws DBAccessException
     *
     */
    public void deleteGLMonthByDate(Date fromDate, Date toDate) throws
        DBAccessException {
        String hql =
            "delete from GlMonth where startMonth between :FROMDATE and :TODATE ";

        HashMap map = new HashMap();
        // Dates are bound as java.sql.Date for the HQL parameters. Every period whose start date
        // falls in the inclusive range is deleted.
        map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        map.put("TODATE", new java.sql.Date(toDate.getTime()));
        delete(hql, map);
    }

    /**
     * 判断 GL月 period 是否存在
     * @param monthYear
     * @return
     * @throws DBAccessException
     */
    public boolean isGlMonthExist(String monthYear) throws DBAccessException {
        String hql =
            "select count(*) from GlMonth gm where gm.monthYear = :MONTHYEAR ";
        HashMap map = new HashMap();
        map.put("MONTHYEAR", monthYear);
        return isExist(hql, map);
    }

    /**
     * 判断当前期间是否为当前会计年的最后一个期间
     *
     * @return
     * @throws DBAccessException
     */
    public boolean isLastMonthYear() throws DBAccessException {
        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .getCurrentFiscalYearSettings();
        HashMap map = new HashMap();
        // Descending order makes the first row the last period that starts within the current
        // fiscal year.
        String hql1 =
            "select gm.monthYear from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth desc ";

        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());
        String lastMonthYear = (String) queryObject(hql1, map);
        // True only if some accounting setting's current period equals that last period.
        String hql =
            "select count(*) from AccountingSettings co_acc where co_acc.currentYearMonth = :LASTMONTHYEAR ";
        map = new HashMap();
        map.put("LASTMONTHYEAR", lastMonthYear);

        // If the fiscal year has no periods, lastMonthYear is null and the count looks for a null
        // current period.
        return isExist(hql, map);
    }

    /**
     * 得到GL月 period 根据会计年
     * @param fyNumber
     * @return
     * @throws DBAccessException
     *
     */
    public String getFirstMonthYearByFiscalYear(String fyNumber) throws
        DBAccessException {

        FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account())
            .findFiscalYearSettingsByPk(fyNumber);
        HashMap map = new HashMap();
        // Ascending order makes the returned value the first period of the given fiscal year.
        String hql =
            "select gm.monthYear from GlMonth gm where gm.startMonth between :STARTDATE and :TODATE order by gm.startMonth ";

        map.put("STARTDATE", fy.getStartDate());
        map.put("TODATE", fy.getEndDate());

        return (String) queryObject(hql, map);
    }

    public String findMonthYearByDate(Date fDate, Date toDate, boolean isLast) throws
        DBAccessException {
        HashMap map = new HashMap();

        // 1=1 lets each optional date condition be appended with a leading "and".
        String hql = "select gm.monthYear from GlMonth gm where 1=1 ";
        // When both dates are null, no date filter is applied and the whole table is considered.
        if (fDate != null && toDate != null) {
            hql +=
                " and gm.startMonth between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }
        else if (fDate != null && toDate == null) {
            hql += " and gm.startMonth >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
        }
        else if (fDate == null && toDate != null) {
            hql += " and gm.startMonth <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }
        // isLast picks the latest period in range; otherwise the earliest is picked. Either way
        // the first row is returned.
        if (isLast) {
            hql += "order by gm.startMonth desc ";
        }
        else {
            hql += "order by gm.startMonth asc ";
        }
        return (String) queryObject(hql, map);

    }

    /**
     * 得到最早的GL月 period 根据日期
     * @param fDate
     * @param toDate
     * @return
     * @throws DBAccessException
     *
     */
    public String getFirstMonthYearByDate(Date fDate, Date toDate) throws
        DBAccessException {
        return findMonthYearByDate(fDate, toDate, false);
    }

    /**
     * 得到最晚的GL月 period 根据日期
     * @param fDate
     * @param toDate
     * @return
     * @throws DBAccessException
     */
    public String getLastMonthYearByDate(Date fDate, Date toDate) throws
        DBAccessException {
        return findMonthYearByDate(fDate, toDate, true);
    }

    /**
     * 根据期间得到最后的一条GL月 YearMonth
     * @param monthYear
     * @return
     * @throws DBAccessException
     *
     */
    public String getLastMonthYearByMonthYear(String monthYear) throws
        DBAccessException {
        GlMonth po = getGlMonthPo(monthYear);
        HashMap map = new HashMap();
        String hql =
            "select gm.monthYear from GlMonth gm where gm.fy = :FY order by gm.startMonth desc ";
        // monthYear must name an existing period, since its fy value selects the periods of that
        // fiscal year. The newest one is returned.
        map.put("FY", po.getFy());
        return (String) queryObject(hql, map);
    }

    /**
     * 得到当前GL月 period MonthYearEndDate
     * @return
     * @throws DBAccessException
     */
    public Date getCurrentMonthYearEndDate() throws DBAccessException {
        // The join picks the end date of the period that the accounting settings mark as current.
        String hql =
            "select gm.endMonth from GlMonth gm,AccountingSettings co_acc where gm.monthYear = co_acc.currentYearMonth";

        return (Date) queryObject(hql);
    }

    /**
     * 得到当前GL月 period 根据当前日期
     * @return
     * @throws DBAccessException
     */
    public String getCurrentMonthYear() throws DBAccessException {
        String hql =
            "select gm.monthYear from GlMonth gm where :TODAY between gm.startMonth and gm.endMonth";
        HashMap map = new HashMap();
        // Today's date is matched against each period's inclusive start and end.
        map.put("TODAY", new java.sql.Date(new Date().getTime()));
        Object obj = queryObject(hql, map);
        // When today falls in no GL period, the current year code from MonthName is returned
        // instead.
        if (obj == null) {

            return MonthName.getInstance().getCurrentYearCode();
        }

        return (String) queryObject(hql, map);
    }

    /**
     * 根据日期范围得到GL月 period
     * @param fDate
     * @param toDate
     * @return
     * @throws DBAccessException
     *
     */
    public Set<String> getYearMonths(Date fDate, Date toDate) throws
        DBAccessException {
        Set<String> res = new LinkedHashSet<String>();

        HashMap map = new HashMap();

        String hql = "select gm.monthYear from GlMonth gm where 1=1 ";
        if (fDate != null && toDate != null) {
            hql +=
                " and gm.startMonth between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }
        else if (fDate != null && toDate == null) {
            hql += " and gm.startMonth >= :FROM_DATE ";
            map.put("FROM_DATE", new java.sql.Date(fDate.getTime()));
        }
        else if (fDate == null && toDate != null) {
            hql += " and gm.startMonth <= :TO_DATE ";
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
        }

        // The LinkedHashSet below keeps this start-date order and drops any repeated period code.
        hql += " order by gm.startMonth ";

        res.addAll(query(hql, map));
        return res;
    }

    /**
     * 得到GL月 period
     * @param date
     * @return
     * @throws DBAccessException
     */
    public String getYearMonth(Date date) throws DBAccessException {
        String monthYear = "";

        HashMap map = new HashMap();

        // Finds the period whose inclusive start and end contain the date.
        String hql =
            "select gm.monthYear from GlMonth gm where :DATE  between gm.startMonth and gm.endMonth ";
        map.put("DATE", new java.sql.Date(date.getTime()));

        monthYear = (String) queryObject(hql, map);

        // With no matching period, or an empty code, the period is derived from the calendar date
        // by YearMonthManager.
        if (monthYear == null || monthYear.equalsIgnoreCase("")) {
            monthYear = YearMonthManager.getYearMonth(date, false);
        }
        return monthYear;
    }

    /**
     * 根据期间得到月第一天日期
     * @param yearMonth 期间
     * @return  Date    开始日期
     * @throws DBAccessException
     */
    public Date getMonthFirstDate(String yearMonth) throws DBAccessException {
        return getMonthDate(yearMonth, false);
    }

    /**
     * 根据期间得到月结束日期
     * @param yearMonth 期间
     * @return  Date    结束日期
     * @throws DBAccessException
     */
    public Date getMonthEndDate(String yearMonth) throws DBAccessException {
        return getMonthDate(yearMonth, true);
    }

    public Date getMonthDate(String yearMonth, boolean isEndDate) throws
        DBAccessException {
        Date monthYearDate = new Date();
        HashMap map = new HashMap();
        map.put("MONTHYEAR", yearMonth);

        String hql =
            "select gm.startMonth from GlMonth gm where gm.monthYear = :MONTHYEAR ";

        if (isEndDate) {
            hql =
                "select gm.endMonth from GlMonth gm where gm.monthYear = :MONTHYEAR ";
        }

        // Reads the start or the end date of the period, depending on isEndDate.
        monthYearDate = (Date) queryObject(hql, map);

        // For a period not in GlMonth, the date falls back to a calendar calculation from the
        // period code.
        if (monthYearDate == null && !isEndDate) {
            monthYearDate = YearMonthManager.getMonthFirstDate(yearMonth);
        }
        else if (monthYearDate == null && isEndDate) {
            monthYearDate = YearMonthManager.getMonthEndDate(yearMonth);
        }
        return monthYearDate;
    }

    public String getLastMonthYearMonth(String yearMonth) throws
        DBAccessException {
        Date t = getMonthDate(yearMonth, false);
        Calendar cal = Calendar.getInstance();
        cal.setTime(t);
        // One day before the period's first day lies in the previous period. Example: a period
        // starting 1 March gives 28 or 29 February, which is then looked up.
        Date lastMonth = BB2Util.getDateAfter(t, -1,
                                                Calendar.DAY_OF_YEAR);
        return getYearMonth(lastMonth);
    }

    public String getNextMonthYearMonth(String yearMonth) throws
        DBAccessException {
        Date t = getMonthDate(yearMonth, true);
        Calendar cal = Calendar.getInstance();
        cal.setTime(t);
        // One day after the period's last day lies in the next period. Example: a period ending 31
        // March gives 1 April.
        Date nextMonth = BB2Util.getDateAfter(t, 1,
                                                 Calendar.DAY_OF_YEAR);
        return getYearMonth(nextMonth);
    }

    public List<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws
        DBAccessException {
        String hql = "from GlMonth where fy = :FY order by startMonth";
        HashMap map = new HashMap();
        map.put("FY", fyNumber);
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
    }
    
    /**
     * 根据会计年得到会计期间
     * 
     * @return
     * @throws DBAccessException
     */
    public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws
        DBAccessException {
        // Uses the fiscal year's own start and end dates to bound the periods.
        FiscalYearSettings po = new AccountFiscalYearSettingsDao(getBB2Account()).
                                   findFiscalYearSettingsPoByPk(fyNumber);
        Date fdate = po.getStartDate();
        Date tdate = po.getEndDate();
        return (List) getAllGlMonthByDate(fdate,tdate);
    }
}
