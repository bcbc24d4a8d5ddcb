package com.obriren.bb2.common;

/**
 * Serializable receiver result. All fields start null, recQty and receivedDate included, until
 * their setters are called.
 */
public class StockTransactionWOReceiverResult implements java.io.Serializable {
    
    private String woNumber ;

    private String itemNumber ;
    private String vendorId ;

    private java.math.BigDecimal recQty ;

    private java.util.Date receivedDate ;

    private BB2Part part ;

    /**
     * @return Returns the woNumber.
     */
    public String getWoNumber() {
        return woNumber;
    }
    /**
     * @return Returns the part.
     */
    public BB2Part getPart() {
        return part;
    }
    /**
     * @return Returns the itemNumber.
     */
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * @return Returns the vendorId.
     */
    public String getVendorId() {
        return vendorId;
    }

    /**
     * @return Returns the recQty.
     */
    public java.math.BigDecimal getRecQty() {
        return recQty;
    }
    /**
     * @return Returns the receivedDate.
     */
    public java.util.Date getReceivedDate() {
        return receivedDate;
    }
    /**
     * @param woNumber The woNumber to set.
     */
    public void setWoNumber(String woNumber) {
        this.woNumber = woNumber;
    }
    /**
     * @param itemNumber The itemNumber to set.
     */
    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    /**
     * @param vendorId The vendorId to set.
     */
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * @param recQty The recQty to set.
     */
    public void setRecQty(java.math.BigDecimal recQty) {
        this.recQty = recQty;
    }
    /**
     * @param receivedDate The receivedDate to set.
     */
    public void setReceivedDate(java.util.Date receivedDate) {
        this.receivedDate = receivedDate;
    }
    /**
     * @param part The part to set.
     */
    public void setPart(BB2Part part) {
        this.part = part;
    }

    /**
     * Default serialization only, so every field, the BB2Part included, must be Serializable. No
     * serialVersionUID is declared, so the computed one changes with the class shape and older
     * streams stop deserializing.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
        in.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
        out.defaultWriteObject();
    }

}
