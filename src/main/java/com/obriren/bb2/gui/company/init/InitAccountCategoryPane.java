/*
 * Wizard page for setting up account categories that hosts an AccountCategoryUI with its own
 * button pane and save button hidden. The embedded UI's add and edit actions open
 * InitAccountCategoryItemEditDialog with the UI's report type. Its data comes from a balance-sheet
 * category search with an empty name over the widest range. saveUIData drives the save through the
 * hidden save button.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryUI;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryUIVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Vector;

public class InitAccountCategoryPane extends AbstractWizardPage{
	
	AccountCategoryUI ui = new AccountCategoryUI(){
		@Override
		protected void editCategory() {	
			// Edit opens only for a single selected row, which the dialog then reads as the
			// category to edit.
			if (treeTable.getDataBox().getSelectionModel().size() == 1) {
				new InitAccountCategoryItemEditDialog(this, false, false,uiVo.getCategoryReportType()).setVisible(true);
			}
		}
		@Override
		protected void addRootCategory() {
			// The two add actions differ only in addRoot: true leaves the new category without a
			// preselected parent.
			new InitAccountCategoryItemEditDialog(this, true, true,uiVo.getCategoryReportType()).setVisible(true);
		}
		@Override
		protected void addSubCategory() {
			new InitAccountCategoryItemEditDialog(this, true, false,uiVo.getCategoryReportType()).setVisible(true);
		}
		@Override
		public Object retrieveVO(Object key) throws ServerActionException {
			Collection<AccountsChartCategoryVO> datas = null;
			// Passes an empty name with the range 0 to Integer.MAX_VALUE, so the search is neither
			// narrowed by name nor capped in count.
			datas = AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);
			return new AccountCategoryUIVO(uiVo.getCategoryReportType(), datas);
		}
	};
	/**
	 * Set through setIsNext; false turns off the UI's refresh after the next save.
	 */
	private boolean isNext=true;

	public InitAccountCategoryPane() {
		centerPane.setLayout(new BorderLayout());
		centerPane.add(ui);
		ui.getButtonPane().setVisible(false);
		ui.getBtnSave().setVisible(false);
		ui.setBorder(false);
	}
	@Override
	public Vector<String> checkError() {
		return null;
	}

	@Override
	public String getInitStep() {
		return "SetupAccountCategories";
	}

	@Override
	public void initUIData() {
		// Loading runs through AbstractDetailThread; all the work is in actionPerformed, and
		// queryFromServer returns null.
		new AbstractDetailThread(this) {
			@Override
			public void actionPerformed(Object vo) throws Exception{
				try {
					// The tree is cleared before fetching, so old rows do not remain; on a server
					// error the error is shown and the tree stays empty.
					ui.getTreeTable().getDataBox().clear();
					Collection<AccountsChartCategoryVO> data = AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName(
							"", 0, Integer.MAX_VALUE);
					ui.setVO(new AccountCategoryUIVO("BS", data));
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				return null;
			}
		}.execute();
	}

	@Override
	public boolean saveUIData() {
		if(!isNext){
			ui.setRefreshAfterSave(false);
		}
		// Saving is done by clicking the embedded UI's hidden save button, and the page reports
		// true whatever that click does.
		ui.getBtnSave().doClick();
		return true;
	}

	@Override
	public boolean showErrorMessage() {
		return false;
	}
	public void setIsNext(boolean next){
		this.isNext =next;
	}
	@Override
	public Vector<String> checkWaring() {
		return null;
	}
	@Override
	public boolean showWaringMessage() {
		return true;
	}
	@Override
	public String getDecription() {
		return CompanySettingsUtil.getString("InitAccountCategoryPane.Decription");
	}
	public String getInitName() {
		return CompanySettingsUtil.getString("InitAccountCategory.InitName");
	}
	@Override
	public String getRemark() {
		return "";
	}

}
