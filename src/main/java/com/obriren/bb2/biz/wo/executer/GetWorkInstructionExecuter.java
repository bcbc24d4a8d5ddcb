/*
 * Looks up the work instruction for a work order item, falling back to the man work instruction
 * named by the second key. The constructor only stores the keys and registers a not-null check on
 * that key and an existence check on the item. execute first tries the item's own instruction. If
 * none exists but the man instruction does, it copies that instruction to the item through
 * AddWorkOrderWorkInstructionExecuter.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class GetWorkInstructionExecuter extends Executer {
	private static Logger logger = Logger
			.getLogger(GetWorkInstructionExecuter.class);
	private WorkOrderWorkInstructionDao dao = null;
	private WorkOrderItemPK pk = null;
	private WorkInstructionPK mPK = null;

	public GetWorkInstructionExecuter(WorkOrderItemPK itemPk,
			WorkInstructionPK mPK, BB2Account account) throws BizException {
		setAccount(account);
		dao = new WorkOrderWorkInstructionDao(getAccount());
		append(new NotNullChecker("WORK_INSTRUNCTION_PK", mPK))
				.append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", itemPk));
		this.pk = itemPk;
		this.mPK = mPK;
	}

	@Override
	public Object execute() throws BizException {
		// With neither key there is nothing to look up, so null is returned.
		if (pk == null && mPK == null) {
			return null;
		}
		try {
			WorkOrderWorkInstructionVO vo = null;
			if (this.pk != null) {
				vo = dao.getWorkOrderWorkInstructionByWoItemPk(pk);
			}
			if (vo != null) {
				return vo;
			}

			// no wo wi, reference the man wi
			boolean isExist = false;
			if (this.mPK != null) {
				isExist = dao.isManWorkInstructionExist(mPK);
			}
			if (!isExist) {
				return null;
			}

			// Copying needs both keys; without the item key, or when the copy yields null, the man
			// instruction itself is returned below.
			if (this.pk != null && this.mPK != null) {
				vo = (WorkOrderWorkInstructionVO) new AddWorkOrderWorkInstructionExecuter(pk,
						mPK, getAccount()).execute();
			}

			if (vo != null) {
				return vo;
			}

			return dao.getManWorkInstructionByWoItemPk(mPK);
		} catch (DBAccessException ex) {
			// Database failures are wrapped so that callers see only a BizException.
			throw new BizException(ex);
		}
	}

}
