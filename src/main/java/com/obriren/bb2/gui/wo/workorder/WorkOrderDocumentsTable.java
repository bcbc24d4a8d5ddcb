/*
 * Lists work order documents in a table and lets the user open one by clicking its control or file
 * name cell. The constructor registers one column per document property for BB2Node rows, with
 * renderers picking the cell format; the two clickable columns use WODocumentRenderer. On a click,
 * the renderer turns the row's WorkOrderDocumentVO into a MiscDocAgent through createAgent. It
 * then downloads the file bytes from the server and hands them to an open-or-save dialog.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class WorkOrderDocumentsTable extends HyperElementTable {

    public WorkOrderDocumentsTable() {

        // Each property key is "bb2." followed by the property name, such as "bb2.docFileName";
        // column headers come from the purchasing order document strings, and columns are
        // registered in this list order.
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        att.add(createClientProperty(prefix + "ii",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.Control"),
                                     false, new WODocumentRenderer()));
        att.add(createClientProperty(prefix + "docFileName",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.Doc"),
                                     false, new WODocumentRenderer()));
        att.add(createClientProperty(prefix + "extension",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.Extension"),
                                     false, new CenteredRenderer()));
        att.add(createClientProperty(prefix + "docLength",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.Length"),
                                     false, new NumberRenderer()));
        att.add(createClientProperty(prefix + "documentDate",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.DocumentDate"),
                                     false, new DateRenderer()));
        att.add(createClientProperty(prefix + "lastChangeDate",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.LastChangeDate"),
                                     false, new TimeWithoutTimeZoneRenderer()));
        att.add(createClientProperty(prefix + "lastChangeUser",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.LastChangeUser"),
                                     false));
        att.add(createClientProperty(prefix + "comments",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.Comments"),
                                     false, true));
        att.add(createClientProperty(prefix + "docDescription",
                                     PurchasingUtil.getString("PurchaseOrderDocumentsTable.Description"),
                                     false, true));

        this.registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }


    /**
     * Copies the document's identifying and descriptive fields into a new agent and adds this
     * client machine's local IP and hardware address; the work order number goes in as the order
     * number and ii as the control number.
     */
    public static MiscDocAgent createAgent(WorkOrderDocumentVO vo) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setComments(vo.getComments());
        agent.setControlNumber(vo.getIi());
        agent.setDocDescription(vo.getDocDescription());
        agent.setDocLength(vo.getDocLength());
        agent.setDocName(vo.getDocFileName());
        agent.setDocumentDate(vo.getDocumentDate());
        agent.setExtension(vo.getExtension());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setOrderNumber(vo.getWoNumber());
        return agent;
    }

    public static class WODocumentRenderer extends CenteredHyperRenderer
        implements CustomRenderer {

        /**
         * Overrides the centered alignment of the parent renderer so cell text is left-aligned.
         */
        public WODocumentRenderer() {
            super();
            this.setHorizontalAlignment(LEFT);
        }

        /**
         * A value that is not a WorkOrderDocumentVO, null included, returns at once without
         * contacting the server.
         */
        public void actionPerformed(Component parent, Object value) {
            if (!(value instanceof WorkOrderDocumentVO)) return;

            WorkOrderDocumentVO vo = (WorkOrderDocumentVO) value;
            if (vo != null) {
                try {
                    MiscDocAgent agent = createAgent(vo);

                    String docName = vo.getDocFileName();
                    // With no file name, the name is built from the work order number and ii, so
                    // work order "W100" with ii 3 gives "W100_3".
                    if (ClientUtil.isNullObject(docName))
                        docName = vo.getWoNumber() + "_" + vo.getIi();

                    // The call returns the whole document as a byte array, which is then passed
                    // with the extension and the chosen name to the dialog.
                    byte[] documentContext = WorkOrderServerActionManager.
                                             getInstance().
                                             downloadFTPWODoc(agent);

                    OpenAndSaveDialog.showOpenAndSaveDialog(parent,
                            documentContext, vo.getExtension(), docName);

                }
                catch (ServerActionException ex) {
                    // A failed server action resets the cursor to the default before the error is
                    // shown, and no dialog opens.
                    ClientUtil.showDefaultCursor(parent);
                    ClientUtil.showException(parent, ex);
                }
            }
        }
    }
}
