/*
 * Prepares the whole void in the constructor. It loads the payable and the GL transaction by their
 * trimmed, upper-cased numbers, takes the transaction's paid amount off the payable and resets
 * statuses in memory. execute() then voids the GL transaction through VoidGlTransactionExecuter
 * and writes the payable with the same AccountAPDao. If either record is missing, the constructor
 * stops early and execute() returns null.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Voids one payment of a payable: the payment's GL transaction is voided and its amount taken off
 * the AP's paid amounts, which reopens the AP (an estimated payable, "PA...", goes back to
 * WriteOffed). VoidAPPaymentWithPrepayExecuter does the same for a payment made with a prepay.
 */
public class VoidAPPaymentExecuter extends Executer {

    /**
     * Created once and shared by the AP lookup here and the AP update in execute().
     */
    private AccountAPDao apDao = null;

    private GeneralLedger glPo = null;
    private AccountsPayable apPo = null;

    public VoidAPPaymentExecuter(String apNumber, String transactionNumber, BB2Account account) throws BizException {
        super(account);
        apDao = new AccountAPDao(getAccount());
        append(new NotNullChecker("GENERAL_LEDGER_NUMBER", transactionNumber))
           .append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER", transactionNumber))
           .append(new NotNullChecker("AP_NUMBER", apNumber))
           .append(new NotEmptyStringChecker("AP_NUMBER", apNumber));
        try {
            apPo = apDao.getAPPoByPk(apNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
        try {
            glPo = new AccountGLDao(getAccount()).getGeneralLedger(transactionNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
        // A number that finds no record leaves its field null; these checkers cover that case.
        append(new NotNullChecker("GENERAL_LEDGER", glPo))
           .append(new NotNullChecker("AP_PO", apPo));
        if (apPo == null || glPo == null) {
            return;
        }
        apPo.setLastChangeUser(getLegalName());

        // Asked before the amounts change; both numbers are passed as given, not trimmed or
        // upper-cased.
        boolean isExist = isTransactionByAPNumberExistent(apNumber, transactionNumber);

        // For example, an AP total of 1000 with 1000 paid and a payment of 300 gives paid 700,
        // paid-received reduced by 300 and due 300.
        BigDecimal paid = glPo.getPaid();
        apPo.setPaid(apPo.getPaid().subtract(paid));
        apPo.setApPaidRcv(apPo.getApPaidRcv().subtract(paid));
        apPo.setDue(apPo.getApTotal().subtract(apPo.getPaid()));

        // Statuses change only when something is still due or the transaction is not linked to
        // this AP; a zero due on a linked transaction keeps the current status. Items are reopened
        // in both branches.
        if ((apPo.getDue().compareTo(BigDecimal.ZERO) != 0) || !isExist) {
            apPo.setStatus("OPEN");
            if (apPo.getApNumber().startsWith("PA")) {
                apPo.setStatus("WriteOffed");
            }
            if (apPo.getAccountsPayableItems() != null && apPo.getAccountsPayableItems().size() > 0) {
                Iterator iter = apPo.getAccountsPayableItems().iterator();
                while (iter.hasNext()) {
                    AccountsPayableItem apItemPo = (AccountsPayableItem) iter.next();
                    apItemPo.setStatus("OPEN");
                }
            }
        }
    }

    @Override
    public Object execute() throws BizException {
        if (apPo != null && glPo != null) {
            try {
                // The GL void runs first; if it throws, the payable is not updated.
                new VoidGlTransactionExecuter(glPo.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount()).execute();
                apDao.updateAPByPo(apPo);
                // Returns the saved payable as a value object; a database failure is rethrown with
                // its cause.
                return PVFactory.getInstance().getVO(apPo);
            } catch (DBAccessException ex) {
                throw new BizException(ex);
            }
        }
        return null;
    }

    private boolean isTransactionByAPNumberExistent(String apNumber, String transactionNumber) throws BizException {
        try {
            return new AccountGLDao(getAccount()).isTransactionByAPNumberExistent(apNumber, transactionNumber);
        } catch (DBAccessException ex) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
        }
    }
}
