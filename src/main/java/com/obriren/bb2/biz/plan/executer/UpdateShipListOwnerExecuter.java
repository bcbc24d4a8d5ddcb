/*
 * Updates a ship list owner and its attribute set, then returns the owner as re-read from the
 * database. The constructor stamps the caller's legal name and registers a check that the owner
 * exists. It also rejects at once any attribute whose key names a different owner. execute deletes
 * the owner's stored attributes, saves the VO and reads it back.
 */
package com.obriren.bb2.biz.plan.executer;

import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.plan.checker.ShipListOwnerExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ShipListOwnerAttributeVO;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateShipListOwnerExecuter extends Executer {
	
	private Logger logger = Logger.getLogger(AddShipListOwnerExecuter.class);
	private ShipListDao dao = null;
    private ShipListOwnerVO ownerVo = null;
    
    public UpdateShipListOwnerExecuter(ShipListOwnerVO vo,BB2Account account) throws BizException {
    	this.setAccount(account);
    	
    	dao = new ShipListDao(this.getAccount());
    	
    	vo.setLastChangeUser(this.getLegalName());
    	this.append(new NotNullChecker("SHIP_LIST_OWNER",vo))
    	    .append(new ShipListOwnerExistChecker("SHIP_LIST_OWNER",vo.getOwnerName()))
    	    .append(new UserNameToTrueNameFilter(vo,"LAST_CHANGE_NAME","setLastChangeUser",vo.getLastChangeUser()));
    	
    	//要保证对于一个ownerName只能操作对应的数据；
    	String ownerName = vo.getOwnerName();
    	Set items = vo.getShipListOwnerAttributes();
    	Iterator it = items.iterator();
    	while(it.hasNext()) {
    		ShipListOwnerAttributeVO item = 
    					(ShipListOwnerAttributeVO)it.next() ;
    		// Null attributes and attributes without a key are not compared.
    		if(item==null || item.getPk()==null) continue;
    		String itemOwnerName = item.getPk().getOwnerName();
    		// The comparison ignores case: owner ABC accepts an attribute keyed abc but throws for
    		// XYZ.
    		if(!itemOwnerName.equalsIgnoreCase(ownerName)) 
    			throw new BizException("SHIP_LIST_OWNER_ITEM",BIZReason.NOT_MATCH_OWNER_NAME_WITH_SHIP_LIST_OWNER);
    	}
    	
        this.ownerVo = vo ;
    }
    
    public Object execute() throws BizException {
    	super.execute();
    	if(ownerVo==null) return null;
    	
    	try {
    		// Clearing the stored attributes first means attributes absent from the VO are not
    		// kept.
    		dao.deleteShipListOwnerAttributes(ownerVo.getOwnerName());
    		dao.updateShipListOwner(this.ownerVo);
    		// Returns a fresh read by name rather than the submitted VO.
    		ShipListOwnerVO result = 
    			dao.getShipListOwnerByName(ownerVo.getOwnerName());
    		
    		return result;
    	}catch(DBAccessException ex) {
    		throw new BizException(ex,"SHIP_LIST_OWNER",BIZReason.SAVE_TO_DB_ERROR);
    	}
    }
}
