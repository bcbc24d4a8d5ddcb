/*
 * Builds one general ledger entry for a customer, vendor or employee ID and a transaction type,
 * then inserts it. The constructor rejects an ID found neither as a customer/vendor nor as an
 * employee. It fills a GeneralLedger with today's date, approval and posting flags from the
 * accounting configuration, currency and name from the matching record, and the exchange rate.
 * Along the way it appends checkers and filters to the Executer chain for the transaction type,
 * user name, deleted ID, origin user, transaction number and empty items. execute then passes the
 * built object to AccountGLDao and returns its transaction number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.TransactionTypeExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddGeneralLedgerExecuter extends Executer {
    private AccountGLDao dao = null;
    /**
     * The filters appended in the constructor are given this same instance, so setOrigin,
     * setLastChangeUser and setTransactionNumber target the object that execute saves.
     */
    private GeneralLedger glPo=null;
    private CustomerVendorAddressInfo addressInfo=null;
    private EmployeeCard empInfo=null;
    private AccountingConfigurationVO confVO=null;

    public AddGeneralLedgerExecuter(String addressID,String transactionType,BB2Account account)throws BizException{
        super(account);
        dao=new AccountGLDao(getAccount());
        
        // Both lookups run for every ID because it may name either kind of party; the two results
        // later decide currency and name.
        addressInfo=getAddressInfo(addressID);
        empInfo=getEmployeeInfo(addressID);
        // An ID is valid when it exists as a customer/vendor or as an employee; failing both
        // aborts construction with INVALID_USER before any checker is appended.
        boolean isValide=isIDValid(addressID);
        if(!isValide)
            throw new BizException("GENERAL_LEDGER",BIZReason.INVALID_USER);
                
        append(new TransactionTypeExistChecker("TRANSACTION_TYPE",transactionType))
        .append(new NotEmptyStringChecker("USER_NAME",getUserName()))
        .append(new AddressIdDeletedChecker("ADDRESS_ID",addressID));
        
        glPo=new GeneralLedger();
        glPo.setCustomerId(addressID);
        glPo.setTransactionType(transactionType);
        glPo.setTransactionDate(new Date());
        // A newly created entry starts with a change count of 0.
        glPo.setLastChangeTimes(new Integer(0));
        
        confVO=getAccountingConfiguration();
        // With no accounting configuration, the approval status and the posted flag are both left
        // unset.
        if(confVO!=null){
            // With the approval workflow on, the entry starts as NOT APPROVED; with it off, the
            // entry is approved at once.
            if(confVO.isUseApprovalGl()){
                glPo.setApprovalStatus("NOT APPROVED");
            }else if(confVO!=null){
                glPo.setApprovalStatus("APPROVED");
            }
            
            // entries are posted right away when posting is not configured
            if(!confVO.isUsePostGl())
                glPo.setPosted(true);
        }
        
        append(new UserNameToTrueNameFilter(glPo,"USER_NAME","setOrigin",getUserName())) 
        .append(new UserNameToTrueNameFilter(glPo,"TRUE_NAME","setLastChangeUser",getUserName()))
        .append(new NewTransactionNumberFilter(glPo, "GL_NUMBER", "setTransactionNumber",glPo.getTransactionNumber()))
        .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER",glPo));
        
        // Customer/vendor data is preferred over employee data, so an ID known to both uses the
        // address record's currency and name. An employee-only ID takes the company's currency and
        // uses the employee's user name as the ledger name.
        if (addressInfo!=null){
            glPo.setCurrency(addressInfo.getCurrency());
            glPo.setName(addressInfo.getName());
        }else if(empInfo!=null){
            glPo.setCurrency(getCompanySettings().getCurrency());
            glPo.setName(empInfo.getUserName());
        }
        
        // The rate is looked up for today's date and for whichever currency was chosen above.
        glPo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), glPo.getCurrency(), getAccount()));
    }
    
    @Override
    public Object execute()throws BizException{
        if(glPo==null)
            return null;
        
        try{
            dao.addGeneralLedgerPo(this.glPo);
            // After the insert, the method returns the number held on glPo, which is the field the
            // GL_NUMBER filter is set up to fill through setTransactionNumber.
            return this.glPo.getTransactionNumber();
        }catch(DBAccessException ex){
           throw new BizException(ex);
        }
    }
    
    /**
     * A database error from either lookup is reported as ADDRESS_ID_DOES_NOT_EXIST for the given
     * ID, not as a storage failure.
     */
    private boolean isIDValid(String addressId)throws BizException{
         boolean result=false;
        
        try{
            AddressDao addressDao=new AddressDao(getAccount());
            boolean isID=addressDao.isCustomerVendorIdExist(addressId);
            HumanResourceDao hrDao=new HumanResourceDao(getAccount());
            boolean isEmployee=hrDao.isEmployeeExistent(addressId);
            if(isID||isEmployee)
                result=true;
            
            return result;
        }catch(DBAccessException ex){
            throw new  BizException("ADDRESS",BIZReason.ADDRESS_ID_DOES_NOT_EXIST,addressId);
        }
    }
    
    /**
     * Whatever the DAO returns is passed through unchanged, and the constructor treats null as
     * "not a customer/vendor". Database errors become ADDRESS_ID_DOES_NOT_EXIST.
     */
    private CustomerVendorAddressInfo getAddressInfo(String addressId)throws BizException{
        CustomerVendorAddressInfo result=null;
        
        try{
            AddressDao addressDao=new AddressDao(getAccount());
            result=addressDao.getCustomerVendorInfoPoById(addressId);
            return result;
        }catch(DBAccessException ex){
            throw new BizException("ADDRESS",BIZReason.ADDRESS_ID_DOES_NOT_EXIST,addressId);
        }
    }
    
    /**
     * Database errors become EMPLOYEE_ID_NOT_EXIST, and unlike the address lookup the offending ID
     * is not attached.
     */
    private EmployeeCard getEmployeeInfo(String addressId)throws BizException{
        EmployeeCard result=null;
        
        try{
            HumanResourceDao hrDao=new HumanResourceDao(getAccount());
            result=hrDao.getEmployeeCardPoById(addressId);
            return result;
        }catch(DBAccessException ex){
            throw new BizException("EMPLOYEE",BIZReason.EMPLOYEE_ID_NOT_EXIST);
        }
    }
    
    /**
     * The constructor calls this only for employee-only IDs, to take the company's currency.
     */
    private CompanyVO getCompanySettings()throws BizException{
        CompanyVO result=null;
        
        try{
            CompanySettingsDao com=new CompanySettingsDao(getAccount());
            result=com.getCompanySettings();
            return result;
        }catch(DBAccessException ex){
            throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }
    
    /**
     * This can return null, in which case the constructor leaves the approval and posting flags
     * unset; database errors become FIND_DB_ERROR.
     */
    private AccountingConfigurationVO getAccountingConfiguration()throws BizException{
        try {
            CompanySettingsDao settingDao = new CompanySettingsDao(getAccount());
            return settingDao.getAccountingConfiguration();
        } catch (DBAccessException e) {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_DB_ERROR);
        }
   }
}
