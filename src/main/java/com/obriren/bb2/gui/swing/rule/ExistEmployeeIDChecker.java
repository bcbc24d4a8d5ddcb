/*
 * Requires a non-empty field whose text names an existing employee, as reported by
 * EmployeeActionManager. The failure message joins the field name, the entered text after an
 * opening quote, and a localized suffix.
 */
package com.obriren.bb2.gui.swing.rule;

import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;

import javax.swing.text.JTextComponent;

public class ExistEmployeeIDChecker
    extends NotEmptyChecker
{

    public ExistEmployeeIDChecker(String name, JTextComponent textField)
    {
        super(name, textField);
    }
    public void check() throws CheckException
    {
        // The superclass check trims the text and rejects empty input first, so the lookup only
        // ever receives trimmed, non-empty text.
        super.check();
        
        if(!EmployeeActionManager.isEmployeeExist(getTextField().getText()))
        {
            throw new CheckException(getName()+" '"+getTextField().getText()+GeneralUtil.getString("ExistEmployeeIDChecker.doentexist"));
        }
    }
}
