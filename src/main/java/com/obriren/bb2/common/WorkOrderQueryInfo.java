/*
 * Holds one row of work order query data as a mutable bean: two dates typed as java.sql.Date,
 * several identifying strings and two BigDecimal quantities, filled through setters and read
 * through getters. No field has a default, so each getter returns null until its setter runs.
 * Nothing checks or links one field to another.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;

public class WorkOrderQueryInfo implements Serializable {
    /**
     * Both dates are typed as java.sql.Date, so callers must pass that JDBC type rather than a
     * plain java.util.Date.
     */
    private Date  startDate;
    private Date  dueDate;
    private String wo;
    private String wi;
    private String  partNumber;
    private String  description;
    /**
     * Both quantities are BigDecimal so decimal amounts keep their exact scale; they start as
     * null, not zero.
     */
    private BigDecimal quantity;
    private BigDecimal quantityAsm;
    private String status;
    private String relatedDoc;
    private String customerId;


    public WorkOrderQueryInfo() {
    }

    public Date getStartDate() {
        return startDate;
    }


    public Date getDueDate() {
        return dueDate;
    }

    public String getWO() {
        return wo;
    }

    public String getWI() {
        return wi;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getRelatedDoc() {
        return relatedDoc;
    }

    public String getCustomerId() {
        return customerId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }


    public BigDecimal getQuantityAsm() {
        return quantityAsm;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setWO(String wo) {
        this.wo = wo;
    }

    /**
     * Writes the wi field that getWI reads back.
     */
    public void setWOI(String wi) {
        this.wi = wi;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRelatedDoc(String relatedDoc) {
        this.relatedDoc = relatedDoc;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }


    public void setQuantityAsm(BigDecimal quantityAsm) {
        this.quantityAsm = quantityAsm;
    }
}
