/*
 * Checks through BillDao whether a BOM approval record exists for an employee id, and fails when
 * the result differs from what the caller asked for.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.pur.checker.PurchaseOrderControlExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class BomApprovalExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(PurchaseOrderControlExistChecker.class);
	
	/**
	 * True requires the record to exist and false requires it to be absent; the two-argument
	 * constructor keeps true.
	 */
	private boolean existIsMyWish = true;

    /**
     * 拥有参数employeeId的构造函数
     */
    public BomApprovalExistChecker(String name, String employeeId, boolean existIsMyWish) {
        super(name, employeeId);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * 拥有参数employeeId的构造函数
     */
    public BomApprovalExistChecker(String name, String employeeId) {
        super(name, employeeId);
        this.existIsMyWish = true;
    }
    
    /**
     *  执行检查
     */
    @Override
    public void execute() throws BizException 
    {
        // The inherited non-empty-string check runs before the database is asked.
        super.execute();
        String employeeId = (String)this.getValue();
        try
        {
            //判断是否存在
        	boolean isExist = new BillDao(getAccount()).isBomApprovalExist(employeeId);
            
            // With wish true and no record the error is BOM_APPROVAL_NOT_EXIST; with wish false
            // and a record it is BOM_APPROVAL_ALREADY_EXIST; the two matching cases pass silently.
            if ( existIsMyWish == true && isExist == false )
            {
                logger.debug("##BomApprovalExistChecker " + getName() + " " + getValue() + " doesn't exist");
                throw new BizException("BOM_APPROVAL", BIZReason.BOM_APPROVAL_NOT_EXIST, employeeId);
            }
			else if ( existIsMyWish == false && isExist == true )
            {
                logger.debug("##BomApprovalExistChecker " + getName() + " " + getValue() + " has exist");
                throw new BizException("BOM_APPROVAL", BIZReason.BOM_APPROVAL_ALREADY_EXIST, employeeId);
            }
        }
        catch(DBAccessException ex)
        {
			// The database exception is replaced by a generic FIND_DB_ERROR, so its cause is not
			// carried into the BizException.
			throw new BizException("BOM_APPROVAL", BIZReason.FIND_DB_ERROR);
        }
    }

}
