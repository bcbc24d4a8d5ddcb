/*
 * Returns quantities from in-QA rows to warehouse locations. For each agent with an id and a
 * positive quantity, execute() loads the PartInQA row and either reduces it or deletes it. It
 * appends a note to the row's comments and subtracts in-QA stock. It then receives the stock into
 * the agent's location at the row's cost and saves an inventory log.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RebackInQAAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;

public class RebackInQAtoWarehouseExecuter extends Executer {
	
	private WareHouseInventoryDao dao;
	private HashSet<RebackInQAAgent> sets = new HashSet<RebackInQAAgent>();
	
	public RebackInQAtoWarehouseExecuter(HashSet<RebackInQAAgent> sets, BB2Account account) throws BizException {
		super(account);
		dao = new WareHouseInventoryDao(this.getAccount());
		this.append(new NotEmptyCollectionChecker("REBACK_IN_QA", sets));
		// The caller's set is kept as given, not copied.
		this.sets = sets;
	}

	public Object execute() throws BizException {
		// Null or empty input yields FALSE without touching any stock.
		if (sets == null || sets.isEmpty()) {
			return Boolean.FALSE;
		}
		try {
			for (RebackInQAAgent i:sets) {
				if (i.getIi() == null
						|| i.getQuantity() == null
						|| i.getQuantity().compareTo(BigDecimal.ZERO) <= 0) {
					continue;
				}
				
				CommonUtil.filterDefaultValueOfBB2Part(i.getPart());
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(i.getPart(), this.getLegalName(), i.getNcrNumber(), i.getLocate(), this.getSystem());
				
				PartInQA po = dao.getPartInQAPO(i.getIi());
				// An id with no row, or a quantity above the row's, is skipped before any stock changes.
				if (po == null || po.getQuantity().compareTo(i.getQuantity()) < 0) {
					continue;
				}
				// A row of 10 with a reback of 4 is left at 6 and updated; a reback of 10 leaves 0
				// and the row is deleted below.
				po.setQuantity(po.getQuantity().subtract(i.getQuantity()));
				// append the reback note to the PART_IN_QA comments
				String comments = po.getComments();
				// The ", " separator is added only when the existing comments hold non-blank text,
				// giving e.g. "old note, reback 4 to warehouse".
				if (comments != null && ! "".equals(comments.trim()))	comments += ", ";
				String serial = "reback " + i.getQuantity() + " to warehouse";
				comments += serial;
				po.setComments(comments);
				// The QA row's cost is copied onto the agent, so the warehouse receipt and the log
				// use the cost the stock entered QA with.
				i.setCost(po.getCost());
				// A row taken down to exactly zero is deleted rather than kept empty.
				if (po.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
					dao.deletePartInQA(i.getIi());
				} else {
					dao.updatePartInQA(po);
				}

				CommonUtil.subtractInQAQty(i.getPart().getPartPk(), 
						i.getPart().getPartFrom(), 
						i.getQuantity(), this.getSystem());
				
				CommonUtil.receiveToWareHouse(i.getPart().getPartPk(), 
						i.getPart().getPartFrom(), 
						i.getQuantity(), i.getCost(), 
						i.getLocate(), true, true, 
						this.getSystem());
				
				// the reback note also serves as the log serial
				if (log != null) log.setSerial(serial);
				CommonUtil.saveLogInventory(log, i.getQuantity(), null, i.getCost(), null, 
						"WareHouse " + i.getLocate(), this.getSystem());
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// TRUE is returned even when every agent was skipped.
		return Boolean.TRUE;
	}

}
