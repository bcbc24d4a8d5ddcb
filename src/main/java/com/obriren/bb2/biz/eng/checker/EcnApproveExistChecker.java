/*
 * Checks through EngineeringChangeDao whether an ECN review control is recorded for an employee
 * id, and fails when that differs from the expected presence.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EcnApproveExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(EcnApproveExistChecker.class);
	
	/**
	 * True demands a recorded control and false demands none; the two-argument constructor sets
	 * true.
	 */
	private boolean existIsMyWish = true;

    /**
     * 拥有参数employeeId的构造函数
     */
    public EcnApproveExistChecker(String name, String employeeId)
    {
        super(name, employeeId);
        existIsMyWish = true;
    }

    /**
     * 拥有参数employeeId的构造函数
     */
    public EcnApproveExistChecker(String name, String employeeId, boolean existIsMyWish) {
        super(name, employeeId);
        this.existIsMyWish = existIsMyWish;
    }
    
    /**
     *  执行检查
     */
    @Override
    public void execute() throws BizException {
        // The inherited non-empty check runs before any database call.
        super.execute();

        String employeeId = (String)this.getValue();

        try {
            //判断是否存在
        	boolean isExist = new EngineeringChangeDao(getAccount()).isECNControlRecorded(employeeId);
            
            // Mismatch errors carry the employee id: ECN_REVIEW_NOT_EXIST when a record is
            // expected but missing, ECN_REVIEW_ALREADY_EXIST when one is present but unwanted.
            if ( existIsMyWish == true && isExist == false ) {
                throw new BizException("ECN_REVIEW", BIZReason.ECN_REVIEW_NOT_EXIST, employeeId);
            } else if ( existIsMyWish == false && isExist == true ) {
                throw new BizException("ECN_REVIEW", BIZReason.ECN_REVIEW_ALREADY_EXIST, employeeId);
            }
        } catch(DBAccessException ex) {
			// Database failures are wrapped under the ECN_REVIEW tag.
			throw new BizException(ex, "ECN_REVIEW");
        }
    }
}
