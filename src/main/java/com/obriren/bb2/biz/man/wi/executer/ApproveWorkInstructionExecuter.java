/*
 * Approves an existing work instruction whose status is still NOT APPROVED. The constructor queues
 * non-null, non-empty and existence checks, then itself rejects any other status. It also rejects
 * approvers with no approval record, and rejects self-approval when the approver's record forbids
 * it. It stamps approval and change data with the account's legal name and marks every sequence
 * OK. execute saves the prepared object and returns it re-read from the database.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.wi.checker.NotEmptySequencesChecker;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ApproveWorkInstructionExecuter extends Executer {
    private WorkInstructionVO vo;
    private WorkInstructionDao dao;
    private static Logger logger=Logger.getLogger(ApproveWorkInstructionExecuter.class);
    public ApproveWorkInstructionExecuter(WorkInstructionVO wiVo, BB2Account account) throws BizException {
        this.setAccount(account);
        dao=new WorkInstructionDao(this.getAccount());
        this.append(new NotNullChecker("WORK_INSTRUCTION_VO", wiVo))
            .append(new NotEmptySequencesChecker("WI_VO", wiVo))
            .append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
            .append(new WorkInstructionExistChecker("WI_PK", wiVo.getPk(), true));
        
        // check status and whether the author is the one who wants to approve
        if (wiVo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
            wiVo.setStatus("APPROVED");
            // A null author becomes an empty string so the trim in the self-approval test cannot
            // fail.
            if (wiVo.getAuthor() == null)
                 wiVo.setAuthor("");
            // check for the approver (may approve own WI only if allowed)
            String legalName=this.getLegalName();
            
            try{
                // The approver is looked up by the account's employee ID; no approval record means
                // the approval is refused outright.
                WorkInstructionApprovalVO approvalVo=dao.getWorkInstructionApprovalByEmployeeID(this.getEmployeeID());
                if(approvalVo==null){
                    throw new BizException("WORK_INSTRUCTION",BIZReason.WORK_INSTRUCTION_APPROVAL_NOT_EXIST,this.getEmployeeID());
                }else{
                    // Self-approval is detected by comparing the legal name with the trimmed
                    // author, ignoring case, and is blocked only when the approver's record
                    // disallows it.
                    if(!approvalVo.isCanApproveOwnWorkInstruction()&&legalName.equalsIgnoreCase(wiVo.getAuthor().trim()))
                        throw new BizException("WORK_INSTRUCTION",BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
                }
            }catch(DBAccessException e){
                throw new BizException(e,"WORK_INSTRUCTION");
            }
            wiVo.setLastChangeDate(new Date());
            wiVo.setLastChangeUser(legalName);
            // set approved information
            wiVo.setApproved(new Date());
            wiVo.setApprovedBy(legalName);
            // Approval sets each sequence's status to OK, whatever it was before.
            for (Iterator iter = wiVo.getSequences().iterator(); iter.hasNext();) {
                WorkInstructionSequenceVO item = (WorkInstructionSequenceVO) iter.next();
                item.setStatus("OK");
            }
            vo=wiVo;
        } else{
            // Any status other than NOT APPROVED, in any letter case, is refused and no value
            // object is kept.
            throw new BizException("WORK_INSTRUCTION",BIZReason.NOT_OBJECT_TO_APPROVED);
        }
    }

    public Object execute() throws BizException {
        WorkInstructionVO result=null;
        try{
            dao.updateWorkInstruction(vo);
            // The record is re-read by key after the update, so the caller gets the stored state
            // rather than the object that was sent.
            result=dao.getWorkInstructionByPk(vo.getPk());
            return result;
        }catch(DBAccessException e){
            throw new BizException(e,"WORK_INSTRUCTION",BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
