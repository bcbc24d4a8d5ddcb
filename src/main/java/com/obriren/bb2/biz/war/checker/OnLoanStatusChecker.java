package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.OnLoanVO;

import org.apache.log4j.Logger;

/**
 * Check the status of On-Loan <br/>
 *
 */
public class OnLoanStatusChecker extends NotEmptyStringChecker {
    private static Logger logger = Logger.getLogger(OnLoanStatusChecker.class);

    OnLoanVO loanVo = null;

    /**
     * @param name item name
     * @param loanVo OnLoanVO check object
     */
    public OnLoanStatusChecker(String name, OnLoanVO loanVo) {
        super(name, loanVo.getStatus());
        this.loanVo = loanVo;
    }

    /**
     * @throws BizException 
     * @see com.obriren.bb2.biz.common.NotEmptyStringChecker#execute()
     */
    @Override
    public void execute() throws BizException {
        // The non-empty check comes first, so the new status is non-null when compared below.
        super.execute();

        // check for status change
        OnLoanListResult oldLoan = getOldOnLoanInfo(loanVo.getLoanNumber());
        // The stored loan is assumed present; the result is read with no null check.
        if (oldLoan.getStatus().equals("NOT REVIEWED") || oldLoan.getStatus().equals("OPEN")) {
            // Leaving the status unchanged is always allowed.
            if (!loanVo.getStatus().equals(oldLoan.getStatus())) {
                // From NOT REVIEWED or OPEN a loan may only move to CLOSED.
                if (!loanVo.getStatus().equals("CLOSED")) {
                    // only can change to close status
                    throw new BizException(getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE);
                }
            }
        }
    }

    /**
     * @param loanNumber - On-Loan Number
     * @return old On-Loan info from DB
     * @throws BizException
     */
    private OnLoanListResult getOldOnLoanInfo(String loanNumber) throws BizException {
        try {
            return new OnLoanDao(getAccount()).getOnLoanInfo(loanNumber);
        } catch (DBAccessException e) {
            throw new BizException(e, "ON_LOAN_ITEM", BIZReason.FIND_ON_LOAN_ERROR);
        }
    }
}
