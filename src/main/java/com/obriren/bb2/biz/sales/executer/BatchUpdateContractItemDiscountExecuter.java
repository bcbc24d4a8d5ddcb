/*
 * Sets one discount on the price items of a contract. The constructor registers checks that the
 * contract number is non-empty and that the contract price exists. execute passes the number and
 * discount to a single DAO update, then returns what the base Executer.execute returns.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.sales.checker.ContractPriceExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class BatchUpdateContractItemDiscountExecuter extends Executer {
	private BigDecimal discount = BigDecimal.ZERO;
	
	private ContractDao conDao = null;
	private String contractNumber = "";
	
	/**
	 * @param  contractNumber
	 * @param  discount: a new discount Number to update.
	 * @param  account
	 * @throws BizException
	 */
	public BatchUpdateContractItemDiscountExecuter( String contractNumber, BigDecimal discount, BB2Account account ) throws BizException{
		super(account);
		append(new NotEmptyStringChecker("CONTRACE_PRICE_NUMBER", contractNumber)	) 
			.append(new ContractPriceExistChecker("CONTRACT_PRICE", contractNumber, true)	);
		conDao = new ContractDao(getAccount());
		this.contractNumber = contractNumber;
		// A null discount keeps the zero default, so the update then writes zero.
		if(discount != null)this.discount = discount;
	}
	
	@Override
	public Object execute() throws BizException {
		try{
			conDao.updateContractPriceItemDisc(contractNumber, discount);
		}catch(  DBAccessException e){
			// The DAO error becomes FIND_DB_ERROR without the original exception attached.
			throw new BizException("CONTRACE_PRICE", BIZReason.FIND_DB_ERROR);
		}
		return super.execute(); 
	}
	
}
