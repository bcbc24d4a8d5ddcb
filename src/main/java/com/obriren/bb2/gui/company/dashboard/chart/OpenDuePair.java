/*
 * Holds two mutable double quantities, an open quantity and a due quantity, each zero unless given
 * through the two-argument constructor or a setter; the class neither relates nor checks them.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

public class OpenDuePair {

    private double openQuantity = 0d;    
    private double dueQuantity = 0d;

    public OpenDuePair(){};
    
    public OpenDuePair(double openQuantity, double dueQuantity) {
        this.openQuantity = openQuantity;
        this.dueQuantity = dueQuantity;
    }

    public double getDueQuantity() {
        return dueQuantity;
    }

    public double getOpenQuantity() {
        return openQuantity;
    }

    public void setDueQuantity(double dueQuantity) {
        this.dueQuantity = dueQuantity;
    }

    public void setOpenQuantity(double openQuantity) {
        this.openQuantity = openQuantity;
    }
}
