/*
 * Holds the company's accounting settings as one mutable bean. It carries account codes for
 * payables, receivables, discounts, wire fees, depreciation, cost of goods, freight, labor, scrap,
 * exchange gains, variances, VAT and prepayments. It also holds discount methods, inventory
 * valuation, a check-print adjustment, a day count, a WIP start date and cost flags. Each field is
 * reached only through a plain getter and setter pair; none is validated or derived from another
 * here. Getters return the stored reference as is, so callers see exactly what the last setter
 * stored.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The company's accounting settings: the default GL accounts the executers post to and the accounting options.
 */
public class AccountingSettingsVO extends VO implements Serializable
{
	/**
	 * String fields start as empty strings, so an account code that was never set reads as ""
	 * rather than null; the setters accept null.
	 */
	private String apBatch = "";
	private String apDiscountAccount = "";
	/**
	 * Method fields are stored as raw strings; nothing here restricts them to a fixed set of
	 * values.
	 */
	private String apDiscountMethod = "";
	private String arDiscountAccount = "";
	private String arDiscountMethod = "";
	private String arWireFeeAccount = "";
	private String assetDeprCreditAccount = "";
	/**
	 * Boxed Byte left null by default, unlike the primitive fields; unboxing it before a setter
	 * has run throws NullPointerException.
	 */
	private Byte checkPrintAdjust;
	/**
	 * Separate from gaProfitForCurrentYear; setting one leaves the other unchanged.
	 */
	private String currentRetainedEarning = "";
	private String directMaterialPriceVarianceAccount = "";
	private String directMaterialUsageVarianceAccount = "";
	/**
	 * The ga-prefixed fields from here to gaWoic are each an independent account code; no
	 * uniqueness among them is enforced, so two may hold the same code.
	 */
	private String gaAp = "";
	private String gaAr = "";
	private String gaBusinessIncome = "";
	private String gaCheckNo = "";
	/**
	 * Kept apart from gaCheckNo; setting this field does not change the check number field.
	 */
	private String gaChecking = "";
	/**
	 * Separate from gaCogsContra; nothing here pairs or balances the two.
	 */
	private String gaCogs = "";
	private String gaCogsContra = "";
	private String gaEmployeeLabor = "";
	private String gaExchangeGainsAndLoss = "";
	private String gaInboundFreight = "";
	private String gaOutboundFreight = "";
	private String gaProfitForCurrentYear = "";
	private String gaPurchaseDiscount = "";
	private String gaScrap = "";
	private String gaWip = "";
	private String gaWoic = "";
	/**
	 * The only BigDecimal field, starting at BigDecimal.ZERO rather than null, so it reads as zero
	 * until set.
	 */
	private BigDecimal gaZero = BigDecimal.ZERO;
	/**
	 * Primitive int defaulting to 0; any value, negatives included, is accepted.
	 */
	private int glNdaysOk;
	/**
	 * Stored as a raw string with no check on its value.
	 */
	private String inventoryValuation = "";
	/**
	 * Both cost flags default to false and are independent of each other.
	 */
	private boolean laborCost;
	private boolean machineCost;
	private String materialValuationStorageVarianceAccount = "";
	private String mpoDebitAccount = "";
	private String poDebitAccount = "";
	/**
	 * poVAT and soVAT are separate fields; setting one leaves the other as it was.
	 */
	private String poVAT = "";
	/**
	 * purchaseOrderPrepay and salesOrderPrepay are likewise separate account strings.
	 */
	private String purchaseOrderPrepay = "";
	private String salesOrderPrepay = "";
	private String soCreditAccount = "";
	private String soVAT = "";
	/**
	 * Left null until set; setStartWipDate keeps the caller's Date reference, so mutating that
	 * Date later changes this setting too.
	 */
	private Date startWipDate;
	/**
	 * Primitive flag defaulting to false.
	 */
	private boolean useZipCode;
	private String valuationStorageAccount = "";
	private String woDebitAccount = "";

	public String getApBatch()
	{
		return apBatch;
	}

	public void setApBatch(String apBatch)
	{
		this.apBatch = apBatch;
	}

	public String getApDiscountAccount()
	{
		return apDiscountAccount;
	}

	public void setApDiscountAccount(String apDiscountAccount)
	{
		this.apDiscountAccount = apDiscountAccount;
	}

	public String getApDiscountMethod()
	{
		return apDiscountMethod;
	}

	public void setApDiscountMethod(String apDiscountMethod)
	{
		this.apDiscountMethod = apDiscountMethod;
	}

	public String getArDiscountAccount()
	{
		return arDiscountAccount;
	}

	public void setArDiscountAccount(String arDiscountAccount)
	{
		this.arDiscountAccount = arDiscountAccount;
	}

	public String getArDiscountMethod()
	{
		return arDiscountMethod;
	}

	public void setArDiscountMethod(String arDiscountMethod)
	{
		this.arDiscountMethod = arDiscountMethod;
	}

	public String getArWireFeeAccount()
	{
		return arWireFeeAccount;
	}

	public void setArWireFeeAccount(String arWireFeeAccount)
	{
		this.arWireFeeAccount = arWireFeeAccount;
	}

	public String getAssetDeprCreditAccount()
	{
		return assetDeprCreditAccount;
	}

	public void setAssetDeprCreditAccount(String assetDeprCreditAccount)
	{
		this.assetDeprCreditAccount = assetDeprCreditAccount;
	}

	/**
	 * Returns the boxed value, which is null until setCheckPrintAdjust is called.
	 */
	public Byte getCheckPrintAdjust()
	{
		return checkPrintAdjust;
	}

	/**
	 * Accepts null, which puts the field back to its unset state.
	 */
	public void setCheckPrintAdjust(Byte checkPrintAdjust)
	{
		this.checkPrintAdjust = checkPrintAdjust;
	}

	public String getCurrentRetainedEarning()
	{
		return currentRetainedEarning;
	}

	public void setCurrentRetainedEarning(String currentRetainedEarning)
	{
		this.currentRetainedEarning = currentRetainedEarning;
	}

	public String getDirectMaterialPriceVarianceAccount()
	{
		return directMaterialPriceVarianceAccount;
	}

	public void setDirectMaterialPriceVarianceAccount(String directMaterialPriceVarianceAccount)
	{
		this.directMaterialPriceVarianceAccount = directMaterialPriceVarianceAccount;
	}

	public String getDirectMaterialUsageVarianceAccount()
	{
		return directMaterialUsageVarianceAccount;
	}

	public void setDirectMaterialUsageVarianceAccount(String directMaterialUsageVarianceAccount)
	{
		this.directMaterialUsageVarianceAccount = directMaterialUsageVarianceAccount;
	}

	public String getGaAp()
	{
		return gaAp;
	}

	public void setGaAp(String gaAp)
	{
		this.gaAp = gaAp;
	}

	public String getGaAr()
	{
		return gaAr;
	}

	public void setGaAr(String gaAr)
	{
		this.gaAr = gaAr;
	}

	public String getGaBusinessIncome()
	{
		return gaBusinessIncome;
	}

	public void setGaBusinessIncome(String gaBusinessIncome)
	{
		this.gaBusinessIncome = gaBusinessIncome;
	}

	public String getGaCheckNo()
	{
		return gaCheckNo;
	}

	public void setGaCheckNo(String gaCheckNo)
	{
		this.gaCheckNo = gaCheckNo;
	}

	public String getGaChecking()
	{
		return gaChecking;
	}

	public void setGaChecking(String gaChecking)
	{
		this.gaChecking = gaChecking;
	}

	public String getGaCogs()
	{
		return gaCogs;
	}

	public void setGaCogs(String gaCogs)
	{
		this.gaCogs = gaCogs;
	}

	public String getGaCogsContra()
	{
		return gaCogsContra;
	}

	public void setGaCogsContra(String gaCogsContra)
	{
		this.gaCogsContra = gaCogsContra;
	}

	public String getGaEmployeeLabor()
	{
		return gaEmployeeLabor;
	}

	public void setGaEmployeeLabor(String gaEmployeeLabor)
	{
		this.gaEmployeeLabor = gaEmployeeLabor;
	}

	public String getGaExchangeGainsAndLoss()
	{
		return gaExchangeGainsAndLoss;
	}

	public void setGaExchangeGainsAndLoss(String gaExchangeGainsAndLoss)
	{
		this.gaExchangeGainsAndLoss = gaExchangeGainsAndLoss;
	}

	public String getGaInboundFreight()
	{
		return gaInboundFreight;
	}

	public void setGaInboundFreight(String gaInboundFreight)
	{
		this.gaInboundFreight = gaInboundFreight;
	}

	public String getGaOutboundFreight()
	{
		return gaOutboundFreight;
	}

	public void setGaOutboundFreight(String gaOutboundFreight)
	{
		this.gaOutboundFreight = gaOutboundFreight;
	}

	public String getGaProfitForCurrentYear()
	{
		return gaProfitForCurrentYear;
	}

	public void setGaProfitForCurrentYear(String gaProfitForCurrentYear)
	{
		this.gaProfitForCurrentYear = gaProfitForCurrentYear;
	}

	public String getGaPurchaseDiscount()
	{
		return gaPurchaseDiscount;
	}

	public void setGaPurchaseDiscount(String gaPurchaseDiscount)
	{
		this.gaPurchaseDiscount = gaPurchaseDiscount;
	}

	public String getGaScrap()
	{
		return gaScrap;
	}

	public void setGaScrap(String gaScrap)
	{
		this.gaScrap = gaScrap;
	}

	public String getGaWip()
	{
		return gaWip;
	}

	public void setGaWip(String gaWip)
	{
		this.gaWip = gaWip;
	}

	public String getGaWoic()
	{
		return gaWoic;
	}

	public void setGaWoic(String gaWoic)
	{
		this.gaWoic = gaWoic;
	}

	public BigDecimal getGaZero()
	{
		return gaZero;
	}

	/**
	 * Accepts null, replacing the zero default, after which getGaZero returns null.
	 */
	public void setGaZero(BigDecimal gaZero)
	{
		this.gaZero = gaZero;
	}

	public int getGlNdaysOk()
	{
		return glNdaysOk;
	}

	/**
	 * Stores the value unchecked, so zero or a negative count passes through.
	 */
	public void setGlNdaysOk(int glNdaysOk)
	{
		this.glNdaysOk = glNdaysOk;
	}

	public String getInventoryValuation()
	{
		return inventoryValuation;
	}

	public void setInventoryValuation(String inventoryValuation)
	{
		this.inventoryValuation = inventoryValuation;
	}

	public boolean isLaborCost()
	{
		return laborCost;
	}

	public void setLaborCost(boolean laborCost)
	{
		this.laborCost = laborCost;
	}

	public boolean isMachineCost()
	{
		return machineCost;
	}

	public void setMachineCost(boolean machineCost)
	{
		this.machineCost = machineCost;
	}

	public String getMaterialValuationStorageVarianceAccount()
	{
		return materialValuationStorageVarianceAccount;
	}

	public void setMaterialValuationStorageVarianceAccount(String materialValuationStorageVarianceAccount)
	{
		this.materialValuationStorageVarianceAccount = materialValuationStorageVarianceAccount;
	}

	public String getMpoDebitAccount()
	{
		return mpoDebitAccount;
	}

	public void setMpoDebitAccount(String mpoDebitAccount)
	{
		this.mpoDebitAccount = mpoDebitAccount;
	}

	public String getPoDebitAccount()
	{
		return poDebitAccount;
	}

	public void setPoDebitAccount(String poDebitAccount)
	{
		this.poDebitAccount = poDebitAccount;
	}

	public String getPoVAT()
	{
		return poVAT;
	}

	public void setPoVAT(String poVAT)
	{
		this.poVAT = poVAT;
	}

	public String getPurchaseOrderPrepay()
	{
		return purchaseOrderPrepay;
	}

	public void setPurchaseOrderPrepay(String purchaseOrderPrepay)
	{
		this.purchaseOrderPrepay = purchaseOrderPrepay;
	}

	public String getSalesOrderPrepay()
	{
		return salesOrderPrepay;
	}

	public void setSalesOrderPrepay(String salesOrderPrepay)
	{
		this.salesOrderPrepay = salesOrderPrepay;
	}

	public String getSoCreditAccount()
	{
		return soCreditAccount;
	}

	public void setSoCreditAccount(String soCreditAccount)
	{
		this.soCreditAccount = soCreditAccount;
	}

	public String getSoVAT()
	{
		return soVAT;
	}

	public void setSoVAT(String soVAT)
	{
		this.soVAT = soVAT;
	}

	public Date getStartWipDate()
	{
		return startWipDate;
	}

	/**
	 * Stores the given reference; passing null clears the date.
	 */
	public void setStartWipDate(Date startWipDate)
	{
		this.startWipDate = startWipDate;
	}

	public boolean isUseZipCode()
	{
		return useZipCode;
	}

	public void setUseZipCode(boolean useZipCode)
	{
		this.useZipCode = useZipCode;
	}

	public String getValuationStorageAccount()
	{
		return valuationStorageAccount;
	}

	public void setValuationStorageAccount(String valuationStorageAccount)
	{
		this.valuationStorageAccount = valuationStorageAccount;
	}

	public String getWoDebitAccount()
	{
		return woDebitAccount;
	}

	/**
	 * Like every setter here, stores the string as given, null included.
	 */
	public void setWoDebitAccount(String woDebitAccount)
	{
		this.woDebitAccount = woDebitAccount;
	}
}
