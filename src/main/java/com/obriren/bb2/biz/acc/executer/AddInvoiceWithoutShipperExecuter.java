/*
 * Creates an open accounts receivable invoice that has no shipper. The constructor stamps the
 * current user and today's date as the invoicer. It appends checkers and filters to the Executer
 * chain for the customer, the credit account, an optional company unit, optional ship-to and
 * bill-to IDs, upper-casing, default values and a new invoice number. It then sets the status to
 * OPEN and keeps the object. execute hands that object to AccountARDao.addAR and returns the
 * invoice number from the stored result.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ARCreditAccountNumberChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountReceivableDefaultValueFilter;
import com.obriren.bb2.biz.acc.checker.NewARNumberFilter;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddInvoiceWithoutShipperExecuter extends Executer {
    private static Logger logger = Logger.getLogger(AddInvoiceWithoutShipperExecuter.class);

    /**
     * This is the same object the appended filters were given, so their setters change what
     * execute saves.
     */
    private AccountsReceivableVO vo;
    
    public AddInvoiceWithoutShipperExecuter(AccountsReceivableVO arVo,BB2Account account)throws BizException{
        super(account);
        
        // Last-change user is the current user.
        arVo.setLastChangeUser(getLegalName());
        
        // The credit account must exist and pass ARCreditAccountNumberChecker. The customer ID
        // must be a customer and must not be deleted. The salesman is set from the current user
        // name through UserNameToTrueNameFilter.
        append(new NotNullChecker("AR_VO", arVo))
        .append(new NotEmptyStringChecker("CUSTOMER_ID",arVo.getCustomerId()))
        .append(new NotEmptyStringChecker("ACCOUNT_NUMBER",arVo.getCreditAccount()))
        .append(new AccountNumberExistChecker("ACCOUNT_NUMBER",arVo.getCreditAccount()))
        .append(new ARCreditAccountNumberChecker("ACCOUNT_NUMBER",arVo.getCreditAccount()))
        .append(new AddressIdIsCustomerChecker("ID",arVo.getCustomerId()))
        .append(new AddressIdDeletedChecker("ID",arVo.getCustomerId()))
        .append(new UserNameToTrueNameFilter(arVo,"USER_NAME","setSalesman",getUserName()));
        
        // A blank company unit, or the value "0" compared ignoring case, skips the unit checks.
        // Otherwise the unit must exist and must carry the credit account, keyed by unit ID plus
        // account number.
        if (BB2Util.isNotEmptyString(arVo.getCompanyUnitId()) && !arVo.getCompanyUnitId().equalsIgnoreCase("0")) {
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", arVo.getCompanyUnitId()))
            .append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(arVo.getCompanyUnitId(), arVo.getCreditAccount())));
        }
        // Ship-to is optional, and a whitespace-only value counts as absent. When present, it is
        // queued for upper-casing ahead of the existence and deleted checks, which receive the
        // value as it stands now.
        if (arVo.getShipTo() != null && !arVo.getShipTo().trim().equals("")) {
            append(new 
                    ToUpcaseTextFilter(arVo, "SHIP_TO_ID", "setShipTo", arVo.getShipTo()))
            .append(new AddressIdExistChecker("SHIP_TO_ID", arVo.getShipTo()))
            .append(new AddressIdDeletedChecker("SHIP_TO_ID", arVo.getShipTo()));
        }
        // Bill-to follows the same rule: it is skipped when blank, and otherwise it is upper-cased
        // and must exist and not be deleted.
        if (arVo.getBillTo() != null && !arVo.getBillTo().trim().equals("")) {
             append(new ToUpcaseTextFilter(arVo, "BILL_TO_ID","setBillTo", arVo.getBillTo()))
            .append(new AddressIdExistChecker("BILL_TO_ID", arVo.getBillTo()))
            .append(new AddressIdDeletedChecker("BILL_TO_ID", arVo.getBillTo()));
        }
        
        // Last-change user and invoiced-by take the current user.
        arVo.setLastChangeUser(getLegalName());
        // The two invoice-date fields each get their own Date created at construction, so they can
        // differ by a few milliseconds.
        arVo.setDateInvoiced(new Date());
        arVo.setInvoicedDate(new Date());
        arVo.setInvoicedBy(getLegalName());

        
        // Each filter receives the value read at this point; for example, LAST_USER gets the legal
        // name stored just above.
        append(new ToUpcaseTextFilter(arVo,"ID","setCustomerId",arVo.getCustomerId()))
        .append(new ToUpcaseTextFilter(arVo,"CUSTOMER_PO","setCustomerPoNumber",arVo.getCustomerPoNumber()))
        .append(new ToUpcaseTextFilter(arVo,"CUSTOMER_CONTRACT","setContact",arVo.getContact()))
        .append(new ToUpcaseTextFilter(arVo, "LAST_USER", "setLastChangeUser", arVo.getLastChangeUser()))
        .append(new ToUpcaseTextFilter(arVo,"SALES_MAN","setSalesman",arVo.getSalesman()))
        .append(new AccountReceivableDefaultValueFilter(arVo, "DEFAULT_VALUE", arVo.getCustomerId()))
        .append(new NewARNumberFilter(arVo,"AR_NUMBER","setInvoiceNumber",arVo.getInvoiceNumber()));
        
        // Every invoice created through this path starts as OPEN.
        arVo.setStatus("OPEN");
        this.vo=arVo;
    }
    
    @Override
    public Object execute() throws BizException{
        String arNumber=null;
        AccountARDao dao=null;
        AccountsReceivableVO res=null;
        
        try{
            dao=new AccountARDao(getAccount());
            // A null result from addAR yields a null return instead of an exception.
            res=dao.addAR(this.vo);
            if(res!=null)
                arNumber=res.getInvoiceNumber();
            
            return arNumber;
        }catch(DBAccessException e){
            // Database failures surface as SAVE_TO_DB_ERROR under ACCOUNT_RECEIVABLE, and the
            // original exception is kept as the cause.
            throw new BizException(e,"ACCOUNT_RECEIVABLE",BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
