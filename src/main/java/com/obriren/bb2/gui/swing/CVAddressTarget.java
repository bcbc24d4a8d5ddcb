/*
 * PickerTarget that lets a PickerUI search customer, vendor or department addresses by id or by
 * name, one page at a time. The type passed at construction and the company setting
 * isSeparateCVAddress pick which server queries run. getObjects, getObjectsCount and
 * getWindowTitle all make that choice the same way. setupComponent adds the id/name radio buttons
 * to the picker's input pane, and switching between them changes byID and reloads the list from
 * the first page. getResult hands back only the selected address's id.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class CVAddressTarget
        implements PickerTarget {
    JPanel searchBy = new JPanel(new BorderLayout());
    JRadioButton rbByID = new JRadioButton(WorkOrderUtil.getString("ButtonAddressChoose.ID"));
    JRadioButton rbByName = new JRadioButton(WorkOrderUtil.getString("ButtonAddressChoose.Name"));
    ButtonGroup group = new ButtonGroup();
    /**
     * Search mode read by getObjects and getObjectsCount: true queries by id, false by name. It
     * starts true to match rbByID, which the constructor selects.
     */
    boolean byID = true;
    /**
     * Address type compared against the Constant.CVAddressType values; any type other than
     * CUSTOMER, VENDOR or ALL gets the department queries.
     */
    String type = Constant.CVAddressType.CUSTOMER;
    /**
     * Set by setupComponent so the picker this target is attached to can be reached later.
     */
    PickerUI ui = null;

    public CVAddressTarget() {
        this(Constant.CVAddressType.CUSTOMER);
    }

    public CVAddressTarget(String type) {
        // Putting both radio buttons in one group makes them exclusive, so the single listener on
        // rbByID also hears a switch to rbByName.
        this.group.add(this.rbByID);
        this.group.add(this.rbByName);
        this.rbByID.setSelected(true);
        this.searchBy.add(this.rbByID, "West");
        this.searchBy.add(this.rbByName, "East");
        this.type = type;
    }

    /**
     * Returns the id and name columns, whose keys carry the "bb2." prefix; the headers reuse the
     * radio-button labels.
     */
    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> att = new ArrayList();
        String prefix = "bb2.";
        att.add(PickerUI.createColumn(prefix + "id", WorkOrderUtil.getString("ButtonAddressChoose.ID"), false));
        att.add(PickerUI.createColumn(prefix + "name", WorkOrderUtil.getString("ButtonAddressChoose.Name"), true));

        return att;
    }

    /**
     * Turns a page index into an offset: pageIndex 2 asks for SIZE rows starting at row 2 * SIZE.
     * Per-type queries run only when addresses are kept separate and the type is not ALL.
     * Otherwise a combined customer-and-vendor query runs, so in that case the type makes no
     * difference.
     */
    public Collection getObjects(String input, int pageCount) throws Exception {
        if ((CompanySettingsUtil.isSeparateCVAddress(null)) && (!this.type.equals(Constant.CVAddressType.ALL))) {
            if (this.type.equals(Constant.CVAddressType.CUSTOMER)) {
                if (this.byID) {
                    return AddressServerActionManager.getInstance().findCustomerAddressesById(input, pageCount * SIZE, SIZE);
                }
                return AddressServerActionManager.getInstance().findCustomerAddressesByName(input, pageCount * SIZE, SIZE);
            }
            if (this.type.equals(Constant.CVAddressType.VENDOR)) {
                if (this.byID) {
                    return AddressServerActionManager.getInstance().findVendorAddressesById(input, pageCount * SIZE, SIZE);
                }
                return AddressServerActionManager.getInstance().findVendorAddressesByName(input, pageCount * SIZE, SIZE);
            }

            // Reached for a type that is neither CUSTOMER nor VENDOR, which selects departments.
            if (this.byID) {
                return AddressServerActionManager.getInstance().findDepartmentsById(input, pageCount * SIZE, SIZE);
            }
            return AddressServerActionManager.getInstance().findDepartmentsByName(input, pageCount * SIZE, SIZE);
        }

        if (this.byID) {
            return AddressServerActionManager.getInstance().findCustomerVendorAddressesById(input, pageCount * SIZE, SIZE);
        }
        return AddressServerActionManager.getInstance().findCustomerVendorAddressesByName(input, pageCount * SIZE, SIZE);
    }

    /**
     * Follows the same branches as getObjects, so the total the picker pages over counts the same
     * rows that getObjects returns. A change to one method needs the same change in the other.
     */
    public int getObjectsCount(String input) throws Exception {
        if ((CompanySettingsUtil.isSeparateCVAddress(null)) && (!this.type.equals(Constant.CVAddressType.ALL))) {
            if (this.type.equals(Constant.CVAddressType.CUSTOMER)) {
                if (this.byID) {
                    return AddressServerActionManager.getInstance().getCustomerAddressesByIdCount(input);
                }
                return AddressServerActionManager.getInstance().getCustomerAddressesByNameCount(input);
            }
            if (this.type.equals(Constant.CVAddressType.VENDOR)) {
                if (this.byID) {
                    return AddressServerActionManager.getInstance().getVendorAddressesByIdCount(input);
                }
                return AddressServerActionManager.getInstance().getVendorAddressesByNameCount(input);
            }

            if (this.byID) {
                return AddressServerActionManager.getInstance().getDepartmentsCountById(input);
            }
            return AddressServerActionManager.getInstance().getDepartmentsCountByName(input);
        }

        if (this.byID) {
            return AddressServerActionManager.getInstance().getCustomerVendorsCountById(input);
        }
        return AddressServerActionManager.getInstance().getCustomerVendorsCountByName(input);
    }

    /**
     * The selected row has to be a CustomerVendorAddressInfoVO; the picker gets its id, not the
     * object.
     */
    public Object getResult(Object selectedObject) {
        CustomerVendorAddressInfoVO vo = (CustomerVendorAddressInfoVO) selectedObject;
        return vo.getId();
    }

    /**
     * Uses the same branch choice as getObjects, so the title names the kind of record being
     * searched.
     */
    public String getWindowTitle() {
        if ((CompanySettingsUtil.isSeparateCVAddress(null)) && (!this.type.equals(Constant.CVAddressType.ALL))) {
            if (this.type.equals(Constant.CVAddressType.CUSTOMER)) {
                return AddressUtil.getString("ButtonAddressChoose.FindCustomerID");
            }
            if (this.type.equals(Constant.CVAddressType.VENDOR)) {
                return AddressUtil.getString("ButtonAddressChoose.FindVendorID");
            }

            return AddressUtil.getString("ButtonAddressChoose.FindDepartmentID");
        }

        return WorkOrderUtil.getString("ButtonAddressChoose.findCustomerandVendorID");
    }

    /**
     * Looks up this target's own TargetPane in the picker's map, and the listener does the same
     * lookup later. setupComponent therefore has to run after the picker has registered this
     * target.
     */
    public void setupComponent(final PickerUI ui) {
        this.ui = ui;

        ((TargetPane) ui.getMap().get(this)).getInputPane().add(this.searchBy, "West");
        this.rbByID.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (CVAddressTarget.this.rbByID.isSelected()) {
                    CVAddressTarget.this.byID = true;
                } else {
                    CVAddressTarget.this.byID = false;
                }
                ((TargetPane) ui.getMap().get(CVAddressTarget.this)).resetPageCount();
                ((TargetPane) ui.getMap().get(CVAddressTarget.this)).updateData();
            }
        });
    }
}
