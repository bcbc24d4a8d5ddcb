/*
 * Turns a warehouse receiver in RECEIVED status into an accounts-payable record and a
 * general-ledger invoice entry. When the agent asks for it, it also builds a second ledger entry
 * that applies the purchase order's prepayment against the new payable. The constructor does all
 * the building: it registers checkers and filters with the base Executer, loads the receiver and
 * the accounting settings, and overwrites the receiver totals with the agent's amounts. It then
 * recomputes each item, copies everything into an AccountsPayable with its items, and adds the
 * credit and debit lines. execute() persists what the constructor left in the fields and returns
 * the AP number, so it depends on a completed construction.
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
import com.obriren.bb2.access.po.Currency;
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
import com.obriren.bb2.biz.war.checker.ReceiverExistChecker;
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
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MakePayableWithReceiverExecuter extends Executer {
	private Receiver receiverPo;
	private AccountsPayable apPo;
	private AccountingSettings settingsPo;
	private GeneralLedger gl;	
	/**
	 * Stays null unless a prepayment is applied; execute() uses that null to skip saving a second
	 * ledger entry.
	 */
	private GeneralLedger prepaidGl;	
	/**
	 * The DAOs are held as fields because the constructor uses them for the prepay lookups and
	 * check numbers, and execute() uses them for the updates.
	 */
	private AccountGLDao glDao;
	private ApPrepay appPo;
	private PurchaseOrder poPo;
	private AccountAPPrepayDao appDao;
	private PurchaseOrderDao poDao;
	/**
	 * Maps an item tax rate, rounded to four decimals, to the summed item tax at that rate. It is
	 * filled while the AP items are built and read to make one tax debit per rate.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();
	/**
	 * True only when the settings' poVAT is exactly "YES". It decides whether tax is split out of
	 * the main debit.
	 */
	private boolean isSetupVAT = false;
	/**
	 * When true, all tax goes to the single account in vatOneAccountNumber instead of one account
	 * per rate.
	 */
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";
	/**
	 * Filled from the first receiver item and used as the invoice ledger description.
	 */
	private String glDescription = "";

	/**
	 * 创建采购接收货生成应付Excuter
	 * 
	 * @param agent 参数
	 * @param account
	 */
	public MakePayableWithReceiverExecuter(MakeAccountPayableAgent agent,
			BB2Account account) throws BizException {
		super(account);
		// Each DAO is bound to the caller's account, like every other DAO created in this class.
		glDao = new AccountGLDao(account);
		appDao = new AccountAPPrepayDao(account);
		poDao = new PurchaseOrderDao(account);
		// Registers presence checks on the agent and its amounts, plus existence checks for the
		// receiver, currency and vendor address, and the debit-account check. The filters replace
		// a null vendor shipper with "" and upper-case the currency, vendor id, receiver number
		// and vendor invoice through their setters.
		this.append(new NotNullChecker("AGNET", agent))
				.append(new NotNullChecker("AGNET", agent.getSubTotal()))
				.append(new NotNullChecker("AGNET", agent.getTax()))
				.append(new NotNullChecker("AGNET", agent.getFreight()))
				.append(new NotEmptyStringChecker("RECEIVER_NUMBER", agent.getReceiverNumber()))
				.append(new ReceiverExistChecker("RECEIVER_NUMBER", agent.getReceiverNumber(), true))
				.append(new NotEmptyStringChecker("TERMS", agent.getTerms()))//付款条件 必須輸入
				.append(new NotEmptyStringChecker("CURRENCY", agent.getCurrency()))
				.append(new CurrencyExistChecker("CURRENCY", agent.getCurrency()))
				.append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
				.append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
				.append(new NotEmptyStringChecker("VENDOR_INVOICE", agent.getVendorInvoiceNumber()))//厂商单号 - 必須輸入
				.append(new NotNullChecker("VENDOR_INVOICE_DATE", agent.getVendorInvoiceDate()))//日期 - 必須輸入
				.append(new NotNullChecker("PAY_THIS", agent.getPayThisTotal()))
				.append(new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
				.append(new NullFilter(agent, "SIHPPER_NUMBER","setVendorShipper", agent.getVendorShipper(), ""))
				.append(new ToUpcaseTextFilter(agent, "CURRENCY","setCurrency", agent.getCurrency()))
				.append(new ToUpcaseTextFilter(agent, "VENDOR_ID","setVendorId", agent.getVendorId()))
				.append(new ToUpcaseTextFilter(agent, "RECEIVER_NUMBER","setReceiverNumber", agent.getReceiverNumber()))
				.append(new ToUpcaseTextFilter(agent, "VENDOR_INVOICE","setVendorInvoiceNumber", agent.getVendorInvoiceNumber()));
		
		// checkCompanyUnit chooses, for each account check below, between a company-unit-scoped
		// existence check and a plain account-number check. companyUnitId stays "0" for the prepay
		// lines when no unit is given.
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		// An empty unit, or "0" in any case, counts as no unit.
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitOfDebitAcc()) 
				&& !agent.getCompanyUnitOfDebitAcc().equalsIgnoreCase("0")) {
			this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitOfDebitAcc()))
				.append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitOfDebitAcc(),agent.getDebitAccount())));		
			checkCompanyUnit = true;
			companyUnitId = agent.getCompanyUnitOfDebitAcc();
		}		
		// Lookup failures surface as FIND_RECEIVER_ERROR.
		receiverPo = getReceiverPo(agent.getReceiverNumber());
		this.append(new NotNullChecker("RECEIVER", receiverPo));
		// Optimistic lock: the agent must carry the same change counter the stored receiver has,
		// otherwise someone else updated it. The counter is incremented further down, so the saved
		// receiver invalidates older copies.
		if (agent.getLastChangeTimes() != receiverPo.getLastChangeTimes()) {
			throw new BizException("RECEIVER",
					BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}

		// Only a RECEIVED receiver can be invoiced. Any other status, including the CLOSED one
		// this executer sets, is rejected at once.
		if (!receiverPo.getStatus().equals("RECEIVED"))
			throw new BizException("RECEIVER",
					BIZReason.RECEIVER_HAS_BEEN_CLOSED, receiverPo
							.getReceiverNumber());

		// get account setting
		settingsPo = getAccountingSettings();
		this.append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));

		// Standard costing needs a direct material price variance account, because the variance
		// between net cost and standard cost is posted there.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) { //$NON-NLS-1$
			this
					.append(
							new NotEmptyStringChecker(
									"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
									settingsPo
											.getDirectMaterialPriceVarianceAccount()))
					.append(
							new AccountNumberExistChecker(
									"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
									settingsPo
											.getDirectMaterialPriceVarianceAccount()));
		}
		
		// Only STANDARD and WAC valuation are supported; any other value stops construction.
		if (!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()))
			throw new BizException("ACCOUNT_SETTING",
                    BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);

		
		if ((settingsPo.getPoVAT() != null) && (settingsPo.getPoVAT().equals("YES")))
			isSetupVAT = true;
		
		if (isSetupVAT) {
			// One-account mode uses the zero-rate purchase tax account for the whole tax debit.
			// Otherwise each rate's account is checked while the items are processed.
			gotoOneAccount = goToOnePurchaseTaxAccount();
			if (gotoOneAccount) {
				vatOneAccountNumber = getZeroPurchaseTaxAccount();
				this.append(new AccountNumberExistChecker("PURCHASE_TAX",
						vatOneAccountNumber));
			}
		}

		String apNetSet = "";//$NON-NLS-1$
		String apTaxSet = "";//$NON-NLS-1$
		
		// The net and tax flags start from the receiver's stored flags and turn to "X" when the
		// agent's amounts differ from the stored ones.
		apNetSet = receiverPo.getApNetSet();
		apTaxSet = receiverPo.getApTaxSet();
		// Uses the stored tax and freight before they are overwritten. For example, stored
		// subtotal 100, tax 13, freight 5 and an agent total of 120 give 120-13-5 = 102, which is
		// not 100, so net is flagged.
		if (receiverPo.getSubTotal().compareTo(agent.getPayThisTotal().subtract(receiverPo.getTotalTax()).subtract(receiverPo.getTotalFreight())) != 0) {
			apNetSet = "X";//$NON-NLS-1$ 表示net有手动修改过
		}
		if (receiverPo.getTotalTax().compareTo(agent.getTax()) != 0) {
			apTaxSet = "X";//$NON-NLS-1$ 表示tax有手动修改过
		}
		
		// 重新设置金额
		receiverPo.setTotalTax(agent.getTax());
		receiverPo.setTotalFreight(agent.getFreight());
		receiverPo.setGrantTotal(agent.getPayThisTotal());
		receiverPo.setSubTotal(receiverPo.getGrantTotal().subtract(receiverPo.getTotalTax()).subtract(receiverPo.getTotalFreight()));
		receiverPo.setDue(agent.getPayThisTotal());

		// 最终改动
		this.append(new UserNameToTrueNameFilter(receiverPo, "USER_NAME","setLastChangeUser", getUserName()));
		// Bumps the optimistic-lock counter that was compared above.
		receiverPo.setLastChangeTimes(receiverPo.getLastChangeTimes() + 1);
		receiverPo.setVendorId(agent.getVendorId());
		receiverPo.setVendorInvoice(agent.getVendorInvoiceNumber());
		receiverPo.setVendorTotal(agent.getVendorInvoiceTotal());//厂商总计金额 没有做检查
		receiverPo.setVendorInvoiceDate(agent.getVendorInvoiceDate());
		receiverPo.setCurrency(agent.getCurrency());
		receiverPo.setTerms(agent.getTerms());
		receiverPo.setDebitAccount(agent.getDebitAccount());
		receiverPo.setCompanyUnitId(agent.getCompanyUnitOfDebitAcc());
		receiverPo.setApNetSet(apNetSet);
		receiverPo.setApTaxSet(apTaxSet);
		receiverPo.setVendorPackage(agent.getVendorShipper());
		
		// Terms longer than four characters that BB2Util.isLegalTerms accepts set the pay date to
		// the vendor invoice date plus BB2Util.getTermNumber days. Calendar.add rolls the date
		// across month ends. Any other terms pay on the invoice date.
		if ((agent.getTerms().length() > 4)
				&& BB2Util.isLegalTerms(agent.getTerms())) {
			int days = BB2Util.getTermNumber(agent.getTerms());
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(receiverPo.getVendorInvoiceDate());
			invoiceDate.add(Calendar.DATE, days);
			receiverPo.setPaydate(invoiceDate.getTime());
		} else {
			receiverPo.setPaydate(agent.getVendorInvoiceDate());
		}

		// 合计
		if (receiverPo.getReceiverItem() != null && receiverPo.getReceiverItem().size() > 0) {
			BigDecimal apSub = BigDecimal.ZERO;
			BigDecimal apDisc = BigDecimal.ZERO;
			BigDecimal apNet = BigDecimal.ZERO;
			BigDecimal apReceived = BigDecimal.ZERO;
			BigDecimal apOpen = BigDecimal.ZERO;
			BigDecimal apTax = BigDecimal.ZERO;
			BigDecimal apTotal = BigDecimal.ZERO;
			Iterator<ReceiverItem> iter = receiverPo.getReceiverItem().iterator();

			while (iter.hasNext()) {
				ReceiverItem item = (ReceiverItem) iter.next();
				// Each item is recomputed. Sub is quantity times unit cost at 2 places, rounded
				// half up. The discount and the tax are percentages of sub and of extended price,
				// and open is extended price minus the amount already received. Example: 3 ×
				// 12.345 = 37.035 → 37.04; a 10% discount gives 3.70; net is 33.34; 13% tax gives
				// 4.3342 → 4.33; the total is 37.67.
				item.setApSub(item.getQuantityReceived().multiply(
						item.getCostPerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP));
				item.setApDiscount(item.getApSub().multiply(item.getDiscount())
						.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
				item.setExtendPrice(item.getApSub().subtract(item.getApDiscount()));
				item.setApOpen(item.getExtendPrice().subtract(
						item.getApReceived()));
				item.setApTax(item.getExtendPrice()
						.multiply(item.getTaxRate()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
				item.setApTotal(item.getExtendPrice().add(item.getApTax()));

				// 合计
				apSub = apSub.add(item.getApSub());
				apDisc = apDisc.add(item.getApDiscount());
				apNet = apNet.add(item.getExtendPrice());
				apReceived = apReceived.add(item.getApReceived());
				apOpen = apOpen.add(item.getApOpen());
				apTax = apTax.add(item.getApTax());
				apTotal = apTotal.add(item.getApTotal());
			}
		}

		// 创建应付
		apPo = new AccountsPayable();
		// Registers the filter that assigns the AP number through setApNumber. apPo.getApNumber()
		// is read into the item keys, manufacturer keys, receiver and ledgers below.
		this.append(new NewAPNumberFilter(apPo,	"NEW_AP_NUMBER", "setApNumber", apPo.getApNumber()));
		apPo.setBatch(agent.getBatchNumber());
		apPo.setApNetSet(apNetSet);
		apPo.setApTaxSet(apTaxSet);
		// This rate is replaced by the second lookup after the currency has been copied onto apPo.
		apPo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), agent.getCurrency(), this.getAccount()));
		apPo.setPoNumber(receiverPo.getPurchaseOrderNumber());
		apPo.setReceiverNumber(receiverPo.getReceiverNumber());
		apPo.setVendorId(receiverPo.getVendorId());
		apPo.setLastChangeDate(new Date());
		apPo.setLastChangeUser(receiverPo.getLastChangeUser());
		apPo.setAdate(receiverPo.getAdate());
		// These receiver amounts include the subtotal, tax, freight, total and due that were
		// overwritten from the agent above.
		apPo.setApSub(receiverPo.getApSub());
		apPo.setApRecieved(receiverPo.getApReceived());
		apPo.setApOpen(receiverPo.getApOpen());
		apPo.setApDiscount(receiverPo.getTotalDiscount());
		apPo.setApNet(receiverPo.getSubTotal());
		apPo.setApTax(receiverPo.getTotalTax());
		apPo.setApFreight(receiverPo.getTotalFreight());
		apPo.setApTotal(receiverPo.getGrantTotal());
		apPo.setApPaidRcv(receiverPo.getApPaidReceived());
		apPo.setApPaidGl(receiverPo.getApPaidGl());
		apPo.setApGl1Recorded(receiverPo.getApGl1Recorded());
		apPo.setApGl2Paid(receiverPo.getApGl2Paid());
		apPo.setStatus("OPEN");//$NON-NLS-1$
		apPo.setBuyer(receiverPo.getBuyer());
		apPo.setVendorInvoice(receiverPo.getVendorInvoice());
		apPo.setVendorPackage(receiverPo.getVendorPackage());
		apPo.setVendorTotal(receiverPo.getVendorTotal());
		apPo.setVendorInvoiceDate(receiverPo.getVendorInvoiceDate());
		apPo.setTerms(receiverPo.getTerms());
		apPo.setPayDate(receiverPo.getPaydate());
		apPo.setReceivedBy(receiverPo.getReceivedBy());
		apPo.setDeliveredTo(receiverPo.getDeliveredTo());
		apPo.setDateReceived(receiverPo.getDateReceived());
		apPo.setShippedVia(receiverPo.getShippedVia());
		apPo.setCarrier(receiverPo.getCarrier());
		apPo.setCarrierAccount(receiverPo.getCarrierAccount());
		apPo.setTracking(receiverPo.getTracking());
		apPo.setIncoterm(receiverPo.getIncoterm());
		apPo.setIncotermPlacePort(receiverPo.getIncotermPlacePort());
		apPo.setCurrency(receiverPo.getCurrency());
		apPo.setRequestor(receiverPo.getRequester());
		apPo.setProject(receiverPo.getProjectName());
		apPo.setReldoc(receiverPo.getRelatedDoc());
		apPo.setDebitAccount(receiverPo.getDebitAccount());
		apPo.setCompanyUnitId(receiverPo.getCompanyUnitId());
		apPo.setBp(agent.getBp());
		apPo.setComments(agent.getReceiverComments());
		apPo.setNotes(agent.getReceiverNotes());
		apPo.setDue(receiverPo.getDue());
		apPo.setDatePaid(null);
		apPo.setCheckNumber(receiverPo.getCheckNo());
		apPo.setPaid(receiverPo.getPaid());
		// The AP date is the current date, separate from the vendor invoice date and the pay date.
		apPo.setApDate(new Date());
		apPo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), apPo.getCurrency(), this.getAccount()));
		
		// For each receiver item: close it, build an AP item from its amounts and part data,
		// attach the purchase order item's manufacturers, and add its tax to taxMap.
		if (receiverPo.getReceiverItem() != null && receiverPo.getReceiverItem().size() > 0) {
			Iterator<ReceiverItem> iter = receiverPo.getReceiverItem().iterator();
			while (iter.hasNext()) {
				ReceiverItem item = (ReceiverItem) iter.next();
				item.setStatus("CLOSED");

				AccountsPayableItem apPoItem = new AccountsPayableItem();
				AccountsPayableItemPK itemPk = new AccountsPayableItemPK();

				// Only the first item sets the description, in the form part[type]:description.
				if (glDescription == null || glDescription.trim().equals(""))
					glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getDescription();
				// ap.item的apnumber放在pk里
				itemPk.setApNumber(apPo.getApNumber());
				// The AP item number reuses the receiver item number, so each AP item lines up
				// with its receiver item.
				itemPk.setApItemNumber(item.getPk().getReceiverItemNumber());
				apPoItem.setPk(itemPk);
				apPoItem.setPoNumber(item.getPurchaseOrderNumber());
				apPoItem.setReceiverNumber(item.getPk().getReceiverNumber());
				apPoItem.setReceiverItemNumber(item.getPk().getReceiverItemNumber());
				
				apPoItem.setApSub(item.getApSub());
				apPoItem.setApReceived(item.getApReceived());
				apPoItem.setApOpen(item.getApOpen());
				apPoItem.setApDiscount(item.getApDiscount());
				apPoItem.setApNet(item.getExtendPrice());
				apPoItem.setApTax(item.getApTax());
				apPoItem.setApTotal(item.getApTotal());
				apPoItem.setRefDoc1(item.getReferenceDoc1());
				apPoItem.setRefDoc2(item.getReferenceDoc2());
				apPoItem.setStatus("OPEN");//$NON-NLS-1$
				
				apPoItem.setPartNumber(item.getPartNumber());
				apPoItem.setPartType(item.getPartType());
				apPoItem.setPartFrom(item.getPartFrom());
				apPoItem.setMoldeNumber(item.getModelNumber());
				apPoItem.setRevision(item.getRevision());			
				apPoItem.setLocation(item.getLocation());
				apPoItem.setQuantity(item.getQuantity());
				apPoItem.setQtyReceived(item.getQuantityReceived());
				apPoItem.setCost(item.getCostPerUnit());
				// The standard cost is looked up per part and is used only in the STANDARD
				// variance below.
				apPoItem.setStdCost(getStdCost(apPoItem.getPartNumber(), apPoItem.getPartType(), apPoItem.getPartFrom()));
				apPoItem.setUnit(item.getUnit());
				apPoItem.setDiscount(item.getDiscount());
				apPoItem.setTaxRate(item.getTaxRate());
				apPoItem.setDescription(item.getDescription());
				apPoItem.setMfg(item.getMfg());
				apPoItem.setMpn(item.getMpn());
				apPoItem.setSerial(item.getSerial());
				apPoItem.setComments(item.getComments());
				apPoItem.setNotes(item.getPrivateNotes());
								
				// Manufacturers are looked up with the item's PO number and the receiver item
				// number as the PO item number.
				List<PurchaseOrderItemManufacturer> poiMfgs = getPurchaseOrderItemManufacturers(new PurchaseOrderItemPK(item.getPurchaseOrderNumber(), item.getPk().getReceiverItemNumber()));

				if (poiMfgs != null && !poiMfgs.isEmpty()) {
					HashSet<AccountsPayableItemManufacturer> apiMfgs = new HashSet<AccountsPayableItemManufacturer>();

					for (PurchaseOrderItemManufacturer poiMfg : poiMfgs) {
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
				
				// Rounding to four decimals makes rates such as 13 and 13.0000 share one key,
				// because BigDecimal equality depends on scale.
				BigDecimal taxRate = apPoItem.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);

				// Only positive rates with VAT set up add tax, so zero-rate items produce no tax
				// debit.
				if (taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT) {
					// In per-rate mode, every positive rate must have a purchase tax account
					// configured.
					if (!gotoOneAccount) {
						this.append(new PurchaseTaxRateAccountExistChecker(
								"VAT", taxRate));
					}

					BigDecimal itemTotalTax = apPoItem.getApTax();

					// Items at the same rate merge into one entry; for example, tax of 4.33 and
					// 2.60 at 13.0000 become 6.93.
					if (taxMap.containsKey(taxRate)) {
						itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
						taxMap.remove(taxRate);
					}

					taxMap.put(taxRate, itemTotalTax);
				}

				apPo.getAccountsPayableItems().add(apPoItem);
			}
		}
		
		// 关联
		receiverPo.setStatus("CLOSED");
		receiverPo.setAccountPayableNumber(apPo.getApNumber());
		apPo.setStatus("OPEN");
		// Due is total minus paid, where paid was copied from the receiver.
		apPo.setDue(apPo.getApTotal().subtract(apPo.getPaid()));

		// 创建GL
		GeneralLedger glPo = new GeneralLedger();
		glPo.setTransactionNumber("");
		glPo.setTransactionDate(new Date());
		glPo.setTransactionType("I");//$NON-NLS-1$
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
		glPo.setDescription(glDescription);// 使用第一个Item的描述
		this.append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));

		// One key object is shared by the AP credit and the main debit, both item 1, so a single
		// transaction-number update covers both.
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(new Integer(1));
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());

		// gc 貸方
		String apAcc = "";
		// The AP account is taken from the currency's settings; a DBAccessException falls back to
		// the general AP account in accounting settings.
		try{ //找出这个币别的帐户
			apAcc = new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(apPo.getCurrency(), false);
		} catch (DBAccessException e) {
			apAcc = settingsPo.getGaAp();
		}
		if (checkCompanyUnit)
			this.append(new CompanyUnitAccountExistChecker("GA_AP", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), apAcc)));
		else
			this.append(new AccountNumberExistChecker("GA_AP", apAcc));

		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType("I");//$NON-NLS-1$
		gc.setAddressId(glPo.getCustomerId());
		gc.setCompanyUnitId(apPo.getCompanyUnitId());
		gc.setAccountNumber(apAcc);
		// The home-currency credit is the total divided by the exchange rate, at 2 places half up:
		// 1130 / 7.0 = 161.43. The original credit keeps the amount in the transaction currency. A
		// zero rate would make divide throw ArithmeticException.
		BigDecimal credit = apPo.getApTotal().divide(apPo.getExchange(), 2,BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(apPo.getApTotal());
		gc.setExchange(apPo.getExchange());
		gc.setCurrency(apPo.getCurrency());
		gc.setDescription(agent.getGlSummary());
		glPo.getAccountCredit().add(gc);

		// gd 借方
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType("I");//$NON-NLS-1$
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(apPo.getCompanyUnitId());
		gd.setAccountNumber(apPo.getDebitAccount());
		gd.setDescription(agent.getGlSummary());

		// The main debit goes to the agent's debit account. It is the total less any freight and
		// tax posted separately and, under STANDARD, less the variance.
		BigDecimal originalDebit = BigDecimal.ZERO;

		BigDecimal apFreight = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;

		// Freight is split out only when it is non-zero and an inbound freight account is set;
		// otherwise it stays in the main debit.
		if ((apPo.getApFreight().compareTo(BigDecimal.ZERO) != 0)
				&& (settingsPo.getGaInboundFreight() != null)
				&& (!"".equals(settingsPo.getGaInboundFreight().trim()))) {
			apFreight = apPo.getApFreight();
		}

		// With VAT, the whole AP tax is removed from the main debit and posted to tax accounts
		// below.
		if (isSetupVAT) {
			apTax = apPo.getApTax();
		}
		

		BigDecimal variance = BigDecimal.ZERO;
		// 差异
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			if (apPo.getAccountsPayableItems() != null && !apPo.getAccountsPayableItems().isEmpty()) {
				for (AccountsPayableItem apItem : apPo.getAccountsPayableItems()) {
					if (!"NA".equalsIgnoreCase(apItem.getPartNumber())) { //$NON-NLS-1$
						BigDecimal totalStdCost = apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2,BigDecimal.ROUND_HALF_UP);
						variance = variance.add(apItem.getApNet().subtract(totalStdCost));
					}
				}
			}
			
			originalDebit = apPo.getApTotal().subtract(apFreight).subtract(apTax).subtract(variance);
		} else if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			originalDebit = apPo.getApTotal().subtract(apFreight).subtract(
					apTax);
		}
		
		gd.setDebit(originalDebit.divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
		gd.setOriginalDebit(originalDebit);
		gd.setExchange(apPo.getExchange());
		gd.setCurrency(apPo.getCurrency());
		gd.setDescription(agent.getGlSummary());
		glPo.getAccountDebit().add(gd);
		
		// A non-zero variance gets its own line on the variance account. A positive variance (net
		// above standard) is a debit; a negative one is a credit of its absolute value.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())
				&& variance.compareTo(BigDecimal.ZERO) != 0) {
			if (checkCompanyUnit)
				this.append(new CompanyUnitAccountExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),
						settingsPo.getDirectMaterialPriceVarianceAccount())));
			else
				this.append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo.getDirectMaterialPriceVarianceAccount()));

			if (variance.compareTo(BigDecimal.ZERO) > 0) {
				//借方
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				// The item number continues after the lines already on the same side: size plus
				// one.
				gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
				gdpk.setTransactionNumber(glPo.getTransactionNumber());

				AccountDebit gd2 = new AccountDebit();
				gd2.setPk(gdpk);
				gd2.setTransactionDate(glPo.getTransactionDate());
				gd2.setTransactionType("I");//$NON-NLS-1$
				gd2.setAddressId(glPo.getCustomerId());
				gd2.setCompanyUnitId(apPo.getCompanyUnitId());
				gd2.setAccountNumber(settingsPo.getDirectMaterialPriceVarianceAccount());

				BigDecimal debit2 = variance.abs().divide(apPo.getExchange(), 2,BigDecimal.ROUND_HALF_UP);

				gd2.setDebit(debit2);
				gd2.setOriginalDebit(variance.abs());
				gd2.setExchange(apPo.getExchange());
				gd2.setCurrency(apPo.getCurrency());
				gd2.setDescription(agent.getGlSummary());
				glPo.getAccountDebit().add(gd2);
			} else {
				//貸方
				AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
				gcpk.setItemNumber(glPo.getAccountCredit().size() + 1);
				gcpk.setTransactionNumber(glPo.getTransactionNumber());

				AccountCredit gc2 = new AccountCredit();
				gc2.setPk(gcpk);
				gc2.setTransactionDate(glPo.getTransactionDate());
				gc2.setTransactionType("I");//$NON-NLS-1$
				gc2.setAddressId(glPo.getCustomerId());
				gc2.setCompanyUnitId(apPo.getCompanyUnitId());
				gc2.setAccountNumber(settingsPo.getDirectMaterialPriceVarianceAccount());

				BigDecimal credit2 = variance.abs().divide(apPo
						.getExchange(), 2, BigDecimal.ROUND_HALF_UP);

				gc2.setCredit(credit2);
				gc2.setOriginalCredit(variance.abs());
				gc2.setExchange(apPo.getExchange());
				gc2.setCurrency(apPo.getCurrency());
				gc2.setDescription(agent.getGlSummary());
				glPo.getAccountCredit().add(gc2);
			}
		}

		// Freight is non-zero here only if the freight account passed the check above, so the
		// debit goes to that account.
		if (apFreight.compareTo(BigDecimal.ZERO) != 0) {
			if (checkCompanyUnit)
				this.append(new CompanyUnitAccountExistChecker(
						"GA_INBOUND_FREIGHT", new CompanyUnitAccountPK(apPo
								.getCompanyUnitId(), settingsPo.getGaInboundFreight())));
			else
				this.append(new AccountNumberExistChecker(
						"GA_INBOUND_FREIGHT", settingsPo.getGaInboundFreight()));
			
			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
			gdpk.setTransactionNumber(glPo.getTransactionNumber());

			AccountDebit gd2 = new AccountDebit();
			gd2.setPk(gdpk);
			gd2.setTransactionDate(glPo.getTransactionDate());
			gd2.setTransactionType("I");//$NON-NLS-1$
			gd2.setAddressId(glPo.getCustomerId());
			gd2.setCompanyUnitId(apPo.getCompanyUnitId());
			gd2.setAccountNumber(settingsPo.getGaInboundFreight());

			BigDecimal debit2 = apFreight.divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);

			gd2.setDebit(debit2);
			gd2.setOriginalDebit(apFreight);
			gd2.setExchange(apPo.getExchange());
			gd2.setCurrency(apPo.getCurrency());
			gd2.setDescription(agent.getGlSummary());
			glPo.getAccountDebit().add(gd2);
		}


		// One-account mode posts the whole AP tax as one debit. Per-rate mode posts one debit per
		// taxMap entry, using that rate's summed item tax and account.
		if (isSetupVAT && taxMap.size() > 0) {
			if (gotoOneAccount) {
				if (checkCompanyUnit)
					this.append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(apPo.getCompanyUnitId(), vatOneAccountNumber)));
				else
					this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));

				AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
				gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
				gdPk3.setTransactionNumber(glPo.getTransactionNumber());

				AccountDebit gd3 = new AccountDebit();
				gd3.setPk(gdPk3);
				gd3.setTransactionDate(glPo.getTransactionDate());
				gd3.setTransactionType("I");//$NON-NLS-1$
				gd3.setAddressId(glPo.getCustomerId());
				gd3.setCompanyUnitId(apPo.getCompanyUnitId());
				gd3.setAccountNumber(vatOneAccountNumber);
				gd3.setDebit(apPo.getApTax().divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
				gd3.setOriginalDebit(apPo.getApTax());
				gd3.setExchange(apPo.getExchange());
				gd3.setCurrency(apPo.getCurrency());
				gd3.setDescription(agent.getGlSummary());
				glPo.getAccountDebit().add(gd3);
			} else {
				// HashMap iteration order decides which rate gets which item number.
				Iterator<?> iter = taxMap.keySet().iterator();

				while (iter.hasNext()) {
					BigDecimal taxRate = (BigDecimal) iter.next();

					if (checkCompanyUnit)
						append(new CompanyUnitAccountExistChecker(
								"TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(
										apPo.getCompanyUnitId(),
										getTaxAccount(taxRate))));
					else
						this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));

					AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
					gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
					gdPk3.setTransactionNumber(glPo.getTransactionNumber());

					AccountDebit gd3 = new AccountDebit();
					gd3.setPk(gdPk3);
					gd3.setTransactionDate(glPo.getTransactionDate());
					gd3.setTransactionType("I");//$NON-NLS-1$
					gd3.setAddressId(glPo.getCustomerId());
					gd3.setCompanyUnitId(apPo.getCompanyUnitId());
					// Each getTaxAccount call queries TaxAccountDao again for the same rate.
					gd3.setAccountNumber(getTaxAccount(taxRate));
					gd3.setDebit(taxMap.get(taxRate).divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
					gd3.setOriginalDebit(taxMap.get(taxRate));
					gd3.setExchange(apPo.getExchange());
					gd3.setCurrency(apPo.getCurrency());
					gd3.setDescription(agent.getGlSummary());
					glPo.getAccountDebit().add(gd3);
				}
			}
		}
		
		// Must run after every line has been added, so that each credit and debit key receives the
		// transaction number.
		this.setNewTransactionNumber(glPo);
		
		// Registers the approval-by filter, the bank-or-cash account check and the empty-item
		// check on the invoice entry.
		this.append(new GeneralLedgerApprovedByFilter(glPo,"APPROVED_BY", Constant.GLApprovedType.APDM))
			.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
			.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
			
		gl = glPo;
		// Records the batch in the settings; execute() saves them.
		settingsPo.setApBatch(apPo.getBatch());

		//预付
		
		if (agent.isPrepayApply() ) {
			try {
				poPo = poDao.getPurchaseOrderPoByPoNumber(apPo.getPoNumber());
				appPo = appDao.getApPrepayPoByPK(poPo.getAppNumber());
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
			if (checkCompanyUnit)
				this.append(new CompanyUnitAccountExistChecker("PURCHASE_ORDER_PREPAY", new CompanyUnitAccountPK(apPo.getCompanyUnitId(),
						settingsPo.getPurchaseOrderPrepay())));
			else
				this.append(new AccountNumberExistChecker("PURCHASE_ORDER_PREPAY", settingsPo.getPurchaseOrderPrepay()));
			
			// This local entry is copied into the prepaidGl field at the end of the branch.
			GeneralLedger prepaidGl = new GeneralLedger();
			
			//生成新的gl号
			this.append(new NewTransactionNumberFilter(prepaidGl, "GL_NUMBER", "setTransactionNumber", prepaidGl
					.getTransactionNumber())).append(new UserNameToTrueNameFilter(prepaidGl, "LAST_CHANGE_USER","setLastChangeUser", getUserName()));
			
			// Pays the smaller of the AP total and the remaining prepayment, which is the prepaid
			// ledger amount minus the amount already applied. With prepaid 500 and applied 300,
			// 200 remains: an AP of 120 pays 120, and an AP of 250 pays 200.
			BigDecimal payTotal = BigDecimal.ZERO ;
			
			//如果总计小于预付差,那么尾款应该将总计全付
			if(apPo.getApTotal().compareTo( this.getPrepaidGl().subtract(this.getPrepayApply()) ) >= 0)
				payTotal = this.getPrepaidGl().subtract(this.getPrepayApply());
			else
				payTotal = apPo.getApTotal();
			
			prepaidGl.setTransactionDate(agent.getVendorInvoiceDate());
			prepaidGl.setTransactionType("E");//$NON-NLS-1$
			// Comma-joined check numbers found for this purchase order.
			prepaidGl.setCheckNumber(getCheckNumber());
			prepaidGl.setLastChangeDate(new Date());
			prepaidGl.setPurchaseOrderNumber(apPo
					.getPoNumber());
			prepaidGl.setCustomerId(apPo.getVendorId());
			
			prepaidGl.setCurrency(apPo.getCurrency());
			
			prepaidGl.setExchange(apPo.getExchange());
			prepaidGl.setAccountsPayableNumber(apPo.getApNumber());
			prepaidGl.setReceiverNumber(apPo.getReceiverNumber());
			
			prepaidGl.setPaid(payTotal);
			this.append(new GlCustomerVendorNameFilter(prepaidGl, "VENDOR_NAME", prepaidGl.getCustomerId()));
			if (apPo.getAccountsPayableItems() != null
					&& apPo.getAccountsPayableItems().size() > 0) {
				AccountsPayableItem poi = (AccountsPayableItem) apPo
						.getAccountsPayableItems().iterator().next();
				prepaidGl.setDescription(poi.getPartNumber() + ", "
						+ poi.getDescription() + " FOR AP WRITE OFF");
				prepaidGl.setAppNumber(appPo.getApPrepayNumber());
			}
			
			// The debit account comes from the prepay currency's AP account, falling back to the
			// general AP account on a DBAccessException.
			String appAcc = "";
			try{
				appAcc = new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(appPo.getCurrency(), false);
			}catch(DBAccessException e){
				appAcc = settingsPo.getGaAp(); 
			}
			// One credit and one debit share the item-1 key. The key takes the transaction number
			// the entry holds at this point.
			AccountCreditDebitPK prepaidgdGcPk = new AccountCreditDebitPK();
			prepaidgdGcPk.setItemNumber(new Integer(1));
			prepaidgdGcPk.setTransactionNumber(prepaidGl.getTransactionNumber());
			
			AccountCredit prepaidgc= new AccountCredit();
			
			prepaidgc.setPk(prepaidgdGcPk);
			prepaidgc.setTransactionDate(prepaidGl.getTransactionDate());
			// Uses companyUnitId, which is "0" when the agent gave no unit.
			prepaidgc.setCompanyUnitId(companyUnitId);
			prepaidgc.setTransactionType("E");//$NON-NLS-1$
			prepaidgc.setAddressId(prepaidGl.getCustomerId());

			// Credits the prepayment account and debits AP, both converted with the prepay
			// record's rate, not the payable's.
			prepaidgc.setAccountNumber(settingsPo.getPurchaseOrderPrepay());
			
			BigDecimal prepaidcredit = (payTotal.divide(appPo.getExchange(), 2,
					BigDecimal.ROUND_HALF_UP));

			prepaidgc.setCredit(prepaidcredit);
			prepaidgc.setOriginalCredit(payTotal);
			prepaidgc.setExchange(appPo.getExchange());
			prepaidgc.setCurrency(appPo.getCurrency());
			prepaidgc.setDescription(agent.getGlSummary());
			
			AccountDebit prepaidgd = new AccountDebit();
			prepaidgd.setPk(prepaidgdGcPk);
			prepaidgd.setTransactionDate(prepaidGl.getTransactionDate());
			prepaidgd.setCompanyUnitId(companyUnitId);
			prepaidgd.setTransactionType("E");//$NON-NLS-1$
			prepaidgd.setAddressId(prepaidGl.getCustomerId());
			prepaidgd.setAccountNumber(appAcc);
			
			BigDecimal prepaiddebit = (payTotal.divide(appPo.getExchange(), 2,
					BigDecimal.ROUND_HALF_UP));
			
			prepaidgd.setDebit(prepaiddebit);
			prepaidgd.setOriginalDebit(payTotal);
			prepaidgd.setExchange(appPo.getExchange());
			prepaidgd.setCurrency(appPo.getCurrency());
			prepaidgd.setDescription(agent.getGlSummary());
			
			prepaidGl.getAccountCredit().add( prepaidgc);
			prepaidGl.getAccountDebit().add( prepaidgd);
			
			// Applying the prepayment sets paid and paid-received to payTotal and due to total
			// minus payTotal. A zero due closes the payable, and every AP item takes the payable's
			// status.
			apPo.setPaid(payTotal);
			apPo.setApPaidRcv(payTotal);
			
			BigDecimal due = apPo.getApTotal().subtract(payTotal);
			
			apPo.setDue(due);
			
			if( due.abs().compareTo(BigDecimal.ZERO) == 0)
				apPo.setStatus("CLOSED");
			else
				apPo.setStatus("OPEN");
			if (apPo.getAccountsPayableItems() != null
					&& apPo.getAccountsPayableItems().size() > 0) {
				Iterator<?> iter = apPo.getAccountsPayableItems().iterator();
				
				while (iter.hasNext()) {	
					AccountsPayableItem item =(AccountsPayableItem)iter.next();	
					item.setStatus(apPo.getStatus());
				}
			}
			
			// Adds payTotal to the prepay record's applied amount and mirrors the new sum onto the
			// purchase order.
			appPo.setApPrepayApply(appPo.getApPrepayApply().add(payTotal));
			
			poPo.setApPrepayApply( appPo.getApPrepayApply());
			
			// Copies the local entry into the field so that execute() persists it.
			this.prepaidGl = prepaidGl;
			this.append(new GeneralLedgerApprovedByFilter(prepaidGl, "APPROVED_BY", Constant.GLApprovedType.APDM))
			.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo));
			
			// Increments the entry's category sequence by one, which requires that
			// getCategorySequence() is not null.
			prepaidGl.setCategorySequence(prepaidGl.getCategorySequence().intValue()+ 1);
		}
	}

	/**
	 * 执行
	 * @return
	 * @throws BizException
	 */
	public Object execute() throws BizException {
		// Saves in order: the payable, the purchase order and prepay record, the settings, the
		// invoice ledger and its valid-date update, the prepay ledger, the receiver items' AP
		// number, and finally the receiver. Any DBAccessException becomes SAVE_TO_DB_ERROR.
		String result = null;

		try {
			new AccountAPDao(this.getAccount()).addAP(apPo);
			
			// Both are set only in the constructor's prepay branch.
			if( poPo != null && appPo != null)
			{
				poDao.updatePurchaseOrder(poPo);
				appDao.updateAppByPo(appPo);
			}
			
			new CompanySettingsDao(this.getAccount())
					.updateAccountingSettings(settingsPo);

			new AccountGLDao(this.getAccount()).addGeneralLedgerPo(gl);
			// Runs the valid-date update with the transaction date of the ledger entry just added.
			new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), this.getAccount()).execute();
			
			if (prepaidGl != null) {
				new AccountGLDao(this.getAccount()).addGeneralLedgerPo(prepaidGl);
				new UpdateGeneralLedgerValidDateExecuter(prepaidGl.getTransactionDate(), this.getAccount()).execute();
			}
			
			// Links the receiver's items to the new AP number before the closed receiver itself is
			// updated.
			new VgDao(this.getAccount()).setPfReceiverItemAPNumber(receiverPo.getReceiverNumber(), apPo.getApNumber());
			new WareHouseReceiverDao(this.getAccount()).updateReceiver(receiverPo);

			// The AP number is returned only when every save succeeds.
			result = apPo.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}

	/**
	 * 根据Id从DB中取得Receiver数据
	 * 
	 * @param id
	 * @return
	 * @throws BizException
	 */
	private Receiver getReceiverPo(String id) throws BizException {
		// Wraps DAO failures as FIND_RECEIVER_ERROR under the RECEIVER key.
		try {
			return new WareHouseReceiverDao(this.getAccount()).getReceiverPoById(id);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
		}
	}


	/**
	 * 根据PurchaseOrderItem Id从DB中取得PurchaseOrderItemManufacturers
	 * 
	 * @param itemPk
	 * @return
	 * @throws BizException
	 */
	private List<PurchaseOrderItemManufacturer> getPurchaseOrderItemManufacturers(PurchaseOrderItemPK itemPk) throws BizException {
		// Wraps DAO failures as GET_PURCHASE_ORDER_ERROR under PURCHASE_ORDER_ITEM_MANUFACTURER.
		try {
			return new PurchaseOrderDao(this.getAccount()).getPurchaseOrderItemManufacturers(itemPk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER_ITEM_MANUFACTURER",
					BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
	}

	/**
	 * 根据Id从DB中取得货币数据
	 * 
	 * @param currency
	 * @return
	 * @throws BizException
	 */
	private Currency getCurrencyPo(String currency) throws BizException {
		// Wraps DAO failures as FIND_COMPANY_SETTINGS_ERROR under CURRENCY.
		try {
			return new CompanySettingsDao(this.getAccount()).getCurrencyPoByPk(currency);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CURRENCY",
					BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
	
	/**
	 * Prepaid amount recorded for the payable's purchase order, which depends on apPo already
	 * holding its PO number. A DAO failure becomes FIND_DB_ERROR without the cause.
	 */
	private BigDecimal getPrepaidGl() throws BizException{
		try{
			return poDao.getPurchaseOrderApPrepayGl(apPo.getPoNumber() );
		}catch(DBAccessException ex){
			throw new BizException("PURCHASE_ORDER",
					BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Prepayment amount already applied for the same purchase order, with the same error handling
	 * as getPrepaidGl.
	 */
	private BigDecimal getPrepayApply()throws BizException{
		try{
			return poDao.getPurchaseOrderApPrepayApply(apPo.getPoNumber() );
		}catch(DBAccessException ex){
			throw new BizException("PURCHASE_ORDER",
					BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Builds ",101,102" and then removes the first comma, giving "101,102". It returns an empty
	 * string when the PO number is empty or no checks are found.
	 */
	private String getCheckNumber()throws BizException{
		Collection checkNumbers = null;
		String checks = "";
		try{
			if(BB2Util.isNotEmptyString(apPo.getPoNumber())){
				checkNumbers = (Collection) glDao.findCheckNumberByPOWithApp(apPo.getPoNumber());
				for(Iterator it = checkNumbers.iterator();it.hasNext();) {
					String oneNumber=(String)it.next();
					checks = checks + "," + oneNumber;
				}
			}
		}catch(DBAccessException ex){
			throw new BizException(ex, "PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
		}
		checks = checks.replaceFirst(",","");
		return checks;
	}

	/**
	 * 取得Account Setting
	 * 
	 * @return
	 * @throws BizException
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		// Wraps DAO failures as FIND_ACCOUNTING_SETTINGS_ERROR under ACCOUNT_SETTING.
		try {
			return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_SETTING",
					BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * get tax account in tax setting with tax rate
	 * 
	 * @param taxRate
	 * @return
	 * @throws BizException
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		// Purchase tax account for one rate. A DAO failure becomes NOT_FOUND_TAX_RATE_ACCOUNT.
		try {
			return new TaxAccountDao(this.getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Get go to one purchase tax account or not
	 * 
	 * @return
	 * @throws BizException
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		// Decides one-account versus per-rate tax posting. A DAO failure becomes
		// NOT_FOUND_TAX_RATE_ACCOUNT.
		try {
			return new TaxAccountDao(this.getAccount()).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Get purchase one tax account number
	 * 
	 * @return
	 * @throws BizException
	 */
	private String getZeroPurchaseTaxAccount() throws BizException {
		// Account used for all tax in one-account mode. A DAO failure becomes
		// NOT_FOUND_TAX_RATE_ACCOUNT.
		try {
			return new TaxAccountDao(this.getAccount()).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * 取得零件标准成本
	 * 
	 * @param partNumber
	 * @param partType
	 * @param partFrom
	 * @return
	 * @throws BizException
	 */
	private BigDecimal getStdCost(String partNumber, String partType,
			String partFrom) throws BizException {
		// Looks the cost up in the account's system. The error carries the part number, type and
		// source as message arguments.
		try {
			return CommonUtil.getStdCost(partNumber, partType, partFrom, this
					.getAccount().getSystem());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART",
					BIZReason.GET_PART_STANDARD_COST_ERROR, new Object[] { partNumber, partType, partFrom });
		}
	}

	/**
	 * 设置一个新的GL事务号，同时设置Gd/Gc的PK
	 * 
	 * @param gl
	 * @throws BizException
	 */
	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
		// Registers the transaction-number filter, then copies the entry's current transaction
		// number into every credit and debit key. Keys shared by a credit and a debit receive the
		// same value twice.
		this.append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl
				.getTransactionNumber()));
		Set acSet = gl.getAccountCredit();
		Iterator iter = acSet.iterator();
		while (iter.hasNext()) {
			AccountCredit element = (AccountCredit) iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
		
		Set adSet = gl.getAccountDebit();
		Iterator iter1 = adSet.iterator();		
		while (iter1.hasNext()) {			
			AccountDebit element = (AccountDebit) iter1.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
	}
}
