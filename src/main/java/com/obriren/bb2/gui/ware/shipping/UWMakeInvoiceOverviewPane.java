/*
 * Shows one shipper's header as a step in an update flow, without editing it. The constructor
 * first calls init to build two side-by-side columns, then copies values from the given ShipperVO
 * into display fields. The left column holds shipper, sales order, shipped date, status and
 * customer PO. The right column holds the customer, bill-to and ship-to ids and names. No step
 * callback writes anything back to vo, and clicking the shipper number opens that shipper through
 * ShipperActionManager.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements UpdateStep so the step container can ask for the title and description, and can ask
 * whether the user may leave, finish or cancel.
 */
public class UWMakeInvoiceOverviewPane extends JPanel implements UpdateStep {
    JPanel rightPane = new JPanel();
    JPanel leftPane = new JPanel();
    /**
     * init sets two columns with a 10-pixel gap, so leftPane and rightPane each get half the
     * width.
     */
    GridLayout layout = new GridLayout();
    JLabel jLabel1 = new JLabel();
    BrowserPane txtShipperNumber = new BrowserPane();
    JTextField txtShipperStatus = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtDate = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    SOBrowserPane txtSONumber = new SOBrowserPane();
    JLabel jLabel6 = new JLabel();
    AddressBrowserPane txtCustomerID = new AddressBrowserPane();
    AddressBrowserPane txtBillToID = new AddressBrowserPane();
    AddressBrowserPane txtShipToID = new AddressBrowserPane();
    JLabel jLabel7 = new JLabel();
    JTextField txtBillToName = new DisplayTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    /**
     * Its text is set here at construction, while every numbered label gets its text in init.
     */
    JLabel lbCustomerPO = new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerPO"));
    JTextField txtCustomerPO = new DisplayTextField();
    JTextField txtShipToName = new DisplayTextField();

    /**
     * Assigned only after init returns; the shipper-number listener and getDescription read it
     * each time they are called.
     */
    ShipperVO vo = null;

    public UWMakeInvoiceOverviewPane(ShipperVO vo) {
        try {
            // Running init before vo is assigned is harmless, because the listener built there
            // reads vo only when it fires.
            init();
            this.vo = vo;
            if (vo != null) {
                txtShipperNumber.setText(vo.getShipperNumber());
                txtSONumber.setText(vo.getSalesOrderNumber());
                // The shipped date is shown through ClientUtil's local date format, not as a raw
                // value.
                txtDate.setText(ClientUtil.getDateLocalString(vo.getShippedDate()));
                txtShipperStatus.setText(vo.getStatus());
                txtCustomerPO.setText(vo.getCustomerPo());
                txtCustomerID.setText(vo.getCustomerId());
                txtBillToID.setText(vo.getBillToId());
                // A name field is filled only when its address info exists; otherwise it stays
                // empty while the id is still shown.
                if (vo.getBillToAddressInfo() != null)
                    txtBillToName.setText(vo.getBillToAddressInfo().getName());
                txtShipToID.setText(vo.getShipToId());
                if (vo.getShipToAddressInfo() != null)
                    txtShipToName.setText(vo.getShipToAddressInfo().getName());
            }
        } catch (Exception ex) {
            // Any exception while building or filling the pane is printed and swallowed, so the
            // pane may appear partly filled.
            ex.printStackTrace();
        }
    }

    /**
     * These layouts are declared below the constructor, but as field initializers they are created
     * before the constructor body runs, so init can install them.
     */
    TableLayout leftPaneLayout = new TableLayout(5, 5);
    TableLayout rightPaneLayout = new TableLayout(5, 5);

    private void init() {
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        jLabel1.setText(WareHouseUtil.getString("UWShipperOverviewPane.Shipper"));
        jLabel2.setText(WareHouseUtil.getString("UWShipperOverviewPane.ShipperStatus"));
        jLabel4.setText(WareHouseUtil.getString("UWShipperOverviewPane.Date"));
        jLabel6.setText(WareHouseUtil.getString("UWShipperOverviewPane.SONumber"));
        jLabel7.setText(WareHouseUtil.getString("UWShipperOverviewPane.CustomerName"));
        jLabel8.setText(WareHouseUtil.getString("UWShipperOverviewPane.BillToID"));
        jLabel9.setText(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID"));
        jLabel10.setText(WareHouseUtil.getString("UWShipperOverviewPane.ShipToID"));
        jLabel11.setText(WareHouseUtil.getString("UWShipperOverviewPane.BillToName"));
        jLabel12.setText(WareHouseUtil.getString("UWShipperOverviewPane.ShipToName"));
        // Adding leftPane before rightPane places it in the first grid column.
        this.add(leftPane, null);
        this.add(rightPane, null);
        // Each label is added right before the field it names, and the two panes are filled in
        // that label-then-field order.
        leftPane.add(jLabel1, null);
        leftPane.add(txtShipperNumber, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtSONumber, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtDate, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtShipperStatus, null);
        leftPane.add(lbCustomerPO, null);
        leftPane.add(txtCustomerPO, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtCustomerID, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtBillToID, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtBillToName, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtShipToID, null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtShipToName, null);

        // Passes the client UI that holds this pane, so the shipper opens in the right window.
        ActionListener browserAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ShipperActionManager.showShipper(ClientUtil.getClientUIForComponent(UWMakeInvoiceOverviewPane.this), vo.getShipperNumber());
            }
        };
        txtShipperNumber.addActionListener(browserAction);
    }

    /**
     * Steps in the container hook are no-ops here, and both leave checks always return true.
     */
    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public boolean beforeLeave() {
        return true;
    }

    public String getDescription() {
        // Puts the shipper number into the localized description text.
        return WareHouseUtil.getString("UWShipperOverviewPane.Description", vo.getShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperOverviewPane.ReturnText");
    }

    public void doHelp() {
    }

    /**
     * The user may always cancel or finish from this step.
     */
    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
