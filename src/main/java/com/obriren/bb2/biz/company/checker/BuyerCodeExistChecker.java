/*
 * Validates a buyer code against company settings data in either direction. With existIsMyWish
 * true, a missing code fails with BUYER_CODE_DO_NOT_EXIST; with false, an existing code fails with
 * BUYER_CODE_ALREADY_EXIST. A code that is blank after trimming passes without any lookup.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class BuyerCodeExistChecker extends StringChecker {
	
	
	/**
	 * true requires the code to exist and false requires it to be absent; the two-argument
	 * constructor keeps true.
	 */
	private boolean existIsMyWish = true;
	public BuyerCodeExistChecker(String name, String buyerCode, boolean existIsMyWish) {
		super(name, buyerCode);
		this.existIsMyWish = existIsMyWish;
	}
	public BuyerCodeExistChecker(String name, String buyerCode) {
		super(name, buyerCode);
		this.existIsMyWish = true;
	}
	@Override
	public void execute() throws BizException {
		// The inherited string check runs first; the casts below treat the value as a String.
		super.execute();
		if(((String)this.getValue()).trim().equals(""))
			return ;
		if(!isBuyerCodeExist((String)this.getValue()) && existIsMyWish){
			throw new BizException(super.getName(), BIZReason.BUYER_CODE_DO_NOT_EXIST,getValue());
		}
		if(isBuyerCodeExist((String)this.getValue()) && !existIsMyWish){
			throw new BizException(super.getName(), BIZReason.BUYER_CODE_ALREADY_EXIST,getValue());
		}
	}
	
	/**
	 * Creates a DAO with the checker's account on each call and wraps database failures in a
	 * BizException tagged BUYER_CODE.
	 */
	protected boolean isBuyerCodeExist(String buyerCode) throws BizException{
		CompanySettingsDao dao;
		boolean isExist = false;
		try
		{	
			dao = new CompanySettingsDao(this.getAccount());
			isExist = dao.isBuyerCodeExist(buyerCode);
		}
		catch (DBAccessException exc)
		{
			throw new BizException(exc, "BUYER_CODE");
		}
		return isExist;
	}

}
