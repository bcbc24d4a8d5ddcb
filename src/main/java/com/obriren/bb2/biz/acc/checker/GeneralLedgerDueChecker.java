/*
 * Validates a general ledger transaction number after the inherited string check. It reads the
 * allowed-days setting, the transaction's date and the locked date, then checks three things in
 * order. The date must not be too far from today. It must not compare at or before the locked
 * date. Its fiscal year status must be OPEN. The first failure throws.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Checks that a general ledger transaction is not too old, not locked and
 * lies in an open fiscal year.
 */
public class GeneralLedgerDueChecker extends NotEmptyStringChecker {

    public GeneralLedgerDueChecker(String name, String transactionNumber) {
        super(name, transactionNumber);
    }

    @Override
    public void execute() throws BizException {
        // Runs the parent check first, so the database lookups below are reached only if it
        // returns normally.
        super.execute();
        String transactionNumber = (String) this.getValue();
        try {
            // Stays 0 when no accounting settings are found, so any interval above 0 then counts
            // as too old.
            int glNOkDays = 0;
            AccountingSettings accSet;
            accSet = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
            if(accSet!=null)
            {
            	glNOkDays = accSet.getGlNdaysOk();
            }
            	
            // When this returns null, all three date checks below are skipped and the checker
            // passes.
            Date glDate = (new AccountGLDao(this.getAccount())).getTransactionDateOfGeneralLedger(transactionNumber);

            Date lockedDate = null;
            Date today = new Date();

            GeneralLedgerSettings glSet = (new AccountGLDao(this.getAccount())).getGSPo();
            if (glSet != null) {
                lockedDate = glSet.getLockedTransactionDate();
            }

            if (glDate != null && BB2Util.intervalAbs(glDate, today) > glNOkDays) {
                throw new BizException("GENERAL_LEDGER", BIZReason.TRANSACTION_IS_TOO_OLD);
            }

            // A comparison result of zero also counts as locked, so the locked date itself is
            // rejected.
            if (lockedDate != null && glDate != null && BB2Util.compareDateWithoutTime(glDate, lockedDate) <= 0) {
                throw new BizException("GENERAL_LEDGER", BIZReason.OLD_TRANSACTION_DATE_LOCKED);
            }
            
     
			// Check if the fiscal year setting is closed.
            if(glDate!=null)
            {
            	// Uses the account for this system rather than getAccount(); any status other than
            	// OPEN, ignoring case, rejects and carries the transaction number.
            	String status = new AccountFiscalYearSettingsDao(BB2Account.getInstance(this.getSystem())).getFiscalYearSettingsStatusByDate(glDate);
            	if(!status.equalsIgnoreCase("OPEN"))
            			{
            				throw new BizException("GENERAL_LEDGER", BIZReason.OLD_FISCAL_YEAR_SETTINGS_CLOSED, transactionNumber);
            			}	
            }
                
        } catch (DBAccessException e) {
            // Any database error from the lookups surfaces only as FIND_DB_ERROR.
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
        }
    }
}
