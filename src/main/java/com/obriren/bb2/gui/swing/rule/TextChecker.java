/*
 * Checks the length of a field's current text against inclusive minimum and maximum bounds. check
 * replaces the inherited one without calling it, so no trimming, focusing or non-empty test
 * happens here. With the default minimum of 0, an empty field passes.
 */
package com.obriren.bb2.gui.swing.rule;

import javax.swing.text.JTextComponent;

public class TextChecker
    extends NotEmptyChecker
{
    private int maxLength = Integer.MAX_VALUE;
    private int minLength = 0;

    public TextChecker(String name, JTextComponent textField)
    {
        super(name, textField);
    }

    public TextChecker(String name, JTextComponent textField, int minLength,
                       int maxLength)
    {
        super(name, textField);
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public void check() throws CheckException
    {
        // Length is counted in chars of the untrimmed text; for example, with a maximum of 30, 30
        // chars pass and 31 fail.
        if (getTextField().getText().length() > maxLength)
        {
            throw new CheckException(getName() + " too long."
                                     + " The max length of " + getName() +
                                     " is " + maxLength + " characters");
        }

        if (getTextField().getText().length() < minLength)
        {
            throw new CheckException(getName() + " too short."
                                     + " The minimal length of " + getName() +
                                     " is " + minLength + " characters");
        }
    }
}
