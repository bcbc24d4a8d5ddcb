/*
 * Collects the fields of a new label template, sends it to the server, and then opens the update
 * dialog for the stored template. The form is built once in the constructor; add must succeed
 * before getFollowingUI runs, because getFollowingUI reads the template the server returned in
 * add.
 */
package com.obriren.bb2.gui.print.template;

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

public class LabelTemplateAddPane extends AddActionPane {

    private JTextField txtName = new JTextField();
    private LabelTypeComboBox cbLabelType = new LabelTypeComboBox();
    private JCheckBox cbActive = new JCheckBox();
    private JTextField txtWidth = new JTextField();
    private JTextField txtHeight = new JTextField();
    private JTextArea txtComments = new JTextArea();

    /**
     * Holds the template returned by the server after a successful add; it stays null until then.
     */
    private LabelTemplateVO vo;

    public LabelTemplateAddPane() {
        init();
    }

    private void init() {
        txtComments.setColumns(10);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);

        setLayout(new TableLayout());
        // Name, label type, width and height get the required-field marker; Active and Comments do
        // not.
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

    public boolean add() throws Exception {
        // Checks run in the order name, width, height and stop at the first failure, so one
        // problem is reported per attempt; on false nothing is sent to the server.
        if((!ClientUtil.isNullString(WareHouseUtil.getString("LabelTemplateAddPane.Name"), txtName, this))&&
                (ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Width"), txtWidth, this, false))&&
                (ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateAddPane.Height"), txtHeight, this, false)))
        {
            LabelTemplateVO vo = new LabelTemplateVO();
            // The type stored is the text of the selected combo item.
            vo.setLabelType(cbLabelType.getSelectedItem().toString());
            vo.setComments(txtComments.getText());
            vo.setName(txtName.getText());
            vo.setActive(cbActive.isSelected());
            vo.setWidth(new Integer(ClientUtil.getStringNumber(txtWidth.getText())));
            vo.setHeight(new Integer(ClientUtil.getStringNumber(txtHeight.getText())));
            // The local vo hides the field; the field receives the object returned by the server,
            // which carries the getIi value used by getFollowingUI.
            this.vo = WarehouseServerActionManager.getInstance().addLabelTemplate(vo);
            return true;
        }

        return false;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Opens the update dialog for the template just stored, keyed by the getIi value of the
        // server's copy.
        return LabelTemplateActionManager.createUpdateUI(this, vo.getIi());
    }


}
