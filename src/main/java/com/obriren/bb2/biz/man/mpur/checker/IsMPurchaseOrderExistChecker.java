/*
 * Confirms that a purchase order number is well formed, then that it does or does not exist in the
 * database, depending on a flag set at construction. The inherited number-format check runs first,
 * so lookups only see numbers it accepted. The flag then chooses which outcome raises a
 * BizException carrying the number.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class IsMPurchaseOrderExistChecker extends LegalMPurchaseOrderNumberChecker {
    
    private static Logger logger = Logger.getLogger(IsMPurchaseOrderExistChecker.class);
    
    /**
     * True demands that the order exist and false that it be absent. The two-argument constructor
     * picks true.
     */
    private boolean existIsMyWish = true;
    
    public IsMPurchaseOrderExistChecker(String name, String value) {
        this(name, value, true);
    }
    
    public IsMPurchaseOrderExistChecker(String name, 
                                        String value, 
                                        boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }
    
    public void execute() throws BizException {
        // The format check comes first, so a malformed number throws ILLEGAL_PURCHASE_ORDER_NUMBER
        // before any database access.
        super.execute();
        
        String value = (String) getValue();
        boolean isExist = checkDB(value);
        // Example: with the flag false and "MP123456" already stored, this branch is skipped and
        // the next one throws PURCHASE_ORDER_HAS_EXIST.
        if(existIsMyWish && !isExist){
            logger.debug(new StringBuilder().append("## IsPurchaseOrderExistChecker : ")
                                            .append(super.getName())
                                            .append(" ")
                                            .append(value)
                                            .append(" isn't exist.")
                                            .toString());
            throw new BizException(getName(), BIZReason.PURCHASE_ORDER_NOT_EXIST, value);
        }
        if(!existIsMyWish && isExist){
            logger.debug(new StringBuilder().append("## IsPurchaseOrderExistChecker : ")
                                            .append(super.getName())
                                            .append(" ")
                                            .append(value)
                                            .append(" has exist.")
                                            .toString());
            throw new BizException(getName(), BIZReason.PURCHASE_ORDER_HAS_EXIST, value);
        }
    }
    
    private boolean checkDB(String purchaseOrderNumber) throws BizException {
        try {
            // Database faults surface as CHECK_OBJECT_EXIST_ERROR under PURCHASE_ORDER rather than
            // being read as a missing order.
            boolean isExist = new PurchaseOrderDao(getAccount()).isPurchaseOrderExistent(purchaseOrderNumber);
            return isExist;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
