/*
 * Approves an engineering change request for the current account. The constructor loads the
 * request and registers existence, non-empty user-name and true-name steps. It refuses the user
 * when no ECR control record exists for the employee ID, and database errors there become
 * SAVE_TO_DB_ERROR. execute stamps the approval fields on the loaded record, sets the status to
 * OPEN, saves it, and returns the request reread by number.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.access.po.EngineeringChangeRequest;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.EcrExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class ApproveECRExecuter extends Executer {
    private static Logger logger = Logger.getLogger(ApproveECRExecuter.class);

    private EngineeringChangeRequest po = null;

    private ECRequestDao dao = null;

    public ApproveECRExecuter(String ecrNumber, BB2Account account) throws BizException {
        this.setAccount(account);
        this.dao = new ECRequestDao(this.getAccount());
        this.append(new EcrExistChecker("ECR", ecrNumber)).append(new NotEmptyStringChecker("USER_NAME",this.getUserName()));
        try {
            // Loading the record here lets the true-name filter be bound to it with the setter
            // setLastUser; execute later reads that field as the approver.
            this.po = dao.getECRequestPo(ecrNumber);
            this.append(new UserNameToTrueNameFilter(this.po, "USER_NAME", "setLastUser", this.getUserName()));
            ECRReviewVO approvalVo = dao.getECRControlByEmployeeId(this.getEmployeeID());
            if(approvalVo == null){
               throw new BizException("ECR",BIZReason.ECR_APPROVAL_NOT_EXIST,this.getEmployeeID()); 
            }
        } catch (DBAccessException e) {
            // A database error here is reported to the caller.
            throw new BizException(e, "ECR", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    @Override
    public Object execute() throws BizException {
        try {
            this.po.setLastChangeDate(new Date());
            this.po.setApproved(this.po.getLastUser());
            this.po.setApprovedDate(new Date());
            // Approval moves the request to OPEN, and both the approval date and the last-change
            // date use the current time.
            this.po.setStatus("OPEN");
            dao.updateECRequestPo(po);
            // The return value is a fresh read by request number, not the edited record.
            return dao.getECRequest(this.po.getEngineeringChangeRequestNumber());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ECR", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

}
