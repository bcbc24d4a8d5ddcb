/*
 * Editable table of purchase-order lines imported from a file. Each row is an element whose user
 * object is a PurchaseOrderItemFromFileData, and the columns registered in the constructor read
 * its "bb2.*" client properties. Only the part-number column is special-cased. It becomes editable
 * when the row has more than one candidate part, and its combo-box editor lists those candidates.
 * On commit it writes the chosen PartPK into both the data object and the element's "bb2.pk"
 * property.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.swing.TComboBox;

public class PurchaseOrderItemFromFileTable extends HyperElementTable {

    public PurchaseOrderItemFromFileTable() {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(createClientProperty("bb2.itemNumber", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.Item"), false, new CenteredRenderer()));
        // The part-number column holds a PartPK, displayed by BB2PartRenderer and edited through
        // the nested combo editor, named by class.
        attributes.add(createClientProperty("bb2.pk", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.PartNumber"), false, PartPK.class, BB2PartRenderer.class.getName(), PurchaseOrderItemFromFileTablePartNumberEditor.class.getName()));
        attributes.add(createClientProperty("bb2.description", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.Description"), false, true));
        attributes.add(createClientProperty("bb2.quantityOrdered", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.Quantity"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.unit", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.UOM"), false, new CenteredRenderer()));

        attributes.add(createClientProperty("bb2.costPerUnit", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.CostPerUOM"), false, new ControlledDecimalRenderer()));

        attributes.add(createClientProperty("bb2.apNet", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.ExtPrice"), false, new NumberwithTwoRenderer()));
        attributes.add(createClientProperty("bb2.dateRequired", PurchasingUtil.getString("PurchaseOrderItemFromFileTable.ShipDate"), false, new DateRenderer()));
        
        // Attaches these column attributes to BB2Node elements, before the extend column is
        // initialised and editing is switched on.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        setEditable(true);
    }

    public static class PurchaseOrderItemFromFileTablePartNumberEditor extends DefaultCellEditor {

        /**
         * The table and row are captured in getTableCellEditorComponent and used later by
         * getCellEditorValue. The editor must therefore be opened on a row before its value is
         * read, and it tracks one row at a time.
         */
        private PurchaseOrderItemFromFileTable table = null;
        private int row = 0;

        public PurchaseOrderItemFromFileTablePartNumberEditor() {
            super(new TComboBox(new Object[0]));
            JComboBox combo = (JComboBox) this.getComponent();
            combo.setEditable(false);
            // Shows PartBasicInfo and PartPK entries as "number , type"; any other value keeps the
            // default rendering.
            combo.setRenderer(new DefaultListCellRenderer() {

                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    if (value instanceof PartBasicInfo) {
                        PartBasicInfo info = (PartBasicInfo) value;
                        this.setText(info.getPartPk().getPartNumber() + " , " + info.getPartPk().getPartType());
                    }
                    if (value instanceof PartPK) {
                        PartPK pk = (PartPK) value;
                        this.setText(pk.getPartNumber() + " , " + pk.getPartType());
                    }
                    return this;
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // Clears the previous row's entries before this row's candidates are loaded.
            comboBox.removeAllItems();
            this.table = (PurchaseOrderItemFromFileTable) table;
            this.row = row;


            Element element = this.table.getElementByRowIndex(row);
            PurchaseOrderItemFromFileData item = (PurchaseOrderItemFromFileData) element.getUserObject();
            Vector<PartBasicInfo> items = new Vector<PartBasicInfo>();
            // Expects getAllPartsLike() to be non-null; isCellEditable only opens this editor when
            // that collection has more than one entry.
            items.addAll(item.getAllPartsLike());
            comboBox.setModel(new DefaultComboBoxModel(items));
            // Preselects a PartBasicInfo built from the cell's current PartPK.
            comboBox.setSelectedItem(new PartBasicInfo((PartPK) value));

            return comboBox;
        }

        @Override
        public Object getCellEditorValue() {
            Object value = super.getCellEditorValue();
            // When a PartBasicInfo is chosen, the row's data object and its "bb2.pk" property are
            // updated and the element is refreshed. The PartPK itself is returned, so the cell
            // keeps holding a PartPK. Any other value passes through unchanged.
            if(value instanceof PartBasicInfo){
                PartBasicInfo partInfo = (PartBasicInfo) value;
                Element element = table.getElementByRowIndex(row);
                PurchaseOrderItemFromFileData item = (PurchaseOrderItemFromFileData) element.getUserObject();
                item.setPk(partInfo.getPartPk());
                element.putClientProperty("bb2.pk", partInfo.getPartPk());
                element.updateUI();
                return partInfo.getPartPk();
            }
            
            return value;
        }
    }


    @Override
    public boolean isCellEditable(int row, int column) {
        // the part number column is only editable when there are several matching parts to choose from
        if (this.getColumnByIndex(column) != null && this.getColumnByIndex(column).getElementAttribute() != null &&
            this.getColumnByIndex(column).getElementAttribute().getClientPropertyKey().equalsIgnoreCase("bb2.pk")) {
            // A column with no element attribute, or with any other key, falls through to the
            // superclass rule.
            PurchaseOrderItemFromFileData item = (PurchaseOrderItemFromFileData) this.getElementByRowIndex(row).getUserObject();
            if (item.getAllPartsLike() != null && item.getAllPartsLike().size() > 1) {
                return true;
            }
            return false;
        } else {
            return super.isCellEditable(row, column);
        }
    }
}
