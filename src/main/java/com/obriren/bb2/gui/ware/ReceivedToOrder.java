/*
 * Value holder that pairs a destination order number and item number with the kind of destination,
 * and builds its display label in toString.
 */
package com.obriren.bb2.gui.ware;

public class ReceivedToOrder {

    private String toOrderNumber;
    private String toItemNumber;
    private Short itemNumber;
    private String receivedTo;//WORKORDER,SALESORDER,NCR

    public ReceivedToOrder(String toOrderNumber, String toItemNumber,
                           Short itemNumber, String receivedTo) {
        this.toOrderNumber = toOrderNumber;
        this.toItemNumber = toItemNumber;
        this.itemNumber = itemNumber;
        this.receivedTo = receivedTo;
    }

    public Short getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(Short itemNumber) {
        this.itemNumber = itemNumber;
    }


    public String getToItemNumber() {
        return toItemNumber;
    }

    public void setToItemNumber(String toItemNumber) {
        this.toItemNumber = toItemNumber;
    }

    public String getToOrderNumber() {
        return toOrderNumber;
    }

    public void setToOrderNumber(String toOrderNumber) {
        this.toOrderNumber = toOrderNumber;
    }


    public String getReceivedTo() {
        return receivedTo;
    }

    public void setReceivedTo(String receivedTo) {
        this.receivedTo = receivedTo;
    }


    /**
     * The label is the order number, with "." and toItemNumber appended for SALESORDER or
     * WORKORDER destinations (matched case-insensitively) when the item number is non-empty. For
     * example, "SO100" with item "2" gives "SO100.2". NCR and any other kind give the order number
     * alone. itemNumber never appears in the label, and a null order number returns null.
     */
    @Override
    public String toString() {
        String str = toOrderNumber;

        if ("SALESORDER".equalsIgnoreCase(receivedTo) ||
                "WORKORDER".equalsIgnoreCase(receivedTo)) {
            if (toItemNumber != null && !"".equals(toItemNumber)) {
                str += "." + toItemNumber;
            }

        } else if ("NCR".equalsIgnoreCase(receivedTo)) {
            // NCR entries show only the order number
        }
        return str;
    }

}
