/*
 * An update-wizard step for one engineering-group membership, with fields for user name, group,
 * employee and comments. The constructor stores the given vo and fills the fields from it.
 * beforeLeave writes the field values back into that same object, which createEditUI's finish
 * action then submits to the server.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupUserPK;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWPartOrganizationUserPane extends UpdateStepPane {

	private JLabel lbUserName = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.UserName"));
	
	private JLabel lbEngGroup = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.EngGroup"));
	
	private JLabel lbEmployeeID = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.EmployeeID"));
	
	private JLabel lbComment = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.Comments"));
	
	private DisplayTextField txtEngGroup = new DisplayTextField();
	
	private DisplayTextField txtEmployee = new DisplayTextField();
	
	private DisplayTextField txtUserName = new DisplayTextField();
	
	private JTextArea txtComments = new JTextArea();
	private JScrollPane scrollPane = new JScrollPane();
	
	/**
	 * This is the same object the finish action holds, so edits made in beforeLeave reach the
	 * server without being copied.
	 */
	private EngGroupUserVO vo;
	
	public UWPartOrganizationUserPane(EngGroupUserVO vo){
		this.vo = vo;
		init();
		// A null vo only skips the field fill. beforeLeave still dereferences vo, so editing needs
		// a non-null value.
		if (vo != null) {
			txtEngGroup.setText(vo.getPk().getEngGroupId());
            txtEmployee.setText(vo.getPk().getEmpId());
            txtUserName.setText(vo.getUserName());
            txtComments.setText(vo.getComments());
        }
		
		ClientUtil.setupWindow(this);
		
	}
	
	private void init(){
		// Labels and fields are added in alternating pairs, and their order sets the TableLayout
		// arrangement.
		this.setLayout(new TableLayout(0, 10));
		this.setBorder(BorderFactory.createEmptyBorder());
       
        
        this.add(lbUserName, null);
        this.add(txtUserName, null);
        this.add(lbEngGroup, null);
        this.add(txtEngGroup, null);
        this.add(lbEmployeeID, null);
        this.add(txtEmployee, null);
        this.add(lbComment, null);
        this.add(scrollPane, null);
        
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);
        txtComments.setLineWrap(true);

        scrollPane.getViewport().add(txtComments);
		
	}
	
	public boolean beforeLeave() {
        // A fresh key is built from the trimmed group and employee text and replaces the old key.
        // The user name and comments are stored untrimmed.
        EngGroupUserPK pk = new EngGroupUserPK();
        pk.setEmpId(txtEmployee.getText().trim());
        pk.setEngGroupId(txtEngGroup.getText().trim());
        vo.setPk(pk);
        
        vo.setUserName(txtUserName.getText());
        vo.setComments(txtComments.getText());
        // Always returns true, so this step never blocks moving on.
        return true;
    }
	
}
