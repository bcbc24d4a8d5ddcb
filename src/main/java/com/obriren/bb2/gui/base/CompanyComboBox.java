/*
 * Editable combo box listing the configured organizations after a blank first entry, with the
 * visible row count set so every entry shows without scrolling.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Configure;

import java.util.Iterator;

import twaver.swing.TComboBox;

public class CompanyComboBox extends TComboBox {

    public CompanyComboBox() {
        super();
        this.addItem("");
        for (Iterator iterator = Configure.Organization.organizations.iterator(); iterator.hasNext();) {
            this.addItem(iterator.next());
        }
        this.setEditable(true);
        // The extra row is for the blank first item.
        this.setMaximumRowCount(Configure.Organization.organizations.size() + 1);
    }
}
