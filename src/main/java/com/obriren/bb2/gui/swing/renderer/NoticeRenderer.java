/*
 * Renders a table cell in bold when its row's MessageVO is unread by the current user.
 * Highlighting is skipped when the table's highlightUnread client property is Boolean false. The
 * row object is found according to table type: element and tree tables supply the row element's
 * user object, and any other table is treated as a TTable whose row data ends with the message.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.table.TTable;

public class NoticeRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Object highlightUnread = table.getClientProperty("highlightUnread");
        // A missing or non-Boolean property leaves highlighting on.
        if (highlightUnread instanceof Boolean && !(Boolean) highlightUnread) {
            return this;
        }
        Object o = null;
        if (table instanceof HyperElementTable) {
            o = ((HyperElementTable) table).getElementByRowIndex(row).getUserObject();
        } else if (table instanceof HyperTTreeTable) {
            HyperTTreeTable tempTable = (HyperTTreeTable) table;
            o = tempTable.getElementByRowIndex(row).getUserObject();
        } else {
            // Any table that is neither hyper type must be a TTable, or this cast fails.
            Vector rowData = ((TTable) table).getRowDataByRowIndex(row);
            o = rowData.lastElement();
        }
        if (o instanceof MessageVO) {
            MessageVO vo = (MessageVO) o;
            if (!vo.isRead(ClientContext.getUserName())) {
                // The existing text is HTML-encoded before wrapping, so characters such as <
                // display literally inside the bold markup.
                setText("<html><b>" + StringUtil.encodeHtmlString(getText()) + "</b></html>");
            }
        }
        return this;
    }
}
