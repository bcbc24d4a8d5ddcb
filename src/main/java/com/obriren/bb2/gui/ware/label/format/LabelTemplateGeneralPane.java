/*
 * Header form for one label template, shown either editable or read-only as chosen at
 * construction. setVO copies a LabelTemplateVO into every field, and it fills both the editable
 * and the read-only widget for the active flag and for the orientation. getVO validates the
 * editable fields and writes them back into that same VO. setVO must therefore run before getVO,
 * and getVO changes the VO only when name, width and height all pass.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 基本面板
 */
public class LabelTemplateGeneralPane
        extends JPanel {

    private DisplayTextField txtId = new DisplayTextField();

    private JTextField txtName = new JTextField();

    private DisplayTextField txtLabelType = new DisplayTextField();

    /**
     * The editable form shows cbActive and the read-only form shows txtActive in the same cell;
     * setVO fills both.
     */
    private JCheckBox cbActive = new JCheckBox();

    private BooleanTextField txtActive = new BooleanTextField();

    JTextField txtWidth = new JTextField();

    JTextField txtHeight = new JTextField();

    private JTextArea txtComments = new JTextArea();

    /**
     * Item order matters: index 0 is portrait and index 1 is landscape, which setVO and getVO rely
     * on.
     */
    JComboBox cbOrientation = new JComboBox(new String[]{WareHouseUtil.getString("LabelTemplateGeneralPane.PortraitOrientation"), WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation")});

    private DisplayTextField txtOrientation = new DisplayTextField();

    private LabelTemplateVO vo;

    public LabelTemplateGeneralPane(boolean editable) {
        init(editable);
    }

    private void init(boolean editable) {
        JLabel lbName = new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Name"));
        JLabel lbWidth = new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Width"));
        JLabel lbHeight = new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Height"));
        // Fields are marked as required only in editable mode, and these are the same three fields
        // that getVO validates.
        if (editable) {
            ClientUtil.setRequisiteLabel(lbName);
            ClientUtil.setRequisiteLabel(lbWidth);
            ClientUtil.setRequisiteLabel(lbHeight);
        }

        // -2.0 = preferred size, -1.0 = fill
        setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0,}, 5, 5));

        // The comments area starts at 3 wrapped rows; longer text scrolls inside the scroll pane
        // added for row 2.
        txtComments.setColumns(10);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);

        // Read-only comments take a JLabel's background so they look like static text rather than
        // an input.
        if (!editable) {
            txtComments.setEditable(false);
            txtComments.setBackground(new JLabel().getBackground());
        }

        txtName.setEditable(editable);
        txtWidth.setEditable(editable);
        txtHeight.setEditable(editable);

        // Row 0 holds four label/field pairs across columns 0-7, alternating preferred-width
        // labels with fill-width fields.
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.ID")), "0,0");
        add(txtId, "1,0");
        add(lbName, "2,0");
        add(txtName, "3,0");
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.LabelType")), "4,0");
        add(txtLabelType, "5,0");
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Active")), "6,0");
        add(editable ? cbActive : txtActive, "7,0");

        add(lbWidth, "0,1");
        add(txtWidth, "1,1");
        add(lbHeight, "2,1");
        add(txtHeight, "3,1");
        add(new JLabel(WareHouseUtil.getString("LabelTemplateGeneralPane.Orientation")), "4,1");
        add(editable ? cbOrientation : txtOrientation, "5,1");

        // The comments label is aligned left-top, and its scroll pane spans columns 1 through 7 of
        // row 2.
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Comments")), "0,2,l,t");
        add(new JScrollPane(txtComments), "1,2,7,2");
    }

    public void setVO(LabelTemplateVO vo) {
        this.vo = vo;

        // Numbers become text by string concatenation, e.g. ii 80 shows as "80".
        txtId.setText(vo.getIi() + "");
        txtName.setText(vo.getName());
        txtActive.setValue(vo.isActive());
        cbActive.setSelected(vo.isActive());
        txtWidth.setText(vo.getWidth() + "");
        txtHeight.setText(vo.getHeight() + "");
        // The label type is shown as the resource string under "LabelTypeComboBox." plus the type
        // value, not as the raw value.
        txtLabelType.setText(WareHouseUtil.getString("LabelTypeComboBox." + vo.getLabelType()));
        txtComments.setText(vo.getComments());

        txtOrientation.setText(vo.isPortraitOrientation() ? WareHouseUtil.getString("LabelTemplateGeneralPane.PortraitOrientation") : WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation"));
        cbOrientation.setSelectedIndex(vo.isPortraitOrientation() ? 0 : 1);
    }

    public boolean getVO() {
        // Checks stop at the first failure. An empty name returns false before width or height are
        // checked, and the VO stays untouched.
        if (ClientUtil.isNullString(WareHouseUtil.getString("LabelTemplateAddPane.Name"), txtName, this)) {
            return false;
        } else if (!ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Width"), txtWidth, this, false)) {
            return false;
        } else if (!ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Height"), txtHeight, this, false)) {
            return false;
        }

        vo.setComments(txtComments.getText());
        vo.setName(txtName.getText());
        vo.setActive(cbActive.isSelected());
        // Width and height text goes through ClientUtil.getStringNumber before it is parsed into
        // an Integer.
        vo.setWidth(new Integer(ClientUtil.getStringNumber(txtWidth.getText())));
        vo.setHeight(new Integer(ClientUtil.getStringNumber(txtHeight.getText())));
        // Index 0 means portrait, matching the combo's item order.
        vo.setPortraitOrientation(cbOrientation.getSelectedIndex() == 0 ? true : false);

        return true;
    }
}
