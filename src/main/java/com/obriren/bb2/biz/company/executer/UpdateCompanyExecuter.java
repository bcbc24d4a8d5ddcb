/*
 * Saves edited company settings from a CompanyVO: validation and derived values are worked out in
 * the constructor, and the writes happen in execute. The constructor queues checks on the VO, the
 * currency, the company id and any given address ids. It also compares the stored record's change
 * time with the VO's, enforces the order-approval rule, decides whether average costs need
 * initializing and looks up the principal user's name. execute then syncs the currency of the
 * company's own address, updates the settings and, if needed, initializes average costs.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UpdateCompanyExecuter extends Executer {
	
	private CompanySettingsDao dao = null;
	private AddressDao addressDao = null;
	private CompanyVO vo = null;
	private Company po = null;
	/**
	 * Decided in the constructor and read by execute only after the settings update has returned.
	 */
	private boolean needInitAvgCost = false;
	
	public UpdateCompanyExecuter(CompanyVO vo,BB2Account account) throws BizException {
		super(account);
		this.dao = new CompanySettingsDao(getAccount());		
		append(new NotNullChecker("COMPANY", vo))
		.append(new NotNullChecker("CURRENCY", vo.getCurrency()))
		.append(new CompanyExistChecker("COMPANY", vo.getId()));
		// Each non-empty address id gets an upper-case filter and a not-deleted check; empty ids
		// get neither.
		if(BB2Util.isNotEmptyString(vo.getBillToId())){
			append(new ToUpcaseTextFilter(vo,"BILL_TO_ID","setBillToId",vo.getBillToId()))
			.append(new AddressIdDeletedChecker("BILL_TO_ID",vo.getBillToId()));			
		}
		if(BB2Util.isNotEmptyString(vo.getShipToId())){
			append(new ToUpcaseTextFilter(vo,"SHIP_TO_ID","setShipToId",vo.getShipToId()))
			.append(new AddressIdDeletedChecker("SHIP_TO_ID",vo.getShipToId()));			
		}
		if(BB2Util.isNotEmptyString(vo.getReturnAddressId())){
			append(new ToUpcaseTextFilter(vo,"RETURN_ADDRESS_ID","setReturnAddressId",vo.getReturnAddressId()))
			.append(new AddressIdDeletedChecker("RETURN_ADDRESS_ID",vo.getReturnAddressId()));			
		}
		
		// Optimistic locking: if the stored last-change time differs from the one the VO carries,
		// another save happened in between, so the update is refused.
		po = getCompanySettingsPO();
	    if(po != null && po.getLastChangeTimes().compareTo(vo.getLastChangeTimes()) != 0){
	    	throw new BizException("COMPANY_SETTING", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
	    }
		
		// po is dereferenced without a null check from here on. Turning off order-change approval
		// is refused while some order is still waiting.
		if(po.isUseOrderChangeApproval() && !vo.isUseOrderChangeApproval()){
			boolean isApprove = isAllOrderApproved();
			if (!isApprove) {
				throw new BizException("COMPANY_SETTING", BIZReason.SOME_ORDER_IS_ALREADY_HOLD);
			}
		}	
		
		// Average costs are initialized after the settings are saved, when separate warehouse
		// costing is switched on.
		if(!po.isSeparateCostBetweenWarehouse() && vo.isSeparateCostBetweenWarehouse()){
			needInitAvgCost = true;
		}

		// When branch warehouses are switched off, the VO's init flag is also cleared, so the
		// saved settings do not request branch warehouse initialization.
		if(po.isUseBranchWarehouse() && !vo.isUseBranchWarehouse()){
			vo.setInitBranchWarehouse(false);			
		}
		
		// A non-blank principal user id must name an existing employee. That employee's true name
		// is copied into the VO, and an unknown id fails with EMPLOYEE_ID_NOT_EXIST.
		if (vo.getVgPrincipalUserId() != null && !vo.getVgPrincipalUserId().trim().equals("")) {
			HumanResourceDao hrDao = new HumanResourceDao(getAccount());
			try {
				String vgName = hrDao.getTrueNameByEmployeeId(vo.getVgPrincipalUserId());
				if (vgName == null) {
					throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ID_NOT_EXIST);
				} else {
					vo.setVgPrincipalUserName(vgName);
				}
			} catch (DBAccessException ex) {
				throw new BizException(ex);
			}
		}
		
		this.vo = vo;  
		this.addressDao = new AddressDao(getAccount());
	}

	@Override
	public Object execute() throws BizException {
		if (vo == null) {
			return null;
		}
		try {
			// The company id is also looked up as an address id. If that address exists and its
			// currency differs ignoring case, it is set to the VO's currency; stored "usd" against
			// VO "USD" counts as equal and causes no write.
			CustomerVendorAddress adress = addressDao.getCustomerVendorPOById(vo.getId());
			if(adress != null && !vo.getCurrency().equalsIgnoreCase(adress.getCurrency())){
				adress.setCurrency(vo.getCurrency());
				addressDao.updateCustomerVendor(adress);
			}
			Object result = dao.updateCompanySettings(vo);
			// Average costs are initialized only after the settings update has returned, so the
			// separate-cost setting is already stored.
			if(needInitAvgCost){
				(new WareHouseInventoryDao(getAccount())).initAvgCost();
			}
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	/**
	 * A missing record comes back as null; a database failure becomes a COMPANY_SETTING
	 * BizException.
	 */
	private Company getCompanySettingsPO() throws BizException{
		try {
			return dao.getCompanySettingsPO();
		} catch (DBAccessException e) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}
	
	/**
	 * True when OrderApprovalDao reports that no order is waiting; a database failure becomes a
	 * BizException.
	 */
	private boolean isAllOrderApproved() throws BizException{
		try {
			return (new OrderApprovalDao(getAccount())).isAllOrderNotWaiting();
		} catch (DBAccessException e) {
			 throw new BizException("COMPANY_SETTING", BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}
	
}
