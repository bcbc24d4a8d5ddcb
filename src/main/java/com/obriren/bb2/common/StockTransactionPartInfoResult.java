/*
 * Serializable result carrying one part's details: the part, several descriptive strings and a set
 * of BigDecimal stock and usage figures. Callers fill it through setters and read it through
 * getters, and the class relates none of the figures to each other.
 */
package com.obriren.bb2.common;

public class StockTransactionPartInfoResult implements java.io.Serializable{
    /**
     * There is no constructor and no initializer, so every field is null until its setter runs;
     * readers must allow for null strings and quantities.
     */
    private BB2Part part;
    private String rev;
    private String hold;
    private String dwg;
    private String bill;
    private String description;
    private java.math.BigDecimal onhand;
    private java.math.BigDecimal onorder;
    private java.math.BigDecimal ondemand;
    private java.math.BigDecimal inWip;
    private java.math.BigDecimal lendTime;
    private java.math.BigDecimal yUsage;
    private java.math.BigDecimal qtrUsage;
    private java.math.BigDecimal maxQty;
    private java.math.BigDecimal minQty;

    /**
     * Private serialization hooks; both only delegate to the default read and write, so the fields
     * travel exactly as default serialization would send them.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
        in.defaultReadObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
        out.defaultWriteObject();
    }

    /**
     * Setters store the given reference as is, with no null check or copy.
     */
    public void setPart(BB2Part part) {
        this.part = part;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public void setHold(String hold) {
        this.hold = hold;
    }

    public void setDwg(String dwg) {
        this.dwg = dwg;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOnhand(java.math.BigDecimal onhand) {
        this.onhand = onhand;
    }

    public void setOnorder(java.math.BigDecimal onorder) {
        this.onorder = onorder;
    }

    public void setOndemand(java.math.BigDecimal ondemand) {
        this.ondemand = ondemand;
    }

    public void setInWip(java.math.BigDecimal inWip) {
        this.inWip = inWip;
    }

    public void setLendTime(java.math.BigDecimal lendTime) {
        this.lendTime = lendTime;
    }

    /**
     * Under JavaBeans naming, getYUsage and setYUsage form a property named YUsage, not yUsage,
     * because a name whose first two letters are capitals keeps its case.
     */
    public void setYUsage(java.math.BigDecimal yUsage) {
        this.yUsage = yUsage;
    }

    public void setQtrUsage(java.math.BigDecimal qtrUsage) {
        this.qtrUsage = qtrUsage;
    }

    public void setMaxQty(java.math.BigDecimal maxQty) {
        this.maxQty = maxQty;
    }

    public void setMinQty(java.math.BigDecimal minQty) {
        this.minQty = minQty;
    }

    public BB2Part getPart() {
        return part;
    }

    public String getRev() {
        return rev;
    }

    public String getHold() {
        return hold;
    }

    public String getDwg() {
        return dwg;
    }

    public String getBill() {
        return bill;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This getter and the other quantity getters return the stored BigDecimal, which is null when
     * it was never set.
     */
    public java.math.BigDecimal getOnhand() {
        return onhand;
    }

    public java.math.BigDecimal getOnorder() {
        return onorder;
    }

    public java.math.BigDecimal getOndemand() {
        return ondemand;
    }

    public java.math.BigDecimal getInWip() {
        return inWip;
    }

    public java.math.BigDecimal getLendTime() {
        return lendTime;
    }

    public java.math.BigDecimal getYUsage() {
        return yUsage;
    }

    public java.math.BigDecimal getQtrUsage() {
        return qtrUsage;
    }

    public java.math.BigDecimal getMaxQty() {
        return maxQty;
    }

    public java.math.BigDecimal getMinQty() {
        return minQty;
    }
}
