/*
 * Updates a customer's assignment on a contract price, then records the current user's true name
 * as the contract's last user. The constructor queues checks that the record and key are present,
 * upper-cases the customer id, and confirms the contract exists. It also checks that the id is a
 * non-deleted customer and that the assignment exists, and looks up the true name at once through
 * UserDao. execute updates the row, reads it back by key, stamps the contract, and returns the row
 * it read back.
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

public class UpdateContractPriceCustomerExecuter extends Executer {

	private static Logger logger = Logger
			.getLogger(UpdateContractPriceCustomerExecuter.class);

	private ContractDao dao = null;

	private ContractPriceCustomerVO cpcVO = null;
	
	/**
	 * Stays empty until the constructor's lookup fills it; a lookup failure aborts construction.
	 */
	private String userTrueName = "";

	public UpdateContractPriceCustomerExecuter(ContractPriceCustomerVO vo,
			BB2Account account) throws BizException {

		setAccount(account);

		dao = new ContractDao(getAccount());

		// vo and vo.getPk() are dereferenced while these arguments are built, so both must be
		// non-null when the constructor runs.
		append(
				new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo)).append(
				new NotNullChecker("CONTRACT_PRICE_CUSTOMER_IDENTIFIER", vo
						.getPk())).append(
				new ToUpcaseTextFilter(vo.getPk(), "CONTRACT_PRICE_CUSTOMER_ID",
						"setId", vo.getPk().getId())).append(
				new NotEmptyStringChecker("CONTRACT_PRICE_CUSTOMER_ID",
						vo.getPk().getId())).append(
				new ContractPriceExistChecker("CONTRACT_PRICE", vo.getPk()
						.getContractNumber())).append(
				new AddressIdIsCustomerChecker("CUSTOMER", vo.getPk().getId())).append(
						new AddressIdDeletedChecker("CUSTOMER",vo.getPk().getId())).append(
				new ContractPriceCustomerExistChecker("CONTRACT_PRICE_CUSTOMER",
						vo.getPk(), true));

		// Looked up now, so a database failure is reported as USER_TRUE_NAME before execute is
		// reached.
		try {
			userTrueName = new UserDao(getAccount()).
					findTrueName(getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "USER_TRUE_NAME");
		}
		
		cpcVO = vo;
	}

	@Override
	public Object execute() throws BizException {

		// Nothing is written when the record or its key is missing.
		if (cpcVO == null || cpcVO.getPk() == null) {
			return null;
		}

		try {
			
			ContractPriceCustomerVO result = null;
			
			dao.updateContractCustomer(cpcVO);
			
			result = dao.getContractPriceCustomer(cpcVO.getPk());
			
			// Stamps the parent contract, found by the assignment's contract number, not the
			// customer row that was just read back.
			dao.setContractPriceLastUserName(cpcVO.getPk().getContractNumber(), userTrueName);
						
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CONTRACE_PRICE_CUSTOMER");
		}
	}

}
