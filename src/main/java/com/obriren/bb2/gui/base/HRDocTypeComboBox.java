package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * Combo box of the record types of the employees' training records, loaded from the server at
 * construction.
 */
public class HRDocTypeComboBox extends JComboBox {
    public HRDocTypeComboBox() {
        this(false);
    }

    public HRDocTypeComboBox(boolean editable) {
        setEditable(editable);
        // A non-editable box starts with a selected blank entry so "all types" can be chosen.
        if (!editable) {
            addItem("");
            setSelectedItem("");
        }
        // If the lookup fails, the error is shown and the box keeps only the blank entry, or no
        // entries when editable.
        try {
            Collection result = HRServerActionManager.getInstance()
                .findEmployeeRecordsType(false, 0, Integer.MAX_VALUE);
            if (!ClientUtil.isNullObject(result)) {
                for (Object o : result) {
                    // The cast needs every result to be a String. Null and empty types are
                    // skipped, so the blank at the top stays the only one.
                    if (o != null && !((String)o).equals("")) {
                        addItem((String)o);
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
