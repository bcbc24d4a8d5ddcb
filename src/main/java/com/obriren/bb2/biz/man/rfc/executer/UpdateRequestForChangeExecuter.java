/*
 * Updates an existing request for change. The constructor appends the same required-field checks
 * and upper-casing filters used on creation. It neither generates an RFC number nor fills
 * defaults, and it does not require a set id, so the request must already carry its RFC number.
 * execute writes the changes and then reads the record back by that number.
 */
package com.obriren.bb2.biz.man.rfc.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateRequestForChangeExecuter extends Executer {

    private WorkInstructionRequestForChangeVO vo;

    private String userTrueName;

    public UpdateRequestForChangeExecuter(WorkInstructionRequestForChangeVO rfcVo, BB2Account account) throws BizException {
        // The account is set through setAccount rather than a super(account) call, and execute
        // builds both of its DAOs from getAccount.
        setAccount(account);
        append(new NotNullChecker("REQUEST_FOR_CHANGE_VO", rfcVo))
                .append(new NotEmptyStringChecker("CHANGE_DESCRIPTION", rfcVo.getDescriptionOfChange()))
                .append(new NotEmptyStringChecker("SEQUENCE", rfcVo.getWiSequence()))
                .append(new NotEmptyStringChecker("PART_NUMBER", rfcVo.getPartNumber()))
                .append(new NotEmptyStringChecker("PART_TYPE", rfcVo.getPartType()))
                .append(new ToUpcaseTextFilter(rfcVo, "APPROVAED_BY", "setApprovedBy", rfcVo.getApprovedBy()))
                .append(new ToUpcaseTextFilter(rfcVo, "DEPARTMENT_ID", "setDepartmentId", rfcVo.getDepartmentId()))
                .append(new ToUpcaseTextFilter(rfcVo, "DESCRIPTION_OF_CHANGE", "setDescriptionOfChange", rfcVo.getDescriptionOfChange()))
                .append(new ToUpcaseTextFilter(rfcVo, "ORIGINATOR", "setOriginator", rfcVo.getOriginator()))
                .append(new ToUpcaseTextFilter(rfcVo, "PART_NUMBER", "setPartNumber", rfcVo.getPartNumber()))
                .append(new ToUpcaseTextFilter(rfcVo, "PART_TYPE", "setPartType", rfcVo.getPartType()))
                .append(new ToUpcaseTextFilter(rfcVo, "PART_FROM", "setPartFrom", rfcVo.getPartFrom()))
                .append(new ToUpcaseTextFilter(rfcVo, "WI_REVISED", "setWasWiRevised", rfcVo.getWasWiRevised()))
                .append(new ToUpcaseTextFilter(rfcVo, "WORK_CENTER", "setWorkCenterId", rfcVo.getWorkCenterId()));
        this.vo = rfcVo;
    }

    /**
     * The update and the reread use separate DAO instances on the same account. The returned
     * object comes from findRFCByPk, not from the input request, and a failure in either call is
     * reported as SAVE_TO_DB_ERROR.
     */
    @Override
    public Object execute() throws BizException {
        WorkInstructionRequestForChangeVO result = null;
        try {
            (new WorkInstructionDao(getAccount())).updateRFC(this.vo);
            result = (new WorkInstructionDao(getAccount())).findRFCByPk(this.vo.getRfcNumber());
        } catch (DBAccessException e) {
            throw new BizException(e, "REQUEST_FOR_CHANGE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
