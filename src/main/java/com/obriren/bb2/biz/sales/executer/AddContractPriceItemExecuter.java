/*
 * Adds one part or tool line to a contract price. The constructor appends checks and filters on
 * the item key: the object and key must be non-null, and the part number is upper-cased and must
 * be legal. The part type is defaulted by PartTypeNullEmptyFilter, upper-cased and checked to
 * exist. The part source is upper-cased, then defaulted. Existence checks depend on the source. A
 * missing discount becomes zero. The contract price must exist, and ContractPriceItemExistChecker
 * tests the item. execute inserts the item and stamps the user's true name as the contract price's
 * last user.
 */
package com.obriren.bb2.biz.sales.executer;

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
import com.obriren.bb2.biz.sales.checker.ContractPriceExistChecker;
import com.obriren.bb2.biz.sales.checker.ContractPriceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class AddContractPriceItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddContractPriceItemExecuter.class);
	private ContractDao dao = null;
	private ContractPriceItemVO cpiVO = null;
	private String trueName = "";
	
	public AddContractPriceItemExecuter(ContractPriceItemVO cpiVO, BB2Account account) 
		throws BizException {
		setAccount(account);
		// The DAO is built only after setAccount, because it takes getAccount().
		dao = new ContractDao(getAccount());
			
		append(new NotNullChecker("CONTRACT_PRICE_ITEM",cpiVO))
			.append(new NotNullChecker("CONTRACT_PRICE_ITEM_IDENTIFIER",cpiVO.getPk()))
			.append(new ToUpcaseTextFilter(cpiVO.getPk(), "PART_NUMBER", "setPartNumber", cpiVO.getPk().getPartNumber()))
			.append(new LegalPartNumberChecker("PART_NUMBER",cpiVO.getPk().getPartNumber()))

			.append(new PartTypeNullEmptyFilter(cpiVO.getPk(), "PART_TYPE","setPartType",cpiVO.getPk().getPartType()))
			.append(new ToUpcaseTextFilter(cpiVO.getPk(), "PART_TYPE", "setPartType", cpiVO.getPk().getPartType()))
			.append(new PartTypeExistChecker("PART_TYPE",cpiVO.getPk().getPartType()))
			
			.append(new ToUpcaseTextFilter(cpiVO.getPk(), "PART_FROM", "setPartFrom", cpiVO.getPk().getPartFrom()))
			.append(new DefaultPartFromFilter(cpiVO.getPk(), "PART_FROM", "setPartFrom", cpiVO.getPk().getPartFrom()));
		
		// The source "INVENTORY" requires an existing part that is not deleted. Any other value is
		// checked against tools instead. Because equalsIgnoreCase ignores case, "inventory" also
		// takes the part branch.
		if (cpiVO.getPk().getPartFrom().equalsIgnoreCase("INVENTORY")) {
				append(new PartExistChecker("PART",new PartPK(cpiVO.getPk().getPartNumber(),cpiVO.getPk().getPartType())))
				.append(new PartDeletedChecker("PART",new PartPK(cpiVO.getPk().getPartNumber(),cpiVO.getPk().getPartType())));
		} else {
				append(new ToolExistChecker("TOOL",new PartPK(cpiVO.getPk().getPartNumber(),cpiVO.getPk().getPartType())));
		}//End if 
		
		// A null discount is replaced with BigDecimal.ZERO before the item is stored, so the
		// insert gets a value.
		if (cpiVO.getDiscount() == null) cpiVO.setDiscount(BigDecimal.ZERO);
		
		append(new ContractPriceExistChecker("CONTRACT_PRICE",cpiVO.getPk().getContractNumber())) 
			.append(new ContractPriceItemExistChecker("CONTRACT_PRICE_ITEM",cpiVO.getPk(),false));
		
		try {
			// The name is looked up once, at construction. A failure is labelled USER_TRUE_NAME.
			trueName = new UserDao(getAccount()).findTrueName(getUserName());
		}	catch (DBAccessException ex){
			throw new BizException(ex,"USER_TRUE_NAME");
		}
		
		this.cpiVO = cpiVO;			
				
	}//End constructor

	@Override
	public Object execute() throws BizException {
		// When the item or its key is missing, execute returns null without touching the database.
		if (cpiVO != null && cpiVO.getPk() != null)
			try {
				ContractPriceItemVO result = null;
				result = dao.addContractPriceItem(cpiVO);
				// This is updated only after the insert succeeds, so a failed insert does not
				// change the contract price's last-user name.
				dao.setContractPriceLastUserName(cpiVO.getPk().getContractNumber(),trueName);
				return result;
			}	catch (DBAccessException ex){
				throw new BizException(ex,"CONTRACE_PRICE_ITEM");
			}
		else return null;		
	}//End execute

}
