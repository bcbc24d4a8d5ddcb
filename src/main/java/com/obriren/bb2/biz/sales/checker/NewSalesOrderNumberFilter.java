/*
 * Supplies the sales-order details that PrimaryKeyFilter works with. These are the highest
 * existing number from SalesOrderDao, a cache map, the prefix and digit count from the company
 * settings, and fallback values "S" and 6.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewSalesOrderNumberFilter extends PrimaryKeyFilter {

    /**
     * Static, so every instance of this filter in the JVM shares one map; HashMap does no
     * synchronization itself.
     */
    private static HashMap<String, String> lastSONumber = new HashMap<String, String>(); 
    
    public NewSalesOrderNumberFilter(Object salesOrderVo, String name,
            String method, String soNumber) throws BizException {
        super(salesOrderVo, name, method, soNumber);
    }
    
    protected String getMaxNumberFromDB(String soPrefix, String year, 
            int digits) throws BizException {
        String maxNumber = null;
        
        try {
            maxNumber = new SalesOrderDao(getAccount()).getMaxSoNumber(soPrefix, year, digits);
        }  
        catch (DBAccessException ex) {
            // Lookup failures are reported as FIND_SALES_ORDER_ERROR in the SALES_ORDER group.
            throw new BizException(ex, "SALES_ORDER", 
                BIZReason.FIND_SALES_ORDER_ERROR);
        }
        
        return maxNumber;
    }

    protected HashMap<String, String> getCachedPKs() {
        return NewSalesOrderNumberFilter.lastSONumber;
    }

    protected byte getDefaultDigits() {
        return 6;
    }

    protected String getDefaultPrefix() {
        return "S";
    }

    protected byte getDigits() throws BizException {
        // Both the digit count and the prefix come from the company settings on each call, so a
        // change to those settings affects numbers generated afterwards.
        return this.getCompanySettings().getSoDigits();
    }

    protected String getPrefix() throws BizException {
        return this.getCompanySettings().getSoPrefix();
    }

}
