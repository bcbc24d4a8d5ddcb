/*
 * A form with id, parent id and name fields whose editability depends on the mode given to the
 * constructor. Detail mode shows all three read-only, update mode lets only the name change, and
 * add mode makes id and name editable and offers a group combo box for the parent. setVO fills the
 * fields from a group, and getVO writes the fields back into the held group object and returns it.
 * In add mode, choosing a parent rewrites the id so that it starts with the parent id and a dot.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PartOrganizationGeneralPane extends JPanel {

    /**
     * Mode values for the constructor; any other value leaves all three field references null
     * through the empty default case.
     */
    public static final int DETAILUI = 0;

    public static final int UPDATEUI = 1;

    public static final int ADDUI = 2;

    /**
     * Separator between a parent id and the child's own last segment in a composite id.
     */
    public static final char SPLIT = '.';

    /** organization id */
    private JLabel txtIdLabel = new JLabel(
        EngineeringUtil.getString("PartOrganizationGeneralPane.OrganizationId"));

    JTextField txtId = null;

    /** organization name */
    JTextField txtName = null;

    /** organization parent id */
    JComponent txtParentId = null;

    /**
     * Starts as an empty group so getVO works without a prior setVO; after setVO it is the
     * caller's object, which getVO changes in place.
     */
    private EngGroupVO vo = new EngGroupVO();

    public PartOrganizationGeneralPane(int type) {
        initField(type);
        setLayout(new TableLayout(2, 2));
        add(txtIdLabel);
        add(txtId);

        add(new JLabel(EngineeringUtil
            .getString("PartOrganizationGeneralPane.OrganizationParentID")));
        add(txtParentId);

        add(new JLabel(EngineeringUtil
            .getString("PartOrganizationGeneralPane.OrganizationName")));
        add(txtName);

        ClientUtil.setupWindow(this);
    }

    private void initField(int type) {

        switch (type) {
            case DETAILUI:
                txtId = new DisplayTextField();
                txtName = new DisplayTextField();
                txtParentId = new DisplayTextField();
                break;
            case UPDATEUI:
                txtId = new DisplayTextField();
                txtName = new JTextField();
                txtParentId = new DisplayTextField();
                break;
            case ADDUI:
                txtId = new JTextField();
                txtName = new JTextField();
                txtParentId = creatComboBox();
                // Only add mode marks the id label as required.
                ClientUtil.setRequisiteLabel(txtIdLabel);
                break;
            default:
        }

    }

    private JComboBox creatComboBox() {
        final JComboBox cbOrganization = new PartOrganizationComboBox();
        cbOrganization.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Reacts only to the selection event and ignores the deselect event for the
                // previous item.
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                String id = txtId.getText();
                // When the id is empty, the selected parent id itself is copied into the id field
                // as a starting point.
                if (ClientUtil.isNullObject(id)) {
                    txtId.setText(cbOrganization.getSelectedItem()
                        .toString());
                    return;
                }
                String parent = cbOrganization.getSelectedItem()
                    .toString();
                if (!ClientUtil.isNullObject(parent)) {
                    // Example: parent "A" with id "B.C" gives "A.C", and id "X" gives "A.X"; an
                    // empty parent gives "C" or "X".
                    parent = new StringBuilder(parent).append(SPLIT)
                        .toString();
                }
                else {
                    parent = "";
                }
                if (id.indexOf(SPLIT) >= 0) {
                    txtId
                        .setText(parent.concat(id.substring(id
                            .lastIndexOf(SPLIT) + 1, id.length())));
                }
                else {
                    txtId.setText(parent.concat(id));
                }
            }
        });
        return cbOrganization;
    }

    /**
     * Null input is ignored, so the form keeps its current values.
     */
    public void setVO(EngGroupVO vo) {
        if (vo == null) {
            return;
        }
        this.vo = vo;
        txtId.setText(vo.getId());
        txtName.setText(vo.getName());
        // Detail and update modes hold a text field here, and add mode holds the combo box; in the
        // combo box the group's own id is also removed, so a group cannot be picked as its own
        // parent.
        if (txtParentId instanceof JTextField) {
            ((JTextField) txtParentId).setText(vo.getParentId());
        }
        else {
            ((JComboBox) txtParentId).setSelectedItem(vo.getParentId());
            ((JComboBox) txtParentId).removeItem(vo.getId());
        }

    }

    /**
     * Returns the same object on every call with its fields overwritten; in add mode the parent id
     * is the string of the selected combo item.
     */
    public EngGroupVO getVO() {
        vo.setId(txtId.getText());
        vo.setName(txtName.getText());
        if (txtParentId instanceof JTextField) {
            vo.setParentId(((JTextField) txtParentId).getText());
        }
        else {
            vo.setParentId(((JComboBox) txtParentId).getSelectedItem()
                .toString());
        }
        return vo;
    }

}
