/*
 * Updates a stored credit memo, an accounts-receivable record whose invoice number starts with
 * "CM", together with the general-ledger entry that posts it. The constructor does all the work up
 * front. It loads the stored record, appends checkers and filters, and fills defaults. It then
 * recomputes every item's amounts and margins, the header totals and a per-rate tax map, decides
 * whether the ledger must change, and builds the ledger entry through updateGL. execute only
 * writes: it copies the VO onto the stored record, saves it, and adds or replaces the ledger entry
 * prepared earlier. Fields such as exchange, accSettings, isSetupVAT, gotoOneAccount, taxMap and
 * glDescription are set in the constructor before updateGL reads them, so the constructor's step
 * order matters.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.CMDMGeneralLedgerReverseFilter;
import com.obriren.bb2.biz.acc.checker.CreditMemoExistChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.SalesTaxRateAccountExistChecker;
import com.obriren.bb2.biz.acc.checker.TransactionBeenLockedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartRevisionChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Values passed to each checker or filter are read when that object is constructed. In a chained
 * append(...).append(...) call, the next argument is evaluated only after the previous append call
 * has returned.
 */
public class UpdateCreditMemoExecuter extends Executer {

    /**
     * Reads and saves the stored credit-memo record: the same instance loads arPo in the
     * constructor and writes it back in execute.
     */
    private AccountARDao dao = null; 
    /**
     * Used by execute to write the ledger entry; getRegestedTransaction opens its own AccountGLDao
     * instead of using this one.
     */
    private AccountGLDao glDao = null;
    /**
     * The validated and recomputed VO, assigned only after the item and totals pass has finished,
     * just before the ledger comparison and updateGL read it.
     */
    private AccountsReceivableVO arVo = null;    
    /**
     * The stored record for the same invoice number, loaded before any checker is appended;
     * doesGlNeedToBeUpdate compares the recomputed VO against it, and execute copies the VO onto
     * it before saving.
     */
    private AccountsReceivable arPo = null; 
    /**
     * A new ledger entry, built by updateGL only when no entry is registered for the invoice and
     * the grand total is non-zero; otherwise it stays null and execute adds no entry.
     */
    private GeneralLedger glPo=null; 
    /**
     * The ledger entry already registered for this invoice number with transaction type "O", or
     * null; when present, updateGL rebuilds its lines in place and execute replaces the stored
     * lines.
     */
    private GeneralLedger regestTransaction=null;
    /**
     * Set from doesGlNeedToBeUpdate and forced to true when no entry is registered; updateGL and
     * execute skip all ledger work while it is false.
     */
    private boolean must_update_gl = false;

    /**
     * Rate for the invoice date and currency, fetched in the constructor before checkAndCount,
     * which divides by it. Dividing an invoice-currency amount by the rate gives the converted
     * figure, so a rate of 1.25 turns 100.00 into 80.00.
     */
    private BigDecimal exchange = BigDecimal.ONE;
    /**
     * Filled from the first item only, because later items find it non-empty; it becomes the
     * ledger entry's description.
     */
    private String glDescription="";

    //VAT
    private boolean isSetupVAT=false;
    /**
     * True when the tax dao reports that all sales tax goes to one account; vatOneAccountNumber is
     * then used for the tax line instead of per-rate accounts.
     */
    private boolean gotoOneAccount=false;
    /**
     * The single tax account number, filled only when VAT is set up and gotoOneAccount is true.
     */
    private String vatOneAccountNumber="";
    /**
     * Loaded once in the constructor and reused by doesGlNeedToBeUpdate and updateGL for the
     * valuation method, the VAT flag and the default account numbers.
     */
    private AccountingSettings accSettings=null;
    /**
     * Maps each positive tax rate, scaled to 4 places, to the summed item tax at that rate; filled
     * only when VAT is set up, and each key yields its own tax credit line unless gotoOneAccount
     * is true.
     */
    private Map<BigDecimal,BigDecimal> taxMap=new HashMap<BigDecimal,BigDecimal>();

    /**
     * Validates and recomputes the credit memo and prepares the ledger entry, so any rejection
     * happens here and execute only persists. A DB error while loading the stored record becomes
     * FIND_DB_ERROR. The stored record is read before the NotNullChecker for vo is appended, so a
     * null vo surfaces as a NullPointerException at that first read.
     */
    public UpdateCreditMemoExecuter(AccountsReceivableVO vo, BB2Account account) throws BizException {
        super(account);
        
        // Both daos are bound to the account held by the base class, so reads and writes go to
        // that account's data.
        this.dao = new AccountARDao(this.getAccount());
        this.glDao = new AccountGLDao(this.getAccount());
        
        // The stored record is needed later by the terms test and by doesGlNeedToBeUpdate, so it
        // is loaded first.
        try {
            arPo = dao.getARPoByPk(vo.getInvoiceNumber());
        } catch (DBAccessException e) {
            throw new BizException("CREDIT_MEMO",BIZReason.FIND_DB_ERROR);
        }

        // The prefix test below dereferences the invoice number directly, right after these two
        // checkers are appended.
        this.append(

                new NotNullChecker("ACOUNT_RECEIVABLE",vo)
            ).append(                         

                new NotEmptyStringChecker("INVOICE_NUMBER",vo.getInvoiceNumber())
            );
        // Only the CM prefix is accepted, and the test is case-sensitive, so "cm12" is refused
        // with NOT_INVOICE_NUMBER.
        if(!vo.getInvoiceNumber().startsWith("CM")){
            throw new BizException("CREDIT_MEMO",BIZReason.NOT_INVOICE_NUMBER);
        }
        // The currency and account checkers receive the values as they stand when each checker is
        // built; the upper-case filters for currency and the other codes come later in this same
        // chain.
        this.append(
                
                new CreditMemoExistChecker("ACOUNT_RECEIVABLE",vo.getInvoiceNumber())
            ).append(

                new CurrencyExistChecker("CURRENCY",vo.getCurrency())
            ).append(
                
                new NotEmptyStringChecker("ACCOUNT_NUMBER",vo.getCreditAccount())
            ).append(
                
                new AccountNumberExistChecker("CREDIT_ACCOUNT",vo.getCreditAccount())
            ).append(
                
                new ToUpcaseTextFilter(vo,"CURRENCY","setCurrency",vo.getCurrency())
            ).append(
                    
                new ToLowcaseTextFilter(vo,"LANGUAGE","setLanguage",vo.getLanguage())
            ).append(
                
                new ToUpcaseTextFilter(vo,"ACCOUNT_RECEIVABLE_NET_SET","setArNetSet",vo.getArNetSet())
            ).append(
                
                new CharacterChecker("ACCOUNT_RECEIVABLE_NET_SET",vo.getArNetSet())
            ).append(
                
                new ToUpcaseTextFilter(vo,"ACCOUNT_RECEIVABLE_TAX_SET","setArTaxSet",vo.getArTaxSet())                    
            ).append(

                new CharacterChecker("ACCOUNT_RECEIVABLE_TAX_SET",vo.getArTaxSet())
            ).append(

                new ToUpcaseTextFilter(vo,"REL_DOC","setReldoc",vo.getReldoc())
            ).append(            

                new ToUpcaseTextFilter(vo,"CUSTOMER_ID","setCustomerId",vo.getCustomerId())
            ).append(            

                new ToUpcaseTextFilter(vo,"SHIP_TO","setShipTo",vo.getShipTo())
            ).append(

                new ToUpcaseTextFilter(vo,"BILL_TO","setBillTo",vo.getBillTo())
            ).append(            
                
                new AddressIdExistChecker("CUSTOMER_ID",vo.getCustomerId())
            ).append(            
                
                new AddressIdIsCustomerChecker("CUSTOMER",vo.getCustomerId())
            ).append(            

                new AddressIdDeletedChecker("CUSTOMER",vo.getCustomerId())
            );


            // Bill-to is optional: a null, empty or whitespace-only value skips both address
            // checks, whereas the customer id checks above are always appended.
            if(vo.getBillTo()!=null && !vo.getBillTo().trim().equals("")){
            this.append(
                    
                new AddressIdExistChecker("BILL_TO",vo.getBillTo())
            ).append(                
                    
                new AddressIdDeletedChecker("BILL_TO",vo.getBillTo())
            );
            }

            // Ship-to follows the same rule as bill-to: blank skips the existence and deleted
            // checks.
            if(vo.getShipTo()!=null && !vo.getShipTo().trim().equals("")){
            this.append(
                    
                new AddressIdExistChecker("SHIP_TO",vo.getShipTo())
            ).append(                
                    
                new AddressIdDeletedChecker("SHIP_TO",vo.getShipTo())
            );
            }

            // Incoterm is checked only when non-null and non-empty; unlike the address ids, a
            // whitespace-only value is not treated as blank.
            if(vo.getIncoterm()!=null &&!vo.getIncoterm().equals("")){
            this.append(
                    
                new ToUpcaseTextFilter(vo,"INCOTERM","setIncoterm",vo.getIncoterm())
            ).append(                

                new IncotermExistChecker("INCOTERM",vo.getIncoterm())
            );
            }
            
            // A missing invoiced date defaults to the current time.
            if (vo.getInvoicedDate()==null){
                vo.setInvoicedDate(new Date());
            }
            
            // A null or whitespace-only invoiced-by defaults to the legal name supplied by the
            // base class.
            if (vo.getInvoicedBy()==null||"".equals(vo.getInvoicedBy().trim())){
                vo.setInvoicedBy(getLegalName());
            }

            // dateInvoiced must be set before the rate lookup and the pay-date calculation, both
            // of which read it.
            if (vo.getDateInvoiced()==null){
                vo.setDateInvoiced(new Date());
            }

            // The rate is also copied into the VO, so doesGlNeedToBeUpdate can compare it with the
            // stored rate and the ledger lines can read it from either place.
            exchange = CommonUtil.getCurrencyExchangeRate(vo.getDateInvoiced(),vo.getCurrency(),this.getAccount());
            vo.setExchange(exchange);

            // If the terms are unchanged from the stored record and a pay date is already present,
            // that pay date is kept as it is. Null terms fall through to the last branch, which
            // uses the invoice date as the pay date.
            if (vo.getTerms()!=null && vo.getTerms().trim().equalsIgnoreCase(arPo.getTerms().trim()) && vo.getPaydate()!=null){
                
            } else if(vo.getTerms()!=null && vo.getTerms().length()>4 && BB2Util.isLegalTerms(vo.getTerms())){
                // Legal terms longer than four characters yield a day count that is added to
                // dateInvoiced; a count of 30 puts the pay date 30 calendar days later, rolling
                // into the next month when needed.
                int days = BB2Util.getTermNumber(vo.getTerms());
                Calendar invoiceDate = Calendar.getInstance();
                invoiceDate.setTime(vo.getDateInvoiced());
                invoiceDate.add(Calendar.DAY_OF_MONTH, days);
                vo.setPaydate(invoiceDate.getTime());
            } else{      
                // Terms that are null, too short or not legal make the pay date equal the invoice
                // date.
                vo.setPaydate(vo.getDateInvoiced());            
            }

        // The settings are dereferenced on the valuation test right after the NotNullChecker is
        // appended.
        accSettings = this.getAccountingSettings();
        this.append(
                new NotNullChecker("ACCOUNT_SETTING",accSettings)
            );
        // Only STANDARD and WAC valuation are accepted, ignoring case; any other method is
        // rejected here, so the cost choices in updateGL always match one of the two.
        if (!"STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()) && !"WAC".equalsIgnoreCase(accSettings.getInventoryValuation())) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
        }

        //Check vat settings
        if(accSettings!=null&&accSettings.getSoVAT()!=null&&accSettings.getSoVAT().equals("YES")){
            // VAT is on only when soVAT equals "YES" exactly; "yes" or any other value leaves it
            // off.
            isSetupVAT=true;
        }
        if(isSetupVAT){
            // The single-account lookup is made only with VAT, because without VAT no tax map is
            // built and no tax lines are posted.
            gotoOneAccount=this.goToOneSalesTaxAccount();
            if(gotoOneAccount){
                vatOneAccountNumber=this.getZeroSalesTaxAccount();
                // The single tax account is checked here as a plain account number; updateGL adds
                // a company-unit check when a unit is set.
                this.append( new AccountNumberExistChecker("SALES_TAX",vatOneAccountNumber));
            }
        }
        
        // A blank company unit or "0" means none; otherwise both the unit and the pairing of that
        // unit with the credit account must exist.
        if(BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")){
        	this.append(
                     
                    new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",vo.getCompanyUnitId())
                 );
        	this.append(
                new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getCreditAccount()))
           );
        }
        
            // Every header total starts at zero and is summed across the items below, so any
            // values sent in the VO for these fields are discarded.
            vo.setSubUnitTotal(BigDecimal.ZERO);
            vo.setSubDiscountTotal(BigDecimal.ZERO);
            vo.setSubNetTotal(BigDecimal.ZERO);
            vo.setTaxTotal(BigDecimal.ZERO);
            vo.setGrandTotal(BigDecimal.ZERO);
            vo.setArOpen(BigDecimal.ZERO);
            vo.setArShip(BigDecimal.ZERO);
                                  
            vo.setMargin(BigDecimal.ZERO);
            vo.setMarginPercent(BigDecimal.ZERO); 
            vo.setTotalCost(BigDecimal.ZERO);
            vo.setTotalStdCost(BigDecimal.ZERO);
            vo.setMarginByStdCost(BigDecimal.ZERO);
            vo.setMarginPercentByStdCost(BigDecimal.ZERO);

            // Detects repeated item keys within this request; detection relies on the key type's
            // equals and hashCode.
            Set<AccountsReceivableItemPK> pkSet= new HashSet<AccountsReceivableItemPK>(); 
            
            // Each item is checked, filled, computed and added into the totals before the next one
            // is read.
            for(Iterator it = vo.getAccountsReceivableItems().iterator(); it.hasNext();){
                AccountsReceivableItemVO item = (AccountsReceivableItemVO)it.next();

                //Item key
                this.append(
                    new NotNullChecker("ACCOUNT_RECEIVABLE_ITEM",item)
                ).append(        
                    new NotNullChecker("ACCOUNT_RECEIVABLE_ITEM_PK",item.getPk())
                );

                // A second item with an equal key rejects the whole memo with DUPLICATE_KEY_ITEM.
                if(pkSet.contains(item.getPk())){
                    throw new BizException("INVOICE_ITEM",BIZReason.DUPLICATE_KEY_ITEM);
                }

                pkSet.add(item.getPk());

                // Items may omit the invoice number and inherit the header's number.
                if(item.getPk().getInvoiceNumber() ==null||item.getPk().getInvoiceNumber().trim().equals("")){
                    item.getPk().setInvoiceNumber(vo.getInvoiceNumber());
                 }                

                // A non-blank item invoice number that differs from the header, compared ignoring
                // case, is rejected with INVOICE_NOT_CONSISTENT.
                if(!item.getPk().getInvoiceNumber().equalsIgnoreCase(vo.getInvoiceNumber())){
                    throw new BizException("INVOICE_NUMBER",BIZReason.INVOICE_NOT_CONSISTENT);
                }                               
                
                this.append(
                    new NotEmptyStringChecker("ACCOUT_RECEIVEABLE_ITEM_NUMBER",item.getPk().getInvoiceItemNumber())
                ).append(
                    new ToUpcaseTextFilter(item,"REL_DOC1","setRefDoc1",item.getRefDoc1())
                ).append(

                    new ToUpcaseTextFilter(item,"REL_DOC2","setRefDoc2",item.getRefDoc2())
                );

            
                // The part-type null/empty filter comes before the upper-case filter and the
                // existence check; each later constructor reads item.getPartType() only after the
                // previous append has returned.
                this.append(                    
                    
                    new ToUpcaseTextFilter(item,"PART_NUMBER","setPartNumber",item.getPartNumber())                    
                ).append(

                    new LegalPartNumberChecker("PART_NUMBER",item.getPartNumber())                    
                ).append(
                    new PartTypeNullEmptyFilter(item,"PART_TYPE","setPartType",item.getPartType())
                ).append(
                    new ToUpcaseTextFilter(item,"PART_TYPE","setPartType",item.getPartType())
                ).append(
                    new PartTypeExistChecker("PART_TYPE",item.getPartType())
                ).append(                    

                    new ToUpcaseTextFilter(item,"REVISION","setRevision",item.getRevision())
                );

                // isNa stays true only for the part number "NA" in any case; such items skip all
                // part checks and use average cost in place of standard cost below.
                boolean isNa=true;
                if(!item.getPartNumber().equalsIgnoreCase("NA")){
                
                   // Parts from INVENTORY must exist and not be deleted, parts from TOOL ROOM must
                   // exist as tools, and any other source gets no existence check; getPartFrom
                   // must be non-null for a non-NA part.
                   if(item.getPartFrom().equalsIgnoreCase("INVENTORY")){ 
                   this.append(
                      new PartExistChecker("PART",new PartPK(item.getPartNumber(),item.getPartType()))
                   ).append(
                      new PartDeletedChecker("PART",new PartPK(item.getPartNumber(),item.getPartType()))
                   );
                   }else if(item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
                   this.append(
                         new ToolExistChecker("TOOL",new PartPK(item.getPartNumber(),item.getPartType())));
                   }
                   
                   // The revision's form is checked only when one is given; an empty revision
                   // passes.
                   if(item.getRevision()!=null&&!item.getRevision().trim().equals("")){
                   this.append(
                      new LegalPartRevisionChecker("REVISION",item.getRevision())
                   );
                   }
                   isNa=false;
                }

                // Items without an invoiced date get the current time.
                if(item.getDateInvoiced()==null){
                    item.setDateInvoiced(new Date());
                }
                
                if(glDescription==null||glDescription.trim().equals("")){
                    // For example, part ABC of type FG described as Widget gives "ABC[FG]:Widget".
                    glDescription=item.getPartNumber()+"["+item.getPartType()+"]"+":"+item.getDescription();
                }

                // checkAndCount fills the item's amounts and margins from quantity, price,
                // discount and tax rate, using the exchange rate fetched above; the tax map and
                // totals below read those filled values.
                item = this.checkAndCount(item);

                
				// The tax rate is scaled to 4 places so that rates such as 5 and 5.0000 share one
				// map key; BigDecimal.equals would otherwise treat them as different rates. A null
				// tax rate is taken as zero, as checkAndCount does.
				BigDecimal taxRate = (item.getTaxRate()==null?BigDecimal.ZERO:item.getTaxRate()).setScale(4,BigDecimal.ROUND_HALF_UP);
				// Only positive rates feed the tax map, and only with VAT; without a single tax
				// account, each such rate must have its own sales tax account.
				if(taxRate.compareTo(BigDecimal.ZERO)>0&&isSetupVAT){
					if(!gotoOneAccount){
                        this.append( new  SalesTaxRateAccountExistChecker("VAT",taxRate));				                                                
					}

                    // Tax is summed per scaled rate: items taxed 1.35 and 2.00 at rate 5 end up as
                    // one entry, 5.0000 mapped to 3.35.
                    BigDecimal itemTotalTax =item.getArTax();
                    if(taxMap.containsKey(taxRate)){
                        itemTotalTax=taxMap.get(taxRate).add(itemTotalTax);
                        taxMap.remove(taxRate);
                    }
    				taxMap.put(taxRate,itemTotalTax);					                                
				}
                
                // Each header total adds the item's computed amount; the grand total summed here
                // is replaced after the loop.
                vo.setSubUnitTotal(vo.getSubUnitTotal().add(item.getArSub()));
                vo.setSubDiscountTotal(vo.getSubDiscountTotal().add(item.getArDisc()));
                vo.setSubNetTotal(vo.getSubNetTotal().add(item.getArNet()));
                vo.setTaxTotal(vo.getTaxTotal().add(item.getArTax()));
                vo.setGrandTotal(vo.getGrandTotal().add(item.getArTotal()));
                vo.setArOpen(vo.getArOpen().add(item.getArOpen()));
                vo.setArShip(vo.getArShip().add(item.getArShip()));
                                            
                vo.setMargin(vo.getMargin().add(item.getMargin()));
                vo.setMarginByStdCost(vo.getMarginByStdCost().add(item.getMarginByStdCost()));
                // Cost adds average cost times shipped quantity, rounded to 2 places per item
                // before summing, so 8 x 3 adds 24.00.
                vo.setTotalCost(vo.getTotalCost().add(item.getAvgCost().multiply(item.getQtyShipped()).setScale(2,BigDecimal.ROUND_HALF_UP)));
                // The standard-cost total uses standard cost, except for NA items, which use
                // average cost.
                vo.setTotalStdCost(vo.getTotalStdCost().add((isNa?item.getAvgCost():item.getStdCost()).multiply(item.getQtyShipped()).setScale(2,BigDecimal.ROUND_HALF_UP)));
                
            }

            // Both percentages stay zero when the net subtotal is zero or null, which avoids a
            // division by zero.
            if(vo.getSubNetTotal()!=null&&vo.getSubNetTotal().compareTo(BigDecimal.ZERO)!=0){                
                // Margin is divided by the net subtotal converted at scale 4, kept to 4 places and
                // shifted two places into a percent: a margin of 3.02 on a converted net of 27.02
                // gives 0.1118, shown as 11.18.
                vo.setMarginPercent(
                    vo.getMargin().divide(
                        vo.getSubNetTotal().divide(exchange, 4, BigDecimal.ROUND_HALF_UP)
                        ,4,BigDecimal.ROUND_HALF_UP).movePointRight(2)
                    );

                // The standard-cost margin percent uses the same converted net subtotal and
                // rounding.
                vo.setMarginPercentByStdCost(
                    vo.getMarginByStdCost().divide(
                        vo.getSubNetTotal().divide(exchange, 4, BigDecimal.ROUND_HALF_UP)
                        ,4,BigDecimal.ROUND_HALF_UP).movePointRight(2)
                    );                                

            }

            // The grand total is recomputed as net plus tax plus freight, replacing the item sum,
            // which has no freight; the VO's freight total must be non-null here.
            vo.setGrandTotal(vo.getSubNetTotal().add(vo.getTaxTotal()).add(vo.getFreightTotal()));

            // A null paid amount counts as zero, so the amount due then equals the grand total.
            BigDecimal paid = BigDecimal.ZERO;
            if (vo.getPaid()!=null){
                paid = vo.getPaid();
            }
            
            // For example, a grand total of 28.37 with 10.00 paid leaves 18.37 due.
            vo.setAmountDue(vo.getGrandTotal().subtract(paid));
            
            // arVo must be set before updateGL runs, because it reads every total from this field.
            this.arVo=vo;        
            //compare arPo       
            this.must_update_gl = this.doesGlNeedToBeUpdate(vo,arPo);
            // The comparison above uses arPo as loaded, before any change. A registered entry's
            // transaction date must not fall in a locked period; with none registered, a new entry
            // is always needed whatever the comparison found. updateGL runs at the end of the
            // constructor, so the ledger account checks are appended before execute is called.
            this.regestTransaction=this.getRegestedTransaction(vo.getInvoiceNumber());
            if(regestTransaction!=null){
               this.append(
                new TransactionBeenLockedChecker("TANSACTION_DATE",regestTransaction.getTransactionDate(),false)
               );                                        

            }else{
               this.must_update_gl =true;
            }                    
            
            //gl
            this.updateGL(this.must_update_gl);                                            
    }

	@Override
	public Object execute() throws BizException {
		// If no VO was captured, nothing is written.
		if(this.arVo==null||arVo==null) return null;
		try {
			// Copies every recomputed value onto the stored record before it is saved.
			PVFactory.getInstance().copyVOToPO(this.arVo,this.arPo);
			// The AR record is saved before any ledger write.
			this.dao.updateARPo(arPo);
			if(this.must_update_gl){					
			   // With no registered entry and a zero grand total, glPo is null and no entry is
			   // added even though must_update_gl is true.
			   if(regestTransaction==null && glPo!=null){				
					glDao.addGeneralLedgerPo(glPo);
					// After the new entry is added, the valid-date executer runs for its
					// transaction date.
					new UpdateGeneralLedgerValidDateExecuter(glPo.getTransactionDate(),this.getAccount()).execute();
			   } else if(regestTransaction!=null){
					// The old lines for the registered transaction number are deleted before the
					// header is updated with the rebuilt line sets, which reuse that same number.
					glDao.deleteGeneralLedgerCreditDebit(regestTransaction.getTransactionNumber());
					glDao.updateGeneralLedgerPO(regestTransaction);
					// As on the new-entry path, the valid-date executer runs for the entry's
					// transaction date.
					new UpdateGeneralLedgerValidDateExecuter(regestTransaction.getTransactionDate(),this.getAccount()).execute();
			   }                            				
			}			
		} catch (DBAccessException ex) {
			// DB errors from any of these writes are wrapped in a BizException.
			throw new BizException(ex);
		}
		
		// The result is always null; callers get only side effects.
		return null;
	}
	    
    /**
     * Computes one item's subtotal, discount, net, tax, total, open amount and two margins with
     * their percentages, rounding half-up, and writes them onto the same item it returns. Quantity
     * and list price must be non-null; a null discount or tax rate counts as zero. Example:
     * quantity 3, price 10.005, discount 10 and tax rate 5 give a subtotal of 30.02, a discount of
     * 3.00, a net of 27.02, tax of 1.35 and a total of 28.37.
     */
    private AccountsReceivableItemVO checkAndCount(AccountsReceivableItemVO item)
            throws BizException {
        
        // Quantity and price are read directly right after these checkers are appended.
        this.append(
  
          new NotNullChecker("QTY_SHIPPED",item.getQtyShipped())                
        ).append(

          new NotNullChecker("LIST_PRICE",item.getListPrice())                
        );
        
        BigDecimal shipQty = item.getQtyShipped();
        BigDecimal price = item.getListPrice();
        // 3 x 10.005 is 30.015, which rounds half-up to 30.02.
        BigDecimal sub = shipQty.multiply(price).setScale(2,BigDecimal.ROUND_HALF_UP);
        
        BigDecimal disc = BigDecimal.ZERO;
        // Discount and tax rate are percentages; movePointLeft(2) turns 10 into 0.10.
        if(item.getDiscount()!=null && item.getDiscount().compareTo(BigDecimal.ZERO)!=0){
            disc=sub.multiply((item.getDiscount().movePointLeft(2))).setScale(2,BigDecimal.ROUND_HALF_UP);
        }
        
        // Net is the rounded subtotal less the rounded discount, so it needs no further rounding.
        BigDecimal net = sub.subtract(disc);
        
        BigDecimal tax = BigDecimal.ZERO;
        if(item.getTaxRate()!=null){
            // The tax rate is applied to the net after discount, not to the subtotal.
            tax=net.multiply(item.getTaxRate().movePointLeft(2)).setScale(2,BigDecimal.ROUND_HALF_UP);
        }
        
        // The item total excludes freight, which exists only at the header level.
        BigDecimal total = net.add(tax);

        item.setArSub(sub);
        item.setArDisc(disc);
        item.setArNet(net);
        item.setArTax(tax);
        item.setArTotal(total);
        
        BigDecimal ship = BigDecimal.ZERO;
        if(item.getArShip()!=null){
            ship = item.getArShip();
        }
        // The open amount is net minus the amount already shipped, not total minus shipped, so tax
        // is excluded.
        item.setArOpen(net.subtract(ship));        

        // Items with part number NA use average cost in place of standard cost.
        boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
        
        //margin 
        BigDecimal margin = BigDecimal.ZERO;
        BigDecimal marginPercent = BigDecimal.ZERO;
        BigDecimal marginByStdCost = BigDecimal.ZERO;
        BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
        
        // Margin converts the net at scale 4 before subtracting average cost times quantity, so
        // net 27.02 at rate 1 less cost 8 x 3 gives 3.02. The costs are not divided by the rate.
        margin = net.divide(exchange,4,BigDecimal.ROUND_HALF_UP).subtract(item.getAvgCost().multiply(item.getQtyShipped())).setScale(2,BigDecimal.ROUND_HALF_UP);
        // The standard-cost margin converts the net at scale 2 and rounds the cost product to 2
        // places before subtracting it.
        marginByStdCost = net.divide(exchange, 2, BigDecimal.ROUND_HALF_UP).subtract((isNa?item.getAvgCost():item.getStdCost()).multiply(item.getQtyShipped()).setScale(2,BigDecimal.ROUND_HALF_UP));
        
        // Both percentages stay zero for a zero net. Each divides by the net converted at scale 2,
        // keeps 4 places and shifts two places right, so 3.02 on 27.02 gives 11.18.
        if(item.getArNet()!=null && item.getArNet().compareTo(BigDecimal.ZERO)!=0){
            marginPercent=margin.divide(item.getArNet().divide(exchange, 2, BigDecimal.ROUND_HALF_UP),4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
            marginPercentByStdCost = marginByStdCost.divide(item.getArNet().divide(exchange, 2, BigDecimal.ROUND_HALF_UP),4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
        }
        
        item.setMargin(margin);
        item.setMarginPercent(marginPercent);
        item.setMarginByStdCost(marginByStdCost);
        item.setMarginPercentByStdCost(marginPercentByStdCost);
        
        return item;
    }

    /**
     * Reports whether any value posted to the ledger differs between the stored record and the
     * recalculated VO. The cost change counts only for the active valuation method. dueChanged is
     * never set. Apart from the VO's company unit, fields that are null on either side throw a
     * NullPointerException.
     */
    private boolean doesGlNeedToBeUpdate(AccountsReceivableVO vo,AccountsReceivable po) throws BizException {
        // Every amount flag below is set by compareTo, so values equal in value but different in
        // scale, such as 10.0 and 10.00, count as unchanged.
        boolean result = false;
        
        boolean customerIdChanged = false;
        boolean costChanged = false;
        boolean freightChanged=false;

        boolean dueChanged = false;
        boolean taxChanged = false;
        boolean arNetChanged = false;
        boolean companyUnitChanged=false;
        boolean debitAccountChanged = false;
        boolean totalDueChanged = false;
        boolean salesCost = false;
        boolean salesStdCost = false;
        boolean currency = false;
        
        // The customer id comparison ignores case and surrounding spaces.
        if(!po.getCustomerId().trim().equalsIgnoreCase(vo.getCustomerId().trim())){
            customerIdChanged=true;    
        }
        
        // costChanged is raised by a change in the net subtotal, not by the cost totals, which
        // feed salesCost and salesStdCost below.
        if(po.getSubNetTotal().compareTo(vo.getSubNetTotal())!=0){
            costChanged = true;
        }

        if(po.getFreightTotal().compareTo(vo.getFreightTotal())!=0){
            freightChanged = true;
        }

        if(po.getTaxTotal().compareTo(vo.getTaxTotal())!=0){
            taxChanged = true;
        }
        
        // arNetChanged compares the grand totals.
        if(po.getGrandTotal().compareTo(vo.getGrandTotal())!=0){
            arNetChanged = true;
        }

        // A null company unit in the VO counts as empty, so a blank stored unit against a null one
        // counts as unchanged.
        if(!po.getCompanyUnitId().trim().equalsIgnoreCase(vo.getCompanyUnitId()==null?"":vo.getCompanyUnitId().trim())){
            companyUnitChanged = true;
        }

        // debitAccountChanged compares the credit account, ignoring case and surrounding spaces.
        if(!po.getCreditAccount().trim().equalsIgnoreCase(vo.getCreditAccount().trim())){
            debitAccountChanged = true;
        }
        
        // The amount-due comparison already includes the effect of any paid amount.
        if(po.getAmountDue().compareTo(vo.getAmountDue())!=0){
            totalDueChanged = true;
        }
        
        if(po.getTotalCost().compareTo(vo.getTotalCost())!=0){
            salesCost = true;
        }
        
        if(po.getTotalStdCost().compareTo(vo.getTotalStdCost())!=0){
            salesStdCost = true;
        }
        
        // A different currency code, ignoring case, or a numerically different rate counts as a
        // change.
        if(!po.getCurrency().equalsIgnoreCase(vo.getCurrency())
            || po.getExchange().compareTo(vo.getExchange())!=0){
           currency = true;
        }
        
        // A cost change triggers an update only for the method in use: total cost under WAC,
        // standard-cost total under STANDARD.
        if(
            costChanged||freightChanged||dueChanged||taxChanged||arNetChanged
        ||companyUnitChanged
        ||debitAccountChanged
        ||totalDueChanged
        ||customerIdChanged
        ||(("WAC".equalsIgnoreCase(accSettings.getInventoryValuation())&&salesCost))
        ||(("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())&&salesStdCost))
        ||currency){
          result=true;
        }
        
        return result;
    }

    /**
     * Looks up the ledger entry registered under the invoice number with type "O", through a fresh
     * AccountGLDao; the constructor treats a null result as no registered entry.
     */
    private GeneralLedger getRegestedTransaction(String invoiceNumber) throws BizException {
        GeneralLedger result=null;
        
        try {
            result=new AccountGLDao(this.getAccount()).getGeneralLedgerPOWithOutGdGc(invoiceNumber,"O");
        } catch (DBAccessException ex) {
            // DB errors are wrapped in a BizException.
            throw new BizException(ex);
        }
        
       return result;
    }
    /**
     * Finds the sales tax account for one rate; a DB error becomes NOT_FOUND_TAX_RATE_ACCOUNT.
     * updateGL calls it twice per rate, once for the check and once for the line, so each rate
     * causes two lookups.
     */
    private String getTaxAccount(BigDecimal taxRate) throws BizException {
        
         try {    
             return new TaxAccountDao(this.getAccount()).getSalesTaxAccount(taxRate);
         } catch (DBAccessException ex) {
             throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);    
         }         
    }    

    /**
     * Loads the accounting settings; a DB error becomes FIND_ACCOUNTING_SETTINGS_ERROR.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        
        try {            
            return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
           throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }
    
    /**
     * Asks the tax dao whether all sales tax posts to one account; errors map to
     * NOT_FOUND_TAX_RATE_ACCOUNT, like the other tax lookups.
     */
    private boolean goToOneSalesTaxAccount() throws BizException{
        
        try {
            return new TaxAccountDao(this.getAccount()).goToOneSalesTaxAccount();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);    
        }
    }

    /**
     * Returns the account number used as the single sales tax account; the constructor reads it
     * only when gotoOneAccount is true.
     */
    private String getZeroSalesTaxAccount() throws BizException{
        
        try {
            return new TaxAccountDao(this.getAccount()).getZeroSalesTaxAccount();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);    
        }
    }

    /**
     * Builds the ledger entry from arVo and the fields set earlier: either a new GeneralLedger in
     * glPo, or a rewrite of regestTransaction. Nothing is built when must_update_gl is false. Each
     * entry debits the AR account and cost of goods sold. It credits income and the memo's credit
     * account, adds a freight line when freight is non-zero, and adds tax lines when VAT applies.
     * An account check is appended for every account used, keyed by company unit when one is set.
     */
    private void updateGL(boolean must_update_gl) throws BizException {
    	
    	boolean checkCompanyUnit=false;
        String companyUnitId = "0";
        
        // Uses the same test as the constructor: a blank unit or "0" means no company unit, and
        // the lines then carry "0".
        if(BB2Util.isNotEmptyString(arVo.getCompanyUnitId()) && !arVo.getCompanyUnitId().equalsIgnoreCase("0")){
            checkCompanyUnit=true;
            companyUnitId = arVo.getCompanyUnitId();
        }
        
        String localCurrency ="";
        // A DB error leaves the local currency empty, so the cost lines then carry an empty
        // currency.
        try {
            localCurrency = new CompanySettingsDao(this.getAccount()).getLocalCurrency();
        } catch (DBAccessException e) {
            //DO NOTHING
        }
        
        if(must_update_gl){
        	
        	// The header and all lines share this one timestamp, not the invoice date.
        	Calendar calendar = Calendar.getInstance();
			Date today = calendar.getTime(); 
			
			if(regestTransaction==null ){

                    // A zero grand total builds nothing, so glPo stays null and execute adds no
                    // entry.
                    if(arVo.getGrandTotal().compareTo(BigDecimal.ZERO)!=0){
                    
        			glPo = new GeneralLedger();
                    
                    // The empty transaction number is replaced by setNewTransactionNumber, which
                    // also writes the new number into every line key once all lines are attached.
                    glPo.setTransactionNumber("");
                    glPo.setCurrency(arVo.getCurrency());
                    glPo.setExchange(exchange);
                    glPo.setCustomerId(arVo.getCustomerId());
					glPo.setCustomerPo(arVo.getCustomerPoNumber());
					glPo.setDiscount(arVo.getSubDiscountTotal());
					glPo.setSalesTax(arVo.getTaxTotal());
					glPo.setFreight(arVo.getFreightTotal());
                    glPo.setSalesOrderNumber(arVo.getSalesOrderNumber());
                    glPo.setShipperNumber(arVo.getShipperNumber());
                    glPo.setInvoiceNumber(arVo.getInvoiceNumber());
                    glPo.setLastChangeUser(arVo.getLastChangeUser());
        			glPo.setTransactionDate(today);
                    glPo.setTransactionType("O");
                    glPo.setDescription(glDescription);

                    // The name filter receives the customer id as the header holds it at this
                    // point.
                    this.append(
                    
                        new GlCustomerVendorNameFilter(glPo,"VENDOR_NAME",glPo.getCustomerId())
                    );
                    
                    Set<AccountDebit> debits = new HashSet<AccountDebit>();
                    
                    // The AR account comes from the per-currency settings; on a DB error, the
                    // default AR account from the settings is used.
                    String aracc="";
                    try {
                        aracc=new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(arVo.getCurrency(), true);
                    } catch (DBAccessException e1) {
                        aracc=accSettings.getGaAr();                        
                    }
                    // Each account used below must exist, either paired with the company unit or
                    // as a plain account number.
                    if(checkCompanyUnit){
                   	 this.append(
              			new CompanyUnitAccountExistChecker("GA_AR",new CompanyUnitAccountPK(companyUnitId, aracc))            
                       ).append(
                      	new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId,accSettings.getGaCogs()))            
                       ).append(
                       	new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME", new CompanyUnitAccountPK(companyUnitId,accSettings.getGaBusinessIncome())) 
                       ).append(
                       	new CompanyUnitAccountExistChecker("CREDIT_ACCOUNT", new CompanyUnitAccountPK(companyUnitId,arVo.getCreditAccount()))            
                       );
                    }else{
                   	 this.append(
               			 new AccountNumberExistChecker("GA_AR",aracc)            
                        ).append(
                       	 new AccountNumberExistChecker("COST_OF_GOODS_SOLD", accSettings.getGaCogs())            
                        ).append(
                        	new AccountNumberExistChecker("GA_BUSINESS_INCOME", accSettings.getGaBusinessIncome()) 
                        ).append(
                        	new AccountNumberExistChecker("CREDIT_ACCOUNT", arVo.getCreditAccount())            
                        );
                    }
                    
                    // Debit 1 puts the full grand total on AR, converted at the rate to 2 places,
                    // and keeps the original amount; a grand total of 28.37 at rate 1.25 debits
                    // 22.70.
                    AccountDebit debit1 = new AccountDebit();
                    AccountCreditDebitPK dpk1 = new AccountCreditDebitPK(1,glPo.getTransactionNumber());
                    debit1.setPk(dpk1);
                    debit1.setCompanyUnitId(companyUnitId);
                    debit1.setAccountNumber(aracc); //GA_AR
                    debit1.setAddressId(arVo.getCustomerId());
                    debit1.setDebit(arVo.getGrandTotal().divide(arVo.getExchange(),2,BigDecimal.ROUND_HALF_UP)); // grandTotal / exchange
					debit1.setOriginalDebit(arVo.getGrandTotal());
					debit1.setExchange(exchange); //exchange
                    debit1.setCurrency(arVo.getCurrency()); //currency
                    debit1.setTransactionDate(today);
                    debit1.setTransactionType("O");
                    debits.add(debit1);

                    // Cost of goods sold follows the valuation method: total cost for WAC and the
                    // standard-cost total for STANDARD. The costs are not converted, so these
                    // lines use rate 1 and the local currency.
                    BigDecimal cogsAmount= BigDecimal.ZERO;
                    if( "WAC".equalsIgnoreCase(accSettings.getInventoryValuation())){
                            cogsAmount = arVo.getTotalCost();
                    }else if("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())){
                            cogsAmount = arVo.getTotalStdCost();
                    }
                    
                    AccountDebit debit2 = new AccountDebit();
                    // Line numbers follow the size of the set, so this debit is 2; credits are
                    // numbered the same way as 1, 2, 3 and upward.
                    AccountCreditDebitPK dpk2 = new AccountCreditDebitPK(debits.size()+1,glPo.getTransactionNumber());
					debit2.setPk(dpk2);
                    debit2.setCompanyUnitId(companyUnitId);
                    debit2.setAccountNumber(accSettings.getGaCogs()); //COGS
                    debit2.setAddressId(arVo.getCustomerId());
                    
                    debit2.setDebit(cogsAmount);
					debit2.setOriginalDebit(cogsAmount);
					debit2.setExchange(BigDecimal.ONE); 
                    debit2.setCurrency(localCurrency); 
                    debit2.setTransactionDate(today);
                    debit2.setTransactionType("O");
                    debits.add(debit2);                                                            

                    glPo.setAccountDebit(debits);

                    Set<AccountCredit> credits = new HashSet<AccountCredit>();
                    
                    // Credit 1 posts to business income. With VAT, tax and freight are taken out
                    // because they get their own lines; without VAT only freight is taken out, so
                    // tax stays in income. For example, a grand total of 28.37 with tax 1.35 and
                    // no freight credits 27.02 with VAT and 28.37 without.
                    AccountCredit cebit1 = new AccountCredit();
                    AccountCreditDebitPK cpk1 = new AccountCreditDebitPK(1,glPo.getTransactionNumber());
					cebit1.setPk(cpk1);
                    cebit1.setCompanyUnitId(companyUnitId);
                    cebit1.setAccountNumber(accSettings.getGaBusinessIncome()); //GA_BUSINESS_INCOME
                    cebit1.setAddressId(arVo.getCustomerId());
                    
                    BigDecimal originalCredit = BigDecimal.ZERO;
                    if(isSetupVAT){
                        originalCredit = arVo.getGrandTotal().subtract(arVo.getFreightTotal()).subtract(arVo.getTaxTotal());
                    }else{
                        originalCredit = arVo.getGrandTotal().subtract(arVo.getFreightTotal());
                    }
                    // Income is converted at scale 2, like debit 1.
                    cebit1.setCredit(originalCredit.divide(exchange,2,BigDecimal.ROUND_HALF_UP));
                    cebit1.setOriginalCredit(originalCredit);
					cebit1.setExchange(exchange);
                    cebit1.setCurrency(arVo.getCurrency());
					cebit1.setTransactionDate(today);
                    cebit1.setTransactionType("O");
                    credits.add(cebit1);

                    // Credit 2 puts the cost amount on the memo's credit account, matching the
                    // cost debit so that the two cost lines offset each other.
                    AccountCredit cebit2 = new AccountCredit();
                    AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(credits.size()+1,glPo.getTransactionNumber());
                    cebit2.setPk(cpk2);
                    cebit2.setCompanyUnitId(companyUnitId);
                    cebit2.setAccountNumber(arVo.getCreditAccount());
                    cebit2.setAddressId(arVo.getCustomerId());

                    cebit2.setCredit(cogsAmount);
					cebit2.setOriginalCredit(cogsAmount);
					cebit2.setExchange(BigDecimal.ONE);
                    cebit2.setCurrency(localCurrency);
					cebit2.setTransactionDate(today);
                    cebit2.setTransactionType("O");
                    credits.add(cebit2);                 
                    
                    // Freight gets a credit line only when it is non-zero, and only then is the
                    // freight account checked.
                    if(arVo.getFreightTotal().compareTo(BigDecimal.ZERO)!=0){                    

                    	if(checkCompanyUnit){
                       	 this.append(
                   			new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT",new CompanyUnitAccountPK(companyUnitId, accSettings.getGaOutboundFreight()))            
                            );
                         }else{
                        	 this.append(
                    			 new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT",accSettings.getGaOutboundFreight())
                             );
                         }
                    	
                        AccountCredit cebit3 = new AccountCredit();
                        AccountCreditDebitPK cpk3 = new AccountCreditDebitPK(credits.size()+1,glPo.getTransactionNumber());
                        cebit3.setPk(cpk3);
                        cebit3.setCompanyUnitId(companyUnitId);
                        cebit3.setAccountNumber(accSettings.getGaOutboundFreight()); //freight
                        cebit3.setAddressId(arVo.getCustomerId());
                        // This divide keeps the freight total's scale and rounds half-up.
                        cebit3.setCredit(arVo.getFreightTotal().divide(exchange,BigDecimal.ROUND_HALF_UP));
                        // The unconverted freight is kept alongside the converted credit.
                        cebit3.setOriginalCredit(arVo.getFreightTotal());
                        cebit3.setExchange(exchange);
                        cebit3.setCurrency(arVo.getCurrency());
                        cebit3.setTransactionDate(today);
                        cebit3.setTransactionType("O");
                        credits.add(cebit3);
                        
                    }

                    //tax
                    if(isSetupVAT&&taxMap.size()>0){
                        
                        // With one tax account, the per-rate amounts in taxMap are summed into a
                        // single line, so entries of 3.35 at 5.0000 and 1.00 at 10.0000 give one
                        // credit of 4.35.
                        if(gotoOneAccount){
                            if(checkCompanyUnit){
                           	 this.append(
                          			new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber))            
                               );
                            }else{
                           	 this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER",vatOneAccountNumber));
                            }
                            
                            BigDecimal totalTax = BigDecimal.ZERO;
                            
                            for ( Iterator iter = taxMap.keySet().iterator(); iter.hasNext(); ) {
                                BigDecimal taxRate = (BigDecimal)iter.next();
                                totalTax=totalTax.add(taxMap.get(taxRate));
                            }
                            
                            // The tax line takes its date and customer from the header built
                            // above, which hold the same values as the other lines.
                            AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
                            cebitPk4.setItemNumber(credits.size()+1);
                            cebitPk4.setTransactionNumber(glPo.getTransactionNumber());
        
                            AccountCredit cebit4 = new AccountCredit();
                            cebit4.setPk(cebitPk4);
                            cebit4.setTransactionDate(glPo.getTransactionDate());
                            cebit4.setTransactionType("O");
                            cebit4.setAddressId(glPo.getCustomerId());																			
        
                            cebit4.setCompanyUnitId(companyUnitId); 
                            cebit4.setAccountNumber(vatOneAccountNumber);
                            // The converted tax keeps the scale of the summed tax and rounds
                            // half-up.
                            cebit4.setCredit(totalTax.divide(exchange,BigDecimal.ROUND_HALF_UP));
                            cebit4.setOriginalCredit(totalTax);
                            cebit4.setExchange(exchange);
                            cebit4.setCurrency(arVo.getCurrency());
                            credits.add(cebit4);
											
                        } else{

                            // Otherwise each rate gets its own line on its own tax account,
                            // numbered in the map's iteration order, which HashMap does not fix.
                            for ( Iterator iter = taxMap.keySet().iterator(); iter.hasNext(); ) {
                                BigDecimal taxRate = (BigDecimal)iter.next();

                                if(checkCompanyUnit){
                               	 this.append(
                              			new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",new CompanyUnitAccountPK(companyUnitId, this.getTaxAccount(taxRate)))            
                                   );
                                }else{
                                	this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", this.getTaxAccount(taxRate)));
                                }
                                
                                AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
                                cebitPk4.setItemNumber(credits.size()+1);
                                cebitPk4.setTransactionNumber(glPo.getTransactionNumber());
        
                                AccountCredit cebit4 = new AccountCredit();
                                cebit4.setPk(cebitPk4);
                                cebit4.setTransactionDate(glPo.getTransactionDate());
                                cebit4.setTransactionType("O");
                                cebit4.setAddressId(glPo.getCustomerId());
                                
        
                                cebit4.setCompanyUnitId(companyUnitId);
                                cebit4.setAccountNumber(this.getTaxAccount(taxRate));
                                cebit4.setCredit(taxMap.get(taxRate).divide(exchange,BigDecimal.ROUND_HALF_UP));
                                cebit4.setOriginalCredit(taxMap.get(taxRate));
                                cebit4.setExchange(exchange);
                                cebit4.setCurrency(arVo.getCurrency());
                                credits.add(cebit4);
                            }
                        }
                    }
                    
                    // The credits must be attached before the number is set, because
                    // setNewTransactionNumber walks both line sets.
                    glPo.setAccountCredit(credits);
                    
                    this.setNewTransactionNumber(glPo);  //set transactionNumber
                    // The approval filter and the bank/cash and empty-item checkers are appended
                    // only after the number and all the lines are in place, so they receive the
                    // complete entry.
                    this.append( 
                            new GeneralLedgerApprovedByFilter(glPo,"APPROVED_BY",Constant.GLApprovedType.ARCM)
                       );                    
                    this.append(
                   	   new BankOrCashAccountChecker("GENERAL_LEDGER",glPo)
                      ).append(
                          new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo)
                      );
                    }
			}else{

                    // For a registered entry, the header is rewritten with the current values but
                    // keeps its transaction number, which the new line keys reuse.
                    regestTransaction.setCurrency(arVo.getCurrency());
                    regestTransaction.setExchange(exchange);
                    regestTransaction.setCustomerId(arVo.getCustomerId());
					regestTransaction.setCustomerPo(arVo.getCustomerPoNumber());
					regestTransaction.setDiscount(arVo.getSubDiscountTotal());
					regestTransaction.setSalesTax(arVo.getTaxTotal());
					regestTransaction.setFreight(arVo.getFreightTotal());
					regestTransaction.setSalesOrderNumber(arVo.getSalesOrderNumber());
                    regestTransaction.setShipperNumber(arVo.getShipperNumber());
                    regestTransaction.setInvoiceNumber(arVo.getInvoiceNumber());
                    regestTransaction.setLastChangeUser(arVo.getLastChangeUser());
                    regestTransaction.setTransactionDate(today);
                    regestTransaction.setTransactionType("O");
                    regestTransaction.setDescription(glDescription);

                    // The name filter receives the registered entry's customer id, which has just
                    // been replaced with the VO's customer.
                    this.append(
                    
                        new GlCustomerVendorNameFilter(regestTransaction,"VENDOR_NAME",regestTransaction.getCustomerId())
                    );

                    // Same AR account lookup and fallback as on the new-entry path.
                    String aracc="";
                    try {
                        aracc=new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(arVo.getCurrency(), true);
                    } catch (DBAccessException e1) {
                        aracc=accSettings.getGaAr();                        
                    }

                    // The same account checks as on the new-entry path, by company unit or plain
                    // account number.
                    if(checkCompanyUnit){
                   	 this.append(
                 			new CompanyUnitAccountExistChecker("GA_AR",new CompanyUnitAccountPK(companyUnitId, aracc))            
                      ).append(
                     	new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId,accSettings.getGaCogs()))            
                      ).append(
                      	new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME", new CompanyUnitAccountPK(companyUnitId,accSettings.getGaBusinessIncome())) 
                      ).append(
                      	new CompanyUnitAccountExistChecker("CREDIT_ACCOUNT", new CompanyUnitAccountPK(companyUnitId,arVo.getCreditAccount()))            
                      );
                    }else{
                   	 this.append(
                    			 new AccountNumberExistChecker("GA_AR",aracc)            
                         ).append(
                        	 new AccountNumberExistChecker("COST_OF_GOODS_SOLD", accSettings.getGaCogs())            
                         ).append(
                          	new AccountNumberExistChecker("GA_BUSINESS_INCOME", accSettings.getGaBusinessIncome()) 
                         ).append(
                          	new AccountNumberExistChecker("CREDIT_ACCOUNT", arVo.getCreditAccount())            
                         );
                    }
                    
                    Set<AccountDebit> debits = new HashSet<AccountDebit>();
                
                    AccountDebit debit1 = new AccountDebit();
                    // The line keys reuse the registered transaction number, so execute can delete
                    // the old lines and write these under that number.
                    AccountCreditDebitPK dpk1 = new AccountCreditDebitPK(1,regestTransaction.getTransactionNumber());
                    debit1.setPk(dpk1);
                    debit1.setCompanyUnitId(companyUnitId);
                    debit1.setAccountNumber(aracc); //GA_AR
                    debit1.setAddressId(arVo.getCustomerId());
                    // On this path the AR debit divides by the exchange field and records the VO's
                    // rate; the constructor set both to the same value.
                    debit1.setDebit(arVo.getGrandTotal().divide(exchange,2,BigDecimal.ROUND_HALF_UP));
					debit1.setOriginalDebit(arVo.getGrandTotal());
					debit1.setExchange(arVo.getExchange()); //exchange
                    debit1.setCurrency(arVo.getCurrency()); //currency
                    debit1.setTransactionDate(today);
                    debit1.setTransactionType("O");
                    debits.add(debit1);
					
                    // The cost amount follows the valuation method exactly as on the new-entry
                    // path.
                    BigDecimal cogsAmount= BigDecimal.ZERO;

                    if( "WAC".equalsIgnoreCase(accSettings.getInventoryValuation())){
                            cogsAmount = arVo.getTotalCost();
                    }else if("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())){
                            cogsAmount = arVo.getTotalStdCost();
                    }

                    AccountDebit debit2 = new AccountDebit();
                    AccountCreditDebitPK dpk2 = new AccountCreditDebitPK(debits.size()+1,regestTransaction.getTransactionNumber());
					debit2.setPk(dpk2);
                    debit2.setCompanyUnitId(companyUnitId);
                    debit2.setAccountNumber(accSettings.getGaCogs()); //COGS
                    debit2.setAddressId(arVo.getCustomerId());

                    debit2.setDebit(cogsAmount);
					debit2.setOriginalDebit(cogsAmount);
					debit2.setExchange(BigDecimal.ONE);
					debit2.setCurrency(localCurrency); 
                    debit2.setTransactionDate(today);
                    debit2.setTransactionType("O");
                    debits.add(debit2);                                

                    regestTransaction.setAccountDebit(debits);

                    Set<AccountCredit> credits = new HashSet<AccountCredit>();
                    // This local flag repeats the field's VAT test and drives the income amount;
                    // the tax block below reads the field, which holds the same result.
                    boolean isSetupVAT=false;
            
                    //Check vat settings
                    if(accSettings!=null&&accSettings.getSoVAT()!=null&&accSettings.getSoVAT().equals("YES")){
                        isSetupVAT=true;
                    }
                    
                    // Income takes out tax only with VAT, as on the new-entry path.
                    AccountCredit cebit1 = new AccountCredit();
                    AccountCreditDebitPK cpk1 = new AccountCreditDebitPK(1,regestTransaction.getTransactionNumber());
					cebit1.setPk(cpk1);
                    cebit1.setCompanyUnitId(companyUnitId);
                    cebit1.setAccountNumber(accSettings.getGaBusinessIncome()); //GA_BUSINESS_INCOME
                    cebit1.setAddressId(arVo.getCustomerId());

                    BigDecimal originalCredit = BigDecimal.ZERO;
                    if(isSetupVAT){
                        originalCredit = arVo.getGrandTotal().subtract(arVo.getFreightTotal()).subtract(arVo.getTaxTotal());                    
                    }else{
                        originalCredit = arVo.getGrandTotal().subtract(arVo.getFreightTotal());
                    }
                    
                    // Unlike the new-entry path, which rounds to scale 2, income here is
                    // converted at the scale of the amount itself, rounded half-up.
                    cebit1.setCredit(originalCredit.divide(exchange,BigDecimal.ROUND_HALF_UP));
                    cebit1.setOriginalCredit(originalCredit);
					cebit1.setExchange(exchange);
					cebit1.setCurrency(arVo.getCurrency());
					cebit1.setTransactionDate(today);
                    cebit1.setTransactionType("O");
                    credits.add(cebit1);

                    // The cost credit mirrors the cost debit, as on the new-entry path.
                    AccountCredit cebit2 = new AccountCredit();
                    AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(credits.size()+1,regestTransaction.getTransactionNumber());
                    cebit2.setPk(cpk2);
                    cebit2.setCompanyUnitId(companyUnitId);
                    cebit2.setAccountNumber(arVo.getCreditAccount());
                    cebit2.setAddressId(arVo.getCustomerId());

                    cebit2.setCredit(cogsAmount);
					cebit2.setOriginalCredit(cogsAmount);
					cebit2.setExchange(BigDecimal.ONE);
					cebit2.setCurrency(localCurrency);
					cebit2.setTransactionDate(today);
                    cebit2.setTransactionType("O");
                    credits.add(cebit2);                 

                    // Freight gets a line and an account check only when it is non-zero.
                    if(arVo.getFreightTotal().compareTo(BigDecimal.ZERO)!=0){

                    	if(checkCompanyUnit){
                      	 this.append(
                    			new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT",new CompanyUnitAccountPK(companyUnitId, accSettings.getGaOutboundFreight()))            
                           );
                        }else{
                       	 this.append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT",accSettings.getGaOutboundFreight()));
                        }

                        AccountCredit cebit3 = new AccountCredit();
                        AccountCreditDebitPK cpk3 = new AccountCreditDebitPK(credits.size()+1,regestTransaction.getTransactionNumber());
                        cebit3.setPk(cpk3);
                        cebit3.setCompanyUnitId(companyUnitId);
                        cebit3.setAccountNumber(accSettings.getGaOutboundFreight()); //freight
                        cebit3.setAddressId(arVo.getCustomerId());
                        cebit3.setCredit(arVo.getFreightTotal().divide(exchange,BigDecimal.ROUND_HALF_UP));
                        cebit3.setOriginalCredit(arVo.getFreightTotal());
                        cebit3.setExchange(exchange);
                        cebit3.setCurrency(arVo.getCurrency());
                        cebit3.setTransactionDate(today);
                        cebit3.setTransactionType("O");
                        credits.add(cebit3);
                        
                    }

                    //tax
                    if(this.isSetupVAT&&taxMap.size()>0){

                        // With one tax account, this path posts the header tax total instead of
                        // summing taxMap; the header total covers every item, while taxMap holds
                        // only positive rates.
                        if(gotoOneAccount){
						   if(checkCompanyUnit){
							  this.append(
								 new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber))            
							  );
						   }else{
							 this.append( new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER",vatOneAccountNumber));
						   }
                            
							AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
							cebitPk4.setItemNumber(credits.size()+1);
							cebitPk4.setTransactionNumber(regestTransaction.getTransactionNumber());
			   
							AccountCredit cebit4 = new AccountCredit();
							cebit4.setPk(cebitPk4);
							cebit4.setTransactionDate(regestTransaction.getTransactionDate());
							cebit4.setTransactionType("O");
							cebit4.setAddressId(regestTransaction.getCustomerId());
			   
							cebit4.setCompanyUnitId(companyUnitId);
							cebit4.setAccountNumber(vatOneAccountNumber);
							// The converted tax keeps the scale of the tax total and rounds
							// half-up.
							cebit4.setCredit(arVo.getTaxTotal().divide(exchange,BigDecimal.ROUND_HALF_UP));
							cebit4.setOriginalCredit(arVo.getTaxTotal());
							cebit4.setExchange(exchange);
							cebit4.setCurrency(arVo.getCurrency());
							credits.add(cebit4);

                            
                        }else {

                            // Each rate gets its own line on its own tax account, numbered in the
                            // map's iteration order.
                            for ( Iterator iter = taxMap.keySet().iterator(); iter.hasNext(); ) {
                                BigDecimal taxRate = (BigDecimal)iter.next();
                                
								if(checkCompanyUnit){
									this.append(
										new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",new CompanyUnitAccountPK(companyUnitId, this.getTaxAccount(taxRate)))            
									);
								}else{
									this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", this.getTaxAccount(taxRate)));
								}
                                
                                AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
                                cebitPk4.setItemNumber(credits.size()+1);
                                cebitPk4.setTransactionNumber(regestTransaction.getTransactionNumber());
								
                                AccountCredit cebit4 = new AccountCredit();
								cebit4.setPk(cebitPk4);
                                cebit4.setTransactionDate(regestTransaction.getTransactionDate());
								cebit4.setTransactionType("O");
								cebit4.setAddressId(regestTransaction.getCustomerId());
												
								cebit4.setCompanyUnitId(companyUnitId);									
								cebit4.setAccountNumber(this.getTaxAccount(taxRate));
                                cebit4.setCredit(taxMap.get(taxRate).divide(exchange,BigDecimal.ROUND_HALF_UP));
                                cebit4.setOriginalCredit(taxMap.get(taxRate));
                                cebit4.setExchange(exchange);
                                cebit4.setCurrency(arVo.getCurrency());
								credits.add(cebit4);
                            }
                        }
                    }
                    // The credits are attached before the reverse and approval filters are
                    // appended, so those filters receive the full entry.
                    regestTransaction.setAccountCredit(credits);
             
                    // Only this path appends the reverse filter, passes true to the approval
                    // filter, and leaves out the empty-item checker.
                    this.append(
                        new CMDMGeneralLedgerReverseFilter(regestTransaction)
                    );

                    this.append( 
                        new GeneralLedgerApprovedByFilter(regestTransaction,"APPROVED_BY",Constant.GLApprovedType.ARCM,true)
                    );

                    this.append(
                   	 new BankOrCashAccountChecker("GENERAL_LEDGER", regestTransaction)
                    );
                        
			}
        }
    }
    /**
     * Has NewTransactionNumberFilter assign a number through setTransactionNumber, then writes the
     * entry's number into the key of every credit and debit line. Both line sets must be attached
     * before the call; lines added later keep the old number. The raw sets are cast element by
     * element, so they must hold only AccountCredit and AccountDebit objects.
     */
    private void setNewTransactionNumber(GeneralLedger gl) throws BizException{

        this.append(
            new NewTransactionNumberFilter(gl,"GL_NUMBER","setTransactionNumber",gl.getTransactionNumber())        
        );

        // The credit keys are changed in place; the lines themselves stay in their sets.
        Set acSet = gl.getAccountCredit();

        for(Iterator iter = acSet.iterator();iter.hasNext();){
            AccountCredit element = (AccountCredit)iter.next();
            
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }

        // The debit keys get the same number as the credit keys, so every line belongs to the same
        // transaction.
        Set adSet = gl.getAccountDebit();

        for(Iterator iter = adSet.iterator();iter.hasNext();){
            AccountDebit element = (AccountDebit)iter.next();
            
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }

    }    
}
