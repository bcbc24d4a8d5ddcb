/*
 * Builds a new, unsaved sales order line item from a sales order, a part key and a quantity, and
 * copies traceability, product and commodity codes from the stored part when one exists. The
 * constructor reads the part through PartDao and fills the item. It then appends not-null checks,
 * upper-casing filters, order and part-number checks, tool or part existence checks unless the
 * part number is NA, and default-value and money filters. execute returns the built item;
 * getPartByPartPk is the one database read and turns its access error into a BizException.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemDefaultValueFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemMoneyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitSalesOrderItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(InitSalesOrderItemExecuter.class);
	
	/**
	 * The item under construction; the filters appended in the constructor are handed this same
	 * object.
	 */
	private SalesOrderItemVO vo = null;
	
	public InitSalesOrderItemExecuter(SalesOrderVO soVo, PartPK partPk, 
			BigDecimal quantity, boolean isTool, BB2Account account) throws BizException {
		this.setAccount(account);
		this.append(new NotNullChecker("SALES_ORDER", soVo))
			.append(new NotNullChecker("PART_PK", partPk))
			.append(new NotNullChecker("QUANTIRY", quantity));
			
		
		vo = new SalesOrderItemVO();
		// The lookup uses partPk exactly as passed, before any upper-casing filter. A DAO failure
		// ends construction with a BizException.
		Part part = getPartByPartPk(partPk);
		
		SalesOrderItemPK itemPk = new SalesOrderItemPK();
		vo.setPk(itemPk);
		// soVo and partPk are dereferenced directly here, so a null one raises an exception on
		// these lines.
		vo.getPk().setSalesOrderNumber(soVo.getSalesOrderNumber());
		vo.setPartNumber(partPk.getPartNumber());
		vo.setPartType(partPk.getPartType());
		vo.setPartFrom(isTool ? "TOOL ROOM" : "INVENTORY");
		// The quantity is rounded half-up to 4 places, so 2.00005 becomes 2.0001. A null quantity
		// throws here before its NotNullChecker can report it.
		vo.setQuantityOrdered(quantity.setScale(4, BigDecimal.ROUND_HALF_UP));
		// With no stored part, the four copied fields stay unset; for non-NA part numbers the
		// existence checkers are appended further down.
		if (part != null) {
			vo.setTraceable(part.getTraceable());
			vo.setTraceableLevel(part.getTraceableLevel());
			vo.setProductCode(part.getProductCode());
			vo.setCommodityCode(part.getCommodityCode());
		}
		// A closed order gives the new item OPEN; any other order status is copied unchanged. A
		// null order status throws here.
		if (soVo.getStatus().equals("CLOSED")) {
			vo.setStatus("OPEN");
		} else {
			vo.setStatus(soVo.getStatus());
		}
		
		this.append(new ToUpcaseTextFilter(vo, "SALES_ORDER_NUMBER", "getPk.setSalesOrderNumber", vo.getPk().getSalesOrderNumber()))
			.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
			.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
			.append(new SalesOrderExistChecker("SALES_ORDER", vo.getPk().getSalesOrderNumber()))
			.append(new LegalPartNumberChecker("SALES_ORDER_PART_NUMBER", vo.getPartNumber()))
			.append(new PartTypeNullEmptyFilter(vo, "SALES_ORDER_PART_TYPE", "setPartType", vo.getPartType()));
		
		// NA in any case skips the existence checks. Tool-room items are checked as tools, and
		// inventory items as parts that exist and are not deleted.
		if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
			PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
			if (isTool) {
				this.append(new ToolExistChecker("SALES_ORDER_PART_NUMBER", pk));
			} else {
				this.append(new PartExistChecker("SALES_ORDER_PART_NUMBER", pk))
				.append(new PartDeletedChecker("SALES_ORDER_PART_NUMBER", pk));
			}
		}
		
		// The default-value filter is given the order itself, and the money filter the order's
		// exchange rate.
		this.append(new SalesOrderItemDefaultValueFilter(vo, "DEFAULT_VALUE", soVo))
			.append(new SalesOrderItemMoneyFilter(vo, "MONEY_FILTER", soVo.getExchange()));
	}

	@Override
	public Object execute() throws BizException {
		// Returns the item built in the constructor; nothing is saved here.
		return vo;
	}
	
	
	/**
	 * Reads the part by key with the executer's account. A DBAccessException becomes a
	 * BizException with FIND_DB_ERROR, and the original exception is not attached.
	 */
	public Part getPartByPartPk(PartPK partPk) throws BizException {
		try {
			return new PartDao(this.getAccount()).getPartPoByPk(partPk);
		} catch(DBAccessException e) {
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}
	}
	
}
