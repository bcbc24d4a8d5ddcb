package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.Set;

/**
 * Closes the given month and every month still open before it in its fiscal year, and moves the
 * transaction lock date to the month's end. The reverse of AutiClosingEntryMonthlyExecuter.
 */
public class ClosingEntryMonthlyExecuter extends Executer {

    private AccountGLDao accountGLDao;

    private AccountFiscalYearSettingsDao settingsDao;

    private String monthYear = "";

    public ClosingEntryMonthlyExecuter(String monthYear, BB2Account account) throws BizException {
        super(account);
        append(new NotEmptyStringChecker("Period_ID", monthYear));
        accountGLDao = new AccountGLDao(account);
        this.monthYear = monthYear;
        settingsDao = new AccountFiscalYearSettingsDao(getAccount());
    }

    @Override
    public Object execute() throws BizException {
        try {
            GlMonth glMonth = accountGLDao.getGlMonthPo(monthYear);
            // set transaction lock date
            accountGLDao.updateTransactionLockDate(glMonth.getEndMonth());

            // The fiscal year is the one holding the month's start; the months closed run from
            // that year's start to this month's end.
            FiscalYearSettingsVO fy = settingsDao.findFiscalYearSettingsByDate(glMonth.getStartMonth());
            // close the open months from the start of the fiscal year up to this one
            Set<String> set = accountGLDao.getYearMonths(fy.getStartDate(), glMonth.getEndMonth());
            for (Iterator iter = set.iterator(); iter.hasNext();) {
                GlMonth glMonthPo = accountGLDao.getGlMonthPo((String) iter.next());
                // Only OPEN months are closed; months with any other status, or with no GL month
                // record, are left as they are.
                if (glMonthPo != null && "OPEN".equals(glMonthPo.getStatus())) {
                    glMonthPo.setStatus("CLOSED");
                    accountGLDao.updateGLMonthPo(glMonthPo);
                }
            }
            return monthYear;
        } catch (DBAccessException e) {
            // Any database failure here is reported as ACCOUNT_SETTING, without the cause.
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
        }
    }
}
