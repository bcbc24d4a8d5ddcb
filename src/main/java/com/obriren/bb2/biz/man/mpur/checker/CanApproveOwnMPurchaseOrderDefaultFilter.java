/*
 * Supplies a default for a flag-style value by handing the inherited filter the fallback "N", then
 * logs the filtered result once the base filtering has run. No other logic is added on top of the
 * base class.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class CanApproveOwnMPurchaseOrderDefaultFilter extends EmptyStringFilter {
    
    private static Logger logger = Logger.getLogger(CanApproveOwnMPurchaseOrderDefaultFilter.class);
    
    public CanApproveOwnMPurchaseOrderDefaultFilter(Object source, String name, String methodName, String value) {
        // The fifth argument "N" is the default given to the base filter. The other four arguments
        // pass through unchanged.
        super(source, name, methodName, value, "N");
    }    
    
    public void execute() throws BizException {
        super.execute();
        logger.debug(new StringBuilder().append("## CanApproveOwnMPurchaseOrderDefaultFilter : ")
                                        .append(getName())
                                        .append(" default as'")
                                        .append(getFilteredValue())
                                        .append("'.")
                                        .toString());
    }  
}
