/*
 * Saves the whole set of vendor entries for one part, with an optimistic version check. The
 * constructor registers a vendor filter check for every entry, stores the part key, and looks up
 * the current user's true name. execute compares the part's version in the database with the
 * version carried by an entry, writes the set, and bumps the part version under that name. It
 * returns the part's vendor list as read back.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartVendorFilterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>Description: handle the save part vendor requests.
 * </p>
 */

public class UpdatePartVendorsExecuter extends Executer {
    /**
     * Sentinel meaning no entry supplied a version, which turns the version check off. An entry
     * that carries -1 is treated the same way.
     */
    private final Integer NO_VERSION_FOUND = new Integer(-1);
    private Set voList = null;
    private PartPK partPk = null;
    private String userTrueName = null;

    public UpdatePartVendorsExecuter(HashSet partVendorVOList, PartPK partPk, BB2Account account) throws BizException {
    	super(account);
    	int ii = 0;
    	append(new NotNullChecker("PartPK", partPk));
        
        if(partVendorVOList != null && partVendorVOList.size()>0){
        	Object obj;
        	PartVendorVO item;
        	Iterator iter = partVendorVOList.iterator();
        	while(iter.hasNext()){
        		obj = iter.next();
        		item = (PartVendorVO) obj;
        		append( new PartVendorFilterChecker(item));
            	
            	// The key is stored on the first pass only. Both branches end up storing it, so an
            	// empty or null set still leaves the key for execute.
            	if(ii == 0){
            		this.partPk = partPk;
            	}
        		ii++;
        	}
        }
        else{
        	this.partPk = partPk;
        }
        try{
        	// The name is fetched up front and used by execute when it stamps the new part
        	// version. A lookup failure stops construction.
        	userTrueName = new UserDao(getAccount()).findTrueName(getUserName());
        }catch(DBAccessException ex){
        	throw new BizException(ex);
        }
        
    	// A null list is replaced by an empty set; execute calls isEmpty on it.
    	voList = partVendorVOList != null ? partVendorVOList : new HashSet();
    }

    /**
     * Saves the part vendors and returns the updated list.
     * @return Object
     * @throws BizException
     */
    public Object execute() throws BizException {
    	List updatedData = null;
        try {
    		Integer dBPartVersion = this.getDBPartVersion(partPk);    		
        	Integer oldPartVersion = this.NO_VERSION_FOUND;
        	PartVendorVO item;
        	if(!voList.isEmpty()){
        		// Only the first entry the HashSet's iterator yields is read, so its version
        		// stands for the whole set.
        		item = (PartVendorVO)voList.iterator().next();
        		oldPartVersion = item.getVersion();
        	}    		
        	// Example: a database version of 5 with an entry version of 4 throws
        	// SOMEONE_ELSE_HAVE_UPDATED_IT. An entry version of 5, or an empty set (sentinel -1),
        	// goes on to write.
        	if (dBPartVersion.intValue() != oldPartVersion.intValue() && oldPartVersion.intValue() != this.NO_VERSION_FOUND.intValue()){
        		throw new BizException("PART_VENDOR_VERSION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
        	}
        	
        	PartDao partDao = new PartDao(getAccount());
        	partDao.updatePartVendor(voList, partPk);
        	//更改Part的版本号
        	partDao.setPartVersion(partPk, userTrueName);
        	updatedData = partDao.findPartVendorsByPartPk(partPk);
        }catch (DBAccessException ex) {
            throw new BizException(ex, "PART_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
        }
        return updatedData;
    }
    
    /**
     * Get the latest version of the part.
     * @param partPk PartPK
     * @return Integer
     * @throws BizException
     */
    private Integer getDBPartVersion(PartPK partPk) throws BizException{
    	try{
    		return new PartDao(getAccount()).getPartVersion(partPk);
    	}catch(DBAccessException ex){
    		throw new BizException(ex, "PART", BIZReason.GET_PART_VERSION_ERROR);
    	}
    }
}
