/*
 * Adds a new part security level from a dialog form. add() trims the form fields, reads them into
 * a value object through the shared general pane, and checks that the level id is present, one
 * character long and not already stored, before sending it to the server. After a successful add
 * the level cache is cleared, and getFollowingUI opens the edit view for the id just entered.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.BorderLayout;

import javax.swing.JTextField;

public class AddPartSecurityLevelPane extends AddActionPane {
	/**
	 * Built in add mode, so the level id field is editable and its label is marked as required.
	 */
	private PartSecurityGeneralPane pane = new PartSecurityGeneralPane(PartSecurityGeneralPane.ADDUI);

	public AddPartSecurityLevelPane(){
		setLayout(new BorderLayout());
		add(pane,BorderLayout.CENTER);
	}

	@Override
	public boolean add() throws Exception {
		// Trimming comes before getVO, so the value object and the length and duplicate checks see
		// the trimmed text.
		ClientUtil.trimWindowTextFields(this);
		PartSecurityLevelVO vo = pane.getVO();
		if (ClientUtil.isNullString(CompanySettingsUtil
				.getString("AddSecurityLevelUI.LevelId"), pane.txtLevelId,
				this)) {
			return false;
		}
		// At most one character is allowed: "A" passes, while "AB" (length 2) shows the message
		// and sends focus back to the id field.
		if (vo.getLevelId().length() > 1) {
			ClientUtil.showMessage(this, EngineeringUtil
					.getString("AddSecurityLevelUI.Length"));
			pane.txtLevelId.requestFocus();
			return false;
		}
		// A non-null lookup by the same primary key means the id is already in use.
		if (EngServerActionManager.getInstance().getPartSecurityLevelByPk(
				vo.getLevelId()) != null) {
			ClientUtil.showMessage(this, CompanySettingsUtil.getString(
					"AddSecurityLevelUI.LevelIDExist", pane.txtLevelId.getText()));
			pane.txtLevelId.requestFocus();
			return false;
		}
		EngServerActionManager.getInstance().addPartSecurityLevel(vo);
        // Clearing the cache makes the next getPartSecurityLevels call reload from the server, so
        // combo boxes and panes see the new level.
        PartSecurityLevelActionManger.clearCache();
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		 return PartSecurityLevelActionManger.creatEditUI(this, pane.txtLevelId.getText());
	}
    /**
     * Exposes the id field of the inner pane to callers outside this class.
     */
    public JTextField getTxtLevelId(){
        return pane.txtLevelId;
    }
}
