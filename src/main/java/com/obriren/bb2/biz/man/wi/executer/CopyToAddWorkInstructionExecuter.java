/*
 * Saves a work instruction copied from another under a new key. The constructor queues checks that
 * the key's part type and part-from exist, that no instruction with this key exists yet, and that
 * the part or tool exists. It also queues filters that upper-case the key fields, default an empty
 * set ID to 01 and set the last-change user from the account's user name, then copies the
 * last-change user to author. execute inserts the instruction and flags the part or tool master,
 * signing that update with the name saved at construction.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.wi.checker.NotEmptySequencesChecker;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionDefaultValueFilter;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class CopyToAddWorkInstructionExecuter extends Executer {
    private WorkInstructionVO vo;
    /**
     * Read from the value object at the end of the constructor and reused in execute to sign the
     * part or tool master update.
     */
    private String userTrueName;
    /**
     * Kept so execute can flag the master record; built from the part number and type as they
     * stand in the constructor.
     */
    private PartPK pk;
    
    public CopyToAddWorkInstructionExecuter(WorkInstructionVO wiVo,BB2Account account) throws BizException{
        this.setAccount(account);
        // An empty set ID defaults to 01 rather than being generated from the database, and the
        // existence check with false requires that no instruction with the key is stored yet.
        this.append(new NotNullChecker("WI_VO",wiVo))
            .append(new NotEmptySequencesChecker("WI_VO", wiVo))
            .append(new NotEmptyStringChecker("PART_NUMBER",wiVo.getPk().getPartNumber()))
            .append(new UserNameToTrueNameFilter(wiVo,"USER_NAME","setLastChangeUser",this.getUserName()))
            .append(new EmptyStringFilter(wiVo,"SET_ID","getPk.setSetId",wiVo.getPk().getSetId(),"01"))
            .append(new ToUpcaseTextFilter(wiVo,"PART_NUMBER","getPk.setPartNumber",wiVo.getPk().getPartNumber()))
            .append(new ToUpcaseTextFilter(wiVo,"PART_TYPE","getPk.setPartType",wiVo.getPk().getPartType()))
            .append(new ToUpcaseTextFilter(wiVo,"PART_FROM","getPk.setPartFrom",wiVo.getPk().getPartFrom()))
            .append(new ToUpcaseTextFilter(wiVo,"WI_SET_ID","getPk.setSetId",wiVo.getPk().getSetId()))
            .append(new PartTypeExistChecker("WI_PART_TYPE",wiVo.getPk().getPartType()))
            .append(new PartFromExistChecker("WI_PART_FROM",wiVo.getPk().getPartFrom()))
            .append(new WorkInstructionExistChecker("WI_PK",wiVo.getPk(),false));
        pk=new PartPK(wiVo.getPk().getPartNumber(),
            wiVo.getPk().getPartType());
        // INVENTORY, in any letter case, selects the part checks; any other part-from value is
        // checked as a tool.
        if(wiVo.getPk().getPartFrom().equalsIgnoreCase("INVENTORY")){
            this.append(new PartExistChecker("WI_PART_NUMBER",pk))
                .append(new PartDeletedChecker("WI_PART_NUMBER",pk));
        }else{
            this.append(new ToolExistChecker("WI_PART_NUMBER",pk));
        }
        this.append(new WorkInstructionDefaultValueFilter(wiVo,"WI_VO_DEFAULT_VALUE",wiVo.getPk()));
        // Author is copied from whatever the last-change user holds when this line runs, not from
        // the account's legal name.
        wiVo.setAuthor(wiVo.getLastChangeUser());
        wiVo.setLastChangeDate(new Date());
        userTrueName=wiVo.getLastChangeUser();
        vo = wiVo;
    }
    
    public Object execute() throws BizException{
        WorkInstructionVO result=null;
        try {
            // A new DAO is made on each call; no DAO field is kept.
            result = new WorkInstructionDao(this.getAccount()).addWorkInstruction(vo);
            if(result!=null){
                // Tool or part is decided from the saved record's part-from, compared to TOOL ROOM
                // ignoring case but without trimming.
                boolean isTool=result.getPk().getPartFrom().equalsIgnoreCase("TOOL ROOM");
                this.setPartMasterFlag(pk,isTool);
            }
            return result;
        } catch (DBAccessException e) {
            throw new BizException(e,"WORK_INSTRUCTION",BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Sets the work-instruction flag on the tool or part master; database errors are reported
     * under PART.
     */
    private void setPartMasterFlag(PartPK partPk,boolean isTool) throws BizException {
        try {
            if(isTool){
                ToolDao dao=new ToolDao(this.getAccount());
                dao.setToolWI(partPk,true,userTrueName);
            }else{
                PartDao dao=new PartDao(this.getAccount());
                dao.setPartWI(partPk,true,userTrueName);
            }
        } catch (DBAccessException e) {
            throw new BizException(e,"PART",BIZReason.SAVE_TO_DB_ERROR);
        }
    }

}
