package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.BuyerCode;
import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.access.po.Currency;
import com.obriren.bb2.access.po.CurrencyExchange;
import com.obriren.bb2.access.po.DwfUploadSettings;
import com.obriren.bb2.access.po.DwgUploadSettings;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartNumberGenerateRule;
import com.obriren.bb2.access.po.PartType;
import com.obriren.bb2.access.po.PointOfSale;
import com.obriren.bb2.access.po.Subcompany;
import com.obriren.bb2.access.po.TempCurrencyExchange;
import com.obriren.bb2.access.po.Term;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
		return (CompanyVO) getVo("from Company");
	}

	public Company getCompanySettingsPO() throws DBAccessException {
		return (Company) getPo("from Company");
	}

	/**
	 * Stores the settings on the company row and counts the change; returns the stored settings.
	 */
	public CompanyVO updateCompanySettings(CompanyVO vo) throws DBAccessException {
		Company po = (Company) findPoByPk(Company.class, vo.getId());
		if (po == null) {
			po = (Company) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		Integer times = po.getLastChangeTimes();
		po.setLastChangeTimes(new Integer(times == null ? 1 : times.intValue() + 1));
		update(po);
		return (CompanyVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCompanyPO(Company po) throws DBAccessException {
		update(po);
	}

	public void addCompanyVO(CompanyVO vo) throws DBAccessException {
		Company po = (Company) PVFactory.getInstance().getPO(vo);
		add(po, po.getId());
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

	public String getLocalCurrency() throws DBAccessException {
		return (String) queryObject("select co.currency from Company co");
	}

	public int getPasswordMinLength() throws DBAccessException {
		Integer length = (Integer) queryObject("select co.passwordMinLength from Company co");
		return length == null ? 0 : length.intValue();
	}

	public boolean isEncryptPW() throws DBAccessException {
		Boolean encrypt = (Boolean) queryObject("select co.passwordEncrypt from Company co");
		return encrypt != null && encrypt.booleanValue();
	}

	public void makeEncryptFlag(Boolean encrypt) throws DBAccessException {
		String hql = "update Company set passwordEncrypt = :ENCRYPT ";
		HashMap map = new HashMap();
		map.put("ENCRYPT", encrypt);
		updateByHql(hql, map);
	}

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
		try {
			Integer length = (Integer) new CompanySettingsDao(account).queryObject("select co.decimalLength from Company co");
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
		String hql = "select c." + (isAR ? "gaAr" : "gaAp") + " from Currency c where c.currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		return (String) queryObject(hql, map);
	}

	/**
	 * Stores the month's rate of the currency, adding the month when it has none yet; the audit
	 * rate of an existing month is kept.
	 */
	public void updateExchangeByfiscalYear(CurrencyExchangeVO vo) throws DBAccessException {
		CurrencyExchange po = (CurrencyExchange) findPoByPk(CurrencyExchange.class, vo.getPk());
		if (po == null) {
			po = (CurrencyExchange) PVFactory.getInstance().getPO(vo);
			add(po, po.getPk());
		} else {
			po.setExchange(vo.getExchange());
			po.setStartMonth(vo.getStartMonth());
			po.setEndMonth(vo.getEndMonth());
			update(po);
		}
	}

	public void updateCurrencyForAudit(String monthYear, String currency, BigDecimal auditExchange) throws DBAccessException {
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
		int loaded = getCount(hql, map);
		int currencies = getCount("select count(*) from Currency", null);
		return loaded == 0 || loaded != currencies;
	}

	public void deleteTempCurrencyExchange() throws DBAccessException {
		delete("delete from TempCurrencyExchange");
	}

	/**
	 * Fills the rate table of the month: each currency with its rate of that month, or its
	 * current rate when the month has none.
	 */
	public void initTempCurrencyExchangeByDate(String yearMonth) throws DBAccessException {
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
			if (exchange == null)
				exchange = currency.getExchange();
			if (exchange == null || exchange.signum() == 0)
				exchange = BigDecimal.ONE;
			TempCurrencyExchange po = new TempCurrencyExchange();
			po.setCurrency(currency.getCurrency());
			po.setExchange(exchange);
			po.setMothedParm(yearMonth);
			add(po, null);
		}
	}

	// ------------------------------------------------------------ buyer codes

	public BuyerCodeVO addBuyerCode(BuyerCodeVO vo) throws DBAccessException {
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
		BuyerCode old = (BuyerCode) findPoByPk(BuyerCode.class, oldBuyerCode);
		if (old == null)
			return;
		BuyerCodeVO vo = (BuyerCodeVO) PVFactory.getInstance().getVO(old);
		vo.setBuyerCode(newBuyerCode);
		delete(old);
		BuyerCode po = (BuyerCode) PVFactory.getInstance().getPO(vo);
		add(po, po.getBuyerCode());
	}

	// ------------------------------------------------------------ part types

	public PartTypeVO addPartType(PartTypeVO vo) throws DBAccessException {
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
		HashMap map = new HashMap();
		map.put("PARTTYPE", partType);
		if (isExist("select count(*) from Part ps where ps.pk.partType = :PARTTYPE ", map))
			return true;
		return isExist("select count(*) from Tool tm where tm.pk.partType = :PARTTYPE ", map);
	}

	public List findAllPartType(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartType pt order by pt.partType ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
	}

	// ------------------------------------------------------------ terms

	public Term addTerm(Term po) throws DBAccessException {
		return (Term) add(po, null);
	}

	public TermVO updateTerm(TermVO vo) throws DBAccessException {
		Term po = (Term) PVFactory.getInstance().getPO(vo);
		update(po);
		return vo;
	}

	public boolean isTermExist(Long ii) throws DBAccessException {
		String hql = "select count(*) from Term t where t.ii = :II ";
		HashMap map = new HashMap();
		map.put("II", ii);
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
	public boolean isOtherTermsExistWithTermAlias(Long ii, String termAlias) throws DBAccessException {
		String hql = "select count(*) from Term t where t.termAlias = :ALIAS and t.ii <> :II ";
		HashMap map = new HashMap();
		map.put("ALIAS", termAlias);
		map.put("II", ii);
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ subcompanies

	public SubcompanyVO addSubcompany(SubcompanyVO vo) throws DBAccessException {
		Subcompany po = (Subcompany) PVFactory.getInstance().getPO(vo);
		Subcompany result = (Subcompany) add(po, po.getAddressID());
		return (SubcompanyVO) PVFactory.getInstance().getVO(result);
	}

	public void updateSubcompany(SubcompanyVO vo) throws DBAccessException {
		Subcompany po = (Subcompany) PVFactory.getInstance().getPO(vo);
		update(po);
	}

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
		String hql = "select count(*) from WeightUnit wu where wu.weightUnitName = :NAME ";
		HashMap map = new HashMap();
		map.put("NAME", weightUnitName);
		return isExist(hql, map);
	}

	/**
	 * How many kilograms one of each weight unit is, by unit name.
	 */
	public HashMap<String, BigDecimal> getWeightUnitRateToKG() throws DBAccessException {
		List list = queryWithOutOrderBy("select wu.weightUnitName, wu.kg from WeightUnit wu");
		HashMap<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			if (row[0] == null)
				continue;
			result.put((String) row[0], row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
		}
		return result;
	}

	// ------------------------------------------------------------ documents and drawings

	public MiscDocumentSetting getDocumentSettingInfo(String documentType) throws DBAccessException {
		return (MiscDocumentSetting) findPoByPk(MiscDocumentSetting.class, documentType);
	}

	public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException {
		MiscDocumentSetting po = (MiscDocumentSetting) PVFactory.getInstance().getPO(vo);
		MiscDocumentSetting result = (MiscDocumentSetting) add(po, po.getDocumentType());
		return (MiscDocumentSettingVO) PVFactory.getInstance().getVO(result);
	}

	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException {
		MiscDocumentSetting po = (MiscDocumentSetting) PVFactory.getInstance().getPO(vo);
		update(po);
		return vo;
	}

	public void addMiscLog(LogMiscDocument po) throws DBAccessException {
		add(po, null);
	}

	public DwfUploadSettings getDwfUploadSettings(String drawingType) throws DBAccessException {
		return (DwfUploadSettings) findPoByPk(DwfUploadSettings.class, drawingType);
	}

	public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo) throws DBAccessException {
		DwfUploadSettings po = (DwfUploadSettings) PVFactory.getInstance().getPO(vo);
		DwfUploadSettings result = (DwfUploadSettings) add(po, po.getDrawingType());
		return (DwfUploadSettingsVO) PVFactory.getInstance().getVO(result);
	}

	public void updateDwfUploadSettings(DwfUploadSettingsVO vo) throws DBAccessException {
		DwfUploadSettings po = (DwfUploadSettings) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public DwgUploadSettings getDwgUploadSettings(String drawingType) throws DBAccessException {
		return (DwgUploadSettings) findPoByPk(DwgUploadSettings.class, drawingType);
	}

	public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo) throws DBAccessException {
		DwgUploadSettings po = (DwgUploadSettings) PVFactory.getInstance().getPO(vo);
		DwgUploadSettings result = (DwgUploadSettings) add(po, po.getDrawingType());
		return (DwgUploadSettingsVO) PVFactory.getInstance().getVO(result);
	}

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
		update(po);
		return (PointOfSaleVO) PVFactory.getInstance().getVO(po);
	}

	public boolean isPosExist(String id) throws DBAccessException {
		String hql = "select count(*) from PointOfSale pos where pos.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public SmtpServerVO getSmtpServer() throws DBAccessException {
		return (SmtpServerVO) getVo("from SmtpServer");
	}
}
