/*
 * Checks a weight unit code for one account. The value must first pass the base string check. A
 * non-blank value must then be found by CompanySettingsDao.isWeightUnitExist, or a BizException
 * with WEIGHT_UNIT_NOT_EXIST and the value is thrown.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class WeightUnitExistChecker extends StringChecker
{
    private static Logger logger = Logger.getLogger(WeightUnitExistChecker.class);
    
    
    public WeightUnitExistChecker(String name, String weightUnitType)
    {
        super(name, weightUnitType);
    }
    
    
    public void execute() throws BizException
    {
        super.execute();
        
        // Trimming makes a whitespace-only value such as "   " count as empty, so it passes
        // without any database query; only non-blank values are looked up.
        if(!((String)getValue()).trim().equals("") && !isWeightUnitExist()){
            logger.debug("## WeightUnitChecker" + super.getValue()+" is not exist");
            throw new BizException(getName(), BIZReason.WEIGHT_UNIT_NOT_EXIST,(String)getValue());
        }
    }


    /**
     * Runs the base check again before querying, then asks the DAO built for this checker's
     * account whether the raw value exists.
     */
    protected boolean isWeightUnitExist() throws BizException
    {
        super.execute();
        boolean isExist = false;
        try{
            CompanySettingsDao dao = new CompanySettingsDao(getAccount());
            isExist = dao.isWeightUnitExist((String)getValue());
        }catch(DBAccessException e){
            // Database failures are reported under the fixed field WEIGHT_UOM rather than
            // getName(), with the DBAccessException attached and the value as argument.
            throw new BizException(e,"WEIGHT_UOM",BIZReason.FIND_WEIGHT_UNIT_ERROR,getValue());
        }
        
        return isExist;
    }
}
