/*
 * Rebuilds the temporary parts-to-delete table for a set of part numbers and one part type. The
 * rebuild is skipped when the DAO reports no reload is needed for this user and the parameter
 * string it derives from the inputs. A rebuild reinitialises the table with that string, seeds it
 * from the given parts, then fills deeper BOM levels one at a time until a level has no BOM rows.
 * execute returns null in both branches, so results are read from the table through the DAO.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.TempPartsToDeleteDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class FindPartsToDeleteByPnsExecuter extends Executer {

    private String[] partNumbers;
    private String partType;
    private TempPartsToDeleteDao dao;

    public FindPartsToDeleteByPnsExecuter(String[] partNumbers, String partType, BB2Account account) throws BizException {
    	super(account);
    	append(new NotNullChecker("PART_NUMBERS", partNumbers));
        this.partNumbers = partNumbers;
    	this.partType = partType;
    	this.dao = new TempPartsToDeleteDao(getAccount());
    }
    
    @Override
    public Object execute() throws BizException {
        try{
            String methodParam = dao.getTempPartParam(partNumbers, partType);
            if(dao.isNeedReloadTempPartDB(getAccount().getUserName(), methodParam)){
                dao.initTempPartsToDelete(methodParam);
                dao.updateTempPartsToDeleteByParts(partNumbers, partType);
                // Level walk: after seeding, level 1 is counted; while level i has BOM rows, level
                // i+1 is filled and then counted. With rows at levels 1 and 2 but none at 3,
                // levels 2 and 3 are filled and the loop stops.
                int i=1;
                while(dao.getBomCountByLevel(i)!=0){
                    dao.updateTempPartsToDeleteByParts(++i);
                }
            }
            else{
                //The record exist in which case we do not need to rebuild;
                return null;
            }
        }
        catch(DBAccessException e){
            // The database error is mapped to a generic find error, and the original exception is
            // not passed on.
            throw new BizException("PART", BIZReason.FIND_DB_ERROR);
        }
        
        return null;
    }

}
