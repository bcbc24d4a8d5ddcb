/*
 * Prepares a new operating instruction. It appends checks on the VO, the type id and the work
 * order, plus filters that uppercase the work-order/item number and assign an "OI" number. It then
 * fills in who is responsible and who signs the result from the stored principal settings.
 * execute() inserts the VO and returns the DAO's result.
 */
package com.obriren.bb2.biz.man.oi.executer;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.oi.checker.NewOperatingInstructionNumberFilter;
import com.obriren.bb2.biz.man.oi.checker.OperatingInstructionTypeExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddOperatingInstructionExecuter extends Executer {

	private OperatingInstructionDao dao = null;
	private OperatingInstructionsVO vo = null;

	public AddOperatingInstructionExecuter(OperatingInstructionsVO vo,
			BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		dao = new OperatingInstructionDao(getAccount());
		// The work order passed to WorkOrderExistChecker is the text before the first dot of the
		// VO's value at this moment, for example "WO123.4" gives "WO123". A value with no dot is
		// passed whole.
		append(new NotNullChecker("OPERATING_INSTRUCTION", vo))
			.append(new OperatingInstructionTypeExistChecker("OPERATING_INSTRUCTION_TYPE",
					vo.getOperatingInstructionsTypeId()))
			.append(new NotNullChecker("OPERATING_INSTRUCTION", vo
					.getWorkOrderAndItemNumber()))
			.append(
					new ToUpcaseTextFilter(vo, "WorkOrderAndItemNumber",
							"setWorkOrderAndItemNumber", vo
									.getWorkOrderAndItemNumber()))
			.append(
					new WorkOrderExistChecker("WorkOrder",
							vo.getWorkOrderAndItemNumber().split("\\.")[0]))
			.append(
					new NewOperatingInstructionNumberFilter(vo,
							"OPERATING_INSTRUCTION",
							"setOperatingInstructionsNumber", vo
									.getOperatingInstructionsNumber()));

		// This must be set before the principal lookup, because it is the fallback for
		// responsibility.
		vo.setLastChangeUser(getLegalName());
		try {
			OIPrincipalVO principalVo = dao.getOIPrincipal();
			if(principalVo != null){
				// An item principal that is neither null nor "" becomes the responsibility.
				// Otherwise the current user is used.
				if(principalVo.getItemPrincipal() != null && !"".equals(principalVo.getItemPrincipal()))
					vo.setResponsibility(principalVo.getItemPrincipal());
				else
					vo.setResponsibility(vo.getLastChangeUser());
				// With no QC principal, resolveResultSign keeps whatever the VO already had. If no
				// principal record is found at all, neither field is changed.
				if(principalVo.getQCPrincipal() != null && !"".equals(principalVo.getQCPrincipal()))
					vo.setResolveResultSign(principalVo.getQCPrincipal());
			}
		} catch (DBAccessException e) {
			// The database error is wrapped without a target or reason code.
			throw new BizException(e);
		}
		vo.setOrigin(vo.getLastChangeUser());
		// The creation timestamp is the server time at construction, not at execute().
		vo.setAdate(new Date());
	}

	public Object execute() throws BizException {
		try {
			return dao.addOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
