/*
 * Commits one page of a physical inventory worksheet. For each part listed on that page, it
 * replaces the part's on-hand rows with the counted quantities and recomputes the part's total on
 * hand. It then updates the worksheet rows for that part and saves an inventory log entry. The
 * constructor refuses a worksheet whose status is missing or CLOSED. Execute updates the worksheet
 * status once the DAO reports every row committed.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartOnhand;
import com.obriren.bb2.access.po.PhysicalInventoryStatus;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.war.checker.PhysicalWorkSheetExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommitPhysicalInventoryExecuter extends Executer {
	
	private PhysicalInventoryDao dao = null;
	private PartDao partDao = null;
	private Integer worksheetNumber =  null;
	private int pageNumber;
	private WareHouseInventoryDao inventoryDao = null;
	
	public CommitPhysicalInventoryExecuter(int worksheetNumber, int pageNumber,BB2Account account) throws BizException {
		setAccount(account);
		dao = new PhysicalInventoryDao(getAccount());
		inventoryDao = new WareHouseInventoryDao(getAccount());
		partDao = new PartDao(getAccount());
		this.worksheetNumber = new Integer(worksheetNumber);
		this.pageNumber = pageNumber;
		append(new PhysicalWorkSheetExistChecker("PHYSICAL_WORKSHEET", this.worksheetNumber));
		try {
			PhysicalInventoryStatus po = dao.getPhysicalInventoryStatus(this.worksheetNumber);
			// Status is compared ignoring case, so "closed" is rejected as well as "CLOSED". A
			// missing status row is treated the same as a closed one.
			if(po == null || po.getStatus().equalsIgnoreCase("CLOSED")){
				throw new BizException("PHYSICAL_WORK_SHEET" , BIZReason.PHYSICAL_WORK_SHEET_ALREADY_CLOSED, this.worksheetNumber);
			}
           } catch (DBAccessException e) {
		e.printStackTrace();
		}
	}

	public Object execute() throws BizException {
		if(worksheetNumber==null){
			return null;
		}
		try {
			List partPkList = dao.getPartPKToUpdate(worksheetNumber, pageNumber);
			// A null or empty part list commits nothing and also skips the final worksheet status
			// check.
			if(partPkList != null && partPkList.size() > 0){
				PartPK partPk;
				BB2Part bb2Part;
				AddRawPartInventoryExecuter executer;
				LogInventory log;
				Map onhandMap;
				Iterator iter = partPkList.iterator();
				while(iter.hasNext()){
					partPk = (PartPK)iter.next();
					bb2Part = new BB2Part(partPk.getPartNumber(),partPk.getPartType(),"INVENTORY");
					executer = new AddRawPartInventoryExecuter(bb2Part,getAccount());
					executer.execute();
					// The log instance is created before the on-hand rows are deleted and re-added
					// below.
					log=CommonUtil.getNewInstanceOfLogInventory(bb2Part,getLegalName(), "Physical Inventory",getSystem());
					//delete the partOnhand record;
					
					inventoryDao.deletePartOnhandItems(partPk, false);
					//adjust the part_on_hand
					onhandMap = dao.getPartOnhandToUpdate(worksheetNumber, partPk);
					// Each key identifies one on-hand row and maps to its counted quantity. The
					// rows deleted just above are rebuilt from these entries, with a null count
					// stored as zero rather than skipped.
					Iterator iterator = onhandMap.keySet().iterator();
					while(iterator.hasNext()){
						PartOnhandPK partOnhandPk = (PartOnhandPK)iterator.next();
						BigDecimal qty =(BigDecimal) onhandMap.get(partOnhandPk);
						qty = qty == null?BigDecimal.ZERO:qty;
						PartOnhand newPo = new PartOnhand();
						newPo.setPk(partOnhandPk);
						newPo.setOnHandQuantity(qty);
						inventoryDao.addPartOnhand(newPo);
					}
					
					// The part's own on-hand figure is reset from the rebuilt on-hand rows,
					// falling back to zero when the DAO returns null.
					BigDecimal totalOnhand = partDao.getTotalPartOnhandOf(partPk);
					totalOnhand = totalOnhand == null?BigDecimal.ZERO:totalOnhand;
					partDao.setOnhand(partPk, totalOnhand);
					
					//update physical_inventory;
					dao.updatePhysicalInventoryByPartPK(partPk, worksheetNumber);
					if(log != null){
						log.setSerial("Physical Inventory " + worksheetNumber);
					}
					// The adjustment passed is new on hand minus old on hand. For example, 12
					// counted against 10 recorded logs +2.
					CommonUtil.saveLogInventory(log, log.getNewOnhand().subtract(log.getOldOnhand()), null , log.getInCost(), null, "Physical Inventory", getSystem());		
				}
				// This check runs once, after the whole page is processed. The worksheet status
				// changes only when this page's commit leaves the DAO reporting no uncommitted
				// rows.
				if(dao.isAllPhysicalInventoryCommit(worksheetNumber)){
					dao.updatePhysicalInventoryWorkSheetStatus(worksheetNumber);
				}
		}} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return worksheetNumber;
	}
}
