/*
 * On action, opens the detail tab of the company unit whose id was typed, after trimming.
 * showCompanyUnitUI reports a missing unit itself.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CompanyUnitBrowserPane extends BrowserPane {

    public CompanyUnitBrowserPane() {
        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String text = getText().trim();
                CompanyUnitActionManager.showCompanyUnitUI(CompanyUnitBrowserPane.this, text);
            }
        });
    }
}
