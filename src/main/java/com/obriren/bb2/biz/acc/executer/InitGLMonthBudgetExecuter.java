/*
 * Creates budget period rows, one GlMonthBudget per month. It continues from the latest stored
 * period, or starts from the current month when none exists, and stops once a start date reaches
 * the cutoff from BB2Util.getDateAfter(24, Calendar.MONTH).
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.GlBudgetDao;
import com.obriren.bb2.access.po.GlMonthBudget;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

/**
 * 设置预算
 * 
 */
public class InitGLMonthBudgetExecuter extends Executer
{

   
   public InitGLMonthBudgetExecuter(BB2Account account) throws BizException
   {
      super(account);
      this.dao = new GlBudgetDao(this.getAccount());
   }
   public Object execute() throws BizException
   {
      //保留最后一次生成的预算周期 向后顺延
      try
      {
        GlMonthBudget mGL =  this.dao.getMaxGLMonthBudget() ;
        Date startDate = BB2Util.getCurrentMonthStartDate();
        Date endDate = BB2Util.getCurrentMonthEndDate();
        if(mGL != null )
        {
        	// The next period begins one month after the latest start and ends one day before the
        	// month after that: a latest start of 1 March gives 1 April to 30 April.
        	startDate = BB2Util.getDateAfter(mGL.getStartMonth(),1, Calendar.MONTH);
        	Date temp = BB2Util.getDateAfter(startDate,1, Calendar.MONTH);
        	endDate = BB2Util.getDateAfter(temp, -1, Calendar.DATE);
        }
        Date tDate = BB2Util.getDateAfter(24, Calendar.MONTH);
        GlMonthBudget po = null;
        // Nothing is added when the first new start date is already at or past the cutoff.
        while(startDate.before(tDate))
        {
        		po = new GlMonthBudget();
        		po.setStartMonth(startDate);
        		po.setEndMonth(endDate);
        		po.setMonthYear(YearMonthManager.getYearMonth(endDate));
        		po.setC7("");
        		po.setStatus("");
        		this.dao.addGlMonthBudget(po);
        		startDate = BB2Util.getDateAfter(startDate, 1, Calendar.MONTH);
            	Date temp = BB2Util.getDateAfter(startDate,1, Calendar.MONTH);
            	endDate = BB2Util.getDateAfter(temp, -1, Calendar.DATE);
        }
      }
      catch(DBAccessException e)
      {
         // Any database failure while reading or adding periods is wrapped, so rows added before
         // it stay as the DAO left them.
         throw new BizException(e);
      }
      return null; 
   }
   private GlBudgetDao dao = null;
 
}
