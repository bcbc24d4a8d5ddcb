/*
 * Offers a choice among invoice date, due date and date paid. The items are fixed codes, and each
 * is shown through its localized text.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * ComboBox Panel that holds menu selections for how the invoice dates should be presented; 
 */
public class InvoiceDateTypeComboBox extends JComboBox {

    public InvoiceDateTypeComboBox() {
        // The items are the codes themselves, so getSelectedItem returns INVOICEDATE, DUEDATE or
        // DATEPAID.
        super(new String[] { "INVOICEDATE", "DUEDATE", "DATEPAID" });
        ListCellRenderer renderer = new DefaultListCellRenderer() {
            @Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // The display key is the prefix plus the code; for example, DUEDATE looks up
                // InvoiceDateTypeComboBox.DUEDATE.
                setText(AccountingUtil.getString("InvoiceDateTypeComboBox." + value.toString()));
                return this;
            }
        };
        setRenderer(renderer);
    }
    
    public boolean isInvoicedDate(){
    	return isInvoicedDate((String)this.getSelectedItem());
    }
    
    /**
     * The constant is on the left of equals, so a null selection gives false instead of throwing.
     */
    public static boolean isInvoicedDate(String compareValue){
    	return "INVOICEDATE".equals(compareValue);
    }

}
