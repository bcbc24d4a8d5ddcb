/*
 * Builds the general step of making a payable from a receiver: display fields for the receiver's
 * project, shipping, incoterm, carrier and requester details in two columns, plus editable batch,
 * currency, terms, debit account and an optional GL summary. The createPA flag chosen at
 * construction changes the layout: when it is set, the terms row is left out, the carrier account
 * moves to the right column, and beforeLeave skips its required-field checks. When the purchase
 * order's prepaid amount is larger than the amount already applied, the constructor adds a
 * checkbox and two amount fields for applying the prepayment. beforeLeave validates the input and
 * then copies the chosen values into the MakeAccountPayableAgent.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * UWMakePayableGeneralPane.java<br>
 * make ap general pane
 */

public class UWMakePayableGeneralPane extends JPanel implements UpdateStep {
	/**
	 * Two columns with a 10 pixel gap; the left and right panels added in init sit side by side.
	 */
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 10);
	JPanel rightPane = new JPanel();
	TableLayout rightPaneLayout = new TableLayout(10, 10);
	JLabel jLabel1 = new JLabel();
	JTextField txtBuyer = new DisplayTextField();
	JTextField txtProject = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtShipVia = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtIncoterm = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtPlacePort = new DisplayTextField();
	JLabel jLabel5 = new JLabel();
	JTextField txtCarrier = new DisplayTextField();
	JLabel jLabel6 = new JLabel();
	JTextField txtCarrierAccount = new DisplayTextField();
	JLabel jLabel7 = new JLabel();
	JTextField txtRequestor = new DisplayTextField();
	JLabel jLabel11 = new JLabel();
	JLabel lbBatch = new JLabel();
	JTextField txtBatch = new JTextField();
	JLabel jLabel14 = new JLabel();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	JTextField txtTerms = new JTextField();
	JLabel jLabel16 = new JLabel();
	JLabel jLabel8 = new JLabel();
	CompanyUnitAccountPickPane txtDebitAccount = new CompanyUnitAccountPickPane();
	ReceiverVO vo = null;
	MakeAccountPayableAgent agent;

	/**
	 * The prepayment controls are always created but only added to rightPane by the constructor
	 * when prepaid exceeds applied. When they are hidden, cbPrepayApply stays unselected and
	 * beforeLeave sends false.
	 */
	JCheckBox cbPrepayApply = new JCheckBox();
	JLabel lbDescription = new JLabel(WareHouseUtil.getString("UWMakePayableGeneralPane.apprepayapply"));
	JLabel lbAppPrepayGl = new JLabel(WareHouseUtil.getString("UWMakePayableGeneralPane.PrepayPaidGL"));
	JLabel lbApPrepayApply = new JLabel(WareHouseUtil.getString("UWMakePayableGeneralPane.APPrepayApply"));
	DisplayTextField txtAppPrepayGl = new DisplayTextField();
	DisplayTextField txtApPrepayApply = new DisplayTextField();
	JPanel applyPane = new JPanel();
	/**
	 * Shown only when CompanySettingsUtil.setChinaAccountSummary() is true, but beforeLeave always
	 * passes its text to the agent, which is empty when the field is hidden.
	 */
	JTextField txtSummary = new JTextField();

	/**
	 * Must be set before init runs, because init reads it to decide which rows to lay out and
	 * where the carrier account goes.
	 */
	private boolean createPA = false;

	public UWMakePayableGeneralPane(ReceiverVO vo, MakeAccountPayableAgent agent, boolean createPA) {
		try {
			this.createPA = createPA;
			init();
			this.vo = vo;
			this.agent = agent;
			if (vo != null) {
				txtCarrier.setText(vo.getCarrier());
				txtCarrierAccount.setText(vo.getCarrierAccount());
				// The debit account text and its company unit are loaded together, so the picker
				// starts on the receiver's own unit.
				txtDebitAccount.setText(vo.getDebitAccount());
				txtDebitAccount.setCompanyUnitID(vo.getCompanyUnitId());
				txtCurrency.setSelectedItem(vo.getCurrency());
				txtIncoterm.setText(vo.getIncoterm());
				txtPlacePort.setText(vo.getIncotermPlacePort());
				txtProject.setText(vo.getProjectName());
				txtRequestor.setText(vo.getRequester());
				txtShipVia.setText(vo.getShippedVia());
				txtTerms.setText(vo.getTerms());
				// The batch is taken from the company accounting settings, not from the receiver.
				AccountingSettingsVO accountVo = CompanySettingConst
						.getAccountingSettings();
				txtBatch.setText(accountVo.getApBatch());
				// Two server lookups for the receiver's purchase order: the prepaid amount and the
				// amount of it already applied.
				BigDecimal prepayGl = PurchasingServerActionManager.getInstance()
						.getPurchaseOrderApPrepayPaid(vo.getPurchaseOrderNumber());
				BigDecimal prepayApply = PurchasingServerActionManager.getInstance()
						.getPurchaseOrderApPrepayApply(vo.getPurchaseOrderNumber());
				// Example: paid 500.00 and applied 200.00 gives compareTo > 0, so the controls
				// appear showing 500.00 and 200.00. Equal amounts add nothing, and compareTo
				// ignores scale, so 200.0 and 200.00 count as equal.
				if (prepayGl.compareTo(prepayApply) > 0) {
					applyPane.setLayout(new BorderLayout());
					applyPane.add(this.cbPrepayApply, BorderLayout.WEST);
					applyPane.add(this.lbDescription, BorderLayout.CENTER);
					// The blank label fills the label slot, so the checkbox panel lands in the
					// value slot and keeps rightPane's label-then-field add order.
					this.rightPane.add(new JLabel(""), null);
					this.rightPane.add(this.applyPane, null);
					this.rightPane.add(this.lbAppPrepayGl, null);
					this.rightPane.add(this.txtAppPrepayGl, null);
					this.rightPane.add(this.lbApPrepayApply, null);
					this.rightPane.add(this.txtApPrepayApply, null);
					cbPrepayApply.setSelected(false);
					txtAppPrepayGl.setText(prepayGl);
					txtApPrepayApply.setText(prepayApply);
				}
			}
		} catch (Exception ex) {
			// Any exception, including one from the server lookups, is shown to the user. The page
			// keeps whatever fields were filled before the failure.
			ClientUtil.showException(ex);
		}
	}

	private void init() {
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		rightPane.setLayout(rightPaneLayout);
		leftPane.setLayout(leftPaneLayout);

		jLabel1.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Buyer"));

		jLabel2.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Project"));

		jLabel3.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.ShipVia"));

		jLabel4.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Incoterm"));

		jLabel5.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.PlacePort"));

		jLabel6.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Carrier"));

		jLabel7.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.CarrierAccount"));

		jLabel11.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Requestor"));

		lbBatch.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Batch"));

		jLabel14.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Currency"));

		jLabel16.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.Terms"));

		jLabel8.setText(WareHouseUtil
				.getString("UWReceiverGeneralPane.DebitAccount"));

		this.add(leftPane, null);
		this.add(rightPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtBuyer, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtProject, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtShipVia, null);
		leftPane.add(jLabel4, null);
		leftPane.add(txtIncoterm, null);
		leftPane.add(jLabel5, null);
		leftPane.add(txtPlacePort, null);
		leftPane.add(jLabel6, null);
		leftPane.add(txtCarrier, null);

		rightPane.add(jLabel11, null);
		rightPane.add(txtRequestor, null);
		rightPane.add(lbBatch, null);
		rightPane.add(txtBatch, null);
		rightPane.add(jLabel14, null);
		rightPane.add(txtCurrency, null);
		// The terms row is shown only outside createPA mode, which is the only mode in which
		// beforeLeave requires terms.
		if (!createPA) {
			rightPane.add(jLabel16, null);
			rightPane.add(txtTerms, null);
		}
		rightPane.add(jLabel8, null);
		rightPane.add(txtDebitAccount, null);

		// In createPA mode the carrier account goes at the end of the right column; otherwise it
		// follows the carrier on the left.
		if (createPA) {
			rightPane.add(jLabel7, null);
			rightPane.add(txtCarrierAccount, null);
		} else {
			leftPane.add(jLabel7, null);
			leftPane.add(txtCarrierAccount, null);
		}

		if (CompanySettingsUtil.setChinaAccountSummary()) {
			rightPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")), null);
			rightPane.add(txtSummary, null);
		}

		// Marks the terms and debit account labels as required, matching the two fields that
		// beforeLeave checks.
		ClientUtil.setRequisiteLabel(jLabel16);
		ClientUtil.setRequisiteLabel(jLabel8);

	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Returns true only when the user confirms the cancel warning with YES.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return WareHouseUtil.
				getString("UWReceiverGeneralPane.MakePayableOverView", vo.getReceiverNumber());
	}

	public String getTitle() {
		return WareHouseUtil.getString("ReceiverVO.MakePayableGeneral");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * With no agent, no field is checked and leaving is always allowed.
	 */
	public boolean beforeLeave() {
		if (agent != null) {
			ClientUtil.trimWindowTextFields(this);
			// Only outside createPA mode: each ClientUtil.isNullString call gets the field's label
			// text, the field and this panel, and a true result keeps the wizard on this page.
			// Because || short-circuits, terms is checked only after the debit account passes, so
			// at most one problem is reported per attempt.
			if (!createPA &&
					(ClientUtil.isNullString(WareHouseUtil.getString("UWReceiverGeneralPane.DebitAccount"), txtDebitAccount.getTextField(), this) ||
					ClientUtil.isNullString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"), txtTerms, this))) {
				return false;
			}
			this.agent.setDebitAccount(txtDebitAccount.getText());
			this.agent.setCompanyUnitOfDebitAcc(txtDebitAccount.getCompanyUnitID());
			// The currency is stored as the string form of the combo's selected item.
			this.agent.setCurrency(txtCurrency.getSelectedItem().toString());
			// Terms is copied even in createPA mode, where the field is not shown; it then carries
			// whatever the constructor loaded from vo.
			this.agent.setTerms(txtTerms.getText());
			this.agent.setBatchNumber(txtBatch.getText());
			this.agent.setGlSummary(txtSummary.getText());
			// The agent flag mirrors the checkbox and is false whenever the prepayment controls
			// were never added.
			if (cbPrepayApply.isSelected()) {
				agent.setPrepayApply(true);
			} else {
				agent.setPrepayApply(false);
			}
		}
		return true;
	}

}
