/*
 * Voids a customer payment recorded against an accounts-receivable invoice. The constructor loads
 * the AR record and the general-ledger transaction by trimmed, upper-cased keys. It takes the
 * ledger's received amount off the AR's paid totals in memory and may reopen the AR and its items.
 * execute() then voids the ledger transaction with the ARCM type and writes the adjusted AR. Each
 * lookup failure becomes a BizException with its own reason.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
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

import org.apache.log4j.Logger;

public class VoidARPaymentExecuter extends Executer {
    private Logger logger = Logger.getLogger(VoidARPaymentExecuter.class);
    
    //Access Object
    private AccountGLDao dao = null;
    private AccountARDao arDao = null;
    
    //Output
    private GeneralLedger glPo = null;
    private GeneralLedger newGlPo = null;
    private AccountsReceivable arPo = null;
    private CustomerVendorAddressInfo addressInfo = null;
    private EmployeeCard empInfo = null;
    

    public VoidARPaymentExecuter(String arNumber,String transactionNumber,
                                   BB2Account account) throws BizException {
        super(account);
        dao = new AccountGLDao(getAccount());
        arDao = new AccountARDao(getAccount());
        // Non-null and non-empty checks for both keys are registered on the inherited executer
        // chain before the lookups.
        append(new NotNullChecker("GENERAL_LEDGER_NUMBER",transactionNumber))
               .append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER",transactionNumber))
               .append(new NotNullChecker("ARNUMBER",arNumber))
               .append(new NotEmptyStringChecker("ARNUMBER",arNumber));
        
        try {
            arPo = arDao.getARPoByPk(arNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
        
        try {
            glPo = dao.getGeneralLedger(transactionNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
        
        append(new NotNullChecker("GENERAL_LEDGER",glPo)).append(
                                      new NotNullChecker("AR_PO",arPo));
        // Set in memory and only stored when execute() updates the AR.
        arPo.setLastChangeUser(getLegalName());
        
        // The raw, untrimmed numbers are passed. A false answer reopens the AR below regardless of
        // its balance.
        boolean isExist = isTransactionByARNumberExistent(arNumber,transactionNumber);
        
        //水单金额
        BigDecimal paid = glPo.getReceived();
        // 更新该AR的paid,arPaidInvoice
        arPo.setPaid(arPo.getPaid().subtract(paid));
        arPo.setArPaidInvoice(arPo.getArPaidInvoice().subtract(paid));
        // Amount due is rebuilt as grand total minus the reduced paid figure: grand total 200,
        // paid 200 and a received 50 give paid 150 and due 50.
        arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));
        
        // With due 50 the AR and each of its items become OPEN. A zero balance with a linked
        // ledger record leaves the statuses unchanged.
        if ((arPo.getAmountDue().compareTo(BigDecimal.ZERO)!=0)
             ||!isExist) {
            arPo.setStatus("OPEN");
            if (arPo.getAccountsReceivableItems() != null && arPo.getAccountsReceivableItems().size() > 0) {
                Iterator iter = arPo.getAccountsReceivableItems().iterator();
                while (iter.hasNext()) {
                    AccountsReceivableItem arItemPo = (AccountsReceivableItem)iter.next();
                    arItemPo.setStatus("OPEN");
                }
            }
        }
    }
    
    @Override
    public Object execute() throws BizException {
        // If either record is missing, nothing is written and null is returned.
        if (arPo != null && glPo != null) {
            // The ledger void runs before the AR update. A DBAccessException from either is
            // rethrown wrapped in a BizException, and on success the caller gets a view object of
            // the adjusted AR.
            try {
                //1.void gl
                new VoidGlTransactionExecuter(glPo.getTransactionNumber(), Constant.GLApprovedType.ARCM, getAccount()).execute();
                //2.update ar
                arDao.updateARPo(arPo); 
                
                return PVFactory.getInstance().getVO(arPo);
            } catch (DBAccessException ex) {
                throw new BizException(ex);
            }
        }
        return null;
    }
    /**
     * Asks a fresh AccountGLDao whether a ledger record links this AR number and transaction
     * number, mapping database errors to FIND_DB_ERROR.
     */
    private boolean isTransactionByARNumberExistent(String arNumber,String transactionNumber) throws BizException{
        try {
            return new AccountGLDao(getAccount()).isTransactionByARNumberExistent(arNumber,transactionNumber);
        } catch (DBAccessException ex) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR); 
        }
    }
}
