/*
 * Shows an account-number cell and, on click, opens that account's detail; the account number is
 * the cell text before the first dot. Without the description flag the cell gets a tooltip with
 * number, type and description. With the flag, the cell text itself becomes number plus
 * description.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountsManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ChartOfAccountRenderer extends CenteredHyperRenderer implements ActionRenderer {
    private boolean showDescription = false;
    public ChartOfAccountRenderer() {
        this(false);
    }
    public ChartOfAccountRenderer(boolean showDescription) {
        this.showDescription = showDescription;
        if(this.showDescription) {            
            setHorizontalAlignment(SwingConstants.LEADING);
        }
        // This runs after the flag check, so left alignment ends up set in both cases.
        setHorizontalAlignment(SwingConstants.LEFT);     
    }
    public void actionPerformed(Component comp, Object value) {
        if(value == null) {
            return;
        }
        // For example, "1200.05" opens account "1200", and a value without a dot is used whole.
        String[] number = value.toString().split("\\.");
        ChartOfAccountsManager.showAccountDetail(comp, number[0]);        
    }
    @Override public Component getTableCellRendererComponent(JTable table,Object value,
            boolean isSelected,boolean hasFocus,int row, int column) {              
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if(value == null) {
            return this;
        }
        String[] number = value.toString().split("\\.");
        // An empty first part, as with a value that starts with a dot, keeps the superclass text
        // and sets no tooltip.
        if(value!=null && !number[0].equals("")) {
            if(!showDescription) {
                setToolTipText(AccountingUtil.getString("AccountPickPane.AccountType", 
                        new String[] {number[0], AccountPickPane.getTypeForAccount(number[0]),
                        AccountPickPane.getDescriptionForAccount(number[0])}));
            } else {
                String text = number[0] + " - " +AccountPickPane.getDescriptionForAccount(number[0]);
                text = getRendererHtmlText(text, isSelected);
                setText(text);
            }
        }
        return this;
    }
}
