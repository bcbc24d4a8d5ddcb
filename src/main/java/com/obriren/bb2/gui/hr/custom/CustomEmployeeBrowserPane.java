/*
 * A browser field whose action opens the custom employee detail window, using the field's text as
 * the employee id.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CustomEmployeeBrowserPane extends BrowserPane
{
    public CustomEmployeeBrowserPane()
    {
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                CustomEmployeeActionManager.showDetailUI(CustomEmployeeBrowserPane.this, getText().toString());
            }
        });
    }
}
