/*
 * Configures the generic list actions for operation log rows: adding and editing are turned off,
 * and opening a row builds a read-only LogDetailUI filled with that log. It also offers a listener
 * that opens the record of the user who performed the selected logged operation.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.user.UserActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class LogActionManager extends AbstractActionManager {

	private ActionListener userAction = null;

	public LogActionManager(LogListUI ui) {
		super(ui);
		userAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Acts only on a single selection; with no rows or several rows selected the click
				// does nothing.
				if (getListUI().getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) (getListUI()
							.getTable().getTableModel().getSelectedRows()
							.get(0));
					// The last cell of the row vector holds the OperationLogVO itself, so the user
					// name is read from it.
					Object value = currentRow.get(currentRow.size() - 1);
					OperationLogVO logVO = ((OperationLogVO) value);
					UserActionManager.showUser(ui, logVO.getUserName());
					
				}
			}
		};
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected boolean isUpdateable() {
		return false;
	}

	protected ClientUI getDetailUI(Object o) {
		LogDetailUI ui = new LogDetailUI();
		ui.setVO((OperationLogVO) o);
		return ui;
	}

	protected void deleteVO(Object o) throws ServerActionException {
	}

	protected ClientUI getEditUI(Object vo) {
		return null;
	}

	public ActionListener getUserAction() {
		return userAction;
	}

	protected boolean hasDetailUI() {
		return true;
	}

	protected boolean isAddable() {
		return false;
	}
}
