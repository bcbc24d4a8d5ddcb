/*
 * Fills default values on an on-loan line item whose source is the item and whose value is its
 * parent loan. Delivery, desired date, tax, discount and delay come from the loan's last item, or
 * else from the customer with the current time as dates. When the part number is not "NA", fields
 * are then taken from inventory or tool data according to the part source: unit, drawing,
 * revision, description or comments, model, cost and price in the loan's currency. A current quote
 * and then a valid contract price overwrite price and comments, so the last match wins. Each
 * helper opens its own DAO from getAccount() and wraps database failures in a BizException.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common.ToolInventoryVO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * OnLoanItemDefaultValueFilter
 */
public class OnLoanItemDefaultValueFilter extends BaseFilter
{
    private static Logger logger = Logger.getLogger(OnLoanItemDefaultValueFilter.class);
    /**
     * Constructor
     * @param onLoanItemVo OnLoanItemVO
     * @param name field Name
     * @param lnVo OnLoanVO of the item
     */
    public OnLoanItemDefaultValueFilter( Object onLoanItemVo, String name, OnLoanVO lnVo)
    {
        // The parent OnLoanVO is passed as the value, giving execute the customer, currency and
        // language.
        super(onLoanItemVo, name, "", lnVo);
    }

    /**
     * execute this filter
     * @throws BizException
     */
    public void execute() throws BizException
    {
        OnLoanItemVO lniVo = (OnLoanItemVO)getSource();
        OnLoanVO lnVo = (OnLoanVO) getValue();
        
        // The last item on the same loan takes priority over customer defaults for the fields
        // below.
        OnLoanItemVO vo = getLastLoanItem(lniVo.getPk().getLoanNumber());
        CustomerVendorAddressVO customerInfo = getCustomerInfo(lnVo.getCustomerId());
        // With neither a previous item nor a customer, these fields keep whatever the item already
        // holds; delay is copied only from a previous item.
        if ( vo != null )
        {
            lniVo.setDelivery(vo.getDelivery());
            lniVo.setDesired(vo.getDesired());
            lniVo.setTaxRate(vo.getTaxRate());
            lniVo.setDiscount(vo.getDiscount());
            lniVo.setDelay(vo.getDelay());
        }else if ( customerInfo != null )
        {
            // Delivery and desired both default to the current date and time.
            lniVo.setDelivery(new Date());
            lniVo.setDesired(new Date());
            lniVo.setTaxRate(customerInfo.getCustomerTaxRate());
            lniVo.setDiscount(customerInfo.getCustomerDiscount());
        }
        PartPK pk = new PartPK(lniVo.getPartNumber(), lniVo.getPartType());
        
        // Rate from today into the loan currency, used to convert list prices below.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), lnVo.getCurrency(), this.getAccount());
        //if parNumber="NA", and partType <>"NA", we can't get proper information.
        //so only if partNumber <> "NA" that we may get correct information, when partType ="NA" is a kind of description in item
        if(!lniVo.getPartNumber().equals("NA"))
        {
        	// An exact, case-sensitive match; any other source value leaves the part fields unset.
        	if(lniVo.getPartFrom().equals("INVENTORY"))
        	{
        		
                PartBasicInfo partInfo = this.getPartInfo(pk);
                PartInventoryVO partInventoryVo=this.getPartInventoryInfo(pk);
                PartDescriptionVO partDescriptionVo = this.getPartMultiDescription(pk,lnVo.getLanguage());
                String partDescription="";
                // The basic description is kept unless a non-empty description in the loan's
                // language replaces it.
                if ( partInfo != null )
                {
                    lniVo.setUnit(partInfo.getPartUnit());
                    lniVo.setDwg(partInfo.getDrawing());
                    lniVo.setRevision(partInfo.getRevision());
                    partDescription=partInfo.getDescription();
                    
                }
                if(partInventoryVo!=null)
                {
                    lniVo.setModelNumber(partInventoryVo.getModelNumber());
                    // Inventory cost is list price times the rate, for example 100 at a rate of
                    // 1.2 gives 120.
                    lniVo.setCost(partInventoryVo.getListPrice().multiply(exchange));
                }
                if(partDescriptionVo!=null)
                {
                    partDescription=partDescriptionVo.getDescription().equals("")?partDescription:partDescriptionVo.getDescription();
                }
                lniVo.setDescription(partDescription);
                
                // false marks a non-tool part for the quote lookup.
                QuoteItemVO qtiVo = this.getCurrentQuoteInfo(pk, lnVo.getCustomerId(),false);
                if (qtiVo != null)
                {
                    lniVo.setPricePerUnit(qtiVo.getPricePerUnit());
                    // Comments take the form quote number, dot, quote item number, then " : " and
                    // the quote comments.
                    lniVo.setItemComments(qtiVo.getPk().getQuoteNumber()+"."+qtiVo.getPk().getQuoteItemNumber() + " : " + qtiVo.getQuoteItemComments());
                }
                
                
                // set contract price
                ContractPriceItemVO cp = getPartValidContractPrice(lnVo.getCustomerId(), pk, lnVo.getCurrency(), false);
                // Applied after the quote, so a contract price also replaces the quote's price and
                // comments and any earlier discount.
                if(cp!=null)
                {
                	lniVo.setPricePerUnit(cp.getListPrice());
                    lniVo.setDiscount(cp.getDiscount());
                    lniVo.setItemComments(cp.getPk().getContractNumber()+" : "+cp.getComments());
                }	
            }else if(lniVo.getPartFrom().equals("TOOL ROOM"))
            {
            
                ToolBasicInfo toolInfo = this.getToolInfo(pk);
                ToolInventoryVO toolInventoryVo=this.getToolInventoryInfo(pk);
                ToolDescriptionVO toolDescriptionVo= this.getToolMultiDescription(pk,lnVo.getLanguage());
                String toolDescription="";
                if(toolInfo!=null)
                {
                    lniVo.setUnit(toolInfo.getPartUnit());
                    lniVo.setDwg(toolInfo.getDrawing());
                    lniVo.setRevision(toolInfo.getRevision());
                    toolDescription=toolInfo.getDescription();  
                }
                if(toolInventoryVo!=null)
                {
                    lniVo.setModelNumber(toolInventoryVo.getModelNumber());
                    // For tools, cost is the unconverted average cost and price per unit is the
                    // converted list price.
                    lniVo.setCost(toolInventoryVo.getAverageCost());
                    lniVo.setPricePerUnit(toolInventoryVo.getListPrice().multiply(exchange));
                }
                if (toolDescriptionVo != null)
                {
                    toolDescription=toolDescriptionVo.getDescription().equals("")?toolDescription:toolDescriptionVo.getDescription();
                }
                // The tool description goes into item comments, not the description field, and is
                // overwritten by a quote or contract match.
                lniVo.setItemComments(toolDescription);
                QuoteItemVO qtiVo = this.getCurrentQuoteInfo(pk, lnVo.getCustomerId(),true);
                if (qtiVo != null)
                {
                    lniVo.setPricePerUnit(qtiVo.getPricePerUnit());
                    lniVo.setItemComments(qtiVo.getPk().getQuoteNumber()+"."+qtiVo.getPk().getQuoteItemNumber() + " : " + qtiVo.getQuoteItemComments());
                }
                
                // isTool is true here, like the quote lookup above, which passes true for
                // tools.
                ContractPriceItemVO cp = getPartValidContractPrice(lnVo.getCustomerId(), pk, lnVo.getCurrency(), true);
                // Overrides the quote's price and comments and any earlier discount, as in the
                // inventory branch.
                if(cp!=null)
                {
                	lniVo.setPricePerUnit(cp.getListPrice());
                    lniVo.setDiscount(cp.getDiscount());
                    lniVo.setItemComments(cp.getPk().getContractNumber()+" : "+cp.getComments());
                }
            }
        }
        

    }

    /**
     * 
     * @param loanNumber
     * @return
     * @throws BizException
     */
    private OnLoanItemVO getLastLoanItem(String loanNumber) throws BizException
    {
        try
        {
            OnLoanDao dao = new OnLoanDao(getAccount());
            // Returns the loan's last item or null; null sends execute to customer defaults.
            return dao.getLastLoanItem(loanNumber);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "ON_LOAN_ITEM", BIZReason.FIND_ON_LOAN_ITEM_ERROR);
        }
    }

    private CustomerVendorAddressVO getCustomerInfo(String customerId) throws BizException
    {
        try
        {
        	// A null or empty customer id skips the lookup and returns null, so no customer
        	// defaults apply.
        	if ( customerId == null || customerId.equals("") )
        		return null;
            AddressDao dao = new AddressDao(getAccount());
            return dao.getCustomerVendorById(customerId);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    
    
    private PartBasicInfo getPartInfo( PartPK partPk ) throws BizException
    {
        try
        {
            PartDao dao = new PartDao(getAccount());
            return dao.getPartBasicInfo(partPk);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private PartInventoryVO getPartInventoryInfo( PartPK partPk ) throws BizException
    {
        try
        {
            PartDao dao = new PartDao(getAccount());
            return dao.getPartInventoryByPk(partPk);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }
    
    /**
     * get part multi language description
     * 
     * @param pk PartPK
     * @param languageCode String
     * @return PartDescriptionVO
     */
    private PartDescriptionVO getPartMultiDescription(PartPK pk,String languageCode) throws BizException
    {
        try
        {
            PartDao dao = new PartDao(getAccount());
            // The description key adds the loan's language code to the part number and type.
            return dao.getPartDescriptionByPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), languageCode));
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }
    
    /**
     * 
     * @param partPk PartPK
     * @param customerId String
     * @return QuoteItemVO
     * @throws BizException
     */
    private QuoteItemVO getCurrentQuoteInfo(PartPK partPk, String customerId,boolean isTool) throws BizException
    {
        try
        {
            QuoteDao dao = new QuoteDao(getAccount());
            // Returns the current quote item for this part and customer, or null when there is
            // none.
            return dao.getCurrentQuotePriceForCertainId(partPk, customerId,isTool);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "QUOTE_ITEM", BIZReason.FIND_QUOTE_ITEM_ERROR);
        }
    }
    
    
    /**
     * 
     * @param customerId String
     * @param partPk PartPK
     * @return ContractPriceItemVO
     * @throws BizException
     */
    private ContractPriceItemVO getPartValidContractPrice(String customerId, PartPK partPk, String currency, boolean isTool) throws BizException
    {
        try
        {
            ContractDao dao = new ContractDao(getAccount());
            // Looks up by customer, part, loan currency and tool flag; a null result leaves the
            // quote values in place.
            return dao.getPartValidContractPrice(customerId, partPk, currency, isTool);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "CONTRACE_PRICE_ITEM", BIZReason.FIND_CONTRACT_PRICE_ERROR);
        }
    }

    /**
     * get tool basic info
     */
    private ToolBasicInfo getToolInfo( PartPK partPk ) throws BizException
    {
        try
        {
            ToolDao dao = new ToolDao(getAccount());
            return dao.getToolBasicInfo(partPk);
        }
        catch (DBAccessException ex)
        {
            // Tool lookups reuse the PART tag and FIND_PARTPK_ERROR reason, so failures read as
            // part errors.
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

    private ToolInventoryVO getToolInventoryInfo( PartPK partPk ) throws BizException
    {
        try
        {
            ToolDao dao = new ToolDao(getAccount());
            return dao.getToolInventoryByPk(partPk);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }
    
    /**
     * get tool part multi language description
     * 
     * @param pk PartPK
     * @param languageCode String
     * @return ToolDescriptionVO
     */
    private ToolDescriptionVO getToolMultiDescription(PartPK pk,String languageCode) throws BizException
    {
        try
        {
            ToolDao dao = new ToolDao(getAccount());
            // Tool descriptions use the same PartDescriptionPK key as parts.
            return dao.getToolDescriptionByPk(new PartDescriptionPK(pk.getPartNumber(), pk.getPartType(), languageCode));
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.FIND_PART_DESCRIPTION_ERROR);
        }
    }
}
