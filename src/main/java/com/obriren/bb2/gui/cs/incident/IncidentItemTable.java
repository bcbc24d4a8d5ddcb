/*
 * Table of the items of one customer service incident, each row a BB2Node wrapping the item
 * object, with columns for the item number, four multi-line text fields and the attached
 * document's name, extension, length and status. setData turns a collection into rows inside one
 * batch and gives a placeholder name to items that hold document bytes but no name. The nested
 * CSIDocumentRenderer makes the item and document-name cells links only when the item has document
 * bytes; a click builds a MiscDocAgent with createAgent, downloads the document through
 * CSServerActionManager and hands the bytes to an open-and-save dialog.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BB2NumberRenderer;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class IncidentItemTable extends HyperElementTable {

    /**
     * The four free-text columns use TextAreaRenderer with extra flags, while the item and
     * document-name columns share CSIDocumentRenderer, so both act as download links.
     */
    public IncidentItemTable() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String s = "bb2.";
        att.add(HyperElementTable.createClientProperty(s + "ii", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Item"), false, new CSIDocumentRenderer()));
        att.add(HyperElementTable.createClientProperty(s + "question", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Question"), false, new TextAreaRenderer(), true, false, true));
        att.add(HyperElementTable.createClientProperty(s + "analysis", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Analysis"), false, new TextAreaRenderer(), true, false, true));
        att.add(HyperElementTable.createClientProperty(s + "results", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Results"), false, new TextAreaRenderer(), true, false, true));
        att.add(HyperElementTable.createClientProperty(s + "description", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Description"), false, new TextAreaRenderer(), true, false, true));
        att.add(HyperElementTable.createClientProperty(s + "docName", 
                SalesUtil.getString("SODocumentTable.DocName"), false, new CSIDocumentRenderer()));
        att.add(HyperElementTable.createClientProperty(s + "extension", 
                SalesUtil.getString("SODocumentTable.Extension"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(s + "docLength", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Length"), false, new BB2NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(s + "status", 
                CustomerServiceUtil.getString("CustomerServiceIncidentItemInfoVO.Status"), false, new CenteredRenderer()));
        // The attributes are registered before initExtendColumn runs, the same order
        // IncidentListUI's table setup uses.
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }

    /**
     * Expects a Collection; any other type fails the cast with ClassCastException, and null
     * elements are skipped without producing a row.
     */
    @Override
    protected void setData(Object data) {
        String s = "bb2.";
        // Rows are added between startBatch and endBatch so the data box receives the whole set as
        // one batch.
        getDataBox().startBatch();
        Iterator items = ((Collection<Object>) data).iterator();
        while (items.hasNext()) {
            Object obj = items.next();
            if (obj == null) {
                continue;
            }

            BB2Node e = new BB2Node();
            e.setUserObject(obj);
            // The hook runs before the placeholder name is set and before the row joins the data
            // box.
            beforeRowAdded(e);
            if (obj instanceof CustomerServiceIncidentItemVO) {
                CustomerServiceIncidentItemVO vo = (CustomerServiceIncidentItemVO) obj;
                // a stored document without a name is shown with a placeholder name
                if (ClientUtil.isNullObject(vo.getDocName()) && vo.getDocLength() != 0) {
                    // For example, an item with no name and a length of 2048 shows "DOC", while
                    // one with a length of 0 keeps an empty name cell.
                    e.putClientProperty(s + "docName", "DOC");
                }
            }
            getDataBox().addElement(e);
        }
        getDataBox().endBatch();
    }

    public static class CSIDocumentRenderer extends RightHyperRenderer implements CustomRenderer {

        public CSIDocumentRenderer() {
            super(false);
        }

        /**
         * Values that are not incident items are ignored; an item with zero length shows the
         * no-data notice instead of downloading.
         */
        public void actionPerformed(Component resultPane, Object value) {
            if (value instanceof CustomerServiceIncidentItemVO) {
                CustomerServiceIncidentItemVO item = (CustomerServiceIncidentItemVO) value;
                if (item != null && item.getDocLength() != 0) {
                    try {
                        MiscDocAgent agent = createAgent(item);
                        String docName = item.getDocName();
                        if (ClientUtil.isNullObject(docName)) {
                            // Without a stored name the file is named from the incident number and
                            // item number, so incident CSI100 item 3 becomes "CSI100.3".
                            docName = item.getIncidentNumber() + "." + item.getIi();
                        }
                        byte[] data = CSServerActionManager.getInstance().downloadIncidentItemDoc(agent);
                        // The extension is passed separately from the name so the dialog can use
                        // it when opening or saving.
                        OpenAndSaveDialog.showOpenAndSaveDialog(resultPane, data, item.getExtension(), docName);
                    } 
                    catch (ServerActionException ex) {
                        // On a server failure the cursor is reset before the error is shown.
                        ClientUtil.showDefaultCursor(resultPane);
                        ClientUtil.showException(resultPane, ex);
                    }
                } 
                else {
                    CommonUI.showNoData(resultPane);
                }
            }
        }

        @Override
        public boolean isHyperLinkable(JTable table, int row, int col) {
            // Assumes the table is an IncidentItemTable whose row user objects are incident items;
            // other types fail the casts with ClassCastException.
            BB2Node e = (BB2Node) ((IncidentItemTable)table).getElementByRowIndex(row);
            CustomerServiceIncidentItemVO item = (CustomerServiceIncidentItemVO) e.getUserObject();
            if (item.getDocLength() != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The agent identifies the document by incident number as order number and item number as
     * control number, leaves comments and description empty and adds this client's local IP and
     * hardware address.
     */
    public static MiscDocAgent createAgent(CustomerServiceIncidentItemVO vo) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setComments("");
        agent.setControlNumber(vo.getIi());
        agent.setDocDescription("");
        agent.setDocLength(vo.getDocLength());
        agent.setDocName(vo.getDocName());
        agent.setExtension(vo.getExtension());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setOrderNumber(vo.getIncidentNumber());
        return agent;
    }
}
