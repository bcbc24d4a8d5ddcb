/*
 * Shows currency codes as links that open the currency view for the current fiscal year. It also
 * highlights the company's own currency with its own background and a local-currency tooltip.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.CurrencyActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class CurrencyRenderer extends CenteredHyperRenderer implements ActionRenderer, CustomBackground {
    public void actionPerformed(Component comp, Object value) {
        try {
            // A server failure while fetching the fiscal-year settings is caught and ignored, so
            // the click then does nothing.
            FiscalYearSettingsVO fy = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
            CurrencyActionManager.showCurrencyUI(comp, value.toString(),fy.getFy());            
        } catch(ServerActionException e) {
        }
    }
    @Override public Component getTableCellRendererComponent(JTable table,Object value,
            boolean isSelected,boolean hasFocus,int row, int column) {     
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Only String values get the custom background; other values keep the superclass styling.
        if(value instanceof String) {
            Color c = HyperElementTable.getDefaultRowColor(row, isSelected);            
            String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
            // The cell text is trimmed and compared ignoring case, so " usd" matches a company
            // currency of "USD".
            if(value.toString().trim().equalsIgnoreCase(currency)) {
                // An unselected local-currency row gets pale yellow. A selected one gets the
                // table's default row color, or keeps the superclass background if that color is
                // null.
                if(!isSelected) {                    
                    setBackground(new Color(255,255,150));
                } else {
                    if(c!= null) {
                        setBackground(c);
                    }
                }
                // The tooltip is the code followed by the localized local-currency label.
                setToolTipText(value.toString()+" "+CompanySettingsUtil.getString("CurrencyRenderer.LocalCurrency"));                
            } else if (c!=null){                
                setBackground(c);
            }            
        }        
        return this;
    }   
}
