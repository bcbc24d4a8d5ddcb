/*
 * Collects a required description for a new output file type and sends it to the server in add(),
 * then offers the update wizard for the created type as the follow-up screen.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class OperatingOutputFileTypeAddPane  extends AddActionPane {

	private JTextField txtDescription = new JTextField(20);

	private OperatingOutputFileTypeVO vo = null;

	public OperatingOutputFileTypeAddPane() {
		init();
	}

	private void init() {
		setLayout(new TableLayout());
		add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingOutputFileTypeAddPane.Description"))));
		add(txtDescription);
	}

	@Override
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// After trimming, a true result from isNullString stops the add before any server call and
		// returns false.
		if(ClientUtil.isNullString(ManufacturingUtil.getString("OperatingOutputFileTypeAddPane.Description"), txtDescription, this)) {
			return false;
		}

		vo = new OperatingOutputFileTypeVO();
		vo.setDescription(txtDescription.getText());
		// The server's returned vo replaces the local one so getFollowingUI can use its ii, and
		// the cache is cleared so that later reads include the new type.
		vo =  ManServerActionManager.getInstance().addOperatingOutputFileType(vo);
		OperatingOutputFileTypeActionManager.clearCache();
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// vo stays null until add succeeds, so no follow-up view is offered before then.
		if(vo != null) {
			return OperatingOutputFileTypeActionManager.createUpdateUI(this, vo.getIi());
		}
		return null;
	}
}
