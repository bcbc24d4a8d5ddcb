/*
 * Home-page category search of GL transactions for one account over a month range, with an option
 * to include unposted entries. The constructor lays out four slots: account picker, a from month
 * starting at the current month, a to month, and an include-unposted checkbox. getSearchResultUI
 * reads these back by index. It then starts a DetailThread that fetches the period result and
 * feeds it to a CashEntryListUI of type CategoriesGL with its own title. getFYFirstMonthYear is a
 * separate helper that looks up the fiscal year containing today and returns its first month.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Class Search by categories  --Category Search
 * GL,Date and Account
 */
public class  GLHomePageCategoriesGLTransaction extends HomePageMultiRowSearchPane{

	public GLHomePageCategoriesGLTransaction()
	{
		// Only the account label is marked as required, which matches the only check made in
		// getSearchResultUI.
		super(new String[]{ClientUtil.getRequisiteLabelString(AccountingUtil.getString("GLHomePageSearchJounalEntry.account")),
				AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"),
				AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate"),AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost")}
        ,new JComponent[]{new CompanyUnitAccountPickPane(),
				new GLMonthComboBox(ClientUtil.getCurrentMonthYear(),Boolean.FALSE),new GLMonthComboBox(),new JCheckBox()},
		        AccountingUtil.getString("GLHomePageSearchJounalEntry.searchCategoriesGL"));
		((JCheckBox)getInputComponent(3)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		CompanyUnitAccountPickPane companyUnitPicker=(CompanyUnitAccountPickPane)getInputComponent(0);
		// Without an account, the user is prompted and no query starts. The month boxes are not
		// validated.
		if(companyUnitPicker.getChartOfAccount()==null)
		{
			CommonUI.showInputRequied(this, AccountingUtil.getString("GLHomePageSearchBalence.AccountName"));
			return null;
		}
		final String accountNumber=companyUnitPicker.getChartOfAccount();
		final String companyUnit=companyUnitPicker.getCompanyUnitID();
		GLMonthComboBox cbFromDate=(GLMonthComboBox)getInputComponent(1);
		GLMonthComboBox cbToDate=(GLMonthComboBox)getInputComponent(2);
		JCheckBox cbIncludeunPost=(JCheckBox)getInputComponent(3);
		final String fromDate=(String)cbFromDate.getSelectedItem();
		final String toDate=(String)cbToDate.getSelectedItem();
		final boolean includeUnpost=cbIncludeunPost.isSelected();
		// The list UI's title is overridden so it shows the search name rather than its default.
		new DetailThread(this,
				new CashEntryListUI(this, CashEntryListUI.CashEntyType.CategoriesGL)
		{
				@Override
				public String getTitle()
				{
					return AccountingUtil.getString("GLHomePageSearchJounalEntry.searchCategoriesGL");
				}
		})
		{
			
			@Override
			public Object queryFromServer() throws ServerActionException 
			{
				// Paging starts at index 0 with Integer.MAX_VALUE as the length, so all matches
				// are requested in one call.
				GLInfoByPeriodResult periodResult=AccountingServerActionManager.getInstance().findAllBankOrCashGLByDate(accountNumber, companyUnit, fromDate, toDate, includeUnpost, 0, Integer.MAX_VALUE);
				return periodResult;
			}
			
		}
		.execute();
		// The list opens through the DetailThread, so the base pane gets null.
		return null;
	}

	/**
	 * Returns an empty string when no fiscal year covers today's date or the lookup throws. A
	 * thrown ServerActionException is also shown through ClientUtil.showException.
	 */
	public static String getFYFirstMonthYear()
	{
		String monthYear="";
		try
		{
			FiscalYearSettingsVO fy=AccountingServerActionManager.getInstance().findFiscalYearSettingsByDate(new Date());
			if(fy!=null)
				monthYear=AccountingServerActionManager.getInstance().getYearMonth(fy.getStartDate());
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		return monthYear;
	}

}
