/*
 * Checks and prepares an edited asset in the constructor, and execute then writes it. The
 * constructor queues checkers for the asset, its GL account and its company-unit accounts, and
 * stamps the last change user and date. It fills a missing start date and initial depreciation
 * cost, computes net salvage and depreciated cost, and checks their order. For straight-line
 * assets it recomputes the depreciation rates when the salvage rate, life or status differ from
 * the stored ones. execute deletes the asset's expense-account rows, then updates the asset.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.AssetExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class UpdateAssetExecuter extends Executer {
	private Logger logger = Logger.getLogger(UpdateAssetExecuter.class);

	private AssetDao dao = null;
	
	private AssetVO vo = null;
	
	public UpdateAssetExecuter(AssetVO assetVo, BB2Account account) throws BizException {
		super(account);
		dao = new AssetDao(getAccount());
		
		append(new NotNullChecker("ASSET", assetVo))
		.append(new NotEmptyStringChecker("GL_ACCOUNT_NUMBER", assetVo.getGlAccountNumber()))
		.append(new AccountNumberExistChecker("GL_ACCOUNT_NUMBER", assetVo.getGlAccountNumber()))
		.append(new AssetExistChecker("ASSET", assetVo.getAssetNumber()));
		// An amortization expense account is required only while the asset's status is
		// IN_DEPRECIATE.
		if(assetVo.getDepreciateStatus().equals("IN_DEPRECIATE")){
			append(new NotEmptyStringChecker("AMORTIZATION_EXPENSE_ACCOUNT", assetVo.getAmortizationExpenseAccount()));
		}
		assetVo.setLastChangeUser(getLegalName());
		assetVo.setLastChangeDate(new Date(System.currentTimeMillis()));
		append(new UserNameToTrueNameFilter(assetVo, "LAST_USER", "setLastChangeUser", assetVo.getLastChangeUser()));
		// A company unit that is blank or "0" skips the unit-level account check; any other unit
		// must hold the GL account.
		if(BB2Util.isNotEmptyString(assetVo.getCompanyUnitOfGlAcc()) && !assetVo.getCompanyUnitOfGlAcc().equalsIgnoreCase("0")){
			append(new CompanyUnitAccountExistChecker("GL_ACCOUNT_NUMBER", new CompanyUnitAccountPK(assetVo.getCompanyUnitOfGlAcc(), assetVo.getGlAccountNumber())));
		}
		if(BB2Util.isNotEmptyString(assetVo.getCompanyUnitOfAmorExpenseAcc()) && !assetVo.getCompanyUnitOfAmorExpenseAcc().equalsIgnoreCase("0")){
			append(new CompanyUnitAccountExistChecker("AMORTIZATION_EXPENSE_ACCOUNT", new CompanyUnitAccountPK(assetVo.getCompanyUnitOfAmorExpenseAcc(), assetVo.getAmortizationExpenseAccount())));
		}
		
		try{
			if(assetVo.getDepreciateStartDate() == null){
				// A missing depreciation start date is derived from the acquisition date.
				assetVo.setDepreciateStartDate(BB2Util.getDateAfter(assetVo.getAcquisitionDate(), 1, 2));
			}
			// Without an initial depreciation cost the base is the full acquisition cost.
			if(assetVo.getInitialDepreciateCost() == null){
				assetVo.setInitialDepreciateCost(assetVo.getAcquisitionCost());
			}
			
			// 净残值 = 原值 * 净残值率
			if(assetVo.getAcquisitionCost() != null && assetVo.getEstimateNetSalRate() != null){
				// The rate is a percentage: cost 1000 at rate 5 gives net salvage 50.00.
				assetVo.setNetSalvage(assetVo.getAcquisitionCost().multiply(assetVo.getEstimateNetSalRate()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP));
			}
			
			// Enforces acquisition cost >= initial depreciation cost >= accumulated depreciation;
			// e.g. 1000, 800, 300 passes, while 800, 1000 fails.
			if(assetVo.getAcquisitionCost().compareTo(assetVo.getInitialDepreciateCost()) < 0){
				throw new BizException("ASSET", BIZReason.ASSET_ACQUISITION_COST_LESS_THAN_INITIAL_DEPRECIATE_COST);
			}
			if(assetVo.getInitialDepreciateCost().compareTo(assetVo.getDepreciatedAccm()) < 0){
				throw new BizException("ASSET", BIZReason.ASSET_INITIAL_DEPRECIATE_COST_LESS_THAN_DEPRECIATED_ACCM);
			}
			// Example: acquisition 1000 and initial cost 800 give a depreciated cost of 200.
			assetVo.setDepreciatedCost(assetVo.getAcquisitionCost().subtract(assetVo.getInitialDepreciateCost()));
			Object[] list = dao.getAssetOfDepreciation(assetVo.getAssetNumber());
			// Rates are recomputed only for straight-line assets whose stored net salvage rate,
			// using life or depreciation status (list[1] to list[3]) differ from the edited
			// values.
			if(assetVo.getDepreciationType().trim().equalsIgnoreCase("STRAIGHT_LINEMETHOD") && 
					((((BigDecimal)list[1]).compareTo(assetVo.getEstimateNetSalRate()) != 0 || ((Integer)list[2]).intValue() != assetVo.getUsingLife() || !assetVo.getDepreciateStatus().equalsIgnoreCase((String)list[3])))){
				BB2DoubleCost its = dao.getDepreciationRateWay(assetVo);
				// When the DAO returns no result, the existing monthly and annual rates are kept.
				if(its != null){
					assetVo.setMonthDepreciationRate(its.getStdAmount());
					assetVo.setAnnualDepreciationRate(its.getAvgAmount());
				}
			}
			int months = assetVo.getUsingLife();
			assetVo.setUsingLife(months);
		} catch (DBAccessException e) {
			throw new BizException("ASSET", BIZReason.FIND_DB_ERROR);
		}
		
		vo = assetVo;
	}
	
	@Override
	public Object execute() throws BizException {
		// vo is assigned only at the end of a constructor that threw nothing.
		if (vo == null)
			return null;
		try {
			// Expense-account rows are removed before the asset update runs.
			dao.deleteAssetExpenseAccount(vo.getAssetNumber());
			dao.updateAsset(vo);	
		} catch(DBAccessException ex) {
			throw new BizException(ex);
		}
		return vo.getAssetNumber();
	}

}
