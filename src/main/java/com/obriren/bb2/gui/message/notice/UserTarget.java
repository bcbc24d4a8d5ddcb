/*
 * Lets a picker search users and pick one user employee record. A combo box, placed in the
 * picker's input pane by setupComponent, chooses whether the typed text matches user names or
 * system user names. getObjects and getObjectsCount send the text as the same server filter, so
 * the page count and the page contents agree. Changing the combo resets paging and reloads the
 * data.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;
import com.obriren.bb2.gui.swing.renderer.UserTypeRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComboBox;

import twaver.ElementAttribute;

public class UserTarget implements PickerTarget {

    /**
     * Both labels are translated strings, and getUserInputType compares the combo selection
     * against them by value.
     */
    public final String TYPE_USER_NAME = MessageUtil
        .getString("ReceiverTarget.UserName");
    public final String TYPE_SYSTEM_USER_NAME = MessageUtil
        .getString("ReceiverTarget.SystemUserName");
    /**
     * The combo starts with its first item, the user-name label, selected.
     */
    private JComboBox cbInputType = new JComboBox(new Object[] {
        TYPE_USER_NAME, TYPE_SYSTEM_USER_NAME });

    /**
     * Passes the same translated key as TYPE_USER_NAME, so a new target matches on user name.
     */
    public UserTarget() {
        this(MessageUtil.getString("ReceiverTarget.UserName"));
    }

    /**
     * On a non-editable JComboBox, a string that matches neither label leaves the selection on the
     * first item, so matching falls back to user name.
     */
    public UserTarget(String inputType) {
        cbInputType.setSelectedItem(inputType);
    }

    private String getUserInputType() {
        return cbInputType.getSelectedItem().toString();
    }

    /**
     * Put the input in the user-name slot or the system-user-name slot, with the other slot empty.
     * The offset is pageCount × SIZE, so page 2 starts at record 2 × SIZE and returns at most SIZE
     * records.
     */
    public Collection getObjects(String input, int pageCount) throws Exception {
        if (getUserInputType().equals(TYPE_USER_NAME)) {
            return SecurityServerActionManager.getInstance()
                .findAllUsersEmployeeInfo(input, "", true, pageCount * SIZE,
                                          SIZE);
        } else {
            return SecurityServerActionManager.getInstance()
                .findAllUsersEmployeeInfo("", input, true, pageCount * SIZE,
                                          SIZE);
        }
    }

    /**
     * Uses the same filter as getObjects, so the total counts only the records that paging can
     * reach.
     */
    public int getObjectsCount(String input) throws Exception {
        if (getUserInputType().equals(TYPE_USER_NAME)) {
            return SecurityServerActionManager.getInstance()
                .getAllUsersEmployeeInfoCount(input, "", true);
        } else {
            return SecurityServerActionManager.getInstance()
                .getAllUsersEmployeeInfoCount("", input, true);
        }
    }

    public String getWindowTitle() {
        return SecurityUtil.getString("UserTarget.ReturnText");
    }

    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.userName",
                                          MessageUtil.getString("ReceiverTarget.UserName"), false));
        columns.add(PickerUI.createColumn("bb2.systemUserName",
                                          MessageUtil.getString("ReceiverTarget.SystemUserName"), false));
        ElementAttribute attribute = PickerUI
            .createColumn("bb2.type", MessageUtil
                          .getString("ReceiverTarget.Type"), false);
        attribute.setRendererClass(UserTypeRenderer.class.getName());
        columns.add(attribute);
        columns.add(PickerUI.createColumn("bb2.department", MessageUtil
                                          .getString("ReceiverTarget.Department"), false));
        columns.add(PickerUI.createColumn("bb2.mobile", MessageUtil
                                          .getString("ReceiverTarget.Mobile"), false));
        columns.add(PickerUI.createColumn("bb2.email", MessageUtil
                                          .getString("ReceiverTarget.EMail"), true));
        return columns;
    }

    /**
     * The selected row is already a BizBoxUserEmployeeResult, so it is returned unchanged after
     * the cast.
     */
    public Object getResult(Object selectedObject) {
        BizBoxUserEmployeeResult user = (BizBoxUserEmployeeResult) selectedObject;
        return user;
    }

    /**
     * This target's TargetPane is found in the picker's map, keyed by this instance, and the combo
     * is docked east of its input field.
     */
    public void setupComponent(final PickerUI ui) {
        ((TargetPane) ui.getMap().get(UserTarget.this)).getInputPane().add(cbInputType,
            "East");
        cbInputType.addActionListener(new ActionListener() {
            // The page count is reset before reloading. Otherwise the new filter would be applied
            // at the old page offset.
            public void actionPerformed(ActionEvent e) {
                ((TargetPane) ui.getMap().get(UserTarget.this)).resetPageCount();
                ((TargetPane) ui.getMap().get(UserTarget.this)).updateData();
            }
        });
    }
}
