/*
 * Form for adding a vendor critical level, with a required code field and a three-row description.
 * add validates the code and sends a VendorCriticalLevelVO to the server. getFollowingUI then
 * fetches the stored record by the same code and opens its update UI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddCriticalLevelPane extends AddActionPane{
	JLabel lbCriticalLevel = new JLabel();
	JTextField txtCriticalLevel = new JTextField();
	JLabel  lbDescription = new JLabel();
	JTextArea  txtDescription = new JTextArea();
    public AddCriticalLevelPane() {
		super();
		init();
	}

	private void init(){
		lbCriticalLevel.setText(CompanySettingsUtil.getString("AddCriticalLevelPane.CriticalLevel")); //$NON-NLS-1$
		lbDescription.setText(CompanySettingsUtil.getString("AddCriticalLevelPane.Description")); //$NON-NLS-1$
		txtDescription.setRows(3);

		this.setLayout(new TableLayout(10,10));
		this.add(lbCriticalLevel, null);
		this.add(txtCriticalLevel, null);
		this.add(lbDescription, null);
		this.add(new JScrollPane(txtDescription), null);
		ClientUtil.setRequisiteLabel(lbCriticalLevel);
	}


	/**
	 * Text fields are trimmed first, so a code of only spaces counts as empty. An empty code shows
	 * a message, puts focus back on the field and returns false before any server call. The
	 * description may be blank.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (txtCriticalLevel.getText() == null || txtCriticalLevel.getText().equalsIgnoreCase("")) //$NON-NLS-1$
		{
			CommonUI.showMessage(this, CompanySettingsUtil.getString("AddCriticalLevelPane.CriticalLevelRequired")); //$NON-NLS-1$
			txtCriticalLevel.requestFocus();
			return false;
		}

		VendorCriticalLevelVO vo = new VendorCriticalLevelVO();
        vo.setCriticalLevel(txtCriticalLevel.getText());
        vo.setDescription(txtDescription.getText());
        AddressServerActionManager.getInstance().addVendorCriticalLevel(vo);
        return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Looks the record up by the code still in the field, so this depends on add having saved
		// it. If the server returns no record, null means there is no follow-up screen.
		VendorCriticalLevelVO vo = AddressServerActionManager.getInstance().getVendorCriticalLevelById(txtCriticalLevel.getText());
		return  (vo != null)?CriticalLevelActionmanager.createUpdateUI(this,vo):null;
	}

}
