/*
 * Holds one set of accounting configuration values: mostly general ledger account codes as
 * strings, plus a few boolean switches, an int, a BigDecimal, a Byte, a Date and a year-month
 * string. There is no behaviour beyond plain getters and setters. It does not override equals or
 * hashCode, so two instances are equal only when they are the same object. String fields start as
 * empty strings, and each setter stores whatever it receives, including null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistent accounting settings; PVFactory copies it to and from common.AccountingSettingsVO by
 * property name.
 */
public class AccountingSettings extends PO implements Serializable {

	/**
	 * String account-code fields such as this one default to "", so reading one before any setter
	 * never yields null; this class does not check that a code exists in the accounts chart.
	 */
	private String gaAr = "";
	private String gaAp = "";
	private String soCreditAccount = "";
	/**
	 * laborCost, machineCost and useZipCode are primitive booleans, so they read false until set
	 * and cannot hold null.
	 */
	private boolean laborCost;
	private boolean machineCost;
	private String inventoryValuation = "";
	private String directMaterialUsageVarianceAccount = "";
	private String gaWip = "";
	private String gaWoic = "";
	private String poDebitAccount = "";
	private String gaEmployeeLabor = "";
	/**
	 * glNdaysOk is a primitive int that reads 0 until set; no range is enforced, so negative or
	 * very large values are stored as given.
	 */
	private int glNdaysOk;
	/**
	 * gaZero starts as the shared BigDecimal.ZERO constant, and because BigDecimal is immutable no
	 * instance can change it for another. BigDecimal.equals compares scale, so a stored 0.00 is
	 * not equal to ZERO even though compareTo returns 0.
	 */
	private BigDecimal gaZero = BigDecimal.ZERO;
	private String purchaseOrderPrepay = "";
	private String salesOrderPrepay = "";
	private String directMaterialPriceVarianceAccount = "";
	private String poVAT = "";
	private String gaInboundFreight = "";
	private String gaCogs = "";
	private String gaChecking = "";
	private String apBatch = "";
	private String materialValuationStorageVarianceAccount = "";
	private String soVAT = "";
	private String gaBusinessIncome = "";
	private String gaOutboundFreight = "";
	private String gaExchangeGainsAndLoss = "";
	private String arWireFeeAccount = "";
	private String valuationStorageAccount = "";
	private String woDebitAccount = "";
	private String arDiscountMethod = "";
	private String assetDeprCreditAccount = "";
	private boolean useZipCode;
	private String apDiscountAccount = "";
	private String apDiscountMethod = "";
	private String arDiscountAccount = "";
	/**
	 * checkPrintAdjust is a boxed Byte with no default, so it is null until set, unlike the
	 * primitive fields. Unboxing it into a byte before a value is stored throws
	 * NullPointerException, and any stored value lies in -128 to 127.
	 */
	private Byte checkPrintAdjust;
	private String currentRetainedEarning = "";
	private String gaCheckNo = "";
	private String gaCogsContra = "";
	private String gaProfitForCurrentYear = "";
	private String gaPurchaseDiscount = "";
	private String gaScrap = "";
	private String mpoDebitAccount = "";
	/**
	 * startWipDate is the one Date field here and starts as null.
	 */
	private Date startWipDate;
	/**
	 * currentYearMonth is held as a String, not a date, and defaults to ""; nothing in this class
	 * parses or checks its format.
	 */
	private String currentYearMonth = "";

	public String getGaAr() {
		return gaAr;
	}

	/**
	 * Setters store the value unchanged, without trimming or case conversion, so "1000 " and
	 * "1000" remain distinct account codes.
	 */
	public void setGaAr(String gaAr) {
		this.gaAr = gaAr;
	}

	public String getGaAp() {
		return gaAp;
	}

	public void setGaAp(String gaAp) {
		this.gaAp = gaAp;
	}

	public String getSoCreditAccount() {
		return soCreditAccount;
	}

	public void setSoCreditAccount(String soCreditAccount) {
		this.soCreditAccount = soCreditAccount;
	}

	public boolean isLaborCost() {
		return laborCost;
	}

	public void setLaborCost(boolean laborCost) {
		this.laborCost = laborCost;
	}

	public boolean isMachineCost() {
		return machineCost;
	}

	public void setMachineCost(boolean machineCost) {
		this.machineCost = machineCost;
	}

	public String getInventoryValuation() {
		return inventoryValuation;
	}

	public void setInventoryValuation(String inventoryValuation) {
		this.inventoryValuation = inventoryValuation;
	}

	public String getDirectMaterialUsageVarianceAccount() {
		return directMaterialUsageVarianceAccount;
	}

	public void setDirectMaterialUsageVarianceAccount(String directMaterialUsageVarianceAccount) {
		this.directMaterialUsageVarianceAccount = directMaterialUsageVarianceAccount;
	}

	public String getGaWip() {
		return gaWip;
	}

	public void setGaWip(String gaWip) {
		this.gaWip = gaWip;
	}

	public String getGaWoic() {
		return gaWoic;
	}

	public void setGaWoic(String gaWoic) {
		this.gaWoic = gaWoic;
	}

	public String getPoDebitAccount() {
		return poDebitAccount;
	}

	public void setPoDebitAccount(String poDebitAccount) {
		this.poDebitAccount = poDebitAccount;
	}

	public String getGaEmployeeLabor() {
		return gaEmployeeLabor;
	}

	public void setGaEmployeeLabor(String gaEmployeeLabor) {
		this.gaEmployeeLabor = gaEmployeeLabor;
	}

	public int getGlNdaysOk() {
		return glNdaysOk;
	}

	public void setGlNdaysOk(int glNdaysOk) {
		this.glNdaysOk = glNdaysOk;
	}

	public BigDecimal getGaZero() {
		return gaZero;
	}

	/**
	 * Accepts null, which replaces the ZERO default; callers doing arithmetic on getGaZero() then
	 * need their own null check.
	 */
	public void setGaZero(BigDecimal gaZero) {
		this.gaZero = gaZero;
	}

	public String getPurchaseOrderPrepay() {
		return purchaseOrderPrepay;
	}

	public void setPurchaseOrderPrepay(String purchaseOrderPrepay) {
		this.purchaseOrderPrepay = purchaseOrderPrepay;
	}

	public String getSalesOrderPrepay() {
		return salesOrderPrepay;
	}

	public void setSalesOrderPrepay(String salesOrderPrepay) {
		this.salesOrderPrepay = salesOrderPrepay;
	}

	public String getDirectMaterialPriceVarianceAccount() {
		return directMaterialPriceVarianceAccount;
	}

	public void setDirectMaterialPriceVarianceAccount(String directMaterialPriceVarianceAccount) {
		this.directMaterialPriceVarianceAccount = directMaterialPriceVarianceAccount;
	}

	public String getPoVAT() {
		return poVAT;
	}

	public void setPoVAT(String poVAT) {
		this.poVAT = poVAT;
	}

	public String getGaInboundFreight() {
		return gaInboundFreight;
	}

	public void setGaInboundFreight(String gaInboundFreight) {
		this.gaInboundFreight = gaInboundFreight;
	}

	public String getGaCogs() {
		return gaCogs;
	}

	public void setGaCogs(String gaCogs) {
		this.gaCogs = gaCogs;
	}

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	public String getApBatch() {
		return apBatch;
	}

	public void setApBatch(String apBatch) {
		this.apBatch = apBatch;
	}

	public String getMaterialValuationStorageVarianceAccount() {
		return materialValuationStorageVarianceAccount;
	}

	public void setMaterialValuationStorageVarianceAccount(String materialValuationStorageVarianceAccount) {
		this.materialValuationStorageVarianceAccount = materialValuationStorageVarianceAccount;
	}

	public String getSoVAT() {
		return soVAT;
	}

	public void setSoVAT(String soVAT) {
		this.soVAT = soVAT;
	}

	public String getGaBusinessIncome() {
		return gaBusinessIncome;
	}

	public void setGaBusinessIncome(String gaBusinessIncome) {
		this.gaBusinessIncome = gaBusinessIncome;
	}

	public String getGaOutboundFreight() {
		return gaOutboundFreight;
	}

	public void setGaOutboundFreight(String gaOutboundFreight) {
		this.gaOutboundFreight = gaOutboundFreight;
	}

	public String getGaExchangeGainsAndLoss() {
		return gaExchangeGainsAndLoss;
	}

	public void setGaExchangeGainsAndLoss(String gaExchangeGainsAndLoss) {
		this.gaExchangeGainsAndLoss = gaExchangeGainsAndLoss;
	}

	public String getArWireFeeAccount() {
		return arWireFeeAccount;
	}

	public void setArWireFeeAccount(String arWireFeeAccount) {
		this.arWireFeeAccount = arWireFeeAccount;
	}

	public String getValuationStorageAccount() {
		return valuationStorageAccount;
	}

	public void setValuationStorageAccount(String valuationStorageAccount) {
		this.valuationStorageAccount = valuationStorageAccount;
	}

	public String getWoDebitAccount() {
		return woDebitAccount;
	}

	public void setWoDebitAccount(String woDebitAccount) {
		this.woDebitAccount = woDebitAccount;
	}

	public String getArDiscountMethod() {
		return arDiscountMethod;
	}

	public void setArDiscountMethod(String arDiscountMethod) {
		this.arDiscountMethod = arDiscountMethod;
	}

	public String getAssetDeprCreditAccount() {
		return assetDeprCreditAccount;
	}

	public void setAssetDeprCreditAccount(String assetDeprCreditAccount) {
		this.assetDeprCreditAccount = assetDeprCreditAccount;
	}

	public boolean isUseZipCode() {
		return useZipCode;
	}

	public void setUseZipCode(boolean useZipCode) {
		this.useZipCode = useZipCode;
	}

	public String getApDiscountAccount() {
		return apDiscountAccount;
	}

	public void setApDiscountAccount(String apDiscountAccount) {
		this.apDiscountAccount = apDiscountAccount;
	}

	public String getApDiscountMethod() {
		return apDiscountMethod;
	}

	public void setApDiscountMethod(String apDiscountMethod) {
		this.apDiscountMethod = apDiscountMethod;
	}

	public String getArDiscountAccount() {
		return arDiscountAccount;
	}

	public void setArDiscountAccount(String arDiscountAccount) {
		this.arDiscountAccount = arDiscountAccount;
	}

	public Byte getCheckPrintAdjust() {
		return checkPrintAdjust;
	}

	/**
	 * Passing null returns the field to its initial unset state.
	 */
	public void setCheckPrintAdjust(Byte checkPrintAdjust) {
		this.checkPrintAdjust = checkPrintAdjust;
	}

	public String getCurrentRetainedEarning() {
		return currentRetainedEarning;
	}

	public void setCurrentRetainedEarning(String currentRetainedEarning) {
		this.currentRetainedEarning = currentRetainedEarning;
	}

	/**
	 * gaCheckNo is a string, so nothing here increments or formats it as a number.
	 */
	public String getGaCheckNo() {
		return gaCheckNo;
	}

	public void setGaCheckNo(String gaCheckNo) {
		this.gaCheckNo = gaCheckNo;
	}

	public String getGaCogsContra() {
		return gaCogsContra;
	}

	public void setGaCogsContra(String gaCogsContra) {
		this.gaCogsContra = gaCogsContra;
	}

	public String getGaProfitForCurrentYear() {
		return gaProfitForCurrentYear;
	}

	public void setGaProfitForCurrentYear(String gaProfitForCurrentYear) {
		this.gaProfitForCurrentYear = gaProfitForCurrentYear;
	}

	public String getGaPurchaseDiscount() {
		return gaPurchaseDiscount;
	}

	public void setGaPurchaseDiscount(String gaPurchaseDiscount) {
		this.gaPurchaseDiscount = gaPurchaseDiscount;
	}

	public String getGaScrap() {
		return gaScrap;
	}

	public void setGaScrap(String gaScrap) {
		this.gaScrap = gaScrap;
	}

	public String getMpoDebitAccount() {
		return mpoDebitAccount;
	}

	public void setMpoDebitAccount(String mpoDebitAccount) {
		this.mpoDebitAccount = mpoDebitAccount;
	}

	public Date getStartWipDate() {
		return startWipDate;
	}

	/**
	 * Stores the Date reference as given, so later changes to that same Date object through
	 * another reference show up here.
	 */
	public void setStartWipDate(Date startWipDate) {
		this.startWipDate = startWipDate;
	}

	public String getCurrentYearMonth() {
		return currentYearMonth;
	}

	public void setCurrentYearMonth(String currentYearMonth) {
		this.currentYearMonth = currentYearMonth;
	}
}
