/*
 * Fills defaults on a new quote line from earlier lines, customer data, part or tool records and
 * contract prices. getSource holds the line, and getValue holds the parent quote, whose customer
 * id, currency and language drive the lookups. Delivery, desired date, tax rate and delay days
 * come from the quote's last line when one exists, and otherwise from the customer. A customer
 * discount comes next, then unit, drawing, cost, price and description from inventory or tool room
 * data. Last comes a valid contract price, which overrides the price and discount set before it.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartDiscountDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ZipCodeTaxDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common.ToolInventoryVO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class QuoteItemDefaultValueFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(QuoteItemDefaultValueFilter.class);

    /**
     * Create a new QuoteItemDefaultValueFilter object.
     */
    public QuoteItemDefaultValueFilter(Object quoteItemVo, String name, QuoteVO qtVo) {
        super(quoteItemVo, name, "", qtVo);
    }

    public void execute()
        throws BizException {
        QuoteItemVO qtiVO = (QuoteItemVO) getSource();
        QuoteVO qtVo = (QuoteVO) getValue();
        // When the quote already has a line, these four fields are copied from it and the
        // customer's tax settings are not read for them.
        QuoteItemVO vo = getLastQuoteItem(qtiVO.getPk().getQuoteNumber());
        // This is null when the quote has no customer id, which skips both the customer defaults
        // and the discount step below.
        CustomerVendorAddress customerInfo = getCustomerInfo(qtVo.getCustomerId());
        //For inital setting

        if(vo != null)      {
            qtiVO.setDelivery(vo.getDelivery());
            qtiVO.setDesiredDate(vo.getDesiredDate());
            qtiVO.setTaxRate(vo.getTaxRate());
            qtiVO.setDelayDays(vo.getDelayDays());
        }
        else if(customerInfo != null){
            // With no earlier line, delivery is blank and the desired date is the current time.
            qtiVO.setDelivery("");
            qtiVO.setDesiredDate(new Date());
            try {
                BigDecimal taxRate = BigDecimal.ZERO;
                // A customer set to use its own rate takes that rate, with null read as zero,
                // rounded half up to four places; 7.25625 becomes 7.2563. Otherwise the rate comes
                // from the sales tax table by the customer's zip code.
                if(customerInfo.isUseCTaxRate()) {
                    taxRate = (customerInfo.getCustomerTaxRate() == null) ? BigDecimal.ZERO : customerInfo.getCustomerTaxRate();
                    taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
                }
                else{
                    String zipcode = customerInfo.getZip();
                    // A blank zip code, or a table rate that is missing or zero, leaves the rate
                    // at zero.
                    if(zipcode != null && !zipcode.trim().equalsIgnoreCase("")){
                        ZipCodeTaxDao zipdao = new ZipCodeTaxDao(getAccount());
                        BigDecimal taxrate = zipdao.getTaxRate("SALES_TAXRATE", zipcode);
                        if(taxrate != null && taxrate.compareTo(BigDecimal.ZERO)!=0){
                            taxRate = taxrate.setScale(4, BigDecimal.ROUND_HALF_UP);
                        }
                    }
                }
                qtiVO.setTaxRate(taxRate);
            }
            catch (DBAccessException e) {
                // The error carries the customer's zip code so the failed lookup can be
                // identified.
                throw new BizException("USER_ZIPCODE_TAX", BIZReason.FIND_USER_ZIPCODE_TAX_ERROR, customerInfo.getZip());
            }
        }

        //Calculate discount.
        if(customerInfo != null){
            try {
                // The discount is chosen by the customer's flag and by the part's number, type and
                // source. A null result keeps whatever discount the line already has.
                BigDecimal discount = new PartDiscountDao(getAccount()).
                                          getDiscount(customerInfo.getCustomerFlag(),
                                                      new BB2Part(qtiVO.getPartNumber(), qtiVO.getPartType(), qtiVO.getPartFrom()));
                if (discount != null) {
                    qtiVO.setDiscount(discount);
                }
            }
            catch (DBAccessException e) {
                throw new BizException(e);
            }
        }

        // The key holds only part number and type. Part source selects the branch below rather
        // than forming part of the key.
        PartPK pk = new PartPK(qtiVO.getPartNumber(), qtiVO.getPartType());

        // One rate for the quote's currency, taken for today, converts the list prices below. If
        // it is null, the list price is not copied at all.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), qtVo.getCurrency(), getAccount());

        // A part number of NA, in any letter case, gets no part data. A source other than
        // INVENTORY or TOOL ROOM gets none either.
        if (!"NA".equalsIgnoreCase(qtiVO.getPartNumber())){
            if("INVENTORY".equalsIgnoreCase(qtiVO.getPartFrom())){
                PartBasicInfo partInfo = getPartInfo(pk);
                PartInventoryVO partInventoryVo = getPartInventoryInfo(pk);

                // This is the description in the quote's language. If it is found and not empty,
                // it replaces the base description.
                PartDescriptionVO partDescriptionVo =  getPartMultiDescription(pk, qtVo.getLanguage());

                String partDescription = "";
                if(partInfo != null){
                    qtiVO.setUnit(partInfo.getPartUnit());
                    qtiVO.setDwg(partInfo.getDrawing());
                    qtiVO.setRevision(partInfo.getRevision());
                    partDescription = partInfo.getDescription();
                }
                if(partInventoryVo != null){
                    qtiVO.setModelNumber(partInventoryVo.getModelNumber());
                    qtiVO.setCost(partInventoryVo.getAverageCost());
                    qtiVO.setStdCost(partInventoryVo.getStandardCost());
                    if (exchange != null) {
                        // For example, a list price of 20.00 at a rate of 1.25 gives a unit price
                        // of 25.
                        qtiVO.setPricePerUnit(partInventoryVo.getListPrice().multiply(exchange));
                    }
                }
                if(partDescriptionVo != null){
                    // An empty translated description keeps the base description from the part
                    // record. A missing translation row also keeps it, through the null check
                    // above.
                    partDescription = partDescriptionVo.getDescription().equals("")? partDescription : partDescriptionVo.getDescription();
                }

                qtiVO.setDescription(partDescription);

                //update contract price
                ContractPriceItemVO cp = getPartValidContractPrice(qtVo.getCustomerId(), pk, qtVo.getCurrency(), false);
                if (cp != null) {
                    qtiVO.setPricePerUnit(cp.getListPrice());
                    qtiVO.setDiscount(cp.getDiscount());
                    qtiVO.setQuoteItemComments(cp.getPk().getContractNumber() + " : " + cp.getComments());
                }
            }

            else if("TOOL ROOM".equalsIgnoreCase(qtiVO.getPartFrom())){
                // Same steps as the inventory branch, but read from tool room records.
                ToolBasicInfo toolInfo = getToolInfo(pk);
                ToolInventoryVO toolInventoryVo = getToolInventoryInfo(pk);
                ToolDescriptionVO toolDescriptionVo =  getToolMultiDescription(pk, qtVo.getLanguage());

                String toolDescription = "";
                if(toolInfo != null){
                    qtiVO.setUnit(toolInfo.getPartUnit());
                    qtiVO.setDwg(toolInfo.getDrawing());
                    qtiVO.setRevision(toolInfo.getRevision());
                    toolDescription = toolInfo.getDescription();
                }
                if(toolInventoryVo != null){
                    qtiVO.setModelNumber(toolInventoryVo.getModelNumber());
                    qtiVO.setCost(toolInventoryVo.getAverageCost());
                    qtiVO.setStdCost(toolInventoryVo.getStandardCost());
                    if (exchange != null) {
                        qtiVO.setPricePerUnit(toolInventoryVo.getListPrice().multiply(exchange));
                    }
                }
                if(toolDescriptionVo != null){
                    toolDescription = toolDescriptionVo.getDescription().equals("")? toolDescription : toolDescriptionVo.getDescription();
                }
                // In this branch the chosen description is written to the line's comments, and a
                // matching contract below overwrites it.
                qtiVO.setQuoteItemComments(toolDescription);
                //update contract price
                ContractPriceItemVO cp = getPartValidContractPrice(qtVo.getCustomerId(), pk, qtVo.getCurrency(), true);
                if (cp != null) {
                    qtiVO.setPricePerUnit(cp.getListPrice());
                    qtiVO.setDiscount(cp.getDiscount());
                    qtiVO.setQuoteItemComments(cp.getPk().getContractNumber() + " : " + cp.getComments());
                }
            }
        }
    }

    /**
     * execute treats a null result as meaning the quote has no earlier line.
     */
    private QuoteItemVO getLastQuoteItem(String quoteNumber)
        throws BizException {
        try {
            return (new QuoteDao(getAccount())).getLastQuoteItem(quoteNumber);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }

    private CustomerVendorAddress getCustomerInfo(String customerId)
        throws BizException {
        try {
            // A null or empty id returns null without touching the database.
            if(customerId == null || customerId.equals("")){
                return null;
            }
            return new AddressDao(getAccount()).getCustomerVendorPOById(customerId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    private PartBasicInfo getPartInfo(PartPK pk)
        throws BizException {
        try {
            return new PartDao(getAccount()).getPartBasicInfo(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private PartInventoryVO getPartInventoryInfo(PartPK pk)
        throws BizException {
        try {
            return new PartDao(getAccount()).getPartInventoryByPk(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    /**
     * Keyed by part number, type and language code, so each language has its own description row.
     */
    private PartDescriptionVO getPartMultiDescription(PartPK pk, String languageCode)
        throws BizException {
        try {
            return new PartDao(getAccount()).getPartDescriptionByPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }

    private QuoteItemVO getCurrentQuoteInfo(PartPK partPk, String customerId, boolean isTool)
        throws BizException {
        try {
            return (new QuoteDao(getAccount())).getCurrentQuotePriceForCertainId(partPk, customerId, isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }

    private ContractPriceItemVO getPartValidContractPrice(String customerId, PartPK partPk, String currency, boolean isTool)
        throws BizException {
        try {
            return (new ContractDao(getAccount())).getPartValidContractPrice(customerId, partPk, currency, isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "CONTRACE_PRICE_ITEM", BIZReason.FIND_CONTRACT_PRICE_ERROR);
        }
    }

    private ToolBasicInfo getToolInfo(PartPK pk)
        throws BizException {
        try {
            return new ToolDao(getAccount()).getToolBasicInfo(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private ToolInventoryVO getToolInventoryInfo(PartPK pk)
        throws BizException {
        try {
            return new ToolDao(getAccount()).getToolInventoryByPk(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private ToolDescriptionVO getToolMultiDescription(PartPK pk, String languageCode)
        throws BizException {
        try {
            return new ToolDao(getAccount()).getToolDescriptionByPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }
}
