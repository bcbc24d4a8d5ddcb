/*
 * Adds a part issue line to a work order item. The constructor does the validation and
 * preparation. It rejects a null or zero quantity and queues checker and filter units for the
 * item, work order, part number, part type and part source. For real parts it runs a raw-part
 * inventory executer. It refuses closed items and held orders, then fills a WorkOrderItemIssueVO
 * with cost, description and unit data. execute() numbers and stores that VO, updates on-demand
 * quantity, manufacturing status and last user, and records an issued-part entry when a nonzero
 * quantity is issued.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.Tool;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class AddWorkOrderItemIssueExecuter extends Executer
{
	private WorkOrderDao dao = null;
	private PartDao partDao = null;
	private ToolDao toolDao = null;

	/**
	 * Prepared by the constructor; execute() writes its item number into the key before storing
	 * it.
	 */
	private WorkOrderItemIssueVO issueVo = null;
	/**
	 * Taken from the work order and passed to CommonUtil.getPartDescription.
	 */
	private String languageCode = "";
	/**
	 * Kept so execute() can hand the part to CommonUtil.addPartIssued.
	 */
	private BB2Part bb2Part = null;

	/**
	 * Issue line with no part record: the placeholder part has number "NA", type "P/A" and source
	 * "INVENTORY", so the constructor skips part lookups and takes cost, issued quantity and
	 * description from the arguments.
	 */
	public AddWorkOrderItemIssueExecuter(WorkOrderItemPK pk, BigDecimal qty, BigDecimal qtyIssued, BigDecimal cost, String desc, BB2Account account) throws BizException
	{
		this(pk, new BB2Part("NA", "P/A", "INVENTORY"), qty, qtyIssued, cost, desc, account);
	}

	/**
	 * Issue line for a given part; issued quantity, cost and description are passed as null and
	 * are read only on the "NA" path.
	 */
	public AddWorkOrderItemIssueExecuter(WorkOrderItemPK pk, BB2Part bb2part, BigDecimal qty, BB2Account account) throws BizException
	{
		this(pk, bb2part, qty, null, null, null, account);
	}

	private AddWorkOrderItemIssueExecuter(WorkOrderItemPK pk, BB2Part bb2part, BigDecimal qty, BigDecimal qtyIssued, BigDecimal cost, 
			String desc, BB2Account account) throws BizException
	{
		setAccount(account);
		dao = new WorkOrderDao(getAccount());
		partDao = new PartDao(getAccount());
		toolDao = new ToolDao(getAccount());
		bb2Part = bb2part;

		// compareTo rather than equals, so both 0 and 0.00 are rejected.
		if(qty == null || qty.compareTo(BigDecimal.ZERO) == 0)
		{
			throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.QUANTIRY_CAN_NOT_BE_ZERO);
		}

		// Each later unit is built from the part key's values as they stand when it is appended,
		// after the filters before it may have rewritten them in place, so the order of these
		// appends matters.
		append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", pk))
				.append(new WorkOrderExistChecker("WORK_ORDER", pk.getWorkOrderNumber()))
				.append(new NotNullChecker("BB2PART", bb2part))
				.append(new NotNullChecker("PART_IDENTIFIER", bb2part.getPartPk()))
				.append(new ToUpcaseTextFilter(bb2part.getPartPk(), "PART_NUMBER", "setPartNumber", bb2part.getPartPk().getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", bb2part.getPartPk().getPartNumber()))
				.append(new PartTypeNullEmptyFilter(bb2part.getPartPk(), "PART_TYPE", "setPartType", bb2part.getPartPk().getPartType()))
				.append(new ToUpcaseTextFilter(bb2part.getPartPk(), "PART_TYPE", "setPartType", bb2part.getPartPk().getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", bb2part.getPartPk().getPartType()));
		
		// A blank source becomes INVENTORY; this must happen before the PartFromExistChecker below
		// is built from the value.
		if(bb2part.getPartFrom() == null || bb2part.getPartFrom().trim().equals(""))
		{
			bb2part.setPartFrom("INVENTORY");
		}
		append(new PartFromExistChecker("PART_FROM", bb2part.getPartFrom()));
	
		// A part number of "NA", in any letter case, means no part record, so existence checks and
		// inventory preparation are skipped.
		if(!bb2part.getPartPk().getPartNumber().equalsIgnoreCase("NA"))
		{
			if(bb2part.getPartFrom().equalsIgnoreCase("INVENTORY"))
			{
				append(new PartExistChecker("PART", bb2part.getPartPk()))
				.append(new PartDeletedChecker("PART", bb2part.getPartPk()));
			}
			else if(bb2part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
			{
				append(new ToolExistChecker("TOOL", bb2part.getPartPk()));
			}

			// Runs at once inside the constructor, ahead of the closed-status and hold checks
			// below.
			new AddRawPartInventoryExecuter(bb2Part, getAccount()).execute();
		}

		String status = getWorkOrderItemStatus(pk);
		// A missing status is treated the same as CLOSED; the error names the item as order.item,
		// e.g. order W100 item 2 gives W100.2.
		if(status == null || status.equalsIgnoreCase("CLOSED"))
		{
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_HAS_CLOSED, pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
		}

		issueVo = new WorkOrderItemIssueVO();
		WorkOrderItemIssuePK issuePK = new WorkOrderItemIssuePK();
		issuePK.setWorkOrderNumber(pk.getWorkOrderNumber());
		issuePK.setWorkOrderItemNumber(pk.getWorkOrderItemNumber());
		issueVo.setPk(issuePK);
		issueVo.setPartNumber(bb2part.getPartPk().getPartNumber());
		issueVo.setPartType(bb2part.getPartPk().getPartType());
		issueVo.setPartFrom(bb2part.getPartFrom());
		issueVo.setQuantity(qty);
		
		try
		{
			WorkOrder woPO = dao.getWorkOrderPoByWo(pk.getWorkOrderNumber());
			languageCode = woPO.getLanguage();
			String currency = woPO.getCurrency();
			BigDecimal exchangeRate = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
			// Cost is converted at today's rate, or at 1 when no rate is found: an average cost of
			// 12.50 at rate 1.2 gives 15.00, and with no rate it stays 12.50.
			exchangeRate = (exchangeRate == null) ? BigDecimal.ONE : exchangeRate;
			// This BizException is not a DBAccessException, so it passes the catch below
			// unwrapped.
			if(woPO.isHold())
			{
				throw new BizException("WORK_ORDER",BIZReason.ORDER_IS_HOLD);
			}

			if(!bb2part.getPartPk().getPartNumber().equalsIgnoreCase("NA"))
			{
				if(bb2part.getPartFrom().equalsIgnoreCase("INVENTORY"))
				{
					Part part = partDao.getPartPoByPk(bb2part.getPartPk());
					issueVo.setCost(part.getPartInventory().getAverageCost().multiply(exchangeRate));

					String desc2 = CommonUtil.getPartDescription(bb2part, languageCode, getSystem());
					issueVo.setDescription(desc2);
					issueVo.setModelNumber(part.getModelNumber());
					issueVo.setRevision(part.getRevision());
					issueVo.setUnit(part.getPartUnit());
				}
				else if(bb2part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
				{
					Tool part = toolDao.getToolPoByPk(bb2part.getPartPk());
					issueVo.setCost(part.getPartInventory().getAverageCost().multiply(exchangeRate));

					issueVo.setDescription(part.getDescription());
					issueVo.setModelNumber(part.getModelNumber());
					issueVo.setRevision(part.getRevision());
					issueVo.setUnit(part.getPartUnit());
				}
			}
			else
			{
				// no part record behind "NA": cost, issued quantity and description come from the caller
				issueVo.setCost(cost);
				issueVo.setIssueQuantity(qtyIssued);
				// The issue date is set only when something was actually issued.
				if(qtyIssued.compareTo(BigDecimal.ZERO) != 0)
					issueVo.setDateIssued(new Date());
				issueVo.setDescription(desc);
			}

		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE");
		}
	}

	@Override
	public Object execute() throws BizException
	{
		// Returns null without touching the database when no issue was prepared.
		if(issueVo == null || issueVo.getPk() == null)
			return null;

		WorkOrderItemPartDetailItemResult reVo = null;
		try
		{
			WorkOrderItemPK pk = new WorkOrderItemPK(issueVo.getPk().getWorkOrderNumber(), issueVo.getPk().getWorkOrderItemNumber());
			// The item number comes from the DAO just before the insert and is written into the
			// key the insert and the result lookup use.
			Short num = dao.getNextWorkOrderItemIssueItemNumber(pk);
			issueVo.getPk().setItemNumber(num);
			dao.addWorkOrderItemIssue(issueVo);
			reVo = dao.getWorkOrderItemPartDetailItemResult(issueVo.getPk());
			PartPK part = new PartPK(issueVo.getPartNumber(), issueVo.getPartType());
			if(issueVo.getPartNumber() != null && !issueVo.getPartNumber().trim().equalsIgnoreCase("NA"))
			{
				// Only real parts change on-demand quantity, by the part not yet issued: quantity
				// 10 with 4 issued adds 6.
				CommonUtil.addOnDemandQtyOfPart(part, issueVo.getPartFrom(), issueVo.getQuantity().subtract(issueVo.getIssueQuantity()), getSystem());
			}
			dao.setWorkOrderItemMfgStatus(pk, "SETUP");			
			dao.setWorkOrderLastUserName(pk.getWorkOrderNumber(), getLegalName());
			// The issued-part record and the cost alarm happen only for a nonzero issued quantity.
			if(issueVo.getIssueQuantity().compareTo(BigDecimal.ZERO) != 0)
			{
				CommonUtil.addPartIssued(null, null, "", pk, bb2Part, issueVo.getDescription(), issueVo.getIssueQuantity(), issueVo.getCost(), "", "", getAccount());
				dao.alarmWorkOrderItemCost(pk);
			}
			
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE");
		}
		return reVo;
	}

	/**
	 * Wraps database errors as a WORK_ORDER BizException; the caller treats a null status as
	 * closed.
	 */
	private String getWorkOrderItemStatus(WorkOrderItemPK pk) throws BizException
	{
		String re = null;
		try
		{
			re = dao.getWorkOrderItemStatus(pk);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_ORDER");
		}
		return re;
	}
}
