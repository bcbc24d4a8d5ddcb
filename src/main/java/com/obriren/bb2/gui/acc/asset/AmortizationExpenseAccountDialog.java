/*
 * Modal dialog that shows an asset's amortization expense accounts in an
 * AmortizationExpenseAccountTable inside a scroll pane. In editable mode it adds the table's
 * add/delete operation pane, and OK closes the dialog only when the percentages pass validation.
 * In read-only mode the cancel button is hidden and OK just closes it. Callers fill the table
 * through getTable before showing the dialog, then read isClickOKButton after setVisible returns.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AmortizationExpenseAccountDialog extends JDialog {

	AmortizationExpenseAccountTable table = null;

	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("|okWithoutClose,addCancel");

	/**
	 * Stays false unless OK was pressed in editable mode and isDataRigth accepted the rows,
	 * meaning their percentages sum to exactly 100. A read-only OK leaves it false.
	 */
	private boolean clickOKButton = false;

	public AmortizationExpenseAccountDialog(
			AmortizationExpenseAccountNumberPane parent, boolean edittable, AssetVO assetVO) {
		super(ClientUtil.getWindowForComponent(parent));
		this.setModal(true);
		JPanel mainPane = new JPanel();
		table = new AmortizationExpenseAccountTable(edittable, assetVO);

		mainPane.setLayout(new BorderLayout());
		mainPane.add(new JScrollPane(table));
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		this.setLayout(new BorderLayout());
		add(mainPane);

		this.setTitle(AccountingUtil
				.getString("AmortizationExpenseAccountDialog.AmortizationExpenseAccount"));
		this.setSize(600, 400);

		if (edittable) {
			mainPane.add(table.getOperationPane(), BorderLayout.SOUTH);
		} else {
			buttonPane.getCancelButton().setVisible(false);
		}
		add(buttonPane, BorderLayout.SOUTH);

		ClientUtil.setupWindow(this);

		buttonPane.getOkButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (edittable) {
					clickOKButton = AmortizationExpenseAccountTable
							.isDataRigth(AmortizationExpenseAccountDialog.this,
									table.getAllObject());
					if (clickOKButton) {
						dispose();
					}
				} else {
					dispose();
				}
			}
		});
	}

	public AmortizationExpenseAccountTable getTable() {
		return table;
	}

	public boolean isClickOKButton() {
		return clickOKButton;
	}

}
