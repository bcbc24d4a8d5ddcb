/*
 * Shows and edits a purchase order's header as a wizard step laid out in three side-by-side
 * columns. The constructor picks the status choices from the order's current status, builds the
 * layout through init, and then copies the order's values into the controls. beforeLeave trims the
 * text fields and checks the bill-to, vendor and ship-to IDs one after another through
 * CVAddressActionManager.checkName. Only when all three pass does it write the vendor sales order,
 * status, contact and related document back into the same order object. The other methods answer
 * the wizard: the title, a description built from a resource key, a help key, and whether the step
 * can cancel or finish.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWPurchaseOrderOverviewPane extends JPanel implements UpdateStep, HelpTarget {
    /**
     * Set to three columns in init, so the left, middle and right panels share the width equally.
     */
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel(new TableLayout(10, 0));
    JPanel midPane = new JPanel(new TableLayout(10, 0));
    JPanel rightPane = new JPanel(new TableLayout(10, 0));
    JLabel lbPONumber = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.PONumber"));
    DisplayTextField txtPONumber = new DisplayTextField(true);
    /**
     * Every branch of the constructor replaces this model, so these two default choices are never
     * the ones offered.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
    JLabel lbPOStatus = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.POStatus"));
    DisplayTextField txtPODate = new DisplayTextField();
    JLabel lbPODate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.PODate"));
    JTextField txtContact = new JTextField();
    JLabel lbContact = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.Contact"));
    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new JTextField();
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
    JLabel lbVendorName = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorName"));
    JTextField txtBillToName = new JTextField();
    JLabel lbBillToID = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.BillToID"));
    JLabel lbVendorID = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"));
    JLabel lbShipToID = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ShipToID"));
    JLabel lbBillToName = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.BillToName"));
    JLabel lbShipToName = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ShipToName"));
    JTextField txtShipToName = new JTextField();
    /**
     * Order being edited: beforeLeave writes edits into it, and getDescription and getHelpKey read
     * its number.
     */
    PurchaseOrderVO vo = null;
    JTextField txtReviewed = new JTextField();
    JLabel lbApproved = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ApprovedDate"));
    JLabel lbVendorSO = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorSO"));
    JTextField txtSo = new JTextField();
    JTextField txtReviewedBy = new JTextField();
    JLabel lbApprovedBy = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ApprovedBy"));
    CustomerVendorAddressVO cv = null;
    String title = PurchasingUtil.getString("UWPurchaseOrderOverviewPane.Title");
    /**
     * Resource key that getDescription formats with the order number; setDescriptionKey lets a
     * caller substitute another key.
     */
    String descriptionKey = "UWPurchaseOrderOverviewPane.Desc";
    JLabel lbRelateDoc = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.RelateDoc"));
    JTextField txtRelateDoc = new JTextField();

    /**
     * The status list always puts the current status first and offers one alternative: NOT
     * APPROVED offers CANCELLED, CANCELLED offers NOT APPROVED, and OPEN offers CLOSED.
     */
    public UWPurchaseOrderOverviewPane(PurchaseOrderVO vo) {
        if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
            txtStatus.setModel(new DefaultComboBoxModel(new String[]{"NOT APPROVED", "CANCELLED"}));
        }else if (vo.getStatus().equalsIgnoreCase("CANCELLED")) {
            txtStatus.setModel(new DefaultComboBoxModel(new String[]{"CANCELLED", "NOT APPROVED"}));
        }else if( vo.getStatus().equalsIgnoreCase("OPEN")){
            txtStatus.setModel(new DefaultComboBoxModel(new String[]{ "OPEN","CLOSED"}));
        } else {
            // Any other status shows CLOSED first, followed by OPEN when an approval date is set,
            // or by NOT APPROVED when it is not.
            if( !ClientUtil.isNullObject(vo.getApprovedDate()) )
                txtStatus.setModel(new DefaultComboBoxModel(new String[]{"CLOSED", "OPEN"}));
            else
                txtStatus.setModel(new DefaultComboBoxModel(new String[]{"CLOSED", "NOT APPROVED"}));
        }
        // init runs before any values are filled in, so the fields it makes read-only are already
        // in place when the text is set.
        init();
        this.vo = vo;
        if (vo != null) {
            CustomerVendorAddressInfoVO info = vo.getBillToAddressInfo();
            txtPONumber.setText(vo.getPurchaseOrderNumber());
            txtBillToID.setText(vo.getBillToId());
            txtVendorID.setText(vo.getVendorId());
            txtContact.setText(vo.getContact());
            txtShipToID.setText(vo.getShipToId());
            // Each name field is filled only when its address info object exists; otherwise it
            // stays empty.
            if (info != null)
                txtBillToName.setText(vo.getBillToAddressInfo().getName());
            if (vo.getShipToAddressInfo() != null)
                txtShipToName.setText(vo.getShipToAddressInfo().getName());
            if (vo.getVendorAddressInfo() != null)
                txtVendorName.setText(vo.getVendorAddressInfo().getName());
            // The approval date is shown as a local time string, next to who approved it, under
            // the Approved labels.
            txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getApprovedDate()));
            txtReviewedBy.setText(vo.getApprovedBy());
            txtRelateDoc.setText(vo.getRelatedDoc());
            txtPODate.setText(vo.getPoDate());
            txtSo.setText(vo.getVendorSalesOrder());
        }
    }

    private void init() {
        layout.setColumns(3);
        layout.setHgap(10);
        this.setLayout(layout);

        // Name and approval fields are display-only; only the ID, contact, sales order and related
        // document fields take input.
        txtVendorName.setEditable(false);
        txtBillToName.setEditable(false);
        txtShipToName.setEditable(false);
        txtReviewed.setEditable(false);
        txtReviewedBy.setEditable(false);

        // GridLayout fills cells left to right, so this order fixes which panel becomes which
        // column.
        this.add(leftPane, null);
        this.add(midPane, null);
        this.add(rightPane, null);

        // Each column takes alternating label and field components, so every label must be added
        // directly before its field.
        leftPane.add(lbPONumber, null);
        leftPane.add(txtPONumber, null);
        leftPane.add(lbPODate, null);
        leftPane.add(txtPODate, null);
        leftPane.add(lbPOStatus, null);
        leftPane.add(txtStatus, null);
        leftPane.add(lbApproved, null);
        leftPane.add(txtReviewed, null);
        leftPane.add(lbVendorSO, null);
        leftPane.add(txtSo, null);

        midPane.add(lbApprovedBy, null);
        midPane.add(txtReviewedBy, null);
        midPane.add(lbContact, null);
        midPane.add(txtContact, null);
        midPane.add(lbVendorID, null);
        midPane.add(txtVendorID, null);
        midPane.add(lbVendorName, null);
        midPane.add(txtVendorName, null);
        midPane.add(lbRelateDoc,null);
        midPane.add(txtRelateDoc,null);

        rightPane.add(lbBillToID, null);
        rightPane.add(txtBillToID, null);
        rightPane.add(lbBillToName, null);
        rightPane.add(txtBillToName, null);
        rightPane.add(lbShipToID, null);
        rightPane.add(txtShipToID, null);
        rightPane.add(lbShipToName, null);
        rightPane.add(txtShipToName, null);

        // Marks as required the three ID fields that beforeLeave checks.
        ClientUtil.setRequisiteLabel(lbVendorID);
        ClientUtil.setRequisiteLabel(lbBillToID);
        ClientUtil.setRequisiteLabel(lbShipToID);
    }
    /**
     * Method afterActive
     *
     */
    public void afterActive() {
    }

    /**
     * Method beforeFinish
     *
     * @return boolean
     */
    public boolean beforeFinish() {
        // Nothing is validated here; the checks run in beforeLeave.
        return true;
    }

    /**
     * Method getDescription
     *
     * @return String
     */
    public String getDescription() {
        // The order number is passed as the argument to the resource string found at
        // descriptionKey.
        return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
    }

    public void setDescriptionKey(String key) {
        this.descriptionKey = key;
    }


    /**
     * Method getTitle
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    /**
     * Method doHelp
     */
    public void doHelp() {
    }

    /**
     * Method isCancelable
     *
     * @return boolean
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * Method isFinishable
     *
     * @return boolean
     */
    public boolean isFinishable() {
        // The step can be cancelled, but the wizard cannot be finished from this step.
        return false;
    }

    /**
     * Method beforeLeave
     *
     * @return boolean
     */
    public boolean beforeLeave() {
        // Trimming comes first, so the checks and the stored values never carry leading or
        // trailing spaces.
        ClientUtil.trimWindowTextFields(this);
        // With no order object, nothing is checked or written, and leaving is always allowed.
        if (vo != null) {
            // The first check that fails returns false, which keeps the user on this step and
            // skips the remaining checks and the write-back below; each check receives the order
            // and a property name for its ID.
            if (!CVAddressActionManager.checkName(this, "BillTo", txtBillToID.getTxtTextField(), txtBillToID.getType(), vo, "billToId", txtBillToName))
                return false;
            if (!CVAddressActionManager.checkName(this, "Vendor", txtVendorID.getTxtTextField(), txtVendorID.getType(), vo, "VendorId", txtVendorName))
                return false;
            if (!CVAddressActionManager.checkName(this, "ShipTo", txtShipToID.getTxtTextField(), txtShipToID.getType(), vo, "shipToId", txtShipToName))
                return false;

            vo.setVendorSalesOrder(txtSo.getText());
            // The status stored is the text of the selected choice, one of the two the constructor
            // offered.
            vo.setStatus(txtStatus.getSelectedItem().toString());
            vo.setContact(txtContact.getText());
            vo.setRelatedDoc(txtRelateDoc.getText());
        }
        return true;
    }

    public String getHelpKey() {
        // Order numbers starting with MP in any letter case, such as mp1001, get the MP help
        // topic; all others get the general topic.
        if (vo.getPurchaseOrderNumber().toUpperCase().startsWith("MP"))
            return "UpdateMPurchaseOrderOverview";
        return "UpdatePurchaseOrderOverview";
    }
}
