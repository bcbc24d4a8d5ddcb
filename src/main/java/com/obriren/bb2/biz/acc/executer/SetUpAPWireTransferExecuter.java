/*
 * Builds an accounts-payable wire-transfer check run from a list of AP numbers and saves it. The
 * constructor does all the preparation. It registers input checkers and filters through append and
 * loads the company and accounting settings. It rejects the whole request if any AP is closed,
 * then fills checkRunPo with a header and one item per AP number. execute only hands that prepared
 * object to the check-run DAO and returns its check run number, so it relies on the constructor
 * having finished without an exception.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountPayableCheckRun;
import com.obriren.bb2.access.po.AccountPayableCheckRunItem;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.NewAccountAPCheckRunNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PayableCheckRunItemPK;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Arrays;
import java.util.Date;

public class SetUpAPWireTransferExecuter extends Executer{

    /**
     * Run header with its item list, filled entirely in the constructor; execute writes it without
     * further changes.
     */
    private AccountPayableCheckRun checkRunPo;
    /**
     * Company settings loaded once in the constructor; only their language is used, as the
     * fallback language for each item.
     */
    private CompanyVO co;

    public SetUpAPWireTransferExecuter(WireTransferAgent agent,
            BB2Account account) throws BizException {
        super(account);
        // Registers checks that the agent, its AP numbers and its to-date are present and that the
        // AP number list is not empty, plus a filter that upper-cases the wire transfer number
        // through setWireTransferNo.
        append(new NotNullChecker("USER_INPUT", agent))
            .append(new NotNullChecker("USER_INPUT", agent.getArApNumber()))
            .append(new NotNullChecker("USER_INPUT", agent.getToDate()))
            .append(new NotEmptyCollectionChecker("AP_NUMBERS", Arrays.asList(agent.getArApNumber())))
            .append(new ToUpcaseTextFilter(agent, "WIRE_TRANSFER_NO","setWireTransferNo",agent.getWireTransferNo()));
        co = this.getCompanySettingsVO();
        String include = "";
        String exclude = "";
        // Joins the included vendor IDs with commas, so V1, V2, V3 becomes "V1,V2,V3"; a null or
        // empty array leaves include as the empty string.
        if( agent.getIncludeVendorId() != null && agent.getIncludeVendorId().length > 0 ) {
            StringBuffer temp = new StringBuffer();
            for( int i = 0 ; i < agent.getIncludeVendorId().length ; i++ ) {
                if( i==0 ) {
                    temp.append(agent.getIncludeVendorId()[i]);
                } else {
                    temp.append(","+agent.getIncludeVendorId()[i]);
                }
            }
            include = new String(temp);
        }
        // Same comma join for the excluded vendor IDs, with the same empty-string default.
        if( agent.getExcludeVendorId() != null && agent.getExcludeVendorId().length > 0 ) {
            StringBuffer temp = new StringBuffer();
            for( int i = 0 ; i < agent.getExcludeVendorId().length ; i++ ) {
                if( i==0 ) {
                    temp.append(agent.getExcludeVendorId()[i]);
                } else {
                    temp.append(","+agent.getExcludeVendorId()[i]);
                }
            }
            exclude = new String(temp);
        }

        // Every AP status is checked before any item is built, so a single closed AP aborts the
        // whole request and no item is added.
        for( int i = 0 ; i < agent.getArApNumber().length ; i++ ) {
        	String result = this.getAPStatus(agent.getArApNumber()[i]);
        	if( result.trim().equalsIgnoreCase("CLOSED") ) {
        		throw new BizException("ACCOUNT_PAYABLE",BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
        	}
        }

        String gaChecking = "";
        String apAcc = "";
        AccountingSettings accSetting = null;
        try {
            // The accounting settings are required, so a read failure aborts with FIND_DB_ERROR;
            // only the AP account lookup below has a fallback.
            accSetting = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
            gaChecking = accSetting.getGaChecking();
        } catch( DBAccessException e ) {
            throw new BizException("ACCOUNT_PAYMENT_RUN",BIZReason.FIND_DB_ERROR);
        }
        try {
            // Prefers the AP account for the agent's currency; on a DB error it falls back to the
            // default AP account from the settings loaded above.
            apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(agent.getCurrency(),false);
        } catch( DBAccessException e ) {
            apAcc = accSetting.getGaAp();
        }

        checkRunPo = new AccountPayableCheckRun();
        checkRunPo.setInclude(include);
        checkRunPo.setExclude(exclude);
        checkRunPo.setDate1(agent.getFromDate());
        checkRunPo.setDate2(agent.getToDate());
        checkRunPo.setGaAp(apAcc);
        checkRunPo.setGaChecking(gaChecking);
        checkRunPo.setCompanyUnitOfGaAp("0");
        checkRunPo.setCompanyUnitOfGaChecking("0");
        checkRunPo.setCheckNumber(agent.getWireTransferNo());
        checkRunPo.setTransactionDate(agent.getTransactionDate());
        checkRunPo.setMadeBy(getLegalName());

        // Registers the filter that assigns the new check run number to this header through
        // setCheckRunNumber, passing the header's current number as its input.
        append(new NewAccountAPCheckRunNumberFilter(checkRunPo, "CHECK_RUN_NUMBER","setCheckRunNumber",checkRunPo.getCheckRunNumber()));

        // Builds one item per AP number, in input order, copying vendor data, amounts and dates
        // from the stored AP record.
        for( int i = 0 ; i < agent.getArApNumber().length ; i++  ) {
            String apNumber = agent.getArApNumber()[i];
            AccountsPayable apPo = this.getAPPo(apNumber);

            AccountPayableCheckRunItem checkRunItemPo = new AccountPayableCheckRunItem();
            PayableCheckRunItemPK itemPk = new PayableCheckRunItemPK();
            itemPk.setApNumber(apPo.getApNumber());
            // The item key pairs the AP number read from the database with the header's check run
            // number as it stands at this point.
            itemPk.setCheckRunNumber(checkRunPo.getCheckRunNumber());
            checkRunItemPo.setPk(itemPk);
            // Each new item starts unapproved at version 0, and its last-change user is set by a
            // filter that maps the login user name to a true name.
            checkRunItemPo.setStatus("NOT APPROVED");
            append(new UserNameToTrueNameFilter(checkRunItemPo,"USER_TRUE_NAME","setLastChangeUser",this.getUserName()));
            checkRunItemPo.setLastChangeDate(new Date());
            checkRunItemPo.setPoNumber(apPo.getPoNumber());
            checkRunItemPo.setReceiverNumber(apPo.getReceiverNumber());
            checkRunItemPo.setVendorId(apPo.getVendorId());
            checkRunItemPo.setCurrency(apPo.getCurrency());
            // Uses the vendor address language when present and not null or empty, otherwise the
            // company language.
            if( apPo.getCustomerAddressInfo() != null && apPo.getCustomerAddressInfo().getLanguage() != null && !apPo.getCustomerAddressInfo().getLanguage().equalsIgnoreCase("") ) {
                checkRunItemPo.setLanguage(apPo.getCustomerAddressInfo().getLanguage());
            } else {
                checkRunItemPo.setLanguage(co.getLanguage());
            }
            // Both the amount to be paid and the due amount take the AP's current due.
            checkRunItemPo.setToBePaid(apPo.getDue());
            // Memos longer than 50 characters are dropped rather than cut, so a 51-character
            // comment leaves the memo unset, as a null comment does.
            if( apPo.getComments() != null && apPo.getComments().length() <= 50 ) {
                checkRunItemPo.setMemo(apPo.getComments());
            }
            checkRunItemPo.setVendorInvoice(apPo.getVendorInvoice());
            checkRunItemPo.setVendorInvoiceDate(apPo.getVendorInvoiceDate());
            checkRunItemPo.setVendorTotal(apPo.getVendorTotal());
            checkRunItemPo.setPayDate(apPo.getPayDate());
            checkRunItemPo.setDue(apPo.getDue());
            checkRunItemPo.setApStatus(apPo.getStatus());
            checkRunItemPo.setApTotal(apPo.getApTotal());
            checkRunItemPo.setPaid(apPo.getPaid());
            checkRunItemPo.setVersion(0);

            checkRunPo.getCheckRunItems().add(checkRunItemPo);
        }
    }

    /**
     * Saves the prepared header and items in one DAO call and returns the check run number; a DB
     * failure is rethrown as SAVE_TO_DB_ERROR with the cause attached.
     */
    public Object execute() throws BizException {
        try {
            new AccountAPCheckRunDao(getAccount()).addAccountPayableCheckRun(checkRunPo);
            return checkRunPo.getCheckRunNumber();
        } catch( DBAccessException e ) {
            throw new BizException(e,"ACCOUNT_CHECK_RUN",BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * A failed company settings read stops the constructor before any other work is done.
     */
    private CompanyVO getCompanySettingsVO() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getCompanySettings();
        } catch( DBAccessException ex ) {
            throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    /**
     * Loads the full AP record by its number; a DB failure becomes FIND_AP_ERROR and stops the
     * constructor.
     */
    private AccountsPayable getAPPo(String apNumber) throws BizException {
        try {
            return new AccountAPDao(getAccount()).getAPPoByPk(apNumber);
        } catch( DBAccessException ex ) {
            throw new BizException("ACCOUNT_PAYABLE",BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * Reads an AP's status; a null or blank status is treated as CLOSED, so such an AP blocks the
     * run in the constructor.
     */
    private String getAPStatus(String apNumber) throws BizException {
    	try {
    		String result = new AccountAPDao(getAccount()).getApStatus(apNumber);
    		System.out.println("Status:"+result);
    		if( result == null || result.trim().equalsIgnoreCase("") ) {
    			result = "CLOSED";
    		}
    		return result;
    	} catch( DBAccessException ex ) {
    		throw new BizException("ACCOUNT_PAYABLE",BIZReason.FIND_AP_ERROR);
    	}
    }

}
