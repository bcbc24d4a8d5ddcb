/*
 * Builds a new sales code record and saves it. The constructor does three things in order. First
 * it appends not-null, not-empty and existence checks for the code (the existence checker is
 * called with false). Then it ties the code either to an employee, taking address ID and name from
 * the company settings, or to an address ID whose name it looks up. Last it stamps the change date
 * and user and appends upper-case and true-name filters. execute hands the filled SalesCodeVO to
 * SalesCodeDao and turns a DBAccessException into a BizException with SAVE_TO_DB_ERROR.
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
import com.obriren.bb2.biz.sales.checker.SalesCodeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * add a sales code.
**/
public class AddSalesCodeExecuter extends Executer {
    private Logger logger = Logger.getLogger(AddSalesCodeExecuter.class);

    private SalesCodeDao dao = null;

    /**
     * Filled in the constructor and passed to the DAO in execute; the appended filters are given
     * this same object together with the setter names they target.
     */
    private SalesCodeVO salesCode = null;

    public AddSalesCodeExecuter(String salesCodeId, String addressId, String employeeId, boolean isEmployee, BB2Account account) throws BizException {
        this.setAccount(account);
        this.salesCode = new SalesCodeVO();
        this.append(new NotNullChecker("SALES_CODE_ID", salesCodeId))
            .append(new NotEmptyStringChecker("SALES_CODE_ID", salesCodeId))
            .append(new SalesCodeExistChecker("SALES_CODE_ID", salesCodeId, false));
        // In the employee branch addressId is ignored, and the code's address becomes the
        // company's own ID and name.
        if(isEmployee){
            this.append(new NotNullChecker("EMPLOYEE_ID", employeeId))
                .append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId))
                .append(new EmployeeIdExistChecker("EMPLOYEE_ID", employeeId));
            this.salesCode.setEmployeeId(employeeId);
            CompanyVO company = this.getCompanySetting();
            // Without company settings there is no address to attach, so construction fails with
            // FIND_COMPANY_SETTINGS_ERROR.
            if(company == null) {
                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
            }
            this.salesCode.setAddressId(company.getId());
            this.salesCode.setAddressName(company.getCompanyName());
        }else{
            this.append(new NotNullChecker("ADDRESS_ID", addressId))
                .append(new NotEmptyStringChecker("ADDRESS_ID", addressId))
                .append(new AddressIdExistChecker("ADDRESS_ID", addressId));
            this.salesCode.setAddressId(addressId);
            // The name is fetched during construction with the address ID exactly as passed in; a
            // lookup failure surfaces as a BizException with FIND_DB_ERROR.
            String name = this.getAddressNameById(addressId);
            this.salesCode.setAddressName(name);
        }
        this.salesCode.setSalesCodeId(salesCodeId);
        this.salesCode.setLastChangeDate(new Date());
        this.salesCode.setLastChangeUser(this.getLegalName());
        this.dao = new SalesCodeDao(this.getAccount());
        // The address ID handed to this filter is whatever the branch above set, so in the
        // employee case it is the company ID.
        this.append(new ToUpcaseTextFilter(this.salesCode, "SALES_CODE_ID", "setSalesCodeId", salesCodeId))
            .append(new ToUpcaseTextFilter(this.salesCode, "ADDRESS_ID", "setAddressId", this.salesCode.getAddressId()))
            .append(new UserNameToTrueNameFilter(this.salesCode, "LAST_CHANGE_NAME", "setLastChangeUser", this.getUserName()));
    }
    
    public Object execute() throws BizException {
        SalesCodeVO result = null;
        try{
            result = this.dao.addSalesCode(this.salesCode);
        }catch(DBAccessException ex){
            throw new BizException(ex, "SALES_CODE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }

    /**
     * The DBAccessException is replaced, not wrapped, by a BizException tagged SALES_CODE;
     * getCompanySetting below does the same.
     */
    private String getAddressNameById(String addressId) throws BizException {
        try{
            return new AddressDao(getAccount()).getCustomerVendorNameById(addressId);
        }catch(DBAccessException e){
            throw new BizException("SALES_CODE", BIZReason.FIND_DB_ERROR);
        }
    }
    private CompanyVO getCompanySetting() throws BizException {
        try{
            return new CompanySettingsDao(getAccount()).getCompanySettings();
        }catch(DBAccessException e){
            throw new BizException("SALES_CODE", BIZReason.FIND_DB_ERROR);
        }
    }
}
