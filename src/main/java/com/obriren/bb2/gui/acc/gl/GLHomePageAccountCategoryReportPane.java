/*
 * Two-row home page search that pairs the BS/PL type combo box with a GL month combo box.
 * getSearchResultUI requests the category report for the chosen type and month. If that report has
 * no data, it shows a no-data notice and returns null; otherwise it returns an
 * AccountCategoryReportAdvanceUI holding the report.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryReportAdvanceUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import javax.swing.JComboBox;

public class GLHomePageAccountCategoryReportPane extends HomePageDoubleRowSearchPane {

	public GLHomePageAccountCategoryReportPane() {
		super(
				AccountingUtil.getString("GLHomePageAccountCategoryPane.type"),
				AccountingUtil.getString("GLHomePageSearchBalence.Month"),
				new GLHomePageAccountCategoryPane.AccountCategoryTypeComboBox(),
				new GLMonthComboBox(), AccountingUtil
						.getString("GLHomePageAccountCategoryPane.AccountingReport"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		String type = (String) ((JComboBox) getComponentOne()).getSelectedItem();
		// The selected month string is passed to the server unchanged as the report period.
		String monthYear = (String) ((GLMonthComboBox) getComponentTwo()).getSelectedItem();
		AccountsChartAdvanceCategoryVO vo = null;
		// Types other than BS or PL, compared with case ignored, fall through to the tax-payable
		// report.
		if (type.equalsIgnoreCase("BS")) {
			vo = AccountingServerActionManager
					.getInstance()
					.getAccountChartBalanceSheetAdvanceCategoryReportByPk(
							monthYear);
		}else if(type.equalsIgnoreCase("PL")){
			vo=AccountingServerActionManager.getInstance().getAccountChartProfitLossAdvanceCategoryReportByPk(monthYear);
		}
		else {
			vo = AccountingServerActionManager
					.getInstance()
					.getAccountChartTaxPayableAdvanceCategoryReportByPk(
							monthYear);
		}
		// A null VO, null data and an empty data array are all treated as no data. The user sees
		// the notice here, and the method returns null in place of a UI.
		if (vo == null || vo.getData() == null || vo.getData().length == 0) {
			CommonUI.showNoData(this);
			return null;
		}
		AccountCategoryReportAdvanceUI ui = new AccountCategoryReportAdvanceUI();
		ui.setVO(vo);
        return ui;
	}

	
}
