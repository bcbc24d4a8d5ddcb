/*
 * Validates an accounts-payable check run update and assigns check numbers to its items in the
 * constructor, then saves it in execute. The constructor appends presence checks and a pay-date
 * default, then loads the accounting settings. It checks the checking account either within a
 * company unit or as a plain account number. Check numbers then come from one of three paths:
 * per-vendor numbering from a numeric start, one shared number for a non-numeric value, or
 * required per-item numbers when none is given. execute saves the settings, deletes the run's
 * stored items and updates the run.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class UpdateCheckRunExecuter extends Executer {
		
	/**
	 * Accounting settings loaded in the constructor and written back by execute, including the
	 * check number set during numeric numbering.
	 */
	private AccountingSettings settingsPo;
	
	private AccountPayableCheckRunVO checkRunVo;
	
	public UpdateCheckRunExecuter(AccountPayableCheckRunVO vo, BB2Account account)
	throws BizException {
		super(account);
				
		append(new NotNullChecker("USER_INPUT", vo))
		.append(new NotNullChecker("USER_INPUT", vo.getCheckRunItems()))
		.append(new NotNullChecker("CHECK_RUN_NUMBER", vo.getCheckRunNumber()))
		.append(new NotNullChecker("USER_INPUT", vo.getCheckNumber()))
		.append(new NotNullChecker("USER_INPUT", vo.getGaChecking()))
		.append(new NotEmptyCollectionChecker("CHECK_RUN_ITEMS",vo.getCheckRunItems()))
		.append(new NullFilter(vo,"PAY_DATE","setTransactionDate",vo.getTransactionDate(),new Date()));
		
		// Loaded before the branches below because the else branch reads it and numeric numbering
		// updates it.
		settingsPo = getAccountingSettings();
		
		// A company unit of "0" is handled like no unit and falls to the plain account-number
		// check.
		if(BB2Util.isNotEmptyString(vo.getCompanyUnitOfGaChecking()) && !vo.getCompanyUnitOfGaChecking().equalsIgnoreCase("0")){
			//used company unit. account on company unit must exists.
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",vo.getCompanyUnitOfGaChecking()))  	
			    .append(new NotEmptyStringChecker("GA_CHECKING",vo.getGaChecking()))
				.append(new CompanyUnitAccountExistChecker("GA_CHECKING",
						new CompanyUnitAccountPK(vo.getCompanyUnitOfGaChecking(),vo.getGaChecking())));
		}
		else {
			append(new AccountNumberExistChecker("GA_CHECKING",vo.getGaChecking()));
			vo.setCompanyUnitOfGaAp(settingsPo.getGaChecking());	
		}
		
		if(vo.getCheckNumber()!=null&& !vo.getCheckNumber().trim().equalsIgnoreCase("")){
			int nn = 1;
			Iterator iter;			
			String checkNo = vo.getCheckNumber();
			AccountPayableCheckRunItemVO item;
			// Only items with a non-blank vendor id are collected, and the set drops duplicates,
			// so each vendor is numbered once.
			HashSet<String> vendorIdSet = new HashSet<String>();
			iter = vo.getCheckRunItems().iterator();
			while(iter.hasNext()){
				item = (AccountPayableCheckRunItemVO)iter.next();
				if(item.getVendorId()!=null&&!item.getVendorId().trim().equalsIgnoreCase("")){
					vendorIdSet.add(item.getVendorId());				
				}
			}			
			// A purely numeric start gets per-vendor numbering; any other value, such as "A12", is
			// copied unchanged onto every item in the else branch.
			if(checkNo.matches("^[0-9]{1,}$")){
				if (vendorIdSet!=null && !vendorIdSet.isEmpty())
				{
					// Vendors are taken in HashSet iteration order, so the vendor that gets the
					// first number does not follow item order; items without a vendor id get no
					// number here.
					Iterator iter1 = vendorIdSet.iterator();		
					while(iter1.hasNext())
					{
						String vendorId= (String)iter1.next();
						Iterator iter11 = vo.getCheckRunItems().iterator();
						while(iter11.hasNext())
						{
							item = (AccountPayableCheckRunItemVO)iter11.next();
							if(vendorId.trim().equalsIgnoreCase(item.getVendorId()))
							{
								// nn counts items on the current check. With start 1000, a
								// vendor's first 15 items get 1000, the 16th starts 1001, and each
								// later check holds 15 items.
								if(nn>15)
								{
									// The next number is formatted with the current string's
									// length as the width, the same call used after each vendor.
									checkNo = BB2Util.formateIntegerToFixedLengthStirng(Integer.valueOf(checkNo).intValue()+1,checkNo.length());
									item.setCheckNumber(checkNo);
									// Set to 2, not 1, because the item just numbered already
									// fills the first slot of the new check.
									nn =2;								
								}else{
								item.setCheckNumber(checkNo);
								nn=nn+1;
								}
							}
						}
						nn=1;
						// After each vendor the number advances, so the next vendor starts a new
						// check: from 1000, a vendor with 16 items uses 1000 and 1001, and the
						// next vendor starts at 1002.
						checkNo = BB2Util.formateIntegerToFixedLengthStirng(Integer.valueOf(checkNo).intValue()+1,checkNo.length());					
					}				
				}
				// The settings get the submitted starting number, and execute saves them.
				settingsPo.setGaCheckNo(vo.getCheckNumber());
			}else{				
				iter = vo.getCheckRunItems().iterator();
				while(iter.hasNext()){
					item = (AccountPayableCheckRunItemVO)iter.next();
					item.setCheckNumber(vo.getCheckNumber());	
				}
			}
		}else{
			// With no check number given, every item must carry its own.
			AccountPayableCheckRunItemVO item;
			Iterator iter = vo.getCheckRunItems().iterator();
			while(iter.hasNext()){
				item = (AccountPayableCheckRunItemVO)iter.next();
				append(new NotEmptyStringChecker("ITEM_CHECK_NUMBER",item.getCheckNumber()));
			}
		}
		
		this.checkRunVo = vo;
	}
	
	public Object execute() throws BizException{
		try{
			// Settings are saved before the check run, and the run's stored items are deleted by
			// run number before the run is updated; any DB failure becomes SAVE_TO_DB_ERROR with
			// the cause attached.
			new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);
			AccountAPCheckRunDao dao = new AccountAPCheckRunDao(getAccount());
			dao.deleteAccountpayableCheckRunItemByCheckRunNum(checkRunVo.getCheckRunNumber());
			dao.updateAccountPayableCheckRun(checkRunVo);
			return checkRunVo.getCheckRunNumber();
			
		}catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}	
	}

	private AccountingSettings getAccountingSettings() throws BizException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			return dao.getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			// The DB cause is not kept in the thrown exception.
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}	
	
}
