/*
 * Links a vendor to an existing work center. The constructor queues checks that both IDs are
 * non-empty, upper-cases them, requires the work center to exist, and requires the vendor ID to
 * pass AddressIdIsVendorChecker. It then builds a WorkCenterVendor PO around the given PK, with
 * the vendor's name and an empty default-vendor value. execute stores that PO and returns its PK.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.po.WorkCenterVendor;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterVendorPK;
import com.obriren.bb2.common2.BB2Account;

public class AddWorkCenterVendorExecuter extends Executer {
	/**
	 * The PO is built in the constructor, and execute only persists it.
	 */
	private WorkCenterVendor po;
	
	public AddWorkCenterVendorExecuter(WorkCenterVendorPK wcVendorPk, BB2Account account)throws BizException {
		super.setAccount(account);

		super.append(new NotNullChecker("WORK_CENTER_VENDOR_VO",wcVendorPk))
			  .append(new NotEmptyStringChecker("WORK_CENTER_NUMBER",wcVendorPk.getWorkCenterId()))
			  .append(new NotEmptyStringChecker("WORK_CENTER_VENDOR_ID",wcVendorPk.getVendorId()))
			  .append(new ToUpcaseTextFilter(wcVendorPk, "WORK_CENTER_NUMBER","setWorkCenterId",wcVendorPk.getWorkCenterId()))
			  .append(new ToUpcaseTextFilter(wcVendorPk, "WORK_CENTER_VENDOR_ID","setVendorId",wcVendorPk.getVendorId()))
			  .append(new WorkCenterExistChecker("WORK_CENTER_ID", wcVendorPk.getWorkCenterId(), true))
			  .append(new AddressIdIsVendorChecker("WORK_CENTER_VENDOR_ID", wcVendorPk.getVendorId()));
		
		po = new WorkCenterVendor();
		// 设定PK
		po.setPk(wcVendorPk);
		// The name is looked up in the constructor with the vendor ID held by the PK at that
		// moment. A failed or empty lookup gives an empty name, not an error.
		po.setVendorName(getVendorName(wcVendorPk.getVendorId()));
		// The default-vendor value is stored as an empty string, not null.
		po.setDefaultVendor("");
	}

	public Object execute() throws BizException {
		WorkCenterVendorPK result = null;
		try {
			// 工序ID和供货商的校验由构造函数中添加的checker完成，这里直接存入PO
			new WorkCenterDao(getAccount()).addWorkCenterPo(po);
			// The result is the PK object given to the constructor, which the PO holds.
			result = po.getPk();
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
	/**
	 * Returns "" when the DAO throws DBAccessException, which is only printed, or returns null.
	 * Any other case returns the looked-up name.
	 */
	private String getVendorName(String vendorId) throws BizException{
		AddressDao dao = new AddressDao(getAccount());
		String vendorName = "";
		try {
			vendorName = dao.getCustomerVendorNameById(vendorId);
		} catch (DBAccessException e) {
			e.printStackTrace();
		}
		if(vendorName==null){
			vendorName="";
		}
		return vendorName;
	}
}
