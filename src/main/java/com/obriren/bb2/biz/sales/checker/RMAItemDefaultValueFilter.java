/*
 * Fills in default values on an RMA item before it is saved. The item is the filter's source and
 * the parent RMA is its value. Delivery, tax rate, discount and delay come from the RMA's last
 * stored item, or failing that from the customer record. For an item with a real part number,
 * unit, drawing, revision, model number, costs and description are then loaded from either the
 * part or the tool tables. The unit price is set in rising precedence: converted list price, then
 * current quote price, then valid contract price. Each lookup builds a fresh DAO on the filter's
 * account and wraps database errors in BizException.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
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
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common.ToolInventoryVO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class RMAItemDefaultValueFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(RMAItemDefaultValueFilter.class);

    /**
     * The item is stored as the source and the parent RMA as the value, and execute reads them
     * back by casting, so rmaItemVo must be a ReturnMaterialAuthorizationItemVO.
     */
    public RMAItemDefaultValueFilter(Object rmaItemVo, String name, ReturnMaterialAuthorizationVO rmaVo) {
        super(rmaItemVo, name, "", rmaVo);
    }

    public void execute() throws BizException {
        ReturnMaterialAuthorizationItemVO rmaItemVo = (ReturnMaterialAuthorizationItemVO) getSource();
        ReturnMaterialAuthorizationVO rmaVo = (ReturnMaterialAuthorizationVO) getValue();

        // The last stored item is looked up by the item's own RMA number, so a new item copies its
        // delivery, tax rate, discount and delay.
        ReturnMaterialAuthorizationItemVO vo = getLastRmaItem(rmaItemVo.getPk().getRmaNumber());

        // The customer record is fetched even when a last item exists, but it is only used when
        // there is none.
        CustomerVendorAddress customerInfo = getCustomerInfo(rmaVo.getCustomerId());

        // Only one source is used. With neither a last item nor a customer record, these fields
        // are left as they are. The customer branch sets delivery to the current date and leaves
        // delay untouched.
        if (vo != null) {
            rmaItemVo.setDelivery(vo.getDelivery());
            rmaItemVo.setTaxRate(vo.getTaxRate());
            rmaItemVo.setDiscount(vo.getDiscount());
            rmaItemVo.setDelay(vo.getDelay());
        } else if (customerInfo != null) {
            rmaItemVo.setDelivery(new Date());
            rmaItemVo.setTaxRate(customerInfo.getCustomerTaxRate());
            rmaItemVo.setDiscount(customerInfo.getCustomerDiscount());
        }

        // One key serves both branches; the tool lookups below take the same PartPK type as the
        // part lookups.
        PartPK pk = new PartPK(rmaItemVo.getPartNumber(), rmaItemVo.getPartType());

        // This is today's rate for the RMA currency. When it is null, the list price is not copied
        // into cost per unit. Example: list price 100 and rate 1.2 give a cost per unit of 120.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), rmaVo.getCurrency(), getAccount());

        // An item with part number "NA" keeps only the defaults above. Part number must be
        // non-null, and partFrom must be non-null when it is not "NA". A partFrom other than
        // "INVENTORY" or "TOOL ROOM" skips every lookup.
        if (!rmaItemVo.getPartNumber().equals("NA")) {
            if (rmaItemVo.getPartFrom().equals("INVENTORY")) {
                PartBasicInfo partInfo = getPartInfo(pk);
                PartInventoryVO partInventoryVo = getPartInventoryInfo(pk);
                PartDescriptionVO partDescriptionVo = getPartMultiDescription(pk, rmaVo
                        .getLanguage());

                // If neither basic info nor a localized description is found, the description is
                // set to the empty string.
                String partDescription = "";
                if (partInfo != null) {
                    rmaItemVo.setUnit(partInfo.getPartUnit());
                    rmaItemVo.setDwg(partInfo.getDrawing());
                    rmaItemVo.setRevision(partInfo.getRevision());
                    partDescription = partInfo.getDescription();
                }
                if (partInventoryVo != null) {
                    rmaItemVo.setModelNumber(partInventoryVo.getModelNumber());
                    if (exchange != null) {
                        rmaItemVo.setCostPerUnit(partInventoryVo.getListPrice().multiply(exchange));
                    }
                    rmaItemVo.setCurrentCost(partInventoryVo.getAverageCost());
                    rmaItemVo.setCurrentStdCost(partInventoryVo.getStandardCost());
                }

                // A description in the RMA's language wins over the basic description unless it is
                // the empty string.
                if (partDescriptionVo != null) {
                    partDescription = partDescriptionVo.getDescription().equals("") ? partDescription
                            : partDescriptionVo.getDescription();
                }
                rmaItemVo.setDescription(partDescription);

                // The quote price overrides the converted list price, and false asks for part
                // quotes. The comment becomes quoteNumber.quoteItemNumber : comments; for example
                // quote 100, item 2 and comments x give "100.2 : x".
                QuoteItemVO qtiVo = getCurrentQuoteInfo(pk, rmaVo.getCustomerId(), false);
                if (qtiVo != null) {
                    rmaItemVo.setCostPerUnit(qtiVo.getPricePerUnit());
                    rmaItemVo.setRmaItemComments(qtiVo.getPk().getQuoteNumber() + "."
                            + qtiVo.getPk().getQuoteItemNumber() + " : "
                            + qtiVo.getQuoteItemComments());
                }
                // Applied last, so a valid contract price in the RMA currency beats both list and
                // quote prices and is used without the exchange rate. It also replaces the default
                // discount and any quote comment. Example: list-based 120, quote 110 and contract
                // 105 leave 105.
                ContractPriceItemVO cp = getPartValidContractPrice(rmaVo.getCustomerId(), pk,
                        rmaVo.getCurrency(), false);
                if (cp != null) {
                    rmaItemVo.setCostPerUnit(cp.getListPrice());
                    rmaItemVo.setDiscount(cp.getDiscount());
                    rmaItemVo.setRmaItemComments(cp.getPk().getContractNumber() + " : "
                            + cp.getComments());
                }
            } else if (rmaItemVo.getPartFrom().equals("TOOL ROOM")) {
                // Same sequence and precedence as the inventory branch, reading the tool tables
                // instead of the part tables.
                ToolBasicInfo toolInfo = getToolInfo(pk);
                ToolInventoryVO toolInventoryVo = getToolInventoryInfo(pk);
                ToolDescriptionVO toolDescriptionVo = getToolMultiDescription(pk, rmaVo
                        .getLanguage());

                String toolDescription = "";
                if (toolInfo != null) {
                    rmaItemVo.setUnit(toolInfo.getPartUnit());
                    rmaItemVo.setDwg(toolInfo.getDrawing());
                    rmaItemVo.setRevision(toolInfo.getRevision());
                    toolDescription = toolInfo.getDescription();
                }

                if (toolInventoryVo != null) {
                    rmaItemVo.setModelNumber(toolInventoryVo.getModelNumber());
                    if (exchange != null) {
                        rmaItemVo.setCostPerUnit(toolInventoryVo.getListPrice().multiply(exchange));
                    }

                    rmaItemVo.setCurrentCost(toolInventoryVo.getAverageCost());
                    rmaItemVo.setCurrentStdCost(toolInventoryVo.getStandardCost());
                }

                if (toolDescriptionVo != null) {
                    toolDescription = toolDescriptionVo.getDescription().equals("") ? toolDescription
                            : toolDescriptionVo.getDescription();
                }
                rmaItemVo.setDescription(toolDescription);

                QuoteItemVO qtiVo = getCurrentQuoteInfo(pk, rmaVo.getCustomerId(), true);
                if (qtiVo != null) {
                    rmaItemVo.setCostPerUnit(qtiVo.getPricePerUnit());
                    rmaItemVo.setRmaItemComments(qtiVo.getPk().getQuoteNumber() + "."
                            + qtiVo.getPk().getQuoteItemNumber() + " : "
                            + qtiVo.getQuoteItemComments());
                }

                // This contract lookup passes true for tools, like the quote lookup above.
                ContractPriceItemVO cp = getPartValidContractPrice(rmaVo.getCustomerId(), pk,
                        rmaVo.getCurrency(), true);
                if (cp != null) {
                    rmaItemVo.setCostPerUnit(cp.getListPrice());
                    rmaItemVo.setDiscount(cp.getDiscount());
                    rmaItemVo.setRmaItemComments(cp.getPk().getContractNumber() + " : "
                            + cp.getComments());
                }
            }
        }

    }

    /**
     * execute treats a null result as no earlier item and falls back to the customer defaults.
     */
    private ReturnMaterialAuthorizationItemVO getLastRmaItem(String rmaNumber) throws BizException {
        try {
            return new RmaDao(getAccount()).getLastRmaItem(rmaNumber);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "RMA", BIZReason.FIND_RMA_ITEM_ERROR);
        }
    }

    /**
     * A null or empty customer id returns null without touching the database, so execute sets no
     * customer defaults.
     */
    private CustomerVendorAddress getCustomerInfo(String customerId) throws BizException {
        try {
            if (customerId == null || customerId.equals("")) {
                return null;
            } else {
                return new AddressDao(getAccount()).getCustomerVendorPOById(customerId);
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    /**
     * Like every helper below, this builds a new DAO on the filter's account and turns
     * DBAccessException into BizException with a label and reason code. Null results are handled
     * by execute.
     */
    private PartBasicInfo getPartInfo(PartPK pk) throws BizException {
        try {
            return new PartDao(getAccount()).getPartBasicInfo(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private PartInventoryVO getPartInventoryInfo(PartPK pk) throws BizException {
        try {
            return new PartDao(getAccount()).getPartInventoryByPk(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private PartDescriptionVO getPartMultiDescription(PartPK pk, String languageCode)
            throws BizException {
        try {
            return new PartDao(getAccount()).getPartDescriptionByPk(new PartDescriptionPK(pk
                    .getPartNumber(), pk.getPartType(), languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }

    /**
     * isTool chooses between part and tool quotes; execute passes false for inventory parts and
     * true for tool room items.
     */
    private QuoteItemVO getCurrentQuoteInfo(PartPK partPk, String customerId, boolean isTool)
            throws BizException {
        try {
            return new QuoteDao(getAccount()).getCurrentQuotePriceForCertainId(partPk, customerId,
                    isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }

    /**
     * The lookup is filtered by customer, part and the RMA currency, with isTool chosen the same
     * way as for quotes.
     */
    private ContractPriceItemVO getPartValidContractPrice(String customerId, PartPK partPk,
            String currency, boolean isTool) throws BizException {
        try {
            return new ContractDao(getAccount()).getPartValidContractPrice(customerId, partPk,
                    currency, isTool);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "CONTRACE_PRICE_ITEM", BIZReason.FIND_CONTRACT_PRICE_ERROR);
        }
    }

    /**
     * The tool helpers report errors with the same PART label and FIND_PARTPK_ERROR reason as the
     * part helpers, so the error alone does not tell a part lookup from a tool lookup.
     */
    private ToolBasicInfo getToolInfo(PartPK pk) throws BizException {
        try {
            return new ToolDao(getAccount()).getToolBasicInfo(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private ToolInventoryVO getToolInventoryInfo(PartPK pk) throws BizException {
        try {
            return new ToolDao(getAccount()).getToolInventoryByPk(pk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    /**
     * Tool descriptions are keyed by a PartDescriptionPK of number, type and language, the same as
     * part descriptions.
     */
    private ToolDescriptionVO getToolMultiDescription(PartPK pk, String languageCode)
            throws BizException {
        try {
            return new ToolDao(getAccount()).getToolDescriptionByPk(new PartDescriptionPK(pk
                    .getPartNumber(), pk.getPartType(), languageCode));
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }
}
