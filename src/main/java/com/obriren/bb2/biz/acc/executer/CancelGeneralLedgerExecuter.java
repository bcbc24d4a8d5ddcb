/*
 * Cancels the approval of one general ledger entry. The constructor checks the number and that the
 * entry exists, then loads it. The entry must be approved, not posted and approved by the current
 * user's true name. The constructor then appends the due and user-name checkers and clears the
 * approval fields in memory; execute writes the entry back and returns it.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerDueChecker;
import com.obriren.bb2.biz.acc.checker.TransactionExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class CancelGeneralLedgerExecuter extends Executer {

	private AccountGLDao glDao = null;
	private GeneralLedger gl = null;

	public CancelGeneralLedgerExecuter(String transactionNumber,
			BB2Account account) throws BizException {
		super(account);
		this.append(new NotEmptyStringChecker("GL_NUMBER", transactionNumber))
				.append(
						new TransactionExistChecker("GENERAL_LEDGER",
								transactionNumber));

		glDao = new AccountGLDao(getAccount());

		try {
			gl = glDao.getGeneralLedgerPoByPk(transactionNumber);
			if (!gl.getApprovalStatus().equalsIgnoreCase("APPROVED"))
				throw new BizException("GENERAL_LEDGER",
						BIZReason.NOT_APPROVED_GL_TO_CANCEL);

			if (gl.isPosted()) {
				throw new BizException("GENERAL_LEDGER",
						BIZReason.POSTED_GL_CAN_NOT_BE_CANCEL_APPROVE);
			}
			String trueName = (new UserDao(getAccount()))
					.findTrueName(this.getUserName());
			// The stored approver is trimmed and then compared, ignoring case, with the true name
			// looked up from the user name.
			if (!gl.getApprovedBy().trim().equalsIgnoreCase(trueName))
				throw new BizException("GENERAL_LEDGER",
						BIZReason.CAN_NOT_CANCEL_GL_APPROVED_BY_OTHER);
			// These checkers are appended only after the status, posting and approver tests have
			// passed.
			this.append(
					new GeneralLedgerDueChecker("GENERAL_LEDGER",
							transactionNumber)).append(
					new UserNameToTrueNameFilter(gl, "USER_NAME",
							"setLastChangeUser", this.getUserName()));
			gl.setApprovalStatus("NOT APPROVED");
			gl.setApprovedBy("");
			gl.setApprovedDate(null);
			gl.setLastChangeDate(new Date());
		} catch (DBAccessException e) {
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		if (gl == null)
			return null;
		// Returns the updated entry; a DAO failure is wrapped in a BizException built from the
		// original exception.
		try {
			glDao.updateGeneralLedgerPO(gl);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}

		return gl;
	}

}
