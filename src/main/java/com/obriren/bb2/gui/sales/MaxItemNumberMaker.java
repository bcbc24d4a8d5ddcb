/*
 * Supplies the highest item number currently in use.
 */
package com.obriren.bb2.gui.sales;

public interface MaxItemNumberMaker {

    public int getMaxItemNumber();

}
