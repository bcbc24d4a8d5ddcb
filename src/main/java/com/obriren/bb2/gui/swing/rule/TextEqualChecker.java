/*
 * Requires two text components to hold exactly equal text, as for a value typed twice. The
 * comparison is case-sensitive and does not trim, so a trailing space in one field makes the check
 * fail.
 */
package com.obriren.bb2.gui.swing.rule;

import javax.swing.text.JTextComponent;

public class TextEqualChecker
    implements Checker
{
    private String name = null;
    private JTextComponent text1 = null;
    private JTextComponent text2 = null;

    public TextEqualChecker(String name, JTextComponent text1, JTextComponent text2)
    {
        this.name = name;
        this.text1 = text1;
        this.text2 = text2;
    }

    public void check() throws CheckException
    {
        if (!text1.getText().equals(text2.getText()))
        {
            throw new CheckException("the two input of " + name + " should be the same value.");
        }
    }
}
