/*
 * Books a general-ledger entry for scrapping part quantity that sits in QA under a non-conformance
 * report (NCR), then takes that quantity out of the QA entries and the inventory. The constructor
 * checks the input and loads the NCR and its PartInQA entries. It sums their quantity and extended
 * cost into an average unit cost, checks that the scrap fits what is left to dispose of, and
 * builds one GL header with one credit line and one debit line, each worth average cost × scrap
 * quantity. execute() walks the QA entries in list order, deleting or reducing them, and returns
 * the GL transaction number. The scrapQty field links the two phases, and execute() decrements it
 * as it goes.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.NonConformanceReport;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NcrScrapAgent;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class MakeNcrScrapGlExecuter extends Executer {
	/**
	 * Ledger header built in the constructor; it holds exactly one credit line and one debit line,
	 * and execute returns its transaction number.
	 */
	private GeneralLedger gl = null;
	private NonConformanceDao ncrDao = null;
	private CompanySettingsDao companyDao = null;
	private AccountGLDao glDao = null;
	
	private AccountingSettingsVO accoVo = null;
	private CompanyVO company = null;
	/**
	 * QA entries for the NCR's part in the order the DAO returns them; the constructor totals them
	 * and execute consumes them in that same order.
	 */
	private List<PartInQAVO> qaList = null;
	
	private NonConformanceReport ncr = null;
	
	private WareHouseInventoryDao inventoryDao = null;
	
	/**
	 * Quantity still to remove; it starts as the requested scrap amount and execute subtracts each
	 * fully consumed entry's quantity from it.
	 */
	private BigDecimal scrapQty = null;

	public MakeNcrScrapGlExecuter(NcrScrapAgent agent, BB2Account account) throws BizException {
		super(account);
		// This local has the same name as the field and hides it; the value is copied to the field
		// only after the DAOs are created.
		BigDecimal scrapQty = agent.getQty();
		String ncrNumber = agent.getNcrNumber();
		String companyUnitOfDebit = agent.getDebit();
		String companyUnitOfCredit = agent.getCredit();
		String debitTxt = agent.getDebitText();
		String creditTxt = agent.getCreditText();
		String glSummary = agent.getGlSummary();
		// 检测传入值
		append(new NotNullChecker("NCR_SCRAP", scrapQty))
			.append(new NotEmptyStringChecker("NCR", ncrNumber))
			.append(new NCRExistChecker("NCR", ncrNumber));

		ncrDao = new NonConformanceDao(getAccount());
		companyDao = new CompanySettingsDao(getAccount());
		glDao = new AccountGLDao(getAccount());
		inventoryDao = new WareHouseInventoryDao(getAccount());
		
		this.scrapQty = scrapQty;
		
		// get NCR
		ncr = getNcrByNcrNumber(ncrNumber);
		// compareTo is used so that 0 and 0.00 both count as zero, which equals() would not do.
		if(scrapQty.compareTo(BigDecimal.ZERO) == 0){
			// 报废数量不能是0
			throw new BizException("NCR", BIZReason.NCR_SCRAP_QTY_CAN_NOT_BE_ZERO);
		}
		// get this NCR part's PartInQA entries, Calculate QA qty, cost, if qty is 0 or cost is 0, throw exception, else Calculate average cost
		qaList = getAllPartInQAsfor(new BB2Part(ncr.getPartNumber(), ncr.getPartType(), ncr.getPartFrom()), ncr.getNcrNumber());
		// Example: entries (qty 2, unit cost 10) and (qty 3, unit cost 20) give totalQtyInQA 5 and
		// totalCostInQA 2×10 + 3×20 = 80.
		BigDecimal totalQtyInQA = BigDecimal.ZERO;
		BigDecimal totalCostInQA = BigDecimal.ZERO;
		if(qaList != null && qaList.size() > 0) {
			for(PartInQAVO partInQA : qaList){
				BigDecimal qtyQA = partInQA.getQuantity();
				BigDecimal costQA = partInQA.getCost().multiply(qtyQA);
				totalQtyInQA = totalQtyInQA.add(qtyQA);
				totalCostInQA = totalCostInQA.add(costQA);
			}
		}
		if(totalQtyInQA.compareTo(BigDecimal.ZERO) == 0){
			// QA数量为0，不能继续
			throw new BizException("NCR", BIZReason.NCR_HAS_NO_IN_QA_QTY_TO_SCRAP);
		}
		if(totalCostInQA.compareTo(BigDecimal.ZERO) == 0){
			// QA总价格为0，不能继续
			throw new BizException("NCR", BIZReason.NCR_IN_QA_COST_CAN_NOT_BE_ZERO);
		}
		// 算上本次， 处理的数量多于QA 数量
		BigDecimal totalDeal = scrapQty.add(ncr.getQtyRework()).add(ncr.getQtyWaiver()).add(ncr.getQtyRegrade());
		if(totalQtyInQA.compareTo(totalDeal) < 0){
			throw new BizException("NCR", BIZReason.NCR_PART_IN_DEAL_QTY_ALREADY_BIGGER_THAN_TOTAL_QTY);
		}
		// 计算平均值
		BigDecimal avgCost= totalCostInQA.divide(totalQtyInQA, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
		// get company settings, check debit & credit company
		company = getCompanySetting();
		if(company == null) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		accoVo = getAccountingSetting();
		// check Company Unit COGS
		if(accoVo.getGaScrap() == null || accoVo.getGaScrap().trim().equals("")){
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_GA_COGS_WRONG);
		}
		// An empty debit unit or a debit unit of "0" skips the unit checks; any other value must
		// exist and must own the GA scrap account.
		if(BB2Util.isNotEmptyString(companyUnitOfDebit) && companyUnitOfDebit.equalsIgnoreCase("0") == false){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_OF_DEBIT", companyUnitOfDebit));
			if(BB2Util.isNotEmptyString(accoVo.getGaScrap())){
				append(new CompanyUnitAccountExistChecker("ACCOUNT_SETTINGS_GA_COGS", new CompanyUnitAccountPK(companyUnitOfDebit,accoVo.getGaScrap())));
			}
		}
		// The credit side is checked the same way, but against the PO debit account instead of the
		// scrap account.
		if(BB2Util.isNotEmptyString(companyUnitOfCredit) && companyUnitOfCredit.equalsIgnoreCase("0") == false){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_OF_CREDIT", companyUnitOfCredit));
			if(BB2Util.isNotEmptyString(accoVo.getPoDebitAccount())){
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(companyUnitOfCredit,accoVo.getPoDebitAccount())));
			}
		}
		// create gl and gc,gd
		gl = new GeneralLedger();
		gl.setTransactionDate(new Date());
		gl.setLastChangeUser(getLegalName());
		gl.setTransactionType("A"); // 自动账务
		
		gl.setSalesOrderNumber(ncrNumber);
		gl.setPurchaseOrderNumber(ncrNumber);
		gl.setCurrency(company.getCurrency());
		gl.setExchange(BigDecimal.ONE);
		gl.setCustomerId(company.getId());
		gl.setName(company.getCompanyName());
		// The received field carries the scrapped quantity, not a money amount.
		gl.setReceived(scrapQty);
		gl.setDescription(ncrNumber + ": Scrap QTY:" + scrapQty + " Avg Cost:" + avgCost);

		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
		
		// The header uses the company currency, while both lines use the local currency;
		// everything is at exchange rate 1.
		String localCurrency = "";
		try {
			localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
		} catch (DBAccessException e) {
			// 忽略，本币保持为空字符串
		}
		// gc
		AccountCredit gc = new AccountCredit();
		AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
		gcPk.setTransactionNumber(gl.getTransactionNumber());
		gcPk.setItemNumber(1); // 目前只有一条;
		
		gc.setPk(gcPk);
		gc.setTransactionDate(new Date());
		gc.setTransactionType(gl.getTransactionType());
		gc.setAddressId(gl.getCustomerId());
		
		// The credit amount is average cost × scrap quantity, for example 16 × 3 = 48; the debit
		// below uses the same product, so the entry balances.
		gc.setCredit(avgCost.multiply(scrapQty));
		gc.setOriginalCredit(avgCost.multiply(scrapQty));
		gc.setExchange(BigDecimal.ONE);
		gc.setCurrency(localCurrency);
		// Unit and account text come from the credit side of the agent; the debit line mirrors
		// this with the debit-side values.
		gc.setCompanyUnitId(companyUnitOfCredit);
		gc.setAccountNumber(creditTxt);
		gc.setDescription(glSummary);
		
		// gd
		AccountDebit gd = new AccountDebit();
		AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
		gdPk.setTransactionNumber(gl.getTransactionNumber());
		gdPk.setItemNumber(1); // 只有一条
		
		gd.setPk(gdPk);
		gd.setTransactionDate(new Date());
		gd.setTransactionType(gl.getTransactionType());
		gd.setAddressId(gl.getCustomerId());
		
		gd.setDebit(avgCost.multiply(scrapQty));
		gd.setOriginalDebit(avgCost.multiply(scrapQty));
		gd.setExchange(BigDecimal.ONE);
		gd.setCurrency(localCurrency);
		gd.setCompanyUnitId(companyUnitOfDebit);
		gd.setAccountNumber(debitTxt);
		gd.setDescription(glSummary);
		
		// execute tests these two lists before it writes the ledger, so both must be attached
		// here.
		gl.getAccountCredit().add(gc);
		gl.getAccountDebit().add(gd);
		
		// check gl
		append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.NCRSCRAP))
		.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
		.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
	}

	/**
	 * Any DBAccessException is turned into a BizException with FIND_DB_ERROR under the key
	 * GENERAL_LEDGER.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			// 处理QA
			if(qaList != null && qaList.size() > 0){
				for(PartInQAVO partInQA : qaList){
					// The stored record is reloaded by its id, so the quantity, update and delete
					// use the persisted row and not the list snapshot.
					PartInQA po = inventoryDao.getPartInQAPO(partInQA.getIi());
					String comments = po.getComments();
					// A separator is added only to non-empty comments, so "damaged" becomes
					// "damaged, scrap QTY: 1" and an empty comment becomes just "scrap QTY: 1".
					if(BB2Util.isNotEmptyString(comments)){
						comments = comments + ", ";
					}
					
					if(gl != null && gl.getAccountDebit() != null && gl.getAccountDebit().size() != 0 && gl.getAccountCredit() != null && gl.getAccountCredit().size() != 0){
						// 生成GL
						glDao.addGeneralLedgerPo(gl);
						// update NCR
						ncrDao.updateNCR(ncr);
					}
					
					BigDecimal qtyQA = po.getQuantity();
					// Example: a scrap of 4 over entries of 3 and 5. The first entry (3 ≤ 4) is
					// deleted and 1 remains. The second entry (5 > 1) is cut to 4, its comment
					// records the 1, and the loop ends.
					if(scrapQty.compareTo(qtyQA) >= 0){
						scrapQty = scrapQty.subtract(qtyQA);
						inventoryDao.deletePartInQA(partInQA.getIi());
						// 从inventory中减去
						CommonUtil.subtractInQAQty(new PartPK(ncr.getPartNumber(), ncr.getPartType()), ncr.getPartFrom(), qtyQA, getSystem());
					} else {
						// 这里也要生成余数，并记入comments
						String serial = "scrap QTY: " + scrapQty;
						comments = comments + serial;
						po.setComments(comments);
						po.setQuantity(qtyQA.subtract(scrapQty));
						inventoryDao.updatePartInQA(po);
						// 从inventory中减去
						CommonUtil.subtractInQAQty(new PartPK(ncr.getPartNumber(), ncr.getPartType()), ncr.getPartFrom(), scrapQty, getSystem());
						// The loop stops after the first entry that is only partly consumed, so
						// later entries stay untouched.
						break;
					}
				}
			}
			// 返回
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}
	
	
	/**
	 * 根据NCR Number, 查询NCR
	 */
	private NonConformanceReport getNcrByNcrNumber(String ncrNumber) throws BizException {
		// Each lookup helper turns a DBAccessException into a BizException with FIND_DB_ERROR
		// under its own field key.
		try {
			return ncrDao.getNCRPOById(ncrNumber);
		} catch (DBAccessException e) {
			throw new BizException("NCR", BIZReason.FIND_DB_ERROR);
		}
	}
	/**
	 * 查询所有的Company settings
	 */
	private CompanyVO getCompanySetting() throws BizException {
		try {
			return companyDao.getCompanySettings();
		} catch (DBAccessException e) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}

	private AccountingSettingsVO getAccountingSetting() throws BizException {
		try {
			return companyDao.getAccountingSettings();
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
	/**
	 * 查询该part在此NCR下的所有PartInQA
	 */
	private List<PartInQAVO> getAllPartInQAsfor(BB2Part searchVO, String ncrNumber) throws BizException {
		try {
			return new WareHouseInventoryDao(getAccount()).getAllPartInQAsfor(searchVO, ncrNumber);
		} catch (DBAccessException e) {
			throw new BizException("QUOTE", BIZReason.FIND_DB_ERROR);
		}
	}
}
