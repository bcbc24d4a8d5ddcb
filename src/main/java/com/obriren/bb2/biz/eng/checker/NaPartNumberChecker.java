/*
 * Rejects the literal part number "NA" with NA_PART_NUMBER_CAN_NOT_ALLOW and lets every other
 * value through.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class NaPartNumberChecker extends NotEmptyStringChecker {
	// Log4j
	private static Logger logger =Logger.getLogger(NaPartNumberChecker.class);

	public NaPartNumberChecker(String name, String pn) {
		super(name, pn);
	}

	public void execute() throws BizException {
		String pn =(String)getValue();
        // The match is exact and case-sensitive, so "na", " NA" and "NA1" all pass.
        if (pn.matches("^NA$")) {
            logger.debug("## NA PartNumberCheck : "+super.getName() +" = "+ pn +" was matched  NA");
            throw new BizException(getName(), BIZReason.NA_PART_NUMBER_CAN_NOT_ALLOW);
        }
        logger.debug("## NA PartNumberCheck : "+super.getName() +" ="+ pn +" was not matched NA");
	}
}
