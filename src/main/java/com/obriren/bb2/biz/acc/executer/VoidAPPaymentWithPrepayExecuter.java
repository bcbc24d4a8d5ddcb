/*
 * Voids an accounts-payable payment that was applied from a prepayment. The constructor loads four
 * records by trimmed, upper-cased keys: the AP record, the AP prepay record, the purchase order
 * named by that prepay, and the general-ledger transaction. It then subtracts the ledger's paid
 * amount from each of them in memory. execute() must be called afterwards to void the ledger
 * transaction and store the three adjusted records.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseOrder;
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

public class VoidAPPaymentWithPrepayExecuter extends Executer {
    
    private Logger logger = Logger.getLogger(VoidAPPaymentWithPrepayExecuter.class);
    
    //Access Object
    private AccountGLDao dao = null; 
    private AccountAPDao apDao = null;
    private AccountAPPrepayDao apPrepayDao = null;
    private PurchaseOrderDao poDao = null;
    
    //Output
    private GeneralLedger glPo = null;
    private AccountsPayable apPo = null;
    private ApPrepay apPrepayPo = null;
    private PurchaseOrder po = null;

    /**
     * All adjustments happen here rather than in execute(). A database failure in any lookup or in
     * the existence check is thrown as a BizException with a lookup-specific reason.
     */
    public VoidAPPaymentWithPrepayExecuter(String apNumber, String appNumber, String transactionNumber,
                                   BB2Account account) throws BizException {
        super(account);
        dao = new AccountGLDao(getAccount());
        apDao = new AccountAPDao(getAccount());
        apPrepayDao = new AccountAPPrepayDao(getAccount());
        poDao = new PurchaseOrderDao(getAccount());
        // Registers non-null and non-empty checks for the three input keys on the inherited
        // executer chain.
        append(new NotNullChecker("GENERAL_LEDGER_NUMBER",transactionNumber))
           .append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER",transactionNumber))
           .append(new NotNullChecker("AP_NUMBER", apNumber))
           .append(new NotEmptyStringChecker("AP_NUMBER",apNumber))
           .append(new NotNullChecker("APP_NUMBER", appNumber))
           .append(new NotEmptyStringChecker("APP_NUMBER",appNumber));
        try {
            apPo = apDao.getAPPoByPk(apNumber.trim().toUpperCase()); 
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
        
        try {
            apPrepayPo = apPrepayDao.getApPrepayPoByPK(appNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_APP_ERROR);
        }
        
        append(new NotNullChecker("APP_PO",apPrepayPo));
        try {
            // The purchase order key is read from the loaded prepay record, so this lookup depends
            // on the prepay lookup above.
            po = poDao.getPurchaseOrderPoByPoNumber(apPrepayPo.getPurchaseOrderNumber().trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_PURCHASE_ORDER_ERROR);
        }
        
        try {
            glPo = dao.getGeneralLedger(transactionNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
        
        // The APP_PO check is also appended before the purchase order lookup above.
        append(new NotNullChecker("GENERAL_LEDGER",glPo))
           .append(new NotNullChecker("AP_PO",apPo))
           .append(new NotNullChecker("APP_PO",apPrepayPo));
        
        // The last-change user is only stored when execute() writes the AP record.
        apPo.setLastChangeUser(getLegalName());
        
        // Passes the raw, untrimmed AP and transaction numbers. A false result reopens the AP
        // below whatever its balance.
        boolean isExist = isTransactionByAPNumberExistent(apNumber,transactionNumber);
        
        //水单金额
        BigDecimal paid = glPo.getPaid();
        // 更新该ap的paid,apPaidRcv
        apPo.setPaid(apPo.getPaid().subtract(paid));
        // paid, apPaidRcv and the applied-prepay figures on the prepay and the purchase order all
        // drop by the same ledger amount.
        apPo.setApPaidRcv(apPo.getApPaidRcv().subtract(paid));
        // Due is recomputed from the reduced paid amount, not decremented: total 100, paid 100 and
        // a voided 40 give paid 60 and due 40.
        apPo.setDue(apPo.getApTotal().subtract(apPo.getPaid()));
        //更新对应的apprepay
        apPrepayPo.setApPrepayApply(apPrepayPo.getApPrepayApply().subtract(paid));
        //更新对应的PO
        po.setApPrepayApply(po.getApPrepayApply().subtract(paid));
        
        // With due 40 the AP is reopened. A zero balance with a linked ledger record leaves the
        // existing status unchanged.
        if((apPo.getDue().compareTo(BigDecimal.ZERO)!=0 )
                ||!isExist
          )
        {
            apPo.setStatus("OPEN");
            // AP numbers starting with PA get WriteOffed instead of OPEN, but their items are
            // still set to OPEN below.
            if(apPo.getApNumber().startsWith("PA")){
                apPo.setStatus("WriteOffed");
            }
            //修改关联的item状态"Open"
            if (apPo.getAccountsPayableItems() != null && apPo.getAccountsPayableItems().size() > 0) {
                Iterator iter = apPo.getAccountsPayableItems().iterator();
                while (iter.hasNext()) {
                    AccountsPayableItem apItemPo = (AccountsPayableItem)iter.next();
                    apItemPo.setStatus("OPEN");
                }
            }
        }
    }

    @Override
    public Object execute() throws BizException {
        // Returns null without any writes if the AP, prepay or ledger record is missing.
        if (apPo != null && glPo != null && apPrepayPo != null) {
            try {
                // The ledger void runs first with the APDM type, then the AP, prepay and
                // purchase-order writes in that order. A DBAccessException from any of them is
                // rethrown wrapped in a BizException, so later writes are skipped.
                new VoidGlTransactionExecuter(glPo.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount()).execute();
                apDao.updateAPByPo(apPo);
                apPrepayDao.updateAppByPo(apPrepayPo);
                poDao.updatePurchaseOrder(po);
                return PVFactory.getInstance().getVO(apPo);
            } catch (DBAccessException ex) {
                throw new BizException(ex);
            }
        }
        return null;
    }
    /**
     * 检查该apNumber与交易号对应的GL记录是否存在
     */
    private boolean isTransactionByAPNumberExistent(String apNumber,String transactionNumber) throws BizException{
        // Uses a fresh AccountGLDao instead of the dao field and maps database errors to
        // FIND_DB_ERROR.
        try {
            return new AccountGLDao(getAccount()).isTransactionByAPNumberExistent(apNumber,transactionNumber);
        } catch (DBAccessException ex) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR); 
        }
    }
   
}
