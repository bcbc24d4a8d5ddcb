/*
 * Verifies that an engineering-group-user key exists, or that it does not, depending on
 * existIsMyWish. execute casts the value to EngGroupUserPK. checkDb then runs the inherited
 * not-null check and asks PartDao whether the key exists, storing the answer in isExist. execute
 * compares that answer with the wanted state.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngGroupUserPK;

import org.apache.log4j.Logger;

/**
 * User engineering group 
 *
 */
public class EngGroupUserExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(EngGroupExistChecker.class);
	private boolean isExist=false;
	/**
	 * True, the default of the two-argument constructor, demands that the record exist; false
	 * demands that it be absent.
	 */
	private boolean existIsMyWish=true;
	
	public EngGroupUserExistChecker(String name, Object value) {
		this(name,value,true);
	}
	
	public EngGroupUserExistChecker(String name, Object value,boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish=existIsMyWish;
	}

	@Override
	public void execute() throws BizException {
		EngGroupUserPK pk = (EngGroupUserPK) getValue();
		// checkDb must run first because it sets isExist. A mismatch in either direction throws
		// with the key attached; for example, wanting absence while the record exists gives
		// ENGROUP_USER_EXIST.
		checkDb(pk);
		if (!isExist && existIsMyWish)
			throw new BizException(getName(), BIZReason.ENGROUP_USER_NOT_EXIST,pk);
		if (isExist && !existIsMyWish)
			throw new BizException(getName(), BIZReason.ENGROUP_USER_EXIST,pk);
	}

	private void checkDb(EngGroupUserPK pk) throws BizException {
		super.execute();
		try {
			isExist = new PartDao(getAccount()).isEngGroupUserExist(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "ENG_GROUP_USER", BIZReason.FIND_PARTPK_ERROR);
		}
	}

}
