package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * Cell value showing two quantities as right-aligned HTML and writing them back to a bean.
 */
public class QtyAndQty implements SetUserObjectValue{
    
    private BigDecimal qty  = null;
    private BigDecimal qty2 = null;
    
    private String     text = "";

    /**
     * <ul>
     * <li><code>this(qty, qty2, "true", "false")</code></li>
     * </ul>
     * 
     */
    public QtyAndQty(BigDecimal qty, BigDecimal qty2) {
        // Shows both numbers on two lines with qty2 in red, without forcing two decimals.
        this(qty,qty2,"true","false");
    }
    
    /**
     * @see QtyAndQty(BigDecimal,BigDecimal)
     * @see QtyAndQty(BigDecimal,BigDecimal,String,String)
     * @param isShowOne  "true" means display one number
     */
    public QtyAndQty(BigDecimal qty, BigDecimal qty2,String isShowOne) {
        this.qty  = qty;
        this.qty2 = qty2;
        // Any other value leaves text empty. equals() here is scale-sensitive, so 1.0 and 1.00 are
        // shown twice; a null qty throws.
        if("true".equals(isShowOne))
        {
            if(qty.equals(qty2))
                text += ClientUtil.getNumberString(qty2);
            else
            {
                text += ClientUtil.getNumberString(qty);
                text += "<font color=red>";
                text += ClientUtil.getNumberString(qty2);
            }
        }
    }
    
    /**
     * @param setQty2Red (<code>equalsIgnoreCase("true") will display qty two as red<code/>)
     * @param isTwoDigits (<code>equalsIgnoreCase("true") will get two decimal places<code/>)
     */
    public QtyAndQty(BigDecimal qty, BigDecimal qty2, String setQty2Red,String isTwoDigits) {
        this.qty  = qty;
        this.qty2 = qty2;
        
        // The line break is always added; red is only added on top of it.
        String red   = "<br>";
        if("true".equalsIgnoreCase(setQty2Red))
            red += "<font color=red>";
        
        if("true".equalsIgnoreCase(isTwoDigits)){
            text += ClientUtil.getNumberStringWithTwoDigits(qty);
            text += red;
            text += ClientUtil.getNumberStringWithTwoDigits(qty2);
        }
        else {
            text += ClientUtil.getNumberString(qty);
            text += red;
            text += ClientUtil.getNumberString(qty2);
        }
    }

    @Override
    public String toString() {
            return "<html><p align=right>" + text;
    }
    
    /**
     * Gets the qty.
     * @return Returns a BigDecimal
     */
    public BigDecimal getQty() {
        return qty;
    }
    /**
     * Sets the qty.
     * @param qty The qty to set
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
    /**
     * Gets the qty2.
     * @return Returns a BigDecimal
     */
    public BigDecimal getQty2() {
        return qty2;
    }
    /**
     * Sets the qty2.
     * @param qty2 The qty2 to set
     */
    public void setQty2(BigDecimal qty2) {
        this.qty2 = qty2;
    }

    /**
     * Uses compareTo, so scale is ignored; null quantities throw. hashCode is not overridden.
     */
    @Override
    public boolean equals(Object other) {

        if (other == null) {
            return false;
        }

        if (!(other instanceof QtyAndQty)) {
            return false;
        }

        QtyAndQty castOther = (QtyAndQty) other;

        if ((this.getQty().compareTo(castOther.getQty()) == 0) && 
            (this.getQty2().compareTo(castOther.getQty2()) == 0)) {
                return true;
            } else {
                return false;
            }
    }
    
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.base.SetUserObjectValue#setValue(java.lang.Object, java.lang.String[])
     */
    public void setValue(Object vo,String[] parameters) {
        try {
            ReflectUtil.setBeanValue(vo, parameters[0], this.qty);
            ReflectUtil.setBeanValue(vo, parameters[1], this.qty2);
        } catch (Exception e) {            
            e.printStackTrace();
        }
        
    }
}
