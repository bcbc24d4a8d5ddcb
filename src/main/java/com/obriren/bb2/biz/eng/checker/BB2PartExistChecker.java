/*
 * Checks a part's existence or absence by handing the work to a tool-room or ordinary part
 * checker, chosen by where the part comes from; part number NA is exempt.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;

public class BB2PartExistChecker extends NotNullChecker {
	private boolean existIsMyWish = true;

	public BB2PartExistChecker(String name, BB2Part pk) {
		this(name, pk, true);
	}
	
	public BB2PartExistChecker(String name, BB2Part pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish = existIsMyWish;
	}
	@Override
	public void execute() throws BizException {
		// The inherited not-null check runs before the value is cast and its part number read.
		super.execute();
		BB2Part pk = (BB2Part) this.getValue();
		// part number "NA" is not checked
		if (pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
			return;
		}
		String name = this.getName();
		// Part-from is compared case-insensitively and may be null; any other value, null
		// included, goes to PartExistChecker. Either delegate gets this checker's name, wish and
		// account.
		if (pk.getPartFrom() !=null && pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ToolExistChecker checker = new ToolExistChecker(name, pk.getPartPk(), this.existIsMyWish);
			checker.setAccount(this.getAccount());
			checker.execute();
		} else {
			PartExistChecker checker = new PartExistChecker(name, pk.getPartPk(), this.existIsMyWish);
			checker.setAccount(this.getAccount());
			checker.execute();
		}
	}
}
