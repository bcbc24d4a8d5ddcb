/*
 * Implements the CompanyBox operations by routing each call down one of three paths. A call goes
 * straight to a DAO method, through an executer whose execute() result is cast to the declared
 * return type, or to a static mail, template or scheduler helper. The class adds no fields of its
 * own: the BB2Account given to the constructor is read back with getBB2Account() on every call.
 * Checked DBAccessException, BizException and BB2MessagingException are rewrapped in
 * InvokeException, while unchecked exceptions such as a failed cast reach the caller unwrapped.
 * Task writes are the one place with a fixed order: the scheduler's task list is reloaded right
 * after each successful task write.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.ImportDataDao;
import com.obriren.bb2.access.dao.PrintTemplateDao;
import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.dao.UserGroupDao;
import com.obriren.bb2.biz.acc.executer.BatchUpdateExchangeExecuter;
import com.obriren.bb2.biz.common.executer.AddMessageExecuter;
import com.obriren.bb2.biz.common.executer.ChangeServerSystemTimeExecuter;
import com.obriren.bb2.biz.common.executer.DeleteAllOldMessagesExecuter;
import com.obriren.bb2.biz.common.executer.DeleteMessageExecuer;
import com.obriren.bb2.biz.company.executer.AddAndUpdateDwfUploadSettingsExecuter;
import com.obriren.bb2.biz.company.executer.AddAndUpdateDwgUploadSettingsExecuter;
import com.obriren.bb2.biz.company.executer.AddAndUpdateMiscDocumentSettingsExecuter;
import com.obriren.bb2.biz.company.executer.AddBuyerCodeExecuter;
import com.obriren.bb2.biz.company.executer.AddCompanyUnitAccountExecuter;
import com.obriren.bb2.biz.company.executer.AddCompanyUnitExecuter;
import com.obriren.bb2.biz.company.executer.AddCurrencyExecuter;
import com.obriren.bb2.biz.company.executer.AddDocumentServerSettingsExecuter;
import com.obriren.bb2.biz.company.executer.AddGroupUserExecuter;
import com.obriren.bb2.biz.company.executer.AddPartTypeExecuter;
import com.obriren.bb2.biz.company.executer.AddSubcompanyExecuter;
import com.obriren.bb2.biz.company.executer.AddTaskExecuter;
import com.obriren.bb2.biz.company.executer.AddTermExecuter;
import com.obriren.bb2.biz.company.executer.AddUserGroupExecuter;
import com.obriren.bb2.biz.company.executer.DeleteBuyerCodeExecuter;
import com.obriren.bb2.biz.company.executer.DeleteCompanyUnitAccountExecuter;
import com.obriren.bb2.biz.company.executer.DeleteCompanyUnitExecuter;
import com.obriren.bb2.biz.company.executer.DeletePartTypeExecuter;
import com.obriren.bb2.biz.company.executer.DeleteSubcompanyExecuter;
import com.obriren.bb2.biz.company.executer.ExportEngineeringSharingPartExecuter;
import com.obriren.bb2.biz.company.executer.FTPDownloadTaskExecuter;
import com.obriren.bb2.biz.company.executer.GetSchedulerAllFilesExecuter;
import com.obriren.bb2.biz.company.executer.ReplaceBuyerCodeExecuter;
import com.obriren.bb2.biz.company.executer.SetPasswordPolicyExecuter;
import com.obriren.bb2.biz.company.executer.UpdateCompanyExecuter;
import com.obriren.bb2.biz.company.executer.UpdateCompanyIdExecuter;
import com.obriren.bb2.biz.company.executer.UpdateCompanyUnitExecuter;
import com.obriren.bb2.biz.company.executer.UpdateDocumentServerSettingsExecuter;
import com.obriren.bb2.biz.company.executer.UpdateGroupUserExecuter;
import com.obriren.bb2.biz.company.executer.UpdatePointOfSaleExecuter;
import com.obriren.bb2.biz.company.executer.UpdateSubcompanyExecuter;
import com.obriren.bb2.biz.company.executer.UpdateTaskExecuter;
import com.obriren.bb2.biz.company.executer.UpdateTermExecuter;
import com.obriren.bb2.biz.company.executer.UpdateUserGroupExecuter;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2BugNotice;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2MessagingException;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.common.ImportContractPriceData;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.InvokeException;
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
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.CheckFileExistExecuter;
import com.obriren.bb2.mail.MailUtil;
import com.obriren.bb2.mail.VGMailTemplate;
import com.obriren.bb2.scheduler.BB2RegisterTasksLoader;
import com.obriren.bb2.scheduler.BB2TasksList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Facade for the company settings: the company row, setting tables, users and groups, tasks,
 * messages and the data import. Each call uses a new DAO or executer bound to the current account;
 * DAO and business failures both come out as InvokeException.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {
	/**
	 * The account is handed to BasicBean, and every DAO, executer, mail and scheduler call below
	 * reads it back through getBB2Account() rather than keeping a copy here.
	 */
	public CompanySettingsAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Reads the company row straight from CompanySettingsDao; the matching write,
	 * updateCompanySettings, goes through an executer instead of the DAO.
	 */
	@Override
	public CompanyVO getCompanySettings() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getCompanySettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs UpdateCompanyExecuter and casts its Object result to CompanyVO. A result of any other
	 * type raises ClassCastException, which is not caught here and reaches the caller unwrapped;
	 * the same holds for every executer cast in this class.
	 */
	@Override
	public CompanyVO updateCompanySettings(CompanyVO companySettings) throws InvokeException {
		try {
			return (CompanyVO) new UpdateCompanyExecuter(companySettings, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes only the init step through the DAO and returns the CompanyVO the DAO hands back,
	 * without going through UpdateCompanyExecuter.
	 */
	@Override
	public CompanyVO updateInitStep(String initStep) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateInitStep(initStep);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stores the raw bytes exactly as given; no size or content check is made in this class.
	 * getCompanyHome reads the value back through the same DAO.
	 */
	@Override
	public void updateCompanyHome(byte[] bytes) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateCompanyHome(bytes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counterpart of updateCompanyHome; the returned array comes straight from the DAO.
	 */
	@Override
	public byte[] getCompanyHome() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getCompanyHome();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same byte-array store as the company home, applied to the license value; the bytes are
	 * forwarded unchanged.
	 */
	@Override
	public void updateLicense(byte[] bytes) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateLicense(bytes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counterpart of updateLicense; returns the license bytes the DAO reads back.
	 */
	@Override
	public byte[] getLicense() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getLicense();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Exact lookup by code; the pattern search is findBuyerCodeByBuyerCodeLike below.
	 */
	@Override
	public BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getBuyerCodeByBuyerCode(buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of buyer codes, with begin and max passed untouched to the DAO.
	 * getAllBuyerCodeCount gives the total a caller needs to size its pages; for example 45 codes
	 * with max 20 give 3 pages.
	 */
	@Override
	public Collection<BuyerCodeVO> findAllBuyerCode(int begin, int max) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllBuyerCode(begin, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllBuyerCodeCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllBuyerCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged pattern search. Pair it with getBuyerCodeCountByBuyerCodeLike, called with the same
	 * buyerCode string, so that the total matches the rows being paged.
	 */
	@Override
	public Collection<BuyerCodeVO> findBuyerCodeByBuyerCodeLike(String buyerCode, int begin, int max) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findBuyerCodeByBuyerCodeLike(buyerCode, begin, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getBuyerCodeCountByBuyerCodeLike(String buyerCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getBuyerCodeCountByBuyerCodeLike(buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding runs AddBuyerCodeExecuter, while updateBuyerCode below goes straight to the DAO, so
	 * whatever the executer checks on insert is not applied on update.
	 */
	@Override
	public BuyerCodeVO addBuyerCode(BuyerCodeVO buyerCodeVO) throws InvokeException {
		try {
			return (BuyerCodeVO) new AddBuyerCodeExecuter(buyerCodeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update that returns the BuyerCodeVO the DAO gives back.
	 */
	@Override
	public BuyerCodeVO updateBuyerCode(BuyerCodeVO buyerCodeVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateBuyerCode(buyerCodeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion by code runs DeleteBuyerCodeExecuter, so its BizException, not a DBAccessException,
	 * is the one wrapped here.
	 */
	@Override
	public void deleteBuyerCode(String buyerCode) throws InvokeException {
		try {
			new DeleteBuyerCodeExecuter(buyerCode, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the existing code first and the code that takes its place second; swapping the
	 * arguments replaces in the opposite direction.
	 */
	@Override
	public void replaceBuyerCode(String originalBuyerCode, String replaceBuyerCode) throws InvokeException {
		try {
			new ReplaceBuyerCodeExecuter(originalBuyerCode, replaceBuyerCode, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged part-type list; getAllPartTypeCount supplies the total.
	 */
	@Override
	public Collection<PartTypeVO> findAllPartType(int begin, int max) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllPartType(begin, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPartTypeCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllPartTypeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by type pattern; use the same type string for getPartTypeCountByTypeLike so the
	 * count matches.
	 */
	@Override
	public Collection<PartTypeVO> findPartTypeByTypeLike(String type, int begin, int max) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findPartTypeByTypeLike(type, begin, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartTypeCountByTypeLike(String type) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getPartTypeCountByTypeLike(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Insert goes through AddPartTypeExecuter and its result is cast to PartTypeVO, while
	 * updatePartType below calls the DAO directly.
	 */
	@Override
	public PartTypeVO addPartType(PartTypeVO partTypeVO) throws InvokeException {
		try {
			return (PartTypeVO) new AddPartTypeExecuter(partTypeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The type string itself is the key for this lookup; isPartTypeExist below takes the same
	 * value.
	 */
	@Override
	public PartTypeVO getPartTypeByID(String type) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getPartTypeByID(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isPartTypeExist(String type) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isPartTypeExist(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast to Collection<PartTypeVO>. Because of erasure, that cast is
	 * unchecked, so element types are not verified here; a wrong element type surfaces only when
	 * the caller reads an element.
	 */
	@Override
	public Collection<PartTypeVO> deletePartType(String partType) throws InvokeException {
		try {
			return (Collection<PartTypeVO>) new DeletePartTypeExecuter(partType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update with no return value.
	 */
	@Override
	public void updatePartType(PartTypeVO partType) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updatePartType(partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged currency list. getAllCurrencyCount is the only currency count in this class;
	 * findAllCurrentCurrency below has no count of its own.
	 */
	@Override
	public Collection<CurrencyVO> findAllCurrency(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllCurrency(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCurrencyCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllCurrencyCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list from a separate DAO query. No matching count method exists here, so callers page
	 * it without a total from this bean.
	 */
	@Override
	public Collection<CurrencyVO> findAllCurrentCurrency(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllCurrentCurrency(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by currency code alone; getCurrency below takes both the code and the name.
	 */
	@Override
	public CurrencyVO getCurrencyByPk(String currencyCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getCurrencyByPk(currencyCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CurrencyVO getCurrency(String currencyCode, String currencyName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getCurrency(currencyCode, currencyName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Insert runs AddCurrencyExecuter, whereas update and delete below go straight to the DAO.
	 */
	@Override
	public CurrencyVO addCurrency(CurrencyVO currencyVO) throws InvokeException {
		try {
			return (CurrencyVO) new AddCurrencyExecuter(currencyVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three update variants exist. This one returns the updated VO, updateCurrencyBySql returns
	 * nothing, and updateCurrencyById adds the func flag; all three take the code first and the id
	 * second.
	 */
	@Override
	public CurrencyVO updateCurrency(String currencyCode, String id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateCurrency(currencyCode, id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete by currency code, with no executer in front of it.
	 */
	@Override
	public void deleteCurrency(String currencyCode) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteCurrency(currencyCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateCurrencyBySql(String currencyCode, String id) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateCurrencyBySql(currencyCode, id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The func flag is forwarded unchanged, the same flag that getAllAccountsByCurrency and
	 * getAccountByCurrency take.
	 */
	@Override
	public void updateCurrencyById(String currencyCode, String id, boolean func) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateCurrencyById(currencyCode, id, func);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards func unchanged and returns the DAO's collection of account strings.
	 */
	@Override
	public Collection<String> getAllAccountsByCurrency(boolean func) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllAccountsByCurrency(func);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to the DAO method getAccountsByCurrency, which still returns a single String for
	 * one currency code and func value.
	 */
	@Override
	public String getAccountByCurrency(String currencyCode, boolean func) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAccountsByCurrency(currencyCode, func);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The month is a String passed as it is, so its format is whatever CompanySettingsDao expects.
	 */
	@Override
	public Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(String month) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findCurrencyExchangeByMonth(month);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's BigDecimal rate unchanged, keyed by document date and currency code.
	 */
	@Override
	public BigDecimal getCurrencyExchangeRate(Date docDate, String currencyCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getCurrencyExchangeRate(docDate, currencyCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the exchange rows for the year of dateStr and one currency, both given as Strings.
	 */
	@Override
	public Collection<CurrencyExchangeVO> findExchangeByfiscalYear(String dateStr, String currencyCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findExchangeByfiscalYear(dateStr, currencyCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The write side of the fiscal-year rates takes the whole CurrencyAgent and runs
	 * BatchUpdateExchangeExecuter, so the batch is a single executer call from this class.
	 */
	@Override
	public void updateExchangeByfiscalYear(CurrencyAgent currencyAgent) throws InvokeException {
		try {
			new BatchUpdateExchangeExecuter(currencyAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The stringWhere overload passes a caller-built filter string to the DAO. Give
	 * getAllWeightUnitCount(String) the same string so the page and the total agree.
	 */
	@Override
	public Collection<WeightUnitVO> findAllWeightUnit(String stringWhere, int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllWeightUnit(stringWhere, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWeightUnitCount(String stringWhere) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllWeightUnitCount(stringWhere);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered overload; pairs with the no-argument getAllWeightUnitCount.
	 */
	@Override
	public Collection<WeightUnitVO> findAllWeightUnit(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllWeightUnit(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWeightUnitCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllWeightUnitCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by weight unit code.
	 */
	@Override
	public WeightUnitVO getWeightUnitByPk(String weightUnitCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getWeightUnitByPk(weightUnitCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Weight units are added, updated and deleted straight through the DAO; none of these calls
	 * goes through an executer.
	 */
	@Override
	public WeightUnitVO addWeightUnit(WeightUnitVO weightUnitVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addWeightUnit(weightUnitVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WeightUnitVO updateWeightUnit(WeightUnitVO weightUnitVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateWeightUnit(weightUnitVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWeightUnit(String adWeightUnitCode) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteWeightUnit(adWeightUnitCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the accounting settings and returns the VO the DAO gives back; getAccountingSettings
	 * below reads them.
	 */
	@Override
	public AccountingSettingsVO updateAccoutingSettings(AccountingSettingsVO accountingSettingsVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateAccoutingSettings(accountingSettingsVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The only call here to AccountChartDao; the account number and name are passed through
	 * unchanged.
	 */
	@Override
	public void updateAccountNumber(String accountNumber, String accountName) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountNumber(accountNumber, accountName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingSettingsVO getAccountingSettings() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAccountingSettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax accounts are added, updated and deleted through CompanySettingsDao with the whole VO.
	 * Only the add returns a value.
	 */
	@Override
	public TaxAccountVO addTaxAccount(TaxAccountVO taxAccountVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addTaxAccount(taxAccountVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTaxAccount(TaxAccountVO taxAccountVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateTaxAccount(taxAccountVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTaxAccount(TaxAccountVO taxAccountVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteTaxAccount(taxAccountVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sales tax accounts; getAllSalesTaxAccount returns the int total for paging this list.
	 */
	@Override
	public Collection<TaxAccountVO> findAllSalesTaxAccount(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllSalesTaxAccount(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllSalesTaxAccount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllSalesTaxAccount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged purchase tax accounts; getAllPurchaseTaxAccount returns the int total for this list.
	 */
	@Override
	public Collection<TaxAccountVO> findAllPurchaseTaxAccount(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllPurchaseTaxAccount(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPurchaseTaxAccount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllPurchaseTaxAccount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps a tax rate to an account string through TaxAccountDao, a different DAO from the
	 * CompanySettingsDao that maintains the tax account lists above.
	 */
	@Override
	public String getSalesTaxAccount(BigDecimal taxRate) throws InvokeException {
		try {
			return new TaxAccountDao(getBB2Account()).getSalesTaxAccount(taxRate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Purchase-side counterpart of getSalesTaxAccount, also through TaxAccountDao.
	 */
	@Override
	public String getPurchaseTaxAccount(BigDecimal taxRate) throws InvokeException {
		try {
			return new TaxAccountDao(getBB2Account()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add and update return the ZipCodeTaxVO from the DAO, while the delete below takes the whole
	 * VO and returns nothing.
	 */
	@Override
	public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addZipCodeTax(zipCodeTaxVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateZipCodeTax(zipCodeTaxVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteZipCodeTax(zipCodeTaxVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The key here is an int id, unlike the String-keyed zip codes further down.
	 */
	@Override
	public ZipCodeTaxVO getZipCodeTaxByPK(int id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getZipCodeTaxByPK(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The type string filters the page. Pass the same value to getAllZipCodeTaxByTaxType so that
	 * its count covers the same rows.
	 */
	@Override
	public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String type, int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllZipCodeTaxByTaxType(type, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllZipCodeTaxByTaxType(String type) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllZipCodeTaxByTaxType(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Argument order is the purchase tax value first, then the sales tax value, both passed
	 * straight to the DAO.
	 */
	@Override
	public boolean isTaxRateExist(String accPurchaseTax, String accSalesTax) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isTaxRateExist(accPurchaseTax, accSalesTax);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document server settings live in DocumentDao. getAllDocumentServerSettings returns the int
	 * total for this page list.
	 */
	@Override
	public Collection<DocumentServerVO> findAllDocumentServerSettings(int offset, int limit) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findAllDocumentServerSettings(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllDocumentServerSettings() throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getAllDocumentServerSettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Insert runs AddDocumentServerSettingsExecuter and its result is cast to DocumentServerVO.
	 */
	@Override
	public DocumentServerVO addDocumentServerSettings(DocumentServerVO documentServerVO) throws InvokeException {
		try {
			return (DocumentServerVO) new AddDocumentServerSettingsExecuter(documentServerVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update also runs an executer but returns nothing, so a caller that needs the stored values
	 * must read them again.
	 */
	@Override
	public void updateDocumentServerSettings(DocumentServerVO documentServerVO) throws InvokeException {
		try {
			new UpdateDocumentServerSettingsExecuter(documentServerVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads through DocumentDao.findDocumentServerByPk, with the document type acting as the key.
	 */
	@Override
	public DocumentServerVO getDocumentServerSettingsByDocType(String docType) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findDocumentServerByPk(docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Comes from CompanySettingsDao rather than DocumentDao and returns PartTypeVO items.
	 */
	@Override
	public Collection<PartTypeVO> findAllDocumentType() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllDocumentType();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete by document type goes straight to DocumentDao; only add and update use executers.
	 */
	@Override
	public void deleteDocumentServerByPk(String docType) throws InvokeException {
		try {
			new DocumentDao(getBB2Account()).deleteDocumentServerByPk(docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isDocumentServerExist(String docType) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).isDocumentServerExist(docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer result is cast to Boolean and then unboxed to boolean. The executer must
	 * therefore return a non-null Boolean, because a null would throw NullPointerException outside
	 * the catch.
	 */
	@Override
	public boolean isFileExistent(MiscDocAgent agent, String pathName) throws InvokeException {
		try {
			return (Boolean) new CheckFileExistExecuter(agent, pathName, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every print logo without paging, while getAllPrintLogoCount gives the total
	 * separately.
	 */
	@Override
	public Collection<PrintLogoVO> findAllPrintLogo() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllPrintLogo();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPrintLogoCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllPrintLogoCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both this and getPrintLogoInfoByName are keyed by template name and return a PrintLogoVO,
	 * but they use separate DAO queries.
	 */
	@Override
	public PrintLogoVO getPrintLogoByName(String templateName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getPrintLogoByName(templateName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PrintLogoVO getPrintLogoInfoByName(String templateName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getPrintLogoInfoByName(templateName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add, update and delete of print logos go straight to the DAO; delete takes only the template
	 * name.
	 */
	@Override
	public void addPrintLogo(PrintLogoVO printLogoVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).addPrintLogo(printLogoVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePrintLogo(PrintLogoVO printLogoVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updatePrintLogo(printLogoVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deletePrintLogo(String templateName) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deletePrintLogo(templateName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add and update take the whole TermsConditionVO and return nothing.
	 */
	@Override
	public void addTermsConditions(TermsConditionVO termsConditionVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).addTermsConditions(termsConditionVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTermsCondition(TermsConditionVO termsConditionVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateTermsCondition(termsConditionVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three delete overloads select the row by VO, by order type string or by int id. Java picks
	 * among them from the argument's static type; for example, a literal 5 reaches the int
	 * version.
	 */
	@Override
	public void deleteTermsCondition(TermsConditionVO termsConditionVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteTermsCondition(termsConditionVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTermsCondition(String orderType) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteTermsCondition(orderType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTermsCondition(int id) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteTermsCondition(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged list; getAllTermsConditionsCount gives the total separately.
	 */
	@Override
	public Collection<TermsConditionVO> findAllTermsConditions() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllTermsConditions();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllTermsConditionsCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllTermsConditionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The order type is the key for the full VO here, for the BB2File below, and for the info-only
	 * read after it.
	 */
	@Override
	public TermsConditionVO getTermsConditionsByOrderType(String orderType) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getTermsConditionsByOrderType(orderType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2File getTermsConditionFiles(String orderType) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getTermsConditionFiles(orderType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public TermsConditionVO getTermsConditionsInfoByOrderType(String orderType) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getTermsConditionsInfoByOrderType(orderType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the notice and the account to the matching static MailUtil method. Only
	 * BB2MessagingException is wrapped; the other send methods below follow the same shape with
	 * their own MailUtil call.
	 */
	@Override
	public void sendRfqNotice(BB2Notice noticeAgent) throws InvokeException {
		try {
			MailUtil.sendRFQNotice(noticeAgent, getBB2Account());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as sendRfqNotice, through MailUtil.sendPONotice.
	 */
	@Override
	public void sendPoNotice(BB2Notice noticeAgent) throws InvokeException {
		try {
			MailUtil.sendPONotice(noticeAgent, getBB2Account());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as sendRfqNotice, through MailUtil.sendQUOTENotice.
	 */
	@Override
	public void sendQuoteNotice(BB2Notice noticeAgent) throws InvokeException {
		try {
			MailUtil.sendQUOTENotice(noticeAgent, getBB2Account());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as sendRfqNotice, through the general MailUtil.sendNotice.
	 */
	@Override
	public void sendNotice(BB2Notice noticeAgent) throws InvokeException {
		try {
			MailUtil.sendNotice(noticeAgent, getBB2Account());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as sendRfqNotice, through MailUtil.sendARStatement.
	 */
	@Override
	public void sendARStatement(BB2Notice noticeAgent) throws InvokeException {
		try {
			MailUtil.sendARStatement(noticeAgent, getBB2Account());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a BB2BugNotice rather than a BB2Notice and sends it through MailUtil.sendBugNotice.
	 */
	@Override
	public void sendBugNotice(BB2BugNotice bugNoticeAgent) throws InvokeException {
		try {
			MailUtil.sendBugNotice(bugNoticeAgent, getBB2Account());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * setSmtpServer and updateSmtpServer are separate DAO calls that both return the stored
	 * SmtpServerVO; the choice between them is left to the caller.
	 */
	@Override
	public SmtpServerVO setSmtpServer(SmtpServerVO smtpServerVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).setSmtpServer(smtpServerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SmtpServerVO updateSmtpServer(SmtpServerVO smtpServerVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateSmtpServer(smtpServerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the stored SMTP settings from the DAO.
	 */
	@Override
	public SmtpServerVO getSmtpServer() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getSmtpServer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every connection value comes from the arguments and none is read from getSmtpServer, so a
	 * server can be tried before it is saved.
	 */
	@Override
	public boolean testSmtpConnect(String host, int port, boolean requireSsl, String userName, String password) throws InvokeException {
		try {
			return MailUtil.testSmtpConnect(host, port, requireSsl, userName, password);
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds the template text for the given type with an empty raw HashMap of values, so no
	 * per-message data is supplied to the template.
	 */
	@Override
	public String getMailTextPreview(String type) throws InvokeException {
		try {
			return VGMailTemplate.genMailContext(type, new HashMap());
		} catch (BB2MessagingException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the account's own user name as the lookup key in HumanResourceDao. getBB2Account() is
	 * called twice: once to build the DAO and once for the name.
	 */
	@Override
	public String getEmailForUserSelf() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmailForBizboxUserName(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the Date the executer yields, cast from Object.
	 */
	@Override
	public Date changeServerSystemTime(Date newDate) throws InvokeException {
		try {
			return (Date) new ChangeServerSystemTimeExecuter(newDate, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a TermAgent but returns a TermVO cast from the executer's result.
	 */
	@Override
	public TermVO addTerm(TermAgent t) throws InvokeException {
		try {
			return (TermVO) new AddTermExecuter(t, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update takes and returns a TermVO, again through an executer.
	 */
	@Override
	public TermVO updateTerm(TermVO t) throws InvokeException {
		try {
			return (TermVO) new UpdateTermExecuter(t, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two delete overloads exist, one by int id and one by String code, and both go straight to
	 * the DAO.
	 */
	@Override
	public void deleteTerm(int id) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteTerm(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTerm(String code) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteTerm(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two get overloads mirror the deletes, one keyed by int id and one by String code.
	 */
	@Override
	public TermVO getTerm(int id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getTerm(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public TermVO getTerm(String code) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getTerm(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged TermVO list; getAllTermsCount supplies the total.
	 */
	@Override
	public Collection<TermVO> findAllTerms(int start, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllTerms(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllTermsCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllTermsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged list of BB2DoubleString pairs, kept apart from the paged TermVO list above.
	 */
	@Override
	public Collection<BB2DoubleString> getAllTerms() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllTerms();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the DWG upload settings by String id straight from the DAO.
	 */
	@Override
	public DwgUploadSettingsVO getDwgUploadSettingsVO(String id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getDwgUploadSettingsVO(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One executer serves both add and update. The third argument true selects update and false
	 * selects add, and only the add path returns the cast VO.
	 */
	@Override
	public void updateDwgUploadSettings(DwgUploadSettingsVO dwgUploadSettingsVO) throws InvokeException {
		try {
			new AddAndUpdateDwgUploadSettingsExecuter(dwgUploadSettingsVO, getBB2Account(), true).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer with the flag false; the result is cast to DwgUploadSettingsVO.
	 */
	@Override
	public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO dwgUploadSettingsVO) throws InvokeException {
		try {
			return (DwgUploadSettingsVO) new AddAndUpdateDwgUploadSettingsExecuter(dwgUploadSettingsVO, getBB2Account(), false).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The result stays a boxed Boolean, so a null from the executer reaches the caller as null
	 * instead of failing here.
	 */
	@Override
	public Boolean updatePasswordPolicy(PasswordPolicyAgent pwExpiration) throws InvokeException {
		try {
			return (Boolean) new SetPasswordPolicyExecuter(pwExpiration, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads through DocumentDao, with the condition string passed to it unchanged.
	 */
	@Override
	public Collection<BB2DoubleString> getUserPasswordPairs(String condition) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getUserPasswordPairs(condition);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the DWF upload settings by String id straight from the DAO.
	 */
	@Override
	public DwfUploadSettingsVO getDwfUploadSettingsVO(String id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getDwfUploadSettingsVO(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the same true/false add-or-update flag as the DWG settings, with true here for update.
	 */
	@Override
	public void updateDwfUploadSettings(DwfUploadSettingsVO dwfUploadSettings) throws InvokeException {
		try {
			new AddAndUpdateDwfUploadSettingsExecuter(dwfUploadSettings, getBB2Account(), true).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Flag false selects add; the result is cast to DwfUploadSettingsVO.
	 */
	@Override
	public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO dwfUploadSettings) throws InvokeException {
		try {
			return (DwfUploadSettingsVO) new AddAndUpdateDwfUploadSettingsExecuter(dwfUploadSettings, getBB2Account(), false).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by type, made directly on the DAO.
	 */
	@Override
	public boolean isMiscDocExist(String type) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isMiscDocExist(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add and update share AddAndUpdateMiscDocumentSettingsExecuter, with false for add.
	 */
	@Override
	public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO miscDocSetting) throws InvokeException {
		try {
			return (MiscDocumentSettingVO) new AddAndUpdateMiscDocumentSettingsExecuter(miscDocSetting, getBB2Account(), false).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the DWG and DWF updates, this update path also returns the cast VO.
	 */
	@Override
	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO miscDocSetting) throws InvokeException {
		try {
			return (MiscDocumentSettingVO) new AddAndUpdateMiscDocumentSettingsExecuter(miscDocSetting, getBB2Account(), true).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete bypasses the executer and goes straight to the DAO with the whole VO.
	 */
	@Override
	public void deleteMiscDocSetting(MiscDocumentSettingVO miscDocSetting) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteMiscDocSetting(miscDocSetting);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list; getAllMiscDocSettingCount supplies the total.
	 */
	@Override
	public Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllMiscDocSetting(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllMiscDocSettingCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllMiscDocSettingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public MiscDocumentSettingVO findMiscDocSettingByType(String type) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findMiscDocSettingByType(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All fourteen filters are forwarded by position. getMiscDocLogCount takes the same first
	 * twelve, so a page and its total agree only when both get identical values in the same order.
	 */
	@Override
	public Collection<LogMiscDocumentVO> findMiscDocLog(String type, String id, String user, String action, String parameter, String operation, String value1, String value2, String value3, String value4, Date beginDate, Date endDate, int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findMiscDocLog(type, id, user, action, parameter, operation, value1, value2, value3, value4, beginDate, endDate, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMiscDocLogCount(String type, String id, String user, String action, String parameter, String operation, String value1, String value2, String value3, String value4, Date beginDate, Date endDate) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getMiscDocLogCount(type, id, user, action, parameter, operation, value1, value2, value3, value4, beginDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The zipCode string filters both this page and getAllZipCodeCount, so pass the same value to
	 * each.
	 */
	@Override
	public Collection<ZipCodeVO> findAllZipCode(String zipCode, int start, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllZipCode(zipCode, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllZipCodeCount(String zipCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllZipCodeCount(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by zip code.
	 */
	@Override
	public boolean isZipCodeExist(String zipCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isZipCodeExist(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns only the name String for a zip code, where getZipCodeByPk returns the whole VO.
	 */
	@Override
	public String getZipName(String zipCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getZipName(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ZipCodeVO getZipCodeByPk(String zipCode) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getZipCodeByPk(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add, update and delete of zip codes all go straight to the DAO; delete takes only the code.
	 */
	@Override
	public ZipCodeVO addZipCode(ZipCodeVO zipCodeVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addZipCode(zipCodeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ZipCodeVO updateZipCode(ZipCodeVO zipCodeVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateZipCode(zipCodeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteZipCode(String zipCode) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteZipCode(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Has no try block. It reads the static BB2TasksList map and uses neither a DAO nor the
	 * account.
	 */
	@Override
	public Map<String,BB2Task> getAllTasksList() throws InvokeException {
		return BB2TasksList.getAllTasks();
	}

	/**
	 * Writes the task through AddTaskExecuter and only then reloads the scheduler for the
	 * account's system. If the executer throws, the reload is skipped and the scheduler keeps its
	 * previous task set.
	 */
	@Override
	public void addTask(TaskVO task) throws InvokeException {
		try {
			new AddTaskExecuter(task, getBB2Account()).execute();
			// the scheduler runs the tasks registered from the TASK table
			BB2RegisterTasksLoader.loadTasks(getBB2Account().getSystem());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same write-then-reload order as addTask, through UpdateTaskExecuter.
	 */
	@Override
	public void updateTask(TaskVO task) throws InvokeException {
		try {
			new UpdateTaskExecuter(task, getBB2Account()).execute();
			// The reload must come after the write, because reloading first would register the row
			// as it was before the update.
			BB2RegisterTasksLoader.loadTasks(getBB2Account().getSystem());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through TaskDao directly rather than an executer, then reloads so that the removed
	 * task is no longer registered with the scheduler.
	 */
	@Override
	public void deleteTask(Long taskId) throws InvokeException {
		try {
			new TaskDao(getBB2Account()).deleteTask(taskId);
			BB2RegisterTasksLoader.loadTasks(getBB2Account().getSystem());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by the Long task id.
	 */
	@Override
	public boolean isTaskExist(Long taskId) throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).isTaskExist(taskId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public TaskVO getTask(Long taskId) throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).getTask(taskId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged task list; getAllTasksCount supplies the total.
	 */
	@Override
	public Collection<TaskVO> findAllTasks(int offset, int limit) throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).findAllTasks(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllTasksCount() throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).getAllTasksCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The url and date range filter the task log. getLogTasksCount takes the same three filters
	 * without paging.
	 */
	@Override
	public Collection<LogTaskVO> findLogTasks(String url, Date startDate, Date endDate, int offset, int limit) throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).findLogTasks(url, startDate, endDate, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogTasksCount(String url, Date startDate, Date endDate) throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).getLogTasksCount(url, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding a message runs AddMessageExecuter with a MessageAgent.
	 */
	@Override
	public void addMessage(MessageAgent messageAgent) throws InvokeException {
		try {
			new AddMessageExecuter(messageAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Marks one message by id through BB2CommonDao and returns nothing.
	 */
	@Override
	public void readMessage(Long mid) throws InvokeException {
		try {
			new BB2CommonDao(getBB2Account()).readMessage(mid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public MessageVO getMessage(Long mid) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getMessage(mid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single removal runs DeleteMessageExecuer rather than calling the DAO directly.
	 */
	@Override
	public void removeMessage(Long mid) throws InvokeException {
		try {
			new DeleteMessageExecuer(mid, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The cut-off date goes to DeleteAllOldMessagesExecuter, which decides which messages fall on
	 * the old side of it.
	 */
	@Override
	public void removeOldMessages(Date date) throws InvokeException {
		try {
			new DeleteAllOldMessagesExecuter(date, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by className and date range. getMessagesCount takes the same three filters without
	 * paging.
	 */
	@Override
	public Collection<MessageVO> findMessages(String className, Date startDate, Date endDate, int offset, int limit) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).findMessages(className, startDate, endDate, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMessagesCount(String className, Date startDate, Date endDate) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getMessagesCount(className, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unread received messages take no filters, only paging; getUnreadReceivedMessagesCount gives
	 * the total.
	 */
	@Override
	public Collection<MessageVO> findUnreadReceivedMessages(int start, int limit) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).findUnreadReceivedMessages(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getUnreadReceivedMessagesCount() throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getUnreadReceivedMessagesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Received messages are filtered by sender, subject and date range, and
	 * getAllReceivedMessagesCount takes the same four filters.
	 */
	@Override
	public Collection<MessageVO> findAllReceivedMessages(String from, String subject, Date startDate, Date endDate, int start, int limit) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).findAllReceivedMessages(from, subject, startDate, endDate, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllReceivedMessagesCount(String from, String subject, Date startDate, Date endDate) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getAllReceivedMessagesCount(from, subject, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sent messages are filtered by recipient instead of sender, and getAllSentMessagesCount takes
	 * the same four filters.
	 */
	@Override
	public Collection<MessageVO> findAllSentMessages(String to, String subject, Date startDate, Date endDate, int start, int limit) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).findAllSentMessages(to, subject, startDate, endDate, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllSentMessagesCount(String to, String subject, Date startDate, Date endDate) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getAllSentMessagesCount(to, subject, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Subcompany add, update and delete run executers, while reads go straight to
	 * CompanySettingsDao.
	 */
	@Override
	public void addSubcompany(SubcompanyVO subcompanyVO) throws InvokeException {
		try {
			new AddSubcompanyExecuter(subcompanyVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateSubcompany(SubcompanyVO subcompanyVO) throws InvokeException {
		try {
			new UpdateSubcompanyExecuter(subcompanyVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public SubcompanyVO getSubcompanyById(String id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getSubcompanyById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteSubcompanyById(String id) throws InvokeException {
		try {
			new DeleteSubcompanyExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by id; getAllSubcompanysByIdCount with the same id supplies the total.
	 */
	@Override
	public Collection<SubcompanyVO> findAllSubcompanysById(String id, int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllSubcompanysById(id, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllSubcompanysByIdCount(String id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllSubcompanysByIdCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to the DAO method isSubcompanyExist.
	 */
	@Override
	public boolean isSubcompanyExists(String id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isSubcompanyExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Changes the company id through an executer and returns the resulting CompanyVO.
	 */
	@Override
	public CompanyVO updateCompanyId(String companyId) throws InvokeException {
		try {
			return (CompanyVO) new UpdateCompanyIdExecuter(companyId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Company unit add, update and delete run executers, while every read below uses
	 * CompanyUnitDao.
	 */
	@Override
	public CompanyUnitVO addCompanyUnit(CompanyUnitVO companyUnitVO) throws InvokeException {
		try {
			return (CompanyUnitVO) new AddCompanyUnitExecuter(companyUnitVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO companyUnitVO) throws InvokeException {
		try {
			return (CompanyUnitVO) new UpdateCompanyUnitExecuter(companyUnitVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteCompanyUnit(String pk) throws InvokeException {
		try {
			new DeleteCompanyUnitExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by unit id through CompanyUnitDao.
	 */
	@Override
	public boolean isCompanyUnitExistent(String companyunitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).isCompanyUnitExistent(companyunitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CompanyUnitVO getCompanyUnitByPk(String pk) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged unit list; getAllCompanyUnitCount supplies the total.
	 */
	@Override
	public Collection<CompanyUnitVO> findAllCompanyUnit(int start, int limit) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).findAllCompanyUnit(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCompanyUnitCount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks CompanyUnitDao whether the given unit is a parent unit.
	 */
	@Override
	public boolean isParentCompanyUnit(String unitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).isParentCompanyUnit(unitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCompanyUnitList; give it the same three filters so that the total matches the
	 * paged rows.
	 */
	@Override
	public int getCompanyUnitListCount(String companyUnitId, String companyUnitName, String parentUnitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitListCount(companyUnitId, companyUnitName, parentUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CompanyUnitVO> findCompanyUnitList(String companyUnitId, String companyUnitName, String parentUnitId, int start, int limit) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).findCompanyUnitList(companyUnitId, companyUnitName, parentUnitId, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding a unit account runs an executer, updating it goes straight to the DAO, and deleting
	 * it runs an executer keyed by the composite CompanyUnitAccountPK.
	 */
	@Override
	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO companyUnitAccountVO) throws InvokeException {
		try {
			return (CompanyUnitAccountVO) new AddCompanyUnitAccountExecuter(companyUnitAccountVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateCompanyUnitAccount(CompanyUnitAccountVO companyUnitAccountVO) throws InvokeException {
		try {
			new CompanyUnitDao(getBB2Account()).updateCompanyUnitAccount(companyUnitAccountVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk) throws InvokeException {
		try {
			new DeleteCompanyUnitAccountExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by the composite key.
	 */
	@Override
	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK id) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).isCompanyUnitAccountExistent(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged unit-account list; getAllCompanyUnitAccountCount supplies the total.
	 */
	@Override
	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int start, int limit) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).findAllCompanyUnitAccount(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCompanyUnitAccountCount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitAccountCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every unit account for one unit id.
	 */
	@Override
	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByCompanyUnit(companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a map of String keys to ArrayList<String> values, built by the DAO.
	 */
	@Override
	public Map<String,ArrayList<String>> getCompanyUnitAccountByAccount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByAccount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the unit ids for one account number.
	 */
	@Override
	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitsByAccountNumber(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The values are Sets, so pairs that are equal under BB2DoubleString.equals appear once per
	 * account number.
	 */
	@Override
	public Map<String,Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitsByAccountNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the unit-account strings for an id, which the DAO builds together with the id's
	 * child units.
	 */
	@Override
	public Collection<String> getCompanyUnitAccountWithChild(String id) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountWithChild(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Group add and update run executers, while get and delete use UserGroupDao directly.
	 */
	@Override
	public UserGroupVO addUserGroup(UserGroupVO userGroupVO) throws InvokeException {
		try {
			return (UserGroupVO) new AddUserGroupExecuter(userGroupVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateUserGroup(UserGroupVO userGroupVO) throws InvokeException {
		try {
			new UpdateUserGroupExecuter(userGroupVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public UserGroupVO getUserGroupByPk(String userGroupName) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getUserGroupByPk(userGroupName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two delete overloads exist, one by VO and one by group name, and neither goes through an
	 * executer.
	 */
	@Override
	public void deleteUserGroup(UserGroupVO userGroupVO) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteUserGroup(userGroupVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteUserGroup(String userGroupName) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteUserGroup(userGroupName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isUserGroupExist(String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).isUserGroupExist(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Groups of a named user, paged; getGroupCountByUserName with the same name supplies the
	 * total.
	 */
	@Override
	public Collection<UserGroupVO> findGroupsByUserName(String userName, int start, int limit) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupsByUserName(userName, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGroupCountByUserName(String userName) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupCountByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no user name, unlike findGroupsByUserName; the DAO receives only the account.
	 */
	@Override
	public Collection<UserGroupVO> findGroupsBySelf(int start, int limit) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupsBySelf(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGroupCountBySelf() throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupCountBySelf();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tells whether the named group is a system group.
	 */
	@Override
	public boolean isSystemUserGroup(String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).isSystemUserGroup(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged system groups; getSystemUserGroupCount supplies the total.
	 */
	@Override
	public Collection<UserGroupVO> findSystemUserGroup(int start, int limit) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findSystemUserGroup(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getSystemUserGroupCount() throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getSystemUserGroupCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Membership add and update run executers, while delete goes straight to UserGroupDao.
	 */
	@Override
	public GroupUserVO addGroupUser(GroupUserVO groupUserVO) throws InvokeException {
		try {
			return (GroupUserVO) new AddGroupUserExecuter(groupUserVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateGroupUser(GroupUserVO groupUserVO) throws InvokeException {
		try {
			new UpdateGroupUserExecuter(groupUserVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteGroupUser(GroupUserVO groupUserVO) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteGroupUser(groupUserVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by type and name. getGroupUserCount takes the same pair without paging.
	 */
	@Override
	public Collection<GroupUserVO> findGroupUserList(String type, String name, int offset, int limit) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupUserList(type, name, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGroupUserCount(String type, String name) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupUserCount(type, name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by type, name and group. getNoticeUserEmployeeCount takes the same three without
	 * paging.
	 */
	@Override
	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String type, String name, String group, int offset, int limit) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findNoticeUserEmployee(type, name, group, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNoticeUserEmployeeCount(String type, String name, String group) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getNoticeUserEmployeeCount(type, name, group);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the memberships of one group by its name.
	 */
	@Override
	public void deleteGroupUserByUserGroup(String userGroup) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteGroupUserByUserGroup(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Help server add returns the stored VO, update returns nothing, and delete takes the Long id.
	 */
	@Override
	public HelpServerVO addHelpServer(HelpServerVO helpServerVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addHelpServer(helpServerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateHelpServer(HelpServerVO helpServerVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateHelpServer(helpServerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteHelpServer(Long id) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteHelpServer(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public HelpServerVO getHelpServerByPk(Long id) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getHelpServerByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * getActiveHelpServer and isActiveHelpServerExist are separate DAO queries, so a caller can
	 * test for an active server before reading it.
	 */
	@Override
	public HelpServerVO getActiveHelpServer() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getActiveHelpServer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isActiveHelpServerExist() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isActiveHelpServerExist();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged help server list; getAllHelpServerCount supplies the total.
	 */
	@Override
	public Collection<HelpServerVO> findAllHelpServers(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllHelpServers(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllHelpServerCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllHelpServerCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Shortcuts are read per user name.
	 */
	@Override
	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getOpCodeShortcutByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole list is written together with the user name it belongs to.
	 */
	@Override
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opShortcutList, String userName) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateOpCodeShortcut(opShortcutList, userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Workflows are keyed by name for get, exists and delete; add and update take the whole VO and
	 * return nothing.
	 */
	@Override
	public WorkFlowVO getWorkFlowByName(String workFlowName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getWorkFlowByName(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged workflow list; getAllWorkFlowCount supplies the total.
	 */
	@Override
	public Collection<WorkFlowVO> findAllWorkFlow(int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllWorkFlow(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWorkFlowCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllWorkFlowCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addWorkFlow(WorkFlowVO workFlowVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).addWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateWorkFlow(WorkFlowVO workFlowVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkFlowExist(String workFlowName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isWorkFlowExist(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by the name String, passed straight to the DAO.
	 */
	@Override
	public void deleteWorkFlow(String workFlowVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the accounting configuration, which updateAccountingConfiguration writes and returns.
	 */
	@Override
	public AccountingConfigurationVO getAccountingConfiguration() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAccountingConfiguration();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO accountingConfigurationVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateAccountingConfiguration(accountingConfigurationVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each import kind below uses the same set of calls on ImportDataDao. importTemp* hands over a
	 * list, the find* methods return ImportDataVO rows for review, updateTemp* and deleteTemp* act
	 * on one row, and the final import* call takes no list. Each step is a separate call, so their
	 * order is left to the caller.
	 */
	@Override
	public void deleteTempPart(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempPart(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Duplicate check for the staged part rows.
	 */
	@Override
	public Collection<ImportDataVO> findDuplicateTempPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reports staged part rows that the DAO finds already present.
	 */
	@Override
	public Collection<ImportDataVO> findExistPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged staged part rows; getTempPartCount supplies the total.
	 */
	@Override
	public Collection<ImportDataVO> findTempPart(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempPart(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempPartCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempPartCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the PartVO list to the DAO's temp-part staging.
	 */
	@Override
	public void importTempPart(ArrayList<PartVO> existPartList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempPart(existPartList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Changes one staged part row described by the ImportDataVO.
	 */
	@Override
	public void updateTempPart(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempPart(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The only import here with an overwrite flag, which is forwarded unchanged to the DAO.
	 */
	@Override
	public void importPart(boolean isOverwrite) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importPart(isOverwrite);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged BOM row by its row number.
	 */
	@Override
	public void deleteTempBOM(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempBOM(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * BOM review adds two extra checks, findBOMNotPart and findBOMItemNotPart, next to the
	 * duplicate and exist checks.
	 */
	@Override
	public Collection<ImportDataVO> findBOMNotPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findBOMNotPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findBOMItemNotPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findBOMItemNotPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempBOM() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistBOM() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempBOM(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempBOM(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for the paged staged BOM rows.
	 */
	@Override
	public int getTempBOMCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempBOMCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importBOM() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears the staged BOM rows in one call, which no other import kind here offers.
	 */
	@Override
	public void deleteAllTempBOM() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteAllTempBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages a BillItemVO list for the BOM import.
	 */
	@Override
	public void importTempBOM(ArrayList<BillItemVO> existBom) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempBOM(existBom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempBOM(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempBOM(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged inventory row by its row number.
	 */
	@Override
	public void deleteTempInventory(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempInventory(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempInventory() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistInventory() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inventory review adds findNotPartInventory to the duplicate and exist checks.
	 */
	@Override
	public Collection<ImportDataVO> findNotPartInventory() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findNotPartInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempInventory(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempInventory(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempInventoryCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages a list of PartOnhandWithAverageCostResult rows rather than plain part rows.
	 */
	@Override
	public void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> avaCostList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempInventory(avaCostList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempInventory(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempInventory(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Final inventory import; it takes no list and works from what the DAO has staged.
	 */
	@Override
	public void importInventory() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged material row by its row number.
	 */
	@Override
	public void deleteTempMaterial(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempMaterial(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempMaterial() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Material review adds findNotPartTempMaterial to the duplicate and exist checks.
	 */
	@Override
	public Collection<ImportDataVO> findNotPartTempMaterial() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findNotPartTempMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistMaterial() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempMaterial(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMaterial(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempMaterialCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempMaterialCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importMaterial() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages a PartMaterialVO list for the material import.
	 */
	@Override
	public void importTempMaterial(ArrayList<PartMaterialVO> existMaterialList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempMaterial(existMaterialList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempMaterial(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempMaterial(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged non-conformance code row by its row number.
	 */
	@Override
	public void deleteTempNccode(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempNccode(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempNccode() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistNccode() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempNccode(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempNccode(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempNccodeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempNccodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importNccode() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages a NonConformanceCodeVO list.
	 */
	@Override
	public void importTempNccode(ArrayList<NonConformanceCodeVO> existNccode) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempNccode(existNccode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempNccode(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempNccode(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged address row by its row number.
	 */
	@Override
	public void deleteTempAddress(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempAddress(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempAddress() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempAddress();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistAddress() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistAddress();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempAddress(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempAddress(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempAddressCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempAddressCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes null as the address type, whereas importCustomer, importVendor and importDepartment
	 * pass a Constant.CVAddressType value to the same DAO method. How null is handled is up to
	 * ImportDataDao.
	 */
	@Override
	public void importAddress() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as importAddress, with the CUSTOMER type.
	 */
	@Override
	public void importCustomer() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(Constant.CVAddressType.CUSTOMER);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as importAddress, with the VENDOR type.
	 */
	@Override
	public void importVendor() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(Constant.CVAddressType.VENDOR);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as importAddress, with the DEPARTMENT type.
	 */
	@Override
	public void importDepartment() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(Constant.CVAddressType.DEPARTMENT);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This and the three staging methods after it all call the same importTempAddress, and this
	 * class passes no type to it.
	 */
	@Override
	public void importTempAddress(ArrayList<CustomerVendorAddressVO> existAddressList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(existAddressList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Identical to importTempAddress; the list passed in is the only difference.
	 */
	@Override
	public void importTempCustomer(ArrayList<CustomerVendorAddressVO> existCustomerList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(existCustomerList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempVendor(ArrayList<CustomerVendorAddressVO> existVendorList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(existVendorList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempDepartment(ArrayList<CustomerVendorAddressVO> existDepartmentList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(existDepartmentList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempAddress(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempAddress(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged manufacturer row by its row number.
	 */
	@Override
	public void deleteTempManufacture(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempManufacture(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempManufacture() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistManufacture() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempManufacture(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempManufacture(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempManufactureCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempManufactureCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importManufacture() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages a ManufacturerAddressVO list.
	 */
	@Override
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> existManulist) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempManufacture(existManulist);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempManufacture(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempManufacture(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged MPN row by its row number.
	 */
	@Override
	public void deleteTempMPN(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempMPN(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempMPN(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMPN(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempMPNCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempMPNCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importMPN() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importMPN();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * MPN review has no duplicate or exist lists. Instead it returns a map from Integer to String
	 * built by the DAO.
	 */
	@Override
	public HashMap<Integer,String> findTempMPNDataProblem() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMPNDataProblem();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages a PartManufacturerVO list.
	 */
	@Override
	public void importTempMPN(ArrayList<PartManufacturerVO> validatePartManu) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempMPN(validatePartManu);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempMPN(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempMPN(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes one staged employee row by its row number.
	 */
	@Override
	public void deleteTempEmployee(int rownum) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempEmployee(rownum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempEmployee() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistEmployee() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempEmployee(int offset, int limit) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempEmployee(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempEmployeeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempEmployeeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages an EmployeeCardVO list.
	 */
	@Override
	public void importTempEmployee(ArrayList<EmployeeCardVO> validateEmployee) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempEmployee(validateEmployee);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importEmployee() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempEmployee(ImportDataVO importDataVO) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempEmployee(importDataVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the engineering-sharing part export for the given task id through an executer.
	 */
	@Override
	public void exportEngSharingPart(Long taskId) throws InvokeException {
		try {
			new ExportEngineeringSharingPartExecuter(taskId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The cast to Collection<TaskFileResult> is unchecked, so element types are not verified here.
	 */
	@Override
	public Collection<TaskFileResult> getAllFileByTaskId(Long taskId) throws InvokeException {
		try {
			return (Collection<TaskFileResult>) new GetSchedulerAllFilesExecuter(taskId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's result cast to byte[], selected by task id and file id.
	 */
	@Override
	public byte[] downTaskFileByTaskId(Long taskId, String fileId) throws InvokeException {
		try {
			return (byte[]) new FTPDownloadTaskExecuter(taskId, fileId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Contract prices go straight to a final import with a list, with no staging calls in this
	 * class.
	 */
	@Override
	public void importContractPrice(ArrayList<ImportContractPriceData> existContractPriceData) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importContractPrice(existContractPriceData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The part keys arrive as a HashSet, so duplicate PartPK values are collapsed before the DAO
	 * sees them; the result map is keyed by PartPK.
	 */
	@Override
	public HashMap<PartPK,ContractPriceItemVO> findContractPriceItemByPartNumberList(String customerId, HashSet<PartPK> pks) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findContractPriceItemByPartNumberList(customerId, pks);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a contract price name and a HashSet of Strings; the returned map is keyed by String.
	 */
	@Override
	public HashMap<String,ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractPriceName, HashSet<String> partIdList) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findContractPriceCustomerByCustomList(contractPriceName, partIdList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Imports the min and max quantities from the given PartVO list in one DAO call.
	 */
	@Override
	public void importPartMinMaxQty(ArrayList<PartVO> partList) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importPartMinMaxQty(partList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the start number as a String from the DAO.
	 */
	@Override
	public String getStartNumber() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getStartNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the part number rule setting value as given.
	 */
	@Override
	public void updatePartNumberGenerateRule(String settingValue) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updatePartNumberGenerateRule(settingValue);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Print templates use PrintTemplateDao. Add returns the stored VO, update returns nothing, and
	 * get, exists and delete are keyed by the template name.
	 */
	@Override
	public PrintTemplateVO addPrintTemplate(PrintTemplateVO printTemplateVO) throws InvokeException {
		try {
			return new PrintTemplateDao(getBB2Account()).addPrintTemplate(printTemplateVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePrintTemplate(PrintTemplateVO printTemplateVO) throws InvokeException {
		try {
			new PrintTemplateDao(getBB2Account()).updatePrintTemplate(printTemplateVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PrintTemplateVO getPrintTemplate(String templateName) throws InvokeException {
		try {
			return new PrintTemplateDao(getBB2Account()).getPrintTemplate(templateName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isPrintTemplateExist(String template) throws InvokeException {
		try {
			return new PrintTemplateDao(getBB2Account()).isPrintTemplateExist(template);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deletePrintTemplate(String templateName) throws InvokeException {
		try {
			new PrintTemplateDao(getBB2Account()).deletePrintTemplate(templateName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged template list; getAllPrintTemplateCount supplies the total.
	 */
	@Override
	public Collection<PrintTemplateVO> findAllPrintTemplate(int offset, int limit) throws InvokeException {
		try {
			return new PrintTemplateDao(getBB2Account()).findAllPrintTemplate(offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPrintTemplateCount() throws InvokeException {
		try {
			return new PrintTemplateDao(getBB2Account()).getAllPrintTemplateCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keys and values describe the search and orderCondition sets the ordering, and the rows come
	 * back as plain Objects. The count takes the same keys and values without an order, since
	 * ordering does not change the total.
	 */
	@Override
	public Collection<Object> findCustomSearchResult(ArrayList<String> keys, HashMap<String,Object> values, String orderCondition, int offset, int limit) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findCustomSearchResult(keys, values, orderCondition, offset, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCustomSearchResultCount(ArrayList<String> keys, HashMap<String,Object> values) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getCustomSearchResultCount(keys, values);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged form of the custom search, returned as a raw Collection.
	 */
	@Override
	public Collection findCustomSearchTotalResult(ArrayList<String> keys, HashMap<String,Object> values, String orderCondition) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findCustomSearchTotalResult(keys, values, orderCondition);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the point-of-sale settings straight from the DAO.
	 */
	@Override
	public PointOfSaleVO getPointOfSale() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getPointOfSale();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update runs UpdatePointOfSaleExecuter and casts its result to PointOfSaleVO.
	 */
	@Override
	public PointOfSaleVO updatePointOfSale(PointOfSaleVO pointOfSaleVO) throws InvokeException {
		try {
			return (PointOfSaleVO) new UpdatePointOfSaleExecuter(pointOfSaleVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyword search without paging; getPaymentCount returns the matching total as an Integer.
	 */
	@Override
	public Collection<PaymentVO> findPayment(String keyword) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findPayment(keyword);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Integer getPaymentCount(String keyword) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getPaymentCount(keyword);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks a payment up by its exact name.
	 */
	@Override
	public PaymentVO findPaymentByName(String name) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findPaymentByName(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Payment add, update and delete all go straight to the DAO; add and update return the
	 * PaymentVO it gives back.
	 */
	@Override
	public void deletePayment(PaymentVO paymentVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deletePayment(paymentVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PaymentVO addPayment(PaymentVO paymentVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addPayment(paymentVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PaymentVO updatePayment(PaymentVO paymentVO) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updatePayment(paymentVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
