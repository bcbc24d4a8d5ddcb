/*
 * Validates and saves changes to an existing preventive action request. The constructor registers
 * a null check, an existence check on the PAR number and upper-casing filters for the text fields.
 * Part fields are normalised and checked only when a part number is given. The constructor also
 * stamps the last-change user and date on the request, and execute() writes it and returns the
 * record read back from the database.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.PARExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Update a PAR to the database
 */
public class UpdatePreventiveActionRequestExecuter extends Executer {

	/**
	 * The request after the constructor's adjustments; execute() saves it.
	 */
	private PreventiveActionRequestVO vo;

	/**
	 * Constructor.
	 */
	public UpdatePreventiveActionRequestExecuter(
			PreventiveActionRequestVO parVo, BB2Account account)
			throws BizException {
		super();
		this.setAccount(account);
		// The upper-casing filter for the PAR number is registered ahead of the existence check
		// for that number.
		append(new NotNullChecker("PAR_VO", parVo))
				.append(new ToUpcaseTextFilter(parVo, "PAR_NUMBER", "setParNumber", parVo.getParNumber()))
				.append(new PARExistChecker("PAR_NUMBER", parVo.getParNumber()))
				.append(new ToUpcaseTextFilter(parVo, "ACKNOWLEDGED_BY", "setAcknowledgedBy",parVo.getAcknowledgedBy()))
				.append(new ToUpcaseTextFilter(parVo, "APPROVED_BY", "setApprovedBy", parVo.getApprovedBy()))
				.append(new ToUpcaseTextFilter(parVo, "CLOSED_OUT_APPROVAL", "setClosedOutApproval", parVo.getClosedOutApproval()))
				.append(new ToUpcaseTextFilter(parVo, "CLOSED_OUT_COMMENTS", "setClosedOutComments", parVo.getClosedOutComments()))
				.append(new ToUpcaseTextFilter(parVo, "CLOSED_OUT_PRIVATE_NOTES", "setClosedOutPrivateNotes", parVo.getClosedOutPrivateNotes()))
				.append(new ToUpcaseTextFilter(parVo, "CONDITION_DESCRIPTION", "setConditionDescription", parVo.getConditionDescription()))
				.append(new ToUpcaseTextFilter(parVo, "DEPARTMENT_ID", "setDepartmentId", parVo.getDepartmentId()))
				.append(new ToUpcaseTextFilter(parVo, "DESCRIPTION", "setDescription", parVo.getDescription()))
				.append(new ToUpcaseTextFilter(parVo, "NOTED_BY", "setNotedBy", parVo.getNotedBy()))
				.append(new ToUpcaseTextFilter(parVo, "PROPOSED_ACTION", "setProposedAction", parVo.getProposedAction()))
				.append(new ToUpcaseTextFilter(parVo, "PROPOSED_BY", "setProposedBy", parVo.getProposedBy()))
				.append(new ToUpcaseTextFilter(parVo, "STATUS", "setStatus", parVo.getStatus()))
				.append(new ToUpcaseTextFilter(parVo, "REF_DOC1", "setRefDoc1", parVo.getRefDoc1()))
				.append(new ToUpcaseTextFilter(parVo, "REF_DOC2", "setRefDoc2", parVo.getRefDoc2()));
				
		// A null or blank part number skips all part handling, including the existence checks.
		if (parVo.getPartNumber() != null
				&& !"".equals(parVo.getPartNumber().trim())) {
			// Part type and part source each go through a filter that fills a null, empty or
			// default value before the filter that upper-cases them.
			append(new ToUpcaseTextFilter(parVo, "PART_NUMBEER", "setPartNumber", 
					parVo.getPartNumber()))
					.append(new LegalPartNumberChecker("PART_NUMBER", parVo.getPartNumber()))
					.append(new PartTypeNullEmptyFilter(parVo, "PART_TYPE", "setPartType", parVo.getPartType()))
					.append(new ToUpcaseTextFilter(parVo, "PART_TYPE", "setPartType", parVo.getPartType()))			
					.append(new DefaultPartFromFilter(parVo, "PART_FROM", "setPartFrom", parVo.getPartFrom()))
					.append(new ToUpcaseTextFilter(parVo, "PART_FROM", "setPartFrom", parVo.getPartFrom()));
			
			// Key and source are read from the request as they stand during construction.
			PartPK partPk = new PartPK(parVo.getPartNumber(), parVo.getPartType());
			// "NA" in any case skips the checks; an INVENTORY part must exist and not be deleted,
			// and any other source is checked as a tool.
			if (!parVo.getPartNumber().equalsIgnoreCase("NA")) {

				if (parVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
					append(new PartExistChecker("PARTPK", partPk)).append(
							new PartDeletedChecker("PARTPK", partPk));
				else {
					append(new ToolExistChecker("PARTPK", partPk));
				}
			}
		}

		// The last-change user comes from the account's legal name, and the date is the
		// construction time.
		parVo.setLastChangeUser(this.getLegalName());
		parVo.setLastChangeDate((new Date()));

		this.vo = parVo;
	}

	@Override
	public Object execute() throws BizException {
		PreventiveActionRequestVO result = null;


		// Saves and then reads the record back, so the caller gets the stored values rather than
		// the input object.
		try {
			(new PARDao(getAccount())).updatePAR(vo);
			result = (new PARDao(getAccount())).findPARByPk(vo.getParNumber());
		} catch (DBAccessException e) {
			// Database errors from either call are reported as SAVE_TO_DB_ERROR.
			throw new BizException(e, "PREVENTIVEaCTION_REQUEST",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
