/*
 * Checks that the current employee has engineering-group permission on a part. The check applies
 * only when the company settings enable both showing organization and level for parts and using
 * engineering group users. execute loads the settings first. Only then does checkDb run the
 * inherited check and ask PartDao with the part key and getEmployeeID().
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

public class EngGroupUserPartChecker extends NotNullChecker {
	private boolean isExist=false;
	
	public EngGroupUserPartChecker(String name, Object value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		PartPK pk = (PartPK) getValue();
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			CompanyVO company= companyDao.getCompanySettings();
			// If either setting is off, the check passes without querying permissions.
			if (company.isShowOrgAndLevelForPart() && company.isUseEngGroupUser()) {
				checkDb(pk);
				if (!isExist )
					throw new BizException(getName(), BIZReason.USER_HAS_NO_PERMISSION_TO_UPDATE_ENG_GROUP_PART,pk);
 		    }
		} catch (DBAccessException e) {
			// This catch covers only the settings lookup; a DAO failure inside checkDb is already
			// converted there to FIND_PARTPK_ERROR and propagates as BizException.
			throw new BizException(e, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}

 
	}

	private void checkDb(PartPK pk) throws BizException {
		super.execute();
		try {
			isExist = new PartDao(getAccount()).isCurrentUserHasEngGroupPermission(pk,getEmployeeID());
		} catch (DBAccessException e) {
			throw new BizException(e, "ENG_GROUP_USER", BIZReason.FIND_PARTPK_ERROR);
		}
	}

}
