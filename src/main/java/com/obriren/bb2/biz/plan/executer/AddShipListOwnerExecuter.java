/*
 * Creates a ship list owner. The constructor registers checks that the name is non-empty and not
 * yet taken and that the current user name is non-empty. It then builds the owner VO with an
 * upper-casing filter on the name and the caller's legal name as last changer. execute saves the
 * VO and returns the DAO's result.
 */
package com.obriren.bb2.biz.plan.executer;

import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.plan.checker.ShipListOwnerExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddShipListOwnerExecuter extends Executer {

	private Logger logger = Logger.getLogger(AddShipListOwnerExecuter.class);
	private ShipListDao dao = null;
    private ShipListOwnerVO ownerVo = null;
    
    public AddShipListOwnerExecuter(String owner,BB2Account account) throws BizException {
    	this.setAccount(account);
    	
    	dao = new ShipListDao(this.getAccount());
    	
    	this.append(new NotEmptyStringChecker("Owner_Name",owner))
    	    .append(new ShipListOwnerExistChecker("SHIP_LIST_OWNER",owner,false))
    	    .append(new NotEmptyStringChecker("LAST_CHANGE_NAME",this.getUserName()));
    	    
    	ownerVo = new ShipListOwnerVO();
    	ownerVo.setOwnerName(owner);
    	this.addUnit(new ToUpcaseTextFilter(this.ownerVo, "Owner_Name", "setOwnerName",ownerVo.getOwnerName()));
    	ownerVo.setLastChangeUser(this.getLegalName());
    	ownerVo.setLastChangeDate(new Date());
    	this.append(new UserNameToTrueNameFilter(this.ownerVo,"LAST_CHANGE_NAME","setLastChangeUser",ownerVo.getLastChangeUser()));
    	
    }
    
    public Object execute() throws BizException {
    	// The base-class execute runs first; if it throws, nothing is added.
    	super.execute();
    	if(ownerVo==null) return null;
    	
    	try {
    		// Returns the owner VO as the DAO gives it back rather than the local one.
    		ShipListOwnerVO result = dao.addShipListOwner(ownerVo) ;
    		return result;
    	}catch(DBAccessException ex) {
    		throw new BizException(ex,"SHIP_LIST_OWNER",BIZReason.SAVE_TO_DB_ERROR);
    	}
    }
}
