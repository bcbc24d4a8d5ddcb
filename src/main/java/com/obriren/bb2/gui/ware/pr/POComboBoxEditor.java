/*
 * Edits the PO cell of the proforma receiver tree table through an editable combo box. When
 * editing starts, the combo is filled with the PO items of the packing box item on that row, and
 * the row's current PO is preselected; the table and row are kept in fields. When editing stops,
 * the picked PK or the typed text is checked as "PO number.PO item number". The result is written
 * into the item's PK and the row element's client properties, and only the PO number is handed
 * back as the cell value.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import twaver.Element;
import twaver.swing.TComboBox;

/**
 * This class is for editing the PO column of the proforma receiver tree table.<br>
 * Format: 12.24, PO number.POItem number<br>
 * When a PO is entered or selected, it is assigned to the edited ProformaReceiverPackingBoxItem object.
 */
public class POComboBoxEditor extends DefaultCellEditor {
    
    /**
     * Set by getTableCellEditorComponent and read by getCellEditorValue, so a value can only be
     * taken after an edit has been started on a ProformaReceiverTreeTable.
     */
    private JTable table = null;
    int row = 0;
    
	public POComboBoxEditor() {
		super(new TComboBox(new Object[0]));
		
        final JComboBox combo = (JComboBox) getComponent();
        combo.setEditable(true);
        
        //renderer
        combo.setRenderer(new DefaultListCellRenderer() {

            // Shows a PurchaseOrderItemPK in the drop-down list as number.item, for example
            // "12.24"; other values keep the default text.
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof PurchaseOrderItemPK) {
                	PurchaseOrderItemPK pk = (PurchaseOrderItemPK) value;
                    setText(pk.getPurchaseOrderNumber() + "." + pk.getPurchaseOrderItemNumber());
                }

                return this;
            }
        });

        //editor
        combo.setEditor(new BasicComboBoxEditor() {

            // Puts the same number.item text into the edit field when a PK is selected, so
            // getCellEditorValue can parse whatever is shown.
            @Override
            public void setItem(Object anObject)
            {
                super.setItem(anObject);
                if (anObject instanceof PurchaseOrderItemPK) {
                	PurchaseOrderItemPK pk = (PurchaseOrderItemPK) anObject;
                    editor.setText(pk.getPurchaseOrderNumber() + "." +
                    pk.getPurchaseOrderItemNumber());
                }
            }

        });
	}
	
    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
        JComboBox comboBox =
            (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row,
                                                          column);
        // Clears the previous row's options first; for a top-level row no new model is set below,
        // so the combo stays empty.
        comboBox.removeAllItems();
        
        ProformaReceiverTreeTable tt = (ProformaReceiverTreeTable) table;
        
        /*
         * only child elements(PackingBoxItem) has PO to edit.
         */
        Element e = tt.getElementByRowIndex(row);
        // Only rows whose element has a parent hold a ProformaReceiverPackingBoxItemAgent with PO
        // items.
        if (e.getParent() != null) {
            ProformaReceiverPackingBoxItemAgent item = (ProformaReceiverPackingBoxItemAgent) e.getUserObject();
            
            //PO items available for this item
            LinkedHashSet<PurchaseOrderItemPK> pos = item.getPOItems();
            Vector options = null;
            // A null PO set gives an empty list; a LinkedHashSet keeps its insertion order in the
            // drop-down.
            if (pos == null) {
                options = new Vector();
            }else{
                options = new Vector(pos);
            }
            
            comboBox.setModel(new DefaultComboBoxModel(options));
            
            // The row's current PO is selected, so stopping without a change gives back the same
            // value.
            PurchaseOrderItemPK ppk = tt.getSelectedPO(row);
            if (ppk != null) {
                comboBox.setSelectedItem(ppk);
            }
        }

        this.table = table;
        this.row = row;
        
        return comboBox;
    }
    
    @Override
    public Object getCellEditorValue()
    {
        // The value is either a PurchaseOrderItemPK picked from the list or a String typed by the
        // user; a PK is turned back into its text form so both go through one parse.
        Object obj = super.getCellEditorValue();
        if (obj != null) {
        	PurchaseOrderItemPK ppk = null;
        	
        	/*
        	 * check the format first
        	 * format: PO number.PO item number
        	 */
        	if (obj instanceof PurchaseOrderItemPK) {
        		ppk = (PurchaseOrderItemPK) obj;
                obj = ppk.getPurchaseOrderNumber() + "." + ppk.getPurchaseOrderItemNumber();
            }
        	
            if (obj instanceof String) {
            	
            	// Text is trimmed and upper-cased before parsing, so " 12a.24 " becomes "12A.24".
            	String text = obj.toString().trim().toUpperCase();
               //nothing
            	if (text.equals("")) {
                    return null;
				}
            	
            	//validate the input is in the right format
            	if (text.indexOf(".") == -1 || text.indexOf(".") == text.length() -1) {
            		CommonUI.showMessage(table, WareHouseUtil.getString("POComboBoxEditor.Input")+text+WareHouseUtil.getString("POComboBoxEditor.validformatshould"));
            		return null;
				}else{
					ppk = new PurchaseOrderItemPK();
            		//now ppk is not null
	            	String poNumber = ((String)text.substring(0, text.indexOf("."))).trim();
	            	String poItemNumber = ((String)text.substring(text.indexOf(".")+1)).trim();
	            	
	            	// The local PK gets its numbers only when both halves are non-empty; the item
	            	// below is updated with the split values either way.
	            	if (poNumber.length() > 0 && poItemNumber.length() >0) {
	            		ppk.setPurchaseOrderNumber(poNumber);
	                	ppk.setPurchaseOrderItemNumber(poItemNumber);
					}
                	
	            	ProformaReceiverTreeTable tt = (ProformaReceiverTreeTable) table;
	            	
	            	Element e = tt.getElementByRowIndex(row);
	                //it is ProformaReceiverPackingBoxItemAgent
	                ProformaReceiverPackingBoxItemAgent item = (ProformaReceiverPackingBoxItemAgent) e.getUserObject();
	                
	                // Writes the parsed numbers into the packing box item's own PK, so the change
	                // lives in the data object and not only in the cell.
	                item.getPrPBItem().getPk().setPurchaseOrderNumber(poNumber);
	                item.getPrPBItem().getPk().setPurchaseOrderItemNumber(poItemNumber);
	                
                    // Copies the values into the element's client properties under these keys and
                    // calls updateUI on the element, so the row shows them.
                    e.putClientProperty("bb2.prPBItem.pk.purchaseOrderItemNumber", poItemNumber);
                    e.putClientProperty("bb2.prPBItem.pk.purchaseOrderNumber", poNumber);
	                e.updateUI();
	                
	                // The cell value returned is the PO number alone, for example "12" for
	                // "12.24".
	                obj = poNumber;
				}
            }else{
                // A value that is neither a PK nor a String gives null.
                return null;                
            }
        }

        return obj;
    }	

}
