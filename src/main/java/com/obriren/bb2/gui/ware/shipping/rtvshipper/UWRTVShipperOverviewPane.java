/*
 * Shows the header of one RtvShipperVO. The left columns hold the shipper and RTV numbers, ship
 * date, status, change order and PO number; the right columns hold the vendor, bill-to and ship-to
 * IDs with their names. The constructor builds a four-column, six-row table layout in init and
 * loads the fields from vo. beforeLeave first checks the three address IDs with
 * CVAddressActionManager and the vendor ID with isCustomer, and writes into vo only when every
 * check passes. The shipper number, RTV number and date are shown but not written back.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: UWRTVShipperOverviewPane.java</p>
 * <p>Description: This is the RTVShipper overview panel.
 * </p>
 */
public class UWRTVShipperOverviewPane extends JPanel implements UpdateStep {
    private ShipperBrowserPane txtShipperNumber = new ShipperBrowserPane();
    /**
     * Offers only SHIPPED and CLOSED as status values, and beforeLeave stores whichever one is
     * selected.
     */
    private JComboBox txtShipperStatus = new GeneralStatusComboBox(new String[]{"SHIPPED", "CLOSED"});
    private JTextField txtDate = new DisplayTextField();
    private RefDocBrowserPane txtRTVNumber = new RefDocBrowserPane();
    /**
     * All three ID pickers are built with true and the vendor address type, so bill-to and ship-to
     * addresses are also picked from vendor addresses.
     */
    private AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    private AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    private AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    /**
     * The name fields are display-only; they are filled from vo's address info and also handed to
     * checkName in beforeLeave.
     */
    private JTextField txtBillToName = new DisplayTextField();
    private JTextField txtPONumber = new JTextField();
    private JTextField txtShipToName = new DisplayTextField();
    private JTextField txtVendorName = new DisplayTextField();
    private ChageOrderEditPane txtCO = new ChageOrderEditPane();
    private RtvShipperVO vo = null;

    public UWRTVShipperOverviewPane(RtvShipperVO vo) {
        init();
        this.vo = vo;
        if (vo == null) {
            return;
        }
        txtShipperNumber.setText(vo.getRtvShipperNumber());
        txtRTVNumber.setText(vo.getRtvNumber());
        // The ship date is shown as a local date string, and beforeLeave does not write it back.
        txtDate.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
        txtShipperStatus.setSelectedItem(vo.getStatus());
        txtPONumber.setText(vo.getPoNumber());
        txtVendorID.setText(vo.getVendorId());
        txtBillToID.setText(vo.getBilltoId());
        txtShipToID.setText(vo.getShipToId());
        txtCO.setText(vo.getChangeOrder());
        txtCO.setCOComment(vo.getCoComments());
        // Each name is set only when its address info exists, so a missing address leaves that
        // name field blank instead of failing.
        if (vo.getBillToAddressInfo() != null) {
            txtBillToName.setText(vo.getBillToAddressInfo().getName());
        }
        if (vo.getShipToAddressInfo() != null) {
            txtShipToName.setText(vo.getShipToAddressInfo().getName());
        }
        if (vo.getVendorAddressInfo() != null) {
            txtVendorName.setText(vo.getVendorAddressInfo().getName());
        }
    }

    private void init() {
        // Four column specs and six row specs; the "column,row" constraints below put label and
        // field pairs in columns 0 and 1 on the left and in columns 2 and 3 on the right, one pair
        // per row.
        this.setLayout(new com.obriren.bb2.gui.swing.TableLayoutEx(
                new double[]{-2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, 5, 0));

        this.add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.RTVShipper")), "0,0");
        this.add(txtShipperNumber, "1,0");

        this.add(new JLabel(PurchasingUtil.getString("RTVUIGeneralInfoPane.RTV")), "0,1");
        this.add(txtRTVNumber, "1,1");

        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.Date")), "0,2");
        this.add(txtDate, "1,2");

        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ShipperStatus")), "0,3");
        this.add(txtShipperStatus, "1,3");

        this.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.CO")), "0,4");
        this.add(txtCO, "1,4");

        this.add(new JLabel(WareHouseUtil.getString("UWRTVShipperOverviewPane.OurPO")), "0,5");
        this.add(txtPONumber, "1,5");

        // The three ID labels pass through getRequisiteLabelString, matching the three IDs that
        // beforeLeave checks with checkName.
        this.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWRTVShipperOverviewPane.VendorID"))), "2,0");
        this.add(txtVendorID, "3,0");
        this.add(new JLabel(WareHouseUtil.getString("UWRTVShipperOverviewPane.VendorName")), "2,1");
        this.add(txtVendorName, "3,1");

        this.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWShipperOverviewPane.BillToID"))), "2,2");
        this.add(txtBillToID, "3,2");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.BillToName")), "2,3");
        this.add(txtBillToName, "3,3");

        this.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWShipperOverviewPane.ShipToID"))), "2,4");
        this.add(txtShipToID, "3,4");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ShipToName")), "2,5");
        this.add(txtShipToName, "3,5");

        ClientUtil.setHighlightComponent(txtShipperNumber.getTextField());
    }

    public void afterActive() {

    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Reads the shipper number from vo without a null check, so it needs a pane constructed
        // with a non-null vo.
        return WareHouseUtil.getString("UWShipperOverviewPane.Description", vo.getRtvShipperNumber());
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
        // Trimming runs before the checks, so IDs are checked without surrounding blanks.
        ClientUtil.trimWindowTextFields(this);
        if (vo == null) {
            return true;
        }
        // Each call gets the label text, the ID's text field, true, vo, the vo property name and
        // the matching name field. The || stops at the first failing check, so once one ID fails,
        // the IDs after it are not checked.
        if (
                !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWRTVShipperOverviewPane.VendorID"),
                        txtVendorID.getTxtTextField(), true, vo, "vendorId", txtVendorName) ||
                        !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWShipperOverviewPane.BillToID"),
                                txtBillToID.getTxtTextField(), true, vo, "billtoId", txtBillToName) ||
                        !CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWShipperOverviewPane.ShipToID"),
                                txtShipToID.getTxtTextField(), true, vo, "shipToId", txtShipToName)) {
            return false;
        }
        // The vendor ID must also pass isCustomer; when it fails, none of this method's own
        // setters below have run yet.
        if (!CVAddressActionManager.isCustomer(this, txtVendorID.getText())) {
            return false;
        }
        // Only the vendor ID is assigned here; the bill-to and ship-to IDs are passed to checkName
        // with their property names but are not set by this method.
        vo.setVendorId(txtVendorID.getText());
        vo.setStatus(txtShipperStatus.getSelectedItem().toString());

        vo.setPoNumber(txtPONumber.getText());
        vo.setChangeOrder(txtCO.getText());
        // The change order text and its comment both come from the same edit pane.
        vo.setCoComments(txtCO.getCOComment());
        return true;
    }

}
