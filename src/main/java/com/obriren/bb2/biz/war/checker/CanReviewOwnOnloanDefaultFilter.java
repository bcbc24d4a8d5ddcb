/*
 * Fills an empty can-review-own-onloan value on an OnloanReviewVO with "N" through the base
 * empty-string filter, then logs the value that resulted.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.OnloanReviewVO;

import org.apache.log4j.Logger;

public class CanReviewOwnOnloanDefaultFilter extends EmptyStringFilter {

	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger.getLogger(CanReviewOwnOnloanDefaultFilter.class);
	
	
	public CanReviewOwnOnloanDefaultFilter(OnloanReviewVO source, String name, String methodName, String value) {
		super(source, name, methodName, value, "N");
	}

	public void execute() throws BizException {
		super.execute();
		// Logs the value after filtering, which is "N" when the base filter has applied its
		// default.
		logger.debug("## CanReviewOwnOnloanDefaultFilter : "+getName()+" default as'"+getFilteredValue()+"'.");
	}

}
