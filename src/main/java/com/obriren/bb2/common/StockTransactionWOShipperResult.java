package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Serializable shipper result. All fields start null, issuedQty and issuedDate included, until
 * their setters are called.
 */
public class StockTransactionWOShipperResult implements Serializable{

    private String woNumber ;

    private String itemNumber ;
    private String customerId ;

    private java.math.BigDecimal issuedQty ;

    private java.util.Date issuedDate ;

    private BB2Part part ;

    /**
     * Default serialization only, so BB2Part must be Serializable. Without a declared
     * serialVersionUID, any change to members alters the computed one and breaks streams written
     * before it.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
        in.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
        out.defaultWriteObject();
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
     * @param customerId The customerId to set.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    /**
     * @param issuedQty The issuedQty to set.
     */
    public void setIssuedQty(java.math.BigDecimal issuedQty) {
        this.issuedQty = issuedQty;
    }
    /**
     * @param issuedDate The issuedDate to set.
     */
    public void setIssuedDate(java.util.Date issuedDate) {
        this.issuedDate = issuedDate;
    }
    /**
     * @param part The part to set.
     */
    public void setPart(BB2Part part) {
        this.part = part;
    }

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
     * @return Returns the customerId.
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @return Returns the issuedQty.
     */
    public java.math.BigDecimal getIssuedQty() {
        return issuedQty;
    }
    /**
     * @return Returns the issuedDate.
     */
    public java.util.Date getIssuedDate() {
        return issuedDate;
    }
}
