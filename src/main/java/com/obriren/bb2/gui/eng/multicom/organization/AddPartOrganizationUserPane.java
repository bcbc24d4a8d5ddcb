/*
 * Provides a form that assigns an employee to an engineering group. add checks, in order, that the
 * group field is filled and the group exists, that the employee field is filled and the employee
 * exists, and that the pairing is new. Only then does it store the key on its VO and ask the
 * server to add it. getFollowingUI reads that same VO to open the edit screen for the new pairing,
 * so it depends on add having succeeded first.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupUserPK;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.EngGroupPickerPane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class AddPartOrganizationUserPane extends AddActionPane {
    private JLabel lbEngGroup = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.EngGroup"));
    private JLabel lbEmployeeID = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.EmployeeID"));
    private EngGroupPickerPane txtEngGroup = new EngGroupPickerPane();
    private EmployeePickerPane txtEmployee = new EmployeePickerPane();
	/**
	 * Kept as a field so add can fill in its key and getFollowingUI can read it afterwards.
	 */
	private EngGroupUserVO vo = new EngGroupUserVO();

    public AddPartOrganizationUserPane() {
        // Labels and pickers are added in label, picker order.
        setLayout(new TableLayout(0,10));
        setBorder(BorderFactory.createEmptyBorder());
        add(lbEngGroup,null);
        add(txtEngGroup,null);
        add(lbEmployeeID,null);
        add(txtEmployee,null);
        // Both labels are marked required, matching the two empty checks in add.
        ClientUtil.setRequisiteLabel(new JLabel[]{lbEngGroup,lbEmployeeID});
        ClientUtil.setupWindow(this);
    }
	@Override
	public boolean add() throws Exception {
        // The group is checked before the employee; the first failure stops add, and the server
        // lookups also move focus to the failing field.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(EngineeringUtil.getString("UWPartOrganizationUserPane.EngGroup")), txtEngGroup.getTextField(), this))
            return false;
        if (!EngServerActionManager.getInstance().isEngGroupExistent(txtEngGroup.getText())) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartOrganizationUserPane.EngGroupdoesnotexist"));
            txtEngGroup.getTextField().requestFocus();
            return false;
        }
        
        if (ClientUtil.isNullString(StringUtil.removeLastColon(EngineeringUtil.getString("UWPartOrganizationUserPane.EmployeeID")), txtEmployee.getTextField(), this))
            return false;
        if (!HRServerActionManager.getInstance().isEmployeeExistent(txtEmployee.getText())) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartOrganizationUserPane.Employeedoesnotexist"));
            txtEmployee.getTextField().requestFocus();
            return false;
        }

        // Keys are normalised before use, e.g. " eng.mech " becomes "ENG.MECH".
        String engGroup = txtEngGroup.getText().trim().toUpperCase();
        String employee = txtEmployee.getText().trim().toUpperCase();
        EngGroupUserPK pk = new EngGroupUserPK();
        pk.setEmpId(employee);
        pk.setEngGroupId(engGroup);
        // A pairing that already exists gets a message and writes nothing, leaving the VO's
        // previous key untouched.
        if (EngServerActionManager.getInstance().isEngGroupUserExist(pk)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("UWPartOrganizationUserPane.TheemployeealreadyhasaccountforthisEngGroup"));
            return false;
        }
        // The key is set before the server call so that the following edit screen opens this exact
        // pairing.
        this.vo.setPk(pk);
        EngServerActionManager.getInstance().addEngGroupUser(this.vo);
        return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Opens the edit screen for the pairing just added, using the key stored by add.
		return PartOrganizationUserActionManager.createEditUI(this, vo.getPk());
	}

}
