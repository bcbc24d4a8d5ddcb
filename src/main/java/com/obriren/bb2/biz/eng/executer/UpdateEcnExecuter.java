package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.po.EngineeringChange;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.EcnActionChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartRevisionChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.BB2Logger;
import com.obriren.bb2.common2.ECNToUpdateRevAgent;

import java.util.Date;

/**
 * Updates an existing ECN. The constructor queues field checks and filters, rejects some status
 * and revision combinations at once, and stamps the last user and date.
 */
public class UpdateEcnExecuter extends Executer {
  public static BB2Logger logger = BB2Logger.
      buildLogger(UpdateEcnExecuter.class.getName());
  private EngineeringChangeVO ecnVO = null;
  private EngineeringChangeDao dao = null;

  public UpdateEcnExecuter(EngineeringChangeVO vo, BB2Account account) throws
      BizException {
    super(account);
    dao = new EngineeringChangeDao(super.getAccount());
//Filter 1: any action type including closed,open, obselete, etc.
    append(new EcnActionChecker("ECN_ACTION", vo))
//Filter 2: ecn_date not null
        .append(new NotNullChecker("ECN_DATE", vo.getEngineeringChangeDate()))
//Filter 3: due date not null
        .append(new NotNullChecker("ECN_DUE_DATE", vo.getDueDate()))
//Filter 4: new rev is not emoty
        .append(new NotEmptyStringChecker("ECN_NEW_REVISION", vo.getNewRev()))
//Filter 5: originator must not null and empty
        .append(new NotEmptyStringChecker("ORIGINATOR", vo.getOriginator()))
//Filter 6: change desc must not null and empty
        .append(new NotEmptyStringChecker("CHANGE_DESCRIPTION", vo.getDescription()))
//Filter 7: effective date is not null
        .append(new NotNullChecker("EFFECTIVE_DATE", vo.getEffectiveDate()))
//Filter 8: convert a proprietary to upcase, low case is invalid
        .append(new ToUpcaseTextFilter(vo, "STATUS", "setStatus",
        vo.getStatus()))
//Filter 9: status is not empty
        .append(new NotEmptyStringChecker("STATUS", vo.getStatus()))
//Fitler10: convert new revision to upper case
        .append(new ToUpcaseTextFilter(vo, "ECN_NEW_REVISION",
        "setNewRev", vo.getNewRev()))
//check if new revision is legal
        .append(new LegalPartRevisionChecker("ECN_NEW_REVISION",
        vo.getNewRev()))
//Filter 11: convert new ECN_NUMBER to upper case
        .append(new ToUpcaseTextFilter(vo,
        "ECN_NUMBER", "setEngineeringChangeNumber",
        vo.getEngineeringChangeNumber()))
//convert new PART_NUMBER to upper case which will be used by NaPartNumberChecker
        .append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber",
        vo.getPartNumber()))
        .append(new NaPartNumberChecker("PART_NUMBER", vo.getPartNumber()));

    append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType",
                                       vo.getPartType()))
//Filter12: convert a proprietary to upcase, low case is invalid
        .append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType",
                                       vo.getPartType()))
        .append(new PartTypeExistChecker("PART_TYPE", vo.getPartType()))

        ;

    // The part key is built from the vo fields as they are at this point, before any queued filter
    // has run.
    BB2Part part = new BB2Part(vo.getPartNumber(),
                               vo.getPartType(),
                               vo.getPartFrom());
    // check if the ECN has been created on the part AND the old one unclosed or obsolete, if exist throw Exception to interface
    try {
      // The stored ECN is read here so its current status can be compared with the requested one.
      EngineeringChange po = dao.getEngineeringChangePO(vo.getEngineeringChangeNumber());

      String openECN = dao.getOpenECNFor(part);
      // Moving a cancelled ECN back to NOT APPROVED is refused while the part already has another
      // open ECN.
      if (openECN != null && !"".equals(openECN.trim()) &&
          po.getStatus().equalsIgnoreCase("CANCELLED") &&
          vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
        // The error code depends on where the part comes from: ECN for INVENTORY, MECN for
        // anything else.
        if (part.getPartFrom().equals("INVENTORY"))
          throw new BizException("ECN",
                                 BIZReason.
                                 ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART
                                 , part);
        else
          throw new BizException("MECN",
                                 BIZReason.
                                 MANUFACTURE_ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART,
                                 part);
      }

      // A cancelled ECN gets its old revision reloaded from the part, so the duplicate-revision
      // check below compares against the part's current revision.
      if (po.getStatus().equals("CANCELLED")) {
        String revision = this.dao.getOldRev(part);
        vo.setOldRev(revision);
      }

    }
    catch (DBAccessException ex) {
      throw new BizException(ex);
    }

    // A held part cannot be closed or made obsolete.
    if ( (vo.getStatus().equals("CLOSED") ||
          vo.getStatus().equals("OBSOLETE")) && vo.isHold()) {
      throw new BizException("ECN", BIZReason.PART_STILL_IS_HOLD,
                             vo.getPartNumber() + "." + vo.getPartType() + "." +
                             vo.getPartFrom());
    }

    // The source is normalised. Only TOOL ROOM is kept, and every other value, including null,
    // becomes INVENTORY, with tool or part checks to match.
    boolean isMecn = vo.getPartFrom() != null && vo.getPartFrom().equals("TOOL ROOM");
    if (isMecn) {
      append(new ToolExistChecker("TOOL", new PartPK(vo.getPartNumber(), vo.getPartType())));
      vo.setPartFrom("TOOL ROOM");
    }
    else {
      append(new PartExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())))
          .append(new PartDeletedChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));
      vo.setPartFrom("INVENTORY");
    }
    // A new revision equal to the old one, ignoring case and surrounding spaces, is refused unless
    // the status is OBSOLETE. The check is skipped when there is no old revision.
    if (vo.getOldRev() != null &&
        vo.getOldRev().trim().equalsIgnoreCase(vo.getNewRev().trim()) &&
        !vo.getStatus().equals("OBSOLETE")) {
      throw new BizException("ECN", BIZReason.DUPLICATE_REVISION_LETTERS);
    }
    vo.setLastUser(getLegalName());
    vo.setLastChangeDate(new Date());
    this.ecnVO = vo;
  }

  /**
   * The ECN is re-read so the update works on the stored record. If it is gone, NOT_EXIST is
   * thrown.
   */
  public Object execute() throws BizException {
    EngineeringChangeVO ecn = null;
    try {
      EngineeringChange po = dao.getEngineeringChangePO(this.ecnVO.
          getEngineeringChangeNumber());
      if (po == null) {
        throw new BizException("ECN",
                               BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_EXIST,
                               ecnVO.getEngineeringChangeNumber());

      }
      //update part current rev
      ECNToUpdateRevAgent agent = new ECNToUpdateRevAgent();
      agent.setEffectiveDate(this.ecnVO.getEffectiveDate());
      agent.setHold(this.ecnVO.isHold());
      agent.setLastUser(this.ecnVO.getLastUser());
      agent.setNewRev(this.ecnVO.getNewRev());
      // The agent's old revision is the revision this ECN last set, while the original revision is
      // the part's revision before the ECN.
      agent.setOldRev(po.getNewRev());
      agent.setOriginalRev(this.ecnVO.getOldRev());
      agent.setPart(new BB2Part(this.ecnVO.getPartNumber(),
                                this.ecnVO.getPartType(),
                                this.ecnVO.getPartFrom()));
      agent.setStatus(this.ecnVO.getStatus());
      // The vo is copied onto the record before the status test below, so that test sees the new
      // status.
      PVFactory.getInstance().copyVOToPO(this.ecnVO, po);
      dao.updateEngineeringChange(po);
      //if the action is validate, because there will be only one ECN, so it's impossble that
      //update the part with a new version has already existed,so any change on the part will be valid
      if (!po.getStatus().equalsIgnoreCase("NOT APPROVED") &&
          !po.getStatus().equalsIgnoreCase("CANCELLED")) { //update the part should switch the bit based on its parttype
        dao.updatePartInfoByEcn(agent);
      }

      // The ECN is re-read after the update and returned.
      ecn = dao.getEngineeringChange(this.ecnVO.getEngineeringChangeNumber());
      return ecn;
    }
    catch (DBAccessException ex) {
      throw new BizException( ex, "ECN");

    }
  }

}
