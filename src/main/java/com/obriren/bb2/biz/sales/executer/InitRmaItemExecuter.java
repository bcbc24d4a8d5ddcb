/*
 * Builds a new, unsaved RMA line item from a parent RMA, a part key and a quantity, and registers
 * the checkers and filters that validate and adjust it. The constructor fills the item directly.
 * It then appends not-null and quantity checks, upper-casing filters, RMA and part-number checks,
 * part or tool existence checks unless the part number is NA, and finally default-value and money
 * filters. execute only hands back the item the constructor built.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.BigDecimalQuantityChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.RMAExistChecker;
import com.obriren.bb2.biz.sales.checker.RMAItemDefaultValueFilter;
import com.obriren.bb2.biz.sales.checker.RMAItemMoneyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitRmaItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(InitRmaItemExecuter.class);
	
	/**
	 * The item under construction; the filters appended in the constructor are handed this same
	 * object.
	 */
	private ReturnMaterialAuthorizationItemVO vo = null;
	
	public InitRmaItemExecuter(ReturnMaterialAuthorizationVO rmaVo, PartPK partPk,
			BigDecimal quantity, boolean isTool, BB2Account account) throws BizException {
		this.setAccount(account);
		this.append(new NotNullChecker("RMA", rmaVo))
			.append(new NotNullChecker("PART_PK", partPk))
			.append(new BigDecimalQuantityChecker("ORDER_QUANTITY", quantity));
		
		vo = new ReturnMaterialAuthorizationItemVO();
		ReturnMaterialAuthorizationItemPK itemPk = new ReturnMaterialAuthorizationItemPK();
		vo.setPk(itemPk);
		// rmaVo and partPk are dereferenced directly from here on, so a null one raises an
		// exception on these lines.
		vo.getPk().setRmaNumber(rmaVo.getRmaNumber());
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		vo.setPartFrom(isTool ? "TOOL ROOM" : "INVENTORY");
		vo.setQuantity(quantity);
		// A closed parent gives the new item OPEN; any other parent status is copied unchanged, so
		// OPEN stays OPEN. A null parent status throws here.
		if (rmaVo.getStatus().equals("CLOSED")) {
			vo.setStatus("OPEN");
		} else {
			vo.setStatus(rmaVo.getStatus());
		}
		
		this.append(new ToUpcaseTextFilter(vo, "RMA_NUMBER", "getPk.setRmaNumber", vo.getPk().getRmaNumber()))
			.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
			.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
			.append(new RMAExistChecker("RMA", vo.getPk().getRmaNumber()))
			.append(new LegalPartNumberChecker("RMA_PART_NUMBER", vo.getPartNumber()))
			.append(new PartTypeNullEmptyFilter(vo, "RMA_PART_TYPE", "setPartType", vo.getPartType()));
	
		// A part number of NA in any case skips the existence checks. Otherwise tool-room items
		// are checked as tools, and inventory items as parts that exist and are not deleted. A
		// null part number throws here.
		if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
			PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
			if (isTool) {
				this.append(new ToolExistChecker("RMA_PART_NUMBER", pk));
			} else {
				this.append(new PartExistChecker("RMA_PART_NUMBER", pk))
					.append(new PartDeletedChecker("RMA_PART_NUMBER", pk));
			}
		}
		
		// Appended last, after the identity checks; the default-value filter is also given the
		// parent RMA.
		this.append(new RMAItemDefaultValueFilter(vo, "DEFAULT_VALUE", rmaVo))
			.append(new RMAItemMoneyFilter(vo, "MONEY_FILTER"));
	}

	@Override
	public Object execute() throws BizException {
		// Returns the item built in the constructor; nothing is saved here.
		return vo;
	}
	
}
