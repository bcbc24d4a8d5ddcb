/*
 * Update-wizard step that shows the header of an AR prepay. The constructor builds two
 * side-by-side panes of label/field pairs and, when a VO is given, fills every field from it once.
 * Most fields are display-only; status, currency and requestor are the ones whose values
 * beforeLeave writes back into the same VO when the wizard leaves this step. The other UpdateStep
 * callbacks return true or do nothing, so this step never blocks navigation.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitBrowserPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWArPrepayGeneralPane extends JPanel implements UpdateStep {

	/**
	 * Shared with the rest of the wizard; beforeLeave changes this object in place instead of
	 * creating a new one.
	 */
	private ArPrepayVO vo = null;
	private JLabel lbarpNumber = new JLabel(AccountingUtil
			.getString("ArPrepayUI.ARPrepaynumber"));
	private JLabel lbSO = new JLabel(AccountingUtil
			.getString("SalesOrderPrepayUI.SONumber"));
	private JLabel lbArPrepay = new JLabel(AccountingUtil
			.getString("SalesOrderPrepayUI.ARPrepay"));
	private JLabel lbCustomer = new JLabel(AccountingUtil
			.getString("SalesOrderPrepayUI.CustomerID"));
	private JLabel lbRequestor = new JLabel(AccountingUtil
			.getString("ApPrepayUI.Requestor"));
	private JLabel lbARPDate = new JLabel(AccountingUtil
			.getString("ApPrepayUI.ARPDate"));
	private JLabel lbSoTotal = new JLabel(AccountingUtil
			.getString("SalesOrderPrepayUI.SOTotal"));
	private JLabel lbCurrency = new JLabel(AccountingUtil
			.getString("ApPrepayUI.Currency"));
	private JLabel lbStatus = new JLabel(AccountingUtil
			.getString("ApPrepayUI.Status"));
	private JLabel lbPrepayPaidGl = new JLabel(AccountingUtil
			.getString("ArPrepayUI.PrepayPaidGL"));
	private JLabel lbArPrepayApply = new JLabel(SalesUtil
			.getString("SalesOrderUIGeneralPane.ARPrepayApply"));

	private DisplayTextField txtarpNumber = new DisplayTextField();
	private SOBrowserPane txtSO = new SOBrowserPane();
	private NumberDisplayTextField txtArPrepay = new NumberDisplayTextField();
	private DisplayTextField txtCustomer = new DisplayTextField();
	private JTextField txtRequestor = new JTextField();
	private CompanyUnitBrowserPane txtCompanyUnit = new CompanyUnitBrowserPane();
	private DisplayTextField txtARPDate = new DisplayTextField();
	private NumberDisplayTextField txtSoTotal = new NumberDisplayTextField();
	private CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	/**
	 * Status can only be switched between the two listed values, and beforeLeave stores the
	 * selected one back as a string.
	 */
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(
			new String[] { "OPEN", "CLOSED" });
	private NumberDisplayTextField txtPrepayPaidGl = new NumberDisplayTextField();
	private NumberDisplayTextField txtArPrepayApply = new NumberDisplayTextField();
	private JLabel lbArPrepayDue = new JLabel(AccountingUtil
			.getString("ArPrepayUI.ARPrepayDue"));
	private NumberDisplayTextField txtArPrepayDue = new NumberDisplayTextField();
	private JLabel lbCustomerPO = new JLabel(AccountingUtil
			.getString("ArPrepayUI.CustomerPO"));
	private DisplayTextField txtCustomerPO = new DisplayTextField();

	/**
	 * Layout panes
	 */
	private JPanel leftPane = new JPanel(new TableLayout(10, 0));
	private JPanel rightPane = new JPanel(new TableLayout(10, 0));
	private GridLayout layout = new GridLayout();

	public UWArPrepayGeneralPane(ArPrepayVO vo) {
		this.vo = vo;
		init();
		// With a null VO the fields stay empty; every other field is set only here and is not read
		// back.
		if (vo != null) {
			txtarpNumber.setText(vo.getArPrepayNumber());
			txtSO.setText(vo.getSalesOrderNumber());
			txtCustomerPO.setText(vo.getCustomerPO());
			// Amounts are formatted by ClientUtil.getNumberString with 2 as the digits argument,
			// the same call used for every amount on this pane.
			txtArPrepay.setText(ClientUtil
					.getNumberString(vo.getArPrepay(), 2));
			txtCustomer.setText(vo.getCustomerId());
			txtRequestor.setText(vo.getRequester());
			txtCompanyUnit.setText(vo.getCompanyUnitId());

			txtARPDate.setText(vo.getArpDate());
			txtSoTotal
					.setText(ClientUtil.getNumberString(vo.getSoTotal(), 2));
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtStatus.setSelectedItem(vo.getStatus());
			txtPrepayPaidGl.setText(ClientUtil.getNumberString(vo
					.getArPrepayGl(), 2));
			txtArPrepayApply.setText(ClientUtil.getNumberString(vo
					.getArPrepayApply(), 2));
			txtArPrepayDue.setText(ClientUtil.getNumberString(vo
					.getArPrepayDue(), 2));

		}
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// Grid layout with a horizontal gap of 10 between the left and right panes; the rows
		// inside each pane come from their own TableLayout.
		setLayout(layout);
		layout.setColumns(3);
		layout.setHgap(10);
		this.add(leftPane);
		this.add(rightPane);
		// Left pane holds identifying data (number, status, date, sales order, customer, customer
		// PO, requestor); the right pane holds amounts, company unit and currency, each added as
		// label then field.
		leftPane.add(lbarpNumber);
		leftPane.add(txtarpNumber);
		leftPane.add(lbStatus);
		leftPane.add(txtStatus);
		leftPane.add(lbARPDate);
		leftPane.add(txtARPDate);
		leftPane.add(lbSO);
		leftPane.add(txtSO);
		leftPane.add(lbCustomer);
		leftPane.add(txtCustomer);
		leftPane.add(lbCustomerPO);
		leftPane.add(txtCustomerPO);
		leftPane.add(lbRequestor);
		leftPane.add(txtRequestor);

		rightPane.add(lbSoTotal);
		rightPane.add(txtSoTotal);
		rightPane.add(lbArPrepay);
		rightPane.add(txtArPrepay);
		rightPane.add(lbPrepayPaidGl);
		rightPane.add(txtPrepayPaidGl);
		rightPane.add(lbArPrepayDue);
		rightPane.add(txtArPrepayDue);
		rightPane.add(lbArPrepayApply);
		rightPane.add(txtArPrepayApply);
		rightPane.add(new JLabel(AccountingUtil
				.getString("ArPrepayUI.CompanyUnit")));
		rightPane.add(txtCompanyUnit);
		rightPane.add(lbCurrency);
		rightPane.add(txtCurrency);
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public boolean beforeLeave() {
		// Selected items are turned into strings with ClientUtil.getStringFromObject before being
		// stored, so the VO gets text rather than the combo box item objects.
		vo.setStatus(ClientUtil.getStringFromObject(txtStatus
				.getSelectedItem()));
		vo.setCurrency(ClientUtil.getStringFromObject(txtCurrency
				.getSelectedItem()));
		vo.setRequester(txtRequestor.getText());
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

}
