/*
 * Provides a form to create or edit an engineering group (organization) from an id, a parent id
 * and a name. add validates the id, builds an EngGroupVO, sends it to the server as an add or an
 * update depending on isEdit, and then clears the organization cache. In create mode the stored id
 * is the parent id, a dot and the typed id; in edit mode the id field is read as it is. Callers
 * fill the parent through setParentId or all fields through setVO before add runs.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddPartOrganizationPane extends AddActionPane {
    JLabel txtIdLabel = new JLabel(EngineeringUtil.getString("PartOrganizationGeneralPane.OrganizationId"));
    JTextField txtId;
    JTextField txtName = new JTextField(15);
    JTextField txtParentId = new DisplayTextField();
    /**
     * Set once at construction; it chooses both the id widget and how add builds the id.
     */
    boolean isEdit = false;

    /**
     * The no-argument form opens in create mode.
     */
    public AddPartOrganizationPane(){
        this(false);
    }

    public AddPartOrganizationPane(boolean isEdit){
        this.isEdit = isEdit;
        if(isEdit){//isEdit时禁止修改ID
            txtId = new DisplayTextField();
        }else{
            txtId = new JTextField();
        }
        this.setLayout(new BorderLayout());
        this.setLayout(new TableLayout(2,2)); 
        this.add(txtIdLabel);
        this.add(txtId);

        this.add(new JLabel(EngineeringUtil.getString("PartOrganizationGeneralPane.OrganizationParentID")));
        this.add(txtParentId);

        this.add(new JLabel(EngineeringUtil.getString("PartOrganizationGeneralPane.OrganizationName")));
        this.add(txtName);
        // Marks the id as required, matching the empty check at the start of add.
        ClientUtil.setRequisiteLabel(txtIdLabel);
		ClientUtil.setupWindow(this);
    }
    @Override
    public boolean add() throws Exception{
        ClientUtil.trimWindowTextFields(this);
        // An empty id aborts add.
        if (ClientUtil.isNullString(
            EngineeringUtil.getString("PartOrganizationGeneralPane.OrganizationId"), txtId, this))
            return false;
        // Example: parent "ENG" and typed id "mech" give "ENG.mech", stored below as "ENG.MECH".
        String id = txtParentId.getText() + "." + txtId.getText();
        if(isEdit){
            id = txtId.getText();
        }
        // Only new groups are checked for a clash, since an edit keeps its existing id.
        if(!isEdit && EngServerActionManager.getInstance().isEngGroupExistent(id)){//检查组织Id是否已被占用
            ClientUtil.showMessage(this,EngineeringUtil.getString("AddPartOrganizationPane.OrganizationExist",id));
            txtId.grabFocus();
            return false;
        }
        EngGroupVO vo = new EngGroupVO();
        // Id and parent id are uppercased; the name is kept as typed.
        vo.setId(id.toUpperCase());
        vo.setParentId(txtParentId.getText().toUpperCase());
        vo.setName(txtName.getText());
        if(isEdit){
            EngServerActionManager.getInstance().updateEngGroup(vo);
        }else{
            EngServerActionManager.getInstance().addEngGroup(vo);
        }
        // Cleared only after the server write succeeds, so later lookups do not reuse group data
        // from before the change.
        PartOrganizationActionManger.clearCache();
        return true;
    }
    public void setParentId(String parentId){
    	this.txtParentId.setText(parentId);
    }
	@Override
	public ClientUI getFollowingUI() throws Exception {
		// No follow-up screen opens after add.
		return null;
	}
	public JTextField getTxtId() {
		return txtId;
	}
	/**
	 * Fills all three fields, as used when opening the pane for an edit.
	 */
	public void setVO(EngGroupVO vo){
		this.txtParentId.setText(vo.getParentId());
		this.txtId.setText(vo.getId());
		this.txtName.setText(vo.getName());
	}	
}
