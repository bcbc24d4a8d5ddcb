/*
 * Holds four BigDecimal totals (subtotal, discount, tax total and grand total) with a getter and
 * setter for each. No calculation or consistency check happens here; callers supply every value,
 * and the setters store whatever is passed.
 */
package com.obriren.bb2.gui.swing;

import java.math.BigDecimal;

public class ItemTotalObject {

    /**
     * Produces one line such as sub:30.00discount:3.00  tax:1.35  grand:28.35, with the labels
     * always in this order.
     */
    @Override
    public String toString() {

        return (new StringBuilder("sub:")).append(subTotal).append("discount:").append(discount).append("  tax:").append(taxTotal).append("  grand:").append(grandTotal).toString();
    }

    /**
     * All four totals start at zero rather than null.
     */
    public ItemTotalObject() {
        this.subTotal = BigDecimal.ZERO;
        this.taxTotal = BigDecimal.ZERO;
        this.grandTotal = BigDecimal.ZERO;
        this.discount = BigDecimal.ZERO;
    }

    /**
     * Values are stored exactly as given; a null argument is kept as null.
     */
    public ItemTotalObject(final BigDecimal subTotal,
                           final BigDecimal taxTotal,
                           final BigDecimal grandTotal,
                           final BigDecimal discount) {
        this.subTotal = subTotal;
        this.taxTotal = taxTotal;
        this.grandTotal = grandTotal;
        this.discount = discount;
    }

    /**
     * Discount defaults to zero when only three totals are known.
     */
    public ItemTotalObject(final BigDecimal subTotal,
                           final BigDecimal taxTotal,
                           final BigDecimal grandTotal) {
        this(subTotal, taxTotal, grandTotal, BigDecimal.ZERO);
    }

    private BigDecimal subTotal;
    private BigDecimal discount;
    private BigDecimal taxTotal;
    private BigDecimal grandTotal;

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(final BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(final BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public BigDecimal getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(final BigDecimal taxTotal) {
        this.taxTotal = taxTotal;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }
}
