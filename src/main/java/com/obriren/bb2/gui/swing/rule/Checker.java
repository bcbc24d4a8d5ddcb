/*
 * Single validation step that signals failure by throwing CheckException, whose message is shown
 * to the user.
 */
package com.obriren.bb2.gui.swing.rule;

public interface Checker
{
    public void check() throws CheckException;
}
