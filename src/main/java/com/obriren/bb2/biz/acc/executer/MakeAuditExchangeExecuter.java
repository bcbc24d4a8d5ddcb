/*
 * Turns the merged variances of an ExchangeAuditResult into one general-ledger entry for exchange
 * gains and losses. The constructor builds the entry in memory, with one credit line per account
 * and currency from the result's map and a single balancing debit line on the company's configured
 * gains-and-loss account. It also registers numbering, naming, approval and validation filters on
 * the entry through append. execute saves the entry only when it has at least one debit line and
 * one credit line, then copies its transaction number onto the result and returns the result.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AssetDepreciatePK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MakeAuditExchangeExecuter extends Executer
{
	private CompanySettingsDao coDao = null;
	private ExchangeAuditResult result;
	private GeneralLedger gl =null;
	private AccountGLDao glDao = null;
   public MakeAuditExchangeExecuter(ExchangeAuditResult result,BB2Account account) throws BizException
   {
      super(account);
      this.coDao = new CompanySettingsDao(this.getAccount());
      this.glDao = new AccountGLDao(this.getAccount()); 
      this.result = result;
      this.reloadTempTableData();
   }
   public Object execute() throws BizException
   {
	   try
	   {
	   	// An empty variance map yields no credit lines, so in that case nothing is saved.
	   	if(gl!=null&&gl.getAccountDebit()!=null&&gl.getAccountDebit().size()!=0&&gl.getAccountCredit()!=null&&gl.getAccountCredit().size()!=0){
	   		 glDao.addGeneralLedgerPo(gl);
	   	}
	     
	   }catch(DBAccessException e){
		   throw new BizException("GENERAL_LEDGER",
               BIZReason.FIND_DB_ERROR);
	   }
	   result.setTransactionNumber(gl.getTransactionNumber());
      return result;
   }

   private void reloadTempTableData() throws BizException
   {
      try
      {
    	  CompanyVO company = this.coDao.getCompanySettings();
//    	  取得系统默认汇兑损益科目  
    	  AccountingSettings setting = this.coDao.getAccountingSettingsPo();
         // Without a configured gains-and-loss account, no entry is built and the constructor
         // throws CAN_NOT_NULL for GA_EXCHANGE_GAINS_AND_LOSS.
         if (BB2Util.isNotEmptyString(setting.getGaExchangeGainsAndLoss()))
         {
        	 gl =new GeneralLedger();
        	 gl.setTransactionDate(new Date());
        	 gl.setTransactionType("A");
        	 gl.setLastChangeUser(this.getLegalName());
        	 gl.setCustomerId(company.getId());
        	 gl.setName(company.getCompanyName());
        	 gl.setCurrency(company.getCurrency());
        	 gl.setDescription("Make Exchange Audit GL");
        	//设置新交易号
	    	append(new NewTransactionNumberFilter(gl, "GL_NUMBER",
	               "setTransactionNumber", gl.getTransactionNumber()))
	    	// 设置customer
	    	.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl
	                    .getCustomerId()));
	    	//贷方
	    	
	    	//得到总贷值
	    	BigDecimal totalCredit = BigDecimal.ZERO;
	    	int i =1;
	    	Map<AssetDepreciatePK, AccountCreditVO> map = this.result.getMap();
	    	// InitAuditExchangeExecuter sets the map only when some row had a non-zero variance,
	    	// so a missing map is treated as empty.
	    	if(map==null)map = new HashMap<AssetDepreciatePK, AccountCreditVO>();
	    	Set<AssetDepreciatePK> key = map.keySet();
	    	Iterator iter = key.iterator();
	    	while(iter.hasNext())
	    	{
	    		AssetDepreciatePK acc = (AssetDepreciatePK) iter.next();
	    		AccountCreditVO element = (AccountCreditVO)map.get(acc);
	    		AccountCredit gc = new AccountCredit();
		        AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
		        gcPk.setTransactionNumber(gl.getTransactionNumber());
		        // Credit lines are numbered from 1 in the map's iteration order, which is
		        // unspecified for the HashMap that InitAuditExchangeExecuter builds.
		        gcPk.setItemNumber(i);
		        gc.setPk(gcPk);
		        gc.setTransactionDate(gl.getTransactionDate());
		        gc.setTransactionType("A");
		        gc.setAddressId(gl.getCustomerId());
		     
		        gc.setAccountNumber(element.getAccountNumber());
		        //设置合计
		        gc.setCredit(element.getCredit());
		        //设置原币
		        
		        gc.setOriginalCredit(element.getCredit().divide(element.getExchange(), 4 ,BigDecimal.ROUND_HALF_UP));
		        gc.setExchange(element.getExchange());
		        gc.setCurrency(element.getCurrency());
		        gl.getAccountCredit().add(gc);
		        // The running total is signed, because D accounts contribute negated variances.
		        totalCredit = totalCredit.add(element.getCredit());
		        i++;
	    	}
	    	/**
	         * 借方:
	         */
	         String amortizationExpenseAccount = setting
	                  .getGaExchangeGainsAndLoss();
	        // The single debit line carries the sum of all credit lines so that the entry
	        // balances: credits of 3.85 and -1.20 give a debit of 2.65. It shares item number 1
	        // with the first credit line and is in the company currency at a rate of 1, so its
	        // original and base amounts are equal.
	        AccountDebit gd = new AccountDebit();
	        AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
	        gdPk.setTransactionNumber(this.gl.getTransactionNumber());
	        gdPk.setItemNumber(1);
	        gd.setPk(gdPk);
	        gd.setTransactionDate(gl.getTransactionDate());
	        gd.setTransactionType("A");
	        gd.setAddressId(gl.getCustomerId());
			gd.setAccountNumber(amortizationExpenseAccount);
			//设置合计
			gd.setDebit(totalCredit);
			gd.setOriginalDebit(totalCredit);
			//设置汇率为1
	        gd.setExchange(BigDecimal.ONE);
	        gd.setCurrency(company.getCurrency());
	        gl.getAccountDebit().add(gd);
	        /**
	         * 增加GeneralLedger的审批人和检查试算情况
	         */
	       this.append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY",Constant.GLApprovedType.EXCHANGERATE)).append(
	        		new BankOrCashAccountChecker("GENERAL_LEDGER", gl)).append(
	                        new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
	        	
         }else{
        	 		throw new BizException("GA_EXCHANGE_GAINS_AND_LOSS",BIZReason.CAN_NOT_NULL);
         }

      }
      catch (DBAccessException ex)
      {
         // Any database error while reading company or accounting settings is reported as
         // FIND_DB_ERROR under ASSET_DEPRECIATE.
         throw new BizException("ASSET_DEPRECIATE",
               BIZReason.FIND_DB_ERROR);
      }
   }
}
