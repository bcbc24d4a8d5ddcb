/*
 * Shows and edits the overview header of an AccountsReceivableVO: number, status, change order,
 * date, customer PO, sales order number, and the customer, bill-to and ship-to addresses. init
 * splits the panel into two columns, with document data on the left and address ids and names on
 * the right. The constructor then fills the widgets from the vo. beforeLeave checks each of the
 * three address ids against its name field, then saves status, change order, change-order comments
 * and customer PO. The number, date, sales order number and address names are display-only here.
 * beforeCancel asks the user to confirm before cancelling.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCMOverviewPane extends JPanel implements UpdateStep {
    /**
     * init sets two columns, so the two inner panes sit side by side.
     */
    GridLayout layout= new GridLayout();
    JPanel leftPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(10,5);
    JPanel rightPane = new JPanel();
    TableLayout rightPaneLayout = new TableLayout(10,5);
    JLabel jLabel1 = new JLabel();
    /**
     * Status offers only OPEN and CLOSED; the vo's status is selected in the constructor.
     */
    JComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});

    JLabel jLabel2 = new JLabel();
    ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
    JLabel jLabel3 = new JLabel();
    JTextField txtARDate = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtCustomerPO = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtSONumber = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    /**
     * The customer picker uses the CUSTOMER address type; bill-to and ship-to both use DEPARTMENT.
     */
    AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    JTextField txtCustomerName = new JTextField();
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.DEPARTMENT);
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.DEPARTMENT);
    JLabel jLabel7 = new JLabel();
    JTextField txtBillToName = new JTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    /**
     * Made read-only in init; it only shows the vo's invoice number.
     */
    JTextField txtARNumber = new JTextField("");
    JTextField txtShipToName = new JTextField();
    AccountsReceivableVO vo=null;

    public UWCMOverviewPane(AccountsReceivableVO vo) {
        init();
        this.vo = vo;

        if(vo != null){
            txtBillToID.setText(vo.getBillTo());
            // Name fields are filled only when the matching address info exists; otherwise they
            // stay blank.
            if (vo.getBillToAddressInfo()!=null)
                txtBillToName.setText(vo.getBillToAddressInfo().getName());
            txtCustomerID.setText(vo.getCustomerId());
            if (vo.getCustomerAddressInfo()!=null)
                txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
            txtCustomerPO.setText(vo.getCustomerPoNumber());
            txtSONumber.setText(vo.getSalesOrderNumber());
            txtChangeOrder.setText(vo.getChangeOrder());
            txtChangeOrder.setCOComment(vo.getCoComments());
            txtShipToID.setText(vo.getShipTo());
            if(vo.getShipToAddressInfo() != null)
                txtShipToName.setText(vo.getShipToAddressInfo().getName());
            txtARNumber.setText(vo.getInvoiceNumber());
            // Shown as a localized date without time, unlike the time string used for the invoiced
            // date on the general pane.
            txtARDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
            txtStatus.setSelectedItem(vo.getStatus());
        }
    }

    private void init() {
        // A 10-pixel horizontal gap separates the left and right panes.
        layout.setColumns(2);       
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        jLabel1.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.CM"));
        txtARNumber.setEditable(false);
        jLabel2.setText(AccountingUtil.getString("UWAROverviewPane.ARStatus"));
        jLabel3.setText(AccountingUtil.getString("UWAROverviewPane.ChangeOrder"));
        jLabel4.setText(AccountingUtil.getString("CMInvoiceUIGeneralPane.CMDate"));
        jLabel5.setText(AccountingUtil.getString("CMInvoiceUIGeneralPane.CustomerRTV"));
        jLabel6.setText(AccountingUtil.getString("UWAROverviewPane.SONumber"));
        txtCustomerName.setEditable(false);
        jLabel7.setText(AccountingUtil.getString("UWAROverviewPane.CustomerName"));

        txtBillToName.setEditable(false);
        jLabel8.setText(AccountingUtil.getString("UWAROverviewPane.BillToID"));
        jLabel9.setText(AccountingUtil.getString("UWAROverviewPane.CustomerID"));
        jLabel10.setText(AccountingUtil.getString("UWAROverviewPane.ShipToID"));
        jLabel11.setText(AccountingUtil.getString("UWAROverviewPane.BillToName"));
        jLabel12.setText(AccountingUtil.getString("UWAROverviewPane.ShipToName"));
        txtShipToName.setEditable(false);
        add(leftPane, null);
        // Labels and their fields are added in pairs with no constraints, so the order of these
        // calls decides where each one appears.
        leftPane.add(jLabel1, null);
        leftPane.add(txtARNumber, null);
        leftPane.add(jLabel2, null);

        leftPane.add(txtStatus, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtChangeOrder, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtARDate, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtCustomerPO, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtSONumber, null);
        add(rightPane, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtCustomerID, null);
        rightPane.add(jLabel7, null);
        rightPane.add(txtCustomerName, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtBillToID, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtBillToName, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtShipToID, null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtShipToName, null);
        // Bill-to, customer and ship-to ids are marked required; these are the three ids
        // beforeLeave checks.
        ClientUtil.setRequisiteLabel(jLabel8);
        ClientUtil.setRequisiteLabel(jLabel9);
        ClientUtil.setRequisiteLabel(jLabel10);

    }


    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Only a YES answer lets the cancel proceed; any other answer keeps the step open.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public void doHelp() {}

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {
        // Trimming first means the address checks and saved values use trimmed text.
        ClientUtil.trimWindowTextFields(this);


        if(vo != null){
             // Each check receives the parent, localized label, the id text field, the vo with the
             // name of the vo property being checked, and the matching name field. Any false
             // result blocks leaving, in the order bill-to, customer, ship-to.
             if(!CVAddressActionManager.checkName(this, AccountingUtil.getString("UWAROverviewPane.BillToID"), txtBillToID.getTxtTextField(), false, vo,"billTo", txtBillToName))
                 return false;
             if(!CVAddressActionManager.checkName(this, AccountingUtil.getString("UWAROverviewPane.CustomerID"), txtCustomerID.getTxtTextField(), false, vo,"customerId", txtCustomerName))
                 return false;
             if(!CVAddressActionManager.checkName(this, AccountingUtil.getString("UWAROverviewPane.ShipToID"), txtShipToID.getTxtTextField(), false, vo,"shipTo", txtShipToName))
                 return false;
             // Written only after all three address checks pass; with a null vo the step is left
             // without checks or writes.
             vo.setStatus(txtStatus.getSelectedItem().toString());
             vo.setChangeOrder(txtChangeOrder.getText());
             vo.setCoComments(txtChangeOrder.getCOComment());
             vo.setCustomerPoNumber(txtCustomerPO.getText());
        }
        return true;
    }
}
