/*
 * Approves a batch of general ledger entries for the current employee. The constructor loads the
 * employee's approval record and sorts each requested number into one of several buckets: already
 * approved, error, approver conflict, overdue or success. It stamps the successful entries in
 * memory and fills an ApprovedGLResult. execute only persists the stamped entries and returns that
 * result, so nothing is written until execute runs.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.AccountDebit;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BatchApproveGLExecuter extends Executer {
	private List<GeneralLedger> glList = new ArrayList<GeneralLedger>();
	private AccountGLDao glDao = null;
	private ApprovedGLResult result = new ApprovedGLResult();

	public BatchApproveGLExecuter(List<String> glNumbers, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("GENERAL_LEDGER", glNumbers));
		if (glNumbers != null && glNumbers.size() > 0) {
			glDao = new AccountGLDao(getAccount());
			try {
				GeneralLedgerApprovalVO vo = glDao
						.getGeneralLedgerApprovalById(getEmployeeID());
				// Without an approval record for this employee the whole batch is refused before
				// any entry is read.
				if (vo == null)
					throw new BizException("GENERAL_LEDGER",
							BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST,
							getEmployeeID());

				List<String> approveSuccessGLList = new ArrayList<String>();
				List<String> approvedGLList = new ArrayList<String>();
				List<String> errorGLList = new ArrayList<String>();
				List<String> approvedErrorList = new ArrayList<String>();
				List<String> overdueList = new ArrayList<String>();
				for (String glNumber : glNumbers) {
					GeneralLedger gl = glDao.getGeneralLedgerPoByPk(glNumber);
					String status = gl.getApprovalStatus();
					if (status.trim().equalsIgnoreCase("APPROVED")) {
						approvedGLList.add(glNumber);
						continue;
					}
					if (status.trim().equalsIgnoreCase("ERROR")) {
						errorGLList.add(glNumber);
						continue;
					}
					// Only a status equal to NOT APPROVED, ignoring case, goes on to the checks
					// below; any other untrimmed status lands in no list.
					if (gl.getApprovalStatus().equalsIgnoreCase("NOT APPROVED")) {
						// An entry whose approvedBy already equals the current legal name goes to
						// approvedErrorList instead of being approved.
						if (gl.getApprovedBy().equalsIgnoreCase(
								getLegalName())) {
							approvedErrorList.add(glNumber);
							continue;
						}

						// The due check is appended for each entry; if appending throws, the entry
						// is counted as overdue and the batch continues.
						try {
							this.append(new GeneralLedgerDueChecker(
									"GENERAL_LEDGER", glNumber));
						} catch (BizException e) {
							overdueList.add(glNumber);
							continue;
						}

						Set<AccountDebit> gds = gl.getAccountDebit();
						BigDecimal totalDebit = BigDecimal.ZERO;
						if (gds != null && gds.size() > 0) {
							Iterator it = gds.iterator();
							while (it.hasNext()) {
								AccountDebit gd = (AccountDebit) it.next();
								totalDebit = totalDebit.add(gd.getDebit());
							}
						}
						// The limit is compared with the sum of all debit lines. For example,
						// debits of 300 and 450 give 750, so a limit of 700 fails; this throws and
						// aborts the whole batch, not just this entry.
						if (vo.getApproveLimit().compareTo(totalDebit) < 0)
							throw new BizException("GENERAL_LEDGER",
									BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);

						gl.setApprovedDate(new Date());
						gl.setApprovedBy(getLegalName());
						gl.setApprovalStatus("APPROVED");
						gl.setLastChangeDate(new Date());
						gl.setLastChangeUser(getLegalName());
						this.glList.add(gl);
						approveSuccessGLList.add(glNumber);
					}
				}

				result.setApprovedErrorList(approvedErrorList);
				result.setApprovedGLList(approvedGLList);
				result.setApproveSuccessGLList(approveSuccessGLList);
				result.setErrorGLList(errorGLList);
				result.setOverdueList(overdueList);
				result.setApproveSuccessGL(approveSuccessGLList.size());
				// Every bucket except success counts as an error. For example, 5 numbers with 2
				// approved now, 1 already approved, 1 ERROR and 1 overdue give approveSuccessGL 2,
				// errorGL 3 and totalGL 5.
				result.setErrorGL(errorGLList.size() + approvedErrorList.size()
						+ overdueList.size() + approvedGLList.size());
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
		// Entries are updated in request order; a failure stops the loop after the earlier updates
		// have been issued.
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
