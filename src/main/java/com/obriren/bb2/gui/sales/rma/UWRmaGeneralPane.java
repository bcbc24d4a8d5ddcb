/*
 * A wizard step that edits the general header fields of a return material authorization, such as
 * the salesman, sales code, project, shipping, incoterm, carrier, requestor, debit account,
 * language, currency and terms. The constructor builds two label/field columns and fills them from
 * the value object. It also gives the carrier combo box the customer, bill-to, ship-to and company
 * IDs, then selects the current carrier and ties the combo to the write-in and carrier-account
 * fields. beforeLeave rejects a missing currency and otherwise writes every field back to the
 * value object. Carrier and carrier account are saved from the two text fields, not from the combo
 * box.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWRmaGeneralPane extends JPanel implements UpdateStep{
    BorderLayout layout = new BorderLayout();
    JPanel leftPane = new JPanel();
    BorderLayout leftPaneLayout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtSalesman = new JTextField();
    JTextField txtProject = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtShipVia = new JTextField();
    JLabel jLabel3 = new JLabel();
    /**
     * Declared as a plain JComboBox, so the selected incoterm is read with getSelectedItem() and
     * saved as its toString() form.
     */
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
    /**
     * May be null; then the fields keep their defaults and beforeLeave saves nothing.
     */
    ReturnMaterialAuthorizationVO vo = null;
    JTextField txtRequestor = new JTextField();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel13 = new JLabel();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel14 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JTextField txtTerms = new JTextField();
    JLabel jLabel16 = new JLabel();
    SalesCodeComboBox txtSalesCode=new SalesCodeComboBox();
    JPanel panel1=new JPanel();
    JPanel pane2=new JPanel();
    JPanel panel3=new JPanel();
    GridLayout layout2=new GridLayout();
    TableLayout layout3=new TableLayout(10,1);
    /**
     * Unlike the description step, there is no try/catch here, so any exception from init() or
     * from loading the value object reaches the caller.
     */
    public UWRmaGeneralPane(ReturnMaterialAuthorizationVO vo) {
        init();
        this.vo = vo;
        if(vo != null){
            // The write-in field receives the stored carrier directly and is also passed to the
            // carrier combo box below. It is the field that beforeLeave saves as the carrier.
            txtWriteIn.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAcct());
            txtCurrency.setSelectedItem(vo.getCurrency());
            txtIncoterm.setSelectedItem(vo.getIncoterm());
            txtLanguage.setSelectedItem(vo.getLanguage());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            txtProject.setText(vo.getProjectName());
            // The company unit ID is set on the pick pane before the debit account.
            txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
            txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
            txtRequestor.setText(vo.getRequester());
            txtSalesman.setText(vo.getSalesman());
            txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());
            txtShipVia.setText(vo.getShipVia());
            txtTerms.setText(vo.getTerms());
            // The IDs are passed in the fixed order customer, bill-to, ship-to, and then the
            // company ID from the CompanySettingServerActionManager singleton.
            txtCarrier.setData(new String[]{vo.getCustomerId(),vo.getBillToId(),vo.getShipToId(),CompanySettingServerActionManager.getInstance().getCompanyId()});
            txtCarrier.addAndSelectItem(vo.getCarrier(),vo.getCarrierAcct());
            // The listener is added only after the stored carrier has been added and selected.
            txtCarrier.addActionListener(txtWriteIn,txtCarrierAccount);
        }
    }

    private void init(){
        panel1.setLayout(layout2);
        // A 10-pixel horizontal gap separates the two label/field columns.
        layout2.setHgap(10);
        pane2.setLayout(layout3);
        panel3.setLayout(layout3);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(SalesUtil.getString("UWRmaGeneralPane.Salesman"));
        jLabel2.setText(SalesUtil.getString("UWRmaGeneralPane.Project"));
        jLabel3.setText(SalesUtil.getString("UWRmaGeneralPane.ShipVia"));
        jLabel4.setText(SalesUtil.getString("UWRmaGeneralPane.Incoterm"));
        jLabel5.setText(SalesUtil.getString("UWRmaGeneralPane.PlacePort"));
        jLabel6.setText(SalesUtil.getString("UWRmaGeneralPane.Carrier"));
        lbWriteIn.setText(SalesUtil.getString("UWRmaGeneralPane.Writein"));
        jLabel7.setText(SalesUtil.getString("UWRmaGeneralPane.CarrierAccount"));
        jLabel11.setText(SalesUtil.getString("UWRmaGeneralPane.Requestor"));
        jLabel13.setText(SalesUtil.getString("UWRmaGeneralPane.DebitChange"));
        jLabel15.setText(SalesUtil.getString("UWRmaGeneralPane.Language"));
        jLabel14.setText(SalesUtil.getString("UWRmaGeneralPane.Currency"));
        jLabel16.setText(SalesUtil.getString("UWRmaGeneralPane.Terms"));
        add(leftPane, BorderLayout.CENTER);
        leftPane.add(panel1,BorderLayout.CENTER);
        panel1.add(pane2, BorderLayout.CENTER);
        panel1.add(panel3, BorderLayout.CENTER);
        // Labels and fields are added in alternating pairs, so the order of these calls decides
        // which label sits next to which field.
        pane2.add(jLabel1, null);
        pane2.add(txtSalesman, null);
        // This label text is taken from the sales order general pane's resource key, not from one
        // of this pane's own keys.
        pane2.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")));
        pane2.add(txtSalesCode);
        pane2.add(jLabel2, null);
        pane2.add(txtProject, null);
        pane2.add(jLabel5, null);
        pane2.add(txtPlacePort, null);
        pane2.add(jLabel6, null);
        pane2.add(txtCarrier, null);
        pane2.add(lbWriteIn);
        pane2.add(txtWriteIn);
        pane2.add(jLabel7, null);
        pane2.add(txtCarrierAccount, null);
        panel3.add(jLabel3, null);
        panel3.add(txtShipVia, null);
        panel3.add(jLabel4, null);
        panel3.add(txtIncoterm, null);
        panel3.add(jLabel11, null);
        panel3.add(txtRequestor, null);
        panel3.add(jLabel13, null);
        panel3.add(txtChartOfAccount, null);
        panel3.add(jLabel15, null);
        panel3.add(txtLanguage, null);
        panel3.add(jLabel14, null);
        panel3.add(txtCurrency, null);
        panel3.add(jLabel16, null);
        panel3.add(txtTerms, null);
        // Marks only the currency label as required, which matches the single check that
        // beforeLeave performs.
        ClientUtil.setRequisiteLabel(jLabel14);
    }

    public void afterActive() {}

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Uses the RMA number as a parameter of the header text, so it needs a non-null vo.
     */
    public String getDescription() {
        return SalesUtil.getString("UWRmaGeneralPane.HeaderDescription",vo.getRmaNumber());
    }

    public String getTitle() {
        return SalesUtil.getString("UWRmaGeneralPane.ReturnText");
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
		// A missing selection or an empty string reaches the message below.
		String value = txtCurrency.getSelectedItem() == null ? null : txtCurrency.getSelectedItem().toString();
		// For example, a blank combo box yields null and an empty string yields "". Both lead to
		// the message, and false is returned before anything is copied into vo.
		if ((value == null) || value.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, SalesUtil
					.getString("UWRmaGeneralPane.CurrencyRequired"));
			return false;
		}		
		if (vo != null) {
			vo.setSalesman(txtSalesman.getText());
			// The sales code is stored as the ID that the combo box returns, not as display text.
			vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
			vo.setProjectName(txtProject.getText());
			vo.setShipVia(txtShipVia.getText());
			// With no incoterm selected, null is stored rather than an empty string.
			vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? null : txtIncoterm.getSelectedItem().toString());
			vo.setIncotermPlacePort(txtPlacePort.getText());
			// The carrier name and account come from the text fields, so whatever the carrier
			// combo box's listener last put into them, or what the user typed, is what gets
			// stored.
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAcct(txtCarrierAccount.getText());
			vo.setRequester(txtRequestor.getText());
            // The company unit ID and the debit account both come from the same pick pane, and the
            // account is taken from its getText().
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setDebitAccount(txtChartOfAccount.getText());
            vo.setLanguage(txtLanguage.getSelectedItem() == null ? null : txtLanguage.getSelectedItem().toString());
            // No null check is needed here, because the currency check above already returned
            // false when there was no selection.
            vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setTerms(txtTerms.getText());
		}		
		return true;
	}
}
