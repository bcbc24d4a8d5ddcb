package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.qua.checker.NonConformanceCodeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * 
 * <p>
 * Title: DeleteConConformanceCodeExecuter
 * </p>
 * <p>
 * Description: Remove NCC Description
 * </p>
 * 
 */
public class DeleteConConformanceCodeExecuter extends Executer {
	/**
	 * Code to delete; it must exist, per the checker with true. No usage check is appended, so
	 * codes still referenced by NCRs are not rejected here.
	 */
	private NonConformanceCodeVO vo;

	/**
	 * Constructor
	 * 
	 * @param nccVo
	 *            non conformance code description
	 * @param account
	 * @throws BizException
	 */
	public DeleteConConformanceCodeExecuter(NonConformanceCodeVO nccVo,
			BB2Account account) throws BizException {
		// store account for authorization
		setAccount(account);

		// Add a not null checker for the non conformance code vo
		append(new NotNullChecker("NON_CONFORMANCE_CODE_VO", nccVo)).append(
				new NotEmptyStringChecker("NON_CONFORMANCE_CODE_NUMBER", nccVo
						.getCode())).append(
				new NonConformanceCodeExistChecker("NON_CONFORMANCE_CODE_ID",
						nccVo.getCode(), true));

		// Kept for execute; the checkers validate the code before it is used.
		vo = nccVo;
	}

	/**
	 * Execute method
	 * 
	 * @return always null.
	 * @throws BizException
	 */
	public Object execute() throws BizException {
		// Never assigned, so execute always returns null.
		NonConformanceCodeVO result = null;

		try {
			NonConformanceDao dao = new NonConformanceDao(getAccount());
			// Deletes by the code held in vo, using the account set in the constructor.
			dao.deleteNCC(vo);
		} catch (DBAccessException exception) {
			// Delete failures are reported with the SAVE_TO_DB_ERROR reason.
			throw new BizException(exception, "NON_CONFORMANCE_CODE",
					BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
}
