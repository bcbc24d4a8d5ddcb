/*
 * Edits the general shipping and accounting data of a receiver as one wizard step. init lays out
 * two side-by-side columns of label/field pairs. The constructor then fills the fields from the
 * ReceiverVO and wires the carrier combo to the write-in and carrier-account fields. beforeLeave
 * trims the pane's fields and copies a subset back into the same VO: project, ship-via,
 * place/port, carrier, carrier account, company unit, debit account, requester and terms.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWReceiverGeneralPane extends JPanel implements UpdateStep {
	BorderLayout layout = new BorderLayout();
	JPanel leftPane = new JPanel();
	BorderLayout leftPaneLayout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField txtBuyer = new JTextField();
	JTextField txtProject = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel3 = new JLabel();
	JComboBox txtIncoterm = new IncotermComboBox();
	JLabel jLabel4 = new JLabel();
	JTextField txtPlacePort = new JTextField();
	JLabel jLabel5 = new JLabel();
	CarrierComboBox txtCarrier = new CarrierComboBox();

	JLabel lbWriteIn = new JLabel();
	JTextField txtWriteIn = new JTextField();
	JLabel jLabel6 = new JLabel();
	JTextField txtCarrierAccount = new JTextField();
	JLabel jLabel7 = new JLabel();

	JTextField txtRequestor = new JTextField();
	JLabel jLabel11 = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel jLabel15 = new JLabel();

	JLabel jLabel14 = new JLabel();
	JTextField txtCurrency = new DisplayTextField();
	JTextField txtTerms = new JTextField();
	JLabel jLabel16 = new JLabel();
	JLabel jLabel8 = new JLabel();
	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
	ReceiverVO vo = null;
	GridLayout layout1 = new GridLayout(1, 2);

	TableLayout layout2 = new TableLayout(10, 0);

	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();

	/**
	 * init runs first so the components exist before values are put into them. With a null VO the
	 * fields stay empty and beforeLeave writes nothing.
	 */
	public UWReceiverGeneralPane(ReceiverVO vo) {
		init();
		this.vo = vo;
		if (vo != null) {
			// The write-in field and the combo both start from vo.getCarrier(). beforeLeave later
			// stores the carrier from the write-in field, not from the combo.
			txtWriteIn.setText(vo.getCarrier());
			txtCarrierAccount.setText(vo.getCarrierAccount());
			txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
			txtCurrency.setText(vo.getCurrency());
			txtIncoterm.setSelectedItem(vo.getIncoterm());
			txtPlacePort.setText(vo.getIncotermPlacePort());
			txtProject.setText(vo.getProjectName());
			txtRequestor.setText(vo.getRequester());
			txtShipVia.setText(vo.getShippedVia());
			txtTerms.setText(vo.getTerms());
			// The combo is loaded with the vendor ID and the company ID from
			// CompanySettingServerActionManager's shared instance. The VO's carrier and account
			// are then added and selected. The listener on txtWriteIn and txtCarrierAccount is
			// attached only after all of these loading steps.
			txtCarrier.setData(new String[]{vo.getVendorId(), CompanySettingServerActionManager.getInstance().getCompanyId()});
			txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
			txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
		}
	}

	private void init() {
		// panel1 splits its width into two halves with a 10-pixel gap; panel2 and panel3 are those
		// halves.
		panel1.setLayout(layout1);
		layout1.setHgap(10);
		panel2.setLayout(layout2);
		panel3.setLayout(layout2);

		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);

		jLabel1.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Buyer"));
		jLabel2.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Project"));
		jLabel3.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ShipVia"));
		jLabel4.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Incoterm"));
		jLabel5.setText(WareHouseUtil.getString("UWReceiverGeneralPane.PlacePort"));

		jLabel6.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Carrier"));
		lbWriteIn.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Writein"));
		jLabel7.setText(WareHouseUtil.getString("UWReceiverGeneralPane.CarrierAccount"));
		jLabel11.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Requestor"));
		jLabel15.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Language"));
		jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Currency"));

		jLabel16.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"));
		jLabel8.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DebitAccount"));

		this.add(leftPane, BorderLayout.CENTER);
		this.leftPane.add(panel1, BorderLayout.CENTER);
		// GridLayout places children by add order and does not use the BorderLayout.CENTER
		// argument, so panel2 becomes the left column and panel3 the right.
		panel1.add(panel2, BorderLayout.CENTER);
		panel1.add(panel3, BorderLayout.CENTER);

		// Labels and fields are added alternately, each label just before its field, with no
		// placement constraint, so their position follows this order.
		panel2.add(jLabel1, null);
		panel2.add(txtBuyer, null);
		panel2.add(jLabel2, null);
		panel2.add(txtProject, null);
		panel2.add(jLabel3, null);
		panel2.add(txtShipVia, null);
		panel2.add(jLabel4, null);
		panel2.add(txtIncoterm, null);
		panel2.add(jLabel5, null);
		panel2.add(txtPlacePort, null);
		panel2.add(jLabel6, null);
		panel2.add(txtCarrier, null);

		panel3.add(this.lbWriteIn);
		panel3.add(txtWriteIn);
		panel3.add(jLabel7, null);
		panel3.add(txtCarrierAccount, null);
		panel3.add(jLabel11, null);
		panel3.add(txtRequestor, null);
		panel3.add(jLabel15, null);
		panel3.add(txtLanguage, null);
		panel3.add(jLabel14, null);
		panel3.add(txtCurrency, null);

		panel3.add(jLabel16, null);
		panel3.add(txtTerms, null);

		panel3.add(jLabel8, null);
		panel3.add(txtChartOfAccount, null);

	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		// As in the other steps, only OK_OPTION lets the cancel go ahead.
		if (answer == JOptionPane.OK_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Needs a non-null vo for the receiver number argument.
		return WareHouseUtil.getString("UWReceiverGeneralPane.Description",
				vo.getReceiverNumber());
	}

	public String getTitle() {
		return WareHouseUtil.getString("UWReceiverGeneralPane.ReturnText");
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
		if (this.vo != null) {
			// Edits to buyer, incoterm, language and currency are not copied to the VO here.
			vo.setProjectName(txtProject.getText());
			vo.setShippedVia(txtShipVia.getText());
			vo.setIncotermPlacePort(txtPlacePort.getText());

			// The carrier comes from the write-in text, so whatever the user or the combo's
			// listener leaves there is what gets saved.
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAccount(txtCarrierAccount.getText());

			// Unit and account both come from the same picker; the account is read through its
			// getText.
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			vo.setDebitAccount(txtChartOfAccount.getText());

			vo.setRequester(txtRequestor.getText());

			vo.setTerms(txtTerms.getText());
		}
		// Always true, so leaving this step is never blocked.
		return true;
	}

}
