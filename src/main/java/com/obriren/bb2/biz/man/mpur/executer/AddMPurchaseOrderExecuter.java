/*
 * Builds a new purchase order for one vendor and inserts it. The constructor confirms the vendor
 * exists, reads the accounting and company settings, and starts the order from the vendor's data.
 * It then fills in today's exchange rate, the next order number, the debit account, the company's
 * bill-to and ship-to addresses and the current user in four people fields. Checkers on the
 * vendor, the addresses and the order number, plus filters that rewrite the user fields, are
 * queued with append along the way. Execute stores the finished order through the DAO.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.LegalMPurchaseOrderNumberChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class AddMPurchaseOrderExecuter extends Executer
{

    private static Logger logger = Logger.getLogger(AddMPurchaseOrderExecuter.class);

    private PurchaseOrderVO purchaseOrder = null;

    private PurchaseOrderDao dao = null;

    public AddMPurchaseOrderExecuter(String vendorID, BB2Account account) throws BizException
    {
        super(account);
        dao = new PurchaseOrderDao(getAccount());

        // The vendor id is checked three ways (as a vendor, as not locked and as not deleted), and
        // the current user name must be non-empty.
        this.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID)).append(new VendorLockedChecker("VENDOR_ID", vendorID))
                .append(new AddressIdDeletedChecker("VENDOR_ID", vendorID))
                .append(new NotEmptyStringChecker("USER_NAME", getUserName()));

        try
        {
            AddressDao adDao = new AddressDao(getAccount());
            CustomerVendorAddressVO vendor = adDao.getCustomerVendorById(vendorID);
            if (vendor == null)
            {
                throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorID);
            }

            CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
            // Accounting settings may be absent; a null result is tolerated below and only leaves
            // the debit account unset.
            AccountingSettingsVO accVo = companyDao.getAccountingSettings();
            CompanyVO company = companyDao.getCompanySettings();
            // Unlike the accounting settings, missing company settings abort construction.
            if (company == null)
            {
                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
            }

            // An address checker is queued only for an id that is present; a null or empty bill-to
            // id adds no check but is still copied onto the order below.
            if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase(""))
            {
                this.append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
            }

            if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase(""))
            {
                this.append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
            }

            purchaseOrder = new PurchaseOrderVO();
            // Add Vendor Info to Purchase Order
            purchaseOrder = dao.setVendorInfo(purchaseOrder, vendorID);
            // today's rate of the order's currency (one for the company's own), as a new PO gets it
            BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), purchaseOrder.getCurrency(), getAccount());
            // When no rate is found, the order keeps whatever exchange value it already had.
            if (exchange != null)
                purchaseOrder.setExchange(exchange);
            purchaseOrder.setPurchaseOrderNumber(dao.getNextPurchaseOrderNumber(true));
            // The debit account is set only when an account is given and accounting settings exist.
            if(account != null && accVo != null)
                purchaseOrder.setDebitAccount(accVo.getMpoDebitAccount());
            purchaseOrder.setBillToId(company.getBillToId());
            purchaseOrder.setShipToId(company.getShipToId());
            purchaseOrder.setBuyer(getUserName());
            // The last-change user starts as the legal name, while buyer, requester and contact
            // start as the user name.
            purchaseOrder.setLastChangeUser(getLegalName());
            purchaseOrder.setRequester(getUserName());
            purchaseOrder.setContact(getUserName());

            // Each filter receives the field's current value, read at this moment, together with
            // the name of the setter to call, so the four fields must be filled above before these
            // filters are built.
            this.append(new LegalMPurchaseOrderNumberChecker("PURCHASE_ORDER_NUMBER", purchaseOrder.getPurchaseOrderNumber()))
                    .append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setBuyer", purchaseOrder.getBuyer()))
                    .append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setLastChangeUser", purchaseOrder.getLastChangeUser()))
                    .append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setRequester", purchaseOrder.getRequester()))
                    .append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setContact", purchaseOrder.getContact()));
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PURCHASE_ORDER");
        }
    }

    @Override
    public Object execute() throws BizException
    {
        // The base execute runs before the insert; a BizException from it propagates and nothing
        // is stored.
        super.execute();
        if (purchaseOrder == null)
        {
            return null;
        }

        Object result = null;

        try
        {
            // The DAO's return value is passed back unchanged; a database failure becomes a
            // BizException tagged PURCHASE_ORDER.
            result = dao.addPurchaseOrder(purchaseOrder);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PURCHASE_ORDER");
        }

        return result;
    }

}
