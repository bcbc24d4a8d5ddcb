/*
 * Validates an update to one chart-of-accounts entry in the constructor, and writes it and its
 * related rows in execute. The constructor appends input checkers and filters and picks the
 * description in the system language. It recounts sub-accounts for the parent and for the account
 * itself, and gives every sub-account the edited account's type and subtype. It also enforces
 * rules on level, parent and debit/credit side. The fields chartVo, upLevelAccountPo and
 * accountsChartList carry this prepared state. execute deletes the stored multi-language
 * descriptions, then updates the account row, the parent row and each sub-account.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.CategoryIdExistChecker;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.Set;

public class UpdateChartOfAccountExecuter extends Executer{

	/**
	 * Set only as the constructor's last step; execute writes nothing and returns null while it is
	 * null.
	 */
	private AccountsChartVO chartVo;

	/**
	 * Parent account row with its item count refreshed; it is null when no parent number is given
	 * or none is found, and execute then skips it.
	 */
	private AccountsChart upLevelAccountPo;

	private AccountChartDao dao = null;
	
	private AccountGLDao glDao = null;

	private CompanySettingsDao companyDao =null;

	/**
	 * Sub-accounts of the edited account, already given its type, subtype and change stamp, for
	 * execute to write back one by one.
	 */
	private Collection <AccountsChart> accountsChartList=null;

	public UpdateChartOfAccountExecuter(AccountsChartVO vo, BB2Account account)
		throws BizException {

		super(account);

		dao = new AccountChartDao(getAccount());
		
		glDao = new AccountGLDao(getAccount());

		companyDao = new CompanySettingsDao(getAccount());

		accountsChartList = new LinkedList <AccountsChart>();

		try{

			// Loaded first because the description loop needs the system language; a DB failure
			// here reaches the outer catch as SAVE_TO_DB_ERROR.
			CompanyVO companyVo = companyDao.getCompanySettings();

			append(new NotNullChecker("USER_INPUT",vo))
			.append(new NotNullChecker("MULTI_LANGUAGE",vo.getMultiLanuageDescription()))
			.append(new NotEmptyStringChecker("USER_INPUT",vo.getAccountNumber()))
			.append(new NotEmptyStringChecker("USER_INPUT", vo.getAccountType()))
			.append(new NotEmptyStringChecker("USER_INPUT", vo.getDeductable()))
			.append(new NotEmptyStringChecker("USER_INPUT", vo.getDebitOrCredit()))
			.append(new NotEmptyStringChecker("USER_INPUT",vo.getLevel()))
			.append(new AccountNumberExistChecker("ACCOUNT_NUMBER",vo.getAccountNumber(),true))
			.append(new ToUpcaseTextFilter(vo,"UP_ACCOUNT","setUpLevelAccount",vo.getUpLevelAccount()))
			.append(new EmptyStringFilter(vo, "TYPE","setType", vo.getType(),""));



			if(vo.getCategoryId() != null){
				append(new CategoryIdExistChecker("CATEGORY_NAME",vo.getCategoryId()));	
			}


			Set <MultiLanguageAccountsChartVO> multiSet = vo.getMultiLanuageDescription();

			if(multiSet != null){
				for(MultiLanguageAccountsChartVO multiVo : multiSet){
					append(new NotEmptyStringChecker("MULTI_LANGUAGE_DESCRIPTION",multiVo.getDescription()))
					.append(new NotEmptyStringChecker("LANGUAGE",multiVo.getPk().getLanguage()))
					.append(new NotEmptyStringChecker("ACCOUNT_NUMBER",multiVo.getPk().getAccountNumber()));

					// Matching ignores case; if several entries share the system language, the
					// last one iterated sets the description, and with no match the submitted
					// description stays.
					if(multiVo.getPk().getLanguage().equalsIgnoreCase(companyVo.getSystemLanguage())){
						vo.setDescription(multiVo.getDescription());
					}
				}
			}

			// A parent number that is blank after trim means a top-level account, so no parent is
			// checked or reloaded.
			if(!vo.getUpLevelAccount().trim().equalsIgnoreCase("")){
				append(new AccountNumberExistChecker("ACCOUNT_NUMBER",vo.getUpLevelAccount(),true));

				try {	
					upLevelAccountPo = dao.getAccountsChartPoByPk(vo.getUpLevelAccount());
					if(upLevelAccountPo!=null){
						// The parent's item count is recounted from stored sub-accounts rather
						// than taken from input, then narrowed to a byte for setItems.
						int totalItems = dao.getSubLevelAccountCount(upLevelAccountPo.getAccountNumber());

						upLevelAccountPo.setItems((byte)totalItems);
					}

				} catch (DBAccessException ex) {
					throw new BizException(ex);
				}
			}

			try {

				// The edited account's own item count is recounted the same way.
				int totalItems = dao.getSubLevelAccountCount(vo.getAccountNumber());
				vo.setItems((byte)totalItems);

			} catch (DBAccessException e) {


				throw new BizException(e);
			}


			// This local collection shadows the field; each sub-account is changed in place and
			// then copied into the field, which execute later saves.
			Collection <AccountsChart> accountsChartList = dao.findAllSubAccount(vo.getAccountNumber());

			for(AccountsChart accountsChart : accountsChartList){

				accountsChart.setAccountType(vo.getAccountType());
				accountsChart.setAccountSubType(vo.getAccountSubType());
				accountsChart.setLastChangeDate(new Date(System.currentTimeMillis()));
				accountsChart.setLastChangeUser(getLegalName());

				this.accountsChartList.add(accountsChart);
			}


			// Level and parent must agree: level 1 needs a blank parent, any higher level needs
			// one, and levels below 1 are refused. Level "2" with parent "" fails, and so does
			// level "1" with parent "1000". A non-numeric level makes Integer.valueOf throw
			// NumberFormatException, which the catch below does not handle.
			if((Integer.valueOf(vo.getLevel()).intValue() < 1)||
					(Integer.valueOf(vo.getLevel()).intValue() > 1 &&
					vo.getUpLevelAccount().trim().equalsIgnoreCase("")) ||
					(Integer.valueOf(vo.getLevel()).intValue() == 1 && 
						!vo.getUpLevelAccount().trim().equalsIgnoreCase("")))
				{
					throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.LEVEL_OR_UP_ACCOUNT_NUMBER_WRONG);
				}


			//add the Debit/Credit Validation
			String debitOrCredit = dao.getDCByAccountNumber(vo.getAccountNumber());
			// Changing the debit/credit side is refused when the stored side differs, ignoring
			// case, and the ledger has a debit or credit on this account in an open fiscal year; a
			// null stored side counts as different.
			if(!vo.getDebitOrCredit().equalsIgnoreCase(debitOrCredit) && 
					(glDao.isAccountCreditInOpenFiscalYear(vo.getAccountNumber()) ||
							glDao.isAccountDebitInOpenFiscalYear(vo.getAccountNumber()))){
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_USING_IN_OPEN_FISCAL_YEAR);
			}
			

			// Change date and user are stamped only after every check in this constructor has
			// passed.
			vo.setLastChangeDate(new Date(System.currentTimeMillis()));

			vo.setLastChangeUser(getLegalName());

			vo.setOrigin("");

			vo.setAdate(new Date());

			append(new UserNameToTrueNameFilter(vo,"LAST_USER","setLastChangeUser",vo.getLastChangeUser()));

			this.chartVo = vo;

		} catch (DBAccessException e1){
			// DB failures not caught above, such as loading sub-accounts, the stored side or
			// ledger activity, surface as SAVE_TO_DB_ERROR without the cause.
			throw new BizException("ACCOUNT_CHART_NUMBER",BIZReason .SAVE_TO_DB_ERROR); 
		} 

	}

	public Object execute() throws BizException {

		if(chartVo == null) return null;

		try {

			// Stored multi-language descriptions are deleted before the chart row is updated from
			// chartVo.
			dao.deleteMultiLanguageDecriptionByAccountNumber(chartVo.getAccountNumber());

			dao.updateAccountsChart(chartVo);

			if(upLevelAccountPo!=null){
				dao.updateAccountsChartPo(upLevelAccountPo);
			}

			// Sub-accounts are written one at a time; any DB failure in this method maps to
			// SAVE_TO_DB_ERROR.
			if((accountsChartList!=null)&&accountsChartList.size()>0){
				for(AccountsChart accountsChart : accountsChartList){
					dao.updateAccountsChartPo(accountsChart);
				}
	
			}
			

			return chartVo.getAccountNumber();


		}catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason .SAVE_TO_DB_ERROR);
		}

	}
}
