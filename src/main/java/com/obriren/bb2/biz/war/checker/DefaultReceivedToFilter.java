/*
 * Defaults an empty received-to value to "WAREHOUSE" through the base empty-string filter, then
 * logs the value that resulted.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class DefaultReceivedToFilter extends EmptyStringFilter {
	
	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger.getLogger(DefaultReceivedToFilter.class);
	
	public DefaultReceivedToFilter(Object source, String name, String methodName, String value) {
		super(source, name, methodName, value, "WAREHOUSE");
	}

	public void execute() throws BizException {
		super.execute();
		// Logs the value after filtering, which is "WAREHOUSE" when the base filter has applied
		// its default.
		logger.debug("## DefaultReceivedToFilter : "+getName()+" default as'"+getFilteredValue()+"'.");
	}
}
