/*
 * Withdraws approval from a batch of general ledger entries that the current user approved. As in
 * the approval batch, the constructor requires an approval record for the employee and classifies
 * every number. It clears the approval fields of eligible entries in memory and fills an
 * ApprovedGLResult, reusing the same list slots for cancel outcomes. execute persists those
 * entries and returns the result.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerDueChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BatchCancelApproveGLExecuter extends Executer {
	private List<GeneralLedger> glList = new ArrayList<GeneralLedger>();
	private AccountGLDao glDao = null;
	private ApprovedGLResult result = new ApprovedGLResult();

	public BatchCancelApproveGLExecuter(List<String> glNumbers,
			BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER", glNumbers));
		if (glNumbers != null && glNumbers.size() > 0) {
			glDao = new AccountGLDao(getAccount());
			try {
				GeneralLedgerApprovalVO vo = glDao
						.getGeneralLedgerApprovalById(getEmployeeID());
				if (vo == null)
					throw new BizException("GENERAL_LEDGER",
							BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST,
							getEmployeeID());
				List<String> cancelSuccessGLList = new ArrayList<String>();
				List<String> cancelGLList = new ArrayList<String>();
				List<String> errorGLList = new ArrayList<String>();
				List<String> cancelErrorList = new ArrayList<String>();
				List<String> overdueList = new ArrayList<String>();
				for (String glNumber : glNumbers) {
					GeneralLedger gl = glDao.getGeneralLedgerPoByPk(glNumber);
					String status = gl.getApprovalStatus();
					// ERROR and NOT APPROVED entries are only recorded here. Neither passes the
					// APPROVED test below, so they are never changed.
					if (status.trim().equalsIgnoreCase("ERROR"))
						errorGLList.add(glNumber);
					else if (status.trim().equalsIgnoreCase("NOT APPROVED"))
						cancelGLList.add(glNumber);

					if (gl.getApprovalStatus().equalsIgnoreCase("APPROVED")) {
						// Only the approver can cancel. A legal-name match leads on to the due
						// check, and any other approver sends the entry to cancelErrorList.
						if (gl.getApprovedBy().equalsIgnoreCase(
								getLegalName())) {
							try {
								this.append(new GeneralLedgerDueChecker(
										"GENERAL_LEDGER", glNumber));
							} catch (BizException e) {
								overdueList.add(glNumber);
								continue;
							}

							// Clearing the date and approver and setting the status to NOT
							// APPROVED puts the entry back into the state the approval batch
							// accepts.
							gl.setApprovedDate(null);
							gl.setApprovedBy("");
							gl.setApprovalStatus("NOT APPROVED");
							gl.setLastChangeDate(new Date());
							gl.setLastChangeUser(getLegalName());
							this.glList.add(gl);
							cancelSuccessGLList.add(glNumber);
						}else{
							cancelErrorList.add(glNumber);
						}
					}
				}
				
				result.setApprovedErrorList(cancelErrorList);
				result.setApprovedGLList(cancelGLList);
				result.setApproveSuccessGLList(cancelSuccessGLList);
				result.setErrorGLList(errorGLList);
				result.setOverdueList(overdueList);
				result.setApproveSuccessGL(cancelSuccessGLList.size());
				// NOT APPROVED entries, held in cancelGLList, count as errors along with ERROR,
				// other-approver and overdue entries. For example, 4 numbers with 2 cancelled, 1
				// NOT APPROVED and 1 approved by someone else give approveSuccessGL 2, errorGL 2
				// and totalGL 4.
				result.setErrorGL(errorGLList.size() + cancelErrorList.size()
						+ overdueList.size() + cancelGLList.size());
				result.setTotalGL(glNumbers.size());
			} catch (DBAccessException e) {
				throw new BizException("GENERAL_LEDGER",
						BIZReason.FIND_DB_ERROR);
			}
		} else {
			throw new BizException("GENERAL_LEDGER", BIZReason.NO_SELECT_OBJECT);
		}
	}

	@Override
	public Object execute() throws BizException {
		if (this.glList.size() > 0)
			for (GeneralLedger gl : this.glList) {
				try {
					glDao.updateGeneralLedgerPO(gl);
				} catch (DBAccessException e) {
					throw new BizException("GENERAL_LEDGER",
							BIZReason.FIND_DB_ERROR);
				}
			}
		return result;
	}

}
