/*
 * Builds an RMA from an existing sales order. The constructor appends checks that the SO number is
 * non-null and that the order exists, and it reads the order status at once to refuse orders that
 * are still "NOT REVIEWED". It then appends filters that assign a new RMA number and copy default
 * values from the order, passing includeItems along, and it sets the user and the dates. execute
 * saves the RMA through RmaDao and returns its number.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.NewRMANumberFilter;
import com.obriren.bb2.biz.sales.checker.RMADefaultValueBySOFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * <p>Add RMA for selected SO.</p>
 * 
 * <p>Target is Add RMA by SALES_ORDER.SO_NUMBER.</p>
 * 
 * 
 */
public class AddRmaBySalesOrderExecuter extends Executer {

    private ReturnMaterialAuthorizationVO rma = null;
    
    public AddRmaBySalesOrderExecuter(String soNumber, boolean includeItems, BB2Account account) throws BizException {
        this.setAccount(account);
        
        this.append(new NotNullChecker("SALESORDER_NUMBER", soNumber))
                .append( new SalesOrderExistChecker("SALES_ORDER", soNumber));
        
        // The status is read at once rather than through an appended checker, so a missing order
        // raises SALES_ORDER_NOT_EXIST during construction.
        String status = getSoStatus(soNumber);
        if (status==null) {
            throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, soNumber);
        }
        // The comparison trims and ignores case, so " not reviewed " is refused as well.
        if (status.trim().equalsIgnoreCase("NOT REVIEWED")) {
            throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_OPEN, soNumber);
        }
        
        // New RMA
        this.rma = new ReturnMaterialAuthorizationVO();
        this.append(new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma.getRmaNumber()))
                .append( new RMADefaultValueBySOFilter(rma, "RMA_DEFAULT", soNumber, includeItems));
        
        String legalName = this.getLegalName();
        rma.setLastChangeUser(legalName);
        rma.setLastChangeDate(new Date());
        rma.setRmaDate(new Date());
        rma.setSalesman(legalName);
    }
    
    public Object execute() throws BizException {
        if (this.rma == null) {
            return null;
        }
        
        try {
            RmaDao dao = new RmaDao(this.getAccount());
            dao.addReturnMaterialAuthorization(this.rma);
            return this.rma.getRmaNumber();
        } catch (DBAccessException e) {
            throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
        }
    }
    
    /**
     * get status by SO_NUMBER.
     * 
     * @param soNumber
     * @return status
     * @throws BizException
     */
    private String getSoStatus(String soNumber) throws BizException {
        try {
            // A null SO number returns null without a DAO call, and the constructor reports that
            // as a missing sales order.
            return soNumber==null ? null : new SalesOrderDao(this.getAccount()).getSalesOrderStatus(soNumber);
        } catch (DBAccessException e) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    
}
