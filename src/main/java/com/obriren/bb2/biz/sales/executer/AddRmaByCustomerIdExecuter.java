/*
 * Builds a new customer-level RMA in the constructor and saves it in execute. The constructor
 * appends checks that the customer ID is non-null, exists and is not deleted, and appends a filter
 * that assigns a new RMA number. It then fills the RMA from company settings, the user's legal
 * name, the current date and the customer's currency. execute inserts the RMA through RmaDao and
 * returns its number.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.NewRMANumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * add RMA by Customer
 *
 */
public class AddRmaByCustomerIdExecuter extends Executer {

    /**
     * The constructor fills this VO and execute saves it, so the two share it.
     */
    private ReturnMaterialAuthorizationVO rma = null;
    
    public AddRmaByCustomerIdExecuter(String customerId, BB2Account account) throws BizException {
        this.setAccount(account);
        this.append(new NotNullChecker("CUSTOMER_ID", customerId))
                .append( new AddressIdExistChecker("CUSTOMER", customerId))
                .append( new AddressIdDeletedChecker("CUSTOMER_ID", customerId));
        
        // New RMA
        this.rma = new ReturnMaterialAuthorizationVO();
        // The filter is given the VO and the setter name "setRmaNumber", which lets it write the
        // generated number into this RMA.
        this.append(new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma.getRmaNumber()));
        
        // RMA assembly
        rma.setCompanyUnitId(getCompanyUnitId());
        rma.setCustomerId(customerId);
        // Every RMA created here starts with status "NOT APPROVED".
        rma.setStatus("NOT APPROVED");
        try {
            CompanyVO company = new CompanySettingsDao(account).getCompanySettings();
            // Ship-to and bill-to IDs come from the company settings, not from the customer's own
            // address record.
            rma.setShipToId(company.getShipToId()); // Company - shipToId_shipFrom
            rma.setBillToId(company.getBillToId());
        } catch (DBAccessException e) {
            // A lookup failure is reported as a find error and ends construction, so there is no
            // executer left to run.
            throw new BizException("RMA", BIZReason.FIND_DB_ERROR);
        }
        
        String legalName = this.getLegalName();
        rma.setLastChangeUser(legalName);
        rma.setLastChangeDate(new Date());
        rma.setRmaDate(new Date());
        rma.setSalesman(legalName);
        // An unknown customer ID gives an empty currency here rather than an error; see
        // getCurrencyByCustomerId.
        rma.setCurrency(getCurrencyByCustomerId(customerId));
    }
    
    public Object execute() throws BizException {
        if (this.rma == null) {
            return null;
        }
        
        try {
            RmaDao dao = new RmaDao(this.getAccount());
            dao.addReturnMaterialAuthorization(this.rma);
            // The number returned is the one the RMA number filter wrote into the VO.
            return this.rma.getRmaNumber();
        } catch (DBAccessException e) {
            throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
        }
    }    
    
    /**
     * get currency by CUSTOMER_ID.
     * 
     * @param id CUSTOMER_ID
     * @return currency
     * @throws BizException
     */
    public String getCurrencyByCustomerId(String id) throws BizException{
        try {
            AddressDao soDao = new AddressDao(this.getAccount());
            CustomerVendorAddressVO vo = soDao.getCustomerVendorById(id);
            
            // A missing customer record yields "" so that the constructor can still finish
            // building the RMA.
            return vo == null ? "" : vo.getCurrency();
        } catch (DBAccessException e) {
            throw new BizException("CUSTOMER", BIZReason.FIND_DB_ERROR);
        }
    }
}
