/*
 * Builds a copy of an existing work instruction under a new key in the constructor, then stores it
 * in execute. The constructor registers null checks and upper-case filters for both keys and loads
 * the source record. It then rewrites the record's identity and approval fields so the copy starts
 * as an unapproved version 1, decides whether the copy becomes the part's default, and re-keys its
 * sequences. execute replaces any record already at the new key, reads the stored copy back and
 * flags the part or tool as having a work instruction. A missing source or any database failure
 * surfaces as a BizException.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class CopyWorkInstructionExecuter extends Executer {
 private static Logger logger = Logger.getLogger(CopyWorkInstructionExecuter.class);
 private WorkInstructionDao dao = null;
 /**
  * Source record loaded in the constructor and mutated into the copy; execute returns null without
  * touching the database while it or its key is null.
  */
 private WorkInstructionVO vo;

 @SuppressWarnings("unchecked")
 public CopyWorkInstructionExecuter(WorkInstructionPK oldPk, WorkInstructionPK newPk,
   boolean isCopyPic, BB2Account account) throws BizException {
  setAccount(account);
  dao = new WorkInstructionDao(getAccount());
  append(new NotNullChecker("OLD_PK", oldPk)).append(new NotNullChecker("NEW_PK", newPk))
    .append(
      new ToUpcaseTextFilter(oldPk, "PART_NUMBER", "setPartNumber", oldPk
        .getPartNumber())).append(
      new ToUpcaseTextFilter(oldPk, "PART_TYPE", "setPartType", oldPk
        .getPartType())).append(
      new ToUpcaseTextFilter(oldPk, "PART_TYPE", "setPartFrom", oldPk
        .getPartFrom())).append(
      new ToUpcaseTextFilter(newPk, "PART_NUMBER", "setPartNumber", newPk
        .getPartNumber())).append(
      new ToUpcaseTextFilter(newPk, "PART_TYPE", "setPartType", newPk
        .getPartType())).append(
      new ToUpcaseTextFilter(newPk, "PART_TYPE", "setPartFrom", newPk
        .getPartFrom()));

  try {
   vo = dao.getWorkInstructionByPk(oldPk);
   if (vo == null) {
    throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST,
      oldPk.getPartNumber() + "." + oldPk.getSetId());
   }

   // Reset identity and approval state so the copy starts as an unapproved version 1 authored by
   // the current user, whatever the source's status was.
   vo.setPk(newPk);
   vo.setLastChangeUser(getLegalName());
   vo.setAuthor(getUserName());
   vo.setVersion(new Integer(1));
   vo.setApproved(null);
   vo.setApprovedBy("");
   vo.setStatus("NOT APPROVED");
   vo.setEffectiveDate(new Date());
   vo.setAdate(new Date());
   vo.setProofreader("");

   // A blank or whitespace set id becomes "01"; the default lookup and the sequence keys below
   // read the set id from newPk after this step.
   if (newPk != null) {
    if (newPk.getSetId() == null || newPk.getSetId().trim().equals(""))
     newPk.setSetId("01");
   }
   // The copy becomes default when the part has no default yet, or when the existing default has
   // the same set id. For example, a default at "01" and a blank new set id (turned into "01")
   // gives "Y"; any other set id gives an empty flag.
   WorkInstructionVO defaultVO = dao.getDefaultWorkInstructionByPartPK(new BB2Part(newPk
     .getPartNumber(), newPk.getPartType(), newPk.getPartFrom()));
   if (defaultVO == null) {
    vo.setDefaultWi("Y");
   } else if (defaultVO != null && defaultVO.getPk().getSetId().equals(newPk.getSetId())) {
    vo.setDefaultWi("Y");
   } else if (defaultVO != null) {
    vo.setDefaultWi("");
   }

   append(new UserNameToTrueNameFilter(vo, "LAST_USER_NAME", "setLastChangeUser",
     vo.getLastChangeUser())).append(
     new UserNameToTrueNameFilter(vo, "AUTHOR", "setAuthor", vo.getAuthor()));

   // Re-key every sequence to the new work instruction; pictures are dropped unless requested
   if (vo.getSequences() != null) {
    for (Iterator it = vo.getSequences().iterator(); it.hasNext();) {
     WorkInstructionSequenceVO item = (WorkInstructionSequenceVO) it.next();
     if (item != null && item.getPk() != null) {
      WorkInstructionSequencePK itemPk = item.getPk();
      itemPk.setPartFrom(newPk.getPartFrom());
      itemPk.setPartNumber(newPk.getPartNumber());
      itemPk.setPartType(newPk.getPartType());
      itemPk.setSetId(newPk.getSetId());
      // Pictures stay attached only when isCopyPic is true; otherwise a non-empty picture set is
      // cleared so the copied sequence has none.
      Set wiPictures = item.getWorkInstructionPictures();
      if (wiPictures != null && !wiPictures.isEmpty() && !isCopyPic) {
       item.setWorkInstructionPictures(null);
      }
     }
    }
   }
  } catch (DBAccessException ex) {
   throw new BizException(ex);
  }
 }

 @Override
 public Object execute() throws BizException {
  if (vo == null || vo.getPk() == null)
   return null;

  WorkInstructionVO result = null;
  try {
   // A record already at the target key is deleted first, so copying onto an occupied key
   // overwrites it.
   boolean isExist = dao.isWorkInstructionExist(vo.getPk());
   if (isExist)
    dao.deleteWorkInstruction(vo.getPk());
   dao.addWorkInstruction(this.vo);
   // Reads the copy back so the caller gets the stored state; the part flag is set only when that
   // read returns a keyed record.
   result = dao.getWorkInstructionByPk(vo.getPk());

   if (result != null && result.getPk() != null) {
    String partFrom = result.getPk().getPartFrom();
    PartPK partPk = new PartPK(result.getPk().getPartNumber(), result.getPk().getPartType());
    // A source of TOOL ROOM, ignoring case, sends the flag to the tool table; every other source
    // goes to the part table.
    boolean isTool = partFrom.equalsIgnoreCase("TOOL ROOM");
    setPartMasterFlag(partPk, isTool);
   }
  } catch (DBAccessException e) {
   throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
  }
  return result;
 }

 private void setPartMasterFlag(PartPK partPk, boolean isTool) throws BizException {
  try {
   if (isTool)
    new ToolDao(getAccount()).setToolWI(partPk, true, vo.getLastChangeUser());
   else
    new PartDao(getAccount()).setPartWI(partPk, true, vo.getLastChangeUser());
  } catch (DBAccessException e) {
   throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
  }
 }

}
