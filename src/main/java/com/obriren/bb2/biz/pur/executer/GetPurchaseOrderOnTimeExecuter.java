/*
 * Produces an on-time delivery report for purchase orders. execute() asks PurchaseOrderDao for one
 * PurchaseOrderOnTimeItemResult per date range and collects them in a PurchaseOnTimeResult with
 * the two day bounds and the company currency. Rows are added in a fixed order: one per month,
 * then Fiscal Year, Year to Date and 12 Month Avg, each switched on by its own OnTimeAgent flag.
 * Every range uses the same day bounds, which the constructor normalises before execute() runs.
 * Failures in the caught lookups are rethrown as BizException.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.PurchaseOnTimeResult;
import com.obriren.bb2.common.PurchaseOrderOnTimeItemResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetPurchaseOrderOnTimeExecuter extends Executer {
    private OnTimeAgent agent = null;

    private PurchaseOrderDao dao = null;
    private AccountGLDao glDao = null;

    public GetPurchaseOrderOnTimeExecuter(OnTimeAgent agent,
            BB2Account account)
            throws BizException {
        super(account);
        dao = new PurchaseOrderDao(this.getAccount());
        glDao = new AccountGLDao(this.getAccount());

        this.append(new NotNullChecker("AGENT", agent));
        // The bounds are forced onto opposite sides of zero: a positive day1 becomes -5 and a
        // negative day2 becomes 5. For example, 3 and -2 become -5 and 5, while 0 and 0 stay as
        // given; the caller's agent object itself is changed.
        agent.setDay1(agent.getDay1() > 0 ? -5 : agent.getDay1());
        agent.setDay2(agent.getDay2() < 0 ? 5 : agent.getDay2());
        this.agent = agent;
    }

    @Override
    public Object execute()
            throws BizException {
        PurchaseOnTimeResult result = new PurchaseOnTimeResult();
        result.setDay1(agent.getDay1());
        result.setDay2(agent.getDay2());

        // With months zero or less no range is queried, and the result carries only the two
        // bounds, with no rows and no currency.
        if (agent.getMonths() > 0) {
            List<Date> ms = new ArrayList<Date>();
            Date cmStartDate = BB2Util.getDateWithMinTime(BB2Util.getCurrentMonthStartDate());
            ms.add(cmStartDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(cmStartDate);

            // The first start date is already in the list, so this adds months - 1 more, each
            // derived from the previous one; months 3 gives three start dates and three queries.
            for (int i = 1; i < agent.getMonths(); i++) {
                Date md = BB2Util.getDateWithMinTime(BB2Util.getDateAfter(cal.getTime(), -1, 2));
                cal.setTime(md);
                ms.add(md);
            }

            for (Date fDate : ms) {
                // Each range runs from the start date to the end of that date's month, at maximum
                // time.
                Date tDate = BB2Util.getDateWithMaxTime(BB2Util.getMonthLastDate(fDate));
                PurchaseOrderOnTimeItemResult item;
                try {
                    item = dao.getPurchaseOrderOnTimeItemResult(fDate, tDate,
                            agent.getDay1(), agent.getDay2());
                    item.setMonth(BB2Util.getYearMonth(fDate));
                    result.getItems().add(item);
                } catch (DBAccessException e) {
                    throw new BizException(e);
                }
            }

            if (agent.isListFiscalYear()) {
                try {
                    GeneralLedgerSettings gs = glDao.getGSPo();
                    if (gs != null) {
                        // fy1 packs a year and month as year * 12 + month. For fy1 = 12 * Y + 5
                        // this gives year Y and month 5, and because Calendar months count from
                        // zero the range starts on the first day of month index 4.
                        int year = gs.getFy1() / 12;
                        int month = gs.getFy1() % 12;
                        Calendar cal1 = Calendar.getInstance();
                        cal1.set(year, month - 1, 1);
                        Date fDate1 = BB2Util.getDateWithMinTime(cal1.getTime());
                        Date tDate1 = BB2Util.getDateWithMaxTime(
                                BB2Util.getDateAfter(BB2Util.getDateAfter(fDate1, 1, 1), -1));

                        PurchaseOrderOnTimeItemResult item = dao.getPurchaseOrderOnTimeItemResult(fDate1,
                                tDate1, agent.getDay1(), agent.getDay2());
                        item.setMonth("Fiscal Year");
                        result.getItems().add(item);
                    } else {
                        PurchaseOrderOnTimeItemResult item = new PurchaseOrderOnTimeItemResult();
                        item.setMonth("Fiscal Year");
                        result.getItems().add(item);
                    }
                } catch (Exception e) {
                    throw new BizException(e);
                }
            }

            if (agent.isListYearToDate()) {
                try {
                    // This range spans the whole current year, from the first to the last date the
                    // helpers return.
                    Date fDate2 = BB2Util.getDateWithMinTime(BB2Util.getCurrentYearFirstDate());
                    Date tDate2 = BB2Util.getDateWithMaxTime(BB2Util.getCurrentYearLastDate());
                    PurchaseOrderOnTimeItemResult item = dao.getPurchaseOrderOnTimeItemResult(fDate2,
                            tDate2, agent.getDay1(), agent.getDay2());
                    item.setMonth("Year to Date");
                    result.getItems().add(item);
                } catch (Exception e) {
                    throw new BizException(e);
                }
            }

            if (agent.isList12MonthAvg()) {
                try {
                    Date tDate3 = BB2Util.getDateWithMaxTime(new Date());
                    Date fDate3 = BB2Util.getDateWithMinTime(BB2Util.getDateAfter(BB2Util.getDateAfter(tDate3, -1, 1), 1));
                    PurchaseOrderOnTimeItemResult item = dao.getPurchaseOrderOnTimeItemResult(fDate3,
                            tDate3, agent.getDay1(), agent.getDay2());
                    item.setMonth("12 Month Avg");
                    result.getItems().add(item);
                } catch (Exception e) {
                    throw new BizException(e);
                }
            }

            try {
                CompanyVO co = new CompanySettingsDao(this.getAccount()).getCompanySettings();
                // The currency stays unset when no company settings are found.
                if (co != null) {
                    result.setCurrency(co.getCurrency());
                }
            } catch (Exception e) {
                throw new BizException(e);
            }
        }

        return result;
    }
}
