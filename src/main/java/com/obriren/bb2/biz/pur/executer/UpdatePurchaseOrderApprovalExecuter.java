/*
 * Saves an employee's purchase order approval settings and returns them as stored. The constructor
 * appends a chain of checkers and filters over the submitted approval: employee id, currency,
 * purchase order control, and defaults for currency and for approving one's own orders. Each one
 * is given the value read from the approval when that checker or filter is built. execute writes
 * the approval and reads it back by employee id.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.CanApproveOwnPurchaseOrderDefaultFilter;
import com.obriren.bb2.biz.pur.checker.PurchaseOrderControlExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdatePurchaseOrderApprovalExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdatePurchaseOrderApprovalExecuter.class);
	private PurchaseOrderApprovalVO approval = null;
	private PurchaseOrderDao dao = null;

	public UpdatePurchaseOrderApprovalExecuter(final PurchaseOrderApprovalVO poApprovalVo, BB2Account account) throws BizException {
		// The account is set first because the DAO is built from getAccount().
		this.setAccount(account);

		dao = new PurchaseOrderDao(this.getAccount());

		append(new NotNullChecker("APPROVAL", poApprovalVo)).append(
				new NotEmptyStringChecker("EMPLOYEE_ID", poApprovalVo.getEmployeeId())).append(
				new ToUpcaseTextFilter(poApprovalVo, "EMPLOYEE_ID", "setEmployeeId", poApprovalVo.getEmployeeId()))
				.append(new EmployeeIdExistChecker("EMPLOYEE_ID", poApprovalVo.getEmployeeId())).append(
						new NotNullChecker("CURRENCY", poApprovalVo.getCurrency())).append(
						new NotEmptyStringChecker("CURRENCY", poApprovalVo.getCurrency())).append(
						new CurrencyExistChecker("CURRENCY", poApprovalVo.getCurrency())).append(
						new EmployeeIdToTrueNameFilter(poApprovalVo, "EMPLOYEE_TRUE_NAME", "setUserName", poApprovalVo.getEmployeeId()))
				.append(new ToUpcaseTextFilter(poApprovalVo, "EMPLOYEE_TRUE_NAME", "setUserName", poApprovalVo.getUserName())).append(
						new PurchaseOrderControlExistChecker("EMPLOYEE_ID", poApprovalVo.getEmployeeId(), true)).append(
						new DefaultCurrencyFilter(poApprovalVo, "CURRENCY", "setCurrency", poApprovalVo.getCurrency())).append(
						new CanApproveOwnPurchaseOrderDefaultFilter(poApprovalVo, "CanApproveOwnPurchaseOrderDefaultValue",
								"setCanApproveOwnPurchaseOrder", poApprovalVo.getCanApproveOwnPurchaseOrder()));

		approval = poApprovalVo;
	}

	@Override
	public Object execute() throws BizException {
		// With no approval held, nothing is written and null is returned.
		if (approval == null) {
			return null;
		}

		PurchaseOrderApprovalVO result = null;

		try {
			dao.updatePurchaseOrderApproval(approval);
			// Read back by employee id so the caller gets the stored record rather than the
			// submitted one.
			result = dao.getPurchaseOrderApprovalByEmployeeId(approval.getEmployeeId());
		} catch (DBAccessException ex) {
			// Database errors become a BizException for PURCHASE_ORDER_APPROVAL with reason
			// SAVE_TO_DB_ERROR, keeping the original exception.
			throw new BizException(ex, "PURCHASE_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
}
