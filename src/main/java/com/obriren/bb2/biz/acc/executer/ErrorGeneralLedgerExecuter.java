/*
 * Marks a general ledger entry as ERROR, or with isCancelError returns an ERROR entry to NOT
 * APPROVED, after checking that the current employee has an approval record and did not create the
 * entry. The constructor loads the entry and applies every status and audit-field change to it in
 * memory; execute only writes the changed entry back and returns it.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerDueChecker;
import com.obriren.bb2.biz.acc.checker.TransactionExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class ErrorGeneralLedgerExecuter extends Executer {

	private AccountGLDao glDao = null;
	
	private GeneralLedger gl = null;
	
	public ErrorGeneralLedgerExecuter(String transactionNumber, 
			boolean isCancelError,
			BB2Account account)
					throws BizException{
		super (account);
		append(new NotEmptyStringChecker("GL_NUMBER",transactionNumber))
		.append(new TransactionExistChecker("GENERAL_LEDGER", transactionNumber))
		.append(new GeneralLedgerDueChecker("GENERAL_LEDGER", transactionNumber));
		glDao = new AccountGLDao(getAccount());	
		gl = getGeneralLedgerByPk(transactionNumber);
		try {
			// Only employees with an approval record may flag or unflag entries; a missing record
			// rejects the request.
			GeneralLedgerApprovalVO vo = glDao.getGeneralLedgerApprovalById(getEmployeeID());
			if(vo == null){
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST, getEmployeeID());
			}
		} catch (DBAccessException e) {
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		if(isCancelError){
			// Cancelling requires the status to be ERROR, compared case-insensitively; any other
			// status, including NOT APPROVED, is reported as already approved.
			if(gl.getApprovalStatus().equalsIgnoreCase("ERROR")){
				gl.setApprovalStatus("NOT APPROVED");
			}else {
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_ALREADY_APPROVED);
			}
		}else{
			if(gl.getApprovalStatus().equalsIgnoreCase("APPROVED")){
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_ALREADY_APPROVED);
			}else{
				// Any status other than APPROVED, including an existing ERROR, becomes ERROR.
				gl.setApprovalStatus("ERROR");
			}
		}
		// Runs after the status change, but because it throws from the constructor, the modified
		// entry is never saved.
		if(gl.getOrigin().equalsIgnoreCase(getLegalName())){
			throw new BizException("GENERAL_LEDGER", BIZReason.CAN_NOT_ERROR_OR_CANCEL_GL_CREATED_BY_YOURSELF);
		}
		append(new GeneralLedgerDueChecker("GENERAL_LEDGER", transactionNumber));
		// Either direction clears the approver and approval date and records who last changed the
		// entry.
		gl.setApprovedBy("");
		gl.setApprovedDate(null);
		gl.setLastChangeDate(new Date());
		gl.setLastChangeUser(getLegalName());
	}
	
	public Object execute() throws BizException {
		if(gl == null) {
			return null;
		}
		try {
			glDao.updateGeneralLedgerPO(gl);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return gl;
	}
	
	private GeneralLedger getGeneralLedgerByPk(String transactionNumber)
			throws BizException{
		try{
			return glDao.getGeneralLedgerPoByPk(transactionNumber);
		}catch (DBAccessException e){
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}
}
