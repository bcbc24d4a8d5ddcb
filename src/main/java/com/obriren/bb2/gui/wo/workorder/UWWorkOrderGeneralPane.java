/*
 * Two-column form for a work order's general header fields: originator, project, ship-via and
 * requestor on the left, debit account, language, currency and terms on the right. The constructor
 * builds the labels and fields through init and then fills them from the WorkOrderVO when one is
 * given. beforeLeave trims the text fields, refuses to leave while the currency entry's text is
 * empty, and otherwise writes each field back into the same VO. The currency combo is disabled, so
 * its value can only come from the VO.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 描述：general页
 * */
public class UWWorkOrderGeneralPane extends JPanel implements UpdateStep {
	GridLayout layout = new GridLayout();
	JPanel rightPane = new JPanel();
	JPanel leftPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 1);
	TableLayout rightPaneLayout = new TableLayout(10, 1);
	JLabel jLabel1 = new JLabel();
	JTextField txtOriginator = new DisplayTextField();
	ProjectComboBox txtProject = new ProjectComboBox();
	JLabel jLabel2 = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtRequestor = new JTextField();
	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	JLabel jLabel11 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	JTextField txtTerms = new JTextField();
	WorkOrderVO vo = null;

	/**
	 * init runs before any value is set so every field exists when it is filled.
	 */
	public UWWorkOrderGeneralPane(WorkOrderVO vo) {
		init();
		this.vo = vo;
		if (vo != null) {
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtLanguage.setSelectedItem(vo.getLanguage());
			txtProject.setSelectedItem(vo.getProject());
			// The pick pane is given the company unit first and then the debit account.
			txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());

			txtRequestor.setText(vo.getRequestor());
			txtOriginator.setText(vo.getOriginator());
			txtShipVia.setText(vo.getShipVia());
			txtTerms.setText(vo.getTerms());
		}
	}

	private void init() {
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		rightPane.setLayout(rightPaneLayout);
		leftPane.setLayout(leftPaneLayout);
		jLabel1.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.Originator"));
		jLabel2.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.Project"));
		jLabel3.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.ShipVia"));
		jLabel11.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.Requestor"));
		jLabel13.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.DebitAccount"));
		jLabel14.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.Currency"));
		jLabel15.setText(WorkOrderUtil
				.getString("UWWorkOrderGeneralPane.Language"));
		jLabel16
				.setText(WorkOrderUtil.getString("UWWorkOrderGeneralPane.Terms"));
		// Each label is added directly before its field, so labels and inputs alternate down each
		// column in the order shown.
		leftPane.add(jLabel1, null);
		leftPane.add(txtOriginator, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtProject, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtShipVia, null);
		leftPane.add(jLabel11, null);
		leftPane.add(txtRequestor, null);
		this.add(leftPane, null);

		rightPane.add(jLabel13, null);
		rightPane.add(txtChartOfAccount, null);
		rightPane.add(jLabel15, null);
		rightPane.add(txtLanguage, null);
		rightPane.add(jLabel14, null);
		rightPane.add(txtCurrency, null);
		rightPane.add(jLabel16, null);
		rightPane.add(txtTerms, null);

		this.add(rightPane, null);
		// Disabling the currency combo keeps the user from changing it, yet beforeLeave still
		// requires it to hold non-empty text.
		txtCurrency.setEnabled(false);
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// The currency check comes before any write, so a failed check leaves the VO
			// completely unchanged; e.g. an empty currency entry shows the CurrencyRequired
			// message and returns false, keeping the user on this page.
			if ("".equalsIgnoreCase(txtCurrency.getSelectedItem().toString())) {
				CommonUI.showMessage(this, WorkOrderUtil
						.getString("UWWorkOrderGeneralPane.CurrencyRequired"));
				return false;
			}
			// The value shown in the originator field is written back through setSalesman, not
			// setOriginator.
			vo.setSalesman(txtOriginator.getText());
			// Project is only overwritten when a selection exists, so a null selection keeps the
			// VO's previous project.
			if (txtProject.getSelectedItem() != null)
				vo.setProject(txtProject.getSelectedItem().toString());
			vo.setShipVia(txtShipVia.getText());
			vo.setRequestor(txtRequestor.getText());
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			// The debit account is taken from the pick pane's text, alongside the company unit id
			// it reports.
			vo.setDebitAccount(txtChartOfAccount.getText());
			// A null language selection is saved as an empty string instead of throwing.
			vo.setLanguage(txtLanguage.getSelectedItem() == null ? ""
					: txtLanguage.getSelectedItem().toString());
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setTerms(txtTerms.getText());
		}
		return true;
	}
}
