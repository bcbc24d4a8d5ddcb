/*
 * Removes a part's material record and clears the part's material flag, recording the user's legal
 * name. The constructor queues key checks and upper-casing filters. execute deletes the material
 * first, then clears the flag.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartMaterialExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

public class DeletePartMaterialExecuter extends Executer {

	private PartPK partPk;

	public DeletePartMaterialExecuter(PartPK partPk, BB2Account account) throws BizException {
		super(account);
		this.partPk = partPk;
		// This is the same chain as the material copy, without the deleted-part check, and the
		// material check takes true instead of false.
		append(new NotNullChecker("PART_PK", partPk)).append(new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber())).append(new NotEmptyStringChecker("PART_TYPE", partPk.getPartType())).append(new ToUpcaseTextFilter(partPk, "PART_NUMBER", "setPartNumber", partPk.getPartNumber())).append(new ToUpcaseTextFilter(partPk, "PART_TYPE", "setPartType", partPk.getPartType())).append(new PartExistChecker("PART_PK", partPk)).append(new PartMaterialExistChecker("PART_MATERIAL", partPk, true));
	}

	public Object execute() throws BizException {
		try {
			new PartMaterialDao(getAccount()).deletePartMaterial(partPk);
			// This runs only after the delete succeeded, so a failed delete leaves the flag set.
			new PartDao(getAccount()).setPartMaterialFlag(partPk, false, getLegalName());
		} catch (DBAccessException e) {
			// The cause is kept and the failure is tagged SAVE_TO_DB_ERROR under PART_MATERIAL.
			throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
