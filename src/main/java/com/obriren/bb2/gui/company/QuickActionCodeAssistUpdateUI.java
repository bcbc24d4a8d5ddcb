/*
 * Lets the user edit their own keyboard shortcuts on a copy of the action-code rows and save them
 * to the server. Any shortcut edit in the table is checked against every other row, and a shortcut
 * already used by a different code is rolled back to its old value, with a message naming the code
 * that holds it. Saving sends every non-empty shortcut for the current user, then clears
 * QuickActionCodeAssistUI's cache and reopens it so it shows the saved shortcuts.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.OpCodeShortcutPK;
import com.obriren.bb2.common.OpCodeShortcutVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.QuickActionCodeAssistUI.ActionCode;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import twaver.TWaverUtil;

public class QuickActionCodeAssistUpdateUI extends ClientUI {

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	private OperateCodeTable table = null;

	/**
	 * Guards the property listener against re-entry, because rolling back a value with
	 * putClientProperty fires another property change.
	 */
	private boolean isUpdate = false;

	public QuickActionCodeAssistUpdateUI(ArrayList<ActionCode> actionCodes) {
		// Build our ui
		setLayout(new BorderLayout());
		table = new OperateCodeTable();
		add(new JScrollPane(table));
		setTitle(CompanySettingsUtil.getString("QuickActionCodeAssistUI.UpdateShortcuts"));
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.setBorder(null);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		buttonPane.setBorder(null);
		buttonPane.getOkButton().setText(CompanySettingsUtil.getString("QuickActionCodeAssistUI.UpdateShortcuts"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateShortcuts();
			}
		});

		ClientUtil.setUpdateHighlightBorder(this);
		// The rows are the copies handed in by QuickActionCodeAssistUI, so edits here stay local
		// until they are saved.
		table.installTableData(actionCodes);

		// revert a shortcut edit that duplicates another code's shortcut
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (isUpdate) {
					return;
				}
				isUpdate = true;
				try {
					String name = TWaverUtil.getPropertyName(evt);
					BB2Node node = (BB2Node) evt.getSource();
					if (name.equals("bb2.shortcut")) {
						String shortcut = evt.getNewValue().toString();
						ActionCode code = (ActionCode) node.getUserObject();
						// Example: code A has "F5" and the user types "F5" for code B;
						// checkduplicate reports A, and B goes back to its previous shortcut.
						if (checkduplicate(shortcut, code.getId())) {
							node.putClientProperty(name, evt.getOldValue());
						}
					}
				} finally {
					isUpdate = false;
				}
			}
		});
	}

	/**
	 * Returns true, after showing a message, when another row with a different id already has this
	 * shortcut. A null or empty shortcut never counts as a duplicate, so any number of codes may
	 * have none.
	 */
	private boolean checkduplicate(String shortcut, String codeId) {
		if (shortcut == null || "".equals(shortcut)) {
			return false;
		}
		Iterator<ActionCode> it = table.getAllObjectToList().iterator();
		while (it.hasNext()) {
			ActionCode code = it.next();
			if (shortcut.equals(code.getShortcut()) && !code.getId().equals(codeId)) {
				CommonUI.showMessage(this, CompanySettingsUtil.getString("QuickActionCodeAssistUI.Duplicatewith", code.getId()));
				return true;
			}
		}
		return false;
	}

	private void updateShortcuts() {
		try {
			String userName = SecurityServerActionManager.getInstance().getUserBySelf().getUserName();
			ArrayList<ActionCode> actionCodes = table.getAllObjectToList();
			ArrayList<OpCodeShortcutVO> opCodeShortcuts = new ArrayList<OpCodeShortcutVO>();
			Iterator<ActionCode> it = actionCodes.iterator();
			while (it.hasNext()) {
				ActionCode code = it.next();
				// Codes with no shortcut are left out, so only the assigned shortcuts are sent.
				if (code.getShortcut() != null && !"".equals(code.getShortcut())) {
					OpCodeShortcutVO vo = new OpCodeShortcutVO();
					vo.setOpCodeShortcutPK(new OpCodeShortcutPK(userName, code.getId()));
					vo.setShortcut(code.getShortcut());
					opCodeShortcuts.add(vo);
				}
			}
			CompanySettingServerActionManager.getInstance().updateOpCodeShortcut(opCodeShortcuts, userName);
			// Clearing the cache before getInstance forces the list window to be rebuilt from the
			// server, showing the newly saved shortcuts.
			QuickActionCodeAssistUI.clearCache();
			QuickActionCodeAssistUI.getInstance().setVisible();
			dispose();
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}
	}
}
