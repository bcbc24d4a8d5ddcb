/*
 * Creates a contract price header. The constructor appends a not-null check and upper-cases the
 * name and status. It applies a default currency, and maps the non-empty user name to a true name
 * that is stored as the last change user. When no number is given, it assigns a fresh one. It
 * stamps the creation time and the origin. execute inserts the record and returns only the stored
 * contract number.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.ContractPriceExistChecker;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddContractPriceExecuter extends Executer {
	private ContractPriceVO cpVO = null;
	private ContractDao dao = null;
	
	public AddContractPriceExecuter(ContractPriceVO cpVO, BB2Account account) 
		throws BizException {
		setAccount(account);
		dao = new ContractDao(getAccount());

		append(new NotNullChecker("CONTRACT_PRICE", cpVO));
		
		// A supplied number is checked with ContractPriceExistChecker. An empty one skips that
		// check because the number is generated below. Example: "" gets the next number from the
		// DAO, while "CP1" is kept and checked.
		if (!cpVO.getContractNumber().equalsIgnoreCase("")) {
			append(new ContractPriceExistChecker("CONTRACT_PRICE", cpVO.getContractNumber(), false));
		}
			
		append(new ToUpcaseTextFilter(cpVO, "CONTRACT_PRICE_NAME", "setContractName", cpVO.getContractName()))
			.append(new ToUpcaseTextFilter(cpVO, "CONTRACT_PRICE_STATUS", "setStatus", cpVO.getStatus()))
			.append(new DefaultCurrencyFilter(cpVO, "CONTRACT_PRICE_CURRENCY", "setCurrency", cpVO.getCurrency()))

			.append(new NotEmptyStringChecker("USER_NAME",getUserName()))
			.append(new UserNameToTrueNameFilter(cpVO, "USER_NAME", "setLastChangeUser", getUserName()));
		
		try {
			// equalsIgnoreCase("") is true only for the empty string, so a whitespace-only number
			// is not replaced by a new one.
			if (cpVO.getContractNumber().equalsIgnoreCase("")) {
					String newNumber = dao.getNextContractPriceNumber();
					cpVO.setContractNumber(newNumber);
			}
			cpVO.setCreateDate(BB2TimeFactory.getBB2Time());
			// Origin comes straight from the account's true name, not from the user-name filter.
			cpVO.setOrigin(getAccount().getTrueName());
			this.cpVO = cpVO;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CONTRACE_PRICE");			
		}
				
	}//End constructor

	@Override
	public Object execute() throws BizException {
		
		try {
			ContractPriceVO result = null;
			result = dao.addContractPrice(cpVO);
			// Callers receive the contract number String, not the ContractPriceVO.
			return result.getContractNumber();
		}	catch (DBAccessException ex){
			throw new BizException(ex,"CONTRACE_PRICE");
		}		
	}//End execute


}
