/*
 * Lists the items of one contract price list and adds three actions to its operation bar. They add
 * items copied from a quote, open an add dialog built on ContractPriceAddBomPane, and set one
 * discount on every item of the contract. Table data and the default actions come from the base
 * list class, with ContractPriceItemActionManager as the action manager. The batch discount button
 * is enabled only while the list has items, and that state is recomputed at construction, after a
 * quote is chosen and on every refresh. The owning ContractPriceUI supplies the contract number,
 * name, general pane and refresh button.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import twaver.table.TTable;

public abstract class ContractPriceItemListUI extends AbstractListUI {
	ContractPriceUI ui;
	AddButton btnAdd = new AddButton();
	AddButton btnAddFromQuote = new AddButton();
	EditButton btnBatchUpdateDisc = new EditButton();
	/**
	 * Last quote number chosen through add-from-quote and returned by getQuoteNumber(); it stays
	 * empty until one is chosen.
	 */
	String quote = "";

	public ContractPriceItemListUI(ContractPriceUI ui) {
		this.ui = ui;
		getOperationPane().deleteQuickSearchPane();
		btnAdd.setText(SalesUtil.getString("ContractPriceItemListUI.2AddBOM"));
		btnAddFromQuote.setText(SalesUtil.getString("ContractPriceItemListUI.AddQuote"));
		btnBatchUpdateDisc.setText(SalesUtil.getString("ContractPriceItemListUI.BatchUpdateDisc"));
		btnBatchUpdateDisc.setMnemonic('B');
		getOperationPane().addRelationButton(btnAddFromQuote);
		getOperationPane().addRelationButton(btnAdd);
		getOperationPane().addRelationButton(btnBatchUpdateDisc);
		setBtnBatchUpdateDiscEnable();
		btnAddFromQuote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JTextField txtQuote = new JTextField();
				int result = CommonUI.getInputValue(ContractPriceItemListUI.this,
						SalesUtil.getString("ContractPriceItemListUI.PleaseinputQuote"), txtQuote);
				// OK means the user confirmed the input dialog; any other result leaves the list
				// unchanged.
				if (result == JOptionPane.OK_OPTION) {
					if (ClientUtil.isNullObject(txtQuote.getText())) {
						CommonUI.showMessage(ContractPriceItemListUI.this,
								SalesUtil.getString("ContractPriceItemListUI.PleaseInputQuote"));
						return;
					}
					boolean exist = false;
					// If the existence check fails on the server, the error is shown and exist
					// stays false, so the "does not exist" message follows as well.
					try {
						exist = SalesServerActionManager.getInstance().isQuoteExist(txtQuote.getText());
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
					if (!exist) {
						CommonUI.showMessage(ContractPriceItemListUI.this,
								SalesUtil.getString("ContractPriceItemListUI.QuoteNumberDoesNotExist"));
						return;
					}

					// If fetching the quote's items fails, c stays null and the add-from-quote tab
					// still opens, with no data installed in its table.
					Collection c = null;
					try {
						// Items are looked up by the contract number shown in the parent's general
						// pane together with the entered quote number.
						c = SalesServerActionManager.getInstance().findContractItemFromQuoteItem(ui.generalPane.txtNumber.getText(),
								txtQuote.getText());
					} catch (ServerActionException ex) {
						ClientUtil.showException(ex);
					}
					// The quote is stored before the pane is built, so getQuoteNumber() already
					// returns it while that pane is open.
					quote = txtQuote.getText();
					ContractPriceAddFromQuotePane addPane = new ContractPriceAddFromQuotePane(ContractPriceItemListUI.this,
							ui.vo.getContractName());
					if (c != null) {
						addPane.checkTable.installTableData(c);
					}
					setBtnBatchUpdateDiscEnable();
					MainUI.getInstance().showTab(addPane);
				}
			}
		});
		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				ClientUI clientUI = AddUI.createAddDialog(new ContractPriceAddBomPane(ContractPriceItemListUI.this, ui.vo
						.getContractNumber(), ui.vo.getContractName()), SalesUtil.getString("ContractPriceItemListUI.2AddBOM"));
				MainUI.getInstance().showTab(clientUI);
			}

		});

		btnBatchUpdateDisc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JTextField txtDisc = new JTextField();
				int result = CommonUI.getInputValue(ContractPriceItemListUI.this,
						SalesUtil.getString("ContractPriceItemListUI.PleaseinputDisc"), txtDisc);
				if (result == JOptionPane.OK_OPTION) {
					// Empty input and input that fails the numeric check with bounds of 0 and 100
					// both stop here, before any server call.
					if (ClientUtil.isNullObject(txtDisc.getText())) {
						CommonUI.showMessage(ContractPriceItemListUI.this,
								SalesUtil.getString("ContractPriceItemListUI.PleaseinputDisc"));
						return;
					}
					if (!ClientUtil.isDoubleDigit(SalesUtil.getString("ContractPriceItemListUI.PleaseinputDisc"), txtDisc,
							ContractPriceItemListUI.this, false, true, BigDecimal.ZERO, new BigDecimal(100))) {
						return;
					}
					// The confirmation message includes the entered discount; only a Yes answer
					// sends the update.
					int answer = CommonUI.showWarningConfirm(ContractPriceItemListUI.this,
							SalesUtil.getString("ContractPriceItemListUI.suretochangeallitemdisc", txtDisc.getText()),
							JOptionPane.YES_NO_OPTION);
					if (answer == JOptionPane.YES_OPTION) {
						try {
							// One server call sets the discount on the items of the whole
							// contract, identified by its number.
							SalesServerActionManager.getInstance().batchUpdateContractItemDiscount(ui.vo.getContractNumber(),
									ClientUtil.getStringBigDeciaml(txtDisc.getText()));
						} catch (ServerActionException e1) {
							ClientUtil.showException(e1);
							// After a failed update the method returns without refreshing.
							return;
						}
						// The view is refreshed by clicking the parent window's refresh button in
						// code, so that button's own handler does the work.
						ui.windowButtonPane.getRefreshButton().doClick();
					}

				}

			}

		});
		this.getOperationPane().getAddButton().setText(SalesUtil.getString("ContractPriceItemListUI.2AddItem"));

	}

	protected AbstractActionManager createActionManager() {
		return new ContractPriceItemActionManager(this);
	}

	protected Class getVOClass() {
		return ContractPriceItemVO.class;
	}

	public TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		// Column 0 becomes a link; the clicked row, column and value are not used, and the action
		// manager's part action is fired with a null event.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				ContractPriceItemActionManager actionManager = (ContractPriceItemActionManager) getActionManager();
				actionManager.getPartAction().actionPerformed(null);
			}
		});

		return table;
	}

	public String getQuoteNumber() {
		return quote;
	}

	public void refresh() {
		super.refresh();
		// Recomputing here keeps the batch discount button in step with the item count after every
		// refresh.
		setBtnBatchUpdateDiscEnable();
	}

	public void setBtnBatchUpdateDiscEnable() {
		try {
			// The button is enabled only for a non-zero total count; if counting fails, the error
			// is shown and the enabled state is left as it was.
			btnBatchUpdateDisc.setEnabled(getTotalCount() != 0);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
