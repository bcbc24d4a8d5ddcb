/*
 * Home-page search with one month picker that loads the currency exchange records for the chosen
 * month and shows them in an AuditExchangeCurrencyDialog. The work goes through an
 * AbstractDetailThread: its queryFromServer fetches the records by month, and its actionPerformed
 * receives the result and opens the dialog.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Class AuditExchange . 
 */
public class GLHomePageAuditExchangePane extends HomePageMultiRowSearchPane
{
	public GLHomePageAuditExchangePane()
	{
		super(new String[]{AccountingUtil.getString("GLHomePageSearchBalence.Month")},new JComponent[]{new GLMonthComboBox()},AccountingUtil.getString("GLHomePageAuditExchangePane.AuditExchange"));
	}

	

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// The month is copied into a final local so the anonymous worker can capture it.
		final String monthYear=(((GLMonthComboBox)getInputComponent(0)).getSelectedItem().toString());
		new AbstractDetailThread(this)
		{
			@Override
			public void actionPerformed(Object vo) throws Exception 
			{
				// A result that is not a Collection, such as null, opens no dialog.
				if(vo instanceof Collection)
				{
					AuditExchangeCurrencyDialog ui=new AuditExchangeCurrencyDialog();
					ui.setVO((Collection)vo);
					// The dialog gets the month as well as the records.
					ui.setMonthYear(monthYear);
					ui.setVisible(true);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException 
			{
				return CompanySettingServerActionManager.getInstance().findCurrencyExchangeByMonth(monthYear);
			}
			
		}.execute();
        
		// The results appear in the dialog, so no ClientUI is returned to the base pane.
		return null;
	}
	 
}
