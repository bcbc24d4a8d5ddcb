/*
 * Rejects an engineering group id that is still linked to an item. execute casts the checked value
 * to String and asks a PartDao, built from the checker's account, whether the group has an item. A
 * true answer throws BizException with ENGROUP_HAS_ITEM, and a database failure becomes
 * FIND_DB_ERROR.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * Engineering group check before it delete
 * if it associated with Item
 *
 */
public class EngGroupHasItemCheck extends NotNullChecker {

	/**
	 * Set by execute from the DAO lookup; true means the group has an item.
	 */
	private boolean hasItem= false;
	
	public EngGroupHasItemCheck(String name, Object value) {
		super(name, value);
	}
	
	
	@Override
	public void execute() throws BizException {
		hasItem= isOrganizationHasItem((String)getValue());
		if (hasItem ) throw new BizException("ENG_GROUP", BIZReason.ENGROUP_HAS_ITEM );
	}

	private boolean isOrganizationHasItem(String id) throws BizException {
		try {
			return new PartDao(getAccount()).isEngGrouphasItem(id);
		} catch (DBAccessException e) {
			// The DAO exception is not chained, so only the reason code reaches the caller.
			throw new BizException("ENG_GROUP", BIZReason.FIND_DB_ERROR );
		}
	}

}
