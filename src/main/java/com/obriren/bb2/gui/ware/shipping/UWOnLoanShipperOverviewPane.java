/*
 * Edits the header of an on-loan shipper as a step in an update flow. The constructor lays out a
 * grid of four columns by six rows via init, then fills the fields from the OnloanShipperVO. On
 * beforeLeave, text fields are trimmed, the bill-to and ship-to names and the customer id are
 * checked, and only then are customer id, status, change order, CO comments and related document
 * copied into vo. Returning false from beforeLeave keeps the user on this step. Date and the
 * address names are display fields.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWOnLoanShipperOverviewPane extends JPanel implements UpdateStep{
    ShipperBrowserPane txtShipperNumber = new ShipperBrowserPane();
    /**
     * Offers only the three listed statuses; beforeLeave stores whichever is selected as a string.
     */
    GeneralStatusComboBox txtShipperStatus = new GeneralStatusComboBox(new String[]{"PARTIAL","INVOICED","SHIPPED"});
    JTextField txtDate = new DisplayTextField();
    /**
     * All three address panes are built with the same arguments and the CUSTOMER address type.
     */
    AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    JTextField txtBillToName = new DisplayTextField();
    JTextField  txtRelatedDoc= new JTextField();
    JTextField txtShipToName = new DisplayTextField();
    ChageOrderEditPane txtCO = new ChageOrderEditPane();
    JTextField txtOnloanNumber = new DisplayTextField();
    JTextField txtCustomerName = new DisplayTextField();
    // -2.0 = preferred size, -1.0 = fill remaining space
    TableLayoutEx layout = new TableLayoutEx(
            new double[]{-2.0,
                    -1.0,
                    -2.0,
                    -1.0},
            new double[]{-2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0},5,5
    );
    /**
     * Set after init; beforeLeave both validates against it and writes to it.
     */
    OnloanShipperVO vo = null;

    public UWOnLoanShipperOverviewPane(OnloanShipperVO vo){
        try {
            init();
            this.vo = vo;
            // A missing address info object leaves its name field empty; the other fields are
            // still filled.
            if(vo!=null){
                txtShipperNumber.setText(vo.getLnShipperNumber());
                txtDate.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
                // Status is set by selecting it in the combo, not by typing text.
                txtShipperStatus.setSelectedItem(vo.getStatus());
                txtRelatedDoc.setText(vo.getRelatedDoc());
                txtCustomerID.setText(vo.getCustomerId());
                txtCustomerName.setText(vo.getCustomerAddressInfo()==null?"":vo.getCustomerAddressInfo().getName());
                txtBillToID.setText(vo.getBillToId());
                txtBillToName.setText(vo.getBillToAddressInfo()==null?"":vo.getBillToAddressInfo().getName());
                txtShipToID.setText(vo.getShipToId());
                txtShipToName.setText(vo.getShipToAddressInfo()==null?"":vo.getShipToAddressInfo().getName());
                // The change-order pane holds both the change-order value and its comments.
                txtCO.setText(vo.getChangeOrder());
                txtCO.setCOComment(vo.getCoComments());
            }
        } catch (Exception ex) {
            // Construction errors are printed and swallowed, which can leave the pane partly
            // filled.
            ex.printStackTrace();
        }
    }

    private void init(){
        this.setLayout(layout);
        // Constraints read "column,row": for example, "2,0" is the third column of the first row,
        // and "3,5" is the last cell of the 4x6 grid.
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.Shipper")),"0,0");
        this.add(txtShipperNumber,"1,0");

        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID")),"2,0");
        this.add(txtCustomerID,"3,0");
        this.add(new JLabel(WareHouseUtil.getString("UWOnLoanShipperOverviewPane.OnloanNumber")),"0,1");
        this.add(txtOnloanNumber,"1,1");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerName")),"2,1");
        this.add(txtCustomerName,"3,1");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.Date")),"0,2");
        this.add(txtDate,"1,2");

        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ShipToID")),"2,2");
        this.add(txtShipToID,"3,2");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ShipperStatus")),"0,3");
        this.add(txtShipperStatus,"1,3");

        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ShipToName")),"2,3");
        this.add(txtShipToName,"3,3");
        this.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.CO")), "0,4");
        this.add(txtCO, "1,4");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.BillToID")),"2,4");
        this.add(txtBillToID,"3,4");
        this.add(new JLabel(WareHouseUtil.getString("UWOnLoanShipperOverviewPane.Relateddoc")), "0,5");
        this.add(txtRelatedDoc, "1,5");
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.BillToName")),"2,5");
        this.add(txtBillToName,"3,5");
        // Marks the shipper number's inner text field as the highlighted component.
        ClientUtil.setHighlightComponent(txtShipperNumber.getTextField());
    }

    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public boolean beforeLeave() {
        // Trimming comes first, so both the checks and the saved values see trimmed text.
        ClientUtil.trimWindowTextFields(this);
        // With no vo, all checks are skipped and leaving is allowed.
        if (vo!=null){
            // Because of ||, a failed bill-to check returns false before the ship-to check runs.
            if (!CVAddressActionManager.checkName(this,"BillTo", txtBillToID.getTxtTextField(),true,vo,"billToId",txtBillToName)
                    ||!CVAddressActionManager.checkName(this,"ShipTo", txtShipToID.getTxtTextField(),true, vo, "shipToId", txtShipToName)){
                    return false;
            }

            // The typed customer id must pass isCustomer, or the user stays on this step.
            if(!CVAddressActionManager.isCustomer(this,txtCustomerID.getText())){
                return false;
            }


            // Writes happen only after every check has passed, so a refused leave changes none of
            // these vo fields here.
            vo.setCustomerId(txtCustomerID.getText());
            vo.setStatus(txtShipperStatus.getSelectedItem().toString());
            vo.setChangeOrder(txtCO.getText());
            vo.setCoComments(txtCO.getCOComment());
            vo.setRelatedDoc(txtRelatedDoc.getText());

        }
        return true;
    }
    public String getDescription() {
        // Puts the on-loan shipper number into the localized description text.
        return WareHouseUtil.getString("UWShipperOverviewPane.Description", vo.getLnShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperOverviewPane.ReturnText");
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
