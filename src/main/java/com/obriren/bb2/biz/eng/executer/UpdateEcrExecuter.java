/*
 * Saves an edited engineering change request (ECR). The constructor registers checks and filters
 * with the base Executer: the ECR number, part number and part type are normalised and checked,
 * the part is looked up as inventory or as a tool, and the caller's user name is mapped to the
 * last-user field. It also stamps the change date on the request. execute() then writes the
 * request through ECRequestDao and reads it back by its number, so the caller gets the stored row.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.EcrExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 *系统保存修改的ECR。
 */
public class UpdateEcrExecuter extends Executer {
  private static Logger logger = Logger.getLogger(UpdateEcrExecuter.class);
  private EngineeringChangeRequestVO ecrVO = null;
  private ECRequestDao dao = null;
  /**
   * 构造<code>UpdateEcrExecuter</code>对象。
   * @param vo EngineeringChangeRequestVO
   * @param accounts BB2Account
   * @throws BizException
   */
  public UpdateEcrExecuter(EngineeringChangeRequestVO vo, BB2Account accounts) throws BizException{
    super(accounts);
    // The DAO is bound to the account passed to the base class, so reads and writes run under that
    // account.
    this.dao = new ECRequestDao(super.getAccount()) ;

    append(new NotNullChecker("ECR", vo)).
            append(new EcrExistChecker("ECR", vo.getEngineeringChangeRequestNumber()));

    // The request number and part number are upper-cased, and a blank part type is handled before
    // it is upper-cased and checked against the known part types.
    append(new ToUpcaseTextFilter(vo, "ECR_NUMBER", "setEngineeringChangeRequestNumber",
            vo.getEngineeringChangeRequestNumber())).append(
            new EcrExistChecker("ECR", vo.getEngineeringChangeRequestNumber())) //同方式把零件号数转换为大写
            .append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
            .append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
            .append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
            .append(new PartTypeExistChecker("PART_TYPE", vo.getPartType()));

    // Part checks are skipped when the part number is NA, in any case. Otherwise an INVENTORY part
    // must exist and not be deleted, and a part from any other source is checked as an existing
    // tool.
    if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
      if (vo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
        append(new PartExistChecker("PART", new PartPK(vo.getPartNumber(),
                vo.getPartType())))
                .
                append(new PartDeletedChecker("PART",
                        new PartPK(vo.
                                   getPartNumber(),
                                   vo.
                                   getPartType())));
      }else
        append(new ToolExistChecker("PART",new PartPK(vo.getPartNumber(),vo.getPartType())));
    }

    // The logged-in user name must be non-empty. It is then turned into the user's true name and
    // stored through setLastUser.
    append(new NotEmptyStringChecker("USER_NAME", getUserName()))
      .append(new UserNameToTrueNameFilter(vo,  "USER_NAME", "setLastUser", this.getUserName()));


    // The change date is taken when the executer is built, not when execute() runs.
    vo.setLastChangeDate(new Date());
    this.ecrVO = vo;
  }


  public Object execute() throws BizException {
    EngineeringChangeRequestVO ecr = null;
    try {
      // Reading the request back after the update returns the values as stored, not the caller's
      // object.
      this.dao.updateECRequest(this.ecrVO);
      ecr = this.dao.getECRequest(this.ecrVO.getEngineeringChangeRequestNumber());
      return ecr;

    }
    catch (DBAccessException ex) {
      // The DB failure is wrapped with the ECR tag so the interface can report it.
      throw new BizException( ex,"ECR");

    }
  }
}
