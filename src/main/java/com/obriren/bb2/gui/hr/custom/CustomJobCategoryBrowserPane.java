/*
 * Opens a job category detail view from a browser field: when the pane fires an action, its
 * current text is upper-cased and handed to showDetailUI as the id.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 自定义岗位类别Browser.
 */
public class CustomJobCategoryBrowserPane extends BrowserPane {
    public CustomJobCategoryBrowserPane() {
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CustomJobCategoryActionManager.showDetailUI(CustomJobCategoryBrowserPane.this,
                        getText().toUpperCase());
            }
        });
    }
}
