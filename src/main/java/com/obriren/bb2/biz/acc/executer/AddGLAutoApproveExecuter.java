/*
 * Adds a GL auto-approval entry. The constructor reads the company accounting configuration to
 * decide whether an approver is required. It registers checkers for the category, the summary and,
 * when required, the approver, and keeps the VO for execute. execute saves it through
 * AccountGLDao.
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

/**
 * Add a GL auto approval entry.
 * 
 */
@SuppressWarnings("unused")
public class AddGLAutoApproveExecuter extends Executer {
    /*
     * GL auto approval
     */
    private GLAutoApproveVO vo;

    /**
     * Constructor
     * 
     * @param vo
     * @param account
     * @throws BizException
     */
    public AddGLAutoApproveExecuter(GLAutoApproveVO vo, BB2Account account) throws BizException {
        super(account);
        try {
            CompanySettingsDao cSettingsDao = new CompanySettingsDao(this.getAccount());
            AccountingConfigurationVO conf = cSettingsDao.getAccountingConfiguration();
            // Approver checks apply only when a configuration exists and GL auto-approval is on.
            // Otherwise an empty approver passes, though it is still given to the upper-casing
            // filter.
            if (conf != null && conf.isUseAutoApprovalGl()) {
                append(new NotEmptyStringChecker("APPROVED_BY", vo.getApprovedBy())).append(
                    new GLApprovedByExistCheck("APPROVED_BY", vo.getApprovedBy()));
            }
            append(new NotEmptyStringChecker("GL_CATEGORY", vo.getGlCat())).append(
                new NotEmptyStringChecker("SUMMARY", vo.getDescription())).append(
                new ToUpcaseTextFilter(vo, "APPROVED_BY", "setApprovedBy", vo.getApprovedBy()));
            this.vo = vo;
        } catch (DBAccessException e1) {
            // Only a failure reading the configuration reaches here; it is wrapped together with
            // its cause.
            throw new BizException(e1);
        }

    }

    /**
     * execute GL auto approval.
     */
    public Object execute() throws BizException {
        try {
            return new AccountGLDao(this.getAccount()).addGLAutoApprove(vo);
        } catch (Exception e) {
            // Any exception from the save, not only DBAccessException, is reported as
            // FIND_DB_ERROR without its cause.
            throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.FIND_DB_ERROR);
        }
    }
}
