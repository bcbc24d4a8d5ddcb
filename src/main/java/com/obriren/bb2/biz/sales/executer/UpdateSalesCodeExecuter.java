/*
 * Checks a sales code update and prepares it in the constructor, then saves it and reads it back
 * when executed. The constructor adds input checkers and filters and stamps the change date. It
 * applies the company rule: a sales code on the company's own address needs an employee id, and
 * one on any other address must have none. It copies the sales code id onto each linked address
 * info entry and fills in the address name. execute updates the row and returns the stored version
 * fetched by id.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesCodeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateSalesCodeExecuter extends Executer
{
	private Logger logger = Logger.getLogger(UpdateSalesCodeExecuter.class);
	private SalesCodeDao dao = null;
	private SalesCodeVO salesCode = null;
	
	public UpdateSalesCodeExecuter (SalesCodeVO vo, BB2Account account) throws BizException
	{
		this.setAccount(account);
		
		this.append(new NotNullChecker("SALES_CODE", vo)).
			append(new NotNullChecker("ADDRESS_ID", vo.getAddressId())).
			append(new NotEmptyStringChecker("ADDRESS_ID", vo.getAddressId())).
			append(new AddressIdExistChecker("ADDRESS_ID", vo.getAddressId())).
			append(new ToUpcaseTextFilter(vo, "ADDRESS_ID", "setAddressId", vo.getAddressId())).
			append(new UserNameToTrueNameFilter(vo, "LAST_CHANGE_NAME", "setLastChangeUser", this.getUserName()));
		
	    // The date is taken when the executer is built, not when execute runs.
	    vo.setLastChangeDate(new Date());
	    
  		// The employee checker is added only for a non-blank id, since blank ids are legal for
  		// outside addresses.
  		if(vo.getEmployeeId()!=null && !(vo.getEmployeeId().trim().equalsIgnoreCase("")))
		{
		    this.append(new EmployeeIdExistChecker("EMPLOYEE_ID", vo.getEmployeeId()));
		}

  		// Company settings are required here; a null result is reported as a settings lookup error
  		// instead of failing later on company.getId().
  		CompanyVO company = this.getCompanySetting();
  		if(company == null)
  		{
  			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
  		}
  		// The comparison ignores case, so an address id of "abc" matches a company id of "ABC"
  		// before any upcasing; a non-blank employee id on a different address is rejected.
  		if(!company.getId().equalsIgnoreCase(vo.getAddressId()) && vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals(""))
  		{
  			throw new BizException("SALES_CODE", BIZReason.OUTSIDE_COMPANY_EMPLOYID_MUST_BE_NULL);
  		}
  		// The opposite case: on the company's own address, a null or whitespace-only employee id
  		// is rejected.
  		if(company.getId().equalsIgnoreCase(vo.getAddressId()) && (vo.getEmployeeId() == null || vo.getEmployeeId().trim().equals("")))
  		{
  			throw new BizException("SALES_CODE", BIZReason.INTERNAL_COMPANY_EMPLOYID_CAN_NOT_BE_NULL);
  		}
  		
  		// Uses a raw iterator, so every element must be a CustomerVendorAddressInfoVO or the cast
  		// throws ClassCastException; each entry is linked to this sales code's id.
  		Iterator iter = vo.getSalesCodeIds().iterator();
  		while(iter.hasNext())
  		{
  			CustomerVendorAddressInfoVO info = (CustomerVendorAddressInfoVO)iter.next();
  			info.setSalesCodeId(vo.getSalesCodeId());
  		}
		
		this.salesCode = vo;
		String name = this.getAddressNameById(vo.getAddressId());
		salesCode.setAddressName(name);
		// The DAO is created last, after every check above has passed.
		dao = new SalesCodeDao(this.getAccount());
	}

	@Override
	public Object execute() throws BizException
	{
		SalesCodeVO result = null;
		try
		{
			dao.updateSalesCode(salesCode);
			// Re-reads the row by its id, so the caller gets the values as stored and not the
			// input record.
			result = dao.getSalesCodeByPk(salesCode.getSalesCodeId());
		}
		catch(DBAccessException ex)
		{
			throw new BizException(ex, "SALES_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
	
	private String getAddressNameById(String addressId) throws BizException
	{
		AddressDao addrDao = null;
		try
		{
			addrDao = new AddressDao(this.getAccount());
			return addrDao.getCustomerVendorNameById(addressId);
		} catch (DBAccessException e) {
			// A DAO failure here is reported as a FIND_DB_ERROR under the SALESMAN key.
			throw new BizException("SALESMAN", BIZReason.FIND_DB_ERROR);
		}	
	}
	
	private CompanyVO getCompanySetting() throws BizException
	{
		try {
			// A new CompanySettingsDao is created on each call, using the current account.
			return new CompanySettingsDao(getAccount()).getCompanySettings();
		} catch (DBAccessException e) {
			throw new BizException("SALES_CODE", BIZReason.FIND_DB_ERROR);
		}
	}
	
}
