/*
 * A table of design control documents, restricted to a single sequence, which is a design stage.
 * The constructor registers "bb2."-prefixed column properties for BB2Node elements, and in print
 * mode the two last-change columns are left out. installTableData keeps only those documents in an
 * incoming collection whose sequence matches this table's sequence. Clicking the control-number
 * column calls DesignControlDocumentRenderer, which uses createAgent to build a request, downloads
 * the file, and opens it in an open/save dialog.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class DesignControlDocumentTable extends HyperElementTable {

    public static final String INPUT = "DESIGN INPUT";
    public static final String OUTPUT = "DESIGN OUTPUT";
    public static final String REVIEW = "DESIGN REVIEW";
    public static final String VALIDATION = "DESIGN VALIDATION";
    public static final String VERIFICATION = "DESIGN VERIFICATION";

    /**
     * Compared case-insensitively with each document's sequence; it must be non-null whenever a
     * collection is installed, because equalsIgnoreCase is called on it.
     */
    private String sequence;

    public DesignControlDocumentTable(String sequence) {
        // Defaults to the on-screen layout, which includes the last-change columns.
        this(sequence, false);
    }

    public DesignControlDocumentTable(String sequence, boolean isPrint) {
        super();

        this.sequence = sequence;

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // The control-number column uses the clickable renderer below, so a click on it downloads
        // the document.
        att.add(HyperElementTable.createClientProperty(prefix + "ii", EngineeringUtil
                .getString("DCDocumentTable.Column.Control"), false, new DesignControlDocumentRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "sequence", EngineeringUtil
                .getString("DCDocumentTable.Column.Sequence"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "docName", SalesUtil
                .getString("SODocumentTable.DocName"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "extension", SalesUtil
                .getString("SODocumentTable.Extension"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "docLength", SalesUtil
                .getString("SODocumentTable.Length"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "documentDate", EngineeringUtil
                .getString("DCDocumentTable.Column.Date"), false, new DateRenderer()));
        // Screen mode has ten columns and print mode eight: six before this check, two inside it,
        // and two after it.
        if (!isPrint) {
            att.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate", SalesUtil
                    .getString("SODocumentTable.LastChangeDate"), false, new TimeWithoutTimeZoneRenderer()));
            att.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser", SalesUtil
                    .getString("SODocumentTable.LastChangeUser"), false));
        }

        att.add(HyperElementTable.createClientProperty(prefix + "description", EngineeringUtil
                .getString("DCDocumentTable.Column.Description"), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "comments", EngineeringUtil
                .getString("DCDocumentTable.Column.comment"), false, true));
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }

    /**
     * Shows only the documents whose sequence matches this table's sequence.
     */
    @Override
    public void installTableData(Object data) {
        // Example: given documents with the sequences "Design Input", "DESIGN OUTPUT" and null,
        // and this table's sequence INPUT, only the first is kept. A null sequence never matches,
        // and any element that is not a DesignControlDocumentVO makes the cast throw. Data that is
        // not a collection is passed on unfiltered.
        if (data instanceof Collection) {
            Collection items = (Collection) data;
            ArrayList<DesignControlDocumentVO> result = new ArrayList<DesignControlDocumentVO>();
            for (Object o : items) {
                DesignControlDocumentVO doc = (DesignControlDocumentVO) o;
                if (sequence.equalsIgnoreCase(doc.getSequence())) {
                    result.add(doc);
                }
            }
            super.installTableData(result);
        } else {
            super.installTableData(data);
        }
    }

    /**
     * Builds a request that identifies the document from the VO's fields and adds the client's LAN
     * IP and hardware address; it carries no file bytes and no sequence.
     */
    public static MiscDocAgent createAgent(DesignControlDocumentVO vo) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setComments(vo.getComments());
        agent.setControlNumber(vo.getIi());
        agent.setDocDescription(vo.getDescription());
        agent.setDocLength(vo.getDocLength());
        agent.setDocName(vo.getDocName());
        agent.setDocumentDate(vo.getDocumentDate());
        agent.setExtension(vo.getExtension());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setOrderNumber(vo.getDesignControlNumber());
        return agent;
    }

    public static class DesignControlDocumentRenderer extends RightHyperRenderer implements CustomRenderer {

        public DesignControlDocumentRenderer() {
            super(false);
        }

        public void actionPerformed(Component parent, Object value) {
            if (value instanceof DesignControlDocumentVO) {
                DesignControlDocumentVO vo = (DesignControlDocumentVO) value;
                if (vo != null) {
                    try {
                        MiscDocAgent agent = createAgent(vo);
                        String docName = vo.getDocName();
                        // When there is no stored name, the name is built from the design control
                        // number and the control number, e.g. "EDC100" and 7 give "EDC100.7".
                        if (ClientUtil.isNullObject(docName)) {
                            docName = vo.getDesignControlNumber() + "." + vo.getIi();
                        }

                        byte[] document = EngServerActionManager.getInstance().downloadDCDoc(agent);
                        OpenAndSaveDialog.showOpenAndSaveDialog(parent, document, vo.getExtension(), docName);
                    } catch (ServerActionException ex) {
                        // A server failure restores the default cursor before showing the error,
                        // and no dialog is opened.
                        ClientUtil.showDefaultCursor(parent);
                        ClientUtil.showException(parent, ex);
                    }
                }
            }
        }
    }
}
