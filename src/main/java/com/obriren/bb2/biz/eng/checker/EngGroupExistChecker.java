/*
 * Checks that an engineering group id is known, or absent when asked, and counts the company's own
 * id from company settings as an existing group. checkDb sets the isExist field, which execute
 * then compares with the wish.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EngGroupExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(EngGroupExistChecker.class);
	
	private boolean isExist = false;
	/**
	 * True expects the group to exist and false expects it to be absent; the two-argument
	 * constructor passes true.
	 */
	private boolean existIsMyWish = true;

	public EngGroupExistChecker(String name, String id) {
		this(name, id, true);
	}
	
	public EngGroupExistChecker(String name, String id, boolean existIsMyWish) {
		super(name, id);
		this.existIsMyWish = existIsMyWish;
	}

	@Override
	public void execute() throws BizException{
		checkDb();
		// The not-exist error passes the raw value, while the exist error casts it to String
		// first.
		if (isExist == false && existIsMyWish == true) {
			logger.debug("## EngGroupExistChecker" + super.getCheckedValue() + " is not exist");
			throw new BizException(this.getName(), BIZReason.ENGROUP_NOT_EXIST, this.getValue());
		} else if (isExist == true && existIsMyWish == false) {
			logger.debug("## EngGroupExistChecker" + super.getCheckedValue() + " is exist");
			throw new BizException(this.getName(), BIZReason.ENGROUP_EXIST, (String) this.getValue());
		}
	}
	
	/**
	 * Decide if the engineering group exists or is the company's own id
	 */
	private void checkDb() throws BizException {
		super.execute();
		try {
			// Company settings are read only when PartDao finds no group, because ||
			// short-circuits. For example, an id equal to the company id with no group row still
			// counts as existing.
			this.isExist = (new PartDao(this.getAccount()).isEngGroupExistent((String)getValue())) || (((String)getValue()).equals(new CompanySettingsDao(this.getAccount()).getCompanySettings().getId()));
		} catch (DBAccessException e) {
			// A failure in either lookup is reported under ENG_GROUP with FIND_PARTPK_ERROR.
			throw new BizException(e, "ENG_GROUP", BIZReason.FIND_PARTPK_ERROR);
		}
	}
}
