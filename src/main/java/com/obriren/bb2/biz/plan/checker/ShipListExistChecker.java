/*
 * Adds a database lookup to the ship list number format check, so a value must be well formed
 * before its existence is queried. The flag chosen at construction decides whether the ship list
 * must exist or must be absent. The two-argument constructor requires it to exist.
 */
package com.obriren.bb2.biz.plan.checker;

import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ShipListExistChecker extends LegalShipListNumberChecker {
	
	private Logger logger = Logger.getLogger(ShipListExistChecker.class);
	private boolean existIsMyWish = true;
		
	public ShipListExistChecker(String pojoName,String id,boolean existIsMyWish) {
		super(pojoName,id);
		this.existIsMyWish = existIsMyWish;
	}
	
	public ShipListExistChecker(String pojoName,String id) {
		this(pojoName,id,true);
	}
	
	public void execute() throws BizException  {
		
		super.execute();
		
		String value = (String)this.getValue() ;
		
		try {
			boolean isExist = new ShipListDao(this.getAccount()).isShipListExistent(value);			
			if(existIsMyWish&&!isExist){
				logger.debug("##ShipListExistChecker "+this.getName()+" "+this.getValue()+" doesn't exist");
		 	    throw new BizException("SHIP_LIST",BIZReason.SHIP_LIST_NOT_EXIST,this.getValue());
		 	}
		 	
		 	if(!existIsMyWish&&isExist) {
		 		logger.debug("##ShipListExistChecker "+this.getName()+" "+this.getValue()+" has exist");
		 	    throw new BizException("SHIP_LIST",BIZReason.SHIP_LIST_HAS_EXIST,this.getValue());
		 	}
		}catch(DBAccessException ex) {
			throw new BizException(ex,"SHIP_LIST");
		}
	}
}
