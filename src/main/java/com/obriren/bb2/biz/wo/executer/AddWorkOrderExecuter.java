package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.wo.checker.NewWorkOrderNumberFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Description:
 * The Executer adds a work order by providing a VendorAddressId. The system will create an
 * empty work order against that vendorId with an auto generated orderNumber.
 * Preconditions
 * The "VendorAddressId" must exist in the database and be non-null.
 * The "VendorAddressId" must exist in the database and not be locked.
 * The "VendorAddressId" must exist in the database and not be deleted.
 * The system must have a valid CompanySetting.
 * The bill-to-id (company settings) must be non-deleted.
 * The ship-to-id (company settings) must be non-deleted.
 */
public class AddWorkOrderExecuter extends Executer {
	private static Logger logger = Logger
			.getLogger(AddWorkOrderExecuter.class);

	private WorkOrderVO woVO = null;

	private WorkOrderDao dao = null;

	public AddWorkOrderExecuter(String addrId, BB2Account account)
			throws BizException {
		setAccount(account);
		
		dao = new WorkOrderDao(getAccount());

		if (addrId != null) {
			// Upper-cased before the checkers are built, so the checkers and setVendorInfo all see
			// the same form of the id; a null id is passed on as null.
			addrId = addrId.toUpperCase();
		}
		append(new AddressIdExistChecker("VENDOR_ID", addrId)).append(
				new AddressIdDeletedChecker("VENDOR_ID", addrId)).append(
				new VendorLockedChecker("VENDOR_ID", addrId));

		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			if (company == null) {
				throw new BizException("COMPANY_SETTING",
						BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			// Blank bill-to or ship-to ids get no deleted-check, yet are still copied onto the
			// order below.
			if (company.getBillToId() != null
					&& !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company
						.getBillToId()));
			}
			if (company.getShipToId() != null
					&& !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company
						.getShipToId()));
			}
			woVO = new WorkOrderVO();
			woVO = dao.setVendorInfo(woVO, addrId);
			if (accoVo != null) {
				woVO.setDebitAccount(accoVo.getWoDebitAccount());
			}
			// WIP is used only once the start WIP date has been reached: the current time is equal
			// to or later than it.
			if ((accoVo != null && accoVo.getStartWipDate() != null)
					&& !new Date().before(accoVo.getStartWipDate()))
				woVO.setUseWip(true);

			woVO.setCompanyUnitId(getCompanyUnitId());
			woVO.setBillToId(company.getBillToId());
			woVO.setShipToId(company.getShipToId());
			String legalName = getLegalName();
			woVO.setLastChangeUser(legalName);
			woVO.setOriginator(legalName);
			woVO.setContact(legalName);

			// The filter is built while the order number is still unset; execute() runs the
			// appended checkers and filters before the insert.
			append(new NewWorkOrderNumberFilter(woVO, "WORK_ORDER_NUMBER",
					"setWorkOrderNumber", woVO.getWorkOrderNumber()));
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}
	}

	public Object execute() throws BizException {
		// Runs every appended checker and filter first, so a failed precondition throws before
		// anything is written.
		super.execute();
		// woVO stays null only if the constructor threw before creating it; nothing is added in
		// that case.
		if (woVO == null) {
			return null;
		}
		try {
			WorkOrderVO result = dao.addWorkOrder(woVO);
			return result.getWorkOrderNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}

	}

}
