/*
 * Home-page search for posted general ledger entries that can have their posting cancelled,
 * filtered by month range, approver and original user. The constructor builds four input slots
 * that getSearchResultUI reads back by index. A DetailThread built with a new
 * CancelPostGeneralLedgerUI runs the server query and returns either null or the array that UI
 * reads.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Class Cancel Post (approve)
 *
 */
public class GLHomePageCancelPostGLPane extends HomePageMultiRowSearchPane
{

	public GLHomePageCancelPostGLPane()
	{
		// Both month boxes start at ClientUtil.getFirstOpenMonth(). The slot order here (from, to,
		// approver, original user) must match the indexes read in getSearchResultUI.
		super(new String[]{AccountingUtil.getString("GLHomePagePostGLPane.From"),
				AccountingUtil.getString("GLHomePagePostGLPane.To"),AccountingUtil.getString("GLHomePagePostGLPane.approvedBy"),AccountingUtil.getString("GLHomePagePostGLPane.original")}
        ,new JComponent[]{new GLMonthComboBox(ClientUtil.getFirstOpenMonth(),Boolean.TRUE),new GLMonthComboBox(ClientUtil.getFirstOpenMonth(),Boolean.TRUE),new GLApprovedByPickPane()
		,new UserPickPane(false,true)},
		        AccountingUtil.getString("GLHomePageCancelPostGLPane.title"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		GLMonthComboBox fromPeriodBox=(GLMonthComboBox)getInputComponent(0);
		GLMonthComboBox toPeriodBox=(GLMonthComboBox)getInputComponent(1);
		GLApprovedByPickPane txtApprovedBy=(GLApprovedByPickPane)getInputComponent(2);
		UserPickPane txtOriginal=(UserPickPane)getInputComponent(3);
		final String fromPeriod=(String)fromPeriodBox.getSelectedItem();
		final String toPeriod=(String)toPeriodBox.getSelectedItem();
		// Approver and original user text are trimmed, so surrounding spaces never reach the
		// server filter.
		final String approvedBy=txtApprovedBy.getText().trim();
		final String original=txtOriginal.getText().trim();
		
		
		new DetailThread(this,new CancelPostGeneralLedgerUI())
		{
			
			@Override
			public Object queryFromServer() throws ServerActionException 
			{
				// Original user is passed before approver, the same order the array below uses.
				Collection list=AccountingServerActionManager.getInstance().getNeedtoCancelPostGL(fromPeriod,toPeriod,original,approvedBy);
				if(list!=null&&list.size()>0)
				{
					// The array is read by CancelPostGeneralLedgerUI in this order: list, from,
					// to, original, approvedBy.
					Object[] obj=new Object[]{list,fromPeriod,toPeriod,original,approvedBy};
					return obj;
				}
				// A null or empty list yields null instead of the array.
				return null;
			}
			
		}.execute();
		// Results go to the UI given to the DetailThread, so nothing is returned here.
		return null;
	}
	
	
}
