/*
 * Checks that a user pick pane holds the name of an existing user. Empty text shows an
 * input-required message. A name the security server does not find has its text focused and
 * selected and shows a not-exist message. The property string is passed to both messages.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.SecurityServerActionManager;

import javax.swing.JTextField;

public class UserValidator implements DataValidator
{
    private UserPickPane txtUser = null;
    private String       property = "";
    public UserValidator(UserPickPane txtUser, String property)
    {
        this.txtUser = txtUser;
        this.property = property;
    }

    public boolean isValidate() throws Exception
    {
        JTextField txtField = txtUser.getTextField();
        String text = txtField.getText();
        // Text is not trimmed, so whitespace-only input skips this check and goes to the server
        // lookup.
        if (text.isEmpty())
        {
            CommonUI.showInputRequied(txtField, property);
            return false;
        }

        // If the server call throws ServerActionException, the exception is shown and the method
        // still returns true, so a server error does not block validation.
        try
        {
            if (!SecurityServerActionManager.getInstance().isBizBoxUserExistByUserName(text))
            {
                txtField.requestFocus();
                txtField.selectAll();
                CommonUI.showNotExist(txtField, property);
                return false;
            }
        } catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
        return true;
    }
}
