/*
 * Modal dialog that adds a new stock location for one part on behalf of an NcrPutQtyUI. The
 * constructor builds the form in init and then fills the read-only part number and type fields in
 * initData. When branch warehouses are enabled, a warehouse combo box is added, and the prefix of
 * the chosen warehouse is prepended to the typed location. On Add, the input is validated, a
 * location the owning UI already lists is rejected, and the user may be asked to confirm when
 * another part already occupies the location. The location is then registered on the server, and a
 * zero-quantity onhand node is handed back to the UI.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.quality.ncr.NcrPutQtyUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddPartOnhandLocationDialog extends JDialog {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel centerPane = new JPanel();
    JPanel bigPane = new JPanel(new BorderLayout(5, 5));
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    TableLayout layout = new TableLayout(10, 5);
    JLabel lbPartNumber = new JLabel();
    JTextField txtPartNumber = new JTextField();
    JLabel lbPartType = new JLabel();
    JTextField txtPartType = new JTextField();
    JLabel lbOnhand = new JLabel();
    JTextField txtOnhandQty = new JTextField();
    private BB2Part part = null;
    /**
     * Owning UI, used for the duplicate-location check and to receive the new location node.
     */
    private NcrPutQtyUI ui = null;
    JLabel lbLocation = new JLabel();
    JTextField txtLocation = new JTextField();
    /**
     * Created only when the company uses branch warehouses. The Add handler dereferences it only
     * under the same setting check.
     */
    WarehouseComboBox cbWarehouse = null;

    public AddPartOnhandLocationDialog(NcrPutQtyUI ui, BB2Part part) {
        // The dialog's owner is the window that contains the calling UI.
        super(ClientUtil.getWindowForComponent(ui));

        setModal(true);
        this.ui = ui;
        this.part = part;
        // init must build and add every component before pack sizes the dialog. initData then
        // fills the fields from the part.
        init();
        pack();
        ClientUtil.setupWindow(this);
        initData();
        txtLocation.requestFocus();
    }

    private void init() {
        txtPartNumber.setColumns(20);
        setLocationRelativeTo(getOwner());
        setTitle(WareHouseUtil.getString("AddPartOnhandLocationDialog.AddPartLocation"));
        this.setLayout(borderLayout1);
        centerPane.setLayout(layout);
        lbPartNumber.setText(WareHouseUtil.getString("AddPartOnhandLocationDialog.Part"));
        txtPartNumber.setEditable(false);
        txtPartNumber.setText("");
        lbPartType.setText(WareHouseUtil.getString("AddPartOnhandLocationDialog.Type"));
        txtPartType.setEditable(false);
        txtPartType.setText("");
        lbOnhand.setText(WareHouseUtil.getString("AddPartOnhandLocationDialog.OnhandQty"));
        txtOnhandQty.setEditable(false);
        // The quantity shown matches the zero quantity given to the new onhand record.
        txtOnhandQty.setText("0.0000");
        lbLocation.setText(WareHouseUtil.getString("AddPartOnhandLocationDialog.Location"));

        centerPane.add(lbPartNumber);
        centerPane.add(txtPartNumber);
        centerPane.add(lbPartType);
        centerPane.add(txtPartType);
        centerPane.add(lbOnhand, null);
        centerPane.add(txtOnhandQty, null);

        // Components are added in label/field pairs, and their order sets the layout rows, so the
        // optional warehouse row sits just above the location row.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            centerPane.add(new JLabel(WareHouseUtil.getString("ReceivingLocationsPane.Warehouse")), null);
            cbWarehouse = new WarehouseComboBox();
            centerPane.add(cbWarehouse, null);
        }

        centerPane.add(lbLocation, null);
        centerPane.add(txtLocation, null);
        bigPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        centerPane.setBorder(ClientUtil.createTitleBorder("", new Insets(5, 10, 0, 10)));
        bigPane.add(centerPane, BorderLayout.CENTER);
        bigPane.add(buttonPane, BorderLayout.SOUTH);
        this.add(bigPane, BorderLayout.CENTER);

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String partNumber = txtPartNumber.getText().trim();
                String partType = txtPartType.getText().trim();
                // The location is trimmed and upper-cased, so " a-01 " becomes "A-01".
                String location = txtLocation.getText().trim().toUpperCase();

                if (partNumber == null || partNumber.equals("") || partType == null || partType.equals("") || location.equals("")) {
                    CommonUI.showMessage(AddPartOnhandLocationDialog.this, WareHouseUtil.getString("AddPartOnhandLocationDialog.Partinformationisncomplete"));
                    return;
                }

                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                    if (cbWarehouse.getSelectedWarehouse() == null || ClientUtil.isNullObject(cbWarehouse.getSelectedWarehouse().getWarehousePrefix())) {
                        CommonUI.showMessage(AddPartOnhandLocationDialog.this, WareHouseUtil.getString("ReceivingLocationsPane.WarehouseRequired"));
                        return;
                    }
                    // The warehouse prefix is prepended with no separator: a prefix "W1" and
                    // location "A-01" give "W1A-01".
                    location = cbWarehouse.getSelectedWarehouse().getWarehousePrefix() + location;
                }

                // The duplicate check uses the full location, prefix included.
                if (ui.isLocationExist(location)) {
                    CommonUI.showMessage(AddPartOnhandLocationDialog.this, WareHouseUtil.getString("AddPartOnhandLocationDialog.DuplicateLocation") + " " + location);
                    return;
                }

                // A declined warning or a server error aborts the add and leaves the dialog open.
                if (!checkOneLocationContainTwoParts(location)) {
                    return;
                }

                PartOnhandPK pk = new PartOnhandPK();
                pk.setPartNumber(partNumber);
                pk.setPartType(partType);
                pk.setLocation(location);
                PartOnhandVO onhand = null;
                ToolOnhandVO tool = null;
                // A part whose source is "INVENTORY" gets a PartOnhandVO; any other source gets a
                // ToolOnhandVO. Both use the same key and a zero quantity.
                if ("INVENTORY".equals(part.getPartFrom())) {
                    onhand = new PartOnhandVO();
                    onhand.setPk(pk);
                    onhand.setOnHandQuantity(BigDecimal.ZERO);// 默认情况是0
                } else {
                    tool = new ToolOnhandVO();
                    tool.setPk(pk);
                    tool.setOnHandQuantity(BigDecimal.ZERO);// 默认情况是0
                }

                try {
                    // The server registration comes first. Only when it succeeds is the node added
                    // to the UI and the dialog closed. On failure the exception is shown and the
                    // user can retry.
                    WarehouseServerActionManager.getInstance().addNewLocation(part, location);
                    BB2Node node = new BB2Node();
                    node.setUserObject(onhand != null ? onhand : tool);
                    ui.addLocation(node);
                    dispose();
                } catch (ServerActionException ex) {
                    CommonUI.showException(AddPartOnhandLocationDialog.this, ex);
                }

            }
        });

        WindowUtil.setRequestFocus(txtLocation);
    }

    /**
     * Returns true when the add may go ahead. The check runs only when the company setting asks
     * for a warning about two parts in one location. Onhand rows already at the location that
     * belong to this same part (part number and type compared case-insensitively) are skipped. The
     * first row for a different part brings up a yes/no warning, and its answer decides the
     * result; rows after it are not examined. A server error is shown and returns false.
     */
    private boolean checkOneLocationContainTwoParts(String location) {
        try {
            CompanyVO cmp = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (cmp.isWarningWhenTwoPartInOneLocation()) {
                Collection result = WarehouseServerActionManager.getInstance().findPartOnHandByLocation(location);
                if (result != null && result.size() > 0) {
                    Iterator iterator = result.iterator();
                    while (iterator.hasNext()) {
                        // Each result is cast to PartOnhandVO, so the lookup must return only that
                        // type.
                        PartOnhandVO partOnHand = (PartOnhandVO) iterator.next();
                        if (partOnHand.getPk().getPartNumber().equalsIgnoreCase(part.getPartPk().getPartNumber()) && partOnHand.getPk().getPartType().equalsIgnoreCase(part.getPartPk().getPartType())) {
                            continue;
                        }
                        int result2 = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("UpdatePartOnHandUI.TwoPartInOneLocation", new String[]{partOnHand.getPk().getLocation(), partOnHand.getPk().getPartNumber() + "." + partOnHand.getPk().getPartType()}), JOptionPane.YES_NO_OPTION);
                        if (result2 == JOptionPane.YES_OPTION) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
        return true;
    }

    /**
     * With no part, the fields keep whatever init set. Otherwise the key fields are filled, and
     * the location and quantity fields are reset.
     */
    public void initData() {
        if (part == null)
            return;

        txtPartNumber.setText(part.getPartPk().getPartNumber());
        txtPartType.setText(part.getPartPk().getPartType());
        txtLocation.setText("");
        txtOnhandQty.setText("0.0000");
    }

}
