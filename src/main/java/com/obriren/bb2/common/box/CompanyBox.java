/*
 * Declares a single interface whose methods cover company-wide settings and reference records:
 * company settings, buyer codes, part types, currencies and exchange rates, tax accounts, document
 * and mail servers, terms, tasks, messages, company units, user groups, data import and export,
 * print templates, custom search, point of sale and payments. Many listing methods come in pairs:
 * a finder returning a Collection that takes filter arguments plus two trailing int paging
 * arguments, and an int method taking the same filter arguments without paging. Each method
 * declares throws Exception, so every caller must catch or propagate a checked Exception. The
 * import groups repeat one shape per record kind: methods on temporary rows addressed by an int
 * rownum, ImportDataVO finders, and a final import call.
 */
package com.obriren.bb2.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Its methods have no bodies, so by the language they are implicitly public and abstract, and an
 * implementing class must supply every one of them.
 */
public interface CompanyBox 
{	
	CompanyVO getCompanySettings() throws Exception;
	
	/**
	 * Takes and returns a CompanyVO, so a caller receives a company object back from the update
	 * rather than only a completion signal.
	 */
	CompanyVO updateCompanySettings(CompanyVO companySettings) throws Exception;
	
	/**
	 * Like updateCompanySettings and updateCompanyId, this update returns a CompanyVO, though its
	 * only input is a single String.
	 */
	CompanyVO updateInitStep(String initStep) throws Exception;
	
	/**
	 * Raw bytes go in with no format parameter, so caller and implementation must agree on the
	 * encoding; getCompanyHome hands back the same kind of byte array.
	 */
	void updateCompanyHome(byte[] bytes) throws Exception;
	
	byte[] getCompanyHome() throws Exception;
	
	/**
	 * Same byte-array shape as the company home pair: write with updateLicense, read back with
	 * getLicense, and the interface fixes no content format.
	 */
	void updateLicense(byte[] bytes) throws Exception;
	
	byte[] getLicense() throws Exception;
	
	BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode) throws Exception;
	
	/**
	 * This group names its paging arguments begin and max, while most other groups use
	 * offset/limit or start/limit; the count method below takes no arguments to match this
	 * unfiltered finder.
	 */
	Collection<BuyerCodeVO> findAllBuyerCode(int begin, int max) throws Exception;
	
	int getAllBuyerCodeCount() throws Exception;
	
	/**
	 * The String filter is passed unchanged to both this finder and the count method below, so the
	 * two calls need the same value for page totals to line up.
	 */
	Collection<BuyerCodeVO> findBuyerCodeByBuyerCodeLike(String buyerCode, int begin, int max) throws Exception;
	
	int getBuyerCodeCountByBuyerCodeLike(String buyerCode) throws Exception;
	
	BuyerCodeVO addBuyerCode(BuyerCodeVO buyerCodeVO) throws Exception;
	
	BuyerCodeVO updateBuyerCode(BuyerCodeVO buyerCodeVO) throws Exception;
	
	void deleteBuyerCode(String buyerCode) throws Exception;
	
	/**
	 * Both arguments are Strings, so the compiler cannot catch a swapped pair; pass them in the
	 * declared order, original code first.
	 */
	void replaceBuyerCode(String originalBuyerCode, String replaceBuyerCode) throws Exception;

	Collection<PartTypeVO> findAllPartType(int begin, int max) throws Exception;
	
	int getAllPartTypeCount() throws Exception;
	
	Collection<PartTypeVO> findPartTypeByTypeLike(String type, int begin, int max) throws Exception;
	
	int getPartTypeCountByTypeLike(String type) throws Exception;
	
	/**
	 * addPartType returns a PartTypeVO while updatePartType returns void, so only the add path
	 * hands a part type back to the caller.
	 */
	PartTypeVO addPartType(PartTypeVO partTypeVO) throws Exception;
		
	PartTypeVO getPartTypeByID(String type) throws Exception;
	
	boolean isPartTypeExist(String type) throws Exception;
	
	/**
	 * Among the delete methods in this interface, this is the only one that returns a collection
	 * instead of void, here a Collection of PartTypeVO.
	 */
	Collection<PartTypeVO> deletePartType(String partType) throws Exception;
  
	void updatePartType(PartTypeVO partType) throws Exception;

	/**
	 * Offset and limit page the results; getAllCurrencyCount takes no arguments, matching this
	 * unfiltered finder.
	 */
	Collection<CurrencyVO> findAllCurrency(int offset, int limit) throws Exception;
	
	int getAllCurrencyCount() throws Exception;
	
	Collection<CurrencyVO> findAllCurrentCurrency(int offset, int limit) throws Exception;
	
	/**
	 * Two lookups exist: getCurrencyByPk by code alone and getCurrency by code plus name; both
	 * return a single CurrencyVO.
	 */
	CurrencyVO getCurrencyByPk(String currencyCode) throws Exception;
	
	CurrencyVO getCurrency(String currencyCode, String currencyName) throws Exception;
	
	CurrencyVO addCurrency(CurrencyVO currencyVO) throws Exception;
	
	/**
	 * updateCurrency, updateCurrencyBySql and updateCurrencyById all take a currency code and an
	 * id String; only updateCurrency returns a CurrencyVO, and only updateCurrencyById adds the
	 * boolean func flag.
	 */
	CurrencyVO updateCurrency(String currencyCode, String id) throws Exception;
	
	void deleteCurrency(String currencyCode) throws Exception;
	
	void updateCurrencyBySql(String currencyCode, String id) throws Exception;
	
	void updateCurrencyById(String currencyCode, String id, boolean func) throws Exception;

	/**
	 * The boolean func flag appears here, in getAccountByCurrency and in updateCurrencyById, so
	 * callers pass it the same way across all three.
	 */
	Collection<String> getAllAccountsByCurrency(boolean func) throws Exception;
	
	String getAccountByCurrency(String currencyCode, boolean func) throws Exception;

	/**
	 * The month arrives as a String, so its format is a matter between caller and implementation
	 * and is not checked by the type system.
	 */
	Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(String month) throws Exception;

	/**
	 * The rate comes back as BigDecimal; BigDecimal.equals also compares scale, so 1.5 and 1.50
	 * are unequal there, and callers comparing rates should use compareTo.
	 */
	BigDecimal getCurrencyExchangeRate(Date docDate, String currencyCode) throws Exception;

	/**
	 * Takes the date as a String and the currency code separately, while the matching update below
	 * takes a single CurrencyAgent instead.
	 */
	Collection<CurrencyExchangeVO> findExchangeByfiscalYear(String dateStr, String currencyCode) throws Exception;

	void updateExchangeByfiscalYear(CurrencyAgent currencyAgent) throws Exception;
		
	// for WeightUnit Start
	Collection<WeightUnitVO> findAllWeightUnit(String stringWhere,int offset, int limit) throws Exception;
	
	/**
	 * Takes the same String where argument as the filtered findAllWeightUnit overload; keep the
	 * two values identical so counts match the listed pages.
	 */
	int getAllWeightUnitCount(String stringWhere) throws Exception;
	
	/**
	 * The unfiltered overload of findAllWeightUnit; its count partner is the no-argument
	 * getAllWeightUnitCount below.
	 */
	Collection<WeightUnitVO> findAllWeightUnit(int offset, int limit) throws Exception;
	
	int getAllWeightUnitCount() throws Exception;
	
	WeightUnitVO getWeightUnitByPk(String weightUnitCode) throws Exception;
	
	WeightUnitVO addWeightUnit(WeightUnitVO weightUnitVO) throws Exception;
	
	WeightUnitVO updateWeightUnit(WeightUnitVO weightUnitVO) throws Exception;
	
	void deleteWeightUnit(String adWeightUnitCode) throws Exception;
	// for WeightUnit End		

	AccountingSettingsVO updateAccoutingSettings (AccountingSettingsVO accountingSettingsVO) throws Exception;
	
	/**
	 * Both arguments are Strings, number first and name second, so a swapped pair still compiles.
	 */
	void updateAccountNumber(String accountNumber, String accountName) throws Exception;
	
	AccountingSettingsVO getAccountingSettings() throws Exception;
	
	TaxAccountVO addTaxAccount(TaxAccountVO taxAccountVO) throws Exception;
	
	void updateTaxAccount(TaxAccountVO taxAccountVO) throws Exception;
	
	void deleteTaxAccount(TaxAccountVO taxAccountVO) throws Exception;
	
	Collection<TaxAccountVO> findAllSalesTaxAccount(int offset, int limit) throws Exception;

	/**
	 * Despite its name it returns an int and takes none of the paging arguments of
	 * findAllSalesTaxAccount above; getAllPurchaseTaxAccount has the same shape for the purchase
	 * finder.
	 */
	int getAllSalesTaxAccount() throws Exception;

	Collection<TaxAccountVO> findAllPurchaseTaxAccount(int offset, int limit) throws Exception;

	int getAllPurchaseTaxAccount() throws Exception;

	/**
	 * Rates are BigDecimal: new BigDecimal("0.0825") holds exactly 0.0825, while new
	 * BigDecimal(0.0825) carries the binary error of the double, so build rates from strings or
	 * BigDecimal.valueOf before passing them here or to getPurchaseTaxAccount.
	 */
	String getSalesTaxAccount(BigDecimal taxRate) throws Exception;

	String getPurchaseTaxAccount(BigDecimal taxRate) throws Exception;
	
	/**
	 * addZipCodeTax and updateZipCodeTax return a ZipCodeTaxVO, while deleteZipCodeTax takes the
	 * whole object rather than a key.
	 */
	ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws Exception;
	
	ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws Exception;
	
	void deleteZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws Exception;

	/**
	 * Looks up by an int id, whereas the zip code methods further down key on a String zipCode.
	 */
	ZipCodeTaxVO getZipCodeTaxByPK(int id) throws Exception;

	/**
	 * The type String filters both this finder and getAllZipCodeTaxByTaxType, which returns an int
	 * and takes no paging arguments.
	 */
	Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String type, int offset, int limit) throws Exception;

	int getAllZipCodeTaxByTaxType(String type) throws Exception;

	/**
	 * Both arguments are Strings, purchase first and sales second, so the compiler cannot catch
	 * them reversed.
	 */
	boolean isTaxRateExist(String accPurchaseTax, String accSalesTax)throws Exception;

	Collection<DocumentServerVO> findAllDocumentServerSettings(int offset, int limit) throws Exception;

	int getAllDocumentServerSettings() throws Exception;

	/**
	 * Add returns a DocumentServerVO while update returns void; lookup, delete and existence
	 * checks all key on the String docType.
	 */
	DocumentServerVO addDocumentServerSettings(DocumentServerVO documentServerVO) throws Exception;

	void updateDocumentServerSettings(DocumentServerVO documentServerVO) throws Exception;

	DocumentServerVO getDocumentServerSettingsByDocType(String docType) throws Exception;

	/**
	 * Returns PartTypeVO elements rather than DocumentServerVO, and takes no paging arguments.
	 */
	Collection<PartTypeVO> findAllDocumentType() throws Exception;
	
	void deleteDocumentServerByPk(String docType) throws Exception;
	
	boolean isDocumentServerExist(String docType) throws Exception;
	
	/**
	 * Takes a MiscDocAgent together with a path String and answers with a boolean.
	 */
	boolean isFileExistent(MiscDocAgent agent, String pathName) throws Exception;

	/**
	 * Unlike most finders here, this one takes no paging arguments.
	 */
	Collection<PrintLogoVO> findAllPrintLogo() throws Exception;

	int getAllPrintLogoCount() throws Exception;

	/**
	 * getPrintLogoByName and getPrintLogoInfoByName share the same String-to-PrintLogoVO
	 * signature, so only the method name tells them apart; the terms condition pair further down
	 * has the same split.
	 */
	PrintLogoVO getPrintLogoByName(String templateName) throws Exception;

	PrintLogoVO getPrintLogoInfoByName(String templateName) throws Exception;

	void addPrintLogo(PrintLogoVO printLogoVO) throws Exception;

	void updatePrintLogo(PrintLogoVO printLogoVO) throws Exception;

	void deletePrintLogo(String templateName) throws Exception;

	void addTermsConditions(TermsConditionVO termsConditionVO) throws Exception;

	void updateTermsCondition(TermsConditionVO termsConditionVO) throws Exception;

	/**
	 * Three deleteTermsCondition overloads take a TermsConditionVO, a String or an int; a bare
	 * null argument does not compile because it matches both reference overloads, so cast null to
	 * the intended type.
	 */
	void deleteTermsCondition(TermsConditionVO termsConditionVO) throws Exception;
	
	void deleteTermsCondition(String orderType) throws Exception;
	
	void deleteTermsCondition(int id) throws Exception;

	Collection<TermsConditionVO> findAllTermsConditions() throws Exception;

	int getAllTermsConditionsCount() throws Exception;

	TermsConditionVO getTermsConditionsByOrderType(String orderType) throws Exception;
	
	/**
	 * Returns a single BB2File for an order type, beside the two TermsConditionVO lookups that
	 * take the same String.
	 */
	BB2File getTermsConditionFiles(String orderType) throws Exception;

	TermsConditionVO getTermsConditionsInfoByOrderType(String orderType) throws Exception;

	/**
	 * The send methods all return void and take a BB2Notice, except sendBugNotice, which takes a
	 * BB2BugNotice.
	 */
	void sendRfqNotice(BB2Notice noticeAgent)throws Exception;

	void sendPoNotice(BB2Notice noticeAgent)throws Exception;
	
	void sendQuoteNotice(BB2Notice noticeAgent)throws Exception;

	void sendNotice(BB2Notice noticeAgent)throws Exception;
	
	void sendARStatement(BB2Notice noticeAgent) throws Exception;
	
	void sendBugNotice(BB2BugNotice bugNoticeAgent) throws Exception;
	
	/**
	 * setSmtpServer and updateSmtpServer have the same signature, each taking and returning an
	 * SmtpServerVO.
	 */
	SmtpServerVO setSmtpServer(SmtpServerVO smtpServerVO) throws Exception;

	SmtpServerVO updateSmtpServer(SmtpServerVO smtpServerVO) throws Exception;

	SmtpServerVO getSmtpServer() throws Exception;

	/**
	 * Takes the connection details as separate arguments instead of an SmtpServerVO, so it can be
	 * called with values not held in any stored object; callers must handle both a false result
	 * and a thrown Exception.
	 */
	boolean testSmtpConnect(String host, int port, boolean requireSsl, String userName, String password) throws Exception;
	
	String getMailTextPreview(String type) throws Exception;

	/**
	 * Takes no user argument; whatever user it answers for is not chosen through its parameters.
	 */
	String getEmailForUserSelf() throws Exception;

	/**
	 * Takes and returns a java.util.Date, which holds an instant in milliseconds with no time zone
	 * of its own.
	 */
	Date changeServerSystemTime(Date newDate) throws Exception;
	
	/**
	 * Adding takes a TermAgent but updating takes a TermVO; both return a TermVO.
	 */
	TermVO addTerm(TermAgent t) throws Exception;
	
	TermVO updateTerm(TermVO t) throws Exception;
	
	/**
	 * deleteTerm and getTerm each have an int and a String overload; passing null compiles and
	 * picks the String overload, since an int parameter cannot accept null.
	 */
	void deleteTerm(int id) throws Exception;
	
	void deleteTerm(String code) throws Exception;
	
	TermVO getTerm(int id) throws Exception;
	
	TermVO getTerm(String code) throws Exception;
	
	Collection<TermVO> findAllTerms(int start, int limit) throws Exception;
	
	int getAllTermsCount() throws Exception;
	
	/**
	 * Returns BB2DoubleString pairs with no paging, unlike findAllTerms, which is paged with start
	 * and limit.
	 */
	Collection<BB2DoubleString> getAllTerms() throws Exception;
	
	/**
	 * Lookup and add return a DwgUploadSettingsVO while update returns void; the DWF methods below
	 * follow the same shape with their own types.
	 */
	DwgUploadSettingsVO getDwgUploadSettingsVO(String id) throws Exception;
	
	void updateDwgUploadSettings(DwgUploadSettingsVO dwgUploadSettingsVO) throws Exception;
	
	DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO dwgUploadSettingsVO) throws Exception;

	/**
	 * Returns a boxed Boolean, which the type allows to be null; assigning it straight to a
	 * boolean unboxes it and throws NullPointerException in that case.
	 */
	Boolean updatePasswordPolicy(PasswordPolicyAgent pwExpiration) throws Exception;

	/**
	 * Takes a single condition String and returns BB2DoubleString pairs.
	 */
	Collection<BB2DoubleString> getUserPasswordPairs(String condition) throws Exception;

	DwfUploadSettingsVO getDwfUploadSettingsVO(String id) throws Exception;

	void updateDwfUploadSettings(DwfUploadSettingsVO dwfUploadSettings) throws Exception;

	DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO dwfUploadSettings) throws Exception;
	
	boolean isMiscDocExist(String type) throws Exception;
	
	/**
	 * Add and update return a MiscDocumentSettingVO, delete takes the whole object, and
	 * isMiscDocExist and findMiscDocSettingByType key on a String type.
	 */
	MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO miscDocSetting) throws Exception;
	
	MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO miscDocSetting) throws Exception;
	
	void deleteMiscDocSetting(MiscDocumentSettingVO miscDocSetting) throws Exception;
	
	Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int offset, int limit) throws Exception;
	
	int getAllMiscDocSettingCount() throws Exception;
	
	MiscDocumentSettingVO findMiscDocSettingByType(String type) throws Exception;
	
	/**
	 * Ten of these filters are Strings in a fixed order, so a misplaced argument still compiles;
	 * getMiscDocLogCount takes the same twelve leading arguments in the same order, and both calls
	 * need identical values for totals to match pages.
	 */
	Collection<LogMiscDocumentVO> findMiscDocLog(String type, String id, String user, String action, String parameter, 
			String operation, String value1,String value2,String value3,String value4,
			Date beginDate, Date endDate, int offset, int limit)throws Exception;

	int getMiscDocLogCount(String type, String id, String user,String action, String parameter, 
			String operation, String value1,String value2,String value3,String value4,
			Date beginDate, Date endDate)throws Exception;
		
	// for ZipCode START
	Collection<ZipCodeVO> findAllZipCode(String zipCode, int start, int limit) throws Exception;

	/**
	 * Takes the same zipCode String as the findAllZipCode finder above, which adds start and limit
	 * for paging.
	 */
	int getAllZipCodeCount(String zipCode) throws Exception;
	
	boolean isZipCodeExist(String zipCode) throws Exception;
	
	/**
	 * Returns only a String for a zip code, whereas getZipCodeByPk returns the full ZipCodeVO.
	 */
	String getZipName(String zipCode) throws Exception;
	
	ZipCodeVO getZipCodeByPk(String zipCode) throws Exception;
	
	ZipCodeVO addZipCode(ZipCodeVO zipCodeVO) throws Exception;

	ZipCodeVO updateZipCode(ZipCodeVO zipCodeVO) throws Exception;

	void deleteZipCode(String zipCode) throws Exception;
	// for ZipCode END

	Map<String, BB2Task> getAllTasksList() throws Exception;

	void addTask(TaskVO task) throws Exception;

	void updateTask(TaskVO task) throws Exception;
	
	/**
	 * Task ids are boxed Long values here, so null is a legal argument at compile time.
	 */
	void deleteTask(Long taskId) throws Exception;

	boolean isTaskExist(Long taskId) throws Exception;

	TaskVO getTask(Long taskId) throws Exception;

	Collection<TaskVO> findAllTasks(int offset, int limit) throws Exception;

	int getAllTasksCount() throws Exception;

	/**
	 * The url String and the two Dates filter both this finder and getLogTasksCount, which takes
	 * them in the same order without paging.
	 */
	Collection<LogTaskVO> findLogTasks(String url, Date startDate, Date endDate, int offset, int limit)throws Exception;

	int getLogTasksCount(String url, Date startDate, Date endDate)throws Exception;

	// for Message
	void addMessage(MessageAgent messageAgent) throws Exception;
	
	/**
	 * Message ids are boxed Long values, as with tasks.
	 */
	void readMessage(Long mid) throws Exception;
	
	MessageVO getMessage(Long mid) throws Exception;

	void removeMessage(Long mid) throws Exception;

	/**
	 * Takes one Date and returns nothing, so the caller learns nothing about how many messages it
	 * affected.
	 */
	void removeOldMessages(Date date) throws Exception;

	/**
	 * Keep className and both Dates identical between this finder and getMessagesCount so the
	 * count matches the pages.
	 */
	Collection<MessageVO> findMessages(String className, Date startDate, Date endDate, int offset, int limit) throws Exception;

	int getMessagesCount(String className, Date startDate, Date endDate) throws Exception;

	/**
	 * Takes only paging arguments; getUnreadReceivedMessagesCount takes none.
	 */
	Collection<MessageVO> findUnreadReceivedMessages(int start, int limit) throws Exception;

	int getUnreadReceivedMessagesCount() throws Exception;

	/**
	 * The received and sent searches have the same shape, a sender or recipient String, a subject
	 * String and two Dates; each count method takes the same four without paging.
	 */
	Collection<MessageVO> findAllReceivedMessages(String from, String subject, Date startDate, Date endDate, int start,
	 int limit) throws Exception;

	int getAllReceivedMessagesCount(String from, String subject, Date startDate, Date endDate) throws Exception;

	Collection<MessageVO> findAllSentMessages(String to,String subject, Date startDate, Date endDate,
			int start, int limit) throws Exception;

	int getAllSentMessagesCount(String to, String subject, Date startDate, Date endDate) throws Exception;
	
 	// for Subcompany start
	void addSubcompany(SubcompanyVO subcompanyVO) throws Exception;
	
	void updateSubcompany(SubcompanyVO subcompanyVO) throws Exception;
	
	SubcompanyVO getSubcompanyById(String id) throws Exception;
		
	void deleteSubcompanyById(String id) throws Exception;
		
	/**
	 * The id String filters both this finder and getAllSubcompanysByIdCount below.
	 */
	Collection<SubcompanyVO> findAllSubcompanysById(String id, int offset, int limit) throws Exception;
		
	int getAllSubcompanysByIdCount(String id) throws Exception;
		
	boolean isSubcompanyExists(String id) throws Exception;	

	/**
	 * Returns a CompanyVO like the other company-level updates near the top of the interface.
	 */
	CompanyVO updateCompanyId(String companyId) throws Exception;

	// for CompanyUnit		START
	CompanyUnitVO addCompanyUnit(CompanyUnitVO companyUnitVO) throws Exception;

	/**
	 * Update returns the CompanyUnitVO, while delete, lookup and existence checks take a single
	 * String key.
	 */
	CompanyUnitVO updateCompanyUnit(CompanyUnitVO companyUnitVO) throws Exception;

	void deleteCompanyUnit(String pk) throws Exception;
	
	boolean isCompanyUnitExistent(String companyunitId) throws Exception;
	
	CompanyUnitVO getCompanyUnitByPk(String pk) throws Exception;

	Collection<CompanyUnitVO> findAllCompanyUnit(int start, int limit)throws Exception;

	int getAllCompanyUnitCount() throws Exception;
	
	boolean isParentCompanyUnit(String unitId) throws Exception;
	
	/**
	 * Takes the same three Strings, in the same order, as findCompanyUnitList below, which adds
	 * start and limit.
	 */
	int getCompanyUnitListCount(String companyUnitId,String companyUnitName,String parentUnitId)throws Exception;
	
	Collection<CompanyUnitVO>  findCompanyUnitList(String companyUnitId,String companyUnitName,String parentUnitId,int start,int limit)throws Exception;
	// for CompanyUnit		END

	// for CompanyUnitAccount		START
	CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO companyUnitAccountVO) throws Exception;
	
	void updateCompanyUnitAccount(CompanyUnitAccountVO companyUnitAccountVO) throws Exception;

	/**
	 * Delete, existence and lookup use the composite CompanyUnitAccountPK key rather than a
	 * String.
	 */
	void deleteCompanyUnitAccount(CompanyUnitAccountPK pk) throws Exception;
	
	boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK id) throws Exception;
	
	CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws Exception;

	Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int start, int limit)throws Exception;

	int getAllCompanyUnitAccountCount() throws Exception;
	
	Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId)throws Exception;
	
	/**
	 * Maps each String key to an ArrayList of Strings, so a key can list repeated values.
	 */
	Map<String, ArrayList<String>> getCompanyUnitAccountByAccount()throws Exception;
	
	Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws Exception;
	
	/**
	 * Values are Sets, so duplicate BB2DoubleString entries collapse according to that class's
	 * equals and hashCode.
	 */
	Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws Exception;

	/**
	 * Takes one id String and returns a collection of Strings.
	 */
	Collection<String>getCompanyUnitAccountWithChild(String id)throws Exception;
	// for CompanyUnitAccount		END
	
	// for UserGroup		START
	UserGroupVO addUserGroup(UserGroupVO userGroupVO) throws Exception;
	
	/**
	 * Add returns a UserGroupVO while update returns void; deleteUserGroup has an object and a
	 * String overload, so a bare null argument does not compile.
	 */
	void updateUserGroup(UserGroupVO userGroupVO) throws Exception;
	
	UserGroupVO getUserGroupByPk(String userGroupName) throws Exception;
	
	void deleteUserGroup(UserGroupVO userGroupVO) throws Exception;

	void deleteUserGroup(String userGroupName) throws Exception;

	boolean isUserGroupExist(String userGroup) throws Exception;
	
	Collection<UserGroupVO> findGroupsByUserName(String userName,int start, int limit) throws Exception;
	
	int getGroupCountByUserName(String userName) throws Exception;
	
	/**
	 * Takes no user name, unlike findGroupsByUserName, so the user it refers to is not chosen
	 * through its parameters; getGroupCountBySelf likewise takes no arguments.
	 */
	Collection<UserGroupVO> findGroupsBySelf(int start, int limit) throws Exception;
	
	int getGroupCountBySelf() throws Exception;
	
	/**
	 * Answers for a single group name, while findSystemUserGroup and its count list the whole set.
	 */
	boolean isSystemUserGroup(String userGroup)throws Exception;
	
	Collection<UserGroupVO> findSystemUserGroup(int start, int limit) throws Exception;
	
	int getSystemUserGroupCount() throws Exception;
	// for UserGroup		END
	
	// for GroupUser 		START
	GroupUserVO addGroupUser(GroupUserVO groupUserVO) throws Exception;

	void updateGroupUser(GroupUserVO groupUserVO) throws Exception;
	
	void deleteGroupUser(GroupUserVO groupUserVO) throws Exception;

	/**
	 * The type and name Strings filter both this finder and getGroupUserCount.
	 */
	Collection<GroupUserVO> findGroupUserList( String type, String name, int offset, int limit ) throws Exception;
	
	int getGroupUserCount(String type, String name) throws Exception;
	
	/**
	 * Adds a group String to the type and name filters; getNoticeUserEmployeeCount takes the same
	 * three in the same order.
	 */
	Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String type, String name, String group, int offset, int limit) throws Exception;
	
	int getNoticeUserEmployeeCount(String type, String name, String group) throws Exception;
	
	void deleteGroupUserByUserGroup(String userGroup)throws Exception;
	// for GroupUser 		END
	
	// for Help Server Start
	HelpServerVO addHelpServer(HelpServerVO helpServerVO) throws Exception;

	/**
	 * Help server ids are boxed Long values, so null compiles as an argument.
	 */
	void updateHelpServer(HelpServerVO helpServerVO) throws Exception;

	void deleteHelpServer(Long id) throws Exception;

	HelpServerVO getHelpServerByPk(Long id) throws Exception;
	
	/**
	 * Returns one HelpServerVO; isActiveHelpServerExist gives a boolean answer to the matching
	 * question.
	 */
	HelpServerVO getActiveHelpServer() throws Exception;
	
	boolean isActiveHelpServerExist() throws Exception;
	
	Collection<HelpServerVO> findAllHelpServers(int offset, int limit) throws Exception;
	
	int getAllHelpServerCount() throws Exception;
	// for Help Server End

	// Op Code Shortcut Start
	Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws Exception;

	/**
	 * Requires a concrete ArrayList, so a caller holding another List type must copy it into an
	 * ArrayList first; the user name travels beside the list, not inside it.
	 */
	void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opShortcutList, String userName) throws Exception;
	// Op Code Shortcut End
	
	// for WorkFlow START
	WorkFlowVO getWorkFlowByName(String workFlowName) throws Exception;

	/**
	 * Offset and limit page the work flows; getAllWorkFlowCount takes no arguments.
	 */
	Collection<WorkFlowVO> findAllWorkFlow(int offset, int limit) throws Exception;
	
	int getAllWorkFlowCount() throws Exception;
	
	void addWorkFlow(WorkFlowVO workFlowVO) throws Exception;
	
	void updateWorkFlow(WorkFlowVO workFlowVO) throws Exception;
	
	boolean isWorkFlowExist(String workFlowName) throws Exception;
	
	/**
	 * Takes a String, like getWorkFlowByName and isWorkFlowExist.
	 */
	void deleteWorkFlow(String workFlowVO) throws Exception;
	// for WorkFlow END
	
	// for AccountingConfiguration START
	AccountingConfigurationVO getAccountingConfiguration() throws Exception;
	
	/**
	 * Takes and returns an AccountingConfigurationVO; the getter above takes no arguments.
	 */
	AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO accountingConfigurationVO)	throws Exception;
	// for AccountingConfiguration END
	
	// for Import START
	//import part
	void deleteTempPart(int rownum) throws Exception;
	
	/**
	 * Each import kind repeats this pattern: finders for duplicate and existing rows returning
	 * ImportDataVO, a paged temp finder with a count, a temp loader from a typed ArrayList, a
	 * single-row update by ImportDataVO, and a final import call.
	 */
	Collection<ImportDataVO> findDuplicateTempPart() throws Exception;

	Collection<ImportDataVO> findExistPart()throws Exception;

	Collection<ImportDataVO> findTempPart(int offset, int limit)throws Exception;
	
	int getTempPartCount()throws Exception;

	void importTempPart(ArrayList<PartVO> existPartList)throws Exception;

	void updateTempPart(ImportDataVO importDataVO)throws Exception;

	/**
	 * The only final import call that takes a flag; the other import methods take no arguments.
	 */
	void importPart(boolean isOverwrite) throws Exception;
	//import BOM
	void deleteTempBOM(int rownum) throws Exception;
	
	/**
	 * BOM adds two extra checks beside the duplicate and existing-row finders, each returning
	 * ImportDataVO rows with no arguments.
	 */
	Collection<ImportDataVO> findBOMNotPart() throws Exception;
	
	Collection<ImportDataVO> findBOMItemNotPart() throws Exception;
	
	Collection<ImportDataVO> findDuplicateTempBOM() throws Exception;

	Collection<ImportDataVO> findExistBOM() throws Exception;

	Collection<ImportDataVO> findTempBOM(int offset, int limit) throws Exception;

	int getTempBOMCount() throws Exception;

	void importBOM() throws Exception;

	/**
	 * Alongside deleteTempBOM by int rownum, BOM alone has a method that clears all of its
	 * temporary rows at once.
	 */
	void deleteAllTempBOM() throws Exception;
	
	void importTempBOM(ArrayList<BillItemVO> existBom) throws Exception;

	void updateTempBOM(ImportDataVO importDataVO) throws Exception;
	//import Inventory
	void deleteTempInventory(int rownum) throws Exception;
	
	Collection<ImportDataVO> findDuplicateTempInventory() throws Exception;
	
	Collection<ImportDataVO> findExistInventory() throws Exception;
	
	/**
	 * Adds a third check for inventory beside the duplicate and existing finders, with the same
	 * ImportDataVO result type.
	 */
	Collection<ImportDataVO> findNotPartInventory() throws Exception;
	
	Collection<ImportDataVO> findTempInventory(int offset, int limit) throws Exception;
	
	int getTempInventoryCount() throws Exception;
	
	void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> avaCostList) throws Exception;
	
	void updateTempInventory(ImportDataVO importDataVO) throws Exception;
	
	void importInventory() throws Exception;
	//import Material
	void deleteTempMaterial(int rownum) throws Exception;

	Collection<ImportDataVO> findDuplicateTempMaterial()throws Exception;
	
	/**
	 * Material also adds a third check, taking no arguments and returning ImportDataVO rows.
	 */
	Collection<ImportDataVO> findNotPartTempMaterial() throws Exception;

	Collection<ImportDataVO> findExistMaterial()throws Exception;

	Collection<ImportDataVO> findTempMaterial(int offset, int limit)throws Exception;

	int getTempMaterialCount() throws Exception;

	void importMaterial()throws Exception;

	void importTempMaterial(ArrayList<PartMaterialVO> existMaterialList)throws Exception;

	void updateTempMaterial(ImportDataVO importDataVO)throws Exception;
	//import NCCODE
	void deleteTempNccode(int rownum) throws Exception;
	
	Collection<ImportDataVO> findDuplicateTempNccode()throws Exception;
	
	Collection<ImportDataVO> findExistNccode()throws Exception;
	
	Collection<ImportDataVO> findTempNccode(int offset, int limit) throws Exception;

	int getTempNccodeCount()throws Exception;

	void importNccode()throws Exception;

	void importTempNccode(ArrayList<NonConformanceCodeVO> existNccode)throws Exception;

	void updateTempNccode(ImportDataVO importDataVO)throws Exception;
	//import Address ,Customer , Vendor, Department
	void deleteTempAddress(int rownum) throws Exception;
	
	Collection<ImportDataVO> findDuplicateTempAddress() throws Exception;

	Collection<ImportDataVO> findExistAddress() throws Exception;
	
	Collection<ImportDataVO> findTempAddress(int offset, int limit) throws Exception;

	int getTempAddressCount() throws Exception;

	/**
	 * The address group has one set of temp finders and counts but four final import calls and
	 * four temp loaders, all loaders taking ArrayList of CustomerVendorAddressVO.
	 */
	void importAddress()throws Exception;
	
	void importCustomer()throws Exception;
	
	void importVendor()throws Exception;
	
	void importDepartment() throws Exception;

	void importTempAddress(ArrayList<CustomerVendorAddressVO> existAddressList)throws Exception;
	
	void importTempCustomer(ArrayList<CustomerVendorAddressVO> existCustomerList)throws Exception;
	
	void importTempVendor(ArrayList<CustomerVendorAddressVO> existVendorList)throws Exception;
	
	void importTempDepartment(ArrayList<CustomerVendorAddressVO> existDepartmentList)throws Exception;

	void updateTempAddress(ImportDataVO importDataVO)throws Exception;
	//import Manufacture
	void deleteTempManufacture(int rownum) throws Exception;

	Collection<ImportDataVO> findDuplicateTempManufacture()throws Exception;

	Collection<ImportDataVO> findExistManufacture()throws Exception;

	Collection<ImportDataVO> findTempManufacture(int offset, int limit)throws Exception;

	int getTempManufactureCount()throws Exception;

	void importManufacture()throws Exception;

	void importTempManufacture(ArrayList<ManufacturerAddressVO> existManulist)throws Exception;

	void updateTempManufacture(ImportDataVO importDataVO)throws Exception;
	//import MPN
	void deleteTempMPN(int rownum) throws Exception;

	Collection<ImportDataVO> findTempMPN(int offset, int limit)throws Exception;

	int getTempMPNCount()throws Exception;

	void importMPN() throws Exception;

	/**
	 * Returns a HashMap with Integer keys instead of ImportDataVO rows; get with an int argument
	 * autoboxes to Integer and matches, but a long argument boxes to Long and never matches.
	 */
	HashMap<Integer,String> findTempMPNDataProblem() throws Exception;

	void importTempMPN(ArrayList<PartManufacturerVO> validatePartManu) throws Exception;

	void updateTempMPN(ImportDataVO importDataVO) throws Exception;
	//import Employee
	void deleteTempEmployee(int rownum) throws Exception;
	
	Collection<ImportDataVO> findDuplicateTempEmployee() throws Exception;
	
	Collection<ImportDataVO> findExistEmployee() throws Exception;
	
	Collection<ImportDataVO> findTempEmployee(int offset, int limit) throws Exception;

	int getTempEmployeeCount() throws Exception;

	void importTempEmployee(ArrayList<EmployeeCardVO> validateEmployee)throws Exception;

	void importEmployee() throws Exception;

	void updateTempEmployee(ImportDataVO importDataVO)throws Exception;

	// for Export
	void exportEngSharingPart(Long taskId) throws Exception;

	// for download task file
	Collection<TaskFileResult> getAllFileByTaskId(Long taskId) throws Exception;
	
	/**
	 * Returns the whole file as one byte array, so its full content is held in memory at once.
	 */
	byte[] downTaskFileByTaskId(Long taskId, String fileId) throws Exception;
	
	// for Import Customer Contract Price List
	void importContractPrice(ArrayList<ImportContractPriceData> existContractPriceData)throws Exception;
	
	/**
	 * Results are keyed by PartPK and the input is a HashSet of PartPK, so matching depends on
	 * PartPK's equals and hashCode.
	 */
	HashMap<PartPK,ContractPriceItemVO> findContractPriceItemByPartNumberList(String customerId,HashSet<PartPK> pks)throws Exception;
	
	/**
	 * Keyed by String, with a HashSet of Strings as the second argument beside the contract price
	 * name.
	 */
	HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractPriceName,HashSet<String> partIdList )throws Exception;
	
	// for Part Max Or Min Qty Import
	void importPartMinMaxQty(ArrayList<PartVO> partList) throws Exception;

	/**
	 * Returns a String with no arguments.
	 */
	String getStartNumber() throws Exception;
	
	// for part number generate rule
	void updatePartNumberGenerateRule(String settingValue) throws Exception;
	
	// for PrintTemplate START
	PrintTemplateVO addPrintTemplate(PrintTemplateVO printTemplateVO) throws Exception;

	/**
	 * Add returns a PrintTemplateVO while update returns void; lookup, existence and delete take
	 * the template name String.
	 */
	void updatePrintTemplate(PrintTemplateVO printTemplateVO) throws Exception;
	
	PrintTemplateVO getPrintTemplate(String templateName) throws Exception;

	boolean isPrintTemplateExist(String template) throws Exception;

	void deletePrintTemplate(String templateName) throws Exception;

	Collection<PrintTemplateVO> findAllPrintTemplate(int offset, int limit) throws Exception;

	int getAllPrintTemplateCount() throws Exception;
	// for PrintTemplate END
	
	// for custom search START
	Collection<Object> findCustomSearchResult(ArrayList<String> keys, HashMap<String, Object> values, String orderCondition,
			int offset, int limit) throws Exception;
	
	/**
	 * Takes the keys and values of the finder above but neither its order condition nor its
	 * paging, so the order string cannot change the count.
	 */
	int getCustomSearchResultCount(ArrayList<String> keys, HashMap<String, Object> values) throws Exception;
	
	/**
	 * Returns a raw Collection, so assigning it to a typed collection gives an unchecked warning
	 * and element types are only checked by casts at run time.
	 */
	Collection findCustomSearchTotalResult(ArrayList<String> keys, HashMap<String, Object> values, String orderCondition)
			throws Exception;
	// for custom search END
	
	// for Point Of Sale  Start
	PointOfSaleVO getPointOfSale() throws Exception;

	/**
	 * Takes and returns a PointOfSaleVO; the getter above takes no arguments.
	 */
	PointOfSaleVO updatePointOfSale(PointOfSaleVO pointOfSaleVO) throws Exception;
	// for Point Of Sale  End
	
	// for Payment Start
	Collection<PaymentVO> findPayment(String keyword) throws Exception;

	/**
	 * Returns a boxed Integer, which the type allows to be null; unboxing a null result into an
	 * int throws NullPointerException.
	 */
	Integer getPaymentCount(String keyword) throws Exception;

	/**
	 * Looks up one PaymentVO by a name String, while findPayment returns a collection for a
	 * keyword.
	 */
	PaymentVO findPaymentByName(String name) throws Exception;

	void deletePayment( PaymentVO paymentVO ) throws Exception;

	PaymentVO addPayment(PaymentVO paymentVO) throws Exception;


	/**
	 * Add and update both return a PaymentVO, while deletePayment takes the whole object and
	 * returns void.
	 */
	PaymentVO updatePayment(PaymentVO paymentVO)throws Exception;

	// for Payment End
}
