/*
 * Replaces one buyer code with another across company settings, parts and tools. The constructor
 * queues a check that the old code exists and a check that the new code is not empty. execute then
 * updates the settings entry and moves the part and tool records to the new code.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.company.checker.BuyerCodeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class ReplaceBuyerCodeExecuter extends Executer {
	
	private String oldBuyerCode;
	private String newBuyerCode;

	public ReplaceBuyerCodeExecuter(String oldBuyerCode,String newBuyerCode,BB2Account account) throws BizException {
		super(account);
		append(new BuyerCodeExistChecker("OLD_BUYER_CODE",oldBuyerCode)).append(new NotEmptyStringChecker("NEW_BUYER_CODE",newBuyerCode));
		this.oldBuyerCode = oldBuyerCode;
		this.newBuyerCode = newBuyerCode;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			boolean exist = dao.isBuyerCodeExist(newBuyerCode);
			// If the new code already exists in the settings, the old entry is only deleted;
			// otherwise the old entry is replaced by the new code. In both cases parts and tools
			// are moved from the old code to the new one afterwards.
			if(exist){
				dao.deleteBuyerCode(oldBuyerCode);
			}else{
				dao.replaceBuyerCode(oldBuyerCode, newBuyerCode);
			}
			(new PartDao(getAccount())).replacePartBuyerCode(oldBuyerCode, newBuyerCode);
			(new ToolDao(getAccount())).replacePartBuyerCode(oldBuyerCode, newBuyerCode);
		} catch (DBAccessException e) {
			// A database failure at any of these steps is reported under BUYER_CODE as a save
			// error.
			throw new BizException(e, "BUYER_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return Boolean.TRUE;
	}

}
