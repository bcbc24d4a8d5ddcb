/*
 * Updates one item of a contract price, then stamps the contract with the current user's true
 * name. The constructor queues checks and filters over the item key in a set order. The part
 * number is upper-cased and validated; an empty part type is filled, upper-cased and checked for
 * existence; the part source is upper-cased, then defaulted. Last, the contract and the item are
 * both confirmed to exist. The true name is looked up at once. execute updates the item, reads it
 * back by key, stamps the parent contract, and returns the item it read back.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.sales.checker.ContractPriceExistChecker;
import com.obriren.bb2.biz.sales.checker.ContractPriceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateContractPriceItemExecuter extends Executer {

	private static Logger logger = Logger
			.getLogger(UpdateContractPriceItemExecuter.class);

	private ContractDao dao = null;

	private ContractPriceItemVO cpiVO = null;
	
	/**
	 * Empty until the constructor's UserDao lookup fills it.
	 */
	private String trueName = "";

	public UpdateContractPriceItemExecuter(ContractPriceItemVO vo,
			BB2Account account) throws BizException {

		setAccount(account);

		dao = new ContractDao(getAccount());


		// vo and its key are read while these arguments are built, so both must be non-null at
		// construction, and each checker or filter receives the key value as it stands at that
		// moment.
		append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo)).append(
				new NotNullChecker("CONTRACT_PRICE_ITEM_IDENTIFIER", vo
						.getPk())).append(
				new ToUpcaseTextFilter(vo.getPk(), "PART_NUMBER", "setPartNumber",
						vo.getPk().getPartNumber())).append(
							new LegalPartNumberChecker("PART_NUMBER", vo.getPk().getPartNumber())).append(
				new PartTypeNullEmptyFilter(vo.getPk(), "PART_TYPE","setPartType",
									vo.getPk().getPartType())).append(										
				new ToUpcaseTextFilter(vo.getPk(), "PART_TYPE", "setPartType",
						vo.getPk().getPartType())).append(
							new PartTypeExistChecker("PART_TYPE", vo.getPk().getPartType())).append(
				new ToUpcaseTextFilter(vo.getPk(), "PART_FROM", "setPartFrom",
						vo.getPk().getPartFrom())).append(
				new DefaultPartFromFilter(vo.getPk(), "PART_FROM", "setPartFrom",
						vo.getPk().getPartFrom())).append(
				new ContractPriceExistChecker("CONTRACT_PRICE", vo.getPk()
						.getContractNumber())).append(
				new ContractPriceItemExistChecker("CONTRACT_PRICE_ITEM",
						vo.getPk(), true));
		
		// A lookup failure aborts construction as USER_TRUE_NAME.
		try {
			trueName = new UserDao(getAccount()).
				findTrueName(getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "USER_TRUE_NAME");
		}
		
		cpiVO = vo;

	}

	@Override
	public Object execute() throws BizException {

		// Returns null without any database call when the item or its key is missing.
		if (cpiVO == null || cpiVO.getPk() == null) {
			return null;
		}

		try {

			ContractPriceItemVO result = null;
			
			dao.updateContractPriceItem(cpiVO);
			
			result = dao.getContractPriceItem(cpiVO.getPk());
			
			// Keyed by the item's contract number, so the parent contract records who last changed
			// one of its items.
			dao.setContractPriceLastUserName(cpiVO.getPk().getContractNumber(), trueName);
			
			return result;			
			
		} catch (DBAccessException ex) {
			
			// Any database failure from the update, the read-back or the stamp is wrapped here.
			throw new BizException(ex, "CONTRACE_PRICE_ITEM");
		}
	}

}
