/*
 * Trims the field's text in place and never fails. No length, emptiness or focus check runs,
 * because check is fully replaced.
 */
package com.obriren.bb2.gui.swing.rule;

import javax.swing.text.JTextComponent;

public class TrimTextChecker
    extends TextChecker
{
    public TrimTextChecker(JTextComponent text)
    {
        super("", text);
    }

    public void check() throws CheckException
    {
        getTextField().setText(getTextField().getText().trim());
    }

}
