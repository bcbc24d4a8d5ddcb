/*
 * Rejects a text field that is empty or whitespace-only, after the base check has focused it and
 * trimmed its text. Subclasses reach the field through getTextField and call this check first to
 * get the same guarantee.
 */
package com.obriren.bb2.gui.swing.rule;

import com.obriren.bb2.gui.base.GeneralUtil;

import javax.swing.text.JTextComponent;

public class NotEmptyChecker
    extends BaseChecker
{
    private JTextComponent textField = null;

    public NotEmptyChecker(String name, JTextComponent textField)
    {
        super(name, textField);
        this.textField = textField;
    }

    public void check() throws CheckException
    {
        super.check();

        if ( (textField.getText() == null)
            || (textField.getText().trim().equals("")))
        {
            throw new CheckException(getName() + " " + GeneralUtil.getString("NotEmptyChecker.Required"));
        }
    }

    public JTextComponent getTextField()
    {
        return textField;
    }
}
