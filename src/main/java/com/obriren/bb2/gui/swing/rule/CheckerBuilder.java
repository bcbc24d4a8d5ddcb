/*
 * Collects checkers in insertion order and runs them against a form, stopping at the first failure
 * and showing its message relative to the parent component. append skips nulls and returns the
 * builder so calls can be chained.
 */
package com.obriren.bb2.gui.swing.rule;

import com.obriren.bb2.gui.CommonUI;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

public class CheckerBuilder
{
    private java.util.Vector<Checker> checkers = new java.util.Vector<Checker>();
    private Component parent = null;

    public CheckerBuilder(Component parent)
    {
        this.parent = parent;
    }

    public CheckerBuilder append(Checker checker)
    {
        if (checker != null)
        {
            checkers.addElement(checker);
        }
        return this;
    }

    public boolean check()
    {
        try
        {
            // The first CheckException ends the loop, so later checkers do not run and only one
            // message is shown per check call.
            Iterator it = checkers.iterator();
            while (it.hasNext())
            {
                Checker checker = (Checker) it.next();
                checker.check();
            }
            return true;
        }
        catch (CheckException ex)
        {
            String message = ex.getMessage();
            // Capitalises the first letter; for example, "the two input of ..." from
            // TextEqualChecker becomes "The two input of ...".
            message = message.substring(0,1).toUpperCase() + message.substring(1);
            CommonUI.showMessage(parent, message);
            return false;
        }
    }
}
