/*
 * Mirrors the on-demand detail result on the supply side: a total on-order quantity with one list
 * of purchase-order details and one of work-order details, on top of BB2PartBasicInfo. Its
 * serialization hooks use only the default mechanism.
 */
package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

public class BB2PartTotalOnorderDetailResult extends BB2PartBasicInfo implements java.io.Serializable{

    private BigDecimal totalOnorder;
    /**
     * The lists start empty while the total starts null; as raw lists, their element types depend
     * on what callers put in.
     */
    private ArrayList poDetails = new ArrayList();
    private ArrayList woDetails = new ArrayList();
    
    /**
     * This hook and writeObject call only the default methods, so removing both would not change
     * which fields are serialized.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
    
    public void setTotalOnorder(BigDecimal totalOnorder) {
        this.totalOnorder = totalOnorder;
    }
    public void setPoDetails(ArrayList poDetails) {
        this.poDetails = poDetails;
    }
    public void setWoDetails(ArrayList woDetails) {
        this.woDetails = woDetails;
    }
    public BigDecimal getTotalOnorder() {
        return totalOnorder;
    }
    public ArrayList getPoDetails() {
        return poDetails;
    }
    public ArrayList getWoDetails() {
        return woDetails;
    }
	
}
