/*
 * Validates and saves changes to a corrective action request. The constructor sets the caller's
 * account and registers, through append, a chain of checkers and filters. They require a request
 * number and pass each text field to an upper-case filter with the name of its setter. Part checks
 * are added only when a part number is given, and the constructor then stamps the change date.
 * execute writes the stored VO through CarDao and returns the request read back by its number,
 * turning a DBAccessException into a BizException.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.CarDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateCorrectiveActionRequestExecuter extends Executer
{
	private CorrectiveActionRequestVO vo;

	/**
	 * The account is set before the chain is built, because getUserName is called while building
	 * it.
	 */
	public UpdateCorrectiveActionRequestExecuter(CorrectiveActionRequestVO carVo, BB2Account account)
		throws BizException
	{
		this.setAccount(account);

		// Every getter in this chain is called now, as the chain is built, so each filter receives
		// the field's value as it stands at construction.
		append(new NotNullChecker("CAR_VO", carVo)) //
			.append(new UserNameToTrueNameFilter(carVo, "USER_NAME", "setLastChangeUser", this.getUserName())) //
			.append(new NotEmptyStringChecker("CAR_NUMBER", carVo.getCarNumber())) //
			.append(new ToUpcaseTextFilter(carVo, "CAR_NUMBER", "setCarNumber", carVo.getCarNumber())) //
			.append(new ToUpcaseTextFilter(carVo, "APPROVED_BY", "setApprovedBy", carVo.getApprovedBy())) //
			.append(new ToUpcaseTextFilter(carVo, "CLOSED_OUT_BY", "setClosedOutBy", carVo.getClosedOutBy())) //
			.append(new ToUpcaseTextFilter(carVo, "CLOSED_OUT_COMMENTS", "setClosedOutComments", carVo.getClosedOutComments())) //
			.append(new ToUpcaseTextFilter(carVo, "CLOSED_OUT_PRIVATE_NOTES", "setClosedOutPrivateNotes", carVo.getClosedOutPrivateNotes())) //
			.append(new ToUpcaseTextFilter(carVo, "CONDITION_ACKNOWLEDGED_BY", "setConditionAcknowledgedBy", carVo.getConditionAcknowledgedBy())) //
			.append(new ToUpcaseTextFilter(carVo, "CONDITION_DESCRIPTION", "setConditionDescription", carVo.getConditionDescription())) //
			.append(new ToUpcaseTextFilter(carVo, "DEPARTMENT_ID", "setDepartmentId", carVo.getDepartmentId())) //
			.append(new ToUpcaseTextFilter(carVo, "DESCRIPTION", "setDescription", carVo.getDescription())) //
			.append(new ToUpcaseTextFilter(carVo, "NOTED_BY", "setConditionNotedBy", carVo.getConditionNotedBy())) //
			.append(new ToUpcaseTextFilter(carVo, "PROPOSED_ACTION", "setProposedAction", carVo.getProposedAction())) //
			.append(new ToUpcaseTextFilter(carVo, "PROPOSED_BY", "setProposedBy", carVo.getProposedBy())) //
			.append(new ToUpcaseTextFilter(carVo, "STATUS", "setStatus", carVo.getStatus())) //
			.append(new ToUpcaseTextFilter(carVo, "REF_DOC1", "setRefDoc1", carVo.getRefDoc1())) //
			.append(new ToUpcaseTextFilter(carVo, "REF_DOC2", "setRefDoc2", carVo.getRefDoc2()));

		// Part filters and checks are added only for a part number that is non-null and not blank
		// after trimming; a value such as "  " skips this whole block.
		if (carVo.getPartNumber() != null && !"".equals(carVo.getPartNumber().trim()))
		{
			append(new ToUpcaseTextFilter(carVo, "PART_NUMBEER", "setPartNumber", carVo.getPartNumber())) //
				.append(new PartTypeNullEmptyFilter(carVo, "PART_TYPE", "setPartType", carVo.getPartType())) //
				.append(new ToUpcaseTextFilter(carVo, "PART_TYPE", "setPartType", carVo.getPartType())) //
				.append(new DefaultPartFromFilter(carVo, "PART_FROM", "setPartFrom", carVo.getPartFrom())) //
				.append(new ToUpcaseTextFilter(carVo, "PART_FROM", "setPartFrom", carVo.getPartFrom()));

			// The key takes the part number and type exactly as read here.
			PartPK partPk = new PartPK(carVo.getPartNumber(), carVo.getPartType());

			// Not need to check NA
			if (!carVo.getPartNumber().equalsIgnoreCase("NA"))
			{
				// A source of "INVENTORY", ignoring case, adds part existence and deletion checks;
				// any other source looks the same key up as a tool.
				if (carVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
				{
					append(new PartExistChecker("PARTPK", partPk)) //
						.append(new PartDeletedChecker("PARTPK", partPk));
				}
				else
				{
					append(new ToolExistChecker("PARTPK", partPk));
				}
			}
		}

		// The change date is taken in the constructor, so it records when the executer was built,
		// not when execute runs.
		carVo.setLastChangeDate(new Date());

		this.vo = carVo;
	}

	@Override
	public Object execute()
		throws BizException
	{
		CorrectiveActionRequestVO result = null;
		try
		{
			// The update and the read-back each use a new CarDao built from the same account.
			new CarDao(getAccount()).updateCar(vo);
			// The returned object is the request as read back after the update, not the VO that
			// was passed in.
			result = new CarDao(getAccount()).findCarByPk(this.vo.getCarNumber());
		}
		catch (DBAccessException e)
		{
			// Any database failure in the update or the read-back is reported as a save error.
			throw new BizException(e, "CORRICTIVE_ACTION_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
