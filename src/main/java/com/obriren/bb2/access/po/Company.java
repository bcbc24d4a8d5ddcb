/*
 * Holds the company settings row as a flat bean: a long list of boolean flags, byte-sized digit
 * counts, prefix and code strings, nullable length and day values, three byte arrays and audit
 * fields. Every accessor just reads or writes its field; none validates, converts or copies.
 * Equality, hashing and toString use id alone. Primitive fields default to false or 0, most
 * Strings start empty, BigDecimals start at zero, and wrapper fields without an initializer start
 * as null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The company settings row; carries the properties of CompanyVO (the logo image travels apart).
 */
public class Company extends PO implements Serializable {

	/**
	 * Starts empty, so two new Company objects are equal until an id is set. companyId is a
	 * separate field and takes no part in equality.
	 */
	private String id = "";
	private String addressIdDefaultQaStatus = "";
	/**
	 * This and the other boolean flags below are primitives, so they default to false and can
	 * never be null.
	 */
	private boolean allowEmptyGL;
	/**
	 * A byte, so it holds -128 to 127. An int passed to setApDigits needs a cast, and values above
	 * 127 wrap: (byte) 200 becomes -56. The same holds for every Digits field below.
	 */
	private byte apDigits;
	/**
	 * This and the other prefix strings start empty and are stored as given, with no length or
	 * character checks.
	 */
	private String apPrefix = "";
	private byte apPrepayDigits;
	private String apPrepayPrefix = "";
	private boolean approveSubWO;
	private byte arDigits;
	private String arPrefix = "";
	private byte arPrepayDigits;
	private String arPrepayPrefix = "";
	private String billToId = "";
	private byte cmDigits;
	private String cmPrefix = "";
	private String companyId = "";
	private String companyName = "";
	private String csrReceiverEmail = "";
	private String currency = "";
	private String customerRFQReceiverEmail = "";
	/**
	 * Boxed and null until set. Auto-unboxing it into a short throws NullPointerException, so
	 * readers must check for null first.
	 */
	private Short daysCurrent;
	/**
	 * Boxed Byte, null by default and capped at 127 once set.
	 */
	private Byte daysOverdue;
	/**
	 * Starts at 6 instead of null, so a fresh object has a usable value.
	 */
	private Integer decimalLength = Integer.valueOf(6);
	/**
	 * Starts at BigDecimal.ZERO; nothing here limits its range.
	 */
	private BigDecimal defaultVendorTax = BigDecimal.ZERO;
	private String defaultWOVendorID = "";
	private boolean deleteZeroLocation;
	private byte dmDigits;
	private String dmPrefix = "";
	private byte edcDigits;
	private String edcPrefix = "";
	private boolean enableTracking;
	private byte engineeringChangeDigits;
	private String engineeringChangePrefix = "";
	private byte engineeringChangeRequestDigits;
	private String engineeringChangeRequestPrefix = "";
	private boolean engineeringNewPartForNewPart;
	/**
	 * Held as a String, not a number; any parsing happens elsewhere.
	 */
	private String exchangeRate = "";
	private byte glDigits;
	private String glPrefix = "";
	private String home = "";
	/**
	 * Null until set. The accessors hand the same array object in and out, so writes through
	 * either reference change this object's state.
	 */
	private byte[] homepage;
	private boolean includePoTax;
	private boolean initBranchWarehouse;
	private String initStep = "";
	private String language = "";
	/**
	 * new Integer(0) creates a distinct object, so an == test against another Integer holding 0
	 * can be false; compare with equals or intValue.
	 */
	private Integer lastChangeTimes = new Integer(0);
	private String lastChangeUser = "";
	private Date lastInventory;
	/**
	 * A byte array stored by reference, like homepage.
	 */
	private byte[] license;
	private byte lnReceiverDigits;
	private String lnReceiverPrefix = "";
	private byte lnShipperDigits;
	private String lnShipperPrefix = "";
	/**
	 * A third byte array, also stored and returned by reference, with no check on its content.
	 */
	private byte[] mainTreeXML;
	private String makeBuyForNewPart = "";
	private boolean makeGLWhenReceivingWO;
	private boolean needPassforIssuingWO;
	private boolean nonEnglishAllowed;
	private String pa = "";
	/**
	 * Starts at 3; partSmallCatagoryLength uses the same default.
	 */
	private Integer partBigCatagoryLength = Integer.valueOf(3);
	private String partNumberGenerateType = "";
	/**
	 * Boxed and null by default, as is partNumberMinLength below. No check keeps the minimum at or
	 * below the maximum.
	 */
	private Byte partNumberMaxLength;
	private Byte partNumberMinLength;
	/**
	 * A primitive int starting at 6, so unlike the neighbouring Integer length fields it can never
	 * be null.
	 */
	private int partNumberSeqLength = 6;
	/**
	 * Starts at 3, matching partBigCatagoryLength.
	 */
	private Integer partSmallCatagoryLength = Integer.valueOf(3);
	private String partSplitChar = "";
	private boolean passwordEncrypt;
	/**
	 * Both password settings start at 0 rather than null, so unboxing them is safe on a fresh
	 * object.
	 */
	private Integer passwordLifetime = Integer.valueOf(0);
	private Integer passwordMinLength = Integer.valueOf(0);
	private byte poDigits;
	private String poPrefix = "";
	private boolean printBarCodeForOrder;
	private boolean receiveNeedIr;
	private byte receiverDigits;
	private String receiverPrefix = "";
	private boolean refNAPO;
	private String reportBugEmail = "";
	private String returnAddressId = "";
	private String rmaPrefix = "";
	private byte rmaReceiverDigits;
	private String rmaReceiverPrefix = "";
	private byte rtvDigits;
	private String rtvPrefix = "";
	private byte rtvShipperDigits;
	private String rtvShipperPrefix = "";
	private boolean saleableForNewPart;
	private boolean separateCV;
	private boolean separateCostBetweenWarehouse;
	private boolean setupInventoryForNewPart;
	private String sg = "";
	private String shipToId = "";
	private byte shipperDigits;
	private String shipperPrefix = "";
	private String shippingWeightUnit = "";
	private boolean showOrgAndLevelForPart;
	private boolean showTimeZone;
	private byte soDigits;
	private String soPrefix = "";
	private String systemLanguage = "";
	private String timeZone = "";
	private String upcaseDescription = "";
	private String upcaseWorkInstructionSeq = "";
	private boolean useBomApproval;
	private boolean useBranchWarehouse;
	private boolean useEngGroupUser;
	private boolean useIncludeTaxCostforPO;
	private boolean useOrderChangeApproval;
	private boolean useWorkOrderCostControl;
	private boolean valuationStorage;
	private String vgPrincipalUserId = "";
	private String vgPrincipalUserName = "";
	private boolean warningWhenTwoPartInOneLocation;
	/**
	 * Boxed Integer with no initializer, so unlike decimalLength and the part category lengths it
	 * starts as null.
	 */
	private Integer wiSeqLength;
	private byte woDigits;
	private String woPrefix = "";
	private String workOrderCostControlBy = "";
	/**
	 * Starts at BigDecimal.ZERO, as does workOrderOverPercent below; both are stored as given.
	 */
	private BigDecimal workOrderCostStart = BigDecimal.ZERO;
	private BigDecimal workOrderOverPercent = BigDecimal.ZERO;
	private String workTimePeriod = "";
	/**
	 * Plain int starting at 0. Its accessors sit after hashCode, away from the other getters.
	 */
	private int changeRule;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddressIdDefaultQaStatus() {
		return addressIdDefaultQaStatus;
	}

	public void setAddressIdDefaultQaStatus(String addressIdDefaultQaStatus) {
		this.addressIdDefaultQaStatus = addressIdDefaultQaStatus;
	}

	public boolean isAllowEmptyGL() {
		return allowEmptyGL;
	}

	public void setAllowEmptyGL(boolean allowEmptyGL) {
		this.allowEmptyGL = allowEmptyGL;
	}

	public byte getApDigits() {
		return apDigits;
	}

	public void setApDigits(byte apDigits) {
		this.apDigits = apDigits;
	}

	public String getApPrefix() {
		return apPrefix;
	}

	public void setApPrefix(String apPrefix) {
		this.apPrefix = apPrefix;
	}

	public byte getApPrepayDigits() {
		return apPrepayDigits;
	}

	public void setApPrepayDigits(byte apPrepayDigits) {
		this.apPrepayDigits = apPrepayDigits;
	}

	public String getApPrepayPrefix() {
		return apPrepayPrefix;
	}

	public void setApPrepayPrefix(String apPrepayPrefix) {
		this.apPrepayPrefix = apPrepayPrefix;
	}

	public boolean isApproveSubWO() {
		return approveSubWO;
	}

	public void setApproveSubWO(boolean approveSubWO) {
		this.approveSubWO = approveSubWO;
	}

	public byte getArDigits() {
		return arDigits;
	}

	public void setArDigits(byte arDigits) {
		this.arDigits = arDigits;
	}

	public String getArPrefix() {
		return arPrefix;
	}

	public void setArPrefix(String arPrefix) {
		this.arPrefix = arPrefix;
	}

	public byte getArPrepayDigits() {
		return arPrepayDigits;
	}

	public void setArPrepayDigits(byte arPrepayDigits) {
		this.arPrepayDigits = arPrepayDigits;
	}

	public String getArPrepayPrefix() {
		return arPrepayPrefix;
	}

	public void setArPrepayPrefix(String arPrepayPrefix) {
		this.arPrepayPrefix = arPrepayPrefix;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public byte getCmDigits() {
		return cmDigits;
	}

	public void setCmDigits(byte cmDigits) {
		this.cmDigits = cmDigits;
	}

	public String getCmPrefix() {
		return cmPrefix;
	}

	public void setCmPrefix(String cmPrefix) {
		this.cmPrefix = cmPrefix;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCsrReceiverEmail() {
		return csrReceiverEmail;
	}

	public void setCsrReceiverEmail(String csrReceiverEmail) {
		this.csrReceiverEmail = csrReceiverEmail;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerRFQReceiverEmail() {
		return customerRFQReceiverEmail;
	}

	public void setCustomerRFQReceiverEmail(String customerRFQReceiverEmail) {
		this.customerRFQReceiverEmail = customerRFQReceiverEmail;
	}

	/**
	 * May return null, since daysCurrent has no initializer.
	 */
	public Short getDaysCurrent() {
		return daysCurrent;
	}

	public void setDaysCurrent(Short daysCurrent) {
		this.daysCurrent = daysCurrent;
	}

	public Byte getDaysOverdue() {
		return daysOverdue;
	}

	public void setDaysOverdue(Byte daysOverdue) {
		this.daysOverdue = daysOverdue;
	}

	/**
	 * Returns 6 on a fresh object unless a setter or loader replaces it, and can return null after
	 * setDecimalLength(null).
	 */
	public Integer getDecimalLength() {
		return decimalLength;
	}

	public void setDecimalLength(Integer decimalLength) {
		this.decimalLength = decimalLength;
	}

	public BigDecimal getDefaultVendorTax() {
		return defaultVendorTax;
	}

	public void setDefaultVendorTax(BigDecimal defaultVendorTax) {
		this.defaultVendorTax = defaultVendorTax;
	}

	public String getDefaultWOVendorID() {
		return defaultWOVendorID;
	}

	public void setDefaultWOVendorID(String defaultWOVendorID) {
		this.defaultWOVendorID = defaultWOVendorID;
	}

	public boolean isDeleteZeroLocation() {
		return deleteZeroLocation;
	}

	public void setDeleteZeroLocation(boolean deleteZeroLocation) {
		this.deleteZeroLocation = deleteZeroLocation;
	}

	public byte getDmDigits() {
		return dmDigits;
	}

	public void setDmDigits(byte dmDigits) {
		this.dmDigits = dmDigits;
	}

	public String getDmPrefix() {
		return dmPrefix;
	}

	public void setDmPrefix(String dmPrefix) {
		this.dmPrefix = dmPrefix;
	}

	public byte getEdcDigits() {
		return edcDigits;
	}

	public void setEdcDigits(byte edcDigits) {
		this.edcDigits = edcDigits;
	}

	public String getEdcPrefix() {
		return edcPrefix;
	}

	public void setEdcPrefix(String edcPrefix) {
		this.edcPrefix = edcPrefix;
	}

	public boolean isEnableTracking() {
		return enableTracking;
	}

	public void setEnableTracking(boolean enableTracking) {
		this.enableTracking = enableTracking;
	}

	public byte getEngineeringChangeDigits() {
		return engineeringChangeDigits;
	}

	public void setEngineeringChangeDigits(byte engineeringChangeDigits) {
		this.engineeringChangeDigits = engineeringChangeDigits;
	}

	public String getEngineeringChangePrefix() {
		return engineeringChangePrefix;
	}

	public void setEngineeringChangePrefix(String engineeringChangePrefix) {
		this.engineeringChangePrefix = engineeringChangePrefix;
	}

	public byte getEngineeringChangeRequestDigits() {
		return engineeringChangeRequestDigits;
	}

	public void setEngineeringChangeRequestDigits(byte engineeringChangeRequestDigits) {
		this.engineeringChangeRequestDigits = engineeringChangeRequestDigits;
	}

	public String getEngineeringChangeRequestPrefix() {
		return engineeringChangeRequestPrefix;
	}

	public void setEngineeringChangeRequestPrefix(String engineeringChangeRequestPrefix) {
		this.engineeringChangeRequestPrefix = engineeringChangeRequestPrefix;
	}

	public boolean isEngineeringNewPartForNewPart() {
		return engineeringNewPartForNewPart;
	}

	public void setEngineeringNewPartForNewPart(boolean engineeringNewPartForNewPart) {
		this.engineeringNewPartForNewPart = engineeringNewPartForNewPart;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public byte getGlDigits() {
		return glDigits;
	}

	public void setGlDigits(byte glDigits) {
		this.glDigits = glDigits;
	}

	public String getGlPrefix() {
		return glPrefix;
	}

	public void setGlPrefix(String glPrefix) {
		this.glPrefix = glPrefix;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	/**
	 * Returns the stored array itself, not a copy; callers that modify it change this object.
	 */
	public byte[] getHomepage() {
		return homepage;
	}

	/**
	 * Keeps the caller's array, so later changes the caller makes to it show up here.
	 */
	public void setHomepage(byte[] homepage) {
		this.homepage = homepage;
	}

	public boolean isIncludePoTax() {
		return includePoTax;
	}

	public void setIncludePoTax(boolean includePoTax) {
		this.includePoTax = includePoTax;
	}

	public boolean isInitBranchWarehouse() {
		return initBranchWarehouse;
	}

	public void setInitBranchWarehouse(boolean initBranchWarehouse) {
		this.initBranchWarehouse = initBranchWarehouse;
	}

	public String getInitStep() {
		return initStep;
	}

	public void setInitStep(String initStep) {
		this.initStep = initStep;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * On a fresh object this returns the Integer made with new Integer(0).
	 */
	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastInventory() {
		return lastInventory;
	}

	public void setLastInventory(Date lastInventory) {
		this.lastInventory = lastInventory;
	}

	/**
	 * Returns the stored license array by reference.
	 */
	public byte[] getLicense() {
		return license;
	}

	/**
	 * Stores the caller's array without copying it.
	 */
	public void setLicense(byte[] license) {
		this.license = license;
	}

	public byte getLnReceiverDigits() {
		return lnReceiverDigits;
	}

	public void setLnReceiverDigits(byte lnReceiverDigits) {
		this.lnReceiverDigits = lnReceiverDigits;
	}

	public String getLnReceiverPrefix() {
		return lnReceiverPrefix;
	}

	public void setLnReceiverPrefix(String lnReceiverPrefix) {
		this.lnReceiverPrefix = lnReceiverPrefix;
	}

	public byte getLnShipperDigits() {
		return lnShipperDigits;
	}

	public void setLnShipperDigits(byte lnShipperDigits) {
		this.lnShipperDigits = lnShipperDigits;
	}

	public String getLnShipperPrefix() {
		return lnShipperPrefix;
	}

	public void setLnShipperPrefix(String lnShipperPrefix) {
		this.lnShipperPrefix = lnShipperPrefix;
	}

	/**
	 * Returns the stored array by reference, like getHomepage.
	 */
	public byte[] getMainTreeXML() {
		return mainTreeXML;
	}

	/**
	 * Keeps the caller's array as is; nothing parses or validates its content.
	 */
	public void setMainTreeXML(byte[] mainTreeXML) {
		this.mainTreeXML = mainTreeXML;
	}

	public String getMakeBuyForNewPart() {
		return makeBuyForNewPart;
	}

	public void setMakeBuyForNewPart(String makeBuyForNewPart) {
		this.makeBuyForNewPart = makeBuyForNewPart;
	}

	public boolean isMakeGLWhenReceivingWO() {
		return makeGLWhenReceivingWO;
	}

	public void setMakeGLWhenReceivingWO(boolean makeGLWhenReceivingWO) {
		this.makeGLWhenReceivingWO = makeGLWhenReceivingWO;
	}

	public boolean isNeedPassforIssuingWO() {
		return needPassforIssuingWO;
	}

	public void setNeedPassforIssuingWO(boolean needPassforIssuingWO) {
		this.needPassforIssuingWO = needPassforIssuingWO;
	}

	public boolean isNonEnglishAllowed() {
		return nonEnglishAllowed;
	}

	public void setNonEnglishAllowed(boolean nonEnglishAllowed) {
		this.nonEnglishAllowed = nonEnglishAllowed;
	}

	public String getPa() {
		return pa;
	}

	public void setPa(String pa) {
		this.pa = pa;
	}

	public Integer getPartBigCatagoryLength() {
		return partBigCatagoryLength;
	}

	public void setPartBigCatagoryLength(Integer partBigCatagoryLength) {
		this.partBigCatagoryLength = partBigCatagoryLength;
	}

	public String getPartNumberGenerateType() {
		return partNumberGenerateType;
	}

	public void setPartNumberGenerateType(String partNumberGenerateType) {
		this.partNumberGenerateType = partNumberGenerateType;
	}

	/**
	 * May return null; unboxing the result into a byte throws NullPointerException in that case.
	 */
	public Byte getPartNumberMaxLength() {
		return partNumberMaxLength;
	}

	public void setPartNumberMaxLength(Byte partNumberMaxLength) {
		this.partNumberMaxLength = partNumberMaxLength;
	}

	public Byte getPartNumberMinLength() {
		return partNumberMinLength;
	}

	public void setPartNumberMinLength(Byte partNumberMinLength) {
		this.partNumberMinLength = partNumberMinLength;
	}

	/**
	 * Returns a primitive, so the value is 6 by default rather than null.
	 */
	public int getPartNumberSeqLength() {
		return partNumberSeqLength;
	}

	public void setPartNumberSeqLength(int partNumberSeqLength) {
		this.partNumberSeqLength = partNumberSeqLength;
	}

	public Integer getPartSmallCatagoryLength() {
		return partSmallCatagoryLength;
	}

	public void setPartSmallCatagoryLength(Integer partSmallCatagoryLength) {
		this.partSmallCatagoryLength = partSmallCatagoryLength;
	}

	public String getPartSplitChar() {
		return partSplitChar;
	}

	public void setPartSplitChar(String partSplitChar) {
		this.partSplitChar = partSplitChar;
	}

	public boolean isPasswordEncrypt() {
		return passwordEncrypt;
	}

	public void setPasswordEncrypt(boolean passwordEncrypt) {
		this.passwordEncrypt = passwordEncrypt;
	}

	public Integer getPasswordLifetime() {
		return passwordLifetime;
	}

	public void setPasswordLifetime(Integer passwordLifetime) {
		this.passwordLifetime = passwordLifetime;
	}

	public Integer getPasswordMinLength() {
		return passwordMinLength;
	}

	public void setPasswordMinLength(Integer passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
	}

	public byte getPoDigits() {
		return poDigits;
	}

	public void setPoDigits(byte poDigits) {
		this.poDigits = poDigits;
	}

	public String getPoPrefix() {
		return poPrefix;
	}

	public void setPoPrefix(String poPrefix) {
		this.poPrefix = poPrefix;
	}

	public boolean isPrintBarCodeForOrder() {
		return printBarCodeForOrder;
	}

	public void setPrintBarCodeForOrder(boolean printBarCodeForOrder) {
		this.printBarCodeForOrder = printBarCodeForOrder;
	}

	public boolean isReceiveNeedIr() {
		return receiveNeedIr;
	}

	public void setReceiveNeedIr(boolean receiveNeedIr) {
		this.receiveNeedIr = receiveNeedIr;
	}

	public byte getReceiverDigits() {
		return receiverDigits;
	}

	public void setReceiverDigits(byte receiverDigits) {
		this.receiverDigits = receiverDigits;
	}

	public String getReceiverPrefix() {
		return receiverPrefix;
	}

	public void setReceiverPrefix(String receiverPrefix) {
		this.receiverPrefix = receiverPrefix;
	}

	/**
	 * Under JavaBeans naming this accessor yields the property refNAPO; renaming it breaks the
	 * match with the same-named CompanyVO property.
	 */
	public boolean isRefNAPO() {
		return refNAPO;
	}

	public void setRefNAPO(boolean refNAPO) {
		this.refNAPO = refNAPO;
	}

	public String getReportBugEmail() {
		return reportBugEmail;
	}

	public void setReportBugEmail(String reportBugEmail) {
		this.reportBugEmail = reportBugEmail;
	}

	public String getReturnAddressId() {
		return returnAddressId;
	}

	public void setReturnAddressId(String returnAddressId) {
		this.returnAddressId = returnAddressId;
	}

	public String getRmaPrefix() {
		return rmaPrefix;
	}

	public void setRmaPrefix(String rmaPrefix) {
		this.rmaPrefix = rmaPrefix;
	}

	public byte getRmaReceiverDigits() {
		return rmaReceiverDigits;
	}

	public void setRmaReceiverDigits(byte rmaReceiverDigits) {
		this.rmaReceiverDigits = rmaReceiverDigits;
	}

	public String getRmaReceiverPrefix() {
		return rmaReceiverPrefix;
	}

	public void setRmaReceiverPrefix(String rmaReceiverPrefix) {
		this.rmaReceiverPrefix = rmaReceiverPrefix;
	}

	public byte getRtvDigits() {
		return rtvDigits;
	}

	public void setRtvDigits(byte rtvDigits) {
		this.rtvDigits = rtvDigits;
	}

	public String getRtvPrefix() {
		return rtvPrefix;
	}

	public void setRtvPrefix(String rtvPrefix) {
		this.rtvPrefix = rtvPrefix;
	}

	public byte getRtvShipperDigits() {
		return rtvShipperDigits;
	}

	public void setRtvShipperDigits(byte rtvShipperDigits) {
		this.rtvShipperDigits = rtvShipperDigits;
	}

	public String getRtvShipperPrefix() {
		return rtvShipperPrefix;
	}

	public void setRtvShipperPrefix(String rtvShipperPrefix) {
		this.rtvShipperPrefix = rtvShipperPrefix;
	}

	public boolean isSaleableForNewPart() {
		return saleableForNewPart;
	}

	public void setSaleableForNewPart(boolean saleableForNewPart) {
		this.saleableForNewPart = saleableForNewPart;
	}

	public boolean isSeparateCV() {
		return separateCV;
	}

	public void setSeparateCV(boolean separateCV) {
		this.separateCV = separateCV;
	}

	public boolean isSeparateCostBetweenWarehouse() {
		return separateCostBetweenWarehouse;
	}

	public void setSeparateCostBetweenWarehouse(boolean separateCostBetweenWarehouse) {
		this.separateCostBetweenWarehouse = separateCostBetweenWarehouse;
	}

	public boolean isSetupInventoryForNewPart() {
		return setupInventoryForNewPart;
	}

	public void setSetupInventoryForNewPart(boolean setupInventoryForNewPart) {
		this.setupInventoryForNewPart = setupInventoryForNewPart;
	}

	public String getSg() {
		return sg;
	}

	public void setSg(String sg) {
		this.sg = sg;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public byte getShipperDigits() {
		return shipperDigits;
	}

	public void setShipperDigits(byte shipperDigits) {
		this.shipperDigits = shipperDigits;
	}

	public String getShipperPrefix() {
		return shipperPrefix;
	}

	public void setShipperPrefix(String shipperPrefix) {
		this.shipperPrefix = shipperPrefix;
	}

	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}

	public void setShippingWeightUnit(String shippingWeightUnit) {
		this.shippingWeightUnit = shippingWeightUnit;
	}

	public boolean isShowOrgAndLevelForPart() {
		return showOrgAndLevelForPart;
	}

	public void setShowOrgAndLevelForPart(boolean showOrgAndLevelForPart) {
		this.showOrgAndLevelForPart = showOrgAndLevelForPart;
	}

	public boolean isShowTimeZone() {
		return showTimeZone;
	}

	public void setShowTimeZone(boolean showTimeZone) {
		this.showTimeZone = showTimeZone;
	}

	public byte getSoDigits() {
		return soDigits;
	}

	public void setSoDigits(byte soDigits) {
		this.soDigits = soDigits;
	}

	public String getSoPrefix() {
		return soPrefix;
	}

	public void setSoPrefix(String soPrefix) {
		this.soPrefix = soPrefix;
	}

	public String getSystemLanguage() {
		return systemLanguage;
	}

	public void setSystemLanguage(String systemLanguage) {
		this.systemLanguage = systemLanguage;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getUpcaseDescription() {
		return upcaseDescription;
	}

	public void setUpcaseDescription(String upcaseDescription) {
		this.upcaseDescription = upcaseDescription;
	}

	public String getUpcaseWorkInstructionSeq() {
		return upcaseWorkInstructionSeq;
	}

	public void setUpcaseWorkInstructionSeq(String upcaseWorkInstructionSeq) {
		this.upcaseWorkInstructionSeq = upcaseWorkInstructionSeq;
	}

	public boolean isUseBomApproval() {
		return useBomApproval;
	}

	public void setUseBomApproval(boolean useBomApproval) {
		this.useBomApproval = useBomApproval;
	}

	public boolean isUseBranchWarehouse() {
		return useBranchWarehouse;
	}

	public void setUseBranchWarehouse(boolean useBranchWarehouse) {
		this.useBranchWarehouse = useBranchWarehouse;
	}

	public boolean isUseEngGroupUser() {
		return useEngGroupUser;
	}

	public void setUseEngGroupUser(boolean useEngGroupUser) {
		this.useEngGroupUser = useEngGroupUser;
	}

	public boolean isUseIncludeTaxCostforPO() {
		return useIncludeTaxCostforPO;
	}

	public void setUseIncludeTaxCostforPO(boolean useIncludeTaxCostforPO) {
		this.useIncludeTaxCostforPO = useIncludeTaxCostforPO;
	}

	public boolean isUseOrderChangeApproval() {
		return useOrderChangeApproval;
	}

	public void setUseOrderChangeApproval(boolean useOrderChangeApproval) {
		this.useOrderChangeApproval = useOrderChangeApproval;
	}

	public boolean isUseWorkOrderCostControl() {
		return useWorkOrderCostControl;
	}

	public void setUseWorkOrderCostControl(boolean useWorkOrderCostControl) {
		this.useWorkOrderCostControl = useWorkOrderCostControl;
	}

	public boolean isValuationStorage() {
		return valuationStorage;
	}

	public void setValuationStorage(boolean valuationStorage) {
		this.valuationStorage = valuationStorage;
	}

	public String getVgPrincipalUserId() {
		return vgPrincipalUserId;
	}

	public void setVgPrincipalUserId(String vgPrincipalUserId) {
		this.vgPrincipalUserId = vgPrincipalUserId;
	}

	public String getVgPrincipalUserName() {
		return vgPrincipalUserName;
	}

	public void setVgPrincipalUserName(String vgPrincipalUserName) {
		this.vgPrincipalUserName = vgPrincipalUserName;
	}

	public boolean isWarningWhenTwoPartInOneLocation() {
		return warningWhenTwoPartInOneLocation;
	}

	public void setWarningWhenTwoPartInOneLocation(boolean warningWhenTwoPartInOneLocation) {
		this.warningWhenTwoPartInOneLocation = warningWhenTwoPartInOneLocation;
	}

	/**
	 * May return null on a fresh object, unlike the other length getters that start with a number.
	 */
	public Integer getWiSeqLength() {
		return wiSeqLength;
	}

	public void setWiSeqLength(Integer wiSeqLength) {
		this.wiSeqLength = wiSeqLength;
	}

	public byte getWoDigits() {
		return woDigits;
	}

	public void setWoDigits(byte woDigits) {
		this.woDigits = woDigits;
	}

	public String getWoPrefix() {
		return woPrefix;
	}

	public void setWoPrefix(String woPrefix) {
		this.woPrefix = woPrefix;
	}

	public String getWorkOrderCostControlBy() {
		return workOrderCostControlBy;
	}

	public void setWorkOrderCostControlBy(String workOrderCostControlBy) {
		this.workOrderCostControlBy = workOrderCostControlBy;
	}

	public BigDecimal getWorkOrderCostStart() {
		return workOrderCostStart;
	}

	public void setWorkOrderCostStart(BigDecimal workOrderCostStart) {
		this.workOrderCostStart = workOrderCostStart;
	}

	public BigDecimal getWorkOrderOverPercent() {
		return workOrderOverPercent;
	}

	public void setWorkOrderOverPercent(BigDecimal workOrderOverPercent) {
		this.workOrderOverPercent = workOrderOverPercent;
	}

	public String getWorkTimePeriod() {
		return workTimePeriod;
	}

	public void setWorkTimePeriod(String workTimePeriod) {
		this.workTimePeriod = workTimePeriod;
	}

	/**
	 * Prints only id; none of the settings appear in the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.toString();
	}

	/**
	 * Reads the id field directly and compares with String.equals, so the match is case-sensitive.
	 * null is never equal, and two objects whose ids are both null compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Company)) return false;
		Company castOther = (Company) other;
		return new EqualsBuilder()
			.append(id, castOther.id)
			.isEquals();
	}

	/**
	 * Hash of id alone, consistent with equals; changing id while the object is in a hashed
	 * collection strands it under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}

	/**
	 * Returns 0 unless setChangeRule has stored another value; no range is enforced.
	 */
	public int getChangeRule() {
		return changeRule;
	}

	public void setChangeRule(int changeRule) {
		this.changeRule = changeRule;
	}
}
