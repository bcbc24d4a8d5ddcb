/*
 * Serializable result of a stock adjustment: comments, who counted and when, the old and new
 * on-hand figures, the adjusted quantity and the part. Values are only stored and returned; the
 * class computes none of them from the others.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

public class StockTransactionAdjustmentResult implements java.io.Serializable {

    private String comments = "";

    private String countedBy = "";

    /**
     * counted and part start null, while the two strings start as "".
     */
    private java.util.Date counted ;

    private java.math.BigDecimal newOnhand;

    private java.math.BigDecimal oldOnhand;

    private java.math.BigDecimal adjustedQty;

    private BB2Part part;

    /**
     * Private hooks that Java serialization calls; each only delegates to the default mechanism,
     * so the stream holds the same fields as it would without them.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
        in.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
        out.defaultWriteObject();
    }



    /**
     * Starts the three quantities at BigDecimal.ZERO so a fresh result reads zero instead of null;
     * the setters can still store null.
     */
    public StockTransactionAdjustmentResult(){
        newOnhand  = BigDecimal.ZERO;
        oldOnhand  = BigDecimal.ZERO;
        adjustedQty = BigDecimal.ZERO;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCountedBy(String countedBy) {
        this.countedBy = countedBy;
    }

    public void setCounted(java.util.Date counted) {
        this.counted = counted;
    }

    public void setNewOnhand(java.math.BigDecimal newOnhand) {
        this.newOnhand = newOnhand;
    }

    public void setOldOnhand(java.math.BigDecimal oldOnhand) {
        this.oldOnhand = oldOnhand;
    }

    public void setAdjustedQty(java.math.BigDecimal adjustedQty) {
        this.adjustedQty = adjustedQty;
    }

    public void setPart(BB2Part part) {
        this.part = part;
    }

    public String getComments() {
        return comments;
    }

    public String getCountedBy() {
        return countedBy;
    }

    public java.util.Date getCounted() {
        return counted;
    }

    public java.math.BigDecimal getNewOnhand() {
        return newOnhand;
    }

    public java.math.BigDecimal getOldOnhand() {
        return oldOnhand;
    }

    public java.math.BigDecimal getAdjustedQty() {
        return adjustedQty;
    }

    public BB2Part getPart() {
        return part;
    }
}
