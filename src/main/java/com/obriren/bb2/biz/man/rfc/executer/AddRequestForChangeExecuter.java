/*
 * Creates a new request for change. The constructor builds a chain on the request object with
 * required-field checks, a filter producing the next RFC number, one filling defaults from the
 * work instruction sequence, and filters upper-casing the text fields. execute then stores the
 * request through the work instruction DAO and returns the record the DAO gives back.
 */
package com.obriren.bb2.biz.man.rfc.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.rfc.checker.NewRFCDefaultValueFilter;
import com.obriren.bb2.biz.man.rfc.checker.NewRFCNumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common2.BB2Account;

public class AddRequestForChangeExecuter extends Executer {

    private WorkInstructionRequestForChangeVO vo;

    /**
     * Each getter argument below is read here, at construction, so it holds the caller's value. It
     * does not hold one that a filter writes later, such as the work center the default-value
     * filter sets.
     */
    public AddRequestForChangeExecuter(WorkInstructionRequestForChangeVO rfcVo, BB2Account account) throws BizException {
        super(account);
        // SET_ID must be non-empty, even though the default-value filter later replaces it with
        // the sequence's set id.
        append(new NotNullChecker("REQUEST_FOR_CHANGE_VO", rfcVo))
                .append(new NotEmptyStringChecker("CHANGE_DESCRIPTION", rfcVo.getDescriptionOfChange()))
                .append(new NotEmptyStringChecker("SEQUENCE", rfcVo.getWiSequence()))
                .append(new NotEmptyStringChecker("PART_NUMBER", rfcVo.getPartNumber()))
                .append(new NotEmptyStringChecker("PART_TYPE", rfcVo.getPartType()))
                .append(new NotEmptyStringChecker("SET_ID", rfcVo.getSetId()))
                .append(new NewRFCNumberFilter(rfcVo, "RFC_NUMBER", "setRfcNumber", rfcVo.getRfcNumber()))
                .append(new NewRFCDefaultValueFilter(rfcVo, "RFC_DEFAULT_VALUE"))
                .append(new ToUpcaseTextFilter(rfcVo, "APPROVAED_BY", "setApprovedBy", rfcVo.getApprovedBy()))
                .append(new ToUpcaseTextFilter(rfcVo, "DEPARTMENT_ID", "setDepartmentId", rfcVo.getDepartmentId()))
                .append(new ToUpcaseTextFilter(rfcVo, "DESCRIPTION_OF_CHANGE", "setDescriptionOfChange", rfcVo.getDescriptionOfChange()))
                .append(new ToUpcaseTextFilter(rfcVo, "ORIGINATOR", "setOriginator", rfcVo.getOriginator()))
                .append(new ToUpcaseTextFilter(rfcVo, "PART_NUMBER", "setPartNumber", rfcVo.getPartNumber()))
                .append(new ToUpcaseTextFilter(rfcVo, "PART_TYPE", "setPartType", rfcVo.getPartType()))
                .append(new ToUpcaseTextFilter(rfcVo, "PART_FROM", "setPartFrom", rfcVo.getPartFrom()))
                .append(new ToUpcaseTextFilter(rfcVo, "WI_REVISED", "setWasWiRevised", rfcVo.getWasWiRevised()))
                .append(new ToUpcaseTextFilter(rfcVo, "WORK_CENTER", "setWorkCenterId", rfcVo.getWorkCenterId()));
        PartPK pn = new PartPK(rfcVo.getPartNumber(), rfcVo.getPartType());
        boolean isTool = rfcVo.getPartFrom().equals("TOOL ROOM");
        this.vo = rfcVo;
    }

    /**
     * Returns the object from addRFC rather than the input request; a database failure becomes a
     * BizException with SAVE_TO_DB_ERROR.
     */
    @Override
    public Object execute() throws BizException {
        WorkInstructionRequestForChangeVO result = null;

        try {
            result = new WorkInstructionDao(getAccount()).addRFC(this.vo);

        } catch (DBAccessException e) {
            throw new BizException(e, "REQUEST_FOR_CHANGE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
