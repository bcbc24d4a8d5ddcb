/*
 * Read-only detail tab for one unit of measure, showing its id and name. The edit button opens the
 * update wizard for the current unit in a new tab, and the add button opens an add dialog with no
 * list attached. setVO must be given a unit before edit or retrieveVO is used, since both read the
 * vo field.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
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
import javax.swing.JTextField;

public class PartToolUOMUI extends ClientUI implements DetailUI {
	/**
	 * The layout string names help, edit, add and close buttons; only the update (edit) and add
	 * buttons get listeners here.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit,add|close");
	JLabel lbID = new JLabel(CompanySettingsUtil.getString("PartToolUOMUI.ID"));
	JLabel lbUOMName = new JLabel(CompanySettingsUtil
			.getString("PartToolUOMAddPane.UOMName"));
	JTextField txtID = new DisplayTextField();
	JTextField txtUOMName = new DisplayTextField();
	JPanel mainPane = new JPanel(new TableLayout(10, 0));
	private UnitVO vo = null;

	public PartToolUOMUI() {
		init();
		setTitle(CompanySettingsUtil.getString("PartToolUOMUI.PartToolUOM"));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
		mainPane.add(lbID, null);
		mainPane.add(txtID, null);
		mainPane.add(lbUOMName, null);
		mainPane.add(txtUOMName, null);
		windowButtonPane.setBorder(BorderFactory.createEmptyBorder());
		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.getUpdateButton().addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ClientUI ui = PartToolUOMActionManager.createUpdateUI(PartToolUOMUI.this,PartToolUOMUI.this.vo);
						MainUI.getInstance().showTab(ui);
					}
				});
		windowButtonPane.getAddButton().addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						MainUI .getInstance()
								.showTab(
										AddUI
												.createAddDialog(
														new PartToolUOMAddPane(),
														CompanySettingsUtil
																.getString("PartToolUOMUI.AddPartToolUOM")));
					}
				});
	}

	/**
	 * Ignores key and reloads by the id of the unit already shown, so a refresh always returns
	 * that same unit.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return EngServerActionManager.getInstance().getUnitByPk(vo.getId());
	}

	/**
	 * Returns null, so there is no lookup by typed text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	
	/**
	 * A null argument is ignored, which keeps the previous unit and field text.
	 */
	public void setVO(UnitVO vo) {
		if (vo != null) {
			this.vo = vo;
			txtID.setText(ClientUtil.getNumberString(vo.getId()));
			txtUOMName.setText(vo.getUnitName());
		}
	}
}
