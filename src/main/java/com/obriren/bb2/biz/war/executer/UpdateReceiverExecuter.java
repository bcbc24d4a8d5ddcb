/*
 * Validates an update to a receiver and hands the write to UpdatePurchaseOrderReceiverExecuter.
 * The constructor queues checkers and an uppercase filter on the inherited Executer through
 * append, whose calls can be chained, and keeps the value object. execute then picks the handler
 * from the purchase order number. Only numbers beginning with "P" or "MP" reach a handler; any
 * other yields null.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.war.checker.ReceiverExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateReceiverExecuter extends Executer {

    /**
     * Set only at the end of the constructor, after every check has been appended; execute reads
     * it to choose the delegate.
     */
    private ReceiverVO receiver = null;

    public UpdateReceiverExecuter(ReceiverVO vo, BB2Account account) throws BizException {

        setAccount(account);
        append(new NotNullChecker("RECEIVER", vo)).append(
                new ReceiverExistChecker("RECEIVER", vo.getReceiverNumber()));

       // Debit account checks are queued only when an account is given, so a blank account skips
       // both the uppercasing and the existence lookup.
       if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
            append(
                      new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo
                              .getDebitAccount())).append(
                    new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));
        }
       // A company unit id of "0" is treated like no unit, so neither the unit nor the
       // unit-account pair is checked for it.
       if(BB2Util.isNotEmptyString(vo.getCompanyUnitId())&& !vo.getCompanyUnitId().equalsIgnoreCase("0")){
           append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo
                   .getCompanyUnitId()));
           // The unit-account pair is checked only when both a real unit id and a debit account
           // are present.
           if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
               append(
                       new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
                               new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
           }
       }
        this.receiver = vo;
    }

    public Object execute() throws BizException {
        String result = null;

        if (receiver == null) {
            // A null value object returns null without calling any delegate.
            return null;
        } else {
            String receiverPoNumber = receiver.getPurchaseOrderNumber();
            // "MP" needs its own test because it does not begin with "P"; for example "MP100"
            // fails the first test and passes the second, while "Q100" fails both and leaves
            // result null.
            if (receiverPoNumber.startsWith("P")|| receiverPoNumber.startsWith("MP")) {
                result = (String) new UpdatePurchaseOrderReceiverExecuter(receiver,
                        getAccount()).execute();
            }

            return result;
        } 
    }
}
