/*
 * Edits a return-to-vendor record's general header fields: buyer, requestor, project, ship via,
 * incoterm and place/port, carrier and carrier account, language, currency, debit account and
 * terms. init lays out three columns of label and control pairs. The constructor then loads each
 * control from the ReturnToVendorVO and connects the carrier combo to the write-in and
 * carrier-account fields. beforeLeave first requires a currency and then copies every control back
 * into the same vo. With a null vo the controls stay blank and nothing is saved.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWRtvGeneralPane extends JPanel implements UpdateStep
{
    /**
     * The default GridLayout has one row; init sets three columns and a 10-pixel gap for the left,
     * mid and right panes.
     */
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel midPane = new JPanel(new TableLayout(10, 0));
    JPanel rightPane = new JPanel(new TableLayout(10, 0));
    TableLayout leftPaneLayout = new TableLayout(10, 0);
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
    /**
     * Used only as a picker. The carrier saved in beforeLeave comes from txtWriteIn, and the
     * account from txtCarrierAccount, not from this combo's selection.
     */
    CarrierComboBox txtCarrier = new CarrierComboBox();
    JLabel lbWriteIn = new JLabel();
    JTextField txtWriteIn = new JTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtCarrierAccount = new JTextField();
    JLabel jLabel7 = new JLabel();
    /**
     * The record loaded in the constructor and written back in beforeLeave; null means nothing is
     * loaded or saved.
     */
    ReturnToVendorVO vo = null;
    JTextField txtRequestor = new JTextField();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel13 = new JLabel();
    /**
     * Holds both the company unit and the debit account; beforeLeave reads them back as
     * getCompanyUnitID and getText.
     */
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel jLabel15 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JTextField txtTerms = new JTextField();
    JLabel jLabel16 = new JLabel();

    /**
     * init builds the controls before any value is loaded. Any exception during loading is caught
     * and shown, so the pane is still constructed, possibly only partly filled.
     */
    public UWRtvGeneralPane(ReturnToVendorVO vo)
    {
        try
        {
            init();

            this.vo = vo;

            if (vo != null)
            {
                // The write-in field shows the stored carrier name, and the same name is
                // preselected in the carrier combo further down.
                txtWriteIn.setText(vo.getCarrier());
                txtCarrierAccount.setText(vo.getCarrierAccount());
                txtCurrency.setSelectedItem(vo.getCurrency());
                txtIncoterm.setSelectedItem(vo.getIncoterm());
                txtLanguage.setSelectedItem(vo.getLanguage());
                txtPlacePort.setText(vo.getIncotermPlacePort());

                txtProject.setText(vo.getProject());
                // The company unit is set before the account, the same pair that beforeLeave reads
                // back.
                txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
                txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());

                txtRequestor.setText(vo.getRequestor());
                txtBuyer.setText(vo.getBuyer());
                txtShipVia.setText(vo.getShipVia());
                txtTerms.setText(vo.getTerms());

                // The combo gets a four-element array in this order: vendor id, bill-to id,
                // ship-to, and the company id from CompanySettingServerActionManager. Next, the
                // stored carrier and account are added and selected. Only after that is the combo
                // linked to the write-in and account fields. With a null vo none of these three
                // calls happens.
                txtCarrier.setData(new String[]{vo.getVendorId(),vo.getBillToId(),vo.getShipTo(), CompanySettingServerActionManager.getInstance().getCompanyId()});
                txtCarrier.addAndSelectItem(vo.getCarrier(),vo.getCarrierAccount());
                txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
            }
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }

    private void init()
    {
        layout.setColumns(3);
        layout.setHgap(10);

        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        // A local label, not a field. It is marked as required at the end of init, and currency is
        // the one control beforeLeave checks before saving.
        JLabel lbCurrency = new JLabel(PurchasingUtil.getString("UWRtvGeneralPane.Currency"));
        jLabel1.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Buyer"));
        jLabel2.setText(PurchasingUtil.getString("UWRtvGeneralPane.Project"));
        jLabel3.setText(PurchasingUtil.getString("UWRtvGeneralPane.ShipVia"));
        jLabel4.setText(PurchasingUtil.getString("UWRtvGeneralPane.Incoterm"));
        jLabel5.setText(PurchasingUtil.getString("UWRtvGeneralPane.PlacePort"));
        jLabel6.setText(PurchasingUtil.getString("UWRtvGeneralPane.Carrier"));
        lbWriteIn.setText(PurchasingUtil.getString("UWRtvGeneralPane.Writein"));
        jLabel7.setText(PurchasingUtil.getString("UWRtvGeneralPane.CarrierAccount"));
        jLabel11.setText(PurchasingUtil.getString("UWRtvGeneralPane.Requestor"));
        jLabel13.setText(PurchasingUtil.getString("UWRtvGeneralPane.DebitAccount"));
        jLabel15.setText(PurchasingUtil.getString("UWRtvGeneralPane.Language"));
        jLabel16.setText(PurchasingUtil.getString("UWRtvGeneralPane.Terms"));

        this.add(leftPane, null);
        this.add(midPane, null);
        this.add(rightPane, null);
        // Controls go in as label, then control, pair by pair. The left pane holds buyer,
        // requestor, project, ship via and incoterm.
        leftPane.add(jLabel1, null);
        leftPane.add(txtBuyer, null);
        leftPane.add(jLabel11, null);
        leftPane.add(txtRequestor, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtProject, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtShipVia, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtIncoterm, null);
        // The mid pane holds place/port, the carrier combo, the write-in field and the carrier
        // account.
        midPane.add(jLabel5, null);
        midPane.add(txtPlacePort, null);
        midPane.add(jLabel6, null);
        midPane.add(txtCarrier, null);
        midPane.add(lbWriteIn);
        midPane.add(txtWriteIn);
        midPane.add(jLabel7, null);
        midPane.add(txtCarrierAccount, null);
        // The right pane holds language, currency, debit account and terms.
        rightPane.add(jLabel15, null);
        rightPane.add(txtLanguage, null);
        rightPane.add(lbCurrency, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(jLabel13, null);
        rightPane.add(txtChartOfAccount, null);
        rightPane.add(jLabel16, null);
        rightPane.add(txtTerms, null);

        ClientUtil.setRequisiteLabel(lbCurrency);
    }

    public void afterActive()
    {

    }

    /**
     * Returns true only when the warning dialog returns OK_OPTION; any other value gives false.
     */
    public boolean beforeCancel()
    {
        int answer = CommonUI.showCancelWarningMessage(this);

        if (answer == JOptionPane.OK_OPTION)
            return true;
        else
            return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
        // Fills the localized header pattern with the return number from vo at call time.
        return PurchasingUtil.getString("UWRtvGeneralPane.HeaderDescription",vo.getReturnToVendorNumber());
    }

    public String getTitle()
    {
        return PurchasingUtil.getString("UWRtvGeneralPane.ReturnText");
    }

    public void doHelp()
    {

    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    /**
     * Fields are trimmed first. Currency is then checked with isNullString, using the currency
     * text as its label. When that check reports true, false is returned before any setter runs,
     * so vo is left exactly as it was rather than partly updated.
     */
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);
        if(vo != null)
        {
            if(ClientUtil.isNullString(PurchasingUtil.getString("UWRtvGeneralPane.Currency"),txtCurrency, this))
            {
                return false;
            }

            vo.setBuyer(txtBuyer.getText());
            vo.setProject(txtProject.getText());
            vo.setShipVia(txtShipVia.getText());

            // An empty incoterm is stored when none is selected.
            vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
            vo.setIncotermPlacePort(txtPlacePort.getText());

            // The carrier and account are whatever the two text fields hold when the step is left.
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());

            vo.setRequestor(txtRequestor.getText());
            // The company unit and the debit account both come from the one pick pane.
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setDebitAccount(txtChartOfAccount.getText());

            // Follows the same rule as incoterm: no selection is stored as an empty string,
            // otherwise the selection's toString is stored.
            vo.setLanguage(txtLanguage.getSelectedItem() == null ? ""
                    : txtLanguage.getSelectedItem().toString());
            // Currency has already passed the isNullString check at the top of this method.
            vo.setCurrency(txtCurrency.getSelectedItem().toString());
            vo.setTerms(txtTerms.getText());
        }
        return true;
    }
}
