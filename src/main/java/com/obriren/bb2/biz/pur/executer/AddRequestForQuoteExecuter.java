/*
 * Prepares a request for quote for a vendor and saves it when executed. One constructor builds a
 * fresh RFQ from company and accounting settings. The other copies an existing RFQ, resets its
 * approval, dates and status, and optionally keeps its items. Both constructors uppercase the
 * vendor ID, queue vendor and address checks through append, and take a new number from RfqDao.
 * They also queue a LegalRequestForQuoteNumberChecker on that number. execute runs the queued
 * checks through super.execute, saves the RFQ and returns it as a VO.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RequestForQuote;
import com.obriren.bb2.access.po.RequestForQuoteItem;
import com.obriren.bb2.access.po.RequestForQuoteItemManufacturer;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.pur.checker.LegalRequestForQuoteNumberChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Set;

public class AddRequestForQuoteExecuter extends Executer {
    /**
     * Built in a constructor and saved unchanged by execute.
     */
    private RequestForQuote rfq = null;
    private RfqDao dao = null;
    
    /**
     * Creates a new RFQ for the given vendor.
     */
    public AddRequestForQuoteExecuter(String vendorID, BB2Account account) throws BizException {
    	setAccount(account);
        dao = new RfqDao(getAccount());
        
        // Uppercased before the vendor checks are queued, so the checks and setVendorInfo use the
        // same ID.
        if (vendorID != null)
            vendorID = vendorID.toUpperCase();
            
        append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID)).append(new AddressIdDeletedChecker("VENDOR_ID", vendorID));
                
        try {
            // get debit info and company info
            CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
            AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
            CompanyVO company = companyDao.getCompanySettings();
            if (company == null)
                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);

            // Only non-blank company address IDs get a deleted-address check.
            if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase(""))
                append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
            if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase(""))
                append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));

           
            rfq = new RequestForQuote();
            rfq = dao.setVendorInfo(rfq, vendorID);	                  
            // The false argument selects regular rather than blanket numbering; the number is read
            // now and validated by the checker queued below.
            rfq.setRequestForQuoteNumber(dao.getNextRequestForQuoteNumber(false)); // regular RFQ number
            rfq.setCompanyUnitId(getCompanyUnitId()); 
            // Without accounting settings the debit account is left unset.
            if (accoVo != null) 
                rfq.setDebitAccount(accoVo.getPoDebitAccount());	            
            rfq.setBillToId(company.getBillToId());
            rfq.setShipToId(company.getShipToId());
            rfq.setBuyer(getLegalName());
            rfq.setLastChangeUser(getLegalName());
            rfq.setRequester(getLegalName());
    
            append(new LegalRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER", rfq.getRequestForQuoteNumber()));

        } catch (DBAccessException ex) {
            throw new BizException(ex, "REQUEST_FOR_QUOTE");
        }
    }

    /**
     * Creates a new RFQ copied from an existing one for the given vendor.
     * A blanket number is used when the old number is prefixed by MRFQ;
     * the items are copied only when includeItems is set.
     */
    public AddRequestForQuoteExecuter(String oldRFQNumber, boolean includeItems, String vendorID, BB2Account account) throws BizException {
    	setAccount(account);
        dao = new RfqDao(getAccount());
        
        if (vendorID != null)
            vendorID = vendorID.toUpperCase();
            
        append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID)).append(new AddressIdDeletedChecker("VENDOR_ID", vendorID));
                
        try {
            // check the old rfq exist
        	RequestForQuoteVO oldVO = dao.getRequestForQuoteByRfqNumber(oldRFQNumber);    
            // An unknown old number stops construction with REQUEST_FOR_QUOTE_NOT_EXIST.
            if (oldVO == null)
                throw new BizException("REQUEST_FOR_QUOTE", BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, oldRFQNumber);
            
            rfq = new RequestForQuote();
            // The copy brings over the old RFQ's fields, including its items, which are renumbered
            // or cleared below.
            PVFactory.getInstance().copyVOToPO(oldVO, rfq);
            // The old currency is cleared before the vendor details for vendorID are set.
            rfq.setCurrency("");
            	
            rfq = dao.setVendorInfo(rfq, vendorID);	                  

            //update the rfq newly created
            rfq.setBuyer(getLegalName());
            rfq.setCompanyUnitId(getCompanyUnitId()); 
            rfq.setLastChangeUser(getLegalName());
            rfq.setRequester(getLegalName());
            // Approval data is reset so the copy has to be approved on its own; the RFQ date
            // becomes the current time.
            rfq.setApprovedBy("");
            rfq.setApprovedDate(null);
            rfq.setRfqDate(new Date());
            rfq.setStatus("NOT APPROVED");
            String rfqNum ="";
            // The prefix of the old number picks the numbering series; for example, MRFQ0005 takes
            // the next blanket number and RFQ0005 takes the next regular number.
            if(oldRFQNumber.startsWith("MRFQ")) { // blanket RFQ
            	rfqNum = dao.getNextRequestForQuoteNumber(true);
            }else { // regular RFQ 
            	rfqNum = dao.getNextRequestForQuoteNumber(false);
            }
            rfq.setRequestForQuoteNumber(rfqNum);
            // When items are not wanted, the copied item set is emptied in place instead of being
            // replaced.
            if (!includeItems && rfq.getRequestForQuoteItem() != null) 
            	rfq.getRequestForQuoteItem().clear();
            // Each kept item and its manufacturer rows are moved onto the new number and set back
            // to NOT APPROVED, so they save under the new RFQ and not the old one.
            if (rfq.getRequestForQuoteItem()!= null && !rfq.getRequestForQuoteItem().isEmpty()) {
            	for (RequestForQuoteItem i : (Set<RequestForQuoteItem>) rfq.getRequestForQuoteItem()) {
            		i.getPk().setRequestForQuoteNumber(rfqNum);
            		i.setStatus("NOT APPROVED");
            		//move the item manufacturers to the new number
            		if (i.getRequestForQuoteItemManufacturer() != null && !i.getRequestForQuoteItemManufacturer().isEmpty()) {
            			for (RequestForQuoteItemManufacturer m : (Set<RequestForQuoteItemManufacturer>) i.getRequestForQuoteItemManufacturer()) {
            				m.getPk().setRequestForQuoteNumber(rfqNum);
            			}
            		}
                	
                	}           	
            	}

           append(new LegalRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER", rfq
                    .getRequestForQuoteNumber()));

        } catch (DBAccessException ex) {
            throw new BizException(ex, "REQUEST_FOR_QUOTE");
        }
    }

    /**
     * Execute the Checkers and then add the VOs to
     * BB2 Database.
     * 
     * @return Object Object that is specific to the change.
     * @throws BizException
     */
    @Override
    public Object execute() throws BizException {
        // The queued vendor, address and number checks run before anything is written.
        super.execute();
        
        if (rfq == null)
            return null;

        try {
            // The RFQ returned by the DAO is converted to a VO for the caller.
            return PVFactory.getInstance().getVO(dao.addRequestForQuote(rfq));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "REQUEST_FOR_QUOTE");
        }
    }
}
