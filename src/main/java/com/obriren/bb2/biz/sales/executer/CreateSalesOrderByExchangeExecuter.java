package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.sales.checker.NewSalesOrderNumberFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemMoneyFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderMoneyFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderStatusFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.PO2SOExchangeItem;
import com.obriren.bb2.common.PO2SOExchangeItemManufacturer;
import com.obriren.bb2.common.SalesOrderItemManufacturerPK;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * To process a request of creating a sales order from a purchase order exchange
 * by finishing the following list of checkers. 1,the sales order
 * can't be null, 2,S0's customer id must be existent, 3,S0's customer id must be used as a customer
 * only, 4,S0's ship to id must be existent if the user has input one, 5,S0's
 * bill to id must be existent if the user has input one, 6,SO's
 * incoterm must be existent if the user has input one,
 * 7,SO's items part numbers should be legal(BB2 part numbers and customer part
 * numbers), 8,SO money validation.
 */
public class CreateSalesOrderByExchangeExecuter extends Executer {
    private SalesOrderDao dao = null;

    private VgDao vgDao = null;

    /**
     * SalesOrderVO variable.
     */
    private SalesOrderVO vo = null;

    /**
     * CompanyVO variable.
     */
    private CompanyVO companyvo = null;

    /**
     * The customer id which VO id also.
     */
    private String customerId = "";

    /**
     * The constructor. Create the variables which are needed and add checkers to
     * check VO input.
     * 
     * @param exchange the purchase order exchange to build the sales order from.
     * @param account the current operation user account.
     */
    public CreateSalesOrderByExchangeExecuter(final PO2SOExchange exchange, final BB2Account account) throws BizException {
        // The account must be set first because the DAOs built on the next lines take it from
        // getAccount().
        setAccount(account);
        this.dao = new SalesOrderDao(getAccount());
        this.vgDao = new VgDao(getAccount());
        // This checker is only appended here, while the lines below already read the exchange, so
        // a null exchange fails with a NullPointerException before any checker runs.
        append(new NotNullChecker("PO2SOEXCHANGE", exchange));
        
        // Company settings are read during construction because they supply the fallback currency
        // when the exchange gives none.
        this.companyvo = getCompanySettings(); // get the stored company info
        this.vo = new SalesOrderVO();
        this.vo.setBillToId(exchange.getBilltoId());
        this.vo.setCarrier(exchange.getCarrier());
        this.vo.setContact(exchange.getContact());
        this.vo.setCurrency(exchange.getCurrency());
        this.vo.setCustomerId(exchange.getPurchaserId());
        this.vo.setCustomerPo(exchange.getPurchaseOrderNumber());
        this.vo.setIncoterm(exchange.getIncoterm());
        this.vo.setLastUser(getUserName());
        this.vo.setSalesOrderComments(exchange.getComments());
        this.vo.setSalesOrderDate(new Date());
        this.vo.setShipToId(exchange.getShiptoId());
        this.vo.setTerms(exchange.getTerms());
        // Every new order starts as NOT REVIEWED, and each item copies this status further down.
        this.vo.setStatus("NOT REVIEWED");
        
        // Cached for the customer part lookups below, which build a VendorPartPK with this id as
        // the vendor id.
        this.customerId = vo.getCustomerId();
        // A null or blank currency falls back to the company's own currency, so the rate lookup
        // below always gets a value from one of the two.
        if(this.vo.getCurrency() == null || this.vo.getCurrency().trim().equals("")) {
        	this.vo.setCurrency(companyvo.getCurrency());
        }
        
        // get the currency exchange rate by the date
        vo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount()));
        BigDecimal exchangeRate = vo.getExchange();
        // A missing, zero or negative rate becomes 1, so the money filters never scale by zero or
        // by a negative number; for example a rate of 0 is stored as 1.
        exchangeRate = (exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) > 0) ? exchangeRate : BigDecimal.ONE;
        vo.setExchange(exchangeRate);
        /**
         * create and set items of the SO
         */
        if(null != exchange.getItems()) {
            // LinkedHashSet keeps the items in the same order as the exchange.
            Set items = new LinkedHashSet();
            Iterator iter = exchange.getItems().iterator();
            while(iter.hasNext()) {
                PO2SOExchangeItem itemExchange = (PO2SOExchangeItem)iter.next();
                SalesOrderItemVO item = new SalesOrderItemVO();
                SalesOrderItemPK itemPk = new SalesOrderItemPK();
                // set pk of the item
                itemPk.setSalesOrderItemNumber(itemExchange.getItemNumber());
                item.setPk(itemPk);
                item.setDelayDays(itemExchange.getDelayDays());
                item.setDeliveryDate(itemExchange.getShipDate());
                item.setDiscount(itemExchange.getDiscount());
                BB2Part customerPart = new BB2Part(itemExchange.getPartPK().getPartNumber(), itemExchange.getPartPK().getPartType(), itemExchange.getPartFrom());
                BB2Part part = null;
                // An NA part number is taken as given, and the lookups below are skipped.
                if ("NA".equalsIgnoreCase(customerPart.getPartNumber())) {
                	part = customerPart;
                }
                
                // A number that is a known BB2 part is used as is. Otherwise it must be a part of
                // this customer, mapped to its BB2 part, or the whole construction fails.
                else if (isBB2PartExist(customerPart)){
                	part = new BB2Part(customerPart.getPartNumber(),
                            customerPart.getPartType(),
                            customerPart.getPartFrom());
                } else {
                	if (!isCustomerPartExist(customerPart)) {
                        throw new BizException("CUSTOMER_PART", BIZReason.CUSTOMER_PART_NOT_EXIST);
                    } else {
                    	// This can return null when the lookup finds no row, and then the item
                    	// keeps no part fields.
                    	part = getBB2PartFromCustomerPart(customerPart);
                    }
                }
                
                if(part != null) {
                	item.setPartNumber(part.getPartNumber());
                    item.setPartType(part.getPartType());
                    item.setPartFrom(part.getPartFrom());
                }
               
                item.setPricePerUnit(itemExchange.getCostUnit());
                item.setQuantityOrdered(itemExchange.getQtyOrdered());
                item.setTaxRate(itemExchange.getTax());
                item.setSalesItemDescription(itemExchange.getPartDescription());
                item.setSalesOrderItemComments(itemExchange.getItemComments());
                item.setShipVia(itemExchange.getShipVia());
                item.setStatus(vo.getStatus());
                if(null != itemExchange.getItemManf()) {
                    Set itemManf = new LinkedHashSet();
                    Iterator iter2 = itemExchange.getItemManf().iterator();
                    while(iter2.hasNext()) {
                        PO2SOExchangeItemManufacturer itemExMfr = (PO2SOExchangeItemManufacturer)iter2.next();
                        SalesOrderItemManufacturerVO itemMfr = new SalesOrderItemManufacturerVO();
                        SalesOrderItemManufacturerPK itemMfrPk = new SalesOrderItemManufacturerPK();
                        // The manufacturer row shares the item's number. The order number is
                        // filled in later by setSalesOrderNumber.
                        itemMfrPk.setSalesOrderItemNumber(item.getPk().getSalesOrderItemNumber());
                        // new Byte(String) throws NumberFormatException for text outside -128..127
                        // or text that is not a number.
                        itemMfrPk.setIi(new Byte(itemExMfr.getItemNumber()));
                        itemMfr.setPk(itemMfrPk);
                        itemMfr.setManufacturerName(itemExMfr.getManufacturerName());
                        itemMfr.setManufacturerPartNumber(itemExMfr.getManufacturerPN());
                        itemManf.add(itemMfr);
                    }
                    item.setSalesOrderItemManufacturer(itemManf);
                }
                items.add(item);
            }
            vo.setSalesOrderItems(items);
        }


        /**
         * add the NotNullChecker.
         */
        append(new NotNullChecker("SALES_ORDER_VO", vo))
        /**
         * add AddressIdExistChecker for checking the existence of the SO's customer id.
         */
        .append(new AddressIdExistChecker("ID", vo.getCustomerId()))
        /**
         * add AddressIdIdCustomerChecker for checking wether the SO's address is a customer
         */
        .append(new AddressIdIsCustomerChecker("ID", vo.getCustomerId()))
        ;
        // getShipToId, getBillToId and getIncoterm may be null, so each is checked before trim()
        // is called on it.
        if(vo.getShipToId() != null && !vo.getShipToId().trim().equals("")) {
            /**
             * if the SO's ship to id is not empty AddressIdExistChecker for checking the
             * existence of the SO's ship to id.
             */
            append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId()));
        }
        if(vo.getBillToId() != null && !vo.getBillToId().trim().equals("")) {
            /**
             * if the SO's bill to id is not empty add AddressIdExistChecker for checking
             * the existence of the SO's bill to id.
             */
            append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()));
        }
        if(vo.getIncoterm() != null && !vo.getIncoterm().trim().equals("")) {
            /**
             * if the SO's incoterm is not empty add IncotermExistChecker for checking the
             * existence of the SO's incoterm.
             */
            append(new IncotermExistChecker("SO_INCOTERM", vo.getIncoterm()));
        }


        /**
         * add some TextFilters.
         */
        append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastUser", getUserName()))
        .append(new ToUpcaseTextFilter(vo, "ID", "setCustomerId", vo.getCustomerId()))
        .append(new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId()))
        .append(new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId()))
        .append(new ToUpcaseTextFilter(vo, "CUSTOMER_PO", "setCustomerPo", vo.getCustomerPo()))
        .append(new ToUpcaseTextFilter(vo, "CUSTOMER_CONTRACT", "setContact", vo.getContact()))
        .append(new ToUpcaseTextFilter(vo, "CHANGE_ORDER", "setChangeOrder", vo.getChangeOrder()))
        .append(new ToUpcaseTextFilter(vo, "LAST_USER", "setLastUser", vo.getLastUser()))
        .append(new ToUpcaseTextFilter(vo, "SALES_MAN", "setSalesman", vo.getSalesman()))
        .append(new ToUpcaseTextFilter(vo, "REQUESTER", "setRequester", vo.getRequester()))
        .append(new ToUpcaseTextFilter(vo, "PROJECT_NAME", "setProjectName", vo.getProjectName()))
        .append(new ToUpcaseTextFilter(vo, "SHIP_VIA", "setShipVia", vo.getShipVia()))
        .append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
        .append(new ToUpcaseTextFilter(vo, "INCOTERM_PLACE_PORT", "setIncotermPlacePort", vo.getIncotermPlacePort()))
        .append(new ToUpcaseTextFilter(vo, "CARRIER", "setCarrier", vo.getCarrier()))
        .append(new ToUpcaseTextFilter(vo, "CARRIER_ACCOUNT", "setCarrierAccount", vo.getCarrierAccount()))
        .append(new ToUpcaseTextFilter(vo, "SO_STATUS", "setStatus", vo.getStatus()))
        .append(new ToUpcaseTextFilter(vo, "REF_SO", "setReferenceSalesOrder", vo.getReferenceSalesOrder()))
        .append(new ToLowcaseTextFilter(vo, "LANGUAGE_CODE", "setLanguage", vo.getLanguage()))
        .append(new ToUpcaseTextFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency()))
        .append(new ToUpcaseTextFilter(vo, "TERMS", "setTerms", vo.getTerms()))
        ;

        /**
         * if the SO's items is not empty, add some TextFilters and NotEmptyStringChecker 
         * also add LegalPartNumberChecker for checking the legality of the items' bb2 or
         * customer part numbers.
         */
        if(vo.getSalesOrderItems() != null && vo.getSalesOrderItems().size() > 0) {
            // Each item gets its own text filters, a part number check and a money filter that
            // uses the corrected exchange rate from above.
            Iterator iter3 = vo.getSalesOrderItems().iterator();
            while(iter3.hasNext()) {
                SalesOrderItemVO item = (SalesOrderItemVO) iter3.next();
                // The order number is still unset at this point and is only assigned in execute().
                append(new ToUpcaseTextFilter(item, "SALES_ORDER_NUMBER", "getPk.setSalesOrderNumber", item.getPk().getSalesOrderNumber()))
                .append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_NUMBER", "getPk.setSalesOrderItemNumber", item.getPk().getSalesOrderItemNumber()))
                .append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_PART_NUMBER", "setPartNumber", item.getPartNumber()))
                .append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_PART_TYPE", "setPartType", item.getPartType()))                       
                .append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_PART_FROM", "setPartFrom", item.getPartFrom()))
                .append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_STATUS", "setStatus", item.getStatus()))
                .append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_DESCRIPTION", "setSalesItemDescription", item.getSalesItemDescription()))
                .append(new LegalPartNumberChecker("SALES_ORDER_ITEM_PART_NUMBER", item.getPartNumber()))
                .append(new SalesOrderItemMoneyFilter(item, "ITEM_MONEY_FILTER", exchangeRate))
                ;
                if(item.getSalesOrderItemManufacturer() != null && item.getSalesOrderItemManufacturer().size() > 0) {
                    Iterator itemMfgs = item.getSalesOrderItemManufacturer().iterator();
                    while(itemMfgs.hasNext()) {
                        SalesOrderItemManufacturerVO itemMfg = (SalesOrderItemManufacturerVO) itemMfgs.next();
                        append(new ToUpcaseTextFilter(itemMfg, "SALES_ORDER_ITEM_MFG_NAME", "setManufacturerName", itemMfg.getManufacturerName()))
                        .append(new ToUpcaseTextFilter(itemMfg, "SALES_ORDER_ITEM_MFG_PART_NO", "setManufacturerPartNumber", itemMfg.getManufacturerPartNumber()))
                        .append(new NotEmptyStringChecker("SALES_ORDER_ITEM_MFG_NAME", itemMfg.getManufacturerName()))
                        .append(new NotEmptyStringChecker("SALES_ORDER_ITEM_MFG_PART_NO", itemMfg.getManufacturerPartNumber()));
                    }
                }
                // An item with no ship date gets a delivery date 30 days from now.
                if(item.getDeliveryDate() == null) {
                	item.setDeliveryDate(BB2Util.getDateAfter(30));
                }
            }
        }
        /**
         * add SalesOrderStatusFilter for setting the status of the SO itself according to 
         * the status of the SO's items.
         * add SalesOrderMoneyFilter for setting the money information of the SO
         */
        append(new SalesOrderStatusFilter(vo, "SALES_ORDER_ITEMS_STATUS", "setStatus", vo.getStatus()))
        .append(new SalesOrderMoneyFilter(vo, "MONEY"));
    }

    /**
     * This method do the real job of creating a sales order.
     * Add a NewSalesOrderNumberFilter to new a number of the SO on the server. Add the SO
     * to the database.
     * 
     * @return the result of adding the sales order.
     * @throws BizException if there is a database exception.
     */
    @Override
    public Object execute() throws BizException {
    	// vo is always set by the constructor, so this guard only protects against a constructor
    	// that failed part way.
    	if (vo == null){
    		return null;
    	}
        try {
            // This filter is appended after the other checks and is expected to fill in a new
            // number on vo, which is then copied into every item and manufacturer key before the
            // insert.
            append(new NewSalesOrderNumberFilter(vo, "SALES_ORDER_NUMBER", "setSalesOrderNumber", vo.getSalesOrderNumber()));
            setSalesOrderNumber(vo, vo.getSalesOrderNumber());
            return dao.addSalesOrder(vo);
        }
        catch(DBAccessException ex) {
            throw new BizException(ex);
        }
    }

    /**
     * For setting the SO's number and its items' numbers to the new one
     * which was specified on the server.
     * 
     * @param vo the SalesOrderVO.
     * @param soNumber the new SO's number which was specified on the server.
     */
    private void setSalesOrderNumber(SalesOrderVO vo, String soNumber) {
        if(vo == null)
            return;
        vo.setSalesOrderNumber(soNumber);
        if(vo.getSalesOrderItems() != null) {
            Iterator iter = vo.getSalesOrderItems().iterator();
            while(iter.hasNext()) {
                SalesOrderItemVO item = (SalesOrderItemVO) iter.next();
                item.getPk().setSalesOrderNumber(soNumber);
                if(item.getSalesOrderItemManufacturer() != null) {
                    Iterator iter2 = item.getSalesOrderItemManufacturer().iterator();
                    while(iter2.hasNext()) {
                        SalesOrderItemManufacturerVO itemMfr = (SalesOrderItemManufacturerVO) iter2.next();
                        itemMfr.getPk().setSalesOrderNumber(soNumber);
                    }
                }
            }
        }
    }
    
    /**
     * Looks the part up as a vendor part owned by customerId. A database error is reported as
     * CUSTOMER_PART_NOT_EXIST with the key values.
     */
    private boolean isCustomerPartExist(BB2Part customerBB2Part)
            throws BizException {
        try {
            VendorPartPK pk = new VendorPartPK(customerBB2Part
                    .getPartNumber(), customerBB2Part.getPartType(),
                    customerBB2Part.getPartFrom(), customerId);
            return vgDao.isVendorPartExistent(pk);
        } catch (DBAccessException e) {
            throw new BizException("CUSTOMER_PART",
                    BIZReason.CUSTOMER_PART_NOT_EXIST,
                    new Object[] { customerBB2Part.getPartNumber(),
                            customerBB2Part.getPartType(),
                            customerBB2Part.getPartFrom(), customerId });
        }
}
    
    private VendorPartVO getCustomerPart(VendorPartPK pk)
    throws BizException {
        try {
            return vgDao.getVendorPart(pk);
        } catch (DBAccessException e) {
            throw new BizException("CUSTOMER_PART",
                    BIZReason.GET_CUSTOMER_PART_ERROR, new Object[] {
                            pk.getVendorPartNumber(),
                            pk.getVendorPartType(),
                            pk.getVendorPartFrom(),
                            pk.getVendorId() });
        }
}

/**
 * Returns the BB2 part that the customer part maps to, or null when no vendor part row is found.
 */
private BB2Part getBB2PartFromCustomerPart(BB2Part customerBB2Part)
            throws BizException {
        BB2Part part = null;
        VendorPartVO vendorPart = getCustomerPart(new VendorPartPK(
                customerBB2Part.getPartNumber(), customerBB2Part
                        .getPartType(), customerBB2Part.getPartFrom(),
                customerId));
        if (vendorPart != null) {
            part = new BB2Part(vendorPart.getPartNumber(), vendorPart
                    .getPartType(), vendorPart.getPartFrom());
        }
        return part;
    }

    /**
     * Checks the part against the BB2 part master of the current system. A database error becomes
     * FIND_PARTPK_ERROR.
     */
    private boolean isBB2PartExist(BB2Part part) throws BizException {
        try {
            return CommonUtil.isPartExist(part, getSystem());
        } catch (DBAccessException e) {
            throw new BizException("PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }
    
    /**
     * Get customer by id.
     * 
     * @param customerId the id of the customer.
     * @return CustomerVendorAddressVO instance.
     * @throws BizException if some database exception happens.
     */
    private CustomerVendorAddressVO getCustomerInfo(String customerId) throws BizException {
        try {
            return new AddressDao(getAccount()).getCustomerVendorById(customerId);
        }
        catch(DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    /**
     * get accounting settings.
     * 
     * @return AccountingSettingsVO.
     * @throws BizException if some database exception happens.
     */
    private AccountingSettingsVO getAccountSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettings();
        }
        catch(DBAccessException ex) {
            throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Get company basic settings.
     * 
     * @return CompanyVO.
     * @throws BizException if some database exception happens.
     */
    private CompanyVO getCompanySettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getCompanySettings();
        }
        catch(DBAccessException ex) {
            throw new BizException(ex, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }
    
}
