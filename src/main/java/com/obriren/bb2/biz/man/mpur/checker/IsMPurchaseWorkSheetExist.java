/*
 * Validates a purchase work sheet key in three steps. The key must be non-null, its employee id
 * must pass the employee existence check, and its presence in the database must match a flag given
 * at construction. The steps run in that order, so a null key or an unknown employee fails before
 * the work sheet table is queried. Errors carry the work sheet number.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseWorkSheetPK;

import org.apache.log4j.Logger;

public class IsMPurchaseWorkSheetExist extends NotNullChecker {
    
    private static Logger logger = Logger.getLogger(IsMPurchaseWorkSheetExist.class);
    
    /**
     * True requires the work sheet to exist and false requires it to be absent. The two-argument
     * constructor uses true.
     */
    private boolean existIsMyWish = true;

    public IsMPurchaseWorkSheetExist(String name, PurchaseWorkSheetPK value) {
        this(name, value, true);
    }
    
    public IsMPurchaseWorkSheetExist(String name, 
                                      PurchaseWorkSheetPK value, 
                                      boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }
    
    public void execute() throws BizException {
        super.execute();
        
        // The cast relies on the constructors, which only accept a PurchaseWorkSheetPK.
        PurchaseWorkSheetPK pk = (PurchaseWorkSheetPK) getValue();
        
        // The employee check runs as a separate checker under its own field name and throws its
        // own BizException. Its failures are therefore not reported against this checker's name.
        new EmployeeIdExistChecker("PURCHASE_WORK_SHEET_EMPLOYEE", pk.getEmployeeId()).execute();
        
        boolean isExist = checkDB(pk);
        if(existIsMyWish && !isExist){
            logger.debug(new StringBuilder().append("## IsMPurchaseWorkSheetExist ")
                                            .append(getName())
                                            .append(" ")
                                            .append(pk)
                                            .append(" not exist").toString());
            throw new BizException("PURCHASE_WORK_SHEET", BIZReason.PURCHASE_WORK_SHEET_NOT_EXIST, pk.getWorkSheetNumber());
        }
        if(!existIsMyWish && isExist){
            logger.debug(new StringBuilder().append("## IsMPurchaseWorkSheetExist ")
                                            .append(getName())
                                            .append(" ")
                                            .append(pk)
                                            .append(" has exist").toString());
            throw new BizException("PURCHASE_WORK_SHEET", BIZReason.PURCHASE_WORK_SHEET_HAS_EXIST, pk.getWorkSheetNumber());
        }
    }
    
    private boolean checkDB(PurchaseWorkSheetPK pk) throws BizException {
        try {
            // The whole key goes to the DAO. A database fault becomes CHECK_OBJECT_EXIST_ERROR
            // rather than a not-found result.
            boolean isExist = new PurchaseWorkSheetDao(getAccount()).isPurchaseWorkSheetExistent(pk);
            return isExist;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_WORK_SHEET", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
