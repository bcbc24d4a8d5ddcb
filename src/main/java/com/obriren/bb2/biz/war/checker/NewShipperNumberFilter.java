package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

/**
 * NewShipperNumberFilter
 */
public class NewShipperNumberFilter extends PrimaryKeyFilter
{
    /**
     * Static cache of the last shipper number per system, shared by all instances and handed to
     * PrimaryKeyFilter through getCachedPKs().
     */
    private static HashMap<String,String> lastSOShipperNumber = new HashMap<String,String> ();

    /**
     * constructor of class
     * @param soShipperVo ShipperVO
     * @param name field Name
     * @param mathod method name
     * @param soShipperNumber
     */
    public NewShipperNumberFilter(Object soShipperVo, String name, String mathod, String soShipperNumber)
            throws BizException
    {
        super(soShipperVo, name, mathod, soShipperNumber);
    }

    /**
     * last generated shipper numbers per system
     * @return HashMap
     */
    protected HashMap<String,String> getCachedPKs()
    {
        return lastSOShipperNumber;
    }

    /**
     * default 6 digits
     * @return byte
     */
    protected byte getDefaultDigits()
    {
        return 6;
    }

    /**
     * default prefix
     * @return String
     */
    protected String getDefaultPrefix()
    {
        return "SH";
    }

    /**
     * digits from company settings
     * @return byte
     * @throws BizException
     */
    protected byte getDigits() throws BizException
    {
        return getCompanySettings().getShipperDigits();
    }

    /**
     * 
     * @param pkPrefix String
     * @param year String
     * @param digits int
     * @throws BizException
     * @return String
     */
    protected String getMaxNumberFromDB(String pkPrefix, String year, int digits) throws BizException
    {
        try
        {
            ShipperDao dao = new ShipperDao(getAccount());
            return dao.getMaxSoShipperNumber(pkPrefix, year, digits);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "SHIPPER", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * get prefix
     * @throws BizException
     * @return String
     */
    protected String getPrefix() throws BizException
    {
        return getCompanySettings().getShipperPrefix();
    }


}
