/*
 * Shows the general shipping details of one RtvShipperVO in two side-by-side column panels and
 * copies the editable ones back when the step is left. The constructor builds the widgets through
 * init and then loads every field from the value object. beforeLeave later writes the editable
 * values back into that same object, so the pane and its caller share one vo. Salesman, language
 * and currency sit in display fields; they are loaded but never written back. With a null vo the
 * widgets stay empty and beforeLeave changes nothing.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: UWRTVShipperGeneralPane.java</p>
 * <p>Description: This is the RTVShipper General info panel.
 * </p>
 */
public class UWRTVShipperGeneralPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JPanel leftPane = new JPanel();
    BorderLayout leftPaneLayout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtSalesman = new DisplayTextField();
    JTextField txtShippedBy = new JTextField();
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
    /**
     * The value object this pane reads in the constructor and writes in beforeLeave; it stays null
     * when the pane is built with no record.
     */
    RtvShipperVO vo = null;
    JTextField txtTracking = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtFreightRateCode = new JTextField();
    JLabel jLabel9 = new JLabel();
    JTextField txtGrossWeight = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtLanguage = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel14 = new JLabel();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new JTextField();
    JLabel jLabel16 = new JLabel();
    JLabel jLabel8 = new JLabel();
    /**
     * Holds both a company unit and an account; beforeLeave stores its text as the debit account
     * and its unit as the company unit ID.
     */
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    GridLayout layout1 = new GridLayout(1, 2);
    /**
     * This one TableLayout instance is set on both panel2 and panel3 in init.
     */
    TableLayout layout2 = new TableLayout(10, 0);
    JCheckBox cbVendorPicked = new JCheckBox();

    public UWRTVShipperGeneralPane(RtvShipperVO vo) {
        // init runs before the null check, so a pane with no vo still has its full layout, just
        // with empty fields.
        init();
        this.vo = vo;
        if (vo == null) {
            return;
        }
        txtSalesman.setText(vo.getSalesman());
        txtShippedBy.setText(vo.getShippedBy());
        txtShipVia.setText(vo.getShipVia());
        txtIncoterm.setSelectedItem(vo.getIncoterm());
        txtPlacePort.setText(vo.getIncotermPlacePort());
        // The write-in field, not the carrier combo, holds the carrier value that beforeLeave
        // saves back to vo.
        txtWriteIn.setText(vo.getCarrier());
        txtCarrierAccount.setText(vo.getCarrierAccount());
        txtTracking.setText(vo.getTracking());
        txtFreightRateCode.setText(vo.getFreightRateCode());
        txtGrossWeight.setText(vo.getGrossWeight());
        txtLanguage.setText(vo.getLanguage());
        txtCurrency.setText(vo.getCurrency());
        txtTerms.setText(vo.getTerms());

        txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
        txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
        cbVendorPicked.setSelected(vo.isVendorPicked());

        // The combo receives a four-element array: the record's vendor, bill-to and ship-to IDs,
        // then the current company ID, in that order.
        txtCarrier.setData(new String[]{vo.getVendorId(), vo.getBilltoId(), vo.getShipToId(),
                CompanySettingServerActionManager.getInstance().getCompanyId()});
        // The saved carrier and its account are added and selected before the call below, so this
        // initial selection happens before anything is registered on the combo.
        txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());

        // Links the combo to the write-in and account text fields; registering it last keeps the
        // loading steps above from reaching it.
        txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
    }

    private void init() {
        // panel1 is a one-row, two-column grid with a 10-pixel gap, holding panel2 and panel3 side
        // by side.
        panel1.setLayout(layout1);
        panel2.setLayout(layout2);
        panel3.setLayout(layout2);
        layout1.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(WareHouseUtil.getString("UWShipperGeneralPane.Salesman"));
        jLabel2.setText(WareHouseUtil.getString("UWShipperGeneralPane.ShippedBy"));
        jLabel3.setText(WareHouseUtil.getString("UWShipperGeneralPane.ShipVia"));
        jLabel4.setText(WareHouseUtil.getString("UWShipperGeneralPane.Incoterm"));
        jLabel5.setText(WareHouseUtil.getString("UWShipperGeneralPane.PlacePort"));
        jLabel6.setText(WareHouseUtil.getString("UWShipperGeneralPane.Carrier"));
        lbWriteIn.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Writein"));
        jLabel7.setText(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount"));
        jLabel11.setText(WareHouseUtil.getString("UWShipperGeneralPane.Tracking"));
        jLabel9.setText(WareHouseUtil.getString("UWShipperGeneralPane.FreightRateCode"));
        jLabel10.setText(WareHouseUtil.getString("UWShipperGeneralPane.GrossWeight"));
        jLabel15.setText(WareHouseUtil.getString("UWShipperGeneralPane.Language"));
        jLabel14.setText(WareHouseUtil.getString("UWShipperGeneralPane.Currency"));
        jLabel16.setText(WareHouseUtil.getString("UWShipperGeneralPane.Terms"));
        jLabel8.setText(WareHouseUtil.getString("UWShipperGeneralPane.CreditAccount"));

        this.add(leftPane, null);
        leftPane.add(panel1, BorderLayout.CENTER);
        panel1.add(panel2);
        panel1.add(panel3);

        // Labels and fields are added in alternating pairs, each label directly before its field;
        // add order is display order, so a new row means inserting both components at the same
        // point.
        panel2.add(jLabel1, null);
        panel2.add(txtSalesman, null);
        panel2.add(jLabel2, null);
        panel2.add(txtShippedBy, null);
        panel2.add(jLabel3, null);
        panel2.add(txtShipVia, null);
        panel2.add(jLabel4, null);
        panel2.add(txtIncoterm, null);
        panel2.add(jLabel5, null);
        panel2.add(txtPlacePort, null);
        panel2.add(jLabel6, null);
        panel2.add(txtCarrier, null);
        // The write-in label text comes from the sales resources through SalesUtil, while the
        // other labels here come from WareHouseUtil.
        panel2.add(lbWriteIn);
        panel2.add(txtWriteIn);
        panel2.add(jLabel7, null);
        panel2.add(txtCarrierAccount, null);

        panel3.add(jLabel11, null);
        panel3.add(txtTracking, null);
        panel3.add(jLabel9, null);
        panel3.add(txtFreightRateCode, null);
        panel3.add(jLabel10, null);
        panel3.add(txtGrossWeight, null);
        panel3.add(jLabel15, null);
        panel3.add(txtLanguage, null);
        panel3.add(jLabel14, null);
        panel3.add(txtCurrency, null);
        panel3.add(jLabel16, null);
        panel3.add(txtTerms, null);

        panel3.add(jLabel8, null);
        panel3.add(txtChartOfAccount, null);

        // The vendor-picked label is created inline, so it has no field of its own to refer to
        // later.
        panel3.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.VendorPicked")), null);
        panel3.add(cbVendorPicked);
    }

    /**
     * Nothing happens when the step becomes active; beforeFinish, isCancelable and isFinishable
     * below likewise impose no conditions and return true.
     */
    public void afterActive() {

    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Reads vo without a null check, so it needs a pane constructed with a non-null vo; the
        // shipper number is passed as the argument of the resource text.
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

    public boolean beforeLeave() {
        // Trimming runs first, even with a null vo, so every text field in the pane has its
        // leading and trailing blanks removed before its value is read below.
        ClientUtil.trimWindowTextFields(this);
        if (vo == null) {
            return true;
        }
        // Salesman, language and currency are not copied: they are display-only here, and their
        // values on vo stay as loaded.
        vo.setShippedBy(txtShippedBy.getText());
        vo.setShipVia(txtShipVia.getText());
        // With no selection in the combo, the incoterm already on vo is kept.
        if (txtIncoterm.getSelectedItem() != null) {
            vo.setIncoterm(txtIncoterm.getSelectedItem().toString());
        }
        vo.setIncotermPlacePort(txtPlacePort.getText());
        // Carrier comes from the write-in text field, so what the combo shows is saved only if it
        // has reached that field.
        vo.setCarrier(txtWriteIn.getText());
        vo.setCarrierAccount(txtCarrierAccount.getText());
        vo.setTracking(txtTracking.getText());
        vo.setFreightRateCode(txtFreightRateCode.getText());
        vo.setGrossWeight(txtGrossWeight.getText());
        vo.setTerms(txtTerms.getText());
        vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
        vo.setDebitAccount(txtChartOfAccount.getText());
        // Always returns true; this pane has no validation that could stop the step from being
        // left.
        vo.setVendorPicked(cbVendorPicked.isSelected());
        return true;
    }

}
