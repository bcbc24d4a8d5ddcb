/*
 * Voids an AR payment that was applied from a customer prepayment. The constructor loads the AR
 * record, the AR prepay record, the sales order named by that prepay, and the general-ledger
 * transaction. It then subtracts the ledger's received amount from the AR's paid totals and from
 * the applied-prepay amounts on both the prepay and the sales order. Nothing is stored until
 * execute() voids the ledger transaction with the ARCM type and writes the AR, prepay and sales
 * order in turn. Each lookup failure becomes a BizException carrying its own reason.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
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

public class VoidARPaymentWithPrepayExecuter extends Executer {
    
    private Logger logger = Logger.getLogger(VoidARPaymentWithPrepayExecuter.class);
    
    //Access Object
    private AccountGLDao dao = null; 
    private AccountARDao arDao = null;
    private SalesOrderDao soDao = null;
    private AccountARPrepayDao arPrepayDao = null;
    
    //Output
    private GeneralLedger glPo = null;
    private AccountsReceivable arPo = null;
    private ArPrepay arPrepayPo = null;
    private SalesOrder soPo = null;

    /**
     * All in-memory adjustment is done here. execute() writes these values back without reloading,
     * so they reflect the records as they were read at construction.
     */
    public VoidARPaymentWithPrepayExecuter(String arNumber, String arpNumber, String transactionNumber,
                                   BB2Account account) throws BizException {
        super(account);
        dao = new AccountGLDao(getAccount());
        arDao = new AccountARDao(getAccount());
        arPrepayDao = new AccountARPrepayDao(getAccount());
        soDao = new SalesOrderDao(getAccount());
        append(new NotNullChecker("GENERAL_LEDGER_NUMBER",transactionNumber))
           .append(new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER",transactionNumber))
           .append(new NotNullChecker("ARNUMBER", arNumber))
           .append(new NotEmptyStringChecker("ARNUMBER",arNumber))
           .append(new NotNullChecker("ARPNUMBER", arpNumber))
           .append(new NotEmptyStringChecker("ARPNUMBER",arpNumber));
        try {
            arPo = arDao.getARPoByPk(arNumber.trim().toUpperCase()); 
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
        
        try {
            arPrepayPo = arPrepayDao.getArPrepayPoByPK(arpNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_ARP_ERROR);
        }
        
        // Registered before the sales order lookup because that lookup reads the order number from
        // the prepay record.
        append(new NotNullChecker("ARP_PO",arPrepayPo));
        try {
            // Unlike the other keys, the sales order number is passed without trimming or
            // upper-casing.
            soPo = soDao.getSalesOrderPoById(arPrepayPo.getSalesOrderNumber());
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_SALES_ORDER_ERROR);
        }
        
        try {
            glPo = dao.getGeneralLedger(transactionNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
        
        // The ARP_PO check is also appended before the sales order lookup above.
        append(new NotNullChecker("GENERAL_LEDGER",glPo))
           .append(new NotNullChecker("AR_PO",arPo))
           .append(new NotNullChecker("ARP_PO",arPrepayPo));
        
        // The last-change user is set in memory and stored with the AR in execute().
        arPo.setLastChangeUser(getLegalName());
        
        // Uses the raw arNumber and transactionNumber. False means no ledger record links them,
        // and the AR is then reopened whatever its balance.
        boolean isExist = isTransactionByARNumberExistent(arNumber,transactionNumber);
        
        //水单金额
        BigDecimal paid = glPo.getReceived();
        // 更新该ar的paid,arPaidInvoice
        arPo.setPaid(arPo.getPaid().subtract(paid));
        // The same received amount comes off paid, arPaidInvoice and both applied-prepay figures.
        // For example, with 30 received, a prepay applied amount of 80 becomes 50, and the sales
        // order's figure drops by 30 as well.
        arPo.setArPaidInvoice(arPo.getArPaidInvoice().subtract(paid));
        // Due is recomputed, not decremented: grand total 120, paid 120 and a received 30 give
        // paid 90 and due 30.
        arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));
        //更新对应的arprepay
        arPrepayPo.setArPrepayApply(arPrepayPo.getArPrepayApply().subtract(paid));
        //更新对应的SalesOrder
        soPo.setArPrepayApply(soPo.getArPrepayApply().subtract(paid));
        
        // A nonzero due such as 30 reopens the AR and each of its items. A zero balance with a
        // linked ledger record keeps the existing statuses.
        if ((arPo.getAmountDue().compareTo(BigDecimal.ZERO)!=0)
             ||!isExist) {
            arPo.setStatus("OPEN");
            //修改关联的item状态为"Open"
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
        // Returns null without any writes when the AR, prepay or ledger record is missing.
        if (arPo != null && glPo != null && arPrepayPo != null) {
            // Steps run in the numbered order. A DBAccessException from any step is rethrown
            // wrapped in a BizException, so the later steps are skipped.
            try {
                //1.void gl
                new VoidGlTransactionExecuter(glPo.getTransactionNumber(), Constant.GLApprovedType.ARCM, getAccount()).execute();
                //2.update ar
                arDao.updateARPo(arPo); 
                //3.update arPrepay
                arPrepayDao.updateArpByPo(arPrepayPo);
                //4.update SalesOrder
                soDao.updateSalesOrder(soPo);
                // The view object is built from the AR only, not from the prepay or the sales
                // order.
                return PVFactory.getInstance().getVO(arPo);
            } catch (DBAccessException ex) {
                throw new BizException(ex);
            }
        }
        return null;
    }
    /**
     * 检查该arNumber与交易号对应的GL记录是否存在
     */
    private boolean isTransactionByARNumberExistent(String arNumber,String transactionNumber) throws BizException{
        try {
            // Uses a new AccountGLDao instead of the dao field, and database errors become
            // FIND_DB_ERROR.
            return new AccountGLDao(getAccount()).isTransactionByARNumberExistent(arNumber,transactionNumber);
        } catch (DBAccessException ex) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR); 
        }
    }
}
