package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Add a FY with accounting periods. This method will add a new FY to the db
 * with the list of accounting periods.
 * 
 */
@SuppressWarnings({"unused", "unchecked"})
public class AddFiscalYearSettingsExecuter extends Executer {

    /*
     * FY
     */
    private FiscalYearSettingsVO vo;
    private AccountFiscalYearSettingsDao dao;
    private AccountGLDao glDao;

    /**
     * Constructor initializing the Executer and add <code>Checker</code>s and
     * <code>Filter</code>s to the Executer.
     * 
     * @param vo - FiscalYearSettingsVO
     * @param account
     * @throws BizException
     */
    public AddFiscalYearSettingsExecuter(FiscalYearSettingsVO vo, BB2Account account)
        throws BizException {
        super(account);
        // Only these appended steps are deferred; every check below runs right away in the
        // constructor and throws at once.
        append(new NotNullChecker("FISCAL_YEAR_SETTINGS", vo)).append(
            new NotEmptyStringChecker("FISCAL_YEAR", vo.getFy())).append(
            new ToUpcaseTextFilter(vo, "FISCAL_YEAR", "setFy", vo.getFy()));

        dao = new AccountFiscalYearSettingsDao(getAccount());
        glDao = new AccountGLDao(getAccount());

        //the status of the fiscal year should be obligatory "Open".
        if (!vo.getStatus().equalsIgnoreCase("OPEN")) {
            // If the status, start date or end date is null, this throws a NullPointerException
            // instead of a BizException.
            throw new BizException("FISCAL_YEAR_SETTINGS",
                BIZReason.FISCAL_YEAR_SETTINGS_STATUS_SHOULD_BE_OPEN, vo.getFy());
        }

        //the start date should be before the end date
        if (vo.getStartDate().after(vo.getEndDate())) {
            throw new BizException("FISCAL_YEAR_SETTINGS",
                BIZReason.START_DATE_SHOULD_BE_BEFORE_THE_END_DATE, vo.getFy());
        }

        try {
            Iterator<GlMonthVO> it = vo.getAcctPeriod().iterator();
            // This holds the period ids already seen in the list, so a period given twice is
            // rejected even when it is not yet in the database.
            HashSet<String> set = new HashSet<String>();
            while (it.hasNext()) {
                GlMonthVO glVo = it.next();
                //the GL month period should not exist in the system.
                if (glDao.isGlMonthExist(glVo.getMonthYear())) {
                    throw new BizException("ACCOUNTING_PERIOD",
                        BIZReason.ACCOUNTING_PERIOD_ALREADY_EXISTS, glVo.getMonthYear());
                }
                //the start month should be before the end month.
                if (glVo.getStartMonth().after(glVo.getEndMonth())) {
                    throw new BizException("ACCOUNTING_PERIOD",
                        BIZReason.START_DATE_SHOULD_BE_BEFORE_THE_END_DATE);
                }
                //no period may appear twice in the list
                if (set.contains(glVo.getMonthYear())) {
                    throw new BizException("GL_MONTH", BIZReason.DUPLICATE_PERIOD_ID);
                } else {
                    set.add(glVo.getMonthYear());
                }

            }
            //the fiscal year settings should not exist in the system.
            String fyNumber = vo.getFy();
            // Only the last four characters of the fiscal year are looked up, and only when the
            // value has at least four characters; e.g. "FY2024" checks "2024", and "2024" checks
            // itself.
            if (fyNumber.length() >= 4) {
                String fy = fyNumber.substring(fyNumber.length() - 4, fyNumber.length());
                boolean exist = dao.isFYSettingsExist(fy);
                if (exist) {
                    throw new BizException("FISCAL_YEAR_SETTINGS",
                        BIZReason.FISCAL_YEAR_SETTINGS_ALREADY_EXISTS, fy);
                }
            }

            Date dateEnd = dao.getPriorFYSettingsEndDate(vo.getStartDate());
            Date dateStart = dao.getFYSettingsFollowStartDate(vo.getStartDate());
            //the start date should be after the prior fiscal year end date
            if (dateEnd != null && vo.getStartDate().before(dateEnd)) {
                throw new BizException("FISCAL_YEAR_SETTINGS",
                    BIZReason.START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE,
                    vo.getFy());
            }
            //the end date should be before the follow fiscal year start date.
            if (dateStart != null && vo.getEndDate().after(dateStart)) {
                throw new BizException("FISCAL_YEAR_SETTINGS",
                    BIZReason.END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE,
                    vo.getFy());
            }
        } catch (DBAccessException e) {
            // Any database error during these checks is reported as FIND_DB_ERROR, and the cause
            // is dropped.
            throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.FIND_DB_ERROR);
        }

        this.vo = vo;
    }

    /**
     * add new FY/accounting period.
     * 
     * @return the added fiscal year settings
     * @throws BizException
     */
    public Object execute() throws BizException {
        FiscalYearSettingsVO fysVo = null;
        try {
            fysVo = dao.addFiscalYearSettings(vo);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "FISCAL_YEAR_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
        }
        return fysVo;
    }
}
