/*
 * Home-page pane with three labelled search rows (SR number, PO number and vendor) that opens a
 * paged POSurveyReportListUI of matching reports. The list UI reads the current row values by
 * position through getValue. It passes the same three criteria to both the count query and the
 * page query on QualityServerActionManager, so the paging total and the fetched rows use one
 * filter.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IrHomePageSearchPOSurveyReportPane extends
		HomePageMultiRowSearchPane {
	public IrHomePageSearchPOSurveyReportPane() {
		// Labels and components are paired by index, and the indexes 0, 1 and 2 read in
		// getSearchResultUI depend on this order.
		super(new String[] {
				QualityUtil.getString("IrHomePageSearchPOSurveyReportPane.SRNumber"), //$NON-NLS-1$
				QualityUtil.getString("IrHomePageSearchPOSurveyReportPane.PONumber"), //$NON-NLS-1$
				QualityUtil.getString("IrHomePageSearchPOSurveyReportPane.VendorId") }, //$NON-NLS-1$
				new JComponent[] { new JTextField(), new JTextField(),
						new AddressBrowserPickPane(Constant.CVAddressType.VENDOR) },
				QualityUtil.getString("IrHomePageSearchPOSurveyReportPane.2Search")); //$NON-NLS-1$
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new POSurveyReportListUI() {
			private String getSRNumber() {
				// Values are read at call time, so each count or page request uses whatever the
				// rows hold then. The cast means each row's value must be a String or null.
				return (String) getValue(0);

			}

			private String getPONumber() {
				return (String) getValue(1);
			}

			private String getVendorId() {
				return (String) getValue(2);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return QualityServerActionManager.getInstance()
						.getPOSurveyReportCount(getSRNumber(), getPONumber(),
								getVendorId());
			}

			@Override
			public Collection queryFromServer(int first, int limit)
					throws ServerActionException {
				return QualityServerActionManager.getInstance()
						.findPOSurveyReport(getSRNumber(), getPONumber(),
								getVendorId(), first, limit);
			}

			@Override
			public String getHeaderTitle() {
				return QualityUtil
						.getString("IrHomePageSearchPOSurveyReportPane.2Search"); //$NON-NLS-1$
			}
		};
	}
}
