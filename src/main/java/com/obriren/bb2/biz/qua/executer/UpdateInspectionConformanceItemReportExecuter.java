/*
 * Validates and saves changes to one inspection report item. The constructor registers checks that
 * the report number, status, part number, part type and part source are non-empty and that the
 * report exists. It also registers upper-case filters and a legal part number check, then adds
 * part or tool existence checks by the part key. execute converts the VO to a persistence object
 * through PVFactory, updates it through the shared DAO and returns the item read back by its key.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.po.InspectionConformanceReportItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.ICRExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

public class UpdateInspectionConformanceItemReportExecuter extends Executer
{

	private InspectionConformanceReportItemVO vo;
	private InspectionConformanceReportItem po;
	/**
	 * The DAO is created in the constructor from the account and reused by execute.
	 */
	private NonConformanceDao dao = null;

	public UpdateInspectionConformanceItemReportExecuter(InspectionConformanceReportItemVO icrVo, BB2Account account) throws BizException
	{
		this.setAccount(account);
		dao = new NonConformanceDao(account);

		// The getters, including getPk(), are called now, so the checkers receive the values
		// present at construction.
		append(new NotNullChecker("CAR_VO", icrVo)) //
			.append(new NotEmptyStringChecker("IR_NUMBER", icrVo.getPk().getIcrNumber())) //
			.append(new NotEmptyStringChecker("IR_status", icrVo.getStatus())) //
			.append(new ICRExistChecker("IR_NUMBER", icrVo.getPk().getIcrNumber())) //
			.append(new NotEmptyStringChecker("PART_NUMBER", icrVo.getPartNumber())) //
			.append(new NotEmptyStringChecker("PART_TYPE", icrVo.getPartType())) //
			.append(new NotEmptyStringChecker("PART_FROM", icrVo.getPartFrom())) //
			.append(new ToUpcaseTextFilter(icrVo, "PART_TYPE", "setPartType", icrVo.getPartType())) //
			.append(new ToUpcaseTextFilter(icrVo, "PART_NUMBER", "setPartNumber", icrVo.getPartNumber())) //
			.append(new ToUpcaseTextFilter(icrVo, "PART_NUMBER", "setPartFrom", icrVo.getPartFrom())) //
			.append(new LegalPartNumberChecker("PART_NUMBER", icrVo.getPartNumber())) //
			.append(new ToUpcaseTextFilter(icrVo, "ICR_NUMBER", "getPk.setIcrNumber", icrVo.getPk().getIcrNumber()));

		// The key is built from the part number and type as read here.
		PartPK partPk = new PartPK(icrVo.getPartNumber(), icrVo.getPartType());

		// NO NEED TO CHECK IF part number is NA
		if (!icrVo.getPartNumber().equalsIgnoreCase("NA"))
		{

			// A source of "INVENTORY", ignoring case, adds part existence and deletion checks; any
			// other source is looked up as a tool.
			if (icrVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
			{
				append(new PartExistChecker("PARTPK", partPk)) //
					.append(new PartDeletedChecker("PARTPK", partPk));
			}
			else
			{
				append(new ToolExistChecker("PARTPK", partPk));
			}

		}
		this.vo = icrVo;
	}

	@Override
	public Object execute() throws BizException
	{
		InspectionConformanceReportItemVO result = null;
		try
		{

			// The item is saved anew from the VO, with its checks and reference documents.
			po = (InspectionConformanceReportItem) PVFactory.getInstance().getPO(this.vo);
			dao.updateICRItemPo(po);
			// The result is the item as stored after the update, fetched by the VO's key.
			result = dao.findIcrItemById(this.vo.getPk());
		}
		catch (DBAccessException e)
		{
			// A failure in the conversion's DAO calls, the update or the read-back surfaces as a
			// save error.
			throw new BizException(e, "IR", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
