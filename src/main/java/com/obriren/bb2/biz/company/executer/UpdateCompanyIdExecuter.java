/*
 * Moves the company settings to a new company id, which must be an existing, non-deleted address
 * id. The constructor loads the current settings as a CompanyVO, keeps the old id, and rewrites
 * the VO with the new id, the address's name and the current user's legal name. execute deletes
 * the settings stored under the old id and adds the rewritten VO.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UpdateCompanyIdExecuter extends Executer {

	private CompanyVO companyVO;
	private CompanySettingsDao companyDao;
	private String addressId;

	public UpdateCompanyIdExecuter(String addressId, BB2Account account)throws BizException {
		super(account);
		append(new NotNullChecker("COMPANY_ID", addressId))
		.append(new NotEmptyStringChecker("COMPANY_ID", addressId))
		.append(new AddressIdExistChecker("COMPANY_ID", addressId))
		.append(new AddressIdDeletedChecker("COMPANY_ID", addressId));
		// companyDao must be set before getCompanyVO runs, because getCompanyVO reads through it.
		companyDao = new CompanySettingsDao(getAccount());
		CompanyVO company = getCompanyVO();
		// Without a settings record there is nothing to move, so construction fails.
		if (company == null) {
			throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		String addressName = getAddressNameByAddressId(addressId);
		this.companyVO = company;
		// From here on the addressId field holds the previous company id, not the constructor
		// argument; execute deletes by that id.
		this.addressId = companyVO.getId();
		companyVO.setId(addressId);
		companyVO.setCompanyName(addressName);
		companyVO.setLastChangeUser(getLegalName());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The row under the old id is deleted before the row under the new id is added, and
			// the updated VO is returned.
			companyDao.deleteCompanyVO(this.addressId);
			companyDao.addCompanyVO(companyVO);
			return companyVO;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	public CompanyVO getCompanyVO() throws BizException{
		try {
			CompanyVO company = (CompanyVO)PVFactory.getInstance().getVO(companyDao.getCompanySettingsPO());
			return company;
		} catch (DBAccessException e) {
			throw new BizException("COMPANY_SETTING",BIZReason.FIND_DB_ERROR);
		}		
	}

	public String getAddressNameByAddressId(String addressId)throws BizException{
		try {
			String name = new AddressDao(getAccount()).getCustomerVendorNameById(addressId);
			// An address without a name yields an empty company name rather than null.
			return (name == null ? "" : name);
		} catch (DBAccessException e) {
			throw new BizException("ADDRESS",BIZReason.FIND_DB_ERROR);
		}
	}
	
}
