package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.SalesOrderReviewVO;

import org.apache.log4j.Logger;

/**
 * Sets the value of CanReviewOwnOrders to 'N' when the value is not provided or provided with empty values (blank characters).
 */
public class CanReviewOwnSalesOrderDefaultFilter extends EmptyStringFilter {

    private static Logger logger = Logger.getLogger(CanReviewOwnSalesOrderDefaultFilter.class);

    public CanReviewOwnSalesOrderDefaultFilter (SalesOrderReviewVO source, 
            String name, String methodName, String value) {
        // Passes "N" as the default, so a missing or blank value for this field becomes 'N' rather
        // than staying empty.
        super(source, name, methodName, value, "N");
    }   

    @Override
    public void execute() throws BizException {
        // The parent applies the default first; the debug line below then logs the value that was
        // actually set.
        super.execute();
        logger.debug("## CanReviewOwnSalesOrderDefaultFilter : "+getName()+" default as'"+getFilteredValue()+"'.");
    }
    
}
