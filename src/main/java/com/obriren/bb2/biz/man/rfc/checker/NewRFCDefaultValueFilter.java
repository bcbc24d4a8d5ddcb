/*
 * Fills in the derived fields of a new request for change from its work instruction sequence.
 * execute takes the request object given to the constructor and looks up the default sequence for
 * its part number, part type and sequence. It then copies that sequence's description, work center
 * and set id, plus the current time, onto the request. A missing sequence or a database failure
 * raises a BizException.
 */
package com.obriren.bb2.biz.man.rfc.checker;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;

import java.util.Date;

import org.apache.log4j.Logger;

public class NewRFCDefaultValueFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewRFCDefaultValueFilter.class);

    /**
     * The setter name and value passed on are empty because execute writes its fields directly on
     * the request.
     */
    public NewRFCDefaultValueFilter(Object workInstructionRequestForChangeVo, String name) {
        super(workInstructionRequestForChangeVo, name, "", "");
    }
    
    @Override
    public void execute() throws BizException {
        WorkInstructionRequestForChangeVO rfcVo = (WorkInstructionRequestForChangeVO) getSource();
        PartPK pn = new PartPK(rfcVo.getPartNumber(), rfcVo.getPartType());
        // Any letter case of TOOL ROOM selects the tool lookup, so "Tool Room" also counts.
        boolean isTool = rfcVo.getPartFrom().equalsIgnoreCase("TOOL ROOM");
        WorkInstructionSequenceVO wiSeqVo = getWISequenceInfo(pn, rfcVo.getWiSequence(), isTool);
        // A null result means no default sequence exists. The error detail joins the lookup fields
        // with dots, e.g. part A1, type B and sequence 10 give A1.B.10.
        if (wiSeqVo == null) {
            throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST, (pn.getPartNumber() + "." + pn.getPartType() + "." + rfcVo.getWiSequence()));
        }
        rfcVo.setWiDescription(wiSeqVo.getDescription());
        rfcVo.setWorkCenterId(wiSeqVo.getWorkCenter());
        rfcVo.setAdate(new Date());
        // The set id is replaced by the one from the sequence key, whatever value the caller sent.
        rfcVo.setSetId(wiSeqVo.getPk().getSetId());
        
    }
    
    /**
     * Database failures are wrapped as FIND_DB_ERROR, and a null lookup result is returned as is
     * for execute to reject.
     */
    private WorkInstructionSequenceVO getWISequenceInfo(PartPK partPk, String seqNumber, boolean isTool) throws BizException {
        try {
            return new WorkInstructionDao(getAccount()).getDefaultWorkInstructionSequance(partPk, seqNumber, isTool);
        } catch (DBAccessException e) {
            throw new BizException(e, "WORK_INSTRUCTION", BIZReason.FIND_DB_ERROR);
        }
    }
    
    
}
