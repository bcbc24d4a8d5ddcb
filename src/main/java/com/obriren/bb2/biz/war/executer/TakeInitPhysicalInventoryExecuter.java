/*
 * Starts an initial physical inventory count. Both constructors store the order, description and
 * two zero flags. Only the first one can also set a worksheet number, and a positive one appends
 * an existence checker. execute() passes these values and the legal name to
 * PhysicalInventoryDao.takeInitPhysicalInventory and returns the worksheet number it reports as an
 * Integer.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.war.checker.PhysicalWorkSheetExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class TakeInitPhysicalInventoryExecuter extends Executer{
	private PhysicalInventoryDao dao = null;
	/**
	 * Stays 0 unless the first constructor receives a positive number; the second constructor
	 * never sets it.
	 */
	private int workSheetNumber = 0;
	private String description = "";
	/**
	 * Both constructors overwrite this with their argument, so a null argument reaches the DAO as
	 * null.
	 */
	private String orderBy = "LOCATION";
	private boolean zerolocation = false;
	private boolean zeroPhysicalCount = false;
	
	public TakeInitPhysicalInventoryExecuter(int workSheetNumber, String orderBy, String description, 
			boolean zerolocation, boolean zeroPhysicalCount, BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new PhysicalInventoryDao(this.getAccount());
		if (workSheetNumber > 0) {
			this.workSheetNumber = workSheetNumber;
			this.append(new PhysicalWorkSheetExistChecker("PHYSICAL_WORK_SHEET", 
					new Integer(this.workSheetNumber), false));
		}
		this.orderBy = orderBy;
		this.description = description;
		this.zerolocation = zerolocation;
		this.zeroPhysicalCount = zeroPhysicalCount;
	}
	
	public TakeInitPhysicalInventoryExecuter(String orderBy, String description, 
			boolean zerolocation, boolean zeroPhysicalCount, BB2Account account) throws BizException {
		this.setAccount(account);
		this.orderBy = orderBy;
		dao = new PhysicalInventoryDao(this.getAccount());
		this.description = description;
		this.zerolocation = zerolocation;
		this.zeroPhysicalCount = zeroPhysicalCount;
	}
	
	public Object execute() throws BizException {
		try {
			// Only the description gets a null default before the DAO call.
			description = description == null ? "" : description;
			int wsNumber = dao.takeInitPhysicalInventory(workSheetNumber, description, orderBy,
					zerolocation, zeroPhysicalCount, this.getLegalName());
			return new Integer(wsNumber);
		}catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
