/*
 * Posts the month's work-order parts issued to WIP as one general-ledger entry and records which
 * issued parts that entry covers. The constructor reads the accounting and company settings and
 * rejects a missing WIP start date, a blank WIP account or absent company settings. It then totals
 * the issued parts for the month and builds a one-debit, one-credit entry for that cost. It also
 * queues number, approval and account checkers on the executer. execute() saves the entry, writes
 * one WIP detail row per issued item stamped with the entry's transaction number, and returns that
 * number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.WorkOrderItemPartDetailInWip;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemInWipListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Make all unfinished work order to the GL 
 *
 */
public class MakeWorkOrderInWipGlExecuter extends Executer
{
	private AccountGLDao glDao = null;
	private AccountingSettingsVO accoVo = null;
	private CompanySettingsDao companyDao = null;
	private CompanyVO company = null;
	private WorkOrderDao woDao = null;
	private GeneralLedger gl = null;
	/**
	 * Picked in the constructor from either the standard or the average issued total, depending on
	 * the inventory valuation setting; it stays ZERO only if the chosen amount is zero.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * Filled only by execute() and then saved as one batch, so each row it holds refers to the
	 * entry in gl.
	 */
	private List<WorkOrderItemPartDetailInWip> wipList = null;
	private String monthYear = "";
	
	/**
	 * This is used to make GL for work order item issued detail is not attached to a GL
	 * @param monthYear
	 * @param account
	 * @throws BizException
	 */			
	public MakeWorkOrderInWipGlExecuter(String monthYear, BB2Account account) throws BizException
	{
		super(account);
		// The null check on the month is only queued here, so the lookups below still receive the
		// raw value.
		this.append(new NotNullChecker("MONTH_YEAR", monthYear));
			
		glDao = new AccountGLDao(this.getAccount());
		companyDao = new CompanySettingsDao(this.getAccount());
		woDao = new WorkOrderDao(this.getAccount());
		wipList = new ArrayList<WorkOrderItemPartDetailInWip>();
		this.monthYear = monthYear;
		this.accoVo = getAccountingSetting();
		// Reached only after the settings lookup succeeded; a DBAccessException there has already
		// been turned into a BizException tagged ACCOUNT_SETTING.
		if(accoVo.getStartWipDate() == null)
		{
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_DID_NOT_SET_WIP_START_DATE);
		}
		
		// Whitespace-only values count as blank, so "  " is rejected the same as null or "".
		if(accoVo.getGaWip() == null || accoVo.getGaWip().trim().equals(""))
		{
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_GA_WIP_WRONG);
		}
		
		this.company = getCompanySetting();
		if(this.company == null)
		{
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}		
		
		// One DAO call returns both the standard-cost and the average-cost totals for the month;
		// the valuation setting below chooses between them.
		BB2DoubleCost amounts = this.getWorkOrderItemPartIssuedTotal(monthYear);
		
		// The comparison ignores case, so "standard" or "Standard" selects the standard amount;
		// any other value, null included, falls back to the average amount.
		if("STANDARD".equalsIgnoreCase(accoVo.getInventoryValuation()))
		{
			cost = amounts.getStdAmount();
		}
		else
		{
			cost = amounts.getAvgAmount();
		}
		
		gl = new GeneralLedger();
		gl.setTransactionDate(new Date());
		gl.setLastChangeUser(this.getLegalName());
		gl.setTransactionType("A");
		gl.setCurrency(this.company.getCurrency());
		gl.setExchange(BigDecimal.ONE);
		gl.setCustomerId(this.company.getId());
		gl.setName(this.company.getCompanyName());
		// For example, a monthYear of "03/2024" gives the description "03/2024 WIP COST".
		gl.setDescription(monthYear + " WIP COST");
		
		// The filter gets the entry, the setter name and the number as it reads at this point; the
		// credit and debit keys below copy that same value.
		this.append(new NewTransactionNumberFilter(this.gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
		
		AccountCredit gc = new AccountCredit();
		AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
		gcPk.setTransactionNumber(gl.getTransactionNumber());
		// Each side holds a single line, so both the credit and the debit use item number 1.
		gcPk.setItemNumber(1); 
		gc.setPk(gcPk);
		gc.setTransactionDate(new Date());			
		gc.setTransactionType(gl.getTransactionType()); 
		gc.setAddressId(gl.getCustomerId()); 
		// The cost is rounded half up to two decimals, e.g. 12.345 becomes 12.35 and 12.344
		// becomes 12.34; the debit applies the same rounding, so both sides stay equal.
		gc.setCredit(cost.setScale(2, BigDecimal.ROUND_HALF_UP)); 
		// The credit goes to the account returned by getPoDebitAccount(), while the matching debit
		// below goes to the WIP account checked in the constructor.
		gc.setAccountNumber(accoVo.getPoDebitAccount());
		gc.setOriginalCredit(cost.setScale(2,BigDecimal.ROUND_HALF_UP));
		gc.setExchange(BigDecimal.ONE); 
		gc.setCurrency(gl.getCurrency()); 
		
		AccountDebit gd = new AccountDebit();
		AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
		gdPk.setTransactionNumber(gl.getTransactionNumber());
		gdPk.setItemNumber(1); 
		gd.setPk(gdPk);
		gd.setTransactionDate(new Date());
		gd.setTransactionType(gl.getTransactionType()); 
		gd.setAddressId(gl.getCustomerId());
		gd.setDebit(cost.setScale(2, BigDecimal.ROUND_HALF_UP)); 
		gd.setAccountNumber(accoVo.getGaWip());
		gd.setOriginalDebit(cost.setScale(2, BigDecimal.ROUND_HALF_UP));
		gd.setExchange(BigDecimal.ONE);
		gd.setCurrency(gl.getCurrency()); 
		
		gl.getAccountCredit().add(gc);
		gl.getAccountDebit().add(gd);
		// The approval, bank-or-cash and empty-item checks are queued only after both lines have
		// been added, so they see the finished entry.
		this.append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.WOREC))
			.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
			.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
		
	}

	@Override
	public Object execute() throws BizException
	{
		try
		{
			// The entry is saved only when both its debit and credit lists exist and are
			// non-empty; the work-order details below are built either way.
			if(gl != null && gl.getAccountDebit() != null && gl.getAccountDebit().size() != 0 && gl.getAccountCredit() != null && gl.getAccountCredit().size() != 0)
			{
				this.glDao.addGeneralLedgerPo(gl);
			}
			
			// Asks for the month's issued items with offset 0 and Integer.MAX_VALUE as the limit,
			// so the whole list comes back in one call.
			Collection<WorkOrderItemInWipListResult> list = this.woDao.findWorkOrderItemIssuedList(this.monthYear, 0, Integer.MAX_VALUE);
			if(list !=null && list.size() > 0)
			{
				for(WorkOrderItemInWipListResult inWip : list)
				{
					WorkOrderItemPartDetailInWip detailInWip = new WorkOrderItemPartDetailInWip();
					detailInWip.setWorkOrderNumber(inWip.getWorkOrderNumber());
					detailInWip.setWorkOrderItemNumber(inWip.getWorkOrderItemNumber());
					detailInWip.setItemNumber(inWip.getItemNumber());
					detailInWip.setPartNumber(inWip.getPartNumber());
					detailInWip.setPartType(inWip.getPartType());
					detailInWip.setPartFrom(inWip.getPartFrom());
					detailInWip.setDescription(inWip.getPartDesc());
					detailInWip.setQtyInWip(inWip.getIssuedQty());
					// Both the average and the standard figures are copied, per unit and as
					// totals, so the row keeps both valuations whatever the setting.
					detailInWip.setCost(inWip.getIssueAvgCost());
					detailInWip.setStdCost(inWip.getStdCost());
					detailInWip.setDateIssued(inWip.getDateIssue());
					detailInWip.setWoisCost(inWip.getAvgTotalAmount());
					detailInWip.setWoisStdCost(inWip.getStdTotalAmount());
					detailInWip.setLastChangeDate(new Date());
					detailInWip.setLastChangeUser(this.getLegalName());
					// Each detail row carries the entry's transaction number, which links the
					// issued parts to the posted entry.
					detailInWip.setTransactionNumber(gl.getTransactionNumber());
					
					this.wipList.add(detailInWip);
				}
			}
			// Runs even when no items were found, in which case an empty list is passed.
			this.woDao.addWorkOrderPartDetailInWips(this.wipList);
			
		}
		catch (DBAccessException e)
		{
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		// The transaction number is the result, and the same value appears on every detail row
		// saved above.
		return gl.getTransactionNumber();
	}
	
	/**
	 * Wraps the DAO call so that a database failure becomes a BizException tagged WORK_ORDER.
	 */
	private BB2DoubleCost getWorkOrderItemPartIssuedTotal(String monthYear) throws BizException
	{
		BB2DoubleCost amounts = null;
		try
		{
			amounts = this.woDao.getWorkOrderItemPartIssuedTotal(monthYear);
			return amounts;
		}
		catch (DBAccessException e)
		{
			throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private CompanyVO getCompanySetting() throws BizException
	{
		try
		{
			return this.companyDao.getCompanySettings();
		}
		catch (DBAccessException e)
		{
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private AccountingSettingsVO getAccountingSetting() throws BizException
	{
		try
		{
			return this.companyDao.getAccountingSettings();
		}
		catch (DBAccessException e)
		{
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
}
