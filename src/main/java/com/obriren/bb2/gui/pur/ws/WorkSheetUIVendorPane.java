/*
 * Shows a part's vendors in a PartVendorTable, with a caption above and the toolbar below, and
 * converts the table's row selection to and from vendor item keys. Each row is a BB2Node whose
 * "HyperElementTable.Select" client property marks selection and whose "bb2.pk.vendorItem"
 * property holds its key. A listener on the table's data box raises needUpdate when row properties
 * change, and getNeedUpdate and setNeedUpdate expose that flag. getChosenVendors builds a
 * comma-separated string of zero-padded keys, the form setCheckVendor(String) parses back.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WorkSheetUIVendorPane extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel tableParent = new JPanel(new BorderLayout());
    private PartVendorTable table = new PartVendorTable(true,false,true,false);
    JLabel jLabel1 = new JLabel();
    WorkSheetUIToolbarPane toolbarPane = new WorkSheetUIToolbarPane();
    /**
     * Only the data-box listener and setNeedUpdate write this flag; it starts false.
     */
    boolean needUpdate = false;

    /**
     * Default Constructor
     */
    public WorkSheetUIVendorPane() {
        init();
    }

    private void init() {
        this.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText(PurchasingUtil.getString("WorkSheetUIVendorPane.Vendors"));
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(tableParent, BorderLayout.CENTER);
        JPanel tablePane = new JPanel(new BorderLayout());
        tablePane.add(table, BorderLayout.CENTER);
        tablePane.add(table.getTableHeader(), BorderLayout.NORTH);
        tableParent.add(tablePane, BorderLayout.CENTER);
        jPanel1.add(toolbarPane, BorderLayout.SOUTH);
        jPanel1.add(jLabel1, BorderLayout.NORTH);
        // Any row property whose name starts with "CP:bb2." counts as a pending edit. A vendor
        // price change also stamps that row with the current time from BB2TimeFactory as its
        // "bb2.effectiveDate".
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().startsWith("CP:bb2."))
                    setNeedUpdate(true);
                if (evt.getPropertyName().startsWith("CP:bb2.vendorPrice")) {
                    ((BB2Node)evt.getSource()).putClientProperty("bb2.effectiveDate", BB2TimeFactory.getBB2Time());
                }
            }
        });
    }

    /**
     * Returns the key of the first selected row in data-box order, or null when no row is
     * selected.
     */
    public Byte getChosenVendor() {
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node node = (BB2Node)it.next();
            if (Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.Select")))
                return (Byte) node.getClientProperty("bb2.pk.vendorItem");
        }
        return null;
    }

    public String getWriteInVendor() {

        String id = toolbarPane.txtWriteInVendorId.getText();
        return id;
    }

    /**
     * Clears every selection first, so a null id leaves nothing selected. Otherwise only the first
     * row whose key has the same byte value gets selected.
     */
    public void setCheckVendor(Byte id) {
        table.setAllElementValue("HyperElementTable.Select",false);
        if (id == null)
            return;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node node = (BB2Node)it.next();
            Byte item = (Byte) node.getClientProperty("bb2.pk.vendorItem");
            if (item.byteValue() == id.byteValue()){
                node.putClientProperty("HyperElementTable.Select",true);
                break;
            }
        }
    }

    /**
     * Takes the form getChosenVendors produces: "03,12" splits into "03" and "12", new Byte parses
     * them to 3 and 12, and each selects the first row with an equal key. A token that is not a
     * valid byte makes new Byte throw NumberFormatException.
     */
    public void setCheckVendor(String ids) {
        table.setAllElementValue("HyperElementTable.Select",false);
        if (ids == null || ids.equalsIgnoreCase(""))
            return;
        String[] id = ids.split(",");
        for (int i=0 ;i<id.length ; i++ ){
            for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
                BB2Node node = (BB2Node)it.next();
                Byte item = (Byte) node.getClientProperty("bb2.pk.vendorItem");
                if (item.equals(new Byte(id[i]))){
                    node.putClientProperty("HyperElementTable.Select",true);
                    break;
                }
            }
        }
    }

    /**
     * Walks the rows in data-box order and prefixes a zero to keys of 9 or less. With selected
     * rows keyed 3 and 12, where the row keyed 12 is the last in the data box, the result is
     * "03,12".
     */
    public String getChosenVendors() {
        String result = "";
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node node = (BB2Node)it.next();
            if (Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.Select"))) {
                Byte item = (Byte) node.getClientProperty("bb2.pk.vendorItem");
                if (item.byteValue() <= 9) result += "0";
                result += item;
                if (it.hasNext())
                result += ",";
            }
        }
        return result;
    }

    /**
     * Returns true when no row carries a TRUE selection property, which includes an empty table.
     */
    public boolean isSelectEmpty() {
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node node = (BB2Node)it.next();
            if (Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.Select")))
                return false;
        }
        return true;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean val) {
        needUpdate = val;
    }

    public PartVendorTable getTable() {
        return this.table;
    }
}
