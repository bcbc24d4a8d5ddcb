/*
 * Flags the side of a general ledger entry whose total falls short: credit and debit amounts are
 * summed, every line's alarm is cleared, then each line on the smaller side is marked with a
 * mismatch cause. A missing or empty set counts as a zero total, and equal totals leave all lines
 * unflagged.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.biz.common.executer.AlarmExecuter;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Set;

public class GLAlarmExecuter extends AlarmExecuter {

    public GLAlarmExecuter(GeneralLedgerVO vo,
            BB2Account account)
            throws BizException {
        super(vo, account);
    }

    public void alarm()
            throws BizException {
        GeneralLedgerVO vo = (GeneralLedgerVO) this.getSource();
        BigDecimal cTotal = BigDecimal.ZERO;
        if ((vo.getAccountCredit() != null)
                && (!vo.getAccountCredit().isEmpty())) {
            for (AccountCreditVO cVO : (Set<AccountCreditVO>) vo.getAccountCredit()) {
                // Totals are compared with BigDecimal.compareTo below, so 100.0 and 100.00 count
                // as equal despite their different scales.
                cTotal = cTotal.add(cVO.getCredit());
                cVO.setAlarmValue(false);
            }
        }
        BigDecimal dTotal = BigDecimal.ZERO;
        if ((vo.getAccountDebit() != null)
                && (!vo.getAccountDebit().isEmpty())) {
            for (AccountDebitVO dVO : (Set<AccountDebitVO>) vo.getAccountDebit()) {
                dTotal = dTotal.add(dVO.getDebit());
                dVO.setAlarmValue(false);
            }
        }
        // For credits 100 and debits 150, each credit line is flagged and the debit lines stay
        // cleared; with credits 150 and debits 100 the debit lines are flagged instead.
        if (cTotal.compareTo(dTotal) < 0) {
            if ((vo.getAccountCredit() != null)
                    && (!vo.getAccountCredit().isEmpty())) {
                for (AccountCreditVO cVO : (Set<AccountCreditVO>) vo.getAccountCredit()) {
                    cVO.setAlarmValue(true);
                    cVO.setCause("Debits and Credits don't match each other");
                }
            }
        } else if (cTotal.compareTo(dTotal) > 0) {
            if ((vo.getAccountDebit() != null)
                    && (!vo.getAccountDebit().isEmpty())) {
                for (AccountDebitVO dVO : (Set<AccountDebitVO>) vo.getAccountDebit()) {
                    dVO.setAlarmValue(true);
                    dVO.setCause("Debits and Credits don't match each other");
                }
            }
        }
    }
}
