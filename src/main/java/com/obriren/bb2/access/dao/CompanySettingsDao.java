/*
 * Reads and writes the company settings and the small configuration tables around them through
 * inherited BaseDao calls, with PVFactory converting between stored objects and their VO forms.
 * Tables read as one record, such as Company, AccountingSettings, AccountingConfiguration,
 * PointOfSale and SmtpServer, are read with unfiltered queries like "from Company". Keyed tables
 * mostly follow one pattern: add with the key, update, deletePO by key, an isExist check, and a
 * paged find paired with a count over the same filter. Currency rates come from three places: the
 * Currency row, a CurrencyExchange row for each currency and month, and a TempCurrencyExchange
 * table filled for one month. findCustomSearchResult and its helpers run native SQL through a
 * Hibernate session.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.BuyerCode;
import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.access.po.Currency;
import com.obriren.bb2.access.po.CurrencyExchange;
import com.obriren.bb2.access.po.DwfUploadSettings;
import com.obriren.bb2.access.po.DwgUploadSettings;
import com.obriren.bb2.access.po.HelpServer;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.access.po.OpCodeShortcut;
import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartNumberGenerateRule;
import com.obriren.bb2.access.po.PartType;
import com.obriren.bb2.access.po.Payment;
import com.obriren.bb2.access.po.PointOfSale;
import com.obriren.bb2.access.po.PrintLogo;
import com.obriren.bb2.access.po.SmtpServer;
import com.obriren.bb2.access.po.Subcompany;
import com.obriren.bb2.access.po.TaxAccount;
import com.obriren.bb2.access.po.TempCurrencyExchange;
import com.obriren.bb2.access.po.Term;
import com.obriren.bb2.access.po.TermsCondition;
import com.obriren.bb2.access.po.WeightUnit;
import com.obriren.bb2.access.po.WorkFlow;
import com.obriren.bb2.access.po.ZipCode;
import com.obriren.bb2.access.po.ZipCodeTax;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common.HelpServerVO;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common.OpCodeShortcutVO;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

/**
 * DAO for the company settings and the small setting tables around them: accounting settings,
 * currencies and their monthly rates, buyer codes, part types, terms, subcompanies, weight units,
 * the document and drawing servers, the point of sale and the SMTP server. The company settings
 * are the one Company row.
 */
public class CompanySettingsDao extends BaseDao {

	// Scale used for money divisions when the company has none set.
	private static final int DEFAULT_DECIMAL_LENGTH = 4;

	public CompanySettingsDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ company

	public CompanyVO getCompanySettings() throws DBAccessException {
		// The query has no where clause; it relies on the company settings being the single
		// Company row.
		return (CompanyVO) getVo("from Company");
	}

	public Company getCompanySettingsPO() throws DBAccessException {
		return (Company) getPo("from Company");
	}

	/**
	 * Stores the settings on the company row and counts the change; returns the stored settings.
	 */
	public CompanyVO updateCompanySettings(CompanyVO vo) throws DBAccessException {
		// A company not yet stored is built from the vo instead of failing; otherwise the vo's
		// values are copied onto the loaded row.
		Company po = (Company) findPoByPk(Company.class, vo.getId());
		if (po == null) {
			po = (Company) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		// A null change counter starts at 1; otherwise it goes up by one, so 4 becomes 5.
		Integer times = po.getLastChangeTimes();
		po.setLastChangeTimes(new Integer(times == null ? 1 : times.intValue() + 1));
		update(po);
		// The result is converted from the stored object after the counter change, so it carries
		// the new count, which the vo passed in does not.
		return (CompanyVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCompanyPO(Company po) throws DBAccessException {
		update(po);
	}

	/**
	 * The company is added under its id as the key.
	 */
	public void addCompanyVO(CompanyVO vo) throws DBAccessException {
		Company po = (Company) PVFactory.getInstance().getPO(vo);
		add(po, po.getId());
	}

	/**
	 * Stores the blank record of a one-record settings table (accounting settings and
	 * configuration, point of sale, mail server) for a new organization.
	 */
	public void addSettings(VO vo) throws DBAccessException {
		// A null key is passed to add, as for the other records stored here without a key value.
		add(PVFactory.getInstance().getPO(vo), null);
	}

	public void deleteCompanyVO(String id) throws DBAccessException {
		deletePO(Company.class, id);
	}

	public boolean isCompanyExist(String id) throws DBAccessException {
		String hql = "select count(*) from Company co where co.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	/**
	 * A projection of the currency column, so the whole company row is not loaded.
	 */
	public String getLocalCurrency() throws DBAccessException {
		return (String) queryObject("select co.currency from Company co");
	}

	public int getPasswordMinLength() throws DBAccessException {
		// A null column reads as 0.
		Integer length = (Integer) queryObject("select co.passwordMinLength from Company co");
		return length == null ? 0 : length.intValue();
	}

	public boolean isEncryptPW() throws DBAccessException {
		// Only a stored true counts; a null column reads as false.
		Boolean encrypt = (Boolean) queryObject("select co.passwordEncrypt from Company co");
		return encrypt != null && encrypt.booleanValue();
	}

	public void makeEncryptFlag(Boolean encrypt) throws DBAccessException {
		// A bulk HQL update with no where clause, so it sets the flag on every Company row.
		String hql = "update Company set passwordEncrypt = :ENCRYPT ";
		HashMap map = new HashMap();
		map.put("ENCRYPT", encrypt);
		updateByHql(hql, map);
	}

	/**
	 * The primitive is boxed with Boolean.valueOf for the parameter map, and every Company row
	 * gets the flag.
	 */
	public void setInitBranchWarehouseFlag(boolean init) throws DBAccessException {
		String hql = "update Company set initBranchWarehouse = :INIT ";
		HashMap map = new HashMap();
		map.put("INIT", Boolean.valueOf(init));
		updateByHql(hql, map);
	}

	/**
	 * The scale the company uses for money divisions. It is used inside plain arithmetic, so a
	 * failed lookup is logged and gives the default scale.
	 */
	public static int getDecimalLength(BB2Account account) {
		// Static, so each call makes a new CompanySettingsDao for the account just to run the
		// query.
		try {
			Integer length = (Integer) new CompanySettingsDao(account).queryObject("select co.decimalLength from Company co");
			// A null column gives DEFAULT_DECIMAL_LENGTH, the same scale as a failed query.
			return length == null ? DEFAULT_DECIMAL_LENGTH : length.intValue();
		} catch (DBAccessException e) {
			logger.error("Can't read the decimal length of " + account.getSystem(), e);
			return DEFAULT_DECIMAL_LENGTH;
		}
	}

	// ------------------------------------------------------------ part number sequence

	/**
	 * The next part number of the sequence, as stored after the last generated part, or null.
	 */
	public String getStartNumber() throws DBAccessException {
		return (String) queryObject("select r.startNumber from PartNumberGenerateRule r");
	}

	/**
	 * Stores the next part number of the sequence.
	 */
	public void updatePartNumberGenerateRule(String startNumber) throws DBAccessException {
		// The first call creates the rule record with a null key; later calls set the number on
		// the stored record and update it.
		PartNumberGenerateRule po = (PartNumberGenerateRule) getPo("from PartNumberGenerateRule");
		if (po == null) {
			po = new PartNumberGenerateRule();
			po.setStartNumber(startNumber);
			add(po, null);
		} else {
			po.setStartNumber(startNumber);
			update(po);
		}
	}

	// ------------------------------------------------------------ accounting

	public AccountingSettingsVO getAccountingSettings() throws DBAccessException {
		return (AccountingSettingsVO) getVo("from AccountingSettings");
	}

	public AccountingSettings getAccountingSettingsPo() throws DBAccessException {
		return (AccountingSettings) getPo("from AccountingSettings");
	}

	public void updateAccountingSettings(AccountingSettings po) throws DBAccessException {
		update(po);
	}

	public AccountingConfigurationVO getAccountingConfiguration() throws DBAccessException {
		return (AccountingConfigurationVO) getVo("from AccountingConfiguration");
	}

	// ------------------------------------------------------------ currencies

	public CurrencyVO addCurrency(Currency po) throws DBAccessException {
		// The currency code is the key. The VO is made from the object that add returns.
		Currency result = (Currency) add(po, po.getCurrency());
		return (CurrencyVO) PVFactory.getInstance().getVO(result);
	}

	public CurrencyVO getCurrencyByPk(String currency) throws DBAccessException {
		return (CurrencyVO) findByPk(Currency.class, currency);
	}

	public Currency getCurrencyPoByPk(String currency) throws DBAccessException {
		return (Currency) findPoByPk(Currency.class, currency);
	}

	public boolean isCurrencyExist(String currency) throws DBAccessException {
		String hql = "select count(*) from Currency c where c.currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		return isExist(hql, map);
	}

	/**
	 * The receivable (isAR) or payable general ledger account of the currency.
	 */
	public String getAccountsByCurrency(String currency, boolean isAR) throws DBAccessException {
		// Only one of the two column names, gaAr or gaAp, goes into the HQL text; the currency
		// code is bound as a parameter.
		String hql = "select c." + (isAR ? "gaAr" : "gaAp") + " from Currency c where c.currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		return (String) queryObject(hql, map);
	}

	/**
	 * Stores the month's rate and audit rate of the currency, adding the month when it has none
	 * yet.
	 */
	public void updateExchangeByfiscalYear(CurrencyExchangeVO vo) throws DBAccessException {
		// The CurrencyExchange key comes from the vo's pk.
		CurrencyExchange po = (CurrencyExchange) findPoByPk(CurrencyExchange.class, vo.getPk());
		if (po == null) {
			po = (CurrencyExchange) PVFactory.getInstance().getPO(vo);
			// A new month row is stored under the same composite key it was looked up by.
			add(po, po.getPk());
		} else {
			// An existing row takes only these four values from the vo; its other columns stay as
			// loaded. getCurrencyExchangeRate matches document dates against startMonth and
			// endMonth.
			po.setExchange(vo.getExchange());
			po.setAuditExchange(vo.getAuditExchange());
			po.setStartMonth(vo.getStartMonth());
			po.setEndMonth(vo.getEndMonth());
			update(po);
		}
	}

	public void updateCurrencyForAudit(String monthYear, String currency, BigDecimal auditExchange) throws DBAccessException {
		// Changes only the audit rate of one currency and month. A bulk update that matches no row
		// creates none.
		String hql = "update CurrencyExchange set auditExchange = :AUDITEXCHANGE "
			+ " where pk.monthYear = :MONTHYEAR and pk.currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("AUDITEXCHANGE", auditExchange);
		map.put("MONTHYEAR", monthYear);
		map.put("CURRENCY", currency);
		updateByHql(hql, map);
	}

	/**
	 * True unless the rate table of the month holds a rate for every currency.
	 */
	public boolean isNeedReloadTempCurrencyExchangeDB(String yearMonth) throws DBAccessException {
		String hql = "select count(*) from TempCurrencyExchange tce where tce.mothedParm = :YEARMONTH ";
		HashMap map = new HashMap();
		map.put("YEARMONTH", yearMonth);
		// Counts the TempCurrencyExchange rows whose mothedParm holds this month.
		int loaded = getCount(hql, map);
		// A null parameter map is passed because the statement has no parameters.
		int currencies = getCount("select count(*) from Currency", null);
		// With 5 currencies, 5 rows for the month means no reload, while 0, 4 or 6 rows mean a
		// reload. With no currencies at all, loaded is 0 and the result is still true.
		return loaded == 0 || loaded != currencies;
	}

	public void deleteTempCurrencyExchange() throws DBAccessException {
		// Clears the whole table, every month. initTempCurrencyExchangeByDate only adds rows, so
		// rows from an earlier fill stay until this runs.
		delete("delete from TempCurrencyExchange");
	}

	/**
	 * Fills the rate table of the month: each currency with its rate of that month, or its
	 * current rate when the month has none.
	 */
	public void initTempCurrencyExchangeByDate(String yearMonth) throws DBAccessException {
		// Runs one rate query and one add for each currency.
		List currencies = queryWithOutOrderBy("from Currency");
		Iterator it = currencies.iterator();
		while (it.hasNext()) {
			Currency currency = (Currency) it.next();
			String hql = "select ce.exchange from CurrencyExchange ce "
				+ " where ce.pk.currency = :CURRENCY and ce.pk.monthYear = :YEARMONTH ";
			HashMap map = new HashMap();
			map.put("CURRENCY", currency.getCurrency());
			map.put("YEARMONTH", yearMonth);
			BigDecimal exchange = (BigDecimal) queryObject(hql, map);
			// The fallback order: the month's rate first, then the Currency row's own rate.
			if (exchange == null)
				exchange = currency.getExchange();
			// A null rate or a stored zero becomes 1, so a currency whose month rate is 0 is
			// loaded with rate 1.
			if (exchange == null || exchange.signum() == 0)
				exchange = BigDecimal.ONE;
			TempCurrencyExchange po = new TempCurrencyExchange();
			po.setCurrency(currency.getCurrency());
			po.setExchange(exchange);
			// The month goes into mothedParm, the column that isNeedReloadTempCurrencyExchangeDB
			// counts by.
			po.setMothedParm(yearMonth);
			add(po, null);
		}
	}

	// ------------------------------------------------------------ buyer codes

	public BuyerCodeVO addBuyerCode(BuyerCodeVO vo) throws DBAccessException {
		// The buyer code is the key. The VO is made from the object that add returns.
		BuyerCode po = (BuyerCode) PVFactory.getInstance().getPO(vo);
		BuyerCode result = (BuyerCode) add(po, po.getBuyerCode());
		return (BuyerCodeVO) PVFactory.getInstance().getVO(result);
	}

	public void deleteBuyerCode(String buyerCode) throws DBAccessException {
		deletePO(BuyerCode.class, buyerCode);
	}

	public boolean isBuyerCodeExist(String buyerCode) throws DBAccessException {
		String hql = "select count(*) from BuyerCode bc where bc.buyerCode = :BUYERCODE ";
		HashMap map = new HashMap();
		map.put("BUYERCODE", buyerCode);
		return isExist(hql, map);
	}

	/**
	 * Renames the buyer code: the entry is stored again under the new code and the old one is
	 * removed.
	 */
	public void replaceBuyerCode(String oldBuyerCode, String newBuyerCode) throws DBAccessException {
		// An unknown old code returns without any change.
		BuyerCode old = (BuyerCode) findPoByPk(BuyerCode.class, oldBuyerCode);
		if (old == null)
			return;
		// The values are taken into a VO before the delete so they outlive the removed object;
		// only the code is then changed.
		BuyerCodeVO vo = (BuyerCodeVO) PVFactory.getInstance().getVO(old);
		vo.setBuyerCode(newBuyerCode);
		// The delete comes before the add, so when the new code equals the old one the entry is
		// removed and stored again under the same code.
		delete(old);
		BuyerCode po = (BuyerCode) PVFactory.getInstance().getPO(vo);
		add(po, po.getBuyerCode());
	}

	// ------------------------------------------------------------ part types

	public PartTypeVO addPartType(PartTypeVO vo) throws DBAccessException {
		// The part type string is the key. The VO is made from the object that add returns.
		PartType po = (PartType) PVFactory.getInstance().getPO(vo);
		PartType result = (PartType) add(po, po.getPartType());
		return (PartTypeVO) PVFactory.getInstance().getVO(result);
	}

	public void deletePartType(String partType) throws DBAccessException {
		deletePO(PartType.class, partType);
	}

	public boolean isPartTypeExist(String partType) throws DBAccessException {
		String hql = "select count(*) from PartType pt where pt.partType = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTTYPE", partType);
		return isExist(hql, map);
	}

	/**
	 * True when a part or a tool has the type.
	 */
	public boolean isPartTypeUsing(String partType) throws DBAccessException {
		// Both existence checks share one parameter map.
		HashMap map = new HashMap();
		map.put("PARTTYPE", partType);
		if (isExist("select count(*) from Part ps where ps.pk.partType = :PARTTYPE ", map))
			return true;
		// The tool check runs only when no part has the type.
		return isExist("select count(*) from Tool tm where tm.pk.partType = :PARTTYPE ", map);
	}

	/**
	 * The order by is inside the HQL text itself.
	 */
	public List findAllPartType(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartType pt order by pt.partType ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
	}

	// ------------------------------------------------------------ terms

	public Term addTerm(Term po) throws DBAccessException {
		// Added with a null key; the object that add returns is passed back.
		return (Term) add(po, null);
	}

	public TermVO updateTerm(TermVO vo) throws DBAccessException {
		// A new object is built from the vo and updated instead of a loaded one, and the same vo
		// is returned.
		Term po = (Term) PVFactory.getInstance().getPO(vo);
		update(po);
		return vo;
	}

	public boolean isTermExist(Integer ii) throws DBAccessException {
		String hql = "select count(*) from Term t where t.ii = :II ";
		HashMap map = new HashMap();
		// The Integer is widened to Long for the parameter, matching the Long keys that getTerm
		// and deleteTerm build. A null ii throws NullPointerException.
		map.put("II", Long.valueOf(ii.longValue()));
		return isExist(hql, map);
	}

	public boolean isTermAliasExist(String termAlias) throws DBAccessException {
		String hql = "select count(*) from Term t where t.termAlias = :ALIAS ";
		HashMap map = new HashMap();
		map.put("ALIAS", termAlias);
		return isExist(hql, map);
	}

	/**
	 * True when a term other than ii has the alias.
	 */
	public boolean isOtherTermsExistWithTermAlias(Integer ii, String termAlias) throws DBAccessException {
		// Excluding the term's own ii lets a term keep its alias when it is saved again, while
		// another term with that alias still counts as a duplicate.
		String hql = "select count(*) from Term t where t.termAlias = :ALIAS and t.ii <> :II ";
		HashMap map = new HashMap();
		map.put("ALIAS", termAlias);
		map.put("II", Long.valueOf(ii.longValue()));
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ subcompanies

	public SubcompanyVO addSubcompany(SubcompanyVO vo) throws DBAccessException {
		// The subcompany is added under its address id as the key.
		Subcompany po = (Subcompany) PVFactory.getInstance().getPO(vo);
		Subcompany result = (Subcompany) add(po, po.getAddressID());
		return (SubcompanyVO) PVFactory.getInstance().getVO(result);
	}

	public void updateSubcompany(SubcompanyVO vo) throws DBAccessException {
		// Built from the vo rather than loaded before the update, as with the other single-step
		// updates in this class.
		Subcompany po = (Subcompany) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Deletes by the address id key alone.
	 */
	public void deleteSubcompanyById(String addressId) throws DBAccessException {
		deletePO(Subcompany.class, addressId);
	}

	public boolean isSubcompanyExist(String addressId) throws DBAccessException {
		String hql = "select count(*) from Subcompany sc where sc.addressID = :ID ";
		HashMap map = new HashMap();
		map.put("ID", addressId);
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ weight units

	public boolean isWeightUnitExist(String weightUnitName) throws DBAccessException {
		// An exact match on the unit name.
		String hql = "select count(*) from WeightUnit wu where wu.weightUnitName = :NAME ";
		HashMap map = new HashMap();
		map.put("NAME", weightUnitName);
		return isExist(hql, map);
	}

	/**
	 * How many kilograms one of each weight unit is, by unit name.
	 */
	public HashMap<String, BigDecimal> getWeightUnitRateToKG() throws DBAccessException {
		// Each row is an Object[] holding the name and the kg value, in select order.
		List list = queryWithOutOrderBy("select wu.weightUnitName, wu.kg from WeightUnit wu");
		HashMap<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			// Rows without a name are skipped, and a unit without a kg value maps to zero.
			if (row[0] == null)
				continue;
			// The kg column arrives as a Double. BigDecimal.valueOf goes through the double's
			// shortest decimal text, so 0.4536 stays 0.4536 instead of a long binary expansion.
			result.put((String) row[0], row[1] == null ? BigDecimal.ZERO : BigDecimal.valueOf((Double) row[1]));
		}
		return result;
	}

	// ------------------------------------------------------------ documents and drawings

	public MiscDocumentSetting getDocumentSettingInfo(String documentType) throws DBAccessException {
		return (MiscDocumentSetting) findPoByPk(MiscDocumentSetting.class, documentType);
	}

	/**
	 * The document type is the key. The VO is made from the object that add returns.
	 */
	public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException {
		MiscDocumentSetting po = (MiscDocumentSetting) PVFactory.getInstance().getPO(vo);
		MiscDocumentSetting result = (MiscDocumentSetting) add(po, po.getDocumentType());
		return (MiscDocumentSettingVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * A new object is built from the vo and updated, and the same vo is returned.
	 */
	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException {
		MiscDocumentSetting po = (MiscDocumentSetting) PVFactory.getInstance().getPO(vo);
		update(po);
		return vo;
	}

	/**
	 * Log entries are added with a null key.
	 */
	public void addMiscLog(LogMiscDocument po) throws DBAccessException {
		add(po, null);
	}

	public DwfUploadSettings getDwfUploadSettings(String drawingType) throws DBAccessException {
		return (DwfUploadSettings) findPoByPk(DwfUploadSettings.class, drawingType);
	}

	/**
	 * The drawing type is the key for both drawing setting tables here.
	 */
	public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo) throws DBAccessException {
		DwfUploadSettings po = (DwfUploadSettings) PVFactory.getInstance().getPO(vo);
		DwfUploadSettings result = (DwfUploadSettings) add(po, po.getDrawingType());
		return (DwfUploadSettingsVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Built from the vo rather than loaded before the update.
	 */
	public void updateDwfUploadSettings(DwfUploadSettingsVO vo) throws DBAccessException {
		DwfUploadSettings po = (DwfUploadSettings) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public DwgUploadSettings getDwgUploadSettings(String drawingType) throws DBAccessException {
		return (DwgUploadSettings) findPoByPk(DwgUploadSettings.class, drawingType);
	}

	/**
	 * Keyed by drawing type like the other drawing settings; the VO is made from the object that
	 * add returns.
	 */
	public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo) throws DBAccessException {
		DwgUploadSettings po = (DwgUploadSettings) PVFactory.getInstance().getPO(vo);
		DwgUploadSettings result = (DwgUploadSettings) add(po, po.getDrawingType());
		return (DwgUploadSettingsVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Built from the vo rather than loaded before the update.
	 */
	public void updateDwgUploadSettings(DwgUploadSettingsVO vo) throws DBAccessException {
		DwgUploadSettings po = (DwgUploadSettings) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	// ------------------------------------------------------------ point of sale and mail server

	public PointOfSale getPointOfSalePO() throws DBAccessException {
		return (PointOfSale) getPo("from PointOfSale");
	}

	/**
	 * Stores the point of sale settings; returns the stored settings.
	 */
	public PointOfSaleVO updatePointOfSalePO(PointOfSale po) throws DBAccessException {
		// The VO returned is made from the object that was just updated.
		update(po);
		return (PointOfSaleVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Compares the given id with the id of the PointOfSale records.
	 */
	public boolean isPosExist(String id) throws DBAccessException {
		String hql = "select count(*) from PointOfSale pos where pos.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public SmtpServerVO getSmtpServer() throws DBAccessException {
		return (SmtpServerVO) getVo("from SmtpServer");
	}

	// ------------------------------------------------------------ server bean support

	/**
	 * Stores the step the setup wizard has reached; returns the stored settings.
	 */
	public CompanyVO updateInitStep(String initStep) throws DBAccessException {
		// The company row must exist, because the result of getCompanySettingsPO is used without a
		// null check. Only the step changes before the row is updated.
		Company po = getCompanySettingsPO();
		po.setInitStep(initStep);
		update(po);
		return (CompanyVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * The company homepage (its jar data) is kept as bytes in the company row's homepage column;
	 * the home column is the company's web address of the company settings.
	 */
	public void updateCompanyHome(byte[] bytes) throws DBAccessException {
		// Loads the row, replaces only the homepage bytes and updates it; the company row must
		// exist.
		Company po = getCompanySettingsPO();
		po.setHomepage(bytes);
		update(po);
	}

	public byte[] getCompanyHome() throws DBAccessException {
		// Reads only the byte column, not the whole company row.
		return (byte[]) queryObject("select co.homepage from Company co");
	}

	/**
	 * Same pattern as updateCompanyHome, with the license column.
	 */
	public void updateLicense(byte[] bytes) throws DBAccessException {
		Company po = getCompanySettingsPO();
		po.setLicense(bytes);
		update(po);
	}

	/**
	 * Reads only the license bytes.
	 */
	public byte[] getLicense() throws DBAccessException {
		return (byte[]) queryObject("select co.license from Company co");
	}

	public BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode) throws DBAccessException {
		return (BuyerCodeVO) findByPk(BuyerCode.class, buyerCode);
	}

	/**
	 * The order by is inside the HQL text.
	 */
	public List findAllBuyerCode(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from BuyerCode bc order by bc.buyerCode ", firstIndex, maxLength));
	}

	public int getAllBuyerCodeCount() throws DBAccessException {
		return getObjectCount("BuyerCode");
	}

	public List findBuyerCodeByBuyerCodeLike(String buyerCode, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from BuyerCode bc where bc.buyerCode like :BUYERCODE order by bc.buyerCode ";
		HashMap map = new HashMap();
		// The code is used as a prefix as given: no trim or upper-casing, and a null code makes
		// the pattern "null%".
		map.put("BUYERCODE", buyerCode + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same pattern as findBuyerCodeByBuyerCodeLike so totals agree with its pages.
	 */
	public int getBuyerCodeCountByBuyerCodeLike(String buyerCode) throws DBAccessException {
		String hql = "select count(*) from BuyerCode bc where bc.buyerCode like :BUYERCODE ";
		HashMap map = new HashMap();
		map.put("BUYERCODE", buyerCode + "%");
		return getCount(hql, map);
	}

	public BuyerCodeVO updateBuyerCode(BuyerCodeVO vo) throws DBAccessException {
		// Built from the vo rather than loaded; the VO returned is made from the object passed to
		// update.
		BuyerCode po = (BuyerCode) PVFactory.getInstance().getPO(vo);
		update(po);
		return (BuyerCodeVO) PVFactory.getInstance().getVO(po);
	}

	public int getAllPartTypeCount() throws DBAccessException {
		return getObjectCount("PartType");
	}

	public List findPartTypeByTypeLike(String type, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartType pt where pt.partType like :PARTTYPE order by pt.partType ";
		HashMap map = new HashMap();
		// A prefix match as given; a null type makes the pattern "null%".
		map.put("PARTTYPE", type + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same pattern as findPartTypeByTypeLike so totals agree with its pages.
	 */
	public int getPartTypeCountByTypeLike(String type) throws DBAccessException {
		String hql = "select count(*) from PartType pt where pt.partType like :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTTYPE", type + "%");
		return getCount(hql, map);
	}

	public PartTypeVO getPartTypeByID(String type) throws DBAccessException {
		return (PartTypeVO) findByPk(PartType.class, type);
	}

	/**
	 * Built from the vo rather than loaded before the update.
	 */
	public void updatePartType(PartTypeVO vo) throws DBAccessException {
		PartType po = (PartType) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * The part types that are marked as document types.
	 */
	public List findAllDocumentType() throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from PartType pt where pt.docType = true order by pt.partType "));
	}

	/**
	 * Pages the currencies by code; rates come from the Currency rows only, unlike
	 * findAllCurrentCurrency.
	 */
	public List findAllCurrency(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from Currency c order by c.currency ", firstIndex, maxLength));
	}

	public int getAllCurrencyCount() throws DBAccessException {
		return getObjectCount("Currency");
	}

	/**
	 * The currencies, each with the rate of the current month where the month has one.
	 */
	public List findAllCurrentCurrency(int firstIndex, int maxLength) throws DBAccessException {
		List list = findAllCurrency(firstIndex, maxLength);
		// The month key comes from AccountGLDao.getYearMonth for today and is then compared with
		// monthYear in CurrencyExchange.
		String monthYear = new AccountGLDao(getBB2Account()).getYearMonth(new Date());
		Iterator it = list.iterator();
		while (it.hasNext()) {
			CurrencyVO vo = (CurrencyVO) it.next();
			String hql = "select ce.exchange from CurrencyExchange ce "
				+ " where ce.pk.currency = :CURRENCY and ce.pk.monthYear = :YEARMONTH ";
			HashMap map = new HashMap();
			map.put("CURRENCY", vo.getCurrency());
			map.put("YEARMONTH", monthYear);
			// Runs one query per currency in the page.
			BigDecimal exchange = (BigDecimal) queryObject(hql, map);
			// Only the VOs in the returned list change. A currency with no rate for the month
			// keeps the rate from its Currency row.
			if (exchange != null)
				vo.setExchange(exchange);
		}
		return list;
	}

	/**
	 * The currency with its rate of the month yearMonth where that month has one.
	 */
	public CurrencyVO getCurrency(String currency, String yearMonth) throws DBAccessException {
		// An unknown currency gives null before the month query runs.
		CurrencyVO vo = getCurrencyByPk(currency);
		if (vo == null)
			return null;
		String hql = "select ce.exchange from CurrencyExchange ce "
			+ " where ce.pk.currency = :CURRENCY and ce.pk.monthYear = :YEARMONTH ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		map.put("YEARMONTH", yearMonth);
		BigDecimal exchange = (BigDecimal) queryObject(hql, map);
		if (exchange != null)
			vo.setExchange(exchange);
		return vo;
	}

	/**
	 * Sets the symbol of the currency; returns the stored currency.
	 */
	public CurrencyVO updateCurrency(String currency, String symbol) throws DBAccessException {
		// The stored currency is loaded so only its symbol changes. An unknown code gives null and
		// nothing is written.
		Currency po = getCurrencyPoByPk(currency);
		if (po == null)
			return null;
		po.setSymbol(symbol);
		update(po);
		return (CurrencyVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Makes the same change as updateCurrency as a bulk update: nothing is loaded or returned, and
	 * an unknown code matches no row.
	 */
	public void updateCurrencyBySql(String currency, String symbol) throws DBAccessException {
		String hql = "update Currency set symbol = :SYMBOL where currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("SYMBOL", symbol);
		map.put("CURRENCY", currency);
		updateByHql(hql, map);
	}

	/**
	 * Sets the receivable (isAR) or payable general ledger account of the currency.
	 */
	public void updateCurrencyById(String currency, String accountNumber, boolean isAR) throws DBAccessException {
		// As in getAccountsByCurrency, only the column name varies in the HQL text; the account
		// and the currency are bound.
		String hql = "update Currency set " + (isAR ? "gaAr" : "gaAp") + " = :ACCOUNT where currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("ACCOUNT", accountNumber);
		map.put("CURRENCY", currency);
		updateByHql(hql, map);
	}

	/**
	 * Per currency its receivable (isAR) or payable account and the account's description, as
	 * ArApAccountTable lists them.
	 */
	public List getAllAccountsByCurrency(boolean isAR) throws DBAccessException {
		// The scalar subquery reads the description of the AccountsChart entry whose number equals
		// the chosen column. Each row is an Object[] holding currency, account and description,
		// and the description is null when no chart entry matches.
		String account = "c." + (isAR ? "gaAr" : "gaAp");
		return queryWithOutOrderBy("select c.currency, " + account + ", (select ac.description from AccountsChart ac where ac.accountNumber = "
				+ account + ") from Currency c order by c.currency ");
	}

	public void deleteCurrency(String currency) throws DBAccessException {
		deletePO(Currency.class, currency);
	}

	/**
	 * Converts the rows of one month, ordered by currency.
	 */
	public List findCurrencyExchangeByMonth(String monthYear) throws DBAccessException {
		String hql = "from CurrencyExchange ce where ce.pk.monthYear = :YEARMONTH order by ce.pk.currency ";
		HashMap map = new HashMap();
		map.put("YEARMONTH", monthYear);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The rate of the month that holds docDate, else the current rate of the currency.
	 */
	public BigDecimal getCurrencyExchangeRate(java.util.Date docDate, String currency) throws DBAccessException {
		// A row qualifies when docDate lies from its startMonth through its endMonth, both ends
		// included. A row spanning 1 March to 31 March gives its rate for 15 March.
		String hql = "select ce.exchange from CurrencyExchange ce where ce.pk.currency = :CURRENCY "
			+ " and ce.startMonth <= :DOCDATE and ce.endMonth >= :DOCDATE ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		map.put("DOCDATE", docDate);
		BigDecimal exchange = (BigDecimal) queryObject(hql, map);
		// A date covered by no month row falls back to the Currency row's rate. An unknown
		// currency leaves the result null.
		if (exchange == null) {
			Currency po = getCurrencyPoByPk(currency);
			if (po != null)
				exchange = po.getExchange();
		}
		return exchange;
	}

	/**
	 * The month rates of the currency whose month starts within the fiscal year.
	 */
	public List findExchangeByfiscalYear(String currency, String fiscalYear) throws DBAccessException {
		// The fiscalYear argument is compared with fy.fy. A month row qualifies when its
		// startMonth lies between that year's start and end dates, both included.
		String hql = "select ce from CurrencyExchange ce, FiscalYearSettings fy where ce.pk.currency = :CURRENCY and fy.fy = :FY "
			+ " and ce.startMonth between fy.startDate and fy.endDate order by ce.startMonth ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		map.put("FY", fiscalYear);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * Weight units whose name starts with nameLike.
	 */
	public List findAllWeightUnit(String nameLike, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from WeightUnit wu where wu.weightUnitName like :NAME order by wu.weightUnitName ";
		HashMap map = new HashMap();
		// A null prefix becomes "", so the pattern is "%" and every unit matches.
		map.put("NAME", (nameLike == null ? "" : nameLike) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same pattern as findAllWeightUnit with a prefix, so totals agree with its pages.
	 */
	public int getAllWeightUnitCount(String nameLike) throws DBAccessException {
		String hql = "select count(*) from WeightUnit wu where wu.weightUnitName like :NAME ";
		HashMap map = new HashMap();
		map.put("NAME", (nameLike == null ? "" : nameLike) + "%");
		return getCount(hql, map);
	}

	public List findAllWeightUnit(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from WeightUnit wu order by wu.weightUnitName ", firstIndex, maxLength));
	}

	public int getAllWeightUnitCount() throws DBAccessException {
		return getObjectCount("WeightUnit");
	}

	public WeightUnitVO getWeightUnitByPk(String weightUnitName) throws DBAccessException {
		return (WeightUnitVO) findByPk(WeightUnit.class, weightUnitName);
	}

	/**
	 * The unit name is the key. The VO is made from the object that add returns.
	 */
	public WeightUnitVO addWeightUnit(WeightUnitVO vo) throws DBAccessException {
		WeightUnit po = (WeightUnit) PVFactory.getInstance().getPO(vo);
		WeightUnit result = (WeightUnit) add(po, po.getWeightUnitName());
		return (WeightUnitVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Built from the vo rather than loaded; the VO returned is made from the object passed to
	 * update.
	 */
	public WeightUnitVO updateWeightUnit(WeightUnitVO vo) throws DBAccessException {
		WeightUnit po = (WeightUnit) PVFactory.getInstance().getPO(vo);
		update(po);
		return (WeightUnitVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteWeightUnit(String weightUnitName) throws DBAccessException {
		deletePO(WeightUnit.class, weightUnitName);
	}

	public AccountingSettingsVO updateAccoutingSettings(AccountingSettingsVO vo) throws DBAccessException {
		// the mapping has no id property: the values go onto the stored record
		AccountingSettings po = getAccountingSettingsPo();
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
		return (AccountingSettingsVO) PVFactory.getInstance().getVO(po);
	}

	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO vo) throws DBAccessException {
		// The same approach as updateAccoutingSettings: the values go onto the record read by an
		// unfiltered query.
		PO po = getPo("from AccountingConfiguration");
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
		return (AccountingConfigurationVO) PVFactory.getInstance().getVO(po);
	}

	public TaxAccountVO addTaxAccount(TaxAccountVO vo) throws DBAccessException {
		TaxAccount po = (TaxAccount) PVFactory.getInstance().getPO(vo);
		// Tax accounts are added with a null key.
		TaxAccount result = (TaxAccount) add(po, null);
		return (TaxAccountVO) PVFactory.getInstance().getVO(result);
	}

	public void updateTaxAccount(TaxAccountVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes an object built from the vo, not one loaded from the store.
	 */
	public void deleteTaxAccount(TaxAccountVO vo) throws DBAccessException {
		delete(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * The tax accounts with a sales tax rate.
	 */
	public List findAllSalesTaxAccount(int firstIndex, int maxLength) throws DBAccessException {
		// Ordered by the rate rather than by name.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from TaxAccount ta where ta.salesTaxRate is not null order by ta.salesTaxRate ", firstIndex, maxLength));
	}

	public int getAllSalesTaxAccount() throws DBAccessException {
		// Uses the same not-null filter as findAllSalesTaxAccount; the parameter map is null
		// because there are no parameters.
		return getCount("select count(*) from TaxAccount ta where ta.salesTaxRate is not null ", null);
	}

	/**
	 * The tax accounts with a purchase tax rate.
	 */
	public List findAllPurchaseTaxAccount(int firstIndex, int maxLength) throws DBAccessException {
		// Ordered by the purchase rate.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from TaxAccount ta where ta.purchaseTaxRate is not null order by ta.purchaseTaxRate ", firstIndex, maxLength));
	}

	public int getAllPurchaseTaxAccount() throws DBAccessException {
		// Uses the same not-null filter as findAllPurchaseTaxAccount.
		return getCount("select count(*) from TaxAccount ta where ta.purchaseTaxRate is not null ", null);
	}

	/**
	 * True when the zip code has a tax rate of the tax type (AddTaxAccountPane's duplicate check).
	 */
	public boolean isTaxRateExist(String taxType, String zipTo) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("TAXTYPE", taxType);
		map.put("ZIPTO", zipTo);
		return isExist("select count(*) from ZipCodeTax zt where zt.taxType = :TAXTYPE and zt.zipTo = :ZIPTO ", map);
	}

	/**
	 * Added with a null key; the VO is made from the object that add returns.
	 */
	public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO vo) throws DBAccessException {
		ZipCodeTax po = (ZipCodeTax) PVFactory.getInstance().getPO(vo);
		ZipCodeTax result = (ZipCodeTax) add(po, null);
		return (ZipCodeTaxVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Built from the vo rather than loaded; the VO returned is made from the object passed to
	 * update.
	 */
	public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO vo) throws DBAccessException {
		ZipCodeTax po = (ZipCodeTax) PVFactory.getInstance().getPO(vo);
		update(po);
		return (ZipCodeTaxVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteZipCodeTax(ZipCodeTaxVO vo) throws DBAccessException {
		delete(PVFactory.getInstance().getPO(vo));
	}

	public ZipCodeTaxVO getZipCodeTaxByPK(int ii) throws DBAccessException {
		// The int is boxed to Integer for the key, while the Term keys in this class are built as
		// Long.
		return (ZipCodeTaxVO) findByPk(ZipCodeTax.class, new Integer(ii));
	}

	/**
	 * Pages the zip code rates of one tax type, ordered by zipTo.
	 */
	public List findAllZipCodeTaxByTaxType(String taxType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ZipCodeTax zt where zt.taxType = :TAXTYPE order by zt.zipTo ";
		HashMap map = new HashMap();
		map.put("TAXTYPE", taxType);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Uses the same tax type filter as findAllZipCodeTaxByTaxType so totals agree with its pages.
	 */
	public int getAllZipCodeTaxByTaxType(String taxType) throws DBAccessException {
		String hql = "select count(*) from ZipCodeTax zt where zt.taxType = :TAXTYPE ";
		HashMap map = new HashMap();
		map.put("TAXTYPE", taxType);
		return getCount(hql, map);
	}

	/**
	 * All logos with their bytes, ordered by name, without paging.
	 */
	public List findAllPrintLogo() throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from PrintLogo pl order by pl.logoName "));
	}

	public int getAllPrintLogoCount() throws DBAccessException {
		return getObjectCount("PrintLogo");
	}

	public PrintLogoVO getPrintLogoByName(String logoName) throws DBAccessException {
		return (PrintLogoVO) findByPk(PrintLogo.class, logoName);
	}

	/**
	 * The logo without its image bytes.
	 */
	public PrintLogoVO getPrintLogoInfoByName(String logoName) throws DBAccessException {
		PrintLogoVO vo = getPrintLogoByName(logoName);
		// A missing logo gives null.
		if (vo != null)
			vo.setLogo(null);
		return vo;
	}

	/**
	 * Added under the logo name as the key.
	 */
	public void addPrintLogo(PrintLogoVO vo) throws DBAccessException {
		PrintLogo po = (PrintLogo) PVFactory.getInstance().getPO(vo);
		add(po, po.getLogoName());
	}

	public void updatePrintLogo(PrintLogoVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes by the logo name key.
	 */
	public void deletePrintLogo(String logoName) throws DBAccessException {
		deletePO(PrintLogo.class, logoName);
	}

	/**
	 * Added with a null key.
	 */
	public void addTermsConditions(TermsConditionVO vo) throws DBAccessException {
		add(PVFactory.getInstance().getPO(vo), null);
	}

	public void updateTermsCondition(TermsConditionVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteTermsCondition(TermsConditionVO vo) throws DBAccessException {
		delete(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * A bulk delete of every terms record of the order type.
	 */
	public void deleteTermsCondition(String orderType) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ORDERTYPE", orderType);
		delete("delete from TermsCondition tc where tc.orderType = :ORDERTYPE ", map);
	}

	/**
	 * Deletes by the key boxed as Integer.
	 */
	public void deleteTermsCondition(int ii) throws DBAccessException {
		deletePO(TermsCondition.class, new Integer(ii));
	}

	public List findAllTermsConditions() throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from TermsCondition tc order by tc.orderType "));
	}

	public int getAllTermsConditionsCount() throws DBAccessException {
		return getObjectCount("TermsCondition");
	}

	/**
	 * Looked up by orderType rather than by key.
	 */
	public TermsConditionVO getTermsConditionsByOrderType(String orderType) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ORDERTYPE", orderType);
		return (TermsConditionVO) getVo("from TermsCondition tc where tc.orderType = :ORDERTYPE ", map);
	}

	/**
	 * The terms and conditions of the order type without the document bytes.
	 */
	public TermsConditionVO getTermsConditionsInfoByOrderType(String orderType) throws DBAccessException {
		TermsConditionVO vo = getTermsConditionsByOrderType(orderType);
		// A missing order type gives null.
		if (vo != null)
			vo.setDocument(null);
		return vo;
	}

	public SmtpServerVO setSmtpServer(SmtpServerVO vo) throws DBAccessException {
		SmtpServer po = (SmtpServer) PVFactory.getInstance().getPO(vo);
		// Adds a new record keyed by host, while updateSmtpServer writes onto the one stored
		// record.
		SmtpServer result = (SmtpServer) add(po, po.getHost());
		return (SmtpServerVO) PVFactory.getInstance().getVO(result);
	}

	public SmtpServerVO updateSmtpServer(SmtpServerVO vo) throws DBAccessException {
		// the mapping has no id property: the values go onto the stored record
		SmtpServer po = (SmtpServer) getPo("from SmtpServer");
		// The values are copied onto the record read by the unfiltered query.
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
		return (SmtpServerVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * The int becomes a Long key, as in getTerm.
	 */
	public void deleteTerm(int ii) throws DBAccessException {
		deletePO(Term.class, new Long(ii));
	}

	/**
	 * A bulk delete of every term with the alias.
	 */
	public void deleteTerm(String termAlias) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ALIAS", termAlias);
		delete("delete from Term t where t.termAlias = :ALIAS ", map);
	}

	public TermVO getTerm(int ii) throws DBAccessException {
		return (TermVO) findByPk(Term.class, new Long(ii));
	}

	/**
	 * Looked up by alias rather than by key.
	 */
	public TermVO getTerm(String termAlias) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ALIAS", termAlias);
		return (TermVO) getVo("from Term t where t.termAlias = :ALIAS ", map);
	}

	public List findAllTerms(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from Term t order by t.termAlias ", firstIndex, maxLength));
	}

	public int getAllTermsCount() throws DBAccessException {
		return getObjectCount("Term");
	}

	/**
	 * Each term as its alias and its value.
	 */
	public List getAllTerms() throws DBAccessException {
		// Each projection row is an Object[] holding alias and value, wrapped into a
		// BB2DoubleString with the alias first.
		List list = queryWithOutOrderBy("select t.termAlias, t.termValue from Term t order by t.termAlias ");
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			result.add(new BB2DoubleString((String) row[0], (String) row[1]));
		}
		return result;
	}

	public DwgUploadSettingsVO getDwgUploadSettingsVO(String drawingType) throws DBAccessException {
		return (DwgUploadSettingsVO) findByPk(DwgUploadSettings.class, drawingType);
	}

	public DwfUploadSettingsVO getDwfUploadSettingsVO(String drawingType) throws DBAccessException {
		return (DwfUploadSettingsVO) findByPk(DwfUploadSettings.class, drawingType);
	}

	public boolean isMiscDocExist(String documentType) throws DBAccessException {
		return isExist(MiscDocumentSetting.class, documentType);
	}

	/**
	 * Only the vo's document type is used to find the record.
	 */
	public void deleteMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException {
		deletePO(MiscDocumentSetting.class, vo.getDocumentType());
	}

	/**
	 * Pages by document type.
	 */
	public List findAllMiscDocSetting(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from MiscDocumentSetting md order by md.documentType ", firstIndex, maxLength));
	}

	public int getAllMiscDocSettingCount() throws DBAccessException {
		return getObjectCount("MiscDocumentSetting");
	}

	public MiscDocumentSettingVO findMiscDocSettingByType(String documentType) throws DBAccessException {
		return (MiscDocumentSettingVO) findByPk(MiscDocumentSetting.class, documentType);
	}

	public PointOfSaleVO getPointOfSale() throws DBAccessException {
		return (PointOfSaleVO) getVo("from PointOfSale");
	}

	public SubcompanyVO getSubcompanyById(String addressId) throws DBAccessException {
		return (SubcompanyVO) findByPk(Subcompany.class, addressId);
	}

	public List findAllSubcompanysById(String addressId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from Subcompany sc where sc.addressID like :ID order by sc.addressID ";
		HashMap map = new HashMap();
		// A null prefix becomes "", so the pattern "%" matches every subcompany.
		map.put("ID", (addressId == null ? "" : addressId) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same pattern as findAllSubcompanysById so totals agree with its pages.
	 */
	public int getAllSubcompanysByIdCount(String addressId) throws DBAccessException {
		String hql = "select count(*) from Subcompany sc where sc.addressID like :ID ";
		HashMap map = new HashMap();
		map.put("ID", (addressId == null ? "" : addressId) + "%");
		return getCount(hql, map);
	}

	public ZipCodeVO getZipCodeByPk(String zipId) throws DBAccessException {
		return (ZipCodeVO) findByPk(ZipCode.class, zipId);
	}

	public List findAllZipCode(String zipLike, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ZipCode zc where zc.zipId like :ZIP order by zc.zipId ";
		HashMap map = new HashMap();
		// A null prefix becomes "", so every zip code matches.
		map.put("ZIP", (zipLike == null ? "" : zipLike) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Builds the same pattern as findAllZipCode so totals agree with its pages.
	 */
	public int getAllZipCodeCount(String zipLike) throws DBAccessException {
		String hql = "select count(*) from ZipCode zc where zc.zipId like :ZIP ";
		HashMap map = new HashMap();
		map.put("ZIP", (zipLike == null ? "" : zipLike) + "%");
		return getCount(hql, map);
	}

	public boolean isZipCodeExist(String zipId) throws DBAccessException {
		return isExist(ZipCode.class, zipId);
	}

	/**
	 * Reads only the name column of the zip id.
	 */
	public String getZipName(String zipId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ZIP", zipId);
		return (String) queryObject("select zc.zipName from ZipCode zc where zc.zipId = :ZIP ", map);
	}

	/**
	 * The zip id is the key. The VO is made from the object that add returns.
	 */
	public ZipCodeVO addZipCode(ZipCodeVO vo) throws DBAccessException {
		ZipCode po = (ZipCode) PVFactory.getInstance().getPO(vo);
		ZipCode result = (ZipCode) add(po, po.getZipId());
		return (ZipCodeVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Built from the vo rather than loaded; the VO returned is made from the object passed to
	 * update.
	 */
	public ZipCodeVO updateZipCode(ZipCodeVO vo) throws DBAccessException {
		ZipCode po = (ZipCode) PVFactory.getInstance().getPO(vo);
		update(po);
		return (ZipCodeVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteZipCode(String zipId) throws DBAccessException {
		deletePO(ZipCode.class, zipId);
	}

	/**
	 * Added with a null key.
	 */
	public HelpServerVO addHelpServer(HelpServerVO vo) throws DBAccessException {
		HelpServer po = (HelpServer) PVFactory.getInstance().getPO(vo);
		HelpServer result = (HelpServer) add(po, null);
		return (HelpServerVO) PVFactory.getInstance().getVO(result);
	}

	public void updateHelpServer(HelpServerVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Help servers are keyed by Long.
	 */
	public void deleteHelpServer(Long ii) throws DBAccessException {
		deletePO(HelpServer.class, ii);
	}

	public HelpServerVO getHelpServerByPk(Long ii) throws DBAccessException {
		return (HelpServerVO) findByPk(HelpServer.class, ii);
	}

	/**
	 * Takes the help server whose actived flag is true; isActiveHelpServerExist counts by the same
	 * flag.
	 */
	public HelpServerVO getActiveHelpServer() throws DBAccessException {
		return (HelpServerVO) getVo("from HelpServer hs where hs.actived = true ");
	}

	public boolean isActiveHelpServerExist() throws DBAccessException {
		return isExist("select count(*) from HelpServer hs where hs.actived = true ", new HashMap());
	}

	/**
	 * Pages in ii order.
	 */
	public List findAllHelpServers(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from HelpServer hs order by hs.ii ", firstIndex, maxLength));
	}

	public int getAllHelpServerCount() throws DBAccessException {
		return getObjectCount("HelpServer");
	}

	public WorkFlowVO getWorkFlowByName(String workFlowName) throws DBAccessException {
		return (WorkFlowVO) findByPk(WorkFlow.class, workFlowName);
	}

	public List findAllWorkFlow(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from WorkFlow wf order by wf.workFlowName ", firstIndex, maxLength));
	}

	public int getAllWorkFlowCount() throws DBAccessException {
		return getObjectCount("WorkFlow");
	}

	/**
	 * Added under the workflow name as the key.
	 */
	public void addWorkFlow(WorkFlowVO vo) throws DBAccessException {
		WorkFlow po = (WorkFlow) PVFactory.getInstance().getPO(vo);
		add(po, po.getWorkFlowName());
	}

	/**
	 * Built from the vo rather than loaded before the update.
	 */
	public void updateWorkFlow(WorkFlowVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public boolean isWorkFlowExist(String workFlowName) throws DBAccessException {
		return isExist(WorkFlow.class, workFlowName);
	}

	public void deleteWorkFlow(String workFlowName) throws DBAccessException {
		deletePO(WorkFlow.class, workFlowName);
	}

	/**
	 * The document of the order type's terms and conditions as a file named after the order type;
	 * null when the order type has none.
	 */
	public BB2File getTermsConditionFiles(String orderType) throws DBAccessException {
		// Reads the whole record, document bytes included, then builds the file from it.
		TermsConditionVO vo = getTermsConditionsByOrderType(orderType);
		if (vo == null)
			return null;
		BB2File file = new BB2File();
		// The order type gives the file name; the extension and content come from the record.
		file.setFilename(vo.getOrderType());
		file.setExt(vo.getExtension());
		file.setContext(vo.getDocument());
		return file;
	}

	/**
	 * Filters of the document log: the type matches exactly, the other texts are a part of the
	 * value (empty matches all), the dates bound the days of the last change date.
	 */
	private String getMiscDocLogWhere(String docType, String docFileName, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, String extension,
			String orderNumber, Date dateFrom, Date dateTill, HashMap map) {
		// The always-true 1 = 1 lets every filter be appended as " and ...".
		StringBuffer where = new StringBuffer(" 1 = 1 ");
		// The document type is trimmed and compared exactly.
		if (docType != null && docType.trim().length() > 0) {
			where.append(" and md.docType = :DOCTYPE");
			map.put("DOCTYPE", docType.trim());
		}
		// Each row holds the property name, the parameter name and the value.
		String[][] texts = { { "docFileName", "FILENAME", docFileName }, { "action", "ACTION", action },
				{ "lastChangeUser", "OPERATOR", operator }, { "wanIp", "WANIP", wanIp },
				{ "lanIp", "LANIP", lanIp }, { "macAddress", "MACADDRESS", macAddress },
				{ "description", "DESCRIPTION", description }, { "extension", "EXTENSION", extension },
				{ "orderNumber", "ORDERNUMBER", orderNumber } };
		for (int i = 0; i < texts.length; i++) {
			// A filter is added only for a value that is not blank after trimming.
			if (texts[i][2] != null && texts[i][2].trim().length() > 0) {
				where.append(" and md." + texts[i][0] + " like :" + texts[i][1]);
				// A contains match: " report " becomes "%report%".
				map.put(texts[i][1], "%" + texts[i][2].trim() + "%");
			}
		}
		// whole days, as the part document log (DocumentDao.findPartDocumentLog) takes them
		if (dateFrom != null) {
			where.append(" and md.lastchangeDate >= :DATEFROM");
			map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
		}
		if (dateTill != null) {
			where.append(" and md.lastchangeDate <= :DATETILL");
			map.put("DATETILL", BB2Util.getDateWithMaxTime(dateTill));
		}
		return where.toString();
	}

	/**
	 * Orders by last change date, newest first, then by ii descending when dates are equal.
	 */
	public List findMiscDocLog(String docType, String docFileName, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, String extension,
			String orderNumber, Date dateFrom, Date dateTill, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String where = getMiscDocLogWhere(docType, docFileName, action, operator, wanIp, lanIp, macAddress,
				description, extension, orderNumber, dateFrom, dateTill, map);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from LogMiscDocument md where " + where
				+ " order by md.lastchangeDate desc, md.ii desc ", map, firstIndex, maxLength));
	}

	/**
	 * Uses the same where clause and map as findMiscDocLog so totals agree with its pages.
	 */
	public int getMiscDocLogCount(String docType, String docFileName, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, String extension,
			String orderNumber, Date dateFrom, Date dateTill) throws DBAccessException {
		HashMap map = new HashMap();
		String where = getMiscDocLogWhere(docType, docFileName, action, operator, wanIp, lanIp, macAddress,
				description, extension, orderNumber, dateFrom, dateTill, map);
		return getCount("select count(*) from LogMiscDocument md where " + where, map);
	}

	/**
	 * The user's shortcuts ordered by operate code.
	 */
	public List getOpCodeShortcutByUserName(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from OpCodeShortcut os where os.opCodeShortcutPK.userName = :USERNAME order by os.opCodeShortcutPK.operateCode ", map));
	}

	/**
	 * The user's shortcuts become the given list: the old ones are removed first.
	 */
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opShortcutList, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// The delete runs before the null check, so a null list leaves the user with no shortcuts.
		delete("delete from OpCodeShortcut os where os.opCodeShortcutPK.userName = :USERNAME ", map);
		if (opShortcutList == null)
			return;
		for (OpCodeShortcutVO vo : opShortcutList) {
			// Each shortcut is added under its composite key.
			OpCodeShortcut po = (OpCodeShortcut) PVFactory.getInstance().getPO(vo);
			add(po, po.getOpCodeShortcutPK());
		}
	}

	/**
	 * Payments whose name contains the keyword; a null or empty keyword gives all.
	 */
	public List findPayment(String keyword) throws DBAccessException {
		HashMap map = new HashMap();
		// A null keyword makes the pattern "%%", which matches every name; " card " becomes
		// "%card%".
		map.put("NAME", "%" + (keyword == null ? "" : keyword.trim()) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from Payment pm where pm.paymentName like :NAME order by pm.paymentName ", map));
	}

	/**
	 * Builds the same pattern as findPayment so the count matches its list.
	 */
	public int getPaymentCount(String keyword) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NAME", "%" + (keyword == null ? "" : keyword.trim()) + "%");
		return getCount("select count(*) from Payment pm where pm.paymentName like :NAME ", map);
	}

	/**
	 * The payment name is the key.
	 */
	public PaymentVO findPaymentByName(String name) throws DBAccessException {
		return (PaymentVO) findByPk(Payment.class, name);
	}

	/**
	 * The payment name is the key. The VO is made from the object that add returns.
	 */
	public PaymentVO addPayment(PaymentVO vo) throws DBAccessException {
		Payment po = (Payment) PVFactory.getInstance().getPO(vo);
		Payment result = (Payment) add(po, po.getPaymentName());
		return (PaymentVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Built from the vo rather than loaded; the VO returned is made from the object passed to
	 * update.
	 */
	public PaymentVO updatePayment(PaymentVO vo) throws DBAccessException {
		Payment po = (Payment) PVFactory.getInstance().getPO(vo);
		update(po);
		return (PaymentVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Only the vo's payment name is used to find the record.
	 */
	public void deletePayment(PaymentVO vo) throws DBAccessException {
		deletePO(Payment.class, vo.getPaymentName());
	}

	/**
	 * Runs the custom search SQL statements one after another. The named parameters of each
	 * statement take their values from the map by name. With a value object class name the rows
	 * become objects of that class (columns by alias), otherwise they are the selected values.
	 * The paging counts over the rows of all statements together.
	 */
	public List findCustomSearchResult(ArrayList<String> sqls, HashMap<String, Object> values, String clazz,
			int firstIndex, int maxLength) throws DBAccessException {
		List result = new ArrayList();
		// A null statement list gives an empty list.
		if (sqls == null)
			return result;
		// The class is resolved once for all statements. A blank name means no transformation; an
		// unknown name throws DBAccessException.
		Class voClass = getCustomSearchClass(clazz);
		// With one statement the database pages the rows; with several, each is read in full and
		// the page is cut from the joined list.
		if (sqls.size() == 1)
			return findCustomSearchRows(sqls.get(0), values, voClass, firstIndex, maxLength);
		for (String sql : sqls) {
			result.addAll(findCustomSearchRows(sql, values, voClass, 0, Integer.MAX_VALUE));
		}
		// With statements giving 30 and 20 rows, firstIndex 40 and maxLength 25 give rows 40 to
		// 49, because the end 65 is capped at 50; firstIndex 50 gives an empty list.
		if (firstIndex >= result.size())
			return new ArrayList();
		// The sum is taken in long because findCustomSearchTotalResult passes Integer.MAX_VALUE,
		// and 10 plus that overflows int; Math.min brings the end back within int range.
		long end = (long) firstIndex + maxLength;
		// subList returns a view, so copying it into a new ArrayList detaches the page from the
		// full list.
		return new ArrayList(result.subList(firstIndex, (int) Math.min(end, result.size())));
	}

	public List findCustomSearchTotalResult(ArrayList<String> sqls, HashMap<String, Object> values, String clazz)
			throws DBAccessException {
		// Asks for every row from index 0.
		return findCustomSearchResult(sqls, values, clazz, 0, Integer.MAX_VALUE);
	}

	/**
	 * The sum of the first values of the count statements.
	 */
	public int getCustomSearchResultCount(ArrayList<String> sqls, HashMap<String, Object> values) throws DBAccessException {
		int count = 0;
		if (sqls == null)
			return count;
		for (String sql : sqls) {
			// Reads only the first row of each count statement, with no class transformation.
			List rows = findCustomSearchRows(sql, values, null, 0, 1);
			if (rows.isEmpty() || rows.get(0) == null)
				continue;
			Object value = rows.get(0);
			// A row with several columns arrives as an Object[], and its first column is taken.
			if (value instanceof Object[])
				value = ((Object[]) value).length > 0 ? ((Object[]) value)[0] : null;
			// Going through the string form lets Integer, Long, BigInteger and BigDecimal values
			// all be summed. A non-numeric value throws NumberFormatException, and intValue drops
			// any fraction.
			if (value != null)
				count += new BigDecimal(value.toString()).intValue();
		}
		return count;
	}

	private Class getCustomSearchClass(String clazz) throws DBAccessException {
		// A null or blank name means the rows stay as the selected values.
		if (clazz == null || "".equals(clazz.trim()))
			return null;
		try {
			// The name is trimmed before the lookup.
			return Class.forName(clazz.trim());
		} catch (ClassNotFoundException e) {
			throw new DBAccessException(e);
		}
	}

	/**
	 * Runs one native SQL statement and returns its rows as a new list.
	 */
	private List findCustomSearchRows(final String sql, final Map values, final Class voClass,
			final int firstIndex, final int maxLength) throws DBAccessException {
		List res = new ArrayList();
		// The statement is created, bound and listed inside invoke with the Session that execute
		// supplies; the list is the invoke result.
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				SQLQuery q = session.createSQLQuery(sql);
				// Limits the rows to the page; getCustomSearchResultCount passes 0 and 1.
				q.setFirstResult(firstIndex).setMaxResults(maxLength);
				// aliasToBean sets each column on a new object of the class by its alias, so each
				// selected column needs an alias that matches a property.
				if (voClass != null)
					q.setResultTransformer(Transformers.aliasToBean(voClass));
				// Every named parameter the statement declares is bound. A name missing from the
				// map, or a null map, binds null.
				String[] names = q.getNamedParameters();
				for (int i = 0; i < names.length; i++) {
					Object value = values == null ? null : values.get(names[i]);
					// String values are trimmed before binding.
					if (value instanceof String)
						value = ((String) value).trim();
					// Collections and arrays go to setParameterList, so a parameter inside IN
					// (...) expands to one placeholder per element.
					if (value instanceof Collection)
						q.setParameterList(names[i], (Collection) value);
					else if (value instanceof Object[])
						q.setParameterList(names[i], (Object[]) value);
					else
						q.setParameter(names[i], value);
				}
				return q.list();
			}
		});
		// A null result from execute gives an empty list.
		if (obj != null) res.addAll((List) obj);
		return res;
	}
}
