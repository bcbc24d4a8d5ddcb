/*
 * Validates and prepares an edited work instruction in the constructor, then writes it in execute.
 * The constructor registers checks that the part or tool exists and applies optimistic locking
 * against the stored version. It stamps approval when the status leaves NOT APPROVED, and
 * registers case filters and existence checks for the header and for each sequence. It also blocks
 * the removal of any sequence that still owns pictures, and loads the stored persistent object
 * into po. execute overwrites that object from the edited value object and saves it; failures
 * surface as BizException.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkInstruction;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.wi.checker.NotEmptySequencesChecker;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionStatusFilter;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class UpdateWorkInstructionExecuter extends Executer {
 private static Logger logger = Logger.getLogger(UpdateWorkInstructionExecuter.class);
 private WorkInstructionVO vo;
 /**
  * Stored persistent object loaded in the constructor. execute copies vo onto it and saves it, so
  * the constructor must have set both fields.
  */
 private WorkInstruction po;
 private WorkInstructionDao dao = null;

 @SuppressWarnings("unchecked")
 public UpdateWorkInstructionExecuter(WorkInstructionVO wiVo, BB2Account account) throws BizException {
  setAccount(account);
  dao = new WorkInstructionDao(getAccount());

  append(new NotNullChecker("WORK_INSTRUCTION_VO", wiVo)).append(
    new NotNullChecker("WORK_INSTRUCTION_VO_PK", wiVo.getPk()));
  append(new NotEmptySequencesChecker("WI_VO", wiVo));
  PartPK partPk = new PartPK(wiVo.getPk().getPartNumber(), wiVo.getPk().getPartType());
  // Only a source of INVENTORY (trimmed, ignoring case) is checked against the part table,
  // including a deleted check; every other source must exist as a tool.
  if (!wiVo.getPk().getPartFrom().trim().equalsIgnoreCase("INVENTORY")) {
   append(new ToolExistChecker("WI_PART_PK", partPk));
  } else {
   append(new PartExistChecker("WI_PART_PK", partPk)).append(new PartDeletedChecker("WI_PART_PK", partPk));
  }

  append(new UserNameToTrueNameFilter(wiVo, "USER_NAME", "setLastChangeUser", this.getUserName()));
  // The last change date is stamped here, before the version and status checks run.
  wiVo.setLastChangeDate(new Date());

  // Check the version
  // Check if status changed
  try {
   // Optimistic locking: the submitted version must equal the stored one. For example, stored 4
   // against submitted 3 means another user saved in between, and the update is rejected.
   Integer dbVersion = this.dao.getVersion(wiVo.getPk());
   if (!dbVersion.equals(wiVo.getVersion())) {
    // Someone else has updated it.
    throw new BizException("WORK_INSTRUCTION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
   }

   String status = this.dao.getWorkInsturctionStatus(wiVo.getPk());
   // Approval is stamped only on the move out of NOT APPROVED. When the stored status is null or
   // NOT APPROVED and the submitted status is anything else, the current date is recorded and the
   // last change user becomes the approver.
   if ((status == null || status.trim().equalsIgnoreCase("NOT APPROVED"))
     && !wiVo.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
    wiVo.setApproved(new Date());
    wiVo.setApprovedBy(wiVo.getLastChangeUser());
   }
  } catch (DBAccessException ex) {
   throw new BizException(ex);
  }

  append(
    new ToUpcaseTextFilter(wiVo, "PART_NUMBER", "getPk.setPartNumber", wiVo.getPk()
      .getPartNumber())).append(
    new ToUpcaseTextFilter(wiVo, "PART_TYPE", "getPk.setPartType", wiVo.getPk().getPartType())).append(
    new ToUpcaseTextFilter(wiVo, "PART_FROM", "getPk.setPartFrom", wiVo.getPk().getPartFrom())).append(
    new ToUpcaseTextFilter(wiVo, "WORK_INSTRUCTION_REV", "setWorkInstructionRev", wiVo
      .getWorkInstructionRev())).append(
    new ToUpcaseTextFilter(wiVo, "STATUS", "setStatus", wiVo.getStatus())).append(
    new WorkInstructionStatusFilter(wiVo, "WORK_INSTRUCTION"));

  int holdItems = 0;
  // Incoming sequences keyed by sequence number; a later sequence with the same number replaces an
  // earlier one in this map.
  Map seqItem = new HashMap();
  if (wiVo.getSequences() != null && wiVo.getSequences().size() > 0) {
   Iterator iter = wiVo.getSequences().iterator();
   while (iter.hasNext()) {
    WorkInstructionSequenceVO item = (WorkInstructionSequenceVO) iter.next();
    append(
      new ToLowcaseTextFilter(item, "LANGUANGE2", "setLanguage2", item.getLanguage2())).append(
      new ToLowcaseTextFilter(item, "LANGUANGE3", "setLanguage3", item.getLanguage3())).append(
      new ToUpcaseTextFilter(item, "SEQUENCE_STATUS", "setStatus", item.getStatus())).append(
      new ToUpcaseTextFilter(item, "TOOL_NUMBER", "setToolNumber", item.getToolNumber())).append(
      new ToUpcaseTextFilter(item, "WORK_CENTER", "setWorkCenter", item.getWorkCenter())).append(
      new ToUpcaseTextFilter(item, "SEPCIAL_PROCESS", "setSpecialProcess", item.getSpecialProcess()))
      .append(new WorkCenterExistChecker("WI_WORK_CENTER", item.getWorkCenter()));
    // Description fields are upper-cased only when the company setting asks for it; the setting is
    // read from the database once for each sequence.
    if (doesNeedUpcase()) {
     append(
       new ToUpcaseTextFilter(item, "DESCRIPTION", "setDescription", item.getDescription())).append(
       new ToUpcaseTextFilter(item, "DESCRIPTION2", "setDescription2", item.getDescription2())).append(
       new ToUpcaseTextFilter(item, "DESCRIPTION3", "setDescription3", item.getDescription3()));
    }
    // A non-empty tool number must exist as a tool with part type P/A.
    if (item.getToolNumber() != null && !item.getToolNumber().equalsIgnoreCase("")) {
     append(new ToolExistChecker("WI_TOOL_NUMBER", new PartPK(item.getToolNumber(), "P/A"),
       true, true));
    }
    seqItem.put(item.getPk().getSequenceNumber(), item);
   }
   // A sequence removed from the work instruction must not still own pictures
   try {
    po = dao.getWorkInstructionPOByPk(wiVo.getPk());
    // Compares the stored sequences with the incoming ones. For example, with stored 10, 20, 30
    // and submitted 10, 30, the update is rejected with DELETE_PICTURE_FIRST if sequence 20 still
    // has pictures.
    Iterator iter1 = po.getSequences().iterator();
    while (iter1.hasNext()) {
     WorkInstructionSequence element = (WorkInstructionSequence) iter1.next();
     if (!seqItem.containsKey(element.getPk().getSequenceNumber())
       && element.getWorkInstructionPictures() != null
       && !element.getWorkInstructionPictures().isEmpty()) {
      throw new BizException("WorkInstructionSequence: " + element.getPk().getSequenceNumber(),
        BIZReason.DELETE_PICTURE_FIRST, element.getPk().getSequenceNumber());
     }
    }

   } catch (DBAccessException e) {
    // A lookup failure is reported as FIND_DB_ERROR without the underlying exception.
    throw new BizException("WORK_INSTRUCTION", BIZReason.FIND_DB_ERROR);
   }
   vo = wiVo;
  }
 }

 @Override
 public Object execute() throws BizException {
  WorkInstructionPK result = null;
  try {
   // The edited values are copied onto the stored object so the DAO saves that object; the key of
   // the value object is returned.
   PVFactory.getInstance().copyVOToPO(vo, po);
   dao.updateWorkInstruction(po);
   result = vo.getPk();
  } catch (DBAccessException e) {
   throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
  }

  return result;
 }

 /**
  * Reads the company settings on every call; returns true only when settings exist and the upcase
  * flag is Y after trimming, ignoring case.
  */
 private boolean doesNeedUpcase() throws BizException {
  try {
   CompanySettingsDao dao = new CompanySettingsDao(getAccount());
   CompanyVO vo = dao.getCompanySettings();
   if (vo != null && vo.getUpcaseWorkInstructionSeq().trim().equalsIgnoreCase("Y")) {
    return true;
   }
   return false;
  } catch (DBAccessException e) {
   throw new BizException(e, "WORK_INSTRUCTION", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
  }
 }
}
