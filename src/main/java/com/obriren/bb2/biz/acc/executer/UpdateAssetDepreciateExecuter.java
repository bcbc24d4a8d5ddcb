/*
 * Turns a batch of monthly asset depreciation rows into one general ledger entry of type "A" and
 * then posts it. The constructor rejects an empty batch or one with any row already carrying a
 * transaction number, and requires a depreciation credit account in the accounting settings. It
 * then sums the depreciation into debit totals per amortization expense account (gdmap) and credit
 * totals per accumulated depreciation account (gcmap), builds the ledger lines, and queues filters
 * and checkers with append. execute then uses the stored gl and voSet. It updates each asset and
 * its depreciation row, and saves the ledger only when it has both debit and credit lines.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.Asset;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AssetAmortizationExpenseAccountVO;
import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateAssetDepreciateExecuter extends Executer {
	private Logger logger = Logger.getLogger(UpdateAssetDepreciateExecuter.class);

	private AccountGLDao glDao = null;
	private AssetDao dao = null;
	private ArrayList voSet = null;
	private boolean isLock = false;
	
	private GeneralLedger gl = null;
	private AccountingSettings coAcc = null;
	private CompanySettingsDao coDao = null;
	/**
	 * Debit totals keyed by amortization expense account, filled once by getgdDepreciateMap from
	 * the constructor.
	 */
	private HashMap<String, BigDecimal> gdmap = new HashMap<String, BigDecimal>();
	/**
	 * Credit totals keyed by accumulated depreciation account, filled by getgcDepreciateMap after
	 * the debit lines are built.
	 */
	private HashMap<String, BigDecimal> gcmap = new HashMap<String, BigDecimal>();
	
	public UpdateAssetDepreciateExecuter(ArrayList<AssetDepreciateVO> voSet, String summary, BB2Account account) throws BizException {
		super(account);
		initDao();
		if(voSet == null || voSet.isEmpty()){
			throw new BizException("ASSET_DEPRECIATE", BIZReason.CAN_NOT_NULL);
		}
		// A row counts as locked when it has a non-blank transaction number, meaning a ledger
		// entry was already made for it.
		isLock = isAssetDepreciateLock(voSet);
		if(isLock){
			// Finds the first non-blank transaction number so the exception can report which
			// ledger entry holds the batch; isLock guarantees one exists.
			String transactionNumber = "";
			if(voSet != null && voSet.size() > 0){
				Iterator iter = voSet.iterator();
				while(iter.hasNext()){
					AssetDepreciateVO item = (AssetDepreciateVO) iter.next();
					transactionNumber = item.getTransactionNumber();
					if(transactionNumber != null && !transactionNumber.trim().equalsIgnoreCase("")){
						break;
					}
					else{
						continue;
					}
				}
			}
			throw new BizException("ASSET_DEPRECIATE", BIZReason.ASSET_DEPRECIATE_HAVE_MADE_GL, transactionNumber);
		}
		else{
			try{
				CompanyVO company = coDao.getCompanySettings();
				coAcc = coDao.getAccountingSettingsPo();
				// This setting is only required to be non-blank here; the credit lines below take
				// their accounts from each row's accumulated depreciation account.
				if(coAcc.getAssetDeprCreditAccount() == null || coAcc.getAssetDeprCreditAccount().trim().equalsIgnoreCase("")){
					throw new BizException("ASSET_DEPRECIATE_CREDIT_ACCOUNT", BIZReason.CAN_NOT_NULL);
				}
				getgdDepreciateMap(voSet);
				// The ledger header is created only when at least one debit account was collected;
				// otherwise gl stays null and execute writes nothing.
				if(gdmap != null && !gdmap.keySet().isEmpty()){
					gl = new GeneralLedger();
					gl.setTransactionDate(new Date());
					gl.setTransactionType("A");
					gl.setLastChangeUser(getLegalName());
					gl.setCustomerId(company.getId());
					gl.setCurrency(company.getCurrency());
					gl.setDescription("Make Asset Depreciate GL");
				
					append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()))
					.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
					Iterator iter = null;
					// Item numbers start at 1 and advance only for non-zero lines, so skipped
					// accounts leave no gaps; credits keep their own counter j starting at 1.
					int i = 1; // item number
					iter = gdmap.keySet().iterator();
					while(iter.hasNext()){
						String amortizationExpenseAccount = (String) iter.next();
						// Null accounts never enter gdmap, but a blank account name can, and it
						// aborts the whole batch.
						if(amortizationExpenseAccount == null || amortizationExpenseAccount.trim().equalsIgnoreCase("")){
							throw new BizException("AMORTIZATION_EXPENSE_ACCOUNT", BIZReason.AMORTIZATION_EXPENSE_ACCOUNT_EMPTY);
						}
						BigDecimal depreciate = gdmap.get(amortizationExpenseAccount);
						// Accounts whose total is zero get no line; non-zero debits are rounded to
						// 2 places half-up, e.g. 33.335 becomes 33.34.
						if(depreciate.compareTo(BigDecimal.ZERO) != 0){
							depreciate = depreciate.setScale(2, BigDecimal.ROUND_HALF_UP);
							AccountDebit gd = new AccountDebit();
							AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
							gdPk.setTransactionNumber(gl.getTransactionNumber());
							gdPk.setItemNumber(i);
							gd.setPk(gdPk);
							gd.setTransactionDate(gl.getTransactionDate());
							gd.setTransactionType("A");
							gd.setAddressId(gl.getCustomerId());
							gd.setAccountNumber(amortizationExpenseAccount);
							// booked on the default company unit, whose accounts the month's closing totals
							gd.setCompanyUnitId("0");
							gd.setDebit(depreciate);
							gd.setOriginalDebit(depreciate);
							// Lines are posted in the ledger currency at an exchange rate of 1, so
							// the original and converted amounts are equal.
							gd.setExchange(BigDecimal.ONE);
							gd.setCurrency(gl.getCurrency());
							gl.getAccountDebit().add(gd);
							i++;
						}
					}
					getgcDepreciateMap(voSet);
					int j = 1;
					iter = gcmap.keySet().iterator();
					while(iter.hasNext()){
						String accumulatedDeprAccount = (String) iter.next();
						// A blank accumulated depreciation account on any row aborts the batch, as
						// on the debit side.
						if(accumulatedDeprAccount == null || accumulatedDeprAccount.trim().equalsIgnoreCase("")){
							throw new BizException("ASSET_DEPRECIATE", BIZReason.ACCUMULATED_DEPR_ACCOUNT_EMPTY);
						}
						BigDecimal depreciate = gcmap.get(accumulatedDeprAccount);
						if(depreciate.compareTo(BigDecimal.ZERO) != 0){
							AccountCredit gc = new AccountCredit();
							AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
							gcPk.setTransactionNumber(gl.getTransactionNumber());
							gcPk.setItemNumber(j);
							gc.setPk(gcPk);
							gc.setTransactionDate(gl.getTransactionDate());
							gc.setTransactionType("A");
							gc.setAddressId(gl.getCustomerId());
							gc.setAccountNumber(accumulatedDeprAccount);
							gc.setCompanyUnitId("0");
							gc.setCredit(depreciate);
							gc.setOriginalCredit(depreciate);
							gc.setExchange(BigDecimal.ONE);
							gc.setCurrency(gl.getCurrency());
							gl.getAccountCredit().add(gc);
							j++;
						}
					}
				}
				AccountGLDao.setGeneralLedgerSummary(gl, summary);
			
				// The approver filter and the empty-item checker are queued after all lines are
				// attached to gl.
				append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.ASSET))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
			} catch (DBAccessException e) {
				// A database failure while reading settings or building the maps is reported as
				// FIND_DB_ERROR.
				throw new BizException("ASSET_DEPRECIATE", BIZReason.FIND_DB_ERROR);
			}
			// voSet is stored only when construction succeeds; execute iterates it.
			this.voSet = voSet;
		}
	}
	
	/**
	 * Called first in the constructor, because the lock check and settings lookup that follow rely
	 * on these DAOs, which all share the same account.
	 */
	public void initDao() {
		glDao = new AccountGLDao(getAccount());
		dao = new AssetDao(getAccount());
		coDao = new CompanySettingsDao(getAccount());
	}
	
	@Override
	public Object execute() throws BizException {
		String transactionNumber = "";
	
		try{
			if (gl != null && gl.getAccountDebit() != null && gl.getAccountDebit().size() != 0 && gl.getAccountCredit() != null && gl.getAccountCredit().size() != 0) {
				// credit和debit的账户都不为空时再创建GL
				Iterator iter = voSet.iterator();
				while(iter.hasNext()){
					AssetDepreciateVO element = (AssetDepreciateVO)iter.next();
					// An existing depreciation record for the same month and asset number rejects
					// the batch.
					if(dao.isAssetDepreciateExist(element.getPk().getMonth(), element.getPk().getAssetNumber())){
						throw new BizException("ASSET_DEPRECIATION", BIZReason.ASSET_DEPRECIATE_ALREADY_EXIST, new String[]{element.getPk().getAssetNumber(), element.getPk().getMonth()});
					}
					else{
						// 1、修改资产计提记录，状态lock，lock记录值为Gl number
						// 2、修改资产记录累计折旧和未折旧金额字段
						element.setDepreciatedAccm(element.getDepreciatedAccm().add(element.getCurrentMonthDepreciate()));
						element.setUndepreciatedBalance(element.getUndepreciatedBalance().subtract(element.getCurrentMonthDepreciate()));
						// Stamping the ledger number makes isAssetDepreciateLock treat this row as
						// locked on any later attempt.
						element.setTransactionNumber(gl.getTransactionNumber());
						element.setGlCategory(gl.getGlCategory());
						element.setCategorySequence(gl.getCategorySequence());
						Asset assetPO = dao.getAssetPoByPk(element.getPk().getAssetNumber());
						// A positive initial depreciation cost is the depreciable base; otherwise
						// the base is acquisition cost. Example: cost 1000,
						// salvage 100, no initial cost gives base 1000.
						BigDecimal initialDepreciateCost = assetPO.getInitialDepreciateCost().compareTo(BigDecimal.ZERO) > 0 ? assetPO.getInitialDepreciateCost() : assetPO.getAcquisitionCost();
						// Rejects the row when accumulated depreciation plus salvage would exceed
						// the base, e.g. 950 + 100 > 1000.
						if(element.getDepreciatedAccm().add(assetPO.getNetSalvage()).compareTo(initialDepreciateCost) > 0){
							throw new BizException("ASSET_DEPRECIATION", BIZReason.ASSET_ACCUMULATED_DEPRECIATION_OVER, element.getPk().getAssetNumber());
						}
						// Only the new accumulated amount is copied onto the stored asset before
						// it is saved.
						assetPO.setDepreciatedAccm(element.getDepreciatedAccm());
						dao.updateAsset(assetPO);
						dao.updateAssetDepreciate(element);
					}
				}
				glDao.addGeneralLedgerPo(gl);
				transactionNumber = gl.getTransactionNumber();
			}
		} catch(DBAccessException ex) {
			throw new BizException(ex);
		}
		return transactionNumber;
	}
	
	/**
	 * Whether any item already carries a GL transaction number.
	 * @param voSet
	 * @return
	 */
	private boolean isAssetDepreciateLock(ArrayList<AssetDepreciateVO> voSet){
		boolean isLock = false;
		if(voSet != null && voSet.size() > 0){
			Iterator iter = voSet.iterator();
			while(iter.hasNext()){
				AssetDepreciateVO item = (AssetDepreciateVO) iter.next();
				String transactionNumber = item.getTransactionNumber();
				if(transactionNumber != null && !transactionNumber.trim().equalsIgnoreCase("")){
					isLock = true;
					break;
				}
				else{
					continue;
				}
			}
		}
		return isLock;
	}
	
	/**
	 * 资产计提GD的处理
	 * @param voSet
	 * @throws DBAccessException
	 */
	private void getgdDepreciateMap(ArrayList<AssetDepreciateVO> voSet) throws DBAccessException{
		if(voSet != null && !voSet.isEmpty()){
			Iterator iter = voSet.iterator();
			while(iter.hasNext()){
				AssetDepreciateVO element = (AssetDepreciateVO) iter.next();
				BigDecimal depreciateAllTotal = element.getCurrentMonthDepreciate();// 这个金额是几个摊销费用账户按比例金额的总和
				// A missing current-month amount is treated as zero, so all of that row's parts
				// are zero.
				depreciateAllTotal = depreciateAllTotal == null ? BigDecimal.ZERO : depreciateAllTotal;
				BigDecimal depreciateUsedTotal = BigDecimal.ZERO;
				Iterator it = element.getAmortizationExpenseAccounts().iterator();
				while(it.hasNext()){
					AssetAmortizationExpenseAccountVO vo = (AssetAmortizationExpenseAccountVO) it.next();
					BigDecimal depreciateTotal = depreciateAllTotal.multiply(vo.getPercent()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
					if(it.hasNext()){
						depreciateUsedTotal = depreciateUsedTotal.add(depreciateTotal);
					}
					else{
						depreciateTotal = depreciateAllTotal.subtract(depreciateUsedTotal);
					}
					String amortizationExpenseAccount = vo.getAccount();
					// A null account is skipped; an account seen before has the new part added to
					// its running total.
					if(amortizationExpenseAccount != null   && depreciateTotal != null  && gdmap.get(amortizationExpenseAccount) == null ){
						gdmap.put(amortizationExpenseAccount, depreciateTotal);
					}
					else if(gdmap.get(amortizationExpenseAccount) != null ){
						BigDecimal total = gdmap.get(amortizationExpenseAccount).add(depreciateTotal);
						gdmap.put(amortizationExpenseAccount, total);
					}
				}
			}
		}
	}
	/**
	 * 资产计提GC的处理
	 * @param voSet
	 * @throws DBAccessException
	 */
	private void getgcDepreciateMap(ArrayList<AssetDepreciateVO> voSet) throws DBAccessException{
		if(voSet != null && !voSet.isEmpty()){
			Iterator iter = voSet.iterator();
			while(iter.hasNext()){
				AssetDepreciateVO element = (AssetDepreciateVO) iter.next();
				String accumulatedDeprAccount = element.getAccumulatedDeprAccount();
				BigDecimal depreciateTotal = element.getCurrentMonthDepreciate();
				if(accumulatedDeprAccount != null   && depreciateTotal != null  && gcmap.get(accumulatedDeprAccount) == null ){
					gcmap.put(accumulatedDeprAccount, depreciateTotal);
				}
				else if(gcmap.get(accumulatedDeprAccount) != null ){
					BigDecimal total = gcmap.get(accumulatedDeprAccount).add(depreciateTotal);
					gcmap.put(accumulatedDeprAccount, total);
				}
			}
		}
	}
	
}
