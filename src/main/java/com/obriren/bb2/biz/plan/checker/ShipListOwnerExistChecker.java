/*
 * Checks a named, non-empty owner name against the ship list owners in the database. With the flag
 * true, which is the two-argument constructor's default, a missing owner fails with
 * SHIP_LIST_OWNER_NOT_EXIST. With it false, an existing owner fails with
 * SHIP_LIST_OWNER_HAS_EXIST, so the same class guards both creating and updating owners.
 */
package com.obriren.bb2.biz.plan.checker;

import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ShipListOwnerExistChecker extends NotEmptyStringChecker {
	
	private Logger logger = Logger.getLogger(ShipListOwnerExistChecker.class);
	private boolean existIsMyWish = true;
	
	public ShipListOwnerExistChecker(String pojoName,String id,boolean existIsMyWish) {
		super(pojoName,id);
		this.existIsMyWish = existIsMyWish;
	}
	
	public ShipListOwnerExistChecker(String pojoName,String id) {
		this(pojoName,id,true);
	}
	
	public void execute() throws BizException  {
		
		// The inherited check runs first; if it throws, no database query is made.
		super.execute();
		
		String value = (String)this.getValue() ;
		
		try {
			boolean isExist = new ShipListDao(this.getAccount()).isShipListOwnerExistent(value);			
			if(existIsMyWish&&!isExist){
				logger.debug("##ShipListOwnerExistChecker "+this.getName()+" "+this.getValue()+" doesn't exist");
		 	    throw new BizException("SHIP_LIST_OWNER",BIZReason.SHIP_LIST_OWNER_NOT_EXIST,value);
		 	}
		 	
		 	if(!existIsMyWish&&isExist) {
		 		logger.debug("##ShipListOwnerExistChecker "+this.getName()+" "+this.getValue()+" has exist");
		 	    throw new BizException("SHIP_LIST_OWNER",BIZReason.SHIP_LIST_OWNER_HAS_EXIST,value);
		 	}
		}catch(DBAccessException ex) {
			// Lookup failures become a BizException tagged SHIP_LIST_OWNER.
			throw new BizException(ex,"SHIP_LIST_OWNER");
		}
	}
}
