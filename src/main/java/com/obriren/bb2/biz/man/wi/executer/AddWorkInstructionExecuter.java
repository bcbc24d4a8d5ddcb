/*
 * Creates a new work instruction for an inventory part or a tool. One constructor takes a full
 * value object; the other takes only a key and builds a value object with one default sequence,
 * numbered from the company's sequence-length setting. Both queue checks and filters on the base
 * Executer, choose part or tool existence checks by the part-from value, and stamp author and
 * change data with the account's legal name. execute assigns a set ID when none is given and
 * blanks the default field if the part already has a default instruction. It then inserts the
 * record and flags the part or tool master.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.wi.checker.NotEmptySequencesChecker;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionDefaultValueFilter;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class AddWorkInstructionExecuter extends Executer {
    private WorkInstructionVO vo;
    private String legalName;
    private WorkInstructionDao dao=null;

    /**
     * The caller's object is not copied: author, last-change user and date are set on it directly,
     * and execute inserts that same object.
     */
    public AddWorkInstructionExecuter(WorkInstructionVO wiVo,BB2Account account) throws BizException{
        this.setAccount(account);
        this.append(new NotNullChecker("WI_VO",wiVo))
            .append(new NotEmptySequencesChecker("WI_VO", wiVo))
            .append(new NotEmptyStringChecker("PART_NUMBER",wiVo.getPk().getPartNumber()))
            .append(new ToUpcaseTextFilter(wiVo,"PART_NUMBER","getPk.setPartNumber",wiVo.getPk().getPartNumber()))
            .append(new ToUpcaseTextFilter(wiVo,"PART_TYPE","getPk.setPartType",wiVo.getPk().getPartType()))
            .append(new ToUpcaseTextFilter(wiVo,"PART_FROM","getPk.setPartFrom",wiVo.getPk().getPartFrom()))
            .append(new ToUpcaseTextFilter(wiVo,"WI_SET_ID","getPk.setSetId",wiVo.getPk().getSetId()))
            .append(new PartTypeExistChecker("WI_PART_TYPE",wiVo.getPk().getPartType()))
            .append(new PartFromExistChecker("WI_PART_FROM",wiVo.getPk().getPartFrom()));
        PartPK pk=new PartPK(wiVo.getPk().getPartNumber(),
            wiVo.getPk().getPartType());
        // Only a part-from of INVENTORY, in any letter case, checks the part table and its deleted
        // state; every other value is checked against tools.
        if(wiVo.getPk().getPartFrom().equalsIgnoreCase("INVENTORY")){
            this.append(new PartExistChecker("WI_PART_NUMBER",pk))
                .append(new PartDeletedChecker("WI_PART_NUMBER",pk));
        }else{
            this.append(new ToolExistChecker("WI_PART_NUMBER",pk));
        }
        this.append(new WorkInstructionDefaultValueFilter(wiVo,"WI_VO_DEFAULT_VALUE",wiVo.getPk()));
        // The same legal name is used as author and last-change user, so a new instruction starts
        // out owned by the creating account.
        legalName=this.getLegalName();
        wiVo.setAuthor(legalName);
        wiVo.setLastChangeUser(legalName);
        wiVo.setLastChangeDate(new Date());
        vo = wiVo;
    }
    
    /**
     * Builds a new instruction from a key alone; the only sequence it can get is the optional
     * default one below.
     */
    public AddWorkInstructionExecuter(WorkInstructionPK wiPk,BB2Account account) throws BizException{
        this.setAccount(account);
        this.append(new NotNullChecker("WI_PK",wiPk))
            .append(new ToUpcaseTextFilter(wiPk,"PART_NUMBER","setPartNumber",wiPk.getPartNumber()))
            .append(new ToUpcaseTextFilter(wiPk,"PART_TYPE","setPartType",wiPk.getPartType()))
            .append(new ToUpcaseTextFilter(wiPk,"PART_FROM","setPartFrom",wiPk.getPartFrom()))
            .append(new ToUpcaseTextFilter(wiPk,"WI_SET_ID","setSetId",wiPk.getSetId()))
            .append(new PartTypeExistChecker("WI_PART_TYPE",wiPk.getPartType()))
            .append(new PartFromExistChecker("WI_PART_FROM",wiPk.getPartFrom()));
        PartPK pk=new PartPK(wiPk.getPartNumber(),wiPk.getPartType());
        if(wiPk.getPartFrom().equalsIgnoreCase("INVENTORY")){
            this.append(new PartExistChecker("WI_PART_NUMBER",pk))
                .append(new PartDeletedChecker("WI_PART_NUMBER",pk));
        }else{
            this.append(new ToolExistChecker("WI_PART_NUMBER",pk));
        }
        vo=new WorkInstructionVO();
        vo.setPk(wiPk);
        legalName=this.getLegalName();
        vo.setAuthor(legalName);
        vo.setLastChangeUser(legalName);
        vo.setLastChangeDate(new Date());
        // A null or blank number, which getDefaultSeqNumber returns on a database error, leaves
        // the instruction with no sequences at all.
        String seqN=this.getDefaultSeqNumber();
        if(seqN!=null&&!"".equals(seqN.trim())){
            WorkInstructionSequenceVO itemVo=new WorkInstructionSequenceVO();
            // Part number, type and from are upper-cased here directly, matching the header
            // filters. The set ID is copied as given and may still be blank, in which case execute
            // fills it in.
            WorkInstructionSequencePK itemPk=new WorkInstructionSequencePK(
                wiPk.getPartNumber().toUpperCase()
                ,wiPk.getPartType().toUpperCase()
                ,wiPk.getPartFrom().toUpperCase()
                ,wiPk.getSetId()
                ,seqN);
            itemVo.setPk(itemPk);
            HashSet set=new HashSet();
            set.add(itemVo);
            vo.setSequences(set);
        }
    }
    

    public Object execute() throws BizException {
        // Returns null without touching the database when there is nothing to insert.
        if((vo == null) || (vo.getPk()==null)) return null;
        
        WorkInstructionVO result = null;
        try {
            // Created per call, so each execution gets a DAO bound to the current account.
            dao=new WorkInstructionDao(this.getAccount());
            // if the SetId is not set then auto generate it.
            if (vo.getPk().getSetId()==null
                 || vo.getPk().getSetId().trim().equals("")) {
                 BB2Part part = new BB2Part(
                     vo.getPk().getPartNumber()
                     ,vo.getPk().getPartType()
                     ,vo.getPk().getPartFrom());
                 // The generated set ID goes to the header key and to every sequence key so all
                 // rows share it. For example, an empty set ID with two sequences gives all three
                 // the same new value.
                 String setID = dao.getNextSetID(part);
                 vo.getPk().setSetId(setID);
                 if(vo.getSequences()!=null){
                     for(Iterator it=vo.getSequences().iterator();it.hasNext();){
                         WorkInstructionSequenceVO i=(WorkInstructionSequenceVO)it.next();
                         i.getPk().setSetId(setID);
                     }
                 }
             }
            // check to guarantee this WI is a new one
            this.append(new WorkInstructionExistChecker("NEW_WORK_INSTRUCTION",vo.getPk(),false));
            BB2Part part = new BB2Part(
                vo.getPk().getPartNumber()
                ,vo.getPk().getPartType()
                ,vo.getPk().getPartFrom());
            // If the part already has a default instruction, the new one's default field is
            // blanked before insertion; otherwise it keeps its current value.
            boolean hasDefault=dao.doesPartHaveDefaultWorkInstruction(part);
            if(hasDefault) vo.setDefaultWi("");
            
            result = dao.addWorkInstruction(vo);
            // The master flag is set only when the insert returned a record; a failure there is
            // reported under PART, not WORK_INSTRUCTION.
            if(result!=null){
                this.setPartMasterFlag(part);
            }
            return result;
        } catch (DBAccessException e) {
            throw new BizException(e,"WORK_INSTRUCTION",BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Marks the part or tool master record as having a work instruction, recording the account's
     * legal name as the changer.
     */
    private void setPartMasterFlag(BB2Part part) throws BizException {
        try {
            // Only a part-from of TOOL ROOM, trimmed and in any case, goes to the tool table;
            // anything else, including null, updates the part table.
            if(part.getPartFrom()!=null
                    &&part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM")){
                ToolDao dao=new ToolDao(this.getAccount());
                dao.setToolWI(part.getPartPk(),true,this.getLegalName());
            }else{
                PartDao dao=new PartDao(this.getAccount());
                dao.setPartWI(part.getPartPk(),true,this.getLegalName());
            }
        } catch (DBAccessException e) {
            throw new BizException(e,"PART",BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Builds the default first sequence number from the company's sequence-length setting, or
     * returns null if the settings cannot be read.
     */
    private String getDefaultSeqNumber(){
        try {
            CompanySettingsDao dao=new CompanySettingsDao(getAccount());
            CompanyVO co=dao.getCompanySettings();
            // Length falls back to 3 when there is no settings row or when the stored length is
            // zero or negative.
            int num=3;
            if(co!=null){
                num=co.getWiSeqLength();
                num=(num<=0)?3:num;
            }
            // The value is 10 for lengths of 3 or more and 1 for lengths of 1 or 2. A setting of 0
            // gives length 3 and value 10; a setting of 2 gives length 2 and value 1.
            int m=10;
            if(num<=2) m=1;
            return BB2Util.formateIntegerToFixedLengthStirng(m, num);
        } catch (DBAccessException ex) {
            return null;
        }
    }
}
