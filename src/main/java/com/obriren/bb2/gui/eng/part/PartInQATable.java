/*
 * Table of part items held in quality inspection, with columns bound to node client properties.
 * The constructor registers the column set. For NCR use it adds an editable new-quantity column
 * and a put-to-location column; otherwise it adds a clickable NCR column. It then attaches a
 * combo-box editor listing locations read from the given location table. NcrRenderer shows a
 * make-NCR label for rows without a number. When clicked, it either opens the existing NCR or
 * creates one on the server for that row's part and opens its update tab.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.ncr.NcrActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.LocationTable;

import java.awt.Component;
import java.awt.Cursor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTableColumn;

public class PartInQATable extends HyperElementTable {

    private LocationTable locationTable;
    /**
     * Filled by initLocation and handed to every LocationCellEditor as its list of choices.
     */
    private Vector<String> locations = new Vector<String>();

    public PartInQATable() {
        // Default form with no NCR columns and no location table, so the location list stays
        // empty.
        this(false, null);
    }

    /**
     * 初始化库位相关的信息
     */
    public void initLocation() {
        // Cleared first so a repeated call rebuilds the list instead of adding duplicates.
        // locationTable must be non-null here.
        locations.clear();
        Iterator it = locationTable.getDataBox().iterator();
        while (it.hasNext()) {
            BB2Node node = (BB2Node) it.next();
            // Each node in the location table contributes its bb2.pk.location property, in data
            // box order.
            locations.addElement((String) node.getClientProperty("bb2.pk.location"));
        }
        // PutTo is registered only in the NCR variant, so the editor is set only when the column
        // is found. When the constructor calls this, the columns are not registered yet, and the
        // constructor repeats the lookup at its end.
        TTableColumn col = getColumnByName("PutTo");
        if (col != null) {
            col.setEditor(new LocationCellEditor(locations));
        }
    }

    public PartInQATable(boolean isForNcr, LocationTable locationTable) {
        this.locationTable = locationTable;
        // Without a location table the list stays empty, and any PutTo editor offers no choices.
        if (locationTable != null) {
            initLocation();
        }

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each entry binds a client property of the row nodes to a localized header, optionally
        // with a renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity", EngineeringUtil.getString("PartInQATable.Quantity"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.cost", EngineeringUtil.getString("PartInQATable.Cost"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receivedDate", EngineeringUtil.getString("PartInQATable.RecivedDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receivedBy", EngineeringUtil.getString("PartInQATable.ReceivedBy"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc", EngineeringUtil.getString("PartInQATable.RefDoc"), false, new SingleRefDocRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receivedFrom", EngineeringUtil.getString("PartInQATable.ComeFrom"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber", EngineeringUtil.getString("PartInQATable.Receiver"), false, new ReceiverRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.serialNo", EngineeringUtil.getString("PartInQATable.Serial"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments",EngineeringUtil.getString("PartInQATable.Comments"),false,true));
        // The NCR variant swaps the NCR link column for a BigDecimal new-quantity column and a
        // String put-to-location column.
        if (isForNcr) {
            attributes.add(HyperElementTable.createClientProperty("newQtyShipped", WareHouseUtil.getString("ShippingLocationsPane.New"), true, BigDecimal.class, new RightRenderer(), true));
            attributes.add(HyperElementTable.createClientProperty("PutTo", QualityUtil.getString("PartInQATable.PutToLocation"), true, String.class, new DefaultTableCellRenderer()));
        } else {
            attributes.add(HyperElementTable.createClientProperty("bb2.ncrNumber", EngineeringUtil.getString("PartInQATable.NCR"), false, new NcrRenderer()));
        }
        // Attributes are registered for BB2Node, so the rows shown are expected to be BB2Node
        // elements.
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
        // Looked up again now that the columns exist, using the same shared locations list.
        TTableColumn col = getColumnByName("PutTo");
        if (col != null) {
            col.setEditor(new LocationCellEditor(locations));
        }
    }

    public static class LocationCellEditor extends DefaultCellEditor {

        public LocationCellEditor(Vector location) {
            // The combo box offers the given strings as its choices.
            super(new JComboBox(location));
        }
    }

    public static class NcrRenderer extends CenteredHyperRenderer implements CustomRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // When the cell has no NCR number, the label shows the make-NCR text, and that text is
            // also written into the table at this cell.
            if (getText() != null && (value == null || value.equals(""))) {
                value = new String(EngineeringUtil.getString("PartInQATable.MakeNCR"));
                table.setValueAt(value, row, column);
                setText(EngineeringUtil.getString("PartInQATable.MakeNCR"));
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            return this;
        }

        public void actionPerformed(Component parent, Object value) {
            // value must be a PartInQAVO.
            String ncrNumber = ((PartInQAVO) value).getNcrNumber();
            // A number that starts with NCR in any case opens that report; for example, "ncr12"
            // matches after upper-casing. Anything else, including null or the make-NCR text,
            // creates a new report.
            if (ncrNumber != null && ncrNumber.toUpperCase().startsWith("NCR")) {
                NcrActionManager.showNcr(parent, ncrNumber);
            } else {
                PartInQAVO vo = (PartInQAVO) value;
                // The new report covers only this row's item, identified by getIi, and copies the
                // part number, type and source from the row.
                HashSet<Integer> sets = new HashSet<Integer>();
                String pn = null;
                String pa = null;
                String from=null;
                sets.add(vo.getIi());
                pn = vo.getPartNumber();
                pa = vo.getPartType();
                from=vo.getPartFrom();
                NonConformanceReportVO o = new NonConformanceReportVO();
                o.setPartNumber(pn);
                o.setPartType(pa);
                o.setPartFrom(from);
                String ncrNum = "";
                try {
                    // addNCR returns the new report's number, which is then opened in an update
                    // tab.
                    ncrNum = QualityServerActionManager.getInstance().addNCR(o, sets);
                } catch (ServerActionException e) {
                    ClientUtil.showException(parent, e);
                }
                MainUI.getInstance().showTab(NcrActionManager.createUpdateUI(this, ncrNum));

            }
        }
    }
}
