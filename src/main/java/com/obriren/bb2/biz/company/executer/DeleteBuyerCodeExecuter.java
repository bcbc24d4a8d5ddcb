/*
 * Deletes a buyer code and returns Boolean.TRUE, after a checker registered in the constructor
 * covers its existence and execute confirms that no part or tool uses it.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.company.checker.BuyerCodeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeleteBuyerCodeExecuter extends Executer {

	private String buyerCode;

	public DeleteBuyerCodeExecuter(String buyerCode, BB2Account account)
			throws BizException {
		super(account);

		append(new BuyerCodeExistChecker("BUYER_CODE_ID", buyerCode));
		this.buyerCode = buyerCode;
	}

	public Object execute() throws BizException {
		try {
			// check if any part or tool is using the buyer code.
			int count = new PartDao(this.getAccount()).getPartByBuyerCodeCount(
					this.buyerCode, "", false);
			// Tools are counted only when no part uses the code, so count holds the first non-zero
			// total. For example, 3 parts means tools are never queried and the code is rejected
			// as in use.
			if (count == 0)
				count = new ToolDao(this.getAccount())
						.getToolsCountByBuyerCode(this.buyerCode);
			if (count > 0)
				throw new BizException("BUYER_CODE", BIZReason.BUYER_CODE_IS_USING, this.buyerCode );

			new CompanySettingsDao(this.getAccount()).deleteBuyerCode(buyerCode);
		} catch (DBAccessException e) {
			// A database error during either count or the delete is reported as a save error on
			// the buyer code.
			throw new BizException(e, "BUYER_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return Boolean.TRUE;
	}

}
