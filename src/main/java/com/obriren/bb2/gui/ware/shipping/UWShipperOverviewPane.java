/*
 * Form for a shipper's header: its number, sales order, date, status, change order, customer PO,
 * and the customer, bill-to and ship-to addresses. setVO copies the ShipperVO into the widgets.
 * beforeLeave checks the bill-to and ship-to names and that the customer ID is a customer, then
 * writes customer ID, status, PO and change order back into the same object. The sales order
 * number, date and address names are shown but never written back. needUpdate reflects
 * ClientUtil.isChanged as of the last beforeLeave and is reset by setVO.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWShipperOverviewPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JPanel leftPane = new JPanel();
    BorderLayout leftPaneLayout = new BorderLayout();

    JLabel jLabel1 = new JLabel();
    ShipperBrowserPane txtShipperNumber = new ShipperBrowserPane();
    GeneralStatusComboBox txtShipperStatus = new GeneralStatusComboBox(
        new String[]{
            "SHIPPED",
            "CLOSED"
        });
    JLabel jLabel2 = new JLabel();
    JTextField txtDate = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtSONumber = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    /**
     * Holds the customer ID, read from getCustomerId and stored with setCustomerId. All three
     * pickers are limited to customer addresses.
     */
    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(
        true,
        Constant.CVAddressType.CUSTOMER);
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(
        true,
        Constant.CVAddressType.CUSTOMER);
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(
        true,
        Constant.CVAddressType.CUSTOMER);
    JLabel jLabel7 = new JLabel();
    JTextField txtBillToName = new DisplayTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel lbCustomerPO = new JLabel(WareHouseUtil.getString(
        "UWShipperOverviewPane.CustomerPO"));
    JTextField txtCustomerPO = new JTextField();
    JTextField txtShipToName = new DisplayTextField();
    ShipperVO vo = null;
    ChageOrderEditPane txtCO = new ChageOrderEditPane();
    JLabel lbCO = new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.CO"));

    JPanel panel1 = new JPanel();
    GridLayout layout1 = new GridLayout(1,2);
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    /**
     * The same TableLayout instance is set on both panel2 and panel3 in init.
     */
    TableLayout layout2 = new TableLayout(10,0);

    private boolean needUpdate = false;

    public UWShipperOverviewPane(ShipperVO vo) {
        init();
        setVO(vo);
        ClientUtil.addChangeLisetener(this);
    }

    public void setVO(ShipperVO vo) {
        this.vo = vo;
        needUpdate = false;
        // A null vo changes no widget. Bill-to and ship-to names are only filled when their
        // address info exists; otherwise the earlier text stays.
        if (vo != null) {
            txtShipperNumber.setText(vo.getShipperNumber());
            txtSONumber.setText(vo.getSalesOrderNumber());
            txtDate.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
            txtShipperStatus.setSelectedItem(vo.getStatus());

            txtCustomerPO.setText(vo.getCustomerPo());

            txtVendorID.setText(vo.getCustomerId());
            txtBillToID.setText(vo.getBillToId());
            if(vo.getBillToAddressInfo() != null){
                txtBillToName.setText(vo.getBillToAddressInfo().getName());
            }
            txtShipToID.setText(vo.getShipToId());
            if(vo.getShipToAddressInfo() != null){
                txtShipToName.setText(vo.getShipToAddressInfo().getName());
            }

            txtCO.setText(vo.getChangeOrder());
            txtCO.setCOComment(vo.getCoComments());
        }
    }

    private void init() {
        panel1.setLayout(layout1);
        panel2.setLayout(layout2);
        panel3.setLayout(layout2);

        layout1.setHgap(10);

        setLayout(layout);
        leftPane.setLayout(leftPaneLayout);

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

        // BorderLayout treats a null constraint as CENTER, so leftPane fills this pane.
        add(leftPane, null);

        leftPane.add(panel1, BorderLayout.CENTER);

        // panel1 uses a 1×2 GridLayout, which ignores the CENTER constraint. panel2 and panel3
        // therefore sit side by side in the two columns with a 10-pixel gap.
        panel1.add(panel2,BorderLayout.CENTER);
        panel1.add(panel3,BorderLayout.CENTER);

        panel2.add(jLabel1, null);
        panel2.add(txtShipperNumber, null);
        panel2.add(jLabel6, null);
        panel2.add(txtSONumber, null);
        panel2.add(jLabel4, null);
        panel2.add(txtDate, null);
        panel2.add(jLabel2, null);
        panel2.add(txtShipperStatus, null);


        panel2.add(lbCO, null);
        panel2.add(txtCO, null);
        panel2.add(lbCustomerPO, null);
        panel2.add(txtCustomerPO, null);

        panel3.add(jLabel9, null);
        panel3.add(txtVendorID, null);
        panel3.add(jLabel8, null);
        panel3.add(txtBillToID, null);
        panel3.add(jLabel11, null);
        panel3.add(txtBillToName, null);
        panel3.add(jLabel10, null);
        panel3.add(txtShipToID, null);
        panel3.add(jLabel12, null);
        panel3.add(txtShipToName, null);


        // Marks the shipper number's text field for ClientUtil's highlighting.
        ClientUtil.setHighlightComponent(txtShipperNumber.getTextField());
    }

    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Reads vo's shipper number, so setVO must have supplied a non-null shipper.
     */
    public String getDescription() {
        return WareHouseUtil.getString("UWShipperOverviewPane.Description",
                                  vo.getShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperOverviewPane.ReturnText");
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
        // Unlike the item pane, the flag is overwritten on each call rather than OR'd. It is read
        // before the trim so that trimming is not counted as a change.
        needUpdate = ClientUtil.isChanged(this);
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {

            // Bill-to is checked before ship-to, and || stops at the first failure. Each call
            // receives vo, a property name and the matching name field.
            if(
                    !CVAddressActionManager.checkName(this,
                WareHouseUtil.getString("UWInvoiceOverviewPane.BillTo"),
                txtBillToID.getTxtTextField(),
                true,vo,"billToId",txtBillToName
                ) ||
                    !CVAddressActionManager.checkName(this,
                WareHouseUtil.getString("UWInvoiceOverviewPane.ShipTo"),
                txtShipToID.getTxtTextField(),
                true,vo,"shipToId",txtShipToName
                )
                ){
                return false;
            }

            // 如果不是顾客,不能继续
            if (!CVAddressActionManager.isCustomer(this,txtVendorID.getText())){
                return false;
            }


            // Fields are written into vo only after every check has passed. A failed check leaves
            // vo unchanged and returns false, which stops the caller.
            vo.setCustomerId(txtVendorID.getText());
            vo.setStatus(txtShipperStatus.getSelectedItem().toString());
            vo.setCustomerPo(txtCustomerPO.getText());
            vo.setChangeOrder(txtCO.getText());
            vo.setCoComments(txtCO.getCOComment());
        }
        return true;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
