/*
 * Updates a contract price header and returns its contract number. The constructor queues a null
 * check, plus an existence check only when the contract number is non-empty. It also queues
 * upper-casing of name and status, a default-currency filter, a user-name check and a filter bound
 * to setLastChangeUser. It then sets the change date and the account's true name directly on the
 * object, and execute writes that object through ContractDao.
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

import org.apache.log4j.Logger;

public class UpdateContractPriceExecuter extends Executer {

	private static Logger logger = Logger
			.getLogger(UpdateContractPriceExecuter.class);

	private ContractPriceVO cpVO = null;

	private ContractDao dao = null;

	public UpdateContractPriceExecuter(ContractPriceVO vo, BB2Account account)
			throws BizException {

		setAccount(account);

		dao = new ContractDao(getAccount());


		append(new NotNullChecker("CONTRACT_PRICE", vo));

		// vo is dereferenced here, so it must be non-null at construction. An empty contract
		// number skips the existence check.
		if (!vo.getContractNumber().equalsIgnoreCase(""))
			append(new ContractPriceExistChecker("CONTRACT_PRICE",vo
					.getContractNumber(), true));
		
		append(	new ToUpcaseTextFilter(vo, "CONTRACT_PRICE_NAME", "setContractName", vo.getContractName()))
			.append(new ToUpcaseTextFilter(vo, "CONTRACT_PRICE_STATUS", "setStatus", vo.getStatus()))
			.append(new DefaultCurrencyFilter(vo, "CONTRACT_PRICE_CURRENCY", "setCurrency", vo.getCurrency()))
			.append(new NotEmptyStringChecker("USER_NAME", getUserName()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()));
		
		// The change date and last user are written onto vo right away, during construction.
		vo.setLastChangeDate(BB2TimeFactory.getBB2Time());
		vo.setLastChangeUser(this.getAccount().getTrueName());		
		cpVO = vo;
	}

	@Override
	public Object execute() throws BizException {

		try {			
			
			ContractPriceVO result = null;
			dao.updateContractPrice(cpVO);
			
			result = dao.getContractPriceById(cpVO.getContractNumber());
			
			// Callers receive the contract number string, not a ContractPriceVO.
			return cpVO.getContractNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CONTRACE_PRICE");
		}
	}

}
