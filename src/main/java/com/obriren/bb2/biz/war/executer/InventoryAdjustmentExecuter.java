/*
 * Replaces a part's or tool's per-location on-hand rows with a counted list and records the
 * adjustment. The constructor queues checkers and filters, sums the counted quantities, derives
 * the new average cost and prepares an InventoryAdjustment log holding the old and new quantity
 * and cost. execute then rewrites the location rows, builds a per-location change text, sets the
 * item's on-hand total and average cost, saves the adjustment record and writes an inventory log
 * with in and out quantities and costs. Parts and tools are told apart everywhere by whether
 * partFrom equals "INVENTORY", ignoring case.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.InventoryAdjustment;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.PartWithOnhandDetailInfoResult;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolOnhandWithAverageCostResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InventoryAdjustmentExecuter extends Executer {

	/**
	 * Holds PartOnhandWithAverageCostResult elements for inventory parts and
	 * ToolOnhandWithAverageCostResult elements otherwise; execute reinserts them as the new
	 * on-hand rows.
	 */
	private List voList;
	private String comments;
	private BigDecimal newAverageCost;
	private BB2Part part;
	private InventoryAdjustment adjustmentLog = null;
	/**
	 * Sum of every counted row's quantity; it becomes the log's new on-hand quantity and the
	 * divisor of the new average cost.
	 */
	private BigDecimal newOnhandTotal;
	
	public InventoryAdjustmentExecuter(List onhandWithAverageCostResultList,
			BB2Part part, String comments, BB2Account account) throws BizException {
		this.setAccount(account);
		
		// Queues validation and normalisation on the executer, including upper-casing the part
		// number and type in place on the part's key.
		this
		.append(
				new NotNullChecker("BB2_PART",part))
				.append(
				new NotNullChecker("BB2_PART_ON_HAND",onhandWithAverageCostResultList))
				.append(
				new NotEmptyStringChecker("PART_NUMBER",part.getPartPk()
						.getPartNumber()))
				.append(
				new NotEmptyStringChecker("PART_TYPE",part.getPartPk()
						.getPartType()))
				.append(
						new ToUpcaseTextFilter(part.getPartPk(),
								"PART_NUMBER", "setPartNumber", part.getPartPk()
										.getPartNumber())).append(
						new ToUpcaseTextFilter(part.getPartPk(),
								"PART_TYPE", "setPartType", part.getPartPk()
										.getPartType()))
		.append(new BB2PartExistChecker("BB2_PART", part));
		
		// Null comments become an empty string, which execute relies on when it compares and
		// appends to them.
		this.comments = (comments == null) ? "" : comments.trim()
				.toUpperCase();
		this.newOnhandTotal = BigDecimal.ZERO;
		BigDecimal oldAverageCost = this.getInventoryAverageCost(part);
		BigDecimal newAverageCost = BigDecimal.ZERO;
		BigDecimal totalCost = BigDecimal.ZERO;
		boolean separateCost = false;
		
		try {
			// When costs are kept per warehouse, each row's own average cost is weighted below;
			// otherwise the item-level average cost carried in the result is used.
			separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this
					.getAccount().getSystem());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
				
		if(onhandWithAverageCostResultList!=null && onhandWithAverageCostResultList.size()!=0){
		Iterator iter = onhandWithAverageCostResultList.iterator();
		while(iter.hasNext()){
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
				PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult) iter.next();
				PartOnhandPK itemPk = item.getPartOnhandVo().getPk();
				// Rows are re-keyed to the adjusted part, so every reinserted row belongs to it
				// whatever key it arrived with.
				itemPk.setPartNumber(part.getPartPk().getPartNumber());
				itemPk.setPartType(part.getPartPk().getPartType());
				this.append(new NotNullChecker("AVERAGE_COST",item.getAverageCost()))
				.append(new NotNullChecker("ONHAND_QTY",item.getPartOnhandVo().getOnHandQuantity()))
				.append(
						new ToUpcaseTextFilter(itemPk, "LOCATION",
								"setLocation", itemPk.getLocation()))
				.append(
						new ToUpcaseTextFilter(item, "MODEL_NUMBER",
								"getPartOnhandVo.setModelNumber", item.getPartOnhandVo().getModelNumber()));
				this.newOnhandTotal=this.newOnhandTotal.add(item.getPartOnhandVo().getOnHandQuantity());
				// Rows counted at zero add nothing to the quantity and are kept out of the cost
				// sum.
				if(!(item.getPartOnhandVo().getOnHandQuantity()!=null
						&&item.getPartOnhandVo().getOnHandQuantity().compareTo(BigDecimal.ZERO) == 0))
				totalCost = totalCost.add(item
						.getPartOnhandVo().getOnHandQuantity().multiply(
								separateCost ? item.getPartOnhandVo()
										.getAverageCost() : item.getAverageCost()));
				
			}else{
				ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult) iter.next();
				PartOnhandPK itemPk = item.getToolOnhandVo().getPk();
				itemPk.setPartNumber(part.getPartPk().getPartNumber());
				itemPk.setPartType(part.getPartPk().getPartType());
				this.append(new NotNullChecker("AVERAGE_COST",item.getAverageCost()))
				.append(new NotNullChecker("ONHAND_QTY",item.getToolOnhandVo().getOnHandQuantity()))
				.append(
						new ToUpcaseTextFilter(itemPk, "LOCATION",
								"setLocation", itemPk.getLocation()))
				.append(
						new ToUpcaseTextFilter(item, "MODEL_NUMBER",
								"getToolOnhandVo.setModelNumber", item.getToolOnhandVo().getModelNumber()));
				this.newOnhandTotal=this.newOnhandTotal.add(item.getToolOnhandVo().getOnHandQuantity());
				if(!(item.getToolOnhandVo().getOnHandQuantity()!=null
						&&item.getToolOnhandVo().getOnHandQuantity().compareTo(BigDecimal.ZERO) == 0))
				totalCost = totalCost.add(item
						.getToolOnhandVo().getOnHandQuantity().multiply(
								separateCost ? item.getToolOnhandVo()
										.getAverageCost() : item.getAverageCost()));
				
			}
		}
		}else{
			// With no rows the on-hand total stays zero, so the branch below falls back to the old
			// average cost in any case.
			totalCost = oldAverageCost;
		}
		// Weighted average at the company's decimal length, rounded half up: rows of 10 at 2.00
		// and 5 at 3.00 give 35.00 / 15 = 2.33 with two decimals. A zero total keeps the old cost.
		if(this.newOnhandTotal.compareTo(BigDecimal.ZERO) != 0)
		newAverageCost = totalCost.divide(this.newOnhandTotal,CompanySettingsDao
				.getDecimalLength(getAccount()),
				BigDecimal.ROUND_HALF_UP);
		else
			newAverageCost = oldAverageCost;
		
		this.newAverageCost = newAverageCost;
		
		this.voList = onhandWithAverageCostResultList;
		this.part = part;
		adjustmentLog = new InventoryAdjustment();
		adjustmentLog.setVersion(new Integer(0));
		this.append(new UserNameToTrueNameFilter(adjustmentLog,
                "USER_NAME", "setLastChangeUser", this.getUserName()));
		adjustmentLog.setComments(this.comments);
		adjustmentLog.setCountedBy(adjustmentLog.getLastChangeUser());
		adjustmentLog.setCountedDate(new Date());
		adjustmentLog.setLastChangeDate(new Date());
		adjustmentLog.setNewCost(newAverageCost);
		adjustmentLog.setNewOnhandQty(this.newOnhandTotal);
		adjustmentLog.setOldCost(oldAverageCost);
		// The old quantity is read from the stored location rows, before execute deletes them.
		adjustmentLog.setOldOnhandQty(this.getTotalOnhand(part));
		adjustmentLog.setPartNumber(part.getPartPk().getPartNumber());
		adjustmentLog.setPartType(part.getPartPk().getPartType());
		adjustmentLog.setPartFrom(part.getPartFrom());		
	}

	public Object execute() throws BizException {
		PartWithOnhandDetailInfoResult result = null;
		
		try {
			LogInventory logInventoryPo = CommonUtil.getNewInstanceOfLogInventory(this.part,this.getLegalName(),"INVENTORY_ADJUST",this.getSystem());				
			WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getAccount());
			String comm = "";	
			// Location quantities are captured before the rows are deleted, so they can be
			// compared with the counted rows below.
			HashMap<String, BigDecimal> map = dao.getLocationOnhand(part);
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
			dao.deletePartOnhandItems(part.getPartPk(),false);
			}else{
				dao.deletePartOnhandItems(part.getPartPk(),true);
			}
			Iterator iter = voList.iterator();
			String newLoc = "";
			BigDecimal newQty = BigDecimal.ZERO;
			while (iter.hasNext()) {
				newLoc = "";
				newQty = BigDecimal.ZERO;
				if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
					PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult) iter.next();
					dao.addPartOnhand(item
							.getPartOnhandVo());
					newLoc = item.getPartOnhandVo().getPk().getLocation();
					newQty = item.getPartOnhandVo().getOnHandQuantity();
				}else{
					ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult) iter.next();
					dao.addToolOnhand(item
							.getToolOnhandVo());	
					newLoc = item.getToolOnhandVo().getPk().getLocation();
					newQty = item.getToolOnhandVo().getOnHandQuantity();
				}
				// Builds the change text. For old A=10, B=4 and counted A=7, C=2 it yields "At A
				// subtract 3; At C add 2" here, and then "At B subtract 4" from the loop below.
				if(map.containsKey(newLoc)){
					if(map.get(newLoc).compareTo(newQty) != 0){
						if(!"".equals(comm)) comm = comm + "; ";
						comm = comm+"At "+ newLoc+ " "+ (map.get(newLoc).compareTo(newQty) < 0 ? "add":"subtract") + " " + newQty.subtract(map.get(newLoc)).abs();
					}
				}else if(newQty.compareTo(BigDecimal.ZERO) != 0){
					if(!"".equals(comm)) comm = comm + "; ";
					comm = comm+"At "+ newLoc+ " "+ (newQty.compareTo(BigDecimal.ZERO) > 0 ? "add":"subtract") + " " + newQty.abs();
				}
				// Removing each handled location leaves in the map only the locations missing from
				// the count.
				map.remove(newLoc);
				
			}
			// A dropped location loses its whole old quantity, so a positive one is reported as
			// subtract; HashMap iteration leaves the order of these entries unspecified.
			for(String str: map.keySet()){
				if(map.get(str).compareTo(BigDecimal.ZERO) != 0){
					if(!"".equals(comm)) comm = comm + "; ";
					comm = comm+"At "+ str+ " "+ (map.get(str).compareTo(BigDecimal.ZERO) < 0 ? "add":"subtract") + " " + map.get(str).abs();
				}
			}
			
			if(logInventoryPo!=null)
				logInventoryPo.setSerial(comm);
			// The detail text is appended after four spaces when user comments exist, and stands
			// alone otherwise.
			if(!"".equals(comm)){
			if(!adjustmentLog.getComments().equals("")) adjustmentLog.setComments(adjustmentLog.getComments()+"    ");
			adjustmentLog.setComments(adjustmentLog.getComments()+"Detail:"+comm);
			}

			// Read after the rows are reinserted but before the item-level on-hand total and
			// average cost are set below.
			result = new WareHouseInventoryDao(this.getAccount())
					.getPartOnhandDetailInfoByPartPk(part);
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
			new PartDao(this.getAccount()).setOnhand(part.getPartPk(), adjustmentLog.getNewOnhandQty());
			new PartDao(this.getAccount()).setAverageCost(part.getPartPk(),this.newAverageCost); 
			}else{
				new ToolDao(this.getAccount()).setOnhand(part.getPartPk(), adjustmentLog.getNewOnhandQty());
				new ToolDao(this.getAccount()).setAverageCost(part.getPartPk(),this.newAverageCost); 
			}
			new WareHouseInventoryDao(this.getAccount())
					.addInventoryAdjustmentRecord(adjustmentLog);
			// The Ii value is read only after the adjustment record has been added.
			if(logInventoryPo!=null)
				logInventoryPo.setRefDoc1("INVENTORY"+this.adjustmentLog.getIi());
			int onHandChange = adjustmentLog.getNewOnhandQty().compareTo(adjustmentLog.getOldOnhandQty());
			BigDecimal inQty = BigDecimal.ZERO;
			BigDecimal inCost = BigDecimal.ZERO;
			BigDecimal outQty = BigDecimal.ZERO;
			BigDecimal outCost = BigDecimal.ZERO;
			// When quantity rises, the in cost is the change in total value spread over the added
			// units: going from 10 at 2.00 to 15 at 2.33 gives (34.95 - 20.00) / 5 = 2.99.
			if(onHandChange > 0){
				inQty = adjustmentLog.getNewOnhandQty().subtract(adjustmentLog.getOldOnhandQty());
				BigDecimal newTotalCost = adjustmentLog.getNewOnhandQty().multiply(adjustmentLog.getNewCost())
				.setScale(CompanySettingsDao.getDecimalLength(this.getAccount()),
						BigDecimal.ROUND_HALF_UP);
                BigDecimal oldTotalCost = adjustmentLog.getOldOnhandQty().multiply(adjustmentLog.getOldCost())
			    .setScale(CompanySettingsDao.getDecimalLength(this.getAccount()),
				BigDecimal.ROUND_HALF_UP);
                inCost = newTotalCost.subtract(oldTotalCost).divide(inQty,
						CompanySettingsDao.getDecimalLength(this
								.getAccount()),
						BigDecimal.ROUND_HALF_UP);
            	
			}else if(onHandChange < 0){
				// When quantity falls, the out cost is the lost value per removed unit: going from
				// 15 at 2.00 to 10 at 2.00 gives (30.00 - 20.00) / 5 = 2.00.
				outQty = adjustmentLog.getOldOnhandQty().subtract(adjustmentLog.getNewOnhandQty());
				BigDecimal newTotalCost = adjustmentLog.getNewOnhandQty().multiply(adjustmentLog.getNewCost())
				.setScale(CompanySettingsDao.getDecimalLength(this.getAccount()),
						BigDecimal.ROUND_HALF_UP);
                BigDecimal oldTotalCost = adjustmentLog.getOldOnhandQty().multiply(adjustmentLog.getOldCost())
			    .setScale(CompanySettingsDao.getDecimalLength(this.getAccount()),
				BigDecimal.ROUND_HALF_UP);
				outCost = oldTotalCost.subtract(newTotalCost).divide(outQty,
						CompanySettingsDao.getDecimalLength(this
								.getAccount()),
						BigDecimal.ROUND_HALF_UP);
            	
			}else if(adjustmentLog.getNewOnhandQty().compareTo(BigDecimal.ZERO) != 0 && adjustmentLog.getOldCost().compareTo(adjustmentLog.getNewCost()) != 0){
				// With the same non-zero quantity and a changed cost, both quantities are set to
				// one and the whole revaluation goes to one side. For example, 10 units moving
				// from 2.00 to 2.50 give an in cost of 5.00.
				inQty = BigDecimal.ONE;
				outQty = BigDecimal.ONE;
				if(adjustmentLog.getNewCost().compareTo(adjustmentLog.getOldCost()) > 0){
					inCost = adjustmentLog.getNewOnhandQty().multiply(adjustmentLog.getNewCost().subtract(adjustmentLog.getOldCost()))
					.setScale(CompanySettingsDao.getDecimalLength(this.getAccount()),
							BigDecimal.ROUND_HALF_UP);
				}else{
					outCost = adjustmentLog.getNewOnhandQty().multiply(adjustmentLog.getOldCost().subtract(adjustmentLog.getNewCost()))
					.setScale(CompanySettingsDao.getDecimalLength(this.getAccount()),
							BigDecimal.ROUND_HALF_UP);
				}
			}
			// An unchanged quantity and cost, or a zero quantity with a changed cost, passes all
			// four values as zero.
			CommonUtil.saveLogInventory(logInventoryPo,inQty,outQty,inCost,outCost,"INVENTORY"+adjustmentLog.getIi(), this.getSystem());
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_ONHAND",
					BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}

	/**
	 * Stored on-hand total for the part from WareHouseInventoryDao, with database failures wrapped
	 * as BizException.
	 */
	private BigDecimal getTotalOnhand(BB2Part part) throws BizException {
		BigDecimal result = null;
		try {
			result = new WareHouseInventoryDao(this.getAccount())
					.getTotalOnhand(part);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}
	
	/**
	 * Reads the item-level average cost from the part or tool inventory record, creating that
	 * record first when none exists, so the constructor has an old cost to fall back on.
	 */
	private BigDecimal getInventoryAverageCost(BB2Part part) throws BizException {
		BigDecimal averageCost = BigDecimal.ZERO;
		try {
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
				PartDao dao = new PartDao(this.getAccount());
				PartInventoryVO inventoryVO = dao.getPartInventoryByPk(part.getPartPk());
				if(inventoryVO == null)
					inventoryVO = dao.addPartInventory(part.getPartPk());
				averageCost = inventoryVO.getAverageCost();
			}else{
				ToolDao dao = new ToolDao(this.getAccount());
				ToolInventoryVO inventoryVO = dao.getToolInventoryByPk(part.getPartPk());
				if(inventoryVO == null)
					inventoryVO = dao.addToolInventory(part.getPartPk());
				averageCost = inventoryVO.getAverageCost();
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return averageCost;
	}

}
