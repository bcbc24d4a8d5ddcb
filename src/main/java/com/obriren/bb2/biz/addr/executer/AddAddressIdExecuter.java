/*
 * Validates and prepares a new customer, vendor or department address record, then saves it
 * through AddressDao. The constructor registers checkers and filters on the base Executer: one
 * requires the id, one the name, others upper-case both, check that the id is not in use, and set
 * the last and origin user from the account's user name. It also fills defaults on the VO straight
 * away from the company and accounting settings. execute then picks the DAO insert method from the
 * type given at construction and returns what the DAO returns.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdNotExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * To addr customer/vendor/department.
 */
public class AddAddressIdExecuter extends Executer {
	
	private CustomerVendorAddressVO vo;
	/**
	 * Defaults to ALL; both constructors overwrite it, the two-argument one with ALL.
	 */
	private String type=Constant.CVAddressType.ALL;

	/**
     * Constructor Method.
	 * @throws BizException 
     */
	public AddAddressIdExecuter(CustomerVendorAddressVO vo, BB2Account account ) throws BizException {
		// The two-argument form behaves as the ALL type, so execute will call addCustomerVendor.
		this(vo, account,  Constant.CVAddressType.ALL);
	}

	/**
     * Constructor Method.
	 * @throws BizException 
     */
	public AddAddressIdExecuter(CustomerVendorAddressVO vo, BB2Account account, String type ) throws BizException {
		super(account);
		this.type = type;
		// Getter values are read here and handed to the filters and checkers, so each one gets the
		// id and name as they were at construction.
		this.append(new NotNullChecker("ADDRESS_ID_VO", vo))
			.append(new NotEmptyStringChecker("ADDRESS_ID_NUMBER", vo.getId()))
			.append(new NotEmptyStringChecker("ADDRESS_ID_NAME", vo.getName()))
			.append(new ToUpcaseTextFilter(vo, "ADDRESS_ID", "setId", vo.getId()))
			.append(new ToUpcaseTextFilter(vo, "ADDRESS_ID_NAME", "setName", vo.getName()))
			.append(new AddressIdNotExistChecker("ADDRESS_ID_ID", vo.getId()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastUser", this.getUserName()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setOrigin", this.getUserName()))
			;
			
		// These defaults replace any currency, weight unit, QA status, change date and vendor tax
		// the caller had already set on the VO.
		CompanyVO company = getCompanySettings();
		vo.setCurrency(company.getCurrency());
		vo.setWeightUnit(company.getShippingWeightUnit());
		vo.setQualityStatus(company.getAddressIdDefaultQaStatus());
		vo.setLastChangeDate(new Date());
		vo.setVendorTaxRate(company.getDefaultVendorTax());
		AccountingSettings coAcc = getAccountingSettings();
		// With zip-code tax on, both the customer and vendor tax-rate flags become false; with the
		// settings missing (null) or zip-code tax off, both become true.
		if((coAcc != null && coAcc.isUseZipCode())) {
			vo.setUseCTaxRate(false);
			vo.setUseVTaxRate(false);
		} else {
			vo.setUseCTaxRate(true);
			vo.setUseVTaxRate(true);
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		CustomerVendorAddressVO result=null;
		try {
		    // Any type other than ALL, CUSTOMER or VENDOR falls through to addDepartment. Each
		    // branch builds a fresh account from the current user name and system instead of
		    // reusing getAccount().
		    if (type.equals(Constant.CVAddressType.ALL)) {
		        result = new AddressDao(BB2Account.getInstance(this.getUserName(),this.getSystem())).addCustomerVendor(vo);
		    } else if ( type.equals(Constant.CVAddressType.CUSTOMER)) { 
		        result = new AddressDao(BB2Account.getInstance(this.getUserName(),this.getSystem())).addCustomer(vo);
		    } else if ( type.equals(Constant.CVAddressType.VENDOR)) { 
		        result = new AddressDao(BB2Account.getInstance(this.getUserName(),this.getSystem())).addVendor(vo);
		    } else {
		        result = new AddressDao(BB2Account.getInstance(this.getUserName(),this.getSystem())).addDepartment(vo);
		    }
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
	private CompanyVO getCompanySettings() throws BizException {
		CompanyVO result =null;
		try {
			result = new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}
	
	private AccountingSettings getAccountingSettings() throws BizException {
		AccountingSettings result =null;
		try {
			result = new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}
}
