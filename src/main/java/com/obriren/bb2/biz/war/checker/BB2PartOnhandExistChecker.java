/*
 * Checks that on-hand stock exists for a part key by choosing between two nested checkers. The
 * base check rejects a null key; a part from "TOOL ROOM", compared ignoring case, goes to the tool
 * check, and any other source, null included, goes to the part check.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2PartOnhandPK;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class BB2PartOnhandExistChecker extends NotNullChecker {

	private static Logger logger = Logger.getLogger(BB2PartOnhandExistChecker.class);
	
	public BB2PartOnhandExistChecker(String name, BB2PartOnhandPK pk) {
		super(name, pk);
	}

	public void execute() throws BizException {
		super.execute();
		

		BB2PartOnhandPK value = (BB2PartOnhandPK)getValue();
		// a missing or "NA" part number needs no on-hand check
		if(value.getPartNumber()==null || "".equals(value.getPartNumber().trim()) || value.getPartNumber().trim().equalsIgnoreCase("NA")) return;
		String name = getName();

		if(value.getPartFrom()!=null && value.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
			ToolOnhandExistChecker checker = new ToolOnhandExistChecker(name, value.getPk());
			// The nested checker gets this checker's account, so its lookup runs under the same
			// account.
			checker.setAccount(getAccount());
			checker.execute();
		} else {
			PartOnhandExistChecker checker = new PartOnhandExistChecker(name, value.getPk());
			checker.setAccount(getAccount());
			checker.execute();
		}
	}
}
