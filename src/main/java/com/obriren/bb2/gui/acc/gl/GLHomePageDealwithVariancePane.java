/*
 * Monthly search that shows the ledger of the direct material price variance account from
 * accounting settings and adds a button that posts the month's variance. getSearchResultUI checks
 * that setting, then returns an anonymous GLLedgerListUI. Its overrides fetch the count, page rows
 * and summary for company unit "0" and the month held in input value 0. getInfoPaneData stores the
 * summary in the result field, and the button handler later reads that field to compute debit
 * minus credit. getTotalCount closes the general ledger before it counts.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Class GLHomePageDealwithVariancePane 
 *
 */
public class GLHomePageDealwithVariancePane extends HomePageMultiRowSearchPane
{

	public GLHomePageDealwithVariancePane()
	{
		super(new String[]{AccountingUtil.getString("GLHomePageSearchBalence.Month")}
		,new JComponent[]{new GLMonthComboBox()},
		        AccountingUtil.getString("GLHomePageDealwithVariancePane.Search"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		AccountingSettingsVO accSettingVo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// If the settings are missing or no variance account is configured, the user is told and
		// no list is built.
		if(accSettingVo==null||ClientUtil.isNullObject(accSettingVo.getDirectMaterialPriceVarianceAccount()))
		{
			CommonUI.showMessage(this,AccountingUtil.getString("GLHomePageDealwithVariancePane.DirectMaterialVarianceAccount"));
			return null;
		}
		// Kept final so the anonymous list and its overrides can capture it.
		final String varianceAccountNumber=accSettingVo.getDirectMaterialPriceVarianceAccount();
		GLLedgerListUI ui=new GLLedgerListUI()
		{
			// Null until getInfoPaneData has run, so the summary must be loaded before the
			// button's handler reads it.
			private CurrentBalanceResult result=null;

			{
				// The button is created and registered in the instance initializer, so every list
				// built here carries it.
				final ListUIOperationButton btnDealWithVariance=new ListUIOperationButton(AccountingUtil.getString("GLHomePageDealwithVariancePane.DealWithVariance"));
				btnDealWithVariance.addActionListener(new ActionListener()
				{
				    public void actionPerformed(ActionEvent e)
				    {
				        try
				        {
				        	// Missing month totals count as zero. For example, debit 1200 and
				        	// credit 1000 give a variance of 200, which is sent to the server as
				        	// is.
				        	BigDecimal debitTotal=result.getDebitMonthTotal()==null?BigDecimal.ZERO:result.getDebitMonthTotal();
				        	BigDecimal creditTotal=result.getCreditMonthTotal()==null?BigDecimal.ZERO:result.getCreditMonthTotal();
				        	BigDecimal variance=debitTotal.subtract(creditTotal);
				        	// compareTo is used instead of equals so that 0 and 0.00 both count as
				        	// no variance.
				        	if(BigDecimal.ZERO.compareTo(variance)==0)
				        	{
				        		CommonUI.showMessage(btnDealWithVariance,AccountingUtil.getString("GLHomePageDealwithVariancePane. NoVariance"));
				        		return;
				        	}
				        	// The variance is posted only after the user confirms with OK.
				        	if(CommonUI.showWarningConfirm(btnDealWithVariance,AccountingUtil.getString("GLHomePageDealwithVariancePane.message"),JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION)
			            	{
					            // The server returns the number of the GL entry it created. The
					            // view is then refreshed and that entry is opened by its number.
					            String glNumber=AccountingServerActionManager.getInstance().dealWithDirectMaterialVariance(getGLMonth(),variance);
					            ClientUtil.invokeRefresh(btnDealWithVariance, null);
					            GLActionManager.showGLDetailUI(btnDealWithVariance, glNumber);
			            	}
				        }
				        catch (ServerActionException e1)
				        {
				        	ClientUtil.showException(btnDealWithVariance, e1);
				        }
				    }
				});
				getOperationPane().addRelationButton(btnDealWithVariance);
			}

			private String getGLMonth()
			{
				// The month is the first input value of the list UI.
				return (String)getValue(0);
			}

			@Override
			public boolean checkInput() throws ServerActionException
			{
				// No input is validated, so every search proceeds.
				return true;
			}

			@Override
			public int getTotalCount() throws ServerActionException 
			{
				// Every count request also closes the general ledger on the server, before the
				// balance count is taken.
				AccountingServerActionManager.getInstance().closeGeneralLedger();
				return AccountingServerActionManager.getInstance().getCurrentBalanceCount("0", varianceAccountNumber, getGLMonth());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException 
			{
				// Rows are fetched one page at a time, starting at firstIndex and up to maxLength
				// rows, with the client's language code.
				return AccountingServerActionManager.getInstance().findCurrentBalanceResult("0", varianceAccountNumber, ClientContext.getLanguageCode(), getGLMonth(), firstIndex, maxLength);
			}
			@Override
			public Object getInfoPaneData() throws ServerActionException
			{
				result=AccountingServerActionManager.getInstance().getCurrentBalanceResult("0", varianceAccountNumber, getGLMonth());
				return result;
			}

			@Override
			public String getHeaderTitle() 
			{
				// The month is inserted into the localized header text.
				return AccountingUtil.getString("GLHomePageDealwithVariancePane.Title",getGLMonth());
			}
		};
		return ui;
	}

	

}
