/*
 * Validates a requested change to one fiscal year's settings inside the constructor, then applies
 * it in execute. The checks cover the date range against the neighbouring fiscal years, the stored
 * status, and whether the fiscal year is already used before its account-period flag may change.
 * They also check each accounting period and, when the year is being closed, the GL lock date and
 * whether report documents exist. Any DBAccessException raised during the checks becomes a
 * BizException with FIND_DB_ERROR, so a failed lookup blocks construction. execute relies on the
 * constructor having stored vo.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UpdateFiscalYearSettingsExecuter extends Executer {

	/**
	 * Set only at the end of the constructor, after every check has passed.
	 */
	private FiscalYearSettingsVO    vo;
	private AccountFiscalYearSettingsDao dao;
	/**
	 * Also used for GL months and GL settings, both during validation and when deleting months in
	 * execute.
	 */
	private AccountGLDao gldao = null;
	
	public UpdateFiscalYearSettingsExecuter(FiscalYearSettingsVO vo, BB2Account account)	throws BizException {
		super(account);
		this.append(new NotNullChecker("FISCAL_YEAR_SETTINGS", vo))
			.append(new NotEmptyStringChecker("FISCAL_YEAR", vo.getFy()))
			.append(new ToUpcaseTextFilter(vo,"FISCAL_YEAR", "setFy", vo.getFy()));
		
		gldao = new AccountGLDao(getAccount());
    	dao = new AccountFiscalYearSettingsDao(getAccount());
    	      
        try {
        	// The start date must not be after the end date; equal dates pass.
        	if (vo.getStartDate().after(vo.getEndDate())) {
        		throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.START_DATE_SHOULD_BE_BEFORE_THE_END_DATE, vo.getFy());
        	}
        	Date startDate = vo.getStartDate();
        	Date endDate = vo.getEndDate();
        	// The end date of the nearest earlier fiscal year and the start date of the next one
        	// bound the allowed range; a null result means there is no neighbour on that side.
        	Date dateEnd = dao.getPriorFYSettingsEndDate(vo.getStartDate());
        	Date dateStart = this.dao.getFYSettingsFollowStartDate(vo.getStartDate());
             
            // Touching is allowed: a start equal to the prior end date passes, and only a strictly
            // earlier start is rejected.
            if (dateEnd != null &&  vo.getStartDate().before(dateEnd)) {
             	 throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE, vo.getFy()); 
            }
            		
            if (dateStart != null && vo.getEndDate().after(dateStart)) {
             	 throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE, vo.getFy());
            }
            // The stored status is read before the update, so the checks below compare the
            // requested status with the current one.
            String status = dao.getFiscalYearSettingsStatus(vo.getFy());
            FiscalYearSettings lastPo =  dao.getLastFiscalYearSettingsPo(vo.getStartDate());
           
            // Once the stored status is PERMANENT CLOSED, any request with a different status is
            // refused, compared case-insensitively.
            if (BB2Util.isNotEmptyString(status) && status.equalsIgnoreCase("PERMANENT CLOSED") && !vo.getStatus().equalsIgnoreCase(status))
            	throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.CAN_NOT_CHANGE_THE_FISCAL_YEAR_SETTINGS, vo.getFy());
            
            // Reopening a CLOSED year is refused when the DAO finds a closed fiscal year after
            // this one's end date.
            if (BB2Util.isNotEmptyString(status) && status.equalsIgnoreCase("CLOSED") && vo.getStatus().equalsIgnoreCase("OPEN")){
            	boolean exist = dao.isFollowFYSettingsClosedExists(vo.getEndDate());
            	if(exist)
            		throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.FISCAL_YEAR_SETTINGS_STATUS_AFTER_NEED_TO_CHANGE);
            }
            
            boolean useAcctPeriod = dao.getFiscalYearSettingsAcctPeriod(vo.getFy());
            // The use-account-period flag may change only while the fiscal year has no currency
            // and no GL data, as reported by the two DAO checks.
            if(vo.isUseAccountPeriod()!=useAcctPeriod){
            	if (dao.isFiscalYearUsedInCurrency(vo.getFy())){
            		throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.EXCHANGE_RATE_IN_FISCAL_YEAR, vo.getFy());
            	}
            	if (dao.isFiscalYearUsed(vo.getFy())) {
            		throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.GL_IN_FISCAL_YEAR, vo.getFy());
            	}
            }
           
            Iterator acctit = vo.getAcctPeriod().iterator();
            
            // Tracks the month-year keys already seen, so a second period with the same key is
            // rejected as a duplicate.
            HashSet checkSet = new HashSet();
            while (acctit.hasNext()) {
            	GlMonthVO glVo = (GlMonthVO) acctit.next();
            	append(new NotNullChecker("GL_MONTH_START_DATE", glVo.getStartMonth()));
            	append(new NotNullChecker("GL_MONTH_END_DATE", glVo.getEndMonth()));

                // for each period
                if (glVo.getStartMonth().after(glVo.getEndMonth())) {
                	throw new BizException("ACCOUNTING_PERIOD", BIZReason.START_DATE_SHOULD_BE_BEFORE_THE_END_DATE);
                }
                
            	if(checkSet.contains(glVo.getMonthYear())) 
            		throw new BizException("GL_MONTH", BIZReason.DUPLICATE_PERIOD_ID);
            	checkSet.add(glVo.getMonthYear());
            }
	        
           // The closing checks run only when the status moves to something other than OPEN and
           // differs from the stored one; re-saving the same closed status skips them.
           if(!vo.getStatus().equalsIgnoreCase("OPEN") && !vo.getStatus().equalsIgnoreCase(status)){
        	   GeneralLedgerSettings glSet = gldao.getGSPo();
        	   // compareTo below zero means the GL locked transaction date falls before the fiscal
        	   // year end, so closing needs the lock to reach at least the end date.
        	   if(glSet.getLockedTransactionDate().compareTo(endDate) <0 )
        		   throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.GL_LOCKED_DATE_SHOULD_BE_AFTER_FY_END_DATE, vo.getFy());
        	   	
        	   // Refused when the DAO finds an earlier fiscal year whose status must change first,
        	   // given the requested status.
        	   boolean exist = dao.isPriorFYSettingsClosedExists(vo.getStartDate(), vo.getStatus());        	
        	   if(exist)
            		throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.FISCAL_YEAR_SETTINGS_STATUS_BEFORE_NEED_TO_CHANGE);
        	   
        	   // Permanent closing requires backed-up reports for every GL month in the range: a
        	   // balance sheet, a side-by-side balance sheet, and a closing statement for each
        	   // company unit.
        	   if(vo.getStatus().equalsIgnoreCase("PERMANENT CLOSED")){
        		   CompanyUnitDao companyUnitDao = new CompanyUnitDao(getAccount());
        		   Collection<String> companyUnitId = companyUnitDao.findAllCompanyUnitId();   		   
        		   Set<String> set = gldao.getYearMonths(vo.getStartDate(), vo.getEndDate());
        		   
        			Iterator iter = set.iterator();
        			while (iter.hasNext()) {
        				String element = (String) iter.next();
        			    boolean isGlMonthExist = gldao.isGlMonthExist(element);
        			    // Year-months that have no GL month record are skipped, so they need no
        			    // reports.
        			    if(!isGlMonthExist) continue;
        				boolean isBalanceSheetxist = gldao.isAccInfoDocumentExist(element, getUserName(), "0","BALANCE_SHEET", false);
        				if (!isBalanceSheetxist)
        					throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP, new String[]{element, "BALANCE_SHEET"});
        				
        				boolean isBSBxist = gldao.isAccInfoDocumentExist(element, getUserName(), "0","BALANCE_SHEET_SIDE_BY_SIDE", false);
        				if (!isBSBxist)
        					throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP, new String[]{element, "BALANCE_SHEET_SIDE_BY_SIDE"});
        				
        				 for (Iterator<String> it = companyUnitId.iterator(); it.hasNext();){
        						boolean isClosingStatementexist = gldao.isAccInfoDocumentExist(element, getUserName(), (String)it.next(),"CLOSING_STATEMENT", false);
        						if (!isClosingStatementexist)
                					throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP, new String[]{element, "CLOSING_STATEMENT"});
        		   	    }
        			}
        			
        		
        			
        			//profit and loss
        			Date priorPeriodFrom = null;
        			Date priorPeriodTo = null;
        			// With no earlier settings on record, the comparison period for profit and
        			// loss is built as the year before the start. For a start of 1 April in year
        			// Y, it runs from 1 April of Y-1 to 31 March of Y.
        			if(lastPo == null){
        				Calendar calendar = Calendar.getInstance();
        				calendar.setTime(startDate);
        				calendar.add(Calendar.YEAR, -1);
        				priorPeriodFrom = calendar.getTime();
        				calendar.add(Calendar.MONTH, 12);
        				calendar.add(Calendar.DATE, -1);
        				priorPeriodTo = calendar.getTime();
        			}
        			else {
        				priorPeriodFrom = lastPo.getStartDate();
        				priorPeriodTo = lastPo.getEndDate(); 
        		    
        			}
        			// Each company unit needs a profit and loss document that covers this year
        			// together with the prior comparison period.
        			for (Iterator<String> it = companyUnitId.iterator(); it.hasNext();){      			
        			   boolean isProfitLossExist = gldao.isPLAccInfoDocumentExist(getUserName(), (String)it.next(), vo.getStartDate(), vo.getEndDate(), priorPeriodFrom, priorPeriodTo, false);
        				if (!isProfitLossExist)
        					throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.ACCOUNTING_REPORTS_IN_THIS_FISCAL_YEAR__NEED_TO_BACK_UP);
     		    	}
        	   }
           }
        }
        catch (DBAccessException e) { throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.FIND_DB_ERROR); }
        this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// GL months in the fiscal year's date range are deleted before the settings are saved.
			// A failure in either step is reported as SAVE_TO_DB_ERROR.
			gldao.deleteGLMonthByDate(vo.getStartDate(), vo.getEndDate());
			dao.updateFiscalYearSettings(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}


}
