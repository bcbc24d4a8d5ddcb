/*
 * Validates a GL auto-approve update, checking the approver only when the company's accounting
 * configuration enables auto approval, and saves it through AccountGLDao in execute.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GLApprovedByExistCheck;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateGLAutoApproveExecuter extends Executer {
	private GLAutoApproveVO vo;
	
	public UpdateGLAutoApproveExecuter(GLAutoApproveVO vo, BB2Account account) throws BizException {
		super(account);
		try {
			AccountingConfigurationVO conf = (new CompanySettingsDao(getAccount())).getAccountingConfiguration();
			// A missing configuration counts as auto approval disabled, so the approver checks are
			// skipped.
			if (conf != null && conf.isUseAutoApprovalGl()) {
				append(new NotEmptyStringChecker("APPROVED_BY", vo.getApprovedBy()))
						.append(new GLApprovedByExistCheck("APPROVED_BY", vo.getApprovedBy()));
			}
			
			append(new NotEmptyStringChecker("GL_CATEGORY", vo.getGlCat()))
					.append(new NotEmptyStringChecker("SUMMARY", vo.getDescription()))
					.append(new ToUpcaseTextFilter(vo,"APPROVED_BY", "setApprovedBy", vo.getApprovedBy()));
			this.vo = vo;
		} catch (DBAccessException e) {
			// A failure while reading the configuration stops construction, wrapped in a
			// BizException.
			throw new BizException(e);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(this.getAccount());
			// Returns whatever the DAO's update returns.
			return dao.updateGLAutoApprove(vo);
		} catch (Exception e) {
			// Every exception, including runtime ones, is mapped to FIND_DB_ERROR under
			// GENERAL_LEDGER_APPROVAL.
			throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.FIND_DB_ERROR);
		}
	}
}
