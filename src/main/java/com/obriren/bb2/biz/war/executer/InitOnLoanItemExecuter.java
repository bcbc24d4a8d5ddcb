/*
 * Builds a new on-loan item from a loan, a part key and a quantity, registers the checkers and
 * filters that validate and complete it, and has execute return that same item.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.BigDecimalQuantityChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.war.checker.OnLoanExistChecker;
import com.obriren.bb2.biz.war.checker.OnLoanItemDefaultValueFilter;
import com.obriren.bb2.biz.war.checker.OnLoanItemMoneyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitOnLoanItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(InitOnLoanItemExecuter.class); 
	private OnLoanItemVO vo = null;
	
	/**
	 * The item is filled straight from the arguments while checks are only appended; the filters
	 * are handed this same vo together with setter names.
	 */
	public InitOnLoanItemExecuter(OnLoanVO loanVo, PartPK partPk, 
			BigDecimal quantity, boolean isTool, BB2Account account) throws BizException {
		setAccount(account);
		// basic checker
		append(new NotNullChecker("ON_LOAN",loanVo));
		append(new NotNullChecker("PART_PK",partPk));
		append(new BigDecimalQuantityChecker("ORDER_QUANTITY",quantity));
		// create a new vo
		vo = new OnLoanItemVO();
		OnLoanItemPK itemPk = new OnLoanItemPK();
		vo.setPk(itemPk);
		vo.getPk().setLoanNumber(loanVo.getLoanNumber());
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		// The part source comes only from isTool: TOOL ROOM for tools, INVENTORY otherwise.
		vo.setPartFrom(isTool ?"TOOL ROOM":"INVENTORY");
		vo.setLoanQuantity(quantity);
		// A new item on a CLOSED loan starts OPEN; any other loan status is copied as is.
		if (loanVo.getStatus().equals("CLOSED"))
			vo.setStatus("OPEN");
		else vo.setStatus(loanVo.getStatus());
			
		// fill the data vo with default value and filter to upcase
		append(new ToUpcaseTextFilter(vo, "ON_LOAN_NUMBER", "getPk.setLoanNumber", vo.getPk().getLoanNumber()));
		append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()));
		append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()));
		// check on loan master exist or not
		append(new OnLoanExistChecker("ON_LOAN",vo.getPk().getLoanNumber()));
		// check part number
		append(new LegalPartNumberChecker("ON_LOAN_PART_NUMBER",vo.getPartNumber()));
		// filter part type as blank string
		append(new PartTypeNullEmptyFilter(vo,"ON_LOAN_PART_TYPE","setPartType",vo.getPartType()));
		// Part number NA, in any case, gets no existence checks; otherwise a tool must exist as a
		// tool, and a part must exist and not be deleted.
		if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
			PartPK pk = new PartPK(vo.getPartNumber(),vo.getPartType());
			// master existence or tool existence
			if(isTool) append(new ToolExistChecker("ON_LOAN_PART_NUMBER",pk));
			else {
				append(new PartExistChecker("ON_LOAN_PART_NUMBER",pk));
				append(new PartDeletedChecker("ON_LOAN_PART_NUMBER",pk));
			}
		}
		
		// default fields
		append(new OnLoanItemDefaultValueFilter(this.vo,"DEFAULT_VALUE",loanVo));
		// money fields
		append(new OnLoanItemMoneyFilter(this.vo,"MONEY_FILTER"));
	}

	@Override
	public Object execute() throws BizException {
		// Returns the vo the filters were given, not a copy.
		return vo;
	}

}
