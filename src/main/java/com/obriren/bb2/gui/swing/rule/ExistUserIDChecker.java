/*
 * Performs only the inherited non-empty check, with the field text trimmed and focused first.
 */
package com.obriren.bb2.gui.swing.rule;

import javax.swing.text.JTextComponent;

public class ExistUserIDChecker
    extends NotEmptyChecker
{

    public ExistUserIDChecker(String name, JTextComponent textField)
    {
        super(name, textField);
    }
    public void check() throws CheckException
    {
        super.check();
    }
}
