/*
 * Checks whether a sales order control record is recorded for the given id and fails when that
 * differs from the caller's wish. execute runs the inherited non-empty check first, so an empty id
 * is rejected before any database lookup.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SalesOrderControlExistChecker extends NotEmptyStringChecker{
    
    private static Logger logger = Logger.getLogger(SalesOrderControlExistChecker.class);
    
    /**
     * True, the default of the two-argument constructor, requires the record to exist; false
     * requires it to be absent.
     */
    private boolean existIsMyWish = true;
    
    public SalesOrderControlExistChecker(String name, String value){
        super(name, value);
        this.existIsMyWish = true;
    }
    
    public SalesOrderControlExistChecker(String name, String value, boolean existIsMyWish){
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }
    
    public void execute()throws BizException{
        super.execute();
        String employeeId = (String)this.getValue();
        try {
            boolean isExist = new SalesOrderDao(this.getAccount()).isSalesOrderControlRecorded(employeeId);
            // Only mismatches throw, and every error here, including the wrapped database failure,
            // is reported under the fixed name SALES_ORDER_REVIEW rather than the name given to
            // the constructor.
            if(existIsMyWish && !isExist){
                logger.debug("##SalesOrderReviewExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
                throw new BizException("SALES_ORDER_REVIEW", BIZReason.SALES_ORDER_REVIEW_NOT_EXIST, employeeId);
            }else if(!existIsMyWish && isExist){
                logger.debug("##SalesOrderReviewExistChecker " + this.getName() + " " + this.getValue() + " has exist");
                throw new BizException("SALES_ORDER_REVIEW", BIZReason.SALES_ORDER_REVIEW_ALREADY_EXIST, employeeId);
            }
            
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SALES_ORDER_REVIEW");
        } 
        
        
    }

}
