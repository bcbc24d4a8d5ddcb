/*
 * Home-page pane that looks up one PO survey report by the number typed into its single text field
 * and opens that report's detail window. The work is done inside an AbstractDetailThread: its
 * queryFromServer asks QualityServerActionManager for the report, and its actionPerformed shows
 * either the detail UI or a no-data notice.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class IrHomePageLookupPOSurveyReportPane extends
		HomePageSingleTextFieldSearchPane {
	public IrHomePageLookupPOSurveyReportPane() {
		super(QualityUtil.getString("IrHomePageLookupPOSurveyReportPane.2LookupPOSurveyReport"), false); //$NON-NLS-1$
		// Starts the field with "SR" ahead of whatever the user types.
		getTextField().setText("SR"); //$NON-NLS-1$
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		
		AbstractDetailThread thread = new AbstractDetailThread(this){

			@Override
			public void actionPerformed(Object obj) throws Exception {
				// Anything other than a POSurveyReportVO, null included, ends in the no-data
				// message instead of a detail window.
				if(obj instanceof POSurveyReportVO){
					POSurveyReportVO vo = (POSurveyReportVO)obj;
					POSurveyReportDetailUI ui = new POSurveyReportDetailUI();
					ui.setVO(vo);
					ui.setVisible();	
				}else
					CommonUI.showNoData(IrHomePageLookupPOSurveyReportPane.this);
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				return QualityServerActionManager.getInstance().getPOSurveyReport(input);
			}
			
		};
		
		thread.execute();
		
		// Returns null because the thread's actionPerformed opens the window itself, so no result
		// UI is handed back to the caller.
		return null;
	}
}
