/*
 * Holds two quantities and renders them as right-aligned HTML in the form first/second, formatted
 * through ClientUtil with or without two decimals.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

public class QtyperQty {
    
    private BigDecimal qty1 = null;
    private BigDecimal qty2 = null;
    
    private String     text = "";

    /**
     * <ul>
     * <li><code>this(qty1, qty2, "true")</code></li>
     * </ul>
     * 
     */
    public QtyperQty(BigDecimal qty1, BigDecimal qty2) {
        // Defaults to two decimal places.
        this(qty1,qty2,"true");
    }
    
    /**
     * @param isTwoDigits (<code>equalsIgnoreCase("true") will get two decimal places<code/>)
     */
    public QtyperQty(BigDecimal qty1, BigDecimal qty2, String isTwoDigits) {
        this.qty1  = qty1;
        this.qty2  = qty2;
        
        String middle  = "/";
        
        // Any value other than "true" in any letter case uses ClientUtil.getNumberString instead.
        if("true".equalsIgnoreCase(isTwoDigits)){
            // The text is fixed here; setQty1 and setQty2 don't rebuild what toString returns.
            text += ClientUtil.getNumberStringWithTwoDigits(qty1);
            text += middle;
            text += ClientUtil.getNumberStringWithTwoDigits(qty2);
        }
        else {
            text += ClientUtil.getNumberString(qty1);
            text += middle;
            text += ClientUtil.getNumberString(qty2);
        }
    }

    @Override
    public String toString() {
            return "<html><p align=right>" + text;
    }
    
    public BigDecimal getQty1()  { return qty1;}
    public void       setQty1(BigDecimal qty1) {this.qty1 = qty1;}
    
    public BigDecimal getQty2() {return qty2;}
    public void       setQty2(BigDecimal qty2) {this.qty2 = qty2;}
    
    @Override
    public boolean equals(Object other) {

        if (other == null) {
            return false;
        }

        if (!(other instanceof QtyperQty)) {
            return false;
        }

        QtyperQty castOther = (QtyperQty) other;

        // Uses compareTo, so values differing only in scale, such as 3 and 3.00, are equal.
        if ((this.getQty1().compareTo(castOther.getQty1()) == 0) && 
            (this.getQty2().compareTo(castOther.getQty2()) == 0)) {
                return true;
            } else {
                return false;
            }
    }
}
