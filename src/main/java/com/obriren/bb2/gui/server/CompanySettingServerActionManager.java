/*
 * Client-side access to company settings and many related records: nearly every public method
 * hands its arguments, singly or packed into an Object array (sometimes with a parallel Class
 * array), to an inherited helper such as invoke, getObject, addObject, updateObject, deleteObject,
 * findAllObjects or getAllCount, then casts the returned Object. A shared instance comes from
 * getInstance. Three static fields cache the company settings, point-of-sale settings and
 * accounting configuration for all callers; lazy getters fill them, matching updates overwrite
 * them, and clearCache empties them. Only the company convenience getters catch
 * ServerActionException, showing it and returning a default.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2BugNotice;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.CustomEmployeeTrainVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.common.ImportContractPriceData;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.LogMiscDocumentVO;
import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.NoticeUserEmployeeListResult;
import com.obriren.bb2.common.OpCodeShortcutVO;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PasswordPolicyAgent;
import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.common.TaskFileResult;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.common.TermAgent;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.common.box.CompanyBox;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.main.MainUIActionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The helper methods come from AbstractServerActionManager. No constructor is declared, so the
 * compiler supplies a public no-argument one; getInstance gives the shared instance, but nothing
 * here stops other code from creating more.
 */
public class CompanySettingServerActionManager extends AbstractServerActionManager implements CompanyBox {

	/**
	 * Static, so every instance and caller sees the same cached settings. Null means not fetched
	 * yet, cleared, or fetched as null, and in each of those cases getCompanySettings calls invoke
	 * again.
	 */
	private static CompanyVO cacheCompanyVO = null;
	/**
	 * Point-of-sale cache, filled by getPointOfSale and replaced by updatePointOfSale; while it is
	 * null the next getPointOfSale fetches again.
	 */
	private static PointOfSaleVO cachPosVO  = null;
	/**
	 * Accounting configuration cache. clearCache resets it together with the other two, while
	 * clearAcctConfigCash resets only this one and leaves the company and point-of-sale caches
	 * untouched.
	 */
	private static AccountingConfigurationVO cashAcctConfigVO = null;
	static {
		// Runs once when the class is initialized and registers this class with the method name
		// clearCache. The name is a plain string, so the compiler will not flag it if clearCache
		// is renamed or its signature changes.
		MainUIActionManager.registerCache(CompanySettingServerActionManager.class, "clearCache");
	}

	/**
	 * Nulls all three caches, so the next call to each cached getter goes to invoke again; objects
	 * callers already obtained keep their old contents.
	 */
	public static void clearCache(){
		cacheCompanyVO = null;
		cashAcctConfigVO = null;
		cachPosVO = null;
	}

	/**
	 * Lazy holder: the JVM initializes this nested class, and so creates the instance, only when
	 * getInstance first reads the field, and class initialization runs once even if several
	 * threads make that first call together.
	 */
	static class CompanySettingServerActionManagerHolder {
		static CompanySettingServerActionManager instance = new CompanySettingServerActionManager();
	}

	/**
	 * The first call triggers creation of the holder's instance; later calls return that same
	 * object.
	 */
	public static CompanySettingServerActionManager getInstance() {
		return CompanySettingServerActionManagerHolder.instance;
	}

	@Override
	protected String getModuleName() {
		return "CompanySettingsAccess";
	}

	/**
	 * invoke runs only while the cache is null, so after one non-null result later calls return
	 * the same object without calling invoke, until clearCache or one of the update methods
	 * replaces it. A null result leaves the cache empty and the next call tries again.
	 */
	public CompanyVO getCompanySettings() throws ServerActionException {
		if (cacheCompanyVO == null) {
			cacheCompanyVO = (CompanyVO) invoke();
		}
		return cacheCompanyVO;
	}

    /**
     * Returns an empty string both when the settings are null and when fetching them throws, after
     * ClientUtil shows the exception, so callers never receive ServerActionException from this
     * method.
     */
    public String getCompanyName() {
        try {
            // The null test runs on the value getCompanySettings returns; the name is then read
            // from the cache field that call has just filled.
            return (getCompanySettings() == null) ? "" : cacheCompanyVO.getCompanyName();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return "";
    }

    /**
     * Same shape as getCompanyName for the currency; an empty result means either missing settings
     * or a failed fetch, and the caller cannot tell which.
     */
    public String getCompanyCurrency() {
        try {
            return (getCompanySettings() == null) ? "" : cacheCompanyVO.getCurrency();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return "";
    }

	/**
	 * Also falls back to an empty string, so an empty id must be treated as no company id at all
	 * rather than as a real value.
	 */
	public String getCompanyId(){
		try {
			return (getCompanySettings() == null) ? "" : cacheCompanyVO.getId();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return "";
	}

	/**
	 * The language comes from the same cached CompanyVO, so a language change on the other side is
	 * only picked up after the cache is cleared or replaced.
	 */
	public String getCompanySystemLanguage() {
		try {
			return (getCompanySettings() == null) ? "" : cacheCompanyVO.getSystemLanguage();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return "";
	}

	/**
	 * The boolean getters fall back to false both when the settings are missing and after an
	 * exception, so false does not prove the flag is switched off.
	 */
	public boolean isEnableTracking() {
		try {
			return (getCompanySettings() == null) ? false : cacheCompanyVO.isEnableTracking();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	/**
	 * Uses the same cached object as the other flags; reading several flags in a row calls invoke
	 * at most once while the cache holds a value.
	 */
	public boolean isUseOrderChangeApproval() {
		try {
			return (getCompanySettings() == null) ? false : cacheCompanyVO.isUseOrderChangeApproval();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	public boolean isUseBranchWarehouse() {
		try {
			return (getCompanySettings() == null) ? false : cacheCompanyVO.isUseBranchWarehouse();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	/**
	 * Like the other flags, this never throws ServerActionException; errors surface only through
	 * ClientUtil.showException.
	 */
	public boolean isSeparateCostBetweenWarehouse() {
		try {
			return (getCompanySettings() == null) ? false : cacheCompanyVO.isSeparateCostBetweenWarehouse();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	/**
	 * The cache takes the object updateObject returns, not the argument, so later getters see the
	 * state after the update; if updateObject returns null the cache is emptied and the next
	 * getter fetches again.
	 */
	public CompanyVO updateCompanySettings(CompanyVO vo) throws ServerActionException {
		cacheCompanyVO = (CompanyVO) updateObject(vo);
		return cacheCompanyVO;
	}

	/**
	 * The step string is passed through invoke and the returned CompanyVO replaces the cache, with
	 * the same null rule as updateCompanySettings.
	 */
	public CompanyVO updateInitStep(String initstep) throws ServerActionException {
		cacheCompanyVO = (CompanyVO) invoke(new Object[] { initstep });
		return cacheCompanyVO;
	}

	/**
	 * Accounting settings are not cached, unlike the company settings; getAccountingSettings calls
	 * invoke on every use.
	 */
	public AccountingSettingsVO updateAccoutingSettings(AccountingSettingsVO vo) throws ServerActionException {
		return (AccountingSettingsVO) updateObject(vo);
	}

	/**
	 * Both account numbers go in one two-element array in parameter order, so swapping the
	 * arguments swaps their positions in that array.
	 */
	public void updateAccountNumber(String acnumberA, String acnumberB) throws ServerActionException {
		invoke(new Object[] { acnumberA, acnumberB });
	}

	public AccountingSettingsVO getAccountingSettings() throws ServerActionException {
		return (AccountingSettingsVO) invoke();
	}

	public TaxAccountVO addTaxAccount(TaxAccountVO vo) throws ServerActionException {
		return (TaxAccountVO) addObject(vo);
	}

	public void updateTaxAccount(TaxAccountVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public void deleteTaxAccount(TaxAccountVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	public void deleteWeightUnit(String unit) throws ServerActionException {
		deleteObject(unit);
	}

	/**
	 * This method and findAllPurchaseTaxAccount pass identical arguments to findAllObjects, as the
	 * two count methods do to getAllCount, so the arguments alone do not tell sales from purchase.
	 * The generic cast is unchecked; a wrong element type appears only when an element is read.
	 */
	public Collection<TaxAccountVO> findAllSalesTaxAccount(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TaxAccountVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllSalesTaxAccount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<TaxAccountVO> findAllPurchaseTaxAccount(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TaxAccountVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllPurchaseTaxAccount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The sales and purchase variants hand the same rate to getObject; the String cast throws
	 * ClassCastException if a non-null result of another type comes back.
	 */
	public String getSalesTaxAccount(BigDecimal tax) throws ServerActionException {
		return (String) getObject(tax);
	}

	public String getPurchaseTaxAccount(BigDecimal tax) throws ServerActionException {
		return (String) getObject(tax);
	}

	/**
	 * Looked up by document type string, while deleteDocumentServerByPk and isDocumentServerExist
	 * further down take an id and use invoke.
	 */
	public DocumentServerVO getDocumentServerSettingsByDocType(String docType) throws ServerActionException {
		return (DocumentServerVO) getObject(docType);
	}

	public Collection<DocumentServerVO> findAllDocumentServerSettings(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllDocumentServerSettings() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PartTypeVO> findAllDocumentType() throws ServerActionException {
		return (Collection<PartTypeVO>) invoke();
	}

	public DocumentServerVO addDocumentServerSettings(DocumentServerVO vo) throws ServerActionException {
		return (DocumentServerVO) addObject(vo);
	}

	public void updateDocumentServerSettings(DocumentServerVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode) throws ServerActionException {
		return (BuyerCodeVO) getObject(buyerCode);
	}

	/**
	 * Paging pattern used throughout this class: a find method takes a start index and a maximum
	 * length, and its count partner takes the same filter without the paging values.
	 */
	public Collection<BuyerCodeVO> findAllBuyerCode(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<BuyerCodeVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllBuyerCodeCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The search text is the restriction value for findObjectsWithRestriction; the count method
	 * hands the same value to getObjectsCountByRestriction, so both must receive identical input
	 * for the count to match the pages.
	 */
	public Collection<BuyerCodeVO> findBuyerCodeByBuyerCodeLike(String buyerCode, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<BuyerCodeVO>) findObjectsWithRestriction(buyerCode, firstIndex, maxLength);
	}

	public int getBuyerCodeCountByBuyerCodeLike(String buyerCode) throws ServerActionException {
		return getObjectsCountByRestriction(buyerCode);
	}

	public BuyerCodeVO addBuyerCode(BuyerCodeVO vo) throws ServerActionException {
		return (BuyerCodeVO) addObject(vo);
	}

	public BuyerCodeVO updateBuyerCode(BuyerCodeVO vo) throws ServerActionException {
		return (BuyerCodeVO) updateObject(vo);
	}

	public void deleteBuyerCode(String buyerCode) throws ServerActionException {
		deleteObject(buyerCode);
	}

	/**
	 * Source and destination travel in that order in one array; swapping the arguments swaps them
	 * in the array.
	 */
	public void replaceBuyerCode(String buyerCodeSource, String buyerCodeDest) throws ServerActionException {
		invoke(new Object[] { buyerCodeSource, buyerCodeDest });
	}

	public Collection<PartTypeVO> findAllPartType(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartTypeVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllPartTypeCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PartTypeVO> findPartTypeByTypeLike(String partType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartTypeVO>) findObjectsWithRestriction(partType, firstIndex, maxLength);
	}

	public int getPartTypeCountByTypeLike(String partType) throws ServerActionException {
		return getObjectsCountByRestriction(partType);
	}

	public PartTypeVO addPartType(PartTypeVO vo) throws ServerActionException {
		return (PartTypeVO) addObject(vo);
	}

	public PartTypeVO getPartTypeByID(String partType_id) throws ServerActionException {
		return (PartTypeVO) getObject(partType_id);
	}

	/**
	 * Unlike the other delete methods, this one returns a collection of part types from invoke;
	 * the cast checks only that the result is a Collection, not its element type.
	 */
	public Collection<PartTypeVO> deletePartType(String id) throws ServerActionException {
		return (Collection<PartTypeVO>) invoke(id);
	}

	public void updatePartType(PartTypeVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public boolean isPartTypeExist(String type) throws ServerActionException {
		// The Boolean from invoke is unboxed on return, so a null result throws
		// NullPointerException here instead of reading as false; the same holds for every Boolean
		// or Integer cast returned as a primitive in this class.
		return (Boolean)invoke(type);
	}

	public Collection<CurrencyVO> findAllCurrency(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CurrencyVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllCurrencyCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same helper and arguments as findAllCurrency, so these two differ only in their declared
	 * result handling here.
	 */
	public Collection<CurrencyVO> findAllCurrentCurrency(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public CurrencyVO getCurrencyByPk(String fid) throws ServerActionException {
		return (CurrencyVO) getObject(fid);
	}

	/**
	 * Looks up by code and long symbol together, whereas getCurrencyByPk uses a single key through
	 * getObject.
	 */
	public CurrencyVO getCurrency(String currency, String longSymbol) throws ServerActionException {
		return (CurrencyVO)invoke(new Object[] {currency, longSymbol});
	}

	public CurrencyVO addCurrency(CurrencyVO vo) throws ServerActionException {
		return (CurrencyVO) addObject(vo);
	}

	/**
	 * Updates by key and symbol instead of by object and returns the CurrencyVO that invoke gives
	 * back.
	 */
	public CurrencyVO updateCurrency(String fid, String longSymbol) throws ServerActionException {
		return (CurrencyVO)invoke(new Object[]{fid, longSymbol});
	}

	public void deleteCurrency(String fid) throws ServerActionException {
		deleteObject(fid);
	}

	/**
	 * The Class array names both parameters as String, index for index with the value array; when
	 * a parameter is added or moved, both arrays must change together.
	 */
	public void updateCurrencyBySql(String currency, String longSymbol) throws ServerActionException {
		invoke(new Object[]{currency, longSymbol}, new Class[]{String.class, String.class});
	}

	/**
	 * The boolean is autoboxed to Boolean inside the array, and no Class array is given here,
	 * unlike updateCurrencyBySql.
	 */
	public void updateCurrencyById(String currency, String account, boolean isPayableAcoount) throws ServerActionException {
		invoke(new Object[]{currency, account, isPayableAcoount});
	}

	@SuppressWarnings("unchecked")
	public Collection<String> getAllAccountsByCurrency(boolean isPayableAcoount) throws ServerActionException {
		// Casts to List, which is checked at runtime, though the declared return is the wider
		// Collection; a non-List result throws ClassCastException here.
		return (List<String>) invoke(new Object[]{isPayableAcoount});
	}

	public String getAccountByCurrency(String currency, boolean isPayableAcoount) throws ServerActionException {
		return (String) invoke(new Object[]{currency, isPayableAcoount});
	}

	/**
	 * The Class array fixes the declared parameter type as CurrencyAgent, independent of the
	 * runtime class of the agent passed.
	 */
	public void updateExchangeByfiscalYear(CurrencyAgent agent) throws ServerActionException {
		invoke(new Object[]{agent}, new Class[]{CurrencyAgent.class});
	}

	/**
	 * The date comes before the currency in the array; the rate returns as a BigDecimal and a
	 * non-null result of another type throws ClassCastException.
	 */
	public BigDecimal getCurrencyExchangeRate(Date date, String currency)throws ServerActionException{
		return (BigDecimal)invoke(new Object[]{date, currency});
	}

	@SuppressWarnings("unchecked")
	public Collection<CurrencyExchangeVO> findExchangeByfiscalYear(String currency, String fiscalYear) throws ServerActionException{
		return (Collection<CurrencyExchangeVO>) invoke(new Object[] { currency, fiscalYear });
	}

	/**
	 * This overload filters by unit type through findObjectsWithRestriction; the overload without
	 * a type uses findAllObjects, and the two count methods follow the same split.
	 */
	public Collection<WeightUnitVO> findAllWeightUnit(String unittype, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<WeightUnitVO>) findObjectsWithRestriction(unittype, firstIndex, maxLength);
	}

	public int getAllWeightUnitCount(String unittype) throws ServerActionException {
		return getObjectsCountByRestriction(unittype);
	}

	public Collection<WeightUnitVO> findAllWeightUnit(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<WeightUnitVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllWeightUnitCount() throws ServerActionException {
		return getAllCount();
	}

	public WeightUnitVO getWeightUnitByPk(String fid) throws ServerActionException {
		return (WeightUnitVO) getObject(fid);
	}

	public WeightUnitVO addWeightUnit(WeightUnitVO vo) throws ServerActionException {
		return (WeightUnitVO) addObject(vo);
	}

	public WeightUnitVO updateWeightUnit(WeightUnitVO vo) throws ServerActionException {
		return (WeightUnitVO) updateObject(vo);
	}

	/**
	 * Print logos are listed without paging, and their count comes from invoke rather than
	 * getAllCount.
	 */
	public Collection<PrintLogoVO> findAllPrintLogo() throws ServerActionException {
		return (Collection<PrintLogoVO>) invoke();
	}

	public int getAllPrintLogoCount() throws ServerActionException {
		return (Integer) invoke();
	}


	/**
	 * getPrintLogoByName and getPrintLogoInfoByName both give getObject only the name, so nothing
	 * in their arguments separates them.
	 */
	public PrintLogoVO getPrintLogoByName(String name) throws ServerActionException {
		return (PrintLogoVO) getObject(name);
	}

	public PrintLogoVO getPrintLogoInfoByName(String name) throws ServerActionException {
		return (PrintLogoVO) getObject(name);
	}

	public void addPrintLogo(PrintLogoVO vo) throws ServerActionException {
		addObject(vo);
	}

	public void updatePrintLogo(PrintLogoVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public void deletePrintLogo(String name) throws ServerActionException {
		deleteObject(name);
	}

	public void addTermsConditions(TermsConditionVO vo) throws ServerActionException {
		addObject(vo);
	}

	public void updateTermsCondition(TermsConditionVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public void deleteTermsCondition(TermsConditionVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	/**
	 * Three overloads delete by the whole VO, by name or by numeric id; the compiler picks one
	 * from the static argument type, so an Integer argument reaches the int version through
	 * unboxing.
	 */
	public void deleteTermsCondition(String name) throws ServerActionException {
		deleteObject(name);
	}

	public void deleteTermsCondition(int id) throws ServerActionException {
		deleteObject(id);
	}

	public Collection<TermsConditionVO> findAllTermsConditions() throws ServerActionException {
		return (Collection<TermsConditionVO>) invoke();
	}

	public int getAllTermsConditionsCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public TermsConditionVO getTermsConditionsByOrderType(String type) throws ServerActionException {
		return (TermsConditionVO) getObject(type);
	}

	/**
	 * Returns the files for an order type as a BB2File through invoke, while the two order-type
	 * lookups around it go through getObject.
	 */
	public BB2File getTermsConditionFiles(String type) throws ServerActionException {
		return (BB2File) invoke(type);
	}

	public TermsConditionVO getTermsConditionsInfoByOrderType(String type) throws ServerActionException {
		return (TermsConditionVO) getObject(type);
	}

	/**
	 * Each send method wraps its notice in a one-element array; sendRfqNotice, sendPoNotice,
	 * sendQuoteNotice, sendARStatement and sendNotice differ only in their names.
	 */
	public void sendRfqNotice(BB2Notice noitce) throws ServerActionException {
		invoke(new Object[]{noitce});
	}

	public void sendPoNotice(BB2Notice noitce) throws ServerActionException {
		invoke(new Object[]{noitce});
	}

	public void sendQuoteNotice(BB2Notice notice) throws ServerActionException {
		invoke(new Object[]{notice});
	}

	public SmtpServerVO updateSmtpServer(SmtpServerVO vo) throws ServerActionException {
		return (SmtpServerVO) updateObject(vo);
	}

	/**
	 * SMTP settings are not cached, so every call goes to invoke.
	 */
	public SmtpServerVO getSmtpServer() throws ServerActionException {
		return (SmtpServerVO) invoke();
	}

	/**
	 * All five connection values travel in one array, with port and the auth flag autoboxed; the
	 * result is unboxed as described for isPartTypeExist.
	 */
	public boolean testSmtpConnect(String server, int port, boolean requireAuth, String userName, String password) throws ServerActionException {
		return (Boolean) invoke(new Object[] { server, port, requireAuth, userName, password });
	}

	public void sendBugNotice(BB2BugNotice noitce) throws ServerActionException {
		invoke(new Object[]{noitce});
	}

	public String getEmailForUserSelf() throws ServerActionException{
		return (String)invoke();
	}

	/**
	 * Passes the requested date and returns whatever Date invoke gives back, which need not equal
	 * the argument.
	 */
	public Date changeServerSystemTime(Date date) throws ServerActionException{
		return (Date)invoke(new Object[]{date});
	}

	/**
	 * Terms are added from a TermAgent but updated and returned as TermVO, all through the
	 * single-argument form of invoke.
	 */
	public TermVO addTerm(TermAgent agent) throws ServerActionException {
		return (TermVO) invoke(agent);
	}

	public TermVO updateTerm(TermVO vo) throws ServerActionException {
		return (TermVO) invoke(vo);
	}

	/**
	 * deleteTerm is overloaded for an int id and a String value; the choice between them is made
	 * at compile time from the argument's static type.
	 */
	public void deleteTerm(int id) throws ServerActionException {
		invoke(id);
	}

	public void deleteTerm(String value) throws ServerActionException {
		invoke(value);
	}

	public TermVO getTerm(int id) throws ServerActionException {
		return (TermVO) invoke(id);
	}

	@SuppressWarnings("unchecked")
	public Collection<TermVO> findAllTerms(int firstIndex, int maxLength) throws ServerActionException {
		// Paging values go as one array, start index before length, both autoboxed to Integer.
		return (Collection<TermVO>) invoke(new Object[] { firstIndex, maxLength });
	}

	public int getAllTermsCount() throws ServerActionException {
		return (Integer) invoke();
	}

	/**
	 * Returns BB2DoubleString values rather than TermVO objects, and takes no paging arguments.
	 */
	public Collection<BB2DoubleString> getAllTerms() throws ServerActionException {
		return (Collection<BB2DoubleString>) invoke();
	}

	/**
	 * Upload Settings
	 */
	public DwgUploadSettingsVO getDwgUploadSettingsVO(String ecnType) throws ServerActionException {
	    // Looked up by one type string in a one-element array. The add method returns the stored
	    // VO but the update method returns nothing, so a caller that needs the state after an
	    // update must read it again.
	    return (DwgUploadSettingsVO) invoke(new Object[]{ecnType});
	}

	public void updateDwgUploadSettings(DwgUploadSettingsVO vo) throws ServerActionException {
	    invoke(new Object[]{vo});
	}

	public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo) throws ServerActionException {
	    return (DwgUploadSettingsVO) invoke(new Object[]{vo});
	}

	/**
	 * Mirrors the DWG settings group, keyed by its own type string, with the same add-returns,
	 * update-returns-nothing split.
	 */
	public DwfUploadSettingsVO getDwfUploadSettingsVO(String stype) throws ServerActionException {
		return (DwfUploadSettingsVO) invoke(new Object[]{stype});
	}

	public void updateDwfUploadSettings(DwfUploadSettingsVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo) throws ServerActionException {
		return (DwfUploadSettingsVO) invoke(new Object[]{vo});
	}

	public void deleteDocumentServerByPk(String id) throws ServerActionException {
		invoke(id);
	}

	public boolean isDocumentServerExist(String id) throws ServerActionException {
		return (Boolean)invoke(id);
	}

	/**
	 * Zip code tax records use the generic add, update, delete and get helpers, while plain zip
	 * codes further down mostly go through invoke.
	 */
	public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO obj)	throws ServerActionException {
		return (ZipCodeTaxVO) addObject(obj);
	}

	public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO obj) throws ServerActionException {
		return (ZipCodeTaxVO) updateObject(obj);
	}

	public void deleteZipCodeTax(ZipCodeTaxVO obj) throws ServerActionException {
		deleteObject(obj);
	}

	public ZipCodeTaxVO getZipCodeTaxByPK(int oid) throws ServerActionException {
		return (ZipCodeTaxVO) getObject(oid);
	}

	public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String taxType, int firstIndex, int maxlength) throws ServerActionException {
		// Casts to List, so a Collection that is not a List throws ClassCastException here even
		// though the declared return is Collection.
		return (List<ZipCodeTaxVO>) findObjectsWithRestriction(taxType, firstIndex, maxlength);
	}

	public int getAllZipCodeTaxByTaxType(String taxType) throws ServerActionException {
		return getObjectsCountByRestriction(taxType);
	}
	/**
	 * Tax type first, then zip id, in one array; the result is unboxed as described for
	 * isPartTypeExist.
	 */
	public boolean isTaxRateExist(String taxType, String zipId) throws ServerActionException {
		 return (Boolean)invoke(new Object[]{taxType, zipId});
	}

	public Collection<ZipCodeVO> findAllZipCode(String zipid, int firstIndex, int maxlength) throws ServerActionException {
		// The filter and both paging values share one array, while getAllZipCodeCount sends only
		// the filter.
		return (List<ZipCodeVO>) invoke(new Object[]{zipid, firstIndex, maxlength});
	}

	public int getAllZipCodeCount(String zipid) throws ServerActionException {
		return (Integer) invoke(new Object[]{zipid});
	}

	public boolean isZipCodeExist(String zipid) throws ServerActionException {
		return (Boolean) invoke(new Object[]{zipid});
	}

	public String getZipName(String zipid) throws ServerActionException {
		// Calls toString on whatever invoke returns: a null result throws NullPointerException
		// instead of returning null, and a non-String result yields its own toString text.
		return invoke(new Object[]{zipid}).toString();
	}

	public ZipCodeVO getZipCodeByPk(String oid) throws ServerActionException {
		return (ZipCodeVO) invoke(new Object[]{oid});
	}

	public ZipCodeVO addZipCode(ZipCodeVO vo) throws ServerActionException {
		return (ZipCodeVO) invoke(new Object[]{vo});
	}

	public ZipCodeVO updateZipCode(ZipCodeVO vo) throws ServerActionException {
		return (ZipCodeVO) invoke(new Object[]{vo});
	}

	/**
	 * Deletion goes through deleteObject, while add, update and lookup of zip codes use invoke.
	 */
	public void deleteZipCode(String oid) throws ServerActionException {
		deleteObject(oid);
	}


	public boolean isMiscDocExist(String stype) throws ServerActionException {
		return (Boolean)invoke(new Object[]{stype});
	}

	public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO vo) throws ServerActionException {
		return (MiscDocumentSettingVO)invoke(new Object[]{vo});
	}

	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO vo) throws ServerActionException {
		return (MiscDocumentSettingVO)invoke(new Object[]{vo});
	}

	public void deleteMiscDocSetting(MiscDocumentSettingVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	/**
	 * Paging pairs with getAllMiscDocSettingCount, which takes no filter, so the count covers
	 * every setting.
	 */
	public Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int firstIndex, int maxlength) throws ServerActionException {
		return (Collection<MiscDocumentSettingVO>)invoke(new Object[]{firstIndex, maxlength});
	}

	public int getAllMiscDocSettingCount() throws ServerActionException {
		return (Integer)invoke();
	}

	public MiscDocumentSettingVO findMiscDocSettingByType(String docType) throws ServerActionException {
		return (MiscDocumentSettingVO)invoke(new Object[]{docType});
	}

	public Collection<LogMiscDocumentVO> findMiscDocLog(String docType, String docFileName, String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, String systemDescription, String orderNumber, Date dateFrom, Date dateTill, int firstIndex, int maxlength) throws ServerActionException {
		// Twelve filter values plus two paging values go with a fourteen-entry Class array; each
		// Class slot gives the declared type of the value at the same index, which stays known
		// even when that value is null. The paging slots use Integer.TYPE, the primitive int
		// class, not Integer.class.
		return (Collection<LogMiscDocumentVO>)invoke(new Object[]{docType, docFileName, action, operator, wanIp, lanIp, macAddress, description, systemDescription, orderNumber,
				dateFrom, dateTill, firstIndex, maxlength}, new Class[]{String.class, String.class, String.class ,String.class, String.class, String.class, String.class, String.class, 
				String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
	}

	public int getMiscDocLogCount(String docType, String docFileName,String action, String operator, String wanIp, String lanIp,
			String macAddress, String description,String systemDescription, String orderNumber, Date dateFrom, Date dateTill) throws ServerActionException {
		// Same twelve filters as findMiscDocLog without the paging slots; to keep the count
		// consistent with the pages, pass identical filter values to both.
		return (Integer)invoke(new Object[]{docType, docFileName, action, operator, wanIp, lanIp, macAddress, description, systemDescription, orderNumber,
				dateFrom, dateTill}, new Class[]{String.class, String.class, String.class ,String.class, String.class, String.class, String.class, String.class, 
				String.class, String.class, Date.class, Date.class});
	}

	public void sendARStatement(BB2Notice notice)throws ServerActionException{
		invoke(new Object[]{notice});
	}

	/**
	 * Returns all tasks at once as a map keyed by String; the unchecked cast only verifies that
	 * the result is a Map.
	 */
	public Map<String, BB2Task> getAllTasksList()throws ServerActionException{
		return (Map<String, BB2Task>) invoke();
	}
	
	public void addTask(TaskVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}
	
	public void updateTask(TaskVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}
	
	/**
	 * The id is a Long, so null can be passed and travels in the array as null.
	 */
	public void deleteTask(Long id) throws ServerActionException {
		invoke(new Object[]{id});
	}

	public boolean isTaskExist(Long id) throws ServerActionException {
		return (Boolean)invoke(new Object[]{id});
	}
	
	public TaskVO getTask(Long id) throws ServerActionException {
		return (TaskVO) invoke(new Object[]{id});
	}
	
	public Collection<TaskVO> findAllTasks(int firstIndex, int maxlength) throws ServerActionException {
		// Casts to List; a Collection of another kind throws ClassCastException here.
		return (List<TaskVO>) invoke(new Object[]{firstIndex, maxlength});
	}
	
	public int getAllTasksCount() throws ServerActionException {
		return (Integer) invoke();
	}
	
	/**
	 * Asks with the agent and the physical file name, in that order, and unboxes the reply.
	 */
	public boolean isFileExistent(MiscDocAgent agent, String phycicFileName)throws ServerActionException {
		return (Boolean)invoke(new Object[]{agent, phycicFileName});
	}

	
	/**
	 * The whole byte array is one element of the argument array; getCompanyHome reads it back with
	 * a checked cast to byte[].
	 */
	public void updateCompanyHome(byte[] bytes) throws ServerActionException {
		invoke(new Object[]{bytes});
	}

	public byte[] getCompanyHome() throws ServerActionException {
		return (byte[])invoke();
	}

	public Collection<LogTaskVO> findLogTasks(String task, Date leftDate, Date rightDate, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[]{task, leftDate, rightDate, firstIndex, maxLength};
		// Built separately from the values but must stay index-aligned: task with String, the two
		// dates with Date, and the two paging ints with Integer.TYPE.
		Class[] classes = new Class[]{String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE};
		return (List<LogTaskVO>) invoke(params, classes);
	}

	public int getLogTasksCount(String task, Date leftDate, Date rightDate) throws ServerActionException {
		return (Integer) invoke(new Object[]{task, leftDate, rightDate}, new Class[]{String.class, Date.class, Date.class});
	}

	/**
	 * Returns the boxed Boolean without unboxing, so a null reply reaches the caller as null.
	 */
	public Boolean updatePasswordPolicy(PasswordPolicyAgent agent) throws ServerActionException {
		return (Boolean) invoke(new Object[]{agent});
	}

	public void updateLicense(byte[] data) throws ServerActionException {
		invoke(new Object[]{data});
	}

	/**
	 * Returned with a checked cast to byte[]; any other non-null type throws ClassCastException.
	 */
	public byte[] getLicense() throws ServerActionException {
		return (byte[]) invoke();
	}
	
	public void addMessage(MessageAgent agent) throws ServerActionException {
		invoke(new Object[]{agent});
	}
	
	public void readMessage(Long id) throws ServerActionException {
		invoke(new Object[]{id});
	}
	
	public MessageVO getMessage(Long id) throws ServerActionException {
		return (MessageVO) invoke(new Object[]{id});
	}
	
	public Collection<MessageVO> findUnreadReceivedMessages(int firstIndex, int length) throws ServerActionException {
		return (List<MessageVO>) invoke(new Object[]{firstIndex,length});
	}
	
	/**
	 * The only synchronized method in this class: it locks the instance, so concurrent calls to it
	 * run one at a time, while the other methods take no lock.
	 */
	public synchronized int getUnreadReceivedMessagesCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<MessageVO> findAllReceivedMessages(String sendUserName,String subject,Date startDate,Date endDate,int firstIndex, int length) throws ServerActionException {
		// Sender, subject and date range plus paging; the Class array keeps each slot's type
		// declared when a filter value is null.
		return (List<MessageVO>) invoke(new Object[]{sendUserName,subject,startDate, endDate,firstIndex,length}, new Class[]{String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
	}
	
	public int getAllReceivedMessagesCount(String sendUserName, String subject,Date startDate,Date endDate) throws ServerActionException {
		return (Integer) invoke(new Object[]{sendUserName,subject,startDate,endDate}, new Class[]{String.class, String.class, Date.class, Date.class});
	}
	
	public Collection<MessageVO> findAllSentMessages(String receiver,String subject, Date startDate,Date endDate, int firstIndex,int length) throws ServerActionException {
		// Mirrors the received-message search with the receiver in place of the sender.
		return (List<MessageVO>) invoke(new Object[]{receiver,subject,startDate,endDate,firstIndex,length}, new Class[]{String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
	}
	
	public int getAllSentMessagesCount(String receiver, String subject,Date startDate,Date endDate) throws ServerActionException {
		return (Integer) invoke(new Object[]{receiver,subject,startDate, endDate}, new Class[]{String.class, String.class, Date.class, Date.class});
	}
	
	public void removeMessage(Long id) throws ServerActionException {
		invoke(new Object[]{id});
	}	
	
	/**
	 * Returns nothing, unlike addCompanyUnit, so a caller needing the stored record must fetch it
	 * with getSubcompanyById.
	 */
	public void addSubcompany(SubcompanyVO vo)throws ServerActionException {
		addObject(vo);
	}
	public boolean isSubcompanyExists(String addressID)throws ServerActionException {
		return (Boolean)invoke(new Object[]{addressID});
	}
	public void updateSubcompany(SubcompanyVO vo) throws ServerActionException {
		updateObject(vo);
	}
	
	public SubcompanyVO getSubcompanyById(String oid)throws ServerActionException {
	return (SubcompanyVO) getObject(oid);
	}
	
	public Collection<SubcompanyVO> findAllSubcompanysById(String oid, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<SubcompanyVO>) findObjectsWithRestriction(oid,firstIndex, maxLength);
	}
	
	public int getAllSubcompanysByIdCount(String oid) throws ServerActionException {
		return getObjectsCountByRestriction(oid);
	}
	
	public void deleteSubcompanyById(String oid) throws ServerActionException {
		deleteObject(oid);
	}
	
	public void sendNotice(BB2Notice notice) throws ServerActionException {
		invoke(new Object[]{notice});
	}

	public SmtpServerVO setSmtpServer(SmtpServerVO vo)throws ServerActionException {
		return (SmtpServerVO) getObject(vo);
	}

	/**
	 * Looked up by file name through getObject and cast to String.
	 */
	public String getMailTextPreview(String fileName) throws ServerActionException {
		return (String) getObject(fileName);
	}

	/**
	 * This overload finds a term by description through getObject, while getTerm(int) uses invoke;
	 * both return TermVO.
	 */
	public TermVO getTerm(String termDesc) throws ServerActionException {
		return (TermVO) getObject(termDesc);
	}

	@SuppressWarnings("unchecked")
	public Collection<BB2DoubleString> getUserPasswordPairs(String path)throws ServerActionException {
		return findObjectsWithRestriction(path);
	}

	/**
	 * Passes only a Date to deleteObject; nothing here filters by message type or user.
	 */
	public void removeOldMessages(Date date)throws ServerActionException {
		deleteObject(date);
	}

	public Collection<MessageVO> findMessages(String messageType, Date startDate, Date endDate,
			int firstIndex, int length) throws ServerActionException {
		// Type and date range are separate arguments to findObjectsWithRestriction, while
		// getMessagesCount goes through invoke with a Class array, so the same filter reaches two
		// different helpers.
		return findObjectsWithRestriction(messageType, startDate, endDate,firstIndex, length);
	}

	public int getMessagesCount(String messageType, Date startDate,Date endDate) throws ServerActionException {
		return (Integer) invoke(new Object[]{messageType, startDate, endDate}, new Class[]{String.class, Date.class, Date.class});
	}

	/**
	 * Caches the returned CompanyVO, so getCompanyId and the other company getters see the new id
	 * without calling invoke; a null return empties the cache instead.
	 */
	public CompanyVO updateCompanyId(String companyId) throws ServerActionException {
		CompanyVO vo = (CompanyVO) updateObject(companyId);
		cacheCompanyVO = vo;
		return vo;
	}

	/**
	 * getObject's result is cast to Boolean and unboxed, so a null reply throws.
	 */
	public boolean isParentCompanyUnit(String id) throws ServerActionException {
		return (Boolean)getObject(id);
	}
	
	public CompanyUnitVO addCompanyUnit(CompanyUnitVO vo) throws ServerActionException {
		return (CompanyUnitVO) addObject(vo);
	}
	
	public void deleteCompanyUnit(String id) throws ServerActionException {
		deleteObject(id);
	}
	
	public Collection<CompanyUnitVO> findAllCompanyUnit(int startIndex,	int pageSize) throws ServerActionException {
		return (Collection<CompanyUnitVO>)findAllObjects(startIndex, pageSize);
	}
	
	public int getAllCompanyUnitCount() throws ServerActionException {
		return getAllCount();
	}


	/**
	 * Filters by id, unit type and user name with paging; getCompanyUnitListCount sends the same
	 * three filters without paging.
	 */
	public Collection<CompanyUnitVO> findCompanyUnitList(String id,String unitType,String username, int firstIndex, int maxlength) throws ServerActionException {
		return (Collection<CompanyUnitVO>) invoke(new Object[]{id,unitType,username, firstIndex, maxlength});
	}

	public int getCompanyUnitListCount(String id,String unitType,String username) throws ServerActionException {
		return (Integer) invoke(new Object[]{id,unitType,username});
	}

	public CompanyUnitVO getCompanyUnitByPk(String id) throws ServerActionException {
		return (CompanyUnitVO)getObject(id);
	}
	
	/**
	 * isObjectExistent already yields a boolean, so no cast is needed here, unlike
	 * isCompanyUnitAccountExistent.
	 */
	public boolean isCompanyUnitExistent(String id) throws ServerActionException {
		return isObjectExistent(id);
	}
	
	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO vo) throws ServerActionException {
		return (CompanyUnitVO)updateObject(vo);
	}
	
	/**
	 * Sends the whole list as one element; the parameter is typed ArrayList, so a caller holding
	 * another List type must copy it first.
	 */
	public Collection<CompanyUnitAccountVO> addBatchCompanyUnitAccount(ArrayList<CompanyUnitAccountVO> vos) throws ServerActionException {
		return (Collection<CompanyUnitAccountVO>)invoke(new Object[]{vos});
	}
	
	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO vo) throws ServerActionException {
		return (CompanyUnitAccountVO)addObject(vo);
	}
	
	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk)throws ServerActionException {
		deleteObject(pk);
	}
	
	@SuppressWarnings("unchecked")
	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int startIndex, int pageSize) throws ServerActionException {
		return (Collection<CompanyUnitAccountVO>)findAllObjects(startIndex, pageSize);
	}
	
	public int getAllCompanyUnitAccountCount() throws ServerActionException {
		return getAllCount();
	}
	
	/**
	 * The unchecked cast verifies only that a Map came back; key and value types show up when
	 * entries are read.
	 */
	public Map<String,ArrayList<String>> getCompanyUnitAccountByAccount() throws ServerActionException {
		return (Map<String, ArrayList<String>>)invoke();
	}
	
	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String unit) throws ServerActionException {
		return (Collection<CompanyUnitAccountVO>)getObject(unit);
	}
	
	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws ServerActionException {
		return (CompanyUnitAccountVO)getObject(pk);
	}
	
	/**
	 * Uses the same key with getObject as getCompanyUnitAccountByPk but casts to Boolean, so the
	 * argument alone does not decide which result comes back.
	 */
	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws ServerActionException {
		return (Boolean)getObject(pk);
	}

	public void updateCompanyUnitAccount(CompanyUnitAccountVO vo)throws ServerActionException {
		updateObject(vo);
	}
	
	public Collection<String> getCompanyUnitAccountWithChild(String unit) throws ServerActionException {
		return (Collection<String> )invoke(new Object[]{unit});
	}
	
	@SuppressWarnings("unchecked")
	public UserGroupVO addUserGroup(UserGroupVO vo) throws ServerActionException {
		return (UserGroupVO) invoke(new Object[]{vo});
	}

	public void deleteUserGroup(UserGroupVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	/**
	 * deleteUserGroup is overloaded for the whole VO and for a group id string, both sent as a
	 * one-element array.
	 */
	public void deleteUserGroup(String groupId) throws ServerActionException {
		invoke(new Object[]{groupId});
	}

	@SuppressWarnings("unchecked")
	public Collection<UserGroupVO> findGroupsBySelf(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<UserGroupVO>)invoke(new Object[]{firstIndex, maxLength});
	}

	public int getGroupCountBySelf() throws ServerActionException {
		return (Integer)invoke();
	}

	@SuppressWarnings("unchecked")
	public Collection<UserGroupVO> findGroupsByUserName(String name, int firstIndex, int maxLength) throws ServerActionException {
		// Filters by user name with paging; getGroupCountByUserName sends only the name.
		return (Collection<UserGroupVO>)invoke(new Object[]{name, firstIndex, maxLength});
	}

	public int getGroupCountByUserName(String name) throws ServerActionException {
		return (Integer)invoke(new Object[]{name});
	}

	@SuppressWarnings("unchecked")
	public Collection<UserGroupVO> findSystemUserGroup(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<UserGroupVO>)invoke(new Object[]{firstIndex, maxLength});
	}

	public int getSystemUserGroupCount() throws ServerActionException {
		return (Integer)invoke();
	}

	public UserGroupVO getUserGroupByPk(String id) throws ServerActionException {
		return (UserGroupVO)invoke(new Object[]{id});
	}

	public boolean isSystemUserGroup(String id) throws ServerActionException {
		return (Boolean)invoke(new Object[]{id});
	}

	public boolean isUserGroupExist(String id) throws ServerActionException {
		return (Boolean)invoke(new Object[]{id});
	}

	public void updateUserGroup(UserGroupVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public GroupUserVO addGroupUser(GroupUserVO vo) throws ServerActionException {
		return (GroupUserVO)invoke(new Object[]{vo});
	}

	public void deleteGroupUser(GroupUserVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	@SuppressWarnings("unchecked")
	public Collection<GroupUserVO> findGroupUserList(String id, String name, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<GroupUserVO>)invoke(new Object[]{id, name, firstIndex, maxLength});
	}

	@SuppressWarnings("unchecked")
	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String id, String username, String usergroup, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<NoticeUserEmployeeListResult>)invoke(new Object[]{id, username, usergroup, firstIndex, maxLength});
	}

	public int getGroupUserCount(String id, String name) throws ServerActionException {
		return (Integer)invoke(new Object[]{id, name});
	}

	public int getNoticeUserEmployeeCount(String id, String username, String usergroup) throws ServerActionException {
		return (Integer)invoke(new Object[]{id, username, usergroup});
	}

	public void updateGroupUser(GroupUserVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public void deleteGroupUserByUserGroup(String userGroup) throws ServerActionException {
		invoke(new Object[]{userGroup});
	}

	@SuppressWarnings("unchecked")
	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws ServerActionException {
		return (Collection<String>)invoke(new Object[]{accountNumber});
	};

	/**
	 * Help servers are keyed by a Long id, so getHelpServerByPk and deleteHelpServer accept null
	 * ids as boxed values.
	 */
	public HelpServerVO addHelpServer(HelpServerVO vo) throws ServerActionException {
		  return (HelpServerVO) invoke(new Object[]{vo});
	}
	public void deleteHelpServer(Long id) throws ServerActionException {
		  invoke(new Object[]{id});
	}
	@SuppressWarnings("unchecked")
	public Collection<HelpServerVO> findAllHelpServers(int startIndex, int pageSize) throws ServerActionException {
		return (Collection<HelpServerVO>)invoke(new Object[]{startIndex, pageSize});
	  }
	
	public int getAllHelpServerCount() throws ServerActionException {
		  return (Integer)invoke();
	}
	
	public HelpServerVO getHelpServerByPk(Long id) throws ServerActionException {
		   return (HelpServerVO)invoke(new Object[]{id});
    }

	public void updateHelpServer(HelpServerVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	/**
	 * Asks through invoke without arguments; getActiveHelpServer makes its own separate call
	 * rather than reusing this answer.
	 */
	public boolean isActiveHelpServerExist() throws ServerActionException {
		 return (Boolean)invoke();
	}

	public HelpServerVO getActiveHelpServer() throws ServerActionException {
		return (HelpServerVO)invoke();
	}

	/**
	 * Returns the full mapping of account numbers in one call, unlike
	 * getCompanyUnitsByAccountNumber, which asks about a single account number.
	 */
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws ServerActionException {
		return (Map<String, Set<BB2DoubleString>>) invoke();
	}

	@SuppressWarnings("unchecked")
	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws ServerActionException{
		return (Collection<OpCodeShortcutVO>)invoke(new Object[]{ userName } );
	}

	/**
	 * The shortcut list and the user name travel together in one array, list first.
	 */
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opCodeShortcuts, String userName) throws ServerActionException{
		invoke(new Object[]{ opCodeShortcuts, userName } );
	}

	public void addWorkFlow(WorkFlowVO workFlowVO) throws ServerActionException {
		invoke(new Object[] {workFlowVO});
	}

	public Collection<WorkFlowVO> findAllWorkFlow(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<WorkFlowVO>)invoke(new Object[] {firstIndex, maxLength});
	}

	public int getAllWorkFlowCount() throws ServerActionException {
		return (Integer)invoke();
	}

	public WorkFlowVO getWorkFlowByName(String name) throws ServerActionException {
		return (WorkFlowVO)invoke(new Object[] {name});
	}

	public void updateWorkFlow(WorkFlowVO workFlowVO) throws ServerActionException {
		invoke(new Object[] {workFlowVO});
	}

	public void deleteWorkFlow(String name) throws ServerActionException {
		invoke(new Object[] {name});
	}

	public boolean isWorkFlowExist(String name) throws ServerActionException {
		return (Boolean)invoke(new Object[] {name});
	}

	/**
	 * Static like clearCache, so it needs no instance; it drops only the accounting configuration
	 * cache.
	 */
	public static void clearAcctConfigCash()
	{
		cashAcctConfigVO = null;
	}
	/**
	 * Same lazy rule as getCompanySettings: invoke runs only while the cache is null.
	 */
	public AccountingConfigurationVO getAccountingConfiguration() throws ServerActionException{
		if (cashAcctConfigVO == null) {
			cashAcctConfigVO = (AccountingConfigurationVO) invoke();
		}
		return cashAcctConfigVO;
	}

	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO vo)throws ServerActionException{
		// invoke's return value replaces the cache; a null return empties it, so the next
		// getAccountingConfiguration fetches again.
		cashAcctConfigVO = (AccountingConfigurationVO) invoke(new Object[]{vo});
		return cashAcctConfigVO;
	}

	/**
	 * Each temp delete method removes one staged record by its int id, which is autoboxed into the
	 * array.
	 */
	public void deleteTempAddress(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempBOM(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempEmployee(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempInventory(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempMPN(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempManufacture(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempMaterial(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempNccode(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	public void deleteTempPart(int id) throws ServerActionException {
		invoke(new Object[]{id});
	};
	/**
	 * This method and the findDuplicateTemp and findExist methods below pass nothing, so their
	 * results cannot depend on input sent in the call.
	 */
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findBOMNotPart() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempPart() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findNotPartTempMaterial() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempAddress() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempBOM() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempEmployee() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempInventory() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempManufacture() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempMaterial() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findDuplicateTempNccode() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistAddress() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistBOM() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistEmployee() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistInventory() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistManufacture() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistMaterial() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistNccode() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findExistPart() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempAddress(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempBOM(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempEmployee(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempInventory(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempMPN(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempManufacture(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempMaterial(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempNccode(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findTempPart(int firstIndex, int pageSize) throws ServerActionException{
		return (Collection<ImportDataVO>) invoke(new Object[]{firstIndex, pageSize});
	};
	public int getTempAddressCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempBOMCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempEmployeeCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempInventoryCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempMPNCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempManufactureCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempMaterialCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempNccodeCount() throws ServerActionException{
		return (Integer) invoke();
	};
	public int getTempPartCount() throws ServerActionException{
		return (Integer) invoke();
	};
	/**
	 * The no-argument import methods send no records; the importTemp methods are the ones that
	 * pass records, each as one whole list.
	 */
	public void importAddress() throws ServerActionException{
		invoke();
	};
	public void importBOM() throws ServerActionException{
		invoke();
	};
	public void importTempEmployee(ArrayList<EmployeeCardVO> employees) throws ServerActionException
	{
		// The employee list goes as a single element of the array; the parameter type is
		// ArrayList, not List.
		invoke(new Object[]{employees});
	}
	public void importEmployee() throws ServerActionException{
		invoke();
	};
	public void importMPN() throws ServerActionException{
		invoke();
	};
	@SuppressWarnings("unchecked")
	public HashMap<Integer, String> findTempMPNDataProblem() throws ServerActionException{
		// The unchecked cast verifies only HashMap; a key of another type fails with
		// ClassCastException only when it is read as Integer.
		return (HashMap<Integer, String>) invoke();
	};
	public void importManufacture() throws ServerActionException{
		invoke();
	};
	public void importMaterial() throws ServerActionException{
		invoke();
	};
	public void importNccode() throws ServerActionException{
		invoke();
	};

	public void importPart(boolean useOldRevisionType) throws ServerActionException {
		// The flag is autoboxed into the array; it is the only import method here that takes an
		// option.
		invoke(new Object[]{useOldRevisionType});
	}

	public void importTempAddress(ArrayList<CustomerVendorAddressVO> address) throws ServerActionException{
		invoke(new Object[]{address});
	}
	/**
	 * Removes all staged BOM records at once, unlike deleteTempBOM, which takes a single id.
	 */
	public void deleteAllTempBOM() throws ServerActionException{
		invoke();
	};
	public void importTempBOM(ArrayList<BillItemVO> bills) throws ServerActionException{
		invoke(new Object[]{bills});
	}
	public void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> inventorys) throws ServerActionException{
		invoke(new Object[]{inventorys});
	}
	public void importTempMPN(ArrayList<PartManufacturerVO> mpns) throws ServerActionException{
		invoke(new Object[]{mpns});
	}
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> address) throws ServerActionException{
		invoke(new Object[]{address});
	}
	public void importTempMaterial(ArrayList<PartMaterialVO> materials) throws ServerActionException{
		invoke(new Object[]{materials});
	}
	public void importTempNccode(ArrayList<NonConformanceCodeVO> nccodes) throws ServerActionException{
		invoke(new Object[]{nccodes});
	}
	public void importTempPart(ArrayList<PartVO> datas) throws ServerActionException{
		invoke(new Object[]{datas});
	}

	/**
	 * Every updateTemp method takes the same ImportDataVO type and sends it as one element.
	 */
	public void updateTempAddress(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempBOM(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempEmployee(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempInventory(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempMPN(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempManufacture(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempMaterial(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempNccode(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	public void updateTempPart(ImportDataVO vo) throws ServerActionException{
		invoke(new Object[]{vo});
	};
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findNotPartInventory() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}
	public void importInventory() throws ServerActionException{
		invoke();
	}
	@SuppressWarnings("unchecked")
	public Collection<ImportDataVO> findBOMItemNotPart() throws ServerActionException{
		return (Collection<ImportDataVO>) invoke();
	}

	@SuppressWarnings("unchecked")
	public Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(String dateString)
	throws ServerActionException {
		// The month is a preformatted String, not a Date, so its format is set by the caller.
		return (Collection<CurrencyExchangeVO>) invoke(new Object[]{dateString});
	}

	public void importCustomer() throws ServerActionException {
		invoke();
	}

	public void importDepartment() throws ServerActionException {
		invoke();
	}

	/**
	 * Customer, department and vendor staging all take CustomerVendorAddressVO lists, the same
	 * element type as importTempAddress.
	 */
	public void importTempCustomer(ArrayList<CustomerVendorAddressVO> customerVOs) throws ServerActionException{
		invoke(new Object[]{customerVOs});
	}
	public void importTempDepartment(ArrayList<CustomerVendorAddressVO> departmentVOs) throws ServerActionException{
		invoke(new Object[]{departmentVOs});
	}
	public void importTempVendor(ArrayList<CustomerVendorAddressVO> vendorVOs) throws ServerActionException{
		invoke(new Object[]{vendorVOs});
	}

	public void importVendor() throws ServerActionException {
		invoke();
	}

	/**
	 * The sharing id is a boxed Long sent in a one-element array; nothing is returned.
	 */
	public void exportEngSharingPart(Long partSharingId) throws ServerActionException {
		invoke(new Object[]{partSharingId});
	}

	public Collection<TaskFileResult> getAllFileByTaskId(Long taskId) throws ServerActionException{
		return (Collection<TaskFileResult>) invoke(new Object[]{taskId});
	}

	/**
	 * The task id comes before the file name; the content returns with a checked cast to byte[].
	 */
	public byte[] downTaskFileByTaskId(Long taskId, String fileName) throws ServerActionException{
		return (byte[]) invoke(new Object[]{taskId, fileName});
	}


	public void importContractPrice(ArrayList<ImportContractPriceData> datas) throws ServerActionException {
		invoke(new Object[]{datas});
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, ContractPriceCustomerVO>  findContractPriceCustomerByCustomList(String contractNumbers, HashSet<String> customNumbers)
			throws ServerActionException {
		// The Class array declares the second parameter as HashSet, matching this method's own
		// parameter type, so a plain Set must be copied into a HashSet before calling.
		return (HashMap<String, ContractPriceCustomerVO>)invoke((new Object[] {contractNumbers, customNumbers}) , new Class[] {String.class,HashSet.class});
	}

	@SuppressWarnings("unchecked")
	public HashMap<PartPK, ContractPriceItemVO>  findContractPriceItemByPartNumberList(String contractNumbers, HashSet<PartPK> partKs)
			throws ServerActionException {
		// Same shape as the customer lookup, with PartPK keys in both the set passed and the map
		// returned.
		return (HashMap<PartPK, ContractPriceItemVO>)invoke((new Object[] {contractNumbers, partKs}) , new Class[] {String.class,HashSet.class});
	}

	public void importPartMinMaxQty(ArrayList<PartVO> partVOs) throws ServerActionException {
		invoke(new Object[]{partVOs});
	}


	public Collection<CustomEmployeeTrainVO> findCustomEmployeeTrain(String employeeId, String employeeName,
			String trainId, int start, int pageSize) throws ServerActionException {

		// Employee id, name and training id filter, then paging; getCustomEmployeeTrainCount sends
		// the same three filters only.
		return (Collection<CustomEmployeeTrainVO>)invoke(new Object[] {employeeId, employeeName, trainId, start, pageSize});
	}

	public int getCustomEmployeeTrainCount(String employeeId, String employeeName, String trainId) throws ServerActionException {
		return (Integer)invoke(new Object[] {employeeId, employeeName, trainId});
	}

	public String getStartNumber() throws ServerActionException {
		return (String)invoke();
	}

	/**
	 * The start number is sent as a String; getStartNumber reads the current value back through
	 * invoke.
	 */
	public void updatePartNumberGenerateRule(String startNumber) throws ServerActionException {
		invoke(new Object[]{startNumber});
	}

	public PrintTemplateVO addPrintTemplate(PrintTemplateVO printTemplateVO) throws ServerActionException {
		return (PrintTemplateVO) invoke(new Object[]{printTemplateVO});
	}

	public void deletePrintTemplate(String id) throws ServerActionException {
		invoke(new Object[]{id});
	}

	public Collection<PrintTemplateVO> findAllPrintTemplate(int firstIndex, int pageSize) throws ServerActionException {
		// Print templates page with a start index and page size and are counted by
		// getAllPrintTemplateCount, which takes no filter.
		return (Collection<PrintTemplateVO>) invoke(new Object[]{firstIndex, pageSize});
	}

	public int getAllPrintTemplateCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public PrintTemplateVO getPrintTemplate(String id) throws ServerActionException {
		return (PrintTemplateVO) invoke(new Object[]{id});
	}

	public boolean isPrintTemplateExist(String id) throws ServerActionException {
		return (Boolean)invoke(new Object[]{id});
	}

	public void updatePrintTemplate(PrintTemplateVO printTemplateVO) throws ServerActionException {
		invoke(new Object[]{printTemplateVO});
	}

	public Collection<Object> findCustomSearchResult(ArrayList<String> result,
			HashMap<String, Object> paraMap, String searchResultClass, int start,int pageSize) throws ServerActionException {
		// Sends the result list, the parameter map, the result class name as a string and paging;
		// the elements come back typed as Object, so callers cast them according to that class
		// name.
		return (Collection<Object>) invoke(new Object[]{result, paraMap, searchResultClass, start, pageSize});

	}
	public int getCustomSearchResultCount(ArrayList<String> result, HashMap<String, Object> paraMap) throws ServerActionException{
		// Takes the same list and map as findCustomSearchResult, without the class name or paging.
		return (Integer)invoke(new Object[]{result,paraMap});

	}

	@SuppressWarnings("rawtypes")
	public Collection findCustomSearchTotalResult(ArrayList<String> result, HashMap<String, Object> paraMap, String searchResultClass) throws ServerActionException{
		// Raw Collection without paging, so its element type is not checked here at all.
		return (Collection) invoke(new Object[]{result,paraMap,searchResultClass});
	}




	/**
	 * Same lazy rule as the other caches: invoke runs only while cachPosVO is null.
	 */
	public PointOfSaleVO getPointOfSale() throws ServerActionException {
		if (cachPosVO == null) {
			cachPosVO = (PointOfSaleVO) invoke();
		}
		return cachPosVO;
	}

	public PointOfSaleVO updatePointOfSale(PointOfSaleVO pos) throws ServerActionException {
		// The object from updateObject replaces the cache; a null return empties it and the next
		// getPointOfSale fetches again.
		cachPosVO = (PointOfSaleVO) updateObject(pos);
		return cachPosVO;
	}

	public PaymentVO addPayment(PaymentVO paymentVO) throws ServerActionException {
		return (PaymentVO) addObject(paymentVO);
	}

	public void deletePayment(PaymentVO paymentVO) throws ServerActionException {
		deleteObject(paymentVO);
	}

	public Collection<PaymentVO> findPayment(String id) throws ServerActionException {
		// Declares the parameter type through a Class array, while findPaymentByName, with the
		// same kind of argument, does not.
		return (Collection<PaymentVO>) invoke(new Object[]{id}, new Class[]{String.class});
	}

	public PaymentVO findPaymentByName(String id) throws ServerActionException {
		return (PaymentVO) invoke(new Object[]{id});
	}

	public Integer getPaymentCount(String id) throws ServerActionException {
		// Returns the boxed Integer, so a null reply reaches the caller as null instead of
		// throwing here.
		return (Integer) invoke(new Object[]{id}, new Class[]{String.class});
	}

	public PaymentVO updatePayment(PaymentVO paymentVO) throws ServerActionException {
		return (PaymentVO) updateObject(paymentVO);
	}

}
