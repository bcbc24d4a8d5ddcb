/*
 * Approves one general ledger transaction, doing nearly all the work in the constructor. It loads
 * the ledger and the current employee's approval setup, rejects a ledger not awaiting approval or
 * originated by the approver, queues checks on each credit and debit line's account and company
 * unit, and compares the credit and debit totals with each other and with the employee's approval
 * limit. On success it marks the in-memory ledger approved and queues filters that set the
 * approver and last change user from the user name; execute() only saves that ledger and returns
 * its value object.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerDueChecker;
import com.obriren.bb2.biz.acc.checker.TransactionExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * This executer approve a general ledger.
 * 
 * Check whether the Status of GeneralLedger is "NOT APPROVED"
 * and whether the sum of debit and credit amount are the same.
 */
public class ApproveGeneralLedgerExecuter extends Executer {
    /**
     * Created in the constructor and reused by execute to save gl, which the constructor loads and
     * marks approved.
     */
    private AccountGLDao glDao = null;
    private GeneralLedger gl = null;

    private String ledgerName = "";

    public ApproveGeneralLedgerExecuter(String transactionNumber, BB2Account account) throws BizException {
        super(account);

        append(new NotEmptyStringChecker(
        		"GL_NUMBER"
        		, transactionNumber
        		)).
        		append(new TransactionExistChecker(
        				"GENERAL_LEDGER", transactionNumber));

        // Getting GL
        glDao = new AccountGLDao(getAccount());
        try {
            gl = glDao.getGeneralLedgerPoByPk(transactionNumber);

            // Approval setup keyed by the current employee id; its limit caps the amount this
            // employee may approve.
            final GeneralLedgerApprovalVO vo
                        = glDao.getGeneralLedgerApprovalById(getEmployeeID());

            // Check to make sure a approval setup exists for this employee
            if (vo == null)
                throw new BizException("GENERAL_LEDGER"
                		, BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST, getEmployeeID());
            // Not object to be approved; exit
            if (!gl.getApprovalStatus().equalsIgnoreCase("NOT APPROVED"))
                throw new BizException("GENERAL_LEDGER"
                		, BIZReason.NOT_OBJECT_TO_APPROVED);
            if (gl.getApprovalStatus().equalsIgnoreCase("ERROR"))
                throw new BizException("GENERAL_LEDGER"
                		, BIZReason.CAN_NOT_APPROVE_ERROR_GL);
            // Not allowed to approve a Ledger_Name created by themselves; exit
            if (gl.getOrigin().equalsIgnoreCase(getLegalName()))
                throw new BizException("GENERAL_LEDGER"
                		, BIZReason.CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF);

            // Appended only after the early rejections, so those errors are thrown before this
            // check is even queued.
            append(new GeneralLedgerDueChecker(
            		"GENERAL_LEDGER"
            		, transactionNumber)
            		);

            BigDecimal gcTotal = BigDecimal.ZERO;
            
            for (Iterator gcIt = gl.getAccountCredit().iterator(); gcIt.hasNext(); ) {
                Object obj = (Object)gcIt.next();
                
                // Null entries and entries of other types are skipped and add nothing to the
                // credit total.
                if (obj == null) continue;
                
                if (obj instanceof AccountCredit) {
                    AccountCredit gc = (AccountCredit) obj;

                    // Each credit line queues upper-casing of its account number plus checks that
                    // the number is non-empty and exists.
                    append(
                            new ToUpcaseTextFilter(gc, "ACCOUNT_NUMBER", "setAccountNumber"
                                    , gc.getAccountNumber()))
                            .append(
                                    new NotEmptyStringChecker("ACCOUNT_NUMBER"
                                            , gc.getAccountNumber()))
                            .append(
                                    new AccountNumberExistChecker("ACCOUNT_NUMBER"
                                            , gc.getAccountNumber()));

                    // A company unit is validated only when set; null, "" and "0" all mean no
                    // unit, and a set unit must exist and be linked to the line's account.
                    if (gc.getCompanyUnitId() != null
                            && !gc.getCompanyUnitId().equalsIgnoreCase("")
                            && !gc.getCompanyUnitId().equalsIgnoreCase("0"))
                        append(
                                new CompanyUnitIdExistChecker(
                                        "COMPANY_UNIT_ID", gc.getCompanyUnitId()))
                                .append(
                                        new CompanyUnitAccountExistChecker(
                                                "COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(
                                                        gc.getCompanyUnitId(), gc
                                                                .getAccountNumber())));
                    // A null credit amount would throw NullPointerException here.
                    gcTotal = gcTotal.add(gc.getCredit());
                }
            }

            BigDecimal gdTotal = BigDecimal.ZERO;

            for (Iterator gdIt = gl.getAccountDebit().iterator(); gdIt.hasNext(); ) {
                Object obj = (Object)gdIt.next();

                if (obj == null) continue;

                if (obj instanceof AccountDebit) {
                    AccountDebit gd = (AccountDebit) obj;

                    append(
                            new ToUpcaseTextFilter(gd, "ACCOUNT_NUMBER", "setAccountNumber"
                                    , gd.getAccountNumber()))
                            .append(
                                    new NotEmptyStringChecker("ACCOUNT_NUMBER"
                                            , gd.getAccountNumber()))
                            .append(
                                    new AccountNumberExistChecker("ACCOUNT_NUMBER"
                                            , gd.getAccountNumber()));

                    if (gd.getCompanyUnitId() != null
                            && !gd.getCompanyUnitId().equalsIgnoreCase("")
                            && !gd.getCompanyUnitId().equalsIgnoreCase("0"))
                        append(
                                new CompanyUnitIdExistChecker(
                                        "COMPANY_UNIT_ID", gd.getCompanyUnitId()))
                                .append(
                                        new CompanyUnitAccountExistChecker(
                                                "COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(
                                                        gd.getCompanyUnitId(), gd
                                                                .getAccountNumber())));

                    gdTotal = gdTotal.add(gd.getDebit());
                }
            }

            // If the sum of credit amount is not the equal to debit amount
            if (gcTotal.compareTo(gdTotal) != 0)
                throw new BizException("GENERAL_LEDGER", BIZReason.DEBITS_NOT_MATCH_CREDITS);
            // if the total approval amount exceeds the amount that this emloyee
            // can approve
            if (vo.getApproveLimit().compareTo(gdTotal) < 0)
                throw new BizException("GENERAL_LEDGER"
                		, BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);

            // Current userName
            append(
                    new UserNameToTrueNameFilter(gl, "USER_NAME"
                            , "setApprovedBy", getUserName())).append(
                    new UserNameToTrueNameFilter(gl, "USER_NAME"
                            , "setLastChangeUser", getUserName()));
        } catch (DBAccessException e) {
            // Any DB failure while loading is reported as FIND_DB_ERROR, and the ledger is never
            // marked approved.
            throw new BizException("GENERAL_LEDGER"
            		, BIZReason.FIND_DB_ERROR);
        }
        // Setting the approved status
        gl.setApprovedDate(new Date());
        gl.setApprovalStatus("APPROVED");
        gl.setLastChangeDate(new Date());
    }

    /**
     * Update general ledger PO
     * 
     * @return GeneralLedgerVO
     * @exception BizException
     */
    @Override
    public Object execute() throws BizException {
        // Returns null without touching the database when no ledger was loaded.
        if (gl == null) return null;
        try {
            glDao.updateGeneralLedgerPO(gl);
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

        // The value object is built from the ledger after it has been saved.
        return PVFactory.getInstance().getVO(gl);
    }
}
