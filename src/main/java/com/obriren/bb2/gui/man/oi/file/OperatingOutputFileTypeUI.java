/*
 * Read-only detail window for one output file type, showing its ii and description above a button
 * bar for refresh, edit, add, lookup and close. setVO fills the fields, the title and the lookup
 * box. It must run before the edit button or a refresh with no key, since both read the stored vo.
 * getLookUpPK checks the lookup text as an integer, and retrieveVO fetches that key from the
 * server.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OperatingOutputFileTypeUI extends ClientUI implements DetailUI {
	
	private DisplayTextField txtId = new DisplayTextField();
	private DisplayTextField txtDescription = new DisplayTextField();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh,edit,add,lookup|close");
	private OperatingOutputFileTypeVO vo = null;
	
	public OperatingOutputFileTypeUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		this.setLayout(new BorderLayout());
		
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JPanel topPane = new JPanel(new TableLayout());
		mainPane.add(topPane);
		topPane.setBorder(ClientUtil.createGeneralTitleBorder());
		
		topPane.add(new JLabel(ManufacturingUtil.getString("UWOperatingOutputFileTypePane.Id")));
		topPane.add(txtId);
		
		topPane.add(new JLabel(ManufacturingUtil.getString("OperatingOutputFileTypeAddPane.Description")));
		topPane.add(txtDescription);
		
		this.add(mainPane);
		
		this.add(buttonPane, BorderLayout.SOUTH);
		
		buttonPane.getUpdateButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Opens the update wizard for the stored vo's ii in a new tab.
				MainUI.getInstance().showTab(OperatingOutputFileTypeActionManager.createUpdateUI(OperatingOutputFileTypeUI.this, vo.getIi()));
			}
		});
		
		buttonPane.getAddButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(OperatingOutputFileTypeActionManager.createAddUI());
			}
		});
	}
	
	public void setVO(OperatingOutputFileTypeVO vo) {
		this.vo = vo;

		// The title, the lookup box and the id field all show the ii as text, so a lookup from
		// this window starts at the current type.
		setTitle(ManufacturingUtil.getString("OperatingOutputFileTypeUI.Title", vo.getIi() + ""));
		buttonPane.getLookUpPane().getTextField().setText(vo.getIi() + "");
		
		txtId.setText(vo.getIi() + "");
		txtDescription.setText(vo.getDescription());
	}
	
	public Object getLookUpPK(String text) {
		// isInteger checks the lookup text field itself, while the key is built from the text
		// argument; if the check fails, null is returned.
		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UWOperatingOutputFileTypePane.Id"),
				buttonPane.getLookUpPane().getTextField(), this)) {
			return null;
		}

		 // For example, text 12 becomes key 12, which retrieveVO then fetches.
		 return new Integer(ClientUtil.getStringNumber(text));
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		Integer ii = (Integer)key;

		// A null key falls back to the type now shown, so retrieveVO(null) reloads it.
		if (ii == null) {
			ii = vo.getIi();

		}

		return ManServerActionManager.getInstance().getOperatingOutputFileType(ii);
	}
}
