/*
 * A form for creating a label template. It lays out fields for name, label type, width, height,
 * active flag and comments. It checks that the name is not empty and that width and height are
 * integers, then builds a LabelTemplateVO and sends it to the server. The object the server
 * returns is kept, so that after a successful add the following UI opens the update wizard for the
 * new template by its key.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.print.template.LabelTypeComboBox;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LabelTemplateAddPane extends AddActionPane{
    private JTextField txtName = new JTextField();
        private LabelTypeComboBox cbLabelType = new LabelTypeComboBox();
    private JCheckBox cbActive = new JCheckBox();
    private JTextField txtWidth = new JTextField();
    private JTextField txtHeight = new JTextField();
        private JTextArea txtComments = new JTextArea();
    /**
     * Holds the template returned by the server and stays null until add succeeds. The local vo
     * inside add shadows this field, so only the server's result is stored here.
     */
    private LabelTemplateVO vo;

    public LabelTemplateAddPane() {
        init();
    }

    private void init() {
                // Ten columns, three rows and word wrapping, so long comments wrap inside the
                // scroll pane instead of scrolling sideways.
                txtComments.setColumns(10);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);
        setLayout(new TableLayout());
        add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("LabelTemplateAddPane.Name"))));
        add(txtName);
              add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("LabelTemplateAddPane.LabelType"))));
        add(cbLabelType);
        add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("LabelTemplateAddPane.Width"))));
        add(txtWidth);
        add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("LabelTemplateAddPane.Height"))));
        add(txtHeight);
        add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Active")));
        add(cbActive);
         add(new JLabel(WareHouseUtil.getString("LabelTemplateAddPane.Comments")));
        add(new JScrollPane(txtComments));
    }

    @Override
    public boolean add() throws Exception {
        // The checks short-circuit from left to right, so once one fails the later fields are not
        // checked and nothing is sent.
        if (!ClientUtil.isNullString(WareHouseUtil.getString("LabelTemplateAddPane.Name"), txtName, this)
                       && ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Width"), txtWidth, this, false)
        && ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Height"), txtHeight, this, false)
                  ) {
            LabelTemplateVO vo = new LabelTemplateVO();
                      // Requires a selected label type; the selected item's toString becomes the
                      // stored type.
                      vo.setLabelType(cbLabelType.getSelectedItem().toString());
            vo.setComments(txtComments.getText());
            vo.setName(txtName.getText());
            vo.setActive(cbActive.isSelected());
            // The text passes through ClientUtil.getStringNumber and is then parsed by the Integer
            // constructor. A non-numeric result throws NumberFormatException out of add.
            vo.setWidth(new Integer(ClientUtil.getStringNumber(txtWidth.getText())));
             vo.setHeight(new Integer(ClientUtil.getStringNumber(txtHeight.getText())));

            // If the server call throws, add exits before returning true and this field keeps its
            // previous value.
            this.vo = WarehouseServerActionManager.getInstance().addLabelTemplate(vo);
            return true;
        }
        return false;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // Depends on add having succeeded first; otherwise vo is still null here.
        return LabelTemplateActionManager.createUpdateUI(this, vo.getIi());
    }
}
