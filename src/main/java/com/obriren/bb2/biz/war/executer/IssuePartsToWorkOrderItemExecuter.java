/*
 * Validates a request to issue parts to a work order item and then records the issue. The
 * constructor does two kinds of checking. It appends checkers and filters through the base class,
 * and it also runs direct database checks that throw at once: the order must be open and not on
 * hold, the vendor password must match when the company requires one, and the part must match the
 * issue line. It also drops empty detail rows and checks tracking quantities. execute() then
 * updates the issue quantities, moves stock for each detail, writes PartIssued records and
 * inventory logs, and marks the item running. agent, orderNumber and itemNumber are shared between
 * the two steps, and itemNumber is returned so a caller can continue the numbering.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.LogTrackingDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartIssued;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common.IssueItemDetailAgent;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Executer that issues one IssueItemAgent's quantities to a work order item, either as a group or
 * against one existing issue line.
 */
public class IssuePartsToWorkOrderItemExecuter extends Executer {

	private static Logger logger = Logger.getLogger(IssuePartsToWorkOrderItemExecuter.class);

	private WorkOrderDao dao = null;
	private WareHouseShippingDao shipDao = null;
	/**
	 * Set only as the constructor's last step, after every immediate check has passed.
	 */
	private IssueItemAgent agent = null;
	/**
	 * Order number shared by every PartIssued record written in one run; if null, the constructor
	 * takes the next one from shipDao.
	 */
	private Integer orderNumber = null;
	/**
	 * Next line number within the order; it defaults to 1, is incremented after each PartIssued
	 * record, and is returned by execute().
	 */
	private Short itemNumber = null;

	/**
	 * Throws BizException directly for a bad item number, a closed or held order, a wrong
	 * password, a part mismatch, over-picked tracking or a database failure; other checks are only
	 * appended to the chain.
	 */
	public IssuePartsToWorkOrderItemExecuter(IssueItemAgent issueItemAgent, Integer orderNumber, Short itemNumber,
			BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new WorkOrderDao(this.getAccount());
		shipDao = new WareHouseShippingDao(this.getAccount());
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
		super.append(new NotNullChecker("WORK_ORDER_ISSUE_ITEM_AGENT", issueItemAgent))
				.append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM_IDENTIFIER",
						issueItemAgent.getWorkOrderItemPk()))
				.append(new WorkOrderExistChecker("WORK_ORDER",
						(issueItemAgent.getWorkOrderItemPk()).getWorkOrderNumber()));

		// A non-group issue must target an existing issue line, so its item number must be
		// positive; for example, item 0 on a non-group agent is rejected here.
		if (!issueItemAgent.getIsGroup() && issueItemAgent.getItemNumber().shortValue() <= 0) {
			throw new BizException("ISSUE_ITEM_AGENT", BIZReason.NOT_GROUP_ISSUE_ITEM_AGENT_ITEM_NUMBER_NOT_RIGHT);
		}

		// Refreshes the agent with the company's decimal length before its part key and details
		// are read below.
		issueItemAgent.refresh(CompanySettingsDao.getDecimalLength(this.getAccount()));

		super.append(new NotNullChecker("PART_IDENTIFIER", issueItemAgent.getPartPk()));

		// 零件编号和零件类型变为大写
		PartPK partPk = issueItemAgent.getPartPk();
		String partFrom = issueItemAgent.getPartFrom();
		// Part number, part type and part source are normalized to upper case and defaulted before
		// their existence checkers run.
		super.append(new ToUpcaseTextFilter(partPk, "PART_NUMBER", "setPartNumber", partPk.getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", partPk.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(partPk, "PART_TYPE", "setPartType", partPk.getPartType()))
				.append(new ToUpcaseTextFilter(partPk, "PART_TYPE", "setPartType", partPk.getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", partPk.getPartType()))
				// 零件来源
				.append(new DefaultPartFromFilter(issueItemAgent, "PART_FROM", "setPartFrom", partFrom))
				.append(new ToUpcaseTextFilter(issueItemAgent, "PART_FROM", "setPartFrom", partFrom))
				.append(new PartFromExistChecker("PART_FROM", partFrom));

		// Part number "NA" skips the part and tool existence checks. INVENTORY parts must exist
		// and not be deleted, TOOL ROOM parts must exist as tools, and other sources add no check.
		if (!partPk.getPartNumber().equalsIgnoreCase("NA")) {
			if (partFrom.equalsIgnoreCase("INVENTORY")) {
				super.append(new PartExistChecker("PART", new PartPK(partPk.getPartNumber(), partPk.getPartType())))
						.append(new PartDeletedChecker("PART", new PartPK(partPk.getPartNumber(), partPk.getPartType())));
			} else if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
				super.append(new ToolExistChecker("TOOL", new PartPK(partPk.getPartNumber(), partPk.getPartType())));
			}
		}

		// 校验工单及发料明细
		try {
			WorkOrderItemPK itemPk = issueItemAgent.getWorkOrderItemPk();
			WorkOrder woPO = dao.getWorkOrderPoByWo(itemPk.getWorkOrderNumber());

			super.append(new NotNullChecker("NOT_THIS_WORK_ORDER", woPO));
			// Only status "OPEN" is accepted, compared case-sensitively.
			if (false == "OPEN".equals(woPO.getStatus())) {
				throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.WORK_ORDER_NOT_OPEN,
						itemPk.getWorkOrderNumber());
			}
			// Work Order is hold
			if (woPO.isHold()) {
				throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.ORDER_IS_HOLD);
			}
			// With separate vendor addresses the company may ask for the work order vendor's
			// password, which the issuing screen passes on.
			Company company = new CompanySettingsDao(this.getAccount()).getCompanySettingsPO();
			// The password check is exact and case-sensitive; a missing vendor, a null password or
			// an empty stored password all fail with WRONG_PASSWORD.
			if (company.isSeparateCV() && company.isNeedPassforIssuingWO()) {
				CustomerVendorAddressVO cv = new AddressDao(this.getAccount()).getVendorById(woPO.getVendorId());
				if (cv == null || cv.getPassword() == null || "".equals(cv.getPassword())
						|| !cv.getPassword().equals(issueItemAgent.getVendorPassword())) {
					throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.WRONG_PASSWORD);
				}
			}

			// A group issue only needs the part to appear in the item's part detail. A non-group
			// issue must match the part key and source of its specific issue line.
			if (issueItemAgent.getIsGroup()) {
				boolean isHave = dao.isPartAlreadyExistInPartDetail(new BB2Part(partPk, partFrom), itemPk, "");
				if (!isHave) {
					throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.NOT_MATCH_PART_WiTH_WORK_ORDER_ITEM);
				}
			} else {
				WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
				issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
				issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
				issuePk.setItemNumber(issueItemAgent.getItemNumber());
				PartPK issuePartPk = dao.getPartPkOfWorkOrderItemIssue(issuePk);
				String issuePartFrom = dao.getPartFromOfWorkOrderItemIssue(issuePk);

				// Two "NA" part numbers bypass the match. For example, issue line X1/A/INVENTORY
				// against agent X1/A/TOOL ROOM is rejected, because the sources differ.
				if (!(issuePartPk.getPartNumber().equalsIgnoreCase(partPk.getPartNumber()) && partPk.getPartNumber()
						.equalsIgnoreCase("NA"))) {
					if (!(issuePartPk.equals(partPk) && partFrom.equalsIgnoreCase(issuePartFrom))) {
						throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.NOT_MATCH_PART_WiTH_WORK_ORDER_ITEM);
					}
				}

			}
			// Removes, from the agent's own collection, rows with a blank source or a null or zero
			// quantity, so execute() sees only the remaining rows; negative quantities stay and
			// are treated as returns later.
			Iterator iter = issueItemAgent.getIssueItemDetails().iterator();
			while (iter.hasNext()) {
				IssueItemDetailAgent detail = (IssueItemDetailAgent) iter.next();
				if (detail == null || detail.getIssuedFrom() == null || "".equals(detail.getIssuedFrom().trim())
						|| detail.getIssuedQty() == null || detail.getIssuedQty().compareTo(BigDecimal.ZERO) == 0) {
					iter.remove();
				} else {
					// Warehouse rows must name a location, which is upper-cased.
					if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom().trim())) {
						super.append(new NotNullChecker("LOCATION", detail.getLocate()))
								.append(new ToUpcaseTextFilter(detail, "LOCATION", "setLocate", detail.getLocate()));
					}

					try {
						// For tracked parts, each detail's tracking entries are added onto
						// newQtyPicked of the matching tracking record, and the request is
						// rejected once that exceeds the record's quantity. For example, entries 6
						// and 5 against a record of qty 10 starting at 0 reach 11 and fail. The
						// map is rebuilt for each detail.
						if (CommonUtil.isEnableTracking(new BB2Part(partPk, partFrom), this.getSystem())) {
							LogTrackingDao trackingDao = new LogTrackingDao(this.getAccount());
							Map<String, PartTrackingVO> partTrackingMap = new HashMap<String, PartTrackingVO>();
							Collection<PartTrackingVO> partTrackings = trackingDao.findPartTracking(partPk);
							for (PartTrackingVO trackingVo : partTrackings) {
								partTrackingMap.put(trackingVo.getPk().getTrackingNumber(), trackingVo);
							}
							for (ReceiverItemTrackingLogAgent trackingItem : detail.getTrackingLog()) {
								PartTrackingVO trackingVo = partTrackingMap.get(trackingItem.getTrackingNumber());
								trackingVo.setNewQtyPicked(trackingVo.getNewQtyPicked().add(trackingItem.getQty()));
								if (trackingVo.getNewQtyPicked().compareTo(trackingVo.getQty()) > 0) {
									throw new BizException("TRACKING", BIZReason.TRACKING_QTY_OVER, new String[] {
											partPk.getPartNumber(), partPk.getPartType(),
											trackingItem.getTrackingNumber() });
								}
							}

						}
					} catch (DBAccessException e) {
						throw new BizException(e);
					}

				}
			}

			// A null order number means a new issue order, so the next number is allocated here,
			// before any record is written.
			if (this.orderNumber == null) {
				this.orderNumber = shipDao.getNextOrderNumberForPartIssued();
			}

			if (this.itemNumber == null) {
				this.itemNumber = 1;
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
		}

		// Stored only after every check above passed.
		this.agent = issueItemAgent;
	}

	/**
	 * Applies the validated issue and returns the next unused item number; if no agent or item key
	 * was stored, it returns itemNumber without touching the database.
	 */
	@Override
	public Object execute() throws BizException {
		if (this.agent == null || this.agent.getWorkOrderItemPk() == null) {
			return this.itemNumber;
		}
		WorkOrderItemPK itemPk = this.agent.getWorkOrderItemPk();
		PartPK partPk = this.agent.getPartPk();
		String partFrom = this.agent.getPartFrom();
		// Reference document built as order and item joined by a dot, e.g. order 1005 item 3 gives
		// "1005.3", used for inventory and tracking logs.
		String logInventoryRefDoc = itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber();
		BB2Part part = new BB2Part(partPk, partFrom);

		try {
			// 修改工单明细中发料数量信息
			if (this.agent.getIsGroup()) {
				// Group 做修改
				if (this.agent.getItemNumber() != null && this.agent.getItemNumber() > 0) {
					WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
					issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
					issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
					issuePk.setItemNumber(this.agent.getItemNumber());
					dao.addQuantityShippedToWorkOrderItemIssue(issuePk, this.agent.getTotalIssuedQty(),
							this.agent.getAvgCost(), this.agent.getSerial(), this.agent.getLot());
				} else {
					dao.addAndTemperQuantityIssuedForWorkOrderItemIssue(itemPk, partPk, partFrom, this.agent
							.getTotalIssuedQty(), this.agent.getAvgCost(), this.agent.getSerial(), this.agent.getLot());
				}

				BigDecimal totalIssuedQty = this.agent.getTotalIssuedQty();
				BigDecimal avgCost = null;

				// avgCost starts as the old cost from the new inventory log, if one is created,
				// and may be replaced below by a positive detail cost.
				LogInventory logInventoryPo = CommonUtil.getNewInstanceOfLogInventory(part, this.getLegalName(),
						logInventoryRefDoc, this.getSystem());
				if (logInventoryPo != null) {
					avgCost = logInventoryPo.getOldCost();
				}
				String vendorId = dao.getWorkOrderVendorId(itemPk.getWorkOrderNumber());
				String desc = dao.getPartDescriptionOfWorkOrderItemIssue(itemPk, partPk, partFrom);
				String unit = dao.getPartUnitOfWorkOrderItemIssue(itemPk, partPk, partFrom);

				// group 中减库存
				for (Iterator it = this.agent.getIssueItemDetails().iterator(); it.hasNext();) {
					IssueItemDetailAgent detail = (IssueItemDetailAgent) it.next();
					if (detail == null) {
						continue;
					}
					// 从仓库中出
					if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom().trim())) {
						String locate = detail.getLocate();
						if (logInventoryPo != null) {
							logInventoryPo.setLocation(locate);
						}

						BigDecimal qty = detail.getIssuedQty();

						// A positive detail cost overrides avgCost and carries over to later rows
						// and to the inventory log written after the loop.
						if (detail.getCost() != null && detail.getCost().compareTo(BigDecimal.ZERO) > 0) {
							avgCost = detail.getCost();
						}

						// 如果出的数量不小于0，在仓库中减数量，否则退料进仓库
						if (qty.compareTo(BigDecimal.ZERO) >= 0) {
							CommonUtil.subtractOnHandQtyOfPart(partPk, partFrom, qty, locate, this.getSystem());
						} else {
							CommonUtil.receiveToWareHouse(partPk, partFrom, qty.negate(), avgCost, locate, this
									.getSystem());
						}

						// 增加PartIssued的电子账单
						PartIssued issuedPo = new PartIssued();
						issuedPo.setPartNumber(partPk.getPartNumber());
						issuedPo.setPartType(partPk.getPartType());
						issuedPo.setPartFrom(partFrom);
						issuedPo.setDescription(desc);
						issuedPo.setUnit(unit);
						issuedPo.setQtyIssued(detail.getIssuedQty());
						issuedPo.setDateIssued(new Date());

						issuedPo.setCost(avgCost);
						issuedPo.setStdCost(CommonUtil.getStdCost(partPk.getPartNumber(), partPk.getPartType(),
								partFrom, this.getSystem()));

						issuedPo.setSerial(this.agent.getSerial());
						issuedPo.setLot(this.agent.getLot());

						issuedPo.setWorkOrderNumber(itemPk.getWorkOrderNumber());
						issuedPo.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
						issuedPo.setVendorId(vendorId);
						issuedPo.setOperator(this.getLegalName());
						issuedPo.setLocate(locate);

						issuedPo.setOrderNumber(this.orderNumber);
						issuedPo.setItemNumber(this.itemNumber);
						issuedPo.setPicker(this.agent.getPicker());

						shipDao.addPartIssuedPo(issuedPo);

						// Advances the line number so the next warehouse row gets its own
						// PartIssued record.
						this.itemNumber++;

						// Writes one tracking log for each tracking entry of this detail, with the
						// reference document as both log references.
						if (CommonUtil.isEnableTracking(partPk, partFrom, this.getSystem())) {
							LogTrackingDao logTrackingDao = new LogTrackingDao(this.getAccount());

							for (ReceiverItemTrackingLogAgent trackingLogAgent : detail.getTrackingLog()) {
								logTrackingDao.saveLogTrackingWhenIssuingWO(partPk.getPartNumber(), partPk
										.getPartType(), trackingLogAgent.getQty(), trackingLogAgent.getTrackingNumber(),
										logInventoryRefDoc, logInventoryRefDoc);
							}
						}

					}
					// Quality rows are shipped out of QA using the detail location as the source,
					// and no PartIssued record is written for them here.
					if ("QUALITY".equalsIgnoreCase(detail.getIssuedFrom().trim())) {
						BigDecimal qty = detail.getIssuedQty();
						PartInQAAgent agent = new PartInQAAgent();
						agent.setPart(part);
						agent.setQty(qty);
						agent.setReceivedFrom(detail.getLocate());
						CommonUtil.shipFromQuality(agent, this.getAccount());
					}
				}

				// After all rows, on-demand quantity is reduced by the whole issued total and the
				// part's WIP quantity is recomputed.
				CommonUtil.subtractOnDemandQtyOfPart(partPk, partFrom, totalIssuedQty, this.getSystem());
				CommonUtil.updateInWIPQtyOfPart(new BB2Part(partPk, partFrom), this.getSystem());

				// The sign of the total picks the log direction. A total of 5 at cost 2.5 logs out
				// 5 at 2.5, while -3 logs in 3 at avgCost.
				boolean out = (totalIssuedQty != null && totalIssuedQty.compareTo(BigDecimal.ZERO) >= 0);
				BigDecimal inQty = (out) ? null : totalIssuedQty.abs();
				BigDecimal outQty = (out) ? totalIssuedQty : null;
				BigDecimal inCost = (out) ? null : avgCost;
				BigDecimal outCost = (out) ? avgCost : null;
				CommonUtil.saveLogInventory(logInventoryPo, inQty, outQty, inCost, outCost, "" + orderNumber, this
						.getSystem());

				// The last date is reset only for a positive total, not for returns.
				if (totalIssuedQty != null && totalIssuedQty.compareTo(BigDecimal.ZERO) > 0) {
					CommonUtil.resetLastDate(part, this.getAccount(), true);
				}
				// 重新计算零件的使用量
				CommonUtil.recountUsage(part, this.getAccount());

			} else {
				// 没有组，只有 item

				WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
				issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
				issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
				issuePk.setItemNumber(this.agent.getItemNumber());

				String desc = dao.getPartDescriptionOfWorkOrderItemIssue(issuePk);
				dao.addQuantityShippedToWorkOrderItemIssue(issuePk, this.agent.getTotalIssuedQty(),
						this.agent.getAvgCost(), this.agent.getSerial(), this.agent.getLot());

				// 添加一条PartIssued电子单据
				CommonUtil.addPartIssued(orderNumber, this.itemNumber, "", itemPk, part, desc, this.agent
						.getTotalIssuedQty(), this.agent.getAvgCost(), this.agent.getSerial(), this.agent.getLot(),
						this.agent.getPicker(), this.getAccount());

				this.itemNumber++;
			}

			// 设置WorkOrderItem Running
			if (this.agent.getWorkOrderItemPk() != null) {
				dao.setWorkOrderItemRuning(itemPk);
				dao.alarmWorkOrderItemCost(itemPk);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
		}

		// Returned so a follow-up executer on the same order can continue numbering from here.
		return this.itemNumber;
	}

}
