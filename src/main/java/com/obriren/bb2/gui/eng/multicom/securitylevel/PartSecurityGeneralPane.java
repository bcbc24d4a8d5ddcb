/*
 * Holds the shared two-column form (level id and description) that the add, detail and update
 * views all embed. The int passed to the constructor picks the mode, and initField must run before
 * the id field is added because the field object is only created there. setVO shows a value
 * object, and getVO copies the current field text back into that same object and returns it.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PartSecurityGeneralPane extends JPanel {
    public static final int DETAILUI = 0;
    public static final int UPDATEUI =1;
    public static final int ADDUI =2;
    /**
     * Label texts come from company settings keys, not from fixed strings.
     */
    private JLabel lbLevelId = new JLabel(CompanySettingsUtil.getString("AddSecurityLevelUI.LevelId"));
    private JLabel lbLevelDescription =  new JLabel(CompanySettingsUtil.getString("AddSecurityLevelUI.LevelDescription"));
    /**
     * Package-visible so the add and update panes can validate the field and move focus to it
     * directly.
     */
    JTextField txtLevelId = null;
    JTextArea txtLevelDescription = new JTextArea(5, 0);
    /**
     * Starts as an empty object, so calling getVO before setVO still returns a usable object
     * filled from the fields.
     */
    private PartSecurityLevelVO vo = new PartSecurityLevelVO();

    public PartSecurityGeneralPane(int type){
        setLayout(new TableLayout(2, 2));
        // This must come first, because txtLevelId stays null until initField creates it.
        initField(type);
        add(lbLevelId);
        add(txtLevelId);
        add(lbLevelDescription);
        txtLevelDescription.setLineWrap(true);
        txtLevelDescription.setWrapStyleWord(true);
        txtLevelDescription.setRows(3);
        add(new JScrollPane(txtLevelDescription));
        ClientUtil.setupWindow(this);
    }
    /**
     * Detail mode makes both fields read-only. Update mode makes only the id read-only, leaving
     * the description editable. Add mode uses a plain editable text field and marks the label as
     * required.
     */
    private void initField(int type){
        switch(type){
            case DETAILUI :
                txtLevelId = new DisplayTextField();
                txtLevelDescription.setEditable(false);
                break;
            case UPDATEUI :
                txtLevelId = new DisplayTextField();
                break;
            case ADDUI :
                ClientUtil.setRequisiteLabel(lbLevelId);
                txtLevelId = new JTextField();
                break;
        }
    }
    /**
     * The passed object becomes the one that later getVO calls write into, so a caller that keeps
     * a reference sees the edits.
     */
    public void setVO(PartSecurityLevelVO vo){
        this.vo = vo;
        txtLevelId.setText(vo.getLevelId());
        txtLevelDescription.setText(vo.getLevelDescription());
    }
    /**
     * Returns the held instance rather than a copy, so repeated calls fill and return the same
     * object.
     */
    public PartSecurityLevelVO getVO(){
        vo.setLevelId(txtLevelId.getText());
        vo.setLevelDescription(txtLevelDescription.getText());
        return vo;
    }
}
