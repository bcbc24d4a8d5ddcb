/*
 * Shows a work order's header in two side-by-side columns and, when this step is left, writes the
 * edits back into the WorkOrderVO. The constructor picks the status choices from the current
 * status, has init lay out every label and field, then fills the fields from the order.
 * beforeLeave trims the text fields and copies the bill-to, vendor and ship-to IDs into the order.
 * It looks up an address name through CVAddressActionManager when an ID needs one, and returns
 * false to block leaving if a lookup gives no name. It then copies status, contact, change order
 * and related document.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWWorkOrderOverviewPane extends JPanel implements UpdateStep {
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();

    TableLayout leftPaneLayout = new TableLayout( 10, 1 );
    TableLayout rightPaneLayout = new TableLayout( 10, 1 );

    JLabel jLabel1 = new JLabel();
    JTextField txtWONumber = new DisplayTextField(true);

    /**
     * These choices are never shown: every branch of the constructor replaces this combo before
     * init adds it to the layout.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] {
        "OPEN", "CLOSED"
    });

    JLabel jLabel2 = new JLabel();

    JTextField txtWODate = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtContact = new JTextField();

    JLabel jLabel5 = new JLabel();

    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(0, Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new JTextField();

    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(Constant.CVAddressType.VENDOR);

    JLabel lbBillToID = new JLabel(WorkOrderUtil.getString("UWWorkOrderOverviewPane.BillToID"));
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(Constant.CVAddressType.VENDOR);
    JLabel lbBillToName = new JLabel(WorkOrderUtil.getString("UWWorkOrderOverviewPane.BillToName"));
    JTextField txtBillToName = new JTextField("");

    JLabel jLabel7 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JTextField txtShipToName = new JTextField();
    /**
     * The work order being shown and edited: the constructor reads from it, and beforeLeave writes
     * the edited values back into this same object.
     */
    WorkOrderVO vo = null;
    /**
     * Only read, as the second argument to each CVAddressActionManager.getName lookup in
     * beforeLeave.
     */
    private CustomerVendorAddressVO cv = null;
    JTextField txtApproved = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtApprovedBy = new JTextField();
    JLabel jLabel13 = new JLabel();

    ChageOrderEditPane txtCO = new ChageOrderEditPane();
    JLabel lbCO = new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ChangeOrder"));
    JLabel lbRelateDoc = new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.RelateDoc") + ":");
    JTextField txtRelateDoc = new JTextField();
    /**
     * Constructor
     */
    public UWWorkOrderOverviewPane(WorkOrderVO vo) {
        // The status choices depend on the current status, compared ignoring case. NOT APPROVED
        // and CANCELLED both offer those two values, and OPEN offers OPEN and CLOSED. Any other
        // status offers NOT APPROVED and CLOSED when there is no approval value, else OPEN and
        // CLOSED. Example: a CLOSED order whose approved value is null gets NOT APPROVED and
        // CLOSED.
        if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) { //$NON-NLS-1$
            txtStatus = new GeneralStatusComboBox(new String[] {
                    "NOT APPROVED", "CANCELLED"
                });
        } else if (vo.getStatus().equalsIgnoreCase("CANCELLED")) { //$NON-NLS-1$
            txtStatus = new GeneralStatusComboBox(new String[] {
                    "NOT APPROVED", "CANCELLED"
                });
        } else if (vo.getStatus().equalsIgnoreCase("OPEN")) { //$NON-NLS-1$
            txtStatus = new GeneralStatusComboBox(new String[] {
                    "OPEN", "CLOSED"
                });
        } else if (ClientUtil.isNullObject(vo.getApproved())) {
            txtStatus = new GeneralStatusComboBox(new String[] {
                    "NOT APPROVED", "CLOSED"
                });
        } else {
            txtStatus = new GeneralStatusComboBox(new String[] {
                    "OPEN", "CLOSED"
                });
        }
        // init must come after the combo is chosen, because it adds whatever txtStatus object
        // exists at that moment to the left pane; a combo assigned later would never be displayed.
        init();

        this.vo = vo;
        if (vo != null) {
            txtVendorID.setText(vo.getVendorId());

            if (vo.getVendorAddressInfo() != null) {
                txtVendorName.setText(vo.getVendorAddressInfo().getName());
            }
            txtContact.setText(vo.getContact());
            txtShipToID.setText(vo.getShipToId());

            if (vo.getShipToAddressInfo() != null) {
                txtShipToName.setText(vo.getShipToAddressInfo().getName());
            }
            txtWONumber.setText(vo.getWorkOrderNumber());
            // The entry date is shown as a local date string, while the approval value below is
            // shown as a local time string.
            txtWODate.setText(ClientUtil.getDateLocalString(vo.getEntered()));

            // The current status is among the choices picked above whenever it is OPEN, CLOSED,
            // NOT APPROVED or CANCELLED.
            txtStatus.setSelectedItem(vo.getStatus());
            txtBillToID.setText(vo.getBillToId());

            if (vo.getBillToAddressInfo() != null) {
                txtBillToName.setText(vo.getBillToAddressInfo().getName());
            }

            txtApproved.setText(ClientUtil.getTimeLocalString(vo.getApproved()));
            txtApprovedBy.setText(vo.getApprovedBy());
            txtCO.setText(vo.getChangeOrder());
            txtCO.setCOComment(vo.getCoComments());
            txtRelateDoc.setText(vo.getRelatedDoc());
        }
    }

    /**
     * init
     */
    private void init() {
        // GridLayout defaults to a single row, so the two panes added below sit side by side in
        // equal-width columns 10 pixels apart.
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);

        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        jLabel1.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.WONumber"));
        txtWONumber.setEditable(false);
        jLabel2.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.Status"));
        jLabel4.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.WODate"));
        jLabel5.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.Contact"));

        txtVendorName.setEditable(false);

        jLabel7.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.VendorName"));
        jLabel9.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.VendorID"));
        jLabel10.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.ShipToID"));
        jLabel12.setText(WorkOrderUtil.getString("UWWorkOrderOverviewPane.ShipToName"));
        txtShipToName.setEditable(false);
        txtBillToName.setEditable(false);

        txtWODate.setEditable(false);
        txtApproved.setEditable(false);
        jLabel11.setText(WorkOrderUtil.getString("UWWorkOrderGeneralPane.Approved"));
        txtApprovedBy.setEditable(false);
        jLabel13.setText(WorkOrderUtil.getString("UWWorkOrderGeneralPane.ApprovedBy"));

        // The order of adds sets the order on screen, each label followed by its field. The left
        // pane holds order data and the right pane holds the contact and the address IDs with
        // their names.
        this.add(leftPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtWONumber, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtWODate, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtStatus, null);
        leftPane.add(jLabel11, null);
        leftPane.add(txtApproved, null);
        leftPane.add(jLabel13, null);
        leftPane.add(txtApprovedBy, null);

        leftPane.add(lbCO, null);
        leftPane.add(txtCO, null);
        leftPane.add(lbRelateDoc, null);
        leftPane.add(txtRelateDoc, null);

        this.add(rightPane, null);
        rightPane.add(jLabel5, null);
        rightPane.add(txtContact, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtVendorID, null);
        rightPane.add(jLabel7, null);
        rightPane.add(txtVendorName, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtShipToID, null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtShipToName, null);
        rightPane.add(lbBillToID, null);
        rightPane.add(txtBillToID, null);
        rightPane.add(lbBillToName, null);
        rightPane.add(txtBillToName, null);

        // Flags the vendor, bill-to and ship-to ID labels as required.
        ClientUtil.setRequisiteLabel(jLabel9);
        ClientUtil.setRequisiteLabel(lbBillToID);
        ClientUtil.setRequisiteLabel(jLabel10);
    }

    public void afterActive() {
    }

    /**
     * Finishing and cancelling are never blocked here; only beforeLeave can refuse to move on.
     */
    public boolean beforeFinish() {
        return true;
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
     * Returns false to keep the user on this step when a name lookup yields null; otherwise it
     * copies the form into vo and returns true. Fields are trimmed first so that IDs compare
     * without surrounding spaces.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);

        if (vo != null) {
            String id = ""; //$NON-NLS-1$
            id = txtBillToID.getText();

            // An empty bill-to ID is stored as it is and its name is cleared, with no lookup.
            if ((id == null) || id.equals("")) { //$NON-NLS-1$
                vo.setBillToId(id);
                txtBillToName.setText(""); //$NON-NLS-1$
            } else {
                // The lookup runs only when the ID differs ignoring case: if "abc" is stored and
                // "ABC" is typed, "abc" and the shown name are kept. The new ID is stored before
                // the lookup, so it remains in vo even when the lookup returns null.
                if (!vo.getBillToId().equalsIgnoreCase(id)) {
                    vo.setBillToId(id);

                    final String name = CVAddressActionManager.getName(id, cv, this);

                    if (name == null) {
                        return false;
                    }
                    txtBillToName.setText(name);
                }
            }

            id = txtVendorID.getText();

            // Unlike bill-to and ship-to, the vendor ID goes through the lookup even when it is
            // empty, so an empty vendor ID also needs getName to return a non-null name.
            if ((id == null) || id.equals("") || !vo.getVendorId().equalsIgnoreCase(id)) { //$NON-NLS-1$
                vo.setVendorId(id);

                final String name = CVAddressActionManager.getName(id, cv, this);

                if (name == null) {
                    return false;
                }
                txtVendorName.setText(name);
            }

            id = txtShipToID.getText();

            // Follows the bill-to rules: an empty ID clears the name without a lookup, and a
            // changed ID is stored first and then looked up.
            if ((id == null) || id.equals("")) { //$NON-NLS-1$
                vo.setShipToId(id);
                txtShipToName.setText(""); //$NON-NLS-1$
            } else {
                if (!vo.getShipToId().equalsIgnoreCase(id)) {
                    vo.setShipToId(id);

                    final String name = CVAddressActionManager.getName(id, cv, this);

                    if (name == null) {
                        return false;
                    }
                    txtShipToName.setText(name);
                }
            }

            // These fields are copied every time, whether changed or not. The status is the text
            // of the selected combo item.
            vo.setStatus(txtStatus.getSelectedItem().toString());
            vo.setContact(txtContact.getText());
            vo.setChangeOrder(txtCO.getText());
            vo.setCoComments(txtCO.getCOComment());
            vo.setRelatedDoc(txtRelateDoc.getText());
        }

        return true;
    }
}
