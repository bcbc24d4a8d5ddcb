/*
 * Adds a material record for an existing part and marks the part as having material. The
 * constructor registers checks on the pk: the pk is present, the number and type are non-empty,
 * both are uppercased, the part exists, its deleted state is checked, and its material state is
 * checked with the false flag. execute inserts through PartMaterialDao and sets the part's
 * material flag only when a record comes back.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartMaterialExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

public class AddPartMaterialExecuter extends Executer {
	private PartPK partPk;

	public AddPartMaterialExecuter(PartPK partPk,
							BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_PK", partPk)).append(
				new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber())).append(
				new NotEmptyStringChecker("PART_TYPE", partPk.getPartType())).append(
				new ToUpcaseTextFilter(partPk, "PART_NUMBER", "setPartNumber", partPk.getPartNumber())).append(
				new ToUpcaseTextFilter(partPk, "PART_TYPE", "setPartType", partPk.getPartType())).append(
				new PartExistChecker("PART_PK", partPk)).append(
				new PartDeletedChecker("PART_PK", partPk)).append(
				new PartMaterialExistChecker("PART_MATERIAL", partPk, false));
		this.partPk = partPk;
	}

	public Object execute() throws BizException {
		PartMaterialVO result = null;
		try {
			PartMaterialDao dao = new PartMaterialDao(getAccount());
			// A null result leaves the part flag untouched, and null is then returned to the
			// caller.
			result = dao.addPartMaterial(partPk);
			if (result != null) {
				(new PartDao(getAccount())).setPartMaterialFlag(partPk, true,
						getLegalName());
			}
		} catch (DBAccessException e) {
			// Insert and flag-update failures are both reported as SAVE_TO_DB_ERROR on
			// PART_MATERIAL.
			throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
