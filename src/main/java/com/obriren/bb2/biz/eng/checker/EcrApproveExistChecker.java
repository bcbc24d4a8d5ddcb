/*
 * Checks through ECRequestDao whether an ECR approval control is recorded for an employee id, and
 * fails when that does not match the expectation set at construction.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EcrApproveExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(EcrApproveExistChecker.class);
	
	/**
	 * True requires the control to be recorded and false requires it to be absent; the
	 * two-argument constructor keeps true.
	 */
	private boolean existIsMyWish = true;

    /**
     * 拥有参数employeeId的构造函数
     */
    public EcrApproveExistChecker(String name, String employeeId) {
        super(name, employeeId);
        this.existIsMyWish = true;
    }

    /**
     * 拥有参数employeeId的构造函数
     */
    public EcrApproveExistChecker(String name, String employeeId, boolean existIsMyWish) {
        super(name, employeeId);
        this.existIsMyWish = existIsMyWish;
    }
    
    /**
     *  执行检查
     */
    @Override
    public void execute() throws BizException {
        super.execute();

        String employeeId = (String)this.getValue();

        try {
            //判断是否存在
        	boolean isExist = new ECRequestDao(getAccount()).isECRControlRecorded(employeeId);
            // Expected but missing gives ECR_APPROVAL_NOT_EXIST, and unexpected but present gives
            // ECR_APPROVAL_ALREADY_EXIST, both carrying the employee id.
            if ( existIsMyWish == true && isExist == false ) {
                throw new BizException("ECR_APPROVAL", BIZReason.ECR_APPROVAL_NOT_EXIST, employeeId);
            } else if ( existIsMyWish == false && isExist == true ) {
                throw new BizException("ECR_APPROVAL", BIZReason.ECR_APPROVAL_ALREADY_EXIST, employeeId);
            }
        } catch(DBAccessException ex) {
			// Database failures are wrapped under the ECN_REVIEW tag.
			throw new BizException(ex, "ECN_REVIEW");
        }
    }
}
