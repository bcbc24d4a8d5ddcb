/*
 * Add-dialog pane for a unit of measure. It takes a required name, rejects blank names and names
 * that already exist, creates the unit on the server, and then offers the update wizard for the
 * new unit as the next screen.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PartToolUOMAddPane extends AddActionPane {
	JLabel lbUOMName = new JLabel();
	JTextField txtUOMName = new JTextField(15);
	VerticalLayout verticalLayout = new VerticalLayout();
	UnitVO returnvo = null;

	public PartToolUOMAddPane() {
		init();
	}

	/**
	 * Used when the pane is opened from the list; the no-argument constructor leaves listUI unset.
	 */
	public PartToolUOMAddPane(AbstractListUI listUI) {
		init();
		this.listUI = listUI;
	}

	private void init() {
		setLayout(verticalLayout);
		lbUOMName.setText(CompanySettingsUtil
				.getString("PartToolUOMAddPane.UOMName"));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(lbUOMName);
		add(txtUOMName);
		ClientUtil.setRequisiteLabel(lbUOMName);
	}

	public boolean add() throws Exception {
		// The name is trimmed for both the duplicate check and storage, while the blank check is
		// run on the field itself.
		String uomName = txtUOMName.getText().trim();
		if (ClientUtil.isNullString(CompanySettingsUtil
				.getString("PartToolUOMAddPane.UOMName"), txtUOMName, this)) {
			return false;
		}

		// A duplicate name is refused before anything is added: the message is shown and focus
		// goes back to the name field.
		if (EngServerActionManager.getInstance().isUnitExist(uomName)) {
			CommonUI.showMessage(this, CompanySettingsUtil
					.getString("PartToolUOMAddPane.DuplicatedUOMName"));
			txtUOMName.requestFocus();
			return false;
		}

		UnitVO vo = new UnitVO();
		vo.setUnitName(uomName);
		returnvo = EngServerActionManager.getInstance().addUnit(vo);
		return true;

	}

	/**
	 * Returns null until add has succeeded with a non-null reply from addUnit, since returnvo is
	 * set only from that reply.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (returnvo != null) {
			return PartToolUOMActionManager.createUpdateUI(PartToolUOMAddPane.this,returnvo);
		} else {
			return null;
		}
	}

}
