/*
 * Deletes one part type and returns the part types that remain. The constructor registers a
 * not-empty check and an existence check with the Executer base. It then asks the DAO whether the
 * upper-cased type is still in use and throws PART_TPYE_IS_USING if it is, so a type in use fails
 * before any executer object exists.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.List;

public class DeletePartTypeExecuter extends Executer {

	private String partType;

	public DeletePartTypeExecuter(String partType, BB2Account account) throws BizException {
		super(account);
		super.append(new NotEmptyStringChecker("PART_TYPE_NUMBER", partType)).append(
				new PartTypeExistChecker("PART_TYPE_ID", partType));
		if (isPartTypeUsing(partType.toUpperCase())) {
			throw new BizException("PART_TYPE", BIZReason.PART_TPYE_IS_USING, partType.toUpperCase());
		}
		this.partType = partType;
	}

	public Object execute() throws BizException {
		List result = null;
		try {
			// The delete and the reload each use a new DAO. The reload asks for rows 0 through
			// Integer.MAX_VALUE, so the full list comes back. A database error in either call
			// becomes SAVE_TO_DB_ERROR.
			new CompanySettingsDao(getAccount()).deletePartType(this.partType);
			result = new CompanySettingsDao(getAccount()).findAllPartType(0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

	private boolean isPartTypeUsing(String partType) throws BizException {
		boolean result = false;
		try {
			result = new CompanySettingsDao(getAccount()).isPartTypeUsing(partType);
		} catch (DBAccessException ex) {
			throw new BizException("PART_TYPE", BIZReason.DATE_WRONG);
		}
		return result;
	}
}
