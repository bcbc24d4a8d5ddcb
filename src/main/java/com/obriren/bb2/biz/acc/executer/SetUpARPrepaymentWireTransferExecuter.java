/*
 * Builds an accounts-receivable prepayment wire-transfer payment run from a list of prepayment
 * item keys and saves it. The constructor registers input checkers and filters through append and
 * loads the company and accounting settings. It fills the paymentRunPo header and rejects the
 * request if any prepayment item is closed. It then adds one run item per key, reading both the
 * prepayment and its item record for each. execute only persists that prepared header with its
 * items and returns the payment run number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.ARPaymentRun;
import com.obriren.bb2.access.po.ARPaymentRunItem;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.ArPrepayItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.NewAccountARPaymentRunNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.ARPaymentRunItemPK;
import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.ArPrepayItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Arrays;
import java.util.Date;

public class SetUpARPrepaymentWireTransferExecuter extends Executer {

    /**
     * Header with its item list, filled entirely in the constructor and written unchanged by
     * execute.
     */
    private ARPaymentRun paymentRunPo;
    /**
     * Company settings; only their language is used, as the fallback language for each run item.
     */
    private CompanyVO co;
    /**
     * Accounting settings that supply the AR, checking and wire fee accounts for the header.
     */
    private AccountingSettings settingsPo ;

    public SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent,
            BB2Account account) throws BizException {
        super(account);
        // Input checks cover the agent, the key array, the to-date and a non-empty key list;
        // unlike the payable executer, no filter is registered for the wire transfer number.
        append(new NotNullChecker("USER_INPUT", agent))
            .append(new NotNullChecker("USER_INPUT", agent.getArpiPk()))
            .append(new NotNullChecker("USER_INPUT", agent.getToDate()))
            .append(new NotEmptyCollectionChecker("ARP_NUMBERS",Arrays.asList(agent.getArpiPk())));
        co = this.getCompanySettingsVO();
        String include = "";
        String exclude = "";
        // Joins the included vendor IDs with commas, so C1 and C2 become "C1,C2"; a null or empty
        // array gives the empty string.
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
        // Same comma join for the excluded vendor IDs.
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
        settingsPo = this.getAccountingSettings();

        paymentRunPo = new ARPaymentRun();
        paymentRunPo.setInclude(include);
        paymentRunPo.setExclude(exclude);
        paymentRunPo.setDate1(agent.getFromDate());
        paymentRunPo.setDate2(agent.getToDate());
        // When isNotEmptyString rejects a configured account, the empty string is stored instead;
        // the checking and wire fee accounts below follow the same rule.
        paymentRunPo.setGaAr(BB2Util.isNotEmptyString(settingsPo.getGaAr()) ? settingsPo.getGaAr() : "");
        paymentRunPo.setGaChecking(BB2Util.isNotEmptyString(settingsPo.getGaChecking()) ? settingsPo.getGaChecking() : "");
        paymentRunPo.setPaymentNumber(agent.getWireTransferNo());
        paymentRunPo.setTransactionDate(agent.getTransactionDate());
        paymentRunPo.setWireFeeAccount(BB2Util.isNotEmptyString(settingsPo.getArWireFeeAccount()) ? settingsPo.getArWireFeeAccount() : "");
        paymentRunPo.setMadeBy(getLegalName());

        // Registers the filter that assigns the new payment run number to this header through
        // setPaymentRunNumber.
        append(new NewAccountARPaymentRunNumberFilter(paymentRunPo, "PAYMENT_RUN_NUMBER","setPaymentRunNumber",paymentRunPo.getPaymentRunNumber()));

        // All item statuses are checked before any run item is built, so one closed item aborts
        // the request; here the check comes after the header is filled and the number filter is
        // registered.
        for( int i = 0 ; i < agent.getArpiPk().length ; i++ ) {
            ArPrepayItemPK arpiPk = agent.getArpiPk()[i];
            String result = this.getARPItemStatus(arpiPk.getArPrepayNumber(), arpiPk.getArPrepayItemNumber());
            if( result.trim().equalsIgnoreCase("CLOSED") ) {
                throw new BizException("ACCOUNT_RECEIVABLE_PREPAY",BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
            }
        }

        // One run item per key, in input order; each key costs two reads, one for the prepayment
        // and one for its item.
        for( int i = 0 ; i < agent.getArpiPk().length ; i++  ) {
            ArPrepayItemPK arpi = agent.getArpiPk()[i];
            ArPrepay arpPo = this.getARPrepayPo(arpi.getArPrepayNumber());
            ArPrepayItem arpiPo = this.getARPrepayItemPo(arpi) ;

            ARPaymentRunItem paymentRunItemPo = new ARPaymentRunItem();
            ARPaymentRunItemPK itemPk = new ARPaymentRunItemPK();
            // The run item's AR number joins the prepayment and item numbers with a dot, so P100
            // and item 2 give "P100.2".
            itemPk.setArNumber(arpi.getArPrepayNumber()+"."+arpi.getArPrepayItemNumber());
            itemPk.setPaymentRunNumber(paymentRunPo.getPaymentRunNumber());
            paymentRunItemPo.setPk(itemPk);

            paymentRunItemPo.setVersion(0);
            // New items start unapproved at version 0, and the last-change user comes from a
            // filter that maps the user name to a true name.
            paymentRunItemPo.setStatus("NOT APPROVED");
            append(new UserNameToTrueNameFilter(paymentRunItemPo,"USER_TRUE_NAME","setLastChangeUser",this.getUserName()));
            paymentRunItemPo.setLastChangeDate(new Date());

            // Order, customer, currency and PO number come from the prepayment header, while
            // amounts, dates, status and memo come from the item.
            paymentRunItemPo.setSoNumber(arpPo.getSalesOrderNumber());
            paymentRunItemPo.setCustomerId(arpPo.getCustomerId());
            paymentRunItemPo.setCurrency(arpPo.getCurrency());
            // Uses the customer address language when present and not null or empty, otherwise the
            // company language.
            if( arpPo.getCustomerAddressInfo() != null && arpPo.getCustomerAddressInfo().getLanguage() != null && !arpPo.getCustomerAddressInfo().getLanguage().equalsIgnoreCase("") ) {
                paymentRunItemPo.setLanguage(arpPo.getCustomerAddressInfo().getLanguage());
            } else {
                paymentRunItemPo.setLanguage(co.getLanguage());
            }
            // Paid and due both take the item's prepay due, the AR total takes its prepay amount,
            // and paid-to-date takes its GL prepay value.
            paymentRunItemPo.setPaid(arpiPo.getArpiPrepayDue());
            // Comments over 50 characters leave the memo unset rather than being truncated; a null
            // comment does the same.
            if( arpiPo.getComments() != null && arpiPo.getComments().length() <= 50 ) {
                paymentRunItemPo.setMemo(arpiPo.getComments());
            }
            paymentRunItemPo.setPayDate(arpiPo.getDateRequired());
            paymentRunItemPo.setDue(arpiPo.getArpiPrepayDue());
            paymentRunItemPo.setArTotal(arpiPo.getArpiPrepay());
            paymentRunItemPo.setArStatus(arpiPo.getStatus());
            paymentRunItemPo.setPaidToDate(arpiPo.getArpiPrepayGl());
            paymentRunItemPo.setPoNumber(arpPo.getCustomerPO());

            paymentRunPo.getPaymentRunItems().add(paymentRunItemPo);
        }
    }

    /**
     * Saves the header and items in one DAO call and returns the payment run number; a DB failure
     * is rethrown as SAVE_TO_DB_ERROR with the cause attached.
     */
    public Object execute() throws BizException {
        try {
            new AccountARPaymentRunDao(getAccount()).addARPaymentRun(paymentRunPo);
            return paymentRunPo.getPaymentRunNumber();
        } catch( DBAccessException e ) {
            throw new BizException(e,"ACCOUNT_PAYMENT_RUN",BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    private CompanyVO getCompanySettingsVO() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getCompanySettings();
        } catch( DBAccessException ex ) {
            throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    private ArPrepay getARPrepayPo(String arpNumber) throws BizException {
        try {
            return new AccountARPrepayDao(getAccount()).getArPrepayPoByPK(arpNumber);
        } catch( DBAccessException ex ) {
            throw new BizException("ACCOUNT_RECEIVABLE_PREPAY",BIZReason.FIND_ARP_ERROR);
        }
    }

    /**
     * Loads one prepayment item by its full key; a DB failure becomes FIND_ARP_ERROR and stops the
     * constructor.
     */
    private ArPrepayItem getARPrepayItemPo(ArPrepayItemPK pk) throws BizException {
        try {
            return new AccountARPrepayDao(getAccount()).getArPrepayItemPoByPK(pk);
        } catch( DBAccessException ex ) {
            throw new BizException("ACCOUNT_RECEIVABLE_PREPAY",BIZReason.FIND_ARP_ERROR);
        }
    }

    /**
     * Looks up one prepayment item's status; null or blank counts as CLOSED, which the constructor
     * rejects. A DB error is reported with the ACCOUNT_PAYABLE and FIND_AP_ERROR codes.
     */
    private String getARPItemStatus(String arpNumber,String itemNumber) throws BizException {
        try {
            String result = new AccountARPrepayDao(getAccount()).getArPrepayItemStatus(arpNumber,itemNumber);
            if( result == null || result.trim().equalsIgnoreCase("") ) {
                result = "CLOSED";
            }
            return result;
        } catch( DBAccessException ex ) {
            throw new BizException("ACCOUNT_PAYABLE",BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * A failed settings read aborts the constructor with FIND_ACCOUNTING_SETTINGS_ERROR before the
     * header is created.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch( DBAccessException ex ) {
            throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

}
