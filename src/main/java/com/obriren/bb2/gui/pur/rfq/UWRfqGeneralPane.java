/*
 * Builds the general-details step of a request-for-quote wizard, which edits the header fields of
 * one RequestForQuoteVO held in vo. The constructor lays out three side-by-side panels of label
 * and editor pairs, then copies the value object's fields into the editors and primes the carrier
 * combo with the vendor, bill-to, ship-to and company IDs. The user edits freely while the step is
 * open. beforeLeave then checks that a currency is chosen and writes every editor back into the
 * same value object, so the object passed in is the shared state that later steps see.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.ProjectComboBox;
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

public class UWRfqGeneralPane extends JPanel implements UpdateStep {

    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel midPane = new JPanel(new TableLayout(10, 0));
    JPanel rightPane = new JPanel(new TableLayout(10, 0));
    TableLayout leftPaneLayout = new TableLayout(10, 0);
    JLabel jLabel1 = new JLabel();
    JTextField txtBuyer = new JTextField();
    ProjectComboBox txtProject = new ProjectComboBox();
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
     * May be null; the constructor then leaves every editor at its default and beforeLeave writes
     * nothing back.
     */
    RequestForQuoteVO vo = null;
    JTextField txtRequestor = new JTextField();
    JLabel jLabel11 = new JLabel();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel14 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JTextField txtTerms = new JTextField();
    JLabel jLabel16 = new JLabel();
    JLabel jLabel8 = new JLabel();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();

    /**
     * init runs before vo is assigned, which works because init only builds the layout and never
     * reads vo.
     */
    public UWRfqGeneralPane(RequestForQuoteVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                this.txtWriteIn.setText(vo.getCarrier());
                this.txtCarrierAccount.setText(vo.getCarrierAcct());
                // The company unit goes into the account picker before the account itself;
                // beforeLeave reads both back from the same picker.
                this.txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
                this.txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
                this.txtCurrency.setSelectedItem(vo.getCurrency());
                this.txtIncoterm.setSelectedItem(vo.getIncoterm());
                this.txtLanguage.setSelectedItem(vo.getLanguage());
                this.txtPlacePort.setText(vo.getIncotermPlacePort());
                this.txtProject.setSelectedItem(vo.getProjectName());
                this.txtRequestor.setText(vo.getRequester());
                this.txtBuyer.setText(vo.getBuyer());
                this.txtShipVia.setText(vo.getShipVia());
                this.txtTerms.setText(vo.getTerms());

                // The carrier combo receives four IDs in a fixed order: vendor, bill-to, ship-to,
                // and the current company ID from the company settings manager.
                txtCarrier.setData(new String[]{vo.getVendorId(), vo.getBillToId(), vo.getShipToId(), CompanySettingServerActionManager.getInstance().getCompanyId()});
                txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAcct());//neu carrier k co trong danh sach Vendor bill to ship to thì them vao

                // The listener is handed the write-in and carrier-account text fields, and
                // beforeLeave later reads the carrier and its account from those two fields rather
                // than from the combo.
                txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
            }
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        // GridLayout's default row count is 1, which is nonzero, so the column setting is ignored.
        // The three panes added below therefore sit side by side in a single row.
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(PurchasingUtil.getString("UWRfqGeneralPane.Buyer")); //$NON-NLS-1$
        jLabel2.setText(PurchasingUtil.getString("UWRfqGeneralPane.Project")); //$NON-NLS-1$
        jLabel3.setText(PurchasingUtil.getString("UWRfqGeneralPane.ShipVia")); //$NON-NLS-1$
        jLabel4.setText(PurchasingUtil.getString("UWRfqGeneralPane.Incoterm")); //$NON-NLS-1$
        jLabel5.setText(PurchasingUtil.getString("UWRfqGeneralPane.PlacePort")); //$NON-NLS-1$
        jLabel6.setText(PurchasingUtil.getString("UWRfqGeneralPane.Carrier")); //$NON-NLS-1$
        lbWriteIn.setText(PurchasingUtil.getString("UWRfqGeneralPane.Writein")); //$NON-NLS-1$
        jLabel7.setText(PurchasingUtil.getString("UWRfqGeneralPane.CarrierAccount")); //$NON-NLS-1$
        jLabel11.setText(PurchasingUtil.getString("UWRfqGeneralPane.Requestor")); //$NON-NLS-1$
        jLabel15.setText(PurchasingUtil.getString("UWRfqGeneralPane.Language")); //$NON-NLS-1$
        jLabel14.setText(PurchasingUtil.getString("UWRfqGeneralPane.Currency")); //$NON-NLS-1$
        jLabel16.setText(PurchasingUtil.getString("UWRfqGeneralPane.Terms")); //$NON-NLS-1$
        jLabel8.setText(PurchasingUtil.getString("UWRfqGeneralPane.DebitAccount")); //$NON-NLS-1$

        this.add(leftPane, null);
        this.add(midPane, null);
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
        midPane.add(jLabel6, null);
        midPane.add(txtCarrier, null);
        midPane.add(lbWriteIn);
        midPane.add(txtWriteIn);
        midPane.add(jLabel7, null);
        midPane.add(txtCarrierAccount, null);
        midPane.add(jLabel11, null);
        midPane.add(txtRequestor, null);
        midPane.add(jLabel15, null);
        midPane.add(txtLanguage, null);
        rightPane.add(jLabel14, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(jLabel16, null);
        rightPane.add(txtTerms, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtChartOfAccount, null);
        // Only the currency label is marked as required, matching the one check that beforeLeave
        // enforces.
        ClientUtil.setRequisiteLabel(this.jLabel14);
    }

    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Cancelling goes ahead only when the user answers YES; any other answer, including
        // closing the dialog, keeps the wizard open.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // The RFQ number is passed as a parameter to the localized header text, so this needs a
        // non-null vo.
        return PurchasingUtil.getString("UWRfqGeneralPane.HeaderDescription", vo.getRequestForQuoteNumber()); //$NON-NLS-1$
    }

    public String getTitle() {
        return PurchasingUtil.getString("UWRfqGeneralPane.ReturnText"); //$NON-NLS-1$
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
        // This runs before any field is read, so the values copied into vo below are the ones left
        // after it.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // A null selection, or one whose string form is empty, blocks leaving the step: the
            // user sees a message, focus moves to the currency box, and nothing is written to vo.
            // For example, a selected item of "" gives "" + "" = "", which is rejected.
            if (txtCurrency.getSelectedItem() == null || ("" + txtCurrency.getSelectedItem()).equals("")) {
                CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.CurrencyRequired"));
                txtCurrency.requestFocus();
                return false;
            }
            vo.setBuyer(txtBuyer.getText());
            // If no project is selected, the project name already in vo is kept rather than
            // cleared.
            if (txtProject.getSelectedItem() != null) {
                vo.setProjectName(txtProject.getSelectedItem().toString());
            }
            vo.setShipVia(txtShipVia.getText());
            // A missing incoterm or language selection is stored as an empty string instead of
            // null.
            vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
            vo.setIncotermPlacePort(txtPlacePort.getText());
            // The carrier saved is the write-in text, not the combo selection.
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAcct(txtCarrierAccount.getText());
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setDebitAccount(txtChartOfAccount.getText());
            vo.setRequester(txtRequestor.getText());
            vo.setLanguage(txtLanguage.getSelectedItem() == null ? ""
                    : txtLanguage.getSelectedItem().toString());
            // The currency check above has already returned when the selection was null, so
            // toString is never reached on null here.
            vo.setCurrency(txtCurrency.getSelectedItem().toString());
            vo.setTerms(txtTerms.getText());
        }
        return true;
    }
}
