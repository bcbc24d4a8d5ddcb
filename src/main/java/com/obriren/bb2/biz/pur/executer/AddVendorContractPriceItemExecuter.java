/*
 * Validates a new contract price item and inserts it, then records the current user's true name on
 * the parent contract. The constructor queues null checks on the item and its key, plus
 * upper-casing and default filters for part number, type and part-from. It also queues a part or
 * tool existence check chosen by part-from, a contract existence check and an item existence
 * check. It defaults a missing discount to zero and looks up the true name at once. execute adds
 * the item, updates the contract's last user and returns the added item.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceExistChecker;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class AddVendorContractPriceItemExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddVendorContractPriceItemExecuter.class);
	private ContractDao dao = null;
	private VendorContractPriceItemVO cpiVO = null;
	/**
	 * Empty until the constructor looks it up; execute passes it to the parent contract as its
	 * last user.
	 */
	private String trueName = "";

	public AddVendorContractPriceItemExecuter(VendorContractPriceItemVO vo, BB2Account acc) throws BizException {

		super();
		this.setAccount(acc);
		this.dao = new ContractDao(this.getAccount());

		//@formatter:off		 
		 this.append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo))
	            .append(new NotNullChecker("CONTRACT_PRICE_ITEM_IDENTIFIER", vo.getPk()))
	            .append(new ToUpcaseTextFilter(vo.getPk(), "PART_NUMBER", "setPartNumber", vo.getPk().getPartNumber()))
	            .append(new LegalPartNumberChecker("PART_NUMBER", vo.getPk().getPartNumber()))
	            .append(new PartTypeNullEmptyFilter(vo.getPk(), "PART_TYPE", "setPartType", vo.getPk().getPartType()))
	            .append(new ToUpcaseTextFilter(vo.getPk(), "PART_TYPE", "setPartType", vo.getPk().getPartType()))
	            .append(new PartTypeExistChecker("PART_TYPE", vo.getPk().getPartType()))
	            .append(new ToUpcaseTextFilter(vo.getPk(), "PART_FROM", "setPartFrom", vo.getPk().getPartFrom()))
	            .append(new DefaultPartFromFilter(vo.getPk(), "PART_FROM", "setPartFrom", vo.getPk().getPartFrom()));

			// The branch reads part-from as it stands when the constructor runs; INVENTORY, in any
			// case, gets part existence and not-deleted checks, and any other value is checked as
			// a tool.
			if (vo.getPk().getPartFrom().equalsIgnoreCase("INVENTORY")) {
	            // Both part checkers take a key built from the item's part number and part type.
	            this.append(new PartExistChecker("PART", new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType())))
	            	.append(new PartDeletedChecker("PART", new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType())));
			} else // Tool
			{
	            this.append(new ToolExistChecker("TOOL", new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType())));
			}

			// A null discount becomes zero; any given discount is kept as is.
			if (vo.getDiscount() == null) {
	        	vo.setDiscount(BigDecimal.ZERO);
	        }

	        // The item checker receives the whole key and the flag false.
	        this.append(new VendorContractPriceExistChecker("CONTRACT_PRICE", vo.getPk().getContractNumber()))
	            .append(new VendorContractPriceItemExistChecker("CONTRACT_PRICE_ITEM", vo.getPk(), false));
		 //@formatter:on

		try {
			// The true name is fetched during construction; a lookup failure is tagged
			// USER_TRUE_NAME.
			this.trueName = new UserDao(this.getAccount()).findTrueName(this.getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "USER_TRUE_NAME");
		}

		this.cpiVO = vo;

	}

	@Override
	public Object execute() throws BizException {

		// Without an item or its key, nothing is written and null is returned.
		if (this.cpiVO != null && this.cpiVO.getPk() != null) {

			try {

				VendorContractPriceItemVO result = null;

				result = this.dao.addVendorContractPriceItem(this.cpiVO);

				// Runs only after the item insert succeeded, since a failed insert throws before
				// reaching it.
				this.dao.setVendorContractPriceLastUserName(this.cpiVO.getPk().getContractNumber(), this.trueName);

				return result;

			} catch (DBAccessException ex) {
				throw new BizException(ex, "VENDOR_CONTRACE_PRICE_ITEM");
			}
		}

		return null;
	}

}
