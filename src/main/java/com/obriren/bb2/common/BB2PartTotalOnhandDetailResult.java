/*
 * Carries a part's on-hand picture on top of BB2PartBasicInfo: the total on hand, a list of detail
 * rows, min and max quantity levels, quarterly and yearly usage, and a weight with its unit plus a
 * separate unit field. The serialization hooks defer to the default mechanism, so every
 * non-transient field, including the detail list, travels with the object. Everything is filled in
 * through setters, and nothing here computes one field from another.
 */
package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

public class BB2PartTotalOnhandDetailResult extends BB2PartBasicInfo implements java.io.Serializable {
    /**
     * Set by the caller; it is never summed from details here.
     */
    private BigDecimal totalOnhand;
    
    /**
     * Starts empty; setDetails replaces it with whatever list it gets, null included.
     */
    private ArrayList details = new ArrayList();
    
    /**
     * Stored as given; nothing checks that minQty does not exceed maxQty or that either is
     * non-negative.
     */
    private BigDecimal minQty;
    private BigDecimal maxQty;
    private BigDecimal qtrUsage;
    private BigDecimal yrUsage;
    
    /**
     * The number means nothing without weightUnit, so set the two together.
     */
    private BigDecimal weight;
    private String weightUnit;
    private String unit;
    
    /**
     * Must stay private with exactly this signature for serialization to call it; keep writeObject
     * in step with any change here.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
    
    public void setTotalOnhand(BigDecimal totalOnhand) {
        this.totalOnhand = totalOnhand;
    }
    public void setDetails(ArrayList details) {
        this.details = details;
    }
    public void setMinQty(BigDecimal minQty) {
        this.minQty = minQty;
    }
    public void setMaxQty(BigDecimal maxQty) {
        this.maxQty = maxQty;
    }
    public void setQtrUsage(BigDecimal qtrUsage) {
        this.qtrUsage = qtrUsage;
    }
    public void setYrUsage(BigDecimal yrUsage) {
        this.yrUsage = yrUsage;
    }
    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }
    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
    public BigDecimal getTotalOnhand() {
        return totalOnhand;
    }
    public ArrayList getDetails() {
        return details;
    }
    public BigDecimal getMinQty() {
        return minQty;
    }
    public BigDecimal getMaxQty() {
        return maxQty;
    }
    public BigDecimal getQtrUsage() {
        return qtrUsage;
    }
    public BigDecimal getYrUsage() {
        return yrUsage;
    }
    public BigDecimal getWeight() {
        return weight;
    }
    public String getWeightUnit() {
        return weightUnit;
    }
    public String getUnit() {
        return unit;
    }
}
