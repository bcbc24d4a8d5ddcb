/*
 * Collects the invoice header for a make-invoice wizard step. Shipping details from the shipper go
 * into display fields, while ship-via, currency, terms, debit account, invoice date and, under one
 * company setting, a GL summary are entered here. The constructor builds the two-column layout and
 * fills fields from the shipper. It then asks the sales server for the order's paid and applied AR
 * prepayment, and adds an apply-prepayment choice only when paid exceeds applied. beforeLeave
 * rejects empty terms, and otherwise copies the entered values and that choice into the
 * MakeInvoiceAgent.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWMakeInvoiceGeneralPane extends JPanel implements UpdateStep {
GridLayout layout = new GridLayout();
JLabel jLabel1 = new JLabel();
    JTextField txtSalesman = new DisplayTextField();
    JTextField txtShippedBy = new DisplayTextField();
JLabel jLabel2 = new JLabel();
    JTextField txtShipVia = new JTextField();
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
    JTextField txtTerms = BB2InPutTextFactory.getInPutMustTextField();
JLabel jLabel16 = new JLabel();
JLabel jLabel8 = new JLabel();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    
    
    ShipperVO vo = null;
    /**
     * Receives the entered values in beforeLeave. When it is null, the pane still checks terms but
     * records nothing.
     */
    MakeInvoiceAgent agent = null;
JLabel jLabel12 = new JLabel();
    JDatePicker txtDateInvoiced = new JDatePicker();
    JPanel rightPane = new JPanel();
    JPanel leftPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(5,5);
    TableLayout rightPaneLayout = new TableLayout(5,5);
    
    /**
     * These prepayment widgets are created for every pane but added to the right pane only when
     * the sales order's paid prepayment exceeds what is applied. Otherwise the checkbox stays
     * unselected and beforeLeave sends false.
     */
    JCheckBox cbApply = new JCheckBox();
    JLabel lbDescription = new JLabel(WareHouseUtil.getString("UWMakeInvoiceGeneralPane.applyautomatically"));
    JLabel lbArpPrepayGl = new JLabel(WareHouseUtil.getString("UWMakeInvoiceGeneralPane.PrepayPaidGL"));
    JLabel lbArpApply = new JLabel(WareHouseUtil.getString("UWMakeInvoiceGeneralPane.ARPrepayApply"));
    DisplayTextField txtArpPrepayGl = new DisplayTextField();
    DisplayTextField txtArpApply = new DisplayTextField();
    JPanel applyPane = new JPanel();
    
    /**
     * Shown only under the China account-summary setting, yet its text is always sent to the agent
     * as the GL summary; that text is empty when the field is not shown.
     */
    JTextField txtSummary = new JTextField();
    
        
    /**
     * Layout comes first so fields exist before values are written; agent and vo are assigned
     * after init, which reads neither. Any exception, including one from the two server calls, is
     * handed to ClientUtil.showException, and the pane stays as far as it got.
     */
    public UWMakeInvoiceGeneralPane(ShipperVO vo, MakeInvoiceAgent agent) {
        try {
            init();
            this.agent = agent;
            this.vo = vo;
            if(vo != null) {
                txtSalesman.setText(vo.getSalesman());
                txtShippedBy.setText(vo.getShippedBy());
                txtShipVia.setText(vo.getShipVia());
                txtIncoterm.setText(vo.getIncoterm());
                txtPlacePort.setText(vo.getIncotermPlacePort());
                txtCarrier.setText(vo.getCarrier());
                txtCarrierAccount.setText(vo.getCarrierAccount());
                txtTracking.setText(vo.getTracking());
                txtFreightRateCode.setText(vo.getFreightRateCode());
                txtGrossWeight.setText(vo.getGrossWeight());
                txtLanguage.setText(vo.getLanguage());
                this.txtCurrency.setSelectedItem(vo.getCurrency());
                txtTerms.setText(vo.getTerms());
                txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
                txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
                
                // Both amounts come from the sales server, looked up by the shipper's sales order
                // number. A null from either would throw at compareTo and be caught below, so no
                // prepayment widgets would be added.
                BigDecimal prepayGl = SalesServerActionManager.getInstance().getSalesOrderArPrepayPaid(vo.getSalesOrderNumber());
                BigDecimal prepayApply = SalesServerActionManager.getInstance().getSalesOrderArPrepayApply(vo.getSalesOrderNumber()); 
                // offer the prepayment apply option only while paid prepayment is not fully applied
                if(prepayGl.compareTo(prepayApply) > 0) {
                    // The block runs with, for example, 1000.00 paid and 400.00 applied, where
                    // compareTo gives 1. It does not run with 1000.00 and 1000.00, where it gives
                    // 0. BigDecimal.compareTo ignores scale, so 1000.0 and 1000.00 count as equal.
                    applyPane.setLayout(new BorderLayout());
                    applyPane.add(cbApply, BorderLayout.WEST);
                    applyPane.add(lbDescription, BorderLayout.CENTER);
                    // The blank label keeps the right pane's additions in label-then-field pairs,
                    // matching the pairs added in init, with the checkbox row in the field
                    // position.
                    rightPane.add(new JLabel(""), null);
                    rightPane.add(applyPane, null);
                    rightPane.add(lbArpPrepayGl, null);
                    rightPane.add(txtArpPrepayGl, null);
                    rightPane.add(lbArpApply, null);
                    rightPane.add(txtArpApply, null);
                    cbApply.setSelected(false);
                    txtArpPrepayGl.setText(prepayGl);
                    txtArpApply.setText(prepayApply);
                }
            }
            ClientUtil.setRequisiteLabel(jLabel16);
        }
        catch(Exception ex) {
            ClientUtil.showException(ex);
        }
    }
    
    /**
     * A two-column grid with a 10-pixel gap holds the left and right panels. The add order within
     * each panel decides where captions and fields appear, and every entry is added as a caption
     * followed by its field.
     */
    private void init() {
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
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
     
        this.add(leftPane, null);
        this.add(rightPane, null);
        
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
        leftPane.add(jLabel9, null);
        leftPane.add(txtFreightRateCode, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtGrossWeight, null);
        rightPane.add(jLabel15, null);
        rightPane.add(txtLanguage, null);
        rightPane.add(jLabel14, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(jLabel16, null);
        rightPane.add(txtTerms, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtChartOfAccount, null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtDateInvoiced, null);
        // Under this company setting a description label and the summary field are appended after
        // the invoice date. The constructor's prepayment widgets are added after init, so they
        // come after these.
        if(CompanySettingsUtil.setChinaAccountSummary()) { //CHINA
            rightPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
            rightPane.add(txtSummary);
        }
    }

    public void afterActive() {
        
    }

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Requires a non-null vo, since the shipper number is read without a check.
     */
    public String getDescription() {
        return WareHouseUtil.getString("UWShipperGeneralPane.Description", vo.getShipperNumber());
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
     * Fields are trimmed first, so the empty-terms check treats whitespace-only input as empty. On
     * that failure the method returns false before anything is written to the agent.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if(ClientUtil.isNullString(WareHouseUtil.getString("UWShipperGeneralPane.Terms"), txtTerms, this)) {
            return false;
        }
        
        if(agent != null) {
            // Requires a selected currency, since a null selection would throw at toString, and a
            // non-null vo for the shipper number and last change time read below.
            agent.setCurrency(this.txtCurrency.getSelectedItem().toString());
            agent.setDebitAccount(this.txtChartOfAccount.getChartOfAccount());
            agent.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            agent.setTerms(txtTerms.getText());
            agent.setDateInvoiced(txtDateInvoiced.getSelectedDate());
            agent.setShipperNumber(vo.getShipperNumber());
            agent.setLastChangeTimes(vo.getLastChangeTime());
            agent.setShipVia(txtShipVia.getText());
            agent.setGlSummary(txtSummary.getText());
            
            // Both branches set the flag explicitly, so the agent always holds the current
            // checkbox state. That state is false whenever the prepayment option was not shown.
            if(cbApply.isSelected()) {
                agent.setPrepayApply(true);
            } else {
                agent.setPrepayApply(false);
            }
        }
        return true;
    }

}
