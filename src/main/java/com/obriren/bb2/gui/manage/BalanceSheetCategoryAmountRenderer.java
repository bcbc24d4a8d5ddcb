/*
 * Renders the amount columns of the balance-sheet tree table by reading amounts from the tree
 * element behind each row, not from the cell value. Leaf rows show their own amount, and total
 * rows show their parent's summed amount in bold. The liability-and-equity total row shows
 * "liability + equity = total" in bold, and blank rows show nothing. A constructor flag picks
 * whether the "amount" or the "yearAmount" client property is used.
 * BalanceSheetCategoryReportUI.setVO stores both properties on the elements.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;

import twaver.Element;

/**
 *  Balance Sheet Category amount column renderer.<br>
 *  style:<br>
 *  1. a bold string,with format:<br>
 *     xxx + xxx = xxx<br>
 *     xxx: 1234,567.00<br>
 *  2. black normal string,for all sub node<br>
 *  3. empty string for empty node<br>
 *  
 *  for UI: BalanceSheetCategoryReportUI
 *  
 */
public class BalanceSheetCategoryAmountRenderer extends NumberwithTwoRenderer{
    
    /**
     * When true, cells show the yearAmount client property instead of amount. Only the exact
     * string "yearAmount" sets it.
     */
    boolean yearAmount = false;
    
    public BalanceSheetCategoryAmountRenderer() {
        
    }

    /**
     * Constructor
     */
    public BalanceSheetCategoryAmountRenderer(String yearAmount) {
        // equals is called on the argument, so a null argument throws NullPointerException.
        if(yearAmount.equals("yearAmount")){
            this.yearAmount = true;
        }
    }
    
    public Component getTableCellRendererComponent( JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column){
        // The superclass prepares the component first, and the branches below then replace its
        // text and tooltip.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if(table instanceof BalanceSheetReportTreeTable){
            BalanceSheetReportTreeTable treeTable = (BalanceSheetReportTreeTable)table;
            Element element = treeTable.getElementByRowIndex(row);
            
            // Only leaf elements that have an "amount" show a value, even in year mode. All other
            // rows are blanked here, and the checks below may overwrite that.
            if (element.getClientProperty("amount") != null && element.isEmpty()) {
                if (yearAmount) {
                    BigDecimal yearAmount = (BigDecimal) element.getClientProperty("yearAmount");
                    String text = ClientUtil.getNumberString(yearAmount, 2);
                    super.setText(text);
                    super.setToolTipText(text);
                } else {
                BigDecimal amount = (BigDecimal) element.getClientProperty("amount");
                String text = ClientUtil.getNumberString(amount, 2);

                super.setText(text);
                super.setToolTipText(text);
                }
            } else {
                super.setText(null);
                super.setToolTipText(null);
            }
            // A total row has no amount of its own. It shows the sum that setVO stored on its
            // parent, in bold, while the tooltip keeps the plain number.
            if(element.getClientProperty("totalNode") == Boolean.TRUE){
                if (yearAmount) {
                    BigDecimal yearAmount = (BigDecimal) element.getParent().getClientProperty("yearAmount");
                    String text = ClientUtil.getNumberString(yearAmount, 2);
                    super.setText(this.getBoldString(text));
                    super.setToolTipText(text);
                } else {
                BigDecimal amount = (BigDecimal) element.getParent().getClientProperty("amount");
                String text = ClientUtil.getNumberString(amount, 2);

                super.setText(this.getBoldString(text));
                super.setToolTipText(text);
                }
            }
            // This row always uses the monthly "amount" properties, whatever the flag. Each part
            // is formatted before its null check, so a missing part still goes through
            // getNumberString while the sum counts it as zero. For example, liability 1000 and
            // equity 250.5 give a total of 1250.5.
            if(element.getClientProperty("liabilityAndEquityTotalNode") == Boolean.TRUE){
                BigDecimal liabilityAmount = (BigDecimal)(treeTable.getLiabilityCategoryNode().getClientProperty("amount"));
                String liabilityText = ClientUtil.getNumberString(liabilityAmount, 2);
                liabilityAmount = liabilityAmount==null?BigDecimal.ZERO:liabilityAmount;
                
                BigDecimal equityAmount = (BigDecimal)(treeTable.getEquityCategoryNode().getClientProperty("amount"));
                String equityText = ClientUtil.getNumberString(equityAmount, 2); 
                equityAmount = equityAmount==null?BigDecimal.ZERO:equityAmount;
                
                BigDecimal total = liabilityAmount.add(equityAmount);
                String totalText = ClientUtil.getNumberString(total, 2); 
                
                String text = liabilityText + " + " + equityText + " = " + totalText;
                super.setText(this.getBoldString(text) );
                super.setToolTipText(text);
            }
            // This check runs last, so a blank row shows empty text even if an earlier branch set
            // some. Its tooltip is left as the branches above set it.
            if(element.getClientProperty("blankNode") == Boolean.TRUE){
                super.setText("");
            }
        }else{
            // Any table other than the balance-sheet tree table gets empty cells.
            super.setText(null);
            super.setToolTipText(null);
        }
        
        
        return this;
        
    }
    
    /**
     * change a string into a bold string
     * @param text
     * @return 
     */
    private String getBoldString(String text){
        // Swing labels render text that starts with <html> as HTML, which is what makes the text
        // bold. The print generator strips this markup again.
        StringBuilder html = new StringBuilder();
        html.append("<html><b>").append(text).append("</b></html>");
        return html.toString();
    }
    
    
}
