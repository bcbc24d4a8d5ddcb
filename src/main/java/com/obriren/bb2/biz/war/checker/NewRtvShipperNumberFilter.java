package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.RtvShipperDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

/**
 * NewRtvShipperNumberFilter
 */
public class NewRtvShipperNumberFilter extends PrimaryKeyFilter
{
    /**
     * Static cache of the last RTV shipper number per system, shared by all instances and handed
     * to PrimaryKeyFilter through getCachedPKs().
     */
    private static HashMap<String,String> lastRtvShipperNumber = new HashMap<String,String> ();

    /**
     * constructor of class
     * @param rtvShipperVo RtvShipperVO
     * @param name field Name
     * @param mathod method name
     * @param rtvShipperNumber
     */
    public NewRtvShipperNumberFilter(Object rtvShipperVo, String name, String mathod, String rtvShipperNumber)
            throws BizException
    {
        super(rtvShipperVo, name, mathod, rtvShipperNumber);
    }

    /**
     * last generated RTV shipper numbers per system
     * @return HashMap
     */
    protected HashMap<String,String> getCachedPKs()
    {
        return lastRtvShipperNumber;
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
        return "RTVSH";
    }

    /**
     * digits from company settings
     * @return byte
     * @throws BizException
     */
    protected byte getDigits() throws BizException
    {
        return getCompanySettings().getRtvShipperDigits();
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
            RtvShipperDao dao = new RtvShipperDao(getAccount());
            return dao.getMaxRtvShipperNumber(pkPrefix, year, digits);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "RTV_SHIPPER", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * get prefix
     * @throws BizException
     * @return String
     */
    protected String getPrefix() throws BizException
    {
        return getCompanySettings().getRtvShipperPrefix();
    }
}
