/*
 * Shows the company's fiscal-year settings in a table, either read-only or editable depending on
 * the constructor flag. The read-only screen's edit button loads every setting from the accounting
 * server and opens a new editable screen in a main tab. The editable screen's OK button saves,
 * then opens a new read-only screen the same way. In edit mode, row edits are collected in
 * modifiedSet. doSave sends them to the server before OK, delete or add go on, because each of
 * those reloads the table and would discard unsaved rows. The nested dialog validates a new year,
 * adds it through the server and refreshes the parent's table.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CompanySettingFiscalYearDetailUI extends ClientUI
		implements DetailUI {
	/**
	 * Built in init; the read-only and edit modes get different button sets from
	 * ButtonPaneFactory.
	 */
	ButtonPane buttonPane;
	JPanel jPanel1 = new JPanel(new BorderLayout());
	/**
	 * Column layout comes from the XML resource at this classpath path.
	 */
	HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/CompanyFiscalYear.xml");
	/**
	 * The raw list last passed to setVO.
	 */
	ArrayList vo;
	boolean isUpdate;

	/**
	 * Row objects edited since the last successful save or setVO call. Adding the same row object
	 * again does not queue a second update.
	 */
	HashSet<FiscalYearSettingsVO> modifiedSet = new HashSet<>();

	/**
	 * isUpdate must be assigned before init, because init reads it to pick the buttons and
	 * listeners.
	 */
	public CompanySettingFiscalYearDetailUI(boolean isUpdate) {
		this.isUpdate = isUpdate;
		init();
		ClientUtil.setupWindow(this);
		if (isUpdate) {
			ClientUtil.setUpdateHighlightBorder(this);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this panel already exists when the
	 * constructor calls init.
	 */
	JPanel mPane = new JPanel();

	public void setVO(ArrayList vo) {
		// Cleared so that edits queued against previously shown rows are never sent after new data
		// is installed.
		modifiedSet.clear();
		if (isUpdate) {
			// Cells become editable only in update mode; in read-only mode the table is left as
			// created.
			table.setEditable(true);
			setTitle(CompanySettingsUtil
					.getString("CompanySettingFiscalYearDetailUI.2UpDateCompanyFiscalYear"));
		} else {
			setTitle(CompanySettingsUtil
					.getString("CompanySettingFiscalYearDetailUI.CompanyFiscalYear"));
		}

		this.vo = vo;
		table.installTableData(vo);

	}

	private void init() {
		if (!isUpdate) {
			// view only
			buttonPane = ButtonPaneFactory
					.createButtonPane("help,refresh@false,edit|close");

			// The range 0 to Integer.MAX_VALUE asks for all settings. A separate editable instance
			// is opened rather than switching this one.
			buttonPane.getUpdateButton().addActionListener(
					new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							try {
								ArrayList vo = (ArrayList) AccountingServerActionManager
										.getInstance()
										.findAllFiscalYearSettings(0,
												Integer.MAX_VALUE);
								CompanySettingFiscalYearDetailUI ui = new CompanySettingFiscalYearDetailUI(
										true);
								ui.setVO(vo);
								MainUI.getInstance().showTab(ui);
							} catch (ServerActionException e1) {
								ClientUtil.showException(
										CompanySettingFiscalYearDetailUI.this,
										e1);
							}

						}

					});
		} else {
			buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();

			buttonPane.getOkButton().addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					okAction();
				}

			});

			// Add and delete buttons exist only in edit mode and sit directly under the table.
			JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			AddButton btnAdd = new AddButton();
			btnAdd.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addAction();
				}
			});
			DeleteButton btnDelete = new DeleteButton();
			btnDelete.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					deleteAction();
				}
			});
			btnPane.add(btnAdd);
			btnPane.add(btnDelete);

			jPanel1.add(btnPane, BorderLayout.SOUTH);
			table.getDataBox().addElementPropertyChangeListener(
					new PropertyChangeListener() {

						@Override
						public void propertyChange(PropertyChangeEvent evt) {
							// Only properties whose names start with "CP:bb2." count as edits. The
							// event source is the table node, and its user object is the row's
							// FiscalYearSettingsVO.
							if (evt.getPropertyName().startsWith("CP:bb2.")) {
								modifiedSet
										.add((FiscalYearSettingsVO) ((BB2Node) evt
												.getSource()).getUserObject());
							}
						}
					});
		}

		this.setLocale(Locale.getDefault());
		mPane.setLayout(new BorderLayout());
		mPane.add(jPanel1);
		mPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		this.add(mPane, BorderLayout.CENTER);
		// The table goes in the panel's centre, wrapped in a scroll pane; the button pane goes
		// along the window's bottom edge.
		jPanel1.add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private void deleteAction() {
		// Does nothing unless exactly one row is selected, so zero or several selected rows are
		// ignored.
		if (table.getSelectedRowCount() != 1) {
			return;
		}
		// save possible data/
		doSave();

		FiscalYearSettingsVO vo = (FiscalYearSettingsVO) table
				.getSelectedObject();
		try {
			// update the result
			AccountingServerActionManager.getInstance()
					.deleteFiscalYearSetting(vo, false);
			// Reloads the full list so the table matches the server after the deletion.
			Collection result = AccountingServerActionManager.getInstance()
					.findAllFiscalYearSettings(0, Integer.MAX_VALUE);
			table.installTableData(result);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void addAction() {
		// The dialog is created modal, so this call blocks until it is closed. The dialog
		// refreshes this table itself.
		new AddFiscalYearSettingsUI(this).setVisible(true);

	}

	/**
	 * Sends each queued row to the server. The queue is cleared only after all updates succeed. On
	 * a failure the exception is shown, and the whole queue, including rows already sent, stays
	 * queued.
	 */
	private void doSave() {
		try {
			for (FiscalYearSettingsVO vo : modifiedSet) {
				AccountingServerActionManager.getInstance()
						.updateFiscalYearSettings(vo);
			}
			modifiedSet.clear();
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}

	/**
	 * Saves pending edits, then swaps back to a read-only view built from a fresh copy of the
	 * server's data.
	 */
	private void okAction() {
		// add save data.
		try {
			doSave();
			ArrayList vo = (ArrayList) AccountingServerActionManager
					.getInstance()
					.findAllFiscalYearSettings(0, Integer.MAX_VALUE);
			CompanySettingFiscalYearDetailUI ui = new CompanySettingFiscalYearDetailUI(
					false);
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		return AccountingServerActionManager.getInstance()
				.findAllFiscalYearSettings(0, Integer.MAX_VALUE);
	}

	/**
	 * Modal dialog owned by the main window, for entering one new fiscal year. It needs the parent
	 * screen so it can save that screen's pending edits and refresh its table.
	 */
	public static class AddFiscalYearSettingsUI extends JDialog {
		ButtonPane buttonPane = ButtonPaneFactory
				.createStandardAddUIButtonPane();
		JLabel lbYear = new JLabel(CompanySettingsUtil
				.getString("CompanySettingFiscalYearDetailUI.Year"));
		JTextField txtYear = new JTextField(10);
		JLabel lbStartDate = new JLabel(CompanySettingsUtil
				.getString("CompanySettingFiscalYearDetailUI.StartDate"));
		JDatePicker txtStartDate = new JDatePicker(null);
		JLabel lbEndDate = new JLabel(CompanySettingsUtil
				.getString("CompanySettingFiscalYearDetailUI.EndDate"));
		JDatePicker txtEndDate = new JDatePicker(null);
		JLabel lbStatus = new JLabel(CompanySettingsUtil
				.getString("CompanySettingFiscalYearDetailUI.Status"));
		JTextField txtStatus = new JTextField(10);
		CompanySettingFiscalYearDetailUI parent;

		public AddFiscalYearSettingsUI(
				CompanySettingFiscalYearDetailUI parent) {
			super(MainUI.getInstance(),
					CompanySettingsUtil
							.getString("CompanySettingFiscalYearDetailUI.2AddCompanyFiscalYear"),
					true);
			this.parent = parent;
			setLayout(new BorderLayout());
			this.add(buttonPane, BorderLayout.SOUTH);
			buttonPane.getAddButton().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addItemAction();
				}
			});
			// Components are added in label/field pairs, in display order.
			JPanel mainPane = new JPanel(new TableLayout(5, 5));
			this.add(mainPane);
			mainPane.add(lbYear);
			mainPane.add(txtYear);

			mainPane.add(lbStartDate);
			mainPane.add(txtStartDate);
			mainPane.add(lbEndDate);
			mainPane.add(txtEndDate);

			mainPane.add(lbStatus);
			mainPane.add(txtStatus);
			mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			// Year and both dates are marked required; status may stay empty.
			ClientUtil.setRequisiteLabel(lbYear);
			ClientUtil.setRequisiteLabel(lbStartDate);
			ClientUtil.setRequisiteLabel(lbEndDate);

			pack();
			ClientUtil.setupWindow(this);
		}

		/**
		 * Checks run in order: trim text fields, year present, year not already on the server,
		 * start date, end date. Each failure shows a message and returns, leaving the dialog open.
		 * For example, " ab " is trimmed and upper-cased to "AB" for both the duplicate check and
		 * the stored value.
		 */
		final void addItemAction() {
			try {
				ClientUtil.trimWindowTextFields(this);

				if (txtYear.getText().equals("")) {
					txtYear.requestFocus();
					CommonUI.showMessage(this, CompanySettingsUtil
							.getString("CompanySettingFiscalYearDetailUI.YearRequired"));
					return;
				}
				if (AccountingServerActionManager.getInstance()
						.isFiscalYearSettingsExist(
								txtYear.getText().toUpperCase())) {
					CommonUI.showMessage(
							this,
							CompanySettingsUtil
									.getString("CompanySettingFiscalYearDetailUI.DuplicateYear")
									+ txtYear.getText().toUpperCase() + "\"");
					txtYear.requestFocus();
					return;
				}
				if (txtStartDate.getSelectedDate() == null) {
					txtStartDate.requestFocus();
					CommonUI.showMessage(this, CompanySettingsUtil
							.getString("CompanySettingFiscalYearDetailUI.StartDateRequired"));
					return;
				}

				if (txtEndDate.getSelectedDate() == null) {
					txtEndDate.requestFocus();
					CommonUI.showMessage(this, CompanySettingsUtil
							.getString("CompanySettingFiscalYearDetailUI.EndDateRequired"));
					return;
				}

				// The parent's queued edits are saved before the add, since the table reload below
				// discards them.
				parent.doSave();
				FiscalYearSettingsVO vo = new FiscalYearSettingsVO();
				vo.setFy(txtYear.getText().toUpperCase());

				vo.setStartDate(txtStartDate.getSelectedDate());
				vo.setEndDate(txtEndDate.getSelectedDate());

				// Status is stored as typed after trimming, so it may be an empty string.
				vo.setStatus(txtStatus.getText());

				AccountingServerActionManager.getInstance()
						.addFiscalYearSettings(vo);
				// update the result
				Collection result = AccountingServerActionManager.getInstance()
						.findAllFiscalYearSettings(0, Integer.MAX_VALUE);
				parent.table.installTableData(result);
				// Reached only when the add and reload succeed; on a server error the dialog stays
				// open with its input.
				this.dispose();
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}

}
