/*
 * Edits an on-loan shipper's shipping, carrier and commercial fields as a step in an update flow.
 * The constructor runs init to build a four-column grid, then fills the fields from vo. It primes
 * the carrier combo with the customer, bill-to, ship-to and company ids, selects the current
 * carrier and account, and then connects the combo to the write-in and account fields. On
 * beforeLeave, the fields are trimmed and the editable ones are copied back into vo. Salesman,
 * language and currency are shown but not written back.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWOnloanShipperGeneralPane extends JPanel implements UpdateStep {
    /**
     * Shown only; beforeLeave does not copy it back.
     */
    JTextField txtSalesman = new DisplayTextField();
    JTextField txtShippedBy = new JTextField();
    JTextField txtShipVia = new JTextField();
    /**
     * beforeLeave stores its selection as a string, or an empty string when nothing is selected.
     */
    JComboBox txtIncoterm = new IncotermComboBox();
    JTextField txtPlacePort = new JTextField();
    /**
     * The stored carrier comes from txtWriteIn, not from this combo's selection.
     */
    CarrierComboBox txtCarrier = new CarrierComboBox();
    JTextField txtWriteIn = new JTextField();
    JTextField txtCarrierAccount = new JTextField();
    JTextField txtTracking = new JTextField();
    JTextField txtFreightRateCode = new JTextField();
    JTextField txtGrossWeight = new JTextField();
    /**
     * Loaded from vo, but beforeLeave does not copy it back.
     */
    LanguageTextField txtLanguage = new LanguageTextField();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new JTextField();
    /**
     * Despite its name, this field shows and saves vo's debit account.
     */
    JTextField txtCreditAccount = new JTextField();
    // -2.0 = preferred size, -1.0 = fill remaining space
    TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0,
            -1.0,
            -2.0,
            -1.0},
            new double[]{-2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,}, 5, 5);

    OnloanShipperVO vo = null;

    public UWOnloanShipperGeneralPane(OnloanShipperVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                txtSalesman.setText(vo.getSalesman());
                txtShippedBy.setText(vo.getShippedBy());
                txtShipVia.setText(vo.getShipVia());
                txtIncoterm.setSelectedItem(vo.getIncoterm());
                txtPlacePort.setText(vo.getIncotermPlacePort());
                // The write-in field starts with vo's carrier, the same value the combo adds and
                // selects below.
                txtWriteIn.setText(vo.getCarrier());
                txtCarrierAccount.setText(vo.getCarrierAccount());
                txtTracking.setText(vo.getTracking());
                txtFreightRateCode.setText(vo.getFreightRateCode());
                txtGrossWeight.setText(vo.getGrossWeight());
                txtLanguage.setText(vo.getLanguage());
                txtCurrency.setText(vo.getCurrency());
                txtTerms.setText(vo.getTerms());
                txtCreditAccount.setText(vo.getDebitAccount());

                // The ids are passed in this order: customer, bill-to, ship-to, then the company
                // id from the server settings. setData runs before the carrier is added and
                // selected.
                txtCarrier.setData(new String[]{vo.getCustomerId(), vo.getBillToId(), vo.getShipToId(), CompanySettingServerActionManager.getInstance().getCompanyId()});
                txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
                // The write-in and account fields are tied to the combo only after the initial
                // selection is made.
                txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);

            }
        } catch (Exception ex) {
            // Construction errors are printed and swallowed, which can leave the pane partly
            // filled.
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        // Constraints read "column,row"; the left pair uses columns 0 and 1.
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Salesman")), "0,0");
        this.add(txtSalesman, "1,0");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.ShippedBy")), "0,1");
        this.add(txtShippedBy, "1,1");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.ShipVia")), "0,2");
        this.add(txtShipVia, "1,2");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Incoterm")), "0,3");
        this.add(txtIncoterm, "1,3");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.PlacePort")), "0,4");
        this.add(txtPlacePort, "1,4");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Carrier")), "0,5");
        this.add(txtCarrier, "1,5");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Writein")), "0,6");
        this.add(txtWriteIn, "1,6");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount")), "0,7");
        this.add(txtCarrierAccount, "1,7");
        // The right pair starts again at row 0, in columns 2 and 3.
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Tracking")), "2,0");
        this.add(txtTracking, "3,0");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.FreightRateCode")), "2,1");
        this.add(txtFreightRateCode, "3,1");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.GrossWeight")), "2,2");
        this.add(txtGrossWeight, "3,2");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Language")), "2,3");
        this.add(txtLanguage, "3,3");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Currency")), "2,4");
        this.add(txtCurrency, "3,4");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Terms")), "2,5");
        this.add(txtTerms, "3,5");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.CreditAccount")), "2,6");
        this.add(txtCreditAccount, "3,6");
    }

    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public boolean beforeLeave() {
        // Trimming comes first, so every value saved below is already trimmed.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setShippedBy(txtShippedBy.getText());
            vo.setShipVia(txtShipVia.getText());
            // An empty incoterm is stored when none is selected.
            vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
            vo.setIncotermPlacePort(txtPlacePort.getText());
            // The carrier is saved from the write-in text, whatever the combo shows.
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setTracking(txtTracking.getText());
            vo.setFreightRateCode(txtFreightRateCode.getText());
            vo.setGrossWeight(txtGrossWeight.getText());
            vo.setTerms(txtTerms.getText());
            // The value shown as the credit account is saved back as the debit account.
            vo.setDebitAccount(txtCreditAccount.getText());
        }
        return true;
    }

    public String getDescription() {
        // Puts the on-loan shipper number into the localized description text.
        return WareHouseUtil.getString("UWShipperGeneralPane.Description", vo.getLnShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperGeneralPane.ReturnText");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        // The user may always cancel or finish from this step.
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
