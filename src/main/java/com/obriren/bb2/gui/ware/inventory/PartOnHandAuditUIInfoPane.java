/*
 * Builds the info pane for the on-hand audit list: a button bar whose OK button is relabelled as
 * the audit action. Pressing that button runs an AbstractDetailThread. Its queryFromServer asks
 * the warehouse server to audit all on-hand stock and then clicks the owning list's refresh
 * button, and its actionPerformed then shows a completion message. The pane keeps its list only
 * for that refresh, and setData ignores whatever it is given.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PartOnHandAuditUIInfoPane extends JPanel implements ListUIInfoPane {
	private ButtonPane btnPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	PartOnHandAuditListUI ui;
	
	public PartOnHandAuditUIInfoPane(PartOnHandAuditListUI aUI) {
		super();
		// The stored list is needed later by auditAction to reach its refresh button.
		ui = aUI;
		this.setLayout(new BorderLayout());
		btnPane.setBorder(BorderFactory.createEmptyBorder());
		this.add(btnPane, BorderLayout.CENTER);
		btnPane.getOkButton().setText(WareHouseUtil.getString("InventoryHomePage.Audit"));
        btnPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				auditAction();
			}
        });
	}
	
	private void auditAction() {
        new AbstractDetailThread(this) {
            public void actionPerformed(Object vo) throws Exception
            {
                CommonUI.showMessage(PartOnHandAuditUIInfoPane.this, WareHouseUtil.getString("InventoryHomePage.AuditComplete"));
            }

            public Object queryFromServer()
                throws ServerActionException
            {
            	WarehouseServerActionManager.getInstance().auditAllOnHand();
            	// The refresh runs only after auditAllOnHand returns. If that call throws
            	// ServerActionException, the list is not refreshed.
            	ui.getOperationPane().getRefreshButton().doClick();
                // Returns null because actionPerformed never reads its vo argument.
                return null;
            }
        }
        .execute();
		
	}

	public String getLayoutLocation() {
		// Asks to be placed in the SOUTH position of a BorderLayout.
		return BorderLayout.SOUTH;
	}

	public void setData(Object aData) throws Exception {
	}
}
