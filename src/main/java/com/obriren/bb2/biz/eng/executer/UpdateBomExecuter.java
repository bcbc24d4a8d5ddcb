/*
 * Replaces the item list of an existing bill (BOM) and records each item-level change in a bill
 * log. The constructor appends checkers and case filters for the bill key and for every item. It
 * rejects recursive or duplicate items at once and normalises each item. It then snapshots the
 * bill's current items from the database into oldBillItems, while the submitted items go into
 * newBillItems. execute writes or deletes the bill, updates the part's BOM flag, compares the two
 * maps by item number to write log rows, and returns the bill re-read from the database.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillLog;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BomExistChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupUserPartChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 更新BOM Executer类.
 * 
 * 更新一个部件的BOM, 即BILL, 该部件必须是数据库中已有的
 */ 
public class UpdateBomExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateBomExecuter.class);
	private BillDao dao = null;
	private PartDao pDao = null;
	private BillVO billVO = null;
	/**
	 * Part key built from the bill number and bill type, so the bill uses the same key as the part
	 * it describes; items are re-keyed to it and the part's BOM flag is set through it.
	 */
	private PartPK partPK = null;
	private String legalName = "";
	/**
	 * Items of the bill as read from the database during construction, keyed by bill item number;
	 * execute compares them with newBillItems to decide which log rows to write.
	 */
	private HashMap<String, BillItemVO> oldBillItems = new HashMap<String, BillItemVO>();
	/**
	 * Submitted items after normalisation, keyed by bill item number; a duplicate number never
	 * reaches this map because the constructor throws first.
	 */
	private HashMap<String, BillItemVO> newBillItems = new HashMap<String, BillItemVO>();
	
	/**
	 * 构造函数
	 * 
	 * @param billVO 要更新的BILL值对象
	 * @param account 用户帐号
	 * @throws BizException 业务异常
	 */ 
	public UpdateBomExecuter(BillVO billVO, BB2Account account) throws BizException {
		super(account);
		this.dao = new BillDao(getAccount());
		this.pDao = new PartDao(getAccount());
		
		// BOM VO基本参数检查
		this.append(new NotNullChecker("NEW_BILL", billVO))
				.append(new NotNullChecker("NEW_BILL_PK", billVO.getPk()))
				.append(new NotEmptyStringChecker("NEW_BILL_NUMBER", billVO.getPk().getBillNumber()))
				.append(new ToUpcaseTextFilter(billVO.getPk(), "NEW_BILL_NUMBER", "setBillNumber", 
						billVO.getPk().getBillNumber().trim()))
				.append(new NotEmptyStringChecker("BILL_TYPE", billVO.getPk().getBillType()))
				.append(new ToUpcaseTextFilter(billVO.getPk(), "BILL_TYPE", "setBillType", 
						billVO.getPk().getBillType().trim()))
				.append(new BomExistChecker("NEW_BILL", billVO.getPk()));
		this.partPK = new PartPK(billVO.getPk().getBillNumber(), billVO.getPk().getBillType());
		this.append(new EngGroupUserPartChecker("PART_PK", this.partPK));
		
		// BOM ITEM基本参数检查和数据的改正
		if (billVO.getBillItem() != null && !billVO.getBillItem().isEmpty()) {
			HashSet<String> itemNums = new HashSet<String>(); 
			for (BillItemVO item : (Set<BillItemVO>) billVO.getBillItem()) {
				// BOM ITEM基本检查
				this.append(new NotNullChecker("BILL_ITEM", item))
						.append(new NotNullChecker("BILL_ITEM_PK", item.getPk()))
						.append(new NotEmptyStringChecker("NEW_BILL_NUMBER", 
								item.getPk().getBillItemNumber()))
						.append(new ToUpcaseTextFilter(item.getPk(), "NEW_BILL_NUMBER", 
								"setBillItemNumber", item.getPk().getBillItemNumber().trim()))
						.append(new NotEmptyStringChecker("ITEM_PART_NUMBER", item.getPartNumber()))
						.append(new ToUpcaseTextFilter(item, "ITEM_PART_NUMBER", "setPartNumber", 
								item.getPartNumber().trim()))
						.append(new NotEmptyStringChecker("ITEM_PART_TYPE", item.getPartType()))
						.append(new ToUpcaseTextFilter(item, "ITEM_PART_TYPE", "setPartType", 
								item.getPartType().trim()))
						.append(new CharacterChecker("ITEM_C", item.getBc()));
				
				// 检查BILL ITEM是否递归
				PartPK itemPartPK = new PartPK(item.getPartNumber(), item.getPartType());
				// The recursion test is called directly against the database instead of being
				// appended as a checker, so a recursive item aborts the constructor; a database
				// failure here is also rethrown as a BizException.
				try {
					if (this.dao.isRecursiveBill(billVO.getPk(), itemPartPK)) {
						throw new BizException("BOM " + item.getPartNumber() + "[" 
								+ item.getPartType() + "]", BIZReason.RECURSIVE_BOM_NOT_ALLOWED);
					}
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				
				this.append(new PartExistChecker("ITEM_PART", itemPartPK))
						.append(new PartDeletedChecker("ITEM_PART", itemPartPK));
					
				// 检查是否存在相同的BILL ITEM
				if (itemNums.contains(item.getPk().getBillItemNumber())) {
					throw new BizException("BOM", BIZReason.DUPLICATE_ITEM);
				} else {
					// 将该BILL ITEM放入HashSet中
					itemNums.add(item.getPk().getBillItemNumber());
				}
				
				// 数据改正
				// BOM ITEM的BillNum和BillType是不需要的，因为客户端在某些情况下并没有提供
				// 这两个字段的值，这里统一使用BomVO的Pk的这两个值
				item.getPk().setBillNumber(this.partPK.getPartNumber());
				item.getPk().setBillType(this.partPK.getPartType());
				if (item.getPartQuantity() == null 
						|| item.getPartQuantity().compareTo(BigDecimal.ZERO) < 0) {
					// 如果客户端将数量值为空或负数，则默认数量值为0
					item.setPartQuantity(BigDecimal.ZERO);
				}
				this.newBillItems.put(item.getPk().getBillItemNumber(), item);
			}
		}
		// 将老的BomItem保存起来，用来记录日志
		this.getOldBillItem(billVO.getPk());
		
		// The legal name becomes the bill's last change user and is also the user passed to the
		// part flag update and written to every log row.
		this.legalName = this.getLegalName();
		// 设置BOM VO相关参数
		billVO.setLastChangeDate(new Date());
		billVO.setLastChangeUser(this.legalName);
		this.billVO = billVO;
	}

	@Override
	public Object execute() throws BizException {
		if (this.billVO == null || this.partPK == null) {
			return null;
		}
		
		try {
			// Bom VO保存到数据库
			if (this.billVO.getBillItem() != null && !this.billVO.getBillItem().isEmpty()) {
				// The stored bill is loaded first and the VO is copied onto it, so the update
				// works on the existing row rather than on a fresh object.
				Bill po = this.dao.getBill(this.billVO.getPk());
				// 将BOM VO转为PO
				PVFactory.getInstance().copyVOToPO(this.billVO, po);
				po.setRbFlag("N");
				
				this.dao.updateBill(po);
				// BOM VO中如果有ITEM，那么标记Part为BOM部件
				this.pDao.setPartBOM(this.partPK, true, this.legalName);
			} else {
				// With no items the bill is deleted and the part is unmarked as a BOM part;
				// oldBillItems still drives the removal log rows below.
				this.dao.deleteBill(this.billVO.getPk());
				this.pDao.setPartBOM(this.partPK, false, this.legalName);
			}
			
			// 记录部件的修改日志
			for (String billItemNumber : this.oldBillItems.keySet()) {
				// An old item is logged unless a submitted item with the same number matches it on
				// part number, part type, quantity and spare part; quantities compare by value, so
				// 1.0 and 1.00 count as unchanged, and a removed item's row carries only old
				// values.
				boolean isLog = true;
				BillItemVO oldBillItem = this.oldBillItems.get(billItemNumber);
				BillItemVO newBillItem = this.newBillItems.get(billItemNumber);
				if (newBillItem != null) {
					// 判断部件信息是否有改变，如果有记录日志			
					if (oldBillItem.getPartNumber().equals(newBillItem.getPartNumber()) 
							&& oldBillItem.getPartType().equals(newBillItem.getPartType()) 
							&& oldBillItem.getPartQuantity().compareTo(newBillItem.getPartQuantity()) == 0 
							&& oldBillItem.getSparePart().equals(newBillItem.getSparePart())) {
						isLog = false;
					}
				}
				
				if (isLog) {
					BillLog log = new BillLog();
					log.setBillNumber(this.billVO.getPk().getBillNumber());
					log.setBillType(this.billVO.getPk().getBillType());
					log.setBillItemNumber(billItemNumber);
					log.setLastChangeUser(this.legalName);
					log.setLastChangeTime(new Date());
					log.setPartNumber(oldBillItem.getPartNumber());
					log.setPartType(oldBillItem.getPartType());
					log.setPartQuantity(oldBillItem.getPartQuantity());
					log.setSparePart(oldBillItem.getSparePart());
					
					if (newBillItem != null) {
						log.setNewPartNumber(newBillItem.getPartNumber());
						log.setNewPartType(newBillItem.getPartType());
						log.setNewPartQuantity(newBillItem.getPartQuantity());
						log.setNewSparePart(newBillItem.getSparePart());
					}
					// 记录BOM修改日志
					this.dao.addBillLog(log);
				}
			}
			// This pass logs only item numbers missing from the old snapshot, with new values
			// alone, so no item is logged by both loops; for example, old {10, 20} and new {10,
			// 30} with 10 unchanged give one row for 20 (old values) and one for 30 (new values).
			for (String billItemNumber : this.newBillItems.keySet()) {
				BillItemVO oldBillItem = this.oldBillItems.get(billItemNumber);
				BillItemVO newBillItem = this.newBillItems.get(billItemNumber);
				if (oldBillItem == null) {
					BillLog log = new BillLog();
					log.setBillNumber(this.billVO.getPk().getBillNumber());
					log.setBillType(this.billVO.getPk().getBillType());
					log.setBillItemNumber(billItemNumber);
					log.setLastChangeUser(this.legalName);
					log.setLastChangeTime(new Date());
					
					log.setNewPartNumber(newBillItem.getPartNumber());
					log.setNewPartType(newBillItem.getPartType());
					log.setNewPartQuantity(newBillItem.getPartQuantity());
					log.setNewSparePart(newBillItem.getSparePart());
					// 记录BOM修改日志
					this.dao.addBillLog(log);
				}
			}
			
			// 获取从数据库的BOM VO
			BillVO newBillVO = this.dao.getBillByPk(this.billVO.getPk());
			
			// The result is re-read from the database, so it reflects what was stored rather than
			// the submitted VO.
			return newBillVO;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * 将老的BomItem保存起来，用来记录日志
	 * 
	 * @throws BizException
	 */
	public void getOldBillItem(BillPK billPK) throws BizException {
		try {
			// Called from the constructor before execute writes anything, so the map holds the
			// bill as it was before the update, keyed by bill item number to line up with
			// newBillItems.
			BillVO vo = this.dao.getBillByPk(billPK);
			if (vo.getBillItem() != null && !vo.getBillItem().isEmpty()) {
				for (BillItemVO item : (Set<BillItemVO>) vo.getBillItem()) {
					this.oldBillItems.put(item.getPk().getBillItemNumber(), item);
				}
			}
		} catch (DBAccessException ex) {
			// The database exception is replaced by FIND_DB_ERROR without passing on its cause.
			throw new BizException("BOM", BIZReason.FIND_DB_ERROR);
		}
	}
}
