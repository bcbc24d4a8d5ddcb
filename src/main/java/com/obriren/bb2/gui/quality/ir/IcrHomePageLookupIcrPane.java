/*
 * Home-page search pane that looks up one inspection conformance report by the typed number, with
 * the field prefilled with "IR". A search starts a background detail thread: queryFromServer
 * fetches the report by the input, and actionPerformed either opens a detail window for it or
 * shows a no-data notice.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class IcrHomePageLookupIcrPane extends HomePageSingleTextFieldSearchPane{

	public IcrHomePageLookupIcrPane() {
		super(QualityUtil.getString("IcrHomePageLookupIcrPane.2LookUpICR"), false); //$NON-NLS-1$
		getTextField().setText("IR"); //$NON-NLS-1$
	}

	@Override
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		new AbstractDetailThread(this){

			// A null result means no report matched the input, so the user gets a no-data notice
			// parented on this pane instead of an empty window.
			public void actionPerformed(Object obj) throws Exception {
				if(obj!=null){
					InspectionConformanceReportVO vo = (InspectionConformanceReportVO)obj;
					IcrDetailUI ui = new IcrDetailUI();
					ui.setVO(vo);
					ui.setVisible();
				}else{
					CommonUI.showNoData(IcrHomePageLookupIcrPane.this);
				}
			}

			public Object queryFromServer() throws ServerActionException {
				return QualityServerActionManager.getInstance().findIcrById(input);
			}}.execute();
		// The detail window is opened by the thread once the query returns, so there is no UI to
		// hand back to the caller here.
		return null;
	}
	
}
