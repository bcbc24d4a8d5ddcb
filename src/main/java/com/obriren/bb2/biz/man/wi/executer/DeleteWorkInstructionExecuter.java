/*
 * Deletes one work instruction after registering an existence check on its key. execute refuses to
 * delete the part's default work instruction while other work instructions for the same part
 * remain. It then deletes the record and asks the DAO to reset the part's default; database
 * failures become BizException.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

public class DeleteWorkInstructionExecuter extends Executer {
 private WorkInstructionPK pk = null;
 private WorkInstructionDao dao = null;

 @SuppressWarnings("unchecked")
 public DeleteWorkInstructionExecuter(WorkInstructionPK pk, BB2Account account)
   throws BizException {
  super(account);
  dao = new WorkInstructionDao(getAccount());
  append(new WorkInstructionExistChecker("WORK_INSTRCTION", pk));
  this.pk = pk;
 }

 @Override
 public Object execute() throws BizException {
  if (pk != null) {
   try {
    WorkInstructionVO vo = dao.getWorkInstructionByPk(pk);

    int count = this.dao.getWorkInstructionCount(this.pk.getPartNumber(), this.pk
      .getPartType(), this.pk.getPartFrom(), "", null, "", null);
    // The count covers every work instruction for the part, including this one. A default with
    // count 3 is rejected, while a default that is the only one (count 1) may be removed.
    if ("Y".equals(vo.getDefaultWi()) && count > 1) {
     throw new BizException("WORK_INSTRUCTION", BIZReason.CAN_NOT_DELETE_DEFAULT_WI);
    }

    // delete the rec
    dao.deleteWorkInstruction(pk);

    // reset default work instruction
    dao.resetPartWI(new BB2Part(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom()));
   } catch (DBAccessException e) {
    throw new BizException(e);
   }
  }
  return Boolean.TRUE;
 }
}
