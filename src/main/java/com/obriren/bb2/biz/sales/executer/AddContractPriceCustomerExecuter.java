/*
 * Links a customer to an existing contract price. The constructor appends checks that the link and
 * its key are present, upper-cases and requires the customer ID, and requires that the contract
 * price exists and that the ID is a customer address that is not deleted.
 * ContractPriceCustomerExistChecker then tests the link itself. The constructor also looks up the
 * current user's true name. execute inserts the link and stamps that name as the contract price's
 * last user.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.sales.checker.ContractPriceCustomerExistChecker;
import com.obriren.bb2.biz.sales.checker.ContractPriceExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddContractPriceCustomerExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddContractPriceCustomerExecuter.class);
	private ContractDao dao = null;
	private ContractPriceCustomerVO cpcVO = null;
	private String trueName = "";
	
	public AddContractPriceCustomerExecuter(ContractPriceCustomerVO cpcVO, BB2Account account) 
		throws BizException {
		// setAccount must come before the ContractDao is built, because the DAO receives
		// getAccount().
		setAccount(account);
		dao = new ContractDao(getAccount());
			
		append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER",cpcVO))
			.append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER_IDENTIFIER",cpcVO.getPk()))
			.append(new ToUpcaseTextFilter(cpcVO.getPk(), "CONTRACT_PRICE_CUSTOMER_ID", "setId", cpcVO.getPk().getId()))
			.append(new NotEmptyStringChecker("CONTRACT_PRICE_CUSTOMER_ID",cpcVO.getPk().getId()))
			.append(new ContractPriceExistChecker("CONTRACT_PRICE",cpcVO.getPk().getContractNumber()))
			.append(new AddressIdIsCustomerChecker("CUSTOMER",cpcVO.getPk().getId()))
			.append(new AddressIdDeletedChecker("CUSTOMER",cpcVO.getPk().getId()))
			.append(new ContractPriceCustomerExistChecker("CONTRACT_PRICE_CUSTOMER",cpcVO.getPk(),false));
		
		try {
			// The name is resolved once here, so execute needs no second user lookup. A lookup
			// failure is reported under USER_TRUE_NAME.
			trueName = new UserDao(getAccount()).findTrueName(getUserName());
		}	catch (DBAccessException ex){
			throw new BizException(ex,"USER_TRUE_NAME");
		}
		
		this.cpcVO = cpcVO;
	}//End constructor		

	@Override
	public Object execute() throws BizException {
		if (cpcVO != null && cpcVO.getPk() != null)
			try {
				ContractPriceCustomerVO result = null;
				result = dao.addContractPriceCustomer(cpcVO);
				// This runs only after the insert returns, so a failed insert leaves the last-user
				// name unchanged. Either failure becomes a BizException labelled
				// CONTRACE_PRICE_CUSTOMER.
				dao.setContractPriceLastUserName(cpcVO.getPk().getContractNumber(),trueName);
				return result;
			}	catch (DBAccessException ex){
				throw new BizException(ex,"CONTRACE_PRICE_CUSTOMER");
			}
		else return null;		
	}//End execute

}
