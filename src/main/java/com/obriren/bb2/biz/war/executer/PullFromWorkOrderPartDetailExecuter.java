/*
 * Returns parts that had been issued to work order items into quality inspection under one NCR.
 * The constructor checks that the set is not empty and that the NCR exists. check() then adds
 * per-entry checks and collects the distinct parts. For each entry, execute() creates an in-QA
 * record, reverses the issue on the work order item with a negative quantity, adjusts part
 * quantities, raises the cost alarm, logs the movement and records a negative part issue. It
 * returns the collected part set.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemIssueExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PullFromWorkOrderPartDetailAgent;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;

public class PullFromWorkOrderPartDetailExecuter extends Executer {

	private WareHouseInventoryDao dao = null;

	private HashSet<PullFromWorkOrderPartDetailAgent> sets = null;

	/**
	 * Distinct parts, relying on BB2Part equality, so each part gets one existence check;
	 * execute() also returns this set.
	 */
	private HashSet<BB2Part> partSet = new HashSet<BB2Part>();

	private String ncrNumber = null;

	public PullFromWorkOrderPartDetailExecuter(
			HashSet<PullFromWorkOrderPartDetailAgent> sets, String ncrNumber,
			BB2Account account) throws BizException {
		super(account);

		dao = new WareHouseInventoryDao(this.getAccount());
		this.append(new NotEmptyCollectionChecker("PUT_TO_IN_QA", sets)).append(
				new NCRExistChecker("NCR", ncrNumber));
		this.sets = sets;
		this.ncrNumber = ncrNumber;
		// check() runs after the fields are assigned because it iterates this.sets.
		check();
	}

	@Override
	public Object execute() throws BizException {
		try {
			WorkOrderDao woDao = new WorkOrderDao(this.getAccount());
			for (PullFromWorkOrderPartDetailAgent vo : sets) {
				PartInQA po = new PartInQA();
				po.setNcrNumber(ncrNumber);
				// This text also becomes the inventory log's serial below.
				po.setComments("Put into InQA from WO Part Detail "
						+ vo.getPk().getWorkOrderNumber() + "."
						+ vo.getPk().getWorkOrderItemNumber());
				po.setCost(vo.getCost());
				po.setPartFrom(vo.getPart().getPartFrom());
				po.setPartNumber(vo.getPart().getPartNumber());
				po.setPartType(vo.getPart().getPartType());
				po.setQuantity(vo.getQty());
				po.setReceivedBy(getLegalName());
				po.setReceivedDate(new Date());
				po.setReceivedFrom(vo.getPk().getWorkOrderNumber() + "."
						+ vo.getPk().getWorkOrderItemNumber());

				dao.addPartInQA(po);

				WorkOrderItemPK woItemPk = new WorkOrderItemPK(vo.getPk()
						.getWorkOrderNumber(), vo.getPk()
						.getWorkOrderItemNumber());
				// The quantity is negated to back out the issue; returning 5 units passes -5, at
				// the entry's cost.
				woDao.addQuantityShippedToWorkOrderItemIssue(vo.getPk(), vo.getQty().negate(), vo
						.getCost(), "", "");
					CommonUtil.subtractOnDemandQtyOfPart(vo.getPart().getPartPk(), vo.getPart().getPartFrom(), vo
							.getQty().negate(), this.getSystem());
					CommonUtil.updateInWIPQtyOfPart(vo.getPart(), this.getSystem());
					woDao.alarmWorkOrderItemCost(woItemPk);
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(vo
						.getPart(), this.getLegalName(), vo.getPk()
						.getWorkOrderNumber()
						+ "." + vo.getPk().getWorkOrderItemNumber(), "",
						this.getSystem());
				if (log != null)
					log.setSerial(po.getComments());
				// Adds the positive quantity to the part's in-QA stock, matching the PartInQA
				// record created above.
				CommonUtil.addInQAQty(vo.getPart().getPartPk(), vo.getPart().getPartFrom(), vo.getQty(), this
						.getSystem());
				// The NCR number is the log's reference document.
				CommonUtil.saveLogInventory(log, vo.getQty(),
										vo.getQty(),
										vo.getCost(),
										vo.getCost(), ncrNumber, this.getSystem());
				// Records the return as a negative issue against the work order item.
				CommonUtil.addPartIssued(null, null,
						"",
						woItemPk, vo.getPart(), null,
						vo.getQty().negate(), vo.getCost(), "",
						"",
						this.getAccount());
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return partSet;
	}

	private void check() throws BizException {
		for (PullFromWorkOrderPartDetailAgent vo : sets) {
			this.append(new NotNullChecker("PUT_TO_IN_QA", vo)).append(
					new NotNullChecker("PART", vo.getPart())).append(
					new WorkOrderItemIssueExistChecker(
							"WORK_ORDER_ITEM_PART_DETAIL", vo.getPk()));
			partSet.add(vo.getPart());
		}

		for (BB2Part part : partSet) {
			append(new BB2PartExistChecker(
					"PART", part));
		}
	}
}
