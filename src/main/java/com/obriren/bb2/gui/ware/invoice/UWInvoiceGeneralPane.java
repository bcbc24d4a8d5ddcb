/*
 * A wizard step panel for the general sales and shipping details of a proforma invoice, laid out
 * as two side-by-side columns of label and field pairs. The constructor builds the layout, then
 * loads every field from the invoice. The carrier combo box first gets context ids, then has the
 * invoice's carrier and account added and selected, and finally is linked to the write-in and
 * carrier-account text fields. beforeLeave copies each field back into the same invoice object.
 * The carrier is taken from the write-in field, not from the combo box.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWInvoiceGeneralPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JPanel leftPane = new JPanel();
    BorderLayout leftPaneLayout = new BorderLayout();

    JLabel jLabel1 = new JLabel();
    JTextField txtSalesman = new JTextField();
    JTextField txtShipVia = new JTextField();
    JLabel jLabel3 = new JLabel();
    /**
     * Declared as a plain JComboBox, so beforeLeave reads it through getSelectedItem and toString.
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
    JLabel jLabel0 = new JLabel();
    JTextField txtTracking = new JTextField();

    JLabel jLabel12 = new JLabel();
    JTextField txtContact = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel14 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JTextField txtTerms = new JTextField();
    JLabel jLabel16 = new JLabel();
    /**
     * The invoice being edited, shared by reference. When it is null, no field is loaded and
     * beforeLeave stores nothing.
     */
    ProformaInvoiceVO vo = null;
    JLabel jLabel9 = new JLabel();
    JTextField txtBillOfLading = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtContainer = new JTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtContainerSeal = new JTextField();
    JLabel lbShippingMark = new JLabel();
    JTextField txtShippingMark = new JTextField();
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    /**
     * One row and two columns with a 10 px gap place panel2 (left) and panel3 (right) side by side
     * at equal width.
     */
    GridLayout layout1 = new GridLayout(1, 2);
    /**
     * This single layout instance is installed on both panel2 and panel3.
     */
    TableLayout layout2 = new TableLayout(10, 0);

    public UWInvoiceGeneralPane(ProformaInvoiceVO vo) {
        // There is no try/catch here, so an exception from init or from the invoice getters
        // reaches the caller.
        init();
        this.vo = vo;
        if (vo != null) {
            // The write-in field holds the carrier text that beforeLeave saves, and it starts with
            // the invoice's stored carrier.
            txtWriteIn.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtContact.setText(vo.getContact());
            txtCurrency.setSelectedItem(vo.getCurrency());
            txtIncoterm.setSelectedItem(vo.getIncoterm());
            txtLanguage.setSelectedItem(vo.getLanguage());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            txtSalesman.setText(vo.getSalesman());
            txtShipVia.setText(vo.getShipVia());
            txtTerms.setText(vo.getTerms());
            txtBillOfLading.setText(vo.getBillOfLading());
            txtTracking.setText(vo.getTracking());
            txtContainer.setText(vo.getContainerNumber());
            txtContainerSeal.setText(vo.getContainerSealNumber());
            txtShippingMark.setText(vo.getShippingMark());
            // The context array is ordered customer id, bill-to, ship-to, then the company id from
            // the company-settings singleton. It is set before the invoice's carrier is added and
            // selected.
            txtCarrier.setData(new String[] {vo.getCustomerId(), vo.getBillTo(), vo.getShipTo(), CompanySettingServerActionManager.getInstance().getCompanyId()});
            txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
            // The link to the write-in and account fields is made last, after both fields already
            // hold the invoice values and the initial carrier is selected.
            txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
        }
    }

    private void init() {
        panel1.setLayout(layout1);
        layout1.setHgap(10);
        panel2.setLayout(layout2);
        panel3.setLayout(layout2);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);

        // Shared labels reuse sales-order resource keys through SalesUtil, while invoice-only
        // labels use WareHouseUtil keys.
        jLabel1.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Salesman"));
        jLabel3.setText(SalesUtil.getString("UWSalesOrderGeneralPane.ShipVia"));
        jLabel4.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Incoterm"));
        jLabel5.setText(SalesUtil.getString("UWSalesOrderGeneralPane.PlacePort"));
        jLabel6.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Carrier"));
        lbWriteIn.setText(WareHouseUtil.getString("UWInvoiceGeneralPane.Writein"));
        jLabel7.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CarrierAccount"));
        jLabel12.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Contact"));
        jLabel15.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Language"));
        jLabel14.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Currency"));
        jLabel16.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Terms"));
        jLabel9.setText(WareHouseUtil.getString("UWInvoiceGeneralPane.BillofLading"));
        jLabel0.setText(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking"));
        jLabel10.setText(WareHouseUtil.getString("UWInvoiceGeneralPane.Container"));
        jLabel13.setText(WareHouseUtil.getString("UWInvoiceGeneralPane.ContainerSeal"));
        lbShippingMark.setText(WareHouseUtil.getString("UWInvoiceGeneralPane.ShippingMark"));
        this.add(leftPane, BorderLayout.CENTER);

        leftPane.add(panel1, BorderLayout.CENTER);
        panel1.add(panel2);
        panel1.add(panel3);

        // Components are added as label-then-field pairs, in display order, for the left column.
        panel2.add(jLabel1, null);
        panel2.add(txtSalesman, null);

        panel2.add(jLabel3, null);
        panel2.add(txtShipVia, null);
        panel2.add(jLabel4, null);
        panel2.add(txtIncoterm, null);
        panel2.add(jLabel5, null);
        panel2.add(txtPlacePort, null);

        panel2.add(jLabel6, null);
        panel2.add(txtCarrier, null);
        // The write-in label and field follow the carrier combo directly, followed by the carrier
        // account.
        panel2.add(lbWriteIn);
        panel2.add(txtWriteIn);
        panel2.add(jLabel7, null);
        panel2.add(txtCarrierAccount, null);

        panel2.add(jLabel0, null);
        panel2.add(txtTracking, null);

        // The right column holds contact, language, currency and terms, then bill of lading,
        // container, container seal and shipping mark.
        panel3.add(jLabel12, null);
        panel3.add(txtContact, null);

        panel3.add(jLabel15, null);
        panel3.add(txtLanguage, null);
        panel3.add(jLabel14, null);
        panel3.add(txtCurrency, null);
        panel3.add(jLabel16, null);
        panel3.add(txtTerms, null);

        panel3.add(jLabel9, null);
        panel3.add(txtBillOfLading, null);
        panel3.add(jLabel10, null);
        panel3.add(txtContainer, null);
        panel3.add(jLabel13, null);
        panel3.add(txtContainerSeal, null);
        panel3.add(lbShippingMark, null);
        panel3.add(txtShippingMark, null);

    }

    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Concatenates the localized prefix, the invoice number and a closing quote, so it needs a
        // non-null invoice.
        return WareHouseUtil.getString("UWInvoiceGeneralPane.GeneralInformationof") + vo.getPfInvoiceNumber() + "'";
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWInvoiceGeneralPane.ProformaGeneral");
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
        // Runs before any field is read, so whatever it changes in the text fields is what gets
        // stored.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setSalesman(txtSalesman.getText());
            vo.setShipVia(txtShipVia.getText());
            // An empty incoterm is stored when none is selected.
            vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
            vo.setIncotermPlacePort(txtPlacePort.getText());
            // The carrier comes from the write-in text field, so typed text or text filled in
            // through the combo link is what gets saved.
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setContact(txtContact.getText());
            // Uses the same null guard as the incoterm: with no language selected, an empty string
            // is stored.
            vo.setLanguage(txtLanguage.getSelectedItem() == null ? ""
                    : txtLanguage.getSelectedItem().toString());
            vo.setCurrency(txtCurrency.getSelectedItem().toString());
            vo.setTerms(txtTerms.getText());
            vo.setBillOfLading(txtBillOfLading.getText());
            vo.setTracking(txtTracking.getText());
            vo.setContainerNumber(txtContainer.getText());
            vo.setContainerSealNumber(txtContainerSeal.getText());
            vo.setShippingMark(txtShippingMark.getText());
        }
        // Always returns true, so this step never blocks leaving.
        return true;
    }

}
