/*
 * Builds a new request for quote for one vendor in the constructor and inserts it when executed.
 * The constructor loads the vendor and the company settings, then fills a RequestForQuoteVO with
 * vendor info, a newly drawn number, the debit account, the bill-to and ship-to ids and the
 * current user, and appends checkers and filters for these values. execute calls the base execute
 * first, then passes the VO to RfqDao for insertion and returns what the DAO returns.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.LegalMRequestForQuoteNumberChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddMRequestForQuoteExecuter extends Executer
{
  private static Logger logger = Logger.getLogger(AddMRequestForQuoteExecuter.class);

  private RequestForQuoteVO rfq = null;

  private RfqDao dao = null;

  public AddMRequestForQuoteExecuter(String vendorID,BB2Account account) throws BizException
  {
    super(account);

    dao= new RfqDao(getAccount());

    // The id is upper-cased before any checker or lookup sees it, so an input of "v001" is looked
    // up as "V001". A null id is passed on unchanged.
    if(vendorID!=null)
    {
    	vendorID = vendorID.toUpperCase();
    }


    append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID))
    .append(new AddressIdDeletedChecker("VENDOR_ID", vendorID))
    .append(new NotEmptyStringChecker("USER_NAME", getUserName()));

    try
    {

    	// The vendor is fetched here as well as checked by the appended checker, so an unknown
    	// vendor id fails the constructor at once with ADDRESS_ID_DOES_NOT_EXIST.
    	CustomerVendorAddressVO vendor = new AddressDao(getAccount()).getCustomerVendorById(vendorID);
    	if (vendor == null)
    	{
    		throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorID);
    	}

    	CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());

        AccountingSettingsVO accVo = companyDao.getAccountingSettings();
        CompanyVO company = companyDao.getCompanySettings();

        if(company == null)
        {
          throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }

        // A deleted-address check is queued only for a non-null, non-empty company id. The ids are
        // still copied onto the RFQ below either way.
        if(company.getBillToId()!=null && !company.getBillToId().equalsIgnoreCase(""))
        {
          append(new AddressIdDeletedChecker("BILL_TO_ID",company.getBillToId()));

        }

        if(company.getShipToId()!=null && !company.getShipToId().equalsIgnoreCase(""))
        {
          append(new AddressIdDeletedChecker("SHIP_TO_ID",company.getShipToId()));

        }

    	rfq = new RequestForQuoteVO();

    	rfq=dao.setVendorInfo(rfq, vendorID);
    	// The number is drawn from the DAO now and handed to LegalMRequestForQuoteNumberChecker
    	// below, so the checker sees the same value that will be saved.
    	rfq.setRequestForQuoteNumber(dao.getNextRequestForQuoteNumber(true));

    	if(accVo!=null)
    	{
    		rfq.setDebitAccount(accVo.getMpoDebitAccount());
    	}
    	rfq.setBillToId(company.getBillToId());
    	rfq.setShipToId(company.getShipToId());

    	// Buyer, requester and contact start as the login user name, and the last-change user
    	// starts as the legal name. Each filter below gets its setter as a string, which the
    	// compiler does not check against the VO.
    	rfq.setBuyer(getUserName());
    	rfq.setLastChangeUser(getLegalName());
    	rfq.setRequester(getUserName());
    	rfq.setContact(getUserName());

    	append(new LegalMRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER", rfq.getRequestForQuoteNumber()))
    	.append(new UserNameToTrueNameFilter(rfq,  "USER_NAME", "setBuyer", rfq.getBuyer()))
        .append(new UserNameToTrueNameFilter(rfq,  "USER_NAME", "setLastChangeUser", rfq.getLastChangeUser()))
        .append(new UserNameToTrueNameFilter(rfq,  "USER_NAME", "setRequester", rfq.getRequester()))
        .append(new UserNameToTrueNameFilter(rfq,  "USER_NAME", "setContact", rfq.getContact()));
    }
    catch (DBAccessException ex)
    {
      // Any database failure during setup becomes a BizException tagged REQUEST_FOR_QUOTE that
      // wraps the cause.
      throw new BizException(ex,"REQUEST_FOR_QUOTE");
    }
  }


  @Override
  public Object execute() throws BizException
  {
    super.execute();

    if(rfq==null)
    {
      return null;
    }

    try
    {
      RequestForQuoteVO result = dao.addRequestForQuote(rfq);

      return result;
    }
    catch (DBAccessException ex)
    {
      throw new BizException(ex,"REQUEST_FOR_QUOTE");
    }


  }


}
