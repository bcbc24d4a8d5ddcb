/*
 * Builds a foreign-currency revaluation preview for one accounting month and stores the audit
 * exchange rates the caller supplies. The constructor does all the reading. It resolves the month
 * code, loads the month's start and end dates, then takes each account's foreign-currency balance,
 * converts it at the supplied rate and keeps the rows whose converted book amount differs from the
 * recorded base amount. Kept rows go into a list and are merged per account and currency into a
 * map, which MakeAuditExchangeExecuter turns into a ledger entry. execute only writes the rates
 * back and returns the result the constructor already built.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.access.po.MonthName;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.AssetDepreciatePK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExchangeAuditItemResult;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InitAuditExchangeExecuter extends Executer
{
   /**
    * Built once in the constructor and returned unchanged by each execute call; it is null when
    * the month row has no start date.
    */
   private ExchangeAuditResult result;

   public InitAuditExchangeExecuter(String yearCode, Map currencymap, BB2Account account) throws BizException
   {
      super(account);
      this.glDao = new AccountGLDao(getAccount());
      this.coDao = new CompanySettingsDao(getAccount());
      // When no month code is given, today's month is looked up and used. The current year code
      // from MonthName is used only if that lookup fails.
      if (yearCode == null || yearCode.trim().equalsIgnoreCase(""))
      {
         try
         {
            yearCode = this.glDao.getYearMonth(new Date());
         }
         catch (DBAccessException e)
         {
            yearCode = MonthName.getInstance().getCurrentYearCode();
         }
      }
      this.yearCode = yearCode;
      // Fills startOfMonth and endOfMonth, or throws when the month code has no GlMonth row, so
      // the constructor fails before any balance is read.
      this.computerDate(yearCode);
      // Must be assigned before reloadTempTableData runs, because that method looks up each row's
      // rate in this map.
      this.currencymap=currencymap;
      this.result = this.reloadTempTableData();
   }
   
   /**
    * Saves each currency's audit rate for the resolved month code, one update per map entry; a
    * failing update throws and stops the loop at that currency.
    */
   public Object execute() throws BizException
   {
	   
	   //保存 汇率
	   Set set = currencymap.keySet();
	   Iterator iter = set.iterator();
	   while(iter.hasNext())
	   {
		   String element = (String)iter.next();
		   BigDecimal auditExchange = (BigDecimal) currencymap.get(element);
		   this.updateCurrencyForAudit(this.yearCode, element, auditExchange);
	   } 
      return result;
   }

   private AccountGLDao glDao = null;

   private CompanySettingsDao coDao;

   private Date startOfMonth = null;

   private Date endOfMonth = null;
   
   //币种 map
   private Map currencymap = null;
   

   //公司代码
   private String companyUnitId = "0";

   // 会计月份代码
   private String yearCode = null;

   /**
    * A missing month row is reported as GL_MONTH_NOT_EXIST with the month code, and a database
    * error as FIND_DB_ERROR, both under GL_MONTH.
    */
   private void computerDate(String yearCode) throws BizException
   {
      try
      {
         GlMonth po = this.glDao.getGlMonthPo(yearCode);
         if (po == null)
         {
               throw new BizException("GL_MONTH", BIZReason.GL_MONTH_NOT_EXIST,
                     yearCode );
         }
         this.startOfMonth = po.getStartMonth();
         this.endOfMonth = po.getEndMonth();
      }
      catch (DBAccessException ex)
      {
         throw new BizException("GL_MONTH",
            BIZReason.FIND_DB_ERROR);
      }
   }

   private ExchangeAuditResult reloadTempTableData() throws BizException
   {
      ExchangeAuditResult result = new ExchangeAuditResult();
      try
      {
         // Covers a month row that has no start date; the caller then receives null instead of a
         // result.
         if (this.startOfMonth == null)
         {
            return null;
         }
         // Steps one day back from the month's first day to find the month that ends on that day,
         // the previous accounting month: a month starting on 1 March looks up the month ending on
         // the last day of February. gmPo is null when no such month exists, and opening balances
         // then stay zero.
         Calendar rightNow = Calendar.getInstance();
         rightNow.setTime(this.startOfMonth);
         rightNow.add(Calendar.DATE, -1);
         Date lastMonthEndDate = rightNow.getTime();
         GlMonth gmPo = glDao.getGlMonthPoByEndDate(lastMonthEndDate);
         result.setMonthYear(yearCode);
         result.setCompanyUnitId(companyUnitId);
         Map map = new HashMap();
         // Per the getters used below, each returned row carries an account number, a currency, a
         // D or C side flag, and the period's debit and credit sums in both base and original
         // currency.
         List otherlist=(List)glDao.getCurrentBalanceByForeign(companyUnitId,startOfMonth, endOfMonth,this.getLegalName(), this.getAccount().getLanguage());
         ArrayList list=new ArrayList();
         if (otherlist != null && otherlist.size() > 0)
         {
        	 Iterator iter = otherlist.iterator();
        	 while(iter.hasNext())
        	 {
        		 ExchangeAuditItemResult item = (ExchangeAuditItemResult) iter.next();
        		 String accNumber = item.getAccountNumber();
        		 String currency = item.getCurrency();
        		 // A currency missing from currencymap gets a rate of zero. Its rows have no audit
        		 // rate to divide by, so they are left out of the audit.
        		 BigDecimal exchange = currencymap.get(currency)==null?BigDecimal.ZERO:(BigDecimal)currencymap.get(currency);
        		 if (exchange.signum() == 0)
        			 continue;
        		 BigDecimal orgCredit = item.getOrgCredit()==null?BigDecimal.ZERO:item.getOrgCredit();
        		 BigDecimal orgDebit = item.getOrgDebit()==null?BigDecimal.ZERO:item.getOrgDebit();
        		 
        		 BigDecimal credit=item.getCredit();
        		 BigDecimal debit = item.getDebit();
        		 BigDecimal orgTotal=BigDecimal.ZERO;
        		 BigDecimal total=BigDecimal.ZERO;
        		 BigDecimal startAmount=BigDecimal.ZERO;
        		 BigDecimal startOrgAmount=BigDecimal.ZERO;
        		 if(gmPo!=null)
        		 {
        			 //取该会计科目上月结转余额
        			 String monthYear = gmPo.getMonthYear();
        			 // The opening balance is the previous month's closed amount for this account
        			 // under the same company unit; an account without a closed amount starts from
        			 // zero in both currencies.
        			 GlClosed closedPo=glDao.getGlClosedPoByPk(new AccountMonthPK(accNumber,companyUnitId,monthYear));
        			 if(closedPo!=null&&closedPo.getAmount()!=null)
        			 {
        				 startAmount=closedPo.getAmount();
        				 startOrgAmount=closedPo.getOriginalAmount()==null?BigDecimal.ZERO:closedPo.getOriginalAmount();
        			 }
        		 }
	      		 // Balances are taken on the account's normal side, debit minus credit for D and
	      		 // credit minus debit for C, plus the opening amount. A flag that is neither
	      		 // leaves both totals, and so the variance, at zero, so such rows are never kept.
	      		 if ("D".equalsIgnoreCase(item.getCreditOrDebit().trim()))
	      		 {
	      			 orgTotal=orgDebit.subtract(orgCredit).add(startOrgAmount);
	      			 total = debit.subtract(credit).add(startAmount);
	      		 }
	      		 if ("C".equalsIgnoreCase(item.getCreditOrDebit().trim()))
	      		 {
	      			 orgTotal=orgCredit.subtract(orgDebit).add(startOrgAmount);
	      			 total = credit.subtract(debit).add(startAmount);
	      		 }
	      		 //计算账面金额
	      		//账面金额=ORG_BALANCE/当前汇率
	      		 BigDecimal bookBalance = orgTotal.divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
	      		 //计算差额	
	      		 BigDecimal variance =  bookBalance.subtract(total);
	      		 
	      		//设值
   				 item.setBalance(total);
   				 item.setOrgBalance(orgTotal);
   				 item.setBookBalance(bookBalance);
   				 item.setVariance(variance);
   				 item.setExchange(exchange);
   				 //差额 ！=0 进行分录处理
	      		 if(variance.compareTo(BigDecimal.ZERO)!=0)
	             {
	      			 //存入 ExchangeAuditItemResult
	      			list.add(item);
	      			 
	      		 //1、同一会计科目同样的币种进行合并
		      		AssetDepreciatePK acc =new AssetDepreciatePK();
		      		acc.setAssetNumber(accNumber);
		      		acc.setMonth(currency);
		      		if(map.containsKey(acc))
		      		{
		      			AccountCreditVO vo = (AccountCreditVO)map.get(acc);
		      			BigDecimal itemVariance = item.getVariance();
		      			// The variance is kept as a credit amount and negated for D accounts: a D
		      			// row with variance 3.85 adds -3.85 and a C row adds 3.85.
		      			if ("D".equalsIgnoreCase(item.getCreditOrDebit().trim()))
		      			{
		      				itemVariance=BigDecimal.ZERO.subtract(itemVariance);
		      			}
		      			vo.setCredit(vo.getCredit().add(itemVariance));
		      		}
		      		//1、没有存到map里
		      		else
		      		{
		      			AccountCreditVO vo= new AccountCreditVO();
		      			vo.setAccountNumber(accNumber);
		      			if ("D".equalsIgnoreCase(item.getCreditOrDebit().trim()))
			      		 {
		      				// This negates the local variable after item.setVariance has run, so
		      				// the listed item keeps the value before negation.
		      				variance=BigDecimal.ZERO.subtract(variance);
			      		 }
		      			vo.setCredit(variance);
		      			vo.setCurrency(currency);
		      			vo.setExchange(item.getExchange());
		      			// Holds the base total of the first row merged under this key; later rows
		      			// for the same key change only the credit.
		      			vo.setOriginalCredit(total);
		      			map.put(acc, vo);
		      		}
	      			result.setMap(map);
	      			result.setList(list);
	             }
        	 }
         }
      }
      catch (DBAccessException ex)
      {
      }
      return result;
   }
   
   /**
    * A DAO failure is reported as UPDATE_CURRENCY_ERROR under CURRENCY.
    */
   public void updateCurrencyForAudit(String monthYear, String currency, BigDecimal auditExchange)
   throws BizException
	{
		try
		{
			this.coDao.updateCurrencyForAudit(monthYear, currency, auditExchange);
		}
		catch (DBAccessException e)
		{
			throw new BizException("CURRENCY", BIZReason.UPDATE_CURRENCY_ERROR);
		}
	}
}
