/*
 * Edits the general header fields of an AccountsReceivableVO inside a step-by-step update flow:
 * shipping and carrier data, sales data, contact, language, currency, terms and the credit
 * account. The constructor builds the layout first and then copies the vo's values into the
 * widgets. beforeLeave trims the text fields and requires currency, terms and credit account,
 * stopping at the first empty one. Only when all three are present does it write the edited values
 * back into the same vo. With a null vo the fields stay blank and nothing is written back.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCMGeneralPane extends JPanel implements UpdateStep{
    JLabel jLabel1 = new JLabel();
    JTextField txtSalesman = new JTextField();
    SalesCodeComboBox txtSalesCode = new SalesCodeComboBox();
    RefDocBrowserPane txtRelatedDoc = new RefDocBrowserPane(true);
    JLabel jLabel2 = new JLabel();
    JTextField txtShipVia = new JTextField();
    JLabel jLabel3 = new JLabel();
    /**
     * Starts with no items; the constructor adds only the vo's own incoterm, when it is non-null.
     */
    JComboBox txtIncoterm = new JComboBox();
    JLabel jLabel4 = new JLabel();
    JTextField txtPlacePort = new JTextField();
    JLabel jLabel5 = new JLabel();
    CarrierComboBox txtCarrier = new CarrierComboBox();
    JLabel jLabel6 = new JLabel();
    JTextField txtCarrierAccount = new JTextField();
    JLabel jLabel7 = new JLabel();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    /**
     * The invoiced date and invoiced-by fields are display fields: the constructor fills them, but
     * beforeLeave never reads them back.
     */
    JTextField txtInvoiced = new DisplayTextField();
    JTextField txtInvoicedBy = new DisplayTextField();
    JTextField txtContact = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();

    JLabel jLabel9 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JLabel jLabel10 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel lbCurrency=new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel lbTerms=new JLabel();
    JTextField txtTerms = new JTextField();
    /**
     * Never placed in the layout; the carrier combo is given this field and the carrier-account
     * field, and beforeLeave saves the carrier from this field rather than from the combo.
     */
    JTextField txtWriteIn = new JTextField();
    /**
     * The record this pane both loads from and writes into; when it is null, both the loading and
     * the write-back are skipped.
     */
    AccountsReceivableVO vo = null;
    JTextField txtTrack=new JTextField();
    JDatePicker txtPayDate=new JDatePicker();
    JTextField txtRequestor=new JTextField();

    public UWCMGeneralPane(AccountsReceivableVO vo) {
        // init runs before the vo is stored, so the layout is built even when vo is null.
        init();
        this.vo = vo;
        if (vo != null) {
            txtRequestor.setText(vo.getRequestor());
            // Hands the combo the customer, bill-to and ship-to ids plus the current company id,
            // in that order, before the stored carrier is added.
            txtCarrier.setData(new String[]{vo.getCustomerId(),vo.getBillTo(),
                    vo.getShipTo(),CompanySettingServerActionManager.getInstance().getCompanyId()});
            // Adds the stored carrier with its account and selects it, so the saved value shows
            // even if the combo did not list it.
            txtCarrier.addAndSelectItem(vo.getCarrier(),vo.getCarrierAcct());
            txtCarrier.addActionListener(txtWriteIn,txtCarrierAccount);
            txtCarrier.setEditable(true);
            txtWriteIn.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAcct());
            txtContact.setText(vo.getContact());
            txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
            txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
            txtCurrency.setSelectedItem(vo.getCurrency());
            // A null incoterm is never added; selecting null then leaves the combo with no
            // selection.
            if (vo.getIncoterm() != null)
                txtIncoterm.addItem(vo.getIncoterm());
            txtIncoterm.setSelectedItem(vo.getIncoterm());
            txtLanguage.setSelectedItem(vo.getLanguage());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            // The invoiced date is shown as a localized time string, not a plain date.
            txtInvoiced.setText(ClientUtil.getTimeLocalString(vo.getInvoicedDate()));
            txtInvoicedBy.setText(vo.getInvoicedBy());
            txtSalesman.setText(vo.getSalesman());
            txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());
            txtShipVia.setText(vo.getShipVia());
            txtTerms.setText(vo.getTerms());
            txtRelatedDoc.setText(vo.getReldoc());
            txtTrack.setText(vo.getTracking());
        }
    }
    /**
     * Six columns form three label/field pairs; each pair is a preferred-width label followed by a
     * field that shares the spare width.
     */
    private void init() {
        // -2.0 = preferred size, -1.0 = fill remaining space
        TableLayoutEx layout = new TableLayoutEx(
                new double[] {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                new double[] {-2.0, -2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0}, 5, 0);

        this.setLayout(layout);
        jLabel1.setText(AccountingUtil.getString("UWARGeneralPane.Salesman"));

        jLabel2.setText(AccountingUtil.getString("UWARGeneralPane.RelatedDoc"));

        jLabel3.setText(AccountingUtil.getString("UWARGeneralPane.ShipVia"));

        jLabel4.setText(AccountingUtil.getString("UWARGeneralPane.Incoterm"));

        jLabel5.setText(AccountingUtil.getString("UWARGeneralPane.PlacePort"));

        jLabel6.setText(AccountingUtil.getString("UWARGeneralPane.Carrier"));

        jLabel7.setText(AccountingUtil.getString("UWARGeneralPane.CarrierAccount"));

        jLabel9.setText(AccountingUtil.getString("CMInvoiceUIGeneralPane.CreditMemoTime"));

        jLabel10.setText(AccountingUtil.getString("CMInvoiceUIGeneralPane.CreditMemoBy"));

        jLabel12.setText(AccountingUtil.getString("UWARGeneralPane.Contact"));

        lbCurrency.setText(AccountingUtil.getString("UWARGeneralPane.Currency"));

        jLabel15.setText(AccountingUtil.getString("UWARGeneralPane.Language"));
        lbTerms.setText(AccountingUtil.getString("UWARGeneralPane.Terms"));
        // Currency, terms and (at the credit-account label below) credit account are marked as
        // required, matching the three checks in beforeLeave.
        ClientUtil.setRequisiteLabel(lbCurrency);
        ClientUtil.setRequisiteLabel(lbTerms);

        // Constraints read "column,row". Columns 0-1 hold shipping and carrier, columns 2-3 hold
        // requester and sales data, and columns 4-5 hold contact, language, currency, account and
        // terms.
        this.add(jLabel3, "0,0");
        this.add(txtShipVia, "1,0");
        this.add(jLabel4, "0,1");
        this.add(txtIncoterm, "1,1");
        this.add(jLabel5, "0,2");
        this.add(txtPlacePort, "1,2");
        this.add(jLabel6, "0,3");
        this.add(txtCarrier, "1,3");
        this.add(jLabel7, "0,4");
        this.add(txtCarrierAccount, "1,4");

        // These labels are created inline from SalesUtil keys and are not kept as fields.
        this.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")), "2,0");
        this.add(txtRequestor, "3,0");
        this.add(jLabel1, "2,1");
        this.add(txtSalesman, "3,1");
        this.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")), "2,2");
        this.add(txtSalesCode, "3,2");
        this.add(jLabel2, "2,3");
        this.add(txtRelatedDoc, "3,3");
        this.add(new JLabel(AccountingUtil.getString("UWARGeneralPane.Tracking")), "2,4");
        this.add(txtTrack, "3,4");
        this.add(jLabel9, "2,5");
        this.add(txtInvoiced, "3,5");
        // Row 5 spans all three pairs: invoiced-by at columns 0-1, invoiced time at columns 2-3
        // and pay date at columns 4-5.
        this.add(jLabel10, "0,5");
        this.add(txtInvoicedBy, "1,5");
        this.add(jLabel12, "4,0");
        this.add(txtContact, "5,0");
        this.add(jLabel15, "4,1");
        this.add(txtLanguage, "5,1");
        this.add(lbCurrency, "4,2");
        this.add(txtCurrency, "5,2");
        this.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("UWARGeneralPane.CreditAccount"))), "4,3");
        this.add(txtChartOfAccount, "5,3");
        this.add(lbTerms, "4,4");
        this.add(txtTerms, "5,4");
        this.add(new JLabel(AccountingUtil.getString("UWARGeneralPane.PayDate")),"4,5");
        this.add(txtPayDate,"5,5");
    }

    public void afterActive() {
    }

    /**
     * Always allows finishing; all validation for this step is in beforeLeave.
     */
    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return null;
    }

    public String getTitle() {
        return null;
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
        // Trimming first means the empty checks and the values saved to vo both see trimmed text.
        ClientUtil.trimWindowTextFields(this);

        // Each check gets the localized field name, the component to inspect and this pane as
        // parent. A true result blocks leaving the step, so with empty currency and terms only the
        // currency check fires.
        if (ClientUtil.isNullString(AccountingUtil.getString("UWARGeneralPane.Currency"),
                                    txtCurrency, this))
            return false;

        if (ClientUtil.isNullString(AccountingUtil.getString("UWARGeneralPane.Terms"),
                                    txtTerms, this))
            return false;


        // The credit account is checked through the picker's inner text field.
        if (ClientUtil.isNullString(AccountingUtil.getString("UWARGeneralPane.CreditAccount"),
                                    txtChartOfAccount.getTextField(), this))
            return false;

        // Reached only after all three required fields passed.
        if (vo != null) {
            vo.setRequestor(txtRequestor.getText());
            vo.setSalesman(txtSalesman.getText());
            vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
            vo.setShipVia(txtShipVia.getText());
            // A missing incoterm selection is stored as an empty string, not as null.
            vo.setIncoterm( txtIncoterm.getSelectedItem()==null?"":txtIncoterm.getSelectedItem().toString());
            vo.setIncotermPlacePort(txtPlacePort.getText());
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAcct(txtCarrierAccount.getText());
            // The company unit and the account text are taken from the same picker, so they are
            // saved together.
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setCreditAccount(txtChartOfAccount.getText());
            vo.setContact(txtContact.getText());
            vo.setLanguage(txtLanguage.getSelectedItem().toString());
            // The currency selection was already checked as non-empty above.
            vo.setCurrency(txtCurrency.getSelectedItem().toString());
            vo.setTerms(txtTerms.getText());
            vo.setReldoc(txtRelatedDoc.getText());
            vo.setTracking(txtTrack.getText());
        }
        return true;
    }
}
