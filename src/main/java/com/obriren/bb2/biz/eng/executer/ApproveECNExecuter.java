/*
 * Approves an engineering change notice and pushes its revision data onto the part. The
 * constructor loads the change record for the given number, registers existence, user-name and
 * true-name steps, and requires an ECN review record for the employee. execute stamps approval
 * fields on the loaded record, sets the status to OPEN and saves it. It then builds an
 * ECNToUpdateRevAgent from the same record, passes it to updatePartInfoByEcn, and returns the
 * change reread by number.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.po.EngineeringChange;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.EcnExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.ECNToUpdateRevAgent;

import java.util.Date;

import org.apache.log4j.Logger;

public class ApproveECNExecuter extends Executer {

    private static Logger logger = Logger.getLogger(ApproveECRExecuter.class);

    private EngineeringChange po = null;

    private EngineeringChangeDao dao = null;

    public ApproveECNExecuter(String ecnNumber, BB2Account account) throws BizException {
        this.setAccount(account);
        this.dao = new EngineeringChangeDao(this.getAccount());
        this.append(new EcnExistChecker("EC", ecnNumber)).append(new NotEmptyStringChecker("USER_NAME",this.getUserName()));
        try {
            // The record is loaded here rather than in execute, so the true-name filter can be
            // bound to it with the setter setLastUser.
            this.po = dao.getEngineeringChangePO(ecnNumber);
            this.append(new UserNameToTrueNameFilter(this.po, "USER_NAME", "setLastUser", this.getUserName()));
            ECNReviewVO approvalVo = dao.getECNControlByEmployeeId(this.getEmployeeID());
            // A missing review record for the employee ID aborts construction with
            // ECN_REVIEW_NOT_EXIST.
            if(approvalVo == null){
               throw new BizException("ECN",BIZReason.ECN_REVIEW_NOT_EXIST,this.getEmployeeID()); 
            }
        } catch (DBAccessException e) {
            // A database error here is reported to the caller.
            throw new BizException(e, "ECN", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    @Override
    public Object execute() throws BizException {
        try {
            this.po.setLastChangeDate(new Date());
            // The approver is whatever lastUser holds, which is the field the true-name filter
            // targets.
            this.po.setApproved(this.po.getLastUser());
            this.po.setApprovedDate(new Date());
            this.po.setStatus("OPEN");
            dao.updateEngineeringChange(this.po);

            // The agent is built after the update and copies the status just set, so
            // updatePartInfoByEcn receives OPEN.
            ECNToUpdateRevAgent agent = new ECNToUpdateRevAgent();
            agent.setEffectiveDate(this.po.getEffectiveDate());
            agent.setHold(this.po.isHold());
            agent.setLastUser(this.po.getLastUser());
            agent.setNewRev(this.po.getNewRev());
            agent.setOldRev(this.po.getNewRev());
            agent.setOriginalRev(this.po.getOldRev());
            // The part is identified by the record's part number, part type and partFrom value.
            agent.setPart(new BB2Part(this.po.getPartNumber(), this.po.getPartType(), this.po.getPartFrom()));
            agent.setStatus(this.po.getStatus());
            dao.updatePartInfoByEcn(agent);

            // The change is reread by its number, so the caller sees stored values rather than the
            // edited record.
            return dao.getEngineeringChange(this.po.getEngineeringChangeNumber());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ECR", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

}
