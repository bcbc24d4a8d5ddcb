/*
 * Wizard step for making a debit memo from an RTV shipper. The left pane shows the shipper's
 * shipping details, and the right pane holds the accounting inputs: currency, terms, debit
 * account, batch, vendor invoice number and date, and an optional summary. The constructor fills
 * these from the RtvShipperVO and takes the batch default from the company accounting settings.
 * beforeLeave checks the required inputs in a fixed order and only then copies them into the
 * MakeDebitMemoAgent given by the caller. The agent therefore receives values only when the user
 * leaves this step with valid input.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWMakeRTVDMGeneralPane extends JPanel implements UpdateStep{
    /**
     * Holds leftPane and rightPane side by side with a 10-pixel horizontal gap.
     */
    GridLayout layout = new GridLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * The shipper fields that follow are display text fields, copied from the record once in the
     * constructor and never read back.
     */
    JTextField txtSalesman = new DisplayTextField();
    JTextField txtShippedBy = new DisplayTextField();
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
    JTextField txtTracking = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtFreightRateCode = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JTextField txtGrossWeight = new DisplayTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtLanguage = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel14 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    /**
     * Terms comes from the input factory's required-field variant, and beforeLeave rejects it when
     * empty.
     */
    JTextField txtTerms =BB2InPutTextFactory.getInPutMustTextField();
    JLabel jLabel16 = new JLabel();
    JLabel jLabel8 = new JLabel();

    /**
     * Debit account picker, seeded with the record's debit account and company unit and read back
     * in beforeLeave.
     */
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();

    //vars
    RtvShipperVO vo = null;
    /**
     * May be null; beforeLeave then still validates the input but stores none of it.
     */
    MakeDebitMemoAgent agent = null;
    JLabel jLabel12 = new JLabel();
    JDatePicker txtDateInvoiced = new JDatePicker();
    JLabel lbVendorInvoiceNumber = new JLabel();
    JTextField txtVendorInvoiceNumber = new JTextField();
    /**
     * Prefilled from the company's AP batch setting, left editable, and passed to the agent
     * without validation.
     */
    JTextField txtBatchNumber = new JTextField();
    JLabel lbBatchNumber = new JLabel();
    JLabel lbVendorInvoiceDate = new JLabel();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    JPanel rightPane = new JPanel();
    JPanel leftPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(5, 5);
    TableLayout rightPaneLayout = new TableLayout(5, 5);
    /**
     * Only shown when the company setting enables it, but beforeLeave always reads it, so the
     * agent gets whatever the field holds even while it is hidden.
     */
    JTextField txtSummary = new JTextField();

    public UWMakeRTVDMGeneralPane(RtvShipperVO vo, MakeDebitMemoAgent agent) {
        try {
            // init runs before the record is assigned, so the labels and layout exist before any
            // value is set.
            init();
            this.agent = agent;
            this.vo = vo;
            if (vo != null) {
                txtSalesman.setText( vo.getSalesman() );
                txtShippedBy.setText( vo.getShippedBy() );
                txtShipVia.setText( vo.getShipVia() );
                txtIncoterm.setText( vo.getIncoterm() );
                txtPlacePort.setText( vo.getIncotermPlacePort() );
                txtCarrier.setText( vo.getCarrier() );
                txtCarrierAccount.setText( vo.getCarrierAccount() );
                txtTracking.setText( vo.getTracking() );
                txtFreightRateCode.setText( vo.getFreightRateCode() );
                txtGrossWeight.setText( vo.getGrossWeight() );
                txtLanguage.setText( vo.getLanguage() );
                txtCurrency.setSelectedItem(vo.getCurrency());
                txtTerms.setText( vo.getTerms() );
                txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
                txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
                // The batch default is read from the company accounting settings rather than from
                // the shipper record, and only when a record was given.
                AccountingSettingsVO accountVo = CompanySettingConst.getAccountingSettings();
                txtBatchNumber.setText(accountVo.getApBatch());
            }
        } catch (Exception ex) {
            // Errors while filling are only printed, so the pane may open with some fields blank.
            ex.printStackTrace();
        }
    }

    /**
     * Labels the fields, then adds label/input pairs with null constraints, so their position
     * follows the order of the add calls. Shipping details go on the left, and freight rate code
     * plus the accounting inputs go on the right.
     */
    private void init(){
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout( leftPaneLayout );
        rightPane.setLayout( rightPaneLayout );
        jLabel1.setText(WareHouseUtil.getString("UWShipperGeneralPane.Salesman"));
        jLabel2.setText(WareHouseUtil.getString("UWShipperGeneralPane.ShippedBy"));
        jLabel3.setText(WareHouseUtil.getString("UWShipperGeneralPane.ShipVia"));
        jLabel4.setText(WareHouseUtil.getString("UWShipperGeneralPane.Incoterm"));
        jLabel5.setText(WareHouseUtil.getString("UWShipperGeneralPane.PlacePort"));
        jLabel6.setText(WareHouseUtil.getString("UWShipperGeneralPane.Carrier"));
        jLabel7.setText(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount"));
        jLabel11.setText(WareHouseUtil.getString("UWShipperGeneralPane.Tracking"));
        jLabel9.setText(WareHouseUtil.getString("UWShipperGeneralPane.FreightRateCode"));
        jLabel10.setText(WareHouseUtil.getString("UWShipperGeneralPane.GrossWeight"));
        jLabel15.setText(WareHouseUtil.getString("UWShipperGeneralPane.Language"));
        jLabel14.setText(WareHouseUtil.getString("UWShipperGeneralPane.Currency"));
        jLabel16.setText(WareHouseUtil.getString("UWShipperGeneralPane.Terms"));
        jLabel8.setText(WareHouseUtil.getString("UWShipperGeneralPane.CreditAccount"));
        jLabel12.setText(WareHouseUtil.getString("UWShipperGeneralPane.DateInvoiced"));
        lbBatchNumber.setText(AccountingUtil.getString("APDetailUIGeneralPane.batch"));
        lbVendorInvoiceNumber.setText(AccountingUtil.getString("UWMakeRTVDMGeneralPane.Invoice"));
        lbVendorInvoiceDate.setText(AccountingUtil.getString("UWMakeRTVDMGeneralPane.InvoiceDate"));
        this.add(leftPane,  null);
        this.add(rightPane,  null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtSalesman, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtShippedBy, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtShipVia, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtIncoterm, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtPlacePort, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtCarrier, null);
        leftPane.add(jLabel7, null);
        leftPane.add(txtCarrierAccount, null);
        leftPane.add(jLabel11, null);
        leftPane.add(txtTracking, null);
        leftPane.add(jLabel10, null);
        leftPane.add(txtGrossWeight, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtFreightRateCode, null);
        rightPane.add(lbBatchNumber, null);
        rightPane.add(txtBatchNumber, null);
        rightPane.add(jLabel15, null);
        rightPane.add(txtLanguage, null);
        rightPane.add(jLabel14, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(jLabel16, null);
        rightPane.add(txtTerms, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtChartOfAccount, null);
        rightPane.add(lbVendorInvoiceNumber, null);
        rightPane.add(txtVendorInvoiceNumber, null);
        rightPane.add(lbVendorInvoiceDate, null);
        rightPane.add(txtVendorInvoiceDate, null);

        // summary field only when the company setting asks for it
        if (CompanySettingsUtil.setChinaAccountSummary()) {
            // The label is created inline and added last, so the summary row comes after the
            // vendor invoice date row.
            rightPane.add(new JLabel(AccountingUtil
                    .getString("AddGLAutoApprovePane.Description")), null);
            rightPane.add(txtSummary, null);
        }

        // Marks as required the four labels whose inputs beforeLeave refuses when empty: currency,
        // terms, account and vendor invoice date.
        ClientUtil.setRequisiteLabel(jLabel14);
        ClientUtil.setRequisiteLabel(jLabel16);
        ClientUtil.setRequisiteLabel(jLabel8);
        ClientUtil.setRequisiteLabel(lbVendorInvoiceDate);
    }

    /**
     * Nothing needs refreshing when the step becomes active.
     */
    public void afterActive() {
    }

    /**
     * Only the Yes answer to the cancel warning lets the wizard cancel.
     */
    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
        return true;
    }


        return false;
    }

    /**
     * Always true, because this step's validation happens in beforeLeave.
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * Formats the RTV shipper number into the localized step description.
     */
    public String getDescription() {
        return WareHouseUtil.getString("UWShipperGeneralPane.Description", vo.getRtvShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperGeneralPane.ReturnText");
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
     * Trims the text fields, then checks currency, account, terms and vendor invoice date in that
     * order, and stops at the first failure with a message and false. For example, with a currency
     * and an account chosen but terms blank, the terms message appears, focus moves to the terms
     * field, and the agent is left untouched. The vendor invoice number and the summary are
     * optional.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields( this );
        if (txtCurrency.getSelectedItem().toString().equals("")) {
            CommonUI.showMessage(this,AccountingUtil.getString("UWMakeRTVDMGeneralPane.Currencyrequired"));
            txtCurrency.requestFocus();
            return false;
        }
        // The account check shows its message but, unlike the other checks, does not move focus.
        if (txtChartOfAccount.getChartOfAccount().equals("")){
            CommonUI.showMessage(this,AccountingUtil.getString("UWMakeRTVDMGeneralPane.Accountrequired"));
            return false;
        }
        if (txtTerms.getText().toString().equals("")) {
            CommonUI.showMessage(this,AccountingUtil.getString("UWMakeRTVDMGeneralPane.Termsrequired"));
            txtTerms.requestFocus();
            return false;
        }
        // A null selected date means no vendor invoice date was chosen; the prompt uses the same
        // localized label text as the field.
        if (txtVendorInvoiceDate.getSelectedDate() == null) {
            CommonUI.showInputRequied( txtVendorInvoiceDate, AccountingUtil
                    .getString("UWMakeRTVDMGeneralPane.InvoiceDate") );
            txtVendorInvoiceDate.requestFocus();
            return false;
        }

        // Reached only after every check passes, so partial or invalid input never reaches the
        // agent; the shipper number comes from the record, not from a field.
        if(agent != null) {
            agent.setCurrency(txtCurrency.getSelectedItem().toString());
            agent.setDebitAccount(txtChartOfAccount.getChartOfAccount());
            agent.setTerms(txtTerms.getText());
            agent.setBatchNumber(txtBatchNumber.getText());
            agent.setRtvShipperNumber(vo.getRtvShipperNumber());
            agent.setVendorInvoiceDate( txtVendorInvoiceDate.getDate() );
            agent.setVendorInvoiceNumber( txtVendorInvoiceNumber.getText() );
            agent.setGlSummary(txtSummary.getText());
        }
        return true;
    }
}
