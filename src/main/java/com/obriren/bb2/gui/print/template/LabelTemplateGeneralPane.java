/*
 * Shows the general fields of one label template and, when built editable, lets the user change
 * them and write them back. The editable flag fixed at construction decides the required-field
 * markers, whether name, width, height and comments accept typing, and whether Active is a check
 * box or a read-only boolean field. The ID and label type are display-only in both modes. setVO
 * must run before getVO, because getVO writes into the template object setVO stored.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LabelTemplateGeneralPane extends JPanel
{

    private DisplayTextField txtId = new DisplayTextField();
    private JTextField txtName = new JTextField();
    private DisplayTextField txtLabelType = new DisplayTextField();
    private JCheckBox cbActive = new JCheckBox();
    private BooleanTextField txtActive = new BooleanTextField();
    JTextField txtWidth = new JTextField();
    JTextField txtHeight = new JTextField();
    private JTextArea txtComments = new JTextArea();

    /**
     * The template last passed to setVO; getVO updates this same object.
     */
    private LabelTemplateVO vo;

    public LabelTemplateGeneralPane(boolean editable) {
        init(editable);
    }

    private void init(boolean editable) {
        JLabel lbName = new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Name"));
        JLabel lbWidth = new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Width"));
        JLabel lbHeight = new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Height"));

        if (editable) {
            ClientUtil.setRequisiteLabel(lbName);
            ClientUtil.setRequisiteLabel(lbWidth);
            ClientUtil.setRequisiteLabel(lbHeight);
        }

        // Six column sizes and three row sizes define the grid that the "column,row" constraint
        // strings below refer to.
        setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                                    new double[]{-2.0, -2.0, -2.0},5,5));

        txtComments.setColumns(10);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);
        if (!editable) {
            txtComments.setEditable(false);
            // A read-only comments area takes a plain label's background so it looks like display
            // text.
            txtComments.setBackground(new JLabel().getBackground());
        }

        txtName.setEditable(editable);
        txtWidth.setEditable(editable);
        txtHeight.setEditable(editable);

        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.ID")), "0,0");
        add(txtId, "1,0");
        add(lbName, "2,0");
        add(txtName, "3,0");
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.LabelType")), "4,0");
        add(txtLabelType, "5,0");

        add(lbWidth,"0,1");
        add(txtWidth,"1,1");
        add(lbHeight,"2,1");
        add(txtHeight,"3,1");
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Active")), "4,1");
        // Only one of the two Active widgets is added, but setVO fills both, so whichever is shown
        // has the current value.
        add(editable?cbActive:txtActive, "5,1");

        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Comments")), "0,2,l,t");
        add(new JScrollPane(txtComments), "1,2,5,2");

    }

    public void setVO(LabelTemplateVO vo) {
        this.vo = vo;
        txtId.setText(vo.getIi()+"");
        txtName.setText(vo.getName());
        txtActive.setValue(vo.isActive());
        cbActive.setSelected(vo.isActive());
        txtWidth.setText(vo.getWidth()+"");
        txtHeight.setText(vo.getHeight()+"");
        // The type is shown as the localized text found under "LabelTypeComboBox." plus the stored
        // type, and getVO never writes it back, so the type cannot change here.
        txtLabelType.setText(WareHouseUtil.getString("LabelTypeComboBox."+vo.getLabelType()));
        txtComments.setText(vo.getComments());
    }

    public boolean getVO() {
        // Same checks and order as the add pane: name not empty, then width, then height as
        // integers; on failure the template is untouched and false is returned.
        if((!ClientUtil.isNullString(WareHouseUtil.getString("LabelTemplateAddPane.Name"), txtName, this))&&(ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Width"), txtWidth, this, false))&&(ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Height"), txtHeight, this, false))) {
            vo.setComments(txtComments.getText());
            vo.setName(txtName.getText());
            // Active is read from the check box, the widget shown in editable mode.
            vo.setActive(cbActive.isSelected());
            vo.setWidth(new Integer(ClientUtil.getStringNumber(txtWidth.getText())));
            vo.setHeight(new Integer(ClientUtil.getStringNumber(txtHeight.getText())));
            return true;
        }

        return false;
    }
    


}
