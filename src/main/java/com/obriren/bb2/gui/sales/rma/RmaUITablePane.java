/*
 * Shows an RMA's lines in a tabbed pane, with the items table as tab 0 and the receiver items as
 * tab 1. RmaUI fills both tables and removes the receivers tab when there are no receiver items.
 * The two action handlers take the single selected row's first-column value, find the item in the
 * owning window's vo whose item number matches it ignoring case, and open that item's detail or
 * its part.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverItemTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class RmaUITablePane extends JTabbedPane {

    RmaItemsTable table = new RmaItemsTable();

    JPanel pane = new JPanel();

    JScrollPane scroll = new JScrollPane();

    BorderLayout borderLayout3 = new BorderLayout();
    
    RMAReceiverItemTable receiverTable = new RMAReceiverItemTable(false, true);
    
    private RmaUI ui = null;

    public RmaUITablePane( RmaUI ui ) {
    	this.ui = ui;
        // An exception thrown while building is printed, and the pane is left as far as it got.
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void init() {
        pane.setLayout(borderLayout3);
        pane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        // The items tab must be added first, because removeReceiverTab removes whatever sits at
        // index 1.
        this.add(pane, SalesUtil.getString("RmaUITablePane.RMAItems"));
        this.add(new JScrollPane(receiverTable), 
				SalesUtil.getString("RmaUITablePane.Receivers"));
    }
    
    void removeReceiverTab() {
		// The count check means a repeated call never removes the items tab.
		if (this.getTabCount() > 1)
			this.remove(1);
	}
    
    void btnDetail_actionPerformed(ActionEvent e) {
		// Acts only on a single selected row; if no item number matches, or several rows are
		// selected, nothing opens.
		if (table.getSelectedRowCount() == 1) {
			String item = table
					.getValueAt(table.getSelectedRow(), 0).toString();
			for (Iterator it = ui.vo.getRmaItem().iterator(); it.hasNext();) {
				ReturnMaterialAuthorizationItemVO vo = (ReturnMaterialAuthorizationItemVO) it
						.next();
				if (vo.getPk().getRmaItemNumber().equalsIgnoreCase(item)) {
					// This local ui hides the owning-window field for the rest of the block.
					RmaItemUI ui = new RmaItemUI();
					ui.setVO(vo);
					MainUI.getInstance().showTab(ui);
					return;
				}

			}

		}
	}
	void btnPart_actionPerformed(ActionEvent e) {
		if (table.getSelectedRowCount() == 1) {
			String item = table
					.getValueAt(table.getSelectedRow(), 0).toString();
			for (Iterator it = ui.vo.getRmaItem().iterator(); it.hasNext();) {
				ReturnMaterialAuthorizationItemVO vo = (ReturnMaterialAuthorizationItemVO) it
						.next();
				if (vo.getPk().getRmaItemNumber().equalsIgnoreCase(item)) {
					// The owning window serves as parent, and the part key is built from the
					// item's part number and type.
					PartActionManager.showPart(ui, new PartPK(vo.getPartNumber(), vo.getPartType()));
					return;
				}

			}

		}
	}


}
