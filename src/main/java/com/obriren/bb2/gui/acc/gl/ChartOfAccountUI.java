/*
 * Editable chart-of-accounts window: a tree table of all accounts, with buttons to add top-level
 * or sub accounts, edit, remove and toggle the display of inactive accounts. Data comes from
 * AccountPickPane through retrieveVO and is loaded with setVO. Each add, edit or remove goes
 * through a dialog or a server call and then clicks the refresh button. Two static fields carry
 * the last chosen account and the inactive-account toggle across reloads and across instances. Two
 * selection listeners keep the button states in step with the tree selection.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddRealDialog;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.VisibleFilter;

public class ChartOfAccountUI extends ClientUI implements DetailUI, PrintableDetailUI{
	JPanel operationButtonPane = new JPanel();
	JPanel southPane = new JPanel(new BorderLayout());
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false|close");

	JPanel centerPane = new JPanel();
	JButton btnRem = new BB2UIButton(IconStore.DELETE_ICON);
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	JButton btnAddSubAccount = new BB2UIButton(IconStore.ADD_ICON);
	JButton btnAddTopAccount = new BB2UIButton(IconStore.ADD_ICON);
	ChartOfAccountTreeTable table = new ChartOfAccountTreeTable();
	BB2UIToggleButton btnVisible = new BB2UIToggleButton(AccountingUtil
			.getString("ChartOfAccountsDetailTreeUI.ShowAllChartofAccount"));

	/**
	 * Account number to reselect on the next setVO; being static, it is shared by every instance
	 * and outlives this window.
	 */
	private static String SELECTED_ACCOUNT = null;
	/**
	 * Last state of the show-all toggle, reapplied in setVO.
	 */
	private static boolean SHOW_INACTIVE_ACCOUNT = false;

	/**
	 * Hides inactive nodes; it is installed while the toggle is off and removed while it is on.
	 */
	private twaver.VisibleFilter fiter = new twaver.VisibleFilter() {
		public boolean isVisible(Element e) {
			AccountsChartNode node = (AccountsChartNode) e;
			return node.isActive();
		}
	};

	public ChartOfAccountUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout(0, 5));

		btnRem.setText(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.Remove"));
		btnRem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeVO();
			}
		});
		btnEdit.setText(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.Edit"));
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateChartOfAccount();
			}
		});
		btnAddSubAccount.setText(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
		btnAddTopAccount.setText(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.AddTopAccount"));
		// Enables add-sub-account only when exactly one node is selected, and puts that account
		// number into its caption; selecting 1100 gives the AddSubAccountFor text with 1100.
		table.getDataBox().getSelectionModel().addDataBoxSelectionListener(
				new DataBoxSelectionListener() {
					public void selectionChanged(DataBoxSelectionEvent evt) {
						boolean enable = table.getDataBox().getSelectionModel()
								.size() == 1;
						;
						btnAddSubAccount.setEnabled(enable);
						if (enable) {
							AccountsChartNode element = (AccountsChartNode) table
									.getDataBox().getSelectionModel()
									.lastElement();
							String accountNumber = element.getVO()
									.getAccountNumber();
							String buttonTitle = AccountingUtil
									.getString(
											"ChartOfAccountsDetailTreeUI.AddSubAccountFor",
											accountNumber);
							btnAddSubAccount.setText(buttonTitle);
						} else {
							btnAddSubAccount
									.setText(AccountingUtil
											.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
						}
					}
				});
		btnAddSubAccount.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addChartOfAccount(true);
			}
		});
		btnAddTopAccount.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addChartOfAccount(false);
			}
		});

		// Selected means show everything. Turning it off hides inactive accounts. If the first
		// selected node is inactive, the selection is cleared and edit, remove and add-sub are
		// disabled, so no action targets a hidden row.
		btnVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (btnVisible.isSelected()) {
					table.getTree().removeVisibleFilter(fiter);
				} else {
					table.getTree().addVisibleFilter(fiter);

					List list = table.getDataBox().getSelectionModel()
							.getAllSelectedElement();
					if (list != null && list.size() > 0) {
						AccountsChartNode node = (AccountsChartNode) list
								.get(0);
						if (!node.isActive()) {
							btnAddSubAccount
									.setText(AccountingUtil
											.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
							btnAddSubAccount.setEnabled(false);
							btnEdit.setEnabled(false);
							btnRem.setEnabled(false);
							table.getDataBox().getSelectionModel()
									.clearSelection();
						}
					}
				}

				SHOW_INACTIVE_ACCOUNT = btnVisible.isSelected();
			}
		});
		operationButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		operationButtonPane.setBorder(new EmptyBorder(0, 10, 0, 0));
		southPane.add(operationButtonPane, BorderLayout.CENTER);

		this.add(southPane, BorderLayout.SOUTH);
		operationButtonPane.add(btnVisible, null);
		operationButtonPane.add(btnAddTopAccount);
		operationButtonPane.add(btnAddSubAccount, null);
		operationButtonPane.add(btnEdit, null);
		operationButtonPane.add(btnRem, null);
		southPane.add(buttonPane, BorderLayout.SOUTH);

		centerPane.setLayout(new BorderLayout());
		centerPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		this.add(centerPane, BorderLayout.CENTER);
		centerPane.add(new JScrollPane(table), BorderLayout.CENTER);

		// Both stay disabled until the selection listener below sees a single selection.
		btnEdit.setEnabled(false);
		btnRem.setEnabled(false);
		// Edit needs exactly one selected node. Remove also needs that node to have no children,
		// so an account that has sub accounts cannot be removed from here.
		table.getDataBox().getSelectionModel().addDataBoxSelectionListener(
				new DataBoxSelectionListener() {

					public void selectionChanged(DataBoxSelectionEvent arg0) {
						@SuppressWarnings("unchecked")
						List selections = table.getDataBox()
								.getSelectionModel().getAllSelectedElement();
						boolean isEnabled = true;
						if (selections != null && selections.size() == 1) {
							AccountsChartNode selected = (AccountsChartNode) selections
									.get(0);
							List list = selected.getChildren();
							if (list != null && list.size() > 0) {
								isEnabled = false;
							}
							btnEdit.setEnabled(true);
						} else {
							btnEdit.setEnabled(false);
							isEnabled = false;
						}
						btnRem.setEnabled(isEnabled);
					}

				});
		setTitle(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.ChartofAccounts"));
	}

	/**
	 * Rebuilds the tree, expands it, then reselects SELECTED_ACCOUNT by element ID if it is still
	 * present. With nothing remembered, the add-sub button starts disabled. The toggle and filter
	 * are reapplied last so the static setting survives a reload.
	 */
	public void setVO(ArrayList vo) {
		table.getDataBox().clear();
		table.setVO(vo);
		expandChild();
		if (SELECTED_ACCOUNT != null) {
			Element selectedElement = table.getDataBox().getElementByID(
					SELECTED_ACCOUNT);
			if (selectedElement != null) {
				selectedElement.setSelected(true);
				table.ensureVisible(selectedElement);
			}
		} else {
			btnAddSubAccount.setEnabled(false);
		}

		btnVisible.setSelected(SHOW_INACTIVE_ACCOUNT);
		if (btnVisible.isSelected()) {
			table.getTree().removeVisibleFilter(fiter);
		} else {
			table.getTree().addVisibleFilter(fiter);
		}
	}

	/**
	 * @param subAccount
	 *            如果为ture，则是Add Sub Account；否则Add Top Account。
	 */
	private void addChartOfAccount(boolean subAccount) {
		String title = null;
		// The add form gets true for a top-level account, the negation of subAccount.
		ChartOfAccountsItemAddUI addUI = new ChartOfAccountsItemAddUI(
				!subAccount);
		if (subAccount) {
			// 获得父节点
			AccountsChartNode node = (AccountsChartNode) table
					.getElementByRowIndex(table.getSelectedRow());
			// A sub account needs a parent row; with no selection the user is told to pick one and
			// no dialog opens.
			if (node == null) {
				CommonUI.showMessage(ChartOfAccountUI.this, AccountingUtil
						.getString("generalUI.selectitem"));
				return;
			}
			AccountsChartVO vo = node.getVO();
			addUI.setVO(vo);
			if (subAccount)
				title = AccountingUtil.getString(
						"ChartOfAccountUI.AddSubAccountTitle", vo
								.getDescription());
		}
		// Top-level adds get the generic add title.
		if (title == null) {
			title = AccountingUtil
					.getString("ChartOfAccountUI.AddTopAccountTitle");
		}
		AddRealDialog dialog = AddRealDialog.createAddDialog(
				ChartOfAccountUI.this, addUI, title);
		dialog.pack();
		ClientUtil.setupWindow(dialog);
		dialog.setVisible(true);

		// Cancelling leaves everything unchanged and skips the refresh.
		if (!dialog.isClickAddButton())
			return;
		// The remembered account moves to the new one only if some account was already remembered.
		if (SELECTED_ACCOUNT != null) {
			AccountsChartVO added = addUI.getAddedVO();
			SELECTED_ACCOUNT = added.getAccountNumber();
		}
		buttonPane.getRefreshButton().doClick();

	}

	private void updateChartOfAccount() {
		if (table.getSelectedRowCount() > 0) {
			AccountsChartNode chartNode = (AccountsChartNode) table
					.getElementByRowIndex(table.getSelectedRow());
			AccountsChartVO vo = chartNode.getVO();
			try {
				// Reloads the record by account number so the edit form starts from the server's
				// data rather than the copy held by the tree node. On failure the error is shown
				// and no dialog opens.
				vo = AccountingServerActionManager.getInstance()
						.getAccountsChartByPk(vo.getAccountNumber());
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
				return;
			}
			ChartOfAccountsItemEditUI editUI = new ChartOfAccountsItemEditUI();
			editUI.setVO(vo);
			AddRealDialog dialog = AddRealDialog.createAddDialog(
					ChartOfAccountUI.this, editUI, AccountingUtil.getString(
							"ChartOfAccountsItemEditUI.Title", vo
									.getAccountNumber()), "Edit");
			dialog.getAddButton().setText(
					AccountingUtil
							.getString("ChartOfAccountsDetailTreeUI.2Update"));
			dialog.pack();
			ClientUtil.setupWindow(dialog);
			dialog.setVisible(true);
			if (!dialog.isClickAddButton())
				return;
			// After a confirmed edit, the edited account is reselected when the refreshed data
			// comes back through setVO.
			SELECTED_ACCOUNT = vo.getAccountNumber();
			buttonPane.getRefreshButton().doClick();
		} else {
			CommonUI.showMessage(ChartOfAccountUI.this, AccountingUtil
					.getString("ChartOfAccountsDetailTreeUI.NotItemSelected"));
		}
	}

	/**
	 * Deletes the selected account after a yes/no warning; any answer other than yes returns
	 * without deleting. The pick-pane cache is cleared before the refresh so the cached list is
	 * not reused.
	 */
	void removeVO() {
		int row = table.getSelectedRow();
		if (row >= 0) {
			AccountsChartNode node = (AccountsChartNode) table
					.getElementByRowIndex(row);
			try {

				if (CommonUI
						.showWarningConfirm(
								ChartOfAccountUI.this,
								AccountingUtil
										.getString("ChartOfAccountsDetailTreeUI.RemoveAccout"),
								JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return;
				AccountingServerActionManager.getInstance().deleteAccountChart(
						node.getVO().getAccountNumber());
				AccountPickPane.clearCache();
				buttonPane.getRefreshButton().doClick();
			} catch (ServerActionException e1) {
				ClientUtil.showException(this, e1);
			}
		} else {
			CommonUI.showMessage(ChartOfAccountUI.this, AccountingUtil
					.getString("ChartOfAccountsDetailTreeUI.NotItemSelected"));
		}
	}

	public TemplateGenerator getConcretGenerator() {
		return new ChartofAccountPrintGenerator(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this, true);
	}

	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Clears the cache first so each call fetches the list again; the key is ignored.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		AccountPickPane.clearCache();
		ArrayList list = (ArrayList) AccountPickPane.getAllChartofAccounts();
		return list;
	}

	public void refresh() {
		buttonPane.getRefreshButton().doClick();
	}

	/**
	 * Returns the operation buttons, not buttonPane.
	 */
	public JPanel getButtonPane() {
		return operationButtonPane;
	}

	public BB2UIToggleButton getBtnVisible() {
		return this.btnVisible;
	}

	/**
	 * Expands each root node, with ExpandTreeTableUtil handling its subtree.
	 */
	public void expandChild() {
		Iterator iter = table.getDataBox().getRootElements().iterator();
		while (iter.hasNext()) {
			AccountsChartNode node = (AccountsChartNode) iter.next();
			ExpandTreeTableUtil.expandChild(table, node);
		}
	}

	/**
	 * Loads all accounts directly instead of through retrieveVO and hides the
	 * help/print/refresh/close pane, leaving the operation buttons visible.
	 */
	public JPanel getMainPane() {
		setVO((ArrayList) AccountPickPane.getAllChartofAccounts());
		buttonPane.setVisible(false);
		return this;
	}

	public ChartOfAccountTreeTable getTable() {
		return table;
	}

	/**
	 * Removes the padding around the tree.
	 */
	public void setPaneBorder() {
		this.centerPane.setBorder(null);
	}
}
