/*
 * A DetailUI that also supplies separate ClientUI screens for updating and for adding.
 */
package com.obriren.bb2.gui.base;

public interface UpdateableUI extends DetailUI
{
    ClientUI getUpdateUI();
    ClientUI getAddUI();
}
