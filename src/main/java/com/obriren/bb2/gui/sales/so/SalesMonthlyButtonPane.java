/*
 * A browser-style button that, when clicked, asks the server for sales grouped by month over the
 * last monthCount months and shows them in a SalesInfoByMonthUI through a DetailThread. The month
 * count is fixed at construction and also appears in the button's tooltip.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.manage.MonthandInfoByMonthChartResult;
import com.obriren.bb2.gui.manage.SalesInfoByMonthUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DetailThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SalesMonthlyButtonPane extends BrowserPane
{
	private int monthCount = 0;
	
	public SalesMonthlyButtonPane(int monthCount)
	{
		super();
		this.monthCount = monthCount;
		this.getButton().setToolTipText("Click to show last "+ monthCount + " months sales");
		this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent paramActionEvent)
			{
				showMonthlyUI();
			}
		});
	}

	/**
	 * Does nothing when monthCount is zero or negative. The query returns null when the server
	 * returns no result or an empty month map. Otherwise it wraps the result with the count as a
	 * string, so 6 becomes "6".
	 */
	private void showMonthlyUI() {
		if(monthCount>0)
		{
			int input = monthCount;
			new DetailThread(this,new SalesInfoByMonthUI()){
				public Object queryFromServer()throws ServerActionException{
					InfoByMonthChartResult result = ManageServerActionManager.getInstance().getSalesInfoByMonth(monthCount);
					if(result!=null && !result.getInfoByMonthMap().isEmpty())
					{
						return new MonthandInfoByMonthChartResult(input+"",result);
					}
					return null;
				}
			}.execute();
		}
	}
	
}
