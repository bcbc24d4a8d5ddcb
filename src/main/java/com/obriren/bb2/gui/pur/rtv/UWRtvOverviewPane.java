/*
 * Shows the header of a return-to-vendor record as one step of an UpdateStep sequence, laid out in
 * three columns. The constructor copies values from the ReturnToVendorVO into the fields and then
 * calls init to build the layout. beforeLeave trims the text fields and checks the bill-to, vendor
 * and ship-to IDs through CVAddressActionManager.checkName. Only if all three checks pass does it
 * write status, contact, old PO, change order and its comment back into that same VO. The VO is
 * shared state: the constructor reads it, the RTV button and getDescription read its number, and
 * beforeLeave changes it.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWRtvOverviewPane extends JPanel implements UpdateStep {
    GridLayout layout = new GridLayout();

    JPanel leftPane = new JPanel();

    JPanel midPane = new JPanel(new TableLayout(10, 0));

    JPanel rightPane = new JPanel(new TableLayout(10, 0));

    TableLayout leftPaneLayout = new TableLayout(10, 0);

    JLabel jLabel1 = new JLabel();

    DisplayTextField txtRtvNumber = new DisplayTextField(true);

    /**
     * Starts with OPEN and CLOSED; the constructor may swap in another model that depends on the
     * stored status.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(
            new String[] {"OPEN", "CLOSED"});

    JLabel jLabel2 = new JLabel();

    JTextField txtRtvDate = new JTextField();

    JLabel jLabel4 = new JLabel();

    JTextField txtContact = new JTextField();

    JLabel jLabel5 = new JLabel();

    JTextField txtOldPONumber = new JTextField();

    JLabel jLabel6 = new JLabel();

    /**
     * The vendor, ship-to and bill-to pickers are all built with the VENDOR address type, so all
     * three choose from vendor addresses.
     */
    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(
            true, Constant.CVAddressType.VENDOR);

    JTextField txtVendorName = new JTextField();

    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,
            Constant.CVAddressType.VENDOR);

    JLabel jLabel7 = new JLabel();

    JLabel jLabel9 = new JLabel();

    JLabel jLabel10 = new JLabel();

    JLabel jLabel12 = new JLabel();

    JTextField txtShipToName = new JTextField();

    /**
     * Record being edited; the same object is read on entry and written in beforeLeave. When null,
     * every field stays blank and beforeLeave returns true without any checks.
     */
    ReturnToVendorVO vo = null;

    JLabel jLabel8 = new JLabel();

    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,
            Constant.CVAddressType.VENDOR);

    JLabel jLabel11 = new JLabel();

    JTextField txtBillToName = new JTextField();

    JTextField txtApproved = new JTextField();

    JLabel jLabel13 = new JLabel();

    JTextField txtApprovedBy = new JTextField();

    JLabel jLabel14 = new JLabel();

    /**
     * Puts the read-only RTV number field in the centre with btnRtv on its east side.
     */
    JPanel RtvNumberPane = new JPanel(new BorderLayout());

    BrowserButton btnRtv = new BrowserButton();

    ChageOrderEditPane txtCO = new ChageOrderEditPane();

    JLabel lbCO = new JLabel(PurchasingUtil
            .getString("UWPurchaseOrderGeneralPane.ChangeOrder"));

    /**
     * Declared as a JTextField but built as a DisplayTextField.
     */
    JTextField txtEnterBy = new DisplayTextField();

    public UWRtvOverviewPane(ReturnToVendorVO vo) {
        // Any exception while filling or laying out is shown through ClientUtil.showException
        // rather than thrown, so the caller still gets a pane; if it happens before init(), the
        // pane has no components.
        try {
            this.vo = vo;
            if (vo != null) {
                txtCO.setText(vo.getChangeOrder());
                txtCO.setCOComment(vo.getCoComments());
                // The status list depends on the stored status, compared without regard to case:
                // NOT APPROVED gives [NOT APPROVED, CLOSED], OPEN gives [OPEN, CLOSED], CLOSED
                // gives [CLOSED, NOT APPROVED]. Any other value keeps the default OPEN/CLOSED
                // list.
                if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                    txtStatus.setModel(new DefaultComboBoxModel<String>(
                            new String[] {"NOT APPROVED", "CLOSED"}));
                }
                if (vo.getStatus().equalsIgnoreCase("OPEN")) {
                    txtStatus.setModel(new DefaultComboBoxModel<String>(
                            new String[] {"OPEN", "CLOSED"}));
                }
                if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
                    txtStatus.setModel(new DefaultComboBoxModel<String>(
                            new String[] {"CLOSED", "NOT APPROVED"}));
                }
                txtVendorID.setText(vo.getVendorId());
                // A name is filled only when its address info object is present; otherwise that
                // name field stays empty.
                if (vo.getVendorAddressInfo() != null) {
                    txtVendorName.setText(vo.getVendorAddressInfo().getName());
                }

                txtContact.setText(vo.getContact());
                txtOldPONumber.setText(vo.getPo());
                txtShipToID.setText(vo.getShipTo());
                if (vo.getShipToAddressInfo() != null) {
                    txtShipToName
                            .setText(vo.getShipToAddressInfo().getName());
                }

                txtBillToID.setText(vo.getBillToId());
                if (vo.getBillToAddressInfo() != null) {
                    txtBillToName
                            .setText(vo.getBillToAddressInfo().getName());
                }

                txtRtvNumber.setText(vo.getReturnToVendorNumber());
                // The entry date is formatted with the local date format, while the approval value
                // below uses the local time format.
                txtRtvDate
                        .setText(ClientUtil.getDateLocalString(vo
                                .getDateEntered()));
                // Runs after the model has been chosen above, so the stored status is selected
                // from the list that matches it.
                txtStatus.setSelectedItem(vo.getStatus());
                txtApproved.setText(ClientUtil.getTimeLocalString(vo
                        .getApprovedDate()));
                txtApprovedBy.setText(vo.getApprovedBy());
                txtEnterBy.setText(vo.getEnterBy());
            }
            // Layout happens after the values are set, and also when vo is null.
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        // The default GridLayout has one row, so the three panes added below sit side by side as
        // equal columns, with 10 pixels between them.
        layout.setColumns(3);
        layout.setHgap(10);
        this.setLayout(layout);
        // The mid and right panes got their TableLayout at construction; the left pane gets its
        // layout only here.
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(PurchasingUtil
                .getString("UWRtvOverviewPane.RTVNumber"));
        // The number, vendor name, ship-to name, bill-to name, approval date, approver and RTV
        // date are read-only. Of the remaining fields, contact, old PO, status and change order
        // are saved by beforeLeave, and the ID pickers are validated there.
        txtRtvNumber.setEditable(false);
        jLabel2.setText(PurchasingUtil.getString("UWRtvOverviewPane.Status"));
        jLabel4.setText(PurchasingUtil.getString("UWRtvOverviewPane.RTVDate"));
        jLabel5.setText(PurchasingUtil.getString("UWRtvOverviewPane.Contact"));
        txtOldPONumber.setEditable(true);
        jLabel6.setText(PurchasingUtil.getString("UWRtvOverviewPane.OldPO"));
        txtVendorName.setEditable(false);
        jLabel7.setText(PurchasingUtil
                .getString("UWRtvOverviewPane.CustomerName"));
        jLabel9
                .setText(PurchasingUtil
                        .getString("UWRtvOverviewPane.CustomerID"));
        jLabel10
                .setText(PurchasingUtil.getString("UWRtvOverviewPane.ShipToID"));
        jLabel12.setText(PurchasingUtil
                .getString("UWRtvOverviewPane.ShipToName"));
        txtShipToName.setEditable(false);
        jLabel8.setText(PurchasingUtil.getString("UWRtvOverviewPane.BillToID"));
        jLabel11.setText(PurchasingUtil
                .getString("UWRtvOverviewPane.BillToName"));
        txtBillToName.setEditable(false);
        txtApproved.setEditable(false);
        jLabel13.setText(PurchasingUtil
                .getString("UWRtvGeneralPane.Approved"));
        txtApprovedBy.setEditable(false);
        jLabel14.setText(PurchasingUtil
                .getString("UWRtvGeneralPane.ApprovedBy"));
        txtRtvDate.setEditable(false);
        // Add order fixes position: the panes fill left to right, and inside each pane a label is
        // followed by its field.
        this.add(leftPane, null);
        this.add(midPane, null);
        this.add(rightPane, null);
        leftPane.add(jLabel1, null);
        RtvNumberPane.add(txtRtvNumber, BorderLayout.CENTER);
        RtvNumberPane.add(btnRtv, BorderLayout.EAST);
        leftPane.add(RtvNumberPane, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtRtvDate, null);
        leftPane.add(lbCO, null);
        leftPane.add(txtCO, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtStatus, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtContact, null);
        midPane.add(jLabel9, null);
        midPane.add(txtVendorID, null);
        midPane.add(jLabel7, null);
        midPane.add(txtVendorName, null);
        midPane.add(jLabel10, null);
        midPane.add(txtShipToID, null);
        midPane.add(jLabel12, null);
        midPane.add(txtShipToName, null);
        midPane.add(jLabel6, null);
        midPane.add(txtOldPONumber, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtBillToID, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtBillToName, null);
        rightPane.add(jLabel13, null);
        rightPane.add(txtApproved, null);
        rightPane.add(jLabel14, null);
        rightPane.add(txtApprovedBy, null);
        rightPane.add(new JLabel(PurchasingUtil
                .getString("RTVUIGeneralInfoPane.EnterBy")), null);
        rightPane.add(txtEnterBy, null);

        // Reads vo at click time and opens that RTV by number through RTVActionManager.showRtv,
        // with this pane as the parent.
        btnRtv.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                RTVActionManager.showRtv(UWRtvOverviewPane.this,
                        vo.getReturnToVendorNumber());

            }

        });

        // Marks as required the labels of the three ID fields that beforeLeave checks.
        ClientUtil.setRequisiteLabel(jLabel8);
        ClientUtil.setRequisiteLabel(jLabel9);
        ClientUtil.setRequisiteLabel(jLabel10);
    }

    @Override
    public void afterActive() {

    }

    /**
     * Cancelling goes ahead only on a YES answer to the warning dialog; any other answer,
     * including closing the dialog, keeps the user on this step.
     */
    @Override
    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    @Override
    public boolean beforeFinish() {
        // Finishing is never blocked by this step itself; validation and saving happen in
        // beforeLeave.
        return true;
    }

    @Override
    public String getDescription() {
        // Fills the header description text with the RTV number.
        return PurchasingUtil.getString("UWRtvOverviewPane.HeaderDescription",
                vo.getReturnToVendorNumber());
    }

    @Override
    public String getTitle() {
        return PurchasingUtil.getString("UWRtvOverviewPane.ReturnText");
    }

    @Override
    public void doHelp() {

    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isFinishable() {
        return true;
    }

    @Override
    public boolean beforeLeave() {
        // Trims first, so both the name checks and the values saved below use trimmed text.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // The checks run in the order bill-to, vendor, ship-to. && stops at the first one that
            // fails, so later checks are not run. Each call gets this pane, a label key, the ID
            // text field, the VO, the VO property name and the name field to fill.
            if (CVAddressActionManager.checkName(this, "BillTo",
                    txtBillToID.getTxtTextField(), false, vo, "billToId",
                    txtBillToName)
                    && CVAddressActionManager.checkName(this, "Vendor",
                            txtVendorID.getTxtTextField(), false, vo,
                            "vendorId", txtVendorName)
                    && CVAddressActionManager.checkName(this, "ShipTo",
                            txtShipToID.getTxtTextField(), false, vo, "shipTo",
                            txtShipToName)) {

                // Reached only when all three checks pass. The ID properties are not set in this
                // block; they go to checkName by property name.
                vo.setStatus(txtStatus.getSelectedItem().toString());
                vo.setContact(txtContact.getText());
                vo.setPo(txtOldPONumber.getText());
                vo.setChangeOrder(txtCO.getText());
                vo.setCoComments(txtCO.getCOComment());
            } else {
                // A failed check keeps the user on the step and writes nothing from this block
                // into the VO.
                return false;
            }
        }
        return true;
    }
}
