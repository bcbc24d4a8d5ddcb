/*
 * Defaults the can-approve-own-work-order flag through EmptyStringFilter with "N" as the default
 * value, then logs the filtered result at debug level.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class CanApproveOwnWorkOrderDefaultFilter extends EmptyStringFilter {
    private static Logger logger = Logger.getLogger(CanApproveOwnWorkOrderDefaultFilter.class);

    public CanApproveOwnWorkOrderDefaultFilter(Object source, String name, String methodName,
            String value) {
        super(source, name, methodName, value, "N");
    }

    public void execute() throws BizException {
        // Logging follows super.execute so that getFilteredValue reports the value after
        // filtering.
        super.execute();
        logger.debug("## CanApproveOwnWorkOrderDefaultFilter : " + this.getName() + " default as'"
                + this.getFilteredValue() + "'.");
    }

}
