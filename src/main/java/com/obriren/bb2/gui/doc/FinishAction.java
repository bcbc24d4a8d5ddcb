/*
 * Single-method callback type, usable as a lambda, invoked through finished().
 */
package com.obriren.bb2.gui.doc;

public interface FinishAction
{

    /**
     * No arguments or result, so implementations capture whatever state they need.
     */
    public void finished();

}
