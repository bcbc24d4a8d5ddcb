/*
 * Fills default values on a new sales order line, applying sources in a fixed order in which later
 * ones overwrite earlier ones. Dates, tax rate, discount, delay days and ship via come from the
 * last item already on the same order, otherwise from the customer record, and the arrive date is
 * derived from them. For a real part, inventory or tool room data supply description, unit, costs
 * and a list price converted at today's exchange rate. A current quote and finally a valid
 * contract price then override the price. Each private helper wraps one DAO call and rethrows a
 * DBAccessException as a BizException.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartDiscountDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ZipCodeTaxDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolDescriptionVO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class SalesOrderItemDefaultValueFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(SalesOrderItemDefaultValueFilter.class);


    /**
     * The item is the filter's source and the order header is its value; execute reads the
     * header's customer id, currency and language, and the item's sales order number, part number,
     * part type and part source.
     */
    public SalesOrderItemDefaultValueFilter(Object salesOrderItemVo, String name, SalesOrderVO soVo) {
        super(salesOrderItemVo, name, "", soVo);
    }


    @Override
    public void execute() throws BizException {
        SalesOrderItemVO soiVo = (SalesOrderItemVO)getSource();
        SalesOrderVO soVo=(SalesOrderVO)this.getValue();
        // The order's last item, as returned by the DAO, takes precedence over the customer
        // record, so a new line copies dates, rates and shipping from it.
        SalesOrderItemVO vo = getLastSalesOrderItem(soiVo.getPk().getSalesOrderNumber());
        CustomerVendorAddress customerInfo = getCustomerInfo(soVo.getCustomerId());

        if (vo != null) {
            soiVo.setDeliveryDate(vo.getDeliveryDate());
            soiVo.setDesiredDate(vo.getDesiredDate());
            // Rates are rescaled to four decimals with half-up rounding, so 0.08255 becomes
            // 0.0826.
            soiVo.setTaxRate(vo.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP));
            soiVo.setDiscount(vo.getDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
            soiVo.setDelayDays(vo.getDelayDays());
            soiVo.setShipVia(vo.getShipVia());
            soiVo.setOriginal(vo.getOriginal());
        } else if (customerInfo != null) {
            soiVo.setDeliveryDate(new Date());
            soiVo.setDesiredDate(new Date());
            try {
				BigDecimal taxRate = BigDecimal.ZERO;
				// With the customer tax flag set, the customer's own rate is used, with null
				// counting as zero. Otherwise the rate for the customer's zip code under
				// SALES_TAXRATE is used, and a blank zip or a null or zero result leaves 0. A zip
				// rate of 0.07 is stored as 0.0700.
				if (customerInfo.isUseCTaxRate()) {
					taxRate = customerInfo.getCustomerTaxRate() == null? BigDecimal.ZERO : customerInfo.getCustomerTaxRate();
					taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
				} else {
					String zipcode = customerInfo.getZip();
					if(zipcode!=null&&!zipcode.trim().equalsIgnoreCase("")){
						ZipCodeTaxDao zipdao = new ZipCodeTaxDao(getAccount());
						BigDecimal taxrate = zipdao.getTaxRate("SALES_TAXRATE",zipcode);
						if(taxrate!=null&&taxrate.compareTo(BigDecimal.ZERO)!=0){
							taxRate = taxrate.setScale(4, BigDecimal.ROUND_HALF_UP);
						}
					}
				}
				soiVo.setTaxRate(taxRate);
            } catch (DBAccessException e) {
            	// A failed zip lookup is reported with the zip code as detail.
            	throw new BizException ("USER_ZIPCODE_TAX", BIZReason.FIND_USER_ZIPCODE_TAX_ERROR, customerInfo.getZip());
            }
            soiVo.setDiscount(customerInfo.getCustomerDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
            soiVo.setDelayDays(customerInfo.getCustomerShippingDays());
            soiVo.setShipVia(customerInfo.getCustomerShipVia());
            // Original is set to now only when the order has no earlier item; otherwise it is
            // copied from that item.
            soiVo.setOriginal(new Date());
        }

        // Runs after either branch, so the arrive date always follows from the delivery date and
        // delay days now on the item, via BB2Util.getDateAfter.
        soiVo.setArriveDate(BB2Util.getDateAfter(soiVo.getDeliveryDate(), soiVo.getDelayDays()));

        // Part number NA skips all part lookups. Only the part sources INVENTORY and TOOL ROOM,
        // compared ignoring case, load part data; other sources keep just the fields set above.
        PartPK pk = new PartPK(soiVo.getPartNumber(), soiVo.getPartType());
        // The rate is for the header currency on today's date. When it is null the list price is
        // not converted, and the price per unit is left to the quote or contract steps.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),soVo.getCurrency(),getAccount());
        //if partnumber is not 'NA'
        if (!"NA".equalsIgnoreCase(soiVo.getPartNumber())) {
            //if part from is 'Inventory'
            if ("INVENTORY".equalsIgnoreCase(soiVo.getPartFrom())) {
                //get information from part and partInventory table
                PartBasicInfo partInfo = getPartInfo(pk);
                PartInventory partInventoryPo = getPartInventoryInfo(pk);
                String languageCode = soVo.getLanguage();
                String partDescription = "";
                try {
                    // A failed description lookup is printed and leaves the description empty; the
                    // item is still filled.
                    partDescription = CommonUtil.getPartDescription(new BB2Part(pk, "INVENTORY"), languageCode, getSystem());
                } catch (DBAccessException e) {
                    e.printStackTrace();
                }
                soiVo.setSalesItemDescription(partDescription);
                // Basic part data and inventory data are each optional; a null record simply
                // leaves its fields unset.
                if (partInfo != null) {
                    soiVo.setUnit(partInfo.getPartUnit());
                    soiVo.setDwg(partInfo.getDrawing());
                    soiVo.setBill(partInfo.getBill());
                    soiVo.setRevision(partInfo.getRevision());
                }
                if (partInventoryPo != null) {
                    soiVo.setModelNumber(partInventoryPo.getModelNumber());
                    soiVo.setCost(partInventoryPo.getAverageCost());
                    soiVo.setStdCost(partInventoryPo.getStandardCost());
                    if (exchange != null) {
                        // The price is the list price times the exchange rate, rounded half-up to
                        // the company's decimal length: a list price of 10.00 at rate 1.25 with
                        // two decimals gives 12.50.
                        soiVo.setPricePerUnit(partInventoryPo.getListPrice().multiply(exchange).setScale(CompanySettingsDao.getDecimalLength(getAccount()),
                                BigDecimal.ROUND_HALF_UP));
                    }
                    //if there is discount rate from customer
                    String customerType = customerInfo == null ? null : customerInfo.getCustomerFlag();
                    String dCode = partInventoryPo.getDCode();
                    // The discount table is consulted only when there is a customer, keyed by
                    // customer flag and the part's discount code. A null rate keeps the earlier
                    // discount, but the discount code is stored either way.
                    BigDecimal discountRate = customerInfo == null ? null : getDiscountRate(customerType, dCode);
                    if (discountRate != null) {
                        soiVo.setDiscount(discountRate);
                    }
                    soiVo.setDiscountCode(dCode);
                }

               //if there is new quote for the item, get quote information for this customer and this part
                QuoteItemVO qtiVo = getCurrentQuoteInfo(pk, soVo.getCustomerId(), false);
                if (qtiVo != null) {
                    soiVo.setPricePerUnit(qtiVo.getPricePerUnit().setScale(4, BigDecimal.ROUND_HALF_UP));
                    soiVo.setSalesOrderItemComments(qtiVo.getPk().getQuoteNumber() + "." + qtiVo.getPk().getQuoteItemNumber() + " : "+ qtiVo.getQuoteItemComments());
                }

                //get the valid contract price for the customer and pk
                ContractPriceItemVO cp = getPartValidContractPrice(soVo.getCustomerId(), pk, soVo.getCurrency(), false);
                if (cp != null) {
                    soiVo.setPricePerUnit(cp.getListPrice().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                    soiVo.setDiscount(cp.getDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
                    soiVo.setSalesOrderItemComments(cp.getPk().getContractNumber() + " : " + cp.getComments());
                }
            //if part from is tool room
            } else if ("TOOL ROOM".equalsIgnoreCase(soiVo.getPartFrom())) {
                // Mirrors the inventory branch against the tool tables, passing isTool true to the
                // quote and contract lookups; here the quote price is scaled to the company
                // decimal length, not four places.
                ToolBasicInfo toolInfo = getToolInfo(pk);
                ToolInventory toolInventoryPo = getToolInventoryInfo(pk);

                String languageCode = soVo.getLanguage();
                String partDescription = "";
                try {
                    partDescription = CommonUtil.getPartDescription(new BB2Part(pk, "TOOL ROOM"), languageCode, getSystem());
                } catch (DBAccessException e) {
                    e.printStackTrace();
                }
                soiVo.setSalesItemDescription(partDescription);
                if (toolInfo != null) {
                    soiVo.setUnit(toolInfo.getPartUnit());
                    soiVo.setDwg(toolInfo.getDrawing());
                    soiVo.setBill(toolInfo.getBill());
                    soiVo.setRevision(toolInfo.getRevision());
                }
                if (toolInventoryPo != null) {
                    soiVo.setModelNumber(toolInventoryPo.getModelNumber());
                    soiVo.setCost(toolInventoryPo.getAverageCost());
                    soiVo.setStdCost(toolInventoryPo.getStandardCost());
                    if (exchange != null) {
                        soiVo.setPricePerUnit(toolInventoryPo.getListPrice().multiply(exchange).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                    }
                    //if there is discount rate from customer
                    String customerType = customerInfo == null ? null : customerInfo.getCustomerFlag();
                    String dCode = toolInventoryPo.getDCode();
                    BigDecimal discountRate = customerInfo == null ? null : getDiscountRate(customerType, dCode);
                    if (discountRate != null) {
                        soiVo.setDiscount(discountRate);
                    }
                    soiVo.setDiscountCode(dCode);
                }

                //if there is new quote for the item, get quote information for this customer and this part
                QuoteItemVO qtiVo = getCurrentQuoteInfo(pk, soVo.getCustomerId(), true);
                if (qtiVo != null) {
                    soiVo.setPricePerUnit(qtiVo.getPricePerUnit().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                    soiVo.setSalesOrderItemComments(qtiVo.getPk().getQuoteNumber() + "." + qtiVo.getPk().getQuoteItemNumber() + " : " + qtiVo.getQuoteItemComments());
                }

                //get contract price of the part for the customer
                ContractPriceItemVO cp = getPartValidContractPrice(soVo.getCustomerId(), pk, soVo.getCurrency(), true);
                if (cp != null) {
                    soiVo.setPricePerUnit(cp.getListPrice().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                    soiVo.setDiscount(cp.getDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
                    soiVo.setSalesOrderItemComments(cp.getPk().getContractNumber() + " : " + cp.getComments());
                }
            }
        }

    }


    /**
     * Returns whatever the DAO gives, which execute treats as no earlier item when null.
     */
    private SalesOrderItemVO getLastSalesOrderItem(String salesOrderNumber) throws BizException {
        try {
            return new SalesOrderDao(getAccount()).getLastSalesOrderItem(salesOrderNumber);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SALES_ORDER_ITEM", BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
        }
    }

    /**
     * A null or empty customer id returns null without a query; execute relies on this through its
     * customerInfo null tests.
     */
    private CustomerVendorAddress getCustomerInfo(String customerId) throws BizException {
        try {
            if(customerId==null||customerId.equals("")){
                return null;
            }
            return new AddressDao(getAccount()).getCustomerVendorPOById(customerId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    private PartBasicInfo getPartInfo(PartPK pk) throws BizException {
        try {
            return new PartDao(getAccount()).getPartBasicInfo(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }


    /**
     * Looks up a discount by customer flag and discount code; execute treats a null result as no
     * customer discount.
     */
    private BigDecimal getDiscountRate(String customerType, String dCode) throws BizException {
        try {
            return new PartDiscountDao(getAccount()).getDiscount(customerType, dCode);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DISCOUNT", BIZReason.FIND_PART_DISCOUNT_ERROR);
        }
    }


    private PartInventory getPartInventoryInfo(PartPK pk) throws BizException {
        try {
            return new PartDao(getAccount()).getPartInventoryPoByPk(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    /**
     * isTool is passed through to the DAO; execute sets it true only in the tool room branch.
     */
    private QuoteItemVO getCurrentQuoteInfo(PartPK partPk, String customerId, boolean isTool) throws BizException {
        try {
            return new QuoteDao(getAccount()).getCurrentQuotePriceForCertainId(partPk, customerId, isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }


    private ContractPriceItemVO getPartValidContractPrice(String customerId, PartPK partPk, String currency, boolean isTool) throws BizException {
        try {
            return new ContractDao(getAccount()).getPartValidContractPrice(customerId, partPk, currency, isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "CONTRACE_PRICE_ITEM", BIZReason.FIND_CONTRACT_PRICE_ERROR);
        }
    }

    private ToolBasicInfo getToolInfo(PartPK pk) throws BizException {
        try {
            return new ToolDao(getAccount()).getToolBasicInfo(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }


    private ToolInventory getToolInventoryInfo(PartPK pk) throws BizException {
        try {
            return new ToolDao(getAccount()).getToolInventoryPoByPk(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    /**
     * Builds the description key from the part number, part type and language code before reading
     * the tool description.
     */
    private ToolDescriptionVO getToolMultiDescription(PartPK pk, String languageCode) throws BizException {
        try {
            return new ToolDao(getAccount()).getToolDescriptionByPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }
}
