/*
 * Holds a price and a total and prepares right-aligned two-line HTML for display, with the total
 * shown in red with two decimals.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

public class PriceAndTotal {

    private BigDecimal price;
    private BigDecimal total;

    private String text = "";

    public PriceAndTotal(BigDecimal price, BigDecimal total) {
        this.price = price;
        this.total = total;
        // The text is built once here from the constructor arguments; setPrice and setTotal don't
        // change what toString returns.
        text       += ClientUtil.getNumberString(price);
        text       += "<br><font color=red>";
        text       += ClientUtil.getNumberStringWithTwoDigits(total);
    }

    @Override
    public String toString() {
            return "<html><p align=right>" + text;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {

        if (other == null) {
            return false;
        }

        if (!(other instanceof PriceAndTotal)) {
            return false;
        }

        PriceAndTotal castOther = (PriceAndTotal) other;

        // Compared with compareTo, so scale is ignored: 2.5 and 2.50 are equal.
        if ((this.getPrice().compareTo(castOther.getPrice()) == 0) && 
            (this.getTotal().compareTo(castOther.getTotal()) == 0)) {
                return true;
            } else {
                return false;
            }
    }

}
