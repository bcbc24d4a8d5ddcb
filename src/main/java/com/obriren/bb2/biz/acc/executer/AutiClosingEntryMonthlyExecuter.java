/*
 * Reopens the accounting periods from a given month to the end of its fiscal year. It loads the
 * month, sets the transaction lock date to the day before that month starts, and finds the fiscal
 * year containing that start. For each month the DAO returns in that span whose status is exactly
 * CLOSED, it marks the month OPEN, clears the over-carry P&L flag on the ledgers the DAO lists for
 * it, and deletes that month's ledgers of transaction type "F".
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class AutiClosingEntryMonthlyExecuter extends Executer {
    
    private AccountGLDao accountGLDao;
    
    private AccountFiscalYearSettingsDao settingsDao;

    private String monthYear = "";
    
    public AutiClosingEntryMonthlyExecuter(BB2Account account, String monthYear) throws BizException {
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
            Date startDate = glMonth.getStartMonth();
            // One day before the month's start: a month starting on the first gets the last day of
            // the previous month as its lock date.
            Date lastEndDate = BB2Util.getDateAfter(startDate, -1, Calendar.DAY_OF_YEAR);

        	// set transaction lock date
            accountGLDao.updateTransactionLockDate(lastEndDate);

            FiscalYearSettingsVO fy = settingsDao.findFiscalYearSettingsByDate(startDate);
            // reopen closed months up to the end of the fiscal year
            Set<String> set = accountGLDao.getYearMonths(startDate, fy.getEndDate());
            for (Iterator iter = set.iterator(); iter.hasNext();) {
                // Shadows the monthYear field; inside the loop it is the month being reopened.
                String monthYear = (String) iter.next();
                GlMonth glMonthPo = accountGLDao.getGlMonthPo(monthYear);
                // The test is case-sensitive, so months with any other status, including
                // differently cased ones, are skipped and keep their ledgers untouched.
                if (glMonthPo.getStatus().equals("CLOSED")) {
                	//open status
                    glMonthPo.setStatus("OPEN");
                    accountGLDao.updateGLMonthPo(glMonthPo);

                    //reset overcarrypl
                    Collection<String> list = accountGLDao.findAllNeedtoOverCarryGL(monthYear, getUserName(), true);
                    if (list != null && list.size() > 0) {
                        for (String glNumber : list) {
                            GeneralLedger po = accountGLDao.getGeneralLedger(glNumber);
                            po.setOverCarryPL(false);
                            accountGLDao.updateGeneralLedgerPO(po);
                        }
                    }
                    //delete forward transaction
                    Collection<GeneralLedger> glList = accountGLDao.findGeneralLedgerByTransactionType(monthYear, "F");
                    if (glList != null && glList.size() > 0) {
                        for (GeneralLedger gl : glList) {
                            accountGLDao.deleteGeneralLedgerByPK(gl.getTransactionNumber());
                        }
                    }
                }
            }
            return null;
        } catch (DBAccessException e) {
            // Every DB failure, from the lock date update to a deletion, is reported under
            // ACCOUNT_SETTING as FIND_DB_ERROR.
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
        }
    }
}
