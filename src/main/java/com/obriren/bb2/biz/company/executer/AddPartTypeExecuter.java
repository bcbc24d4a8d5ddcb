/*
 * Adds a part type for an account. The type must be non-empty; the type and its description are
 * upper-cased, and the type must pass PartTypeNotExistChecker. The id is cleared before execute
 * inserts the object through a new CompanySettingsDao and returns the stored result.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartTypeNotExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * add part type to db includes some check work
 */
public class AddPartTypeExecuter extends Executer {
	private PartTypeVO vo;

	public AddPartTypeExecuter(PartTypeVO typeVo, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("PART_TYPE_VO", typeVo)).append(
				new NotEmptyStringChecker("PART_TYPE_NUMBER", typeVo
						.getPartType())).append(
				new ToUpcaseTextFilter(typeVo, "PART_TYPE_NUMBER", "setPartType",
						typeVo.getPartType())).append(
				new ToUpcaseTextFilter(typeVo, "PART_TYPE_DESCRIPTION", "setDescription",
						typeVo.getDescription())).append(
				new PartTypeNotExistChecker("PART_TYPE_ID", typeVo
						.getPartType()));
		// Clearing the id means any id on the incoming object is never handed to addPartType.
		typeVo.setId(null);
		vo = typeVo;
	}

	/**
	 * A new DAO is created for each call. Failures become SAVE_TO_DB_ERROR under PART_TYPE, with
	 * the cause attached.
	 */
	public Object execute() throws BizException 
	{
		PartTypeVO result = null;
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			result = dao.addPartType(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
