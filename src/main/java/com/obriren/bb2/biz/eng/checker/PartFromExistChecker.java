/*
 * Accepts a part source only if it is "INVENTORY" or "TOOL ROOM", ignoring case, after the parent
 * non-empty check. Otherwise it throws PART_FROM_NOT_EXIST with the value; no database is
 * consulted.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

public class PartFromExistChecker extends NotEmptyStringChecker {
	private boolean isExist = false;

	public PartFromExistChecker(String name, String value) {
		super(name, value);
	}

	public void execute() throws BizException {
		super.execute();
		checkDb();
		if (!isExist)
			throw new BizException(getName(), BIZReason.PART_FROM_NOT_EXIST,
					getValue());
	}

	// only "INVENTORY" and "TOOL ROOM" are accepted
	private void checkDb() {
		String value = (String)getValue();
		// Only case is ignored: "tool room" passes, while "TOOLROOM" and " INVENTORY" fail.
		isExist = ((value.equalsIgnoreCase("INVENTORY")) || value.equalsIgnoreCase("TOOL ROOM"));
		
	}

	protected boolean getExistenceStatus() {
		return isExist;
	}

}
