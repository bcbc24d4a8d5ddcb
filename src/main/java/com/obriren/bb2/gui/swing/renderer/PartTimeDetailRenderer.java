/*
 * Fills a work order item cell with Part Detail and Time Detail buttons and opens the matching
 * detail screen on click. Both getComponents and the listener fetch the row's WorkOrderItemVO
 * through HyperElementTable.getElementByRowIndex, so the table must be a HyperElementTable whose
 * elements hold that VO as user object. The listener tells the two buttons apart only by the names
 * given here.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;

public class PartTimeDetailRenderer extends PanelRenderer {

    /**
     * These are compared by reference in the listener, so buttons must be named with these
     * constants, not with equal strings built elsewhere.
     */
    private static final String PART_DETAIL = "PartDetail";
    private static final String TIME_DETAIL = "TimeDetail";

    protected Collection<JComponent> getComponents(JTable table, Object value, int row, int column) {
        WorkOrderItemVO item = (WorkOrderItemVO) ((HyperElementTable) table).getElementByRowIndex(row).getUserObject();
        Vector<JComponent> buttons = new Vector<JComponent>();
        JButton button1 = null;
        if (item.isCostAlarm()) {
            button1 = createButton(table, WorkOrderUtil.getString("WorkOrderItemsTable.PartDetail"), row, column);
        } else {
            button1 = createButton(table, WorkOrderUtil.getString("WorkOrderItemsTable.PartDetail"), row, column);
        }
        button1.setName(PART_DETAIL);
        // Status NOT APPROVED disables both buttons; any other status enables them before the OPEN
        // hold rule runs.
        button1.setEnabled(item.getStatus().equals("NOT APPROVED") ? false : true);
        buttons.addElement(button1);

        JButton button2 = createButton(table, WorkOrderUtil.getString("WorkOrderItemsTable.TimeDetail"), row, column);
        button2.setForeground(Color.red);
        button2.setName(TIME_DETAIL);
        button2.setEnabled(item.getStatus().equals("NOT APPROVED") ? false : true);
        buttons.addElement(button2);

        // For OPEN items the hold check overrides the earlier setting and disables Part Detail
        // while a hold exists. A null hold counts as no hold, as in the icon check below.
        if (item.getStatus().equals("OPEN"))
            button1.setEnabled(item.getHold() == null || item.getHold().isEmpty());

        // A non-empty hold puts the lock icon on Part Detail whatever the status.
        if (item.getHold() != null && !item.getHold().isEmpty()) {
            button1.setIcon(IconStore.LOCK_ICON);
        }
        return buttons;
    }

    protected void installActionListener(final JTable table, final JButton button, final int row, final int column) {
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                HyperElementTable localTable = (HyperElementTable) table;
                // The item is read again at click time for the button's row rather than captured
                // when the cell is rendered.
                WorkOrderItemVO item = (WorkOrderItemVO) localTable.getElementByRowIndex(row).getUserObject();
                // Both detail screens get this renderer as parent and the item's key; a button
                // with another name does nothing.
                if (button.getName() == PART_DETAIL) {
                    // An item on hold blocks the part detail action.
                    if (item.getHold() == null || item.getHold().isEmpty())
                        WorkOrderActionManager.showWorkOrderItemPartDetailUI(PartTimeDetailRenderer.this, item.getPk());
                } else if (button.getName() == TIME_DETAIL)
                    WorkOrderActionManager.showWorkOrderItemTimeDetailUI(PartTimeDetailRenderer.this, item.getPk());
            }
        });
    }
}
