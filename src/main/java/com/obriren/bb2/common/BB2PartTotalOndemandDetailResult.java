/*
 * Carries a part's total on-demand quantity and two detail lists, one for sales orders and one for
 * work orders, on top of BB2PartBasicInfo. The private readObject and writeObject hooks call only
 * the default serialization, so fields are written and read exactly as the default mechanism does.
 */
package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

public class BB2PartTotalOndemandDetailResult extends BB2PartBasicInfo implements java.io.Serializable {

    private BigDecimal totalOndemand;
    /**
     * Both lists start empty. The total starts null and is set on its own; it is never computed
     * from the lists.
     */
    private ArrayList soDetails = new ArrayList();
    private ArrayList woDetails = new ArrayList();
    
    /**
     * Must stay private with exactly this signature for Java serialization to call it.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
    
    public void setTotalOndemand(BigDecimal totalOndemand) {
        this.totalOndemand = totalOndemand;
    }
    public void setSoDetails(ArrayList soDetails) {
        this.soDetails = soDetails;
    }
    public void setWoDetails(ArrayList woDetails) {
        this.woDetails = woDetails;
    }
    public BigDecimal getTotalOndemand() {
        return totalOndemand;
    }
    public ArrayList getSoDetails() {
        return soDetails;
    }
    public ArrayList getWoDetails() {
        return woDetails;
    }

    
}
