/*
 * Builds an accounts payable document and its general ledger entry from selected warehouse
 * receiver items, then saves them. The constructor groups the requested receiver item keys by
 * receiver, loads each receiver, recomputes item amounts, closes the selected items and turns them
 * into AP items, collecting totals, per-rate tax in taxMap and item keys per debit account in
 * debitAccountMap. It then fills the AP header and builds one GL transaction: createAPCredit,
 * createMaterialDebit, createFreightDebit and createTaxDebit add lines in that order, and
 * setNewTransactionNumber then stamps the transaction number onto every line. Checks and filters
 * are queued through append as the work goes; execute persists the AP, accounting settings, GL and
 * receivers and returns the AP number. With estimatedPayable set, a different AP number filter, a
 * computed pay date, transaction type A and the valuation storage account are used.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.AccountsPayableItemManufacturer;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItemManufacturer;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.access.po.ReceiverItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ARCreditAccountNumberChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewAPNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewPANumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsPayableItemManufacturerPK;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All preparation happens in the constructor, so execute only writes objects already built there;
 * the instance is meant for one payable.
 */
public class MakePayableWithReceiverItemsExecuter extends Executer{

    /**
     * The payable being built; its number, totals and header fields feed the AP items, the GL
     * lines and the receivers updated in execute.
     */
    private AccountsPayable apPo;

    /**
     * Accounting settings loaded once in the constructor; they choose the valuation method, the
     * variance, freight and AP accounts, and their batch field is updated and saved in execute.
     */
    private AccountingSettings settingsPo;

    /**
     * The finished GL transaction, set at the end of the constructor and written by execute.
     */
    private GeneralLedger gl;

    /**
     * Used by getCheckNumber to look up check numbers for the payable's purchase order.
     */
    private AccountGLDao glDao;

    /**
     * Written in execute only when both this and poPo are non-null; neither is assigned in the
     * constructor.
     */
    private ApPrepay appPo;
    private PurchaseOrder poPo;
    /**
     * Created in the constructor and used by execute to update the prepay record by purchase
     * order.
     */
    private AccountAPPrepayDao appDao;
    /**
     * Shared by execute and the prepay lookup helpers getPrepaidGl and getPrepayApply, which read
     * by apPo.getPoNumber().
     */
    private PurchaseOrderDao poDao;

    //taxMap<taxRate, taxRateTotal>
    private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

    /**
     * True only when the settings' poVAT is exactly "YES"; without it no tax is grouped into
     * taxMap and createTaxDebit adds nothing.
     */
    private boolean isSetupVAT = false;

    /**
     * When true, all purchase tax goes to vatOneAccountNumber as one debit instead of one debit
     * per tax rate.
     */
    private boolean gotoOneAccount = false;

    /**
     * The zero-rate purchase tax account, loaded only when VAT is set up and the one-account mode
     * is on.
     */
    private String vatOneAccountNumber = "";


    /**
     * Filled from the first selected item that reaches the AP loop and used as the GL transaction
     * description.
     */
    private String glDescription = "";
    // pair of receiver number with receiver items' pk
    private HashMap<String, ArrayList<ReceiverItemPK>> pkMap = new HashMap<String, ArrayList<ReceiverItemPK>>();

    /**
     * Receivers found for the requested keys, in pkMap key order; a receiver number that finds no
     * record is left out of this list.
     */
    private ArrayList<Receiver> receiverPos = new ArrayList<Receiver>();

    // pair of receiver's debit account with ap item's pk
    private HashMap<String, ArrayList<AccountsPayableItemPK>> debitAccountMap = new HashMap<String, ArrayList<AccountsPayableItemPK>>();

    // for estimated ap
    private boolean estimatedPayable = false;

    /**
     * Builds a regular, non-estimated payable.
     */
    public MakePayableWithReceiverItemsExecuter(
            MakeAccountPayableAgent agent,
            BB2Account account)throws BizException{
        this(agent,false,account);
    }

    /**
     * all prepare work, and biz check work
     * @param agent
     * @throws BizException
     */
    public MakePayableWithReceiverItemsExecuter(
            MakeAccountPayableAgent agent,
    		boolean estimatedPayable,
            BB2Account account)throws BizException{
    	// The base class is given the account first, since every DAO and helper below reads it
    	// through getAccount().
    	super(account);

    	this.estimatedPayable = estimatedPayable;

        // These field DAOs are created here for use by execute and the purchase order helpers;
        // other helpers create their own DAO per call.
        glDao = new AccountGLDao(account);
        appDao = new AccountAPPrepayDao(account);
        poDao = new PurchaseOrderDao(account);

        // 1. get receiverItem number & receiver number from agent
        ArrayList<ReceiverItemPK> items = agent.getReceiverItems();
        if(items != null && items.isEmpty()){
        }

        // group receiverItems with receiver
        Date payDate = null;
        // Groups the keys by receiver number; a duplicate key is stored twice, but the later
        // contains() test still matches the receiver item once.
        Iterator<ReceiverItemPK> it = items.iterator();
        while(it.hasNext()){
            ReceiverItemPK pk = it.next();
            String key = pk.getReceiverNumber();
            ArrayList<ReceiverItemPK> list = pkMap.get(key);
            if(list == null){
                list = new ArrayList<ReceiverItemPK>();
                pkMap.put(key, list);
            }
            list.add(pk);
        }


        // 2. biz checker for parameters
        append(new NotNullChecker("AGNET", agent))
        .append(new NotNullChecker("AGNET", agent.getSubTotal()))
        .append(new NotNullChecker("AGNET", agent.getTax()))
        .append(new NotNullChecker("AGNET", agent.getFreight()))
        .append(new NotEmptyStringChecker("CURRENCY", agent.getCurrency()))
        .append(new CurrencyExistChecker("CURRENCY", agent.getCurrency()))
        .append(new NotEmptyStringChecker("VENDOR_ID",agent.getVendorId()))
        .append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
        .append(new NotNullChecker("VENDOR_INVOICE_DATE", agent.getVendorInvoiceDate()))
        .append(new NotNullChecker("PAY_THIS", agent.getPayThisTotal()))
        .append(new NullFilter(agent, "SIHPPER_NUMBER", "setVendorShipper", agent.getVendorShipper(), ""))
        .append(new ToUpcaseTextFilter(agent, "CURRENCY", "setCurrency", agent.getCurrency()))
        .append(new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId()))
        .append(new ToUpcaseTextFilter(agent, "VENDOR_INVOICE", "setVendorInvoiceNumber", agent.getVendorInvoiceNumber()));

        // company unit id exist checker
        boolean checkCompanyUnit = false;
        String companyUnitId = "0";
        // A company unit counts only when it is non-empty and not "0"; then the debit account must
        // exist in that unit and every later account check uses the unit-scoped checker.
        if(BB2Util.isNotEmptyString(agent.getCompanyUnitOfDebitAcc())
                && !agent.getCompanyUnitOfDebitAcc().equalsIgnoreCase("0")){
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitOfDebitAcc()))
            .append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitOfDebitAcc(), agent.getDebitAccount())));
            checkCompanyUnit = true;
            companyUnitId = agent.getCompanyUnitOfDebitAcc();
        }

        // check info of receiver
        Iterator<String> pkIt = pkMap.keySet().iterator();
        // For each grouped receiver: load it, require status RECEIVED, copy the vendor invoice
        // details from the agent, and recompute the amounts of all of its items, selected or not.
        while(pkIt.hasNext()){
            String receiverNumber = pkIt.next();
            Receiver receiverPo = getReceiverPo(receiverNumber);
            if(receiverPo != null){
                // Any status other than RECEIVED, including CLOSED, stops the whole build with
                // RECEIVER_HAS_BEEN_CLOSED.
                if(!receiverPo.getStatus().equals("RECEIVED")){
                    throw new BizException("RECEIVER", BIZReason.RECEIVER_HAS_BEEN_CLOSED,receiverPo.getReceiverNumber());
                }

                // receiver's debit account is checked here
                append(new UserNameToTrueNameFilter(receiverPo, "USER_NAME", "setLastChangeUser", getUserName()))
                .append(new NotEmptyStringChecker("DEBIT_ACCOUNT",receiverPo.getDebitAccount()))
                .append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", receiverPo.getDebitAccount()) );

                // The receiver's change counter is bumped here, before execute saves the receiver
                // with updateReceiver.
                receiverPo.setLastChangeTimes(receiverPo.getLastChangeTimes()+1);
                // demand item create AP
             	receiverPo.setVendorId(agent.getVendorId());
             	receiverPo.setVendorInvoice(agent.getVendorInvoiceNumber());
             	receiverPo.setVendorTotal(agent.getVendorInvoiceTotal());
             	receiverPo.setVendorInvoiceDate(agent.getVendorInvoiceDate());
                receiverPo.setCurrency(agent.getCurrency());
                receiverPo.setTerms(agent.getTerms());
                receiverPo.setCompanyUnitId(agent.getCompanyUnitOfDebitAcc());

                receiverPo.setVendorPackage(agent.getVendorShipper());
                // For an estimated payable, terms longer than four characters that pass
                // isLegalTerms add their day count to the invoice date, e.g. 30 days on an invoice
                // of the 1st give the 31st; other terms pay on the invoice date. Each receiver
                // gets the same agent date and terms, so payDate ends the same for all of them.
                if(this.estimatedPayable){
	                // set pay date
                    if(agent.getTerms().length() > 4 && BB2Util.isLegalTerms(agent.getTerms())){
                        int days = BB2Util.getTermNumber(agent.getTerms());
                    	Calendar invoiceDate = Calendar.getInstance();
                    	invoiceDate.setTime(receiverPo.getVendorInvoiceDate());
                    	invoiceDate.add(Calendar.DATE, days);
                    	receiverPo.setPaydate(invoiceDate.getTime());
                    	payDate = invoiceDate.getTime();
                    }else{
                    	receiverPo.setPaydate(agent.getVendorInvoiceDate());
                    	payDate = agent.getVendorInvoiceDate();
                    }
                }

                // Per item: apSub is quantity times unit cost, discount and tax are percentages
                // taken with movePointLeft(2), and each value is rounded half up to 2 places. E.g.
                // qty 10, cost 2.345 give apSub 23.45; discount 10 gives 2.35 and net 21.10; tax
                // rate 13 gives 2.74; total 23.84; open is net minus apReceived.
                if(receiverPo.getReceiverItem() != null && receiverPo.getReceiverItem().size() > 0){
                    BigDecimal apSub = BigDecimal.ZERO;
                    BigDecimal apDisc = BigDecimal.ZERO;
                    BigDecimal apNet = BigDecimal.ZERO;
                    BigDecimal apReceived = BigDecimal.ZERO;
                    BigDecimal apOpen = BigDecimal.ZERO;
                    BigDecimal apTax = BigDecimal.ZERO;
                    BigDecimal apTotal = BigDecimal.ZERO;
                    Iterator iter = receiverPo.getReceiverItem().iterator();
                    while(iter.hasNext()){
                        ReceiverItem item = (ReceiverItem)iter.next();
                        item.setApSub(item.getQuantityReceived().multiply(item.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP));
                            item.setApDiscount(item.getApSub().multiply(item.getDiscount()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
                            item.setExtendPrice(item.getApSub().subtract(item.getApDiscount()));
                            item.setApOpen(item.getExtendPrice().subtract(item.getApReceived()));
                            item.setApTax(item.getExtendPrice().multiply(item.getTaxRate()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
                            item.setApTotal(item.getExtendPrice().add(item.getApTax()));
                            apSub = apSub.add(item.getApSub());
                            apDisc = apDisc.add(item.getApDiscount());
                            apNet = apNet.add(item.getExtendPrice());
                            apReceived = apReceived.add(item.getApReceived());
                            apOpen = apOpen.add(item.getApOpen());
                            apTax = apTax.add(item.getApTax());
                            apTotal = apTotal.add(item.getApTotal());
                    }
                }
                // Only receivers that were found reach the AP item loop and the final receiver
                // updates.
                receiverPos.add(receiverPo);
            }
        }


        // accounting settings
        settingsPo = getAccountingSettings();
        // The method check below reads settingsPo directly, so it assumes the settings row exists.
        append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));

        // Standard costing posts price variances, so the direct material price variance account
        // must be set and exist.
        if("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())){
            append(new NotEmptyStringChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",settingsPo.getDirectMaterialPriceVarianceAccount()))
            .append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo.getDirectMaterialPriceVarianceAccount()) );
        }

        // Only STANDARD and WAC inventory valuation are accepted, compared case-insensitively; any
        // other value fails here before any AP item is built.
        if(!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())
                && !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())){
            throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED) ;
        }

        if(settingsPo.getPoVAT()!=null&&settingsPo.getPoVAT().equals("YES")){
            isSetupVAT = true;
        }

        // One-account mode sends all purchase tax to the zero-rate purchase tax account, which
        // must exist.
        if(isSetupVAT){
            gotoOneAccount = goToOnePurchaseTaxAccount();
            if(gotoOneAccount){
                vatOneAccountNumber = this.getZeroPurchaseTaxAccount();
                append(new AccountNumberExistChecker("PURCHASE_TAX", vatOneAccountNumber) );
            }
        }

        // A fresh payable whose number comes from one of two filters; AP item keys, manufacturer
        // keys and receiver items below copy apPo.getApNumber(), so this append comes before the
        // item loop.
        apPo = new AccountsPayable();
        if(this.estimatedPayable){
        	append(new NewPANumberFilter(apPo, "NEW_AP_NUMBER", "setApNumber", apPo.getApNumber()));
        } else{
        	append(new NewAPNumberFilter(apPo, "NEW_PA_NUMBER", "setApNumber", apPo.getApNumber()));
        }
        // calculate base on receiver items


        BigDecimal apSub = BigDecimal.ZERO;
        BigDecimal apReceived = BigDecimal.ZERO;
        BigDecimal apOpen = BigDecimal.ZERO;
        BigDecimal totalDiscount = BigDecimal.ZERO;
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal totalTax = BigDecimal.ZERO;
        BigDecimal grantTotal = BigDecimal.ZERO;

        // Builds AP items only from receiver items whose keys were requested; the totals added
        // here come from the selected items only, not from every item recomputed above.
        Iterator poIt = receiverPos.iterator();
        // Add Item to ap items
        // item number
        String itemNumber = "001";
        while(poIt.hasNext()){
            Receiver receiverPo = (Receiver)poIt.next();
            // A receiver is closed only when every item that was not selected this time is already
            // CLOSED.
            boolean closeReceiverPo = true;
            if(receiverPo.getReceiverItem() != null && receiverPo.getReceiverItem().size() > 0){
                Iterator iter = receiverPo.getReceiverItem().iterator();
                while(iter.hasNext()){
                    ReceiverItem item = (ReceiverItem)iter.next();
                    // using pkMap to check a receiverItem should created or not
                    ArrayList<ReceiverItemPK> pks = pkMap.get(receiverPo.getReceiverNumber());
                    if(pks != null && pks.contains(item.getPk())){

                        // A selected item that is already CLOSED, or already carries an AP number,
                        // stops the build so one receipt is never billed twice.
                        if("CLOSED".equalsIgnoreCase(item.getStatus())){
                            throw new BizException("RECEIVER", BIZReason.RECEIVER_ITEM_HAS_BEEN_CLOSED,item.getPk().getReceiverNumber()+"."+ item.getPk().getReceiverItemNumber());
                        }

                        if(item.getAccountPayableNumber()!=null&&!item.getAccountPayableNumber().isEmpty()){
                            throw new BizException("RECEIVER", BIZReason.RECEIVER_ITEM_HAS_BEEN_CREATED_AP,receiverPo.getReceiverNumber()+"."+ item.getPk().getReceiverItemNumber());
                        }

                        // The selected item is closed and linked to the new payable; the change is
                        // saved with the receiver in execute.
                        item.setStatus("CLOSED");
                        // demand item create AP
                        item.setAccountPayableNumber(apPo.getApNumber());

                        apSub = apSub.add(item.getApSub());
                        apReceived = apReceived.add(item.getApReceived());
                        apOpen = apOpen.add(item.getApOpen());
                        totalDiscount = totalDiscount.add(item.getApDiscount());
                        subTotal = subTotal.add(item.getExtendPrice());
                        totalTax = totalTax.add(item.getApTax());
                        grantTotal = grantTotal.add(item.getApTotal());

                        // begin add AP Items;
                        AccountsPayableItem apPoItem = new AccountsPayableItem();
                        AccountsPayableItemPK itemPk = new AccountsPayableItemPK();

                        // modifite jdm desc for ap
                        if(glDescription==null||glDescription.trim().equals("")){
                        	glDescription = item.getPartNumber()+"["+item.getPartType()+"]:"+item.getDescription();
                        }

                        itemPk.setApNumber(this.apPo.getApNumber());
                        itemPk.setApItemNumber(itemNumber);
                        // E.g. "001" becomes "002"; the number is given to the key first and
                        // advanced after.
                        itemNumber = this.getNextItemNumber(itemNumber, 3);
                        apPoItem.setPk(itemPk);

                        // Groups AP item keys by the receiver's debit account; createMaterialDebit
                        // posts one debit per account from this map.
                        ArrayList<AccountsPayableItemPK> accountsPayableItemPKs = debitAccountMap.get(receiverPo.getDebitAccount());
                        if(accountsPayableItemPKs==null){
                            accountsPayableItemPKs = new ArrayList<AccountsPayableItemPK>();
                        }
                        accountsPayableItemPKs.add(itemPk);
                        debitAccountMap.put(receiverPo.getDebitAccount(), accountsPayableItemPKs);

                        apPoItem.setPoNumber(item.getPurchaseOrderNumber());
                        apPoItem.setReceiverNumber(item.getPk().getReceiverNumber());
                        apPoItem.setReceiverItemNumber(item.getPk().getReceiverItemNumber());
                        // Every item of a receiver uses that receiver's debit account, not the
                        // agent's debit account.
                        apPoItem.setAccountNumber(receiverPo.getDebitAccount());
                        apPoItem.setApSub(item.getApSub());
                        apPoItem.setApReceived(item.getApReceived());
                        apPoItem.setApOpen(item.getApOpen());
                        apPoItem.setApDiscount(item.getApDiscount());
                        apPoItem.setApNet(item.getExtendPrice());
                        apPoItem.setApTax(item.getApTax());
                        apPoItem.setApTotal(item.getApTotal());
                        apPoItem.setRefDoc1(item.getReferenceDoc1());
                        apPoItem.setRefDoc2(item.getReferenceDoc2());
                        apPoItem.setStatus("OPEN");
                        apPoItem.setPartNumber(item.getPartNumber());
                        apPoItem.setPartType(item.getPartType());
                        apPoItem.setPartFrom(item.getPartFrom());
                        apPoItem.setMoldeNumber(item.getModelNumber());
                        apPoItem.setRevision(item.getRevision());
                        apPoItem.setLocation(item.getLocation());
                        apPoItem.setQuantity(item.getQuantity());
                        apPoItem.setQtyReceived(item.getQuantityReceived());
                        apPoItem.setCost(item.getCostPerUnit());
                        // The standard cost is stored on the item for the variance computed in
                        // createMaterialDebit.
                        apPoItem.setStdCost(this.getStdCost(apPoItem.getPartNumber(),apPoItem.getPartType(),apPoItem.getPartFrom()));
                        apPoItem.setUnit(item.getUnit());
                        apPoItem.setDiscount(item.getDiscount());
                        apPoItem.setTaxRate(item.getTaxRate());
                        apPoItem.setDescription(item.getDescription());
                        apPoItem.setMfg(item.getMfg());
                        apPoItem.setMpn(item.getMpn());
                        apPoItem.setSerial(item.getSerial());
                        apPoItem.setComments(item.getComments());
                        apPoItem.setNotes(item.getPrivateNotes());
						
						// set manufacturer	
                        List<PurchaseOrderItemManufacturer> poiMfgs = getPurchaseOrderItemManufacturers(new PurchaseOrderItemPK(item.getPurchaseOrderNumber(),item.getPk().getReceiverItemNumber()));
						
						// With no manufacturers the item keeps whatever manufacturer set it starts
						// with.
						if(poiMfgs == null || poiMfgs.isEmpty()){
						}else{
							HashSet apiMfgs = new HashSet();
							for(PurchaseOrderItemManufacturer poiMfg:poiMfgs){
								AccountsPayableItemManufacturer apiMfg = new AccountsPayableItemManufacturer();
								AccountsPayableItemManufacturerPK apiMfgPk = new AccountsPayableItemManufacturerPK();
								apiMfgPk.setApNumber(apPo.getApNumber());
								apiMfgPk.setItemNumber(poiMfg.getPk().getItemNumber());
								apiMfgPk.setPurchaseOrderItemNumber(poiMfg.getPk().getPurchaseOrderItemNumber());
								apiMfg.setPk(apiMfgPk);
								apiMfg.setManufacturerName(poiMfg.getManufacturerName());
								apiMfg.setManufacturerPartNumber(poiMfg.getManufacturerPartNumber());
								apiMfgs.add(apiMfg);
							}	
							apPoItem.setAccountsPayableItemManufacturer(apiMfgs);
						}						

                        // Rates are scaled to 4 places so that, for example, 13 and 13.00 become
                        // one taxMap key, since BigDecimal keys with different scales do not
                        // match.
                        BigDecimal taxRate = apPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP);
                        // Only positive rates with VAT set up are collected; in per-rate mode each
                        // such rate must have its own purchase tax account.
                        if(taxRate.compareTo(BigDecimal.ZERO)>0&&isSetupVAT){
                        	if(!gotoOneAccount)
                        		append(new PurchaseTaxRateAccountExistChecker("VAT",taxRate));

                            BigDecimal itemTotalTax = apPoItem.getApTax();
                            // Adds this item's tax to the running total for its rate, e.g. 2.74
                            // and 1.30 at rate 13.0000 leave 4.04 under that key.
                            if(taxMap.containsKey(taxRate)){
                                itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
                                taxMap.remove(taxRate);
                            }
                            taxMap.put(taxRate, itemTotalTax);
                        }
                        apPo.getAccountsPayableItems().add(apPoItem);
                    }else{
                        if(!"CLOSED".equalsIgnoreCase(item.getStatus())){
                            closeReceiverPo = false;
                        }
                    }
                }

                if(closeReceiverPo){
                    receiverPo.setStatus("CLOSED");
                }
                // The receiver gets the AP number even when it stays open because some of its
                // items were not selected.
                receiverPo.setAccountPayableNumber(apPo.getApNumber());
            }
        }

        // grand total~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        apPo.setBatch(agent.getBatchNumber());
        apPo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), agent.getCurrency(), getAccount())); 
        apPo.setVendorId(agent.getVendorId());
        apPo.setLastChangeDate(new Date());
        apPo.setLastChangeUser(this.getLegalName());
        apPo.setAdate(new Date());
        apPo.setApSub(apSub);
        apPo.setVendorInvoice(agent.getVendorInvoiceNumber());
        apPo.setVendorPackage(agent.getVendorShipper());

        // need re-setting value
        apPo.setApRecieved(apReceived);
        apPo.setApOpen(apOpen);
        apPo.setApDiscount(totalDiscount);
        apPo.setApNet(subTotal);
        apPo.setApTax(totalTax);
        apPo.setApFreight(agent.getFreight());

        // Freight is added to the grand total, so the AP total and the AP credit equal item net
        // plus item tax plus freight.
        grantTotal = grantTotal.add(agent.getFreight());

        apPo.setApTotal(grantTotal);
        apPo.setApPaidRcv(BigDecimal.ZERO);
        apPo.setApPaidGl(BigDecimal.ZERO);
        apPo.setApGl1Recorded(BigDecimal.ZERO);
        apPo.setApGl2Paid(BigDecimal.ZERO);
        apPo.setStatus("OPEN");

        apPo.setVendorTotal(agent.getVendorInvoiceTotal());
        apPo.setVendorInvoiceDate(agent.getVendorInvoiceDate());
        apPo.setTerms(agent.getTerms());

        // Null for a regular payable, since payDate is set only in the estimated branch.
        apPo.setPayDate(payDate);


        Receiver receiverPo = null;
        // Receiving details such as buyer, carrier and tracking are copied only when exactly one
        // receiver is involved.
        if(receiverPos.size() == 1){
            receiverPo = this.receiverPos.get(0);
        }

        if(receiverPo != null){
            apPo.setBuyer(receiverPo.getBuyer());
            apPo.setReceivedBy(receiverPo.getReceivedBy());
            apPo.setDeliveredTo(receiverPo.getDeliveredTo());
            apPo.setDateReceived(receiverPo.getDateReceived());
            apPo.setCarrier(receiverPo.getCarrier());
            apPo.setCarrierAccount(receiverPo.getCarrierAccount());
            apPo.setTracking(receiverPo.getTracking());
            apPo.setIncoterm(receiverPo.getIncoterm());
            apPo.setIncotermPlacePort(receiverPo.getIncotermPlacePort());
            apPo.setFreightWho(receiverPo.getFreightBill());
            apPo.setRequestor(receiverPo.getRequester());
            apPo.setProject(receiverPo.getProjectName());
            apPo.setReldoc(receiverPo.getRelatedDoc());
            apPo.setCheckNumber(receiverPo.getCheckNo());
        }        

        apPo.setCurrency(agent.getCurrency());
        apPo.setDebitAccount(agent.getDebitAccount());
        apPo.setCompanyUnitId(agent.getCompanyUnitOfDebitAcc());
        apPo.setBp(agent.getBp());
        apPo.setComments(agent.getReceiverComments());
        apPo.setNotes(agent.getReceiverNotes());
        apPo.setDatePaid(null);
        apPo.setPaid(BigDecimal.ZERO);
        apPo.setApDate(new Date()); 		//set by current date
        apPo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), apPo.getCurrency(), getAccount()));
        apPo.setStatus("OPEN");
        // Paid was just set to zero, so the amount due equals the AP total.
        apPo.setDue(apPo.getApTotal().subtract(apPo.getPaid()));

        // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        GeneralLedger glPo = new GeneralLedger();
        // A blank placeholder; setNewTransactionNumber assigns the real number after all lines
        // exist.
        glPo.setTransactionNumber("");
        glPo.setTransactionDate(new Date());
        // Type "I" for a regular payable; an estimated payable overrides it to "A".
        glPo.setTransactionType("I");
        if(this.estimatedPayable){
	        glPo.setTransactionType("A");
        }
        glPo.setBatch(apPo.getBatch());
        glPo.setLastChangeUser(apPo.getLastChangeUser());
        glPo.setAccountsPayableNumber(apPo.getApNumber());
        glPo.setReceiverNumber(apPo.getReceiverNumber());
        glPo.setPurchaseOrderNumber(apPo.getPoNumber());
        glPo.setCustomerId(apPo.getVendorId());
        glPo.setCurrency(apPo.getCurrency());
        glPo.setExchange(apPo.getExchange());
        glPo.setVendorInvoice(apPo.getVendorInvoice());
        glPo.setDiscount(apPo.getApDiscount());
        glPo.setSalesTax(apPo.getApTax());
        glPo.setFreight(apPo.getApFreight());

        glPo.setDescription(this.glDescription);

        append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));

        // get AP credit~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        this.createAPCredit(glPo, checkCompanyUnit,agent);

        // get Debit
        // materials cost debit~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        this.createMaterialDebit(glPo, checkCompanyUnit,agent);

        // freight cost debit~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        this.createFreightDebit(glPo, checkCompanyUnit,agent);

        // tax debit~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        this.createTaxDebit(glPo, checkCompanyUnit,agent);

        // Must run after every credit and debit is created, because it copies the transaction
        // number into each line's key.
        setNewTransactionNumber(glPo);

        // gl check
        append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.APDM) )
        .append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
        .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

        // Stored for execute, which writes this GL after the payable.
        this.gl = glPo;

        // ---------------------------------------------------------------
        // update accounting settings
        settingsPo.setApBatch(apPo.getBatch());
    }

    @Override
    public Object execute()throws BizException{
        // Stays null unless every save succeeds, in which case the new AP number is returned.
        String result = null;
        try{
            WareHouseReceiverDao wareDao = new WareHouseReceiverDao(getAccount());
            VgDao vgDao = new VgDao(getAccount());
            AccountAPDao apDao = new AccountAPDao(getAccount());
            // The payable is written first, before the GL transaction that refers to its number.
            apDao.addAP(apPo);

            // The purchase order and prepay are updated only when both objects are present.
            if(poPo != null && appPo != null){
                poDao.updatePurchaseOrder(poPo);
                appDao.updateAppByPo(appPo);
            }
            CompanySettingsDao settingsDao = new CompanySettingsDao(getAccount());
            settingsDao.updateAccountingSettings(settingsPo);
            AccountGLDao glDao = new AccountGLDao(getAccount());
            glDao.addGeneralLedgerPo(gl);

            // After the GL is stored, its transaction date is passed to
            // UpdateGeneralLedgerValidDateExecuter, which runs here.
            UpdateGeneralLedgerValidDateExecuter executer = new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount());
            executer.execute();
            
            // Each receiver gets the AP number on its records through VgDao, then the receiver
            // with its closed items is saved.
            Iterator<Receiver> it = receiverPos.iterator();
            while(it.hasNext()){
                Receiver receiverPo = it.next();
                vgDao.setPfReceiverItemAPNumber(receiverPo.getReceiverNumber(), apPo.getApNumber());
                wareDao.updateReceiver(receiverPo);
            }
            result = apPo.getApNumber();
        }catch(DBAccessException e){
            throw new BizException(e, "ACCOUNT_PAYABLE",BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }

    /**
     *
     * @param glPo
     * @param checkCompanyUnit
     * @param agent
     * @throws BizException
     */
    private void createAPCredit(GeneralLedger glPo, boolean checkCompanyUnit, MakeAccountPayableAgent agent)throws BizException{
    	// Chooses the credit account: the valuation storage account for an estimated payable,
    	// otherwise the AP account for the payable's currency, falling back to the general AP
    	// account from settings if that lookup throws DBAccessException.
    	String apAcc = "";
        if(this.estimatedPayable){
        	apAcc = this.settingsPo.getValuationStorageAccount();
        } else{
	        try{
	            CompanySettingsDao settingsDao = new CompanySettingsDao(getAccount());
	            apAcc = settingsDao.getAccountsByCurrency(apPo.getCurrency(), false);
	        }catch(DBAccessException e){
	        	apAcc = this.settingsPo.getGaAp();
	        }
        }

        // The account must exist in the company unit when one is used, otherwise in the chart of
        // accounts.
        if(checkCompanyUnit){
        	append(new CompanyUnitAccountExistChecker("GA_AP", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), apAcc)) );
        }else if(this.estimatedPayable){
        	append(new AccountNumberExistChecker("GA_PA", apAcc) );
        }else{
            append(new AccountNumberExistChecker("GA_PA", apAcc) );
        }
        
        // Credits the whole AP total, freight included, in the payable's currency.
        AccountCredit gc = this.getAccountCredit(glPo,
                apPo.getApTotal(),
                apPo.getExchange(),
                apAcc,
                apPo.getCompanyUnitId(),
                apPo.getCurrency(),
                agent.getGlSummary()
        );

        glPo.getAccountCredit().add(gc);
    }


    /**
     * add account debit by material accounts
     * @param glPo
     * @param checkCompanyUnit
     * @param agent
     * @throws BizException
     */
    private void createMaterialDebit(GeneralLedger glPo, boolean checkCompanyUnit,MakeAccountPayableAgent agent)throws BizException{
        // Makes one debit per debit account, summing the net of all AP items grouped under it.
        Iterator debitIt = debitAccountMap.keySet().iterator();
        while(debitIt.hasNext()){
            String debitAccount = (String)debitIt.next();
            BigDecimal originalDebit = BigDecimal.ZERO;
            BigDecimal variance = BigDecimal.ZERO;
            // collect all ap item what use this debit account
            ArrayList<AccountsPayableItemPK> pks = debitAccountMap.get(debitAccount);
            if(apPo.getAccountsPayableItems() != null && !apPo.getAccountsPayableItems().isEmpty()){
                for(AccountsPayableItem apItem : apPo.getAccountsPayableItems()){
                    if(pks.contains(apItem.getPk())){
                        // Items with part number "NA" add their net to the debit but take no part
                        // in the variance.
                        if(!"NA".equalsIgnoreCase(apItem.getPartNumber())){
                            // Variance is net minus received quantity times standard cost, e.g.
                            // net 21.10, qty 10, standard cost 2.00 give 20.00 and a variance of
                            // 1.10.
                            BigDecimal totalStdCost = apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
                            variance = variance.add(apItem.getApNet().subtract(totalStdCost));
                        }
                        originalDebit = originalDebit.add(apItem.getApNet());
                    }
                }
            }

            // under standard costing the variance is posted separately
            if("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())){        		
            	originalDebit = originalDebit.subtract(variance);
			}

            // Under STANDARD the account gets standard cost, e.g. 20.00; under WAC it gets the
            // full net, 21.10.
            AccountDebit gd = this.getAccountDebit(glPo, originalDebit,
                    apPo.getExchange(),
                    debitAccount,
                    apPo.getCompanyUnitId(),
                    apPo.getCurrency(),
                    agent.getGlSummary()
            );
            glPo.getAccountDebit().add(gd);

            // A nonzero variance goes to the price variance account: a positive one as a debit,
            // e.g. 1.10, a negative one as a credit of its absolute value, e.g. net 19.00 against
            // 20.00 credits 1.00.
            if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && variance.compareTo(BigDecimal.ZERO) != 0) {
                if(checkCompanyUnit){
                    append(new CompanyUnitAccountExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), settingsPo.getDirectMaterialPriceVarianceAccount())) );
                }else{
                    append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",settingsPo.getDirectMaterialPriceVarianceAccount()) );
                }

                if (variance.compareTo(BigDecimal.ZERO) > 0) {
                    AccountDebit gd2 = this.getAccountDebit(glPo, variance.abs(),
                            apPo.getExchange(),
                            settingsPo.getDirectMaterialPriceVarianceAccount(),
                            apPo.getCompanyUnitId(),
                            apPo.getCurrency(),
                            agent.getGlSummary()
                    );
                    glPo.getAccountDebit().add(gd2);
                } else {

                    AccountCredit gc = this.getAccountCredit(glPo, variance.abs(),
                            apPo.getExchange(),
                            settingsPo.getDirectMaterialPriceVarianceAccount(),
                            apPo.getCompanyUnitId(),
                            apPo.getCurrency(),
                            agent.getGlSummary()
                    );

                    glPo.getAccountCredit().add(gc);
                }
            }

        }
    }


    /**
     * add account debit by freight
     * @param glPo
     * @param checkCompanyUnit
     * @param agent
     * @throws BizException
     */
    private void createFreightDebit(GeneralLedger glPo, boolean checkCompanyUnit,MakeAccountPayableAgent agent)throws BizException{
        // Freight posts only when nonzero; with no inbound freight account set, it goes to the
        // first debit account the HashMap returns, which is arbitrary when there are several.
        BigDecimal apFreight = BigDecimal.ZERO;
        String freightAccount = settingsPo.getGaInboundFreight();
        // Freight is posted only when non-zero, to the inbound freight account; without one it
        // goes to the items' debit account, as the main debit keeps it in the other payables.
        if((freightAccount == null || "".equals(freightAccount.trim())) && !debitAccountMap.isEmpty()){
            freightAccount = debitAccountMap.keySet().iterator().next();
        }
        if(apPo.getApFreight().compareTo(BigDecimal.ZERO) != 0){
            apFreight = apPo.getApFreight();
        }
        if(apFreight.compareTo(BigDecimal.ZERO) != 0){
            if(checkCompanyUnit){
                append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), freightAccount)) );
            }else{
                append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", freightAccount) );
            }
            AccountDebit gd2 = this.getAccountDebit(glPo, apFreight,
                    apPo.getExchange(),
                    freightAccount,
                    apPo.getCompanyUnitId(),
                    apPo.getCurrency(),
                    agent.getGlSummary()
            );

            glPo.getAccountDebit().add(gd2);
        }
    }


    /**
     * add account debit by tax
     * @param glPo
     * @param checkCompanyUnit
     * @param agent
     * @throws BizException
     */
    private void createTaxDebit(GeneralLedger glPo, boolean checkCompanyUnit,MakeAccountPayableAgent agent)throws BizException{
        // No tax line is made unless VAT is set up and at least one positive rate was collected.
        if(isSetupVAT&&taxMap.size()>0){

            // In one-account mode the header tax total is debited in one line; in per-rate mode
            // each rate's accumulated tax is debited to that rate's purchase tax account.
            if(gotoOneAccount){
                if(checkCompanyUnit){
                    append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), vatOneAccountNumber)) );
                }else{
                    append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber) );
                }
                AccountDebit gd3 = this.getAccountDebit(glPo, apPo.getApTax(),
                        apPo.getExchange(),
                        vatOneAccountNumber,
                        apPo.getCompanyUnitId(),
                        apPo.getCurrency(),
                        agent.getGlSummary()
                );
                glPo.getAccountDebit().add(gd3);
            }else{
                Iterator iter = taxMap.keySet().iterator();
                while(iter.hasNext()){
                    // for debit
                    BigDecimal taxRate = (BigDecimal)iter.next() ;
                    if(checkCompanyUnit){
                        append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), getTaxAccount(taxRate))) );
                    }else{
                        append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)) );
                    }
                    AccountDebit gd3 = this.getAccountDebit(glPo, taxMap.get(taxRate),
                            apPo.getExchange(),
                            getTaxAccount(taxRate),
                            apPo.getCompanyUnitId(),
                            apPo.getCurrency(),
                            agent.getGlSummary()
                    );
                    glPo.getAccountDebit().add(gd3);
                }
            }
        }
    }


    /**
     * Builds a credit line numbered one past the current credit count, so the caller must add it
     * to the set before building the next one.
     */
    private AccountCredit getAccountCredit(GeneralLedger glPo, BigDecimal originalCredit, BigDecimal exchange, String accNumber, String companyUnitId, String currency,String summary){
        AccountCredit gc = new AccountCredit();
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
        gdGcPk.setItemNumber(glPo.getAccountCredit().size()+1);
        gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
        gc.setPk(gdGcPk);
        gc.setTransactionDate(glPo.getTransactionDate());
        gc.setTransactionType(glPo.getTransactionType());
        gc.setAddressId(glPo.getCustomerId());
        gc.setAccountNumber(accNumber);
        gc.setCompanyUnitId(companyUnitId);
        // The base amount is the original amount divided by the exchange rate, rounded half up to
        // 2 places, e.g. 100.00 at 6.5 gives 15.38.
        BigDecimal credit = originalCredit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
        gc.setCredit(credit);
        gc.setOriginalCredit(originalCredit);
        gc.setExchange(exchange);
        gc.setCurrency(currency);
        gc.setDescription(summary);
        return gc;

    }

    /**
     * Builds a debit the same way as getAccountCredit: numbered one past the current debit count
     * and converted by dividing by the exchange rate to 2 places.
     */
    private AccountDebit getAccountDebit(GeneralLedger glPo, BigDecimal originalDebit, BigDecimal exchange, String accNumber, String companyUnitId, String currency, String summary){
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
        gdGcPk.setItemNumber(glPo.getAccountDebit().size()+1);
        gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
        AccountDebit gd = new AccountDebit();
        gd.setPk(gdGcPk);
        gd.setTransactionDate(glPo.getTransactionDate());
        gd.setTransactionType(glPo.getTransactionType());
        gd.setAddressId(glPo.getCustomerId());
        gd.setCompanyUnitId(companyUnitId);
        gd.setAccountNumber(accNumber);
        gd.setDescription(summary);
        gd.setDebit(originalDebit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
        gd.setOriginalDebit(originalDebit);
        gd.setExchange(exchange);
        gd.setCurrency(currency);
        gd.setDescription(summary);

        return gd;
    }

    /**
     * get Receiver Po by Id
     * @param id
     * @return
     * @throws BizException
     */
    private Receiver getReceiverPo(String id)throws BizException{
        // A receiver that is not found comes back as whatever the DAO returns; a database failure
        // becomes FIND_RECEIVER_ERROR.
        try{
            WareHouseReceiverDao wareDao = new WareHouseReceiverDao(getAccount());
            return wareDao.getReceiverPoById(id);
        }catch(DBAccessException ex){
            throw new BizException(ex, "RECEIVER",BIZReason.FIND_RECEIVER_ERROR);
        }
    }

    /**
     * get purchase Order Item Manufacturers
     * @param itemPk
     * @return
     * @throws BizException
     */
    private List<PurchaseOrderItemManufacturer> getPurchaseOrderItemManufacturers(PurchaseOrderItemPK itemPk)throws BizException{
        try{
            PurchaseOrderDao poDao = new PurchaseOrderDao(getAccount());
            return poDao.getPurchaseOrderItemManufacturers(itemPk);
        }catch(DBAccessException ex){
            throw new BizException(ex, "PURCHASE_ORDER_ITEM_MANUFACTURER",BIZReason.GET_PURCHASE_ORDER_ERROR);
        }
    }

    /**
     * Reads the prepaid GL amount of the payable's purchase order; a database failure becomes
     * FIND_DB_ERROR.
     */
    private BigDecimal getPrepaidGl()throws BizException{
        try{
            return poDao.getPurchaseOrderApPrepayGl(apPo.getPoNumber());
        }catch(DBAccessException ex){
            throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * Reads the applied prepay amount of the payable's purchase order; a database failure becomes
     * FIND_DB_ERROR.
     */
    private BigDecimal getPrepayApply()throws BizException{
        try{
            return poDao.getPurchaseOrderApPrepayApply(apPo.getPoNumber());
        }catch(DBAccessException ex){
            throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * get check numbers from gl list
     * @return
     * @throws BizException
     */
    private String getCheckNumber()throws BizException{
        // Joins check numbers with commas, e.g. ",101,102" becomes "101,102" once the first comma
        // is removed; with no purchase order number the result is empty.
        Collection checkNumbers = null;
        String checks = "";
        try{
            if(BB2Util.isNotEmptyString(apPo.getPoNumber())){
                checkNumbers = glDao.findCheckNumberByPOWithApp(apPo.getPoNumber());
                Iterator it = checkNumbers.iterator();
                while(it.hasNext()){
                    String oneNumber = (String)it.next();
                    checks += ","+oneNumber;
                }
            }
        }catch(DBAccessException ex){
            throw new BizException(ex, "PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
        }
        checks = checks.replaceFirst(",", "");
        return checks;
    }

    /**
     * A database failure while loading the settings becomes FIND_ACCOUNTING_SETTINGS_ERROR.
     */
    private AccountingSettings getAccountingSettings()throws BizException{
        try{
            CompanySettingsDao dao = new CompanySettingsDao(getAccount());
            return dao.getAccountingSettingsPo();
        }catch(DBAccessException ex){
            throw new BizException(ex, "ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * get tax account with rate
     * @param taxRate
     * @return
     * @throws BizException
     */
    private String getTaxAccount(BigDecimal taxRate)throws BizException{
        // Looks up the purchase tax account for one rate; a database failure becomes
        // NOT_FOUND_TAX_RATE_ACCOUNT.
        try{
            TaxAccountDao dao = new TaxAccountDao(getAccount());
            return dao.getPurchaseTaxAccount(taxRate);
        }catch(DBAccessException ex){
            throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }

    /**
     * go to one tax account
     * @return
     * @throws BizException
     */
    private boolean goToOnePurchaseTaxAccount()throws BizException{
        // Asks the tax account table whether all purchase tax should go to one account.
        try{
            TaxAccountDao dao = new TaxAccountDao(getAccount());
            return dao.goToOnePurchaseTaxAccount();
        }catch(DBAccessException ex){
            throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }

    /**
     * get the zero-rate purchase tax account
     * @return
     * @throws BizException
     */
    private String getZeroPurchaseTaxAccount()throws BizException{
        // Returns the zero-rate purchase tax account used in one-account mode.
        try{
            TaxAccountDao dao = new TaxAccountDao(getAccount());
            return dao.getZeroPurchaseTaxAccount();
        }catch(DBAccessException ex){
            throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }

    /**
     * get std cost in accounts payable item
     * @param partNumber
     * @param partType
     * @param partFrom
     * @return
     * @throws BizException
     */
    private BigDecimal getStdCost(String partNumber, String partType, String partFrom)throws BizException{
        // A database failure names the part number, type and source in the error.
        try{
            return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
        }catch(DBAccessException ex){
            throw new BizException(ex, "PART",BIZReason.GET_PART_STANDARD_COST_ERROR, partNumber,partType,partFrom);
        }
    }

    /**
     * Increments a numeric string and left-pads it with zeros to at least bit digits, e.g. "009"
     * gives "010"; "999" gives "1000" once comma grouping is stripped.
     */
    private String getNextItemNumber(String itemNumber , int bit){
        int item = Integer.valueOf(itemNumber).intValue() ;	item++;
        NumberFormat format = NumberFormat.getIntegerInstance();
        if(bit > 0){
            format.setMinimumIntegerDigits(bit);
        }
        itemNumber = format.format(item);
        itemNumber = itemNumber.replaceAll(",", "");
        return itemNumber;
    }

    /**
     * Queues the filter that sets the GL number, then copies whatever gl.getTransactionNumber()
     * holds into the key of every credit and debit.
     */
    private void setNewTransactionNumber(GeneralLedger gl)throws BizException{
        append(new NewTransactionNumberFilter(gl,"GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));

        Set acSet = gl.getAccountCredit();
        Iterator iter = acSet.iterator();
        while(iter.hasNext()){
            AccountCredit element = (AccountCredit)iter.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }

        Set adSet = gl.getAccountDebit();
        Iterator iter1 = adSet.iterator();
        while(iter1.hasNext()){
            AccountDebit element = (AccountDebit)iter1.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }
    }
}
